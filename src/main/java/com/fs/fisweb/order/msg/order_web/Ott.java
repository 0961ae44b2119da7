/*
 * Builds the "Ott" request by writing the order fields inherited from Oat and then appending a
 * 12-wide instruction number as the last field. The constructors run Oat's setup and then set the
 * app ID to 31, the message type to Ott and the flow to 1, so getMsg writes Ott as the type.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.utils.KnFormat;

public class Ott extends Oat {
	private String InstructionNo ;

public Ott() {
	super();
	setAppID(31);
	setMsgType("Ott");
	setMsgFlow(1);
	
}
public Ott(BaseScreen requester) {
	this();
	setRequester(requester) ;
}
public Ott(String inMsg) {
	super(inMsg);
}
 
public String getInstructionNo() {
	return InstructionNo;
}
public byte[] getMsg() {
	StringBuffer Res = new StringBuffer();
	Res.append((char)this.getAsciiAppID());
	Res.append(getMsgType());
	Res.append(KnFormat.toString(getTraderID(),10));
	Res.append(KnFormat.toString(getAccID(),10));
	// The account type char is turned into a one-character string before it is fitted to width 1.
	Res.append(KnFormat.toString(getAccType() +"", 1));
	Res.append(KnFormat.toString(getStockSym(),20));
	Res.append(getSide());
	Res.append(getBoard());
	Res.append(KnFormat.toString(getShowprice(),13));
	Res.append(KnFormat.toString(getPrice(),13));
	Res.append(KnFormat.getLong(getVolume(),8));
	Res.append(KnFormat.getLong(getPublish(),8));
	Res.append(getCondition());
    Res.append(KnFormat.toString(getTrusteeID(),2));
	Res.append(getOrdType());
	Res.append(getServiceType());
	Res.append(KnFormat.getLong(getBrokerID(),4));//4
	Res.append(getSendFlag());
	Res.append(KnFormat.toString(getClientIP(),15));//15
	Res.append(KnFormat.toString(getPasswd(),10));//10
	Res.append(getDecreaseForeign());//1
	Res.append(KnFormat.toString(getBasketNumber(),5));//5
	Res.append(KnFormat.toString(getSpecialOrdFlag() + "",1));//1
	// The instruction number stays null until setInstructionNo is called and is fitted to width 12
	// like the other string fields.
	Res.append(KnFormat.toString(getInstructionNo(),12));//12
	return Res.toString().getBytes();
}
public void setInstructionNo(String newInstructionNo) {
	InstructionNo = newInstructionNo;
}
}
