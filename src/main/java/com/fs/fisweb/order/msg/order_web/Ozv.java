/*
 * Reuses Oev except for the message type "Ozv"; the screen constructor also records the client
 * address.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;

public class Ozv extends Oev {
	public Ozv() {
		super();
		setMsgType("Ozv");
	}
	
	public Ozv(BaseScreen screen) {
		super(screen);
		setMsgType("Ozv");
		setFisUrl(screen.getApplet().getClientIPAddress());
	}

}
