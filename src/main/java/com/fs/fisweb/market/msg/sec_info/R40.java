package com.fs.fisweb.market.msg.sec_info;

/**
 * Open, buy, sell and iceberg breakdown for one security. The security number follows the app ID
 * and type in the first field.
 */
public class R40 extends com.fs.fisweb.base.MessageBase {
  private long sec_no = 0;
  private double openShare = 0;
  private double openValue = 0;
  private long openTrade = 0;
  private double percentOpen = 0;
  private double sellShare = 0;
  private double sellValue = 0;
  private long sellTrade = 0;
  private double percentSell = 0;
  private double buyShare = 0;
  private double buyValue = 0;
  private long buyTrade = 0;
  private double percentBuy = 0;
  private double icebergShare = 0;
  private double icebergValue = 0;
  private long icebergTrade = 0;
  private double percentIceberg = 0;

  /**
   * Constructor for the R40 object
   */
  public R40() {
    super();
    this.setAppID(3);
    this.setMsgType("R40");
    this.setMsgFlow(0);
  }

  /**
   * Parses an R40 message.
   *
   * @param msg the comma separated message
   */
  public R40(java.lang.String msg) {
    this();
    String fields[] = com.fs.fisweb.utils.FieldsList.list(msg, ',');
    try {
      appID = fields[0].charAt(0) - '0';
      msgType = fields[0].substring(1, 4);
      this.setSec_no(com.fs.fisweb.utils.StringUtils.strToLong(fields[0].substring(4)));
      // Every value and percent field below is divided by this security's price divisor. Share and
      // trade counts are kept as received.
      double divide = com.fs.fisweb.utils.SecurityFunction.getDecInPriceValue(this.getSec_no());
      // Field layout: 1-4 open, 5-8 buy, 9-12 sell, 13-16 iceberg, each group as shares, value,
      // trades, percent. The sell group is read before the buy group. A 10-field message therefore
      // sets open and sell shares, then throws at fields[10] and leaves every buy value at 0.
      this.setOpenShare(com.fs.fisweb.utils.StringUtils.strToDouble(fields[1]));
      this.setOpenValue(com.fs.fisweb.utils.StringUtils.strToDouble(fields[2]) / divide);
      this.setOpenTrade(com.fs.fisweb.utils.StringUtils.strToLong(fields[3]));
      this.setPercentOpen(com.fs.fisweb.utils.StringUtils.strToDouble(fields[4]) / divide);
      this.setSellShare(com.fs.fisweb.utils.StringUtils.strToDouble(fields[9]));
      this.setSellValue(com.fs.fisweb.utils.StringUtils.strToDouble(fields[10]) / divide);
      this.setSellTrade(com.fs.fisweb.utils.StringUtils.strToLong(fields[11]));
      this.setPercentSell(com.fs.fisweb.utils.StringUtils.strToDouble(fields[12]) / divide);
      this.setBuyShare(com.fs.fisweb.utils.StringUtils.strToDouble(fields[5]));
      this.setBuyValue(com.fs.fisweb.utils.StringUtils.strToDouble(fields[6]) / divide);
      this.setBuyTrade(com.fs.fisweb.utils.StringUtils.strToLong(fields[7]));
      this.setPercentBuy(com.fs.fisweb.utils.StringUtils.strToDouble(fields[8]) / divide);
      this.setIcebergShare(com.fs.fisweb.utils.StringUtils.strToDouble(fields[13]));
      this.setIcebergValue(com.fs.fisweb.utils.StringUtils.strToDouble(fields[14]) / divide);
      this.setIcebergTrade(com.fs.fisweb.utils.StringUtils.strToLong(fields[15]));
      this.setPercentIceberg(com.fs.fisweb.utils.StringUtils.strToDouble(fields[16]) / divide);
    } catch (Exception e) {
      // The failure is only logged. Values read before it stay set, and the rest keep 0.
      com.fs.fisweb.utils.IFisSystem.println("catch exception in R40 : sec info");
      com.fs.fisweb.utils.IFisSystem.println(e);
    }
  }

  /**
   * Gets the buyShare attribute of the R40 object
   *
   * @return The buyShare value
   */
  public double getBuyShare() {
    return buyShare;
  }

  /**
   * Gets the buyTrade attribute of the R40 object
   *
   * @return The buyTrade value
   */
  public long getBuyTrade() {
    return buyTrade;
  }

  /**
   * Gets the buyValue attribute of the R40 object
   *
   * @return The buyValue value
   */
  public double getBuyValue() {
    return buyValue;
  }

  /**
   * Gets the msg attribute of the R40 object
   *
   * @return The msg value
   */
  public byte[] getMsg() {
    return null;
  }

  /**
   * Gets the msgData attribute of the R40 object
   *
   * @return The msgData value
   */
  public com.fs.fisweb.base.MessageBase getMsgData() {
    return null;
  }

