/*
 * Plain holder for a rule group's number, its schedule ID and a string-to-string map of allowed
 * market statuses; setters store values as given, with no checks.
 */
package com.fs.fisweb.market.data;

import java.util.HashMap;

public class OrderBookRuleGroupMarketStatus {

	private String groupNo;
	private String scheduleID;
	private HashMap<String, String> allowMktStatus;

	public String getGroupNo() {
		return groupNo;
	}

	public void setGroupNo(String groupNo) {
		this.groupNo = groupNo;
	}

	public String getScheduleID() {
		return scheduleID;
	}

	public void setScheduleID(String scheduleID) {
		this.scheduleID = scheduleID;
	}

	/**
	 * Returns the stored map itself, so changes made by a caller change this object; it is null
	 * until set.
	 */
	public HashMap<String, String> getAllowMktStatus() {
		return allowMktStatus;
	}

	public void setAllowMktStatus(HashMap<String, String> allowMktStatus) {
		this.allowMktStatus = allowMktStatus;
	}
}
