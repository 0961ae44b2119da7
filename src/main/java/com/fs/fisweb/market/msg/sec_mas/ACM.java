/*
 * Serializes an ACM request. The constructor sets app ID 2, type "ACM" and flow 1, and getMsg
 * writes the app ID character, the type and, for frequent requests, the interval.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;

public class ACM extends MessageBase {
	/**
	 * request command ACM !!
	 */
	public ACM() {
		super();

		setAppID( 2);
		setMsgType( "ACM");
		setMsgFlow( 1);
	}	

	/**
	 * @see com.fs.fisweb.base.MessageBase#getMsg()
	 */
	public byte[] getMsg()  {
		StringBuffer msg= new StringBuffer();
		msg.append( ( char)getAsciiAppID());
		msg.append( getMsgType());
		
		// With request type 'F' and an interval of 5 the text ends in "ACM5,"; with any other type
		// it ends at "ACM".
		if( getRequestType()== 'F') {
			msg.append( getIntervalTime());
			msg.append( ",");
		}
		
		return msg.toString().getBytes();
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#getMsgData()
	 */
	public com.fs.fisweb.base.MessageBase getMsgData() {
		// No response object is built for this request.
		return null;
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#getObjectDatas()
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#updateBroadCast()
	 */
	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#updateObjectData(com.fs.fisweb.base.ObjectDataBase)
	 */
	public boolean updateObjectData(ObjectDataBase object) {
		return false;
	}

}
