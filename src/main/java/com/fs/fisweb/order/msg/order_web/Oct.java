/*
 * Builds the outgoing byte message for an order-cancel request identified by order number, trader,
 * stock symbol and side. The screen constructor fills the user id, password, client address and
 * service type from the screen's applet. Callers then set the order fields and call getMsg, which
 * joins the fields in a fixed order. getMsg also reloads the service type from MappingFuncKey, and
 * it adds the account only when the screen parameters report a gateway connection.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.MappingFuncKey;
import com.fs.fisweb.utils.KnFormat;

/**
 * A class that extends the base MessageBase class with the data for 
 *  an Order Cancel Request.
 */
public class Oct extends OrderMessageBase {
	private char serviceType;
	/**
	 * getMsg writes 'Y' unless setSendFlag changes it.
	 */
	private char sendFlag = 'Y';
	private String clientIP;
	private String passwd;
	private long orderNo;
	private String traderID;
	private String accID;
	/**
	 * This is a space by default, so the last character of the message is a blank unless a caller
	 * sets it.
	 */
	private char cancelQuoteBFlag = ' ';
	private String stockSym;
	private char side;

/**
 * getMsg writes the message type set here right after the character form of the application id.
 */
public Oct() {
	super();
	setAppID(31);
	setMsgType("Oct");
	setMsgFlow(5);
}
/**
 * Fills the trader, client address, service type and password from the screen's applet.
 * 
 * @param screen BaseScreen to associate with this message.
 */
public Oct(BaseScreen screen) {
	this();
    setRequester(screen);
    setTraderID(screen.getApplet().getMsgM().getCurrentUser().getUserID());
    setClientIP(screen.getApplet().getClientIPAddress());
    // getMsg reads this same value again, so a later change to MappingFuncKey.serviceType replaces
    // it.
    setServiceType(MappingFuncKey.serviceType);
    setPasswd(screen.getApplet().getMsgM().getCurrentUser().getPwd());
    // The client address is stored twice, as clientIP and as the fis URL, and getMsg writes both
    // with width 15.
    setFisUrl(screen.getApplet().getClientIPAddress());
}

public Oct(String msg) {
	super(msg);
}
	
/**
 * This always returns false, so no incoming message is ever matched to this request.
 */
public boolean equals(MessageBase msg) {
	return false;	
}
	
public String getAccID() {
	return accID;
}
	
public String getClientIP() {
	return clientIP;
}

/**
 *  Return the message as an ASCII array of bytes
 */
public byte[] getMsg() {
	StringBuffer msg = new StringBuffer();

	//  Make sure the ServiceType is set in the model
	//  for this message.
	setServiceType(MappingFuncKey.serviceType);
	msg.append((char)getAsciiAppID());
	msg.append(getMsgType());
	msg.append(KnFormat.toString(getTraderID(),10)); 
	msg.append(KnFormat.getLong(getOrderNo(),8));
	msg.append(getServiceType());
	msg.append(getSendFlag());
	msg.append(KnFormat.toString(getClientIP(),15));
	// The password is appended with no width, so its length shifts the position of every later
	// field.
	msg.append(getPasswd());
	// The account field is present only when this global setting reports a gateway connection, so
	// the message has two layouts.
	if (IFisScreenParameter.getSelf().isConnectGateway()) {
		msg.append(KnFormat.toString(getAccID(),10));
	}
	msg.append(getSide());
	msg.append(KnFormat.toString(getStockSym(), 20));
	msg.append(KnFormat.toString(getFisUrl(),15));
	msg.append(getCancelQuoteBFlag());
	
	return msg.toString().getBytes();
}
/**
 * No reply template is supplied for this message type, and the object-data and broadcast methods
 * below return null or false.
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
	
public char getCancelQuoteBFlag() {
	return cancelQuoteBFlag;
}

public void setCancelQuoteBFlag(char cancelQuoteBFlag) {
	this.cancelQuoteBFlag = cancelQuoteBFlag;
}

public String getTraderID() {
	return traderID;
}
	
public void setAccID(String newAccID) {
	accID = newAccID;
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
	
public void setTraderID(String newTraderID) {
	traderID = newTraderID;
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
