/*
 * Parses one comma-separated R14 sub-type 4 record into ten TopPrice slots, each holding an offer
 * and a bid price, a share count and a cancel flag for one level, and lets a matching SecurityData
 * take those slots through updateObjectData. The string constructor does all the decoding once.
 * After that, the indexed getters and setters only touch a slot when the index is inside the
 * current array; otherwise the getters return false, 0 or null and the setters do nothing. The
 * message-building and broadcast hooks return null.
 */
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

public class R14_4 extends MessageBase {
	
	private long securNo;		//證券代號
	private char subType = '4';		//訊息子類別
	/**
	 * The no-argument constructor creates all ten levels up front, so parsing and the indexed
	 * accessors never meet a null slot unless setTopPrice swaps in another array.
	 */
	private TopPrice[] topPrice = new TopPrice[10];		//賣方或買方的資訊

	public R14_4() {
		super();
		setAppID(3);
		setMsgType("R14");
		setSubType('4');
		for(int i=0;i<topPrice.length;i++) {
			topPrice[i] = new TopPrice();
		}
	}

	public R14_4(String msg) {
		this();
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		Securities sc = null;
		try {
			// Subtracting 0x30 turns the leading ASCII digit into its value, so '3' gives 3;
			// characters 1 to 3 hold the message type and the rest hold the security number.
			appID		= fields[0].charAt(0) - 0x30;
			msgType		= fields[0].substring(1,4);
			securNo		= StringUtils.strToLong(fields[0].substring(4));
			subType		= fields[1].charAt(0);
			// An unknown security leaves the board lot at 1, so quantities pass through unscaled.
			sc = SecuritiesTable.getSecByNumber(securNo);
			int boardLot = 1;
			if(sc!=null) boardLot = sc.getBoardLot();
			
			double div = SecurityFunction.getDecInPriceValue(securNo);
			// Each level takes three consecutive fields starting at position 3 (price, quantity,
			// cancel flag), so field 2 is never read. Prices are divided by the security's price
			// divisor and quantities are multiplied by its board lot; with a divisor of 100 and a
			// lot of 1000, raw fields 1250 and 3 become 12.5 and 3000.
			int pos = 3;
			
			// Offer levels are filled from index 9 down to index 0, so the first offer triple in
			// the message lands in the last slot.
			for(int i=topPrice.length-1;i>=0;i--) {		//Offer
				topPrice[i].setOfferPrice	(StringUtils.strToDouble(fields[pos++])/div);
				topPrice[i].setOfferShares	(StringUtils.strToLong(fields[pos++]) * boardLot);
				topPrice[i].setOfferCancel	(fields[pos++].charAt(0));
			}
			// Bid triples follow straight after the offer triples and are read in ascending index
			// order.
			for(int i=0;i<(topPrice.length-1);i++) {	//Bid
				topPrice[i].setBidPrice		(StringUtils.strToDouble(fields[pos++])/div);
				topPrice[i].setBidShares	(StringUtils.strToLong(fields[pos++]) * boardLot);
				topPrice[i].setBidCancel	(fields[pos++].charAt(0));
			}
			
		}catch(Exception e) {
			// A parse failure, such as a short message, is only logged; values already set keep
			// what was parsed and the rest keep their defaults.
			IFisSystem.println("catch exception in R14_4");
			IFisSystem.println(e);
		}
	}

	//狀態或已取消
	public boolean getBidCancel(int pos) {
		// An out-of-range position gives false here rather than throwing.
		if(pos>=0 && pos<=topPrice.length-1) {
			return topPrice[pos].getBidCancel();
		}
		else {
			return false;
		}
	}

	public void setBidCancel(char newBidCancel,int pos) {
		// An out-of-range position is ignored without any signal to the caller.
		if(pos>=0 && pos<=topPrice.length-1) {
			topPrice[pos].setBidCancel(newBidCancel);
		}
	}
	//出價
	public double getBidPrice(int pos) {
		if(pos>=0 && pos<=topPrice.length-1) {
			return topPrice[pos].getBidPrice();
		}
		else {
			return 0;
		}
	}

	public void setBidPrice(double newBidPrice,int pos) {
		if(pos>=0 && pos<=topPrice.length-1) {
			topPrice[pos].setBidPrice(newBidPrice);
		}
	}
	//張數(股)
	public long getBidVolume(int pos) {
		if(pos>=0 && pos<=topPrice.length-1) {
			return topPrice[pos].getBidShares();
		}
		else {
			return 0;
		}
	}

	public void setBidVolume(long newBidVolume,int pos) {
		if(pos>=0 && pos<=topPrice.length-1) {
			topPrice[pos].setBidShares(newBidVolume);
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

	//狀態或已取消
	public boolean getOfferCancel(int pos) {
		if(pos>=0 && pos<=topPrice.length-1) {
			return topPrice[pos].getOfferCancel();
		}
		else {
			return false;
		}
	}

	public void setOfferCancel(char newOfferCancel,int pos) {
		if(pos>=0 && pos<=topPrice.length-1) {
			topPrice[pos].setOfferCancel(newOfferCancel);
		}
	}
	//出價
	public double getOfferPrice(int pos) {
		if(pos>=0 && pos<=topPrice.length-1) {
			return topPrice[pos].getOfferPrice();
		}
		else {
			return 0.0;
		}
	}

	public void setOfferPrice(double newOfferPrice,int pos) {
		if(pos>=0 && pos<=topPrice.length-1) {
			topPrice[pos].setOfferPrice(newOfferPrice);
		}
	}
	//張數(股)
	public long getOfferVolume(int pos) {
		if(pos>=0 && pos<=topPrice.length-1) {
			return topPrice[pos].getOfferShares();
		}
		else {
			return 0;
		}
	}

	public void setOfferVolume(long newOfferVolume,int pos) {
		if(pos>=0 && pos<=topPrice.length-1) {
			topPrice[pos].setOfferShares(newOfferVolume);
		}
	}
	
	public long getSecurNo() {
		return securNo;
	}

	public void setSecurNo(long newSecurNo) {
		securNo = newSecurNo;
	}
	
	public char getSubType() {
		return subType;
	}

	public void setSubType(char newSubType) {
		subType = newSubType;
	}
	
	public TopPrice[] getTopPrice() {
		// Returns the live array, so changes made through it show up in this message.
		return topPrice;
	}
	
	public TopPrice getTopPrice(int pos) {
		if(pos>=0 && pos<=topPrice.length-1) {
			return topPrice[pos];
		}
		else {
			return null;
		}

	}

	public void setTopPrice(TopPrice[] newTopPrice) {
		// The indexed accessors check bounds against the length of whatever array is set here.
		topPrice = newTopPrice;
	}
	
	public Object[] updateBroadCast() {
		return null;
	}
	/**
		@param toObjectData 要更新的個股資訊
	*/
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		// A null target also fails this instanceof test and gives false.
		if(!(toObjectData instanceof SecurityData)) return false;

		SecurityData sd = (SecurityData)toObjectData;

		if(!(sd.getSecNumber()==getSecurNo())) return false;
		
		// Copies by index for as many positions as the target's own top-price array has, handing
		// each of this message's TopPrice objects to the target.
		int count = sd.getTopPrice().length;
		for(int i=0;i<count;i++){
			sd.setTopPrice(i, topPrice[i]);
		}
		return true;
	}
}
