/*
 * Parses a market-by-price message for one security and copies its entries into an
 * LT_MarketByPrice for the same security. The message carries nine entries, each with a time,
 * price, volume and side. Prices are scaled by one of two divisors depending on the entry's side.
 * Indexed accessors return 0, a blank char or an empty string for positions outside 0 to 8.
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

/**
 * 
 * <B>Market By Price</B>
 * 
 * </PRE>
 */
public class RO1_2 extends MessageBase{
   
	private long securNo;
	private char subType = '2';
	private MarketPrice marketPrice[] = new MarketPrice[9];	
	
	public RO1_2(){
	    setAppID(3);
	    setMsgType("RO1");
	    setSubType('2');
		// Entries are created up front because the string constructor fills them through setters.
		for(int i = 0;i < marketPrice.length;i++){
		    marketPrice[i] = new MarketPrice();
		}
	}

	/**
	 * Constructor of RO1_2 
	 *
	 */
	public RO1_2(String msg){
		this();
	    String[] fields = FieldsList.list(msg, ",".charAt(0));
		  try {
		  		this.appID = fields[0].charAt(0) - 48;
         		this.msgType = fields[0].substring(1,4);
         		this.securNo = StringUtils.strToLong(fields[0].substring(4));
         		this.subType = fields[1].charAt(0);
         		
         		double div = SecurityFunction.getDecInPriceValue(securNo); 
				double divPt = SecurityFunction.getAvgDecInPriceValue(securNo); 
				
         		// Each entry uses four consecutive fields after the two header fields, so the nine
         		// entries read fields 2 through 37.
         		int pos = 2;
				double price = 0; 
         		for(int i=0;i< marketPrice.length;i++){
         		    marketPrice[i].setTime(fields[pos++]);
					// The price is read before the side is known, so it is held raw until the side
					// picks the divisor.
					price = StringUtils.strToDouble(fields[pos++]); 
					marketPrice[i].setVolume(StringUtils.strToLong(fields[pos++]));
					// Only the first character of the side field is kept; an empty side field
					// throws here and ends parsing through the catch below.
					char side = fields[pos++].charAt(0);
				    if( side == 'P') {  // 'P' prices use the average-price decimals
					 	marketPrice[i].setPrice(price/divPt);
				    } else {
					 	marketPrice[i].setPrice(price/div);
					}
			   		marketPrice[i].setSide(side);	 	
         		}
		  } catch(Exception e) {
   	    	// Parsing errors are logged and swallowed, so entries after the failing one keep
   	    	// whatever they held before.
   	    	IFisSystem.println("catch exception in RO1_2");
			IFisSystem.println(e);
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
	
	public MarketPrice[] getMarketPrice(){
	    return marketPrice;
	}
	
	public double getPrice(int pos){
		if(pos >= 0 && pos <= marketPrice.length-1)
            return marketPrice[pos].getPrice(); 
	    else return 0 ;
	}
	
	public long getSecurNo(){
		return securNo;
   }
   
   public char getSide(int pos){
		if(pos >= 0 && pos <= marketPrice.length-1)
            return marketPrice[pos].getSide(); 
	    else return ' ' ;
   }
   
    public char getSubType(){
	    return subType ;
    }
	
	public String getTime(int pos){
		if(pos >= 0 && pos <= marketPrice.length-1)
            return marketPrice[pos].getTime(); 
	    else return "" ;
	}
	public long getVolume(int pos ){
		if(pos >= 0 && pos <= marketPrice.length-1)
	       	return marketPrice[pos].getVolume();       	
	   	else return 0;
	}
	
	public void setMarketPrice(MarketPrice[] newMarketPrice){
	    this.marketPrice = newMarketPrice;
	}
	
	public void setPrice( double newPrice, int pos){
	    if(pos >= 0 && pos <= marketPrice.length-1)
            marketPrice[pos].setPrice(newPrice);
        else return;
	}
	
	/**
	 * Takes an int, which widens into the long field.
	 */
	public void setSecurNo( int newSecurNo){
		this.securNo = newSecurNo;   
	}
	
	public void setSide( char newSide , int pos){
	    if(pos >= 0 && pos <= marketPrice.length-1)
            marketPrice[pos].setSide(newSide);
        else return;
	}
  	
  	public void setSubType( char newSubType ){
  	    this.subType = newSubType;
	}
	
	public void setTime( String newTime, int pos){
	    if(pos >= 0 && pos <= marketPrice.length-1)
            marketPrice[pos].setTime(newTime);
        else return;
	}
	
	public void setVolume( long newVolume , int pos){
	    if(pos >= 0 && pos <= marketPrice.length-1)
            marketPrice[pos].setVolume(newVolume);
        else return;
	}
	
	public Object[] updateBroadCast() {
	 return null;
	}

	/**
	 * @param toObjectData
	 * @return boolean
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
         if(!(toObjectData instanceof LT_MarketByPrice)) return false;
	     LT_MarketByPrice ltm = (LT_MarketByPrice) toObjectData;
	     // A different security number returns false without writing any entry.
	     if(ltm.getSecNumber() != getSecurNo()) return false;
		     // The loop bound comes from the target's array, so that array must hold no more than
		     // the nine entries parsed here.
		     int count = ltm.getMarketPrice().length;     	    		
	     for(int i=0;i<count;i++){
	         ltm.setMarketPrice(i,marketPrice[i]);
   	     }
      	return true; 
	}
}
