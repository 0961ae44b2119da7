/*
 * Builds the comma-separated request for one item addressed by date and number, plus a NewsStory
 * record keyed by date, number and page for getObjectDatas. The date has no default, so it must be
 * set before getMsg or the text null is sent in its place.
 */
package com.fs.fisweb.market.msg.sec_news;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.NewsStory;

public class A31 extends MessageBase {

    private int pageNumber = 0;
    private int itemPerPage = 0;
    private long newsNo;
    private String date;
	/**
	 * Defaults to 1 and is always the final request field.
	 */
	private int unCutNewsFlag = 1;

    public A31() {
        super();
        setAppID(4);
        setMsgType("A31");
        setMsgFlow(1);
    }

    public A31(BaseScreen screen) {
        this();
        setRequester(screen);
    }

    public String getDate() {
        return date;
    }

    public int getItemPerPage() {
        return itemPerPage;
    }

    public byte[] getMsg() {
        // Layout is the app ID character, the type, the interval when request type is 'F', then
        // date, news number, page, items per page and the uncut flag. Number 12, page 1, 10 items
        // and the default flag end the body with ",12,1,10,1".
        StringBuffer msg = new StringBuffer();

        msg.append((char) getAsciiAppID());
        msg.append(getMsgType());
        if (getRequestType() == 'F')
            msg.append(this.getIntervalTime()).append(",");

        msg.append(getDate()).append(",")
            .append(getNewsNo()).append(",")
            .append(getPageNumber()).append(",")
            .append(getItemPerPage()).append(",")
            .append(getUnCutNewsFlag());
        return msg.toString().getBytes();

    }

    public MessageBase getMsgData() {
        return null;
    }

    
    public long getNewsNo() {
        return newsNo;
    }

    public ObjectDataBase[] getObjectDatas() {
        ObjectDataBase[] odlist = new ObjectDataBase[1];

        NewsStory newsStory = new NewsStory();
        newsStory.setDate(getDate());
        newsStory.setNewsNumber(getNewsNo());
        newsStory.setPageNumber(getPageNumber());
        // Request types 'C' and 'x' mark the record for deletion; itemPerPage and the uncut flag
        // are not copied into it.
        if (this.getRequestType() == 'C' || this.getRequestType() == 'x') {
            newsStory.setDeleteFlag(true);
        }

        odlist[0] = newsStory;
        return odlist;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getUnCutNewsFlag() {
		return unCutNewsFlag;
	}

    public void setDate(String newDate) {
        date = newDate;
    }

    public void setItemPerPage(int newItemPerPage) {
        itemPerPage = newItemPerPage;
    }

    public void setNewsNo(long newNewsNo) {
        newsNo = newNewsNo;
    }

    public void setPageNumber(int newPageNumber) {
        pageNumber = newPageNumber;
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
