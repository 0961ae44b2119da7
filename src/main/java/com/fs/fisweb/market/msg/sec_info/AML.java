/*
 * Builds the "AML" paged request and pairs it with a MostStocksActiveAll for the reply, the same
 * data class that AMA uses. The page number connects the two sides: getMsg sends it, and
 * getObjectDatas stamps it on the object. The object receives no message type, so it does not
 * record whether AML or AMA created it. Set the page and item count before building the payload.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.MostStocksActiveAll;

public class AML extends MessageBase {
	private int itemPerPage = 0;
	private int pageNumber = 0;
	/**
	 * Starts at 1 and is always the final payload field.
	 */
	private int req_BuyShare = 1;

	/**
	 * Constructor
	 */	
	public AML() {
		super();
		setAppID(3);
		setMsgType("AML");
		setMsgFlow(1);
	}
	
	public AML(BaseScreen screen) {
		// Runs the no-argument constructor first, so the header fields exist before the requester
		// is set.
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
		
		// Without an 'F' request type, the payload after the app-ID character is "AML" followed by
		// page, items and flag. For example, page 1 with 25 items gives "AML1,25,1". An 'F'
		// request inserts the interval and a comma before the page.
		if ( getRequestType() == 'F') {
			msg.append(getIntervalTime());
			msg.append(",");
		}
		
		msg.append(getPageNumber());
		msg.append(",");
		msg.append(getItemPerPage());
		msg.append(",");
		msg.append(req_BuyShare);		
		
		// The bytes are encoded with the platform default charset.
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
		
		// Only 'C' and 'x' set the delete flag on the returned object.
		if ( getRequestType() == 'C' || getRequestType() == 'x') {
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
