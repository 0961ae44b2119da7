package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.MaintenanceData;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

/**
 * MS : Maintenance data Sent data, this class is to manage and manipulate
 * maintenance data sent.
 */
public class MS extends MessageBase {

	private MaintenanceData maintenance[] = null;
	public int count = 0;
	/**
	 * Codes from CEILING to CLOSEDATE are numbered by initializer order, starting at 17:
	 * CEILING=17, FLOOR=18, OPEN1ST=19, and so on up to CLOSEDATE=33. Inserting or removing a line
	 * shifts every code after it, so temp must stay to keep NEWS at 31.
	 */
	public int enumer = 17; // start
	public final int CLOSEPRICE = 9;
	public final int CEILING = enumer;
	public final int FLOOR = ++enumer;
	public final int OPEN1ST = ++enumer;
	public final int OPEN2ND = ++enumer;
	public final int SPLIT = ++enumer;
	public final int BENEFIT = ++enumer;
	public final int MEETING = ++enumer;
	public final int SUSPEND = ++enumer;
	public final int DESIGNATED = ++enumer;
	public final int NOTICE = ++enumer;
	public final int CLIENTID = ++enumer;
	public final int DELIST = ++enumer;
	public final int HALT = ++enumer;
	public final int temp = ++enumer;
	public final int NEWS = ++enumer;
	public final int SDC = ++enumer;
	public final int CLOSEDATE = ++enumer;
	
	/**
	 * These codes are fixed values and do not follow enumer, so they are unaffected by changes to
	 * the block above.
	 */
	public final int NPG_FLAG = 57;
	public final int UN_NETMARGIN_FLAG = 58;
	public final int BROKER_DS = 59;
	public final int TURN_OVER_LIST = 60;
	public final int ALLOW_NVDR = 71;
	public final int ALLOW_TTF = 72;
	public final int NON_COMPLIANCE = 73;
	public final int STABILIZATION = 74;
	public final int ALLOW_SHORTSELL = 75;
	public final int ALLOW_SHORTSELL_NVDR = 76;
	public final int SECURITIES_STATUS = 77;
	public final int NOTISIGN = 78;
	public final int CACODE = 79;
	public final int OTHERSIGN = 80;
	
	private char operationFlag; // Operation Flag //
	private long secNo = 0;

	/**
	 * MS constructor comment.
	 */
	public MS() {
		super();

		setAppID(3);
		setMsgType("MS");
		setMsgFlow(3);
	}

	/**
	 * Constructor: Constructor with a parameter Parameter: String msg :
	 * Maintenance data Sent (MS) Message Return: none
	 */
	public MS(String msg) {
		this();

		// The message is comma-separated. Field 0 is the header, field 1 is the entry count, then
		// each entry takes two fields: code, then data.
		String[] fields = FieldsList.list(msg, ",".charAt(0));  

		try {
			// The first header character is a digit and 48 is '0', so '3' gives appID 3.
			appID = fields[0].charAt(0) - 48;
			// Header layout: char 0 is the app id, chars 1-3 are the type, char 4 is the operation
			// flag and the rest is the security number. For example, "3MS A1234" gives type "MS",
			// flag 'A' and secNo 1234.
			msgType = fields[0].substring(1, 4).trim();

			operationFlag = fields[0].charAt(4);
			secNo = StringUtils.strToLong(fields[0].substring(5));

			count = StringUtils.strToInt(fields[1]);

			int pos = 2;
			// The array is sized from the parsed count, so a message with count 3 must carry 2 +
			// 3*2 = 8 fields.
			maintenance = new MaintenanceData[getCount()];

			for (int i = 0; i < getCount(); i++) {
				maintenance[i] = new MaintenanceData();
				maintenance[i].setCode(StringUtils.strToInt(fields[pos++]));
				String temp = fields[pos++];
				// An empty data field becomes a single space, so the charAt(0) calls in
				// updateBroadCast have a character to read.
				maintenance[i].setData(temp.equalsIgnoreCase("")? " ": temp );
			}
		} catch (Exception e) {
			count = 0;
			IFisSystem
					.println("exception in MS");
		}
	}

	/**
	 * Get count of Maintenance data
	 * 
	 * @return int
	 */
	public int getCount() {
		return count;
	}

	/**
	 * getMsg: Not implement
	 */
	public byte[] getMsg() {
		return null;
	}

	/**
	 * getMsgData: Not implement
	 */
	public MessageBase getMsgData() {
		return null;
	}

	/**
	 * getObjectDatas: Not implement
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * Get operation flag
	 * 
	 * @return char
	 */
	public char getOperationFlag() {
		return operationFlag;
	}

