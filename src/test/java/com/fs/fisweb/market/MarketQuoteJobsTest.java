package com.fs.fisweb.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.MappingScreen;
import com.fs.fisweb.market.screen.ABestPriceScreen;
import com.fs.fisweb.market.screen.component.BestPricePanel;
import com.fs.fisweb.testsupport.RunningProgram;

import stubserver.Orders;
import stubserver.QuoteHandlers;
import stubserver.State;

/**
 * Quote jobs for an investor (the best-price watch list, market by price, a stock's
 * trades today, the market ticker, stock information and status flags): each screen is opened
 * with its function key, is given two symbols the way the user gives them, and must show what the
 * stand-in computes from its seed books and trades; an unknown symbol sends no request.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MarketQuoteJobsTest {

	private static final File SHOTS = new File("target/test-run/market-quote");

	private RunningProgram p;

	private BaseScreen open(String screen) throws Exception {
		p = RunningProgram.start("Investor");
		return p.openScreen(screen);
	}

	/**
	 * Waits until the screen's grids show, in this order, rows that each hold the given cells
	 * ("|"-separated, empty ones ignored) in their order; other cells may stand between them, so
	 * columns added by screen settings don't matter, but every value must be a whole cell.
	 */
	private List<String> waitForRows(final BaseScreen s, final String... rows) throws Exception {
		final Object[] shown = new Object[1];
		try {
			p.waitFor(s.getName() + " rows " + java.util.Arrays.toString(rows), new RunningProgram.Condition() {
				public boolean met() {
					List<String> r = RunningProgram.gridRows(s);
					shown[0] = r;
					int at = 0;
					for (int i = 0; i < r.size() && at < rows.length; i++) {
						if (hasCells(r.get(i), rows[at])) at++;
					}
					return at == rows.length;
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + ", showing " + shown[0]);
		}
		@SuppressWarnings("unchecked")
		List<String> r = (List<String>) shown[0];
		return r;
	}

	/** Whether the row's cells hold the wanted non-empty cells in that order. */
	static boolean hasCells(String row, String wanted) {
		String[] cells = row.split("\\|", -1);
		int c = 0;
		for (String w : wanted.split("\\|")) {
			if (w.length() == 0) continue;
			while (c < cells.length && !cells[c].equals(w)) c++;
			if (c++ >= cells.length) return false;
		}
		return true;
	}

	/** Gives a screen a symbol as the program does when the user enters one (BaseScreen.setSymbol). */
	private void symbol(final BaseScreen s, final String sym) throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				s.setSymbol(sym);
			}
		});
	}

	private int received(String key) {
		return p.getStub().getDispatcher().received(key);
	}

	/** Adds a trade to the stand-in's day and tells the quote handlers, as a match does. */
	private void trade(String time, String symbol, double price, long volume, char side) {
		State st = p.getStub().getState();
		State.Trade t = new State.Trade();
		t.time = time;
		t.symbol = symbol;
		t.price = price;
		t.volume = volume;
		t.side = side;
		t.buyBroker = 13;
		t.sellBroker = 2;
		st.addTrade(t);
		QuoteHandlers.changed(st, symbol);
	}

	/**
	 * Symbols typed into the best-price rows; a book change is pushed; an unknown symbol asks
	 * nothing; opened again, the list shows its rows anew.
	 */
	@Test
	public void bestPriceWatchList() throws Exception {
		p = RunningProgram.start("Investor");
		// start from an empty list: the program keeps the investor's list in a local file between runs
		IFisScreenParameter prm = IFisScreenParameter.getSelf();
		new File(prm.getDefaultTempPath() + "\\" + prm.getFavouriteFileName()).delete();
		BaseScreen s = p.openScreen("ABestPriceScreen");
		int asked = received("3D00");
		final BestPricePanel panel = ((ABestPriceScreen) s).getBestPricePanelList()[0];
		final String[] typed = { "ADVANC", "PTT", "NOSUCH" };
		for (int i = 0; i < typed.length; i++) {
			final int row = i;
			EventQueue.invokeAndWait(new Runnable() {
				public void run() {
					panel.moveTextAuto(row); // the symbol box over the row, as a click on it shows it
				}
			});
			p.type(typed[i] + "|"); // typed with its completion list (PTT-F also starts with PTT)
			Thread.sleep(500);
		}
		List<String> rows = waitForRows(s, "B|||12,500|214|215|8,000", "S|||150,000|33.25|33.50|98,000", "|ADVANC", "|PTT");
		assertEquals(asked + 2, received("3D00"));
		assertTrue(rows.toString(), !rows.toString().contains("NOSUCH")); // refused by the row, nothing asked
		// a new best bid for PTT reaches the open subscription
		State.Security ptt = p.getStub().getState().bySymbol("PTT");
		ptt.bids.insertElementAt(new double[] { 33.30, 5000 }, 0);
		QuoteHandlers.changed(p.getStub().getState(), "PTT");
		waitForRows(s, "S|||5,000|33.30|33.50|98,000");
		ptt.bids.removeElementAt(0);
		QuoteHandlers.changed(p.getStub().getState(), "PTT");
		// opened again after another screen (F5, then F4): the list asks its rows anew
		p.openScreen("BMarketByPriceScreen");
		waitForRows(p.openScreen("ABestPriceScreen"), "B|||12,500|214|215|8,000", "S|||150,000|33.25|33.50|98,000", "|ADVANC", "|PTT");
		p.screenshot(new File(SHOTS, "best-price.png"));
	}

	/** The F8 board shows the average prices with their decimals. */
	@Test
	public void fullMarketSummaryAverages() throws Exception {
		BaseScreen s = open("AFullMarketSummaryScreen");
		p.type("advanc|ptt|");
		waitForRows(s, "213.15|+2.00|214|212", "33.39|-0.25|33.50|33.25");
	}

	/** Market by price of ADVANC, then PTT; an unknown symbol leaves the screen without a request. */
	@Test
	public void marketByPrice() throws Exception {
		BaseScreen s = open("BMarketByPriceScreen");
		symbol(s, "ADVANC");
		waitForRows(s, "12,500|214|215|8,000", "30,000|213|216|22,000", "65,000|13,855.00|3|213.15|214", "30,000|214|10:12:45");
		symbol(s, "PTT");
		waitForRows(s, "150,000|33.25|33.50|98,000", "350,000|11,687.50|2|33.39|33.25", "150,000|33.25|10:25:00",
				"200,000|33.50|10:02:00");
		waitForRows(s, "O|B|S|350,000");
		int asked = received("3D02");
		symbol(s, "NOSUCH");
		Thread.sleep(1000);
		assertEquals(asked, received("3D02"));
		// the O/B/S line keeps its labels, not PTT's figures
		assertTrue(RunningProgram.gridRows(s).toString(), RunningProgram.gridRows(s).contains("O|||B|||S||"));
		p.screenshot(new File(SHOTS, "market-by-price.png"));
		// the 5-day figures of the security record (RQS) from the history: 2,354,450,000 Baht for 11,200,000 shares
		BaseScreen five = p.openScreen("SMarketByPriceScreen");
		symbol(five, "ADVANC");
		waitForRows(five, "210.22|, Volume|2,240,000.00|, High|213.00|, Low|207.00");
	}

	/**
	 * The screens without a symbol box of their own (F8 9, F11 2) show the working symbol
	 * typed in the input line, ADVANC and then PTT. Named to run before tradesToday, whose match
	 * changes PTT's book.
	 */
	@Test
	public void screensWithoutASymbolBoxShowTheWorkingSymbol() throws Exception {
		String[][] screens = { { "BMarketByPriceLTScreen", "12,500|214|215|8,000", "150,000|33.25|33.50|98,000" },
				{ "StockInformationScreen", "ADVANCED INFO SERVICE", "PTT PUBLIC COMPANY" } };
		for (String[] s : screens) {
			workingSymbol("ADVANC");
			waitForRows(p.openScreen(s[0]), s[1]);
			workingSymbol("PTT");
			waitForRows(p.openScreen(s[0]), s[2]);
		}
	}

	/**
	 * (Adds a trade.) F9 9's symbol box keeps to its row: the depth and the prices below it stay in
	 * sight; %MKT is each board's value over the market's (RLM: 45,120 million Baht), which a match of
	 * another stock (BBL, 459 million) moves.
	 */
	@Test
	public void symbolBoxOfMarketByPrice2() throws Exception {
		BaseScreen s = open("SMarketByPriceScreen2");
		java.awt.Rectangle box = RunningProgram.find(s, "SymbolText").getBounds();
		assertFalse(box.intersects(RunningProgram.find(s, "Market3PricePanel").getBounds()));
		assertFalse(box.intersects(RunningProgram.find(s, "MarketPriceInfoSummaryPanel2").getBounds()));
		symbol(s, "ADVANC");
		waitForRows(s, "Main|13,855,000.00|0.03%", "Big|256,200,000.00|0.57%");
		trade("104000", "BBL", 153, 3000000, 'B');
		waitForRows(s, "Main|13,855,000.00|0.03%", "Big|256,200,000.00|0.56%");
	}

	/**
	 * (Adds a trade.) F9 8 asks for the volumes bought and sold (A40), as F5 does; AOT, which no
	 * screen before asked, so that no earlier subscription pushes them.
	 */
	@Test
	public void buySellOfMarketByPrice() throws Exception {
		BaseScreen s = open("SMarketByPriceScreen");
		trade("104000", "AOT", 64, 20000, 'B');
		symbol(s, "AOT");
		waitForRows(s, "Buy|20,000|64.00|13.33%", "Sell|130,000|63.85|86.67%");
	}

	/** F9 8's 5-day figures of ADVANC go blank for an unknown symbol, not shown as its figures. */
	@Test
	public void fiveDayFiguresOfAnUnknownSymbol() throws Exception {
		final BaseScreen s = open("SMarketByPriceScreen");
		symbol(s, "ADVANC");
		waitForRows(s, "210.22|, Volume|2,240,000.00|, High|213.00|, Low|207.00");
		symbol(s, "NOSUCH");
		p.waitFor("blank 5-day figures", new RunningProgram.Condition() {
			public boolean met() {
				return RunningProgram.gridRows(s).contains("AVG. 5 DAY  : Price||, Volume||, High||, Low|");
			}
		});
	}

	/**
	 * Gives a screen the settings its .scr file holds in the program's screen archive, as a
	 * deployment gives them, for the screens made from now on; returns the archive to put back.
	 */
	private String screenSettings(String screen, String... lines) throws Exception {
		synchronized (MappingScreen.class) {
			String old = MappingScreen.pathCfg;
			File zip = new File("target/test-run/screens-" + screen + ".zip").getAbsoluteFile();
			ZipInputStream in = new ZipInputStream(new URL(old).openStream());
			ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
			try {
				byte[] b = new byte[4096];
				for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
					if (e.getName().equals(screen + ".scr")) continue;
					out.putNextEntry(new ZipEntry(e.getName()));
					for (int n; (n = in.read(b)) > 0;)
						out.write(b, 0, n);
					out.closeEntry();
				}
				out.putNextEntry(new ZipEntry(screen + ".scr"));
				out.write((String.join("\n", lines) + "\n").getBytes("UTF-8"));
				out.closeEntry();
			} finally {
				in.close();
				out.close();
			}
			useScreenArchive(zip.toURI().toString());
			return old;
		}
	}

	/** The screens made from now on read their settings from this archive. */
	private static void useScreenArchive(String url) {
		synchronized (MappingScreen.class) {
			MappingScreen.pathCfg = url;
			MappingScreen.hashT = new Hashtable(); // read anew for the next screen
		}
	}

	/**
	 * (Adds a trade.) F10 3 set to show the open volume and to start on SCB shows SCB's volume
	 * matched at the open, the only trade of its day, as soon as it opens.
	 */
	@Test
	public void todayStockActiveShowsTheOpenVolumeOfItsStartSymbol() throws Exception {
		p = RunningProgram.start("Investor");
		trade("095500", "SCB", 108, 10000, ' ');
		String old = screenSettings("BTodayStockActiveScreen", "StartSec = SCB", "showOpenVol = Y");
		try {
			waitForRows(p.openScreen("BTodayStockActiveScreen"), "OPENVOL|10,000|100%");
		} finally {
			useScreenArchive(old);
		}
	}

	/** Types the symbol in the input line (F7 8) and Enter. */
	private void workingSymbol(final String sym) throws Exception {
		open("BInputScreen");
		p.type(sym + "|");
		p.waitFor("the working symbol " + sym, new RunningProgram.Condition() {
			public boolean met() {
				return sym.equals(p.getApplet().getSecSymbol());
			}
		});
	}

	/**
	 * Time and sales (A08), newest first (a match too, whatever the clock), its summary by time
	 * (A1A), volume by price (A1F) and a period (A1B).
	 */
	@Test
	public void tradesToday() throws Exception {
		BaseScreen s = open("BTransactionByTimeScreen");
		symbol(s, "ADVANC");
		waitForRows(s, "1,200,000|213.50|10:30:00", "30,000|214|10:12:45", "15,000|213|10:01:30", "20,000|212|09:55:02");
		symbol(s, "PTT");
		waitForRows(s, "150,000|33.25|10:25:00", "200,000|33.50|10:02:00");
		trade("235959", "PTT", 33.5, 1000, 'B'); // later than the clock: a match still comes after it
		waitForRows(s, "1,000|33.50|23:59:59", "150,000|33.25|10:25:00");
		State st = p.getStub().getState();
		Orders.Order o = new Orders.Order();
		o.account = "INV01";
		o.symbol = "PTT";
		o.volume = 100;
		o.price = 33.5; // the best offer: matched at once
		Orders.of(st).place(o, st.user("INV01"));
		QuoteHandlers.changed(st, "PTT");
		waitForRows(s, "100|33.50", "1,000|33.50|23:59:59");
		BaseScreen byPrice = p.openScreen("BTransactionByPriceScreen");
		symbol(byPrice, "ADVANC");
		waitForRows(byPrice, "214|30,000|6,420|1||30,000|6,420|1", "213|15,000|3,195|1", "212|20,000|4,240|1");
		BaseScreen period = p.openScreen("ATotalTransactionByPeriodScreen");
		symbol(period, "ADVANC");
		// 10:00-16:30 leaves out the 09:55 trade; the day's totals keep it
		waitForRows(period, "MAIN|45,000|213.67||65,000|213.15", "BIGLOT|1,200,000|213.50||1,200,000|213.50");
		p.screenshot(new File(SHOTS, "trades-by-period.png"));
		// the summary by board (A1A): symbols typed into its box one after the other
		BaseScreen sum = p.openScreen("SSummaryTransactionByTimeScreen");
		p.clickOn(RunningProgram.find(sum, "SymbolText"));
		p.type("CPALL|");
		waitForRows(sum, "10:09:00|59.50|60,000", "09:59:00|59.00|40,000");
		p.type("PTT|");
		waitForRows(sum, "10:25:00|33.25|150,000");
	}

	/**
	 * The period screen (F9 0) with only its "to" time typed, 10:10:00: the period keeps its start
	 * (10:00:00) instead of starting at the clock, and ends at 10:10:00 or, before then, at the
	 * clock's time. Named to run after tradesToday: the screen keeps the period for later symbols.
	 */
	@Test
	public void typedEndTimeOfAPeriodKeepsItsStart() throws Exception {
		BaseScreen s = open("ATotalTransactionByPeriodScreen");
		symbol(s, "ADVANC");
		waitForRows(s, "FROM|10:00:00|TO|16:30:00");
		long clock = com.fs.fisweb.applet.MainApplet.getTimeCurrent();
		p.clickOn(RunningProgram.find((java.awt.Container) RunningProgram.find(s, "ToTimePanel"), "HourFixLength"));
		p.type("1010|"); // a full field moves on to the next
		final String[] time = new String[2];
		p.waitFor("the period asked", new RunningProgram.Condition() {
			public boolean met() {
				for (String r : RunningProgram.gridRows(s)) {
					String[] c = r.split("\\|", -1);
					if (c.length >= 4 && c[0].equals("FROM") && !c[3].equals("16:30:00")) {
						time[0] = c[1];
						time[1] = c[3];
						return true;
					}
				}
				return false;
			}
		});
		assertEquals("10:00:00", time[0]);
		long to = Long.parseLong(time[1].replace(":", ""));
		if (clock >= 101000)
			assertEquals(101000, to);
		else
			assertTrue(time[1] + " is not the clock's time", to >= clock && to <= 101000);
	}

	/**
	 * (Adds trades.) The copy button puts the three trade tables of F9 side by side, each in
	 * its own four columns, so the second table starts in column 4. Named to run after marketTicker:
	 * its trades would push the seed's out of the ticker.
	 */
	@Test
	public void tradesByTimeCopiedSideBySide() throws Exception {
		BaseScreen s = open("BTransactionByTimeScreen");
		for (int i = 0; i < 6; i++)
			trade("15000" + i, "NEWCO", 10 + i * 0.5, 100, 'B');
		symbol(s, "NEWCO");
		waitForRows(s, "100|15:00:05", "100|15:00:00");
		final BaseScreen screen = s;
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				screen.copyToClipboard();
			}
		});
		String clip = (String) java.awt.Toolkit.getDefaultToolkit().getSystemClipboard()
				.getData(java.awt.datatransfer.DataFlavor.stringFlavor);
		String first = null;
		for (String line : clip.split("\n"))
			if (line.startsWith("100\t12.5")) first = line;
		assertTrue(clip, first != null);
		String[] cells = first.split("\t", -1);
		assertEquals(first, "100", cells[4]);
		assertTrue(first, cells[5].startsWith("10"));
	}

	/** The ticker lists the day's trades oldest first and gets new ones pushed. */
	@Test
	public void marketTicker() throws Exception {
		BaseScreen s = open("BMarketAllTradeScreen");
		waitForRows(s, "|ADVANC|20,000|212|||09:55:02");
		waitForRows(s, "|AOT|50,000|64.00|-0.25|-0.39|09:58:00");
		waitForRows(s, "|ADVANC|1,200,000|213.50|+1.50|+0.71|10:30:00");
		trade("113000", "BBL", 153, 2000, 'B');
		waitForRows(s, "|BBL|2,000|153.00|+0.50|+0.33|11:30:00");
		p.screenshot(new File(SHOTS, "ticker.png"));
	}

	/** Stock information of ADVANC then PTT; halted stocks by flag; an unknown symbol shows nothing. */
	@Test
	public void stockInformation() throws Exception {
		BaseScreen s = open("StockInformationScreen");
		symbol(s, "ADVANC");
		waitForRows(s, "ADVANCED INFO SERVICE", "Prior|:|212", "MDeal|:|3|MVolume|:|65,000|MValue|:|13,855,000");
		symbol(s, "PTT");
		waitForRows(s, "PTT PUBLIC COMPANY", "Prior|:|33.50", "Floor|:|23.50|Ceiling|:|43.50");
		symbol(s, "NOSUCH");
		Thread.sleep(500);
		assertTrue(RunningProgram.gridRows(s).toString(), !RunningProgram.gridRows(s).toString().contains("PTT PUBLIC"));
		final BaseScreen flags = p.openScreen("SStockStatusScreen");
		int asked = received("3AQS");
		p.type("H");
		waitForRows(flags, "XYZ");
		assertTrue(received("3AQS") > asked);
		p.screenshot(new File(SHOTS, "halted.png"));
	}

	/** A par value changed since the data files were made shows as the security record (RQS) gives it. */
	@Test
	public void stockInformationParValue() throws Exception {
		BaseScreen s = open("StockInformationScreen");
		State.Security scb = p.getStub().getState().bySymbol("SCB");
		scb.par = 5; // 10 in the data files
		try {
			symbol(s, "SCB");
			waitForRows(s, "SCB X", "Par|:|5.00");
		} finally {
			scb.par = 10;
		}
	}
}
