/*
 * Builds the AV9 request carrying a viewer ID and an account ID, with app ID 31, type "AV9" and
 * flow 1 fixed in its only constructor. It never matches a reply and supplies no reply template.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;

public class AV9 extends OrderMessageBase {

	private String viewerID;

	private String accID;

	public AV9() {
		super();
		viewerID = "";
		accID = "";

		this.setAppID(31);
		this.setMsgType("AV9");
		this.setMsgFlow(1);
	}

	/**
	 * Always false, so equals never pairs this request with a reply.
	 */
	public boolean equals(MessageBase msg) {
		return false;
	}

	public String getAccID() {
		return accID;
	}

	/**
	 * Viewer ID and account ID each go through KnFormat.toString with width 10, separated by one
	 * comma with none after the account ID.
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
		msg.append(KnFormat.toString(this.getViewerID(), 10));
		msg.append(",");
		msg.append(KnFormat.toString(this.getAccID(), 10));

		return msg.toString().getBytes();
	}

	/**
	 * Always returns null; no reply object is prepared.
	 */
	public MessageBase getMsgData() {
		MessageBase objRet = null;

		return objRet;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public String getViewerID() {
		return viewerID;
	}

	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	public void setViewerID(String newViewerID) {
		viewerID = newViewerID;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
