package com.fs.fisweb.order.data;

/**
 * Trader Trd Summary data for 1 user
 * 
 */

public class BrokerTradeSummaryByTrader {
	/**
	 * Holder with no checks; percentBrk and level are stored as given, not derived from buyValue
	 * or sellValue.
	 */
	private long buyValue; // Buy Value
	/**
	 * userID starts as an empty string, while name stays null until set.
	 */
	private String userID = ""; // User ID
	private String name; // Name
	private long sellValue; // Sell Value
	private int level; // Level
	private double percentBrk; // % Brk

	public long getBuyValue() {
		return buyValue;
	}

	/**
	 * @return Returns the level.
	 */

	public int getLevel() {
		return level;
	}

	/**
	 * @return Returns the name.
	 */

	public String getName() {
		return name;
	}

	public double getPercentBrk() {
		return percentBrk;
	}

	public long getSellValue() {
		return sellValue;
	}

	/**
	 * @return Returns the userID.
	 */

	public String getUserID() {
		return userID;
	}

	public void setBuyValue(long newBuyValue) {
		buyValue = newBuyValue;
	}

	/**
	 * @param newLevel
	 *            The level to set.
	 */

	public void setLevel(int newLevel) {
		level = newLevel;
	}

	/**
	 * @param newName
	 *            The name to set.
	 */

	public void setName(String newName) {
		name = newName;
	}

	public void setPercentBrk(double newPercentBrk) {
		percentBrk = newPercentBrk;
	}

	public void setSellValue(long newSellValue) {
		sellValue = newSellValue;
	}

	/**
	 * @param newUserID
	 *            The userID to set.
	 */

	public void setUserID(String newUserID) {
		userID = newUserID;
	}
}
