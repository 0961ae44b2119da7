package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;

import java.util.Observable;

/**
 * Order response of type "Rot", read from a comma-separated string. Only the parsing side is
 * implemented.
 */
public class Rot extends OrderMessageBase {

    /**
     * Constructor for a new, empty message
     */
    public Rot() {
        super();
        this.setAppID(31);
        this.setMsgType("Rot");
        this.setMsgFlow(0);
    }

    /**
     * Instantiates a new rot.
     *
     * @param screen the screen
     */
    public Rot(BaseScreen screen) {
    	super(screen);
    }
    
    /**
     * Instantiates a new rot.
     *
     * @param msg the msg
     */
    public Rot(String msg) {
        this();
        // The split runs outside the try, so an exception thrown by it reaches the caller instead
        // of being logged.
        String[] fields = FieldsList.list(msg,",".charAt(0));
        try {
            // Field 0 holds a four-character type followed by the response code at index 4. The
            // app ID is not read from the message and stays 31.
            this.setMsgType(fields[0].substring(0,4));
            this.setResponseCode(fields[0].charAt(4));
            // Only response code '0' carries an error message in field 1; otherwise ErrMsg stays
            // null.
            if (fields[0].charAt(4) == '0') {
              this.setErrMsg(fields[1]);
            } 
        } catch (Exception e) {
        	IFisSystem.println("Err in Rot Data");
        	IFisSystem.println(e);
        }
    }

    private char ResponseCode;
    private String ErrMsg;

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
     * @return the Rot held by the DataBox, or null
     */
    public static Rot parse(Observable o) {
        if (!(o instanceof DataBox))
            return null;
        DataBox db = (DataBox) o;
        if (!(db.getData() instanceof Rot))
            return null;
        return (Rot)((DataBox)o).getData();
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
        // Any two Rot messages compare equal.
        if(msg == null || !(msg instanceof Rot))
            return false;
               
        return true;
    }

    public void setErrMsg(String newErrMsg) {
        this.ErrMsg = newErrMsg;
    }

    public void setResponseCode(char newResponseCode) {
        this.ResponseCode = newResponseCode;
    }
}
