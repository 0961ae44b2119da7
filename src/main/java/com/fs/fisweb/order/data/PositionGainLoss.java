/*
 * Holds one position line with its volumes, cost, market values and gain or loss, plus
 * preformatted volume strings for display. Values are stored as given except two. The stock type
 * is kept as an int and turned into a char code by SecurityFunction.getOrderStockType on each
 * read, and the percent change is scaled when it is written.
 */
package com.fs.fisweb.order.data;

import com.fs.fisweb.utils.SecurityFunction;

public class PositionGainLoss  {
	private String stockSym = "";

	private int stockType = 0;

	private double actualVolume = 0;

	private long availVolume = 0;

	private double amount = 0;

	private double mktValue = 0;

	private double gainLoss = 0;

	private double cost = 0;

	private double mktPrice = 0;

	private double percentChange = 0;

	/**
	 * Display text is held apart from the numeric volumes, and nothing in the class derives one
	 * from the other.
	 */
	private String showActualVolume = "";

	private String showAvailVolume = "";

	
	public double getAmount() {
		return amount;
	}

	public double getCost() {
		return cost;
	}

	public double getGainLoss() {
		return gainLoss;
	}

	public double getMktPrice() {
		return mktPrice;
	}

	public double getMktValue() {
		return mktValue;
	}

	public double getPercentChange() {
		return percentChange;
	}

	public String getStockSym() {
		return stockSym;
	}

	/**
	 * Converts on every call; which char a given int becomes is decided by SecurityFunction.
	 */
	public char getStockType() {
		return SecurityFunction.getOrderStockType(stockType);
	}

	public void setAmount(double newAmount) {
		amount = newAmount;
	}

	public void setCost(double newCost) {
		cost = newCost;
	}

	public void setGainLoss(double newGainLoss) {
		gainLoss = newGainLoss;
	}

	public void setMktPrice(double newMktPrice) {
		mktPrice = newMktPrice;
	}

	public void setMktValue(double newMktValue) {
		mktValue = newMktValue;
	}

	/**
	 * Expects a fraction and stores it as a percentage, so 0.25 becomes 25.0; getPercentChange
	 * already returns the scaled value, and callers must not multiply again.
	 */
	public void setPercentChange(double newPercentChange) {
		percentChange = (newPercentChange * 100);
	}

	public void setStockSym(String newStockSym) {
		stockSym = newStockSym;
	}

	public void setStockType(int newStockType) {
		stockType = newStockType;
	}

	/**
	 * @return Returns the showActualVolume.
	 */
	public String getShowActualVolume() {
		return showActualVolume;
	}

	/**
	 * @param showActualVolume
	 *            The showActualVolume to set.
	 */
	public void setShowActualVolume(String showActualVolume) {
		this.showActualVolume = showActualVolume;
	}

	/**
	 * @return Returns the showAvailVolume.
	 */
	public String getShowAvailVolume() {
		return showAvailVolume;
	}

	/**
	 * @param showAvailVolume
	 *            The showAvailVolume to set.
	 */
	public void setShowAvailVolume(String showAvailVolume) {
		this.showAvailVolume = showAvailVolume;
	}
}
