/*
 * Holds one page of Set100IndexData rows, with the row count, the page number and the last page.
 * The int constructor creates the row array, and getSetIndex100Data creates it on first use when
 * count is positive, filling each slot with a new row. The ObjectDataBase overload of equals
 * compares page numbers only, and parse unwraps an instance from a DataBox.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

public class Set100IndexDataAll extends ObjectDataBase {
	private int count = 0;
	private int pageNumber = 0;
	private int lastPage = 0;
	private Set100IndexData [] setIndex100Data = null;
	
public Set100IndexDataAll() {
	super();
}

/**
 * When cnt is 0 or negative, count stays 0 and the array stays null until setCount and
 * getSetIndex100Data create it.
 */
public Set100IndexDataAll(int cnt) {
	super();
	if( cnt > 0 )
	{
		setCount(cnt);
		setIndex100Data = new Set100IndexData[cnt];
		for( int i = 0; i < cnt; i++)
			setIndex100Data[i] = new Set100IndexData();
	}
}

public boolean equals (ObjectDataBase data){
	if( !(data instanceof Set100IndexDataAll) )
		return false;
	Set100IndexDataAll obj = (Set100IndexDataAll) data;
	// Pages with the same number compare true even when their rows differ.
	return ( this.getPageNumber() == obj.getPageNumber() ? true : false );
}

/**
 * Passes Object-typed arguments to the superclass, so the page-number comparison above applies
 * only when the overload is chosen at compile time; hashCode below is left to the superclass as
 * well.
 */
public boolean equals(Object obj) {
	return super.equals(obj);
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

public Set100IndexData[] getSetIndex100Data() {
	// Creates the array only once. For example, setCount(3) on a default instance followed by this
	// call yields three new rows, and a later setCount(5) does not resize the existing array.
	if( setIndex100Data == null && getCount() > 0 )
	{
		setIndex100Data = new Set100IndexData[getCount()];
		int n =getCount();
		for( int i = 0; i < n; i++)
			setIndex100Data[i] = new Set100IndexData();
	}
	
	return setIndex100Data;
}

public Set100IndexData getSetIndex100Data(int pos) {

// The range check uses count, so with count 5, pos 5 returns null.
if( ( pos < 0 ) || pos >= getCount() )
	{
		return null;
	}
	return (getSetIndex100Data() != null ? setIndex100Data[pos] : null);
}

public int hashCode() {
	return super.hashCode();
}

public static Set100IndexDataAll parse(Observable o) {		
	if (!(o instanceof DataBox))
		return null;			// Wrong object type


	Object obj = ((DataBox) o).getData();
	return		
		((obj instanceof Set100IndexDataAll) ? (Set100IndexDataAll) obj :	null); 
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

public void setSetIndex100Data(Set100IndexData[] newSetIndex100Data) {
	setIndex100Data = newSetIndex100Data;
}
}
