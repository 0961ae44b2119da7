/*
 * Decodes a fixed-width inbound "Riv" string carrying panel request ID, account ID, order number
 * and reason code. For reason codes not starting with "OL", it also reads an approval flag, an
 * optional approval block and error text. The string constructor advances a running offset through
 * the fields, so every later position depends on the widths before it. Approval values are kept as
 * raw text rather than numbers. parse pulls a Riv out of a DataBox notification, and equals
 * matches on account ID and message type.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class Riv extends OrderMessageBase {

    /**
     * Constructor for a new, empty message
     */
    public Riv() {
        super();
        this.setAppID(31);
        this.setMsgType("Riv");
        this.setMsgFlow(0);
    }

    /**
     * Instantiates a new riv.
     *
     * @param msg the msg
     */
    public Riv(String msg) {
        this();
        try {
            // Offsets before the branch: app ID at 0, type 1-3, panel ID 4-5, account ID 6-15
            // (trimmed), order number 16-23 and reason code 24-28, which leaves pos at 29.
            int pos = 1;
            this.setAppID(msg.charAt(pos - 1) - 48);
            this.setMsgType(msg.substring(pos, pos + 3));
            pos = pos + 3;
            this.setPanelIDRequest(StringUtils.strToInt(msg.substring(pos, pos + 2)));
            pos = pos + 2;
            this.setAccID(msg.substring(pos, pos + 10).trim());
            pos = pos + 10;
            this.setOrderNo(StringUtils.strToLong(msg.substring(pos, pos + 8)));
            pos = pos + 8;
            this.setReasonCode(msg.substring(pos, pos + 5));
            pos = pos + 5;
            // A reason code beginning with OL, in any case, ends the parse here and leaves
            // App_Flag 0, ApproveID null and error text empty. The reason code is five characters
            // long, so its first two can always be compared.
            if(!this.getReasonCode().substring(0,2).equalsIgnoreCase("OL")){
            	// The flag sits at 29, so the approval block described below begins at 30.
            	this.setApp_Flag(StringUtils.strToInt(msg.substring(pos, pos + 1)));
            	pos = pos + 1;
            	// The approval block is read only for flag 1 and a message of at least 55
            	// characters. It holds the approver ID at 30-33, short volume at 34-41, violate
            	// value at 42-53 and override at 54. Other messages take everything from 30 on as
            	// error text.
            	if(this.getApp_Flag() == 1 && msg.length()>=55){
            		// The approver ID is kept untrimmed, and short volume and violate stay as
            		// strings. For example, a 55-character message with flag 1 yields an empty
            		// error text, since substring(55) is empty.
            		this.setApproveID(msg.substring(pos, pos + 4));
            		pos = pos + 4;
            		this.setShortVol(msg.substring(pos, pos + 8));
            		pos = pos + 8;
            		this.setViolate(msg.substring(pos, pos + 12));
            		pos = pos + 12;
            		// Override is the single character at 54; the length check above keeps this
            		// charAt in range.
            		this.setOverride(msg.charAt(pos));
            		this.setErrorText(msg.substring(pos + 1));
            	}else{
            		this.setErrorText(msg.substring(pos));
            	}
            }

        } catch (Exception e) {
            // A string cut short inside the fixed part throws before reaching here; earlier fields
            // keep their parsed values.
            IFisSystem.println("catch exception in Riv");
            IFisSystem.println(e);
        }
    }

    /**
     * Only the string constructor or setAccID fills this, and equals compares it.
     */
    private String accID = "";
    private long orderNo;
    private String reasonCode;
    private int App_Flag;
    private String ApproveID;
    private String ShortVol;
    private String Violate;
    private char Override;
    /**
     * Holds the two-digit number from characters 4-5; it stays 0 if the message is not parsed.
     */
    private int panelIDRequest = 0;
    private String errorText = "";
    
    public String getAccID() {
        return this.accID;
    }

    public int getApp_Flag() {
        return App_Flag;
    }

    public String getApproveID() {
        return ApproveID;
    }


    /* 
     * @see com.fs.fisweb.base.MessageBase#getMsg()
     */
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

    public long getOrderNo() {
        return this.orderNo;
    }
    
    public char getOverride() {
    	return this.Override;
    }

    public String getReasonCode() {
        return this.reasonCode;
    }
    
    public String getShortVol() {
        return this.ShortVol;
    }

    public String getViolate() {
        return this.Violate;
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
     * @return the Riv held by the DataBox, or null
     */
    public static Riv parse(Observable o) {
        if (!(o instanceof DataBox))
            return null;
        DataBox db = (DataBox) o;
        if (!(db.getData() instanceof Riv))
            return null;
        return (Riv)((DataBox)o).getData();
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
        if(msg == null || !(msg instanceof Riv))
            return false;
        
        Riv obj = (Riv)msg;
        
        // Order number, reason code and panel ID play no part in the match.
        return Compare.equals(this.getAccID(), obj.getAccID())
                && Compare.equals(this.getMsgType(), obj.getMsgType());
    }

    public void setAccID(String newAccID) {
        this.accID = newAccID;
    }

    public void setApp_Flag(int newApp_Flag) {
        this.App_Flag = newApp_Flag;
    }

    public void setApproveID(String newApproveID) {
        this.ApproveID = newApproveID;
    }

    public void setOrderNo(long newOrderNo) {
        this.orderNo = newOrderNo;
    }
    
    public void setOverride(char newOverride) {
        this.Override = newOverride;
    }

    public void setReasonCode(String newReasonCode) {
        this.reasonCode = newReasonCode;
    }
    
    public void setShortVol(String newShortVol) {
        this.ShortVol = newShortVol;
    }

    public void setViolate(String newViolate) {
        this.Violate = newViolate;
    }

	public void setPanelIDRequest(int panelIDRequest) {
		this.panelIDRequest = panelIDRequest;
	}

	public int getPanelIDRequest() {
		return panelIDRequest;
	}

	public String getErrorText() {
		return errorText;
	}

	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

}
