/*
 * Holds one order record and its detail rows as plain fields, read and written through accessors
 * with no checks. The rows sit in a TradeBrowseDetail array beside a separate dealCount, and no
 * setter ties the two together, so whoever fills the object sets both.
 */
package com.fs.fisweb.order.data;

public class TradeBrowse {

	/**
	 * These char flags start as a space, so an unset flag reads ' ' rather than the char default.
	 */
	private char accType = ' ';
	private int dealCount;
	private long orderNo;
	private String orderTime;
	private char orderType = ' ';
	private String secSybmol;
	private char shortSaleFlag = ' ';
	private char Side;
	private String subAccID;
	private char trustTee = ' ';
	private TradeBrowseDetail tradeBrowseDetail[];
	
	public char getAccType() {
		return accType;
	}
	
	public int getDealCount() {
		return dealCount;
	}
	
	public long getOrderNo() {
		return orderNo;
	}
	
	public String getOrderTime() {
		return orderTime;
	}
	
	public char getOrderType() {
		return orderType;
	}
	
	public String getSecSybmol() {
		return secSybmol;
	}
	
	public char getShortSaleFlag() {
		return shortSaleFlag;
	}
	
	public char getSide() {
		return Side;
	}
	
	public String getSubAccID() {
		return subAccID;
	}
	
	public TradeBrowseDetail[] getTradeBrowseDetail() {
		return tradeBrowseDetail;
	}
	
	public char getTrustTee() {
		return trustTee;
	}
	
	public void setAccType(char newAccType) {
		accType = newAccType;
	}
	
	public void setDealCount(int newDealCount) {
		dealCount = newDealCount;
	}
	
	public void setOrderNo(long newOrderNo) {
		orderNo = newOrderNo;
	}
	
	public void setOrderTime(String newOrderTime) {
		orderTime = newOrderTime;
	}
	
	public void setOrderType(char newOrderType) {
		orderType = newOrderType;
	}
	
	public void setSecSybmol(String newSecSybmol) {
		secSybmol = newSecSybmol;
	}
	
	public void setShortSaleFlag(char newShortSaleFlag) {
		shortSaleFlag = newShortSaleFlag;
	}
	
	public void setSide(char newSide) {
		Side = newSide;
	}
	
	public void setSubAccID(String newSubAccID) {
		subAccID = newSubAccID;
	}
	
	/**
	 * Keeps the caller's array itself, not a copy, so element changes show through
	 * getTradeBrowseDetail; null is accepted.
	 */
	public void setTradeBrowseDetail(TradeBrowseDetail[] newTradeBrowseDetail) {
		tradeBrowseDetail = newTradeBrowseDetail;
	}
	
	public void setTrustTee(char newTrustTee) {
		trustTee = newTrustTee;
	}
	
	
}
