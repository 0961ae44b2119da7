/*
 * Builds an A17 paged request under app ID 3 and turns it into comma-separated bytes.
 * getObjectDatas returns one MostStocksActiveAll holder keyed by the same page number. Set the
 * page, item count and value flag before calling getMsg, because it reads those fields as they
 * stand at that moment.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.MostStocksActiveAll;

public class A17 extends MessageBase
{
  private int itemPerPage;
  private int pageNumber;
  private int valueFlag;

public A17()
{
    itemPerPage = 0;
    pageNumber = 0;
    // valueFlag starts at 1, so a request whose flag is never set ends with ",1".
    valueFlag = 1;
    setAppID(3);
    setMsgType("A17");
    setMsgFlow(1);
}

public A17(BaseScreen screen)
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
    
    // Request type 'F' puts the interval time and a comma ahead of the page fields. For example,
    // page 2 with 20 items and interval 5 gives A175,2,20,1 after the app ID char, and without 'F'
    // the same request gives A172,20,1.
    if( getRequestType() == 'F' ) {
        msg.append(getIntervalTime());
        msg.append(",");
    }
    
    msg.append(getPageNumber());
    msg.append(",");
    msg.append(getItemPerPage());
    msg.append(",");
    msg.append(getValueFlag());
    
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

    public int getValueFlag() {
        return valueFlag;
    }

    public void setValueFlag(int valueFlag) {
        this.valueFlag = valueFlag;
    }
}
