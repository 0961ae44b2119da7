package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

/**
 * Builds a comma-separated request whose reply is matched as R_B by trader ID. The setRequest*Page
 * methods set Page, RequestNo and RequestFlag together and then call setRequest().
 */
public class A_B extends OrderMessageBase {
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
	private String StatusList = null;

	/**
	 * Each row pairs a three-character group key with a '|'-separated list of three-character
	 * status codes. Keys are compared with KnFormat.toString(status, 3) ignoring case, so they
	 * keep their trailing spaces. The "S  " and "SX " rows share one list and differ only in that
	 * "SX" also sets Quote to 'Y'.
	 */
	public static final String[][] _STATUS_TABLE = new String[][] { { "M  ", "M  |MA |MAC|MC |MD |XB |XS " },
			{ "CP ", "PX |PXA|PXC" }, { "CX ", "C  |X  |XA |XAC|XC |UX |UXA|CD |SD " }, { "HX ", "OAC|OC " },
			{ "R  ", "R  |RC " },
			{ "S  ", "A  |D  |O  |OA |PO |POA|POC|UO |DC |DS " },
			{ "SX ", "A  |D  |O  |OA |PO |POA|POC|UO |DC |DS " } };

	private long subBrk = 0;
	private int brokerNo = 0;
	private String entryTime = "";
	private long basketNo = 0;
	private String branchCode = "";
	private String CLOrderID = "";
	private boolean showCLOrderID;
	private String InstructionNo;

	private char orderType = ' ';
	private char conditon = ' ';

	public A_B() {
		super();
		setAppID(31);
		setMsgType("A_B");
		setMsgFlow(1);
	}

	public A_B(BaseScreen iScreen) {
		this();
		setRequester(iScreen);
		// The service type is stored cut or space-padded to exactly 20 characters by
		// setServiceType(String).
		setServiceType(iScreen.getApplet().getCrossSVT_Cancel());
		setTraderID(iScreen.getApplet().getMsgM().getCurrentUser().getUserID());
	}

	/**
	 * Overloads rather than overrides Object.equals. It pairs this request with an R_B reply
	 * carrying the same trader ID, the key getMsgData() puts in its template.
	 */
	public boolean equals(MessageBase iObject) {
		if ((iObject != null) && (iObject instanceof R_B)) {
			return Compare.equals(getTraderID(), ((R_B) iObject).getTraderID());
		}
		return false;
	}

	/**
	 * @return Returns the accid.
	 */
	public String getAccID() {
		return AccID;
	}

	/**
	 * @return Returns the basketNo.
	 */
	public long getBasketNo() {
		return basketNo;
	}

	/**
	 * @return Returns the branchCode.
	 */
	public String getBranchCode() {
		return branchCode;
	}

	/**
	 * @return Returns the brokerNo.
	 */
	public int getBrokerNo() {
		return brokerNo;
	}

	public String getCLOrderID() {
		return CLOrderID;
	}

	/**
	 * @return Returns the enterID.
	 */
	public String getEnterID() {
		return EnterID;
	}

	/**
	 * @return Returns the entryTime.
	 */
	public String getEntryTime() {
		return entryTime;
	}

	/**
	 * @return Returns the instructionNo.
	 */
	public String getInstructionNo() {
		return InstructionNo;
	}

	/**
	 * @return Returns the itemPerPage.
	 */
	public int getItemPerPage() {
		return ItemPerPage;
	}

