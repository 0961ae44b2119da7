/*
 * Holds one page of sector market indicators, with the page number, last page, sector reference
 * and industry and sector group names. The indicator array is created either by the sized
 * constructor or lazily on first read from count. Positional lookups are checked against count,
 * and equality is decided by page number alone.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

public class SectorMarketIndicatorAll extends ObjectDataBase {
	private long sectorRefNo = 0;
	private int pageNumber;
	private int lastPage;
	private int count;
	/**
	 * Stays null until the sized constructor runs with a positive count, a getter builds it from a
	 * positive count, or setSectorMktIndicator replaces it.
	 */
	private SectorMarketIndicator[] sectorMktIndicator = null;
	private String industryGroup;
	private String sectorGroup;

public SectorMarketIndicatorAll() {
	super();
}
public SectorMarketIndicatorAll(int cnt) {
	super();
	// A count of zero or less leaves count at 0 and the array null; for example, new
	// SectorMarketIndicatorAll(3) creates three zeroed indicators.
	if( cnt > 0 ) {
		setCount( cnt );
		sectorMktIndicator = new SectorMarketIndicator[cnt];
		for( int i=0; i < cnt; i++)
			sectorMktIndicator[i] = new SectorMarketIndicator();
	}
}
/**
 * Two objects match when their page numbers are equal, even if they hold different sectors or
 * entries.
 */
public boolean equals(ObjectDataBase data) {
	if(!(data instanceof SectorMarketIndicatorAll) )
		return false;
	SectorMarketIndicatorAll obj = (SectorMarketIndicatorAll)data;
	return getPageNumber() == obj.getPageNumber();
}
public int getCount() {
	return count;
}
public java.lang.String getIndustryGroup() {
	return industryGroup;
}
public int getLastPage() {
	return lastPage;
}
public int getPageNumber() {
	return pageNumber;
}
public String getSectorGroup() {
	return sectorGroup;
}
/**
 * Creates the entries on first access when only the count is known.
 */
public com.fs.fisweb.market.data.SectorMarketIndicator[] getSectorMktIndicator() {
	// Lazy creation happens only while the array is null, so a later setCount does not resize an
	// existing array.
	if( sectorMktIndicator == null && count > 0) {
		sectorMktIndicator = new SectorMarketIndicator[count];
		for( int i=0; i < count; i++)
			sectorMktIndicator[i] = new SectorMarketIndicator();
	}

	return sectorMktIndicator;
}
public SectorMarketIndicator getSectorMktIndicator(int pos) {
	// Bounds come from count, not the array length, so count should match the length of any array
	// passed to setSectorMktIndicator.
	if( pos < 0 || pos >= count )
		return null;

	return getSectorMktIndicator() != null ? sectorMktIndicator[pos] : null;
}
public long getSectorRefNo() {
	return sectorRefNo;
}
/**
 * Returns null unless the observable is a DataBox whose payload is a SectorMarketIndicatorAll.
 */
public static SectorMarketIndicatorAll parse(Observable o) {
	if(!(o instanceof DataBox) )
		return null;
	Object obj = ((DataBox)o).getData();
	return obj instanceof SectorMarketIndicatorAll ? (SectorMarketIndicatorAll)obj : null;
}
public void setCount(int newCount) {
	count = newCount;
}
public void setIndustryGroup(String newIndustryGroup) {
	industryGroup = newIndustryGroup;
}
public void setLastPage(int newLastPage) {
	lastPage = newLastPage;
}
public void setPageNumber(int newPageNumber) {
	pageNumber = newPageNumber;
}
public void setSectorGroup(String newSectorGroup) {
	sectorGroup = newSectorGroup;
}
public void setSectorMktIndicator(SectorMarketIndicator[] newSectorMktIndicator) {
	sectorMktIndicator = newSectorMktIndicator;
}
public void setSectorRefNo(long newSectorRefNo) {
	sectorRefNo = newSectorRefNo;
}
}
