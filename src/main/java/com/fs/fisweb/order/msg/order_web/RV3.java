/*
 * Decodes an RV3 text reply into a page of profit and loss rows plus account totals. Header fields
 * 0-6 hold app ID with type and account, page, last page, total amount, total unrealized, total
 * realized and row count, and each row then takes ten consecutive fields. Scaling depends on the
 * row. Unit trusts use 10000, stock type 'D' leaves amount and bid/offer as sent, and other
 * bid/offer prices use a per-security divisor found through SecuritiesTable. Each row also gets a
 * total combining its realized and unrealized results.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.ProfitLoss;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

import java.math.BigDecimal;
import java.util.Observable;

public class RV3 extends OrderMessageBase {
	private String accID = "";
	private int page = 0;
	private int lastPage = 0;
	private double totalAmount = 0;
	private double totalUnrealize = 0;
	private double totalRealize = 0;
	private int count = 0; 
	private ProfitLoss[] profitLoss = null;

	public RV3() {
		setAppID(31);
		setMsgType("RV3");
		setMsgFlow(0);
	}

	public RV3(String msg) {
		this();//Init
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try {
			BigDecimal tmp = new BigDecimal(10000000000l);
			setAppID(fields[0].charAt(0) - 48);
			setMsgType(fields[0].substring(1, 4));
			// The account ID is not trimmed here, unlike in RV1 and RV2, so any padding is kept
			// and takes part in equals.
			setAccID(fields[0].substring(4));
			setPage(StringUtils.strToInt(fields[1]));
			setLastPage(StringUtils.strToInt(fields[2]));
			// The total setters divide by 100 themselves, so the raw header values are passed in.
			setTotalAmount(StringUtils.strToDouble(fields[3]));
			setTotalUnrealize(StringUtils.strToDouble(fields[4]));
			setTotalRealize(StringUtils.strToDouble(fields[5]));
			setCount(StringUtils.strToInt(fields[6]));
			// Row fields start after the seven header fields.
			int pos = 7;
			profitLoss = new ProfitLoss[getCount()];
			for (int i = 0; i < getCount(); i++) {
				profitLoss[i] = new ProfitLoss();
				profitLoss[i].setSecSymbol(fields[pos++].trim());
				// The bid/offer divisor defaults to 100. If the symbol, after
				// TTF_TDR_ToNormalStock, is found in SecuritiesTable, the divisor comes from
				// getDecInPriceValue on the row's own symbol.
				double div = 100;
				Securities sec = SecuritiesTable
						.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(profitLoss[i].getSecSymbol()));
				if (sec != null)
					div = SecurityFunction.getDecInPriceValue(profitLoss[i]
							.getSecSymbol());

				profitLoss[i].setStockType(StringUtils
						.strToInt(fields[pos++]));
				// For unit trusts, volumes and amount carry four implied decimals, so 12345678
				// becomes 1234.5678.
				if (SecurityFunction.isUnitTrust(profitLoss[i].getStockType())) {
					tmp = new BigDecimal(fields[pos]);
					profitLoss[i].setShowActualVolume(tmp.divide(
							new BigDecimal(10000)).toString());
					pos++;
					tmp = new BigDecimal(fields[pos]);
					profitLoss[i].setShowAvailVolume(tmp.divide(
							new BigDecimal(10000)).toString());
					pos++;
					profitLoss[i].setAmount(StringUtils
							.strToDouble(fields[pos++]) / 10000);
					
				} else {
					profitLoss[i].setShowActualVolume((fields[pos++]));
					profitLoss[i].setShowAvailVolume((fields[pos++]));
					// stockType is an int, so this compares with the code of 'D' (68). Such rows
					// keep the amount as sent, and other rows divide it by 100.
					if (profitLoss[i].getStockType()=='D'){
						profitLoss[i].setAmount(StringUtils
								.strToDouble(fields[pos++]));
					}else{
					profitLoss[i].setAmount(StringUtils
							.strToDouble(fields[pos++]) / 100);
					}
				}
				// Value, realized and unrealized results are in hundredths for every stock type.
				profitLoss[i]
						.setValue(StringUtils.strToDouble(fields[pos++]) / 100);
				profitLoss[i].setRealize(StringUtils
						.strToDouble(fields[pos++]) / 100);
				profitLoss[i].setUnRealize(StringUtils
						.strToDouble(fields[pos++]) / 100);
				
				// Cost is the amount itself, not a per-unit figure as in RV2.
				profitLoss[i].setCost(profitLoss[i].getAmount());
				
				// Bid/offer is scaled like the amount: by 10000 for unit trusts, not at all for
				// type 'D', and otherwise by the divisor chosen above. For example, 1250 with a
				// divisor of 100 gives 12.5.
				if (SecurityFunction.isUnitTrust(profitLoss[i].getStockType())) {
					profitLoss[i].setBidOffer(StringUtils
							.strToDouble(fields[pos++]) / 10000);
				}else{
					if (profitLoss[i].getStockType()=='D'){
						profitLoss[i].setBidOffer(StringUtils
								.strToDouble(fields[pos++]));
					}else{
						profitLoss[i].setBidOffer(StringUtils
								.strToDouble(fields[pos++]) / div);
					}
				}
				
				// The short-sell amount always uses hundredths.
				profitLoss[i].setShortSell(StringUtils
						.strToDouble(fields[pos++]) / 100);
				
				// Combines the already-scaled realized and unrealized values through
				// MathUtils.add.
				profitLoss[i].setTotal(MathUtils.add(profitLoss[i].getRealize(),profitLoss[i].getUnRealize()));
			}
		}// try
		catch (Exception e) {
			// A parse error is logged and swallowed; rows after the failing one stay null.
			IFisSystem.println("Exception occur in RV3");
			IFisSystem.println(e);
		}
	}

	/**
	 * Matches on the untrimmed account ID only.
	 */
	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof RV3))
			return false;
		return Compare.equals(getAccID(), ((RV3) msg).getAccID());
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

	public ProfitLoss[] getProfitLoss() {
		return profitLoss;
	}

	/**
	 * Returns null for an index outside the array.
	 */
	public ProfitLoss getProfitLoss(int pos) {
		if (pos >= 0 && pos < profitLoss.length)
			return profitLoss[pos];
		return null;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public double getTotalRealize() {
		return totalRealize;
	}

	public double getTotalUnrealize() {
		return totalUnrealize;
	}

	/**
	 * Unwraps an RV3 from a DataBox; any other observable or payload gives null.
	 */
	public static RV3 parse(Observable o) {

		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RV3))
			return null;

		return (RV3) ((DataBox) o).getData();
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
	 * Keeps count equal to the array length.
	 */
	public void setProfitLoss(ProfitLoss[] newProfitLoss) {
		profitLoss = newProfitLoss;
		setCount(profitLoss.length);
	}

	/**
	 * Each total setter divides by 100, so 150000 stores 1500.0, and passing an already-scaled
	 * value scales it twice.
	 */
	public void setTotalAmount(double newTotalAmount) {
		totalAmount = newTotalAmount / 100;
	}

	public void setTotalRealize(double newTotalRealize) {
		totalRealize = newTotalRealize / 100;
	}

	public void setTotalUnrealize(double newTotalUnrealize) {
		totalUnrealize = newTotalUnrealize / 100;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
