/*
 * Parses one comma-separated ROT message of subtype 2, a page of odd-lot trades where each trade
 * names its own security, and copies that page onto an LT_OddLotTrade showing the same page
 * number. It carries no price summary or bid/offer levels, so applying it changes only the
 * target's page, count and trade list.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.LT_OddLotTrade;
import com.fs.fisweb.market.data.OddLotTrade;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

public class ROT_2 extends MessageBase {
	private char subType = '2';
	private int pageNumber;
	private int pageCount;
	private int count;
	/**
	 * Null unless the parsed count is above zero.
	 */
	private OddLotTrade oddLotTrade[]=null;	
	/**
	 * Set by the constructor's catch, after which updateObjectData refuses to write.
	 */
	private boolean malformed = false;

	public ROT_2() {
		super();
		setAppID(3);
		setMsgType("ROT");
		setSubType('2');
	}

	public ROT_2(String msg){
		this();
		String fields[] = FieldsList.list(msg,",".charAt(0));
		try{
			this.appID = fields[0].charAt(0)-48; 
			this.msgType = fields[0].substring(1,4);
			this.subType = fields[0].substring(4).charAt(0);
			int pos=1;
			this.pageNumber = StringUtils.strToInt(fields[pos++]);
			this.pageCount = StringUtils.strToInt(fields[pos++]);
			count = StringUtils.strToInt(fields[pos++]);
			// After the header, page number, page count and count, each trade takes four fields:
			// security, volume, price and side. A count of 2 reads fields 4 to 11.
			if(count > 0) {
				this.oddLotTrade = new OddLotTrade[count];
				for(int i=0;i<count;i++){
					this.oddLotTrade[i] = new OddLotTrade();					
					this.oddLotTrade[i].setSecurNo(StringUtils.strToInt(fields[pos++]));
					// The divisor is looked up per trade, because each record names its own
					// security.
					double div = SecurityFunction.getDecInPriceValue(this.oddLotTrade[i].getSecurNo());
					this.oddLotTrade[i].setVolume(StringUtils.strToLong(fields[pos++]));
					this.oddLotTrade[i].setPrice(StringUtils.strToDouble(fields[pos++])/div);
					this.oddLotTrade[i].setSide(fields[pos++].charAt(0));					
				}
			}
		}catch (Exception e) {
			malformed = true;
		}
	}
	
	public int getCount() {
		return count;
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

	public int getPageCount() {
		return pageCount;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public char getSubType() {
		return subType;
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	public void setOddLotTrade(OddLotTrade[] newOddLotTrade) {
		oddLotTrade = newOddLotTrade;
	}

	public void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}

	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}

	public void setSubType(char newSubType) {
		subType = newSubType;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		if (malformed || !(toObjectData instanceof LT_OddLotTrade)) return false;
		LT_OddLotTrade olt = (LT_OddLotTrade)toObjectData;
		// Matches on page number, since this message holds no single security to compare. Other
		// target fields, such as prices and top levels, are left as they were.
		if (olt.getPageNumber() != this.getPageNumber()) return false;
		olt.setMsgType(subType);
		olt.setPageNumber(this.getPageNumber());
		olt.setPageCount(this.getPageCount());
		olt.setCount(this.getCount());
		olt.setOddLotTrade(this.getOddLotTrade());
		olt.setLastUpdatedMsgType(this.getMsgType());
		return true;

	}
	
}
