package com.fs.fisweb.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.TextArea;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.List;

import org.jfree.chart.ChartPanel;
import org.jfree.data.category.CategoryDataset;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.market.screen.GraphJChartScreen;
import com.fs.fisweb.market.screen.component.SectorMarketIndicatorPanel;
import com.fs.fisweb.testsupport.RunningProgram;
import com.torrenix.awt.ScsGrid;

import stubserver.State;

/**
 * Market jobs for an investor (indices, index members, rankings, news,
 * admin messages): each screen is opened with its function key and must show what the stand-in
 * computes from its seed (securities, trades, indices, news, messages).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MarketBoardJobsTest {

	private static final File SHOTS = new File("target/test-run/market");

	private RunningProgram p;

	private BaseScreen open(String screen) throws Exception {
		p = RunningProgram.start("Investor");
		return p.openScreen(screen);
	}

	/** Waits until the screen's grids show rows holding the given texts, in that order. */
	private List<String> waitForRows(final BaseScreen s, final String... starts) throws Exception {
		final Object[] rows = new Object[1];
		try {
		p.waitFor(s.getName() + " rows " + java.util.Arrays.toString(starts), new RunningProgram.Condition() {
			public boolean met() {
				List<String> r = RunningProgram.gridRows(s);
				rows[0] = r;
				int at = 0;
				for (int i = 0; i < r.size() && at < starts.length; i++) {
					if (r.get(i).contains(starts[at])) at++;
				}
				return at == starts.length;
			}
		});
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + ", showing " + rows[0]);
		}
		@SuppressWarnings("unchecked")
		List<String> r = (List<String>) rows[0];
		return r;
	}

	private static String row(List<String> rows, String start) {
		for (String r : rows) {
			if (r.contains(start)) return r;
		}
		return null;
	}

	/**
	 * The SET index from the start-up RBM; the sector page (AMK); Insert on a sector without
	 * sub-sectors keeps the page; the second status line (F6).
	 */
	@Test
	public void indicesAndSectors() throws Exception {
		BaseScreen set = open("BMarketIndicatorScreen");
		List<String> rows = waitForRows(set, "SET|1425.33|+5.23|0.37%");
		assertTrue(rows.toString(), rows.contains("UP|4|") && rows.contains("DOWN|3|") && rows.contains("UNCHG|1|"));
		BaseScreen sectors = p.openScreen("ASectorMarketIndicatorScreen");
		rows = waitForRows(sectors, "TECH|157.60|158.20|+0.60|0.38%", "RESOURC|202.30|201.70|-0.60|-0.30%");
		assertTrue(row(rows, "TECH").contains("9,800,000,000"));
		// Insert drills into the selected sector; TECH has no sub-sectors, so the panel stays at the top
		final SectorMarketIndicatorPanel panel = (SectorMarketIndicatorPanel) RunningProgram.find(sectors,
				"SectorMarketIndicatorPanel1");
		final boolean[] consumed = new boolean[1];
		final ScsGrid sectorGrid = (ScsGrid) RunningProgram.find(panel, "SectorGrid");
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				sectorGrid.deselectAllRows();
				sectorGrid.setSelectedRow(0, true);
				consumed[0] = panel.handleKeyPressed(new KeyEvent(panel, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_INSERT,
						KeyEvent.CHAR_UNDEFINED));
			}
		});
		assertFalse("Insert on TECH is left to the program (no sub-sectors)", consumed[0]);
		assertEquals(0, panel.getSectorRefNo());
		assertEquals(11, p.getApplet().getSectorRefno());
		rows = waitForRows(sectors, "TECH|157.60", "RESOURC", "FINCIAL", "MAISVC");
		assertEquals(4, rows.size());
		p.screenshot(new File(SHOTS, "sectors.png"));
		// F6: the second status line shows the day's index figures
		p.pressKeys("F6"); // its own key (the menu keys that take typed digits open it blank too)
		waitForRows(p.waitForScreen("AStatusLine2Screen"), "SET :|1,425.33|+5.23|+0.37%|Hi|1,430.02|Lo|1,418.40|8,123,450,000T|45,120.00M|4|1|3");
	}

	/** The SET50 members with their day's figures; ASetIndexScreen asks for its index by name (AS9). */
	@Test
	public void indexMembers() throws Exception {
		BaseScreen s = open("ASet50IndexScreen");
		List<String> rows = waitForRows(s, "ADVANC|65,000|13,855,000|213.15|214|212|214", "AOT", "BBL", "CPALL", "PTT", "SCB");
		assertEquals(7, rows.size()); // with the index line above
		p.screenshot(new File(SHOTS, "set50.png"));
		waitForRows(p.openScreen("ASetIndexScreen"), "ADVANC|65,000", "SCB");
	}

	/** Most active by value from the trades; paging past the only page keeps it. */
	@Test
	public void mostActive() throws Exception {
		BaseScreen s = open("AMostStocksActiveScreen");
		List<String> rows = waitForRows(s, "ADVANC|65,000|13.86", "PTT|350,000|11.69", "AOT", "CPALL", "BBL",
				"MAIONE|30,000|0.13|0.00|4.20|4.20|4.20|4.20|+0.10|2.44");
		assertTrue(row(rows, "ADVANC").contains("|214.00|"));
		p.press(KeyEvent.VK_PAGE_DOWN, 0);
		Thread.sleep(500);
		assertEquals(1, s.getPage());
		assertEquals(rows, waitForRows(s, "ADVANC", "MAIONE|30,000|0.13|0.00|4.20|4.20|4.20|4.20|+0.10|2.44"));
		p.screenshot(new File(SHOTS, "most-active.png"));
		// foreign investors on both sides: both count, in value as in volume (5,000 at 216: 10,000 for 2.16 M)
		waitForRows(p.openScreen("AMostStocksActiveForeignScreen"), "ADVANC-F|10,000|2.16", "PTT-F|40,000|1.32");
	}

	/** Top gainers and losers by the change of the last trade against the close. */
	@Test
	public void topGainLoss() throws Exception {
		BaseScreen s = open("ATopGainLossScreen");
		waitForRows(s, "AOT|130,000", "PTT|350,000");
		List<String> rows = waitForRows(s, "MAIONE|30,000", "CPALL|100,000", "ADVANC|65,000");
		assertTrue(row(rows, "MAIONE").contains("|+0.10|2.44"));
		assertTrue(row(rows, "PTT").contains("|-0.25|-0.75"));
		p.screenshot(new File(SHOTS, "gain-loss.png"));
		waitForRows(p.openScreen("ATopGainLossBySectorScreen"), ".TECH|158.20|+0.60|+0.38");
	}

	/**
	 * Top premium: a foreign-board security listed after the program loaded its securities (AOT-F,
	 * unknown to it) heads the gainers; its rows stay empty and the entry after it, ADVANC and
	 * ADVANC-F, is still shown. The security and its trade are taken away again.
	 */
	@Test
	public void topPremiumShowsTheEntriesAfterAnUnknownForeignSecurity() throws Exception {
		p = RunningProgram.start("Investor");
		State st = p.getStub().getState();
		State.Security sec = new State.Security();
		sec.secNo = 1102;
		sec.symbol = "AOT-F";
		sec.name = "AIRPORTS OF THAILAND (F)";
		sec.secType = 'F';
		sec.close = 64;
		State.Trade t = new State.Trade();
		t.time = "103500";
		t.symbol = "AOT-F";
		t.price = 70; // 9.80% over AOT's 63.75, ahead of ADVANC-F's 0.93%
		t.volume = 1000;
		synchronized (st) {
			st.securities.put(new Long(sec.secNo), sec);
			st.securityOrder.addElement(sec);
		}
		st.addTrade(t);
		try {
			List<String> rows = waitForRows(p.openScreen("ATopPremiumScreen"), "ADVANC|12,500|214|215|8,000|214|30,000|2|0.93",
					"ADVANC-F|", "PTT|");
			assertEquals(null, row(rows, "AOT"));
		} finally {
			synchronized (st) {
				st.trades.removeElement(t);
				st.securityOrder.removeElement(sec);
				st.securities.remove(new Long(sec.secNo));
			}
		}
	}

	/**
	 * Top premium with three gainers: each takes two rows (local above foreign), so the third,
	 * ADVANC and ADVANC-F, is shown in full under AOT-F's and BBL-F's (foreign-board securities
	 * listed after the program loaded its securities, so their rows stay empty). The securities
	 * and their trades are taken away again.
	 */
	@Test
	public void topPremiumShowsBothRowsOfEveryEntry() throws Exception {
		p = RunningProgram.start("Investor");
		State st = p.getStub().getState();
		State.Security[] secs = new State.Security[] { new State.Security(), new State.Security() };
		State.Trade[] trades = new State.Trade[] { new State.Trade(), new State.Trade() };
		String[] symbols = { "AOT-F", "BBL-F" };
		double[] prices = { 70, 160 }; // 9.80% over AOT's 63.75 and 4.92% over BBL's 152.50, ahead of ADVANC-F's 0.93%
		for (int i = 0; i < 2; i++) {
			secs[i].secNo = 1102 + i;
			secs[i].symbol = symbols[i];
			secs[i].name = symbols[i];
			secs[i].secType = 'F';
			secs[i].close = prices[i];
			trades[i].time = "103500";
			trades[i].symbol = symbols[i];
			trades[i].price = prices[i];
			trades[i].volume = 1000;
			synchronized (st) {
				st.securities.put(new Long(secs[i].secNo), secs[i]);
				st.securityOrder.addElement(secs[i]);
			}
			st.addTrade(trades[i]);
		}
		try {
			waitForRows(p.openScreen("ATopPremiumScreen"), "ADVANC|12,500|214|215|8,000|214|30,000|2|0.93", "ADVANC-F|", "PTT|");
		} finally {
			synchronized (st) {
				for (int i = 0; i < 2; i++) {
					st.trades.removeElement(trades[i]);
					st.securityOrder.removeElement(secs[i]);
					st.securities.remove(new Long(secs[i].secNo));
				}
			}
		}
	}

	/** Top buy / top sell by the share of the volume each side took, of the stocks traded for 1 M Baht or more. */
	@Test
	public void otherRankings() throws Exception {
		BaseScreen s = open("ATopBuySellScreen");
		waitForRows(s, "ADVANC|65,000|213.15", "CPALL|100,000", "ADVANC-F|5,000", "BBL|22,000");
		List<String> rows = waitForRows(s, "AOT|130,000", "PTT|350,000", "BBL|22,000");
		assertTrue(row(rows, "BBL").contains("|54.55|45.45"));
		assertEquals(null, row(rows, "MAIONE")); // 126,000 Baht
		assertEquals(null, row(rows, "PTT-F")); // 660,000 Baht
		p.screenshot(new File(SHOTS, "top-buy-sell.png"));
	}

	/** Top sell (under its title bar) is tall enough for its whole table, none of it cut off. */
	@Test
	public void topSellShowsItsWholeTable() throws Exception {
		BaseScreen s = open("ATopSellScreen");
		Component table = RunningProgram.find(s, "TopBuySellPanel1");
		assertEquals(20, table.getY());
		assertEquals(table.getY() + table.getHeight(), s.getHeight());
	}

	/** Big-lot totals beside the main board, and the big-lot trades by time. */
	@Test
	public void bigLot() throws Exception {
		waitForRows(open("ABigLotBoardScreen"), "ADVANC|1,200,000|256,200,000|213.50|1|65,000|13,855,000|213.15");
		waitForRows(p.openScreen("ABigLotByTimeScreen"), "ADVANC|10:30:00|1,200,000||213.50|256,200,000");
		p.screenshot(new File(SHOTS, "big-lot.png"));
	}

	/** Odd-lot trades of one security and of the market; an unknown symbol asks for nothing. */
	@Test
	public void oddLot() throws Exception {
		final BaseScreen s = open("SOddLotTradeScreen");
		// the symbol box keeps to its row: the stock figures and the trade list below it stay in sight
		assertFalse(RunningProgram.find(s, "SymbolText").getBounds().intersects(RunningProgram.find(s, "SOddLotStockInfoPanel1").getBounds()));
		typeSymbol(s, "CPALL");
		List<String> rows = waitForRows(s, "High|59.25||Low|59.25", "Main|100,000|2", "Odd|45|1", "CPALL|BID|45|59.25");
		assertEquals(null, row(rows, "PTT|"));
		typeSymbol(s, "ALL");
		waitForRows(s, "PTT|OFFER|50|33.25", "CPALL|BID|45|59.25");
		// an unknown symbol sends no request: the trade list empties, the last security's figures stay
		typeSymbol(s, "NOSUCH");
		p.waitFor("the emptied list", new RunningProgram.Condition() {
			public boolean met() {
				return row(RunningProgram.gridRows(s), "PTT|OFFER") == null;
			}
		});
		assertTrue(row(RunningProgram.gridRows(s), "Odd|45|1") != null);
		p.screenshot(new File(SHOTS, "odd-lot.png"));
	}

	/** Closing prices of past days (A35, in parts) after today's; the daily quotation of a sector (A10). */
	@Test
	public void historyAndDailyQuotation() throws Exception {
		BaseScreen s = open("AHistoricalMarketScreen");
		typeSymbol(s, "ADVANC");
		List<String> rows = waitForRows(s, "|214|212|212|214|+2.00|", "|213|210.50|211|212|+1.00|", "|209|207|208|208.50|");
		assertTrue(rows.toString(), rows.size() >= 6);
		p.screenshot(new File(SHOTS, "history.png"));
		rows = waitForRows(p.openScreen("ADailyQuotationScreen"), "TECHNOLOGY|157.60|158.20|+0.60",
				"ADVANC|214.00|212.00|212.00|214.00", "ADVANC-F|216.00|216.00|213.00|216.00");
		int n = 0;
		for (String r : rows) {
			// the sector's value, on the panel's header and on its H line (whose name is a label)
			if (r.contains("|158.20|+0.60|")) {
				assertTrue(r, r.contains("|9,800,000,000"));
				n++;
			}
		}
		assertEquals(2, n);
	}

	/**
	 * A history answered only after the user left its screen (a slow line: the stand-in holds the
	 * ADVANC answer until then) is not shown as the history of the symbol typed next.
	 */
	@Test
	public void historyAnsweredAfterItsScreenWasLeftStaysOutOfTheNextSymbol() throws Exception {
		BaseScreen s = open("AHistoricalMarketScreen");
		final stubserver.Dispatcher d = p.getStub().getDispatcher();
		final stubserver.Handler history = d.get("4A35");
		final Object[] held = new Object[2];
		d.register("4A35", new stubserver.Handler() {
			public void handle(stubserver.Session session, stubserver.Request r) throws Exception {
				synchronized (held) {
					if (held[0] == null && r.body.startsWith("ADVANC,")) {
						held[0] = session;
						held[1] = r;
						return;
					}
				}
				history.handle(session, r);
			}
		});
		try {
			typeSymbol(s, "ADVANC");
			p.waitFor("the ADVANC history asked", new RunningProgram.Condition() {
				public boolean met() {
					synchronized (held) {
						return held[0] != null;
					}
				}
			});
			p.openScreen("BMarketIndicatorScreen");
			history.handle((stubserver.Session) held[0], (stubserver.Request) held[1]);
			BaseScreen again = p.openScreen("AHistoricalMarketScreen");
			typeSymbol(again, "PTT");
			List<String> rows = waitForRows(again, "|33.75|33.25|33.50|33.50|", "|34.25|33.75|34.00|34.00|");
			assertEquals(rows.toString(), null, row(rows, "|214|212|212|214|"));
			assertEquals(rows.toString(), null, row(rows, "|209|207|208|208.50|"));
		} finally {
			d.register("4A35", history);
		}
	}

	/**
	 * The history graph of a symbol whose days cannot be read (the web service is down) shows no
	 * days, not those of the symbol shown before.
	 */
	@Test
	public void historyGraphThatCannotLoadShowsNoDaysOfTheSymbolBefore() throws Exception {
		final BaseScreen hist = open("BGraphHistoryScreen");
		typeSymbol(hist, "ADVANC", "symbolText");
		waitForRows(hist, "Close|:|214.00");
		stubserver.HistoryHttp web = p.getStub().getWeb();
		web.stop();
		try {
			typeSymbol(hist, "PTT", "symbolText");
			p.waitFor("PTT's graph without ADVANC's days", new RunningProgram.Condition() {
				public boolean met() {
					String close = row(RunningProgram.gridRows(hist), "Close|");
					return close != null && !close.contains("214.00");
				}
			});
		} finally {
			web.start(p.getStub().getSettings().host, p.getStub().getSettings().httpPort);
		}
	}

	/** Types a symbol into the screen's symbol field (a TextAutoPanel, "SymbolText" by default) and presses Enter. */
	/** With no sector chosen, the daily quotation shows its symbol row below the table. */
	@Test
	public void dailyQuotationShowsItsSymbolRow() throws Exception {
		BaseScreen s = open("ADailyQuotationScreen");
		Component row = RunningProgram.find(s, "inputPanel");
		assertTrue(row.isVisible());
		assertTrue(RunningProgram.find(s, "SymbolText").isVisible());
		assertEquals(row.getY() + row.getHeight(), s.getHeight());
	}

	private void typeSymbol(BaseScreen s, String symbol) throws Exception {
		typeSymbol(s, symbol, "SymbolText");
	}

	private void typeSymbol(BaseScreen s, String symbol, String field) throws Exception {
		java.awt.TextField t = ((com.fs.fisweb.market.screen.component.TextAutoPanel) RunningProgram.find(s, field))
				.getTextField();
		p.setText(t, symbol);
		p.pressOn(t, KeyEvent.VK_ENTER);
	}

	/** Headlines newest first; a click opens the story (A31). */
	@Test
	public void news() throws Exception {
		BaseScreen s = open("ANewsScreen");
		waitForRows(s, "09:45|SET||SET announces", "|09:15|SET|PTT|PTT sets the record date", "|08:30|SET|ADVANC");
		final ScsGrid grid = (ScsGrid) RunningProgram.find(s, "NewsGrid");
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				grid.deselectAllRows(); // as a click does: the panel selects row 0 from the start
				grid.setSelectedRow(1, true);
				MouseEvent e = new MouseEvent(grid, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 25, 1, false);
				for (MouseListener l : grid.getMouseListeners()) {
					l.mouseClicked(e);
				}
			}
		});
		final TextArea story = (TextArea) RunningProgram.find(s, "NewsStoryTextArea");
		p.waitFor("the PTT story", new RunningProgram.Condition() {
			public boolean met() {
				return story.isVisible() && story.getText().contains("PTT Public Company set the record date")
						&& story.getText().contains("paid to shareholders");
			}
		});
		p.screenshot(new File(SHOTS, "story.png"));
	}

	/** A headline holding commas is shown whole, commas and all (R30). */
	@Test
	public void newsHeadlineWithComma() throws Exception {
		p = RunningProgram.start("Investor");
		stubserver.Bulletins b = stubserver.Bulletins.of(p.getStub());
		stubserver.Bulletins.News n = new stubserver.Bulletins.News();
		n.date = ((stubserver.Bulletins.News) b.newsOf("").elementAt(0)).date;
		n.no = 104;
		n.symbol = "PTT";
		n.source = "SET";
		n.time = "100000";
		n.headline = "PTT, AOT and SCB join the index";
		b.news.addElement(n);
		try {
			p.openScreen("BMarketIndicatorScreen");
			waitForRows(p.openScreen("ANewsScreen"), "|10:00|SET|PTT|PTT, AOT and SCB join the index", "09:45|SET||SET announces");
		} finally {
			b.news.removeElement(n);
		}
	}

	/**
	 * The real-time graph of the SET (AGI) with the sectors' share of its value (AGP); the trading
	 * graph window (key text ScriptGraphTradingScreen) charts a stock's volume by price with JFreeChart.
	 */
	@Test
	public void graphs() throws Exception {
		BaseScreen rt = open("BGraphRealtimeScreen");
		waitForRows(rt, "Prior|:|1,420.10", "High|:|1,430.02", ".TECH|9,800,000T|21.72%", ".RESOURC|8,100,000T|17.95%",
				"OTHER|17,320M|38.39%");
		p.screenshot(new File(SHOTS, "realtime-graph.png"));
		// the history graph reads the stand-in's web service: past days, then today, with MACD and averages
		BaseScreen hist = p.openScreen("BGraphHistoryScreen");
		typeSymbol(hist, "ADVANC", "symbolText");
		waitForRows(hist, "Close|:|214.00", "%Buy|:|100.00", "MACD|:|0.82", "EMA5|:|211.20");
		p.screenshot(new File(SHOTS, "history-graph.png"));
		// the trading graph opens on the working symbol (typed in the input line) and asks for its data
		typeSymbol(p.openScreen("BInputScreen"), "ADVANC", "filterTextField");
		p.pressKeys(p.keyOf("GraphJChartScreen"));
		final GraphJChartScreen g = (GraphJChartScreen) p.waitForWindow(GraphJChartScreen.class);
		final CategoryDataset[] data = new CategoryDataset[1];
		p.waitFor("ADVANC's volume by price", new RunningProgram.Condition() {
			public boolean met() {
				for (ChartPanel c : charts(g)) {
					CategoryDataset d = c.getChart().getCategoryPlot().getDataset();
					if (d.getColumnKeys().contains("214.0")) {
						data[0] = d;
						return true;
					}
				}
				return false;
			}
		});
		// ADVANC traded 20,000 at 212, 15,000 at 213 and 30,000 at 214 on the main board
		assertEquals(30000, volumeAt(data[0], "214.0"));
		assertEquals(20000, volumeAt(data[0], "212.0"));
		assertEquals(15000, volumeAt(data[0], "213.0"));
		p.screenshot(new File(SHOTS, "trading-graph.png"));
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				g.dispatchEvent(new java.awt.event.WindowEvent(g, java.awt.event.WindowEvent.WINDOW_CLOSING));
				g.dispose();
			}
		});
	}

	private static int volumeAt(CategoryDataset d, String price) {
		int v = 0;
		for (int r = 0; r < d.getRowCount(); r++) {
			Number n = d.getValue(d.getRowKey(r), price);
			v += n == null ? 0 : n.intValue();
		}
		return v;
	}

	private static List<ChartPanel> charts(java.awt.Container c) {
		List<ChartPanel> v = new java.util.ArrayList<ChartPanel>();
		for (java.awt.Component x : c.getComponents()) {
			if (x instanceof ChartPanel) v.add((ChartPanel) x);
			else if (x instanceof java.awt.Container) v.addAll(charts((java.awt.Container) x));
		}
		return v;
	}

	/** The put-through adverts (A19) and the SBL board's lend/borrow volumes (ADV). */
	@Test
	public void advertBoards() throws Exception {
		List<String> rows = waitForRows(open("AAdvertisementScreen"), "S|PTT|33.25||500,000|2|T0201|A|09:35:00|Somsak",
				"B|ADVANC|213.00||200,000|6|T0601|A");
		assertEquals(2, rows.size());
		waitForRows(p.openScreen("AdvertisementSBLScreen"), "ADVANC|100,000|40,000", "PTT|250,000|");
		p.screenshot(new File(SHOTS, "sbl.png"));
	}

	/** Brokers ranked by the value they bought and sold today (A39). */
	@Test
	public void brokerRank() throws Exception {
		BaseScreen s = open("ABrokerRankScreen");
		List<String> rows = waitForRows(s, "1|13||STUB SECURITIES|", "2|6||BETA SECURITIES|", "3|2||ALPHA SECURITIES|");
		assertTrue(row(rows, "BETA").contains("|267,931,663|14,427,500|"));
		Component market = RunningProgram.find((Container) RunningProgram.find(s, "MarketChoice"), "choice");
		assertFalse("the market box shows its choice", market.getForeground().equals(market.getBackground()));
		p.screenshot(new File(SHOTS, "broker-rank.png"));
	}

	/**
	 * Indices live (it adds a trade): a trade moves the indices of its security and every session
	 * gets them unasked (IUS); the SET moves price-weighted: 1425.33 x (its members' prices + 10) / their sum.
	 * The trade is timed before the seed trades (a run before 09:55) and still becomes the last price.
	 * Named to run after the tests that read the seed's trades and indices.
	 */
	@Test
	public void tradeMovesTheIndex() throws Exception {
		BaseScreen set = open("BMarketIndicatorScreen");
		waitForRows(set, "SET|1425.33|+5.23|0.37%");
		State.Trade t = new State.Trade();
		t.time = "090000";
		t.symbol = "ADVANC";
		t.price = 224; // 10 over its last
		t.volume = 1000;
		p.getStub().getState().addTrade(t);
		waitForRows(set, "SET|1447.52|+27.42|1.93%");
		p.screenshot(new File(SHOTS, "index-moved.png"));
		List<String> rows = waitForRows(p.openScreen("AMostStocksActiveScreen"), "ADVANC|66,000");
		assertTrue(row(rows, "ADVANC").contains("|224.00|"));
	}

	/**
	 * Volume out-perform against 5 days, of the stocks traded for
	 * more than 10 M Baht: AOT gets there with 30,000 more at 63.75, CPALL (5,930,000 Baht) stays out.
	 * Named to run after the tests that read the seed's trades: it adds a trade.
	 */
	@Test
	public void volumeOutPerformOverTenMillion() throws Exception {
		p = RunningProgram.start("Investor");
		State.Trade t = new State.Trade();
		t.time = "110000";
		t.symbol = "AOT";
		t.price = 63.75;
		t.volume = 30000;
		p.getStub().getState().addTrade(t);
		List<String> rows = waitForRows(p.openScreen("AOutPerformScreen"), "AOT|63.42|64.50|61.75|40,000||160,000|2.41");
		assertEquals(null, row(rows, "CPALL"));
		assertEquals(null, row(rows, "PTT"));
		p.screenshot(new File(SHOTS, "out-perform.png"));
	}

	/**
	 * The exchange's messages on the admin line (A44 -> R40) and on the history page (A43 ->
	 * R43). The login asks for them again (A44); the line still lists each once.
	 */
	@Test
	public void adminMessages() throws Exception {
		BaseScreen line = open("BAdminScreen");
		waitForRows(line, "10:12|XYZ news released", "09:45|Trading halt on XYZ", "09:30|Market open");
		p.openScreenNoWait("AViewOrderConfirmTScreen");
		p.login("INV01", "pass1", "1234");
		p.waitFor("the login", new RunningProgram.Condition() {
			public boolean met() {
				return p.getApplet().getMsgM().getCurrentUser() != null
						&& p.getApplet().getMsgM().getCurrentUser().getDKey().length() > 0;
			}
		});
		// asked after the login's A44, so shown after its answer
		BaseScreen history = p.openScreen("AAdminMessageScreen");
		waitForRows(history, "10:12|XYZ news released", "09:30|Market open for trading");
		List<String> rows = waitForRows(p.openScreen("BAdminScreen"), "10:12|XYZ news released", "09:45|Trading halt on XYZ",
				"09:30|Market open");
		assertEquals(rows.toString(), 3, rows.size());
		p.screenshot(new File(SHOTS, "admin.png"));
	}

}
