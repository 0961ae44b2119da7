/*
 * Parses one comma-separated message of per-price buy and sell activity for a security and applies
 * it to a matching LT_TradePriceByTime. The constructor reads an eight-field header, then count
 * five-field price levels into StockActive entries, then eight summary totals that follow the last
 * level. Prices are divided by decimal divisors that SecurityFunction looks up for the security;
 * volumes and counts are stored as sent. Parsing failures are caught and logged, so an object can
 * hold a partial parse. updateObjectData copies the parsed state into a target of the same
 * security.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.LT_TradePriceByTime;
import com.fs.fisweb.market.data.MarketTime;
import com.fs.fisweb.market.data.StockActive;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

/****************************************************************************************************
 * 3R1Fsecurnumber,pageNo,pageAmt,lastSale,totalVolume,totalValue,lastTrdAmt,
 * count,[price,offerExecute,offerDeal,bidExecute,bidDeal]..,mainAvgPrice,totalTrd,totalBuyShare,totalBuyValue,
 * totalBuyTrd,totalSellShare,totalSellValue,totalSellTrd
 ****************************************************************************************************/

public class R1F extends MessageBase {

    //sub type
    private int subType = 1;
    /**
     * Read from the lead field right after the three-character type. It selects the price divisors
     * and is the only match key in updateObjectData.
     */
    private long securNumber = 0;
    private int pageNumber = 0;
    /**
     * Holds the third field, which updateObjectData passes on as the target's page amount.
     */
    private int lastPage = 0;
    private int prevConNumber = 0;
    private int nextConNumber = 0;
    private double lastSale = 0;
    private double totalVolume = 0;
    private double totalValue = 0;
    private long totalTrade = 0;
    private int count = 0;
    private MarketTime[] marketTime = null;
    private double totalMarketVolume = 0;
    private double totalMarketValue = 0;

    /**
     * Price levels of the message, one StockActive per entry; size is count.
     **/
    private StockActive[] stockActive;
    /**
     * Stored as sent, with no decimal scaling.
     */
    private int lastTrdAmt;
    /**
     * Read from the first field after the last price level; it stays 0 when count is 0.
     */
    private double mainAvgPrice;
    /**
     * Buy and sell values are stored as sent, without the price divisor that totalValue gets.
     */
    private double totalBuyValue;
    private long totalBuyShare;
    private long totalSellShare;
    private double totalSellValue;
    private long totalBuyTrade;
    private long totalSellTrade;

    /**
     * Sets fixed header values only; no message type is set here, because the parsing constructor
     * reads it from the text.
     */
    public R1F() {
        setAppID(3);
        setMsgFlow(0);
    }

