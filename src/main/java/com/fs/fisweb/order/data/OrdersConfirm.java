/*
 * Holds one order's details and enquiry results as mutable fields, which the constructor sets to
 * blanks or zeros. Most members only read or store a field, but a few setters derive state.
 * setOrderType(int) reads reversingFlag, so setReversingFlag must be called before it. Both
 * setOrderType overloads can raise orderPutthrough, setTrusteeID can raise orderBuyIn, and once
 * either flag is true no setter clears it. setStatusCode checks codes against the OrderStatusTable
 * taken in the constructor, and subclasses add their own fields on top.
 */
package com.fs.fisweb.order.data;

import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

/*<pre>
 * This class stores information related to a specific
 * order. This includes information relating to the 
 * enquiry aspect of the order as well as the order
 * details and the reject code (if order rejected).
 */
public class OrdersConfirm {
	
	/**
	 * Stored as orderType for numeric types 1 and 2 in setOrderType(int); the char overload also
	 * sets orderPutthrough when it receives this value.
	 */
	public static final char OT_PUT_THROUGH = 'P';
	/**
	 * Used in two roles: as the reversingFlag value that setOrderType(int) checks, and as the
	 * orderType it then stores for numeric type 0.
	 */
	public static final char OT_CONDITION_ORDER = 'V';
	
	private long orderNo;
	private char side;
	private String stock;
	/**
	 * Changed only through setStatusCode, so it holds either 0 or a code the status table
	 * describes.
	 */
	private int statusCode;
	
	// Target information
    private String secSymbol;
    private long volume; 
    private String ordPrice; 

    // Enquiry Information
    private long matchVolume;
    private long unmatchVolume;
    private long sumDealVolume;  
    private double dealPrice;  
    private long cancelVolume;
	private long publishVolume;
	private String enterID;
	private String ordTime;
    private String status;
    private char quote;
    private char orderType;
    private char serviceType;
    private String trusteeID; //BuyIn
    private char SETOrderType;
    private int brokerNo;
    private long brokerOrderNo;
    /**
     * Looked up in the constructor and used only by setStatusCode to reject unknown codes.
     */
    private OrderStatusTable orderStatusTab;
    private char condition;
    private char board;
    private char accountType;
    private char customerType;
    private String showDealPrice;
    private String custAO;

	/**
	 * Kept apart from orderPutthrough: setPutTrough stores the char but never touches that flag.
	 */
	private char putTrough;
    private String rejectCode;
    private boolean isExpand;
    private long OfferPublishVol;
    private String branchCode;
    private String clOrderID;
    private int StockDiffPriceMath;
    private char StatusSBL;
    /**
     * Has no public setter; only the setOrderType overloads make it true, and nothing makes it
     * false again after construction.
     */
    private boolean orderPutthrough = false;
    /**
     * Made true only by setTrusteeID when the trustee is "3".
     */
    private boolean orderBuyIn = false;
    private boolean outsideOrder = false;
    private String mktOrderNo;
    private boolean reversing = false;
    /**
     * orderAfterClose and outsideOrder are not assigned in the constructor and rely on their false
     * initializers.
     */
    private boolean orderAfterClose = false;
    private String gtDate;
    /**
     * Starts as ' ', which makes setOrderType(0) store a blank order type until the flag is
     * changed.
     */
    private char reversingFlag = ' ';
    private String controlKey;
    
    public OrdersConfirm() {
    	orderNo = 0;
		side = ' ';
		stock = "";
		statusCode = 0;
		
		// Target information
	    secSymbol = "";
	    volume = 0;
	    ordPrice = ""; 

	    // Enquiry Information
	    matchVolume = 0;
	    unmatchVolume = 0;
	    sumDealVolume = 0;
	    dealPrice = 0.0;
	    cancelVolume = 0;
		publishVolume = 0;
		enterID = "";
		ordTime = "";
	    status = "";
	    quote = ' ';
	    orderType = ' ';
	    serviceType = ' ';
	    trusteeID = "";
	    SETOrderType = ' ';
	    brokerNo = 0;
	    brokerOrderNo = 0;
	    orderStatusTab = OrderStatusTable.getOrderStatusTable();
	    condition = ' ';
	    board = ' ';
	    accountType = ' ';
	    customerType = ' ';
	    showDealPrice = "";
	    custAO = "";
		putTrough = ' ';
	    rejectCode = "";
	    isExpand = false;
	    OfferPublishVol = 0;
	    branchCode = ""; 
	    // clOrderID is the one String field left null rather than "", so callers of getClOrderID
	    // must allow for null.
	    clOrderID = null;
	    StockDiffPriceMath = 0;
	    orderPutthrough = false;
	    orderBuyIn = false;
	    mktOrderNo = "";
	    reversing = false;
	    gtDate = "";
	    controlKey = "";	    
	    
    }
    
    
	public char getAccountType() {
		return accountType;
	}

