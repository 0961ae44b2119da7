package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

/**
 *	Paged order confirmations.
 */
public class R_4 extends OrderMessageBase
{	public int Page = 0;
	public int totalPage = 0;
	public int count = 0;
	public OrdersConfirmT[] orderscomfirm;
public R_4() 
{	super();

	setAppID(31);
	setMsgType("R_4");
	setMsgFlow(0);
}
/**
 * @param screen BaseScreen
 */
public R_4(BaseScreen screen) 
{	super(screen);
}
/**
 * Parses the header and the '*' separated order blocks.
 * @param msg java.lang.String
 */
public R_4(String msg) 
{	this();
	try
	{	setAppID(msg.charAt(0) - '0');
		setMsgType(msg.substring(1, 4));
		// The header values are comma fields 2, 3 and 4 of the whole message: page, total pages
		// and order count.
		int pos = 2;
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		// Block 0 is the header, and the orders are in blocks 1 to count.
		String[] block = FieldsList.list(msg, '*');
		setPage(StringUtils.strToInt(fields[pos++]));
		setTotalPage(StringUtils.strToInt(fields[pos++]));
		setCount(StringUtils.strToInt(fields[pos++]));
		// For example, header values 2, 5 and 3 give page 2 of 5, with three orders read from
		// blocks 1 to 3.
		orderscomfirm = new OrdersConfirmT[getCount()];
		for(int i=0 ; i<getCount() ; i++)
		{	try
			{	// order blocks follow the header block
				// Reads block i + 1, and the next line restores i, so slot i holds the order from
				// the block after it.
				fields = FieldsList.list(block[++i], ",".charAt(0));
				i--;
				orderscomfirm[i] = new OrdersConfirmT();
				// Field 0 of each block is skipped. Unlike R_3, this layout carries no order
				// number, side or match volume.
				pos = 1;
				orderscomfirm[i].setOrderTime(fields[pos++].trim());
				orderscomfirm[i].setEnterID(fields[pos++].trim());
				orderscomfirm[i].setCustAO(fields[pos++].trim());
				orderscomfirm[i].setPublishVolume(StringUtils.strToLong(fields[pos++]));
				orderscomfirm[i].setTrusteeID(fields[pos++].trim());
				orderscomfirm[i].setVolume(StringUtils.strToLong(fields[pos++]));
				orderscomfirm[i].setOrderPrice(fields[pos++].trim());
				orderscomfirm[i].setCustomerType(fields[pos++].charAt(0));
				orderscomfirm[i].setOriginalCustID(fields[pos++].trim());
				orderscomfirm[i].setClearingMember(fields[pos++].trim());
				orderscomfirm[i].setOrderToken(fields[pos++].trim());
			}
			catch(Exception e)
			{	IFisSystem.println("Exception at R_4 : for loop " + i);
				IFisSystem.println(e);
			}
		}
	}
	catch(Exception e)
	{	IFisSystem.println("Exception at R_4");
		// A header failure leaves orderscomfirm null, or leaves its slots null if the count had
		// parsed.
		IFisSystem.println(e);
	}
}
/**
 * Returns true when msg is an R_4.
 * @return boolean
 * @param msg com.fs.fisweb.base.MessageBase
 */
public boolean equals(MessageBase msg) 
{	if(msg != null && msg instanceof R_4)
		return true;
	else	
		return false;
}
/**
 * Gets the count property (int) value.
 * @return The count property value.
 * @see #setCount
 */
public int getCount() 
{	return count;
}
/**
 * Get Message in Byte Stream
 * @return byte[]
 */
public byte[] getMsg() 
{	return null;
}
/**
 * Get Message Data
 * @return MessageBase
 */
public MessageBase getMsgData()
{	return null;
}
/**
 * Return ObjectDataBase array 
 */
public ObjectDataBase[] getObjectDatas() 
{	return null;
}
/**
 * Gets the orderscomfirm property (com.fs.fisweb.order.data.OrdersConfirmT[]) value.
 * @return The orderscomfirm property value.
 * @see #setOrderscomfirm
 */
public OrdersConfirmT[] getOrderscomfirm() 
{	return orderscomfirm;
}
/**
 * Gets the page property (int) value.
 * @return The page property value.
 * @see #setPage
 */
public int getPage() 
{	return Page;
}
/**
 * Gets the totalPage property (int) value.
 * @return The totalPage property value.
 * @see #setTotalPage
 */
public int getTotalPage() 
{	return totalPage;
}
/**
 * @return com.fs.fisweb.order.msg.order_web.R_4
 * @param o java.util.Observable
 */
public static R_4 parse(Observable o)
{	if(!(o instanceof DataBox))
		return null;

	DataBox db = (DataBox) o;
	if(!(db.getData() instanceof R_4))
		return null;

	return (R_4) ((DataBox) o).getData();
}
/**
 * Sets the count property (int) value.
 * @param newCount The new value for the property.
 * @see #getCount
 */
public void setCount(int newCount) 
{	count = newCount;
}
/**
 * Sets the orderscomfirm property (com.fs.fisweb.order.data.OrdersConfirmT[]) value.
 * @param newOrderscomfirm The new value for the property.
 * @see #getOrderscomfirm
 */
public void setOrderscomfirm(OrdersConfirmT[] newOrderscomfirm) 
{	orderscomfirm = newOrderscomfirm;
}
/**
 * Sets the page property (int) value.
 * @param newPage The new value for the property.
 * @see #getPage
 */
public void setPage(int newPage) 
{	Page = newPage;
}
/**
 * Sets the totalPage property (int) value.
 * @param newTotalPage The new value for the property.
 * @see #getTotalPage
 */
public void setTotalPage(int newTotalPage) 
{	totalPage = newTotalPage;
}
/**
 * Return Broadcast array 
 * @return java.lang.Object[]
 */
public Object[] updateBroadCast() 
{	return null;
}
/**
 * Update ObjectData Base if you need.
 * @return boolean
 * @param toObjectData com.fs.fisweb.base.ObjectDataBase
 */
public boolean updateObjectData(ObjectDataBase toObjectData) 
{	return false;
}
}
