/*
 * Carries a trade summary for one security from an R02 subtype 3 line. It covers last, high and
 * low prices, per-board trade counts, volumes and values, session opens, buy and sell averages,
 * and projected open and close figures. The constructor reads fixed field positions, scales prices
 * by the security's divisors, and looks up the Securities entry for later use. updateObjectData
 * writes the values into the matching SecurityData. While that security's market status is in
 * pre-open for session 1 or 2, it replaces that session's open price and volume with the projected
 * ones.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.DBoard;
import com.fs.fisweb.market.data.LBoard;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

public class R02_3 extends MessageBase {

	// Each message has two main members, SecurNo and SubType
	private long securNo;
	private char subType ='3';

	// Message specifications
	private double lastTrade = 0;
	private double high = 0;
	private double low = 0;
	private double open1st = 0;
	private double open2nd = 0;
	private double buyVolumeM = 0;
	private double buyAvgM = 0;
	private double sellVolumeM = 0;
	private double sellAvgM = 0;
	private double avgPrice = 0;

	/**
	 * The three totals are kept in separate board objects, each split into main, big-lot and
	 * odd-lot values.
	 */
	private LBoard totalTrade = new LBoard();
	private DBoard totalVolume = new DBoard();
	private DBoard totalValue = new DBoard();
	private double close1st;
	private double open2 = 0;
	private double projectClose = 0;
	private double lastsaleLocal;
	private long Open1Vol;   /* open 1st session volume */
	private long Open2Vol;   /* open 2nd session volume */
	private long ProjCloseVol;   /* projected close volume */
	private double projectPrice = 0;
    private long projectVol = 0;

	/**
	 * Set during parsing and stays null for an unknown security; updateObjectData skips the
	 * pre-open override in that case.
	 */
	private Securities sec =null;
	
//-----------------------------------------------------

public R02_3() {

    setAppID(3);
	setMsgType("R02");
	setSubType('3');

}

public R02_3(String msg) {

	this();
	
	// Fields are read by fixed index from 2 to 32, and fields 21 to 23 are not read, so inserting
	// a field shifts every later assignment.
	String[] fields = FieldsList.list(msg, ",".charAt(0));
	double div;
	double divAvg;

	try {
	    
		appID = (fields[0].charAt(0) - 48);
		msgType = fields[0].substring(1, 4);
		securNo = StringUtils.strToLong(fields[0].substring(4)); 
		// The lookup happens before the subtype and prices are read, so a failure later in parsing
		// still leaves sec set.
		sec = SecuritiesTable.getSecByNumber(securNo);
		subType = fields[1].charAt(0);

		// Ordinary prices use div, while the averages in fields 17, 19 and 20 use divAvg; for
		// instance, a raw 12345 with a divAvg of 1000 gives 12.345.
		div = SecurityFunction.getDecInPriceValue(securNo);
		divAvg = SecurityFunction.getAvgDecInPriceValue(securNo);

		lastTrade = StringUtils.strToDouble(fields[2]) / div;
		high = StringUtils.strToDouble(fields[3]) / div;
		low = StringUtils.strToDouble(fields[4]) / div;

		// Fields 5 to 13 form three groups (main, big-lot and odd-lot board), each giving trade
		// count, volume and value; only the values are divided by div.
		totalTrade.setMainBoard(StringUtils.strToLong(fields[5]));	
        totalVolume.setMainBoard(StringUtils.strToDouble(fields[6]));
		totalValue.setMainBoard(StringUtils.strToDouble(fields[7]) / div);		
		totalTrade.setBigLotBoard(StringUtils.strToLong(fields[8]));
		// The big-lot volume is parsed as a long while the other two volumes are parsed as
		// doubles, and all three are stored in the DBoard.
		totalVolume.setBigLotBoard(StringUtils.strToLong(fields[9]));
		totalValue.setBigLotBoard(StringUtils.strToDouble(fields[10]) / div);
     	totalTrade.setOddLotBoard(StringUtils.strToLong(fields[11]));
		totalVolume.setOddLotBoard(StringUtils.strToDouble(fields[12]));
		totalValue.setOddLotBoard(StringUtils.strToDouble(fields[13]) / div);

		open1st = StringUtils.strToDouble(fields[14]) / div;
		open2nd = StringUtils.strToDouble(fields[15]) / div;
		// Volume fields stay unscaled; only the price-like fields are divided.
		sellVolumeM = StringUtils.strToDouble(fields[16]);
		sellAvgM = StringUtils.strToDouble(fields[17]) / divAvg;
		buyVolumeM = StringUtils.strToDouble(fields[18]);
		buyAvgM = StringUtils.strToDouble(fields[19]) / divAvg;
		avgPrice = StringUtils.strToDouble(fields[20]) / divAvg;

		// Fields 24 to 30 continue with first-session close, second open, projected close, local
		// last sale and the three session volumes.
		close1st = StringUtils.strToDouble(fields[24]) / div;
		open2 = StringUtils.strToDouble(fields[25]) / div;
		projectClose = StringUtils.strToDouble(fields[26]) / div;
		// This goes through the setter rather than a direct field write, with the same effect.
		setLastsaleLocal(StringUtils.strToDouble(fields[27]) / div);
		Open1Vol = StringUtils.strToLong(fields[28]);
		Open2Vol = StringUtils.strToLong(fields[29]);
		ProjCloseVol = StringUtils.strToLong(fields[30]);

		// Fields 31 and 32 hold the projected price and volume used for the pre-open override in
		// updateObjectData.
		projectPrice = StringUtils.strToDouble(fields[31]) / div;
		projectVol = StringUtils.strToLong(fields[32]);

	
	} catch (Exception ex) {
	// On an exception, the remaining fields keep zero or their board defaults, and the partly
	// filled object can still be applied.
	IFisSystem.println("catch exception in R02_3");
    IFisSystem.println(ex);
       
	}
}

