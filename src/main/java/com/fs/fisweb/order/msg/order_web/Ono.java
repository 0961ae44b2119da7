/*
 * Builds a comma-separated record from an instruction number, an account, a trader and a free-text
 * user note. getMsg writes a constant "N" flag followed by those four values behind the app ID
 * character and "Ono". The string constructor hands a raw message to OrderMessageBase instead.
 * equals is always false, and the remaining hooks return null or false.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

public class Ono extends OrderMessageBase {

	private char InstructionFlag = 'N';
	private String InstructionNo;
	private String Account;
	private String Trader;
	private String UserNote;

	public Ono() {
		setAppID(31);
		setMsgType("Ono");
		setMsgFlow(5);
	}

	public Ono(BaseScreen requester) {
		this();
		setRequester(requester);
	}

	public Ono(String msg) {
		super(msg);
	}

	public boolean equals(MessageBase tmpDiff) {
		return false;
	}

	public String getAccount() {
		return Account;
	}

	public char getInstructionFlag() {
		return InstructionFlag;
	}

	public String getInstructionNo() {
		return InstructionNo;
	}

	/**
	 * Example: instruction "7", account "A1", trader "T" and note "x" give "<app>OnoN,7,A1,T,x".
	 * No field is padded or escaped, so a null writes "null". A comma inside the note adds an
	 * extra separator.
	 */
	public byte[] getMsg() {

		StringBuffer msg = new StringBuffer();

		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		// A literal "N" is written here. The InstructionFlag field is not read when building the
		// message.
		msg.append("N");
		msg.append(",");
		msg.append(getInstructionNo());
		msg.append(",");
		msg.append(getAccount());
		msg.append(",");
		msg.append(getTrader());
		msg.append(",");
		msg.append(getUserNote());
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public String getTrader() {
		return Trader;
	}

	public String getUserNote() {
		return UserNote;
	}

	public void setAccount(String newAccount) {
		Account = newAccount;
	}

	public void setInstructionFlag(char instructionFlag) {
		this.InstructionFlag = instructionFlag;
	}

	public void setInstructionNo(String instructionNo) {
		this.InstructionNo = instructionNo;
	}

	public void setTrader(String newTrader) {
		Trader = newTrader;
	}

	public void setUserNote(String newUserNote) {
		UserNote = newUserNote;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {

		return false;
	}
}
