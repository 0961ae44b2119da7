package com.fs.fisweb.order;

import java.awt.Component;

import org.junit.Test;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.testsupport.RunningProgram;

import stubserver.Orders;

/**
 * Several orders at once, by an investor (INV01) from the function keys, against the stand-in
 * server. The multi-row screens send with the PIN the program keeps for the session: the investor
 * leaves the login dialog's save-PIN box unticked and gives the PIN in the first screen's PIN box.
 */
public class OrderEntryBasketJobsTest {

	private OrderEntryKeys k;

	private OrderEntryKeys keys() throws Exception {
		final RunningProgram p = RunningProgram.start("Investor");
		k = new OrderEntryKeys(p);
		if (p.getApplet().getMsgM().getCurrentUser() == null || p.getApplet().getMsgM().getCurrentUser().getDKey().length() == 0) {
			p.pressKeys("F2");
			p.login("INV01", "pass1", null);
			p.waitFor("the login", () -> p.getApplet().getMsgM().getCurrentUser().getDKey().length() > 0);
			p.waitForLoginEnd(); // a key pressed before would be mixed into the login's menu key and reload
		}
		return k;
	}

	/**
	 * The first multi-row screen asks for the PIN; on each multi-row screen, an order in the
	 * first row and one in the second (Down moves to it) are accepted; a third row priced above the
	 * ceiling is refused by the screen's check. The second screen lists the account's orders below
	 * its rows.
	 */
	@Test
	public void enterSeveralOrders() throws Exception {
		keys();
		String[][] screens = { { "Shift+F6:4", "AOrderEntryMultiScreen" }, { "Shift+F6:3", "AOrderEntryMultiAndViewScreen" } };
		Orders.Order[] sent = new Orders.Order[2];
		for (int i = 0; i < screens.length; i++) {
			BaseScreen s = k.open(screens[i][0], screens[i][1]);
			if (i == 0) { // the PIN box below the rows, in sight, refuses a wrong PIN and keeps the right one
				Component pin = RunningProgram.find(s, "PasswordText");
				k.p.waitFor("the PIN box in sight", () -> pin.isShowing() && pin.getLocationOnScreen().y + pin.getHeight()
						<= k.p.getApplet().getLocationOnScreen().y + k.p.getApplet().getHeight());
				k.p.type("9999|");
				k.waitShown(s, "Invalid Pin|");
				k.p.type("1234|");
				k.p.waitFor("the PIN box closed", () -> !pin.isShowing());
			}
			if (i == 1) { // the list below the rows: INV01's orders, those sent on the first screen among them
				k.waitShown(s, sent[0].orderNo + "||B|ADVANC|100|213||100|");
				k.waitShown(s, sent[1].orderNo + "||B|PTT|200|33.00||200|");
			}
			Orders.Order a = k.accepted(s, "INV01", 'B', "ADVANC", 100, 213, "SIDE", "B", "STOCK", "ADVANC", "VOLUME", "100",
					"PRICE", "213");
			k.p.type("\u2193");
			Orders.Order b = k.accepted(s, "INV01", 'B', "PTT", 200, 33, "SIDE", "B", "STOCK", "PTT", "VOLUME", "200", "PRICE",
					"33");
			k.waitShown(s, "Order Number : " + a.orderNo + "|");
			sent[0] = a;
			sent[1] = b;
			k.p.type("\u2193");
			k.refused(s, "Price is Upper Ceiling", "SIDE", "B", "STOCK", "CPALL", "VOLUME", "100", "PRICE", "90");
			k.shot(screens[i][1]);
		}
	}
}
