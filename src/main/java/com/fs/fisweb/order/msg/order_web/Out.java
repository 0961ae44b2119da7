/*
 * Builds the "Out" order request, with app ID 31 and flow 1, from the order, account, price and
 * volume fields held in this object. getMsg writes them into one string in a fixed order and at
 * fixed widths, then returns its bytes. Every call also takes a fresh reference number from a
 * counter shared by all Out instances under the class lock, so any value passed to setRefno is
 * replaced before it is written. getMsgData returns an Rut with the order number, and equals
 * matches an Rut reply by trader ID, not another Out.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class Out extends OrderMessageBase {
	private long orderNo;
	private String traderID;
	private String accID;
	private char accType;
	private String trusteeID;
	private String stockSym;
	private char side;
	private String price;
	private long volume;
	private String subBrkAccID;
	/**
	 * Force-send '0', decrease-foreign 'N' and publish volume 0 are sent as written unless the
	 * caller changes them. The first two each fill one character.
	 */
	private char forceSend = '0';
	private char serviceType;
	private char decreaseForeign = 'N';
	private long publishVolume = 0;
    private java.lang.String showPrice;
    private char orderType = ' ';
    private String refno = "";
    private String channelName = "";
    private char local_cut_foreign_style = '0';
    /**
     * Shared by every Out and incremented by getMsg under the Out class lock. The first message
     * built in the JVM gets reference number 1.
     */
    public static int count = 0;
    
    private char newCondition=' ';  //newCondition New Condition
    private char changeFlag='0';  //changeFlag	
	/**
	 * Out constructor comment.
	 */
	public Out() {
		super();
		setAppID(31);
		setMsgType("Out");
		setMsgFlow(1);
	}
	/**
	 * Calls the no-argument constructor first, then records the requester and copies the client IP
	 * for the 15-wide address field. The requester and its applet must be non-null.
	 */
	public Out(BaseScreen requester) {
		this();
		setRequester(requester);
		setFisUrl(requester.getApplet().getClientIPAddress());	//IP   
	}
	/**
	 * Out constructor comment.
	 * @param inMsg java.lang.String
	 */
	public Out(String inMsg) {
		super(inMsg);
	}
	/**
	 * @param msg
	 * @return 
	 */
	public boolean equals(MessageBase msg) {
		// Returns true only when the argument is an Rut whose trader ID equals this one under
		// Compare.equals. Null or any other type, including another Out, gives false.
		if (msg == null || msg instanceof Rut == false)
			return false;
		else
			return Compare.equals(getTraderID(), ((Rut) msg).getTraderID());
	}
	/**
	 * @return java.lang.String
	 */
	public java.lang.String getAccID() {
		return accID;
	}
	/**
	 * @return char
	 */
	public char getAccType() {
		return accType;
	}
	/**
	 * @return char
	 */
	public char getDecreaseForeign() {
		return decreaseForeign;
	}
	/**
	 * @return char
	 */
	public char getForceSend() {
		return forceSend;
	}
	/**
	 * @return byte[]
	 */
	public byte[] getMsg() {
		// The append order and widths below are the wire layout, and changing any width shifts
		// every later field.
		StringBuffer Res = new StringBuffer();
		Res.append(
			(char) this
				.getAsciiAppID());
		Res.append(getMsgType());
		Res.append(KnFormat.toString(getTraderID(), 10));
		Res.append(KnFormat.getLong(getOrderNo(), 8));
		Res.append(KnFormat.toString(getAccID(), 10));
		Res.append(getAccType());
		Res.append(KnFormat.toString(getTrusteeID(),2));
		Res.append(KnFormat.toString(getStockSym(), 20));
		Res.append(getSide());
		// Commas are removed from the price with cutComma before it is fitted to width 13.
		Res.append(
			KnFormat.toString(
				KnFormat.cutComma(getPrice()),
				13));
		// The volume uses width 9, one wider than the volume fields of Oqt and Oqv, and gets no
		// comma removal.
		Res.append(KnFormat.getLong(getVolume(), 9));
		Res.append(KnFormat.toString(getSubBrkAccID(), 10));
		Res.append(getForceSend());
		Res.append(getServiceType());
		Res.append(getDecreaseForeign());
		// The publish volume defaults to 0 and is written at width 8.
		Res.append(KnFormat.getLong(getPublishVolume(),8)); //publishVolume 8
		
		// This runs on every call before the reference number is appended, so two getMsg calls on
		// one Out send different numbers. The lock stops concurrent callers from sharing one.
		synchronized (Out.class) {
			count++;
			refno=count+"";
		}
    	// The show price goes out at width 13 without the cutComma step used for the price.
    	Res.append(KnFormat.toString(getShowPrice(), 13));	
    	Res.append(getOrderType());
    	Res.append(KnFormat.toString(getRefno(), 64));//64
    	Res.append(KnFormat.toString(getChannelName(), 20));
    	// The client IP is set by the requester constructor and fitted to width 15.
    	Res.append(KnFormat.toString(getFisUrl(),15)); //ip
    	
    	
		Res.append(getNewCondition());
		Res.append(getChangeFlag());  
		
		// The string is encoded with the platform default charset.
		return Res.toString().getBytes();

	}
	/**
	 * @return com.fs.fisweb.base.MessageBase
	 */
	public MessageBase getMsgData() {
		// The reply object gets this order number so that both refer to the same order.
		Rut rut = new Rut();
		rut.setOrderNo(getOrderNo());
		return rut ;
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
	public java.lang.String getPrice() {
		return price;
	}
	/**
	 * @return char
	 */
	public char getServiceType() {
		return serviceType;
	}
	/**
	 * @return char
	 */
	public char getSide() {
		return side;
	}
	/**
	 * @return java.lang.String
	 */
	public java.lang.String getStockSym() {
		return stockSym;
	}
	/**
	 * @return java.lang.String
	 */
	public java.lang.String getSubBrkAccID() {
		return subBrkAccID;
	}
	/**
	 * @return java.lang.String
	 */
	public java.lang.String getTraderID() {
		return traderID;
	}
	
	public String getTrusteeID() {
		return trusteeID;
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
		accID = newAccID;
	}
	/**
	 * @param newAccType char
	 */
	public void setAccType(char newAccType) {
		accType = newAccType;
	}
	/**
	 * @param newDecreaseForeign char
	 */
	public void setDecreaseForeign(char newDecreaseForeign) {
		decreaseForeign = newDecreaseForeign;
	}
	/**
	 * @param newForceSend char
	 */
	public void setForceSend(char newForceSend) {
		forceSend = newForceSend;
	}
	/**
	 * @param newOrderNo long
	 */
	public void setOrderNo(long newOrderNo) {
		orderNo = newOrderNo;
	}
	/**
	 * @param newPrice java.lang.String
	 */
	public void setPrice(java.lang.String newPrice) {
		price = newPrice;
	}
	/**
	 * @param newServiceType char
	 */
	public void setServiceType(char newServiceType) {
		serviceType = newServiceType;
	}
	/**
	 * @param newSide char
	 */
	public void setSide(char newSide) {
		side = newSide;
	}
	/**
	 * @param newStockSym java.lang.String
	 */
	public void setStockSym(java.lang.String newStockSym) {
		stockSym = newStockSym;
	}
	/**
	 * @param newSubBrkAccID java.lang.String
	 */
	public void setSubBrkAccID(java.lang.String newSubBrkAccID) {
		subBrkAccID = newSubBrkAccID;
	}
	/**
	 * @param newTraderID java.lang.String
	 */
	public void setTraderID(java.lang.String newTraderID) {
		traderID = newTraderID;
	}
	
	public void setTrusteeID(String newTrusteeID) {
		trusteeID = newTrusteeID;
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
	public void setPublishVolume(long publishVolume) {
		this.publishVolume = publishVolume;
	}
	public long getPublishVolume() {
		return publishVolume;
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
	 * getMsg overwrites any value set here with the next counter value before writing it.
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
    public char getNewCondition() {
    	return newCondition;
    }
    public void setNewCondition(char newCondition) {
    	this.newCondition = newCondition;
    }
    public char getChangeFlag() {
		return changeFlag;
	}
	public void setChangeFlag(char changeFlag) {
		this.changeFlag = changeFlag;
	}
}
