/*
 * Parses a scrolling-message line into ScrollData with time, text and source type 2, then places
 * it in the manager's shared ScrollMessages when updateBroadCast is called. The scrollData field
 * is public because the R46 subclass writes into it directly from its own parsing constructor.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.ScrollData;
import com.fs.fisweb.market.data.ScrollMessages;
import com.fs.fisweb.utils.IFisSystem;

/**
 * R45 is used for broadcasting the scrolling message service
 */
public class R45 extends MessageBase {

	// Message
	public ScrollData scrollData = new ScrollData();

	/**
	 * R45 constructor
	 */
	public R45() {
		setAppID(31);
		setMsgType("R45");
		setMsgFlow(3);
	}

	/**
	 * R45 constructor
	 */
	public R45(String msg) {
		this();
		try {
			// The header digit replaces the default app id of 31. For example, '3' gives 3.
			this.appID = msg.charAt(0) - '0';
			this.msgType = msg.substring(1, 4);
			// Characters 4 to 7 become "HH:MM". For example, "0815" becomes "08:15".
			scrollData.setTime(msg.substring(4, 6) + ':' + msg.substring(6, 8));

			// remove first and last spaces
			String tmp = msg.substring(8);
			int startPos = (tmp.startsWith(" ") ? 1 : 0);
			// The end index always comes out at the last character of tmp. For "Hi" it is 0+2=2,
			// clamped to 1, so substring(0,2) is "Hi". Any trailing newline is dropped by trim,
			// not by the index.
			int endPos = startPos + ((tmp.endsWith("\n")) ? tmp.length() - 1 : tmp.length());
			endPos = (endPos >= tmp.length()) ? tmp.length() - 1 : endPos;
			scrollData.setText(tmp.substring(startPos, endPos + 1).trim());
			// Tags this text as source type 2. R46 uses 4 for the same layout.
			scrollData.setSourceType(2);
		} catch (Exception e) {
            // A short or malformed line is logged here, and any fields not yet reached keep their
            // defaults.
            IFisSystem.println("catch exception in R45 : order web");
			IFisSystem.println(e);
		}
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {
		return null;
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#getMsgData()
	 */
	public MessageBase getMsgData() {
		return null;
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#getObjectDatas()
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * Returns the Message
	 */
	public ScrollData getScrollData() {
		return this.scrollData;
	}

	/**
	 * Sets the ScrollData.
	 */
	public void setScrollData(ScrollData newScrollData) {
		this.scrollData = newScrollData;
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#updateBroadCast()
	 */
	public Object[] updateBroadCast() {
		ScrollMessages sm = null;
		Object updatedBcstList[] = new Object[1];
		// When the manager returns null, a fresh ScrollMessages is created and added to its
		// broadcast list, so the returned array is never empty.
		sm = MsgManager.getInstance().getScrollMessages();
		if (sm == null) {
			sm = new ScrollMessages();
			MsgManager.getInstance().addToBcstList(sm);
		}
		sm.setScrollData(this.getScrollData());
		updatedBcstList[0] = sm;
		return updatedBcstList;
	}

	/**
	 * @see com.fs.fisweb.base.MessageBase#updateObjectData(com.fs.fisweb.base.ObjectDataBase)
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
