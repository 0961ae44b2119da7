/*
 * Parses a fixed-width order result message in which each field sits at a set character offset.
 * The fields are trader ID, an 8-character order number, a single-digit result and free text to
 * the end of the message. The static parse method recovers the message from a DataBox, and
 * equality is based on the order number alone.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class Rdt extends OrderMessageBase {
	private int result;
	private String traderID;
	private long orderNo;
	private String textDetail;

public Rdt() {
	super();
	setAppID(31);
	setMsgType("Rdt");
	setMsgFlow(0);
}

public Rdt(String msg) {
	this();
	try{
		// AppID is the first character read as a digit, for example '3' gives 3.
		setAppID(msg.charAt(0) - '0');
		setMsgType(msg.substring(1, 4));
		// 0: AppID, 1-3: MsgType, 4-13: trader ID, 14-21: order no, 22: result, 23-: text
		setTraderID(msg.substring(4, 14));
		setOrderNo(StringUtils.strToLong(msg.substring(14, 22)));
		// Only one character is read for the result, so a message carrying "12" at offset 22
		// yields result 1, and the text starts at the '2'.
		char rChar = msg.substring(22).charAt(0);
		setResult(StringUtils.strToInt(rChar + ""));
		setTextDetail(msg.substring(23));
	}catch(Exception e){	
		IFisSystem.println("catch exception in Rdt");
		IFisSystem.println(e);		
	}
}
/**
 * 使用這個方法來比較兩個Message是否相等
 * @return boolean
 * @param msg com.fs.fisweb.base.MessageBase
 */
@Override
public boolean equals(MessageBase msg) {
    // Two Rdt messages with the same order number are equal even when their trader ID or result
    // differ.
    if (msg != null && msg instanceof Rdt) {
    	if (this.getOrderNo() == ((Rdt)msg).getOrderNo())
        	return true;
        else
        	return false;
    } else {
        return false;
    }
}
/**
 * Sender 要傳送時一定要實做，取出message內容的bytes
 * @return byte[]
 */
@Override
public byte[] getMsg() {
	return null;
}
/**
 * Sender 要傳送時一定要實做，取出SocketMessage內容的MessageBase
 * @return com.fs.fisweb.base.MessageBase
 */
@Override
public MessageBase getMsgData() {
	return null;
}
/**
 * 將在ObjectDataParser中要使用的物件放入陣列回傳
 * @return com.fs.fisweb.base.ObjectDataBase[]
 */
@Override
public ObjectDataBase[] getObjectDatas() {
	return null;
}

public long getOrderNo() {
	return orderNo;
}

public int getResult() {
	return result;
}

public String getTextDetail() {
	return textDetail;
}

public String getTraderID() {
	return traderID;
}

/**
 * Returns null unless the observable is a DataBox that holds an Rdt.
 */
public static Rdt parse(Observable o) {
	if (!(o instanceof DataBox))
		return null;

	DataBox db = (DataBox) o;
	if (!(db.getData() instanceof Rdt))
		return null;
	else
		return (Rdt) ((DataBox) o).getData();
}

public void setOrderNo(long newOrderNo) {
	orderNo = newOrderNo;
}

public void setResult(int newResult) {
	result = newResult;
}

public void setTextDetail(String newTextDetail) {
	textDetail = newTextDetail;
}

public void setTraderID(String newTraderID) {
	traderID = newTraderID;
}
/**
 * 當此MessageBase的ObjectData要進行UpdateObject時，呼叫此method
 * @return java.lang.Object[]
 */
@Override
public Object[] updateBroadCast() {
	return null;
}
/**
 * 此Message是是針對某ObjectData變動，要修改此ObjectData
 * @param toObjectData com.fs.fisweb.base.ObjectDataBase
 * @return boolean
 */
@Override
public boolean updateObjectData(ObjectDataBase toObjectData) {
	return false;
}
}
