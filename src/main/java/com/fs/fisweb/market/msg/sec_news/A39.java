/*
 * Builds a request filtered by market, sort type and a start and end date, plus the matching
 * BrokerRankAll record from getObjectDatas. Only the page number reaches the record, so market,
 * sort and dates shape the request but are not kept with the stored data.
 */
package com.fs.fisweb.market.msg.sec_news;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.BrokerRankAll;
import com.fs.fisweb.utils.KnFormat;

public class A39 extends MessageBase {

    private char sortType = 'V';
    /**
     * Dates default to six zeros, the same placeholder getMsg sends for a blank date.
     */
    private String startDate="000000";
    private String endDate="000000";
    private int itemPerPage = 0;
    private int pageNumber = 0;
    private String marketType = "SET";
    /**
     * Width passed to KnFormat.toString for each non-blank date.
     */
    private int date_len = 6;

    public A39() {
        super();
        setAppID(4);
        setMsgType("A39");
        setMsgFlow(1);
    }

    public A39(BaseScreen screen) {
        this();
        setRequester(screen);
    }

    public String getEndDate() {
        return endDate;
    }

    public int getItemPerPage() {
        return itemPerPage;
    }

    public String getMarketType() {
        return marketType;
    }

    public byte[] getMsg() {
        StringBuffer msg = new StringBuffer();
        msg.append((char) getAsciiAppID());
        msg.append(getMsgType());
        if (getRequestType() == 'F')
            msg.append(this.getIntervalTime()).append(",");
        // Fields after the type are market, sort type, start date, end date, page and items per
        // page. With all defaults, page 1 and 10 items this gives "SET,V,000000,000000,1,10".
        msg.append(marketType).append(",")
            .append(getSortType()).append(",");
        
        // An empty or all-space date is replaced by six zeros, and any other value is passed to
        // KnFormat.toString with date_len. A null date throws at trim.
        if(getStartDate().trim().equals("")){
        	msg.append("000000");
        }else{
        	msg.append(KnFormat.toString(getStartDate(),date_len));
        }
        
        msg.append(",");
        if(getEndDate().trim().equals("")){
            msg.append("000000");
        }else{
        	msg.append(KnFormat.toString(getEndDate(),date_len));
        }
        
        msg.append(",")
            .append(getPageNumber()).append(",")
            .append(getItemPerPage());
        return msg.toString().getBytes();
    }

    public MessageBase getMsgData() {
        return null;
    }

    public ObjectDataBase[] getObjectDatas() {
        ObjectDataBase[] odlist = new ObjectDataBase[1];

        BrokerRankAll bkrankAll = new BrokerRankAll();
        bkrankAll.setPageNumber(this.getPageNumber());

        // Request types 'C' and 'x' mark the record for deletion.
        if (this.getRequestType() == 'C' || this.getRequestType() == 'x') {
            bkrankAll.setDeleteFlag(true);
        }

        odlist[0] = bkrankAll;

        return odlist;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public char getSortType() {
        return sortType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setEndDate(String newEndDate) {
        endDate = newEndDate;
    }

    public void setItemPerPage(int newItemPerPage) {
        itemPerPage = newItemPerPage;
    }

    public void setMarketType(String newMarketType) {
        marketType = newMarketType;
    }

    public void setPageNumber(int newPageNumber) {
        pageNumber = newPageNumber;
    }

    public void setSortType(char newSortType) {
        sortType = newSortType;
    }

    public void setStartDate(String newStartDate) {
        startDate = newStartDate;
    }

    public Object[] updateBroadCast() {

        return null;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }

}
