/*
 * Keeps one shared, lazily created list of QueryTable control records and looks values up by name.
 * Records come in through the two addOrderControl overloads, which skip any entry whose record
 * number is 0. getOrderControl scans the list for the first entry whose index equals the name,
 * ignoring case, and returns that entry's data, or "" if none matches. destroy empties the list
 * and drops the instance, so the next getOrderControlTable call builds a new, empty table. The
 * static receive-ready flag is separate and destroy leaves it unchanged.
 */
package com.fs.fisweb.order.data;

import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;

import java.util.Vector;

public class OrderControlTable {	
	private static OrderControlTable orderControlTab = null;
	private Vector orderControlVector = null;
	private static boolean receiveReady = false;
	
	private OrderControlTable() {
		orderControlVector = new Vector();
	}

	public void addOrderControl(QueryTable orderControl[]) {
		if (orderControl == null) {
			return;
		}
		try {
			for (int i=0; i < orderControl.length; i++) {
				// A null element throws here and is caught below, which stops the loop; entries
				// added before it stay in the list.
				if (orderControl[i].getRecNo() != 0) {
					orderControlVector.addElement(orderControl[i]);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Invalid Data in Order Control");
			IFisSystem.println(e);
		}
	}

	public void addOrderControl(QueryTable orderControl) {
		if (orderControl == null || orderControl.getRecNo() == 0) {
			return;
		}
		orderControlVector.addElement(orderControl);
	}

	private void clear() {
		orderControlVector.removeAllElements();
		orderControlVector = null;
		orderControlTab = null;
	}

	/**
	 * getOrderControlTable runs first, so if no table exists yet, one is created only to be
	 * cleared.
	 */
	public static void destroy() {
		getOrderControlTable().clear();
	}
	
	public static String getOrderControl(String controlName) {
		String value = "";
		QueryTable qTab = null;
		
		boolean found = false;
		// The loop stops at the first match, so with duplicate names the earliest added entry
		// wins; after destroy, this lookup works on a new, empty table and returns "".
		for (int i=0; !found && i < getOrderControlTable().getOrderControlVector().size(); i++) {
			qTab = (QueryTable)getOrderControlTable().getOrderControlVector().elementAt(i);
			if (Compare.equalsIgnoreCase(qTab.getRecIdx(), controlName)) {
				found = true;
				value = qTab.getRecDat();
			}
		}
		return value;
	}

	/**
	 * Unlike getOrderControlTable, this never creates a table, so it returns null before first use
	 * and after destroy.
	 */
	public static OrderControlTable getOrderControlTab() {
		return orderControlTab;
	}

	public static synchronized OrderControlTable getOrderControlTable() {
		if (orderControlTab == null) {
			orderControlTab = new OrderControlTable();
		} 
		return orderControlTab;
	}
	
	private Vector getOrderControlVector() {
		return orderControlVector;
	}

	public static boolean isReceiveReady() {
		return receiveReady;
	}

	public static void setReceiveReady(boolean newReceiveReady) {
		receiveReady = newReceiveReady;
	}

	public int size() {
		return orderControlVector.size();
	}
}
