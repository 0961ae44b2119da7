/*
 * An Oct variant of type "Oce" with flow 5. The screen constructor also records the client IP
 * address, and the string constructor hands parsing to Oct.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;

public class Oce extends Oct {

	public Oce() {
		setAppID(31);	
		setMsgType("Oce");
		setMsgFlow(5);
	}

	public Oce(BaseScreen screen) {
		super(screen);
		// Set after super(screen) so the type is "Oce" whatever the parent constructor left.
		setMsgType("Oce");
		setFisUrl(screen.getApplet().getClientIPAddress());
	}

	public Oce(String msg) {
		super(msg);
	}

}
