/*
 * Holds one record of a security's historical trading data as plain fields with getters and
 * setters: the date, high, low, open, close and change prices, volumes and values, buy and sell
 * totals, single-character flags, a call-market switch, last-trade and premium figures, an average
 * price and three sign strings. Nothing is computed or checked. Each setter stores its argument as
 * given, and fields that are never set keep the defaults declared below.
 */
package com.fs.fisweb.market.data;

public class HistoricalSec {
    /**
     * A six-zero placeholder until setDate is called, so getDate returns a non-null string on a
     * fresh object; setDate does not check its argument, so it can still store null.
     */
    private String date="000000";
    private double hightPrice=0;
    private double lowPrice=0;
    private double openPrice=0;
    private double closePrice=0;
    private double chgPrice=0;
    /**
     * Held as a double, unlike commonSecVolume, which is a long; setSecVolume and
     * setCommonSecVolume take the matching parameter types.
     */
    private double secVolume=0;
    private double secValue=0;
    private double totalBuyValue=0;
    private double totalSellValue=0;
    /**
     * The three char flags default to a space rather than the char zero value, so a flag that was
     * never set reads as blank.
     */
    private char benefit=' ';
    private char notice=' ';
    private char brokerDS=' ';
    private boolean callMarket=false;
    private double lastTradeSec=0;
    private double lastTradeCommonSec=0;
    private long commonSecVolume=0;
    private double commonSecValue=0;
    private double premiunByAvg=0;
    private double premiunByLast=0;
    private double averagePrice = 0;
    /**
     * The three sign strings start empty rather than null, but their setters store whatever is
     * passed, including null.
     */
    private String notiSign = ""; // noti:notification
    private String caSign = ""; // caSign:Capitalization_Adjustment
    private String otherSign = "";

    public char getBenefit() {
        return benefit;
    }

    public char getBrokerDS() {
        return brokerDS;
    }

    public double getChgPrice() {
        return chgPrice;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public double getCommonSecValue() {
        return commonSecValue;
    }

    public long getCommonSecVolume() {
        return commonSecVolume;
    }

    public String getDate() {
        return date;
    }

    public double getHightPrice() {
        return hightPrice;
    }

    public double getLastTradeCommonSec() {
        return lastTradeCommonSec;
    }

    public double getLastTradeSec() {
        return lastTradeSec;
    }

    public double getLowPrice() {
        return lowPrice;
    }

    public char getNotice() {
        return notice;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public double getPremiunByAvg() {
        return premiunByAvg;
    }

    public double getPremiunByLast() {
        return premiunByLast;
    }

    public double getSecValue() {
        return secValue;
    }

    public double getSecVolume() {
        return secVolume;
    }

    public double getTotalBuyValue() {
        return totalBuyValue;
    }

    public double getTotalSellValue() {
        return totalSellValue;
    }

    public boolean isCallMarket() {
        return callMarket;
    }

    public void setBenefit(char newBenefit) {
        benefit = newBenefit;
    }

    public void setBrokerDS(char newBrokerDS) {
        brokerDS = newBrokerDS;
    }

    public void setCallMarket(boolean newCallMarket) {
        callMarket = newCallMarket;
    }

    /**
     * Stored as given; it is not derived here from closePrice, openPrice or any prior price.
     */
    public void setChgPrice(double newChgPrice) {
        chgPrice = newChgPrice;
    }

    public void setClosePrice(double newClosePrice) {
        closePrice = newClosePrice;
    }

    public void setCommonSecValue(double newCommonSecValue) {
        commonSecValue = newCommonSecValue;
    }

    public void setCommonSecVolume(long newCommonSecVolume) {
        commonSecVolume = newCommonSecVolume;
    }

    /**
     * Kept exactly as passed, with no length or format check, so a value of a different shape from
     * the six-character default is stored unchanged.
     */
    public void setDate(String newDate) {
        date = newDate;
    }

    public void setHightPrice(double newHightPrice) {
        hightPrice = newHightPrice;
    }

    public void setLastTradeCommonSec(double newLastTradeCommonSec) {
        lastTradeCommonSec = newLastTradeCommonSec;
    }

    public void setLastTradeSec(double newLastTradeSec) {
        lastTradeSec = newLastTradeSec;
    }

    public void setLowPrice(double newLowPrice) {
        lowPrice = newLowPrice;
    }

    public void setNotice(char newNotice) {
        notice = newNotice;
    }

    public void setOpenPrice(double newOpenPrice) {
        openPrice = newOpenPrice;
    }

    public void setPremiunByAvg(double newPremiunByAvg) {
        premiunByAvg = newPremiunByAvg;
    }

    public void setPremiunByLast(double newPremiunByLast) {
        premiunByLast = newPremiunByLast;
    }

    public void setSecValue(double newSecValue) {
        secValue = newSecValue;
    }

    public void setSecVolume(double newSecVolume) {
        secVolume = newSecVolume;
    }

    public void setTotalBuyValue(double newTotalBuyValue) {
        totalBuyValue = newTotalBuyValue;
    }

    public void setTotalSellValue(double newTotalSellValue) {
        totalSellValue = newTotalSellValue;
    }

    public double getAveragePrice() {
        return averagePrice;
    }

    /**
     * Not derived from secValue and secVolume anywhere in this class, so the caller must set it
     * alongside them.
     */
    public void setAveragePrice(double averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getNotiSign() {
        return notiSign;
    }

    public void setNotiSign(String notiSign) {
        this.notiSign = notiSign;
    }

    public String getCaSign() {
        return caSign;
    }

    public void setCaSign(String caSign) {
        this.caSign = caSign;
    }

    public String getOtherSign() {
        return otherSign;
    }

    public void setOtherSign(String otherSign) {
        this.otherSign = otherSign;
    }
}
