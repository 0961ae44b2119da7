/*
 * Builds the text request for the "ACt" message type of app 31 from order-query filters held by
 * the parent AT1, and pairs it with responses. getMsg serializes the filters, equals accepts only
 * an RCt response with the same trader ID, and getMsgData returns an RCt carrying that trader ID.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class ACt extends AT1{
  public ACt() {
    setAppID(31);
    setMsgType("ACt");
    setMsgFlow(1);
  }

  /**
   *  Constructor with the requester screen.
   *
   *@param  screen  Screen display result
   */
  public ACt(BaseScreen screen) {
    // Unlike the no-argument constructor, this one sets only the message type itself, not the app
    // ID or message flow.
    super(screen);
    setMsgType("ACt");
  }

  public byte[] getMsg() {
    StringBuffer msg = new StringBuffer();
    msg.append((char) getAsciiAppID());
    msg.append(getMsgType());
    
    // Request type 'F' puts the interval time and a comma in front of the filter fields.
    if (getRequestType() == 'F') {
       msg.append(getIntervalTime());
       msg.append(",");
    }
    
    msg.append(getType());
    msg.append(",");
    msg.append(getOrderNo_chk());
    msg.append(",");
   msg.append(KnFormat.toString(getTraderID(),4));
   msg.append(",");
   msg.append(getRequestNo());
   msg.append(",");
   msg.append(getRequestFlag());
   msg.append(",");
   msg.append(getPage());
   msg.append(",");
   msg.append(getItemPerPage());
   msg.append(",");
   // An empty enter, account, symbol or price value leaves an empty slot between commas; a
   // non-empty one goes through KnFormat.toString with size argument 4, 10, 20 or 13.
   if (Compare.equals(getEnterID(),""))msg.append("");
   else msg.append(KnFormat.toString(getEnterID(),4));
   msg.append(",");
   msg.append(String.valueOf(getOrderNo()));
   msg.append(",");
   if (Compare.equals(getAccID(),""))msg.append("");
   else msg.append(KnFormat.toString(getAccID(),10));
   msg.append(",");
   if (Compare.equals(getStockSym(),""))msg.append("");
   else msg.append(KnFormat.toString(getStockSym(),20));
   msg.append(",");
   if (Compare.equals(getPrice(),""))msg.append("");
   else msg.append(KnFormat.toString(getPrice(),13));
   msg.append(",");
   msg.append(getSide());
   msg.append(",");
   // When a status list is set, the single status is replaced by two spaces.
   if (getStatusList() == null)msg.append(KnFormat.toString(getStatus(),3));
   else msg.append("  ");
   msg.append(",");
   msg.append(getQuote());
   msg.append(",");
   msg.append(getOrderType());
   msg.append(",");
   msg.append(getConditon());
   // Every field, the last included, is followed by a comma.
   msg.append(",");
   return msg.toString().getBytes();
  }

  public boolean equals(MessageBase msg) {
    if (msg == null || !(msg instanceof RCt)) return false;
    return Compare.equals(getTraderID(), ((RCt) msg).getTraderID());
  }

  public MessageBase getMsgData() {
    RCt rCt = new RCt();
    rCt.setTraderID(getTraderID());
    return rCt;
  }

}
