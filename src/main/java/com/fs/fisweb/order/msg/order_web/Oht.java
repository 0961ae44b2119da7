/*
 * Builds an order-web request that carries a trader ID, order number, account, trustee, side and
 * stock symbol, and serializes them into a comma-separated byte message. The requester constructor
 * also stores the applet's client IP address as the URL, which is appended last. equals pairs the
 * request with an Rht reply by trader ID. getMsgData hands out an Rht template holding only the
 * order number.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class Oht extends OrderMessageBase {
	private char forceSend;
	private String traderID;
	private long orderNo;
	private String accountID;
	private char trusteeID;
	private String stockSym;
	private char side;

public Oht() {
	super();
	setAppID(31);
	setMsgType("Oht");
	setMsgFlow(1);
	
	// stockSym and side are not set here, so they stay null and the zero char until their setters
	// run.
	forceSend = '0';
	traderID = "";
	orderNo = 0;
	accountID = "";
	trusteeID = ' ';
}
public Oht(BaseScreen requester) {
	this();
	setRequester(requester);
	// The client IP address stored here becomes the final field written by getMsg.
	setFisUrl(requester.getApplet().getClientIPAddress());
}
public boolean equals(MessageBase inMessage) {
	if (inMessage != null && inMessage instanceof Rht) {
		return Compare.equals(getTraderID(), ((Rht)inMessage).getTraderID());
	} else
		return false;
}
/**
 * The layout is the app ID as a single char, then the message type, then forceSend with no
 * separator. After that come comma-separated trader, order number, account, trustee, side, the
 * symbol given to KnFormat with width 20, and the URL; getBytes uses the platform default charset.
 */
public byte[] getMsg() {

	StringBuffer sb = new StringBuffer();
	
	sb.append((char)getAsciiAppID());
	sb.append(getMsgType());
	sb.append(getForceSend());
	sb.append(",");
	sb.append(getTraderID());
	sb.append(",");
	sb.append(getOrderNo());
	sb.append(",");
	sb.append(getAccountID());
	sb.append(",");
	sb.append(getTrusteeID());
	sb.append(",");
	sb.append(getSide());
	sb.append(",");
	sb.append(KnFormat.toString(getStockSym(), 20));
	sb.append(",");
	sb.append(getFisUrl());	
	return sb.toString().getBytes();
}
public MessageBase getMsgData() {

	Rht msg = new Rht();
	msg.setOrderNo(getOrderNo());
	return msg;
}
public ObjectDataBase[] getObjectDatas() {
	return null;
}
public char getForceSend() {
	return forceSend;
}
public String getTraderID() {
	return traderID;
}
public Object[] updateBroadCast() {
	return null;
}
public boolean updateObjectData(ObjectDataBase objectData) {
	return false;
}
public void setForceSend(char newForceSend) {
	forceSend = newForceSend;
}
public void setTraderID(String newTraderID) {
	traderID = newTraderID;
}
public long getOrderNo() {
	return orderNo;
}
public void setOrderNo(long newOrderNo) {
	orderNo = newOrderNo;
}
public String getAccountID() {
	return accountID;
}
public void setAccountID(String newAccountID) {
	accountID = newAccountID;
}
public char getTrusteeID() {
	return trusteeID;
}
public void setTrusteeID(char newTrusteeID) {
	trusteeID = newTrusteeID;
}
public String getStockSym() {
	return stockSym;
}
public void setStockSym(String newStockSym) {
	stockSym = newStockSym;
}
public char getSide() {
	return side;
}
public void setSide(char newSide) {
	side = newSide;
}
}
