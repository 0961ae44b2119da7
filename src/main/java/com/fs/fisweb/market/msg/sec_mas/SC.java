/*
 * Parses an SC line into a status code character and a timestamp, which callers read through the
 * getters; updateBroadCast and updateObjectData do nothing with them.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.utils.FieldsList;

public class SC extends MessageBase {
	private char scCode = ' ';
	private String timestamp = "";

	public SC() {
		super();
		
		// set app id
		setAppID(2);

		setMsgType("SC");
		setMsgFlow(3);
	}

	public SC(String m) {
		this();

		String fields[] = FieldsList.list(m, ",".charAt(0));
		try {
			// Trimming the three-character slice yields the two-letter type. For example, "2SC
			// O,t" gives app id 2, type "SC", code 'O' from index 4 and timestamp "t". Parse
			// errors are ignored silently.
			appID = (int) fields[0].charAt(0) - 48;
			msgType = fields[0].substring(1, 4).trim();
			setScCode(fields[0].charAt(4));
			setTimestamp(fields[1]);
		} catch (Exception e) {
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

	public char getScCode() {
		return scCode;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setScCode(char newScCode) {
		this.scCode = newScCode;
	}

	public void setTimestamp(String newTimestamp) {
		this.timestamp = newTimestamp;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(com.fs.fisweb.base.ObjectDataBase toObjectData) {
		return false;
	}
}
