/*
 * Holds a sized list of most-active records with a count and a last-updated record count, plus a
 * static Vector that all instances share. The sized constructor fills count empty records;
 * otherwise the array is built lazily from count on first access.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;
import java.util.Vector;

public class LT_MostActive extends ObjectDataBase {
	private int count=0;
	private MostActive[] mostActive=null;
	private int lastUpdatedRecCount = 0;
	/**
	 * Static, so every instance sees the same list; getDataLT_MostActive hands out a shallow
	 * clone, while setDataLT_MostActive stores the caller's Vector itself.
	 */
	private static Vector ltmalist = new Vector();

	public LT_MostActive() {
	    super();
	}

	public LT_MostActive(int cnt) {
        super();
        if (cnt>0) {
            setCount(cnt);
            mostActive = new MostActive[cnt];
            for (int i=0;i<cnt;i++)
                mostActive[i] = new MostActive();
        }
	}

    public boolean equals(ObjectDataBase data) {
        // Any two LT_MostActive objects are equal, whatever they contain.
        return data instanceof LT_MostActive;
    }
/**
 * Getter(s).
 */
public int getCount() {
	return count;
}
/**
 * Number of records before the first empty one (security number 0).
 */
public int getDataCount() {
    int cnt=0;
    MostActive ma=null;
    for (cnt=0;cnt<getCount();cnt++) {
        ma = getMostActive(cnt);
        // Stops at the first record with security number 0; with count 4 and numbers 101, 205, 0,
        // 0 the result is 2. A null record does not stop the count.
        if (ma!=null&&ma.getSecurNumber()==0L) break;
    }
    return cnt;
}
public static Vector getDataLT_MostActive() {
    return (Vector) ltmalist.clone();
}
public int getLastUpdatedRecCount() {
	return lastUpdatedRecCount;
}
public MostActive[] getMostActive() {
	if (mostActive==null&&count>0) {
        mostActive = new MostActive[count];
        for (int i=0;i<count;i++)
            mostActive[i] = new MostActive();
    }
    return mostActive;
}
public MostActive getMostActive(int pos) {
    if (pos<0||pos>=count) return null;
    return getMostActive()!=null? mostActive[pos]:null;
}
public static LT_MostActive parse(Observable o) {
    if (!(o instanceof DataBox)) return null;
    DataBox db = (DataBox)o;
    if (!(db.getData() instanceof LT_MostActive)) return null;
    return (LT_MostActive)((DataBox)o).getData();
}
/**
 * Setter(s).
 */
public void setCount(int newCount) {
	count = newCount;
}
public static void setDataLT_MostActive(Vector newDataLT_MostActive) {
    ltmalist = newDataLT_MostActive;
}
public void setLastUpdatedRecCount(int newLastUpdatedRecCount) {
	lastUpdatedRecCount = newLastUpdatedRecCount;
}
public void setMostActive(MostActive[] newMostActive) {
	mostActive = newMostActive;
}
public void setMostActive(MostActive newMostActive, int pos) {
    if (pos<0||pos>=count) return;
    // Checks pos against count only, so the array must already exist, created either by the sized
    // constructor or by getMostActive.
    mostActive[pos] = newMostActive;
}
}
