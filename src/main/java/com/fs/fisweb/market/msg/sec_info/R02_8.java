/*
 * Parses an R02 message with the TSFC group, grade and margin rate of one security and copies them
 * onto the matching SecurityData. The string constructor reads the fields from fixed positions.
 * updateObjectData writes all three only when the target is a SecurityData with the same security
 * number.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

/**
 * Message Type: R02
 * Message For: Security info for update TSFC
 *              Sec_groupTSFC, Sec_gradeTSFC, Margin_rate_TSFC
 */
public class R02_8 extends MessageBase {

	private long sec_no = 0;
	private char sec_groupTSFC = ' ';
	private char sec_gradeTSFC = ' ';
	private long margin_rate_TSFC = 0;
    /**
     * Default subtype; the parsing constructor replaces it with the first character of field 1.
     */
    private char subType = '\b';//Text 1

	/**
	 * Sets no app ID or message type; those values come only from parsing.
	 */
	public R02_8() {
	}

	public R02_8(String fm) {
		this();

		//FIELD, DATA, DATA, DATA
		String[] sub = FieldsList.list(fm, ",".charAt(0));

		try {

			appID =  (int) sub[0].charAt(0) - '0';
			msgType = sub[0].substring(1,4);

            sec_no = StringUtils.strToLong(sub[0].substring(4));

            subType = sub[1].charAt(0);

			// Only the first character of each field is kept. An empty field throws and is handled
			// in the catch.
			sec_groupTSFC = sub[2].charAt(0);

			sec_gradeTSFC = sub[3].charAt(0);

			margin_rate_TSFC = StringUtils.strToLong(sub[4]);
		}
		catch (Exception e) {
			// Failures are only logged, so anything not yet parsed keeps its blank or 0 default.
			IFisSystem.println("catch exception in R02_8");
			IFisSystem.println(e);
		}
	}

	public long getMargin_rate_TSFC() {
		return margin_rate_TSFC;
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

	public char getSec_gradeTSFC() {
		return sec_gradeTSFC;
	}

	public char getSec_groupTSFC() {
		return sec_groupTSFC;
	}

	public long getSec_no() {
		return sec_no;
	}

    public char getSubType() {
        return subType;
    }

	public void setMargin_rate_TSFC(long newMargin_rate) {
		margin_rate_TSFC = newMargin_rate;
	}

	public void setSec_gradeTSFC(char newSec_grade) {
		sec_gradeTSFC = newSec_grade;
	}

	public void setSec_groupTSFC(char newSec_group) {
		sec_groupTSFC = newSec_group;
	}

	public void setSec_no(long newSec_no) {
		sec_no = newSec_no;
	}

    public void setSubType(char newSubType)
    {
        subType = newSubType;
    }

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {

		if (!(toObjectData instanceof SecurityData)) {
			return false;
		}

		SecurityData sd = (SecurityData) toObjectData;
		if (sd.getSecNumber() != getSec_no()) {
			return false;
		}

        sd.setSec_groupTSFC(getSec_groupTSFC());
        sd.setSec_gradeTSFC(getSec_gradeTSFC());
        sd.setMargin_rate_TSFC(getMargin_rate_TSFC());

		return true;
	}
}
