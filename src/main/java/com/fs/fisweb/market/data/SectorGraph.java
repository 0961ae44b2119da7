/*
 * Collects the index points for one sector's graph in a Vector, together with totals, min/max
 * index, opening values and a flag. Points are appended through addPoint and read back one at a
 * time or as an array copy. Count is reset to the Vector size on each add or clear. The totals,
 * min/max and open values are set separately, and adding points never updates them.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.IFisSystem;

import java.util.Observable;
import java.util.Vector;

public class SectorGraph extends ObjectDataBase {
    private long sectorRefNumber = 0;
    private double sumTotalValue = 0;
    private double sumTotalVolume = 0;
    private double maxIndex = 0;
    private double minIndex = 0;
    /**
     * Kept equal to the number of points by addPoint and clearPoints, but setCount can overwrite
     * it independently.
     */
    private int count = 0;
    /**
     * Stores IndexGraph elements; getPoint casts each element back to IndexGraph.
     */
    private Vector indexGraph = new Vector();
    private char flag = 'N';
    private int oldRecNo;
	private double open1 = 0;
	private double open2 = 0;

public SectorGraph() {
	super();
}
public SectorGraph(long newSectorRefNumber) {
	super();
	setSectorRefNumber(newSectorRefNumber);
}
public void addPoint(double newIndex, double newTotalValue) {
	// Wraps the index and total value in a new IndexGraph before storing it.
	indexGraph.addElement(new IndexGraph(newIndex, newTotalValue));
	setCount(indexGraph.size());
}
public void addPoint(IndexGraph newIndexGraph) {
	// A null point is ignored, so the list never holds null entries added here.
	if( newIndexGraph == null ) return;
	indexGraph.addElement(newIndexGraph);
	setCount(indexGraph.size());
}
public void clearPoints() {
	indexGraph.removeAllElements();
	setCount(indexGraph.size());
}
/**
 * Matches on the sector reference number only; the points are not compared.
 */
public boolean equals(ObjectDataBase data) {
	if(!(data instanceof SectorGraph) )
		return false;

	return getSectorRefNumber() == ((SectorGraph)data).getSectorRefNumber();
}
public int getCount() {
	return count;
}
public char getFlag() {
	return flag;
}
public double getMaxIndex() {
	return maxIndex;
}
public double getMinIndex() {
	return minIndex;
}
public int getOldRecNo() {
	return oldRecNo;
}
public com.fs.fisweb.market.data.IndexGraph getPoint(int pos) {
	// Returns null for a position outside the current point list instead of throwing.
	if( pos < 0 || pos >= indexGraph.size() )
		return null;

	return (IndexGraph)indexGraph.elementAt(pos);
}
public com.fs.fisweb.market.data.IndexGraph[] getPoints() {
	if( indexGraph == null )
		return null;

	// The array is sized from the Vector before copying, so it is a snapshot; later adds do not
	// appear in it.
	IndexGraph[] indexG = new IndexGraph[indexGraph.size()];

try{
	indexGraph.copyInto(indexG);
}catch( Exception ex ) {
	IFisSystem.println(ex.getMessage()+" indexG["+indexG.length+"] indexGraph["+indexGraph.size());
}
	return indexG;
}
public long getSectorRefNumber() {
	return sectorRefNumber;
}
public double getSumTotalValue() {
	return sumTotalValue;
}
public double getSumTotalVolume() {
	return sumTotalVolume;
}
/**
 * Returns null unless the observable is a DataBox whose payload is a SectorGraph.
 */
public static SectorGraph parse(Observable o) {
	if(!(o instanceof DataBox) )
		return null;
		
	Object obj = ((DataBox)o).getData();
	return obj instanceof SectorGraph ? (SectorGraph)obj : null;
}
public void setCount(int newCount) {
	count = newCount;
}
public void setFlag(char newFlag) {
	flag = newFlag;
}
public void setMaxIndex(double newMaxIndex) {
	maxIndex = newMaxIndex;
}
public void setMinIndex(double newMinIndex) {
	minIndex = newMinIndex;
}
public void setOldRecNo(int newOldRecNo) {
	oldRecNo = newOldRecNo;
}
public void setSectorRefNumber(long newSectorRefNumber) {
	sectorRefNumber = newSectorRefNumber;
}
public void setSumTotalValue(double newSumTotalValue) {
	sumTotalValue = newSumTotalValue;
}
public void setSumTotalVolume(double newSumTotalVolume) {
	sumTotalVolume = newSumTotalVolume;
}
/**
 * @return the open1
 */
public double getOpen1() {
	return open1;
}
/**
 * @return the open2
 */
public double getOpen2() {
	return open2;
}
/**
 * @param newOpen1 the open1 to set
 */
public void setOpen1(double newOpen1) {
	open1 = newOpen1;
}
/**
 * @param newOpen2 the open2 to set
 */
public void setOpen2(double newOpen2) {
	open2 = newOpen2;
}
}
