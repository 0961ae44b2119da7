package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.IFisSystem;

import java.util.Observable;
import java.util.Vector;

/**
 * Index graph built from IndexGraph points in a Vector. count is reset to the vector size after
 * each add.
 */
public class SETGraph extends ObjectDataBase {

	private double maxIndex = 0;
	private double minIndex = 0;
	private int count = 0;
	private Vector indexGraph = new Vector();
	/**
	 * flag starts as 'N'. oldRecNo, open1 and open2 are stored as set and are not touched by the
	 * point methods.
	 */
	private char flag = 'N';
	private int oldRecNo;
	
	private double open1 = 0.00;
	private double open2 = 0.00;	

	public SETGraph() {
	}

	public void addPoint(double newIndex, double newTotalValue) {
		indexGraph.addElement(new IndexGraph(newIndex, newTotalValue));
		setCount(indexGraph.size());
	}

	public void addPoint(IndexGraph newIndexGraph) {
		// A null point is ignored, and count is left unchanged.
		if (newIndexGraph == null)
			return;
		
		// overwrite the last point with the previous values carried by the new point
		if(newIndexGraph.getPrevIndex() > 0 && newIndexGraph.getPrevTotalValue() > 0 && indexGraph.size() > 0){
			((IndexGraph)indexGraph.get(indexGraph.size()-1)).setIndex(newIndexGraph.getPrevIndex());
			((IndexGraph)indexGraph.get(indexGraph.size()-1)).setTotalValue(newIndexGraph.getPrevTotalValue());
		}
		
		// The new point is appended after the previous last point may have been overwritten with
		// the new point's previous values. The overwrite therefore never hits the new point
		// itself.
		indexGraph.addElement(newIndexGraph);
		setCount(indexGraph.size());
	}

	public void clearPoints() {
		indexGraph.removeAllElements();
		setCount(indexGraph.size());
	}

	public boolean equals(ObjectDataBase data) {
		// Any two SETGraph objects compare equal, whatever points they hold.
		if (data instanceof SETGraph)
			return true;
		else
			return false;
	}

	/**
	 * @return count using Method of count
	 */
	public int getCount() {
		return count;
	}

	/**
	 * @return flag using Method of flag
	 */
	public char getFlag() {
		return flag;
	}

	/**
	 * @return maxIndex using Method of maxIndex
	 */
	public double getMaxIndex() {
		return maxIndex;
	}

	/**
	 * @return minIndex using Method of minIndex
	 */
	public double getMinIndex() {
		return minIndex;
	}

	/**
	 * @return oldRecNo using Method of oldRecNo
	 */
	public int getOldRecNo() {
		return oldRecNo;
	}

	/**
	 * An out-of-range position returns null rather than throwing.
	 */
	public IndexGraph getPoint(int pos) {
		if (pos < 0 || pos >= indexGraph.size())
			return null;

		return (IndexGraph) indexGraph.elementAt(pos);
	}

	public IndexGraph[] getPoints() {
		if (indexGraph == null)
			return null;
		
		// Returns a new array on each call. The IndexGraph objects in it are the same ones the
		// vector holds.
		IndexGraph[] indexG = new IndexGraph[indexGraph.size()];
		try{
			indexGraph.copyInto(indexG);
		}catch(Exception ex){
			// If copying fails, the array is still returned, with any slots not copied left null.
			IFisSystem.println(ex.getMessage()+" indexG["+indexG.length+"] indexGraph["+indexGraph.size());
		}
		
		return indexG;
	}

	public static SETGraph parse(Observable observe) {
		if (!(observe instanceof DataBox))
			return null;

		Object obj = ((DataBox) observe).getData();
		return (obj instanceof SETGraph) ? (SETGraph) obj : null;
	}

	/**
	 * @param newCount
	 *            use Method for set varial count
	 */
	public void setCount(int newCount) {
		this.count = newCount;
	}

	/**
	 * @param newFlag
	 *            use Method for set varial flag
	 */
	public void setFlag(char newFlag) {
		this.flag = newFlag;
	}

	/**
	 * @param newMaxIndex
	 *            use Method for set varial maxIndex
	 */
	public void setMaxIndex(double newMaxIndex) {
		this.maxIndex = newMaxIndex;
	}

	/**
	 * @param newMinIndex
	 *            use Method for set varial minIndex
	 */
	public void setMinIndex(double newMinIndex) {
		this.minIndex = newMinIndex;
	}

	/**
	 * @param newOldRecNo
	 *            use Method for set varial oldRecNo
	 */
	public void setOldRecNo(int newOldRecNo) {
		this.oldRecNo = newOldRecNo;
	}

	public double getOpen1() {
		return open1;
	}

	public double getOpen2() {
		return open2;
	}

	public void setOpen1(double val) {
		open1 = val;
	}

	public void setOpen2(double val) {
		open2 = val;
	}
	
}
