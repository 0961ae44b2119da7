/*
 * Parses one comma-separated security-master message of type AS into typed fields, then, on
 * broadcast, turns it into a Securities record registered as a new series. The text constructor
 * splits the message and reads the first field as a combined header: app id digit, three-character
 * type and security number. It then walks the remaining fields in a fixed order using a running
 * index. updateBroadCast looks the security up by number. When the securities table exists, it
 * either builds a full Securities from these fields, scaling prices by a decimal divisor, or only
 * flags the existing record, and then hands the record to SecuritiesTable.addNewSeries. The other
 * overrides return null or false.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

/**
 * Flag fields default to a space (0x20), strings to empty and numbers to zero. These defaults stay
 * in place for every field the parser does not reach, because a parse failure is caught rather
 * than thrown.
 */
public class AS extends MessageBase{
	//Msg Fields
	private long secNumber = 0;
	private String secSymbol = "";
	private String secName = "";
	private char secType = 0x20;
	private int industryNumber = 0;
	private int sectorNo = 0;
	private int subSectorNo = 0;
	private int sectorRefNo = 0;
	private long parValue = 0;
	private int boardLot = 0;
	private int bigLot = 0;
	private double closePrice = 0;
	private double ceiling = 0;
	private double floor = 0;
	private String closeDate = "";
	private char split = 0x20;
	private String splitDate = "";
	private char benefit = 0x20;
	private String benefitDate = "";
	private char meeting = 0x20;
	private String meetingDate = "";
	private char suspend = 0x20;
	private String suspendDate = "";
	private char designNated = 0x20;
	private String designNatedDate = "";
	private char brokerDS = 0x20;
	private char notice = 0x20;
	private String noticeDate = "";
	private char clientID = 0x20;
	private char delist = 0x20;
	private char halt = 0x20;
	private String haltDate = "";
	private char openStatus = 0x20;
	private char news = 0x20;
	private char sdc = 0x20;
	private double marginRate = 0;
	private char npgFlag = 0x20;
	private char netMarginFlag = 0x20;
	private char turnOverListFlag = 0x20;
	private char allowNVDR = 0x20;
	private char allowTTF = 0x20;	
	private char nonComplianceFlag = 0x20;
	private char stabilizationFlag = 0x20;
	private char allowShortSell = 0x20;
	private char allowShortSellOnNVDR = 0x20;
	
	/**
	 * Holds the character code of its message field, not a parsed number, so a field of '1' is
	 * stored as 49.
	 */
	private int isOddLot = 0;
	private int ordBookRuleGrpIndex = 0;
	
	
	private double ipoPrice;	
	private int decInPrice = 0;
	/**
	 * avgDecInPrice and ptdDecInPrice start at 5 rather than 0, so a message that ends before
	 * those fields still gives getDecInPriceValue a nonzero average-decimals argument.
	 */
	private int avgDecInPrice = 5;
	private int ptdDecInPrice = 5;
	private char status = 0x20;
	private String notiSign = "";
	private String otherSign = "";
	private String caSign = "";
	
	/**
	 * The no-argument form only sets the header values; every message field keeps its default.
	 */
	public AS(){		
		setAppID(2);
		setMsgType("AS ");
		setMsgFlow(3);
	}
	
