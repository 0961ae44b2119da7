package com.fs.fisweb.order.data;

/**
 * Trader Trd Summary data for group
 * 
 */
public class BrokerTradeSummaryByGroup {
	/**
	 * Holder with no checks or derived values: rank, percentBrk and commission are stored as
	 * given, not computed from buyValue or sellValue.
	 */
	private int rank; // Rank
	/**
	 * headID starts as an empty string, while deptName stays null until set.
	 */
	private String headID = ""; // Head ID
	private String deptName; // Dept Name
	private long buyValue; // Buy Value
	private long sellValue; // Sell Value
	private double percentBrk; // % Brk
	/**
	 * Public field, so code can write it directly and bypass setCommission; both paths change the
	 * same value, which starts at zero.
	 */
	public long Commission = 0;

	/**
	 * @return Returns the buyValue.
	 */
	public long getBuyValue() {
		return buyValue;
	}

	public long getCommission() {
		return Commission;
	}

	/**
	 * @return Returns the deptName.
	 */
	public String getDeptName() {
		return deptName;
	}

	/**
	 * Defaults to 0 until setGroupNo is called.
	 */
	private int groupNo;

	public int getGroupNo() {
		return groupNo;
	}

	public String getHeadID() {
		return headID;
	}

	/**
	 * @return Returns the percentBrk.
	 */
	public double getPercentBrk() {
		return percentBrk;
	}

	/**
	 * @return Returns the rank.
	 */
	public int getRank() {
		return rank;
	}

	/**
	 * @return Returns the sellValue.
	 */
	public long getSellValue() {
		return sellValue;
	}

	/**
	 * @param newBuyValue
	 *            The buyValue to set.
	 */
	public void setBuyValue(long newBuyValue) {
		buyValue = newBuyValue;
	}

	public void setCommission(long newCommission) {
		Commission = newCommission;
	}

	/**
	 * @param newDeptName
	 *            The deptName to set.
	 */
	public void setDeptName(String newDeptName) {
		deptName = newDeptName;
	}

	public void setGroupNo(int newGroupNo) {
		groupNo = newGroupNo;
	}

	/**
	 * @param newHeadID
	 *            The headID to set.
	 */
	public void setHeadID(String newHeadID) {
		headID = newHeadID;
	}

	/**
	 * @param newPercentBrk
	 *            The percentBrk to set.
	 */
	public void setPercentBrk(double newPercentBrk) {
		percentBrk = newPercentBrk;
	}

	/**
	 * @param newRank
	 *            The rank to set.
	 */
	public void setRank(int newRank) {
		rank = newRank;
	}

	/**
	 * @param newSellValue
	 *            The sellValue to set.
	 */
	public void setSellValue(long newSellValue) {
		sellValue = newSellValue;
	}
}
