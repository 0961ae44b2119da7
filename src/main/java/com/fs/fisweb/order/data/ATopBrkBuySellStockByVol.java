package com.fs.fisweb.order.data;

/**
 * Plain holder for one row of the top broker buy/sell by volume data. Setters store values without
 * any checks.
 */
public class ATopBrkBuySellStockByVol {	
	
	private long id;				/* Broker id */
	private java.lang.String stockSym;		/* Stock symbol */
	private double mktVol;			/* TotalBuySellVol */
	private double mktAvg;			/* MktAvg */
	private double last;			/* Last price */
	private double brkVol;			/* Cash+Margin leg Broker Ysterday values */
	private double brkAvg;			/* Cash+Margin leg Broker Avg */
	private double cashVol;		/* Cash leg Brker Yesterday value */
	private double cashAvg;		/* Cash leg Broker AVG */
	private double margin;			/* Margin leg Broker yesterday value */
	private double avg;				/* Margin leg broker avg */
	private double brkVal;			/* Broker Values */
	
public double getAvg() {

	return avg;
}
public double getBrkAvg() {

	return brkAvg;
}
public double getBrkVal() {

	return brkVal;
}
public double getBrkVol() {

	return brkVol;
}
public double getCashAvg() {

	return cashAvg;
}
public double getCashVol() {

	return cashVol;
}
/**
 * Accessors for the id field use the capitalised name ID.
 */
public long getID() {

	return id;
}
public double getLast() {

	return last;
}
public double getMargin() {

	return margin;
}
public double getMktAvg() {

	return mktAvg;
}
public double getMktVol() {

	return mktVol;
}
public java.lang.String getStockSym() {

	return stockSym;
}
public void setAvg(double newAvg) {

	avg = newAvg;
}
public void setBrkAvg(double newBrkAvg) {

	brkAvg = newBrkAvg;
}
public void setBrkVal(double newBrkVal) {

	brkVal = newBrkVal;
}
public void setBrkVol(double newBrkVol) {

	brkVol = newBrkVol;
}
public void setCashAvg(double newCashAvg) {

	cashAvg = newCashAvg;
}
public void setCashVol(double newCashVol) {

	cashVol = newCashVol;
}
public void setID(long newID) {

	id = newID;
}
public void setLast(double newLast) {

	last = newLast;
}
public void setMargin(double newMargin) {

	margin = newMargin;
}
public void setMktAvg(double newMktAvg) {

	mktAvg = newMktAvg;
}
public void setMktVol(double newMktVol) {

	mktVol = newMktVol;
}
public void setStockSym(java.lang.String newStockSym) {

	stockSym = newStockSym;
}
}
