/*
 * Parses one comma-separated message of per-security trade records and applies it to a matching
 * LT_TransactionByTime. The constructor splits the text and reads a twelve-field header. It then
 * reads count seven-field rows into MarketTime entries. Prices are scaled by decimal divisors that
 * SecurityFunction looks up for the security. Parsing failures are caught and logged, so a
 * constructed object may hold only the fields read before the failure. updateObjectData copies the
 * parsed state into the target only when both security and page match.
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

/****************************************************************************************************
 * 3R1Ennn,securNumber,pageNo,lastPage,prevConNo,nextConNo,lastSale,totalVolume,totalValue,
 * totalTrade,setAvgPrice,count,[trdTime,trdPrice,trdVol,board,trdSide,contraSide,contraFirm]..
 ****************************************************************************************************/

public class R1E extends MessageBase {

    //sub type
    private int subType = 1;
    /**
     * Parsed before any price so that it can select the decimal divisors; it is also the first
     * match key in updateObjectData.
     */
    private long securNumber = 0;
    /**
     * Second match key in updateObjectData: a target that holds another page of the same security
     * is left unchanged.
     */
    private int pageNumber = 0;
    private int lastPage = 0;
    private int prevConNumber = 0;
    private int nextConNumber = 0;
    private double lastSale = 0;
    private double totalVolume = 0;
    private double totalValue = 0;
    private long totalTrade = 0;
    /**
     * Number of seven-field trade rows; it is checked against the number of fields before the row
     * array is allocated.
     */
    private int count = 0;
    private MarketTime[] marketTime = null;
    /**
     * This field and totalMarketValue are not filled by the parsing constructor; only their
     * setters write them, and updateObjectData forwards whatever they hold.
     */
    private double totalMarketVolume = 0;
    private double totalMarketValue = 0;
    private double setAvgPrice = 0.0;

    /**
     * Sets fixed header values for a new message; the parsing constructor then overwrites appID
     * from the text.
     */
    public R1E() {
        setAppID(3);
        setMsgFlow(0);

    }

    public R1E(String msg) {
        this();

        String[] fields = FieldsList.list(msg, ",".charAt(0));
        try {
            // The first character is an ASCII digit, so subtracting 48 ('0') yields its value: '3'
            // gives 3.
            appID = fields[0].charAt(0) - 48;
            // Characters 1 to 3 are the message type and everything after them is the subtype, so
            // a lead field of 3R1E002 gives type R1E and subtype digits 002.
            msgType = fields[0].substring(1, 4);
            subType = StringUtils.strToInt(fields[0].substring(4)); // nnn
            securNumber = StringUtils.strToLong(fields[1]);
            pageNumber = StringUtils.strToInt(fields[2]);
            lastPage = StringUtils.strToInt(fields[3]);
            prevConNumber = StringUtils.strToInt(fields[4]);
            nextConNumber = StringUtils.strToInt(fields[5]);
            // The divisors depend on the security, so securNumber must be parsed first. Raw prices
            // are divided by them: for example, a raw 12550 with a divisor of 100 becomes 125.5.
            double div = SecurityFunction.getDecInPriceValue(securNumber);
            double divAvg = SecurityFunction.getAvgDecInPriceValue(securNumber);
            double ptdDiv = SecurityFunction.getPtDecInPriceValue(securNumber);
            lastSale = StringUtils.strToDouble(fields[6]) / div;
            // Volume and trade count carry no decimal scaling and are stored as sent.
            totalVolume = StringUtils.strToDouble(fields[7]);
            totalValue = StringUtils.strToDouble(fields[8]) / div;
            totalTrade = StringUtils.strToLong(fields[9]);
            // The average price uses its own divisor, separate from the one used for the other
            // prices.
            setAvgPrice = StringUtils.strToDouble(fields[10]) / divAvg;
            count = StringUtils.strToInt(fields[11]);
            // Twelve header fields precede the rows and each row has seven, so 26 fields allow (26
            // - 12) / 7 = 2 rows. The exception is caught below, and marketTime stays null.
            if (count < 0 || count > (fields.length - 12) / 7) {
                throw new IllegalArgumentException("invalid count " + count);
            }
            marketTime = new MarketTime[count];

            double price = 0.0;
            // pos walks the rows in field order: with count 2, the first row uses fields 12 to 18
            // and the second uses fields 19 to 25.
            for (int i = 0, pos = 12; i < count; i++) {
                marketTime[i] = new MarketTime();
                marketTime[i].setTime(fields[pos++]);
                // The raw price is held until the side field, two positions later, has been read,
                // because the side decides which divisor applies.
                price = StringUtils.strToDouble(fields[pos++]);
                marketTime[i].setVolume(StringUtils.strToLong(fields[pos++]));
                // Only the first character of the board, side and contra side fields is kept.
                marketTime[i].setBoard(fields[pos++].charAt(0));
                char side = fields[pos++].charAt(0);
                // 'P' side prices use their own decimal divisor
                if (side == 'P') {
                    marketTime[i].setPrice(price / ptdDiv);
                } else {
                    marketTime[i].setPrice(price / div);
                }
                marketTime[i].setSide(side);
                marketTime[i].setContraSide(fields[pos++].charAt(0));
                marketTime[i].setContraFirm(StringUtils.strToLong(fields[pos++]));
            }

        } catch (Exception e) {
            IFisSystem.println("catch exception in R1E");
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

    public int getSubType() {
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

    public void setSubType(int newSubType) {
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
        if (!(toObjectData instanceof LT_TransactionByTime))
            return false;
        LT_TransactionByTime lt = (LT_TransactionByTime) toObjectData;
        if (lt.getSecurNumber() != getSecurNumber()
                || lt.getPageNumber() != getPageNumber()) {
            return false;
        }
        lt.setPageNumber(getPageNumber());
        lt.setLastPage(getLastPage());
        lt.setPrevConNumber(getPrevConNumber());
        lt.setNextConNumber(getNextConNumber());
        lt.setLastSale(getLastSale());
        lt.setTotalVolume(getTotalVolume());
        lt.setTotalValue(getTotalValue());
        lt.setTotalTrade(getTotalTrade());
        lt.setMarketTime(getMarketTime());
        lt.setTotalMarketVolume(getTotalMarketVolume());
        lt.setTotalMarketValue(getTotalMarketValue());
        // Type and subtype are recorded so that the target shows which message last updated it.
        lt.setLastUpdatedMsgType(getMsgType());
        lt.setLastUpdatedMsgSubType(getSubType());
        lt.setSetAvgPrice(getSetAvgPrice());
        return true;
    }

    public double getSetAvgPrice() {
        return setAvgPrice;
    }

    public void setSetAvgPrice(double setAvgPrice) {
        this.setAvgPrice = setAvgPrice;
    }
}
