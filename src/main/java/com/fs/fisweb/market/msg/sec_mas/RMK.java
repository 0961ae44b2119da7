/*
 * Parses an RMK message, a page of per-sector indicator rows, and copies the result into a
 * SectorMarketIndicatorAll through updateObjectData. The constructor reads the header, page
 * number, last page, industry group, sector group and row count in turn. It returns at the first
 * missing token, so later fields keep their defaults. Each row is seven tokens. Index, value and
 * percent are divided by a divisor taken from the row's sector number.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.SectorMarketIndicator;
import com.fs.fisweb.market.data.SectorMarketIndicatorAll;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;

public class RMK extends MessageBase {
    /**
     * Taken from the fifth header character minus '0', so the message supplies a single digit.
     */
    private long sectorRefNo = 0;
    private int pageNumber = 0;
    private int lastPage = 0;
    private String industryGroup;
    /**
     * Stays "0" when the message ends before the sector group.
     */
    private String sectorGroup = "0";
    private int count = 0;
    private SectorMarketIndicator[] sectorMktIndicator = null;

public RMK() {
    super();

    // set attributes
    setAppID(4);
    setMsgType("RMK");
    setMsgFlow(0);

}
public RMK(String msg) {
    this();

    // The tokenizer keeps its position across every read below. The delimiter passed to
    // hasMoreTokens switches between ',' and '\n'.
    Tokenizer field = new Tokenizer(msg, ",".charAt(0));
    String tmp = null;

    try {
        if (field.hasMoreTokens() == false)
            return;
        tmp = field.nextToken();
        appID = tmp.charAt(0) - 48;
        msgType = tmp.substring(1, 4);
        sectorRefNo = tmp.charAt(4) - 48;

        if (field.hasMoreTokens() == false)
            return;
        pageNumber = StringUtils.strToInt(field.nextToken());

        if (field.hasMoreTokens() == false)
            return;
        lastPage = StringUtils.strToInt(field.nextToken());

        if (field.hasMoreTokens('\n') == false)
            return;
        // The industry group is checked against a newline delimiter, not a comma; the sector group
        // is read the same way further down.
        industryGroup = field.nextToken();

        if (field.hasMoreTokens(",".charAt(0)) == false)
            return;
        // This token, and the one read into tmp after the sector group, is not kept; reading it
        // only advances the tokenizer.
        tmp = field.nextToken();
        
        if (field.hasMoreTokens('\n') == false)
            return;
        sectorGroup = field.nextToken();

        if (field.hasMoreTokens(",".charAt(0)) == false)
            return;
        tmp = field.nextToken();
        
        if (field.hasMoreTokens() == false)
            return;
        count = StringUtils.strToInt(field.nextToken());

        // create new object
        sectorMktIndicator = new SectorMarketIndicator[count];
        int i = 0;
        int pos = 6;

        int nCount = count;
        // Each row consumes seven tokens in a fixed order, with no hasMoreTokens check. A short
        // message throws into the catch, leaving the earlier rows filled, the later slots null and
        // count unchanged.
        for (i = 0; i < nCount; i++) {
            sectorMktIndicator[i] = new SectorMarketIndicator();

            // sector number
            sectorMktIndicator[i].setSectorNo(StringUtils.strToLong(field.nextToken()));
            // Volume and trade count stay as received. Index, old index, value and percent are
            // divided, e.g. with a divisor of 100 an index of 152345 becomes 1523.45.
            double div = SecurityFunction.getSectorDecInPriceValue(sectorMktIndicator[i].getSectorNo());
            
            // old sector index
            sectorMktIndicator[i].setOldSectorIndex(StringUtils.strToDouble(field.nextToken()) / div);
            
            // sector index
            sectorMktIndicator[i].setSectorIndex(StringUtils.strToDouble(field.nextToken()) / div);
            
            // volume
            sectorMktIndicator[i].setTotalVolume(StringUtils.strToDouble(field.nextToken()));
            
            // value
            sectorMktIndicator[i].setTotalValue(StringUtils.strToDouble(field.nextToken()) / div);
            
            // percent within group
            sectorMktIndicator[i].setPercentValue(StringUtils.strToDouble(field.nextToken()) / div);
            
            // no. trades
            sectorMktIndicator[i].setTotalTrade(StringUtils.strToDouble(field.nextToken()));
        }

    } catch (Exception e) {
        IFisSystem.println("catch exception in RMK");
        IFisSystem.println(e);
    }
}
public int getCount() {
    return count;
}
public String getIndustryGroup() {
    return industryGroup;
}
public int getLastPage() {
    return lastPage;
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
public String getSectorGroup() {
    return sectorGroup;
}
public SectorMarketIndicator[] getSectorMktIndicator() {
    return sectorMktIndicator;
}
public long getSectorRefNo() {
    return sectorRefNo;
}
public void setCount(int newCount) {
    count = newCount;
}
public void setIndustryGroup(String newIndustryGroup) {
    industryGroup = newIndustryGroup;
}
public void setLastPage(int newLastPage) {
    lastPage = newLastPage;
}
public void setPageNumber(int newPageNumber) {
    pageNumber = newPageNumber;
}
public void setSectorGroup(String newSectorGroup) {
    sectorGroup = newSectorGroup;
}
public void setSectorMktIndicator(SectorMarketIndicator[] newSectorMktIndicator) {
    sectorMktIndicator = newSectorMktIndicator;
}
public void setSectorRefNo(long newSectorRefNo) {
    sectorRefNo = newSectorRefNo;
}
public Object[] updateBroadCast() {
    return null;
}
public boolean updateObjectData(ObjectDataBase toObjectData) {
    // Every parsed field, including the indicator array itself, goes into the target, and RMK is
    // recorded as its last update. Any other target type is left unchanged and the method returns
    // false.
    if (toObjectData instanceof SectorMarketIndicatorAll) {
        SectorMarketIndicatorAll sectorAll = (SectorMarketIndicatorAll) toObjectData;
        sectorAll.setSectorRefNo(getSectorRefNo());
        sectorAll.setPageNumber(getPageNumber());
        sectorAll.setLastPage(getLastPage());
        sectorAll.setIndustryGroup(getIndustryGroup());
        sectorAll.setSectorGroup(getSectorGroup());
        sectorAll.setCount(getCount());
        sectorAll.setSectorMktIndicator(getSectorMktIndicator());
        sectorAll.setLastUpdatedMsgType(getMsgType());
        return true;
    }
    return false;
}
}
