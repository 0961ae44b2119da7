/*
 * Builds one page of customer confirmation summary rows from a comma-separated text message,
 * together with the account, customer type, page numbers and row count. All the parsing happens in
 * the String constructor. It reads a fixed header, then fills the row array in one of two ways:
 * from fields that follow the header directly, or, when the sixth field is "*", from '*'-separated
 * blocks that each hold one row. In every row whose type is not 'H', the market average is divided
 * by a per-symbol value from SecurityFunction. parse(Observable) pulls a built instance back out
 * of a DataBox for the code that reads it.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.CustConfirmSummary;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class RTj extends OrderMessageBase {
	/**
	 * Customer's code
	 */
	private String accID;
	/**
	 * Stays null if parsing fails before the row count is known, or if the message ends before the
	 * sixth field.
	 */
	private CustConfirmSummary[] custConfirmSummary = null;
	/**
	 * Customer's type
	 */
	private char custType;
	/**
	 * current page number
	 */
	private int curPage;
	/**
	 * Last page number
	 */
	private int lastPage;
	/**
	 * Count record
	 */
	private int count;

	
	/**
	 * Stamps application id 31, type "RTj" and flow 0 for a message created with no text.
	 */
	public RTj() {
		super();
		setAppID(31);
		setMsgType("RTj");
		setMsgFlow(0);
	}
	
	/**
	 * this() runs first so the defaults exist; the header then overwrites them. For example, a
	 * first field "3RTjABC123" gives app id 3, type "RTj" and account "ABC123".
	 */
	public RTj(String msg) {
		this();
		String fields[] = FieldsList.list(msg, ",".charAt(0));
		try {
			setAppID(fields[0].charAt(0) - '0');
			setMsgType(fields[0].substring(1, 4));
			setAccID(fields[0].substring(4));
			setCustType(fields[1].charAt(0));
			setCurPage(StringUtils.strToInt(fields[2]));
			setLastPage(StringUtils.strToInt(fields[3]));
			setCount(StringUtils.strToInt(fields[4]));
			
			// The '*' split is used only by the block layout. Block 0 is the header, so rows start
			// at block 1.
			String[] block = FieldsList.list(msg, '*');
			int pos = 5;
			int posB = 1;
			// divAvg is set again for each row: the symbol's lookup value when it is more than 1,
			// otherwise 1.
			double divAvg = 1;
			double divAvgTmp;
			// Reading fields[5] needs at least six comma fields, even when the count is zero.
			// Otherwise the exception is caught and the row array stays null.
			if (!fields[5].equalsIgnoreCase("*")) {
				custConfirmSummary = new CustConfirmSummary[getCount()];
				for (int i = 0; i < getCount(); i++) {
					custConfirmSummary[i] = new CustConfirmSummary();
					custConfirmSummary[i].setDataType(fields[pos++].charAt(0));
					// An 'H' row uses just two fields, type and symbol. Every other row uses
					// eleven, so pos advances by a different amount per row.
					if (custConfirmSummary[i].getDataType() == 'H') {
						custConfirmSummary[i].setStockSym(fields[pos++].trim());
					} else {
						// An empty side field is still consumed, which keeps pos aligned, but no
						// side is set.
						if (fields[pos].length() != 0) {
							custConfirmSummary[i].setSide(fields[pos++]
									.charAt(0));
						} else {
							pos++;
						}
						custConfirmSummary[i]
								.setStockSym(fields[pos++].trim());
						divAvgTmp = SecurityFunction
								.getAvgDecInPriceValue(custConfirmSummary[i]
										.getStockSym());
						// For example, a lookup of 100 turns a market average field of 12345 into
						// 123.45, while a lookup of 0 or 1 leaves it unchanged.
						divAvg = (divAvgTmp > 1) ? divAvgTmp : 1;
						custConfirmSummary[i]
								.setVolume(StringUtils.strToLong(fields[pos++]));
						// The average price is kept as trimmed text and is not divided, unlike the
						// market average.
						custConfirmSummary[i].setAvgPrice(fields[pos++].trim());
						custConfirmSummary[i]
								.setAmount(StringUtils.strToDouble(fields[pos++]));
						custConfirmSummary[i]
								.setCommission(StringUtils.strToDouble(fields[pos++]));
						custConfirmSummary[i].setNet(StringUtils
								.strToDouble(fields[pos++]));
						custConfirmSummary[i]
								.setMarketAvg(StringUtils
										.strToDouble(fields[pos++])
										/ divAvg);
						custConfirmSummary[i].setTrading_Fee(StringUtils
								.strToDouble(fields[pos++]));
						custConfirmSummary[i].setClearing_Fee(StringUtils
								.strToDouble(fields[pos++]));
						custConfirmSummary[i].setVat(StringUtils
								.strToDouble(fields[pos++]));
					}
				}
			} else {
				custConfirmSummary = new CustConfirmSummary[getCount()];
				for (int i = 0; i < getCount(); i++) {
					// Each row gets its own field list from its block, so a short block cannot
					// shift the rows after it.
					fields = FieldsList.list(block[posB++], ",".charAt(0));
					custConfirmSummary[i] = new CustConfirmSummary();
					// Field 0 of each block is skipped; the row data starts at index 1.
					pos = 1;
					custConfirmSummary[i].setDataType(fields[pos++].charAt(0));
					if (custConfirmSummary[i].getDataType() == 'H') {
						custConfirmSummary[i].setStockSym(fields[pos++].trim());
					} else {
						if (!StringUtils.blank(fields[pos])) {
							custConfirmSummary[i].setSide(fields[pos++]
									.charAt(0));
						} else {
							// In this layout a blank side is stored explicitly as a space.
							custConfirmSummary[i].setSide(' ');
							pos++;
						}
						custConfirmSummary[i]
								.setStockSym(fields[pos++].trim());
						divAvgTmp = SecurityFunction
								.getAvgDecInPriceValue(custConfirmSummary[i]
										.getStockSym());
						divAvg = (divAvgTmp > 1) ? divAvgTmp : 1;
						custConfirmSummary[i]
								.setVolume(StringUtils.strToLong(fields[pos++]));
						custConfirmSummary[i].setAvgPrice(fields[pos++].trim());
						custConfirmSummary[i]
								.setAmount(StringUtils.strToDouble(fields[pos++]));
						custConfirmSummary[i]
								.setCommission(StringUtils.strToDouble(fields[pos++]));
						custConfirmSummary[i].setNet(StringUtils
								.strToDouble(fields[pos++]));
						custConfirmSummary[i]
								.setMarketAvg(StringUtils
										.strToDouble(fields[pos++])
										/ divAvg);
						// Only the block layout carries an optional order type between market
						// average and trading fee. A blank one is skipped to keep the fee fields
						// in place.
						if (!StringUtils.blank(fields[pos])) {
							custConfirmSummary[i].setOrderType(fields[pos++]
									.charAt(0));
						} else {
							pos++;
						}
						custConfirmSummary[i].setTrading_Fee(StringUtils
								.strToDouble(fields[pos++]));
						custConfirmSummary[i].setClearing_Fee(StringUtils
								.strToDouble(fields[pos++]));
						custConfirmSummary[i].setVat(StringUtils
								.strToDouble(fields[pos++]));
					}
				}
			}

		} catch (Exception e) {
			// The message is still returned after an error. Rows parsed before the failure stay
			// filled, and later array slots stay null.
			System.out.println("Exception RTj");
		}
	}
	
	/**
	 * Two messages match when their account codes match; page, rows and other fields are ignored.
	 */
	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof RTj))
			return false;
		return (Compare.equals(getAccID(), ((RTj) msg).getAccID()));
	}

	/**
	 * get accID
	 * 
	 * @return String
	 */
	public String getAccID() {
		return accID;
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
	 * get custConfirmSummary
	 * 
	 * @return CustConfirmSummary[]
	 */
	public CustConfirmSummary[] getCustConfirmSummary() {
		return custConfirmSummary;
	}

	public CustConfirmSummary getCustConfirmSummary(int pos) {
		// Out-of-range positions, including negative ones, give null instead of throwing.
		return (pos >= 0 && pos < custConfirmSummary.length)?custConfirmSummary[pos]:null;
	}
	
	/**
	 * get custType
	 * 
	 * @return char
	 */
	public char getCustType() {
		return custType;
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
	 * Returns the RTj carried by a DataBox. It gives null when the observable is not a DataBox or
	 * holds some other message.
	 */
	public static RTj parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RTj))
			return null;
		return (RTj) ((DataBox) o).getData();
	}
	
	/**
	 * set accID
	 * 
	 * @param newAccID
	 *            String
	 * @return void
	 */
	public void setAccID(String newAccID) {
		accID = newAccID;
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
	 * @param newPage
	 *            int
	 * @return void
	 */
	public void setCurPage(int newPage) {
		curPage = newPage;
	}

	/**
	 * set custConfirmSummary
	 * 
	 * @param newCustConfirmSummary
	 *            CustConfirmSummary[]
	 * @return void
	 */
	public void setCustConfirmSummary(CustConfirmSummary[] newCustConfirmSummary) {
		custConfirmSummary = newCustConfirmSummary;
	}

	/**
	 * set custType
	 * 
	 * @param newCustType
	 *            char
	 * @return void
	 */
	public void setCustType(char newCustType) {
		custType = newCustType;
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

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
