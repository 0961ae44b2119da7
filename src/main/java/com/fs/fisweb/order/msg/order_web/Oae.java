package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.utils.Compare;

public class Oae extends Oat
{
	public Oae()
	{
		setAppID(31);
		setMsgType("Oae");
		setMsgFlow(1);
	}

	public Oae(BaseScreen screen)
	{
		this();
		setRequester(screen);
	}

	/**
	 * Matches an Obe reply by trader ID, the same key getMsgData copies into the expected Obe.
	 */
	public boolean equals(MessageBase msg)
	{
		if (msg != null && msg instanceof Obe)
			return Compare.equals(getTraderID(), ((Obe) msg).getTraderID());
		else
			return false;
	}

	public MessageBase getMsgData()
	{
		Obe obe = new Obe();
		obe.setTraderID(getTraderID());
		return obe;
	}
}
