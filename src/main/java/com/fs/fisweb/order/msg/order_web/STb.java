/*
 * STb is an app-31, flow-1 request on top of ATb: getMsgData builds an RTb with this request's
 * account ID, and equals accepts only an RTb whose account ID compares equal.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.utils.Compare;

public class STb extends ATb {
	public STb() {
		super();
		setAppID(31);
		setMsgType("STb");
		setMsgFlow(1);
	}

	public STb(BaseScreen screen) {
		super(screen);
		setMsgType("STb");
		setSetRequestType(false);
	}

	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof RTb))
			return false;
		else
			return Compare.equals(getAccID(), ((RTb) msg).getAccID());
	}

	public MessageBase getMsgData() {
		RTb rtb = new RTb();
		rtb.setAccID(getAccID());

		return rtb;
	}
}