	/**
	 * The header values set by this() are overwritten by whatever the first field carries. For
	 * example, a leading field "2AS 123" gives appID 2 ('2' minus 0x30), msgType "AS" after
	 * trimming, and secNumber 123.
	 */
	public AS(String msg){
		this();
		
		String[] field = FieldsList.list(msg, ",".charAt(0));
		try{
			appID = (field[0].charAt(0)-0x30);
			msgType = field[0].substring(1, 4).trim();
			this.secNumber = StringUtils.strToLong(field[0].substring(4));
			// Every read advances i, so the order of these statements must match the field order
			// on the wire. Adding or removing one read shifts every later field into the wrong
			// member.
			int i = 1;
			
			this.secSymbol = field[i++].trim();
			// a name containing a comma arrives split over two fields
			String tempSecName = field[i++];
			// The name is expected to fill exactly 25 characters. Any other length is taken to
			// mean the name was cut at a comma, so the next field is rejoined with a comma and i
			// advances one extra place. Only one extra field is joined.
			if(tempSecName.length()!=25){
				tempSecName += ","+field[i++];
			}			
			this.secName = tempSecName;
			// charAt(0) on an empty field throws, which stops parsing here and leaves every later
			// member at its default.
			this.secType = field[i++].charAt(0);
			this.industryNumber = StringUtils.strToInt(field[i++]);
			this.sectorNo = StringUtils.strToInt(field[i++]);
			this.subSectorNo = StringUtils.strToInt(field[i++]);
			this.sectorRefNo = StringUtils.strToInt(field[i++]);
			this.parValue = StringUtils.strToLong(field[i++]);
			this.boardLot = StringUtils.strToInt(field[i++]);
			this.bigLot = StringUtils.strToInt(field[i++]);		
			this.closePrice = StringUtils.strToDouble(field[i++]);
			// A bare i++ steps over a field that this message does not keep. Here it is the field
			// between close price and ceiling.
			i++;
			this.ceiling = StringUtils.strToDouble(field[i++]);
			this.floor = StringUtils.strToDouble(field[i++]);
			// Two more fields after floor are skipped before the close date.
			i++;
			i++;
			this.closeDate = field[i++];
			this.split = field[i++].charAt(0);
			this.splitDate = field[i++];
			this.benefit = field[i++].charAt(0);
			this.benefitDate = field[i++];
			this.meeting = field[i++].charAt(0);
			this.meetingDate = field[i++];
			this.suspend = field[i++].charAt(0);
			this.suspendDate = field[i++];
			this.designNated = field[i++].charAt(0);
			this.designNatedDate = field[i++];
			this.brokerDS = field[i++].charAt(0);
			this.notice = field[i++].charAt(0);
			this.noticeDate = field[i++];
			this.clientID = field[i++].charAt(0);
			// One field after clientID is skipped before the delist flag.
			i++;
			this.delist = field[i++].charAt(0);
			
			this.halt = field[i++].charAt(0);
			this.haltDate = field[i++];
			this.openStatus = field[i++].charAt(0);
			this.news = field[i++].charAt(0);		
			this.sdc = field[i++].charAt(0);			
			this.marginRate = StringUtils.strToDouble(field[i++]);
			
			char npg = 0x20;			
			npg = field[i++].charAt(0);
			// An 'N' is stored as a space, so 'N' and a blank field read the same afterwards; any
			// other character is kept.
			this.npgFlag = (npg=='N')?0x20:npg;
						
			this.netMarginFlag = field[i++].charAt(0);
			this.turnOverListFlag = field[i++].charAt(0);
			this.allowNVDR = field[i++].charAt(0);
			this.allowTTF = field[i++].charAt(0);
			this.nonComplianceFlag = field[i++].charAt(0);
			this.stabilizationFlag = field[i++].charAt(0);
			
			this.allowShortSell = field[i++].charAt(0);
			this.allowShortSellOnNVDR = field[i++].charAt(0);
			
			// The cast keeps the raw character code. updateBroadCast relies on this by comparing
			// the value with the char '1'.
			this.isOddLot = (int)field[i++].charAt(0);
			
			this.ordBookRuleGrpIndex = StringUtils.strToInt(field[i++]);
			
			this.ipoPrice = StringUtils.strToDouble(field[i++]);
			this.decInPrice = StringUtils.strToInt(field[i++]);
			this.avgDecInPrice = StringUtils.strToInt(field[i++]);
			this.ptdDecInPrice = StringUtils.strToInt(field[i++]);

			this.status = field[i++].charAt(0);
			// Colons in the three sign lists are turned back into commas; a raw comma could not
			// travel inside a field because comma is the separator. The wire order is notiSign,
			// caSign, then otherSign.
			this.notiSign = field[i++].trim().replace(":", ",");
			this.caSign = field[i++].trim().replace(":", ",");
			this.otherSign = field[i++].trim().replace(":",",");
			
													
		}catch( Exception ex ){
			IFisSystem.println("Exception on Msg[AS]");
			IFisSystem.println(ex);
		}
		
	}
	
	
	/**
	 * Returns null; this type yields no byte form.
	 */
	@Override
	public byte[] getMsg() {
		return null;
	}