  /**
   * Gets the objectDatas attribute of the R40 object
   *
   * @return The objectDatas value
   */
  public com.fs.fisweb.base.ObjectDataBase[] getObjectDatas() {
    return null;
  }

  /**
   * Gets the openShare attribute of the R40 object
   *
   * @return The openShare value
   */
  public double getOpenShare() {
    return openShare;
  }

  /**
   * Gets the openTrade attribute of the R40 object
   *
   * @return The openTrade value
   */
  public long getOpenTrade() {
    return openTrade;
  }

  /**
   * Gets the openValue attribute of the R40 object
   *
   * @return The openValue value
   */
  public double getOpenValue() {
    return openValue;
  }

  /**
   * Gets the percentBuy attribute of the R40 object
   *
   * @return The percentBuy value
   */
  public double getPercentBuy() {
    return percentBuy;
  }

  /**
   * Gets the percentOpen attribute of the R40 object
   *
   * @return The percentOpen value
   */
  public double getPercentOpen() {
    return percentOpen;
  }

  /**
   * Gets the percentSell attribute of the R40 object
   *
   * @return The percentSell value
   */
  public double getPercentSell() {
    return percentSell;
  }

  /**
   * Gets the sec_no attribute of the R40 object
   *
   * @return The sec_no value
   */
  public long getSec_no() {
    return sec_no;
  }

  /**
   * Gets the sellShare attribute of the R40 object
   *
   * @return The sellShare value
   */
  public double getSellShare() {
    return sellShare;
  }

  /**
   * Gets the sellTrade attribute of the R40 object
   *
   * @return The sellTrade value
   */
  public long getSellTrade() {
    return sellTrade;
  }

  /**
   * Gets the sellValue attribute of the R40 object
   *
   * @return The sellValue value
   */
  public double getSellValue() {
    return sellValue;
  }

  /**
   * Sets the buyShare attribute of the R40 object
   *
   * @param newBuyShare The new buyShare value
   */
  public void setBuyShare(double newBuyShare) {
    buyShare = newBuyShare;
  }

  /**
   * Sets the buyTrade attribute of the R40 object
   *
   * @param newBuyTrade The new buyTrade value
   */
  public void setBuyTrade(long newBuyTrade) {
    buyTrade = newBuyTrade;
  }

  /**
   * Sets the buyValue attribute of the R40 object
   *
   * @param newBuyValue The new buyValue value
   */
  public void setBuyValue(double newBuyValue) {
    buyValue = newBuyValue;
  }

  /**
   * Sets the openShare attribute of the R40 object
   *
   * @param newOpenShare The new openShare value
   */
  public void setOpenShare(double newOpenShare) {
    openShare = newOpenShare;
  }

  /**
   * Sets the openTrade attribute of the R40 object
   *
   * @param newOpenTrade The new openTrade value
   */
  public void setOpenTrade(long newOpenTrade) {
    openTrade = newOpenTrade;
  }

  /**
   * Sets the openValue attribute of the R40 object
   *
   * @param newOpenValue The new openValue value
   */
  public void setOpenValue(double newOpenValue) {
    openValue = newOpenValue;
  }

  /**
   * Sets the percentBuy attribute of the R40 object
   *
   * @param newPercentBuy The new percentBuy value
   */
  public void setPercentBuy(double newPercentBuy) {
    percentBuy = newPercentBuy;
  }

  /**
   * Sets the percentOpen attribute of the R40 object
   *
   * @param newPercentOpen The new percentOpen value
   */
  public void setPercentOpen(double newPercentOpen) {
    percentOpen = newPercentOpen;
  }

  /**
   * Sets the percentSell attribute of the R40 object
   *
   * @param newPercentSell The new percentSell value
   */
  public void setPercentSell(double newPercentSell) {
    percentSell = newPercentSell;
  }

  /**
   * Sets the sec_no attribute of the R40 object
   *
   * @param newSec_no The new sec_no value
   */
  public void setSec_no(long newSec_no) {
    sec_no = newSec_no;
  }

  /**
   * Sets the sellShare attribute of the R40 object
   *
   * @param newSellShare The new sellShare value
   */
  public void setSellShare(double newSellShare) {
    sellShare = newSellShare;
  }

  /**
   * Sets the sellTrade attribute of the R40 object
   *
   * @param newSellTrade The new sellTrade value
   */
  public void setSellTrade(long newSellTrade) {
    sellTrade = newSellTrade;
  }

  /**
   * Sets the sellValue attribute of the R40 object
   *
   * @param newSellValue The new sellValue value
   */
  public void setSellValue(double newSellValue) {
    sellValue = newSellValue;
  }

  public java.lang.Object[] updateBroadCast() {
    return null;
  }

