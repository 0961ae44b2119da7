/*
 * Variant of Oav sent with type "Oac" and flow 1, keyed by account ID. getMsgData wraps the
 * account ID in a new Obc, and equals accepts only an Obc with that same account ID.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.utils.Compare;

public class Oac extends Oav
{
	public Oac()
	{
		setAppID(31);
		setMsgType("Oac");
		setMsgFlow(1);
	}

	public Oac(BaseScreen screen)
	{
		this();
		setRequester(screen);
	}

	public boolean equals(MessageBase msg)
	{
		if (msg != null && msg instanceof Obc)
			return Compare.equals(getAccID(), ((Obc) msg).getAccID());
		else
			return false;
	}

	public MessageBase getMsgData()
	{
		Obc obc = new Obc();
		obc.setAccID(getAccID());
		return obc;
	}
}
