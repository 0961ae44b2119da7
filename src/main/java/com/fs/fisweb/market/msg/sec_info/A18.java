/*
 * Builds the same paged request as A17 but typed A18: getMsg writes the page number and item count
 * as comma-separated text. getObjectDatas returns a single MostStocksActiveAll holder for that
 * page.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.MostStocksActiveAll;

public class A18 extends MessageBase
{
  private int itemPerPage;
  private int pageNumber;

public A18()
{
    itemPerPage = 0;
    pageNumber = 0;
    setAppID(3);
    setMsgType("A18");
    setMsgFlow(1);
}

public A18(BaseScreen screen)
{
    this();
    setRequester(screen);
}

public int getItemPerPage()
{
    return itemPerPage;
}

public byte []  getMsg()
{
    StringBuffer msg = new StringBuffer();
    
    msg.append((char)getAsciiAppID());
    msg.append( getMsgType());
    
    if( getRequestType() == 'F' ) {
        msg.append(getIntervalTime());
        msg.append(",");
    }
    
    msg.append(getPageNumber());
    msg.append(",");
    msg.append(getItemPerPage());
    msg.append(",");
    // The last field is always the literal 1, and A18 has no field to change it, unlike A17's
    // valueFlag, so page 0 with 10 items sends 0,10,1.
    msg.append('1');
    return msg.toString().getBytes();
}

public MessageBase getMsgData()
{
    return null;
}

public ObjectDataBase [] getObjectDatas()
{
    ObjectDataBase [] odlist = new ObjectDataBase[1];

    MostStocksActiveAll mostAll = new MostStocksActiveAll();
    // Only the page number is copied into the holder, and request type 'C' or 'x' also sets its
    // delete flag.
    mostAll.setPageNumber(getPageNumber());
    if(getRequestType() == 'C' ||
        getRequestType() == 'x')
        mostAll.setDeleteFlag(true);
    
    odlist[0] = mostAll;
    return odlist;
}

public int getPageNumber()
{
    return pageNumber;
}

public void setItemPerPage(int newItemPerPage)
{
    itemPerPage = newItemPerPage;
}

public void setPageNumber(int newPageNumber)
{
    pageNumber = newPageNumber;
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
