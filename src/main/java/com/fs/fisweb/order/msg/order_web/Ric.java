/*
 * Parses a fixed-width reply that has an optional approval section, storing its values through
 * setters inherited from Riv. The reason code decides how much more is read. Codes starting with
 * "OL" stop after the reason code. Other codes read an approval flag at offset 29. When that flag
 * is 1 and the message is at least 55 characters long, fixed approval fields follow, and otherwise
 * the text from offset 30 is the error text.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class Ric extends Riv{

public Ric() 
{
	super();
	setAppID(31);
	setMsgType("Ric");
	setMsgFlow(0);
}

public Ric(String msg)
{
	this();
	try
	{
		setAppID(msg.charAt(0) - '0');
		setMsgType(msg.substring(1, 4));
		// 0: AppID, 1-3: MsgType, 4-5: panel, 6-15: account, 16-23: order no, 24-28: reason code
		setPanelIDRequest(StringUtils.strToInt(msg.substring(4, 6)));
		setAccID(msg.substring(6, 16).trim());
		setOrderNo(StringUtils.strToLong(msg.substring(16, 24)));
		setReasonCode(msg.substring(24, 29));
		// The "OL" test ignores case, so "ol123" also skips the approval flag and the error text.
		if (!getReasonCode().substring(0, 2).equalsIgnoreCase("OL"))
		{
			setApp_Flag(StringUtils.strToInt(msg.substring(29, 30)));
			// The check for length 55 or more makes charAt(54) and substring(55) valid. When the
			// flag is 1 but the message is shorter, the text from 30 is stored as error text
			// instead.
			if (getApp_Flag() == 1 && msg.length() >= 55)
			{
				setApproveID(msg.substring(30, 34));
				setShortVol(msg.substring(34, 42));
				setViolate(msg.substring(42, 54));
				setOverride(msg.charAt(54));
				setErrorText(msg.substring(55));
			}
			else 
			{
				setErrorText(msg.substring(30));
			}
		}
	}
	catch(Exception e)
	{	
		IFisSystem.println("catch exception in Obc");
		IFisSystem.println(e);		
	}
}
/**
 * 使用這個方法來比較兩個Message是否相等
 * @return boolean
 * @param msg com.fs.fisweb.base.MessageBase
 */
@Override
public boolean equals(MessageBase msg) {
    if (msg != null && msg instanceof Ric) 
    {
        // Compares account ID and message type, so two messages for different orders on the same
        // account are equal.
        return Compare.equals(getAccID(), ((Ric)msg).getAccID()) &&
        	Compare.equals(getMsgType(), ((Ric)msg).getMsgType());
    }
    else {
        return false;
    }
}

/**
 * Declared to return Riv, and returns a result only when the DataBox holds a Ric.
 */
public static Riv parse(Observable o) 
{
	if (!(o instanceof DataBox))
		return null;

	DataBox db = (DataBox) o;
	if (!(db.getData() instanceof Ric))
		return null;
	else
		return (Ric) ((DataBox) o).getData();
}
}
