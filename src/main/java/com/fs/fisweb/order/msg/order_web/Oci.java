/*
 * Builds the outgoing "Oci" request from six fields that a screen sets. getMsg writes them as
 * comma-separated fields, each formatted by KnFormat to a set width, after a leading app-ID
 * character and the message type. equals returns false for every message, so nothing is ever
 * matched to this request. getMsgData and getObjectDatas return null. The string constructor
 * passes the text only to OrderMessageBase and leaves this class's own fields unset.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;

public class Oci extends OrderMessageBase {
	/**
	 * The fields are filled only through setters and are read only by getMsg.
	 */
	private String InstructionNo;
	private String Account;
	private char Side;
	private String Stock;
	private String trustee;
	private String EnterID;

	public Oci() {
		setAppID(31);
		setMsgType("Oci");
		// Flow 5 is the same flow that Occ and Oce use.
		setMsgFlow(5);
	}

	public Oci(BaseScreen screen) {
		this();
		setRequester(screen);
	}

	public Oci(String msg) {
		// None of this class's fields are read from msg here.
		super(msg);

	}

	@Override
	public boolean equals(MessageBase msg) {

		// Returns false even when msg is this same object.
		return false;
	}

	public java.lang.String getAccount() {
		return Account;
	}

	public java.lang.String getEnterID() {
		return EnterID;
	}

	public java.lang.String getInstructionNo() {
		return InstructionNo;
	}

	/**
	 * @return the comma-separated fixed-width request
	 */
	@Override
	public byte[] getMsg() {
		// The layout is app ID char, type, then instruction number (12), account (10), side (1),
		// stock (20), trustee (2) and enter ID (4), with commas between them and none after the
		// last.
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		msg.append(KnFormat.toString(getInstructionNo(), 12));
		msg.append(",");
		msg.append(KnFormat.toString(getAccount(), 10));
		msg.append(",");
		// The side char is turned into a String so it can go through KnFormat at width 1.
		msg.append(KnFormat.toString(getSide() + "", 1));
		msg.append(",");
		msg.append(KnFormat.toString(getStock(), 20));
		msg.append(",");
		msg.append(KnFormat.toString(getTrustee(), 2));
		msg.append(",");
		msg.append(KnFormat.toString(getEnterID(), 4));
		
		// getBytes uses the platform default charset.
		return msg.toString().getBytes();
	}

	@Override
	public MessageBase getMsgData() {
		return null;
	}

	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public char getSide() {
		return Side;
	}

	public java.lang.String getStock() {
		return Stock;
	}

	public java.lang.String getTrustee() {
		return trustee;
	}

	public void setAccount(java.lang.String newAccount) {
		Account = newAccount;
	}

	public void setEnterID(java.lang.String newEnterID) {
		EnterID = newEnterID;
	}

	public void setInstructionNo(java.lang.String newInstructionNo) {
		InstructionNo = newInstructionNo;
	}

	public void setSide(char newSide) {
		Side = newSide;
	}

	public void setStock(java.lang.String newStock) {
		Stock = newStock;
	}

	public void setTrustee(java.lang.String newTrustee) {
		trustee = newTrustee;
	}

	@Override
	public Object[] updateBroadCast() {
		return null;
	}

	@Override
	public boolean updateObjectData(ObjectDataBase object) {
		return false;
	}
}
