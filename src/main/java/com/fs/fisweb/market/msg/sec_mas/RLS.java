/*
 * Parses an RLS message, which carries a batch of security records, into Securities objects, then
 * registers them in SecuritiesTable as a new series through updateBroadCast. The first comma field
 * is a header holding the application digit, the three-letter type and the record count. Each
 * record sits in its own '*' block. updateBroadCast reads the parsed sec array and count, and
 * divides each record's price fields by a divisor built from the record's decimal counts. It adds
 * the batch only when every record is unknown to the table.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

public class RLS extends MessageBase{
    /**
     * Record count from the header; the constructor sizes sec from it and updateBroadCast loops
     * over it, so both rely on it matching sec. It is reset to 0 when parsing fails.
     */
    private int count;
    /**
     * Static, so one value is shared by every RLS instance; nothing in this class reads it other
     * than its accessors.
     */
    public static int nextSkip;
    /**
     * Parsed records in message order, with prices as received and not yet scaled. It stays null
     * when the message has exactly two comma fields or parsing fails.
     */
    private Securities[] sec = null;

    /**
     * Defaults for this message kind are application 2 and flow 3. The parsing constructor calls
     * this first and then overwrites appID and msgType from the header.
     */
    public RLS () {
        super();
        setAppID(2);
        setMsgType("RLS");
        setMsgFlow(3);
    }
    
    public RLS (String msg) {
        this();
        String[] fields = FieldsList.list(msg, ",".charAt(0));
        try {
            // Subtracting 48, the code of '0', turns the leading ASCII digit into its value, e.g.
            // '2' becomes 2.
            appID = fields[0].charAt(0) - 48;
            msgType = fields[0].substring(1, 4);
            // The count is everything after the four header characters, e.g. a header field
            // "2RLS3" gives count 3.
            count = StringUtils.strToInt(fields[0].substring(4));

            // A message of exactly two comma fields has no records to read: count keeps its header
            // value but sec stays null.
            if ( fields.length == 2) {
                return;
            }
            // Block 0 holds the header, so record i is in block i+1. Within each block, field 0 is
            // skipped, which is why pos starts at 1.
            String[] block = FieldsList.list(msg, '*');
            sec = new Securities[count];
            for (int i=0;i < count;i++) {
                fields = FieldsList.list(block[i+1], ",".charAt(0));

                int pos = 1;
                sec[i] = new Securities();
                sec[i].setSecNumber(StringUtils.strToLong(fields[pos++]));
                sec[i].setSecSymbol(fields[pos++].trim());
                String tempSecName = fields[pos++];
                // a name shorter than 25 characters was split on a comma
                if (tempSecName.length() != 25){
                	// Rejoining the name consumes one more field, so every later read in this
                	// record moves one position further on.
                	tempSecName  = tempSecName + ","+ fields[pos++] ;
				}
                sec[i].setSecName(tempSecName);
                sec[i].setSecType(fields[pos++].charAt(0));
                sec[i].setIndustryNumber(StringUtils.strToLong(fields[pos++])); 
                sec[i].setSectorNumber(StringUtils.strToLong(fields[pos++]));
                sec[i].setSubSectorNumber(StringUtils.strToLong(fields[pos++]));
                sec[i].setSectorRefNumber(StringUtils.strToLong(fields[pos++]));
                // Par, close, ceiling, floor and IPO prices are stored as received; only
                // updateBroadCast scales them.
                sec[i].setParValue(StringUtils.strToDouble(fields[pos++]));
                sec[i].setBoardLot(StringUtils.strToInt(fields[pos++]));
                sec[i].setBigLot(StringUtils.strToInt(fields[pos++]));
                sec[i].setClosePrice(StringUtils.strToDouble(fields[pos++]));
                // The bare pos++ steps here and further down consume fields that this message does
                // not store, which keeps the later positions aligned.
                pos++;
                sec[i].setCeiling(StringUtils.strToDouble(fields[pos++]));// Ceiling
                sec[i].setFloor(StringUtils.strToDouble(fields[pos++]));  // Floor
                pos++;
                pos++;

                sec[i].setCloseDate(fields[pos++]);
                sec[i].setSplit(fields[pos++].charAt(0));
                sec[i].setSplitDate(fields[pos++]);
                sec[i].setBenefit(fields[pos++].charAt(0));
                sec[i].setBenefitDate(fields[pos++]);
                sec[i].setMeeting(fields[pos++].charAt(0));
                sec[i].setMeetingDate(fields[pos++]);
                sec[i].setSuspend(fields[pos++].charAt(0));
                sec[i].setSuspendDate(fields[pos++]);
                sec[i].setDesignated(fields[pos++].charAt(0));
                sec[i].setDesignateDate(fields[pos++]);
                sec[i].setBrokerDS(fields[pos++].charAt(0));
                sec[i].setNotice(fields[pos++].charAt(0));
                sec[i].setNoticeDate(fields[pos++]);
                sec[i].setClientID(fields[pos++].charAt(0));
                pos++;
                sec[i].setDelist(fields[pos++].charAt(0));
                sec[i].setHalt(fields[pos++].charAt(0));
                sec[i].setHaltDate(fields[pos++]);
                sec[i].setOpenStatus(fields[pos++].charAt(0));
                sec[i].setNews(fields[pos++].charAt(0));
                sec[i].setSDC(fields[pos++].charAt(0));
                sec[i].setMarginRate(StringUtils.strToDouble(fields[pos++]));
                char npg = ' ';
                npg = fields[pos++].charAt(0);
                // A received 'N' is stored as a blank, so the stored NPG flag is never 'N'.
                if(npg == 'N'){
                   npg = ' ';
                }
                sec[i].setNPGflag(npg);
                sec[i].setUnNetMarginFlag(fields[pos++].charAt(0));
                sec[i].setTurnoverList(fields[pos++].charAt(0));
                sec[i].setAllowNVDR(fields[pos++].charAt(0));
                String allowttf = fields[pos++];
                // An empty field skips the setter, because charAt(0) on it would throw and the
                // catch would drop every record in the message.
                if(allowttf != null && allowttf.length() > 0){
                      sec[i].setAllowTTF(allowttf.charAt(0));
                }
                 
                // The four trailing flags are read only when at least two more fields remain. The
                // NVDR short-sell field is consumed always but applied only when it is non-empty.
                if(fields.length >pos + 1){	
                   sec[i].setNonCompliance(fields[pos++].charAt(0)== 'Y');
                   sec[i].setStabilization(fields[pos++].charAt(0)== 'Y');
                   sec[i].setAllowShortSell(fields[pos++].charAt(0)== 'Y');
                   if(fields[pos].length() == 0){
                      pos++;
                   } else {
                      sec[i].setAllowShortSellNVDR(fields[pos++].charAt(0)== 'Y') ;
                   	}
                }
	            // Only the first character of the field is converted; a value of 1 sets odd lot,
	            // and any other number clears it.
	            int oddlot = StringUtils.strToInt(fields[pos++].charAt(0) + "");
	            sec[i].setOddLot(oddlot==1);
	            long groupno = StringUtils.strToLong(fields[pos++]);
	            sec[i].setGroupno(groupno);
	            // Each record gets its own MarketStatus at level 2, keyed by the security number.
	            // updateBroadCast passes this same object to the security it builds.
	            sec[i].setMkstatus(new MarketStatus());
	            sec[i].getMkstatus().setLevel(2);
	            sec[i].getMkstatus().setNo(sec[i].getSecNumber());
	            
	            sec[i].setIPO_Price(StringUtils.strToDouble(fields[pos++]));
	            
			    	// updateBroadCast passes DecInPrice and AvgDecInPrice to
			    	// SecurityFunction.getDecInPriceValue to get the divisor for this record's
			    	// prices.
			    	sec[i].setDecInPrice(StringUtils.strToInt(fields[pos++]));
			    	
			    	sec[i].setAvgDecInPrice(StringUtils.strToInt(fields[pos++]));
			    	
			    	sec[i].setPtdDecInPrice(StringUtils.strToInt(fields[pos++]));
			    	
			    	sec[i].setStatus(fields[pos++].charAt(0));
			    	// Commas cannot appear inside a field because the block is split on ','. The
			    	// sign texts are stored with ',' in place of each ':' after trimming.
			    	sec[i].setNotiSign(fields[pos++].trim().replace(":",","));
			    	sec[i].setCaSign(fields[pos++].trim().replace(":", ","));
			    	sec[i].setOtherSign(fields[pos++].trim().replace(":", ","));
                
            }// end for
        } catch (Exception e) {
            // Any failure, such as a block with too few fields, drops the whole batch: sec becomes
            // null and count 0, so updateBroadCast builds nothing.
            IFisSystem.println("catch exception in RLS");
            IFisSystem.println(e);
            sec = null;
            count = 0;
        }
    }
    /**
     * Outbound encoding and the object-data hooks are not used by this message; they return null
     * or false.
     */
    public byte[] getMsg(){
        return null;
    }
    public MessageBase getMsgData(){
        return null;
    }    
    public ObjectDataBase[] getObjectDatas() {
        return null;
    }
    /**
     * Each record is looked up by security number. An unknown one is copied into a fresh
     * Securities with scaled prices and flagged as a new series. A known one only gets the flag,
     * and its slot stays null. The list survives only when checkCount equals count, e.g. with
     * count 3 and one security already known, checkCount is 2, nothing is added and null is
     * returned.
     */
    public Object[] updateBroadCast(){
        SecuritiesTable scTab = null;
        Securities sc = null;

        Object[] updatedBcstList = null;

        // Without a table, nothing is looked up or built, and the method logs and returns null.
        scTab = MsgManager.getInstance().getSecuritiesTable();
        if(scTab != null ){
            updatedBcstList = new Object[count];
            int checkCount = 0;
            for (int i = 0; i < count; i++) {
                // The lookup uses the static SecuritiesTable method, not the scTab instance
                // fetched above.
                sc = SecuritiesTable.getSecByNumber(sec[i].getSecNumber());

                if (sc == null){
                    try{
                        // If this or any later step throws, the record is logged and left out,
                        // which keeps checkCount below count. With a divisor of 100, for example,
                        // a close price of 2550 becomes 25.5.
                        double div = SecurityFunction.getDecInPriceValue(sec[i].getDecInPrice(), sec[i].getAvgDecInPrice());
                        sc = new Securities();
                        sc.setSecNumber(sec[i].getSecNumber());
                        sc.setSecSymbol(sec[i].getSecSymbol());
                        sc.setSecName(sec[i].getSecName());
                        sc.setSecType(sec[i].getSecType());
                        sc.setIndustryNumber(sec[i].getIndustryNumber());
                        sc.setSectorNumber(sec[i].getSectorNumber());
                        sc.setSubSectorNumber(sec[i].getSubSectorNumber());
                        sc.setSectorRefNumber(sec[i].getSectorRefNumber());
                        sc.setParValue(sec[i].getParValue()/ div);
                        sc.setBoardLot(sec[i].getBoardLot());
                        sc.setBigLot(sec[i].getBigLot());
                        sc.setClosePrice(sec[i].getClosePrice()/ div);
                        sc.setCeiling(sec[i].getCeiling()/ div);
                        sc.setFloor(sec[i].getFloor()/ div);
                        sc.setCloseDate(sec[i].getCloseDate());
                        sc.setSplit(sec[i].getSplit());
                        sc.setSplitDate(sec[i].getSplitDate());
                        sc.setBenefit(sec[i].getBenefit());
                        sc.setBenefitDate(sec[i].getBenefitDate());
                        sc.setMeeting(sec[i].getMeeting());
                        sc.setMeetingDate(sec[i].getMeetingDate());
                        sc.setSuspend(sec[i].getSuspend());
                        sc.setSuspendDate(sec[i].getSuspendDate());
                        sc.setDesignated(sec[i].getDesignated());
                        sc.setDesignateDate(sec[i].getDesignateDate());
                        sc.setBrokerDS(sec[i].getBrokerDS());
                        sc.setNotice(sec[i].getNotice());
                        sc.setNoticeDate(sec[i].getNoticeDate());
                        sc.setClientID(sec[i].getClientID());
                        sc.setDelist(sec[i].getDelist());
                        sc.setHalt(sec[i].getHalt());
                        sc.setHaltDate(sec[i].getHaltDate());
                        sc.setOpenStatus(sec[i].getOpenStatus());
                        sc.setNews(sec[i].getNews());
                        sc.setSDC(sec[i].getSDC());
                        sc.setMarginRate(sec[i].getMarginRate());
                        sc.setNPGflag(sec[i].getNPGflag());
                        sc.setUnNetMarginFlag(sec[i].getUnNetMarginFlag());
                        sc.setTurnoverList(sec[i].getTurnoverList());
                        sc.setAllowNVDR(sec[i].getAllowNVDR());
                        sc.setAllowTTF(sec[i].getAllowTTF());
                        sc.setNonCompliance(sec[i].isNonCompliance());
                        sc.setStabilization(sec[i].isStabilization());
                        sc.setAllowShortSell(sec[i].isAllowShortSell());
                        sc.setAllowShortSellNVDR(sec[i].isAllowShortSellNVDR());
                        sc.setOddLot(sec[i].isOddLot());
                        sc.setGroupno(sec[i].getGroupno());
                        sc.setIPO_Price(sec[i].getIPO_Price()/ div);
                        // The MarketStatus built during parsing is handed on, not replaced with a
                        // new one.
                        sc.setMkstatus(sec[i].getMkstatus());
                        sc.setDecInPrice(sec[i].getDecInPrice());
				    	
				    	sc.setAvgDecInPrice(sec[i].getAvgDecInPrice());
				    	
				    	sc.setPtdDecInPrice(sec[i].getPtdDecInPrice());
				    	
				    	sc.setStatus(sec[i].getStatus());
				    	sc.setNotiSign(sec[i].getNotiSign());
				    	sc.setCaSign(sec[i].getCaSign());
				    	sc.setOtherSign(sec[i].getOtherSign());
                        sc.setNewSeries(true);

                        updatedBcstList[i] = sc;
                        checkCount++;
                    }catch(Exception ex){
                        System.out.println("error RLS updateBroadCast");
                        ex.printStackTrace();
                    }
                }else{
                    sc.setNewSeries(true);
                }
            }
            if (checkCount != count){
                updatedBcstList = null;
            }
        }else{
            IFisSystem.println("Impossible Operation RLS");
        }
        
        // This is reached only when every slot holds a newly built record, or when count is 0,
        // which passes an empty array. The copy exists because addNewSeries takes a Securities
        // array.
        if ( updatedBcstList != null) {
            Securities[] sectmp = new Securities[updatedBcstList.length];
            for (int i =0; i < updatedBcstList.length; i++) {
                sectmp [i] = (Securities)updatedBcstList[i];
            }
            SecuritiesTable.addNewSeries(sectmp);
        }
        return updatedBcstList;
    }
    public boolean updateObjectData(ObjectDataBase toObjectData){
        return false;
    }
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    public static int getNextSkip() {
        return nextSkip;
    }

    public static void setNextSkip(int nextSkip) {
        RLS.nextSkip = nextSkip;
    }
    public Securities[] getSec() {
        return sec;
    }

    public void setSec(Securities[] sec) {
        this.sec = sec;
    }
   
}
