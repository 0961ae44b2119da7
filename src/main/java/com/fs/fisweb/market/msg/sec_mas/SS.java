package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

/**
 * Security status update read from one comma-separated line and then copied onto the matching
 * Securities entry by updateBroadCast. Close, ceiling and floor are scaled while parsing; the IPO
 * price is scaled only when it is copied.
 */
public class SS extends com.fs.fisweb.base.MessageBase
{
 	private long secNumber = 0;				//securities number
 	private char halt = ' ';
 	private char openStatus = ' ';
 	private char designated = ' ';
 	private char suspend = ' ';
 	private double closePrice = 0;
 	private char delist = ' '; 
 	private char clientID = ' ';
 	private double ceiling = 0;					//ceiling
 	private double floor = 0;					//floor
 	private char secType = ' ';
 	private int bigLot = 0;	 	
    private long sectorNumber = 0;            	//sector number
    private char split = ' ';
    private char benefit = ' ';
    private char meeting = ' ';
    private char notice = ' ';
    private int boardLot = 0;
 	private char haltExercise = ' ';
 	private double IPO_Price = 0;
	private char NPGflag = ' ';
	private char unNetMarginFlag = ' ';
	private char allowTTF = ' ';
	private char allowNVDR = ' ';
	private boolean noncompliance = false; 
	private boolean stabilization = false;
	private boolean allowShortSell = false;
	private boolean allowShortSellNVDR = false;
	private char secStatus = ' ';
	private String notiSign = ""; // Deliminated by ","
	private String otherSign = ""; // Deliminated by ","
	private String caSign = ""; 
 							
	
  /**
   * Default constructor class
   */
    public SS() {
        super();
        setAppID(2);
        setMsgType("SS ");
        setMsgFlow(3);
    }

