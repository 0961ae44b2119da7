package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

/**
 * Description : This class is used to receive a list of order
 * confirmations, each one parsed into an OrdersConfirmT.
 */
public class R_7 extends OrderMessageBase
{
	private String enterID = "";
	private int eventCount = 0;
	private int count = 0;
	private int endDataFlag = 0;
	private OrdersConfirmT ordersConfirmT[];

	public R_7()
	{
		super();
		setAppID(31);
		setMsgType("R_7");
		setMsgFlow(0);
	}
	
	public R_7(BaseScreen base)
	{
		super(base);
	}

	/**
	 * Parse Constructor<br>
	 * <code>R_7 msg = new R_7(&lt;msg&gt;);</code> <br>
	 * Parameter is the R_7 string decoded from FIS Server. <b>
	 * R_7 object contains :</b> <br>
	 * <li>
	 * enterID</li> <li>
	 * endDataFlag</li> <li>
	 * eventCount</li> <li>
	 * count</li>
	 * 
	 * @param msg R_7 string
	 */
	public R_7(String msg)
	{ 
		this();
		try
		{
			// Example: "3R_7ab ,1,2,0" gives app ID 3, type "R_7", enter ID "ab", end-data flag 1,
			// event count 2 and count 0.
			setAppID(msg.charAt(0) - 48);
			setMsgType(msg.substring(1, 4));
			int pos = msg.indexOf(",");
			setEnterID(msg.substring(4, pos));
			// Only an enter ID shorter than 4 characters is trimmed. Longer ones keep any padding,
			// and equals compares this value.
			if (getEnterID().length() < 4)
				setEnterID(getEnterID().trim());
			int sPos = pos + 1;
			pos = msg.indexOf(",", sPos);
			setEndDataFlag(StringUtils.strToInt(msg.substring(sPos,
					pos)));
			sPos = pos + 1;
			pos = msg.indexOf(",", sPos);
			setEventCount(StringUtils.strToInt(msg.substring(sPos,
					pos)));
			sPos = pos + 1;
			pos = msg.indexOf(",", sPos);
			// With no comma after count, no records follow, and count is the rest of the message.
			if (pos == -1)
				setCount(StringUtils.strToInt(msg.substring(sPos)));
			else
			{
				setCount(StringUtils.strToInt(msg.substring(sPos,
						pos)));
			}
			// ordersConfirmT stays null when count is zero or negative.
			if (getCount() > 0)
			{
				// The text from the comma after count is split on '*'. Record i is order[i]; its
				// field 0 is skipped, so values start at index 1.
				String order[] = FieldsList.list(msg
						.substring(pos), '*');
				ordersConfirmT = new OrdersConfirmT[getCount()];
				for (int i = 0; i < getCount(); i++)
				{
					String fields[] = FieldsList.list(order[i],
							","
									.charAt(0));
					ordersConfirmT[i] = new OrdersConfirmT();
					// Fields 1 to 28 are required in this order. A shorter record, or an empty
					// field read with charAt(0), throws, leaving this entry partly filled and
					// later entries null.
					pos = 1;
					ordersConfirmT[i].setBasketNo(fields[pos++]);
					ordersConfirmT[i].setOrderNo(StringUtils
							.strToLong(fields[pos++]));
					ordersConfirmT[i].setAccID(fields[pos++].trim());
					ordersConfirmT[i].setSide(fields[pos++].charAt(0));
					ordersConfirmT[i]
							.setStatusCode(StringUtils
									.strToInt(fields[pos++]));
					ordersConfirmT[i]
							.setSecSymbol(fields[pos++].trim());
					ordersConfirmT[i].setVolume(StringUtils
							.strToLong(fields[pos++]));
					ordersConfirmT[i]
							.setOrderPrice(fields[pos++].trim());
					ordersConfirmT[i].setMatchVolume(StringUtils
							.strToLong(fields[pos++]));
					// Unmatched volume is derived rather than read: volume 1000 with match volume
					// 300 gives 700. Cancel volume is not subtracted.
					ordersConfirmT[i].setUnmatchVolume(ordersConfirmT[i]
							.getVolume()
							- ordersConfirmT[i].getMatchVolume());
					ordersConfirmT[i].setCancelVolume(StringUtils
							.strToLong(fields[pos++]));
					ordersConfirmT[i].setPublishVolume(StringUtils
							.strToLong(fields[pos++]));
					ordersConfirmT[i]
							.setEnterID(fields[pos++].trim());
					ordersConfirmT[i]
							.setOrderTime(fields[pos++].trim());
					ordersConfirmT[i]
							.setStatus(fields[pos++]);
					ordersConfirmT[i].setQuote(fields[pos++]
							.charAt(0));
					ordersConfirmT[i].setOrderType(StringUtils
							.strToInt(fields[pos++]));
					ordersConfirmT[i].setServiceType(fields[pos++]
							.charAt(0));
					ordersConfirmT[i].setTrusteeID(fields[pos++]
							.trim());
					ordersConfirmT[i].setSETOrderType(fields[pos++]
							.charAt(0));
					ordersConfirmT[i]
							.setBrokerNo(StringUtils.strToInt(fields[pos++]));
					ordersConfirmT[i].setBrokerOrderNo(StringUtils
							.strToLong(fields[pos++]));
					ordersConfirmT[i].setCondition(fields[pos++]
							.charAt(0));
					ordersConfirmT[i]
							.setBoard(fields[pos++].charAt(0));
					ordersConfirmT[i].setAccountType(fields[pos++]
							.charAt(0));
					ordersConfirmT[i].setCustomerType(fields[pos++]
							.charAt(0));
					ordersConfirmT[i].setShowDealPrice(fields[pos++]
							.trim());
					ordersConfirmT[i].setCustAO(fields[pos++].trim());
					ordersConfirmT[i].setRejectCode(fields[pos++]
							.trim());
					// offerPublishVol is optional at the end of the record
					if (fields.length > pos)
						ordersConfirmT[i]
								.setOfferPublishVol(StringUtils
										.strToLong(fields[pos++]));
				}
			}
		}
		catch (Exception e)
		{
			// Parse errors are only logged; fields parsed before the failure keep their values.
			IFisSystem.println("Catch Exception in R_7");
			IFisSystem.println(e);
		}
	}
	
