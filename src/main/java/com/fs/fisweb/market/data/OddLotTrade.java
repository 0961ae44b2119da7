package com.fs.fisweb.market.data;

public class OddLotTrade {

private double price = 0;
private char side;
private long volume = 0;
private int securNo;

/**
 * @return price using Method of  price
 */
public double getPrice() {
	return price;
}
/**
 * @return securNo using Method of  securNo
 */
public int getSecurNo() {
	return securNo;
}
/**
 * @return side using Method of  side
 */
public char getSide() {
	return side;
}
/**
 * @return volume using Method of  volume
 */
public long getVolume() {
	return volume;
}
/**
 * @param newPrice use Method for set varial price 
 */
public void setPrice(double newPrice) {
	this.price = newPrice;
}
/**
 * @param newSecurNo use Method for set varial securNo 
 */
public void setSecurNo(int newSecurNo) {
	this.securNo = newSecurNo;
}
/**
 * @param newSide use Method for set varial side 
 */
public void setSide(char newSide) {
	this.side = newSide;
}
/**
 * @param newVolume use Method for set varial volume 
 */
public void setVolume(long newVolume) {
	this.volume = newVolume;
}
}
