package com.fs.fisweb.market.msg.sec_info;

/**
 * Page of the most-active-stocks listing, with one total field after the last record.
 */
public class R27 extends com.fs.fisweb.base.MessageBase {
  /**
   * Without a message this object reports page 1 of 1.
   */
  private int pageNumber = 1;
  private int lastPage = 1;
  private int count = 0;
  private com.fs.fisweb.market.data.MostStocksActive[] mostStocksActive;
  private double sumTotalBigLot;

  /**
   * Constructor for the R27 object
   */
  public R27() {
    super();
    this.setAppID(3);
    this.setMsgType("R27");
    this.setMsgFlow(0);
  }

  /**
   * Parses an R27 message.
   *
   * @param msg the comma separated message
   */
  public R27(java.lang.String msg) {
    this(); // initial instance variables

    String fields[] = com.fs.fisweb.utils.FieldsList.list(msg, ',');
    try {
      appID = fields[0].charAt(0) - '0';
      msgType = fields[0].substring(1, 4);
      pageNumber = com.fs.fisweb.utils.StringUtils.strToInt(fields[0].substring(4));
      lastPage = com.fs.fisweb.utils.StringUtils.strToInt(fields[1]);
      int records = com.fs.fisweb.utils.StringUtils.strToInt(fields[2]);
      // Each record takes 8 fields after the 3 header fields, so 20 fields allow (20 - 3) / 8 = 2
      // records at most. The trailing total field is not part of this check.
      if (records < 0 || records > (fields.length - 3) / 8)
        throw new IllegalArgumentException("R27 record count " + records);
      count = records;
      // With no records the parse stops here. mostStocksActive stays null, and sumTotalBigLot
      // stays 0 even when the message carries a total.
      if (count == 0)
        return;
      mostStocksActive = new com.fs.fisweb.market.data.MostStocksActive[count];
      int pos = 3;
      for (int i = 0; i < count; i++) {
        mostStocksActive[i] = new com.fs.fisweb.market.data.MostStocksActive();
        mostStocksActive[i].setSecurNumber(com.fs.fisweb.utils.StringUtils.strToLong(fields[pos++]));

        // Total value, high, low and last sale are scaled by the price divisor, and the average
        // price by the average-price divisor. Trades and volume are kept as received.
        double div = com.fs.fisweb.utils.SecurityFunction.getDecInPriceValue(mostStocksActive[i].getSecurNumber());
        mostStocksActive[i].setTotalTrades(com.fs.fisweb.utils.StringUtils.strToLong(fields[pos++]));
        mostStocksActive[i].setTotalVolume(com.fs.fisweb.utils.StringUtils.strToDouble(fields[pos++]));
        mostStocksActive[i].setTotalValue(com.fs.fisweb.utils.StringUtils.strToDouble(fields[pos++]) / div);
        mostStocksActive[i].setAveragePrice(com.fs.fisweb.utils.StringUtils.strToDouble(fields[pos++]) /
            com.fs.fisweb.utils.SecurityFunction.getAvgDecInPriceValue(mostStocksActive[i].getSecurNumber()));
        mostStocksActive[i].setHighPrice(com.fs.fisweb.utils.StringUtils.strToDouble(fields[pos++]) / div);
        mostStocksActive[i].setLowPrice(com.fs.fisweb.utils.StringUtils.strToDouble(fields[pos++]) / div);
        mostStocksActive[i].setLastSale(com.fs.fisweb.utils.StringUtils.strToDouble(fields[pos++]) / div);
      }
      // The total follows the last record and is divided by a fixed 100, so 123456 becomes
      // 1234.56. If the field is missing, the read past the array throws and is logged. The
      // records are kept and the total stays 0.
      this.setSumTotalBigLot(com.fs.fisweb.utils.StringUtils.strToDouble(fields[pos++]) / 100);
    } catch (Exception e) {
      com.fs.fisweb.utils.IFisSystem.println("catch exception in R27");
      com.fs.fisweb.utils.IFisSystem.println(e);
    }
  }

