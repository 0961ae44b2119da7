/*
 * Plain holder for one security's row in a most-active stocks list: totals, last sale, high and
 * low, best bid and offer with their volumes, average price and a po price. Every setter stores
 * its value as given, and nothing is derived or cross-checked here, so averagePrice is not
 * computed from totalValue and totalVolume.
 */
package com.fs.fisweb.market.data;

public class MostStocksActive {

	private long securNumber = 0;
	/**
	 * totalVolume is a double while bidVolumn and offerVolumn are longs, so volumes from different
	 * fields come back as different types.
	 */
	private double totalVolume = 0;
	private double totalValue = 0;
	private double lastSale = 0;
	/**
	 * highPrice has no initializer but, as a field, starts at 0 like the others.
	 */
	private double highPrice;
	private double lowPrice = 0;
	private double bidPrice = 0;
	private double offerPrice = 0;
	private double averagePrice = 0;

	private long totalTrades = 0;
	private long buy_share = 0;
	private long bidVolumn = 0;
	private long offerVolumn = 0;
	private double poPrice = 0;

	public double getAveragePrice() {
		return averagePrice;
	}

	public double getBidPrice() {
		return bidPrice;
	}

	public long getBidVolumn() {
		return bidVolumn;
	}

	public long getBuy_share() {
		return buy_share;
	}

	public double getHighPrice() {
		return highPrice;
	}

	public double getLastSale() {
		return lastSale;
	}

	public double getLowPrice() {
		return lowPrice;
	}

	public double getOfferPrice() {
		return offerPrice;
	}

	public long getOfferVolumn() {
		return offerVolumn;
	}

	public double getPoPrice() {
		return poPrice;
	}

	public long getSecurNumber() {
		return securNumber;
	}

	public long getTotalTrades() {
		return totalTrades;
	}

	public double getTotalValue() {
		return totalValue;
	}

	public double getTotalVolume() {
		return totalVolume;
	}

	public void setAveragePrice(double newAveragePrice) {
		averagePrice = newAveragePrice;
	}

	public void setBidPrice(double newBidPrice) {
		bidPrice = newBidPrice;
	}

	public void setBidVolumn(long newBidVolumn) {
		bidVolumn = newBidVolumn;
	}

	public void setBuy_share(long newBuy_share) {
		buy_share = newBuy_share;
	}

	public void setHighPrice(double newHighPrice) {
		highPrice = newHighPrice;
	}

	public void setLastSale(double newLastSale) {
		lastSale = newLastSale;
	}

	public void setLowPrice(double newLowPrice) {
		lowPrice = newLowPrice;
	}

	public void setOfferPrice(double newOfferPrice) {
		offerPrice = newOfferPrice;
	}

	public void setOfferVolumn(long newOfferVolumn) {
		offerVolumn = newOfferVolumn;
	}

	public void setPoPrice(double newPoPrice) {
		poPrice = newPoPrice;
	}

	public void setSecurNumber(long newSecurNumber) {
		securNumber = newSecurNumber;
	}

	public void setTotalTrades(long newTotalTrades) {
		totalTrades = newTotalTrades;
	}

	public void setTotalValue(double newTotalValue) {
		totalValue = newTotalValue;
	}

	public void setTotalVolume(double newTotalVolume) {
		totalVolume = newTotalVolume;
	}

}
