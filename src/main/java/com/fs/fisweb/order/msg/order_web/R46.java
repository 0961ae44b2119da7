/*
 * Parses the same layout as R45 but tags the text as source type 4.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.utils.IFisSystem;

/**
 * R46 is used for broadcasting the scrolling message service
 */
public class R46 extends R45 {

	/**
	 * R46 constructor
	 */
	public R46() {
		super();
		setAppID(31);
		setMsgType("R46");
		setMsgFlow(3);
	}
	/**
	 * R46 constructor
	 */
	public R46(String msg) {
		// Calls this() and not super(msg), so R45's parsing constructor never runs. The parse
		// below is the only one, applied after the type is set to R46.
		this();
		try {
			this.appID = msg.charAt(0) - '0';
			this.msgType = msg.substring(1, 4);
			scrollData.setTime(msg.substring(4, 6) + ':' + msg.substring(6, 8));

			// remove first and last spaces
			String tmp = msg.substring(8);
			int startPos = (tmp.startsWith(" ") ? 1 : 0);
			int endPos = startPos + ((tmp.endsWith("\n")) ? tmp.length() - 1 : tmp.length());
			endPos = (endPos >= tmp.length()) ? tmp.length() - 1 : endPos;
			scrollData.setText(tmp.substring(startPos, endPos + 1).trim());
			scrollData.setSourceType(4);
		} catch (Exception e) {
			IFisSystem.println("catch exception in R46 : order web");
			IFisSystem.println(e);
		}
	}
}
