/*
 * Builds a comma-separated request from symbol, sub-type, page, page size and a flag, and through
 * getObjectDatas a NewsHeadlineAll record keyed by symbol, sub-type and page. Set the fields
 * through the setters before calling getMsg; page size and the uncut flag go into the request but
 * not into the record.
 */
package com.fs.fisweb.market.msg.sec_news;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.NewsHeadlineAll;

public class A30 extends MessageBase {

    private String secSymbol;
    private int itemPerPage = 0;
    private int pageNumber = 0;
    /**
     * Defaults to ALL_SEC; SELECT_SEC is the other defined value.
     */
    private char subType = 'T';
	/**
	 * Sent as the last request field; defaults to 1.
	 */
	private int unCutNewsFlag = 1;
    
    public final static char SELECT_SEC = 'S';
    public final static char ALL_SEC = 'T'; 
    
    public A30() {
        super();
        setAppID(4);
        setMsgType("A30");
        setMsgFlow(1);
    }

    public A30(BaseScreen screen) {
        this();
        setRequester(screen);
    }

    public int getItemPerPage() {
        return itemPerPage;
    }

    public byte[] getMsg() {
        // With request type 'F' the interval time and a comma come right after the type. Sub-type
        // 'T', symbol "PTT", page 1 and 20 items then give "T,PTT,1,20,1". An unset symbol is
        // written as the text null.
        StringBuffer msg = new StringBuffer();
        msg.append((char) getAsciiAppID());
        msg.append(getMsgType());
        if (getRequestType() == 'F')
            msg.append(this.getIntervalTime()).append(",");
        msg.append(getSubType()).append(",")
            .append(getSecSymbol()).append(",")
            .append(getPageNumber()).append(",")
            .append(getItemPerPage()).append(",")
            .append(getUnCutNewsFlag());
        return msg.toString().getBytes();
    }

    public MessageBase getMsgData() {
        return null;
    }

    public ObjectDataBase[] getObjectDatas() {
        ObjectDataBase[] odlist = new ObjectDataBase[1];
        NewsHeadlineAll newsAll = new NewsHeadlineAll();
        newsAll.setSecSymbol(this.getSecSymbol());
        newsAll.setSubType(this.getSubType());
        newsAll.setPageNumber(this.getPageNumber());
        // Request types 'C' and 'x' flag the record for deletion; every other type leaves the flag
        // unset.
        if (this.getRequestType() == 'C' || this.getRequestType() == 'x') {
            newsAll.setDeleteFlag(true);
        }
        odlist[0] = newsAll;
        return odlist;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getSecSymbol() {
        return secSymbol;
    }

    public char getSubType() {
        return subType;
    }
    
    public int getUnCutNewsFlag() {
		return unCutNewsFlag;
	}

    public void setItemPerPage(int newItemPerPage) {
        itemPerPage = newItemPerPage;
    }

    public void setPageNumber(int newPageNumber) {
        pageNumber = newPageNumber;
    }

    public void setSecSymbol(String newSecSymbol) {
        secSymbol = newSecSymbol;
    }

    public void setSubType(char newSubType) {
        subType = newSubType;
    }
    
    public void setUnCutNewsFlag(int newUnCutNewsFlag) {
		unCutNewsFlag = newUnCutNewsFlag;
	}

    public Object[] updateBroadCast() {

        return null;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }

}
