/*
 * Dispatches the full message text to a subtype-specific parser and later relays updates through
 * it. updateObjectData forwards to the inner message and, when that accepts the target, also
 * stamps the target with this message type and subtype.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

/**
 * Header of the transaction by time data; the subtype following the message type
 * selects the contained message (R08_1, R08_2 or R08_3).
 */
public class R08
	extends MessageBase {
	private int subType=0;
	/**
	 * Stays null for an unknown subtype or a failed header parse, in which case updateObjectData
	 * always returns false.
	 */
	private MessageBase msgB=null;

	public R08(){
		super();
		setAppID(3);
		setMsgType("R08");
		setMsgFlow(0);
	}
	
	public R08(String msg){
		this();
		String[] fields=FieldsList.list(msg,",".charAt(0),2);
		try{
			appID = fields[0].charAt(0)-48;
	
			msgType=fields[0].substring(1,4);
			// For a first field "3R082" the subtype is 2, selecting R08_2; each inner class
			// re-parses the whole message itself.
			subType=StringUtils.strToInt(fields[0].substring(4));
			switch(subType){
				case 1:
					msgB=new R08_1(msg);
					break;
				case 2:
					msgB=new R08_2(msg);
					break;
				case 3:
					msgB=new R08_3(msg);
					break;
				default:
					IFisSystem.println("Invalid R08's SubType");
			}
			
		}catch(Exception e){
			IFisSystem.println("Invalid R08 message: "+e);
		}
	}

	@Override
	public byte[] getMsg() {
		return null;
	}

	@Override
	public MessageBase getMsgData() {
		return null;
	}

	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public int getSubType() {
		return subType;
	}

	public void setSubType(int newSubType) {
		subType = newSubType;
	}

	@Override
	public Object[] updateBroadCast() {
		return null;
	}

	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		if(msgB==null)
		{
			return false;
			
		}
		
		if (msgB.updateObjectData(toObjectData)){
			toObjectData.setLastUpdatedMsgType(this.getMsgType());
			toObjectData.setLastUpdatedMsgSubType(this.getSubType());
			return true;
		}else{
			return false;	
		}
	}
}