//-----------------------------------------------------

public double getAvgPrice() {
    return avgPrice;
}

//-----------------------------------------------------

  public double getBuyAvgM() {
    return buyAvgM;
  }

//-----------------------------------------------------

  public double getBuyVolumeM() {
    return buyVolumeM;
  }

//-----------------------------------------------------

  public double getClose1st() {
    return close1st;
  }

//-----------------------------------------------------

  public double getHigh() {
    return high;
  }

//-----------------------------------------------------

  public double getLastsaleLocal() {
    return lastsaleLocal;
  }

//-----------------------------------------------------

  public double getLastTrade() {
    return lastTrade;
  }

//-----------------------------------------------------

  public double getLow() {
    return low;
  }

//-----------------------------------------------------
  
@Override
public byte[] getMsg() {

	return null;

}

//-----------------------------------------------------
 
@Override
public MessageBase getMsgData() {

	return null;

}

//-----------------------------------------------------
/**  
 * @return ObjectDataBase[]
 */
 
@Override
public ObjectDataBase[] getObjectDatas() {

return null;

}

//-----------------------------------------------------

  public double getOpen1st() {
    return open1st;
  }

//-----------------------------------------------------

  public long getOpen1Vol() {
    return Open1Vol;
  }

//-----------------------------------------------------

  public double getOpen2() {
    return open2;
  }

//-----------------------------------------------------

  public double getOpen2nd() {
    return open2nd;
  }

//-----------------------------------------------------

  public long getOpen2Vol() {
    return Open2Vol;
  }

//-----------------------------------------------------

  public long getProjCloseVol() {
    return ProjCloseVol;
  }

//-----------------------------------------------------

  public double getProjectClose() {
    return projectClose;
  }

//-----------------------------------------------------

  public long getSecurNo() {
    return securNo;
  }

//-----------------------------------------------------

  public double getSellAvgM() {
    return sellAvgM;
  }

//-----------------------------------------------------

  public double getSellVolumeM() {
    return sellVolumeM;
  }

//-----------------------------------------------------

  public char getSubType() {
    return subType;
  }

//-----------------------------------------------------

  public LBoard getTotalTrade() {
    return totalTrade;
  }

//-----------------------------------------------------

  public DBoard getTotalValue() {
    return totalValue;
  }

//-----------------------------------------------------

  public DBoard getTotalVolume() {
    return totalVolume;
  }

//-----------------------------------------------------

public void setAvgPrice(double newAvgPrice) {
    avgPrice = newAvgPrice;
}

//-----------------------------------------------------

  public void setBuyAvgM(double newBuyAvgM) {
    buyAvgM = newBuyAvgM;
  }

//-----------------------------------------------------

  public void setBuyVolumeM(double newBuyVolumeM) {
    buyVolumeM = newBuyVolumeM;
  }

//-----------------------------------------------------

  public void setClose1st(double newClose1st) {
    close1st = newClose1st;
  }

//-----------------------------------------------------

  public void setHigh(double newHigh) {
    high = newHigh;
  }

//-----------------------------------------------------

  public void setLastsaleLocal(double newLastsaleLocal) {
    lastsaleLocal = newLastsaleLocal;
  }

//-----------------------------------------------------

  public void setLastTrade(double newLastTrade) {
    lastTrade = newLastTrade;
  }

//-----------------------------------------------------

  public void setLow(double newLow) {
    low = newLow;
  }

//-----------------------------------------------------

  public void setOpen1st(double newOpen1st) {
    open1st = newOpen1st;
  }

//-----------------------------------------------------

  public void setOpen1Vol(long newOpen1Vol) {
    Open1Vol = newOpen1Vol;
  }

//-----------------------------------------------------

  public void setOpen2(double newOpen2) {
    open2 = newOpen2;
  }

//-----------------------------------------------------

  public void setOpen2nd(double newOpen2nd) {
    open2nd = newOpen2nd;
  }

//-----------------------------------------------------

  public void setOpen2Vol(long newOpen2Vol) {
    Open2Vol = newOpen2Vol;
  }

//-----------------------------------------------------

  public void setProjCloseVol(long newProjCloseVol) {
    ProjCloseVol = newProjCloseVol;
  }

