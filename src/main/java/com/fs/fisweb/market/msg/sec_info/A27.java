/*
 * Builds the A27 request for one page of most-active results and supplies a single
 * MostStocksActiveAll data object for that page. Request type 'F' adds the interval field, and a
 * cancel ('C' or 'x') flags the data object for deletion.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.MostStocksActiveAll;

public class A27 extends com.fs.fisweb.base.MessageBase {
	private int itemPerPage = 0; // items to display per/page
	private int pageNumber = 0; // page number to display

	public A27() {
		setAppID(3);
		setMsgType("A27");
		setMsgFlow(1);
	}
	public A27(BaseScreen screen) {
		this();
		setRequester(screen);
	}
	public int getItemPerPage() {
		return this.itemPerPage;
	}
	/**
	 * Same layout as the other paged requests, "page,items" after an optional "interval,". For
	 * example, page 0 with 15 items on a non-'F' request gives A270,15.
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
	 * Each call returns a new one-element array; the delete flag is set only for 'C' or 'x'.
	 */
	public ObjectDataBase[] getObjectDatas() {
		ObjectDataBase[] odlist = new ObjectDataBase[1];
		MostStocksActiveAll mostAll = new MostStocksActiveAll();
		mostAll.setPageNumber(getPageNumber());
		if (getRequestType() == 'C' || getRequestType() == 'x') {
			mostAll.setDeleteFlag(true);
		}
		odlist[0] = mostAll;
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
