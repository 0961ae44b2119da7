/*
 * Request message AT2 that asks for one page of data for a single order number. getMsg joins order
 * number, page and items per page with commas after the app ID and type. equals and the RT2
 * template from getMsgData both match replies by order number.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

public class AT2 extends OrderMessageBase {
	private int orderNo;
	private int page;
	private int itemPerPage;

	public AT2() {
		setAppID(31);
		setMsgType("AT2");
		setMsgFlow(1);
	}

	public AT2(BaseScreen newScreen) {
		this();
		setRequester(newScreen);
	}

	/**
	 * Overloads rather than overrides Object.equals, and matches an RT2 reply whose order number
	 * equals this one.
	 */
	public boolean equals(MessageBase toMsgClass) {
		boolean isEq = false;
		if (toMsgClass != null) {
			if (toMsgClass instanceof RT2) {
				isEq = getOrderNo() == ((RT2) toMsgClass).getOrderNo();
			}
		}
		return isEq;
	}

	public int getItemPerPage() {
		return itemPerPage;
	}

	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		// No separator comes between the message type and the order number; the digits follow
		// "AT2" directly.
		msg.append(getOrderNo());
		msg.append(",");
		msg.append(getPage());
		msg.append(",");
		msg.append(getItemPerPage());
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		RT2 retValue = new RT2();
		retValue.setOrderNo(getOrderNo());
		return retValue;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public int getOrderNo() {
		return orderNo;
	}

	public int getPage() {
		return page;
	}

	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}

	public void setOrderNo(int newOrderNo) {
		orderNo = newOrderNo;
	}

	public void setPage(int newPage) {
		page = newPage;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
