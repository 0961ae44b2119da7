/*
 * Decodes one page of a paged, comma-separated price listing into SSetIndexData records and stores
 * the page in an SSetIndexDataAll. Header fields give the app ID, type code and page number (all
 * packed in the first field), then the last page and the record count. Each following record spans
 * seven fields, and its prices are divided by per-security factors from SecurityFunction. A caught
 * exception sets parseFailed, after which updateObjectData returns false. Otherwise
 * updateObjectData replaces the target's page only when the page numbers match.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.SSetIndexData;
import com.fs.fisweb.market.data.SSetIndexDataAll;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

public class RS7  extends MessageBase {
    
    /**
     * These fields are public and mutable; the getters and setters below use these same fields.
     */
    public int PageNumber = 1;   
    public int lastPage = 1;   
    public int count = 0;   
    private SSetIndexData[] sSetIndexData = null;
    /**
     * Set when the constructor catches an exception. It makes updateObjectData refuse any target.
     */
    private boolean parseFailed = false;
    
    public RS7() {
        super();
        setAppID(3);
        setMsgType("RS7");
        setMsgFlow(0);
    }

    public RS7(String msg) {
        this();
        String[] fields = FieldsList.list(msg, ",".charAt(0));
        try {
            // For a first field "3RS73", app ID is 3 ('3' - '0'), type is "RS7" and the page
            // number is 3.
            appID = fields[0].charAt(0) - '0';
            msgType = fields[0].substring(1,4);
            setPageNumber(StringUtils.strToInt(fields[0].substring(4)));
            lastPage = StringUtils.strToInt(fields[1]);
            count = StringUtils.strToInt(fields[2]);
            // The count is compared with the number of whole seven-field groups after the three
            // header fields. For example, 20 fields give (20 - 3) / 7 = 2, so a count of 3 throws
            // and sets parseFailed.
            if (count > (fields.length - 3) / 7) {
                throw new IllegalArgumentException("record count " + count + " exceeds message fields");
            }
            sSetIndexData = new SSetIndexData[count];
            // seven fields per security record, following the three header fields
            int pos = 3;
            for (int i = 0; i < count; i++){
                sSetIndexData[i] = new SSetIndexData();
                sSetIndexData[i].setSec_no(StringUtils.strToLong(fields[pos++]));
                // The security number must be parsed first because both divisors are looked up
                // from it. Average price uses divAvg, the other four prices use div, and shares
                // stay unscaled.
                double div = SecurityFunction.getDecInPriceValue(sSetIndexData[i].getSec_no());
                double divAvg = SecurityFunction.getAvgDecInPriceValue(sSetIndexData[i].getSec_no());
                sSetIndexData[i].setCurTotalShares(StringUtils.strToDouble(fields[pos++]));
                sSetIndexData[i].setCurTotalValue(StringUtils.strToDouble(fields[pos++]) / div);                
                sSetIndexData[i].setLastSale(StringUtils.strToDouble(fields[pos++]) / div);
                sSetIndexData[i].setHigh(StringUtils.strToDouble(fields[pos++]) / div);
                sSetIndexData[i].setLow(StringUtils.strToDouble(fields[pos++]) / div);
                sSetIndexData[i].setAveragePrice(StringUtils.strToDouble(fields[pos++]) / divAvg);                
            }    
        } catch (Exception e) {
            parseFailed = true;
            IFisSystem.println("catch exception in RS7");
            IFisSystem.println(e);
        }
    }

    /**
     * @return Returns the Count.
     */
    public int getCount() {
        return count;
    }
    /**
     * @return Returns the lastPage.
     */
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

    /**
     * @return Returns the pageNumber.
     */
    public int getPageNumber() {
        return PageNumber;
    }
    /**
     * @return Returns the sSetIndexData.
     */
    public SSetIndexData[] getsSetIndexData() {
        return sSetIndexData;
    }
    /**
     * @param newCount The count to set.
     */
    public void setCount(int newCount) {
        count = newCount;
    }
    /**
     * @param newLastPage The lastPage to set.
     */
    public void setLastPage(int newLastPage) {
        lastPage = newLastPage;
    }
    /**
     * @param newPageNumber The pageNumber to set.
     */
    public void setPageNumber(int newPageNumber) {
        PageNumber = newPageNumber;
    }
    /**
     * @param newsSetIndexData The sSetIndexData to set.
     */
    public void setsSetIndexData(SSetIndexData[] newsSetIndexData) {
        sSetIndexData = newsSetIndexData;
    }
    @Override
    public boolean updateObjectData(ObjectDataBase toObjectData) {
        // Either a failed parse or a non-SSetIndexDataAll target returns false before any cast or
        // change.
        if (parseFailed || !(toObjectData instanceof SSetIndexDataAll)) return false;
        SSetIndexDataAll ssetAll = (SSetIndexDataAll)toObjectData;        
        // A target holding a different page is skipped. On a match, every page-level field and the
        // record array come from this message, including a zero-length array when the count was 0.
        if (ssetAll.getPageNumber() != getPageNumber()) return false;
        ssetAll.setPageNumber(getPageNumber());
        ssetAll.setLastPage(getLastPage());
        ssetAll.setCount(getCount());
        ssetAll.setsSetIndexData(getsSetIndexData());
        ssetAll.setLastUpdatedMsgType(getMsgType());        
        
        return true;
    }
    @Override
    public Object[] updateBroadCast() {
        /*  for broad cast message  */
        return null;
    }
}
