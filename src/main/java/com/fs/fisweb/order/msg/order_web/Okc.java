/*
 * Builds a comma-separated request made of a viewer ID and a list of customer IDs. The list lives
 * in custIdArr: callers can add to the list returned by getCustIdArr or replace it with
 * setCustIdArr. getMsg writes the list's size followed by each entry. The other hooks return null
 * or false.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;

import java.util.ArrayList;

public class Okc extends OrderMessageBase {
	private String viewerID;
	/**
	 * The count held here is not written by getMsg, which writes custIdArr.size() instead.
	 */
	private int count = 0;
	private ArrayList<String> custIdArr = new ArrayList<String>();

	public Okc() {
		setAppID(31);
		setMsgType("Okc");
		setMsgFlow(5);
	}

	public Okc(BaseScreen requester) {
		this();
		setRequester(requester);
	}

	public boolean equals(MessageBase tmpDiff) {
		return false;
	}

	/**
	 * Layout: app ID character, "Okc", viewer ID formatted to length 4, a comma, the list size, a
	 * comma, then each ID formatted to length 10 with a comma after it. For two IDs this gives
	 * "...,2,<id1>,<id2>," with a trailing comma. A null list makes size() throw.
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		msg.append(KnFormat.toString(getViewerID(), 4));
		msg.append(",");
		msg.append(getCustIdArr().size());
		msg.append(",");

		for (String acc : getCustIdArr()) {
			// Adding "" turns a null entry into the text "null" rather than passing null to the
			// formatter.
			msg.append(KnFormat.toString(acc + "", 10));
			msg.append(",");
		}

		return msg.toString().getBytes();
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getViewerID() {
		return viewerID;
	}

	public ArrayList<String> getCustIdArr() {
		return custIdArr;
	}

	public void setCustIdArr(ArrayList<String> custIdArr) {
		this.custIdArr = custIdArr;
	}

	public void setViewerID(String viewerID) {
		this.viewerID = viewerID;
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

	public boolean updateObjectData(ObjectDataBase toObjectData) {

		return false;
	}

}
