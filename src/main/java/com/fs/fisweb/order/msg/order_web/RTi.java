/*
 * Decodes a comma-separated trade-browse reply for one account into header values and an array of
 * order rows, each row holding its own list of deals. The header values are the trader, the
 * customer name, paging, the row count and a data flag. The String constructor walks the fields
 * with the instance field pos, which it shares with the customer-name helper so that helper can
 * consume a variable number of fields. While reading rows it also records in countData where the
 * summary rows begin, or the row count when there are none. The other members are accessors and a
 * DataBox lookup.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.TradeBrowse;
import com.fs.fisweb.order.data.TradeBrowseDetail;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class RTi extends OrderMessageBase {
	private int page;
	private int lastPage;
	private int count;
	private String TraderID;
	private String accID;
	private String custName;
	
	private int dataFlag;
	private TradeBrowse[] tradeBrowse;
	
	private int countData = 0;
	/**
	 * Read position into the split fields. It is a field rather than a local so that
	 * getCustomerName can advance it, and it means something only while the String constructor
	 * runs.
	 */
	private int pos = 0;
	
	public RTi() {
		super();
		setAppID(31);
		setMsgType("RTi");
		setMsgFlow(0);
	}
	
	public RTi(BaseScreen screen) {
		super(screen);
	}
	
	public RTi(String cmd) {
		this();
		
		// The layout is the header (app, type, account), the trader ID, a customer name spread
		// over one or more fields, page, last page, row count and data flag. Then each row has 10
		// fields plus 6 per deal.
		String[] fields =
			FieldsList.list(cmd, ",".charAt(0));
		
		try {
			pos = 0;
			this.appID = fields[pos].charAt(0) - '0';
			this.setMsgType(fields[pos].substring(1, 4));
			// The account ID is exactly characters 4 to 13 of the first field. A first field
			// shorter than 14 characters throws, and the catch below leaves the defaults in place.
			this.setAccID(fields[pos].substring(4, 14));
			String traderID=fields[1].trim();
			
			this.setTraderID(traderID);
			// Skips both the header field and the trader field, which were read by fixed index, so
			// the name starts at index 2.
			pos += 2;
			this.setCustName(this.getCustomerName(fields));
			
			this.setPage(StringUtils.strToInt(fields[pos]));
			pos++;
			
			this.setLastPage(StringUtils.strToInt(fields[pos]));
			pos++;
			
			this.setCount(StringUtils.strToInt(fields[pos]));
			pos++;
			
			this.setDataFlag(StringUtils.strToInt(fields[pos]));
			pos++;
			
			// Each row reads 10 fields and then 6 per deal, so a row with a deal count of 2
			// consumes 22 fields.
			tradeBrowse = new TradeBrowse[getCount()];
			boolean summaryFound = false;
			
			for (int i = 0; i < getCount(); i++) {
				tradeBrowse[i] = new TradeBrowse();
				tradeBrowse[i].setSecSybmol(fields[pos++]);
				// countData keeps the index of the first BUY, SELL or TOTAL row, including index 0.
				if (tradeBrowse[i]
					.getSecSybmol()
					.trim()
					.equalsIgnoreCase("BUY")
					|| tradeBrowse[i]
						.getSecSybmol()
						.trim()
						.equalsIgnoreCase("SELL")
					|| tradeBrowse[i]
						.getSecSybmol()
						.trim()
						.equalsIgnoreCase("TOTAL")) {
					if (!summaryFound) {
						summaryFound = true;
						this.setCountData(i);
					}
				}
				tradeBrowse[i].setOrderNo(StringUtils.strToLong(fields[pos++]));
				tradeBrowse[i].setOrderTime(fields[pos++]);
				tradeBrowse[i].setSubAccID(fields[pos++]);
				// An empty flag field becomes a space; otherwise only its first character is kept.
				// The next four fields follow the same rule.
				tradeBrowse[i].setSide(fields[pos].length() != 0 ? fields[pos].charAt(0) : ' ');
				
				pos++;
				tradeBrowse[i].setOrderType(fields[pos].length() != 0 ? fields[pos].charAt(0) : ' ');
				
				pos++;
				tradeBrowse[i].setAccType(fields[pos].length() != 0 ? fields[pos].charAt(0) : ' ');
				
				pos++;
				tradeBrowse[i].setTrustTee(fields[pos].length() != 0 ? fields[pos].charAt(0) : ' ');
				
				pos++;
				tradeBrowse[i].setShortSaleFlag(fields[pos].length() != 0 ? fields[pos].charAt(0) : ' ');
				
				pos++;
				tradeBrowse[i].setDealCount(StringUtils.strToInt(fields[pos++]));
				
				// Sized from the deal count just read. A count of 0 gives an empty array, and the
				// next row's symbol follows at once.
				tradeBrowse[i].setTradeBrowseDetail(new TradeBrowseDetail[tradeBrowse[i].getDealCount()]);
				
				for (int j = 0; j < tradeBrowse[i].getDealCount(); j++) {
					tradeBrowse[i].getTradeBrowseDetail()[j] = new TradeBrowseDetail();
					tradeBrowse[i]
						.getTradeBrowseDetail()[j]
						.setVolume(StringUtils.strToLong(fields[pos++]));
					
					tradeBrowse[i]
						.getTradeBrowseDetail()[j]
						.setPrice(StringUtils.strToDouble(fields[pos++]));
					tradeBrowse[i].getTradeBrowseDetail()[j].setDealTime(fields[pos++]);
					
					tradeBrowse[i]
						.getTradeBrowseDetail()[j]
						.setContraFirm(StringUtils.strToLong(fields[pos++]));
					
					tradeBrowse[i]
						.getTradeBrowseDetail()[j]
						.setDealNo(StringUtils.strToLong(fields[pos++]));
						
					tradeBrowse[i].getTradeBrowseDetail()[j].setStatus(fields[pos++]);
				}				
			}
			
			// Rows 0 to countData - 1 are the order rows. For example, rows ABC, BUY, TOTAL give
			// 1, rows ABC, DEF give 2, and a count of 0 gives 0.
			if (!summaryFound)
				this.setCountData(this.getCount());

		} catch (Exception e) {
			// If parsing throws, the default above is skipped, so countData keeps 0 or the summary
			// index already found.
			IFisSystem.println("catch exception in RTi");
			IFisSystem.println(e);
		}
	}
	
	/**
	 * Matches on account ID ignoring case. Both IDs are trimmed.
	 */
	public boolean equals(MessageBase msg) {
		if (msg != null && (msg instanceof RTi)) {
			String otherAccID = ((RTi) msg).getAccID();
			return otherAccID != null && this.getAccID().trim().equalsIgnoreCase(otherAccID.trim());
		}
		return false;
	}
	
	public java.lang.String getAccID() {
		return accID;
	}
	
	public int getCount() {
		return count;
	}
	
	public int getCountData() {
		return countData;
	}
	
	/**
	 * Returns the same value as getPage.
	 */
	public int getCurPage() {
		return page;
	}
	
	public String getCustName() {
		return custName;
	}
	
	// The name may contain commas, so fields are joined back until it reaches 50 characters.
	private String getCustomerName(String[] fields) {
		String cus_name = "";
		while (cus_name.length() < 50) {
			String tmp = cus_name.length() == 0 ? "" : ",";
			cus_name = cus_name + tmp + fields[pos];
			pos++;
		}
		return cus_name;
	}
	
	public int getDataFlag() {
		return dataFlag;
	}
	
	public int getLastPage() {
		return lastPage;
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
	
	public TradeBrowse[] getTradeBrowse() {
		return tradeBrowse;
	}
	
	public java.lang.String getTraderID() {
		return TraderID;
	}
	
	/**
	 * Returns the RTi carried by a DataBox. It returns null when the observable is not a DataBox
	 * or carries another kind of data.
	 */
	public static RTi parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RTi))
			return null;
		
		return (RTi) ((DataBox) o).getData();
	}
	
	public void setAccID(java.lang.String newAccID) {
		accID = newAccID;
	}
	
	public void setCount(int newCount) {
		count = newCount;
	}
	
	public void setCountData(int newCountData) {
		countData = newCountData;
	}
	
	public void setCustName(java.lang.String newCustName) {
		custName = newCustName;
	}
	
	public void setDataFlag(int newDataFlag) {
		dataFlag = newDataFlag;
	}
	
	public void setLastPage(int newLastPage) {
		lastPage = newLastPage;
	}
	
	public void setPage(int newPage) {
		page = newPage;
	}
	
	public void setTradeBrowse(TradeBrowse[] newTradeBrowse) {
		tradeBrowse = newTradeBrowse;
	}
	
	public void setTraderID(java.lang.String newTraderID) {
		TraderID = newTraderID;
	}
	
	public Object[] updateBroadCast() {
		return null;
	}
	
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
