/*
 * Holds one record of fourteen text fields read from a '|'-delimited message, each with a getter
 * and setter. The string constructor first runs the no-argument one, which sets app ID 31, type
 * "OREC" and flow 0. It then replaces the app ID and fills the fields in wire order. parse pulls
 * an OREC out of an observer notification, and equals matches two records by request ID alone.
 * getMsg and the other outbound and update hooks only return null or false.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;

import java.util.Observable;

public class OREC extends OrderMessageBase
{
	
	/**
	 * Every field starts as an empty string, so any field the parser never reaches stays empty
	 * rather than null.
	 */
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

	public OREC()
	{
		setAppID(31);
		setMsgType("OREC");
		setMsgFlow(0);
	}
	
	public OREC(String msg)
	{
		// The default constructor sets the message type and flow first; the app ID it sets is
		// replaced a few lines below.
		this();
		int pos = 0;
		try
		{
			String[] field = FieldsList.list(msg, '|');
			// The app ID is the first character minus '0', e.g. a message starting with '3' gives
			// 3, while a non-digit such as 'A' gives 17.
			setAppID(msg.charAt(0) -'0' );
			// pos advances once per field, so these setters must stay in wire order: index 0 is
			// the type, 1 the request ID, and so on up to 13 for the remark.
			setMsgType(field[pos++].trim());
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
			
		} catch (Exception e)
		{
			// A null message, or one with fewer fields than read, throws inside the try. Fields
			// already set keep their parsed values and the rest stay empty. The error is only
			// printed, not rethrown.
			IFisSystem.println("OREC Exception");
			IFisSystem.println(e);
		}
	}

	/**
	 * Returns the OREC carried by a DataBox notification, or null when the source is not a DataBox
	 * or its data is some other type, so a caller can filter mixed notifications with one null
	 * check.
	 */
	public static OREC parse(Observable o)
	{
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof OREC))
			return null;
		return (OREC) ((DataBox) o).getData();
	}

	/**
	 * Two records match when their request IDs are equal under Compare.equals; a null or non-OREC
	 * argument gives false. It takes a MessageBase, so code calling Object.equals never reaches
	 * it.
	 */
	public boolean equals(MessageBase msg)
	{
		if(msg != null && msg instanceof OREC)
			return Compare.equals(getRequestID(), ((OREC)msg).getRequestID());
		else
			return false;
	}

	/**
	 * These hooks yield no outbound form: getMsg, getMsgData, getObjectDatas and updateBroadCast
	 * return null, and updateObjectData returns false.
	 */
	public byte[] getMsg()
	{
		return null;
	}

	public com.fs.fisweb.base.MessageBase getMsgData()
	{
		return null;
	}

	public ObjectDataBase[] getObjectDatas()
	{
		return null;
	}

	public Object[] updateBroadCast()
	{
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData)
	{
		return false;
	}

	public String getRequestID()
	{
		return requestID;
	}

	public void setRequestID(String requestID)
	{
		this.requestID = requestID;
	}

	public String getConditionID()
	{
		return conditionID;
	}

	public void setConditionID(String conditionID)
	{
		this.conditionID = conditionID;
	}

	public String getAo()
	{
		return ao;
	}

	public void setAo(String ao)
	{
		this.ao = ao;
	}

	public String getExpiredate()
	{
		return expiredate;
	}

	public void setExpiredate(String expiredate)
	{
		this.expiredate = expiredate;
	}

	public String getEnterID()
	{
		return enterID;
	}

	public void setEnterID(String enterID)
	{
		this.enterID = enterID;
	}

	public String getEntryDate()
	{
		return entryDate;
	}

	public void setEntryDate(String entryDate)
	{
		this.entryDate = entryDate;
	}

	public String getEntryTime()
	{
		return entryTime;
	}

	public void setEntryTime(String entryTime)
	{
		this.entryTime = entryTime;
	}

	public String getCancelID()
	{
		return cancelID;
	}

	public void setCancelID(String cancelID)
	{
		this.cancelID = cancelID;
	}

	public String getCancelDate()
	{
		return cancelDate;
	}

	public void setCancelDate(String cancelDate)
	{
		this.cancelDate = cancelDate;
	}

	public String getCancelTime()
	{
		return cancelTime;
	}

	public void setCancelTime(String cancelTime)
	{
		this.cancelTime = cancelTime;
	}

	public String getActivateDate()
	{
		return activateDate;
	}

	public void setActivateDate(String activateDate)
	{
		this.activateDate = activateDate;
	}

	public String getActivateTime()
	{
		return activateTime;
	}

	public void setActivateTime(String activateTime)
	{
		this.activateTime = activateTime;
	}

	public String getRemark()
	{
		return remark;
	}

	public void setRemark(String remark)
	{
		this.remark = remark;
	}
}
