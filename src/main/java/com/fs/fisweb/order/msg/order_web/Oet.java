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
public class Oet extends OrderMessageBase {
	private String accID;
	private String stockSym;
	private char side;
	private String traderID;
	private String price;
	/**
	 * setServiceType(String) keeps serviceType at exactly 20 characters. cancelQuoteBFlag defaults
	 * to a space and entryID to an empty string, so both are written even if never set.
	 */
	private String serviceType;
	private char cancelQuoteBFlag = ' ';
	private String entryID = "";

public Oet() {
	super();
	setAppID(31);
	setMsgType("Oet");
	setMsgFlow(5);
}
/**
 * Fills the cancel service type, trader and client address from the screen's applet.
 * 
 * @param screen BaseScreen to associate with this message.
 */
public Oet(BaseScreen screen) {
	this();
    setRequester(screen);
    setServiceType(screen.getApplet().getCrossSVT_Cancel());
    setTraderID(screen.getApplet().getMsgM().getCurrentUser().getUserID());
    setFisUrl(screen.getApplet().getClientIPAddress());
}

public Oet(String msg) {
	super(msg);
}

/**
 * Always false, so no incoming message is matched to this request.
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
 *  Return the message as an ASCII array of bytes
 */
public byte[] getMsg() {
	StringBuffer msg = new StringBuffer();

	msg.append((char)getAsciiAppID());
	msg.append(getMsgType());
	msg.append(KnFormat.toString(getTraderID(),10)); 
	msg.append(KnFormat.toString(getAccID(),10));
	msg.append(KnFormat.toString(getStockSym(), 20));
	// Price is sent as stored, without the KnFormat.cutComma step that Odt and Odv apply.
	msg.append(KnFormat.toString(getPrice(), 13));
	msg.append(getSide());
	// This is appended directly because the setter has already fixed it at 20 characters.
	msg.append(serviceType);
	msg.append(KnFormat.toString(getFisUrl(),15));
	msg.append(KnFormat.toString(getEntryID(), 4));
	msg.append(getCancelQuoteBFlag());
	
	return msg.toString().getBytes();
}
public MessageBase getMsgData() {
	return null;	
}
/* 
* @see com.fs.fisweb.base.MessageBase#getObjectDatas()
 */
public ObjectDataBase[] getObjectDatas() {
	return null;	
}

public String getPrice() {
	return price;
}

public char getSide() {
	return side;
}

public String getStockSym() {
	return stockSym;
}

public String getTraderID() {
	return traderID;
}
/**
 * @param newAccID java.lang.String
 */
public void setAccID(String newAccID) {
	accID = newAccID;
}
/**
 * @param newPrice  String
 */
public void setPrice(String newPrice) {
	price = newPrice;
}
/**
 * @param newServiceType char[]
  */
public void setServiceType(char[] newServiceType) {
	// This copies the characters one by one and passes them to the String overload, so the
	// 20-character rule applies to both forms. A null array throws NullPointerException.
	StringBuffer serviceTypeBuffer = new StringBuffer( newServiceType.length );
	for( int i = 0; i < newServiceType.length; i++ ) {
		serviceTypeBuffer.append( newServiceType[ i ] );
	}
	
	setServiceType( serviceTypeBuffer.toString() );
}
/**
 * Stores the service type cut or space-padded to 20 characters.
 * 
 * @param newServiceType String
 */
public void setServiceType(String newServiceType) {
	// A null argument throws NullPointerException here. For example, "AB" becomes "AB" followed by
	// 18 spaces, and a 25-character value keeps only its first 20.
	StringBuffer serviceTypeBuffer = new StringBuffer( newServiceType );
	if( serviceTypeBuffer.length() > 20 ) {
		serviceTypeBuffer.setLength( 20 );
	}
	
	// The loop starts at the original length. For input longer than 20 it never runs, since the
	// buffer was already cut to 20.
	for( int i = newServiceType.length(); i < 20; i++ ) {
		serviceTypeBuffer.append( ' ' );
	}
	
	serviceType = serviceTypeBuffer.toString();
}
/**
 * @param newSide char
 */
public void setSide(char newSide) {
	side = newSide;
}
/**
* @param newStockSym String
*/
public void setStockSym(String newStockSym) {
	stockSym = newStockSym;
}
/**
 * @param newTraderID String
 */
public void setTraderID(String newTraderID) {
	traderID = newTraderID;
}

public Object[] updateBroadCast() {
	return null;
}
public char getCancelQuoteBFlag() {
	return cancelQuoteBFlag;
}

public void setCancelQuoteBFlag(char cancelQuoteBFlag) {
	this.cancelQuoteBFlag = cancelQuoteBFlag;
}

public boolean updateObjectData(ObjectDataBase toObjectData) {
	return false;
}

public String getEntryID() {
	return entryID;
}

public void setEntryID(String entryID) {
	this.entryID = entryID;
}

}
