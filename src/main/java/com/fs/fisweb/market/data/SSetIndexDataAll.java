package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

/**
 * Holds one page of SSetIndexData rows. The row array is created from count on first access when
 * not set.
 */
public class SSetIndexDataAll extends ObjectDataBase 
{
	private int count = 0;
	private int pageNumber = 0;			//current page
	private int lastPage = 0;			//last page
	private SSetIndexData[] sSetIndexData = null;

public SSetIndexDataAll()
{
}

/**
 * Method equals compares by page number
 */
public boolean equals(ObjectDataBase data)
{
	// This overload matches on page number. equals(Object) and hashCode below delegate to the
	// superclass instead.
	if( !(data instanceof SSetIndexDataAll) )
		return false;

	SSetIndexDataAll obj = (SSetIndexDataAll)data;
	return( getPageNumber() == obj.getPageNumber() );
}

/**
 * Calls with an argument typed as Object resolve to this method, not to the page-number overload.
 */
public boolean equals(Object obj)
{
	return super.equals(obj);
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
 * @return pageNumber using Method of  pageNumber
 */
public int getPageNumber() 
{
	return pageNumber;
}

/**
 * @return sSetIndexData using Method of  sSetIndexData
 */
public SSetIndexData[] getsSetIndexData() 
{
	// Creates count empty rows only if no array was set. An array set directly is returned as is,
	// without updating count.
	if( sSetIndexData == null && getCount() > 0 )
	{
		sSetIndexData = new SSetIndexData[getCount()];
		for( int i=0, n=getCount(); i<n; i++ )
			sSetIndexData[i] = new SSetIndexData();
	}

	return sSetIndexData;
}

public int hashCode() 
{
	return super.hashCode();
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
 * @param pageNumber_ use Method for set varial pageNumber 
 */
public void setPageNumber(int pageNumber_) 
{
	this.pageNumber = pageNumber_;
}

/**
 * @param sSetIndexData_ use Method for set varial sSetIndexData 
 */
public void setsSetIndexData(SSetIndexData[] sSetIndexData_) 
{
	this.sSetIndexData = sSetIndexData_;
}

public SSetIndexDataAll(int cntSize) 
{
	// A zero or negative size leaves count at 0 and the array null.
	if( cntSize > 0 )
	{
		setCount(cntSize);
		sSetIndexData = new SSetIndexData[cntSize];

		for( int i=0; i<cntSize; i++ )
			sSetIndexData[i] = new SSetIndexData();
	}
}

public SSetIndexData getsSetIndexData(int pos) 
{
	// Bounds are checked against count, not the array length.
	if( pos < 0 || pos >= getCount() )
		return null;

	return (getsSetIndexData() != null) ? sSetIndexData[pos] : null;
}

/**
 * Method parse
 */
public static SSetIndexDataAll parse(Observable observe)
{
	if( !(observe instanceof DataBox) )
		return null;

	Object obj = ((DataBox)observe).getData();
	return (obj instanceof SSetIndexDataAll) ? (SSetIndexDataAll) obj : null;
}
}
