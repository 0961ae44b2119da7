/*
 * Builds the same comma-separated paged request layout as ump, but writes the user ID as stored.
 * It supplies an rmw holding the user type, ID and page number as the expected reply, and
 * rmw.equals compares the user type and ID.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

public class umw extends OrderMessageBase {

	/**
	 * No defaults are set, so unset strings are appended by StringBuffer as the text "null" and an
	 * unset user type as the zero char.
	 */
	private char userType;
	private String userID;
	private String ipAddress;
	private String requestRef;
	private int pageNo = 0;
	private int itemsPerPage = 0;
	
	public umw() {
		setAppID(31);
		setMsgType("umw");
		setMsgFlow(1);
	}
	
	public umw(BaseScreen scr) {
		this();
		setRequester(scr);
	}
	
	public boolean equals(MessageBase msg) {
		return false;
	}
	
	public String getIpAddress() {
		return ipAddress;
	}
	
	public int getItemsPerPage() {
		return itemsPerPage;
	}
	
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char)getAsciiAppID());
		msg.append(getMsgType());
		msg.append(String.valueOf(getUserType()));	// only need one char
		msg.append(",");
		msg.append(getUserID());
		msg.append(",");
		msg.append(getIpAddress());
		msg.append(",");
		msg.append(getRequestRef());
		msg.append(",");
		msg.append(getPageNo());
		msg.append(",");
		// Items per page is the last field, with no trailing comma.
		msg.append(getItemsPerPage());
		
		return msg.toString().getBytes();
	}
	
	public MessageBase getMsgData() {
		rmw rmw = new rmw();
		rmw.setUserID(getUserID());
		rmw.setUserType(getUserType());
		// The page number is copied, though rmw.equals does not compare it.
		rmw.setPageNo(getPageNo());
		
		return rmw;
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
	
	public void setItemsPerPage(int newItemsPerPage) {
		itemsPerPage = newItemsPerPage;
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
	
	public Object[] updateBroadCast() {
		return null;
	}
	
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
