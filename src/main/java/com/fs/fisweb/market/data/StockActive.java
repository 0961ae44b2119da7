package com.fs.fisweb.market.data;

/**
 * Holds one price with six long fields. Every field starts at zero, and the setters store values
 * unchecked.
 */
public class StockActive 
{
	/**
	 * Price is a double, while the six other fields are longs and stay exact.
	 */
	private double price = 0.0;
	private long bidExecute = 0L;
	private long bidDeal = 0L;
	private long offerExecute = 0L;
	private long offerDeal = 0L;
	private long openExecute = 0L;
	private long openDeal = 0L;
/**
 * Get accessor for bidDeal attribute
 */
public long getBidDeal() {
	return bidDeal;
}
/**
 * Get accessor for bidExecute attribute
 */
public long getBidExecute() {
	return bidExecute;
}
/**
 * Get accessor for offerDeal attribute
 */
public long getOfferDeal() {
	return offerDeal;
}
/**
 * Get accessor for offerExecute Attribute
 */
public long getOfferExecute() {
	return offerExecute;
}
/**
 * Get accessor for openDeal attribute
 */
public long getOpenDeal() {
	return openDeal;
}
/**
 * Get accessor for openExecute attribute
 */
public long getOpenExecute() {
	return openExecute;
}
/**
 * Get accessor for price attribute
 */
public double getPrice() {
	return price;
}
/**
 * Set accessor for bidDeal attribute
 */
public void setBidDeal(long newBidDeal) {
	bidDeal = newBidDeal;
}
/**
 * Set accessor for bidExecute attribute
 */
public void setBidExecute(long newBidExecute) {
	bidExecute = newBidExecute;
}
/**
 * Set accessor for offerDeal attribute
 */
public void setOfferDeal(long newOfferDeal) {
	offerDeal = newOfferDeal;
}
/**
 * Set accessor for offerExecute attribute
 */
public void setOfferExecute(long newOfferExecute) {
	offerExecute = newOfferExecute;
}
/**
 * Set accessor for openDeal attribute
 */
public void setOpenDeal(long newOpenDeal) {
	openDeal = newOpenDeal;
}
/**
 * Set accessor for openExecute attribute
 */
public void setOpenExecute(long newOpenExecute) {
	openExecute = newOpenExecute;
}
/**
 * Set accessor for price attribute
 */
public void setPrice(double newPrice) {
	price = newPrice;
}
}
