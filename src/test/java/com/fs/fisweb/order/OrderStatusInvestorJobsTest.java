package com.fs.fisweb.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.testsupport.RunningProgram;
import com.fs.fisweb.utils.KnFormat;

import stubserver.Orders;
import stubserver.State;

/**
 * Order maintenance and status jobs of an investor (INV01), from the function keys against the
 * stand-in server: the screens list, cancel and change the orders the stand-in keeps.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OrderStatusInvestorJobsTest {

	static final File SHOTS = new File("target/test-run/orderstatus");

	private RunningProgram p;

	/** The program, logged in as INV01. */
	private RunningProgram program() throws Exception {
		p = RunningProgram.start("Investor");
		if (p.getApplet().getMsgM().getCurrentUser() == null
				|| p.getApplet().getMsgM().getCurrentUser().getDKey().length() == 0) {
			p.waitForMenu();
			p.openScreenNoWait("AViewOrderConfirmTScreen");
			p.login("INV01", "pass1", "1234");
			p.waitFor("the login", new RunningProgram.Condition() {
				public boolean met() {
					return p.getApplet().getMsgM().getCurrentUser() != null
							&& p.getApplet().getMsgM().getCurrentUser().getDKey().length() > 0
							&& com.fs.fisweb.order.data.OrderStatusTable.getOrderStatusTable().getOrderStatus(2).length() > 0;
				}
			});
		}
		return p;
	}

	/** An order of INV01 placed straight into the stand-in's order store. */
	private Orders.Order place(char side, String symbol, long volume, double price) {
		return place("INV01", side, symbol, volume, price);
	}

	private Orders.Order place(String account, char side, String symbol, long volume, double price) {
		State st = p.getStub().getState();
		Orders.Order o = new Orders.Order();
		o.account = account;
		o.side = side;
		o.symbol = symbol;
		o.volume = volume;
		o.price = price;
		o.serviceType = 'I';
		Orders orders = Orders.of(st);
		assertEquals(null, orders.check(o, st.user(account), null, false));
		return orders.place(o, st.user(account));
	}

	private List<String> waitRows(final BaseScreen s, final String... parts) throws Exception {
		try {
			waitRows0(s, parts);
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + ", rows " + RunningProgram.gridRows(s));
		}
		return RunningProgram.gridRows(s);
	}

	private void waitRows0(final BaseScreen s, final String... parts) throws Exception {
		p.waitFor("rows with " + java.util.Arrays.toString(parts), new RunningProgram.Condition() {
			public boolean met() {
				String all = RunningProgram.gridRows(s).toString();
				for (int i = 0; i < parts.length; i++) {
					if (all.indexOf(parts[i]) < 0) return false;
				}
				return true;
			}
		});
	}

	/** The order enquiry lists the two orders the stand-in keeps for the account; the order list cancels one by keys. */
	@Test
	public void viewOrders() throws Exception {
		program();
		Orders.Order a = place('B', "ADVANC", 100, 213);
		Orders.Order b = place('S', "PTT", 500, 33.75);
		BaseScreen s = p.openScreen("AViewOrderConfirmTScreen");
		// listed on open, before Enter
		waitRows(s, b.orderNo + "||S|PTT|500|33.75|", a.orderNo + "||B|ADVANC|100|213|");
		p.pressOn(RunningProgram.find(s, "OrderNoText"), KeyEvent.VK_ENTER);
		List<String> rows = waitRows(s, a.orderNo + "|", b.orderNo + "|");
		p.screenshot(new File(SHOTS, "view.png"));
		assertTrue(rows.toString(), rows.get(0).startsWith(b.orderNo + "||S|PTT|500|33.75||500||INV01|"));
		assertTrue(rows.toString(), rows.get(1).startsWith(a.orderNo + "||B|ADVANC|100|213||100||INV01|"));

		// AOrderConfirmScreen (AVk): two orders entered on the buy screen, one matched at once; the
		// matched one is shown as not to be cancelled
		OrderEntryKeys k = new OrderEntryKeys(p);
		BaseScreen buy = k.open("F2", "AOrderEntryBuyScreen");
		Orders.Order c = k.accepted(buy, "INV01", 'B', "PTT", 200, 32.5, "SIDE", "B", "STOCK", "PTT", "VOLUME", "200",
				"PRICE", "32.5", "PasswordText", "1234");
		Orders.Order m = k.accepted(buy, "INV01", 'B', "PTT", 100, 33.5, "STOCK", "PTT", "VOLUME", "100", "PRICE",
				"33.5", "PasswordText", "1234");
		assertEquals("M", m.status);
		s = p.openScreen("AOrderConfirmScreen");
		// order, side, stock, volume, price, matched, unmatched, deal volume, deal price
		waitRows(s, m.orderNo + "||B|PTT|100|33.50|100||100|33.50|", c.orderNo + "||B|PTT|200|32.50||200|");
		selectRow(s, m.orderNo);
		waitLabel(s, "LabelMsgText", "Order was Matched");
		// 'C' on the open order asks for the PIN below the grid: a wrong PIN is refused, 1234 and
		// Enter on Confirm cancel it
		int sent = p.getStub().getDispatcher().received("OOcv");
		for (String pin : new String[] { "9999", "1234" }) {
			selectRow(s, c.orderNo);
			waitLabel(s, "LabelMsgText", "'C' - Cancel Order");
			p.type("c");
			waitLabel(s, "confirmLabel", "Cancel Ord#  : " + c.orderNo);
			final java.awt.Component ask = RunningProgram.find(s, "confirmCancelPanel");
			assertTrue("the PIN box under the grid", ask.getY() >= RunningProgram.find(s, "OrderConfirmGrid").getHeight());
			p.screenshot(new File(SHOTS, "confirm.png"));
			p.type(pin + "||");
			p.waitFor("the PIN box closed", new RunningProgram.Condition() {
				public boolean met() {
					return !ask.isShowing();
				}
			});
			if (pin.equals("9999")) assertEquals(sent, p.getStub().getDispatcher().received("OOcv"));
		}
		p.waitFor("order " + c.orderNo + " cancelled", new RunningProgram.Condition() {
			public boolean met() {
				return "X".equals(c.status);
			}
		});
		// the cancelled order reads so, and 'C' on it sends no cancel
		waitLabel(s, "LabelMsgText", "Order has Canceled");
		p.type("c");
		assertTrue("no PIN box", !RunningProgram.find(s, "confirmCancelPanel").isShowing());
		assertEquals(sent + 1, p.getStub().getDispatcher().received("OOcv"));

		// the enquiry opened again lists the orders entered since, before Enter
		s = p.openScreen("AViewOrderConfirmTScreen");
		waitRows(s, m.orderNo + "||B|PTT|100|33.50|", c.orderNo + "||B|PTT|200|32.50|", b.orderNo + "||S|PTT|500|33.75|",
				a.orderNo + "||B|ADVANC|100|213|");
	}

	/**
	 * Ctrl+F1 1 (ViewOrderQuoteBScreen) lists the account's orders on each open, before Enter;
	 * Tab in the filter row asks to cancel them all (N by default) and Y cancels them: the list empties.
	 */
	@Test
	public void orderQuoteListOnOpen() throws Exception {
		program();
		final Orders.Order a = place('B', "PTT", 300, 32.75);
		waitRows(p.openScreen("ViewOrderQuoteBScreen"), a.orderNo + "||B|PTT|300|32.75|");
		final Orders.Order b = place('B', "AOT", 100, 60.5);
		p.openScreen("AViewOrderConfirmTScreen");
		BaseScreen s = p.openScreen("ViewOrderQuoteBScreen");
		waitRows(s, b.orderNo + "||B|AOT|100|60.50|", a.orderNo + "||B|PTT|300|32.75|");
		p.clickOn(RunningProgram.find(s, "AccountText"));
		p.type("~");
		waitLabel(s, "LabelConfirmCancle", "Do you want to cancel all (Y/N)");
		waitLabel(s, "ConfirmCancleText", "N");
		p.screenshot(new File(SHOTS, "quote-b-cancel-all.png"));
		p.type("y|");
		p.waitFor("orders " + a.orderNo + " and " + b.orderNo + " cancelled and gone from the list", new RunningProgram.Condition() {
			public boolean met() {
				String rows = RunningProgram.gridRows(s).toString();
				return "X".equals(a.status) && "X".equals(b.status) && rows.indexOf("|PTT|300|") < 0 && rows.indexOf("|AOT|100|") < 0;
			}
		});
	}

	/** Selects the row of an order in an AOrderConfirmPanel2 list with the arrow keys, in the grid (a click gives it the keys). */
	private void selectRow(BaseScreen s, final long orderNo) throws Exception {
		final com.torrenix.awt.ScsGrid g = (com.torrenix.awt.ScsGrid) RunningProgram.find(s, "OrderConfirmGrid");
		final com.fs.fisweb.order.screen.component.AOrderConfirmPanel2 panel = (com.fs.fisweb.order.screen.component.AOrderConfirmPanel2) g
				.getParent();
		java.awt.EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				g.requestFocus();
			}
		});
		p.waitFor("order " + orderNo + " selected", new RunningProgram.Condition() {
			public boolean met() throws Exception {
				int r = panel.getSelectedRow();
				if (r >= 0 && String.valueOf(orderNo).equals(String.valueOf(g.getGridCell(r, 0)).trim())) return true;
				p.key(KeyEvent.VK_DOWN, 0);
				return false;
			}
		});
	}

	/** Types an order number into the cancel screen and presses Enter. */
	private void findOrder(BaseScreen s, long orderNo) throws Exception {
		java.awt.Component no = RunningProgram.find(s, "QueryOrderInfoOrderNoText");
		p.setText(no, String.valueOf(orderNo));
		p.pressOn(no, KeyEvent.VK_ENTER);
	}

	private void waitLabel(final BaseScreen s, final String name, final String text) throws Exception {
		p.waitFor(name + " showing " + text, new RunningProgram.Condition() {
			public boolean met() {
				java.awt.Component c = RunningProgram.find(s, name);
				String t = c instanceof java.awt.Label ? ((java.awt.Label) c).getText() : ((java.awt.TextComponent) c).getText();
				return c.isShowing() && t.indexOf(text) >= 0;
			}
		});
	}

	/**
	 * Cancels two open orders by their numbers (PIN, Y); an unknown order number and a
	 * matched order are refused as the screen's code says.
	 */
	@Test
	public void cancelOrder() throws Exception {
		program();
		Orders.Order a = place('B', "ADVANC", 200, 212);
		Orders.Order b = place('B', "PTT", 1000, 33);
		Orders.Order m = place('B', "ADVANC", 100, 215); // matches the offer at 215
		assertEquals("M", m.status);
		BaseScreen s = p.openScreen("ACancelOrderScreen");
		for (Orders.Order o : new Orders.Order[] { a, b }) {
			findOrder(s, o.orderNo);
			waitLabel(s, "PinText", "");
			p.setText(RunningProgram.find(s, "PinText"), "1234");
			p.pressOn(RunningProgram.find(s, "PinText"), KeyEvent.VK_ENTER);
			p.pressOn(RunningProgram.find(s, "ConfirmTextField"), KeyEvent.VK_Y);
			p.pressOn(RunningProgram.find(s, "ConfirmTextField"), KeyEvent.VK_ENTER);
			final Orders.Order o2 = o;
			p.waitFor("order " + o.orderNo + " cancelled", new RunningProgram.Condition() {
				public boolean met() {
					return "X".equals(o2.status);
				}
			});
			p.pressKeys(p.keyOf("ACancelOrderScreen"));
		}
		findOrder(s, 999999);
		waitLabel(s, "QueryOrderInfoErrorLabel", "Order number and Account number not match.");
		p.screenshot(new File(SHOTS, "cancel-unknown.png"));
		findOrder(s, m.orderNo);
		waitLabel(s, "ErrorMessageLabel", "Can't Cancel Order Status [M]");
		p.screenshot(new File(SHOTS, "cancel-matched.png"));
		BaseScreen list = p.openScreen("AViewOrderConfirmTScreen");
		p.pressOn(RunningProgram.find(list, "OrderNoText"), KeyEvent.VK_ENTER);
		// cancelled orders show status X with their cancelled volume
		waitRows(list, b.orderNo + "||B|PTT|1,000|33.00||1,000||INV01|C|X|", a.orderNo + "||B|ADVANC|200|212||200||INV01|C|X|",
				m.orderNo + "||B|ADVANC|100|215|100|||INV01|C|M|");
		p.screenshot(new File(SHOTS, "cancel-list.png"));
	}

	/** What a screen shows (for failure messages): showing labels and text fields with text. */
	static String showing(java.awt.Container c) {
		StringBuilder b = new StringBuilder();
		for (java.awt.Component x : c.getComponents()) {
			if (!x.isShowing()) continue;
			if (x instanceof java.awt.Label && ((java.awt.Label) x).getText().trim().length() > 0)
				b.append(x.getName()).append('=').append(((java.awt.Label) x).getText().trim()).append("; ");
			else if (x instanceof java.awt.TextComponent)
				b.append(x.getName()).append("=[").append(((java.awt.TextComponent) x).getText()).append("]; ");
			if (x instanceof java.awt.Container) b.append(showing((java.awt.Container) x));
		}
		return b.toString();
	}

	private void waitShowing(final BaseScreen s, final String name) throws Exception {
		try {
			p.waitFor(name + " showing", new RunningProgram.Condition() {
				public boolean met() {
					return RunningProgram.find(s, name).isShowing();
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + "; screen shows " + showing(s));
		}
	}

	/** Waits until the grid shows the order with its price cell open for typing. */
	private void waitEditor(final com.torrenix.awt.ScsGrid g) throws Exception {
		try {
			waitEditor0(g);
		} catch (AssertionError e) {
			StringBuilder b = new StringBuilder();
			for (java.awt.Component c : g.getComponents())
				b.append(c.getClass().getSimpleName()).append(' ').append(c.getName()).append(' ').append(c.isVisible())
						.append(c instanceof java.awt.TextComponent ? ((java.awt.TextComponent) c).getText() : "").append("; ");
			throw new AssertionError(e.getMessage() + " " + b + " cell1=" + g.getGridCell(0, 1));
		}
	}

	private void waitEditor0(final com.torrenix.awt.ScsGrid g) throws Exception {
		p.waitFor("the order in the grid", new RunningProgram.Condition() {
			public boolean met() {
				if (g.getGridCell(0, 2) == null || g.getGridCell(0, 2).trim().length() == 0) return false;
				for (java.awt.Component c : g.getComponents()) {
					if (c.isVisible() && c instanceof com.torrenix.awt.ScsGOverlayText && "PRICE".equals(c.getName())
							&& ((com.torrenix.awt.ScsGOverlayText) c).getTextBox().getText().trim().length() > 0)
						return true;
				}
				return false;
			}
		});
		Thread.sleep(300);
	}

	/** Types a value into a cell of a grid (into its edit field when one shows). */
	private void editCell(final com.torrenix.awt.ScsGrid g, final int col, final String v) throws Exception {
		java.awt.EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				for (java.awt.Component c : g.getComponents()) {
					if (c.isVisible() && c instanceof com.torrenix.awt.ScsGOverlayText)
						((com.torrenix.awt.ScsGOverlayText) c).getTextBox().setText(v);
				}
				g.setGridCell(0, col, v);
			}
		});
	}

	/** Selects a cell of the entry grid, as the arrow keys do (the panel checks the cell left). */
	private void selectCell(final com.torrenix.awt.ScsGrid g, final int col) throws Exception {
		java.awt.EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				g.setSelectedCell(0, col);
			}
		});
	}

	/**
	 * Changes the price of one order and the volume of another (PIN, confirm); a price above
	 * the ceiling is refused by the screen's check.
	 */
	@Test
	public void changePrice() throws Exception {
		program();
		Orders.Order a = place('B', "ADVANC", 300, 210);
		Orders.Order b = place('S', "PTT", 1000, 34);
		BaseScreen s = p.openScreen("AChangePriceScreen");
		final com.torrenix.awt.ScsGrid g = (com.torrenix.awt.ScsGrid) RunningProgram.find(s, "ChangePriceEntryGrid");
		String[][] changes = { { "211", "300" }, { "34", "2000" } };
		Orders.Order[] os = { a, b };
		OrderEntryKeys k = new OrderEntryKeys(p);
		for (int i = 0; i < 2; i++) {
			// typed field by field: order number, price, volume, PIN, Enter on the confirm
			k.enter("QueryOrderInfoOrderNoText", String.valueOf(os[i].orderNo));
			k.enter("PRICE", changes[i][0]);
			k.enter("VOLUME", changes[i][1]);
			k.enter("PinText", "1234");
			k.enter("ConfirmSendButton", null);
			final Orders.Order o = os[i];
			final long vol = Long.parseLong(changes[i][1]);
			final double price = Double.parseDouble(changes[i][0]);
			p.waitFor("order " + o.orderNo + " changed", new RunningProgram.Condition() {
				public boolean met() {
					return o.volume == vol && Math.abs(o.price - price) < 1e-9;
				}
			});
			p.pressKeys(p.keyOf("AChangePriceScreen"));
		}
		// a price above the ceiling (275) is refused by the screen's own check
		findOrder(s, a.orderNo);
		waitEditor(g);
		editCell(g, 1, "300");
		selectCell(g, 2);
		waitLabel(s, "ErrorMessageLabel", "Price is Upper Ceiling");
		assertEquals(210.0 + 1, a.price, 1e-9);
		p.screenshot(new File(SHOTS, "change-price-ceiling.png"));
		BaseScreen list = p.openScreen("AViewOrderConfirmTScreen");
		p.pressOn(RunningProgram.find(list, "OrderNoText"), KeyEvent.VK_ENTER);
		waitRows(list, b.orderNo + "||S|PTT|2,000|34.00||2,000||INV01|C|OC|", a.orderNo + "||B|ADVANC|300|211||300||INV01|C|OC|");
		p.screenshot(new File(SHOTS, "change-price-list.png"));

		// ChangeOrderScreen finds each order and shows it as the stand-in keeps it; its volume and
		// price boxes check what is typed and refuse the ceiling (the change itself: the trader test)
		s = p.openScreen("ChangeOrderScreen");
		findOrder(s, b.orderNo);
		waitRows(s, b.orderNo + "|SELL|PTT|TO|2,000|34.00|2,000|INV01|");
		p.pressKeys(p.keyOf("ChangeOrderScreen"));
		findOrder(s, a.orderNo);
		waitRows(s, a.orderNo + "|BUY|ADVANC|TO|300|211.00|300|INV01|");
		waitShowing(s, "TextVolume");
		p.pressOn(RunningProgram.find(s, "TextVolume"), KeyEvent.VK_ENTER);
		waitShowing(s, "TextPrice");
		p.setText(RunningProgram.find(s, "TextPrice"), "300");
		p.pressOn(RunningProgram.find(s, "TextPrice"), KeyEvent.VK_ENTER);
		waitLabel(s, "ErrorMessageLabel", "Price is Upper Ceiling");
		p.screenshot(new File(SHOTS, "change-order-ceiling.png"));
	}

	/**
	 * Opens the order list of the Ctrl+F1 menu (AViewOrderConfirmTScreen) and selects the row of an
	 * order, as the arrow keys do.
	 */
	private BaseScreen selectInList(long orderNo) throws Exception {
		final BaseScreen list = p.openScreen("AViewOrderConfirmTScreen");
		p.pressOn(RunningProgram.find(list, "OrderNoText"), KeyEvent.VK_ENTER);
		waitRows(list, orderNo + "||");
		final com.fs.fisweb.order.screen.component.AOrderConfirmTPanel panel = (com.fs.fisweb.order.screen.component.AOrderConfirmTPanel) RunningProgram
				.find(list, "AOrderConfirmTPanel1");
		final long no = orderNo;
		p.waitFor("order " + orderNo + " selected", new RunningProgram.Condition() {
			public boolean met() throws Exception {
				final boolean[] found = new boolean[1];
				java.awt.EventQueue.invokeAndWait(new Runnable() {
					public void run() {
						for (int r = 0; r < 8 && !found[0]; r++) {
							panel.setSelectedRow(r);
							found[0] = panel.getOrderData() != null && panel.getOrderData().getOrderNo() == no;
						}
						// the arrow keys give the selected order to the program, for the sub-keys of the menu key
						if (found[0]) p.getApplet().setOrderObject(panel.getOrderData());
					}
				});
				return found[0];
			}
		});
		return list;
	}

	/** Presses the keys of a screen of the list's menu key (they pass the order selected in the list on). */
	private BaseScreen openFrom(final BaseScreen from, String screenName) throws Exception {
		p.pressKeys(p.keyOf(screenName));
		return p.waitForScreen(screenName);
	}

	/** The two deals of a partly matched order, and the change history of a changed order. */
	@Test
	public void orderDealsAndHistory() throws Exception {
		program();
		// two sell orders of another investor fill all but a rest of it, in two deals
		place("INV04", 'S', "BBL", 100, 152.5);
		place("INV04", 'S', "BBL", 100, 153);
		Orders.Order m = place('B', "BBL", 300, 153);
		Orders.Order o = place('B', "PTT", 500, 33);
		assertEquals(null, stubserver.OrderStatusHandlers.change(p.getStub().getState(), o, 700, 33.25, -1, "INV01"));
		assertEquals(2, m.deals.size());
		Orders.Deal d1 = (Orders.Deal) m.deals.elementAt(0), d2 = (Orders.Deal) m.deals.elementAt(1);

		BaseScreen s = openFrom(selectInList(m.orderNo), "AExpandOrderScreen");
		waitRows(s, d1.dealNo + "|100|152.5", d2.dealNo + "|100|153");
		assertTrue(RunningProgram.gridRows(s).toString().indexOf("LASTCHG_ID|") >= 0);
		p.screenshot(new File(SHOTS, "deals.png"));
		s = openFrom(selectInList(o.orderNo), "HistoryOrderScreen");
		// the order as entered and as changed, under the order's row: its entry ID (4 characters) and time
		String t = o.entryTime.substring(0, 2) + ":" + o.entryTime.substring(2, 4) + ":" + o.entryTime.substring(4);
		waitRows(s, "|500|33.00|", "|700|33.25|", o.orderNo + "||B|PTT|700|33.25||700||INV01|C|OC|N|||I|NV01|" + t + "|");
		p.screenshot(new File(SHOTS, "history.png"));

		// a good-till-date order (the entry screen's date, today) shows that date as its expiry
		OrderEntryKeys k = new OrderEntryKeys(p);
		Orders.Order g = k.accepted(k.open("Shift+F6:1", "AOrderEntryGTScreen"), "INV01", 'B', "ADVANC", 100, 205, "SIDE", "B",
				"STOCK", "ADVANC", "VOLUME", "100", "PRICE", "205", "CON", "D", "PasswordText", "1234");
		s = openFrom(selectInList(g.orderNo), "AExpandOrderScreen");
		waitRows(s, "|Expire Date|" + new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date()));
		p.screenshot(new File(SHOTS, "expire.png"));
	}

	/** The trades of the account list the deals of two orders that matched, with the totals by side. */
	@Test
	public void tradeBrowse() throws Exception {
		program();
		Orders.Order a = place('S', "PTT", 100, 33.25); // into the bids at 33.25
		Orders.Order b = place('S', "PTT", 200, 33.25);
		assertEquals("M", a.status);
		assertEquals("M", b.status);
		assertEquals("M", place('B', "PTT", 100, 33.5).status); // from the offers at 33.50
		// bought and sold value of all INV01's deals, bought and sold volume and value of PTT
		double[] all = new double[2], ptt = new double[4];
		for (Object o : Orders.of(p.getStub().getState()).deals) {
			Orders.Deal d = (Orders.Deal) o;
			int k = d.side == 'B' ? 0 : 1;
			if (d.account.equals("INV01")) all[k] += d.volume * d.price;
			if (d.account.equals("INV01") && d.symbol.equals("PTT")) {
				ptt[k] += d.volume;
				ptt[k + 2] += d.volume * d.price;
			}
		}
		Orders.Deal da = (Orders.Deal) a.deals.elementAt(0), db = (Orders.Deal) b.deals.elementAt(0);
		BaseScreen s = p.openScreen("ATradeBrowseScreen");
		// one row per deal: symbol, order, side, account type, volume, price, contra broker, deal number
		waitRows(s, "|PTT|" + a.orderNo + "|S|C|100|33.25|0|" + da.dealNo + "|", "|PTT|" + b.orderNo + "|S|C|200|33.25|0|" + db.dealNo + "|",
				"BUY|C|" + KnFormat.getDouble(Math.round(all[0])) + "|M|", "SELL||" + KnFormat.getDouble(Math.round(all[1])),
				"|TOTAL|" + KnFormat.getDouble(Math.round(all[0] + all[1])));
		p.screenshot(new File(SHOTS, "trades.png"));
		java.awt.TextField t = ((TextAutoPanel) RunningProgram.find(s, "symbolText")).getTextField();
		p.setText(t, "PTT");
		p.pressOn(t, KeyEvent.VK_ENTER);
		waitRows(s, "Total BUY|" + KnFormat.getLong((long) ptt[0]) + "|Avg Price|" + KnFormat.getDouble(Math.round(ptt[2] * 100 / ptt[0]) / 100.0),
				"Total SELL|" + KnFormat.getLong((long) ptt[1]) + "|Avg Price|" + KnFormat.getDouble(Math.round(ptt[3] * 100 / ptt[1]) / 100.0));
	}
}
