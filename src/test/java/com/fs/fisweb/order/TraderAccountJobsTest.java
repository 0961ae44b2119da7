package com.fs.fisweb.order;

import static com.fs.fisweb.order.AccountScreens.money;
import static com.fs.fisweb.order.AccountScreens.volume;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.Locale;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.component.AlertCredit;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.testsupport.RunningProgram;
import com.torrenix.awt.ScsGrid;

import stubserver.State;

/**
 * Trader jobs and the account screens as a trader uses them for two of his
 * customers, after TRD01 logs in. Figures come from the stand-in's state and follow a match.
 */
public class TraderAccountJobsTest {

	static AccountScreens a;

	@BeforeClass
	public static void login() throws Exception {
		if (a != null) {
			return; // a failed test run again in the same JVM: the program is logged in
		}
		RunningProgram p = RunningProgram.start("Trader");
		a = new AccountScreens(p);
		p.login("TRD01", "trade1", null);
		p.waitForMenu();
		// the reload after the login re-checks a refused account: wait for it
		p.waitForLoginEnd();
	}

	static String baht(double v) {
		return String.format(Locale.US, "%,.0f", v);
	}

	@Test
	public void accountScreensFollowTheAccountAndRefuseAnUnknownOne() throws Exception {
		a.p.openScreen("BCreditAvailableScreen"); // an account given to an open screen is checked, with its name
		for (String id : new String[] { "INV01", "INV02" }) {
			State.Account acc = a.st.account(id);
			a.use(id, null);
			a.shows("BCreditAvailableScreen", id, acc.name, money(acc.cash + acc.creditLine));
		}
		// a screen of each account job keeps the last valid account after an unknown one
		for (String screen : new String[] { "BCreditAvailableScreen", "BCustomerInformationScreen", "BProfitLossScreen",
				"ACustConfirmSummaryScreen", "BOrdersSummaryByStockByPriceScreen", "BOrderSummaryByStockScreen" }) {
			a.use("INV02", null);
			BaseScreen s = a.shows(screen, "INV02");
			a.use("NOSUCH", null);
			final InfoDialog[] dlg = new InfoDialog[1];
			a.p.waitFor("the account error", new RunningProgram.Condition() {
				public boolean met() {
					for (Window w : Window.getWindows()) {
						if (w instanceof InfoDialog && w.isShowing()) {
							dlg[0] = (InfoDialog) w;
						}
					}
					return dlg[0] != null;
				}
			});
			a.waitShows(dlg[0], "the dialog", "Invalid Account ID");
			final Button ok = (Button) RunningProgram.find(dlg[0], "OKButton");
			EventQueue.invokeAndWait(new Runnable() {
				public void run() {
					for (ActionListener l : ok.getActionListeners()) {
						l.actionPerformed(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, ""));
					}
				}
			});
			a.waitShows(s, screen + " with the last valid account", "INV02");
		}
	}

	/**
	 * INV04's maintenance margin list (AVf) shows its BBL shares at the last price
	 * under the TOTAL row of its holdings.
	 */
	@Test
	public void marginListShowsTheHoldingsUnderTheirTotal() throws Exception {
		double amount = 0, value = 0; // of every holding (the positions test adds PTT)
		for (Object o : a.st.account("INV04").positions) {
			State.Position q = (State.Position) o;
			amount += q.volume * q.avgCost;
			value += q.volume * a.st.bySymbol(q.symbol).last;
		}
		State.Position bbl = a.orders.position("INV04", "BBL", false);
		State.Security sec = a.st.bySymbol("BBL");
		a.use("INV04", null);
		a.shows("BCreditBalancePurchasingScreen", "TOTAL|" + money(amount) + "|" + baht(value),
				"BBL|" + baht(sec.marginRate) + "|" + volume(bbl.volume) + "|" + money(bbl.avgCost) + "|"
						+ baht(bbl.volume * bbl.avgCost) + "|" + money(sec.last) + "|" + baht(bbl.volume * sec.last) + "|"
						+ baht(bbl.volume * sec.last * sec.marginRate / 100));
	}

	/**
	 * The order summary by stock of each of two customers, typed into the screen,
	 * shows the customer's matched buys and the best bid/offer inside its frame.
	 */
	@Test
	public void orderSummaryByStockOfTwoCustomers() throws Exception {
		String[] screens = { "BOrderVolumeByPriceTraderScreen", "SOrderVolumeByPriceTraderScreen" };
		String[] ids = { "INV01", "INV03" }; // INV02's credit is the credit monitor test's
		for (int i = 0; i < ids.length; i++) {
			a.order(ids[i], "TRD01", 'B', "PTT", 100, 33.5); // meets the offer
			long vol = 0;
			double val = 0;
			for (int j = 0; j < a.orders.deals.size(); j++) {
				stubserver.Orders.Deal d = (stubserver.Orders.Deal) a.orders.deals.elementAt(j);
				if (d.account.equals(ids[i]) && d.symbol.equals("PTT") && d.side == 'B') {
					vol += d.volume;
					val += d.volume * d.price;
				}
			}
			BaseScreen s = a.p.openScreen(screens[i]);
			Component acc = null, sym = null;
			for (Component c : s.getComponents()) {
				acc = "AccountText".equals(c.getName()) ? c : acc;
				sym = "SymbolText".equals(c.getName()) ? c : sym;
			}
			// typed once the account field has the focus, as a user sees the cursor there first
			final Component account = acc;
			a.p.waitFor("the account field focused", new RunningProgram.Condition() {
				public boolean met() {
					Component f = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
					return f != null && SwingUtilities.isDescendingFrom(f, account);
				}
			});
			a.p.type(ids[i] + "|PTT|");
			a.waitShows(s, screens[i] + " of " + ids[i], volume(vol), String.format(Locale.US, "%.4f", val / vol));
			// the fields do not cover each other; the best bid/offer panel is the screen's own (one
			// whose getParent() is null becomes a window of its own on X11)
			assertFalse(acc.getBounds().intersects(sym.getBounds()));
			assertSame(s, RunningProgram.find(s, "Market3PricePanel1").getParent());
		}
	}

	@Test
	public void creditMonitorRaisesAnAlertWhenCreditIsUsed() throws Exception {
		State.Account inv02 = a.st.account("INV02");
		BaseScreen s = a.p.openScreen("BCustomerCreditScreen");
		a.enter(s, "Ao_IDTF", "ZZ99");
		a.waitShows(s, "an unknown A/O", "Invalid A/O");
		a.enter(s, "Ao_IDTF", "T001");
		a.waitShows(s, "the customers of T001", "INV02", baht(a.orders.buyingPower(inv02)));
		// the credit alert counts its one-time sounds [0] and its alert on/off [1]
		final int[] alerts = new int[2];
		Field one = AlertCredit.class.getDeclaredField("pThis");
		one.setAccessible(true);
		one.set(null, new AlertCredit() {
			public void setAlertOneTime() {
				alerts[0]++;
			}

			public synchronized void setAlert(boolean on) {
				alerts[1] += on ? 1 : -1;
			}
		});
		a.order("INV02", "TRD01", 'B', "ADVANC", 2300, 214); // joins the bid: holds 492,200 of 600,000
		waitAlerts("the credit alert the stand-in's ORBB sounds", alerts, 1, 0);
		// over 80% of the day's credit used: an alert waiting for acknowledgement (P)
		s = a.shows("ViewCreditScreen", "INV02", "P", "82.03%");
		waitAlerts("the credit alert on while the alert waits", alerts, 1, 1);
		// acknowledge the ticked alert: the row picked, Space ticks it, Shift+Tab asks, Y confirms (Okc)
		final BaseScreen v = s;
		a.p.waitFor("the tick box of the alert", new RunningProgram.Condition() {
			public boolean met() {
				return RunningProgram.findOrNull(v, "checkBoxOC0") != null;
			}
		});
		Component grid = RunningProgram.find(s, "ViewCreditGrid");
		a.key(grid, KeyEvent.VK_DOWN, 0, KeyEvent.CHAR_UNDEFINED);
		a.key(grid, KeyEvent.VK_SPACE, 0, ' ');
		a.key(grid, KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK, '\t');
		Component yn = RunningProgram.find(s, "ConfirmAcknowledgeText");
		Component q = RunningProgram.find(s, "LabelConfirmAcknowledge"); // the question shows in the panel
		assertTrue(q.isVisible() && q.getY() + q.getHeight() <= q.getParent().getHeight());
		a.key(yn, KeyEvent.VK_Y, 0, 'Y');
		a.key(yn, KeyEvent.VK_ENTER, 0, '\n');
		a.waitShows(s, "the acknowledged alert", "INV02", "82.03%|A");
		waitAlerts("the credit alert off once acknowledged", alerts, 1, 0);
	}

	/**
	 * Once the buys behind the credit alerts are cancelled, the credit screen asked again (Enter)
	 * gets an empty page: no alert row and no tick box is left on it.
	 */
	@Test
	public void creditScreenEmptiesWhenTheAlertsEnd() throws Exception {
		a.order("INV03", "TRD01", 'B', "ADVANC", 2300, 214); // over 80% of INV03's day's credit
		final BaseScreen s = a.shows("ViewCreditScreen", "INV03", "P");
		a.p.waitFor("the tick box of the alert", new RunningProgram.Condition() {
			public boolean met() {
				return RunningProgram.findOrNull(s, "checkBoxOC0") != null;
			}
		});
		// the alerts' buys (this one's and the credit monitor test's) cancelled: no customer is over 80%
		for (String acc : new String[] { "INV02", "INV03" }) {
			for (Object o : a.orders.ofAccount(acc)) {
				stubserver.Orders.Order b = (stubserver.Orders.Order) o;
				if (b.isBuy() && b.isOpen() && b.symbol.equals("ADVANC")) {
					assertNull(a.orders.cancel(b.orderNo, "TRD01"));
				}
			}
		}
		a.key(RunningProgram.find(s, "ViewCreditGrid"), KeyEvent.VK_ENTER, 0, '\n');
		a.p.waitFor("the credit screen without rows", new RunningProgram.Condition() {
			public boolean met() {
				return AccountScreens.text(s).indexOf("|INV0") < 0 && RunningProgram.findOrNull(s, "checkBoxOC0") == null;
			}
		});
	}

	/**
	 * The tick boxes of two credit alerts sit one grid row apart, beside their rows, also after
	 * the window is made larger and laid out again.
	 */
	@Test
	public void creditTickBoxesStayBesideTheirRows() throws Exception {
		stubserver.Orders.Order[] buys = { a.order("INV02", "TRD01", 'B', "ADVANC", 2300, 214),
				a.order("INV03", "TRD01", 'B', "ADVANC", 2300, 214) }; // both over 80% of their credit
		try {
			final BaseScreen s = a.shows("ViewCreditScreen", "INV02", "INV03");
			a.p.waitFor("the tick boxes of the alerts", new RunningProgram.Condition() {
				public boolean met() {
					return RunningProgram.findOrNull(s, "checkBoxOC1") != null;
				}
			});
			final java.awt.Rectangle[] box = new java.awt.Rectangle[2];
			EventQueue.invokeAndWait(new Runnable() {
				public void run() {
					Window f = a.p.getFrame();
					f.setSize(f.getWidth() + 10, f.getHeight() + 10);
					f.validate(); // as the window lays itself out when resized
					box[0] = RunningProgram.find(s, "checkBoxOC0").getBounds();
					box[1] = RunningProgram.find(s, "checkBoxOC1").getBounds();
					f.setSize(f.getWidth() - 10, f.getHeight() - 10);
				}
			});
			ScsGrid grid = (ScsGrid) RunningProgram.find(s, "ViewCreditGrid");
			assertEquals(0, box[0].y);
			assertEquals(grid.getRowHeight() + grid.getRowGap(), box[1].y - box[0].y);
		} finally {
			for (stubserver.Orders.Order b : buys) {
				a.orders.cancel(b.orderNo, "TRD01");
			}
		}
	}

	static void waitAlerts(String what, final int[] alerts, final int once, final int on) throws Exception {
		a.p.waitFor(what, new RunningProgram.Condition() {
			public boolean met() {
				return alerts[0] == once && alerts[1] == on;
			}
		});
	}

	@Test
	public void investorsOfAnAOAndTheActiveOnes() throws Exception {
		BaseScreen s = a.p.openScreen("AViewInvestorByTraderScreen");
		a.enter(s, "inputText", "ZZ99");
		a.waitShows(s, "an unknown A/O", "   Invalid Trader"); // error OE-01 of the client's table
		a.enter(s, "inputText", "T001");
		a.waitShows(s, "the investors of T001", "INV01", "INV05", a.st.account("INV05").name);
		// SBL: a short sale needs borrowed shares; INV01 borrowed 1,000 PTT, INV03 none
		if (a.st.bySymbol("PTT").last > 33.25) {
			// run again after buys at 33.5 (its own last step, the order summary and positions tests): a sale at 33.25 makes that the last price again
			a.order("INV01", "TRD01", 'S', "PTT", 100, 33.25);
		}
		OrderEntryKeys k = new OrderEntryKeys(a.p);
		s = k.open("Shift+F5:8", "AOrderEntryShortSellScreen");
		k.refused(s, "Insufficient shares", "SIDE", "S", "STOCK", "PTT", "VOLUME", "100", "PRICE", "33.25", "ACCOUNT",
				"INV03", "OT", "S");
		k.accepted(s, "INV01", 'S', "PTT", 300, 33.25, "SIDE", "S", "STOCK", "PTT", "VOLUME", "300", "PRICE", "33.25",
				"ACCOUNT", "INV01", "OT", "S"); // meets the bid: 300 held short
		long held = stubserver.Sbl.shortPosition(a.st, "INV01", "PTT"); // 300, more when run again
		for (String sbl : new String[] { "BActiveInvestorSBLScreen", "BActiveInvestorSBLScreen2" }) {
			s = a.p.openScreen(sbl);
			a.enter(s, "FilterAO", "T001");
			a.p.pressOn(RunningProgram.find(s, "FilterExpand"), KeyEvent.VK_ENTER);
			// borrowers with their short position, lenders with what they still hold
			a.waitShows(s, sbl, "INV01", "PTT", "1,000", volume(held), "INV04", "BBL", "200",
					volume(a.orders.sellable("INV04", "BBL")));
		}
		a.use("INV01", null); // the portfolio's short row (type L): 300 at 33.25
		a.shows("BProfitLossScreen", "L", "-" + volume(held), money(held * 33.25));
		// last: its trade becomes PTT's last price, under which no short sale may be priced
		a.order("INV03", "TRD01", 'B', "PTT", 1000, 33.5); // meets the offer at 33.5
		double buys = 0; // 33,500, more when run again after the order summary's buy
		for (Object o : a.orders.dealsOf("INV03")) {
			stubserver.Orders.Deal d = (stubserver.Orders.Deal) o;
			if (d.side == 'B' || d.side == 'C') {
				buys += d.volume * d.price;
			}
		}
		a.shows("AActiveInvestorByTraderScreen", "INV03", a.st.account("INV03").name, baht(buys));
	}

	@Test
	public void positionsInAStockAcrossCustomers() throws Exception {
		a.use(null, "PTT");
		BaseScreen s = a.p.openScreen("BViewPortScreen");
		a.enter(s, "inputText", "ZZ99");
		a.waitShows(s, "an unknown A/O", "Invalid  A/O");
		a.enter(s, "inputText", "T001");
		a.waitShows(s, "PTT holders", "INV01", volume(a.orders.position("INV01", "PTT", false).volume));
		a.order("INV04", "TRD01", 'B', "PTT", 100, 33.5);
		// the volume filter asks again: holders of at least 100 shares
		a.enter((java.awt.Container) RunningProgram.find(s, "volumeTF"), "inputText", "100");
		a.waitShows(s, "PTT holders", "INV04", "100");
	}

	@Test
	public void brokerSummaryAddsUpTheFirmsDeals() throws Exception {
		a.order("INV01", "TRD01", 'S', "ADVANC", 100, 214); // meets the bid at 214
		double buy = 0, sell = 0;
		for (int i = 0; i < a.orders.deals.size(); i++) {
			stubserver.Orders.Deal d = (stubserver.Orders.Deal) a.orders.deals.elementAt(i);
			if (d.side == 'B' || d.side == 'C') {
				buy += d.volume * d.price;
			} else {
				sell += d.volume * d.price;
			}
		}
		a.shows("BBrokerSummaryByBranchScreen", baht(buy), baht(sell));
		BaseScreen g = a.shows("BBrokerSummaryByGroupScreen", "GROUP 1", baht(buy + sell));
		// its keys read the selected group: the first is selected from the start
		assertEquals(1, ((com.torrenix.awt.ScsGrid) RunningProgram.find(g, "BrokerSumGrid")).getSelectedRows().length);
		a.p.type("\u2193");
		BaseScreen s = a.shows("BBrokerSummaryByTraderScreen", "TRD01", baht(buy + sell), "+100%");
		a.enter(s, "inputText", "ZZ99");
		a.waitShows(s, "an unknown trader", "   Invalid Trader");
		a.shows("SBrokerSummaryByGroupScreen", "GROUP 1", baht(buy + sell));
	}
}
