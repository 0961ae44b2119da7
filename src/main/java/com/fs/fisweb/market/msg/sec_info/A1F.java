/*
 * Builds an A1F request for one security with paging, a last trade amount and a time window,
 * written as six comma-separated fields after the type text. getObjectDatas returns one
 * LT_TradePriceByTime holder keyed by the security number alone. Like A1E, getMsg writes no
 * interval-time prefix for request type 'F'.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.LT_TradePriceByTime;

public class A1F extends MessageBase
{
private long securNumber;
private int pageNumber;
private int itemPerPage;
/**
 * This value is sent as the fourth field, between the item count and the start time, and it starts
 * at 0.
 */
private long lastTrdAmt;
private String startTime;
private String endTime;

public A1F()
{
    securNumber = 0;
    pageNumber = 0;
    itemPerPage = 0;
    lastTrdAmt = 0;
    // Both times start as null, and a null String appended to the StringBuffer becomes the text
    // null, so a default request reads 0,0,0,0,null,null.
    startTime = null;
    endTime = null;
    setAppID(3);
    setMsgType("A1F");
    setMsgFlow(1);
}

public A1F(BaseScreen screen)
{
    this();
    setRequester(screen);
}

public String getEndTime()
{
    return endTime;
}

public int getItemPerPage()
{
    return itemPerPage;
}

public long getLastTrdAmt()
{
    return lastTrdAmt;
}

public byte []  getMsg()
{
    StringBuffer msg = new StringBuffer();
    
    msg.append((char)getAsciiAppID());
    msg.append(getMsgType());

    msg.append(getSecurNumber());
    msg.append(",");
    msg.append(getPageNumber());
    msg.append(",");
    msg.append(getItemPerPage());
    msg.append(",");
    msg.append(getLastTrdAmt());
    msg.append(",");
    msg.append(getStartTime());
    msg.append(",");
    msg.append(getEndTime());
    
    return msg.toString().getBytes();
}

public MessageBase getMsgData()
{
    return null;
}

public ObjectDataBase [] getObjectDatas()
{
    ObjectDataBase [] odlist = new ObjectDataBase[1];

    LT_TradePriceByTime lpt = new LT_TradePriceByTime();
    // The page number, amount and time window are not copied, and request types 'C' and 'x' set
    // the holder's delete flag.
    lpt.setSecurNumber(getSecurNumber());
    if(getRequestType() == 'C' ||
        getRequestType() == 'x')
        lpt.setDeleteFlag(true);
    
    odlist[0] = lpt;
    return odlist;
}

public int getPageNumber()
{
    return pageNumber;
}

public long getSecurNumber()
{
    return securNumber;
}

public String getStartTime()
{
    return startTime;
}

public void setEndTime(String newEndTime)
{
    endTime = newEndTime;
}

public void setItemPerPage(int newItemPerPage)
{
    itemPerPage = newItemPerPage;
}

public void setLastTrdAmt(long newLastTrdAmt)
{
    lastTrdAmt = newLastTrdAmt;
}

public void setPageNumber(int newPageNumber)
{
    pageNumber = newPageNumber;
}

public void setSecurNumber(long newSecurNumber)
{
    securNumber = newSecurNumber;
}

public void setStartTime(String newStartTime)
{
    startTime = newStartTime;
}

public Object [] updateBroadCast()
{
    return null;
}

public boolean updateObjectData(ObjectDataBase toObjectData)
{
    return false;
}
}
