/*
 * Serializes an account request as the app ID character, the AVm type, the account ID passed
 * through KnFormat.toString with 10, a comma and the trader ID. equals matches an RVm with the
 * same account ID, and getMsgData builds an RVm carrying that account ID, so the two agree.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class AVm extends OrderMessageBase {

	private String accID;

	private String TraderID;

	public AVm() {
		setAppID(31);
		setMsgType("AVm");
		setMsgFlow(1);
	}

	public boolean equals(MessageBase msg) {
		if (msg != null && msg instanceof RVm)
			return Compare.equals(getAccID(), ((RVm) msg).getAccID());
		return false;
	}

	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) this.getAsciiAppID());
		msg.append(this.getMsgType());
		msg.append(KnFormat.toString(this.getAccID(), 10));
		msg.append(",");
		msg.append(this.getTraderID());
		return msg.toString().getBytes();
	}

	public AVm(BaseScreen screen) {
		this();
		setRequester(screen);
	}

	/**
	 * Hands the raw text to the OrderMessageBase constructor and, unlike the other two
	 * constructors, does not set the app ID, type or flow here.
	 */
	public AVm(String msg) {
		super(msg);

	}

	public MessageBase getMsgData() {
		RVm rvm = new RVm();
		rvm.setAccID(this.getAccID());
		return rvm;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

	public void setTraderID(String traderID) {
		TraderID = traderID;
	}

	public String getTraderID() {
		return TraderID;
	}

	public void setAccID(String accID) {
		this.accID = accID;
	}

	public String getAccID() {
		return accID;
	}
}
