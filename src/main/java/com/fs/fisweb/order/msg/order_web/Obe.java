/*
 * Parses an "Obe" reply, an Obt subtype, from a received string at fixed offsets: app ID, type,
 * trader ID, order number and reason code. Unlike Obt, it does not read the approval flag or the
 * approval details. equals accepts only Obe, and parse takes an Obe out of an observed DataBox.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class Obe extends Obt {

	public Obe() {
		setAppID(31);
		setMsgType("Obe");
		setMsgFlow(0);
	}

	public Obe(String msg) {
		this();
		try {
			setAppID(msg.charAt(0) - '0');
			setMsgType(msg.substring(1, 4));
			// The trader ID at 4 to 13 is kept untrimmed, padding included.
			setTraderID(msg.substring(4, 14));
			setOrderNo(StringUtils.strToLong(msg.substring(14, 22)));
			setReasonCode(msg.substring(22, 27));
		} catch (Exception e) {
			// Parsing errors are logged, and fields set before the error keep their values.
			IFisSystem.println("catch exception in Obe");
			IFisSystem.println(e);
		}
	}
	
	@Override
	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof Obe))
			return false;
		return Compare.equals(this.getAccID(), ((Obe) msg).getAccID())
				&& Compare.equals(this.getMsgType(), ((Obe) msg).getMsgType());
	}

	/**
	 * @param o
	 *            the observed data box
	 * @return the Obe it holds, or null
	 */
	public static Obt parse(Observable o) {

		if (!(o instanceof DataBox)) {
			return null;
		}

		DataBox reconcileData = (DataBox) o;

		// Returns null unless the box holds an Obe in particular, not just any Obt.
		if (!(reconcileData.getData() instanceof Obe)) {
			return null;
		}

		return (Obe) ((DataBox) o).getData();
	}
}
