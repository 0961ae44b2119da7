/*
 * Keeps one shared, lazily created list of QueryTable status records and turns a numeric status
 * code into its text. Records enter through addOrderStatus, which skips record number 0.
 * getOrderStatus returns the data of the first record whose number equals the code, or "" if none
 * does. destroy empties the list and drops the instance, so the next getOrderStatusTable call
 * starts empty.
 */
package com.fs.fisweb.order.data;

import com.fs.fisweb.utils.IFisSystem;

import java.util.Vector;

public class OrderStatusTable {
	
	private static OrderStatusTable orderStatusTab = null;
	private Vector orderStatusVector = null;
	
	/**
	 * Codes 1 to 8 are compared with record numbers in getOrderStatus; because records numbered 0
	 * are never stored, asking for 0 always returns "".
	 */
	public static final int PEND = 1;
	public static final int OPEN = 2;
	public static final int MATCH = 3;
	public static final int APPROVE = 4;
	public static final int CANCEL = 5;
	public static final int REJECT = 6;
	public static final int CHANGE = 7;
	public static final int OTHER = 8;
	
	private OrderStatusTable() {
		orderStatusVector = new Vector();
	}

	public void addOrderStatus(QueryTable orderStatus[]) {
		if (orderStatus == null) {
			return;
		}
		try {
			for (int i=0; i < orderStatus.length; i++) {
				// A null element throws and is caught below, ending the loop; records added before
				// it are kept.
				if (orderStatus[i].getRecNo() != 0) {
					orderStatusVector.addElement(orderStatus[i]);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Invalid Data in Order Status");
			IFisSystem.println(e);
		}
	}

	public void addOrderStatus(QueryTable orderStatus) {
		if (orderStatus == null || orderStatus.getRecNo() == 0) {
			return;
		}
		orderStatusVector.addElement(orderStatus);
	}

	private synchronized void clear() {
		orderStatusVector.removeAllElements();
		orderStatusVector = new Vector();
		orderStatusTab = null;
	}

	public static synchronized void destroy() {
		getOrderStatusTable().clear();
	}
	
	public synchronized String getOrderStatus(int statusCode) {
		String status = "";
		QueryTable qTab = null;
		
		boolean found = false;
		// Stops at the first match, so with duplicate numbers the earliest added record's text is
		// returned.
		for (int i=0; !found && i < orderStatusVector.size(); i++) {
			qTab = (QueryTable)orderStatusVector.elementAt(i);
			if (qTab.getRecNo() == statusCode) {
				found = true;
				status = qTab.getRecDat();
			}
		}
		return status;
	}

	public static synchronized OrderStatusTable getOrderStatusTable() {
		if (orderStatusTab == null) {
			orderStatusTab = new OrderStatusTable();
		} 
		return orderStatusTab;
	}
	
	public int size() {
		return orderStatusVector.size();
	}
	
}
