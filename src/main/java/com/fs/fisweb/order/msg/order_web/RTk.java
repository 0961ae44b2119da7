/*
 * Builds one page of customer confirmation totals for a trader from comma-separated text: trader
 * and AO codes, page numbers, a flag, per-account buy and sell values, and the page's buy and sell
 * totals. The String constructor reads tokens strictly in order and returns as soon as the
 * tokenizer runs dry. Fields not yet reached keep their defaults of zero, null or an unfilled
 * array. Money values are divided by 100 as they are read. parse(Observable) pulls a built
 * instance back out of a DataBox for the code that reads it.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.CustConf;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;

import java.util.Observable;

public class RTk extends OrderMessageBase {
	/** Trader's code */
	public String traderID=null;
	/** ao's code */
	public String aoID=null;
	public int curPage=0;
	public int lastPage=0;
	public char flag;
	public int count=0;
	public double totalBuy=0;
	public double totalSell=0;
	private CustConf[] custConf;
/**
 * This constructor only hands the screen to the superclass. Unlike the no-argument constructor, it
 * sets no app id, type or flow here.
 */
public RTk(BaseScreen screen)
{
	super(screen);
	
}

	
	/**
	 * Stamps application id 31, type "RTk" and flow 0.
	 */
	public RTk() {
		super();
		setAppID(31);
		setMsgType("RTk");
		setMsgFlow(0);
	}

	
	/**
	 * this() runs first so the defaults stay if the text is empty or stops early.
	 */
	public RTk(String msg) {
		this();
		Tokenizer strTok = new Tokenizer(msg, ",".charAt(0));
		String tmp = null;
		try {
			if (!strTok.hasMoreTokens())
				return;
			tmp = strTok.nextToken();
			setAppID(tmp.charAt(0) - '0');
			setMsgType(tmp.substring(1, 4));

			// The trader code takes characters 4 to 13 of the first token. A token shorter than 14
			// characters throws, and the outer catch leaves only app id and type set.
			setTraderID(tmp.substring(4, 14).trim());
			if (!strTok.hasMoreTokens())
				return;
			setAoID(strTok.nextToken().trim());
			if (!strTok.hasMoreTokens())
				return;
			setCurPage(StringUtils.strToInt(strTok.nextToken()));
			if (!strTok.hasMoreTokens())
				return;
			setLastPage(StringUtils.strToInt(strTok.nextToken()));
			if (!strTok.hasMoreTokens())
				return;
			setFlag(strTok.nextToken().charAt(0));
			if (!strTok.hasMoreTokens())
				return;
			// On the last page the sent count is one more than the rows read. For example, count 5
			// with current and last page both 3 gives 4 rows.
			if (getCurPage() == getLastPage())
				setCount(StringUtils.strToInt(strTok.nextToken()) - 1);
			else
				setCount(StringUtils.strToInt(strTok.nextToken()));
			// The array is sized before any row is read. If the text runs out mid-row, the current
			// entry stays partly filled and later slots stay null.
			custConf = new CustConf[getCount()];
			int i = 0;
			try {
				for (; i < getCount(); i++) {
					custConf[i] = new CustConf();

					if (!strTok.hasMoreTokens())
						return;
					custConf[i].setAccID(strTok.nextToken().trim());

					if (!strTok.hasMoreTokens())
						return;
					custConf[i].setCustType(strTok.nextToken().charAt(0));
					// Unlike the other fields, the name's token check is given '\n', and the next
					// check gives ',' again. How the name is cut therefore depends on how
					// Tokenizer applies that argument.
					if (!strTok.hasMoreTokens('\n'))
						return;
					custConf[i].setAccName(strTok.nextToken().trim());

					if (!strTok.hasMoreTokens(",".charAt(0)))
						return;
					// skip an unused field
					strTok.nextToken();
					if (!strTok.hasMoreTokens())
						return;
					// For example, a token of 150000 is stored as a buy value of 1500.0.
					custConf[i].setBuyValue(StringUtils.strToDouble(strTok
							.nextToken()) / 100);
					if (!strTok.hasMoreTokens())
						return;
					custConf[i].setSellValue(StringUtils.strToDouble(strTok
							.nextToken()) / 100);
				}// for

			} catch (Exception e) {
				// Row errors are caught here so that the trailer is still attempted, reading from
				// wherever the tokenizer stopped.
				IFisSystem.println("exception in for loop RTk");
				IFisSystem.println(e);
			}
			// After the rows come three tokens that are read and discarded, then the page's buy
			// and sell totals.
			String token = "";
			if (!strTok.hasMoreTokens())
				return;
			token = strTok.nextToken();
			if (!strTok.hasMoreTokens())
				return;
			token = strTok.nextToken();
			if (!strTok.hasMoreTokens())
				return;
			token = strTok.nextToken();

			if (!strTok.hasMoreTokens())
				return;
			// Totals use the same divide-by-100 scaling as the per-account values.
			setTotalBuy(StringUtils.strToDouble(strTok.nextToken()) / 100);

			if (!strTok.hasMoreTokens())
				return;
			setTotalSell(StringUtils.strToDouble(strTok.nextToken()) / 100);

			
		}// try
		catch (Exception e) {
			IFisSystem.println("exception in RTk");
			IFisSystem.println(e);
		}
	}

	/**
	 * Two messages match when they are on the same page and their trader codes are equal ignoring
	 * case. Only this message's code is trimmed before comparing.
	 */
	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof RTk))
			return false;
		return getCurPage() == ((RTk) msg).getCurPage()
				&& getTraderID().trim().equalsIgnoreCase(
						((RTk) msg).getTraderID());
	}

	/**
	 * get aoID
	 * 
	 * @return String
	 */
	public String getAoID() {
		return aoID;
	}

	/**
	 * get count
	 * 
	 * @return int
	 */
	public int getCount() {
		return count;
	}

	/**
	 * get curPage
	 * 
	 * @return int
	 */
	public int getCurPage() {
		return curPage;
	}

	/**
	 * get custConf
	 * 
	 * @return CustConf[]
	 */
	public CustConf[] getCustConf() {
		return custConf;
	}

	/**
	 * get flag
	 * 
	 * @return char
	 */
	public char getFlag() {
		return flag;
	}

	/**
	 * get lastPage
	 * 
	 * @return int
	 */
	public int getLastPage() {
		return lastPage;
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

	/**
	 * get totalBuy
	 * 
	 * @return double
	 */
	public double getTotalBuy() {
		return totalBuy;
	}

	/**
	 * get totalSell
	 * 
	 * @return double
	 */
	public double getTotalSell() {
		return totalSell;
	}

	/**
	 * get traderID
	 * 
	 * @return String
	 */
	public String getTraderID() {
		return traderID;
	}

	public RTk parse() {
		return null;
	}

	/**
	 * Returns the RTk carried by a DataBox. It gives null when the observable is not a DataBox or
	 * holds some other message.
	 */
	public static RTk parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RTk))
			return null;
		return (RTk) ((DataBox) o).getData();
	}

	/**
	 * set aoID
	 * 
	 * @param newAo
	 *            String
	 * @return void
	 */
	public void setAoID(String newAo) {
		aoID = newAo;
	}

	/**
	 * set count
	 * 
	 * @param newCount
	 *            int
	 * @return void
	 */
	public void setCount(int newCount) {
		count = newCount;
	}

	/**
	 * set curPage
	 * 
	 * @param newCurPage
	 *            int
	 * @return void
	 */
	public void setCurPage(int newCurPage) {
		curPage = newCurPage;
	}

	public void setCustConf() {
	}

	/**
	 * set custConf
	 * 
	 * @param newCustConf
	 *            CustConf[]
	 * @return void
	 */
	public void setCustConf(CustConf[] newCustConf) {
		custConf = newCustConf;
	}

	/**
	 * set flag
	 * 
	 * @param newFlag
	 *            char
	 * @return void
	 */
	public void setFlag(char newFlag) {
		flag = newFlag;
	}

	/**
	 * set lastPage
	 * 
	 * @param newLastPage
	 *            int
	 * @return void
	 */
	public void setLastPage(int newLastPage) {
		lastPage = newLastPage;
	}

	/**
	 * set totalBuy
	 * 
	 * @param newTotalBuy
	 *            double
	 * @return void
	 */
	public void setTotalBuy(double newTotalBuy) {
		totalBuy = newTotalBuy;
	}

	/**
	 * set totalSell
	 * 
	 * @param newTotalSell
	 *            double
	 * @return void
	 */
	public void setTotalSell(double newTotalSell) {
		totalSell = newTotalSell;
	}

	/**
	 * set traderID
	 * 
	 * @param newTraderID
	 *            String
	 * @return void
	 */
	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
