/*
 * Mutable holder of the symbol, order type, side, trustee, account type, investor and after-close
 * flags, and an array of specified types for one order check. It has only getters and setters.
 */
package com.fs.fisweb.order.data;

public class LocalCutForeignObj {
  private String symbol = "";
  private boolean INVESTOR = false;
  private char orderType = ' ';
  private String Trustee = "";
  private boolean AfterCloseFlag = false;
  private char side = ' ';
  /**
   * Starts null. The getter returns the stored array itself, so changes to the returned array
   * change this object.
   */
  private char[] specifiedType = null;
  private char accType = ' ';

  public char getAccType() {
    return accType;
  }

  public char getOrderType() {
    return orderType;
  }

  public char getSide() {
    return side;
  }

  public char[] getSpecifiedType() {
    return specifiedType;
  }

  public String getSymbol() {
    return symbol;
  }

  public String getTrustee() {
    return Trustee;
  }

  public boolean isAfterCloseFlag() {
    return AfterCloseFlag;
  }

  public boolean isINVESTOR() {
    return INVESTOR;
  }

  public void setAccType(char newAccType) {
    accType = newAccType;
  }

  /**
   * The setter names start with "setIs" while the getters use "is", so bean-style lookup by
   * property name will not pair them.
   */
  public void setIsAfterClose(boolean newAfterCloseFlag) {
    AfterCloseFlag = newAfterCloseFlag;
  }

  public void setIsInvestor(boolean newINVESTOR) {
    INVESTOR = newINVESTOR;
  }

  public void setOrderType(char newOrderType) {
    orderType = newOrderType;
  }

  public void setSide(char newSide) {
    side = newSide;
  }

  public void setSpecifiedType(char[] newSpecifiedType) {
    specifiedType = newSpecifiedType;
  }

  public void setSymbol(String newSymbol) {
    symbol = newSymbol;
  }

  public void setTrustee(String newTrustee) {
    Trustee = newTrustee;
  }
}
