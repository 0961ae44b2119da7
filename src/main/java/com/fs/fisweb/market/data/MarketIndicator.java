/*
 * Holds one snapshot of market-wide figures: values for several indexes with their intraday high,
 * low and time strings, previous values, trade, share and value totals, up/down/no-change volumes
 * and stock counts, and date strings. The market code is limited to the four constants by
 * setIndexMarketCode, which the int constructor runs and the no-argument constructor skips. Most
 * setters assign directly. setIndexMarketCode validates its input instead. setSetIndexValue and
 * setSET50IndexValue first copy the current value into the matching previous field. parse narrows
 * a generic message object to this type. Two Hashtables let callers attach keyed collections for
 * today and the previous day.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.utils.IFisSystem;

import java.util.Hashtable;

public class MarketIndicator {
	// market code constants
	public static final int TODAY_MARKET_IND = 1;
	public static final int PREV_MARKET_IND = 2;
	public static final int SME_TODAY_MARKET_IND = 3;
	public static final int SME_PREV_MARKET_IND = 4;

	// variables
	private int indexMarketCode = 0;
	private double setIndexValue = 0;
	private double oldSetIndexValue = 0;
	private double set50IndexValue = 0;
	private double bookClubIndexValue = 0;
	private double cmriIndexValue = 0;
	private double highSetIndexValue = 0;
	private double lowSetIndexValue = 0;
	/**
	 * Time fields are plain strings that default to empty; no format is checked anywhere in this
	 * class.
	 */
	private String highSetIndexTime = "";
	private String lowSetIndexTime = "";
	private double highSET50IndexValue = 0;
	private double lowSET50IndexValue = 0;
	private String highSET50IndexTime = "";
	private String lowSET50IndexTime = "";
	private long totalTrades = 0;
	private double totalShares = 0;
	private double totalValue = 0;
	private long upVolume = 0;
	private long downVolume = 0;
	private long noChangeVolume = 0;
	private long advanceStock = 0;
	private long declineStock = 0;
	private long noChangeStock = 0;
	private String prevDate = "";
	/**
	 * Each instance creates its own board objects. The setters replace the reference rather than
	 * copying, and the getters return that same object, so a caller that changes it changes this
	 * indicator.
	 */
	private LBoard sumTotalTrades = new LBoard();
	private DBoard sumTotalShares = new DBoard();
	private DBoard sumTotalValue = new DBoard();
	private long iuTime = 0;
	/**
	 * Besides their own setters, these two are also written by setSetIndexValue and
	 * setSET50IndexValue, so their value depends on call order.
	 */
	private double prevSetIndexValue = 0;
	private double prevSET50IndexValue = 0;
	private String serverDate = "";
	private String nextBusinessDate = "";
	
	
	private double SET100IndexValue = 0;
	private double HighSET100IndexValue = 0;
	private double LowSET100IndexValue = 0;
	private String HighSET100IndexTime = "";
	private String LowSET100IndexTime = "";
	private double PreviousSET100IndexValue = 0;
	
	private double SETHDIndexValue = 0;
	private double HighSETHDIndexValue = 0;
	private double LowSETHDIndexValue = 0;
	private String HighSETHDIndexTime = "";
	private String LowSETHDIndexTime = "";
	private double PreviousSETHDIndexValue = 0;
	
	private double SSETIndexValue = 0;
	private double HighSSETIndexValue = 0;
	private double LowSSETIndexValue = 0;
	private String HighSSETIndexTime = "";
	private String LowSSETIndexTime = "";
	private double PreviousSSETIndexValue = 0;
	
	
	/**
	 * These generic index fields are plain storage and are not linked to the named index fields
	 * above.
	 */
	private int indexNumber =0;
	private double IndexValue = 0;
	private double HighIndexValue = 0;
	private double LowIndexValue = 0;
	private String HighIndexTime = "";
	private String LowIndexTime = "";
	private double PreviousIndexValue = 0;

	/**
	 * Raw Hashtables exposed as the live objects by their getters; being protected, they are also
	 * reachable from subclasses and this package.
	 */
	protected Hashtable todayMarketIndicatorHash = new Hashtable();
	protected Hashtable prevMarketIndicatorHash = new Hashtable();
	
	/**
	 * Leaves indexMarketCode at 0 because setIndexMarketCode is not called.
	 */
	public MarketIndicator() {
		super();
	}

	public void setHighSETHDIndexTime(String highSETHDIndexTime) {
		HighSETHDIndexTime = highSETHDIndexTime;
	}

