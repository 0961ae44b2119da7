/*
 * Builds the A28 request, which sends an item count and a VX flag instead of a page number. It
 * tracks every screen that has requested it in one list shared by all A28 instances. Screens join
 * through setRequester, which the screen constructor also reaches, and leave through
 * removeRequester; a true result there means none remain. A cancel ('C' or 'x') in getObjectDatas
 * also empties the shared LT_MostActive data vector.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.LT_MostActive;

import java.util.Vector;

public class A28 extends com.fs.fisweb.base.MessageBase {
	public static final int FIX_ITEM_PER_PAGE = 50;

	private int itemPerPage = 0; // items to display per/page

	/**
	 * Static, so every A28 instance reads and writes the same list; it is created lazily by
	 * getRequesterList.
	 */
	private static Vector pRequesterList = null;
	
	/**
	 * These are values meant for vx_flag; vx_flag starts as a space, the same as NO_VX.
	 */
	public static char VX = 'v';
	public static char NO_VX = ' ';
	private char vx_flag = ' ';

	public A28() {
		setAppID(3);
		setMsgType("A28");
		setMsgFlow(1);
	}
	public A28(BaseScreen screen) {
		this();
		setRequester(screen);
	}
	public int getItemPerPage() {
		return this.itemPerPage;
	}
	/**
	 * No page number is sent: the body is items per page, a comma, then the VX flag, after
	 * "interval," for 'F' requests.
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		if (getRequestType() == 'F') {
			msg.append(getIntervalTime());
			msg.append(",");
		}
		
		msg.append(getItemPerPage());
		msg.append(",");
		msg.append(getVx_flag());
		
		return msg.toString().getBytes();
	}
	public MessageBase getMsgData() {
		return null;
	}
	public ObjectDataBase[] getObjectDatas() {
		ObjectDataBase[] odlist = new ObjectDataBase[1];
		// The item count is handed to the data object's constructor, and the object is built fresh
		// on each call.
		LT_MostActive ltm = new LT_MostActive(getItemPerPage());
		if (getRequestType() == 'C' || getRequestType() == 'x') {
			ltm.setDeleteFlag(true);
			// Empties the shared vector in place and stores it back, so the data held there is
			// dropped as soon as the request is cancelled.
			Vector v = LT_MostActive.getDataLT_MostActive();
			v.removeAllElements();
			LT_MostActive.setDataLT_MostActive(v);
		}
		odlist[0] = ltm;
		return odlist;
	}
	private Vector getRequesterList() {
		if (pRequesterList == null) {
			pRequesterList = new Vector();
		}
		return pRequesterList;
	}
	/**
	 * Reports 0 without creating the list when no screen has ever registered.
	 */
	public int getRequesterListSize() {
		if (pRequesterList == null) {
			return 0;
		} else {
			return pRequesterList.size();
		}
	}
	public char getVx_flag() {
		return vx_flag;
	}
	/**
	 * Vector.removeElement matches by equals. A screen that was never added leaves the list
	 * unchanged, and the result still reports whether the list is now empty.
	 */
	public boolean removeRequester(BaseScreen newRequester) {
		getRequesterList().removeElement(newRequester);
		if (getRequesterList().isEmpty()) {
			return true; //there is no more requester
		}
		return false;
	}
	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = this.FIX_ITEM_PER_PAGE;
	}
	/**
	 * Calls the base setter first, then adds the screen to the shared list only if it is absent,
	 * so a screen registered twice is stored once.
	 */
	public void setRequester(BaseScreen newRequester) {
		super.setRequester(newRequester);
		if (!getRequesterList().contains(newRequester)) {
			getRequesterList().addElement(newRequester);
		}
	}
	
	public void setVx_flag(char newVx_flag) {
		vx_flag = newVx_flag;
	}
	
	public Object[] updateBroadCast() {
		return null;
	}
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
