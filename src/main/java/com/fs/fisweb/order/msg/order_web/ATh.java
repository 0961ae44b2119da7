/*
 * Builds the ATh request for an account ID and a stock symbol. The no-arg constructor fixes app ID
 * 31, type "ATh" and flow 1. getMsg writes the two fields through KnFormat.toString with widths 10
 * and 20. getMsgData returns an RTh holding the account ID, which is the only field equals
 * compares, so an RTh matches by account whatever the symbol.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class ATh extends OrderMessageBase
{
    private String AccID;

    private String stockSym;
    public ATh()
    {
        super();
        setAppID(31);
        setMsgType("ATh");
        setMsgFlow(1);
    }

    /**
     * Runs the no-arg setup first, so app ID, type and flow are in place before the requesting
     * screen is recorded.
     */
    public ATh(BaseScreen window)
    {
        this();
        setRequester(window);	
    }

    public boolean equals(MessageBase toMessageBase)
    {
        if (toMessageBase == null || !(toMessageBase instanceof RTh))
            return false;
        String objectKey = ((RTh) toMessageBase).getAccID();
        return Compare.equals(this.getAccID(), objectKey);
    }

    public String getAccID()
    {
        return AccID;
    }

    public byte[] getMsg()
    {
        // Layout is the app ID char, "ATh", the account formatted to width 10, a comma, and the
        // symbol formatted to width 20. The symbol is sent but takes no part in matching.
        StringBuffer str = new StringBuffer();
        str.append((char) getAsciiAppID());
        str.append(getMsgType());
        str.append(KnFormat.toString(getAccID(), 10));
        str.append(",");
        str.append(KnFormat.toString(getStockSym(), 20));
        
        return str.toString().getBytes();
    }

    public MessageBase getMsgData()
    {
        RTh Th = new RTh();
        Th.setAccID(this.getAccID());
  
        return Th;
    }

    public ObjectDataBase[] getObjectDatas()
    {
        return null;
    }

    public String getStockSym()
    {
        return stockSym;
    }

    public void setAccID(String AccID)
    {
        this.AccID = AccID;
    }

    public void setStockSym(String stockSym)
    {
        this.stockSym = stockSym;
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
