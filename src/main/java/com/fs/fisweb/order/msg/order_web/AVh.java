/*
 * Builds the AVh request for an account ID and trader ID with paging, output type, report type and
 * print flag, serialized as comma-separated bytes. Fields are public and start with defaults:
 * empty IDs, page and size 0, output 'S', report type 2, print 0. The no-arg constructor fixes app
 * ID 31, type "AVh" and flow 1, the BaseScreen constructor adds the requester, and the String
 * constructor only hands the text to the superclass. Replies are paired with RVh by account ID.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class AVh extends OrderMessageBase {
	/**
	 * Public fields can be changed directly as well as through the setters; getMsg reads them
	 * through the getters.
	 */
	public String accID = "";
	public String traderID = "";
	public int page = 0;
	public int itemPerPage = 0;
	public char outputType = 'S';
	public int reportType = 2;
	public int printReport = 0;

	public AVh() {
		super();

		this.setAppID(31);
		this.setMsgType("AVh");
		this.setMsgFlow(1);
	}

	public AVh(BaseScreen initator) {
		this();
		this.setRequester(initator);
	}

	/**
	 * Delegates entirely to the superclass String constructor; app ID, type and flow from the
	 * no-arg constructor are not applied here.
	 */
	public AVh(String msg) {
		super(msg);
	}

	/**
	 * True only for an RVh whose account ID Compare.equals this one's; otherwise false.
	 */
	public boolean equals(MessageBase msg) {
		if ((msg != null) && (msg instanceof RVh)) {
			RVh obj = (RVh) msg;
			return Compare.equals(this.getAccID(), obj.getAccID());
		}
		return false;
	}

	public String getAccID() {
		return accID;
	}

	public int getItemPerPage() {
		return itemPerPage;
	}

	/**
	 * No request-type check here, so an interval time is never added. The trader ID is appended as
	 * is, without KnFormat padding; with all defaults the text after the account ID is
	 * ",,0,0,S,2,0".
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		msg.append(KnFormat.toString(this.getAccID(), 10));
		msg.append(",");
		msg.append(this.getTraderID());
		msg.append(",");
		msg.append(this.getPage());
		msg.append(",");
		msg.append(this.getItemPerPage());
		msg.append(",");
		msg.append(this.getOutputType());
		msg.append(",");
		msg.append(this.getReportType());
		msg.append(",");
		msg.append(this.getPrintReport());

		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		MessageBase objRet = null;
		// The RVh template carries only the account ID.
		RVh obj = new RVh();
		obj.setAccID(this.getAccID());
		objRet = obj;
		return objRet;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public char getOutputType() {
		return outputType;
	}

	public int getPage() {
		return page;
	}

	public int getPrintReport() {
		return printReport;
	}

	public int getReportType() {
		return reportType;
	}

	public String getTraderID() {
		return traderID;
	}

	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	public void setItemPerPage(int newItemPerPage) {
		itemPerPage = newItemPerPage;
	}

	public void setOutputType(char newOutputType) {
		outputType = newOutputType;
	}

	public void setPage(int newPage) {
		page = newPage;
	}

	public void setPrintReport(int newPrintReport) {
		printReport = newPrintReport;
	}

	public void setReportType(int newReportType) {
		reportType = newReportType;
	}

	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
