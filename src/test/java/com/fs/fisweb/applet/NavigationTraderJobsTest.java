package com.fs.fisweb.applet;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.component.LoginDialog;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.screen.component.TextFieldPanel;
import com.fs.fisweb.order.data.HotKey;
import com.fs.fisweb.testsupport.RunningProgram;
import com.torrenix.awt.ScsGrid;

/**
 * Trader navigation jobs: the account filter with its AV9/AT9 checks and the
 * trader's account hot keys, opened from its key of FuncConfig.xml by TRD01.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NavigationTraderJobsTest {

	static RunningProgram p;

	@BeforeClass
	public static void start() throws Exception {
		if (p != null) {
			return; // a failed test run again in the same JVM: the program is logged in
		}
		p = RunningProgram.start("Trader");
		p.login("TRD01", "trade1", null);
		p.waitForMenu();
		p.waitForScreen("AStatusLineScreen");
		// the login ends with the user's tables (qtv, then the lock-stock list uls) and a reload of
		// the screens on show: wait for it, so it doesn't reset the screens of the tests
		p.waitFor("the end of the login", new RunningProgram.Condition() {
			public boolean met() {
				return p.getStub().getDispatcher().received("Ouls") > 0;
			}
		});
		Thread.sleep(1000);
	}

	/** Presses the key path; logs in again when the key asks for it. */
	static BaseScreen open(final String screen) throws Exception {
		p.openScreenNoWait(screen);
		p.waitFor(screen + " or the login", new RunningProgram.Condition() {
			public boolean met() {
				BaseScreen s = p.getApplet().getLoadScreen(screen);
				return (s != null && s.isShowing()) || loginShowing();
			}
		});
		if (loginShowing()) {
			p.login("TRD01", "trade1", null);
		}
		return p.waitForScreen(screen);
	}

	static boolean loginShowing() {
		Window[] ws = Window.getWindows();
		for (int i = 0; i < ws.length; i++) {
			if (ws[i] instanceof LoginDialog && ws[i].isShowing()) return true;
		}
		return false;
	}

	/** Puts the keyboard focus in the field (as a click there would) and waits until it is there. */
	static void focus(final Component field) throws Exception {
		p.waitFor("the focus in " + field.getName(), new RunningProgram.Condition() {
			public boolean met() throws Exception {
				Component f = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
				if (f != null && (f == field || f.getParent() == field)) return true;
				EventQueue.invokeAndWait(new Runnable() {
					public void run() {
						field.requestFocus();
					}
				});
				Thread.sleep(200);
				return false;
			}
		});
	}

	@Test
	public void accountFilterChecksTheAccount() throws Exception {
		BaseScreen filter = open("BFilterAccountScreen");
		final ScsGrid message = (ScsGrid) RunningProgram.find(filter, "errorGrid");
		final Component field = RunningProgram.find(filter, "custIDPanel");
		focus(field);
		p.type("NOSUCH|");
		p.waitFor("the refusal", new RunningProgram.Condition() {
			public boolean met() {
				return "Invalid Account ID.".equals(message.getGridString(false)[0][0].trim());
			}
		});
		// the trader's account hot key 1 (loaded through qtv after the login) stands for INV01
		p.waitFor("the trader's hot keys", new RunningProgram.Condition() {
			public boolean met() {
				return "INV01".equals(HotKey.getInstance().getHotKeyValue(HotKey.TYPE_ACCOUNT, "1", false));
			}
		});
		p.setText(field, "");
		p.type("1|");
		p.waitFor("the account of the trader", new RunningProgram.Condition() {
			public boolean met() {
				return ((TraderUser) p.getApplet().getMsgM().getCurrentUser()).isValidCustomerID();
			}
		});
		assertEquals("INV01", p.getApplet().getAccID());
		assertEquals("INV01", ((TextFieldPanel) field).getInputText());
		assertEquals("", message.getGridString(false)[0][0].trim());
		assertEquals(1, p.getStub().getDispatcher().received("OAT9"));
	}

	/** An account typed into the Ctrl+F1 order list stays in its field: its digits open no other screen of the key. */
	@Test
	public void accountTypedIntoTheOrderList() throws Exception {
		// an order of the account the trader works on (INV01, from the account filter): the keys wait until the list
		// has answered its opening with it (an empty answer takes the focus to the grid)
		stubserver.State st = p.getStub().getState();
		stubserver.Orders.Order o = new stubserver.Orders.Order();
		o.account = "INV01";
		o.side = 'B';
		o.symbol = "PTT";
		o.volume = 100;
		o.price = 32;
		o.serviceType = 'I';
		final long no = stubserver.Orders.of(st).place(o, st.user("INV01")).orderNo;
		final BaseScreen list = open("AViewOrderConfirmTScreen");
		p.waitFor("the order in the list", new RunningProgram.Condition() {
			public boolean met() {
				return RunningProgram.gridRows(list).toString().indexOf(no + "||B|PTT|100|32.00|") >= 0;
			}
		});
		final Component field = RunningProgram.find(list, "AccountText");
		focus(field);
		p.type("INV03|");
		p.waitFor("the account in the field", new RunningProgram.Condition() {
			public boolean met() {
				return "INV03".equals(((java.awt.TextComponent) field).getText().trim());
			}
		});
		assertEquals(true, list.isShowing());
	}

	/** The trader's report menu (three keys deep): an item typed there reaches the browser. */
	@Test
	public void reportMenuOfTheTrader() throws Exception {
		p.pressKeys("F7:2");
		Thread.sleep(700);
		if (loginShowing()) {
			p.login("TRD01", "trade1", null);
		}
		p.waitForScreen("BCustomerSummaryMenuScreen");
		p.pressKeys("4");
		p.waitForScreen("BPrintReportMenuScreen");
		final int logged = NavigationJobsTest.stubLog("STUB_BROWSER_LOG", "stubs-browser.log").length();
		p.type("1");
		p.waitFor("the browser", new RunningProgram.Condition() {
			public boolean met() throws Exception {
				return NavigationJobsTest.stubLog("STUB_BROWSER_LOG", "stubs-browser.log").substring(logged).contains("/news/today.html");
			}
		});
	}
}
