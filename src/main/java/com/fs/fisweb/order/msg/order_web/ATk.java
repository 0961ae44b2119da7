/*
 * Builds the ATk paged request for a trader and an officer; all four fields start as null or 0.
 * getMsg sends trader, officer, page and items per page as plain comma-separated text. getMsgData
 * builds an RTk with the trader ID and current page, which is the same pair equals tests.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

public class ATk extends OrderMessageBase
{
    /**
     * Starts null, and equals calls equalsIgnoreCase on it, so it must be set before any RTk is
     * compared.
     */
    private String traderID = null;
    private String officer = null;
    private int curPage = 0;
    private int itemPerPage = 0;

    public ATk()
    {
        super();
        setAppID(31);
        setMsgType("ATk");
        setMsgFlow(1);
    }
   
    public ATk(BaseScreen window)
    {
        this();
        setRequester(window);
    }

    /**
     * Passes aHead to the superclass only, without the app ID, type and flow the no-arg
     * constructor sets.
     */
    public ATk(String aHead)
    {
        super(aHead);
    }

    /**
     * Null or non-RTk gives false. Otherwise pages must be equal and trader IDs equal ignoring
     * case; officer and items per page are not checked.
     */
    public boolean equals(MessageBase toMessageBase)
    {
        if (toMessageBase == null || !(toMessageBase instanceof RTk))
            return false;
        int rCurPage = ((RTk) toMessageBase).getCurPage();
        String rTraderID = ((RTk) toMessageBase).getTraderID();
        return (this.getCurPage() == rCurPage) && this.getTraderID().equalsIgnoreCase(rTraderID);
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
        // No KnFormat is used here, so trader and officer are written as they are. With trader
        // "T1", officer "O2", page 1 and 10 per page the body after the type is "T1,O2,1,10", and
        // an unset string appears as null.
        StringBuffer str = new StringBuffer();
        str.append((char) getAsciiAppID());
        str.append(getMsgType());
        str.append(getTraderID());
        str.append(",");
        str.append(getOfficer());
        str.append(",");
        str.append(getCurPage());
        str.append(",");
        str.append(getItemPerPage());

        return str.toString().getBytes();
    }

    public MessageBase getMsgData()
    {
        RTk RTk = new RTk();
        RTk.setTraderID(getTraderID());
        RTk.setCurPage(this.getCurPage());

        return RTk;
   
    }
    
    public ObjectDataBase[] getObjectDatas()
    {
        return null;
    }

    public String getOfficer()
    {
        return officer;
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

    public void setOfficer(String officer)
    {
        this.officer = officer;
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
