/*
 * Parses a cash market message that carries, for each index, the current value, high, low and
 * their times, plus the previous day's value, and folds these into the shared MarketIndicatorTable
 * held by MsgManager. The constructor decodes into paired today and prev arrays. updateBroadCast
 * then copies those few fields onto the entries keyed by index number and leaves the other fields
 * an RBM may have set. Values are scaled by the same per-index divisor from SecurityFunction that
 * RBM uses.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.MarketIndicatorTable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

/** Replacement Cash Market Message
 *
 *
 */
public class RCM extends MessageBase{

    /** SecurityBase Code char(1)
     *
     */
    private char scCode = ' ';

    /** Today Market Indicator Array
     *
     *
     */
    private MarketIndicator[] todayMarketIndicatorArray;

    /** Prev Market Indicator Array
     *
     *
     */
    private MarketIndicator[] prevMarketIndicatorArray;

    /**
     * Sets the default header values. The parsing constructor overwrites appID and msgType from
     * the wire.
     */
    public RCM(){
        super();
        this.setAppID(2);
        this.setMsgType("RCM");
        this.setMsgFlow(3);
    }
    public RCM(String msg){
        this();
        try{
            String[] fields = FieldsList.list(msg,",".charAt(0));
            this.appID = fields[0].charAt(0) - '0';
            this.msgType = fields[0].substring(1,4).trim();
            this.scCode = fields[0].charAt(4);
            // fields[1] holds a one-character flag and fields[2] holds the record count, so the
            // count sits one field later than in RBM.
            char today_prev = fields[1].charAt(0);
            int count = StringUtils.strToInt(fields[2]);

            // With a count of zero or less, both arrays stay null and updateBroadCast touches no
            // entries.
            if(count > 0)
            {
                MarketIndicator[] todayMarketIndicatorTemp = new MarketIndicator[count];
                MarketIndicator[] prevMarketIndicatorTemp = new MarketIndicator[count];

                // block[0] holds the header, so record i is block[i+1]. Fewer blocks than the
                // count throws, and the exception is caught below.
                String[] block = FieldsList.list(msg,'*');

                for(int i=0; i<count; i++){
                    // Each record needs at least eight comma fields: [1] is the index number, [2]
                    // to [4] are value, high and low, [5] and [6] are their times, and [7] is the
                    // previous value. fields2[0] is skipped.
                    String[] fields2 = FieldsList.list(block[i+1],",".charAt(0));
                    todayMarketIndicatorTemp[i] = new MarketIndicator();
                    todayMarketIndicatorTemp[i].setIndexNumber(StringUtils.strToInt(fields2[1]));
                    // The divisor is looked up after the index number is set. With a divisor of
                    // 100, a raw 250075 becomes 2500.75.
                    double div = SecurityFunction.getSectorDecInPriceValue(todayMarketIndicatorTemp[i].getIndexNumber());
                    todayMarketIndicatorTemp[i].setIndexValue(StringUtils.strToDouble(fields2[2])/div);
                    todayMarketIndicatorTemp[i].setHighIndexValue(StringUtils.strToDouble(fields2[3])/div);
                    todayMarketIndicatorTemp[i].setLowIndexValue(StringUtils.strToDouble(fields2[4])/div);
                    todayMarketIndicatorTemp[i].setHighIndexTime(fields2[5]);
                    todayMarketIndicatorTemp[i].setLowIndexTime(fields2[6]);
                    // The prev entry carries the same index number, so updateBroadCast can key
                    // both entries by it.
                    prevMarketIndicatorTemp[i] = new MarketIndicator();
                    prevMarketIndicatorTemp[i].setIndexNumber(StringUtils.strToInt(fields2[1]));
                    prevMarketIndicatorTemp[i].setIndexValue(StringUtils.strToDouble(fields2[7])/div);
                }
                // The arrays are assigned only after all records parse, so a failure midway leaves
                // both null.
                this.setTodayMarketIndicatorArray(todayMarketIndicatorTemp);
                this.setPrevMarketIndicatorArray(prevMarketIndicatorTemp);
            }//count > 0
        }catch (Exception e){
            IFisSystem.println("catch exception in RCM");
            IFisSystem.println(e);
        }
    }

    public byte[] getMsg(){
        return null;
    }

    public MessageBase getMsgData(){
        return null;
    }

    public ObjectDataBase[] getObjectDatas(){
        return null;
    }