  /**
   * Gets the count attribute of the R27 object
   *
   * @return The count value
   */
  public int getCount() {
    return count;
  }

  /**
   * Gets the lastPage attribute of the R27 object
   *
   * @return The lastPage value
   */
  public int getLastPage() {
    return lastPage;
  }

  /**
   * Gets the mostStocksActive attribute of the R27 object
   *
   * @return The mostStocksActive value
   */
  public com.fs.fisweb.market.data.MostStocksActive[] getMostStocksActive() {
    return mostStocksActive;
  }

  /**
   * Gets the msg attribute of the R27 object
   *
   * @return The msg value
   */
  public byte[] getMsg() {
    return null;
  }

  /**
   * Gets the msgData attribute of the R27 object
   *
   * @return The msgData value
   */
  public com.fs.fisweb.base.MessageBase getMsgData() {
    return null;
  }

  /**
   * Gets the objectDatas attribute of the R27 object
   *
   * @return The objectDatas value
   */
  public com.fs.fisweb.base.ObjectDataBase[] getObjectDatas() {
    return null;
  }

  /**
   * Gets the pageNumber attribute of the R27 object
   *
   * @return The pageNumber value
   */
  public int getPageNumber() {
    return pageNumber;
  }

  /**
   * Gets the sumTotalBigLot attribute of the R27 object
   *
   * @return The sumTotalBigLot value
   */
  public double getSumTotalBigLot() {
    return sumTotalBigLot;
  }

  /**
   * Sets the count attribute of the R27 object
   *
   * @param newCount The new count value
   */
  public void setCount(int newCount) {
    count = newCount;
  }

  /**
   * Sets the lastPage attribute of the R27 object
   *
   * @param newLastPage The new lastPage value
   */
  public void setLastPage(int newLastPage) {
    lastPage = newLastPage;
  }

  /**
   * Sets the mostStocksActive attribute of the R27 object
   *
   * @param newMostStocksActive The new mostStocksActive value
   */
  public void setMostStocksActive(com.fs.fisweb.market.data.MostStocksActive[] newMostStocksActive) {
    mostStocksActive = newMostStocksActive;
  }

  /**
   * Sets the pageNumber attribute of the R27 object
   *
   * @param newPageNumber The new pageNumber value
   */
  public void setPageNumber(int newPageNumber) {
    pageNumber = newPageNumber;
  }

  /**
   * Sets the sumTotalBigLot attribute of the R27 object
   *
   * @param newSumTotalBigLot The new sumTotalBigLot value
   */
  public void setSumTotalBigLot(double newSumTotalBigLot) {
    sumTotalBigLot = newSumTotalBigLot;
  }

  public java.lang.Object[] updateBroadCast() {
    return null;
  }

  /**
   * Copies this page into the given MostStocksActiveAll when its page number matches.
   *
   * @param toObjectData The object to update
   * @return true if the object was updated
   */
  public boolean updateObjectData(com.fs.fisweb.base.ObjectDataBase toObjectData) {
    if (!(toObjectData instanceof com.fs.fisweb.market.data.MostStocksActiveAll))
      return false;

    com.fs.fisweb.market.data.MostStocksActiveAll mostAll = (com.fs.fisweb.market.data.MostStocksActiveAll) toObjectData;
    // Only the page the target already expects is taken. Another page returns false and leaves the
    // target untouched.
    if (mostAll.getPageNumber() != this.getPageNumber())
      return false;

    mostAll.setPageNumber(this.getPageNumber());
    mostAll.setLastPage(this.getLastPage());
    mostAll.setCount(this.getCount());
    mostAll.setMostStocksActive(this.getMostStocksActive());
    mostAll.setLastUpdatedMsgType(this.getMsgType());
    // The total is copied with every accepted page, so the target holds the total from the last
    // page applied.
    mostAll.setSumTotalBigLot(this.getSumTotalBigLot());

    return true;
  }
}
