/*
 * Decodes a short reply carrying a return code and an account ID, which can be matched by account
 * ID and extracted from a DataBox notification. The String constructor reads both values from the
 * first two comma fields, and every outgoing-side method returns null or false.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class rpv extends OrderMessageBase {

	/**
	 * Keeps -7 when the first field is too short for the type and return code to be read.
	 */
	private int returnCode = -7;
	
	private String accID = "";
	
	public rpv() {
		setAppID(31);
		setMsgType("rpv");
		setMsgFlow(0);
	}
	
	public rpv(String content) {
		this();
		String[] args = FieldsList.list(content, ',');
		try {
			// app id
			setAppID(args[0].charAt(0) - '0');
			// msg type
			setMsgType(args[0].substring(1,4));
			// Everything after the app digit and the three-character type is the return code, so a
			// first field "1abc12" gives app ID 1, type "abc" and StringUtils.strToInt of "12".
			setReturnCode(StringUtils.strToInt(args[0].substring(4)));
			// Content without a second field throws here and is caught, leaving accID empty while
			// the app ID, type and return code already set remain.
			setAccID(args[1]);		
		} catch (Exception ex) {
			IFisSystem.println("catch exception in rpv");
			IFisSystem.println(ex);	
		}		
	}
		
	public byte[] getMsg() {
		return null;
	}
	public MessageBase getMsgData() {
		return null;
	}
	public boolean equals(MessageBase msg) {
		 if (msg == null || !(msg instanceof rpv))
            return false;
        else
            return Compare.equals(((rpv)msg).getAccID(), getAccID());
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

	/**
	 * @return Returns the accID.
	 */
	public String getAccID() {
		return accID;
	}
	/**
	 * @param accID The accID to set.
	 */
	public void setAccID(String accID) {
		this.accID = accID;
	}
	
	/**
	 * @return Returns the returnCode.
	 */
	public int getReturnCode() {
		return returnCode;
	}
	/**
	 * @param returnCode The returnCode to set.
	 */
	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}
	
	// check the parameter 'o' is a DataBox and extract the message from it. 
	public static rpv parse(Observable o){
		if ((!(o instanceof DataBox)) || 
			(!(((DataBox)o).getData() instanceof rpv)))
			return null;			
		else
			return (rpv)((DataBox)o).getData();
	}
}
