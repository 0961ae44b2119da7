/*
 * Builds a request from an account, a stock symbol and a trader number, encoded as comma-separated
 * text bytes. getMsg writes the app ID character and type "ATa" ahead of those three fields.
 * getMsgData creates an RTa holding the same account, and equals accepts an RTa whose account
 * matches.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class ATa extends OrderMessageBase {
	private String accID;
	private String stockSym;
	private String traderNo;

	/**
	 * 주문취소가능조회 구독
	 */
	public ATa() {
		setAppID(31);
		setMsgType("ATa");
		setMsgFlow(1);
	}

	public ATa(BaseScreen requester) {
		this();
		setRequester(requester);
	}

	public ATa(String msg) {
		super(msg);
	}

	public boolean equals(MessageBase msg) {
		if (msg != null && msg instanceof RTa) {
			// Compare.equals decides the match; symbol and trader number play no part.
			return Compare.equals(getAccID(), ((RTa) msg).getAccID());
		} else {
			return false;
		}
	}

	public String getAccID() {
		return accID;
	}

	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		// Account and symbol go through KnFormat.toString with widths 10 and 20; the trader number
		// is appended as it is, and null becomes "null".
		msg.append(KnFormat.toString(getAccID(), 10));
		msg.append(",");
		msg.append(KnFormat.toString(getStockSym(), 20));
		msg.append(",");
		msg.append(getTraderNo());
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		RTa rta = new RTa();
		rta.setAccID(getAccID());
		return rta;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public String getStockSym() {
		return stockSym;
	}

	public String getTraderNo() {
		return traderNo;
	}

	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	public void setStockSym(String newStockSym) {
		stockSym = newStockSym;
	}

	public void setTraderNo(String newTraderNo) {
		traderNo = newTraderNo;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
