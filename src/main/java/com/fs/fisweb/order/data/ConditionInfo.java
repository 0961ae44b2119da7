/*
 * Holds one condition order as twenty-two String fields, filled one setter at a time and kept
 * exactly as given, with no parsing, trimming or checks. A field that is never set stays null.
 */
package com.fs.fisweb.order.data;

/**
 * One condition order of the ORCO condition list reply. Every field is kept as the text sent;
 * the trigger fields are set by condition type ("S" stock trigger, "B" bracket).
 */
public class ConditionInfo {

	private String conditionID;
	private String accID;
	private String symbol;
	private String side;
	/**
	 * Price and volume are kept as text, so any number conversion is up to the reader.
	 */
	private String price;
	private String volume;
	private String expireDate;
	private String enterID;
	private String entryDate;
	private String entryTime;
	private String cancelID;
	private String cancelDate;
	private String cancelTime;
	private String status;
	private String orderNo;
	private String conditionType;
	/**
	 * The trigger fields stay null unless a setter filled them, so readers must allow for null.
	 */
	private String triggerSymbol;
	private String triggerCondition;
	private String triggerPrice;
	private String triggerPeriod;
	/**
	 * No order between the lower and upper price is checked.
	 */
	private String triggerLowerPrice;
	private String triggerUpperPrice;

	public void setConditionID(String conditionID) {
		this.conditionID = conditionID;
	}

	public void setAccID(String accID) {
		this.accID = accID;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public void setSide(String side) {
		this.side = side;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public void setEnterID(String enterID) {
		this.enterID = enterID;
	}

	public void setEntryDate(String entryDate) {
		this.entryDate = entryDate;
	}

	public void setEntryTime(String entryTime) {
		this.entryTime = entryTime;
	}

	public void setCancelID(String cancelID) {
		this.cancelID = cancelID;
	}

	public void setCancelDate(String cancelDate) {
		this.cancelDate = cancelDate;
	}

	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	/**
	 * Null until setConditionType is called.
	 */
	public String getConditionType() {
		return conditionType;
	}

	/**
	 * Not checked against "S" or "B"; any other text, or null, is stored as given.
	 */
	public void setConditionType(String conditionType) {
		this.conditionType = conditionType;
	}

	public void setTriggerSymbol(String triggerSymbol) {
		this.triggerSymbol = triggerSymbol;
	}

	public void setTriggerCondition(String triggerCondition) {
		this.triggerCondition = triggerCondition;
	}

	public void setTriggerPrice(String triggerPrice) {
		this.triggerPrice = triggerPrice;
	}

	public void setTriggerPeriod(String triggerPeriod) {
		this.triggerPeriod = triggerPeriod;
	}

	public void setTriggerLowerPrice(String triggerLowerPrice) {
		this.triggerLowerPrice = triggerLowerPrice;
	}

	public void setTriggerUpperPrice(String triggerUpperPrice) {
		this.triggerUpperPrice = triggerUpperPrice;
	}
}
