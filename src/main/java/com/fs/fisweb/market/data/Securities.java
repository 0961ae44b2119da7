/*
 * Holds one security's reference and trading attributes as a mutable record: numeric identifiers,
 * symbol and name, lot sizes, price limits and five-day figures, many one-char flags with matching
 * date strings, boolean trading switches, a MarketStatus object and comma-separated sign strings.
 * Callers fill an instance through its setters and read it back through its getters. No setter
 * validates its input or derives any other field, so each getter returns exactly what was last
 * stored. The char constants give the codes callers compare those flags against, and parse narrows
 * an untyped message to this type. No field is synchronized or volatile, so an instance shared
 * across threads needs outside locking.
 */
package com.fs.fisweb.market.data;

import java.util.Arrays;
import java.util.List;

public class Securities {

	/**
	 * Marketplace codes; 'S' is also the value of ST_COMMON_STOCK, ST_SET_TURNOVER_LIST and
	 * STATUS_SUSPENDED, so a bare char can only be decoded against the field it was read from,
	 * never on its own.
	 */
	public static final char MID_ASSET = 'A';
	public static final char MID_SME = 'S';

	/**
	 * Security type codes for comparison with getSecType; the twenty-four type codes from here
	 * through ST_CONVERTIBLE_PF are all distinct from one another, but setSecType stores any char
	 * without checking it against them.
	 */
	public static final char ST_COMMON_STOCK = 'S';
	/**
	 * ST_FCOMMON_STOCK is a separate code from ST_COMMON_STOCK, so a test for one does not match
	 * the other; the same holds for each _F pair below, such as 'M' and 'N' or 'G' and 'H'.
	 */
	public static final char ST_FCOMMON_STOCK = 'F';
	public static final char ST_WARRANT = 'W';
	public static final char ST_COVERED_WARRANT = 'V';
	public static final char ST_MUTUAL_FUND = 'M';
	public static final char ST_MUTUAL_FUND_F = 'N';
	public static final char ST_UNIT_TRUST = 'U';
	public static final char ST_UNIT_TRUST_F = 'T';
	public static final char ST_PREFERRED = 'P';
	public static final char ST_PREFERRED_F = 'Q';
	public static final char ST_TRANSFERABLE_SR = 'R';
	public static final char ST_DEPOSITORY_RECEIPT = 'X';
	public static final char ST_DEPOSITORY_FOREIGN = 'Y';
	public static final char ST_ETF = 'L';
	public static final char ST_CONVERTIBLE = 'C';
	public static final char ST_CONVERTIBLE_F = 'B';
	public static final char ST_DEBENTURE = 'D';
	public static final char ST_DEBENTURE_F = 'E';
	public static final char ST_INDEX_WARRANT = 'I';
	public static final char ST_INDEX_OPTIONS = 'O';
	public static final char ST_GOVERNMENT = 'G';
	public static final char ST_GOVERNMENT_F = 'H';

	/**
	 * 'J' and 'K' match no other constant in this class.
	 */
	public static final char ST_CONVERTIBLE_P = 'J';
	public static final char ST_CONVERTIBLE_PF = 'K';

	/**
	 * Turnover list codes for turnoverList; 'S' and 'B' reuse the chars of ST_COMMON_STOCK and
	 * ST_CONVERTIBLE_F, so they only mean a list when compared with getTurnoverList.
	 */
	public static final char ST_SET_TURNOVER_LIST = 'S';
	public static final char ST_BRK_TURNOVER_LIST = 'B';

	/**
	 * The level codes '1' to '3' share their chars with ALLOW_ALL, ALLOW_SELL and NOT_ALLOW, and
	 * no field in this class is assigned them.
	 */
	public static final char ST_SET_TURNOVER_LV1 = '1';
	public static final char ST_SET_TURNOVER_LV2 = '2';
	public static final char ST_SET_TURNOVER_LV3 = '3';
	/**
	 * Numeric identifiers default to 0, so a reader cannot tell an unfilled identifier from one
	 * explicitly set to 0.
	 */
	private long secNumber = 0;
	private long sectorRefNumber = 0;
	private long industryNumber = 0;
	private long sectorNumber = 0;
	private long subSectorNumber = 0;
	/**
	 * Symbol and name start empty and are stored as given, so a match on the symbol sees exactly
	 * the case and spacing the caller set.
	 */
	private String secSymbol = "";

	private String secName = "";
	/**
	 * Every char field in this class starts as a space, not '\0', so a test for an unset flag must
	 * compare against ' '.
	 */
	private char secType = ' ';
	private char openStatus = ' ';

