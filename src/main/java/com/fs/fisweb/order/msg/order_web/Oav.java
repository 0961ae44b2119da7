/*
 * Builds the outgoing "Oav" order request from fields that a screen sets, and in getMsg writes
 * them in a fixed order into one byte string. Each text or number field goes through KnFormat with
 * the width given beside it. getMsgData returns an Obv that carries only this request's account ID
 * and panel ID, the same two values that equals compares, so a reply can be matched to its
 * request. All fields must be set before getMsg is called. getMsg also changes state: when the
 * condition is 'E' it empties gtdDate on this object.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

/**
 * Oav message
 */
public class Oav extends OrderMessageBase {
    /**
     * The three price constants are six characters each, trailing spaces included.
     */
    public static final String PRICE_MP = "MP    ";
    public static final String PRICE_ATO = "ATO   ";
    public static final String PRICE_ATC = "ATC   ";

    /**
     * accID and gtdCountDay start as empty strings, while the other String fields start null until
     * a setter fills them.
     */
    private String accID = "";
    private String stockSym;
    private char accType;
    private char side;
    private char board;
    private java.lang.String price;
    private long volume;
    private long publish;
    private char condition;
    private java.lang.String trusteeID;
    private char ordType;
    private char serviceType;
    private long brokerID;
    private char sendFlag;
    private String clientIP;
    private String passwd;
    private String showprice;
    private String basketNumber;
    /**
     * Defaults to a space, which getMsg writes as a one-character field when no special flag is
     * set.
     */
    private char specialOrdFlag = ' ';
    /**
     * Sent as a two-width number, copied into the Obv from getMsgData and compared in equals, so
     * it ties a reply to the panel that asked.
     */
    private int panelIDRequest = 0;
    private String gtdDate;
    private String gtdCountDay = "";
    private String refNo;
    private String channelName;
    private char LocalCutForeignStyle = ' ';
    private char decreaseForeign = ' ';

    /**
     * Constructor Oav
     */
    public Oav() {
        // Fixes app ID 31, type "Oav" and message flow 1 for every instance, including those built
        // through the screen constructor.
        setAppID(31);
        setMsgType("Oav");
        this.setMsgFlow(1);
    }

    /**
     * Constructor Oav
     * 
     * @param screen
     *            requester
     */
    public Oav(BaseScreen screen) {
        // Calling this() first puts the ID, type and flow defaults in place before the requester
        // is attached.
        this();
        setRequester(screen);
    }

    @Override
    public boolean equals(MessageBase msg) {
        // Only an Obv can match, so this returns false for any other type, including another Oav.
        if (msg == null || !(msg instanceof Obv))
            return false;

        // A match needs equal account IDs by Compare.equals and identical panel IDs as ints.
        return Compare.equals(this.getAccID(), ((Obv) msg).getAccID())
                && (this.getPanelIDRequest() == ((Obv) msg).getPanelIDRequest());
    }

    public java.lang.String getAccID() {
        return accID;
    }

    public char getAccType() {
        return accType;
    }

    public java.lang.String getBasketNumber() {
        return basketNumber;
    }

    public char getBoard() {
        return board;
    }

    public long getBrokerID() {
        return brokerID;
    }

    public java.lang.String getClientIP() {
        return clientIP;
    }

    public char getCondition() {
        return condition;
    }

    @Override
    public byte[] getMsg() {
        // The order of the appends below is the wire layout, so moving one shifts every later
        // field.
        StringBuffer msg = new StringBuffer();
        // The app ID is written as a single character, not as digits.
        msg.append((char) getAsciiAppID());
        msg.append(getMsgType());
        msg.append(KnFormat.toString(getAccID(), 10));
        msg.append(getAccType());
        msg.append(KnFormat.toString(getStockSym(), 20));
        msg.append(getSide());
        msg.append(getBoard());
        // The display price goes first and the order price second, both at width 13.
        msg.append(KnFormat.toString(getShowprice(), 13));
        msg.append(KnFormat.toString(getPrice(), 13));
        // Volume and publish quantity each take a numeric field of width 8.
        msg.append(KnFormat.getLong(getVolume(), 8));
        msg.append(KnFormat.getLong(getPublish(), 8));
        // The condition is written here, and the 'E' check below also empties gtdDate on this
        // object, a change that lasts after the call and affects the GTD date written last.
        msg.append(getCondition());
        // condition 'E' carries no GTD date
        if (getCondition() == 'E')
            setGtdDate("");
        msg.append(KnFormat.toString(getTrusteeID(), 2));
        msg.append(getOrdType());
        msg.append(getServiceType());
        msg.append(KnFormat.getLong(getBrokerID(), 4));
        msg.append(getSendFlag());
        msg.append(KnFormat.toString(getClientIP(), 15));
        msg.append(KnFormat.toString(getPasswd(), 10));
        msg.append(KnFormat.toString(getBasketNumber(), 5));
        // The char is turned into a String so it can pass through KnFormat at width 1.
        msg.append(KnFormat.toString(getSpecialOrdFlag() + "", 1));
        // The panel ID takes two positions, the width that the Obv reply parsers also read.
        msg.append(KnFormat.getLong(getPanelIDRequest(), 2));
        msg.append(KnFormat.toString(getGtdCountDay(), 4));
        // decreaseForeign is appended as a raw char between the GTD day count and the GTD date.
        msg.append(getDecreaseForeign());
        msg.append(KnFormat.toString(getGtdDate(), 8));
        // getBytes uses the platform default charset.
        return msg.toString().getBytes();
    }

