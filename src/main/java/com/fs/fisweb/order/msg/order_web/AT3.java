/*
 * Request message AT3 that sends a trader ID and an order number together with a new account,
 * account type and trust value. getMsg joins the five values with commas after the app ID and
 * type, without any width formatting. Replies are matched as RT3 by trader ID, the one field
 * copied into the getMsgData template.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;

public class AT3 extends OrderMessageBase {
	private String traderID;
	private int orderNo;
	private String newAcc;
	private char newAccType;
	private String newTrust;

	public AT3() {
		setAppID(31);
		setMsgType("AT3");
		setMsgFlow(1);
	}

	public AT3(BaseScreen newScreen) {
		this();
		setRequester(newScreen);
	}

	public boolean equals(MessageBase toMsgClass) {
		boolean isEq = false;
		if (toMsgClass != null) {
			if (toMsgClass instanceof RT3) {
				// Overloads rather than overrides Object.equals; only the trader ID is compared,
				// so any two AT3 requests from the same trader match the same reply.
				isEq = Compare.equals(getTraderID(), ((RT3) toMsgClass).getTraderID());
			}
		}
		return isEq;
	}

	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		// String fields are appended raw; any that were never set are null and appear as the text
		// "null" in the message.
		msg.append(getTraderID());
		msg.append(",");
		msg.append(getOrderNo());
		msg.append(",");
		msg.append(getNewAcc());
		msg.append(",");
		msg.append(getNewAccType());
		msg.append(",");
		msg.append(getNewTrust());
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		RT3 retValue = new RT3();
		retValue.setTraderID(getTraderID());
		return retValue;
	}

	public String getNewAcc() {
		return newAcc;
	}

	public char getNewAccType() {
		return newAccType;
	}

	public String getNewTrust() {
		return newTrust;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public int getOrderNo() {
		return orderNo;
	}

	public String getTraderID() {
		return traderID;
	}

	public void setNewAcc(String newNewAcc) {
		newAcc = newNewAcc;
	}

	public void setNewAccType(char newNewAccType) {
		newAccType = newNewAccType;
	}

	public void setNewTrust(String newNewTrust) {
		newTrust = newNewTrust;
	}

	public void setOrderNo(int newOrderNo) {
		orderNo = newOrderNo;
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
