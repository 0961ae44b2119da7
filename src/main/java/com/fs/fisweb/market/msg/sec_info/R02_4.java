/*
 * Parses a comma-separated R02 subtype '4' message carrying TTFTotalRoom and TTFCurrentRoom for
 * one security, then copies both onto the matching SecurityData. The string constructor fills the
 * fields once. updateObjectData checks the target's type and security number before writing, so a
 * message only changes the security it names.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

/**
 * Message Type: R02
 * Message For: TTFTotalRoom, TTFCurrentRoom
 */
public class R02_4 extends MessageBase {

    /**
     * Security number taken from the digits after the 4-character header in field 0.
     */
    private long securNo;
    private char subType = '4';		//Text 1	

    /**
     * Both room values stay 0 if parsing fails before they are read.
     */
    private double TTFTotalRoom = 0;
    private double TTFCurrentRoom = 0;

    public R02_4() {
        super();
        setAppID(3);
        setMsgType("R02");
        setSubType('4');
    }

    public R02_4(String msg) {
        this();
        // Field 0 holds the header: for "3R02123", appID is 3, msgType is "R02" and securNo is
        // 123. Field 1 holds the subtype, and fields 2 and 3 hold the two rooms.
        String[] sub = FieldsList.list(msg, ",".charAt(0));
        try {
            appID =  (int) sub[0].charAt(0) - '0';
            msgType = sub[0].substring(1,4);
            securNo = StringUtils.strToLong(sub[0].substring(4));
            this.subType = sub[1].charAt(0);

            this.TTFTotalRoom = StringUtils.strToDouble(sub[2]);
            this.TTFCurrentRoom = StringUtils.strToDouble(sub[3]);
        } catch (Exception e) {
            IFisSystem.println("catch exception in R02_4");
            IFisSystem.println(e);
        }
    }

    public byte[] getMsg() {
        return null;
    }

    public MessageBase getMsgData() {
        return null;
    }

    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    public long getSecurNo() {
        return securNo;
    }

    public char getSubType() {
        return subType;
    }

    public double getTTFCurrentRoom() {
        return TTFCurrentRoom;
    }

    public double getTTFTotalRoom() {
        return TTFTotalRoom;
    }

    public void setSecurNo(long newSecurNo) {
        this.securNo = newSecurNo;
    }

    public void setSubType(char newSubType) {
        this.subType = newSubType;
    }

    public void setTTFCurrentRoom(double newTTFCurrentRoom) {
        this.TTFCurrentRoom = newTTFCurrentRoom;
    }

    public void setTTFTotalRoom(double newTTFTotalRoom) {
        this.TTFTotalRoom = newTTFTotalRoom;
    }

    public Object[] updateBroadCast() {
        return null;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {

        if (!(toObjectData instanceof SecurityData)) {
            return false;
        }
        SecurityData sd = (SecurityData) toObjectData;
        // A message for another security leaves the target untouched and reports false.
        if (sd.getSecNumber() != getSecurNo()) {
            return false;
        }

        sd.setTTFTotalRoom(getTTFTotalRoom());
        sd.setTTFCurrentRoom(getTTFCurrentRoom());

        return true;
    }
}
