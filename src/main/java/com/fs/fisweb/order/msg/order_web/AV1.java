package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

/**
 * Request AV1 for app 31. A reply is paired with it only through the account ID.
 */
public class AV1 extends OrderMessageBase{
	private String accID="";       			  //:CHAR,10
	private int page=0;
	private int itemPerPage=0;
	private String secSymbol="";    		  //:CHAR,20
	private char side=' ';					  //:CHAR,1
	private char ShowPriceFlag = '0';//:CHAR,1
	/**
	 * Defaults to six spaces and goes through KnFormat at width 13.
	 */
	private String price="      ";  		      //:numeric,13
	private String statusFlag="   ";

	public AV1(BaseScreen requester){
		this();
		setRequester(requester);
	}

	public AV1(){
		super();
		setAppID(31);
		setMsgType("AV1");
		setMsgFlow(1);
	}

	public boolean equals(MessageBase msg){
		// True only for an RV1 carrying the same account ID. Null or any other message type gives
		// false.
		if(msg!=null && msg instanceof RV1){
			return Compare.equals(getAccID(),((RV1)msg).getAccID());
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

		// With request type 'F' the interval time and a comma come before the account ID.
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
		// An empty symbol sends an empty field, but the comma after it is still written so the
		// later positions stay fixed.
		if(Compare.equals(getSecSymbol(),"")){
			msg.append("");
		} else {
			msg.append(KnFormat.toString(getSecSymbol(),20));
		}
		msg.append(",");
		msg.append(getSide());	
		msg.append(",");
		// The field is read directly here, not through getShowPriceFlag().
		msg.append(ShowPriceFlag);
		msg.append(",");
		msg.append(KnFormat.toString(getPrice(),13));
		msg.append(",");
		msg.append(getStatusFlag());
		return msg.toString().getBytes();
	}


	// Get Receive MsgObject by MsgClass
	public MessageBase getMsgData(){
		 // The reply object gets this request's account ID so equals() can pair it with this
		 // request.
		 RV1 rv1 = new RV1();
		 rv1.setAccID(getAccID());
		 return rv1;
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
	 * Returns the price.
	 * @return String
	 */
	public String getPrice() {
		return price;
	}

	/**
	 * Returns the secSymbol.
	 * @return String
	 */
	public String getSecSymbol() {
		return secSymbol;
	}

	/**
	 * Returns the ShowPriceFlag.
	 * @return char
	 */
	public char getShowPriceFlag() {
		return ShowPriceFlag;
	}
	
	/**
	 * Returns the side.
	 * @return char
	 */
	public char getSide() {
		return side;
	}

	/**
	 * Returns the statusFlag.
	 * @return String
	 */
	public String getStatusFlag() {
		return statusFlag;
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
	 * Sets the price.
	 * @param price The price to set
	 */
	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * Sets the secSymbol.
	 * @param secSymbol The secSymbol to set
	 */
	public void setSecSymbol(String secSymbol) {
		this.secSymbol = secSymbol;
	}

	/**
	 * Sets the ShowPriceFlag.
	 * @param ShowPriceFlag The ShowPriceFlag to set
	 */
	public void setShowPriceFlag(char ShowPriceFlag) {
		this.ShowPriceFlag = ShowPriceFlag;
	}
	
	/**
	 * Sets the side.
	 * @param side The side to set
	 */
	public void setSide(char side) {
		this.side = side;
	}

	/**
	 * Sets the statusFlag.
	 * @param statusFlag The statusFlag to set
	 */
	public void setStatusFlag(String statusFlag) {
		this.statusFlag = statusFlag;
	}

}
