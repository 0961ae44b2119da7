package com.fs.fisweb.order;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Label;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.testsupport.RunningProgram;

import stubserver.Orders;

/**
 * What the conditional-order job tests do the way a user does: in each field the focus reaches, type
 * the value given for that field's name (pairs name, value), then Enter unless the key already moved
 * the focus on; a field not given is passed with Enter. On the confirm box the last Enter sends.
 */
class ConditionKeys {

	final RunningProgram p;

	ConditionKeys(RunningProgram p) {
		this.p = p;
	}

	/** The name of the focused field: the nearest named panel that is one of the given names (a field's inner text box has its own name). */
	static String focusName(Map<String, String> names) {
		Component f = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		for (Component c = f; c != null; c = c.getParent()) {
			if (names.containsKey(c.getName())) {
				return c.getName();
			}
		}
		return f == null ? "" : String.valueOf(f.getName());
	}

	/** Types the fields until the focus reaches the confirm box, and presses Enter there; false when a field refused its value. */
	boolean fill(String confirm, String... fields) throws Exception {
		Map<String, String> values = new HashMap<String, String>();
		for (int i = 0; i + 1 < fields.length; i += 2) {
			values.put(fields[i], fields[i + 1]);
		}
		values.put(confirm, "");
		String last = null;
		for (int step = 0; step < 30; step++) {
			String f = focusName(values);
			if (f.equals(confirm)) {
				p.type("|");
				return true;
			}
			if (f.equals(last)) {
				return false; // the field keeps the focus: the screen refused what was typed in it
			}
			last = f;
			String v = values.get(f);
			values.put(f, null);
			if (v != null && v.length() > 0) {
				selectAll(); // the user marks what the box holds, so the typed value replaces it
				p.type(v);
				Thread.sleep(200);
				if (!focusName(values).equals(f)) {
					continue; // the key itself moved on (e.g. B or S on the side box)
				}
				assertTrue(f + " hides what is typed", fits(f));
			}
			p.type("|");
		}
		throw new AssertionError("never reached the confirm box; focus in " + focusName(values));
	}

	/** Whether the focused box ends inside the named field around it: a box reaching below draws its text out of sight. */
	static boolean fits(String name) {
		Component f = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		int bottom = f.getHeight();
		for (; f != null && !name.equals(f.getName()); f = f.getParent()) bottom += f.getY();
		return f == null || bottom <= f.getHeight();
	}

	private static void selectAll() throws Exception {
		java.awt.EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				Component f = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
				if (f instanceof java.awt.TextComponent) {
					((java.awt.TextComponent) f).selectAll();
				}
			}
		});
	}

	/** The field pairs followed by the trigger pairs. */
	String[] fields(String[] trigger, String... order) {
		String[] all = new String[order.length + trigger.length];
		System.arraycopy(order, 0, all, 0, order.length);
		System.arraycopy(trigger, 0, all, order.length, trigger.length);
		return all;
	}

	/**
	 * Types a condition the stand-in accepts and checks the screen shows its condition number and the
	 * stand-in keeps it as typed.
	 */
	Orders.ConditionOrder accepted(BaseScreen s, char type, String account, char side, String symbol, long volume,
			String... fields) throws Exception {
		final Orders orders = Orders.of(p.getStub().getState());
		final int before = orders.conditions.size();
		if (!fill("errorLabel", fields)) {
			throw new AssertionError("a field refused its value; the screen shows " + shown(s));
		}
		p.waitFor("condition " + (before + 1), new RunningProgram.Condition() {
			public boolean met() {
				return orders.conditions.size() > before;
			}
		});
		Orders.ConditionOrder c = (Orders.ConditionOrder) orders.conditions.lastElement();
		waitShown(s, "Condition Number : " + c.conditionNo + "]");
		assertEquals(type, c.type);
		assertEquals(account, c.order.account);
		assertEquals(side, c.order.side);
		assertEquals(symbol, c.order.symbol);
		assertEquals(volume, c.order.volume);
		return c;
	}

	/**
	 * Opens a condition list from its keys, asks for all conditions (Enter in the empty account filter
	 * box) and selects the given condition's row with the arrow keys.
	 */
	BaseScreen list(String keys, String screen, String filterBox, final Orders.ConditionOrder select) throws Exception {
		p.pressKeys(keys);
		final BaseScreen s = p.waitForScreen(screen);
		Thread.sleep(1000);
		p.clickOn(RunningProgram.find(s, filterBox));
		p.type("|");
		waitShown(s, select.conditionNo + "|");
		Component grid = RunningProgram.find(s, "orderConfirmGrid");
		for (int i = 0; i < 20 && !selected(select); i++) {
			p.pressOn(grid, java.awt.event.KeyEvent.VK_DOWN);
		}
		assertEquals(select.conditionNo, p.getApplet().getOrderObject().getConditionID());
		return s;
	}

	private boolean selected(Orders.ConditionOrder c) {
		return p.getApplet().getOrderObject() != null && p.getApplet().getOrderObject().getConditionID() == c.conditionNo;
	}

	/** Types a condition with a mistake: the screen (or the stand-in) refuses it, the screen shows why, nothing is kept. */
	void refused(BaseScreen s, String shown, String... fields) throws Exception {
		int before = Orders.of(p.getStub().getState()).conditions.size();
		fill("errorLabel", fields);
		waitShown(s, shown);
		assertEquals(before, Orders.of(p.getStub().getState()).conditions.size());
	}

	/** What the screen shows: its grid rows and the texts of its showing labels. */
	static String shown(Container root) {
		StringBuilder sb = new StringBuilder(RunningProgram.gridRows(root).toString());
		labels(root, sb);
		return sb.toString();
	}

	private static void labels(Container root, StringBuilder sb) {
		Component[] cs = root.getComponents();
		for (int i = 0; i < cs.length; i++) {
			if (cs[i] instanceof Label && cs[i].isShowing()) {
				sb.append(" [").append(((Label) cs[i]).getText()).append(']');
			} else if (cs[i] instanceof Container) {
				labels((Container) cs[i], sb);
			}
		}
	}

	/** Whether the named part of the screen lies inside the screen's height (a user sees it). */
	static boolean inSight(BaseScreen s, String name) {
		Component c = RunningProgram.find(s, name);
		int y = 0;
		for (Component x = c; x != s; x = x.getParent()) y += x.getY();
		return c.isShowing() && y + c.getHeight() <= s.getHeight();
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
}
