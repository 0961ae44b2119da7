/*
 * Builds the A40 request for one security number. It keeps a static list, shared by all A40
 * instances, of sent requests that are not yet cancelled. getMsg adds an entry for each new
 * requester and security pair and removes that entry on a cancel ('C' or 'x'). canSendMsg consults
 * the same list, so a cancel is held back while another screen still follows that security.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.SecurityData;

import java.util.Vector;

public class A40 extends com.fs.fisweb.base.MessageBase {
	private long securNo;
	private static Vector pMsgRequestList = new Vector(); // this vector
	// keeps the sent
	// requests that
	// are not yet
	// cancelled

	public A40() {
		setAppID(3);
		setMsgType("A40");
		setMsgFlow(1);
	}
	public A40(BaseScreen screen) {
		this();
		setRequester(screen);
	}
	/**
	 * Only cancels can be blocked. The loop looks for a tracked request on the same security from
	 * a different requester, compared by reference. The caller's own entry never blocks it, so the
	 * result is the same whether or not getMsg has already removed that entry.
	 */
	public boolean canSendMsg() {
		boolean send = true;
		A40 tmsg;
		// check if need to stop sending message to fins server?
		if (getRequestType() == 'x'
			|| getRequestType() == 'C') {
			synchronized (pMsgRequestList) {
			for (int i = 0; i < pMsgRequestList.size(); i++) {
				tmsg = (A40) pMsgRequestList.elementAt(i);
				if (tmsg.getSecurNo() == this.getSecurNo()
					&& tmsg.getRequester() != this.getRequester()) {
					// another requester still uses this stock, so don't
					// send the cancel msg
					send = false;
					break;
				}
			}
			}
		}
		return send;
	}
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		if (getRequestType() == 'F') {
			msg.append(getIntervalTime());
			msg.append(",");
		}
		msg.append(getSecurNo());
		// Both branches hold the list's lock, so the scan and the add or remove act as one step
		// against other code locking the same list.
		synchronized (pMsgRequestList) {
			//keep track of the request sent to fins server
			if (getRequestType() != 'x' && getRequestType() != 'C') {
				// An entry already present for the same requester object and security stops a
				// duplicate, so repeated sends keep a single entry.
				boolean fadd = true;
				for (int i = 0; i < pMsgRequestList.size(); i++) {
					A40 tmsg = (A40) pMsgRequestList.elementAt(i);
					if (tmsg.getRequester() == getRequester() && tmsg.getSecurNo() == this.getSecurNo()) {
						fadd = false;
						break;
					}
				}
				if (fadd) {
					pMsgRequestList.addElement(this);
				}
			} else {
				//remove the tracked request in case of a cancel/delete request
				for (int i = 0; i < pMsgRequestList.size(); i++) {
					A40 tmsg = (A40) pMsgRequestList.elementAt(i);
					if (tmsg.getRequester() == getRequester() && tmsg.getSecurNo() == this.getSecurNo()) {
						pMsgRequestList.removeElementAt(i);
						break;
					}
				}
			}
		}
		return msg.toString().getBytes();
	}
	public MessageBase getMsgData() {
		return null;
	}
	/**
	 * The security number is copied into a fresh SecurityData, which is flagged for deletion on a
	 * cancel.
	 */
	public ObjectDataBase[] getObjectDatas() {
		ObjectDataBase[] odlist = new ObjectDataBase[1];
		SecurityData sd = new SecurityData();
		sd.setSecNumber(securNo);
		if (getRequestType() == 'C' || getRequestType() == 'x') {
			sd.setDeleteFlag(true);
		}
		odlist[0] = sd;
		return odlist;
	}
	public long getSecurNo() {
		return securNo;
	}
	public void setSecurNo(long newSecurNo) {
		securNo = newSecurNo;
	}
	public Object[] updateBroadCast() {
		return null;
	}
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
