package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

public class ATy extends OrderMessageBase {

    private String symbol;
    /**
     * branchID is public, so it can change without going through setBranchID.
     */
    public int branchID;
    private int marketID;

    public ATy() {
        setAppID(31);
        setMsgType("ATy");
        setMsgFlow(1);
        marketID = 0;
    }


    public ATy(BaseScreen screen) {
        this();
        setRequester(screen);
    }

    public ATy(String msg) {
        super(msg);
    }

    /**
     * Any RTy reply matches.
     */
    public boolean equals(MessageBase msg) {
        if (msg != null && msg instanceof RTy) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Getter for property branchID.
     *
     * @return Value of property branchID.
     */
    public int getBranchID() {
        return branchID;
    }

    /**
     * Getter for property marketID.
     *
     * @return Value of property marketID.
     */
    public int getMarketID() {
        return marketID;
    }

  
    /**
     * After the app ID char and "ATy", the fields are comma separated: symbol, branch ID, market
     * ID. An unset symbol is written as "null".
     */
    public byte[] getMsg() {
        StringBuffer msg = new StringBuffer();
        msg.append((char) getAsciiAppID());
        msg.append(getMsgType());
        msg.append(getSecSymbol());
        msg.append(",");
        msg.append(getBranchID());
        msg.append(",");
        msg.append(getMarketID());
        return msg.toString().getBytes();
    }

    /**
     * The template copies no fields from this request.
     */
    public MessageBase getMsgData() {

        RTy rty = new RTy();
        return rty;

    }

    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    /**
     * Getter for property symbol.
     *
     * @return Value of property symbol.
     */
    public String getSecSymbol() {
        // The getter is getSecSymbol while the setter is setSymbol; both use the symbol field.
        return symbol;
    }

    /**
     * Setter for property branchID.
     *
     * @param newBranchID New value of property branchID.
     */
    public void setBranchID(int newBranchID) {
        this.branchID = newBranchID;
    }

    /**
     * Setter for property marketID.
     *
     * @param newMarketID New value of property marketID.
     */
    public void setMarketID(int newMarketID) {
        this.marketID = newMarketID;
    }

    /**
     * Setter for property symbol.
     *
     * @param newSymbol New value of property symbol.
     */
    public void setSymbol(String newSymbol) {
        this.symbol = newSymbol;
    }

    public Object[] updateBroadCast() {
        return null;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }



}