	/**
	 * Set count of Maintenance data
	 * 
	 * @param newCount
	 *            int
	 */
	public void setCount(int newCount) {
		count = newCount;
	}

	/**
	 * Set operation flag
	 * 
	 * @param newOperationFlag
	 *            char
	 */
	public void setOperationFlag(char newOperationFlag) {
		operationFlag = newOperationFlag;
	}

	/**
	 * updateBroadCast : Update maintenance data to Security(Securities) Object
	 * and return as a bcstList. Return: Object[] : bcstList that contains
	 * Security(Securities) Object
	 */
	public Object[] updateBroadCast() {
		SecuritiesTable scTab = null;
		Securities sc = null;
		// The result always has one slot. It stays null when the table or the security cannot be
		// found.
		Object[] updatedBcstList = new Object[1];
		double db = 0;
		char ch = ' ';
		String str = new String();

		scTab = MsgManager.getInstance().getSecuritiesTable();

		if (scTab == null) // if table not found
			return updatedBcstList;

		// Find Securities from table
		sc = SecuritiesTable.getSecByNumber(getSecNo());
		// Prices arrive as scaled integers and are divided by this per-security factor. For
		// example, "1250" with a factor of 100 gives 12.5.
		double div = SecurityFunction.getDecInPriceValue(getSecNo());
		// This returns early only when the security number is not in the table.
		if (sc != null)
			;
		else
			return updatedBcstList;

		// Update Maintenance data
		for (int i = 0; i < getCount(); i++) {
			// Set Close price
			if (maintenance[i].getCode() == CLOSEPRICE) {
				// Dividing the int by a double div keeps the fraction, so there is no integer
				// truncation.
				db = (StringUtils.strToInt(maintenance[i].getData()) / div);
				sc.setClosePrice(db);
			}
			// Set highest price
			else if (maintenance[i].getCode() == CEILING) {
				db = (StringUtils.strToInt(maintenance[i].getData()) / div);
				sc.setCeiling(db);
			}
			// Set lowest price
			else if (maintenance[i].getCode() == FLOOR) {
				db = (StringUtils.strToInt(maintenance[i].getData()) / div);
				sc.setFloor(db);
			}
			// Set Split Flag
			else if (maintenance[i].getCode() == SPLIT) {
				ch = maintenance[i].getData().charAt(0);
				sc.setSplit(ch);
			}
			// Set Benefit Flag
			else if (maintenance[i].getCode() == BENEFIT) {
				ch = maintenance[i].getData().charAt(0);
				sc.setBenefit(ch);
			}
			// Set Meeting Flag
			else if (maintenance[i].getCode() == MEETING) {
				ch = maintenance[i].getData().charAt(0);
				sc.setMeeting(ch);
			}
			// Set Suspend Flag
			else if (maintenance[i].getCode() == SUSPEND) {
				ch = maintenance[i].getData().charAt(0);
				sc.setSuspend(ch);
			}
			// Set Designated Flag
			else if (maintenance[i].getCode() == DESIGNATED) {
				ch = maintenance[i].getData().charAt(0);
				sc.setDesignated(ch);

			}
			// Set Notice Flag
			else if (maintenance[i].getCode() == NOTICE) {
				ch = maintenance[i].getData().charAt(0);
				sc.setNotice(ch);
			}
			// Set Client ID Flag
			else if (maintenance[i].getCode() == CLIENTID) {
				ch = maintenance[i].getData().charAt(0);
				sc.setClientID(ch);
			}
			// Set Delist Flag
			else if (maintenance[i].getCode() == DELIST) {
				ch = maintenance[i].getData().charAt(0);
				sc.setDelist(ch);
			}
			// Set Halt Flag
			else if (maintenance[i].getCode() == HALT) {
				ch = maintenance[i].getData().charAt(0);
				sc.setHalt(ch);
			}
			// Set News Flag
			else if (maintenance[i].getCode() == NEWS) {
				ch = maintenance[i].getData().charAt(0);
				sc.setNews(ch);
			}
			// Set SDC Flag
			else if (maintenance[i].getCode() == SDC) {
				ch = maintenance[i].getData().charAt(0);
				sc.setSDC(ch);
			}else if (maintenance[i].getCode() == CLOSEDATE) {
				str = maintenance[i].getData();
				sc.setCloseDate(str);
			}
			// Set NPG FLAG
			else if (maintenance[i].getCode() == NPG_FLAG) {
				ch = maintenance[i].getData().charAt(0);
				// A value of 'N' is stored as a blank; any other character is stored unchanged.
				sc.setNPGflag(ch == 'N'? ' ' : ch );
			}
			// Set UN_NETMARGIN_FLAG
			else if (maintenance[i].getCode() == UN_NETMARGIN_FLAG) {
				ch = maintenance[i].getData().charAt(0);
				sc.setUnNetMarginFlag(ch);
			}
			// Set BROKER_DS
			else if (maintenance[i].getCode() == BROKER_DS) {
				ch = maintenance[i].getData().charAt(0);
				sc.setBrokerDS(ch);
			}
			// Set TURN_OVER_LIST
			else if (maintenance[i].getCode() == TURN_OVER_LIST) {
				ch = maintenance[i].getData().charAt(0);
				sc.setTurnoverList(ch);
			}
			// Set ALLOW_NVDR
			else if (maintenance[i].getCode() == ALLOW_NVDR) {
				ch = maintenance[i].getData().charAt(0);
				sc.setAllowNVDR(ch);
			}
			// Set ALLOW_TTF
			else if (maintenance[i].getCode() == ALLOW_TTF) {
				ch = maintenance[i].getData().charAt(0);
				sc.setAllowTTF(ch);
			}
			// Set NON_COMPLIANCE
			else if (maintenance[i].getCode() == NON_COMPLIANCE) {
				ch = maintenance[i].getData().charAt(0);
				// Only 'Y' sets true. A space, which is what an empty field becomes, or any other
				// character sets false.
				sc.setNonCompliance( ch == 'Y'? true : false);
			}
			// Set STABILIZATION
			else if (maintenance[i].getCode() == STABILIZATION) {
				ch = maintenance[i].getData().charAt(0);
				sc.setStabilization( ch == 'Y'? true : false);
			}
			// Set ALLOW_SHORTSELL
			else if (maintenance[i].getCode() == ALLOW_SHORTSELL) {
				ch = maintenance[i].getData().charAt(0);
				sc.setAllowShortSell( ch == 'Y'? true : false );
			}
			// Set ALLOW_SHORTSELL_NVDR
			else if (maintenance[i].getCode() == ALLOW_SHORTSELL_NVDR) {
				ch = maintenance[i].getData().charAt(0);
				sc.setAllowShortSellNVDR( ch == 'Y'? true : false );
			}
			// Set SECURITIES_STATUS
			else if (maintenance[i].getCode() == SECURITIES_STATUS) {
				ch = maintenance[i].getData().charAt(0);
				sc.setStatus(ch);
			}
			// Set NOTI_SIGN
			else if (maintenance[i].getCode() == NOTISIGN) {
				// Commas split the raw message, so these lists arrive colon-separated and are
				// stored comma-separated.
				str = maintenance[i].getData().trim().replace(":", ",");
				sc.setNotiSign(str);
			}
			// Set CA_SIGN
			else if (maintenance[i].getCode() == CACODE) {
				str = maintenance[i].getData().trim().replace(":", ",");
				sc.setCaSign(str);
			}
			// Set OTHER_SIGN
			else if (maintenance[i].getCode() == OTHERSIGN) {
				str = maintenance[i].getData().trim().replace(":", ",");
				sc.setOtherSign(str);
			}
		} // end for

		updatedBcstList[0] = sc;
		return updatedBcstList;
	}

	/**
	 * Update objectData
	 * 
	 * @param toObjectData
	 *            ObjectDataBase
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {

		if (!(toObjectData instanceof SecurityData))
			return false;

		Securities sec = SecuritiesTable.getSecByNumber(getSecNo());
		if (sec == null)
			return false;

		SecurityData sd = (SecurityData) toObjectData;
		if (sd.getSecNumber() != sec.getSecNumber())
			return false;

		double div = SecurityFunction.getDecInPriceValue(getSecNo());
		for (int i = 0; i < getCount(); i++) {
			// Set Opening price for first round
			if (maintenance[i].getCode() == OPEN1ST) {
				sd.setOpen1st(StringUtils.strToInt(maintenance[i].getData())
						/ div);
			}
			// Set Opening price for second round
			else if (maintenance[i].getCode() == OPEN2ND) {
				sd.setOpen2nd(StringUtils.strToInt(maintenance[i].getData())
						/ div);
			}
		}
		return true;
	}

	/**
	 * Set security no
	 * 
	 * @param secNo
	 *            long
	 */
	public void setSecNo(long secNo) {
		this.secNo = secNo;
	}

	/**
	 * Get security no
	 * 
	 * @return long
	 */
	public long getSecNo() {
		return secNo;
	}
}
