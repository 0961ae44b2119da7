/*
 * A plain holder for one order row grouped by stock, side and order number, with order, match and
 * deal figures, status and trustee ID. Strings start as "", chars as a blank and numbers as 0, so
 * getters on an unset object return those defaults rather than null. Setters store values as given
 * with no checks.
 */
package com.fs.fisweb.order.data;

public class OrderSumByStkSideOrd {
	private long orderNo = 0;
	private char side = ' ';
	private String stockSym = "";
	private long ordVolume = 0;
	/**
	 * Kept as text, like dealPrice, so no number parsing happens here.
	 */
	private String ordPrice = "";
	/**
	 * A String, while ordVolume and sumDealVolume are longs; callers must convert it before doing
	 * arithmetic with the other volumes.
	 */
	private String matchVolume = "";
	private String status = "";
	private long sumDealVolume = 0;
	private String dealPrice = "";
	private String trusteeID = "";
	private char setOrderType = ' ';
	/**
	 * Stored separately from the status text; setting one does not change the other, so callers
	 * must keep the two in step themselves.
	 */
	private int statusCode = 0;
	
	public String getDealPrice() {
		return dealPrice;
	}
	
	public String getMatchVolume() {
		return matchVolume;
	}
	
	public long getOrderNo() {
		return orderNo;
	}
	
	public String getOrdPrice() {
		return ordPrice;
	}
	
	public long getOrdVolume() {
		return ordVolume;
	}
	
	public char getSetOrderType() {
		return setOrderType;
	}
	
	public char getSide() {
		return side;
	}
	
	public String getStatus() {
		return status;
	}
	
	public int getStatusCode() {
		return statusCode;
	}
	
	public String getStockSym() {
		return stockSym;
	}
	
	public long getSumDealVolume() {
		return sumDealVolume;
	}
	
	public String getTrusteeID() {
		return trusteeID;
	}
	
	public void setDealPrice(String newDealPrice) {
		dealPrice = newDealPrice;
	}
	
	public void setMatchVolume(String newMatchVolume) {
		matchVolume = newMatchVolume;
	}
	
	public void setOrderNo(long newOrderNo) {
		orderNo = newOrderNo;
	}
	
	public void setOrdPrice(String newOrdPrice) {
		ordPrice = newOrdPrice;
	}
	
	public void setOrdVolume(long newOrdVolume) {
		ordVolume = newOrdVolume;
	}
	
	public void setSetOrderType(char newSetOrderType) {
		setOrderType = newSetOrderType;
	}
	
	public void setSide(char newSide) {
		side = newSide;
	}
	
	public void setStatus(String newStatus) {
		status = newStatus;
	}
	
	public void setStatusCode(int newStatusCode) {
		statusCode = newStatusCode;
	}
	
	public void setStockSym(String newStockSym) {
		stockSym = newStockSym;
	}
	
	public void setSumDealVolume(long newSumDealVolume) {
		sumDealVolume = newSumDealVolume;
	}
	
	public void setTrusteeID(String newTrusteeID) {
		trusteeID = newTrusteeID;
	}

}
