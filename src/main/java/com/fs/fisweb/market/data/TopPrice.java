package com.fs.fisweb.market.data;

/**
 * Both cancel flags start false, and the prices and share counts start at zero.
 */
public class TopPrice 
{
	private double bidPrice= 0.0;
	private long bidShares = 0L;
	private double offerPrice = 0.0;
	private long offerShares = 0L;
	/**
	 * The cancel flags are kept as booleans, although they are set from a char code.
	 */
	private boolean bidCancel = false;
	private boolean offerCancel = false;
/**
 * Get accessor for bidCancel attribute
 */
public boolean getBidCancel() {
	return bidCancel;
}
/**
 * Get accessor for bidPrice attribute 
 */
public double getBidPrice() {
	return bidPrice;
}
/**
 * Get accessor for bidShares attribute 
 */
public long getBidShares() {
	return bidShares;
}
/**
 * Get accessor for offerCancel attribute
 */
public boolean getOfferCancel() {
	return offerCancel;
}
/**
 * Get accessor for offerPrice attribute
 */
public double getOfferPrice() {
	return offerPrice;
}
/**
 * Get accessor for offerShares attribute
 */
public long getOfferShares() {
	return offerShares;
}
/**
 * Set accessor for bidCancel attribute 
 */
public void setBidCancel(char newBidCancel) {
	// Only an uppercase 'C' sets the flag. Any other char, including 'c', clears it.
	bidCancel =((newBidCancel =='C')?true : false);
}
/**
 * Set accessor for bidPrice attribute 
 */
public void setBidPrice(double newBidPrice) {
	bidPrice = newBidPrice;
}
/**
 * Set accessor for bidShares attribute 
 */
public void setBidShares(long newBidShares) {
	bidShares = newBidShares;
}
/**
 * Set accessor for offerCancel attribute
 */
public void setOfferCancel(char newOfferCancel) {
	// The offer side follows the same rule: 'C' gives true and anything else gives false.
	offerCancel = ((newOfferCancel =='C')?  true : false);
}
/**
 * Set accessor for offerPrice attribute 
 */
public void setOfferPrice(double newOfferPrice) {
	offerPrice = newOfferPrice;
}
/**
 * Set accessor for offerShares attribute
 */
public void setOfferShares(long newOfferShares) {
	offerShares = newOfferShares;
}
}
