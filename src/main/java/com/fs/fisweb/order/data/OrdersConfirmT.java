/*
 * Carries one order confirmation record. On top of the inherited OrdersConfirm fields it adds
 * account, entry and cancel stamps and a block of condition-order trigger settings, all held as
 * plain values with empty-string or zero defaults. Most members are setters and getters, and the
 * rest turn stored one- or two-letter codes into display text. getTriggerExpression is the main
 * composer: it picks a layout from conditionType, calls the private helpers for condition,
 * trailing rule, session, date and time, and reads getSecSymbol from the parent for some layouts.
 * Nothing is validated on set, so the display methods see whatever was last stored.
 */
package com.fs.fisweb.order.data;

import com.fs.fisweb.utils.KNDate;

public class OrdersConfirmT extends OrdersConfirm {
	/**
	 * String fields start as empty strings, so the getters and the display methods return an empty
	 * string rather than null until a setter stores something else.
	 */
	private String accID = "";

	private String basketNo = "";

	private Instruction Instruction;

	private int page;

	private String originalCustID = "";

	private String clearingMember = "";

	private String orderValue = "";

	private long conditionID = 0;

	private String ordPrice = "";

	private String expireDate = "";

	private String entryDate = "";

	private String entryTime = "";

	private String entryID = "";

	private String cancelID = "";

	private String cancelDate = "";

	private String cancelTime = "";

	// -------------- Condition Order ------------------------------
	private String conditionType = "";

	private String triggerSymbol = "";

	private String triggerCon = "";

	private String triggerPrice = "";

	/**
	 * Set through setTriggerPeriod and kept as a number, unlike the other trigger values, which
	 * are strings.
	 */
	private long period = 0;

	private String triggerLowerPrice = "";

	private String triggerUpperPrice = "";

	private String triggerAmount = "";

	private String triggerUnit = "";

	private String triggerFlag = "";
	
	private String triggerDate = "";
	
	private String triggerSession = "";
	
	private String triggerTime = "";
	
	private String activateDate = "";
	
	private String activateTime = "";
	
	private String ao = "";
	
	private String remark = "";
	
	private String ttf = "";
	
	private String ot = "";

	// ------------------------------------------------------------
	
	private long publish = 0;
	private String ctrlKey = "";
	private String orderToken = "";


	/**
	 * Returns the accID.
	 * @return String
	 */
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

	/**
	 * Sets the accID.
	 * @param newAccID The accID to set
	 */
	public void setAccID(String newAccID) {
		this.accID = newAccID;
	}

	public void setBasketNo(String newBasketNo) {
		this.basketNo = newBasketNo;
	}

	public void setInstruction(Instruction newInstruction) {
		this.Instruction = newInstruction;
	}

	public void setPage(int newPage) {
		this.page = newPage;
	}

	public void setOriginalCustID(String originalCustID) {
		this.originalCustID = originalCustID;
	}

	public String getOriginalCustID() {
		return this.originalCustID;
	}

	public void setClearingMember(String clearingMember) {
		this.clearingMember = clearingMember;
	}

	public String getClearingMember() {
		return this.clearingMember;
	}

	public String getOrderValue() {
		return orderValue;
	}

	public void setOrderValue(String orderValue) {
		this.orderValue = orderValue;
	}

	public String getEntryID() {
		return entryID;
	}

	public void setEntryID(String entryID) {
		this.entryID = entryID;
	}

	public void setConditionID(long newConditionID) {
		this.conditionID = newConditionID;
	}

	public long getConditionID() {
		return conditionID;
	}

	/**
	 * Trims the price before storing it, so getPrice never returns surrounding spaces; a null
	 * argument throws NullPointerException from trim, whereas the other setters store null as
	 * given.
	 */
	public void setPrice(String newOrderPrice) {
		this.ordPrice = newOrderPrice.trim();
	}

	public String getPrice() {
		return ordPrice;
	}