	public char getBoard() {
		return board;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public int getBrokerNo() {
		return brokerNo;
	}

	public long getBrokerOrderNo() {
		return brokerOrderNo;
	}

	public long getCancelVolume() {
		return cancelVolume;
	}

	public String getClOrderID() {
		return clOrderID;
	} 
	
	public char getCondition() {
		return condition;
	}

	public String getCustAO() {
		return custAO;
	}

	public char getCustomerType() {
		return customerType;
	}

	public double getDealPrice() {
		return dealPrice;
	}

	public String getEnterID() {
		return enterID;
	}

	public boolean getIsExpand() {
		return isExpand;
	}

	public long getMatchVolume() {
		return matchVolume;
	}

	public long getOfferPublishVol() {
		return OfferPublishVol;
	}

	public long getOrderNo() {
		return orderNo;
	}

	public String getOrderPrice() {
		return ordPrice;
	}

	public String getOrderTime() {
		return ordTime;
	}

	public char getOrderType() {
		return orderType;
	}

	public long getPublishVolume() {
		return publishVolume;
	}

	public char getPutTrough() {
		return putTrough;
	}

	public char getQuote() {
		return quote;
	}

	public String getRejectCode() {
		return rejectCode;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	public char getServiceType() {
		return serviceType;
	}

	/**
	 * @return Security Exchange Order Type
	 */
	public char getSETOrderType() {
		return SETOrderType;
	}
	
	public String getShowDealPrice() {
		return showDealPrice;
	}

	public char getSide() {
		return side;
	}


	public String getStatus() {
		return status;
	}


	public int getStatusCode() {
		return statusCode;
	}
	
	public char getStatusSBL() {
		return StatusSBL;
	}	
	
	
	public int getStockDiffPriceMath() {
		return StockDiffPriceMath;
	}	


	public long getSumDealVolume() {
		return sumDealVolume;
	}	

	public String getTrusteeID() {
		return trusteeID;
	}	
	
	public long getUnmatchVolume() {
		return unmatchVolume;
	}

	public long getVolume() {
		return volume;
	}

	public void setAccountType(char newAccountType) {
		accountType = newAccountType;
	}

	public void setBoard(char newBoard) {
		board = newBoard;
	}

	public void setBranchCode(String newBranchCode) {
		branchCode = newBranchCode;
	}

	public void setBrokerNo(int newBrokerNo) {
		brokerNo = newBrokerNo;
	}

	public void setBrokerOrderNo(long newBrokerOrderNo) {
		brokerOrderNo = newBrokerOrderNo;
	}

	public void setCancelVolume(long newCancelVolume) {
		cancelVolume = newCancelVolume;
	}

	public void setClOrderID(String newClOrderID) {
		clOrderID = newClOrderID;
	}	
	
	/**
	 * Sets the condition
	 * 
	 * @param newCondition
	 *            The condition to set
	 */
	public void setCondition(char newCondition) {
		condition = newCondition;
	}
	
	public void setCustAO(String newCustAO) {
		custAO = newCustAO;
	}

	public void setCustomerType(char newCustomerType) {
		customerType = newCustomerType;
	}

	public void setDealPrice(double newDealPrice) {
		dealPrice = newDealPrice;
	}

	public void setEnterID(String newEnterID) {
		enterID = newEnterID;
	}

	public void setIsExpand(boolean newIsExpand) {
		isExpand = newIsExpand;
	}

	public void setMatchVolume(long newMatchVolume) {
		matchVolume = newMatchVolume;
	}

	public void setOfferPublishVol(long newOfferPublishVol) {
		OfferPublishVol = newOfferPublishVol;
	}

	public void setOrderNo(long newOrderNo) {
		orderNo = newOrderNo;
	}

	/**
	 * Trims before storing, so " 12.50 " is kept as "12.50"; a null argument throws
	 * NullPointerException from trim.
	 */
	public void setOrderPrice(String newOrderPrice) {
		ordPrice = newOrderPrice.trim();
	}

	public void setOrderTime(String newOrderTime) {
		ordTime = newOrderTime;
	}

	/**
	 * Maps a numeric type to a char code. With 0 it stores 'V' if reversingFlag is 'V', else ' '.
	 * With 1 or 2 it stores 'P' and raises orderPutthrough. Any other value, such as 7, stores ' '
	 * and logs "Invalid OrderType [7]".
	 */
	public void setOrderType(int newOrderType) {
		switch (newOrderType) {
			case 0:
				// a plain order becomes a condition order when the reversing flag marks it so
				if (getReversingFlag() == OT_CONDITION_ORDER) {
					// Depends on reversingFlag as it stands at this moment, so setting the flag
					// after this call does not change orderType.
					orderType = OT_CONDITION_ORDER;
				} else {
					orderType = ' ';
				}
				break;

			case 1:              
			case 2:
				orderType = OT_PUT_THROUGH;
				orderPutthrough = true;
				break;
			// This branch leaves orderPutthrough as it was, so an earlier put-through type stays
			// flagged.
			default:
				orderType = ' ';
				IFisSystem.println("Invalid OrderType [" + newOrderType + "]");		
		}			
	}
	
	/**
	 * Stores any char as given. Only 'P' raises orderPutthrough, and any other value leaves the
	 * flag unchanged.
	 */
	public void setOrderType(char newOrderType) {
		orderType = newOrderType;
		if (orderType == OT_PUT_THROUGH)
			orderPutthrough = true;
	}

	public void setPublishVolume(long newPublishVolume) {
		publishVolume = newPublishVolume;
	}

	public void setPutTrough(char newPutTrough) {
		putTrough = newPutTrough;		
	}

	
	
	public void setQuote(char newQuote) {
		quote = newQuote;
	}

	public void setRejectCode(String newRejectCode) {
		rejectCode = newRejectCode;
	}

	public void setSecSymbol(String newSecSymbol) {
		secSymbol = newSecSymbol;
	}

	public void setServiceType(char newServiceType) {
		serviceType = newServiceType;
	}
	
	public void setSETOrderType(char newSETOrderType){
		SETOrderType = newSETOrderType;
	}
	
	public void setShowDealPrice(String newShowDealPrice) {
		showDealPrice = newShowDealPrice;
	}
	
	public void setSide(char newSide) {
		side = newSide;
	}

	public void setStock(String newStock) {
		stock = newStock;
	}

	
	public void setStatus(String newStatus){
		status = newStatus;
	}
	/**
	 * Stores the status code unless it is non-zero and unknown to the status table.
	 */
	public void setStatusCode(int newStatusCode) {
		// A code of 0 is always accepted. A non-zero code is stored only if the table gives a
		// description other than "". Otherwise, for example with 99, the call logs "Invalid Order
		// Status Code [99]" and the previous code stays.
		if (newStatusCode != 0
			&& Compare.equals(orderStatusTab.getOrderStatus(newStatusCode), ""))
		  IFisSystem.println("Invalid Order Status Code [" + newStatusCode + "]");
		else
			statusCode = newStatusCode;
			
	}

	
	public void setStatusSBL(char newStatusSBL) {
		StatusSBL = newStatusSBL;
	}		

	
	public void setStockDiffPriceMath(int newStockDiffPriceMath) {
		StockDiffPriceMath = newStockDiffPriceMath;
	}		
		
	
	public void setSumDealVolume(long newSumDealVolume) {
		sumDealVolume = newSumDealVolume;
	}	


	/**
	 * Sets the trusteeID; trustee "3" marks the order as a buy-in.
	 */
	public void setTrusteeID(String newTrusteeID) {
		// The value is stored whatever it is. Only a non-blank value that trims to "3", such as "
		// 3 ", raises orderBuyIn, and other values do not clear it.
		trusteeID = newTrusteeID;
		if (!StringUtils.blank(trusteeID))
			if (trusteeID.trim().equals("3")) 
				orderBuyIn = true;
	}	


	public void setUnmatchVolume(long newUnmatchVolume) {
		unmatchVolume = newUnmatchVolume;
	}

	public void setVolume(long newVolume) {
		volume = newVolume;
	} 
	
	/**
	 * True after setOrderType received 1, 2 or 'P' at any point in this object's life.
	 */
	public boolean isOrderPutthrough() {
		return orderPutthrough;
	}
	public boolean isOrderBuyIn() {
		return orderBuyIn;
	}
	public void setMktOrderNo(String mktOrderNo) {
		this.mktOrderNo = mktOrderNo;
	}

	public String getMktOrderNo() {
		return mktOrderNo;
	}
	public void setOutsideOrder(boolean outsideOrder) {
		this.outsideOrder = outsideOrder;
	}

	public boolean isOutsideOrder() {
		return outsideOrder;
	}

	public void setReversing(boolean reversing) {
		this.reversing = reversing;
	}

	public boolean isReversing() {
		return reversing;
	}

	public boolean isOrderAfterClose() {
		return orderAfterClose;
	}

	public void setOrderAfterClose(boolean orderAfterClose) {
		this.orderAfterClose = orderAfterClose;
	}

	public String getGtDate() {
		return gtDate;
	}

	public void setGtDate(String gtDate) {
		this.gtDate = gtDate;
	}

	/**
	 * Read by setOrderType(int) to tell a condition order from a plain one.
	 */
	public char getReversingFlag() {
		return reversingFlag;
	}

	public void setReversingFlag(char reversingFlag) {
		this.reversingFlag = reversingFlag;
	}

	public String getControlKey() {
		return controlKey;
	}

	public void setControlKey(String controlKey) {
		this.controlKey = controlKey;
	}

}
