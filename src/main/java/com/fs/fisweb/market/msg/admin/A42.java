/*
 * Builds the A42 request for app ID 10. The message is a header followed by the trader number,
 * with an interval prepended when the request type is 'F'. It carries no data object, and its
 * update and broadcast methods do nothing and return null or false.
 */
package com.fs.fisweb.market.msg.admin;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;

//A42
public class A42 extends MessageBase{
	/**
	 * Defaults to "", which leaves the message as the header alone.
	 */
	private String traderNumber = "";	
/*************************************************************************************************************
 * 
 * Constructor
 * 
 **************************************************************************************************************/	
 public A42(){
 	super();
 	this.setAppID(10);
 	this.setMsgType("A42");
 	this.setMsgFlow(1);
 }

/*************************************************************************************************************
 * Message Type ........ : A42
 * Application Sign ... : 10
 * 
 **************************************************************************************************************/
	public byte[] getMsg (){
		// Example: trader "T1" with a request type other than 'F' gives the app ID char followed
		// by "A42T1". Nothing separates the type from the trader.
		StringBuffer msg = new StringBuffer();

		msg.append((char)this.getAsciiAppID());//copy appID
		msg.append(this.getMsgType());//copy msgType		
		// With 'F', the result becomes "A42<interval>,T1". getBytes below encodes with the
		// platform default charset.
		if (this.getRequestType() == 'F'){
			msg.append(this.getIntervalTime());//copy interval time
			msg.append(",");
		}
		
		msg.append(this.getTraderNumber());//copy trader number
		return msg.toString().getBytes();
	}

/*************************************************************************************************************
 * Message Type ........ : A42 
 * Application Sign ... : 10
 **************************************************************************************************************/
 public MessageBase getMsgData (){
	return null;
 }
 
/*************************************************************************************************************
 * Message Type ........ : A42 
 * Application Sign ... : 10
 **************************************************************************************************************/
 public ObjectDataBase[] getObjectDatas(){
	 // No data object is built for this message, so callers get null rather than an empty array.
	 return null;
 }

/*************************************************************************************************************
 * Message Type ........ : A42 
 * Application Sign ... : 10
 **************************************************************************************************************/
	public boolean updateObjectData(ObjectDataBase toObjectData){
		// Never updates any object and always returns false.
		return false;
	};

/*************************************************************************************************************
 * Message Type ........ : A42 
 * Application Sign ... : 10
 **************************************************************************************************************/
	public Object[] updateBroadCast(){
		return null;
	};
	

	public String getTraderNumber() {
		return traderNumber;
	}

	public void setTraderNumber(String newTraderNumber) {
		traderNumber = newTraderNumber;
	}

}
