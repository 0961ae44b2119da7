/*
 * Sends the same layout as AVi, whose getMsg it inherits, under type "AVj" and paired with RVj
 * replies instead of RVi.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;

public class AVj extends AVi {
	
	public AVj() {
		super();
		this.setAppID(31);
		this.setMsgType("AVj");
		this.setMsgFlow(1);
	}
	
	public AVj(BaseScreen initator){
		this();
		this.setRequester(initator);
	}
	public AVj(String msg) {
		super(msg);
	}
	
	/**
	 * Overrides AVi's template so the reply object is an RVj keyed by customer ID.
	 */
	public MessageBase getMsgData() {
		MessageBase objRet = null;
		RVj obj = new RVj();
		obj.setCustID(this.getCustID());
		objRet = obj;
		return objRet;
	}
}
