/*
 * Builds an AA1 order request that carries an instruction number and an enter ID. The no-argument
 * constructor sets app ID 31, type "AA1" and flow 1, and getMsgData supplies an empty RA1 as the
 * reply object.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

public class AA1 extends OrderMessageBase  {
    private String InstructionNo;
    private String EnterID;
    
	public AA1(){
    	this.setAppID(31);
    	this.setMsgType("AA1");
    	this.setMsgFlow(1);
    	    	
    }
	
	public AA1(BaseScreen requester){
		this();
		this.setRequester(requester);
	} 
	
	/**
	 * Only hands the text to the superclass; app ID, type and flow are not set here.
	 */
	public AA1(String msg) {
		super(msg);
	}

/**
 * Returns false for every message, so no message ever matches this request.
 */
public boolean equals(MessageBase msg) {
	return false;
}

public String getEnterID() {
	return EnterID;
}

public String getInstructionNo() {
	return InstructionNo;
}

/**
 * Layout: app ID as one char, "AA1", instruction number, a comma, then enter ID, with no padding.
 * For example, "12" and "7" give the char followed by "AA112,7", and a null field is written as
 * "null".
 */
public byte[] getMsg() {
	StringBuffer msg =new StringBuffer();
		msg.append((char) this.getAsciiAppID());
		msg.append(this.getMsgType());
		msg.append(this.getInstructionNo());
		msg.append(",");
		msg.append(this.getEnterID());
		
	return msg.toString().getBytes();
}

public MessageBase getMsgData() {
	RA1 ra = new RA1();

	return ra;
}

public ObjectDataBase[] getObjectDatas() {
	return null;
}

public void setEnterID(String string) {
	EnterID = string;
}

public void setInstructionNo(String string) {
	InstructionNo = string;
}

public Object[] updateBroadCast() {
	return null;
}

public boolean updateObjectData(ObjectDataBase toObjectData) {
	return false;
}

}
