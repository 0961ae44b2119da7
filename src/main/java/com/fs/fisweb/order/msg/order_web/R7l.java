package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

/**
 * Reply parsed from a comma-separated message. getMsg returns null, so it is never sent.
 */
public class R7l extends OrderMessageBase {

	private String AccountID;
	private int returnCode;
	private char needConfirmFlag;
	private String text;

	public R7l() {
		setAppID(31);
		setMsgType("R7l");
		setMsgFlow(0);
	}

	public R7l(String msg) {
		this();
		try {
			// fields[0] holds the header and account. Fields 1 to 3 are the return code, the
			// confirm flag and the text.
			String fields[] = FieldsList.list(msg, ',');
			setAppID(msg.charAt(0) - '0');
			setMsgType(msg.substring(1, 4));
			// The account ID is read by position, chars 4 to 13, not from fields[0].
			setAccountID(msg.substring(4, 14).trim());
			setReturnCode(StringUtils.strToInt(fields[1]));
			// An empty third field throws at charAt(0). The catch logs only a fixed text, and
			// fields set before that point keep their values.
			setNeedConfirmFlag(fields[2].charAt(0));
			setText(fields[3]);
		} catch (Exception e) {
			IFisSystem.println("Exception at R7l");
		}
	}

	/**
	 * Matches any R7l whose account ID is equal ignoring case. This message's account ID must be
	 * non-null.
	 */
	public boolean equals(MessageBase msg) {
		if ((msg == null) || !(msg instanceof R7l)) {
			return false;
		} else {
			if (getAccountID().equalsIgnoreCase(((R7l) msg).getAccountID())) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * @return String
	 */
	public String getAccountID() {
		return AccountID;
	}

	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#getMsgData()
	 */
	public MessageBase getMsgData() {
		return null;
	}

	/**
	 * @return char
	 */
	public char getNeedConfirmFlag() {
		return needConfirmFlag;
	}

	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#getObjectDatas()
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * @return int
	 */
	public int getReturnCode() {
		return returnCode;
	}

	/**
	 * @return String
	 */
	public String getText() {
		return text;
	}

	/**
	 * Returns null unless the observable is a DataBox whose data is an R7l.
	 */
	public static R7l parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof R7l))
			return null;
		return (R7l) ((DataBox) o).getData();
	}

	/**
	 * Sets the AccountID.
	 * @param AccountID The AccountID to set
	 */
	public void setAccountID(String AccountID) {
		this.AccountID = AccountID;
	}

	/**
	 * Sets the needConfirmFlag.
	 * @param needConfirmFlag The needConfirmFlag to set
	 */
	public void setNeedConfirmFlag(char needConfirmFlag) {
		this.needConfirmFlag = needConfirmFlag;
	}

	/**
	 * Sets the returnCode.
	 * @param returnCode The returnCode to set
	 */
	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}

	/**
	 * Sets the text.
	 * @param text The text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#updateBroadCast()
	 */
	public Object[] updateBroadCast() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#updateObjectData(com.fs.fisweb.base.ObjectDataBase)
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
