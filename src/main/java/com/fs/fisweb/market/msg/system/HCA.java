/*
 * Builds the outgoing HCA request for app 35 with message flow 1, as the app ID character, the
 * three-letter type, then the sequence padded by KnFormat.padSpaceBeforeString to four characters.
 * The other message hooks return null or false, so it only sends.
 */
package com.fs.fisweb.market.msg.system;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.utils.KnFormat;

public class HCA extends MessageBase {
  private String sequence;


  /**
   * Runs the no-argument constructor first so the app ID, type and flow are set before the
   * requesting screen is attached.
   */
  public HCA(BaseScreen screen) {
    this();
    setRequester(screen);
  }

  public HCA() {
    super();
    setAppID(35);
    setMsgType("HCA");
    setMsgFlow(1);
  }



  public Object[] updateBroadCast() {
    return null;
  }

  public byte[] getMsg() {
    StringBuffer msg = new StringBuffer();
    msg.append((char)getAsciiAppID());
    msg.append(getMsgType());
    msg.append(KnFormat.padSpaceBeforeString(getSequence(), 4));
    return msg.toString().getBytes();
  }

  public boolean updateObjectData(ObjectDataBase toObjectData) {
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

  public void setSequence(String newSequence) {
    sequence = newSequence;
  }
}
