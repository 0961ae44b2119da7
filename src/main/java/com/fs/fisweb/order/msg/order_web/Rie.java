/*
 * Parses a fixed-width reply that has an optional approval block, storing its values through
 * setters inherited from Rit. The reply starts with trader ID, order number and reason code. A
 * single-digit flag at offset 27 then chooses the rest of the layout. A flag of 1 reads approver
 * ID, short volume, violate value and override at fixed offsets, with the error text from offset
 * 53. Any other flag value takes the error text from offset 28.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class Rie extends Rit {

public Rie() 
{
	super();

	setAppID(31);
	setMsgType("Rie");
	setMsgFlow(0);
}

public Rie(String msg) 
{
	this();	
	try
	{
		setAppID(msg.charAt(0) - '0');
		setMsgType(msg.substring(1, 4));
		// 0: AppID, 1-3: MsgType, 4-13: trader ID, 14-21: order no, 22-26: reason code, 27: approve flag
		setTraderID(msg.substring(4, 14));
		setOrderNo(StringUtils.strToLong(msg.substring(14, 22)));
		setReasonCode(msg.substring(22, 27));
		// A non-digit at offset 27 is handed to strToInt, and only a result of 1 selects the
		// approval layout.
		setNeedApproveFlag(StringUtils.strToInt(msg.substring(27, 28)));
		if (getNeedApproveFlag() == 1)
		{
			setApproveID(msg.substring(28, 32).trim());
			setShortVolume(StringUtils.strToLong(msg.substring(32, 40)));
			setViolate(StringUtils.strToDouble(msg.substring(40, 52)));
			// Override is a single digit here, parsed as an int.
			setOverride(StringUtils.strToInt(msg.substring(52, 53)));
			setErrortext(msg.substring(53));
		}
		else
		{
			
			setErrortext(msg.substring(28));
		}
	}
	catch(Exception e)
	{
		IFisSystem.println("catch exception in Rie");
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
    if (msg != null && msg instanceof Rie) 
    {
        // Compares account ID and message type through inherited getters, and the order number is
        // not part of the comparison.
        return Compare.equals(getAccID(), ((Rie)msg).getAccID()) &&
        	Compare.equals(getMsgType(), ((Rie)msg).getMsgType());
    }
    else 
    {
        return false;
    }
}

/**
 * Declared to return Rit, and returns a result only when the DataBox holds a Rie.
 */
public static Rit parse(Observable o) {
	if (!(o instanceof DataBox))
		return null;

	DataBox db = (DataBox) o;
	if (!(db.getData() instanceof Rie))
		return null;
	else
		return (Rie) ((DataBox) o).getData();
}
}
