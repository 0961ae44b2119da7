/*
 * Serializes an order list as the app ID character, the A_3 type, the order count and the order
 * number list, with no separators between them. The two fields are public, so callers can set them
 * directly as well as through the setters.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

public class A_3 extends OrderMessageBase
{
	public int CountOrder;
	public String OrderNoList;

	public A_3()
	{
		setAppID(31);
		setMsgType("A_3");
		setMsgFlow(1);
	}

	public A_3(BaseScreen screen)
	{
		this();
		setRequester(screen);
	}

	public A_3(String msg)
	{
		super(msg);
	}

	public boolean equals(MessageBase msg)
	{
		return false;
	}

	public int getCountOrder()
	{
		return CountOrder;
	}

	public byte[] getMsg()
	{
		StringBuffer msg = new StringBuffer();
		msg.append((char) this.getAsciiAppID());
		msg.append(this.getMsgType());
		// Example: count 3 and list text L give A_3, then 3, then L immediately after; a null list
		// appends the text null.
		msg.append(this.getCountOrder());
		msg.append(this.getOrderNoList());
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData()
	{
		R_3 r_3 = new R_3();
		return r_3;
	}

	public ObjectDataBase[] getObjectDatas()
	{
		return null;
	}

	public String getOrderNoList()
	{
		return OrderNoList;
	}

	public void setCountOrder(int newCountOrder)
	{
		CountOrder = newCountOrder;
	}

	public void setOrderNoList(String newOrderNoList)
	{
		OrderNoList = newOrderNoList;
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
