/*
 * Holds one detail row of an order record: a deal's number, time, price, volume, status and contra
 * firm, set and read through plain accessors with no checks.
 */
package com.fs.fisweb.order.data;

public class TradeBrowseDetail {

	/**
	 * The numeric fields read 0 and the String fields null until their setters run.
	 */
	private long contraFirm;
	private long DealNo;
	private String dealTime;
	private double price;
	private String status;
	private long volume;
	
	public long getContraFirm() {
		return contraFirm;
	}
	
	public long getDealNo() {
		return DealNo;
	}
	
	public String getDealTime() {
		return dealTime;
	}
	
	public double getPrice() {
		return price;
	}
	
	public String getStatus() {
		return status;
	}
	
	public long getVolume() {
		return volume;
	}
	
	public void setContraFirm(long newContraFirm) {
		contraFirm = newContraFirm;
	}

	public void setDealNo(long newDealNo) {
		DealNo = newDealNo;
	}
	
	public void setDealTime(String newDealTime) {
		dealTime = newDealTime;
	}
	
	public void setPrice(double newPrice) {
		price = newPrice;
	}
	
	public void setStatus(String newStatus) {
		status = newStatus;
	}

	public void setVolume(long newVolume) {
		volume = newVolume;
	}
	
	
}
