/*
 * Keeps one security's price graph: an ordered Vector of PriceGraph points, together with high and
 * low, buy and sell shares, and the first bid and offer prices with their share counts. addPoint
 * and clearPoints reset count to the Vector's size after each change, but setCount can also set it
 * directly. Records travel in a DataBox, parse returns them or null, and equals(ObjectDataBase)
 * compares only securNumber.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.IFisSystem;

import java.util.Observable;
import java.util.Vector;

public class SecurityGraph extends ObjectDataBase {
	private long securNumber = 0;
	private double high = 0;
	private double low = 0;
	private double buyShares = 0;
	private double sellShares = 0;
	private double bidPrice0 = 0;
	private long bidShares0 = 0;
	private double offerPrice0 = 0;
	private long offerShares0 = 0;
	private int count = 0;
	/**
	 * Vector synchronizes each call, so a single addElement or copyInto is atomic, but the size
	 * read and the copy in getPoints are separate calls.
	 */
	private Vector priceGraph = new Vector();
	private char flag = 'N';
	private int oldRecNo;

public SecurityGraph() {
	super();
}

public SecurityGraph(long newSecurNumber) {
	setSecurNumber(newSecurNumber);
}

public void addPoint(double newPrice, long newTotalVolume) {
	// Points keep the order in which they are added; this overload creates the PriceGraph from the
	// two values.
	priceGraph.addElement(new PriceGraph(newPrice, newTotalVolume));
	setCount(priceGraph.size());
}

public void addPoint(PriceGraph newPriceGraph) {
	// A null point is skipped, so the list and count stay unchanged.
	if (newPriceGraph == null )
		return;
		
	priceGraph.addElement(newPriceGraph);
	setCount(priceGraph.size());
}

public void clearPoints() {
	priceGraph.removeAllElements();
	setCount(priceGraph.size());
}

/**
 * Compares securNumber only, so graphs with the same number but different points compare true.
 */
public boolean equals(ObjectDataBase data) {
	if (!(data instanceof SecurityGraph))
		return false;
	return
		(this.getSecurNumber() == ((SecurityGraph) data).getSecurNumber() ? true : false);
}

public double getBidPrice0() {
	return bidPrice0;
}

public long getBidShares0() {
	return bidShares0;
}

public double getBuyShares() {
	return buyShares;
}

public int getCount() {
	return count;
}

public char getFlag() {
	return flag;
}

public double getHigh() {
	return high;
}

public double getLow() {
	return low;
}

public double getOfferPrice0() {
	return offerPrice0;
}

public long getOfferShares0() {
	return offerShares0;
}

public int getOldRecNo() {
	return oldRecNo;
}

/**
 * Returns null for positions outside the list. With 3 points, pos 3 or -1 gives null.
 */
public PriceGraph getPoint(int pos) {
	if( ( pos < 0 ) || pos >= priceGraph.size() )
		return null;
	
	return (PriceGraph) priceGraph.elementAt(pos);
}

/**
 * Returns a new array holding the points in list order; points added later do not appear in it,
 * but the PriceGraph objects themselves are shared with the list.
 */
public PriceGraph[] getPoints() {
	if( priceGraph == null )
		return null;

	PriceGraph[] priceG = new PriceGraph[priceGraph.size()];

	try {
		priceGraph.copyInto(priceG);
	} catch (Exception ex) {
		// the graph may have grown since the array was sized; retry once
		IFisSystem.println (ex.getMessage() + "priceG[" + priceG.length  +"] priceGraph[" + priceGraph.size() + "]");
		priceG = new PriceGraph[priceGraph.size()];
		priceGraph.copyInto(priceG);
	}

	return 	priceG;

}

public long getSecurNumber() {
	return securNumber;
}

public double getSellShares() {
	return sellShares;
}

/**
 * Returns null when o is not a DataBox or when its payload is not a SecurityGraph.
 */
public static SecurityGraph parse(Observable o) {

	if (!(o instanceof DataBox))
		return null;		
	
	Object obj = ((DataBox) o).getData();
	
	return	((obj instanceof SecurityGraph) ? (SecurityGraph) obj :	null);

}

public void setBidPrice0(double newBidPrice0) {
	bidPrice0 = newBidPrice0;
}

public void setBidShares0(long newBidShares0) {
	bidShares0 = newBidShares0;
}

public void setBuyShares(double newBuyShares) {
	buyShares = newBuyShares;
}

public void setCount(int newCount) {
	count = newCount;
}

public void setFlag(char newFlag) {
	flag = newFlag;
}

public void setHigh(double newHigh) {
	high = newHigh;
}

public void setLow(double newLow) {
	low = newLow;
}

public void setOfferPrice0(double newOfferPrice0) {
	offerPrice0 = newOfferPrice0;
}

public void setOfferShares0(long newOfferShares0) {
	offerShares0 = newOfferShares0;
}

public void setOldRecNo(int newOldRecNo) {
	oldRecNo = newOldRecNo;
}

public void setSecurNumber(long newSecurNumber) {
	securNumber = newSecurNumber;
}

public void setSellShares(double newSellShares) {
	sellShares = newSellShares;
}
}
