/*
 * Parses a full security-master reply and copies each record's attributes onto the matching
 * security already held in the SecuritiesTable. The constructor splits the message twice: on
 * commas to read the header (app ID, type, record count) and nextSkip, then on '*' to get one
 * block per record, each read field by field into a new Securities object. After a successful
 * parse it sets the applet's RLD update flag. updateBroadCast later looks up each parsed record by
 * number and overwrites the stored security's fields. nextSkip is static, so the latest reply's
 * value is shared by all instances.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

public class RLD extends MessageBase {
	private int count;
	private Securities[] sec = null;
	public static int nextSkip;

	public RLD() {
		this.setAppID(2);
		setMsgType("RLD");
		setMsgFlow(3);
	}

	public RLD(String msg) {
		this();
		String[] fields, block;
		fields = FieldsList.list(msg, ",".charAt(0));
		try {
			appID = fields[0].charAt(0) - '0';
			msgType = fields[0].substring(1,4);
			count = StringUtils.strToInt(fields[0].substring(4));
			nextSkip = StringUtils.strToInt(fields[1]);
			// A reply with only the header and nextSkip carries no records, so sec stays null.
			if (fields.length == 2) return;
			block = FieldsList.list(msg, '*');
			// block[0] is the header before the first '*', so records are block[1] to
			// block[count]; a count larger than the number of blocks is rejected.
			if (count < 0 || count > block.length) {
				IFisSystem.println("Invalid count [" + count + "] in RLD");
				count = 0;
				return;
			}
			sec = new Securities[count];
			for (int i = 0; i < count; i++) {
				fields = FieldsList.list(block[i + 1], ",".charAt(0));
				// Field 0 of each record is skipped; reading starts at field 1 with the security
				// number.
				int pos = 1;
				sec[i] = new Securities();
				sec[i].setSecNumber(StringUtils.strToLong(fields[pos++]));
				// The divisor depends on the security number, so it is fetched before any price is
				// read; par value, close, ceiling and floor are divided by it, e.g. raw 1250 with
				// a divisor of 100 gives 12.5, while the margin rate is stored as received.
				double div = SecurityFunction.getDecInPriceValue(
					sec[i].getSecNumber());
				sec[i].setSecSymbol(fields[pos++].trim());
				// a name containing a comma arrives split over two fields
				String tempSecName = fields[pos++]; 
				// A first piece of exactly 25 characters is taken as the whole name; otherwise it
				// is joined with the next field, restoring the comma, and pos moves past both so
				// later offsets stay aligned.
				if (tempSecName.length() != 25) 
					tempSecName += "," + fields[pos++]; 
				sec[i].setSecName(tempSecName);
				sec[i].setSecType(fields[pos++].charAt(0));
				sec[i].setIndustryNumber(
					StringUtils.strToLong(fields[pos++]));
				sec[i].setSectorNumber(
					StringUtils.strToLong(fields[pos++]));
				sec[i].setSubSectorNumber(
					StringUtils.strToLong(fields[pos++]));
				sec[i].setSectorRefNumber(
					StringUtils.strToLong(fields[pos++]));
				sec[i].setParValue(
					StringUtils.strToDouble(fields[pos++]) / div);
				sec[i].setBoardLot(StringUtils.strToInt(fields[pos++]));
				sec[i].setBigLot(StringUtils.strToInt(fields[pos++]));
				sec[i].setClosePrice(
					StringUtils.strToDouble(fields[pos++]) / div);
				// skip unused field
				pos++;
				sec[i].setCeiling(StringUtils.strToDouble(fields[pos++]) / div);
				sec[i].setFloor(StringUtils.strToDouble(fields[pos++]) / div);
				// skip two unused fields
				pos++;
				pos++;
				sec[i].setCloseDate(fields[pos++]);
				sec[i].setSplit(fields[pos++].charAt(0));
				sec[i].setSplitDate(fields[pos++]);
				sec[i].setBenefit(fields[pos++].charAt(0));
				sec[i].setBenefitDate(fields[pos++]);
				sec[i].setMeeting(fields[pos++].charAt(0));
				sec[i].setMeetingDate(fields[pos++]);
				sec[i].setSuspend(fields[pos++].charAt(0));
				sec[i].setSuspendDate(fields[pos++]);
				sec[i].setDesignated(fields[pos++].charAt(0));
				sec[i].setDesignateDate(fields[pos++]);
				sec[i].setBrokerDS(fields[pos++].charAt(0));
				sec[i].setNotice(fields[pos++].charAt(0));
				sec[i].setNoticeDate(fields[pos++]);
				sec[i].setClientID(fields[pos++].charAt(0));
				// skip unused field
				pos++;
				sec[i].setDelist(fields[pos++].charAt(0));
				sec[i].setHalt(fields[pos++].charAt(0));
				sec[i].setHaltDate(fields[pos++]);
				sec[i].setOpenStatus(fields[pos++].charAt(0));
				sec[i].setNews(fields[pos++].charAt(0));
				sec[i].setSDC(fields[pos++].charAt(0));
				sec[i].setMarginRate(StringUtils.strToDouble(fields[pos++]));
				char npg = ' ';
				npg = fields[pos++].charAt(0);
				// An 'N' is stored as a blank; any other character is kept as is.
				sec[i].setNPGflag(npg == 'N' ? ' ' : npg);
				sec[i].setUnNetMarginFlag(fields[pos++].charAt(0));
				sec[i].setTurnoverList(fields[pos++].charAt(0));
				sec[i].setAllowNVDR(fields[pos++].charAt(0));
				String allowttf = fields[pos++];
				// An empty field leaves AllowTTF unset instead of failing on charAt(0).
				if(allowttf != null && allowttf.length() > 0) {
					sec[i].setAllowTTF(allowttf.charAt(0));
				}

				// optional trailing flags
				if(fields.length > pos+1) {
					sec[i].setNonCompliance(fields[pos++].charAt(0) == 'Y');
					sec[i].setStabilization(fields[pos++].charAt(0) == 'Y');
					sec[i].setAllowShortSell(fields[pos++].charAt(0) == 'Y');
					if(fields[pos].length() > 0){
						sec[i].setAllowShortSellNVDR(fields[pos].charAt(0) == 'Y');
					}
				}
			}
			// Reached only when every record parsed without an exception.
			MsgManager.getInstance().getApplet().setUpdateRLD(true);
		} catch (Exception e) {
			IFisSystem.println("catch exception in RLD");
			IFisSystem.println(e);
			// Resetting count makes updateBroadCast skip the copy loop after a parse failure.
			count = 0;
		}
	}

	public int getCount() {
		return count;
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

	public void setCount(int newCount) {
		count = newCount;
	}

	public Object[] updateBroadCast() {
		SecuritiesTable scTab= null;
		Securities sc = null;
		Object[] updatedBcstList = null;
		scTab = MsgManager.getInstance().getSecuritiesTable();
		if (scTab != null) {
			for (int i = 0; i < count; i++) {
				// Records whose number is not in the table are ignored; existing securities are
				// updated, none are added.
				sc = scTab.getSecByNumber(sec[i].getSecNumber());
				if (sc != null) {
					sc.setSecSymbol(sec[i].getSecSymbol());
					sc.setSecName(sec[i].getSecName());
					sc.setSecType(sec[i].getSecType());
					sc.setIndustryNumber(sec[i].getIndustryNumber());
					sc.setSectorNumber(sec[i].getSectorNumber());
					sc.setSubSectorNumber(sec[i].getSubSectorNumber());
					sc.setSectorRefNumber(sec[i].getSectorRefNumber());
					sc.setParValue(sec[i].getParValue());
					sc.setBoardLot(sec[i].getBoardLot());
					sc.setBigLot(sec[i].getBigLot());
					sc.setClosePrice(sec[i].getClosePrice());
					sc.setCeiling(sec[i].getCeiling());
					sc.setFloor(sec[i].getFloor());
					sc.setCloseDate(sec[i].getCloseDate());
					sc.setSplit(sec[i].getSplit());
					sc.setSplitDate(sec[i].getSplitDate());
					sc.setBenefit(sec[i].getBenefit());
					sc.setBenefitDate(sec[i].getBenefitDate());
					sc.setMeeting(sec[i].getMeeting());
					sc.setMeetingDate(sec[i].getMeetingDate());
					sc.setSuspend(sec[i].getSuspend());
					sc.setSuspendDate(sec[i].getSuspendDate());
					sc.setDesignated(sec[i].getDesignated());
					sc.setDesignateDate(sec[i].getDesignateDate());
					sc.setBrokerDS(sec[i].getBrokerDS());
					sc.setNotice(sec[i].getNotice());
					sc.setNoticeDate(sec[i].getNoticeDate());
					sc.setClientID(sec[i].getClientID());
					sc.setDelist(sec[i].getDelist());
					sc.setHalt(sec[i].getHalt());
					sc.setHaltDate(sec[i].getHaltDate());
					sc.setOpenStatus(sec[i].getOpenStatus());
					sc.setNews(sec[i].getNews());
					sc.setSDC(sec[i].getSDC());
					sc.setMarginRate(sec[i].getMarginRate());
					sc.setNPGflag(sec[i].getNPGflag());
					sc.setUnNetMarginFlag(sec[i].getUnNetMarginFlag());
					sc.setTurnoverList(sec[i].getTurnoverList());
					sc.setAllowNVDR(sec[i].getAllowNVDR());
					sc.setAllowTTF(sec[i].getAllowTTF());
					sc.setNonCompliance(sec[i].isNonCompliance());
					sc.setStabilization(sec[i].isStabilization());
					sc.setAllowShortSell(sec[i].isAllowShortSell());
					sc.setAllowShortSellNVDR(sec[i].isAllowShortSellNVDR());

				}
			}
			// The result holds only the security looked up last, which is null when that final
			// lookup failed.
			updatedBcstList = new Object[1];
			updatedBcstList[0] = sc;
		} else {
			IFisSystem.println("Impossible Operation RLD");
		}
		// Null when the SecuritiesTable is missing.
		return updatedBcstList;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
				return false;
	}
}
