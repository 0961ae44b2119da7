/*
 * Parses one page of a paged R03 most-active list and installs it in a shared MostStocksActiveAll.
 * The constructor reads a page header, then a run of six-field entries, scaling the value and
 * price fields by each security's divisor. A list that fails validation or parsing is dropped, and
 * updateObjectData then refuses to apply it. The target must already hold the same page number, so
 * a page replaces its own page and is not appended.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.MostStocksActive;
import com.fs.fisweb.market.data.MostStocksActiveAll;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

/**
 * Message Type: R03
 * Message For: List of  Most Share Active
 */
public class R03 extends MessageBase {

    /*
     * The list is broadcast in several pages, starting with pageNumber = 1
     */
    private int pageNumber = 1;

    /**
     * Last page number as given in field 1.
     */
    private int lastPage = 1;

    /**
     * Number of entries on this page; reset to 0 when parsing fails.
     */
    private int count = 0;

    private MostStocksActive[] mostStocksActive = null;

    public R03() {
        super();
        setAppID(3);
        setMsgType("R03");
        setMsgFlow(0);
    }

    public R03(String msg) {
        this();
        String[] sub = FieldsList.list(msg, ",".charAt(0));
        try {
            appID =  (int) sub[0].charAt(0) - '0';
            msgType = sub[0].substring(1,4);
            
            // Here the digits after the type in field 0 are the page number, not a security
            // number.
            this.pageNumber = StringUtils.strToInt(sub[0].substring(4));
            this.lastPage = StringUtils.strToInt(sub[1]);
            this.count = StringUtils.strToInt(sub[2]);

            // Each entry takes six fields after the three header fields. With 15 fields, available
            // is (15 - 3) / 6 = 2, so a count of 3 is rejected before any array is made.
            int available = (sub.length - 3) / 6;
            if (count < 0 || count > available) {
                // A rejected message is reset in the catch below and never applied.
                throw new IllegalArgumentException("invalid count: " + count);
            }
            mostStocksActive = new MostStocksActive[count];
            // pos walks the fields of each entry in order: number, volume, value, last sale, high,
            // low.
            int pos = 3;
            // A failure mid-loop is caught below and the partial list is discarded.
            for (int i=0; i<count; i++)
            {
                mostStocksActive[i] = new MostStocksActive();
                mostStocksActive[i].setSecurNumber(StringUtils.strToLong(sub[pos++]));
                
                // The divisor is fetched per entry because it depends on that entry's security
                // number; total volume is not divided.
                double div = SecurityFunction.getDecInPriceValue(mostStocksActive[i].getSecurNumber());
                
                mostStocksActive[i].setTotalVolume(StringUtils.strToDouble(sub[pos++]));
                mostStocksActive[i].setTotalValue(StringUtils.strToDouble(sub[pos++])/div);
                mostStocksActive[i].setLastSale(StringUtils.strToDouble(sub[pos++])/div);
                mostStocksActive[i].setHighPrice(StringUtils.strToDouble(sub[pos++])/div);
                mostStocksActive[i].setLowPrice(StringUtils.strToDouble(sub[pos++])/div);
            }
        } catch (Exception e) {
            // pageNumber and lastPage keep any values parsed before the failure; only the list and
            // the count are cleared.
            this.count = 0;
            this.mostStocksActive = null;
        }
    }

    public int getCount() {
        return count;
    }

    public int getLastPage() {
        return lastPage;
    }

    public MostStocksActive[] getMostStocksActive() {
        return mostStocksActive;
    }

    public byte[] getMsg() {
        return null;
    }

    public MessageBase getMsgData() {
        return null;
    }

    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setCount(int newCount) {
        this.count = newCount;
    }

    public void setLastPage(int newLastPage) {
        this.lastPage = newLastPage;
    }

    public void setMostStocksActive(MostStocksActive[] newMostStocksActive) {
        this.mostStocksActive = newMostStocksActive;
    }

    public void setPageNumber(int newPageNumber) {
        this.pageNumber = newPageNumber;
    }

    public Object[] updateBroadCast() {
        return null;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {

        if (!(toObjectData instanceof MostStocksActiveAll)) {
            return false;
        }

        // A null list, as left by a failed parse, blocks the update.
        if (mostStocksActive == null) {
            return false;
        }

        MostStocksActiveAll mostAll = (MostStocksActiveAll) toObjectData;
        if (mostAll.getPageNumber() != getPageNumber()) {
            return false;
        }

        // The whole page replaces what the target held, including the array itself. The message
        // type is recorded as the last updater.
        mostAll.setPageNumber(getPageNumber());
        mostAll.setLastPage(getLastPage());
        mostAll.setCount(getCount());
        mostAll.setMostStocksActive(getMostStocksActive());
        mostAll.setLastUpdatedMsgType(getMsgType());

        return true;
    }
}
