/*
 * Reuses the Oiv message under the type Oic, with app ID 31 and flow 1, and pairs it with an Ric
 * reply. equals compares account IDs, and getMsgData builds an Ric carrying only the account ID.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.utils.Compare;

public class Oic extends Oiv {
public Oic() {
	super();
	setAppID(31);
	setMsgType("Oic");
	setMsgFlow(1);
}
public Oic(BaseScreen requester) {
	this();
	setRequester(requester);
}
public boolean equals(MessageBase inMessage) {
	if (inMessage != null && inMessage instanceof Ric) {
		return Compare.equals(getAccID(), ((Ric)inMessage).getAccID());
	} else
		return false;
}
public MessageBase getMsgData() {

	Ric msg = new Ric();
	msg.setAccID(getAccID());
	return msg;
}
}
