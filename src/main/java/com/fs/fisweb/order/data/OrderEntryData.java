/*
 * Holds the fields of a single order entry (symbol, account, price, volume, password and side) in
 * one shared instance reached through static getters and setters, so every caller reads and writes
 * the same values. The string fields stay null and side stays a blank until set.
 */
package com.fs.fisweb.order.data;

public class OrderEntryData {
	
	private String secSymbol = null;
	private String account = null;
	private String price = null;
	private String volume = null;
	private String password = null;
	private char side = ' ';
	/**
	 * Created when the class loads; all static accessors go through this one object, and no other
	 * instance is ever read by them.
	 */
	private static final OrderEntryData orderEntryData = new OrderEntryData();
	
	public static String getAccount() {
		return orderEntryData.account;
	}
	
	public static String getPassword() {
		return orderEntryData.password;
	}
	
	public static String getPrice() {
		return orderEntryData.price;
	}
	
	public static String getSecSymbol() {
		return orderEntryData.secSymbol;
	}
	
	public static char getSide() {
		return orderEntryData.side;
	}
	
	public static String getVolume() {
		return orderEntryData.volume;
	}
	
	public static void setAccount(String newAccount) {
		orderEntryData.account = newAccount;
	}
	
	public static void setPassword(String newPassword) {
		orderEntryData.password = newPassword;
	}
	
	public static void setPrice(String newPrice) {
		orderEntryData.price = newPrice;
	}
	
	public static void setSecSymbol(String newSecSymbol) {
		orderEntryData.secSymbol = newSecSymbol;
	}
	
	public static void setSide(char newSide) {
		orderEntryData.side = newSide;
	}
	
	public static void setVolume(String newVolume) {
		orderEntryData.volume = newVolume;
	}
	
}
