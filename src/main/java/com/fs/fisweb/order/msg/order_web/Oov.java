/*
 * Builds the outbound "Oov" message for application 31 with message flow 1. It writes a screen
 * index ahead of the trader and order fields, and getMsgData copies that same index into the Rov
 * it returns, so the two carry the same value. Setters fill private fields, with defaults for the
 * check flag, trustee and account type, and getMsg writes them in a fixed order.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.StringUtils;

public class Oov extends OrderMessageBase {

	private long orderNo;
	private String traderID;
	private String price;
	private long volume;
	private long publish;
	private char board;
	private char serviceType;
	private String password;
	private String AccID;
	/**
	 * Defaults to '1'; getMsg appends it as a raw char, with no width helper.
	 */
	private char Check_Vol_PR = '1';
	/**
	 * Defaults to 0 and is written with width 2 directly after the message type.
	 */
	private int screenIndex = 0;
	private String trusteeID = "";
	private char accountType = ' ';
	private String stockSym;
	private char side;

	public Oov() {
		setAppID(31);
		setMsgType("Oov");
		setMsgFlow(1);
	}

	public Oov(BaseScreen screen) {
		this();
		this.setRequester(screen);
		setFisUrl(screen.getApplet().getClientIPAddress());
	}

	public Oov(String msg) {
		super(msg);
	}

	/**
	 * Always returns false for any argument.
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

	public char getCheck_Vol_PR() {
		return Check_Vol_PR;
	}

	/**
	 * Volume is formatted by getLong and then has commas removed; price is written as stored, with
	 * no comma stripping either here or in setPrice.
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		msg.append(KnFormat.getLong(getScreenIndex(), 2));
		msg.append(KnFormat.toString(getTraderID(), 10));
		msg.append(KnFormat.getLong(getOrderNo(), 8));
		msg.append(KnFormat.toString(getPrice(), 13));
		msg.append(StringUtils.removeChar(KnFormat.getLong(getVolume(), 8), ','));
		msg.append(KnFormat.getLong(getPublish(), 8));
		msg.append(getBoard());
		msg.append(getServiceType());
		msg.append(getCheck_Vol_PR());
		msg.append(getAccountType());
		msg.append(KnFormat.toString(getTrusteeID(), 2));
		msg.append(getSide());
		msg.append(KnFormat.toString(getStockSym(), 20));
		// The FIS URL is appended without a width, so its length varies with the address; it is
		// the last field, so nothing after it shifts.
		msg.append(getFisUrl());
		return msg.toString().getBytes();
	}

	/**
	 * Example: an Oov with screen index 3 writes 3 in its header and returns a Rov whose screen
	 * index is also 3.
	 */
	public MessageBase getMsgData() {
		Rov rov = new Rov();
		rov.setScreenIndex(getScreenIndex());
		return rov;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public long getOrderNo() {
		return orderNo;
	}

	public String getPassword() {
		return password;
	}

	public String getPrice() {
		return price;
	}

	public long getPublish() {
		return publish;
	}

	public int getScreenIndex() {
		return screenIndex;
	}

	public char getServiceType() {
		return serviceType;
	}

	public String getTraderID() {
		return traderID;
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

	public void setCheck_Vol_PR(char newCheck_Vol_PR) {
		Check_Vol_PR = newCheck_Vol_PR;
	}

	public void setOrderNo(long newOrderNo) {
		orderNo = newOrderNo;
	}

	public void setPassword(String newPassword) {
		password = newPassword;
	}

	public void setPrice(String newPrice) {
		price = newPrice;
	}

	public void setPublish(long newPublish) {
		publish = newPublish;
	}

	public void setScreenIndex(int newScreenIndex) {
		screenIndex = newScreenIndex;
	}

	public void setServiceType(char newServiceType) {
		serviceType = newServiceType;
	}

	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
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

	public void setTrusteeID(String trusteeID) {
		this.trusteeID = trusteeID;
	}

	public String getTrusteeID() {
		return trusteeID;
	}

	public void setAccountType(char accountType) {
		this.accountType = accountType;
	}

	public char getAccountType() {
		return accountType;
	}

	public java.lang.String getStockSym() {
		return stockSym;
	}

	public void setStockSym(java.lang.String stockSym) {
		this.stockSym = stockSym;
	}

	public char getSide() {
		return side;
	}

	public void setSide(char side) {
		this.side = side;
	}

}
