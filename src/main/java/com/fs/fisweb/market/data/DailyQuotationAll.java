/*
 * One page of daily quotations for a sector, carrying the sector's index and totals plus paging
 * fields, delivered to observers inside a DataBox. count gives how many DailyQuotation entries the
 * page holds. The array is made either by the count constructor or lazily by getDailyQuotation(),
 * while setDailyQuotation replaces it without touching count. equals compares the page number
 * only, so pages of different sectors with the same number count as equal.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

public class DailyQuotationAll extends ObjectDataBase {
	private long sectorNo = 0;
	private int pageNumber = 0;
	private int lastPage = 0;
	private int oldLastPage = 0;
	private int count = 0;
	private DailyQuotation[] dailyQuotation = null;
	/**
	 * prevRefNo, nextRefNo and refNo are only stored and returned; nothing here uses them to move
	 * between pages.
	 */
	private int prevRefNo = 0;
	private int nextRefNo = 0;
	private char groupType = 0;
	private int refNo = 0;
	private String sectorName = null;
	private double indexValue = 0; // price index
	private double oldIndexValue = 0; // index value in previous day
	private double totalVolume = 0;
	private double totalValue = 0;
	public DailyQuotationAll() {
		super();
	}
	
	public DailyQuotationAll(int cnt) {
		super();
		// A cnt of 0 or less leaves count at 0 and the array null. Example: new
		// DailyQuotationAll(3) gives count 3 and three fresh entries.
		if(cnt > 0) {
			setCount(cnt);
			dailyQuotation = new DailyQuotation[cnt];
			for(int i=0; i<cnt; i++) {
				dailyQuotation[i] = new DailyQuotation();
			}			
		}
		
	}
	
	public boolean equals(ObjectDataBase data) {
		if(!(data instanceof DailyQuotationAll)) {
			return false;
		}
		
		DailyQuotationAll obj = (DailyQuotationAll)data;
		
		return getPageNumber() == obj.getPageNumber();
	}

	public int getCount() {
		return count;
	}

	/**
	 * Creates the entries lazily when none are set and count is positive.
	 */
	public DailyQuotation[] getDailyQuotation() {
		// Builds entries only while the array is null. An array handed to setDailyQuotation is
		// returned as is, whatever its length.
		if(dailyQuotation == null && getCount() > 0) {
			dailyQuotation = new DailyQuotation[getCount()];
			for(int i=0; i<getCount(); i++) {
				dailyQuotation[i] = new DailyQuotation();
			}
		}
		return dailyQuotation;
	}
	
	public DailyQuotation getDailyQuotation(int pos) {
		// Positions are checked against count, not the array's length, so count and the array must
		// agree. Example: with count 3, pos 3 or -1 returns null.
		if(pos < 0 || pos >= getCount()) {
			return null;
		}
		
		// The call to getDailyQuotation() builds the array first when it is still null.
		return getDailyQuotation() != null ? dailyQuotation[pos] : null;
	}

	public char getGroupType() {
		return groupType;
	}

	public double getIndexValue() {
		return indexValue;
	}

	public int getLastPage() {
		return lastPage;
	}

	public int getNextRefNo() {
		return nextRefNo;
	}

	public double getOldIndexValue() {
		return oldIndexValue;
	}

	public int getOldLastPage() {
		return oldLastPage;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public int getPrevRefNo() {
		return prevRefNo;
	}

	public int getRefNo() {
		return refNo;
	}

	public String getSectorName() {
		return sectorName;
	}

	public long getSectorNo() {
		return sectorNo;
	}

	public double getTotalValue() {
		return totalValue;
	}

	public double getTotalVolume() {
		return totalVolume;
	}
	
	public static DailyQuotationAll parse(Observable o) {
		// Returns null for anything that is not a DataBox holding a DailyQuotationAll.
		if(!(o instanceof DataBox)) {
			return null;
		}
		Object obj = ((DataBox)o).getData();
		return (obj instanceof DailyQuotationAll) ? (DailyQuotationAll)obj : null;
		
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	/**
	 * @param newDailyQuotation
	 */
	public void setDailyQuotation(DailyQuotation[] newDailyQuotation) {
		// Leaves count unchanged, so call setCount with the new length to keep
		// getDailyQuotation(int) in range.
		dailyQuotation = newDailyQuotation;
	}

	public void setGroupType(char newGroupType) {
		groupType = newGroupType;
	}

	public void setIndexValue(double newIndexValue) {
		indexValue = newIndexValue;
	}

	public void setLastPage(int newLastPage) {
		lastPage = newLastPage;
	}

	public void setNextRefNo(int newNextRefNo) {
		nextRefNo = newNextRefNo;
	}

	public void setOldIndexValue(double newOldIndexValue) {
		oldIndexValue = newOldIndexValue;
	}

	public void setOldLastPage(int newOldLastPage) {
		oldLastPage = newOldLastPage;
	}

	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}

	/**
	 * @param newPrevRefNo
	 */
	public void setPrevRefNo(int newPrevRefNo) {
		prevRefNo = newPrevRefNo;
	}

	/**
	 * @param newRefNo
	 */
	public void setRefNo(int newRefNo) {
		refNo = newRefNo;
	}

	public void setSectorName(String newSectorName) {
		sectorName = newSectorName;
	}

	public void setSectorNo(long newSectorNo) {
		sectorNo = newSectorNo;
	}

	public void setTotalValue(double newTotalValue) {
		totalValue = newTotalValue;
	}

	public void setTotalVolume(double newTotalVolume) {
		totalVolume = newTotalVolume;
	}

}
