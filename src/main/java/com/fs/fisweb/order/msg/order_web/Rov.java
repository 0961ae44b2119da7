package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

/**
 * Order response of type "Rov" that carries a screen index. Only the parsing side is implemented.
 */
public class Rov extends OrderMessageBase {

	/**
	 * Constructor for a new, empty message
	 */
	public Rov() {
		super();
		this.setAppID(31);
		this.setMsgType("Rov");
		this.setMsgFlow(0);
	}

	/**
	 * Instantiates a new rov.
	 *
	 * @param screen the screen
	 */
	public Rov(BaseScreen screen) {
		super(screen);
	}

	/**
	 * Instantiates a new rov.
	 *
	 * @param msg the msg
	 */
	public Rov(String msg) {
		this();
		// The split runs outside the try, so an exception thrown by it reaches the caller rather
		// than the log.
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try {
			// Field 0 holds a four-character type, then the screen index as the characters from
			// index 4 to the end.
			this.setMsgType(fields[0].substring(0, 4));
			this.setScreenIndex(StringUtils.strToInt(fields[0].substring(4)));
			// The response code is the first non-blank character of field 1. Code '0' means field
			// 2 holds the error message; otherwise ErrMsg stays null.
			this.setResponseCode(fields[1].trim().charAt(0));
			if (fields[1].trim().charAt(0) == '0') {
				this.setErrMsg(fields[2]);
			}
		} catch (Exception e) {
			IFisSystem.println("Rov Exception");
			IFisSystem.println(e);
		}
	}

	private char ResponseCode;
	private String ErrMsg;
	private int screenIndex = 0;

	public String getErrMsg() {
		return this.ErrMsg;
	}

	@Override
	public byte[] getMsg() {

		return null;
	}

	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#getMsgData()
	 */
	@Override
	public MessageBase getMsgData() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#getObjectDatas()
	 */
	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public char getResponseCode() {
		return this.ResponseCode;
	}

	public int getScreenIndex() {
		return screenIndex;
	}

	/**
	 * Not used for this message.
	 * 
	 * @return always false
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

	/**
	 * @param o the observable, expected to be a DataBox
	 * @return the Rov held by the DataBox, or null
	 */
	public static Rov parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof Rov))
			return null;
		return (Rov) ((DataBox) o).getData();
	}

	/* (non-Javadoc)
     * @see com.fs.fisweb.base.MessageBase#updateBroadCast()
     */
    public Object[] updateBroadCast() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.fs.fisweb.base.MessageBase#equals(com.fs.fisweb.base.MessageBase)
     */
    public boolean equals(MessageBase msg) {
        if(msg == null || !(msg instanceof Rov))
            return false;
        
        Rov obj = (Rov)msg;
               
        // Responses are matched by screen index only, so messages for different screens never
        // compare equal.
        return this.getScreenIndex()==obj.getScreenIndex();
    }

	public void setErrMsg(String newErrMsg) {
		this.ErrMsg = newErrMsg;
	}

	public void setResponseCode(char newResponseCode) {
		this.ResponseCode = newResponseCode;
	}

	public void setScreenIndex(int newScreenIndex) {
		this.screenIndex = newScreenIndex;
	}
}
