/*
 * Builds the outgoing "AV2" request for application 31, carrying an account ID, a page number, a
 * page size and an optional stock symbol as one comma-separated byte string. Callers set the
 * fields first, and getMsg reads them at the moment it is called. getMsgData supplies an RV2 reply
 * object preset with the same account ID, and equals uses that account ID to pair a reply with
 * this request.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class AV2 extends OrderMessageBase{
	private String accID="";       //:CHAR,10
	private int page=0;
    private int itemPerPage=0;
	private String stockSym="";      //:CHAR

	public AV2(BaseScreen requester){
		this();
		setRequester(requester);
	}

	public AV2(){
		super();
		setAppID(31);
		setMsgType("AV2");
		setMsgFlow(1);
	}

	public boolean equals(MessageBase msg){
		if(msg!=null && msg instanceof RV2){
			return Compare.equals(getAccID(),((RV2)msg).getAccID());
		} else {
			return false;
		}
	}


	public String getAccID() {
		return accID;
	}

	public int getItemPerPage() {
		return itemPerPage;
	}

	/**
	 * The layout is the app-ID character, then "AV2", then an optional interval prefix, then
	 * account, page, page size and symbol. With page 2, size 20 and no symbol, the tail is
	 * ",2,20," and ends in an empty field.
	 */
	public byte[] getMsg(){
		StringBuffer msg=new StringBuffer();
		msg.append((char)getAsciiAppID());

		msg.append(getMsgType());

		// Only request type 'F' inserts the interval time and its comma right after the message
		// type, so the receiver sees one extra leading field.
		if (getRequestType() == 'F') {
			msg.append(getIntervalTime());
			msg.append(",");
		}

		msg.append(KnFormat.toString(getAccID(),10));
		msg.append(",");
		msg.append(getPage());
		msg.append(",");
		msg.append(getItemPerPage());
		msg.append(",");
		if(Compare.equals(getStockSym(),"")){
			msg.append("");
		} else {
			msg.append(KnFormat.toString(getStockSym(),20));
		}

		return msg.toString().getBytes();
	}


	// Get Receive MsgObject by MsgClass
	public MessageBase getMsgData(){
		RV2 rv2=new RV2();
		rv2.setAccID(getAccID());
		return rv2;
	}

	public ObjectDataBase[] getObjectDatas(){
		return null;
	}

	/**
	 * Returns the page.
	 * @return int
	 */
	public int getPage() {
		return page;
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


	public void setItemPerPage(int i) {
		itemPerPage = i;
	}

	/**
	 * Sets the page.
	 * @param page The page to set
	 */
	public void setPage(int page) {
		this.page = page;
	}

	/**
	 * Sets the stockSym.
	 * @param stockSym The stockSym to set
	 */
	public void setStockSym(String stockSym) {
		this.stockSym = stockSym;
	}

}
