package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

public class ATw extends OrderMessageBase {

    /**
     * Page and lines per page default to 0, and userID to null.
     */
    private int LinePerPage;
    private String userID;
    private int Page;

    public ATw() {
        setAppID(31);
        setMsgType("ATw");
        setMsgFlow(1);
    }

    public ATw(BaseScreen screen) {
        this();
        setRequester(screen);
    }

    /**
     * Any RTw reply matches, so equals cannot tell two pending ATw requests apart.
     */
    public boolean equals(MessageBase msg) {
        if (msg != null && msg instanceof RTw) {
            return true;
        }
        return false;
    }

    /**
     * Getter for property LinePerPage.
     *
     * @return Value of property LinePerPage.
     */
    public int getLinePerPage() {
        return LinePerPage;
    }

    /**
     * After the app ID char and "ATw", the fields are comma separated: page, lines per page, user
     * ID. An unset user ID is written as "null".
     */
    public byte[] getMsg() {
        StringBuffer msg = new StringBuffer();
        msg.append((char) getAsciiAppID());
        msg.append(getMsgType());
        msg.append(getPage());
        msg.append(",");
        msg.append(getLinePerPage());
        msg.append(",");
        msg.append(getUserID());
        return msg.toString().getBytes();
    }

    /**
     * Carries the page into the reply template.
     */
    public MessageBase getMsgData() {
        RTw rtw = new RTw();
        rtw.setPage(getPage());
        return rtw;

    }

    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    /**
     * Getter for property Page.
     *
     * @return Value of property Page.
     */
    public int getPage() {
        return Page;
    }

    /**
     * Getter for property userID.
     *
     * @return Value of property userID.
     */
    public String getUserID() {
        return userID;
    }

    /**
     * Setter for property LinePerPage.
     *
     * @param newLinePerPage New value of property LinePerPage.
     */
    public void setLinePerPage(int newLinePerPage) {
        this.LinePerPage = newLinePerPage;
    }

    /**
     * Setter for property Page.
     *
     * @param newPage New value of property Page.
     */
    public void setPage(int newPage) {
        this.Page = newPage;
    }

    /**
     * Setter for property userID.
     *
     * @param newUserID New value of property userID.
     */
    public void setUserID(String newUserID) {
        this.userID = newUserID;
    }

    public Object[] updateBroadCast() {
        return null;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }

}
