package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.ATopBrkBuySellStockByVol;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

/**
 * Response message RTm: top broker buy/sell stocks by volume.
 */
public class RTm extends OrderMessageBase {
  private String traderID;

  // reason code
  private int reasonCode = 0;
  private char side;
  private int curPage; // 1.+
  private int pageBuyCount = 1; // 2.+
  private int pageSellCount = 1; // 3.+
  private int count; // 4.+
  private ATopBrkBuySellStockByVol[] topBrkBuySellStockByVol = null; /*
                                   * 5.+(id,stocksym,mktvol,mktAvg,last,brkvol,brkavg,cashvol,cashavg,margin,avg,brkval)
                                   */

  public RTm() {
    super();
    setAppID(31);
    setMsgType("RTm");
    setMsgFlow(0);
  }

  public RTm(BaseScreen refInst) {
    super(refInst);
  }

  /**
   * Builds the message from its comma separated form.
   */
  public RTm(String msg) {
    // This runs first to set the defaults, and the header of msg then overwrites the app ID and
    // message type.
    this();
    String[] s = FieldsList.list(msg, ",".charAt(0));// split the input string with the pattern ","
    int posInc = 1;
    try {
      // The first field packs the header. Subtracting 48 turns the leading ASCII digit into its
      // value, so '3' gives 3. Characters 1 to 3 are the message type, and the rest of the field,
      // trimmed, is the trader ID.
      setAppID(s[posInc - 1].charAt(0) - 48);
      setMsgType(s[posInc - 1].substring(1, 4));
      setTraderID(s[posInc - 1].substring(4).trim());
      // Integer.parseInt throws on a non-numeric reason code, which stops parsing here. Fields set
      // before this point keep their values.
      setReasonCode(Integer.parseInt(s[posInc]));
      posInc++;
      setSide(s[posInc++].charAt(0));
      setCurPage(StringUtils.strToInt(s[posInc++]));
      // Only one page count is sent, and the side decides which one. 'B' fills pageBuyCount and
      // any other side fills pageSellCount; the count that is not sent keeps its default of 1.
      if (getSide() == 'B') {
        setPageBuyCount(StringUtils.strToInt(s[posInc++]));
      } else {
        setPageSellCount(StringUtils.strToInt(s[posInc++]));
      }
      setCount(StringUtils.strToInt(s[posInc++]));
      // The array is sized from count, so a count of zero gives an empty array. A negative count
      // throws before the assignment; the exception is caught below and the array stays null.
      topBrkBuySellStockByVol = new ATopBrkBuySellStockByVol[getCount()];
      double avgDiv = 1.0, div = 1.0;

      // Each record consumes exactly twelve fields, in the order listed on the field declaration.
      // A message that is too short throws ArrayIndexOutOfBoundsException, which is caught below;
      // that slot and every later slot stay null.
      for (int i = 0; i < getCount(); i++) {
        topBrkBuySellStockByVol[i] = new ATopBrkBuySellStockByVol();
        topBrkBuySellStockByVol[i].setID(StringUtils.strToLong(s[posInc++]));// 5.a
        topBrkBuySellStockByVol[i].setStockSym(s[posInc++].trim());// 5.b
        // The symbol must be set before these lookups because the divisors are chosen per stock.
        // mktAvg is divided by the avg-decimal divisor and brkAvg by the price divisor; all other
        // values are stored as sent. With a divisor of 100, a raw 1250 becomes 12.5.
        avgDiv = SecurityFunction.getAvgDecInPriceValue(topBrkBuySellStockByVol[i].getStockSym());
        div = SecurityFunction.getDecInPriceValue(topBrkBuySellStockByVol[i].getStockSym());
        topBrkBuySellStockByVol[i].setMktVol(StringUtils.strToDouble(s[posInc++]));// 5.c
        topBrkBuySellStockByVol[i].setMktAvg((StringUtils.strToDouble(s[posInc++])) / avgDiv);// 5.d
        topBrkBuySellStockByVol[i].setLast(StringUtils.strToDouble(s[posInc++]));// 5.e
        topBrkBuySellStockByVol[i].setBrkVol(StringUtils.strToDouble(s[posInc++]));// 5.d
        topBrkBuySellStockByVol[i].setBrkAvg((StringUtils.strToDouble(s[posInc++])) / div);// 5.d
        topBrkBuySellStockByVol[i].setCashVol(StringUtils.strToDouble(s[posInc++]));// 5.d
        topBrkBuySellStockByVol[i].setCashAvg(StringUtils.strToDouble(s[posInc++]));// 5.d
        topBrkBuySellStockByVol[i].setMargin(StringUtils.strToDouble(s[posInc++]));// 5.d
        topBrkBuySellStockByVol[i].setAvg(StringUtils.strToDouble(s[posInc++]));// 5.d
        topBrkBuySellStockByVol[i].setBrkVal(StringUtils.strToDouble(s[posInc++]));// 5.d
      }

    } catch (Exception e) {
      IFisSystem.println("catch exception in RTm");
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
    // Messages match on trader ID, ignoring case and surrounding spaces. Both trader IDs must be
    // non-null.
    if (msg != null && msg instanceof RTm) {
      return getTraderID().trim().equalsIgnoreCase(((RTm) msg).getTraderID().trim()); // if same return true
    }
    return false;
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
   * Return the PageBuyCount
   */
  public int getPageBuyCount() {
    return pageBuyCount;
  }

  /**
   * Return the PageSellCount
   */
  public int getPageSellCount() {
    return pageSellCount;
  }

  /**
   * Return the reasonCode
   */
  public int getReasonCode() {
    return reasonCode;
  }

  /**
   * Return the Side
   */
  public char getSide() {
    return side;
  }

  /**
   * Return the TopBrkBuySellStockByVol
   */
  public ATopBrkBuySellStockByVol[] getTopBrkBuySellStockByVol() {
    return topBrkBuySellStockByVol;
  }

  public ATopBrkBuySellStockByVol getTopBrkBuySellStockByVol(int pos) {
    // A position outside the array returns null. The array must have been set, or this throws.
    if (pos >= 0 && pos < topBrkBuySellStockByVol.length) {
      return topBrkBuySellStockByVol[pos];
    }
    return null;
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
   * @return com.fs.fisweb.order.msg.order_web.RTm
   */
  public static RTm parse(Observable o) {
    // Returns null unless the observable is a DataBox whose data is an RTm.
    if (!(o instanceof DataBox)) {
      return null;
    }

    DataBox db = (DataBox) o;
    if (!(db.getData() instanceof RTm)) {
      return null;
    }
    return (RTm) ((DataBox) o).getData();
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
   * Set a new value for the PageBuyCount
   */
  public void setPageBuyCount(int newPageBuyCount) {
    pageBuyCount = newPageBuyCount;
  }

  /**
   * Set a new value for the PageSellCount
   */
  public void setPageSellCount(int newPageSellCount) {
    pageSellCount = newPageSellCount;
  }

  /**
   * Set a new value for the reasonCode
   */
  public void setReasonCode(int newReasonCode) {
    reasonCode = newReasonCode;
  }

  /**
   * Set a new value for the Side
   */
  public void setSide(char newSide) {
    side = newSide;
  }

  /**
   * Set a new value for the TopBrkBuySellStockByVol
   */
  public void setTopBrkBuySellStockByVol(ATopBrkBuySellStockByVol[] newTopBrkBuySellStockByVol) {
    topBrkBuySellStockByVol = newTopBrkBuySellStockByVol;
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
