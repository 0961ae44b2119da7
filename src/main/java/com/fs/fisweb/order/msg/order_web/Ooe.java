/*
 * Builds the outbound "Ooe" order message for application 31 with message flow 5. Callers fill the
 * public fields or the setters, then getMsg joins them in one fixed sequence and returns the
 * result as bytes; the String constructor hands received text to the base class instead.
 * getMsgData, getObjectDatas and updateBroadCast return null, and equals never matches.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;

public class Ooe extends OrderMessageBase {

	public String TraderID;
	public long OrderNo;
	public String SecSymbol;
	public char Side;
	public long volume;
	public String price;
	public String AccID;
	public String trusteeID;
	public char ordType;
	public char board;
	public char serviceType;

	public long publishVolume;

	public Ooe() {
		setAppID(31);
		setMsgType("Ooe");
		setMsgFlow(5);
	}

	/**
	 * Chains to the no-argument constructor first so the app ID, type and flow are set, then
	 * records the screen as requester and stores the applet's client IP address as the FIS URL
	 * that getMsg appends.
	 */
	public Ooe(BaseScreen screen) {
		this();
		this.setRequester(screen);
		setFisUrl(screen.getApplet().getClientIPAddress());
	}

	public Ooe(String msg) {
		super(msg);
	}

	/**
	 * Always false for any argument, including null.
	 */
	public boolean equals(MessageBase msg) {
		return false;
	}

	public String getAccID() {
		return AccID;
	}

	public char getBoard() {
		return board;
	}

	/**
	 * The append order is the message layout: each field's position depends on every earlier field
	 * and width, so moving a line or changing a width argument shifts everything after it.
	 * getAsciiAppID is cast to char so it is written as one character rather than as digits, and
	 * getBytes uses the platform default charset.
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		msg.append(KnFormat.toString(getTraderID(), 10));
		msg.append(KnFormat.getLong(getOrderNo(), 8));
		msg.append(KnFormat.toString(getSecSymbol(), 20));
		msg.append(getSide());
		msg.append(KnFormat.getLong(getVolume(), 8));
		msg.append(KnFormat.toString(getPrice(), 13));
		msg.append(KnFormat.toString(getAccID(), 10));
		msg.append(KnFormat.toString(getTrusteeID(), 2));
		msg.append(getOrdType());
		msg.append(getBoard());
		msg.append(getServiceType());
		msg.append(KnFormat.toString(getFisUrl(), 15));
		msg.append(KnFormat.getLong(getPublishVolume(), 8));

		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public long getOrderNo() {
		return OrderNo;
	}

	public char getOrdType() {
		return ordType;
	}

	public String getPrice() {
		return price;
	}

	public String getSecSymbol() {
		return SecSymbol;
	}

	public char getServiceType() {
		return serviceType;
	}

	public char getSide() {
		return Side;
	}

	public String getTraderID() {
		return TraderID;
	}

	public String getTrusteeID() {
		return trusteeID;
	}

	public long getVolume() {
		return volume;
	}

	public void setAccID(String newAccID) {
		AccID = newAccID;
	}

	public void setBoard(char newBoard) {
		board = newBoard;
	}

	public void setOrderNo(long newOrderNo) {
		OrderNo = newOrderNo;
	}

	public void setOrdType(char newOrdType) {
		ordType = newOrdType;
	}

	/**
	 * Commas are stripped when the price is set, so getMsg writes the price as stored; assigning
	 * the public price field directly skips this step.
	 */
	public void setPrice(String newPrice) {
		price = KnFormat.cutComma(newPrice);
	}

	public void setSecSymbol(String newSecSymbol) {
		SecSymbol = newSecSymbol;
	}

	public void setServiceType(char newServiceType) {
		serviceType = newServiceType;
	}

	public void setSide(char newSide) {
		Side = newSide;
	}

	public void setTraderID(String newTraderID) {
		TraderID = newTraderID;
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

	public long getPublishVolume() {
		return publishVolume;
	}

	public void setPublishVolume(long publishVolume) {
		this.publishVolume = publishVolume;
	}
}
