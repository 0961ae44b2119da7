package com.fs.fisweb.order.data;

public class PortPositionBySymbol {
	private String accID;

	private long actPos;

	private long availPos;

	private double amount;

	private double cost;

	private double curValue;

	private char custType;

	private String stockType;

	private double unrealize;
	
	/**
	 * These display strings are held apart from the numeric fields and are not derived from them.
	 * Setting amount, curValue or unrealize leaves Showamount, ShowcurValue and Showunrealize
	 * unchanged, so each pair must be set together.
	 */
	private String Showamount;
	private String ShowcurValue;
	private String Showunrealize;
	
	/**
	 * Likewise, showActPos and showAvailPos do not follow actPos and availPos.
	 */
	private String showActPos;
	private String showAvailPos;

	/**
	 * Returns the accID.
	 * @return String
	 */
	public String getAccID() {
		return accID;
	}

	/**
	 * Returns the actPos.
	 * @return long
	 */
	public long getActPos() {
		return actPos;
	}

	/**
	 * Returns the amount.
	 * @return double
	 */
	public double getAmount() {
		return amount;
	}

	/**
	 * Returns the availPos.
	 * @return long
	 */
	public long getAvailPos() {
		return availPos;
	}

	/**
	 * Returns the cost.
	 * @return double
	 */
	public double getCost() {
		return cost;
	}

	/**
	 * Returns the curValue.
	 * @return double
	 */
	public double getCurValue() {
		return curValue;
	}

	/**
	 * Returns the custType.
	 * @return char
	 */
	public char getCustType() {
		return custType;
	}

	/**
	 * Returns the stockType.
	 * @return String
	 */
	public String getStockType() {
		return stockType;
	}

	/**
	 * Returns the unrealize.
	 * @return double
	 */
	public double getUnrealize() {
		return unrealize;
	}

	/**
	 * Sets the accID.
	 * @param newAccID The accID to set
	 */
	public void setAccID(String newAccID) {
		this.accID = newAccID;
	}

	/**
	 * Sets the actPos.
	 * @param newActPos The actPos to set
	 */
	public void setActPos(long newActPos) {
		this.actPos = newActPos;
	}

	/**
	 * Sets the amount.
	 * @param newAmount The amount to set
	 */
	public void setAmount(double newAmount) {
		this.amount = newAmount;
	}

	/**
	 * Sets the availPos.
	 * @param newAvailPos The availPos to set
	 */
	public void setAvailPos(long newAvailPos) {
		this.availPos = newAvailPos;
	}

	/**
	 * Sets the cost.
	 * @param newCost The cost to set
	 */
	public void setCost(double newCost) {
		this.cost = newCost;
	}

	/**
	 * Sets the curValue.
	 * @param newCurValue The curValue to set
	 */
	public void setCurValue(double newCurValue) {
		this.curValue = newCurValue;
	}

	/**
	 * Sets the custType.
	 * @param newCustType The custType to set
	 */
	public void setCustType(char newCustType) {
		this.custType = newCustType;
	}

	/**
	 * Sets the stockType.
	 * @param newStockType The stockType to set
	 */
	public void setStockType(String newStockType) {
		this.stockType = newStockType;
	}

	/**
	 * Sets the unrealize.
	 * @param newUnrealize The unrealize to set
	 */
	public void setUnrealize(double newUnrealize) {
		this.unrealize = newUnrealize;
	}

	/**
	 * @return Returns the showamount.
	 */
	public String getShowamount() {
		return Showamount;
	}
	/**
	 * @param showamount The showamount to set.
	 */
	public void setShowamount(String showamount) {
		// The field name is capitalized and the parameter's is not, so this assignment needs no
		// this qualifier.
		Showamount = showamount;
	}
	/**
	 * @return Returns the showcurValue.
	 */
	public String getShowcurValue() {
		return ShowcurValue;
	}
	/**
	 * @param showcurValue The showcurValue to set.
	 */
	public void setShowcurValue(String showcurValue) {
		ShowcurValue = showcurValue;
	}
	/**
	 * @return Returns the showunrealize.
	 */
	public String getShowunrealize() {
		return Showunrealize;
	}
	/**
	 * @param showunrealize The showunrealize to set.
	 */
	public void setShowunrealize(String showunrealize) {
		Showunrealize = showunrealize;
	}
	/**
	 * @return Returns the showActPos.
	 */
	public String getShowActPos() {
		return showActPos;
	}
	/**
	 * @param showActPos The showActPos to set.
	 */
	public void setShowActPos(String showActPos) {
		this.showActPos = showActPos;
	}
	/**
	 * @return Returns the showAvailPos.
	 */
	public String getShowAvailPos() {
		return showAvailPos;
	}
	/**
	 * @param showAvailPos The showAvailPos to set.
	 */
	public void setShowAvailPos(String showAvailPos) {
		this.showAvailPos = showAvailPos;
	}
	
	
}
