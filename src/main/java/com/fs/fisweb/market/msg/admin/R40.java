/*
 * Parses a received R40 scroll text into a ScrollData that holds a time and a text.
 * updateBroadCast then places that ScrollData into the one ScrollMessages object held by
 * MsgManager, creating and registering it on first use. The outgoing and data-object methods are
 * unused here and return null or false.
 */
package com.fs.fisweb.market.msg.admin;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.ScrollData;
import com.fs.fisweb.market.data.ScrollMessages;
import com.fs.fisweb.utils.IFisSystem;

/******************************************************************************************************************************************************
 * Message Discription : scroll message
 * 
 *****************************************************************************************************************************************************/
public class R40 extends MessageBase {
	//message field
	private ScrollData scrollData = new ScrollData();

	/*************************************************************************************************************
	 * 
	 * Constructor
	 * 
	 **************************************************************************************************************/
	public R40() {
		// Flow 3 and app ID 10 are defaults; the parsing constructor replaces appID and msgType
		// with what the text holds.
		super();
		this.setAppID(10);
		this.setMsgType("R40");
		this.setMsgFlow(3);
	}

	/**
	 * Example: "1R401230 Hello\n" gives appID 1, type "R40", time "12:30" and text "Hello".
	 */
	public R40(String msg){
		this(); //call default constructor
		try{
			int startPos;
			int endPos;
			//---- initial value [Begin]----			
/*set appID*/ appID=msg.charAt(0) -48;
			/*set msg type*/ msgType=msg.substring(1,4);

/* set time */ scrollData.setTime(msg.substring(4, 6) + ':'
					+ msg.substring(6, 8));

/*set text */ String tmp = msg.substring(8);
/*1*/		startPos = (tmp.startsWith(" "))?1:0;
/*2*/		endPos = startPos + ((tmp.endsWith("\n"))?tmp.length()-1:tmp.length());
/*3*/		endPos = (endPos >= tmp.length())?tmp.length()-1:endPos;
/*4*/		scrollData.setText(tmp.substring(startPos,endPos+1).trim());

		} catch (Exception e) {
			// A message under 8 characters throws here. Fields set before the failure keep their
			// new values, and the rest keep their defaults.
			IFisSystem.println("catch exception in R40 : admin" );
			IFisSystem.println(e);
		}
	}

	public byte[] getMsg() {
		return null;
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * Returns the scrollData.
	 * 
	 * @return ScrollData
	 */
	public ScrollData getScrollData() {
		return scrollData;
	}

	/**
	 * Sets the scrollData.
	 * 
	 * @param newScrollData
	 *            The scrollData to set
	 */
	public void setScrollData(ScrollData newScrollData) {
		scrollData = newScrollData;
	}
		
	/*******************************************************************************************************************************************************
	 * 
	 *  Update Broadcast screen
	 *  
	 ******************************************************************************************************************************************************/
	public Object[] updateBroadCast(){
		// Always returns a one-element array holding the shared ScrollMessages, after giving it
		// this message's ScrollData.
		ScrollMessages sm = null;
		Object[] updatedBcstList;
		updatedBcstList = new Object[1];
		sm = MsgManager.getInstance().getScrollMessages();
		// Only the first R40 creates and registers ScrollMessages with MsgManager; later ones
		// reuse it.
		if (sm == null) {
			sm = new ScrollMessages();
			MsgManager.getInstance().addToBcstList(sm);
		}
		sm.setScrollData(this.getScrollData());
		updatedBcstList[0] = sm;
		return updatedBcstList;
	}

	/**
	 * ปรับปรุงค่าข้อมูลภายใน ObjectDataBase ที่ต้องการปรับปรุง
	 * 
	 * @return whether the data was updated
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

	
}
