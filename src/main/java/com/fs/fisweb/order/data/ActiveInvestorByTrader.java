/*
 * Holds one investor row for a trader (account ID, name, buy and sell values, and ao_ID) through
 * plain getters and setters with no checks.
 */
package com.fs.fisweb.order.data;

public class ActiveInvestorByTrader {
	private java.lang.String accID;
	private java.lang.String name;
	/**
	 * Buy and sell values are stored as long, so only whole amounts can be held.
	 */
	private long buyValue;
	private long sellValue;
	private java.lang.String ao_ID;

	public java.lang.String getAccID() {
		return accID;
	}
	public java.lang.String getAo_ID() {
		return ao_ID;
	}
	public long getBuyValue() {
		return buyValue;
	}
	public java.lang.String getName() {
		return name;
	}
	public long getSellValue() {
		return sellValue;
	}
	public void setAccID(java.lang.String newAccID) {
		accID = newAccID;
	}
	public void setAo_ID(java.lang.String newAo_ID) {
		ao_ID = newAo_ID;
	}
	public void setBuyValue(long newBuyValue) {
		buyValue = newBuyValue;
	}
	public void setName(java.lang.String newName) {
		name = newName;
	}
	public void setSellValue(long newSellValue) {
		sellValue = newSellValue;
	}
}
