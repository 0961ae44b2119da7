/*
 * Plain holder for one sector's market figures: its number, old and current index, total volume,
 * value and trades, and a percentage value. Every figure starts at 0, and the setters store values
 * without checks or derived calculations.
 */
package com.fs.fisweb.market.data;

public class SectorMarketIndicator {
	private long sectorNo = 0;
	private double oldSectorIndex = 0;
	private double sectorIndex = 0;
	private double totalVolume = 0;
	private double totalValue = 0;
	/**
	 * Stored as supplied; it is not derived from totalValue here.
	 */
	private double percentValue = 0;
	private double totalTrade = 0;

public double getOldSectorIndex() {
	return oldSectorIndex;
}
public double getPercentValue() {
	return percentValue;
}
public double getSectorIndex() {
	return sectorIndex;
}
public long getSectorNo() {
	return sectorNo;
}
public double getTotalTrade() {
	return totalTrade;
}
public double getTotalValue() {
	return totalValue;
}
public double getTotalVolume() {
	return totalVolume;
}
public void setOldSectorIndex(double newOldSectorIndex) {
	oldSectorIndex = newOldSectorIndex;
}
public void setPercentValue(double newPercentValue) {
	percentValue = newPercentValue;
}
public void setSectorIndex(double newSectorIndex) {
	sectorIndex = newSectorIndex;
}
public void setSectorNo(long newSectorNo) {
	sectorNo = newSectorNo;
}
public void setTotalTrade(double newTotalTrade) {
	totalTrade = newTotalTrade;
}
public void setTotalValue(double newTotalValue) {
	totalValue = newTotalValue;
}
public void setTotalVolume(double newTotalVolume) {
	totalVolume = newTotalVolume;
}
}
