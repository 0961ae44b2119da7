package com.fs.fisweb.applet;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.KeyEventDispatcher;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Hashtable;

import com.fs.fisweb.base.component.MappingScreen;
import com.fs.fisweb.base.component.UrlDialog;
import com.fs.fisweb.market.screen.GraphJChartScreen;
import com.fs.fisweb.utils.IFisSystem;

/**
 * The program's own window. It reads a settings file ("name = value" lines, the syntax of
 * UrlFisFile.ini), holds the MainApplet, gives it a size and then runs its init on the calling
 * thread. The settings replace the applet page parameters that MainApplet.initParameter reads.
 * <p>
 * Start: <code>java com.fs.fisweb.applet.MainFrame [settings]</code>. The settings name is a file
 * path or a class-path resource; without one, the class-path resource conf/investor.ini is used.
 * A value of FuncConfig, PathConfigScreen, DatPath or LoginPicFile without a URL scheme names a
 * file of the working directory, or else a place relative to the settings file. Disposing the
 * window ends the program.
 */
public class MainFrame extends Frame {

	private static final long serialVersionUID = 1L;

	/** Settings used when the start command names none. */
	public static final String DEFAULT_SETTINGS = "conf/investor.ini";

	/** Use TLS sockets and https; UrlDialog sets it when the chosen URL carries :443. */
	public static boolean MODE_SSL = false;

	/** Scheme put in front of web addresses; never null. */
	public static String PROTOCAL = "http://";

	/** Global flags of the order-entry screens. */
	public static boolean OrderEntryActive = false;

	public static boolean OrderEntryPutthroughPanelActive = false;

	/** The order-entry panel of the open buy screen, or null. */
	public static Component aOrderEntryPanel = null;

	// Settings that the static methods hand out; filled from the settings of the frame.
	private static String currentLog = "";

	private static String useDiffieHellman = "N";

	private static String aAESauthen = "";

	private static String authenUrl = null;

	private static String savepinValue = "";

	/** Setting names compared without case: kept in lower case. */
	private final Hashtable<String, String> cfg;

	/** The settings file's location; relative URL settings are resolved against it. */
	private final URL cfgBase;

	private MainApplet applet = null;

	private boolean isOpenFrameGraph = false;

	private boolean exitOnClose = true;

	private String baseTitle;

	private String ipAddress;

	/** Whether the last key press was consumed: the fields that consume it insert its character themselves. */
	private boolean pressConsumed = false;

	public static void main(String[] args) {
		try {
			String name = (args != null && args.length > 0) ? args[0] : DEFAULT_SETTINGS;
			MainFrame frame = new MainFrame(findSettings(name));
			frame.start();
		} catch (Throwable ex) {
			System.err.println("MainFrame: cannot start: " + ex);
			ex.printStackTrace();
			System.exit(1);
		}
	}

	/**
	 * A settings name is an existing file or else a class-path resource.
	 */
	public static URL findSettings(String name) throws Exception {
		File f = new File(name);
		if (f.isFile()) {
			return f.getAbsoluteFile().toURI().toURL();
		}
		URL url = MainFrame.class.getResource(name.startsWith("/") ? name : "/" + name);
		if (url == null) {
			throw new java.io.FileNotFoundException("Settings not found: " + name);
		}
		return url;
	}

	public MainFrame(URL settings) throws Exception {
		super();
		cfgBase = settings;
		cfg = readSettings(settings);
		currentLog = text("CurrentLog", "");
		useDiffieHellman = text("UseDiffieHellman", "N");
		aAESauthen = text("AESAuthen", "");
		authenUrl = text("AuthenURL", null);
		savepinValue = text("SavePin", "");
		ipAddress = text("IpAddress", null);
		baseTitle = text("Title", "iFIS");
	}

