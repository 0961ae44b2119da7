/*
 * Holds one page of a news story's text lines plus its header, time, number, date and source, and
 * travels inside a DataBox. The line array is sized by count and created lazily on first read with
 * null entries until setNewsStory supplies real text. parse gets an instance from an observed
 * DataBox or returns null.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

public class NewsStory extends ObjectDataBase {
	private int pageNumber = 0;
	private int lastPage = 0;
	private int count = 0;
	private String[] newsStory;
	private String newsHeader;
	private String newsTime;
	private long newsNumber;
	private String date;
	private String newsSource;
	
	/**
	 * Equality needs a non-null date on this object, dates equal ignoring case, the same news
	 * number and the same page; with a null date it returns false even when compared with itself.
	 */
	public boolean equals(ObjectDataBase data) {
		if (!(data instanceof NewsStory)) {
			return false;
		}
		NewsStory obj = (NewsStory) data;
		return  (getDate() != null) && (getDate().equalsIgnoreCase(obj.getDate())) &&
				(getNewsNumber() == obj.getNewsNumber()) && (getPageNumber() == obj.getPageNumber());
	}	

	public int getCount() {
		return count;
	}
	public String getDate() {
		return date;
	}
	public int getLastPage() {
		return lastPage;
	}
	public String getNewsHeader() {
		return newsHeader;
	}
	public long getNewsNumber() {
		return newsNumber;
	}
	public String getNewsSource() {
		return newsSource;
	}
	public String[] getNewsStory() {
		// Unlike the row and headline holders, the lazily made array here holds null entries, so
		// callers must handle null lines.
		if ((newsStory == null) && (count > 0)) {
			newsStory = new String[count];
		}
		return newsStory;
	}
	/**
	 * Returns null for a negative pos, for pos at or above count, when no array exists, or for a line
	 * never set.
	 */
	public String getNewsStory(int pos) {
		// Bounds come from count rather than the array length, so an array passed to setNewsStory
		// must be at least count long.
		if ((pos >= 0) && (pos < count)) {
			return getNewsStory() == null ? null : newsStory[pos];
		} else {
			return null;
		}
	}
	public String getNewsTime() {
		return newsTime;
	}
	public int getPageNumber() {
		return pageNumber;
	}
	public static NewsStory parse(Observable o) {
		if (!(o instanceof DataBox)) {
			return null;
		}
		Object obj = ((DataBox) o).getData();
		return (obj instanceof NewsStory) ? (NewsStory) obj : null;
	}
	public void setCount(int newCount) {
		count = newCount;
	}
	public void setDate(String newDate) {
		date = newDate;
	}
	public void setLastPage(int newLastPage) {
		lastPage = newLastPage;
	}
	public void setNewsHeader(String newNewsHeader) {
		newsHeader = newNewsHeader;
	}
	public void setNewsNumber(long newNewsNumber) {
		newsNumber = newNewsNumber;
	}
	public void setNewsSource(String newNewsSource) {
		newsSource = newNewsSource;
	}
	public void setNewsStory(String[] newNewsStory) {
		newsStory = newNewsStory;
	}
	public void setNewsTime(String newNewsTime) {
		newsTime = newNewsTime;
	}
	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}
}
