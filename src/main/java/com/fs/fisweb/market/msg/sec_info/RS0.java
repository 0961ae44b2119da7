/*
 * Decodes one page of a paged, comma-separated price listing into Set100IndexData records and
 * installs that page into a Set100IndexDataAll. The parsing constructor reads a three-field
 * header: app ID, type and page number packed into the first field, then the last page, then the
 * record count. It checks that enough fields follow and builds one record per seven fields,
 * scaling prices by per-security divisors from SecurityFunction. A failed parse sets parseFailed,
 * which makes updateObjectData refuse every target. Otherwise updateObjectData replaces the
 * target's page data only when the page numbers agree.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.Set100IndexData;
import com.fs.fisweb.market.data.Set100IndexDataAll;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

public class RS0  extends MessageBase {
    
    /**
     * These counters are public and mutable, and the getters and setters below read and write
     * these same fields.
     */
    public int PageNumber = 1;   
    public int lastPage = 1;   
    public int count = 0;   
    private Set100IndexData[] set100IndexData = null;
    /**
     * Set only by the constructor's catch block, so updateObjectData never installs a partly built
     * array.
     */
    private boolean parseFailed = false;
    
    public RS0() {
        super();
        setAppID(3);
        setMsgType("RS0");
        setMsgFlow(0);
    }

    public RS0(String msg) {
        this();
        String[] fields = FieldsList.list(msg, ",".charAt(0));
        try {
            // For a first field "3RS02", app ID is 3 (the digit minus '0'), type is "RS0" and page
            // number is 2, replacing the values set by this().
            appID = fields[0].charAt(0) - '0';
            msgType = fields[0].substring(1,4);
            setPageNumber(StringUtils.strToInt(fields[0].substring(4)));
            lastPage = StringUtils.strToInt(fields[1]);
            count = StringUtils.strToInt(fields[2]);
            // Integer division bounds the count. With 17 fields, (17 - 3) / 7 = 2, so at most two
            // records may be declared. A negative count passes this check, but the array
            // allocation then throws and the exception is caught.
            if (count > (fields.length - 3) / 7) {
                throw new IllegalArgumentException("record count " + count + " exceeds message fields");
            }
            set100IndexData = new Set100IndexData[count];
            // seven fields per security record, following the three header fields
            int pos = 3;
            for (int i = 0; i < count; i++){
                set100IndexData[i] = new Set100IndexData();
                set100IndexData[i].setSec_no(StringUtils.strToLong(fields[pos++]));
                // Total value, last sale, high and low are divided by div, and the average price
                // by divAvg. Both divisors are looked up by this record's security number, and
                // total shares is stored unscaled.
                double div = SecurityFunction.getDecInPriceValue(set100IndexData[i].getSec_no());
                double divAvg = SecurityFunction.getAvgDecInPriceValue(set100IndexData[i].getSec_no());
                set100IndexData[i].setCurTotalShares(StringUtils.strToDouble(fields[pos++]));
                set100IndexData[i].setCurTotalValue(StringUtils.strToDouble(fields[pos++]) / div);                
                set100IndexData[i].setLastSale(StringUtils.strToDouble(fields[pos++]) / div);
                set100IndexData[i].setHigh(StringUtils.strToDouble(fields[pos++]) / div);
                set100IndexData[i].setLow(StringUtils.strToDouble(fields[pos++]) / div);
                set100IndexData[i].setAveragePrice(StringUtils.strToDouble(fields[pos++]) / divAvg);                
            }    
        } catch (Exception e) {
            parseFailed = true;
            IFisSystem.println("catch exception in RS0");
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
     * @return Returns the set100IndexData.
     */
    public Set100IndexData[] getSet100IndexData() {
        return set100IndexData;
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
     * @param newSet100IndexData The set100IndexData to set.
     */
    public void setSet100IndexData(Set100IndexData[] newSet100IndexData) {
        set100IndexData = newSet100IndexData;
    }
    @Override
    public boolean updateObjectData(ObjectDataBase toObjectData) {
        if (!(toObjectData instanceof Set100IndexDataAll)) return false;
        if (parseFailed) return false;
        Set100IndexDataAll set100All = (Set100IndexDataAll)toObjectData;        
        // Each target holds a single page, so a message for another page leaves it unchanged. On a
        // match, the target's last page, count, records and last-updated type all come from this
        // message.
        if (set100All.getPageNumber() != getPageNumber()) return false;
        set100All.setPageNumber(getPageNumber());
        set100All.setLastPage(getLastPage());
        set100All.setCount(getCount());
        set100All.setSetIndex100Data(getSet100IndexData());  
        set100All.setLastUpdatedMsgType(getMsgType());   
        return true;
    }
    @Override
    public Object[] updateBroadCast() {
        /*  for broad cast message  */
        return null;
    }
}
