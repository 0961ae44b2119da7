/*
 * Assembles the "AV3" request for application 31 from an account ID, paging values, an optional
 * security symbol and an integer show-all-stock flag, which getMsg serializes as comma-separated
 * text. getMsgData hands back a new RV3 that carries only the account ID. equals accepts a message
 * only when it is an RV3 whose account ID matches, so the account ID is the sole key tying a reply
 * to this request.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class AV3 extends OrderMessageBase{
	private String accID="";       	//:CHAR,10
	
	private int page=0;
    private int itemPerPage=0;
	private String secSymbol="";    //:CHAR,20
	
	/**
	 * This is an int rather than a char, so getMsg writes it as decimal digits; if it is never
	 * set, it goes out as 0.
	 */
	private int ShowAllStockFlag;

	public AV3(BaseScreen requester){
		this();
		setRequester(requester);
	}

	public AV3(){
		super();
		setAppID(31);
		setMsgType("AV3");
		setMsgFlow(1);
	}

	public boolean equals(MessageBase msg){
		if(msg!=null && msg instanceof RV3){
			return Compare.equals(getAccID(),((RV3)msg).getAccID());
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
			msg.append(getPage());
			msg.append(",");
			msg.append(getItemPerPage());
			msg.append(",");
			// An empty symbol still keeps its comma. So page 1, size 10, no symbol and flag 0 end
			// in ",1,10,,0", which keeps the flag in the fifth field after the header.
			if(Compare.equals(getSecSymbol(),"")){
				msg.append("");
			} else {
				msg.append(KnFormat.toString(getSecSymbol(),20));
			}
			msg.append(",");
			msg.append(getShowAllStockFlag());

		return msg.toString().getBytes();
	}


	// Get Receive MsgObject by MsgClass
	public MessageBase getMsgData(){
		RV3 rv3 = new RV3();
		rv3.setAccID(getAccID());
		return rv3;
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
	 * Returns the secSymbol.
	 * @return String
	 */
	public String getSecSymbol() {
		return secSymbol;
	}

	/**
	 * Returns the ShowAllStockFlag.
	 * @return int
	 */
	public int getShowAllStockFlag() {
		return ShowAllStockFlag;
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
	 * Sets the secSymbol.
	 * @param secSymbol The secSymbol to set
	 */
	public void setSecSymbol(String secSymbol) {
		this.secSymbol = secSymbol;
	}

	/**
	 * Sets the ShowAllStockFlag.
	 * @param ShowAllStockFlag The ShowAllStockFlag to set
	 */
	public void setShowAllStockFlag(int ShowAllStockFlag) {
		this.ShowAllStockFlag = ShowAllStockFlag;
	}
}
