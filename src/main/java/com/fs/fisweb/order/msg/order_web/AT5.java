/*
 * Request message AT5 that asks for a page of rows chosen by a market flag, trader ID, ao_ID and
 * an expand flag. getMsg joins market flag, page, items per page, trader ID, ao_ID and expand flag
 * with commas after the app ID and type. equals and the RT5 template from getMsgData both match
 * replies by page number alone.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

public class AT5 extends OrderMessageBase {
	private char mktFlag;
	private int page;
	private int itemPerPage;
	private char expandFlag;
	private String ao_ID;
	private String TraderID;

	public AT5() {
		setAppID(31);
		setMsgType("AT5");
		setMsgFlow(1);
	}

	public AT5(BaseScreen newScreen) {
		this();
		setRequester(newScreen);
	}

	/**
	 * Overloads rather than overrides Object.equals; two AT5 requests for the same page number
	 * match the same RT5 reply whatever their flags.
	 */
	public boolean equals(MessageBase toMsgClass) {
		boolean isEq = false;
		if (toMsgClass != null) {
			if (toMsgClass instanceof RT5) {
				isEq = getPage() == ((RT5) toMsgClass).getPage();
			}
		}
		return isEq;
	}

	public String getAo_ID() {
		return ao_ID;
	}

	public char getExpandFlag() {
		return expandFlag;
	}

	public int getItemPerPage() {
		return itemPerPage;
	}

	public char getMktFlag() {
		return mktFlag;
	}

	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		msg.append(getMktFlag());
		msg.append(",");
		msg.append(getPage());
		msg.append(",");
		msg.append(getItemPerPage());
		msg.append(",");
		// The trader ID and ao_ID are appended raw, so unset values appear as the text "null".
		msg.append(getTraderID());
		msg.append(",");
		msg.append(getAo_ID());
		msg.append(",");
		msg.append(getExpandFlag());

		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		RT5 retValue = new RT5();
		retValue.setPage(getPage());
		return retValue;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public int getPage() {
		return page;
	}

	public String getTraderID() {
		return TraderID;
	}

	public void setAo_ID(String newAo_ID) {
		ao_ID = newAo_ID;
	}

	public void setExpandFlag(char newExpandFlag) {
		expandFlag = newExpandFlag;
	}

	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}

	public void setMktFlag(char newMktFlag) {
		mktFlag = newMktFlag;
	}

	public void setPage(int newPage) {
		page = newPage;
	}

	public void setTraderID(String newTraderID) {
		TraderID = newTraderID;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
