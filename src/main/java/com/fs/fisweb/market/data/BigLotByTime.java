/*
 * Records one big-lot entry by time: board, side, security number, time, price, volume and
 * confirmNum. The constructor sets the strings to empty and the numbers to zero, but leaves board
 * and side at the char default of zero rather than a space.
 */
package com.fs.fisweb.market.data;

public class BigLotByTime {
	private char board;
	private String confirmNum;
	private double price;
	private long secNumber;

	private char side;
	private String time;
	private double volume;
	public BigLotByTime() {
		secNumber = 0;
		time = "";
		price = 0;
		volume = 0;
		confirmNum = "";
	}
	public char getBoard() {
		return board;
	}
	public String getConfirmNum() {
		return confirmNum;
	}
	public double getPrice() {
		return price;
	}
	public long getSecNumber() {
		return secNumber;
	}
	public char getSide() {
		return side;
	}
	public String getTime() {
		return time;
	}
	public double getVolume() {
		return volume;
	}
	public void setBoard(char newBoard) {
		board = newBoard;
	}
	public void setConfirmNum(String newConfirmNum) {
		confirmNum = newConfirmNum;
	}
	public void setPrice(double newPrice) {
		price = newPrice;
	}
	public void setSecNumber(long newSecNumber) {
		secNumber = newSecNumber;
	}
	public void setSide(char newSide) {
		side = newSide;
	}
	public void setTime(String newTime) {
		time = newTime;
	}
	public void setVolume(double newVolume) {
		volume = newVolume;
	}
}
