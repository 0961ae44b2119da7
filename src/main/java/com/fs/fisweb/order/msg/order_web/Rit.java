/*
 * Decodes a fixed-width inbound "Rit" string into trader ID, order number and reason code. When
 * the approval flag is 1 it also reads an approval block with approver ID, short volume, violate
 * value and override, followed by error text. The string constructor walks a running offset
 * through the fields in order, so each position depends on the widths before it. Values are read
 * back through getters, parse extracts a Rit from a DataBox notification, and equals matches on
 * account ID and message type.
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

public class Rit extends OrderMessageBase {

    /**
     * Constructor for a new, empty message
     */
    public Rit() {
        super();
        this.setAppID(31);
        this.setMsgType("Rit");
        this.setMsgFlow(0);
    }

    /**
     * Instantiates a new rit.
     *
     * @param msg the msg
     */
    public Rit(String msg) {
        this();
        // Offsets: app ID at 0, type 1-3, trader ID 4-13, order number 14-21, reason code 22-26
        // and approval flag 27, which leaves pos at 28.
        int pos = 1;
        try {
            this.setAppID(msg.charAt(pos - 1) - 48);
            this.setMsgType(msg.substring(pos, pos + 3));
            pos += 3;
            // The trader ID keeps its padding; only the approver ID is trimmed.
            this.setTraderID(msg.substring(pos, pos + 10));
            pos = pos + 10;
            this.setOrderNo(StringUtils.strToLong(msg.substring(pos, pos + 8)));
            pos = pos + 8;
            this.setReasonCode(msg.substring(pos, pos + 5));
            pos = pos + 5;
            this.setNeedApproveFlag(StringUtils.strToInt(msg.substring(pos, pos + 1)));
            pos++;
            // With flag 1 the block runs approver ID 28-31, short volume 32-39, violate 40-51 and
            // override 52, and error text starts at 53; with any other flag, error text starts at
            // 28.
            if(getNeedApproveFlag()==1){
            	this.setApproveID(msg.substring(pos, pos + 4).trim());
            	pos = pos + 4;
            	this.setShortVolume(StringUtils.strToLong(msg.substring(pos, pos + 8)));
            	pos = pos + 8;
            	// Violate is read as a 12-character number and stored as a double, whereas Riv
            	// keeps the same value as text.
            	this.setViolate(StringUtils.strToDouble(msg.substring(pos, pos+12)));
            	pos = pos + 12;
            	this.setOverride(StringUtils.strToInt(msg.substring(pos,pos+1)));
            	pos++;
            	this.setErrortext(msg.substring(pos));
            }else{
            	this.setErrortext(msg.substring(pos));
            }
            

        } catch (Exception e) {
            // A message too short for a field throws before reaching here. Fields set before the
            // failure keep their parsed values, and later ones keep their defaults.
            IFisSystem.println("catch exception in Rit");
            IFisSystem.println(e);
        }
    }

    /**
     * The string constructor never sets this, so it stays empty unless setAccID is called.
     */
    private String accID = "";
    private long orderNo;
    private String reasonCode;
    private String traderID;
    /**
     * In the constructor, this flag decides whether the approval block is read; it is 0 by
     * default.
     */
    public int needApproveFlag = 0;
    public int override = 0;
    public long ShortVolume;
    public double Violate;
    public String approveID =  "";
    private String errortext = "";

    public String getAccID() {
        return this.accID;
    }

    public String getApproveID() {
        return this.approveID;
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

    public int getNeedApproveFlag() {
        return this.needApproveFlag;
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
    
	public int getOverride() {
    	return this.override;
    }

    public String getReasonCode() {
        return this.reasonCode;
    }
    
    public long getShortVolume() {
        return this.ShortVolume;
    }

    public String getTraderID() {
        return this.traderID;
    }

    public double getViolate() {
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
     * @return the Rit held by the DataBox, or null
     */
    public static Rit parse(Observable o) {
        if (!(o instanceof DataBox))
            return null;
        DataBox db = (DataBox) o;
        if (!(db.getData() instanceof Rit))
            return null;
        return (Rit)((DataBox)o).getData();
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
        if(msg == null || !(msg instanceof Rit))
            return false;
        
        Rit obj = (Rit)msg;
        
        // Both sides keep an empty account ID after parsing, so for parsed messages only the type
        // can tell them apart.
        return Compare.equals(this.getAccID(), obj.getAccID())
                && Compare.equals(this.getMsgType(), obj.getMsgType());
    }

    public void setAccID(String newAccID) {
        this.accID = newAccID;
    }

    public void setApproveID(String newApproveID) {
        this.approveID = newApproveID;
    }

    public void setNeedApproveFlag(int newNeedApproveFlag) {
        this.needApproveFlag = newNeedApproveFlag;
    }

    public void setOrderNo(long newOrderNo) {
        this.orderNo = newOrderNo;
    }
    
    public void setOverride(int newOverride) {
        this.override = newOverride;
    }

    public void setReasonCode(String newReasonCode) {
        this.reasonCode = newReasonCode;
    }
    
    public void setShortVolume(long newShortVolume) {
        this.ShortVolume = newShortVolume;
    }

    public void setTraderID(String newTraderID) {
        this.traderID = newTraderID;
    }

    public void setViolate(double newViolate) {
        this.Violate = newViolate;
    }

	public String getErrortext() {
		return errortext;
	}

	public void setErrortext(String errortext) {
		this.errortext = errortext;
	}


}