	public void setExpireDate(String newExpireDate) {
		this.expireDate = newExpireDate;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setEntryDate(String newEntryDate) {
		this.entryDate = newEntryDate;
	}

	public String getEntryDate() {
		return entryDate;
	}

	public void setEntryTime(String newEntryTime) {
		this.entryTime = newEntryTime;
	}

	public String getEntryTime() {
		return entryTime;
	}

	public void setCancelID(String newCancelID) {
		this.cancelID = newCancelID;
	}

	public String getCancelID() {
		return cancelID;
	}

	public void setCancelDate(String newCancelDate) {
		this.cancelDate = newCancelDate;
	}

	public String getCancelDate() {
		return cancelDate;
	}

	public void setCancelTime(String newCancelTime) {
		this.cancelTime = newCancelTime;
	}

	public String getCancelTime() {
		return cancelTime;
	}

	public void setConditionType(String newConditionType) {
		this.conditionType = newConditionType;
	}

	public String getConditionType() {
		return conditionType;
	}

	public void setTriggerSymbol(String newTriggerSymbol) {
		this.triggerSymbol = newTriggerSymbol;
	}

	public String getTriggerSymbol() {
		return triggerSymbol;
	}

	public void setTriggerCondition(String newTriggerCondition) {
		this.triggerCon = newTriggerCondition;
	}

	public String getTriggerCondition() {
		return triggerCon;
	}

	public void setTriggerPrice(String newTriggerPrice) {
		this.triggerPrice = newTriggerPrice;
	}

	public String getTriggerPrice() {
		return triggerPrice;
	}

	public void setTriggerPeriod(long newTriggerPeriod) {
		this.period = newTriggerPeriod;
	}

	public void setTriggerLowerPrice(String newTriggerLowerPrice) {
		this.triggerLowerPrice = newTriggerLowerPrice;
	}

	public String getTriggerLowerPrice() {
		return triggerLowerPrice;
	}

	public void setTriggerUpperPrice(String newsetTriggerUpperPrice) {
		this.triggerUpperPrice = newsetTriggerUpperPrice;
	}

	public String getTriggerUpperPrice() {
		return triggerUpperPrice;
	}

	public String getTriggerAmount() {
		return triggerAmount;
	}

	public void setTriggerAmount(String newsetTriggerAmount) {
		this.triggerAmount = newsetTriggerAmount;
	}

	public String getTriggerUnit() {
		return triggerUnit;
	}

	public void setTriggerUnit(String newsetTriggerUnit) {
		this.triggerUnit = newsetTriggerUnit;
	}

	public String getTriggerFlag() {
		return triggerFlag;
	}

	public void setTriggerFlag(String newsetTriggerFlag) {
		this.triggerFlag = newsetTriggerFlag;
	}
	
	public String getTriggerDate() {
		return triggerDate;
	}

	public String getTriggerSession() {
		return triggerSession;
	}

	public String getTriggerTime() {
		return triggerTime;
	}

	public void setTriggerDate(String string) {
		triggerDate = string;
	}

	public void setTriggerSession(String string) {
		triggerSession = string;
	}

	public void setTriggerTime(String string) {
		triggerTime = string;
	}

	public String getActivateDate() {
		return activateDate;
	}

	public String getActivateTime() {
		return activateTime;
	}

	public void setActivateDate(String string) {
		activateDate = string;
	}

	public void setActivateTime(String string) {
		activateTime = string;
	}

	public String getAo() {
		return ao;
	}

	public void setAo(String string) {
		ao = string;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String string) {
		remark = string;
	}
	
	public String getTTF() {
		return ttf;
	}

	public void setTTF(String string) {
		ttf = string;
	}

	/**
	 * @return Returns the oT.
	 */
	public String getOT() {
		return ot;
	}
	/**
	 * @param t The oT to set.
	 */
	public void setOT(String t) {
		ot = t;
	}
	
	/**
	 * Maps the status code read through the inherited getStatus to a label; both F and R give
	 * REJECT, and any other code, including empty, gives null.
	 */
	public String getStatusDesc() {
		if ("O".equals(getStatus()))	return "NEW";
		if ("S".equals(getStatus()))	return "SENDING";
		if ("P".equals(getStatus()))		return "PASS";
		if ("X".equals(getStatus()))		return "CANCEL";
		if ("E".equals(getStatus()))		return "EXPIRE";
		if ("F".equals(getStatus()))		return "REJECT";
		if ("T".equals(getStatus()))		return "TIMEOUT";
		if ("R".equals(getStatus()))		return "REJECT";
	
		return null;	
	}

	/**
	 * Returns the label for the condition-order kind, or null for any code outside S, B, T, G and
	 * D; the same five codes choose the layouts in getTriggerExpression.
	 */
	public String getConditionTypeDesc() {
		if ("S".equals(getConditionType())) return "Stop";
		if ("B".equals(getConditionType())) return "Bracket";
		if ("T".equals(getConditionType())) return "Trailing";
		if ("G".equals(getConditionType())) return "Session";
		if ("D".equals(getConditionType())) return "Time";
	
		return null;	
	}

	/**
	 * Codes 1 to 6 pair a price source (Last, Bid, Offer) with >= or <= and append the raw trigger
	 * price, so code 3 with price 12.5 gives "Bid >= 12.5"; other codes give null.
	 */
	private String getConditionDesc() {
		if ("1".equals(getTriggerCondition()))	return "Last >= " + getTriggerPrice();
		if ("2".equals(getTriggerCondition()))	return "Last <= " + getTriggerPrice();
		if ("3".equals(getTriggerCondition()))		return "Bid >= " + getTriggerPrice();
		if ("4".equals(getTriggerCondition()))		return "Bid <= " + getTriggerPrice();
		if ("5".equals(getTriggerCondition()))		return "Offer >= " + getTriggerPrice();
		if ("6".equals(getTriggerCondition()))		return "Offer <= " + getTriggerPrice();
	
		return null;	
	}

	/**
	 * Flag A measures the rise from the low and flag B the fall from the high; amount and unit are
	 * joined with no space of their own, so amount 2 with unit P gives "LAST >= Low + 2 %" and
	 * unit L gives "LAST >= Low + 2". Other flags give null.
	 */
	private String getTrailingExp() {
		if ("A".equals(getTriggerFlag()))	return "LAST >= Low + " + getTriggerAmount() + getTrailingUnit();
		if ("B".equals(getTriggerFlag()))	return "LAST <= High - " + getTriggerAmount() + getTrailingUnit();
	
		return null;	
	}

	/**
	 * Unit S adds " Spread" and P adds " %", each carrying its own leading space, while L adds
	 * nothing; an unknown unit returns null, which the string concatenation in getTrailingExp
	 * turns into the text "null".
	 */
	private String getTrailingUnit() {
		if ("L".equals(getTriggerUnit()))	return "";
		if ("S".equals(getTriggerUnit()))	return " Spread";
		if ("P".equals(getTriggerUnit()))	return " %";
	
		return null;	
	}
	
	/**
	 * Maps session codes such as P1 and O2 to names; any code not listed returns null.
	 */
	private String getSessionDesc() {
		if ("S".equals(getTriggerSession()))		return "Startup";
		if ("P1".equals(getTriggerSession()))	return "Pre-Open1";
		if ("O1".equals(getTriggerSession()))		return "Open1";
		if ("B1".equals(getTriggerSession()))		return "Intermission";
		if ("P2".equals(getTriggerSession()))	return "Pre-Open2";
		if ("O2".equals(getTriggerSession()))		return "Open2";
		if ("PC".equals(getTriggerSession()))		return "Pre-Close";
	
		return null;	
	}

	
	/**
	 * Stop and trailing layouts name triggerSymbol, while bracket, session and time layouts name
	 * getSecSymbol from the parent, and each wraps its detail in " [ " and " ]". For a stop with
	 * triggerSymbol XYZ, condition 1 and price 10 the result is "XYZ [ Last >= 10 ]"; a bracket
	 * with bounds 9 and 11 gives the security symbol followed by " [ 9, 11 ]". StringBuffer
	 * appends a null helper result as the word null, and an unknown conditionType returns null.
	 */
	public String getTriggerExpression() {
		if ("S".equals(getConditionType()))	{
			StringBuffer sb = new StringBuffer();
			sb.append(getTriggerSymbol());
			sb.append(" [ ");
			sb.append(getConditionDesc());
			sb.append(" ]");
				
			return sb.toString();
		}
		if ("B".equals(getConditionType()))	{
			StringBuffer sb = new StringBuffer();
			sb.append(getSecSymbol());
			sb.append(" [ ");
			sb.append(getTriggerLowerPrice());
			sb.append(", ");
			sb.append(getTriggerUpperPrice());
			sb.append(" ]");
				
			return sb.toString();
		}
		if ("T".equals(getConditionType()))	{
			StringBuffer sb = new StringBuffer();
			sb.append(getTriggerSymbol());
			sb.append(" [ ");
			sb.append(getTrailingExp());
			sb.append(" ]");
				
			return sb.toString();
		}
		// Joins the reformatted trigger date and the session name with a comma and no space; a
		// trigger date shorter than eight characters leaves the date part empty.
		if ("G".equals(getConditionType()))	{
			StringBuffer sb = new StringBuffer();
			sb.append(getSecSymbol());
			sb.append(" [ ");
			sb.append(convertYMDtoDMY(getTriggerDate()));
			sb.append("," + getSessionDesc());
			sb.append(" ]");
				
			return sb.toString();
		}
		// Uses the long hh:mm:ss form, so a stored time of 93000 is padded to 093000 and shown as
		// 09:30:00.
		if ("D".equals(getConditionType()))	{
			StringBuffer sb = new StringBuffer();
			sb.append(getSecSymbol());
			sb.append(" [ ");
			sb.append(convertYMDtoDMY(getTriggerDate()));
			sb.append("," + convertTime(getTriggerTime()));
			sb.append(" ]");
				
			return sb.toString();
		}
		
		return null;	
	}
	
	/**
	 * Any value other than 1 or 2, including the empty default, is reported as Normal.
	 */
	public String getTTFDesc() {
		if ("1".equals(getTTF()))	return "TTF";
		if ("2".equals(getTTF()))	return "NDVR";
		
		return "Normal";			
	}
	
	/**
	 * Codes S and R match in either case and return fixed Thai-language labels; everything else,
	 * including null, returns Normal.
	 */
	public String getOrderTypeDesc() {
		if ("S".equalsIgnoreCase(getOT()))	return "ขายหุ้นที่ยืมมา";
		if ("R".equalsIgnoreCase(getOT()))	return "ขายหุ้นที่ให้ยืมออกจากพอร์ต";
		
		return "Normal";			
	}
	
	/**
	 * Expects eight characters ordered year, month, day; null or a trimmed length below eight
	 * returns an empty string. The pieces are reordered into day, month, year digits and handed to
	 * KNDate.toDD_MM_YY for formatting.
	 */
	private String convertYMDtoDMY(String data) {
		if ((data == null) || (data.trim().length() < 8)) {
			return "";
		}

		String ccyy = data.substring(0, 4);
		String mm = data.substring(4, 6);
		String dd = data.substring(6, 8);

		return KNDate.toDD_MM_YY(dd + mm + ccyy);
	}
	
	/**
	 * Any size other than S or s selects the long form, so passing 'l' yields hh:mm:ss for
	 * non-empty input.
	 */
	private String convertTime(String data) {
		return convertTime(data, 'l');
	}

	/**
	 * Reads the input as HHMMSS. A five-digit value lacks the leading hour zero and is padded,
	 * while blank or 0 means no time and returns an empty string. Null throws NullPointerException
	 * at trim, and a non-zero value of one to three characters makes substring throw. Seconds take
	 * everything after the fourth character, so longer input keeps its extra digits there.
	 */
	private String convertTime(String data, char size) {
		data = data.trim();
		if ((data.length() == 0) || (data.equals("0"))) {
			return "";
		}
		if (data.length() == 5) {
			data = "0" + data;
		}

		String hh = data.substring(0, 2);
		String mm = data.substring(2, 4);
		String ss = data.substring(4);

		// Size S or s drops the seconds, giving hh:mm.
		if ((size == 'S') || (size == 's')) {
			return hh + ":" + mm;
		} else {
			return hh + ":" + mm + ":" + ss;
		}
	}

	/**
	 * @return Returns the ctrlKey.
	 */
	public String getCtrlKey() {
		return ctrlKey;
	}
	/**
	 * @param ctrlKey The ctrlKey to set.
	 */
	public void setCtrlKey(String ctrlKey) {
		this.ctrlKey = ctrlKey;
	}
	/**
	 * @return Returns the orderToken.
	 */
	public String getOrderToken() {
		return orderToken;
	}
	/**
	 * @param orderToken The orderToken to set.
	 */
	public void setOrderToken(String orderToken) {
		this.orderToken = orderToken;
	}
	
	
	
}
