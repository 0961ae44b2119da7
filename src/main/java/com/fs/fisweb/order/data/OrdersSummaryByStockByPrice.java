package com.fs.fisweb.order.data;

/**
 * One summary row of orders for a symbol at one price and side. Setters store values as given.
 * Nothing here keeps orderVolume, matchVolume, unMatchVolume and cancelVolume consistent with each
 * other, so callers must set them together.
 */
public class OrdersSummaryByStockByPrice  {
	private char side=' ';

	private String price="";

	private long orderVolume=0;

	private long matchVolume=0;

	private long unMatchVolume=0;

	private long cancelVolume=0;

	/**
	 * marketAverage and amount are stored as given, with no rounding in this class.
	 */
	private double marketAverage=0;

	private double amount=0;

	private long actualVolume=0;

	private String secSymbol="";
	
	private String secSymbolTotal="";

	private char sideTotal;

	/**
	 * The field name is capitalized; the getter and setter expose it as orderType.
	 */
	private char OrderType=' ';


	/**
	 * Returns the actualVolume.
	 * @return long
	 */
	public long getActualVolume() {
		return actualVolume;
	}

	/**
	 * Returns the amount.
	 * @return double
	 */
	public double getAmount() {
		return amount;
	}

	/**
	 * Returns the cancelVolume.
	 * @return long
	 */
	public long getCancelVolume() {
		return cancelVolume;
	}

	/**
	 * Returns the marketAverage.
	 * @return double
	 */
	public double getMarketAverage() {
		return marketAverage;
	}

	/**
	 * Returns the matchVolume.
	 * @return long
	 */
	public long getMatchVolume() {
		return matchVolume;
	}

	/**
	 * Returns the orderType.
	 * @return char
	 */
	public char getOrderType() {
		return OrderType;
	}

	/**
	 * Returns the orderVolume.
	 * @return long
	 */
	public long getOrderVolume() {
		return orderVolume;
	}

	/**
	 * Returns the price.
	 * @return String
	 */
	public String getPrice() {
		return price;
	}

	/**
	 * Returns the secSymbol.
	 * @return String
	 */
	public String getSecSymbol() {
		return secSymbol;
	}

	/**
	 * Returns the secSymbolTotal.
	 * @return String
	 */
	public String getSecSymbolTotal() {
		return secSymbolTotal;
	}

	/**
	 * Returns the side.
	 * @return char
	 */
	public char getSide() {
		return side;
	}

	/**
	 * Returns the sideTotal.
	 * @return char
	 */
	public char getSideTotal() {
		return sideTotal;
	}

	/**
	 * Returns the unMatchVolume.
	 * @return long
	 */
	public long getUnMatchVolume() {
		return unMatchVolume;
	}

	/**
	 * Sets the actualVolume.
	 * @param newActualVolume The actualVolume to set
	 */
	public void setActualVolume(long newActualVolume) {
		this.actualVolume = newActualVolume;
	}

	/**
	 * Sets the amount.
	 * @param newAmount The amount to set
	 */
	public void setAmount(double newAmount) {
		this.amount = newAmount;
	}

	/**
	 * Sets the cancelVolume.
	 * @param newCancelVolume The cancelVolume to set
	 */
	public void setCancelVolume(long newCancelVolume) {
		this.cancelVolume = newCancelVolume;
	}

	/**
	 * Sets the marketAverage.
	 * @param newMarketAverage The marketAverage to set
	 */
	public void setMarketAverage(double newMarketAverage) {
		this.marketAverage = newMarketAverage;
	}

	/**
	 * Sets the matchVolume.
	 * @param newMatchVolume The matchVolume to set
	 */
	public void setMatchVolume(long newMatchVolume) {
		this.matchVolume = newMatchVolume;
	}

	/**
	 * Sets the orderType.
	 * @param newOrderType The orderType to set
	 */
	public void setOrderType(char newOrderType) {
		this.OrderType = newOrderType;
	}

	/**
	 * Sets the orderVolume.
	 * @param newOrderVolume The orderVolume to set
	 */
	public void setOrderVolume(long newOrderVolume) {
		this.orderVolume = newOrderVolume;
	}

	/**
	 * Sets the price.
	 * @param newPrice The price to set
	 */
	public void setPrice(String newPrice) {
		this.price = newPrice;
	}

	/**
	 * Sets the secSymbol.
	 * @param newSecSymbol The secSymbol to set
	 */
	public void setSecSymbol(String newSecSymbol) {
		this.secSymbol = newSecSymbol;
	}

	/**
	 * Sets the secSymbolTotal.
	 * @param newSecSymbolTotal The secSymbolTotal to set
	 */
	public void setSecSymbolTotal(String newSecSymbolTotal) {
		this.secSymbolTotal = newSecSymbolTotal;
	}

	/**
	 * Sets the side.
	 * @param newSide The side to set
	 */
	public void setSide(char newSide) {
		this.side = newSide;
	}

	/**
	 * Sets the sideTotal.
	 * @param newSideTotal The sideTotal to set
	 */
	public void setSideTotal(char newSideTotal) {
		this.sideTotal = newSideTotal;
	}

	/**
	 * Sets the unMatchVolume.
	 * @param newUnMatchVolume The unMatchVolume to set
	 */
	public void setUnMatchVolume(long newUnMatchVolume) {
		this.unMatchVolume = newUnMatchVolume;
	}

	
	
}
