/*
 * Builds the AV7 request, which asks for one page of results for an account ID with a page number,
 * a page size and a sort flag, and serializes it as a comma-separated byte message. The no-arg
 * constructor fixes app ID 31, type "AV7" and flow 1, and the BaseScreen constructor also records
 * the requesting screen. equals and getMsgData tie this request to RV7 replies through the account
 * ID.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class AV7 extends OrderMessageBase {

	private String accID;
	private int page;
	private int itemPerPage;
	private int flagSortby;

	public AV7() {
		super();
		accID = "";
		page = 0;
		itemPerPage = 0;
		flagSortby = 0;
		this.setAppID(31);
		this.setMsgType("AV7");
		this.setMsgFlow(1);
	}

	public AV7(BaseScreen initator) {
		this();
		this.setRequester(initator);
	}

	/**
	 * Matches only an RV7 whose account ID Compare.equals this request's; null or any other
	 * message type gives false.
	 */
	public boolean equals(MessageBase msg) {
		if ((msg != null) && (msg instanceof RV7)) {
			RV7 obj = (RV7) msg;
			return Compare.equals(this.getAccID(), obj.getAccID());
		}
		return false;
	}

	public String getAccID() {
		return accID;
	}

	public int getFlagSortby() {
		return flagSortby;
	}

	public int getItemPerPage() {
		return itemPerPage;
	}

	/**
	 * Body order is account ID (KnFormat.toString width 10), page, itemPerPage, flagSortby; page
	 * 2, 20 per page and flag 1 end the message with ",2,20,1". getBytes uses the platform default
	 * charset.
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
		msg.append(",");
		msg.append(this.getFlagSortby());
		return msg.toString().getBytes();
	}

	/**
	 * The RV7 template carries only the account ID; page, size and sort flag are not copied into
	 * it.
	 */
	public MessageBase getMsgData() {
		MessageBase objRet = null;
		RV7 obj = new RV7();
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

	public void setFlagSortby(int newFlagSortby) {
		flagSortby = newFlagSortby;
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
