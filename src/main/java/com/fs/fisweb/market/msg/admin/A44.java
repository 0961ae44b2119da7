/*
 * Builds the A44 request for app ID 10, which carries no fields beyond its header. An interval is
 * added only when the request type is 'F'. It creates no data object, and its update and broadcast
 * methods return null or false.
 */
package com.fs.fisweb.market.msg.admin;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;

//A44
public class A44 extends MessageBase{
/*************************************************************************************************************
 * 
 * Constructor
 * 
 **************************************************************************************************************/	
 public A44(){
 	// Sets app ID 10, type "A44" and flow 1, which are all getMsg reads besides the request type
 	// and interval.
 	super();
 	this.setAppID(10);
 	this.setMsgType("A44");
 	this.setMsgFlow(1);
 }

/*************************************************************************************************************
 * Message Type ........ : A44
 * Application Sign ... : 10
 * 
 **************************************************************************************************************/
	public byte[] getMsg (){
		// With any request type other than 'F', the message is just the app ID char followed by
		// "A44".
		StringBuffer msg = new StringBuffer();

		msg.append((char)this.getAsciiAppID());//copy appID
		msg.append(this.getMsgType());//copy msgType		
		if (this.getRequestType() == 'F'){
			msg.append(this.getIntervalTime());//copy interval time
			// Nothing follows the interval, so with 'F' the message ends in a trailing comma, as
			// in "A44<interval>,".
			msg.append(",");
		}
		
		return msg.toString().getBytes();
	}

/*************************************************************************************************************
 * Message Type ........ : A44 
 * Application Sign ... : 10
 **************************************************************************************************************/
 public MessageBase getMsgData (){
	return null;
 }
 
/*************************************************************************************************************
 * Message Type ........ : A44 
 * Application Sign ... : 10
 **************************************************************************************************************/
 public ObjectDataBase[] getObjectDatas(){
	 // No data object exists for this message, so null is returned rather than an empty array.
	 return null;
 }

/*************************************************************************************************************
 * Message Type ........ : A44 
 * Application Sign ... : 10
 **************************************************************************************************************/
	public boolean updateObjectData(ObjectDataBase toObjectData){
		// Always returns false; this message changes no object.
		return false;
	};

/*************************************************************************************************************
 * Message Type ........ : A44 
 * Application Sign ... : 10
 **************************************************************************************************************/
	public Object[] updateBroadCast(){
		return null;
	};
	

}
