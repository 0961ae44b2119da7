package com.fs.fisweb.market.data;

/**
 * One TopBuySellAll row. Every field is stored as given, with no range or consistency checks.
 */
public class TopBuySell 
{
	/**
	 * secNumber has no initializer and so starts at 0, like the doubles below.
	 */
	private long secNumber;
	private double totalVolume = 0.0;
	private double totalValue = 0.0;
	private double highPrice = 0.0;
	private double LowPrice = 0.0;
	private double lastSale = 0.0;
	/**
	 * percentBuy and percentSell are set independently, and nothing here makes them add up to any
	 * total.
	 */
	private double percentBuy = 0.0;
	private double percentSell = 0.0;
	/**
	 * averagePrice is stored as given and is never derived here from totalValue and totalVolume.
	 */
	private double averagePrice = 0.0;
	/**
	 * Get accessor for highPrice attribute
	 */
	public double getHighPrice() {
		return highPrice;
	}
	/**
	 * Get accessor for lastSale attribute
	 */
	public double getLastSale() {
		return lastSale;
	}
	/**
	 * Get accessor for LowPrice attribute
	 */
	public double getLowPrice() {
		return LowPrice;
	}
	/**
	 * Get accessor for percentBuy attribute
	 */
	public double getPercentBuy() {
		return percentBuy;
	}
	/**
	 * Get accessor for percentSell attribute
	 */
	public double getPercentSell() {
		return percentSell;
	}
	/**
	 * Get accessor for secNumber attribute
	 */
	public long getSecNumber() {
		return secNumber;
	}
	/**
	 * Get accessor for totalValue attribute
	 */
	public double getTotalValue() {
		return totalValue;
	}
	/**
	 * Get accessor for totalVolume attribute
	 */
	public double getTotalVolume() {
		return totalVolume;
	}
	/**
	 * Set accessor for highPrice attribute
	 */
	public void setHighPrice(double newHighPrice) {
		highPrice = newHighPrice;
	}
	/**
	 * Set accessor for lastSale attribute
	 */
	public void setLastSale(double newLastSale) {
		lastSale = newLastSale;
	}
	/**
	 * Set accessor for LowPrice attribute
	 */
	public void setLowPrice(double newLowPrice) {
		LowPrice = newLowPrice;
	}
	/**
	 * Set accessor for percentBuy attribute
	 */
	public void setPercentBuy(double newPercentBuy) {
		percentBuy = newPercentBuy;
	}
	/**
	 * Set accessor for percentSell attribute
	 */
	public void setPercentSell(double newPercentSell) {
		percentSell = newPercentSell;
	}
	/**
	 * Set accessor for secNumber attribute
	 */
	public void setSecNumber(long newSecNumber) {
		secNumber = newSecNumber;
	}
	/**
	 * Set accessor for totalValue attribute
	 */
	public void setTotalValue(double newTotalValue) {
		totalValue = newTotalValue;
	}
	/**
	 * Set accessor for  totalVolume attribute
	 */
	public void setTotalVolume(double newTotalVolume) {
		totalVolume = newTotalVolume;
	}
	public double getAveragePrice() {
		return averagePrice;
	}
	public void setAveragePrice(double averagePrice) {
		this.averagePrice = averagePrice;
	}
}
