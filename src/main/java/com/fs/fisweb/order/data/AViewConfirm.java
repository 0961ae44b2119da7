/*
 * Holds one trade confirmation as plain fields, each with a getter and setter, and performs no
 * checks on the values stored. Order, broker and contra-broker numbers and the volume are longs.
 * The confirmation number, time, customer ID, trader number and mktOrder are strings kept exactly
 * as given.
 */
package com.fs.fisweb.order.data;

public class AViewConfirm {
	private long Order_No; /* Fisbin order number */
	private java.lang.String Confirm_No; /* Exchange confirmation number */
	private long Broker_Ord_No; /* Broker order number, in present only */
	private long Broker_ID; /* Broker number */
	private long Contrabrok; /* ContraBroker */
	private char Side; /* Trade side */
	private java.lang.String Stock_Sym; /* Sec. Symbol */
	private long Vol; /* Confirmed volume */
	private double Price; /* Confirmed price */
	/**
	 * Kept as text; no time format is parsed or checked here.
	 */
	private java.lang.String time;
	private java.lang.String Cust_ID; /* Customer or account activator ID */
	/**
	 * Defaults to a space, so an unset account type reads as ' ' rather than the zero character.
	 */
	private char Acc_type = ' '; /* Account type */
	/**
	 * The accessors for Trader_No keep its underscore (setTrader_No and getTrader_No), unlike the
	 * other accessors.
	 */
	private java.lang.String Trader_No;
	private java.lang.String mktOrder;

	/**
	 * Getter names drop the field underscores; for example getAccType returns Acc_type.
	 */
	public char getAccType() {
		return Acc_type;
	}
	public long getBrokerID() {
		return Broker_ID;
	}
	public long getBrokerOrdNo() {
		return Broker_Ord_No;
	}
	public java.lang.String getConfirmNo() {
		return Confirm_No;
	}
	/**
	 * getContraBrok reads the field Contrabrok; the capital B appears only in the accessor names.
	 */
	public long getContraBrok() {
		return Contrabrok;
	}
	public java.lang.String getCustID() {
		return Cust_ID;
	}
	public long getOrderNo() {
		return Order_No;
	}
	public double getPrice() {
		return Price;
	}
	public char getSide() {
		return Side;
	}
	public java.lang.String getStockSym() {
		return Stock_Sym;
	}
	public java.lang.String getTime() {
		return time;
	}
	public long getVol() {
		return Vol;
	}
	public void setAccType(char newAccType) {
		Acc_type = newAccType;
	}
	public void setBrokerID(long newBrokerID) {
		Broker_ID = newBrokerID;
	}
	public void setBrokerOrdNo(long newBrokerOrdNo) {
		Broker_Ord_No = newBrokerOrdNo;
	}
	public void setConfirmNo(java.lang.String newConfirmNo) {
		Confirm_No = newConfirmNo;
	}
	public void setContraBrok(long newContraBrok) {
		Contrabrok = newContraBrok;
	}
	public void setCustID(java.lang.String newCustID) {
		Cust_ID = newCustID;
	}
	public void setOrderNo(long newOrderNo) {
		Order_No = newOrderNo;
	}
	public void setPrice(double newPrice) {
		Price = newPrice;
	}
	public void setSide(char newSide) {
		Side = newSide;
	}
	public void setStockSym(java.lang.String newStockSym) {
		Stock_Sym = newStockSym;
	}
	public void setTime(java.lang.String newTime) {
		time = newTime;
	}
	public void setVol(long newVol) {
		Vol = newVol;
	}

	public void setTrader_No(String trader_No) {
		this.Trader_No = trader_No;
	}
	public java.lang.String getTrader_No() {
		return Trader_No;
	}

	public java.lang.String getMktOrder() {
		return mktOrder;
	}
	public void setMktOrder(String mktOrder) {
		this.mktOrder = mktOrder;
	}
}
