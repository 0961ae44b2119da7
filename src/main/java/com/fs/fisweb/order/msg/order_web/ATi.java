/*
 * Builds the paged ATi query, which holds account, sub-account, trader number, symbol, page, items
 * per page and total count. getMsg writes all seven as comma-separated fields. getMsgData and
 * equals use only account, trader number and page, so an RTi is matched against this request by
 * those three values alone.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;

public class ATi extends OrderMessageBase
{
    private String accID; 
    private String subAccount;
    private String traderNo; 
    private String stockSym;
    private int page;
    private int itemPerPage;
    /**
     * Sent as the last field of the message but not used in matching.
     */
    private int TotalNo;
    
    public ATi()
    {
        super();
        setAppID(31);
        setMsgType("ATi");
        setMsgFlow(1);
    }

    public ATi(BaseScreen window)
    {
        this();
        setRequester(window);
    }

    /**
     * Passes aHead to the superclass only; the app ID, type and flow from the no-arg constructor
     * are not set by this path.
     */
    public ATi(String aHead)
    {
        super(aHead);
    }

    /**
     * A null or non-RTi argument returns false before any field is read. After that, accID and
     * traderNo must be non-null, because equalsIgnoreCase is called on them. Page must match
     * exactly and the two strings only ignoring case, so "ab01" matches "AB01".
     */
    public boolean equals(MessageBase toMessageBase)
    {
        if (toMessageBase == null || !(toMessageBase instanceof RTi))
            return false;
        int page = ((RTi) toMessageBase).getPage();
        String accID = ((RTi) toMessageBase).getAccID();
        String TraderID = ((RTi) toMessageBase).getTraderID();
        return (this.getPage() == page) && this.getAccID().equalsIgnoreCase(accID) && this.getTraderNo().equalsIgnoreCase(TraderID);
    }

    public String getAccID()
    {
        return accID;
    }

    public int getItemPerPage()
    {
        return itemPerPage;
    }

    public byte[] getMsg()
    {
        // Field order is account (KnFormat width 10), trader number, page, items per page, symbol
        // (width 20), sub-account (width 10) and total. With page 1 and 20 items per page the
        // middle reads ",1,20,".
        StringBuffer str = new StringBuffer();
        str.append((char) getAsciiAppID());
        str.append(getMsgType());
        str.append(KnFormat.toString(getAccID(), 10));
        str.append(",");
        str.append(getTraderNo());
        str.append(",");
        str.append(getPage());
        str.append(",");
        str.append(getItemPerPage());
        str.append(",");
        str.append(KnFormat.toString(getStockSym(), 20));
        str.append(",");
        str.append(KnFormat.toString(getSubAccount(), 10));
        str.append(",");
        str.append(getTotalNo());
        return str.toString().getBytes();
    }

    public MessageBase getMsgData()
    {
        // Sets exactly the three fields equals reads, and traderNo is carried across as the RTi
        // trader ID.
        RTi RTi = new RTi();
        RTi.setAccID(this.getAccID());
        RTi.setTraderID(this.getTraderNo());
        RTi.setPage(this.getPage());

        return RTi;
    }

    public ObjectDataBase[] getObjectDatas()
    {
        return null;
    }

    public int getPage()
    {
        return page;
    }

    public String getStockSym()
    {
        return stockSym;
    }

    public String getSubAccount()
    {
        return subAccount;
    }

    public int getTotalNo()
    {
        return TotalNo;
    }

    public String getTraderNo()
    {
        return traderNo;
    }

    public void setAccID(String accID)
    {
        this.accID = accID;
    }

    public void setItemPerPage(int itemPerPage)
    {
        this.itemPerPage = itemPerPage;
    }

    public void setPage(int page)
    {
        this.page = page;
    }

    public void setStockSym(String stockSym)
    {
        this.stockSym = stockSym;
    }

    public void setSubAccount(String subAccount)
    {
        this.subAccount = subAccount;
    }

    public void setTotalNo(int TotalNo)
    {
        this.TotalNo = TotalNo;
    }

    public void setTraderNo(String traderNo)
    {
        this.traderNo = traderNo;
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
