package com.fs.fisweb.order.data;

/**
 * Summary data for 1 stock by each broker
 * 
 */
public class BrokerOrderSumData {
	/**
	 * Plain holder with no checks; every setter stores its argument as given. Volumes and averages
	 * start at zero, so a row that was never filled reads as zero rather than as missing. StockSym
	 * stays null until set.
	 */
	private String StockSym; // Stock Sym
	private char Side; // Side
	private long ordVolumn = 0; // Amount of order item
	/**
	 * ordAvg and matchAvg are set independently; nothing here derives either one from the volumes,
	 * so the caller keeps them consistent.
	 */
	private double ordAvg = 0; // Average Price (not matched price)
	private long matchVolume = 0; // Matched Volume
	private double matchAvg = 0; // Matched Average Price
	private double marketAvg = 0; // Market Average Price

	/**
	 * @return Returns the marketAvg.
	 */
	public double getMarketAvg() {
		return marketAvg;
	}

	/**
	 * @return Returns the matchAvg.
	 */
	public double getMatchAvg() {
		return matchAvg;
	}

	/**
	 * @return Returns the matchVolume.
	 */
	public long getMatchVolume() {
		return matchVolume;
	}

	/**
	 * @return Returns the ordAvg.
	 */
	public double getOrdAvg() {
		return ordAvg;
	}

	/**
	 * @return Returns the ordVolumn.
	 */
	public long getOrdVolumn() {
		return ordVolumn;
	}

	/**
	 * @return Returns the side.
	 */
	public char getSide() {
		return Side;
	}

	/**
	 * @return Returns the stockSym.
	 */
	public String getStockSym() {
		return StockSym;
	}

	/**
	 * @param newMarketAvg
	 *            The marketAvg to set.
	 */
	public void setMarketAvg(double newMarketAvg) {
		marketAvg = newMarketAvg;
	}

	/**
	 * @param newMatchAvg
	 *            The matchAvg to set.
	 */
	public void setMatchAvg(double newMatchAvg) {
		matchAvg = newMatchAvg;
	}

	/**
	 * @param newMatchVolume
	 *            The matchVolume to set.
	 */
	public void setMatchVolume(long newMatchVolume) {
		matchVolume = newMatchVolume;
	}

	/**
	 * @param newOrdAvg
	 *            The ordAvg to set.
	 */
	public void setOrdAvg(double newOrdAvg) {
		ordAvg = newOrdAvg;
	}

	/**
	 * @param newOrdVolumn
	 *            The ordVolumn to set.
	 */
	public void setOrdVolumn(long newOrdVolumn) {
		ordVolumn = newOrdVolumn;
	}

	/**
	 * @param newSide
	 *            The side to set.
	 */
	public void setSide(char newSide) {
		Side = newSide;
	}

	/**
	 * @param newStockSym
	 *            The stockSym to set.
	 */
	public void setStockSym(String newStockSym) {
		StockSym = newStockSym;
	}
}
