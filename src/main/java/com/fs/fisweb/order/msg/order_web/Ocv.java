/*
 * Builds the outgoing byte message for a cancel request keyed by account, account type and order
 * number, with no trader field. The screen constructor fills only the requester and the fis URL.
 * The caller must set every other field before getMsg, because the char fields otherwise hold the
 * char default of zero. getMsg joins the fields in a fixed order and ends with the fis URL
 * appended as it is.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;

/**
 * A class that extends the base MessageBase class with the data for 
 *  an Order Cancel Request.
 */
public class Ocv extends OrderMessageBase {
	/**
	 * This starts as an empty string rather than null, so getMsg formats a real string even when
	 * no account was set.
	 */
	private String accID = "";
	private char accType;
	private char serviceType;
	private char sendFlag;
	private String clientIP;
	private String passwd;
	private long orderNo;
	private String stockSym;
	private char side;

public Ocv() {
	super();
	setAppID(31);
	setMsgType("Ocv");
	setMsgFlow(5);
}
/**
 * @param screen BaseScreen to associate with this message.
 */
public Ocv(BaseScreen screen) {
	// Only the requester and the fis URL come from the screen. Unlike Oct, the client IP,
	// password, trader and service type are left to the caller.
	this();
    setRequester(screen);
    setFisUrl(screen.getApplet().getClientIPAddress());
}

/**
 * This always returns false, so no incoming message is matched to this request.
 */
public boolean equals(MessageBase msg) {
	return false;	
}
/**
 * @return Returns the accID.
 */
public String getAccID() {
	return accID;
}
/**
 * @return Returns the accType.
 */
public char getAccType() {
	return accType;
}
/**
 * @return Returns the clientIP.
 */
public String getClientIP() {
	return clientIP;
}
/**
 *  Return the message as an ASCII array of bytes
 */
public byte[] getMsg() {
	StringBuffer msg = new StringBuffer();
	msg.append((char)getAsciiAppID());
	msg.append(getMsgType());

	msg.append(KnFormat.toString(getAccID(),10));
	msg.append(getAccType());
	msg.append(KnFormat.getLong(getOrderNo(),8));
	msg.append(getServiceType());
	msg.append(getSendFlag());
	msg.append(KnFormat.toString(getClientIP(),15));
	// Unlike in Oct, the password is given width 10 here, so later fields do not move with its
	// length.
	msg.append(KnFormat.toString(getPasswd(),10));
	msg.append(getSide());
	msg.append(KnFormat.toString(getStockSym(), 20));
	// The fis URL is the last field and has no width, so its length affects only the total size.
	msg.append(getFisUrl());
	
	return msg.toString().getBytes();
}
/**
 * No reply template is supplied, and the object-data and broadcast methods below return null or
 * false.
 */
public MessageBase getMsgData() {
	return null;	
}
	
public ObjectDataBase[] getObjectDatas() {
	return null;	
}
	
public long getOrderNo() {
	return orderNo;
}
	
public String getPasswd() {
	return passwd;
}
	
public char getSendFlag() {
	return sendFlag;
}
	
public char getServiceType() {
	return serviceType;
}
	
public void setAccID(String newAccID) {
	accID = newAccID;
}
	
public void setAccType(char newAccType) {
	accType = newAccType;
}
	
public void setClientIP(String newClientIP) {
	clientIP = newClientIP;
}
	
public void setOrderNo(long newOrderNo) {
	orderNo = newOrderNo;
}
	
public void setPasswd(String newPasswd) {
	passwd = newPasswd;
}
	
public void setSendFlag(char newSendFlag) {
	sendFlag = newSendFlag;
}
	
public void setServiceType(char newServiceType) {
	serviceType = newServiceType;
}
	
public Object[] updateBroadCast() {
	return null;
}
	
public boolean updateObjectData(ObjectDataBase toObjectData) {
	return false;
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
