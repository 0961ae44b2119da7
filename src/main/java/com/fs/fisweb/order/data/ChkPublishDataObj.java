package com.fs.fisweb.order.data;

/**
 * Data use for verify publish input (Order Entry)
 * 
 */
public class ChkPublishDataObj {
	/**
	 * Holder with no checks. price stays the client's entered string while volume and pubVolume
	 * are numbers; nothing here compares pubVolume against volume.
	 */
	private String symbol; // Symbol
	private String price; // Enter Price from Client
	private long volume; // Enter Volume from Client
	/**
	 * Reads as the zero char until set.
	 */
	private char condition; // Condition
	private long pubVolume; // Publish Volume

	/**
	 * @return Returns the condition.
	 */
	public char getCondition() {
		return condition;
	}

	/**
	 * @return Returns the price.
	 */
	public String getPrice() {
		return price;
	}

	/**
	 * @return Returns the pubVolume.
	 */
	public long getPubVolume() {
		return pubVolume;
	}

	/**
	 * @return Returns the symbol.
	 */
	public String getSymbol() {
		return symbol;
	}

	/**
	 * @return Returns the volume.
	 */
	public long getVolume() {
		return volume;
	}

	/**
	 * @param newCondition
	 *            The condition to set.
	 */
	public void setCondition(char newCondition) {
		condition = newCondition;
	}

	/**
	 * @param newPrice
	 *            The price to set.
	 */
	public void setPrice(String newPrice) {
		price = newPrice;
	}

	/**
	 * @param newPubVolume
	 *            The pubVolume to set.
	 */
	public void setPubVolume(long newPubVolume) {
		pubVolume = newPubVolume;
	}

	/**
	 * @param newSymbol
	 *            The symbol to set.
	 */
	public void setSymbol(String newSymbol) {
		symbol = newSymbol;
	}

	/**
	 * @param newVolume
	 *            The volume to set.
	 */
	public void setVolume(long newVolume) {
		volume = newVolume;
	}
}
