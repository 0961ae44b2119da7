/*
 * Holds one page of a security's historical records, and parse pulls it out of a DataBox
 * notification. The record array is created lazily from count on first access, so setCount must
 * come before getHistorySec when no array was supplied.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

public class HistoricalSecAll extends ObjectDataBase{
    private int count=0;
    private int pageNumber=0;
    private int lastPage=0;
    private HistoricalSec[] historySec;
    private String secSymbol="";


    /**
     * Matches any other HistoricalSecAll with the same page number; secSymbol, count and the
     * records are not compared.
     */
    public boolean equals(ObjectDataBase data) {
        if (!(data instanceof HistoricalSecAll)) return false;
        HistoricalSecAll obj = (HistoricalSecAll)data;
        return getPageNumber()==obj.getPageNumber();
    }


    public int getCount() {
        return count;
    }

    public HistoricalSec[] getHistorySec() {
        // Builds count blank records only when no array was set and count is positive; with a
        // count of zero the getter returns null.
        if (historySec==null&&count>0) {
            historySec = new HistoricalSec[count];
            for (int i=0;i<count;i++)
                historySec[i] = new HistoricalSec();
        }
        return historySec;
    }
    public HistoricalSec getHistorySec(int pos) {
        // Checks pos against count, then goes through the lazy getter so that the array exists
        // before it is indexed.
        if (pos<0||pos>=count) return null;
        return getHistorySec()!=null? historySec[pos]:null;
    }
    public int getLastPage() {
        return lastPage;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getSecSymbol() {
        return secSymbol;
    }

    public static HistoricalSecAll parse(Observable o) {
        if (!(o instanceof DataBox)) return null;
        Object obj = ((DataBox)o).getData();
        // Returns null when the observable is not a DataBox or when its payload is another type.
        return (obj instanceof HistoricalSecAll)? (HistoricalSecAll)obj:null;
    }

    public void setCount(int newCount) {
        count = newCount;
    }

    public void setHistorySec(HistoricalSec[] newHistorySec) {
        historySec = newHistorySec;
    }


    public void setLastPage(int newLastPage) {
        lastPage = newLastPage;
    }

    public void setPageNumber(int newPageNumber) {
        pageNumber = newPageNumber;
    }

    public void setSecSymbol(String newSecSymbol) {
        secSymbol = newSecSymbol;
    }
}
