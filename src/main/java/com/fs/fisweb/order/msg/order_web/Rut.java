/*
 * Rut reads a fixed-width reply: app digit, three-character type, ten-character trader ID,
 * eight-digit order number and a one-digit result. The reply carries a text detail only when that
 * result is 0. The no-argument constructor sets the defaults (app ID 31, type "Rut", flow 0)
 * before the string constructor overwrites them. Replies are matched on order number. parse
 * returns the Rut carried by a DataBox, or null.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class Rut extends OrderMessageBase {
	/**
	 * Parsed from the single character at index 22.
	 */
	private int result;
	private long orderNo;
	private String textDetail;
	private String traderID;

	public Rut() {
		super();
		setAppID(31);
		setMsgType("Rut");
		setMsgFlow(0);
	}

	public Rut(String msg) {
		this();
		try {
			setAppID(msg.charAt(0) - '0');
			setMsgType(msg.substring(1, 4));
			setTraderID(msg.substring(4, 14));
			setOrderNo(StringUtils.strToLong(msg.substring(14, 22)));
			// Example: "...00001234" + "0" + "text" gives result 0 and textDetail "text".
			setResult(StringUtils.strToInt(msg.substring(22, 23)));
			// Any result other than 0 leaves textDetail null.
			if (getResult() == 0)
				setTextDetail(msg.substring(23));
		} catch (Exception ex) {
			// Parsing stops at the first failure; the exception is logged and not rethrown.
			IFisSystem.println("catch exception in Rut");
			IFisSystem.println(ex);
		}
	}

	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof Rut))
			return false;
		// Trader ID and result are not compared.
		if (getOrderNo() == ((Rut) msg).getOrderNo())
			return true;
		else
			return false;
	}

	public byte[] getMsg() {
		return null;
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public long getOrderNo() {
		return orderNo;
	}

	public int getResult() {
		return result;
	}

	public String getTextDetail() {
		return textDetail;
	}

	public String getTraderID() {
		return traderID;
	}

	public static Rut parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;

		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof Rut))
			return null;

		return (Rut) ((DataBox) o).getData();
	}

	public void setOrderNo(long newOrderNo) {
		orderNo = newOrderNo;
	}

	public void setResult(int newResult) {
		result = newResult;
	}

	public void setTextDetail(String newTextDetail) {
		textDetail = newTextDetail;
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
