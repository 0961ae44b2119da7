/*
 * Builds the outbound "Oot" message for application 31 with message flow 1, carrying order number,
 * price, volume, account, password, side and flag fields. Setters fill private fields (trusteeID
 * is also public), getMsg serializes them in one fixed sequence, and getMsgData supplies a fresh
 * Rot. Several flag fields start with defaults, so an Oot sent without calling their setters still
 * carries those values.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.StringUtils;

public class Oot extends OrderMessageBase {

	private long orderNo;
	private String traderID;
	private String price;
	private long volume;
	private long publish;
	private char board;
	private char serviceType;
	private String password;
	private String AccID;
	public String trusteeID = "";
	/**
	 * Defaults to '1' and is written as a single character by getMsg.
	 */
	private char Check_Vol_Price = '1';
	private char accountType = ' ';
	private String stockSym;
	private char side;
	/**
	 * newCondition defaults to a space and changeFlag to '0'; both are appended as raw chars at
	 * the very end of the message.
	 */
	private char newCondition = ' ';
	private char changeFlag = '0';

	public Oot() {
		setAppID(31);
		setMsgType("Oot");
		setMsgFlow(1);
	}

	public Oot(BaseScreen screen) {
		this();
		this.setRequester(screen);
		setFisUrl(screen.getApplet().getClientIPAddress());
	}

	public Oot(String msg) {
		super(msg);
	}

	/**
	 * Always returns false, for any argument including null.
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

	public char getCheck_Vol_Price() {
		return Check_Vol_Price;
	}

	/**
	 * Unlike Ooe and Oqe, price commas are cut here at build time rather than in setPrice, so
	 * whatever setPrice stores is cleaned on each send. The volume text from getLong also has
	 * commas removed, so any grouping separator it contains does not reach the message.
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		msg.append(KnFormat.toString(getTraderID(), 10));
		msg.append(KnFormat.getLong(getOrderNo(), 8));
		msg.append(KnFormat.toString(KnFormat.cutComma(getPrice()), 13));
		msg.append(StringUtils.removeChar(KnFormat.getLong(getVolume(), 8), ','));
		msg.append(KnFormat.getLong(getPublish(), 8));
		msg.append(getBoard());
		msg.append(getServiceType());
		msg.append(KnFormat.toString(getPassword(), 10));
		msg.append(KnFormat.toString(getAccID(), 10));
		msg.append(KnFormat.toString(getTrusteeID(), 2));
		// The char is turned into a String by concatenation so the same toString width helper can
		// be applied with width 1.
		msg.append(KnFormat.toString(getCheck_Vol_Price() + "", 1));
		msg.append(getAccountType());
		msg.append(getSide());
		msg.append(KnFormat.toString(getStockSym(), 20));
		// The FIS URL gets width 15 here and is followed by the two trailing flag chars.
		msg.append(KnFormat.toString(getFisUrl(), 15));
		msg.append(getNewCondition());
		msg.append(getChangeFlag());
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		// Returns a new, empty Rot on each call; no field of this message is copied into it.
		Rot rot = new Rot();
		return rot;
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

	public char getServiceType() {
		return serviceType;
	}

	public String getTraderID() {
		return traderID;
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

	public void setCheck_Vol_Price(char newCheck_Vol_Price) {
		Check_Vol_Price = newCheck_Vol_Price;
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

	public void setServiceType(char newServiceType) {
		serviceType = newServiceType;
	}

	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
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

	public char getNewCondition() {
		return newCondition;
	}

	public void setNewCondition(char newCondition) {
		this.newCondition = newCondition;
	}

	public char getChangeFlag() {
		return changeFlag;
	}

	public void setChangeFlag(char changeFlag) {
		this.changeFlag = changeFlag;
	}

}
