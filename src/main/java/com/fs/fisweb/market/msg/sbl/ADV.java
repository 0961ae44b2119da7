package com.fs.fisweb.market.msg.sbl;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.LendingBorrowingDataAll;

public class ADV extends com.fs.fisweb.base.MessageBase {
/**
 * Page 변수
 */
private int page;
/**
 * 종목번호
 */
private long secNo;
/**
 * Page당 line
 */
private int lineperPage;
/**
 * 정렬 기준 */
private int sortFlag = 1;
/**
 * ADV Message 전송값
 */
public ADV() {
	this.setAppID(14);
	this.setMsgType("ADV");
	this.setMsgFlow(1);
}
/**
 * ADV Message 전송값
 */
public ADV(BaseScreen screen) {
	this();
	this.setRequester(screen);
}
/**
 * Return the LineperPage
 */
public int getLineperPage() {
    return lineperPage;
}
/**
 * 전송메시지 정리
 */
public byte[] getMsg() {
	StringBuffer msg = new StringBuffer();
	msg.append((char)this.getAsciiAppID());
	msg.append(this.getMsgType());
	// Layout: the interval and a comma only for 'F', then secNo, sortFlag, page and lines. For
	// example, interval 5, secNo 100, sort 1, page 2 and 10 lines give "…ADV5,100,1,2,10".
	if (this.getRequestType() == 'F') {
		msg.append(this.getIntervalTime());
		msg.append(",");
	}
	msg.append(this.getSecNo());
	msg.append(",");
	msg.append(this.getSortFlag());
	msg.append(",");
	msg.append(this.getPage());
	msg.append(",");
	msg.append(this.getLineperPage());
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
	LendingBorrowingDataAll lendBorrowAll = new LendingBorrowingDataAll();
	// The page is always set, because RDV.updateObjectData only fills a data object whose page
	// matches.
	lendBorrowAll.setPage(this.getPage());
	// A cancel ('C' or 'x') marks the object for deletion instead of filling it.
	if (this.getRequestType() == 'C' 
			|| this.getRequestType() == 'x') {
			lendBorrowAll.setDeleteFlag(true);
	}
	odlist[0] = lendBorrowAll;
	return odlist;
}
/**
 * Return the Page
 */
public int getPage() {
    return page;
}
/**
 * Return the SecNo
 */
public long getSecNo() {
    return secNo;
}
/**
 * Return the sortFlag
 */
public int getSortFlag() {
    return sortFlag;
}
/**
 * Set the LineperPage
 */
public void setLineperPage(int newLineperPage) {
    lineperPage = newLineperPage;
}
/**
 * Set the Page
 */
public void setPage(int newPage) {
    page = newPage;
}
/**
 * Set the SecNo
 */
public void setSecNo(long newSecNo) {
    secNo = newSecNo;
}
/**
 * Set the sortFlag
 */
public void setSortFlag(int newSortFlag) {
    sortFlag = newSortFlag;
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
