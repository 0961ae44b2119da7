/*
 * Builds a request carrying an account, its account type and a trader ID, encoded as
 * comma-separated text bytes. getMsg writes the app ID character and type "ATb" ahead of those
 * three fields. getMsgData creates an RTb holding the same account, and equals accepts only an RTb
 * whose account matches through Compare.equals.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class ATb extends OrderMessageBase {

	private String accID;
	/**
	 * Unset, this is the zero char, which getMsg appends between the commas as it is.
	 */
	private char accType;
	private String traderID;

	/**
	 * 일반주문
	 */
	public ATb() {
		setAppID(31);
		setMsgType("ATb");
		setMsgFlow(1);
	}

	public ATb(BaseScreen requester) {
		this();
		setRequester(requester);
	}

	/**
	 * Leaves app ID, type and flow to the superclass instead of calling the setters used by the
	 * other constructors.
	 */
	public ATb(String msg) {
		super(msg);
	}

	public boolean equals(MessageBase msg) {
		if (msg != null && msg instanceof RTb) {
			return Compare.equals(getAccID(), ((RTb) msg).getAccID());
		} else {
			return false;
		}
	}

	public String getAccID() {
		return accID;
	}

	/**
	 * 계좌가 A(상하) , B(환) 구분
	 */
	public char getAccType() {
		return accType;
	}

	/**
	 * byte msg생성
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		// Only the account goes through KnFormat.toString, with width 10; the type character and
		// trader ID follow unchanged, and a null trader appears as "null".
		msg.append(KnFormat.toString(getAccID(), 10));
		msg.append(",");
		msg.append(getAccType());
		msg.append(",");
		msg.append(getTraderID());
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		RTb rtb = new RTb();
		rtb.setAccID(getAccID());
		return rtb;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	// 팀구분코드
	public String getTraderID() {
		return traderID;
	}

	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	public void setAccType(char newAccType) {
		accType = newAccType;
	}

	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectDataBase) {
		return false;
	}
}