	@Override
	public MessageBase getMsgData() {
		return null;
	}

	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * Works only through the shared securities table. It returns a one-element array holding the
	 * new or existing Securities, or null when the table is absent.
	 */
	@Override
	public Object[] updateBroadCast() {
		SecuritiesTable scTab = null;
		Securities sc = null;
		Object[] updatedBcstList = null;
		
		scTab = MsgManager.getInstance().getSecuritiesTable();
		if (scTab != null) {
			// The lookup is static; scTab serves only as a check that the table has been set up.
			sc = SecuritiesTable.getSecByNumber(getSecNumber());
			if (sc == null) {
				//add if new
				double div = SecurityFunction.getDecInPriceValue(getDecInPrice(), getAvgDecInPrice());
				
				sc = new Securities();
				sc.setSecNumber(getSecNumber());
				sc.setSecSymbol(getSecSymbol());
				sc.setSecName(getSecName());
				sc.setSecType(getSecType());
				sc.setIndustryNumber(getIndustryNumber());
				sc.setSectorNumber(getSectorNo());
				sc.setSubSectorNumber(getSubSectorNo());
				sc.setSectorRefNumber(getSectorRefNo());						
				sc.setParValue(new Double(getParValue())/div);
				sc.setBoardLot(getBoardLot());
				sc.setBigLot(getBigLot());
				sc.setClosePrice(new Double(getClosePrice())/div);
				sc.setCeiling(new Double(getCeiling())/div);
				sc.setFloor(new Double(getFloor())/div);
				sc.setCloseDate(getCloseDate());
				sc.setSplit(getSplit());
				sc.setSplitDate(getSplitDate());
				sc.setBenefit(getBenefit());
				sc.setBenefitDate(getBenefitDate());
				sc.setMeeting(getMeeting());
				sc.setMeetingDate(getMeetingDate());
				sc.setSuspend(getSuspend());
				sc.setSuspendDate(getSuspendDate());
				sc.setDesignated(getDesignNated());
				sc.setDesignateDate(getDesignNatedDate());
				sc.setBrokerDS(getBrokerDS());
				sc.setNotice(getNotice());
				sc.setNoticeDate(getNoticeDate());
				sc.setClientID(getClientID());
				sc.setDelist(getDelist());
				sc.setHalt(getHalt());
				sc.setHaltDate(getHaltDate());
				sc.setOpenStatus(getOpenStatus());
				sc.setNews(getNews());
				sc.setSDC(getSdc());
				sc.setMarginRate(getMarginRate());
				sc.setNPGflag(getNpgFlag());
				sc.setUnNetMarginFlag(getNetMarginFlag());
				sc.setTurnoverList(getTurnOverListFlag());
				sc.setAllowNVDR(getAllowNVDR());
				sc.setAllowTTF(getAllowTTF());				
				// Only 'Y' maps to true; a space, 'N' or any other character gives false.
				sc.setNonCompliance(getNonComplianceFlag()=='Y');
				sc.setStabilization(getStabilizationFlag()=='Y');
				sc.setAllowShortSell(getAllowShortSell()=='Y');
				sc.setAllowShortSellNVDR(getAllowShortSellOnNVDR()=='Y');
				// isOddLot holds a character code, so a stored 49 equals '1' and yields true; a
				// stored '0' (48) yields false.
				sc.setOddLot(getIsOddLot()=='1');				
				sc.setGroupno(ordBookRuleGrpIndex);
				sc.setIPO_Price(getIpoPrice()/div);
				// Each new record gets its own MarketStatus at level 2, keyed by the security
				// number.
				sc.setMkstatus(new MarketStatus());
				sc.getMkstatus().setLevel(2);
				sc.getMkstatus().setNo(sc.getSecNumber());
				sc.setDecInPrice(getDecInPrice());
				sc.setAvgDecInPrice(getAvgDecInPrice());
				sc.setPtdDecInPrice(getPtdDecInPrice());
				sc.setStatus(getStatus());
				sc.setNewSeries(true);
				sc.setNotiSign(getNotiSign());
				sc.setCaSign(getCaSign());
				sc.setOtherSign(getOtherSign());
			}else{
				sc.setNewSeries(true);
			}
			
			updatedBcstList = new Object[1];
			updatedBcstList[0] = sc;
			
		}else{
			// With no table, updateBroadCast returns null and addNewSeries is never called.
			System.out.println("Impossible Operation AS");
		}
		// addNewSeries takes a Securities[], so the Object[] entries are cast one by one into a
		// typed array of the same length.
		if (updatedBcstList != null) {
			Securities[] sectmp = new Securities[updatedBcstList.length];
			for(int i=0;i<updatedBcstList.length;i++){
				sectmp[i]= (Securities) updatedBcstList[i];
			}
			SecuritiesTable.addNewSeries(sectmp);
		}
		return updatedBcstList;
	}

