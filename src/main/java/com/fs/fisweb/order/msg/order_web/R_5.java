/*
 * Decodes a comma-separated order summary reply for one account and stock into buy and sell
 * totals, paging data and a per-price breakdown. The String constructor first runs the no-argument
 * constructor, which presets application 31, type R_5 and flow 0, then overwrites application and
 * type from the message header. Header values are read by fixed index from a comma split of the
 * whole message, and the per-price rows come from a separate split on '*'. Screens fetch a
 * received instance from a DataBox through parse and read it through the getters, while the
 * outbound and update hooks return null or false.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.OrderSummaryByStock;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class R_5 extends OrderMessageBase
{
	private String accID;
	private String stockSym;
	private long totalBuyActVol;
	private double totalBuyActAvg;
	private long totalBuyExeVol;
	private double totalBuyExeAvg;
	private long totalBuyUnExeVol;
	private double totalBuyUnExeAvg;
	private long totalSellActVol;
	private double totalSellActAvg;
	private long totalSellExeVol;
	private double totalSellExeAvg;
	private long totalSellUnExeVol;
	private double totalSellUnExeAvg;
	private int page;
	private boolean flagNextPage;
	private int count;
	/**
	 * Per-price rows built by the String constructor and sized from count; stays null if parsing
	 * fails before the rows are reached.
	 */
	private OrderSummaryByStock[] orderSummaryByStock;
	private long PTDBuyExeVol;
	private double PTDBuyExeAvg;
	private long PTDSellExeVol;
	private double PTDSellExeAvg;

	public R_5()
	{
		super();
		setAppID(31);
		setMsgType("R_5");
		setMsgFlow(0);
	}
	
	/**
	 * Passes the screen to the base class only, so unlike the no-argument constructor it does not
	 * preset application ID, message type or flow.
	 */
	public R_5(BaseScreen base)
	{
		super(base);
	}

	// Parse Constructor
	public R_5(String msg)
	{
		this();
		// Header values sit at fixed indexes 0 to 20 of this comma split, so inserting a field
		// would shift every later index.
		String fields[] = FieldsList.list(msg, ","
				.charAt(0));
		try
		{
			// The first character is a single digit turned into a number by subtracting the code
			// of '0' (48), so '3' gives 3; characters 1 to 3 hold the message type, and the rest
			// of field 0, trimmed, is the account ID.
			setAppID(fields[0].charAt(0) - 48);
			setMsgType(fields[0].substring(1, 4));

			setAccID(fields[0].substring(4).trim());
			setStockSym(fields[1].trim());
			setTotalBuyActVol(StringUtils.strToLong(fields[2]));
			setTotalBuyActAvg(StringUtils.strToDouble(fields[3]));
			setTotalBuyExeVol(StringUtils.strToLong(fields[4]));
			setTotalBuyExeAvg(StringUtils.strToDouble(fields[5]));
			setTotalBuyUnExeVol(StringUtils.strToLong(fields[6]));
			setTotalBuyUnExeAvg(StringUtils.strToDouble(fields[7]));
			setTotalSellActVol(StringUtils.strToLong(fields[8]));
			setTotalSellActAvg(StringUtils.strToDouble(fields[9]));
			setTotalSellExeVol(StringUtils.strToLong(fields[10]));
			setTotalSellExeAvg(StringUtils.strToDouble(fields[11]));
			setTotalSellUnExeVol(StringUtils.strToLong(fields[12]));
			setTotalSellUnExeAvg(StringUtils.strToDouble(fields[13]));
			setPTDBuyExeVol(StringUtils.strToLong(fields[14]));
			setPTDBuyExeAvg(StringUtils.strToDouble(fields[15]));
			setPTDSellExeVol(StringUtils.strToLong(fields[16]));
			setPTDSellExeAvg(StringUtils.strToDouble(fields[17]));
			setPage(StringUtils.strToInt(fields[18]));
			String flag = fields[19];
			// Only Y or y sets the next-page flag; any other value, including an empty field,
			// clears it.
			if (flag.equalsIgnoreCase("Y"))
				setFlagNextPage(true);
			else
				setFlagNextPage(false);
			setCount(StringUtils.strToInt(fields[20]));

			// The array length follows the count field, not the number of '*' records present; if
			// fewer records arrive, reading data[i + 1] throws, the catch below handles it and the
			// remaining entries stay null.
			orderSummaryByStock = new OrderSummaryByStock[getCount()];
			// The '*' split leaves the header in data[0], which is why row i reads data[i + 1].
			String data[] = FieldsList
					.list(msg, '*');
			for (int i = 0; i < getCount(); i++)
			{
				fields = FieldsList.list(data[i + 1], ","
						.charAt(0));
				// Starting at 1 skips the first comma field of each record; the next seven fields
				// are price text, then buy order, buy executed, buy unexecuted, sell order, sell
				// executed and sell unexecuted volumes.
				int pos = 1;
				orderSummaryByStock[i] = new OrderSummaryByStock();
				orderSummaryByStock[i].setPriceString(fields[pos++].trim());
				orderSummaryByStock[i].setBuyOrderVolume(StringUtils
						.strToLong(fields[pos++]));
				orderSummaryByStock[i].setBuyExecuteVolume(StringUtils
						.strToLong(fields[pos++]));
				orderSummaryByStock[i].setBuyUnExecuteVolume(StringUtils
						.strToLong(fields[pos++]));
				orderSummaryByStock[i].setSellOrderVolume(StringUtils
						.strToLong(fields[pos++]));
				orderSummaryByStock[i].setSellExecuteVolume(StringUtils
						.strToLong(fields[pos++]));
				orderSummaryByStock[i].setSellUnExecuteVolume(StringUtils
						.strToLong(fields[pos++]));
			}
		}
		catch (Exception e)
		{
			// A parse error is only printed, so the object keeps every value set before the
			// failing field and defaults for the rest.
			IFisSystem.println("Exception in R_5");
			IFisSystem.println(e);
		}
	}
	
	/**
	 * Overloads rather than overrides Object.equals: two R_5 messages match when Compare.equals
	 * finds their account IDs equal, whatever their stock or page.
	 */
	public boolean equals(MessageBase msg)
	{
		if (msg != null && msg instanceof R_5)
		{
			return Compare.equals(getAccID(), ((R_5)msg).getAccID());
		}
		else
		{
			return false;
		}
	}
	
	public String getAccID()
	{
		return accID;
	}

	public int getPage()
	{
		return page;
	}

	public boolean isFlagNextPage()
	{
		return flagNextPage;
	}

	public int getCount()
	{
		return count;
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

	public OrderSummaryByStock[] getOrderSummaryByStock()
	{
		return orderSummaryByStock;
	}

	public double getPTDBuyExeAvg()
	{
		return PTDBuyExeAvg;
	}

	public long getPTDBuyExeVol()
	{
		return PTDBuyExeVol;
	}

	public double getPTDSellExeAvg()
	{
		return PTDSellExeAvg;
	}

	public long getPTDSellExeVol()
	{
		return PTDSellExeVol;
	}

	public String getStockSym()
	{
		return stockSym;
	}

	public double getTotalBuyActAvg()
	{
		return totalBuyActAvg;
	}

	public long getTotalBuyActVol()
	{
		return totalBuyActVol;
	}

	public double getTotalBuyExeAvg()
	{
		return totalBuyExeAvg;
	}

	public long getTotalBuyExeVol()
	{
		return totalBuyExeVol;
	}

	public double getTotalBuyUnExeAvg()
	{
		return totalBuyUnExeAvg;
	}

	public long getTotalBuyUnExeVol()
	{
		return totalBuyUnExeVol;
	}

	public double getTotalSellActAvg()
	{
		return totalSellActAvg;
	}

	public long getTotalSellActVol()
	{
		return totalSellActVol;
	}

	public double getTotalSellExeAvg()
	{
		return totalSellExeAvg;
	}

	public long getTotalSellExeVol()
	{
		return totalSellExeVol;
	}

	public double getTotalSellUnExeAvg()
	{
		return totalSellUnExeAvg;
	}

	public long getTotalSellUnExeVol()
	{
		return totalSellUnExeVol;
	}

	/**
	 * Returns the R_5 held by a DataBox observable, or null when o is not a DataBox or its data is
	 * some other type.
	 */
	public static R_5 parse(Observable o)
	{
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox)o;
		if (!(db.getData() instanceof R_5))
			return null;
		return (R_5)((DataBox)o).getData();
	}

	public void setAccID(String newAccID)
	{
		accID = newAccID;
	}

	public void setPage(int page)
	{
		this.page = page;
	}

	public void setFlagNextPage(boolean flagNextPage)
	{
		this.flagNextPage = flagNextPage;
	}

	public void setCount(int newCount)
	{
		count = newCount;
	}

	public void setOrderSummaryByStock(OrderSummaryByStock[] newOrderSummaryByStock)
	{
		orderSummaryByStock = newOrderSummaryByStock;
	}

	public void setPTDBuyExeAvg(double newPTDBuyExeAvg)
	{
		PTDBuyExeAvg = newPTDBuyExeAvg;
	}

	public void setPTDBuyExeVol(long newPTDBuyExeVol)
	{
		PTDBuyExeVol = newPTDBuyExeVol;
	}

	public void setPTDSellExeAvg(double newPTDSellExeAvg)
	{
		PTDSellExeAvg = newPTDSellExeAvg;
	}

	public void setPTDSellExeVol(long newPTDSellExeVol)
	{
		PTDSellExeVol = newPTDSellExeVol;
	}

	public void setStockSym(String newStockSym)
	{
		stockSym = newStockSym;
	}

	public void setTotalBuyActAvg(double newTotalBuyActAvg)
	{
		totalBuyActAvg = newTotalBuyActAvg;
	}

	public void setTotalBuyActVol(long newTotalBuyActVol)
	{
		totalBuyActVol = newTotalBuyActVol;
	}

	public void setTotalBuyExeAvg(double newTotalBuyExeAvg)
	{
		totalBuyExeAvg = newTotalBuyExeAvg;
	}

	public void setTotalBuyExeVol(long newTotalBuyExeVol)
	{
		totalBuyExeVol = newTotalBuyExeVol;
	}

	public void setTotalBuyUnExeAvg(double newTotalBuyUnExeAvg)
	{
		totalBuyUnExeAvg = newTotalBuyUnExeAvg;
	}

	public void setTotalBuyUnExeVol(long newTotalBuyUnExeVol)
	{
		totalBuyUnExeVol = newTotalBuyUnExeVol;
	}

	public void setTotalSellActAvg(double newTotalSellActAvg)
	{
		totalSellActAvg = newTotalSellActAvg;
	}

	public void setTotalSellActVol(long newTotalSellActVol)
	{
		totalSellActVol = newTotalSellActVol;
	}

	public void setTotalSellExeAvg(double newTotalSellExeAvg)
	{
		totalSellExeAvg = newTotalSellExeAvg;
	}

	public void setTotalSellExeVol(long newTotalSellExeVol)
	{
		totalSellExeVol = newTotalSellExeVol;
	}

	public void setTotalSellUnExeAvg(double newTotalSellUnExeAvg)
	{
		totalSellUnExeAvg = newTotalSellUnExeAvg;
	}

	public void setTotalSellUnExeVol(long newTotalSellUnExeVol)
	{
		totalSellUnExeVol = newTotalSellUnExeVol;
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
