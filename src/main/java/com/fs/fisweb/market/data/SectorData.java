/*
 * Holds the current and previous index values and the percentage change for one sector, identified
 * by its reference number. Listeners obtain it from a DataBox through parse.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

public class SectorData extends ObjectDataBase {
    private long sectorRefNumber = 0;
    /**
     * All index figures start at 0 and are stored as given; the percentage is not computed from
     * the old and new values here.
     */
    private double setIndexValue = 0;
    private double oldIndexValue = 0;
    private double percentChgIndex = 0;

public SectorData() {
	super();
}
/**
 * Identity is the reference number alone, so two snapshots of the same sector with different index
 * values compare equal.
 */
public boolean equals(ObjectDataBase data) {
	if(!(data instanceof SectorData) )
		return false;
	return getSectorRefNumber() == ((SectorData)data).getSectorRefNumber();
}
public double getOldIndexValue() {
	return oldIndexValue;
}
public double getPercentChgIndex() {
	return percentChgIndex;
}
public long getSectorRefNumber() {
	return sectorRefNumber;
}
public double getSetIndexValue() {
	return setIndexValue;
}
/**
 * Returns null when the observable is not a DataBox or its payload is not SectorData.
 */
public static SectorData parse(Observable o) {
	if(!(o instanceof DataBox) )
		return null;
	DataBox db = (DataBox)o;
	
	if(!(db.getData() instanceof SectorData ))
		return null;
	
	return (SectorData)((DataBox)o).getData();
}
public void setOldIndexValue(double newOldIndexValue) {
	oldIndexValue = newOldIndexValue;
}
public void setPercentChgIndex(double newPercentChgIndex) {
	percentChgIndex = newPercentChgIndex;
}
public void setSectorRefNumber(long newSectorRefNumber) {
	sectorRefNumber = newSectorRefNumber;
}
public void setSetIndexValue(double newSetIndexValue) {
	setIndexValue = newSetIndexValue;
}
}
