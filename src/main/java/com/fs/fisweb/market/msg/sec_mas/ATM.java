/*
 * Builds the outgoing ATM request, which carries only the header and, for request type 'F', the
 * interval time followed by a comma; the other message methods return null or false.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;

public class ATM extends MessageBase 
{
	public ATM()
	{
		super();
		setAppID(2);
		setMsgType("ATM");
		setMsgFlow(1);
	}
	
	public byte[] getMsg() 
	{
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		if(getRequestType() == 'F')
		{
			msg.append(getIntervalTime());
			msg.append(",");
		}
		return msg.toString().getBytes();
	}
	
	public MessageBase getMsgData() 
	{
		return null;
	}
	
	public ObjectDataBase[] getObjectDatas()
	{
		return null;
	}

	public Object[] updateBroadCast() 
	{
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) 
	{
		return false;
	}

}
