/*
 * Holds one security's market statistics as a mutable record keyed by secNumber: prices, buy,
 * sell, open and iceberg aggregates, room values, group and grade codes, and a fixed set of top
 * price levels. Records travel inside a DataBox observable, and parse unwraps them for observers,
 * returning null for any other payload. Every setter only stores its value except setSETAvgPrice,
 * which also overwrites mainAvgPrice, so the order of those two calls decides which value
 * survives. The constructor fills every top-price slot, so indexed reads on a new record return
 * objects rather than null.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

public class SecurityData extends ObjectDataBase {
/**
 * Starting length of the topPrice array. The indexed accessors check against the array's current
 * length, not this constant, so storing a different array through setTopPrice(TopPrice[]) changes
 * the usable range.
 */
public static final int MAX_TOP_PRICE = 10;
/**
 * The only field equals compares. It stays 0 until setSecNumber is called, so any two new records
 * compare equal.
 */
private long secNumber = 0;
private double high = 0;
private double low = 0;
private long mmHigh = 0;
private long mmLow = 0;
private double open1st = 0;
private double open2nd = 0;
private double close1st = 0;
private double projClose = 0;
private double lastSale = 0;
private double SETAvgPrice = 0;
private double mainAvgPrice = 0;
private double buyAvgPrice = 0;
private double sellAvgPrice = 0;
private double percentBuy = 0;
private double percentSell = 0;
private double buyShares = 0;
private double buyValue = 0;
private long buyTrade = 0;
private double sellShares = 0;
private double sellValue = 0;
private long sellTrade = 0;
/**
 * The three board objects are created once per record, and their getters return the same
 * instances, so a caller that changes a returned board changes this record.
 */
private LBoard totalTrades = new LBoard();
private DBoard totalShares = new DBoard();
private DBoard totalValue = new DBoard();
private long mmTotalTrades = 0;
private double mmTotalVolume = 0;
private double mmTotalValue = 0;
private String bidTime = "";
private String offerTime = "";
/**
 * Holds a space until a change indicator is stored.
 */
private char lastSaleChange = ' ';
private double ttfTotalRoom = 0;
private double ttfCurrentRoom = 0;
private double tdrTotalRoom = 0;
private double tdrCurrentRoom = 0;
/**
 * The constructor fills each slot; the array is replaced only through setTopPrice(TopPrice[]).
 */
private TopPrice[] topPrice = new TopPrice[MAX_TOP_PRICE];
private double lastTradeF = 0;
private char sec_group = ' ';
private char sec_grade = ' ';
private long margin_rate = 0;
private char sec_groupTSFC = ' ';
private char sec_gradeTSFC = ' ';
private long margin_rate_TSFC = 0;
private String research_flag = "";
private double openShare = 0;
private double openValue = 0;
private long openTrade = 0;
private double percentOpen = 0;
private double lastSaleLocal = 0;
private double sectorPE = 0;
private long lastVolume = 0;
private long Open1Vol = 0;
private long Open2Vol = 0;
/**
 * Has no initializer, but as a long field it still starts at 0 like its neighbours.
 */
private long ProjCloseVol;
private double OpenAvgPrice=0;
// iceberg fields
private double icebergShare = 0;
private double icebergValue = 0;
private long icebergTrade = 0;
private double percentIceberg = 0;
private double icevergAvgPrice = 0;
// projected open data
private double projectOpen = 0;
private long projectVol = 0;

/**
 * Fills all MAX_TOP_PRICE slots with new TopPrice objects so that getTopPrice(i) returns a usable
 * object for i from 0 to 9.
 */
public SecurityData() {
	super();
	for (int i=0;i<topPrice.length;i++)
		topPrice[i] = new TopPrice();
}

/**
 * Compares secNumber only. Because the parameter type is ObjectDataBase, Java picks this overload
 * only when the argument's static type is ObjectDataBase or a subtype; an argument typed as Object
 * goes to the inherited equals(Object).
 */
