package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.SecurityData;

/** 
 * 현재가/거래정보 
 * A01 현재가/거래정보 보기
 */
public class A01 extends com.fs.fisweb.base.MessageBase {
/**
 * 현재의 Display Level
 */
private int level_flag = 5;
/**
 * 요청 종목번호
 */
private long securNo;
/**
 * Message 전송값
 */
public A01() {
	this.setAppID(3);
	this.setMsgType("A01");
	this.setMsgFlow(1); // 요청
}
public A01(BaseScreen screen) {
	this();
	this.setRequester(screen);
}
/**
 * Return the Level_flag
 */
public int getLevel_flag() {
    return level_flag;
}
/**
 * Return the message
 */
public byte[] getMsg() {
	StringBuffer msg = new StringBuffer();
	msg.append( (char)this.getAsciiAppID());
	msg.append(this.getMsgType());
	if (this.getRequestType() == 'F') {
		msg.append(this.getIntervalTime());
		msg.append(",");
	}
	// For example, securNo 100 with the default level 5 gives "…A01100,5". For 'F' the interval
	// and a comma come first.
	msg.append(this.getSecurNo());
	msg.append(",");
	msg.append(this.getLevel_flag());
		
	return msg.toString().getBytes();
	}
/**
 * Return the msgData
 */
public com.fs.fisweb.base.MessageBase getMsgData() {
	return null;
}
/**
 * Return the ObjectData
 */
public com.fs.fisweb.base.ObjectDataBase[] getObjectDatas() {
	ObjectDataBase[] odlist = new ObjectDataBase[1];
	SecurityData sd = new SecurityData();
	sd.setSecNumber(securNo);
	// A cancel ('C' or 'x') marks the security data for deletion instead of requesting it.
	if (this.getRequestType() == 'C' 
		|| this.getRequestType() == 'x') {
		sd.setDeleteFlag(true);
	}
	odlist[0] = sd;
	return odlist;
}
/**
 * Return the SecurNo
 */
public long getSecurNo() {
    return securNo;
}
/**
 * Set the Level_flag
 */
public void setLevel_flag(int newLevel_flag) {
    level_flag = newLevel_flag;
}
/**
 * Set the SecurNo
 */
public void setSecurNo(int newSecurNo) {
    // The int is widened to long, so both overloads store the same value.
    securNo = newSecurNo;
}
/**
 * Set the SecurNo
 */
public void setSecurNo(long newSecurNo) {
    securNo = newSecurNo;
}
/**
 * 전송할 대상 List
 */
public Object[] updateBroadCast() {
		return null;
	}
/**
 * Update the ObjectData
 */
public boolean updateObjectData(com.fs.fisweb.base.ObjectDataBase toObjectData) {
	return false;
}
}
