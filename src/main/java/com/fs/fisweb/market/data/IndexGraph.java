/*
 * Holds an index level and a total value together with the previous pair, and the getters fall
 * back to the previous pair while both current values are zero.
 */
package com.fs.fisweb.market.data;

public class IndexGraph {
    private double index = 0;
    private double totalValue = 0;
    private double prevIndex = 0, prevTotalValue = 0;

	public IndexGraph() {
	}

	/**
	 * Leaves the previous pair at zero, so for an all-zero current pair the getters return zeros
	 * until setPrevIndex and setPrevTotalValue are called.
	 */
	public IndexGraph(double newIndex, double newTotalValue) {
        setIndex(newIndex);
		setTotalValue(newTotalValue);
	}

    public IndexGraph(double index, double totalValue, double prevIndex, double prevTotalValue) {
        this.index = index;
        this.totalValue = totalValue;
        this.prevIndex = prevIndex;
        this.prevTotalValue = prevTotalValue;
    }

    /**
     * Getter(s). Fall back to the previous values while no current data is set.
     */
    public double getIndex() {
        // Both current fields must be exactly 0.0 for the fallback; with an index of 0 and a total
        // of 5, this returns 0 and getTotalValue returns 5.
        if(index==0.0 && totalValue==0.0) return prevIndex;
        else return index;
    }

    public double getTotalValue() {
        if(index==0.0 && totalValue==0.0) return prevTotalValue;
        else return totalValue;
    }

public void setIndex(double newIndex) {
	index = newIndex;
}
public void setTotalValue(double newTotalValue) {
	totalValue = newTotalValue;
}

    public double getPrevIndex() {
        return prevIndex;
    }

    public void setPrevIndex(double prevIndex) {
        this.prevIndex = prevIndex;
    }

    public double getPrevTotalValue() {
        return prevTotalValue;
    }

    public void setPrevTotalValue(double prevTotalValue) {
        this.prevTotalValue = prevTotalValue;
    }

}
