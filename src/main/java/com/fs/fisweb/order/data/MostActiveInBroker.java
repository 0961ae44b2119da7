/*
 * Plain holder for one security's figures in a most-active list: symbol, last sell price, high and
 * low, total volume, and total buy and sell values, each with a getter and a setter.
 */
package com.fs.fisweb.order.data;

public class MostActiveInBroker {

    /**
     * Null until setSecSymbol is called, while the numeric fields start at zero.
     */
    private String secSymbol;

    private double lastSell;

    /**
     * Public, unlike the other fields, so code can read or assign it directly as well as through
     * getHigh and setHigh.
     */
    public double high;

    private double low;

    private long totalVolume;

    private double totalBuyValue;

    private double totalSellValue;

    public MostActiveInBroker() {
    }

    public double getHigh() {
        return high;
    }

    public double getLastSell() {
        return lastSell;
    }

    public double getLow() {
        return low;
    }

    public String getSecSymbol() {
        return secSymbol;
    }

    public double getTotalBuyValue() {
        return totalBuyValue;
    }

    public double getTotalSellValue() {
        return totalSellValue;
    }

    public long getTotalVolume() {
        return totalVolume;
    }

    public void setHigh(double newHigh) {
        high = newHigh;
    }

    public void setLastSell(double newLastSell) {
        lastSell = newLastSell;
    }

    public void setLow(double newLow) {
        low = newLow;
    }

    public void setSecSymbol(String newSecSymbol) {
        secSymbol = newSecSymbol;
    }

    public void setTotalBuyValue(double newTotalBuyValue) {
        totalBuyValue = newTotalBuyValue;
    }

    public void setTotalSellValue(double newTotalSellValue) {
        totalSellValue = newTotalSellValue;
    }

    public void setTotalVolume(long newTotalVolume) {
        totalVolume = newTotalVolume;
    }
}
