/*
 * Holds one security's profit and loss figures as plain fields. The stock type is kept as an int
 * and exposed in two forms: getStockType maps it through SecurityFunction.getOrderStockType, and
 * getIntstockType returns it as a string of at least two characters.
 */
package com.fs.fisweb.order.data;

import com.fs.fisweb.utils.SecurityFunction;

public class ProfitLoss {
  private int stockType = 0;
  private double actualVolume = 0;
  private double availVolume = 0;
  private String showActualVolume = "";
  private String showAvailVolume = "";
  private double amount = 0;
  private double value = 0;
  private double realize = 0;
  private double unRealize = 0;
  private double cost = 0;
  private double bidOffer = 0;
  private double total = 0;
  private String secSymbol = "";
  private double shortSell = 0;
  /**
   * Null until setStockType or setIntstockType runs; getIntstockType calls trim on it, so one of
   * those setters must come first.
   */
  private String IntstockType;

  public double getAmount() {
    return amount;
  }

  public double getBidOffer() {
    return bidOffer;
  }

  public double getCost() {
    return cost;
  }

  /**
   * Pads a one-character value with a leading zero, e.g. stockType 5 gives "05" while 12 stays
   * "12". The length is checked after trim, but the untrimmed value is what gets prefixed.
   */
  public String getIntstockType() {
    if (this.IntstockType.trim().length() == 1)
      return ("0" + IntstockType);
    else
      return IntstockType;
  }

  public double getRealize() {
    return realize;
  }

  public String getSecSymbol() {
    return secSymbol;
  }

  public double getShortSell() {
    return shortSell;
  }

  public char getStockType() {
    return SecurityFunction.getOrderStockType(stockType);
  }

  public double getTotal() {
    return total;
  }

  public double getUnRealize() {
    return unRealize;
  }

  public double getValue() {
    return value;
  }

  public void setAmount(double newAmount) {
    this.amount = newAmount;
  }

  public void setBidOffer(double newBidOffer) {
    this.bidOffer = newBidOffer;
  }

  public void setCost(double newCost) {
    this.cost = newCost;
  }

  public void setIntstockType(String newIntstockType) {
    this.IntstockType = newIntstockType;
  }

  public void setRealize(double newRealize) {
    this.realize = newRealize;
  }

  public void setSecSymbol(String newSecSymbol) {
    this.secSymbol = newSecSymbol;
  }

  public void setShortSell(double newShortSell) {
    this.shortSell = newShortSell;
  }

  /**
   * Updates the int and the string form together, so the two getters stay in step.
   */
  public void setStockType(int newStockType) {
    this.stockType = newStockType;
    this.setIntstockType(stockType + "");
  }

  public void setTotal(double newTotal) {
    this.total = newTotal;
  }

  public void setUnRealize(double newUnRealize) {
    this.unRealize = newUnRealize;
  }

  public void setValue(double newValue) {
    this.value = newValue;
  }
 public String getShowActualVolume() {
   return showActualVolume;
 }
 public void setShowActualVolume(String showActualVolume) {
   this.showActualVolume = showActualVolume;
 }
 public String getShowAvailVolume() {
   return showAvailVolume;
 }
 public void setShowAvailVolume(String showAvailVolume) {
   this.showAvailVolume = showAvailVolume;
 }

}
