/*
 * SVa is an app-31, flow-1 request on top of AVa: getMsgData builds an RVa with this request's
 * account ID, and equals accepts only an RVa whose account ID compares equal.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.utils.Compare;

public class SVa extends AVa {
	public SVa() {
		super();
		setAppID(31);
		setMsgType("SVa");
		setMsgFlow(1);
	}

	public SVa(BaseScreen screen) {
		super(screen);
		setMsgType("SVa");
		setSetRequestType(false);
	}

	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof RVa))
			return false;
		else
			return Compare.equals(getAccID(), ((RVa) msg).getAccID());
	}

	public MessageBase getMsgData() {
		RVa rva = new RVa();
		rva.setAccID(getAccID());
		return rva;
	}
}
