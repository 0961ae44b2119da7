/*
 * Carries one page of per-stock broker buy/sell volume rows for a trader and a side, delivered
 * through a DataBox. The rows array has count entries, built eagerly by the count constructor or
 * lazily on the first get, and each entry starts as an empty row object. Positional access is
 * bounded by count and returns null outside it. Two instances are equal when their page numbers
 * match.
 */
package com.fs.fisweb.order.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

public class ATopBrkBuySellStockByVolAll extends ObjectDataBase {
	private long	traderID; /* TradeID */
	private char	side; /* B/S */
	private int	curPage; /* Reserved (PageNumber) */
	private int	lastPage; /* Reserved (NumberOf Pages) */
	private int	pageNumber = 0; /* Reserved */
	private int	count; /* Total number of security */

	/**
	 * Null until a positive count exists and either the count constructor or a getter has run;
	 * setTopBrkBSByVol replaces it with the array given.
	 */
	private ATopBrkBuySellStockByVol[] topBrkBSByVol;

	public ATopBrkBuySellStockByVolAll() {
		super();
	}
	/**
	 * A count of 0 or less leaves both count and the array unset.
	 */
	public ATopBrkBuySellStockByVolAll(int count) {
		super();

		if (count > 0) {
			setCount(count);
			topBrkBSByVol = new ATopBrkBuySellStockByVol[count];
			for (int i = 0; i < count; i++)
				topBrkBSByVol[i] = new ATopBrkBuySellStockByVol();
		}
	}
	/**
	 * Compares page numbers only, so two pages with the same pageNumber but different rows are
	 * equal.
	 */
	@Override
	public boolean equals(ObjectDataBase data) {
		if (!(data instanceof ATopBrkBuySellStockByVolAll))
			return false;
		ATopBrkBuySellStockByVolAll obj = (ATopBrkBuySellStockByVolAll) data;
		return getPageNumber() == obj.getPageNumber();
	}
	public int getCount() {
		return count;
	}
	public int getCurPage() {
		return curPage;
	}
	public int getLastPage() {
		return lastPage;
	}
	public int getPageNumber() {
		return pageNumber;
	}
	public char getSide() {
		return side;
	}
	public ATopBrkBuySellStockByVol[] getTopBrkBSByVol() {
		if (topBrkBSByVol == null && count > 0) {
			topBrkBSByVol = new ATopBrkBuySellStockByVol[count];
			for (int i = 0; i < count; i++)
				topBrkBSByVol[i] = new ATopBrkBuySellStockByVol();
		}

		return topBrkBSByVol;
	}
	/**
	 * pos must lie from 0 to count-1. For example, count 3 accepts 0, 1 and 2 and returns null for
	 * 3 or -1.
	 */
	public ATopBrkBuySellStockByVol getTopBrkBSByVol(int pos) {
		if (pos < 0 || pos >= count)
			return null;
		return getTopBrkBSByVol() != null ? topBrkBSByVol[pos] : null;
	}
	public long getTraderID() {
		return traderID;
	}
	public static void parse() {

	}
	/**
	 * Returns null when the observable is not a DataBox or holds data of another type.
	 */
	public static ATopBrkBuySellStockByVolAll parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		Object obj = ((DataBox) o).getData();

		if (obj instanceof ATopBrkBuySellStockByVolAll)
			return (ATopBrkBuySellStockByVolAll) obj;

		return null;
	}
	public void setCount(int newCount) {
		count = newCount;
	}
	public void setCurPage(int newCurPage) {
		curPage = newCurPage;
	}
	public void setLastPage(int newLastPage) {
		lastPage = newLastPage;
	}
	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}
	public void setSide(char newSide) {
		side = newSide;
	}
	public void setTopBrkBSByVol(ATopBrkBuySellStockByVol[] newTopBrkBSByVol) {
		topBrkBSByVol = newTopBrkBSByVol;
	}
	public void setTraderID(long newTraderID) {
		traderID = newTraderID;
	}
}
