package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

/**
 * A class that extends the base MessageBase class with the data for 
 *  an Online Order.
 */
public class Odv extends OrderMessageBase {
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
	private char forceSend = '0';
	private char serviceType;
	private char decreaseForeign = 'N';
	/**
	 * screenIndex defaults to 0 and is the first body field, with width 2. It is also compared in
	 * equals and copied into the Rdv from getMsgData.
	 */
	private int screenIndex = 0;
	private long publishVolume = 0;

public Odv() {
	super();
	setAppID(31);
	setMsgType("Odv");
	setMsgFlow(1);
}
/**
 * @param screen BaseScreen to associate with this message.
 */
public Odv(BaseScreen screen) {
	this();
    setRequester(screen);
    setFisUrl(screen.getApplet().getClientIPAddress());
}

public Odv(String msg) {
	super(msg);
}
	
/**
 * This matches only a non-null Rdv with the same trader ID under Compare.equals and the same
 * screen index. Requests from two screens of one trader are told apart. The order number is not
 * compared.
 */
public boolean equals(MessageBase msg) {
	if (msg != null && msg instanceof Rdv) 
	{
		return Compare.equals(getTraderID(), ((Rdv)msg).getTraderID())
			&& (getScreenIndex() == ((Rdv)msg).getScreenIndex());
	}
	else 
	{
		return false;
	}
}
/**
 * @return String AccID
 */
public String getAccID() {
	return accID;
}
/**
 * @return char AccType
 */
public char getAccType() {
	return accType;
}
/**
 * @return char DecreaseForeign
 */
public char getDecreaseForeign() {
	return decreaseForeign;
}
/**
 * @return char ForceSend
 */
public char getForceSend() {
	return forceSend;
}
/**
 *  Return the message as an ASCII array of bytes
 */
public byte[] getMsg() {
	StringBuffer msg = new StringBuffer();
	msg.append((char)getAsciiAppID());
	msg.append(getMsgType());
	// This leading screen index is what sets Odv apart from Odt, and it moves every following
	// field two characters along. Odv also sends no newCondition or changeFlag.
	msg.append(KnFormat.getLong(getScreenIndex(), 2));
	msg.append(KnFormat.toString(getTraderID(), 10));
	msg.append(KnFormat.getLong(getOrderNo(),8));
	msg.append(KnFormat.toString(getAccID(), 10));
	msg.append(getAccType());
	msg.append(KnFormat.toString(getTrusteeID(),2));
	msg.append(KnFormat.toString(getStockSym(), 20));
	msg.append(getSide());
	msg.append(KnFormat.toString(KnFormat.cutComma(getPrice()),13));
	msg.append(KnFormat.getLong(getVolume(),9));
	msg.append(KnFormat.toString(getSubBrkAccID(), 10));
	msg.append(getForceSend());
	msg.append(getServiceType());
	msg.append(getDecreaseForeign());
	msg.append(KnFormat.getLong(getPublishVolume(),8));
	// The fis URL is appended at its own length as the final field. Its length changes the total
	// size of the message but not the position of any other field.
	msg.append(getFisUrl());

	// getBytes() uses the platform default charset. Byte offsets equal character offsets only for
	// characters encoded in one byte.
	return msg.toString().getBytes();
}
/**
 *  A Rdv is created and returned to define the data that 
 *  this object will provide in this case it is returning
 *  a Rdv with the same OrderNo and ScreenIndex as the original Odv. 
 */
public MessageBase getMsgData() {
	// The Rdv gets both the order number and the screen index, the same screen index that equals
	// compares.
	Rdv rtn = new Rdv();
	rtn.setOrderNo(getOrderNo());
	rtn.setScreenIndex(getScreenIndex());
	return rtn;
}
	
public ObjectDataBase[] getObjectDatas() {
	return null;	
}
/**
 * @return orderNo
 */
public long getOrderNo() {
	return orderNo;
}
/**
 * @return String Price
 */
public String getPrice() {
	return price;
}
	
public int getScreenIndex() {
	return screenIndex;
}
	
public char getServiceType() {
	return serviceType;
}
/**
* @return char Side
*/
public char getSide() {
	return side;
}
/**
* @return String StockSym
*/
public String getStockSym() {
	return stockSym;
}
	
public String getSubBrkAccID() {
	return subBrkAccID;
}
/**
* @return traderID
*/
public String getTraderID() {
	return traderID;
}
	
public String getTrusteeID() {
	return trusteeID;
}
	
public long getVolume() {
	return volume;
}
	
public void setAccID(String newAccID) {
	accID = newAccID;
}
	
public void setAccType(char newAccType) {
	accType = newAccType;
}
	
public void setDecreaseForeign(char newDecreaseForeign) {
	decreaseForeign = newDecreaseForeign;
}

public void setForceSend(char newForceSend) {
	forceSend = newForceSend;
}
	
public void setOrderNo(long newOrderNo) {
	orderNo = newOrderNo;
}
	
public void setPrice(String newPrice) {
	price = newPrice;
}
	
public void setScreenIndex(int newScreenIndex) {
	screenIndex = newScreenIndex;
}
	
public void setServiceType(char newServiceType) {
	serviceType = newServiceType;
}
	
public void setSide(char newSide) {
	side = newSide;
}
	
public void setStockSym(String newStockSym) {
	stockSym = newStockSym;
}
	
public void setSubBrkAccID(String newSubBrkAccID) {
	subBrkAccID = newSubBrkAccID;
}
	
public void setTraderID(String newTraderID) {
	traderID = newTraderID;
}
	
public void setTrusteeID(String newTrusteeID) {
	trusteeID = newTrusteeID;
}
	
public void setVolume(long newVolume) {
	volume = newVolume;
}
	
public Object[] updateBroadCast() {
	return null;
}
	
public boolean updateObjectData(ObjectDataBase toObjectData) {
	return false;
}


/**
 * @param publishVolume long
 */
public void setPublishVolume(long publishVolume) {
	this.publishVolume = publishVolume;
}
/**
 * @return long
 */
public long getPublishVolume() {
	return publishVolume;
}
}
