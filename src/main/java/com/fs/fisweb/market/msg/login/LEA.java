package com.fs.fisweb.market.msg.login;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

public class LEA extends OrderMessageBase {
	public final static int LOGOUT = 1;

	/**
	 * Static fields: each parsed LEA overwrites them for every reader, so the last message
	 * received wins.
	 */
	public static int LEA_EVENT_CODE = 0;
	public static int LEA_ERROR_CODE = 0;

	public LEA() {
		this.setAppID(31);
		this.setMsgType("LEA");
		this.setMsgFlow(3);
	}

	public LEA(BaseScreen screen) {
		// Only the superclass is set up here; appID, type and flow are not set.
		super(screen);
	}

	/**
	 * 수신 메시지에서 event code와 error code를 읽는다.
	 */
	public LEA(String msg) {
		this();
		IFisSystem.println("[2FA][LEA][INCOMING] : " + msg, IFisScreenParameter.getSelf().getLOG_2FA());
		// For a first field of one appID digit, "LEA" and "1", and a second field "7", the event
		// code is 1 and the error code is 7.
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try{
			int pos = 0;
			this.setAppID(fields[pos].charAt(0) - 48);
			this.setMsgType(fields[pos].substring(1, 4));
			LEA_EVENT_CODE = StringUtils.strToInt(fields[pos].substring(4));
			pos++;
			// With no second field the error code is cleared to its initial value.
			LEA_ERROR_CODE = fields.length > pos ? StringUtils.strToInt(fields[pos]) : 0;
		}catch(Exception ex) {
			IFisSystem.println("catch exception in LEA");
			IFisSystem.println(ex);
		}
	}

	/**
	 * @return boolean
	 * @param msg
	 *            com.fs.fisweb.base.MessageBase
	 */
	public boolean equals(MessageBase msg) {
		return false;
	}

	/**
	 * Return the message
	 */
	public byte[] getMsg() {
		return null;
	}

	/**
	 * Return the msgData
	 */
	public com.fs.fisweb.base.MessageBase getMsgData() {
		return null;
	}

	/**
	 * Return the ObjectData
	 */
	public com.fs.fisweb.base.ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * 전송할 대상 List
	 */
	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 * Update the ObjectData
	 */
	public boolean updateObjectData(com.fs.fisweb.base.ObjectDataBase toObjectData) {
		return false;
	}
}
