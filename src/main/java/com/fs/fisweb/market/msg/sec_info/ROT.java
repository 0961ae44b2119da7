/*
 * Parses an ROT message header and passes the full text to ROT_1 or ROT_2 by subtype. It then
 * relays updateObjectData to that sub-message and records this message's type and subtype on
 * success.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

public class ROT extends MessageBase{

	private int subType;
	private MessageBase msgB ;
	
	public ROT(){
		setAppID(3);
		setMsgType("ROT");
		setMsgFlow(0);
	}	
	
	public ROT(String text){
		this();
		String[] fields = FieldsList.list(text, ",".charAt(0)); 
		
		try {
			this.appID = fields[0].charAt(0) - 48;
         	this.msgType = fields[0].substring(1,4);
         	// Unlike RO1, the subtype comes from the rest of the first field rather than a
         	// separate field, so "3ROT1" yields appID 3, type "ROT" and subtype 1.
         	this.subType = StringUtils.strToInt(fields[0].substring(4));
         		
         	switch(subType){
         		case 1:
         			msgB = new ROT_1(text);
         			break;
         		case 2:
         			msgB = new ROT_2(text);
         			break;
         		default:
         			// Any other subtype leaves msgB null, making updateObjectData return false.
         			IFisSystem.println("Invalid ROT's SubType");
         	} 
		} catch(Exception e) {
   	    	IFisSystem.println("Catch Exception in ROT");
			IFisSystem.println(e);
   	    }			
	}
	
	public byte[] getMsg(){
		
		return null;
	}
	
	/**
	 * @return the msgB
	 */
	public MessageBase getMsgB() {
		// Gives access to the parsed sub-message, which is null when the subtype was unknown or
		// parsing failed.
		return msgB;
	}
	
	
	
	
	public MessageBase getMsgData(){
	
		return null ;
	}
	
	public ObjectDataBase[] getObjectDatas(){
	
		return null;
	}
	
	
	/**
	 * @return the subType
	 */
	public int getSubType() {
		return subType;
	}
	
	
	/**
	 * @param msgB the msgB to set
	 */
	public void setMsgB(MessageBase msgB) {
		this.msgB = msgB;
	}
	
	
	/**
	 * @param subType the subType to set
	 */
	public void setSubType(int subType) {
		this.subType = subType;
	}
	
	
	public Object[] updateBroadCast(){
		
		return null ;
	}
	
	public boolean updateObjectData(ObjectDataBase toObjectData){
		if(msgB == null) return false;
		
         if(msgB.updateObjectData(toObjectData)) {
         	toObjectData.setLastUpdatedMsgType(this.getMsgType());
         	toObjectData.setLastUpdatedMsgSubType(this.getSubType());
			return true;
         }else
			return false;
	}
}
