package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.APMDataAll;

/**
 * Paged request that never sends an interval prefix, even for request type 'F'.
 */
public class APM extends MessageBase {
	/**
	 * Sent straight after the type code with no separator.
	 */
	private String flag = "T";
	private long curPage = 0;
	private long linePerPage = 0;
	private long count = 0;
	private String secType = "";

	/**
	 * Constructor
	 */
	public APM() {	
		super();
		setAppID(3);
		setMsgType("APM");
		setMsgFlow(1);
	}
	
	public APM(BaseScreen screen) {
		this();
		setRequester(screen);
	}
	
	/**
	 * @return the count
	 */
	public long getCount() {
		return count;
	}
	
	/**
	 * @return the curPage
	 */
	public long getCurPage() {
		return curPage;
	}
	
	/**
	 * @return the flag
	 */
	public String getFlag() {
		return flag;
	}
	
	/**
	 * @return the linePerPage
	 */
	public long getLinePerPage() {
		return linePerPage;
	}
	
	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#getMsg()
	 */
	@Override
	public byte[] getMsg() {
		// Example: flag "T", page 3, 20 lines, count 0 and an empty secType give "APMT,3,20,0,".
		// The trailing comma stays when secType is empty, and a null flag or secType is appended
		// as "null".
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		msg.append(getFlag());		
		msg.append(",");
		msg.append(getCurPage());
		msg.append(",");
		msg.append(getLinePerPage());
		msg.append(",");
		msg.append(getCount());
		msg.append(",");
		msg.append(getSecType());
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
		APMDataAll apmAll = new APMDataAll();		
		// Only the current page keys the record; lines, count, flag and secType are sent but not
		// stored.
		apmAll.setCurPage(getCurPage());		
		// 'C' or 'x' marks the record for deletion.
		if ( getRequestType() == 'C' || getRequestType() == 'x' ) {
			apmAll.setDeleteFlag(true);
		}
		odlist[0] = apmAll;
		return odlist;
	}

	/**
	 * @return the secType
	 */
	public String getSecType() {
		return secType;
	}
	
	/**
	 * @param newCount the count to set
	 */
	public void setCount(long newCount) {
		count = newCount;
	}
	
	/**
	 * @param newCurPage the curPage to set
	 */
	public void setCurPage(long newCurPage) {
		curPage = newCurPage;
	}
	
	/**
	 * @param newFlag the flag to set
	 */
	public void setFlag(String newFlag) {
		flag = newFlag;
	}
	
	/**
	 * @param newLinePerPage the linePerPage to set
	 */
	public void setLinePerPage(long newLinePerPage) {
		linePerPage = newLinePerPage;
	}
	
	/**
	 * @param newSecType the secType to set
	 */
	public void setSecType(String newSecType) {
		secType = newSecType;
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
