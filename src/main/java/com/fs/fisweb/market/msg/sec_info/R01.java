package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.data.TopPrice;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

/**
 * R01 Message. The top bid and offer prices of a stock, this class
 * is to manage and manipulate the top price list.
 */


public class R01 extends MessageBase {
	private long securNo;
	private double lastTrade = 0;
	private double totalVolume = 0;
	/**
	 * There are ten price levels, and parsing always fills all ten.
	 */
	private TopPrice topPrice[] = new TopPrice[10];
	private boolean parseFailed = false;

	/**
	 * R01 constructor comment.
	 */
	public R01() {
		super();

		setAppID(3);
		setMsgType("R01");
		setMsgFlow(0);
	}

	/**
	 * Constructor : parses the last trade, total volume and the top bid and
	 * offer prices.
	 * parameter : String msg : R01 message.
	 * Return : none
	 */
	public R01(String msg) {
		this();
		String fields[] = FieldsList.list(msg, ",".charAt(0));  
		Securities sc = null;
		
		try {
			appID = fields[0].charAt(0) - 48;
			msgType = fields[0].substring(1, 4);
			securNo = StringUtils.strToLong(fields[0].substring(4));
			double div = SecurityFunction.getDecInPriceValue(securNo);

			lastTrade = StringUtils.strToDouble(fields[1]) / div;
			// Total volume is neither price-scaled nor multiplied by the board lot.
			totalVolume = StringUtils.strToDouble(fields[2]);
			sc = SecuritiesTable.getSecByNumber(securNo);
			// An unknown security uses a board lot of 1, so share counts stay as sent.
			int boardLot = 1;
			if(sc != null) boardLot = sc.getBoardLot();

			// Fields 3-32 hold ten bid triples of price, lots and cancel flag. Fields 33-62 hold
			// ten offer triples, so a full message has 63 fields.
			int pos = 3; 
			for (int i = 0; i < topPrice.length; i++) {
				topPrice[i] = new TopPrice();
				
				topPrice[i].setBidPrice(StringUtils.strToDouble(fields[pos++])
						/ div);
				topPrice[i].setBidShares(StringUtils.strToLong(fields[pos++])*boardLot);
				topPrice[i].setBidCancel(fields[pos++].charAt(0));
			}
			// This loop reuses the TopPrice objects created by the bid loop, so it must run after
			// it.
			for (int i = 0; i < topPrice.length; i++) {
				topPrice[i].setOfferPrice(StringUtils.strToDouble(fields[pos++])
						/ div);
				topPrice[i].setOfferShares(StringUtils.strToLong(fields[pos++])*boardLot);
				topPrice[i].setOfferCancel(fields[pos++].charAt(0));
			}
		} catch (Exception e) {
			parseFailed = true;
			for (int i = 0; i < topPrice.length; i++)
				if (topPrice[i] == null) topPrice[i] = new TopPrice();
			IFisSystem
					.println("catch exception in R01");
			IFisSystem.println(e);
		}
	}

	/**
	 * getBidCancel
	 * @return bid cancel flag at the given position
	 * parameter : int position in the top price list
	 * return: boolean, false if out of range
	 */
	
	public boolean getBidCancel(int pos) {
		// Positions outside 0-9 return false instead of throwing; the other indexed getters return
		// 0.
		if (pos < 0 || pos > topPrice.length - 1)
			return false;

		return topPrice[pos].getBidCancel();
	}

	/**
	 * getBidPrice
	 * @return double : Get Bid Price
	 * parameter : int position in the top price list
	 * return: double, 0 if out of range
	 */
	
	public double getBidPrice(int pos) {
		if (pos < 0 || pos > topPrice.length - 1)
			return 0;

		return topPrice[pos].getBidPrice();
	}

	/**
	 * getBidVolume 
	 * @return long : Get bid volume
	 * parameter : int position in the top price list
	 * return: long, 0 if out of range
	 */
	public long getBidVolume(int pos) {
		if (pos < 0 || pos > topPrice.length - 1)
			return 0;

		return topPrice[pos].getBidShares();
	}

	/**
	 * getLastTrade
	 * @return stock trade value last time
	 * parameter : none
	 * return: double
	 */
	public double getLastTrade() {
		return lastTrade;
	}

	/**
	 * getMsg
	 * parameter : none
	 * return: not implement.
	 */
	public byte[] getMsg() {
		return null;
	}

	/**
	 * getMsgData
	 * parameter : none
	 * return: not implement
	 */
	public MessageBase getMsgData() {
		return null;
	}

	/**
	 * getObjectDatas
	 * parameter : none
	 * return: not implement
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * getOfferCancel 
	 * @param pos position in the top price list
	 * @return offer cancel flag, false if out of range
	 */
	public boolean getOfferCancel(int pos) {
		if (pos < 0 || pos > topPrice.length - 1)
			return false;

		return topPrice[pos].getOfferCancel();
	}

