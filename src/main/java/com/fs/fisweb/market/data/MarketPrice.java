/*
 * Holds one price entry: a time string, a price, a volume and a one-character side, defaulting to
 * empty, 0, 0 and a space; the protected fields also let subclasses write them directly.
 */
package com.fs.fisweb.market.data;

public class MarketPrice {
		protected String time = "";
		protected double price = 0;
		protected long volume = 0;
		protected char side = ' ';
/**
 * accessor methods.
 */

public double getPrice() {
	return price;
}
public char getSide() {
	return side;
}
public String getTime() {
	return time;
}
public long getVolume() {
	return volume;
}
/**
 * accessor methods.
 */

public void setPrice(double newPrice) {
	price = newPrice;
}
public void setSide(char newSide) {
	side = newSide;
}
public void setTime(String newTime) {
	time = newTime;
}
public void setVolume(long newVolume) {
	volume = newVolume;
}
}
