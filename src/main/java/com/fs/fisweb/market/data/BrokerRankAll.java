/*
 * Pages BrokerRank rows together with the query that produced them: startDate, endDate, marketType
 * and sortType, plus totalValue and totalVolume for the whole set. Rows come from the sized
 * constructor or are created lazily from count by getBrokerRank, and the indexed getter checks
 * bounds against count. parse extracts an instance that a DataBox delivers as its data.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

public class BrokerRankAll extends ObjectDataBase {
	private BrokerRank[] brokerRank;
	private int count;
	/**
	 * The dates are kept as plain strings, start as null, and their format is not checked.
	 */
	private String endDate;
	private int lastPage;
	/**
	 * The defaults of 'S' here and 'V' for sortType are field initializers, so they apply in both
	 * constructors.
	 */
	private char marketType = 'S';
	private int pageNumber;
	private char sortType = 'V';
	private String startDate;
	private double totalValue;
	private double totalVolume;

	public BrokerRankAll() {
		pageNumber = 0;
		count = 0;
		lastPage = 0;
		brokerRank = null;
		totalValue = 0;
		totalVolume = 0;
	}

	/**
	 * When cnt is zero or less, only the field defaults apply, so the totals stay 0 and the array
	 * stays null.
	 */
	public BrokerRankAll(int cnt) {
		if (cnt > 0) {
			this.setCount(cnt);
			this.brokerRank = new BrokerRank[cnt];
			for (int i = 0; i < cnt; i++) {
				this.brokerRank[i] = new BrokerRank();
			}

		}
	}

	/**
	 * Equality rests on pageNumber alone. Dates, market type, sort type and totals are not
	 * compared, so two different queries that are both on page 1 compare equal.
	 */
	public boolean equals(ObjectDataBase data) {
		if (!(data instanceof BrokerRankAll))
			return false;
		BrokerRankAll obj = (BrokerRankAll) data;
		if (this.getPageNumber() == obj.getPageNumber())
			return true;
		else
			return false;
	}

	public BrokerRank[] getBrokerRank() {
		// Builds count blank BrokerRank rows the first time, when no array is set. For example,
		// count 10 gives ten zeroed rows with empty names.
		if (brokerRank == null && count > 0) {
			brokerRank = new BrokerRank[count];
			for (int i = 0; i < count; i++) {
				brokerRank[i] = new BrokerRank();
			}
		}
		return brokerRank;
	}

	/**
	 * Returns null for positions below 0 or at or past count. Otherwise it indexes the array,
	 * which getBrokerRank creates if needed.
	 */
	public BrokerRank getBrokerRank(int pos) {
		if (pos < 0 || pos >= this.count)
			return null;
		else if (this.getBrokerRank() != null)
			return brokerRank[pos];
		else
			return null;
	}

	public int getCount() {
		return count;
	}

	public String getEndDate() {
		return endDate;
	}

	public int getLastPage() {
		return lastPage;
	}

	public char getMarketType() {
		return marketType;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public char getSortType() {
		return sortType;
	}

	public String getStartDate() {
		return startDate;
	}

	public double getTotalValue() {
		return totalValue;
	}

	public double getTotalVolume() {
		return totalVolume;
	}

	/**
	 * Returns null unless obj is a DataBox whose data is a BrokerRankAll.
	 */
	public static BrokerRankAll parse(Observable obj) {
		if (!(obj instanceof DataBox))
			return null;
		Object objRank = ((DataBox) obj).getData();
		if (objRank instanceof BrokerRankAll) {
			return (BrokerRankAll) objRank;
		} else {
			return null;
		}
	}

	public void setBrokerRank(BrokerRank[] newBrokerRank) {
		brokerRank = newBrokerRank;
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	public void setEndDate(String newEndDate) {
		endDate = newEndDate;
	}

	public void setLastPage(int newLastPage) {
		lastPage = newLastPage;
	}

	public void setMarketType(char newMarketType) {
		marketType = newMarketType;
	}

	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}

	public void setSortType(char newSortType) {
		sortType = newSortType;
	}

	public void setStartDate(String newStartDate) {
		startDate = newStartDate;
	}

	public void setTotalValue(double newTotalValue) {
		totalValue = newTotalValue;
	}

	public void setTotalVolume(double newTotalVolume) {
		totalVolume = newTotalVolume;
	}

}
