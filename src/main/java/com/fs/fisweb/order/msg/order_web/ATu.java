package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

public class ATu extends OrderMessageBase {

    private String traderNumber;
    private int pageNumber;
    private int itemPerPage;

    /**
     * Defaults are page 1, an empty trader number and 0 items per page. The trader field is
     * written as "null" only if null is set explicitly.
     */
    public ATu() {
        setAppID(31);
        setMsgType("ATu");
        setMsgFlow(1);

        pageNumber = 1;
        traderNumber = "";
        itemPerPage = 0;
    }

    public ATu(BaseScreen screen) {
        this();
        setRequester(screen);
    }

    /**
     * Any RTu reply matches, whatever its page.
     */
    @Override
    public boolean equals(MessageBase msg) {
        if (msg != null && msg instanceof RTu) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Getter for property itemPerPage.
     *
     * @return Value of property itemPerPage.
     */
    public int getItemPerPage() {
        return itemPerPage;
    }

    public byte[] getMsg() {
        StringBuffer msg = new StringBuffer();
        msg.append((char) getAsciiAppID());
        msg.append(getMsgType());
        // Request type 'F' puts the interval time first, so every later field moves one position
        // right.
        if (getRequestType() == 'F') {
            msg.append(getIntervalTime());
            msg.append(",");
        }
        // Then page, items per page and trader number follow, comma separated.
        msg.append(getPageNumber());
        msg.append(",");
        msg.append(getItemPerPage());
        msg.append(",");
        msg.append(getTraderNumber());
        return msg.toString().getBytes();
    }

    public MessageBase getMsgData() {
        RTu rtu = new RTu();
        // The template carries the page number into the reply.
        rtu.setPageNumber(getPageNumber());
        return rtu;

    }

    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    /**
     * Getter for property pageNumber.
     *
     * @return Value of property pageNumber.
     */
    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * Getter for property traderNumber.
     *
     * @return Value of property traderNumber.
     */
    public String getTraderNumber() {
        return traderNumber;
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
     * Setter for property pageNumber.
     *
     * @param newPageNumber New value of property pageNumber.
     */
    public void setPageNumber(int newPageNumber) {
        this.pageNumber = newPageNumber;
    }

    /**
     * Setter for property traderNumber.
     *
     * @param newTraderNumber New value of property traderNumber.
     */
    public void setTraderNumber(String newTraderNumber) {
        this.traderNumber = newTraderNumber;
    }

    public Object[] updateBroadCast() {
        return null;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }
}
