/*
 * Builds the A14 request for one security number and tracks, across all instances, which screens
 * hold a live request for which security. getMsg writes the number after the app ID and type, plus
 * the interval time for type 'F'. As a side effect it updates a shared static list. canSendMsg
 * reads that list so that a 'C' or 'x' request is held back while another requester still holds
 * the same security. getObjectDatas returns four holders keyed on that number.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.GraphPie;
import com.fs.fisweb.market.data.LT_TodayStockActive;
import com.fs.fisweb.market.data.LT_TradePrice;
import com.fs.fisweb.market.data.SecurityData;

import java.util.Vector;

public class A14 extends MessageBase {

	/**
	 * Has no initializer, so it is 0 until setSecurNo is called.
	 */
	private long securNo;
	
	/**
	 * Shared by every A14 instance. It keeps one entry per requester and security number pair
	 * whose latest request was not 'C' or 'x'. Every access locks on the Vector itself.
	 */
	private static Vector pMsgRequestList = new Vector();

	public A14() {
		super();
		setAppID(3);
		setMsgType("A14");
		setMsgFlow(1);
	}

	public A14(BaseScreen ii_Client) {
		this();
		setRequester(ii_Client);
	}

	//取消訂閱時，若有其他畫面仍訂閱同一商品則不送出
	public boolean canSendMsg() {
		boolean send = true;
		if (this.getRequestType() == 'x' || this.getRequestType() == 'C') {
			synchronized (pMsgRequestList) {
			for (int i = 0; i < pMsgRequestList.size(); i++) {
				A14 tmsg = (A14) pMsgRequestList.elementAt(i);
				// Requesters are compared by reference, so the caller's own entry never blocks it.
				// Example: if screens S1 and S2 both list security 1234 and S1 sends 'C', S2's
				// entry makes this return false.
				if (tmsg.getSecurNo() == this.getSecurNo()) {
					if (tmsg.getRequester() != this.getRequester()) {
						send = false;
						break;
					}
				}
			}			
			}
		}
		return send;
	}		
	
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char)this.getAsciiAppID());
		msg.append(this.getMsgType());
		if(this.getRequestType()=='F') {
			msg.append(this.getIntervalTime());
			msg.append(",");
		}
		msg.append(this.getSecurNo());
		// The lock covers both the scan and the add or remove, so two threads cannot both miss an
		// entry and add it twice.
		synchronized (pMsgRequestList) {
			if (this.getRequestType() != 'C'
				&& this.getRequestType() != 'x') {
				boolean fadd = true;
				for (int i = 0; i < pMsgRequestList.size(); i++) {
					A14 tmsg = (A14) pMsgRequestList.elementAt(i);
					if (tmsg.getRequester() == this.getRequester())
						if (tmsg.getSecurNo() == this.getSecurNo()) {
							fadd = false;
							break;
						}
				}
				// The scan above keeps a second request from the same requester for the same
				// security from adding a duplicate entry.
				if (fadd)
					pMsgRequestList.addElement(this);
			} else {
				// For 'C' or 'x', only the first entry matching both requester and security is
				// removed; if none matches, the list is unchanged.
				for (int i = 0; i < pMsgRequestList.size(); i++) {
					A14 tmsg = (A14) pMsgRequestList.elementAt(i);
					if (tmsg.getRequester() == this.getRequester())
						if (tmsg.getSecurNo() == this.getSecurNo()) {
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

	public ObjectDataBase[] getObjectDatas() {
		// Each of the four holders gets the same security number and the same delete flag for 'C'
		// or 'x'.
		ObjectDataBase[] odlist = new ObjectDataBase[4];
		SecurityData sd = new SecurityData();
		sd.setSecNumber(this.getSecurNo());
		if(this.getRequestType()=='C' || this.getRequestType()=='x'){
			sd.setDeleteFlag(true);
		}
		odlist[0] = sd;
		LT_TodayStockActive lt = new LT_TodayStockActive();
		lt.setSecurNumber(this.getSecurNo());
		if(this.getRequestType()=='C' || this.getRequestType()=='x'){
			lt.setDeleteFlag(true);
		}
		odlist[1] = lt;
		LT_TradePrice ltp = new LT_TradePrice();
		ltp.setSecurNumber(this.getSecurNo());
		if(this.getRequestType()=='C' || this.getRequestType()=='x'){
			ltp.setDeleteFlag(true);
		}
		odlist[2] = ltp;
		GraphPie gp = new GraphPie(2);
		gp.setNumber(this.getSecurNo());
		if(this.getRequestType()=='C' || this.getRequestType()=='x'){
			gp.setDeleteFlag(true);
		}
		odlist[3] = gp;
		return odlist;
	}

	/**
	 * Returns the securNo.
	 * @return long
	 */
	public long getSecurNo() {
		return securNo;
	}

	/**
	 * Sets the securNo.
	 * @param securNo The securNo to set
	 */
	public void setSecurNo(long securNo) {
		this.securNo = securNo;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
