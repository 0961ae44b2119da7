package com.fs.fisweb.market.msg.sbl;

import com.fs.fisweb.market.data.LendingBorrowingData;
import com.fs.fisweb.market.data.LendingBorrowingDataAll;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.StringUtils;

public class RDV extends com.fs.fisweb.base.MessageBase {
/**
 * Count 갯수
 */
private int count;
/**
 * Lending Borrowing Data 값
 */
private LendingBorrowingData[] lendingBorrowing;
/**
 * Page 변수
 */
private int page;
/**
 * 전체 페이지 변수
 */
private int totalPage;
/**
 * RDV Message 전송값
 */
public RDV() {
	this.setAppID(14);
	this.setMsgType("RDV");
	this.setMsgFlow(0);
}
/**
 * 수신 메시지: header 뒤에 '*'로 구분된 count개의 항목
 */
public RDV(String msg) {
	this();
	
	// Header: the first field holds the appID digit, type and page, then totalPage, then count.
	// For example, "…RDV2,5,3" gives page 2, total 5 and count 3.
	String[] fields = FieldsList.list(msg, ",".charAt(0));
	try{
		appID = fields[0].charAt(0) - 48;
		msgType = fields[0].substring(1, 4);
		this.setPage(StringUtils.strToInt(fields[0].substring(4)));
		this.setTotalPage(StringUtils.strToInt(fields[1]));
		this.setCount(StringUtils.strToInt(fields[2]));
			// With count 0 or less, lendingBorrowing stays null.
			if (count > 0) {
			lendingBorrowing = new LendingBorrowingData[count];
				// Items are split again on '*'. Item i is segment i+1, because segment 0 is the
				// header.
				fields = FieldsList.list(msg, '*');
				// If there are fewer segments than count, the exception ends the loop, and later
				// entries stay null.
				for (int i = 0; i < count; i++) {
					// pos starts at 1, so the first comma field of each item is skipped. secNo,
					// lend and borrow volume then follow in that order.
					int pos = 1;
					String[] temp =  FieldsList.list(fields[i + 1],",".charAt(0));
					lendingBorrowing[i] = new LendingBorrowingData();
					lendingBorrowing[i].setSecNo(StringUtils.strToLong(temp[pos++]));
					lendingBorrowing[i].setLendVol(StringUtils.strToLong(temp[pos++]));
					lendingBorrowing[i].setBorrowVol(StringUtils.strToLong(temp[pos++]));
				}
			}

	}catch(Exception ex) {
		System.out.println("Exception in RVD");
		ex.printStackTrace();
	}
}
/**
 * Return the Count
 */
public int getCount() {
    return count;
}
/**
 * Return the LendingBorrowing
 */
public LendingBorrowingData[] getLendingBorrowing() {
    return lendingBorrowing;
}
/**
 * Return the message
 */
public byte[] getMsg() {
	return null;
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
	return null;
}
/**
 * Return the Page
 */
public int getPage() {
    return page;
}
/**
 * Return the TotalPage
 */
public int getTotalPage() {
    return totalPage;
}
/**
 * Set the Count
 */
public void setCount(int newCount) {
    count = newCount;
}
/**
 * Set the LendingBorrowing
 */
public void setLendingBorrowing(LendingBorrowingData[] newLendingBorrowing) {
    lendingBorrowing = newLendingBorrowing;
}
/**
 * Set the Page
 */
public void setPage(int newPage) {
    page = newPage;
}
/**
 * Set the TotalPage
 */
public void setTotalPage(int newTotalPage) {
    totalPage = newTotalPage;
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
	if (!(toObjectData instanceof LendingBorrowingDataAll)) return false ;
	LendingBorrowingDataAll lendborrow = (LendingBorrowingDataAll)toObjectData;
	// Only the object for the same page is changed; on false the target is left as it was.
	if (lendborrow.getPage() != this.getPage()) return false;
	lendborrow.setTotalPage(this.getTotalPage());
	lendborrow.setPage(this.getPage());
	lendborrow.setCount(this.getCount());
	lendborrow.setLendingBorrowingData(this.getLendingBorrowing());
	lendborrow.setLastUpdatedMsgType(this.getMsgType());
	return true;
	}
}
