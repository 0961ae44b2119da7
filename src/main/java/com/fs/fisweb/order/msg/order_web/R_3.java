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
 *	Order confirmations.
 */
public class R_3 extends OrderMessageBase
{	public int CountOrder = 0;
	/**
	 * Carries the previous full block's order number across iterations. It starts at 0, so a first
	 * block whose number parses to 0 is read as a follow-up.
	 */
	public long oldOrderNo = 0;
	/**
	 * Holds the order type of the last full block read.
	 */
	public char tmpOrderType;
	public OrdersConfirmT[] ordersConfirm = null;
	public static final String _ORDER_NO = "OrderNumber";
	public static final String _PUTTHROUGH = "PutThroughFlag";
	public static final String _SIDE = "Side";
	public static final String _SYMBOL = "Symbol";
	public static final String _ORDER_VOL = "OrderVolume";
	public static final String _ORDER_PRICE = "OrderPrice";
	public static final String _TOTAL_MATCH = "TotalMatch";
	public static final String _UNMATCH = "Unmatch";
	public static final String _PUBLISH_VOL = "PublishVolume";
	public static final String _ACCOUNT = "Account";
	public static final String _ACC_TYPE = "AcctType";
	public static final String _ORDER_STATUS = "OrderStatus";
	public static final String _TTF = "TTF";
	public static final String _ORDER_TYPE = "OrderType";
	public static final String _SERVICE_TYPE = "ServiceType";
	public static final String _ENTRY = "Entry";
	public static final String _ORDER_TIME = "OrderTime";
	public static final String _STATUS = "Status";
	public static final String _QUOTE = "Quote";
	public static final String _MATCH_PRICE = "MatchPrice";
	public static final String _BROKER_ID = "BrokerID";
	public static final String _BROKER_ORDER_NO = "BrokerOrderNumber";
	public static final String _REASON = "Reason";
	public static final String _CONDITION = "Condition";
	public static final String _DEAL_VOL = "DealVolume";
	public static final String _GT_DATE = "GtDate";
public R_3() 
{	super();
	
	setAppID(31);
	setMsgType("R_3");
	setMsgFlow(0);
}
/**
 * @param screen BaseScreen
 */
public R_3(BaseScreen screen) 
{	super(screen);
}
/**
 * Parses the header and the '*' separated order blocks.
 * @param msg java.lang.String
 */
public R_3(String msg) 
{	this();
	try
	{	setAppID(msg.charAt(0) - '0');
		setMsgType(msg.substring(1, 4));
		int pos; 
		pos = msg.indexOf(",");
		int sPos = pos + 1;
		setCountOrder(StringUtils.strToInt(msg.substring(4, pos)));
		// The split starts at that first comma, so block 0 begins with an empty field. Field 0 of
		// every block is skipped by starting at pos 1.
		String[] block = FieldsList.list(msg.substring(sPos - 1) ,'*');
		// The array is sized by the header count, not by the number of blocks. If the count
		// exceeds the blocks, the outer catch ends the loop and the remaining slots stay null.
		ordersConfirm = new OrdersConfirmT[getCountOrder()] ;
		for(int i=0 ; i<getCountOrder() ; i++)
		{	String[] fields = FieldsList.list(block[i], ",".charAt(0));
			ordersConfirm[i] = new OrdersConfirmT();
			pos = 1;
			// A block with the same order number as the previous full block is a follow-up for
			// that order. Only its match volume, field 8, is read.
			long orderNo = StringUtils.strToLong(fields[pos++]);
			try
			{	if(orderNo != oldOrderNo)
				{	ordersConfirm[i].setOrderNo(orderNo);
					ordersConfirm[i].setAccID(fields[pos++].trim());
					ordersConfirm[i].setSide(fields[pos++].charAt(0));
					ordersConfirm[i].setStatusCode(StringUtils.strToInt(fields[pos++]));
					ordersConfirm[i].setSecSymbol(fields[pos++].trim());
					ordersConfirm[i].setVolume(StringUtils.strToLong(fields[pos++]));
					ordersConfirm[i].setOrderPrice(fields[pos++].trim());
					ordersConfirm[i].setMatchVolume(StringUtils.strToLong(fields[pos++]));
					// Unmatched volume is derived, not read. Volume 1000 with match 300 gives 700.
					ordersConfirm[i].setUnmatchVolume(ordersConfirm[i].getVolume() - ordersConfirm[i].getMatchVolume());
					ordersConfirm[i].setCancelVolume(StringUtils.strToLong(fields[pos++]));
					ordersConfirm[i].setPublishVolume(StringUtils.strToLong(fields[pos++]));
					ordersConfirm[i].setEnterID(fields[pos++].trim());
					ordersConfirm[i].setOrderTime(fields[pos++].trim());
					ordersConfirm[i].setStatus(fields[pos++]);
					ordersConfirm[i].setQuote(fields[pos++].charAt(0));
					tmpOrderType = fields[pos++].charAt(0);
					ordersConfirm[i].setOrderType(tmpOrderType);
					ordersConfirm[i].setServiceType(fields[pos++].charAt(0));
					ordersConfirm[i].setTrusteeID(fields[pos++].trim());
					ordersConfirm[i].setSETOrderType(fields[pos++].charAt(0));
					ordersConfirm[i].setBrokerNo(StringUtils.strToInt(fields[pos++]));
					ordersConfirm[i].setBrokerOrderNo(StringUtils.strToLong(fields[pos++]));
					ordersConfirm[i].setCondition(fields[pos++].charAt(0));
					ordersConfirm[i].setBoard(fields[pos++].charAt(0));
					ordersConfirm[i].setAccountType(fields[pos++].charAt(0));
					ordersConfirm[i].setCustomerType(fields[pos++].charAt(0));
					ordersConfirm[i].setShowDealPrice(fields[pos++].trim());
					ordersConfirm[i].setCustAO(fields[pos++].trim());
					ordersConfirm[i].setRejectCode(fields[pos++].trim());
					ordersConfirm[i].setOfferPublishVol(StringUtils.strToLong(fields[pos++]));
					ordersConfirm[i].setBasketNo(fields[pos++].trim());
					ordersConfirm[i].setBranchCode(fields[pos++].trim());
					// Fields 2 to 31 are fixed, and pos is 32 after this read.
					ordersConfirm[i].setStatusSBL(fields[pos++].charAt(0));
					// optional trailing fields
					if (pos+1 < fields.length)
					{	ordersConfirm[i].setOutsideOrder(fields[pos++].charAt(0) == 'Y');
						ordersConfirm[i].setMktOrderNo(fields[pos++].trim());
						if (pos+1 < fields.length)
							ordersConfirm[i].setReversing(fields[pos++].charAt(0) == 'Y');
						if (pos+1 < fields.length)
							ordersConfirm[i].setGtDate(fields[pos++]);
					}
					// Only full blocks update the previous order number. Follow-ups keep it.
					oldOrderNo = orderNo;
				}
				else
				{	pos+=6;
					ordersConfirm[i].setMatchVolume(StringUtils.strToLong(fields[pos++]));
					ordersConfirm[i].setUnmatchVolume(ordersConfirm[i].getVolume() - ordersConfirm[i].getMatchVolume());
				}
			}
			catch(Exception e)
			{	IFisSystem.println("Exception in " + i);
				IFisSystem.println(e);
			}
		}
	}
	catch(Exception e)
	{	IFisSystem.println("Exception in R_3");
		IFisSystem.println(e);
	}
}
/**
 * Returns true when msg is an R_3.
 * @return boolean
 * @param msg com.fs.fisweb.base.MessageBase
 */
public boolean equals(MessageBase msg) 
{	if(msg != null && msg instanceof R_3)
		return true;
	else	
		return false;
}
/**
 * Gets the countOrder property (int) value.
 * @return The countOrder property value.
 * @see #setCountOrder
 */
public int getCountOrder() 
{	return CountOrder;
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
 * Gets the oldOrderNo property (long) value.
 * @return The oldOrderNo property value.
 * @see #setOldOrderNo
 */
public long getOldOrderNo() 
{	return oldOrderNo;
}
/**
 * Gets the ordersConfirm property (com.fs.fisweb.order.data.OrdersConfirmT[]) value.
 * @return The ordersConfirm property value.
 * @see #setOrdersConfirm
 */
public OrdersConfirmT[] getOrdersConfirm() 
{	return ordersConfirm;
}
/**
 * @return com.fs.fisweb.order.msg.order_web.R_3
 * @param o java.util.Observable
 */
public static R_3 parse(Observable o)
{	if(!(o instanceof DataBox))
		return null;

	DataBox db = (DataBox) o;
	if(!(db.getData() instanceof R_3))
		return null;

	return (R_3) ((DataBox) o).getData();
}
/**
 * Sets the countOrder property (int) value.
 * @param newCountOrder The new value for the property.
 * @see #getCountOrder
 */
public void setCountOrder(int newCountOrder) 
{	CountOrder = newCountOrder;
}
/**
 * Sets the oldOrderNo property (long) value.
 * @param newOldOrderNo The new value for the property.
 * @see #getOldOrderNo
 */
public void setOldOrderNo(long newOldOrderNo) 
{	oldOrderNo = newOldOrderNo;
}
/**
 * Sets the ordersConfirm property (com.fs.fisweb.order.data.OrdersConfirmT[]) value.
 * @param newOrdersConfirm The new value for the property.
 * @see #getOrdersConfirm
 */
public void setOrdersConfirm(OrdersConfirmT[] newOrdersConfirm) 
{	ordersConfirm = newOrdersConfirm;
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
