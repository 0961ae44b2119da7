/*
 * Groups one page of Advertisement rows for a board and security number, with count, pageNumber
 * and lastPage for paging. Rows come either from the sized constructor or from lazy creation in
 * getAdver, and the single-row getter checks bounds against count. parse recovers an instance
 * carried as a DataBox's data.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

public class AdvertisementAll extends ObjectDataBase {
	private Advertisement[] adver;
	private char board;
	private int count;
	private int lastPage;
	private int pageNumber;
	/**
	 * securNumber starts at 0 in both constructors because this is a field initializer.
	 */
	private long securNumber = 0;

	public AdvertisementAll() {
		pageNumber = 0;
		lastPage = 0;
	}

	/**
	 * When cnt is zero or less, count stays 0 and no array is made. pageNumber and lastPage are 0
	 * in either case.
	 */
	public AdvertisementAll(int cnt) {
		if (cnt > 0) {
			this.setCount(cnt);
			this.adver = new Advertisement[cnt];
			for (int i = 0; i < cnt; i++)
				this.adver[i] = new Advertisement();
		}
	}

	/**
	 * Only pageNumber decides equality, so pages for different boards or securities that share a
	 * page number compare equal.
	 */
	public boolean equals(ObjectDataBase data) {
		if (!(data instanceof AdvertisementAll))
			return false;
		AdvertisementAll obj = (AdvertisementAll) data;
		if (this.getPageNumber() == obj.getPageNumber())
			return true;
		else
			return false;
	}

	public Advertisement[] getAdver() {
		// With count 2 and no array yet, this builds two blank Advertisement rows. An array
		// supplied through setAdver is kept whatever its length.
		if (adver == null && count > 0) {
			adver = new Advertisement[count];
			for (int i = 0; i < count; i++)
				adver[i] = new Advertisement();
		}
		return adver;
	}

	public Advertisement getAdver(int pos) {
		// Negative positions, and positions at or past count, return null before any array access.
		if (pos < 0 || pos >= this.count)
			return null;
		else if (this.getAdver() != null)
			return adver[pos];
		else
			return null;
	}

	public char getBoard() {
		return board;
	}

	public int getCount() {
		return count;
	}

	public int getLastPage() {
		return lastPage;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public long getSecurNumber() {
		return securNumber;
	}

	/**
	 * Yields null when obj is not a DataBox or when its data is not an AdvertisementAll.
	 */
	public static AdvertisementAll parse(Observable obj) {
		if (!(obj instanceof DataBox))
			return null;
		Object objAdver = ((DataBox) obj).getData();
		if (objAdver instanceof AdvertisementAll) {
			return (AdvertisementAll) objAdver;
		} else {
			return null;
		}
	}

	public void setAdver(Advertisement[] newAdver) {
		adver = newAdver;
	}

	public void setBoard(char newBoard) {
		board = newBoard;
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	public void setLastPage(int newLastPage) {
		lastPage = newLastPage;
	}

	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}

	public void setSecurNumber(long newSecurNumber) {
		securNumber = newSecurNumber;
	}
}
