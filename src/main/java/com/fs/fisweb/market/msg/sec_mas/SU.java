package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

/**
 * 
 * SU message, which maintains the information of the securities.<br>
 * 
 */
public class SU extends com.fs.fisweb.base.MessageBase
{
	private long secNumber = 0;				//securities number	
	private String secSymbol = ""; 					//Symbol
	private char secType = ' ';					//security type	
	private double ceiling = 0;					//ceiling
	private double floor = 0;					//floor
	private double closePrice = 0;				//close price
	private int bigLot = 0;						//big lot
	private String secName = "";					//security name
	private long industryNumber = 0;			//industry number
	private long sectorNumber =0;				//sector Number
	private long subSectorNumber = 0;			//sub sector number
	private long sectorRefNumber = 0;			//sector reference number
	private char designate = ' ';				//designate
	private char halt = ' ';					//halt
	private char suspend = ' ';					//suspend 
	private char delist = ' ';					//delist
	private char split = ' ';					//split
	private char benefit = ' ';					//benefit
	private char meeting = ' ';					//meeting
	private char notice = ' ';					//notice
	private char clientID = ' ';				//client id
	private int boardLot = 0;
	private char NPGFlag = ' ';
	private char unNetMarginFlag = ' ';
	private boolean parseFailed = false;	//set when the message could not be parsed in full
  /**
   * Default contstructor class
   */
   public SU() {
        super();
        setAppID(2);
        setMsgType("SU ");
        setMsgFlow(3);
    }
    
   /**
    * Constructor Class
    * Set the message to internal memory
    * @param msg from external source
    */
    public SU(String msg) {
        // The appID and msgType set by SU() are replaced by field 0, which has the same layout as
        // in SS: one digit, three type characters, then the security number. The parsed type is
        // trimmed to "SU".
        this();
        String[] fields = FieldsList.list(msg, ",".charAt(0));
        try {
             appID = fields[0].charAt(0) - '0';
             msgType = fields[0].substring(1,4).trim();
             secNumber = StringUtils.strToLong(fields[0].substring(4));
            // pos walks the fields in order, so the order of the statements below is the message
            // layout. Moving or adding one line shifts every later field.
            int pos = 1;
            secSymbol = fields[pos++].trim();
            // Character fields must be non-empty. charAt(0) on an empty field throws and stops the
            // parse, leaving every later field at its default.
            secType = fields[pos++].charAt(0);
            // Prices are stored exactly as received; no per-security divisor is applied in this
            // message.
            ceiling = StringUtils.strToDouble(fields[pos++].trim());
            floor = StringUtils.strToDouble(fields[pos++].trim());
            closePrice = StringUtils.strToDouble(fields[pos++].trim());
            bigLot = StringUtils.strToInt(fields[pos++].trim());
            secName = fields[pos++].trim();
            industryNumber = StringUtils.strToLong(fields[pos++].trim());
            sectorNumber  = StringUtils.strToLong(fields[pos++].trim());
            subSectorNumber = StringUtils.strToLong(fields[pos++].trim());
            sectorRefNumber = StringUtils.strToLong(fields[pos++].trim());
            designate = fields[pos++].charAt(0);
            halt = fields[pos++].charAt(0);
            suspend = fields[pos++].charAt(0);
            delist = fields[pos++].charAt(0);
            split = fields[pos++].charAt(0);
            benefit = fields[pos++].charAt(0);
            meeting = fields[pos++].charAt(0);
            notice = fields[pos++].charAt(0);
            clientID = fields[pos++].charAt(0);
            boardLot = StringUtils.strToInt(fields[pos++].trim());
 
            char npg = (fields[pos++].charAt(0));
            // An 'N' is stored as a blank, as in SS.setNPGflag. setNPGFlag below stores its
            // argument unchanged, so this mapping happens only while parsing.
            NPGFlag = npg=='N'?' ':npg;
            String temp = (fields[pos++]);
            // The last field may be empty, and then the flag becomes a blank.
            unNetMarginFlag = temp.equalsIgnoreCase("")?' ':temp.charAt(0);
        } 
        catch (Exception e) 
        {
        	// This log line does not carry the security number. Fields parsed before the failure
        	// keep their values and later ones keep their defaults.
        	IFisSystem.println("exception in SU");
        	parseFailed = true;
           	IFisSystem.println(e);	
        }
    }

