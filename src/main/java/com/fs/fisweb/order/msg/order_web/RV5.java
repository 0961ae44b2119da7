/*
 * Parses an RV5 reply string into an account's order summaries grouped by stock and price, plus
 * bought, sold, buy cover and short sell totals. The String constructor reads a comma-separated
 * header. It then picks one of two layouts by whether the fifth field is "*": a flat list with
 * nine fields per record, or '*'-separated blocks with ten fields each and a trailing totals
 * block. Rows whose side is 'b', 's', 'e' or blank are rewritten as "Total" rows. getMsg,
 * getMsgData, getObjectDatas and updateBroadCast return null, updateObjectData returns false, and
 * parse unwraps an RV5 from a DataBox.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.OrdersSummaryByStockByPrice;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

/**
 * Fields hold the values decoded by the String constructor; the four totals are stored already
 * divided by 100 through their setters.
 */
public class RV5 extends OrderMessageBase {
	// msgtype=RV5
	private String accID = "";
	private int page = 0;
	private int lastPage = 0;
	private int count = 0;

	/**
	 * Null until the String constructor parses records or setOrdersSummarybyStockbyPrice is
	 * called; when parsed it is sized to count.
	 */
	private OrdersSummaryByStockByPrice[] ordersSummarybyStockbyPrice = null;

	private double totalBought = 0;
	private double totalSold = 0;
	private double totalBuyCover = 0;
	private double totalShortSell = 0;
	/**
	 * Presets appID 31, type "RV5" and flow 0; the String constructor then overwrites appID and
	 * type from the header.
	 */
	public RV5() {
		super();
		setAppID(31);
		setMsgType("RV5");
		setMsgFlow(0);
	}

