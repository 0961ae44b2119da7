package com.fs.fisweb.order;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.io.File;

import org.junit.Test;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.testsupport.RunningProgram;

import stubserver.MarketSession;
import stubserver.Orders;
import stubserver.State;

/**
 * A trader (TRADER0002) changes orders after the market closed, from the screen's function
 * key, against the stand-in server.
 */
public class OrderAfterCloseJobsTest {

	static final File SHOTS = new File("target/test-run/afterclose");

	private RunningProgram p;

	/** The program, logged in as TRADER0002, with the tables it loads after the login. */
	static RunningProgram trader() throws Exception {
		RunningProgram p = RunningProgram.start("Trader");
		if (p.getApplet().getMsgM().getCurrentUser() == null
				|| p.getApplet().getMsgM().getCurrentUser().getDKey().length() == 0) {
			p.login("TRADER0002", "trade2", null);
			p.waitForMenu();
			// its screens are set again once when these tables come
			p.waitFor("the order tables", () -> com.fs.fisweb.order.data.OrderStatusTable.getOrderStatusTable()
					.getOrderStatus(2).length() > 0);
			Thread.sleep(500);
		}
		return p;
	}

	/** An order placed straight into the stand-in's order store (while the market is open). */
	static Orders.Order place(RunningProgram p, String account, String symbol, long volume, double price) {
		State st = p.getStub().getState();
		Orders.Order o = new Orders.Order();
		o.account = account;
		o.side = 'B';
		o.symbol = symbol;
		o.volume = volume;
		o.price = price;
		o.serviceType = 'D';
		assertEquals(null, Orders.of(st).check(o, st.user("TRADER0002"), null, false));
		return Orders.of(st).place(o, st.user("TRADER0002"));
	}

	/** The field of the change row that has the focus (the named field around the focus owner). */
	private static String field() {
		for (Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner(); c != null; c = c.getParent()) {
			if (c.getName() != null && c.getName().matches("(Side|Stock|Volume|Price|ACC|Pub|TTF|OT|Confirm)Text|SendOrderBtn"))
				return c.getName();
		}
		return "";
	}

	/**
	 * Changes an order: finds it, keeps side and stock, types the new volume and price, keeps the
	 * rest (Enter), and Enter on the send button.
	 */
	private void change(final Orders.Order o, final long volume, final double price) throws Exception {
		BaseScreen s = p.openScreen("AChangeOrderAfterCloseScreen");
		new OrderEntryKeys(p).findOrder(o.orderNo, o.account);
		try {
			p.waitFor("the side field", () -> "SideText".equals(field()));
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + "; shows " + OrderStatusInvestorJobsTest.showing(s));
		}
		for (int step = 0; step < 12 && !"SendOrderBtn".equals(field()); step++) {
			String f = field();
			if (f.equals("VolumeText")) p.type(String.valueOf(volume));
			if (f.equals("PriceText")) p.type(String.format(java.util.Locale.US, "%.2f", price));
			p.type(f.equals("ConfirmText") ? "y|" : "|");
		}
		assertEquals(OrderStatusInvestorJobsTest.showing(s), "SendOrderBtn", field());
		p.screenshot(new File(SHOTS, "order" + o.orderNo + ".png"));
		p.type("|");
		p.waitFor("order " + o.orderNo + " changed", () -> o.volume == volume && Math.abs(o.price - price) < 1e-9);
	}

	/** Asks for an order number the stand-in does not know: the query says so. */
	static void unknownOrder(RunningProgram p, BaseScreen s, String account) throws Exception {
		new OrderEntryKeys(p).findOrder(99999999, account);
		final java.awt.Label l = (java.awt.Label) RunningProgram.find(s, "QueryOrderInfoErrorLabel");
		p.waitFor("the refusal", () -> l.isShowing() && l.getText().equals("Order number and Account number not match."));
	}

	/**
	 * With the market closed (the stand-in pushes the CLOSE status), two orders get a new volume
	 * and price; an unknown order number is answered as unknown.
	 */
	@Test
	public void changeOrdersAfterClose() throws Exception {
		p = trader();
		Orders.Order a = place(p, "INV02", "PTT", 100, 32);
		Orders.Order b = place(p, "INV02", "AOT", 200, 60);
		MarketSession.setScCode(p.getStub(), 'K');
		try {
			change(a, 200, 31.75);
			change(b, 300, 59.75);
			assertEquals("O", a.status);
			p.screenshot(new File(SHOTS, "changed.png"));
			// an order number the stand-in does not know
			unknownOrder(p, p.openScreen("AChangeOrderAfterCloseScreen"), "INV02");
			p.screenshot(new File(SHOTS, "unknown.png"));
		} finally {
			MarketSession.setScCode(p.getStub(), 'O');
		}
	}
}
