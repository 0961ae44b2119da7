package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;

/**
 * Request of type "Ozt", sent with message flow 5. getMsgData returns null, so no reply template
 * is produced.
 */
public class Ozt extends OrderMessageBase {
	private String accID;
	private char accType;
	private String stockSym;
	private String price;
	private char side;
	private String traderID;
	private String crossServiceType;

	public Ozt() {
		super();
		setAppID(31); //Default
		setMsgType("Ozt");
		setMsgFlow(5);
	}
	
	public Ozt(BaseScreen screen) {
		this();
		setRequester(screen);
		setFisUrl(screen.getApplet().getClientIPAddress());
	}

	public Ozt(String msg) {
		super(msg);
	}

	/**
	 * Always false, so an Ozt is never treated as a duplicate of another message.
	 */
	public boolean equals(MessageBase msg) {//Checking Duplicate
		return false;
	}

	/**
	 * Returns the accID.
	 * @return String
	 */
	public String getAccID() {
		return accID;
	}

	/**
	 * Returns the accType.
	 * @return char
	 */
	public char getAccType() {
		return accType;
	}

	/**
	 * Returns the crossServiceType.
	 * @return String
	 */
	public String getCrossServiceType() {
		return crossServiceType;
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {
		// Layout: app ID char, type, trader ID (10), account (10), account type, symbol (20),
		// price (13), side, cross service type (20), then the client IP with no fixed width.
		// Unlike Ouv, the price is sent as given, commas included.
		StringBuffer msg = new StringBuffer();

		msg.append((char)this.getAsciiAppID());		
		msg.append(this.getMsgType());
		msg.append(KnFormat.toString(this.getTraderID(), 10));
		msg.append(KnFormat.toString(this.getAccID(), 10));
		msg.append(this.getAccType());
		msg.append(KnFormat.toString(this.getStockSym(), 20));
		msg.append(KnFormat.toString(this.getPrice(), 13));
		msg.append(this.getSide());
		msg.append(KnFormat.toString(this.getCrossServiceType(), 20));

		msg.append(this.getFisUrl());
		return msg.toString().getBytes();
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#getMsgData()
	 */
	public MessageBase getMsgData() {
		return null;
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#getObjectDatas()
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * Returns the price.
	 * @return String
	 */
	public String getPrice() {
		return price;
	}

	/**
	 * Returns the side.
	 * @return char
	 */
	public char getSide() {
		return side;
	}

	/**
	 * Returns the stockSym.
	 * @return String
	 */
	public String getStockSym() {
		return stockSym;
	}

	/**
	 * Returns the traderID.
	 * @return String
	 */
	public String getTraderID() {
		return traderID;
	}

	/**
	 * Sets the accID.
	 * @param newAccID The accID to set
	 */
	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	/**
	 * Sets the accType.
	 * @param newAccType The accType to set
	 */
	public void setAccType(char newAccType) {
		accType = newAccType;
	}

	/**
	 * Sets the crossServiceType.
	 * @param newCrossServiceType The crossServiceType to set
	 */
	public void setCrossServiceType(String newCrossServiceType) {
		crossServiceType = newCrossServiceType;
	}

	/**
	 * Sets the price.
	 * @param newPrice The price to set
	 */
	public void setPrice(String newPrice) {
		// A null price would fail the equals calls below, so it becomes empty first.
		if (newPrice == null) newPrice = "";
		// Zero written as "0" or "0.0" goes out as a blank price field. Other spellings such as
		// "0.00" pass through unchanged.
		if (newPrice.equals("0") || newPrice.equals("0.0")) newPrice = "";
		price = newPrice;
	}

	/**
	 * Sets the side.
	 * @param newSide The side to set
	 */
	public void setSide(char newSide) {
		side = newSide;
	}

	/**
	 * Sets the stockSym.
	 * @param newStockSym The stockSym to set
	 */
	public void setStockSym(String newStockSym) {
		stockSym = newStockSym;
	}

	/**
	 * Sets the traderID.
	 * @param newTraderID The traderID to set
	 */
	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#updateBroadCast()
	 */
	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#updateObjectData(com.fs.fisweb.base.ObjectDataBase)
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
