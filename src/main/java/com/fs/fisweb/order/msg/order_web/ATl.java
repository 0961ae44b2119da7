/*
 * Builds the ATl paged request for an account, with a customer type char, trader, page and items
 * per page. getMsg sends all five. getMsgData returns an RTl holding the account ID and the page
 * as its current page. equals compares only account IDs, so the page carried in the RTl does not
 * affect matching.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class ATl extends OrderMessageBase
{
    private String accID;
    /**
     * Defaults to the char value 0, which getMsg writes unchanged if setCustType is never called.
     */
    private char custType; 
    private String traderID;
    private int page;
    private int itemPerPage;
    
    public ATl()
    {
        super();
        setAppID(31);
        setMsgType("ATl");
        setMsgFlow(1);
    }

    public ATl(BaseScreen window)
    {
       this();
        setRequester(window);
    }

    /**
     * Only passes aHead to the superclass; app ID 31, type "ATl" and flow 1 are set only by the
     * no-arg constructor.
     */
    public ATl(String aHead)
    {
        super(aHead);
    }

    /**
     * Null or non-RTl gives false; otherwise Compare.equals on the account IDs decides.
     */
    public boolean equals(MessageBase toMessageBase)
    {
        if (toMessageBase == null || !(toMessageBase instanceof RTl))
            return false;
        String objectKey = ((RTl) toMessageBase).getAccID();
        return Compare.equals(getAccID(), objectKey);
    }

    public String getAccID()
    {
        return accID;
    }

    public char getCustType()
    {
        return custType;
    }

    public int getItemPerPage()
    {
        return itemPerPage;
    }

    public byte[] getMsg()
    {
        // Layout is the app ID char, "ATl", the account at KnFormat width 10, then type, trader,
        // page and items per page. With type 'I', trader "T1", page 2 and 25 per page, the tail
        // reads ",I,T1,2,25".
        StringBuffer str = new StringBuffer();
        str.append((char) getAsciiAppID());
        str.append(getMsgType());
        str.append(KnFormat.toString(getAccID(), 10));
        str.append(",");
        str.append(getCustType());
        str.append(",");
        str.append(getTraderID());
        str.append(",");
        str.append(getPage());
        str.append(",");
        str.append(getItemPerPage());

        return str.toString().getBytes();
    }

    public MessageBase getMsgData()
    {
        RTl rTl = new RTl();
        rTl.setAccID(getAccID());
        rTl.setCurPage(getPage());

        return rTl;
           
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

    public void setCustType(char custType)
    {
        this.custType = custType;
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