	/**
	 * Prices, ratios and five-day figures are doubles starting at 0; their setters store any
	 * value, including negatives or NaN.
	 */
	private double parValue = 0;
	private int boardLot = 0;
	private int bigLot = 0;

	private double ceiling = 0;
	private double floor = 0;
	private double closePrice = 0;
	private double avgPrice_5Day = 0;
	private double high_5Day = 0;
	private double low_5Day = 0;
	private double avgVol_5Day = 0;

	/**
	 * Event flags; most have a date string in the block below (split with splitDate, halt with
	 * haltDate, clientID with clientIdDate and so on). Each member of a pair has its own setter,
	 * so a caller that changes a flag must update its date itself.
	 */
	private char split = ' ';
	private char benefit = ' ';
	private char meeting = ' ';
	private char suspend = ' ';
	private char designated = ' ';
	private char notice = ' ';
	private char clientID = ' ';
	private char delist = ' ';
	private char halt = ' ';
	private char news = ' ';
	private char sdc = ' ';

	/**
	 * Dates are kept as plain strings exactly as given; nothing here parses them or checks their
	 * format.
	 */
	private String closeDate = "";
	private String splitDate = "";
	private String benefitDate = "";
	private String meetingDate = "";
	private String suspendDate = "";
	private String designateDate = "";
	private String noticeDate = "";

	private String haltDate = "";
	/**
	 * shortSaleHalt and its date are separate from halt and haltDate, so either kind of halt can
	 * be set without the other.
	 */
	private char shortSaleHalt = ' ';
	private String shortSaleHaltDate = "";

	private char marketID = ' ';
	private char brokerDS = ' ';
	private double marginRate = 0;

	/**
	 * Boolean switches all default to false until their setters run.
	 */
	private boolean updated = false;
	private boolean haltExercise = false;
	private boolean callMarket = false;

	private String clientIdDate = "";
	private double IPO_Price = 0;
	private boolean set50 = false;
	private char NPGflag = ' ';
	private char unNetMarginFlag = ' ';
	private boolean Set50ETF = false;
	private double adjEPS = 0;
	private double exPrice = 0;
	private double exRatio = 0;
	/**
	 * bookValue is a long while the other figures are doubles, so a fractional value must be cast
	 * by the caller before setBookValue and loses its fraction.
	 */
	private long bookValue = 0;
	private double noOfShare = 0;
	private char turnoverList = ' '; // S-Set Turnover Lists, B-Broker Turnover
										// Lists
	private boolean sendAQS = false;
	private long groupno = 0;
	/**
	 * Each instance gets its own MarketStatus built with the argument 2; setMkstatus can replace
	 * it.
	 */
	private MarketStatus mkstatus = new MarketStatus(2);
	private char allowNVDR = ' ';
	private char allowTTF = ' ';

	/**
	 * Permission codes; allowNVDR and allowTTF both start as ' ', which is none of these three,
	 * and their setters accept any char.
	 */
	public static final char ALLOW_ALL = '1';
	public static final char ALLOW_SELL = '2';
	public static final char NOT_ALLOW = '3';
	
	private boolean nonCompliance = false;

	// Short sell SET flag
	private boolean allowShortSell = false;
	private boolean stabilization = false;
	private boolean allowShortSellNVDR = false;
	
	private boolean isOddLot = false;

	/**
	 * Trading-stop codes where case matters: 'H' and 'h', and 'X' and 'x', are different codes, so
	 * comparisons must not fold case. 'H', 'D', 'L' and 'X' also equal ST_GOVERNMENT_F,
	 * ST_DEBENTURE, ST_ETF and ST_DEPOSITORY_RECEIPT.
	 */
	public static final char HALT_FULL = 'H';
	public static final char HALT_NO_MATCHING = 'h';
	public static final char SUSPEND_LEAVE = 'L';
	public static final char SUSPEND_FULL = 'D';
	public static final char SUSPEND_NO_MATCHING = 's';
	public static final char CURCUIT_BREAK = 'X';
	public static final char CURCUIT_NO_MATCHING = 'x';

	private boolean nonIntermission = false;
	/**
	 * Free-form strings starting empty; market is a String kept apart from the char marketID, and
	 * neither setter updates the other.
	 */
	private String financialProduct = "";
	private String market = "";
	/**
	 * Defaults are 2 for decInPrice and 5 for ptdDecInPrice and avgDecInPrice; their setters
	 * accept any int, including negatives.
	 */
	private int decInPrice = 2;
	private int ptdDecInPrice = 5;
	private int avgDecInPrice = 5;
	private char circuitBreak = ' ';
	/**
	 * No initializer, so Java starts it at 0 until setTickSizeIndex runs.
	 */
	private int tickSizeIndex;

