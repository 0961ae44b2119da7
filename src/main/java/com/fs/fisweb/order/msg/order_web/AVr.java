/*
 * Serializes a paged request as the app ID character, the AVr type and five comma-terminated
 * fields: trader ID, enter ID, page, items per page and expand. Its layout matches AVl apart from
 * the type. equals returns false for every input, and getMsgData returns an RVr with no fields
 * copied.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

public class AVr extends OrderMessageBase {

	private String traderId;

	private String enterId;

	private int page;

	private int itemPerPage;

	private char expand;

	public AVr() {
		setAppID(31);
		setMsgType("AVr");
		setMsgFlow(1);
	}

	public AVr(BaseScreen screen) {
		this();
		setRequester(screen);
	}

	public boolean equals(MessageBase msg) {
		return false;
	}

	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) this.getAsciiAppID());
		msg.append(this.getMsgType());

		// A null trader or enter ID appears as the literal text null, because StringBuffer appends
		// null that way.
		msg.append(this.getTraderId());
		msg.append(",");

		msg.append(this.getEnterId());
		msg.append(",");

		msg.append(this.getPage());
		msg.append(",");

		msg.append(this.getItemPerPage());
		msg.append(",");

		// The last field is also followed by a comma, so the text always ends with one.
		msg.append(this.getExpand());
		msg.append(",");

		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		RVr rvr = new RVr();
		return rvr;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
	public String getTraderId() {
	
		return traderId;
	}

	public void setTraderId(String traderId) {
	
		this.traderId = traderId;
	}

	public String getEnterId() {
	
		return enterId;
	}

	public void setEnterId(String enterId) {
	
		this.enterId = enterId;
	}

	public int getPage() {
	
		return page;
	}

	public void setPage(int page) {
	
		this.page = page;
	}

	public int getItemPerPage() {
	
		return itemPerPage;
	}

	public void setItemPerPage(int itemPerPage) {
	
		this.itemPerPage = itemPerPage;
	}

	public char getExpand() {
	
		return expand;
	}

	public void setExpand(char expand) {
	
		this.expand = expand;
	}



	
}
