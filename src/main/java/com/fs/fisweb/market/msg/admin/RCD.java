/*
 * Parses or builds the RCD admin message; its broadcast step sets the countdown flag on
 * MsgManager's shared market status and hands that status back as the single target.
 */
package com.fs.fisweb.market.msg.admin;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.market.data.MarketStatus;

public class RCD extends com.fs.fisweb.base.MessageBase {
public RCD() {
	this.setAppID(10);
	this.setMsgType("RCD");
	this.setMsgFlow(3);
}
public RCD(String msg) {
	this();
	try {
		// A leading '5' yields 53 - 48 = 5; parse failures are ignored, keeping the defaults set
		// by this().
		appID = msg.charAt(0) - 48;
		msgType = msg.substring(1,4);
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
 * 전송할 대상 List
 */
public Object[] updateBroadCast() {
	MarketStatus ms = null;
	Object[] updatedBcstList = new Object[1];
	
	ms = MsgManager.getInstance().getMktStatus();
	// With no status yet, a new one is added to the broadcast list so later lookups find it.
	if (ms == null) {
		ms = new MarketStatus();
		MsgManager.getInstance().addToBcstList(ms);
	}
	ms.setCountdownFlag(true);		
	updatedBcstList[0] = ms;
	return updatedBcstList;
	}
/**
 * Update the ObjectData
 */
public boolean updateObjectData(com.fs.fisweb.base.ObjectDataBase toObjectData) {
	return false;
}
}
