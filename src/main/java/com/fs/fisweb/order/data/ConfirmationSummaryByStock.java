/*
 * Holds a per-stock confirmation summary for one side and order type, with its amount, commission,
 * net value and fees. The setters for amount, commission, net, clearing fee, trading fee and VAT
 * divide their argument by 100 before storing it. Market average and volume are stored as given,
 * and the average price is kept as trimmed text. Getters return the stored values with no further
 * conversion, and the class is also the base of CustConfirmSummary.
 */
package com.fs.fisweb.order.data;

public class ConfirmationSummaryByStock {

    private double amount = 0.0;
    private String avgPrice = "";
    private double commission = 0.0;
    private double marketAvg = 0.0;
    private double net = 0.0;
    private char OrderType = ' ';

    private char side = ' ';
    private String stockSym = "";
    private long volume = 0;

    private double Clearing_Fee = 0.0;
    private double Trading_Fee = 0.0;
    private double Vat = 0.0;

    public double getAmount() {
        return amount;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    public double getClearing_Fee() {
        return Clearing_Fee;
    }

    public double getCommission() {
        return commission;
    }

    public double getMarketAvg() {
        return marketAvg;
    }

    public double getNet() {
        return net;
    }

    public char getOrderType() {
        return OrderType;
    }

    public char getSide() {
        return side;
    }

    public String getStockSym() {
        return stockSym;
    }

    public double getTrading_Fee() {
        return Trading_Fee;
    }

    public double getVat() {
        return Vat;
    }

    public long getVolume() {
        return volume;
    }

    public void setAmount(double newAmount) {
        // Scales by 1/100, so setAmount(250000) stores 2500.0; the commission, net and three fee
        // setters follow the same rule.
        amount = newAmount / 100;
    }

    public void setAvgPrice(String newAvgPrice) {
        // Trims surrounding whitespace, so " 12.50 " is stored as "12.50"; a null argument throws
        // NullPointerException.
        avgPrice = newAvgPrice.trim();
    }

    public void setClearing_Fee(double newClearing_Fee) {
        Clearing_Fee = newClearing_Fee / 100;
    }

    public void setCommission(double newCommission) {
        commission = newCommission / 100;
    }

    public void setMarketAvg(double newMarketAvg) {
        marketAvg = newMarketAvg;
    }

    public void setNet(double newNet) {
        net = newNet / 100;
    }

    public void setOrderType(char newOrderType) {
        OrderType = newOrderType;
    }

    public void setSide(char newSide) {
        side = newSide;
    }

    public void setStockSym(String newStockSym) {
        stockSym = newStockSym;
    }

    public void setTrading_Fee(double newTrading_Fee) {
        Trading_Fee = newTrading_Fee / 100;
    }

    public void setVat(double newVat) {
        Vat = newVat / 100;
    }

    public void setVolume(long newVolume) {
        volume = newVolume;
    }
}
