/*
 * Holds one stock's buy and sell confirmation totals, and its getters return whatever the setters
 * stored. The amount and value setters for both sides divide their argument by 100 before storing
 * it. The average-price, volume, net-amount and net-confirm setters store their argument
 * unchanged. So callers must pass the first group unscaled and will read it back scaled. Every
 * field starts at zero or an empty symbol, so an unset summary reads as all zeros.
 */
package com.fs.fisweb.order.data;

public class ConfirmSummaryByStock {

    private double buyAmount = 0.0;
    private double buyAvgPrice = 0.0;
    private double buyValue = 0.0;
    private long buyVolume = 0;

    private double netAmount = 0.0;
    private long netConfirm = 0;
    private double sellAmount = 0.0;
    private double sellAvgPrice = 0.0;
    private double sellValue = 0.0;
    private long sellVolume = 0;
    private String stockSym = "";

    public double getBuyAmount() {
        return buyAmount;
    }

    public double getBuyAvgPrice() {
        return buyAvgPrice;
    }

    public double getBuyValue() {
        return buyValue;
    }

    public long getBuyVolume() {
        return buyVolume;
    }

    public double getNetAmount() {
        return netAmount;
    }

    public long getNetConfirm() {
        return netConfirm;
    }

    public double getSellAmount() {
        return sellAmount;
    }

    public double getSellAvgPrice() {
        return sellAvgPrice;
    }

    public double getSellValue() {
        return sellValue;
    }

    public long getSellVolume() {
        return sellVolume;
    }

    public String getStockSym() {
        return stockSym;
    }

    /**
     * Stores the argument divided by 100, so setBuyAmount(12345) makes getBuyAmount() return
     * 123.45; setBuyValue, setSellAmount and setSellValue scale the same way.
     */
    public void setBuyAmount(double newBuyAmount) {
        buyAmount = newBuyAmount / 100;
    }

    public void setBuyAvgPrice(double newBuyAvgPrice) {
        buyAvgPrice = newBuyAvgPrice;
    }

    public void setBuyValue(double newBuyValue) {
        buyValue = newBuyValue / 100;
    }

    public void setBuyVolume(long newBuyVolume) {
        buyVolume = newBuyVolume;
    }

    /**
     * Unlike the buy and sell amounts, this value is stored without the division by 100.
     */
    public void setNetAmount(double newNetAmount) {
        netAmount = newNetAmount;
    }

    public void setNetConfirm(long newNetConfirm) {
        netConfirm = newNetConfirm;
    }

    public void setSellAmount(double newSellAmount) {
        sellAmount = newSellAmount / 100;
    }

    public void setSellAvgPrice(double newSellAvgPrice) {
        sellAvgPrice = newSellAvgPrice;
    }

    public void setSellValue(double newSellValue) {
        sellValue = newSellValue / 100;
    }

    public void setSellVolume(long newSellVolume) {
        sellVolume = newSellVolume;
    }

    public void setStockSym(String newStockSym) {
        stockSym = newStockSym;
    }
}
