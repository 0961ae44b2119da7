/*
 * Parses a scrolling-message line that has no time field into ScrollData with an empty time and
 * source type 3. updateBroadCast hands the result to the MsgManager's shared ScrollMessages. This
 * is the same flow as R40 and R45, but the text starts right after the four-character header.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.ScrollData;
import com.fs.fisweb.market.data.ScrollMessages;
import com.fs.fisweb.utils.IFisSystem;

/**
 * R48 is used for broadcasting the scrolling message service
 */
public class R48 extends MessageBase {
	//Message
	private ScrollData scrollData = new ScrollData();

	/**
	 * R48 constructor
	 */
	public R48() {
		setAppID(31);
		setMsgType("R48");     
		setMsgFlow(3);
	}    

	/**
	 * R48 constructor
	 */
	public R48(String msg) {
		this();
		try {
			// The first character's digit replaces the default app id of 31.
			this.appID = msg.charAt(0) - '0';
			this.msgType = msg.substring(1, 4);  
			// This layout has no time digits, so the time is set to an empty string rather than
			// left unset.
			scrollData.setTime("");

			//remove first and last spaces
			String tmp = msg.substring(4);				
			int startPos= (tmp.startsWith(" ") ? 1 : 0);
			int endPos = startPos + ((tmp.endsWith("\n")) ? tmp.length() - 1 : tmp.length());
			// For " Alert\n" (length 7): endPos 1+6=7, clamped to 6, substring(1,7) is "Alert\n",
			// and trim leaves "Alert".
			endPos = (endPos >= tmp.length()) ? tmp.length()-1 : endPos;
			scrollData.setText(tmp.substring(startPos, endPos+1).trim());
			// Source type 3 marks this text, while R45 and R46 use 2 and 4.
			scrollData.setSourceType(3);	
        } catch(Exception e) {
            // Reached for a line shorter than four characters. The error is only logged.
            IFisSystem.println("catch exception in R48 : order web");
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
		sm = MsgManager.getInstance().getScrollMessages();
		// Registers a new ScrollMessages with the manager only when none is returned. Otherwise
		// the existing one is overwritten with this message's data.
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
