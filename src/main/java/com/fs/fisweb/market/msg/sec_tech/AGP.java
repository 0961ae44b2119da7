/*
 * Builds an outgoing pie-graph request for data type 1 or 2 plus a sector reference number, using
 * the same validate-then-send flow as AGI. setSectorRefNumber checks the number against
 * SectorsTable for the current type and sets corrected, which getMsg needs before it writes any
 * text. For either accepted type, getObjectDatas names a GraphPie(1) as the target and flags it
 * for deletion on request types 'C' or 'x'.
 */
package com.fs.fisweb.market.msg.sec_tech;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.GraphPie;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.MessageStatus;

/**
 * This is Request Message send to server
 * from Screen.
 * 
 * Object that relate = GraphPie
 * 
 */
public class AGP extends MessageBase {

	private int requestDataType = 0;
	private long sectorRefNumber = 0;
	private boolean corrected = false;

	/**
	 * Unlike AGI, this constructor sets no interval, so only the screen constructor with a
	 * positive value sets one.
	 */
	public AGP() {
		super();
		setAppID(15);
		setMsgType("AGP");
		setMsgFlow(1);
	}

	public AGP(BaseScreen screen, int newIntervalTime) {
		this();
		setRequester(screen);
		if (newIntervalTime > 0) {
			setRequestDynamic(newIntervalTime);
		}
	}

	/**
	 * Once validated, interval 30, type 2 and reference 5 produce "AGP30,2,5" after the app ID
	 * character.
	 */
	public byte[] getMsg() {
		if (!corrected) {
			getRequester().getApplet().setStatus(MessageStatus.getStatus(6));
			return null;
		}

		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());

		switch (getRequestType()) {
		case 'A':
		case 'D':
		case 'F':
			setRequestDynamic(getIntervalTime());
			break;
		default:
			break;
		}

		msg.append(getMsgType());
		msg.append(getIntervalTime());
		msg.append(",");
		msg.append(getRequestDataType());
		msg.append(",");
		msg.append(getSectorRefNumber());

		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		ObjectDataBase[] oblist = new ObjectDataBase[1];
		ObjectDataBase obj = null;
		switch (getRequestDataType()) {
		case 1:
		case 2:
			// Both accepted types map to the same GraphPie(1) target.
			obj = new GraphPie(1);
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

	public long getSectorRefNumber() {
		return sectorRefNumber;
	}

	/**
	 * Only 1 and 2 are stored; any other value reports status 6 and keeps the earlier type.
	 */
	public void setRequestDataType(int newRequestDataType) {
		switch (newRequestDataType) {
		case 1:
			requestDataType = newRequestDataType;
			break;
		case 2:
			requestDataType = newRequestDataType;
			break;
		default:
			getRequester().getApplet().setStatus(MessageStatus.getStatus(6));
			IFisSystem.println("Invalid Request Data Type [" + newRequestDataType + "] in AGP");
		}
	}

	/**
	 * For type 1 an unknown index number is ignored with no status or log, while type 2 reports
	 * status 1; the old value is kept either way.
	 */
	public void setSectorRefNumber(long newSectorRefNumber) {
		switch (getRequestDataType()) {
		case 1:
			if (SectorsTable.getIndexByNumber(newSectorRefNumber) != null) {
				corrected = true;
				sectorRefNumber = newSectorRefNumber;
			}
			break;
		case 2:
			if (SectorsTable.getSectorByNumber(newSectorRefNumber) != null) {
				corrected = true;
				sectorRefNumber = newSectorRefNumber;
			} else {
				getRequester().getApplet().setStatus(MessageStatus.getStatus(1));
				IFisSystem.println("Invalid SectorRefNumber [" + newSectorRefNumber + "]");
			}
			break;
		default:
			getRequester().getApplet().setStatus(MessageStatus.getStatus(6));
			IFisSystem.println("Invalid Request Data Type [" + getRequestDataType() + "] in AGP");
		}
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
