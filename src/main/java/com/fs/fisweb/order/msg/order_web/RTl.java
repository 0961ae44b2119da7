package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.OrderStockSummary;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

/**
 * Reply message "RTl" for application 31. It holds one page of order summaries for one account,
 * one row per security and side.
 */
public class RTl extends OrderMessageBase {
	/**
	 * Customer Code
	 */
	private String accID;
	private OrderStockSummary[] orderStockSum = null;
	/**
	 * Customer Type
	 */
	private char custType;
	/**
	 * Current page
	 */
	private int curPage;
	/**
	 * Last Page
	 */
	private int lastPage;
	/**
	 * Total Buy money in credit account
	 */
	private double totalBuyCredit;
	/**
	 * Total count record
	 */
	private int count;

	
	public RTl() {
		super();
		setAppID(31);
		setMsgType("RTl");
		setMsgFlow(0);
	}
	
	/**
	 * Unlike the no-argument constructor, this one does not set app ID, message type or flow.
	 */
	public RTl(BaseScreen sc) {
		super(sc);
	}

	public RTl(String msg)
	{
		this();
		// fields[0] packs a one-digit app ID, a three-character type and the account ID. Fields 1
		// to 5 are customer type, current page, last page, total credit buy and row count.
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try {
			setAppID(fields[0].charAt(0) - '0');
			setMsgType(fields[0].substring(1, 4));
			setAccID(fields[0].substring(4));
			setCustType(fields[1].charAt(0));
			setCurPage(StringUtils.strToInt(fields[2]));
			setLastPage(StringUtils.strToInt(fields[3]));
			setTotalBuyCredit(StringUtils.strToDouble(fields[4]));
			setCount(StringUtils.strToInt(fields[5]));
			
			// Each row takes 8 fields: symbol, side, price, volume, matched, unmatched, cancelled
			// and average price. Row i starts at 6 + 8*i, so row 2 starts at field 22.
			int pos = 6;
			orderStockSum = new OrderStockSummary[getCount()];
			double divAvg = 0;
			for (int i = 0; i < getCount(); i++) {
				orderStockSum[i] = new OrderStockSummary();
				orderStockSum[i].setSecSymbol(fields[pos++].trim());
				// The divisor is looked up again for every row from that row's symbol. If the
				// lookup returns 0, the double division below gives Infinity or NaN and does not
				// throw.
				divAvg = SecurityFunction.getAvgDecInPriceValue(orderStockSum[i]
						.getSecSymbol());

				orderStockSum[i].setSide(fields[pos++].charAt(0));
				orderStockSum[i]
						.setPrice(StringUtils.strToDouble(fields[pos++]));
				orderStockSum[i]
						.setVolume(StringUtils.strToLong(fields[pos++]));
				orderStockSum[i].setMatchVolume(StringUtils
						.strToLong(fields[pos++]));
				orderStockSum[i].setUnmatchVolume(StringUtils
						.strToLong(fields[pos++]));
				orderStockSum[i].setCancelVolume(StringUtils
						.strToLong(fields[pos++]));

				// Only the average price is scaled, and price is stored as received. For example,
				// a raw value of 2550 with divisor 100 becomes 25.5.
				orderStockSum[i]
						.setAvgPrice(StringUtils.strToDouble(fields[pos++])
								/ divAvg);

			}

		} catch (Exception e) {
			// Rows parsed before the error are kept, and the remaining array entries stay null.
			IFisSystem.println("catch exception in RTl");
			IFisSystem.println(e);
		}
	}
		
	/**
	 * Equality is on account ID only, so paging and totals are ignored.
	 */
	public boolean equals(MessageBase msg) {
		if (msg == null || ! (msg instanceof RTl))
			return false;
		return (Compare.equals(getAccID(), ((RTl)msg).getAccID()));
	}

	/**
	 * get accID
	 * @return String
	 */
	public String getAccID() {
		return accID;
	}

	/**
	 * get count
	 * @return int
	 */
	public int getCount() {
		return count;
	}

	/**
	 * get curPage
	 * @return int
	 */
	public int getCurPage() {
		return curPage;
	}

	/**
	 * get custType
	 * @return char
	 */
	public char getCustType() {
		return custType;
	}

	/**
	 * get lastPage
	 * @return int
	 */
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

	/**
	 * get orderStockSum
	 * @return OrderStockSummary[]
	 */
	public OrderStockSummary[] getOrderStockSum() {
		return orderStockSum;
	}

	/**
	 * get totalBuyCredit
	 * @return double
	 */
	public double getTotalBuyCredit() {
		return totalBuyCredit;
	}

	
	/**
	 * Returns null unless o is a DataBox whose data is an RTl.
	 */
	public static RTl parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RTl))
			return null;
		return (RTl) ((DataBox) o).getData();
	}
	/**
	 * set accID
	 * @param newAccID String
	 * @return void
	 */
	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	/**
	 * set count
	 * @param newCount int
	 * @return void
	 */
	public void setCount(int newCount) {
		count = newCount;
	}

	/**
	 * set curPage
	 * @param newCurPage int
	 * @return void
	 */
	public void setCurPage(int newCurPage) {
		curPage = newCurPage;
	}

	/**
	 * set custType
	 * @param newCustType char
	 * @return void
	 */
	public void setCustType(char newCustType) {
		custType = newCustType;
	}

	/**
	 * set lastPage
	 * @param newLastPage int
	 * @return void
	 */
	public void setLastPage(int newLastPage) {
		lastPage = newLastPage;
	}

	/**
	 * set orderStockSum
	 * @param newOrderStockSum OrderStockSummary[]
	 * @return void
	 */
	public void setOrderStockSum(OrderStockSummary[] newOrderStockSum) {
		orderStockSum = newOrderStockSum;
	}

	/**
	 * set totalBuyCredit
	 * @param newTotalBuyCredit double
	 * @return void
	 */
	public void setTotalBuyCredit(double newTotalBuyCredit) {
		totalBuyCredit = newTotalBuyCredit;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