/**
 * The code goes through validation, so an invalid value only logs a message and the instance keeps
 * code 0.
 */
public MarketIndicator(int newIndexMarketCode) {
	super();

	setIndexMarketCode(newIndexMarketCode);
}
/**
 * accessor methods.
 */
public long getAdvanceStock() {
	return advanceStock;
}
public double getBookClubIndexValue() {
	return bookClubIndexValue;
}

public double getCMRIIndexValue() {
	return cmriIndexValue;
}

public long getDeclineStock() {
	return declineStock;
}
public long getDownVolume() {
	return downVolume;
}
public String getHighSET100IndexTime() {
	return HighSET100IndexTime;
}
public double getHighSET100IndexValue() {
	return HighSET100IndexValue;
}
public String getHighSET50IndexTime() {
	return highSET50IndexTime;
}
public double getHighSET50IndexValue() {
	return highSET50IndexValue;
}
public String getHighSETHDIndexTime() {
	return HighSETHDIndexTime;
}
public double getHighSETHDIndexValue() {
	return HighSETHDIndexValue;
}
public String getHighSetIndexTime() {
	return highSetIndexTime;
}
public double getHighSetIndexValue() {
	return highSetIndexValue;
}
public int getIndexMarketCode() {
	return indexMarketCode;
}
public long getIUTime() {
	return iuTime;
}
public String getLowSET100IndexTime() {
	return LowSET100IndexTime;
}
public double getLowSET100IndexValue() {
	return LowSET100IndexValue;
}
public String getLowSET50IndexTime() {
	return lowSET50IndexTime;
}
public double getLowSET50IndexValue() {
	return lowSET50IndexValue;
}
public String getLowSETHDIndexTime() {
	return LowSETHDIndexTime;
}
public double getLowSETHDIndexValue() {
	return LowSETHDIndexValue;
}
public String getLowSetIndexTime() {
	return lowSetIndexTime;
}
public double getLowSetIndexValue() {
	return lowSetIndexValue;
}
public long getNoChangeStock() {
	return noChangeStock;
}
public long getNoChangeVolume() {
	return noChangeVolume;
}
public double getOldSetIndexValue() {
	return oldSetIndexValue;
}
public String getPrevDate() {
	return prevDate;
}


public double getPreviousSET100IndexValue() {
	return PreviousSET100IndexValue;
}
public double getPrevSET50IndexValue() {
	return prevSET50IndexValue;
}
/**
 * This getter reads PreviousSETHDIndexValue, the same field that setPrevSETHDIndexValue writes.
 */
public double getPrevSETHDIndexValue() {
	return PreviousSETHDIndexValue;
}
public double getPrevSetIndexValue() {
	return prevSetIndexValue;
}
public String getServerDate() {
	return serverDate;
}
public double getSET100IndexValue() {
	return SET100IndexValue;
}

public double getSET50IndexValue() {
	return set50IndexValue;
}
public double getSETHDIndexValue() {
	return SETHDIndexValue;
}
public double getSetIndexValue() {
	return setIndexValue;
}
public DBoard getSumTotalShares() {
	return sumTotalShares;
}
public LBoard getSumTotalTrades() {
	return sumTotalTrades;
}
public DBoard getSumTotalValue() {
	return sumTotalValue;
}
public double getTotalShares() {
	return totalShares;
}
public long getTotalTrades() {
	return totalTrades;
}
public double getTotalValue() {
	return totalValue;
}
public long getUpVolume() {
	return upVolume;
}
/**
 * parse method.
 */
 
public static MarketIndicator parse(Object msg) {
	// Returns the same object cast to this type. Any other type, or a null msg, gives null, so
	// callers must check for null before use.
	if (msg instanceof MarketIndicator) {
		return (MarketIndicator) msg;
	} else {
		return null;
	}
}
/**
 * accessor methods.
 */
public void setAdvanceStock(long newAdvanceStock) {
	advanceStock = newAdvanceStock;
}