	/**
	 * This is an overload of equals that matches on enter ID only.
	 */
	public boolean equals(MessageBase msg)
	{
		if (msg != null && msg instanceof R_7)
		{
			return Compare.equals(getEnterID(), ((R_7)msg).getEnterID());
		}
		else
		{
			return false;
		}
	}

	/**
	 * Get count that is the number of orders in this message <br>
	 * <code> int R_7.getCount();</code>
	 * 
	 * @return int which is the number of orders
	 */
	public int getCount()
	{
		return count;
	}

	/**
	 * Get endDataFlag from FIS Server <br>
	 * <code> int R_7.getEndDataFlag();</code>
	 * 
	 * @return int endDataFlag
	 */
	public int getEndDataFlag()
	{
		return endDataFlag;
	}

	/**
	 * Get enterID from FIS Server, used as key in equals <br>
	 * <code> String R_7.getEnterID();</code>
	 * 
	 * @return String enterID
	 */
	public String getEnterID()
	{
		return enterID;
	}

	/**
	 * Get eventCount from FIS Server <br>
	 * <code> int R_7.getEventCount();</code>
	 * 
	 * @return int eventCount
	 */
	public int getEventCount()
	{
		return eventCount;
	}

	/**
	 * Get nothing from this method <br>
	 * <code> R_7.getMsg();</code>
	 * 
	 * @return byte[] which is null
	 */
	public byte[] getMsg()
	{
		return null;
	}

	/**
	 * Get nothing from this method <br>
	 * <code> R_7.getMsgData();</code>
	 * 
	 * @return MessageBase which is null
	 */
	public MessageBase getMsgData()
	{
		return null;
	}

	/**
	 * Get nothing from this method <br>
	 * <code> R_7.getObjectDatas();</code>
	 * 
	 * @return ObjectDataBase[] which is null
	 */
	public ObjectDataBase[] getObjectDatas()
	{
		return null;
	}

	/**
	 * Get ordersConfirmT[] which contains the parsed order
	 * confirmations <br>
	 * <code> OrdersConfirmT[] R_7.getOrdersConfirmT();</code>
	 * 
	 * @return OrdersConfirmT[] which contain detail of all ordering
	 */
	public OrdersConfirmT[] getOrdersConfirmT()
	{
		return ordersConfirmT;
	}

	/**
	 * Extracts the R_7 carried by a DataBox <br>
	 * <code> R_7.parse(o);</code>
	 * 
	 * @return R_7 held by the DataBox, or null if o is not a DataBox
	 *         holding an R_7
	 */
	public static R_7 parse(Observable o)
	{
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox)o;
		if (!(db.getData() instanceof R_7))
			return null;
		return (R_7)((DataBox)o).getData();
	}

	/**
	 * For set count that is the number of orders <br>
	 * <code> R_7.setCount(0);</code>
	 * 
	 * @param count is int that specify number of orders
	 */
	public void setCount(int count)
	{
		this.count = count;
	}

	/**
	 * Method used to set endDataFlag <br>
	 * <code> R_7.setEndDataFlag(1);</code>
	 * 
	 * @param endDataFlag is int endDataFlag
	 */
	public void setEndDataFlag(int endDataFlag)
	{
		this.endDataFlag = endDataFlag;
	}

	/**
	 * Method that used to set enterID
	 * <br>
	 * <code> R_7.setEnterID("00000");</code>
	 * 
	 * @param enterID is String enterID
	 */
	public void setEnterID(String enterID)
	{
		this.enterID = enterID;
	}

	/**
	 * For set eventCount <br>
	 * <code> R_7.setEventCount(1);</code>
	 * 
	 * @param eventCount is int eventCount
	 */
	public void setEventCount(int eventCount)
	{
		this.eventCount = eventCount;
	}

	/**
	 * Set ordersConfirmT that is the set of order confirmations <br>
	 * <code> R_7.setOrdersConfirmT(ordersConfirmT[]);</code>
	 * 
	 * @param ordersConfirmT is OrdersConfirmT[] of order confirmations
	 */
	public void setOrdersConfirmT(OrdersConfirmT[] ordersConfirmT)
	{
		this.ordersConfirmT = ordersConfirmT;
	}

	/**
	 * Does nothing in this class <br>
	 * <code> R_7.updateBroadCast();</code>
	 * 
	 * @return Object[] which is null
	 */
	public Object[] updateBroadCast()
	{
		return null;
	}

	/**
	 * Does nothing in this class <br>
	 * <code> R_7.updateObjectData(ObjectDataBase);</code>
	 * 
	 * @return boolean which is always false
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData)
	{
		return false;
	}

}
