/*
 * Builds a comma-separated record from an instruction number, an order number, an account and a
 * trader. Two place fields default to 'S', while the transaction flag and service type default to
 * a space. getMsg writes every value in a fixed order behind the app ID character and "Omv". Only
 * the account ID goes through KnFormat. The other values are appended as they are.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;

public class Omv extends OrderMessageBase {
	private char transactionFlag = ' ';
	private String instructionNo;
	private long orderNo;
	private String accountID;
	private String traderID;
	private char serviceType = ' ';
	private char InstructionPlace = 'S';
	private char TradiingPlace = 'S';

	public Omv() {
		setAppID(31);
		setMsgType("Omv");
		setMsgFlow(5);
	}

	public Omv(BaseScreen requester) {
		this();
		setRequester(requester);
	}

	/**
	 * Passes the raw string only to OrderMessageBase; the app ID and type from the no-argument
	 * constructor are not applied.
	 */
	public Omv(String msg) {
		super(msg);
	}

	public boolean equals(MessageBase tmpDiff) {
		return false;
	}

	public String getAccountID() {
		return accountID;
	}

	public String getInstructionNo() {
		return instructionNo;
	}

	public char getInstructionPlace() {
		return InstructionPlace;
	}

	/**
	 * Eight values separated by commas, with no trailing comma. With the defaults, instruction
	 * "12", order 345, account A and trader T, this gives "S,S, ,12,345,<A at length 10>,T, ". The
	 * instruction number and trader are appended unformatted, so null writes "null". The order
	 * number is written as plain decimal text.
	 */
	public byte[] getMsg() {

		StringBuffer msg = new StringBuffer();

		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		msg.append(getInstructionPlace());
		msg.append(",");
		msg.append(getTradiingPlace());
		msg.append(",");
		msg.append(getTransactionFlag());
		msg.append(",");
		msg.append(getInstructionNo());
		msg.append(",");
		msg.append(getOrderNo());
		msg.append(",");
		msg.append(KnFormat.toString(getAccountID(), 10));
		msg.append(",");
		msg.append(getTraderID());
		msg.append(",");
		msg.append(getServiceType());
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

	public char getServiceType() {
		return serviceType;
	}

	public String getTraderID() {
		return traderID;
	}

	public char getTradiingPlace() {

		return TradiingPlace;
	}

	public char getTransactionFlag() {
		return transactionFlag;
	}

	public void setAccountID(String newAccountID) {
		accountID = newAccountID;
	}

	public void setInstructionNo(String newInstructionNo) {
		instructionNo = newInstructionNo;
	}

	public void setInstructionPlace(char instructionPlace) {
		this.InstructionPlace = instructionPlace;
	}

	public void setOrderNo(long orderNo) {
		this.orderNo = orderNo;
	}

	public void setServiceType(char serviceType) {
		this.serviceType = serviceType;
	}

	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
	}

	public void setTradiingPlace(char newTradiingPlace) {
		TradiingPlace = newTradiingPlace;
	}

	public void setTransactionFlag(char newTransactionFlag) {
		transactionFlag = newTransactionFlag;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {

		return false;
	}
}