public void setBookClubIndexValue(double newBookClubIndexValue) {
	bookClubIndexValue = newBookClubIndexValue;
}
public void setCMRIIndexValue(double newCmriIndexValue) {
	cmriIndexValue = newCmriIndexValue;
}
public void setDeclineStock(long newDeclineStock) {
	declineStock = newDeclineStock;
}
public void setDownVolume(long newDownVolume) {
	downVolume = newDownVolume;
}
public void setHighSET100IndexTime(String newHighSET100IndexTime) {
	HighSET100IndexTime = newHighSET100IndexTime;
}
public void setHighSET100IndexValue(double newHighSET100IndexValue) {
	HighSET100IndexValue = newHighSET100IndexValue;
}
public void setHighSETHDIndexValue(double newHighSETHDIndexValue) {
	HighSETHDIndexValue = newHighSETHDIndexValue;
}
public void setHighSET50IndexTime(String newHighSET50IndexTime) {
	highSET50IndexTime = newHighSET50IndexTime;
}
public void setHighSET50IndexValue(double newHighSET50IndexValue) {
	highSET50IndexValue = newHighSET50IndexValue;
}
public void setHighSetIndexTime(String newHighSetIndexTime) {
	highSetIndexTime = newHighSetIndexTime;
}
public void setHighSetIndexValue(double newHighSetIndexValue) {
	highSetIndexValue = newHighSetIndexValue;
}
public void setIndexMarketCode(int newIndexMarketCode) {
	// All four accepted cases fall through to one assignment.
	switch (newIndexMarketCode) {
		case TODAY_MARKET_IND :
		case PREV_MARKET_IND :
		case SME_TODAY_MARKET_IND :
		case SME_PREV_MARKET_IND :
			indexMarketCode = newIndexMarketCode;
			break;

		default :
			// Rejection only prints a message; no exception is thrown and the field keeps its
			// earlier value. For example, code 2 followed by setIndexMarketCode(5) still gives 2.
			IFisSystem.println("Invalid Market Index Code [" + newIndexMarketCode + "]");
	}
}
public void setIUTime(long newIuTime) {
	iuTime = newIuTime;
}
public void setLowSET100IndexTime(String newLowSET100IndexTime) {
	LowSET100IndexTime = newLowSET100IndexTime;
}
public void setLowSET100IndexValue(double newLowSET100IndexValue) {
	LowSET100IndexValue = newLowSET100IndexValue;
}
public void setLowSETHDIndexTime(String newLowSETHDIndexTime) {
	LowSETHDIndexTime = newLowSETHDIndexTime;
}
public void setLowSETHDIndexValue(double newLowSETHDIndexValue) {
	LowSETHDIndexValue = newLowSETHDIndexValue;
}
public void setLowSET50IndexTime(String newLowSET50IndexTime) {
	lowSET50IndexTime = newLowSET50IndexTime;
}
public void setLowSET50IndexValue(double newLowSET50IndexValue) {
	lowSET50IndexValue = newLowSET50IndexValue;
}
public void setLowSetIndexTime(String newLowSetIndexTime) {
	lowSetIndexTime = newLowSetIndexTime;
}
public void setLowSetIndexValue(double newLowSetIndexValue) {
	lowSetIndexValue = newLowSetIndexValue;
}
public void setNoChangeStock(long newNoChangeStock) {
	noChangeStock = newNoChangeStock;
}
public void setNoChangeVolume(long newNoChangeVolume) {
	noChangeVolume = newNoChangeVolume;
}
public void setOldSetIndexValue(double newOldSetIndexValue) {
	oldSetIndexValue = newOldSetIndexValue;
}
public void setPrevDate(String newPrevDate) {
	prevDate = newPrevDate;
}
public void setPreviousSET100IndexValue(double newPreviousSET100IndexValue) {
	PreviousSET100IndexValue = newPreviousSET100IndexValue;
}
public void setPrevSET50IndexValue(double newPrevSET50IndexValue) {
	prevSET50IndexValue = newPrevSET50IndexValue;
}
public void setPrevSETHDIndexValue(double newPrevSETHDIndexValue) {
	PreviousSETHDIndexValue = newPrevSETHDIndexValue;
}
/**
 * A later setSetIndexValue call overwrites whatever this stores, because that setter copies the
 * current value into this field first.
 */
public void setPrevSetIndexValue(double newPrevSetIndexValue) {
	prevSetIndexValue = newPrevSetIndexValue;
}
public void setServerDate(String newServerDate) {
	serverDate = newServerDate;
}
/**
 * Unlike the SET and SET50 setters, this does not shift the old value; the previous value must be
 * set through setPreviousSET100IndexValue.
 */
public void setSET100IndexValue(double newSET100IndexValue) {
	SET100IndexValue = newSET100IndexValue;
}
public void setSETHDIndexValue(double newSETHDIndexValue) {
	SETHDIndexValue = newSETHDIndexValue;
}
public void setSET50IndexValue(double newSet50IndexValue) {
	// The old value must be read before the assignment below, or the previous value would equal
	// the new one.
	prevSET50IndexValue = set50IndexValue; 
	set50IndexValue = newSet50IndexValue;
}
public void setSetIndexValue(double newSetIndexValue) {
	// Example: on a fresh object, setSetIndexValue(1000) gives previous 0; a following
	// setSetIndexValue(1005) gives previous 1000 and current 1005.
	prevSetIndexValue = setIndexValue; 
	setIndexValue = newSetIndexValue;
}
/**
 * Replaces the reference; any board a caller got earlier from the getter is no longer attached to
 * this indicator.
 */
