/*
 * Builds a paged request keyed by a market flag and encodes it as comma-separated text bytes.
 * getMsg writes the app ID character and type "ATd", then market flag, page, items per page,
 * trader, the ao_ID value and level. getMsgData creates an RTd for the same page, and equals
 * accepts an RTd whose page matches. No constructor here takes a message String.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

public class ATd extends OrderMessageBase {
	private char mktFlag;
	private int page;
	private int itemPerPage;
	private int level;
	private String traderID;
	private String ao_ID;

	/**
	 * 현재가 조회
	 */
	public ATd() {
		setAppID(31);
		setMsgType("ATd");
		setMsgFlow(1);
	}

	public ATd(BaseScreen requester) {
		this();
		setRequester(requester);
	}

	/**
	 * Overload taking MessageBase; market flag, trader and level take no part, only the page.
	 */
	public boolean equals(MessageBase msg) {
		if (msg != null && msg instanceof RTd) {
			return getPage() == ((RTd) msg).getPage();
		} else {
			return false;
		}
	}

	public String getAo_ID() {
		return ao_ID;
	}

	public int getItemPerPage() {
		return itemPerPage;
	}

	public int getLevel() {
		return level;
	}

	public char getMktFlag() {
		return mktFlag;
	}

	/**
	 * byte msg생성
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		// No field is padded or formatted: chars and ints are appended directly, and a null
		// traderID or ao_ID becomes "null". For example, flag 'A', page 1, 10 items, trader "T1",
		// ao_ID "X" and level 5 give "A,1,10,T1,X,5" after the type.
		msg.append(getMktFlag());
		msg.append(",");
		msg.append(getPage());
		msg.append(",");
		msg.append(getItemPerPage());
		msg.append(",");
		msg.append(getTraderID());
		msg.append(",");
		msg.append(getAo_ID());
		msg.append(",");
		msg.append(getLevel());
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		RTd rtd = new RTd();
		rtd.setPage(getPage());
		return rtd;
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

	public void setAo_ID(String newAo_ID) {
		ao_ID = newAo_ID;
	}

	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}

	public void setLevel(int newLevel) {
		level = newLevel;
	}

	public void setMktFlag(char newMktFlag) {
		mktFlag = newMktFlag;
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
