/*
 * SCD is an app-31, flow-1 request on top of ACD: getMsgData builds an RCD template holding this
 * request's account ID, and equals accepts only an RCD with an equal account ID.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.utils.Compare;

public class SCD extends ACD { 
	public SCD() {
		super();
		setAppID(31);
		setMsgType("SCD");
		setMsgFlow(1);
	}

	public SCD(BaseScreen screen) {
		super(screen);
		setMsgType("SCD");
		setSetRequestType(false);
	}

	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof RCD))
			return false;

		return Compare.equals(getAccID(), ((RCD) msg).getAccID());
	}

	public MessageBase getMsgData() {
		RCD rcd = new RCD();
		rcd.setAccID(getAccID());

		return rcd;
	}
}
