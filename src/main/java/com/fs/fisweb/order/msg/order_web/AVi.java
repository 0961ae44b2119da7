/*
 * Builds the AVi request for a trader ID and customer ID whose extra fields depend on a
 * message-number character. The no-arg constructor fixes app ID 31, type "AVi" and flow 1, the
 * BaseScreen constructor adds the requester, and the String constructor only hands the text to the
 * superclass. equals never matches a reply, while getMsgData gives an RVi keyed by customer ID.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;

public class AVi extends OrderMessageBase {
	private char MsgNo;
	private String traderID = "";
	private String custID = "";
	private char Side = ' ';
	private String SecSymbol = "";
	/**
	 * Kept as long, so setPage and getPage take and return long, unlike the int pages of the
	 * sibling requests.
	 */
	private long Page = 0;
	private int Rec_Count = 0;
	
	
	public AVi() {
		super();
		
		this.setAppID(31);
		this.setMsgType("AVi");
		this.setMsgFlow(1);
	}

	public AVi(BaseScreen initator) {
		this();
		this.setRequester(initator);
	}
	public AVi(String msg) {
		super(msg);
	}

	public boolean equals(MessageBase msg) {
		return false;
	}

	public String getCustID() {
		return custID;
	}

	/**
	 * Message number, trader ID (unpadded) and customer ID (KnFormat.toString width 10) always go
	 * first; any other message number stops the message after the customer ID.
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) this.getAsciiAppID());
		msg.append(this.getMsgType());
		msg.append(this.getMsgNo());
		msg.append(",");
		msg.append(this.getTraderID());
		msg.append(",");
		msg.append(KnFormat.toString(this.getCustID(), 10));
		// the message number decides which optional fields follow
		if (this.getMsgNo() == '1' || this.getMsgNo() == '2') {
			msg.append(",");
			msg.append(this.getSide());
			msg.append(",");
			msg.append(this.getSecSymbol());
		}else if(this.getMsgNo() == '3'){
			msg.append(",");
			msg.append(this.getSide());
			msg.append(",");
			msg.append(",");
			msg.append(this.getPage());
			msg.append(",");
			msg.append(this.getRec_Count());
		}
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		MessageBase objRet = null;
		// Only the customer ID is copied into the RVi.
		RVi obj = new RVi();
		obj.setCustID(this.getCustID());
		objRet = obj;
		return objRet;
	}

	public char getMsgNo() {
		return MsgNo;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public long getPage() {
		return Page;
	}

	public int getRec_Count() {
		return Rec_Count;
	}

	public String getSecSymbol() {
		return SecSymbol;
	}

	public char getSide() {
		return Side;
	}

	public String getTraderID() {
		return traderID;
	}

	public void setCustID(String newCustID) {
		custID = newCustID;
	}

	public void setMsgNo(char newMsgNo) {
		MsgNo = newMsgNo;
	}

	public void setPage(long newPage) {
		Page = newPage;
	}

	public void setRec_Count(int newCount) {
		Rec_Count = newCount;
	}

	public void setSecSymbol(String newSecSymbol) {
		SecSymbol = newSecSymbol;
	}

	public void setSide(char newSide) {
		Side = newSide;
	}

	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
