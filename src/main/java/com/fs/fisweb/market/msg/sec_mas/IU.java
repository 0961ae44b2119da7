/*
 * Parses an index update into a MarketIndicator and merges it into the shared market indicator
 * table. The String constructor reads the index number from the first field, then scales the
 * value, high and low by a divisor looked up for that index. updateBroadCast files the result
 * under its index number in today's indicator, creating the table and that indicator on first use.
 * getMsg and getObjectDatas return null, so nothing is sent back.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.MarketIndicatorTable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

/**
 * IU (Index Update)
 */
public class IU extends MessageBase {

	/**
	 * Created eagerly, so it is non-null even when parsing fails or the no-argument constructor is
	 * used.
	 */
	private MarketIndicator todayMarketIndicator = new MarketIndicator();

	public IU() {
		super();
		setAppID(2);
		setMsgType("IU");
		setMsgFlow(2);
	}

	public IU(String msg) {
		this();

		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try {
			// Subtracting 48, the code of '0', turns the leading digit into its value; characters
			// 1 to 3 are the type, and the rest are the index number.
			appID = (int) (fields[0].charAt(0)) - 48;
			msgType = fields[0].substring(1, 4).trim();
			todayMarketIndicator.setIndexNumber(StringUtils.strToInt(fields[0]
					.substring(4)));
			// Raw prices are divided by this value, so a raw 123456 with a divisor of 100 becomes
			// 1234.56. The division is floating point, so a zero divisor yields Infinity or NaN
			// instead of throwing.
			double div = SecurityFunction
					.getSectorDecInPriceValue(todayMarketIndicator
							.getIndexNumber());
			todayMarketIndicator.setIndexValue(StringUtils
					.strToDouble(fields[1])
					/ div);

			todayMarketIndicator.setHighIndexValue(StringUtils.strToDouble(fields[2]) / div);
			todayMarketIndicator.setLowIndexValue(StringUtils.strToDouble(fields[3]) / div);
			todayMarketIndicator.setHighIndexTime(fields[4]);
			todayMarketIndicator.setLowIndexTime(fields[5]);
		}
		catch (Exception e) {
			IFisSystem.println("Exception in IU");
			IFisSystem.println(e);
		}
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

	public MarketIndicator getTodayMarketIndicator() {
		return todayMarketIndicator;
	}

	public void setTodayMarketIndicator(MarketIndicator newTodayMarketIndicator) {
		todayMarketIndicator = newTodayMarketIndicator;
	}

	/**
	 * The table and today's indicator are created only when MsgManager has none yet, and a new
	 * table is registered with addToBcstList. Later updates then reach the same objects. Returns
	 * that shared indicator, not this message's own one.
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
		mi.getTodayMarketIndicatorHash().put(
				getTodayMarketIndicator().getIndexNumber(),
				getTodayMarketIndicator());
		updatedBcstList[0] = mi;
		return updatedBcstList;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
