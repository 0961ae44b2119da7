/*
 * Builds the outgoing ASO request: the header, an optional interval prefix, then a single security
 * number. Callers set it with setSecno before getMsg; otherwise 0 is sent.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;

public class ASO extends MessageBase 
{
	private long secno=0;
	
	public ASO()
	{
		super();
		setAppID(2);
		setMsgType("ASO");
		setMsgFlow(1);
	}

	public ASO(BaseScreen screen)
	{
		this();
		setRequester(screen);
	}
	
	/**
	 * For request type 'F' with secno 42, the text after the header is the interval time, a comma,
	 * then "42".
	 */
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
		msg.append(secno);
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
	public void setSecno( long secno ) 
	{
		this.secno = secno;
	}
	
	public long getSecno() 
	{
		return secno;
	}
}
