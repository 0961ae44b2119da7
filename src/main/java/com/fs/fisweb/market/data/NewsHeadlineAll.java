/*
 * Holds one page of news headlines for a security symbol and sub type, with paging data, and
 * travels inside a DataBox. The headline array comes from the count constructor or is made lazily
 * from count on first read, and indexed reads go through that lazy getter. parse returns the
 * instance held by an observed DataBox, or null.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

public class NewsHeadlineAll extends ObjectDataBase {
	private int count = 0;
	private int pageNumber = 0;
	private int lastPage = 0;
	private char subType;
	private NewsHeadline[] newsHeadline;
	private String secSymbol;

	public NewsHeadlineAll() {
		super();
	}

	public NewsHeadlineAll(int cnt) {
		this();
		if (cnt > 0) {
			setCount(cnt);
			newsHeadline = new NewsHeadline[cnt];
			for (int i = 0; i < cnt; i++) {
				newsHeadline[i] = new NewsHeadline();
			}
		}
	}
	/**
	 * Equal when sub type, symbol (ignoring case) and page number all match; headline contents are
	 * not compared. secSymbol must be set on this object, since equalsIgnoreCase is called on it.
	 */
	public boolean equals(ObjectDataBase data) {
		if (!(data instanceof NewsHeadlineAll)) {
			return false;
		}
		NewsHeadlineAll obj = (NewsHeadlineAll) data;
		return (getSubType() == obj.getSubType()) &&
				getSecSymbol().equalsIgnoreCase(obj.getSecSymbol()) &&
				(getPageNumber() == obj.getPageNumber());
	}

	public int getCount() {
		return count;
	}
	public int getLastPage() {
		return lastPage;
	}
	public NewsHeadline[] getNewsHeadline() {
		// Creates count empty headlines on first read; with a count of 0 or below the result stays
		// null unless an array was set directly.
		if ((newsHeadline == null) && (count > 0)) {
			newsHeadline = new NewsHeadline[count];
			for (int i = 0; i < count; i++) {
				newsHeadline[i] = new NewsHeadline();
			}
		}
		return newsHeadline;
	}
	/**
	 * Returns null for a negative pos, for pos at or above count, or when no array exists.
	 */
	public NewsHeadline getNewsHeadline(int pos) {
		// Bounds come from count rather than the array length, so an array passed to
		// setNewsHeadline must be at least count long.
		if ((pos >= 0) && (pos < count)) {
			return getNewsHeadline() == null ? null : newsHeadline[pos];
		} else {
			return null;
		}
	}
	public int getPageNumber() {
		return pageNumber;
	}
	public String getSecSymbol() {
		return secSymbol;
	}
	public char getSubType() {
		return subType;
	}
	public String getText(int pos) {
		return null;
	}
	public static NewsHeadlineAll parse(Observable o) {
		if (!(o instanceof DataBox)) {
			return null;
		}
		Object obj = ((DataBox) o).getData();
		return (obj instanceof NewsHeadlineAll) ? (NewsHeadlineAll) obj : null;
	}
	/**
	 * Changing count does not resize an existing headline array.
	 */
	public void setCount(int newCount) {
		count = newCount;
	}
	public void setLastPage(int newLastPage) {
		lastPage = newLastPage;
	}
	public void setNewsHeadline(NewsHeadline[] newNewsHeadline) {
		newsHeadline = newNewsHeadline;
	}
	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}
	public void setSecSymbol(String newSecSymbol) {
		secSymbol = newSecSymbol;
	}
	public void setSubType(char newSubType) {
		subType = newSubType;
	}
}
