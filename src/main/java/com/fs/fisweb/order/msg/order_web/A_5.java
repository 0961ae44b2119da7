/*
 * Requests data for an account: getMsgData returns an R_5 carrying this message's account ID, and
 * equals accepts only an R_5 whose account ID matches under Compare.equals, returning false for
 * null or any other type.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.utils.Compare;

public class A_5 extends ATh {
  public A_5() {
    super();
    setAppID(31);
    setMsgType("A_5");
    setMsgFlow(1);
  }
  public A_5(BaseScreen requester) {
    this();
    setRequester(requester);
  }
/**
 * @param msg MessageBase
 */
@Override
public boolean equals(MessageBase msg) {
  if (msg!=null) {
     if (msg instanceof R_5)
        return Compare.equals(getAccID(), ((R_5)msg).getAccID());
     }  
  return false;
  }
@Override
public MessageBase getMsgData() {

  R_5 rt1 = new R_5();
  rt1.setAccID(getAccID());
  return rt1;  
}
}
