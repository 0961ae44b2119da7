/*
 * Serializes an account query for one screen into comma-separated text. The text starts with the
 * app ID character and the AVk type, then carries paging, an optional security symbol, side, a
 * price flag, price and status flag. Callers set fields through the setters, and getMsg reads them
 * in a fixed order. equals and getMsgData share the same key of account ID plus screen index, so
 * the RVk that getMsgData builds carries the values equals later compares.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class AVk extends OrderMessageBase {

	private String accID = "";

	private int page = 0;

	private int itemPerPage = 0;

	private String secSymbol = "";

	private char side = ' ';

	private char ShowPriceFlag = '0';

	private String price = "      ";

	private String statusFlag = "   ";

	/**
	 * Written straight after the message type with no comma before it, and used with accID as the
	 * match key in equals.
	 */
	private int screenIndex = 0;

	public AVk() {
		setAppID(31);
		setMsgType("AVk");
		setMsgFlow(1);
	}

	public AVk(BaseScreen screen) {
		this();
		setRequester(screen);
	}

	/**
	 * Only an RVk can match; any other type, or null, gives false.
	 */
	public boolean equals(MessageBase msg) {
		if ((msg != null) && (msg instanceof RVk)) {
			return (Compare.equals(getAccID(), ((RVk) msg).getAccID())
					&& getScreenIndex() == ((RVk) msg).getScreenIndex());
		}
		return false;
	}

	public String getAccID() {
		return accID;
	}

	public int getItemPerPage() {
		return itemPerPage;
	}

	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) this.getAsciiAppID());
		msg.append(this.getMsgType());
		// Example: screen index 2, page 1, 20 items per page and an empty symbol, with default
		// side, flag, price and status, give AVk2, then the account, then 1,20, an empty field, a
		// space, 0, six spaces and three spaces, all comma-separated.
		msg.append(this.getScreenIndex());
		msg.append(",");
		msg.append(KnFormat.toString(this.getAccID(), 10));
		msg.append(",");
		msg.append(this.getPage());
		msg.append(",");
		msg.append(this.getItemPerPage());
		msg.append(",");
		// An empty symbol leaves an empty field between two commas; only a non-empty symbol goes
		// through KnFormat.toString with 20.
		if (Compare.equals(this.getSecSymbol(), "")) {
			msg.append("");
		} else {
			msg.append(KnFormat.toString(this.getSecSymbol(), 20));
		}
		msg.append(",");
		msg.append(this.getSide());
		msg.append(",");
		msg.append(this.ShowPriceFlag);
		msg.append(",");
		msg.append(this.getPrice());
		msg.append(",");
		msg.append(this.getStatusFlag());
		return msg.toString().getBytes();
	}

	/**
	 * Copies into a fresh RVk exactly the two fields that equals compares, account ID and screen
	 * index.
	 */
	public MessageBase getMsgData() {
		RVk rvk = new RVk();
		rvk.setAccID(this.getAccID());
		rvk.setScreenIndex(this.getScreenIndex());
		return rvk;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public int getPage() {
		return page;
	}

	public String getPrice() {
		return price;
	}

	public int getScreenIndex() {
		return screenIndex;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	public char getShowPriceFlag() {
		return ShowPriceFlag;
	}

	public char getSide() {
		return side;
	}

	public String getStatusFlag() {
		return statusFlag;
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

	public void setPrice(String newPrice) {
		price = newPrice;
	}

	public void setScreenIndex(int newScreenIndex) {
		screenIndex = newScreenIndex;
	}

	public void setSecSymbol(String newSecSymbol) {
		secSymbol = newSecSymbol;
	}

	public void setShowPriceFlag(char newShowPriceFlag) {
		ShowPriceFlag = newShowPriceFlag;
	}

	public void setSide(char newSide) {
		side = newSide;
	}

	public void setStatusFlag(String newStatusFlag) {
		statusFlag = newStatusFlag;
	}

	public Object[] updateBroadCast() {

		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {

		return false;
	}
}
