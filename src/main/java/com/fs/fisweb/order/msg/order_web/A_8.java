/*
 * Builds a request for one customer's data entered by one user, and matches replies to it by enter
 * ID. The requester constructor fills the enter ID from the current user. getMsgData copies that
 * ID into a new R_8, and equals accepts an R_8 only when the two enter IDs match under
 * Compare.equals. getMsg writes the app ID character and the message type, then the interval time
 * and a comma for request type 'F', then the enter ID and customer ID separated by a comma.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class A_8 extends OrderMessageBase {
  private String enterID = "";
  private String custID = "";
  public A_8() {
    super();
    setAppID(31);
    setMsgType("A_8");
    setMsgFlow(1);
  }
  public A_8(BaseScreen requester) {
    this();
    setRequester(requester);
    setEnterID(requester.getApplet().getMsgM().getCurrentUser().getUserID());
  }
  public A_8(String msg) {
    super(msg);
  }
/**
 * @param msg MessageBase
 */
@Override
public boolean equals(MessageBase msg) {
  if (msg!=null) {
     if (msg instanceof R_8)
        return Compare.equals(getEnterID(), ((R_8)msg).getEnterID());
     }  
  return false;
}
/**
 * @return java.lang.String
 */
public java.lang.String getCustID() {
  return custID;
}
/**
 * @return java.lang.String
 */
public java.lang.String getEnterID() {
  return enterID;
}
/**
 * @return byte[]
 */
@Override
public byte[] getMsg() {
  StringBuffer msg = new StringBuffer();
  msg.append((char) getAsciiAppID());
  msg.append(getMsgType());
  // fixed-interval request carries the interval first
  if (getRequestType() == 'F') {
    msg.append(getIntervalTime());
    msg.append(",");
    }
  msg.append(KnFormat.toString(getEnterID(), 4));
  msg.append(",");
  // The customer ID goes through KnFormat.toString with length 10 and ends the message with no
  // trailing comma; custID starts empty, so an unset ID still reaches the formatter as an empty
  // string.
  msg.append(KnFormat.toString(getCustID(), 10));
  return msg.toString().getBytes();
}
@Override
public MessageBase getMsgData() { 
  R_8 rt1 = new R_8();
  rt1.setEnterID(getEnterID());
  return rt1;  
}
/**
 * @return ObjectDataBase[]
 */
@Override
public ObjectDataBase[] getObjectDatas() {
  return null;
}
/**
 * @param newCustID java.lang.String
 */
public void setCustID(java.lang.String newCustID) {
  custID = newCustID;
}
/**
 * @param newEnterID java.lang.String
 */
public void setEnterID(java.lang.String newEnterID) {
  enterID = newEnterID;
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
