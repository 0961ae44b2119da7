/*
 * Builds a paged request with a trader ID, a flag and a commission value, encoded as
 * comma-separated text bytes. getMsg writes the app ID character and type "ATe", then page, items
 * per page, trader, flag and commission. getMsgData creates an RTe for the same page, and equals
 * accepts an RTe whose page matches.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

public class ATe extends OrderMessageBase {
	private int page;
	private int itemPerPage;
	private String traderID;
	private int flag;
	/**
	 * Starts at 0, so unless setCommission is called the last field sent is "0".
	 */
	private int Commission = 0;

	public ATe() {
		super();
		setAppID(31);
		setMsgType("ATe");
		setMsgFlow(1);
	}

	public ATe(BaseScreen requester) {
		this();
		setRequester(requester);
	}

	public ATe(String msg) {
		super(msg);
	}

	/**
	 * Overload taking MessageBase; only the page is compared, not trader, flag or commission.
	 */
	public boolean equals(MessageBase msg) {
		if (msg != null && msg instanceof RTe) {
			return getPage() == ((RTe) msg).getPage();
		} else {
			return false;
		}
	}

	public int getCommission() {
		return Commission;
	}

	public int getFlag() {
		return flag;
	}

	public int getItemPerPage() {
		return itemPerPage;
	}

	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		msg.append(getPage());
		msg.append(",");
		msg.append(getItemPerPage());
		msg.append(",");
		// A null traderID is appended as the text "null".
		msg.append(getTraderID());
		msg.append(",");
		msg.append(getFlag());
		msg.append(",");
		msg.append(getCommission());
		// getBytes encodes with the platform default charset.
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		RTe rte = new RTe();
		rte.setPage(getPage());
		return rte;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public int getPage() {
		return page;
	}

	public String getTraderID() {
		return traderID;
	}

	public void setCommission(int newCommission) {
		Commission = newCommission;
	}

	public void setFlag(int newFlag) {
		flag = newFlag;
	}

	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}

	public void setPage(int newPage) {
		page = newPage;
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
