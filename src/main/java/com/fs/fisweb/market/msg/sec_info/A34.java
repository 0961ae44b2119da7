/*
 * Builds the A34 request that lists security numbers, and supplies a SecListAll data object
 * holding how many numbers were sent. setSecList fills the comma-joined number list and the count.
 * getMsg then writes both after the interval and flag fields.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.SecListAll;
import com.fs.fisweb.market.data.SecListData;

public class A34 extends com.fs.fisweb.base.MessageBase {
	private int count;
	private String secList;
	private boolean cancelMsg = false;
	private int flag = 0;

	public A34() {
		setAppID(3);
		setMsgType("A34");
		setMsgFlow(1);
	}
	public A34(BaseScreen screen) {
		this();
		setRequester(screen);
	}
	public int getCount() {
		return count;
	}
	public int getFlag() {
		return flag;
	}
	/**
	 * Unlike the paged requests, the interval is always written, not only for 'F'. For 'A', 'D'
	 * and 'F' it is also passed to setRequestDynamic before the body is built. For example,
	 * interval 5, flag 0 and the numbers 5 and 7 give A345,0,2,5,7 after the app ID character.
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		switch (getRequestType()) {
			case 'A':
			case 'D':
			case 'F':
				setRequestDynamic(getIntervalTime());
		}
		msg.append(getMsgType());
		msg.append(getIntervalTime());
		msg.append(",");
		msg.append(getFlag());
		msg.append(",");
		msg.append(getCount());
		msg.append(",");
		msg.append(secList);

		return msg.toString().getBytes();
	}
	public MessageBase getMsgData() {
		return null;
	}
	/**
	 * Only the count is copied into the data object; a cancel ('C' or 'x') flags it for deletion.
	 */
	public ObjectDataBase[] getObjectDatas() {
		ObjectDataBase[] odlist = new ObjectDataBase[1];
		SecListAll sec = new SecListAll();
		sec.setCount(getCount());
		if (getRequestType() == 'C' || getRequestType() == 'x') {
			sec.setDeleteFlag(true);
		}
		odlist[0] = sec;
		return odlist;
	}
	public String getSecList() {
		return secList;
	}
	public boolean isCancelMsg() {
		return cancelMsg;
	}
	public void setCancelMsg(boolean newCancelMsg) {
		cancelMsg = newCancelMsg;
	}
	public void setCount(int newCount) {
		count = newCount;
	}
	public void setFlag(int newFlag) {
		flag = newFlag;
	}
	/**
	 * Entries whose sec_no is 0 are skipped and the rest are joined with commas. For example,
	 * entries 5, 0, 7 give "5,7" and a count of 2. An empty array leaves the earlier list and
	 * count untouched.
	 */
	public void setSecList(SecListData[] list) {
		if (list.length > 0) {
			secList = "";
			int newCount = 0;
			for (int i = 0; i < list.length; i++) {
				if (list[i].getSec_no() == 0) {
					// that sec_no is not available.
					continue;
				}
				if (newCount == 0) {
					// dont add comma
				} else {
					secList = secList + ",";
				}
				newCount++;
				secList = secList + list[i].getSec_no();
			}
			setCount(newCount);
		}
	}
	public Object[] updateBroadCast() {
		return null;
	}
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
