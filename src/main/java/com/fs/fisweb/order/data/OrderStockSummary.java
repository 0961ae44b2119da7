/*
 * A plain holder for one stock-and-side summary row: symbol, side, price, total, matched,
 * unmatched and cancelled volumes, and an average price. Setters store values as given with no
 * checks, and nothing here keeps the volumes consistent with one another, so the code that fills
 * the object must work them out. Numbers start at zero and the symbol at null.
 */
package com.fs.fisweb.order.data;

public class OrderStockSummary {
	private String secSymbol;
	private char side;
	private double price = 0.0;
	private long volume = 0;
	private long matchVolume = 0;
	private long unmatchVolume = 0;
	private long cancelVolume = 0;
	private double avgPrice = 0.0;
	
	public double getAvgPrice() {
		return avgPrice;
	}
	public long getCancelVolume() {
		return cancelVolume;
	}
	public long getMatchVolume() {
		return matchVolume;
	}
	public double getPrice() {
		return price;
	}
	public String getSecSymbol() {
		return secSymbol;
	}
	public char getSide() {
		return side;
	}
	public long getUnmatchVolume() {
		return unmatchVolume;
	}
	public long getVolume() {
		return volume;
	}
	public void setAvgPrice(double newAvgPrice) {
		avgPrice = newAvgPrice;
	}
	public void setCancelVolume(long newCancelVolume) {
		cancelVolume = newCancelVolume;
	}
	public void setMatchVolume(long newMatchVolume) {
		matchVolume = newMatchVolume;
	}
	public void setPrice(double newPrice) {
		price = newPrice;
	}
	public void setSecSymbol(String newSecSymbol) {
		secSymbol = newSecSymbol;
	}
	public void setSide(char newSide) {
		side = newSide;
	}
	public void setUnmatchVolume(long newUnmatchVolume) {
		unmatchVolume = newUnmatchVolume;
	}
	public void setVolume(long newVolume) {
		volume = newVolume;
	}
}
