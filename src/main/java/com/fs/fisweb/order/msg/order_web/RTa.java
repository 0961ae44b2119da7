package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

/**
 * Real time message RTa, comma separated fields:
 * 				APPID (Ascii, 1 Byte)
 * 				RTa (Ascii, 3 Bytes)
 * 				AccountID
 * 				Stock Symbol
 * 				O1 Buy Executed Volume
 * 				O1 Buy Average Price
 * 				O1 Sell Executed Volume
 * 				O1 Sell Average Price
 * 				O2 Buy Executed Volume
 * 				O2 Buy Average Price
 * 				O2 Sell Executed Volume
 * 				O2 Sell Average Price
 */

public class RTa extends OrderMessageBase{
	private String accID;
	private String stockSym;
	private long O1BuyExecVol;
	private long O2BuyExecVol;
	private double O1BuyAvgPr;
	private long O1SellExecVol;
	private long O2SellExecVol;
	private double O1SellAvgPr;
	private double O2BuyAvgPr;
	private double O2SellAvgPr;
	
	/**
	 * Defaults for a new message: app ID 31, type "RTa", flow 0. The String constructor calls
	 * this() first, so the parsed header then overwrites these values.
	 */
	public RTa() {
		super();
		setAppID(31);
		setMsgType("RTa");
		setMsgFlow(0);
	}
	public RTa(BaseScreen screen) {
		super(screen);
	}
	/**
	 * Parses the comma-separated fields by fixed index. Any exception, such as too few fields or a
	 * first field shorter than four characters, is logged and swallowed. Fields set before the
	 * failure keep their values; the rest stay 0 or null.
	 */
	public RTa(String msg) {
		this();
		String[] fields = FieldsList.list(msg, ",".charAt(0));
				
				
				try {
					// The app ID is the first character read as a digit: '3' (0x33) - 0x30 gives
					// 3. A non-digit character yields a value outside 0..9 without any error.
					this.setAppID((int)fields[0].charAt(0) - 0x30);
					// The first field carries app ID, type and account ID with no comma between
					// them. For example, "3RTaACC1" gives app ID 3, type "RTa" and account "ACC1".
					this.setMsgType(fields[0].substring(1,4));
					this.setAccID(fields[0].substring(4));
					this.setStockSym(fields[1].trim());
					// Fields 2..9 follow message order: buy volume, buy average, sell volume, sell
					// average, for O1 and then O2. This differs from the order the members are
					// declared in.
					this.setO1BuyExecVol(StringUtils.strToLong(fields[2]));
					this.setO1BuyAvgPr(StringUtils.strToDouble(fields[3]));
					
					this.setO1SellExecVol(StringUtils.strToLong(fields[4]));
					this.setO1SellAvgPr(StringUtils.strToDouble(fields[5]));
					this.setO2BuyExecVol(StringUtils.strToLong(fields[6]));
					this.setO2BuyAvgPr(StringUtils.strToDouble(fields[7]));
					this.setO2SellExecVol(StringUtils.strToLong(fields[8]));
					this.setO2SellAvgPr(StringUtils.strToDouble(fields[9]));
					
				} catch (Exception e) {
					IFisSystem.println("catch exception in RTa");
					IFisSystem.println(e);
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
	 * Two RTa messages are equal when their account IDs match.
	 */
	public boolean equals(MessageBase m) {
		// Only the account ID is compared, so the symbol and volumes do not affect equality. This
		// overloads Object.equals(Object) rather than overriding it.
		if((m==null)||!(m instanceof RTa)) return false;
		return Compare.equals(getAccID(),((RTa)m).getAccID());
	}
	/**
	 * Returns the accID.
	 * @return String
	 */
	public String getAccID() {
		return accID;
	}
	/**
	 * Sets the accID.
	 * @param newAccID The accID to set
	 */
	public void setAccID(String newAccID) {
		this.accID = newAccID;
	}
	/**
	 * Returns the o1BuyAvgPr.
	 * @return double
	 */
	public double getO1BuyAvgPr() {
		return O1BuyAvgPr;
	}

	/**
	 * Returns the o1BuyExecVol.
	 * @return long
	 */
	public long getO1BuyExecVol() {
		System.out.println();
		return O1BuyExecVol;
	}

	/**
	 * Returns the o1SellAvgPr.
	 * @return double
	 */
	public double getO1SellAvgPr() {
		return O1SellAvgPr;
	}

	/**
	 * Returns the o1SellExecVol.
	 * @return long
	 */
	public long getO1SellExecVol() {
		return O1SellExecVol;
	}

	/**
	 * Returns the o2BuyAvgPr.
	 * @return double
	 */
	public double getO2BuyAvgPr() {
		return O2BuyAvgPr;
	}

	/**
	 * Returns the o2BuyExecVol.
	 * @return long
	 */
	public long getO2BuyExecVol() {
		return O2BuyExecVol;
	}

	/**
	 * Returns the o2SellAvgPr.
	 * @return double
	 */
	public double getO2SellAvgPr() {
		return O2SellAvgPr;
	}

	/**
	 * Returns the o2SellExecVol.
	 * @return long
	 */
	public long getO2SellExecVol() {
		return O2SellExecVol;
	}

	/**
	 * Returns the stockSym.
	 * @return String
	 */
	public String getStockSym() {
		return stockSym;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase data) {
		return false;
	}

	/**
	 * Sets the o1BuyAvgPr.
	 * @param newO1BuyAvgPr The o1BuyAvgPr to set
	 */
	public void setO1BuyAvgPr(double newO1BuyAvgPr) {
		O1BuyAvgPr = newO1BuyAvgPr;
	}

	/**
	 * Sets the o1BuyExecVol.
	 * @param newO1BuyExecVol The o1BuyExecVol to set
	 */
	public void setO1BuyExecVol(long newO1BuyExecVol) {
		O1BuyExecVol = newO1BuyExecVol;
	}

	/**
	 * Sets the o1SellAvgPr.
	 * @param newO1SellAvgPr The o1SellAvgPr to set
	 */
	public void setO1SellAvgPr(double newO1SellAvgPr) {
		O1SellAvgPr = newO1SellAvgPr;
	}

	/**
	 * Sets the o1SellExecVol.
	 * @param newO1SellExecVol The o1SellExecVol to set
	 */
	public void setO1SellExecVol(long newO1SellExecVol) {
		O1SellExecVol = newO1SellExecVol;
	}

	/**
	 * Sets the o2BuyAvgPr.
	 * @param newO2BuyAvgPr The o2BuyAvgPr to set
	 */
	public void setO2BuyAvgPr(double newO2BuyAvgPr) {
		O2BuyAvgPr = newO2BuyAvgPr;
	}

	/**
	 * Sets the o2BuyExecVol.
	 * @param newO2BuyExecVol The o2BuyExecVol to set
	 */
	public void setO2BuyExecVol(long newO2BuyExecVol) {
		O2BuyExecVol = newO2BuyExecVol;
	}

	/**
	 * Sets the o2SellAvgPr.
	 * @param newO2SellAvgPr The o2SellAvgPr to set
	 */
	public void setO2SellAvgPr(double newO2SellAvgPr) {
		O2SellAvgPr = newO2SellAvgPr;
	}

	/**
	 * Sets the o2SellExecVol.
	 * @param newO2SellExecVol The o2SellExecVol to set
	 */
	public void setO2SellExecVol(long newO2SellExecVol) {
		O2SellExecVol = newO2SellExecVol;
	}

	/**
	 * Sets the stockSym.
	 * @param newStockSym The stockSym to set
	 */
	public void setStockSym(String newStockSym) {
		this.stockSym = newStockSym;
	}

	/**
	 * Returns the RTa held by the given DataBox, or null if there is none.
	 */
	 public static RTa parse(Observable o){
		// A null argument fails instanceof, so null is returned.
		if(!(o instanceof DataBox)){
			return null;	
		}
		
		DataBox db = (DataBox)o;
		if(!(db.getData() instanceof RTa)){
			return null;
		}
		return (RTa)((DataBox)o).getData();
	}
}
