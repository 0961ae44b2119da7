/*
 * Builds the outgoing LSI message from login fields. getMsg writes the app ID character and the
 * type, then id, account number, entry, token and login type separated by commas, with no trailing
 * comma. msgCode is held but never written. equals always returns false and getMsgData returns
 * null, so no reply object is matched or prepared here.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

public class LSI extends OrderMessageBase {
	private String msgCode = "";
	private String id = "";
	private String entry = "";
	private String token = "";
	private String accountNo = "";
	private char loginType = ' ';

	public LSI() {
		super();
		setAppID(31);
		setMsgType("LSI");
		setMsgFlow(1);
	}

	public boolean equals(MessageBase iObject) {
		return false;
	}

	/**
	 * String fields default to empty, so unset ones give empty fields between the commas; an unset
	 * loginType is written as a space character.
	 */
	public byte[] getMsg() {
		StringBuffer l_msg = new StringBuffer();
		l_msg.append((char) getAsciiAppID());
		l_msg.append(getMsgType());
		l_msg.append(getId());
		l_msg.append(",");
		l_msg.append(getAccountNo());
		l_msg.append(",");
		l_msg.append(getEntry());
		l_msg.append(",");
		l_msg.append(getToken());
		l_msg.append(",");
		l_msg.append(getLoginType());
		return l_msg.toString().getBytes();
	}

	public String getmsgCode() {
		return msgCode;
	}

	public void setmsgCode(String msgCode) {
		this.msgCode = msgCode;
	}

	public String getEntry() {
		return entry;
	}

	public void setEntry(String entry) {
		this.entry = entry;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public char getLoginType() {
		return loginType;
	}

	public void setLoginType(char loginType) {
		this.loginType = loginType;
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase iObjectData) {
		return false;
	}
}
