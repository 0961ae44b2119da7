package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.BrokerTradeSummaryByTrader;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;

import java.util.Observable;

/**
 * Real time message RTd, comma separated fields:
 * 				APPID (Ascii, 1 Byte)
 * 				RTd (Ascii, 3 Bytes)
 * 				Return Code
 * 				Market Flag (1 char)
 * 				Current Page Number
 * 				Last Page Number
 * 				Total Buy Value
 * 				Total Sell Value
 * 				Total Percent (stored divided by 100)
 * 				No of Record
 * 				Depth Level Number
 * 				User ID
 * 				Name (terminated by a new line)
 * 				<blank> (up to the next comma)
 * 				Buy Value
 * 				Sell Value
 * 				Percent (stored divided by 100)
 * 					. (Repeat from Depth Level Number per record)
 */

public class RTd extends OrderMessageBase {
	private char mktFlag;
	private int page;
	private int lastPage;
	private long totalBuy;
	private long totalSell;
	private int count;
	private double totalPercentBrk;
	private BrokerTradeSummaryByTrader[] brokerTradeSummaryByTrader;
	private byte returnCode = 0;
	
	/**
	 * Defaults for a new message: app ID 31, type "RTd", flow 0. The String constructor runs these
	 * before parsing.
	 */
	public RTd() {
		super();
		setAppID(31);
		setMsgType("RTd");
		setMsgFlow(0);
	}
	public RTd(BaseScreen screen) {
		super(screen);
	}
	public RTd(String msg) {
		this();
		Tokenizer strTok = new Tokenizer(msg, ",".charAt(0));
		String tmp = null;
		
		try {
			
			if(strTok.hasMoreTokens()) {
				tmp = strTok.nextToken();
				this.setAppID((int)tmp.charAt(0) - 0x30);
				this.setMsgType(tmp.substring(1,4));
				// The return code is whatever follows the 3-character type in the first token.
				this.setReturnCode(StringUtils.strToByte(tmp.substring(4)));
				// For any return code other than 99, page is preset to 1. The page field read
				// below overwrites it, so the preset only survives when the message ends right
				// after the first token.
				if (getReturnCode() != 99)
					setPage(1);
			}
			else
				return;
			if(strTok.hasMoreTokens()) {
				this.setMktFlag(strTok.nextToken().charAt(0));
			}
			else 
				return;
			if(strTok.hasMoreTokens()) {
				this.setPage(StringUtils.strToInt(strTok.nextToken()));
			}
			else 
				return;
			
			if(strTok.hasMoreTokens()) {
				this.setLastPage(StringUtils.strToInt(strTok.nextToken()));
			}
			else 
				return;
			
			if(strTok.hasMoreTokens()) {
				this.setTotalBuy(StringUtils.strToLong(strTok.nextToken()));
			}
			else 
				return;
			
			if(strTok.hasMoreTokens()) {
				this.setTotalSell(StringUtils.strToLong(strTok.nextToken()));
			}
			else 
				return;
			if(strTok.hasMoreTokens()) {
				// The wire value is divided by 100: "2534" becomes 25.34.
				this.setTotalPercentBrk(StringUtils.strToDouble(strTok.nextToken())/100d);
			}	
			else
				return;
			if(strTok.hasMoreTokens()) {
				this.setCount(StringUtils.strToInt(strTok.nextToken()));
			}
			else 
				return;

			// Bounds the array allocation by the message length, since every record takes several
			// characters. A negative count passes here, but the allocation then throws
			// NegativeArraySizeException, which the catch logs.
			if (this.getCount() > msg.length())
				throw new IllegalArgumentException("record count exceeds message length: " + this.getCount());
			brokerTradeSummaryByTrader = new BrokerTradeSummaryByTrader[this.getCount()];
			
			for (int i = 0; i < this.getCount(); i++) {
				brokerTradeSummaryByTrader[i] = new BrokerTradeSummaryByTrader();
				// Each element is created before its fields are read. An early return therefore
				// leaves the current element partly filled and all later elements null.
				if(strTok.hasMoreTokens()) {
					brokerTradeSummaryByTrader[i].setLevel(StringUtils.strToInt(strTok.nextToken()));
				}	
				else
					return;
				if(strTok.hasMoreTokens()) {
					brokerTradeSummaryByTrader[i].setUserID(strTok.nextToken().trim());
				}
				else
					return;
				// The name is read up to a new line, so commas inside it stay part of the name.
				// The next step discards the text up to the following comma.
				if(strTok.hasMoreTokens('\n')) {
					brokerTradeSummaryByTrader[i].setName(strTok.nextToken());
				}	
				else
					return;
				if(strTok.hasMoreTokens(",".charAt(0))) {
					strTok.nextToken();
				}	
				else
					return;
				if(strTok.hasMoreTokens()) {
					brokerTradeSummaryByTrader[i].setBuyValue(StringUtils.strToLong(strTok.nextToken()));
				}	
				else
					return;
				if(strTok.hasMoreTokens()) {
					brokerTradeSummaryByTrader[i].setSellValue(StringUtils.strToLong(strTok.nextToken()));
				}	
				else
					return;
				if(strTok.hasMoreTokens()) {
					// Same scaling as the total: "1250" becomes 12.5.
					brokerTradeSummaryByTrader[i].setPercentBrk(StringUtils.strToDouble(strTok.nextToken())/100d);
				}	
				else
					return;
			}
		}catch (Exception e) {
			IFisSystem.println("catch exception in RTd");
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
	

	/**
	 * Two RTd messages are equal when their page numbers match.
	 */
	public boolean equals(MessageBase m) {
		// Only the page number is compared, so messages with different market flags or records on
		// the same page are equal. This overloads Object.equals(Object) rather than overriding it.
		if((m==null)||!(m instanceof RTd)) return false;
		return (getPage() == ((RTd)m).getPage());
	}
	/**
	 * Returns the brokerTradeSummaryByTrader.
	 * @return BrokerTradeSummaryByTrader[]
	 */
	public BrokerTradeSummaryByTrader[] getBrokerTradeSummaryByTrader() {
		return brokerTradeSummaryByTrader;
	}

	/**
	 * Returns the count.
	 * @return int
	 */
	public int getCount() {
		return count;
	}

	/**
	 * Returns the lastPage.
	 * @return int
	 */
	public int getLastPage() {
		return lastPage;
	}

	/**
	 * Returns the mktFlag.
	 * @return char
	 */
	public char getMktFlag() {
		return mktFlag;
	}

	/**
	 * Returns the page.
	 * @return int
	 */
	public int getPage() {
		return page;
	}

	/**
	 * Returns the returnCode.
	 * @return byte
	 */
	public byte getReturnCode() {
		return returnCode;
	}

	/**
	 * Returns the totalBuy.
	 * @return long
	 */
	public long getTotalBuy() {
		return totalBuy;
	}

	/**
	 * Returns the totalPercentBrk.
	 * @return double
	 */
	public double getTotalPercentBrk() {
		return totalPercentBrk;
	}

	/**
	 * Returns the totalSell.
	 * @return long
	 */
	public long getTotalSell() {
		return totalSell;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase data) {
		return false;
	}

	/**
	 * Sets the brokerTradeSummaryByTrader.
	 * @param newBrokerTradeSummaryByTrader The brokerTradeSummaryByTrader to set
	 */
	public void setBrokerTradeSummaryByTrader(BrokerTradeSummaryByTrader[] newBrokerTradeSummaryByTrader) {
		this.brokerTradeSummaryByTrader = newBrokerTradeSummaryByTrader;
	}

	/**
	 * Sets the count.
	 * @param newCount The count to set
	 */
	public void setCount(int newCount) {
		this.count = newCount;
	}

	/**
	 * Sets the lastPage.
	 * @param newLastPage The lastPage to set
	 */
	public void setLastPage(int newLastPage) {
		this.lastPage = newLastPage;
	}

	/**
	 * Sets the mktFlag.
	 * @param newMktFlag The mktFlag to set
	 */
	public void setMktFlag(char newMktFlag) {
		this.mktFlag = newMktFlag;
	}

	/**
	 * Sets the page.
	 * @param newPage The page to set
	 */
	public void setPage(int newPage) {
		this.page = newPage;
	}

	/**
	 * Sets the returnCode.
	 * @param newReturnCode The returnCode to set
	 */
	public void setReturnCode(byte newReturnCode) {
		this.returnCode = newReturnCode;
	}

	/**
	 * Sets the totalBuy.
	 * @param newTotalBuy The totalBuy to set
	 */
	public void setTotalBuy(long newTotalBuy) {
		this.totalBuy = newTotalBuy;
	}

	/**
	 * Sets the totalPercentBrk.
	 * @param newTotalPercentBrk The totalPercentBrk to set
	 */
	public void setTotalPercentBrk(double newTotalPercentBrk) {
		this.totalPercentBrk = newTotalPercentBrk;
	}

	/**
	 * Sets the totalSell.
	 * @param newTotalSell The totalSell to set
	 */
	public void setTotalSell(long newTotalSell) {
		this.totalSell = newTotalSell;
	}

	/**
	 * Returns the RTd held by the given DataBox, or null if there is none.
	 */
	 public static RTd parse(Observable o){
		// A null argument fails instanceof, so null is returned.
		if(!(o instanceof DataBox)){
			return null;	
		}
		
		DataBox db = (DataBox)o;
		if(!(db.getData() instanceof RTd)){
			return null;
		}
		return (RTd)((DataBox)o).getData();
	}
}
