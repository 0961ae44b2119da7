/*
 * Holds one summary row of price and volume over a start-to-end time span for a board and side,
 * with setters that accept only listed board and side codes.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.utils.IFisSystem;

public class MarketSumTime {

	private String endTime = "";
	private String startTime = "";
	private double price = 0;
	private long volume = 0;
	private char board = ' ';
	private char side = ' ';

	public char getBoard() {
		return board;
	}

	public String getEndTime() {
		return endTime;
	}

	public double getPrice() {
		return price;
	}

	public char getSide() {
		return side;
	}

	public String getStartTime() {
		return startTime;
	}

	public long getVolume() {
		return volume;
	}

	public void setBoard(char newBoard) {
		// Unknown board codes are stored as blank and logged rather than rejected, so no exception
		// reaches the caller; a blank getBoard result signals bad input.
		switch (newBoard) {
		case 'F':
		case 'B':
		case 'A':
		case 'O':
		case 'M':
			board = newBoard;
			break;
		default:
			board = ' ';
			IFisSystem.println("Invalid Board [" + newBoard + "]");
			break;
		}
	}

	public void setEndTime(String newEndTime) {
		endTime = newEndTime;
	}

	public void setPrice(double newPrice) {
		price = newPrice;
	}

	public void setSide(char newSide) {
		// Side accepts only 'B', 'P' or 'S'; anything else becomes blank and is logged.
		switch (newSide) {
		case 'B':
		case 'P':
		case 'S':
			side = newSide;
			break;
		default:
			side = ' ';
			IFisSystem.println("Invalid Side [" + newSide + "]");
			break;
		}
	}

	public void setStartTime(String newStartTime) {
		startTime = newStartTime;
	}

	public void setVolume(long newVolume) {
		volume = newVolume;
	}

}
