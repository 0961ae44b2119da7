/*
 * Turns a comma-separated maintenance-margin reply into account-level totals plus an array of
 * per-stock MaintenanceMargin items. The string constructor works in three steps. It first reads a
 * header of app id, type and page from field 0, then reads totals and an item count, and then
 * reads nine fields for each item. Prices are scaled by a divisor looked up for each symbol, and
 * money values by 100. The static parse method pulls an RVc out of a DataBox observable, and
 * equals matches messages by account ID only; the outgoing-message methods return null or false.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.MaintenanceMargin;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

//Maintenance Margin Info
public class RVc extends OrderMessageBase {
	private String accID = "";
	private char accType;
	private int page = 0;
	private int totalPage = 0;
	private double totalAmount = 0d;
	private double totalMarketValue = 0d;
	private int count = 0;
	/**
	 * Holds count entries once parsed; stays null when built with the no-arg constructor.
	 */
	private MaintenanceMargin[] maintenanceMargin;

	public RVc() {
		super();
		setAppID(31);
		setMsgType("RVc");
		setMsgFlow(0);
	}

	public RVc(String msg) {
		this();
		// Fields are split on commas. A missing field or a bad number throws and is caught below,
		// so fields parsed before the failure keep their values and the rest stay at their
		// defaults, except that the item count is cut to the items actually created.
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try {
			// Subtracting 48 turns an ASCII digit into its value: for a header "3RVc2", '3' gives
			// app id 3, "RVc" becomes the type and "2" the page.
			setAppID(fields[0].charAt(0) - 48);
			setMsgType(fields[0].substring(1,4));
			setPage(StringUtils.strToInt(fields[0].substring(4)));
			setTotalPage(StringUtils.strToInt(fields[1]));
			setAccID(fields[2]);
			setAccType(fields[3].charAt(0));//set account type
			// The raw total is divided by 100, so "1234567" becomes 12345.67.
			setTotalAmount(StringUtils.strToDouble(fields[4]) / 100d);//set amount
			setTotalMarketValue(StringUtils.strToDouble(fields[5]) / 100d);//set total market value
            // Fields 0 to 6 are the header, so item i occupies fields 7+9i to 15+9i; a count of 2
            // needs 25 fields in total.
            int pos = 7;
            setCount(StringUtils.strToInt(fields[6]));
            this.maintenanceMargin = new MaintenanceMargin[getCount()];
            for (int i = 0; i < getCount(); i++) {
            	maintenanceMargin[i] = new MaintenanceMargin();
            	maintenanceMargin[i].setSecSymbol(fields[pos++].trim());//set stock symbol
            	// The divisor depends on the symbol, so it can only be fetched after the symbol is
            	// set; it scales only average cost and last sale.
            	double div = SecurityFunction.getDecInPriceValue(maintenanceMargin[i].getSecSymbol());
            	maintenanceMargin[i].setSecType(StringUtils.strToLong(fields[pos++]));//set stock type
            	// Today margin and actual volume are stored as sent, with no scaling.
            	maintenanceMargin[i].setTodayMargin(StringUtils.strToDouble(fields[pos++]));//set today margin
            	maintenanceMargin[i].setActualVolume(StringUtils.strToDouble(fields[pos++]));//set actual volume
            	maintenanceMargin[i].setAverageCost(StringUtils.strToDouble(fields[pos++]) / div);//set average cost
            	maintenanceMargin[i].setAmount(StringUtils.strToDouble(fields[pos++]) / 100d);//set amount
            	maintenanceMargin[i].setLastSale(StringUtils.strToDouble(fields[pos++]) / div);//set last sale
            	maintenanceMargin[i].setMarketValue(StringUtils.strToDouble(fields[pos++]) / 100d);//set market value
            	maintenanceMargin[i].setMR(StringUtils.strToDouble(fields[pos++]) / 100d);//set MR
            }
		} catch (Exception e) {
			IFisSystem.println("catch exception in RVc");
			IFisSystem.println(e);
			if (maintenanceMargin != null)
				setMaintenanceMargin(MaintenanceMargin.created(maintenanceMargin));
		}
	}

	/**
	 * Overloads rather than overrides Object.equals, and ignores page, so any two RVc pages for
	 * the same account compare equal.
	 */
	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof RVc))
			return false;
		return Compare.equals(getAccID(), ((RVc) msg).getAccID());
	}

	public String getAccID() {
		return accID;
	}

	public char getAccType() {
		return accType;
	}

	public int getCount() {
		return count;
	}

	public com.fs.fisweb.order.data.MaintenanceMargin[] getMaintenanceMargin() {
		return maintenanceMargin;
	}

	/**
	 * Returns null for an out-of-range position, but expects the array to be set: with the no-arg
	 * constructor it is null and reading its length throws.
	 */
	public com.fs.fisweb.order.data.MaintenanceMargin getMaintenanceMargin(int pos) {
		if (pos < 0 || pos >= maintenanceMargin.length)
			return null;
		return maintenanceMargin[pos];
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

	public int getPage() {
		return page;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public double getTotalMarketValue() {
		return totalMarketValue;
	}

	public int getTotalPage() {
		return totalPage;
	}

	/**
	 * Returns null unless the observable is a DataBox whose data is an RVc.
	 */
	public static RVc parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RVc))
			return null;
		return (RVc) ((DataBox) o).getData();
	}

	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	public void setAccType(char newAccType) {
		accType = newAccType;
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	/**
	 * Also resets count to the new array's length, which keeps count and array in step; a null
	 * argument throws.
	 */
	public void setMaintenanceMargin(com.fs.fisweb.order.data.MaintenanceMargin[] newMaintenanceMargin) {
		maintenanceMargin = newMaintenanceMargin;
		this.setCount(this.maintenanceMargin.length);
	}

	public void setPage(int newPage) {
		page = newPage;
	}

	public void setTotalAmount(double newTotalAmount) {
		totalAmount = newTotalAmount;
	}

	public void setTotalMarketValue(double newTotalMarketValue) {
		totalMarketValue = newTotalMarketValue;
	}

	public void setTotalPage(int newTotalPage) {
		totalPage = newTotalPage;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
