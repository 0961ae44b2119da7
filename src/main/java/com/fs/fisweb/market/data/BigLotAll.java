/*
 * Pages BigLot rows for a board and also carries cancelDeal alongside count, pageNumber and
 * lastPage. The default constructor zeroes the paging fields and leaves the array null. The sized
 * constructor or the first getBigLot call fills the array with blank BigLot rows sized from count,
 * and parse returns the instance that a DataBox carries.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

public class BigLotAll extends ObjectDataBase {
	private BigLot[] bigLot;
	private char board;
	private int cancelDeal;
	private int count;
	private int lastPage;
	private int pageNumber;

	public BigLotAll() {
		count = 0;
		pageNumber = 0;
		lastPage = 0;
		bigLot = null;
		cancelDeal = 0;
	}

	/**
	 * For cnt of zero or less, nothing is set. cancelDeal is never assigned here and keeps the
	 * default of 0.
	 */
	public BigLotAll(int cnt) {
		if (cnt > 0) {
			this.setCount(cnt);
			this.bigLot = new BigLot[cnt];
			for (int i = 0; i < cnt; i++) {
				this.bigLot[i] = new BigLot();
			}
		}
	}

	/**
	 * Equality depends on pageNumber alone; board, cancelDeal, count and rows are ignored.
	 */
	public boolean equals(ObjectDataBase data) {
		if (!(data instanceof BigLotAll))
			return false;
		BigLotAll obj = (BigLotAll) data;
		if (this.getPageNumber() == obj.getPageNumber())
			return true;
		else
			return false;
	}

	public BigLot[] getBigLot() {
		// Creates count blank rows on the first call when no array exists. For example, count 4
		// gives four zeroed BigLot objects. A supplied array is returned as is.
		if (bigLot == null && count > 0) {
			bigLot = new BigLot[count];
			for (int i = 0; i < count; i++) {
				bigLot[i] = new BigLot();
			}
		}
		return bigLot;
	}
	/**
	 * Checks the position against count, then goes through getBigLot so that the lazy array exists
	 * before indexing.
	 */
	public BigLot getBigLot(int pos) {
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
	public int getCancelDeal() {
		return cancelDeal;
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
	 * Returns null for a non-DataBox argument or for data of another type.
	 */
	public static BigLotAll parse(Observable obj) {
		if (!(obj instanceof DataBox))
			return null;
		Object objBigLot = ((DataBox) obj).getData();
		if (objBigLot instanceof BigLotAll) {
			return (BigLotAll) objBigLot;
		} else {
			return null;
		}
	}
	public void setBigLot(BigLot[] newBigLot) {
		bigLot = newBigLot;
	}
	public void setBoard(char newBoard) {
		board = newBoard;
	}
	public void setCancelDeal(int newCancelDeal) {
		cancelDeal = newCancelDeal;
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
