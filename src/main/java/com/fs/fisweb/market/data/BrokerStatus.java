/*
 * Holds four single-char halt flags for a broker: autoMatchHalt, putthroughHalt,
 * programTradingHalt and basketOrderHalt. The constructor starts all four as a space, and the
 * setters accept any char without checking it.
 */
package com.fs.fisweb.market.data;

public class BrokerStatus {
	private char autoMatchHalt;
	private char basketOrderHalt;
	private char programTradingHalt;
	private char putthroughHalt;

	public BrokerStatus() {
		autoMatchHalt = ' ';
		putthroughHalt = ' ';
		programTradingHalt = ' ';
		basketOrderHalt = ' ';
	}

	public char getAutoMatchHalt() {
		return autoMatchHalt;
	}

	public char getBasketOrderHalt() {
		return basketOrderHalt;
	}

	public char getProgramTradingHalt() {
		return programTradingHalt;
	}

	public char getPutthroughHalt() {
		return putthroughHalt;
	}

	public void setAutoMatchHalt(char newAutoMatchHalt) {
		autoMatchHalt = newAutoMatchHalt;
	}
	public void setBasketOrderHalt(char newBasketOrderHalt) {
		basketOrderHalt = newBasketOrderHalt;
	}
	public void setProgramTradingHalt(char newProgramTradingHalt) {
		programTradingHalt = newProgramTradingHalt;
	}

	public void setPutthroughHalt(char newPutthroughHalt) {
		putthroughHalt = newPutthroughHalt;
	}
}
