/*
 * Builds the AVf request for one page of results for an account ID with an optional security
 * symbol and a show-grade character, serialized as comma-separated bytes. The no-arg constructor
 * fixes app ID 31, type "AVf" and flow 1, empties the string fields and zeroes the counters; the
 * BaseScreen constructor adds the requester. Replies are paired by account ID through equals and
 * getMsgData.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class AVf extends OrderMessageBase {

	private String accID;
	private int page;
	private int itemPerPage;
	private String secSymbol;
	private char showGrade;

	public AVf() {
		super();
		accID = "";
		page = 0;
		itemPerPage = 0;
		secSymbol = "";
		this.setAppID(31);
		this.setMsgType("AVf");
		this.setMsgFlow(1);
	}

	public AVf(BaseScreen initator) {
		this();
		this.setRequester(initator);
	}

	/**
	 * Pairs with an RVf reply by account ID, and getMsgData also returns an RVf.
	 */
	public boolean equals(MessageBase msg) {
		if ((msg != null) && (msg instanceof RVf)) {
			RVf obj = (RVf) msg;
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
	 * Order is account ID (width 10), page, itemPerPage, symbol (blank or width 20), then
	 * showGrade; with page 1, 10 per page, an empty symbol and grade 'Y' the message ends
	 * ",1,10,,Y". The comma before showGrade is written even when the symbol is empty, so the
	 * field count stays fixed.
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
		if (Compare.equals(this.getSecSymbol(), "")) {
			msg.append("");
		} else {
			msg.append(KnFormat.toString(this.getSecSymbol(), 20));
		}
		msg.append(",");
		msg.append(this.getShowGrade());

		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		MessageBase objRet = null;
		// The RVf template takes only the account ID; page, size, symbol and grade stay unset on
		// it.
		RVf obj = new RVf();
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

	public char getShowGrade() {
		return showGrade;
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

	public void setShowGrade(char newShowGrade) {
		showGrade = newShowGrade;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
