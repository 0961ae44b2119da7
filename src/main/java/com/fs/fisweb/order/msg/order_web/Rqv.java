/*
 * Rqv reads a fixed-width reply string into typed fields. The layout is a one-digit app ID, a
 * three-character type, a two-digit screen index, a ten-character trader ID, an eight-digit order
 * number and a response code, plus an error text when that code is '0'. The no-argument
 * constructor sets the defaults (app ID 31, type "Rqv", flow 0), which the string constructor then
 * overwrites field by field. Replies are matched by screen index alone. parse extracts an Rqv
 * carried by a DataBox.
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

public class Rqv extends OrderMessageBase {
	/**
	 * Starts at 0, so an Rqv built without a string, or whose parse fails before index 6, matches
	 * replies for screen 0.
	 */
	private int screenIndex = 0;
	private char ResponseCode;

	private String ErrMsg;
	private long orderNo;
	private String traderID;

	public Rqv() {
		super();
		setAppID(31);
		setMsgType("Rqv");
		setMsgFlow(0);
	}

	public Rqv(BaseScreen screen) {
		super(screen);
	}

	public Rqv(String msg) {
		this();
		try {
			setAppID(msg.charAt(0) - '0');
			setMsgType(msg.substring(1, 4));
			// Example: "31Rqv07..." gives screen index 7 from characters 4 and 5.
			setScreenIndex(StringUtils.strToInt(msg.substring(4, 6)));
			setTraderID(msg.substring(6,16));
			setOrderNo(StringUtils.strToLong(msg.substring(16,24)));
			setResponseCode(msg.charAt(24));
			// Only code '0' has an error text, from index 25 to the end; any other code leaves
			// ErrMsg null.
			if (getResponseCode() == (char)0x30)
				setErrMsg(msg.substring(25));
		} catch (Exception ex) {
			IFisSystem.println("Rqv Exception");
			IFisSystem.println(ex);
		}
	}

	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof Rqv))
			return false;
		
		// Order number and trader ID are ignored; two Rqv messages match when their screen indexes
		// are equal.
		return (getScreenIndex() == ((Rqv)msg).getScreenIndex());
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

	public int getScreenIndex() {
		return screenIndex;
	}

	public static Rqv parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof Rqv))
			return null;
		return (Rqv) ((DataBox) o).getData();
	}

	public void setErrMsg(String newErrMsg) {
		ErrMsg = newErrMsg;
	}

	public void setResponseCode(char newResponseCode) {
		ResponseCode = newResponseCode;
	}

	public void setScreenIndex(int newScreenIndex) {
		screenIndex = newScreenIndex;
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
