/*
 * Holds totals for one security number: deal, volume, value, mVolume, mValue and averagePrice, all
 * as doubles. It only stores what callers supply. averagePrice is not derived from value and
 * volume here, and the constructor sets every field to zero.
 */
package com.fs.fisweb.market.data;

public class BigLot {
	private double deal;
	private double mVolume;
	private double averagePrice;
	private double value;
	private double volume;
	private double mValue;
	private long securNo;

	public BigLot() {
		securNo = 0;
		volume = 0;
		value = 0;
		deal = 0;
		mVolume = 0;
		mValue = 0;
		averagePrice = 0;
	}

	public double getDeal() {
		return deal;
	}

	public double getMValue() {
		return mValue;
	}

	public double getMVolume() {
		return mVolume;
	}

	public long getSecurNo() {
		return securNo;
	}
	public double getValue() {
		return value;
	}

	public double getVolume() {
		return volume;
	}

	public void setDeal(double newDeal) {
		deal = newDeal;
	}

	public void setMValue(double newMValue) {
		mValue = newMValue;
	}

	public void setMVolume(double newMVolume) {
		mVolume = newMVolume;
	}

	public void setSecurNo(long newSecurNo) {
		securNo = newSecurNo;
	}

	public void setValue(double newValue) {
		value = newValue;
	}

	public void setVolume(double newVolume) {
		volume = newVolume;
	}

	/**
	 * @return the averagePrice
	 */
	public double getAveragePrice() {
		return averagePrice;
	}

	/**
	 * @param averagePrice the averagePrice to set
	 */
	public void setAveragePrice(double averagePrice) {
		this.averagePrice = averagePrice;
	}
}