public boolean equals(ObjectDataBase data) {
	if (!(data instanceof SecurityData))
		return false;
	// Two records with secNumber 42 but different lastSale values compare true.
	return
		(this.getSecNumber() == ((SecurityData)data).getSecNumber() ?
		 true : false);
}

public String getBidTime() {
	return bidTime;
}

public double getBuyAvgPrice() {
	return buyAvgPrice;
}

public double getBuyShares() {
	return buyShares;
}

public long getBuyTrade() {
	return buyTrade;
}

public double getBuyValue() {
	return buyValue;
}

public double getClose1st() {
	return close1st;
}

public double getHigh() {
	return high;
}

public double getLastSale() {
	return lastSale;
}

public char getLastSaleChange() {
	return lastSaleChange;
}

public double getLastSaleLocal() {
	return lastSaleLocal;
}

public double getLastTradeF() {
	return lastTradeF;
}

public long getLastVolume() {
	return lastVolume;
}

public double getLow() {
	return low;
}

public double getMainAvgPrice() {
	return mainAvgPrice;
}

public long getMargin_rate() {
	return margin_rate;
}

public long getMargin_rate_TSFC() {
	return margin_rate_TSFC;
}

public long getMmHigh() {
	return mmHigh;
}

public long getMmLow() {
	return mmLow;
}

public long getMmTotalTrades() {
	return mmTotalTrades;
}

public double getMmTotalValue() {
	return mmTotalValue;
}

public double getMmTotalVolume() {
	return mmTotalVolume;
}

public String getOfferTime() {
	return offerTime;
}

public double getOpen1st() {
	return open1st;
}

public long getOpen1Vol() {
	return Open1Vol;
}

public double getOpen2nd() {
	return open2nd;
}

public long getOpen2Vol() {
	return Open2Vol;
}

public double getOpenAvgPrice() {
	return OpenAvgPrice;
}

public double getOpenShare() {
	return openShare;
}

public long getOpenTrade() {
	return openTrade;
}

public double getOpenValue() {
	return openValue;
}

public double getPercentBuy() {
	return percentBuy;
}

public double getPercentOpen() {
	return percentOpen;
}

public double getPercentSell() {
	return percentSell;
}

public double getProjClose() {
	return projClose;
}

public long getProjCloseVol() {
	return ProjCloseVol;
}

public String getResearch_flag() {
	return research_flag;
}

public char getSec_grade() {
	return sec_grade;
}

public char getSec_gradeTSFC() {
	return sec_gradeTSFC;
}

public char getSec_group() {
	return sec_group;
}

public char getSec_groupTSFC() {
	return sec_groupTSFC;
}

public long getSecNumber() {
	return secNumber;
}

public double getSectorPE() {
	return sectorPE;
}

public double getSellAvgPrice() {
	return sellAvgPrice;
}

public double getSellShares() {
	return sellShares;
}

public long getSellTrade() {
	return sellTrade;
}

public double getSellValue() {
	return sellValue;
}

public double getSETAvgPrice() {
	return SETAvgPrice;
}

public double getTDRCurrentRoom() {
	return tdrCurrentRoom;
}

public double getTDRTotalRoom() {
	return tdrTotalRoom;
}

/**
 * Returns the live array, so writing to its elements changes this record.
 */
public TopPrice[] getTopPrice() {
	return topPrice;
}

/**
 * Returns null when i is outside 0 to length-1. With the default array, i = 10 or i = -1 gives
 * null.
 */
public TopPrice getTopPrice(int i) {
	if( ( i < 0 ) || i >= getTopPrice().length )
	{
		return null;
	}
	return topPrice[i];
}

public DBoard getTotalShares() {
	return totalShares;
}

public LBoard getTotalTrades() {
	return totalTrades;
}

public DBoard getTotalValue() {
	return totalValue;
}

public double getTTFCurrentRoom() {
	return ttfCurrentRoom;
}

public double getTTFTotalRoom() {
	return ttfTotalRoom;
}

/**
 * Returns the SecurityData payload of a DataBox. It returns null when o is not a DataBox or when
 * the payload is another type or null, because instanceof is false for null.
 */
