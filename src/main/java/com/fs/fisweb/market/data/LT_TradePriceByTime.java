/*
 * Extends the paged trade-price holder with page position, the last trade amount, a main average
 * price and buy/sell split totals for one security. The StockActive array, count, paging buffer
 * and merge logic are inherited unchanged; this class only adds plain values that are set and read
 * independently. Its parse returns the payload only when it is this subclass. The inherited equals
 * never matches when the argument is one of these objects.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

/**
分時揭示交易價, 含頁次資訊與買賣彙總
    SecurNumber
    PageNo
    PageAmt
    LastTrdAmt
	LastSale
	MainAvgPrice
	TotalVol
	TotalVal
	TotalTrd
	TotalBuyShare
	TotalSellShare
	TotalBuyVal
	TotalSellVal
	TotalBuyTrd
	TotalSellTrd
    Count
    StockActive[1..n]    總 Count 個 StockActive
*/
public class LT_TradePriceByTime extends LT_TradePrice
{
	/**
	 * The page fields have no initializer and default to 0; nothing here checks pageNo against
	 * pageAmt.
	 */
	private int		pageNo;
	private int		pageAmt;
	private int		lastTrdAmt;
	
	/**
	 * The parent holds no lastSale, so this field is the only copy.
	 */
	private double lastSale;
	private double mainAvgPrice;
	private double totalVol;
	private double totalVal;
	/**
	 * Stored as a double, unlike the long totalTrade of the other transaction classes.
	 */
	private double totalTrd;
	private double totalBuyShare;
	private double totalSellShare;
	private double totalBuyVal;
	private double totalSellVal;
	private double totalBuyTrd;
	private double totalSellTrd;
	
	public LT_TradePriceByTime()
	{
	}

	/**
	 * Delegates to the parent, which creates count empty StockActive entries when count is
	 * positive.
	 */
	public LT_TradePriceByTime(long secNumber, int count){
		super(secNumber,count);
	}

	public double getLastSale()
	{
		return lastSale;
	}

	public int getLastTrdAmt() {
		return lastTrdAmt;
	}

	public double getMainAvgPrice() {
		return mainAvgPrice;
	}

	public int getPageAmt() {
		return pageAmt;
	}

	public int getPageNo() {
		return pageNo;
	}

	public double getTotalBuyShare() {
		return totalBuyShare;
	}

	public double getTotalBuyTrd() {
		return totalBuyTrd;
	}

	public double getTotalBuyVal() {
		return totalBuyVal;
	}

	public double getTotalSellShare() {
		return totalSellShare;
	}

	public double getTotalSellTrd() {
		return totalSellTrd;
	}

	public double getTotalSellVal() {
		return totalSellVal;
	}

	public double getTotalTrd() {
		return totalTrd;
	}

	public double getTotalVal() {
		return totalVal;
	}

	public double getTotalVol() {
		return totalVol;
	}

	/**
	 * Hides LT_TradePrice.parse. The declared return type is the parent, so callers must cast to
	 * reach the added getters. A payload that is a plain LT_TradePrice yields null here.
	 */
	public static LT_TradePrice parse(Observable fisData)
	{
		if ( !(fisData instanceof DataBox) ) return null;
		Object data = ((DataBox)fisData).getData();
		return (data instanceof LT_TradePriceByTime) ? (LT_TradePriceByTime)data : null;
                  
	}

	public void setLastSale(double newLastSale)
	{
		lastSale = newLastSale;
	}
	
	public void setLastTrdAmt(int newLastTrdAmt) {
		lastTrdAmt = newLastTrdAmt;
	}

	public void setMainAvgPrice(double newMainAvgPrice) {
		mainAvgPrice = newMainAvgPrice;
	}

	public void setPageAmt(int newPageAmt) {
		pageAmt = newPageAmt;
	}

	public void setPageNo(int newPageNo) {
		pageNo = newPageNo;
	}

	public void setTotalBuyShare(double newTotalBuyShare) {
		totalBuyShare = newTotalBuyShare;
	}

	public void setTotalBuyTrd(double newTotalBuyTrd) {
		totalBuyTrd = newTotalBuyTrd;
	}

	public void setTotalBuyVal(double newTotalBuyVal) {
		totalBuyVal = newTotalBuyVal;
	}

	public void setTotalSellShare(double newTotalSellShare) {
		totalSellShare = newTotalSellShare;
	}

	public void setTotalSellTrd(double newTotalSellTrd) {
		totalSellTrd = newTotalSellTrd;
	}

	public void setTotalSellVal(double newTotalSellVal) {
		totalSellVal = newTotalSellVal;
	}

	public void setTotalTrd(double newTotalTrd) {
		totalTrd = newTotalTrd;
	}

	public void setTotalVal(double newTotalVal) {
		totalVal = newTotalVal;
	}

	public void setTotalVol(double newTotalVol) {
		totalVol = newTotalVol;
	}

}
