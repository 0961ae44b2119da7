package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

/**
 * Holds one page of OutPerform rows plus an int marketVal. count drives the lazy creation of the
 * row array.
 */
public class OutPerformAll extends ObjectDataBase 
{
	private int count = 0;
	private int pageNumber = 0;			//current page
	private int lastPage = 0;			//last page
	private int marketVal = 0;
	private OutPerform[] outPerform;

public OutPerformAll(int count)
{
	// A zero or negative count leaves the array null and count at 0.
	if( count > 0 )
	{
		setCount(count);
		outPerform = new OutPerform[count];
		for( int i=0; i<count; i++ )
			outPerform[i] = new OutPerform();
	}
}

public OutPerformAll()
{
}

/**
 * Method equals compares by page number
 */
public boolean equals(ObjectDataBase data)
{
	// Pages compare equal by page number only. marketVal and rows are ignored.
	if( !(data instanceof OutPerformAll) )
		return false;

	OutPerformAll obj = (OutPerformAll)data;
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
 * @return marketVal using Method of  marketVal
 */
public int getMarketVal()
{
	return marketVal;
}
/**
 * @return outPerform using Method of  outPerform
 */
public OutPerform[] getOutPerform()
{
	// Builds count empty rows only if no array was set. An array set through setOutPerform is
	// returned unchanged, and count is not updated from it.
	if( outPerform == null && count > 0 )
	{
		outPerform = new OutPerform[count];
		for( int i=0; i<count; i++ )
			outPerform[i] = new OutPerform();
	}

	return outPerform;
}
/**
 * @return outPerform using Method of  outPerform
 */
public OutPerform getOutPerform(int pos)
{
	// Bounds come from count, so count must not exceed the length of any array set directly.
	if( pos < 0 || pos >= count )
		return null;
	return (getOutPerform() != null) ? outPerform[pos] : null;
}
/**
 * @return pageNumber using Method of  pageNumber
 */
public int getPageNumber()
{
	return pageNumber;
}
/**
 * @return OutPerformAll from the DataBox, or null
 */
public static OutPerformAll parse(Observable observe)
{
	if( !(observe instanceof DataBox) )
		return null;

	Object obj =  ((DataBox)observe).getData();
	return (obj instanceof OutPerformAll) ? (OutPerformAll)obj : null;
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
 * @param marketVal_ use Method for set varial marketVal 
 */
public void setMarketVal(int marketVal_)
{
	this.marketVal = marketVal_;
}
/**
 * @param outPerform_ use Method for set varial outPerform 
 */
public void setOutPerform(OutPerform[] outPerform_)
{
	this.outPerform = outPerform_;
}
/**
 * @param pageNumber_ use Method for set varial pageNumber 
 */
public void setPageNumber(int pageNumber_)
{
	this.pageNumber = pageNumber_;
}
}
