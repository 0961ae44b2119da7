/*
 * Keeps paging and display state for an investor view: current page, items per page, sort choice,
 * expand flag and a previous line value.
 */
package com.fs.fisweb.order.data;

public class ViewInvestor {
	private int curPage;
	/**
	 * itemPerPage and sortBy are public, so they can change without their setters; all fields
	 * start at 0.
	 */
	public int itemPerPage;
	public int sortBy;
	private int expandFlag;
	private int oldLine;
	
	public int getCurPage() {
		return curPage;
	}
	public int getExpandFlag() {
		return expandFlag;
	}
	public int getItemPerPage() {
		return itemPerPage;
	}
	public int getOldLine() {
		return oldLine;
	}
	public int getSortBy() {
		return sortBy;
	}
	public void setCurPage(int newCurPage) {
		curPage = newCurPage;
	}
	public void setExpandFlag(int newExpandFlag) {
		expandFlag = newExpandFlag;
	}
	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}
	public void setOldLine(int newOldLine) {
		oldLine = newOldLine;
	}
	public void setSortBy(int newSortBy) {
		sortBy = newSortBy;
	}
}
