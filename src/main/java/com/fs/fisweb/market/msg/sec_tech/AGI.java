/*
 * Builds an outgoing graph request whose target (SET, a sector or a security) depends on
 * requestDataType, and names the graph object that receives the reply. Callers set the data type
 * first and then the request number. setRequestNumber checks the number against the lookup tables
 * and sets corrected, and getMsg sends nothing until corrected is true. getObjectDatas uses the
 * same two values to build a SETGraph, SectorGraph or SecurityGraph, and marks it for deletion
 * when the request type is 'C' or 'x'.
 */
package com.fs.fisweb.market.msg.sec_tech;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.SETGraph;
import com.fs.fisweb.market.data.SectorGraph;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityGraph;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.MessageStatus;

/**
 * This is Request Message send to server
 * from Screen.
 * 
 * Object that relate = SETGraph, SectorGraph or SecurityGraph ; by RequestDataType
 * 
 */
public class AGI extends MessageBase {

	public static final int DEFAULT_INTERVAL = 60;

	/**
	 * These codes are sent as the data type field and choose which graph object getObjectDatas
	 * builds.
	 */
	public static final int REQUEST_SET_DATA = 1;
	public static final int REQUEST_SECTOR_DATA = 2;
	public static final int REQUEST_SECURITY_DATA = 3;

	/**
	 * 0 matches no code, so until it is set, setRequestNumber takes its default branch and
	 * getObjectDatas returns an array with a null slot.
	 */
	private int requestDataType = 0;
	private long requestNumber = 0;
	/**
	 * Only ever assigned true here, by choosing SET data or by a request number that passes its
	 * table lookup.
	 */
	private boolean corrected = false;

	private char expandTImeScale = 'F';

	public AGI() {
		super();
		setAppID(15);
		setMsgType("AGI");
		setMsgFlow(1);
		setRequestDynamic(DEFAULT_INTERVAL);
	}

	/**
	 * A non-positive interval keeps DEFAULT_INTERVAL from the no-argument constructor.
	 */
	public AGI(BaseScreen screen, int newIntervalTime) {
		this();
		setRequester(screen);
		if (newIntervalTime > 0) {
			setRequestDynamic(newIntervalTime);
		}
	}

	

	public char getExpandTImeScale() {
		return expandTImeScale;
	}

	public byte[] getMsg() {
		if (!corrected) {
			// Status 6 is shown and null is returned when the request never passed validation.
			getRequester().getApplet().setStatus(MessageStatus.getStatus(6));
			return null;
		}

		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());

		switch (getRequestType()) {
		case 'A':
		case 'D':
		case 'F':
			// For request types 'A', 'D' and 'F', the current interval is applied again through
			// setRequestDynamic before it is written.
			setRequestDynamic(getIntervalTime());
			break;
		default:
			break;
		}

		// After the app ID character the text reads, for example, "AGI60,2,12,F" for interval 60,
		// sector type 2, number 12 and time scale 'F'.
		msg.append(getMsgType());
		msg.append(getIntervalTime());
		msg.append(",");
		msg.append(getRequestDataType());
		msg.append(",");
		msg.append(getRequestNumber());
		msg.append(",");
		msg.append(getExpandTImeScale());

		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		// The slot stays null when the data type is not one of the three codes.
		ObjectDataBase[] oblist = new ObjectDataBase[1];
		ObjectDataBase obj = null;
		switch (getRequestDataType()) {
		case REQUEST_SET_DATA:
			obj = new SETGraph();
			break;
		case REQUEST_SECTOR_DATA:
			obj = new SectorGraph(getRequestNumber());
			break;
		case REQUEST_SECURITY_DATA:
			obj = new SecurityGraph(getRequestNumber());
			break;
		}

		if (obj != null && (getRequestType() == 'C' || getRequestType() == 'x')) {
			obj.setDeleteFlag(true);
		}

		oblist[0] = obj;
		return oblist;
	}

	public int getRequestDataType() {
		return requestDataType;
	}

	public long getRequestNumber() {
		return requestNumber;
	}

	public void setExpandTImeScale(char newExpandTImeScale) {
		this.expandTImeScale = newExpandTImeScale;
	}

	/**
	 * An unknown value leaves requestDataType unchanged and reports status 6 through the
	 * requester, so a requester must already be set.
	 */
	public void setRequestDataType(int newRequestDataType) {
		switch (newRequestDataType) {
		case REQUEST_SET_DATA:
			// SET data needs no request number, so it is valid right away
			corrected = true;

		case REQUEST_SECTOR_DATA:
		case REQUEST_SECURITY_DATA:
			requestDataType = newRequestDataType;
			break;
		default:
			getRequester().getApplet().setStatus(MessageStatus.getStatus(6));
			IFisSystem.println("Invalid Request Data Type [" + newRequestDataType + "] in AGI");
		}
	}

	/**
	 * Which table checks the number depends on the current data type, so setRequestDataType must
	 * be called first; a rejected number leaves requestNumber and corrected as they were.
	 */
	public void setRequestNumber(long newRequestNumber) {
		switch (getRequestDataType()) {
		case REQUEST_SET_DATA:
			// For SET data the number is checked as an index in SectorsTable; on failure status 5
			// is shown and the earlier value, 0 by default, is kept.
			if (SectorsTable.getIndexByNumber(newRequestNumber) != null) {
				corrected = true;
				requestNumber = newRequestNumber;
			} else {
				getRequester().getApplet().setStatus(MessageStatus.getStatus(5));
				IFisSystem.println("Invalid Request Number [" + newRequestNumber + "]. Use Default instead.");
			}
			break;
		case REQUEST_SECTOR_DATA:
			if (SectorsTable.getSectorByNumber(newRequestNumber) != null) {
				corrected = true;
				requestNumber = newRequestNumber;
			} else {
				getRequester().getApplet().setStatus(MessageStatus.getStatus(1));
				IFisSystem.println("Invalid SectorRefNumber [" + newRequestNumber + "]");
			}
			break;
		case REQUEST_SECURITY_DATA:
			if (SecuritiesTable.getSecByNumber(newRequestNumber) != null) {
				corrected = true;
				requestNumber = newRequestNumber;

			} else {
				getRequester().getApplet().setStatus(MessageStatus.getStatus(3));
				IFisSystem.println("Invalid SecurNumber [" + newRequestNumber + "]");
			}
			break;
		default:
			getRequester().getApplet().setStatus(MessageStatus.getStatus(6));
			IFisSystem.println("Invalid Request Data Type [" + getRequestDataType() + "] in AGI");
		}
	}

	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 * The class only sends a request, so it never applies a reply to data objects.
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
