/*
 * Parses a page of per-security rows, in the same layout as R20, into TopBuySell entries and
 * applies it to a TopBuySellAll that holds the same page. The constructor reads the page from the
 * lead field, then the last page and a row count, then nine fields per row. Prices are divided by
 * divisors looked up for each row's security. Failures are caught and logged. Unlike R20, the
 * catch does not put an empty array in place, so getTopBuySell can return null after a failed
 * parse.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.TopBuySell;
import com.fs.fisweb.market.data.TopBuySellAll;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

/****************************************************************************************************
 * 3R21pageNo,lastPage,count,[securNumber,totalVolume,totalValue,highPrice,lowPrice,lastSale,percentBuy,percentSell,averagePrice]..
 ****************************************************************************************************/

public class R21 extends MessageBase {

    private int pageNumber = 0;
    private int lastPage = 0;

    private int count = 0;
    private TopBuySell[] topBuySell;

    public R21() {
        setAppID(3);
        // Preset so that a message built empty reports type R21; parsing overwrites it from the
        // text.
        setMsgType("R21");
        setMsgFlow(0);
    }

    public R21(String msg) {
        this();

        String[] fields = FieldsList.list(msg, ",".charAt(0));
        try {
            appID = fields[0].charAt(0) - 48;
            msgType = fields[0].substring(1, 4);
            // The page digits follow the three-character type, so 3R21001 gives page digits 001.
            pageNumber = StringUtils.strToInt(fields[0].substring(4));
            lastPage = StringUtils.strToInt(fields[1]);
            count = StringUtils.strToInt(fields[2]);
            // Three header fields come before the rows, and each row has nine fields. So 21 fields
            // allow at most (21 - 3) / 9 = 2 rows. An out-of-range count leaves topBuySell null
            // and count 0.
            if (count < 0 || count > (fields.length - 3) / 9) {
                // The bad value is kept for the log message before count is zeroed, so count does
                // not exceed the rows actually present.
                int invalidCount = count;
                count = 0;
                throw new IllegalArgumentException("invalid count " + invalidCount);
            }
            topBuySell = new TopBuySell[count];

            for (int i = 0, pos = 3; i < count; i++) {
                topBuySell[i] = new TopBuySell();
                topBuySell[i].setSecNumber(StringUtils.strToLong(fields[pos++]));
                // The divisors are looked up per row because each row carries its own security
                // number.
                double div = SecurityFunction.getDecInPriceValue(topBuySell[i].getSecNumber());
                double divAvg = SecurityFunction.getAvgDecInPriceValue(topBuySell[i].getSecNumber());
                topBuySell[i].setTotalVolume(StringUtils.strToDouble(fields[pos++]));
                topBuySell[i].setTotalValue(StringUtils.strToDouble(fields[pos++]) / div);
                topBuySell[i].setHighPrice(StringUtils.strToDouble(fields[pos++]) / div);
                topBuySell[i].setLowPrice(StringUtils.strToDouble(fields[pos++]) / div);
                topBuySell[i].setLastSale(StringUtils.strToDouble(fields[pos++]) / div);
                // The percentages are scaled by the price divisor; the average price below uses
                // the average divisor.
                topBuySell[i].setPercentBuy(StringUtils.strToDouble(fields[pos++]) / div);
                topBuySell[i].setPercentSell(StringUtils.strToDouble(fields[pos++]) / div);
                topBuySell[i].setAveragePrice(StringUtils.strToDouble(fields[pos++]) / divAvg);
            }
        } catch (Exception e) {
            IFisSystem.println("catch exception in R21");
            IFisSystem.println(e);
        }
    }

    public int getCount() {
        return count;
    }

    public int getLastPage() {
        return lastPage;
    }

    @Override
    public byte[] getMsg() {
        return null;
    }

    @Override
    public MessageBase getMsgData() {
        return null;
    }

    @Override
    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public TopBuySell[] getTopBuySell() {
        return topBuySell;
    }

    public void setCount(int newCount) {
        count = newCount;
    }

    public void setLastPage(int newLastPage) {
        lastPage = newLastPage;
    }

    public void setPageNumber(int newPageNumber) {
        pageNumber = newPageNumber;
    }

    public void setTopBuySell(TopBuySell[] newTopBuySell) {
        topBuySell = newTopBuySell;
    }

    @Override
    public Object[] updateBroadCast() {
        return null;
    }

    @Override
    public boolean updateObjectData(ObjectDataBase toObjectData) {
        if (!(toObjectData instanceof TopBuySellAll))
            return false;
        TopBuySellAll topAll = (TopBuySellAll) toObjectData;
        if (topAll.getPageNumber() != getPageNumber()) {
            return false;
        }

        topAll.setPageNumber(getPageNumber());
        topAll.setLastPage(getLastPage());
        topAll.setCount(getCount());
        topAll.setTopBuySell(getTopBuySell());
        topAll.setLastUpdatedMsgType(getMsgType());

        return true;
    }

}
