package com.fs.fisweb.testsupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.TextComponent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.junit.Assume;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.applet.MainFrame;
import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.component.LoginDialog;
import com.fs.fisweb.base.screen.component.TextFieldPanel;
import com.fs.fisweb.utils.InputKey;

import stubserver.Settings;
import stubserver.StubServer;

/**
 * Runs the stand-in server and the whole program (MainFrame + MainApplet) inside the test JVM, on
 * a display (run the tests under Xvfb: <code>Xvfb :99 &amp; DISPLAY=:99 mvn test</code>), and drives
 * it with key presses the way a user does. Job tests share one running program per JVM, because
 * the program keeps its state in static singletons (MsgManager, MappingScreen, ...).
 * <p>
 * Typical use:
 * <pre>
 * RunningProgram p = RunningProgram.start("Investor");   // menu is up
 * BaseScreen s = p.openScreen("ABestPriceScreen");        // presses the mapped keys
 * p.login("user", "password", "pin");                     // when a key opened the login dialog
 * </pre>
 * The program writes its local files (iFISTmp, logs) under target/test-run, not the project root.
 */
public class RunningProgram {

	/** How long start, screens and dialogs may take. */
	public static long TIMEOUT_MS = 60000;

	private static RunningProgram running = null;

	private final String runVersion;

	private final StubServer stub;

	private final MainFrame frame;

	private final File runDir;

	/** The port the stand-in listens on (picked free at start, kept for restarts). */
	private int stubPort;

	private volatile Throwable startFailure = null;

	/**
	 * Starts (once per JVM) the stand-in server and the program with the given RunVersion
	 * ("Investor" or "Trader"), and waits until the program has connected: for Investor until the
	 * menu screen shows, for Trader until the login dialog shows (log in, then call waitForMenu).
	 */
	public static synchronized RunningProgram start(String runVersion) throws Exception {
		return start(runVersion, new String[0]);
	}

	/**
	 * As start(runVersion), with program-wide screen settings of IFIS.scr replaced, e.g.
	 * "OMS_ENABLE_MSQ = Y" (only the first start of the JVM uses them).
	 */
	public static synchronized RunningProgram start(String runVersion, String... ifisSettings) throws Exception {
		Assume.assumeFalse("needs a display (run under Xvfb with DISPLAY set)", GraphicsEnvironment.isHeadless());
		if (running != null) {
			if (!running.runVersion.equalsIgnoreCase(runVersion)) {
				throw new IllegalStateException("this JVM already runs the " + running.runVersion
						+ " program; run " + runVersion + " tests in another JVM (surefire reuseForks=false)");
			}
			return running;
		}
		running = new RunningProgram(runVersion, ifisSettings);
		return running;
	}

	private final String[] ifisSettings;

	/** Lines added to the program's .ini after the usual ones (a later line wins). */
	private static String[] iniSettings = new String[0];

	/**
	 * As start(runVersion, ifisSettings), with settings of the program's .ini replaced, e.g.
	 * "MenuStyle = 2" or "FuncConfig = " + a URL (only the first start of the JVM uses them).
	 */
	public static synchronized RunningProgram startWithSettings(String runVersion, String[] ini, String... ifisSettings)
			throws Exception {
		if (running == null) {
			iniSettings = ini;
		}
		return start(runVersion, ifisSettings);
	}

	private RunningProgram(String runVersion, String[] ifisSettings) throws Exception {
		this.runVersion = runVersion;
		this.ifisSettings = ifisSettings;
		runDir = new File("target/test-run").getAbsoluteFile();
		File dataDir = new File(runDir, "stubdata");
		runDir.mkdirs();

		Settings st = new Settings();
		st.seedDir = st.seedDir.getAbsoluteFile();
		st.dataDir = dataDir;
		st.port = 0;
		st.httpPort = 0;
		stub = new StubServer(st);
		int port = stub.start();
		stubPort = port;

		File ini = new File(runDir, runVersion.toLowerCase() + ".ini");
		PrintWriter w = new PrintWriter(new FileWriter(ini));
		try {
			w.println("# written by RunningProgram");
			w.println("Title = test " + runVersion);
			w.println("IpAddress = 127.0.0.1");
			w.println("TcpPort = " + port);
			w.println("ServerName = 127.0.0.1:" + st.httpPort);
			w.println("UseDiffieHellman = N");
			w.println("RunVersion = " + runVersion);
			w.println("FuncConfig = " + resource("/conf/FuncConfig.xml"));
			w.println("PathConfigScreen = " + screensZip());
			w.println("DatPath = " + dataDir.toURI());
			w.println("ClientIPAddress = 127.0.0.1");
			w.println("Schema = 1");
			w.println("MenuStyle = 1");
			for (int i = 0; i < iniSettings.length; i++) {
				w.println(iniSettings[i]);
			}
		} finally {
			w.close();
		}

		// The program builds its local paths from user.dir; keep them out of the project root.
		System.setProperty("user.dir", runDir.getPath());
		frame = new MainFrame(ini.toURI().toURL());
		frame.setExitOnClose(false);
		Thread t = new Thread("RunningProgram start") {
			@Override
			public void run() {
				try {
					frame.start();
				} catch (Throwable e) {
					startFailure = e;
				}
			}
		};
		t.setDaemon(true);
		t.start();
		if (runVersion.toUpperCase().startsWith("T")) {
			waitForLoginDialog();
		} else {
			waitForMenu();
			// The start-up menu shows before the start-up key press ends; a key pressed before the
			// status line is loaded races it (ClassCastException in MainApplet), so wait for it too.
			waitForScreen("AStatusLineScreen");
		}
	}

