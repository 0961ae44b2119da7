package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;

/**
 *
 * send
 *
 *       	Dealer Enter 
 */
public class ATr extends OrderMessageBase {

    /**
     * All string fields start null and volume starts at 0. Only the two account types turn null
     * into an empty string.
     */
    private String enterID;
    private String buyTrader;
    private String contra;
    private String buyTrusteeID;
    private String buyCustID;
    private String buyAccType;
    private String sellCustID;
    private String sellAccType;
    private String stockSymbol;
    private long volume;
    private String showDealPrice;
    private String showPrice;
    private String sellTrusteeID;




    public ATr() {
        setAppID(31);
        setMsgType("ATr");
        setMsgFlow(1);
    }



    /**
     * Builds from a received message and skips the app ID, type and flow that the no-argument
     * constructor sets.
     */
    public ATr(String msg) {
        super(msg);
    }

    public ATr(BaseScreen screen) {
        this();
        setRequester(screen);
    }
    /**
     * Never matches any message, so no reply is paired with this request by equals.
     */
    public boolean equals(MessageBase msg) {

        return false;
    }

    /**
     * Getter for property buyAccType.
     *
     * @return Value of property buyAccType.
     */
    public String getBuyAccType() {
        return buyAccType;
    }

    /**
     * Getter for property buyCustID.
     *
     * @return Value of property buyCustID.
     */
    public String getBuyCustID() {
        return buyCustID;
    }

    /**
     * Getter for property buyTrader.
     *
     * @return Value of property buyTrader.
     */
    public String getBuyTrader() {
        return buyTrader;
    }



    /**
     * Getter for property contra.
     *
     * @return Value of property contra.
     */
    public String getContra() {
        return contra;
    }

    /**
     * Getter for property enterID.
     *
     * @return Value of property enterID.
     */
    public String getEnterID() {
        return enterID;
    }

    /**
     * After the app ID char and "ATr", the fields are separated by commas with no trailing comma.
     * The order is: enter ID, buy trader, contra (6), buy customer (10), buy account type, sell
     * customer (10), sell account type, symbol (20), volume, deal price (13), price (13), buy
     * trustee (2), sell trustee (2). The numbers are the widths passed to KnFormat.toString. The
     * receiver reads fields by position, so this order must hold.
     */
    public byte[] getMsg() {
        StringBuffer msg = new StringBuffer();
        msg.append((char) getAsciiAppID());
        msg.append(getMsgType());
        // The enter ID follows the type directly, with no separator.
        msg.append(getEnterID());
        msg.append(",");
        msg.append(getBuyTrader());
        msg.append(",");
        msg.append(KnFormat.toString(getContra(),6));
        msg.append(",");
        msg.append(KnFormat.toString(getBuyCustID(),10));
        msg.append(",");
        msg.append(getBuyAccType());
        msg.append(",");
        msg.append(KnFormat.toString(getSellCustID(),10));
        msg.append(",");
        msg.append(getSellAccType());
        msg.append(",");
        msg.append(KnFormat.toString(getStockSymbol(),20));
        msg.append(",");
        // Volume is written in plain decimal, e.g. 1500 gives "1500".
        msg.append(getVolume());
        msg.append(",");
        msg.append(KnFormat.toString(getShowDealPrice(),13));
        msg.append(",");
        msg.append(KnFormat.toString(getShowPrice(),13));
        msg.append(",");
        msg.append(KnFormat.toString(getBuyTrusteeID(),2));
        msg.append(",");
        msg.append(KnFormat.toString(getSellTrusteeID(),2));


        // Encoded with the platform default charset.
        return msg.toString().getBytes();
    }

    /**
     * The reply template carries no fields from this request.
     */
    public MessageBase getMsgData() {
        RTr rtr = new RTr();

        return rtr;
    }

    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    /**
     * Getter for property sellAccType.
     *
     * @return Value of property sellAccType.
     */
    public String getSellAccType() {
        return sellAccType;
    }

    /**
     * Getter for property sellCustID.
     *
     * @return Value of property sellCustID.
     */
    public String getSellCustID() {
        return sellCustID;
    }



