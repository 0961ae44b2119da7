/*
 * Builds the outgoing paged request with user type, user ID, address, request reference, page
 * number and items per page, comma-separated in that order. It also supplies an rmp seeded with
 * the same user type and ID as the reply to expect.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;

public class ump extends OrderMessageBase {
	private char userType =  32;
	private String userID = "";
	private String ipAddress = "0.0.0.0";
	private String requestRef = "";
	private int pageNo = 0;
	private int itemPerPage = 0;
	
	public ump() {
		setAppID(31);
		setMsgType("ump");
		setMsgFlow(1);
	}
	
	public ump(BaseScreen scr) {
		this();
		
		setRequester(scr);
	}
	
	public boolean equals(MessageBase msg) {
		return false;
	}
	
	public String getIpAddress() {
		return ipAddress;
	}
	
	public int getItemPerPage() {
		return itemPerPage;
	}
	
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char)getAsciiAppID());
		msg.append(getMsgType());
		msg.append(getUserType());  // one char
		msg.append(",");
		// Only the user ID goes through KnFormat.toString with 10; the address and reference are
		// written as stored.
		msg.append(KnFormat.toString(getUserID(), 10));
		msg.append(",");
		msg.append(getIpAddress());
		msg.append(",");
		msg.append(getRequestRef());
		msg.append(",");
		msg.append(getPageNo());
		msg.append(",");
		msg.append(getItemPerPage());
		
		return msg.toString().getBytes();				
	}
	
	public MessageBase getMsgData() {
		// The reply template carries only user type and ID, not the page fields.
		rmp obj = new rmp();
		obj.setUserType(getUserType());
		obj.setUserID(getUserID());
		return obj;
	}
	
	public ObjectDataBase[] getObjectDatas() { return null; }
	
	public int getPageNo() {
		return pageNo;
	}
	
	public String getRequestRef() {
		return requestRef;
	}
	
	public String getUserID() {
		return userID;
	}
	
	public char getUserType() {
		return userType;
	}
	
	public void setIpAddress(String newIpAddress) {
		ipAddress = newIpAddress;
	}
	
	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}
	
	public void setPageNo(int newPageNo) {
		pageNo = newPageNo;
	}
	
	public void setRequestRef(String newRequestRef) {
		requestRef = newRequestRef;
	}
	
	public void setUserID(String newUserID) {
		userID = newUserID;
	}
	
	public void setUserType(char newUserType) {
		userType = newUserType;
	}
	
	public Object[] updateBroadCast(){
		return null;
	}
	
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
