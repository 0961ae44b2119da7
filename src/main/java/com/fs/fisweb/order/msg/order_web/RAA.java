package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.AlertNeedApprove;

/**
 * Raises the alert that instructions are waiting for approval.
 */
public class RAA extends OrderMessageBase{

	public RAA() {
		super();
		setAppID(31);
		setMsgType("RAA");
		setMsgFlow(3);
	}

	/**
	 * Building from a message raises the approval alert as a side effect. The text is not read, so
	 * every RAA raises it.
	 */
	public RAA(String msg) {
		this();
		AlertNeedApprove.getInstance().setAlertOneTime();
	}

	/**
	 * Always false, so an RAA is never treated as a duplicate.
	 */
	public boolean equals(MessageBase msg) {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#getMsgData()
	 */
	public MessageBase getMsgData() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#getObjectDatas()
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#updateBroadCast()
	 */
	public Object[] updateBroadCast() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#updateObjectData(com.fs.fisweb.base.ObjectDataBase)
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
