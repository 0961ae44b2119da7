/*
 * Builds a request for events of one basket entered by one user, and pairs replies to it by enter
 * ID. The requester constructor takes the enter ID from the current user. getMsgData copies that
 * ID into a new R_7, and equals accepts an R_7 only when its enter ID matches under
 * Compare.equals. getMsg joins the enter ID, basket number, symbol and event count with commas,
 * and puts the interval time first when the request type is 'F'.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class A_7 extends OrderMessageBase {
  private String enterID = "";
  private String basketNo = "";
  private String symbol = "";
  private int eventCount = 0;
  public A_7() {
    super();
    setAppID(31);
    setMsgType("A_7");
    setMsgFlow(1);
  }
  public A_7(BaseScreen requester) {
    this();
    setRequester(requester);
    // The enter ID is taken here from the current user, so equals and getMsgData compare and copy
    // that user's ID.
    setEnterID(requester.getApplet().getMsgM().getCurrentUser().getUserID());
  }
  public A_7(String msg) {
    super(msg);
  }
/**
 * @param msg MessageBase
 */
@Override
public boolean equals(MessageBase msg ) {
  if (msg!=null) {
     if (msg instanceof R_7)
        return Compare.equals(getEnterID(), ((R_7)msg).getEnterID());
     }  
  return false;
}
/**
 * @return java.lang.String
 */
public java.lang.String getBasketNo() {
  return basketNo;
}
/**
 * @return java.lang.String
 */
public java.lang.String getEnterID() {
  return enterID;
}
/**
 * @return int
 */
public int getEventCount() {
  return eventCount;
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
  // The enter ID and basket number go through KnFormat.toString with lengths 4 and 5, while the
  // symbol and event count are appended unchanged; for example, symbol ABC and count 7 end the
  // message with ABC,7.
  msg.append(KnFormat.toString(getEnterID(), 4));
  msg.append(",");
  msg.append(KnFormat.toString(getBasketNo(), 5));  
  msg.append(",");
  msg.append(getSymbol());
  msg.append(",");
  msg.append(getEventCount());
  return msg.toString().getBytes();
}
/**
 * @return MessageBase
 */
@Override
public MessageBase getMsgData() {
  R_7 rt1 = new R_7();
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
 * @return java.lang.String
 */
public java.lang.String getSymbol() {
  return symbol;
}
/**
 * @param newBasketNo java.lang.String
 */
public void setBasketNo(java.lang.String newBasketNo) {
  basketNo = newBasketNo;
}
/**
 * @param newEnterID java.lang.String
 */
public void setEnterID(java.lang.String newEnterID) {
  enterID = newEnterID;
}
/**
 * @param newEventCount int
 */
public void setEventCount(int newEventCount) {
  eventCount = newEventCount;
}
/**
 * @param newSymbol java.lang.String
 */
public void setSymbol(java.lang.String newSymbol) {
  symbol = newSymbol;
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
