/*
 * Parses an RV6 reply into per-stock confirmation summaries for an account, then derives each
 * stock's average prices and net figures. Field 0 of the header gives app ID, type and account,
 * and field 1 gives the account type. Fields 2 to 4 give page, last page and count, and records
 * follow from field 5 with seven fields each. Parse errors are caught and logged, and parse
 * unwraps an RV6 from a DataBox.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.ConfirmSummaryByStock;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class RV6 extends OrderMessageBase {
	// msgtype=RV6
	private String accID = "";
	private int page = 0;
	private int lastPage = 0;
	private int count = 0;

	private char accType = ' ';
	private ConfirmSummaryByStock[] confirmSummaryByStock = null;

	public RV6() {
		super();
		setAppID(31);
		setMsgType("RV6");
		setMsgFlow(0);
	}

	public RV6(String msg) {
		this();

		String[] fields = FieldsList.list(msg, ",".charAt(0));

		try {
			setAppID(fields[0].charAt(0) - '0');
			setMsgType(fields[0].substring(1, 4));
			// The account ID is not trimmed, so any padding stays part of it and of equals
			// comparisons.
			setAccID(fields[0].substring(4));
			setAccType(fields[1].charAt(0));

			setPage(StringUtils.strToInt(fields[2]));
			setLastPage(StringUtils.strToInt(fields[3]));
			setCount(StringUtils.strToInt(fields[4]));
			// Record i starts at field 5 + 7*i: symbol, then buy volume, value and amount, then
			// sell volume, value and amount, all stored without scaling.
			int pos = 5;
			confirmSummaryByStock = new ConfirmSummaryByStock[getCount()];
			for (int i = 0; i < getCount(); i++) {
				confirmSummaryByStock[i] = new ConfirmSummaryByStock();
				confirmSummaryByStock[i].setStockSym(fields[pos++].trim());
				confirmSummaryByStock[i].setBuyVolume(StringUtils.strToLong(fields[pos++]));
				confirmSummaryByStock[i].setBuyValue(StringUtils.strToDouble(fields[pos++]));
				confirmSummaryByStock[i].setBuyAmount(StringUtils.strToDouble(fields[pos++]));
				confirmSummaryByStock[i].setSellVolume(StringUtils.strToLong(fields[pos++]));
				confirmSummaryByStock[i].setSellValue(StringUtils.strToDouble(fields[pos++]));
				confirmSummaryByStock[i].setSellAmount(StringUtils.strToDouble(fields[pos++]));
				// Each average price is value over volume through MathUtils.divide, e.g. a buy
				// value of 25000 over a volume of 1000 gives 25.
				confirmSummaryByStock[i].setBuyAvgPrice(MathUtils.divide(confirmSummaryByStock[i].getBuyValue(),
						confirmSummaryByStock[i].getBuyVolume()));
				confirmSummaryByStock[i].setSellAvgPrice(MathUtils.divide(confirmSummaryByStock[i].getSellValue(),
						confirmSummaryByStock[i].getSellVolume()));

				// Net confirm is buy minus sell volume, and net amount is sell minus buy amount.
				// For example, volumes 1000 and 400 give 600, and amounts 25000 and 10000 give
				// -15000.
				confirmSummaryByStock[i].setNetConfirm(confirmSummaryByStock[i].getBuyVolume()
						- confirmSummaryByStock[i].getSellVolume());
				confirmSummaryByStock[i].setNetAmount(confirmSummaryByStock[i].getSellAmount()
						- confirmSummaryByStock[i].getBuyAmount());
				

			}
		} catch (Exception e) {
			IFisSystem.println("catch exception in RV6");
			IFisSystem.println(e);
		}
	}

	/**
	 * Two RV6 messages match on account ID only.
	 */
	public boolean equals(MessageBase msg) {
		if ((msg == null) || !(msg instanceof RV6))
			return false;
		else
			return Compare.equals(this.getAccID(), ((RV6) msg).getAccID());
	}

	public String getAccID() {
		return accID;
	}

	public char getAccType() {
		return accType;
	}

	public ConfirmSummaryByStock[] getConfirmSummaryByStock() {
		return confirmSummaryByStock;
	}
	/**
	 * Returns null outside 0 to length-1; the array must already be set.
	 */
	public ConfirmSummaryByStock getConfirmSummaryByStock(int index) {
		if (index >= 0 && index < confirmSummaryByStock.length)
			return confirmSummaryByStock[index];
		return null;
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

	public int getPage() {
		return page;
	}

	/**
	 * @return the RV6 held by the given DataBox, or null
	 * @param o
	 *            java.util.Observable
	 */
	public static RV6 parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;

		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RV6))
			return null;
		else
			return (RV6) ((DataBox) o).getData();
	}

	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	public void setAccType(char newAccType) {
		accType = newAccType;
	}

	/**
	 * Keeps count equal to the array length, so the array must not be null.
	 */
	public void setConfirmSummaryByStock(ConfirmSummaryByStock[] newConfirmSummaryByStock) {
		confirmSummaryByStock = newConfirmSummaryByStock;
		setCount(confirmSummaryByStock.length);
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	public void setLastPage(int newLastPage) {
		lastPage = newLastPage;
	}

	public void setPage(int newPage) {
		page = newPage;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
