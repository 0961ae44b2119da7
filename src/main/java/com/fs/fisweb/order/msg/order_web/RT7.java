/*
 * Parses a comma-separated credit-availability reply into page numbers, account totals and one
 * CreditAvailable record per account, keeping each money amount both as a double and as a display
 * string. The string constructor does all the work, reading in order a fixed header, a count, that
 * many five-field account records and three trailing fields, using a running index. Other code
 * gets a parsed instance back out of a DataBox through parse and reads it through the getters.
 * equals compares only the page number, so two different pages of the same reply never compare
 * equal.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.CreditAvailable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KNDecimal;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class RT7 extends OrderMessageBase {

	/**
	 * Page number taken from the header field after the four-character app/type prefix; it is the
	 * only value equals compares.
	 */
	private int page;
	private int lastPage;
	private String totalAccount;
	private double totalCreditLimit;
	private double totalUsed;
	private double totalAvailable;
	private int count;
	/**
	 * Stays null until the string constructor reaches the count; if parsing fails partway through
	 * the records, the remaining slots stay null.
	 */
	private CreditAvailable[] creditAvailable = null;
	private long appCnt;
	private double appVal;
	private String cusCode;
	private String ShowtotalCreditLimit;
	private String ShowtotalAvailable;
	private String ShowtotalUsed;

	/**
	 * Defaults for a locally built RT7 are app 31, type "RT7" and flow 0; the string constructor
	 * starts from these, then overwrites AppID and type from the message.
	 */
	public RT7() {
		setAppID(31);
		setMsgType("RT7");
		setMsgFlow(0);
	}

	/** Not a parsed RT7 message; only records the source screen.
	 */ 
	public RT7(BaseScreen theSourceScreen){
		// Unlike the other two constructors, this one sets no AppID, type or flow in this class.
		super(theSourceScreen);
	}
	
	public RT7(String msg) {
		this();

		// Header fields are read by fixed index, then everything from field 7 onward is read
		// through the running index pos.
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		String tmpcal = null;
		
		try {
			KNDecimal tmpb = new KNDecimal("10000000000");
			KNDecimal divb = new KNDecimal("100");
			
			// The first field packs three values: its first character as a digit for AppID, the
			// next three characters as the type, and the rest as the page, so "3RT72" gives AppID
			// 3, "RT7" and page 2.
			setAppID((fields[0].charAt(0) - '0'));				// AppID
			setMsgType(fields[0].substring(1, 4));								// MsgType
			setPage(StringUtils.strToInt(fields[0].substring(4)));				// Page
			setLastPage(StringUtils.strToInt(fields[1]));						// LastPage
			setTotalAccount(fields[2]);											// Total Account
			
			/** TotalCreditLimit **/
			tmpcal = (fields[3].indexOf('.') != -1)?fields[3].substring(0, fields[3].indexOf('.')):fields[3];
			// Each total's display string drops anything after a '.' and divides the integer part
			// by 100 with KNDecimal, while the double comes from the whole field divided by 100.0,
			// so "123456" gives the double 1234.56; TotalUsed and TotalAvailable below follow the
			// same steps.
			tmpb = new KNDecimal(tmpcal);
			setShowtotalCreditLimit(KnFormat.cutComma(tmpb.divide(divb).toString()));
			setTotalCreditLimit(StringUtils.strToDouble(fields[3]) / 100.0);	// TotalCreditLimit
			
			/** TotalUsed **/
			tmpcal = (fields[4].indexOf('.') != -1)?fields[4].substring(0, fields[4].indexOf('.')):fields[4];
			tmpb = new KNDecimal(tmpcal);
			setShowtotalUsed(KnFormat.cutComma(tmpb.divide(divb).toString()));
			setTotalUsed(StringUtils.strToDouble(fields[4]) / 100.0);			// TotalUsed
			
			/** TotalAvailable **/
			tmpcal = (fields[5].indexOf('.') != -1)?fields[5].substring(0, fields[5].indexOf('.')):fields[5];
			tmpb = new KNDecimal(tmpcal);
			setShowtotalAvailable(KnFormat.cutComma(tmpb.divide(divb).toString()));
			setTotalAvailable(StringUtils.strToDouble(fields[5]) / 100.0);		// TotalAvailable
			
			setCount(StringUtils.strToInt(fields[6]));							// Count
			int pos = 7;
			
			// Sized from the count, so a count larger than the records actually present makes
			// fields[pos++] throw and land in the catch below.
			creditAvailable = new CreditAvailable[getCount()];
			
			for (int i = 0; i < getCount(); i++) {
				creditAvailable[i] = new CreditAvailable();
				// Each account takes exactly five fields in this order: AccID, AccType (first
				// character only), CreditLimit, Used and Available, so pos advances by five per
				// record.
				creditAvailable[i].setAccID(fields[pos++]);						// AccID
				creditAvailable[i].setAccType(fields[pos++].charAt(0));			// AccType
				
				/** CreditLimit ***/
				creditAvailable[i].setShowcreditLimit(fields[pos++]);			// CreditLimit
				// The raw field is stored briefly as the show string so that both the double and
				// the KNDecimal can be read from it, then it is replaced by the formatted amount;
				// unlike the totals, nothing after a '.' is cut off here.
				creditAvailable[i].setCreditLimit(StringUtils.strToDouble(creditAvailable[i].getShowcreditLimit()) / 100.0);
				tmpb = new KNDecimal(creditAvailable[i].getShowcreditLimit());
				creditAvailable[i].setShowcreditLimit(KnFormat.cutComma(tmpb.divide(divb).toString()));
				
				/** Used **/
				creditAvailable[i].setShowused(fields[pos++]);					// Used
				creditAvailable[i].setUsed(StringUtils.strToDouble(creditAvailable[i].getShowused()) / 100.0);
				tmpb = new KNDecimal(creditAvailable[i].getShowused());
				creditAvailable[i].setShowused(KnFormat.cutComma(tmpb.divide(divb).toString()));
				
				/** Available **/
				creditAvailable[i].setShowavailable(fields[pos++]);				// Available
				creditAvailable[i].setAvailable(StringUtils.strToDouble(creditAvailable[i].getShowavailable()) / 100.0);
				tmpb = new KNDecimal(creditAvailable[i].getShowavailable());
				creditAvailable[i].setShowavailable(KnFormat.cutComma(tmpb.divide(divb).toString()));
			}

			// Three trailing fields follow the last record, so with count 2 they sit at indexes
			// 17, 18 and 19; AppVal, unlike the other amounts, is not divided by 100.
			setAppCnt(StringUtils.strToLong(fields[pos++]));					// Application Count
			setAppVal(StringUtils.strToDouble(fields[pos++]));					// Application Value
			setCusCode(fields[pos++]);											// Cus Code 	
		} catch (Throwable e) {
			// Any Throwable, including index and number-format errors, is only logged, and the
			// object keeps whatever was set before the failure.
			IFisSystem.println("catch exception in RT7");
			IFisSystem.println(e);
		}
	}

	/**
	 * Matches any RT7 with the same page, whatever its totals or accounts.
	 */
	public boolean equals(MessageBase msg) {
		if (msg != null && msg instanceof RT7) {
			return getPage() == ((RT7) msg).getPage();
		} else {
			return false;
		}
	}

	public int getCount() {
		return count;
	}

	public CreditAvailable[] getCreditAvailable() {
		return creditAvailable;
	}

	public int getLastPage() {
		return lastPage;
	}

	/**
	 * The outbound and update hooks do nothing in this class: they return null, and
	 * updateObjectData returns false.
	 */
	public byte[] getMsg() {
		return null;
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public int getPage() {
		return page;
	}

	public String getTotalAccount() {
		return totalAccount;
	}

	public double getTotalAvailable() {
		return totalAvailable;
	}

	public double getTotalCreditLimit() {
		return totalCreditLimit;
	}

	public double getTotalUsed() {
		return totalUsed;
	}

	/**
	 * Unwraps an RT7 from an observer notification, returning null when the Observable is not a
	 * DataBox or holds something else.
	 */
	public static RT7 parse(Observable o) {
		if (!(o instanceof DataBox)) {
			return null;
		} else if (!(((DataBox) o).getData() instanceof RT7)) {
			return null;
		}

		return (RT7) ((DataBox) o).getData();
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	public void setCreditAvailable(CreditAvailable[] newCreditAvailable) {
		creditAvailable = newCreditAvailable;
	}

	public void setLastPage(int newLastPage) {
		lastPage = newLastPage;
	}

	public void setPage(int newPage) {
		page = newPage;
	}

	public void setTotalAccount(String newTotalAccount) {
		totalAccount = newTotalAccount;
	}

	public void setTotalAvailable(double newTotalAvailable) {
		totalAvailable = newTotalAvailable;
	}

	public void setTotalCreditLimit(double newTotalCreditLimit) {
		totalCreditLimit = newTotalCreditLimit;
	}

	public void setTotalUsed(double newTotalUsed) {
		totalUsed = newTotalUsed;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

	public String getCusCode() {
		return cusCode;
	}

	public void setCusCode(String cusCode) {
		this.cusCode = cusCode;
	}

	public long getAppCnt() {
		return appCnt;
	}

	public void setAppCnt(long appCnt) {
		this.appCnt = appCnt;
	}

	public double getAppVal() {
		return appVal;
	}

	public void setAppVal(double appVal) {
		this.appVal = appVal;
	}

	public String getShowtotalCreditLimit() {
		return ShowtotalCreditLimit;
	}

	public void setShowtotalCreditLimit(String showtotalCreditLimit) {
		ShowtotalCreditLimit = showtotalCreditLimit;
	}

	public String getShowtotalAvailable() {
		return ShowtotalAvailable;
	}

	public void setShowtotalAvailable(String showtotalAvailable) {
		ShowtotalAvailable = showtotalAvailable;
	}

	public String getShowtotalUsed() {
		return ShowtotalUsed;
	}

	public void setShowtotalUsed(String showtotalUsed) {
		ShowtotalUsed = showtotalUsed;
	}

}
