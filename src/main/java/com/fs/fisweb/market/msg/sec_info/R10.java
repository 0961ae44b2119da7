/*
 * Parses one comma-separated daily quotation message for a sector into header totals and an array
 * of quotation lines, then copies the result into a DailyQuotationAll. The string constructor
 * reads tokens in a fixed order through a Tokenizer. Prices and values are scaled by decimal
 * divisors from SecurityFunction. It stops at the first missing token, leaving later fields at
 * their defaults. Each repeated entry is either an 'H' sector line or a 'D' security line, each
 * with its own layout. updateObjectData is the only way this data reaches a data object; the
 * broadcast and message accessors return null.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.DailyQuotation;
import com.fs.fisweb.market.data.DailyQuotationAll;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;

public class R10 extends MessageBase {
	/** 
		#รหัสอุตสาหกรรม                                                : SectorNo                        
		#RefA                                                        : PrevRefNo                      
		#RefB                                                        : NextRefNo                      
		#9 P : DailyQuotation                                    : Group_Type              : P      
		#RefC                                                        : RefNo                            
		#Page Number                                                : pageNumber                   
		#Last Page Number                                        : CurMaxPage   
		#Old Last Page Number (New Version)                : PrevMaxPage                
		#ชื่อกลุ่มอุตสาหกรรม                                        : SectorName                 
		#12 ดรรชนีปัจจุบัน                                                : IndexValue                     
		#12 ดรรชนีวันก่อน                                                : OldIndexValue               
		#12 ปริมาณซื้อขาย                                                : TotalVolume                    
		#12 มูลค่าซื้อขาย                                                : TotalValue                      
		#Count [X]                                                        : count                               
	
	#Repeat X Times                          
	#@4. field type byte                 : TypeLine                   : D                                              
	#@ 8. field type long                 : SecurNumber              : 2253                                        
	#@12. field type int                   : HighPrice                   : 13                                            
	#@16. field type int                   : LowPrice                    : 13                                            
	#@20. field type int                   : LastSale                    : 13                                            
	#@24. field type int                   : TotalVolume             : 75                                            
	#@28. field type int                   : TotalValue                : 1050                                        
	#@32. field type int                   : AveragePrice            : 14                                           												
	 */
	
	private long 	sectorNo 		= 0;		//  long SectorNo;
	private int 	prevRefNo		= 0;		//  int PrevRefNo;
	private int 	nextRefNo		= 0;		//  int NextRefNo;
	private char 	groupType;		//  byte Group_Type;
	private int 	refNo			= 0;		//  int RefNo;
	private int 	pageNumber		= 0;			//  int PageNumber;
	private int 	curMaxPage		= 0;		//  int CurMaxPage;
	private int 	prevMaxPage		= 0;		//  int PrevMaxPage;
	private String 	sectorName 		= null;	//  String SectorName;
	private double 	indexValue		= 0; 		//  double IndexValue;
	private double 	oldIndexValue	= 0;		//  double OldIndexValue;
	private double 	totalVolume		= 0;		//  double TotalVolume;
	private double 	totalValue		= 0;		//  double TotalValue;
	private int 	count			= 0;			//  int count;
	/**
	 * Entries past an early return stay null. The entry being read when tokens run out exists but
	 * holds only the fields read so far.
	 */
	private DailyQuotation[] dailyQuotation = null; //  [count] items
	
	/**
	 * Constructor of class R10
	 *
	 */
	public R10() {
		super();
		// The string constructor overwrites appID and msgType from the first token, so a parsed
		// object reports what the message says, not these defaults.
		setAppID(3);
		setMsgType("R10");
		setMsgFlow(0);
	}
	/**
	 * Constructor of class R10
	 *
	 * @param msg   parameter input
	 */
	public R10(String msg) {
		this();
		// Each field depends on every earlier token being present. A missing token makes the
		// constructor return with the remaining fields left at defaults, rather than throw.
		Tokenizer field = new Tokenizer(msg, ',');
		String tmp = null;
		
		if( ! field.hasMoreTokens() ) return ;
		tmp = field.nextToken();
		try {
			// The first token packs three values: a one-digit application ID, a three-character
			// message type, and the sector number in the rest. For example, "3R1012" gives appID
			// 3, msgType "R10" and sector 12. A token shorter than four characters throws, and the
			// catch below absorbs it.
			appID = tmp.charAt(0) - '0';
			msgType = tmp.substring(1, 4);
			setSectorNo( StringUtils.strToInt( tmp.substring(4) ) );
			// The divisor depends only on the sector number, so it is computed once and used for
			// the header index values, the header total value and the 'H' line index values. For
			// example, if div were 100, a raw index of 145623 becomes 1456.23. Total volume is not
			// divided.
			double div = SecurityFunction.getSectorDecInPriceValue( getSectorNo() );
			
			if( ! field.hasMoreTokens() ) return ;
			setPrevRefNo( StringUtils.strToInt( field.nextToken() ) );
			
			if( ! field.hasMoreTokens() ) return ;
			setNextRefNo( StringUtils.strToInt( field.nextToken() ) );
			
			if( ! field.hasMoreTokens() ) return ;
			setGroupType( field.nextToken().charAt(0) );
			
			if( ! field.hasMoreTokens() ) return ;
			setRefNo( StringUtils.strToInt( field.nextToken() ) );
			
			if( ! field.hasMoreTokens() ) return ;
			setPageNumber( StringUtils.strToInt( field.nextToken() ) );
			
			if( ! field.hasMoreTokens() ) return ;
			setCurMaxPage( StringUtils.strToInt( field.nextToken() ) );
			
			if( ! field.hasMoreTokens() ) return ;
			setPrevMaxPage( StringUtils.strToInt( field.nextToken() ) );
			
			// The sector name is guarded with '\n' instead of the default comma. The token after
			// it is read and discarded, and the index value is then read with ',' passed
			// explicitly. These three steps belong together when the layout is edited.
			if( ! field.hasMoreTokens('\n') ) return ;
			setSectorName( field.nextToken() );
			
			if( ! field.hasMoreTokens(',') ) return ;
			field.nextToken();
			
			if( ! field.hasMoreTokens() ) return ;
			setIndexValue( StringUtils.strToDouble( field.nextToken(',') ) / div );
			
			if( ! field.hasMoreTokens() ) return ;
			setOldIndexValue( StringUtils.strToDouble( field.nextToken() ) / div );
			
			if( ! field.hasMoreTokens() ) return ;
			setTotalVolume( StringUtils.strToDouble( field.nextToken() ) );
			
			if( ! field.hasMoreTokens() ) return ;
			setTotalValue( StringUtils.strToDouble( field.nextToken() ) / div );
			
			if( ! field.hasMoreTokens() ) return ;
			setCount( StringUtils.strToInt( field.nextToken() ) );
			
			// The array is capped at the message length, so a large declared count cannot allocate
			// more slots than the message has characters. A negative count makes the allocation
			// throw, which the catch absorbs, leaving dailyQuotation null.
			dailyQuotation = new DailyQuotation[Math.min(getCount(), msg.length())];
			
			for(int i = 0;i<getCount();i++) {
				dailyQuotation[i] = new DailyQuotation();
				
				if( ! field.hasMoreTokens() ) return ;
				// The first token of each entry selects its layout. A type other than 'H' or 'D'
				// consumes only this token, so the next token is read as the following entry's
				// type line.
				dailyQuotation[i].setTypeLine( field.nextToken().charAt(0) );
				
				// 'H' : sector line, 'D' : security line
				if(dailyQuotation[i].getTypeLine() == 'H') {
					if( ! field.hasMoreTokens() ) return ;
					dailyQuotation[i].setGroup_Type( field.nextToken().charAt(0) );
					
					// Same name handling as the header: the name is guarded by newline, one token
					// is discarded, then the index is read with an explicit comma.
					if( ! field.hasMoreTokens('\n') ) return ;
					dailyQuotation[i].setSectorName( field.nextToken() );
					
					if( ! field.hasMoreTokens(',') ) return ;
					field.nextToken();
					
					if( ! field.hasMoreTokens() ) return ;
					// These index values are parsed with strToInt, not strToDouble, and scaled by
					// the sector divisor div rather than a per-security one. The board totals
					// below are parsed as longs and stored unscaled.
					dailyQuotation[i].setIndexValue( StringUtils.strToInt( field.nextToken(',') ) / div );
					
					if( ! field.hasMoreTokens() ) return ;
					dailyQuotation[i].setOldIndexValue( StringUtils.strToInt( field.nextToken() ) / div );
					
					if( ! field.hasMoreTokens() ) return ;
					dailyQuotation[i].setTotalShares_Totalboard( StringUtils.strToLong( field.nextToken() ) );
					
					if( ! field.hasMoreTokens() ) return ;
					dailyQuotation[i].setTotalValue_Totalboard( StringUtils.strToLong( field.nextToken() ) );
					
				} else if(dailyQuotation[i].getTypeLine()	== 'D') {
					
					if( ! field.hasMoreTokens() ) return ;
					dailyQuotation[i].setSecurNumber( StringUtils.strToLong( field.nextToken() ) );
					
					// Both divisors are looked up by this line's security number. div2 scales the
					// high, low, last and total value; divAvg2 scales only the average price.
					// Volume is stored as received.
					double div2 = SecurityFunction.getDecInPriceValue( dailyQuotation[i].getSecurNumber() );
					double divAvg2 = SecurityFunction.getAvgDecInPriceValue( dailyQuotation[i].getSecurNumber() );
					
					if( ! field.hasMoreTokens() ) return ;
					dailyQuotation[i].setHighPrice( StringUtils.strToDouble( field.nextToken() ) / div2 );
					
					if( ! field.hasMoreTokens() ) return ;
					dailyQuotation[i].setLowPrice( StringUtils.strToDouble( field.nextToken() ) / div2 );
					
					if( ! field.hasMoreTokens() ) return ;
					dailyQuotation[i].setLastSale( StringUtils.strToDouble( field.nextToken() ) / div2 );
					
					if( ! field.hasMoreTokens() ) return ;
					dailyQuotation[i].setTotalVolume( StringUtils.strToDouble( field.nextToken() ) );
					
					if( ! field.hasMoreTokens() ) return ;
					dailyQuotation[i].setTotalValue( StringUtils.strToDouble( field.nextToken() ) / div2 );
					
					if( ! field.hasMoreTokens() ) return ;
					dailyQuotation[i].setAveragePrice( StringUtils.strToDouble( field.nextToken() ) / divAvg2 );
				}
			}
		}catch(Exception e) {
			// A parse failure is only logged. Fields and entries set before the failure are kept,
			// so count can exceed the number of entries actually filled.
			IFisSystem.println("catch exception in R10");
			IFisSystem.println(e);
		}
	}
	/**
	 * @return count
	 */
	public int getCount() {
		return count;
	}
	/**
 * @return cur max page
 */
	public int getCurMaxPage() {
		return curMaxPage;
	}
	/**
	 * @return dailyQuotation
	 */
	public DailyQuotation[] getDailyQuotation() {
		return dailyQuotation;
	}
	/**
	 * @return groupType
	 */
	public char getGroupType() {
		return groupType;
	}
	/**
	 * @return indexValue
	 */
	public double getIndexValue() {
		return indexValue;
	}
	/**
	 * @return always return null
	 */
	public byte[] getMsg() {
		return null;
	}
	/**
	 * @return always return null
	 */
	public MessageBase getMsgData() {
		return null;
	}
	/**
 * @return next ref no
 */
	public int getNextRefNo() {
		return nextRefNo;
	}
	/**
	 * @return always return null
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}
	/**
 * @return old index value
 */
	public double getOldIndexValue() {
		return oldIndexValue;
	}
	/**
 * @return page number
 */
	public int getPageNumber() {
		return pageNumber;
	}
	/**
 * @return prev max page
 */
	public int getPrevMaxPage() {
		return prevMaxPage;
	}
	/**
 * @return prev ref no
 */
	public int getPrevRefNo() {
		return prevRefNo;
	}
	/**
 * @return ref no
 */
	public int getRefNo() {
		return refNo;
	}
	/**
	 * @return sectorName
	 */
	public String getSectorName() {
		return sectorName;
	}
	/**
	 * @return sectorNo
	 */
	public long getSectorNo() {
		return sectorNo;
	}
	/**
	 * @return totalValue
	 */
	public double getTotalValue() {
		return totalValue;
	}
	/**
	 * @return totalVolume
	 */
	public double getTotalVolume() {
		return totalVolume;
	}
	/**
	 * @param newCount
	 */
	public void setCount(int newCount) {
		count = newCount;
	}
	public void setCurMaxPage(int newCurMaxPage) {
		curMaxPage = newCurMaxPage;
	}
	/**
	 * @param newDailyQuotation
	 */
	public void setDailyQuotation(DailyQuotation[] newDailyQuotation) {
		dailyQuotation = newDailyQuotation;
	}
	/**
	 * @param newGroupType
	 */
	public void setGroupType(char newGroupType) {
		groupType = newGroupType;
	}
	/**
	 * @param newIndexValue
	 */
	public void setIndexValue(double newIndexValue) {
		indexValue = newIndexValue;
	}
	public void setNextRefNo(int newNextRefNo) {
		nextRefNo = newNextRefNo;
	}
	/**
	 * @param newOldIndexValue
	 */
	public void setOldIndexValue(double newOldIndexValue) {
		oldIndexValue = newOldIndexValue;
	}
	/**
	 * @param newPageNumber
	 */
	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}
	public void setPrevMaxPage(int newPrevMaxPage) {
		prevMaxPage = newPrevMaxPage;
	}
	public void setPrevRefNo(int newPrevRefNo) {
		prevRefNo = newPrevRefNo;
	}
	public void setRefNo(int newRefNo) {
		refNo = newRefNo;
	}
	/**
	 * @param newSectorName
	 */
	public void setSectorName(String newSectorName) {
		sectorName = newSectorName;
	}
	/**
	 * @param newSectorNo
	 */
	public void setSectorNo(long newSectorNo) {
		sectorNo = newSectorNo;
	}
	/**
	 * @param newTotalValue
	 */
	public void setTotalValue(double newTotalValue) {
		totalValue = newTotalValue;
	}
	/**
	 * @param newTotalVolume
	 */
	public void setTotalVolume(double newTotalVolume) {
		totalVolume = newTotalVolume;
	}
	/**
	 * Always returns null.
	 * @return always return null
	 */
	public Object[] updateBroadCast() {
		Object[] broadcastData = null;
		
		return broadcastData;
	}
	/**
 * @param toObjectData
 * @return true if updated
 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		// Any other object is left untouched and false is returned. There is no page or sector
		// check, so a matching target has every listed field overwritten by this message.
		if(!(toObjectData instanceof DailyQuotationAll)) 
			return false;
		
		DailyQuotationAll dqAll;
		
		dqAll = (DailyQuotationAll) toObjectData;
		
		dqAll.setSectorNo(this.getSectorNo());
		dqAll.setPrevRefNo(this.getPrevRefNo());
		dqAll.setNextRefNo(this.getNextRefNo());
		dqAll.setGroupType(this.getGroupType());
		dqAll.setRefNo(this.getRefNo());
		dqAll.setPageNumber(this.getPageNumber());
		// Names differ between the two classes: curMaxPage goes to the target's last page and
		// prevMaxPage to its old last page.
		dqAll.setLastPage(this.getCurMaxPage());
		dqAll.setOldLastPage(this.getPrevMaxPage());
		dqAll.setSectorName(this.getSectorName());
		dqAll.setIndexValue(this.getIndexValue());
		dqAll.setOldIndexValue(this.getOldIndexValue());
		dqAll.setTotalVolume(this.getTotalVolume());
		dqAll.setTotalValue(this.getTotalValue());
		dqAll.setCount(this.getCount());
		dqAll.setDailyQuotation(this.getDailyQuotation());
                // Stamps the target with this message's type. That is the value parsed from the
                // first token, or the default "R10" when it was not parsed.
                dqAll.setLastUpdatedMsgType(this.getMsgType());

		// Returns true whenever the type matches, even if parsing stopped early or failed.
		return true;
	}
}
