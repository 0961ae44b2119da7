/*
 * Builds the ATo paged request for a trader plus an ao_id. getMsg sends trader, ao_id, page and
 * items per page without KnFormat. getMsgData returns an RTo with page and trader ID, the two
 * values equals tests, so ao_id is sent but never part of matching.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

public class ATo extends OrderMessageBase
{
    /**
     * Starts null, and equals calls equalsIgnoreCase on it, so it must be set before any RTo is
     * compared.
     */
    private String traderID = null;
    private String ao_id;
    private int curPage = 0;
    private int itemPerPage = 0;

    public ATo()
    {
        super();
        setAppID(31);
        setMsgType("ATo");
        setMsgFlow(1);
    }

    public ATo(BaseScreen window)
    {
        this();
        setRequester(window);
    }

    /**
     * Only passes aHead to the superclass, without the app ID, type and flow the no-arg
     * constructor sets.
     */
    public ATo(String aHead)
    {
        super(aHead);
    }

    /**
     * Null or non-RTo gives false. Otherwise the pages must be equal and the RTo trader ID must
     * equal this traderID ignoring case. The local named ao_id holds the RTo trader ID, not this
     * message's ao_id field.
     */
    public boolean equals(MessageBase toMessageBase)
    {
        if (toMessageBase == null || !(toMessageBase instanceof RTo))
            return false;
        int curPage = ((RTo) toMessageBase).getCurPage();
        String ao_id = ((RTo) toMessageBase).getTraderID();
        return (this.getCurPage() == curPage) && this.getTraderID().equalsIgnoreCase(ao_id);
    }

    public String getAo_id()
    {
        return ao_id;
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
        // With trader "T1", ao_id "A7", page 1 and 20 per page, the body after the app ID char and
        // "ATo" is "T1,A7,1,20"; an unset string is written as null.
        StringBuffer str = new StringBuffer();
        str.append((char) getAsciiAppID());
        str.append(getMsgType());
        str.append(getTraderID());
        str.append(",");
        str.append(getAo_id());
        str.append(",");
        str.append(getCurPage());
        str.append(",");
        str.append(getItemPerPage());

        return str.toString().getBytes();
    }

    public MessageBase getMsgData()
    {
        RTo rto = new RTo();
        rto.setCurPage(getCurPage());
        rto.setTraderID(getTraderID());

        return rto;  
    }
    
    public ObjectDataBase[] getObjectDatas()
    {
        return null;
    }

    public String getTraderID()
    {
        return traderID;
    }

    public void setAo_id(String ao_id)
    {
        this.ao_id = ao_id;
    }

    public void setCurPage(int curPage)
    {
        this.curPage = curPage;
    }

    public void setItemPerPage(int itemPerPage)
    {
        this.itemPerPage = itemPerPage;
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
