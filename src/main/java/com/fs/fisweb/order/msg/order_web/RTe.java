/*
 * Parses a comma-separated reply into broker-wide totals and an array of per-group trade
 * summaries, keeping the page position so callers can tell pages apart. The String constructor
 * first chains to the no-argument constructor for the header values, then overwrites them from
 * Token[1]. It then walks the remaining tokens in the fixed order documented below and returns
 * quietly at the first token that is missing. Any exception is only logged. parse(Observable)
 * recovers an RTe from a DataBox notification.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.BrokerTradeSummaryByGroup;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;

import java.util.Observable;

public class RTe extends OrderMessageBase {
	/**
	 * Current page number; the only field equals compares.
	 */
	private int page;
	private long brkVolume;
	private long brkValue;
	private long brkBuyValue;
	private long brkSellValue;
	/**
	 * Group count from Token[8]. It sizes brokerTradeSummaryByGroup and bounds the loop, so a
	 * count larger than the groups actually sent ends parsing early.
	 */
	private int count;
	private int lastPage;
	/**
	 * Null if the message ends before Count. Slots after an early return or exception stay null,
	 * so readers must check each element.
	 */
	private BrokerTradeSummaryByGroup[] brokerTradeSummaryByGroup;
	private byte returnCode = 0;

	/**
	 * The String constructor runs this first, then replaces appID, type and return code with
	 * values read from the received header.
	 */
	public RTe() {
		setAppID(31);
		setMsgType("RTe");
		setMsgFlow(0);
	}

	/**
	 * Only passes the screen to the superclass; unlike the no-argument constructor, it sets no
	 * appID, type or flow.
	 */
	public RTe(BaseScreen screen) {
		super(screen);
	}
	/**
	 * <pre>
	 * Tokken[1] -> appID+msgType+returnCode
	 * Tokken[2] -> Page
	 * Tokken[3] -> Last page 
	 * Tokken[4] -> BrkVolume
	 * Tokken[5] -> BrkValue
	 * Tokken[6] -> BrkBuyValue
	 * Tokken[7] -> BrkSellValue
	 * Tokken[8] -> Count
	 **** Count Repeat ****
	 * 	  ["*" when a commission follows the rank]
	 * 	  GroupNo
	 * 	  Head ID
	 * 	  DeptName (up to the line break)
	 * 	  (ignored)
	 * 	  BuyValue
	 * 	  SellValue
	 * 	  PercentBrk
	 * 	  Rank
	 * 	  [Commission]
	 *  EndRepeat
	 * 
	 * </pre>
	 */
	public RTe(String msg) {
		this();
		Tokenizer strTok = new Tokenizer(msg, ",".charAt(0));
		String tmp = null;
		boolean FlagComm = false;
		try {
			//Token[1]
			if(strTok.hasMoreTokens()){
				tmp = strTok.nextToken();				
			}else{
				return;
			}
			// Token[1] packs the header: the digit at index 0 minus '0' gives appID, characters
			// 1-3 give the type, and everything from index 4 is the return code. For example
			// "…RTe99" yields type "RTe" and return code 99.
			setAppID(tmp.charAt(0) - 48);
			setMsgType(tmp.substring(1, 4));
			setReturnCode(StringUtils.strToByte(tmp.substring(4)));
			//Page defaults to 1 unless the enquiry is completed (return code 99)
			if(getReturnCode() != 99)
				setPage(1);
			//Token[2]
			if(strTok.hasMoreTokens()){
				setPage(StringUtils.strToInt(strTok.nextToken()));
			}else{
				return;
			}
			//Token[3]->LastPage
			if(strTok.hasMoreTokens()){
				setLastPage(StringUtils.strToInt(strTok.nextToken()));
			}else{
				return;
			}
			//Token[4]->BrkVolume
			if(strTok.hasMoreTokens()){ 
				setBrkVolume(StringUtils.strToLong(strTok.nextToken()));
			}else{
				return;
			}
			//Token[5]->BrkValue
			if(strTok.hasMoreTokens()){ 
				setBrkValue(StringUtils.strToLong(strTok.nextToken()));
			}else{
				return;
			}
			//Token[6]->BrkBuyValue
			if(strTok.hasMoreTokens()){ 
				setBrkBuyValue(StringUtils.strToLong(strTok.nextToken()));
			}else{
				return;
			}
			//Token[7]->BrkSellValue
			if(strTok.hasMoreTokens()){ 
				setBrkSellValue(StringUtils.strToLong(strTok.nextToken()));
			}else{
				return;
			}
			//Token[8]->Count
			if(strTok.hasMoreTokens()){ 
				setCount(StringUtils.strToInt(strTok.nextToken()));
			}else{
				return;
			}
			// A negative Count throws here and ends in the catch below. A Count of zero gives an
			// empty array and skips the loop.
			brokerTradeSummaryByGroup = new BrokerTradeSummaryByGroup[getCount()];
			for (int i = 0; i < getCount(); i++) {
				brokerTradeSummaryByGroup[i] = new BrokerTradeSummaryByGroup();
				//A leading "*" marks a group that carries a commission
				String tmpStar = strTok.nextToken();
				// An empty token makes charAt(0) throw, which the catch logs, leaving this entry
				// at its defaults.
				if (tmpStar.charAt(0) == '*' ){
					FlagComm = true;
					// The group number follows the marker, so the marker token is replaced before
					// it is parsed as GroupNo.
					tmpStar = strTok.nextToken();
				}
				//GroupNo
				if(strTok.hasMoreTokens()){ 
					// GroupNo comes from the token already consumed. The guard only checks that
					// more follows, so a group number that ends the message is not stored.
					brokerTradeSummaryByGroup[i].setGroupNo(StringUtils.strToInt(tmpStar));
				}else{
					return;
				}
				//HeadID		
				if(strTok.hasMoreTokens()){ 
					brokerTradeSummaryByGroup[i].setHeadID(strTok.nextToken().trim());
				}else{
					return;
				}
				//DeptName
				if(strTok.hasMoreTokens('\n')){
					// Per the format above, DeptName runs to the line break, so the '\n' delimiter
					// is passed here and the name may contain commas.
					brokerTradeSummaryByGroup[i].setDeptName(strTok.nextToken());
				}else{
					return;
				}
				//Skipped field
				if(strTok.hasMoreTokens(",".charAt(0))){
					strTok.nextToken();
				}else{
					return;
				}
				//BuyValue
				if(strTok.hasMoreTokens()){ 
					brokerTradeSummaryByGroup[i].setBuyValue(StringUtils.strToLong(strTok.nextToken()));
				}else{
					return;
				}
				//SellValue
				if(strTok.hasMoreTokens()){ 
					brokerTradeSummaryByGroup[i].setSellValue(StringUtils.strToLong(strTok.nextToken()));
				}else{
					return;
				}
				//PercentBrk
				if(strTok.hasMoreTokens()){ 
					// The value arrives scaled by 100 and is stored as a fraction: "25.5" becomes
					// 0.255.
					brokerTradeSummaryByGroup[i].setPercentBrk(StringUtils.strToDouble(strTok.nextToken()) / 100);
				}else{
					return;
				}
				//Rank
				if(strTok.hasMoreTokens()){ 
					brokerTradeSummaryByGroup[i].setRank(StringUtils.strToInt(strTok.nextToken()));
				}else{
					return;
				}
				//Commission
				if(FlagComm){
					// Read only for groups flagged with '*'. The flag is cleared so the next group
					// starts unflagged.
					brokerTradeSummaryByGroup[i].setCommission(StringUtils.strToLong(strTok.nextToken()));
					FlagComm = false;
				}
			}
		} catch (Exception e) {
			// Parse errors are only logged. The object keeps everything set before the failure, so
			// callers receive a partial message rather than an exception.
			IFisSystem.println("catch exception in RTe");
			IFisSystem.println(e);
		}
	}

	@Override
	public boolean equals(MessageBase msg) {
		if(msg != null && msg instanceof RTe){
			// Messages match on page number alone, regardless of their totals or groups.
			return getPage() == ((RTe)msg).getPage();
		}
		return false;
	}

	public long getBrkBuyValue() {
		return brkBuyValue;
	}

	public long getBrkSellValue() {
		return brkSellValue;
	}
	
	public long getBrkValue() {
		return brkValue;
	}

	public long getBrkVolume() {
		return brkVolume;
	}

	public BrokerTradeSummaryByGroup[] getBrokerTradeSummaryByGroup() {
		return brokerTradeSummaryByGroup;
	}

	public int getCount() {
		return count;
	}

	public int getLastPage() {
		return lastPage;
	}

	@Override
	public byte[] getMsg() {
		return null;
	}

	@Override
	public MessageBase getMsgData() {
		return null;
	}

	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public int getPage() {
		return this.page;
	}

	public byte getReturnCode() {
		return returnCode;
	}

	/**
	 * Returns the RTe carried by a DataBox, or null when the observable is not a DataBox or holds
	 * another payload, so observers can test for null.
	 */
	public static RTe parse(Observable o) {
		if ((o instanceof DataBox) == false)
			return null;
		DataBox db = (DataBox) o;
		if ((db.getData() instanceof RTe) == false)
			return null;
		return (RTe) ((DataBox) o).getData();
	}

	public void setBrkBuyValue(long newBrkBuyValue) {
		this.brkBuyValue = newBrkBuyValue;
	}

	public void setBrkSellValue(long newBrkSellValue) {
		this.brkSellValue = newBrkSellValue;
	}

	public void setBrkValue(long newBrkValue) {
		this.brkValue = newBrkValue;
	}

	public void setBrkVolume(long newBrkVolume) {
		this.brkVolume = newBrkVolume;
	}

	public void setBrokerTradeSummaryByGroup(BrokerTradeSummaryByGroup[] newBrokerTradeSummaryByGroup) {
		this.brokerTradeSummaryByGroup = newBrokerTradeSummaryByGroup;
	}

	public void setCount(int newCount) {
		this.count = newCount;
	}

	public void setLastPage(int newLastPage) {
		this.lastPage = newLastPage;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setReturnCode(byte newReturnCode) {
		returnCode = newReturnCode;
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
