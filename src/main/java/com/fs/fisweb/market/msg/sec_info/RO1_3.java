/*
 * Parses a security's trading totals and writes them into that security's SecurityData. The totals
 * are last trade, high, low, main-board and odd-lot trade counts, volumes and values, a local last
 * sale and an average price. Prices and values are divided by the security's price-decimal divisor
 * and the average price by the average-price divisor, while trade counts and volumes are stored as
 * read. updateObjectData checks the type and security number first, then overwrites each total on
 * the target; close1st is copied only when nonzero.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.DBoard;
import com.fs.fisweb.market.data.LBoard;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

/**
 * 
 * <B>Total Trade</B>
 * 
 * Description:
 *      ข้อมูลเกี่ยวกับหุ้น
 * </PRE>
 */
public class RO1_3 extends MessageBase{
   
	private long securNo;
	private char subType = '3';
	private double lastTrade = 0;
	private double high = 0;
	private double low = 0;
	/**
	 * This is never read from the message, so it stays 0 unless setClose1st is called.
	 * updateObjectData copies it to the target only when it is not 0.
	 */
	private double close1st;
	/**
	 * Trade counts are held as longs in an LBoard, and volume and value as doubles in DBoards,
	 * each split into main-board and odd-lot parts.
	 */
	private LBoard totalTrade = new LBoard();
	private DBoard totalVolume = new DBoard();
	private DBoard totalValue = new DBoard();
	private double lastsaleLocal;
	
	/**
	 * Holds the average price parsed from field 12, scaled by the average-price divisor.
	 */
	private double setAvgPrice = 0;
	
	public RO1_3(){
	    setAppID(3);
	    setMsgType("RO1");
	    setSubType('3');
	}

	/**
	 * Constructor of RO1_3 
	 *
	 */
	public RO1_3(String msg){
		this();
		
	      String[] fields = FieldsList.list(msg, ",".charAt(0));
		  try {
		  		this.appID = fields[0].charAt(0) - 48;
         		this.msgType = fields[0].substring(1,4);
         		this.securNo = StringUtils.strToLong(fields[0].substring(4));
         		this.subType = fields[1].charAt(0);
     		
				// Two divisors are used: div scales last trade, high, low, both values and the
				// local last sale, while divAvg scales only the average price. With div 100, a raw
				// "1250" becomes 12.5.
				double div = SecurityFunction.getDecInPriceValue(securNo);
				double divAvg = SecurityFunction.getAvgDecInPriceValue(securNo);
				
         		// Fields are read by fixed index from 2 to 12; a message with fewer fields throws
         		// partway, and the totals already set stay set.
         		lastTrade = StringUtils.strToDouble(fields[2])/div;
         		high = StringUtils.strToDouble(fields[3])/div;	
				low = StringUtils.strToDouble(fields[4])/div;	
				totalTrade.setMainBoard(StringUtils.strToLong(fields[5]));
				// Volume is stored unscaled, unlike value on the next line.
				totalVolume.setMainBoard(StringUtils.strToDouble(fields[6]));
				totalValue.setMainBoard(StringUtils.strToDouble(fields[7])/div);
				totalTrade.setOddLotBoard(StringUtils.strToLong(fields[8]));
				totalVolume.setOddLotBoard(StringUtils.strToDouble(fields[9]));
				totalValue.setOddLotBoard(StringUtils.strToDouble(fields[10])/div);
				setLastsaleLocal(StringUtils.strToDouble(fields[11])/div);
				setSetAvgPrice(StringUtils.strToDouble(fields[12])/divAvg);
				
		  } catch(Exception e) {
   	    	// Errors are only logged; fields not yet reached keep their defaults of 0 or freshly
   	    	// created boards.
   	    	IFisSystem.println("catch exception in RO1_3");
			IFisSystem.println(e);
   	    }	
	}	
	
	public double getClose1st(){
		 return close1st;
	}
	
	public double getHigh(){
		 return high;
	}
	
	public double getLastsaleLocal(){
		return lastsaleLocal;
	}
	
	public double getLastTrade(){
		return lastTrade;
	}
	
	public double getLow(){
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
	
	public long getSecurNo(){
		return securNo;
   }
   
    public char getSubType(){
	    return subType ;
    }
    
    public LBoard getTotalTrade(){
		return totalTrade;
	}
	
	public DBoard getTotalValue(){
		return totalValue;
	}
	
	public DBoard getTotalVolume(){
		return totalVolume;
	}
	
	public void setClose1st(double newClose1st){
		 this.close1st = newClose1st;
	}
	
	public void setHigh(double newHigh){
		this.high = newHigh;
	}
	
	public void setLastsaleLocal(double newLastsaleLocal){
		this.lastsaleLocal = newLastsaleLocal;
	}
	
	public void setLastTrade(double newLastTrade){
		this.lastTrade = newLastTrade;
	}
	
	public void setLow(double newLow){
		this.low = newLow;
	}
	
	public void setSecurNo( long newSecurNo){
		this.securNo = newSecurNo;   
	}
  	
  	public void setSubType( char newSubType ){
  	    this.subType = newSubType;
	}

	public void setTotalTrade(LBoard newTotalTrade){
		this.totalTrade = newTotalTrade;
	}
	
	public void setTotalValue(DBoard newTotalValue){
		this.totalValue = newTotalValue;
	}
	
	public void setTotalVolume(DBoard newTotalVolume){
		this.totalVolume = newTotalVolume;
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
	     // A target for a different security is left unchanged.
	     if(sd.getSecNumber() != getSecurNo()) return false;
		
   	    	 sd.setHigh(getHigh()); 
	         sd.setLow(getLow());
	         if(getClose1st() != 0) sd.setClose1st(getClose1st());	
	         sd.setLastSale(getLastTrade());
			
			 // Main-board and odd-lot parts are set separately on the boards the target returns.
			 sd.getTotalTrades().setMainBoard(getTotalTrade().getMainBoard());
			 sd.getTotalTrades().setOddLotBoard(getTotalTrade().getOddLotBoard());
			 
			 sd.getTotalShares().setMainBoard(getTotalVolume().getMainBoard());	
			 sd.getTotalShares().setOddLotBoard(getTotalVolume().getOddLotBoard());		
			 sd.getTotalValue().setMainBoard(getTotalValue().getMainBoard());
			 sd.getTotalValue().setOddLotBoard(getTotalValue().getOddLotBoard());	
			sd.setSETAvgPrice(getSetAvgPrice());
			sd.setLastSaleLocal(getLastsaleLocal());
		// Always returns true once the type and security checks pass.
		return true;
	}

	/**
	 * @return Returns the setAvgPrice.
	 */
	public double getSetAvgPrice() {
		return setAvgPrice;
	}
	/**
	 * @param setAvgPrice The setAvgPrice to set.
	 */
	public void setSetAvgPrice(double setAvgPrice) {
		this.setAvgPrice = setAvgPrice;
	}
}
