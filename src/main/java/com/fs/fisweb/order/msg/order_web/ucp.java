/*
 * Builds the outgoing comma-separated request carrying an account ID, the current PIN, a new PIN,
 * a client address, a flag and a force flag. It also supplies an rcp holding the same account ID
 * as the reply to expect. getMsg writes the fields in a fixed order; the other base-class hooks
 * return null or false.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;

public class ucp extends OrderMessageBase {
  private String accID = "";
  private String pin = "";
  private String newPin = "";
  private String cliIP = "0.0.0.0";
  /**
   * Char code 32 is a space, so an unset flag is sent as a blank.
   */
  private char flag = 32; 
  private char forceFlag = '0'; //the force flag for override the control
  
  public ucp() {
    setAppID(31);
    setMsgType("ucp");
    setMsgFlow(1);
  }

  public ucp(BaseScreen scr) {
    this();
    setRequester(scr);
  }

  public ucp(String sourceMsg) {
    super(sourceMsg);
  }

  public boolean equals(MessageBase msg) {
    return false;
  }

  public String getAccID() {
    return accID;
  }

  public String getCliIP() {
    return cliIP;
  }

  public char getFlag() {
    return flag;
  }

  public byte[] getMsg() {
    StringBuffer msg = new StringBuffer();
    msg.append( (char)getAsciiAppID() );
    msg.append( getMsgType() );
    // Only a request type of 'F' adds the interval time and a comma ahead of the account field.
    if ( getRequestType() == 'F' )
      msg.append( getIntervalTime()).append(",");
    msg.append( KnFormat.toString( getAccID(), 10)).append(",");
    msg.append( getFlag() ).append(",");
    // Both PIN fields get a newline after KnFormat.toString and before their comma separator, so
    // each ends as a newline followed by a comma.
    msg.append( KnFormat.toString( getPin(), 10) + "\n" ).append(",");
    msg.append( KnFormat.toString( getNewPin(), 10) + "\n" ).append(",");
    msg.append( getCliIP() ).append(",");
    msg.append( this.getForceFlag() );
    // getBytes encodes with the platform default charset.
    return msg.toString().getBytes();
  } // getMsg

  public MessageBase getMsgData() {
    rcp respMsg = new rcp();
    respMsg.setAccID(getAccID());
    return respMsg;
  } // getMsgData

  public String getNewPin() {
    return newPin;
  }

  public ObjectDataBase[] getObjectDatas() {
    return null;
  } // getObjectDatas

  public String getPin() {
    return pin;
  }

  public void setAccID(String newAccID) {
    accID = newAccID;
  }

  public void setCliIP(String newCliIP) {
    cliIP = newCliIP;
  }

  public void setFlag(char newFlag) {
    flag = newFlag;
  }

  public void setNewPin(String newNewPin) {
    newPin = newNewPin;
  }

  public void setPin(String newPin) {
    this.pin = newPin;
  }

  public Object[] updateBroadCast() {
    return null;
  } // updateBroadCast

  public boolean updateObjectData(ObjectDataBase toObjectData) {
    return false;
  } // updateObjectData
  
  public char getForceFlag() {
    return forceFlag;
  }

  public void setForceFlag(char forceFlag) {
    this.forceFlag = forceFlag;
  }
}
