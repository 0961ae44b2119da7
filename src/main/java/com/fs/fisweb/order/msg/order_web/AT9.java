/*
 * Builds a request for one account and trader and encodes it as comma-separated text bytes. getMsg
 * writes the app ID character and type "AT9", then an optional interval field, then account and
 * trader. Both of those go through KnFormat.toString with width 10. getMsgData returns no reply
 * object, and equals never matches.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;

public class AT9 extends OrderMessageBase {
	/**
	 * Starts as "" rather than null.
	 */
	private String accID = "";
	private String traderID;

	/**
	 * 주문가능조회 구독
	 */
	public AT9() {
		super();
		setAppID(31);
		setMsgType("AT9");
		setMsgFlow(1);
	}

	public AT9(BaseScreen requester) {
		// Like the no-argument constructor, this one sets the app ID, type and flow itself.
		super(requester);
		setRequester(requester);
		setAppID(31);
		setMsgType("AT9");
		setMsgFlow(1);
	}

	public AT9(String msg) {
		super(msg);
	}

	public boolean equals(MessageBase msg) {
		return false;
	}

	public String getAccID() {
		return accID;
	}

	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		// Only when the inherited request type is 'F' are the interval time and a comma placed
		// ahead of the account.
		if (getRequestType() == 'F') {
			msg.append(getIntervalTime());
			msg.append(",");
		}
		msg.append(KnFormat.toString(getAccID(), 10));
		msg.append(",");
		msg.append(KnFormat.toString(getTraderID(), 10));
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public String getTraderID() {
		return traderID;
	}

	public void setAccID(String newAccID) {
		accID = newAccID;
		// Trims surrounding whitespace; a null argument stays null.
		if (accID != null) {
			accID = accID.trim();
		}
	}

	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
