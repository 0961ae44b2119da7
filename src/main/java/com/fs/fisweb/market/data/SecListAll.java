/*
 * Carries a counted list of security entries whose array can be built eagerly by the sized
 * constructor or lazily on first read. Lookups by position are checked against count, not the
 * array length.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

public class SecListAll extends ObjectDataBase {
	private int count;
	public SecListData[] secListData;

public SecListAll() {
	super();
}
/**
 * A count of zero or less leaves count at 0 and the array null.
 */
public SecListAll(int count) {
	if( count > 0 ) {
		setCount( count );
		secListData = new SecListData[count];
		for( int i=0; i < count; i++)
			secListData[i] = new SecListData();
	}
}
/**
 * Two lists match when their counts are equal; the entries themselves are not compared.
 */
public boolean equals(ObjectDataBase data) {
	if(!(data instanceof SecListAll) )
		return false;
	SecListAll obj = (SecListAll)data;
	return getCount() == obj.getCount();
}
public int getCount() {
	return count;
}
/**
 * Creates the entries on first access when only the count is known.
 */
public SecListData[] getSecListData() {
	if( secListData == null && count > 0) {
		secListData = new SecListData[count];
		for( int i=0; i < count; i++)
			secListData[i] = new SecListData();
	}

	return secListData;
}
public SecListData getSecListData(int pos) {
	// Bounds come from count, so count should stay equal to the array length after setSecListData
	// or setCount.
	if( pos < 0 || pos >= count )
		return null;

	return getSecListData() != null ? secListData[pos] : null;
}
/**
 * Returns null unless the observable is a DataBox whose payload is a SecListAll.
 */
public static SecListAll parse(Observable o) {
	if(!(o instanceof DataBox) )
		return null;
	Object obj = ((DataBox)o).getData();
	return obj instanceof SecListAll ? (SecListAll)obj : null;
}
public void setCount(int newCount) {
	count = newCount;
}
public void setSecListData(SecListData[] newSecListData) {
	secListData = newSecListData;
}
}
