/*
 * Builds a request from trader, account, side, symbol, filters and paging, and encodes it as
 * comma-separated text bytes. getMsg writes the app ID character and type "AT8", then ten fields
 * in a fixed order: trader, account, side, symbol, entry filter, filter view, page, items per
 * page, request number and request flag. getMsgData creates an RT8 carrying the trader ID. equals
 * returns false for every argument, so no reply is matched through it.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;

public class AT8 extends OrderMessageBase {
	private String traderID; // 팀구분코드
	private String accountID; // 계좌 ID
	private char side = ' ';
	private String symbol; // 전종목 = "", 개별종목 = 종목Code
	private String filterEnterID;
	private int page; // 이동할 page
	private int itemPerPage; // 테이블 한화면에 보여줄 Item 수
	/**
	 * Defaults to 0 and is sent unchanged unless setRequestNo is called.
	 */
	private int requestNo = 0;
	/**
	 * Public as well as settable through setRequestFlag; it defaults to 1 and is the last field
	 * sent.
	 */
	public int requestFlag = 1;
	/**
	 * Unset, this holds the zero char, which getMsg appends as it is.
	 */
	private char FilterView;

	/**
	 * 통계조회 구독
	 */
	public AT8() {
		setAppID(31);
		setMsgType("AT8");
		setMsgFlow(1);
	}

	public AT8(BaseScreen requester) {
		this();
		setRequester(requester);
	}

	public AT8(String msg) {
		super(msg);
	}

	/**
	 * 메세지 동일 여부 판단
	 * 
	 */
	public boolean equals(MessageBase msg) {
		return false;
	}

	public String getAccountID() {
		return accountID;
	}

	public String getFilterEnterID() {
		return filterEnterID;
	}

	public char getFilterView() {
		return FilterView;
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
		msg.append(getTraderID());
		msg.append(",");
		// Account, symbol and entry filter go through KnFormat.toString with widths 10, 20 and 4.
		// The other fields are appended directly, so a null traderID shows up as "null".
		msg.append(KnFormat.toString(getAccountID(), 10));
		msg.append(",");
		// Left at its default, side is the space character, so this field is a single space
		// between commas.
		msg.append(getSide());
		msg.append(",");
		msg.append(KnFormat.toString(getSymbol(), 20));
		msg.append(",");
		msg.append(KnFormat.toString(getFilterEnterID(), 4));
		msg.append(",");
		msg.append(getFilterView());
		msg.append(",");
		msg.append(getPage());
		msg.append(",");
		msg.append(getItemPerPage());
		msg.append(",");
		msg.append(getRequestNo());
		msg.append(",");
		msg.append(getRequestFlag());
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		RT8 nxt = new RT8();
		nxt.setTraderID(getTraderID());
		return nxt;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public int getPage() {
		return page;
	}

	public int getRequestFlag() {
		return requestFlag;
	}

	public int getRequestNo() {
		return requestNo;
	}

	/**
	 * 매도매수 = ' ' -> 전체
	 */
	public char getSide() {
		return side;
	}

	/**
	 * 종목Code
	 */
	public String getSymbol() {
		return symbol;
	}

	public String getTraderID() {
		return traderID;
	}

	public void setAccountID(String newAccountID) {
		accountID = newAccountID;
	}

	public void setFilterEnterID(String newFilterEnterID) {
		filterEnterID = newFilterEnterID;
	}

	public void setFilterView(char newFilterView) {
		FilterView = newFilterView;
	}

	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}

	public void setPage(int newPage) {
		page = newPage;
	}

	public void setRequestFlag(int newRequestFlag) {
		requestFlag = newRequestFlag;
	}

	public void setRequestNo(int newRequestNo) {
		requestNo = newRequestNo;
	}

	public void setSide(char newSide) {
		side = newSide;
	}

	public void setSymbol(String newSymbol) {
		symbol = newSymbol;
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
