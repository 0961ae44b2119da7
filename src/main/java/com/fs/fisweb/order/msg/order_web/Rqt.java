/*
 * Rqt reads a fixed-width reply string into typed fields: a one-digit app ID, a three-character
 * message type, a ten-character trader ID, an eight-digit order number and a one-character
 * response code. An error text follows only when that code is '0'. The no-argument constructor
 * sets defaults (app ID 31, type "Rqt", flow 0) before the string constructor overwrites them. If
 * the string constructor fails partway, every field it had not yet reached keeps its default.
 * parse pulls an Rqt out of a DataBox notification.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class Rqt extends OrderMessageBase {
	private char ResponseCode;
	private String ErrMsg;
	private String traderID;

	private long orderNo;

	public Rqt() {
		super();
		setAppID(31);
		setMsgType("Rqt");
		setMsgFlow(0);
	}

	/**
	 * Passes the screen to the superclass only; no app ID, message type or flow is set here.
	 */
	public Rqt(BaseScreen screen) {
		super(screen);
	}

	public Rqt(String msg) {
		this();
		try {
			setAppID(msg.charAt(0) - '0');
			setMsgType(msg.substring(1, 4));
			setTraderID(msg.substring(4, 14));
			setOrderNo(StringUtils.strToLong(msg.substring(14, 22)));
			setResponseCode(msg.charAt(22));
			// 0x30 is the character '0'; for that code alone the error text is read, from index 23
			// to the end.
			if (getResponseCode() == 0x30)
				setErrMsg(msg.substring(23));
		} catch (Exception ex) {
			// A too-short string or a failed conversion ends up here and is only logged, so the
			// object is still built with the fields set so far.
			IFisSystem.println("Err in Rqt Data");
			IFisSystem.println(ex);
		}
	}

	/**
	 * No field is compared: any Rqt matches any other Rqt.
	 */
	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof Rqt))
			return false;

		return true;
	}

	public String getErrMsg() {
		return ErrMsg;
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

	public char getResponseCode() {
		return ResponseCode;
	}

	/**
	 * Returns null unless the observable is a DataBox whose data is an Rqt.
	 */
	public static Rqt parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;

		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof Rqt))
			return null;

		return (Rqt) ((DataBox) o).getData();
	}

	public void setErrMsg(String newErrMsg) {
		ErrMsg = newErrMsg;
	}

	public void setResponseCode(char newResponseCode) {
		ResponseCode = newResponseCode;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

	public long getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(long orderNo) {
		this.orderNo = orderNo;
	}

	public String getTraderID() {
		return traderID;
	}

	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}
}
