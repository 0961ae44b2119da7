/*
 * Plain holder for five board values: main, odd-lot, big-lot, foreign and total. Every field is
 * set on its own and starts at 0, and nothing here links the total to the others. totalBoard is
 * whatever a caller stores, not a computed sum.
 */
package com.fs.fisweb.market.data;

public class DBoard {
	private double mainBoard = 0;
	private double oddLotBoard = 0;
	private double bigLotBoard = 0;
	private double foreignBoard = 0;
	private double totalBoard = 0;

	public DBoard() {
		super();
	}


	public double getBigLotBoard() {
		return bigLotBoard;
	}

	public double getForeignBoard() {
		return foreignBoard;
	}

	public double getMainBoard() {
		return mainBoard;
	}

	public double getOddLotBoard() {
		return oddLotBoard;
	}

	public double getTotalBoard() {
		return totalBoard;
	}

	public void setBigLotBoard(double newBigLotBoard) {
		bigLotBoard = newBigLotBoard;
	}

	public void setForeignBoard(double newForeignBoard) {
		foreignBoard = newForeignBoard;
	}

	public void setMainBoard(double newMainBoard) {
		mainBoard = newMainBoard;
	}

	public void setOddLotBoard(double newOddLotBoard) {
		oddLotBoard = newOddLotBoard;
	}

	public void setTotalBoard(double newTotalBoard) {
		totalBoard = newTotalBoard;
	}

}
