/*
 * Builds the ATj paged request for an account. getMsg writes account, trader, page, items per page
 * and a sort flag in that order. getMsgData and equals use the account ID alone, so two requests
 * for different pages or traders match the same RTj.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class ATj extends OrderMessageBase
{
    private String accID;
    private String traderID;
    private int page;
    private int itemPerPage;
    /**
     * Starts at 0, so the sort field is sent as 0 unless setFlagSortby is called.
     */
    private int flagSortby = 0;

    public ATj()
    {
        super();
        setAppID(31);
        setMsgType("ATj");
        setMsgFlow(1);
    }
    public ATj(BaseScreen window)
    {
        this();
        setRequester(window);
    }
   
    /**
     * Returns false for null or any non-RTj. Otherwise the result depends only on Compare.equals
     * of the account IDs, so page, trader and sort flag differences are ignored.
     */
    public boolean equals(MessageBase toMessageBase)
    {
        if (toMessageBase == null || !(toMessageBase instanceof RTj))
            return false;
        String objectKey = ((RTj) toMessageBase).getAccID();
        return Compare.equals(getAccID(), objectKey);
    }

    public String getAccID()
    {
        return accID;
    }

    public int getFlagSortby()
    {
        return flagSortby;
    }

    public int getItemPerPage()
    {
        return itemPerPage;
    }

    public byte[] getMsg()
    {
        // Layout is the app ID char, "ATj", the account formatted by KnFormat to width 10, then
        // trader, page, items per page and sort flag separated by commas. With trader "T1", page
        // 3, 50 per page and the default sort, the tail is ",T1,3,50,0".
        StringBuffer str = new StringBuffer();      
        str.append((char) getAsciiAppID());
        str.append(getMsgType());
        str.append(KnFormat.toString(getAccID(), 10));
        str.append(",");
        str.append(getTraderID());
        str.append(",");
        str.append(getPage());
        str.append(",");
        str.append(getItemPerPage());
        str.append(",");
        str.append(getFlagSortby());

        return str.toString().getBytes();
    }

    public MessageBase getMsgData()
    {
        RTj RTj = new RTj();
        RTj.setAccID(getAccID());        
        return RTj;
    }
    
    public ObjectDataBase[] getObjectDatas()
    {
        return null;
    }

    public int getPage()
    {
        return page;
    }

    public String getTraderID()
    {
        return traderID;
    }

    public void setAccID(String accID)
    {
        this.accID = accID;
    }

    public void setFlagSortby(int flagSortby)
    {
        this.flagSortby = flagSortby;
    }

    public void setItemPerPage(int itemPerPage)
    {
        this.itemPerPage = itemPerPage;
    }

    public void setPage(int page)
    {
        this.page = page;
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
