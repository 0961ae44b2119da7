/*
 * Builds the fixed-layout outbound "Oqt" order request, with app ID 31 and flow 1, from values a
 * screen sets through the setters. getMsg joins the fields into one string in a set order and at
 * set widths, then returns its bytes. Each call to getMsg also takes a new reference number from a
 * counter shared by all Oqt instances and guarded by the class lock. getMsgData supplies an empty
 * Rqt as the matching reply object. The broadcast and object-data hooks return null or false.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.StringUtils;

public class Oqt extends OrderMessageBase {
    private long orderNo;
    private java.lang.String traderID;
    private java.lang.String price;
    private long volume;
    private long publish;
    private char board;
    private char serviceType;
    private java.lang.String password;
    private java.lang.String AccID;
    public java.lang.String trusteeID = "";
    private char Check_Vol_Price = '1';
    private char accountType = ' ';
    private java.lang.String showPrice;
    private char orderType = ' ';
    private String refno = "";
    private String channelName = "";
    private char local_cut_foreign_style = '0';
    /**
     * Shared by every Oqt and incremented by getMsg under the Oqt class lock. It starts at 0, so
     * the first message built in the JVM gets reference number 1.
     */
    public static int count = 0;

	private String stockSym;
	private char side = ' ';
    
     /**
      * Both flags keep these defaults unless set. getMsg writes them as the final two characters
      * of the message, newCondition first.
      */
     private char newCondition=' ';  //newCondition New Condition
     private char changeFlag='0';  //changeFlag	

public Oqt() {
	 super();
	 setAppID(31);
	 setMsgType("Oqt");
	 setMsgFlow(1);
	 
}
/**
 * Calls the no-argument constructor first so app ID, type and flow are set. It then records the
 * requester and copies the client IP from its applet for the 15-wide address field in getMsg. The
 * requester and its applet must be non-null here.
 */
public Oqt(BaseScreen requester) {
	 this();
	 setRequester(requester);
	 setFisUrl(requester.getApplet().getClientIPAddress());	//IP   
	 
}
/**
 * Passes the raw text to the superclass and does not itself set the app ID, message type or flow.
 */
public Oqt(String inMsg) {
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
public char getCheck_Vol_Price() {
	return Check_Vol_Price;
}
/**
 * @return byte[]
 */
public byte[] getMsg() {
	// The append order and widths below form the wire layout, and changing any width shifts every
	// later field. The message opens with the app ID character, then the type letters, then the
	// trader ID at width 10.
	StringBuffer Res = new StringBuffer();
	Res.append((char)this.getAsciiAppID());
	Res.append(getMsgType());
	Res.append(KnFormat.toString(getTraderID(),10));
	Res.append(KnFormat.getLong(getOrderNo(),8));
	// Commas are stripped from both price strings with KnFormat.cutComma before they are fitted to
	// width 13, so a price entered with commas is sent without them.
	Res.append(KnFormat.toString(KnFormat.cutComma(getPrice()),13));
	Res.append(KnFormat.toString(KnFormat.cutComma(getShowPrice()),13));
	// Any ',' left in the 8-wide volume text from KnFormat.getLong is removed here, which shortens
	// the field by one character per comma.
	Res.append(StringUtils.removeChar(KnFormat.getLong(getVolume(),8),','));
	Res.append(KnFormat.getLong(getPublish(),8));
	Res.append(getBoard());
	Res.append(getServiceType());
	Res.append(KnFormat.toString(getPassword(),10));
	Res.append(KnFormat.toString(getAccID(), 10));
	Res.append(KnFormat.toString(getTrusteeID(), 2));
	Res.append(KnFormat.toString(getCheck_Vol_Price() +"", 1));
	Res.append(getAccountType());
	Res.append(getOrderType());
	
	
	Res.append(KnFormat.toString(getStockSym(),20));//20位
	
	// This runs on every call, so getMsg overwrites any value given to setRefno, and building the
	// same message twice yields two different reference numbers. The lock stops concurrent callers
	// from getting the same number.
	synchronized (Oqt.class) {
		count++;
		refno=count+"";
	}
	Res.append(KnFormat.toString(getRefno(), 64));//64
	 
	Res.append(KnFormat.toString(getChannelName(), 20));

	Res.append(getSide());

	// The client IP is set by the requester constructor and fitted to width 15.
	Res.append(KnFormat.toString(getFisUrl(),15)); //ip
	
	Res.append(getNewCondition());//new condition
	Res.append(getChangeFlag());//changeFlag
	
	// The string is encoded with the platform default charset.
	return Res.toString().getBytes();
	
	
}
/**
 * @return com.fs.fisweb.base.MessageBase
 */
public MessageBase getMsgData() {
	// Returns a fresh Rqt with none of this request's fields copied into it.
	return new Rqt() ;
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
 * @return char
 */
public  char getServiceType() {
	return serviceType;
}
/**
 * @return java.lang.String
 */
public java.lang.String getTraderID() {
	return traderID;
}

public java.lang.String getTrusteeID() {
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
	AccID = newAccID;
}
/**
 * @param newBoard char
 */
public void setBoard(char newBoard) {
	board = newBoard;
}
/**
 * @param newCheck_Vol_Price char
 */
public void setCheck_Vol_Price(char newCheck_Vol_Price) {
	Check_Vol_Price = newCheck_Vol_Price;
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

public void setTrusteeID(java.lang.String newTrusteeID) {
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
