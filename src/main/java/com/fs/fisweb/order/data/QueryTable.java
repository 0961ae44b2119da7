/*
 * One row of a lookup table, made of a record number, an index key and a data string. The
 * constants name table types and table IDs.
 */
package com.fs.fisweb.order.data;

public class QueryTable {
 
  public static final String TT_ERROR = "err";
  public static final String TT_INFO = "inf";
  public static final String TT_HOTKEY_STOCK = "stk";
  public static final String TT_HOTKEY_ACCOUNT = "acc";

  /**
   * TID_ERROR_CODE and TID_ORDER_STATUS both equal 1, so the number alone does not tell those two
   * tables apart.
   */
  public static final int TID_ERROR_CODE = 1;
  public final static int TID_ORDER_STATUS = 1;
  public final static int TID_SPREAD = 2;
  public final static int TID_ORDER_CONTROL = 3;

  private int recNo = 0;
  private String recIdx = "";
  private String recDat = "";

  public String getRecDat() {
    return recDat;
  }

  public String getRecIdx() {
    return recIdx;
  }

  public int getRecNo() {
    return recNo;
  }

  /**
   * Null becomes an empty string and other values are trimmed; recIdx, by contrast, is stored as
   * given.
   */
  public void setRecDat(String newRecDat) {
    this.recDat = newRecDat != null ? newRecDat.trim() : "";
  }

  public void setRecIdx(String newRecIdx) {
    this.recIdx = newRecIdx;
  }

  public void setRecNo(int newRecNo) {
    this.recNo = newRecNo;
  }
}
