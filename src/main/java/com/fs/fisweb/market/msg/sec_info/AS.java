/*
 * Turns one comma-separated security record into fields and then into a Securities entry in the
 * shared table. The String constructor fills the fields by position and sets parseFailed on any
 * exception. updateBroadCast reads that flag and the table from MsgManager, builds a new
 * Securities only when getSecByNumber finds none, and hands the result to
 * SecuritiesTable.addNewSeries. Parsing must therefore happen in the constructor before
 * updateBroadCast is called. An object built only with the no-argument constructor keeps
 * parseFailed false, so updateBroadCast treats its defaults (secNumber 0) like a parsed record.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

/**
 * Parses one comma-separated inbound security record. Through updateBroadCast it adds that
 * security to the shared table when its number is not yet known and the record parsed fully. getMsg, getMsgData,
 * getObjectDatas and updateObjectData have no effect here.
 */
public class AS extends MessageBase {
    /**
     * Key used to look the security up in SecuritiesTable; taken from the first field after its
     * four leading characters.
     */
    private long secNumber ;
    private String secSymbol ;
    private char secType ;
    /**
     * Raw whole number from field 3; updateBroadCast divides it by 100, so 1250 becomes 12.5.
     */
    private long parValue ;
    private double closePrice ;
    private double ceiling ;
    private double floor ;
    private char designNated ;
    private char suspend ;
    private char delist ;
    private char halt ;
    private char split ;
    private char benefit ;
    private char meeting ;
    private char notice ;
    private char clientID ;
    private char sdc ;
    private char shortSaleHalt ;
    private char npgFlag ; 
    private char netMarginFlag ; 
    private char brokerDS ; 
    private char turnOverListFlag ; 
    private int ordBookRuleGrpIndex ;
    private char allowNVDR ;
    private char allowTTF ;
    private char nonComplianceFlag ;
    private char stabilizationFlag ;
    private char allowShortSell ;
    private char allowShortSellOnNVDR ;
    /**
     * Digit value of the first character of field 29 ('1' - 48 = 1); updateBroadCast maps only the
     * value 1 to odd lot true.
     */
    private int isOddLot ;
    
    /**
     * The three sign strings come from fields 30, 31 and 32 with colons turned into commas; caSign
     * is read from field 31 and otherSign from field 32.
     */
    private String notiSign;
    private String otherSign;
    private String caSign;
    /**
     * Set only in the parsing constructor's catch block; while true, updateBroadCast registers
     * nothing and returns null.
     */
    private boolean parseFailed = false;

