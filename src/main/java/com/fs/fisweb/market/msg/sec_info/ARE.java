/*
 * Builds the "ARE" request for one security with a delay value, and returns one SecurityData keyed
 * by the same number for the reply. getMsg also changes base-class state: for some request types
 * it registers the delay through setRequestDynamic before writing the payload, so it is not only a
 * formatter.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.SecurityData;

public class ARE extends MessageBase {
	/**
	 * Defaults to 60; it is both the first payload field and the value passed to
	 * setRequestDynamic.
	 */
	private int time_delay = 60;
	private long sec_no = 0;
	
	/**
	 * Constructor
	 */
	public ARE() {
		super();
		setAppID(3);
		setMsgType("ARE");
		setMsgFlow(1);
	}
	
	public ARE(BaseScreen screen) {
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

		// Types 'A', 'D' and 'F' call setRequestDynamic with the delay, and any other type skips
		// the call. No type gets the interval prefix that the other messages use.
		switch (getRequestType()) {
		case 'A':
		case 'D':
		case 'F':
			setRequestDynamic(getTime_delay());
			break;
		}

		msg.append(getMsgType());
		// The delay is always written. For example, the defaults with security 15 give "ARE60,15"
		// after the app-ID character.
		msg.append(getTime_delay());
		msg.append(",");
		msg.append(getSec_no());
		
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
		ObjectDataBase[] odlist = new ObjectDataBase[1];
		SecurityData sd = new SecurityData();
		sd.setSecNumber(sec_no);
		
		// Only 'C' and 'x' set the delete flag on the returned object.
		if ( getRequestType() == 'C' || getRequestType() == 'x' ) {
			sd.setDeleteFlag(true);
		}
		odlist[0] = sd;
		return odlist;
	}
	
	/**
	 * @return the sec_no
	 */
	public long getSec_no() {
		return sec_no;
	}
	
	/**
	 * @return the time_delay
	 */
	public int getTime_delay() {
		return time_delay;
	}
	
	/**
	 * @param newSec_no the sec_no to set
	 */
	public void setSec_no(long newSec_no) {
		sec_no = newSec_no;
	}
	
	/**
	 * @param newTime_delay the time_delay to set
	 */
	public void setTime_delay(int newTime_delay) {
		time_delay = newTime_delay;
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
