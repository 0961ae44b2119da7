/*
 * Carries one page of APMData rows with count, curPage, lastPage and flag, and travels as the data
 * of a DataBox. The row array is built either by the sized constructor or lazily on the first
 * getApmData call, and both size it from count. parse recovers an instance from the Observable
 * that carries it.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

public class APMDataAll extends ObjectDataBase {
	private long curPage;
	private APMData[] apmData;
	private long count;
	private long lastPage;

	private String flag = "T";

	public APMDataAll() {
		curPage = 0;
		lastPage = 0;
		count = 0;
	}

	/**
	 * When cnt is zero or less, nothing is set: count stays 0, the array stays null, and curPage
	 * and lastPage keep Java's default of 0.
	 */
	public APMDataAll(int cnt) {
		if (cnt > 0) {
			this.setCount(cnt);
			this.apmData = new APMData[cnt];
			for (int i = 0; i < cnt; i++)
				this.apmData[i] = new APMData();
		}
	}

	/**
	 * Two instances are equal when curPage matches. Rows, count, lastPage and flag are not
	 * compared.
	 */
	public boolean equals(ObjectDataBase data) {
		if (!(data instanceof APMDataAll))
			return false;
		APMDataAll obj = (APMDataAll) data;
		if (this.getCurPage() == obj.getCurPage())
			return true;
		else
			return false;
	}

	public APMData[] getApmData() {
		// This is the lazy fill. With count 3 and no array yet, it creates three blank APMData
		// rows. An array passed to setApmData is returned unchanged, whatever its length.
		if (apmData == null && getCount() > 0) {
			apmData = new APMData[(int) getCount()];
			for (int i = 0, n = (int) getCount(); i < n; i++)
				apmData[i] = new APMData();
		}
		return apmData;
	}

	/**
	 * Bounds are checked against count, not against the array length. Calling getApmData first
	 * makes sure the lazy array exists before it is indexed.
	 */
	public APMData getApmData(int pos) {
		if (pos < 0 || pos >= this.getCount())
			return null;
		else if (this.getApmData() != null)
			return apmData[pos];
		else
			return null;
	}

	public long getCount() {
		return count;
	}

	public long getCurPage() {
		return curPage;
	}

	public String getFlag() {
		return flag;
	}

	public long getLastPage() {
		return lastPage;
	}

	/**
	 * Returns null when obj is not a DataBox or when its data is some other type, so callers must
	 * check for null.
	 */
	public static APMDataAll parse(Observable obj) {
		if (!(obj instanceof DataBox))
			return null;
		Object objAPMDataAll = ((DataBox) obj).getData();
		if (objAPMDataAll instanceof APMDataAll) {
			return (APMDataAll) objAPMDataAll;
		} else {
			return null;
		}
	}

	public void setApmData(APMData[] newApmData) {
		apmData = newApmData;
	}

	public void setCount(long newCount) {
		count = newCount;
	}

	public void setCurPage(long newCurPage) {
		curPage = newCurPage;
	}

	public void setFlag(String newFlag) {
		flag = newFlag;
	}

	public void setLastPage(long newLastPage) {
		lastPage = newLastPage;
	}
}
