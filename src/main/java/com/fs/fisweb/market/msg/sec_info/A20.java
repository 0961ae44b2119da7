/*
 * Builds an A20 paged request with a page number and item count, and getObjectDatas returns one
 * TopBuySellAll holder for that page.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.TopBuySellAll;

public class A20 extends MessageBase
{
  private int itemPerPage;
  private int pageNumber;

public A20()
{
    itemPerPage = 0;
    pageNumber = 0;
    setAppID(3);
    setMsgType("A20");
    setMsgFlow(1);
}

public A20(BaseScreen screen)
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
    msg.append(getMsgType());
    
    // Request type 'F' puts the interval time and a comma first. Otherwise page 3 with 15 items
    // gives 3,15 after the type text, with no third field as A17 and A18 have.
    if( getRequestType() == 'F' ) {
        msg.append(getIntervalTime());
        msg.append(",");
    }
    
    msg.append(getPageNumber());
    msg.append(",");
    msg.append(getItemPerPage());
    
    return msg.toString().getBytes();
}

public MessageBase getMsgData()
{
    return null;
}

public ObjectDataBase [] getObjectDatas()
{
    ObjectDataBase [] odlist = new ObjectDataBase[1];

    TopBuySellAll topAll = new TopBuySellAll();
    topAll.setPageNumber(getPageNumber());
    // Along with the page number, the holder is given this request's type text, A20, as set in the
    // constructor.
    topAll.setMesgType(getMsgType());
    if(getRequestType() == 'C' ||
        getRequestType() == 'x')
        topAll.setDeleteFlag(true);
    
    odlist[0] = topAll;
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
