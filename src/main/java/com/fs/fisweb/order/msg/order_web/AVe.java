/*
 * Reuses AT1's message building, only replacing its type with "AVe".
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;

public class AVe extends AT1 {

	public AVe() {
		super();
		this.setMsgType("AVe");
	}

	public AVe(BaseScreen initator) {
		super(initator);
		this.setMsgType("AVe");
	}

}
