/*
 * Builds an A1C request for one security, board and row count, written as three comma-separated
 * fields after the type text. getObjectDatas returns one LT_MarketByPrice holder keyed by the
 * security number, read straight from the secno field.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.LT_MarketByPrice;
import com.fs.fisweb.utils.IFisSystem;

/**
 * QUERY MARKET DEPTH BY PRICE Request
 */
public class A1C extends MessageBase {
    private long secno;
    private char board;
    private int row;

public A1C() {
    secno = 0;
    // The constructor sets the board to 'M', but setBoard falls back to 'A' on an invalid value. A
    // rejected setBoard call therefore changes the board from 'M' to 'A'.
    board = 'M';
    this.row = 0;
    setAppID(3);
    setMsgType("A1C");
    setMsgFlow(1);
}

public A1C(BaseScreen screen) {
    this();
    setRequester(screen);
}

public byte []  getMsg() {
    StringBuffer msg = new StringBuffer();
    
    msg.append((char)getAsciiAppID());
    msg.append(getMsgType());

    if( getRequestType() == 'F' ) {
        msg.append(getIntervalTime());
        msg.append(",");
    }  
    // For example, secno 42, board M and row 10 give 42,M,10 after the type text, with the
    // interval time and a comma in front for request type 'F'.
    msg.append(getSecno());
    msg.append(",");
    msg.append(getBoard());
    msg.append(",");
    msg.append(getRow());
    
    return msg.toString().getBytes();
}

public MessageBase getMsgData() {
    return null;
}

public ObjectDataBase [] getObjectDatas()
{
    ObjectDataBase [] odlist = new ObjectDataBase[1];

   LT_MarketByPrice lt = new LT_MarketByPrice();
    // Board and row are not copied, and request type 'C' or 'x' sets the holder's delete flag.
    lt.setSecNumber(secno);
    if(getRequestType() == 'C' ||
        getRequestType() == 'x')
        lt.setDeleteFlag(true);
    
    odlist[0] = lt;
    
    return odlist;
}

public Object [] updateBroadCast()
{
    return null;
}

public boolean updateObjectData(ObjectDataBase toObjectData)
{
    return false;
}

    public void setSecno(long secno) {
        this.secno = secno;
    }

    public long getSecno() {
        return secno;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getRow() {
        return row;
    }

    public void setBoard(char newBoard)
    {
        // Only A, B, F, M and O are kept, and anything else stores 'A' and logs the rejected char
        // through IFisSystem.println.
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
    
    public char getBoard()
    {
        return board;
    }

}
