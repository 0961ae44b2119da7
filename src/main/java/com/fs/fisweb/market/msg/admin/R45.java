package com.fs.fisweb.market.msg.admin;

public class R45 extends com.fs.fisweb.base.MessageBase {
	private String traderNumber = "";
	private String msgText;
/**
 * R45 Message 전송값
 */
public R45() {
	this.setAppID(10);
	this.setMsgType("R45");
	this.setMsgFlow(0);
}
/**
 * 수신 메시지: appID(1) + msgType(3) + traderNumber(4) + msgText
 */
public R45(String msg) {
	this();
	// A message shorter than 8 characters throws inside this block. The error is dropped, so
	// traderNumber stays "" and msgText stays null.
	try {
		// Only one character is read for appID: '1' minus 48 gives 1, so a two-digit ID cannot be
		// parsed here.
		appID = msg.charAt(0) - 48;
		msgType = msg.substring(1,4);
		traderNumber = msg.substring(4,8).trim();
		msgText = msg.substring(8);
  	}catch (Exception ex) {
  	}
}
/**
 * Return the message
 */
public byte[] getMsg() {
	return null;
}
/**
 * Return the msgData
 */
public com.fs.fisweb.base.MessageBase getMsgData() {
	return null;
}
/**
 * Return the ObjectData
 */
public com.fs.fisweb.base.ObjectDataBase[] getObjectDatas() {
	return null;
}
/**
 * Return the MsgText
 */
public String getMsgText() {
    return msgText;
}
/**
 * Return the TraderNumber
 */
public String getTraderNumber() {
    return traderNumber;
}
/**
 * Set the MsgText
 */
public void setMsgText(String newMsgText) {
    msgText = newMsgText;
}
/**
 * Set the TraderNumber
 */
public void setTraderNumber(String newTraderNumber) {
    traderNumber = newTraderNumber;
}
/**
 * 전송할 대상 List
 */
public Object[] updateBroadCast() {
		return null;
	}
/**
 * Update the ObjectData
 */
public boolean updateObjectData(com.fs.fisweb.base.ObjectDataBase toObjectData) {
	return false;
}
}
