/*
 * Parses an RTM line carrying a time value, a date and the next business date. It copies those
 * three values onto today's market indicator in both the main and the SME indicator tables
 * obtained from MsgManager. updateBroadCast creates and registers a missing table or indicator
 * before writing, so it also runs when neither exists yet. It returns the two indicators for
 * broadcasting.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.MarketIndicatorTable;
import com.fs.fisweb.market.data.SMEMarketIndicatorTable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.StringUtils;

public class RTM extends MessageBase {
	private long time = 0;
	private String date = "";
	private String nextBusinessDate = "";

	public RTM() {
		super();

		// set app id
		setAppID(2);
		
		setMsgType("RTM");
		setMsgFlow(3);
	}

	public RTM(String m) {
		this();
		String fields[] = FieldsList.list(m, ",".charAt(0));
		try {
			// The first field packs the app id digit, the three-letter type and the time. For
			// example, "2RTM93000" gives app id 2, type "RTM" and time 93000; the type is not
			// trimmed here.
			setAppID((int) fields[0].charAt(0) - 48);
			setMsgType(fields[0].substring(1, 4));
			setTime(StringUtils.strToLong(fields[0].substring(4)));

	        setDate(fields[1]);
	        setNextBusinessDate(fields[2]);        
	        
		} catch (Exception e) {
		}
	}

	public String getDate() {
		return this.date;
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

	public long getTime() {
		return time;
	}

	public void setDate(String newDate) {
		this.date = newDate;
	}

	public void setTime(long newTime) {
		this.time = newTime;
	}

	public String getNextBusinessDate() {
		return nextBusinessDate;
	}
	
	public void setNextBusinessDate(String nextBusinessDate) {
		this.nextBusinessDate = nextBusinessDate;
	}
	
	public Object[] updateBroadCast() {
		MarketIndicatorTable miTab = null;
		SMEMarketIndicatorTable smeMiTab = null;
		MarketIndicator todayMi = null;
        
		Object[] updatedBcstList = new Object[2];

		miTab = MsgManager.getInstance().getMarketIndicatorTable();
		if (miTab == null) {
			miTab = new MarketIndicatorTable();
			MsgManager.getInstance().addToBcstList(miTab);
		}

		todayMi = miTab.getTodayMarketIndicator();

		// check null
		if (todayMi == null) {
			todayMi =
				new MarketIndicator(1);
			miTab.setTodayMarketIndicator(todayMi);
		}

		// update mi
		todayMi.setIUTime(getTime());
		todayMi.setServerDate(getDate());
		todayMi.setNextBusinessDate(getNextBusinessDate());
		// Slot 0 gets the main indicator before the variable is reused for the SME indicator,
		// which goes into slot 1.
		updatedBcstList[0] = todayMi;

		// update smeMi
		smeMiTab = MsgManager.getInstance().getSMEMarketIndicatorTable();
		if (smeMiTab == null) {
		    smeMiTab = new SMEMarketIndicatorTable();
		    MsgManager.getInstance().addToBcstList(smeMiTab);
		}

		todayMi = smeMiTab.getTodayMarketIndicator();

		// check null
		if (todayMi == null) {
		    todayMi =
			new MarketIndicator(3);
		    smeMiTab.setTodayMarketIndicator(todayMi);
		}

		// update indicator.
		todayMi.setIUTime(getTime());
		todayMi.setServerDate(getDate());
		todayMi.setNextBusinessDate(getNextBusinessDate());
		updatedBcstList[1] = todayMi;

		return updatedBcstList;
	}

	public boolean updateObjectData(com.fs.fisweb.base.ObjectDataBase toObjectData) {
		return false;
	}
}
