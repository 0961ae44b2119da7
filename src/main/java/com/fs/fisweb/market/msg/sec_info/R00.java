/*
 * Parses a comma-separated quote message for one security and copies it into that security's
 * SecurityData. The constructor splits the text and reads the header, the best bid and offer, the
 * last sale and an optional extended block into fields, scaling prices by the security's divisors
 * and volumes by its board lot. updateObjectData then writes those values into the matching
 * SecurityData's level-0 top price, its totals and its quote fields; updateBroadCast, getMsg,
 * getMsgData and getObjectDatas return null.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.DBoard;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.data.TopPrice;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

public class R00 extends MessageBase {
	/**
	 * Bid and offer volumes are held in shares, already multiplied by the board lot during
	 * parsing.
	 */
	private long bidVolume = 0;
	private char bidColor = ' ';

	private long offerVolume = 0;
	private char offerColor = ' ';

	private double bidPrice = 0;
	private double offerPrice = 0;

	private double lastSale = 0;
	private char lastSaleChg = ' ';

	private double high = 0;
	private double low = 0;
	private double totalShare;
	private double totalValue = 0;

	private double lastSaleLocal;
	private long lastVolume = 0;
	private long securNo;
	private double averagePrice=0;

	public R00() {
		super();
		setAppID(3);
		setMsgType("R00");
		setMsgFlow(0);
	}

	public R00(String msg) {
		this();
		String fields[] = FieldsList.list(msg, ",".charAt(0));
		Securities sc = null;
		
		try {
			// Subtracting 48 turns the leading ASCII digit into its value, so '3' gives 3;
			// characters 1 to 3 are the message type and the rest is the security number.
			appID = fields[0].charAt(0) - 48;

			msgType = fields[0].substring(1, 4);

			securNo = StringUtils.strToLong(fields[0].substring(4));
			sc = SecuritiesTable.getSecByNumber(securNo);
			int boardLot = 1;
			// A security missing from SecuritiesTable keeps a board lot of 1, so its volumes pass
			// through unscaled; with a lot of 100, a raw volume of 5 becomes 500.
			if(sc != null) boardLot = sc.getBoardLot();
			
			double div = SecurityFunction.getDecInPriceValue(securNo);
			// The average price is scaled by its own divisor, separate from the one used for the
			// other prices.
			double divAvg = SecurityFunction.getAvgDecInPriceValue(securNo);
			
			// Prices arrive as scaled integers; with a divisor of 100, a raw 1250 would become
			// 12.5.
			bidPrice = StringUtils.strToDouble(fields[1]) / div;
			bidVolume = StringUtils.strToLong(fields[2]) * boardLot;
			bidColor = fields[3].charAt(0);
			offerPrice = StringUtils.strToDouble(fields[4]) / div;
			offerVolume = StringUtils.strToLong(fields[5]) * boardLot;
			offerColor = fields[6].charAt(0);
			lastSaleChg = fields[7].charAt(0);
			lastSale = StringUtils.strToDouble(fields[8]) / div;

			// Field 9 selects the extended layout; without it, high, low, totals, local last sale,
			// last volume and average price stay at zero.
			if (fields.length> 9) {
				if (fields[9].equalsIgnoreCase("1")) {
					setHigh(StringUtils.strToDouble(fields[10]) / div);
					setLow(StringUtils.strToDouble(fields[11]) / div);
					// Total shares is stored as parsed, unlike total value, which is divided by
					// the price divisor.
					setTotalShare(StringUtils.strToDouble(fields[12]));
					setTotalValue(StringUtils.strToDouble(fields[13]) / div);
					setLastSaleLocal(StringUtils.strToDouble(fields[14]) / div);
					setAveragePrice(StringUtils.strToDouble(fields[15]) / divAvg);

				} else if (fields[9].equalsIgnoreCase("2")) {
					setHigh(StringUtils.strToDouble(fields[10]) / div);
					setLow(StringUtils.strToDouble(fields[11]) / div);
					setTotalShare(StringUtils.strToDouble(fields[12]));
					setTotalValue(StringUtils.strToDouble(fields[13]) / div);
					setLastSaleLocal(StringUtils.strToDouble(fields[14]) / div);
					setLastVolume(StringUtils.strToLong(fields[15]));
					setAveragePrice(StringUtils.strToDouble(fields[16]) / divAvg);
				}
			}
		} catch (Exception e) {
			// A parse error, such as a short field list, is only logged; fields set before the
			// failure keep their values and the rest keep their defaults.
			IFisSystem.println("catch exception in R00");
			IFisSystem.println(e);
		}
	}

	public char getBidColor() {
		return bidColor;
	}

	public double getBidPrice() {
		return bidPrice;
	}

	public long getBidVolume() {
		return bidVolume;
	}

	public double getHigh() {
		return high;
	}

	public double getLastSale() {
		return lastSale;
	}

	public char getLastSaleChg() {
		return lastSaleChg;
	}

	public double getLastSaleLocal() {
		return lastSaleLocal;
	}

	public long getLastVolume() {
		return lastVolume;
	}

	public double getLow() {
		return low;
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

	public char getOfferColor() {
		return offerColor;
	}

	public double getOfferPrice() {
		return offerPrice;
	}

	public long getOfferVolume() {
		return offerVolume;
	}

	public long getSecurNo() {
		return securNo;
	}

	public double getTotalShare() {
		return totalShare;
	}

	public double getTotalValue() {
		return totalValue;
	}

	

	public void setBidColor(char newBidColor) {
		bidColor = newBidColor;
	}

	public void setBidPrice(double newBidPrice) {
		bidPrice = newBidPrice;
	}

	public void setBidVolume(long newBidVolume) {
		bidVolume = newBidVolume;
	}

	public void setHigh(double newHigh) {
		high = newHigh;
	}

	public void setLastSale(double newLastSale) {
		lastSale = newLastSale;
	}

	public void setLastSaleChg(char newLastSaleChg) {
		lastSaleChg = newLastSaleChg;
	}

	public void setLastSaleLocal(double newLastSaleLocal) {
		lastSaleLocal = newLastSaleLocal;
	}

	public void setLastVolume(long newLastVolume) {
		lastVolume = newLastVolume;
	}

	public void setLow(double newLow) {
		low = newLow;
	}

	public void setOfferColor(char newOfferColor) {
		offerColor = newOfferColor;
	}

	public void setOfferPrice(double newOfferPrice) {
		offerPrice = newOfferPrice;
	}

	public void setOfferVolume(long newOfferVolume) {
		offerVolume = newOfferVolume;
	}

	public void setSecurNo(long newSecurNo) {
		securNo = newSecurNo;
	}

	public void setTotalShare(double newTotalShare) {
		totalShare = newTotalShare;
	}

	public void setTotalValue(double newTotalValue) {
		totalValue = newTotalValue;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 * Returns false unless the target is a SecurityData for this message's security number;
	 * otherwise it overwrites the quote fields, including high, low and totals, even when the
	 * message had no extended block.
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		if (!(toObjectData instanceof SecurityData))
			return false;

		SecurityData sd = (SecurityData) toObjectData;
		if (sd.getSecNumber() != getSecurNo())
			return false;

		sd.setLastSale(getLastSale());
		sd.setLastSaleChange(getLastSaleChg());

		// Only level 0 of the top price list changes; the entry is fetched, edited and stored back
		// at the same index.
		TopPrice tp = sd.getTopPrice(0);
		tp.setBidPrice(getBidPrice());
		tp.setBidShares(getBidVolume());
		tp.setBidCancel(getBidColor());
		tp.setOfferPrice(getOfferPrice());
		tp.setOfferShares(getOfferVolume());
		tp.setOfferCancel(getOfferColor());
		sd.setTopPrice(0, tp);
		sd.setSETAvgPrice(getAveragePrice());
		DBoard db1 = null, db2 = null;

		// Totals live in DBoard holders that are created on first use; later messages replace only
		// the total-board value of the existing holder.
		if (sd.getTotalShares() == null) {
			db1 = new DBoard();
			db1.setTotalBoard(getTotalShare());
			sd.setTotalShares(db1);
		} else {
			db1 = sd.getTotalShares();
			db1.setTotalBoard(getTotalShare());
		}

		if (sd.getTotalValue() == null) {
			db2 = new DBoard();
			db2.setTotalBoard(getTotalValue());
			sd.setTotalValue(db2);
		} else {
			db2 = sd.getTotalValue();
			db2.setTotalBoard(getTotalValue());
		}

		sd.setHigh(getHigh());
		sd.setLow(getLow());
		sd.setLastSaleLocal(getLastSaleLocal());
		sd.setLastVolume(getLastVolume());
		// Records the parsed message type, normally "R00", as the source of the last update.
		sd.setLastUpdatedMsgType(getMsgType());

		return true;
	}

	public double getAveragePrice() {
		return averagePrice;
	}

	public void setAveragePrice(double averagePrice) {
		this.averagePrice = averagePrice;
	}

	
}
