package com.fs.fisweb.market.data;

/**
 * Plain holder for one security's performance row. Every value is stored exactly as set, with no
 * range checks and nothing derived.
 */
public class OutPerform {

/**
 * The fields ending in 5 are separate from avgPrice, volume and lastPrice. No setter updates one
 * from another.
 */
private double avgPrice5 = 0;
private double highPrice5 = 0;
private double lowPrice5 = 0;
private double avgVolume5 = 0;
/**
 * volume is a double here, while OddLotTrade and PriceGraph keep volume as a long.
 */
private double volume = 0;
private double percentChg5 = 0;
/**
 * percentBuy and percentChg5 are stored as given. Nothing here scales them.
 */
private double percentBuy = 0;
private double avgPrice = 0;
private double lastPrice = 0;
/**
 * secNumber has no initializer and reads 0 until setSecNumber is called.
 */
private long secNumber;

/**
 * @return avgPrice using Method of  avgPrice
 */
public double getAvgPrice() {
	return avgPrice;
}
/**
 * @return avgPrice5 using Method of  avgPrice5
 */
public double getAvgPrice5() {
	return avgPrice5;
}
/**
 * @return avgVolume5 using Method of  avgVolume5
 */
public double getAvgVolume5() {
	return avgVolume5;
}
/**
 * @return highPrice5 using Method of  highPrice5
 */
public double getHighPrice5() {
	return highPrice5;
}
/**
 * @return lastPrice using Method of  lastPrice
 */
public double getLastPrice() {
	return lastPrice;
}
/**
 * @return lowPrice5 using Method of  lowPrice5
 */
public double getLowPrice5() {
	return lowPrice5;
}
/**
 * @return percentBuy using Method of  percentBuy
 */
public double getPercentBuy() {
	return percentBuy;
}
/**
 * @return percentChg5 using Method of  percentChg5
 */
public double getPercentChg5() {
	return percentChg5;
}
/**
 * @return secNumber using Method of  secNumber
 */
public long getSecNumber() {
	return secNumber;
}
/**
 * @return volume using Method of  volume
 */
public double getVolume() {
	return volume;
}
/**
 * @param newAvgPrice use Method for set varial avgPrice 
 */
public void setAvgPrice(double newAvgPrice) {
	this.avgPrice = newAvgPrice;
}
/**
 * @param newAvgPrice5 use Method for set varial avgPrice5 
 */
public void setAvgPrice5(double newAvgPrice5) {
	this.avgPrice5 = newAvgPrice5;
}
/**
 * @param newAvgVolume5 use Method for set varial avgVolume5 
 */
public void setAvgVolume5(double newAvgVolume5) {
	this.avgVolume5 = newAvgVolume5;
}
/**
 * @param newHighPrice5 use Method for set varial highPrice5 
 */
public void setHighPrice5(double newHighPrice5) {
	this.highPrice5 = newHighPrice5;
}
/**
 * @param newLastPrice use Method for set varial lastPrice 
 */
public void setLastPrice(double newLastPrice) {
	this.lastPrice = newLastPrice;
}
/**
 * @param newLowPrice5 use Method for set varial lowPrice5 
 */
public void setLowPrice5(double newLowPrice5) {
	this.lowPrice5 = newLowPrice5;
}
/**
 * @param newPercentBuy use Method for set varial percentBuy 
 */
public void setPercentBuy(double newPercentBuy) {
	this.percentBuy = newPercentBuy;
}
/**
 * @param newPercentChg5 use Method for set varial percentChg5 
 */
public void setPercentChg5(double newPercentChg5) {
	this.percentChg5 = newPercentChg5;
}
/**
 * @param newSecNumber use Method for set varial secNumber 
 */
public void setSecNumber(long newSecNumber) {
	this.secNumber = newSecNumber;
}
/**
 * @param newVolume use Method for set varial volume 
 */
public void setVolume(double newVolume) {
	this.volume = newVolume;
}
}
