/*
 * Holds one page of odd-lot trade records for a security, together with its summary prices,
 * volumes, trade counts and three top-price entries. Equality uses the page number and the
 * security number, and parse pulls an instance out of a DataBox. The record array comes from the
 * sized constructor or is built lazily from count. The top-price array is built lazily with three
 * entries on first access.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

public class LT_OddLotTrade extends ObjectDataBase {
    private int msgType;
    /**
     * The page number and page count start at 1, not 0, so a fresh object reads as page 1 of 1.
     */
    private int pageNumber=1;
    private int pageCount=1;
    private int count=0;
	private int securNo;
    private OddLotTrade[] oddLotTrade=null;
	private double highPrice=0;
	private double lowPrice=0;
	private double open1=0;
    /**
     * open2, the long totals and msgType have no initializer and take Java's default of zero.
     */
    private double open2;
	private double lastSalePrice=0;
	private double avgPrice=0;
	private long totalVolume;
	private long totalTrade;
	private long secTotalShare;
    private long secTotalTrade;
    private TopPrice[] topPrice = null;

public LT_OddLotTrade() {
	super();
}
public LT_OddLotTrade(int cnt) {
    super();
    if (cnt>0) {
        setCount(cnt);
        oddLotTrade = new OddLotTrade[cnt];
        for (int i=0;i<cnt;i++)
            oddLotTrade[i] = new OddLotTrade();
    }
}

public boolean equals(ObjectDataBase data) {
    if (!(data instanceof LT_OddLotTrade)) return false;
    LT_OddLotTrade obj = (LT_OddLotTrade)data;
    return getPageNumber()==obj.getPageNumber()&&
           getSecurNo()==obj.getSecurNo();
}
public double getAvgPrice() {
    return avgPrice;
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
    OddLotTrade ol=null;
    for (cnt=0;cnt<getCount();cnt++) {
        ol = getOddLotTrade(cnt);
        // Counts records up to the first one whose security number is 0; with count 3 and numbers
        // 7, 0, 9 the result is 1.
        if (ol!=null&&ol.getSecurNo()==0) break;
    }
    return cnt;
}
public double getHighPrice() {
	return highPrice;
}
public double getLastSalePrice() {
	return lastSalePrice;
}
public double getLowPrice() {
	return lowPrice;
}
public int getMsgType() {
    return msgType;
}
public OddLotTrade[] getOddLotTrade() {
	// Creates count blank records only when no array is set and count is positive; with a count of
	// 0 it returns null.
	if (oddLotTrade==null&&count>0) {
        oddLotTrade = new OddLotTrade[count];
        for (int i=0;i<count;i++)
            oddLotTrade[i] = new OddLotTrade();
    }
    return oddLotTrade;
}

public OddLotTrade getOddLotTrade(int pos) {
    if (pos<0||pos>=count) return null;
    return getOddLotTrade()!=null? oddLotTrade[pos]:null;
}
public double getOpen1() {
	return open1;
}
public double getOpen2() {
    return open2;
}
public int getPageCount() {
	return pageCount;
}
public int getPageNumber() {
	return pageNumber;
}
public long getSecTotalShare() {
	return secTotalShare;
}
public long getSecTotalTrade() {
    return secTotalTrade;
}
public int getSecurNo() {
    return securNo;
}
public TopPrice[] getTopPrice() {
    // Always creates three entries on first access, regardless of count; an array passed to
    // setTopPrice replaces them, and setting null makes the next call rebuild three fresh entries.
    if (topPrice==null) {
        topPrice = new TopPrice[3];
        for (int i=0; i<3; i++)
            topPrice[i] = new TopPrice();
    }
    return topPrice;
}
public TopPrice getTopPrice(int pos) {
    // The bound is fixed at 3 rather than the length of any array passed to setTopPrice.
    if (pos<0||pos>=3) return null;
    return getTopPrice()!=null? topPrice[pos]:null;
}
public long getTotalTrade() {
	return totalTrade;
}
public long getTotalVolume() {
	return totalVolume;
}
public static LT_OddLotTrade parse(Observable o) {
    if (!(o instanceof DataBox)) return null;
    Object obj = ((DataBox)o).getData();
    return (obj instanceof LT_OddLotTrade)? (LT_OddLotTrade)obj:null;
}
public void setAvgPrice(double newAvgPrice) {
    avgPrice = newAvgPrice;
}
/**
 * Setter(s).
 */
public void setCount(int newCount) {
	count = newCount;
}
public void setHighPrice(double newHighPrice) {
	highPrice = newHighPrice;
}
public void setLastSalePrice(double newLastSalePrice) {
	lastSalePrice = newLastSalePrice;
}
public void setLowPrice(double newLowPrice) {
	lowPrice = newLowPrice;
}
public void setMsgType(int newMsgType) {
    msgType = newMsgType;
}
public void setOddLotTrade(OddLotTrade[] newOddLotTrade) {
	oddLotTrade = newOddLotTrade;
}

public void setOddLotTrade(OddLotTrade newOddLotTrade, int pos) {
    if (pos<0||pos>=count) return;
    // Writes straight into the array after checking pos against count, so the array must already
    // exist, created by the sized constructor or by getOddLotTrade.
    oddLotTrade[pos] = newOddLotTrade;
}
public void setOpen1(double newOpen1) {
	open1 = newOpen1;
}
public void setOpen2(double newOpen2) {
    open2 = newOpen2;
}
public void setPageCount(int newPageCount) {
	pageCount = newPageCount;
}
public void setPageNumber(int newPageNumber) {
	pageNumber = newPageNumber;
}
public void setSecTotalShare(long newSecTotalShare) {
	secTotalShare = newSecTotalShare;
}
public void setSecTotalTrade(long newSecTotalTrade) {
    secTotalTrade = newSecTotalTrade;
}
public void setSecurNo(int newSecurNo) {
    securNo = newSecurNo;
}
public void setTopPrice(TopPrice[] newTopPrice) {
    topPrice = newTopPrice;
}
public void setTotalTrade(long newTotalTrade) {
	totalTrade = newTotalTrade;
}
public void setTotalVolume(long newTotalVolume) {
	totalVolume = newTotalVolume;
}
}
