/*
 * Builds the outbound "Oqe" order message for application 31 with message flow 1. Setters and
 * public fields fill the order details, and getMsg serializes them in a fixed order and stamps a
 * reference number from a class-wide counter shared by every Oqe. getMsgData supplies a new Rqe,
 * and equals accepts only an Rqe and compares trader IDs, which links the two types.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class Oqe extends OrderMessageBase {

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
	private char accountType = ' ';

	private String showPrice;

	private long publish;
	private String refno = "";
	private String channelName = "";
	/**
	 * Public and static, so every Oqe instance shares one sequence; getMsg changes it only inside
	 * its lock on Oqe.class.
	 */
	public static int count = 0;

	public Oqe() {
		setAppID(31);
		setMsgType("Oqe");
		setMsgFlow(1);
	}

	public Oqe(BaseScreen screen) {
		this();
		this.setRequester(screen);
		setFisUrl(screen.getApplet().getClientIPAddress());
	}

	public Oqe(String msg) {
		super(msg);
	}

	/**
	 * A null or non-Rqe argument returns false before the cast; otherwise only trader IDs are
	 * compared. Example: an Oqe with trader "T1" matches any Rqe whose trader is "T1", whatever
	 * its other fields hold.
	 */
	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof Rqe)) {
			return false;
		}
		return Compare.equals(getTraderID(), ((Rqe) msg).getTraderID());
	}

	public String getAccID() {
		return AccID;
	}

	public char getBoard() {
		return board;
	}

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
		// showPrice is a separate field with width 13 after price; unlike setPrice, its setter
		// leaves commas in place.
		msg.append(KnFormat.toString(getShowPrice(), 13));
		msg.append(KnFormat.toString(getAccID(), 10));
		msg.append(KnFormat.toString(getTrusteeID(), 2));
		msg.append(getOrdType());
		msg.append(getBoard());
		msg.append(getServiceType());
		msg.append(getAccountType());

		msg.append(KnFormat.getLong(getPublish(), 8));

		// the reference number is a running count of built messages
		// every call takes a new number and overwrites any value given to setRefno, so building
		// the same message twice sends two different refnos; after 2147483647 the int count wraps
		// to negative.
		synchronized (Oqe.class) {
			// The increment and the read into refno sit in one block synchronized on the class, so
			// two instances building at the same time cannot take the same number.
			count++;
			this.refno = count + "";
		}

		// refno uses width 64 and channelName uses width 20; channelName defaults to an empty
		// string.
		msg.append(KnFormat.toString(getRefno(), 64));
		msg.append(KnFormat.toString(getChannelName(), 20));
		// The FIS URL is appended with no width as the final field, so its length varies with the
		// address.
		msg.append(getFisUrl());

		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		Rqe rqe = new Rqe();
		return rqe;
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
	 * Commas are stripped on set, so getMsg writes the stored price directly.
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

	public char getAccountType() {
		return accountType;
	}

	public void setAccountType(char accountType) {
		this.accountType = accountType;
	}

	public java.lang.String getShowPrice() {
		return showPrice;
	}

	public void setShowPrice(java.lang.String showPrice) {
		this.showPrice = showPrice;
	}

	public long getPublish() {
		return publish;
	}

	public void setPublish(long publish) {
		this.publish = publish;
	}

	public java.lang.String getRefno() {
		return refno;
	}

	public void setRefno(java.lang.String refno) {
		this.refno = refno;
	}

	public java.lang.String getChannelName() {
		return channelName;
	}

	public void setChannelName(java.lang.String channelName) {
		this.channelName = channelName;
	}
}
