/*
 * Parses a fixed-width order result message that also carries a two-digit screen index. The layout
 * is screen index, 10-character trader ID, 8-character order number, a one-character result and
 * trailing text. Unlike Rdt, the result is kept as the raw character. Equality needs both the same
 * order number and the same screen index, so the same order reported to two screens counts as two
 * messages.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class Rdv extends OrderMessageBase {
	private char result;
	private String traderID;
	private long orderNo;
	private String textDetail;
	/**
	 * Stays 0 when parsing fails before offset 4.
	 */
	private int screenIndex = 0;

public Rdv() {
	super();
	
	setAppID(31);
	setMsgType("Rdv");
	setMsgFlow(0);
}

public Rdv(String msg) {
	this();
	
	try {
		setAppID(msg.charAt(0) - '0');
		setMsgType(msg.substring(1, 4));
		// 0: AppID, 1-3: MsgType, 4-5: screen index, 6-15: trader ID, 16-23: order no, 24: result, 25-: text
		setScreenIndex(StringUtils.strToInt(msg.substring(4, 6)));
		setTraderID(msg.substring(6, 16));
		// The order number is parsed with strToInt and widened to long, so it is limited to int
		// range.
		setOrderNo(StringUtils.strToInt(msg.substring(16, 24)));
		char rChar = msg.substring(24).charAt(0);
		// The result keeps the character itself, for example 'E' or '1', with no conversion to a
		// number.
		setResult(rChar);
		setTextDetail(msg.substring(25));
	}catch(Exception e){
		IFisSystem.println("Rdv Exception");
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
    if (msg != null && msg instanceof Rdv) {
		// Two messages for the same order but different screen indexes are not equal.
		return this.getOrderNo() == ((Rdv) msg).getOrderNo() && this.getScreenIndex() == ((Rdv) msg).getScreenIndex();
    }
    else {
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

public char getResult() {
	return result;
}

public int getScreenIndex() {
	return screenIndex;
}

public String getTextDetail() {
	return textDetail;
}

public String getTraderID() {
	return traderID;
}

/**
 * Returns null unless the observable is a DataBox that holds an Rdv.
 */
public static Rdv parse(Observable o) {
	if (!(o instanceof DataBox))
		return null;

	DataBox db = (DataBox) o;
	if (!(db.getData() instanceof Rdv))
		return null;
	else
		return (Rdv) ((DataBox) o).getData();
}

public void setOrderNo(long newOrderNo) {
	orderNo = newOrderNo;
}

public void setResult(char newResult) {
	result = newResult;
}

public void setScreenIndex(int newScreenIndex) {
	screenIndex = newScreenIndex;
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
