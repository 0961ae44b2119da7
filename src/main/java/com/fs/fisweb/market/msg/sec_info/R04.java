/*
 * Parses one page of a paged R04 most-active list and installs it in a shared MostStocksActiveAll,
 * using the same six-field entry layout and per-security scaling as R03. A parse or validation
 * failure sets parseFailed and clears the list and count. updateObjectData then returns false.
 * Pages are matched by number, so a message only overwrites a target that is already on its page.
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
 * Message Type: R04
 * Message For: List of  Most ND Value Active
 */
public class R04 extends MessageBase {

    /*
     * The list is broadcast in several pages, starting with pageNumber = 1
     */
    private int pageNumber = 1;

    private int lastPage = 1;

    private int count = 0;

    private MostStocksActive[] mostStocksActive = null;

    /**
     * Set only by the constructor's catch and checked first in updateObjectData.
     */
    private boolean parseFailed = false;

    public R04() {
        super();
        setAppID(3);
        setMsgType("R04");
        setMsgFlow(0);
    }

    public R04(String msg) {
        this();
        String[] sub = FieldsList.list(msg, ",".charAt(0));
        try {
            appID =  (int) sub[0].charAt(0) - '0';
            msgType = sub[0].substring(1,4);
            
            // The digits after the type in field 0 give the page number.
            this.pageNumber = StringUtils.strToInt(sub[0].substring(4));
            this.lastPage = StringUtils.strToInt(sub[1]);
            this.count = StringUtils.strToInt(sub[2]);
            // Each entry takes six fields after the three header fields. For 21 fields, (21 - 3) /
            // 6 = 3 entries fit, so a count of 4, or any negative count, is rejected.
            int available = (sub.length - 3) / 6;
            if (count < 0 || count > available) {
                // Handled below: the message is marked failed, count is reset and the list stays null.
                throw new IllegalArgumentException("invalid count: " + count);
            }
            mostStocksActive = new MostStocksActive[count];
            // pos advances through number, volume, value, last sale, high and low for each entry.
            int pos = 3;
            // Any exception marks the message as failed, resets count and drops the partial list,
            // so it is never written to the shared data.
            for (int i=0; i<count; i++)
            {
                mostStocksActive[i] = new MostStocksActive();
                mostStocksActive[i].setSecurNumber(StringUtils.strToLong(sub[pos++]));
                
                // Each entry uses the divisor of its own security; total volume is not divided.
                double div = SecurityFunction.getDecInPriceValue(mostStocksActive[i].getSecurNumber());
                
                mostStocksActive[i].setTotalVolume(StringUtils.strToDouble(sub[pos++]));
                mostStocksActive[i].setTotalValue(StringUtils.strToDouble(sub[pos++])/div);
                mostStocksActive[i].setLastSale(StringUtils.strToDouble(sub[pos++])/div);
                mostStocksActive[i].setHighPrice(StringUtils.strToDouble(sub[pos++])/div);
                mostStocksActive[i].setLowPrice(StringUtils.strToDouble(sub[pos++])/div);
            }
        } catch (Exception e) {
            // pageNumber and lastPage keep any values already parsed. A count of 0 without a
            // failure is still valid and installs an empty list.
            parseFailed = true;
            count = 0;
            mostStocksActive = null;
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

        // The flag is checked first, so a failed message never reaches the shared object, whatever
        // its type.
        if (parseFailed || !(toObjectData instanceof MostStocksActiveAll)) {
            return false;
        }

        MostStocksActiveAll mostAll = (MostStocksActiveAll) toObjectData;
        // Returns false unless the target already holds this page number.
        if (mostAll.getPageNumber() != getPageNumber()) {
            return false;
        }

        mostAll.setPageNumber(getPageNumber());
        mostAll.setLastPage(getLastPage());
        mostAll.setCount(getCount());
        // The array is handed over as is, so the target and this message then refer to the same
        // entries.
        mostAll.setMostStocksActive(getMostStocksActive());
        mostAll.setLastUpdatedMsgType(getMsgType());

        return true;
    }
}
