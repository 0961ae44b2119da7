/*
 * Parses one comma-separated ROT message of subtype 1 into a snapshot for a single security and
 * copies it onto a matching LT_OddLotTrade. The String constructor reads fields strictly in wire
 * order: a header, thirteen summary values and then, only when pageCount is positive, three
 * bid/offer levels and a counted list of odd-lot trades. Prices are scaled by divisors looked up
 * from securNo, so securNo must be read before any price. updateObjectData then pushes the parsed
 * state into the target, unless parsing failed or the target holds another security.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.LT_OddLotTrade;
import com.fs.fisweb.market.data.OddLotTrade;
import com.fs.fisweb.market.data.TopPrice;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

public class ROT_1 extends MessageBase {
	private int securNo;
	private char subType = '1';
	private int pageNumber;
	private int pageCount;
	private int count;
	private double lastSalePrice;
	private double avgPrice;
	private long totalVolume;
	private long totalTrade;
	private long secTotalShare;
	private long secTotalTrade;
	private double highPrice;
	private double lowPrice;
	private double open1;
	private double open2;
	
	/**
	 * Stays null unless pageCount is positive and the parsed trade count is above zero, so callers
	 * of getOddLotTrade must allow for null.
	 */
	private OddLotTrade oddLotTrade[]=null;
	/**
	 * Holds exactly three levels. With pageCount zero or less, they keep whatever a new TopPrice
	 * holds.
	 */
	private TopPrice topPrice[];
	/**
	 * Set only by the String constructor's catch. updateObjectData checks it before anything else.
	 */
	private boolean parseFailed;

	public ROT_1() {
		super();
		setAppID(3);
		setMsgType("ROT");
		setSubType('1');
		// Built here because the parser calls setters on these objects rather than creating them.
		topPrice = new TopPrice[3];
		for(int i=0;i<3;i++) {
			topPrice[i] = new TopPrice();
		}
	}

	public ROT_1(String msg){
		this();
		String fields[] = FieldsList.list(msg,",".charAt(0));
		// A short or malformed message throws inside this block and is marked as failed. Fields parsed
		// before the failure keep their values and the rest keep their defaults.
		try{
			// For a header such as 3ROT1, the first character minus 48 turns the digit 3 into 3,
			// characters 1 to 3 give ROT and character 4 gives the subtype 1.
			this.appID = fields[0].charAt(0)-48; 
			this.msgType = fields[0].substring(1,4);
			this.subType = fields[0].substring(4).charAt(0);
			int pos=1;
			// pos walks the fields in wire order, so adding or removing a read shifts every later
			// field.
			this.securNo = StringUtils.strToInt(fields[pos++]);
			this.pageNumber = StringUtils.strToInt(fields[pos++]);
			this.pageCount = StringUtils.strToInt(fields[pos++]);
			// Raw prices arrive as plain numbers and are divided here. If this divisor were 100, a
			// raw 12345 would become 123.45. The divisor depends on securNo, which is why securNo
			// is read first.
			double div = SecurityFunction.getDecInPriceValue(this.securNo);
			this.highPrice = StringUtils.strToDouble(fields[pos++])/div;
			this.lowPrice = StringUtils.strToDouble(fields[pos++])/div;
			this.open1 = StringUtils.strToDouble(fields[pos++])/div;
			this.open2 = StringUtils.strToDouble(fields[pos++])/div;
			this.lastSalePrice = StringUtils.strToDouble(fields[pos++])/div;
			// The average price has its own divisor, so it can be scaled differently from the
			// other prices.
			this.avgPrice = StringUtils.strToDouble(fields[pos++])/SecurityFunction.getAvgDecInPriceValue(this.securNo);
			this.totalVolume = StringUtils.strToLong(fields[pos++]);
			this.totalTrade = StringUtils.strToLong(fields[pos++]);
			this.secTotalShare = StringUtils.strToLong(fields[pos++]);  
			this.secTotalTrade  = StringUtils.strToLong(fields[pos++]);
			// Reset so that a message without a trade section reports zero trades.
			this.count = 0;
			
			// After the header and 13 summary fields, the three levels take fields 14 to 25 (bid
			// shares, bid price, offer price, offer shares each). The trade count sits at field
			// 26, and each trade takes three fields from 27 on, so a count of 2 needs 33 fields in
			// all.
			if(this.pageCount>0) {
				for(int i=0;i<3;i++) {
					this.topPrice[i].setBidShares(StringUtils.strToLong(fields[pos++]));
					this.topPrice[i].setBidPrice(StringUtils.strToDouble(fields[pos++])/div);
					this.topPrice[i].setOfferPrice(StringUtils.strToDouble(fields[pos++])/div);
					this.topPrice[i].setOfferShares(StringUtils.strToLong(fields[pos++]));									
				}
				count = StringUtils.strToInt(fields[pos++]);
				if(count > 0) {
					this.oddLotTrade = new OddLotTrade[count];
					for(int i=0;i<count;i++){
						this.oddLotTrade[i] = new OddLotTrade();					
						// Trade records carry no security number of their own, so each one gets
						// the message's securNo.
						this.oddLotTrade[i].setSecurNo(this.securNo);
						this.oddLotTrade[i].setVolume(StringUtils.strToLong(fields[pos++]));
						this.oddLotTrade[i].setPrice(StringUtils.strToDouble(fields[pos++])/div);
						// Only the first character of the side field is kept.
						this.oddLotTrade[i].setSide(fields[pos++].charAt(0));					
					}
				}
			}
		}catch (Exception e) {
			parseFailed = true;
		}
	}
	
	public double getAvgPrice() {
		return avgPrice;
	}

	public int getCount() {
		return count;
	}

	public double getHighPrice() {
		return highPrice;
	}

	public double getLastSalePrice() {
		return lastSalePrice;
	}

	public double getLowPrice() {
		return lowPrice;
	}

	public byte[] getMsg() {
		return null;
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public OddLotTrade[] getOddLotTrade() {
		return oddLotTrade;
	}

	public double getOpen1() {
		return open1;
	}

	public double getOpen2() {
		return open2;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public long getSecTotalShare() {
		return secTotalShare;
	}

	public long getSecTotalTrade() {
		return secTotalTrade;
	}

	public int getSecurNo() {
		return securNo;
	}

	public char getSubType() {
		return subType;
	}

	public TopPrice[] getTopPrice() {
		return topPrice;
	}

	public long getTotalTrade() {
		return totalTrade;
	}

	public long getTotalVolume() {
		return totalVolume;
	}

	public void setAvgPrice(double newAvgPrice) {
		avgPrice = newAvgPrice;
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	public void setHighPrice(double newHighPrice) {
		highPrice = newHighPrice;
	}

	public void setLastSalePrice(double newLastSalePrice) {
		lastSalePrice = newLastSalePrice;
	}

	public void setLowPrice(double newLowPrice) {
		lowPrice = newLowPrice;
	}

	public void setOddLotTrade(OddLotTrade[] newOddLotTrade) {
		oddLotTrade = newOddLotTrade;
	}

	public void setOpen1(double newOpen1) {
		open1 = newOpen1;
	}

	public void setOpen2(double newOpen2) {
		open2 = newOpen2;
	}

	public void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}

	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}

	public void setSecTotalShare(long newSecTotalShare) {
		secTotalShare = newSecTotalShare;
	}

	public void setSecTotalTrade(long newSecTotalTrade) {
		secTotalTrade = newSecTotalTrade;
	}

	public void setSecurNo(int newSecurNo) {
		securNo = newSecurNo;
	}

	public void setSubType(char newSubType) {
		subType = newSubType;
	}

	public void setTopPrice(TopPrice[] newTopPrice) {
		topPrice = newTopPrice;
	}

	public void setTotalTrade(long newTotalTrade) {
		totalTrade = newTotalTrade;
	}

	public void setTotalVolume(long newTotalVolume) {
		totalVolume = newTotalVolume;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		// Returns false without touching the target unless the message parsed and the target is an
		// LT_OddLotTrade for this same security. This lets a caller offer the message to several targets.
		if (parseFailed) return false;
		if (!(toObjectData instanceof LT_OddLotTrade)) return false;
		LT_OddLotTrade olt = (LT_OddLotTrade)toObjectData;
		if (olt.getSecurNo() != this.getSecurNo()) return false;
		// The target's message type takes the one-character subtype, while the three-letter type
		// goes to setLastUpdatedMsgType at the end.
		olt.setMsgType(subType);
		olt.setSecurNo(this.getSecurNo());
		olt.setPageNumber(this.getPageNumber());
		olt.setPageCount(this.getPageCount());
		olt.setCount(this.getCount());
		olt.setHighPrice(this.getHighPrice());
		olt.setLowPrice(this.getLowPrice());
		olt.setOpen1(this.getOpen1());
		olt.setOpen2(this.getOpen2());
		olt.setLastSalePrice(this.getLastSalePrice());
		olt.setAvgPrice(this.getAvgPrice());
		olt.setTotalVolume(this.getTotalVolume());
		olt.setTotalTrade(this.getTotalTrade());
		olt.setSecTotalShare(this.getSecTotalShare());
		olt.setSecTotalTrade(this.getSecTotalTrade());
		// Hands over this message's own array references; this method makes no copy.
		olt.setTopPrice(this.getTopPrice());
		olt.setOddLotTrade(this.getOddLotTrade());
		olt.setLastUpdatedMsgType(this.getMsgType());
		return true;
	}

}
