/*
 * Turns one comma-separated security information message into typed fields, then on request copies
 * them onto the matching Securities record. The String constructor reads tokens in a fixed order
 * and returns quietly at the first missing token, so every later field keeps its declared default.
 * A thrown exception is logged and likewise leaves the remaining fields at their defaults. Price
 * fields are divided by a divisor looked up from the security number, so that number must be
 * parsed before any price. updateBroadCast acts only when the header flag was 1, and it writes
 * into the record held by the shared securities table.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;

public class RQS extends MessageBase {
	/**
	 * Parsed from the header token after the three-letter type. Only the value 1 lets the
	 * constructor read the body and lets updateBroadCast write anything.
	 */
	private int flag = 0;
	private long secNumber = 0;		/* Security Number */
	private String secSymbol = "";		/* Symbol of Security */
	private String secName = "";		/* Name of Security */
	private char   secType = ' ';		/* Type of Security */
	private long   sectorNumber = 0;		/* Number of Sector */
	private double parValue = 0;		/* Par Value of Security */
	private int    boardLot = 0;		/* Board lot of Security */
	private int    bigLot = 0;			/* Big Lot of Security */	
	private double closePrice = 0;		/* Close price of Security */
	private double close1st = 0;		/* Close price - 1 Day */
	private double high = 0;			/* High of interday */
	private double low = 0;				/* Low of interday */
	private double totalSharesT = 0;	/* total shares traded interday */
	private double totalValueT = 0;		/* total value traded interday */
	private double ceiling = 0;		/* highest price for this security */
	private double floor = 0;			/* lowest price for this security */
	private double open1st = 0;			/* Open Price - 1st Session */
	private double open2nd = 0;			/* Open Price - 2nd Session*/
	private char   split = ' ';
	private char   benefit = ' ';
	private char   meeting = ' ';
	private char   suspend = ' ';
	private char   designated = ' ';
	private char   notice = ' ';
	private char   clientID = ' ';
	private char   delist = ' ';
	private char   halt = ' ';
	private char   openStatus = ' ';    /* Open Status of the Security */
	private char   news = ' ';
	private char   sdc = ' ';
	private String closeDate = "";		/* Close Price Date */
	private String splitDate = "";
	private String benefitDate = "";
	private String meetingDate = "";
	private String suspendDate = "";
	private String designateDate = "";
	private String noticeDate = "";
	private String clientDate = "";
	private String haltDate = "";		/* Halt Date */
	private double average5 = 0;		/* Average price latest 5 days */
	private double high5 = 0;			/* high latest 5 days */
	private double low5 = 0;			/* low latest 5 days */
	private double volume5 = 0;			/* Volume latest 5 days */
	private double percentBuy5 = 0;		/* Buy volume percentage */

	private long sectorRefNumber = 0;		/* sector reference number */
	private long industryNumber = 0;		/* industry group number */
	private long subSectorNumber = 0;	/* sub-sector group number */
	private char brokerDS = ' ';		/* broker display status of the
										 * Security
										 */
	private char NPGflag = ' ';
	private char unNetMarginFlag = ' ';
	private double marginrate = 0;
	private char turnoverList = ' ';
	private char allowNVDR = ' ';
	private char allowTTF = ' ';
	/**
	 * These four flags are set true only when their token starts with 'Y'; any other first
	 * character leaves them false.
	 */
	private boolean noncompliance = false;
	private boolean stabilization = false;
	private boolean allowShortSell = false;
	private boolean allowShortSellNVDR = false;
	private char secStatus = ' ';
	/**
	 * The three sign lists hold the message text with colons turned into commas. In the message
	 * they arrive in the order notiSign, caSign, otherSign, which differs from the order declared
	 * here.
	 */
	private String notiSign = "";
	private String otherSign = "";
	private String caSign = "";

	/**
	 * Builds an empty message with app id 3, type "RQS" and flow 3. The flag stays 0, so
	 * updateBroadCast on such an object returns null.
	 */
	public RQS() {
		super();
		setAppID(3);
		setMsgType("RQS");
		setMsgFlow(3);
	}

	/**
	 * The same defaults are set first and then overwritten from the header token when there is
	 * one. An empty message leaves the object as the no-argument constructor would.
	 */
	public RQS(String msg) {
		super();
		setAppID(3);
		setMsgType("RQS");
		setMsgFlow(3);
		String tmp = null;
		// Comma is the delimiter for every field except the name read below.
		Tokenizer strTok = new Tokenizer(msg, ",".charAt(0));
		try {
			if (!strTok.hasMoreTokens())
				return;
			tmp = strTok.nextToken();
			// The header packs three values. For a header "3RQS1", the first digit gives appID 3,
			// characters 1 to 3 give "RQS" and the rest gives flag 1. A header shorter than four
			// characters throws inside substring, and parsing ends through the catch below.
			appID = (tmp.charAt(0) - '0');
			msgType = tmp.substring(1,4);
			flag = StringUtils.strToInt(tmp.substring(4));
			// Any flag other than 1 stops here, so no body field is read.
			if(flag != 1) return;
			if (!strTok.hasMoreTokens()) 
				return;
			secNumber = StringUtils.strToLong(strTok.nextToken());
			// Divisor for the price fields below. It depends on secNumber, so the security number
			// must be read first. If it returns 100, a raw "2550" becomes 25.5.
			double div = SecurityFunction.getDecInPriceValue(secNumber);							
			if (!strTok.hasMoreTokens()) 
				return;			
			// The symbol is trimmed, but the name read next keeps its surrounding spaces.
			secSymbol = strTok.nextToken().trim();			
			// the name runs to the end of the line, so it may contain commas
			if (!strTok.hasMoreTokens('\n')) 
				return;			
			secName = strTok.nextToken();						
			// After the name is read up to the line end, this check passes the comma again. The
			// token after it is read and dropped on the next line, which keeps the following
			// fields on their positions.
			if (!strTok.hasMoreTokens(",".charAt(0))) 
				return;			
			strTok.nextToken();					
			if (!strTok.hasMoreTokens()) 
				return;						
			// charAt(0) on an empty token throws, and the catch logs it. Every field after this
			// point then keeps its default; the same holds for each char field read this way.
			secType = strTok.nextToken().charAt(0);
			if (!strTok.hasMoreTokens()) 
				return;						
			sectorNumber = StringUtils.strToLong(strTok.nextToken());
			if (!strTok.hasMoreTokens()) 
				return;						
			parValue = StringUtils.strToDouble(strTok.nextToken());
			
			if (!strTok.hasMoreTokens()) 
				return;						
			boardLot = StringUtils.strToInt(strTok.nextToken());
			
			if (!strTok.hasMoreTokens()) 
				return;						
			bigLot = StringUtils.strToInt(strTok.nextToken());
			
			if (!strTok.hasMoreTokens()) 
				return;			
			closePrice = (StringUtils.strToDouble(strTok.nextToken())) / div;
			
			if (!strTok.hasMoreTokens()) 
				return;									
			close1st = (StringUtils.strToDouble(strTok.nextToken())) / div;
			
			if (!strTok.hasMoreTokens()) 
				return;									
			// Two tokens between close1st and high are read and discarded. Removing either read
			// would shift every later field by one position.
			strTok.nextToken();
			if (!strTok.hasMoreTokens()) 
				return;									
			strTok.nextToken();						
			if (!strTok.hasMoreTokens()) 
				return;						
			high = (StringUtils.strToDouble(strTok.nextToken())) / div;

			if (!strTok.hasMoreTokens()) 
				return;						
			low = (StringUtils.strToDouble(strTok.nextToken())) / div;

			if (!strTok.hasMoreTokens()) 
				return;						
			// The share and value totals are stored as sent, without the price divisor.
			totalSharesT = StringUtils.strToDouble(strTok.nextToken());
			
			if (!strTok.hasMoreTokens()) 
				return;						
			totalValueT = StringUtils.strToDouble(strTok.nextToken());
			
			if (!strTok.hasMoreTokens()) 
				return;						
			ceiling = (StringUtils.strToDouble(strTok.nextToken())) / div;
			
			if (!strTok.hasMoreTokens()) 
				return;						
			floor = (StringUtils.strToDouble(strTok.nextToken())) / div;
			
			if (!strTok.hasMoreTokens()) 
				return;						
			open1st = (StringUtils.strToDouble(strTok.nextToken())) / div;
			
			if (!strTok.hasMoreTokens()) 
				return;						
			open2nd = (StringUtils.strToDouble(strTok.nextToken())) / div;
			
			if (!strTok.hasMoreTokens()) 
				return;						
			split = strTok.nextToken().charAt(0);
			
			if (!strTok.hasMoreTokens()) 
				return;						
			benefit = strTok.nextToken().charAt(0);
			
			if (!strTok.hasMoreTokens()) 
				return;						
			meeting = strTok.nextToken().charAt(0);
			
			if (!strTok.hasMoreTokens()) 
				return;						
			suspend = strTok.nextToken().charAt(0);
			
			if (!strTok.hasMoreTokens()) 
				return;						
			designated = strTok.nextToken().charAt(0);
			
			if (!strTok.hasMoreTokens()) 
				return;						
			notice = strTok.nextToken().charAt(0);
			
			if (!strTok.hasMoreTokens()) 
				return;						
			clientID = strTok.nextToken().charAt(0);			

			if (!strTok.hasMoreTokens()) 
				return;						
			delist = strTok.nextToken().charAt(0);

			if (!strTok.hasMoreTokens()) 
				return;						
			halt = strTok.nextToken().charAt(0);			

			if (!strTok.hasMoreTokens()) 
				return;						
			openStatus = strTok.nextToken().charAt(0);

			if (!strTok.hasMoreTokens()) 
				return;						
			news = strTok.nextToken().charAt(0);
			
			if (!strTok.hasMoreTokens()) 
				return;						
			sdc = strTok.nextToken().charAt(0);			

			if (!strTok.hasMoreTokens()) 
				return;						
			// Dates are kept as the raw token text, neither trimmed nor parsed.
			closeDate = strTok.nextToken();
			
			if (!strTok.hasMoreTokens()) 
				return;						
			// Two more positions after closeDate are consumed and ignored.
			strTok.nextToken();

			if (!strTok.hasMoreTokens()) 
				return;						
			strTok.nextToken();			

			if (!strTok.hasMoreTokens()) 
				return;						
			splitDate = strTok.nextToken();
			 
			if (!strTok.hasMoreTokens()) 
				return;						
			benefitDate = strTok.nextToken();
			
			if (!strTok.hasMoreTokens()) 
				return;						
			meetingDate = strTok.nextToken();

			if (!strTok.hasMoreTokens()) 
				return;						
			suspendDate = strTok.nextToken();			
			
			if (!strTok.hasMoreTokens()) 
				return;						
			designateDate = strTok.nextToken();
			
			if (!strTok.hasMoreTokens()) 
				return;						
			noticeDate = strTok.nextToken();

			if (!strTok.hasMoreTokens()) 
				return;						
			clientDate = strTok.nextToken();

			if (!strTok.hasMoreTokens()) 
				return;						
			haltDate = strTok.nextToken();			

			if (!strTok.hasMoreTokens()) 
				return;						
			// The five-day average uses its own divisor from getAvgDecInPriceValue rather than
			// div. high5, low5 and percentBuy5 below use div, and volume5 is left unscaled.
			average5 =
			  StringUtils.strToDouble(strTok.nextToken()) 
			  / SecurityFunction.getAvgDecInPriceValue(secNumber);
			if (!strTok.hasMoreTokens()) 
				return;						
			high5 = (StringUtils.strToDouble(strTok.nextToken())) / div;
			
			if (!strTok.hasMoreTokens()) 
				return;						
			low5 = (StringUtils.strToDouble(strTok.nextToken())) / div;
			
			if (!strTok.hasMoreTokens()) 
				return;						
			volume5 = StringUtils.strToDouble(strTok.nextToken());
			
			if (!strTok.hasMoreTokens()) 
				return;						
			percentBuy5 = (StringUtils.strToDouble(strTok.nextToken())) / div;

			if (!strTok.hasMoreTokens()) 
				return;						
			sectorRefNumber = StringUtils.strToLong(strTok.nextToken());

			if (!strTok.hasMoreTokens()) 
				return;						
			industryNumber = StringUtils.strToLong(strTok.nextToken());

			if (!strTok.hasMoreTokens()) 
				return;						
			subSectorNumber = StringUtils.strToLong(strTok.nextToken());

			if (!strTok.hasMoreTokens()) 
				return;						
			// The private setter stores the character unchanged, just as a direct field assignment
			// would.
			setBrokerDS(strTok.nextToken().charAt(0));

			if (!strTok.hasMoreTokens()) 
				return;						
			// The margin rate is stored as sent, without any divisor.
			setMarginrate(StringUtils.strToDouble(strTok.nextToken()));
			
			if (!strTok.hasMoreTokens()) 
				return;						
			// One token between the margin rate and the NPG flag is skipped.
			strTok.nextToken();
				
			if (!strTok.hasMoreTokens())
				return;	
			// Goes through setNPGflag, which stores a blank in place of 'N'.
			setNPGflag(strTok.nextToken().charAt(0));
			
			if (!strTok.hasMoreTokens())
				return;		
			String temp = strTok.nextToken();
			// Unlike most char fields, an empty token here maps to a blank instead of throwing, so
			// a missing value does not end the parse.
			setUnNetMarginFlag(temp.equalsIgnoreCase("")? ' ' : temp.charAt(0));
			
			if (!strTok.hasMoreTokens())
		 		return;	
		 	// Assigned directly with no empty check, so an empty token throws here.
		 	turnoverList = strTok.nextToken().charAt(0);	
				
			if (!strTok.hasMoreTokens())
				return;	
			setAllowNVDR(strTok.nextToken().charAt(0));
			
			if (!strTok.hasMoreTokens())
				return;	
			temp = strTok.nextToken();
			// Same empty-token handling as the unnet margin flag: a blank is stored and parsing
			// continues.
			setAllowTTF(temp.equalsIgnoreCase("")? ' ' : temp.charAt(0));
			if (!strTok.hasMoreTokens())
				return;	
			// Only 'Y' counts as true, but an empty token still throws on charAt.
			noncompliance = strTok.nextToken().charAt(0)=='Y';
			
			if (!strTok.hasMoreTokens())
				return;	
			stabilization = strTok.nextToken().charAt(0)=='Y';
			
			if (!strTok.hasMoreTokens())
				return;	
			allowShortSell = strTok.nextToken().charAt(0)=='Y';
			if (!strTok.hasMoreTokens())
				return;	
			
			String tmpAllowNVDR = strTok.nextToken();
			// An empty token leaves allowShortSellNVDR false, and parsing goes on.
			if(tmpAllowNVDR.length() > 0)
				allowShortSellNVDR = tmpAllowNVDR.charAt(0)=='Y';
			
			if (!strTok.hasMoreTokens())
				return;	
			
			setSecStatus(strTok.nextToken().charAt(0));
			if(!strTok.hasMoreTokens())
				return;
			String tmpNotiSign = strTok.nextToken();
			tmpNotiSign = tmpNotiSign.trim();
			// Each sign list is trimmed and its colons are turned into commas. A raw comma would
			// split the field under the comma delimiter, so the colon stands in for it in the
			// message.
			notiSign = tmpNotiSign.replace(":", ",");
			
			if(!strTok.hasMoreTokens())
				return;
			String tmpCaSign = strTok.nextToken();
			tmpCaSign = tmpCaSign.trim();
			caSign = tmpCaSign.replace(":", ",");
			
			if(!strTok.hasMoreTokens())
				return;
			String tmpOtherSign = strTok.nextToken();
			tmpOtherSign = tmpOtherSign.trim();
			otherSign = tmpOtherSign.replace(":", ",");
		} catch (Exception e) {
			IFisSystem.println("Exception in RQS : " + secSymbol);
			IFisSystem.println(e);
		}
	}

	public double getAverage5() {
		return average5;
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

	public char getBrokerDS() {
		return brokerDS;
	}

	public double getCeiling() {
		return ceiling;
	}

	public String getClientDate() {
		return clientDate;
	}

	public char getClientID() {
		return clientID;
	}

	public double getClose1st() {
		return close1st;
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

	public int getFlag() {
		return flag;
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

	public double getHigh() {
		return high;
	}

	public double getHigh5() {
		return high5;
	}

	public long getIndustryNumber() {
		return industryNumber;
	}

	public double getLow() {
		return low;
	}

	public double getLow5() {
		return low5;
	}

	public double getMarginrate() {
		return marginrate;
	}

	public char getMeeting() {
		return meeting;
	}

	public String getMeetingDate() {
		return meetingDate;
	}

	/**
	 * Returns null, because this message is parsed from text and builds no outbound bytes.
	 */
	@Override
	public byte[] getMsg() {
		return null;
	}

	/**
	 * Returns null, the same as getMsg.
	 */
	@Override
	public MessageBase getMsgData() {
		return null;
	}

	public char getNews() {
		return news;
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

	/**
	 * Returns null; this message carries no object data array.
	 */
	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public double getOpen1st() {
		return open1st;
	}

	public double getOpen2nd() {
		return open2nd;
	}

	public char getOpenStatus() {
		return openStatus;
	}

	public double getParValue() {
		return parValue;
	}

	public double getPercentBuy5() {
		return percentBuy5;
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

	public double getTotalSharesT() {
		return totalSharesT;
	}

	public double getTotalValueT() {
		return totalValueT;
	}

	public char getUnNetMarginFlag() {
		return unNetMarginFlag;
	}

	public double getVolume5() {
		return volume5;
	}

	private void setAverage5(double newAverage5) {
		average5 = newAverage5;
	}
	private void setBenefit(char newBenefit) {
		benefit = newBenefit;
	}

	private void setBenefitDate(String newBenefitDate) {
		benefitDate = newBenefitDate;
	}
	private void setBigLot(int newBigLot) {
		bigLot = newBigLot;
	}
	private void setBoardLot(int newBoardLot) {
		boardLot = newBoardLot;
	}
	private void setBrokerDS(char newBrokerDS) {
		brokerDS = newBrokerDS;
	}
	private void setCeiling(double newCeiling) {
		ceiling = newCeiling;
	}
	private void setClientDate(String newClientDate) {
		clientDate = newClientDate;
	}
	private void setClientID(char newClientID) {
		clientID = newClientID;
	}
	private void setClose1st(double newClose1st) {
		close1st = newClose1st;
	}
	private void setCloseDate(String newCloseDate) {
		closeDate = newCloseDate;
	}
	private void setClosePrice(double newClosePrice) {
		closePrice = newClosePrice;
	}
	private void setDelist(char newDelist) {
		delist = newDelist;
	}
	private void setDesignated(char newDesignated) {
		designated = newDesignated;
	}
	private void setDesignateDate(String newDesignateDate) {
		designateDate = newDesignateDate;
	}
	private void setFlag(int newFlag) {
		flag = newFlag;
	}
	private void setFloor(double newFloor) {
		floor = newFloor;
	}
	private void setHalt(char newHalt) {
		halt = newHalt;
	}
	private void setHaltDate(String newHaltDate) {
		haltDate = newHaltDate;
	}
	private void setHigh(double newHigh) {
		high = newHigh;
	}
	private void setHigh5(double newHigh5) {
		high5 = newHigh5;
	}
	private void setIndustryNumber(long newIndustryNumber) {
		industryNumber = newIndustryNumber;
	}
	private void setLow(double newLow) {
		low = newLow;
	}
	private void setLow5(double newLow5) {
		low5 = newLow5;
	}
	public void setMarginrate(double newMarginrate) {
		marginrate = newMarginrate;
	}
	private void setMeeting(char newMeeting) {
		meeting = newMeeting;
	}
	private void setMeetingDate(String newMeetingDate) {
		meetingDate = newMeetingDate;
	}
	private void setNews(char newNews) {
		news = newNews;
	}
	private void setNotice(char newNotice) {
		notice = newNotice;
	}
	private void setNoticeDate(String newNoticeDate) {
		noticeDate = newNoticeDate;
	}
	/**
	 * 'N' is stored as a blank, so getNPGflag returns ' ' both for the default and for 'N'. Any
	 * other character is kept as given.
	 */
	public void setNPGflag(char newNPGflag) {
		if(newNPGflag=='N')
			NPGflag = ' ';
		else
			NPGflag = newNPGflag;
	}
	private void setOpen1st(double newOpen1st) {
		open1st = newOpen1st;
	}
	private void setOpen2nd(double newOpen2nd) {
		open2nd = newOpen2nd;
	}
	private void setOpenStatus(char newOpenStatus) {
		openStatus = newOpenStatus;
	}
	private void setParValue(double newParValue) {
		parValue = newParValue;
	}
	private void setPercentBuy5(double newPercentBuy5) {
		percentBuy5 = newPercentBuy5;
	}
	private void setSDC(char newSdc) {
		sdc = newSdc;
	}

	private void setSecName(String newSecName) {
		secName = newSecName;
	}
	private void setSecNumber(long newSecNumber) {
		secNumber = newSecNumber;
	}
	private void setSecSymbol(String newSecSymbol) {
		secSymbol = newSecSymbol;
	}
	private void setSectorNumber(long newSectorNumber) {
		sectorNumber = newSectorNumber;
	}
	private void setSectorRefNumber(long newSectorRefNumber) {
		sectorRefNumber = newSectorRefNumber;
	}
	private void setSecType(char newSecType) {
		secType = newSecType;
	}
	private void setSplit(char newSplit) {
		split = newSplit;
	}
	private void setSplitDate(String newSplitDate) {
		splitDate = newSplitDate;
	}
	private void setSubSectorNumber(long newSubSectorNumber) {
		subSectorNumber = newSubSectorNumber;
	}
	private void setSuspend(char newSuspend) {
		suspend = newSuspend;
	}
	private void setSuspendDate(String newSuspendDate) {
		suspendDate = newSuspendDate;
	}
	private void setTotalSharesT(double newTotalSharesT) {
		totalSharesT = newTotalSharesT;
	}
	private void setTotalValueT(double newTotalValueT) {
		totalValueT = newTotalValueT;
	}
	/**
	 * The constructor passes a blank here when the token is empty.
	 */
	public void setUnNetMarginFlag(char newUnNetMarginFlag) {
		unNetMarginFlag = newUnNetMarginFlag;
	}
	private void setVolume5(double newVolume5) {
		volume5 = newVolume5;
	}

	/*
	 *  Update all the information related to the Security (non-
	 *  broadcast table). If the Security does not exist in the
	 *  table, no fields are updated.
	 *
	 *@return an array holding the updated Security, or null.
	 */
	@Override
	public Object[] updateBroadCast() {
		// Messages whose header flag was not 1 produce no update, including ones built with the
		// no-argument constructor.
		if (flag != 1)
			return null;
		
		SecuritiesTable scTab = null;	
		Securities sc = null;
		Object [] updatedBcstList = null;
		
		// The table instance is only checked for null. The lookup below goes through the static
		// getSecByNumber using the security number.
		scTab = MsgManager.getInstance().getSecuritiesTable();		
		if (scTab != null) {	
			sc = SecuritiesTable.getSecByNumber(getSecNumber());
			if (sc != null) {				
				// Each copied value overwrites the stored one. A field the constructor never
				// reached therefore carries its default, such as 0, a blank or "", into the
				// record.
				sc.setSectorRefNumber(getSectorRefNumber());
				sc.setIndustryNumber(getIndustryNumber());
				sc.setSectorNumber(getSectorNumber());
				sc.setSubSectorNumber(getSubSectorNumber());
				sc.setSecSymbol(getSecSymbol());
				sc.setSecName(getSecName());
				sc.setSecType(getSecType());
				sc.setOpenStatus(getOpenStatus());
				sc.setParValue(getParValue());
				sc.setBoardLot(getBoardLot());
				sc.setBigLot(getBigLot());
				sc.setCeiling(getCeiling());
				sc.setFloor(getFloor());				
				sc.setClosePrice(getClosePrice());
				sc.setAvgPrice_5Day(getAverage5());
				sc.setHigh_5Day(getHigh5());
				sc.setLow_5Day(getLow5());
				sc.setAvgVol_5Day(getVolume5());
				sc.setSplit(getSplit());
	    		sc.setBenefit(getBenefit());
	    		sc.setMeeting(getMeeting());
	    		sc.setSuspend(getSuspend());
	    		sc.setDesignated(getDesignated());
	    		sc.setNotice(getNotice());
	    		sc.setClientID(getClientID());
	    		sc.setDelist(getDelist());
	    		sc.setHalt(getHalt());							
	    		sc.setNews(getNews());
	    		sc.setSDC(getSDC());								
	    		sc.setCloseDate(getCloseDate());
				sc.setSplitDate(getSplitDate());
				sc.setBenefitDate(getBenefitDate());
				sc.setMeetingDate(getMeetingDate());
				sc.setSuspendDate(getSuspendDate());
				sc.setDesignateDate(getDesignateDate());
				sc.setNoticeDate(getNoticeDate());
				sc.setHaltDate(getHaltDate());
				sc.setBrokerDS(getBrokerDS());	
				sc.setClientIdDate(getClientDate());
				sc.setNPGflag(getNPGflag());
				sc.setUnNetMarginFlag(getUnNetMarginFlag());		
				sc.setTurnoverList(turnoverList);	
				sc.setAllowNVDR(getAllowNVDR());
				sc.setAllowTTF(getAllowTTF());
				
				sc.setNonCompliance(noncompliance);
				sc.setStabilization(stabilization);
				sc.setAllowShortSell(allowShortSell);
				sc.setAllowShortSellNVDR(allowShortSellNVDR);
				
				sc.setStatus(getSecStatus());
				
				// Marks the record as changed after the flags and status are written. The three
				// sign lists are set after this call.
				sc.setUpdated(true);
				
				sc.setNotiSign(getNotiSign());
				sc.setCaSign(getCaSign());
				sc.setOtherSign(getOtherSign());
			}
			// The array is built whenever the table exists, so an unknown security number yields a
			// one-element array holding null rather than null itself.
			updatedBcstList = new Object[1];
			updatedBcstList[0] = sc;		
		} else {
			// With no table, nothing is updated and null is returned.
			IFisSystem.println("Impossible Operation RQS");
		}		
		return updatedBcstList;
	}	
	
	/**
	 * Returns false; this class writes nothing through this path.
	 */
	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

	/**
	 * Called by the constructor with the token's first character, which may be any character.
	 */
	public void setAllowNVDR(char allowNVDR) {
		this.allowNVDR = allowNVDR;
	}

	public char getAllowNVDR() {
		return allowNVDR;
	}

	/**
	 * The constructor passes a blank here when the token is empty.
	 */
	public void setAllowTTF(char allowTTF) {
		this.allowTTF = allowTTF;
	}

	public char getAllowTTF() {
		return allowTTF;
	}

	public char getSecStatus() {
		return secStatus;
	}

	/**
	 * Receives the first character of the token after allowShortSellNVDR, and updateBroadCast
	 * copies it through setStatus.
	 */
	public void setSecStatus(char secStatus) {
		this.secStatus = secStatus;
	}

	public String getNotiSign() {
		return notiSign;
	}

	/**
	 * Stores the value as given. The constructor assigns the field directly after turning colons
	 * into commas, so a value set here is not converted.
	 */
	public void setNotiSign(String notiSign) {
		this.notiSign = notiSign;
	}

	public String getOtherSign() {
		return otherSign;
	}

	/**
	 * Like setNotiSign, no colon conversion is applied here.
	 */
	public void setOtherSign(String otherSign) {
		this.otherSign = otherSign;
	}

	public String getCaSign() {
		return caSign;
	}

	/**
	 * Like setNotiSign, no colon conversion is applied here.
	 */
	public void setCaSign(String caSign) {
		this.caSign = caSign;
	}
}
