/*
 * Builds the "Ort" request, with app ID 31 and flow 1, from a trader ID at width 4 and the order
 * number. The order number is turned into text by StringUtils.longToStr and then fitted to width 8
 * by KnFormat.toString, not KnFormat.getLong. Two Ort messages are equal when their trader IDs
 * match under Compare.equals, and the order number is not compared.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.StringUtils;

public class Ort extends OrderMessageBase {
	private String TraderID;
	private long OrderNo ;
	/**
	 * Ort constructor comment.
	 */
	public Ort() {
		super();
		setAppID(31);
		setMsgType("Ort");
		setMsgFlow(1);
		
	}
	public Ort(BaseScreen requester){
		this();
		setRequester(requester) ;
	}
	/**
	 * Ort constructor comment.
	 * @param inMsg java.lang.String
	 */
	public Ort(String inMsg) {
		super(inMsg);
	}
	public boolean equals(MessageBase msg ) {
		// Null or any non-Ort argument gives false before the trader IDs are compared.
		if (msg == null || msg instanceof Ort == false )
			return false ;
		else
		  return Compare.equals(getTraderID(),((Ort)msg).getTraderID()) ;	
	}
	public byte[] getMsg() {
		StringBuffer Res = new StringBuffer();
		Res.append((char)this.getAsciiAppID());
		Res.append(getMsgType());
		Res.append(KnFormat.toString(getTraderID(), 4));
		final String ON =  StringUtils.longToStr(getOrderNo());
		Res.append(KnFormat.toString(ON,8));
		return Res.toString().getBytes();
	}
	public MessageBase getMsgData() {
		// Returns another Ort that carries only the order number, with its trader ID left unset.
		Ort myOrt = new Ort();
		myOrt.setOrderNo(getOrderNo());
		return myOrt ;
	}
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}
	public long getOrderNo() {
		return OrderNo;
	}
	public String getTraderID() {
		return TraderID;
	}
	public void setOrderNo(long newOrderNo) {
		OrderNo = newOrderNo;
	}
	public void setTraderID(String newTraderID) {
		TraderID = newTraderID;
	}
	public Object[] updateBroadCast() {
		return null;
	}
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
