/*
 * Builds a paged request for one account and trader and encodes it as comma-separated text bytes.
 * getMsg writes the app ID character and type "AT7", then account, trader, page and items per
 * page. getMsgData creates an RT7 holding the same page, which equals later compares against.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;

public class AT7 extends OrderMessageBase {
	private String accID;
	/**
	 * Starts as "", so an unset trader gives an empty field rather than "null".
	 */
	private String traderID = "";
	private int curPage;
	private int itemPerPage;

	/**
	 * 상하환 잔고조회 구독
	 */
	public AT7() {
		setAppID(31);
		setMsgType("AT7");
		setMsgFlow(1);
	}

	public AT7(BaseScreen requester) {
		this();
		setRequester(requester);
	}

	public AT7(String msg) {
		super(msg);
	}

	/**
	 * Overload taking MessageBase; an RT7 matches when its getPage equals this request's curPage.
	 */
	public boolean equals(MessageBase msg) {
		if (msg != null && msg instanceof RT7) {
			return getCurPage() == ((RT7) msg).getPage();
		} else {
			return false;
		}
	}

	public String getAccID() {
		return accID;
	}

	public int getCurPage() {
		return curPage;
	}

	public int getItemPerPage() {
		return itemPerPage;
	}

	/**
	 * byte msg생성
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		// Only the account goes through KnFormat.toString, with width 10; trader and the two ints
		// are appended as they are.
		msg.append(KnFormat.toString(getAccID(), 10));
		msg.append(",");
		msg.append(getTraderID());
		msg.append(",");
		msg.append(getCurPage());
		msg.append(",");
		msg.append(getItemPerPage());
		// getBytes encodes with the platform default charset.
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		RT7 nxt = new RT7();
		nxt.setPage(getCurPage());
		return nxt;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	// 팀구분코드
	public String getTraderID() {
		return traderID;
	}

	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	public void setCurPage(int newCurPage) {
		curPage = newCurPage;
	}

	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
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
