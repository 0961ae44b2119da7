/*
 * Builds the A41 request with page, item count and value flag fields. It supplies one
 * MostStocksActiveAll data object for the requested page, flagged for deletion on a cancel ('C' or
 * 'x').
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.MostStocksActiveAll;

public class A41 extends com.fs.fisweb.base.MessageBase {
	private int itemPerPage = 0;
	// items to display per/page
	private int pageNumber = 0;
	// page number to display
	private int valueFlag = 1;

	public A41() {
		setAppID(3);
		setMsgType("A41");
		setMsgFlow(1);
	}
	public A41(BaseScreen screen) {
		this();
		setRequester(screen);
	}
	public int getItemPerPage() {
		return this.itemPerPage;
	}
	/**
	 * The body is "page,items,valueFlag,1", preceded by "interval," for 'F'; the last field is
	 * always the character '1'. For example, page 1, 10 items and the default flag give
	 * A411,10,1,1 after the app ID character.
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
		msg.append(getValueFlag());
		msg.append(",");
		msg.append('1');
		return msg.toString().getBytes();
	}
	public MessageBase getMsgData() {
		return null;
	}
	/**
	 * Only the page number reaches the data object; the value flag and item count are sent but not
	 * stored.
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
	public int getValueFlag() {
		return valueFlag;
	}
	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}
	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}
	public void setValueFlag(int newValueFlag) {
		valueFlag = newValueFlag;
	}
	public Object[] updateBroadCast() {
		return null;
	}
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
