package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.PremiumData;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.SecurityFunction;

public class A13 extends MessageBase {

	private long securNumber = 0;
	private long commonSecurNumber = 0;

	public A13() {
		super();
		setAppID(3);
		setMsgType("A13");
		setMsgFlow(1);
	}

	/**
	 * Both numbers come from the same symbol. The common number is taken from the symbol's
	 * counterpart form, not from the symbol itself.
	 */
	public A13(BaseScreen ii_Client,String secSymbol) {
		this();
		setRequester(ii_Client);
		setSecurNumber(secSymbol);
		setCommonSecurNumber(secSymbol);
	}

	/**
	 * Returns the commonSecurNumber.
	 * @return long
	 */
	public long getCommonSecurNumber() {
		return commonSecurNumber;
	}

	/**
	 * Builds the request; returns null when either security number is unknown.
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		// Returns null before writing anything when either number is still 0, which is the case
		// when a symbol lookup failed. Callers must handle a null message.
		if (this.getSecurNumber() == 0 || this.getCommonSecurNumber() == 0)
			return null;
		msg.append((char) this.getAsciiAppID());
		msg.append(this.getMsgType());
		if (this.getRequestType() == 'F') {
			msg.append(this.getIntervalTime());
			msg.append(",");
		}
		msg.append(this.getSecurNumber());
		msg.append(",");
		msg.append(this.getCommonSecurNumber());
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		ObjectDataBase[] odlist = new ObjectDataBase[1];
		PremiumData pd = new PremiumData();
		pd.setSecurNumber(this.getSecurNumber());
		if(this.getRequestType()=='C' || this.getRequestType()=='x'){
			pd.setDeleteFlag(true);
		}
		odlist[0] = pd;
		return odlist;
	}

	/**
	 * Returns the securNumber.
	 * @return long
	 */
	public long getSecurNumber() {
		return securNumber;
	}

	/**
	 * Sets the commonSecurNumber.
	 * @param commonSecurNumber The commonSecurNumber to set
	 */
	public void setCommonSecurNumber(long commonSecurNumber) {
		this.commonSecurNumber = commonSecurNumber;
	}

	/**
	 * Sets the commonSecurNumber from the counterpart (normal or foreign) of the given symbol.
	 * @param commonSecSymbol The symbol whose counterpart is looked up
	 */
	public void setCommonSecurNumber(String commonSecSymbol) {
		Securities sc;
		String secTemp = "";
		// The trimmed normal form is compared with the symbol as given. If they are equal, the
		// symbol is treated as normal and its foreign form is looked up; otherwise its normal form
		// is used.
		secTemp = SecurityFunction.toNormalStock(commonSecSymbol);
		secTemp = secTemp.trim();
		if (secTemp.equals(commonSecSymbol))
			secTemp = SecurityFunction.toForeignStock(commonSecSymbol);
		else
			secTemp = SecurityFunction.toNormalStock(commonSecSymbol);
		
		sc = SecuritiesTable.getSecBySymbol(secTemp);
		// An unknown counterpart leaves the number unchanged, 0 by default, so getMsg then returns
		// null.
		if(sc!=null){
			this.commonSecurNumber = sc.getSecNumber();
		}
	}

	/**
	 * Sets the securNumber.
	 * @param securNumber The securNumber to set
	 */
	public void setSecurNumber(long securNumber) {
		this.securNumber = securNumber;
	}

	/**
	 * Sets the securNumber by looking up the symbol.
	 * @param secSymbol The symbol to look up
	 */
	public void setSecurNumber(String secSymbol) {
		Securities sc = SecuritiesTable.getSecBySymbol(secSymbol);
		// An unknown symbol leaves securNumber unchanged, 0 by default, which makes getMsg return
		// null.
		if(sc!=null){
			this.securNumber = sc.getSecNumber();
		}
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
