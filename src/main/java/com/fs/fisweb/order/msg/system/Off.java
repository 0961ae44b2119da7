package com.fs.fisweb.order.msg.system;

import java.awt.event.KeyEvent;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.LoginThread;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.utils.FieldsList;

public class Off extends com.fs.fisweb.base.OrderMessageBase {
	private String orderChHostIP = "0.0.0.0";
	private String clientIP = "0.0.0.0";
	private String sysName	= "";
public Off() {
	super();
	setAppID(67);
	setMsgType("Off");
	setMsgFlow(4);

}
/** Parses a '|' separated message: app id and type, host IP, client IP, system name. */
public Off(String msg) {
	this();
	String[] fields = FieldsList.list(msg, '|'); 
	// Any parse error (too few fields, a short first field) is swallowed. Fields parsed before the
	// error keep their values and the rest keep the defaults.
	try {
		int i=0;
		// The first field holds both the app id digit and the three-letter type, so "5Off" gives
		// app id 5 and type "Off". That field must be at least four characters long.
		setAppID(fields[i++].charAt(0) - '0');
		setMsgType(fields[0].substring(1,4));
		setOrderChHostIP(fields[i++]);
		setClientIP(fields[i++]);
		setSysName(fields[i++]);
	} catch (Exception e) {}
}
/**
 * @return boolean
 * @param msg com.fs.fisweb.base.MessageBase
 */
public boolean equals(MessageBase msg) {
	return false;
}
/**
 * @return java.lang.String
 */
public java.lang.String getClientIP() {
	return clientIP;
}
/**
 * @return byte[]
 */
public byte[] getMsg() {
	return null;
}
/**
 * @return MessageBase
 */
public MessageBase getMsgData() {
	return null;
}
/**
 * @return ObjectDataBase[]
 */
public ObjectDataBase[] getObjectDatas() {
	return null;
}
/**
 * @return java.lang.String
 */
public java.lang.String getOrderChHostIP() {
	return orderChHostIP;
}
/**
 * @return java.lang.String
 */
public java.lang.String  getSysName() {
	return sysName;
}
/**
 * @param newClientIP java.lang.String
 */
private void setClientIP(java.lang.String newClientIP) {
	clientIP = newClientIP;
}
/**
 * @param newOrderChHostIP java.lang.String
 */
private void setOrderChHostIP(java.lang.String newOrderChHostIP) {
	orderChHostIP = newOrderChHostIP;
}
/**
 * @param newSysName java.lang.String
 */
private void setSysName(java.lang.String newSysName) {
	sysName = newSysName;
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
	LoginThread m_loginThread = MsgManager.getInstance().getLoginThread(); 
	// This only acts when a login thread exists and its state is non-zero. The method returns true
	// in every case.
	if (m_loginThread != null  &&  m_loginThread.getState_ifis()!=0) {
		m_loginThread.setLoseOrderConnection(true);
	  
		// Order connection lost: log the applet off
		MainApplet applet = MsgManager.getInstance().getApplet();
		if (applet!=null) {
			applet.setLogin(false);
			applet.setOffMsg(true);
			String key = MsgManager.getInstance().getApplet().getMappingFuncKey().getLogoffKey();
			// This simulates a press of the mapped logoff key.
			applet.generateKeyEvent(KeyEvent.KEY_PRESSED, key);
		}
		return true;
	}
	return true;
}
}
