/*
 * Holds one branch's broker trading figures parsed from a comma-separated reply: today's and the
 * previous buy and sell trades, volumes and values, plus foreign, investor, portfolio, mutual-fund
 * and sub-broker buy and sell amounts. The String constructor chains to the no-argument
 * constructor for the header values, splits the whole message into a field array, and reads it
 * with a running index. Only return code 99 carries figures; for any other code only the branch
 * number is set, to an empty string. equals matches messages by branch number, and
 * parse(Observable) recovers an RTf from a DataBox.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class RTf extends OrderMessageBase {
	/**
	 * First character of Token[2]; it stays the zero char when the return code is not 99.
	 */
	private char mktFlag;
	/**
	 * Raw text of Token[3], never parsed into a date; null when no data block was read.
	 */
	private String date;
	/**
	 * The four trade-count fields are parsed with strToInt and then widened into these long
	 * fields.
	 */
	private long todayBuyTrade;
	private long todayBuyShare;
	private long todayBuyValue;
	private long todaySellTrade;
	private long todaySellShare;
	private long todaySellValue;
	private long prevBuyTrade;
	private long prevBuyShare;
	private long prevBuyValue;
	private long prevSellTrade;
	private long prevSellShare;
	private long prevSellValue;
	private long foreignBuy;
	private long foreignSell;
	private long investBuy;
	private long investSell;
	private long portBuy;
	private long portSell;
	private long mutualBuy;
	private long mutualSell;
	private long subBrkBuy;
	private long subBrkSell;
	/**
	 * Key used by equals. It is "" for replies whose return code is not 99, and null if an
	 * exception stops parsing before Token[4].
	 */
	private String branchNo;
	/**
	 * 99 is the only code for which the figures are parsed.
	 */
	private byte returnCode = 0;

	/**
	 * The String constructor runs this first, then overwrites appID, type and return code from the
	 * header field.
	 */
	public RTf() {
		setAppID(31);
		setMsgType("RTf");
		setMsgFlow(0);
	}

	/**
	 * Only passes the screen to the superclass; appID, type and flow are not set here.
	 */
	public RTf(BaseScreen screen) {
		super(screen);
	}

	/**
	 * <pre>
	 * Token[1] -> appID+msgType+returnCode
	 * <if(returnCode!=99>
	 *     <no further fields are read, BranchNo is set to "">
	 * <
	 * Token[2] -> MktFlag(char)
	 * Token[3] -> Date
	 * Token[4] -> BranchNo
	 * Token[5] -> TotalTradeBuy
	 * Token[6] -> TotalVolBuy
	 * Token[7] -> TotalValBuy
	 * Token[8] -> TotalTradeSell
	 * Token[9] -> TotalVolSell
	 * Token[10] -> TotalValSell
	 * Token[11] -> PreTradeBuy
	 * Token[12] -> PreVolBuy
	 * Token[13] -> PreValBuy
	 * Token[14] -> PreTradeSell
	 * Token[15] -> PreVolSell
	 * Token[16] -> PreValSell
	 * Token[17] -> ForeignBuy
	 * Token[18] -> ForeignSell
	 * Token[19] -> InveterBuy
	 * Token[20] -> InveterSell
	 * Token[21] -> PortfolioBuy
	 * Token[22] -> PortfolioSell
	 * Token[23] -> MutualFundBuy
	 * Token[24] -> MutualFundSell
	 * Token[25] -> SubBrokerBuy
	 * Token[26] -> SubBrokerSell
	 * </pre>
	 */
	public RTf(String msg) {
		this();
		int field_idx = 0;
		// The whole message is split up front, so fields are read by index. A message shorter than
		// expected runs past the array end, and the catch below absorbs that.
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try {
			// Same header layout as Token[1] of RTe. The post-increment on the return-code read
			// moves field_idx to 1, where the data block starts.
			setAppID(fields[field_idx].charAt(0) - 48);
			setMsgType(fields[field_idx].substring(1, 4));
			setReturnCode(StringUtils.strToByte(fields[field_idx++].substring(4)));
			// A code-99 reply carries 25 data fields, read strictly in the documented order.
			// Reordering these lines would shift every later value into the wrong field.
			if (getReturnCode() == 99) {
				// An empty field here makes charAt(0) throw, so nothing after it is parsed.
				this.setMktFlag(fields[field_idx++].charAt(0)); // #Brk_Type
				this.setDate(fields[field_idx++]); // #Date
				this.setBranchNo(fields[field_idx++]); // #BranchNo
				// strToInt is used for trade counts; the int result widens into the long setter.
				this.setTodayBuyTrade(StringUtils.strToInt(fields[field_idx++])); // #FBuyTra
				this.setTodayBuyShare(StringUtils.strToLong(fields[field_idx++])); // #FBuyVol
				this.setTodayBuyValue(StringUtils.strToLong(fields[field_idx++])); // #FBuyVal
				this.setTodaySellTrade(StringUtils.strToInt(fields[field_idx++])); // #FSellTra
				this.setTodaySellShare(StringUtils.strToLong(fields[field_idx++])); // #FSellVol
				this.setTodaySellValue(StringUtils.strToLong(fields[field_idx++])); // #FSellVal
				this.setPrevBuyTrade(StringUtils.strToInt(fields[field_idx++])); // #EBuyTra
				this.setPrevBuyShare(StringUtils.strToLong(fields[field_idx++])); // #EBuyVol
				this.setPrevBuyValue(StringUtils.strToLong(fields[field_idx++])); // #EBuyVal
				this.setPrevSellTrade(StringUtils.strToInt(fields[field_idx++])); // #ESellTra
				this.setPrevSellShare(StringUtils.strToLong(fields[field_idx++])); // #ESellVol
				this.setPrevSellValue(StringUtils.strToLong(fields[field_idx++])); // #ESellVal
				this.setForeignBuy(StringUtils.strToLong(fields[field_idx++])); // #ForBuy
				this.setForeignSell(StringUtils.strToLong(fields[field_idx++])); // #ForSell
				this.setInvestBuy(StringUtils.strToLong(fields[field_idx++])); // #InveterBuy
				this.setInvestSell(StringUtils.strToLong(fields[field_idx++])); // #InveterSell
				this.setPortBuy(StringUtils.strToLong(fields[field_idx++])); // #PortBuy
				this.setPortSell(StringUtils.strToLong(fields[field_idx++])); // #PortSell
				this.setMutualBuy(StringUtils.strToLong(fields[field_idx++])); // #MutualBuy
				this.setMutualSell(StringUtils.strToLong(fields[field_idx++])); // #MutualSell
				this.setSubBrkBuy(StringUtils.strToLong(fields[field_idx++])); // #SubBrkBuy
				this.setSubBrkSell(StringUtils.strToLong(fields[field_idx++])); // #SubBrkSell
			} else {
				// Non-99 replies carry no figures. branchNo is set to "" so getBranchNo returns a
				// non-null value, and equals can compare it instead of returning false.
				this.setBranchNo("");
			}
		} catch (Exception e) {
			// Failures are only logged. Fields read before the failure keep their values and later
			// ones keep their defaults, so a truncated reply yields a partial object.
			IFisSystem.println("catch exception in RTf");
			IFisSystem.println(e);
		}
	}

	@Override
	public boolean equals(MessageBase msg) {
		if (msg != null && msg instanceof RTf) {
			// Equality is by branch number, ignoring case. Only this message's value is trimmed,
			// and a null branch number here compares unequal.
			return this.getBranchNo() != null
					&& Compare.equalsIgnoreCase(this.getBranchNo().trim(), ((RTf) msg).getBranchNo());
		}
		// Null or any message that is not an RTf never matches.
		return false;
	}

	public String getBranchNo() {
		return branchNo;
	}

	public String getDate() {
		return date;
	}

	public long getForeignBuy() {
		return foreignBuy;
	}

	public long getForeignSell() {
		return foreignSell;
	}

	public long getInvestBuy() {
		return investBuy;
	}

	public long getInvestSell() {
		return investSell;
	}

	public char getMktFlag() {
		return mktFlag;
	}

	@Override
	public byte[] getMsg() {
		return null;
	}

	@Override
	public MessageBase getMsgData() {
		return null;
	}

	public long getMutualBuy() {
		return mutualBuy;
	}

	public long getMutualSell() {
		return mutualSell;
	}

	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public long getPortBuy() {
		return portBuy;
	}

	public long getPortSell() {
		return portSell;
	}

	public long getPrevBuyShare() {
		return prevBuyShare;
	}

	public long getPrevBuyTrade() {
		return prevBuyTrade;
	}

	public long getPrevBuyValue() {
		return prevBuyValue;
	}

	public long getPrevSellShare() {
		return prevSellShare;
	}

	public long getPrevSellTrade() {
		return prevSellTrade;
	}

	public long getPrevSellValue() {
		return prevSellValue;
	}

	public byte getReturnCode() {
		return returnCode;
	}

	public long getSubBrkBuy() {
		return subBrkBuy;
	}

	public long getSubBrkSell() {
		return subBrkSell;
	}

	public long getTodayBuyShare() {
		return todayBuyShare;
	}

	public long getTodayBuyTrade() {
		return todayBuyTrade;
	}

	public long getTodayBuyValue() {
		return todayBuyValue;
	}

	public long getTodaySellShare() {
		return todaySellShare;
	}

	public long getTodaySellTrade() {
		return todaySellTrade;
	}

	public long getTodaySellValue() {
		return todaySellValue;
	}

	/**
	 * Returns the RTf carried by a DataBox, or null when the observable is not a DataBox or holds
	 * another payload.
	 */
	public static RTf parse(Observable o) {
		if ((o instanceof DataBox) == false)
			return null;
		DataBox db = (DataBox) o;
		if ((db.getData() instanceof RTf) == false)
			return null;
		return (RTf) ((DataBox) o).getData();
	}

	public void setBranchNo(String newBranchNo) {
		branchNo = newBranchNo;
	}

	public void setDate(String newDate) {
		date = newDate;
	}

	public void setForeignBuy(long newForeignBuy) {
		foreignBuy = newForeignBuy;
	}

	public void setForeignSell(long newForeignSell) {
		foreignSell = newForeignSell;
	}

	public void setInvestBuy(long newInvestBuy) {
		investBuy = newInvestBuy;
	}

	public void setInvestSell(long newInvestSell) {
		investSell = newInvestSell;
	}

	public void setMktFlag(char newMktFlag) {
		mktFlag = newMktFlag;
	}

	public void setMutualBuy(long newMutualBuy) {
		mutualBuy = newMutualBuy;
	}

	public void setMutualSell(long newMutualSell) {
		mutualSell = newMutualSell;
	}

	public void setPortBuy(long newPortBuy) {
		portBuy = newPortBuy;
	}

	public void setPortSell(long newPortSell) {
		portSell = newPortSell;
	}

	public void setPrevBuyShare(long newPrevBuyShare) {
		prevBuyShare = newPrevBuyShare;
	}

	public void setPrevBuyTrade(long newPrevBuyTrade) {
		prevBuyTrade = newPrevBuyTrade;
	}

	public void setPrevBuyValue(long newPrevBuyValue) {
		prevBuyValue = newPrevBuyValue;
	}

	public void setPrevSellShare(long newPrevSellShare) {
		prevSellShare = newPrevSellShare;
	}

	public void setPrevSellTrade(long newPrevSellTrade) {
		prevSellTrade = newPrevSellTrade;
	}

	public void setPrevSellValue(long newPrevSellValue) {
		prevSellValue = newPrevSellValue;
	}

	public void setReturnCode(byte newReturnCode) {
		returnCode = newReturnCode;
	}

	public void setSubBrkBuy(long newSubBrkBuy) {
		subBrkBuy = newSubBrkBuy;
	}

	public void setSubBrkSell(long newSubBrkSell) {
		subBrkSell = newSubBrkSell;
	}

	public void setTodayBuyShare(long newTodayBuyShare) {
		todayBuyShare = newTodayBuyShare;
	}

	/**
	 * Takes a long, though the String constructor passes a value parsed as an int.
	 */
	public void setTodayBuyTrade(long newTodayBuyTrade) {
		todayBuyTrade = newTodayBuyTrade;
	}

	public void setTodayBuyValue(long newTodayBuyValue) {
		todayBuyValue = newTodayBuyValue;
	}

	public void setTodaySellShare(long newTodaySellShare) {
		todaySellShare = newTodaySellShare;
	}

	public void setTodaySellTrade(long newTodaySellTrade) {
		todaySellTrade = newTodaySellTrade;
	}

	public void setTodaySellValue(long newTodaySellValue) {
		todaySellValue = newTodaySellValue;
	}

	@Override
	public Object[] updateBroadCast() {
		return null;
	}

	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
