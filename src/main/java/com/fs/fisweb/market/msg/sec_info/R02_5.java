/*
 * Parses an R02 subtype '5' message holding one sector PE value for a security, scaling it by a
 * per-security divisor. The value is fixed at construction. updateObjectData writes it to a
 * SecurityData only when the target's security number matches.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

/**
 * Message Type: R02
 * Message For: sectorPE
 */
public class R02_5 extends MessageBase {

    private long securNo;
    private char subType = '5';		//Text 1	

    /**
     * Sector PE after division by the security's divisor.
     */
    private double sectorPE = 0;

    public R02_5() {
        super();
        setAppID(3);
        setMsgType("R02");
        setSubType('5');
    }

    public R02_5(String msg) {
        this();
        String[] sub = FieldsList.list(msg, ",".charAt(0));
        try {
            appID =  (int) sub[0].charAt(0) - '0';
            msgType = sub[0].substring(1,4);
            securNo = StringUtils.strToLong(sub[0].substring(4));
            this.subType = sub[1].charAt(0);

            // The divisor depends on securNo, so the header must be parsed first. For a divisor of
            // 100, a raw "1250" gives a sectorPE of 12.5.
            double div = SecurityFunction.getDecInPriceValue(securNo);
            
            this.sectorPE = StringUtils.strToDouble(sub[2].trim())/div;

        } catch (Exception e) {
            // Any failure leaves sectorPE at 0, since it is the last value assigned; securNo and
            // subType may already be set.
            IFisSystem.println("catch exception in R02_5");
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

    public double getSectorPE() {
        return sectorPE;
    }

    public long getSecurNo() {
        return securNo;
    }

    public char getSubType() {
        return subType;
    }

    public void setSectorPE(double newSectorPE) {
        this.sectorPE = newSectorPE;
    }

    public void setSecurNo(long newSecurNo) {
        this.securNo = newSecurNo;
    }

    public void setSubType(char newSubType) {
        this.subType = newSubType;
    }

    public Object[] updateBroadCast() {
        return null;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {

        if (!(toObjectData instanceof SecurityData)) {
            return false;
        }
        SecurityData sd = (SecurityData) toObjectData;
        // Returns false without writing when the target is another security.
        if (sd.getSecNumber() != getSecurNo()) {
            return false;
        }

        sd.setSectorPE(getSectorPE());

        return true;
    }
}
