/*
 * Pairs an account and a security with buy and sell flags that hold _YES or _NO, and both flags
 * default to _YES.
 */
package com.fs.fisweb.order.data;

public class LockStock {
  public LockStock() {
    super();
  }

  private String Account;
  private String Security;
  private char BuyFlag = 'Y';
  private char SellFlag = 'Y';

  public static final char _YES = 'Y';
  public static final char _NO  = 'N';

  /**
   * Stores the arguments exactly as given; unlike the setters it does not trim the account or
   * security.
   */
  public LockStock(String newAccount , String newSecurity, char newBuyFlag , char newSellFlag) {
    Account  = newAccount;
    Security = newSecurity;
    BuyFlag  = newBuyFlag;
    SellFlag = newSellFlag;
  }

  public String getAccount() {
    return Account;
  }

  public char getBuyFlag() {
    return BuyFlag;
  }

  public String getSecurity() {
    return Security;
  }

  public char getSellFlag() {
    return SellFlag;
  }

  public void setAccount(String newAccount) {
    // Trims its argument, so passing null throws NullPointerException; setSecurity behaves the
    // same way.
    Account = newAccount.trim();
  }

  public void setBuyFlag(char newBuyFlag) {
    BuyFlag = newBuyFlag;
  }

  public void setSecurity(String newSecurity) {
    Security = newSecurity.trim();
  }

  public void setSellFlag(char newSellFlag) {
    SellFlag = newSellFlag;
  }
}
