/*
 * Parses a comma-separated time-summary message for one security into totals and a list of
 * MarketSumTime intervals, then copies them into a matching LT_SumTransactionByTime holder. The
 * constructor splits the whole message with FieldsList and reads eleven header fields at fixed
 * positions. It then reads six-field interval records, scaling prices by the security's decimal
 * divisors from SecurityFunction. Any exception is logged and parsing stops, leaving later fields
 * at their defaults. getObjectDatas returns null, so the holder passed to updateObjectData comes
 * from outside this class.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.LT_SumTransactionByTime;
import com.fs.fisweb.market.data.MarketSumTime;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

public class R1A extends MessageBase {

	private int subType = 1;
	private long securNumber = (long)0;
	private int count = 0;
	private int pageNumber = 0;
	private int prevConNumber = 0;
	private int nextConNumber = 0;
	/**
	 * Stored already divided by the security's price divisor, as is totalValue; totalVolume and
	 * totalTrade are kept as received.
	 */
	private double lastSale = (double)0;

	private MarketSumTime[] marketSumTime = null;
	private double totalVolume = (double)0;
	private double totalValue = (double)0;
	private long totalTrade = (long)0;
	/**
	 * Average price scaled by the divisor from getAvgDecInPriceValue rather than the ordinary
	 * price divisor.
	 */
	private double setAvgPrice = 0.0d;

	public R1A() {
		super();
		setAppID(3);
		setMsgType("R1A");
		setSubType(1);
		setMsgFlow(0);
	}

	public R1A(String msg) {
		this();

		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try {
			appID = fields[0].charAt(0)-48;
			msgType = fields[0].substring(1, 4);
			// fields[0] packs the application digit, the three-character type and the sub type;
			// 3R1A2 yields appID 3, msgType R1A and subType 2.
			setSubType(StringUtils.strToInt(fields[0].substring(4)));
			securNumber = StringUtils.strToLong(fields[1]);
			count = StringUtils.strToInt(fields[2]);
			pageNumber = StringUtils.strToInt(fields[3]);
			prevConNumber = StringUtils.strToInt(fields[4]);
			nextConNumber = StringUtils.strToInt(fields[5]);
			double div = SecurityFunction.getDecInPriceValue(securNumber);
			double divAvg = SecurityFunction.getAvgDecInPriceValue(securNumber);
			// The divisor for 'P'-side intervals comes from getAvgDecInPriceValue, the same call
			// that gives divAvg.
			double divPt = SecurityFunction.getAvgDecInPriceValue(securNumber);
			lastSale = StringUtils.strToDouble(fields[6])/div;
			totalVolume = StringUtils.strToDouble(fields[7]);
			totalValue = StringUtils.strToDouble(fields[8])/div;
			totalTrade = StringUtils.strToLong(fields[9]);
			setAvgPrice = StringUtils.strToDouble(fields[10])/divAvg;
			// Header fields occupy indices 0 to 10, so interval records start at 11; with 20
			// fields and a declared count of 3, (20 - 11) / 6 clamps count to 1.
			int pos = 11;
			double price = 0.0;
			// each record consists of 6 fields
			count = Math.min(count, (fields.length - pos) / 6);
			marketSumTime = new MarketSumTime[count];

			// Within a record the order is end time, start time, raw price, volume, board and
			// side; the raw price is held until the side is known because the side picks the
			// divisor.
			for (int i = 0; i < count; ++i)
			{
				marketSumTime[i] = new MarketSumTime();

				marketSumTime[i].setEndTime(fields[pos++]);
				marketSumTime[i].setStartTime(fields[pos++]);

				price = StringUtils.strToDouble(fields[pos++]);
				marketSumTime[i].setVolume(StringUtils.strToLong(fields[pos++]));
				marketSumTime[i].setBoard(fields[pos++].charAt(0));
				char side = ' ';
				String tmpside = fields[pos++];
				// An empty side field leaves side as a space, which takes the ordinary divisor.
				if (tmpside.length()>0) {
				    side = tmpside.charAt(0);
				}
				if (side == 'P') {
					marketSumTime[i].setPrice(price/divPt);
				} else {
					marketSumTime[i].setPrice(price/div);
				}
				marketSumTime[i].setSide(side);
			}
		} catch (Exception e) {
			IFisSystem.println("catch exception in R1A");
			IFisSystem.println(e);
		}
	}

	public int getCount() {
		return count;
	}

	public double getLastSale() {
		return lastSale;
	}

	public MarketSumTime[] getMarketSumTime() {
		return marketSumTime;
	}

	public byte[] getMsg() {
		return null;
	}

	public MessageBase getMsgData() {
		return null;
	}

	public int getNextConNumber() {
		return nextConNumber;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public int getPrevConNumber() {
		return prevConNumber;
	}

	public long getSecurNumber() {
		return securNumber;
	}

	public int getSubType() {
		return subType;
	}

	public long getTotalTrade() {
		return totalTrade;
	}

	public double getTotalValue() {
		return totalValue;
	}

	public double getTotalVolume() {
		return totalVolume;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setLastSale(double lastSale) {
		this.lastSale = lastSale;
	}

	public void setMarketSumTime(MarketSumTime[] marketSumTime) {
		this.marketSumTime = marketSumTime;
	}

	public void setNextConNumber(int nextConNumber) {
		this.nextConNumber = nextConNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setPrevConNumber(int prevConNumber) {
		this.prevConNumber = prevConNumber;
	}

	public void setSecurNumber(long securNumber) {
		this.securNumber = securNumber;
	}

	public void setSubType(int subType) {
		this.subType = subType;
	}

	public void setTotalTrade(long totalTrade) {
		this.totalTrade = totalTrade;
	}

	public void setTotalValue(double totalValue) {
		this.totalValue = totalValue;
	}

	public void setTotalVolume(double totalVolume) {
		this.totalVolume = totalVolume;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		if (!(toObjectData instanceof LT_SumTransactionByTime)) {
			return false;
		}
		LT_SumTransactionByTime lt = (LT_SumTransactionByTime) toObjectData;
		// Applies only when both security number and page match; otherwise the holder is untouched
		// and false is returned.
		if ((lt.getSecurNumber() != getSecurNumber()) || (lt.getPageNumber() != getPageNumber())) {
			return false;
		}

		lt.setCount(getCount());
		lt.setPageNumber(getPageNumber());
		lt.setPrevConNumber(getPrevConNumber());
		lt.setNextConNumber(getNextConNumber());
		lt.setLastSale(getLastSale());
		lt.setTotalVolume(getTotalVolume());
		lt.setTotalValue(getTotalValue());
		lt.setTotalTrade(getTotalTrade());
		lt.setMarketSumTime(getMarketSumTime());
		// Message type and sub type are recorded as the source of the holder's last update.
		lt.setLastUpdatedMsgType(getMsgType());
		lt.setLastUpdatedMsgSubType(getSubType());
		lt.setSetAvgPrice(getSetAvgPrice());
		return true;
	}

    /**
     * @return Returns the setAvgPrice.
     */
    public double getSetAvgPrice() {
        return setAvgPrice;
    }
    
    /**
     * @param setAvgPrice The setAvgPrice to set.
     */
    public void setSetAvgPrice(double setAvgPrice) {
        this.setAvgPrice = setAvgPrice;
    }
}
