/*
 * Parses a reply listing security numbers with raw IPO prices and writes the scaled prices into
 * the matching securities of the SecuritiesTable. The constructor fills count and the IPO_Price
 * pairs, and updateBroadCast then scales each price and returns the securities it changed.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

public class RIP extends MessageBase {
	private int count = -1;
	/**
	 * Each row holds one pair: column SecNumber (0) is the security number and column IPO (1) the
	 * raw price.
	 */
	private long IPO_Price[][] = (long [][])null;
	private int SecNumber = 0, IPO = 1;
	private int NO_IPO_PRICE  = -1;
	private char flag = ' ';

	public RIP() {
		this.setAppID(2);
		setMsgType("RIP");
		setMsgFlow(3);
	}

	public RIP(String msg) {
		this();

		String[] fields = FieldsList.list(msg, ",".charAt(0));

		try {
			appID = fields[0].charAt(0) - '0';
			msgType = fields[0].substring(1, 4);
			count =  StringUtils.strToInt(fields[0].substring(4));
			// A count of -1 marks a reply with no prices; IPO_Price then stays null and
			// updateBroadCast returns null because count is not positive.
			if (getCount() == NO_IPO_PRICE){ //No Data
				return;
			} 
			if (getCount() < 0 || getCount() > fields.length) {
				IFisSystem.println("Invalid count [" + getCount() + "] in RIP");
				count = 0;
				return;
			}
			flag = fields[1].charAt(0);
			int pos = 2;
			IPO_Price = new long[getCount()][2];
			// Pairs start at field 2, after the header and the flag; for
			// "2RIP2,X,101,1250,102,900" the rows become {101,1250} and {102,900}.
			for (int i = 0; i < getCount(); i++) {
				IPO_Price[i][SecNumber] = StringUtils.strToLong(fields[pos++].trim());
				IPO_Price[i][IPO] = StringUtils.strToLong(fields[pos++]);
			}
		} catch (Exception e) {
			IFisSystem.println("catch exception in RIP");
			IFisSystem.println(e);
		}
	}

	public int getCount() {
		return count;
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

	public void setCount(int newCount) {
		count = newCount;
	}

	public Object[] updateBroadCast() {
		SecuritiesTable scTab= null;
		Securities sc = null;
		Object[] updatedBcstList = null;
		scTab = MsgManager.getInstance().getSecuritiesTable();
		
		// For a zero or negative count the method returns null rather than an empty array.
		if(getCount()>0) {
		    updatedBcstList = new Object[getCount()];
		    if (scTab != null) {		
			for (int i = 0; i < count; i++) {  
				sc = SecuritiesTable.getSecByNumber(IPO_Price[i][SecNumber]);
				if (sc != null) {
				    // The raw value is in hundredths: 1250 becomes 12.5.
				    sc.setIPO_Price(IPO_Price[i][IPO] / 100.0);
				    updatedBcstList[i] = sc;
				}
			}
		    } else {
			    IFisSystem.println("Warning : SecuritiesTable is null");
		    }
		}
		return updatedBcstList;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
				return false;
	}
}
