package com.fs.fisweb.order;

import static org.junit.Assert.assertEquals;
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
 * Order maintenance and status jobs of a trader (TRD01, working for INV01-INV04), from the function
 * keys against the stand-in server.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OrderStatusTraderJobsTest {

	static final File SHOTS = new File("target/test-run/orderstatus");

	private RunningProgram p;

	/** The program, logged in as TRD01. */
	private RunningProgram program() throws Exception {
		p = RunningProgram.start("Trader");
		if (p.getApplet().getMsgM().getCurrentUser() == null
				|| p.getApplet().getMsgM().getCurrentUser().getDKey().length() == 0) {
			p.login("TRD01", "trade1", null);
			p.waitForMenu();
			p.waitFor("the order tables", new RunningProgram.Condition() {
				public boolean met() {
					return com.fs.fisweb.order.data.OrderStatusTable.getOrderStatusTable().getOrderStatus(2).length() > 0;
				}
			});
		}
		return p;
	}

	/** An order placed straight into the stand-in's order store, entered by TRD01. */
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
		assertEquals(null, orders.check(o, st.user("TRD01"), null, false));
		return orders.place(o, st.user("TRD01"));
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
	 * O2: cancel by group - two ticked orders (Shift+Tab, Y), then all the rest of the account's
	 * filter (Tab, Y).
	 */
	@Test
	public void o2CancelManyOrders() throws Exception {
		program();
		Orders.Order a = place("INV02", 'B', "PTT", 100, 32);
		Orders.Order b = place("INV02", 'B', "PTT", 200, 32.25);
		Orders.Order c = place("INV02", 'B', "AOT", 100, 60);
		BaseScreen s = p.openScreen("AOrderConfirmTScreen");
		listAccount(s, "INV02");
		List<String> rows = waitRows(s, a.orderNo + "|", b.orderNo + "|", c.orderNo + "|");
		final com.fs.fisweb.order.screen.component.AOrderConfirmTPanel panel = (com.fs.fisweb.order.screen.component.AOrderConfirmTPanel) RunningProgram
				.find(s, "AOrderConfirmTPanel1");
		// tick the rows of a and b (Space on a row), then Shift+Tab asks to cancel the ticked ones
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).startsWith(a.orderNo + "|") || rows.get(i).startsWith(b.orderNo + "|")) {
				final int r = i - 1; // the first grid row is the account name
				java.awt.EventQueue.invokeAndWait(new Runnable() {
					public void run() {
						panel.getCheckBox()[r].setState(true);
					}
				});
			}
		}
		key(s, KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK);
		confirm(s, "Y");
		waitStatus(a, "X");
		waitStatus(b, "X");
		assertEquals("O", c.status);
		p.screenshot(new File(SHOTS, "o2-ticked.png"));
		listAccount(s, "INV02");
		waitRows(s, c.orderNo + "||B|AOT|");
		key(s, KeyEvent.VK_TAB, 0);
		confirm(s, "Y");
		waitStatus(c, "X");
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
}
