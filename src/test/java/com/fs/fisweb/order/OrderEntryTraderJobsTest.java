package com.fs.fisweb.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.Test;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.testsupport.RunningProgram;
import com.torrenix.awt.ScsGrid;

import stubserver.Dispatcher;
import stubserver.Handler;
import stubserver.LimitHandlers;
import stubserver.Orders;

/**
 * Order entry jobs of a trader (TRD01, for the accounts INV01-INV04) from the function keys, against
 * the stand-in server: each screen sends orders typed field by field and shows the stand-in's order
 * numbers; an order priced above the ceiling is refused by the screen's own check.
 */
public class OrderEntryTraderJobsTest {

	private OrderEntryKeys k;

	private OrderEntryKeys keys() throws Exception {
		k = OrderEntryKeys.trader("TRD01", "trade1");
		return k;
	}

	/** The names of the side, stock, volume, price, account and order type fields of each order entry panel. */
	private static final String[] GT = { "SIDE", "STOCK", "VOLUME", "PRICE", "ACCOUNT", "OT" },
			PANEL2 = { "-", "stockText", "qtyText", "priceText", "accountText", "otText" },
			FULL = { "SideText", "StockText", "VolumeText", "priceText", "AccountText", "OTText" };

	private static String[] fields(String[] names, String... values) {
		String[] f = new String[values.length * 2];
		for (int i = 0; i < values.length; i++) {
			f[2 * i] = names[i];
			f[2 * i + 1] = values[i];
		}
		return f;
	}

	/**
	 * Orders on an order entry screen: one, or (all) two and one priced above the ceiling. Short
	 * sells (order type S) are on PTT, the stock that allows short selling; the rest on ADVANC.
	 */
	private void orders(String keys, String screen, String[] names, char side, String ordType, boolean all)
			throws Exception {
		BaseScreen s = k.open(keys, screen);
		String sd = String.valueOf(side);
		String ot = ordType == null ? "" : ordType;
		String sym = ordType == null ? "ADVANC" : "PTT";
		double p1 = ordType == null ? 211 : 34.25, p2 = ordType == null ? 210 : 34.5;
		Orders.Order o = k.accepted(s, "INV01", side, sym, 100, p1, fields(names, sd, sym, "100", String.valueOf(p1), "INV01", ot));
		assertEquals("TRD01", o.trader);
		assertEquals(ordType == null ? ' ' : 'S', o.ordType);
		if (!all) {
			return;
		}
		// a plain sell needs the shares: INV01 holds ADVANC, INV02 does not
		String acc2 = side == 'S' && ordType == null ? "INV01" : "INV02";
		k.accepted(s, acc2, side, sym, 300, p2, fields(names, sd, sym, "300", String.valueOf(p2), acc2, ot));
		k.refused(s, "Price is Upper Ceiling", fields(names, sd, sym, "100", "300", "INV01"));
	}

	/**
	 * Buy, short sell, quick entry under the market's trades (AOrderEntryGTPanel), the trader's
	 * buy and sell screens 2 (AOrderEntryPanel2) and full screen (AOrderEntryFulllPanel).
	 */
	@Test
	public void enterOrdersForCustomers() throws Exception {
		keys();
		orders("F2", "AOrderEntryBuyScreen", GT, 'B', null, true);
		orders("Shift+F5:8", "AOrderEntryShortSellScreen", GT, 'S', "S", false);
		orders("Shift+F5:9", "BMarketByPriceAllTradeScreen", GT, 'B', null, false);
		// its trade tables make it as wide as its entry row
		BaseScreen allTrade = k.p.waitForScreen("BMarketByPriceAllTradeScreen");
		assertTrue(allTrade.getWidth() + " px", allTrade.getWidth() >= RunningProgram.find(allTrade, "entry_grid").getWidth());
		k.shot("trader-allTrade");
		orders("Shift+F5:3", "AOrderEntryBuyScreen2", PANEL2, 'B', null, true);
		k.shot("trader-buy2");
		orders("Shift+F5:7", "AOrderEntrySellScreen2", PANEL2, 'S', null, false);
		orders("Shift+F5:5", "AOrderEntryFullScreen", FULL, 'B', null, true);
		k.shot("trader-full");
	}