	/**
	 * Always returns false; this message never updates an ObjectDataBase directly.
	 */
	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

	
	public long getSecNumber() {
		return secNumber;
	}

	public void setSecNumber(long secNumber) {
		this.secNumber = secNumber;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	public void setSecSymbol(String secSymbol) {
		this.secSymbol = secSymbol;
	}
	
	public char getSecType() {
		return secType;
	}

	public void setSecType(char secType) {
		this.secType = secType;
	}
	
	/**
	 * Returns the raw unscaled value; the division by the decimal divisor happens only in
	 * updateBroadCast.
	 */
	public long getParValue() {
		return parValue;
	}

	public void setParValue(long parValue) {
		this.parValue = parValue;
	}
	
	public double getClosePrice() {
		return closePrice;
	}

	public void setClosePrice(double closePrice) {
		this.closePrice = closePrice;
	}
	
	public double getCeiling() {
		return ceiling;
	}

	public void setCeiling(double ceiling) {
		this.ceiling = ceiling;
	}

	public double getFloor() {
		return floor;
	}

	public void setFloor(double floor) {
		this.floor = floor;
	}
	public char getSuspend() {
		return suspend;
	}

	public void setSuspend(char suspend) {
		this.suspend = suspend;
	}

	public char getDelist() {
		return delist;
	}

	public void setDelist(char delist) {
		this.delist = delist;
	}
	
	public char getHalt() {
		return halt;
	}

	public void setHalt(char halt) {
		this.halt = halt;
	}
	public char getSplit() {
		return split;
	}

	public void setSplit(char split) {
		this.split = split;
	}
	public char getBenefit() {
		return benefit;
	}

	public void setBenefit(char benefit) {
		this.benefit = benefit;
	}
	public char getMeeting() {
		return meeting;
	}

	public void setMeeting(char meeting) {
		this.meeting = meeting;
	}
	
	public char getNotice() {
		return notice;
	}

	public void setNotice(char notice) {
		this.notice = notice;
	}
	public char getClientID() {
		return clientID;
	}

	public void setClientID(char clientID) {
		this.clientID = clientID;
	}
	
	public char getSdc() {
		return sdc;
	}

	public void setSdc(char sdc) {
		this.sdc = sdc;
	}
	/**
	 * Never returns 'N', because the parser stores 'N' as a space.
	 */
	public char getNpgFlag() {
		return npgFlag;
	}

	public void setNpgFlag(char npgFlag) {
		this.npgFlag = npgFlag;
	}
	public char getNetMarginFlag() {
		return netMarginFlag;
	}

	public void setNetMarginFlag(char netMarginFlag) {
		this.netMarginFlag = netMarginFlag;
	}
	public char getBrokerDS() {
		return brokerDS;
	}

	public void setBrokerDS(char brokerDS) {
		this.brokerDS = brokerDS;
	}
	
	public char getTurnOverListFlag() {
		return turnOverListFlag;
	}

	public void setTurnOverListFlag(char turnOverListFlag) {
		this.turnOverListFlag = turnOverListFlag;
	}
	
	public int getOrdBookRuleGrpIndex() {
		return ordBookRuleGrpIndex;
	}

	public void setOrdBookRuleGrpIndex(int ordBookRuleGrpIndex) {
		this.ordBookRuleGrpIndex = ordBookRuleGrpIndex;
	}
	
	public char getAllowNVDR() {
		return allowNVDR;
	}

	public void setAllowNVDR(char allowNVDR) {
		this.allowNVDR = allowNVDR;
	}
	
	public char getAllowTTF() {
		return allowTTF;
	}

	public void setAllowTTF(char allowTTF) {
		this.allowTTF = allowTTF;
	}
	
	public char getNonComplianceFlag() {
		return nonComplianceFlag;
	}

	public void setNonComplianceFlag(char nonComplianceFlag) {
		this.nonComplianceFlag = nonComplianceFlag;
	}
	
	public char getStabilizationFlag() {
		return stabilizationFlag;
	}
	
	public void setStabilizationFlag(char stabilizationFlag) {
		this.stabilizationFlag = stabilizationFlag;
	}

	public char getAllowShortSell() {
		return allowShortSell;
	}

	public void setAllowShortSell(char allowShortSell) {
		this.allowShortSell = allowShortSell;
	}

	public char getAllowShortSellOnNVDR() {
		return allowShortSellOnNVDR;
	}

	public void setAllowShortSellOnNVDR(char allowShortSellOnNVDR) {
		this.allowShortSellOnNVDR = allowShortSellOnNVDR;
	}
	/**
	 * Returns a character code, for example 49 for '1', not 0 or 1.
	 */
	public int getIsOddLot() {
		return isOddLot;
	}

	/**
	 * Callers should pass a character code, such as (int) '1', because updateBroadCast tests the
	 * value against '1'.
	 */
	public void setIsOddLot(int isOddLot) {
		this.isOddLot = isOddLot;
	}
	public char getDesignNated() {
		return designNated;
	}

	public void setDesignNated(char designNated) {
		this.designNated = designNated;
	}
	public int getSectorNo() {
		return sectorNo;
	}

	public void setSectorNo(int sectorNo) {
		this.sectorNo = sectorNo;
	}
	public String getSecName() {
		return secName;
	}

	public void setSecName(String secName) {
		this.secName = secName;
	}
	
	public int getIndustryNumber() {
		return industryNumber;
	}

	public void setIndustryNumber(int industryNumber) {
		this.industryNumber = industryNumber;
	}
	
	public int getSubSectorNo() {
		return subSectorNo;
	}

	public void setSubSectorNo(int subSectorNo) {
		this.subSectorNo = subSectorNo;
	}
	
	public int getSectorRefNo() {
		return sectorRefNo;
	}

	public void setSectorRefNo(int sectorRefNo) {
		this.sectorRefNo = sectorRefNo;
	}
	public int getBoardLot() {
		return boardLot;
	}

	public void setBoardLot(int boardLot) {
		this.boardLot = boardLot;
	}
	
	public int getBigLot() {
		return bigLot;
	}

	public void setBigLot(int bigLot) {
		this.bigLot = bigLot;
	}
	public String getCloseDate() {
		return closeDate;
	}

	public void setCloseDate(String closeDate) {
		this.closeDate = closeDate;
	}
	public String getSplitDate() {
		return splitDate;
	}

	public void setSplitDate(String splitDate) {
		this.splitDate = splitDate;
	}
	public String getMeetingDate() {
		return meetingDate;
	}

	public void setMeetingDate(String meetingDate) {
		this.meetingDate = meetingDate;
	}
	public String getSuspendDate() {
		return suspendDate;
	}

	public void setSuspendDate(String suspendDate) {
		this.suspendDate = suspendDate;
	}
	public String getDesignNatedDate() {
		return designNatedDate;
	}

	public void setDesignNatedDate(String designNatedDate) {
		this.designNatedDate = designNatedDate;
	}
	public String getNoticeDate() {
		return noticeDate;
	}

	public void setNoticeDate(String noticeDate) {
		this.noticeDate = noticeDate;
	}
	public String getHaltDate() {
		return haltDate;
	}

	public void setHaltDate(String haltDate) {
		this.haltDate = haltDate;
	}
	
	public char getOpenStatus() {
		return openStatus;
	}

	public void setOpenStatus(char openStatus) {
		this.openStatus = openStatus;
	}	
	public char getNews() {
		return news;
	}

	public void setNews(char news) {
		this.news = news;
	}
	
	public double getMarginRate() {
		return marginRate;
	}

	public void setMarginRate(double marginRate) {
		this.marginRate = marginRate;
	}

	public String getBenefitDate() {
		return benefitDate;
	}

	public void setBenefitDate(String benefitDate) {
		this.benefitDate = benefitDate;
	}

	public double getIpoPrice() {
		return ipoPrice;
	}

	public void setIpoPrice(double ipoPrice) {
		this.ipoPrice = ipoPrice;
	}

	public int getDecInPrice() {
		return decInPrice;
	}

	public void setDecInPrice(int decInPrice) {
		this.decInPrice = decInPrice;
	}
	
	public int getAvgDecInPrice() {
		return avgDecInPrice;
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

	public char getStatus() {
		return status;
	}

	public void setStatus(char status) {
		this.status = status;
	}
	
	/**
	 * The list is returned with commas in place of the colons it carried on the wire.
	 */
	public String getNotiSign() {
		return notiSign;
	}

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
	
	public void setCaSign(String caSign) {
		this.caSign = caSign;
	}
}
