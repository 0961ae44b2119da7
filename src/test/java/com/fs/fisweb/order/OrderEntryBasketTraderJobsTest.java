package com.fs.fisweb.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.Vector;

import org.junit.Test;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.testsupport.RunningProgram;

import stubserver.Orders;
import stubserver.State;

/**
 * Split and basket order jobs of a trader (TRD01 for INV01) from the function keys, against the
 * stand-in server: an order worth more than the account's maximum value per order is cut into
 * orders that fit and sent one by one; a basket of orders is sent under a new basket number and
 * loaded again; an order priced above the ceiling is refused by the screens' own checks.
 */
public class OrderEntryBasketTraderJobsTest {

	private OrderEntryKeys k;

	private OrderEntryKeys keys() throws Exception {
		k = OrderEntryKeys.trader("TRD01", "trade1");
		return k;
	}

	/** Types one order on a split screen and waits until the stand-in holds the orders it was cut into. */
	private Vector split(BaseScreen s, char side, String account, String volume, String price, int pieces) throws Exception {
		final Orders orders = Orders.of(k.p.getStub().getState());
		final int before = orders.all().size();
		final int want = before + pieces;
		k.typeOrder(s, "SIDE", String.valueOf(side), "STOCK", "ADVANC", "VOLUME", volume, "PRICE", price, "ACCOUNT",
				account);
		k.p.waitFor(pieces + " split orders", new RunningProgram.Condition() {
			public boolean met() {
				return orders.all().size() >= want;
			}
		});
		k.waitShown(s, "Split Order Complete");
		Vector v = new Vector(orders.all().subList(before, orders.all().size()));
		assertEquals(pieces, v.size());
		return v;
	}

	/**
	 * INV01 set to send at most 50,000 baht per order: 500 ADVANC at 211 (105,500) is sent as
	 * 200 + 200 + 100; each piece shows its order number. A price above the ceiling is refused. INV04
	 * may send at most 100,000 (seed): 700 ADVANC at 211 (147,700) is sent as 400 + 300.
	 */
	/**
	 * On the multi-row screen with the list below, the account the trader gives brings the
	 * credit strip and the list of INV01's orders (one placed before, from another session, and the
	 * one just sent). The menu keys still reach the program from the screen (Shift+F10 2).
	 */
	@Test
	public void listsTheOrdersOfTheAccountGiven() throws Exception {
		keys();
		State st = k.p.getStub().getState();
		Orders.Order before = new Orders.Order();
		before.account = "INV01";
		before.side = 'B';
		before.symbol = "PTT";
		before.volume = 400;
		before.price = 32.75;
		before = Orders.of(st).place(before, st.user("TRD01"));
		BaseScreen s = k.open("Shift+F6:3", "AOrderEntryMultiAndViewScreen");
		Orders.Order sent = k.accepted(s, "INV01", 'B', "PTT", 300, 33, "SIDE", "B", "STOCK", "PTT", "VOLUME", "300",
				"PRICE", "33", "ACCOUNT", "INV01");
		k.waitShown(s, before.orderNo + "||B|PTT|400|32.75||400|");
		k.waitShown(s, sent.orderNo + "||B|PTT|300|33.00||300|");
		k.waitShown(s, st.account("INV01").name);
		// a menu key from the screen's field still opens a screen (hiding the grid's field clears the focus owner unannounced)
		k.p.key(KeyEvent.VK_F10, KeyEvent.SHIFT_MASK);
		k.p.type("2");
		k.p.waitForScreen("ACancelSameAccountScreen");
	}

	@Test
	public void splitALargeOrder() throws Exception {
		keys();
		State st = k.p.getStub().getState();
		st.account("INV01").maxValuePerOrder = 50000; // read by the program when the trader gives the account
		// the program reads it only for an account other than the one it works on: forget one an earlier test gave
		((com.fs.fisweb.base.data.TraderUser) k.p.getApplet().getMsgM().getCurrentUser()).getViewUser().setAccID("");
		String[][] screens = { { "Shift+F6:5", "AOrderEntrySplitBuyScreen", "B", "211" },
				{ "Shift+F6:6", "AOrderEntrySplitSellScreen", "S", "215" } };
		for (int i = 0; i < screens.length; i++) {
			BaseScreen s = k.open(screens[i][0], screens[i][1]);
			char side = screens[i][2].charAt(0);
			Vector v = split(s, side, "INV01", "500", screens[i][3], 3);
			long[] vols = { 200, 200, 100 };
			for (int j = 0; j < 3; j++) {
				Orders.Order o = (Orders.Order) v.elementAt(j);
				assertEquals("INV01", o.account);
				assertEquals(side, o.side);
				assertEquals(vols[j], o.volume);
				k.waitShown(s, o.orderNo + "|" + side + "|ADVANC|" + vols[j]);
			}
			k.shot("split-" + side);
			// the split (2 lots of 200 and 1 of 100) and INV01's ADVANC (RV3: 1,000 held, 500 of them on sale)
			k.waitShown(s, "200|2|" + (side == 'B' ? "84,400.00, 100|1|21,100.00, 500|3|105,500.00" : "86,000.00, 100|1|21,500.00, 500|3|107,500.00"));
			k.waitShown(s, "PORT:|" + (side == 'B' ? "1,000" : "500") + "|CREDIT LIMIT:|2,000,000.00|");
			// an order within the maximum value goes out whole
			k.accepted(s, "INV01", side, "ADVANC", 200, 212, "SIDE", String.valueOf(side), "STOCK", "ADVANC", "VOLUME",
					"200", "PRICE", "212", "ACCOUNT", "INV01");
			k.refused(s, "Price is Upper Ceiling", "SIDE", String.valueOf(side), "STOCK", "ADVANC", "VOLUME", "500",
					"PRICE", "300", "ACCOUNT", "INV01");
		}
		Vector inv04 = split(k.open("Shift+F6:5", "AOrderEntrySplitBuyScreen"), 'B', "INV04", "700", "211", 2);
		assertEquals(400, ((Orders.Order) inv04.elementAt(0)).volume);
		assertEquals(300, ((Orders.Order) inv04.elementAt(1)).volume);
	}

