package com.fs.fisweb.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.testsupport.RunningProgram;

import stubserver.Orders;

/**
 * What the order entry job tests do the way a user does: open a screen from its key, type an order
 * field by field (Enter moves to the next field; a field is known by the name the screen gives it),
 * confirm, and read the answer the screen shows.
 */
class OrderEntryKeys {

	static final File SHOTS = new File("target/test-run/orderentry");

	final RunningProgram p;

	OrderEntryKeys(RunningProgram p) {
		this.p = p;
	}

	/** The trader program (once per JVM), logged in as the user, with its keys. */
	static OrderEntryKeys trader(String user, String password) throws Exception {
		RunningProgram p = RunningProgram.start("Trader");
		if (p.getApplet() == null || p.getApplet().getMsgM().getCurrentUser() == null
				|| p.getApplet().getMsgM().getCurrentUser().getDKey().length() == 0) {
			p.login(user, password, null);
			p.waitForMenu();
			p.waitForLoginEnd(); // a key pressed before would be mixed into the login's menu key and reload
		}
		return new OrderEntryKeys(p);
	}

	/** Logs the user in through the login dialog the first key that needs it opens. */
	void loginIfNeeded(String keys, String user, String password, String pin) throws Exception {
		if (p.getApplet().getMsgM().getCurrentUser() != null
				&& p.getApplet().getMsgM().getCurrentUser().getDKey().length() > 0) {
			return;
		}
		p.pressKeys(keys);
		p.login(user, password, pin);
		p.waitFor("the login", new RunningProgram.Condition() {
			public boolean met() {
				return p.getApplet().getMsgM().getCurrentUser() != null
						&& p.getApplet().getMsgM().getCurrentUser().getDKey().length() > 0;
			}
		});
	}

	/** Presses the keys (e.g. "Shift+F5:8") and waits for the screen they open. */
	BaseScreen open(String keys, String screen) throws Exception {
		p.pressKeys(keys);
		BaseScreen s = p.waitForScreen(screen);
		Thread.sleep(1500); // the screen asks for its data and puts the focus in its first field
		return s;
	}

	static String focusName() {
		Component f = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		// the program's volume, price and choice boxes are known by the name of the box, not of its inner field
		while (f != null && "textField".equalsIgnoreCase(f.getName()) && f.getParent() != null) {
			f = f.getParent();
		}
		return f == null ? "" : String.valueOf(f.getName());
	}

	/** Waits until the named field (or a box inside it) has the focus, then types the value (if any) and Enter into it. */
	void enter(final String field, String value) throws Exception {
		try {
			p.waitFor(field + " with the focus", new RunningProgram.Condition() {
				public boolean met() {
					Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
					while (c != null && !field.equals(c.getName())) {
						c = c.getParent();
					}
					return c != null;
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + "; focus in " + focusName());
		}
		p.type((value == null ? "" : value) + "|");
	}

	/** Finds an order by its number and account, typed into the query fields (Enter after each). */
	void findOrder(long orderNo, String account) throws Exception {
		enter("QueryOrderInfoOrderNoText", String.valueOf(orderNo));
		enter("QueryOrderInfoAccountText", account);
	}

	/**
	 * Types an order: in each field the focus reaches, the value given for that field name (pairs
	 * name, value) and Enter, or only Enter for a field left as it is; ends with Enter on the
	 * confirm button.
	 */
	void typeOrder(BaseScreen s, String... fields) throws Exception {
		Map<String, String> values = new HashMap<String, String>();
		for (int i = 0; i + 1 < fields.length; i += 2) {
			values.put(fields[i], fields[i + 1]);
		}
		String last = null;
		for (int step = 0; step < 25; step++) {
			String f = focusName();
			if (f.equals(last) && !values.containsKey(f) && !f.equals("confirm")) {
				return; // the field keeps the focus: the screen refused what was typed in it
			}
			last = f;
			if (f.equals("confirm") || f.equals("MessageLabel")) {
				// Enter sends, unless the key that brought the focus here already sent the order
				if (shown(s).indexOf("Confirm") >= 0) {
					p.type("|");
				}
				return;
			}
			String v = values.remove(f);
			p.type((v == null ? "" : v) + "|");
		}
		throw new AssertionError("the order never reached its confirm button; focus in " + focusName());
	}

	/** What a screen shows: its grid rows, then the text of its showing labels (each followed by "|"). */
	static String shown(java.awt.Container s) {
		StringBuilder b = new StringBuilder(RunningProgram.gridRows(s).toString());
		labels(s, b);
		return b.toString();
	}

	private static void labels(java.awt.Container c, StringBuilder b) {
		for (Component x : c.getComponents()) {
			if (x instanceof java.awt.Label && x.isShowing() && ((java.awt.Label) x).getText() != null
					&& ((java.awt.Label) x).getText().trim().length() > 0) {
				b.append(' ').append(((java.awt.Label) x).getText().trim()).append('|');
			} else if (x instanceof java.awt.Container && !(x instanceof com.torrenix.awt.ScsGrid)) {
				labels((java.awt.Container) x, b);
			}
		}
	}

	/** Waits until the screen shows the text, and returns what it shows. */
	String waitShown(final BaseScreen s, final String text) throws Exception {
		try {
			p.waitFor("\"" + text + "\" on " + s.getName(), new RunningProgram.Condition() {
				public boolean met() {
					return shown(s).indexOf(text) >= 0;
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + "; it shows " + shown(s));
		}
		return shown(s);
	}

	/**
	 * Types an order the stand-in accepts and checks the screen shows its order number and the
	 * stand-in keeps it as typed.
	 */
	Orders.Order accepted(BaseScreen s, String account, char side, String symbol, long volume, double price,
			String... fields) throws Exception {
		final Orders orders = Orders.of(p.getStub().getState());
		final int before = orders.all().size();
		typeOrder(s, fields);
		p.waitFor("order " + (before + 1), new RunningProgram.Condition() {
			public boolean met() {
				return orders.all().size() > before;
			}
		});
		Orders.Order o = (Orders.Order) orders.all().lastElement();
		waitShown(s, "Order Number : " + o.orderNo + "|");
		assertNotNull(o);
		assertEquals(account, o.account);
		assertEquals(side, o.side);
		assertEquals(symbol, o.symbol);
		assertEquals(volume, o.volume);
		assertEquals(price, o.price, 1e-9);
		return o;
	}

	/** Types an order with a mistake and checks the screen shows the refusal and no order is kept. */
	void refused(BaseScreen s, String shown, String... fields) throws Exception {
		int before = Orders.of(p.getStub().getState()).all().size();
		typeOrder(s, fields);
		waitShown(s, shown);
		assertEquals(before, Orders.of(p.getStub().getState()).all().size());
	}

	void shot(String name) throws Exception {
		p.screenshot(new File(SHOTS, name + ".png"));
	}
}
