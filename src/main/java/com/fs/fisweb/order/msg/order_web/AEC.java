package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

/**
 * Request sending an enter ID and a condition ID. The reply is seeded as an REC carrying the
 * condition ID.
 */
public class AEC extends OrderMessageBase {

    private String enterID;
    private String conditionID;

    /**
     * Default constructor.
     */
    public AEC() {
        setAppID(31);
        setMsgType("AEC");
        setMsgFlow(1);
    }

    /**
     * Constructor with the requester screen.
     * @param screen Screen display result
     */
    public AEC(BaseScreen screen) {
        this();
        setRequester(screen);
    }

    /**
     * Never matches any message.
     * @param msg MessageBase
     * @return always false.
     */
    public boolean equals(MessageBase msg) {
        // Even another AEC gives false, so equals never pairs a message with this request.
        if (msg == null || !(msg instanceof AEC)) {
            return false;
        }
        return false;
    }

    /**
     * Gets the msg attribute of the AEC object.
     * @return msg
     */
    public byte[] getMsg() {
        // Layout is the app ID char, "AEC", then |enterID|conditionID, with no trailing separator.
        StringBuffer msg = new StringBuffer();
        msg.append((char) getAsciiAppID());
        msg.append(getMsgType());
        msg.append('|');
        // Both IDs start null, and StringBuffer writes an unset one as the text "null".
        msg.append(getEnterID());
        msg.append('|');
        msg.append(getConditionID());
        return msg.toString().getBytes();
    }

    /**
     * Gets the msgData attribute of the AEC object.
     * @return msgData
     */
    public MessageBase getMsgData() {
         REC rEC= new REC();
         rEC.setConditionID(getConditionID());
         return rEC;
    }

    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }

    public Object[] updateBroadCast() {
        return null;
    }

    public String getEnterID() {
        return enterID;
    }

    public void setEnterID(String enterID) {
        this.enterID = enterID;
    }

    public String getConditionID() {
        return conditionID;
    }

    public void setConditionID(String conditionID) {
        this.conditionID = conditionID;
    }

}
