package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;

import java.util.Observable;

/**
 * Condition-order record parsed from pipe-separated text. It builds no outgoing message, so the
 * base-class hooks below return null or false.
 */
public class REC extends OrderMessageBase {
    private String requestID = "";
    private String conditionID = "";
    private String ao = "";
    private String expiredate = "";
    private String enterID = "";
    private String entryDate = "";
    private String entryTime = "";
    private String cancelID = "";
    private String cancelDate = "";
    private String cancelTime = "";
    private String activateDate = "";
    private String activateTime = "";
    private String remark = "";

    /**
     * Constructor
     */
    public REC() {
        // App ID 31 and flow 0 are defaults; the string constructor replaces the app ID with the
        // one in the message.
        super();
        setAppID(31);
        setMsgType("REC");
        setMsgFlow(0);
    }

    /**
     * Constructor
     */
    public REC(String msg) {
        this();
        int pos = 0;
        try {
            /* General */
            String field[] = FieldsList.list(msg,(new String("|")).charAt(0));
            // The app ID comes from the first character of the whole message, while the message
            // type is the whole trimmed first field.
            setAppID(msg.charAt(0) - 0x30);
            setMsgType(field[pos++].trim());
            // Fields 1 to 13 are read in fixed order. If the message has fewer fields, indexing
            // throws, the error is logged and the remaining fields keep their empty-string
            // defaults.
            setRequestID(field[pos++].trim());
            setConditionID(field[pos++].trim());
            setAo(field[pos++].trim());
            setExpiredate(field[pos++].trim());
            setEnterID(field[pos++].trim());
            setEntryDate(field[pos++].trim());
            setEntryTime(field[pos++].trim());
            setCancelID(field[pos++].trim());
            setCancelDate(field[pos++].trim());
            setCancelTime(field[pos++].trim());
            setActivateDate(field[pos++].trim());
            setActivateTime(field[pos++].trim());
            setRemark(field[pos++].trim());
        } catch (Exception e) {
            IFisSystem.println("OREC Exception");
            IFisSystem.println(e);
        }
    }

    /**
     * Parse the target object.
     * @param o Observable
     * @return REC
     */
    public static REC parse(Observable o) {
        // Returns null unless the observable is a DataBox holding a REC.
        if (!(o instanceof DataBox))
            return null;
        DataBox db = (DataBox) o;
        if (!(db.getData() instanceof REC))
            return null;
        return (REC) ((DataBox) o).getData();
    }

	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof REC))
			return false;
		// Two REC messages match on condition ID alone.
		return Compare.equals(getConditionID(), ((REC) msg).getConditionID());
	}

	/**
	 * @return Returns the activateDate.
	 */
	public String getActivateDate() {
		return activateDate;
	}
	/**
	 * @param activateDate The activateDate to set.
	 */
	public void setActivateDate(String activateDate) {
		this.activateDate = activateDate;
	}
	/**
	 * @return Returns the activateTime.
	 */
	public String getActivateTime() {
		return activateTime;
	}
	/**
	 * @param activateTime The activateTime to set.
	 */
	public void setActivateTime(String activateTime) {
		this.activateTime = activateTime;
	}
	/**
	 * @return Returns the ao.
	 */
	public String getAo() {
		return ao;
	}
	/**
	 * @param ao The ao to set.
	 */
	public void setAo(String ao) {
		this.ao = ao;
	}
	/**
	 * @return Returns the cancelDate.
	 */
	public String getCancelDate() {
		return cancelDate;
	}
	/**
	 * @param cancelDate The cancelDate to set.
	 */
	public void setCancelDate(String cancelDate) {
		this.cancelDate = cancelDate;
	}
	/**
	 * @return Returns the cancelID.
	 */
	public String getCancelID() {
		return cancelID;
	}
	/**
	 * @param cancelID The cancelID to set.
	 */
	public void setCancelID(String cancelID) {
		this.cancelID = cancelID;
	}
	/**
	 * @return Returns the cancelTime.
	 */
	public String getCancelTime() {
		return cancelTime;
	}
	/**
	 * @param cancelTime The cancelTime to set.
	 */
	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}
	/**
	 * @return Returns the conditionID.
	 */
	public String getConditionID() {
		return conditionID;
	}
	/**
	 * @param conditionID The conditionID to set.
	 */
	public void setConditionID(String conditionID) {
		this.conditionID = conditionID;
	}
	/**
	 * @return Returns the enterID.
	 */
	public String getEnterID() {
		return enterID;
	}
	/**
	 * @param enterID The enterID to set.
	 */
	public void setEnterID(String enterID) {
		this.enterID = enterID;
	}
	/**
	 * @return Returns the entryDate.
	 */
	public String getEntryDate() {
		return entryDate;
	}
	/**
	 * @param entryDate The entryDate to set.
	 */
	public void setEntryDate(String entryDate) {
		this.entryDate = entryDate;
	}
	/**
	 * @return Returns the entryTime.
	 */
	public String getEntryTime() {
		return entryTime;
	}
	/**
	 * @param entryTime The entryTime to set.
	 */
	public void setEntryTime(String entryTime) {
		this.entryTime = entryTime;
	}
	/**
	 * @return Returns the expiredate.
	 */
	public String getExpiredate() {
		return expiredate;
	}
	/**
	 * @param expiredate The expiredate to set.
	 */
	public void setExpiredate(String expiredate) {
		this.expiredate = expiredate;
	}
	/**
	 * @return Returns the requestID.
	 */
	public String getRequestID() {
		return requestID;
	}
	/**
	 * @param requestID The requestID to set.
	 */
	public void setRequestID(String requestID) {
		this.requestID = requestID;
	}
	/**
	 * @return Returns the remark.
	 */
	public String getRemark() {
		return remark;
	}
	/**
	 * @param remark The remark to set.
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Returns null: no outgoing bytes are built for this message.
	 */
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


}