    /**
     * Getter for property showDealPrice.
     *
     * @return Value of property showDealPrice.
     */
    public String getShowDealPrice() {
        return showDealPrice;
    }

    /**
     * Getter for property showPrice.
     *
     * @return Value of property showPrice.
     */
    public String getShowPrice() {
        return showPrice;
    }

    /**
     * Getter for property stockSymbol.
     *
     * @return Value of property stockSymbol.
     */
    public String getStockSymbol() {
        return stockSymbol;
    }

    /**
     * Getter for property volume.
     *
     * @return Value of property volume.
     */
    public long getVolume() {
        return volume;
    }

    /**
     * Setter for property buyAccType.
     *
     * @param newBuyAccType New value of property buyAccType.
     */
    public void setBuyAccType(String newBuyAccType) {
    	// Null becomes an empty string, so the field is empty on the wire instead of "null".
    	if(newBuyAccType==null) newBuyAccType="";
        this.buyAccType = newBuyAccType;
    }

    /**
     * Setter for property buyCustID.
     *
     * @param newBuyCustID New value of property buyCustID.
     */
    public void setBuyCustID(String newBuyCustID) {
        this.buyCustID = newBuyCustID;
    }

    /**
     * Setter for property buyTrader.
     *
     * @param newBuyTrader New value of property buyTrader.
     */
    public void setBuyTrader(String newBuyTrader) {
        this.buyTrader = newBuyTrader;
    }



    /**
     * Setter for property contra.
     *
     * @param newContra New value of property contra.
     */
    public void setContra(String newContra) {
        this.contra = newContra;
    }

    /**
     * Setter for property enterID.
     *
     * @param newEnterID New value of property enterID.
     */
    public void setEnterID(String newEnterID) {
        this.enterID = newEnterID;
    }


    /**
     * Setter for property sellAccType.
     *
     * @param newSellAccType New value of property sellAccType.
     */
    public void setSellAccType(String newSellAccType) {
    	// Same null handling as the buy side.
    	if(newSellAccType==null) newSellAccType="";
        this.sellAccType = newSellAccType;
    }

    /**
     * Setter for property sellCustID.
     *
     * @param newSellCustID New value of property sellCustID.
     */
    public void setSellCustID(String newSellCustID) {
        this.sellCustID = newSellCustID;
    }


    /**
     * Setter for property showDealPrice.
     *
     * @param newShowDealPrice New value of property showDealPrice.
     */
    public void setShowDealPrice(String newShowDealPrice) {
        this.showDealPrice = newShowDealPrice;
    }

    /**
     * Setter for property showPrice.
     *
     * @param newShowPrice New value of property showPrice.
     */
    public void setShowPrice(String newShowPrice) {
        this.showPrice = newShowPrice;
    }

    /**
     * Setter for property stockSymbol.
     *
     * @param newStockSymbol New value of property stockSymbol.
     */
    public void setStockSymbol(String newStockSymbol) {
        this.stockSymbol = newStockSymbol;
    }

    /**
     * Setter for property volume.
     *
     * @param newVolume New value of property volume.
     */
    public void setVolume(long newVolume) {
        this.volume = newVolume;
    }

    /**
     * Getter for property buyTrusteeID.
     *
     * @return Value of property buyTrusteeID.
     */
    public String getBuyTrusteeID() {
        return buyTrusteeID;
    }

    /**
     * Setter for property buyTrusteeID.
     *
     * @param newBuyTrusteeID New value of property buyTrusteeID.
     */
    public void setBuyTrusteeID(String newBuyTrusteeID) {
        this.buyTrusteeID = newBuyTrusteeID;
    }

    /**
     * Getter for property sellTrusteeID.
     *
     * @return Value of property sellTrusteeID.
     */
    public String getSellTrusteeID() {
        return sellTrusteeID;
    }

    /**
     * Setter for property sellTrusteeID.
     *
     * @param newSellTrusteeID New value of property sellTrusteeID.
     */
    public void setSellTrusteeID(String newSellTrusteeID) {
        this.sellTrusteeID = newSellTrusteeID;
    }

    public Object[] updateBroadCast() {
        return null; //nothing
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {

        return false;

    }




}
