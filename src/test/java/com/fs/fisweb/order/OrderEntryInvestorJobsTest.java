package com.fs.fisweb.order;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.testsupport.RunningProgram;

import stubserver.Dispatcher;
import stubserver.Handler;
import stubserver.LimitHandlers;
import stubserver.Orders;
import stubserver.Request;
import stubserver.Session;
import stubserver.State;

/**
 * Order entry jobs of an investor (INV01, PIN 1234) from the function keys, against the stand-in
 * server: each screen sends orders typed field by field, shows the stand-in's order numbers, and
 * shows the refusal of an order with a wrong PIN.
 */
public class OrderEntryInvestorJobsTest {

	private OrderEntryKeys k;

	private OrderEntryKeys keys() throws Exception {
		RunningProgram p = RunningProgram.start("Investor"); // the menu is up on the first start
		k = new OrderEntryKeys(p);
		k.loginIfNeeded("F2", "INV01", "pass1", "1234");
		return k;
	}

	/** Buy (F2, Ctrl+B), sell (F3, Ctrl+S), short sell and buy cover; a sell that meets a bid is matched. */
	@Test
	public void enterBuyAndSellOrders() throws Exception {
		keys();
		State st = k.p.getStub().getState();
		BaseScreen s = k.open("F2", "AOrderEntryBuyScreen");
		k.accepted(s, "INV01", 'B', "ADVANC", 100, 213, "SIDE", "B", "STOCK", "ADVANC", "VOLUME", "100", "PRICE", "213",
				"PasswordText", "1234");
		k.accepted(s, "INV01", 'B', "ADVANC", 200, 212, "STOCK", "ADVANC", "VOLUME", "200", "PRICE", "212",
				"PasswordText", "1234");
		k.refused(s, "Invalid Pin", "STOCK", "ADVANC", "VOLUME", "100", "PRICE", "212", "PasswordText", "9999");
		k.shot("investor-buy");

		s = k.open("F3", "AOrderEntrySellScreen");
		double cash = st.account("INV01").cash;
		Orders.Order o = k.accepted(s, "INV01", 'S', "PTT", 100, 33.25, "STOCK", "PTT", "VOLUME", "100", "PRICE",
				"33.25", "PasswordText", "1234");
		assertEquals("M", o.status); // the bid at 33.25 took it
		assertEquals(4900, Orders.of(st).position("INV01", "PTT", false).volume);
		assertEquals(cash + 3325, st.account("INV01").cash, 1e-6);
		k.accepted(s, "INV01", 'S', "ADVANC", 100, 217, "STOCK", "ADVANC", "VOLUME", "100", "PRICE", "217",
				"PasswordText", "1234");
		k.refused(s, "Invalid Pin", "STOCK", "ADVANC", "VOLUME", "100", "PRICE", "217", "PasswordText", "1111");

		s = k.open("Ctrl+B", "AOrderEntryBuyScreen");
		k.accepted(s, "INV01", 'B', "PTT", 100, 33, "STOCK", "PTT", "VOLUME", "100", "PRICE", "33", "PasswordText", "1234");
		s = k.open("Ctrl+S", "AOrderEntrySellScreen");
		k.accepted(s, "INV01", 'S', "PTT", 100, 34, "STOCK", "PTT", "VOLUME", "100", "PRICE", "34", "PasswordText", "1234");

		s = k.open("Shift+F5:8", "AOrderEntryShortSellScreen");
		o = k.accepted(s, "INV01", 'S', "PTT", 100, 34.25, "STOCK", "PTT", "VOLUME", "100", "PRICE", "34.25",
				"PasswordText", "1234");
		assertEquals('S', o.ordType);
		k.accepted(s, "INV01", 'S', "PTT", 200, 34.5, "STOCK", "PTT", "VOLUME", "200", "PRICE", "34.5", "PasswordText",
				"1234");
		k.refused(s, "Invalid Pin", "STOCK", "PTT", "VOLUME", "100", "PRICE", "34.5", "PasswordText", "0000");

		s = k.open("Shift+F5:1", "AOrderEntryBuyCoverScreen");
		k.accepted(s, "INV01", 'B', "PTT", 100, 32.75, "STOCK", "PTT", "VOLUME", "100", "PRICE", "32.75",
				"PasswordText", "1234");
		k.accepted(s, "INV01", 'B', "PTT", 100, 32.5, "STOCK", "PTT", "VOLUME", "100", "PRICE", "32.5", "PasswordText",
				"1234");
		k.refused(s, "Invalid Pin", "STOCK", "PTT", "VOLUME", "100", "PRICE", "32.5", "PasswordText", "4321");
		k.shot("investor-buycover");
	}

