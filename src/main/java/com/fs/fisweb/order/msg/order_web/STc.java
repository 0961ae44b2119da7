/*
 * STc is an app-31, flow-1 request on top of ATc: getMsgData builds an RTc with this request's
 * account ID, and equals accepts only an RTc whose account ID compares equal.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.utils.Compare;

public class STc extends ATc {
	public STc() {
		super();
		setAppID(31);
		setMsgType("STc");
		setMsgFlow(1);
	}

	public STc(BaseScreen screen) {
		super(screen);
		setMsgType("STc");
		setSetRequestType(false);
	}
	
	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof RTc))
			return false;
		else
			return Compare.equals(getAccID(), ((RTc) msg).getAccID());
	}

	public MessageBase getMsgData() {
		RTc rtc = new RTc();
		rtc.setAccID(getAccID());
		return rtc;
	}
}
