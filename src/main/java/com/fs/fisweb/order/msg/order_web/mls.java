/*
 * Builds the outgoing lock stock list message from the shared LockStockList and the current user
 * held by MsgManager. It only encodes: the decoding, broadcast and object-data hooks return null
 * or false. getMsg yields null for any user type other than 'T', so callers must handle a null
 * payload.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.order.data.LockStock;
import com.fs.fisweb.order.data.LockStockList;

public class mls extends OrderMessageBase {
	public mls() {
		super();
		setAppID(31);
		setMsgType("mls");
		setMsgFlow(1);
	}
	public boolean equals(MessageBase msg) {
		return false;
	}
	public byte[] getMsg() {
		//Only trader users send the lock stock list
		if(MsgManager.getInstance().getCurrentUser().getUserType() != 'T')
			return null;
	
		StringBuffer msg = new StringBuffer();
		msg.append((char)getAsciiAppID());
		msg.append(getMsgType());

		// The user ID follows the message type with no separator or padding, and the first comma
		// comes after it.
		msg.append(MsgManager.getInstance().getCurrentUser().getUserID());
		//Add lock stock entries to msg
		LockStock[] ls = LockStockList.getInstance().get();
		int count = ls.length;
		msg.append(",");
		// Entries follow as four comma-separated fields each; with an empty list the message ends
		// at ",0".
		msg.append(""+count);
		for(int i=0;i<count;i++){
			msg.append(",");
			msg.append(ls[i].getAccount());
			msg.append(",");
			msg.append(ls[i].getSecurity());
			msg.append(",");
			msg.append(ls[i].getBuyFlag());
			msg.append(",");
			msg.append(ls[i].getSellFlag());
		}
		return msg.toString().getBytes();
	}
	public MessageBase getMsgData() {
		return null;
	}
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}
	public Object[] updateBroadCast() {
		return null;
	}
	public boolean updateObjectData(com.fs.fisweb.base.ObjectDataBase toObjectData) {
		return false;
	}

}
