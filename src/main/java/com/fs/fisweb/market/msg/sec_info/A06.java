/*
 * Builds the A06 request, sent under application ID 3, and creates one TopGainLossAll holder for
 * its reply. getMsg writes page number, items per page and reqFlag as comma-separated text. When
 * the request type is 'F', the interval time comes first. getObjectDatas passes the page number
 * and the "A06" type into the holder, so the holder carries which message filled it. It flags the
 * holder for deletion on request type 'C' or 'x'.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.TopGainLossAll;

public class A06 extends MessageBase {

	private int itemPerPage = 0;
	private int pageNumber = 0;
	/**
	 * Sent as the last field of the request and not used by getObjectDatas; stays 0 unless
	 * setReqFlag is called.
	 */
	private int	reqFlag = 0;

	public A06() {
		super();
		setAppID(3);
		setMsgType("A06");
		setMsgFlow(1);
	}

	public A06(BaseScreen ii_Client) {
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
	 * Example: type 'F' with interval 30, page 1, 10 items and reqFlag 0 give the app ID char,
	 * "A06", then "30,1,10,0". The bytes use the platform default charset.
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
		msg.append(",");
		msg.append(this.getReqFlag());
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		ObjectDataBase[] odlist = new ObjectDataBase[1];
		TopGainLossAll topAll = new TopGainLossAll();
		topAll.setPageNumber(this.getPageNumber());
		topAll.setMesgType(this.getMsgType());
		if(this.getRequestType()=='C' || this.getRequestType()=='x'){
			topAll.setDeleteFlag(true);
		}
		odlist[0] = topAll;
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

	public int getReqFlag() {
		return reqFlag;
	}

	public void setReqFlag(int reqFlag) {
		this.reqFlag = reqFlag;
	}

}
