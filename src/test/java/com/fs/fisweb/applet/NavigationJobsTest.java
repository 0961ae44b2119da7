package com.fs.fisweb.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.Label;
import java.awt.MenuItem;
import java.awt.TextComponent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.component.LoginDialog;
import com.fs.fisweb.base.component.MSMessageQueue;
import com.fs.fisweb.order.data.HotKey;
import com.fs.fisweb.testsupport.RunningProgram;
import com.torrenix.awt.ScsGrid;

import stubserver.NavigationHandlers;

/**
 * Investor navigation jobs and the outside-program link (readMSQ), each
 * opened from its key of FuncConfig.xml with input typed into the screens' own fields.
 * Run in name order: keys that need no login end the session, so those come last. Each test
 * starts in the login state the one before it left; the names keep the order they pass in.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NavigationJobsTest {

	static RunningProgram p;
	static File queues;

	@BeforeClass
	public static void start() throws Exception {
		if (p != null) {
			return; // a failed test run again in the same JVM keeps the program and its queues
		}
		// queues of this run only: messages left by an earlier or a parallel run must not reach this program
		new File("target/test-run").mkdirs();
		queues = Files.createTempDirectory(new File("target/test-run").getAbsoluteFile().toPath(), "msmq").toFile();
		System.setProperty("msmq.dir", queues.getPath());
		p = RunningProgram.start("Investor", "OMS_ENABLE_MSQ = Y");
	}

	/** Presses the key path; logs in as INV01 when the key asks for it. */
	static BaseScreen open(final String screen) throws Exception {
		p.openScreenNoWait(screen);
		p.waitFor(screen + " or the login", new RunningProgram.Condition() {
			public boolean met() {
				BaseScreen s = p.getApplet().getLoadScreen(screen);
				return (s != null && s.isShowing()) || loginShowing();
			}
		});
		if (loginShowing()) {
			login();
			// a sub-key pressed while the login dialog was up went nowhere (Ctrl+F7 asks for it, then 1)
			BaseScreen s = p.getApplet().getLoadScreen(screen);
			if (s == null || !s.isShowing()) p.pressKeys(p.keyOf(screen));
		}
		return p.waitForScreen(screen);
	}

	/** Presses keys; logs in again when the program asks for it (a key without login ends the session). */
	static void press(String keys) throws Exception {
		p.pressKeys(keys);
		Thread.sleep(700);
		if (loginShowing()) {
			login();
		}
	}

	/**
	 * Logs in as INV01 and waits until the login thread has reloaded the open screens (it then
	 * counts the session time), so that the reload does not clear what a test types.
	 */
	static void login() throws Exception {
		p.login("INV01", "pass1", "1234");
		p.waitForLoginEnd();
	}

	static boolean loginShowing() {
		Window[] ws = Window.getWindows();
		for (int i = 0; i < ws.length; i++) {
			if (ws[i] instanceof LoginDialog && ws[i].isShowing()) return true;
		}
		return false;
	}

	/** Types the text into the named field (the innermost of that name) and presses Enter there. */
	static void type(Container screen, String field, final String text) throws Exception {
		Component c = RunningProgram.find(screen, field);
		while (c instanceof Container && RunningProgram.findOrNull((Container) c, field) != null) {
			c = RunningProgram.findOrNull((Container) c, field);
		}
		type(c, text);
	}

	/** Types into a text field, or into a text panel of the program (setInputText), then Enter. */
	static void type(final Component f, final String text) throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				KeyEvent enter = new KeyEvent(f, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n');
				if (f instanceof TextComponent) {
					((TextComponent) f).setText(text);
					f.dispatchEvent(enter);
					return;
				}
				try {
					f.getClass().getMethod("setInputText", String.class).invoke(f, text);
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
				java.awt.event.KeyListener[] ls = f.getKeyListeners();
				for (int i = 0; i < ls.length; i++) ls[i].keyPressed(enter);
			}
		});
	}

	static Component ofClass(Container c, String simpleName) {
		Component[] cs = c.getComponents();
		for (int i = 0; i < cs.length; i++) {
			if (cs[i].getClass().getSimpleName().equals(simpleName)) return cs[i];
			if (cs[i] instanceof Container) {
				Component k = ofClass((Container) cs[i], simpleName);
				if (k != null) return k;
			}
		}
		return null;
	}

	static String labels(Container c) {
		StringBuffer sb = new StringBuffer();
		Component[] cs = c.getComponents();
		for (int i = 0; i < cs.length; i++) {
			if (cs[i] instanceof Label) sb.append(((Label) cs[i]).getText()).append('|');
			if (cs[i] instanceof Container) sb.append(labels((Container) cs[i]));
		}
		return sb.toString();
	}

	/** Clicks the menu item with that label, as a user picking it. */
	static void pick(java.awt.Menu menu, String label) throws Exception {
		for (int i = 0; i < menu.getItemCount(); i++) {
			final MenuItem mi = menu.getItem(i);
			if (label.equals(mi.getLabel())) {
				EventQueue.invokeLater(new Runnable() {
					public void run() {
						ActionListener[] ls = mi.getActionListeners();
						for (int j = 0; j < ls.length; j++) ls[j].actionPerformed(new ActionEvent(mi, ActionEvent.ACTION_PERFORMED, mi.getActionCommand()));
					}
				});
				EventQueue.invokeAndWait(new Runnable() {
					public void run() {
					}
				});
				return;
			}
		}
		throw new AssertionError("no item " + label);
	}

	/** What the stand-in of a desktop program (browser, notepad) has logged so far. */
	static String stubLog(String env, String name) throws Exception {
		File f = new File(System.getenv(env) != null ? System.getenv(env) : name);
		return f.exists() ? new String(Files.readAllBytes(f.toPath()), "UTF-8") : "";
	}

	@Test
	public void menusInformationPageAndRightClickMenus() throws Exception {
		BaseScreen info = open("InformationScreen");
		assertTrue(labels(info), labels(info).contains("Trading rules and fees"));

		BaseScreen menu = open("BInvestorMenuScreen");
		String items = labels(menu);
		assertTrue(items, items.contains("1. Buy") && items.contains("4. Profit Loss") && items.contains("5. Change PIN"));
		// a number with no item leaves the menu up; 4 opens its screen
		Component option = ofClass(menu, "TextFieldPanel");
		type(option, "8");
		Thread.sleep(500);
		assertTrue(menu.isShowing());
		type(option, "4");
		p.waitForScreen("BProfitLossScreen");

		// right click on the symbol of the input line: Best Price opens with that symbol
		BaseScreen line = open("BInputScreen");
		type(line, "filterTextField", "PTT");
		final Component symbol = RunningProgram.find(line, "filterTextField");
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				((com.fs.fisweb.market.screen.component.TextAutoPanel) symbol).showPopupMenu(5, 5);
			}
		});
		java.lang.reflect.Field f = symbol.getClass().getDeclaredField("pPopupMenu");
		f.setAccessible(true);
		java.awt.Menu popup = (java.awt.Menu) f.get(symbol);
		assertEquals("Stock : PTT", popup.getItem(0).getLabel());
		pick(popup, "Best Price");
		p.waitForScreen("ABestPriceScreen");
		assertEquals("PTT", p.getApplet().getSecSymbol());

		// Num Lock stays on (MainApplet.enableNumlock)
		try {
			Toolkit.getDefaultToolkit().setLockingKeyState(KeyEvent.VK_NUM_LOCK, false);
		} catch (UnsupportedOperationException e) {
			return;
		}
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				symbol.dispatchEvent(new KeyEvent(symbol, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_NUM_LOCK, KeyEvent.CHAR_UNDEFINED));
			}
		});
		assertTrue(Toolkit.getDefaultToolkit().getLockingKeyState(KeyEvent.VK_NUM_LOCK));
	}

	@Test
	public void rightClickJumpByAKeyPathKeepsTheKeyLevel() throws Exception {
		// a right-click item with a key path (IFIS.scr MI_ACCOUNT_3 F7:3:3) jumps by loadFuncKeyEx:
		// the key level after it is the one that pressing the same path gives
		open("BProfitLossScreen");
		final String path = p.keyOf("BProfitLossScreen");
		int byKeys = index();
		open("BInvestorMenuScreen");
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				p.getApplet().loadFuncKeyEx(path);
			}
		});
		p.waitForScreen("BProfitLossScreen");
		assertEquals(byKeys, index());
	}

	static int index() throws Exception {
		final int[] i = new int[1];
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				i[0] = p.getApplet().getIndexFuncKey();
			}
		});
		return i[0];
	}

	@Test
	public void theWorkingSymbolComesFromTheInputLines() throws Exception {
		BaseScreen line = open("BInputScreen");
		type(line, "filterTextField", "NOSUCH");
		assertTrue(labels(line), labels(line).contains("INVALID STOCK"));
		type(line, "filterTextField", "scb");
		assertEquals("SCB", p.getApplet().getSecSymbol());

		// the second line turns the user's hot key A1 (loaded through qtv) into its symbol
		BaseScreen line2 = open("BInputScreen2");
		// after a login the hot keys come a moment later (qtv)
		p.waitFor("the user's hot keys", new RunningProgram.Condition() {
			public boolean met() {
				return "ADVANC".equals(HotKey.getInstance().getHotKeyValue(HotKey.TYPE_SYMBOL, "A1", false));
			}
		});
		type(line2, "inputTF0", "A1");
		assertEquals("ADVANC", ((TextComponent) RunningProgram.find(line2, "inputTF0").getComponentAt(1, 1)).getText());
	}

	@Test
	public void whenTheStatusLineTakesNoFocusFunctionKeysStillReachTheProgram() throws Exception {
		// the watch list's symbol box has the focus; F6 replaces it with the status line, which takes none
		open("ABestPriceScreen");
		p.waitFor("the symbol box to have the focus", new RunningProgram.Condition() {
			public boolean met() {
				return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() instanceof TextComponent;
			}
		});
		p.key(KeyEvent.VK_F6, 0);
		p.waitForScreen("AStatusLine2Screen");
		p.waitFor("the program to take the keyboard focus back", new RunningProgram.Condition() {
			public boolean met() {
				return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != null;
			}
		});
		p.key(KeyEvent.VK_F1, 0);
		p.waitForScreen("BHelpMenuScreen");
	}

	@Test
	public void theAccountGridCopiesToTheClipboardAndOpensInNotepad() throws Exception {
		BaseScreen menu = open("BInvestorMenuScreen");
		ScsGrid grid = (ScsGrid) RunningProgram.find(menu, "AccNameGrid");
		grid.setOpenToNotepad(true);
		pick(grid.getPopupMenu(), "Copy to Clipboard");
		final String[] row = grid.getGridString(true)[0];
		String clip = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		assertTrue(clip, clip.startsWith("ACC :") && clip.contains(row[1].trim()));
		final int logged = stubLog("STUB_NOTEPAD_LOG", "stubs-notepad.log").length();
		pick(grid.getPopupMenu(), "Open to Notepad");
		p.waitFor("the text editor", new RunningProgram.Condition() {
			public boolean met() throws Exception {
				return stubLog("STUB_NOTEPAD_LOG", "stubs-notepad.log").substring(logged).contains("ACC :\t" + row[1]);
			}
		});
	}

	@Test
	public void theReportMenuOpensLinksInTheBrowser() throws Exception {
		BaseScreen menu = open("BPrintReportMenuScreen");
		assertTrue(labels(menu), labels(menu).contains("3. Wallet"));
		final int logged = stubLog("STUB_BROWSER_LOG", "stubs-browser.log").length();
		press("1");
		press("3");
		p.waitFor("the wallet link token", new RunningProgram.Condition() {
			public boolean met() {
				NavigationHandlers.WebSession w = NavigationHandlers.webSession(p.getStub().getState(), "INV01");
				return w != null && w.tokens.size() > 0;
			}
		});
		p.waitFor("the browser", new RunningProgram.Condition() {
			public boolean met() throws Exception {
				return stubLog("STUB_BROWSER_LOG", "stubs-browser.log").substring(logged).contains("/news/today.html");
			}
		});
	}

	@Test
	public void anOutsideProgramsMessagesOpenKeysAndSetTheSymbol() throws Exception {
		p.waitForMenu();
		// the program has made its queues (its reader empties the read queue when it makes it)
		p.waitFor("the program's queues", new RunningProgram.Condition() {
			public boolean met() {
				return new File(queues, "ifis_oms_out").isDirectory();
			}
		});
		Thread.sleep(500);
		MSMessageQueue in = new MSMessageQueue(false);
		in.setQname("ifis_oms_in");
		in.setTimeOut(1000);
		in.Create();
		assertTrue(in.Open());
		in.Send("{\"DataType\":\"STOCK\",\"DataValue\":\"NOSUCH\"}");
		in.Send("{\"DataType\":\"STOCK\",\"DataValue\":\"BBL\"}");
		in.Send("{\"DataType\":\"FUNCTION_KEY\",\"DataValue\":\"F4\"}");
		p.waitForScreen("ABestPriceScreen");
		assertEquals("BBL", p.getApplet().getSecSymbol());
		// the outside program's end of the send queue (opened, not created: that would empty it)
		MSMessageQueue out = new MSMessageQueue(true);
		out.setQname("ifis_oms_out");
		out.setTimeOut(2000);
		assertTrue(out.Open());
		for (int i = 0; i < 3; i++) {
			assertEquals("ACK", out.getJsonValue(out.Receive(), "DataType"));
		}
		assertFalse(new File(queues, "ifis_oms_in").list().length > 0);
	}

	/** Clicks with the mouse at the middle of a component (the screen's buttons act on the mouse press). */
	static void clickWithMouse(Component c) throws Exception {
		java.awt.Point at = c.getLocationOnScreen();
		java.awt.Robot r = new java.awt.Robot();
		r.mouseMove(at.x + c.getWidth() / 2, at.y + c.getHeight() / 2);
		r.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		r.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		r.waitForIdle();
	}

	@Test
	public void withTheTestScreenATypedMessageGoesOutTheGivenNumberOfTimes() throws Exception {
		final BaseScreen test = open("TTestSendMessageScreen");
		final Label status = (Label) RunningProgram.find(test, "lblSend");
		// the button sets no colours: its label takes the schema's text colour, not the black of the screen behind it
		Component send = RunningProgram.find(test, "btnSend");
		assertFalse(send.getForeground().equals(send.getBackground()));
		final stubserver.Dispatcher d = p.getStub().getDispatcher();
		final int before = d.received("2ATM");
		// a count that is not a number sends nothing
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				RunningProgram.find(test, "txtMessage").requestFocus();
			}
		});
		p.type("2ATM|x");
		clickWithMouse(RunningProgram.find(test, "btnSend"));
		Thread.sleep(500);
		assertEquals(before, d.received("2ATM"));
		assertEquals("", status.getText());

		p.setText(RunningProgram.find(test, "txtSendingNumber"), "");
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				RunningProgram.find(test, "txtSendingNumber").requestFocus();
			}
		});
		p.type("1");
		assertEquals("1", ((TextComponent) RunningProgram.find(test, "txtSendingNumber")).getText());
		clickWithMouse(RunningProgram.find(test, "btnSend"));
		p.waitFor("one market message", new RunningProgram.Condition() {
			public boolean met() {
				return d.received("2ATM") == before + 1;
			}
		});
		assertEquals("Send Success", status.getText());
	}
	/** F8, F9 and Shift+F3 take no cursor: the digit typed right after the key opens its sub-key's screen. */
	@Test
	public void theSubKeysTypedRightAfterTheMarketKeysOpenTheirScreens() throws Exception {
		String[][] keys = { { "F8", "3", "ABestPriceScreen" }, { "F9", "3", "BMarketByPriceScreen" }, { "Shift+F3", "5", "AAdvertisementScreen" } };
		for (int i = 0; i < keys.length; i++) {
			press(keys[i][0]);
			p.type(keys[i][1]);
			p.waitForScreen(keys[i][2]);
		}
	}
}
