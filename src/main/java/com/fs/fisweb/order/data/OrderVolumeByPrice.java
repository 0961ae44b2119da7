package com.fs.fisweb.order.data;

/**
 * Holds the buy and sell volumes recorded at one price, split into order, execute, cancel,
 * unexecute and deal volumes. Each volume starts at 0 and the price at 0.0 until set. Setters
 * store values as given, with no sign check. Nothing ties the parts to the order volume, so any
 * sums must be kept by the caller.
 */
public class OrderVolumeByPrice {
	/**
	 * Price is a double, so two prices that look equal when shown can differ in their last bits,
	 * and an exact == between computed prices can fail.
	 */
	private double price;
	private long buyOrderVolume;
	private long buyExecuteVolume;
	private long buyCancelVolume;
	private long buyUnExecuteVolume;
	private long buyDealVolume;
	private long sellOrderVolume;
	private long sellExecuteVolume;
	private long sellCancelVolume;
	private long sellUnExecuteVolume;
	private long sellDealVolume;

	/**
	 * Gets the buyCancelVolume
	 * 
	 * @return Returns a long
	 */
	public long getBuyCancelVolume() {
		return buyCancelVolume;
	}

	/**
	 * Gets the buyDealVolume
	 * 
	 * @return Returns a long
	 */
	public long getBuyDealVolume() {
		return buyDealVolume;
	}

	/**
	 * Gets the buyExecuteVolume
	 * 
	 * @return Returns a long
	 */
	public long getBuyExecuteVolume() {
		return buyExecuteVolume;
	}

	/**
	 * Gets the buyOrderVolume
	 * 
	 * @return Returns a long
	 */
	public long getBuyOrderVolume() {
		return buyOrderVolume;
	}

	/**
	 * Gets the buyUnExecuteVolume
	 * 
	 * @return Returns a long
	 */
	public long getBuyUnExecuteVolume() {
		return buyUnExecuteVolume;
	}

	/**
	 * Gets the price
	 * 
	 * @return Returns a double
	 */
	public double getPrice() {
		return price;
	}

	/**
	 * Gets the sellCancelVolume
	 * 
	 * @return Returns a long
	 */
	public long getSellCancelVolume() {
		return sellCancelVolume;
	}

	/**
	 * Gets the sellDealVolume
	 * 
	 * @return Returns a long
	 */
	public long getSellDealVolume() {
		return sellDealVolume;
	}

	/**
	 * Gets the sellExecuteVolume
	 * 
	 * @return Returns a long
	 */
	public long getSellExecuteVolume() {
		return sellExecuteVolume;
	}

	/**
	 * Gets the sellOrderVolume
	 * 
	 * @return Returns a long
	 */
	public long getSellOrderVolume() {
		return sellOrderVolume;
	}

	/**
	 * Gets the sellUnExecuteVolume
	 * 
	 * @return Returns a long
	 */
	public long getSellUnExecuteVolume() {
		return sellUnExecuteVolume;
	}

	/**
	 * Sets the buyCancelVolume
	 * 
	 * @param newBuyCancelVolume
	 *            The buyCancelVolume to set
	 */
	public void setBuyCancelVolume(long newBuyCancelVolume) {
		buyCancelVolume = newBuyCancelVolume;

	}

	/**
	 * Sets the buyDealVolume
	 * 
	 * @param newBuyDealVolume
	 *            The buyDealVolume to set
	 */
	public void setBuyDealVolume(long newBuyDealVolume) {
		buyDealVolume = newBuyDealVolume;

	}

	/**
	 * Sets the buyExecuteVolume
	 * 
	 * @param newBuyExecuteVolume
	 *            The buyExecuteVolume to set
	 */
	public void setBuyExecuteVolume(long newBuyExecuteVolume) {
		buyExecuteVolume = newBuyExecuteVolume;

	}

	/**
	 * Sets the buyOrderVolume
	 * 
	 * @param newBuyOrderVolume
	 *            The buyOrderVolume to set
	 */
	public void setBuyOrderVolume(long newBuyOrderVolume) {
		buyOrderVolume = newBuyOrderVolume;
	}

	/**
	 * Sets the buyUnExecuteVolume
	 * 
	 * @param newBuyUnExecuteVolume
	 *            The buyUnExecuteVolume to set
	 */
	public void setBuyUnExecuteVolume(int newBuyUnExecuteVolume) {
		// An int argument binds to this overload and a long argument to the one below. Both store
		// the same value, with the int widened to long, so the result never differs between the
		// two.
		buyUnExecuteVolume = newBuyUnExecuteVolume;
	}

	/**
	 * Sets the buyUnExecuteVolume
	 * 
	 * @param newBuyUnExecuteVolume
	 *            The buyUnExecuteVolume to set
	 */
	public void setBuyUnExecuteVolume(long newBuyUnExecuteVolume) {
		buyUnExecuteVolume = newBuyUnExecuteVolume;
	}

	/**
	 * Sets the price
	 * 
	 * @param newPrice
	 *            The price to set
	 */
	public void setPrice(double newPrice) {
		price = newPrice;
	}

	/**
	 * Sets the sellCancelVolume
	 * 
	 * @param newSellCancelVolume
	 *            The sellCancelVolume to set
	 */
	public void setSellCancelVolume(long newSellCancelVolume) {
		sellCancelVolume = newSellCancelVolume;
	}

	/**
	 * Sets the sellDealVolume
	 * 
	 * @param newSellDealVolume
	 *            The sellDealVolume to set
	 */
	public void setSellDealVolume(long newSellDealVolume) {
		sellDealVolume = newSellDealVolume;
	}

	/**
	 * Sets the sellExecuteVolume
	 * 
	 * @param newSellExecuteVolume
	 *            The sellExecuteVolume to set
	 */
	public void setSellExecuteVolume(long newSellExecuteVolume) {
		sellExecuteVolume = newSellExecuteVolume;
	}

	/**
	 * Sets the sellOrderVolume
	 * 
	 * @param newSellOrderVolume
	 *            The sellOrderVolume to set
	 */
	public void setSellOrderVolume(long newSellOrderVolume) {
		sellOrderVolume = newSellOrderVolume;
	}

	/**
	 * Sets the sellUnExecuteVolume
	 * 
	 * @param newSellUnExecuteVolume
	 *            The sellUnExecuteVolume to set
	 */
	public void setSellUnExecuteVolume(long newSellUnExecuteVolume) {
		sellUnExecuteVolume = newSellUnExecuteVolume;
	}

}