    public R1F(String msg) {
        this();

        String[] fields = FieldsList.list(msg, ",".charAt(0));
        try {
            appID = fields[0].charAt(0) - 48;
            msgType = fields[0].substring(1, 4);
            // The lead field is 3R1F followed by the security number, so 3R1F1234 gives type R1F
            // and security 1234. No subtype is read, so subType keeps its default of 1.
            securNumber = StringUtils.strToLong(fields[0].substring(4));
            pageNumber = StringUtils.strToInt(fields[1]);
            lastPage = StringUtils.strToInt(fields[2]);
            double div = SecurityFunction.getDecInPriceValue(securNumber);
            double divAvg = SecurityFunction.getAvgDecInPriceValue(securNumber);
            lastSale = StringUtils.strToDouble(fields[3]) / div;
            totalVolume = StringUtils.strToDouble(fields[4]);
            totalValue = StringUtils.strToDouble(fields[5]) / div;
            lastTrdAmt = StringUtils.strToInt(fields[6]);
            count = StringUtils.strToInt(fields[7]);
            // A zero count returns before any level or summary total is read. stockActive then
            // stays null and every summary total stays 0, even if the message carries them.
            if (count == 0)
                return;
            // The bound counts only the level fields after the eight-field header: 18 fields allow
            // (18 - 8) / 5 = 2 levels. The summary totals are read afterwards, starting wherever
            // the levels end.
            if (count < 0 || count > (fields.length - 8) / 5) {
                throw new IllegalArgumentException("invalid count " + count);
            }

            stockActive = new StockActive[count];
            // The level loop and the summary reads below share pos, so the totals are located
            // relative to the last level. With count 2, the levels use fields 8 to 17 and
            // mainAvgPrice is field 18.
            int pos = 8;
            for (int i = 0; i < count; i++) {
                stockActive[i] = new StockActive();
                // Level prices use the same divisor as lastSale; the four counts beside each price
                // are stored as sent.
                stockActive[i].setPrice(StringUtils.strToDouble(fields[pos++]) / div);
                stockActive[i].setOfferExecute(StringUtils.strToLong(fields[pos++]));
                stockActive[i].setOfferDeal(StringUtils.strToLong(fields[pos++]));
                stockActive[i].setBidExecute(StringUtils.strToLong(fields[pos++]));
                stockActive[i].setBidDeal(StringUtils.strToLong(fields[pos++]));
            }
            //MainAvgPrice
            mainAvgPrice = StringUtils.strToDouble(fields[pos++]) / divAvg;
            totalTrade = StringUtils.strToLong(fields[pos++]);
            totalBuyShare = StringUtils.strToLong(fields[pos++]);
            totalBuyValue = StringUtils.strToDouble(fields[pos++]);
            totalBuyTrade = StringUtils.strToLong(fields[pos++]);
            totalSellShare = StringUtils.strToLong(fields[pos++]);
            totalSellValue = StringUtils.strToDouble(fields[pos++]);
            // totalSellTrade is the eighth total: with count 2 it is field 25, so such a message
            // needs 26 fields.
            totalSellTrade = StringUtils.strToLong(fields[pos++]);
        } catch (Exception e) {
            IFisSystem.println("catch exception in R1F");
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

    public int getLastTrdAmt() {
        return lastTrdAmt;
    }

    public double getMainAvgPrice() {
        return mainAvgPrice;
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

    public int getSubType() {
        return subType;
    }

    public long getTotalBuyShare() {
        return totalBuyShare;
    }

    public long getTotalBuyTrade() {
        return totalBuyTrade;
    }

    public double getTotalBuyValue() {
        return totalBuyValue;
    }

    public double getTotalMarketValue() {
        return totalMarketValue;
    }

    public double getTotalMarketVolume() {
        return totalMarketVolume;
    }

    public long getTotalSellShare() {
        return totalSellShare;
    }

    public long getTotalSellTrade() {
        return totalSellTrade;
    }

    public double getTotalSellValue() {
        return totalSellValue;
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

    public void setLastTrdAmt(int newLastTrdAmt) {
        lastTrdAmt = newLastTrdAmt;
    }

    public void setMainAvgPrice(double newMainAvgPrice) {
        mainAvgPrice = newMainAvgPrice;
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

    public void setSubType(int newSubType) {
        subType = newSubType;
    }

    public void setTotalBuyShare(long newTotalBuyShare) {
        totalBuyShare = newTotalBuyShare;
    }

    public void setTotalBuyTrade(long newTotalBuyTrade) {
        totalBuyTrade = newTotalBuyTrade;
    }

    public void setTotalBuyValue(double newTotalBuyValue) {
        totalBuyValue = newTotalBuyValue;
    }

    public void setTotalMarketValue(double newTotalMarketValue) {
        totalMarketValue = newTotalMarketValue;
    }

    public void setTotalMarketVolume(double newTotalMarketVolume) {
        totalMarketVolume = newTotalMarketVolume;
    }

    public void setTotalSellShare(long newTotalSellShare) {
        totalSellShare = newTotalSellShare;
    }

    public void setTotalSellTrade(long newTotalSellTrade) {
        totalSellTrade = newTotalSellTrade;
    }

    public void setTotalSellValue(double newTotalSellValue) {
        totalSellValue = newTotalSellValue;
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
        if (!(toObjectData instanceof LT_TradePriceByTime))
            return false;
        LT_TradePriceByTime lp = (LT_TradePriceByTime) toObjectData;
        if (lp.getSecurNumber() != getSecurNumber()) {
            return false;
        }
        lp.setSecurNumber(getSecurNumber());
        lp.setPageNo(getPageNumber());
        // lastPage is stored as the target's page amount, matching the pageAmt field in the
        // message layout.
        lp.setPageAmt(getLastPage());
        lp.setLastSale(getLastSale());
        lp.setTotalVol(getTotalVolume());
        lp.setTotalVal(getTotalValue());
        lp.setLastTrdAmt(getLastTrdAmt());
        lp.setCount(getCount());
        // Passes the level array as parsed; it is null when count was 0.
        lp.setStockActive(stockActive);
        lp.setMainAvgPrice(getMainAvgPrice());
        lp.setTotalTrd(getTotalTrade());
        lp.setTotalBuyShare(getTotalBuyShare());
        lp.setTotalBuyVal(getTotalBuyValue());
        lp.setTotalBuyTrd(getTotalBuyTrade());
        lp.setTotalSellShare(getTotalSellShare());
        lp.setTotalSellVal(getTotalSellValue());
        lp.setTotalSellTrd(getTotalSellTrade());

        // Only the message type is recorded as the last update; no subtype is passed.
        lp.setLastUpdatedMsgType(getMsgType());

        return true;

    }

}
