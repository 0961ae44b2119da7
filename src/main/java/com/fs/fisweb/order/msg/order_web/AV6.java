/*
 * Produces the "AV6" request for application 31, the smallest of this set: an account ID, a page
 * number and a page size, joined by commas. getMsgData creates the RV6 reply holder with the same
 * account ID, and equals matches only an RV6 whose account ID agrees.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class AV6 extends OrderMessageBase{
    private String accID="";       //:CHAR,10
    private int page=0;
    private int itemPerPage=0;

    public AV6(BaseScreen requester){
        this();
        setRequester(requester);
    }

    public AV6(){
        super();
        setAppID(31);
        setMsgType("AV6");
        setMsgFlow(1);
    }

    public boolean equals(MessageBase msg){
        if(msg!=null && msg instanceof RV6){
            return Compare.equals(getAccID(),((RV6)msg).getAccID());
        } else {
            return false;
        }
    }


    public String getAccID() {
        return accID;
    }

    public int getItemPerPage() {
        return itemPerPage;
    }

    /**
     * With page 3 and 50 items per page, the body after the header is the formatted account
     * followed by ",3,50". Nothing follows the page size, so there is no trailing comma.
     */
    public byte[] getMsg(){
        StringBuffer msg=new StringBuffer();

        msg.append((char)getAsciiAppID());
        msg.append(getMsgType());

        if (getRequestType() == 'F') {
            msg.append(getIntervalTime());
            msg.append(",");
        }

        msg.append(KnFormat.toString(getAccID(),10));
        msg.append(",");
        msg.append(getPage());
        msg.append(",");
        msg.append(getItemPerPage());

        // getBytes uses the platform default charset, so non-ASCII account text may encode
        // differently across JVMs.
        return msg.toString().getBytes();
    }

    // Get Receive MsgObject by MsgClass
    public MessageBase getMsgData(){
        RV6 rv6=new RV6();
        rv6.setAccID(getAccID());
        return rv6;
    }

    public ObjectDataBase[] getObjectDatas(){
        return null;
    }

    /**
     * Returns the page.
     * @return int
     */
    public int getPage() {
        return page;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData){
        return false;
    }

    public Object[] updateBroadCast(){
        return null;
    }


    public void setAccID(String string) {
        accID = string;
    }


    public void setItemPerPage(int i) {
        itemPerPage = i;
    }

    /**
     * Sets the page.
     * @param page The page to set
     */
    public void setPage(int page) {
        this.page = page;
    }
}
