/*
 * Describes a single market advertisement: board, side, status, security number, price, volume,
 * time, broker and trader numbers, contact name, telephone, and mktAdvertiseID. It holds values
 * only and has no logic beyond its defaults. AdvertisementAll creates these as the rows of a page.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;

public class Advertisement extends com.fs.fisweb.base.ObjectDataBase {
	private char board;
	private String brokerNumber;
	private double price;
	private long securNumber;
	/**
	 * side starts as a space, while board and status keep the char default of zero. An unset side
	 * and an unset board therefore read differently.
	 */
	private char side = ' ';
	private char status;
	private String telNumber;
	private String time;
	/**
	 * traderNumber, mktAdvertiseID and contactName start as empty strings, while brokerNumber and
	 * time start as null.
	 */
	private String traderNumber = "";
	private long volume;

	private String mktAdvertiseID = "";

	private String contactName = "";

	public Advertisement() {

	}

	/**
	 * Always returns false, so no two advertisements compare equal through this method, not even
	 * an instance with itself.
	 */
	public boolean equals(ObjectDataBase data) {
		return false;
	}

	public char getBoard() {
		return board;
	}

	public String getBrokerNumber() {
		return brokerNumber;
	}

	public double getPrice() {
		return price;
	}

	public long getSecurNumber() {
		return securNumber;
	}

	public char getSide() {
		return side;
	}

	public char getStatus() {
		return status;
	}

	public String getTelNumber() {
		// Replaces a null telephone number with an empty string in the field itself, so later
		// reads also get "" even after setTelNumber(null).
		if (telNumber == null)
			telNumber = "";
		return telNumber;
	}

	public String getTime() {
		return time;
	}

	public String getTraderNumber() {
		return traderNumber;
	}

	public long getVolume() {
		return volume;
	}

	public void setBoard(char newBoard) {
		board = newBoard;
	}

	public void setBrokerNumber(String newBrokerNumber) {
		brokerNumber = newBrokerNumber;
	}

	public void setPrice(double newPrice) {
		price = newPrice;
	}

	public void setSecurNumber(long newSecurNumber) {
		securNumber = newSecurNumber;
	}

	public void setSide(char newSide) {
		side = newSide;
	}

	public void setStatus(char newStatus) {
		status = newStatus;
	}

	public void setTelNumber(String newTelNumber) {
		telNumber = newTelNumber;
	}

	public void setTime(String newTime) {
		time = newTime;
	}

	public void setTraderNumber(String newTraderNumber) {
		traderNumber = newTraderNumber;
	}

	public void setVolume(long newVolume) {
		volume = newVolume;
	}

	public void setMktAdvertiseID(String mktAdvertiseID){
		this.mktAdvertiseID = mktAdvertiseID;
	}
	
	public String getMktAdvertiseID(){
		return this.mktAdvertiseID;
	}
	
	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

}