	public RV5(String msg) {
		this();

		// Splits on commas; in the '*' layout this split supplies only the header fields 0 to 4.
		String[] fields = FieldsList.list(msg, ",".charAt(0));

		try {
			// Field 0 packs a one-digit app ID, the three-letter type and the account ID, e.g.
			// "3RV5 A123 " gives appID 3, type "RV5" and account "A123" after trimming.
			setAppID(fields[0].charAt(0) - '0');
			setMsgType(fields[0].substring(1, 4));
			setAccID(fields[0].substring(4).trim());

			// Count decides how many records the loops read. A count larger than the records
			// present makes an index throw, which the catch below logs, leaving trailing nulls in
			// the array.
			setPage(StringUtils.strToInt(fields[1]));
			setLastPage(StringUtils.strToInt(fields[2]));
			setCount(StringUtils.strToInt(fields[3]));

			// divAvg starts at 1 for each record and only takes values above 1. A record whose
			// symbol gives 1 or less uses 1.
			double divAvg = 1;
			// A fifth field other than "*" selects the flat layout, where record i starts at field
			// 4 + 9*i: symbol, side, price, order volume, match volume, amount, unmatched volume,
			// cancelled volume, market average.
			if (!fields[4].equalsIgnoreCase("*")) {
				int pos = 4;
				ordersSummarybyStockbyPrice = new OrdersSummaryByStockByPrice[getCount()];
				for (int i = 0; i < getCount(); i++) {
					divAvg = 1;
					ordersSummarybyStockbyPrice[i] = new OrdersSummaryByStockByPrice();
					ordersSummarybyStockbyPrice[i].setSecSymbol(fields[pos++].trim());
					// The market average is divided by the symbol's getAvgDecInPriceValue result
					// when that is above 1, e.g. a raw 2550 with 100 gives 25.5.
					double divAvgTmp = SecurityFunction
							.getAvgDecInPriceValue(ordersSummarybyStockbyPrice[i].getSecSymbol());
					if (divAvgTmp > 1) {
						divAvg = divAvgTmp;
					}
					ordersSummarybyStockbyPrice[i].setSide(fields[pos++].charAt(0));
					ordersSummarybyStockbyPrice[i].setPrice(fields[pos++].trim());
					ordersSummarybyStockbyPrice[i].setOrderVolume(StringUtils.strToLong(fields[pos++]));
					ordersSummarybyStockbyPrice[i].setMatchVolume(StringUtils.strToLong(fields[pos++]));
					// Amount arrives in hundredths: "123450" becomes 1234.5.
					ordersSummarybyStockbyPrice[i].setAmount(StringUtils.strToDouble(fields[pos++]) / 100);
					ordersSummarybyStockbyPrice[i].setUnMatchVolume(StringUtils.strToLong(fields[pos++]));
					ordersSummarybyStockbyPrice[i].setCancelVolume(StringUtils.strToLong(fields[pos++]));
					ordersSummarybyStockbyPrice[i].setMarketAverage(StringUtils.strToDouble(fields[pos++]) / divAvg);
					// Sides 'b', 's', 'e' and blank mark a total row. The symbol moves to
					// secSymbolTotal and is replaced by "Total", the side moves to sideTotal and
					// is blanked, and actual volume becomes match plus unmatched, e.g. 300 + 200 =
					// 500.
					if ((ordersSummarybyStockbyPrice[i].getSide() == 'b')
							|| (ordersSummarybyStockbyPrice[i].getSide() == 's')
							|| (ordersSummarybyStockbyPrice[i].getSide() == 'e')
							|| (ordersSummarybyStockbyPrice[i].getSide() == ' ')) {

						ordersSummarybyStockbyPrice[i].setSecSymbolTotal(ordersSummarybyStockbyPrice[i].getSecSymbol());
						ordersSummarybyStockbyPrice[i].setSecSymbol("Total");
						ordersSummarybyStockbyPrice[i].setSideTotal(ordersSummarybyStockbyPrice[i].getSide());
						ordersSummarybyStockbyPrice[i].setSide(' ');
						ordersSummarybyStockbyPrice[i].setActualVolume(ordersSummarybyStockbyPrice[i].getMatchVolume()
								+ ordersSummarybyStockbyPrice[i].getUnMatchVolume());

					}
				}

				// Totals follow the last record, e.g. with count 2 bought is field 22 and sold is
				// field 23; their setters divide by 100.
				setTotalBought(StringUtils.strToDouble(fields[pos++]));
				setTotalSold(StringUtils.strToDouble(fields[pos++]));
				// buy cover / short sell totals are only read when exactly two fields remain
				if(fields.length == pos+2)
				{
				setTotalBuyCover(StringUtils.strToDouble(fields[pos++]));
				setTotalShortSell(StringUtils.strToDouble(fields[pos++]));
				}
			} else {
				// In the '*' layout the message splits on '*', so block 0 is the header, blocks 1
				// to count are records and block count+1 holds the totals.
				int pos = 4;
				int posB = 1;

				String[] block = FieldsList.list(msg, '*');
				ordersSummarybyStockbyPrice = new OrdersSummaryByStockByPrice[getCount()];
				for (int i = 0; i < getCount(); i++) {
					fields = FieldsList.list(block[posB++], ",".charAt(0));
					// Field 0 of each block is skipped, and records here carry a tenth field,
					// order type, after the market average.
					pos = 1;
					divAvg = 1;
					ordersSummarybyStockbyPrice[i] = new OrdersSummaryByStockByPrice();
					ordersSummarybyStockbyPrice[i].setSecSymbol(fields[pos++].trim());
					double divAvgTmp = SecurityFunction
							.getAvgDecInPriceValue(ordersSummarybyStockbyPrice[i].getSecSymbol());
					if (divAvgTmp > 1) {
						divAvg = divAvgTmp;
					}
					ordersSummarybyStockbyPrice[i].setSide(fields[pos++].charAt(0));
					ordersSummarybyStockbyPrice[i].setPrice(fields[pos++].trim());
					ordersSummarybyStockbyPrice[i].setOrderVolume(StringUtils.strToLong(fields[pos++]));
					ordersSummarybyStockbyPrice[i].setMatchVolume(StringUtils.strToLong(fields[pos++]));
					ordersSummarybyStockbyPrice[i].setAmount(StringUtils.strToDouble(fields[pos++]) / 100);
					ordersSummarybyStockbyPrice[i].setUnMatchVolume(StringUtils.strToLong(fields[pos++]));
					ordersSummarybyStockbyPrice[i].setCancelVolume(StringUtils.strToLong(fields[pos++]));
					ordersSummarybyStockbyPrice[i].setMarketAverage(StringUtils.strToDouble(fields[pos++]) / divAvg);
					// lay them thong tin ve Lenh Dieu Kien
					ordersSummarybyStockbyPrice[i].setOrderType(fields[pos++].charAt(0));
					// Same total-row rewrite as in the flat layout.
					if ((ordersSummarybyStockbyPrice[i].getSide() == 'b')
							|| (ordersSummarybyStockbyPrice[i].getSide() == 's')
							|| (ordersSummarybyStockbyPrice[i].getSide() == 'e')
							|| (ordersSummarybyStockbyPrice[i].getSide() == ' ')) {

						ordersSummarybyStockbyPrice[i].setSecSymbolTotal(ordersSummarybyStockbyPrice[i].getSecSymbol());
						ordersSummarybyStockbyPrice[i].setSecSymbol("Total");
						ordersSummarybyStockbyPrice[i].setSideTotal(ordersSummarybyStockbyPrice[i].getSide());
						ordersSummarybyStockbyPrice[i].setSide(' ');
						ordersSummarybyStockbyPrice[i].setActualVolume(ordersSummarybyStockbyPrice[i].getMatchVolume()
								+ ordersSummarybyStockbyPrice[i].getUnMatchVolume());

					}
				}
				// lay thong tin ve mua ban
				fields = FieldsList.list(block[posB], ",".charAt(0));
					// In the totals block, field 1 is bought and field 2 is sold; only when more
					// than three fields exist are fields 3 and 4 read as buy cover and short sell.
					setTotalBought(StringUtils.strToDouble(fields[1]));
					setTotalSold(StringUtils.strToDouble(fields[2]));
				if(fields.length > 3)
				{
					setTotalBuyCover(StringUtils.strToDouble(fields[3]));
					setTotalShortSell(StringUtils.strToDouble(fields[4]));
				}
			}
		} catch (Exception e) {
			// A parse failure is only logged; fields already set keep their values and the rest
			// keep their defaults.
			IFisSystem.println("catch exception in RV5");
			IFisSystem.println(e);
		}
	}