	/** Market by price (F5) of the stock, once it shows the text, and a right click on the row's cell of the column. */
	private void quickEntry(final String symbol, String shown, final int row, final int col) throws Exception {
		final BaseScreen mbp = k.open("F5", "BMarketByPriceScreen");
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				mbp.setSymbol(symbol);
			}
		});
		k.waitShown(mbp, shown);
		final ScsGrid g = (ScsGrid) RunningProgram.find(mbp, "Market3PriceGrid");
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				int x = g.getColPositionX(col) + 5, y = g.getHeaderHeight() + g.getRowHeight() * (2 * row + 1) / 2;
				g.dispatchEvent(new MouseEvent(g, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_MASK,
						x, y, 1, false, MouseEvent.BUTTON3));
			}
		});
	}

	/** A right click on a bid row of market by price (F5) opens the sell entry with the stock and that price. */
	@Test
	public void quickEntryFromMarketByPrice() throws Exception {
		keys();
		quickEntry("ADVANC", "30,000|213|216|22,000", 1, 1); // the bid price of the second row
		BaseScreen sell = k.p.waitForScreen("AOrderEntrySellScreen");
		assertTrue(k.waitShown(sell, "|ADVANC|"), OrderEntryKeys.shown(sell).contains("|213|"));
		k.shot("trader-quickEntry");
	}

	/** After an order of one stock, a right click on another's offer row (F5) buys that stock at the offer price. */
	@Test
	public void quickBuyAfterAnotherStock() throws Exception {
		keys();
		orders("F2", "AOrderEntryBuyScreen", GT, 'B', null, false);
		quickEntry("AOT", "40,000|63.50|64.00|50,000", 0, 2);
		k.accepted(k.p.waitForScreen("AOrderEntryBuyScreen"), "INV01", 'B', "AOT", 100, 64, "VOLUME", "100", "ACCOUNT", "INV01");
	}

	/** Good-till orders for a customer: a buy good till a date (DATE), a sell good till expiry (EXP). */
	@Test
	public void enterGoodTillOrders() throws Exception {
		keys();
		BaseScreen s = k.open("Shift+F6:1", "AOrderEntryGTScreen");
		Orders.Order o = k.accepted(s, "INV01", 'B', "ADVANC", 100, 205, "SIDE", "B", "STOCK", "ADVANC", "VOLUME", "100",
				"PRICE", "205", "ACCOUNT", "INV01", "CON", "D");
		assertEquals('D', o.condition);
		assertEquals(8, o.gtdDate.length());
		o = k.accepted(s, "INV01", 'S', "ADVANC", 100, 225, "SIDE", "S", "STOCK", "ADVANC", "VOLUME", "100", "PRICE", "225",
				"ACCOUNT", "INV01", "CON", "E");
		assertEquals('E', o.condition);
		k.refused(s, "Price is Upper Ceiling", "SIDE", "B", "STOCK", "ADVANC", "VOLUME", "100", "PRICE", "300", "ACCOUNT",
				"INV01", "CON", "D");
		k.shot("trader-gt");
	}

	/** The trader locks buying of a stock for an account; the buy screen then refuses such an order. */
	@Test
	public void lockStockForAnAccount() throws Exception {
		keys();
		final BaseScreen s = k.open("Shift+F8:0", "ALockStockScreen");
		k.p.clickOn(RunningProgram.find(s, "AccountText"));
		k.p.type("INV03|ADVANC|N|Y|");
		k.waitShown(s, "INV03|ADVANC|N|Y");
		k.p.clickOn(RunningProgram.find(s, "AccountText"));
		k.p.type("INV04|PTT|Y|N|");
		k.waitShown(s, "INV04|PTT|Y|N");
		java.util.Vector locks = LimitHandlers.locksOf(k.p.getStub().getState(), "TRD01");
		assertEquals(2, locks.size());
		k.shot("trader-locks");

		BaseScreen buy = k.open("F2", "AOrderEntryBuyScreen");
		k.refused(buy, "has locked by Account", "SIDE", "B", "STOCK", "ADVANC", "VOLUME", "100", "PRICE", "211", "ACCOUNT",
				"INV03");
	}

	/**
	 * From the buy screen: a buy above INV04's maximum value per order (100,000) waits for approval,
	 * and TRD01, who may approve, is asked at once: Y approves one, N disapproves another.
	 */
	@Test
	public void orderAboveTheMaximumWaitsForApproval() throws Exception {
		keys();
		BaseScreen s = k.open("F2", "AOrderEntryBuyScreen");
		String[] answers = { "Y", "N" }, status = { "O", "D" };
		for (int i = 0; i < answers.length; i++) {
			final Orders orders = Orders.of(k.p.getStub().getState());
			final int before = orders.all().size();
			k.typeOrder(s, "SIDE", "B", "STOCK", "ADVANC", "VOLUME", "500", "PRICE", "211", "ACCOUNT", "INV04");
			k.p.waitFor("the order", new RunningProgram.Condition() {
				public boolean met() {
					return orders.all().size() > before;
				}
			});
			final Orders.Order o = (Orders.Order) orders.all().lastElement();
			assertEquals("A", o.status);
			k.waitShown(s, "Credit Violation  5,500.00 ,Override (Y/N/I)");
			k.shot("trader-approve-" + answers[i]);
			k.p.type(answers[i] + "|");
			final String want = status[i];
			k.p.waitFor("order " + o.orderNo + " " + want, new RunningProgram.Condition() {
				public boolean met() {
					return want.equals(o.status);
				}
			});
		}
	}

	/**
	 * The broker ranks with typed orders: INV04 sells 100 BBL and INV01 buys them, both of this firm (member 13):
	 * the broker ranking shows no other member for it, and the firm's BBL buys show the cash part.
	 */
	@Test
	public void typedOrdersInTheBrokerRanks() throws Exception {
		keys();
		BaseScreen s = k.open("F2", "AOrderEntryBuyScreen");
		k.accepted(s, "INV04", 'S', "BBL", 100, 152, "SIDE", "S", "STOCK", "BBL", "VOLUME", "100", "PRICE", "152", "ACCOUNT", "INV04");
		Orders.Order o = k.accepted(s, "INV01", 'B', "BBL", 100, 152, "SIDE", "B", "STOCK", "BBL", "VOLUME", "100", "PRICE", "152",
				"ACCOUNT", "INV01");
		assertEquals("M", o.status);
		s = k.p.openScreen("ABrokerRankScreen");
		String shown = k.waitShown(s, "|13||STUB SECURITIES|");
		assertEquals(shown, -1, shown.indexOf("|BROKER "));
		s = k.p.openScreen("ATopBrkBuySellStockByVolScreen");
		k.waitShown(s, "|BBL|22,100|152.27|152|10,100|152|45.70|1,535,200|100|152|"); // the firm's buys (the typed trade is the last, 152); the cash part
		k.shot("trader-typed");
	}

	/** On the full screen an order priced while the stock's market data has not come is checked and sent. */
	@Test
	public void fullScreenOrderBeforeTheMarketData() throws Exception {
		keys();
		final Dispatcher d = k.p.getStub().getDispatcher();
		final String secNo = String.valueOf(k.p.getStub().getState().bySymbol("CPALL").secNo);
		final String[] quotes = { "3A02", "3D02" };
		final Handler[] answer = { d.get(quotes[0]), d.get(quotes[1]) };
		for (int i = 0; i < quotes.length; i++) {
			final Handler h = answer[i];
			// CPALL's market data is left unanswered
			d.register(quotes[i], (session, r) -> {
				if (r.fields().length == 0 || !r.fields()[0].trim().replaceFirst("^0+", "").equals(secNo)) h.handle(session, r);
			});
		}
		try {
			BaseScreen s = k.open("Shift+F5:5", "AOrderEntryFullScreen");
			k.accepted(s, "INV01", 'B', "CPALL", 100, 58.5, fields(FULL, "B", "CPALL", "100", "58.5", "INV01", ""));
		} finally {
			for (int i = 0; i < quotes.length; i++) {
				d.register(quotes[i], answer[i]);
			}
		}
	}
}