	/**
	 * Layout is one app-ID character, the message type, an interval prefix only for request type
	 * 'F', then comma-terminated fields. An empty optional string leaves an empty field between
	 * commas; a non-empty one goes through KnFormat at a fixed width. Bytes use the platform
	 * default charset.
	 */
	public byte[] getMsg() {
		StringBuffer l_msg = new StringBuffer();
		l_msg.append((char) getAsciiAppID());

		// a_b
		l_msg.append(getMsgType());

		if (getRequestType() == 'F') { // For Interval
			l_msg.append(getIntervalTime());
			l_msg.append(",");
		}

		l_msg.append(getType());
		l_msg.append(",");

		l_msg.append(getOrderNo_chk());
		l_msg.append(",");

		// TraderID,Item="Trader ID"
		l_msg.append(KnFormat.toString(getTraderID(), 4));
		l_msg.append(",");

		l_msg.append(getRequestNo());
		l_msg.append(",");

		l_msg.append(getRequestFlag());
		l_msg.append(",");

		l_msg.append(getPage());
		l_msg.append(",");

		l_msg.append(getItemPerPage());
		l_msg.append(",");

		if (Compare.equals(getEnterID(), "")) {
			l_msg.append("");
		} else
			l_msg.append(KnFormat.toString(getEnterID(), 4));
		l_msg.append(",");

		l_msg.append(String.valueOf(getOrderNo()));
		l_msg.append(",");

		if (Compare.equals(getAccID(), "")) {
			l_msg.append("");
		} else
			l_msg.append(KnFormat.toString(getAccID(), 10));
		l_msg.append(",");

		if (Compare.equals(getStockSym(), "")) {
			l_msg.append("");
		} else
			l_msg.append(KnFormat.toString(getStockSym(), 20));
		l_msg.append(",");

		if (Compare.equals(getPrice(), "")) {
			l_msg.append("");
		} else
			l_msg.append(KnFormat.toString(getPrice(), 13));
		l_msg.append(",");

		l_msg.append(getSide());
		l_msg.append(",");

		// With a status list present, this field carries two spaces and the list itself is sent
		// after the service type, ending in '|', e.g. "A  |D  |".
		if (getStatusList() == null)
			l_msg.append(KnFormat.toString(getStatus(), 3));
		else
			l_msg.append("  ");
		l_msg.append(",");

		l_msg.append(getQuote());
		l_msg.append(",");

		l_msg.append(getPutTrough());
		l_msg.append(",");

		l_msg.append(getServiceType());
		l_msg.append(",");

		if (getStatusList() != null)
			l_msg.append(getStatusList() + '|');

		// The newline splits the base fields from the extension fields, and the part after it also
		// starts with a comma.
		l_msg.append("\n");
		l_msg.append(",");
		l_msg.append(getSubBrk());
		l_msg.append(",");
		l_msg.append(getBasketNo());
		l_msg.append(",");
		String s;
		// An empty branch code goes through KnFormat at width 2. A one-character code is
		// left-padded with '0', so "5" becomes "05"; longer codes pass unchanged.
		if ((s = getBranchCode()).length() == 0) {
			l_msg.append(KnFormat.toString(s, 2));
		} else {
			if (s.length() < 2) {
				s = "00".substring(s.length()) + s;
			}
			l_msg.append(s);
		}
		l_msg.append(",");
		l_msg.append(KnFormat.toString(getEntryTime(), 6));
		l_msg.append(",");
		// Broker number 0 is sent as a blank 4-wide field rather than "0".
		l_msg.append(KnFormat.toString(getBrokerNo() == 0 ? "" : getBrokerNo() + "", 4));
		l_msg.append(",");
		l_msg.append(getCLOrderID());
		l_msg.append(",");
		l_msg.append(getInstructionNo());
		l_msg.append(",");
		l_msg.append(getOrderType());
		l_msg.append(",");
		l_msg.append(getConditon());
		l_msg.append(",");
		return l_msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		R_B oRespond = new R_B();
		oRespond.setTraderID(getTraderID());
		return oRespond;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * @return Returns the orderNo.
	 */
	public long getOrderNo() {
		return OrderNo;
	}

	/**
	 * @return Returns the orderNo_chk.
	 */
	public int getOrderNo_chk() {
		return OrderNo_chk;
	}

	/**
	 * @return Returns the page.
	 */
	public int getPage() {
		return Page;
	}

	/**
	 * @return Returns the price.
	 */
	public String getPrice() {
		return Price;
	}

	/**
	 * @return Returns the putTrough.
	 */
	public char getPutTrough() {
		return PutTrough;
	}

	/**
	 * @return Returns the quote.
	 */
	public char getQuote() {
		return Quote;
	}

	/**
	 * @return Returns the requestFlag.
	 */
	public int getRequestFlag() {

		return RequestFlag;
	}

	/**
	 * @return Returns the requestNo.
	 */
	public int getRequestNo() {
		return RequestNo;
	}

	/**
	 * @return Returns the serviceType.
	 */
	public String getServiceType() {
		return ServiceType;
	}

	/**
	 * @return Returns the side.
	 */
	public char getSide() {
		return Side;
	}

	/**
	 * @return Returns the status.
	 */
	public String getStatus() {
		return Status;
	}

	/**
	 * @return Returns the statusList.
	 */
	public String getStatusList() {

		return StatusList;
	}

	/**
	 * @return Returns the stockSym.
	 */
	public String getStockSym() {
		return StockSym;
	}

	/**
	 * @return Returns the subBrk.
	 */
	public long getSubBrk() {
		return subBrk;
	}

	/**
	 * @return Returns the traderID.
	 */
	public String getTraderID() {
		return TraderID;
	}

	/**
	 * @return Returns the type.
	 */
	public int getType() {
		return Type;
	}

	/**
	 * @return Returns the orderType.
	 */
	public char getOrderType() {
		return orderType;
	}

	/**
	 * @return Returns the showCLOrderID.
	 */
	public boolean isShowCLOrderID() {
		return showCLOrderID;
	}

	/**
	 * @param newAccID
	 *            The accid to set.
	 */
	public void setAccID(String newAccID) {
		AccID = newAccID;
	}

	/**
	 * @param newBasketNo
	 *            The basketNo to set.
	 */
	public void setBasketNo(long newBasketNo) {
		basketNo = newBasketNo;
	}

	/**
	 * @param newBranchCode
	 *            The branchCode to set.
	 */
	public void setBranchCode(String newBranchCode) {
		branchCode = newBranchCode;
	}

	/**
	 * @param newBrokerNo
	 *            The brokerNo to set.
	 */
	public void setBrokerNo(int newBrokerNo) {
		brokerNo = newBrokerNo;
	}

	public void setCLOrderID(String newCLOrderID) {
		CLOrderID = newCLOrderID;
	}

	/**
	 * @param newEnterID
	 *            The enterID to set.
	 */
	public void setEnterID(String newEnterID) {
		EnterID = newEnterID;
	}

	/**
	 * @param newEntryTime
	 *            The entryTime to set.
	 */
	public void setEntryTime(String newEntryTime) {
		entryTime = newEntryTime;
	}

	/**
	 * @param newInstructionNo
	 *            The instructionNo to set.
	 */
	public void setInstructionNo(String newInstructionNo) {
		InstructionNo = newInstructionNo;
	}

	/**
	 * @param newItemPerPage
	 *            The itemPerPage to set.
	 */
	public void setItemPerPage(int newItemPerPage) {
		ItemPerPage = newItemPerPage;
	}

	/**
	 * @param newOrderNo
	 *            The orderNo to set.
	 */
	public void setOrderNo(long newOrderNo) {
		OrderNo = newOrderNo;
	}

	/**
	 * @param newOrderNo_chk
	 *            The orderNo_chk to set.
	 */
	public void setOrderNo_chk(int newOrderNo_chk) {
		OrderNo_chk = newOrderNo_chk;
	}

	/**
	 * @param newPage
	 *            The page to set.
	 */
	public void setPage(int newPage) {
		Page = newPage;
	}

	/**
	 * @param newPrice
	 *            The price to set.
	 */
	public void setPrice(String newPrice) {
		Price = newPrice;
	}

	/**
	 * @param newPutTrough
	 *            The putTrough to set.
	 */
	public void setPutTrough(char newPutTrough) {
		PutTrough = newPutTrough;

	}

	/**
	 * @param newQuote
	 *            The quote to set.
	 */
	public void setQuote(char newQuote) {
		Quote = newQuote;
	}

	/**
	 * Re-requests the given page starting from currentRequestNo, with flag 1.
	 */
	public void setRequestCurrentPage(int currentPage, int currentRequestNo, int currentNextRequestNo) {
		setPage(currentPage);
		setRequestNo(currentRequestNo);
		setRequestFlag(1);
		setRequest();
	}

	public void setRequestFirstPage() {
		setPage(1);
		setRequestNo(0);
		setRequestFlag(1);
		setRequest();
	}

	/**
	 * @param newRequestFlag
	 *            The requestFlag to set.
	 */
	public void setRequestFlag(int newRequestFlag) {
		RequestFlag = newRequestFlag;
	}

	/**
	 * Moves forward one page from currentNextRequestNo with flag 1, e.g. page 3 with next request
	 * 57 becomes page 4, request 57.
	 */
	public void setRequestNextPage(int currentPage, int currentRequestNo, int currentNextRequestNo) {
		setPage(currentPage + 1);
		setRequestNo(currentNextRequestNo);
		setRequestFlag(1);
		setRequest();
	}

	/**
	 * @param newRequestNo
	 *            The requestNo to set.
	 */
	public void setRequestNo(int newRequestNo) {
		RequestNo = newRequestNo;

	}

	/**
	 * Pages 1 and 2 both fall back to the first-page state (page 1, request 0, flag 1). From page
	 * 3 on it steps back one page from currentRequestNo with flag 0, the only paging method here
	 * that sends flag 0.
	 */
	public void setRequestPreviousPage(int currentPage, int currentRequestNo, int currentNextRequestNo) {
		if (currentPage <= 2) // first page
		{
			setPage(1);
			setRequestNo(0);
			setRequestFlag(1);
		} else {
			setPage(currentPage - 1);
			setRequestNo(currentRequestNo);
			setRequestFlag(0);
		}
		setRequest();
	}

	/**
	 * @param newServiceType
	 *            The serviceType to set.
	 */
	public void setServiceType(char[] newServiceType) {
		StringBuffer sb_ServiceType = new StringBuffer(newServiceType.length);
		for (int i = 0; i < newServiceType.length; i++) {
			sb_ServiceType.append(newServiceType[i]);
		}
		setServiceType(sb_ServiceType.toString());
	}

	/**
	 * @param newServiceType
	 *            The serviceType to set.
	 */
	public void setServiceType(String newServiceType) {
		// The result is always exactly 20 characters: longer input is cut and shorter input is
		// right-padded with spaces, e.g. "AB" plus 18 spaces. Null input throws from the
		// StringBuffer constructor.
		StringBuffer sb_ServiceType = new StringBuffer(newServiceType);
		if (sb_ServiceType.length() > 20) {
			sb_ServiceType.setLength(20);
		}
		for (int i = newServiceType.length(); i < 20; i++) {
			sb_ServiceType.append(' ');
		}
		this.ServiceType = sb_ServiceType.toString();
	}

	/**
	 * @param newShowCLOrderID
	 *            The showCLOrderID to set.
	 */
	public void setShowCLOrderID(boolean newShowCLOrderID) {
		showCLOrderID = newShowCLOrderID;
	}

	/**
	 * @param newSide
	 *            The side to set.
	 */
	public void setSide(char newSide) {
		Side = newSide;
	}

	/**
	 * @param newStatus
	 *            The status to set.
	 */
	public void setStatus(String newStatus) {
		Status = newStatus;
	}

	/**
	 * @param newStatusList
	 *            The statusList to set.
	 */
	public void setStatusList(String newStatusList) {
		this.StatusList = newStatusList;
	}

	/**
	 * Replaces the status list with the one mapped to the given status
	 * group; the "SX" group also sets the quote flag.
	 */
	public void setStatusStdx(String newStatus) {
		// Scans from the last row, and setting i to -1 stops at the first match. With no match,
		// StatusList and Quote stay as they were.
		for (int i = _STATUS_TABLE.length - 1; i >= 0; i--) {
			if (_STATUS_TABLE[i][0].equalsIgnoreCase(KnFormat.toString(newStatus, 3))) {
				StatusList = _STATUS_TABLE[i][1];
				if (newStatus.trim().equalsIgnoreCase("SX"))
					Quote = 'Y';
				i = -1;
			}
		}
	}

	/**
	 * @param newStockSym
	 *            The stockSym to set.
	 */
	public void setStockSym(String newStockSym) {
		StockSym = newStockSym;
	}

	/**
	 * @param newSubBrk
	 *            The subBrk to set.
	 */
	public void setSubBrk(long newSubBrk) {
		subBrk = newSubBrk;
	}

	/**
	 * @param newTraderID
	 *            The traderID to set.
	 */
	public void setTraderID(String newTraderID) {
		TraderID = newTraderID;
	}

	/**
	 * @param newType
	 *            The type to set.
	 */
	private void setType(int newType) {
		Type = newType;
	}

	/**
	 * @param orderType
	 *            The orderType to set.
	 */
	public void setOrderType(char orderType) {
		this.orderType = orderType;
	}

	/**
	 * append status to StatusList
	 *
	 * @param newStatus
	 */
	public void StatusList_Append(String newStatus) {
		// A null or empty list starts fresh, so no leading '|' appears; appending "D  " to "A  "
		// gives "A  |D  ".
		if ((StatusList != null) && (StatusList.equals("") == false)) {
			StatusList = StatusList + '|' + newStatus;
		} else {
			StatusList = newStatus;
		}
	}

	/**
	 * clear statusList
	 *
	 */
	public void StatusList_Clear() {
		// Null, not empty, so getMsg() goes back to sending the single Status field.
		StatusList = null;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase iObjectData) {
		return false;
	}

	public char getConditon() {
		return conditon;
	}

	public void setConditon(char conditon) {
		this.conditon = conditon;
	}
}
