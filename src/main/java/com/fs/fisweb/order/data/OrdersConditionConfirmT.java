package com.fs.fisweb.order.data;

public class OrdersConditionConfirmT extends OrdersConfirm {
	private String accID = ""; //Account ID
	private String basketNo = "";
	private int page;
	/**
	 * The field has the same name as its type; in expressions the simple name Instruction means
	 * this field, not the type.
	 */
	private Instruction Instruction;
	private String originalCustID = "";
	private String clearingMember = "";
	private String orderValue = "";
	/**
	 * conditionID and period start at 0 and the string fields at "", so an unset value reads as ""
	 * rather than null.
	 */
	private long conditionID = 0;
	private String ordPrice = "";
	private String expireDate = "";
	private String entryDate = "";
	private String entryTime = "";
	private String cancelID = "";
	private String cancelDate = "";
	private String cancelTime = "";
	private String conditionType = "";
	private String triggerSymbol = "";
	private String triggerCon = "";
	private String triggerPrice = "";
	private long period = 0;
	private String triggerLowerPrice = "";
	private String triggerUpperPrice = "";
	private String activateDate = "";
	private String activateTime = "";
	private String ao = "";
	private String remark = "";

	public String getAccID() {
		return accID;
	}

	public String getBasketNo() {
		return basketNo;
	}

	public Instruction getInstruction() {
		return Instruction;
	}

	public int getPage() {
		return page;
	}

	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	public void setBasketNo(String newBasketNo) {
		basketNo = newBasketNo;
	}

	public void setInstruction(Instruction newInstruction) {
		Instruction = newInstruction;
	}

	public void setPage(int newPage) {
		page = newPage;
	}

	/**
	 * Constructor for OrdersConditionConfirmT.
	 */
	public OrdersConditionConfirmT() {
		super();
	}

	public String getOriginalCustID() {
		return originalCustID;
	}

	public void setOriginalCustID(String originalCustID) {
		this.originalCustID = originalCustID;
	}

	public String getClearingMember() {
		return clearingMember;
	}

	public void setClearingMember(String clearingMember) {
		this.clearingMember = clearingMember;
	}

	public String getOrderValue() {
		return orderValue;
	}

	public void setOrderValue(String orderValue) {
		this.orderValue = orderValue;
	}

	/**
	 * Sets the conditionID
	 * 
	 * @param newConditionID
	 *            The conditionID to set
	 */
	public void setConditionID(long newConditionID) {
		conditionID = newConditionID;
	}

	/**
	 * Gets the conditionID
	 * 
	 * @return The conditionID
	 */
	public long getConditionID() {
		return conditionID;
	}

	/**
	 * Sets the OrderPrice
	 * 
	 * @param newOrderPrice
	 *            The OrderPrice to set
	 */
	public void setPrice(String newOrderPrice) {
		// Trims the price, so a null argument throws NullPointerException. This writes this
		// class's own ordPrice, not the one in OrdersConfirm, so getPrice and getOrderPrice read
		// different fields and can disagree.
		ordPrice = newOrderPrice.trim();
	}

	/**
	 * Gets the Price
	 * 
	 * @return The OrderPrice
	 */
	public String getPrice() {
		return ordPrice;
	}

	/**
	 * Sets the expireDate
	 * 
	 * @param newExpireDate
	 *            The ExpireDate to set
	 */
	public void setExpireDate(String newExpireDate) {
		expireDate = newExpireDate;
	}

	/**
	 * Gets the ExpireDate
	 * 
	 * @return The ExpireDate
	 */
	public String getExpireDate() {
		return expireDate;
	}

	/**
	 * Sets the entryDate
	 * 
	 * @param newEntryDate
	 *            The EntryDate to set
	 */
	public void setEntryDate(String newEntryDate) {
		entryDate = newEntryDate;
	}

	/**
	 * Gets the EntryDate
	 * 
	 * @return The EntryDate
	 */
	public String getEntryDate() {
		return entryDate;
	}

	/**
	 * Sets the entryTime
	 * 
	 * @param newEntryTime
	 *            The EntryTime to set
	 */
	public void setEntryTime(String newEntryTime) {
		entryTime = newEntryTime;
	}

