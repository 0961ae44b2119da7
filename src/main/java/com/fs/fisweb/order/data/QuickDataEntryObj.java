/*
 * Carries the values entered for a quick buy or sell: the security plus bid and offer volume and
 * price. Volumes and prices stay as the entered strings, with no parsing or checks here. The buy
 * and sell flags are independent, so both can be true at once.
 */
package com.fs.fisweb.order.data;

public class QuickDataEntryObj {
  private boolean quickBuy = false;
  private boolean quickSell = false;
  private String securities = "";
  private String bidVolume = "";
  private String bidPrice = "";
  private String offerVolume = "";
  private String offerPrice = "";

  public boolean isQuickBuy() {
    return quickBuy;
  }
  public void setQuickBuy(boolean quickBuy) {
    this.quickBuy = quickBuy;
  }
  public boolean isQuickSell() {
    return quickSell;
  }
  public void setQuickSell(boolean quickSell) {
    this.quickSell = quickSell;
  }
  public String getBidVolume() {
    return bidVolume;
  }
  public void setBidVolume(String bidVolume) {
    this.bidVolume = bidVolume;
  }
  public String getBidPrice() {
    return bidPrice;
  }
  public void setBidPrice(String bidPrice) {
    this.bidPrice = bidPrice;
  }
  public String getOfferVolume() {
    return offerVolume;
  }
  public void setOfferVolume(String offerVolume) {
    this.offerVolume = offerVolume;
  }
  public String getOfferPrice() {
    return offerPrice;
  }
  public void setOfferPrice(String offerPrice) {
    this.offerPrice = offerPrice;
  }
  public String getSecurities() {
    return securities;
  }
  public void setSecurities(String securities) {
    this.securities = securities;
  }
}
