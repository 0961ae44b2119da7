/*
 * Requests data for one security and keeps two numbers for it: the number it was given and a local
 * number resolved from the securities table. setSecurNo fills both numbers, and the message
 * payload carries both. getObjectDatas returns a SecurityData and an LT_MarketByPrice that are
 * keyed only by the first number. Call setSecurNo before getMsg or getObjectDatas, because both
 * numbers start at 0.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.LT_MarketByPrice;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.utils.SecurityFunction;

public class AO1 extends MessageBase {
	private long securNo = 0;
	/**
	 * Holds the number of the matching local stock when the security's symbol is a foreign-board
	 * one; otherwise it holds the same value as securNo.
	 */
	private long securNoLocal = 0;

	/**
	 * Constructor
	 */
	public AO1() {
		super();	
		setAppID(3);
		setMsgType("AO1");
		setMsgFlow(1);
	}
	
	public AO1(BaseScreen screen) {
		this();
		setRequester(screen);
	}

	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#getMsg()
	 */
	@Override
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());		

		// If number 120 maps to itself and the type is not 'F', the payload after the app-ID
		// character is "AO1120,120". An 'F' request puts the interval and a comma before the
		// numbers.
		if ( getRequestType() == 'F' ) {
			msg.append(getIntervalTime());
			msg.append(",");
		}

		msg.append(getSecurNo() );
		msg.append(",");
		msg.append(getSecurNoLocal() );
		
		return msg.toString().getBytes();
	}

	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#getMsgData()
	 */
	@Override
	public MessageBase getMsgData() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#getObjectDatas()
	 */
	@Override
	public ObjectDataBase[] getObjectDatas() {
		// Both objects take securNo, not securNoLocal, and both get the delete flag under the same
		// 'C'/'x' rule.
		ObjectDataBase[] odlist = new ObjectDataBase[2];
		SecurityData sd = new SecurityData();
		sd.setSecNumber(securNo);
		if ( getRequestType() == 'C' || getRequestType() == 'x' ) {
			sd.setDeleteFlag(true);
		}
		odlist[0] = sd;
		
		LT_MarketByPrice lm = new LT_MarketByPrice();
		lm.setSecNumber(securNo);
		if ( getRequestType() == 'C' || getRequestType() == 'x' ) {
			lm.setDeleteFlag(true);
		}
		odlist[1] = lm;
		
		return odlist;
	}
	
	/**
	 * @return the securNo
	 */
	public long getSecurNo() {
		return securNo;
	}
	
	/**
	 * @return the securNoLocal
	 */
	public long getSecurNoLocal() {
		return securNoLocal;
	}

	/**
	 * @param newSecurNo the securNo to set
	 */
	public void setSecurNo(long newSecurNo) {
		securNo = newSecurNo;
		// The lookup result is dereferenced at once, so the number must already exist in
		// SecuritiesTable.
		Securities sec = SecuritiesTable.getSecByNumber(securNo);
		// Foreign board symbols map to the number of their local stock
		if (SecurityFunction.isForeignOSS(sec.getSecSymbol())) {
			// The symbol returned by SecurityFunction.toNormalStock is looked up again by symbol,
			// and that security's number becomes securNoLocal, so that symbol must also be in the
			// table.
			String Symbol = SecurityFunction.toNormalStock(sec.getSecSymbol());
			sec = SecuritiesTable.getSecBySymbol(Symbol); 
			long secNumberLocal = sec.getSecNumber();
			setSecurNoLocal(secNumberLocal);
		} else {
			// In this branch both numbers are equal. This setter always overwrites securNoLocal,
			// so any value set earlier through setSecurNoLocal is lost.
			setSecurNoLocal(getSecurNo());
		}
	}
	
	/**
	 * @param newSecurNoLocal the securNoLocal to set
	 */
	public void setSecurNoLocal(long newSecurNoLocal) {
		securNoLocal = newSecurNoLocal;
	}

	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#updateBroadCast()
	 */
	@Override
	public Object[] updateBroadCast() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#updateObjectData(com.fs.fisweb.base.ObjectDataBase)
	 */
	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
