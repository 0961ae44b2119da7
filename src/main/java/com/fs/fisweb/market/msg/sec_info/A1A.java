/*
 * Builds an A1A request for one security on one board, carrying paging, a con number, a
 * total-trade count and a flag as seven comma-separated fields. getObjectDatas returns one
 * LT_SumTransactionByTime holder carrying the security and page number, and it sets the delete
 * flag for request types 'C' and 'x'. setBoard is the only setter here that checks its input.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.LT_SumTransactionByTime;
import com.fs.fisweb.utils.IFisSystem;

public class A1A extends MessageBase
{
private long securNumber;
private char board;
private int pageNumber;
private int itemPerPage;
private int conNumber;
private long totalTrade;
private int flag;

public A1A()
{
    securNumber = 0;
    // Board starts at 'A', which is also the value setBoard falls back to on bad input.
    board = 'A';
    pageNumber = 0;
    itemPerPage = 0;
    conNumber = 0;
    totalTrade = 0;
    flag = 0;
    setAppID(3);
    setMsgType("A1A");
    setMsgFlow(1);
}

public A1A(BaseScreen screen)
{
    this();
    setRequester(screen);
}

public char getBoard()
{
    return board;
}

public int getConNumber()
{
    return conNumber;
}

public int getFlag()
{
    return flag;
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
    
    // With all defaults and a request type other than 'F', 0,A,0,0,0,0,0 follows the type text,
    // one value per field in this fixed order.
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
    msg.append(getFlag());
    
    return msg.toString().getBytes();
}

public MessageBase getMsgData()
{
    return null;
}

public ObjectDataBase [] getObjectDatas()
{
    ObjectDataBase [] odlist = new ObjectDataBase[1];

    LT_SumTransactionByTime lt = new LT_SumTransactionByTime();
    // The holder takes the security and page number but not the board, item count or the other
    // fields.
    lt.setSecurNumber(getSecurNumber());
    lt.setPageNumber(getPageNumber());
    if(getRequestType() == 'C' ||
        getRequestType() == 'x')
        lt.setDeleteFlag(true);
    
    odlist[0] = lt;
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

public long getTotalTrade()
{
    return totalTrade;
}

public void setBoard(char newBoard)
{
    // Only A, B, F, M and O are kept. Any other char, lower-case letters included, stores 'A' and
    // logs the rejected value through IFisSystem.println, so setBoard('b') leaves the board at
    // 'A'.
    switch(newBoard)
    {
    case 'A' :
    case 'B' :
    case 'F' :
    case 'M' :
    case 'O' :
        board = newBoard;
        break;
    default:
        board = 'A';
        IFisSystem.println("Invalid Board [" + newBoard + "]. Use default instead.");
        break;
    }
}

public void setConNumber(int newConNumber)
{
    conNumber = newConNumber;
}

public void setFlag(int newFlag)
{
    flag = newFlag;
}

public void setItemPerPage(int newItemPerPage)
{
    itemPerPage = newItemPerPage;
}

public void setPageNumber(int newPageNumber)
{
    pageNumber = newPageNumber;
}

public void setSecurNumber(long newSecurNumber)
{
    securNumber = newSecurNumber;
}

public void setTotalTrade(long newTotalTrade)
{
    totalTrade = newTotalTrade;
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