//-----------------------------------------------------

  public void setProjectClose(double newProjectClose) {
    projectClose = newProjectClose;
  }

//-----------------------------------------------------

  public void setSecurNo(long newSecurNo) {
    securNo = newSecurNo;
  }

//-----------------------------------------------------

  public void setSellAvgM(double newSellAvgM) {
    sellAvgM = newSellAvgM;
  }

//-----------------------------------------------------

  public void setSellVolumeM(double newSellVolumeM) {
    sellVolumeM = newSellVolumeM;
  }

//-----------------------------------------------------

  public void setSubType(char newSubType) {
    subType = newSubType;
  }

//-----------------------------------------------------

  public void setTotalTrade(LBoard newTotalTrade) {
    totalTrade = newTotalTrade;
  }

//-----------------------------------------------------

  public void setTotalValue(DBoard newTotalValue) {
    totalValue = newTotalValue;
  }

//-----------------------------------------------------

  public void setTotalVolume(DBoard newTotalVolume) {
    totalVolume = newTotalVolume;
  }

//-----------------------------------------------------
 
@Override
public Object[] updateBroadCast() {

	return null;

}

//-----------------------------------------------------
 
@Override
public boolean updateObjectData(ObjectDataBase toObjectData) {
	if ((toObjectData instanceof SecurityData) == false) {
		return false;
	}
	SecurityData sd = (SecurityData)toObjectData;
	// A mismatched security number returns false without writing anything, which in turn keeps R02
	// from stamping the target.
	if (sd.getSecNumber() != this.getSecurNo()) {
		return false;
	}

	sd.setHigh(this.getHigh());
	sd.setLow(this.getLow());
	sd.setOpen1st(this.getOpen1st());
	// The second-session open sent to the target comes from open2 (field 25), not from open2nd
	// (field 15).
	sd.setOpen2nd(this.getOpen2());
	sd.setProjClose(this.getProjectClose());
	sd.setClose1st(this.getClose1st());
	sd.setLastSale(this.getLastTrade());
	// avgPrice was already scaled with divAvg in the constructor, so the target receives the
	// scaled value.
	sd.setSETAvgPrice(this.getAvgPrice());
	// Board totals are copied value by value into the target's own board objects instead of
	// replacing those objects.
	sd.getTotalTrades().setMainBoard(this.getTotalTrade().getMainBoard());
	sd.getTotalTrades().setOddLotBoard(this.getTotalTrade().getOddLotBoard());
	sd.getTotalTrades().setBigLotBoard(this.getTotalTrade().getBigLotBoard());
	sd.getTotalShares().setMainBoard(this.getTotalVolume().getMainBoard());
	sd.getTotalShares().setOddLotBoard(this.getTotalVolume().getOddLotBoard());
	sd.getTotalShares().setBigLotBoard(this.getTotalVolume().getBigLotBoard());
	sd.getTotalValue().setMainBoard(this.getTotalValue().getMainBoard());
	sd.getTotalValue().setOddLotBoard(this.getTotalValue().getOddLotBoard());
	sd.getTotalValue().setBigLotBoard(this.getTotalValue().getBigLotBoard());
	sd.setLastSaleLocal(this.getLastsaleLocal());
	sd.setOpen1Vol(this.getOpen1Vol());
	sd.setOpen2Vol(this.getOpen2Vol());
	sd.setProjCloseVol(this.getProjCloseVol());
	// The projected price and volume are always copied as the projected open, whatever the market
	// status.
	sd.setProjectOpen(this.getProjectPrice());
	sd.setProjectVol(this.getProjectVol());
	
	if(sec != null) {
		MarketStatus mkt = sec.getMkstatus();
		// Only a status code of P triggers the override; any other code leaves the values written
		// above.
		if('P'==mkt.getScCode())
		{
			// For example, session 1 with projectPrice 12.5 and projectVol 1000 sets open1st to
			// 12.5 and open1Vol to 1000; with projectPrice 0, the copied open1st and open1Vol
			// stay.
			switch(mkt.getSession()){
				case 1:   // 1st session
					// It is extracted Only If Preopening = 1st
					if(this.getProjectPrice() > 0)
					{
						sd.setOpen1st(this.getProjectPrice());
						sd.setOpen1Vol(this.getProjectVol());
					}
					break;
				case 2:   // 2nd session
					// It is extracted Only If Preopening = 2nd
					if(this.getProjectPrice() > 0)
					{
						sd.setOpen2nd(this.getProjectPrice());
						sd.setOpen2Vol(this.getProjectVol());
					}
					break;
				// Sessions other than 1 and 2 leave the opens as already copied.
				default:
					break;
			}
		}
	}	
	
	// true is returned whenever the type and security number matched, whether or not the override
	// ran.
	return true;
}
public double getProjectPrice() {
	return projectPrice;
}
public void setProjectPrice(double projectPrice) {
	this.projectPrice = projectPrice;
}
public long getProjectVol() {
	return projectVol;
}
public void setProjectVol(long projectVol) {
	this.projectVol = projectVol;
}

//----------------------------------------------------- 
} // end of class
