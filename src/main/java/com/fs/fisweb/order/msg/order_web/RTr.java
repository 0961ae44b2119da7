package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class RTr extends OrderMessageBase {
  private int Code;
  private String ErrorText = "";

  public RTr() {
    super();
    setAppID(31);
    setMsgType("RTr");
    setMsgFlow(0);
  }

  public RTr(BaseScreen refInst) {
    super(refInst);
  }

  /**
   * Builds the message from its comma separated form.
   * 
   * @param msg
   *            java.lang.String
   */
  public RTr(String msg) {
    this();
    String[] s = FieldsList.list(msg, ",".charAt(0));
    String tmpCode = null;
    try {

      // Subtracting 48 turns the leading ASCII digit into its value, so '3' gives 3.
      setAppID(s[0].charAt(0) - 48);
      setMsgType(s[0].substring(1, 4));

      // Everything after the four-character header is the code, and it is passed to strToInt
      // without trimming.
      tmpCode = s[0].substring(4);
      setCode(StringUtils.strToInt(tmpCode));// assign code

      // error text is only taken for code 0 or codes from 9 up
      if ((getCode() >= 9 || getCode() == 0) && s.length > 1) {
        // Blank text is skipped, so ErrorText stays as the empty string. It also stays empty for
        // codes 1 to 8, for negative codes, and when there is no second field.
        if (!StringUtils.blank(s[1])) {
          setErrorText(s[1]);
        }
      }
    } catch (Exception e) {
      IFisSystem.println("catch exception in RTr");
      IFisSystem.println(e);
    }

  }

  /**
   * function equals.
   * 
   * @param msg
   *            com.fs.fisweb.base.MessageBase
   * @return boolean
   */
  @Override
  public boolean equals(com.fs.fisweb.base.MessageBase msg) {
    // Any two RTr messages are equal, whatever their code or text.
    if (msg != null && msg instanceof RTr) {
      return true;
    }
    return false;
  }

  /**
   * Return the Code
   * 
   * @return int
   */
  public int getCode() {
    return Code;
  }

  /**
   * Return the ErrorText
   * 
   * @return String
   */
  public String getErrorText() {
    return ErrorText;
  }

  /**
   * Returns the member msg.
   * 
   * @return byte[]
   */
  @Override
  public byte[] getMsg() {
    return null;
  }

  /**
   * return msg
   * 
   * @return com.fs.fisweb.base.MessageBase
   */
  @Override
  public com.fs.fisweb.base.MessageBase getMsgData() {
    return null;
  }

  /**
   * Returns the member objectData.
   */
  @Override
  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  /**
   * function parse.
   * 
   * @param o
   *            Observable
   * @return com.fs.fisweb.order.msg.order_web.RTr
   */
  public static RTr parse(Observable o) {
    // Returns null unless the observable is a DataBox whose data is an RTr.
    if (!(o instanceof DataBox)) {
      return null;
    }

    DataBox db = (DataBox) o;
    if (!(db.getData() instanceof RTr)) {
      return null;
    }
    return (RTr) ((DataBox) o).getData();
  }

  /**
   * Set a new value for the Code
   * 
   * @param newCode
   *            int
   */
  public void setCode(int newCode) {
    Code = newCode;
  }

  /**
   * Set a new value for the ErrorText
   * 
   * @param newErrorText
   *            String
   */
  public void setErrorText(String newErrorText) {
    ErrorText = newErrorText;
  }

  /**
   * function updateBroadCast.
   * 
   * @return java.lang.Object[]
   */
  @Override
  public Object[] updateBroadCast() {
    return null;
  }

  /**
   * function updateObjectData.
   * 
   * @param toObjectData
   *            target object data
   * @return boolean
   */
  @Override
  public boolean updateObjectData(ObjectDataBase toObjectData) {
    return false;
  }
}
