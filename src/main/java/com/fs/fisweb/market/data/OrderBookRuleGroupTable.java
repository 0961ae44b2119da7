/*
 * Subclass of Hashtable with one shared instance, created on the first getSelf call and returned
 * afterwards.
 */
package com.fs.fisweb.market.data;

import java.util.Hashtable;

public class OrderBookRuleGroupTable extends Hashtable {
	
	private static OrderBookRuleGroupTable groupTable = null;
	

	public static OrderBookRuleGroupTable getSelf() {
		if (groupTable == null)
			groupTable = new OrderBookRuleGroupTable();
		
		return groupTable;
	}
}
