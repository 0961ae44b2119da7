/*
 * Pairs a today and a previous-day MarketIndicator with an int market type. Both indicators stay
 * null until set. The constructor sets the type to 0, and it can be changed afterwards only
 * through the protected setter, from subclasses or this package.
 */
package com.fs.fisweb.market.data;

public class MarketIndicatorTable {

protected MarketIndicator todayMarketIndicator = null;
protected MarketIndicator prevMarketIndicator = null;
private int marketType = 0;

public MarketIndicatorTable() {
	setMarketType(0);

}
/**
 * accessor methods.
 */

public int getMarketType() {
	return marketType;
}
/**
 * accessor methods.
 */

public MarketIndicator getPrevMarketIndicator() {
	return prevMarketIndicator;
}
/**
 * accessor methods.
 */

public MarketIndicator getTodayMarketIndicator() {
	return todayMarketIndicator;
}
/**
 * accessor methods.
 */

protected void setMarketType(int newMarketType) {
	marketType = newMarketType;
}
/**
 * accessor methods.
 */

public void setPrevMarketIndicator(MarketIndicator newPrevMarketIndicator) {
	prevMarketIndicator = newPrevMarketIndicator;
}
/**
 * accessor methods.
 */

public void setTodayMarketIndicator(MarketIndicator newTodayMarketIndicator) {
	todayMarketIndicator = newTodayMarketIndicator;
}
}
