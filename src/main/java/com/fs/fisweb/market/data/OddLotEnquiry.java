/*
 * Plain holder for one odd-lot enquiry: security number, side, price, volume, status text and a
 * match value. Its setters store values unchecked, so side is not limited to the codes that
 * MarketSumTime accepts.
 */
package com.fs.fisweb.market.data;

public class OddLotEnquiry {
	private long securNo = 0;
	private char side = ' ';
	private double price = 0;
	private long volume = 0;
	private String status = "";
	private long match = 0;

	public long getMatch() {
		return match;
	}
	public double getPrice() {
		return price;
	}
	public long getSecurNo() {
		return securNo;
	}
	public char getSide() {
		return side;
	}
	public String getStatus() {
		return status;
	}
	public long getVolume() {
		return volume;
	}
	public void setMatch(long newMatch) {
		match = newMatch;
	}
	public void setPrice(double newPrice) {
		price = newPrice;
	}
	public void setSecurNo(long newSecurNo) {
		securNo = newSecurNo;
	}
	public void setSide(char newSide) {
		side = newSide;
	}
	public void setStatus(String newStatus) {
		status = newStatus;
	}
	public void setVolume(long newVolume) {
		volume = newVolume;
	}
}
