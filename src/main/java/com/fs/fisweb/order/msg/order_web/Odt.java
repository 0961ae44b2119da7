/*
 * Builds the outgoing byte message for a new order: trader, order number, account, trustee, stock,
 * side, price, volume and several flags. Callers create it, usually from a screen that supplies
 * the requester and the fis URL, set the fields, and call getMsg, which joins them in a fixed
 * order. getMsgData returns an Rdt carrying the same order number. equals accepts an Rdt whose
 * trader id matches, and this pairing links replies to the request.
 */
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
public class Odt extends OrderMessageBase {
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
	 * The defaults here and below ('0', 'N', 0, ' ' and '0') are what getMsg writes when the
	 * caller leaves these flags unset.
	 */
	private char forceSend = '0';
	private char serviceType;
	private char decreaseForeign = 'N';
	private long publishVolume = 0;
	private char newCondition = ' ';
	private char changeFlag = '0';

public Odt() {
	super();
	setAppID(31);
	setMsgType("Odt");
	setMsgFlow(1);
}
	
/**
 * @param screen BaseScreen to associate with this message.
 */
public Odt(BaseScreen screen) {
	this();
	setRequester(screen);
    setFisUrl(screen.getApplet().getClientIPAddress());
}
	
public Odt(String msg) {
	super(msg);
}
	
public boolean equals(MessageBase msg) {
	// Only an Rdt can match, and only by trader id. Two pending orders from the same trader
	// therefore both match any Rdt for that trader, whatever its order number.
	if (msg != null && msg instanceof Rdt) 
	{
		return Compare.equals(getTraderID(), ((Rdt)msg).getTraderID());
	}
	else 
	{
		return false;
	}
}
	
public String getAccID() {
	return accID;
}
	
public char getAccType() {
	return accType;
}
	
public char getDecreaseForeign() {
	return decreaseForeign;
}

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
	msg.append(KnFormat.toString(getTraderID(), 10));
	// The order number is given width 8 and the volume below width 9, so the numeric fields differ
	// in size.
	msg.append(KnFormat.getLong(getOrderNo(),8));
	msg.append(KnFormat.toString(getAccID(), 10));
	msg.append(getAccType());
	msg.append(KnFormat.toString(getTrusteeID(),2));
	msg.append(KnFormat.toString(getStockSym(), 20));
	msg.append(getSide());
	// The price is kept as text, so getMsg sends the caller's string, after KnFormat.cutComma,
	// with width 13.
	msg.append(KnFormat.toString(KnFormat.cutComma(getPrice()),13));
	msg.append(KnFormat.getLong(getVolume(),9));
	msg.append(KnFormat.toString(getSubBrkAccID(), 10));
	msg.append(getForceSend());
	msg.append(getServiceType());
	msg.append(getDecreaseForeign());
	// publishVolume starts at 0, so this field is written even for orders that never set it.
	msg.append(KnFormat.getLong(getPublishVolume(),8));
	// Unlike Ocv and Odv, the fis URL has width 15 here and is followed by the condition and
	// change flags, which end the message.
	msg.append(KnFormat.toString(getFisUrl(),15));
	msg.append(getNewCondition());
	msg.append(getChangeFlag());
	
	return msg.toString().getBytes();
}

/**
 *  A Rdt is created and returned to define the data that 
 *  this object will provide in this case it is returning
 *  a Rdt with the same OrderNo as the original Odt. 
 */
public MessageBase getMsgData() {
	// Only the order number is copied into the template, and the other Rdt fields keep their
	// defaults. equals matches on trader id, not on this order number.
	Rdt rdt = new Rdt();
	rdt.setOrderNo(getOrderNo());
	return rdt;
}
	
public ObjectDataBase[] getObjectDatas() {
	return null;	
}
	
public long getOrderNo() {
	return orderNo;
}
	
public String getPrice() {
	return price;
}
	
public char getServiceType() {
	return serviceType;
}
	
public char getSide() {
	return side;
}
	
public String getStockSym() {
	return stockSym;
}
	
public String getSubBrkAccID() {
	return subBrkAccID;
}
	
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
	
/**
 * No broadcast update or object data is produced for this message; these overrides return null or
 * false.
 */
public Object[] updateBroadCast() {
	return null;
}
	
public boolean updateObjectData(ObjectDataBase toObjectData) {
	return false;
}


	
public void setPublishVolume(long publishVolume) {
	this.publishVolume = publishVolume;
}
	
public long getPublishVolume() {
	return publishVolume;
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
