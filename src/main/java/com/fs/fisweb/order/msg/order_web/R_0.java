/*
 * Decodes a comma-separated message describing one order into fields such as customer, symbol,
 * side, volumes, status, account name, price and order time. The constructor reads tokens in a
 * fixed order and checks for another token before each one. A shorter message therefore stops
 * early and leaves the remaining fields at their initial values. The account name is read up to a
 * line feed, after which comma splitting resumes, and the price is divided by the symbol's decimal
 * factor. parse pulls a decoded R_0 back out of a DataBox notification.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;

import java.util.Observable;

public class R_0 extends OrderMessageBase {

  private long orderNo = 0;
  private String custID = "";
  private char accTpye = ' ';
  private long brokerID = 0;
  private String stockSymbol = "";
  private char side = ' ';
  private long volume = 0;
  private long publishVolume = 0;
  private String showPrice = "";
  private long matchVolume = 0;
  private String status = "";
  private char board = ' ';
  private char life = ' ';
  private char condition = ' ';
  private String accName = "";
  private double price = 0;
  private char quote = ' ';
  private String trustID = "";
  private char shortSellFlag = ' ';
  private long sPublishVolume = 0;
  private String enterID = "";
  private String orderTime = "";
  private char serviceType = ' ';
  private char StatusSBL;
  private int orderType;
  private boolean isOutSideOrder = false;

  /*
   FIELD:       APPID + MSGTYPE + ORDERNO
   0.CUSTID=
   1.ACCTYPE=
   2.COMPANYID=
   3.SYMBOL=
   4.SIDE=
   5.VOLUME=
   6.PUBVOL=
   7.SHOWPRICE=
   8.MATCH=
   9.STATUS=
   A.BOARD=
   B.LIFE=
   C.CONDITION=
   D.ACCNAME=
   E.(skipped)
   F.PRICE=
   */

  public R_0() {
    this.setAppID(31);
    this.setMsgType("R_0");
    this.setMsgFlow(0);
  }

  public R_0(String msg) {
    this();

    // Tokens are cut at commas; the account name step below passes a line feed instead.
    Tokenizer strTok = new Tokenizer(msg, ",".charAt(0));
    String tmp = null;

    try {
      // An empty message keeps the app ID and type set by the no-argument constructor and every
      // other field at its initial value.
      if (!strTok.hasMoreTokens()) {
        return;
      }
      tmp = strTok.nextToken();
      // The first token packs a digit app ID, a three-character type and the order number, e.g.
      // '3ABC1234' gives 3, 'ABC' and 1234.
      setAppID(tmp.charAt(0) - 0x30);
      setMsgType(tmp.substring(1, 4));
      setOrderNo(StringUtils.strToLong(tmp.substring(4)));

      if (!strTok.hasMoreTokens()) {
        return;
      }
      setCustID(strTok.nextToken().trim());
      if (!strTok.hasMoreTokens()) {
        return;
      }
      // Only the first character after trimming is kept; a blank token makes charAt throw, and
      // every later field stays unparsed.
      setAccTpye(strTok.nextToken().trim().charAt(0));
      if (!strTok.hasMoreTokens()) {
        return;
      }
      setBrokerID(StringUtils.strToLong(strTok.nextToken()));
      if (!strTok.hasMoreTokens()) {
        return;
      }
      setStockSymbol(strTok.nextToken().trim());
      //decimal in price value from normal stock
      double div = SecurityFunction.getDecInPriceValue(this.getStockSymbol());
      if (!strTok.hasMoreTokens()) {
        return;
      }
      setSide(strTok.nextToken().charAt(0));
      if (!strTok.hasMoreTokens()) {
        return;
      }
      setVolume(StringUtils.strToLong(strTok.nextToken()));
      if (!strTok.hasMoreTokens()) {
        return;
      }
      setPublishVolume(StringUtils.strToLong(strTok.nextToken()));
      if (!strTok.hasMoreTokens()) {
        return;
      }
      // showPrice is kept as trimmed text with no scaling, unlike price.
      setShowPrice(strTok.nextToken().trim());
      if (!strTok.hasMoreTokens()) {
        return;
      }
      setMatchVolume(StringUtils.strToLong(strTok.nextToken()));
      if (!strTok.hasMoreTokens()) {
        return;
      }
      // Status is stored untrimmed, unlike most other text fields.
      setStatus(strTok.nextToken());
      if (!strTok.hasMoreTokens()) {
        return;
      }
      setBoard(strTok.nextToken().charAt(0));
      if (!strTok.hasMoreTokens()) {
        return;
      }
      setLife(strTok.nextToken().charAt(0));
      if (!strTok.hasMoreTokens()) {
        return;
      }
      setCondition(strTok.nextToken().charAt(0));
      // the account name runs up to the line feed, since it may contain commas
      if (!strTok.hasMoreTokens( ((char) 0xA))) {
        return;
      }
      setAccName(strTok.nextToken());
      // The comma is passed again so the tokens after the name are split as before; the first of
      // them is read and thrown away.
      if (!strTok.hasMoreTokens(",".charAt(0))) {
        return;
      }
      strTok.nextToken();
      if (!strTok.hasMoreTokens()) {
        return;
      }
      // The raw price is divided by the symbol's decimal factor, e.g. 1250 with a factor of 100
      // gives 12.5.
      setPrice(StringUtils.strToDouble(strTok.nextToken()) / div);
      if (!strTok.hasMoreTokens()) {
        return;
      }

      setQuote(strTok.nextToken().charAt(0));
      if (!strTok.hasMoreTokens()) {
        return;
      }
      setTrustID(strTok.nextToken().trim());
      if (!strTok.hasMoreTokens()) {
        return;
      }
      setShortSellFlag(strTok.nextToken().charAt(0));
      if (!strTok.hasMoreTokens()) {
        return;
      }
      setSPublishVolume(StringUtils.strToLong(strTok.nextToken()));
      if (!strTok.hasMoreTokens()) {
        return;
      }
      setServiceType(strTok.nextToken().charAt(0));
      if (!strTok.hasMoreTokens()) {
        return;
      }
      setEnterID(strTok.nextToken().trim());
      if (!strTok.hasMoreTokens()) {
        return;
      }
      setOrderTime(strTok.nextToken().trim());
      if (!strTok.hasMoreTokens()) {
        return;
      }
      setOrderType(StringUtils.strToInt(strTok.nextToken()));
      if (!strTok.hasMoreTokens()) {
        return;
      }
      String tmpStatus = strTok.nextToken();
      // A blank token leaves StatusSBL unset instead of throwing on charAt, so the outside-order
      // flag after it can still be read.
      if (!StringUtils.blank(tmpStatus)) {
        setStatusSBL(tmpStatus.charAt(0));
      }
      if (!strTok.hasMoreTokens()) {
        return;
      }
      // Only 'Y' sets the flag; any other first character leaves it false.
      setOutSideOrder(strTok.nextToken().charAt(0) == 'Y');
    }
    catch (Exception e) {
      // Parsing stops at the failing token; fields already set keep their values and nothing
      // reaches the caller.
      IFisSystem.println("Exception at R_0");
      IFisSystem.println(e);
    }

  }

  /**
   * equals
   *
   * @param msg MessageBase
   * @return boolean
   */
  public boolean equals(com.fs.fisweb.base.MessageBase msg) {
    // Any R_0 equals any other R_0; the order number and other fields are not compared.
    if (msg == null || ! (msg instanceof R_0)) {
      return false;
    }
    return true;
  }

  public String getAccName() {
    return accName;
  }

  public char getAccTpye() {
    return accTpye;
  }

  public char getBoard() {
    return board;
  }

  public long getBrokerID() {
    return brokerID;
  }

  public char getCondition() {
    return condition;
  }

  public String getCustID() {
    return custID;
  }

  public String getEnterID() {
    return enterID;
  }

  public char getLife() {
    return life;
  }

  public long getMatchVolume() {
    return matchVolume;
  }

  /**
   * Returns null, as getMsgData and getObjectDatas do; no outgoing form is built here.
   */
  public byte[] getMsg() {
    return null;
  }

  public MessageBase getMsgData() {
    return null;
  }

  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  public long getOrderNo() {
    return orderNo;
  }

  public String getOrderTime() {
    return orderTime;
  }

  public int getOrderType() {
    return orderType;
  }

  public double getPrice() {
    return price;
  }

  public long getPublishVolume() {
    return publishVolume;
  }

  public char getQuote() {
    return quote;
  }

  public char getServiceType() {
    return serviceType;
  }

  public char getShortSellFlag() {
    return shortSellFlag;
  }

  public String getShowPrice() {
    return showPrice;
  }

  public char getSide() {
    return side;
  }

  public long getSPublishVolume() {
    return sPublishVolume;
  }

  public String getStatus() {
    return status;
  }

  public char getStatusSBL() {
    return StatusSBL;
  }

  public String getStockSymbol() {
    return stockSymbol;
  }

  public String getTrustID() {
    return trustID;
  }

  public long getVolume() {
    return volume;
  }

  /**
   * Returns the R_0 carried by a DataBox observable, or null for any other observable or payload.
   */
  public static R_0 parse(Observable o) {
    if (! (o instanceof DataBox)) {
      return null;
    }
    DataBox db = (DataBox) o;
    if (! (db.getData() instanceof R_0)) {
      return null;
    }
    return (R_0) ( (DataBox) o).getData();
  }

  public void setAccName(String newAccName) {
    accName = newAccName;
  }

  public void setAccTpye(char newAccTpye) {
    accTpye = newAccTpye;
  }

  public void setBoard(char newBoard) {
    board = newBoard;
  }

  public void setBrokerID(long newBrokerID) {
    brokerID = newBrokerID;
  }

  public void setCondition(char newCondition) {
    condition = newCondition;
  }

  public void setCustID(String newCustID) {
    custID = newCustID;
  }

  public void setEnterID(String newEnterID) {
    enterID = newEnterID;
  }

  public void setLife(char newLife) {
    life = newLife;
  }

  public void setMatchVolume(long newMatchVolume) {
    matchVolume = newMatchVolume;
  }

  public void setOrderNo(long newOrderNo) {
    orderNo = newOrderNo;
  }

  public void setOrderTime(String newOrderTime) {
    orderTime = newOrderTime;
  }

  public void setOrderType(int newOrderType) {
    orderType = newOrderType;
  }

  public void setPrice(double newPrice) {
    price = newPrice;
  }

  public void setPublishVolume(long newPublishVolume) {
    publishVolume = newPublishVolume;
  }

  public void setQuote(char newQuote) {
    quote = newQuote;
  }

  public void setServiceType(char newServiceType) {
    serviceType = newServiceType;
  }

  public void setShortSellFlag(char newShortSellFlag) {
    shortSellFlag = newShortSellFlag;
  }

  public void setShowPrice(String newShowPrice) {
    showPrice = newShowPrice;
  }

  public void setSide(char newSide) {
    side = newSide;
  }

  public void setSPublishVolume(long newSPublishVolume) {
    sPublishVolume = newSPublishVolume;
  }

  public void setStatus(String newStatus) {
    status = newStatus;
  }

  public void setStatusSBL(char newStatusSBL) {
    StatusSBL = newStatusSBL;
  }

  public void setStockSymbol(String newStockSymbol) {
    stockSymbol = newStockSymbol;
  }

  public void setTrustID(String newTrustID) {
    trustID = newTrustID;
  }

  public void setVolume(long newVolume) {
    volume = newVolume;
  }

  /**
   * False unless the last token read starts with 'Y'.
   */
  public boolean isOutSideOrder() {
    return isOutSideOrder;
  }

  public void setOutSideOrder(boolean outSideOrder) {
    isOutSideOrder = outSideOrder;
  }

  /**
   * updateBroadCast
   *
   * @return Object[]
   */
  public Object[] updateBroadCast() {
    return null;
  }

  /**
   * updateObjectData
   *
   * @param toObjectData ObjectDataBase
   * @return boolean
   */
  public boolean updateObjectData(ObjectDataBase toObjectData) {
    // Always false; nothing is copied into an ObjectDataBase.
    return false;
  }
}
