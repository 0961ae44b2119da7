package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

/**
 * Request for one stock symbol; the reply is an RRM for the same symbol.
 */
public class ARM extends OrderMessageBase {

  private String Symbol;
  /**
   * Constructor.
   */
  public ARM() {
    setAppID(31);
    setMsgType("ARM");
    setMsgFlow(1); // Default is request message
  }

  /**
   * Constructor with the screen.
   *
   * @param  screen       Screen display result
   *  */
  public ARM(BaseScreen screen) {
    this();
    setRequester(screen); // Set the message requester screen
  }

  /**
   * Constructor with the msg.
   *
   * @param  msg       message in text format.
   *  */
  public ARM(String msg) {
    // Builds from text through the base class. App ID, type and flow are not set here as they are
    // in the default constructor.
    super(msg);
  }
  /**
   * Sees if the response message is for the same symbol.
   *
   * @param  msg  MessageBase
   * @return      true-is for same data; false-not.
   */
  public boolean equals(MessageBase msg) {
    // Pairs a reply by symbol only.
    if (msg == null || !(msg instanceof RRM)) return false;
    return Compare.equals(getSymbol(), ((RRM) msg).getSymbol());
  }

  /**
   * Gets the msg attribute of the ARM object.
   *
   * @return    msg
   */
  public byte[] getMsg() {
    StringBuffer msg = new StringBuffer();
    msg.append((char) getAsciiAppID());
    msg.append(getMsgType());
    // The symbol follows the type directly, passed through KnFormat with length 20. getBytes uses
    // the platform default charset.
    msg.append(KnFormat.toString(getSymbol(), 20));
    return msg.toString().getBytes();
  }



  /**
   * Gets the msgData attribute of the ARM object.
   *
   * @return    msgData
   */
  public MessageBase getMsgData() {
    // The reply template is keyed by the same symbol that equals compares.
    RRM rrm = new RRM();
    rrm.setSymbol(getSymbol());
    return rrm; // return response message
  }
  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  /**
   * Gets the  stock symbol.
   *@return String Stock identifier
   */
  public String getSymbol() {
    return Symbol;
  }
 /**
   *  Sets the  stock symbol identifier.
   *@param  newSymbol  stock symbol.
   */
  public void setSymbol(String newSymbol) {
    Symbol = newSymbol;
  }

  public boolean updateObjectData(ObjectDataBase toObjectData) {
    return false;
  }

  public Object[] updateBroadCast() {
    return null;
  }

}
