/*
 * Holds one page of most-active stock rows together with paging data and totals, and travels
 * inside a DataBox. The row array is created either by the count constructor or lazily by the
 * no-argument getter from count, and the indexed getter goes through that lazy getter. parse pulls
 * an instance back out of an observed DataBox and gives null for anything else.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

public class MostStocksActiveAll extends ObjectDataBase {
	private int count = 0;
	private int pageNumber = 0;
	private int lastPage = 0;

	private MostStocksActive[] mostStocksActive = null;
	private double sumTotalBigLot;
	private long totalPOValue;

	public MostStocksActiveAll() {
		super();
	}

	public MostStocksActiveAll(int cnt) {
		this();
		if (cnt > 0) {
			setCount(cnt);
			mostStocksActive = new MostStocksActive[cnt];
			for (int i = 0; i < cnt; i++) {
				mostStocksActive[i] = new MostStocksActive();
			}
		}
	}

	/**
	 * Two pages are equal when their page numbers match; count, rows and totals are ignored, so
	 * this compares which page it is, not its content.
	 */
	public boolean equals(ObjectDataBase data) {
		if (!(data instanceof MostStocksActiveAll)) {
			return false;
		}
		MostStocksActiveAll obj = (MostStocksActiveAll) data;
		return (getPageNumber() == obj.getPageNumber());
	}

	public int getCount() {
		return count;
	}
	public int getLastPage() {
		return lastPage;
	}
	public MostStocksActive[] getMostStocksActive() {
		// Lazy creation needs count to be set first; with a count of 0 or below this returns null
		// unless an array was set directly.
		if ((mostStocksActive == null) && (count > 0)) {
			mostStocksActive = new MostStocksActive[count];
			for (int i = 0; i < count; i++) {
				mostStocksActive[i] = new MostStocksActive();
			}
		}
		return mostStocksActive;
	}
	/**
	 * Returns null for a negative pos, for pos at or above count, or when no rows exist.
	 */
	public MostStocksActive getMostStocksActive(int pos) {
		// Bounds are checked against count, not against the array length, so an array given to
		// setMostStocksActive must be at least count long.
		if ((pos >= 0) && (pos < count)) {
			return getMostStocksActive() == null ? null : mostStocksActive[pos];
		} else {
			return null;
		}
	}
	public int getPageNumber() {
		return pageNumber;
	}
	public double getSumTotalBigLot() {
		return sumTotalBigLot;
	}
	public long getTotalPOValue() {
		return totalPOValue;
	}
	public static void parse() {
	}

	public static MostStocksActiveAll parse(Observable o) {
		if (!(o instanceof DataBox)) {
			return null;
		}
		Object obj = ((DataBox) o).getData();
		return (obj instanceof MostStocksActiveAll) ? (MostStocksActiveAll) obj : null;
	}

	/**
	 * Changing count after the array exists does not resize the array.
	 */
	public void setCount(int newCount) {
		count = newCount;
	}
	public void setLastPage(int newLastPage) {
		lastPage = newLastPage;
	}
	public void setMostStocksActive(MostStocksActive[] mt) {
		mostStocksActive = mt;
	}
	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}
	public void setSumTotalBigLot(double newSumTotalBigLot) {
		sumTotalBigLot = newSumTotalBigLot;
	}
	public void setTotalPOValue(long newTotalPOValue) {
		totalPOValue = newTotalPOValue;
	}
}
