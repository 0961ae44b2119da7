/*
 * Parses an "Obc" reply, an Obv subtype, from a received string at fixed offsets: app ID, type,
 * account, order number, reason code and panel ID. Unlike Obv, it has no approval-flag branch.
 * equals accepts only Obc, and parse takes an Obc out of an observed DataBox.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class Obc extends Obv {

	public Obc() {
		setAppID(31);
		setMsgType("Obc");
		// Flow 0 is also used by the other reply classes Obe, Obt and Obv.
		setMsgFlow(0);
	}

	public Obc(String msg) {
		this();
		try {
			// Turns the first digit into an int by subtracting '0', so '3' gives 3.
			setAppID(msg.charAt(0) - '0');
			setMsgType(msg.substring(1, 4));
			// The account takes characters 4 to 13 and is trimmed, so trailing padding does not
			// affect equals.
			setAccID(msg.substring(4, 14).trim());
			setOrderNo(StringUtils.strToLong(msg.substring(14, 22)));
			setReasonCode(msg.substring(22, 27));
			// The panel ID sits at 27 to 28, right after the five-character reason code.
			setPanelIDRequest(StringUtils.strToInt(msg.substring(27, 29)));
		} catch (Exception e) {
			// A short string or a bad number is logged here, and any fields set before the failure
			// keep their values.
			IFisSystem.println("catch exception in Obc");
			IFisSystem.println(e);
		}
	}

	@Override
	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof Obc))
			return false;
		return Compare.equals(this.getAccID(), ((Obc) msg).getAccID())
				&& Compare.equals(this.getMsgType(), ((Obc) msg).getMsgType());
	}

	/**
	 * @param o
	 *            the observed data box
	 * @return the Obc it holds, or null
	 */
	public static Obv parse(Observable o) {

		if (!(o instanceof DataBox)) {
			return null;
		}

		DataBox reconcileData = (DataBox) o;

		// Returns null unless the box holds an Obc, even though the return type is Obv.
		if (!(reconcileData.getData() instanceof Obc)) {
			return null;
		}

		return (Obc) ((DataBox) o).getData();
	}
}
