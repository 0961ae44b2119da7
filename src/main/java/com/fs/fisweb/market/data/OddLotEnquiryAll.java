package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

/**
 * Holds one page of odd-lot enquiry rows. count is the row count, and the row array is built from
 * it on first access when it has not been set.
 */
public class OddLotEnquiryAll extends ObjectDataBase 
{
	private int count = 0;
	private int pageNumber = 0;			//current page
	private int lastPage = 0;			//last page
	private OddLotEnquiry[] oddLotEnquiry;

public OddLotEnquiryAll()
{
}

public OddLotEnquiryAll(int cntSize)
{
	// A zero or negative size leaves count at 0 and the array null, so the indexed getter returns
	// null for every position.
	if( cntSize > 0 )
	{
		setCount(cntSize);
		oddLotEnquiry = new OddLotEnquiry[cntSize];

		for( int i=0; i<cntSize; i++ )
			oddLotEnquiry[i] = new OddLotEnquiry();
	}
}

/**
 * Method equals compares by page number
 */
public boolean equals(ObjectDataBase data)
{
	// Two pages are equal when their page numbers match. Rows and counts are not compared.
	if( !(data instanceof OddLotEnquiryAll) )
		return false;

	OddLotEnquiryAll obj = (OddLotEnquiryAll)data;
	return( getPageNumber() == obj.getPageNumber() );
}

/**
 * @return count using Method of  count
 */
public int getCount()
{
	return count;
}
/**
 * @return lastPage using Method of  lastPage
 */
public int getLastPage()
{
	return lastPage;
}
/**
 * @return oddLotEnquiry using Method of  oddLotEnquiry
 */
public OddLotEnquiry[] getOddLotEnquiry()
{
	// Creates count empty rows only when no array was set. An array passed to setOddLotEnquiry is
	// returned as is, and count is not changed by it.
	if( oddLotEnquiry == null && count > 0 )
	{
		oddLotEnquiry = new OddLotEnquiry[count];
		for( int i=0; i<count; i++ )
			oddLotEnquiry[i] = new OddLotEnquiry();
	}
	return oddLotEnquiry;
}
/**
 * @return oddLotEnquiry using Method of  oddLotEnquiry
 */
public OddLotEnquiry getOddLotEnquiry( int pos )
{
	// Positions are checked against count, not against the array length.
	if( pos < 0 || pos >= count )
		return null;
	return (getOddLotEnquiry() != null) ? oddLotEnquiry[pos] : null;
}
/**
 * @return pageNumber using Method of  pageNumber
 */
public int getPageNumber()
{
	return pageNumber;
}
/**
 * TODO Method parse ยังไม่ implement
 */
public static void parse()
{
}

/**
 * @return OddLotEnquiryAll from the DataBox, or null
 */
public static OddLotEnquiryAll parse(Observable observe)
{
	if( !(observe instanceof DataBox) )
		return null;

	Object obj = ((DataBox)observe).getData();
	return( obj instanceof OddLotEnquiryAll ) ? (OddLotEnquiryAll) obj : null;
}
/**
 * @param count_ use Method for set varial count 
 */
public void setCount(int count_)
{
	this.count = count_;
}
/**
 * @param lastPage_ use Method for set varial lastPage 
 */
public void setLastPage(int lastPage_)
{
	this.lastPage = lastPage_;
}
/**
 * @param oddLotEnquiry_ use Method for set varial oddLotEnquiry 
 */
public void setOddLotEnquiry(OddLotEnquiry[] oddLotEnquiry_)
{
	this.oddLotEnquiry = oddLotEnquiry_;
}
/**
 * @param pageNumber_ use Method for set varial pageNumber 
 */
public void setPageNumber(int pageNumber_)
{
	this.pageNumber = pageNumber_;
}
}
