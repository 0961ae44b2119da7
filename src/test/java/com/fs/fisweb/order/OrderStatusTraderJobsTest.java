package com.fs.fisweb.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.testsupport.RunningProgram;

import stubserver.Orders;
import stubserver.State;

/**
 * Order maintenance and status jobs of a trader (TRADER0002, working for INV01-INV04; its ID fills
 * the 10 characters the Rdt/Rut replies carry), from the function keys against the stand-in server.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OrderStatusTraderJobsTest {

	static final File SHOTS = new File("target/test-run/orderstatus");

	private RunningProgram p;

	/** The program, logged in as TRADER0002. */
	private RunningProgram program() throws Exception {
		p = RunningProgram.start("Trader");
		if (p.getApplet().getMsgM().getCurrentUser() == null
				|| p.getApplet().getMsgM().getCurrentUser().getDKey().length() == 0) {
			p.login("TRADER0002", "trade2", null);
			p.waitForMenu();
			p.waitFor("the order tables", new RunningProgram.Condition() {
				public boolean met() {
					return com.fs.fisweb.order.data.OrderStatusTable.getOrderStatusTable().getOrderStatus(2).length() > 0;
				}
			});
		}
		return p;
	}

	/** An order placed straight into the stand-in's order store, entered by TRADER0002. */
	private Orders.Order place(String account, char side, String symbol, long volume, double price) {
		State st = p.getStub().getState();
		Orders.Order o = new Orders.Order();
		o.account = account;
		o.side = side;
		o.symbol = symbol;
		o.volume = volume;
		o.price = price;
		o.serviceType = 'D';
		Orders orders = Orders.of(st);
		assertEquals(null, orders.check(o, st.user("TRADER0002"), null, false));
		return orders.place(o, st.user("TRADER0002"));
	}

	/** Buy orders entered on the buy screen (F2), each "account symbol volume price"; the stand-in's orders. */
	private Orders.Order[] enter(String... orders) throws Exception {
		OrderEntryKeys k = new OrderEntryKeys(p);
		BaseScreen s = k.open("F2", "AOrderEntryBuyScreen");
		Orders.Order[] r = new Orders.Order[orders.length];
		for (int i = 0; i < orders.length; i++) {
			String[] f = orders[i].split(" ");
			r[i] = k.accepted(s, f[0], 'B', f[1], Long.parseLong(f[2]), Double.parseDouble(f[3]), "SIDE", "B", "STOCK", f[1],
					"VOLUME", f[2], "PRICE", f[3], "ACCOUNT", f[0]);
		}
		return r;
	}

	private List<String> waitRows(final BaseScreen s, final String... parts) throws Exception {
		try {
			p.waitFor("rows with " + java.util.Arrays.toString(parts), new RunningProgram.Condition() {
				public boolean met() {
					String all = RunningProgram.gridRows(s).toString();
					for (int i = 0; i < parts.length; i++) {
						if (all.indexOf(parts[i]) < 0) return false;
					}
					return true;
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + ", rows " + RunningProgram.gridRows(s) + "; shows "
					+ OrderStatusInvestorJobsTest.showing(s));
		}
		return RunningProgram.gridRows(s);
	}

	private void waitStatus(final Orders.Order o, final String status) throws Exception {
		p.waitFor("order " + o.orderNo + " " + status, new RunningProgram.Condition() {
			public boolean met() {
				return status.equals(o.status);
			}
		});
	}

	/** Asks the list for the orders of an account (types it in the account filter, Enter). */
	private void listAccount(BaseScreen s, String account) throws Exception {
		Component acc = RunningProgram.find(s, "AccountText");
		p.setText(acc, account);
		p.pressOn(acc, KeyEvent.VK_ENTER);
	}

	/**
	 * An account's orders of one stock at one price cancelled at once (Ctrl+F4: the price's row,
	 * "/", Y: Ozt); "/" on a row without orders is refused (no cancel asked, no Ozt).
	 */
	@Test
	public void cancelAllAtOnePrice() throws Exception {
		program();
		Orders.Order a = place("INV04", 'B', "AOT", 100, 61);
		Orders.Order b = place("INV04", 'B', "AOT", 300, 61);
		Orders.Order c = place("INV04", 'B', "AOT", 100, 60.5);
		BaseScreen s = p.openScreen("BCustomerOrderByStockByPriceScreen");
		String[][] filter = { { "AccountTxtField", "INV04" }, { "SymbolTxtField", "AOT" }, { "SideText", null } };
		for (int i = 0; i < filter.length; i++) {
			Component f = RunningProgram.find(s, filter[i][0]);
			if (filter[i][1] != null) p.setText(f, filter[i][1]);
			p.pressOn(f, KeyEvent.VK_ENTER);
		}
		waitRows(s, "|61.00|", "|60.50|");
		final com.torrenix.awt.ScsGrid g = (com.torrenix.awt.ScsGrid) RunningProgram.find(s, "OrdersSummarybyStockbyPriceGrid");
		String[][] rows = g.getGridString(false);
		int at = 0;
		while (java.util.Arrays.asList(rows[at]).toString().indexOf("61.00") < 0) at++;
		pick(g, at);
		p.type("/");
		Component ask = RunningProgram.find(s, "ConfirmTextField");
		waitShowing(s, "ConfirmTextField");
		p.type("Y|");
		waitStatus(a, "X");
		waitStatus(b, "X");
		assertEquals("O", c.status);
		p.pressOn(RunningProgram.find(s, "SideText"), KeyEvent.VK_ENTER); // asked again: the price's volume cancelled
		waitRows(s, "AOT|B|61.00|400||||400|", "|B|60.50|100|||100|");
		p.screenshot(new File(SHOTS, "cancel-at-one-price.png"));
		int sent = p.getStub().getDispatcher().received("OOzt");
		pick(g, rows.length - 1);
		p.type("/");
		Thread.sleep(1000);
		assertFalse(RunningProgram.gridRows(s).toString(), ask.isShowing());
		assertEquals(sent, p.getStub().getDispatcher().received("OOzt"));
	}

	/** Selects a row of a grid and gives it the focus, as the arrow keys do. */
	private void pick(final com.torrenix.awt.ScsGrid g, final int row) throws Exception {
		java.awt.EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				g.setEnabled(true);
				g.deselectAllRows();
				g.setSelectedRow(row, true);
				g.requestFocus();
			}
		});
		Thread.sleep(300);
	}

	/** Shift+F10 4 (CCancelAllGroupScreen) lists the account's orders on each open, before a filter. */
	@Test
	public void cancelAllGroupListOnOpen() throws Exception {
		program();
		Orders.Order a = place("INV02", 'B', "PTT", 100, 31.75);
		// the account the trader works on (the list opens with it): typed into AOrderConfirmByAccScreen
		BaseScreen byAcc = p.openScreen("AOrderConfirmByAccScreen");
		listAccount(byAcc, "INV02");
		waitRows(byAcc, a.orderNo + "||B|PTT|100|31.75|");
		waitRows(p.openScreen("CCancelAllGroupScreen"), a.orderNo + "||B|PTT|100|31.75|");
		Orders.Order b = place("INV02", 'B', "AOT", 100, 60.25);
		p.openScreen("AOrderConfirmByAccScreen");
		waitRows(p.openScreen("CCancelAllGroupScreen"), b.orderNo + "||B|AOT|100|60.25|", a.orderNo + "||B|PTT|100|31.75|");
	}

	/**
	 * Cancel by group - two ticked orders (Shift+Tab, Y), then all the rest of the account's
	 * filter (Tab, Y).
	 */
	@Test
	public void cancelManyOrders() throws Exception {
		program();
		Orders.Order a = place("INV02", 'B', "PTT", 100, 32);
		Orders.Order b = place("INV02", 'B', "PTT", 200, 32.25);
		Orders.Order c = place("INV02", 'B', "AOT", 100, 60);
		BaseScreen s = p.openScreen("AOrderConfirmTScreen");
		final com.fs.fisweb.order.screen.component.AOrderConfirmTPanel panel = unticked(s);
		listAccount(s, "INV02");
		waitRows(s, a.orderNo + "|", b.orderNo + "|", c.orderNo + "|");
		// tick the rows of a and b (Space on a row), then Shift+Tab asks to cancel the ticked ones
		tickAndAsk(s, panel, a.orderNo, b.orderNo);
		confirm(s, "Y");
		waitStatus(a, "X");
		waitStatus(b, "X");
		assertEquals("O", c.status);
		// the stand-in sends the list again: without being asked, the screen (open orders) shows only c
		final BaseScreen list = s;
		final String[] gone = { a.orderNo + "||", b.orderNo + "||" };
		p.waitFor("the list without the cancelled orders", new RunningProgram.Condition() {
			public boolean met() {
				List<String> rows = RunningProgram.gridRows(list);
				for (String r : rows) {
					if (r.startsWith(gone[0]) || r.startsWith(gone[1])) return false;
				}
				return rows.toString().indexOf(c.orderNo + "||B|AOT|") >= 0;
			}
		});
		p.screenshot(new File(SHOTS, "group-ticked.png"));
		listAccount(s, "INV02");
		waitRows(s, c.orderNo + "||B|AOT|");
		key(s, KeyEvent.VK_TAB, 0);
		confirm(s, "Y");
		waitStatus(c, "X");
		p.screenshot(new File(SHOTS, "group-all.png"));

		// the same by CCancelAllGroupScreen; there, Shift+Tab with nothing ticked is refused
		Orders.Order d = place("INV03", 'B', "PTT", 100, 32.5);
		s = p.openScreen("CCancelAllGroupScreen");
		// its settings file lists four filter fields: the others (e.g. ORDER#, where the question goes) are not shown
		assertFalse(RunningProgram.find(s, "OrderNoText").isShowing());
		listAccount(s, "INV03");
		waitRows(s, d.orderNo + "||B|PTT|");
		key(s, KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK);
		waitLabel(s, "LabelConfirmCancle", "There is no order selected.");
		key(s, KeyEvent.VK_TAB, 0);
		confirm(s, "Y");
		waitStatus(d, "X");

		// ACancelSameAccountScreen: two orders entered on the buy screen, ticked and cancelled;
		// Shift+Tab with none ticked is refused (INV01: the cancel-all above goes on over INV03's lists)
		Orders.Order[] e = enter("INV01 PTT 100 32.25", "INV01 AOT 200 61.5");
		s = p.openScreen("ACancelSameAccountScreen");
		// opened without a fault, it shows only its account filter
		final Component symbol = RunningProgram.find(s, "SymbolText");
		p.waitFor("only the account filter", new RunningProgram.Condition() {
			public boolean met() {
				return !symbol.isShowing();
			}
		});
		com.fs.fisweb.order.screen.component.AOrderConfirmTPanel same = unticked(s);
		listAccount(s, "INV01");
		waitRows(s, e[0].orderNo + "||B|PTT|", e[1].orderNo + "||B|AOT|");
		key(s, KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK);
		waitLabel(s, "LabelConfirmCancle", "There is no order selected.");
		tickAndAsk(s, same, e[0].orderNo, e[1].orderNo);
		confirm(s, "Y");
		waitStatus(e[0], "X");
		waitStatus(e[1], "X");
		p.screenshot(new File(SHOTS, "same-account.png"));
		s = p.openScreen("AViewOrderConfirmTScreen");
		listAccount(s, "INV01");
		waitRows(s, e[0].orderNo + "||B|PTT|100|32.25||100||INV01|C|X|", e[1].orderNo + "||B|AOT|200|61.50||200||INV01|C|X|");
	}

	/**
	 * Cancel by group of two ticked orders of different stocks and sides: each cancel (Oct) names
	 * the stock and side of its own order, whatever row is selected.
	 */
	@Test
	public void cancelTickedOrdersOfTwoStocks() throws Exception {
		program();
		Orders.Order a = place("INV01", 'B', "ADVANC", 100, 200);
		Orders.Order b = place("INV01", 'S', "PTT", 100, 35);
		final java.util.Map<Long, String> sent = new java.util.concurrent.ConcurrentHashMap<Long, String>();
		final stubserver.Dispatcher d = p.getStub().getDispatcher();
		final stubserver.Handler cancel = d.get("OOct");
		d.register("OOct", new stubserver.Handler() {
			public void handle(stubserver.Session ss, stubserver.Request r) throws Exception {
				sent.put(Long.valueOf(r.body.substring(10, 18).trim()), r.body);
				cancel.handle(ss, r);
			}
		});
		try {
			BaseScreen s = p.openScreen("AOrderConfirmTScreen");
			com.fs.fisweb.order.screen.component.AOrderConfirmTPanel panel = unticked(s);
			listAccount(s, "INV01");
			waitRows(s, a.orderNo + "||B|ADVANC|", b.orderNo + "||S|PTT|");
			tickAndAsk(s, panel, a.orderNo, b.orderNo);
			confirm(s, "Y");
			waitStatus(a, "X");
			waitStatus(b, "X");
		} finally {
			d.register("OOct", cancel);
		}
		assertTrue(sent.get(a.orderNo), sent.get(a.orderNo).indexOf("B" + String.format("%-20s", "ADVANC")) >= 0);
		assertTrue(sent.get(b.orderNo), sent.get(b.orderNo).indexOf("S" + String.format("%-20s", "PTT")) >= 0);
	}

	/**
	 * ChangeOrderScreen (dealer) finds two orders by number and changes their volume and price
	 * (publish, account and TTF kept, Enter on the confirm); a price above the ceiling is refused.
	 */
	@Test
	public void changeOrder() throws Exception {
		program();
		final Orders.Order a = place("INV01", 'B', "ADVANC", 300, 210);
		final Orders.Order b = place("INV01", 'S', "PTT", 1000, 34);
		BaseScreen s = p.openScreen("ChangeOrderScreen");
		final Orders.Order[] os = { a, b };
		final String[][] changes = { { "400", "212" }, { "2000", "34.25" } };
		OrderEntryKeys k = new OrderEntryKeys(p);
		for (int i = 0; i < 2; i++) {
			// typed field by field: order number, account, volume, price, the rest kept, Enter on the confirm
			k.findOrder(os[i].orderNo, "INV01");
			k.enter("TextVolume", changes[i][0]);
			k.enter("TextPrice", changes[i][1]);
			k.enter("TextPublish", null);
			k.enter("TextAccount", null);
			k.enter("TextTTF", null);
			waitLabel(s, "ConfirmLabel", "Confirm Change Order");
			p.type("|");
			final int n = i;
			p.waitFor("order " + os[i].orderNo + " changed", new RunningProgram.Condition() {
				public boolean met() {
					return os[n].volume == Long.parseLong(changes[n][0]) && os[n].price == Double.parseDouble(changes[n][1]);
				}
			});
			p.pressKeys(p.keyOf("ChangeOrderScreen"));
		}
		k.findOrder(a.orderNo, "INV01");
		k.enter("TextVolume", null);
		k.enter("TextPrice", "300");
		waitLabel(s, "ErrorMessageLabel", "Price is Upper Ceiling");
		assertEquals(212, a.price, 1e-9);
		p.screenshot(new File(SHOTS, "change-order.png"));
	}

	/**
	 * The order list panel of a screen, its ticks cleared: the screen is kept when left, with the ticks
	 * of a try before that failed, and a panel with a tick takes no list.
	 */
	private com.fs.fisweb.order.screen.component.AOrderConfirmTPanel unticked(BaseScreen s) throws Exception {
		final com.fs.fisweb.order.screen.component.AOrderConfirmTPanel panel = (com.fs.fisweb.order.screen.component.AOrderConfirmTPanel) RunningProgram
				.find(s, "AOrderConfirmTPanel1");
		java.awt.EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				panel.clearStateCheckBox();
			}
		});
		return panel;
	}

	/** Ticks the rows of the orders (and only those) in an order list with check boxes. */
	private void tick(final com.fs.fisweb.order.screen.component.AOrderConfirmTPanel panel, final long... orderNos)
			throws Exception {
		p.waitFor("the rows ticked", new RunningProgram.Condition() {
			public boolean met() throws Exception {
				final int[] n = new int[1];
				java.awt.EventQueue.invokeAndWait(new Runnable() {
					public void run() {
						// only rows the panel counts: Shift+Tab asks nothing while it counts none (a list drawn
						// while the screen's opening reset the count shows rows it does not count)
						if (panel.getCheckBox() == null || panel.getDataCount() != panel.getCheckBox().length) return;
						for (int r = 0; r < panel.getCheckBox().length; r++) {
							long no = panel.getOrderConfirm(r) == null ? 0 : panel.getOrderConfirm(r).getOrderNo();
							boolean on = false;
							for (int i = 0; i < orderNos.length; i++) on |= orderNos[i] == no;
							panel.getCheckBox()[r].setState(on);
							if (on) n[0]++;
						}
					}
				});
				return n[0] == orderNos.length;
			}
		});
	}

	/**
	 * Ticks the orders' rows and presses Shift+Tab until the screen asks to cancel them (a list the
	 * stand-in sends again after an earlier cancel may come between and clear the ticks).
	 */
	private void tickAndAsk(final BaseScreen s, final com.fs.fisweb.order.screen.component.AOrderConfirmTPanel panel,
			final long... orderNos) throws Exception {
		final Component question = RunningProgram.find(s, "ConfirmCancleText");
		p.waitFor("the question after ticking", new RunningProgram.Condition() {
			public boolean met() throws Exception {
				if (question.isShowing()) return true;
				tick(panel, orderNos);
				key(s, KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK);
				Thread.sleep(1000);
				return question.isShowing();
			}
		});
	}

	private void waitLabel(final BaseScreen s, final String name, final String text) throws Exception {
		try {
			p.waitFor(name + " showing " + text, new RunningProgram.Condition() {
				public boolean met() {
					Component c = RunningProgram.find(s, name);
					return c.isShowing() && ((java.awt.Label) c).getText().indexOf(text) >= 0;
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + "; shows " + OrderStatusInvestorJobsTest.showing(s));
		}
	}

	/** A key press on a screen (as when it has the focus). */
	private void key(final BaseScreen s, int code, int modifiers) throws Exception {
		final KeyEvent ke = new KeyEvent(s, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, code,
				KeyEvent.CHAR_UNDEFINED);
		java.awt.EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				s.keyPressed(ke);
			}
		});
	}

	/** Answers the panel's Y/N question. */
	private void confirm(final BaseScreen s, String answer) throws Exception {
		final Component t = RunningProgram.find(s, "ConfirmCancleText");
		p.waitFor("the question", new RunningProgram.Condition() {
			public boolean met() {
				return t.isShowing();
			}
		});
		p.setText(t, answer);
		p.pressOn(t, KeyEvent.VK_ENTER);
	}

	/** Finds an order in a maintenance screen: order number, Enter, account, Enter. */
	private void findOrder(BaseScreen s, Orders.Order o) throws Exception {
		Component no = RunningProgram.find(s, "QueryOrderInfoOrderNoText");
		p.setText(no, String.valueOf(o.orderNo));
		p.pressOn(no, KeyEvent.VK_ENTER);
		Component acc = RunningProgram.find(s, "QueryOrderInfoAccountText");
		p.setText(acc, o.account);
		p.pressOn(acc, KeyEvent.VK_ENTER);
	}

	private void waitShowing(final BaseScreen s, final String name) throws Exception {
		try {
			p.waitFor(name + " showing", new RunningProgram.Condition() {
				public boolean met() {
					return RunningProgram.find(s, name).isShowing();
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + "; screen shows " + OrderStatusInvestorJobsTest.showing(s));
		}
	}

	/**
	 * Types the trustee in the cell the NVDR panel opens. The panel fills its grids on a thread of
	 * its own and writes the trustee cell last (after the order's rows): it is done when it shows
	 * the current trustee. Selecting the open cell again would check, and send, what is in it
	 * before the typing; and its edit field writes only text other than what it wrote last (the
	 * order before), so the value goes in the cell first, without the edit field.
	 */
	private void typeTrustee(final BaseScreen s, final com.torrenix.awt.ScsGrid g, String v) throws Exception {
		final Component cell = g.getColumn(1).getEditComponent();
		p.waitFor("the trustee cell open", new RunningProgram.Condition() {
			public boolean met() {
				return ((java.awt.Label) RunningProgram.find(s, "OldNVDRLabel")).getText() != null && cell.isVisible();
			}
		});
		typeCell(g, 1, v, false);
	}

	/** Types into a cell of an entry grid (its edit field) and presses Enter there. */
	private void typeCell(final com.torrenix.awt.ScsGrid g, final int col, final String v) throws Exception {
		typeCell(g, col, v, true);
	}

	private void typeCell(final com.torrenix.awt.ScsGrid g, final int col, final String v, final boolean select)
			throws Exception {
		final String[] kinds = new String[1];
		java.awt.EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				if (select) g.setSelectedCell(0, col);
				else g.setGridCell(0, col, v, false);
				StringBuilder b = new StringBuilder();
				for (Component c : g.getComponents()) {
					b.append(c.getClass().getSimpleName()).append(c.isVisible()).append(' ');
					if (c.isVisible() && c instanceof com.torrenix.awt.ScsGOverlayText) {
						com.torrenix.awt.ScsGOverlayText t = (com.torrenix.awt.ScsGOverlayText) c;
						t.getTextBox().setText(v);
						t.keyPressed(new KeyEvent(t.getTextBox(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
								KeyEvent.VK_ENTER, KeyEvent.CHAR_UNDEFINED));
						b.append("typed ");
					}
				}
				kinds[0] = b.toString();
			}
		});
		assertTrue(kinds[0], kinds[0].indexOf("typed") >= 0);
	}

	/** Moves two orders to another account of the trader; an account he does not serve is refused. */
	@Test
	public void changeAccount() throws Exception {
		program();
		Orders.Order a = place("INV01", 'B', "PTT", 100, 33);
		Orders.Order b = place("INV01", 'B', "AOT", 200, 63);
		BaseScreen s = p.openScreen("AChangeAccountScreen");
		final com.torrenix.awt.ScsGrid g = (com.torrenix.awt.ScsGrid) RunningProgram.find(s, "ChangeAccountEntryGrid");
		for (Orders.Order o : new Orders.Order[] { a, b }) {
			findOrder(s, o);
			waitShowing(s, "ChangeAccountEntryGrid");
			Thread.sleep(500);
			typeCell(g, 1, "INV02");
			Thread.sleep(500);
			typeCell(g, 3, "");
			waitShowing(s, "ActionButton");
			p.pressOn(RunningProgram.find(s, "ActionButton"), KeyEvent.VK_ENTER);
			final Orders.Order o2 = o;
			p.waitFor("order " + o.orderNo + " on INV02", new RunningProgram.Condition() {
				public boolean met() {
					return o2.account.equals("INV02");
				}
			});
			p.pressKeys(p.keyOf("AChangeAccountScreen"));
		}
		assertEquals("[INV02, INV02]", "[" + a.account + ", " + b.account + "]");
		// INV05 is not one of the trader's accounts: the account check (AT9) refuses it
		Orders.Order c = place("INV02", 'B', "PTT", 100, 32.75);
		findOrder(s, c);
		waitShowing(s, "ChangeAccountEntryGrid");
		Thread.sleep(500);
		typeCell(g, 1, "INV05");
		waitLabel(s, "ErrorMessageLabel", "Invalid account");
		assertEquals("INV02", c.account);
		p.screenshot(new File(SHOTS, "change-account-refused.png"));

		// AChangeNVDRScreen: two orders entered on the buy screen become NVDR orders (trustee 2);
		// a partly matched order of a local customer may not become a TTF order
		Orders.Order[] e = enter("INV02 PTT 100 32.5", "INV03 CPALL 200 57.75");
		s = p.openScreen("AChangeNVDRScreen");
		final com.torrenix.awt.ScsGrid g2 = (com.torrenix.awt.ScsGrid) RunningProgram.find(s, "ChangeNVDREntryGrid");
		Orders orders = Orders.of(p.getStub().getState());
		for (Object x : orders.all()) { // the open BBL rest of a try before would take the sell
			Orders.Order r = (Orders.Order) x;
			if (r.isOpen() && r.symbol.equals("BBL")) assertEquals(null, orders.cancel(r.orderNo, "TRADER0002"));
		}
		place("INV04", 'S', "BBL", 100, 152.5);
		Orders.Order m = place("INV02", 'B', "BBL", 200, 152.5);
		assertEquals(100, m.matchedVolume);
		findOrder(s, m);
		waitShowing(s, "ChangeNVDREntryGrid");
		waitRows(s, m.orderNo + "|");
		typeTrustee(s, g2, "1"); // TTF
		waitLabel(s, "ErrorMessageLabel", "Must be Foreign Account");
		assertEquals("", m.ttf);
		p.pressKeys(p.keyOf("AChangeNVDRScreen"));
		for (final Orders.Order o : e) {
			findOrder(s, o);
			waitShowing(s, "ChangeNVDREntryGrid");
			waitRows(s, o.orderNo + "|"); // this order, not the one before
			typeTrustee(s, g2, "2"); // NVDR
			waitShowing(s, "ActionButton");
			p.pressOn(RunningProgram.find(s, "ActionButton"), KeyEvent.VK_ENTER);
			p.waitFor("order " + o.orderNo + " NVDR", new RunningProgram.Condition() {
				public boolean met() {
					return o.ttf.equals("2");
				}
			});
			p.pressKeys(p.keyOf("AChangeNVDRScreen"));
		}
		BaseScreen list = p.openScreen("AViewOrderConfirmTScreen");
		listAccount(list, "INV02");
		waitRows(list, e[0].orderNo + "||B|PTT|100|32.50||100||INV02|C|OC|");
		p.screenshot(new File(SHOTS, "change-nvdr.png"));
	}

	/** The dealer's confirmations of an account show the deals of two of its orders. */
	@Test
	public void viewConfirm() throws Exception {
		program();
		Orders.Order a = place("INV02", 'B', "PTT", 100, 33.5); // into the offers at 33.50
		Orders.Order b = place("INV02", 'B', "PTT", 200, 33.5);
		Orders.Deal da = (Orders.Deal) a.deals.elementAt(0);
		BaseScreen s = p.openScreen("AViewConfirmScreen");
		Component acc = RunningProgram.find(s, "FIL_ACCOUNT");
		p.setText(acc, "INV02");
		p.pressOn(acc, KeyEvent.VK_ENTER);
		// order, side, stock, volume, price, time, account, account type, trader, market order
		waitRows(s, a.orderNo + "|B|PTT|100|33.50|" + da.time.substring(0, 2) + ":", b.orderNo + "|B|PTT|200|33.50|",
				"|INV02|C|TRADER0002|" + a.orderNo + "|", "|INV02|C|TRADER0002|" + b.orderNo + "|");
		p.screenshot(new File(SHOTS, "confirms.png"));
	}

	/**
	 * Hands the newest order of the list (its first row) to the next screen: the list's filter Enter,
	 * which publishes the selected order.
	 */
	private void takeNewestFromList(long orderNo) throws Exception {
		BaseScreen list = p.openScreen("AViewOrderConfirmTScreen");
		listAccount(list, "INV03");
		waitRows(list, orderNo + "||");
		Component acc = RunningProgram.find(list, "AccountText");
		p.pressOn(acc, KeyEvent.VK_ENTER);
		final long no = orderNo;
		p.waitFor("order " + orderNo + " handed on", new RunningProgram.Condition() {
			public boolean met() {
				return p.getApplet().getOrderObject() != null && p.getApplet().getOrderObject().getOrderNo() == no;
			}
		});
	}

	/** Answers Y on the approve/disapprove screen. */
	private void answerYes(BaseScreen s) throws Exception {
		Component t = RunningProgram.find(s, "ConfirmText");
		waitShowing(s, "ConfirmText");
		p.setText(t, "Y");
		p.pressOn(t, KeyEvent.VK_ENTER);
	}

	/**
	 * Approves one order waiting for approval and disapproves another; approving an order that
	 * is no longer waiting is refused by the stand-in, and the list shows both as it keeps them.
	 */
	@Test
	public void approveAndDisapprove() throws Exception {
		program();
		Orders orders = Orders.of(p.getStub().getState());
		Orders.Order a = place("INV03", 'B', "PTT", 100, 32);
		assertEquals(null, orders.holdForApproval(a.orderNo));
		takeNewestFromList(a.orderNo);
		BaseScreen s = p.openScreen("SApproveConfirmScreen");
		answerYes(s);
		waitStatus(a, "O");

		Orders.Order b = place("INV03", 'B', "PTT", 200, 32);
		assertEquals(null, orders.holdForApproval(b.orderNo));
		takeNewestFromList(b.orderNo);
		s = p.openScreen("SDisapproveConfirmScreen");
		answerYes(s);
		waitStatus(b, "D");
		p.screenshot(new File(SHOTS, "disapproved.png"));

		// the same order again: it no longer waits for approval, so the stand-in leaves it as it is
		s = p.openScreen("SApproveConfirmScreen");
		answerYes(s);
		BaseScreen list = p.openScreen("AViewOrderConfirmTScreen");
		listAccount(list, "INV03");
		waitRows(list, b.orderNo + "||B|PTT|200|32.00||200||INV03|C|D|", a.orderNo + "||B|PTT|100|32.00||100||INV03|C|O|");
		assertEquals("D", b.status);
		p.screenshot(new File(SHOTS, "approval-list.png"));
	}

	/** The orders of an account by value (ABV) show each order's value from the stand-in. */
	@Test
	public void viewOrdersByValue() throws Exception {
		program();
		Orders.Order a = place("INV04", 'B', "AOT", 100, 62);
		Orders.Order b = place("INV04", 'B', "CPALL", 200, 58);
		BaseScreen s = p.openScreen("AViewOrderByValueScreen");
		listAccount(s, "INV04");
		waitRows(s, a.orderNo + "||B|AOT|100|62.00||100|6,200.00|INV04|", b.orderNo + "||B|CPALL|200|58.00||200|11,600.00|INV04|");
		p.screenshot(new File(SHOTS, "by-value.png"));
		// ViewOrderQuoteBScreen: the list with the enter ID (ENTRY_ID, 4 characters): 0002 for TRADER0002
		s = p.openScreen("ViewOrderQuoteBScreen");
		listAccount(s, "INV04");
		waitRows(s, a.orderNo + "||B|AOT|100|62.00||100||INV04|0002|C|O|", b.orderNo + "||B|CPALL|200|58.00||200||INV04|0002|C|O|");
		p.screenshot(new File(SHOTS, "quote-b.png"));

		// two orders entered on the buy screen, in the other lists of the trader
		Orders.Order[] e = enter("INV04 AOT 100 61.5", "INV04 CPALL 200 57.5");
		// AOrderConfirmByAccScreen (AVk): the account typed; one the trader does not serve is refused
		s = p.openScreen("AOrderConfirmByAccScreen");
		Component acc = RunningProgram.find(s, "AccountText");
		p.setText(acc, "INV04");
		p.pressOn(acc, KeyEvent.VK_ENTER);
		waitRows(s, e[1].orderNo + "||B|CPALL|200|57.50||200|", e[0].orderNo + "||B|AOT|100|61.50||100|");
		p.setText(acc, "INV05");
		p.pressOn(acc, KeyEvent.VK_ENTER);
		waitLabel(s, "errMsg", "this account");
		p.screenshot(new File(SHOTS, "by-account.png"));
		// AOrderConfirmTAfterCloseScreen (ACt): the account's list; for an account that does not exist
		// (AT9) it asks nothing (its dialog shows once a session, an earlier list already used it)
		s = p.openScreen("AOrderConfirmTAfterCloseScreen");
		listAccount(s, "INV04");
		String[] inv04 = { e[1].orderNo + "||B|CPALL|200|57.50||200||INV04|", e[0].orderNo + "||B|AOT|100|61.50||100||INV04|" };
		waitRows(s, inv04);
		listAccount(s, "INV99");
		Thread.sleep(1500);
		waitRows(s, inv04);
		// the admin lists (A_B) of all the trader's orders; they take no input to check
		String[] admin = { "AViewOrderConfirmTAdminNasdaqScreen", "AViewOrderConfirmTAdminNasdaq2Screen",
				"AViewOrderConfirmTAdminNasdaq3Screen", "AViewOrderConfirmTAdminNasdaqScreen02",
				"AViewOrderConfirmTAdminNasdaqScreen03" };
		for (int i = 0; i < admin.length; i++) {
			s = p.openScreen(admin[i]);
			waitRows(s, e[1].orderNo + "|", "|CPALL|200|57.50|", e[0].orderNo + "|", "|AOT|100|61.50|");
		}
		p.screenshot(new File(SHOTS, "admin.png"));
	}
}
