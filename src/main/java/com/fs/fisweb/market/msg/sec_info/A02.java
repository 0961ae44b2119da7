/*
 * Builds the A02 quote and remaining-volume request for one security and keeps a class-wide list
 * of open A02 requests shared by all instances. getMsg records a request in that list, or removes
 * it when the request type is 'C' or 'x', and canSendMsg reads the same list so a cancel is held
 * back while another screen still watches the security. Entries are matched by requester reference
 * and securNo, and every list access is synchronized on the list itself.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.LT_MarketByPrice;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.utils.SecurityFunction;

import java.util.Vector;

/**
 * 호가, 잔량보기 AppID : 03
 */
public class A02 extends com.fs.fisweb.base.MessageBase {
	private long securNoLocal;
	/**
	 * 현재의 Display Level
	 */
	private int level_flag = 5;

	/**
	 * 요청 종목번호
	 */
	private long securNo;
	
	/**
	 * Holds at most one A02 per requester and securNo pair; static, so it spans every screen and
	 * instance.
	 */
	private static Vector pMsgRequestList = new Vector();
	/**
	 * Message 전송값
	 */
	public A02() {
		this.setAppID(3);
		this.setMsgType("A02");
		this.setMsgFlow(1); // 요청
	}

	public A02(BaseScreen screen) {
		this();
		this.setRequester(screen);
	}
	
	// 해제 요청 시 같은 종목을 다른 requester가 아직 요청 중이면 메시지를 전송하지 않는다.
	public boolean canSendMsg() {
		boolean send = true;
		A02 tmsg;
		// Only cancel requests are checked; any other type may always be sent.
		if (this.getRequestType() != 'x' &&
			this.getRequestType() != 'C') return send;
		synchronized (pMsgRequestList) {
		for (int i = 0; i < pMsgRequestList.size(); i++) {
			tmsg = (A02)pMsgRequestList.elementAt(i);
			if (tmsg.getSecurNo() == this.getSecurNo()) {
				
				// Example: screens S1 and S2 both hold securNo 100; when S1 cancels, S2's entry is
				// found and false is returned.
				if (tmsg.getRequester() != this.getRequester()) { // 현재 전송요청한 request가 아니면
					send = false;	// message를 전송하지 않는다.	
					return send;
				}
			}
		}	
		}
		return send;
	}
		

	/**
	 * Return the Level_flag
	 */
	public int getLevel_flag() {
		return level_flag;
	}

	/**
	 * Return the message
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) this.getAsciiAppID());
		msg.append(this.getMsgType());
		if (this.getRequestType() == 'F') {
			msg.append(this.getIntervalTime());
			msg.append(",");
		}
		// Body is securNo,securNoLocal,level_flag after the optional interval field of 'F'
		// requests.
		msg.append(this.getSecurNo());
		msg.append(",");
		msg.append(this.getSecurNoLocal());
		msg.append(",");
		msg.append(this.getLevel_flag());

		// Building the bytes also updates the shared list, so each getMsg call changes request
		// state.
		synchronized (pMsgRequestList) {
			if (this.getRequestType() == 'C' 
				|| this.getRequestType() == 'x') {
				for (int i = 0; i < pMsgRequestList.size(); i++) {
					A02 tmsg = (A02) pMsgRequestList.elementAt(i);
					if (tmsg.getRequester() == this.getRequester() 
							&& tmsg.getSecurNo() == this.getSecurNo()) {
						// Only the first matching entry is removed; the add branch below never
						// creates a second one for the same pair.
						pMsgRequestList.removeElementAt(i);
						break;
					}
				}
			} else {
				boolean fadd = true;
				for (int i = 0; i < pMsgRequestList.size(); i++) {
					A02 tmsg = (A02) pMsgRequestList.elementAt(i);
					// 콜러가 같으면 추가하지 않는다.
					if (tmsg.getRequester() == this.getRequester()
							&& tmsg.getSecurNo() == this.getSecurNo()) {
						fadd = false;
						break;
					}
				}
				if (fadd) {
					pMsgRequestList.addElement(this);
				}
			}
		}
		return msg.toString().getBytes();
	}

	/**
	 * Return the msgData
	 */
	public com.fs.fisweb.base.MessageBase getMsgData() {
		return null;
	}

	/**
	 * Return the ObjectData
	 */
	public com.fs.fisweb.base.ObjectDataBase[] getObjectDatas() {
		// Two placeholders, security data and market-by-price, both keyed by securNo and both
		// flagged for deletion on cancel.
		ObjectDataBase[] odlist = new ObjectDataBase[2];
		SecurityData sd = new SecurityData();
		sd.setSecNumber(securNo);
		if (this.getRequestType() == 'C' 
			|| this.getRequestType() == 'x') {
			sd.setDeleteFlag(true);
		}
		odlist[0] = sd;
		LT_MarketByPrice lt = new LT_MarketByPrice();
		lt.setSecNumber(securNo);
		if (this.getRequestType() == 'C' 
				|| this.getRequestType() == 'x') {
			lt.setDeleteFlag(true);
		}
		odlist[1] = lt;
		return odlist;
	}

	/**
	 * Return the SecurNo
	 */
	public long getSecurNo() {
		return securNo;
	}

	public long getSecurNoLocal() {
		return securNoLocal;
	}
	/**
	 * Set the Level_flag
	 */
	public void setLevel_flag(int newLevel_flag) {
		level_flag = newLevel_flag;
	}

	/**
	 * Set the SecurNo; foreign and warrant stocks also set the local security number
	 */
	public void setSecurNo(long newSecurNo) {
		Securities sec;
		
		securNo = newSecurNo;
		sec = SecuritiesTable.getSecByNumber(securNo);
	    if (SecurityFunction.isForeignOSS(sec.getSecSymbol())) {
	    	String Symbol = SecurityFunction.toNormalStock(sec.getSecSymbol());
	        sec = SecuritiesTable.getSecBySymbol(Symbol);
	        long secNumberLocal = sec.getSecNumber();
	        this.setSecurNoLocal(secNumberLocal);
		} else if (SecurityFunction.isWarrantStock(sec.getSecSymbol())) {
			String symbol = SecurityFunction.getWarrantSecLocal(sec.getSecSymbol());
	    	sec = SecuritiesTable.getSecBySymbol(symbol);
	    	// If the warrant's local symbol is not found, securNoLocal keeps its previous value, 0
	    	// on a fresh instance.
	    	if (sec != null){
	            long secLocal = sec.getSecNumber();
	            this.setSecurNoLocal(secLocal);
			}			
		} else {
	        this.setSecurNoLocal(securNo);
	    }
	}

	public void setSecurNoLocal(long newSecurNoLocal) {
		securNoLocal = newSecurNoLocal;
	}

	/**
	 * 전송할 대상 List
	 */
	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 * Update the ObjectData
	 */
	public boolean updateObjectData(com.fs.fisweb.base.ObjectDataBase toObjectData) {
		return false;
	}
}
