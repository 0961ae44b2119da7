package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;

import java.util.Observable;

/**
 * Real time message RTb, comma separated fields:
 * 				APPID (Ascii, 1 Byte)
 * 				RTb (Ascii, 3 Bytes)
 * 				AccountID
 * 				Account Type (1 char)
 * 				Customer Name (terminated by a new line)
 * 				<blank> (up to the next comma)
 * 				Customer Type (1 char)
 * 				Credit Type (1 char)
 * 				Common Trading Flag (1 char)
 * 				Credit Line Status (1 char)
 * 				Can Buy (1 char)
 * 				Can Sell (1 char)
 * 				Can MTM (1 char)
 * 				Can Short Vol (1 char)
 * 				Can Short Lend (1 char)
 * 				Can Overwriting (1 char)
 * 				Margin Rate
 * 				Branch No
 * 				AO No
 * 				Commission Method (1 char)
 * 				Package ID
 *				Cash Balance
 *				Cash Available
 */

public class RTb extends OrderMessageBase {
	private String accID;
	private char accType;
	private String custName;
	private char custType;
	private char creditType;
	private char commonType;
	private char creditLine;
	private char canBuy;
	private char canSell;
	private char canMtm;
	private char canShortVol;
	private char canShortLend;
	private char canOver;
	private double marginRate;
	private int branch;
	/**
	 * Starts as "" so the AO number is non-null even when the message ends before that field.
	 */
	private String AONo = "";
	private char comMethod;
	private String packageType;
	private double cashbalance;
	private String cashbalanceString;
	private double cashavailable;
	private String cashavailableString;
	
/**
 * Defaults for a new message: app ID 31, type "RTb", flow 0. The String constructor runs these
 * before parsing.
 */
public RTb() {
		super();
		setAppID(31);
		setMsgType("RTb");
		setMsgFlow(0);
	}
	public RTb(BaseScreen screen) {
		super(screen);
	}
	public RTb(String msg) {
		this();
		Tokenizer strTok = new Tokenizer(msg, ",".charAt(0));
		String tmp = null;
		try {
			// appID + MsgType + AccountID
			if(strTok.hasMoreTokens()) {
				tmp = strTok.nextToken();
				// The first token holds app ID digit, 3-character type and account ID. For
				// example, "3RTbACC1" gives 3, "RTb" and "ACC1".
				this.setAppID((int)tmp.charAt(0) - 0x30);
				this.setMsgType(tmp.substring(1,4));
				this.setAccID(tmp.substring(4));
			}
			else 
				return;
			if(strTok.hasMoreTokens()) {
				this.setAccType(strTok.nextToken().charAt(0));
			}
			else 
				return;
			
			// The customer name is read up to a new line instead of a comma, so commas inside the
			// name stay part of it.
			if(strTok.hasMoreTokens('\n')) {
				this.setCustName(strTok.nextToken());
			}
			else 
				return;
			// Reads and discards the text from the new line up to the next comma, so the following
			// token starts at Customer Type.
			if(strTok.hasMoreTokens(",".charAt(0))) {
				strTok.nextToken();
			}
			else 
				return;
			if(strTok.hasMoreTokens()) {
				this.setCustType(strTok.nextToken().charAt(0));
			}
			else 
				return;
			if(strTok.hasMoreTokens()) {
				this.setCreditType(strTok.nextToken().charAt(0));
			}
			else 
				return;
			if(strTok.hasMoreTokens()) {
				this.setCommonType(strTok.nextToken().charAt(0));
			}
			else 
				return;
			if(strTok.hasMoreTokens()) {
				this.setCreditLine(strTok.nextToken().charAt(0));
			}
			else 
				return;
			if(strTok.hasMoreTokens()) {
				this.setCanBuy(strTok.nextToken().charAt(0));
			}
			else 
				return;
			if(strTok.hasMoreTokens()) {
				this.setCanSell(strTok.nextToken().charAt(0));
			}
			else 
				return;
			if(strTok.hasMoreTokens()) {
				this.setCanMtm(strTok.nextToken().charAt(0));
			}
			else 
				return;
			if(strTok.hasMoreTokens()) {
				this.setCanShortVol(strTok.nextToken().charAt(0));
			}
			else 
				return;
			if(strTok.hasMoreTokens()) {
				this.setCanShortLend(strTok.nextToken().charAt(0));
			}
			else 
				return;
			if(strTok.hasMoreTokens()) {
				this.setCanOver(strTok.nextToken().charAt(0));
			}
			else 
				return;
			if(strTok.hasMoreTokens()) {
				this.setMarginRate(StringUtils.strToDouble(strTok.nextToken()));
			}
			else 
				return;
			if(strTok.hasMoreTokens()) {
				this.setBranch(StringUtils.strToInt(strTok.nextToken()));
			}
			else 
				return;
			if(strTok.hasMoreTokens()) {
				// The AO number is trimmed; the other string fields keep any surrounding spaces.
				this.setAONo(strTok.nextToken().trim());
			}
			else
				return;
			if(strTok.hasMoreTokens()) {
				this.setComMethod(strTok.nextToken().charAt(0));
			}
			else
				return;
			if(strTok.hasMoreTokens()) {
				this.setPackageType(strTok.nextToken());
			}
			else
				return;
			//cashbalance
			if(strTok.hasMoreTokens()){
				// Cash balance and cash available are kept only as raw strings. Parsing never sets
				// the numeric cashbalance and cashavailable fields, which stay 0 unless
				// setCashBalance or setCashAvailable is called.
				this.setCashbalanceString(strTok.nextToken());
			}
			else
				return;
			//cashavailable
			if(strTok.hasMoreTokens()){
				this.setCashavailableString(strTok.nextToken());
			}
			else
				return;
		
		} catch (Exception e) {
			IFisSystem.println("catch exception in RTb");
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
	 * Two RTb messages are equal when their account IDs match.
	 */
	public boolean equals(MessageBase m) {
		// Only the account ID is compared. This overloads Object.equals(Object) rather than
		// overriding it.
		if((m==null)||!(m instanceof RTb)) return false;
		return Compare.equals(getAccID(),((RTb)m).getAccID());
	}
	/**
	 * Returns the accID.
	 * @return String
	 */
	public String getAccID() {
		return accID;
	}

	/**
	 * Returns the accType.
	 * @return char
	 */
	public char getAccType() {
		return accType;
	}

	/**
	 * Returns the aONo.
	 * @return String
	 */
	public String getAONo() {
		return AONo;
	}

	/**
	 * Returns the branch.
	 * @return int
	 */
	public int getBranch() {
		return branch;
	}

	/**
	 * Returns the canBuy.
	 * @return char
	 */
	public char getCanBuy() {
		return canBuy;
	}

	/**
	 * Returns the canMtm.
	 * @return char
	 */
	public char getCanMtm() {
		return canMtm;
	}

	/**
	 * Returns the canOver.
	 * @return char
	 */
	public char getCanOver() {
		return canOver;
	}

	/**
	 * Returns the canSell.
	 * @return char
	 */
	public char getCanSell() {
		return canSell;
	}

	/**
	 * Returns the canShortLend.
	 * @return char
	 */
	public char getCanShortLend() {
		return canShortLend;
	}

	/**
	 * Returns the canShortVol.
	 * @return char
	 */
	public char getCanShortVol() {
		return canShortVol;
	}

	/**
	 * Returns the comMethod.
	 * @return char
	 */
	public char getComMethod() {
		return comMethod;
	}

	/**
	 * Returns the commonType.
	 * @return char
	 */
	public char getCommonType() {
		return commonType;
	}

	/**
	 * Returns the creditLine.
	 * @return char
	 */
	public char getCreditLine() {
		return creditLine;
	}

	/**
	 * Returns the creditType.
	 * @return char
	 */
	public char getCreditType() {
		return creditType;
	}

	/**
	 * Returns the custName.
	 * @return String
	 */
	public String getCustName() {
		return custName;
	}

	/**
	 * Returns the custType.
	 * @return char
	 */
	public char getCustType() {
		return custType;
	}

	/**
	 * Returns the marginRate.
	 * @return double
	 */
	public double getMarginRate() {
		return marginRate;
	}
	
	/**
	 * Returns the cashbalance.
	 * @return double
	 */
	public double getCashBalance() {
		return cashbalance;
	}
	
	
	
	/**
	 * Returns the cashavailable.
	 * @return double
	 */
	public double getCashAvailable() {
		return cashavailable;
	}
	
	
	/**
	 * Returns the packageType.
	 * @return String
	 */
	public String getPackageType() {
		return packageType;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase data) {
		return false;
	}

	/**
	 * Sets the accID.
	 * @param newAccID The accID to set
	 */
	public void setAccID(String newAccID) {
		this.accID = newAccID;
	}

	/**
	 * Sets the accType.
	 * @param newAccType The accType to set
	 */
	public void setAccType(char newAccType) {
		this.accType = newAccType;
	}

	/**
	 * Sets the aONo.
	 * @param newAONo The aONo to set
	 */
	public void setAONo(String newAONo) {
		this.AONo = newAONo;
	}

	/**
	 * Sets the branch.
	 * @param newBranch The branch to set
	 */
	public void setBranch(int newBranch) {
		this.branch = newBranch;
	}

	/**
	 * Sets the canBuy.
	 * @param newCanBuy The canBuy to set
	 */
	public void setCanBuy(char newCanBuy) {
		this.canBuy = newCanBuy;
	}

	/**
	 * Sets the canMtm.
	 * @param newCanMtm The canMtm to set
	 */
	public void setCanMtm(char newCanMtm) {
		this.canMtm = newCanMtm;
	}

	/**
	 * Sets the canOver.
	 * @param newCanOver The canOver to set
	 */
	public void setCanOver(char newCanOver) {
		this.canOver = newCanOver;
	}

	/**
	 * Sets the canSell.
	 * @param newCanSell The canSell to set
	 */
	public void setCanSell(char newCanSell) {
		this.canSell = newCanSell;
	}

	/**
	 * Sets the canShortLend.
	 * @param newCanShortLend The canShortLend to set
	 */
	public void setCanShortLend(char newCanShortLend) {
		this.canShortLend = newCanShortLend;
	}

	/**
	 * Sets the canShortVol.
	 * @param newCanShortVol The canShortVol to set
	 */
	public void setCanShortVol(char newCanShortVol) {
		this.canShortVol = newCanShortVol;
	}

	/**
	 * Sets the comMethod.
	 * @param newComMethod The comMethod to set
	 */
	public void setComMethod(char newComMethod) {
		this.comMethod = newComMethod;
	}

	/**
	 * Sets the commonType.
	 * @param newCommonType The commonType to set
	 */
	public void setCommonType(char newCommonType) {
		this.commonType = newCommonType;
	}

	/**
	 * Sets the creditLine.
	 * @param newCreditLine The creditLine to set
	 */
	public void setCreditLine(char newCreditLine) {
		this.creditLine = newCreditLine;
	}


	/**
	 * Sets the cashbalance.
	 * @param newCashBalance The cashbalance to set
	 */
	public void setCashBalance(double newCashBalance) {
		cashbalance = newCashBalance;;
	}
	
	
	
	/**
	 * Sets the cashavailable.
	 * @param newCashAvai The cashavailable to set
	 */
	public void setCashAvailable(double newCashAvai) {
		cashavailable = newCashAvai;
	}
	
	public String getCashbalanceString() {
		return cashbalanceString;
	}
	
	public void setCashbalanceString(String cashbalanceString) {
		this.cashbalanceString = cashbalanceString;
	}
	
	public String getCashavailableString() {
		return cashavailableString;
	}

	public void setCashavailableString(String cashavailableString) {
		this.cashavailableString = cashavailableString;
	}
	
	/**
	 * Sets the creditType.
	 * @param newCreditType The creditType to set
	 */
	public void setCreditType(char newCreditType) {
		this.creditType = newCreditType;
	}

	/**
	 * Sets the custName.
	 * @param newCustName The custName to set
	 */
	public void setCustName(String newCustName) {
		this.custName = newCustName;
	}

	/**
	 * Sets the custType.
	 * @param newCustType The custType to set
	 */
	public void setCustType(char newCustType) {
		this.custType = newCustType;
	}

	/**
	 * Sets the marginRate.
	 * @param newMarginRate The marginRate to set
	 */
	public void setMarginRate(double newMarginRate) {
		this.marginRate = newMarginRate;
	}

	/**
	 * Sets the packageType.
	 * @param newPackageType The packageType to set
	 */
	public void setPackageType(String newPackageType) {
		this.packageType = newPackageType;
	}

	/**
	 * Returns the RTb held by the given DataBox, or null if there is none.
	 */
	 public static RTb parse(Observable o){
		// A null argument fails instanceof, so null is returned.
		if(!(o instanceof DataBox)){
			return null;	
		}
		
		DataBox db = (DataBox)o;
		if(!(db.getData() instanceof RTb)){
			return null;
		}
		return (RTb)((DataBox)o).getData();
	}
}
