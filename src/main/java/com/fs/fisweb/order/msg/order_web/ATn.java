/*
 * Builds the ATn paged request for a trader, with an optional stock symbol and side, a page and
 * items per page. getMsg leaves the symbol or side field empty when it is empty or a space.
 * getMsgData returns an RTn carrying only the trader ID. equals compares no fields at all, so any
 * RTn matches this request.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;

public class ATn extends OrderMessageBase
{
    private int itemPerPage = 0;
    private String traderID;
    private int curPage = 0;
    private String stockSym;
    private char side;
    public ATn()
    {
        super();
        setAppID(31);
        setMsgType("ATn");
        setMsgFlow(1);
    }

    public ATn(BaseScreen window)
    {
        this();
        setRequester(window);
    }

    /**
     * Any non-null RTn returns true; null or another type returns false.
     */
    public boolean equals(MessageBase toMessageBase)
    {
        if (toMessageBase == null || !(toMessageBase instanceof RTn))
            return false;
        return true;
    }

    public int getCurPage()
    {
        return curPage;
    }

    public int getItemPerPage()
    {
        return itemPerPage;
    }

    public byte[] getMsg()
    {
        // With trader "T1", an empty symbol, side ' ', page 1 and 10 per page, the body after the
        // app ID char and "ATn" is "T1,,,1,10".
        StringBuffer str = new StringBuffer();
        str.append((char) getAsciiAppID());
        str.append(getMsgType());
        str.append(getTraderID());
        str.append(",");
        // stockSym must be non-null because length() is called on it. An empty symbol leaves the
        // field empty; any other symbol goes through KnFormat.toString with width 20.
        if(getStockSym().length() > 0 )
        	str.append(KnFormat.toString(getStockSym(), 20));
        else
        	str.append("");
        str.append(",");
        // Only a space leaves the side field empty. Any other char, including the unset default
        // value 0, is written as it is.
        if(getSide()== ' ')
        	str.append("");
        else
        	str.append(getSide());	
        str.append(",");
        str.append(getCurPage());
        str.append(",");
        str.append(getItemPerPage());
       
        return str.toString().getBytes();
    }

    public MessageBase getMsgData()
    {
        RTn rtn = new RTn();
        rtn.setTraderID(getTraderID());
        return rtn;
    }
    
    public ObjectDataBase[] getObjectDatas()
    {
        return null;
    }

    public char getSide()
    {
        return side;
    }

    public String getStockSym()
    {
        return stockSym;
    }

    public String getTraderID()
    {
        return traderID;
    }

    public void setCurPage(int curPage)
    {
        this.curPage = curPage;
    }

    public void setItemPerPage(int itemPerPage)
    {
        this.itemPerPage = itemPerPage;
    }

    public void setSide(char side)
    {
        this.side = side;
    }

    public void setStockSym(String stockSym)
    {
        this.stockSym = stockSym;
    }

    public void setTraderID(String traderID)
    {
        this.traderID = traderID;
    }

    public Object[] updateBroadCast()
    {
        return null;
    }

    public boolean updateObjectData(ObjectDataBase objectDataBase)
    {
        return false;
    }
}