public void setSumTotalShares(DBoard newSumTotalShares) {
	sumTotalShares = newSumTotalShares;
}
public void setSumTotalTrades(LBoard newSumTotalTrades) {
	sumTotalTrades = newSumTotalTrades;
}
public void setSumTotalValue(DBoard newSumTotalValue) {
	sumTotalValue = newSumTotalValue;
}
public void setTotalShares(double newTotalShares) {
	totalShares = newTotalShares;
}
public void setTotalTrades(long newTotalTrades) {
	totalTrades = newTotalTrades;
}
public void setTotalValue(double newTotalValue) {
	totalValue = newTotalValue;
}
public void setUpVolume(long newUpVolume) {
	upVolume = newUpVolume;
}

public double getSSETIndexValue() {
	return SSETIndexValue;
}
public void setSSETIndexValue(double sSETIndexValue) {
	SSETIndexValue = sSETIndexValue;
}
public double getHighSSETIndexValue() {
	return HighSSETIndexValue;
}
public void setHighSSETIndexValue(double highSSETIndexValue) {
	HighSSETIndexValue = highSSETIndexValue;
}
public double getLowSSETIndexValue() {
	return LowSSETIndexValue;
}
public void setLowSSETIndexValue(double lowSSETIndexValue) {
	LowSSETIndexValue = lowSSETIndexValue;
}
public String getHighSSETIndexTime() {
	return HighSSETIndexTime;
}
public void setHighSSETIndexTime(String highSSETIndexTime) {
	HighSSETIndexTime = highSSETIndexTime;
}
public String getLowSSETIndexTime() {
	return LowSSETIndexTime;
}
public void setLowSSETIndexTime(String lowSSETIndexTime) {
	LowSSETIndexTime = lowSSETIndexTime;
}
public double getPreviousSSETIndexValue() {
	return PreviousSSETIndexValue;
}
public void setPreviousSSETIndexValue(double previousSSETIndexValue) {
	PreviousSSETIndexValue = previousSSETIndexValue;
}


public double getIndexValue() {
	return IndexValue;
}
public void setIndexValue(double indexValue) {
	IndexValue = indexValue;
}
public double getHighIndexValue() {
	return HighIndexValue;
}
public void setHighIndexValue(double highIndexValue) {
	HighIndexValue = highIndexValue;
}
public double getLowIndexValue() {
	return LowIndexValue;
}
public void setLowIndexValue(double lowIndexValue) {
	LowIndexValue = lowIndexValue;
}
public String getHighIndexTime() {
	return HighIndexTime;
}
public void setHighIndexTime(String highIndexTime) {
	HighIndexTime = highIndexTime;
}
public String getLowIndexTime() {
	return LowIndexTime;
}
public void setLowIndexTime(String lowIndexTime) {
	LowIndexTime = lowIndexTime;
}
public double getPreviousIndexValue() {
	return PreviousIndexValue;
}

public void setPreviousIndexValue(double previousIndexValue) {
	PreviousIndexValue = previousIndexValue;
}

/**
 * Returns the live table, so entries a caller adds or removes are seen by every other holder of
 * this indicator.
 */
public Hashtable getTodayMarketIndicatorHash() {
	return todayMarketIndicatorHash;
}
/**
 * Swaps in a whole new table; callers still holding the old one keep seeing the old entries.
 */
public void setTodayMarketIndicatorHash(Hashtable todayMarketIndicatorHash) {
	this.todayMarketIndicatorHash = todayMarketIndicatorHash;
}
public Hashtable getPrevMarketIndicatorHash() {
	return prevMarketIndicatorHash;
}
public void setPrevMarketIndicatorHash(Hashtable prevMarketIndicatorHash) {
	this.prevMarketIndicatorHash = prevMarketIndicatorHash;
}
public int getIndexNumber() {
	return indexNumber;
}
public void setIndexNumber(int indexNumber) {
	this.indexNumber = indexNumber;
}
public String getNextBusinessDate() {
	return nextBusinessDate;
}
public void setNextBusinessDate(String nextBusinessDate) {
	this.nextBusinessDate = nextBusinessDate;
}
}
