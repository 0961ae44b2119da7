/*
 * Request message AT4 that asks for a page of rows filtered by trader, an ao_ID, an optional stock
 * symbol and a volume. getMsg joins these with commas after the app ID and type. The reply
 * template from getMsgData holds the stock symbol and page, while equals matches an RT4 reply by
 * page number alone.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class AT4 extends OrderMessageBase {
	private int page = 0;
	private int itemPerPage = 0;
	private String traderID;
	private String ao_ID;
	private String stockSym;
	private int volume;

	public AT4() {
		setAppID(31);
		setMsgType("AT4");
		setMsgFlow(1);
	}

	public AT4(BaseScreen newScreen) {
		this();
		setRequester(newScreen);
	}

	/**
	 * Overloads rather than overrides Object.equals; only the page is compared, so the stock
	 * symbol copied into the template plays no part in matching.
	 */
	public boolean equals(MessageBase toMsgClass) {
		boolean isEq = false;
		if (toMsgClass != null) {
			if (toMsgClass instanceof RT4) {
				isEq = getPage() == ((RT4) toMsgClass).getPage();
			}
		}
		return isEq;
	}

	public String getAo_ID() {
		return ao_ID;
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
		// The trader ID and ao_ID are appended raw, so unset values are sent as the text "null".
		msg.append(getTraderID());
		msg.append(",");
		msg.append(getAo_ID());
		msg.append(",");

		// An empty symbol leaves an empty slot between commas; any other symbol is formatted by
		// KnFormat to width 20.
		if (Compare.equals(getStockSym(), ""))
			msg.append("");
		else
			msg.append(KnFormat.toString(getStockSym(), 20));
		msg.append(",");
		// Volume is the last field, with no trailing comma.
		msg.append(getVolume());
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		RT4 retValue = new RT4();
		retValue.setStockSym(getStockSym());
		retValue.setPage(getPage());
		return retValue;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public int getPage() {
		return page;
	}

	public String getStockSym() {
		return stockSym;
	}

	public String getTraderID() {
		return traderID;
	}

	public int getVolume() {
		return volume;
	}

	public void setAo_ID(String newAo_ID) {
		ao_ID = newAo_ID;
	}

	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}

	public void setPage(int newPage) {
		page = newPage;
	}

	public void setStockSym(String newStockSym) {
		stockSym = newStockSym;
	}

	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
	}

	public void setVolume(int newVolume) {
		volume = newVolume;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
