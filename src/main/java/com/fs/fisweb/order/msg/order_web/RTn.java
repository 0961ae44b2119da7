package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.BrokerOrderSumData;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

/**
 * Response message RTn.
 *         Format       =        [APPID : 1 Char]R T n[Account ID] , [ResponseCode] , [currentpage], [lastpage],
 *                              [Count] , [B/S] , [StockSymbol] , [Quantity] , [AvgPrice] , [MatchQty] , [AvgMatchPrice] ,
 *                              [ mktPrice]  , [B/S] , ...
 */
public class RTn extends OrderMessageBase {
  private int curPage = 0; // 1. +
  private String traderID = ""; // 2.br+trader
  private int lastPage = 0; // 3. +
  private int count = 0; // 4. +
  private BrokerOrderSumData[] BrokerOrderSumData; /*
                           * 5.+ (B/S,STK_SYM,ORD_VOL,ORD_AVG,Match_VOL,Match_Avg_Price,Market_Avg_Price)
                           */
  private int reasonCode = 0; // reason code

  public RTn() {
    super();
    setAppID(31);
    setMsgType("RTn");
    setMsgFlow(0);
  }

  public RTn(BaseScreen refInst) {
    super(refInst);
  }

  /**
   * Builds the message from its comma separated form.
   * 
   * @param msg
   *            java.lang.String
   */
  public RTn(String msg) {
    this();
    String[] s = FieldsList.list(msg, ",".charAt(0));
    int posInc = 1;
    try {
      // Subtracting 48 turns the leading ASCII digit into its value, so '3' gives 3. Characters 1
      // to 3 are the type and the rest of the field is the trader ID.
      setAppID(s[posInc - 1].charAt(0) - 48);
      setMsgType(s[posInc - 1].substring(1, 4));
      setTraderID(s[posInc - 1].substring(4).trim());
      // Integer.parseInt throws on a non-numeric reason code, which aborts the rest of the parse.
      // Header fields already set keep their values.
      setReasonCode(Integer.parseInt(s[posInc]));
      posInc++;
      setCurPage(StringUtils.strToInt(s[posInc++]));
      setLastPage(StringUtils.strToInt(s[posInc++]));
      setCount(StringUtils.strToInt(s[posInc++]));
      // A count of zero gives an empty array. A negative count throws before the assignment, so
      // the array stays null.
      BrokerOrderSumData = new BrokerOrderSumData[getCount()];
      // Each record consumes exactly seven fields: side, symbol, order volume, order average,
      // match volume, match average and market average. A short message throws, and the remaining
      // slots stay null.
      for (int i = 0; i < getCount(); i++) {
        BrokerOrderSumData[i] = new BrokerOrderSumData();
        BrokerOrderSumData[i].setSide(s[posInc++].charAt(0));
        // The symbol has to be stored before the divisor lookup below, because the lookup reads it
        // back.
        BrokerOrderSumData[i].setStockSym(s[posInc++].trim());
        // price divider for this stock
        double div = SecurityFunction.getDecInPriceValue(BrokerOrderSumData[i].getStockSym());
        BrokerOrderSumData[i].setOrdVolumn(StringUtils.strToLong(s[posInc++]));
        // All three averages share the symbol's divisor, while the volumes are stored as sent.
        // With a divisor of 100, a raw 2575 becomes 25.75.
        BrokerOrderSumData[i].setOrdAvg(StringUtils.strToDouble(s[posInc++]) / div);
        BrokerOrderSumData[i].setMatchVolume(StringUtils.strToLong(s[posInc++]));
        BrokerOrderSumData[i].setMatchAvg(StringUtils.strToDouble(s[posInc++]) / div);
        BrokerOrderSumData[i].setMarketAvg(StringUtils.strToDouble(s[posInc++]) / div);
      }

    } catch (Exception e) {
      // A failure is only logged, and the object keeps the fields parsed up to that point.
      IFisSystem.println("catch exception in RTn");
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
    // Messages match on trader ID, ignoring case and surrounding spaces. Both IDs must be
    // non-null.
    if (msg != null && msg instanceof RTn) {
      return getTraderID().trim().equalsIgnoreCase(((RTn) msg).getTraderID().trim()); // if same return true
    }
    return false;
  }

  /**
   * Return the BrokerOrderSumData
   */
  public BrokerOrderSumData[] getBrokerOrderSumData() {
    return BrokerOrderSumData;
  }

  /**
   * Return the Count
   */
  public int getCount() {
    return count;
  }

  /**
   * Return the CurPage
   */
  public int getCurPage() {
    return curPage;
  }

  /**
   * Return the LastPage
   */
  public int getLastPage() {
    return lastPage;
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
   * Return the reasonCode
   */
  public int getReasonCode() {
    return reasonCode;
  }

  /**
   * Return the TraderID
   */
  public String getTraderID() {
    return traderID;
  }

  /**
   * function parse.
   * 
   * @param o
   *            java.util.Observable
   * @return com.fs.fisweb.order.msg.order_web.RTn
   */
  public static RTn parse(Observable o) {
    // Returns null unless the observable is a DataBox whose data is an RTn.
    if (!(o instanceof DataBox)) {
      return null;
    }

    DataBox db = (DataBox) o;
    if (!(db.getData() instanceof RTn)) {
      return null;
    }
    return (RTn) ((DataBox) o).getData();
  }

  /**
   * Set a new value for the BrokerOrderSumData
   */
  public void setBrokerOrderSumData(BrokerOrderSumData[] newBrokerOrderSumData) {
    BrokerOrderSumData = newBrokerOrderSumData;
  }

  /**
   * Set a new value for the Count
   */
  public void setCount(int newCount) {
    count = newCount;
  }

  /**
   * Set a new value for the CurPage
   */
  public void setCurPage(int newCurPage) {
    curPage = newCurPage;
  }

  /**
   * Set a new value for the LastPage
   */
  public void setLastPage(int newLastPage) {
    lastPage = newLastPage;
  }

  /**
   * Set a new value for the reasonCode
   */
  public void setReasonCode(int newReasonCode) {
    reasonCode = newReasonCode;
  }

  /**
   * Set a new value for the TraderID
   */
  public void setTraderID(String newTraderID) {
    traderID = newTraderID;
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
