/*
 * Reuses RT1's fields and parsing, but the no-arg constructor sets message type "RVe".
 */
package com.fs.fisweb.order.msg.order_web;

public class RVe extends RT1 {
	public RVe() {
		super();
        setMsgType("RVe");
	}

	public RVe(String msg) {
		super(msg);
	}
}
