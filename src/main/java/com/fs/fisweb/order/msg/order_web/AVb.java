/*
 * Builds the AVb request, whose body is only an account ID, with app ID 31, type "AVb" and flow 1
 * fixed by the no-arg constructor. The BaseScreen constructor also records the requesting screen.
 * equals and getMsgData pair it with RVb replies by account ID.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class AVb extends OrderMessageBase {

	private String accID;

	public AVb() {
		super();
		accID = "";
		this.setAppID(31);
		this.setMsgType("AVb");
		this.setMsgFlow(1);
	}

	public AVb(BaseScreen initator) {
		this();
		this.setRequester(initator);
	}

	/**
	 * True only for an RVb whose account ID Compare.equals this one's; otherwise false.
	 */
	public boolean equals(MessageBase msg) {
		if ((msg != null) && (msg instanceof RVb)) {
			RVb obj = (RVb) msg;
			return Compare.equals(this.getAccID(), obj.getAccID());
		}
		return false;
	}

	public String getAccID() {
		return accID;
	}

	/**
	 * After the header and optional interval prefix the body is just the account ID through
	 * KnFormat.toString width 10, with no trailing comma.
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		// interval requests carry the interval time before the body
		if (getRequestType() == 'F') {
			msg.append(getIntervalTime());
			msg.append(",");
		}
		msg.append(KnFormat.toString(this.getAccID(), 10));

		return msg.toString().getBytes();
	}

	/**
	 * The RVb template carries the account ID as its only field.
	 */
	public MessageBase getMsgData() {
		MessageBase objRet = null;
		RVb obj = new RVb();
		obj.setAccID(this.getAccID());
		objRet = obj;
		return objRet;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
