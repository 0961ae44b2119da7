/*
 * Decodes a '|'-separated reply carrying a reference number, channel name, transaction ID, detail
 * text, reply flag, error code and error text. Fields are read in order through one index. The
 * reply flag must be set before the error text, because setErrorText trims the text according to
 * that flag. equals identifies a reply by channel, transaction ID and reference number, ignoring
 * case, and parse extracts an RPT from a DataBox.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;

import java.util.Observable;

public class RPT extends OrderMessageBase {
	private String refno = "";
	private String channelName = "";
	private String transactionID = "";
	private String msgdetail = "";
	/**
	 * Defaults to a space, so a call to setErrorText before the flag is set strips the text's
	 * outer characters.
	 */
	private char replyFlag = ' ';
	private String errorcode = "";
	private String errorText = "";

	public RPT() {
		super();
		setAppID(31);
		setMsgType("RPT");
		setMsgFlow(0);
	}

	public RPT(String msg) {
		this();

		int pos = 0;
		try {
			String field[] = FieldsList.list(msg, new String("|").charAt(0));
			/* General */
			setAppID(msg.charAt(0) - 0x30);
			// The first character's digit minus '0' (0x30) gives the app ID, and characters 1 to 3
			// give the message type. The same leading four characters are then cut from field 0 to
			// leave the reference number.
			setMsgType(msg.substring(1, 4));

			// Field 0
			setRefno(field[pos++].substring(4).trim());
			setChannelName(field[pos++].trim());
			setTransactionID(field[pos++].trim());
			setMsgdetail(field[pos++].trim());
			// An empty reply-flag field makes charAt(0) throw; the catch logs it and the remaining
			// fields keep their defaults.
			setReplyFlag(field[pos++].charAt(0));
			setErrorcode(field[pos++].trim());
			// Must follow setReplyFlag, because setErrorText checks the flag.
			setErrorText(field[pos++].trim());
		} catch (Exception e) {
			IFisSystem.println("RPT Exception");
			IFisSystem.println(e);
		}
	}
	/**
	 * Parse the target object.
	 * @param o Observable
	 * @return RPT
	 */
	public static RPT parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RPT)) 
			return null;
		return (RPT) ((DataBox) o).getData();
	}

	public boolean equals(MessageBase msg) {
		// All three keys must match, compared without regard to case; null or another message type
		// gives false.
		if (msg != null && msg instanceof RPT) {
			if (getChannelName().equalsIgnoreCase(((RPT) msg).getChannelName())) {
				if (getTransactionID().equalsIgnoreCase(((RPT) msg).getTransactionID()))
					return getRefno().equalsIgnoreCase(((RPT) msg).getRefno());
				return false;
			}
			return false;
		}
		return false;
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

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

	/**
	 * @param refno
	 *            The refno to set.
	 */
	public void setRefno(String refno) {
		this.refno = refno;
	}

	/**
	 * @return Returns the refno.
	 */
	public String getRefno() {
		return refno;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setTransactionID(String transactionID) {
		this.transactionID = transactionID;
	}

	public String getTransactionID() {
		return transactionID;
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

    public void setErrorText(String errorText) {
        this.errorText = errorText;
        // Unless the flag is 'Y' or 'T', the first and last characters are dropped, e.g. flag 'N'
        // and "(Bad price)" yield "Bad price". Text shorter than two characters makes substring
        // throw.
        if (!(getReplyFlag()=='Y'||getReplyFlag()=='T'))
            this.errorText = this.errorText.substring(1, this.errorText.length()-1);
    }

    public String getErrorText() {
        return errorText;
    }

	/**
	 * @param msgdetail The msgdetail to set.
	 */
	public void setMsgdetail(String msgdetail) {
		this.msgdetail = msgdetail;
	}
	/**
	 * @return Returns the msgdetail.
	 */
	public String getMsgdetail() {
		return msgdetail;
	}
}
