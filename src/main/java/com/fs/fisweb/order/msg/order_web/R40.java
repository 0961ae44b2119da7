/*
 * Turns an incoming text line into a ScrollData holding a time and a text, then feeds it to the
 * shared ScrollMessages broadcast object. The string constructor reads fixed positions (one app-id
 * digit, a three-character type, four time digits, then free text), and updateBroadCast later
 * pushes that parsed data into the MsgManager's scroll list.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.ScrollData;
import com.fs.fisweb.market.data.ScrollMessages;
import com.fs.fisweb.utils.IFisSystem;

/**
 * R40 is used for broadcasting the scrolling message service
 */
public class R40 extends MessageBase {
	//Message
	private ScrollData scrollData = new ScrollData();

	/**
	 * R40 constructor
	 */
	public R40() {
		setAppID(10);
		setMsgType("R40");     
		setMsgFlow(3);
	}    

	/**
	 * R40 constructor
	 */
	public R40(String msg) {
		this();
		try {
			// Overwrites the default app id of 10 with the first character's digit, e.g. '1' gives
			// 1.
			this.appID = msg.charAt(0) - '0';
			this.msgType = msg.substring(1, 4);  
			// Example: "1R400930 News" gives type "R40" and time "09:30".
			scrollData.setTime(msg.substring(4,6) + ':' + msg.substring(6,8));

			//remove first and last spaces
			String tmp = msg.substring(8);				
			int startPos= (tmp.startsWith(" ") ? 1 : 0);
			// Trace for tmp " Hello\n" (length 7): startPos 1, endPos 1+6=7, clamped to 6,
			// substring(1,7) is "Hello\n", and trim leaves "Hello". An empty tail clamps endPos to
			// -1 and yields empty text.
			int endPos = startPos + ((tmp.endsWith("\n")) ? tmp.length() - 1 : tmp.length());
			endPos = (endPos >= tmp.length()) ? tmp.length()-1 : endPos;
			scrollData.setText(tmp.substring(startPos, endPos+1).trim());	
			
		} catch(Exception e) {
            // A message shorter than eight characters throws from substring and lands here. The
            // error is only logged, and the fields keep whatever was set before the failure.
            IFisSystem.println("Exception at R40 : order web");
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
		// Uses the manager's existing ScrollMessages when there is one. Otherwise it creates one
		// and registers it through addToBcstList before filling it.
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
