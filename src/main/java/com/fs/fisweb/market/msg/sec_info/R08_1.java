/*
 * Parses one page of a single security's trades by time: a header of paging and sequence numbers,
 * session totals and an average price, then count trade entries and optional market totals. Raw
 * prices are scaled by three per-security divisors from SecurityFunction: div for most prices and
 * values, divAvg for the average price, and divPt for entries on side 'P'. updateObjectData copies
 * the parsed page into an LT_TransactionByTime only when both its security number and page number
 * match.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.LT_TransactionByTime;
import com.fs.fisweb.market.data.MarketTime;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

public class R08_1 extends MessageBase {
  /**
   * Holds the single character after the message type, '1' unless parsing reads another.
   */
  private char subType = '1';
  private long securNumber = 0;
  private int pageNumber = 0;
  private int lastPage = 0;
  private int prevConNumber = 0;
  private int nextConNumber = 0;
  private double lastSale = 0;
  private double totalVolume = 0;
  private double totalValue = 0;
  private long totalTrade = 0;
  private int count = 0;
  /**
   * Null until parsing reaches the entry count, then sized to count; a count of zero gives an
   * empty array.
   */
  private MarketTime[] marketTime = null;
  private double totalMarketVolume = 0;
  private double totalMarketValue = 0;
  /**
   * Average price from field 10, scaled by the average-price divisor rather than div.
   */
  private double setAvgPrice=0;

  public R08_1() {
    super();
    setAppID(3);
    setMsgType("R08");
    setSubType('1');
  }

  public R08_1(String msg) {
    this();
    String[] fields = FieldsList.list(msg, ",".
                                      charAt(0));
    try {
      // For a first field "3R081", appID becomes 3 (character '3' minus 48), msgType "R08" and
      // subType the character '1'.
      appID = fields[0].charAt(0) - 48;
      msgType = fields[0].substring(1, 4);
      subType = fields[0].substring(4).charAt(0);

      securNumber = StringUtils.strToLong(fields[1]);
      pageNumber = StringUtils.strToInt(fields[2]);
      lastPage = StringUtils.strToInt(fields[3]);
      prevConNumber = StringUtils.strToInt(fields[4]);
      nextConNumber = StringUtils.strToInt(fields[5]);
      // The three divisors are looked up once, because every value in this message belongs to
      // securNumber.
      double div = SecurityFunction.getDecInPriceValue(securNumber);
      double divAvg = SecurityFunction.getAvgDecInPriceValue(securNumber);
      double divPt = SecurityFunction.getPtDecInPriceValue(securNumber);
      lastSale = StringUtils.strToDouble(fields[6]) / div;
      // Volumes and trade counts are stored as sent; only price-like values are divided.
      totalVolume = (StringUtils.strToDouble(fields[7]));
      totalValue = StringUtils.strToDouble(fields[8]) / div;
      totalTrade = StringUtils.strToLong(fields[9]);
      setAvgPrice = StringUtils.strToDouble(fields[10]) / divAvg;
      count = StringUtils.strToInt(fields[11]);
      // An impossible count aborts through the catch before marketTime is allocated, so it stays
      // null.
      if (count > fields.length) {
        throw new IllegalArgumentException("Count " + count + " exceeds field count");
      }
      marketTime = new MarketTime[count];
      // Entries start at field 12 and take seven fields each: time, price, volume, board, side,
      // contra side and contra firm.
      int pos = 12;
      double price= 0;
      for (int i = 0; i < count; i++) {
        marketTime[i] = new MarketTime();
        marketTime[i].setTime(fields[pos++]);
        // Price is read before side but scaled only once side is known, because side picks the
        // divisor.
        price = StringUtils.strToDouble(fields[pos++]);
        marketTime[i].setVolume(StringUtils.strToLong(fields[pos++]));
        marketTime[i].setBoard(fields[pos++].charAt(0));
        char side = fields[pos++].charAt(0);
        // 'P' side prices use their own decimal divisor
        if (side=='P'){
          marketTime[i].setPrice(price/divPt);
        }else{
          marketTime[i].setPrice(price / div);
        }
        marketTime[i].setSide(side);
        marketTime[i].setContraSide(fields[pos++].charAt(0));
        marketTime[i].setContraFirm(StringUtils.strToLong(fields[pos++]));

      }
      // Example: with count 2 the loop ends at pos 26; skipping one field makes it 27, so totals
      // come from fields 27 and 28 only when more than 27 fields exist, otherwise both stay 0.
      pos++; // skip the field following the entries; market totals are optional
      if (pos<fields.length){
        totalMarketVolume = StringUtils.strToDouble(fields[pos++]);
        // Market value is divided by div like the security's own total value, while market volume
        // is kept unscaled.
        totalMarketValue = StringUtils.strToDouble(fields[pos++]) / div;
      }
    }
    catch (Exception e) {
      // Errors are only logged; values parsed before the failure stay set, and marketTime may hold
      // null slots past the failing entry.
      IFisSystem.println("catch exception in R08_1");
      IFisSystem.println(e);
    }
  }

  public int getCount() {
    return count;
  }

  public int getLastPage() {
    return lastPage;
  }

  public double getLastSale() {
    return lastSale;
  }

  public MarketTime[] getMarketTime() {
    return marketTime;
  }

  @Override
  public byte[] getMsg() {
    return null;
  }

  @Override
  public MessageBase getMsgData() {
    return null;
  }

  public int getNextConNumber() {
    return nextConNumber;
  }

  @Override
  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  public int getPageNumber() {
    return pageNumber;
  }

  public int getPrevConNumber() {
    return prevConNumber;
  }

  public long getSecurNumber() {
    return securNumber;
  }

  public char getSubType() {
    return subType;
  }

  public double getTotalMarketValue() {
    return totalMarketValue;
  }

  public double getTotalMarketVolume() {
    return totalMarketVolume;
  }

  public long getTotalTrade() {
    return totalTrade;
  }

  public double getTotalValue() {
    return totalValue;
  }

  public double getTotalVolume() {
    return totalVolume;
  }

  public void setCount(int newCount) {
    count = newCount;
  }

  public void setLastPage(int newLastPage) {
    lastPage = newLastPage;
  }

  public void setLastSale(double newLastSale) {
    lastSale = newLastSale;
  }

  public void setMarketTime(MarketTime[] newMarketTime) {
    marketTime = newMarketTime;
  }

  public void setNextConNumber(int newNextConNumber) {
    nextConNumber = newNextConNumber;
  }

  public void setPageNumber(int newPageNumber) {
    pageNumber = newPageNumber;
  }

  public void setPrevConNumber(int newPrevConNumber) {
    prevConNumber = newPrevConNumber;
  }

  public void setSecurNumber(long newSecurNumber) {
    securNumber = newSecurNumber;
  }

  public void setSubType(char newSubType) {
    subType = newSubType;
  }

  public void setTotalMarketValue(double newTotalMarketValue) {
    totalMarketValue = newTotalMarketValue;
  }

  public void setTotalMarketVolume(double newTotalMarketVolume) {
    totalMarketVolume = newTotalMarketVolume;
  }

  public void setTotalTrade(long newTotalTrade) {
    totalTrade = newTotalTrade;
  }

  public void setTotalValue(double newTotalValue) {
    totalValue = newTotalValue;
  }

  public void setTotalVolume(double newTotalVolume) {
    totalVolume = newTotalVolume;
  }

  @Override
  public Object[] updateBroadCast() {
    return null;
  }

  @Override
  public boolean updateObjectData(ObjectDataBase toObjectData) {
    // Only the LT_TransactionByTime for the same security and page is written; otherwise false is
    // returned and the target is left unchanged.
    if (! (toObjectData instanceof LT_TransactionByTime)) {
      return false;
    }
    LT_TransactionByTime lt = (LT_TransactionByTime) toObjectData;
    if (lt.getSecurNumber() == this.getSecurNumber() && lt.getPageNumber() ==
        this.getPageNumber()) {
        lt.setPageNumber(this.getPageNumber());
        lt.setLastPage(this.getLastPage());
        lt.setPrevConNumber(this.getPrevConNumber());
        lt.setNextConNumber(this.getNextConNumber());
        lt.setLastSale(this.getLastSale());
        lt.setTotalVolume(this.getTotalVolume());
        lt.setTotalValue(this.getTotalValue());
        lt.setTotalTrade(this.getTotalTrade());
        // The entry array reference is passed on as is; subType and count are not copied to the
        // target.
        lt.setMarketTime(this.getMarketTime());
        lt.setTotalMarketVolume(this.getTotalMarketVolume());
        lt.setTotalMarketValue(this.getTotalMarketValue());
        lt.setSetAvgPrice(this.getSetAvgPrice());
        return true;
     }
    return false;
  }

  public double getSetAvgPrice() {
    return setAvgPrice;
  }

  public void setSetAvgPrice(double setAvgPrice) {
    this.setAvgPrice = setAvgPrice;
  }

}
