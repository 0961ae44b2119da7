/*
 * Parses one comma-separated RSO line into the MarketStatus held by a single securities, and later
 * turns that status into trading flags on the securities. The constructor looks the securities up
 * in SecuritiesTable by the number in the first field. It then writes the status code, session,
 * status id and name into the securities' MarketStatus, and writes nothing when the number is
 * unknown. updateBroadCast is called after construction: it maps the status code onto the
 * securities' circuit-break, halt and suspend flags and returns both objects for broadcasting.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

/**
 * The RSO message carries the trading status of a single securities.
 * 
 * @see MarketStatus
 */
public class RSO extends MessageBase {
	/**
	 * Status object of the looked-up securities. It stays null when the securities is unknown or
	 * parsing fails before the lookup, and then updateBroadCast returns null.
	 */
	private MarketStatus mksec = null;

	private long secno = 0;
	private char system_code = ' ';
	private int session = 0;
	private String statusid = "";
	private String statusName = "";

	private MarketStatus mkgroup = null;
	private long groupno = 0;
	private char group_system_code = ' ';
	private int group_session = 0;
	private String group_statusid = "";
	private String group_statusName = "";

	public RSO() {
		super();

		// set app id
		setAppID(2);

		setMsgType("RSO");
		setMsgFlow(3);
	}

	public RSO(String m) {
		this();
		String fields[] = FieldsList.list(m, ",".charAt(0));
		try {
			// first field: app id digit, 3-char message type, securities number
			appID = (int) fields[0].charAt(0) - 48;
			msgType = fields[0].substring(1, 4).trim();
			setSecno(StringUtils.strToLong(fields[0].substring(4)));

			Securities sec = SecuritiesTable.getSecByNumber(getSecno());

			if (sec != null) {
				mksec = sec.getMkstatus();

				// Fields 1 to 4 must be present even when empty. Otherwise the index throws, and
				// the remaining status values keep what the object already held.
				mksec.setScCode(fields[1].length() > 0 ? fields[1].charAt(0)
						: ' ');
				// A blank code forces session 1 below even when this field holds another number,
				// so ",,3," still ends with session 1.
				mksec.setSession(fields[2].length() > 0 ? StringUtils
						.strToInt(fields[2]) : 1);

				// no status code means session 1
				if (mksec.getScCode() == ' ')
					mksec.setSession(1);

				mksec.setStatusid(fields[3].trim());
				mksec.setStatusName(fields[4].trim());

			}
		} catch (Exception e) {
			// A parse failure is only logged; values set before it stay on the status object.
			IFisSystem.println("RSO Exception");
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
	 * Returns null when no status was parsed. Otherwise slot 0 holds the status and slot 1 the
	 * securities, which is fetched again by number.
	 */
	public Object[] updateBroadCast() {
		Object[] updatedBcstList = new Object[2];

		if (mksec == null)
			return null;

		Securities sec = SecuritiesTable.getSecByNumber(getSecno());
		// Each recognised code first clears all three flags and then sets at most one of them to
		// the code itself. For example, 'X' leaves circuit break 'X' with halt and suspend blank.
		// 'P' and 'A' only clear, 'O' clears only for an odd-lot securities, and any other code
		// leaves the flags untouched.
		switch (mksec.getScCode()) {
		case 'H':
		case 'h':
			sec.setCircuitBreak(' ');
			sec.setHalt(' ');
			sec.setSuspend(' ');
			sec.setHalt(mksec.getScCode());
			break;
		case 'X':
			sec.setCircuitBreak(' ');
			sec.setHalt(' ');
			sec.setSuspend(' ');
			sec.setCircuitBreak(mksec.getScCode());
			break;
		case 'P':
		case 'A':
			sec.setCircuitBreak(' ');
			sec.setHalt(' ');
			sec.setSuspend(' ');
			break;
		case 'O':
			if (sec.isOddLot()) {
				sec.setCircuitBreak(' ');
				sec.setHalt(' ');
				sec.setSuspend(' ');
			}
			break;
		case 'D':
			sec.setCircuitBreak(' ');
			sec.setHalt(' ');
			sec.setSuspend(' ');
			sec.setSuspend(mksec.getScCode());
			break;
		}
		updatedBcstList[1] = sec;
		updatedBcstList[0] = mksec;

		return updatedBcstList;
	}

	public boolean updateObjectData(
			com.fs.fisweb.base.ObjectDataBase toObjectData) {
		return false;
	}

	public void setSecno(long secno) {
		this.secno = secno;
	}

	public long getSecno() {
		return secno;
	}

	public void setSystem_code(char statusCode) {
		this.system_code = statusCode;
	}

	public char getSystem_code() {
		return system_code;
	}

	public void setSession(int session) {
		this.session = session;
	}

	public int getSession() {
		return session;
	}

	public void setStatusid(String statusid) {
		this.statusid = statusid;
	}

	public String getStatusid() {
		return statusid;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setGroupno(long groupno) {
		this.groupno = groupno;
	}

	public long getGroupno() {
		return groupno;
	}

	public void setGroup_system_code(char group_system_code) {
		this.group_system_code = group_system_code;
	}

	public char getGroup_system_code() {
		return group_system_code;
	}

	public void setGroup_session(int group_session) {
		this.group_session = group_session;
	}

	public int getGroup_session() {
		return group_session;
	}

	public void setGroup_statusid(String group_statusid) {
		this.group_statusid = group_statusid;
	}

	public String getGroup_statusid() {
		return group_statusid;
	}

	public void setGroup_statusName(String group_statusName) {
		this.group_statusName = group_statusName;
	}

	public String getGroup_statusName() {
		return group_statusName;
	}
}
