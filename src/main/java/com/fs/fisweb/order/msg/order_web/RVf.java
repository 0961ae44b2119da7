/*
 * Parses a maintenance-margin reply like RVc, but with an extra show flag in field 4, which shifts
 * the totals and count right by one field. Each item has ten fields: the last is a one-character
 * show grade. Average cost and last sale are divided by a fixed 100 rather than a per-symbol
 * divisor. MR is stored unscaled. When parsing fails, the fields read so far are kept, and the
 * item array is trimmed through setMaintenanceMargin. The parse, equals and getter methods behave
 * as their counterparts in RVc.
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
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

//Maintenance Margin Info
public class RVf extends OrderMessageBase {
	private String accID = "";
	private char accType;
	private int page = 0;
	private int totalPage = 0;
	private double totalAmount = 0d;
	private double totalMarketValue = 0d;
	private int count = 0;
	private MaintenanceMargin[] maintenanceMargin;
    /**
     * Defaults to '1' and keeps that value if parsing fails before field 4 is reached.
     */
    private char showFlag = '1';

    public RVf() {
		super();
		setAppID(31);
		setMsgType("RVf");
		setMsgFlow(0);
	}

	public RVf(String msg) {
		this();
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try {
			setAppID(fields[0].charAt(0) - 48);
			setMsgType(fields[0].substring(1,4));
			setPage(StringUtils.strToInt(fields[0].substring(4)));
			setTotalPage(StringUtils.strToInt(fields[1]));
			setAccID(fields[2]);
			setAccType(fields[3].charAt(0));//set account type
            // An empty field here makes charAt throw, which ends parsing with the totals and items
            // left at their defaults.
            setShowFlag(fields[4].charAt(0));
			setTotalAmount(StringUtils.strToDouble(fields[5]) / 100d);//set amount
			setTotalMarketValue(StringUtils.strToDouble(fields[6]) / 100d);//set total market value
            // Fields 0 to 7 are the header, so item i spans fields 8+10i to 17+10i; a count of 3
            // needs 38 fields.
            int pos = 8;
            setCount(StringUtils.strToInt(fields[7]));
            this.maintenanceMargin = new MaintenanceMargin[getCount()];
            for (int i = 0; i < getCount(); i++) {
            	maintenanceMargin[i] = new MaintenanceMargin();
            	maintenanceMargin[i].setSecSymbol(fields[pos++].trim());//set stock symbol
            	maintenanceMargin[i].setSecType(StringUtils.strToLong(fields[pos++]));//set stock type
            	maintenanceMargin[i].setTodayMargin(StringUtils.strToDouble(fields[pos++]));//set today margin
            	maintenanceMargin[i].setActualVolume(StringUtils.strToDouble(fields[pos++]));//set actual volume
            	// A fixed divisor of 100 is used, so "12550" becomes 125.5 whatever the symbol.
            	maintenanceMargin[i].setAverageCost(StringUtils.strToDouble(fields[pos++]) / 100d);//set average cost
            	maintenanceMargin[i].setAmount(StringUtils.strToDouble(fields[pos++]) / 100d);//set amount
            	maintenanceMargin[i].setLastSale(StringUtils.strToDouble(fields[pos++]) / 100d);//set last sale
            	maintenanceMargin[i].setMarketValue(StringUtils.strToDouble(fields[pos++]) / 100d);//set market value
            	// Unlike amount and market value, MR is kept as sent, not divided by 100.
            	maintenanceMargin[i].setMR(StringUtils.strToDouble(fields[pos++]));//set MR

                // An empty grade field becomes a space instead of reaching charAt(0), which would
                // throw and cut the item list short.
                String temp = fields[pos++];
                if (temp.length() == 0)
                    maintenanceMargin[i].setShowGrade(' ');
                else
                    maintenanceMargin[i].setShowGrade(temp.charAt(0));
            }
		} catch (Exception e) {
			IFisSystem.println("catch exception in RVf");
			IFisSystem.println(e);
			// Entries built before the failure are kept, and setMaintenanceMargin resets count to
			// the trimmed array's length.
			if (maintenanceMargin != null)
				setMaintenanceMargin(MaintenanceMargin.created(maintenanceMargin));
		}
	}

	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof RVf))
			return false;
		return Compare.equals(getAccID(), ((RVf) msg).getAccID());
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
	 * Expects the array to be set; it is null after the no-arg constructor.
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

    public char getShowFlag() {
        return showFlag;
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
	 * Returns null unless the observable is a DataBox holding an RVf.
	 */
	public static RVf parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RVf))
			return null;
		return (RVf) ((DataBox) o).getData();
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
	 * Keeps count equal to the new array's length; a null argument throws.
	 */
	public void setMaintenanceMargin(com.fs.fisweb.order.data.MaintenanceMargin[] newMaintenanceMargin) {
		maintenanceMargin = newMaintenanceMargin;
		this.setCount(this.maintenanceMargin.length);
	}

	public void setPage(int newPage) {
		page = newPage;
	}

    public void setShowFlag(char newShowFlag) {
        showFlag = newShowFlag;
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
