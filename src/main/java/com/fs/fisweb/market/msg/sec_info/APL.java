/*
 * Builds the "APL" paged request and its TopGainLossAll reply object. It is identical to APG apart
 * from the type string, which getObjectDatas passes to setMesgType so the shared data class knows
 * which request it belongs to. The page number, page size and reqFlag all go into the payload, but
 * only the page number goes onto the object.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.TopGainLossAll;

public class APL extends MessageBase {
	private int itemPerPage = 0;
	private int pageNumber = 0;
	/**
	 * Defaults to 0 and is always sent as the last field.
	 */
	private int reqFlag = 0;

	/**
	 * Constructor
	 */	
	public APL() {
		super();
		setAppID(3);
		setMsgType("APL");
		setMsgFlow(1);
	}
	
	public APL(BaseScreen screen) {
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

		// Page 1, 10 items and the default flag give "APL1,10,0" after the app-ID character. An
		// 'F' request prefixes the interval and a comma.
		if ( getRequestType() == 'F' ) {
			msg.append(getIntervalTime());
			msg.append(",");
		}

		msg.append(getPageNumber());
		msg.append(",");
		msg.append(getItemPerPage());
		msg.append(",");
		msg.append(getReqFlag());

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
		TopGainLossAll topAll = new TopGainLossAll();
		topAll.setPageNumber(getPageNumber());		
		// "APL" is set here so that replies can be told apart from APG's, which also use
		// TopGainLossAll.
		topAll.setMesgType(getMsgType());
		
		// Only 'C' and 'x' mark the object for deletion.
		if ( getRequestType() == 'C' || getRequestType() == 'x' ) {
			topAll.setDeleteFlag(true);
		}
		odlist[0] = topAll;
		return odlist;
	}
	
	/**
	 * @return the pageNumber
	 */
	public int getPageNumber() {
		return pageNumber;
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

	public int getReqFlag() {
		return reqFlag;
	}

	public void setReqFlag(int reqFlag) {
		this.reqFlag = reqFlag;
	}
}