	/**
	 * getOfferPrice 
	 * @param pos position in the top price list
	 * @return offer price, 0 if out of range
	 */
	
	public double getOfferPrice(int pos) {
		if (pos < 0 || pos > topPrice.length - 1)
			return 0;

		return topPrice[pos].getOfferPrice();
	}

	/**
	 * getOfferVolume 
	 * @param pos position in the top price list
	 * @return offer volume, 0 if out of range
	 */
	
	public long getOfferVolume(int pos) {
		if (pos < 0 || pos > topPrice.length - 1)
			return 0;

		return topPrice[pos].getOfferShares();
	}

	/**
	 * getSecurNo 
	 * @return long : Get security number
	 * parameter : none
	 */
	public long getSecurNo() {
		return securNo;
	}

	/**
	 * getTopPrice 
	 * @return top price list
	 * parameter : none
	 */
	public TopPrice[] getTopPrice() {
		// Returns the array held by this message, so changes made by the caller affect this
		// message.
		return topPrice;
	}

	/**
	 * getTotalVolume 
	 * @return double : Get total volume
	 * parameter : none
	 */
	public double getTotalVolume() {
		return totalVolume;
	}

	/**
	 * SetBidCancel 
	 * @param char : Set bid cancel flag at the given position
	 * return: none
	 */
	
	public void setBidCancel(char newBidCancel, int pos) {
		// Out-of-range positions are ignored silently by all the indexed setters.
		if (pos < 0 || pos > topPrice.length - 1) return;

		topPrice[pos].setBidCancel(newBidCancel);
	}

	/**
	 * SetBidPrice
	 * @param double : Set bid price at the given position
	 * return: none
	 */
	
	public void setBidPrice(double newBidPrice, int pos) {
		if (pos < 0 || pos > topPrice.length - 1) return;

		topPrice[pos].setBidPrice(newBidPrice);
	}

	/**
	 * setBidVolume
	 * @param long : Set bid volume at the given position
	 * return: none
	 */
	
	public void setBidVolume(long newBidVolume, int pos) {
		if (pos < 0 || pos > topPrice.length - 1) return;

		topPrice[pos].setBidShares(newBidVolume);
	}

	/**
	 * setLastTrade
	 * @param double : Stock trade value
	 * return: none
	 */
	
	public void setLastTrade(double newLastTrade) {
		lastTrade = newLastTrade;
	}

	/**
	 * setOfferCancel
	 * @param char : Set offer cancel flag at the given position
	 * return: none
	 */
	
	public void setOfferCancel(char newOfferCancel, int pos) {
		if (pos < 0 || pos > topPrice.length - 1) return;

		topPrice[pos].setOfferCancel(newOfferCancel);
	}

	/**
	 * setOfferPrice
	 * @param double : Set offer price at the given position
	 * return: none
	 */
	
	public void setOfferPrice(double newOfferPrice, int pos) {
		if (pos < 0 || pos > topPrice.length - 1) return;

		topPrice[pos].setOfferPrice(newOfferPrice);
	}

	/**
	 * setOfferVolume
	 * @param long : Set offer volume at the given position
	 * return: none
	 */
	
	public void setOfferVolume(long newOfferVolume, int pos) {
		if (pos < 0 || pos > topPrice.length - 1) return;

		topPrice[pos].setOfferShares(newOfferVolume);
	}

	/**
	 * setSecurNo
	 * @param long : Set security number
	 * return: none
	 */
	
	public void setSecurNo(long newSecurNo) {
		securNo = newSecurNo;
	}

	/**
	 * setTopprice
	 * @param TopPrice[] : Set top price list
	 * return: none
	 */
	public void setTopPrice(TopPrice[] newTopPrice) {
		// Replaces the whole list, and the bounds checks then follow the new array's length.
		topPrice = newTopPrice;
	}

	/**
	 * setTotalVolum
	 * @param double : Set total volume
	 * return: none
	 */
	
	public void setTotalVolume(double newTotalVolume) {
		totalVolume = newTotalVolume;
	}

	/**
	 * updateBroardcast
	 * parameter : none
	 * return: null
	 */	
	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 * updateObjectData
	 * @param toObjectData : SecurityData to update
	 * return: true if updated
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		if (parseFailed || !(toObjectData instanceof SecurityData))
			return false;

		SecurityData sd = (SecurityData) toObjectData;
		if (sd.getSecNumber() != getSecurNo())
			return false;

		sd.setLastSale(getLastTrade());
		// Requires sd to already hold a total-shares board. This writes the main board, while R00
		// writes the total board.
		sd.getTotalShares().setMainBoard(getTotalVolume());

		// The loop runs over the target's level count and indexes this message's array with it, so
		// the target must not have more levels than this message.
		int count = sd.getTopPrice().length;
		for (int i = 0; i < count; i++)
			sd.setTopPrice(i, topPrice[i]);

		sd.setLastUpdatedMsgType(getMsgType());

		return true;
	}
}
