package com.fs.fisweb.order;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.testsupport.RunningProgram;

import stubserver.Orders;

/**
 * Order entry jobs of a trader (TRD01, for the accounts INV01-INV04) from the function keys, against
 * the stand-in server: each screen sends orders typed field by field and shows the stand-in's order
 * numbers; an order priced above the ceiling is refused by the screen's own check.
 */
public class OrderEntryTraderJobsTest {

	private OrderEntryKeys k;

	private OrderEntryKeys keys() throws Exception {
		RunningProgram p = RunningProgram.start("Trader");
		if (p.getApplet() == null || p.getApplet().getMsgM().getCurrentUser() == null
				|| p.getApplet().getMsgM().getCurrentUser().getDKey().length() == 0) {
			p.login("TRD01", "trade1", null);
		}
		p.waitForMenu();
		k = new OrderEntryKeys(p);
		return k;
	}

	/**
	 * Two orders and one priced above the ceiling on an order entry screen. Short sells and buy
	 * covers (order type S) are on PTT, the stock that allows short selling; the rest on ADVANC.
	 */
	private void twoOrdersAndACeiling(String keys, String screen, char side, String ordType) throws Exception {
		BaseScreen s = k.open(keys, screen);
		String sd = String.valueOf(side);
		String ot = ordType == null ? "" : ordType;
		String sym = ordType == null ? "ADVANC" : "PTT";
		double p1 = ordType == null ? 211 : 34.25, p2 = ordType == null ? 210 : 34.5;
		Orders.Order o = k.accepted(s, "INV01", side, sym, 100, p1, "SIDE", sd, "STOCK", sym, "VOLUME", "100", "PRICE",
				String.valueOf(p1), "ACCOUNT", "INV01", "OT", ot);
		assertEquals("TRD01", o.trader);
		assertEquals(ordType == null ? ' ' : 'S', o.ordType);
		// a plain sell needs the shares: INV01 holds ADVANC, INV02 does not
		String acc2 = side == 'S' && ordType == null ? "INV01" : "INV02";
		k.accepted(s, acc2, side, sym, 300, p2, "SIDE", sd, "STOCK", sym, "VOLUME", "300", "PRICE", String.valueOf(p2),
				"ACCOUNT", acc2, "OT", ot);
		k.refused(s, "Price is Upper Ceiling", "SIDE", sd, "STOCK", sym, "VOLUME", "100", "PRICE", "300", "ACCOUNT",
				"INV01");
	}

	/** E1: buy, sell, short sell, buy cover, the quick-entry screens. */
	@Test
	public void e1EnterOrdersForCustomers() throws Exception {
		keys();
		twoOrdersAndACeiling("F2", "AOrderEntryBuyScreen", 'B', null);
		k.shot("e1-trader-buy");
		twoOrdersAndACeiling("F3", "AOrderEntrySellScreen", 'S', null);
		twoOrdersAndACeiling("Shift+F5:8", "AOrderEntryShortSellScreen", 'S', "S");
		twoOrdersAndACeiling("Shift+F5:1", "AOrderEntryBuyCoverScreen", 'B', "S");
		twoOrdersAndACeiling("Shift+F5:4", "AOrderEntryExeScreen", 'B', null);
		twoOrdersAndACeiling("Shift+F5:9", "BMarketByPriceAllTradeScreen", 'B', null);
		k.shot("e1-trader-allTrade");
	}

	/** E2: good-till orders for a customer: good till a date (DATE) and good till expiry (EXP). */
	@Test
	public void e2EnterGoodTillOrders() throws Exception {
		keys();
		String[][] screens = { { "Shift+F5:0", "AOrderEntryGTBuyScreen", "B" }, { "Shift+F6:1", "AOrderEntryGTScreen", "B" },
				{ "Shift+F6:2", "AOrderEntryGTSellScreen", "S" } };
		for (int i = 0; i < screens.length; i++) {
			BaseScreen s = k.open(screens[i][0], screens[i][1]);
			char side = screens[i][2].charAt(0);
			double price = side == 'B' ? 205 : 225;
			Orders.Order o = k.accepted(s, "INV01", side, "ADVANC", 100, price, "SIDE", screens[i][2], "STOCK", "ADVANC",
					"VOLUME", "100", "PRICE", String.valueOf(price), "ACCOUNT", "INV01", "CON", "D");
			assertEquals('D', o.condition);
			assertEquals(8, o.gtdDate.length());
			o = k.accepted(s, "INV01", side, "ADVANC", 100, price, "SIDE", screens[i][2], "STOCK", "ADVANC", "VOLUME",
					"100", "PRICE", String.valueOf(price), "ACCOUNT", "INV01", "CON", "E");
			assertEquals('E', o.condition);
			k.refused(s, "Price is Upper Ceiling", "SIDE", screens[i][2], "STOCK", "ADVANC", "VOLUME", "100", "PRICE", "300",
					"ACCOUNT", "INV01", "CON", "D");
		}
		k.shot("e2-trader-gtsell");
	}
}
