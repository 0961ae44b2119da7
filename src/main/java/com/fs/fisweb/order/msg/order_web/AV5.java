package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

/**
 * Request AV5 for app 31. Field order: account ID, page, items per page, symbol, side, sort flag.
 */
public class AV5 extends OrderMessageBase{
	private String accID="";       	//:CHAR,10
	private int page=0;
	private int itemPerPage=0;
	private String secSymbol="";   	//:CHAR,20
	/**
	 * Blank until set. A blank side is still written as one space between commas.
	 */
	private char side=' ';	//:CHAR,1
	
	private int flagSortby=0;

	public AV5(BaseScreen requester){
		this();
		setRequester(requester);
	}

	public AV5(){
		super();
		setAppID(31);
		setMsgType("AV5");
		setMsgFlow(1);
	}

	public boolean equals(MessageBase msg){
		// True only for an RV5 with the same account ID. Null or any other type gives false.
		if(msg!=null && msg instanceof RV5){
			return Compare.equals(getAccID(),((RV5)msg).getAccID());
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
		// An empty symbol gives an empty field but keeps its comma, so side and sort flag stay in
		// place.
		if(Compare.equals(getSecSymbol(),"")){
			msg.append("");
		} else {
			msg.append(KnFormat.toString(getSecSymbol(),20));
		}
		msg.append(",");
		msg.append(getSide());
		msg.append(",");
		msg.append(getFlagSortby());

		return msg.toString().getBytes();
	}


	// Get Receive MsgObject by MsgClass
	public MessageBase getMsgData(){
		// Carries the account ID so equals() can match the reply.
		RV5 rv5 = new RV5();
		rv5.setAccID(getAccID());
		return rv5;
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
	 * Returns the side.
	 * @return char
	 */
	public char getSide() {
		return side;
	}
	
	/**
	 * Returns the flagSortby.
	 * @return int
	 */
	public int getFlagSortby() {
		return flagSortby;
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
	 * Sets the side.
	 * @param side The side to set
	 */
	public void setSide(char side) {
		this.side = side;
	}
	/**
	 * Sets the flagSortby.
	 * @param flagSortby The flagSortby to set
	 */
	public void setFlagSortby(int flagSortby) {
		this.flagSortby = flagSortby;
	}

	
}
