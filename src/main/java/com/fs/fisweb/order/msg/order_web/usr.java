/*
 * Carries a user ID and a session report. getMsg writes the ascii app id character, the "usr"
 * type, the user ID, a comma and the report. The other message hooks return null or false.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;

public class usr extends com.fs.fisweb.base.OrderMessageBase{
	private String	userID 	 = "";
	private String	sessionReport = "";

	public usr() {
		super();
		setAppID(31);
		setMsgType("usr");
		setMsgFlow(1);
	}
public boolean equals(MessageBase msg){
	return false;
}
public byte[] getMsg(){
		StringBuffer msg = new StringBuffer();
		msg.append((char)getAsciiAppID());
		msg.append(getMsgType());
		// Both fields are appended exactly as set, with no KnFormat width formatting, unlike the
		// fields in upv.
		msg.append(getUserID());		
		msg.append(",");
		msg.append(getSessionReport());
		return msg.toString().getBytes();
}
public String getSessionReport(){
		return sessionReport;
}
public void setSessionReport(String sessionReport){
	this.sessionReport = sessionReport;
}
public String getUserID(){
		return userID;
}
public void setUserID(String userID){
	this.userID = userID;
}
public com.fs.fisweb.base.MessageBase getMsgData(){
	return null;
}
public ObjectDataBase[] getObjectDatas()
{  
	return null;
}
public Object[] updateBroadCast()
{
	return null;
}
/**
 * @return boolean
 * @param toObjectData com.fs.fisweb.base.ObjectDataBase
 */
public boolean updateObjectData(com.fs.fisweb.base.ObjectDataBase toObjectData)
{
	return false;
}
	
}
