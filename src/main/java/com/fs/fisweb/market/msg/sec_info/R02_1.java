/*
 * Holds ten levels of bid and offer prices for one security, parsed from an R02 subtype 1 line.
 * The constructor scales each raw price down by the security's price-decimal divisor and each raw
 * share count up by its board lot. updateObjectData then copies the levels into the SecurityData
 * of the same security. Indexed getters and setters check the position and fall back to zero,
 * false or a no-op when it is outside the array.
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

public class R02_1 extends MessageBase {

	// Each message has two main members, SecurNo and SubType

	private long securNo;
	private char subType = '1';

	// Message specifications
	private TopPrice[] topPrice = new TopPrice[10];


//-----------------------------------------------------

public R02_1() {
    
    setAppID(3);
	setMsgType("R02");
	setSubType('1');

	// Every level gets its own TopPrice, so the parsing constructor and the indexed setters can
	// write into it without null checks.
	for (int i=0; i<topPrice.length; i++) {
	     topPrice[i] = new TopPrice();
	}

}

//-----------------------------------------------------
   
public R02_1(String msg) {

	this();
	
	// Field layout: 0 is the header and 1 the subtype. Then come ten bid triples of price, shares
	// and cancel flag (fields 2 to 31), followed by ten offer triples (fields 32 to 61).
	String[] fields = FieldsList.list(msg, ",".charAt(0));
	
	// Convert application id, R02, R02_X
	Securities sc = null;
	int boardLot;
	double div;
	
	try {
	    
		appID = (fields[0].charAt(0) - 48);
		msgType = fields[0].substring(1, 4);
		// The header is one digit of app id, the three-letter message type, then the security
		// number; for example, 3R02123 gives securNo 123.
		securNo = StringUtils.strToLong(fields[0].substring(4)); 
	    subType = fields[1].charAt(0);
	    
    	sc = SecuritiesTable.getSecByNumber(securNo);
		if (sc != null) {
			boardLot = sc.getBoardLot();
		} else {
			// An unknown security gets a board lot of 1, so share counts are taken as sent.
			boardLot = 1;
		}
		    
		// The divisor is looked up once per line and applied to all twenty prices.
		div = SecurityFunction.getDecInPriceValue(securNo);

		//-------------------------------------------------
		
        int pos=2;

		for (int i=0; i<topPrice.length; i++) {

			// Raw prices are scaled integers: with a divisor of 100, a field of 1250 becomes 12.5.
			topPrice[i].setBidPrice(StringUtils.strToDouble(fields[pos++]) / div);
			// Shares arrive in board lots; 5 lots with a board lot of 100 become 500 shares.
			topPrice[i].setBidShares(StringUtils.strToLong(fields[pos++]) * boardLot);
			topPrice[i].setBidCancel(fields[pos++].charAt(0));
			
		}

		// The offer loop continues from where the bid loop left pos, so the bids must be read
		// first.
		for (int i=0; i<topPrice.length; i++) {
		
			topPrice[i].setOfferPrice(StringUtils.strToDouble(fields[pos++]) / div);
			topPrice[i].setOfferShares(StringUtils.strToLong(fields[pos++]) * boardLot);
			topPrice[i].setOfferCancel(fields[pos++].charAt(0));
	
		}

	} catch (Exception ex) {
	    // A short line stops the loops midway; levels not yet reached keep the values from the
	    // default constructor.
	    IFisSystem.println("catch exception in R02_1");
        IFisSystem.println(ex);
       
	}

}

//-----------------------------------------------------

public boolean getBidCancel(int pos) {

	// Positions 0 to 9 are valid while the array keeps its default size of ten; any other position
	// returns false.
	if ((pos >= 0) && (pos <= topPrice.length - 1)) {

		return topPrice[pos].getBidCancel();
	
	} else {
	
		return false;

	}

}

//-----------------------------------------------------

  public double getBidPrice(int pos) {

	if ((pos >= 0) && (pos <= topPrice.length - 1)) {

		return topPrice[pos].getBidPrice();
	
	} else {
	
		return 0;

	}

}

//-----------------------------------------------------

public long getBidVolume(int pos) {

	if ((pos >= 0) && (pos <= topPrice.length - 1)) {

		return topPrice[pos].getBidShares();
	
	} else {
	
		return 0;

	}

}

//-----------------------------------------------------
  
@Override
public byte[] getMsg() {

	return null;

}

//-----------------------------------------------------
 
@Override
public MessageBase getMsgData() {

	return null;

}

//-----------------------------------------------------
/**  
 * @return ObjectDataBase[]
 */
 
