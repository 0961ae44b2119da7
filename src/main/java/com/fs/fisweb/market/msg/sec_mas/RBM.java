/*
 * Parses a comma- and asterisk-delimited board market message into paired today and previous-day
 * MarketIndicator arrays, one pair per index record, then merges them into the shared
 * MarketIndicatorTable held by MsgManager. The parsing constructor does all the decoding.
 * updateBroadCast must run after it, since it reads the arrays the constructor leaves behind.
 * Index values and money totals are divided by a per-index divisor from SecurityFunction; trade,
 * share and volume counts are stored as sent. The outbound methods return null or false, so this
 * class has effect only through the constructor and updateBroadCast.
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

/** Replicate Board Market Message
 * 
 *
 * 
 */
public class RBM extends MessageBase{

    /** SC Code char(1)
     * 
     */
    private char scCode = ' ';   

    /** Today Market Indicator MarketIndicator
     *
     * 
     */
    private MarketIndicator todayMarketIndicator = new MarketIndicator();
    
    /** Prev Market Indicator MarketIndicator
     *  
     *
     */
    private MarketIndicator prevMarketIndicator = new MarketIndicator();
    
    /**
     * Filled only by the parsing constructor, and only when the count is positive and every record
     * parses; otherwise it stays null. Element i pairs with element i of prevMarketIndicatorArray.
     */
    private MarketIndicator[] todayMarketIndicatorArray;
    
    /**
     * Same length and order as todayMarketIndicatorArray, and each entry carries the same index
     * number as its today partner.
     */
    private MarketIndicator[] prevMarketIndicatorArray;
    