    /**
     * @return the Obv reply matching this request
     */
    @Override
    public MessageBase getMsgData() {
        // The reply object carries only the two keys that equals compares, so it works as a
        // template for matching.
        Obv obv = new Obv();
        obv.setAccID(getAccID());
        obv.setPanelIDRequest(getPanelIDRequest());
        return obv;
    }

    @Override
    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    public char getOrdType() {
        return ordType;
    }

    public java.lang.String getPasswd() {
        return passwd;
    }

    public java.lang.String getPrice() {
        return price;
    }

    public long getPublish() {
        return publish;
    }

    public char getSendFlag() {
        return sendFlag;
    }

    public char getServiceType() {
        return serviceType;
    }

    public java.lang.String getShowprice() {
        return showprice;
    }

    public char getSide() {
        return side;
    }

    public char getSpecialOrdFlag() {
        return specialOrdFlag;
    }

    @Override
    public java.lang.String getStockSym() {
        return stockSym;
    }

    public java.lang.String getTrusteeID() {
        return trusteeID;
    }

    public long getVolume() {
        return volume;
    }

    public void setAccID(java.lang.String newAccID) {
        accID = newAccID;
    }

    public void setAccType(char newAccType) {
        accType = newAccType;
    }

    public void setBasketNumber(java.lang.String newBasketNumber) {
        basketNumber = newBasketNumber;
    }

    public void setBoard(char newBoard) {
        board = newBoard;
    }

    public void setBrokerID(long newBrokerID) {
        brokerID = newBrokerID;
    }

    public void setClientIP(java.lang.String newClientIP) {
        clientIP = newClientIP;
    }

    public void setCondition(char newCondition) {
        condition = newCondition;
    }

    public void setOrdType(char newOrdType) {
        ordType = newOrdType;
    }

    public void setPasswd(java.lang.String newPasswd) {
        passwd = newPasswd;
    }

    public void setPrice(java.lang.String newPrice) {
        price = newPrice;
    }

    public void setPublish(long newPublish) {
        publish = newPublish;
    }

    public void setSendFlag(char newSendFlag) {
        sendFlag = newSendFlag;
    }

    public void setServiceType(char newServiceType) {
        serviceType = newServiceType;
    }

    public void setShowprice(java.lang.String newShowprice) {
        showprice = newShowprice;
    }

    public void setSide(char newSide) {
        side = newSide;
    }

    public void setSpecialOrdFlag(char newSpecialOrdFlag) {
        specialOrdFlag = newSpecialOrdFlag;
    }

    public void setStockSym(java.lang.String newStockSym) {
        stockSym = newStockSym;
    }

    public void setTrusteeID(java.lang.String newTrusteeID) {
        trusteeID = newTrusteeID;
    }

    public void setVolume(long newVolume) {
        volume = newVolume;
    }

    @Override
    public Object[] updateBroadCast() {
        return null;
    }

    @Override
    public boolean updateObjectData(ObjectDataBase object) {
        return false;
    }

    public void setPanelIDRequest(int panelIDRequest) {
        this.panelIDRequest = panelIDRequest;
    }

    public int getPanelIDRequest() {
        return panelIDRequest;
    }

    public String getGtdDate() {
        return gtdDate;
    }

    /**
     * getMsg overwrites this with an empty string whenever the condition is 'E'.
     */
    public void setGtdDate(String gtdDate) {
        this.gtdDate = gtdDate;
    }

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public char getLocalCutForeignStyle() {
        return this.LocalCutForeignStyle;
    }

    public void setLocalCutForeignStyle(char LocalCutForeignStyle) {
        this.LocalCutForeignStyle = LocalCutForeignStyle;
    }

    public char getDecreaseForeign() {
        return this.decreaseForeign;
    }

    public void setDecreaseForeign(char decreaseForeign) {
        this.decreaseForeign = decreaseForeign;
    }

    public String getGtdCountDay() {
        return gtdCountDay;
    }

    /**
     * getMsg sends this value at width 4.
     */
    public void setGtdCountDay(String GtdCountDay) {
        this.gtdCountDay = GtdCountDay;
    }

}
