/*
 * Builds an A19 request for a paged list tied to one security number, and getObjectDatas pairs it
 * with an AdvertisementAll holder. getMsg reads the security number, page number and item count,
 * so all three should be set before it is called.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.AdvertisementAll;

public class A19 extends MessageBase
{
  private int pageNumber;
  private int itemPerPage;
  /**
   * The constructor does not set this field, so it stays at the Java default 0 until
   * setSecureNumber is called.
   */
  private long secureNumber;

public A19()
{
    pageNumber = 0;
    itemPerPage = 0;
    setAppID(3);
    setMsgType("A19");
    setMsgFlow(1);
}

public A19(BaseScreen screen)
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
    
    if( getRequestType() == 'F' ) {
        msg.append(getIntervalTime());
        msg.append(",");
    }
    
    // The field order is security number, page, items: number 123, page 1 and 5 items give 123,1,5
    // after the type text, with the interval time and a comma in front for request type 'F'.
    msg.append(getSecureNumber());
    msg.append(",");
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

    AdvertisementAll adverAll = new AdvertisementAll();
    // The holder gets only the page number, not the security number, and request type 'C' or 'x'
    // sets its delete flag.
    adverAll.setPageNumber(getPageNumber());
    if(getRequestType() == 'C' ||
        getRequestType() == 'x')
        adverAll.setDeleteFlag(true);
        
    odlist[0] = adverAll;
    return odlist;
}

public int getPageNumber()
{
    return pageNumber;
}

public long getSecureNumber()
{
    return secureNumber;
}

public void setItemPerPage(int newItemPerPage)
{
    itemPerPage = newItemPerPage;
}

public void setPageNumber(int newPageNumber)
{
    pageNumber = newPageNumber;
}

public void setSecureNumber(long newSecureNumber)
{
    secureNumber = newSecureNumber;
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
