/*
 * Parses an incoming HCR reply and, when applied, flags the applet as having received the reply,
 * sets MainApplet's current time from the reply's time field and calls setTrickTime(true); it
 * produces no outgoing bytes.
 */
package com.fs.fisweb.market.msg.system;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.StringUtils;

public class HCR extends MessageBase{

  private String sequence;
  private String Time;


  public HCR(String msg) {
    this();

    try{
      // Layout is fixed by position: char 0 is the app ID digit (minus 48 turns '3' into 3), chars
      // 1-3 the type, 4-7 the sequence and 8-13 the time, read only when text follows position 8.
      // A too-short string throws, the error is printed and later fields stay unset.
      appID = msg.charAt(0)-48;
      msgType = msg.substring(1,4);
      setSequence(msg.substring(4,8));
      if (!StringUtils.blank(msg.substring(8))) {
        setTime(msg.substring(8,14));
      }
    } catch (Exception e) { System.out.println(e);}
  }
  public HCR() {
    super();
    setAppID(35);
    setMsgType("HCR");
    setMsgFlow(4);
  }



  public Object[] updateBroadCast() {
    return null;
  }

  public byte[] getMsg() {
    return null;
  }

  public boolean updateObjectData(ObjectDataBase toObjectData) {
    MsgManager.getInstance().getApplet().setHCRReply(true);
    // The six-character time text is converted to a long by KnFormat before MainApplet stores it.
    MainApplet.setTimeCurrent(KnFormat.stringToLong(getTime()));
    MsgManager.getInstance().getApplet().setTrickTime(true);
    return false;
  }

  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  public MessageBase getMsgData() {
    return null;
  }


  public String getSequence() {
    return sequence;
  }

  public String getTime() {
    return Time;
  }
  public void setSequence(String newSequence) {
    sequence = newSequence;
  }

  public void setTime(String newTime) {
    Time = newTime;
  }
}
