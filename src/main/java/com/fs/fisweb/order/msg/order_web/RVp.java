/*
 * Decodes a comma-separated reply into an account summary plus one ProfitLossNew per holding row;
 * parse later reads the decoded message back out of a DataBox. The constructor reads a header of
 * app ID, message type, trader ID, account, page, next page, four totals and a row count. It then
 * splits the same string on '*' and parses each block after the first as one row. Money amounts
 * arrive as integers divided by 100; row prices use a per-symbol divisor, or 10000 when
 * isUnitTrust is true. Parse errors are logged and leave the object partly filled instead of being
 * thrown.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.ProfitLossNew;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class RVp extends OrderMessageBase {
  private String accID = "";
  private int page;
  private int nextPage;
  /**
   * The four totals are held already divided by 100, so a wire value of 123456 is stored as
   * 1234.56.
   */
  private double totalCostAmount;
  private double totalUnrealize;
  private double totalRealize;
  private double totalCurrentValue;
  /**
   * Number of rows announced in the header; it sizes profitLoss, so a negative value makes the
   * allocation throw and profitLoss stays null.
   */
  private int count;
  private ProfitLossNew[] profitLoss;
  private String traderID = "";

  public RVp() {
    setAppID(31);
    setMsgType("RVp");
    setMsgFlow(0);

  }

  public RVp(String msg) {
    this();

    // The first field packs one digit of app ID, three characters of message type and then the
    // trader ID, e.g. '3ABCT01' gives 3, 'ABC' and 'T01'; subtracting 0x30 turns the ASCII digit
    // '3' into 3.
    String[] fields = FieldsList.list(msg, ",".charAt(0));
    int pos = 0;

    try {
      setAppID(fields[pos].charAt(0) - 0x30);
      setMsgType(fields[pos].substring(1, 4));
      setTraderID(fields[pos].substring(4).trim());
      pos++;
      setAccID(fields[pos].trim());
      pos++;
      setPage(StringUtils.strToInt(fields[pos]));
      pos++;
      setNextPage(StringUtils.strToInt(fields[pos]));
      pos++;
      // Each total is divided by 100, so a field of 150025 becomes 1500.25.
      setTotalCostAmount(StringUtils.strToDouble(fields[pos]) / 100);
      pos++;
      setTotalUnrealize(StringUtils.strToDouble(fields[pos]) / 100);
      pos++;
      setTotalRealize(StringUtils.strToDouble(fields[pos]) / 100);
      pos++;
      setTotalCurrentValue(StringUtils.strToDouble(fields[pos]) / 100);
      pos++;
      setCount(StringUtils.strToInt(fields[pos]));

      // Splitting the whole message on '*' leaves the header in block 0, so row i is read from
      // block i + 1.
      String[] blocks = FieldsList.list(msg, '*');

      profitLoss = new ProfitLossNew[this.getCount()];
      // Exactly count rows are read: extra '*' blocks are ignored, and a missing block makes
      // blocks[i + 1] throw inside the row try, leaving an empty ProfitLossNew in that slot.
      for (int i = 0; i < this.getCount(); i++) {
        // Index 0 of each row block is skipped; the row's own fields start at index 1.
        int pLoss = 1;
        ProfitLossNew p = new ProfitLossNew();

        double HUNDRED = 100;
        // div stays 100 unless the symbol, mapped through TTF_TDR_ToNormalStock, is found in
        // SecuritiesTable; the divisor itself is then fetched with the symbol as received.
        double div = HUNDRED;
        double TEN_THOUSAND = 10000;
        try {
        fields = FieldsList.list(blocks[i + 1], ",".charAt(0));
          p.setSymbol(fields[pLoss++].trim());
          p.setStockType(StringUtils.strToInt(fields[pLoss++]));

          Securities sec = SecuritiesTable.getSecBySymbol(
              SecurityFunction.TTF_TDR_ToNormalStock(p.getSymbol()));
          if (sec != null) {
            div = SecurityFunction.getDecInPriceValue(p.getSymbol());
          }
          // When isUnitTrust is false, the five volumes are kept as sent and the four prices are
          // divided by div, e.g. a cost average of 1250 with div 100 gives 12.5.
          if (!SecurityFunction.isUnitTrust(p.getStockType())) {
            p.setStartVolumeOfDay(StringUtils.strToDouble(fields[pLoss++]));
            p.setActualVolume(StringUtils.strToDouble(fields[pLoss++]));
            p.setAvailVolume(StringUtils.strToDouble(fields[pLoss++]));
            p.setBuyTodayVolume(StringUtils.strToDouble(fields[pLoss++]));
            p.setSellTodayVolume(StringUtils.strToDouble(fields[pLoss++]));
            p.setCostAvg(StringUtils.strToDouble(fields[pLoss++]) / div);
            p.setSellAvg(StringUtils.strToDouble(fields[pLoss++]) / div);
            p.setAvg(StringUtils.strToDouble(fields[pLoss++]) / div);
            p.setLastSale(StringUtils.strToDouble(fields[pLoss++]) / div);
          } // unit trust: volumes and prices scaled by 10000
          else {
            p.setStartVolumeOfDay(StringUtils.strToDouble(fields[pLoss++]) /
                                  TEN_THOUSAND);
            p.setActualVolume(StringUtils.strToDouble(fields[pLoss++]) /
                              TEN_THOUSAND);
            p.setAvailVolume(StringUtils.strToDouble(fields[pLoss++]) /
                             TEN_THOUSAND);
            p.setBuyTodayVolume(StringUtils.strToDouble(fields[pLoss++]) /
                                TEN_THOUSAND);
            p.setSellTodayVolume(StringUtils.strToDouble(fields[pLoss++]) /
                                 TEN_THOUSAND);
            p.setCostAvg(StringUtils.strToDouble(fields[pLoss++]) /
                         TEN_THOUSAND);
            p.setSellAvg(StringUtils.strToDouble(fields[pLoss++]) /
                         TEN_THOUSAND);
            p.setAvg(StringUtils.strToDouble(fields[pLoss++]) /
                         TEN_THOUSAND);
            p.setLastSale(StringUtils.strToDouble(fields[pLoss++]) /
                          TEN_THOUSAND);
          }
          // These four amounts always use 100, whatever the stock type or the symbol's divisor.
          p.setCostAmount(StringUtils.strToDouble(fields[pLoss++]) / HUNDRED);
          p.setCurrentValue( (StringUtils.strToDouble(fields[pLoss++]) / HUNDRED));
          p.setUnrealize( (StringUtils.strToDouble(fields[pLoss++]) / HUNDRED));
          p.setRealize( (StringUtils.strToDouble(fields[pLoss++]) / HUNDRED));
          // Here pLoss is 16, so the two extra totals are read only when the row has at least 18
          // fields; shorter rows leave them unset.
          if (pLoss < fields.length - 1) {
            p.setCostTotalAmount( (StringUtils.strToDouble(fields[pLoss++]) /
                                   HUNDRED));
            p.setScTotalAmount(StringUtils.strToDouble(fields[pLoss++]) /
                               HUNDRED);
          }
        }
        catch (Exception e) {
          // A bad row is logged and the partly filled object is still stored below, so every slot
          // the loop reaches holds a ProfitLossNew.
          IFisSystem.println("Exception in RVp for loop");
          IFisSystem.println(e);
        }
        profitLoss[i] = p;

      }

    }
    catch (Exception e) {
      // A header failure keeps the values set before it; if it happens before the array is
      // allocated, getProfitLoss returns null.
      IFisSystem.println("Exception in RVp");
      IFisSystem.println(e);
    }

  }

  /**
   * Two RVp messages match on account ID and trader ID through Compare.equals; totals, paging and
   * rows are not compared.
   */
  public boolean equals(com.fs.fisweb.base.MessageBase msg) {
    if (msg == null || ! (msg instanceof RVp)) {
      return false;
    }
    return
        Compare.equals(this.getAccID(), ( (RVp) msg).getAccID()) &&
        Compare.equals(this.getTraderID(), ( (RVp) msg).getTraderID());
  }

  public String getAccID() {
    return accID;
  }

  public int getCount() {
    return count;
  }

  public byte[] getMsg() {
    return null;
  }

  public MessageBase getMsgData() {
    return null;
  }

  public int getNextPage() {
    return nextPage;
  }

  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  public int getPage() {
    return page;
  }

  public ProfitLossNew[] getProfitLoss() {
    return profitLoss;
  }

  public double getTotalCostAmount() {
    return totalCostAmount;
  }

  public double getTotalCurrentValue() {
    return totalCurrentValue;
  }

  public double getTotalRealize() {
    return totalRealize;
  }

  public double getTotalUnrealize() {
    return totalUnrealize;
  }

  public String getTraderID() {
    return traderID;
  }

  /**
   * Returns null unless the observable is a DataBox whose data is an RVp.
   */
  public static RVp parse(Observable o) {
    if (! (o instanceof DataBox)) {
      return null;
    }
    DataBox db = (DataBox) o;
    if (! (db.getData() instanceof RVp)) {
      return null;
    }
    return (RVp) ( (DataBox) o).getData();
  }

  /**
   * setAccID
   *
   * @param newAccID String
   */
  public void setAccID(String newAccID) {
    accID = newAccID;
  }

  /**
   * setCount
   *
   * @param newCount int
   */
  public void setCount(int newCount) {
    count = newCount;
  }

  /**
   * setNextPage
   *
   * @param newNextPage int
   */
  public void setNextPage(int newNextPage) {
    nextPage = newNextPage;
  }

  /**
   * setPage
   *
   * @param newPage int
   */
  public void setPage(int newPage) {
    page = newPage;
  }

  /**
   * setProfitLoss
   *
   * @param newProfitLoss ProfitLossNew[]
   */
  public void setProfitLoss(ProfitLossNew[] newProfitLoss) {
    profitLoss = newProfitLoss;
  }

  /**
   * setTotalCostAmount
   *
   * @param newTotalCostAmount double
   */
  public void setTotalCostAmount(double newTotalCostAmount) {
    totalCostAmount = newTotalCostAmount;
  }

  /**
   * setTotalCurrentValue
   *
   * @param newTotalCurrentValue double
   */
  public void setTotalCurrentValue(double newTotalCurrentValue) {
    totalCurrentValue = newTotalCurrentValue;
  }

  /**
   * setTotalRealize
   *
   * @param newTotalRealize double
   */
  public void setTotalRealize(double newTotalRealize) {
    totalRealize = newTotalRealize;
  }

  /**
   * setTotalUnrealize
   *
   * @param newTotalUnrealize double
   */
  public void setTotalUnrealize(double newTotalUnrealize) {
    totalUnrealize = newTotalUnrealize;
  }

  /**
   * setTraderID
   *
   * @param newTraderID String
   */
  public void setTraderID(String newTraderID) {
    traderID = newTraderID;
  }

  public Object[] updateBroadCast() {
    return null;
  }

  public boolean updateObjectData(ObjectDataBase toObjectData) {
    return false;
  }
}
