package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

/**
 * Response message RTp.
 *         Format       =        [APPID : 1 Char]R T p[Stock symbol]  , [Stock total volume] , [Broker stock total volume]
 */
public class RTp extends OrderMessageBase {
  private String stockSym = null; // 1.
  private double StockTotalVolume; // 2.
  private double brokerStockTotalVolume; // 3.

  public RTp() {
    super();
    setAppID(31);
    setMsgType("RTp");
    setMsgFlow(0);
  }

  public RTp(BaseScreen refInst) {
    super(refInst);
  }

  /**
   * Builds the message from its comma separated form.
   * 
   * @param msg
   *            java.lang.String
   */
  public RTp(String msg) {
    this();
    String[] s = FieldsList.list(msg, ",".charAt(0));
    int posInc = 1;

    try {
      // Subtracting 48 turns the leading ASCII digit into its value, so '3' gives 3.
      setAppID(s[posInc - 1].charAt(0) - 48);
      setMsgType(s[posInc - 1].substring(1, 4));
      // The stock symbol is the rest of the first field after the four-character header.
      setStockSym(s[posInc - 1].substring(4).trim());

      // posInc starts at 1, so the second field is the stock total volume and the third is the
      // broker's volume.
      setStockTotalVolume(StringUtils.strToDouble(s[posInc++]));
      setBrokerStockTotalVolume(StringUtils.strToDouble(s[posInc++]));

    } catch (Exception e) {
      // The handler does not return, so the clamping below still runs after a parse failure. A
      // volume that was never parsed stays at 0.
      IFisSystem.println("catch exception in RTp");
      IFisSystem.println(e);
    }

    // clamp negative volumes to zero
    if (getStockTotalVolume() < 0) {
      setStockTotalVolume(0);
    }
    if (getBrokerStockTotalVolume() < 0) {
      setBrokerStockTotalVolume(0);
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
    if (msg != null && msg instanceof RTp) {
      // Only the stock symbol decides equality; the volumes are ignored.
      return Compare.equals(getStockSym(), ((RTp) msg).getStockSym()); // if same return true
    }
    return false;
  }

  /**
   * Return the BrokerStockTotalVolume
   * 
   * @return double
   */
  public double getBrokerStockTotalVolume() {
    return brokerStockTotalVolume;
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
   * Return the StockSym
   * 
   * @return java.lang.String
   */
  @Override
  public String getStockSym() {
    return stockSym;
  }

  /**
   * Return the StockTotalVolume
   * 
   * @return double
   */
  public double getStockTotalVolume() {
    return StockTotalVolume;
  }

  /**
   * function parse.
   * 
   * @param o
   *            java.util.Observable
   * @return com.fs.fisweb.order.msg.order_web.RTp
   */
  public static RTp parse(Observable o) {
    // Returns null unless the observable is a DataBox whose data is an RTp.
    if (!(o instanceof DataBox)) {
      return null;
    }

    DataBox db = (DataBox) o;
    if (!(db.getData() instanceof RTp)) {
      return null;
    }
    return (RTp) ((DataBox) o).getData();
  }

  /**
   * Set a new value for the BrokerStockTotalVolume
   * 
   * @param newBrokerStockTotalVolume
   *            double
   */
  public void setBrokerStockTotalVolume(double newBrokerStockTotalVolume) {
    brokerStockTotalVolume = newBrokerStockTotalVolume;
  }

  /**
   * Set a new value for the StockSym
   * 
   * @param newStockSym
   *            java.lang.String
   */
  public void setStockSym(String newStockSym) {
    stockSym = newStockSym;
  }

  /**
   * Set a new value for the StockTotalVolume
   * 
   * @param newStockTotalVolume
   *            double
   */
  public void setStockTotalVolume(double newStockTotalVolume) {
    StockTotalVolume = newStockTotalVolume;
  }

  /**
   * function updateBroadCast.
   * 
   * @return Object[]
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
