/*
 * Builds a paged request for one order of one trader and hands back an empty R_4 as the reply
 * template. getMsg writes the app ID character and the message type, then the trader ID, order
 * number, page and items per page joined by commas. With trader T1, order 123, page 2 and 20
 * items, the text after the message type is T1,123,2,20. equals, getObjectDatas, updateBroadCast
 * and updateObjectData return fixed values.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

public class A_4 extends OrderMessageBase {
  private long orderNo = 0;
  private String traderID = "";
  private int ItemPerPage = 0;
  private int Page = 0;
  public A_4() {
    super();
    setAppID(31);
    setMsgType("A_4");
    setMsgFlow(1);
  }
  public A_4(BaseScreen requester) {
    this();
    setRequester(requester);
  }
  /**
   * Only the superclass receives msg; the fields of this class keep their declared defaults.
   */
  public A_4(String msg) {
    super(msg);
  }
/**
 * @param msg MessageBase
 */
@Override
public boolean equals(MessageBase msg) {
  return false;
}
/**
 * @return int
 */
public int getItemPerPage() {
  return ItemPerPage;
}
/**
 * @return byte[]
 */
@Override
public byte[] getMsg() {
  StringBuffer msg = new StringBuffer();
  msg.append((char) getAsciiAppID());
  msg.append(getMsgType());
  // No comma separates the message type from the trader ID, so the trader ID starts the first
  // field.
  msg.append(getTraderID());
  msg.append(",");
  msg.append( getOrderNo());
  msg.append(",");
  msg.append(getPage());
  msg.append(",");
  msg.append(getItemPerPage());
  // getBytes uses the platform default charset.
  return msg.toString().getBytes();
}
@Override
public MessageBase getMsgData() {

  R_4 rt1 = new R_4();
  return rt1;  
}

public long getOrderNo() {
	return orderNo;
}


/**
 * @return ObjectDataBase[]
 */
@Override
public ObjectDataBase[] getObjectDatas() {
  return null;
}
/**
 * @return int
 */
public int getPage() {
  return Page;
}
/**
 * @return java.lang.String
 */
public java.lang.String getTraderID() {
	return traderID;
}
/**
 * @param newItemPerPage int
 */
public void setItemPerPage(int newItemPerPage) {
  ItemPerPage = newItemPerPage;
}

public void setOrderNo(long newOrderNo) {
	orderNo = newOrderNo;
}


/**
 * @param newPage int
 */
public void setPage(int newPage) {
  Page = newPage;
}
/**
 * @param newTraderID java.lang.String
 */
public void setTraderID(java.lang.String newTraderID) {
	traderID = newTraderID;
}
/**
 * @return Object[]
 */
@Override
public Object[] updateBroadCast() {

	return null;
}
/**
 * @param toObjectData ObjectDataBase
 */
@Override
public boolean updateObjectData(ObjectDataBase toObjectData) {
  return false;
}
}