    /**
     * Defaults are zero for numbers, a space for every flag and empty strings, so a flag left
     * unset is not 'Y' and maps to false in updateBroadCast.
     */
    public AS() {
        super();
        secNumber = 0;
        secSymbol = "";
        secType = ' ';
        parValue = 0;
        closePrice = 0;
        ceiling = 0;
        floor = 0;
        designNated = ' ';
        suspend = ' ';
        delist = ' ';
        halt = ' ';
        split = ' ';
        benefit = ' ';
        meeting = ' ';
        notice = ' ';
        clientID = ' ';
        sdc = ' ';
        shortSaleHalt = ' ';
        npgFlag = ' ';
        netMarginFlag = ' ';
        brokerDS = ' ';
        turnOverListFlag = ' ';
        ordBookRuleGrpIndex = 0;
        allowNVDR = ' ';
        allowTTF = ' ';
        nonComplianceFlag = ' ';
        stabilizationFlag = ' ';
        allowShortSell = ' ';
        allowShortSellOnNVDR = ' ';
        isOddLot = 0;
        notiSign = "";
        otherSign = "";
        caSign = "";

        // The parsing constructor later overwrites appID and msgType from the record itself, so
        // the trailing space in "AS " is lost after trimming.
        this.setAppID(3);
        this.setMsgType("AS ");
        this.setMsgFlow(3);
    }
    public AS(String msg) {
        this();
        String[] fields;
        // Splits on commas, so no field can hold a comma itself; the sign fields below turn colons
        // into commas after the split.
        fields = FieldsList.list(msg, ",".charAt(0));
        // A short field list or an empty field throws here; it is logged and the record is marked
        // so that updateBroadCast registers nothing. Fields read before
        // the failure keep their parsed values and the rest keep the constructor defaults, so a
        // partly filled object still results.
        try {
            // The first field packs app id, type and number: for "3AS 12", '3' - 48 gives appID 3,
            // characters 1 to 3 "AS " trim to "AS", and "12" from index 4 goes to strToLong.
            this.appID = (fields[ 0].charAt(0) - 48);
            this.msgType = (fields[0].substring(1, 4).trim());
            this.secNumber = StringUtils.strToLong(fields[0].substring(4));
            this.secSymbol = fields[1];
            // Each single-character flag keeps only the first character of its field; an empty
            // field throws StringIndexOutOfBoundsException and sets parseFailed.
            this.secType = fields[2].charAt(0);
            this.parValue = StringUtils.strToLong(fields[3]);
            this.closePrice =StringUtils.strToDouble(fields[4]);
            this.ceiling = StringUtils.strToDouble(fields[5]);
            this.floor = StringUtils.strToDouble(fields[6]);
            this.designNated = fields[7].charAt(0);
            this.suspend = fields[8].charAt(0);
            this.delist = fields[9].charAt(0);
            this.halt = fields[10].charAt(0);
            this.split = fields[11].charAt(0);
            this.benefit = fields[12].charAt(0);
            this.meeting = fields[13].charAt(0);
            this.notice = fields[14].charAt(0);
            this.clientID = fields[15].charAt(0);
            this.sdc = fields[16].charAt(0);
            this.shortSaleHalt = fields[17].charAt(0);
            this.npgFlag = fields[18].charAt(0);
            this.netMarginFlag = fields[19].charAt(0);
            this.brokerDS = fields[20].charAt(0);
            this.turnOverListFlag = fields[21].charAt(0);
            this.ordBookRuleGrpIndex = StringUtils.strToInt(fields[22]);
            this.allowNVDR = fields[23].charAt(0);
            this.allowTTF = fields[24].charAt(0);
            this.nonComplianceFlag = fields[25].charAt(0);
            this.stabilizationFlag = fields[26].charAt(0);
            this.allowShortSell = fields[27].charAt(0);
            this.allowShortSellOnNVDR = fields[28].charAt(0);
            // Subtracting 48 turns a digit character into its value; a non-digit gives some other
            // int, which updateBroadCast reads as not odd lot.
            this.isOddLot = fields[29].charAt(0) - 48;
            
            // Fields 30 to 32 are read last, so a record of exactly 30 fields fails here with all
            // earlier fields already set.
            this.notiSign = fields[30].trim().replace(":", ",");          
            this.caSign = fields[31].trim().replace(":", ",");
            this.otherSign = fields[32].trim().replace(":", ",");
        } catch (Exception ex) {
            IFisSystem.println("Exception on Msg[AS]");
            IFisSystem.println(ex);
            parseFailed = true;
        }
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
    /**
     * Returns a one-element array holding the security for secNumber. Returns null when the shared
     * table is unavailable or the record did not parse fully.
     */
    public Object[] updateBroadCast() {
        SecuritiesTable scTab = null;
        Securities sc = null;
        Object[] updatedBcstList = null;

        // Table from the MsgManager singleton; only its presence is checked, since the lookup and
        // the insert below go through static SecuritiesTable methods.
        scTab = MsgManager.getInstance().getSecuritiesTable();
        if (scTab != null && !parseFailed) {
            // A security already known by number is kept as it stands: none of this record's
            // values are copied onto it.
            sc = SecuritiesTable.getSecByNumber(this.getSecNumber());
            if (sc == null) {
                sc = new Securities();
                sc.setSecNumber(this.getSecNumber());
                sc.setSecSymbol(this.getSecSymbol());
                sc.setSecType(this.getSecType());
                // Par value arrives in hundredths: 1250 / 100.00 = 12.5. The three prices below
                // are passed through unchanged.
                sc.setParValue(new Double(this.getParValue())/100.00);
                sc.setClosePrice(new Double(this.getClosePrice()));
                sc.setCeiling(new Double(this.getCeiling()));
                sc.setFloor(new Double(this.getFloor()));
                sc.setDesignated(this.getDesignNated());
                sc.setSuspend(this.getSuspend());
                sc.setDelist(this.getDelist());
                sc.setHalt(this.getHalt());
                sc.setSplit(this.getSplit());
                sc.setBenefit(this.getBenefit());
                sc.setMeeting(this.getMeeting());
                sc.setNotice(this.getNotice());
                sc.setClientID(this.getClientID());
                sc.setSDC(this.getSdc());
                sc.setShortSaleHalt(this.getShortSaleHalt());
                sc.setNPGflag(this.getNpgFlag());
                sc.setBrokerDS(this.getBrokerDS());
                sc.setTurnoverList(this.getTurnOverListFlag());
                sc.setAllowNVDR(this.getAllowNVDR());
                sc.setAllowTTF(this.getAllowTTF());
                // Only an exact 'Y' gives true; 'N', the space default or any other character
                // gives false.
                sc.setNonCompliance(this.getNonComplianceFlag() == 'Y'?true:false);
                sc.setStabilization(this.getStabilizationFlag() == 'Y'?true:false);
                sc.setAllowShortSell(this.getAllowShortSell() == 'Y'?true:false);
                sc.setAllowShortSellNVDR(this.getAllowShortSellOnNVDR() == 'Y'?true:false);
                // True only for the digit value 1 parsed earlier: field "1" gives true, "0" gives
                // false.
                sc.setOddLot(this.getIsOddLot() == 1 ?true:false);
                
                sc.setNotiSign(this.getNotiSign());
                sc.setCaSign(this.getCaSign());
                sc.setOtherSign(this.getOtherSign());
            }
            // Reached for both a new and an existing security, so at this point the array holds
            // exactly one non-null entry.
            updatedBcstList = new Object[1];
            updatedBcstList[0] = sc;

        } else {
            // Covers both a missing table and a failed parse; updatedBcstList stays null, so
            // nothing is added and null is returned.
            System.out.println("Impossible Operation AS");
        }
        if (updatedBcstList != null){
            // addNewSeries takes Securities[], so the Object[] entries are copied and cast one by
            // one; the caller still receives the Object[].
            Securities[] sectmp = new Securities[updatedBcstList.length];
            for(int i=0;i<updatedBcstList.length;i++)
                sectmp[i] = (Securities)updatedBcstList[i];
            // An already known security is passed here too, so how a repeat entry is treated is
            // decided by addNewSeries.
            SecuritiesTable.addNewSeries(sectmp);
        }
        return updatedBcstList;
    }
    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }
    /**
     * Each getter and setter below reads or replaces one field; updateBroadCast reads the record
     * only through these getters, so a setter call made before it changes what is stored.
     */
    public long getSecNumber() {
        return secNumber;
    }
    public void setSecNumber(long secNumber) {
        this.secNumber = secNumber;
    }
    public String getSecSymbol() {
        return secSymbol;
    }
    public void setSecSymbol(String secSymbol) {
        this.secSymbol = secSymbol;
    }
    public char getSecType() {
        return secType;
    }
    public void setSecType(char secType) {
        this.secType = secType;
    }
    public long getParValue() {
        return parValue;
    }
    public void setParValue(long parValue) {
        this.parValue = parValue;
    }
    public double getClosePrice() {
        return closePrice;
    }
    public void setClosePrice(double closePrice) {
        this.closePrice = closePrice;
    }
    public double getCeiling() {
        return ceiling;
    }
    public void setCeiling(double ceiling) {
        this.ceiling = ceiling;
    }
    public double getFloor() {
        return floor;
    }
    public void setFloor(double floor) {
        this.floor = floor;
    }
    public char getSuspend() {
        return suspend;
    }
    public void setSuspend(char suspend) {
        this.suspend = suspend;
    }   
    public char getDelist() {
        return delist;
    }
    public void setDelist(char delist) {
        this.delist = delist;
    }
    public char getHalt() {
        return halt;
    }
    public void setHalt(char halt) {
        this.halt = halt;
    }
    public char getSplit() {
        return split;
    }
    public void setSplit(char split) {
        this.split = split;
    }
    public char getBenefit() {
        return benefit;
    }
    public void setBenefit(char benefit) {
        this.benefit = benefit;
    }
    public char getMeeting() {
        return meeting;
    }
    public void setMeeting(char meeting) {
        this.meeting = meeting;
    }
    public char getNotice() {
        return notice;
    }
    public void setNotice(char notice) {
        this.notice = notice;
    }
    public char getClientID() {
        return clientID;
    }
    public void setClientID(char clientID) {
        this.clientID = clientID;
    }
    public char getSdc() {
        return sdc;
    }
    public void setSdc(char sdc) {
        this.sdc = sdc;
    }
    public char getShortSaleHalt() {
        return shortSaleHalt;
    }
    public void setShortSaleHalt(char shortSaleHalt) {
        this.shortSaleHalt = shortSaleHalt;
    }
    public char getNpgFlag() {
        return npgFlag;
    }
    public void setNpgFlag(char npgFlag) {
        this.npgFlag = npgFlag;
    }
    public char getNetMarginFlag() {
        return netMarginFlag;
    }
    public void setNetMarginFlag(char netMarginFlag) {
        this.netMarginFlag = netMarginFlag;
    }
    public char getBrokerDS() {
        return brokerDS;
    }
    public void setBrokerDS(char brokerDS) {
        this.brokerDS = brokerDS;
    }
    public char getTurnOverListFlag() {
        return turnOverListFlag;
    }
    public void setTurnOverListFlag(char turnOverListFlag) {
        this.turnOverListFlag = turnOverListFlag;
    }
    public int getOrdBookRuleGrpIndex() {
        return ordBookRuleGrpIndex;
    }
    public void setOrdBookRuleGrpIndex(int ordBookRuleGrpIndex) {
        this.ordBookRuleGrpIndex = ordBookRuleGrpIndex;
    }
    public char getAllowNVDR() {
        return allowNVDR;
    }
    public void setAllowNVDR(char allowNVDR) {
        this.allowNVDR = allowNVDR;
    }
    public char getAllowTTF() {
        return allowTTF;
    }
    public void setAllowTTF(char allowTTF) {
        this.allowTTF = allowTTF;
    }
    public char getNonComplianceFlag() {
        return nonComplianceFlag;
    }
    public void setNonComplianceFlag(char nonComplianceFlag) {
        this.nonComplianceFlag = nonComplianceFlag;
    }
    public char getStabilizationFlag() {
        return stabilizationFlag;
    }
    public void setStabilizationFlag(char stabilizationFlag) {
        this.stabilizationFlag = stabilizationFlag;
    }
    public char getAllowShortSell() {
        return allowShortSell;
    }
    public void setAllowShortSell(char allowShortSell) {
        this.allowShortSell = allowShortSell;
    }
    public char getAllowShortSellOnNVDR() {
        return allowShortSellOnNVDR;
    }
    public void setAllowShortSellOnNVDR(char allowShortSellOnNVDR) {
        this.allowShortSellOnNVDR = allowShortSellOnNVDR;
    }
    public int getIsOddLot() {
        return isOddLot;
    }
    public void setIsOddLot(int isOddLot) {
        this.isOddLot = isOddLot;
    }
    public char getDesignNated() {
        return designNated;
    }
    public void setDesignNated(char designNated) {
        this.designNated = designNated;
    }
	public String getNotiSign() {
		return notiSign;
	}
	public void setNotiSign(String notiSign) {
		this.notiSign = notiSign;
	}
	public String getOtherSign() {
		return otherSign;
	}
	public void setOtherSign(String otherSign) {
		this.otherSign = otherSign;
	}
	public String getCaSign() {
		return caSign;
	}
	public void setCaSign(String caSign) {
		this.caSign = caSign;
	}
}
