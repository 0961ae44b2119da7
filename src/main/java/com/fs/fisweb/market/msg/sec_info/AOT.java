/*
 * Requests a page of odd-lot trades for one security. getMsg sends the security number, the page
 * and the page size. getObjectDatas returns one LT_OddLotTrade that carries the same security
 * number and page, so set both before either call. The page size appears only in the payload.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.LT_OddLotTrade;

public class AOT extends MessageBase {
	/**
	 * Starts at -1 and is sent unchanged if setSecurNo is never called.
	 */
	private int securNo = -1;
	private int itemPerPage = 0;
	private int pageNumber = 0;

	/**
	 * Constructor
	 */	
	public AOT() {	
		super();
		setAppID(3);
		setMsgType("AOT");
		setMsgFlow(1);
	}
	
	public AOT(BaseScreen screen) {
		// Delegates to the no-argument constructor so the app ID, type and flow are set before the
		// requester.
		this();
		setRequester(screen);
	}
	
	/**
	 * @return the itemPerPage
	 */
	public int getItemPerPage() {
		return itemPerPage;
	}
	
	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#getMsg()
	 */
	@Override
	public byte[] getMsg() {		
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());			

		// For security 7, page 1 and 10 items, the payload after the app-ID character is
		// "AOT7,1,10". An 'F' request puts the interval time and a comma before the 7.
		if ( getRequestType() == 'F' ) {
			msg.append(getIntervalTime());
			msg.append(",");
		}

		msg.append(getSecurNo());		
		msg.append(","); 
		msg.append(getPageNumber());		
		msg.append(","); 
		msg.append(getItemPerPage());
		
		return msg.toString().getBytes();
	}

	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#getMsgData()
	 */
	@Override
	public MessageBase getMsgData() {
		return null;
	}

	@Override
	public ObjectDataBase[] getObjectDatas() {
		ObjectDataBase[] odlist = new ObjectDataBase[1];
		LT_OddLotTrade ol = new LT_OddLotTrade();
		// The security number and page must match what getMsg sent, since they identify the reply
		// on this object.
		ol.setSecurNo(securNo);
		ol.setPageNumber(pageNumber);
		
		
		// Only request types 'C' and 'x' set the delete flag.
		if ( getRequestType() == 'C' || getRequestType() == 'x' ) {
			ol.setDeleteFlag(true);
		}
		odlist[0] = ol;
		return odlist;
	}
	
	/**
	 * @return the pageNumber
	 */
	public int getPageNumber() {
		return pageNumber;
	}
	
	/**
	 * @return the securNo
	 */
	public int getSecurNo() {
		return securNo;
	}

	/**
	 * @param newItemPerPage the itemPerPage to set
	 */
	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}
	
	/**
	 * @param newPageNumber the pageNumber to set
	 */
	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}
	
	/**
	 * @param newSecurNo the securNo to set
	 */
	public void setSecurNo(int newSecurNo) {
		securNo = newSecurNo;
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