	/**
	 * Gets the EntryTime
	 * 
	 * @return The EntryTime
	 */
	public String getEntryTime() {
		return entryTime;
	}

	/**
	 * Sets the cancelID
	 * 
	 * @param newCancelID
	 *            The CancelID to set
	 */
	public void setCancelID(String newCancelID) {
		cancelID = newCancelID;
	}

	/**
	 * Gets the cancelID
	 * 
	 * @return The CancelID
	 */
	public String getCancelID() {
		return cancelID;
	}

	/**
	 * Sets the cancelDate
	 * 
	 * @param newCancelDate
	 *            The CancelDate to set
	 */
	public void setCancelDate(String newCancelDate) {
		cancelDate = newCancelDate;
	}

	/**
	 * Gets the cancelDate
	 * 
	 * @return The CancelDate
	 */
	public String getCancelDate() {
		return cancelDate;
	}

	/**
	 * Sets the cancelTime
	 * 
	 * @param newCancelTime
	 *            The CancelTime to set
	 */
	public void setCancelTime(String newCancelTime) {
		cancelTime = newCancelTime;
	}

	/**
	 * Gets the CancelTime
	 * 
	 * @return The CancelTime
	 */
	public String getCancelTime() {
		return cancelTime;
	}

	/**
	 * Sets the conditionType
	 * 
	 * @param newConditionType
	 *            The conditionType to set
	 */
	public void setConditionType(String newConditionType) {
		conditionType = newConditionType;
	}

	/**
	 * Gets the ConditionType
	 * 
	 * @return The ConditionType
	 */
	public String getConditionType() {
		return conditionType;
	}

	/**
	 * Sets the triggerSymbol
	 * 
	 * @param newTriggerSymbol
	 *            The TriggerSymbol to set
	 */
	public void setTriggerSymbol(String newTriggerSymbol) {
		triggerSymbol = newTriggerSymbol;
	}

	/**
	 * Gets the TriggerSymbol
	 * 
	 * @return The TriggerSymbol
	 */
	public String getTriggerSymbol() {
		return triggerSymbol;
	}

	/**
	 * Sets the triggerCondition
	 * 
	 * @param newTriggerCondition
	 *            The TriggerCondition to set
	 */
	public void setTriggerCondition(String newTriggerCondition) {
		triggerCon = newTriggerCondition;
	}

	/**
	 * Gets the TriggerCondition
	 * 
	 * @return The TriggerCondition
	 */
	public String getTriggerCondition() {
		return triggerCon;
	}

	/**
	 * Sets the triggerPrice
	 * 
	 * @param newTriggerPrice
	 *            The TriggerPrice to set
	 */
	public void setTriggerPrice(String newTriggerPrice) {
		triggerPrice = newTriggerPrice;
	}

	/**
	 * Gets the TriggerPrice
	 * 
	 * @return The TriggerPrice
	 */
	public String getTriggerPrice() {
		return triggerPrice;
	}

	/**
	 * Sets the period
	 * 
	 * @param newTriggerPeriod
	 *            The Period to set
	 */
	public void setTriggerPeriod(long newTriggerPeriod) {
		period = newTriggerPeriod;
	}

	/**
	 * Sets the triggerLowerPrice
	 * 
	 * @param newTriggerLowerPrice
	 *            The TriggerLowerPrice to set
	 */
	public void setTriggerLowerPrice(String newTriggerLowerPrice) {
		triggerLowerPrice = newTriggerLowerPrice;
	}

	/**
	 * Gets the triggerLowerPrice
	 * 
	 * @return The TriggerLowerPrice
	 */
	public String getTriggerLowerPrice() {
		return triggerLowerPrice;
	}

	/**
	 * Sets the triggerUpperPrice
	 * 
	 * @param newsetTriggerUpperPrice
	 *            The TriggerUpperPrice to set
	 */
	public void setTriggerUpperPrice(String newsetTriggerUpperPrice) {
		triggerUpperPrice = newsetTriggerUpperPrice;
	}

