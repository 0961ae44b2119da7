package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.market.data.IndexSecurityFavorite;
import com.fs.fisweb.utils.KnFormat;

/**
 * Outgoing favorites page. The same fields as mws, plus the clear flag and start index after the
 * page number.
 */
public class mps extends OrderMessageBase {
	private char userType = ' ';
	private String userID = "";
	private String ipAddress = "0.0.0.0";
	private String requestRef = "";
	private int pageNo = 0;
	private int count = 0;
	private IndexSecurityFavorite[] favoriteList = null;
	private char clearFlag = 'N'; //'Y' or 'N'
	private int startIdx = 0;
	public mps() {
		super();
		setAppID(31);
		setMsgType("mps");
		setMsgFlow(5);
	}
	public mps(BaseScreen screen) {
		this();
		setRequester(screen);
	}
	public boolean equals(MessageBase msg) {
		return false;
	}
	public char getClearFlag() {
		return clearFlag;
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
	 * Returns null when count is 0 or the list is null, so setFavoriteList(null) or an empty array
	 * sends nothing.
	 */
	public byte[] getMsg() {
		//<APP ID + MsgType + USER TYPE + USER ID + IP ADDRESS + REQUEST REF + PAGE NO + CLEAR FLAG + START IDX + COUNT +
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
        //Clear Flag
		msg.append(getClearFlag());
        msg.append(",");
        //Start Idx
        msg.append(getStartIdx());
		msg.append(",");
		// The number of entries actually written follows here; null slots are skipped, and no more
		// than the stored count are taken.
		StringBuffer items = new StringBuffer();
		int sent = 0;
		//Add each non-null favorite to msg
		for(int i=0;i<favoriteList.length && i<getCount();i++){
			if(favoriteList[i]!=null){
				items.append(",");
				items.append(favoriteList[i].getIndex());
				items.append(",");
				items.append(favoriteList[i].getSecurNo());
				items.append(",");
				// The name is formatted to 20 characters, as the user ID is to 10.
				items.append(KnFormat.toString(favoriteList[i].getSecName(), 20));
				sent++;
			}
		}
		msg.append(sent);
		msg.append(items.toString());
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
	public int getStartIdx() {
		return startIdx;
	}
	public java.lang.String getUserID() {
		return userID;
	}
	public char getUserType() {
		return userType;
	}
	public void setClearFlag(char newClearFlag) {
		clearFlag = newClearFlag;
	}
	/**
	 * Negative counts are ignored. The array is replaced only when it is missing or too short, and
	 * replacing it drops the old entries. A smaller count keeps the longer array, and getMsg only
	 * walks its first count slots.
	 */
	public void setCount(int newCount) {
		if(newCount<0)
			return;
		if( (favoriteList==null) || (newCount>favoriteList.length))
			favoriteList = new IndexSecurityFavorite[newCount];
		count = newCount;
	}
	/**
	 * count follows the array length. null gives 0, which makes getMsg return null.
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
	public void setStartIdx(int newStartIdx) {
		startIdx = newStartIdx;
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
