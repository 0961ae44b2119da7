package com.fs.fisweb.market.data;

/**
 * One TopGainLossAll row. Values are stored exactly as given, with no checks between them.
 */
public class TopGainLoss 
{
	/**
	 * secNumber, ProjectPrice, change and pChange have no initializer and start at zero like the
	 * rest.
	 */
	private long secNumber;
	private double totalVolume = 0.0;
	private double totalValue = 0.0;
	private double highPrice = 0.0;
	private double LowPrice = 0.0;
	/**
	 * highPrice, LowPrice, bidPrice and offerPrice are not ordered against each other, and no
	 * check keeps LowPrice at or below highPrice.
	 */
	private double bidPrice = 0.0;
	private double offerPrice = 0.0;
	private double lastSale = 0.0;
	/**
	 * bidVolume and offerVolume are longs while totalVolume is a double, so only the two longs
	 * stay exact beyond 2^53.
	 */
	private long bidVolume = 0L;
	private long offerVolume = 0L;
	private double ProjectPrice;
	/**
	 * change and pChange are set directly and never computed here from lastSale or any other
	 * price, so they can disagree with it.
	 */
	private double change;
	private double pChange;
	/**
	 * averagePrice is likewise not derived from totalValue and totalVolume.
	 */
	private double averagePrice = 0.0;
	/**
	 * Get accessor for bidPrice attribute
	 */
	public double getBidPrice() {
		return bidPrice;
	}
	/**
	 * Get accessor for bidVolume attribute
	 */
	public long getBidVolume() {
		return bidVolume;
	}
	/**
	 * Get accessor for change attribute
	 */
	public double getChange() {
		return change;
	}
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
	 * Get accessor for offerPrice attribute
	 */
	public double getOfferPrice() {
		return offerPrice;
	}
	/**
	 * Get accessor for offerVolume attribute
	 */
	public long getOfferVolume() {
		return offerVolume;
	}
	/**
	 * Get accessor for pChange attribute
	 */
	public double getPChange() {
		return pChange;
	}
	/**
	 * Get accessor for ProjectPrice attribute
	 */
	public double getProjectPrice() {
		return ProjectPrice;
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
	 *Get accessor for totalVolume attribute
	 */
	public double getTotalVolume() {
		return totalVolume;
	}
	/**
	 * Set accessor for bidPrice attribute
	 */
	public void setBidPrice(double newBidPrice) {
		bidPrice = newBidPrice;
	}
	/**
	 * Set accessor for bidVolume attribute
	 */
	public void setBidVolume(long newBidVolume) {
		bidVolume = newBidVolume;
	}
	/**
	 * Set accessor for change attribute
	 */
	public void setChange(double newChange) {
		change = newChange;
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
	 * Set accessor for offerPrice attribute
	 */
	public void setOfferPrice(double newOfferPrice) {
		offerPrice = newOfferPrice;
	}
	/**
	 * Set accessor for offerVolume attribute
	 */
	public void setOfferVolume(long newOfferVolume) {
		offerVolume = newOfferVolume;
	}
	/**
	 * Set accessor for pChange attribute
	 */
	public void setPChange(double newPChange) {
		pChange = newPChange;
	}
	/**
	 * Set accessor for ProjectPrice attribute
	 */
	public void setProjectPrice(double newProjectPrice) {
		ProjectPrice = newProjectPrice;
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
	 * Set accessor for totalVolume attribute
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