	/** For an account without credit (INV03 here) the split is refused with the reason. */
	@Test
	public void splitRefusedWithoutCredit() throws Exception {
		keys();
		State.Account a = k.p.getStub().getState().account("INV03");
		a.cash = 0;
		a.creditLine = 0;
		k.refused(k.open("Shift+F6:5", "AOrderEntrySplitBuyScreen"), "Exceed Account Available Credit", "SIDE", "B", "STOCK",
				"ADVANC", "VOLUME", "100", "PRICE", "211", "ACCOUNT", "INV03");
	}

	/** The entries of the shown pop-up list of a field (the basket numbers offered), "" if none shows. */
	static String shownList(java.awt.Container c) {
		java.awt.Component[] cs = c.getComponents();
		for (int i = 0; i < cs.length; i++) {
			if (cs[i] instanceof java.awt.List && cs[i].isVisible()) {
				return java.util.Arrays.asList(((java.awt.List) cs[i]).getItems()).toString();
			}
			if (cs[i] instanceof java.awt.Container && shownList((java.awt.Container) cs[i]).length() > 0) {
				return shownList((java.awt.Container) cs[i]);
			}
		}
		return "";
	}

	/**
	 * A basket of two buys for INV01 is typed row by row and sent: the stand-in gives it a new
	 * number (A_6) and keeps both orders under it. A new basket for INV01 then offers that number
	 * (A_8) and loading it lists both orders with their status (A_7). A basket with a price above
	 * the ceiling is refused by the screen.
	 */
	@Test
	public void sendAndReloadABasket() throws Exception {
		keys();
		// the trader looks at ADVANC first: the basket is sent only in a known market state, which
		// the program takes from the stock in use
		k.open("F2", "AOrderEntryBuyScreen");
		k.p.type("B|ADVANC|");
		final BaseScreen s = k.open("Shift+F6:7", "BasketOrderEntryScreen");
		final Orders orders = Orders.of(k.p.getStub().getState());
		final int before = orders.all().size();
		k.p.type("INV01|ADVANC|B|100|211|");
		k.p.type("\u2193PTT|200|33.5|");
		k.waitShown(s, "PTT|33.25|33.50|33.25|33.50|BUY|200|33.5||||Order is ready to send");
		k.p.type("~|"); // Tab to Send Basket, Enter
		k.p.waitFor("the basket's orders", new RunningProgram.Condition() {
			public boolean met() {
				return orders.all().size() >= before + 2;
			}
		});
		Orders.Order o1 = (Orders.Order) orders.all().elementAt(before);
		Orders.Order o2 = (Orders.Order) orders.all().elementAt(before + 1);
		k.waitShown(s, "ADVANC|214.00|215.00|214.00|212.00|BUY||||||Order is Sent, Order Number : " + o1.orderNo + "|");
		k.waitShown(s, "PTT|33.25|33.50|33.50|33.50|BUY||||||Order is Sent, Order Number : " + o2.orderNo + "|"); // the buy met the offer: PTT last at 33.50
		assertEquals("INV01|B|ADVANC|100|211.0", o1.account + "|" + o1.side + "|" + o1.symbol + "|" + o1.volume + "|" + o1.price);
		assertEquals("INV01|B|PTT|200|33.5", o2.account + "|" + o2.side + "|" + o2.symbol + "|" + o2.volume + "|" + o2.price);
		assertTrue(o1.basketNo.length() > 0);
		assertEquals(o1.basketNo, o2.basketNo);
		k.shot("basket-sent");

		// a new basket for INV01: the basket number field offers INV01's basket; loading it lists its orders
		k.p.clickOn(RunningProgram.find(s, "BasketText"));
		k.p.type("\u2192|INV01|"); // Right to New Basket, Enter; the customer
		k.p.clickOn(RunningProgram.find(s, "BasketText"));
		k.p.type(o1.basketNo);
		k.p.waitFor("the basket list", new RunningProgram.Condition() {
			public boolean met() {
				return shownList(s).length() > 0;
			}
		});
		assertEquals("[" + o1.basketNo + "]", shownList(s));
		k.p.type("|");
		k.waitShown(s, o1.orderNo + "||B|ADVANC|100|211||100||O|");
		k.waitShown(s, o2.orderNo + "||B|PTT|200|33.50|200|||M|"); // PTT met the offer at 33.50
		k.shot("basket-loaded");

		// a new basket with a price above CPALL's ceiling (76.25) is not sent
		k.p.type("\u2192|INV01|CPALL|B|100|90|");
		k.waitShown(s, "CPALL|");
		k.p.type("~|");
		final java.awt.Label msg = (java.awt.Label) RunningProgram.find(s, "messageLabel");
		k.p.waitFor("the refusal", new RunningProgram.Condition() {
			public boolean met() {
				return msg.isVisible() && msg.getText().indexOf("NOT VALID") >= 0;
			}
		});
		k.waitShown(s, "Price is Upper Ceiling");
		assertEquals(before + 2, orders.all().size());
		k.shot("basket-refused");
	}
}
