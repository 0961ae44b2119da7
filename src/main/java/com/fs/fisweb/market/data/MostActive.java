/*
 * Plain holder for one most-active entry: security number, price, volume, side, time, contra firm
 * and average price, with no validation in any setter.
 */
package com.fs.fisweb.market.data;

public class MostActive {

	private long securNumber = 0;
	private long volume = 0;
	private double price = 0;
	private char side = ' ';
	private String time = "";
	/**
	 * contraFirm is an int here while MarketTime keeps it as a long, so copying a value from there
	 * needs a narrowing cast.
	 */
	private int contraFirm = 0;
	private double avgPrice = 0;

	public double getAvgPrice() {
		return avgPrice;
	}

	public int getContraFirm() {
		return contraFirm;
	}

	public double getPrice() {
		return price;
	}

	public long getSecurNumber() {
		return securNumber;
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

	public void setAvgPrice( double newAvgPrice) {
		avgPrice = newAvgPrice;
	}

	public void setContraFirm(int newContraFirm) {
		contraFirm = newContraFirm;
	}

	public void setPrice(double newPrice) {
		price = newPrice;
	}

	public void setSecurNumber(long newSecurNumber) {
		securNumber = newSecurNumber;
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
