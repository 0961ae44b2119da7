/*
 * Builds the outgoing Ano request for a trader and instruction number, and pairs it with Rno
 * replies. getMsg writes the app ID character, the message type, the trader, a comma and the
 * instruction number. getMsgData seeds an Rno with the same trader, and equals accepts an Rno
 * whose trader ID matches.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;

public class Ano extends OrderMessageBase {
  private String Trader;
  private String InstructionNO;

  public Ano() {
    super();
    setAppID(31);
    setMsgType("Ano");
    setMsgFlow(1);
  }

  public Ano(BaseScreen iScreen) {
    this();
    setRequester(iScreen);
  }

  /**
   * Skips the no-argument constructor, so app ID 31, type Ano and flow 1 are not set here.
   */
  public Ano(String iMsg) {
    super(iMsg);
  }

  public boolean equals(MessageBase iObject) {
    if (iObject != null && iObject instanceof Rno) {
      return Compare.equals(getTrader(), ((Rno) iObject).getTraderID());
    }
    return false;
  }

  public String getInstructionNO() {
    return InstructionNO;
  }

  /**
   * Both fields start null, and StringBuffer writes an unset one as the text null, so set both
   * before sending.
   */
  public byte[] getMsg() {
    StringBuffer l_msg = new StringBuffer();
    l_msg.append((char) getAsciiAppID());
    l_msg.append(getMsgType());
    //TraderID
    l_msg.append(getTrader());
    //Seprater
    l_msg.append(",");
    //instructionNO
    l_msg.append(getInstructionNO());
    return l_msg.toString().getBytes();
  }

  public MessageBase getMsgData() {
    Rno oRespond = new Rno();
    oRespond.setTraderID(getTrader());
    return oRespond;
  }

  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  public String getTrader() {
    return Trader;
  }

  public void setInstructionNO(String newInstructionNO) {
    InstructionNO = newInstructionNO;
  }

  public void setTrader(String newTrader) {
    Trader = newTrader;
  }

  public Object[] updateBroadCast() {
    return null;
  }

  public boolean updateObjectData(ObjectDataBase toObjectData) {
    return false;
  }
}
