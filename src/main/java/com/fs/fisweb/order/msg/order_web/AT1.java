/*
 * Request message AT1 that asks for a page of orders filtered by account, symbol, price, side,
 * status and similar fields, and serializes them into one comma-separated byte string in getMsg.
 * Both constructors set app ID 31, type AT1 and flow 1; the screen constructor also takes the
 * service type and the current user's trader ID from the screen's applet. The paging setters
 * change Page, RequestNo and RequestFlag together and then call setRequest. Replies are matched
 * through equals and the RT1 template from getMsgData, both keyed on trader ID.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class AT1 extends OrderMessageBase {
	private String AccID = "";
	private String Status = "";
	private String Price = "";
	private String TraderID = "";
	private String EnterID = "";

	private long OrderNo = 0;
	private int Page = 0;
	private int ItemPerPage = 0;

	private char Side = ' ';
	private char Quote = ' ';
	private String StockSym = "";
	private int Type = 1;
	public int OrderNo_chk = 0;

	private char PutTrough = ' ';

	private int RequestNo = 0;
	private int RequestFlag = 1;

	private String ServiceType = "";
	/**
	 * Null means getMsg sends the single Status code; non-null blanks the status field and sends
	 * this pipe-separated list after the service type instead.
	 */
	private String StatusList;

	private long subBrk = 0;
	private int brokerNo = 0;
	private String entryTime = "";
	private long basketNo = 0;
	private String branchCode = "";
	private String CLOrderID = "";
	private boolean showCLOrderID;
	private String InstructionNo = "";
	private char orderType = ' ';
	private char Conditon = ' ';

	/**
	 * Each row maps a 3-character, space-padded status group code to a pipe-separated list of
	 * 3-character statuses; setStatusStdx looks rows up by code. "S  " and "SX " share the same
	 * list.
	 */
	public static final String[][] _STATUS_TABLE = { // default status list
			{ "M  ", "M  |MA |MAC|MC |MD |XB |XS " }, { "CP ", "PX |PXA|PXC" },
			{ "CX ", "C  |X  |XA |XAC|XC |UX |UXA|CD |SD " },
			{ "HX ", "OAC|OC " }, { "R  ", "R  |RC " },
			{ "S  ", "A  |D  |O  |OA |PO |POA|POC|UO |DC |DS " },
			{ "SX ", "A  |D  |O  |OA |PO |POA|POC|UO |DC |DS " } };

	public AT1() {
		setAppID(31);
		setMsgType("AT1");
		setMsgFlow(1);
	}

	/**
	 * The applet, its message manager and the current user are dereferenced without checks, so all
	 * must be available when this runs.
	 */
	public AT1(BaseScreen newScreen) {
		this();
		setRequester(newScreen);
		setServiceType(newScreen.getApplet().getCrossSVT_Cancel());
		setTraderID(newScreen.getApplet().getMsgM().getCurrentUser().getUserID());
	}

	/**
	 * Takes MessageBase rather than Object, so this overloads and does not override Object.equals;
	 * it matches an RT1 reply with the same trader ID.
	 */
	public boolean equals(MessageBase toMsgClass) {
		boolean isEq = false;
		if (toMsgClass != null) {
			if (toMsgClass instanceof RT1) {
				isEq = Compare.equals(getTraderID(), ((RT1) toMsgClass).getTraderID());
			}
		}
		return isEq;
	}

	public String getAccID() {
		return AccID;
	}

	public long getBasketNo() {
		return basketNo;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public int getBrokerNo() {
		return brokerNo;
	}

	public String getCLOrderID() {
		return CLOrderID;
	}

	public String getEnterID() {
		return EnterID;
	}

	public String getEntryTime() {
		return entryTime;
	}

	public String getInstructionNo() {
		return InstructionNo;
	}

	public int getItemPerPage() {
		return ItemPerPage;
	}

	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		// The interval time and its comma are sent only for request type 'F'.
		if (getRequestType() == 'F') {
			msg.append(getIntervalTime());
			msg.append(",");
		}
		msg.append(getType());
		msg.append(",");
		msg.append(getOrderNo_chk());
		msg.append(",");
		msg.append(KnFormat.toString(getTraderID(), 4));
		msg.append(",");
		msg.append(getRequestNo());
		msg.append(",");
		msg.append(getRequestFlag());
		msg.append(",");
		msg.append(getPage());
		msg.append(",");
		msg.append(getItemPerPage());
		msg.append(",");

		// An empty optional filter still gets its empty slot between commas, so the field count
		// stays the same whether or not a filter is set.
		if (Compare.equals(getEnterID(), ""))
			msg.append("");
		else
			msg.append(KnFormat.toString(getEnterID(), 4));
		msg.append(",");

		msg.append(String.valueOf(getOrderNo()));
		msg.append(",");
		if (Compare.equals(getAccID(), ""))
			msg.append("");
		else
			msg.append(KnFormat.toString(getAccID(), 10));
		msg.append(",");

		if (Compare.equals(getStockSym(), ""))
			msg.append("");
		else
			msg.append(KnFormat.toString(getStockSym(), 20));
		msg.append(",");

		if (Compare.equals(getPrice(), ""))
			msg.append("");
		else
			msg.append(KnFormat.toString(getPrice(), 13));
		msg.append(",");

		msg.append(getSide());
		msg.append(",");
		// With a status list present, the single status slot is sent as two spaces and the list
		// follows later in the message.
		if (getStatusList() == null) {
			msg.append(KnFormat.toString(getStatus(), 3));
		} else
			msg.append("  ");
		msg.append(",");

		msg.append(getQuote());
		msg.append(",");
		msg.append(getPutTrough());
		msg.append(",");
		msg.append(getServiceType());
		msg.append(",");
		// The list gets a trailing pipe, so "R  |RC " is sent as "R  |RC |", followed by a newline
		// and then the next comma.
		if (getStatusList() != null)
			msg.append(getStatusList() + '|');

		msg.append("\n");
		msg.append(",");
		msg.append(getSubBrk());
		msg.append(",");
		msg.append(getBasketNo());
		msg.append(",");
		String strBranchCode = getBranchCode();
		// An empty code goes through KnFormat at width 2; a one-character code is left-padded with
		// zeros ("5" becomes "00".substring(1) + "5" = "05"); longer codes are sent unchanged.
		if (strBranchCode.length() == 0) {
			// branch code is an empty string
			msg.append(KnFormat.toString(strBranchCode, 2));
		} else {
			if (strBranchCode.length() < 2)
				strBranchCode = "00".substring(strBranchCode.length()) + strBranchCode;
			msg.append(strBranchCode);
		}
		msg.append(",");
		msg.append(KnFormat.toString(getEntryTime(), 6));
		msg.append(",");
		// A broker number of 0 counts as unset and is formatted from an empty string; otherwise
		// its decimal text is used.
		msg.append(KnFormat.toString(getBrokerNo() == 0 ? "" : getBrokerNo() + "", 4));
		msg.append(",");
		msg.append(getCLOrderID());
		msg.append(",");
		msg.append(getInstructionNo());
		msg.append(",");
		msg.append(getOrderType());
		msg.append(",");
		msg.append(getConditon());
		// The message ends with a comma after the condition field.
		msg.append(",");
		return msg.toString().getBytes();
	}

	/**
	 * The template carries only the trader ID, which is the one field equals compares.
	 */
	public MessageBase getMsgData() {
		RT1 retValue = new RT1();
		retValue.setTraderID(getTraderID());
		return retValue;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public long getOrderNo() {
		return OrderNo;
	}

	public int getOrderNo_chk() {
		return OrderNo_chk;
	}

	public int getPage() {
		return Page;
	}

	public String getPrice() {
		return Price;
	}

	public char getPutTrough() {
		return PutTrough;
	}

	public char getQuote() {
		return Quote;
	}

	public int getRequestFlag() {
		return RequestFlag;
	}

	public int getRequestNo() {
		return RequestNo;
	}

	public String getServiceType() {
		return ServiceType;
	}

	public char getSide() {
		return Side;
	}

	public String getStatus() {
		return Status;
	}

	public String getStatusList() {
		return StatusList;
	}

	public String getStockSym() {
		return StockSym;
	}

	public long getSubBrk() {
		return subBrk;
	}

	public String getTraderID() {
		return TraderID;
	}

	public int getType() {
		return Type;
	}

	public char getOrderType() {
		return orderType;
	}

	public boolean isShowCLOrderID() {
		return showCLOrderID;
	}

	public void setAccID(String newAccID) {
		AccID = newAccID;
	}

	public void setBasketNo(long newBasketNo) {
		basketNo = newBasketNo;
	}

	public void setBranchCode(String newBranchCode) {
		branchCode = newBranchCode;
	}

	public void setBrokerNo(int newBrokerNo) {
		brokerNo = newBrokerNo;
	}

	public void setCLOrderID(String newCLOrderID) {
		CLOrderID = newCLOrderID;
	}

	public void setEnterID(String newEnterID) {
		EnterID = newEnterID;
	}

	public void setEntryTime(String newEntryTime) {
		entryTime = newEntryTime;
	}

	public void setInstructionNo(String newInstructionNo) {
		InstructionNo = newInstructionNo;
	}

	public void setItemPerPage(int newItemPerPage) {
		ItemPerPage = newItemPerPage;
	}

	public void setOrderNo(long newOrderNo) {
		OrderNo = newOrderNo;
	}

	public void setOrderNo_chk(int newOrderNo_chk) {
		OrderNo_chk = newOrderNo_chk;
	}

	public void setPage(int newPage) {
		Page = newPage;
	}

	public void setPrice(String newPrice) {
		Price = newPrice;
	}

	public void setPutTrough(char newPutTrough) {
		PutTrough = newPutTrough;
	}

	public void setQuote(char newQuote) {
		Quote = newQuote;
	}

	/**
	 * Asks again for the same page with its own request number; currentNextRequestNo is not used.
	 */
	public void setRequestCurrentPage(int currentPage, int currentRequestNo, int currentNextRequestNo) {
		Page = currentPage;
		RequestNo = currentRequestNo;
		RequestFlag = 1;
		setRequest();
	}

	public void setRequestFirstPage() {
		Page = 1;
		RequestNo = 0;
		RequestFlag = 1;
		setRequest();
	}

	public void setRequestFlag(int newRequestFlag) {
		RequestFlag = newRequestFlag;
	}

	/**
	 * Moves forward with the server's next request number: page 3 with next number 57 gives Page 4
	 * and RequestNo 57, flag 1.
	 */
	public void setRequestNextPage(int currentPage, int currentRequestNo, int currentNextRequestNo) {
		Page = currentPage + 1;
		RequestNo = currentNextRequestNo;
		RequestFlag = 1;
		setRequest();
	}

	public void setRequestNo(int newRequestNo) {
		RequestNo = newRequestNo;
	}

	/**
	 * Pages 1 and 2 fall back to a first-page request (page 1, number 0, flag 1); otherwise page 5
	 * with request number 40 gives Page 4, RequestNo 40 and flag 0.
	 */
	public void setRequestPreviousPage(int currentPage, int currentRequestNo, int currentNextRequestNo) {
		if (currentPage <= 2) {
			Page = 1;
			RequestNo = 0;
			RequestFlag = 1;
		} else {
			Page = currentPage - 1;
			RequestNo = currentRequestNo;
			RequestFlag = 0;
		}
		setRequest();
	}

	/**
	 * Copies the characters into a String and reuses the String overload, so the same 20-character
	 * rule applies.
	 */
	public void setServiceType(char[] newServiceType) {
		StringBuffer strBuff = new StringBuffer(newServiceType.length);
		for (int i = 0; i < newServiceType.length; i++) {
			strBuff.append(newServiceType[i]);
		}
		setServiceType(strBuff.toString());
	}

	public void setServiceType(String newServiceType) {
		// pad or truncate to a fixed width of 20
		StringBuffer strBuff = new StringBuffer(newServiceType);
		if (strBuff.length() > 20) {
			strBuff.setLength(20);
		}
		for (int i = newServiceType.length(); i < 20; i++) {
			strBuff.append(' ');
		}
		ServiceType = strBuff.toString();
	}

	public void setShowCLOrderID(boolean newShowCLOrderID) {
		showCLOrderID = newShowCLOrderID;
	}

	public void setSide(char newSide) {
		Side = newSide;
	}

	public void setStatus(String newStatus) {
		Status = newStatus;
	}

	public void setStatusList(String newStatusList) {
		StatusList = newStatusList;
	}

	public void setStatusStdx(String newStatus) {
		// Compares the input, formatted by KnFormat to width 3, against each code in the table,
		// ignoring case; setting i to -1 ends the loop at the first match. With no match,
		// StatusList and Quote keep their previous values.
		for (int i = _STATUS_TABLE.length - 1; i >= 0; i--) {
			if (_STATUS_TABLE[i][0].equalsIgnoreCase(KnFormat.toString(newStatus, 3))) {
				StatusList = _STATUS_TABLE[i][1];
				// "SX" shares its status list with "S" and is told apart only by also setting
				// Quote to 'Y'.
				if (newStatus.trim().equalsIgnoreCase("SX")) {
					Quote = 'Y';
				}
				i = -1;
			}
		}
	}

	public void setStockSym(String newStockSym) {
		StockSym = newStockSym;
	}

	public void setSubBrk(long newSubBrk) {
		subBrk = newSubBrk;
	}

	public void setTraderID(String newTraderID) {
		TraderID = newTraderID;
	}

	private void setType(int newType) {
		Type = newType;
	}

	public void setOrderType(char orderType) {
		this.orderType = orderType;
	}

	/**
	 * A null or empty list becomes the new status; otherwise the status is joined with a pipe, so
	 * "R  " then "RC " gives "R  |RC ".
	 */
	public void StatusList_Append(String newStatus) {
		if (StatusList != null && !StatusList.equals("")) {
			StatusList = StatusList + '|' + newStatus;
		} else {
			StatusList = newStatus;
		}
	}

	/**
	 * Back to null, so getMsg sends the single Status field again.
	 */
	public void StatusList_Clear() {
		StatusList = null;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

	public char getConditon() {
		return Conditon;
	}

	public void setConditon(char conditon) {
		Conditon = conditon;
	}
}
