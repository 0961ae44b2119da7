/*
 * Parses an RSI message carrying one sector's index values and applies them to the matching
 * SectorData. The constructor reads the header and six comma fields. updateObjectData then writes
 * the current index, the previous index and the percent change, but only for a SectorData whose
 * reference number matches.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.SectorData;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

public class RSI extends MessageBase {
    private long sectorRefNumber = 0;
    private long industryNumber = 0;
    private long sectorNumber = 0;
    private long subSectorNumber = 0;
    private double sectorIndex = 0;
    private double oldSectorIndex = 0;
    private long securNumber = 0;
    
public RSI() {
    super();

    // Initialize
    setAppID(2);
    setMsgType("RSI");
    setMsgFlow(0);
}
public RSI(String msg) {
    this();
    String[] fields = FieldsList.list(msg, ",".charAt(0));
    try {
        appID = fields[0].charAt(0) - 48;
        msgType = fields[0].substring(1, 4).trim();
        // The sector reference follows the four header characters, and it also selects the divisor
        // used for both index values.
        sectorRefNumber = StringUtils.strToLong(fields[0].substring(4));

        industryNumber = StringUtils.strToLong(fields[1]);
        sectorNumber = StringUtils.strToLong(fields[2]);
        subSectorNumber = StringUtils.strToLong(fields[3]);
        // Both index values are divided by this divisor, e.g. 152345 with a divisor of 100 becomes
        // 1523.45.
        double div = SecurityFunction.getSectorDecInPriceValue(sectorRefNumber);
        sectorIndex = StringUtils.strToDouble(fields[4]) / div;
        oldSectorIndex = StringUtils.strToDouble(fields[5]) / div;
        securNumber = StringUtils.strToLong(fields[6]);
    } catch (Exception e) {
        // On a malformed message, fields read before the failure keep their values and the rest
        // stay 0.
        IFisSystem.println("catch exception in RSI");
        IFisSystem.println(e);
    }
}
public long getIndustryNumber() {
    return industryNumber;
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
public double getOldSectorIndex() {
    return oldSectorIndex;
}
public double getSectorIndex() {
    return sectorIndex;
}
public long getSectorNumber() {
    return sectorNumber;
}
public long getSectorRefNumber() {
    return sectorRefNumber;
}
public long getSecurNumber() {
    return securNumber;
}
public long getSubSectorNumber() {
    return subSectorNumber;
}
public void setIndustryNumber(long newIndustryNumber) {
    industryNumber = newIndustryNumber;
}
public void setOldSectorIndex(double newOldSectorIndex) {
    oldSectorIndex = newOldSectorIndex;
}
public void setSectorIndex(double newSectorIndex) {
    sectorIndex = newSectorIndex;
}
public void setSectorNumber(long newSectorNumber) {
    sectorNumber = newSectorNumber;
}
public void setSectorRefNumber(long newSectorRefNumber) {
    sectorRefNumber = newSectorRefNumber;
}
public void setSecurNumber(long newSecurNumber) {
    securNumber = newSecurNumber;
}
public void setSubSectorNumber(long newSubSectorNumber) {
    subSectorNumber = newSubSectorNumber;
}
public Object[] updateBroadCast() {
    return null;
}
public boolean updateObjectData(ObjectDataBase toObjectData) {

    if (toObjectData instanceof SectorData == false)
        return false;

    SectorData sector = (SectorData) toObjectData;

    // Messages for other sectors are rejected, so one RSI updates only its own SectorData.
    if (sector.getSectorRefNumber() != getSectorRefNumber())
        return false;

    // update data
    sector.setSetIndexValue(getSectorIndex());
    sector.setOldIndexValue(getOldSectorIndex());
    // The change is the new index minus the old one, e.g. 1050 and 1000 give 50. The percentage is
    // then taken of that change against the old index.
    double change = MathUtils.subtract(getSectorIndex(), getOldSectorIndex());
    sector.setPercentChgIndex(MathUtils.percentage(change, getOldSectorIndex()));
    sector.setLastUpdatedMsgType(getMsgType());

    return true;
}
}
