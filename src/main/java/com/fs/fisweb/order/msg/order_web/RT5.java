package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.ActiveInvestorByTrader;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;

import java.util.Observable;

/**
 * Paged reply listing a trader's active investors with their buy and sell values.
 */
public class RT5 extends OrderMessageBase {
	private char expandFlag; 
	private char mktFlag; 
	private int page; //頁次(當前)
	private int lastPage; //頁次(總)
	private long totalBuyValue; 
	private long totalSellValue; 
	private int count; 
	private ActiveInvestorByTrader[] activeInvestorByTrader;
	/**
	 * Not set by parsing; only the setter fills it.
	 */
	private String traderID;
	private byte returnCode; //錯誤碼 0:成功 99:無投資人資料

	public RT5() {
		super();
		setAppID(31);
		setMsgType("RT5");
		setMsgFlow(0);
	}
	
	public RT5(BaseScreen currentScreen) {
		super(currentScreen);
	}

	/**
	 * 回應訊息
	 *
	 */
	public RT5(String msg) {
		this();
		Tokenizer strTok = new Tokenizer(msg, ',');

		String tmp = null;
		try {
			// Each check returns early when the message runs out. Later fields keep their
			// defaults, and a short message is not treated as an error.
			if(!strTok.hasMoreTokens()) return;
			tmp = strTok.nextToken();
			setAppID(tmp.charAt(0) - '0');
			setMsgType(tmp.substring(1, 4));
			setReturnCode(StringUtils.strToByte(tmp.substring(4)));
			// For any code other than 99 the page starts at 1, so a header-only reply still
			// reports page 1. With 99 it stays 0 unless a later field sets it.
			if(getReturnCode() != 99)setPage(1);
			if(!strTok.hasMoreTokens()) return;
			setMktFlag(strTok.nextToken().charAt(0));
			if(!strTok.hasMoreTokens()) return;
			setExpandFlag(strTok.nextToken().charAt(0));
			if(!strTok.hasMoreTokens()) return;
			setPage(StringUtils.strToInt(strTok.nextToken()));
			if(!strTok.hasMoreTokens()) return;
			setLastPage(StringUtils.strToInt(strTok.nextToken()));
			if(!strTok.hasMoreTokens()) return;
			setTotalBuyValue(StringUtils.strToLong(strTok.nextToken()));
			if(!strTok.hasMoreTokens()) return;
			setTotalSellValue(StringUtils.strToLong(strTok.nextToken()));
			if(!strTok.hasMoreTokens()) return;
			setCount(StringUtils.strToInt(strTok.nextToken()));
			// The array length always equals count, even when the loop returns early. In that case
			// the current entry is partly filled and later slots stay null.
			activeInvestorByTrader = new ActiveInvestorByTrader[getCount()];
			for (int i = 0; i < getCount(); i++) {
				activeInvestorByTrader[i] = new ActiveInvestorByTrader();
				if(!strTok.hasMoreTokens()) return;
				activeInvestorByTrader[i].setAccID(strTok.nextToken());
				// the name runs up to the end of the line
				if(!strTok.hasMoreTokens('\n')) return;
				activeInvestorByTrader[i].setName(strTok.nextToken().trim());
				// The name was read up to the line end. This reads and drops the following
				// comma-delimited token, so the next token is the buy value.
				if(!strTok.hasMoreTokens(',')) return;
				strTok.nextToken();
				if(!strTok.hasMoreTokens()) return;
				activeInvestorByTrader[i].setBuyValue(StringUtils.strToLong(strTok.nextToken()));
				if(!strTok.hasMoreTokens()) return;
				activeInvestorByTrader[i].setSellValue(StringUtils.strToLong(strTok.nextToken()));
				if(!strTok.hasMoreTokens()) return;
				activeInvestorByTrader[i].setAo_ID(strTok.nextToken().trim());
			}
		} catch (Exception e) {
			IFisSystem.println("catch exception in RT5");
			IFisSystem.println(e);
		}
	}
	/* 
	 * 物件相等判斷
	 * @see com.fs.fisweb.base.MessageBase#equals(com.fs.fisweb.base.MessageBase)
	 */
	@Override
	public boolean equals(MessageBase msg) {
		if (msg == null || (!(msg instanceof RT5)))
			return false;
		// Only the page number decides equality.
		return getPage() == ((RT5) msg).getPage();
	}
	public static RT5 parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RT5))
			return null;
		return (RT5) ((DataBox) o).getData();
	}
	@Override
	public byte[] getMsg() {
		return null;
	}
	/**
	 * @return Returns the activeInvestorByTrader.
	 */
	public ActiveInvestorByTrader[] getActiveInvestorByTrader() {
		return activeInvestorByTrader;
	}
	/**
	 * @param activeInvestorByTrader The activeInvestorByTrader to set.
	 */
	public void setActiveInvestorByTrader(
			ActiveInvestorByTrader[] activeInvestorByTrader) {
		this.activeInvestorByTrader = activeInvestorByTrader;
	}
	/**
	 * @return Returns the count.
	 */
	public int getCount() {
		return count;
	}
	/**
	 * @param count The count to set.
	 */
	public void setCount(int count) {
		this.count = count;
	}
	/**
	 * @return Returns the expandFlag.
	 */
	public char getExpandFlag() {
		return expandFlag;
	}
	/**
	 * @param expandFlag The expandFlag to set.
	 */
	public void setExpandFlag(char expandFlag) {
		this.expandFlag = expandFlag;
	}
	/**
	 * @return Returns the lastPage.
	 */
	public int getLastPage() {
		return lastPage;
	}
	/**
	 * @param lastPage The lastPage to set.
	 */
	public void setLastPage(int lastPage) {
		this.lastPage = lastPage;
	}
	/**
	 * @return Returns the mktFlag.
	 */
	public char getMktFlag() {
		return mktFlag;
	}
	/**
	 * @param mktFlag The mktFlag to set.
	 */
	public void setMktFlag(char mktFlag) {
		this.mktFlag = mktFlag;
	}
	/**
	 * @return Returns the page.
	 */
	public int getPage() {
		return page;
	}
	/**
	 * @param page The page to set.
	 */
	public void setPage(int page) {
		this.page = page;
	}
	/**
	 * @return Returns the returnCode.
	 */
	public byte getReturnCode() {
		return returnCode;
	}
	/**
	 * @param returnCode The returnCode to set.
	 */
	public void setReturnCode(byte returnCode) {
		this.returnCode = returnCode;
	}
	/**
	 * @return Returns the totalBuyValue.
	 */
	public long getTotalBuyValue() {
		return totalBuyValue;
	}
	/**
	 * @param totalBuyValue The totalBuyValue to set.
	 */
	public void setTotalBuyValue(long totalBuyValue) {
		this.totalBuyValue = totalBuyValue;
	}
	/**
	 * @return Returns the totalSellValue.
	 */
	public long getTotalSellValue() {
		return totalSellValue;
	}
	/**
	 * @param totalSellValue The totalSellValue to set.
	 */
	public void setTotalSellValue(long totalSellValue) {
		this.totalSellValue = totalSellValue;
	}
	/**
	 * @return Returns the traderID.
	 */
	public String getTraderID() {
		return traderID;
	}
	/**
	 * @param traderID The traderID to set.
	 */
	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}
	
	@Override
	public MessageBase getMsgData() {
		return null;
	}
	
	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
	
	@Override
	public Object[] updateBroadCast() {
		return null;
	}
	
	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}
}
