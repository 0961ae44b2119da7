package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;

import java.util.Observable;

public class RFA extends OrderMessageBase {
	private String mode = "";
	private String account = "";
	private String result = "";
	private String reason = "";
	private String otpRefer = "";
	private String loginMode = "";

	/**
	 * Constructor
	 */
	public RFA() {
		super();
		setAppID(31);
		setMsgType("RFA");
		setMsgFlow(0);
	}

	/**
	 * Constructor
	 * @param screen BaseScreen
	 */
	public RFA(BaseScreen screen) {
		// This constructor does not chain to the no-argument one, so app ID, message type and flow
		// are not set here.
		super(screen);
	}

	/**
	 * Constructor
	 */

	public RFA(String msg) {
		this();

		String field[] = FieldsList.list(msg, (new String(",")).charAt(0));
		try {
			// Field 0
			int pos = 0;
			// Field 0 packs the app digit first, then the three-char type in characters 1 to 3.
			setAppID(field[pos].charAt(0) - 0x30);
			setMsgType(field[pos].substring(1, 4));
			pos++;
			setMode(field[pos].trim());
			pos++;
			setAccount(field[pos].trim());
			pos++;
			setResult(field[pos].trim());
			pos++;
			setReason(field[pos].trim());
			pos++;
			setOtpRefer(field[pos].trim());
			pos++;
			// Login mode is optional; when the message ends after the OTP reference it stays
			// empty.
			if(field.length > pos && field[pos] != null){
				setLoginMode(field[pos].trim());
			}
		} catch (Exception e) {
			IFisSystem.println("Exception in RFA");
			IFisSystem.println(e);
		}
	}

	/**
	 * Parse the target object.
	 * @param o Observable
	 * @return RFA
	 */
	public static RFA parse(Observable o) {
		// Returns null unless the observable is a DataBox holding an RFA.
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RFA)) 
			return null;
		return (RFA) ((DataBox) o).getData();
	}

	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof RFA))
			return false;
		// Any two RFA messages count as equal; no field is compared.
		return true;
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

	public byte[] getMsg() {
		return null;
	}

	/**
	 * @return Returns the mode.
	 */
	public String getMode() {
		return mode;
	}

	/**
	 * @param mode The mode to set.
	 */
	public void setMode(String mode) {
		this.mode = mode;
	}

	/**
	 * @return Returns the account.
	 */
	public String getAccount() {
		return account;
	}

	/**
	 * @param account The account to set.
	 */
	public void setAccount(String account) {
		this.account = account;
	}

	/**
	 * @return Returns the reason.
	 */
	public String getReason() {
		return reason;
	}

	/**
	 * @param reason The reason to set.
	 */
	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * @return Returns the result.
	 */
	public String getResult() {
		return result;
	}

	/**
	 * @param result The result to set.
	 */
	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * @return Returns the otpRefer.
	 */
	public String getOtpRefer() {
		return otpRefer;
	}

	/**
	 * @param otpRefer The otpRefer to set.
	 */
	public void setOtpRefer(String otpRefer) {
		this.otpRefer = otpRefer;
	}

	public String getLoginMode() {
		return loginMode;
	}

	public void setLoginMode(String loginMode) {
		this.loginMode = loginMode;
	}
}
