package com.fs.fisweb.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.market.screen.ABestPriceScreen;
import com.fs.fisweb.market.screen.component.BestPricePanel;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.testsupport.RunningProgram;

import stubserver.Bulletins;
import stubserver.Orders;
import stubserver.State;

/**
 * Market jobs that need a trader (post/cancel a put-through advert, send an
 * admin message, in-firm broker ranks), through the program logged in as TRD01.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MarketBoardTraderJobsTest {

	private static final File SHOTS = new File("target/test-run/market-trader");

	private static boolean loggedIn;

	private RunningProgram p;

	private BaseScreen open(String screen) throws Exception {
		p = RunningProgram.start("Trader");
		if (!loggedIn) {
			p.login("TRD01", "trade1", null);
			p.waitForMenu();
			// the order tables (rtv) come after the login; the entry screens need them
			p.waitFor("the order tables", new RunningProgram.Condition() {
				public boolean met() {
					return "256".equals(OrderControlTable.getOrderControl("FIRM"));
				}
			});
			p.waitForLoginEnd(); // its reload of the screens on show would reset the first test's screen
			Thread.sleep(1000);
			loggedIn = true;
		}
		return p.openScreen(screen);
	}

	private List<String> waitForRow(final BaseScreen s, final String text) throws Exception {
		final Object[] rows = new Object[1];
		try {
			p.waitFor(s.getName() + " row " + text, new RunningProgram.Condition() {
				public boolean met() {
					List<String> r = RunningProgram.gridRows(s);
					rows[0] = r;
					for (String row : r) {
						if (row.contains(text)) return true;
					}
					return false;
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + ", showing " + rows[0]);
		}
		@SuppressWarnings("unchecked")
		List<String> r = (List<String>) rows[0];
		return r;
	}

	/**
	 * Before any best-price screen has loaded the watch list (traderWatchListOnTheServer and
	 * tradersDealAndBranches sort after it): "by Best price list" on the ticker (F10 0) asks
	 * TRD01's list saved on the server (umw); the ticker then shows only the trades of its stocks
	 * and the best-price screen (F4) the same list.
	 */
	@Test
	public void tickerLoadsTheSavedWatchList() throws Exception {
		final BaseScreen s = open("BMarketAllTradeScreen");
		waitForRow(s, "|AOT|");
		// the list saved before (page 1: PTT), kept by the stand-in
		java.util.Vector page = new java.util.Vector();
		page.add(new String[] { "1", "1005", "PTT" });
		stubserver.WatchLists.of(p.getStub().getState()).put("mw|T|TRD01|1", page);
		// the key the menu item "by Best price list" (IFIS.scr MI_LASTTRADE_FILTER) sends to the screen
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				s.dispatchEvent(new KeyEvent(s, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_S, 'S'));
			}
		});
		p.waitFor("the list loaded", new RunningProgram.Condition() {
			public boolean met() {
				return "PTT".equals(com.fs.fisweb.base.component.BestPriceList.getInstance().getAt(0, 0));
			}
		});
		waitForRow(p.openScreen("ABestPriceScreen"), "|PTT");
		List<String> rows = waitForRow(p.openScreen("BMarketAllTradeScreen"), "|PTT|150,000|33.25|");
		assertTrue(rows.toString(), !rows.toString().contains("|AOT|"));
	}

	/**
	 * The trader's watch list (F8 2) is asked from the server when the screen first opens (umw);
	 * two stocks typed into it are saved to the server ("1", Y: mws); F8 2, F4 and F8 1 show them
	 * again each time they are opened.
	 */
	@Test
	public void traderWatchListOnTheServer() throws Exception {
		final BaseScreen s = open("ABestPriceSaveLoadScreen");
		final stubserver.Dispatcher d = p.getStub().getDispatcher();
		p.waitFor("the list asked from the server", new RunningProgram.Condition() {
			public boolean met() {
				return d.received("Oumw") > 0;
			}
		});
		final BestPricePanel panel = ((ABestPriceScreen) s).getBestPricePanelList()[0];
		final String[] typed = { "ADVANC", "PTT" };
		for (int i = 0; i < typed.length; i++) {
			final int row = i;
			EventQueue.invokeAndWait(new Runnable() {
				public void run() {
					panel.moveTextAuto(row);
				}
			});
			p.type(typed[i] + "|");
			Thread.sleep(500);
		}
		waitForRow(s, "|PTT");
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				s.requestFocus();
			}
		});
		Thread.sleep(300);
		p.type("1|Y|");
		p.waitFor("the list saved", new RunningProgram.Condition() {
			public boolean met() {
				return d.received("Omws") > 0;
			}
		});
		p.screenshot(new File(SHOTS, "watch-list-saved.png"));
		// each list screen of the same stocks opened again after another screen (F5) asks its rows anew
		String[] lists = { "ABestPriceSaveLoadScreen", "ABestPriceScreen", "ABestPriceNasdaqScreen" };
		for (int i = 0; i < 2 * lists.length; i++) {
			p.openScreen("BMarketByPriceScreen");
			waitForRow(p.openScreen(lists[i % lists.length]), "150,000|33.25|33.50|98,000");
		}
	}

	/**
	 * The 3-price boards show the best bid/offer rows of ADVANC and PTT in their blocks, each
	 * price panel inside its board (not in a window of its own).
	 */
	@Test
	public void threePriceBoards() throws Exception {
		for (String board : new String[] { "AFullMarket3PriceScreen", "SFullMarket3PriceScreen" }) {
			final BaseScreen b = open(board);
			p.waitFor("the board's symbol box to take the focus", new RunningProgram.Condition() {
				public boolean met() {
					Component f = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
					return f != null && javax.swing.SwingUtilities.isDescendingFrom(f, b);
				}
			});
			p.type("ADVANC|");
			waitForRow(b, "12,500|214|215|8,000");
			p.type("PTT|");
			waitForRow(b, "150,000|33.25|33.50|98,000");
			EventQueue.invokeAndWait(new Runnable() {
				public void run() {
					inside(b, b);
				}
			});
		}
	}

	private static void inside(BaseScreen b, java.awt.Container c) {
		for (Component x : c.getComponents()) {
			if (x instanceof com.fs.fisweb.market.screen.component.Market3PricePanel && x.isShowing()) {
				java.awt.Point at = b.getLocationOnScreen();
				for (Component y = x; y != b; y = y.getParent()) {
					at.translate(y.getX(), y.getY());
				}
				assertEquals(x.getName(), at, x.getLocationOnScreen());
			} else if (x instanceof java.awt.Container) {
				inside(b, (java.awt.Container) x);
			}
		}
	}

	/**
	 * A message without a broker is held back (the screen's check); a filled one is sent (Oam),
	 * kept by the stand-in and shown back on the trader's message page (ATu -> RTu).
	 */
	@Test
	public void sendAdminMessage() throws Exception {
		BaseScreen entry = open("AAdminEntryScreen");
		Component submit = RunningProgram.find(entry, "SubmitButton");
		p.setText(RunningProgram.find(entry, "TraderText"), "trd02");
		p.setText(RunningProgram.find(entry, "MessageText"), "Cross 50000 PTT at 33.25?");
		p.pressOn(submit, KeyEvent.VK_ENTER);
		Thread.sleep(300);
		final Bulletins b = bulletins();
		assertEquals("nothing sent without a broker", 0, b.messagesOf("TRD01").size());

		p.setText(RunningProgram.find(entry, "BrokerText"), "2");
		p.pressOn(submit, KeyEvent.VK_ENTER);
		p.waitFor("the message kept", new RunningProgram.Condition() {
			public boolean met() {
				return b.messagesOf("TRD02").size() == 1;
			}
		});
		Bulletins.Message m = (Bulletins.Message) b.messagesOf("TRD02").elementAt(0);
		assertEquals("TRD01", m.from);
		assertEquals(2, m.toBroker);
		assertEquals("Cross 50000 PTT at 33.25?", m.text);
		assertEquals("MESSAGE HAS ALREADY BEEN SENT", ((Label) RunningProgram.find(entry, "FooterLabel")).getText());

		BaseScreen page = p.openScreen("AAdminMessageScreen");
		waitForRow(page, "TO 2/TRD02 : Cross 50000 PTT at 33.25?");
		p.screenshot(new File(SHOTS, "admin-message-sent.png"));
		assertTrue(m.time.length() == 4);
	}

	/**
	 * An advert without a symbol is held back; a filled one is posted (Oad A) and shows on the
	 * board under the firm's broker; C on another firm's advert is refused by the screen, on our own
	 * one it asks Y/N and cancels it (Oad C): the board shows it with status X.
	 */
	@Test
	public void postAndCancelAdvert() throws Exception {
		BaseScreen entry = open("AAdvertiseEntryScreen");
		Component tel = RunningProgram.find(entry, "TelText");
		Label footer = (Label) RunningProgram.find(entry, "FooterLabel");
		p.pressOn(tel, KeyEvent.VK_ENTER);
		assertEquals("Invalid stock symbol.", footer.getText());
		p.setText(RunningProgram.find(entry, "SymbolText"), "CPALL");
		p.setText(RunningProgram.find(entry, "VolumeText"), "30000");
		p.setText(RunningProgram.find(entry, "PriceText2"), "59.50");
		p.setText(tel, "02-555-6666");
		p.setText(RunningProgram.find(entry, "ContactNameText"), "Trader One");
		for (String f : new String[] { "SymbolText", "VolumeText", "PriceText2", "TelText", "ContactNameText" }) {
			Component c = RunningProgram.find(entry, f);
			assertFalse(f + " shows what is typed", c.getForeground().equals(c.getBackground()));
		}
		p.pressOn(tel, KeyEvent.VK_ENTER);
		assertEquals("PRESS [ENTER] TO CONFIRM", footer.getText());
		p.pressOn(footer, KeyEvent.VK_ENTER);

		BaseScreen board = p.openScreen("AAdvertisementScreen");
		waitForRow(board, "|CPALL|59.50||30,000|13|TRD01|A|");
		final Component grid = RunningProgram.find(board, "AdverGrid");
		// the first row is broker 2's advert: not ours to cancel
		p.pressOn(grid, KeyEvent.VK_DOWN);
		p.pressOn(grid, KeyEvent.VK_C);
		assertEquals("Invalid status for cancel", ((Label) RunningProgram.find(board, "StatusLineLabel")).getText());
		p.pressOn(grid, KeyEvent.VK_DOWN);
		p.pressOn(grid, KeyEvent.VK_DOWN);
		p.pressOn(grid, KeyEvent.VK_C);
		Component yn = RunningProgram.find(board, "YNText");
		p.pressOn(yn, KeyEvent.VK_Y);
		p.pressOn(yn, KeyEvent.VK_ENTER);
		waitForRow(board, "|CPALL|59.50||30,000|13|TRD01|X|");
		Bulletins.Advert a = (Bulletins.Advert) bulletins().adverts.lastElement();
		assertEquals("CPALL", a.symbol);
		assertTrue(a.cancelled);
		p.screenshot(new File(SHOTS, "advert-cancelled.png"));
	}

	/** The stocks the firm (broker 13) bought and sold most (ATm) and traded most (ATw). */
	@Test
	public void firmRankings() throws Exception {
		// the sell grid: the firm's sells, most first (ADVANC 15,000 + 1,200,000 on the big-lot board),
		// %MKT of the market's volume on every board (ADVANC 65,000 + 1,200,000)
		BaseScreen top = open("ATopBrkBuySellStockByVolScreen");
		waitForRow(top, "2|AOT|130,000|63.85|63.75|80,000|63.75|61.54|5,100,000");
		List<String> rows = waitForRow(top, "2|ADVANC|1,265,000|213.48|214|50,000|213.20|3.95|");
		assertTrue(rows.toString(), rows.get(0).startsWith("1|CPALL|100,045|59.30|59.50|60,000|59.50|59.97|"));
		assertTrue(rows.toString(), rows.toString().contains(", 1|ADVANC|1,265,000|213.48|214|1,215,000|213.49|96.05|"));
		for (String row : rows) {
			double mkt = Double.parseDouble(row.split("\\|")[7]);
			assertTrue(row, mkt >= 0 && mkt <= 100);
		}
		rows = waitForRow(p.openScreen("SMostActiveInBrokerScreen"), "|ADVANC|1,265,000|");
		assertTrue(rows.toString(), rows.get(1).startsWith("|AOT|80,000|"));
		p.screenshot(new File(SHOTS, "firm-rankings.png"));
	}

	/**
	 * Deals and branches (named to run after the tests that read the books and the firm's trades:
	 * it makes a deal): the admin line asks for deal messages (AVd) and gets
	 * a deal of the trader's account as it happens (R48); the head office's row of the best-price
	 * screen (.HQ, known from the login's ATz) shows its traded value and share of the firm's (ATy).
	 */
	@Test
	public void tradersDealAndBranches() throws Exception {
		BaseScreen admin = open("BAdminNasdaqScreen");
		State st = p.getStub().getState();
		Orders orders = Orders.of(st);
		Orders.Order o = new Orders.Order();
		o.account = "INV01";
		o.symbol = "ADVANC";
		o.volume = 1000;
		o.price = 215; // the best offer: matched at once
		assertEquals(null, orders.check(o, st.user("TRD01"), null, false));
		orders.place(o, st.user("TRD01"));
		// order, account, type, side, symbol, volume, price in the panel's fixed columns
		waitForRow(admin, String.format("%-8d INV01     C B ADVANC               1000        215.00         ", o.orderNo));
		p.screenshot(new File(SHOTS, "deal.png"));

		BaseScreen best = p.openScreen("ABestPriceScreen");
		final BestPricePanel panel = ((ABestPriceScreen) best).getBestPricePanelList()[0];
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				panel.moveTextAuto(0);
			}
		});
		p.type(".HQ|");
		List<String> rows = waitForRow(best, "|215,000|||+100%|"); // the best-price grid beside the symbol grid
		assertTrue(rows.toString(), rows.contains("|.HQ"));
		p.screenshot(new File(SHOTS, "branch.png"));
	}

	/** Opens the Nasdaq admin line screen with Convert_Message on. */
	private BaseScreen adminInWords() throws Exception {
		BaseScreen admin = open("BAdminNasdaqScreen");
		final com.fs.fisweb.market.screen.component.AdminNasdaqPanel panel = (com.fs.fisweb.market.screen.component.AdminNasdaqPanel) RunningProgram
				.find(admin, "AdminNasdaqPanel");
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				panel.setConvertMsg(true);
			}
		});
		return admin;
	}

	/**
	 * Deals with Convert_Message on (named to run after tradersDealAndBranches: it makes a deal): a
	 * fill that leaves nothing of the order is shown as fully executed in words.
	 */
	@Test
	public void tradersDealInWords() throws Exception {
		BaseScreen admin = adminInWords();
		State st = p.getStub().getState();
		Orders.Order o = new Orders.Order();
		o.account = "INV01";
		o.symbol = "PTT";
		o.volume = 100;
		o.price = 33.5; // the best offer: matched at once
		Orders.of(st).place(o, st.user("TRD01"));
		waitForRow(admin, "#" + o.orderNo + " FULLY EXEC(INV01  BUY  PTT  100  33.50)");
	}

	/**
	 * A rejected order on the admin line with Convert_Message on: the exchange's reject (the deal
	 * layout, flag R) carries its code in the remaining-volume column, and the line shows the
	 * error table's text for it (R0123).
	 */
	@Test
	public void tradersRejectShowsItsReason() throws Exception {
		BaseScreen admin = adminInWords();
		stubserver.Session trader = null;
		for (Object o : p.getStub().sessions()) {
			stubserver.Session s = (stubserver.Session) o;
			if (s.getUser() != null && s.getUser().id.equalsIgnoreCase("TRD01")) trader = s;
		}
		// order, account, type, side, symbol, volume, price, time, matched, then the reject code
		trader.send("OR48" + String.format("%-8d %-10sC B %-20s %-11d %-14s %-5s %-11d %-11s,R", 99001, "INV01", "ADVANC", 1000,
				"300.00", "10:40", 0, "123"));
		waitForRow(admin, "Reject ord# 99001 (ADVANC,1,000,300.00) 10:40 [Price is outside the ceiling and floor]");
	}

	private Bulletins bulletins() {
		return Bulletins.of(p.getStub());
	}
}
