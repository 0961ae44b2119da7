/*
 * Serializes a customer-and-stock request as the app ID character, the A_1 type, the customer ID
 * through KnFormat.toString with 10, a comma, and the stock symbol through KnFormat.toString with
 * 20. equals returns false for every input, and getMsgData returns an R_1 with no fields copied.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;

public class A_1 extends OrderMessageBase
{
	/**
	 * Neither field has a default, so both stay null until their setters run before getMsg.
	 */
	private String custID;
	private String stockSymbol;
	
	public A_1()
	{
		setAppID(31);
		setMsgType("A_1");
		setMsgFlow(1);
	}
	public A_1(BaseScreen screen) 
	{
		this();
		setRequester(screen);
	}
	public boolean equals(MessageBase msg)
	{
		return false;
	}
	public String getCustID()
	{
		return custID;
	}
	public byte[] getMsg()
	{
        StringBuffer msg = new StringBuffer();
        msg.append((char) this.getAsciiAppID());
		msg.append(this.getMsgType());
		msg.append(KnFormat.toString(this.getCustID(),10));
		msg.append(",");
		msg.append(KnFormat.toString(this.getStockSymbol(),20));
        return(msg.toString().getBytes());
	}
	public MessageBase getMsgData()
	{
		R_1 r_1 = new R_1();
		return r_1;
	}
	public ObjectDataBase[] getObjectDatas()
	{
		return null;
	}
	public String getStockSymbol()
	{
		return stockSymbol;
	}
	public void setCustID(String newCustID)
	{
		custID = newCustID;
	}
	public void setStockSymbol(String newStockSymbol)
	{
		stockSymbol = newStockSymbol;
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
