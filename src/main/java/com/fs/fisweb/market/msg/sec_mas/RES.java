/*
 * Parses a message that lists the security numbers belonging to one index block, marks each listed
 * security's Set50ETF flag in the shared securities table, and asks for the following block by
 * sending an AES message. After the header come the next index number, a count, and that many
 * security numbers. Calling updateBroadCast on each RES in turn walks the chain of blocks until a
 * next index of -1 ends it.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;

public class RES extends MessageBase {

    private int IdxNo;

    /**
     * Index number of the block to request next; -1 stops further requests.
     */
    private int Next_IdxNo;

    private int Count;

    /**
     * One entry per listed security, or null if the message ended before the count field.
     */
    private int[] SecNo;

    public RES() {
        super();
        this.setAppID(2);
        this.setMsgType("RES");
        this.setMsgFlow(3);
    }

    public RES(String msg) {
        this();
        Tokenizer strTok = new Tokenizer(msg, ",".charAt(0));
        String tmp = null;

        try {
            if (strTok.hasMoreTokens()) {
                tmp = strTok.nextToken();
                this.setAppID(tmp.charAt(0) - '0');
                this.setMsgType(tmp.substring(1, 4));
                // The header's first character is the appID, the next three are the type, and the
                // rest is the index number: 2RES5 gives index 5.
                this.setIdxNo(StringUtils.strToInt(tmp.substring(4)));

            } else {
                // Each early return leaves Count at 0, so updateBroadCast marks no securities.
                return;
            }

            if (strTok.hasMoreTokens()) {
                tmp = strTok.nextToken();
                this.setNext_IdxNo(StringUtils.strToInt(tmp));

            } else {
                return;
            }

            if (strTok.hasMoreTokens()) {
                tmp = strTok.nextToken();
                this.setCount(StringUtils.strToInt(tmp));

            } else {
                return;
            }

            SecNo = new int[this.getCount()];
            for (int i = 0; i < this.getCount(); i++) {
                tmp = strTok.nextToken();
                SecNo[i] = StringUtils.strToInt(tmp);
            }

        } catch (Exception e) {
            IFisSystem.println("catch exception in RES");
            IFisSystem.println(e);
        }
    }

    public int getCount() {
        return Count;
    }

    public int getIdxNo() {
        return IdxNo;
    }

    public byte[] getMsg() {
        return null;
    }

    public MessageBase getMsgData() {
        return null;
    }

    public int getNext_IdxNo() {
        return Next_IdxNo;
    }

    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    public int[] getSecNo() {
        return SecNo;
    }

    public void setCount(int newCount) {
        Count = newCount;
    }

    public void setIdxNo(int newIdxNo) {
        IdxNo = newIdxNo;
    }

    public void setNext_IdxNo(int newNext_IdxNo) {
        Next_IdxNo = newNext_IdxNo;
    }

    public void setSecNo(int[] newSecNo) {
        SecNo = newSecNo;
    }

    public Object[] updateBroadCast() {
        Securities sc = null;
        SecuritiesTable sct = MsgManager.getInstance().getSecuritiesTable();
        // Slots for numbers that are not found stay null, as do all slots when the table is null,
        // so the returned array can contain nulls.
        Object[] updatedBcstList = new Object[this.getCount()];
        if (sct != null) {
            for (int i = 0; i < this.getCount(); i++) {
                sc = SecuritiesTable.getSecByNumber(this.SecNo[i]);
                if(sc!=null){
                    sc.setSet50ETF(true);
                    updatedBcstList[i] = sc;
                }else{
                    IFisSystem.println("Invalid Security Number ["+this.SecNo[i]+"] in RES");
                }
            }
        }
        // request the next block of this index
        if (this.getNext_IdxNo() != -1) {
            // The AES carries only the next index number, and it is sent even when the securities
            // table is null.
            AES aes = new AES();
            aes.setIdxNo(Next_IdxNo);
            MsgManager.getInstance().send(aes.getMsg());

        }
        return updatedBcstList;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }

}
