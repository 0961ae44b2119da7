package com.fs.fisweb.market.msg.admin;

public class RLA extends com.fs.fisweb.base.MessageBase {
	public char marketStatus;
	public char marketCode;
/**
 * Message 전송값
 */
public RLA() {
	this.setAppID(10);
	this.setMsgType("RLA");
	this.setMsgFlow(3);
}
/**
 * 수신 메시지: 4번째 문자는 marketCode, 6번째 문자는 marketStatus
 */
public RLA(String msg) {
	this();
	// A message shorter than 7 characters throws and is dropped. Fields already read are kept, and
	// marketStatus stays char 0.
	try {
		appID = msg.charAt(0) - 48;
		msgType = msg.substring(1,4);
		// Index 4 is marketCode and index 6 is marketStatus; index 5 is not read.
		marketCode = msg.charAt(4);
		marketStatus = msg.charAt(6);
  	}catch (Exception ex) {
  	}
}
/**
 * Return the MarketCode
 */
public char getMarketCode() {
    return marketCode;
}
/**
 * Return the MarketStatus
 */
public char getMarketStatus() {
    return marketStatus;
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
 * Set the MarketCode
 */
public void setMarketCode(char newMarketCode) {
    marketCode = newMarketCode;
}
/**
 * Set the MarketStatus
 */
public void setMarketStatus(char newMarketStatus) {
    marketStatus = newMarketStatus;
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
