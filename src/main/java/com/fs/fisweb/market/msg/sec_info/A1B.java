/*
 * Builds an A1B request for one security between a start time and an end time, sent as three
 * comma-separated fields after the type text. getObjectDatas returns one
 * LT_TotalTransactionByPeriod holder keyed only by the security number.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.LT_TotalTransactionByPeriod;

public class A1B extends MessageBase
{
private long securNumber;
private String start_time;
private String end_time;

public A1B()
{
    securNumber = 0;
    // Both times start as empty strings, so a default object sends 0,, which is the security
    // number followed by two bare commas.
    start_time = "";
    end_time = "";
    setAppID(3);
    setMsgType("A1B");
    setMsgFlow(1);
}

public A1B(BaseScreen screen)
{
    this();
    setRequester(screen);
}

public String getEnd_time()
{
    return end_time;
}

public byte []  getMsg()
{
    StringBuffer msg = new StringBuffer();
    
    msg.append((char)getAsciiAppID());
    msg.append(getMsgType());

    // Request type 'F' prefixes the interval time and a comma, and the time strings are written as
    // given with no format check.
    if( getRequestType() == 'F' ) {
        msg.append(getIntervalTime());
        msg.append(",");
    }
        
    msg.append(getSecurNumber());
    msg.append(",");
    msg.append(getStart_time());
    msg.append(",");
    msg.append(getEnd_time());
    
    return msg.toString().getBytes();
}

public MessageBase getMsgData()
{
    return null;
}

public ObjectDataBase [] getObjectDatas()
{
    ObjectDataBase [] odlist = new ObjectDataBase[1];

    LT_TotalTransactionByPeriod ltp = new LT_TotalTransactionByPeriod();
    // The time window is not passed to the holder, and request types 'C' and 'x' set its delete
    // flag.
    ltp.setSecurNumber(getSecurNumber());
    if(getRequestType() == 'C' ||
        getRequestType() == 'x')
        ltp.setDeleteFlag(true);
        
    odlist[0] = ltp;
    return odlist;
}

public long getSecurNumber()
{
    return securNumber;
}

public String getStart_time()
{
    return start_time;
}

public void setEnd_time(String newEnd_time)
{
    end_time = newEnd_time;
}

public void setSecurNumber(long newSecurNumber)
{
    securNumber = newSecurNumber;
}

public void setStart_time(String newStart_time)
{
    start_time = newStart_time;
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
