/*
 * Serializes an "AOC" paging request of app 31 for one viewer: the viewer ID, passed through
 * KnFormat.toString with size argument 4, comes straight after the type with no separator, then
 * the page and last page, separated by commas. equals always returns false, and getMsgData returns
 * an ROC carrying the viewer ID.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;

public class AOC extends OrderMessageBase {

    private String viewerID;
    /**
     * Page and last page start at 0, so a request with neither set sends ",0,0" after the viewer
     * ID.
     */
    private int page = 0;
    private int lastPage = 0;

    /**
     * Default constructor.
     */
    public AOC() {
        setAppID(31);
        setMsgType("AOC");
        setMsgFlow(1);
    }

    /**
     * Constructor with the requester screen.
     * @param screen Screen display result
     */
    public AOC (BaseScreen screen) {
        this();
        setRequester(screen);
    }

    public boolean equals(MessageBase msg) {
        return false;
    }

    public byte[] getMsg() {
        StringBuffer msg = new StringBuffer();
        msg.append((char) getAsciiAppID());
        msg.append(getMsgType());
        msg.append(KnFormat.toString(getViewerID(), 4));
        msg.append(",");
        msg.append(getPage());
        msg.append(",");
        // No comma follows the last page.
        msg.append(getLastPage());

        return msg.toString().getBytes();
    }

    public String getViewerID() {
        return viewerID;
    }

    public void setViewerID(String viewerID) {
        this.viewerID = viewerID;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLastPage() {
        return lastPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public MessageBase getMsgData() {
        ROC roc=new ROC();
        roc.setViewerID(getViewerID());
        return roc;
    }

    /**
     * Returns null; no object data is held, and updateObjectData and updateBroadCast return false
     * and null.
     */
    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }

    public Object[] updateBroadCast() {
        return null;
    }

}
