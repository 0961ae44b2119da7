/*
 * Builds the A21 request, a comma-separated byte message asking for one page of results, and
 * supplies a single TopBuySellAll data object for that page. Callers set the page number and items
 * per page before getMsg is called. Request type 'F' inserts an interval field. A cancel ('C' or
 * 'x') marks the data object for deletion.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.TopBuySellAll;

public class A21 extends com.fs.fisweb.base.MessageBase {
	private int itemPerPage = 0; // items to display per/page
	private int pageNumber = 0; // page number to display

	public A21() {
		setAppID(3);
		setMsgType("A21");
		setMsgFlow(1);
	}
	public A21(BaseScreen screen) {
		this();
		setRequester(screen);
	}
	public int getItemPerPage() {
		return this.itemPerPage;
	}
	/**
	 * The body is the app ID as one character, the type, "interval," only for 'F', then
	 * "page,items". For example, page 2 with 20 items on a non-'F' request gives A212,20 after the
	 * app ID character. The bytes use the platform default charset.
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		if (getRequestType() == 'F') {
			msg.append(getIntervalTime());
			msg.append(",");
		}
		msg.append(getPageNumber());
		msg.append(",");
		msg.append(getItemPerPage());
		return msg.toString().getBytes();
	}
	public MessageBase getMsgData() {
		return null;
	}
	/**
	 * A fresh data object is built on each call, carrying both the page number and the message
	 * type.
	 */
	public ObjectDataBase[] getObjectDatas() {
		ObjectDataBase[] odlist = new ObjectDataBase[1];
		TopBuySellAll topAll = new TopBuySellAll();
		topAll.setPageNumber(this.getPageNumber());
		topAll.setMesgType(this.getMsgType());
		if (getRequestType() == 'C' || getRequestType() == 'x') {
			topAll.setDeleteFlag(true);
		}
		odlist[0] = topAll;
		return odlist;
	}
	public int getPageNumber() {
		return pageNumber;
	}
	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}
	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}
	public Object[] updateBroadCast() {
		return null;
	}
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
