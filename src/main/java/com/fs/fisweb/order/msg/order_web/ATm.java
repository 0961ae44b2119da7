/*
 * Builds the ATm paged request for a trader, with a numeric sort code, a side char and a boolean
 * option. getMsg serialises six comma-separated values and writes the boolean as '1' or '0'.
 * getMsgData builds an RTm holding only the trader ID, which is the sole field equals compares.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

public class ATm extends OrderMessageBase
{
    private int curPage; 
    private int itemPerPage;
    private String traderID; 
    /**
     * Defaults to 1, so the sort field is sent as "1" unless setSort is called.
     */
    private long sort = 1;  
    private char side;
    /**
     * Sent as a single digit, '1' for true and '0' for false, rather than as Java's true or false
     * text.
     */
    private boolean traderspc;
    public ATm()
    {
        super();
        setAppID(31);
        setMsgType("ATm");
        setMsgFlow(1);
    }

    public ATm(BaseScreen window)
    {
        this();
        setRequester(window);
    }

    /**
     * Hands aHead to the superclass only; the no-arg constructor's app ID, type and flow are not
     * applied.
     */
    public ATm(String aHead)
    {
        super(aHead);
    }

    /**
     * Handles a null trader ID itself: null matches only an RTm whose ID is also null. Otherwise
     * String.equals is case-sensitive, unlike the equalsIgnoreCase checks in ATi, ATk and ATo.
     */
    public boolean equals(MessageBase toMessageBase)
    {
        if (toMessageBase == null || !(toMessageBase instanceof RTm))
            return false;
        String objectKey = ((RTm) toMessageBase).getTraderID();
        return this.getTraderID() == null ? objectKey == null : this.getTraderID().equals(objectKey);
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
        // The type is followed directly by the first field. With curPage 2, 20 per page, trader
        // "T1", sort 1, side 'B' and the option true, the text is "ATm2,20,T1,1,B,1" after the app
        // ID char.
        StringBuffer str = new StringBuffer();
        str.append((char) getAsciiAppID());
        str.append(getMsgType());
        str.append(getCurPage());
        str.append(",");
        str.append(getItemPerPage());
        str.append(",");
        str.append(getTraderID());
        str.append(",");
        str.append(getSort());
        str.append(",");
        str.append(getSide());
        str.append(",");
        if(isTraderspc())
        	str.append('1');
        else
        	str.append('0');
        return str.toString().getBytes();
    }

    public MessageBase getMsgData()
    {
        RTm rtm = new RTm();
        rtm.setTraderID(getTraderID());
        return rtm;
    }
    
    public ObjectDataBase[] getObjectDatas()
    {
        return null;
    }

    public char getSide()
    {
        return side;
    }
    
    public long getSort()
    {
        return sort;
    }

    public String getTraderID()
    {
        return traderID;
    }

    public boolean isTraderspc()
    {
        return traderspc;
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
    
    public void setSort(long sort)
    {
        this.sort = sort;
    }

    public void setTraderID(String traderID)
    {
        this.traderID = traderID;
    }

    public void setTraderspc(boolean traderspc)
    {
        this.traderspc = traderspc;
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
