/*
 * ST7 is an app-31, flow-1 request on top of AT7: getMsgData builds an RT7 for the current page,
 * and equals accepts only an RT7 whose page equals that page.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;

public class ST7 extends AT7 {
	public ST7() {
		super();
		setAppID(31);
		setMsgType("ST7");
		setMsgFlow(1);
	}

	public ST7(BaseScreen screen) {
		super(screen);
		setMsgType("ST7");
		setSetRequestType(false);
	}

	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof RT7))
			return false;
		else
			return (getCurPage() == ((RT7) msg).getPage());
	}

	public MessageBase getMsgData() {
		RT7 rt7 = new RT7();
		rt7.setPage(getCurPage());
		return rt7;
	}
}
