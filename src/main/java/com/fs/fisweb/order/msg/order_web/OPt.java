/*
 * Parses an inbound fixed-position record into a trader ID, a deal number and buy and sell order
 * numbers; OGt matches against it by trader ID. parse pulls an OPt out of a DataBox, and getMsg
 * returns null.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class OPt extends OrderMessageBase
{
	private String traderID;

	private long dealNo;
	private long ordSellNo;
	private long ordBuyNo;
	public OPt()
	{
		setAppID(31);
		setMsgType("OPt");
		setMsgFlow(0);
	}
	public OPt(BaseScreen screen)
	{
		super(screen);
	}
	/**
	 * Reads columns by position: 0 is the app ID digit ('5' gives 5), 1-3 the type, 4-13 the
	 * untrimmed trader ID, 14-21 the deal number, 22-29 the buy order number and 30 to the end the
	 * sell order number. Any exception is swallowed, so a 20-character message sets the trader ID
	 * and leaves all three numbers at 0.
	 */
	public OPt(String msg)
	{
		this();
		try
		{
			setAppID(msg.charAt(0) - '0');
			setMsgType(msg.substring(1, 4));
			setTraderID(msg.substring(4, 14));
			setDealNo(StringUtils.strToLong(msg.substring(14, 22)));
			setOrdBuyNo(StringUtils.strToLong(msg.substring(22, 30)));
			setOrdSellNo(StringUtils.strToLong(msg.substring(30)));
		}
		catch (Exception ex)
		{
		}
	}

	@Override
	public boolean equals(MessageBase msg)
	{
		if (msg == null || !(msg instanceof OPt))
			return false;
		// Only this trader ID is trimmed; the other one is compared as it is stored.
		String traderID = getTraderID().trim();
		return Compare.equals(traderID, ((OPt) msg).getTraderID());
	}

	public long getDealNo()
	{
		return dealNo;
	}

	@Override
	public byte[] getMsg()
	{
		return null;
	}

	@Override
	public MessageBase getMsgData()
	{
		return null;
	}

	@Override
	public ObjectDataBase[] getObjectDatas()
	{
		return null;
	}

	public long getOrdBuyNo()
	{
		return ordBuyNo;
	}

	public long getOrdSellNo()
	{
		return ordSellNo;
	}

	public String getTraderID()
	{
		return traderID;
	}

	public static OPt parse(Observable o)
	{
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof OPt))
			return null;
		return (OPt) ((DataBox) o).getData();
	}

	public void setDealNo(long newDealNo)
	{
		dealNo = newDealNo;
	}

	public void setOrdBuyNo(long newOrdBuyNo)
	{
		ordBuyNo = newOrdBuyNo;
	}

	public void setOrdSellNo(long newOrdSellNo)
	{
		ordSellNo = newOrdSellNo;
	}

	public void setTraderID(String newTraderID)
	{
		traderID = newTraderID;
	}

	@Override
	public Object[] updateBroadCast()
	{
		return null;
	}

	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData)
	{
		return false;
	}
}
