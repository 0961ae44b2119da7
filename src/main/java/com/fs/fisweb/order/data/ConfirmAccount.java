package com.fs.fisweb.order.data;

import com.fs.fisweb.base.data.User;

/**
 * Data use to store order confirmation data
 * 
 */
public class ConfirmAccount {
	/**
	 * Holder with no checks; every field starts null or zero until set, except orderPutthrough,
	 * which starts false.
	 */
	private String ord_status; // Order Status
	private long ord_number; // Number
	private String accID; // Account ID
	/**
	 * The trader and the viewer are separate references; setters store what they are given, so
	 * both stay null until set.
	 */
	private User trader_user; // Trader
	private User view_user; // Viewer
	private long matchVolume; // Match Volume

	/**
	 * The getter uses the boolean isX form, so callers read this flag with isOrderPutthrough.
	 */
	private boolean orderPutthrough = false;// for check putthrough order

	/**
	 * @return Returns the accID.
	 */
	public String getAccID() {
		return accID;
	}

	/**
	 * @return Returns the matchVolume.
	 */
	public long getMatchVolume() {
		return matchVolume;
	}

	/**
	 * @return Returns the ord_number.
	 */
	public long getOrd_number() {
		return ord_number;
	}

	/**
	 * @return Returns the ord_status.
	 */
	public String getOrd_status() {
		return ord_status;
	}

	/**
	 * @return Returns the trader_user.
	 */
	public User getTrader_user() {
		return trader_user;
	}

	/**
	 * @return Returns the view_user.
	 */
	public User getView_user() {
		return view_user;
	}

	/**
	 * @param newAccID
	 *            The accID to set.
	 */
	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	/**
	 * @param newMatchVolume
	 *            The matchVolume to set.
	 */
	public void setMatchVolume(long newMatchVolume) {
		matchVolume = newMatchVolume;
	}

	/**
	 * @param newOrd_number
	 *            The ord_number to set.
	 */
	public void setOrd_number(long newOrd_number) {
		ord_number = newOrd_number;
	}

	/**
	 * @param newOrd_status
	 *            The ord_status to set.
	 */
	public void setOrd_status(String newOrd_status) {
		ord_status = newOrd_status;
	}

	/**
	 * @param newTrader_user
	 *            The trader_user to set.
	 */
	public void setTrader_user(User newTrader_user) {
		trader_user = newTrader_user;
	}

	/**
	 * @param newView_user
	 *            The view_user to set.
	 */
	public void setView_user(User newView_user) {
		view_user = newView_user;
	}

	public void setOrderPutthrough(boolean orderPutthrough) {
		this.orderPutthrough = orderPutthrough;
	}

	public boolean isOrderPutthrough() {
		return orderPutthrough;
	}

}
