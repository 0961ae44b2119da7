/*
 * Holds one symbol's position figures for the day, such as volumes, averages, amounts and realized
 * and unrealized results, as plain fields with getters and setters. No setter recomputes another
 * field, so callers must keep related values such as volumes and amounts consistent themselves.
 * Numeric fields start at 0 and the symbol at an empty string. Only the stock type is transformed
 * on the way out: getStockType maps the stored int through SecurityFunction.getOrderStockType.
 */
package com.fs.fisweb.order.data;

import com.fs.fisweb.utils.SecurityFunction;

public class ProfitLossNew {
  private String symbol = "";
  /**
   * Stored raw as set; unlike ProfitLoss, there is no padded string form of this value.
   */
  private int stockType ;
  private double startVolumeOfDay ;
  private double actualVolume ;
  private double availVolume ;
  private double buyTodayVolume ;
  private double sellTodayVolume ;
  private double costAvg ;
  private double sellAvg ;
  private double avg ;
  private double lastSale ;
  private double costAmount ;
  private double currentValue ;
  private double unrealize ;
  private double realize ;
  private double costTotalAmount ;
  private double scTotalAmount ;


  public double getActualVolume() {
    return actualVolume;
  }
  public double getAvailVolume() {
    return availVolume;
  }
  public double getAvg() {
    return avg;
  }
  public double getBuyTodayVolume() {
    return buyTodayVolume;
  }
  public double getCostAmount() {
    return costAmount;
  }
  public double getCostAvg() {
    return costAvg;
  }
  public double getCostTotalAmount() {
    return costTotalAmount;
  }
  public double getCurrentValue() {
    return currentValue;
  }
  public double getLastSale() {
    return lastSale;
  }
  public double getRealize() {
    return realize;
  }
  public double getScTotalAmount() {
    return scTotalAmount;
  }
  public double getSellAvg() {
    return sellAvg;
  }
  public double getSellTodayVolume() {
    return sellTodayVolume;
  }
  public double getStartVolumeOfDay() {
    return startVolumeOfDay;
  }
  /**
   * Returns the mapped char rather than the stored int, so setStockType followed by getStockType
   * need not return the same value.
   */
  public char getStockType() {
    return SecurityFunction.getOrderStockType(stockType);
  }
  public String getSymbol() {
    return symbol;
  }
  public double getUnrealize() {
    return unrealize;
  }
  public void setActualVolume(double newActualVolume) {
    actualVolume = newActualVolume;
  }
  public void setAvailVolume(double newAvailVolume) {
    availVolume = newAvailVolume;
  }
  public void setAvg(double newAvg) {
    avg = newAvg;
  }
  public void setBuyTodayVolume(double newBuyTodayVolume) {
    buyTodayVolume = newBuyTodayVolume;
  }
  public void setCostAmount(double newCostAmount) {
    costAmount = newCostAmount;
  }
  public void setCostAvg(double newCostAvg) {
    costAvg = newCostAvg;
  }
  public void setCostTotalAmount(double newCostTotalAmount) {
    costTotalAmount = newCostTotalAmount;
  }
  public void setCurrentValue(double newCurrentValue) {
    currentValue = newCurrentValue;
  }
  public void setLastSale(double newLastSale) {
    lastSale = newLastSale;
  }
  public void setRealize(double newRealize) {
    realize = newRealize;
  }
  public void setScTotalAmount(double newScTotalAmount) {
    scTotalAmount = newScTotalAmount;
  }
  public void setSellAvg(double newSellAvg) {
    sellAvg = newSellAvg;
  }
  public void setSellTodayVolume(double newSellTodayVolume) {
    sellTodayVolume = newSellTodayVolume;
  }
  public void setStartVolumeOfDay(double newStartVolumeOfDay) {
    startVolumeOfDay = newStartVolumeOfDay;
  }
  public void setStockType(int newStockType) {
    stockType = newStockType;
  }
  public void setSymbol(String newSymbol) {
    symbol = newSymbol;
  }
  public void setUnrealize(double newUnrealize) {
    unrealize = newUnrealize;
  }
}
