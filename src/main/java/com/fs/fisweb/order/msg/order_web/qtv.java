/*
 * Encodes a table view request: application ID character, message type, an optional interval, the
 * table type, then either a user ID or a numeric table ID, and the starting record. Callers set
 * the table type before getMsg, since it decides which identifier is sent. Nothing is decoded
 * here, and the other hooks return null or false.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;

public class qtv extends OrderMessageBase {

    private String tableType = "";
    private int tableID = 0;

    /**
     * Record numbering starts at 1 unless the caller changes it.
     */
    private int startRec = 1;

    // sent instead of the table ID for the "stk" and "acc" tables
    private String userId;
    public qtv() {
        super();
        setAppID(31);
        setMsgType("qtv");
        setMsgFlow(1);
    }
    public boolean equals(MessageBase msg) {
        return false;
    }
    public byte[] getMsg() {
    	
        StringBuffer msg = new StringBuffer();
        msg.append((char)getAsciiAppID());
        msg.append(getMsgType());
        
        // When the inherited request type is 'F', the inherited interval time and a comma come
        // before the table type.
        if(getRequestType() == 'F') {
        	msg.append(getIntervalTime());
        	msg.append(",");
        }
    	msg.append(KnFormat.toString(getTableType(), 5));
        msg.append(",");
    	String userID = null;
    	// The match uses the unformatted table type, so "stk" or "acc" sends userId and any other
    	// type sends tableID; for example ID 7 with start 1 ends the message with ",7,1".
    	if(getTableType().equals("stk") || getTableType().equals("acc")) 
    		userID = getUserId();
    	else
    		userID = String.valueOf(getTableID());
        // userId has no default, so if it was never set StringBuffer appends the text "null".
        msg.append(userID);
        msg.append(",");
        msg.append(getStartRec());
        
        return msg.toString().getBytes();
    }
    public com.fs.fisweb.base.MessageBase getMsgData() {
        return null;
    }
    public com.fs.fisweb.base.ObjectDataBase[] getObjectDatas() {
        return null;
    }
    public int getStartRec() {
        return startRec;
    }

    public int getTableID() {
        return tableID;
    }
    public java.lang.String getTableType() {
        return tableType;
    }
    public java.lang.String getUserId() {
        return userId;
    }
    public void setStartRec(int newStartRec) {
        startRec = newStartRec;
    }
    public void setTableID(int newTableID) {
        tableID = newTableID;
    }
    public void setTableType(java.lang.String newTableType) {
        tableType = newTableType;
    }
    public void setUserId(java.lang.String newUserId) {
        userId = newUserId;
    }
    public Object[] updateBroadCast() {
        return null;
    }
    public boolean updateObjectData(com.fs.fisweb.base.ObjectDataBase toObjectData) {
        return false;
    }
}
