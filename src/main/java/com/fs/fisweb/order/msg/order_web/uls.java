/*
 * Builds a message that is sent only when the current user's type is 'T': getMsg reads the user
 * from MsgManager and returns null for any other type. No reply template is supplied, and the
 * other hooks return null or false.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

public class uls extends OrderMessageBase {

  public uls() {
    setAppID(31);
    setMsgType("uls");
    setMsgFlow(1);
  }

  public boolean equals(MessageBase msg) {
    return false;
  }

  public byte[] getMsg() {
    if ( MsgManager.getInstance().getCurrentUser().getUserType() != 'T') {
      return null;
    }

    StringBuffer msg = new StringBuffer();
    msg.append( (char)getAsciiAppID() );
    msg.append( getMsgType() );
    // The user ID follows the message type directly, with no comma between them.
    msg.append( MsgManager.getInstance().getCurrentUser().getUserID() );
    return msg.toString().getBytes();
  } // getMsg

  public MessageBase getMsgData() {
    return null;
  } // getMsgData

  public ObjectDataBase[] getObjectDatas() {
    return null;
  } // getObjectDatas

  public Object[] updateBroadCast() {
    return null;
  } // updateBroadCast

  public boolean updateObjectData(ObjectDataBase toObjectData) {
    return false;
  } // updateObjectData
}