	/** Good-till orders: good till a date (DATE, today's date offered), good till expiry (EXP), and none (CON left empty). */
	@Test
	public void enterGoodTillOrders() throws Exception {
		keys();
		String[][] screens = { { "Shift+F5:0", "AOrderEntryGTBuyScreen", "B" }, { "Shift+F6:1", "AOrderEntryGTScreen", "B" },
				{ "Shift+F6:2", "AOrderEntryGTSellScreen", "S" } };
		for (int i = 0; i < screens.length; i++) {
			BaseScreen s = k.open(screens[i][0], screens[i][1]);
			char side = screens[i][2].charAt(0);
			double price = side == 'B' ? 205 : 225;
			Orders.Order o = k.accepted(s, "INV01", side, "ADVANC", 100, price, "SIDE", screens[i][2], "STOCK", "ADVANC",
					"VOLUME", "100", "PRICE", String.valueOf(price), "CON", "D", "PasswordText", "1234");
			assertEquals('D', o.condition);
			assertEquals(8, o.gtdDate.length());
			o = k.accepted(s, "INV01", side, "ADVANC", 100, price, "SIDE", screens[i][2], "STOCK", "ADVANC", "VOLUME",
					"100", "PRICE", String.valueOf(price), "CON", "E", "PasswordText", "1234");
			assertEquals('E', o.condition);
			o = k.accepted(s, "INV01", side, "ADVANC", 100, price, "SIDE", screens[i][2], "STOCK", "ADVANC", "VOLUME",
					"100", "PRICE", String.valueOf(price), "PasswordText", "1234");
			assertEquals(' ', o.condition); // Enter on the emptied CON box: no condition, not good till today
			k.refused(s, "Invalid Pin", "SIDE", screens[i][2], "STOCK", "ADVANC", "VOLUME", "100", "PRICE",
					String.valueOf(price), "CON", "D", "PasswordText", "5555");
		}
		k.shot("investor-gtsell");
	}

	/** The investor's own maximum volume and price per stock and side; a price above the ceiling is refused. */
	@Test
	public void setVolumeAndPriceLimits() throws Exception {
		keys();
		final BaseScreen s = k.open("Shift+F9:1", "AVolPriceLimitScreen");
		k.p.clickOn(RunningProgram.find(s, "Stock_Buy"));
		k.p.type("ADVANC|1000|220|");
		k.p.type("PTT|5000|35|");
		k.waitShown(s, "PTT|5,000|35");
		assertEquals(1000, LimitHandlers.limit(k.p.getStub().getState(), "INV01", 'B', "ADVANC").maxVolume);
		assertEquals(35, LimitHandlers.limit(k.p.getStub().getState(), "INV01", 'B', "PTT").maxPrice, 1e-9);
		k.p.type("CPALL|100|90|"); // CPALL's ceiling is 76.25
		k.p.waitFor("the refusal", new RunningProgram.Condition() {
			public boolean met() {
				return ((java.awt.Label) RunningProgram.find(s, "ErrorLabel")).getText().indexOf("less than ceiling") >= 0;
			}
		});
		assertEquals(null, LimitHandlers.limit(k.p.getStub().getState(), "INV01", 'B', "CPALL"));
		k.shot("investor-limits");
		// the stand-in applies the limits to the orders: 1,100 ADVANC is above the 1,000 set
		k.refused(k.open("F2", "AOrderEntryBuyScreen"), "Invalid volume", "SIDE", "B", "STOCK", "ADVANC", "VOLUME", "1100",
				"PRICE", "211", "PasswordText", "1234");
	}

	/** A limit typed before the stand-in answers the lookup of its stock is set all the same. */
	@Test
	public void limitTypedBeforeTheLookupAnswerIsSet() throws Exception {
		keys();
		final State st = k.p.getStub().getState();
		final Dispatcher d = k.p.getStub().getDispatcher();
		final Handler lookup = d.get("OAVi");
		final Vector<Object[]> held = new Vector<Object[]>();
		d.register("OAVi", (session, r) -> held.add(new Object[] { session, r }));
		try {
			BaseScreen s = k.open("Shift+F9:1", "AVolPriceLimitScreen");
			k.p.clickOn(RunningProgram.find(s, "Stock_Buy"));
			k.p.type("AOT|2000|70|");
			k.p.waitFor("the AOT limit", () -> LimitHandlers.limit(st, "INV01", 'B', "AOT") != null);
			assertEquals(2000, LimitHandlers.limit(st, "INV01", 'B', "AOT").maxVolume);
			assertEquals(70, LimitHandlers.limit(st, "INV01", 'B', "AOT").maxPrice, 1e-9);
		} finally {
			d.register("OAVi", lookup);
			while (!held.isEmpty()) {
				Object[] h = held.remove(0);
				lookup.handle((Session) h[0], (Request) h[1]);
			}
		}
	}

	/** A minimum sell price set for a stock shows in the sell list with the stock's price decimals. */
	@Test
	public void sellLimitShowsInTheSellList() throws Exception {
		keys();
		BaseScreen s = k.open("Shift+F9:1", "AVolPriceLimitScreen");
		k.p.clickOn(RunningProgram.find(s, "Stock_Sell"));
		k.p.type("PTT|1000|33.5|");
		k.waitShown(s, "PTT|1,000|33.50|");
	}
}
