/*
 * Parses a '|'-delimited reply into paging header fields and a list of ConditionInfo records, each
 * with trigger settings that depend on its condition type. All parsing happens in the String
 * constructor. parse pulls an ORCO out of a DataBox observable, equals matches on request ID, and
 * getMsg returns null.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.ConditionInfo;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class ORCO extends OrderMessageBase {
	private String 		requestID; 
	private String 		page;
	private String 		nextPage;
	private String 		nextRequestNo;
	private String 		lineCount;
	private List<ConditionInfo> conditionList;

	/**
	 * Sets every header string and the list to empty, so a partly parsed message holds no null
	 * header fields.
	 */
	public ORCO(){
		setAppID(31);
		setMsgType("ORCO");
		setMsgFlow(0);
		requestID = "";
		page = "";
		nextPage = "";
		nextRequestNo = "";
		lineCount = "";
		conditionList = new ArrayList<ConditionInfo>();  
	}
	
	public ORCO(String msg){
		this();
		int pos = 0;
		try{
			String[] field = FieldsList.list(msg, '|');
			// The app ID comes from the first character of the raw message, while the type is the
			// whole first field trimmed, so both read that leading character.
			setAppID(msg.charAt(0) - '0');
			setMsgType(field[pos++].trim());
			setRequestID(field[pos++].trim());
			setPage(field[pos++].trim());
			setNextPage(field[pos++].trim());
			setNextRequestNo(field[pos++].trim());
			setLineCount(field[pos++].trim());
			
			// The count sets how many records are read. A blank or non-numeric count throws here
			// and leaves the list empty, and a count of zero or less reads none. Each record uses
			// 18 fields, so a count of 2 needs 6 + 36 = 42 fields.
			int line = Integer.parseInt(getLineCount());
			
			for(int i=0; i<line; i++){
			  ConditionInfo info = new ConditionInfo();
			  
			  info.setConditionID(field[pos++].trim());
			  info.setAccID(field[pos++].trim());
			  info.setSymbol(field[pos++].trim());
			  info.setSide(field[pos++].trim());
			  info.setPrice(field[pos++].trim());
			  info.setVolume(field[pos++].trim());
			  info.setExpireDate(field[pos++].trim());
			  info.setEnterID(field[pos++].trim());
			  info.setEntryDate(field[pos++].trim());
			  info.setEntryTime(field[pos++].trim());
			  info.setCancelID(field[pos++].trim());
			  info.setCancelDate(field[pos++].trim());
			  info.setCancelTime(field[pos++].trim());
			  info.setStatus(field[pos++].trim());
			  info.setOrderNo(field[pos++].trim());
			  info.setConditionType(field[pos++].trim());
			  
			  // Type S reads symbol, condition, price and period; type B reads lower and upper
			  // price. Any other type leaves the trigger values unset, but the field is still
			  // consumed.
			  String[] subfield = FieldsList.list(field[pos++], ",".charAt(0));
			  
			  int subpos = 0;
			  if("S".equals(info.getConditionType())){
				  info.setTriggerSymbol(subfield[subpos++].trim());
				  info.setTriggerCondition(subfield[subpos++].trim());
				  info.setTriggerPrice(subfield[subpos++].trim());
				  info.setTriggerPeriod(subfield[subpos++].trim());
			  }else if("B".equals(info.getConditionType())){
				  info.setTriggerLowerPrice(subfield[subpos++].trim());
				  info.setTriggerUpperPrice(subfield[subpos++].trim());
			  }
		  
			  pos++; // skip ofield
			  
		      conditionList.add(info);
			}
		}
		catch (Exception e) {
			IFisSystem.println("ORCO Exception");
			IFisSystem.println(e);
		}
	}
	
	public static ORCO parse(Observable o) {
		if (!(o instanceof DataBox)){
			return null;
		}
		
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof ORCO)){
			return null;
		}
		
		return (ORCO) ((DataBox) o).getData();
	}
	
	@Override
	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof ORCO))
			return false;

		return Compare.equals(this.getRequestID(), ((ORCO) msg).getRequestID());
	}

	@Override
	public byte[] getMsg() {
		return null;
	}

	@Override
	public MessageBase getMsgData() {
		return null;
	}

	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	@Override
	public Object[] updateBroadCast() {
		return null;
	}

	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}


	public String getRequestID() {
		return requestID;
	}


	public void setRequestID(String requestID) {
		this.requestID = requestID;
	}


	public String getPage() {
		return page;
	}


	public void setPage(String page) {
		this.page = page;
	}


	public String getNextPage() {
		return nextPage;
	}


	public void setNextPage(String nextPage) {
		this.nextPage = nextPage;
	}


	public String getNextRequestNo() {
		return nextRequestNo;
	}


	public void setNextRequestNo(String nextRequestNo) {
		this.nextRequestNo = nextRequestNo;
	}


	public String getLineCount() {
		return lineCount;
	}


	public void setLineCount(String lineCount) {
		this.lineCount = lineCount;
	}


	/**
	 * Returns the internal list itself, so any change a caller makes alters this message.
	 */
	public List<ConditionInfo> getConditionList() {
		return conditionList;
	}

}
