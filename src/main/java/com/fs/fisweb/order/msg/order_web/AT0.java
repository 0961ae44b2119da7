/*
 * Builds the AT0 request as bytes: app ID character, message type, an optional interval prefix,
 * then comma-separated user, flag, password, channel, client IP, log code, optional channel type,
 * a Y/N auto-login flag, session key and URL.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.utils.KnFormat;

public class AT0 extends AV0 {
	public AT0() {
		setMsgType("AT0");
	}

	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		if (getRequestType() == 'F') {
			msg.append(getIntervalTime());
			msg.append(",");
		}
		msg.append(KnFormat.toString(getUserID(), 10));
		msg.append(",");
		msg.append(getFlag() + "");
		msg.append(",");
		msg.append(getPassword() + "\n");
		msg.append(",");
		msg.append(getChID());
		msg.append(",");
		msg.append(getCliIP());
		msg.append(",");
		msg.append(getLogCode());
		// A channel type of zero or less drops both the field and its comma, so every field after
		// it moves one position earlier.
		if (getChannelType() > 0) {
			msg.append(",");
			msg.append(getChannelType());
		}
		msg.append(",");
		if (isAutoLogin())
			msg.append("Y");
		else
			msg.append("N");
		msg.append(",");
		msg.append(getSessionKey());
		msg.append(",");
		msg.append(getFisUrl());
		return msg.toString().getBytes();
	}

}
