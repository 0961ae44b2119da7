/*
 * Carries no data of its own: the no-arg constructor stamps app id 31, type "RVd" and flow 0, the
 * string constructor defers to OrderMessageBase, and the remaining methods return null or false.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

public class RVd extends OrderMessageBase {
    public RVd() {
        super();
        setAppID(31);
        setMsgType("RVd");
    	setMsgFlow(0);
    }

    public RVd(String msg) {
    	super(msg);
    }

    /**
     * With no fields to compare, any two RVd instances are equal.
     */
    public boolean equals(MessageBase msg) {
        if(msg == null || !(msg instanceof RVd)) return false;
        return true;
    }

    public byte[] getMsg() {
        return null;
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
