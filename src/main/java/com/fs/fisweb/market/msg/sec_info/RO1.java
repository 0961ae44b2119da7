/*
 * Parses an RO1 text message header and passes the full message to one of three sub-message
 * parsers, chosen by the second field. It then relays object updates to that parser. The header's
 * first field packs a one-digit app ID, a three-letter message type and the security number. After
 * parsing, updateObjectData delegates to the chosen sub-message and, on success, stamps the target
 * with this message's type and subtype.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

/**
 * 
 * <B>Top Bid/Offer</B>
 * 
 * Description:
 *      المعلومات العامة عن الورقة المالية .
 * </PRE>
 */
public class RO1 extends MessageBase{
   
	private int subType = 0;
	private MessageBase msgB = null;
	private long secNumber ;
	
	
	public RO1(){
	    setAppID(3);
	    setMsgType("RO1");	
		setMsgFlow(0);
	}

	/**
	 * Constructor of RO1 
	 *
	 */
	public RO1(String msg){
		this();
		
	      // Only fields[0] and fields[1] are read here; each sub-message parser splits the whole
	      // text again itself.
	      String[] fields = FieldsList.list(msg, ",".charAt(0), 2);
		  
		  try {
		  		// Subtracting 48 turns an ASCII digit into its value, so a first field such as
		  		// "3RO11234" gives appID 3, msgType "RO1" and secNumber 1234.
		  		this.appID = fields[0].charAt(0) - 48;
         		this.msgType = fields[0].substring(1,4);
         		this.secNumber = StringUtils.strToLong(fields[0].substring(4));
         		this.subType = StringUtils.strToInt(fields[1]);
         		switch(subType){
         		case 1:
         			msgB = new RO1_1(msg);
         			break;
         		case 2:
         			msgB = new RO1_2(msg);
         			break;
         		case 3:
         			msgB = new RO1_3(msg);
         			break;
         		default:
         			// An unknown subtype leaves msgB null, so updateObjectData later returns
         			// false.
         			IFisSystem.println("Invalid RO1's SubType");
         		} 
		  } catch(Exception e) {
   	    	// A malformed message is only logged; the object keeps whatever fields were set before
   	    	// the failure.
   	    	IFisSystem.println("Catch Exception in RO1");
			IFisSystem.println(e);
   	    }	
	}	
	
	public byte[] getMsg() {
		 
		return null;
	}
	
	

	/**
	 * @return	the msgData
	 */
	public MessageBase getMsgData() {
		return null;
	}

	/**
	 * @return Object[]
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}
	public long getSecNumber(){
		return secNumber;
   }
   
    public int getSubType(){
	    return subType ;
    }

	public void setSecNumber(long newSecNumber ){
		this.secNumber = newSecNumber;
	}
  	public void setSubType(int newSubType ){
		this.subType = newSubType;
	}
	
	public Object[] updateBroadCast() {
	 return null;
	}

	/**
	 * @param toObjectData
	 * @return boolean
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		if (msgB == null){
		    return(false);
		}
		if (msgB.updateObjectData(toObjectData)){
		    // The markers are set only after the delegate reports success, so a mismatched target
		    // keeps its previous last-update values.
		    toObjectData.setLastUpdatedMsgType(this.getMsgType());
	       	toObjectData.setLastUpdatedMsgSubType(this.getSubType());
			return(true);
		}
		else{
			return(false);
		}
	}
}
