package com.fs.fisweb.order;

import static com.fs.fisweb.order.AccountScreens.money;
import static com.fs.fisweb.order.AccountScreens.volume;
import static org.junit.Assert.assertEquals;

import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.testsupport.RunningProgram;

import stubserver.Orders;
import stubserver.State;

/**
 * Investor account jobs, each opened from its key after the investor INV01 logs
 * in. Every screen must show what the stand-in's state gives for the account, and the new figures
 * after an order of the account is matched.
 */
public class AccountJobsTest {

	static AccountScreens a;

	@BeforeClass
	public static void login() throws Exception {
		if (a != null) {
			return; // a failed test run again in the same JVM: the program is logged in
		}
		RunningProgram p = RunningProgram.start("Investor");
		a = new AccountScreens(p);
		p.openScreenNoWait("ACreditAvailableScreen");
		p.login("INV01", "pass1", "1234");
		// the key's first screen, the credit strip, shows the account once the login is through
		a.shows("ACreditAvailableScreen", "INV01", a.st.account("INV01").name);
	}

	static Orders.Order order(char side, String symbol, long volume, double price) {
		return a.order("INV01", "INV01", side, symbol, volume, price);
	}

	static State.Position position(String symbol) {
		return a.orders.position("INV01", symbol, false);
	}

	@Test
	public void creditAndCashFollowTheStandIn() throws Exception {
		State.Account acc = a.st.account("INV01");
		a.shows("BCreditAvailableApScreen", money(acc.creditLine), money(a.orders.buyingPower(acc)));
		double before = a.orders.buyingPower(acc);
		order('B', "ADVANC", 100, 215); // meets the resting offer at 215
		assertEquals(before - 21500, a.orders.buyingPower(acc), 0.001);
		a.shows("BCreditAvailableApScreen", money(a.orders.buyingPower(acc)));
		// real-time cash for withdrawal: cash after today's deals less what open buys hold
		double held = a.orders.onHoldBuy("INV01");
		a.shows("DetailofCashbalanceScreen", money(held), money(acc.cash - held));
	}

	@Test
	public void customerInformationShowsTheAccount() throws Exception {
		State.Account acc = a.st.account("INV01");
		// the detail list: caption/value pairs of the account as the stand-in keeps it
		a.shows("BCustomerInformationScreen", acc.name, acc.aoID + " " + acc.aoName, String.format(Locale.US, "%.2f", acc.cash));
		order('S', "ADVANC", 100, 214); // meets the bid at 214: the cash grows
		a.shows("BCustomerInformationScreen", String.format(Locale.US, "%.2f", acc.cash));
	}

	@Test
	public void portfolioValuesHoldingsAtTheLastPrice() throws Exception {
		long ptt = position("PTT").volume;
		double amount = 0; // of every holding: the totals row under them
		for (Object o : a.st.account("INV01").positions) {
			amount += Math.abs(((State.Position) o).volume) * ((State.Position) o).avgCost;
		}
		a.shows("BGainLossScreen", "PTT", money(position("PTT").avgCost * ptt), "TOTAL|" + money(amount));
		order('S', "PTT", 1000, 33.25); // meets the resting bid at 33.25
		assertEquals(ptt - 1000, position("PTT").volume);
		java.awt.Component s = a.shows("BProfitLossScreen", volume(ptt - 1000), "33.25");
		// another account's trade moves the price: the open screen is told (A34/R34) and shows it
		a.order("INV02", "INV02", 'B', "PTT", 100, 33.5);
		a.waitShows(s, "BProfitLossScreen", "33.50");
	}

	@Test
	public void confirmSummaryAddsUpTheDeals() throws Exception {
		order('B', "ADVANC", 200, 215);
		long vol = 0;
		double val = 0;
		for (int i = 0; i < a.orders.dealsOf("INV01").size(); i++) {
			Orders.Deal d = (Orders.Deal) a.orders.dealsOf("INV01").elementAt(i);
			if (d.symbol.equals("ADVANC") && d.side == 'B') {
				vol += d.volume;
				val += d.volume * d.price;
			}
		}
		a.shows("ACustConfirmSummaryScreen", volume(vol), money(val));
		vol = 0;
		val = 0; // all the stocks bought: the totals row of the summary by stock
		for (Object o : a.orders.dealsOf("INV01")) {
			Orders.Deal d = (Orders.Deal) o;
			vol += d.side == 'B' ? d.volume : 0;
			val += d.side == 'B' ? d.volume * d.price : 0;
		}
		a.shows("SConfirmSummaryStockScreen", "TOTAL|" + volume(vol) + "|" + money(val));
	}

	@Test
	public void customerTransactionsKeepTheirOnlyPageOnPageDown() throws Exception {
		order('B', "ADVANC", 100, 215); // meets the resting offer: a deal to list
		final BaseScreen s = a.shows("BOrdersSummaryCustomerTransactionScreen", "ADVANC");
		EventQueue.invokeAndWait(new Runnable() {
			public void run() { // Page Down on the last page: no page to ask for
				s.keyReleased(new KeyEvent(s, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_PAGE_DOWN,
						KeyEvent.CHAR_UNDEFINED));
			}
		});
		Thread.sleep(1000);
		a.waitShows(s, "BOrdersSummaryCustomerTransactionScreen", "ADVANC");
	}

	@Test
	public void orderSummaryByStockAndPriceShowsTheOpenRest() throws Exception {
		order('B', "PTT", 300, 32.75); // below the bid: stays open
		order('B', "PTT", 100, 33.5); // meets the offer: matched
		double matched = 0; // every PTT buy of the account at 33.50
		for (int i = 0; i < a.orders.ofAccount("INV01").size(); i++) {
			Orders.Order o = (Orders.Order) a.orders.ofAccount("INV01").elementAt(i);
			matched += o.symbol.equals("PTT") && o.isBuy() && o.price == 33.5 ? o.matchedValue : 0;
		}
		a.shows("BOrdersSummaryByStockByPriceScreen", "32.75", "300", "33.50", money(matched));
	}

	@Test
	public void volumeByPriceShowsOwnOrdersAgainstTheMarket() throws Exception {
		order('B', "PTT", 200, 32.5);
		order('B', "PTT", 100, 33.5); // meets the offer: counted as executed
		long bought = 0; // every PTT buy of the account, open or matched
		for (int i = 0; i < a.orders.ofAccount("INV01").size(); i++) {
			Orders.Order o = (Orders.Order) a.orders.ofAccount("INV01").elementAt(i);
			bought += o.symbol.equals("PTT") && o.isBuy() ? o.volume : 0;
		}
		a.use(null, "PTT");
		a.shows("BOrderSummaryByStockScreen", "PTT PUBLIC COMPANY", "32.50", volume(bought));
	}
}
