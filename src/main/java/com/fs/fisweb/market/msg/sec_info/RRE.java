/*
 * Decodes a comma-separated research-flag message for one security and applies it to the matching
 * SecurityData. The parsing constructor reads app ID, type code and security number from the first
 * field and the flag from the second. updateObjectData copies the flag only onto a SecurityData
 * whose security number equals the parsed one.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

public class RRE  extends MessageBase {
	
	private long sec_no = 0;
	private String research_flag = "";
	
	public RRE() {
		super();
		setAppID(3);
		setMsgType("RRE");
		setMsgFlow(0);		
	}
	
	/**
	 * For "3RRE12345,Y" the first field gives app ID 3 (the digit minus '0'), type "RRE" and
	 * security number 12345, and the flag is "Y". If any step throws, the exception is logged and
	 * the defaults 0 and "" stay.
	 */
	public RRE(String msg) {
		this();
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try {
			appID = fields[0].charAt(0) - '0';
			msgType = fields[0].substring(1,4);
			setSec_no(StringUtils.strToLong(fields[0].substring(4)));
			setResearch_flag(fields[1]);
		} catch (Exception e) {
			IFisSystem.println("catch exception in RRE");
			IFisSystem.println(e);
		}
	}

	@Override
	public byte[] getMsg() {
		return null;
	}

	@Override
	public MessageBase getMsgData() {
		return null;
	}

	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public String getResearch_flag() {
		return research_flag;
	}

	public long getSec_no() {
		return sec_no;
	}

	public void setResearch_flag(String string) {
		research_flag = string;
	}

	public void setSec_no(long l) {
		sec_no = l;
	}

	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		// Any other target type or security number returns false and leaves the target unchanged.
		if (!(toObjectData instanceof SecurityData)) return false;
		SecurityData sd = (SecurityData)toObjectData;
		if (sd.getSecNumber() != getSec_no()) return false;
		sd.setLastUpdatedMsgType(getMsgType());	
		sd.setResearch_flag(getResearch_flag());
		return true;
	}
	
	@Override
	public Object[] updateBroadCast() {
		/*  for broad cast message  */
		return null;
	}
}