	private boolean newSeries = false;

	/**
	 * Starts as ' ', which matches none of the four STATUS_ codes below, so an unfilled record
	 * equals no status code.
	 */
	private char status = ' ';
	public static final char STATUS_ACTIVE = 'A';
	public static final char STATUS_DELISTED = 'D';
	public static final char STATUS_ISSUED = 'I';
	public static final char STATUS_SUSPENDED = 'S';
	/**
	 * getStatus returns only the raw char; nothing in this class turns a code into one of these
	 * texts.
	 */
	public static final String STATUS_ACTIVE_TEXT = "Active";
	public static final String STATUS_DELISTED_TEXT = "Delisted";
	public static final String STATUS_ISSUED_TEXT = "Issued";
	public static final String STATUS_SUSPENDED_TEXT = "Suspended";

	/**
	 * Sign fields; notiSign and caSign may hold several comma-separated
	 * signs.
	 */
	private String notiSign = "";
	/**
	 * Unlike notiSign and caSign, otherSign has no list getter and is only read whole.
	 */
	private String otherSign = "";
	private String caSign = "";

	public double getAdjEPS() {
		return adjEPS;
	}

	public double getAvgPrice_5Day() {
		return avgPrice_5Day;
	}

	public double getAvgVol_5Day() {
		return avgVol_5Day;
	}

	public char getBenefit() {
		return benefit;
	}

	public String getBenefitDate() {
		return benefitDate;
	}

	public int getBigLot() {
		return bigLot;
	}

	public int getBoardLot() {
		return boardLot;
	}

	public long getBookValue() {
		return bookValue;
	}

	public char getBrokerDS() {
		return brokerDS;
	}

	public double getCeiling() {
		return ceiling;
	}

	public char getClientID() {
		return clientID;
	}

	public String getClientIdDate() {
		return clientIdDate;
	}

	public String getCloseDate() {
		return closeDate;
	}

	public double getClosePrice() {
		return closePrice;
	}

	public char getDelist() {
		return delist;
	}

	public char getDesignated() {
		return designated;
	}

	public String getDesignateDate() {
		return designateDate;
	}

	public double getExPrice() {
		return exPrice;
	}

	public double getExRatio() {
		return exRatio;
	}

	public double getFloor() {
		return floor;
	}

	public char getHalt() {
		return halt;
	}

	public String getHaltDate() {
		return haltDate;
	}

	public double getHigh_5Day() {
		return high_5Day;
	}

	public long getIndustryNumber() {
		return industryNumber;
	}

	public double getIPO_Price() {
		return IPO_Price;
	}

	public double getLow_5Day() {
		return low_5Day;
	}

	public double getMarginRate() {
		return marginRate;
	}

	public char getMarketID() {
		return marketID;
	}

	public char getMeeting() {
		return meeting;
	}

	public String getMeetingDate() {
		return meetingDate;
	}

	public char getNews() {
		return news;
	}

	public double getNoOfShare() {
		return noOfShare;
	}

	public char getNotice() {
		return notice;
	}

	public String getNoticeDate() {
		return noticeDate;
	}

	public char getNPGflag() {
		return NPGflag;
	}

	public char getOpenStatus() {
		return openStatus;
	}

	public double getParValue() {
		return parValue;
	}

	public char getSDC() {
		return sdc;
	}

	public String getSecName() {
		return secName;
	}

