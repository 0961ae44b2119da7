/*
 * Parses a comma-separated reply carrying a block of security numbers and flags each matching
 * security in the SecuritiesTable as in the call market. The String constructor fills req_ind,
 * next_req_idx, count and secNoList for updateBroadCast to use. While next_req_idx is not -1,
 * updateBroadCast sends an ALF request for the next block, so the full list arrives over several
 * replies.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;

public class RLF extends MessageBase {
	private int req_ind;
	/**
	 * Stays -1, meaning no further block, when the reply ends before the index token.
	 */
	private int next_req_idx = -1;
	private int count;
	private long secNoList[];

	public RLF() {
		this.setAppID(2);
		setMsgType("RLF");
		setMsgFlow(3);
	}

	public RLF(String msg) {

		this();
		Tokenizer strTok = new com.fs.fisweb.utils.Tokenizer(msg, ",".charAt(0));
		String tmp = null;
		try {
			if (!strTok.hasMoreTokens()) {
				return;
			}
			
			tmp = strTok.nextToken();
			setAppID(tmp.charAt(0) - '0');
			setMsgType(tmp.substring(1,4));
			// For a first token "2RLF0" this yields app ID 2, type "RLF" and req_ind 0.
			setReq_ind(StringUtils.strToInt(tmp.substring(4)));

			if (!strTok.hasMoreTokens()) {
				return;
			}
			setNext_req_idx(StringUtils.strToInt(strTok.nextToken()));

			if (!strTok.hasMoreTokens()) {
				return;
			}
			setCount(StringUtils.strToInt(strTok.nextToken()));
			// A real list cannot hold more numbers than the message has characters, so a larger
			// count is treated as corrupt and reset to 0.
			if (getCount() < 0 || getCount() > msg.length()) {
				IFisSystem.println("Invalid count [" + getCount() + "] in RLF");
				setCount(0);
				return;
			}

			secNoList = new long[getCount()];
			for(int i = 0; i < getCount(); i++) {
				secNoList[i] = StringUtils.strToInt(strTok.nextToken());
			}
		} catch (Exception e) {
			IFisSystem.println("catch exception in RLF");
			IFisSystem.println(e);
		}
	}

	public int getCount() {
		return count;
	}

	public byte[] getMsg() {
		return null;
	}

	public MessageBase getMsgData() {
		return null;
	}

	public int getNext_req_idx() {
		return next_req_idx;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public int getReq_ind() {
		return req_ind;
	}

	public long[] getSecNoList() {
	    return secNoList;
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	public void setNext_req_idx(int newNext_req_idx) {
		next_req_idx = newNext_req_idx;
	}

	public void setReq_ind(int newReq_ind) {
		req_ind = newReq_ind;
	}

	public void setSecNoList(long[] newSecNoList) {
	    secNoList = newSecNoList;
	}

	public Object[] updateBroadCast() {
		Securities sc = null;
		SecuritiesTable sct = MsgManager.getInstance().getSecuritiesTable();
		// Entries for numbers not in the table stay null, and all stay null when the table is
		// missing.
		Object[] updatedBcstList = new Object[getCount()];
		if(sct != null) {
		    for(int i = 0; i < getCount(); i++) {
		        sc = sct.getSecByNumber(secNoList[i]);
		        if(sc == null) {
		            IFisSystem.println("Invalid Security Number [" + secNoList[i] + "] in RSM");
		        } else {
		            sc.setCallMarket(true);
		            updatedBcstList[i] = sc;
			}
		    }
		}

		// request the next block while the server reports more data
		if(getNext_req_idx() != -1) {
				// The ALF request carries next_req_idx and is sent even when the table was
				// missing.
				ALF alf = new ALF();
				alf.setReq_idx(next_req_idx);
				MsgManager.getInstance().send(alf.getMsg());
		}
		
		return updatedBcstList;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
