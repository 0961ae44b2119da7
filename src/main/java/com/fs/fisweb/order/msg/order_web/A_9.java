package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;

/**
 * Request message of type "A_9" for application 31. Unlike A_6, it sends the user type and user ID
 * separated by a comma, and the user ID is not formatted to a fixed width.
 */
public class A_9 extends OrderMessageBase {
  /**
   * The defaults are a space and an empty string, so an unset request still serializes without
   * nulls.
   */
  private char userType=' ';
  private String userID="";

  public A_9() {
    super();
    setAppID(31);
    setMsgType("A_9");
    setMsgFlow(1);
  }
  public A_9(BaseScreen requester) {
    this();
    setRequester(requester);
  }
  public A_9(String msg) {
    super(msg);
  }
/**
 * @param msg MessageBase
 */
@Override
public boolean equals(MessageBase msg) {
  if (msg!=null) {
     if (msg instanceof R_9)
        return Compare.equals(getUserID(), ((R_9)msg).getUserID());
     }  
  return false;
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
  // The user type goes before the user ID. For a fixed-interval request, the interval and a comma
  // come first.
  msg.append(getUserType());
  msg.append(",");
  msg.append(getUserID());
  return msg.toString().getBytes();
}
@Override
public MessageBase getMsgData() {
  // The reply template is returned with no user ID set.
  R_9 rt1 = new R_9();
  return rt1;  
}
/**
 * @return ObjectDataBase[]
 */
@Override
public ObjectDataBase[] getObjectDatas() {
  return null;
}
//--------------------------------------------------------------------------
  /**
   * Returns the receiver's userID.
   *
   * @return java.lang.String the receiver userID value.
   * 
   */
  public java.lang.String getUserID() {
    return userID;
  }
  //--------------------------------------------------------------------------
  /**
   * Returns the receiver's userType.
   *
   * @return char the receiver userType value.
   * 
   */
  public char getUserType() {
    return userType;
  }
  //--------------------------------------------------------------------------
  /**
   * Sets the userID of the receiver.
   *
   * @param newUserID java.lang.String the value to set
   * 
   */
  public void setUserID(java.lang.String newUserID) {
    userID = newUserID;
  }
  //--------------------------------------------------------------------------
  /**
   * Sets the userType of the receiver.
   *
   * @param newUserType char the value to set
   * 
   */
  public void setUserType(char newUserType) {
    userType = newUserType;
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
