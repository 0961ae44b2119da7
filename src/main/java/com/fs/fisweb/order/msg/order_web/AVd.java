/*
 * Builds the fieldless AVd request and its cancel counterpart, each as app-ID char, a three-letter
 * type and a trailing "0". The no-arg constructor fixes app ID 31, type "AVd" and flow 1, and the
 * BaseScreen constructor adds the requester. equals never matches, and getMsgData hands back an
 * empty RVd.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

public class AVd extends OrderMessageBase {

	public AVd() {
		super();
		this.setAppID(31);
		this.setMsgType("AVd");
		this.setMsgFlow(1);
	}

	public AVd(BaseScreen initator) {
		this();
		this.setRequester(initator);
	}

	@Override
	public boolean equals(MessageBase msg) {
		return false;
	}

	/**
	 * With type "AVd" the cancel message carries "CVd" then "0"; substring(1) assumes the type has
	 * at least one character.
	 */
	public byte[] getCancelMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) this.getAsciiAppID());
		// cancel type: the message type with its first letter replaced by 'C'
		msg.append("C" + this.getMsgType().substring(1));
		msg.append("0");
		return msg.toString().getBytes();
	}

	@Override
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) this.getAsciiAppID());
		msg.append(this.getMsgType());
		msg.append("0");
		return msg.toString().getBytes();
	}

	@Override
	public MessageBase getMsgData() {
		MessageBase objRet = null;
		RVd obj = new RVd();
		objRet = obj;
		return objRet;
	}

	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	@Override
	public Object[] updateBroadCast() {
		return null;
	}

	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
