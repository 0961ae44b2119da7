/*
 * An Ocv request with its own app ID, type and flow 5. The screen constructor also stores the
 * client IP address through setFisUrl.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;

public class Occ extends Ocv {

	public Occ() {
		setAppID(31);
		setMsgType("Occ");
		setMsgFlow(5);
	}

	public Occ(BaseScreen screen) {
		this();
		setRequester(screen);
		// The IP address comes from the screen's applet, so both must be non-null here.
		setFisUrl(screen.getApplet().getClientIPAddress());
	}
}
