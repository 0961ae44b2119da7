/*
 * Decodes a comma-separated RPM text message into paging fields and an array of APMData records,
 * each pairing a local and a foreign quote with premium values. The text constructor fills the
 * fields, and updateObjectData later copies them into a matching APMDataAll page holder.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.APMData;
import com.fs.fisweb.market.data.APMDataAll;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

public class RPM extends MessageBase {
	private String flag = "T";
	private long curPage = 0;
	private long lastPage = 0;
	private long count = 0;
	/**
	 * Stays null after the no-arg constructor; the parsing constructor always leaves an array,
	 * possibly empty.
	 */
	private APMData apmData[] = null;

	public RPM() {
		super();
		this.setAppID(3);
		this.setMsgType("RPM");
		this.setMsgFlow(0);
	}

	public RPM(String msg) {
		this();
		// Field 0 holds app ID, type and flag; fields 1 to 3 hold current page, last page and
		// record count; records follow from field 4.
		String[] array = FieldsList.list(msg, ",".charAt(0));
		try {
			// The first character is read as a digit, so "3RPMT" gives appID 3, msgType "RPM" and
			// flag "T".
			appID = array[0].charAt(0) - 0x30;
			msgType = array[0].substring(1, 4);
			setFlag(array[0].substring(4));
			this.curPage = StringUtils.strToLong(array[1]);
			this.lastPage = StringUtils.strToLong(array[2]);
			this.count = StringUtils.strToLong(array[3]);
			int v = 4;
			// This bound only assumes one field per record; a record with fewer than its 18 fields
			// runs past the array and is caught below.
			if (this.count < 0 || this.count > array.length - v) {
				throw new IllegalArgumentException("Invalid record count: " + this.count);
			}
			this.apmData = new APMData[(int) this.count];
			for (int i = 0; i < (int) this.count; i++) {
				this.apmData[i] = new APMData();
				this.apmData[i].getLocal().setSecSymbol(array[v++].trim());

				// The divisor comes from the local symbol and scales the foreign prices too, so
				// with a divisor of 100 a raw "1250" becomes 12.5.
				double div = SecurityFunction.getDecInPriceValue(this.apmData[i].getLocal().getSecSymbol());

				this.apmData[i].getLocal().setBidVol(StringUtils.strToLong(array[v++]));
				this.apmData[i].getLocal().setBid(StringUtils.strToDouble(array[v++]) / div);
				this.apmData[i].getLocal().setOffer(StringUtils.strToDouble(array[v++]) / div);
				this.apmData[i].getLocal().setOfferVol(StringUtils.strToLong(array[v++]));
				this.apmData[i].getLocal().setLastVol(StringUtils.strToLong(array[v++]));
				this.apmData[i].getLocal().setLast(StringUtils.strToDouble(array[v++]) / div);
				this.apmData[i].setPremium(StringUtils.strToDouble(array[v++]) / div);
				this.apmData[i].setPcPremium(StringUtils.strToDouble(array[v++]) / div);
				this.apmData[i].getForeign().setSecSymbol(array[v++].trim());
				this.apmData[i].getForeign().setBidVol(StringUtils.strToLong(array[v++]));
				this.apmData[i].getForeign().setBid(StringUtils.strToDouble(array[v++]) / div);
				this.apmData[i].getForeign().setOffer(StringUtils.strToDouble(array[v++]) / div);
				this.apmData[i].getForeign().setOfferVol(StringUtils.strToLong(array[v++]));
				this.apmData[i].getForeign().setLastVol(StringUtils.strToLong(array[v++]));
				this.apmData[i].getForeign().setLast(StringUtils.strToDouble(array[v++]) / div);

				// skip the two remaining fields of this record
				v += 2;
			}
		} catch (Exception e) {
			// A parse failure is logged. Header fields set so far keep their values, and apmData
			// is left empty with a count of zero.
			System.out.println("RPM Exception: " + e);
			this.apmData = new APMData[0];
			this.count = 0;
		}
	}

	public APMData[] getApmData() {
		return apmData;
	}

	public long getCount() {
		return this.count;
	}

	public long getCurPage() {
		return this.curPage;
	}

	public String getFlag() {
		return this.flag;
	}

	public long getLastPage() {
		return this.lastPage;
	}

	@Override
	public byte[] getMsg() {
		return null;
	}

	@Override
	public MessageBase getMsgData() {
		return null;
	}

	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public void setApmData(APMData[] apmData) {
		this.apmData = apmData;
	}

	public void setCount(long count) {
		this.count = count;
	}

	public void setCurPage(long curPage) {
		this.curPage = curPage;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setLastPage(long lastPage) {
		this.lastPage = lastPage;
	}

	@Override
	public Object[] updateBroadCast() {
		return null;
	}

	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		// Any other object type is left untouched.
		if (!(toObjectData instanceof APMDataAll))
			return false;

		APMDataAll apmAll = ((APMDataAll) toObjectData);

		// Only the holder already on this page is updated, so a page-2 message never overwrites a
		// page-1 holder.
		if (apmAll.getCurPage() != getCurPage())
			return false;

		apmAll.setFlag(getFlag());
		apmAll.setCurPage(getCurPage());
		apmAll.setLastPage(getLastPage());
		apmAll.setCount(getCount());
		// The holder receives this message's array itself.
		apmAll.setApmData(getApmData());
		apmAll.setLastUpdatedMsgType(this.getMsgType());
		return true;
	}

}
