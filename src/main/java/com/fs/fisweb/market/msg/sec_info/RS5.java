/*
 * Decodes one page of a paged, comma-separated price listing into Set50IndexData records and
 * installs it into a Set50IndexDataAll. The header is three fields: app ID, type and page number
 * packed in the first, then the last page and the record count. Seven fields per record follow,
 * with prices rescaled by SecurityFunction divisors keyed on each security number. When parsing
 * throws, parseFailed is set and updateObjectData rejects every target. Otherwise updateObjectData
 * replaces a target's data only if it holds the same page number.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.Set50IndexData;
import com.fs.fisweb.market.data.Set50IndexDataAll;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

public class RS5  extends MessageBase {
    
    /**
     * These fields are public and mutable, so code outside this class can change them as well as
     * the setters.
     */
    public int PageNumber = 1;   
    public int lastPage = 1;   
    public int count = 0;   
    private Set50IndexData[] set50IndexData = null;
    /**
     * This flag stays false unless the constructor's catch block runs.
     */
    private boolean parseFailed = false;
    
    public RS5() {
        super();
        setAppID(3);
        setMsgType("RS5");
        setMsgFlow(0);
    }

    public RS5(String msg) {
        this();
        String[] fields = FieldsList.list(msg, ",".charAt(0));
        try {
            // For a first field "3RS51", app ID is 3, type is "RS5" and the page number is 1.
            appID = fields[0].charAt(0) - '0';
            msgType = fields[0].substring(1,4);
            setPageNumber(StringUtils.strToInt(fields[0].substring(4)));
            lastPage = StringUtils.strToInt(fields[1]);
            count = StringUtils.strToInt(fields[2]);
            // This check rejects a count larger than the fields can supply. With 10 fields, (10 -
            // 3) / 7 = 1 record is allowed. Without it, reads past the end would throw midway
            // through a record.
            if (count > (fields.length - 3) / 7) {
                throw new IllegalArgumentException("record count " + count + " exceeds message fields");
            }
            set50IndexData = new Set50IndexData[count];
            // seven fields per security record, following the three header fields
            int pos = 3;
            for (int i = 0; i < count; i++){
                set50IndexData[i] = new Set50IndexData();
                set50IndexData[i].setSec_no(StringUtils.strToLong(fields[pos++]));
                // For a divisor of 100, a raw last sale of 2550 is stored as 25.5. Average price
                // uses its own divisor, divAvg, and total shares is stored as received.
                double div = SecurityFunction.getDecInPriceValue(set50IndexData[i].getSec_no());
                double divAvg = SecurityFunction.getAvgDecInPriceValue(set50IndexData[i].getSec_no());
                set50IndexData[i].setCurTotalShares(StringUtils.strToDouble(fields[pos++]));
                set50IndexData[i].setCurTotalValue(StringUtils.strToDouble(fields[pos++]) / div);                
                set50IndexData[i].setLastSale(StringUtils.strToDouble(fields[pos++]) / div);
                set50IndexData[i].setHigh(StringUtils.strToDouble(fields[pos++]) / div);
                set50IndexData[i].setLow(StringUtils.strToDouble(fields[pos++]) / div);
                set50IndexData[i].setAveragePrice(StringUtils.strToDouble(fields[pos++]) / divAvg);                
            }    
        } catch (Exception e) {
            parseFailed = true;
            IFisSystem.println("catch exception in RS5");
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
     * @return Returns the set50IndexData.
     */
    public Set50IndexData[] getSet50IndexData() {
        return set50IndexData;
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
     * @param newSet50IndexData The set50IndexData to set.
     */
    public void setSet50IndexData(Set50IndexData[] newSet50IndexData) {
        set50IndexData = newSet50IndexData;
    }
    @Override
    public boolean updateObjectData(ObjectDataBase toObjectData) {
        // The type check comes before the parseFailed check, but either one returns false without
        // touching the target.
        if (!(toObjectData instanceof Set50IndexDataAll)) return false;
        if (parseFailed) return false;
        Set50IndexDataAll set50All = (Set50IndexDataAll)toObjectData;        
        // A match requires the target to already carry this page number. Last page, count, records
        // and last-updated type are then overwritten.
        if (set50All.getPageNumber() != getPageNumber()) return false;
        set50All.setPageNumber(getPageNumber());
        set50All.setLastPage(getLastPage());
        set50All.setCount(getCount());
        set50All.setSetIndex50Data(getSet50IndexData());          
        set50All.setLastUpdatedMsgType(getMsgType());
        return true;
    }
    @Override
    public Object[] updateBroadCast() {
        /*  for broad cast message  */
        return null;
    }
}
