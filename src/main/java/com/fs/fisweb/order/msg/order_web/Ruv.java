/*
 * Ruv reads a fixed-width reply: app digit, three-character type, two-digit screen index,
 * ten-character trader ID and eight-digit order number. Next come a one-character result at index
 * 24 and a text detail from index 25 on. Unlike Rqv, the text detail is read whatever the result
 * is. The no-argument constructor sets defaults (app ID 31, type "Ruv", flow 0) that the string
 * constructor overwrites. Matching needs both the order number and the screen index. parse
 * extracts a Ruv from a DataBox.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class Ruv extends OrderMessageBase {
	private int screenIndex = 0;
	private char result;
	private long orderNo;
	private String textDetail;
	private String traderID;

	public Ruv() {
		super();
		setAppID(31);
		setMsgType("Ruv");
		setMsgFlow(0);

	}

	public Ruv(String msg) {
		this();
		try {
			setAppID(msg.charAt(0) - '0');
			setMsgType(msg.substring(1, 4));
			setScreenIndex(StringUtils.strToInt(msg.substring(4, 6)));
			setTraderID(msg.substring(6, 16));
			setOrderNo(StringUtils.strToInt(msg.substring(16, 24)));
			// Same character as msg.charAt(24); a string of exactly 24 characters throws here.
			setResult(msg.substring(24).charAt(0));
			// Taken for every result; a 25-character string gives an empty detail.
			setTextDetail(msg.substring(25));
		} catch (Exception ex) {
			// The failure is logged only; fields parsed before it keep their values.
			IFisSystem.println("Ruv Exception");
			IFisSystem.println(ex);
		}
	}

	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof Ruv))
			return false;
		// Example: two replies for order 55 on screens 1 and 2 do not match each other.
		return ((getOrderNo() == ((Ruv) msg).getOrderNo()) && (getScreenIndex() == ((Ruv) msg).getScreenIndex()));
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

	public char getResult() {
		return result;
	}

	public int getScreenIndex() {
		return screenIndex;
	}

	public String getTextDetail() {
		return textDetail;
	}

	public String getTraderID() {
		return traderID;
	}

	public static Ruv parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;

		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof Ruv))
			return null;

		return (Ruv) ((DataBox) o).getData();
	}

	public void setOrderNo(long newOrderNo) {
		orderNo = newOrderNo;
	}

	public void setResult(char newResult) {
		result = newResult;
	}

	public void setScreenIndex(int newScreenIndex) {
		screenIndex = newScreenIndex;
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
