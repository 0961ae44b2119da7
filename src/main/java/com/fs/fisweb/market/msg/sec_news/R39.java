/*
 * Parses a comma-separated broker ranking reply into header fields and an array of BrokerRank
 * entries, then copies them into a BrokerRankAll through updateObjectData. The string constructor
 * reads nine header fields and then eight fields per broker, starting at index 9. Any parse
 * failure is caught and logged, and every value set before the failure is kept. The class never
 * builds outgoing bytes: getMsg, getMsgData, getObjectDatas and updateBroadCast all return null.
 */
package com.fs.fisweb.market.msg.sec_news;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.BrokerRank;
import com.fs.fisweb.market.data.BrokerRankAll;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

/**
 * This is Data Message that was sent from server
 * 
 * Object that relate = BrokerRankAll
 * 
 */

public class R39 extends MessageBase {

	/**
	 * These defaults survive if parsing fails before field 0 or field 1 is read.
	 */
	private char marketType = 'S';
	private char sortType = 'V';
	private String startDate;
	private String endDate;
	private int pageNumber = 1;
	private int lastPage = 1;
	private double totalValue = 0;
	private double totalVolume = 0;

	/**
	 * Number of broker entries the message declares; it sizes brokerRank and sets how many fields
	 * the loop consumes.
	 */
	private int count = 0;

	private BrokerRank[] brokerRank;

	public R39() {
		super();
		setAppID(4);
		setMsgType("R39");
		setMsgFlow(0);
	}

	/**
	 * Field 0 packs three values, so "4R39S" gives appID 4, msgType "R39" and marketType 'S'.
	 */
	public R39(String msg) {
		this();

		String[] fields = FieldsList.list(msg, ",".charAt(0));

		try {

			// Subtracting 48, the ASCII code of '0', turns one digit character into its value, so
			// only single-digit app IDs parse correctly.
			super.appID = (fields[0].charAt(0) - 48);
			super.msgType = fields[0].substring(1, 4);
			marketType = fields[0].charAt(4);
			sortType = fields[1].charAt(0);
			startDate = fields[2];
			endDate = fields[3];
			pageNumber = StringUtils.strToInt(fields[4]);
			lastPage = StringUtils.strToInt(fields[5]);
			totalValue = StringUtils.strToDouble(fields[6]);
			totalVolume = StringUtils.strToDouble(fields[7]);
			count = StringUtils.strToInt(fields[8]);

			brokerRank = new BrokerRank[count];

			// Each broker uses 8 fields, so broker i starts at 9 + 8i; with count 2 the fields
			// must reach index 24.
			int pos = 9;

			for (int i = 0; i < count; i++) {
				brokerRank[i] = new BrokerRank();
				brokerRank[i].setBrokerRank(StringUtils.strToInt(fields[pos++]));
				brokerRank[i].setBrokerNo(StringUtils.strToInt(fields[pos++]));
				brokerRank[i].setBrokerName(fields[pos++]);
				brokerRank[i].setBrokerBuyValue(StringUtils.strToDouble(fields[pos++]));
				brokerRank[i].setBrokerSellValue(StringUtils.strToDouble(fields[pos++]));
				brokerRank[i].setBrokerTotalValue(StringUtils.strToDouble(fields[pos++]));
				brokerRank[i].setBrokerBuyVolume(StringUtils.strToDouble(fields[pos++]));
				brokerRank[i].setBrokerSellVolume(StringUtils.strToDouble(fields[pos++]));
			}
		} catch (Exception e) {
			IFisSystem.println("catch exception in R39");
			IFisSystem.println(e);
		}
	}

	/**
	 * Returns the same array the message holds, so any change to it shows in every holder.
	 */
	public BrokerRank[] getBrokerRank() {
		return brokerRank;
	}

	public int getCount() {
		return count;
	}

	public String getEndDate() {
		return endDate;
	}

	public int getLastPage() {
		return lastPage;
	}

	public char getMarketType() {
		return marketType;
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

	public int getPageNumber() {
		return pageNumber;
	}

	public char getSortType() {
		return sortType;
	}

	public String getStartDate() {
		return startDate;
	}

	public double getTotalValue() {
		return totalValue;
	}

	public double getTotalVolume() {
		return totalVolume;
	}

	public void setBrokerRank(BrokerRank[] newBrokerRank) {
		brokerRank = newBrokerRank;
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	public void setEndDate(String newEndDate) {
		endDate = newEndDate;
	}

	public void setLastPage(int newLastPage) {
		lastPage = newLastPage;
	}

	public void setMarketType(char newMarketType) {
		marketType = newMarketType;
	}

	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}

	public void setSortType(char newSortType) {
		sortType = newSortType;
	}

	public void setStartDate(String newStartDate) {
		startDate = newStartDate;
	}

	public void setTotalValue(double newTotalValue) {
		totalValue = newTotalValue;
	}

	public void setTotalVolume(double newTotalVolume) {
		totalVolume = newTotalVolume;
	}

	public Object[] updateBroadCast() {

		return null;
	}

	/**
	 * Returns false for any target other than BrokerRankAll and leaves that target unchanged.
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		if (!(toObjectData instanceof BrokerRankAll)) {
			return false;
		}

		BrokerRankAll bkRankAll = (BrokerRankAll) toObjectData;

		bkRankAll.setSortType(getSortType());
		bkRankAll.setStartDate(getStartDate());
		bkRankAll.setEndDate(getEndDate());
		bkRankAll.setPageNumber(getPageNumber());
		bkRankAll.setLastPage(getLastPage());
		bkRankAll.setTotalValue(getTotalValue());
		bkRankAll.setTotalVolume(getTotalVolume());
		bkRankAll.setCount(getCount());
		// The target gets this message's array reference, so both objects share the same
		// BrokerRank entries.
		bkRankAll.setBrokerRank(getBrokerRank());
		bkRankAll.setMarketType(getMarketType());
		// Records the parsed msgType so the target knows which message updated it last.
		bkRankAll.setLastUpdatedMsgType(getMsgType());

		return true;
	}

}
