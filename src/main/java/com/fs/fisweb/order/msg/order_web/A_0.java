/*
 * Serializes an order search whose body depends on searchFlag. After the app ID character, the A_0
 * type, the section flag, the search flag and the trader ID, it writes one of three bodies: order
 * number and customer fields, the order number alone, or customer, side and stock details. Callers
 * set searchFlag first and then the fields its branch reads, since the branch ignores all other
 * fields. equals returns false for every input, and getMsgData returns an R_0 with no fields
 * copied.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

public class A_0 extends OrderMessageBase
{
	private char searchFlag = '1'; // 1: order No. and customer, 2: order No. only, 3: customer and stock

	private String traderID = "";
	private long orderNo = 0;

	private String custID = "";
	private char accType = ' ';

	private char side = ' ';

	private long stockNo = 0;
	private String stockSymbol = "";
	private long volume = 0;
	private String showPrice = "";
	/**
	 * Defaults to 'O' and is written right after the type with no comma before it.
	 */
	private char Section_flag = 'O';
	
	public A_0()
	{
		setAppID(31);
		setMsgType("A_0");
		setMsgFlow(1);
	}

	public A_0(BaseScreen screen)
	{
		this();
		setRequester(screen);
	}

	public boolean equals(MessageBase msg)
	{
		return false;
	}

	public char getAccType()
	{
		return accType;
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
		
		msg.append(this.getSection_flag());
		msg.append(",");
		
		msg.append(this.getSearchFlag());
		msg.append(",");
		msg.append(this.getTraderID());
		msg.append(",");
		
	
			// Example: flag '2', section 'O', trader ID t and order number 123 give A_0O,2,t,123.
			// A flag outside '1' to '3' ends the text after the trader ID and its comma.
			if (getSearchFlag() == '1')
			{
				msg.append(this.getOrderNo());
				msg.append(",");
				msg.append(this.getCustID());
				msg.append(",");
				msg.append(this.getAccType());
			}
			else if (getSearchFlag() == '2')
			{
				msg.append(this.getOrderNo());
			}
			else if (getSearchFlag() == '3')
			{
				// This branch writes seven comma-separated fields in this order and does not send
				// the order number.
				msg.append(this.getCustID());
				msg.append(",");
				msg.append(this.getAccType());
				msg.append(",");
				msg.append(this.getSide());
				msg.append(",");
				msg.append(this.getStockNo());
				msg.append(",");
				msg.append(this.getStockSymbol());
				msg.append(",");
				msg.append(this.getVolume());
				msg.append(",");
				msg.append(this.getShowPrice());
				
			}
		
		
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData()
	{
		R_0 r_0 = new R_0();
		return r_0;
	}

	public ObjectDataBase[] getObjectDatas()
	{
		return null;
	}

	public long getOrderNo()
	{
		return orderNo;
	}

	public char getSearchFlag()
	{
		return searchFlag;
	}

	public char getSection_flag() {
		return Section_flag;
	}


	

	public String getShowPrice()
	{
		return showPrice;
	}

	public char getSide()
	{
		return side;
	}

	public long getStockNo()
	{
		return stockNo;
	}

	public String getStockSymbol()
	{
		return stockSymbol;
	}

	public String getTraderID()
	{
		return traderID;
	}

	public long getVolume()
	{
		return volume;
	}

	public void setAccType(char newAccType)
	{
		accType = newAccType;
	}

	public void setCustID(String newCustID)
	{
		custID = newCustID;
	}

	public void setOrderNo(long newOrderNo)
	{
		orderNo = newOrderNo;
	}

	/**
	 * Decides which getMsg branch runs, and so which of the other fields are sent.
	 */
	public void setSearchFlag(char newSearchFlag)
	{
		searchFlag = newSearchFlag;
	}

	
	public void setSection_flag(char section_flag) {
		Section_flag = section_flag;
	}

	public void setShowPrice(String newShowPrice)
	{
		showPrice = newShowPrice;
	}

	public void setSide(char newSide)
	{
		side = newSide;
	}

	public void setStockNo(long newStockNo)
	{
		stockNo = newStockNo;
	}

	public void setStockSymbol(String newStockSymbol)
	{
		stockSymbol = newStockSymbol;
	}

	public void setTraderID(String newTraderID)
	{
		traderID = newTraderID;
	}

	public void setVolume(long newVolume)
	{
		volume = newVolume;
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
