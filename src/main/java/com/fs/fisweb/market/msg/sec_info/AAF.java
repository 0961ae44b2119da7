/*
 * Builds the AAF request with page, item count and buy-share fields. It supplies one
 * MostStocksActiveAll data object for the page, flagged for deletion on a cancel ('C' or 'x').
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.MostStocksActiveAll;

public class AAF extends com.fs.fisweb.base.MessageBase {
	private int itemPerPage = 0;
	// items to display per/page
	private int pageNumber = 0;
	// page number to display
	private int req_BuyShare = 1;

	public AAF() {
		setAppID(3);
		setMsgType("AAF");
		setMsgFlow(1);
	}
	public AAF(BaseScreen screen) {
		this();
		setRequester(screen);
	}
	public int getItemPerPage() {
		return this.itemPerPage;
	}
	/**
	 * The body is "page,items,req_BuyShare", after "interval," for 'F'. With the defaults of page
	 * 0, 0 items and 1, it reads AAF0,0,1 after the app ID character.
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
		msg.append(",");
		msg.append(req_BuyShare);
		return msg.toString().getBytes();
	}
	public MessageBase getMsgData() {
		return null;
	}
	/**
	 * A fresh data object is built on each call, and only the page number is copied into it.
	 */
	public ObjectDataBase[] getObjectDatas() {
		ObjectDataBase[] odlist = new ObjectDataBase[1];
		MostStocksActiveAll mostAll = new MostStocksActiveAll();
		mostAll.setPageNumber(getPageNumber());
		if (getRequestType() == 'C'
			|| getRequestType() == 'x') {
			mostAll.setDeleteFlag(true);
		}
		odlist[0] = mostAll;
		return odlist;
	}
	public int getPageNumber() {
		return pageNumber;
	}
	public int getReq_BuyShare() {
		return req_BuyShare;
	}
	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}
	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}
	public void setReq_BuyShare(int newReq_BuyShare) {
		req_BuyShare = newReq_BuyShare;
	}
	public Object[] updateBroadCast() {
		return null;
	}
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
