/*
 * Serializes an instruction request. After the app ID character and the A_2 type come the trader
 * ID and five fields, separated by commas. Each of the five goes through KnFormat.toString with
 * its own size: instruction number 12, account 10, side 1, stock 20 and trustee 2. getMsgData
 * returns an R_2 seeded with the trader ID, while equals returns false for every input.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;

public class A_2 extends OrderMessageBase
{

	private String traderID;
	private String instructionNo;
	private String AccountID;
	private char Side;
	private String Stock;
	private String Trustee;

	public A_2()
	{
		setAppID(31);
		setMsgType("A_2");
		setMsgFlow(1);
	}

	public A_2(BaseScreen screen)
	{
		this();
		setRequester(screen);
	}

	/**
	 * Passes the raw text to the OrderMessageBase constructor without setting app ID, type or flow
	 * here.
	 */
	public A_2(String msg)
	{
		super(msg);
	}

	public boolean equals(MessageBase msg)
	{
		return false;
	}

	public String getAccountID()
	{
		return AccountID;
	}

	public String getInstructionNo()
	{
		return instructionNo;
	}

	public byte[] getMsg()
	{
		StringBuffer msg = new StringBuffer();
		msg.append((char) this.getAsciiAppID());
		msg.append(this.getMsgType());
		// The trader ID is the only field appended without KnFormat; a null one is appended as the
		// text null.
		msg.append(this.getTraderID());
		msg.append(",");
		msg.append(KnFormat.toString(this.getInstructionNo(), 12));
		msg.append(",");
		msg.append(KnFormat.toString(this.getAccountID(), 10));
		msg.append(",");
		// Concatenating with an empty string turns the side char into a one-character String, so
		// it can be formatted like the other fields.
		msg.append(KnFormat.toString((this.getSide()) + "", 1));
		msg.append(",");
		msg.append(KnFormat.toString(this.getStock(), 20));
		msg.append(",");
		msg.append(KnFormat.toString(this.getTrustee(), 2));
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData()
	{
		R_2 r_2 = new R_2();
		r_2.setTraderID(this.getTraderID());
		return r_2;
	}

	public ObjectDataBase[] getObjectDatas()
	{
		return null;
	}

	public char getSide()
	{
		return Side;
	}

	public String getStock()
	{
		return Stock;
	}

	public String getTraderID()
	{
		return traderID;
	}

	public String getTrustee()
	{
		return Trustee;
	}

	public void setAccountID(String newAccountID)
	{
		AccountID = newAccountID;
	}

	public void setInstructionNo(String newInstructionNo)
	{
		instructionNo = newInstructionNo;
	}

	public void setSide(char newSide)
	{
		Side = newSide;
	}

	public void setStock(String newStock)
	{
		Stock = newStock;
	}

	public void setTraderID(String newTraderID)
	{
		traderID = newTraderID;
	}

	public void setTrustee(String newTrustee)
	{
		Trustee = newTrustee;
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
