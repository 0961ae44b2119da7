/*
 * Builds an outgoing "ATz" request for application 31 whose body is only the application ID
 * character and the type code, with no parameters. Any RTz reply matches it, and it supplies no
 * reply template, object data or broadcast update.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

public class ATz extends OrderMessageBase {

    public ATz() {
        setAppID(31);
        setMsgType("ATz");
        setMsgFlow(1);
    }

   
     public ATz(BaseScreen screen) {
        this();
        setRequester(screen);
    }

    /**
     * Matches on type alone, since the request carries no key such as a page or symbol to compare.
     */
    public boolean equals(MessageBase msg) {
        if (msg != null && msg instanceof RTz) {
            return true;
        }
        return false;
    }

    public byte[] getMsg() {
        StringBuffer msg = new StringBuffer();
        // The application ID is written as a single char, then getBytes encodes the text with the
        // platform default charset.
        msg.append((char) getAsciiAppID());
        msg.append(getMsgType());
        return msg.toString().getBytes();
    }

    public MessageBase getMsgData() {
        return null;
    }

    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    public Object[] updateBroadCast() {
        return null;
    }
    public boolean updateObjectData(ObjectDataBase toObjectData) {

        return false;

    }
}
