/*
 * Reply carrying an instruction number, entering id, numeric result and detail text, decoded from
 * a line that mixes a fixed header with comma-separated fields. Listeners fetch it from a DataBox
 * through the static parse method. It has no outgoing form, since getMsg returns null.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class RA1 extends OrderMessageBase{
	public int result;
	private String InstructionNo;
	public String EnterID;
	private String detail;

	public RA1() {
		super();
		setAppID(31); //Default
		setMsgType("RA1");
		setMsgFlow(0);
	}

	/**
	 * Sets no app id, type or flow here. Only what OrderMessageBase(screen) does applies.
	 */
	public RA1(BaseScreen screen) {
		super(screen);
	}

	public RA1(String msg) {
		this();
		try {
			// Index 0 holds the header part, which is why pos starts at 1 and reads indexes 1, 2
			// and 3 in that order.
			String field[] = FieldsList.list(msg,',');
			int pos = 1;
			this.setAppID(msg.charAt(0) - '0');
			this.setMsgType(msg.substring(1, 4));
			// Takes the twelve characters at positions 4 to 15 untrimmed. A line shorter than 16
			// characters throws here, before any comma fields are read.
			this.setInstructionNo(msg.substring(4,16));
			this.setEnterID(field[pos++].trim());
			// Converts the second comma field through StringUtils.strToInt.
			this.setResult(StringUtils.strToInt(field[pos++]));
			this.setDetail(field[pos++]);
		} catch(Exception e) {
			// Fields set before the failure keep their values. Later ones stay at their defaults,
			// such as result 0 and detail null.
			IFisSystem.println("Exception at RA1");
            IFisSystem.println(e);
		}
	}

	public boolean equals(MessageBase msg) {
		// Any non-null RA1 counts as equal, whatever its contents.
		if ((msg == null) || !(msg instanceof RA1)) {
			return false;
		} else {
			return true;
		}
	}

	public String getDetail() {
		return this.detail;
	}

	public String getEnterID() {
		return this.EnterID;
	}

	public String getInstructionNo() {
		return this.InstructionNo;
	}

	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#getMsgData()
	 */
	public MessageBase getMsgData() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#getObjectDatas()
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * Returns the result.
	 * @return int
	 */
	public int getResult() {
		return result;
	}

	/**
	 * Returns the RA1 only when the observable is a DataBox whose data is an RA1. Otherwise it
	 * returns null, so callers can test the result instead of casting.
	 */
	public static RA1 parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RA1))
			return null;
		return (RA1) ((DataBox) o).getData();
	}

	public void setDetail(String string) {
		this.detail = string;
	}

	public void setEnterID(String string) {
		this.EnterID = string;
	}

	public void setInstructionNo(String string) {
		this.InstructionNo = string;
	}

	/**
	 * Sets the result.
	 * @param result The result to set
	 */
	public void setResult(int result) {
		this.result = result;
	}

	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#updateBroadCast()
	 */
	public Object[] updateBroadCast() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#updateObjectData(com.fs.fisweb.base.ObjectDataBase)
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
