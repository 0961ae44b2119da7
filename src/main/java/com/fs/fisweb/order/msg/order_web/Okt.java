/*
 * Builds a fixed-layout request for an existing order, identified by order number, trader and
 * account. The setters fill the fields, and getMsg joins them with no separators behind the app ID
 * character and "Okt". A third constructor passes a raw message string to OrderMessageBase. equals
 * is always false, and the other hooks return null or false.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;

public class Okt extends OrderMessageBase {

	private long orderNo;
	private String traderID;
	private String accID;
	private char accType;
	private String price;
	private long volume;
	private char appFlag;
	private String terminal;
	private String trusteeID;

	public Okt() {
		setAppID(31);
		setMsgType("Okt");
		setMsgFlow(5);
	}

	public Okt(BaseScreen requester) {
		this();
		setRequester(requester);
	}

	/**
	 * Skips this(), so the app ID and message type set in the no-argument constructor are not
	 * applied here. Only the OrderMessageBase constructor handles the string.
	 */
	public Okt(String msg) {
		super(msg);
	}

	public boolean equals(MessageBase tmpDiff) {
		return false;
	}

	public String getAccID() {
		return accID;
	}

	public char getAccType() {
		return accType;
	}

	public char getAppFlag() {
		return appFlag;
	}

	/**
	 * The wire order differs from the field declaration order. Trader (10), order number (8),
	 * account (10), app flag, volume (9), price (6), account type, terminal (6) and trustee (2)
	 * follow one after another, so each length given to KnFormat sets where the next field starts.
	 * Char fields are appended raw, so an unset one writes the character 0. The text becomes bytes
	 * in the default charset.
	 */
	public byte[] getMsg() {

		StringBuffer msg = new StringBuffer();

		msg.append((char) getAsciiAppID());

		msg.append(getMsgType());
		msg.append(KnFormat.toString(getTraderID(), 10));
		msg.append(KnFormat.getLong(getOrderNo(), 8));
		msg.append(KnFormat.toString(getAccID(), 10));
		msg.append(getAppFlag());
		msg.append(KnFormat.getLong(getVolume(), 9));
		msg.append(KnFormat.toString(getPrice(), 6));
		msg.append(getAccType());
		msg.append(KnFormat.toString(getTerminal(), 6));
		msg.append(KnFormat.toString(getTrusteeID(), 2));

		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public long getOrderNo() {
		return orderNo;
	}

	public String getPrice() {
		return price;
	}

	public String getTerminal() {
		return terminal;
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
		accID = newAccID;
	}

	public void setAccType(char newAccType) {
		accType = newAccType;
	}

	public void setAppFlag(char appFlag) {
		this.appFlag = appFlag;
	}

	public void setOrderNo(long orderNo) {
		this.orderNo = orderNo;
	}

	public void setPrice(String newPrice) {
		price = newPrice;
	}

	public void setTerminal(String newTerminal) {
		terminal = newTerminal;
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
}
