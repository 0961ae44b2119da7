package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.market.data.OutPerformAll;

/**
 * Page of a paged OutPerform listing, read from a comma-separated message. The first field holds
 * the app ID digit, the three-character type and the page number.
 */
public class R22 extends com.fs.fisweb.base.MessageBase {
	private int pageNumber = 0;
	private int lastPage = 0;
	private int count = 0;
	private com.fs.fisweb.market.data.OutPerform outPerform[];

	public R22() {
		super();
		this.setAppID(3);
		this.setMsgType("R22");
		this.setMsgFlow(0);
	}

	public R22(java.lang.String msg) {
		this();

		String fields[] = com.fs.fisweb.utils.FieldsList.list(msg, ',');
		try {
			appID = fields[0].charAt(0) - '0';
			msgType = fields[0].substring(1, 4);
			pageNumber = com.fs.fisweb.utils.StringUtils.strToInt(fields[0].substring(4));
			lastPage = com.fs.fisweb.utils.StringUtils.strToInt(fields[1]);
			int records = com.fs.fisweb.utils.StringUtils.strToInt(fields[2]);
			// Each record takes 10 fields after the 3 header fields, so a 30-field message allows
			// at most (30 - 3) / 10 = 2 records. A negative or larger count throws before the array
			// is built, leaving count 0 and outPerform null.
			if (records < 0 || records > (fields.length - 3) / 10)
				throw new IllegalArgumentException("R22 record count " + records);
			count = records;

			outPerform = new com.fs.fisweb.market.data.OutPerform[count];
			// pos runs on across records, so the setter order below must follow the field order of
			// the message.
			for (int i = 0, pos = 3; i < count; i++) {
				this.outPerform[i] = new com.fs.fisweb.market.data.OutPerform();
				this.outPerform[i].setSecNumber(com.fs.fisweb.utils.StringUtils
						.strToLong(fields[pos++]));

				// High, low, last, change and buy percent are scaled by the security's price
				// divisor. The two average prices use its average-price divisor, and volumes are
				// kept as received.
				double div = com.fs.fisweb.utils.SecurityFunction
						.getDecInPriceValue(this.outPerform[i].getSecNumber());
				double divAvg = com.fs.fisweb.utils.SecurityFunction
						.getAvgDecInPriceValue(this.outPerform[i].getSecNumber());

				this.outPerform[i].setAvgPrice5(com.fs.fisweb.utils.StringUtils
						.strToDouble(fields[pos++]) / divAvg);
				this.outPerform[i].setHighPrice5(com.fs.fisweb.utils.StringUtils
						.strToDouble(fields[pos++]) / div);
				this.outPerform[i].setLowPrice5(com.fs.fisweb.utils.StringUtils
						.strToDouble(fields[pos++]) / div);
				this.outPerform[i].setAvgVolume5(com.fs.fisweb.utils.StringUtils
						.strToDouble(fields[pos++]));
				this.outPerform[i].setVolume(com.fs.fisweb.utils.StringUtils
						.strToDouble(fields[pos++]));
				this.outPerform[i].setPercentChg5(com.fs.fisweb.utils.StringUtils
						.strToDouble(fields[pos++]) / div);
				this.outPerform[i].setPercentBuy(com.fs.fisweb.utils.StringUtils
						.strToDouble(fields[pos++]) / div);
				this.outPerform[i].setAvgPrice(com.fs.fisweb.utils.StringUtils
						.strToDouble(fields[pos++])
						/ divAvg);
				this.outPerform[i].setLastPrice(com.fs.fisweb.utils.StringUtils
						.strToDouble(fields[pos++]) / div);
			} // end for
		} catch (Exception e) {
			// A failure is only logged. Fields set before it keep their values, and the object is
			// still returned to the caller.
			com.fs.fisweb.utils.IFisSystem.println("catch exception in R22");
			com.fs.fisweb.utils.IFisSystem.println(e);
		}
	}

	public int getCount() {
		return count;
	}

	public int getLastPage() {
		return lastPage;
	}

	/**
	 * Gets the msg attribute of the R22 object
	 * 
	 * @return The msg value
	 */
	public byte[] getMsg() {
		return null;
	}

	/**
	 * Gets the msgData attribute of the R22 object
	 * 
	 * @return The msgData value
	 */
	public com.fs.fisweb.base.MessageBase getMsgData() {
		return null;
	}

	/**
	 * Gets the objectDatas attribute of the R22 object
	 * 
	 * @return The objectDatas value
	 */
	public com.fs.fisweb.base.ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public com.fs.fisweb.market.data.OutPerform[] getOutPerform() {
		return outPerform;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	public void setLastPage(int newLastPage) {
		lastPage = newLastPage;
	}

	/**
	 * Sets the outPerform attribute of the R22 object
	 * 
	 * @param newOutPerform
	 *            The new outPerform value
	 */
	public void setOutPerform(
			com.fs.fisweb.market.data.OutPerform[] newOutPerform) {
		outPerform = newOutPerform;
	}

	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}

	public java.lang.Object[] updateBroadCast() {
		return null;
	}

	/**
	 * Copies this page into the given OutPerformAll when its page number
	 * matches.
	 * 
	 * @param toObjectData
	 *            The object to update
	 * @return true if the object was updated
	 */
	public boolean updateObjectData(
			com.fs.fisweb.base.ObjectDataBase toObjectData) {
		if (!(toObjectData instanceof OutPerformAll))
			return false;

		OutPerformAll outPAll = (OutPerformAll) toObjectData;

		// Only the page the target already expects is taken. Another page returns false and leaves
		// the target untouched.
		if (outPAll.getPageNumber() != this.getPageNumber())
			return false;

		outPAll.setPageNumber(getPageNumber());
		outPAll.setLastPage(getLastPage());
		outPAll.setCount(getCount());
		outPAll.setOutPerform(getOutPerform());
		outPAll.setLastUpdatedMsgType(getMsgType());

		return true;
	}
}
