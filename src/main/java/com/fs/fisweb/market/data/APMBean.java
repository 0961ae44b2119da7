/*
 * Holds one quote snapshot for a symbol: bid and offer prices with their volumes, plus last price
 * and last volume. Every numeric field starts at zero and the symbol at an empty string, so a
 * fresh instance reads as an empty quote rather than holding nulls.
 */
package com.fs.fisweb.market.data;

public class APMBean {
	private double bid;
	private long bidVol;
	private double last;
	private long lastVol;
	private double offer;
	private long offerVol;
	private String secSymbol = "";
	public APMBean() {
		bidVol = 0;
		bid = 0;
		offer = 0;
		offerVol = 0;
		lastVol=0;
		last=0;
	}
	public double getBid() {
		return bid;
	}
	public long getBidVol() {
		return bidVol;
	}
	public double getLast() {
		return last;
	}
	public long getLastVol() {
		return lastVol;
	}
	public double getOffer() {
		return offer;
	}
	public long getOfferVol() {
		return offerVol;
	}
	public String getSecSymbol() {
		return secSymbol;
	}

	public void setBid(double newBid) {
		bid = newBid;
	}

	public void setBidVol(long newBidVol) {
		bidVol = newBidVol;
	}

	public void setLast(double newLast) {
		last = newLast;
	}

	public void setLastVol(long newLastVol) {
		lastVol = newLastVol;
	}

	public void setOffer(double newOffer) {
		offer = newOffer;
	}
	/**
	 * This overload takes a long, which is widened to double when stored; setOffer(5L) leaves
	 * getOffer() returning 5.0.
	 */
	public void setOffer(long newOffer) {
		offer = newOffer;
	}

	public void setOfferVol(long newOfferVol) {
		offerVol = newOfferVol;
	}

	public void setSecSymbol(String newSecSymbol) {
		secSymbol = newSecSymbol;
	}
}
