package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

/**
 * Request whose reply is an RCe for the same trader ID.
 */
public class ACe extends AT1 {
  public ACe() {
    setMsgType("ACe");
  }
  /**
   *  Constructor with the requester screen.
   *
   *@param  screen  Screen display result
   */
  public ACe(BaseScreen screen) {
    super(screen);
   setMsgType("ACe");
  }

  /**
   *  Gets the msg attribute of the ACe object.
   *
   *@return    msg
   */
  public byte[] getMsg() {
  // Fields are comma-separated, and every field, the last included, is followed by a comma. The
  // app ID goes out as a single character right before the message type.
  StringBuffer msg = new StringBuffer();
   msg.append((char) getAsciiAppID());
   msg.append(getMsgType());
   // Only requests of type 'F' carry the interval time as a leading field.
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
   // An empty enter ID leaves an empty field; otherwise it goes through KnFormat with length 4.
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
   // When a status list is set, two spaces are sent in place of the single status.
   if (getStatusList() == null) msg.append(KnFormat.toString(getStatus(),3));
   else msg.append("  ");
   msg.append(",");
   msg.append(getQuote());
   msg.append(",");
   msg.append(getOrderType());
   msg.append(",");
   msg.append(getConditon());
   msg.append(",");
   // getBytes uses the platform default charset.
   return msg.toString().getBytes();
  }

  /**
   *  Sees if the response message is for the same trader.
   *
   * @param  msg  MessageBase
   * @return      true-is for same data; false-not.
   */
  public boolean equals(MessageBase msg) {
    if (msg == null || !(msg instanceof RCe)) return false;
    return Compare.equals(getTraderID(), ((RCe) msg).getTraderID());
  }

  /**
   *  Gets the msgData attribute of the ACe object.
   *
   *@return    msgData
   */
  public MessageBase getMsgData() {
    RCe rCe= new RCe();
    rCe.setTraderID(getTraderID());
    return rCe;
  }
}
