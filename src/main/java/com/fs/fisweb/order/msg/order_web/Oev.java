/*
 * Builds the outgoing byte message for a cancel request keyed by account, account type, stock,
 * price and side, together with a service type, a password and aoId. The screen constructor fills
 * the service type from the applet's cancel setting and the fis URL from the client address. The
 * caller sets the rest before calling getMsg. getMsg reads the fields directly and joins them in a
 * fixed order, ending with the fis URL.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;

public class Oev extends OrderMessageBase {
    /**
     * getMsg reads these capitalised fields directly rather than through their getters.
     */
    private String AccID;
    private char AccType;
    private String StockSym;
    private String Price;
    private char Side;
    private String ServiceType;
    private String password;
    private String aoId;

    public Oev() {
    	super();
    	setAppID(31);
    	setMsgType("Oev");
    	setMsgFlow(5);
    }
    /**
     * Fills the cancel service type and client address from the screen's applet.
     * 
     * @param screen to associate this message 
     */
    public Oev(BaseScreen screen) {
    	this();
        setRequester(screen);
        // The value is stored as it is, because this class has no padding setter. getMsg applies
        // width 20 when it writes the value.
        setServiceType(screen.getApplet().getCrossSVT_Cancel());
        setFisUrl(screen.getApplet().getClientIPAddress());
    }
	/**
	 * This always returns false, so no incoming message is matched to this request.
	 */
	public boolean equals(MessageBase msg) {
		return false;
	}
	
	public String getAccID() {
		return AccID;
	}
	
	public char getAccType() {
		return AccType;
	}
	/**
	 *  Return the message as an ASCII array of bytes
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char)getAsciiAppID());
		msg.append(getMsgType());

		msg.append(KnFormat.toString(AccID,10));
		msg.append(AccType);
		msg.append(KnFormat.toString(StockSym,20));
		msg.append(KnFormat.toString(Price,13));
		msg.append(Side);
		// The service type gets width 20 here. Oet instead pads or cuts it to 20 in its setter,
		// while this class's setter stores it as given.
		msg.append(KnFormat.toString(ServiceType, 20));
		msg.append(KnFormat.toString(password,10));
		msg.append(KnFormat.toString(this.aoId, 10));
		// The fis URL is the last field and has no width, so its length affects only the total
		// size.
		msg.append(getFisUrl());
		
		return msg.toString().getBytes();
	}
	/**
	 * No reply template is supplied, and the object-data and broadcast methods below return null
	 * or false.
	 */
	public MessageBase getMsgData() {
		return null;
	}
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}
	public String getPassword() {
		return password;
	}
	public String getPrice() {
		return Price;
	}
	public String getServiceType() {
		return ServiceType;
	}
	/**
	* @return char Side
	*/
	public char getSide() {
		return Side;
	}
	/**
	* @return String StockSym
	*/
	public String getStockSym() {
		return StockSym;
	}
	public void setAccID(String newAccID) {
		AccID = newAccID;
	}
	public void setAccType(char newAccType) {
		AccType = newAccType;
	}
	public void setPassword(String newPassword) {
		password = newPassword;
	}
	public void setPrice(String newPrice) {
		Price = newPrice;
	}
	public void setServiceType(String newServiceType) {
		ServiceType = newServiceType;
	}
	public void setSide(char newSide) {
		Side = newSide;
	}
	public void setStockSym(String newStockSym) {
		StockSym = newStockSym;
	}
	public Object[] updateBroadCast() {
		return null;
	}
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
    public String getAoId() {
        return aoId;
    }
    
    public void setAoId(String aoId) {
        this.aoId = aoId;
    }

}
