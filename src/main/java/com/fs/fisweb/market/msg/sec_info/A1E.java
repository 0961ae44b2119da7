/*
 * Builds an A1E request for one security, board, page and time window, written as eight
 * comma-separated fields after the type text. getObjectDatas returns one LT_TransactionByTime
 * holder carrying the security and page number, and it sets the delete flag for request types 'C'
 * and 'x'. Unlike most requests here, getMsg adds no interval-time prefix for request type 'F'.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.LT_TransactionByTime;

public class A1E extends MessageBase
{
private long securNumber;
private char board;
private int pageNumber;
private int itemPerPage;
private int conNumber;
private long totalTrade;
private String startTime;
private String endTime;

    public A1E() {
        securNumber = 0;
        board = 'A';
        pageNumber = 0;
        itemPerPage = 0;
        conNumber = 0;
        totalTrade = 0;
        // Start and end time begin as null, and StringBuffer.append writes a null String as the
        // four letters null. A default request therefore ends with ,null,null.
        startTime = null;
        endTime = null;
        setAppID(3);
        setMsgType("A1E");
        setMsgFlow(1);
    }

    public A1E(BaseScreen screen) {
        this();
        setRequester(screen);
    }

    public char getBoard() {
        return board;
    }

    public int getConNumber() {
        return conNumber;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getItemPerPage() {
        return itemPerPage;
    }

    public byte []  getMsg() {
        StringBuffer msg = new StringBuffer();
        
        msg.append((char)getAsciiAppID());
        msg.append(getMsgType());
        
        // The field order is security, board, page, items, con number, total trade, start, end.
        // Security 7, board A, page 1 and 20 items, with the rest left at default, give
        // 7,A,1,20,0,0,null,null.
        msg.append(getSecurNumber());
        msg.append(",");
        msg.append(getBoard());
        msg.append(",");
        msg.append(getPageNumber());
        msg.append(",");
        msg.append(getItemPerPage());
        msg.append(",");
        msg.append(getConNumber());
        msg.append(",");
        msg.append(getTotalTrade());
        msg.append(",");
        msg.append(getStartTime());
        msg.append(",");
        msg.append(getEndTime());
        
        return msg.toString().getBytes();
    }

    public MessageBase getMsgData() {
        return null;
    }

    public ObjectDataBase [] getObjectDatas() {
        ObjectDataBase [] odlist = new ObjectDataBase[1];

        LT_TransactionByTime lt = new LT_TransactionByTime();
        // The board, item count and time window stay out of the holder.
        lt.setSecurNumber(getSecurNumber());
        lt.setPageNumber(getPageNumber());
        if(getRequestType() == 'C' ||
            getRequestType() == 'x')
            lt.setDeleteFlag(true);
        
        odlist[0] = lt;
        return odlist;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public long getSecurNumber() {
        return securNumber;
    }

    public String getStartTime() {
        return startTime;
    }

    public long getTotalTrade() {
        return totalTrade;
    }

    public void setBoard(char newBoard) {
        // There is no check here, unlike A1A.setBoard: any char, including one outside A, B, F, M
        // and O, is stored and sent as it is.
        board = newBoard;
    }

    public void setConNumber(int newConNumber) {
        conNumber = newConNumber;
    }

    public void setEndTime(String newEndTime) {
        endTime = newEndTime;
    }

    public void setItemPerPage(int newItemPerPage) {
        itemPerPage = newItemPerPage;
    }

    public void setPageNumber(int newPageNumber) {
        pageNumber = newPageNumber;
    }

    public void setSecurNumber(long newSecurNumber) {
        securNumber = newSecurNumber;
    }

    public void setStartTime(String newStartTime) {
        startTime = newStartTime;
    }

    public void setTotalTrade(long newTotalTrade) {
        totalTrade = newTotalTrade;
    }

    public Object [] updateBroadCast() {
        return null;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }
}
