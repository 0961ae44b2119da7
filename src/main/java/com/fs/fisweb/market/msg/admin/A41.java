/*
 * Builds the A41 request for app ID 10. getMsg writes a header, then the page number, items per
 * page and trader number separated by commas. getObjectDatas gives one AdminMessage carrying the
 * same trader and page. The request type from the base class decides whether an interval is
 * written first ('F') and whether that AdminMessage is flagged for deletion ('C' or 'x').
 * getMsgData, updateObjectData and updateBroadCast do no work here and return null or false.
 */
package com.fs.fisweb.market.msg.admin;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.AdminMessage;

//A41
public class A41 extends MessageBase{
	/**
	 * The page starts at 1, items per page at 0 and the trader at "". Each is written into the
	 * message as it stands.
	 */
	private int pageNumber = 1;
	private String traderNumber = "";
	private int itemPerPage = 0;
/*************************************************************************************************************
 * 
 * Constructor
 * 
 **************************************************************************************************************/	
 public A41(){
 	super();
 	this.setAppID(10);
 	this.setMsgType("A41");
 	this.setMsgFlow(1);
 }

 /**
  * Same setup as the default constructor, plus the screen that issued the request.
  */
 public A41(BaseScreen screen){
 	this();
 	this.setRequester(screen);
 }	
 
	public int getItemPerPage() {
		return itemPerPage;
	}

/*************************************************************************************************************
 * Message Type ........ : A41
 * Application Sign ... : 10
 * 
 **************************************************************************************************************/
	public byte[] getMsg (){
		// Example: page 2, 20 items, trader "T1" and a request type other than 'F' give the app ID
		// char followed by "A412,20,T1". No separator comes between the type and the page.
		StringBuffer msg = new StringBuffer();

		msg.append((char)this.getAsciiAppID());//copy appID
		msg.append(this.getMsgType());//copy msgType		
		// With 'F', the interval and a comma come before the page, as in "A41<interval>,2,20,T1".
		if (this.getRequestType() == 'F'){
			msg.append(this.getIntervalTime());//copy interval time
			msg.append(",");
		}
		msg.append(this.getPageNumber());//copy page number
		msg.append(",");
	
		msg.append(this.getItemPerPage());//copy item per page
		msg.append(",");
		
		msg.append(this.getTraderNumber());//copy trader number
		// getBytes encodes with the platform default charset.
		return msg.toString().getBytes();
	}

/*************************************************************************************************************
 * Message Type ........ : A41 
 * Application Sign ... : 10
 **************************************************************************************************************/
 public MessageBase getMsgData (){
	return null;
 }
 
/*************************************************************************************************************
 * Message Type ........ : A41 
 * Application Sign ... : 10
 **************************************************************************************************************/
 public ObjectDataBase[] getObjectDatas(){
	 // Always a one-element array holding a new AdminMessage.
	 ObjectDataBase odlist[] = new ObjectDataBase[1];
	 AdminMessage admin = new AdminMessage();
	 
	 admin.setTraderNumber(this.getTraderNumber());
	 admin.setPageNumber(this.getPageNumber());
	 
	 // Request types 'C' and 'x' set the delete flag; any other type leaves it at its default.
	 if (this.getRequestType() == 'C' || this.getRequestType() == 'x'){
		 admin.setDeleteFlag(true);
	 }
	 
	 odlist[0]=admin;
	 return odlist;
 }


	public int getPageNumber() {
		return pageNumber;
	}

	public String getTraderNumber() {
		return traderNumber;
	}

	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}

	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}

	public void setTraderNumber(String newTraderNumber) {
		traderNumber = newTraderNumber;
	}
	
/*************************************************************************************************************
 * Message Type ........ : A41 
 * Application Sign ... : 10
 **************************************************************************************************************/
	public boolean updateObjectData(ObjectDataBase toObjectData){
		return false;
	};

/*************************************************************************************************************
 * Message Type ........ : A41 
 * Application Sign ... : 10
 **************************************************************************************************************/
	public Object[] updateBroadCast(){
		return null;
	};

}