@Override
public ObjectDataBase[] getObjectDatas() {

return null;

}

//-----------------------------------------------------

  public boolean getOfferCancel(int pos) {

	if ((pos >= 0) && (pos <= topPrice.length - 1)) {

		return topPrice[pos].getOfferCancel();
	
	} else {
	
		return false;

	}

}

//-----------------------------------------------------

  public double getOfferPrice(int pos) {

	if ((pos >= 0) && (pos <= topPrice.length - 1)) {

		return topPrice[pos].getOfferPrice();
	
	} else {
	
		return 0;

	}

}

//-----------------------------------------------------

  public long getOfferVolume(int pos) {

	if ((pos >= 0) && (pos <= topPrice.length - 1)) {

		return topPrice[pos].getOfferShares();
	
	} else {
	
		return 0;

	}

}

//-----------------------------------------------------

  public long getSecurNo() {
    return securNo;
  }

//-----------------------------------------------------

  public char getSubType() {
    return subType;
  }

//-----------------------------------------------------

  public TopPrice[] getTopPrice() {
    return topPrice;
  }

//-----------------------------------------------------

public void setBidCancel(char newBidCancel, int pos) {
	
	// Out-of-range positions are silently ignored, matching the getters' fallback behaviour.
	if ((pos >= 0) && (pos <= topPrice.length - 1)) {
		topPrice[pos].setBidCancel(newBidCancel);
	}

}

//-----------------------------------------------------

public void setBidPrice(double newBidPrice, int pos) {

	if ((pos >= 0) && (pos <= topPrice.length - 1)) {
		topPrice[pos].setBidPrice(newBidPrice);
	}

}

//-----------------------------------------------------

public void setBidVolume(long newBidVolume, int pos) {

	if ((pos >= 0) && (pos <= topPrice.length - 1)) {
		topPrice[pos].setBidShares(newBidVolume);
	}

}

//-----------------------------------------------------

  public void setOfferCancel(char newOfferCancel, int pos) {
	if ((pos >= 0) && (pos <= topPrice.length - 1)) {
		topPrice[pos].setOfferCancel(newOfferCancel);
	}

}

//-----------------------------------------------------

  public void setOfferPrice(double newOfferPrice, int pos) {

	if ((pos >= 0) && (pos <= topPrice.length - 1)) {
		topPrice[pos].setOfferPrice(newOfferPrice);
	}

}

//-----------------------------------------------------

  public void setOfferVolume(long newOfferVolume, int pos) {

	if ((pos >= 0) && (pos <= topPrice.length - 1)) {
		topPrice[pos].setOfferShares(newOfferVolume);
	}

}

//-----------------------------------------------------

  public void setSecurNo(long newSecurNo) {
    securNo = newSecurNo;
  }

//-----------------------------------------------------

  public void setSubType(char newSubType) {
    subType = newSubType;
  }

//-----------------------------------------------------

  public void setTopPrice(TopPrice[] newTopPrice) {
    // Replacing the array also changes the bounds used by every indexed getter and setter.
    topPrice = newTopPrice;
  }

//-----------------------------------------------------
 
@Override
public Object[] updateBroadCast() {

	return null;

}

//-----------------------------------------------------
 
@Override
public boolean updateObjectData(ObjectDataBase toObjectData) {
	if ((toObjectData instanceof SecurityData) == false) {
		return false;
	}
	SecurityData sd = (SecurityData)toObjectData;
	// A security number mismatch returns false and leaves the target untouched.
	if (sd.getSecNumber() != this.getSecurNo()) {
		return false;
	}

	// The copy runs over the target's own array length and reads this message's level at the same
	// index, so the target must not hold more levels than this array does.
	int count = sd.getTopPrice().length;
	for (int i=0 ; i<count ; i++) {
		sd.setTopPrice(i, topPrice[i]); 
	}
	return true;
}

//----------------------------------------------------- 
} // end of class
