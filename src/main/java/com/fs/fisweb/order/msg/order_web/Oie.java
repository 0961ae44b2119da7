/*
 * Reuses the whole Oit order layout under the type Oie. Oit.getMsg adds the decreaseForeign char
 * only when the type is exactly Oit, so an Oie message is one character shorter. Replies are Rie
 * objects matched by trader ID.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.utils.Compare;

public class Oie extends Oit {
public Oie() {
	super();
	setAppID(31);
	setMsgType("Oie");
	setMsgFlow(1);
}
public Oie(BaseScreen requester) {
	this();
	setRequester(requester);
}
public boolean equals(MessageBase inMessage) {
	if (inMessage != null && inMessage instanceof Rie) {
		return Compare.equals(getTraderID(), ((Rie)inMessage).getTraderID());
	} else
		return false;
}
public MessageBase getMsgData() {

	Rie msg = new Rie();
	msg.setTraderID(getTraderID());
	return msg;
}
}
