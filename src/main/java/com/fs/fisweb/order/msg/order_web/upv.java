/*
 * Builds an outgoing request that carries an account ID, a current and a new password, a client IP
 * and a one-character flag. getMsg writes them as comma-separated text after the ascii app id
 * character and the "upv" type, then returns the bytes in the platform default charset. getMsgData
 * pairs the request with an rpv reply holding the same account ID. The broadcast and object-data
 * hooks return null or false.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.utils.KnFormat;

public class upv extends com.fs.fisweb.base.OrderMessageBase {
	private String accID = "";
	private String password = "";
	private String newPassword = "";
	private String cliIP = "0.0.0.0";
	/**
	 * A space is the default, so getMsg still ends with one flag character when setFlag is never
	 * called.
	 */
	private char flag = ' ';
public upv() {
	super();
	setAppID(31);
	setMsgType("upv");
	setMsgFlow(1);
}
public upv(com.fs.fisweb.base.BaseScreen s) {
	this();
	setRequester(s);
}
/**
 * @return boolean
 * @param msg com.fs.fisweb.base.MessageBase
 */
public boolean equals(MessageBase msg) {
	return false;
}
public String getAccID(){
	return accID;};
public String getCliIP() {
	return cliIP;
}
/**
 * @return char
 */
public char getFlag() {
	return flag;
}
/**
 * @return byte[]
 */
public byte[] getMsg() {
	StringBuffer msg = new StringBuffer();
	// The app id goes out as a single character, directly ahead of the three-letter type.
	msg.append((char)getAsciiAppID());
	msg.append(getMsgType());
	// 'F' requests carry the interval time first
	if (getRequestType() == 'F') {
		msg.append(getIntervalTime());
		msg.append(",");
	}

	msg.append(KnFormat.toString(getAccID(), 10));
	msg.append(",");

	// The password and new password fields each get a newline before their comma separator, unlike
	// the other fields.
	msg.append(KnFormat.toString(getPassword(), 10) + "\n");
	msg.append(",");
	
	msg.append(KnFormat.toString(getNewPassword(), 10) + "\n");
	msg.append(",");
	
	msg.append(getCliIP());
	msg.append(",");
	
	msg.append(getFlag());
	return msg.toString().getBytes();
}
/**
 * @return MessageBase
 */
public MessageBase getMsgData() {
	rpv respMsg = new rpv();
	// The reply takes only the account ID from this request.
	respMsg.setAccID(getAccID());
	return respMsg;
}
public String getNewPassword() {
	return newPassword;
}
/**
 * @return ObjectDataBase[]
 */
public ObjectDataBase[] getObjectDatas() {
	return null;
}
public String getPassword() {
	return password;
}
public void setAccID(String newAccID) {
	accID = newAccID;
}
public void setCliIP(String newCliIP) {
	cliIP = newCliIP;
}
/**
 * @param newFlag char
 */
public void setFlag(char newFlag) {
	flag = newFlag;
}
public void setNewPassword(String newNewPassword) {
	newPassword = newNewPassword;
}
public void setPassword(String newPassword) {
	password = newPassword;
}
/**
 * @return Object[]
 */
public Object[] updateBroadCast() {
	return null;
}
/**
 * @return boolean
 * @param toObjectData com.fs.fisweb.base.ObjectDataBase
 */
public boolean updateObjectData(ObjectDataBase toObjectData) {
	return false;
}
}
