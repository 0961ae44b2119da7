/*
 * Holds the account ID, name and AO number shown for one investor under a trader.
 */
package com.fs.fisweb.order.data;

public class ViewInvestorByTrader {
	private String accID;
	private String name;
	/**
	 * Starts as an empty string, while accID and name start as null.
	 */
	private String AONo="";

	public String getAccID() {
		return accID;
	}

	public String getAONo() {
		return AONo;
	}

	public String getName() {
		return name;
	}

	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	public void setAONo(String newAONo) {
		AONo = newAONo;
	}

	public void setName(String newName) {
		name = newName;
	}

}