	public byte[] getMsg() {
		return null;
	}
  
public char getBenefit()
{
	return benefit;
}
/**
 * Returns the bigLot.
 * @return int
 */
public int getBigLot()
{
	return bigLot;
}

/**
 * Returns the boardLot.
 * @return int
 */
public int getBoardLot()
{
	return boardLot;
}

/**
 * Returns the ceiling.
 * @return double
 */
public double getCeiling()
{
	return ceiling;
}

/**
 * Returns the clientID.
 * @return char
 */
public char getClientID()
{
	return clientID;
}

/**
 * Returns the closePrice.
 * @return double
 */
public double getClosePrice()
{
	return closePrice;
}

/**
 * Returns the delist.
 * @return char
 */
public char getDelist()
{
	return delist;
}

/**
 * Returns the designate.
 * @return char
 */
public char getDesignate()
{
	return designate;
}

/**
 * Returns the floor.
 * @return double
 */
public double getFloor()
{
	return floor;
}

/**
 * Returns the halt.
 * @return char
 */
public char getHalt()
{
	return halt;
}

/**
 * Returns the industryNumber.
 * @return long
 */
public long getIndustryNumber()
{
	return industryNumber;
}

public char getMeeting()
{
	return meeting;
}
/**
 * @see com.fs.fisweb.base.MessageBase#getMsgData()
 */
public com.fs.fisweb.base.MessageBase getMsgData() {
	return null;
}
public char getNotice()
{
	return notice;
}
public char getNPGFlag()
{
	return NPGFlag;
}
public com.fs.fisweb.base.ObjectDataBase[] getObjectDatas() {
	return null;
}

/**
 * Returns the secName.
 * @return String
 */
public String getSecName()
{
	return secName;
}

/**
 * Returns the secNumber.
 * @return long
 */
public long getSecNumber()
{
	return secNumber;
}

/**
 * Returns the secSymbol.
 * @return String
 */
public String getSecSymbol()
{
	return secSymbol;
}

/**
 * Returns the sectorNumber.
 * @return long
 */
public long getSectorNumber()
{
	return sectorNumber;
}

/**
 * Returns the sectorRefNumber.
 * @return long
 */
public long getSectorRefNumber()
{
	return sectorRefNumber;
}

/**
 * Returns the secType.
 * @return char
 */
public char getSecType()
{
	return secType;
}

/**
 * Returns the split.
 * @return char
 */
public char getSplit()
{
	return split;
}

/**
 * Returns the subSectorNumber.
 * @return long
 */
public long getSubSectorNumber()
{
	return subSectorNumber;
}

/**
 * Returns the suspend.
 * @return char
 */
public char getSuspend()
{
	return suspend;
}
public char getUnNetMarginFlag()
{
	return unNetMarginFlag;
}
/**
 * Sets the benefit.
 * @param newBenefit The benefit to set
 */
public void setBenefit(char newBenefit)
{
	benefit = newBenefit;
}

/**
 * Sets the bigLot.
 * @param newBigLot The bigLot to set
 */
public void setBigLot(int newBigLot)
{
	bigLot = newBigLot;
}

/**
 * Sets the boardLot.
 * @param newBoardLot The boardLot to set
 */
public void setBoardLot(int newBoardLot)
{
	boardLot = newBoardLot;
}

/**
 * Sets the ceiling.
 * @param newCeiling The ceiling to set
 */
public void setCeiling(double newCeiling)
{
	ceiling = newCeiling;
}

/**
 * Sets the clientID.
 * @param newClientID The clientID to set
 */
public void setClientID(char newClientID)
{
	clientID = newClientID;
}

/**
 * Sets the closePrice.
 * @param newClosePrice The closePrice to set
 */
public void setClosePrice(double newClosePrice)
{
	closePrice = newClosePrice;
}

/**
 * Sets the delist.
 * @param newDelist The delist to set
 */
public void setDelist(char newDelist)
{
	delist = newDelist;
}

/**
 * Sets the designate.
 * @param newDesignate The designate to set
 */
public void setDesignate(char newDesignate)
{
	designate = newDesignate;
}

/**
 * Sets the floor.
 * @param newFloor The floor to set
 */
public void setFloor(double newFloor)
{
	floor = newFloor;
}

/**
 * Sets the industryNumber.
 * @param newIndustryNumber The industryNumber to set
 */
public void setIndustryNumber(long newIndustryNumber)
{
	industryNumber = newIndustryNumber;
}
public void setMeeting(char newMeeting)
{
	meeting = newMeeting;
}
public void setNotice(char newNotice)
{
	notice = newNotice;
}
public void setNPGFlag(char newNPGFlag)
{
	NPGFlag = newNPGFlag;
}

/**
 * Sets the secName.
 * @param newSecName The secName to set
 */
public void setSecName(String newSecName)
{
	secName = newSecName;
}

/**
 * Sets the secNumber.
 * @param newSecNumber The secNumber to set
 */
public void setSecNumber(long newSecNumber)
{
	secNumber = newSecNumber;
}

/**
 * Sets the secSymbol.
 * @param newSecSymbol The secSymbol to set
 */
public void setSecSymbol(String newSecSymbol)
{
	secSymbol = newSecSymbol;
}

/**
 * Sets the sectorNumber.
 * @param newSectorNumber The sectorNumber to set
 */
public void setSectorNumber(long newSectorNumber)
{
	sectorNumber = newSectorNumber;
}

/**
 * Sets the sectorRefNumber.
 * @param newSectorRefNumber The sectorRefNumber to set
 */
public void setSectorRefNumber(long newSectorRefNumber)
{
	sectorRefNumber = newSectorRefNumber;
}

/**
 * Sets the secType.
 * @param newSecType The secType to set
 */
public void setSecType(char newSecType)
{
	secType = newSecType;
}

/**
 * Sets the split.
 * @param newSplit The split to set
 */
public void setSplit(char newSplit)
{
	split = newSplit;
}

/**
 * Sets the subSectorNumber.
 * @param newSubSectorNumber The subSectorNumber to set
 */
public void setSubSectorNumber(long newSubSectorNumber)
{
	subSectorNumber = newSubSectorNumber;
}

/**
 * Sets the suspend.
 * @param newSuspend The suspend to set
 */
public void setSuspend(char newSuspend)
{
	suspend = newSuspend;
}
public void setUnNetMarginFlag(char newUnNetMarginFlag)
{
	unNetMarginFlag = newUnNetMarginFlag;
}

