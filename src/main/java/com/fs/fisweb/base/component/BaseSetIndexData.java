package com.fs.fisweb.base.component;

/**
 * Holder of trading figures for one sec_no. Every value is 0 until set, so 0 also means not yet
 * received. No setter checks ranges or keeps high at or above low.
 */
public class BaseSetIndexData {
	private long sec_no = 0;
	private double curTotalShares = 0.0;
	private double curTotalValue = 0.0;
	private double lastSale = 0.0;
	private double high = 0.0;
	private double low = 0.0;
	/**
	 * Stored as given, not computed from curTotalValue and curTotalShares.
	 */
	private double averagePrice = 0.0;
/**
 * @return double
 */
public double getCurTotalShares() {
	return curTotalShares;
}
/**
 * @return double
 */
public double getCurTotalValue() {
	return curTotalValue;
}
/**
 * @return double
 */
public double getHigh() {
	return high;
}
/**
 * @return double
 */
public double getLastSale() {
	return lastSale;
}
/**
 * @return double
 */
public double getLow() {
	return low;
}
/**
 * @return long
 */
public long getSec_no() {
	return sec_no;
}
/**
 * @param newCurTotalShares double
 */
public void setCurTotalShares(double newCurTotalShares) {
	curTotalShares = newCurTotalShares;
}
/**
 * @param newCurTotalValue double
 */
public void setCurTotalValue(double newCurTotalValue) {
	curTotalValue = newCurTotalValue;
}
/**
 * @param newHigh double
 */
public void setHigh(double newHigh) {
	high = newHigh;
}
/**
 * @param newLastSale double
 */
public void setLastSale(double newLastSale) {
	lastSale = newLastSale;
}
/**
 * @param newLow double
 */
public void setLow(double newLow) {
	low = newLow;
}
/**
 * @param newSec_no long
 */
public void setSec_no(long newSec_no) {
	sec_no = newSec_no;
}

	/**
	 * @return double
	 */
	public double getAveragePrice() {
		return averagePrice;
	}

	/**
	 * @param newAveragePrice double
	 */
	public void setAveragePrice(double newAveragePrice) {
		averagePrice = newAveragePrice;
	}

}
