/*
 * Serializes an ABT request as the one-character app ID followed by "ABT". The constructor fixes
 * app ID 2 and flow 1, and the other overrides return null or false.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;

public class ABT extends MessageBase {
	/**
	 * request command ABT !!
	 */
	public ABT() {
		super();

		setAppID( 2);
		setMsgType( "ABT");
		setMsgFlow( 1);
	}	

	/**
	 * @see com.fs.fisweb.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {
		StringBuffer msg= new StringBuffer();
		msg.append( ( char)getAsciiAppID());
		// The request type is never read here, so the bytes are the same whatever the request type
		// is.
		msg.append( getMsgType());
		
		// getBytes encodes with the platform default charset.
		return msg.toString().getBytes();
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#getMsgData()
	 */
	public com.fs.fisweb.base.MessageBase getMsgData() {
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
