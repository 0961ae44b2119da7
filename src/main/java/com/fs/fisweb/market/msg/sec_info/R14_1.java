/*
 * Parses sub type 1 of R14: five market price entries for one security, each holding a time,
 * price, volume and side character. The constructor fills the five preallocated MarketPrice
 * objects in place, and updateObjectData passes them to an LT_TodayStockActive with the same
 * security number. The position-based getters and setters act on the same array and ignore
 * positions outside it.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.LT_TodayStockActive;
import com.fs.fisweb.market.data.MarketPrice;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

public class R14_1 extends MessageBase {
	private long securNo;
	private char subType = '1';
	/**
	 * Filled by the no-argument constructor so parsing and the setters can write into slots
	 * without null checks; five entries mean a full message has 2 + 5 × 4 = 22 fields.
	 */
	private MarketPrice[] marketPrice = new MarketPrice[5];
	public R14_1() {
		this.setAppID(3);
		this.setMsgType("R14");
		this.setSubType('1');
		for(int i = 0; i < marketPrice.length; i++) {
			marketPrice[i] = new MarketPrice();
		}
	}
	public R14_1(String msg) {
		this();
		String as[] = FieldsList.list(msg, ",".charAt(0));
		try {
			appID = as[0].charAt(0) - '0';
			msgType = as[0].substring(1, 4);

			// The first field packs the app id (one digit), the message type (three characters)
			// and the security number, which is everything from index 4.
			securNo = StringUtils.strToLong(as[0].substring(4));
			setSubType(as[1].charAt(0));
			double div = SecurityFunction.getDecInPriceValue(securNo);
			double ptdDiv = SecurityFunction.getPtDecInPriceValue(securNo);
			int pos = 2;
			double price = 0;
			// each entry: time, price, volume, side
			for(int i1=0; i1<marketPrice.length; i1++) {
				marketPrice[i1].setTime(as[pos++]);
				price = StringUtils.strToDouble(as[pos++]);
				marketPrice[i1].setVolume(StringUtils.strToLong(as[pos++]));
				char side = as[pos++].charAt(0);
				// The price is read before the side but stored after it, because the side picks
				// the divisor: side P uses the point divisor, anything else the regular one; for
				// example, a raw 1250 over a divisor of 100 gives 12.5.
				if(side == 'P')
					marketPrice[i1].setPrice(price / ptdDiv);
				else
					marketPrice[i1].setPrice(price / div);
				marketPrice[i1].setSide(side);
			}
		} catch (Exception e) {
			// If any field read throws, parsing stops and later entries keep the values set when
			// they were created.
			IFisSystem.println("catch exception in R14_1");
			IFisSystem.println(e);
		}
	}

	public MarketPrice[] getMarketPrice() {
		return marketPrice;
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
	public double getPrice(int pos) {
		// Out-of-range positions give 0 here, and the other indexed accessors give a blank
		// character or an empty string.
		if( (pos >= 0) && (pos <= marketPrice.length -1) ) {
			return marketPrice[pos].getPrice();
		}
		return 0;
	}
	public long getSecurNo() {
		return securNo;
	}
	public char getSide(int pos) {
		if( (pos >= 0) && (pos <= marketPrice.length -1) ) {
			return marketPrice[pos].getSide();
		}
		return ' ';
	}

	public char getSubType() {
		return subType;
	}

	public String getTime(int pos) {
		if ((pos >= 0) && (pos <= marketPrice.length -1)) {
			return marketPrice[pos].getTime();
		}
		return "";
	}
	public long getVolume(int pos) {
		if ((pos >= 0) && (pos <= marketPrice.length -1)) {
			return marketPrice[pos].getVolume();
		}
		return 0;
	}

	public void setMarketPrice(MarketPrice[] newMarketPrice) {
		marketPrice = newMarketPrice;
	}
	public void setPrice(double newPrice, int pos) {
		if ((pos >= 0) && (pos <= marketPrice.length -1)) {
			marketPrice[pos].setPrice(newPrice);
		}
	}
	public void setSecurNo(int newSecurNo) {
		securNo = newSecurNo;
	}
	public void setSide(char newSide, int pos) {
		if ((pos >= 0) && (pos <= marketPrice.length -1)) {
			marketPrice[pos].setSide(newSide);
		}
	}
	public void setSubType(char newSubType) {
		subType = newSubType;
	}
	public void setTime(String newTime, int pos) {
		if ((pos >= 0) && (pos <= marketPrice.length -1)) {
			marketPrice[pos].setTime(newTime);
		}
	}
	public void setVolume(long newVolume, int pos) {
		if ((pos >= 0) && (pos <= marketPrice.length -1)) {
			marketPrice[pos].setVolume(newVolume);
		}
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObject) {
		if (!(toObject instanceof LT_TodayStockActive))
			return false;
		LT_TodayStockActive lt = (LT_TodayStockActive) toObject;
		if (lt.getSecurNumber() != getSecurNo())
			return false;
		// One entry is passed per slot of the target's array, so the target's length sets the
		// count, not this message's five.
		int count = lt.getMarketPrice().length;
		for(int i=0;i<count;i++) {
			lt.setMarketPrice(i, marketPrice[i]);
		}
		return true;
	}
}
