/*
 * Builds the A00 security request sent to the server and the SecurityData placeholder it fills or
 * clears. setSecurNo resolves a foreign security to its normal-stock counterpart and stores that
 * number as the local number, so it has to run before getMsg for a matching local number to go on
 * the wire.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.utils.SecurityFunction;

public class A00 extends com.fs.fisweb.base.MessageBase {
private long securNo;
private char type = '0';
private long securNoLocal;
/**
 * Message 전송값
 */
public A00() {
	this.setAppID(3);
	this.setMsgType("A00");
	this.setMsgFlow(1);
}
public A00(BaseScreen screen) {
	this();
	this.setRequester(screen);
}
/**
 * Return the message
 */
public byte[] getMsg() {
	StringBuffer msg = new StringBuffer();
	msg.append((char)this.getAsciiAppID());
	msg.append(this.getMsgType());
	// Interval-based ('F') requests carry the interval time as an extra leading field.
	if (this.getRequestType() == 'F') {
		msg.append(this.getIntervalTime());
		msg.append(",");
	}

	// Body is securNo,type,securNoLocal; for securNo 1234, the default type '0' and a domestic
	// stock it reads 1234,0,1234.
	msg.append(this.getSecurNo());

	msg.append(",");
	msg.append(this.getType());
	msg.append(",");
	msg.append(this.getSecurNoLocal());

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
	// Cancel requests ('C' or 'x') mark the placeholder for deletion instead of creation.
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
public long getSecurNoLocal() {
	return securNoLocal;
}
/**
 * Return the Type
 */
public char getType() {
    return type;
}
/**
 * Set the SecurNo; foreign stocks also set the local security number
 */
public void setSecurNo(long newSecurNo) {
	Securities sec;
	
    securNo = newSecurNo;
    sec = SecuritiesTable.getSecByNumber(securNo);
    // For a foreign security the local number is that of the security whose symbol toNormalStock
    // returns; otherwise it equals securNo.
    if (SecurityFunction.isForeignOSS(sec.getSecSymbol())) {
    	String Symbol = SecurityFunction.toNormalStock(sec.getSecSymbol());
        sec = SecuritiesTable.getSecBySymbol(Symbol);
        long secNumberLocal = sec.getSecNumber();
        this.setSecurNoLocal(secNumberLocal);
	} else {
        this.setSecurNoLocal(this.getSecurNo());
    }
}
public void setSecurNoLocal(long newSecurNoLocal) {
	securNoLocal = newSecurNoLocal;
}
/**
 * Set the Type
 */
public void setType(char newType) {
    type = newType;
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
