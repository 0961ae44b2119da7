/*
 * Builds the AVc request for one page of results for an account ID, optionally narrowed by a
 * security symbol, serialized as comma-separated bytes. The no-arg constructor fixes app ID 31,
 * type "AVc" and flow 1 and starts the symbol as the empty string; the BaseScreen constructor adds
 * the requester. equals and getMsgData pair it with RVc replies by account ID.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class AVc extends OrderMessageBase {

	private String accID;
	private int page;
	private int itemPerPage;
	private String secSymbol;

	public AVc() {
		super();
		accID = "";
		page = 0;
		itemPerPage = 0;
		secSymbol = "";
		this.setAppID(31);
		this.setMsgType("AVc");
		this.setMsgFlow(1);
	}

	public AVc(BaseScreen initator) {
		this();
		this.setRequester(initator);
	}

	/**
	 * True only for an RVc whose account ID Compare.equals this one's; otherwise false.
	 */
	public boolean equals(MessageBase msg) {
		if ((msg != null) && (msg instanceof RVc)) {
			RVc obj = (RVc) msg;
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
	 * Account ID (width 10), page and itemPerPage come first; the comma before the symbol is
	 * always written, so with page 1, 20 per page and an empty symbol the message ends in ",1,20,"
	 * with an empty last field.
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
		// An empty symbol is sent as nothing; any other symbol goes through KnFormat.toString with
		// width 20.
		if (Compare.equals(this.getSecSymbol(), "")) {
			msg.append("");
		} else {
			msg.append(KnFormat.toString(this.getSecSymbol(), 20));
		}

		return msg.toString().getBytes();
	}

	/**
	 * The RVc template gets only the account ID, not the page, size or symbol.
	 */
	public MessageBase getMsgData() {
		MessageBase objRet = null;
		RVc obj = new RVc();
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

	public String getSecSymbol() {
		return secSymbol;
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

	public void setSecSymbol(String newSecSymbol) {
		secSymbol = newSecSymbol;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
