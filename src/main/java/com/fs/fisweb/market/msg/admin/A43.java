/*
 * Builds the A43 request for app ID 10. getMsg writes a header, then the page number and items per
 * page separated by a comma, with an interval first when the request type is 'F'. getObjectDatas
 * gives one AdminMessage holding only the page, with no trader. R43.updateObjectData also compares
 * only the page. Request types 'C' and 'x' flag that AdminMessage for deletion.
 */
package com.fs.fisweb.market.msg.admin;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.AdminMessage;

//A43
public class A43 extends MessageBase{
	/**
	 * The page starts at 1 and items per page at 0; both are written as they stand.
	 */
	private int pageNumber = 1;
	private int itemPerPage = 0;
/*************************************************************************************************************
 * 
 * Constructor
 * 
 **************************************************************************************************************/	
 public A43(){
 	super();
 	this.setAppID(10);
 	this.setMsgType("A43");
 	this.setMsgFlow(1);
 }

 /**
  * Same setup as the default constructor, plus the screen that issued the request.
  */
 public A43(BaseScreen screen){
 	this();
 	this.setRequester(screen);
 }
 
	public int getItemPerPage() {
		return itemPerPage;
	}

/*************************************************************************************************************
 * Message Type ........ : A43
 * Application Sign ... : 10
 * 
 **************************************************************************************************************/
	public byte[] getMsg (){
		// Example: page 3 and 10 items with a request type other than 'F' give the app ID char
		// followed by "A433,10". With 'F' the result is "A43<interval>,3,10".
		StringBuffer msg = new StringBuffer();

		msg.append((char)this.getAsciiAppID());//copy appID
		msg.append(this.getMsgType());//copy msgType		
		if (this.getRequestType() == 'F'){
			msg.append(this.getIntervalTime());//copy interval time
			msg.append(",");
		}
		msg.append(this.getPageNumber());//copy page number
		
		msg.append(",");
		msg.append(this.getItemPerPage());//copy item per page
		
		return msg.toString().getBytes();
	}

/*************************************************************************************************************
 * Message Type ........ : A43 
 * Application Sign ... : 10
 **************************************************************************************************************/
 public MessageBase getMsgData (){
	return null;
 }
 
/*************************************************************************************************************
 * Message Type ........ : A43 
 * Application Sign ... : 10
 **************************************************************************************************************/
 public ObjectDataBase[] getObjectDatas(){
	 // One AdminMessage keyed by page alone, which is the only field R43.updateObjectData checks
	 // before filling it.
	 ObjectDataBase odlist[] = new ObjectDataBase[1];
	 AdminMessage admin = new AdminMessage();

	 admin.setPageNumber(this.getPageNumber());
	 
	 // Request types 'C' and 'x' set the delete flag; any other type leaves it at its default.
	 if (this.getRequestType() == 'C' || this.getRequestType() == 'x'){
		 admin.setDeleteFlag(true);
	 }	 
	 
	 odlist[0]=admin;
	 return odlist;
 }

/*************************************************************************************************************
 * Message Type ........ : A43 
 * Application Sign ... : 10
 **************************************************************************************************************/
	public boolean updateObjectData(ObjectDataBase toObjectData){
		return false;
	};

/*************************************************************************************************************
 * Message Type ........ : A43 
 * Application Sign ... : 10
 **************************************************************************************************************/
	public Object[] updateBroadCast(){
		return null;
	};	


	public int getPageNumber() {
		return pageNumber;
	}

	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}
	
	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}

}
