/*
 * Builds the short "Ord" request with app ID 31 and flow 1. It holds the app ID character, the
 * message type and the order number, formatted by KnFormat.getLong at width 8. getMsgData returns
 * an Rrd carrying the same order number, and equals matches no message.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;

public class Ord extends OrderMessageBase {
		/**
		 * This field is public and starts at 0, so a message built before setOrderNo is called
		 * sends order number 0.
		 */
		public long OrderNo = 0 ;
		
        public Ord() {
		super();
		setAppID(31);
		setMsgType("Ord");
		setMsgFlow(1);
	}
	/**
	 * Unlike the order-entry requests, this constructor records no client IP.
	 */
	public Ord(BaseScreen requester ) {
		this();
		setRequester(requester) ;
	}
		/**
	 * Ord constructor comment.
	 * @param inMsg java.lang.String
	 */
	public Ord(String inMsg) {
		super(inMsg);
	}
	/**
	 * @see MessageBase#equals(MessageBase) 
	 */
	public boolean equals(MessageBase msg) {
		return false;
	}
	/**
	 * @see MessageBase#getMsg()
	 * 
	 */
	public byte[] getMsg() {
		StringBuffer Res = new StringBuffer() ;
		Res.append((char)this.getAsciiAppID()) ; 
		Res.append(getMsgType());
		Res.append(KnFormat.getLong(getOrderNo(),8));
		return Res.toString().getBytes() ;
	}
	/**
	 * @see MessageBase#getMsgData()
	 * 
	 */
	public MessageBase getMsgData() {
		// The reply object gets this order number so that both refer to the same order.
		Rrd myRrd =new Rrd();
		    myRrd.setOrderNo(getOrderNo());
		    return myRrd;
		 
	
	}
	/**
	 * @see MessageBase#getObjectDatas()
	 * 
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}
	/**
	 * @return long
	 */
	public long getOrderNo() {
		return OrderNo;
	}
	/**
	 * @param newOrderNo long
	 */
	public void setOrderNo(long newOrderNo) {
		OrderNo = newOrderNo;
	}
	/**
	 * @see MessageBase#updateBroadCast()
	 * 
	 */
	public Object[] updateBroadCast() {
		return null ;
	}
	/**
	 * @see MessageBase#updateObjectData(ObjectDataBase)
	 * 
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
