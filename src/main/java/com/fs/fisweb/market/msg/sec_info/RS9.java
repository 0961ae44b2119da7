/*
 * Decodes one page of a paged, comma-separated price listing into SetIndexData records and
 * installs it into a SetIndexDataAll. The first field packs app ID, type code and page number, and
 * the next two give the last page and the record count. Seven fields per record follow, with
 * prices divided by SecurityFunction divisors looked up by each record's security number. Instead
 * of a failure flag, a parse failure resets count to 0 and the array to null. updateObjectData
 * treats a null array as nothing to apply.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.SetIndexData;
import com.fs.fisweb.market.data.SetIndexDataAll;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

public class RS9  extends MessageBase {
    
    /**
     * These fields are public and mutable; the getters and setters below access the same fields.
     */
    public int PageNumber = 1;   
    public int lastPage = 1;   
    public int count = 0;   
    private SetIndexData[] setIndexData = null;
    
    public RS9() {
        super();
        setAppID(3);
        setMsgType("RS9");
        setMsgFlow(0);
    }

    public RS9(String msg) {
        this();
        String[] fields = FieldsList.list(msg, ",".charAt(0));
        try {
            // For a first field "3RS90", app ID is 3, type is "RS9" and the page number is 0.
            appID = fields[0].charAt(0) - '0';
            msgType = fields[0].substring(1,4);
            setPageNumber(StringUtils.strToInt(fields[0].substring(4)));
            lastPage = StringUtils.strToInt(fields[1]);
            count = StringUtils.strToInt(fields[2]);
            // With 31 fields, (31 - 3) / 7 = 4, so up to four records are accepted. A negative
            // count passes this check, but the array allocation below then throws into the catch
            // block.
            if (count > (fields.length - 3) / 7) {
                throw new IllegalArgumentException("record count " + count + " exceeds message fields");
            }
            setIndexData = new SetIndexData[count];
            // seven fields per security record, following the three header fields
            int pos = 3;
            for (int i = 0; i < count; i++){
                setIndexData[i] = new SetIndexData();
                setIndexData[i].setSec_no(StringUtils.strToLong(fields[pos++]));                
                // Both divisors come from the security number read just above. Total value, last
                // sale, high and low use div, average price uses divAvg, and total shares is kept
                // as received.
                double div = SecurityFunction.getDecInPriceValue(setIndexData[i].getSec_no());
                double divAvg = SecurityFunction.getAvgDecInPriceValue(setIndexData[i].getSec_no());
                setIndexData[i].setCurTotalShares(StringUtils.strToDouble(fields[pos++]));                
                setIndexData[i].setCurTotalValue(StringUtils.strToDouble(fields[pos++]) / div);
                setIndexData[i].setLastSale(StringUtils.strToDouble(fields[pos++]) / div);
                setIndexData[i].setHigh(StringUtils.strToDouble(fields[pos++]) / div);
                setIndexData[i].setLow(StringUtils.strToDouble(fields[pos++]) / div);
                setIndexData[i].setAveragePrice(StringUtils.strToDouble(fields[pos++]) / divAvg);                
            }    
        } catch (Exception e) {
            IFisSystem.println("catch exception in RS9");
            IFisSystem.println(e);
            // A failure after allocation would otherwise leave a partly filled array. Clearing it
            // makes updateObjectData decline the message, while page number and last page keep
            // whatever was parsed.
            count = 0;
            setIndexData = null;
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
     * @return Returns the setIndexData.
     */
    public SetIndexData[] getSetIndexData() {
        return setIndexData;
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
     * @param newsetIndexData The setIndexData to set.
     */
    public void setsetIndexData(SetIndexData[] newsetIndexData) {
        setIndexData = newsetIndexData;
    }
    @Override
    public boolean updateObjectData(ObjectDataBase toObjectData) {
        if (!(toObjectData instanceof SetIndexDataAll)) return false;
        SetIndexDataAll setAll = (SetIndexDataAll)toObjectData;
        // The page check runs before the null check, so a target for another page is rejected
        // either way.
        if (setAll.getPageNumber() != getPageNumber()) return false;
        // A null array means the constructor failed, or setsetIndexData was given null. A
        // successful parse with count 0 yields an empty array and still updates the target.
        if (getSetIndexData() == null) return false;
        setAll.setPageNumber(getPageNumber());
        setAll.setLastPage(getLastPage());
        setAll.setCount(getCount());
        setAll.setSetIndexData(getSetIndexData());
        setAll.setLastUpdatedMsgType(getMsgType());
        return true;
    }
    @Override
    public Object[] updateBroadCast() {
        /*  for broad cast message  */
        return null;
    }
}
