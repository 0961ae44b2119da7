/*
 * Holds one page of Set50IndexData rows, with the row count, the page number and the last page.
 * The int constructor creates the row array, and getSetIndex50Data creates it on first use when
 * count is positive, filling each slot with a new row. Equality through the ObjectDataBase
 * overload compares page numbers only, and parse unwraps an instance from a DataBox.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

public class Set50IndexDataAll extends ObjectDataBase {
	private int count = 0;
	private int pageNumber = 0;
	private int lastPage = 0;
	private Set50IndexData [] setIndex50Data = null;
	
public Set50IndexDataAll() {
	super();
}

public boolean equals (ObjectDataBase data){
	if( !(data instanceof Set50IndexDataAll) )
		return false;
	Set50IndexDataAll obj = (Set50IndexDataAll) data;
	// Pages with the same number compare true regardless of their rows.
	return ( this.getPageNumber() == obj.getPageNumber() ? true : false );
}

/**
 * Passes Object-typed arguments to the superclass, so the page-number comparison applies only when
 * the overload above is chosen at compile time.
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

public Set50IndexData[] getSetIndex50Data() {
	// Runs only while the array is null. A later setCount does not resize an array that already
	// exists, so count and the array length can differ.
	if( setIndex50Data == null && getCount() > 0 )
	{
		setIndex50Data = new Set50IndexData[getCount()];
		int n =getCount();
		for( int i = 0; i < n; i++)
			setIndex50Data[i] = new Set50IndexData();
	}
	
	return setIndex50Data;
}

public int hashCode() {
	return super.hashCode();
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

public void setSetIndex50Data(Set50IndexData[] newSetIndex50Data) {
	setIndex50Data = newSetIndex50Data;
}

public Set50IndexDataAll(int cnt) {
	super();
	// When cnt is 0 or negative, count stays 0 and the array stays null.
	if( cnt > 0 )
	{
		setCount(cnt);
		setIndex50Data = new Set50IndexData[cnt];
		for( int i = 0; i < cnt; i++)
			setIndex50Data[i] = new Set50IndexData();
	}
}

public Set50IndexData getSetIndex50Data(int pos) {

// The range check uses count, so with count 4, pos 4 or -1 returns null.
if( ( pos < 0 ) || pos >= getCount() )
	{
		return null;
	}
	return (getSetIndex50Data() != null ? setIndex50Data[pos] : null);
}

/**
 * Returns null when o is not a DataBox or when its payload is not a Set50IndexDataAll.
 */
public static Set50IndexDataAll parse(Observable o) {		
		if (!(o instanceof DataBox))
			return null;			// Wrong object type

	
		Object obj = ((DataBox) o).getData();
		return		
			((obj instanceof Set50IndexDataAll) ? (Set50IndexDataAll) obj :	null); 
}
}