    /**
     * Constructor Class
     * Set SS message to internal memory
     * @param msg message from external source
     */
    public SS(String msg) {
        // The appID and msgType set by SS() are replaced by values read from field 0. The parsed
        // type is trimmed, so it reads "SS" without the trailing space.
        this();
        // Field positions are fixed, so index n always means the same item. Inserting or dropping
        // a field shifts every later one.
        String[] fields = FieldsList.list(msg, ",".charAt(0));
        try 
        {        	 
        	 // Field 0 packs a one-digit application id, a three-character message type and the
        	 // security number. For example, "2SS 1234" gives appID 2, msgType "SS" and secNumber
        	 // 1234. A non-digit first character yields a wrong appID rather than an exception.
        	 appID = fields[0].charAt(0) - '0';
             msgType = fields[0].substring(1,4).trim();
             secNumber = StringUtils.strToLong(fields[0].substring(4));
             // The divisor depends on the security, so secNumber must be parsed before any price.
             double div = SecurityFunction.getDecInPriceValue(secNumber);
             halt = fields[1].charAt(0);
             openStatus = fields[2].charAt(0);
             designated = fields[3].charAt(0);
             suspend = fields[4].charAt(0);
             // Close, ceiling and floor are stored already divided, and updateBroadCast copies
             // them without scaling again.
             closePrice = StringUtils.strToDouble(fields[5]) / div;
             delist = fields[6].charAt(0);
             clientID = fields[7].charAt(0);
             ceiling = StringUtils.strToDouble(fields[8]) / div;
             floor = StringUtils.strToDouble(fields[9]) / div;
             secType = fields[10].charAt(0);
             bigLot = StringUtils.strToInt(fields[11]);
             sectorNumber = StringUtils.strToLong(fields[12]);
             split = fields[13].charAt(0);
             benefit = fields[14].charAt(0);
             meeting = fields[15].charAt(0);
             notice = fields[16].charAt(0);
             boardLot = StringUtils.strToInt(fields[17]);
             haltExercise =fields[18].charAt(0); 
             // The IPO price is kept unscaled here and divided only in updateBroadCast. Dividing
             // it here as well would scale it twice.
             IPO_Price = StringUtils.strToInt(fields[19]);
             
             setNPGflag(fields[20].charAt(0));
             String temp = (fields[21]);
             // Only this flag accepts an empty field, and then it becomes a blank. An empty field
             // anywhere else makes charAt(0) throw.
             setUnNetMarginFlag(temp.equalsIgnoreCase("")?' ':temp.charAt(0));
             // Position 22 is the NVDR flag and position 23 is the TTF flag, the reverse of the
             // field declaration order.
             allowNVDR = (fields[22].charAt(0));
             allowTTF = (fields[23].charAt(0));

             // Only an uppercase 'Y' sets these flags. A lowercase letter, a blank or any other
             // character leaves them false.
             noncompliance = fields[24].charAt(0)=='Y';
             stabilization = fields[25].charAt(0)=='Y';
             allowShortSell = fields[26].charAt(0)=='Y';
             allowShortSellNVDR = fields[27].charAt(0)=='Y';  
             
             secStatus = fields[28].charAt(0);
             // Colons inside these lists become commas, because a comma would have split the outer
             // message. The order on the line is notiSign, caSign, otherSign.
             notiSign = fields[29].trim().replace(":", ",");
             caSign = fields[30].trim().replace(":", ",");
             otherSign = fields[31].trim().replace(":", ",");
        }
        catch (Exception e) 
        {
            // An exception from too few fields or an empty one ends the parse. Fields read before
            // it keep their values and the rest stay at their defaults. The logged secNumber is 0
            // if field 0 itself failed.
            IFisSystem.println("Exception in SS : "+secNumber);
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
 * Returns the designated.
 * @return char
 */
public char getDesignated()
{
	return designated;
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

public char getHaltExercise()
{
	return haltExercise;
}
public double getIPO_Price()
{
	return IPO_Price;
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
public char getNPGflag()
{
	return NPGflag;
}
public com.fs.fisweb.base.ObjectDataBase[] getObjectDatas() {
	return null;
}

/**
 * Returns the openStatus.
 * @return char
 */
public char getOpenStatus()
{
	return openStatus;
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
 * Returns the sectorNumber.
 * @return long
 */
public long getSectorNumber()
{
	return sectorNumber;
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
 * Sets the designated.
 * @param newDesignated The designated to set
 */
public void setDesignated(char newDesignated)
{
	designated = newDesignated;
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
 * Sets the halt.
 * @param newHalt The halt to set
 */
public void setHalt(char newHalt)
{
	halt = newHalt;
}
public void setHaltExercise(char newHaltExercise)
{
	haltExercise = newHaltExercise;
}
public void setIPO_Price(double newIPO_Price)
{
	IPO_Price = newIPO_Price;
}
public void setMeeting(char newMeeting)
{
	meeting = newMeeting;
}
public void setNotice(char newNotice)
{
	notice = newNotice;
}
public void setNPGflag(char newNPGflag)
{
	
	// An 'N' is stored as a blank, so getNPGflag never returns 'N'. Any other character is kept as
	// given.
	if (newNPGflag =='N')
		NPGflag = ' ';
	else
		NPGflag = newNPGflag;
}

/**
 * Sets the openStatus.
 * @param newOpenStatus The openStatus to set
 */
public void setOpenStatus(char newOpenStatus)
{
	openStatus = newOpenStatus;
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
 * Sets the sectorNumber.
 * @param newSectorNumber The sectorNumber to set
 */
public void setSectorNumber(long newSectorNumber)
{
	sectorNumber = newSectorNumber;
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
	 * Copies this message onto the Securities entry with the same number and returns that entry in
	 * a one-element array for broadcasting. Returns null only when no securities table is loaded;
	 * an unknown security still gives a one-element array holding null.
	 */
	public Object[] updateBroadCast() {
    	SecuritiesTable scTab = null;
        Securities sc = null;
        Object[] updatedBcstList = null;

        if ((scTab = MsgManager.getInstance().getSecuritiesTable()) != null) 
        {
             // The table reference is only checked for null, and the lookup itself goes through
             // the static getSecByNumber.
             sc = SecuritiesTable.getSecByNumber(getSecNumber());
             if (sc != null)
             {   //Change Price value
                 // Same divisor as in the constructor, since the entry was looked up by this
                 // message's number.
                 double div = SecurityFunction.getDecInPriceValue(sc.getSecNumber());
                 sc.setSectorNumber(getSectorNumber());
                 sc.setSecType(getSecType());
                 sc.setOpenStatus(getOpenStatus());
                 sc.setBoardLot(getBoardLot());
                 sc.setBigLot(getBigLot());
                 sc.setCeiling(getCeiling());
                 sc.setFloor(getFloor());
                 sc.setClosePrice(getClosePrice());
                 sc.setSplit(getSplit());
                 sc.setBenefit(getBenefit());
                 sc.setMeeting(getMeeting());
                 sc.setSuspend(getSuspend());
                 sc.setDesignated(getDesignated());
                 sc.setNotice(getNotice());
                 sc.setClientID(getClientID());
                 sc.setDelist(getDelist());
                 sc.setHalt(getHalt());
                 // One character drives two flags. 'E' sets the exercise halt, 'S' sets the
                 // short-sale halt, and any other value clears both.
                 sc.setHaltExercise(getHaltExercise()=='E');
                 sc.setShortSaleHalt(getHaltExercise()=='S'?'S':' ');
                 sc.setUpdated(true);
                 sc.setIPO_Price(getIPO_Price()/div);
                 sc.setNPGflag(getNPGflag());
                 sc.setUnNetMarginFlag(getUnNetMarginFlag());
                 sc.setAllowNVDR(allowNVDR);
                 sc.setAllowTTF(allowTTF);
                 sc.setNonCompliance(noncompliance);
                 sc.setStabilization(stabilization);
                 sc.setAllowShortSell(allowShortSell);
                 sc.setAllowShortSellNVDR(allowShortSellNVDR);
                 sc.setStatus(getSecStatus());
                 sc.setNotiSign(getNotiSign());
                 sc.setCaSign(getCaSign());
                 sc.setOtherSign(getOtherSign());
              }
             updatedBcstList = new Object[1];
             updatedBcstList[0] = sc;
         } 
        else 
         {
	         IFisSystem.println("Impossible Operation SS");
         }
		return updatedBcstList;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

	public char getSecStatus() {
		return secStatus;
	}

	public void setSecStatus(char secStatus) {
		this.secStatus = secStatus;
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
