/*
 * Builds a short fixed-layout record from trader ID, order number, account, side and stock symbol,
 * ending with the client address. The constructors set app ID 31, type "ONt" and flow 5, and the
 * screen constructor also stores the client IP that getMsg appends. Only getMsg produces output:
 * equals is always false, and the other overrides return null or false.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;

public class ONt extends OrderMessageBase {
    private String traderID ;
	private int orderNo ;
	private String accID ;
	private char accType ;
	/**
	 * Has no default, so getMsg writes the zero character here unless setSide has been called.
	 */
	private char side ;
	private String stockSym;
	public ONt(){
		setAppID(31);
		setMsgType("ONt");
		setMsgFlow(5);
	}
	public ONt(BaseScreen screen){
		this();
		setRequester(screen);
		setFisUrl(screen.getApplet().getClientIPAddress());
	}
	public ONt(String msg)
	{
		super(msg);
	}

	@Override
	public boolean equals(MessageBase msg) {
	    return false;
	}

	public String getAccID() {
		return accID;
	}

	public char getAccType() {
		return accType;
	}

	@Override
	public byte[] getMsg() {
	    StringBuffer msg = new StringBuffer();
		msg.append((char) this.getAsciiAppID());
		msg.append(this.getMsgType());
		msg.append(KnFormat.toString(this.getTraderID(), 10));
		msg.append(KnFormat.getLong(this.getOrderNo(),8));
		msg.append(KnFormat.toString(this.getAccID(),10));
		msg.append(this.getAccType());
		msg.append(this.getSide());
		msg.append(KnFormat.toString(this.getStockSym(),20));
		// Appended with no width, so the record ends with however many characters the address has,
		// and nothing can follow it in the layout.
		msg.append(this.getFisUrl());
	    return msg.toString().getBytes();
	}
	
	@Override
	public MessageBase getMsgData() {
		return null;
	}

	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public int getOrderNo() {
		return orderNo;
	}

	public String getTraderID() {
		return traderID;
	}

	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	public void setAccType(char newAccType) {
		accType = newAccType;
	}

	public void setOrderNo(int newOrderNo) {
		orderNo = newOrderNo;
	}

	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
	}

	@Override
	public Object[] updateBroadCast() {
		return null;
	}

	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
	@Override
	public String getStockSym() {
		return stockSym;
	}
	public void setStockSym(String stockSym) {
		this.stockSym = stockSym;
	}
	public char getSide() {
		return side;
	}
	public void setSide(char side) {
		this.side = side;
	}
}