    /**
     * Sets the default header values for this message type. The parsing constructor calls this
     * first, then overwrites appID and msgType from the wire header.
     */
    public RBM(){
        super();
        this.setAppID(2);
        this.setMsgType("RBM");
        this.setMsgFlow(3);
        
    }
    public RBM(String msg){
        this();
        try{
            // The whole message is split on commas only to read the header and the count.
            // fields[0] needs at least five characters: a header of 2RBMX gives appID 2, msgType
            // RBM and scCode X.
            String[] fields = FieldsList.list(msg,",".charAt(0));
            this.appID = fields[0].charAt(0) - '0';
            this.msgType = fields[0].substring(1,4).trim();
            this.scCode = fields[0].charAt(4);
            // With a count of zero or less, both arrays stay null and updateBroadCast adds no
            // entries.
            int count = StringUtils.strToInt(fields[1]);
            if(count > 0)
            {
                // Records are separated by asterisks. block[0] holds the header and count, so
                // record i is block[i+1]. A message with fewer blocks than the count throws, and
                // the exception is caught below.
                String[] block = FieldsList.list(msg,'*');
                MarketIndicator[] todayMarketIndicatorTemp = new MarketIndicator[count];
                MarketIndicator[] prevMarketIndicatorTemp = new MarketIndicator[count];
                for(int i=0; i<count; i++){
                    // Within a record, fields2[0] is skipped and fields2[1] is the index number.
                    // Every record needs at least 43 comma fields, up to fields2[42].
                    String[] fields2 = FieldsList.list(block[i+1],",".charAt(0));
                    todayMarketIndicatorTemp[i] = new MarketIndicator();
                    prevMarketIndicatorTemp[i] = new MarketIndicator();
                    todayMarketIndicatorTemp[i].setIndexNumber(StringUtils.strToInt(fields2[1]));
                    prevMarketIndicatorTemp[i].setIndexNumber(StringUtils.strToInt(fields2[1]));
                        
                    // The divisor depends on the index number, so it is looked up only after
                    // setIndexNumber. With a divisor of 100, a raw 123456 becomes 1234.56. Only
                    // index values and money totals are divided; trade, share and volume counts
                    // never are.
                    double div = SecurityFunction.getSectorDecInPriceValue(todayMarketIndicatorTemp[i].getIndexNumber());
                    todayMarketIndicatorTemp[i].setIndexValue(StringUtils.strToDouble(fields2[2])/div);
                    
                     
                    // Fields 3 to 14 come in groups of three (trades, shares, value) for the main,
                    // odd-lot, big-lot and foreign boards, in that order.
                    todayMarketIndicatorTemp[i].getSumTotalTrades().setMainBoard(StringUtils.strToLong(fields2[3]));
                    todayMarketIndicatorTemp[i].getSumTotalShares().setMainBoard(StringUtils.strToDouble(fields2[4]));
                    todayMarketIndicatorTemp[i].getSumTotalValue().setMainBoard(StringUtils.strToDouble(fields2[5])/div);
                    
                    todayMarketIndicatorTemp[i].getSumTotalTrades().setOddLotBoard(StringUtils.strToLong(fields2[6]));
                    todayMarketIndicatorTemp[i].getSumTotalShares().setOddLotBoard(StringUtils.strToDouble(fields2[7]));
                    todayMarketIndicatorTemp[i].getSumTotalValue().setOddLotBoard(StringUtils.strToDouble(fields2[8])/div);
                    
                    todayMarketIndicatorTemp[i].getSumTotalTrades().setBigLotBoard(StringUtils.strToLong(fields2[9]));
                    todayMarketIndicatorTemp[i].getSumTotalShares().setBigLotBoard(StringUtils.strToDouble(fields2[10]));
                    todayMarketIndicatorTemp[i].getSumTotalValue().setBigLotBoard(StringUtils.strToDouble(fields2[11])/div);
                    
                    todayMarketIndicatorTemp[i].getSumTotalTrades().setForeignBoard(StringUtils.strToLong(fields2[12]));
                    todayMarketIndicatorTemp[i].getSumTotalShares().setForeignBoard(StringUtils.strToDouble(fields2[13]));
                    todayMarketIndicatorTemp[i].getSumTotalValue().setForeignBoard(StringUtils.strToDouble(fields2[14])/div);
                    
                    // Fields 15 to 17 are the overall totals, in the same trades, shares, value
                    // order.
                    todayMarketIndicatorTemp[i].setTotalTrades(StringUtils.strToLong(fields2[15]));
                    todayMarketIndicatorTemp[i].setTotalShares(StringUtils.strToDouble(fields2[16]));
                    todayMarketIndicatorTemp[i].setTotalValue(StringUtils.strToDouble(fields2[17])/div);
                    
                    // Fields 18 to 23 are today's up, down and unchanged volumes, then the
                    // advancing, declining and unchanged stock counts, all stored without
                    // division.
                    todayMarketIndicatorTemp[i].setUpVolume(StringUtils.strToLong(fields2[18]));
                    todayMarketIndicatorTemp[i].setDownVolume(StringUtils.strToLong(fields2[19]));
                    todayMarketIndicatorTemp[i].setNoChangeVolume(StringUtils.strToLong(fields2[20]));
                    
                    todayMarketIndicatorTemp[i].setAdvanceStock(StringUtils.strToLong(fields2[21]));
                    todayMarketIndicatorTemp[i].setDeclineStock(StringUtils.strToLong(fields2[22]));
                    todayMarketIndicatorTemp[i].setNoChangeStock(StringUtils.strToLong(fields2[23]));
                    
                    // The previous date is kept as raw text, and it goes on the today indicator
                    // rather than the prev one.
                    todayMarketIndicatorTemp[i].setPrevDate(fields2[24]);
                    
                    // Fields 25 to 33 give the previous-day indicator the same figures in a
                    // different order from today's: volumes, stock counts, then trades, shares and
                    // value.
                    prevMarketIndicatorTemp[i].setUpVolume(StringUtils.strToLong(fields2[25]));
                    prevMarketIndicatorTemp[i].setDownVolume(StringUtils.strToLong(fields2[26]));
                    prevMarketIndicatorTemp[i].setNoChangeVolume(StringUtils.strToLong(fields2[27]));
                    
                    prevMarketIndicatorTemp[i].setAdvanceStock(StringUtils.strToLong(fields2[28]));
                    prevMarketIndicatorTemp[i].setDeclineStock(StringUtils.strToLong(fields2[29]));
                    prevMarketIndicatorTemp[i].setNoChangeStock(StringUtils.strToLong(fields2[30]));
                    
                    prevMarketIndicatorTemp[i].setTotalTrades(StringUtils.strToLong(fields2[31]));
                    prevMarketIndicatorTemp[i].setTotalShares(StringUtils.strToDouble(fields2[32]));
                    prevMarketIndicatorTemp[i].setTotalValue(StringUtils.strToDouble(fields2[33])/div);
                                                        
                    // Fields 34 to 37 are two further index values, today's pair and then the prev
                    // pair, each divided like the main index value.
                    todayMarketIndicatorTemp[i].setBookClubIndexValue(StringUtils.strToDouble(fields2[34])/div);
                    todayMarketIndicatorTemp[i].setCMRIIndexValue(StringUtils.strToDouble(fields2[35])/div);
                    
                    prevMarketIndicatorTemp[i].setBookClubIndexValue(StringUtils.strToDouble(fields2[36])/div);
                    prevMarketIndicatorTemp[i].setCMRIIndexValue(StringUtils.strToDouble(fields2[37])/div);
                    
                    // Fields 38 to 41 give today's high and low values followed by their times;
                    // the times are kept as text.
                    todayMarketIndicatorTemp[i].setHighIndexValue(StringUtils.strToDouble(fields2[38])/div);
                    todayMarketIndicatorTemp[i].setLowIndexValue(StringUtils.strToDouble(fields2[39])/div);
                    
                    todayMarketIndicatorTemp[i].setHighIndexTime(fields2[40]);
                    todayMarketIndicatorTemp[i].setLowIndexTime(fields2[41]);
                    
                    // The previous day's main index value comes last, at field 42.
                    prevMarketIndicatorTemp[i].setIndexValue(StringUtils.strToDouble(fields2[42])/div);
                }
                // The arrays are assigned only after every record has parsed, so an exception
                // midway leaves both null instead of half filled.
                this.setTodayMarketIndicatorArray(todayMarketIndicatorTemp);
                this.setPrevMarketIndicatorArray(prevMarketIndicatorTemp);
            }//count > 0
        }catch (Exception e){
            // A parse failure is only logged. The object stays constructed with whatever header
            // values were set before the error.
            IFisSystem.println("catch exception in RBM");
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
     * Skips either array while it is unset, which the parsing constructor sets only for a positive count.
     * On first use it creates the table and its two containers. Each index's entry is then
     * replaced wholesale by the newly parsed object, dropping anything an earlier message set on
     * the old one. Returns the today container, then the prev container.
     */
    public Object[] updateBroadCast(){
        MarketIndicatorTable miTab = null;
        MarketIndicator todayMi = null;
        MarketIndicator prevMi = null;
        Object[] updatedBcstList = new Object[2];
        // The table lives in the MsgManager singleton, so every RBM and RCM writes into the same
        // two containers.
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
  
            // The int index number is autoboxed to an Integer key. That key equals the new Integer
            // keys RCM uses, so both message types address the same entries.
            todayMi.getTodayMarketIndicatorHash().
            put(this.getTodayMarketIndicatorArray()[i].getIndexNumber(),this.getTodayMarketIndicatorArray()[i]);
            
        }
        // Slot 0 holds the container itself, even when no entries were added.
        updatedBcstList[0] = todayMi;
        prevMi = miTab.getPrevMarketIndicator();
        if(prevMi == null){
            prevMi = new MarketIndicator(2);
            miTab.setPrevMarketIndicator(prevMi);
        }
        
        for(int i=0;this.getPrevMarketIndicatorArray() != null && i<this.getPrevMarketIndicatorArray().length;i++){
            prevMi.getPrevMarketIndicatorHash().
            put(this.getPrevMarketIndicatorArray()[i].getIndexNumber(),this.getPrevMarketIndicatorArray()[i]);
        }
        updatedBcstList[1] = prevMi;
        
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
     * @return Returns the todayMarketIndicator.
     */
    public MarketIndicator getTodayMarketIndicator() {
        return todayMarketIndicator;
    }
    /**
     * @param todayMarketIndicator The todayMarketIndicator to set.
     */
    public void setTodayMarketIndicator(MarketIndicator todayMarketIndicator) {
        this.todayMarketIndicator = todayMarketIndicator;
    }
    /**
     * @return Returns the prevMarketIndicator.
     */
    public MarketIndicator getPrevMarketIndicator() {
        return prevMarketIndicator;
    }
    /**
     * @param prevMarketIndicator The prevMarketIndicator to set.
     */
    public void setPrevMarketIndicator(MarketIndicator prevMarketIndicator) {
        this.prevMarketIndicator = prevMarketIndicator;
    }
    /**
     * @return Returns the todayMarketIndicatorArray.
     */
    public MarketIndicator[] getTodayMarketIndicatorArray() {
        // Null unless a parsed message had a positive count and no record failed.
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
