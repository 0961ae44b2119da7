/*
 * Parses an R02 subtype '9' message with adjEPS, exPrice, exRatio, bookValue and noOfShare for one
 * security. Only exPrice is divided by the per-security divisor; the other values are stored as
 * received. updateObjectData uses the SecurityData only to check the security number. It then
 * writes the values to the Securities entry looked up in SecuritiesTable.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

/**
 * Message Type: R02
 * Message For: adjEPS, exPrice, exRatio, bookValue, noOfShare
 */
public class R02_9 extends MessageBase {

    private long securNo;
    private char subType = '9';		//Text 1	

    private double adjEPS = 0;
    private double exPrice = 0;
    private double exRatio = 0;
    /**
     * Book value is parsed as a whole number, unlike the other values.
     */
    private long bookValue = 0;
    private double noOfShare = 0;

    public R02_9() {
        super();
        setAppID(3);
        setMsgType("R02");
        setSubType('9');
    }

    public R02_9(String msg) {
        this();
        String[] sub = FieldsList.list(msg, ",".charAt(0));
        try {
            appID =  (int) sub[0].charAt(0) - '0';
            msgType = sub[0].substring(1,4);
            securNo = StringUtils.strToLong(sub[0].substring(4));
            this.subType = sub[1].charAt(0);

            // Looked up only after securNo is parsed, because the divisor depends on it. With a
            // divisor of 100, a raw ex-price of "4550" becomes 45.5.
            double div = SecurityFunction.getDecInPriceValue(securNo);
            
            // Fields 2 to 6 are trimmed and read in this order. A failure at any of them leaves
            // that value and the later ones at 0.
            this.adjEPS = StringUtils.strToDouble(sub[2].trim());
            this.exPrice = StringUtils.strToDouble(sub[3].trim())/div;
            this.exRatio = StringUtils.strToDouble(sub[4].trim());
            this.bookValue = StringUtils.strToLong(sub[5].trim());
            this.noOfShare = StringUtils.strToDouble(sub[6].trim());

        } catch (Exception e) {
            // The exception is only logged, so a partly parsed message can still be applied later.
            IFisSystem.println("catch exception in R02_9");
            IFisSystem.println(e);
        }
    }

    public double getAdjEPS() {
        return adjEPS;
    }

    public long getBookValue() {
        return bookValue;
    }

    public double getExPrice() {
        return exPrice;
    }

    public double getExRatio() {
        return exRatio;
    }

    public byte[] getMsg() {
        return null;
    }

    public MessageBase getMsgData() {
        return null;
    }

    public double getNoOfShare() {
        return noOfShare;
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

    public void setAdjEPS(double newAdjEPS) {
        this.adjEPS = newAdjEPS;
    }

    public void setBookValue(long newBookValue) {
        this.bookValue = newBookValue;
    }

    public void setExPrice(double newExPrice) {
        this.exPrice = newExPrice;
    }

    public void setExRatio(double newExRatio) {
        this.exRatio = newExRatio;
    }

    public void setNoOfShare(double newNoOfShare) {
        this.noOfShare = newNoOfShare;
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
        // A different security number stops the update and returns false.
        if (sd.getSecNumber() != getSecurNo()) {
            return false;
        }

        // The values go to the Securities entry for this number, not to the SecurityData passed
        // in.
        Securities sec = SecuritiesTable.getSecByNumber(sd.getSecNumber());
        // If the table has no entry, nothing is written but true is still returned.
        if (sec != null) {
            sec.setAdjEPS(getAdjEPS());
            sec.setExPrice(getExPrice());
            sec.setExRatio(getExRatio());
            sec.setBookValue(getBookValue());
            sec.setNoOfShare(getNoOfShare());
        }
        return true;
    }
}
