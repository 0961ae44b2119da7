/*
 * Decodes a comma-separated reply into an order message that carries volume, price and paging data
 * for one trader, customer, side and security. The string constructor calls the no-arg constructor
 * for the app ID and flow, then reads the header and switches on the fifth character of the first
 * field. That switch fills either the scalar figures or a Vol_Price_Limit array built from
 * '*'-separated pieces. If anything goes wrong during parsing, the response code, record count and
 * array are reset to their defaults. parse extracts a ready instance from a DataBox observable for
 * observers.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.Vol_Price_Limit;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class RVj extends OrderMessageBase {

	
	/**
	 * The no-arg constructor sets this to the class name, and the string constructor overwrites it
	 * with four characters taken from the first field.
	 */
	private String MsgType;
	private char MsgNo='N';
	private String traderID="";	
	private String custID="";
	private char side;
	private String SecSymbol="";
	private String req_page="0";
	private String Rec_count="0";
	/**
	 * Starts at -99 and keeps that value for an unknown sub-type or after a parsing failure, which
	 * resets it.
	 */
	private long RespondCode=-99;
	private long max_vol = 0 ;
	private long curr_vol= 0 ;
	private double max_price = 0;
	private double match_avg_price = 0;
	/**
	 * This is never set by parsing; only setPending changes it.
	 */
	private long pending= 0;
	
	private int next_page = 0;
	private int Count_Data = 0;
	/**
	 * Non-null only after a successful sub-type '3' parse with a zero response code and a non-zero
	 * next page.
	 */
	private Vol_Price_Limit[] Vol_Price_data=null;
	private long match_vol = 0 ;
	private long unmatch_vol = 0 ;

	public RVj(){
		setAppID(31);
		setMsgType("RVj");
		setMsgFlow(0);
	}

	/**
	 * Only forwards the screen to the superclass and skips the app ID, type and flow set by the
	 * no-arg constructor.
	 */
	public RVj(BaseScreen screen){
		super(screen);
	}

	/**
	 * Fields 1 to 4 give trader, customer, side and symbol. Sub-type '1' reads code, max volume
	 * and current volume. Sub-type '2' reads code, max volume, max price, average price, matched
	 * volume and unmatched volume. Sub-type '3' reads page, count and code, then records.
	 */
	public RVj(String msg){
		this();
		String Msg = msg;
		String[] fields = com.fs.fisweb.utils.FieldsList.list(Msg, ",".charAt(0));
		try {
			this.setMsgType(fields[0].substring(0, 4));
			this.setMsgNo(fields[0].charAt(4));
			this.setTraderID(fields[1]);
			this.setCustID(fields[2]);
			this.setSide(fields[3].charAt(0));
			this.setSecSymbol(fields[4].trim());
			if(this.getMsgNo()=='1'){
				this.setRespondCode(StringUtils.strToLong(fields[5]));
				this.setMax_vol(StringUtils.strToLong(fields[6]));		
				this.setCurr_vol(StringUtils.strToLong(fields[7]));					
			}else if(this.getMsgNo()=='2'){
				this.setRespondCode(StringUtils.strToLong(fields[5]));
				this.setMax_vol(StringUtils.strToLong(fields[6]));		
				this.setMax_price(StringUtils.strToDouble(fields[7]));					
				this.setMatch_avg_price(StringUtils.strToDouble(fields[8]));					
				this.setMatch_vol(StringUtils.strToLong(fields[9]));					
				this.setUnmatch_vol(StringUtils.strToLong(fields[10]));					
			}else if(this.getMsgNo()=='3'){
				this.setReq_page(fields[5]);
				this.setRec_count(fields[6]);
				this.setRespondCode(StringUtils.strToLong(fields[7]));
				// A non-zero code stops parsing, so no next page or records are read.
				if(this.getRespondCode()!=0){
					return;
				}
				this.setNext_page(StringUtils.strToInt(fields[8]));
				if(this.getNext_page()!=0){
					// Example: two '*' separators give three pieces, so Count_Data is 2 and only
					// pieces 0 and 1 are parsed as records.
					String[] Data = com.fs.fisweb.utils.FieldsList.list(Msg,'*');
					this.setCount_Data(Data.length-1);					
					Vol_Price_data = new Vol_Price_Limit[this.getCount_Data()];
					String[] SubData;
					int pos = 0;
					for(int i = 0 ;i<this.getCount_Data();i++){
						// Pieces after the first begin just past a '*', and their fields are read
						// from index 1 onward.
						pos=1;
						SubData = com.fs.fisweb.utils.FieldsList.list(Data[i], ",".charAt(0));
						Vol_Price_data[i] = new Vol_Price_Limit();
						// the first record follows the message header fields
						if(i==0){
							// The first piece also contains header fields 0 to 8, so its record
							// data begins at index 9.
							pos =9;
						}
						Vol_Price_data[i].setSecsymbol(SubData[pos++].trim());
						Vol_Price_data[i].setMax_vol(StringUtils.strToLong(SubData[pos++]));
						Vol_Price_data[i].setMax_price(StringUtils.strToDouble(SubData[pos++]));
						Vol_Price_data[i].setMatch_avg_price(StringUtils.strToDouble(SubData[pos++]));
						Vol_Price_data[i].setMatch_vol(StringUtils.strToLong(SubData[pos++]));
						Vol_Price_data[i].setUnmatch_vol(StringUtils.strToLong(SubData[pos++]));
					}
					
				}
			}else{				
				return;
			}
		} catch (Exception e) {
			IFisSystem.println("RVj Exception");
			IFisSystem.println(e);	
			this.setRespondCode(-99);
			this.setCount_Data(0);
			this.setVol_Price_data(null);
			return;
		}
	}

	/**
	 * Returns null, like getMsg, getObjectDatas and updateBroadCast, while updateObjectData
	 * returns false.
	 */
	@Override
	public MessageBase getMsgData() {
		return null;
	}


	@Override
	public byte[] getMsg() {
		return null;
	}



	public String getCustID() {
		return custID;
	}



	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}



	public char getSide() {
		return side;
	}



	public String getSecSymbol(){
		return SecSymbol;
	}



	@Override
	public Object[] updateBroadCast() {
		return null;
	}



	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}



	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}



	public void setCustID(String custID) {
		this.custID = custID;
	}


	
	/**
	 * Equal only to another RVj whose customer ID matches through Compare.equals; every other
	 * field is ignored.
	 */
	@Override
	public boolean equals(MessageBase msg) {
		if(msg==null || !(msg instanceof RVj)){
			return false;
		}
		return Compare.equals(this.getCustID(), ((RVj)msg).getCustID());
	}



	public String getTraderID() {
		return traderID;
	}



	public void setSide(char side) {
		this.side = side;
	}



	public void setSecSymbol(String secSymbol) {
		SecSymbol = secSymbol;
	}



	public String getReq_page() {
		return req_page;
	}

	public void setReq_page(String req_page) {
		this.req_page = req_page;
	}



	public String getRec_count() {
		return Rec_count;
	}



	public void setRec_count(String rec_count) {
		Rec_count = rec_count;
	}



	public long getRespondCode() {
		return RespondCode;
	}



	public void setRespondCode(long respondCode) {
		RespondCode = respondCode;
	}

	/**
	 * Gives back the DataBox payload when it is an RVj, and null for any other observable or
	 * payload.
	 */
	public static RVj parse(Observable o) {
		if(o instanceof DataBox) {
			DataBox db = (DataBox) o;
			Object mb = db.getData();
			if (mb instanceof RVj) {
				return (RVj) ((DataBox) o).getData();
			}
		}
		return null;
	}







	public long getPending() {
		return pending;
	}







	public void setPending(long pending) {
		this.pending = pending;
	}

	public int getCount_Data() {
		return Count_Data;
	}

	public void setCount_Data(int count_Data) {
		Count_Data = count_Data;
	}

	public long getUnmatch_vol() {
		return unmatch_vol;
	}


	public long getMax_vol() {
		return max_vol;
	}

	public void setMax_vol(long max_vol) {
		this.max_vol = max_vol;
	}
	
	public long getCurr_vol() {
		return curr_vol;
	}

	public void setCurr_vol(long curr_vol) {
		this.curr_vol = curr_vol;
	}


	
	public void setUnmatch_vol(long unmatch_vol) {
		this.unmatch_vol = unmatch_vol;
	}


	/**
	 * An int argument selects this overload, and the value is widened to long.
	 */
	public void setUnmatch_vol(int unmatch_vol) {
		this.unmatch_vol = unmatch_vol;
	}

	public char getMsgNo() {
		return MsgNo;
	}

	public void setMsgNo(char msgType) {
		MsgNo = msgType;
	}

	public Vol_Price_Limit[] getVol_Price_data() {
		return Vol_Price_data;
	}

	public void setVol_Price_data(Vol_Price_Limit[] vol_Price_data) {
		Vol_Price_data = vol_Price_data;
	}

	public int getNext_page() {
		return next_page;
	}

	public void setNext_page(int next_page) {
		this.next_page = next_page;
	}

	public double getMatch_avg_price() {
		return match_avg_price;
	}

	public long getMatch_vol() {
		return match_vol;
	}

	public void setMatch_avg_price(double match_avg_price) {
		this.match_avg_price = match_avg_price;
	}

	public void setMatch_vol(long match_vol) {
		this.match_vol = match_vol;
	}
	@Override
	public void setMsgType(String msgType) {
		MsgType = msgType;
	}

	@Override
	public String getMsgType() {
		return this.MsgType;
	}

	public double getMax_price() {
		return max_price;
	}

	public void setMax_price(double max_price) {
		this.max_price = max_price;
	}


}
