/*
 * Models a two-way message that cancels a condition by its condition ID. A screen-driven instance
 * uses mode 1, and getMsg then writes condition ID, account, enterer, service type and PIN
 * separated by '|'. A string-driven instance uses mode 0 and parses a reply laid out like the OCO
 * reply. Listeners use parse to pull an instance out of a DataBox update and equals to match it.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;

import java.util.Observable;

public class OCX extends OrderMessageBase {
	private int mode;

	private String conditionID;
	
	private String accID;

	private String enterID;

	private char serviceType;


	private String pin;

	private char replyFlag = ' ';

	private String errorcode = "";

	/**
	 * Mode 1 sets type "Ocx" (request) and mode 0 sets "OCX" (reply); any other value sets no
	 * type.
	 */
	public OCX(int mode) {
		super();

		setAppID(31);
		if(mode == 1)
			setMsgType("Ocx");
		else if(mode == 0)
			setMsgType("OCX");
		setMsgFlow(mode);
		this.mode = mode;
	}
	
	public OCX(BaseScreen screen) {
		this(1);
		setRequester(screen);
	}

	/**
	 * Reads type, account ID, reply flag, error code and condition ID; a short reply or an empty
	 * flag field is logged and leaves the later fields at their defaults.
	 */
	public OCX(String msg) {

		this(0);

		int pos = 0;
		try {
			String[] field = FieldsList.list(msg, '|');
			// Digit character to number, for example '3' gives 3.
			setAppID(msg.charAt(0)-48);
			setMsgType(field[pos++].trim());
			
			setAccID(field[pos++].trim());
			setReplyFlag(field[pos++].charAt(0));
			setErrorcode(field[pos++].trim());
			setConditionID(field[pos++].trim());
		} catch (Exception ex) {
			IFisSystem.println("OCX Exception");
			IFisSystem.println(ex);
			
		}

	}

	public static OCX parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof OCX))
			return null;
			
		return (OCX) ((DataBox) o).getData();
	}
	
	/**
	 * Only a reply-mode instance matches, and only against another OCX with the same account ID; a
	 * request instance never matches.
	 */
	public boolean equals(MessageBase msg) {
		if (msg != null && msg instanceof OCX) {
			if(mode == 0){
			return Compare.equals(getAccID(), ((OCX) msg).getAccID());
			}
			else
				return false ;
		}
		return false;
	}

	/**
	 * Wire form: app-ID char + "Ocx", then condition ID, account, enterer, service type and PIN,
	 * each preceded by '|'; null strings appear as "null".
	 */
	public byte[] getMsg() {
		if(mode == 1) {
			StringBuffer msg = new StringBuffer();

			msg.append((char)getAsciiAppID());
			msg.append(getMsgType());
			msg.append('|');
			msg.append(getConditionID());
			msg.append('|');
			msg.append(getAccID());
			msg.append('|');
			msg.append(getEnterID());
			msg.append('|');
			msg.append(getServiceType());
			msg.append('|');
			msg.append(getPIN());
			
			return msg.toString().getBytes();
		}
		else {
			// Replies are never re-sent, so they have no byte form.
			return null;
		}
	}

	public MessageBase getMsgData() {
		return this;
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
	
	public String getConditionID() {
		return conditionID;
	}

	public void setConditionID(String conditionID) {
		this.conditionID = conditionID;
	}
	
	public String getAccID() {
		return accID;
	}
	
	public void setAccID(String accID) {
		this.accID = accID;
	}
	
	public String getEnterID() {
		return enterID;
	}
	
	public void setEnterID(String enterID) {
		this.enterID = enterID;
	}
	
	public char getServiceType() {
		return serviceType;
	}
	
	public void setServiceType(char serviceType) {
		this.serviceType = serviceType;
	}
	
	public String getPIN() {
		return pin;
	}
	
	public void setPIN(String pIN) {
		this.pin = pIN;
	}
	
	public void setReplyFlag(char replyFlag) {
		this.replyFlag = replyFlag;
	}
	
	public char getReplyFlag() {
		return replyFlag;
	}
	
	public void setErrorcode(String errorcode) {
		this.errorcode = errorcode;
	}
	
	public String getErrorcode() {
		return errorcode;
	}

	
}
