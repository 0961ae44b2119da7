package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.PremiumData;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

/**
 * Parses an R13 message carrying the last trade prices of a security (F) and its counterpart (M),
 * and turns them into a premium on PremiumData.
 */
public class R13 extends MessageBase {
	private long 	securNumber = 0;		//long SecurNumber;
	private double  fLastTrade = 0;		//double FLastTrade;
	private double	mLastTrade = 0;		//double MLastTrade;
	
	/**
	 * Constructor of class R13
	 *
	 */
	public R13() {
		super();
		setAppID(3);
		setMsgType("R13");
		setMsgFlow(0);
	}
	/**
	 * Constructor of class R13
	 *
	 * @param msg   parameter input
	 */
	public R13(String msg) {
		this();
		// fields[0] packs app ID, type and security number, e.g. "3R132253"; fields[1] and
		// fields[2] are F and M, both scaled by this security's divisor.
		String fields[] = FieldsList.list(msg, ',');
		try {
			appID = fields[0].charAt(0) - '0';
			msgType = fields[0].substring(1, 4);
			setSecurNumber( StringUtils.strToLong( fields[0].substring(4) ) );
			
			double div = SecurityFunction.getDecInPriceValue( getSecurNumber() );
			
			setFLastTrade( StringUtils.strToDouble(fields[1]) / div);
			setMLastTrade( StringUtils.strToDouble(fields[2]) / div);
		}catch(Exception e) {
			IFisSystem.println("catch exception in R13");
			IFisSystem.println(e);
		}
	}
	/**
	 * @return fLastTrade
	 */
	public double getFLastTrade() {
		return fLastTrade;
	}
	/**
	 * @return mLastTrade
	 */
	public double getMLastTrade() {
		return mLastTrade;
	}
	/**
	 * @return always return null
	 */
	public byte[] getMsg() {
		return null;
	}
	/**
	 * @return always return null
	 */
	public MessageBase getMsgData() {
		return null;
	}
	/**
	 * @return always return null
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}
	/**
	 * @return secur number
	 */
	public long getSecurNumber() {
		return securNumber;
	}
	/**
	 * @param newFLastTrade
	 */
	public void setFLastTrade(double newFLastTrade) {
		fLastTrade = newFLastTrade;
	}
	/**
	 * @param newMLastTrade
	 */
	public void setMLastTrade(double newMLastTrade) {
		mLastTrade = newMLastTrade;
	}
	/**
	 * @param newSecurNumber
	 */
	public void setSecurNumber(long newSecurNumber) {
		securNumber = newSecurNumber;
	}
	/**
	 * Updates broadCast message into listeners.
	 * Always return null.
	 * @return always return null
	 */
	public Object[] updateBroadCast() {
		Object[] broadcastData = null;
		
		return broadcastData;
	}
	/**
 * @param toObjectData
 * @return true if updated
 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		if( ! ( toObjectData instanceof PremiumData ) ) return false;
		
		//add message's data into premium object
		PremiumData pd = (PremiumData) toObjectData;
		
		// Only PremiumData for the same security number is updated.
		if( pd.getSecurNumber()!= getSecurNumber())
			return false;
		
		Securities sc = null;
		String secSymbol = "";
		String tempSecSymbol = "";
		double premium = 0;
		sc = SecuritiesTable.getSecByNumber(getSecurNumber());
		// If the security is not in the table, nothing is set and false is returned.
		if(sc == null) {
			return false;
		}else
			secSymbol = sc.getSecSymbol().trim();
		
		double tempFLastTrade = getFLastTrade();
		double tempMLastTrade = getMLastTrade();
		//get last close price if receiving message FLastTrade is 0
		if(Compare.equals(tempFLastTrade, 0) == 0) {
			tempFLastTrade = sc.getClosePrice();
		}
		//get last close price of the counterpart stock if receiving message MLastTrade is 0
		if(Compare.equals(tempMLastTrade,0) == 0) {
			// The counterpart is the foreign form of a normal stock, or the normal form otherwise;
			// if it is not in the table, MLastTrade stays 0.
			tempSecSymbol = SecurityFunction.toNormalStock(secSymbol).trim(); //normal stock
			if((tempSecSymbol.equalsIgnoreCase(secSymbol))) {
				//case : normal stock
				tempSecSymbol = SecurityFunction.toForeignStock(secSymbol).trim(); //foreign investor stock
			}
			else{
				//case : foreign investor stock
				tempSecSymbol = SecurityFunction.toNormalStock(secSymbol).trim(); //normal stock
			}
			sc = SecuritiesTable.getSecBySymbol(tempSecSymbol);
			if(sc!= null)
				tempMLastTrade = sc.getClosePrice();
		}
		
		// In both branches the premium is the foreign price minus the normal price, taken as a
		// percentage of the normal price, e.g. normal 10.00 and foreign 11.00 give
		// percentage(1.00, 10.00).
		tempSecSymbol = SecurityFunction.toNormalStock(secSymbol).trim(); //normal stock
		//this is normal stock
		if(secSymbol.equalsIgnoreCase(tempSecSymbol)) {
			premium = tempMLastTrade - tempFLastTrade;
			premium = MathUtils.percentage(premium,tempFLastTrade);
		}else{
			//this is foreign investor stock
			premium = tempFLastTrade - tempMLastTrade ;
			premium = MathUtils.percentage(premium,tempMLastTrade);
		}
		
		pd.setPremium(premium);
                pd.setLastUpdatedMsgType(this.getMsgType());
		return true;
	}
}
