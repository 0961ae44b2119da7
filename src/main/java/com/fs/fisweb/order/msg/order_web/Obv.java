/*
 * Parses an "Obv" reply from a received string. The fixed part holds account, order number and
 * reason code, and where the panel ID sits depends on the reason code and the approval flag. The
 * approval fields stay as raw strings and a char. equals matches another Obv, or a subclass such
 * as Obc, by account ID and message type. parse takes an Obv, or an Obc, out of an observed
 * DataBox. errorText starts empty, and the string constructor does not fill it. The getMsg,
 * getMsgData and getObjectDatas overrides return null, so this class only reads replies. Any
 * parsing error is caught and logged, and the fields set so far keep their values.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class Obv extends OrderMessageBase {

	private String accID = "";
	private long orderNo;
	private java.lang.String reasonCode;
	private int App_Flag;	
	private java.lang.String ApproveID;
	private java.lang.String ShortVol;
	private java.lang.String Violate;
	private char Override;
	private int panelIDRequest = 0;
	/**
	 * Starts empty and is changed only through setErrorText.
	 */
	private String errorText ="";
	
	public Obv() {
		setAppID(31);
		setMsgType("Obv");
		setMsgFlow(0);
	}

public Obv(String msg) {
	this();
	try
	{
		// Turns the first digit into the app ID, so '3' gives 3.
		setAppID(msg.charAt(0) - '0');	
		setMsgType(msg.substring(1, 4));
		// The account takes characters 4 to 13 and is trimmed before equals compares it.
		setAccID(msg.substring(4, 14).trim());
		setOrderNo(StringUtils.strToLong(msg.substring(14, 22)));
		setReasonCode(msg.substring(22, 27));
		
		// reason codes starting with "OL" carry no approval flag
		if (!getReasonCode().substring(0, 2).equalsIgnoreCase("OL")) {
			// The approval flag is one digit at position 27, right after the five-character reason
			// code at 22 to 26.
			setApp_Flag(StringUtils.strToInt(msg.substring(27, 28)));
			// The approval block is read only when the flag is 1 and there are at least 53
			// characters; then the panel ID is at 53 to 54. If the length is exactly 53, reading
			// the panel ID throws, the error is logged, and the panel ID stays 0.
			if (getApp_Flag()==1 && msg.length()>=53) {
				setApproveID(msg.substring(28, 32));
				setShortVol(msg.substring(32, 40));
				setViolate(msg.substring(40, 52));
				setOverride(msg.charAt(52));
				setPanelIDRequest(StringUtils.strToInt(msg.substring(53, 55)));
			} else {
				// With no approval block, the panel ID follows the flag at 28 to 29.
				setPanelIDRequest(StringUtils.strToInt(msg.substring(28, 30)));
			}
		} else {
			// With an "OL" reason there is no flag, so the panel ID sits at 27 to 28, the same
			// place Obc reads it.
			setPanelIDRequest(StringUtils.strToInt(msg.substring(27,29)));
		}
	} catch (Exception e){
		IFisSystem.println("catch exception in Obv"); 
		IFisSystem.println(e);
	}
}

@Override
public boolean equals(MessageBase msg) {
	if(msg == null || !(msg instanceof Obv))
		return false;
	// The match uses the message type, not the panel ID that Oav.equals compares.
	return Compare.equals(this.getAccID(), ((Obv)msg).getAccID())
		   && Compare.equals(this.getMsgType(), ((Obv)msg).getMsgType());	
}

public java.lang.String getAccID() {
	return accID;
}

public int getApp_Flag() {
	return App_Flag;
}

public java.lang.String getApproveID() {
	return ApproveID;
}

@Override
public byte[] getMsg() {
	return null;
}

@Override
public MessageBase getMsgData() {
	return null;
}

@Override
public ObjectDataBase[] getObjectDatas() {
	return null;
}

public long getOrderNo() {
	return orderNo;
}

public char getOverride() {
	return Override;
}

public java.lang.String getReasonCode() {
	return reasonCode;
}

public java.lang.String getShortVol() {
	return ShortVol;
}

public java.lang.String getViolate() {
	return Violate;
}
/**
 * @param o the observed data box
 * @return the Obv it holds, or null
 */
public static Obv parse(Observable o) {

	if (!(o instanceof DataBox)) {
		return null;
	}
	
	DataBox reconcileData = (DataBox) o;

	// Because Obc extends Obv, a box holding an Obc also passes this check.
	if (!(reconcileData.getData() instanceof Obv)) {
		return null;
	}

	return (Obv) ((DataBox) o).getData();
}

public void setAccID(java.lang.String newAccID) {
	accID = newAccID;
}

public void setApp_Flag(int newApp_Flag) {
	App_Flag = newApp_Flag;
}

public void setApproveID(java.lang.String newApproveID) {
	ApproveID = newApproveID;
}

public void setOrderNo(long newOrderNo) {
	orderNo = newOrderNo;
}

public void setOverride(char newOverride) {
	Override = newOverride;
}

public void setReasonCode(java.lang.String newReasonCode) {
	reasonCode = newReasonCode;
}

public void setShortVol(java.lang.String newShortVol) {
	ShortVol = newShortVol;
}

public void setViolate(java.lang.String newViolate) {
	Violate = newViolate;
}

@Override
public Object[] updateBroadCast() {
	return null;
}

@Override
public boolean updateObjectData(ObjectDataBase object) {
	return false;
}



public void setPanelIDRequest(int panelIDRequest) {
	this.panelIDRequest = panelIDRequest;
}



public int getPanelIDRequest() {
	return panelIDRequest;
}



public String getErrorText() {
	return errorText;
}



public void setErrorText(String errorText) {
	this.errorText = errorText;
}
}
