/*
 * Builds the "AMA" request for one page of a list and names the local object that receives the
 * reply. getMsg writes a comma-separated text payload from the paging fields, and getObjectDatas
 * returns a single MostStocksActiveAll tied to the same page number, so set the page before
 * calling either one. The remaining overrides return null or false, so this class holds no reply
 * parsing or broadcast handling.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.MostStocksActiveAll;

public class AMA extends MessageBase {
	private int itemPerPage = 0;
	private int pageNumber = 0;
	/**
	 * Defaults to 1 and is always written as the last payload field, even if its setter is never
	 * called.
	 */
	private int req_BuyShare = 1;

	/**
	 * Constructor
	 */	
	public AMA() {
		super();
		setAppID(3);
		setMsgType("AMA");
		setMsgFlow(1);
	}
	
	public AMA(BaseScreen screen) {
		// Chains to the no-argument constructor so that app ID 3, the type and flow 1 are set
		// before the requester screen is attached.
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
		
		// Only an 'F' request puts the interval time and a comma ahead of the paging fields. For
		// example, page 2, 20 items and the default flag give "AMA2,20,1" after the app-ID
		// character, or "AMA5,2,20,1" when the interval prints as 5.
		if ( getRequestType() == 'F' ) {
			msg.append(getIntervalTime());
			msg.append(",");
		}
		
		msg.append(getPageNumber());
		msg.append(",");
		msg.append(getItemPerPage());
		msg.append(",");
		msg.append(req_BuyShare);		
		// getBytes uses the platform default charset, so that charset encodes the app-ID character
		// too.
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
		MostStocksActiveAll mostAll = new MostStocksActiveAll();
		mostAll.setPageNumber(getPageNumber());		
		// Request types 'C' and 'x' mark the returned object for deletion; every other type leaves
		// the flag at its default.
		if ( getRequestType() == 'C' || getRequestType() == 'x' ) {
			mostAll.setDeleteFlag(true);
		}
		odlist[0] = mostAll;
		return odlist;
	}
	
	/**
	 * @return the pageNumber
	 */
	public int getPageNumber() {
		return pageNumber;
	}
	
	/**
	 * @return the req_BuyShare
	 */
	public int getReq_BuyShare() {
		return req_BuyShare;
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
	 * @param newReq_BuyShare the req_BuyShare to set
	 */
	public void setReq_BuyShare(int newReq_BuyShare) {
		req_BuyShare = newReq_BuyShare;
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