public static SecurityData parse(Observable o) {
	
	
	if (!(o instanceof DataBox))
		return null;			// Wrong object type
	
	DataBox db = (DataBox)o;
	
	if (!(db.getData()instanceof SecurityData))
		return null;
	
	// Casts o again; this is the same object as db, so the result matches the checked payload.
	return (SecurityData)(((DataBox)o).getData());
}

public void setBidTime(String newBidTime) {
	bidTime = newBidTime;
}

public void setBuyAvgPrice(double newBuyAvgPrice) {
	buyAvgPrice = newBuyAvgPrice;
}

public void setBuyShares(double newBuyShares) {
	buyShares = newBuyShares;
}

public void setBuyTrade(long newBuyTrade) {
	buyTrade = newBuyTrade;
}

public void setBuyValue(double newBuyValue) {
	buyValue = newBuyValue;
}

public void setClose1st(double newClose1st) {
	close1st = newClose1st;
}

public void setHigh(double newHigh) {
	high = newHigh;
}

public void setLastSale(double newLastSale) {
	lastSale = newLastSale;
}

public void setLastSaleChange(char newLastSaleChange) {
	lastSaleChange = newLastSaleChange;
}

public void setLastSaleLocal(double newLastSaleLocal) {
	lastSaleLocal = newLastSaleLocal;
}

public void setLastTradeF(double newLastTradeF) {
	lastTradeF = newLastTradeF;
}

public void setLastVolume(long newLastVolume) {
	lastVolume = newLastVolume;
}

public void setLow(double newLow) {
	low = newLow;
}

public void setMainAvgPrice(double newMainAvgPrice) {
	mainAvgPrice = newMainAvgPrice;
}

public void setMargin_rate(long newMargin_rate) {
	margin_rate = newMargin_rate;
}

public void setMargin_rate_TSFC(long newMargin_rate) {
	margin_rate_TSFC = newMargin_rate;
}

public void setMmHigh(long newMmHigh) {
	mmHigh = newMmHigh;
}

public void setMmLow(long newMmLow) {
	mmLow = newMmLow;
}

public void setMmTotalTrades(long newMmTotalTrades) {
	mmTotalTrades = newMmTotalTrades;
}

public void setMmTotalValue(double newMmTotalValue) {
	mmTotalValue = newMmTotalValue;
}

public void setMmTotalVolume(double newMmTotalVolume) {
	mmTotalVolume = newMmTotalVolume;
}

public void setOfferTime(String newOfferTime) {
	offerTime = newOfferTime;
}

public void setOpen1st(double newOpen1st) {
	open1st = newOpen1st;
}

public void setOpen1Vol(long newOpen1Vol) {
	Open1Vol = newOpen1Vol;
}

public void setOpen2nd(double newOpen2nd) {
	open2nd = newOpen2nd;
}

public void setOpen2Vol(long newOpen2Vol) {
	Open2Vol = newOpen2Vol;
}

public void setOpenAvgPrice(double newOpenAvgPrice) {
	OpenAvgPrice = newOpenAvgPrice;
}

public void setOpenShare(double newOpenShare) {
	openShare = newOpenShare;
}

public void setOpenTrade(long newOpenTrade) {
	openTrade = newOpenTrade;
}

public void setOpenValue(double newOpenValue) {
	openValue = newOpenValue;
}

public void setPercentBuy(double newPercentBuy) {
	percentBuy = newPercentBuy;
}

public void setPercentOpen(double newPercentOpen) {
	percentOpen = newPercentOpen;
}

public void setPercentSell(double newPercentSell) {
	percentSell = newPercentSell;
}

public void setProjClose(double newProjClose) {
	projClose = newProjClose;
}

public void setProjCloseVol(long newProjCloseVol) {
	ProjCloseVol = newProjCloseVol;
}

public void setResearch_flag(String newResearch_flag) {
	research_flag = newResearch_flag;
}

public void setSec_grade(char newSec_grade) {
	sec_grade = newSec_grade;
}

public void setSec_gradeTSFC(char newSec_grade) {
	sec_gradeTSFC = newSec_grade;
}

