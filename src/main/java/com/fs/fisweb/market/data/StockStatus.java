package com.fs.fisweb.market.data;

/**
 * Both strings are null until set. StockDate is kept as text and never parsed here.
 */
public class StockStatus 
{
	private String StockSymbol;
	private String StockDate;
/**
 * Get accessor for StockDate attribute
 */
public String getStockDate() {
	return StockDate;
}
/**
 * Get accessor for StockSymbol attribute
 */
public String getStockSymbol() {
	return StockSymbol;
}
/**
 * Set accessor for StockDate attribute
 */
public void setStockDate(String newStockDate) {
	StockDate = newStockDate;
}
/**
 * Set accessor for StockSymbol attribute
 */
public void setStockSymbol(String newStockSymbol) {
	StockSymbol = newStockSymbol;
}
}
