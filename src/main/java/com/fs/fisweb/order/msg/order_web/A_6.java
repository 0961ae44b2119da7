/*
 * Builds a request that names a user by ID and type, with an empty R_6 as the reply template.
 * getMsg writes the app ID character and the message type, then the user ID passed through
 * KnFormat.toString with length 10, then the user type character, with no separators. equals and
 * the object-data and broadcast hooks return fixed values.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;

public class A_6 extends OrderMessageBase {
  private String userID;
  /**
   * userID starts null and userType starts as the zero character; getMsg writes both as they stand
   * if the setters were not called.
   */
  private char userType;
  public A_6() {
    super();
    setAppID(31);
    setMsgType("A_6");
    setMsgFlow(1);
  }
  public A_6(BaseScreen requester) {
    this();
    setRequester(requester);
  }
  public A_6(String msg) {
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
 * @return byte[]
 */
@Override
public byte[] getMsg() {
  StringBuffer msg = new StringBuffer();
  msg.append((char) getAsciiAppID());
  msg.append(getMsgType());
  msg.append(KnFormat.toString(getUserID(), 10));
  msg.append(getUserType());
  return msg.toString().getBytes();
}
@Override
public MessageBase getMsgData() {
  R_6 rt1 = new R_6();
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
public java.lang.String getUserID() {
  return userID;
}
/**
 * @return char
 */
public char getUserType() {
  return userType;
}
/**
 * @param newUserID java.lang.String
 */
public void setUserID(java.lang.String newUserID) {
  userID = newUserID;
}
/**
 * @param newUserType char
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
