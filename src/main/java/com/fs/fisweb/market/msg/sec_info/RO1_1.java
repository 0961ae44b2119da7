/*
 * Parses the top ten bid and offer levels of one security from a comma-separated message and
 * copies them into that security's SecurityData. The default constructor allocates ten TopPrice
 * objects, and the string constructor fills them in place, scaling each price by the security's
 * price-decimal divisor. Accessors indexed by level check the position and fall back to false or
 * 0. updateObjectData copies the levels only when the target's security number matches.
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

/**
 * 
 * <B>Top Bid/Offer</B>
 * 
 * Description:
 *      Top ten bids/offers
 * </PRE>
 */
public class RO1_1 extends MessageBase{
   
	private long securNo;
	private char subType = '1';
	/**
	 * Fixed at ten levels; the parse loops and updateObjectData all run to this array's length.
	 */
	private TopPrice topPrice[] = new TopPrice[10];
	
	
	public RO1_1(){
	    setAppID(3);
	    setMsgType("RO1");
	    setSubType('1');
		
		// Each slot must hold an object before parsing, because the string constructor calls
		// setters on these entries rather than creating new ones.
		for(int i = 0;i < topPrice.length;i++){
		    topPrice[i] = new TopPrice();
		}
	}

	/**
	 * Constructor of RO1_1 
	 *
	 */
	public RO1_1(String msg){
		this();
	      String[] fields = FieldsList.list(msg, ",".charAt(0));
		  try {
		  		this.appID = fields[0].charAt(0) - 48;
         		this.msgType = fields[0].substring(1,4);
         		this.securNo = StringUtils.strToLong(fields[0].substring(4));
         		this.subType = fields[1].charAt(0);
         		
         		// Raw prices arrive as scaled numbers; dividing by this value restores decimals,
         		// so a raw "1250" with a divisor of 100 becomes 12.5.
         		double div = SecurityFunction.getDecInPriceValue(securNo);
				Securities sc = SecuritiesTable.getSecByNumber(securNo);
         		
         		// Fields 0 and 1 are the header and subtype, so levels start at index 2: the bids
         		// take fields 2 to 21 as price/shares pairs, then the offers take fields 22 to 41.
         		int pos = 2;
         		for(int i=0;i< topPrice.length;i++){
         		    topPrice[i].setBidPrice(StringUtils.strToDouble(fields[pos++])/div);
					topPrice[i].setBidShares(StringUtils.strToLong(fields[pos++]));
				}
         		for (int i = 0; i < topPrice.length; i++) {
					topPrice[i].setOfferPrice(StringUtils.strToDouble(fields[pos++])/div);
					topPrice[i].setOfferShares(StringUtils.strToLong(fields[pos++]));			
         		}
		  } catch(Exception e) {
   	    	// A short or malformed message stops parsing at the failing field, and later levels
   	    	// are left unset by this message.
   	    	IFisSystem.println("catch exception in RO1_1");
			IFisSystem.println(e);
   	    }	
	}	
	
	public boolean getBidCancel( int pos){
	    boolean dd=false;
		// Positions outside 0 to 9 return false instead of throwing; the other indexed getters and
		// setters use the same bounds check.
		if(pos >= 0 && pos <= topPrice.length-1)
		 	return topPrice[pos].getBidCancel() ;
		else  return dd;   
	}
	
	public double getBidPrice(int pos){
		if(pos >= 0 && pos <= topPrice.length-1)
            return topPrice[pos].getBidPrice(); 
	    else return 0 ;
	}
	
	public long getBidVolume(int pos ){
		if(pos >= 0 && pos <= topPrice.length-1)
        	return topPrice[pos].getBidShares();       	
    	else return 0;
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
	
	public boolean getOfferCancel( int pos ){	
		boolean dd = false;
	    if(pos >= 0 && pos <= topPrice.length-1)
            return topPrice[pos].getOfferCancel() ;
	    else return dd;
	}
	
	public double getOfferPrice(int pos){
		if(pos >= 0 && pos <= topPrice.length-1)
            return topPrice[pos].getOfferPrice(); 
	    else return 0 ;
	}

	public long getOfferVolume(int pos ){
		if(pos >= 0 && pos <= topPrice.length-1)
	       	return topPrice[pos].getOfferShares();       	
	   	else return 0;
	}
	
	public long getSecurNo(){
		return securNo;
   }
   
    public char getSubType(){
	    return subType ;
    }

	public TopPrice[] getTopPrice(){
	    return topPrice;
	}
	
	public void setBidCancel(char newBidCancel  , int pos){
	    if(pos >= 0 && pos <= topPrice.length-1)
            topPrice[pos].setBidCancel(newBidCancel);
        else return;
	}
	
	public void setBidPrice( double newBidPrice , int pos){
	    if(pos >= 0 && pos <= topPrice.length-1)
            topPrice[pos].setBidPrice(newBidPrice);
        else return;
	}
	
	public void setBidVolume( long newBidVolume , int pos){
	    if(pos >= 0 && pos <= topPrice.length-1)
            topPrice[pos].setBidShares(newBidVolume);
        else return;
	}
	
	public void setOfferCancel( char newOfferCancel  , int pos){
	    if(pos >= 0 && pos <= topPrice.length-1)
            topPrice[pos].setOfferCancel(newOfferCancel);
        else return;
	}
	
	public void setOfferPrice( double newOfferPrice  , int pos){
	    if(pos >= 0 && pos <= topPrice.length-1)
            topPrice[pos].setOfferPrice(newOfferPrice);
        else return;
	}
	
	public void setOfferVolume( long newOfferVolume , int pos){
	    if(pos >= 0 && pos <= topPrice.length-1)
            topPrice[pos].setOfferShares(newOfferVolume);
        else return;
	}
	
	public void setSecurNo( long newSecurNo){
		this.securNo = newSecurNo;   
	}
  	
  	public void setSubType( char newSubType ){
  	    this.subType = newSubType;
	}

	/**
	 * Replaces the array outright, so its length then sets how many levels updateObjectData
	 * copies.
	 */
	public void setTopPrice(TopPrice[] newTopPrice){
		this.topPrice = newTopPrice;
	}

	public Object[] updateBroadCast() {
	 return null;
	}

	/**
	 * @param toObjectData
	 * @return boolean
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
         if(!(toObjectData instanceof SecurityData)) return false;
	     SecurityData sd = (SecurityData) toObjectData;
	     // A message for another security leaves the target untouched and returns false.
	     if(sd.getSecNumber() != getSecurNo()) return false;
		     int count=topPrice.length;     	    		
	     for(int i=0;i<count;i++){
         	     
   	    	 sd.setTopPrice(i,topPrice[i]);
   	     }
   	     return true; 
	}
}