	/**
	 * Copies identity, classification, price limits and status flags onto the Securities entry
	 * with the same number, and returns it in a one-element array. Returns null only without a
	 * securities table; an unknown number gives a one-element array holding null.
	 */
	public Object[] updateBroadCast() {
		SecuritiesTable scTab = null;
        Securities sc = null;
        Object[] updatedBcstList = null;

        if ((scTab = MsgManager.getInstance().getSecuritiesTable()) != null) 
        {
        	// The table reference is only checked for null, and the lookup goes through the static
        	// getSecByNumber.
        	sc = parseFailed ? null : SecuritiesTable.getSecByNumber(getSecNumber());
             if (sc != null)
             {
	                // Symbol, name, industry, sub-sector and sector reference numbers are set only
	                // from this message; SS leaves them as they are.
	                sc.setSecSymbol(getSecSymbol());
                    sc.setSecType(getSecType());
                    sc.setCeiling(getCeiling());
                    sc.setFloor(getFloor());
                    sc.setClosePrice(getClosePrice());
                    sc.setBigLot(getBigLot());
                    sc.setSecName(getSecName());
                    sc.setIndustryNumber(getIndustryNumber());
                    sc.setSectorNumber(getSectorNumber());
                    sc.setSubSectorNumber(getSubSectorNumber());
                    sc.setSectorRefNumber(getSectorRefNumber());
                    // The message's designate value goes into the entry's designated field.
                    sc.setDesignated(getDesignate());
                    sc.setHalt(getHalt());
					sc.setSuspend(getSuspend());
					sc.setDelist(getDelist());
					sc.setSplit(getSplit());
					sc.setBenefit(getBenefit());
					sc.setMeeting(getMeeting());
					sc.setNotice(getNotice());
					sc.setClientID(getClientID());
					sc.setBoardLot(getBoardLot());
					// This was already mapped in the constructor, so an 'N' from the message
					// reaches the entry as a blank.
					sc.setNPGflag(getNPGFlag());
					sc.setUnNetMarginFlag(getUnNetMarginFlag());
             }     
             updatedBcstList = new Object[1];
             updatedBcstList[0] = sc;
           }
         else 
         {
            IFisSystem.println("Impossible in SU");
         }
		return updatedBcstList;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
