/*
 * Reuses A34's security-list request and data handling unchanged, sending them under message type
 * A42.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;

public class A42 extends A34 {
	public A42() {
		setAppID(3);
		setMsgType("A42");
		setMsgFlow(1);
	}
	public A42(BaseScreen screen) {
		super(screen);
		setMsgType("A42");
	}
}
