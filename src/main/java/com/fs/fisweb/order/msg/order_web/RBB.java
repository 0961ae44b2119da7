/*
 * Marks a message of type "RBB" for application 31 with flow 3; building it from text only turns
 * on the one-time credit alert, and each accessor returns null or false.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.AlertCredit;

public class RBB extends OrderMessageBase{
	public RBB(){
		this.setAppID(31);
		this.setMsgType("RBB");
		this.setMsgFlow(3);
	}
	public RBB(String msg){
		this();
		// The text passed in is never read; this call is the constructor's only effect beyond the
		// default setup.
		AlertCredit.getInstance().setAlertOneTime();
	}
	public boolean equals(MessageBase msg){
		return false;
	}
	public byte[] getMsg(){
		return null;
	}
	public MessageBase getMsgData(){
		return null;
	}
	public ObjectDataBase[] getObjectDatas(){
		return null;
	}
	public Object[] updateBroadCast(){
		return null;
	}
	public boolean updateObjectData(ObjectDataBase toObjectData){
		return false;
	}
}