  /**
   * Copies the open, buy, sell and iceberg figures into the matching
   * SecurityData, with average prices and share percentages.
   *
   * @param toObjectData The object to update
   * @return true if the object was updated
   */
  public boolean updateObjectData(com.fs.fisweb.base.ObjectDataBase toObjectData) {
    if (!(toObjectData instanceof com.fs.fisweb.market.data.SecurityData))
      return false;

    com.fs.fisweb.market.data.SecurityData sd = (com.fs.fisweb.market.data.SecurityData) toObjectData;

    // Only the SecurityData for the same security number is updated. Any other returns false
    // untouched.
    if (sd.getSecNumber() != this.getSec_no())
      return false;

    sd.setLastUpdatedMsgType(this.getMsgType());

    double total, a;
    // The base for the open, buy and sell percentages is the sum of all four share counts. Open
    // 100, iceberg 100, buy 300 and sell 500 give a base of 1000.
    total = com.fs.fisweb.utils.MathUtils.add(
      com.fs.fisweb.utils.MathUtils.add(
        com.fs.fisweb.utils.MathUtils.add(
          this.getOpenShare(), this.getIcebergShare()), this.getBuyShare()), this.getSellShare());

    sd.setOpenShare(this.getOpenShare());
    sd.setOpenValue(this.getOpenValue());
    sd.setOpenTrade(this.getOpenTrade());
    // Each group's average price is its value over its shares, for example a buy value of 4500
    // over 300 buy shares.
    a = com.fs.fisweb.utils.MathUtils.divide(this.getOpenValue(), this.getOpenShare());
    sd.setOpenAvgPrice(a);
    // The percent fields parsed for open, buy and sell are not copied. The target gets shares
    // against total instead, so buy 300 of 1000 is computed as percentage(300, 1000).
    sd.setPercentOpen(com.fs.fisweb.utils.MathUtils.percentage(this.getOpenShare(), total));

    sd.setBuyShares(this.getBuyShare());
    sd.setBuyValue(this.getBuyValue());
    sd.setBuyTrade(this.getBuyTrade());
    a = com.fs.fisweb.utils.MathUtils.divide(this.getBuyValue(), this.getBuyShare());
    sd.setBuyAvgPrice(a);
    sd.setPercentBuy(com.fs.fisweb.utils.MathUtils.percentage(this.getBuyShare(), total));

    sd.setSellShares(this.getSellShare());
    sd.setSellValue(this.getSellValue());
    sd.setSellTrade(this.getSellTrade());
    a = com.fs.fisweb.utils.MathUtils.divide(this.getSellValue(), this.getSellShare());
    sd.setSellAvgPrice(a);
    sd.setPercentSell(com.fs.fisweb.utils.MathUtils.percentage(this.getSellShare(), total));

    // iceberg
    sd.setIcebergShare(this.getIcebergShare());
    sd.setIcebergValue(this.getIcebergValue());
    sd.setIcebergTrade(this.getIcebergTrade());
    sd.setIcevergAvgPrice(com.fs.fisweb.utils.MathUtils.divide(this.getIcebergValue(), this.getIcebergShare()));
    // Iceberg is the one group whose percent is taken from the message as parsed, already divided
    // by the price divisor, and not computed against total. The four percentages therefore need
    // not sum to a whole.
    sd.setPercentIceberg(this.getPercentIceberg());

    return true;
  }

  /**
   * Sets the icebergShare attribute of the R40 object
   *
   * @param icebergShare The new icebergShare value
   */
  public void setIcebergShare(double icebergShare) {
    this.icebergShare = icebergShare;
  }

  /**
   * Gets the icebergShare attribute of the R40 object
   *
   * @return The icebergShare value
   */
  public double getIcebergShare() {
    return icebergShare;
  }

  /**
   * Sets the icebergValue attribute of the R40 object
   *
   * @param icebergValue The new icebergValue value
   */
  public void setIcebergValue(double icebergValue) {
    this.icebergValue = icebergValue;
  }

  /**
   * Gets the icebergValue attribute of the R40 object
   *
   * @return The icebergValue value
   */
  public double getIcebergValue() {
    return icebergValue;
  }

  /**
   * Sets the icebergTrade attribute of the R40 object
   *
   * @param icebergTrade The new icebergTrade value
   */
  public void setIcebergTrade(long icebergTrade) {
    this.icebergTrade = icebergTrade;
  }

  /**
   * Gets the icebergTrade attribute of the R40 object
   *
   * @return The icebergTrade value
   */
  public long getIcebergTrade() {
    return icebergTrade;
  }

  /**
   * Sets the percentIceberg attribute of the R40 object
   *
   * @param percentIceberg The new percentIceberg value
   */
  public void setPercentIceberg(double percentIceberg) {
    this.percentIceberg = percentIceberg;
  }

  /**
   * Gets the percentIceberg attribute of the R40 object
   *
   * @return The percentIceberg value
   */
  public double getPercentIceberg() {
    return percentIceberg;
  }
}
