/*
 * Turns one comma separated market indicator message into two MarketIndicator objects, one for the
 * current session and one for the previous session, then copies them into the MarketIndicatorTable
 * held by MsgManager. The string constructor reads every value by its fixed position, divides
 * index values by 100 and multiplies trade values by 10. updateBroadCast must run after that
 * parsing. It creates the shared table and its two indicators when they are absent, overwrites
 * them field by field and returns both.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.DBoard;
import com.fs.fisweb.market.data.LBoard;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.MarketIndicatorTable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

/**
 * Market indicator message (RLM).
 */
public class RLM extends MessageBase {
	/**
	 * Taken from the fifth character of the first field. It stays a space when the message is not
	 * parsed or the header is too short.
	 */
	private char scCode = ' ';
	/**
	 * Both indicators are created up front so the parsing constructor can fetch the board total
	 * objects from todayMarketIndicator before it reads any field.
	 */
	private MarketIndicator todayMarketIndicator = new MarketIndicator();
	private MarketIndicator prevMarketIndicator = new MarketIndicator();

public RLM() {
	super();
	// These defaults stand for the no-argument constructor; the parsing constructor then
	// overwrites appID and msgType from the message header.
	setAppID(2);
	setMsgType("RLM");
	setMsgFlow(3);
}
/**
 * Parses a comma separated RLM message.
 */
public RLM(String msg) {
	this();
	// The constructor sets the main, odd lot, big lot and foreign board values of these three
	// board totals from fields 2 to 13.
	LBoard sumTotalTrades = todayMarketIndicator.getSumTotalTrades();
	DBoard sumTotalShares = todayMarketIndicator.getSumTotalShares();
	DBoard sumTotalValue = todayMarketIndicator.getSumTotalValue();
	
	String[] fields = FieldsList.list(msg, ',');
	
	try {
		// The first field is a header. Character 0 is a digit turned into an int by subtracting
		// '0', characters 1 to 3 are the trimmed message type, and character 4 is the code. For
		// example "2RLMA" gives appID 2, msgType "RLM" and scCode 'A'.
		appID = fields[0].charAt(0) - '0';
		msgType = fields[0].substring(1, 4).trim();
		scCode = fields[0].charAt(4);
		// Index values arrive as whole numbers in hundredths, so a field of "145678" becomes
		// 1456.78 after division.
		double div = 100.0;
			
		todayMarketIndicator.setSetIndexValue(StringUtils.strToDouble(fields[1]) / div);
		
		// Fields 2 to 13 come in groups of three (trades, shares, value) for each board in turn.
		// Only the value field is multiplied by 10, so "12345" is stored as 123450.0.
		sumTotalTrades.setMainBoard(StringUtils.strToLong(fields[2]));
		sumTotalShares.setMainBoard(StringUtils.strToDouble(fields[3]));
		sumTotalValue.setMainBoard(StringUtils.strToDouble(fields[4]) * 10);
		
		sumTotalTrades.setOddLotBoard(StringUtils.strToLong(fields[5]));
		sumTotalShares.setOddLotBoard(StringUtils.strToDouble(fields[6]));
		sumTotalValue.setOddLotBoard(StringUtils.strToDouble(fields[7]) * 10);
	
		sumTotalTrades.setBigLotBoard(StringUtils.strToLong(fields[8]));
		sumTotalShares.setBigLotBoard(StringUtils.strToDouble(fields[9]));
		sumTotalValue.setBigLotBoard(StringUtils.strToDouble(fields[10]) * 10);
		
		sumTotalTrades.setForeignBoard(StringUtils.strToLong(fields[11]));
		sumTotalShares.setForeignBoard(StringUtils.strToDouble(fields[12]));
		sumTotalValue.setForeignBoard(StringUtils.strToDouble(fields[13]) * 10);
		
		// Fields 14 to 16 hold the overall trades, shares and value, with the value scaled by 10
		// as for the boards.
		todayMarketIndicator.setTotalTrades(StringUtils.strToLong(fields[14]));
		todayMarketIndicator.setTotalShares(StringUtils.strToDouble(fields[15]));
		todayMarketIndicator.setTotalValue(StringUtils.strToDouble(fields[16]) * 10);
		
		// Fields 17 to 19 are up, down and unchanged volumes, and fields 20 to 22 are the
		// advancing, declining and unchanged stock counts, all read as longs.
		todayMarketIndicator.setUpVolume(StringUtils.strToLong(fields[17]));
		todayMarketIndicator.setDownVolume(StringUtils.strToLong(fields[18]));
		todayMarketIndicator.setNoChangeVolume(StringUtils.strToLong(fields[19]));
		
		todayMarketIndicator.setAdvanceStock(StringUtils.strToLong(fields[20]));
		todayMarketIndicator.setDeclineStock(StringUtils.strToLong(fields[21]));
		todayMarketIndicator.setNoChangeStock(StringUtils.strToLong(fields[22]));
		
		// The date is stored as the raw string, unparsed. Field 24 is the old index value, again
		// in hundredths.
		todayMarketIndicator.setPrevDate(fields[23]);
		todayMarketIndicator.setOldSetIndexValue(StringUtils.strToDouble(fields[24]) / div);
			
		// Fields 25 to 33 fill the previous session's volumes, stock counts and totals, in a
		// different order from today's block.
		prevMarketIndicator.setUpVolume(StringUtils.strToLong(fields[25]));
		prevMarketIndicator.setDownVolume(StringUtils.strToLong(fields[26]));
		prevMarketIndicator.setNoChangeVolume(StringUtils.strToLong(fields[27]));
		
		prevMarketIndicator.setAdvanceStock(StringUtils.strToLong(fields[28]));
		prevMarketIndicator.setDeclineStock(StringUtils.strToLong(fields[29]));
		prevMarketIndicator.setNoChangeStock(StringUtils.strToLong(fields[30]));
		
		prevMarketIndicator.setTotalTrades(StringUtils.strToLong(fields[31]));
		prevMarketIndicator.setTotalShares(StringUtils.strToDouble(fields[32]));
		prevMarketIndicator.setTotalValue(StringUtils.strToDouble(fields[33]) * 10);
		
		// Fields 34 to 38 are today's high and low index and the SET50 value with its high and
		// low, all divided by 100.
		todayMarketIndicator.setHighSetIndexValue(StringUtils.strToDouble(fields[34]) / div);
		todayMarketIndicator.setLowSetIndexValue(StringUtils.strToDouble(fields[35]) / div);
		
		todayMarketIndicator.setSET50IndexValue(StringUtils.strToDouble(fields[36]) / div);
		todayMarketIndicator.setHighSET50IndexValue(StringUtils.strToDouble(fields[37]) / div);
		todayMarketIndicator.setLowSET50IndexValue(StringUtils.strToDouble(fields[38]) / div);

		todayMarketIndicator.setBookClubIndexValue(StringUtils.strToDouble(fields[39]) / div);
		todayMarketIndicator.setCMRIIndexValue(StringUtils.strToDouble(fields[40]) / div);

		// Fields 41 to 43 go into the previous indicator, not today's.
		prevMarketIndicator.setSET50IndexValue(StringUtils.strToDouble(fields[41]) / div);
		prevMarketIndicator.setBookClubIndexValue(StringUtils.strToDouble(fields[42]) / div);
		prevMarketIndicator.setCMRIIndexValue(StringUtils.strToDouble(fields[43]) / div);

		// The high and low times are kept as the raw strings from the message.
		todayMarketIndicator.setHighSetIndexTime(fields[44]);
		todayMarketIndicator.setLowSetIndexTime(fields[45]);
		todayMarketIndicator.setHighSET50IndexTime(fields[46]);
		todayMarketIndicator.setLowSET50IndexTime(fields[47]);
			
		// Fields 48 to 53 repeat the value, high, low and two time pattern for SET100, ending with
		// the previous session value. Fields 54 to 59 do the same for SETHD.
		todayMarketIndicator.setSET100IndexValue(StringUtils.strToDouble(fields[48]) / div);
		todayMarketIndicator.setHighSET100IndexValue(StringUtils.strToDouble(fields[49]) / div);
		todayMarketIndicator.setLowSET100IndexValue(StringUtils.strToDouble(fields[50]) / div);
		todayMarketIndicator.setHighSET100IndexTime(fields[51]);
		todayMarketIndicator.setLowSET100IndexTime(fields[52]);

		prevMarketIndicator.setSET100IndexValue(StringUtils.strToDouble(fields[53]) / div);

		todayMarketIndicator.setSETHDIndexValue(StringUtils.strToDouble(fields[54]) / div);
		todayMarketIndicator.setHighSETHDIndexValue(StringUtils.strToDouble(fields[55]) / div);
		todayMarketIndicator.setLowSETHDIndexValue(StringUtils.strToDouble(fields[56]) / div);
		todayMarketIndicator.setHighSETHDIndexTime(fields[57]);
		todayMarketIndicator.setLowSETHDIndexTime(fields[58]);			
		
		prevMarketIndicator.setSETHDIndexValue(StringUtils.strToDouble(fields[59]) / div);

		// sSET fields are only present in longer messages
		if (fields.length > 60) {		
			todayMarketIndicator.setSSETIndexValue(StringUtils.strToDouble(fields[60]) / div);
			todayMarketIndicator.setHighSSETIndexValue(StringUtils.strToDouble(fields[61]) / div);
			todayMarketIndicator.setLowSSETIndexValue(StringUtils.strToDouble(fields[62]) / div);
			todayMarketIndicator.setHighSSETIndexTime(fields[63]);
			todayMarketIndicator.setLowSSETIndexTime(fields[64]);			
					
			prevMarketIndicator.setSSETIndexValue(StringUtils.strToDouble(fields[65]) / div);
		}
	} catch (Exception e) {
		IFisSystem.println("catch exception in RLM");
		IFisSystem.println(e);
	}										
}

/**
 * To get Msg Data which ready to send to client
 * @return byte[]
 */
@Override
public byte[] getMsg() {
	// No byte form is built for this message; callers get null.
	return null;
}
/**
 * To get Msg Data which ready to add to ObjectDataTb
 * @return com.fs.fisweb.base.MessageBase
 */
@Override
public MessageBase getMsgData() {
	return null;
}
/**
 * To get Object Data which ready to send to client
 * @return ObjectDataBase[]
 */
@Override
public ObjectDataBase[] getObjectDatas() {
	return null;
}
/**
 * To get Previous Market Indicator. (Valid for Market Indicator Msg.)
 * @return com.fs.fisweb.market.data.MarketIndicator
 */
public MarketIndicator getPrevMarketIndicator() {
	// Returns the live object held by this message, so changes made through it affect what
	// updateBroadCast copies.
	return prevMarketIndicator;
}
/**
 * To get Security Code
 * @return char
 */
public char getScCode() {
	return scCode;
}
/**
 * To get Today Market Indicator. (Valid for Market Indicator Msg.)
 * @return com.fs.fisweb.market.data.MarketIndicator
 */
public MarketIndicator getTodayMarketIndicator() {
	return todayMarketIndicator;
}
/**
 * To assign Previous Market Indicator. (Valid for Market Indicator Msg.)
 * @param newPrevMarketIndicator com.fs.fisweb.market.data.MarketIndicator
 */
public void setPrevMarketIndicator(MarketIndicator newPrevMarketIndicator) {
	// Replaces the object that updateBroadCast reads. Setting null makes the later copy in
	// updateBroadCast throw a NullPointerException.
	this.prevMarketIndicator = newPrevMarketIndicator;
}
/**
 * To assign Security Code.
 * @param newScCode char
 */
public void setScCode(char newScCode) {
	this.scCode = newScCode;
}
/**
 * To assign Today Market Indicator. (Valid for Market Indicator Msg.)
 * @param newTodayMarketIndicator com.fs.fisweb.market.data.MarketIndicator
 */
public void setTodayMarketIndicator(MarketIndicator newTodayMarketIndicator) {
	this.todayMarketIndicator = newTodayMarketIndicator;
}
/**
 * Copies this message's indicators into the shared market indicator table.
 * @return the updated today and previous market indicators
 */
@Override
public Object[] updateBroadCast() {
	MarketIndicatorTable miTab = null;
	MarketIndicator todayMi = null;
	MarketIndicator prevMi = null;

	// Slot 0 receives today's indicator and slot 1 the previous one.
	Object[] updatedBcstList = new Object[2];

	// The table is looked up through the MsgManager singleton. When none exists, a new one is
	// created and registered through addToBcstList before use.
	miTab = MsgManager.getInstance().getMarketIndicatorTable();

	if (miTab == null) {
		miTab = new MarketIndicatorTable();
		MsgManager.getInstance().addToBcstList(miTab);
	}
	todayMi = miTab.getTodayMarketIndicator();
	if (todayMi == null) {
		// The constructor argument used here is 1, while the previous indicator below uses 2.
		todayMi = new MarketIndicator(1);

		miTab.setTodayMarketIndicator(todayMi);
	}
	
	// Values are copied into the existing table object rather than replacing it. Any code already
	// holding todayMi therefore sees the new values through the same reference.
	todayMi.setSetIndexValue(this.getTodayMarketIndicator().getSetIndexValue());
	todayMi.setOldSetIndexValue(this.getTodayMarketIndicator().getOldSetIndexValue());

	todayMi.setSET50IndexValue(this.getTodayMarketIndicator().getSET50IndexValue());
	todayMi.setBookClubIndexValue(this.getTodayMarketIndicator().getBookClubIndexValue());
	todayMi.setCMRIIndexValue(this.getTodayMarketIndicator().getCMRIIndexValue());

	todayMi.setHighSetIndexValue(this.getTodayMarketIndicator().getHighSetIndexValue());
	todayMi.setLowSetIndexValue(this.getTodayMarketIndicator().getLowSetIndexValue());

	todayMi.setHighSetIndexTime(this.getTodayMarketIndicator().getHighSetIndexTime());
	todayMi.setLowSetIndexTime(this.getTodayMarketIndicator().getLowSetIndexTime());
	
	todayMi.setHighSET50IndexValue(this.getTodayMarketIndicator().getHighSET50IndexValue());
	todayMi.setLowSET50IndexValue(this.getTodayMarketIndicator().getLowSET50IndexValue());

	todayMi.setHighSET50IndexTime(this.getTodayMarketIndicator().getHighSET50IndexTime());
	todayMi.setLowSET50IndexTime(this.getTodayMarketIndicator().getLowSET50IndexTime());
							
	todayMi.setTotalTrades(this.getTodayMarketIndicator().getTotalTrades());
	todayMi.setTotalShares(this.getTodayMarketIndicator().getTotalShares());
	todayMi.setTotalValue(this.getTodayMarketIndicator().getTotalValue());
	
	todayMi.setUpVolume(this.getTodayMarketIndicator().getUpVolume());
	todayMi.setDownVolume(this.getTodayMarketIndicator().getDownVolume());
	todayMi.setNoChangeVolume(this.getTodayMarketIndicator().getNoChangeVolume());

	todayMi.setAdvanceStock(this.getTodayMarketIndicator().getAdvanceStock());
	todayMi.setDeclineStock(this.getTodayMarketIndicator().getDeclineStock());
	todayMi.setNoChangeStock(this.getTodayMarketIndicator().getNoChangeStock());

	todayMi.setPrevDate(this.getTodayMarketIndicator().getPrevDate());
	
	todayMi.setSET100IndexValue(this.getTodayMarketIndicator().getSET100IndexValue());
	todayMi.setHighSET100IndexValue(this.getTodayMarketIndicator().getHighSET100IndexValue());
	todayMi.setLowSET100IndexValue(this.getTodayMarketIndicator().getLowSET100IndexValue());
	todayMi.setHighSET100IndexTime(this.getTodayMarketIndicator().getHighSET100IndexTime());
	todayMi.setLowSET100IndexTime(this.getTodayMarketIndicator().getLowSET100IndexTime());
	
	todayMi.setSETHDIndexValue(this.getTodayMarketIndicator().getSETHDIndexValue());
	todayMi.setHighSETHDIndexValue(this.getTodayMarketIndicator().getHighSETHDIndexValue());
	todayMi.setLowSETHDIndexValue(this.getTodayMarketIndicator().getLowSETHDIndexValue());
	todayMi.setHighSETHDIndexTime(this.getTodayMarketIndicator().getHighSETHDIndexTime());
	todayMi.setLowSETHDIndexTime(this.getTodayMarketIndicator().getLowSETHDIndexTime());
							
	// The sSET values are copied even when the message had no sSET block. In that case they are
	// whatever the parsed indicator held by default.
	todayMi.setSSETIndexValue(this.getTodayMarketIndicator().getSSETIndexValue());
	todayMi.setHighSSETIndexValue(this.getTodayMarketIndicator().getHighSSETIndexValue());
	todayMi.setLowSSETIndexValue(this.getTodayMarketIndicator().getLowSSETIndexValue());
	todayMi.setHighSSETIndexTime(this.getTodayMarketIndicator().getHighSSETIndexTime());
	todayMi.setLowSSETIndexTime(this.getTodayMarketIndicator().getLowSSETIndexTime());
	
	// Board totals are copied element by element into todayMi's own board objects, so those
	// objects stay the same instances.
	todayMi.getSumTotalTrades().setMainBoard(this.getTodayMarketIndicator().getSumTotalTrades().getMainBoard());
	todayMi.getSumTotalTrades().setOddLotBoard(this.getTodayMarketIndicator().getSumTotalTrades().getOddLotBoard());
	todayMi.getSumTotalTrades().setBigLotBoard(this.getTodayMarketIndicator().getSumTotalTrades().getBigLotBoard());
	todayMi.getSumTotalTrades().setForeignBoard(this.getTodayMarketIndicator().getSumTotalTrades().getForeignBoard());

	todayMi.getSumTotalShares().setMainBoard(this.getTodayMarketIndicator().getSumTotalShares().getMainBoard());
	todayMi.getSumTotalShares().setOddLotBoard(this.getTodayMarketIndicator().getSumTotalShares().getOddLotBoard());
	todayMi.getSumTotalShares().setBigLotBoard(this.getTodayMarketIndicator().getSumTotalShares().getBigLotBoard());
	todayMi.getSumTotalShares().setForeignBoard(this.getTodayMarketIndicator().getSumTotalShares().getForeignBoard());

	todayMi.getSumTotalValue().setMainBoard(this.getTodayMarketIndicator().getSumTotalValue().getMainBoard());
	todayMi.getSumTotalValue().setOddLotBoard(this.getTodayMarketIndicator().getSumTotalValue().getOddLotBoard());
	todayMi.getSumTotalValue().setBigLotBoard(this.getTodayMarketIndicator().getSumTotalValue().getBigLotBoard());
	todayMi.getSumTotalValue().setForeignBoard(this.getTodayMarketIndicator().getSumTotalValue().getForeignBoard());

	updatedBcstList[0] = todayMi;

	// The previous indicator is found or created the same way as today's.
	prevMi = miTab.getPrevMarketIndicator();
	if (prevMi == null) {
		prevMi = new MarketIndicator(2);
		miTab.setPrevMarketIndicator(prevMi);
	}
	
	// Only a subset is copied for the previous session: the SET50, Book Club, CMRI, SET100, SETHD
	// and sSET values, the totals, the volumes and the stock counts. Any other field of prevMi
	// keeps whatever value it had before.
	prevMi.setSET50IndexValue(this.getPrevMarketIndicator().getSET50IndexValue());
	prevMi.setBookClubIndexValue(this.getPrevMarketIndicator().getBookClubIndexValue());
	prevMi.setCMRIIndexValue(this.getPrevMarketIndicator().getCMRIIndexValue());
						
	prevMi.setTotalTrades(this.getPrevMarketIndicator().getTotalTrades());
	prevMi.setTotalShares(this.getPrevMarketIndicator().getTotalShares());
	prevMi.setTotalValue(this.getPrevMarketIndicator().getTotalValue());
	
	prevMi.setUpVolume(this.getPrevMarketIndicator().getUpVolume());
	prevMi.setDownVolume(this.getPrevMarketIndicator().getDownVolume());
	prevMi.setNoChangeVolume(this.getPrevMarketIndicator().getNoChangeVolume());

	prevMi.setAdvanceStock(this.getPrevMarketIndicator().getAdvanceStock());
	prevMi.setDeclineStock(this.getPrevMarketIndicator().getDeclineStock());
	prevMi.setNoChangeStock(this.getPrevMarketIndicator().getNoChangeStock());
	
	prevMi.setSET100IndexValue(this.getPrevMarketIndicator().getSET100IndexValue());
	prevMi.setSETHDIndexValue(this.getPrevMarketIndicator().getSETHDIndexValue());
	prevMi.setSSETIndexValue(this.getPrevMarketIndicator().getSSETIndexValue());
	
	updatedBcstList[1] = prevMi;

	return updatedBcstList;
}
/**
 * To update Object Data.
 * @param toObjectData com.fs.fisweb.base.ObjectDataBase
 * @return boolean
 */
@Override
public boolean updateObjectData(ObjectDataBase toObjectData) {
	// Always returns false, reporting that no object data was updated.
	return false;
}
}
