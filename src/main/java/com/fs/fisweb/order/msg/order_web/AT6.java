/*
 * Builds a paged subscription request from paging, trader, sort and filter fields and encodes it
 * as one comma-separated line of bytes ending in a newline. getMsg writes the app ID character,
 * the type "AT6" and the fields in a fixed order. It then narrows each character to a byte.
 * getMsgData creates an RT6 holding the same page, and equals accepts only an RT6 whose page
 * matches, so a request and its reply pair by page.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

public class AT6 extends OrderMessageBase {
	private int curPage;
	private int itemPerPage;
	private String AONo;
	private char expandFlag;
	private String traderID;
	private int Sort;
	private String Filter;

	/**
	 * 조건부 주문 구독
	 */
	public AT6() {
		setAppID(31);
		setMsgType("AT6");
		setMsgFlow(1);
	}

	public AT6(BaseScreen requester) {
		this();
		setRequester(requester);
	}

	/**
	 * Leaves app ID, type and flow to the superclass instead of calling the setters that the other
	 * constructors use.
	 */
	public AT6(String msg) {
		super(msg);
	}

	/**
	 * Overloads rather than overrides Object.equals, because the parameter is MessageBase; only
	 * curPage is compared.
	 */
	public boolean equals(MessageBase msg) {
		if (msg != null && msg instanceof RT6) {
			return getCurPage() == ((RT6) msg).getCurPage();
		} else {
			return false;
		}
	}

	public String getAONo() {
		return AONo;
	}

	public int getCurPage() {
		return curPage;
	}

	public char getExpandFlag() {
		return expandFlag;
	}

	public String getFilter() {
		return Filter;
	}

	public int getItemPerPage() {
		return itemPerPage;
	}

	/**
	 * Overwritten on every getMsg call, so it only ever holds the most recently encoded message.
	 */
	private byte[] msgByte;

	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		msg.append(getCurPage());
		msg.append(",");
		msg.append(getItemPerPage());
		msg.append(",");
		msg.append(getAONo());
		msg.append(",");
		msg.append(getExpandFlag());
		msg.append(",");
		msg.append(getTraderID());
		msg.append(",");
		// The value sent is one above the stored sort, so Sort 0 goes out as "1".
		msg.append(getSort() + 1);
		msg.append(",");
		// A null filter is appended as the text "null" before the newline.
		msg.append(getFilter() + "\n");
		msgByte = new byte[msg.length()];
		// 3424보다 큰 문자는 3424를 빼서 1바이트 코드로 변환
		for (int i = 0; i < msg.length(); i++) {
			int cc = (int) msg.charAt(i);
			// Values at or below 3424 are cast unchanged, and the cast keeps only the low 8 bits;
			// for example, 3500 becomes 76 before the cast.
			if (cc > 3424)
				cc = cc - 3424;
			msgByte[i] = (byte) cc;

		}
		return msgByte;
	}

	public MessageBase getMsgData() {
		RT6 rt6 = new RT6();
		rt6.setCurPage(getCurPage());
		return rt6;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public int getSort() {
		return Sort;
	}

	public String getTraderID() {
		return traderID;
	}

	public void setAONo(String newAONo) {
		AONo = newAONo;
	}

	public void setCurPage(int newCurPage) {
		curPage = newCurPage;
	}

	public void setExpandFlag(char newExpandFlag) {
		expandFlag = newExpandFlag;
	}

	public void setFilter(String newFilter) {
		Filter = newFilter;
	}

	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}

	/**
	 * Stores the character's code, so setSort('2') stores 50 and getMsg sends 51.
	 */
	public void setSort(char newSort) {
		Sort = newSort;
	}

	public void setSort(int newSort) {
		Sort = newSort;
	}

	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