	/**
	 * Reads "name = value" lines like UrlDialog.loadURLConfig: text after '#' is dropped, lines
	 * without '=' (section headers too) are skipped, names are trimmed and compared without case,
	 * and a blank value counts as absent.
	 */
	static Hashtable<String, String> readSettings(URL settings) throws Exception {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		InputStream is = settings.openStream();
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String line;
			int pos;
			while ((line = br.readLine()) != null) {
				if ((pos = line.indexOf("#")) >= 0) {
					line = line.substring(0, pos);
				}
				if ((pos = line.indexOf("=")) < 0) {
					continue;
				}
				String name = line.substring(0, pos).trim();
				String value = line.substring(pos + 1).trim();
				if (name.length() == 0) {
					continue;
				}
				if (value.length() == 0) {
					ht.remove(name.toLowerCase());
				} else {
					ht.put(name.toLowerCase(), value);
				}
			}
		} finally {
			is.close();
		}
		return ht;
	}

	/**
	 * Opens the window, sizes the applet and runs its init on this thread (init connects to the
	 * server and may show the modal login dialog, so it blocks until the menu is up).
	 */
	public void start() {
		UrlDialog.setmFrame(this);
		if (ipAddress == null) {
			// No address in the settings: take the server chosen in the UrlDialog lists
			// (UrlFisFile.ini / ListUrlFile.ini) without showing the dialog.
			String url = UrlDialog.getUrlNotOpenDialog(this);
			if (url != null) {
				int p = url.indexOf('/');
				ipAddress = (p >= 0) ? url.substring(0, p) : url;
			}
		}
		setTitle(baseTitle);
		setLayout(new BorderLayout());
		applet = new MainApplet();
		// Must come before init: initParameter reads every setting through getMainFrame().
		applet.setMainFrame(this);
		add(applet, BorderLayout.CENTER);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				dispose();
			}

			@Override
			public void windowClosed(WindowEvent e) {
				// Receive and LEA threads are not daemons, so the program must be ended here.
				if (exitOnClose) {
					System.exit(0);
				}
			}
		});
		addNotify();
		Insets insets = getInsets();
		setSize(number("Width", 800) + insets.left + insets.right, number("Height", 600) + insets.top + insets.bottom);
		setVisible(true);
		validate();
		keepKeyboard();
		// The receive thread may ask for the screen settings before init sets their path.
		MappingScreen.setPathCfg(getPathConfigScreen());
		applet.init();
		applet.start();
		applet.requestFocus();
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				try {
					applet.setAppletSize(applet.getWidth(), applet.getHeight());
				} catch (Exception ex) {
					IFisSystem.println(ex);
				}
			}
		});
	}

	/**
	 * The program's fields insert the character of a key press themselves and consume the press,
	 * so a consumed press types no character (as on Windows). When the focus owner becomes null
	 * while this window has the focus (a screen that takes none replaced one that had it), the
	 * applet takes the focus back, so that the function keys still reach it.
	 */
	private void keepKeyboard() {
		final KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		final KeyEventPostProcessor post = new KeyEventPostProcessor() {
			public boolean postProcessKeyEvent(KeyEvent e) {
				if (e.getID() == KeyEvent.KEY_PRESSED) {
					pressConsumed = e.isConsumed();
				}
				return false;
			}
		};
		kfm.addKeyEventPostProcessor(post);
		final KeyEventDispatcher dispatcher = new KeyEventDispatcher() {
			public boolean dispatchKeyEvent(KeyEvent e) {
				if (e.getID() == KeyEvent.KEY_TYPED && pressConsumed) {
					e.consume();
					return true;
				}
				// a key for the window itself: no component owns the focus (ScsGrid clears the owner
				// without a focus event when it hides its focused field), so the applet takes it; not
				// a typed key: it has its press's time, so it is not held for a field's focus request
				// that the press made (Enter moving on), and the applet would take that field's focus
				if (e.getSource() == MainFrame.this && e.getID() != KeyEvent.KEY_TYPED) {
					e.setSource(applet);
					applet.requestFocus();
				}
				return false;
			}
		};
		kfm.addKeyEventDispatcher(dispatcher);
		// later, so that a focus request still on its way (a field shown after an answer) comes first,
		// also one made while a key held the event thread past the delay (its focus events queue behind)
		final javax.swing.Timer giveBack = new javax.swing.Timer(500, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				java.awt.EventQueue.invokeLater(new Runnable() {
					public void run() {
						if (kfm.getFocusOwner() == null && kfm.getFocusedWindow() == MainFrame.this) {
							applet.requestFocus();
						}
					}
				});
			}
		});
		giveBack.setRepeats(false);
		final PropertyChangeListener focusLost = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getNewValue() == null) {
					giveBack.restart();
				}
			}
		};
		kfm.addPropertyChangeListener("focusOwner", focusLost);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				kfm.removeKeyEventPostProcessor(post);
				kfm.removeKeyEventDispatcher(dispatcher);
				kfm.removePropertyChangeListener("focusOwner", focusLost);
				giveBack.stop();
			}
		});
	}

	/** The applet this frame holds (null before start). */
	public MainApplet getApplet() {
		return applet;
	}

	/** False keeps the JVM running after dispose, for running the program inside another one. */
	public void setExitOnClose(boolean exitOnClose) {
		this.exitOnClose = exitOnClose;
	}

	private String text(String name, String def) {
		String v = cfg.get(name.toLowerCase());
		return v == null ? def : v;
	}

	private int number(String name, int def) {
		String v = cfg.get(name.toLowerCase());
		if (v == null) {
			return def;
		}
		try {
			return Integer.parseInt(v);
		} catch (NumberFormatException e) {
			System.err.println("MainFrame: setting " + name + " is not a number: " + v);
			return def;
		}
	}

	private boolean flag(String name, boolean def) {
		String v = cfg.get(name.toLowerCase());
		if (v == null) {
			return def;
		}
		return v.equalsIgnoreCase("Y") || v.equalsIgnoreCase("yes") || v.equalsIgnoreCase("true");
	}

	/**
	 * A URL setting. A value without a scheme names a file or folder of the working directory if
	 * one exists there, else a place relative to the settings file.
	 */
	private String url(String name) {
		String v = cfg.get(name.toLowerCase());
		if (v == null || v.indexOf(":/") > 0) {
			return v;
		}
		try {
			File f = new File(v);
			if (f.exists()) {
				return f.getAbsoluteFile().toURI().toString();
			}
			return new URL(cfgBase, v).toString();
		} catch (Exception e) {
			return v;
		}
	}

	// ---- static members used all over the program ----

	public static String getCurrentLog() {
		return currentLog;
	}

	public static String getUseDiffieHellman() {
		return useDiffieHellman;
	}

	public static String getaAESauthen() {
		return aAESauthen;
	}

	/**
	 * Posts the re-authentication token to the AuthenURL setting and gives the first line of the
	 * answer, or "ERROR" when there is no such setting or the post fails.
	 */
	public static String sendToAuthenphp() {
		if (authenUrl == null || aAESauthen == null || aAESauthen.length() == 0) {
			return "ERROR";
		}
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(authenUrl).openConnection();
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setConnectTimeout(10000);
			con.setReadTimeout(10000);
			OutputStream os = con.getOutputStream();
			os.write(("token=" + URLEncoder.encode(aAESauthen, "UTF-8")).getBytes("UTF-8"));
			os.close();
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "ERROR";
			}
			BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
			String line = br.readLine();
			br.close();
			return (line == null || line.trim().length() == 0) ? "ERROR" : line.trim();
		} catch (Exception e) {
			IFisSystem.println(e);
			return "ERROR";
		}
	}

	public static boolean isSavepin() {
		return savepinValue != null && savepinValue.length() > 0;
	}

	public static String getSavepinValue() {
		return savepinValue;
	}

	// ---- settings read by MainApplet.initParameter ----

	public String getIpAddress() {
		return ipAddress;
	}

	public int getTcpPort() {
		return number("TcpPort", 0);
	}

	public boolean isUseSSLSocket() {
		return flag("UseSSLSocket", false);
	}

	public String getRunVersion() {
		return text("RunVersion", "Investor");
	}

	public String getUsesLibraryVersion() {
		return text("UsesLibraryVersion", Version.VERSION_FIS_APP.replace('.', ','));
	}

	public String getFuncConfig() {
		return url("FuncConfig");
	}

	public String getPathConfigScreen() {
		return url("PathConfigScreen");
	}

	public String getDatPath() {
		return url("DatPath");
	}

	public int getSchema() {
		return number("Schema", 1);
	}

	public String getSchemaFile() {
		return text("SchemaFile", null);
	}

	public int getBrokerNo() {
		return number("BrokerNo", 0);
	}

	public String getClientIPAddress() {
		String ip = text("ClientIPAddress", null);
		if (ip == null) {
			try {
				ip = InetAddress.getLocalHost().getHostAddress();
			} catch (Exception e) {
				ip = "0.0.0.0";
			}
		}
		return ip;
	}

	public String getServerName() {
		return text("ServerName", null);
	}

	public int getCollatPort() {
		return number("CollatPort", 0);
	}

	public String getModeConnection() {
		return text("ModeConnection", null);
	}

	public String getCopyPicFile() {
		return text("CopyPicFile", null);
	}

	public String getPrevPicFile() {
		return text("PrevPicFile", null);
	}

	public String getNextPicFile() {
		return text("NextPicFile", null);
	}

	public String getChgAccPicFile() {
		return text("ChgAccPicFile", null);
	}

	public String getChgPricePicFile() {
		return text("ChgPricePicFile", null);
	}

	public String getCancelPicFile() {
		return text("CancelPicFile", null);
	}

	public String getLoginPicFile() {
		return url("LoginPicFile");
	}

	public String getEnableNumLockMethod() {
		return text("EnableNumLockMethod", null);
	}

	public String getLinkJSMethod() {
		return text("LinkJSMethod", null);
	}

	public String getRunJSMethod() {
		return text("RunJSMethod", null);
	}

	public String getTerminateMCall() {
		return text("TerminateMCall", null);
	}

	public String getLoginName() {
		return text("LoginName", null);
	}

	public String getSessionID() {
		return text("SessionID", null);
	}

	public String getServerNo() {
		return text("ServerNo", null);
	}

	public boolean getUsesUserProfile() {
		return flag("UsesUserProfile", false);
	}

	// ---- other members the program calls ----

	/** 1: the F1-F12 grid menu (HelpMenuScreen); anything else: the paged Vx menu. */
	public int getMenu_style() {
		return number("MenuStyle", 1);
	}

	/** Credentials handed to the login thread so the login dialog is skipped once. */
	public boolean isAUserAutoLogin() {
		return flag("AutoLogin", false) && getAUserID() != null;
	}

	public String getAUserID() {
		return text("UserID", null);
	}

	public String getAUserKey() {
		return text("UserKey", null);
	}

	/**
	 * Lets the user pick the server list entry; UrlDialog saves the choice in UrlFisFile.ini, and
	 * it is used on the next start when the settings give no IpAddress.
	 */
	public void openURLConfigDialog() {
		String url = UrlDialog.showUrlDialog(this, "Set Url Program");
		if (url != null) {
			IFisSystem.println("Server chosen: " + url + " (used at the next start)");
		}
	}

	/** The name of the chosen server list entry, shown in the title. */
	public void setSelectUrl(String name) {
		if (name != null) {
			baseTitle = name;
		}
	}

	public void openBrowser(String url) {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(url));
				return;
			}
			// no desktop integration: the first browser program found on the PATH
			String[] browsers = { "xdg-open", "chrome", "firefox" };
			for (int i = 0; i < browsers.length; i++) {
				try {
					new ProcessBuilder(browsers[i], url).start();
					return;
				} catch (java.io.IOException notThere) {
					// try the next one
				}
			}
			IFisSystem.println("No browser to open " + url);
		} catch (Exception e) {
			IFisSystem.println("Cannot open " + url + " : " + e);
		}
	}

	public void minimumWindow() {
		setExtendedState(Frame.ICONIFIED);
	}

	/** Shows the current symbol after the title. */
	public void setSymbol(String sym) {
		setTitle(sym == null || sym.trim().length() == 0 ? baseTitle : baseTitle + " - " + sym.trim());
	}

	/** Shows a security name (or nothing, for "") after the title. */
	public void setMainTitle(String title) {
		setSymbol(title);
	}

	/** Opens the separate chart window on the current symbol unless it is open already. */
	public void openGraphFrame() {
		if (isOpenFrameGraph) {
			return;
		}
		GraphJChartScreen graph = new GraphJChartScreen(applet, this);
		graph.setVisible(true);
		// the window asks for no data by itself (ScriptGraphTradingScreen.callOpen sends nothing)
		String sym = applet.getSecSymbol() == null ? "" : applet.getSecSymbol().trim();
		if (sym.length() > 0) {
			graph.setTextSymbol(sym);
			graph.callRequestSymbol(sym);
		}
	}

	public void setIsOpenFrameGraph(boolean open) {
		isOpenFrameGraph = open;
	}
}
