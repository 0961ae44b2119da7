/*
 * Builds the outbound "Oqv" order request, with app ID 31 and flow 1, as one fixed-layout string
 * that getMsg turns into bytes. It leads with a two-digit screen index, which getMsgData copies
 * into the Rqv reply object so that both carry the same index. A reference number comes from a
 * counter shared by all Oqv instances, but it is drawn only when the instance has none and is then
 * reused. The broadcast and object-data hooks return null or false.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.StringUtils;

public class Oqv extends OrderMessageBase {
	private long orderNo;
	private String traderID;
	private String price;
	private long volume;
	private long publish;
	private char board;
	private char serviceType;
	private String password;
	private String AccID;
	/**
	 * Defaults to '1' and is written as a single character after the service type.
	 */
	private char Check_Vol_PR = '1';
	/**
	 * Defaults to 0. getMsg writes it at width 2 right after the message type, and getMsgData
	 * copies it to the Rqv reply.
	 */
	private int screenIndex = 0;
	private String trusteeID = "";
    private char accountType = ' ';
    private java.lang.String showPrice;
    private char orderType = ' ';
    private String refno = "";
    private String channelName = "";
    private char local_cut_foreign_style = '0';
    /**
     * Incremented only inside the synchronized block in getMsg, and only for instances whose refno
     * is still null or empty.
     */
    public static int count = 0;
    private String stockSym;
    private char side = ' ';
	/**
	 * Oqv constructor comment.
	 */
	public Oqv() {
		super();
		setAppID(31);
		setMsgType("Oqv");
		setMsgFlow(1);
	}
	/**
	 * Calls the no-argument constructor first, then records the requester and copies the client IP
	 * from its applet, which getMsg appends as the final field. The requester and its applet must
	 * be non-null.
	 */
	public Oqv(BaseScreen requester) {
		this();
		setRequester(requester);
		setFisUrl(requester.getApplet().getClientIPAddress());	//IP   
	}
	/**
	 * Oqv constructor comment.
	 * @param inMsg java.lang.String
	 */
	public Oqv(String inMsg) {
		// Passes the raw text to the superclass without setting the app ID, type or flow here.
		super(inMsg);
	}
	/**
	 * @param msg
	 * @return 
	 */
	public boolean equals(MessageBase msg) {

		// Reports no message as equal, whatever is passed.
		return false;
	}
	/**
	 * @return java.lang.String
	 */
	public java.lang.String getAccID() {
		return AccID;
	}
	/**
	 * @return char
	 */
	public char getBoard() {
		return board;
	}
	/**
	 * @return char
	 */
	public char getCheck_Vol_PR() {
		return Check_Vol_PR;
	}
	/**
	 * @return byte[]
	 */
	public byte[] getMsg() {
		// The append order and widths below are the wire layout. The screen index, trader ID and
		// account ID come before the order number here, unlike in Oqt.
		StringBuffer Res = new StringBuffer();
		Res.append(
			(char) this
				.getAsciiAppID());
		Res.append(getMsgType());
		// The screen index is formatted by KnFormat.getLong at width 2.
		Res.append(
				KnFormat.getLong(getScreenIndex(),2));	
		Res.append(KnFormat.toString(getTraderID(), 10));
		Res.append(KnFormat.toString(getAccID(), 10));
		Res.append(KnFormat.getLong(getOrderNo(), 8));
		// Both prices go to KnFormat.toString as given, with no cutComma step, unlike the price
		// fields of Oqt and Out.
		Res.append(KnFormat.toString(getPrice(), 13));
		Res.append(KnFormat.toString(getShowPrice(), 13));
		// Any ',' in the formatted volume is removed, which shortens the field by one character
		// per comma.
		Res.append(StringUtils.removeChar(KnFormat.getLong(getVolume(),	8), ','));
		Res.append(KnFormat.getLong(getPublish(), 8));
		Res.append(getBoard());
		Res.append(getServiceType());
		Res.append(getCheck_Vol_PR());
        Res.append(getAccountType());
        Res.append(KnFormat.toString(getTrusteeID(),2));
        Res.append(getOrderType());
        
        Res.append(KnFormat.toString(getStockSym(),20));//20位
        
        // This static counter is shared by every Oqv. When no refno has been set, the first
        // getMsg call assigns the next value, and later calls reuse it.
        if (refno == null || refno.length() == 0) {
            synchronized (Oqv.class) {
                count++;
                refno=count+"";
            }
        }
    	Res.append(KnFormat.toString(getRefno(), 64));//64
    	 
    	Res.append(KnFormat.toString(getChannelName(), 20));
		Res.append(getSide());
		// The client IP is appended at its own length with no fixed width, so its length sets the
		// total message length.
		Res.append(getFisUrl());//ip
        
		// The string is encoded with the platform default charset.
		return Res.toString().getBytes();

	}
	/**
	 * @return com.fs.fisweb.base.MessageBase
	 */
	public MessageBase getMsgData() {
		// The reply object gets the same screen index so that it refers back to this request's
		// screen.
		Rqv RqvData  =  new Rqv() ;
		RqvData.setScreenIndex(getScreenIndex());
		return RqvData;
	}
	/**
	 * @return com.fs.fisweb.base.ObjectDataBase[]
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}
	/**
	 * @return long
	 */
	public long getOrderNo() {
		return orderNo;
	}
	/**
	 * @return java.lang.String
	 */
	public java.lang.String getPassword() {
		return password;
	}
	/**
	 * @return java.lang.String
	 */
	public java.lang.String getPrice() {
		return price;
	}
	/**
	 * @return long
	 */
	public long getPublish() {
		return publish;
	}
	/**
	 * @return int
	 */
	public int getScreenIndex() {
		return screenIndex;
	}
	/**
	 * @return char
	 */
	public char getServiceType() {
		return serviceType;
	}
	/**
	 * @return java.lang.String
	 */
	public java.lang.String getTraderID() {
		return traderID;
	}
	/**
	 * @return long
	 */
	public long getVolume() {
		return volume;
	}
	/**
	 * @param newAccID java.lang.String
	 */
	public void setAccID(java.lang.String newAccID) {
		AccID = newAccID;
	}
	/**
	 * @param newBoard char
	 */
	public void setBoard(char newBoard) {
		board = newBoard;
	}
	/**
	 * @param newCheck_Vol_PR char
	 */
	public void setCheck_Vol_PR(char newCheck_Vol_PR) {
		Check_Vol_PR = newCheck_Vol_PR;
	}
	/**
	 * @param newOrderNo long
	 */
	public void setOrderNo(long newOrderNo) {
		orderNo = newOrderNo;
	}
	/**
	 * @param newPassword java.lang.String
	 */
	public void setPassword(java.lang.String newPassword) {
		password = newPassword;
	}
	/**
	 * @param newPrice java.lang.String
	 */
	public void setPrice(java.lang.String newPrice) {
		price = newPrice;
	}
	/**
	 * @param newPublish long
	 */
	public void setPublish(long newPublish) {
		publish = newPublish;
	}
	/**
	 * @param newScreenIndex int
	 */
	public void setScreenIndex(int newScreenIndex) {
		screenIndex = newScreenIndex;
	}
	/**
	 * @param newServiceType char
	 */
	public void setServiceType(char newServiceType) {
		serviceType = newServiceType;
	}
	/**
	 * @param newTraderID java.lang.String
	 */
	public void setTraderID(java.lang.String newTraderID) {
		traderID = newTraderID;
	}
	/**
	 * @param newVolume long
	 */
	public void setVolume(long newVolume) {
		volume = newVolume;
	}
	/**
	 * @return java.lang.Object[]
	 */
	public Object[] updateBroadCast() {
		return null;
	}
	/**
	 * @param toObjectData com.fs.fisweb.base.ObjectDataBase
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
	public void setTrusteeID(java.lang.String trusteeID) {
		this.trusteeID = trusteeID;
	}
	public java.lang.String getTrusteeID() {
		return trusteeID;
	}
	public void setAccountType(char accountType) {
		this.accountType = accountType;
	}
	public char getAccountType() {
		return accountType;
	}
	public java.lang.String getShowPrice() {
		return showPrice;
	}
	public void setShowPrice(java.lang.String showPrice) {
		this.showPrice = showPrice;
	}
	public char getOrderType() {
		return orderType;
	}
	public void setOrderType(char orderType) {
		this.orderType = orderType;
	}
	public String getRefno() {
		return refno;
	}
	/**
	 * A non-empty value set here before getMsg is sent as is, and getMsg draws no counter value
	 * for it. A null or empty value lets the next getMsg assign one.
	 */
	public void setRefno(String refno) {
		this.refno = refno;
	}
	public String getChannelName() {
		return channelName;
	}
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	public char getLocal_cut_foreign_style() {
		return local_cut_foreign_style;
	}
	public void setLocal_cut_foreign_style(char local_cut_foreign_style) {
		this.local_cut_foreign_style = local_cut_foreign_style;
	}
	public String getStockSym() {
		return stockSym;
	}
	public void setStockSym(String stockSym) {
		this.stockSym = stockSym;
	}
	public char getSide() {
		return side;
	}
	public void setSide(char side) {
		this.side = side;
	}
}
