/*
 * Serializes the "AV4" request for application 31: an account ID, an optional stock symbol and a
 * numeric PT flag, separated by commas. getMsgData returns an RV4 preset with both the account ID
 * and the stock symbol, while equals still matches a reply on the account ID alone.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class AV4 extends OrderMessageBase{
	private String accID="";    //:CHAR,10
	private String stockSym=""; //:CHAR,20
										
	/**
	 * Defaults to OUT_PT_FLAG (1). setFlag stores any long without checking it against PT_FLAG or
	 * OUT_PT_FLAG, and getMsg writes it as decimal digits.
	 */
	private long Flag=1L; //1=out pt flag
												//0=PT Flag
	public static final long PT_FLAG=0L;
	public static final long OUT_PT_FLAG=1L;

	public AV4(){
		super();
		setAppID(31);
		setMsgType("AV4");
		setMsgFlow(1);
	}

	public AV4(BaseScreen requester){
		this();
		setRequester(requester);
	}

	public boolean equals(MessageBase msg){
		if(msg!=null && msg instanceof RV4){
			return Compare.equals(getAccID(),((RV4)msg).getAccID());
		} else {
			return false;
		}
	}

	public String getAccID() {
		return accID;
	}
	
	public long getFlag() {
		return Flag;
	}

	public byte[] getMsg(){
		StringBuffer msg=new StringBuffer();
		msg.append((char)getAsciiAppID());
		msg.append(getMsgType());

		if (getRequestType() == 'F') {
			msg.append(getIntervalTime());
			msg.append(",");
		}

		msg.append(KnFormat.toString(getAccID(),10));
		msg.append(",");
		
		if(Compare.equals(getStockSym(),"") || getStockSym() == null){
			msg.append("");
		} else {
			// The symbol is upper-cased before being formatted to width 20, so "abc" is sent as
			// "ABC". The value kept in the field, and copied into RV4 by getMsgData, keeps its
			// original case.
			msg.append(KnFormat.toString(getStockSym().toUpperCase(),20));
		}
		
		msg.append(",");
		msg.append(getFlag());

		return msg.toString().getBytes();
	}

	// Get Receive MsgObject by MsgClass
	public MessageBase getMsgData(){
		RV4 rv4 = new RV4();
		rv4.setAccID(getAccID());
		rv4.setStockSym(getStockSym());
		return rv4;
	}
	
	public ObjectDataBase[] getObjectDatas(){
		return null;
	}

	/**
	 * Returns the stockSym.
	 * @return String
	 */
	public String getStockSym() {
		return stockSym;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData){
		return false;
	}

	public Object[] updateBroadCast(){
		return null;
	}

	public void setAccID(String string) {
		accID = string;
	}
	
	public void setFlag(long inFlag) {
		Flag = inFlag;
	}
	
	/**
	 * Sets the stockSym.
	 * @param stockSym The stockSym to set
	 */
	public void setStockSym(String stockSym) {
		this.stockSym = stockSym;
	}

}
