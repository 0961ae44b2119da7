/*
 * One line of a daily quotation: a security's high, low and last prices, volume and value, along
 * with sector index fields and matching-order-book totals. Every field is independent and is
 * filled in through its own setter. No value is derived from another, so averagePrice is stored as
 * given and is not computed from totalValue and totalVolume. Group_Type, SectorName, IndexValue
 * and OldIndexValue have no initializer, so they read as char 0, null and 0.0 until set.
 */
package com.fs.fisweb.market.data;

public class DailyQuotation {
	/**
	 * Has no initializer, so it starts as char 0. No check here limits which characters a caller
	 * may store.
	 */
	private char typeLine;
	private long securNumber = 0;
	private double highPrice = 0;
	private double lowPrice = 0;
	private double lastSale = 0;
	private double totalVolume = 0;
	private double totalValue = 0;
	// Total market
	private char Group_Type; // group code
	private String SectorName;
	private double IndexValue; // price index
	private double OldIndexValue; // index value in previous day
	
	// Total Board
	private long TotalShares_Totalboard; //TotalShare volume in matching order book
	/**
	 * The board totals are held as long, unlike the double totalVolume and totalValue, so
	 * fractional amounts cannot be stored in them.
	 */
	private long TotalValue_Totalboard; //Total value in matching order book
	/**
	 * Starts at 0 and changes only through setAveragePrice. Setting the prices or totals leaves it
	 * as it was.
	 */
	private double averagePrice = 0;
	/**
	 * Constructor for DailyQuotation.
	 */
	public DailyQuotation() {
		super();
	}

	public char getGroup_Type() {
		return Group_Type;
	}

	/**
	 * @return - return higher price
	 */
	public double getHighPrice() {
		return highPrice;
	}

	public double getIndexValue() {
		return IndexValue;
	}

	/**
	 * @return - return lastest price
	 */
	public double getLastSale() {
		return lastSale;
	}

	/**
	 * @return - return lower price
	 */
	public double getLowPrice() {
		return lowPrice;
	}

	public double getOldIndexValue() {
		return OldIndexValue;
	}

	public String getSectorName() {
		return SectorName;
	}

	public long getSecurNumber() {
		return securNumber;
	}

	/**
	 * @return - return total share board
	 */
	public long getTotalShares_Totalboard() {
		return TotalShares_Totalboard;
	}

	/**
	 * @return - return total value
	 */
	public double getTotalValue() {
		return totalValue;
	}

	public long getTotalValue_Totalboard() {
		return TotalValue_Totalboard;
	}

	/**
	 * @return - return total volumn
	 */
	public double getTotalVolume() {
		return totalVolume;
	}

	public char getTypeLine() {
		return typeLine;
	}

	public void setGroup_Type(char newGroup_Type) {
		Group_Type = newGroup_Type;
	}

	public void setHighPrice(double newHighPrice) {
		highPrice = newHighPrice;
	}

	public void setIndexValue(double newIndexValue) {
		IndexValue = newIndexValue;
	}

	public void setLastSale(double newLastSale) {
		lastSale = newLastSale;
	}

	public void setLowPrice(double newLowPrice) {
		lowPrice = newLowPrice;
	}

	public void setOldIndexValue(double newOldIndexValue) {
		OldIndexValue = newOldIndexValue;
	}

	public void setSectorName(String newSectorName) {
		SectorName = newSectorName;
	}

	public void setSecurNumber(long newSecurNumber) {
		securNumber = newSecurNumber;
	}

	public void setTotalShares_Totalboard(long newTotalShares_Totalboard) {
		TotalShares_Totalboard = newTotalShares_Totalboard;
	}

	public void setTotalValue(double newTotalValue) {
		totalValue = newTotalValue;
	}

	public void setTotalValue_Totalboard(long newTotalValue_Totalboard) {
		TotalValue_Totalboard = newTotalValue_Totalboard;
	}

	public void setTotalVolume(double newTotalVolume) {
		totalVolume = newTotalVolume;
	}

	public void setTypeLine(char newTypeLine) {
		typeLine = newTypeLine;
	}
	
	public double getAveragePrice() {
		return averagePrice;
	}

	public void setAveragePrice(double averagePrice) {
		this.averagePrice = averagePrice;
	}
}
