/*
 * Defines the "ACv" request of app 31 on top of AV1, matching only RCv responses with the same
 * account ID and supplying an RCv keyed by that account ID.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.utils.Compare;

public class ACv extends AV1 {
  public ACv() {
    setAppID(31);
    setMsgType("ACv");
    setMsgFlow(1);
  }
  /**
   * Constructor with the screen.
   *
   * @param  screen       Screen display result
   *  */
  public ACv(BaseScreen screen) {
    // Reuses the default setup before recording the requester.
    this();
    setRequester(screen);
  }
  public boolean equals(MessageBase msg) {
    if (msg == null || !(msg instanceof RCv)) return false;
    return Compare.equals(getAccID(), ((RCv) msg).getAccID());
  }

  public MessageBase getMsgData() {
    RCv rcv = new RCv();
    rcv.setAccID(getAccID());
    return rcv;
  }
}
