package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

/**
 * Request to get Trader Stock View
 */
public class ATt extends OrderMessageBase {

    private int itemPerPage;
    private String accID;
    private String traderID;
    private int page;

    public ATt() {
        setAppID(31);
        setMsgType("ATt");
        setMsgFlow(1);
    }

    public ATt(BaseScreen screen) {
        this();
        setRequester(screen);
    }

    public ATt(String msg) {
        super(msg);
    }

    /**
     * Matches an RTt reply only when its page equals this request's page.
     */
    @Override
    public boolean equals(MessageBase msg) {
        if (msg != null && msg instanceof RTt) {
            return getPage() == ((RTt) msg).getPage();
        } else {
            return false;
        }
    }

    /**
     * Getter for property accID.
     *
     * @return Value of property accID.
     */
    public String getAccID() {
        return accID;
    }

    /**
     * Getter for property itemPerPage.
     *
     * @return Value of property itemPerPage.
     */
    public int getItemPerPage() {
        return itemPerPage;
    }

    /**
     * After the app ID char and "ATt", the fields are comma separated: account ID, trader ID,
     * page, items per page.
     */
    @Override
    public byte[] getMsg() {
        StringBuffer msg = new StringBuffer();
        msg.append((char) getAsciiAppID());
        msg.append(getMsgType());
        // If setAccID was never called, the text "null" is written here.
        msg.append(getAccID());
        msg.append(",");
        msg.append(getTraderID());
        msg.append(",");
        msg.append(getPage());
        msg.append(",");
        msg.append(getItemPerPage());
        return msg.toString().getBytes();
    }

    /**
     * The template carries the page that equals compares.
     */
    public MessageBase getMsgData() {
        RTt rtt = new RTt();
        rtt.setPage(getPage());
        return rtt;

    }

    @Override
    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    /**
     * Getter for property page.
     *
     * @return Value of property page.
     */
    public int getPage() {
        return page;
    }

    /**
     * Getter for property traderID.
     *
     * @return Value of property traderID.
     */
    public String getTraderID() {
        return traderID;
    }

    /**
     * Setter for property accID; pads the value with spaces to 10 characters.
     *
     * @param newAccID New value of property accID.
     */
    public void setAccID(String newAccID) {
        // newAccID must not be null. A value of 10 or more characters is kept whole, not cut. For
        // example, "AB12" becomes "AB12" plus six spaces.
        this.accID = newAccID;
        int temp = 10 - accID.length();
        for (int i = 0; i < temp; i++) {
            accID += " ";
        }
    }

    /**
     * Setter for property itemPerPage.
     *
     * @param newItemPerPage New value of property itemPerPage.
     */
    public void setItemPerPage(int newItemPerPage) {
        this.itemPerPage = newItemPerPage;
    }

    /**
     * Setter for property page.
     *
     * @param newPage New value of property page.
     */
    public void setPage(int newPage) {
        this.page = newPage;
    }

    /**
     * Setter for property traderID.
     *
     * @param newTraderID New value of property traderID.
     */
    public void setTraderID(String newTraderID) {
        this.traderID = newTraderID;
    }

    @Override
    public Object[] updateBroadCast() {
        return null;//nothing
    }

    @Override
    public boolean updateObjectData(ObjectDataBase toObjectData) {

        return false;

    }
}
