/*
 * Holds one row of a maintenance-margin reply as mutable fields filled by setters and read back by
 * getters, plus a static helper that trims a reply array to the rows actually filled. The security
 * type is kept as the raw long given to setSecType. It becomes an order stock-type char only when
 * read, through SecurityFunction.getOrderStockType, so the setter and the getter use different
 * types.
 */
package com.fs.fisweb.order.data;

import com.fs.fisweb.utils.SecurityFunction;

public class MaintenanceMargin {

    private String secSymbol = "";

    private long secType = 0L;

    private double todayMargin = 0;

    private double actualVolume = 0;

    private double averageCost = 0;

    private double amount = 0;

    private double lastSale = 0;

    private double marketValue = 0;

    private double MR = 0;
    /**
     * Holds the char with code zero until setShowGrade is called.
     */
    private char showGrade = 0;


    public MaintenanceMargin() {
    }

    /**
     * The items of a reply up to the first one never created, as when parsing stopped part-way.
     */
    public static MaintenanceMargin[] created(MaintenanceMargin[] items) {
        // Counts the leading non-null slots and stops at the first null, so anything after a gap
        // is dropped: for [a, b, null, c] n ends at 2 and the result is [a, b]. An empty array
        // gives an empty array.
        int n = 0;
        while (n < items.length && items[n] != null)
            n++;
        MaintenanceMargin[] created = new MaintenanceMargin[n];
        System.arraycopy(items, 0, created, 0, n);
        return created;
    }

    public double getActualVolume() {
        return actualVolume;
    }

    public double getAmount() {
        return amount;
    }

    public double getAverageCost() {
        return averageCost;
    }

    public double getLastSale() {
        return lastSale;
    }

    public double getMarketValue() {
        return marketValue;
    }

    public double getMR() {
        return MR;
    }

    public String getSecSymbol() {
        return secSymbol;
    }

    public char getSecType() {
        // The long is narrowed to int before the lookup, so only its low 32 bits reach
        // getOrderStockType.
        return SecurityFunction.getOrderStockType((int) secType);
    }

    public char getShowGrade() {
        return showGrade;
    }

    public double getTodayMargin() {
        return todayMargin;
    }

    public void setActualVolume(double newActualVolume) {
        actualVolume = newActualVolume;
    }

    public void setAmount(double newAmount) {
        amount = newAmount;
    }

    public void setAverageCost(double newAverageCost) {
        averageCost = newAverageCost;
    }

    public void setLastSale(double newLastSale) {
        lastSale = newLastSale;
    }

    public void setMarketValue(double newMarketValue) {
        marketValue = newMarketValue;
    }

    public void setMR(double newMR) {
        MR = newMR;
    }

    public void setSecSymbol(String newSecSymbol) {
        secSymbol = newSecSymbol;
    }

    public void setSecType(long newSecType) {
        secType = newSecType;
    }

    public void setShowGrade(char newShowGrade) {
        showGrade = newShowGrade;
    }

    public void setTodayMargin(double newTodayMargin) {
        todayMargin = newTodayMargin;
    }
}
