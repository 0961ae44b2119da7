/*
 * Builds the outgoing ASI request that names a sector, either directly by sector number or name,
 * or through a security found by number or symbol. The constructors resolve the target against the
 * sector and securities tables held by MsgManager and copy its numbers into the fields. Lookup
 * failures are reported through the requester's applet status and the console, so setRequester
 * must run before any lookup. getMsg then writes those fields as a comma-separated line, and
 * getObjectDatas returns a SectorData keyed by the sector reference number.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorData;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.MessageStatus;

public class ASI extends MessageBase {

	/**
	 * Selector values for requestBy; the switches compare against the literals '0' and '1', which
	 * equal these constants.
	 */
	public static final char SECTOR_NO = '0';
	public static final char SECURITY_NO = '1';

	/**
	 * Each number starts at -1, and getMsg sends -1 for any field the chosen lookup did not fill;
	 * the security path fills only the security and sector reference numbers.
	 */
	private long sectorRefNumber = -1;
	private long industryNumber = -1;
	private long sectorNumber = -1;
	private long subSectorNumber = -1;
	private long securNumber = -1;

	/**
	 * Defaults to a security request, so a constructor that never sets it still builds one.
	 */
	private char requestBy = SECURITY_NO;

	/**
	 * Fixes the header values that every public constructor inherits through this().
	 */
	private ASI() {
		super();
		setAppID(2);
		setMsgType("ASI");
		setMsgFlow(1);
	}

	/**
	 * Treats newNumber as a sector reference number when newRequestBy is '0', or as a security
	 * number when it is '1'; any other selector is logged and becomes a security request with no
	 * numbers filled.
	 */
	public ASI(BaseScreen screen, char newRequestBy, long newNumber) {
		this();

		SectorsTable sectorTab = null;
		Sector sector = null;
		SecuritiesTable scTab = null;
		Securities sc = null;
		setRequester(screen);

		switch (newRequestBy) {
		case '0':
			requestBySector();

			sectorTab = MsgManager.getInstance().getSectorsTable();
			if (sectorTab != null) {
				sector = SectorsTable.getSectorByNumber(newNumber);
				if (!setSector(sector)) {
					getRequester().getApplet().setStatus(
							MessageStatus.getStatus(1));
					// A number of -1, the same value the fields start with, sets the status but
					// skips the console line.
					if (newNumber != -1)
						IFisSystem.println("Invalid SectorRefNumber");
				}
			} else {
				IFisSystem.println("Impossible Operation ASI");
			}
			break;
		case '1':
			requestBySecurity();

			scTab = MsgManager.getInstance().getSecuritiesTable();
			if (scTab != null) {
				sc = SecuritiesTable.getSecByNumber(newNumber);
				// Fails alike for an unknown security, a sector that cannot be found, or a sector
				// whose isSET() is false.
				if (!setSector(sc)) {
					getRequester().getApplet().setStatus(
							MessageStatus.getStatus(100));
					IFisSystem.println("Sector Unknowm");
				}
			} else {
				IFisSystem.println("Impossible Operation ASI");
			}
			break;
		default:
			IFisSystem.println("Invalid RequestBy Type. Use default instead.");
			requestBySecurity();
		}
	}

	/**
	 * Same flow as the numeric constructor, but looks up by name after upper-casing it, so "abc"
	 * and "ABC" find the same entry; newName must not be null. The security path reports an
	 * unknown symbol separately from a known security whose sector cannot be used.
	 */
	public ASI(BaseScreen screen, char newRequestBy, String newName) {
		this();
		SectorsTable sectorTab = null;
		Sector sector = null;
		SecuritiesTable scTab = null;
		Securities sc = null;

		setRequester(screen);

		switch (newRequestBy) {
		case '0':
			requestBySector();

			sectorTab = MsgManager.getInstance().getSectorsTable();
			if (sectorTab != null) {
				sector = SectorsTable.getSectorByName(newName.toUpperCase());
				if (!setSector(sector)) {
					getRequester().getApplet().setStatus(
							MessageStatus.getStatus(2));
					IFisSystem.println("Invalid SectorShort");
				}
			} else {
				IFisSystem.println("Impossible Operation ASI");
			}
			break;
		case '1':
			requestBySecurity();
			scTab = MsgManager.getInstance().getSecuritiesTable();
			if (scTab != null) {
				sc = SecuritiesTable.getSecBySymbol(newName.toUpperCase());
				if (sc != null) {
					if (!setSector(sc)) {
						getRequester().getApplet().setStatus(
								MessageStatus.getStatus(100));
						IFisSystem.println("Sector Unknown");
					}
				} else {
					getRequester().getApplet().setStatus(
							MessageStatus.getStatus(4));
					IFisSystem.println("Invalid SecSymbol");
				}
			} else {
				IFisSystem.println("Impossible Operation ASI");
			}
			break;
		default:
			// Unlike the numeric constructor, this does not call requestBySecurity, but requestBy
			// keeps its '1' default.
			IFisSystem.println("Invalid RequestBy Type. Use default instead.");
		}
	}

	public ASI(BaseScreen screen, long newNumber) {
		this(screen, SECURITY_NO, newNumber);
	}

	public ASI(BaseScreen screen, String newName) {
		this(screen, SECURITY_NO, newName);
	}

	public long getIndustryNumber() {
		return industryNumber;
	}

	/**
	 * Writes the app ID character and message type, then the interval time and a comma when the
	 * request type is 'F', then five numbers: sector reference, industry, sector, sub-sector and
	 * security. A sector request that resolves to reference 12, industry 3, sector 4 and
	 * sub-sector 5 gives "12,3,4,5,-1". A security request for security 77 gives "-1,-1,-1,-1,77".
	 */
	public byte[] getMsg() {
		StringBuffer msg = null;

		msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		if (getRequestType() == 'F')
		{
			msg.append(getIntervalTime());
			msg.append(",");
		}
		switch (requestBy) {
		case '0':
			msg.append(getSectorRefNumber());
			break;
		case '1':
			// A security request always sends -1 here, even though setSector(Securities) stored
			// the security's sector reference number.
			msg.append(-1);
			break;
		}
		msg.append(",");
		msg.append(getIndustryNumber());
		msg.append(",");
		msg.append(getSectorNumber());
		msg.append(",");
		msg.append(getSubSectorNumber());
		msg.append(",");
		msg.append(getSecurNumber());

		// getBytes() encodes with the platform default charset.
		return (((msg != null) ? msg.toString().getBytes() : null));
	}

	public MessageBase getMsgData() {
		return null;
	}

	/**
	 * Returns one SectorData that carries only the sector reference number; request types 'C' and
	 * 'x' also mark it for deletion.
	 */
	public ObjectDataBase[] getObjectDatas() {
		ObjectDataBase[] odlist = new ObjectDataBase[1];
		SectorData sector = new SectorData();
		sector.setSectorRefNumber(getSectorRefNumber());

		if (getRequestType() == 'C'
				|| getRequestType() == 'x')
			sector.setDeleteFlag(true);

		odlist[0] = sector;
		return odlist;
	}

	public long getSectorNumber() {
		return sectorNumber;
	}

	public long getSectorRefNumber() {
		return sectorRefNumber;
	}

	public long getSecurNumber() {
		return securNumber;
	}

	public long getSubSectorNumber() {
		return subSectorNumber;
	}

	public void requestBySector() {
		requestBy = '0';
	}

	public void requestBySecurity() {
		requestBy = '1';
	}

	private void setIndustryNumber(long newIndustryNumber) {
		industryNumber = newIndustryNumber;
	}

	/**
	 * Copies all four sector numbers; a null sector returns false and leaves the fields unchanged.
	 */
	private boolean setSector(Sector sector) {
		if (sector == null)
			return false;
		setSectorRefNumber(sector.getSectorRefNumber());
		setIndustryNumber(sector.getIndustryNumber());
		setSectorNumber(sector.getSectorNumber());
		setSubSectorNumber(sector.getSubSectorNumber());
		return true;
	}

	/**
	 * Stores the security number and its sector reference only when that sector exists and isSET()
	 * is true; otherwise it returns false with nothing changed.
	 */
	private boolean setSector(Securities securities) {
		if (securities == null)
			return false;

		Sector sector = SectorsTable.getSectorByNumber(securities
				.getSectorRefNumber());
		if (sector == null)
			return false;
		if (!sector.isSET())
			return false;

		setSecurNumber(securities.getSecNumber());
		setSectorRefNumber(securities.getSectorRefNumber());
		return true;
	}

	private void setSectorNumber(long newSectorNumber) {
		sectorNumber = newSectorNumber;
	}

	private void setSectorRefNumber(long newSectorRefNumber) {
		sectorRefNumber = newSectorRefNumber;
	}

	private void setSecurNumber(long newSecurNumber) {
		securNumber = newSecurNumber;
	}

	private void setSubSectorNumber(long newSubSectorNumber) {
		subSectorNumber = newSubSectorNumber;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
