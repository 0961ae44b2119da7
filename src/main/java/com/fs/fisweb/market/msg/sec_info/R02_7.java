package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

/**
 * Message Type: R02
 * Message For: Security info for update
 *              Sec_group, Sec_grade, Margin_rate
 */
public class R02_7 extends MessageBase {

	private long sec_no = 0;
	private char sec_group = ' ';
	private char sec_grade = ' ';
	private long margin_rate = 0;
    private char subType = '\u0007';//Text 1

	public R02_7() {
	}

	public R02_7(String fm) {
		this();

		//FIELD, DATA, DATA, DATA
		String[] sub = FieldsList.list(fm, ",".charAt(0));

		try {

			appID = (int) sub[0].charAt(0) - '0';
			msgType = sub[0].substring(1, 4);

            sec_no = StringUtils.strToLong(sub[0].substring(4));

            subType = sub[1].charAt(0);

			sec_group = sub[2].charAt(0);

			sec_grade = sub[3].charAt(0);

			margin_rate = StringUtils.strToLong(sub[4]);
		}
		catch (Exception e) {
			IFisSystem.println("catch exception in R02_7");
			IFisSystem.println(e);
		}
	}

	public long getMargin_rate() {
		return margin_rate;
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

	public char getSec_grade() {
		return sec_grade;
	}

	public char getSec_group() {
		return sec_group;
	}

	public long getSec_no() {
		return sec_no;
	}

    public char getSubType() {
        return subType;
    }
    
	public void setMargin_rate(long newMargin_rate) {
		margin_rate = newMargin_rate;
	}

	public void setSec_grade(char newSec_grade) {
		sec_grade = newSec_grade;
	}

	public void setSec_group(char newSec_group) {
		sec_group = newSec_group;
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

        sd.setSec_group(getSec_group());
        sd.setSec_grade(getSec_grade());
        sd.setMargin_rate(getMargin_rate());

		return true;
	}
}
