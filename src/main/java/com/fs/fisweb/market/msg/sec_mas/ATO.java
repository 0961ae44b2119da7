/*
 * Builds the outgoing ATO request for one page of a list. The setters fill the delay, page number
 * and items per page, which getMsg sends in that order after the header. getObjectDatas returns a
 * TopGainLossBySectorAll keyed by the same page number, so the page must be set before either
 * call. All three values default to 0.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.TopGainLossBySectorAll;

public class ATO extends MessageBase 
{
	private int itemPerPage = 0;
	private int pageNumber = 0;
	private int delayTime = 0;
	
	public ATO()
	{
		super();
		setAppID(2);
		setMsgType("ATO");
		setMsgFlow(1);
	}
	
	public ATO(BaseScreen screen)
	{
		this();
		setRequester(screen);
	}
	
	public int getDelayTime() {
		return delayTime;
	}
	
	public int getItemPerPage() {
		return itemPerPage;
	}
	
	/**
	 * With delay 5, page 2 and 20 items per page, the fields after the header are "5,2,20",
	 * preceded by the interval time and a comma for request type 'F'.
	 */
	public byte[] getMsg() 
	{
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		if(getRequestType() == 'F')
		{
			msg.append(getIntervalTime());
			msg.append(",");
		}
		msg.append(getDelayTime());
		msg.append(",");
		msg.append(getPageNumber());
		msg.append(",");
		msg.append(getItemPerPage());
		return msg.toString().getBytes();
	}
	
	public MessageBase getMsgData() 
	{
		return null;
	}
	
	/**
	 * Returns a single object that carries only the page number; request types 'C' and 'x' also
	 * set its delete flag.
	 */
	public ObjectDataBase[] getObjectDatas()
	{
		ObjectDataBase[] odlist = new ObjectDataBase[1];
		TopGainLossBySectorAll topAll = new TopGainLossBySectorAll();
		topAll.setPageNumber(getPageNumber());
		if(getRequestType() == 'C' || getRequestType() == 'x')
			topAll.setDeleteFlag(true);
		odlist[0] = topAll;
		return odlist;
	}
	
	public int getPageNumber() {
		return pageNumber;
	}
	
	public void setDelayTime(int newDelayTime) {
		delayTime = newDelayTime;
	}
	
	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}
	
	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}
	
	public Object[] updateBroadCast() 
	{
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) 
	{
		return false;
	}
}
