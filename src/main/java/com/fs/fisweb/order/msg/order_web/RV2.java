/*
 * Decodes an RV2 text reply into a page of per-stock position rows with gain or loss for the
 * account in the header. The whole text is one comma list: fields 0-3 hold app ID with type and
 * account, page, last page and row count, and each row then takes seven consecutive fields. Money
 * fields arrive in hundredths and unit-trust volumes with four implied decimals. Each row also
 * gets a unit cost, a market price and a change ratio derived from those values. parse unwraps an
 * RV2 delivered through a DataBox observable.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.PositionGainLoss;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

import java.math.BigDecimal;
import java.util.Observable;

public class RV2 extends OrderMessageBase {
	private String accID = "";
	private int page = 0;
	private int lastPage = 0;
	private int count = 0;
	private PositionGainLoss[] positionGainLoss = null;

	public RV2() {
		setAppID(31);
		setMsgType("RV2");
		setMsgFlow(0);
	}

	public RV2(String msg) {
		this();//Init
		// Unlike RV1, there are no '*' blocks; the rows follow the header in the same list.
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try {
			BigDecimal tmp = new BigDecimal(10000000000l);
			// Same header layout as RV1: a digit app ID, a three-letter type and a trimmed
			// account.
			setAppID(fields[0].charAt(0) - 48);
			setMsgType(fields[0].substring(1, 4));
			setAccID(fields[0].substring(4).trim());
			setPage(StringUtils.strToInt(fields[1]));
			setLastPage(StringUtils.strToInt(fields[2]));
			setCount(StringUtils.strToInt(fields[3]));
			// Row fields start right after the four header fields, and pos runs on across rows.
			int pos = 4;
			positionGainLoss = new PositionGainLoss[getCount()];
			for (int i = 0; i < getCount(); i++) {
				positionGainLoss[i] = new PositionGainLoss();
				positionGainLoss[i].setStockSym(fields[pos++].trim());
				positionGainLoss[i].setStockType(StringUtils
						.strToInt(fields[pos++]));
				// Unit-trust volumes carry four implied decimals, and BigDecimal division by 10000
				// keeps them exact, so 12345678 becomes the text 1234.5678. Other volumes are
				// stored as received.
				if (SecurityFunction.isUnitTrust(positionGainLoss[i]
						.getStockType())) {
					tmp = new BigDecimal(fields[pos]);
					positionGainLoss[i].setShowActualVolume(tmp.divide(
							new BigDecimal(10000)).toString());
					pos++;
					tmp = new BigDecimal(fields[pos]);
					positionGainLoss[i].setShowAvailVolume(tmp.divide(
							new BigDecimal(10000)).toString());
					pos++;
				} else {
					positionGainLoss[i].setShowActualVolume((fields[pos++]));
					positionGainLoss[i].setShowAvailVolume((fields[pos++]));
				}

				// Amount, market value and gain or loss are sent in hundredths: 150000 becomes
				// 1500.0.
				positionGainLoss[i].setAmount(StringUtils
						.strToDouble(fields[pos++]) / 100);
				positionGainLoss[i].setMktValue(StringUtils
						.strToDouble(fields[pos++]) / 100);
				positionGainLoss[i].setGainLoss(StringUtils
						.strToDouble(fields[pos++]) / 100);

				// Derived per unit from the volume text. An amount of 1500 over a volume of 100
				// gives a cost of 15, and a market value of 1800 over the same volume gives a
				// price of 18.
				positionGainLoss[i].setCost(MathUtils.divide(positionGainLoss[i]
						.getAmount(), StringUtils.strToDouble(positionGainLoss[i]
						.getShowActualVolume())));

				positionGainLoss[i].setMktPrice(MathUtils.divide(positionGainLoss[i]
						.getMktValue(), StringUtils
						.strToDouble(positionGainLoss[i].getShowActualVolume())));

				// Stored as a plain ratio, not multiplied by 100: a gain of 150 on an amount of
				// 1500 gives 0.1.
				positionGainLoss[i].setPercentChange(MathUtils.divide(
						positionGainLoss[i].getGainLoss(),
						positionGainLoss[i].getAmount()));

			}
		}// try
		catch (Exception e) {
			// A parse error is logged and swallowed. The failing row may be partly set, and rows
			// after it stay null.
			IFisSystem.println("Exception occur in RV2");
			IFisSystem.println(e);
		}
	}

	/**
	 * Matches on account ID only.
	 */
	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof RV2))
			return false;
		return Compare.equals(getAccID(), ((RV2) msg).getAccID());
	}

	public String getAccID() {
		return accID;
	}

	public int getCount() {
		return count;
	}

	public int getLastPage() {
		return lastPage;
	}

	/**
	 * Inbound only; this and the other outbound or update hooks return null or false.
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

	public PositionGainLoss[] getPositionGainLoss() {
		return positionGainLoss;
	}

	/**
	 * Returns null for an index outside the array.
	 */
	public PositionGainLoss getPositionGainLoss(int pos) {
		if (pos >= 0 && pos < positionGainLoss.length)
			return positionGainLoss[pos];
		return null;
	}

	/**
	 * Unwraps an RV2 from a DataBox; any other observable or payload gives null.
	 */
	public static RV2 parse(Observable o) {

		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RV2))
			return null;

		return (RV2) ((DataBox) o).getData();
	}

	public void setAccID(String newAccID) {
		accID = newAccID;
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

	/**
	 * Keeps count in step with the array length.
	 */
	public void setPositionGainLoss(PositionGainLoss[] newPositionGainLoss) {
		positionGainLoss = newPositionGainLoss;
		setCount(positionGainLoss.length);
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
