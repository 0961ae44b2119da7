/*
 * Reuses the ALM message, changing only its message type and flow.
 */
package com.fs.fisweb.market.msg.sec_mas;

public class ASM extends ALM {

	public ASM() {
		super();
		setMsgType("ASM");
		setMsgFlow(1);
	}

}
