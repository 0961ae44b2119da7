package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.market.data.IndexSecurityFavorite;
import com.fs.fisweb.utils.KnFormat;

/**
 * Outgoing favorites page without clear flag or start index. The string fields start as null until
 * set.
 */
public class mws extends OrderMessageBase {
	private char userType;
	private String userID;
	private String ipAddress;
	private String requestRef;
	private int pageNo;
	private int count;
	private IndexSecurityFavorite[] favoriteList = null;
	public mws() {
		super();
		setAppID(31);
		setMsgType("mws");
		setMsgFlow(5);
	}
	public mws(BaseScreen screen) {
		this();
		setRequester(screen);
	}
	public boolean equals(MessageBase msg) {
		return false;
	}
	public int getCount() {
		return count;
	}
	public com.fs.fisweb.market.data.IndexSecurityFavorite[] getFavoriteList() {
		return favoriteList;
	}
	public java.lang.String getIpAddress() {
		return ipAddress;
	}
	/**
	 * Returns null when count is 0 or the list is null.
	 */
	public byte[] getMsg() {
		//<APP ID + MsgType + USER TYPE + USER ID + IP ADDRESS + REQUEST REF + PAGE NO + COUNT +
		//INDEX 1 + SEC NO 1 + SEC NAME 1 + INDEX 2 + SEC NO 2 + SEC NAME 2 + ... + INDEX N + SEC NO N + SEC NAME N>.
		if((count==0) || (favoriteList==null) )
			return null;
		StringBuffer msg = new StringBuffer();
		msg.append((char)getAsciiAppID());
		msg.append(getMsgType());
		msg.append(getUserType());
		msg.append(",");
		//Format ID to 10 chars
		msg.append(KnFormat.toString(getUserID(), 10));
		msg.append(",");
		msg.append(getIpAddress());
		msg.append(",");
		msg.append(getRequestRef());
		msg.append(",");
		msg.append(getPageNo());
		msg.append(",");
		msg.append(getCount());
		//Add each favorite to msg; a slot left unfilled goes as an empty entry at its place
		for(int i=0;i<count;i++){
			msg.append(",");
			msg.append(favoriteList[i]!=null?favoriteList[i].getIndex():i+1);
			msg.append(",");
			msg.append(favoriteList[i]!=null?favoriteList[i].getSecurNo():0);
			msg.append(",");
			msg.append(favoriteList[i]!=null?favoriteList[i].getSecName():"");
		}
		return msg.toString().getBytes();
	}
	public MessageBase getMsgData() {
		return null;
	}
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}
	public int getPageNo() {
		return pageNo;
	}
	public java.lang.String getRequestRef() {
		return requestRef;
	}
	public java.lang.String getUserID() {
		return userID;
	}
	public char getUserType() {
		return userType;
	}
	/**
	 * Negative counts are ignored. The array is replaced only when it is missing or shorter than
	 * the new count; the old entries are kept and the new slots are left empty.
	 */
	public void setCount(int newCount) {
		if(newCount<0)
			return;
		if( (favoriteList==null) || (newCount>favoriteList.length))
			favoriteList = favoriteList==null?new IndexSecurityFavorite[newCount]:java.util.Arrays.copyOf(favoriteList, newCount);
		count = newCount;
	}
	/**
	 * count follows the array length, or 0 for null.
	 */
	public void setFavoriteList(com.fs.fisweb.market.data.IndexSecurityFavorite[] newFavoriteList) {
		favoriteList = newFavoriteList;
		count = favoriteList!=null?favoriteList.length:0;
	}
	public void setIpAddress(java.lang.String newIpAddress) {
		ipAddress = newIpAddress;
	}
	public void setPageNo(int newPageNo) {
		pageNo = newPageNo;
	}
	public void setRequestRef(java.lang.String newRequestRef) {
		requestRef = newRequestRef;
	}
	public void setUserID(java.lang.String newUserID) {
		userID = newUserID;
	}
	public void setUserType(char newUserType) {
		userType = newUserType;
	}
	public Object[] updateBroadCast() {
		return null;
	}
	public boolean updateObjectData(com.fs.fisweb.base.ObjectDataBase toObjectData) {
		return false;
	}
}
