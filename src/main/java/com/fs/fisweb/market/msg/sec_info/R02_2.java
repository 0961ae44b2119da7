/*
 * Parses an R02 subtype 2 line into a list of MarketPrice entries for one security, each holding a
 * time, a price, a volume and a side. Prices are scaled by one of two decimal divisors, chosen by
 * the side. updateObjectData copies the entries into the LT_MarketByPrice object of the same
 * security. The indexed accessors check the position and return 0, a blank character or an empty
 * string when it is out of range.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.LT_MarketByPrice;
import com.fs.fisweb.market.data.MarketPrice;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

public class R02_2 extends MessageBase {

	// Each message has two main members, securNo and subType
	private long securNo;
	private char subType = '2';	

	// Message specifications
	private MarketPrice[] marketPrice = new MarketPrice[10];

//-----------------------------------------------------

public R02_2() {

    setAppID(3);
	setMsgType("R02");
	setSubType('2');

	// Every slot is filled here so that later indexed access never finds a null entry.
	for (int i=0; i<marketPrice.length; i++) {
	   marketPrice[i] = new MarketPrice();
	}

}

//-----------------------------------------------------
   
public R02_2(String msg) {
    
    this();
	
	// After the header and subtype, entries follow as groups of four fields, starting at field 2:
	// time, raw price, volume and side character.
	String[] fields = FieldsList.list(msg, ",".charAt(0));

	// Convert application id, R02, R02_X

	try {
		appID = (fields[0].charAt(0) - 48);
		msgType = fields[0].substring(1, 4);
		// The header is one app-id digit, the three-letter type, then the security number.
		securNo = StringUtils.strToLong(fields[0].substring(4)); 
	    subType = fields[1].charAt(0);

		// Both divisors are looked up once per line rather than per entry, since they depend only
		// on the security.
		double div = SecurityFunction.getDecInPriceValue(securNo);
		double ptdDiv = SecurityFunction.getPtDecInPriceValue(securNo);
		
		int pos = 2;
        double price = 0.0;
        char side;
            
	    for (int i=0 ; i < marketPrice.length - 1; i++) {
	    
    	    marketPrice[i].setTime(fields[pos++]);
    	    // The raw price is held until the side is read, because the side decides which divisor
    	    // applies.
    	    price = StringUtils.strToDouble(fields[pos++]);
    	    // Unlike subtype 1, the volume is stored as sent, without a board-lot factor.
    	    marketPrice[i].setVolume(StringUtils.strToLong(fields[pos++]));
    	    
		    side = fields[pos++].charAt(0);
		    
		    // side 'P' prices use their own decimal divisor
		    if (side == 'P') {
		    	// For example, a raw price of 500 with side P and a ptdDiv of 100 gives 5.0; with
		    	// another side the same raw price is divided by div instead.
		    	marketPrice[i].setPrice(price / ptdDiv);
            } else {
	    		marketPrice[i].setPrice(price / div);
		    }
		        
		    marketPrice[i].setSide(side);
	            	
		}
		
	} catch (Exception ex) {
	// Entries not reached before a parse failure keep their default MarketPrice values.
	IFisSystem.println("catch exception in R02_2");
    IFisSystem.println(ex);
       
	}
	
}

//-----------------------------------------------------

  public MarketPrice[] getMarketPrice() {
    return marketPrice;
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

public double getPrice(int pos) {

	// Positions 0 to 9 are valid while the array keeps its default size of ten.
	if ((pos >= 0) && (pos <= marketPrice.length - 1)) {
		
		return marketPrice[pos].getPrice();
	} else {
		return 0.0;
	}

}

//-----------------------------------------------------

public long getSecurNo() {
    return securNo;
}

//-----------------------------------------------------

public char getSide(int pos) {

	if ((pos >= 0) && (pos <= marketPrice.length - 1)) {
		return marketPrice[pos].getSide();
	} else {
		return ' ';
	}

}

//-----------------------------------------------------

  public char getSubType() {
    return subType;
  }

//-----------------------------------------------------

public String getTime(int pos) {

	if ((pos >= 0) && (pos <= marketPrice.length - 1)) {

		return marketPrice[pos].getTime();
	
	} else {
	
		return "";

	}

}

//-----------------------------------------------------

  public long getVolume(int pos) {

	if ((pos >= 0) && (pos <= marketPrice.length - 1)) {

		return marketPrice[pos].getVolume();
	
	} else {
	
		return 0;

	}

}

//-----------------------------------------------------

  public void setMarketPrice(MarketPrice[] newMarketPrice) {
    marketPrice = newMarketPrice;
  }

//-----------------------------------------------------

public void setPrice(double newPrice, int pos) {
	if ((pos >= 0) && (pos <= marketPrice.length - 1)) {
		marketPrice[pos].setPrice(newPrice);
	}

}

//-----------------------------------------------------

public void setSecurNo(int newSecurNo) {
    // The int argument widens to the long field.
    securNo = newSecurNo;
}

//-----------------------------------------------------

public void setSide(char newSide, int pos) {

	if ((pos >= 0) && (pos <= marketPrice.length - 1)) {
		marketPrice[pos].setSide(newSide);
	}

}

//-----------------------------------------------------

  public void setSubType(char newSubType) {
    subType = newSubType;
  }

//-----------------------------------------------------

  public void setTime(String newTime, int pos) {

	if ((pos >= 0) && (pos <= marketPrice.length - 1)) {

		marketPrice[pos].setTime(newTime);
	}

}

//-----------------------------------------------------

  public void setVolume(long newVolume, int pos) {

	if ((pos >= 0) && (pos <= marketPrice.length - 1)) {
		marketPrice[pos].setVolume(newVolume);
	}

}

//-----------------------------------------------------
 
@Override
public Object[] updateBroadCast() {

	return null;

}

//-----------------------------------------------------
 
@Override
public boolean updateObjectData(ObjectDataBase toObjectData) {
	if ((toObjectData instanceof LT_MarketByPrice) == false) {
		return false;
	}

	LT_MarketByPrice ltm = (LT_MarketByPrice)toObjectData;
	// Only entries of the same security are replaced; otherwise false is returned and nothing is
	// written.
	if (ltm.getSecNumber() != this.getSecurNo()) {
		return false;
	}
	// The copy length comes from the target, and this message's array is read at the same
	// positions.
	int count = ltm.getMarketPrice().length;
	for (int i=0 ; i<count ; i++) {
		ltm.setMarketPrice(i, marketPrice[i]);
	}
	return true;
}

//----------------------------------------------------- 
} // end of class
