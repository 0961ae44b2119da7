package com.fs.fisweb.order;

import static org.junit.Assert.assertNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.TextComponent;
import java.awt.event.KeyEvent;
import java.util.Locale;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.testsupport.RunningProgram;
import com.torrenix.awt.ScsGrid;

import stubserver.Orders;
import stubserver.State;

/**
 * What the account and trader job tests share: reading what a screen shows, waiting
 * for figures, typing into a screen's field, and placing an order straight into the stand-in.
 */
class AccountScreens {

	final RunningProgram p;
	final State st;
	final Orders orders;

	AccountScreens(RunningProgram p) {
		this.p = p;
		this.st = p.getStub().getState();
		this.orders = Orders.of(st);
	}

	static String money(double v) {
		return String.format(Locale.US, "%,.2f", v);
	}

	static String volume(long v) {
		return String.format(Locale.US, "%,d", v);
	}

	/** Places an order of the account straight into the stand-in (as another session would). */
	Orders.Order order(String acc, String user, char side, String symbol, long volume, double price) {
		Orders.Order o = new Orders.Order();
		o.account = acc;
		o.side = side;
		o.symbol = symbol;
		o.volume = volume;
		o.price = price;
		assertNull(orders.check(o, st.user(user), null, false));
		return orders.place(o, st.user(user));
	}

	/** Everything a component shows: grid cells, labels and text fields, each after a '|'. */
	static String text(Component c) {
		StringBuffer b = new StringBuffer();
		collect(c, b);
		return b.toString();
	}

	private static void collect(Component c, StringBuffer b) {
		if (!c.isVisible()) {
			return;
		}
		if (c instanceof ScsGrid) {
			ScsGrid g = (ScsGrid) c;
			for (int r = 0; r < g.getNumberOfRows(); r++) {
				for (int k = 0; k < g.getNumberOfColumns(); k++) {
					String t = g.getGridCell(r, k);
					if (t != null && t.trim().length() > 0) {
						b.append('|').append(t.trim());
					}
				}
			}
		} else if (c instanceof Label) {
			b.append('|').append(((Label) c).getText());
		} else if (c instanceof TextComponent) {
			b.append('|').append(((TextComponent) c).getText());
		}
		if (c instanceof Container) {
			Component[] cs = ((Container) c).getComponents();
			for (int i = 0; i < cs.length; i++) {
				collect(cs[i], b);
			}
		}
	}

	/** Waits until the component shows every one of the texts (each as a whole cell or label). */
	void waitShows(final Component c, String what, final String... texts) throws Exception {
		try {
			p.waitFor(what + " showing " + String.join(", ", texts), new RunningProgram.Condition() {
				public boolean met() {
					String t = text(c);
					for (int i = 0; i < texts.length; i++) {
						if (t.indexOf("|" + texts[i]) < 0) {
							return false;
						}
					}
					return true;
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + "; it shows " + text(c));
		}
	}

	/** Opens the screen from its key and waits until it shows every one of the texts. */
	BaseScreen shows(String screen, String... texts) throws Exception {
		BaseScreen s = p.openScreen(screen);
		waitShows(s, screen, texts);
		return s;
	}

	/** Types the text into the first text field of that name inside c and presses Enter in it. */
	void enter(Container c, String field, final String value) throws Exception {
		final Component f = RunningProgram.find(c, field);
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				((TextComponent) f).setText(value);
				f.requestFocus();
				f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
			}
		});
	}

	/** One key press (with modifiers) given straight to the key listeners of a component, as the keyboard would. */
	void key(final Component c, final int code, final int modifiers, final char ch) throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, code, ch);
				for (java.awt.event.KeyListener l : c.getKeyListeners()) {
					l.keyPressed(e);
				}
			}
		});
	}

	/** The account or the stock the program works on, as its input line sets them. */
	void use(final String account, final String symbol) throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				if (account != null) {
					p.getApplet().setAccID(account);
				}
				if (symbol != null) {
					p.getApplet().setSecSymbol(symbol);
				}
			}
		});
	}
}
