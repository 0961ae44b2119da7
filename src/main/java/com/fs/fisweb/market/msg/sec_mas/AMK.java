package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.SectorMarketIndicatorAll;

/**
 * Paged request of type AMK with app ID 2 for one sector. It defaults to page 0, 10 items per page
 * and view type 0.
 */
public class AMK extends MessageBase {
	/**
	 * request command AMK !!
	 */
	public AMK() {
		super();

		setAppID( 2);
		setMsgType( "AMK");
		setMsgFlow( 1);
	}	
	
	public AMK(BaseScreen aScreen){
		this();
		setRequester(aScreen);
	}
	
	private long sectorRefNo= 0;
	private int itemPerPage= 10, pageNumber= 0, view_type= 0;
	
	/**
	 * Back to field itemPerPage
	 * 
	 * @return int
	 */
	public int getItemPerPage() {
		return itemPerPage;
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {
		StringBuffer msg= new StringBuffer();
		msg.append( ( char)getAsciiAppID());
		msg.append( getMsgType());
		
		switch( getRequestType()) {
			case 'A':
			case 'D':
			case 'F':
				// A, D and F requests are also registered as dynamic with the interval before the
				// frame is built.
				setRequestDynamic( getIntervalTime());
				break;
		}
		// The interval is written for every request type, so each frame holds five values
		// separated by commas. For example, interval 5, sector 12, page 2, 10 items and view 0
		// give AMK5,12,2,10,0.
		msg.append( getIntervalTime());
		
		msg.append( ",");
		
		msg.append( getSectorRefNo());
		msg.append( ",");
		
		msg.append( getPageNumber());
		msg.append( ",");
		
		msg.append( getItemPerPage());
		msg.append(",");
		msg.append(getView_type());
		return msg.toString().getBytes();
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#getMsgData()
	 */
	public com.fs.fisweb.base.MessageBase getMsgData() {
		return null;
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#getObjectDatas()
	 */
	public ObjectDataBase[] getObjectDatas() {
		ObjectDataBase odlist[]= new ObjectDataBase[ 1];
		SectorMarketIndicatorAll sectorAll= new SectorMarketIndicatorAll();
		// The single returned object carries only the page number from this request.
		sectorAll.setPageNumber( getPageNumber());
		// cancel requests mark the data for removal
		if( getRequestType()== 'C'||
			getRequestType()== 'x') {
			// Only 'C' and lowercase 'x' reach this line, and any other request type leaves the
			// flag untouched.
			sectorAll.setDeleteFlag( true);
		}
		
		odlist[ 0]= sectorAll;
		
		return odlist;
	}

	/**
	 * Back to field pageNumber
	 * 
	 * @return int
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * Back to field sectorRefNo
	 * 
	 * @return long
	 */
	public long getSectorRefNo() {
		return sectorRefNo;
	}

	/**
	 * Back to field view_type
	 * 
	 * @return int
	 */
	public int getView_type() {
	
		return view_type;
	}

	/**
	 * Set the field itemPerPage.
	 * @param itemPerPage The itemPerPage to set
	 */
	public void setItemPerPage(int itemPerPage) {
		this.itemPerPage = itemPerPage;
	}

	/**
	 * Set the field pageNumber.
	 * @param pageNumber The pageNumber to set
	 */
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	/**
	 * Set the field sectorRefNo.
	 * @param sectorRefNo The sectorRefNo to set
	 */
	public void setSectorRefNo(long sectorRefNo) {
		this.sectorRefNo = sectorRefNo;
	}

	/**
	 * Set the field view_type.
	 * @param view_type The view_type to set
	 */
	public void setView_type(int view_type) {
		this.view_type = view_type;
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#updateBroadCast()
	 */
	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#updateObjectData(com.fs.fisweb.base.ObjectDataBase)
	 */
	public boolean updateObjectData(ObjectDataBase object) {
		return false;
	}

}
