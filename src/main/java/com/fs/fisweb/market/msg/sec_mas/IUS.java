/*
 * Parses a fuller index update that adds trade, share and value totals per board, market totals,
 * breadth counts and an update time to the index value. It uses its own indicator field instead of
 * the one inherited from IU, which stays at its defaults. updateBroadCast merges that indicator
 * into the shared table the same way IU does and also copies the update time onto the shared
 * indicator.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.market.data.DBoard;
import com.fs.fisweb.market.data.LBoard;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.MarketIndicatorTable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

/**
 * Index update carrying the index value together with per-board trade totals.
 */
public class IUS extends IU {

	/**
	 * Stays null until the String constructor reaches its creation or the setter is called.
	 * updateBroadCast dereferences it, so it must be set first.
	 */
	private MarketIndicator todayMarketIndicatorIndex;
	
	public IUS() {
		super();
		setAppID(2);
		setMsgType("IUS");
		setMsgFlow(2);
	}
	
	/**
	 * Field layout: 0 header; 1 index value; 2 to 13 trades, shares and value for the main, odd
	 * lot, big lot and foreign boards in that order; 14 to 16 grand totals; 17 to 22 up, down and
	 * no-change volume, then advancing, declining and unchanged stocks; 23 and 24 high and low; 25
	 * update time; 26 and 27 high and low times.
	 */
	public IUS(String msg) {
		this();

		try {
			String[] fields = FieldsList.list(msg, ",".charAt(0));
			appID = (int) (fields[0].charAt(0)) - 48;
			msgType = fields[0].substring(1,4).trim();
			
			// Created before any field is read, so a failure in a later field still leaves a
			// partly filled indicator rather than null.
			todayMarketIndicatorIndex = new MarketIndicator();

			// The board totals are written through the objects these getters return.
			LBoard sumTotalTrades = getTodayMarketIndicatorIndex().getSumTotalTrades();
			DBoard sumTotalShares = getTodayMarketIndicatorIndex().getSumTotalShares();
			DBoard sumTotalValue = getTodayMarketIndicatorIndex().getSumTotalValue();
			todayMarketIndicatorIndex.setIndexNumber(StringUtils.strToInt(fields[0].substring(4).trim()));
			// Only prices and values are divided by this index's divisor; trade and share counts
			// are stored as received.
			double div =  SecurityFunction.getSectorDecInPriceValue(todayMarketIndicatorIndex.getIndexNumber());
			todayMarketIndicatorIndex.setIndexValue(StringUtils.strToDouble(fields[1])/ div);
			// general
			sumTotalTrades.setMainBoard(StringUtils.strToLong(fields[2]));
			sumTotalShares.setMainBoard(StringUtils.strToDouble(fields[3]));
			sumTotalValue.setMainBoard(StringUtils.strToDouble(fields[4])/ div);
			// odd lot
			sumTotalTrades.setOddLotBoard(StringUtils.strToLong(fields[5]));
			sumTotalShares.setOddLotBoard(StringUtils.strToDouble(fields[6]));
			sumTotalValue.setOddLotBoard(StringUtils.strToDouble(fields[7])/ div);
			// big lot
			sumTotalTrades.setBigLotBoard(StringUtils.strToLong(fields[8]));
			sumTotalShares.setBigLotBoard(StringUtils.strToDouble(fields[9]));
			sumTotalValue.setBigLotBoard(StringUtils.strToDouble(fields[10])/ div);
			// foreign
			sumTotalTrades.setForeignBoard(StringUtils.strToLong(fields[11]));
			sumTotalShares.setForeignBoard(StringUtils.strToDouble(fields[12]));
			sumTotalValue.setForeignBoard(StringUtils.strToDouble(fields[13])/ div);
			// grand total
			getTodayMarketIndicatorIndex().setTotalTrades(StringUtils.strToLong(fields[14]));
			getTodayMarketIndicatorIndex().setTotalShares(StringUtils.strToDouble(fields[15]));
			getTodayMarketIndicatorIndex().setTotalValue(StringUtils.strToDouble(fields[16])/ div);
			// info
			getTodayMarketIndicatorIndex().setUpVolume(StringUtils.strToLong(fields[17]));
			getTodayMarketIndicatorIndex().setDownVolume(StringUtils.strToLong(fields[18]));
			getTodayMarketIndicatorIndex().setNoChangeVolume(StringUtils.strToLong(fields[19]));
			getTodayMarketIndicatorIndex().setAdvanceStock(StringUtils.strToLong(fields[20]));
			getTodayMarketIndicatorIndex().setDeclineStock(StringUtils.strToLong(fields[21]));
			getTodayMarketIndicatorIndex().setNoChangeStock(StringUtils.strToLong(fields[22]));
			// high/low values and times
			todayMarketIndicatorIndex.setHighIndexValue(StringUtils.strToDouble(fields[23])/ div);
			todayMarketIndicatorIndex.setLowIndexValue(StringUtils.strToDouble(fields[24])/ div);
			getTodayMarketIndicatorIndex().setIUTime(StringUtils.strToLong(fields[25]));
			todayMarketIndicatorIndex.setHighIndexTime(fields[26]);
			todayMarketIndicatorIndex.setLowIndexTime(fields[27]);
		}
		catch (Exception e) {
			IFisSystem.println("catch exception in IUS");
			IFisSystem.println(e);
		}
	}
	
	/**
	 * Mirrors IU.updateBroadCast, but files this class's own indicator and stamps its update time
	 * on the shared indicator.
	 */
	public Object[] updateBroadCast() {
		MarketIndicatorTable miTab = null;
		MarketIndicator mi = null;
		Object[] updatedBcstList = new Object[1];
		miTab = MsgManager.getInstance().getMarketIndicatorTable();
		if (miTab == null) {
			miTab = new MarketIndicatorTable();
			MsgManager.getInstance().addToBcstList(miTab);
		}

		mi = miTab.getTodayMarketIndicator();
		if (mi == null) {
			mi = new MarketIndicator(1);
			miTab.setTodayMarketIndicator(mi);
		}
		// The shared indicator holds a single update time, so the most recent IUS for any index
		// sets it.
		mi.setIUTime(getTodayMarketIndicatorIndex().getIUTime());
		mi.getTodayMarketIndicatorHash().put(getTodayMarketIndicatorIndex().getIndexNumber(),getTodayMarketIndicatorIndex());

		updatedBcstList[0] = mi;
		return updatedBcstList;
	}

	public MarketIndicator getTodayMarketIndicatorIndex() {
		return todayMarketIndicatorIndex;
	}
	
	public void setTodayMarketIndicatorIndex(
			MarketIndicator todayMarketIndicatorIndex) {
		this.todayMarketIndicatorIndex = todayMarketIndicatorIndex;
	}
	
}
