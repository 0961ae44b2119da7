package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;

/**
 *
 *         send
 *       	Stock select, Buy/Sell
 */
public class ATp extends OrderMessageBase {
    private String stockSym = null;
    private String traderID = "";


    public ATp() {
        setAppID(31);
        setMsgType("ATp");
        setMsgFlow(1);
    }

    public ATp(BaseScreen screen) {
        this();
        setRequester(screen);
    }

    /**
     * Pairs this request with an RTp reply by stock symbol, ignoring case and surrounding spaces.
     * Both symbols must be non-null.
     */
    public boolean equals(MessageBase msg) {
        if (msg != null && msg instanceof RTp)
            return getStockSym().trim().equalsIgnoreCase(((RTp) msg).getStockSym().trim());
        return false;
    }

    /**
     * Layout: app ID char, "ATp", symbol at width 20 via KnFormat.toString, a comma, then the
     * trader ID. A null trader ID is appended as the text "null"; the default is an empty string.
     */
    public byte[] getMsg() {
        StringBuffer msg = new StringBuffer();
        msg.append((char) getAsciiAppID());
        msg.append(getMsgType());
        msg.append(KnFormat.toString(getStockSym(), 20));
        msg.append(",".charAt(0));
        msg.append(getTraderID());
        return msg.toString().getBytes();
    }

    /**
     * The reply template carries the symbol so equals can match it with the incoming RTp.
     */
    public MessageBase getMsgData() {
        RTp rtp = new RTp();
        rtp.setStockSym(getStockSym());
        return rtp;
    }

    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    /**
     * Getter for property stockSym.
     *
     * @return Value of property stockSym.
     */
    public String getStockSym() {
        return stockSym;
    }

    /**
     * Getter for property traderID.
     *
     * @return Value of property traderID.
     */
    public String getTraderID() {
        return traderID;
    }

    /**
     * Setter for property stockSym.
     *
     * @param newStockSym New value of property stockSym.
     */
    public void setStockSym(String newStockSym) {
        this.stockSym = newStockSym;
    }

    /**
     * Setter for property traderID.
     *
     * @param newTraderID New value of property traderID.
     */
    public void setTraderID(String newTraderID) {
        this.traderID = newTraderID;
    }

    public Object[] updateBroadCast() {
        return null;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }

}
