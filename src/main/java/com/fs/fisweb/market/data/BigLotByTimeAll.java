/*
 * Pages BigLotByTime rows for a board, with count, pageNumber and lastPage. The rows are created
 * either by the sized constructor or lazily by getBigLot from count, and the indexed getter
 * returns null outside 0 to count-1. parse extracts an instance carried as a DataBox's data.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

public class BigLotByTimeAll extends ObjectDataBase {
	private BigLotByTime[] bigLot;
	private char board;
	private int count;
	private int lastPage;
	private int pageNumber;

	public BigLotByTimeAll() {
		count = 0;
		pageNumber = 0;
		lastPage = 0;
		bigLot = null;
	}

	/**
	 * When cnt is not positive, count stays 0 and bigLot stays null.
	 */
	public BigLotByTimeAll(int cnt) {
		if (cnt > 0) {
			this.setCount(cnt);
			this.bigLot = new BigLotByTime[cnt];
			for (int i = 0; i < cnt; i++) {
				this.bigLot[i] = new BigLotByTime();
			}
		}
	}

	/**
	 * Matches on pageNumber only; board and rows are not compared.
	 */
	public boolean equals(ObjectDataBase data) {
		if (!(data instanceof BigLotByTimeAll))
			return false;
		BigLotByTimeAll obj = (BigLotByTimeAll) data;
		if (this.getPageNumber() == obj.getPageNumber())
			return true;
		else
			return false;
	}

	public BigLotByTime[] getBigLot() {
		// When no array exists and count is positive, this allocates count rows and fills each
		// with a new BigLotByTime, so callers never see null slots from this path.
		if (bigLot == null && count > 0) {
			bigLot = new BigLotByTime[count];
			for (int i = 0; i < count; i++) {
				bigLot[i] = new BigLotByTime();
			}
		}
		return bigLot;
	}
	/**
	 * Bounds come from count. If setBigLot stored a shorter array, the index can pass the array's
	 * end.
	 */
	public BigLotByTime getBigLot(int pos) {
		if (pos < 0 || pos >= this.count)
			return null;
		else if (this.getBigLot() != null)
			return bigLot[pos];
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

	public static void parse() {
	}

	/**
	 * Gives null unless obj is a DataBox holding a BigLotByTimeAll.
	 */
	public static BigLotByTimeAll parse(Observable obj) {
		if (!(obj instanceof DataBox))
			return null;
		Object objBigLot = ((DataBox) obj).getData();
		if (objBigLot instanceof BigLotByTimeAll) {
			return (BigLotByTimeAll) objBigLot;
		} else {
			return null;
		}
	}
	public void setBigLot(BigLotByTime[] newBigLot) {
		bigLot = newBigLot;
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
}
