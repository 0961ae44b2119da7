/*
 * Serializes an "AFA" request for app 31 from eight string fields. getMsg writes the app ID
 * character and the type, then the fields in a fixed order, each preceded by a comma, with no
 * trailing comma. equals always returns false, and getMsgData returns an RFA with no field copied
 * from the request.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

public class AFA extends OrderMessageBase {

    /**
     * Every field starts as an empty string, so an unset field gives an empty slot; for example,
     * mode "1" with nothing else set gives ",1,,,,,,," after the type.
     */
    private String mode = "";
    private String brokerid = "";
    private String userid = "";
    private String session = "";
    private String requestid = "";
    private String otprefer = "";
    private String otp = "";
    private String loginMode = "";

    /**
     * Default constructor.
     */
    public AFA() {
        setAppID(31);
        setMsgType("AFA");
        setMsgFlow(1);
    }

    /**
     * Constructor with the requester screen.
     * @param screen Screen display result
     */
    public AFA (BaseScreen screen) {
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
        // This comma separates the type from the first field, so eight comma-separated values
        // follow the type.
        msg.append(",");
        msg.append(getMode());
        msg.append(",");
        msg.append(getBrokerid());
        msg.append(",");
        msg.append(getUserId());
        msg.append(",");
        msg.append(getSession());
        msg.append(",");
        msg.append(getRequestid());
        msg.append(",");
        msg.append(getOtprefer());
        msg.append(",");
        msg.append(getOtp());
        msg.append(",");
        msg.append(getLoginMode());
        return msg.toString().getBytes();
    }

    public MessageBase getMsgData() {
         RFA rfa = new RFA();
         return rfa;
    }

    /**
     * Returns null; the request holds no object data, and updateObjectData and updateBroadCast
     * likewise return false and null.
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

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getBrokerid() {
        return brokerid;
    }

    public void setBrokerid(String brokerid) {
        this.brokerid = brokerid;
    }

    /**
     * getUserId and setUserId read and write the userid field.
     */
    public String getUserId() {
        return userid;
    }

    public void setUserId(String userid) {
        this.userid = userid;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getRequestid() {
        return requestid;
    }

    public void setRequestid(String requestid) {
        this.requestid = requestid;
    }

    public String getOtprefer() {
        return otprefer;
    }

    public void setOtprefer(String otprefer) {
        this.otprefer = otprefer;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getLoginMode() {
        return loginMode;
    }

    public void setLoginMode(String loginMode) {
        this.loginMode = loginMode;
    }

}
