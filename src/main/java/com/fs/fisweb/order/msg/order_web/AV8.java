/*
 * Builds the AV8 request for one page of results for an account ID, serialized as comma-separated
 * bytes with no sort flag. The no-arg constructor fixes app ID 31, type "AV8" and flow 1, and the
 * BaseScreen constructor adds the requesting screen. equals and getMsgData pair the request with
 * RV8 replies by account ID.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class AV8 extends OrderMessageBase {

	private String accID;
	private int page;
	private int itemPerPage;

	public AV8() {
		super();
		accID = "";
		page = 0;
		itemPerPage = 0;
		this.setAppID(31);
		this.setMsgType("AV8");
		this.setMsgFlow(1);
	}

	public AV8(BaseScreen initator) {
		this();
		this.setRequester(initator);
	}

	/**
	 * True only for an RV8 whose account ID Compare.equals this one's; null or any other type
	 * gives false.
	 */
	public boolean equals(MessageBase msg) {
		if ((msg != null) && (msg instanceof RV8)) {
			RV8 obj = (RV8) msg;
			return Compare.equals(this.getAccID(), obj.getAccID());
		}
		return false;
	}

	public String getAccID() {
		return accID;
	}

	public int getItemPerPage() {
		return itemPerPage;
	}

	/**
	 * Account ID (KnFormat.toString width 10), page and itemPerPage follow the header; page 3 with
	 * 50 per page ends the message with ",3,50".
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
		msg.append(",");
		msg.append(this.getPage());
		msg.append(",");
		msg.append(this.getItemPerPage());
		return msg.toString().getBytes();
	}

	/**
	 * The RV8 template gets only the account ID.
	 */
	public MessageBase getMsgData() {
		MessageBase objRet = null;
		RV8 obj = new RV8();
		obj.setAccID(this.getAccID());
		objRet = obj;
		return objRet;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public int getPage() {
		return page;
	}

	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}

	public void setPage(int newPage) {
		page = newPage;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