	/**
	 * Gets the triggerUpperPrice
	 * 
	 * @return The TriggerUpperPrice
	 */
	public String getTriggerUpperPrice() {
		return triggerUpperPrice;
	}

	public String getActivateDate() {
		return activateDate;
	}

	public void setActivateDate(String activateDate) {
		this.activateDate = activateDate;
	}

	public String getActivateTime() {
		return activateTime;
	}

	public void setActivateTime(String activateTime) {
		this.activateTime = activateTime;
	}

	public String getAo() {
		return ao;
	}

	public void setAo(String ao) {
		this.ao = ao;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * O - NEW S - Sending P - Pass X - CANCEL E - Expire F - Reject
	 * 
	 * @return the status description, or null for an unknown status
	 */
	public String getStatusDesc() {
		// Codes are compared exactly, so lower case or padded values such as " O" fall through to
		// null, as does the initial empty status. Putting the literal first keeps a null status
		// from throwing.
		if ("O".equals(getStatus())) {
			return "NEW";
		} else if ("S".equals(getStatus())) {
			return "SENDING";
		} else if ("P".equals(getStatus())) {
			return "PASS";
		} else if ("X".equals(getStatus())) {
			return "CANCEL";
		} else if ("E".equals(getStatus())) {
			return "EXPIRE";
		} else if ("F".equals(getStatus())) {
			return "REJECT";
		} else {
			return null;
		}
	}
	/**
	 * S - Stop B - Bracket
	 * 
	 * @return the condition type description, or null for an unknown type
	 */
	public String getConditionTypeDesc() {
		// Only "S" and "B" are known, and getTriggerExpression branches on the same letters, so a
		// new type needs both methods changed.
		if ("S".equals(getConditionType())) {
			return "Stop";
		} else if ("B".equals(getConditionType())) {
			return "Bracket";
		} else {
			return null;
		}
	}

	/**
	 * 1 - Last >= [ ? ] 2 - Last <= [ ? ] 3 - Bid >= [ ? ] 4 - Bid <= [ ? ]5 -
	 * Offer >= [ ? ] 6 - Offer <= [ ? ]
	 */
	private String getConditionDesc() {
		// Returns null for any code outside "1" to "6". The trigger price is appended as stored,
		// with no formatting and no check that it is set.
		if ("1".equals(getTriggerCondition())) {
			return "Last >= " + getTriggerPrice();
		} else if ("2".equals(getTriggerCondition())) {
			return "Last <= " + getTriggerPrice();
		} else if ("3".equals(getTriggerCondition())) {
			return "Bid >= " + getTriggerPrice();
		} else if ("4".equals(getTriggerCondition())) {
			return "Bid <= " + getTriggerPrice();
		} else if ("5".equals(getTriggerCondition())) {
			return "Offer >= " + getTriggerPrice();
		} else if ("6".equals(getTriggerCondition())) {
			return "Offer <= " + getTriggerPrice();
		} else {
			return null;
		}
	}

	/**
	 * Stop orders show the trigger symbol with one comparison. Bracket orders show the order's own
	 * secSymbol with the lower and upper trigger prices. For example, a stop on ABC with condition
	 * "1" and price 10.50 gives "ABC [ Last >= 10.50 ]", and a bracket on ABC with 9.00 and 11.00
	 * gives "ABC [ 9.00, 11.00 ]". Any other condition type, including the initial "", returns
	 * null.
	 */
	public String getTriggerExpression() {
		if ("S".equals(getConditionType())) {
			StringBuffer buffer = new StringBuffer();
			buffer.append(getTriggerSymbol());
			buffer.append(" [ ");
			// An unknown trigger condition makes getConditionDesc return null, which StringBuffer
			// appends as the text "null" inside the brackets.
			buffer.append(getConditionDesc());
			buffer.append(" ]");
			return buffer.toString();
		} else if ("B".equals(getConditionType())) {
			StringBuffer buffer = new StringBuffer();
			buffer.append(getSecSymbol());
			buffer.append(" [ ");
			buffer.append(getTriggerLowerPrice());
			buffer.append(", ");
			buffer.append(getTriggerUpperPrice());
			buffer.append(" ]");
			return buffer.toString();
		} else {
			return null;
		}

	}
}