    /**
     * Unlike RBM, this updates existing entries in place, touching only index value, high, low and
     * their times. Totals and breadth figures set by an RBM therefore survive. Missing entries are
     * created empty first. Skips either array while it is unset.
     */
    public Object[] updateBroadCast(){
        MarketIndicatorTable miTab = null;
        MarketIndicator todayMi = null;
        MarketIndicator prevMi = null;
        MarketIndicator todayMiTmp = null;
        MarketIndicator prevMiTmp = null;
        Object[] updatedBcstList = new Object[2];
        miTab = MsgManager.getInstance().getMarketIndicatorTable();
        if(miTab == null){
            miTab = new MarketIndicatorTable();
            MsgManager.getInstance().addToBcstList(miTab);
        }
        todayMi = miTab.getTodayMarketIndicator();
        if(todayMi == null){
            todayMi = new MarketIndicator(1);
            miTab.setTodayMarketIndicator(todayMi);
        }

        for(int i=0;this.getTodayMarketIndicatorArray() != null && i<this.getTodayMarketIndicatorArray().length;i++){
            // An Integer key matches the entries RBM put through autoboxing, because Integer
            // equality is by value.
            todayMiTmp = (MarketIndicator)todayMi.getTodayMarketIndicatorHash().get(new Integer(this.getTodayMarketIndicatorArray()[i].getIndexNumber()));
            if(todayMiTmp == null){
                // A fresh entry gets only the five fields copied below. Its totals and breadth
                // figures stay at MarketIndicator's defaults until an RBM replaces the entry.
                todayMiTmp = new MarketIndicator();
                todayMi.getTodayMarketIndicatorHash().
                put(new Integer(this.getTodayMarketIndicatorArray()[i].getIndexNumber()),todayMiTmp);
            }
            todayMiTmp.setIndexValue(this.getTodayMarketIndicatorArray()[i].getIndexValue());
            todayMiTmp.setHighIndexValue(this.getTodayMarketIndicatorArray()[i].getHighIndexValue());
            todayMiTmp.setLowIndexValue(this.getTodayMarketIndicatorArray()[i].getLowIndexValue());

            todayMiTmp.setHighIndexTime(this.getTodayMarketIndicatorArray()[i].getHighIndexTime());
            todayMiTmp.setLowIndexTime(this.getTodayMarketIndicatorArray()[i].getLowIndexTime());
        }
        // Slot 0 gets the entry for the last array element rather than the container RBM returns,
        // and it stays null when the array is unset.
        updatedBcstList[0] =  todayMiTmp;
        prevMi = miTab.getPrevMarketIndicator();
        if(prevMi == null){
            prevMi = new MarketIndicator(2);
            miTab.setPrevMarketIndicator(prevMi);
        }

        for(int i=0;this.getPrevMarketIndicatorArray() != null && i<this.getPrevMarketIndicatorArray().length;i++){
            prevMiTmp = (MarketIndicator)prevMi.getPrevMarketIndicatorHash().
            get(new Integer(this.getPrevMarketIndicatorArray()[i].getIndexNumber()));
            if(prevMiTmp == null){
                prevMiTmp = new MarketIndicator();
                prevMi.getPrevMarketIndicatorHash().
                put(new Integer(this.getPrevMarketIndicatorArray()[i].getIndexNumber()),prevMiTmp);
            }
            // Only the previous-day index value is copied; the other prev figures are left as they
            // were.
            prevMiTmp.setIndexValue(this.getPrevMarketIndicatorArray()[i].getIndexValue());
        }
        // Like slot 0, this holds the last entry processed, or null when the prev array is unset.
        updatedBcstList[1] = prevMiTmp;

        return updatedBcstList;
    }
    public boolean updateObjectData(ObjectDataBase toObjectData){
        return false;
    }
    /**
     * @return Returns the scCode.
     */
    public char getScCode() {
        return scCode;
    }
    /**
     * @param scCode The scCode to set.
     */
    public void setScCode(char scCode) {
        this.scCode = scCode;
    }
    /**
     * @return Returns the todayMarketIndicatorArray.
     */
    public MarketIndicator[] getTodayMarketIndicatorArray() {
        // Null unless a parsed message had a positive count and every record parsed.
        return todayMarketIndicatorArray;
    }
    /**
     * @param todayMarketIndicatorArray The todayMarketIndicatorArray to set.
     */
    public void setTodayMarketIndicatorArray(
            MarketIndicator[] todayMarketIndicatorArray) {
        this.todayMarketIndicatorArray = todayMarketIndicatorArray;
    }
    /**
     * @return Returns the prevMarketIndicatorArray.
     */
    public MarketIndicator[] getPrevMarketIndicatorArray() {
        return prevMarketIndicatorArray;
    }
    /**
     * @param prevMarketIndicatorArray The prevMarketIndicatorArray to set.
     */
    public void setPrevMarketIndicatorArray(
            MarketIndicator[] prevMarketIndicatorArray) {
        this.prevMarketIndicatorArray = prevMarketIndicatorArray;
    }

}
