package com.fs.fisweb.order;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Label;
import java.util.Vector;

import org.junit.Test;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.testsupport.RunningProgram;

import stubserver.MarketSession;
import stubserver.Orders;

/**
 * For an investor (INV01, PIN 1234), whose account is shorter than the 10 characters the
 * after-close replies carry: after the close, the investor imports a file in the investor's layout
 * (src/test/resources/import/orders-investor.csv: side, symbol, volume, price; the account is the
 * login), sees the stand-in's order numbers, and changes the price of one of those orders.
 */
public class ImportExcelInvestorJobsTest {

	/** The name of the focused field or of the named box around it. */
	private static String focus() {
		for (Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner(); c != null; c = c.getParent()) {
			if (c.getName() != null && c.getName().matches("\\w+(Text|Btn)")) return c.getName();
		}
		return "";
	}

	@Test
	public void importAndChangeAfterTheClose() throws Exception {
		RunningProgram p = RunningProgram.start("Investor");
		OrderEntryKeys k = new OrderEntryKeys(p);
		k.loginIfNeeded("Shift+F6:8", "INV01", "pass1", "1234");
		final Orders orders = Orders.of(p.getStub().getState());
		final int before = orders.all().size();
		IFisScreenParameter.getSelf().setimportExcelStartATCTime("000000");
		MarketSession.setScCode(p.getStub(), 'K');
		try {
			// the import: file path, Enter, Enter on IMPORT, the PIN (checked by the stand-in), Y
			BaseScreen s = k.open("Shift+F6:8", "ImportExcelAfterCloseScreen");
			p.clickOn(RunningProgram.find(s, "TextFile"));
			p.type(ImportExcelJobsTest.sample("orders-investor.csv") + "|");
			p.type("|");
			p.waitFor("the PIN or the Y/N prompt", () -> focus().matches("pwdText|ConfirmText"));
			if (focus().equals("pwdText")) p.type("1234|");
			p.waitFor("the Y/N prompt", () -> focus().equals("ConfirmText"));
			p.type("Y|");
			final Label status = (Label) RunningProgram.find(s, "LabelStatus");
			p.waitFor("the end of the import", () -> status.getText().indexOf("Send Order Complete") >= 0);
			Vector all = orders.all();
			assertEquals(before + 2, all.size());
			Orders.Order o1 = (Orders.Order) all.elementAt(before), o2 = (Orders.Order) all.elementAt(before + 1);
			assertEquals("INV01 B ADVANC 100 205.0 true", o1.account + " " + o1.side + " " + o1.symbol + " "
					+ o1.volume + " " + o1.price + " " + o1.afterClose);
			assertEquals("INV01 B PTT 200 33.0", o2.account + " " + o2.side + " " + o2.symbol + " " + o2.volume + " " + o2.price);
			// the order numbers come from the investor's Ric replies
			k.waitShown(s, "1|" + o1.orderNo + "|B|ADVANC|100|205|");
			k.waitShown(s, "2|" + o2.orderNo + "|B|PTT|200|33|");
			k.shot("investor-import-afterclose");

			// the change: the PIN, then Enter through the row with a new price, Enter on the send button
			s = p.openScreen("AChangeOrderAfterCloseScreen");
			k.enter("QueryOrderInfoOrderNoText", String.valueOf(o2.orderNo)); // an investor gives no account
			p.waitFor("the PIN or side field", () -> focus().matches("PinText|SideText"));
			for (int step = 0; step < 14 && !"SendOrderBtn".equals(focus()); step++) {
				String f = focus();
				if (f.equals("PinText")) p.type("1234");
				if (f.equals("PriceText")) p.type("32.75");
				p.type(f.equals("ConfirmText") ? "y|" : "|");
			}
			assertEquals(OrderStatusInvestorJobsTest.showing(s), "SendOrderBtn", focus());
			p.type("|");
			p.waitFor("the new price", () -> Math.abs(o2.price - 32.75) < 1e-9);
			assertEquals(200, o2.volume);
			k.shot("investor-change-afterclose");
		} finally {
			MarketSession.setScCode(p.getStub(), 'O');
		}
	}

	/** A wrong PIN is refused when the change is sent; Enter on the refusal goes back to the order number, and the right PIN then changes the order. */
	@Test
	public void wrongPinAfterTheClose() throws Exception {
		RunningProgram p = RunningProgram.start("Investor");
		OrderEntryKeys k = new OrderEntryKeys(p);
		k.loginIfNeeded("Shift+F6:8", "INV01", "pass1", "1234");
		stubserver.State st = p.getStub().getState();
		final Orders.Order o = new Orders.Order();
		o.account = "INV01";
		o.symbol = "PTT";
		o.volume = 100;
		o.price = 32;
		o.serviceType = 'I';
		assertEquals(null, Orders.of(st).check(o, st.user("INV01"), null, false));
		Orders.of(st).place(o, st.user("INV01"));
		MarketSession.setScCode(p.getStub(), 'K');
		try {
			BaseScreen s = p.openScreen("AChangeOrderAfterCloseScreen");
			final Label l = (Label) RunningProgram.find(s, "ErrorLabel");
			for (String pin : new String[] { "9999", "1234" }) {
				k.enter("QueryOrderInfoOrderNoText", String.valueOf(o.orderNo));
				p.waitFor("the PIN field", () -> focus().equals("PinText"));
				for (int step = 0; step < 14 && !"SendOrderBtn".equals(focus()); step++) {
					String f = focus();
					if (f.equals("PinText")) p.type(pin);
					if (f.equals("PriceText")) p.type("32.25");
					p.type(f.equals("ConfirmText") ? "y|" : "|");
				}
				assertEquals(OrderStatusInvestorJobsTest.showing(s), "SendOrderBtn", focus());
				p.type("|");
				if (pin.equals("9999")) {
					p.waitFor("the refusal", () -> l.isShowing() && l.getText().trim().equals("Invalid Pin"));
					assertEquals(32.0, o.price, 1e-9);
					p.type("|");
				}
			}
			p.waitFor("the new price", () -> Math.abs(o.price - 32.25) < 1e-9);
		} finally {
			MarketSession.setScCode(p.getStub(), 'O');
		}
	}
}
