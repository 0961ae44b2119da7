/*
 * Extends MarketPrice with the trade's board, contra side and contra firm; unlike MarketSumTime,
 * its board setter stores any character without checks.
 */
package com.fs.fisweb.market.data;

public class MarketTime extends MarketPrice{

	private char board = ' ';
	private char contraSide = ' ';
	private long contraFirm = 0;
	
	public char getBoard() {
		return board;
	}

	public long getContraFirm() {
		return contraFirm;
	}

	public char getContraSide() {
		return contraSide;
	}

	public void setBoard(char newBoard) {
		board = newBoard;
	}

	public void setContraFirm(long newContraFirm) {
		contraFirm = newContraFirm;
	}

	public void setContraSide(char newContraSide) {
		contraSide = newContraSide;
	}

}
