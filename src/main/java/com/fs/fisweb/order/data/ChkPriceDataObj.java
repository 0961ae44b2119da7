package com.fs.fisweb.order.data;

/**
 * Data use to verify price (Order Entry)
 * 
 */
public class ChkPriceDataObj {
	/**
	 * Holder with no validation. price, volume and OldPrice are kept as the entered strings, not
	 * numbers, so parsing and range checks happen wherever this object is checked. The quote
	 * fields (offer, bid, open1, open2, projectClose) are doubles that read 0 until set.
	 */
	private char side; // Buy or Sell
	private String symbol; // Stock Symbol
	private String price; // Enter Price
	private String volume; // Volume
	private char ordType; // Order Type (Limit / At Close/ ..)
	private double offerPrice; // Offer Price
	private double bidPrice; // Bid Price
	private double open1; // Open Price 1
	private double open2; // Open Price 2
	private double projectClose; // Project Close
	/**
	 * board starts as a space, so an unset board reads ' ' rather than the zero char; side and
	 * ordType still read as the zero char until set.
	 */
	private char board=' '; // Board
	/**
	 * Price before an edit; stays null unless set.
	 */
	private String OldPrice; // Old Price (Edit Order)

	/**
	 * @return Returns the bidPrice.
	 */
	public double getBidPrice() {
		return bidPrice;
	}

	/**
	 * @return Returns the offerPrice.
	 */
	public double getOfferPrice() {
		return offerPrice;
	}

	/**
	 * @return Returns the open1.
	 */
	public double getOpen1() {
		return open1;
	}

	/**
	 * @return Returns the open2.
	 */
	public double getOpen2() {
		return open2;
	}

	/**
	 * @return Returns the ordType.
	 */
	public char getOrdType() {
		return ordType;
	}

	/**
	 * @return Returns the price.
	 */
	public String getPrice() {
		return price;
	}

	/**
	 * @return Returns the projectClose.
	 */
	public double getProjectClose() {
		return projectClose;
	}

	/**
	 * @return Returns the side.
	 */
	public char getSide() {
		return side;
	}

	/**
	 * @return Returns the symbol.
	 */
	public String getSymbol() {
		return symbol;
	}

	/**
	 * @return Returns the volume.
	 */
	public String getVolume() {
		return volume;
	}

	/**
	 * @param newBidPrice
	 *            The bidPrice to set.
	 */
	public void setBidPrice(double newBidPrice) {
		bidPrice = newBidPrice;
	}

	/**
	 * @param newOfferPrice
	 *            The offerPrice to set.
	 */
	public void setOfferPrice(double newOfferPrice) {
		offerPrice = newOfferPrice;
	}

	/**
	 * @param newOpen1
	 *            The open1 to set.
	 */
	public void setOpen1(double newOpen1) {
		open1 = newOpen1;
	}

	/**
	 * @param newOpen2
	 *            The open2 to set.
	 */
	public void setOpen2(double newOpen2) {
		open2 = newOpen2;
	}

	/**
	 * @param newOrdType
	 *            The ordType to set.
	 */
	public void setOrdType(char newOrdType) {
		ordType = newOrdType;
	}

	/**
	 * @param newPrice
	 *            The price to set.
	 */
	public void setPrice(String newPrice) {
		price = newPrice;
	}

	/**
	 * @param newProjectClose
	 *            The projectClose to set.
	 */
	public void setProjectClose(double newProjectClose) {
		projectClose = newProjectClose;
	}

	/**
	 * @param newSide
	 *            The side to set.
	 */
	public void setSide(char newSide) {
		side = newSide;
	}

	/**
	 * @param newSymbol
	 *            The symbol to set.
	 */
	public void setSymbol(String newSymbol) {
		symbol = newSymbol;
	}

	/**
	 * @param newVolume
	 *            The volume to set.
	 */
	public void setVolume(String newVolume) {
		volume = newVolume;
	}

	/**
	 * @param board
	 *            The board to set.
	 */
	public void setBoard(char board) {
		this.board = board;
	}

	/**
	 * @return Returns the board.
	 */
	public char getBoard() {
		return board;
	}

	/**
	 * @return Returns the oldPrice.
	 */
	public String getOldPrice() {
		return OldPrice;
	}

	/**
	 * @param oldPrice
	 *            The oldPrice to set.
	 */
	public void setOldPrice(String oldPrice) {
		OldPrice = oldPrice;
	}
}
