/*
 * Builds the A03 paged request for most active stocks and the MostStocksActiveAll placeholder,
 * keyed by page number, that the reply fills or, on cancel, removes.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.MostStocksActiveAll;

public class A03 extends com.fs.fisweb.base.MessageBase {
// msg 요청수.
private int itemPerPage = 0;
// 현재 page 번호.
private int pageNumber = 0;

/**
 * Message 전송값
 */
public A03() {
	this.setAppID(3);
	this.setMsgType("A03");
	this.setMsgFlow(1); // 요청
}
public A03(BaseScreen screen) {
	this();
	this.setRequester(screen);
}
/**
 * Return the ItemPerPage
 */
public int getItemPerPage() {
    return itemPerPage;
}
/**
 * Return the message
 */
public byte[] getMsg() {
	StringBuffer msg = new StringBuffer();
	msg.append( (char)this.getAsciiAppID());
	msg.append(this.getMsgType());
	// 'F' requests prepend the interval time and a comma.
	if (this.getRequestType() == 'F') {
		msg.append(this.getIntervalTime());
		msg.append(",");
	}
	// Body is pageNumber,itemPerPage; page 2 with 20 items gives 2,20, and unset fields send 0,0.
	msg.append(this.getPageNumber());
	msg.append(",");
	msg.append(this.getItemPerPage());
		
	return msg.toString().getBytes();
	}
/**
 * Return the msgData
 */
public com.fs.fisweb.base.MessageBase getMsgData() {
	return null;
}
/**
 * Return the ObjectData
 */
public com.fs.fisweb.base.ObjectDataBase[] getObjectDatas() {
	ObjectDataBase[] odlist = new ObjectDataBase[1];
	MostStocksActiveAll mostAll = new MostStocksActiveAll();
	// Only the page number is copied; itemPerPage does not reach the placeholder.
	mostAll.setPageNumber(this.getPageNumber());
	// Request types 'C' and 'x' flag the placeholder for deletion rather than creation.
	if (this.getRequestType() == 'C' 
		|| this.getRequestType() == 'x') {
		mostAll.setDeleteFlag(true);
	}
	odlist[0] = mostAll;
	return odlist;
}
/**
 * Return the PageNumber
 */
public int getPageNumber() {
    return pageNumber;
}
/**
 * Set the ItemPerPage
 */
public void setItemPerPage(int newItemPerPage) {
	itemPerPage = newItemPerPage;
	
}
/**
 * Set the PageNumber
 */
public void setPageNumber(int newPageNumber) {
	pageNumber = newPageNumber;	

}
/**
 * 전송할 대상 List
 */
public Object[] updateBroadCast() {
		return null;
	}
/**
 * Update the ObjectData
 */
public boolean updateObjectData(com.fs.fisweb.base.ObjectDataBase toObjectData) {
	return false;
}
}