public void setSec_group(char newSec_group) {
	sec_group = newSec_group;
}

public void setSec_groupTSFC(char newSec_group) {
	sec_groupTSFC = newSec_group;
}

public void setSecNumber(long newSecNumber) {
	secNumber = newSecNumber;
}

public void setSectorPE(double newSectorPE) {
	sectorPE = newSectorPE;
}

public void setSellAvgPrice(double newSellAvgPrice) {
	sellAvgPrice = newSellAvgPrice;
}

public void setSellShares(double newSellShares) {
	sellShares = newSellShares;
}

public void setSellTrade(long newSellTrade) {
	sellTrade = newSellTrade;
}

public void setSellValue(double newSellValue) {
	sellValue = newSellValue;
}

/**
 * Sets the SET average price and also updates the main average price.
 */
public void setSETAvgPrice(double newSETAvgPrice) {
	SETAvgPrice = newSETAvgPrice;
	// Because this delegates to setMainAvgPrice, calling setSETAvgPrice after setMainAvgPrice
	// discards the earlier main price, while calling setMainAvgPrice afterwards keeps its own
	// value and leaves SETAvgPrice unchanged.
	setMainAvgPrice(newSETAvgPrice);
	
}

public void setTDRCurrentRoom(double newTDRCurrentRoom) {
	tdrCurrentRoom = newTDRCurrentRoom;
}

public void setTDRTotalRoom(double newTDRTotalRoom) {
	tdrTotalRoom = newTDRTotalRoom;
}

/**
 * Stores the given array as is, with no length check and no filling. Its length becomes the bound
 * for the indexed accessors, and a null array makes those accessors throw NullPointerException
 * when they read the length.
 */
public void setTopPrice(TopPrice[] newTopPrice) {
	topPrice = newTopPrice;
}

/**
 * An index outside the current array is ignored without any signal. A null newTopPrice is stored,
 * after which getTopPrice(i) returns null for that slot.
 */
public void setTopPrice(int i, TopPrice newTopPrice) {
	if( ( i < 0 ) || i >= getTopPrice().length )
	{
		return;
	}
	 topPrice[i] = newTopPrice;
}

/**
 * Replaces the board instance, so references to the old board held elsewhere stop reflecting this
 * record. The same applies to the two setters below.
 */
public void setTotalShares(DBoard newTotalShares) {
	totalShares = newTotalShares;
}

public void setTotalTrades(LBoard newTotalTrades) {
	totalTrades = newTotalTrades;
}

public void setTotalValue(DBoard newTotalValue) {
	totalValue = newTotalValue;
}

public void setTTFCurrentRoom(double newTTFCurrentRoom) {
	ttfCurrentRoom = newTTFCurrentRoom;
}

public void setTTFTotalRoom(double newTTFTotalRoom) {
	ttfTotalRoom = newTTFTotalRoom;
}

public void setIcebergShare(double icebergShare) {
    this.icebergShare = icebergShare;
}

public double getIcebergShare() {
    return icebergShare;
}

public void setIcebergValue(double icebergValue) {
    this.icebergValue = icebergValue;
}

public double getIcebergValue() {
    return icebergValue;
}

public void setIcebergTrade(long icebergTrade) {
    this.icebergTrade = icebergTrade;
}

public long getIcebergTrade() {
    return icebergTrade;
}

public void setPercentIceberg(double percentIceberg) {
    this.percentIceberg = percentIceberg;
}

public double getPercentIceberg() {
    return percentIceberg;
}

public void setIcevergAvgPrice(double icevergAvgPrice) {
    this.icevergAvgPrice = icevergAvgPrice;
}

public double getIcevergAvgPrice() {
    return icevergAvgPrice;
}

public double getProjectOpen() {
    return projectOpen;
}

public void setProjectOpen(double projectOpen) {
    this.projectOpen = projectOpen;
}

public long getProjectVol() {
    return projectVol;
}

public void setProjectVol(long projectVol) {
    this.projectVol = projectVol;
}
}
