/*
 * Decodes a reply carrying one user ID, user type and basket number from fixed-width positions in
 * the first comma token of the message. The String constructor runs the no-argument constructor
 * for defaults, then overwrites application ID and type from the header, and parse pulls a
 * received instance out of a DataBox.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Tokenizer;

import java.util.Observable;

public class R_6 extends OrderMessageBase
{
	private String userID;
	private char userType;
	private String basketNo;

	public R_6()
	{
		super();
		setAppID(31);
		setMsgType("R_6");
		setMsgFlow(0);
	}
	
	public R_6(BaseScreen base)
	{
		super(base);
	}

	public R_6(String msg)
	{
		this();
		Tokenizer strTok = new Tokenizer(msg, ","
				.charAt(0));
		String tmp = null;
		try
		{
			// An empty message returns here, leaving the constructor defaults and null user
			// fields.
			if (!strTok.hasMoreTokens())
				return;
			tmp = strTok.nextToken();
			setAppID(tmp.charAt(0) - 48);
			setMsgType(tmp.substring(1, 4));
			// Columns 4 to 13 hold a ten-character user ID, column 14 the one-letter user type and
			// the rest the basket number; a token shorter than 15 characters throws, and the catch
			// keeps whatever was set so far.
			setUserID(tmp.substring(4, 14).trim());
			setUserType(tmp.substring(14, 15).charAt(0));
			setBasketNo(tmp.substring(15).trim());
		}
		catch (Exception e)
		{
			IFisSystem.println("Exception at R_6");
			IFisSystem.println(e);
		}
	}
	
	public boolean equals(MessageBase msg)
	{
		if (msg != null && msg instanceof R_6)
		{
			// Any non-null R_6 counts as equal, since no field is compared.
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public String getBasketNo()
	{
		return basketNo;
	}

	public byte[] getMsg()
	{
		return null;
	}

	public MessageBase getMsgData()
	{
		return null;
	}

	public ObjectDataBase[] getObjectDatas()
	{
		return null;
	}

	public String getUserID()
	{
		return userID;
	}

	public char getUserType()
	{
		return userType;
	}

	public static R_6 parse(Observable o)
	{
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox)o;
		if (!(db.getData() instanceof R_6))
			return null;
		return (R_6)((DataBox)o).getData();
	}

	public void setBasketNo(String newBasketNo)
	{
		basketNo = newBasketNo;
	}

	public void setUserID(String newUserID)
	{
		userID = newUserID;
	}

	public void setUserType(char newUserType)
	{
		userType = newUserType;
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
