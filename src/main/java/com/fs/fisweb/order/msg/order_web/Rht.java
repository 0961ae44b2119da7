/*
 * Parses a comma-delimited order result message into trader ID, order number, result and text. The
 * first field bundles AppID, MsgType and trader ID by character position, and the next three
 * fields follow in order. The fields start as "" and 0, so a short message leaves the later ones
 * at those values. Equality is based on the order number alone.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class Rht extends OrderMessageBase {
	private String traderID = "";
	private long orderNo = 0;
	private int result = 0;
	private String textDetail = "";

public Rht() 
{
	super();
	setAppID(31);
	setMsgType("Rht");
	setMsgFlow(0);
}

public Rht(String msg)
{
	this();
	// Splitting happens before the try, and any index past the end of field inside the try is
	// caught below.
	String field[] = FieldsList.list(msg,",".charAt(0));
	try
	{
		setAppID(field[0].charAt(0) - '0');
		setMsgType(field[0].substring(1, 4));
		// 0: AppID, 1-3: MsgType, 4-: trader ID
		setTraderID(field[0].substring(4).trim());
		setOrderNo(StringUtils.strToLong(field[1]));
		setResult(StringUtils.strToInt(field[2]));
		// A message with only three fields throws here, and textDetail stays "".
		setTextDetail(field[3].trim());
	}
	catch(Exception e)
	{	
		IFisSystem.println("catch exception in Rht");
		IFisSystem.println(e);		
	}
}

public static Rht parse(Observable o) {
	if (!(o instanceof DataBox))
		return null;

	DataBox db = (DataBox) o;
	if (!(db.getData() instanceof Rht))
		return null;
	else
		return (Rht) ((DataBox) o).getData();
}
/**
 * 使用這個方法來比較兩個Message是否相等
 * @return boolean
 * @param msg com.fs.fisweb.base.MessageBase
 */
@Override
public boolean equals(MessageBase msg) {
    if (msg != null && msg instanceof Rht) {
    	// Equal when both messages carry the same order number, whatever their other fields hold.
    	if (this.getOrderNo() == ((Rht)msg).getOrderNo())
        	return true;
        else
        	return false;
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
public boolean updateObjectData(ObjectDataBase toObjectData) 
{
	return false;
}

public void setTraderID(String traderID)
{
	this.traderID = traderID;
}

public String getTraderID()
{
	return this.traderID;
}

public void setOrderNo(long orderNo) 
{
	this.orderNo = orderNo;
}

public long getOrderNo()
{
	return this.orderNo;
}

public void setResult(int result)
{
	this.result = result;
}

public int getResult()
{
	return this.result;
}

public void setTextDetail(String am_textDetail)
{
	this.textDetail = am_textDetail;
}

public String getTextDetail()
{
	return this.textDetail;
}
}
