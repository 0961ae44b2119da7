/*
 * Holds one customer's credit figures for display: ID, initial credit, status flag, total buy
 * credit and used percentage, as plain fields with getters and setters.
 */
package com.fs.fisweb.order.data;

public class ViewCustomerCredit {
	private String custID;
	private double intailCredit;
	private char statusFlag;
	private double buyTotalCredit;
	/**
	 * Stored as given; nothing here derives it from the two credit amounts.
	 */
	private double percentOfused;
/**
 * Constructor for ViewCustomerCredit.
 */
public ViewCustomerCredit() {
	// Starts with an empty ID, zero amounts and a blank flag, so a fresh object has no null
	// fields.
	super();
	custID ="";
	intailCredit=0.0;
	statusFlag=' ';
	buyTotalCredit=0.0;
	percentOfused = 0.0;
}
	public String getCustID() {
		return custID;
	}

	public void setCustID(String custID) {
		this.custID = custID;
	}

	public double getIntailCredit() {
		return intailCredit;
	}

	public void setIntailCredit(double intailCredit) {
		this.intailCredit = intailCredit;
	}

	public char getStatusFlag() {
		return statusFlag;
	}

	public void setStatusFlag(char statusFlag) {
		this.statusFlag = statusFlag;
	}

	public double getBuyTotalCredit() {
		return buyTotalCredit;
	}

	public void setBuyTotalCredit(double buyTotalCredit) {
		this.buyTotalCredit = buyTotalCredit;
	}

	public double getPercentOfused() {
		return percentOfused;
	}

	public void setPercentOfused(double percentOfused) {
		this.percentOfused = percentOfused;
	}
}
