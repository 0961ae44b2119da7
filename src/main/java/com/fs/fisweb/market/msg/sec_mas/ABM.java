/*
 * Serializes an ABM request. The constructor fixes app ID 2, type "ABM" and flow 1, and getMsg
 * joins them into bytes. The other overrides supply no object data and return null or false.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;

public class ABM extends MessageBase {
	/**
	 * request command ABM !!
	 */
	public ABM() {
		super();

		setAppID( 2);
		setMsgType( "ABM");
		setMsgFlow( 1);
	}	

	/**
	 * @see com.fs.fisweb.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {
		StringBuffer msg= new StringBuffer();
		// The cast writes the ASCII app ID as one character, not as its decimal digits.
		msg.append( ( char)getAsciiAppID());
		msg.append( getMsgType());
		
		// Only frequent ('F') requests get an interval field, so an interval of 5 appends "5,".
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
