/*
 * Parses sub type 3 of R14: a security's last trade, high and low, its trade counts, volumes and
 * values for the main, big lot and odd lot boards, separate mm totals, a first close and an
 * average price. updateObjectData copies all of it into a SecurityData with the same security
 * number and returns false for any other target.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.DBoard;
import com.fs.fisweb.market.data.LBoard;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

public class R14_3 extends MessageBase {
	private long securNo;
	private char subType = '3';
	private double lastTrade = 0;
	private double high = 0;
	private double low = 0;
	/**
	 * Trade counts are kept per board as longs in an LBoard, while volume and value per board are
	 * doubles in DBoards.
	 */
	private LBoard totalTrades = new LBoard();
	private DBoard totalVolume = new DBoard();
	private DBoard totalValue = new DBoard();
	private long mmTotalTrades = 0;
	private double mmTotalVolume = 0;
	private double mmTotalValue = 0;
	/**
	 * Has no initializer, so it starts at 0 like the other numbers until parsed.
	 */
	private double close1st;
	private double setAvgPrice = 0;
	
	
	public R14_3() {
		this.setAppID(3);
		this.setMsgType("R14");
		this.setSubType('3');
	}

	public R14_3(String msg) {
		this();
		String as[] = FieldsList.list(msg, ",".charAt(0));
		try {
			appID = as[0].charAt(0) - '0';
			msgType = as[0].substring(1, 4);

			securNo = StringUtils.strToLong(as[0].substring(4));
			setSubType(as[1].charAt(0));
			// Prices and values are scaled by the price divisor and the average price by its own
			// divisor, while trade counts and volumes are stored as read; for example, a raw value
			// of 500000 over a divisor of 100 becomes 5000.
			double div = SecurityFunction.getDecInPriceValue(securNo);
			double divAvg = SecurityFunction.getAvgDecInPriceValue(securNo);
			lastTrade = StringUtils.strToDouble(as[2]) / div;
			high = StringUtils.strToDouble(as[3]) / div;
			low = StringUtils.strToDouble(as[4]) / div;
			// Fields 5 to 13 come in triples of trades, volume and value, one triple per board, in
			// the order main, big lot, odd lot.
			totalTrades.setMainBoard(StringUtils.strToLong(as[5]));
			totalVolume.setMainBoard(StringUtils.strToDouble(as[6]));
			totalValue.setMainBoard(StringUtils.strToDouble(as[7]) / div);
			totalTrades.setBigLotBoard(StringUtils.strToLong(as[8]));
			totalVolume.setBigLotBoard(StringUtils.strToDouble(as[9]));
			totalValue.setBigLotBoard(StringUtils.strToDouble(as[10]) / div);
			totalTrades.setOddLotBoard(StringUtils.strToLong(as[11]));
			totalVolume.setOddLotBoard(StringUtils.strToDouble(as[12]));
			totalValue.setOddLotBoard(StringUtils.strToDouble(as[13]) / div);
			// Fields 14 to 16 hold the mm totals in the same trades, volume, value order.
			mmTotalTrades = StringUtils.strToLong(as[14]);
			mmTotalVolume = StringUtils.strToDouble(as[15]);
			mmTotalValue = StringUtils.strToDouble(as[16]) / div;
			
			close1st = StringUtils.strToDouble(as[17]) / div;
			setAvgPrice = StringUtils.strToDouble(as[18]) / divAvg;
		} catch (Exception e) {
			// If any field read throws, the fields after it keep their defaults, and the message
			// can still be applied to a SecurityData.
			IFisSystem.println("catch exception in R14_3");
			IFisSystem.println(e);
		}
	}

	public double getClose1st() {
		return close1st;
	}

	public double getHigh() {
		return high;
	}

	public double getLastTrade() {
		return lastTrade;
	}

	public double getLow() {
		return low;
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

	public byte[] getMsg() {
		return null;
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public long getSecurNo() {
		return securNo;
	}

	public char getSubType() {
		return subType;
	}

	public LBoard getTotalTrades() {
		return totalTrades;
	}

	public DBoard getTotalValue() {
		return totalValue;
	}

	public DBoard getTotalVolume() {
		return totalVolume;
	}

	public void setClose1st(double newClose1st) {
		close1st = newClose1st;
	}

	public void setHigh(double newHigh) {
		high = newHigh;
	}

	public void setLastTrade(double newLastTrade) {
		lastTrade = newLastTrade;
	}

	public void setLow(double newLow) {
		low = newLow;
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

	public void setSecurNo(int newSecurNo) {
		securNo = newSecurNo;
	}

	/**
	 * This overload and the int one both store into the long field.
	 */
	public void setSecurNo(long newSecurNo) {
		securNo = newSecurNo;
	}

	public void setSubType(char newSubType) {
		subType = newSubType;
	}

	public void setTotalTrades(LBoard newTotalTrades) {
		totalTrades = newTotalTrades;
	}

	public void setTotalValue(DBoard newTotalValue) {
		totalValue = newTotalValue;
	}

	public void setTotalVolume(DBoard newTotalVolume) {
		totalVolume = newTotalVolume;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObject) {
		if (!(toObject instanceof SecurityData))
			return false;
		SecurityData sd = (SecurityData) toObject;
		if (sd.getSecNumber() != getSecurNo())
			return false;

		sd.setHigh(getHigh());
		sd.setLow(getLow());
		sd.setLastSale(getLastTrade());
		// Board figures are written one by one into the target's existing board objects rather
		// than replacing them, and the volume goes into the target's total shares.
		sd.getTotalTrades().setMainBoard(getTotalTrades().getMainBoard());
		sd.getTotalTrades().setOddLotBoard(getTotalTrades().getOddLotBoard());
		sd.getTotalTrades().setBigLotBoard(getTotalTrades().getBigLotBoard());
		sd.getTotalShares().setMainBoard(getTotalVolume().getMainBoard());
		sd.getTotalShares().setOddLotBoard(getTotalVolume().getOddLotBoard());
		sd.getTotalShares().setBigLotBoard(getTotalVolume().getBigLotBoard());
		sd.getTotalValue().setMainBoard(getTotalValue().getMainBoard());
		sd.getTotalValue().setOddLotBoard(getTotalValue().getOddLotBoard());
		sd.getTotalValue().setBigLotBoard(getTotalValue().getBigLotBoard());
		sd.setMmTotalTrades(getMmTotalTrades());
		sd.setMmTotalVolume(getMmTotalVolume());
		sd.setMmTotalValue(getMmTotalValue());
		
		sd.setClose1st(getClose1st());
		sd.setSETAvgPrice(getSetAvgPrice());
		return true;
	}
	public double getSetAvgPrice() {
		return setAvgPrice;
	}
	public void setSetAvgPrice(double setAvgPrice) {
		this.setAvgPrice = setAvgPrice;
	}
	
}
