/*
 * Builds a paged request for one account, account type and trader, and encodes it as
 * comma-separated text bytes. getMsg writes the app ID character and type "ATc", then account,
 * account type, trader, page and items per page. getMsgData creates an RTc holding the same
 * account. equals matches an RTc by account alone, so the page plays no part in pairing a reply.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class ATc extends OrderMessageBase {

	private String accID;
	private char accType;
	private String traderID;
	private int curPage;
	private int itemPerPage;

	/**
	 * 조건부주문조회 구독
	 */
	public ATc() {
		setAppID(31);
		setMsgType("ATc");
		setMsgFlow(1);
	}

	public ATc(BaseScreen requester) {
		this();
		setRequester(requester);
	}

	/**
	 * Leaves app ID, type and flow to the superclass instead of calling the setters used by the
	 * other constructors.
	 */
	public ATc(String msg) {
		super(msg);
	}

	/**
	 * Overload taking MessageBase; accounts are compared through Compare.equals.
	 */
	public boolean equals(MessageBase msg) {
		if (msg != null && msg instanceof RTc) {
			return Compare.equals(getAccID(), ((RTc) msg).getAccID());
		} else {
			return false;
		}
	}

	public String getAccID() {
		return accID;
	}

	/**
	 * 계좌가 A(상하) , B(환) 구분
	 */
	public char getAccType() {
		return accType;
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
		// Only the account goes through KnFormat.toString, with width 10. The rest are appended as
		// they are, with ints as decimal text: page 2 with 20 items ends the message in ",2,20".
		msg.append(KnFormat.toString(getAccID(), 10));
		msg.append(",");
		msg.append(getAccType());
		msg.append(",");
		msg.append(getTraderID());
		msg.append(",");
		msg.append(getCurPage());
		msg.append(",");
		msg.append(getItemPerPage());
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		RTc rtc = new RTc();
		rtc.setAccID(getAccID());
		return rtc;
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

	public void setAccType(char newAccType) {
		accType = newAccType;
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