	private static String resource(String name) {
		URL u = RunningProgram.class.getResource(name);
		if (u == null) {
			throw new IllegalStateException("missing class-path resource " + name);
		}
		return u.toString();
	}

	/** The zip the build makes from src/main/scr; made here when the tests run without Maven. */
	private String screensZip() throws Exception {
		URL u = RunningProgram.class.getResource("/conf/screens.zip");
		if (u != null && ifisSettings.length == 0) {
			return u.toString();
		}
		File src = new File("src/main/scr").getAbsoluteFile();
		File zip = new File(runDir, "screens.zip");
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip));
		try {
			File[] files = src.listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				if (!files[i].getName().endsWith(".scr")) {
					continue;
				}
				zos.putNextEntry(new ZipEntry(files[i].getName()));
				if (files[i].getName().equals("IFIS.scr") && ifisSettings.length > 0) {
					zos.write(ifisWithSettings(files[i]).getBytes("UTF-8"));
					zos.closeEntry();
					continue;
				}
				InputStream in = new java.io.FileInputStream(files[i]);
				byte[] b = new byte[4096];
				int n;
				while ((n = in.read(b)) > 0) {
					zos.write(b, 0, n);
				}
				in.close();
				zos.closeEntry();
			}
		} finally {
			zos.close();
		}
		return zip.toURI().toString();
	}

	/** IFIS.scr with the lines of the overridden settings replaced by the given ones. */
	private String ifisWithSettings(File ifis) throws Exception {
		StringBuffer sb = new StringBuffer();
		java.util.List<String> lines = java.nio.file.Files.readAllLines(ifis.toPath(), java.nio.charset.StandardCharsets.UTF_8);
		for (String line : lines) {
			boolean replaced = false;
			for (int i = 0; i < ifisSettings.length; i++) {
				String key = ifisSettings[i].split("=")[0].trim();
				replaced |= line.split("=")[0].trim().equals(key);
			}
			if (!replaced) {
				sb.append(line).append('\n');
			}
		}
		for (int i = 0; i < ifisSettings.length; i++) {
			sb.append(ifisSettings[i]).append('\n');
		}
		return sb.toString();
	}

	public StubServer getStub() {
		return stub;
	}

	public MainFrame getFrame() {
		return frame;
	}

	public MainApplet getApplet() {
		return frame.getApplet();
	}

	/**
	 * Waits for the end of a login: within seconds the login thread presses the menu key and reloads
	 * every open screen (which clears what was typed there and drops their requests), then starts
	 * counting the session time.
	 */
	public void waitForLoginEnd() throws Exception {
		final com.fs.fisweb.base.LoginThread t = getApplet().getMsgM().getLoginThread();
		waitFor("the end of the login", new Condition() {
			public boolean met() {
				return t.getUsedTime() > 0;
			}
		});
	}

	/** Waits for the menu screen of the menu style in use (BHelpMenuScreen for style 1; S... for Fisstdx). */
	public BaseScreen waitForMenu() throws Exception {
		String name = getMenuName();
		return waitForScreen(("Fisstdx".equalsIgnoreCase(getApplet().getMappingFuncKey().getVersion()) ? "S" : "B") + name);
	}

	private String getMenuName() throws Exception {
		waitFor("the applet", new Condition() {
			public boolean met() {
				return frame.getApplet() != null && getApplet().getMappingFuncKey() != null;
			}
		});
		return getApplet().getMenuScreen();
	}

	/** Waits until the screen of that name is loaded and showing, and returns it. */
	public BaseScreen waitForScreen(final String name) throws Exception {
		final BaseScreen[] found = new BaseScreen[1];
		waitFor("screen " + name, new Condition() {
			public boolean met() {
				MainApplet a = frame.getApplet();
				if (a == null) {
					return false;
				}
				found[0] = a.getLoadScreen(name);
				return found[0] != null && found[0].isShowing();
			}
		});
		return found[0];
	}

	/**
	 * Presses a key path as written in FuncConfig.xml, e.g. "F8:3" or "Ctrl+F2:1": each part is
	 * one key press given to the program's key handler, on the event thread.
	 */
	public void pressKeys(String path) throws Exception {
		String[] keys = path.split(":");
		for (int i = 0; i < keys.length; i++) {
			int code = InputKey.getKeyCode(keys[i]);
			if (code < 0) {
				throw new IllegalArgumentException("unknown key " + keys[i] + " in " + path);
			}
			press(code, InputKey.getKeyModifier(keys[i]));
		}
	}

	/**
	 * One key press to the program's key handler. It is queued on the event thread and not
	 * waited for, because a press may open the modal login dialog.
	 */
	public void press(int keyCode, int modifiers) throws Exception {
		final KeyEvent ke = new KeyEvent(getApplet(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers,
				keyCode, KeyEvent.CHAR_UNDEFINED);
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				getApplet().keyPressed(ke);
			}
		});
		// Let the press be handled before the next one.
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	/** The key path FuncConfig.xml maps to the screen (the first one, if several). */
	public String keyOf(String screenName) throws Exception {
		getMenuName();
		String[] keys = getApplet().getMappingFuncKey().getKeysFromScreen(screenName);
		if (keys == null || keys.length == 0) {
			throw new IllegalArgumentException("no key opens " + screenName);
		}
		// The shortest path first (a menu key opens one of its own screens), so the choice is stable.
		java.util.Arrays.sort(keys, new java.util.Comparator<String>() {
			public int compare(String a, String b) {
				int d = a.split(":").length - b.split(":").length;
				return d != 0 ? d : a.compareTo(b);
			}
		});
		return keys[0];
	}

	/**
	 * Opens a screen by pressing the key path mapped to it (the menu key first, so that sub-keys
	 * start from the top). Screens that need a login show the login dialog first: then call
	 * login(...) and waitForScreen(name).
	 */
	public BaseScreen openScreen(String screenName) throws Exception {
		pressKeys(keyOf(screenName));
		return waitForScreen(screenName);
	}

	/** Presses keys and returns without waiting, for keys that open the login dialog. */
	public void openScreenNoWait(String screenName) throws Exception {
		pressKeys(keyOf(screenName));
	}

	/** Waits for the login dialog to show. */
	public LoginDialog waitForLoginDialog() throws Exception {
		final LoginDialog[] found = new LoginDialog[1];
		waitFor("the login dialog", new Condition() {
			public boolean met() {
				Window[] ws = Window.getWindows();
				for (int i = 0; i < ws.length; i++) {
					if (ws[i] instanceof LoginDialog && ws[i].isShowing()) {
						found[0] = (LoginDialog) ws[i];
						return true;
					}
				}
				return false;
			}
		});
		return found[0];
	}

	/**
	 * Fills the login dialog (login name, password, and the PIN when not null and the dialog has
	 * a PIN field) and presses OK.
	 */
	public void login(final String user, final String password, final String pin) throws Exception {
		final LoginDialog dlg = waitForLoginDialog();
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				((TextComponent) find(dlg, "loginField")).setText(user);
				((TextComponent) find(dlg, "passwdField")).setText(password);
				Component pinField = findOrNull(dlg, "PinText");
				if (pin != null && pinField != null) {
					((TextComponent) pinField).setText(pin);
				}
			}
		});
		final Component ok = find(dlg, "okButton");
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				ActionListener[] ls = ((java.awt.Button) ok).getActionListeners();
				for (int i = 0; i < ls.length; i++) {
					ls[i].actionPerformed(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, ""));
				}
			}
		});
	}

	/** A component by its name (setName) inside a container; fails if there is none. */
	public static Component find(Container root, String name) {
		Component c = findOrNull(root, name);
		if (c == null) {
			throw new IllegalArgumentException("no component named " + name + " in " + root.getName());
		}
		return c;
	}

	public static Component findOrNull(Container root, String name) {
		Component[] cs = root.getComponents();
		for (int i = 0; i < cs.length; i++) {
			if (name.equals(cs[i].getName())) {
				return cs[i];
			}
			if (cs[i] instanceof Container) {
				Component c = findOrNull((Container) cs[i], name);
				if (c != null) {
					return c;
				}
			}
		}
		return null;
	}

	/** Saves a picture of the program window as PNG. */
	public void screenshot(File png) throws Exception {
		// let pending paints finish first
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		Thread.sleep(500);
		Rectangle r = frame.getBounds();
		png.getAbsoluteFile().getParentFile().mkdirs();
		ImageIO.write(new Robot().createScreenCapture(r), "png", png);
	}

	/**
	 * One key press given straight to the key listeners of a component (a button or field of a
	 * screen), on the event thread and not waited for, as the user's key would reach them.
	 */
	public void pressOn(final Component c, int keyCode) throws Exception {
		final KeyEvent ke = new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode,
				KeyEvent.CHAR_UNDEFINED);
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				java.awt.event.KeyListener[] ls = c.getKeyListeners();
				for (int i = 0; i < ls.length; i++) {
					ls[i].keyPressed(ke);
				}
			}
		});
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	/**
	 * Types keys into whatever has the keyboard focus, one key at a time, as a user does: '|' is
	 * Enter, '<' is the left arrow, '\u2193' and '\u2192' (arrows) the down and right arrows, '~' is Tab, every other character is itself. Each key is a key
	 * press, a typed character (for a key that carries one) and a release given to the focus owner on
	 * the event thread, as a real keyboard gives them.
	 */
	public void type(String keys) throws Exception {
		for (int i = 0; i < keys.length(); i++) {
			char ch = keys.charAt(i);
			int code;
			char kc = ch;
			if (ch == '|') {
				code = KeyEvent.VK_ENTER;
				kc = '\n';
			} else if (ch == '<') {
				code = KeyEvent.VK_LEFT;
				kc = KeyEvent.CHAR_UNDEFINED;
			} else if (ch == '\u2193' || ch == '\u2192') {
				code = ch == '\u2193' ? KeyEvent.VK_DOWN : KeyEvent.VK_RIGHT;
				kc = KeyEvent.CHAR_UNDEFINED;
			} else if (ch == '~') {
				code = KeyEvent.VK_TAB;
				kc = '\t';
			} else {
				code = KeyEvent.getExtendedKeyCodeForChar(ch);
			}
			final boolean moves = kc == KeyEvent.CHAR_UNDEFINED || kc == '\n' || kc == '\t';
			keyToFocus(KeyEvent.KEY_PRESSED, code, kc, 0);
			// an Enter or arrow moves the focus to the next field before the key comes up
			Thread.sleep(moves ? 300 : 10);
			keyToFocus(KeyEvent.KEY_RELEASED, code, kc, 0);
			Thread.sleep(moves ? 300 : 10);
		}
	}

	/**
	 * A key without a character (a function key, with modifiers such as InputEvent.CTRL_DOWN_MASK)
	 * pressed on the keyboard: it reaches the focus owner, or the focused window when nothing has
	 * the focus, as a real key does (press() gives it to the program's key handler directly).
	 */
	public void key(int keyCode, int modifiers) throws Exception {
		keyToFocus(KeyEvent.KEY_PRESSED, keyCode, KeyEvent.CHAR_UNDEFINED, modifiers);
		keyToFocus(KeyEvent.KEY_RELEASED, keyCode, KeyEvent.CHAR_UNDEFINED, modifiers);
	}

	/** A mouse click on a component (a field gets the focus, as with a real click), on the event thread. */
	public void clickOn(final Component target) throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				// the click lands on the innermost component under the middle of the target
				Component c = target;
				while (c instanceof Container) {
					Component in = ((Container) c).getComponentAt(c.getWidth() / 2, c.getHeight() / 2);
					if (in == null || in == c) {
						break;
					}
					c = in;
				}
				c.requestFocus();
				long t = System.currentTimeMillis();
				int x = c.getWidth() / 2, y = c.getHeight() / 2;
				c.dispatchEvent(new java.awt.event.MouseEvent(c, java.awt.event.MouseEvent.MOUSE_PRESSED, t, 0, x, y, 1, false, java.awt.event.MouseEvent.BUTTON1));
				c.dispatchEvent(new java.awt.event.MouseEvent(c, java.awt.event.MouseEvent.MOUSE_RELEASED, t, 0, x, y, 1, false, java.awt.event.MouseEvent.BUTTON1));
				c.dispatchEvent(new java.awt.event.MouseEvent(c, java.awt.event.MouseEvent.MOUSE_CLICKED, t, 0, x, y, 1, false, java.awt.event.MouseEvent.BUTTON1));
			}
		});
		Thread.sleep(300);
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	/**
	 * One key event for the focus owner, put on the event queue as the keyboard does (so the focus
	 * manager holds keys typed ahead of a focus change); a press that carries a character also types it,
	 * queued with the press and with its time, before the press is handled.
	 */
	private void keyToFocus(final int id, final int code, final char kc, final int modifiers) throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				Component f = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
				if (f == null) {
					f = frame;
				}
				long t = System.currentTimeMillis();
				Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new KeyEvent(f, id, t, modifiers, code, kc));
				if (id == KeyEvent.KEY_PRESSED && kc != KeyEvent.CHAR_UNDEFINED) {
					Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
							new KeyEvent(f, KeyEvent.KEY_TYPED, t, 0, KeyEvent.VK_UNDEFINED, kc));
				}
			}
		});
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	/** Sets the text of a field (an AWT text field, the program's TextFieldPanel, TextAutoPanel or another panel with setText) on the event thread. */
	public void setText(final Component field, final String text) throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				if (field instanceof TextFieldPanel) {
					((TextFieldPanel) field).setInputText(text);
				} else if (field instanceof com.fs.fisweb.market.screen.component.TextAutoPanel) {
					// the symbol field: its own setText makes the text the last valid one, as typing does
					((com.fs.fisweb.market.screen.component.TextAutoPanel) field).setText(text);
				} else if (field instanceof TextComponent) {
					((TextComponent) field).setText(text);
				} else {
					// the program's other input panels (e.g. fs.awt.TextPrice) have a setText(String)
					try {
						field.getClass().getMethod("setText", String.class).invoke(field, text);
					} catch (Exception e) {
						throw new IllegalArgumentException("no setText on " + field.getClass().getName(), e);
					}
				}
			}
		});
	}

	/** Stops the stand-in server: the program loses its connection, as when the real server goes down. */
	public void stopStub() {
		stub.getSettings().port = stubPort;
		stub.stop();
	}

	/** Starts the stopped stand-in again on the same port, with the state it had. */
	public void startStub() throws Exception {
		stub.start();
	}

	/** Clicks a button: its action listeners run on the event thread (not waited for, it may open a dialog). */
	public void click(final Component button) throws Exception {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				ActionListener[] ls = ((java.awt.Button) button).getActionListeners();
				for (int i = 0; i < ls.length; i++) {
					ls[i].actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
				}
			}
		});
	}

	/** Waits for a showing window of that class (a dialog of the program) and returns it. */
	public Window waitForWindow(final Class type) throws Exception {
		final Window[] found = new Window[1];
		waitFor("a " + type.getName(), new Condition() {
			public boolean met() {
				Window[] ws = Window.getWindows();
				for (int i = 0; i < ws.length; i++) {
					if (type.isInstance(ws[i]) && ws[i].isShowing()) {
						found[0] = ws[i];
						return true;
					}
				}
				return false;
			}
		});
		return found[0];
	}

	/**
	 * The rows of every grid (ScsGrid) inside a container, in component order: one string per row
	 * with the trimmed cells joined by "|" (empty cells kept), blank rows left out.
	 */
	public static java.util.List<String> gridRows(Container root) {
		java.util.List<String> rows = new java.util.ArrayList<String>();
		Component[] cs = root.getComponents();
		for (int i = 0; i < cs.length; i++) {
			if (cs[i] instanceof com.torrenix.awt.ScsGrid) {
				String[][] g = ((com.torrenix.awt.ScsGrid) cs[i]).getGridString(false);
				for (int r = 0; g != null && r < g.length; r++) {
					StringBuilder sb = new StringBuilder();
					boolean any = false;
					for (int c = 0; g[r] != null && c < g[r].length; c++) {
						String cell = g[r][c] == null ? "" : g[r][c].trim();
						any |= cell.length() > 0;
						sb.append(c > 0 ? "|" : "").append(cell);
					}
					if (any) {
						rows.add(sb.toString());
					}
				}
			} else if (cs[i] instanceof Container) {
				rows.addAll(gridRows((Container) cs[i]));
			}
		}
		return rows;
	}

	public interface Condition {
		boolean met() throws Exception;
	}

	/** Polls the condition until it holds; fails after TIMEOUT_MS or when the start failed. */
	public void waitFor(String what, Condition c) throws Exception {
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (true) {
			if (startFailure != null) {
				throw new IllegalStateException("the program failed to start", startFailure);
			}
			try {
				if (c.met()) {
					return;
				}
			} catch (RuntimeException e) {
				// not ready yet
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(100);
		}
	}
}
