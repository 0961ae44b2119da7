/*
 * Parses a paged list of investors for a trader with a Tokenizer, checking for a next token before
 * every read and returning early when none is left, so later fields keep their defaults. The first
 * token packs the app ID, the message type and a return code. Each entry supplies an account ID, a
 * name read up to a newline, one discarded token, and an AO number. The outbound and conversion
 * overrides return null or false. Two messages are equal when they have the same current page.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.ViewInvestorByTrader;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;

import java.util.Observable;

public class RT6 extends OrderMessageBase {
	private char expandFlag; 
	private int curPage; //頁次(當前)
	private int lastPage; //頁次(總)
	private int count; 
	/**
	 * Stays null until the string constructor reaches the count or the setter is called.
	 */
	private ViewInvestorByTrader[] viewInvestorByTrader = null;
	private byte returnCode; //錯誤碼 0:成功 99:無投資人資料

	public RT6() {
		super();
		setAppID(31);
		setMsgType("RT6");
		setMsgFlow(0);
	}
	
	public RT6(BaseScreen currentScreen) {
		super(currentScreen);
	}

	/**
	 * 回應訊息
	 *
	 */
	public RT6(String msg) {
		this();
		Tokenizer strTok = new Tokenizer(msg, ',');

		String tmp = null;
		try {
			if(!strTok.hasMoreTokens()) return;
			tmp = strTok.nextToken();
			setAppID(tmp.charAt(0) - '0');
			setMsgType(tmp.substring(1, 4));
			setReturnCode(StringUtils.strToByte(tmp.substring(4)));
			// Any return code except 99 sets page 1 before the page token is read. A reply that
			// ends after the header therefore reports page 1, while code 99 leaves the page at 0.
			if(getReturnCode() != 99)setCurPage(1);
			if(!strTok.hasMoreTokens()) return;
			setExpandFlag(strTok.nextToken().charAt(0));
			if(!strTok.hasMoreTokens()) return;
			setCurPage(StringUtils.strToInt(strTok.nextToken()));
			if(!strTok.hasMoreTokens()) return;
			setLastPage(StringUtils.strToInt(strTok.nextToken()));
			if(!strTok.hasMoreTokens()) return;
			setCount(StringUtils.strToInt(strTok.nextToken()));
			// The array is sized by the count before the entries are read, so an early return
			// inside the loop leaves the later slots null. A negative count throws, and the
			// exception is caught below.
			viewInvestorByTrader = new ViewInvestorByTrader[getCount()];
			for (int i = 0; i < getCount(); i++) {
				viewInvestorByTrader[i] = new ViewInvestorByTrader();
				if(!strTok.hasMoreTokens()) return;
				viewInvestorByTrader[i].setAccID(strTok.nextToken());
				// the name runs up to the end of the line
				if(!strTok.hasMoreTokens('\n')) return;
				viewInvestorByTrader[i].setName(strTok.nextToken().trim());
				// The check passes ',' again, and the token read on the next line is dropped so
				// that the following read yields the AO number.
				if(!strTok.hasMoreTokens(',')) return;
				strTok.nextToken();
				if(!strTok.hasMoreTokens()) return;
				viewInvestorByTrader[i].setAONo(strTok.nextToken().trim());
			}
		} catch (Exception e) {
			// The exception is logged, and the entries parsed so far stay in place.
			IFisSystem.println("catch exception in RT6");
			IFisSystem.println(e);
		}
	}
	/* 
	 * 物件相等判斷
	 * @see com.fs.fisweb.base.MessageBase#equals(com.fs.fisweb.base.MessageBase)
	 */
	@Override
	public boolean equals(MessageBase msg) {
		if (msg == null || (!(msg instanceof RT6)))
			return false;
		// Only the current page is compared. Expand flag, count and entries are ignored.
		return getCurPage() == ((RT6) msg).getCurPage();
	}
	public static RT6 parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RT6))
			return null;
		return (RT6) ((DataBox) o).getData();
	}
	@Override
	public byte[] getMsg() {
		return null;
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
	 * @return Returns the curPage.
	 */
	public int getCurPage() {
		return curPage;
	}
	/**
	 * @param curpage The curPage to set.
	 */
	public void setCurPage(int curpage) {
		this.curPage = curpage;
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
	 * @return Returns the viewInvestorByTrader.
	 */
	public ViewInvestorByTrader[] getViewInvestorByTrader() {
		return viewInvestorByTrader;
	}
	/**
	 * @param viewInvestorByTrader The viewInvestorByTrader to set.
	 */
	public void setViewInvestorByTrader(
			ViewInvestorByTrader[] viewInvestorByTrader) {
		this.viewInvestorByTrader = viewInvestorByTrader;
		// Keeps the count in step with the new array's length. A null argument throws a
		// NullPointerException here, after the field has already been assigned.
		setCount(viewInvestorByTrader.length);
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