	public long getSecNumber() {
		return secNumber;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	public long getSectorNumber() {
		return sectorNumber;
	}

	public long getSectorRefNumber() {
		return sectorRefNumber;
	}

	public char getSecType() {
		return secType;
	}

	public char getShortSaleHalt() {
		return shortSaleHalt;
	}

	public String getShortSaleHaltDate() {
		return shortSaleHaltDate;
	}

	public char getSplit() {
		return split;
	}

	public String getSplitDate() {
		return splitDate;
	}

	public long getSubSectorNumber() {
		return subSectorNumber;
	}

	public char getSuspend() {
		return suspend;
	}

	public String getSuspendDate() {
		return suspendDate;
	}
	
	public char getTurnoverList() {
		return this.turnoverList;
	}
	
	public void setTurnoverList(char turnoverList) {
		this.turnoverList = turnoverList;
	}

	public char getUnNetMarginFlag() {
		return unNetMarginFlag;
	}

	public boolean isCallMarket() {
		return callMarket;
	}

	public boolean isHaltExercise() {
		return haltExercise;
	}

	public boolean isSet50() {
		return set50;
	}

	public boolean isSet50ETF() {
		return Set50ETF;
	}

	public boolean isUpdated() {
		return updated;
	}

	/**
	 * Returns msg cast to Securities when it is one and null otherwise; a null msg also yields
	 * null, because instanceof is false for null. The result is the caller's own object, not a
	 * copy.
	 */
	public static Securities parse(Object msg) {
		if (msg instanceof Securities) {
			return (Securities) msg;
		} else {
			return null;
		}
	}

	public void setAdjEPS(double newAdjEPS) {
		adjEPS = newAdjEPS;
	}

	public void setAvgPrice_5Day(double newAvgPrice_5Day) {
		avgPrice_5Day = newAvgPrice_5Day;
	}

	public void setAvgVol_5Day(double newAvgVol_5Day) {
		avgVol_5Day = newAvgVol_5Day;
	}

	public void setBenefit(char newBenefit) {
		benefit = newBenefit;
	}

	public void setBenefitDate(String newBenefitDate) {
		benefitDate = newBenefitDate;
	}

	public void setBigLot(int newBigLot) {
		bigLot = newBigLot;
	}

	public void setBoardLot(int newBoardLot) {
		boardLot = newBoardLot;
	}

	public void setBookValue(long newBookValue) {
		bookValue = newBookValue;
	}

	public void setBrokerDS(char newBrokerDS) {
		brokerDS = newBrokerDS;
	}

	public void setCallMarket(boolean newCallMarket) {
		callMarket = newCallMarket;
	}

	public void setCeiling(double newCeiling) {
		ceiling = newCeiling;
	}

	public void setClientID(char newClientID) {
		clientID = newClientID;
	}

	public void setClientIdDate(String newClientIdDate) {
		clientIdDate = newClientIdDate;
	}

	public void setCloseDate(String newCloseDate) {
		closeDate = newCloseDate;
	}

	public void setClosePrice(double newClosePrice) {
		closePrice = newClosePrice;
	}

	public void setDelist(char newDelist) {
		delist = newDelist;
	}

	public void setDesignated(char newDesignated) {
		designated = newDesignated;
	}

	public void setDesignateDate(String newDesignateDate) {
		designateDate = newDesignateDate;
	}

	public void setExPrice(double newExPrice) {
		exPrice = newExPrice;
	}

	public void setExRatio(double newExRatio) {
		exRatio = newExRatio;
	}

	public void setFloor(double newFloor) {
		floor = newFloor;
	}

	public void setHalt(char newHalt) {
		halt = newHalt;
	}

	public void setHaltDate(String newHaltDate) {
		haltDate = newHaltDate;
	}

	public void setHaltExercise(boolean newHaltExercise) {
		haltExercise = newHaltExercise;
	}

	public void setHigh_5Day(double newHigh_5Day) {
		high_5Day = newHigh_5Day;
	}

	public void setIndustryNumber(long newIndustryNumber) {
		industryNumber = newIndustryNumber;
	}

	public void setIPO_Price(double newIPO_Price) {
		IPO_Price = newIPO_Price;
	}

	public void setLow_5Day(double newLow_5Day) {
		low_5Day = newLow_5Day;
	}

	public void setMarginRate(double newMarginRate) {
		marginRate = newMarginRate;
	}

	public void setMarketID(char newMarketID) {
		marketID = newMarketID;
	}

	public void setMeeting(char newMeeting) {
		meeting = newMeeting;
	}

	public void setMeetingDate(String newMeetingDate) {
		meetingDate = newMeetingDate;
	}

	public void setNews(char newNews) {
		news = newNews;
	}

	public void setNoOfShare(double newNoOfShare) {
		noOfShare = newNoOfShare;
	}

	public void setNotice(char newNotice) {
		notice = newNotice;
	}

	public void setNoticeDate(String newNoticeDate) {
		noticeDate = newNoticeDate;
	}

	public void setNPGflag(char newNPGflag) {
		NPGflag = newNPGflag;
	}

	public void setOpenStatus(char newOpenStatus) {
		openStatus = newOpenStatus;
	}

	public void setParValue(double newParValue) {
		parValue = newParValue;
	}

	public void setSDC(char newSDC) {
		sdc = newSDC;
	}

	public void setSecName(String newSecName) {
		secName = newSecName;
	}

	public void setSecNumber(long newSecNumber) {
		secNumber = newSecNumber;
	}

	public void setSecSymbol(String newSecSymbol) {
		secSymbol = newSecSymbol;
	}

	public void setSectorNumber(long newSectorNumber) {
		sectorNumber = newSectorNumber;
	}

	public void setSectorRefNumber(long newSectorRefNumber) {
		sectorRefNumber = newSectorRefNumber;
	}

	public void setSecType(char newSecType) {
		secType = newSecType;
	}

	public void setSet50(boolean newSet50) {
		set50 = newSet50;
	}

	public void setSet50ETF(boolean newSet50ETF) {
		Set50ETF = newSet50ETF;
	}

	public void setShortSaleHalt(char newShortSaleHalt) {
		shortSaleHalt = newShortSaleHalt;
	}

	public void setShortSaleHaltDate(String newShortSaleHaltDate) {
		shortSaleHaltDate = newShortSaleHaltDate;
	}

	public void setSplit(char newSplit) {
		split = newSplit;
	}

	public void setSplitDate(String newSplitDate) {
		splitDate = newSplitDate;
	}

	public void setSubSectorNumber(long newSubSectorNumber) {
		subSectorNumber = newSubSectorNumber;
	}

	public void setSuspend(char newSuspend) {
		suspend = newSuspend;
	}

	public void setSuspendDate(String newSuspendDate) {
		suspendDate = newSuspendDate;
	}

	public void setUnNetMarginFlag(char newUnNetMarginFlag) {
		unNetMarginFlag = newUnNetMarginFlag;
	}

	/**
	 * updated is only a stored switch; no other setter in this class turns it on when a field
	 * changes.
	 */
	public void setUpdated(boolean newUpdated) {
		updated = newUpdated;
	}

	/**
	 * @param groupno
	 *            the groupno to set
	 */
	public void setGroupno(long groupno) {
		this.groupno = groupno;
	}

	/**
	 * @return the groupno
	 */
	public long getGroupno() {
		return groupno;
	}

	/**
	 * @param mkstatus
	 *            the mkstatus to set
	 */
	public void setMkstatus(MarketStatus mkstatus) {
		// Stores the reference as given; passing null replaces the default MarketStatus, after
		// which getMkstatus returns null.
		this.mkstatus = mkstatus;
	}

	/**
	 * @return the mkstatus
	 */
	public MarketStatus getMkstatus() {
		// Returns the held object itself, so changes made through it are seen by every holder of
		// this record.
		return mkstatus;
	}

	/**
	 * @param sendAQS
	 *            the sendAQS to set
	 */
	public void setSendAQS(boolean sendAQS) {
		this.sendAQS = sendAQS;
	}

	/**
	 * @return the sendAQS
	 */
	public boolean isSendAQS() {
		return sendAQS;
	}

	/**
	 * @param allowNVDR
	 *            the allowNVDR to set
	 */
	public void setAllowNVDR(char allowNVDR) {
		this.allowNVDR = allowNVDR;
	}

	/**
	 * @return the allowNVDR
	 */
	public char getAllowNVDR() {
		return allowNVDR;
	}

	/**
	 * @param allowTTF
	 *            the allowTTF to set
	 */
	public void setAllowTTF(char allowTTF) {
		this.allowTTF = allowTTF;
	}

	/**
	 * @return the allowTTF
	 */
	public char getAllowTTF() {
		return allowTTF;
	}

	/**
	 * @param allowShortSell
	 *            the allowShortSell to set
	 */
	public void setAllowShortSell(boolean allowShortSell) {
		this.allowShortSell = allowShortSell;
	}

	/**
	 * @return the allowShortSell
	 */
	public boolean isAllowShortSell() {
		return allowShortSell;
	}

	/**
	 * @param allowShortSellNVDR
	 *            the allowShortSellNVDR to set
	 */
	public void setAllowShortSellNVDR(boolean allowShortSellNVDR) {
		this.allowShortSellNVDR = allowShortSellNVDR;
	}

	/**
	 * @return the allowShortSellNVDR
	 */
	public boolean isAllowShortSellNVDR() {
		return allowShortSellNVDR;
	}

	/**
	 * @param stabilization
	 *            the stabilization to set
	 */
	public void setStabilization(boolean stabilization) {
		this.stabilization = stabilization;
	}

	/**
	 * @return the stabilization
	 */
	public boolean isStabilization() {
		return stabilization;
	}

	/**
	 * @param nonCompliance
	 *            the nonCompliance to set
	 */
	public void setNonCompliance(boolean nonCompliance) {
		this.nonCompliance = nonCompliance;
	}

	/**
	 * @return the nonCompliance
	 */
	public boolean isNonCompliance() {
		return nonCompliance;
	}
    
	/**
	 * The odd-lot switch is independent of boardLot and bigLot; nothing here derives it from a lot
	 * size.
	 */
	public void setOddLot(boolean isOddLot) {
		this.isOddLot = isOddLot;
	}

	public boolean isOddLot() {
		return isOddLot;
	}    
	
	/**
	 * @return the nonIntermission
	 */
	public boolean isNonIntermission() {
		return nonIntermission;
	}

	/**
	 * @param nonIntermission
	 *            the nonIntermission to set
	 */
	public void setNonIntermission(boolean nonIntermission) {
		this.nonIntermission = nonIntermission;
	}

	
	public int getDecInPrice() {
		return decInPrice;
	}

	public int getAvgDecInPrice() {
		return avgDecInPrice;
	}

	public void setDecInPrice(int decInPrice) {
		this.decInPrice = decInPrice;
	}

	public void setAvgDecInPrice(int avgDecInPrice) {
		this.avgDecInPrice = avgDecInPrice;
	}

	public int getPtdDecInPrice() {
		return ptdDecInPrice;
	}

	public void setPtdDecInPrice(int ptdDecInPrice) {
		this.ptdDecInPrice = ptdDecInPrice;
	}

	/**
	 * @return the financialProduct
	 */
	public String getFinancialProduct() {
		return financialProduct;
	}

	/**
	 * @param financialProduct
	 *            the financialProduct to set
	 */
	public void setFinancialProduct(String financialProduct) {
		this.financialProduct = financialProduct;
	}

	/**
	 * @return the market
	 */
	public String getMarket() {
		return market;
	}

	/**
	 * @param market
	 *            the market to set
	 */
	public void setMarket(String market) {
		this.market = market;
	}

	/**
	 * @return the circuitBreak
	 */
	public char getCircuitBreak() {
		return circuitBreak;
	}

	/**
	 * @param circuitBreak
	 *            the circuitBreak to set
	 */
	public void setCircuitBreak(char circuitBreak) {
		this.circuitBreak = circuitBreak;
	}

	/**
	 * @return the tickSizeIndex
	 */
	public int getTickSizeIndex() {
		return tickSizeIndex;
	}

	/**
	 * @param tickSizeIndex
	 *            the tickSizeIndex to set
	 */
	public void setTickSizeIndex(int tickSizeIndex) {
		this.tickSizeIndex = tickSizeIndex;
	}

	/**
	 * @return the newSeries
	 */
	public boolean isNewSeries() {
		return newSeries;
	}

	/**
	 * @param newSeries
	 *            the newSeries to set
	 */
	public void setNewSeries(boolean newSeries) {
		this.newSeries = newSeries;
	}

	public char getStatus() {
		return status;
	}

	public void setStatus(char status) {
		this.status = status;
	}

	public String getNotiSign() {
		return notiSign;
	}
	
	/**
	 * Splits notiSign on each comma with String.split, which keeps inner empty pieces, drops
	 * trailing ones and trims no spaces: "A,,B," gives A, an empty string and B, and "A, B" gives
	 * A and " B". An empty notiSign gives a one-element list holding an empty string, not an empty
	 * list. The result is a fixed-size Arrays.asList view, so add or remove throw
	 * UnsupportedOperationException.
	 */
	public List<String> getNotiSignList() {
		return Arrays.asList(this.getNotiSign().split(","));
	}

	/**
	 * Stores the text unchanged; a null here makes getNotiSignList throw NullPointerException.
	 */
	public void setNotiSign(String notiSign) {
		this.notiSign = notiSign;
	}

	public String getOtherSign() {
		return otherSign;
	}

	public void setOtherSign(String otherSign) {
		this.otherSign = otherSign;
	}

	public String getCaSign() {
		return caSign;
	}
	
	/**
	 * Same splitting rules as getNotiSignList, applied to caSign: "X,Y" gives two entries, and an
	 * empty caSign still gives one empty entry.
	 */
	public List<String> getCaSignList() {
		return Arrays.asList(this.getCaSign().split(","));
	}

	/**
	 * Stores the text unchanged; a null here makes getCaSignList throw NullPointerException.
	 */
	public void setCaSign(String caSign) {
		this.caSign = caSign;
	}

}
