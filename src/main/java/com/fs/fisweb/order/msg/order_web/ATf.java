/*
 * Builds the ATf request message. The no-arg constructor fixes app ID 31, type "ATf" and flow 1,
 * the setters fill in market flag, date, branch and trader, and getMsg turns those four into one
 * comma-separated byte string. getMsgData creates an RTf holding only the branch number. equals
 * accepts only an RTf whose branch number matches, so branchNo is the single key both methods
 * share.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;

public class ATf extends OrderMessageBase
{
    private char mktFlag;
    private String date;
    private String branchNo;
    
    private String traderID;   

    public ATf()
    {
        super();
        setAppID(31);
        setMsgType("ATf");
        setMsgFlow(1);
    }

    public ATf(BaseScreen window)
    {
        this();
        setRequester(window);
    }

    /**
     * Only hands aHead to the superclass, so the app ID, type and flow set by the no-arg
     * constructor are not applied on this path.
     */
    public ATf(String aHead)
    {
        super(aHead);
    }

    /**
     * Null or any non-RTf argument gives false; otherwise the result rests on Compare.equals of
     * the two branch numbers.
     */
    public boolean equals(MessageBase toMessageBase)
    {
        if (toMessageBase == null || !(toMessageBase instanceof RTf))
            return false;
        String objectKey = ((RTf) toMessageBase).getBranchNo();
        return Compare.equals(this.getBranchNo(), objectKey);
    }

    public String getBranchNo()
    {
        return this.branchNo;
    }
  
    public String getDate()
    {
        return this.date;
    }
    
    public char getMktFlag()
    {
        return mktFlag;
    }

    public byte[] getMsg()
    {
        // Layout is the getAsciiAppID value as one char, then "ATf", then the market flag with no
        // separator, then date, branch and trader joined by commas. With flag 'A', branch "01" and
        // trader "T9" the tail reads "ATfA,<date>,01,T9", and a null field is appended as the text
        // null.
        StringBuffer str = new StringBuffer();
        str.append((char) getAsciiAppID());
        str.append(getMsgType());
        str.append(getMktFlag());
        str.append(",");        
        str.append(getDate());
        str.append(",");  
        str.append(getBranchNo());
        str.append(",");
        str.append(getTraderID());
    
        // getBytes uses the platform default charset.
        return str.toString().getBytes();
    }

    public MessageBase getMsgData()
    {
        RTf RTf = new RTf();
        RTf.setBranchNo(this.getBranchNo());
        return RTf;
    }
    
    /**
     * Returns null, as updateBroadCast does, and updateObjectData returns false, so this message
     * carries no object data.
     */
    public ObjectDataBase[] getObjectDatas()
    {
        return null;
    }

    public String getTraderID()
    {
        return traderID;
    }

    public void setBranchNo(String branchNo)
    {
        this.branchNo = branchNo;
    }      

    public void setDate(String date)
    {
        this.date = date;
    }
    
    public void setMktFlag(char mktFlag)
    {
        this.mktFlag = mktFlag;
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
