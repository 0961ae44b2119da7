/*
 * Serializes a per-trader account query into comma-separated text after the app ID character and
 * the AVp type. The query carries paging, an optional symbol and a show-all-stock flag. When the
 * inherited request type is 'F', the inherited interval time comes first. getMsgData returns an
 * RVp seeded with the account and trader IDs, while equals returns false for every input.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class AVp extends OrderMessageBase {

	private String accID = "";
	private int page;
	private int itemPerPage;
	private String symbol = "";
	/**
	 * Written as a decimal number, so it appears as 0 when never set.
	 */
	private int ShowAllStockFlag;
	private String traderID = "";

	public AVp() {
		setAppID(31);
		setMsgType("AVp");
		setMsgFlow(1);
	}

	public AVp(BaseScreen screen) {
		this();
		setRequester(screen);
	}

	public boolean equals(MessageBase msg) {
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
		// Only request type 'F' adds the interval time and a comma before the trader ID; for any
		// other type the text goes straight to the trader ID.
		if (getRequestType() == 'F') {
			msg.append(getIntervalTime());
			msg.append(",");
		}
		msg.append(this.getTraderID());
		msg.append(",");
		msg.append(KnFormat.toString(this.getAccID(), 10));
		msg.append(",");
		msg.append(this.getPage());
		msg.append(",");
		msg.append(this.getItemPerPage());
		msg.append(",");
		// An empty symbol gives two adjacent commas before the flag, as in ,1,20,,0 for page 1, 20
		// items and flag 0.
		if (Compare.equals(this.getSymbol(), "")) {
			msg.append("");
		} else {
			msg.append(KnFormat.toString(this.getSymbol(), 20));
		}
		msg.append(",");
		msg.append(this.getShowAllStockFlag());
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		RVp rvp = new RVp();
		rvp.setAccID(this.getAccID());
		rvp.setTraderID(this.getTraderID());
		return rvp;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public int getPage() {
		return page;
	}

	public int getShowAllStockFlag() {
		return ShowAllStockFlag;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getTraderID() {
		return traderID;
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

	public void setShowAllStockFlag(int newShowAllStockFlag) {
		ShowAllStockFlag = newShowAllStockFlag;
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

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
