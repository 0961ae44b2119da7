/*
 * Parses an RV7 reply into per-stock confirmation summaries for an account: side, volume, average
 * price, amount, commission, net, market average, trading fee, clearing fee and VAT. After the
 * header, a fifth field of "*" selects '*'-separated blocks that also carry an optional order
 * type. Otherwise the records lie in one comma list with eleven fields each. A count of zero ends
 * parsing and leaves the summary array null, which the indexed getter allows for.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.ConfirmationSummaryByStock;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class RV7 extends OrderMessageBase {
	// msgtype=RV7
	private String accID = "";
	private int page = 0;
	private int lastPage = 0;
	private int count = 0;

	private ConfirmationSummaryByStock[] confirmSummarybyStock = null;

	public RV7() {
		super();
		setAppID(31);
		setMsgType("RV7");
		setMsgFlow(0);
	}

	public RV7(String msg) {
		this();

		String[] fields = FieldsList.list(msg, ",".charAt(0));

		try {
			setAppID(fields[0].charAt(0) - '0');
			setMsgType(fields[0].substring(1, 4));
			// The account ID is kept untrimmed.
			setAccID(fields[0].substring(4));

			setPage(StringUtils.strToInt(fields[1]));
			setLastPage(StringUtils.strToInt(fields[2]));
			setCount(StringUtils.strToInt(fields[3]));
			// Returning here skips creating the array, so getConfirmSummarybyStock() returns null
			// for an empty reply.
			if (getCount() == 0)
				return;
			// divAvg starts at 1 for each record and only takes values above 1. A record whose
			// symbol gives 1 or less uses 1.
			double divAvg = 1;
			if (fields[4].equalsIgnoreCase("*")) {
				int pos = 4;
				int posB = 1;
				String gowholeString = msg;
				// Block 0 is the header and blocks 1 to count are records; field 0 of each record
				// is skipped.
				String block[] = FieldsList.list(gowholeString, '*');
				confirmSummarybyStock = new ConfirmationSummaryByStock[getCount()];
				for (int i = 0; i < getCount(); i++) {
					fields = FieldsList.list(block[posB++], ",".charAt(0));
					pos = 1;
					divAvg = 1;
					confirmSummarybyStock[i] = new ConfirmationSummaryByStock();
					// Side comes before symbol in this record, the reverse of RV5.
					confirmSummarybyStock[i].setSide(fields[pos++].charAt(0));
					confirmSummarybyStock[i].setStockSym(fields[pos++].trim());
					// The market average uses the symbol's divisor only when it is above 1, e.g. a
					// raw 1250 with 10 gives 125.
					double divAvgTmp = SecurityFunction.getAvgDecInPriceValue(confirmSummarybyStock[i].getStockSym());
					if (divAvgTmp > 1) {
						divAvg = divAvgTmp;
					}

					confirmSummarybyStock[i].setVolume(StringUtils.strToLong(fields[pos++]));
					// The average price is kept as text, not converted.
					confirmSummarybyStock[i].setAvgPrice(fields[pos++].trim());
					confirmSummarybyStock[i].setAmount(StringUtils.strToDouble(fields[pos++]));
					confirmSummarybyStock[i].setCommission(StringUtils.strToDouble(fields[pos++]));
					confirmSummarybyStock[i].setNet(StringUtils.strToDouble(fields[pos++]));
					confirmSummarybyStock[i].setMarketAvg(StringUtils.strToDouble(fields[pos++]) / divAvg);
					// lay them thong tin ve Lenh Dieu Kien
					if(!StringUtils.blank(fields[pos]))
						confirmSummarybyStock[i].setOrderType(fields[pos++].charAt(0));
					else
						pos++;
					// lay them thong tin ve thu phi giao dich, clear
					confirmSummarybyStock[i].setTrading_Fee(StringUtils.strToDouble(fields[pos++]));
					// Trading fee, clearing fee and VAT sit at fields 10, 11 and 12 of each block,
					// because the order-type slot at 9 is consumed whether or not it is blank.
					confirmSummarybyStock[i].setClearing_Fee(StringUtils.strToDouble(fields[pos++]));
					confirmSummarybyStock[i].setVat(StringUtils.strToDouble(fields[pos++]));

				}

			} else {
				// In the flat layout record i starts at field 4 + 11*i and has no order-type
				// field.
				int pos = 4;
				confirmSummarybyStock = new ConfirmationSummaryByStock[getCount()];
				for (int i = 0; i < getCount(); i++) {
					divAvg = 1;
					confirmSummarybyStock[i] = new ConfirmationSummaryByStock();
					confirmSummarybyStock[i].setSide(fields[pos++].charAt(0));
					confirmSummarybyStock[i].setStockSym(fields[pos++].trim());
					double divAvgTmp = SecurityFunction.getAvgDecInPriceValue(confirmSummarybyStock[i].getStockSym());
					if (divAvgTmp > 1) {
						divAvg = divAvgTmp;
					}

					confirmSummarybyStock[i].setVolume(StringUtils.strToLong(fields[pos++]));
					confirmSummarybyStock[i].setAvgPrice(fields[pos++].trim());
					confirmSummarybyStock[i].setAmount(StringUtils.strToDouble(fields[pos++]));
					confirmSummarybyStock[i].setCommission(StringUtils.strToDouble(fields[pos++]));
					confirmSummarybyStock[i].setNet(StringUtils.strToDouble(fields[pos++]));
					confirmSummarybyStock[i].setMarketAvg(StringUtils.strToDouble(fields[pos++]) / divAvg);
					// lay them thong tin ve thu phi giao dich, clear
					confirmSummarybyStock[i].setTrading_Fee(StringUtils.strToDouble(fields[pos++]));
					confirmSummarybyStock[i].setClearing_Fee(StringUtils.strToDouble(fields[pos++]));
					confirmSummarybyStock[i].setVat(StringUtils.strToDouble(fields[pos++]));
				}
			}

		} catch (Exception e) {
			// A failure is only logged; records parsed so far remain and later slots stay null.
			IFisSystem.println("Exception at RV7");
			IFisSystem.println(e);
		}
	}

	/**
	 * Two RV7 messages match on account ID only, as in RV5.
	 */
	public boolean equals(MessageBase msg) {
		if ((msg == null) || !(msg instanceof RV7))
			return false;
		else
			return Compare.equals(this.getAccID(), ((RV7) msg).getAccID());
	}

	public String getAccID() {
		return accID;
	}

	public ConfirmationSummaryByStock[] getConfirmSummarybyStock() {
		return confirmSummarybyStock;
	}
	/**
	 * @return the summary at the given position, or null if out of range
	 * @param pos
	 *            int
	 */
	public ConfirmationSummaryByStock getConfirmSummarybyStock(int pos) {
		// Also covers the null array left by a zero count.
		if (confirmSummarybyStock != null && pos >= 0 && pos < confirmSummarybyStock.length)
			return confirmSummarybyStock[pos];
		return null;
	}

	public int getCount() {
		return count;
	}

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

	public int getPage() {
		return page;
	}

	/**
	 * @return the RV7 held by the given DataBox, or null
	 * @param o
	 *            java.util.Observable
	 */
	public static RV7 parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;

		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RV7))
			return null;
		else
			return (RV7) ((DataBox) o).getData();
	}

	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	/**
	 * Unlike in RV5 and RV6, count is not updated here, so a caller that relies on getCount must
	 * set it separately.
	 */
	public void setConfirmSummarybyStock(ConfirmationSummaryByStock[] newConfirmSummarybyStock) {
		confirmSummarybyStock = newConfirmSummarybyStock;
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	public void setLastPage(int newLastPage) {
		lastPage = newLastPage;
	}

	public void setPage(int newPage) {
		page = newPage;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
