/*
 * Builds the A04 request, sent under application ID 3, and creates the single MostStocksActiveAll
 * holder for its reply. getMsg writes the page number and items per page as comma-separated text.
 * When the request type is 'F', the interval time comes first. getObjectDatas copies only the page
 * number into the holder, and flags it for deletion when the request type is 'C' or 'x'.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.MostStocksActiveAll;

public class A04 extends MessageBase {

	private int itemPerPage = 0;
	private int pageNumber = 0;
	public A04() {
		super();
		setAppID(3);
		setMsgType("A04");
		setMsgFlow(1);
	}

	public A04(BaseScreen ii_Client) {
		this();
		setRequester(ii_Client);
	}

	/**
	 * Returns the itemPerPage.
	 * @return int
	 */
	public int getItemPerPage() {
		return itemPerPage;
	}

	/**
	 * Example: page 2, 20 items and a type other than 'F' give the app ID char, then "A04", then
	 * "2,20". The bytes use the platform default charset.
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char)this.getAsciiAppID());
		msg.append(this.getMsgType());
		if(this.getRequestType()=='F'){
			msg.append(this.getIntervalTime());
			msg.append(",");
		}
		msg.append(this.getPageNumber());
		msg.append(",");
		msg.append(this.getItemPerPage());
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		ObjectDataBase[] odlist = new ObjectDataBase[1];
		MostStocksActiveAll mostAll = new MostStocksActiveAll();
		mostAll.setPageNumber(this.getPageNumber());
		if(this.getRequestType()=='C' || this.getRequestType()=='x'){
			mostAll.setDeleteFlag(true);
		}
		odlist[0] = mostAll;
		return odlist;
	}

	/**
	 * Returns the pageNumber.
	 * @return int
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

	/**
	 * Sets the itemPerPage.
	 * @param itemPerPage The itemPerPage to set
	 */
	public void setItemPerPage(int itemPerPage) {
		this.itemPerPage = itemPerPage;
	}

	/**
	 * Sets the pageNumber.
	 * @param pageNumber The pageNumber to set
	 */
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

}