	/**
	 * Two RV5 messages match when their account IDs compare equal through Compare.equals. This
	 * overloads rather than overrides Object.equals, so it is chosen only when the argument's
	 * static type is MessageBase or a subtype.
	 */
	public boolean equals(MessageBase msg) {
		if ((msg == null) || !(msg instanceof RV5))
			return false;
		else
			return Compare.equals(this.getAccID(), ((RV5) msg).getAccID());
	}

	public String getAccID() {
		return accID;
	}

	public int getCount() {
		return count;
	}

	public int getLastPage() {
		return lastPage;
	}

	public byte[] getMsg() {
		return null;
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public OrdersSummaryByStockByPrice[] getOrdersSummarybyStockbyPrice() {
		return ordersSummarybyStockbyPrice;
	}
	/**
	 * Returns null for positions outside 0 to length-1.
	 */
	public OrdersSummaryByStockByPrice getOrderSummarybyStockbyPrice(int pos) {
		if (pos >= 0 && pos < ordersSummarybyStockbyPrice.length)
			return ordersSummarybyStockbyPrice[pos];
		return null;
	}

	public int getPage() {
		return page;
	}

	public double getTotalBought() {
		return totalBought;
	}

	public double getTotalSold() {
		return totalSold;
	}
	public double getTotalBuyCover() {
		return totalBuyCover;
	}
	public double getTotalShortSell() {
		return totalShortSell;
	}

	/**
	 * @return the RV5 held by the given DataBox, or null
	 * @param o
	 *            java.util.Observable
	 */
	public static RV5 parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;

		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RV5))
			return null;
		else
			return (RV5) ((DataBox) o).getData();
	}

	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	public void setLastPage(int newLastPage) {
		lastPage = newLastPage;
	}

	/**
	 * Keeps count equal to the array length, so the array must not be null.
	 */
	public void setOrdersSummarybyStockbyPrice(OrdersSummaryByStockByPrice[] newOrdersSummarybyStockbyPrice) {
		ordersSummarybyStockbyPrice = newOrdersSummarybyStockbyPrice;
		setCount(ordersSummarybyStockbyPrice.length);
	}

	public void setPage(int newPage) {
		page = newPage;
	}

	/**
	 * The setter expects hundredths: 150000 is stored as 1500, and a value that is already scaled
	 * is divided again.
	 */
	public void setTotalBought(double newTotalBought) {
		totalBought = newTotalBought / 100;
	}

	public void setTotalSold(double newTotalSold) {
		totalSold = newTotalSold / 100;
	}

	public void setTotalBuyCover(double totalBuyCover) {
		this.totalBuyCover = totalBuyCover / 100;
	}
	public void setTotalShortSell(double totalShortSell) {
		this.totalShortSell = totalShortSell / 100;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}


}
