package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.DailyQuotationAll;

public class A10 extends MessageBase {

	/**
	 * Values for groupType. The field starts as INDUSTRY.
	 */
	public static final char INDUSTRY = 'I';
	public static final char SYMBOL = 'C';

	private char groupType = 'I';
	private int refNo = 0;
	private int pageNumber = 0;
	private int itemPerPage = 0;


	public A10() {
		super();
		setAppID(3);
		setMsgType("A10");
		setMsgFlow(1);
	}

	public A10(BaseScreen ii_Client) {
		this();
		setRequester(ii_Client);
	}

	/**
	 * Returns the groupType.
	 * @return char
	 */
	public char getGroupType() {
		return groupType;
	}

	/**
	 * Returns the itemPerPage.
	 * @return int
	 */
	public int getItemPerPage() {
		return itemPerPage;
	}

	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) this.getAsciiAppID());
		msg.append(this.getMsgType());
		// For types 'A', 'D' and 'F' the interval is handed to setRequestDynamic before the body
		// is built. Other types skip this.
		switch(this.getRequestType()){
			case 'A':
			case 'D':
			case 'F':
					this.setRequestDynamic(this.getIntervalTime());
					break;
			default:
					break;
		}
		// Unlike the other requests here, the interval is always the first field, whatever the
		// request type. With group 'I', refNo 0, page 1 and 20 items, the rest reads ",I,0,1,20".
		msg.append(this.getIntervalTime());
		msg.append(",");
		msg.append(this.getGroupType());
		msg.append(",");
		msg.append(this.getRefNo());
		msg.append(",");
		msg.append(this.getPageNumber());
		msg.append(",");
		msg.append(this.getItemPerPage());
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		return null;
	}


	public ObjectDataBase[] getObjectDatas() {
		ObjectDataBase[] odlist = new ObjectDataBase[1];
		DailyQuotationAll dqAll = new DailyQuotationAll();
		dqAll.setPageNumber(this.getPageNumber());
		// Only request types 'C' and 'x' set the delete flag.
		if(this.getRequestType()=='C' || this.getRequestType()=='x'){
			dqAll.setDeleteFlag(true);
		}
		odlist[0] = dqAll;
		return odlist;
	}

	/**
	 * Returns the pageNumber.
	 * @return int
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * Returns the refNo.
	 * @return int
	 */
	public int getRefNo() {
		return refNo;
	}

	/**
	 * Sets the groupType.
	 * @param groupType The groupType to set
	 */
	public void setGroupType(char groupType) {
		this.groupType = groupType;
	}

	/**
	 * Sets the itemPerPage.
	 * @param itemPerPage The itemPerPage to set
	 */
	public void setItemPerPage(int itemPerPage) {
		this.itemPerPage = itemPerPage;
	}

	/**
	 * Sets the pageNumber.
	 * @param pageNumber The pageNumber to set
	 */
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	/**
	 * Sets the refNo.
	 * @param refNo The refNo to set
	 */
	public void setRefNo(int refNo) {
		this.refNo = refNo;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
