/*
 * Hosts the trading screens and turns keystrokes into screen changes. keyPressed and
 * generateFuncKey build a key path in activeFuncKey, one token per depth joined by ":", look it up
 * in MappingFuncKey and pass it to loadFuncKey. loadFuncKey checks connection, login and access
 * level, then loadScreen puts each mapped screen into its position slot in activeScreen and hides
 * screens whose bounds overlap. The sub-key stack validInputKey decides whether a key continues
 * the current path or starts a new one. Setters for account, symbol, trader and order push each
 * value into every active screen that declares that input type, and the MainFrame must be set
 * before init because every setting is read from it.
 */
package com.fs.fisweb.applet;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ConnectionStatusObj;
import com.fs.fisweb.base.component.DPColor;
import com.fs.fisweb.base.component.DialogInterface;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.base.component.LoginInterface;
import com.fs.fisweb.base.component.MSMessageQueue;
import com.fs.fisweb.base.component.MappingFuncKey;
import com.fs.fisweb.base.component.ScreenDescription;
import com.fs.fisweb.market.screen.ScriptGraphTradingScreen;
import com.fs.fisweb.market.screen.StaticBackgroundScreen;
import com.fs.fisweb.market.screen.component.InputLinePanel;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.data.QuickDataEntryObj;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.ServerStatus;
import com.fs.fisweb.utils.Status;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Vector;
import com.fs.fisweb.base.component.ColorField;
import com.fs.fisweb.base.component.ConnectionStatusDialog;
import com.fs.fisweb.base.component.CreditCollateralMSQ;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.base.component.MappingScreen;
import com.fs.fisweb.base.component.PopupFrame;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.KnFormat;
import java.sql.Timestamp;
import java.util.StringTokenizer;
import com.fs.fisweb.market.data.MarketScreen;
import com.fs.fisweb.order.data.OrderScreen;
import java.security.SecureRandom;
import com.fs.fisweb.base.component.ViewAndSetConditionMSQ;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Component;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.market.screen.AStatusLineScreen;
import com.fs.fisweb.market.screen.BHelpMenuScreen;
import com.fs.fisweb.market.screen.BHelpMenuVxScreen;
import com.fs.fisweb.market.screen.SHelpMenuScreen;
import com.fs.fisweb.utils.ScreenFunction;
import com.torrenix.awt.ScsGrid;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Beans;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import com.fs.fisweb.market.data.ReportClientTable;
import com.fs.fisweb.order.msg.order_web.LSI;
import com.fs.fisweb.order.msg.order_web.usr;
import com.fs.fisweb.security.Twofish_Algorithm;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import org.apache.commons.codec.binary.Base64;
import com.fs.fisweb.market.screen.component.Market3PricePanel;
import com.fs.fisweb.market.screen.component.Market5PriceInfoPanel;
import com.fs.fisweb.order.screen.AChangePriceScreen;
import com.fs.fisweb.order.screen.AOrderConfirmTScreen;
import com.fs.fisweb.order.screen.AOrderEntryBuyCoverScreen;
import com.fs.fisweb.order.screen.AOrderEntryBuyScreen;
import com.fs.fisweb.order.screen.AOrderEntrySellScreen;
import com.fs.fisweb.order.screen.AOrderEntryShortSellScreen;
import com.fs.fisweb.order.screen.AViewOrderConfirmTScreen;
import com.fs.fisweb.order.screen.BMarketByPriceAllTradeScreen;
import com.fs.fisweb.order.screen.component.AOrderEntrySplitPanel;
import java.awt.Container;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;
import com.fs.fisweb.base.LoginThread;
import com.fs.fisweb.base.component.BaseDialog;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.msg.login.LEA;
import com.fs.fisweb.utils.Registry;
import java.awt.Dialog;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.lang.management.ManagementFactory;
import java.util.UUID;

/**
 * Receives its own key events through KeyListener once runInitEnvironment registers it. As
 * DialogInterface and LoginInterface it reacts to dialog visibility in stateDialogChanged and to
 * login state changes in stateLoginChanged.
 */
public class MainApplet extends Applet implements KeyListener, DialogInterface, LoginInterface {

	public static final String DEFAULT_SCREEN = "HelpMenuScreen";
	public static final String DEFAULT_SCREEN_VX = "HelpMenuVxScreen";
	/**
	 * Menu style name. It stays null until getMenuScreen first reads it from the frame, and
	 * generateScreenEvent overwrites it when the style-prefixed menu name has no key mapped.
	 */
	public String MENU_SCREEN = null;
	public static final String ORDERENTRYBUY_SCREEN = "AOrderEntryBuyScreen";
	public static final String ORDERENTRYSELL_SCREEN = "AOrderEntrySellScreen";
	public final String SCRIPTGRAPHTRADING_SCREEN = "ScriptGraphTradingScreen";
	public static final String ORDERENTRYMULTI_SCREEN = "AOrderEntryMulti";
	public static final String MARKET_SCREEN_PCK = "com.fs.fisweb.market.screen.";

	public static final String ORDER_SCREEN_PCK = "com.fs.fisweb.order.screen.";
	public static final String FISBRK_VERSION = "Fisbrk";
	public static final String FISSTDX_VERSION = "Fisstdx";
	public static final char INVESTOR_VERSION = 'I';
	public static final char TRADER_VERSION = 'T';
	/**
	 * Constructor shared by both getScreenInstance overloads; it is looked up again for each
	 * screen class and cleared in destroy.
	 */
	private Constructor con = null;
	/**
	 * Constructor signature for every screen: one MainApplet parameter, filled by the static block
	 * below. paramList is static and shared, and its only slot is set to this applet just before
	 * each newInstance call.
	 */
	private static final Class[] param = new Class[1];
	private static final Object[] paramList = new Object[1];
	static {
		try {
			// A failure here is swallowed and leaves param[0] null.
			Class c = Class.forName("com.fs.fisweb.applet.MainApplet");
			param[0] = c;
		} catch (Exception e) {
		}
	}

	/**
	 * Field separator for column descriptions in buildColumnData and for access-level lists in
	 * checkAccessLevel.
	 */
	private static final char DELIMETER = ',';
	protected MsgManager msgM = null;
	protected Status status = null;
	protected ServerStatus serverStatus = new ServerStatus();
	protected ServerStatus oldServerStatus = null;

	/**
	 * Active key mapping; setMappingFuncKey switches it among the configs held in
	 * listMappingFuncKey.
	 */
	private MappingFuncKey mappingFuncKey = null;
	/**
	 * One slot per screen position in the mapping, sized in runInitEnvironment. The slot index
	 * comes from getIndexOfPosition and null means nothing is shown there. loadScreen fills a
	 * slot, and removeScreenInArea clears the slots whose bounds overlap a new screen.
	 */
	private ScreenDescription activeScreen[] = null;
	/**
	 * Current key path, one token per depth, up to getMaxKeyDepth tokens. Slots holding "F2" and
	 * "1" render through getActiveFuncKey as "F2:1", which is the text looked up in the mapping.
	 */
	private String activeFuncKey[] = null;
	/**
	 * Slot the next key is written to. loadFuncKey advances it when the loaded key has sub-keys,
	 * and setToMainFuncKey resets it to 0.
	 */
	private int indexFuncKey = 0;
	/**
	 * Stack of String[] sub-key lists, one pushed for each key that has sub-keys. isValidSubKey
	 * checks only the top list, and setToMainFuncKey empties the stack.
	 */
	private Vector validInputKey = new Vector();

	private String secSymbol = ""; // field symbol
	private String oldSecSymbol = null;
	private String ipAddress = null;
	private int tcpPort = 0;
	private String version = null;
	private int schema = 1; //default schema = 1
	private String schemaFile = null;
	private String clientIPAddress = null;
	private String runJSMethod = null;
	private String terminateMCall = null;
	private String loginName = null;
	private String sessionID = null;
	private String serverNo = null;
	private int brokerNo = 0;
	private String funcConfig = null;
	private String pathConfigScreen = null;
	/**
	 * Key codes stay -1 and modifiers 0 until runInitEnvironment reads the log-off and exit keys
	 * from the mapping. -1 never equals a real key code, so these keys do nothing before then.
	 */
	private int logOffKeyCode = -1;
	private int exitKeyCode = -1;
	private int logOffKeyModifier = 0;
	private int exitKeyModifier = 0;

	/**
	 * Set to Ctrl+B and Ctrl+S only when the mapping has no Vx help menu. Otherwise they stay -1
	 * and the buy and sell shortcuts never match.
	 */
	private int orderEntryBuyKeyCode = -1;
	private int orderEntrySellKeyCode = -1;
	private int orderEntryBuyModifier = 0;
	private int orderEntrySellModifier = 0;

	private String accID = null;
	private String oldAccID = null;
	/**
	 * Set by loadFuncKey after the first successful login check, so the trader ID and access level
	 * are copied once. clear and both account setters reset it.
	 */
	private boolean firstPassLogin = false;
	private String traderID = null;
	private int accessLevel = 0;
	private String oldTraderID = null;
	private int sectorRefno = 0;
	private OrdersConfirmT orderObject = null;

	private String lastKeyPressed = null;
	private String topPriceList = null;

	/**
	 * Static, so a new applet instance can see whether the previous one is still inside destroy;
	 * checkEnvironment waits while it is false.
	 */
	private static boolean alreadyFinishDestroy = true;

	private String loadingScreenName;
	private String oldInputScreen = null;
	private String oldFuncKey = null;
	/**
	 * Key event that loadFuncKey stores before it dispatches a generated login or 2FA key, so the
	 * original request can be read back through getAfterExpireEvent.
	 */
	private KeyEvent afterExpireEvent = null;
	private String copyPicFile = null;
	private String prevPicFile = null;
	private String nextPicFile = null;
	private String loginPicFile = null;
	private String chgAccPicFile = null;
	private String chgPricePicFile = null;
	private String cancelPicFile = null;

	private char side = ' ';

	private String sessionReport = null;

	private String datPath = null;

	private String enableNumLockMethod = "enableNumlock";

	private String usesLibraryVersion;

	/**
	 * Set before loadFuncKey dispatches a single mapped key, so the next loadFuncKey skips
	 * restoring a remembered sub-key path once; loadFuncKey then clears it.
	 */
	private boolean chkKeepSubKey = false;
	private boolean canOpenOrderEntrySubKey = false;
	private boolean isOrdEntryBSActive = false;
	private boolean updateRLD = false;
	private boolean LoadedRLD = false;
	private boolean offMsg = false;
	private boolean HCRReply = false;
	private boolean login = false;

	private String localPath;
	private File localFile;

	/**
	 * Static current time that loadFuncKey compares with the six-digit import start time, such as
	 * 164500, so it is kept in the same hours-minutes-seconds integer form.
	 */
	private static long TimeCurrent;

	// Group Type
	private char groupType = 'I';

	private char keepStatus = 'N';

	private int recNo = 0;

	/**
	 * Last key path whose first token is not ESC. The Fisstdx Esc handling looks up its key
	 * description to decide where focus goes.
	 */
	private String[] oldActiveFuncKey = null;

	private boolean isBackKey = false;

	public static final char serviceType_INVESTOR = 'V';
	public static final char serviceType_VIP = 'I';
	public static final char serviceType_DEALER = 'D'; 

	private int Param1;
	/**
	 * Per-mode cross service types, stored with '|' removed by the setters. null falls back to the
	 * mapping's value through getCrossServiceType_XML.
	 */
	private String crossSVT_for_Chg = null;
	private String crossSVT_for_Cancel = null;
	public static final char CANCEL_MODE = 'C';
	public static final char MODIFIED_MODE = 'M';
	public static final String default_crossSVT = "DIVSA";
	/**
	 * When true, the next Enter in keyPressed first presses defaultInputEntry. hasInputEntryOption
	 * sets the default from the key description, and keyPressed clears the flag on every key it
	 * handles.
	 */
	public boolean showInputEntry = false;
	public String defaultInputEntry = "1";
	public String otherType = null;

	/**
	 * Index into the mapping's input screen list. isMatchInputScreen writes it as a side effect (0
	 * when nothing matches) and getInputScreen reads it.
	 */
	private int inputScreenPosition = 0;	

	private boolean usesUserProfile = false;
	private String screenName = null;

	private long LoginTime;

	private InputLinePanel tmpInputLinePanel = null;

	private String runVersion;

	private DPColor dpColor = null;

	/**
	 * Screen-name-to-text values stored through saveValue2ConfigHT. This table and initialGridHT
	 * are both created on first access.
	 */
	private Hashtable tmpConfigHT = null;

	private Hashtable initialGridHT = null;

	private ConnectionStatusObj connectionObj = null;

	/**
	 * Holds one of the three constants below. loadFuncKey sets OUTSIDE when none of the screens
	 * loaded so far for a key is a buy or sell screen, and INIT otherwise.
	 */
	private int lastVisitedBuySell = 0;
	public static int INIT_BUY_SELL_SCREEN = 0;
	public static int OUTSIDE_BUY_SELL_SCREEN = 1;
	public static int INSIDE_BUY_SELL_SCREEN = 2;

	public String SAVED_PASSWORD = "1";
	public String CLEAR_PASSWORD = "";

	private String modeConnection;
	private String serverName;
	/**
	 * initEnvironment compares modeConnection with the literal "tunnel", ignoring case, rather
	 * than with this constant.
	 */
	public static final String TUNNEL = "tunnel";

	private int collatPort = 0;

	private StaticBackgroundScreen bgScreen;

	/**
	 * Channel and market IDs sent with link viewer requests in sendLoadScreenEvent.
	 */
	private int chanelID;
	private int marketID;
	private String linkJSMethod;
	private String LastValidAccID;

	private int desktopWidth = 0;
	private int desktopHeight = 0;
	private int winScreenX = 0;
	private int winScreenY = 0;
	private double screenMulX = 0;
	private double screenMulY = 0;
	private double screenMulF = 0;

	private ScriptGraphTradingScreen graphTrade = null;

	private boolean CheckClearKeyOrderScreen = false;
	private boolean TrickTime = false;
	private String ViewOrderStatus = null;

	/**
	 * Element 0 is the main function config, and later elements are per-access-level configs added
	 * by loadFunctionConfigForAccessLv. useMappingFuncKeyAccessLv records which level is active
	 * and is -1 right after loading.
	 */
	private Vector listMappingFuncKey = null;
	private int useMappingFuncKeyAccessLv = 0;

	private MainFrame mFrame = null;

	/**
	 * getLoadScreen resets quickEntry to false and quickDataEntry to null whenever quickScreen is
	 * null or empty.
	 */
	private boolean quickEntry = false;
	private String quickScreen = "";

	private QuickDataEntryObj quickDataEntry = null;

	/**
	 * generateScreenEvent replaces this with the second key mapped to the menu screen, when there
	 * is one.
	 */
	private String helpMenuKey = "F1";

	private boolean exitWindows;

	private int starttime;

	private MSMessageQueue msqSend = null;
	private MSMessageQueue msqRead = null;
	/**
	 * Report queue created by the first openReport and reused; each report gives it a fresh random
	 * queue name.
	 */
	private MSMessageQueue msqReport = null;

	/**
	 * Simple class names of components allowed to receive Num Lock key events while Num Lock is
	 * on. initEnableNumLock fills it before the listener is installed.
	 */
	private Hashtable strEnableNumLock = new Hashtable();

	/**
	 * Counters of screens opened by loadFuncKey: roundSingle counts URL loads and roundCredit
	 * counts collateral open commands. generateFuncKey moves each *2 counter up by one when it
	 * lags behind, and sends the collateral service an EXIT request when roundCredit2 catches up.
	 */
	static int roundSingle = 0;
	static int roundCredit = 0;
	static int roundSingle2 = 0;
	static int roundCredit2 = 0;
	/**
	 * Static caches for the registry checks below; each check runs once per JVM and the result is
	 * reused.
	 */
	private static boolean isChromeInstalled = false;
	private static boolean isAlreadyCheckChrome = false;
	private static boolean isEdgeInstalled = false;
	private static boolean isAlreadyCheckEdge = false;
	private static boolean isFirefoxInstalled = false;
	private static boolean isAlreadyCheckFirefox = false;
	/**
	 * Empty by default, which sends every URL through the frame's browser; "CHROME" routes URLs to
	 * Chrome when it is installed.
	 */
	private static String reportBrowserMode = "";
	/**
	 * useFirst2FA allows one 2FA prompt, after which loadFuncKey clears it. While state2FA is
	 * true, isCanOpenScreen refuses screens unless the path holds a generated key.
	 */
	private boolean useFirst2FA = true;
	private boolean state2FA = false;
	/**
	 * Machine token built once by getPCToken and cached here.
	 */
	private String pctoken = null;
	private boolean useSSLSocket = false;

	/**
	 * Same case-insensitive name search as getLoadScreen, but without that method's quick-entry
	 * reset.
	 */
	private synchronized boolean alreadyLoadScreen(String screenName) {
		BaseScreen screen = null;

		for (int i = 0; i < getMsgM().getScreenList().size(); i++) {
			screen = (BaseScreen) getMsgM().getScreenList().elementAt(i);
			if (screen != null && Compare.equalsIgnoreCase(screen.getScreenName(), screenName)) {
				return true;
			}
		}

		return false;
	}

	public void broadcastKeyEvent(KeyEvent e) {

		// Forwards pressed and released events to every active screen except the input screen;
		// typed events and other IDs are ignored.
		BaseScreen screen = null;
		BaseScreen inputScreen = getLoadScreen(getInputScreen());

		switch (e.getID()) {
		case KeyEvent.KEY_PRESSED:
			for (int i = 0; i < getActiveScreen().length; i++) {
				if (getActiveScreen()[i] != null) {
					// A best-price or volume-price-limit screen in any slot stops the broadcast
					// outright. Screens in later slots get nothing, while screens in earlier slots
					// have already received the event.
					if (getActiveScreen()[i].getScreenClassName().equals("ABestPriceScreen")) {
						return;
					}
					if (getActiveScreen()[i].getScreenClassName().equals("AVolPriceLimitScreen")) {
						return;
					}
					screen = getLoadScreen(getActiveScreen()[i].getScreenName());
					//don't send the event to the input screen
					if (screen != inputScreen) {
						screen.keyPressed(e);
					}
				}
			}
			break;

		case KeyEvent.KEY_RELEASED:
			for (int i = 0; i < getActiveScreen().length; i++) {
				if (getActiveScreen()[i] != null) {
					if (getActiveScreen()[i].getScreenClassName().equals("ABestPriceScreen")) {
						return;
					}
					if (getActiveScreen()[i].getScreenClassName().equals("AVolPriceLimitScreen")) {
						return;
					}
					screen = getLoadScreen(getActiveScreen()[i].getScreenName());
					//don't send the event to the input screen
					if (screen != inputScreen) {
						screen.keyReleased(e);
					}
				}
			}
			break;
		}
	}


	public ColumnData buildColumnData(String colDetail) {
		// Parses "type,width,align". Align "r" or "l", in any case, gives RIGHT or LEFT, and
		// anything else gives CENTER. "N,80,r" gives a type-N column of width 80 aligned right.
		// Fewer than three fields returns null, and a non-numeric width throws
		// NumberFormatException.
		if (colDetail == null) {
			return null;
		}
		String[] list = FieldsList.list(colDetail, DELIMETER);
		String datatype = list[0];
		ColumnData cd = new ColumnData(datatype);
		int width, align;
		align = ColumnData.CENTER;
		if ((list != null) && (list.length >= 3)) {
			width = Integer.parseInt(list[1]);
			if (list[2].trim().equalsIgnoreCase("r")) {
				align = ColumnData.RIGHT;
			}
			else if (list[2].trim().equalsIgnoreCase("l")) {
				align = ColumnData.LEFT;
			}
			cd.setWidth(width);
			cd.setAlign(align);
			return cd;
		}
		else {
			return null;
		}

	}

	public void callFunction(String keyValue) {
		// Sends the key as a KEY_PRESSED event through InputKey.callDispatchEventKey, so it
		// follows the same path as a real keystroke.
		generateKeyEvent(KeyEvent.KEY_PRESSED, keyValue);
	}

	public void callScreen(String ScreenName) {
		// Presses the first key mapped to the named screen; a blank name or a screen with no key
		// does nothing.
		String[] fnKey = null;
		if (ScreenName == null || ScreenName.trim().length() == 0) {
			return;
		}
		fnKey = getMappingFuncKey().getKeysFromScreen(ScreenName);
		if (fnKey == null || fnKey[0] == null) {
			return;
		}
		generateKeyEvent(KeyEvent.KEY_PRESSED, fnKey[0]);
		fnKey = null;
	}

	public void captureScreen() {
		File ss = null;
		// When the external capture tool exists under the working directory, it is given the
		// applet's screen rectangle; otherwise the applet is printed through a print job.
		ss = new File(System.getProperty("user.dir") +"\\iFISCapture\\IFISCapture.exe");
		if(ss.exists()){
			try {
				double xPos = getMainFrame().getLocation().getX();
				double yPos = getMainFrame().getLocation().getY();
				double aPos = getLocation().y;
				double bPos = getLocation().x;
				// The rectangle is the frame location plus the applet offset, with 25 added to y,
				// 5 to the width and 4 to the height. A frame at (100, 50), applet at (4, 0) and
				// size 800x600 gives the arguments 104 75 805 604.
				int intx = (int)xPos + (int)bPos;
				int inty = (int)yPos + 25 + (int)aPos;
				int width = this.getSize().width+5;	
				int height = this.getSize().height+4;	

				String str = System.getProperty("user.dir") +"\\iFISCapture\\IFISCapture "+ intx+" "+inty+" "+width+" "+height;

				Runtime.getRuntime().exec(str);
			} catch (Exception e) {
				IFisSystem.println("Catch Exception in captureScreen : MainApplet");
				IFisSystem.println(e);
			}
		} else {
			// getPrintJob returns null when the user cancels the print dialog, and then nothing is
			// printed.
			PrintJob pjob = getToolkit().getPrintJob(new Frame("Printing"),"",(Properties) null);
			//printing
			if (pjob != null) {
				Graphics pg = pjob.getGraphics();
				if (pg != null) {
					pg.setColor(Color.red);
					pg.setXORMode(Color.black);

					printComponents(pg);
					pg.dispose();
				}
				// end job
				pjob.end();
			}
		}

	}

	/**
	 * @param s comma separated access levels, i.e. "-1,1,2"
	 */
	private boolean checkAccessLevel(String s) {
		// Grants access when the list holds -1, when the user's level is -1, or when the list
		// holds the user's level exactly; for -1 as the user's level the list must not be empty.
		// For "1,2" a level-2 user passes and a level-3 user fails. An entry that is not a number
		// throws NumberFormatException.
		String[] accessLevelList = FieldsList.list(s, DELIMETER);

		for (int i = 0; i < accessLevelList.length; i++) {
			if (Integer.parseInt(accessLevelList[i]) == -1 || getAccessLevel() == -1) {
				return true;
			}
			else if (getAccessLevel() == Integer.parseInt(accessLevelList[i])) {
				return true;
			}
		}
		return false;
	}

	public void checkEnvironment() {
		// Waits while a previous instance is still in destroy, polling once a second for at most
		// eleven sleeps (loop 0 to 10). It then continues whether or not destroy has finished.
		if (!alreadyFinishDestroy) {
			int loop = 0;
			while(true) {
				if (!alreadyFinishDestroy && loop <= 10) {
					try {
						Thread.sleep(1000);
					}
					catch (Exception e) {
					}
					loop++;
				}
				else {
					break;
				}
			}
		}
	}

	public void checkExistMsgManager(){
		// Returns at once when no MsgManager exists. Otherwise it waits while the manager's thread
		// reports exiting, for at most ten one-second sleeps.
		if(!MsgManager.isMsgMExist()){
			return;
		}
		int loop = 1;
		while(true){
			if(MsgManager.isExitThread() && loop <= 10){
				IFisSystem.println(" in loop "+loop);
				try {
					Thread.sleep(1000);
				}
				catch (Exception e) {
				}
				loop++;
			}
			else {
				break;
			}
		}
	}

	/**
	 * Returns true if one of the key's screen descriptions names the
	 * "AOrderEntryMulti" screen.
	 * */
	private boolean checkOrderEntryMulti(KeyDescription keyDesc) {
		// The match is a substring test, so a screen named "AOrderEntryMulti_2" also counts. A
		// blank key text or a missing screen list gives false.
		if (keyDesc == null) {
			return false;
		}
		if (keyDesc.getKeyText().trim().length() == 0) {
			System.out.println("Null Popup Name");
			return false;
		}
		if (keyDesc.getScreenDescList() == null) {
			System.out.println("Null screen");
			return false;
		}
		ScreenDescription screenDesc = null;
		for (int i = 0; i < keyDesc.getScreenDescList().length; i++) {
			screenDesc = keyDesc.getScreenDescList()[i];
			if (screenDesc.getScreenName() != null && screenDesc.getScreenName().trim().indexOf(ORDERENTRYMULTI_SCREEN) >= 0) {
				return true;
			} //end if check screen name
		} //end for i
		return false;
	}

	private void clear() {
		// Clears the session fields after log-off; the symbol survives when the screen parameters
		// ask to keep it.
		if (!IFisScreenParameter.getSelf().isLogoffKeepSymbol()) {
			secSymbol = null;
			oldSecSymbol = null;
		}
		accID = null;
		oldAccID = null;
		firstPassLogin = false;
		traderID = null;
		oldTraderID = null;
		sectorRefno = 0;
		ViewOrderStatus=null;
	}

	private void clearValueAFuncKey() {
		// Nulls every slot but keeps the array, so its length stays the mapping's maximum key
		// depth.
		if (activeFuncKey == null) {
			return;
		}
		for (int i = 0; i < activeFuncKey.length; i++) {
			activeFuncKey[i] = null;
		}
	}

	private String[] cloneActiveFuncKey() {
		// Copies the slot array, so later writes to activeFuncKey leave the copy unchanged.
		// keyPressed restores from such copies when a path is unknown.
		String[] activeFunc = null;
		if (activeFuncKey != null) {
			activeFunc = new String[activeFuncKey.length];
			for (int i = 0; i < activeFuncKey.length; i++) {
				activeFunc[i] = activeFuncKey[i];
			}
		}
		return activeFunc;
	}

	private Vector cloneValidInputKey() {
		// Vector.clone copies the list but not its String[] elements, so both vectors share the
		// same sub-key arrays.
		Vector inputKey = null;
		if (validInputKey != null) {
			inputKey = (Vector) validInputKey.clone();
		}
		return inputKey;
	}

	public void closeBrowser() {
		getMainFrame().dispose();
	}

	public String concatOldActiveFK(String [] tmpOldActiveFK){
		// Joins slots up to the first null with ":". {"F2","1",null} gives "F2:1", a null first
		// slot gives "", and a null array gives null.
		String oldActiveFK = "";
		if(tmpOldActiveFK == null){
			IFisSystem.println("OldActiveFK not exist");
			return null;
		}
		for(int i = 0; i<tmpOldActiveFK.length && tmpOldActiveFK[i] != null; i++){
			oldActiveFK = oldActiveFK + tmpOldActiveFK[i];
			if(i+1 == tmpOldActiveFK.length){
				break;
			}
			if(tmpOldActiveFK[i+1] != null){
				oldActiveFK = oldActiveFK + ":";
			}
		}
		return oldActiveFK;
	}

	public void createLocalPath() {
		// The parent iFISTmp folder is made first because File.mkdir creates only one directory
		// level. A run version other than the three listed leaves localPath at the parent folder.
		localPath = System.getProperty("user.dir") + File.separator +
		"iFISTmp" + File.separator;
		localFile = new File(localPath);
		localFile.mkdir();
		if (getRunVersion().equalsIgnoreCase("Investor_vip")) {
			localPath = localPath + "Investor_vip" + File.separator;
		}
		else if (getRunVersion().equalsIgnoreCase("Investor")) {
			localPath = localPath + "Investor" + File.separator;
		}
		else if (getRunVersion().equalsIgnoreCase("Trader")) {
			localPath = localPath + "Trader" + File.separator;
		}
		localFile = new File(localPath);
		localFile.mkdir();
	}

	public void decreaseActiveFuncKey() {
		// Steps the path back one depth: it clears the current slot, moves the index down (never
		// below 0) and pops the top sub-key list. An empty stack is only logged.
		activeFuncKey[indexFuncKey] = null;

		indexFuncKey--;
		if (indexFuncKey < 0) {
			indexFuncKey = 0;
		}
		try {
			validInputKey.removeElement(validInputKey.lastElement());
		}
		catch (NoSuchElementException e) {
			IFisSystem.println("DecreaseActiveFuncKey -============");
		}
	}

	// Delete all log files except today's
	private void deleteLogFile() {
		// Get current time
		GregorianCalendar g = new GregorianCalendar();
		// Deletes the files in iFISTmp whose names contain iFIS_Console or iFIS_Msg but do not
		// contain today's date formatted as yyyy-MM-dd. Directories are kept.
		Date date = g.getTime();
		SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
		String formatDate = sp.format(date);

		try {
			String path = System.getProperty("user.dir") + "/iFISTmp";
			File f = new File(path);
			if (!f.exists()) {
				return;
			}
			String[] list = f.list(); // Get list file in folder
			if (list == null || list.length < 0) {
				return;
			}
			String console = "iFIS_Console";
			String msg = "iFIS_Msg";
			String name;

			// Filter and delete unwanted files' name
			for (int i = 0; i < list.length; i++) {
				name = list[i];
				if (name.indexOf(console) != -1 || name.indexOf(msg) != -1) {
					if (name.indexOf(formatDate) == -1) {
						File file = new File(path + "/" + name);
						if (file != null) {
							if (file.isFile()) {
								file.delete();
							}
						}
					}
				}
			}
		}
		catch (Exception e) {
			System.out.println("catch exception in deleteLogFile : MainApplet");
			e.printStackTrace();
		}
	}

	/**
	 * Shutdown order: block new keys, ask the login thread to log out and wait for state 0 (or log
	 * out directly in state 5), destroy every loaded screen, then drop references.
	 * alreadyFinishDestroy stays false the whole time, so a new instance's checkEnvironment waits.
	 */
	@Override
	public void destroy() {
		alreadyFinishDestroy = false;
		removeKeyListener(this);

		if (msgM != null) {

			getMsgM().getLoginThread().setWantToDoLogout(true);

			// wait for the login thread to reach state 0, unless it is already in state 5
			if ((getMsgM().getLoginThread().getState_ifis() != 5)) {
				// Polls every 10 ms with no time limit, so destroy does not return until the login
				// thread reaches state 0.
				while (getMsgM().getLoginThread().getState_ifis() != 0) {
					try {
						Thread.sleep(10);
					}
					catch (Exception e) {
					}
				}
			}
			else {
				getMsgM().getLoginThread().doLogout(0, true);
			}

			BaseScreen screen = null;
			// Each BaseScreen.destroy must remove its screen from the MsgManager list. The loop
			// always takes the first element until the list is empty.
			while (getMsgM().getScreenList() != null && getMsgM().getScreenList().size() > 0) {
				screen = (BaseScreen) getMsgM().getScreenList().firstElement();
				screen.destroy();
			}
		}
		con = null;
		loginName = null;
		sessionID = null;
		serverNo = null;
		mappingFuncKey = null;
		pathConfigScreen = null;

		try {
			if (validInputKey != null) {
				validInputKey.removeAllElements();
				validInputKey = null;
			}
		}
		catch (Exception e) {
			IFisSystem.println(e);
		}
		clearValueAFuncKey();
		activeFuncKey = null;

		if (activeScreen != null) {
			for (int i = 0; i < activeScreen.length; i++) {
				activeScreen[i] = null;
			}
			activeScreen = null;
		}
		ipAddress = null;
		version = null;
		schemaFile = null;
		clientIPAddress = null;
		terminateMCall = null;
		status = null;
		serverStatus = null;
		oldServerStatus = null;
		msgM = null;
		alreadyFinishDestroy = true;
		// getGraphTrade creates a graph screen if none exists, so clear always has an object to
		// act on.
		getGraphTrade().clear();
	}

	/**
	 * Keeps Num Lock switched on and consumes Num Lock key events from
	 * sources other than MainApplet that are not listed in strEnableNumLock.
	 */
	public void enableNumlock() {
		// Listens to key events for the whole toolkit, not just this applet; each call to
		// enableNumlock adds another listener.
		AWTEventListener listener = new AWTEventListener() {
			@Override
			public void eventDispatched(final AWTEvent event) {
				final KeyEvent e = (KeyEvent) event;
				if (e.getKeyCode() == KeyEvent.VK_NUM_LOCK) {
					int evtSrc = e.getSource().getClass().getName().indexOf("MainApplet");
					boolean on = Toolkit.getDefaultToolkit().getLockingKeyState(KeyEvent.VK_NUM_LOCK);
					if (!on) {
						// When Num Lock is off it is switched back on and the event passes through
						// unconsumed (where the toolkit cannot set it, it passes through all the same).
						try {
							Toolkit.getDefaultToolkit().setLockingKeyState(KeyEvent.VK_NUM_LOCK, true);
						} catch (UnsupportedOperationException notHere) {
						}
					}
					else {
						// The simple class name is the text after the last dot, so a source of
						// class ...InputFKTF gives "InputFKTF", which initEnableNumLock lists.
						// With Num Lock on, an event is consumed only when its source class name
						// lacks "MainApplet" and is not listed.
						String evtName = e.getSource().getClass().getName().substring(e.getSource().getClass().getName().lastIndexOf(".") + 1);
						if (evtSrc == -1){
							if (!strEnableNumLock.containsKey(evtName)) {
								e.consume();
							}
						}
					}

				}
			}
		};
		Toolkit.getDefaultToolkit().addAWTEventListener(listener, AWTEvent.KEY_EVENT_MASK);

	}

    /**
     * Programmatic counterpart of keyPressed for a full path such as "F2:1". A path without ":" is
     * first checked against the exit, buy, sell, Ctrl+P, log-off and Fisstdx Esc keys. The path is
     * then rebuilt slot by slot and each prefix's sub-key list is pushed. Loaded screens receive
     * the previous key, and loadFuncKey runs with a synthetic Enter. Afterwards a customer-info
     * path may be loaded again on its own.
     */
    public void generateFuncKey(String keyScreen) {

        int keyCode = -1;
        int keyMo = -1;
        int i = 0;
        KeyDescription keyDesc = null;
        String oldFuncKey = null;

        cloneActiveFuncKey();
        cloneValidInputKey();

        int oldIndexFuncKey = indexFuncKey;

        if (keyScreen.indexOf(":") == -1) {
            // InputKey parses key text such as "Ctrl+P" into the key code and modifier compared
            // below.
            keyCode = InputKey.getKeyCode(keyScreen);
            keyMo = InputKey.getKeyModifier(keyScreen);

            if (activeFuncKey != null && activeFuncKey[0] != null
                    && !activeFuncKey[0].equalsIgnoreCase("ESC")) {
                oldActiveFuncKey = this.cloneActiveFuncKey();
            }
            if ((keyCode == this.exitKeyCode) && (keyMo == this.exitKeyModifier)) {
                this.closeBrowser();
                return;

            } else if ((keyCode == this.orderEntryBuyKeyCode) && (keyMo == this.orderEntryBuyModifier)) {
                generateOrderEntryScreenEvent("AOrderEntryBuyScreen");
                return;

            } else if ((keyCode == this.orderEntrySellKeyCode) && (keyMo == this.orderEntrySellModifier)) {
                generateOrderEntryScreenEvent("AOrderEntrySellScreen");
                return;
            } else if ((keyCode == KeyEvent.VK_P) && (KeyEvent.CTRL_MASK == keyMo)) {
                captureScreen();
                return;
            } else if ((!IFisScreenParameter.getSelf().isDisableLogOutKey()) && (keyCode == logOffKeyCode)
                    && (keyMo == this.logOffKeyModifier)) {
                // State 0 is where the logout waits end, so a log-off key pressed while already
                // there does nothing.
                if (this.getMsgM().getLoginThread().getState_ifis() == 0) {

                    return;
                }

                // The menu is shown before the logout starts and again after it finishes; when
                // offMsg is set, a closed-session dialog is shown instead of the second menu.
                if (this.getMenuScreen().equalsIgnoreCase("HelpMenuScreen")) {
                    generateScreenEvent("HelpMenuScreen");
                } else {
                    generateScreenEvent("HelpMenuVxScreen");
                }

                this.getMsgM().getLoginThread().setWantToDoLogout(true);
                try {
                    this.getConnectionObj().setSigned_in(false);
                    this.getConnectionObj().setConnectedStatus(
                    ConnectionStatusDialog.getConnected());
                    ConnectionStatusDialog.setStatusText();
                } catch (Exception ex) {
                }

                // Wait until the login thread has logged out
                while (this.getMsgM().getLoginThread().getState_ifis() != 0) {
                    if (this.getMsgM().getLoginThread().getState_ifis() == 5) {
                        break;
                    }
                    try {
                        Thread.sleep(10);
                    } catch (Exception e) {
                    }
                }

                clear();

                if (!isOffMsg()) {

                    if (this.getMenuScreen().equalsIgnoreCase("HelpMenuScreen")) {
                        generateScreenEvent("HelpMenuScreen");
                    } else {
                        generateScreenEvent("HelpMenuVxScreen");
                    }

                } else {
                    InfoDialog.showInfoDialog("Information Dialog",
                            "Session close or Duplicate login : Please try again.");
                    setOffMsg(false);
                }
                return;
            } else if (keyCode == KeyEvent.VK_ESCAPE && this.getIFISVersion().equalsIgnoreCase("Fisstdx")) {
                // Fisstdx Esc returns unless the previous path's screen list has more than one
                // screen and shares a screen with the "Esc" key. When the Esc key names a focus
                // screen, that screen gets focus; otherwise processing continues with the normal
                // path lookup below.
                keyDesc = getMappingFuncKey().getKeyDescription(getOldActiveFuncKey().toString());
                if (keyDesc == null)
                    return;
                ScreenDescription[] screenList = keyDesc.getScreenDescList();
                if (screenList == null || (screenList.length == 1))
                    return;

                if (!isHaveEscKey(screenList)) {
                    return;
                }

                KeyDescription key = getMappingFuncKey().getKeyDescription("Esc");
                if (key == null)
                    return;

                // Esc moves the focus to the screen named by its focus request
                if (key.getFocusRequest() != null) {
                    BaseScreen scr = getLoadScreen(key.getFocusRequest());
                    scr.requestFocus();
                    return;
                }
            }
        }

        // An unmapped path returns here, before any slot or the sub-key stack is changed.
        keyDesc = getMappingFuncKey().getKeyDescription(keyScreen);
        if (keyDesc == null)
            return;

        setToMainFuncKey();

        KeyDescription tmpkeyDesc = null;
        String tmpkey = "";

        // The token count sets the depth, so "F2:1" gives indexFuncKey 1. The path must not have
        // more tokens than getMaxKeyDepth slots.
        StringTokenizer tok = new StringTokenizer(keyScreen, ":");
        indexFuncKey = tok.countTokens() - 1;

        for (int j = 0; j <= indexFuncKey; j++) {
            activeFuncKey[j] = tok.nextToken();
            if (tmpkey.equalsIgnoreCase(""))
                tmpkey = activeFuncKey[j];
            else {
                tmpkey += ":" + activeFuncKey[j];
            }

            // Each prefix must be mapped: for "F2:1" both "F2" and "F2:1" are looked up, and a
            // missing one returns with the slots filled so far.
            tmpkeyDesc = getMappingFuncKey().getKeyDescription(tmpkey);

            if (tmpkeyDesc == null)
                return;

            if (tmpkeyDesc.getSubKeyList() != null)
                validInputKey.addElement(tmpkeyDesc.getSubKeyList());
        }

        // The parent token becomes the previous key given to screens. The last token is kept in
        // lastKeyPressed for the expand check in show.
        if (indexFuncKey - 1 >= 0) {
            oldFuncKey = activeFuncKey[indexFuncKey - 1];
        }
        lastKeyPressed = activeFuncKey[indexFuncKey];

        BaseScreen screen = null;
        ScreenDescription[] screenDesc = keyDesc.getScreenDescList();
        if (screenDesc != null) {
            boolean isLoadBuySellScreen = false;
            // Only screens that are already loaded get the previous key here; loadFuncKey sets it
            // again on the screens it loads. A failure for one screen is printed and the loop
            // continues.
            for (i = 0; i < screenDesc.length; i++) {
                try {
                    screen = getLoadScreen(screenDesc[i].getScreenName());
                    if (screen != null) {
                        isLoadBuySellScreen = isLoadBuySellScreen
                        || screen.loadedBuySellScreen();
                        screen
                        .setPreviousModifiers(InputKey
                                .getKeyModifier(oldFuncKey));
                        screen.setPreviousKeyCode(InputKey
                                .getKeyCode(oldFuncKey));
                        if (!isBackKey
                                && hasFKmatchOtherSrc(oldFuncKey,
                                        screenDesc[0].getScreenName())) {
                            screen.setActivescrModifiers(InputKey
                                    .getKeyModifier(oldFuncKey));
                            screen.setActivescrKeyCode(InputKey
                                    .getKeyCode(oldFuncKey));
                        }
                    }
                } catch (Exception ex) {
                    System.out.println("Error in loading screen [" + ex + "]");
                    ex.printStackTrace();
                    continue;
                }
            }
        }

        // Synthetic Enter from this applet. loadFuncKey uses it when a login or 2FA key has to be
        // generated and the request replayed.
        KeyEvent e = new KeyEvent(this, KeyEvent.KEY_PRESSED, System
                .currentTimeMillis(), 0, KeyEvent.VK_ENTER);

        IFisSystem.println("generateFuncKey->loadFuncKey");
        loadFuncKey(e, this.getActiveFuncKey().toString(), oldFuncKey);

        if (roundSingle != roundSingle2) {
            roundSingle2++;
        }
        // Tell the credit and collateral service to exit
        if (roundCredit != roundCredit2) {
            roundCredit2++;
            String json = "";
            Timestamp toDay = new Timestamp(System.currentTimeMillis());
            json = "{\"DataType\":\"EXIT\"}";

            CreditCollateralMSQ.getInstance(this).processDataRequest(json);
        }

        IFisSystem.println("end generateFuncKey->loadFuncKey");
        boolean ch = false;
        // A path that starts with the customer-info key pushes the current account to the screens
        // again. When there is no account, or the user has a non-zero authorize code, the
        // customer-info key alone is loaded a second time.
        if (keyScreen.trim().indexOf(
                IFisScreenParameter.getSelf().getKeyCustInfo()) == 0) {
            this.setAccIDNotCompareEqual(this.getAccID());
            User user = this.getMsgM().getCurrentUser();
            if (this.getAccID() == null
                    || (user.getAuthorizeCode() != 0)) {
                keyScreen = IFisScreenParameter.getSelf().getKeyCustInfo();
                ch = true;
            }
        }

        if (ch) {
            this.setToMainFuncKey();
            tok = new StringTokenizer(keyScreen, ":");
            indexFuncKey = tok.countTokens() - 1;

            for (int j = 0; j <= indexFuncKey; j++) {
                activeFuncKey[j] = tok.nextToken();
            }
            if (indexFuncKey - 1 >= 0) {
                oldFuncKey = activeFuncKey[indexFuncKey - 1];
            }
            lastKeyPressed = activeFuncKey[indexFuncKey];

            e = new KeyEvent(this, KeyEvent.KEY_PRESSED, System
                    .currentTimeMillis(), 0, KeyEvent.VK_ENTER);
            loadFuncKey(e, this.getActiveFuncKey().toString(), oldFuncKey);
        }
    }

    public void generateKeyEvent(int keyType, String keyValue) {

        // Builds an event with time 0 from the key text. KEY_TYPED carries the key code as its
        // character with VK_UNDEFINED, and the other two types carry the code. Other event types
        // are ignored.
        if (keyValue == null)
            return;

        int modifier = InputKey.getKeyModifier(keyValue);
        int keyCode = InputKey.getKeyCode(keyValue);

        switch (keyType) {
        case KeyEvent.KEY_PRESSED:
        case KeyEvent.KEY_RELEASED:
        case KeyEvent.KEY_TYPED:
            KeyEvent keyEvent = (keyType == KeyEvent.KEY_TYPED)
                    ? new KeyEvent(this, keyType, 0, modifier, KeyEvent.VK_UNDEFINED, (char) keyCode)
                    : new KeyEvent(this, keyType, 0, modifier, keyCode);
            InputKey.callDispatchEventKey(this, keyEvent);
            break;
        }
    }

    private void generateOrderEntryScreenEvent(String screenName) {
        // Presses the first top-level key mapped to the screen, skipping null entries and nested
        // keys such as "F5:2". The mapping must hold at least one top-level key for the screen.
        String[] fnKey = getMappingFuncKey().getKeysFromScreen(screenName);
        if (fnKey == null)
            return;

        int index = 0;

        // Skip empty keys and keys with a parent code
        for (index = 0; index < fnKey.length; index++) {
            if (fnKey[index] == null)
                continue;
            if (fnKey[index].lastIndexOf(":") >= 0)
                continue;
            break;
        }

        generateKeyEvent(KeyEvent.KEY_PRESSED, fnKey[index]);
    }

    /**
     * Shows a menu screen by name. The name gets the prefix "S" when the mapping version is
     * Fisstdx and "B" otherwise, so "HelpMenuScreen" under fisbrk becomes "BHelpMenuScreen". With
     * no key for that name, it falls back to the first screen of the configured help menu (normal
     * style first, Vx otherwise) and resets MENU_SCREEN to match. The first top-level key found
     * goes to generateFuncKey.
     */
    @SuppressWarnings("deprecation")
    private void generateScreenEvent(String nonPrefixScreenName) {
        StringBuffer str = new StringBuffer();
        String fnKey[] = null;

        boolean defaultStyle = true;

        if (!Compare.equalsIgnoreCase(getMappingFuncKey().getVersion(), "Fisstdx"))
            str.append("B");
        else
            str.append("S");

        str.append(nonPrefixScreenName);

        // At least one help menu description must exist in the mapping; otherwise nothing is
        // shown.
        if (this.getMappingFuncKey().getHelpMenuScreenDes() == null
                && this.getMappingFuncKey().getHelpMenuScreenVxDes() == null) {
            IFisSystem.println("Both HelpMenuStyle're not xist, Pls chk HelpMenuScreen in XML");
            return;
        }

        ScreenDescription[] xx = null;
        if (this.getMappingFuncKey().getHelpMenuScreenDes() == null) {
            xx = this.getMappingFuncKey().getHelpMenuScreenVxDes().getScreenDescList();
            defaultStyle = false;
        } else
            xx = this.getMappingFuncKey().getHelpMenuScreenDes().getScreenDescList();

        String defaultScr = xx[0].getScreenName();

        fnKey = getMappingFuncKey().getKeysFromScreen(str.toString());
        if (fnKey == null) {
            // Set menu screen to default one and generate key from default menu screen from XML
            MENU_SCREEN = defaultStyle ? "HelpMenuScreen" : "HelpMenuVxScreen";
            IFisSystem.println("F1's null, it can't map scrname to fnKey: " + str.toString() + ", Pls re-chk scrName in XML");
            fnKey = getMappingFuncKey().getKeysFromScreen(defaultScr.trim());
        }

        // Set menu function key to specified menu
        if (fnKey != null && fnKey.length > 1) {
            this.setHelpMenuKey(fnKey[1]);
        }

        int index = 0;

        // Skip empty keys and keys with a parent code
        for (index = 0; index < fnKey.length; index++) {
            if (fnKey[index] == null)
                continue;
            if (fnKey[index].lastIndexOf(":") >= 0)
                continue;
            break;
        }

        generateFuncKey(fnKey[index]);

    }

    public int getAccessLevel() {
        return accessLevel;
    }

    public String getAccID() {
        return accID;
    }

    public StringBuffer getActiveFuncKey() {

        StringBuffer funcKey = new StringBuffer("");

        if (activeFuncKey == null)
            return funcKey;
        for (int i = 0; i < activeFuncKey.length; i++) {
            if (activeFuncKey[i] != null) {
                if (i != 0) {
                    funcKey.append(":");
                }
            }
            if (activeFuncKey[i] != null)
                funcKey.append(activeFuncKey[i]);
        }
        return funcKey;
    }

    public String getActiveKey(String FK) {

        KeyDescription keyDesc = null;
        keyDesc = getMappingFuncKey().getKeyDescription(FK);
        return keyDesc.getActiveKey();

    }

    public ScreenDescription[] getActiveScreen() {
        return activeScreen;
    }

    public String getActiveScreen(String FK) {

        KeyDescription keyDesc = null;
        keyDesc = getMappingFuncKey().getKeyDescription(FK);
        ScreenDescription[] scrdesc = keyDesc.getScreenDescList();
        String scrname = null;

        for (int i = 0; i < scrdesc.length; i++) {
            if (scrdesc[i] != null) {
                scrname = scrdesc[i].getScreenName();
                break;
            }
        }
        IFisSystem.println(this.screenName);

        return scrname;

    }

    public String getAdjustCol(ColumnData chkcd) {
        // Inverse of buildColumnData: the type, the width and the first character of the alignment
        // text, separated by commas. Width 80 with alignment text "Right" gives "N,80,R" for type
        // N.
        String element = "";

        element = chkcd.getType() + "," + chkcd.getWidth() + ","
        + chkcd.getAlignString().charAt(0);
        return element.trim();
    }

    public KeyEvent getAfterExpireEvent() {
        return afterExpireEvent;
    }

    /**
     * Returns information about this applet.
     *
     * @return a String representation of information about this applet
     */
    @Override
    public String getAppletInfo() {
        return "MainApplet\n\n"
            + "Insert the type's description here.\n"
            + "Creation date: (22/4/2002 17:28:45)\n"
            + "@author: alex\n";
    }

    public int getBrokerNo() {
        return brokerNo;
    }

    public String getCancelPicFile() {
        return cancelPicFile;
    }

    public int getChanelID() {
        return chanelID;
    }

    public String getChgAccPicFile() {
        return chgAccPicFile;
    }

    public String getChgPricePicFile() {
        return chgPricePicFile;
    }

    public String getClientIPAddress() {
        return clientIPAddress;
    }

    public ColorField getColorField(int screenSchema, String field) {
        // Blocks in 10 ms polls, with no time limit, until the colours are loaded;
        // runInitEnvironment calls loadColor before its first lookup. The schema is 1-based, so
        // schema 1 reads element 0, and an unknown field gives null.
        while (!this.getDPColor().alreadyLoad()) {
            try {
                Thread.sleep(10);
            } catch (Exception ex) {
            }
        }
        Hashtable ht = (Hashtable) this.getDPColor().getVector().elementAt(screenSchema - 1);
        return (ColorField) ht.get(field);
    }

    public ColorField getColorField(String field) {
        return this.getColorField(this.getSchema(), field);
    }

    public ConnectionStatusObj getConnectionObj() {

        if (connectionObj == null) {
            connectionObj = new ConnectionStatusObj();
        }
        return connectionObj;
    }

    public String getCopyPicFile() {
        return copyPicFile;
    }

    public String getCrossServiceType_XML() {
        // With no mapping loaded it returns the default "DIVSA", the same text as
        // default_crossSVT.
        if (this.getMappingFuncKey() == null)
            return "DIVSA";

        return this.getMappingFuncKey().getCrossServiceType();
    }

    public String getCrossSVT_Cancel() {
        if (crossSVT_for_Cancel == null)
            return this.getCrossServiceType_XML();
        else
            return crossSVT_for_Cancel;
    }

    public String getCrossSVT_Chg() {
        if (crossSVT_for_Chg == null)
            return this.getCrossServiceType_XML();
        else
            return crossSVT_for_Chg;
    }

    public String getCurrentFuncKeyText() {
        // Key text of the whole current path in upper case; the path must be mapped.
        return this.getMappingFuncKey().getKeyText(this.getActiveFuncKey().toString()).toUpperCase();
    }

    public String getDatPath() {
        return datPath;
    }

    public String getDefaultPicPath() {
        return "images/";
    }

    public int getDesktopHeight() {
        return desktopHeight;
    }

    public void getDesktopResolution() {
    }

    public int getDesktopWidth() {
        return desktopWidth;
    }

    public DPColor getDPColor() {
        if (dpColor == null) {
            dpColor = new DPColor();
        }
        return dpColor;
    }

    public String getEnableNumLockMethod() {
        return enableNumLockMethod;
    }

    public String getFuncConfig() {
        return funcConfig;
    }

    public ScriptGraphTradingScreen getGraphTrade() {
        if (graphTrade == null) {
            graphTrade = new ScriptGraphTradingScreen(this);
        }
        return graphTrade;
    }

    public char getGroupType() {
        return groupType;
    }

    private String getIFISVersion() {
        // Never returns null, so callers can call equalsIgnoreCase on the result.
        if (this.getMappingFuncKey().getVersion() == null)
            return "";

        return this.getMappingFuncKey().getVersion();

    }

    public int getIndexFuncKey() {
        return indexFuncKey;
    }

    public Vector getInitialGridByScrname(String scrkey) {
        if (scrkey == null) {
            return null;
        }
        return (Vector) this.getInitialGridHT().get(scrkey);
    }

    public Hashtable getInitialGridHT() {
        if (initialGridHT == null) {
            initialGridHT = new Hashtable();
        }
        return initialGridHT;
    }

    public String getInputScreen() {

        String inputScreen;

        ScreenDescription[] scrDescArr = this.getActiveScreen();
        if (scrDescArr == null || this.getMappingFuncKey() == null) {
            IFisSystem.println("Error! Active scr's null, chk in getInputScr");
            return "";
        }
        if (this.getMappingFuncKey().getInputScreen() == null)
            return null;

        // first position (default)
        inputScreen = this.getMappingFuncKey().getInputScreen()[0];

        for (int i = 0; i < scrDescArr.length; i++) {
            if (scrDescArr[i] != null
                    && isMatchInputScreen(scrDescArr[i].getScreenName())) {
                inputScreen = this.getMappingFuncKey().getInputScreen()[inputScreenPosition];
                break;
            }
        }

        return inputScreen.trim();
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public boolean getIsOrdEntryBSActive() {
        return isOrdEntryBSActive;
    }

    public char getKeepStatus() {
        return keepStatus;
    }

    public String getKeyName(String parser) {
        // Strips surrounding brackets, so "[6]" gives "6"; other text, and null, come back
        // unchanged.
        if ((parser != null) && (parser.startsWith("[")) && (parser.endsWith("]"))) {
            return parser.substring(1, parser.length() - 1);
        } else {
            return parser;
        }
    }

    private String getLastKeyPressed() {
        return lastKeyPressed;
    }

    public String getLastValidAccID() {
        return LastValidAccID;
    }

    public int getLastVisitedBuySell() {
        return lastVisitedBuySell;
    }

    public String getLinkJSMethod() {
        return linkJSMethod;
    }

    /**
     * @return Returns the listMappingFuncKey.
     */
    public Vector getListMappingFuncKey() {
        return listMappingFuncKey;
    }

    public String getLoadingScreenName() {
        return loadingScreenName;
    }

    @SuppressWarnings("unused")
    private PopupFrame getloadPopupScreen(String screenName, int quantity) {
        PopupFrame frame = null;
        int count = 0;
        for (int i = 0; i < this.getMsgM().getAllPopupFrame().size(); i++) {
            frame = (PopupFrame) this.getMsgM().getAllPopupFrame().elementAt(i);
            if (frame != null
                    && Compare.equalsIgnoreCase(frame.getName(), screenName)) {
                count++;
                if (frame.isVisible() && count < quantity) {
                    continue;
                }
                return frame;
            }
        }
        return null;
    }

    public BaseScreen getLoadScreen(String screenName) {

        if (getMsgM() == null || getMsgM().getScreenList() == null) {
            return null;
        }
        BaseScreen screen = null;
        if (this.getQuickScreen() == null || this.getQuickScreen().length() == 0) {
            this.setQuickEntry(false);
            this.setQuickDataEntry(null);
        }

        for (int i = 0; i < this.getMsgM().getScreenList().size(); i++) {
            screen = (BaseScreen) getMsgM().getScreenList().elementAt(i);

            if ((screen != null) && Compare.equalsIgnoreCase(screen.getScreenName(), screenName)) {
                return screen;
            }
        }

        return null;
    }

    public File getLocalFile() {
        return localFile;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getLoginPicFile() {
        return loginPicFile;
    }

    public long getLoginTime() {
        return LoginTime;
    }

    public String getMainAppletLocation() {
        double xPos = this.getMainFrame().getLocation().getX();
        double yPos = this.getMainFrame().getLocation().getY();
        String location_x_y = KnFormat.getDouble(xPos) + ','
        + KnFormat.getDouble(yPos);
        return location_x_y;
    }

    public MappingFuncKey getMappingFuncKey() {
        return mappingFuncKey;
    }

    public int getMarketID() {
        return marketID;
    }

    public String getMenuScreen() {
        // Decided once from the frame's menu style, after loading the "IFIS" screen properties.
        // Style 1 gives "HelpMenuScreen" and any other value gives "HelpMenuVxScreen".
        if (MENU_SCREEN == null) {
            MappingScreen.getPropertiesScreen("IFIS");
            int defaultscr = this.getMainFrame().getMenu_style();
            if (defaultscr == 1)
                MENU_SCREEN = "HelpMenuScreen";
            else
                MENU_SCREEN = "HelpMenuVxScreen";
        }
        return (MENU_SCREEN.trim());
    }

    public String getModeConnection() {
        return modeConnection;
    }

    public MsgManager getMsgM() {
        return msgM;
    }

    public String getNextPicFile() {
        return nextPicFile;
    }

	public String getOldAccID() {
		return oldAccID;
	}

	public StringBuffer getOldActiveFuncKey() {
		// Same rendering as getActiveFuncKey, applied to the saved oldActiveFuncKey snapshot.
		StringBuffer funcKey = new StringBuffer("");
		if (oldActiveFuncKey == null) {
			return funcKey;
		}

		for (int i = 0; i < oldActiveFuncKey.length; i++) {
			if (oldActiveFuncKey[i] != null && i != 0) { // not the first
															// element
				funcKey.append(":");
			}
			if (oldActiveFuncKey[i] != null) {
				funcKey.append(oldActiveFuncKey[i]);
			}
		}
		return funcKey;

	}

	public String getOldSecSymbol() {
		return oldSecSymbol;
	}

	/**
	 * Gets the oldServerStatus
	 * 
	 * @return Returns a ServerStatus
	 */
	public ServerStatus getOldServerStatus() {
		return oldServerStatus;
	}

	/**
	 * Gets the oldTraderID
	 * 
	 * @return Returns a String
	 */
	public String getOldTraderID() {
		return oldTraderID;
	}

	public OrdersConfirmT getOrderObject() {
		return orderObject;
	}

	/**
	 * @param FK
	 *            java.lang.String
	 */
	public String[] getOtherSrcArr(String FK) {
		KeyDescription keyDesc = getMappingFuncKey().getKeyDescription(FK);
		if (keyDesc == null) {
			IFisSystem.println("Can't Map Function Key");
			return null;
		}
		return keyDesc.getOtherSrc();
	}

	public String getOtherType() {
		return otherType;
	}

	public int getParam1() {
		return Param1;
	}

	public String getPathConfigScreen() {
		return pathConfigScreen;
	}

	public String getPrevPicFile() {
		return prevPicFile;
	}

	public int getRecNo() {
		return recNo;
	}

	public String getRunJSMethod() {
		return runJSMethod;
	}

	public String getRunVersion() {
		return runVersion;
	}

	public int getSchema() {
		return schema;
	}

	public String getSchemaFile() {
		return schemaFile;
	}

	private BaseScreen getScreenInstance(String name) {
		// The class name is the text before the first "_", so "AOrderEntryBuyScreen_2" builds an
		// AOrderEntryBuyScreen while the full name becomes the screen name. The package depends on
		// which list, market or order, holds the class name. An unlisted name or any reflection
		// failure gives null.
		Class cls = null;
		BaseScreen screen = null;
		String ObjName = name;
		if (name.indexOf("_") != -1) {
			ObjName = name.substring(0, name.indexOf("_"));
		}

		if (MarketScreen.getInstance().contains(ObjName)) {
			try {
				cls = Class.forName("com.fs.fisweb.market.screen." + ObjName);
			} catch (Exception e) {
				return screen;
			}
		} else if (OrderScreen.getInstance().contains(ObjName)) {
			try {
				cls = Class.forName("com.fs.fisweb.order.screen." + ObjName);
			} catch (Exception e) {
				return screen;
			}
		} else { // not found in MarketScreenList and OrderScreenList
			IFisSystem.println("getScreenInstance : MainApplet");
			IFisSystem.println("Not found screen : " + ObjName + " in MarketScreenList and OrderScreenList");
			return screen;
		}
		try {

			con = cls.getConstructor(param);

			paramList[0] = this;
			/*
			 * Check share screen file of each screen -
			 */
			String share_loadScreen = getSharedScreenFile(name);
			// The loading name and screen name are stored before the constructor runs, so a screen
			// that reads them through the applet passed to it sees its own values.
			setLoadingScreenName(share_loadScreen);
			setScreenName(name);
			screen = (BaseScreen) con.newInstance(paramList);
		} catch (Exception e) {
			screen = null;
		}
		return screen;
	}

	private BaseScreen getScreenInstance(String path, String name) {
		// Same construction, but the package is given by the caller instead of looked up. Failures
		// are logged and give null.
		Class cls = null;
		BaseScreen screen = null;
		String ObjName = name;
		if (name.indexOf("_") != -1) {
			ObjName = name.substring(0, name.indexOf("_"));
		}

		try {
			cls = Class.forName(path + ObjName);

			con = cls.getConstructor(param);

			paramList[0] = this;
			/*
			 * Check share screen file of each screen -
			 */
			String share_loadScreen = getSharedScreenFile(name);
			setLoadingScreenName(share_loadScreen);
			setScreenName(name);
			screen = (BaseScreen) con.newInstance(paramList);
		} catch (Exception e) {
			IFisSystem.println("Error getting Screen Instance [" + path + name + "]");
		}
		return screen;
	}

	public double getScreenMulF() {
		return screenMulF;
	}

	public double getScreenMulX() {
		return screenMulX;
	}

	public double getScreenMulY() {
		return screenMulY;
	}

	public String getScreenName() {
		return screenName;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	/**
	 * Gets the sectorRefno
	 * 
	 * @return Returns a int
	 */
	public int getSectorRefno() {
		return sectorRefno;
	}

	public String getServerName() {
		return serverName;
	}

	public String getServerNo() {
		return serverNo;
	}

	public ServerStatus getServerStatus() {
		return serverStatus;
	}

	public String getSessionID() {
		return sessionID;
	}

	public String getSharedScreenFile(String screenName) {
		// Looks under the current path for a description with this name and returns its screen
		// file, trimmed; otherwise it returns the trimmed name itself.
		String FK = getActiveFuncKey().toString();
		KeyDescription keyDesc = getMappingFuncKey().getKeyDescription(FK);
		if (keyDesc != null) {
			ScreenDescription[] screenDesc = keyDesc.getScreenDescList();

			if (screenDesc != null) {
				for (int i = 0; i < screenDesc.length; i++) {
					if (screenDesc[i] != null && screenDesc[i].getScreenName().equalsIgnoreCase(screenName)
							&& screenDesc[i].getScreenFile() != null) {
						return screenDesc[i].getScreenFile().trim();
					}
				}
			}
		}

		return screenName.trim();
	}

	public char getSide() {
		return side;
	}

	public synchronized Status getStatus() {
		return status;
	}

	/**
	 * Gets the tcpPort
	 * 
	 * @return Returns a int
	 */
	public int getTcpPort() {
		return tcpPort;
	}

	/**
	 * Gets the terminateMCall
	 * 
	 * @return Returns a String
	 */
	public String getTerminateMCall() {
		return terminateMCall;
	}

	public static long getTimeCurrent() {
		return TimeCurrent;
	}

	public Hashtable getTmpConfigHT() {
		if (tmpConfigHT == null) {
			tmpConfigHT = new Hashtable();
		}
		return tmpConfigHT;
	}

	public InputLinePanel getTmpInputScr() {
		return tmpInputLinePanel;
	}

	/**
	 * Gets the topPriceList
	 * 
	 * @return Returns a String
	 */
	public String getTopPriceList() {
		// An empty or null list comes back as the text "null".
		if (topPriceList == null || Compare.equalsIgnoreCase(topPriceList, "")) {
			return "null";
		} else {
			return topPriceList;
		}
	}

	/**
	 * Gets the traderID
	 * 
	 * @return Returns a String
	 */
	public String getTraderID() {
		return traderID;
	}

	public int getUseMappingFuncKeyAccessLv() {
		return useMappingFuncKeyAccessLv;
	}

	public String getUsesLibraryVersion() {
		return usesLibraryVersion;
	}

	public Vector getValidInputKey() {
		return validInputKey;
	}

	public String getValueFromConfigHT(String screen_name) {
		if (screen_name == null) {
			IFisSystem.println("[getValueFromConfigHT]: key's null");
			return null;
		}
		String value = (String) getTmpConfigHT().get(screen_name);

		return value;
	}

	public String getVersion() {
		return version;
	}

	private String getVersionFormat(String uselibversion, String version) {
		// Builds the first letter of the run version + "FIS" + the library fields. Field 1 is
		// zero-padded to four digits, and other fields shorter than two characters get one leading
		// zero. "Trader" with "1,23,4" gives "TFIS01002304"; loadFunctionConfig later uses only
		// the first character.
		String ver = version.charAt(0) + "FIS";
		String tmp = "";
		String[] field = FieldsList.list(uselibversion, ',');
		for (int i = 0; i < field.length; i++) {
			if (i != 1 && field[i].length() >= 2) {
				tmp = tmp + field[i];
			} else if (i == 1) {
				String paddingZero = "";
				for (int j = 0; j < (4 - field[i].length()); j++) {
					paddingZero = paddingZero + "0";
				}
				tmp = tmp + paddingZero + field[i];
			} else {
				tmp = tmp + "0" + field[i];
			}
		}
		ver = ver + tmp;
		return ver;
	}

	/**
	 * Gets the viewAccount
	 * 
	 * @return Returns a String
	 */
	public String getViewAccount() {
		// Trimmed account of the current MsgManager user; a user must be logged in.
		return getMsgM().getCurrentUser().getAccID().trim();

	}

	public String getUserLogon() {
		return getMsgM().getCurrentUser().getUserID().trim();
	}

	public String getSessionReport() {
		return sessionReport;
	}

	public void setSessionReport(String sessionReport) {
		this.sessionReport = sessionReport;
	}

	public String randomSessionReport() {
		// 32 characters drawn by SecureRandom from a 62-character alphabet, about 190 bits.
		// sendLoadScreenEvent sends the result to the server as the report session before opening
		// a report URL.
		String session = "";
		try {
			String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
			int l = chars.length();
			SecureRandom random = new SecureRandom();
			for (int i = 0; i < 32; i++) {
				session += chars.charAt(random.nextInt(l));
			}
		} catch (Exception eu) {
			IFisSystem.println("Exception Error int usr : getSessionReport");
			IFisSystem.println(eu);
		}
		return session;
	}

	public String randomSessionReport64() {
		// Same as above with 64 characters, about 381 bits. It is used as the token sent in the
		// LSI message and posted with the generated form.
		String session = "";
		try {
			String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
			int l = chars.length();
			SecureRandom random = new SecureRandom();
			for (int i = 0; i < 64; i++) {
				session += chars.charAt(random.nextInt(l));
			}
		} catch (Exception eu) {
			IFisSystem.println("Exception Error int usr : getSessionReport");
			IFisSystem.println(eu);
		}
		return session;
	}

	public int getWinScreenX() {
		return winScreenX;
	}

	public int getWinScreenY() {
		return winScreenY;
	}

	public void getWinScrLocation() {

	}

	/**
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {

		exception.printStackTrace(System.out);
	}

	public boolean hasFKmatchOtherSrc(String oldFK, String newScrName) {
		// When the first key mapped to the new screen lists oldFK as another source, that key
		// description is marked as linked and remembers oldFK as its active key. resetActiveScr
		// undoes both.
		String[] newFKArr = getMappingFuncKey().getKeysFromScreen(newScrName);
		if (newFKArr == null) {
			return false;
		}

		if (hasOtherSrcOption(newFKArr[0]) && isCaseMatch(getOtherSrcArr(newFKArr[0]), oldFK)) {
			KeyDescription keyDesc = getMappingFuncKey().getKeyDescription(newFKArr[0]);
			keyDesc.setLink2OtherSrc(true);
			keyDesc.setActiveKey(oldFK);

			return true;
		}

		return false;
	}

	/**
	 * @return boolean
	 * @param FK
	 *            java.lang.String
	 */
	public boolean hasInputEntryOption(String FK) {
		// Side effect: defaultInputEntry becomes the key's default input entry as text, even when
		// the key does not show an input entry.
		if (FK == null) {
			return false;
		}

		KeyDescription keyDesc = getMappingFuncKey().getKeyDescription(FK.trim());
		if (keyDesc == null) {
			return false;
		}
		defaultInputEntry = keyDesc.getDefaultInputEntry() + "";
		return keyDesc.isShowInputEntry();
	}

	/**
	 * @return boolean
	 * @param FK
	 *            java.lang.String
	 */
	public boolean hasOtherSrcOption(String FK) {
		KeyDescription keyDesc = getMappingFuncKey().getKeyDescription(FK);
		if (keyDesc == null) {
			return false;
		}
		String[] otherSrcArr = getOtherSrcArr(FK);
		if (otherSrcArr == null) {
			return false;
		}
		return true;
	}

	public boolean hasUsesUserProfile() {
		return usesUserProfile;
	}

	/**
	 * Initializes the applet and its environment.
	 */
	@Override
	public void init() {
		// Init order: the Num Lock allow-list is filled before the listener that reads it is
		// installed, and settings and screens are loaded next. Then the message queue reader
		// starts when enabled, followed by the forced-logout watcher. Any Throwable is printed
		// rather than thrown, so a failed start leaves the applet up but only partly set up.
		try {
			super.init();
			setName("MainApplet");
			setLayout(null);
			setBackground(Color.black);
			initEnableNumLock();
			initEnvironment();
			enableNumlock();
			readMSQ();
			processEventLEA();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void initEnableNumLock() {
		strEnableNumLock.put("BHelpMenuScreen", "BHelpMenuScreen");
		strEnableNumLock.put("BHelpMenuVxPanel", "BHelpMenuVxPanel");
		strEnableNumLock.put("BHelpMenuVxScreen", "BHelpMenuVxScreen");
		strEnableNumLock.put("InputFKTF", "InputFKTF");
		strEnableNumLock.put("DailyQuotationPanel", "DailyQuotationPanel");
		strEnableNumLock.put("TextAutoPanel", "TextAutoPanel");
		strEnableNumLock.put("FullMarket3PricePanel", "FullMarket3PricePanel");
		strEnableNumLock.put("TopBuySellPanel", "TopBuySellPanel");
		strEnableNumLock.put("BOrderVolumeByPriceTraderScreen", "BOrderVolumeByPriceTraderScreen");
		strEnableNumLock.put("AOrderConfirmTPanel", "AOrderConfirmTPanel");
		strEnableNumLock.put("ATopPremiumPanel", "ATopPremiumPanel");

	}

	private void initEnvironment() {

		// Turning off focus traversal keys makes AWT deliver Tab and Shift+Tab as key events
		// instead of using them to move focus.
		setFocusTraversalKeysEnabled(false);
		printWelcome();
		initParameter();
		// In tunnel mode, loading runs on a separate thread after a 5-second pause and init
		// returns first. Otherwise it runs on the caller's thread.
		if (getModeConnection() != null && getModeConnection().equalsIgnoreCase("tunnel")) {
			Thread t = new Thread("MainApplet initEnvironment") {
				@Override
				public void run() {
					try {
						Thread.sleep(5000);
					} catch (Exception e) {
					}
					runInitEnvironment();
				}
			};
			t.start();
		} else {
			runInitEnvironment();
		}
	}

	private void initParameter() {
		//parameter from mainFrame
		setBrokerNo(getMainFrame().getBrokerNo());
		setCancelPicFile(getMainFrame().getCancelPicFile());
		setChgAccPicFile(getMainFrame().getChgAccPicFile());
		setChgPricePicFile(getMainFrame().getChgPricePicFile());
		setClientIPAddress(getMainFrame().getClientIPAddress());
		setCopyPicFile(getMainFrame().getCopyPicFile());
		setDatPath(getMainFrame().getDatPath());
		setEnableNumLockMethod(getMainFrame().getEnableNumLockMethod());
		setFuncConfig(getMainFrame().getFuncConfig());
		setIpAddress(getMainFrame().getIpAddress());
		setLinkJSMethod(getMainFrame().getLinkJSMethod());
		setLoginName(getMainFrame().getLoginName());
		setLoginPicFile(getMainFrame().getLoginPicFile());
		setModeConnection(getMainFrame().getModeConnection());
		setNextPicFile(getMainFrame().getNextPicFile());
		setPathConfigScreen(getMainFrame().getPathConfigScreen());
		setPrevPicFile(getMainFrame().getPrevPicFile());
		setRunJSMethod(getMainFrame().getRunJSMethod());
		setRunVersion(getMainFrame().getRunVersion());
		setSchema(getMainFrame().getSchema());
		setSchemaFile(getMainFrame().getSchemaFile());
		setServerName(getMainFrame().getServerName());
		setServerNo(getMainFrame().getServerNo());
		setSessionID(getMainFrame().getSessionID());
		setTcpPort(getMainFrame().getTcpPort());
		setTerminateMCall(getMainFrame().getTerminateMCall());
		setUsesLibraryVersion(getMainFrame().getUsesLibraryVersion());
		setUsesUserProfile(getMainFrame().getUsesUserProfile());
		setVersion(getVersionFormat(getUsesLibraryVersion(), getRunVersion()));
		setCollatPort(getMainFrame().getCollatPort());
		setUseSSLSocket(getMainFrame().isUseSSLSocket());
	}

	public boolean isCanOpenOrderEntrySubKey() {
		return canOpenOrderEntrySubKey;
	}

	public boolean isCanOpenScreen() {

		// A screen may open when the login state is not 5 and no 2FA step is pending, or when the
		// path contains "[6]" or "[11]", the keys loadFuncKey generates after a login check. In
		// state 5 a path "F2" is refused, while a path holding "[6]" is allowed.
		boolean canState = false;
		boolean canScreen = false;

		if (getMsgM().getLoginThread().getState_ifis() != 5) {
			canState = true;
		}

		if (state2FA) {
			canState = false;
		}

		for (int i = 0; i < activeFuncKey.length; i++) {
			if (activeFuncKey[i] != null
					&& (activeFuncKey[i].equalsIgnoreCase("[6]") || activeFuncKey[i].equalsIgnoreCase("[11]"))) {
				canScreen = true;
			}
		}

		return (canScreen || canState);
	}

	/**
	 * @return boolean
	 * @param srcArr
	 *            java.lang.String[]
	 * @param FK
	 *            java.lang.String
	 */
	public boolean isCaseMatch(String[] srcArr, String FK) {
		// FK must not be null; a null array gives false.
		if (srcArr == null)
			return false;

		for (int i = 0; i < srcArr.length; i++) {
			if (FK.equalsIgnoreCase(srcArr[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return boolean
	 */
	public boolean isCheckClearKeyOrderScreen() {
		return CheckClearKeyOrderScreen;
	}

	public boolean isDirExist() {
		return localFile.exists();
	}

	/**
	 * Gets the firstPassLogin
	 * 
	 * @return Returns a boolean
	 */
	public boolean isFirstPassLogin() {
		return firstPassLogin;
	}

	public boolean isFKTraceIntoScr(String OldFK, String activeFK) {
		// True when activeFK is one of OldFK's sub-keys, ignoring case; OldFK must be mapped.
		KeyDescription keyT = getMappingFuncKey().getKeyDescription(OldFK);
		String[] subKArr = keyT.getSubKeyList();
		if (subKArr == null) {
			return false;
		}

		for (int i = 0; i < subKArr.length; i++) {
			if (subKArr[i].equalsIgnoreCase(activeFK)) {
				return true;
			}
		}

		return false;
	}

	private boolean isHaveEscKey(ScreenDescription[] screenList) {
		// True when any screen in the list shares a name, ignoring case, with a screen of the
		// "Esc" key; null entries are skipped.
		KeyDescription keyIn = getMappingFuncKey().getKeyDescription("Esc");
		if (keyIn == null) {
			return false;
		}

		ScreenDescription[] screenIn = keyIn.getScreenDescList();
		if (screenIn == null) {
			return false;
		}

		for (int i = 0; i < screenList.length; i++) {
			if (screenList[i] == null || screenList[i].getScreenName() == null) {
				continue;
			}
			for (int j = 0; j < screenIn.length; j++) {
				if (screenIn[j] == null || screenIn[j].getScreenName() == null) {
					continue;
				}
				if (screenList[i].getScreenName().equalsIgnoreCase(screenIn[j].getScreenName())) {
					return true;
				}
			}
		}

		return false;
	}

	public boolean isHCRReply() {
		return HCRReply;
	}

	public boolean isLoadedRLD() {
		return LoadedRLD;
	}

	public boolean isLogin() {
		return login;
	}

	public boolean isMatchInputScreen(String chkScreen) {
		// Side effect: inputScreenPosition is reset to 0 and then set to the index of the matching
		// input screen.
		if (chkScreen == null) {
			return false;
		}

		inputScreenPosition = 0;
		boolean isMatch = false;
		String[] inputScreenArr = getMappingFuncKey().getInputScreen();
		for (int i = 0; i < inputScreenArr.length; i++) {
			if (inputScreenArr[i] != null && inputScreenArr[i].equalsIgnoreCase(chkScreen)) {
				inputScreenPosition = i;
				isMatch = true;
				break;
			}
		}

		return isMatch;
	}

	public boolean isMultiScr(String tmpFK) {
		// The key must be mapped. Returns true only when the key has other sources and is
		// currently linked to one.
		KeyDescription keyDesc = getMappingFuncKey().getKeyDescription(tmpFK);
		String[] tmpOtherSrc = keyDesc.getOtherSrc();
		if (tmpOtherSrc != null && keyDesc.hasLink2OtherSrc()) {
			return true;
		}
		return false;
	}

	public boolean isNeedLoginButNotLogin(String funcKey) {
		// Paths containing "[6]", "[11]" or "[7]", the keys keyPressed builds from the generated
		// codes 9998, 9996 and 9997, skip the login check so they do not trigger another login.
		if (funcKey.lastIndexOf("[6]") == -1 && funcKey.lastIndexOf("[11]") == -1 && funcKey.lastIndexOf("[7]") == -1) {
			return true;
		}
		return false;
	}

	public boolean isOffMsg() {
		return offMsg;
	}

	private boolean isOrderEntryScreen() {
		// True when an active slot holds the buy, sell or exe order entry screen, matched by exact
		// name ignoring case.
		for (int i = 0; i < getActiveScreen().length; i++) {
			if (getActiveScreen()[i] != null) {
				String str = getActiveScreen()[i].getScreenName();
				if (str.equalsIgnoreCase("AOrderEntryBuyScreen") || str.equalsIgnoreCase("AOrderEntrySellScreen")
						|| str.equalsIgnoreCase("AOrderEntryExeScreen")) {
					return true;
				}

			}
		}
		return false;
	}

	/**
	 * Checks whether two screens have the same lowest bound position and the
	 * shorter bound list is contained in the longer one.
	 */
	public boolean isScreenIgnoreMatchBound(ScreenDescription activescr, ScreenDescription curscr) {
		// Both conditions are needed: an equal highest y among the bound positions, and every
		// bound of the shorter list found in the longer one. Active {"B1","B2"} and current {"B2"}
		// with the same highest y gives true; an empty shorter list gives false.
		if (activescr != null && curscr != null) {
			int lastactiveY = 0;
			int lastcurY = 0;
			for (int i = 0; i < activescr.getScreenBound().length; i++) {
				int posY = getMappingFuncKey().getPosition(activescr.getScreenBound()[i]).y;
				if (posY > lastactiveY) {
					lastactiveY = posY;
				}
			}
			for (int i = 0; i < curscr.getScreenBound().length; i++) {
				int posY = getMappingFuncKey().getPosition(curscr.getScreenBound()[i]).y;
				if (posY > lastcurY) {
					lastcurY = posY;
				}
			}
			String[] longBound = null;
			String[] shortBound = null;
			if (activescr.getScreenBound().length > curscr.getScreenBound().length) {
				longBound = activescr.getScreenBound();
				shortBound = curscr.getScreenBound();
			} else {
				longBound = curscr.getScreenBound();
				shortBound = activescr.getScreenBound();
			}
			boolean found = false;
			for (int i = 0; i < shortBound.length; i++) {
				found = false;
				for (int j = 0; j < longBound.length; j++) {
					if (shortBound[i].equalsIgnoreCase(longBound[j])) {
						found = true;
						break;
					}
				}
				if (!found) {
					break;
				}
			}
			return lastactiveY == lastcurY && found;
		}
		return false;
	}

	/**
	 * Is this name a screen panel (not a file, link, report or command)
	 */
	public boolean isScreenPanel(String screenName) {
		if (screenName == null) {
			// Panels are plain names. "ABuyScreen" is a panel, while "Report_X", names starting
			// with http, www or open, "[F5]" and any name containing a dot are not.
			return false;
		}
		return screenName.indexOf(".") <= -1 && !screenName.startsWith("http") && !screenName.startsWith("www")
				&& !screenName.startsWith("Report_") && !screenName.startsWith("open") && !screenName.startsWith("[");
	}

	/**
	 * Is this screen a item for Order of View Screen
	 */
	public boolean isSubKeyOfViewOrd(String subkey) {
		if (getActiveFuncKey() == null)
			return false;

		KeyDescription keyDesc =
			getMappingFuncKey().getKeyDescription(
				IFisScreenParameter.getSelf().getViewOrdScr());
		if (keyDesc == null) {
			return false;
		}
		String[] list = keyDesc.getSubKeyList();
		if (list == null) {
			return false;
		}
		for (int i = 0; i < list.length; i++) {
			if (list[i].equalsIgnoreCase(subkey))
				return true;
		}
		return false;
	}

	public boolean isTrickTime() {
		return TrickTime;
	}

	public boolean isUpdateRLD() {
		return updateRLD;
	}

	/**
	 * Check input key event are valid or not.
	 *
	 * @param e KeyEvent
	 * @return true if it's valid key, otherwise return false.
	 */
	public boolean isValidSubKey(KeyEvent e) {
		try {
			// Checks the key code against the top sub-key list, trying the text as is and with the
			// "NumPad-" and "NumPad " prefixes. A sub-key "1" can then match both the digit row
			// and the keypad, when InputKey knows those names. A "+" entry is rewritten to "++" in
			// the stored array itself. An empty stack gives false.
			String[] keyValid = (String[]) validInputKey.lastElement();
			for (int i = 0; i < keyValid.length; i++) {
				// handle "+" format.
				if (keyValid[i].equalsIgnoreCase("+"))
					keyValid[i] = "++";

				if (InputKey.getKeyCode(keyValid[i]) == e.getKeyCode())
					return true;

				// support numpad keys
				if (InputKey.getKeyCode("NumPad-"+keyValid[i]) == e.getKeyCode())
					return true;
				if (InputKey.getKeyCode("NumPad "+keyValid[i]) == e.getKeyCode())
					return true;
			}
			return false;
		} catch (NoSuchElementException ee) {
			return false;
		}
	}
	
	/**
	 * Do some handler when user press key. Like as ENTER, F1, F2, NUM1.. etc.
	 *
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyPressed(KeyEvent e) {
		// Builds the key text and decides whether it starts a new path (setToMainFuncKey) or
		// continues the current one as a sub-key. It then stores the text in the current slot and
		// loads it. The snapshots taken first let an unknown path, a popup or the graph screen
		// restore the previous state. Exceptions are logged, not thrown.
		try {
		    // ALT+F4 closes the main frame unless IFIS was opened by link
		    if (e.getKeyCode() == KeyEvent.VK_F4 && e.isAltDown() &&
		    		!IFisScreenParameter.getSelf().isOpenIFISbyLink())
		    {
				getMainFrame().dispose();
				return;
		    }
			boolean openScreen = true;
			boolean generatedKey = false;
			StringBuffer funcKey = new StringBuffer();
			String oldFuncKey = null;

			// These are copies, which is why they survive setToMainFuncKey clearing the live array
			// and vector in place.
			String[] oldActiveFuncKey = cloneActiveFuncKey(); // activeFuncKey;
			Vector oldValidInputKey = cloneValidInputKey(); // validInputKey;
			int oldIndexFuncKey = indexFuncKey;

			// keep the last function key sequence that doesn't start with ESC
			if (activeFuncKey != null
				&& activeFuncKey[0] != null
				&& !activeFuncKey[0].equalsIgnoreCase("ESC")) {
				this.oldActiveFuncKey = cloneActiveFuncKey();
			}

			// Modifiers must equal the configured mask exactly, so holding an extra modifier does
			// not match. The exit key logs out at once and closes the frame.
			if (e.getKeyCode() == exitKeyCode && (e.getModifiers() == exitKeyModifier)) {
				getMsgM().getLoginThread().doLogout(0, false);
				closeBrowser();
				return;
			}
			// support buy and sell key
			else if (
				e.getKeyCode() == orderEntryBuyKeyCode && (e.getModifiers() == orderEntryBuyModifier)) {
				generateOrderEntryScreenEvent("AOrderEntryBuyScreen");
				return;
			} else if (
				e.getKeyCode() == orderEntrySellKeyCode && (e.getModifiers() == orderEntrySellModifier)) {
				generateOrderEntryScreenEvent("AOrderEntrySellScreen");
				return;			
			}			
			else if ( e.getKeyCode() == KeyEvent.VK_P &&   e.getModifiers() == KeyEvent.CTRL_MASK ) {
				captureScreen();
				e.consume();				
				return;			
			}			
			else if (showInputEntry && e.getKeyCode() == KeyEvent.VK_ENTER) {
				// ENTER itself then reaches the default case and stops without opening a screen.
				generateKeyEvent(KeyEvent.KEY_PRESSED, defaultInputEntry.trim());
			} else if (!IFisScreenParameter.getSelf().isDisableLogOutKey()
					&& e.getKeyCode() == logOffKeyCode && e.getModifiers() == logOffKeyModifier) {
				sendLogOut(true);
				return;
			}

			// Many groups below fall through on purpose. A plain letter such as C passes every
			// modifier test and leaves the T-Z group without a prefix, so it becomes a sub-key of
			// the current path. Ctrl+C stops in the N/O group, which catches Ctrl on any key
			// falling through to it, and becomes a new top-level key whose prefix comes from
			// getKeyModifiersText.
			switch (e.getKeyCode()) {
				case (KeyEvent.VK_PAUSE) :
				case (KeyEvent.VK_SCROLL_LOCK) :
				case (KeyEvent.VK_PRINTSCREEN) :
					{
						// Without modifiers, a key that is not a valid sub-key starts a new path
						// and one that is continues the current path; with modifiers nothing
						// opens.
						if (e.getModifiers() == 0) {
							if (!isValidSubKey(e)) {
								setToMainFuncKey();
							} else {
								e.consume();
							}
						} else {
							openScreen = false;
						}
						break;
					}

				case (KeyEvent.VK_ESCAPE) :
					{
						if (getIFISVersion().equalsIgnoreCase("Fisstdx")) {
							KeyDescription keyDesc =
								getMappingFuncKey().getKeyDescription(
									getOldActiveFuncKey().toString());
							if (keyDesc == null) {
								return;
							}
							// Processing continues only when the previous path has several
							// screens, one of them shared with the "Esc" key, and the Esc key has
							// no focus screen. Every other case returns.
							ScreenDescription[] screenList = keyDesc.getScreenDescList();
							if (screenList != null && screenList.length != 1) {

								if (isHaveEscKey(screenList)) {
									KeyDescription key = getMappingFuncKey().getKeyDescription("Esc");
									if (key == null) {
										return;
									}
									BaseScreen scr;
									if (key.getFocusRequest() != null) {
										scr = getLoadScreen(key.getFocusRequest());
										scr.requestFocus();
										return;
									}
									break;
								} else {
									return;
								}
							} else {
								return;
							}
						} else {
							// handle Esc menu when the version is not Fisstdx
							if (!isValidSubKey(e)) {
								setToMainFuncKey();
							} else {
								e.consume();
							}
							break;
						}
					}

				case (KeyEvent.VK_END) :
				case (KeyEvent.VK_HOME) :
					{
						if (!isValidSubKey(e)) {
							setToMainFuncKey();
						} else {
							e.consume();
						}

						break;
					}

				case (KeyEvent.VK_SLASH) :
				case (KeyEvent.VK_DELETE) :
				case (KeyEvent.VK_INSERT) :
					{
						// Slash, Delete and Insert are only ever sub-keys; when they are not valid
						// here they open nothing.
						if (!isValidSubKey(e)) {
							openScreen = false;
						} else {
							e.consume();
						}
						break;
					}

				case (KeyEvent.VK_0) :
				case (KeyEvent.VK_1) :
				case (KeyEvent.VK_2) :
				case (KeyEvent.VK_3) :
				case (KeyEvent.VK_4) :
				case (KeyEvent.VK_5) :
				case (KeyEvent.VK_6) :
				case (KeyEvent.VK_7) :
				case (KeyEvent.VK_8) :
				case (KeyEvent.VK_9) :
					{
						// Digit-row keys continue the path only without modifiers and only when
						// they are listed as sub-keys.
						if (isValidSubKey(e) && e.getModifiers() == 0) {
							e.consume();
						} else {
							openScreen = false;
						}
						break;
					}

				case (KeyEvent.VK_NUMPAD0) :
				case (KeyEvent.VK_NUMPAD1) :
				case (KeyEvent.VK_NUMPAD2) :
				case (KeyEvent.VK_NUMPAD3) :
				case (KeyEvent.VK_NUMPAD4) :
				case (KeyEvent.VK_NUMPAD5) :
				case (KeyEvent.VK_NUMPAD6) :
				case (KeyEvent.VK_NUMPAD7) :
				case (KeyEvent.VK_NUMPAD8) :
				case (KeyEvent.VK_NUMPAD9) :
					{
						if (!isValidSubKey(e)) {
							openScreen = false;
						} else {
							e.consume();
						}
						break;
					}

				case (KeyEvent.VK_MULTIPLY) :
				case (KeyEvent.VK_ADD) :
				case (KeyEvent.VK_SUBTRACT) :
				case (KeyEvent.VK_DIVIDE) :
				case (KeyEvent.VK_NUM_LOCK) :
					{
						// Alt or Ctrl with keypad * adds the modifier prefix. These keys start a
						// new path unless they are listed as sub-keys.
						if (e.getKeyCode() == KeyEvent.VK_MULTIPLY
							&& (e.isAltDown() || e.isControlDown())) {
							funcKey.append(KeyEvent.getKeyModifiersText(e.getModifiers()));
							funcKey.append('+');
						}
						if (!isValidSubKey(e)) {
							setToMainFuncKey();
						} else {
							e.consume();
						}

						break;
					}

				case (KeyEvent.VK_A) :
				case (KeyEvent.VK_B) :
					{
						// Alt+B and Shift+B are always new top-level keys. In the non-Vx menu
						// style, Ctrl+A is one too, a plain B leaves the switch as a sub-key, and
						// a plain A falls through like C to L.
						if (e.getKeyCode() == KeyEvent.VK_B) {
							if (e.isAltDown()) {
								funcKey.append(KeyEvent.getKeyModifiersText(e.getModifiers()));
								funcKey.append('+');
								setToMainFuncKey();
								e.consume();
								break;
							}

							if (e.isShiftDown()) {
								funcKey.append(KeyEvent.getKeyModifiersText(e.getModifiers()));
								funcKey.append('+');
								setToMainFuncKey();
								e.consume();
								break;
							}
						}

						// support hotkey for CTRL_A
						if (!useHelpMenuVxStyle()) {
							if (e.getKeyCode() == KeyEvent.VK_A) {
								if (e.isControlDown()) {
									funcKey.append(KeyEvent.getKeyModifiersText(e.getModifiers()));
									funcKey.append('+');
									setToMainFuncKey();
									e.consume();
									break;
								}
							} else {
								break;
							}
						}
					}

				case (KeyEvent.VK_C) :
				case (KeyEvent.VK_D) :
				case (KeyEvent.VK_E) :
				case (KeyEvent.VK_F) :
				case (KeyEvent.VK_G) :
				case (KeyEvent.VK_H) :
				case (KeyEvent.VK_I) :
				case (KeyEvent.VK_J) :
				case (KeyEvent.VK_K) :
				case (KeyEvent.VK_L) :
					{
						// Alt+L takes the modifier prefix and becomes a new path unless it is
						// listed as a sub-key; other keys in this group fall through.
						if (e.getKeyCode() == KeyEvent.VK_L && e.isAltDown()) {
							funcKey.append(KeyEvent.getKeyModifiersText(e.getModifiers()));
							funcKey.append('+');

							if (!isValidSubKey(e)) {
								setToMainFuncKey();
							} else {
								e.consume();
							}

							break;
						}
					}

				case (KeyEvent.VK_M) :
					{
						// Shift+M, and any key falling through from above with Shift held, becomes
						// a new path with the modifier prefix, so Shift+C gives a new path too.
						if (e.isShiftDown()) {
							funcKey.append(KeyEvent.getKeyModifiersText(e.getModifiers()));
							funcKey.append('+');
							setToMainFuncKey();
							e.consume();
							break;
						}
					}

				case (KeyEvent.VK_N) :
				case (KeyEvent.VK_O) :
					{
						// Ctrl with N or O, or with any key falling through from above, becomes a
						// new path.
						if (e.isControlDown()) {
							funcKey.append(KeyEvent.getKeyModifiersText(e.getModifiers()));
							funcKey.append('+');
							setToMainFuncKey();
							e.consume();
							break;
						}
					}

				case (KeyEvent.VK_P) :
				case (KeyEvent.VK_Q) :
				case (KeyEvent.VK_R) :
				case (KeyEvent.VK_S) :
					{
						// Alt+S and Shift+S are new paths. Ctrl+K arrives here by falling through
						// from the C-L group and becomes a new path in the non-Vx style.
						if (e.getKeyCode() == KeyEvent.VK_S) {
							if (e.isAltDown()) {
								funcKey.append(KeyEvent.getKeyModifiersText(e.getModifiers()));
								funcKey.append('+');
								setToMainFuncKey();
								e.consume();
								break;
							}
							if (e.isShiftDown()) {
								funcKey.append(KeyEvent.getKeyModifiersText(e.getModifiers()));
								funcKey.append('+');
								setToMainFuncKey();
								e.consume();
								break;
							}
						}

						if (!useHelpMenuVxStyle() && 
						    e.getKeyCode() == KeyEvent.VK_K &&
						    e.isControlDown() ) {
							funcKey.append(KeyEvent.getKeyModifiersText(e.getModifiers()));
							funcKey.append('+');
																						
							setToMainFuncKey();
							e.consume();
							break;
						}
					}

				case (KeyEvent.VK_T) :
				case (KeyEvent.VK_U) :
				case (KeyEvent.VK_V) :
				case (KeyEvent.VK_W) :
				case (KeyEvent.VK_X) :
				case (KeyEvent.VK_Y) :
				case (KeyEvent.VK_Z) :
					{
						// Exactly Ctrl or exactly Alt makes a new path. Other modifier mixes, and
						// no modifier, leave the key as a sub-key of the current path.
						switch (e.getModifiers()) {
							case (KeyEvent.CTRL_MASK) :
							case (KeyEvent.ALT_MASK) :
								{
									funcKey.append(KeyEvent.getKeyModifiersText(e.getModifiers()));
									funcKey.append('+');
									setToMainFuncKey();
									e.consume();
									break;
								}
							default :
								break;
						}

						break;
					}

				case (KeyEvent.VK_F1) :
				case (KeyEvent.VK_F2) :
				case (KeyEvent.VK_F3) :
				case (KeyEvent.VK_F4) :
				case (KeyEvent.VK_F5) :
				case (KeyEvent.VK_F6) :
				case (KeyEvent.VK_F7) :
				case (KeyEvent.VK_F8) :
				case (KeyEvent.VK_F9) :
				case (KeyEvent.VK_F10) :
				case (KeyEvent.VK_F11) :
				case (KeyEvent.VK_F12) :
					{
						// Function keys always start a new path. A single Alt, Ctrl or Shift adds
						// its prefix, while combined modifiers add none, so Ctrl+Shift+F2 is
						// treated as plain F2.
						switch (e.getModifiers()) {
							case (KeyEvent.ALT_MASK) :
							case (KeyEvent.CTRL_MASK) :
							case (KeyEvent.SHIFT_MASK) :
								{
									funcKey.append(KeyEvent.getKeyModifiersText(e.getModifiers()));
									funcKey.append('+');
									break;
								}
						}

						setToMainFuncKey();
						e.consume();
						break;
					}
				// Synthetic codes: 9999 to 9995 append "[1]", "[6]", "[7]", "[11]" and "[12]" as a
				// sub-key of the current path without resetting it. loadFuncKey dispatches 9998,
				// 9996 and 9995, and 9997 also calls the login thread's doAfterExpire.
				case (9999) :
					{
						generatedKey = true;
						funcKey.append("[");
						funcKey.append(1);
						funcKey.append("]");
						e.consume();
						break;
					}
				case (9998) :
					{
						generatedKey = true;
						funcKey.append("[");
						funcKey.append(6);
						funcKey.append("]");
						e.consume();
						break;
					}
				case (9997) :
					{
						generatedKey = true;
						funcKey.append("[");
						funcKey.append(7);
						funcKey.append("]");

						getMsgM().getLoginThread().doAfterExpire();
						e.consume();
						break;
					}

				case (9996) :
					{
						generatedKey = true;
						funcKey.append("[");
						funcKey.append(11);
						funcKey.append("]");
						e.consume();
						break;
					}

				case (9995) :
					{
						generatedKey = true;
						funcKey.append("[");
						funcKey.append(12);
						funcKey.append("]");
						e.consume();
						break;
					}

				default :
					{
						openScreen = false;
						break;
					}
			}

			boolean genOldFuncKey = false;
			String parentKey = null;
			// Cleared before the openScreen check, so the next handled key uses up an input-entry
			// Enter.
			showInputEntry = false;
						
			if (openScreen == false) {
				return;
			}

			if (generatedKey == false) {
				// Appends the key text after any modifier prefix, for example "Alt+" followed by
				// InputKey's text for L.
				funcKey.append(InputKey.getKeyText(e.getKeyCode()));				

				// support opening the input entry
				if (hasInputEntryOption(funcKey.toString())) {
					showInputEntry = true;				
				}

				// reset the active screen when the old key links to another
				// source and isn't traced into the new one
				String tmpOldFK = concatOldActiveFK(oldActiveFuncKey);

				// When the previous path was linked to another source and the new key is not one
				// of its sub-keys, the link is dropped.
				if (tmpOldFK != null
					&& hasOtherSrcOption(tmpOldFK)
					&& !isFKTraceIntoScr(tmpOldFK, funcKey.toString())) {
					resetActiveScr(tmpOldFK);
				}

			} else {

				// Generated keys hang under the previous slot (or slot 0 at depth 0), so with
				// parent "F5" the key looked up is "F5:[6]". If that key is linked to another
				// source and remembers an active key, that key becomes the previous key instead.
				if (indexFuncKey - 1 >= 0) {
					parentKey = activeFuncKey[indexFuncKey - 1];
				} else {
					parentKey = activeFuncKey[0];
				}

				String concatFK = parentKey + ":" + funcKey.toString();

				if (hasOtherSrcOption(concatFK)) {
					KeyDescription keyDesc = getMappingFuncKey().getKeyDescription(concatFK);

					if (keyDesc.hasLink2OtherSrc() && keyDesc.getActiveKey() != null) {
						oldFuncKey = keyDesc.getActiveKey();
						genOldFuncKey = true;
					}
				}
			}

			if ((indexFuncKey - 1 >= 0) && genOldFuncKey == false) {

				oldFuncKey = activeFuncKey[indexFuncKey - 1];
			}

			activeFuncKey[indexFuncKey] = funcKey.toString();

			// restore the previous key state when the key sequence is unknown
			KeyDescription keyDesc = getMappingFuncKey().getKeyDescription(getActiveFuncKey().toString());			
			if (keyDesc == null) {
				this.activeFuncKey = oldActiveFuncKey;
				this.indexFuncKey = oldIndexFuncKey;
				this.validInputKey = oldValidInputKey;
				return;
			}

			// A key whose text is "ScriptGraphTradingScreen" opens the graph frame instead of
			// loading screens, and the path stays as it was.
			if (keyDesc.getKeyText() == null
				|| !keyDesc.getKeyText().equalsIgnoreCase("ScriptGraphTradingScreen")) {

				lastKeyPressed = activeFuncKey[indexFuncKey];

				IFisSystem.println("keyPressed->loadFuncKey");
				loadFuncKey(e, getActiveFuncKey().toString(), oldFuncKey);
				IFisSystem.println("end keyPressed->loadFuncKey");
				
				// popup screens don't change the active key sequence
				if ( keyDesc.isPopupScreen() ) {
					this.activeFuncKey = oldActiveFuncKey;
					this.indexFuncKey = oldIndexFuncKey;
					this.validInputKey = oldValidInputKey;
				}

			} else {
				this.activeFuncKey = oldActiveFuncKey;
				this.indexFuncKey = oldIndexFuncKey;
				this.validInputKey = oldValidInputKey;
				synchronized (this) {
					mFrame.openGraphFrame();
				}
			}
			
		} catch (Exception ex) {
			IFisSystem.println("Exception in Applet:keyPressed");
			IFisSystem.println(ex);
		}

	}

	@Override
	public void keyReleased(KeyEvent e) {

		// A plain PrintScreen release is routed through keyPressed, so the PrintScreen case there
		// runs on release.
		if ((e.getKeyCode() == KeyEvent.VK_PRINTSCREEN) && (e.getModifiers() == 0)) {
			keyPressed(e);
		}

		if (e.getKeyCode() == KeyEvent.VK_NUM_LOCK) {
			if (!(e.getComponent().getName().equals("entry_grid")))
				IFisSystem.println("send NUM_LOCK BY = " + e.getComponent().getName());
		}

		// PageUp and PageDown releases go to the Vx help menu when it occupies the first slot.
		if (getActiveScreen() != null
			&& getActiveScreen().length > 0
			&& getActiveScreen()[0] != null) {
			BaseScreen screen = getLoadScreen(getActiveScreen()[0].getScreenName());
			if (screen != null
				&& (getActiveScreen()[0].getScreenName().equalsIgnoreCase("BHelpMenuVxScreen"))
				&& (
				(e.getKeyCode() == KeyEvent.VK_PAGE_DOWN)
					|| (e.getKeyCode() == KeyEvent.VK_PAGE_UP))) {
				screen.helpMenukeyReleased(e);
			}
		}
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	//------------------------------------------------------------------------- 
	// Method loadFuncKey 
	//------------------------------------------------------------------------- 
	/**
	 * Processes a function key: checks login and access level, then loads the
	 * screens mapped to the key and sets the focus.
	 * @param e
	 * @param funcKey
	 * @param oldFuncKey
	 */
	private void loadFuncKey(KeyEvent e, String funcKey, String oldFuncKey) {
		// Nothing happens while disconnected or while isCanOpenScreen refuses, and the old key is
		// not recorded either.
		if (!getMsgM().isConnected()) {
			return;
		}
		if (!isCanOpenScreen()) {
			return;
		}

		KeyDescription keyT = null;
		// For a nested path, a top-level key that keeps sub-keys remembers the whole path, so
		// "F2:3" is stored on "F2".
		if (funcKey.indexOf(":") != -1){
			StringTokenizer tok = new StringTokenizer(funcKey, ":");
			String str = tok.nextToken();
			keyT = getMappingFuncKey().getKeyDescription(str);			
			if(keyT == null){
				return;
			}
			if(keyT.isKeepSubKey()){
				keyT.setLastKey(funcKey);
			}
		}

		KeyDescription keyD = getMappingFuncKey().getKeyDescription(funcKey);
		// Pressing a key that keeps sub-keys reopens its remembered path: after "F2:3", pressing
		// F2 loads "F2:3" with slots {"F2","3"} and indexFuncKey 1. chkKeepSubKey skips this once
		// and is then cleared.
		if(keyD != null && keyD.isKeepSubKey()){
			if(keyD.getLastKey() != null && !keyD.getLastKey().trim().equalsIgnoreCase("") && !chkKeepSubKey){
				funcKey = keyD.getLastKey();
				StringTokenizer tok = new StringTokenizer(funcKey, ":");
				this.clearValueAFuncKey();
				int i = 0;
				while(tok.hasMoreTokens()){
					activeFuncKey[i] = tok.nextToken();
					i++;
				}
				indexFuncKey = i-1;
			}else{
				chkKeepSubKey = false;
			}

		}

		//Ignore function keys after NUMLOCK except ESC, HOME and END
		if (oldFuncKey != null && 	oldFuncKey.equals("NUMLOCK") 
				&& !funcKey.equalsIgnoreCase("NUMLOCK:ESC") 
				&& !funcKey.equalsIgnoreCase("NUMLOCK:HOME")
				&& !funcKey.equalsIgnoreCase("NUMLOCK:END")) {
			return;
		}

		System.out.println("------------------ Start ----------------------");
		IFisSystem.println("Press : " + funcKey);		
		
		KeyDescription keyDesc = getMappingFuncKey().getKeyDescription(funcKey);
		//Import of orders from Excel is only allowed after the configured start time
		String startTimes = IFisScreenParameter.getSelf().getImportExcelStartATCTime()+"";
		// Any start time whose text is not exactly six characters is replaced by "164500".
		if(startTimes.length()!=6){
			IFisScreenParameter.getSelf().setimportExcelStartATCTime("164500");
		}		
		// The after-close Excel import key is refused while the current time is at or before the
		// start time; 163000 against 164500 is refused and logs 16:45:00. The key's screen list
		// must not be empty.
		if (keyDesc != null && keyDesc.getScreenDescList()[0].getScreenName().equals("ImportExcelAfterCloseScreen") && getTimeCurrent() <= Integer.parseInt(IFisScreenParameter.getSelf().getImportExcelStartATCTime())) {
			startTimes = IFisScreenParameter.getSelf().getImportExcelStartATCTime();
			String hh = startTimes.substring(0, 2);
			String mm = startTimes.substring(2, 4);			
			String ss = startTimes.substring(4, 6);			
			IFisSystem.println("Import Order from Excel allowed at " + hh + ":" + mm + ":" + ss);			
			return; 
		}
		BaseScreen screen = null;		
		if (keyDesc != null) {			
			int cont = -1;
			
			if (keyDesc.isNeedLogin()) {
				// doLogin(1) returns a code. 0 continues to the screens, 1 and 15 dispatch code
				// 9998 ("[6]"), and 14 dispatches 9996 ("[11]"), each after saving the key in
				// afterExpireEvent. Other codes leave cont non-zero, so no screen opens.
				if (isNeedLoginButNotLogin(funcKey)) {
					cont = this.getMsgM().getLoginThread().doLogin(1);
					if (cont == 0 && !isFirstPassLogin()) {

						// On the first pass after login, with 2FA turned on, the user not marked
						// 'N' and useFirst2FA still set, code 9995 is dispatched once and
						// useFirst2FA is cleared. The trader ID and access level are copied only
						// when this branch is skipped.
						if (IFisScreenParameter.getSelf().isUse2FA() && getMsgM().getCurrentUser().getCan2FA() != 'N' && isUseFirst2FA()){
							setUseFirst2FA(false);
							
							KeyEvent tmpKey = e;
							// An Enter whose key opens the menu screen is replaced by an event
							// built from funcKey's own code and modifier, so the saved event names
							// the key itself rather than Enter.
							if (e.getKeyCode() == KeyEvent.VK_ENTER){
								for (int i = 0; i < keyDesc.getScreenDescList().length; i++) {
									if (keyDesc.getScreenDescList()[i].getScreenName().indexOf(getMenuScreen()) >= 0){
										tmpKey = new KeyEvent((Component)e.getSource(),e.getID() , e.getWhen(),  InputKey.getKeyModifier(funcKey), InputKey.getKeyCode(funcKey));
										break;
									}
								}
							}
							
							//Remember the key event and open the 2FA screen
							this.afterExpireEvent = tmpKey;
							KeyEvent kEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, e.getWhen(), 0, 9995);
							InputKey.callDispatchEventKey(this, kEvent);
							return;
						}

						if (this.getMsgM().getCurrentUser().getUserType() == 'T') {
							this.setTraderID(this.getMsgM().getCurrentUser().getUserID());
						}
						this.setAccessLevel(this.getMsgM().getCurrentUser().getAccessLevel());
						setFirstPassLogin(true);
					}
					if (cont == 1){
						KeyEvent tmpKey = e;
						if (e.getKeyCode() == KeyEvent.VK_ENTER){
							for (int i = 0; i < keyDesc.getScreenDescList().length; i++) {
								if (keyDesc.getScreenDescList()[i].getScreenName().indexOf(getMenuScreen()) >= 0){
									tmpKey = new KeyEvent((Component)e.getSource(),e.getID() , e.getWhen(),  InputKey.getKeyModifier(funcKey), InputKey.getKeyCode(funcKey));
									break;
								}
							}
						}
						
						this.afterExpireEvent = tmpKey;
						KeyEvent kEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, e.getWhen(), 0, 9998);
						InputKey.callDispatchEventKey(this, kEvent);
						return;
					}
					if (cont == 14){
						KeyEvent tmpKey = e;
						if (e.getKeyCode() == KeyEvent.VK_ENTER){
							for (int i = 0; i < keyDesc.getScreenDescList().length; i++) {
								if (keyDesc.getScreenDescList()[i].getScreenName().indexOf(getMenuScreen()) >= 0){
									tmpKey = new KeyEvent((Component)e.getSource(),e.getID() , e.getWhen(),  InputKey.getKeyModifier(funcKey), InputKey.getKeyCode(funcKey));
									break;
								}
							}
						}
						
						this.afterExpireEvent = tmpKey;
						KeyEvent kEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, e.getWhen(), 0, 9996);
						InputKey.callDispatchEventKey(this, kEvent);
						return;
					}
					if (cont == 15){						
						KeyEvent tmpKey = e;
						if (e.getKeyCode() == KeyEvent.VK_ENTER){
							for (int i = 0; i < keyDesc.getScreenDescList().length; i++) {
								if (keyDesc.getScreenDescList()[i].getScreenName().indexOf(getMenuScreen()) >= 0){
									tmpKey = new KeyEvent((Component)e.getSource(),e.getID() , e.getWhen(),  InputKey.getKeyModifier(funcKey), InputKey.getKeyCode(funcKey));
									break;
								}
							}
						}
						
						this.afterExpireEvent = tmpKey;
						KeyEvent kEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, e.getWhen(), 0, 9998);
						InputKey.callDispatchEventKey(this, kEvent);
						return;
					}
				} else {
					cont = 0;
				}
			} else {
				// A key that needs no login clears a trader's ID or an investor's account, asks
				// the login thread to log out and resets the first-pass flag.
				if (this.getMsgM().getCurrentUser().getUserType() == 'T') {
					this.setTraderID("");
					this.setAccessLevel(this.getMsgM().getCurrentUser().getAccessLevel());
				}else if (this.getMsgM().getCurrentUser().getUserType() == 'I') {
					accID = null;
				}
				this.getMsgM().getLoginThread().setWantToDoLogout(true);
				setFirstPassLogin(false);
				cont = 0;
			}



			if (cont == 0 && checkAccessLevel(keyDesc.getAccessLevel())) {
				// Pushing the sub-key list and advancing the index makes the next keystroke land
				// in the next slot as a sub-key.
				if (keyDesc.getSubKeyList() != null) {
					validInputKey.addElement(keyDesc.getSubKeyList()) ;
					indexFuncKey++;
				}

				int modifier = 0;
				int keyCode = -1;

				//					Var for active screen	
				int activeScrKeyCode = 0;
				int activeScrKeyMod = -1;

				// The previous key becomes the code and modifier given to each screen. "[1]" is
				// recorded as 9999, the synthetic code keyPressed turns into "[1]", with modifier
				// 0. With no previous key the code stays -1.
				if (oldFuncKey != null) {
					if (!Compare.equalsIgnoreCase(oldFuncKey, "[1]")) {
						modifier = InputKey.getKeyModifier(oldFuncKey);
						keyCode = InputKey.getKeyCode(oldFuncKey);
					}else{
						keyCode= 9999;
					}				
				}

				// Popups load and return early, skipping input values, focus and the
				// oldInputScreen update. A user without multi-order rights cannot open the multi
				// order entry popup.
				if (keyDesc.isPopupScreen()) {
					try {
						if (checkOrderEntryMulti(keyDesc)) {							
							if (!getMsgM().getCurrentUser().isOpenMultiOrder()) {
								IFisSystem.println("User Cann't Open Multi Order Entry");
								return;
							}
						}						
						loadPopupScreen(keyDesc);
						return;
					} catch(Exception ex) {
						IFisSystem.println("Error in loading PopupScreen [" + ex + "]");
					}
				} else {
					ScreenDescription[] screenDesc = keyDesc.getScreenDescList();
					if (screenDesc != null) {
						boolean isLoadBuySellScreen = false;
						for (int i = 0; i < screenDesc.length; i++) {
							try {
								// loadScreen returns null for names that are not panels; the
								// branch below handles those names.
								screen = loadScreen(screenDesc[i]);

								if (screen != null) {
									isLoadBuySellScreen = isLoadBuySellScreen || screen.loadedBuySellScreen();

									screen.setPreviousModifiers(modifier);
									screen.setPreviousKeyCode(keyCode);

									if (!isBackKey && hasFKmatchOtherSrc(oldFuncKey, screenDesc[0].getScreenName())){
										activeScrKeyMod = InputKey.getKeyModifier(oldFuncKey);
										activeScrKeyCode = InputKey.getKeyCode(oldFuncKey);

										screen.setActivescrModifiers(activeScrKeyMod);
										screen.setActivescrKeyCode(activeScrKeyCode);
									}
								}

								// Updated after every screen, so after the loop it reflects
								// whether any screen loaded for this key was a buy or sell screen.
								if (!isLoadBuySellScreen) {
									this.setLastVisitedBuySell(OUTSIDE_BUY_SELL_SCREEN);
								} else {
									this.setLastVisitedBuySell(INIT_BUY_SELL_SCREEN);
								}
								if (!isScreenPanel(screenDesc[i].getScreenName())) {
									//Mapping another function
									if (screenDesc[i].getScreenName().startsWith("[") && screenDesc[i].getScreenName().endsWith("]")) {
										// A bracketed name redirects. "[F5:2]" rebuilds the slots
										// when F5:2 is mapped and recurses with the same previous
										// key, while "[F7]" dispatches a KEY_PRESSED for F7 with
										// chkKeepSubKey set.
										String key = screenDesc[i].getScreenName().substring(1, screenDesc[i].getScreenName().length()-1);										

										if(key.indexOf(":") != -1){											
											KeyDescription keyS = getMappingFuncKey().getKeyDescription(key);
											if(keyS != null){												
												StringTokenizer tok = new StringTokenizer(key, ":");
												this.clearValueAFuncKey();
												int j = 0;
												while(tok.hasMoreTokens()){
													activeFuncKey[j] = tok.nextToken();
													j++;
												}
												indexFuncKey = j-1;
											}
											IFisSystem.println("loadFuncKey(e,s,s)->loadFuncKey");
											this.loadFuncKey(e, key, oldFuncKey);
											IFisSystem.println("end loadFuncKey(e,s,s)->loadFuncKey");
										}else{
											int keycode = InputKey.getKeyCode(key);
											int keymodifier = InputKey.getKeyModifier(key);
											if (keycode != -1) {
												chkKeepSubKey = true;
												sendLoadScreenByNameEvent(e, keycode, keymodifier);
											}
										}
									} else {
										//Prepend the code base path unless the name is a URL, a report or an open command
										if (screenDesc[i].getScreenName().startsWith("http") || 
												screenDesc[i].getScreenName().startsWith("www")   ||
												screenDesc[i].getScreenName().startsWith("Report_") ||
												screenDesc[i].getScreenName().startsWith("open")) {

										} else {
											//do append
											screenDesc[i].setScreenName(getCodeBase() + screenDesc[i].getScreenName());
										}

										// Names that are not URLs, reports or open commands were
										// given the applet's code base as a prefix just above,
										// which changes the shared ScreenDescription itself. Open
										// commands go to the collateral or condition services by
										// keyword. Everything else is handed to
										// sendLoadScreenEvent and counted in roundSingle.
										if (screenDesc[i].getScreenName().startsWith("open")) {
											if(screenDesc[i].getScreenName().indexOf("collat") >0 ){											
												CreditCollateralMSQ.getInstance(this).creditcollateralProcess(screenDesc[i].getScreenName());
												roundCredit++;
											}
											if(screenDesc[i].getScreenName().indexOf("viewcondition") >0 ) { 
												ViewAndSetConditionMSQ.getInstance(this).conditionProcessView(screenDesc[i].getScreenName(),"V") ;
											}
											if(screenDesc[i].getScreenName().indexOf("setcondition") >0 ){
												ViewAndSetConditionMSQ.getInstance(this).conditionProcessSet(screenDesc[i].getScreenName(),"T");
											}
										}else{
											sendLoadScreenEvent(e, screenDesc[i]);	
											roundSingle++;
										}
										

									}
								}
							} catch (Exception ex) {
								IFisSystem.println("Error in loading screen [" + ex + "]");
								IFisSystem.println(ex);
							}

						}
					}
					// Keys with an input type other than 0 and -1 pass their description to the
					// input screen. Other top-level keys clear the previous input screen with
					// null.
					if(keyDesc.getInputType() != 0 && keyDesc.getInputType() != -1){
						String tmpScr = this.getInputScreen();
						screen = this.getLoadScreen(tmpScr);
						if (screen != null) {
							screen.setValue(keyDesc);
						}
					} else {
						if(oldInputScreen != null && funcKey.lastIndexOf(":") == -1 ){
							screen = this.getLoadScreen(oldInputScreen);
							if (screen != null) {
								screen.setValue(null);
							}	
						}
					}

					BaseScreen markScreen = null;
					BaseScreen inputScreen = null;

					//Get the correct focus position
					if (keyDesc.getFocusRequest() == null || Compare.equals(keyDesc.getFocusRequest(), "")) {
						if (screenDesc == null) return;

						int index = screenDesc.length - 1;
						inputScreen = this.getLoadScreen(this.getInputScreen());
						for (int i = 0; i < screenDesc.length; i++) {
							screen = this.getLoadScreen(screenDesc[i].getScreenName());

							if (screen == inputScreen) {
								if (keyDesc.getInputType() != 2 ) {
									index = i;
								}else{			

									if (i == index && screenDesc.length > 1){  //GO Prev
										index = i-1;
									}else {   // First Focus Input
										index = i;
									}
								}
								break;
							}	
						}

						if(index >= 0){
							markScreen = this.getLoadScreen(screenDesc[index].getScreenName());
						}
					} else {
						markScreen = this.getLoadScreen(keyDesc.getFocusRequest());
					}

					// AWT does not give focus to a disabled component, so the screen is enabled
					// before requestFocus.
					if (markScreen != null) {
						//requestFocus
						markScreen.setEnabled(true);	
						markScreen.requestFocus();
					}
				}
			}
			// Recorded for every mapped key that did not return early, so the next top-level key
			// can clear this input screen.
			this.oldInputScreen = this.getInputScreen();
		}
		IFisSystem.println("End Press : " + funcKey);
		System.out.println("------------------ End ----------------------");
		this.setOldFuncKey(funcKey);
	}

	/**
	 * Starts from the main key and loads the tokens of funckey. "A:B" gives indexFuncKey 1. The
	 * old key "" means the NUMLOCK filter never applies.
	 */
	public void loadFuncKeyEx(String funckey) {
		// The path must not have more tokens than getMaxKeyDepth slots. No key event is passed, so
		// the key must not reach the login replay, which reads the event.
		this.setToMainFuncKey();
		String[] func = FieldsList.list(funckey, ':');
		for (int i = 0; i < func.length; i++) {
			activeFuncKey[i] = func[i];
		}
		indexFuncKey = func.length - 1;
		
		IFisSystem.println("loadFuncKeyEx(s)->loadFuncKey");
		loadFuncKey(null, funckey, "");
		IFisSystem.println("loadFuncKeyEx(s)->loadFuncKey");
	}

	public void loadFuncKeyEx(String funckey, String oldfunc) {
		// Leaves the slots as they are; the caller sets them to match funckey.
		IFisSystem.println("loadFuncKeyEx(s,s)->loadFuncKey");
		loadFuncKey(null, funckey, oldfunc);
		IFisSystem.println("end loadFuncKeyEx(s,s)->loadFuncKey");
	}

	public void loadFuncKeyLoseConnection(String funcKey){
		try{
			IFisSystem.println("********* loadFuncKeyLoseConnection **********");
			IFisSystem.println("funcKey : "+funcKey);
			KeyDescription keyDesc = getMappingFuncKey().getKeyDescription(funcKey);			
			BaseScreen screen = null;
			ScreenDescription[] screenDesc = keyDesc.getScreenDescList();
			boolean screenPanel = false;
			int i=0;
			for (i = 0; i < screenDesc.length; i++) {
				if(screenDesc[i] != null && screenDesc[i].getScreenName() != null){
					if(!isScreenPanel(screenDesc[i].getScreenName())){
						screenPanel = true;
						break;
					}
				}
			}
			if(screenPanel){
				//Mapping another function
				if (screenDesc[i].getScreenName().startsWith("[") && screenDesc[i].getScreenName().endsWith("]")) {
					String key = screenDesc[i].getScreenName().substring(1, screenDesc[i].getScreenName().length()-1);
					if(key.indexOf(":") != -1){
						KeyDescription keyS = getMappingFuncKey().getKeyDescription(key);
						if(keyS != null){
							StringTokenizer tok = new StringTokenizer(key, ":");
							this.clearValueAFuncKey();
							int j = 0;
							while(tok.hasMoreTokens()){
								activeFuncKey[j] = tok.nextToken();
								j++;
							}
							indexFuncKey = j-1;
						}
						this.loadFuncKeyLoseConnection(key);
						return;
					}
				}else{
					//do append
					if (screenDesc[i].getScreenName().startsWith("http") || 
							screenDesc[i].getScreenName().startsWith("www")) {
					}else{
						screenDesc[i].setScreenName(getCodeBase() + screenDesc[i].getScreenName());
					}
				}
			}
			for (int j = 0; j < screenDesc.length; j++) {
				try {
					if (screenDesc[j] != null && screenDesc[j].getScreenName()!= null && 
							isScreenPanel(screenDesc[j].getScreenName())) {

						int index = this.getMappingFuncKey().getIndexOfPosition(screenDesc[j].getScreenPosition());
						if (index >= 0) {
							IFisSystem.println(screenDesc[j].getScreenName());
							screen = this.getLoadScreen(screenDesc[j].getScreenName());										
							//Check screen for request message LoseConnect	
							if(screen.isRequestLoseConnect()){
								IFisSystem.println("request lose connect");
								screen.requestMessageLoseConnect();
							}else{
								//otherwise remove the screen's messages and show it again
								screen.removeMessages();
								this.show(screen, screenDesc[j]);
							}						
							activeScreen[index] = screenDesc[j];												
						}						
					}										
				} catch(Exception e) {
					IFisSystem.println("Error in load screen for lose connection");
					IFisSystem.println(e);
				}

			}
			BaseScreen markScreen = null;
			BaseScreen inputScreen = null;

			//Get the correct focus position
			if (keyDesc.getFocusRequest() == null || Compare.equals(keyDesc.getFocusRequest(), "")) {
				if (screenDesc == null) return;

				int index = screenDesc.length - 1;
				inputScreen = this.getLoadScreen(this.getInputScreen());
				for (int j = 0; j < screenDesc.length; j++) {
					screen = this.getLoadScreen(screenDesc[j].getScreenName());

					if (screen == inputScreen) {
						if (keyDesc.getInputType() != 2 ) {
							index = j;
						}else{			

							if (j == index && screenDesc.length > 1){  //GO Prev
								index = j-1;
							}else {   // First Focus Input
								index = j;
							}
						}
						break;
					}	
				}
				if (index >= 0) {
					markScreen = this.getLoadScreen(screenDesc[index].getScreenName());					
				}
			} else {					
				markScreen = this.getLoadScreen(keyDesc.getFocusRequest());
			}

			if (markScreen != null) {
				//requestFocus
				markScreen.setEnabled(true);	
				markScreen.requestFocus();
			}
		} catch(Exception e) { 
			IFisSystem.println("Exception occur in loadFuncKeyLoseConnection");
			IFisSystem.println(e);
		}
	}

	private boolean loadFunctionConfig(){
		// The first character of the version, such as 'T' from "TFIS...", selects the config
		// flavour. Access level -1 means no level is active yet, so the first switch to any level
		// proceeds. A failure returns false and runInitEnvironment stops.
		try{
			listMappingFuncKey = new Vector();			
			listMappingFuncKey.addElement(new MappingFuncKey(this.getFuncConfig(), this.getVersion().charAt(0)));
			setMappingFuncKey((MappingFuncKey)listMappingFuncKey.elementAt(0));
			setUseMappingFuncKeyAccessLv(-1);
			return true;	
		}catch(Exception e){
			IFisSystem.println("Cannot load Function Config!!");
			return false;
		}
	}
	
	
	
	
	private boolean loadFunctionConfigForAccessLv(){
		// Reads "level|file" pairs separated by commas and loads each file from the main config's
		// directory. With main config "cfg/func.xml", "2|func2.xml" loads "cfg/func2.xml" for
		// level 2. The first file for a level wins, entries without a level before "|" are
		// skipped, and configs without a version are dropped. The main config path must contain
		// "/" after its first character; otherwise the handler returns false.
		try{
			if(listMappingFuncKey == null){
				listMappingFuncKey = new Vector();
				listMappingFuncKey.addElement(new MappingFuncKey(this.getFuncConfig(), this.getVersion().charAt(0)));
			}
			String tmp = IFisScreenParameter.getSelf().getFuncConfigByAccessLv();
			if(tmp != null && tmp.trim().length() > 0){
				String path = null;
				int p = this.getFuncConfig().lastIndexOf("/");
				if(p > 0 ){
					path = this.getFuncConfig().substring(0,p+1);
				}
				if(path.trim().length() > 0){
					Vector tmpLv = new Vector(); 
					String[] funcByAccLv = FieldsList.list(tmp, ',');
					for(int i = 0; i < funcByAccLv.length; i++){
						p = funcByAccLv[i].indexOf("|");
						if(p > 0){
							String lv = funcByAccLv[i].substring(0,p).trim();
							boolean dupLv = false;
							for(int j = 0; j < tmpLv.size(); j++){
								if(((String)tmpLv.elementAt(j)).equals(lv)){
									dupLv = true;
									break;
								}
							}
							if(!dupLv){
								MappingFuncKey mf = new MappingFuncKey(path+funcByAccLv[i].substring(p+1), this.getVersion().charAt(0), true);
								mf.setFuncConfigAccessLv(StringUtils.strToInt(lv));
								if(mf.getVersion() != null && mf.getVersion().trim().length() > 0){
									
									listMappingFuncKey.addElement(mf);
									tmpLv.addElement(lv);
								}
							}
						}
					}
				}
			}
			return true;	
		}catch(Exception e){
			IFisSystem.println("Cannot load Function Config for Access Level!!");
			return false;
		}
	}

	private void loadPopupScreen(KeyDescription keyDesc) {
		
		if (keyDesc == null) {
			return;
		}

		if (keyDesc.getKeyText().trim().length() == 0) {
			System.out.println("Null Popup Name");
			return;
		}
		PopupFrame puf = getloadPopupScreen(keyDesc.getKeyText(), keyDesc.getPopupQuantity());
		if (puf == null) {
			if (keyDesc.getScreenDescList() == null) {
				System.out.println("Null screen");
				return;
			}

			ScreenDescription screenDesc = null;
			screenDesc = (keyDesc.getScreenDescList())[0];
			if (screenDesc.getScreenName().trim().length() == 0) {
				System.out.println("Null screen name");
				return;
			}
			BaseScreen screen = null;
			
			screen = getScreenInstance(screenDesc.getScreenName());
			
			if (screen == null) {
				System.out.println("Can't Load Screen [" + screenDesc.getScreenName() + "]");
				return;
			}
			screen.setPopupScreen(true);
			screen.start();
			show(screen, screenDesc);
			
			puf = new PopupFrame();
			puf.setName(keyDesc.getKeyText());
			puf.showPopup(keyDesc.getKeyText(), screen, false);

		}

		puf.showPopup();

	}

	/**
	 * method checking looking for fit place then replace exist screen or show
	 * new screen
	 */
	public BaseScreen loadScreen(ScreenDescription screenDesc) {

		// The name must be a panel with a known position, and removeScreenInArea must allow it;
		// false returns null, for example when the same screen is already shown there. The screen
		// is built and added on first use and fetched afterwards. It is recorded in its slot
		// before being shown.
		if (screenDesc == null) {
			return null;
		}

		if (screenDesc.getScreenName() == null) {
			IFisSystem.println("Null Screen");
			return null;
		}
		
		BaseScreen screen = null;
		try {

			if (!isScreenPanel(screenDesc.getScreenName())) {
				return null;
			}

			int index = getMappingFuncKey().getIndexOfPosition(screenDesc.getScreenPosition());

			if (index < 0) {
				return null;
			}

			if (removeScreenInArea(screenDesc) == false) {
				return screen;
			}

			if (!alreadyLoadScreen(screenDesc.getScreenName())) {
				
				screen = getScreenInstance(screenDesc.getScreenName());
				if (screen == null) {
					IFisSystem.println("Can't Load Screen [" + screenDesc.getScreenName() + "]");
					return null;
				}
				screen.start();

				// Help menu screens get their labels from the mapping's normal or Vx table before
				// being added.
				if (screen.getName().indexOf(getMenuScreen()) > -1) {
					if (getMenuScreen().equalsIgnoreCase("HelpMenuScreen")) {
						screen.setScreenLabels(getMappingFuncKey().getHelpMenuScreenHt());
					} else {
						screen.setScreenLabels(getMappingFuncKey().getHelpMenuScreenVxHt());
					} 
				}

				add(screen, screen.getScreenName());
				// The menu repaint casts by version: fisbrk uses the B menu classes, and any other
				// version uses SHelpMenuScreen.
				if (screen.getName().indexOf(getMenuScreen()) > -1 && getMappingFuncKey().getVersion() != null) {
					if (getMappingFuncKey().getVersion().equalsIgnoreCase("fisbrk")){
						if (getMenuScreen().equalsIgnoreCase("HelpMenuVxScreen")) {
							((BHelpMenuVxScreen)screen).setRepaint();
						}else{
							((BHelpMenuScreen)screen).setRepaint();
						}
					}
					else
						((SHelpMenuScreen)screen).setRepaint();
				}
				
			} else {
				screen = getLoadScreen(screenDesc.getScreenName());
			}

			try {					
					
				activeScreen[index] = screenDesc;
				show(screen, screenDesc);

			} catch (Exception e1) {
				IFisSystem.println("show screen : LoadScreen " + activeScreen[index]);
				IFisSystem.println(e1);
			}

			return screen;
		} catch (Exception ex) {
			IFisSystem.println("removeareaScreen : LoadScreen");
			IFisSystem.println(ex);
			return null;
		}
	}

	public static void main(String[] args) {
		// Standalone run: the applet is created through Beans.instantiate inside a Frame, and the
		// JVM exits when the window closes.
		try {

			Frame frame = new Frame();
			Class iiCls = Class.forName("com.fs.fisweb.applet.MainApplet");
			ClassLoader iiClsLoader = iiCls.getClassLoader();
			MainApplet aMainApplet = (com.fs.fisweb.applet.MainApplet) Beans.instantiate(iiClsLoader, "com.fs.fisweb.applet.MainApplet");
			frame.add("Center", aMainApplet);
			frame.setSize(aMainApplet.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseApplet");
			exception.printStackTrace(System.out);
		}
	}

	public void minimizeBrowser() {
		getMainFrame().minimumWindow();
	}

	public void notifyTerminated() {
	}

	public void openFuncConfAdmin_Browser() {
	}

	public void openReport(String reportName, String viewAccount) {

		// Sends the account and server name on a new randomly named queue, then starts the report
		// class in a Java process from the report folder with the queue name as its only argument.
		// The caller waits until the process closes its output, which is echoed to the console.
		String qReport = randomQNameReport();
		if (msqReport == null) {
			msqReport = new MSMessageQueue(false);
		}
		msqReport.setQname(qReport);
		// Each report reuses the queue object with a fresh name and a one-second timeout; the
		// message is sent only when the queue opens.
		msqReport.setTimeOut(1000);
		msqReport.Create();
		if (msqReport.Open()) {
			msqReport.Send("-pr accountno=" + viewAccount + " -pr url=" + getServerName());
		}

		try {
			String dirpath = System.getProperty("user.dir");
			// When "iFIS App+" appears in the working directory after its first character, that
			// part is quoted for the command line; a path without it is unchanged.
			if (dirpath.indexOf("iFIS App+") != 0) {
				dirpath = dirpath.replaceFirst("iFIS App\\+", "\"iFIS App+\"");
			}

			System.out.println("reportName = " + reportName);
			// the report name goes into a shell command line, so only class name characters are accepted
			if (reportName == null || !reportName.matches("[A-Za-z0-9_.$]+")) {
				IFisSystem.println("Invalid report name: " + reportName);
				return;
			}
			// cmd changes into the report folder and runs the bundled Java with every jar in ./lib
			// on the class path and a 1024 MB heap limit.
			ProcessBuilder builder = new ProcessBuilder("cmd", "/c", "cd  \"report\" && " + dirpath + "\\lib_app\\bin\\java -Xmx1024m  -cp \"./lib/*\" com.fs.dev.report.fis." + reportName + " " + qReport);
			builder.redirectErrorStream(true);
			Process p = builder.start();
			BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line;
			while (true) {
				line = r.readLine();
				if (line == null) {
					break;
				}
				System.out.println(line);
			}
			r.close();
		} catch (Exception e) {
			IFisSystem.println("Exception @openReport");
			e.printStackTrace();
		}
	}

	public String randomQNameReport() {
		// Ten characters picked by Math.random from indices 0 to 60 of the 62-character alphabet.
		String qName = "";

		try {

			String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

			int l = chars.length();
			for (int i = 0; i < 10; i++) {
				qName += chars
						.charAt(((int) (Math.random() * (l - 1))));
			}

		} catch (Exception eu) {
			IFisSystem.println("Exception Error int usr : randomQNameReport");
			IFisSystem.println(eu);
		}

		return qName;
	}

	public void paint(Graphics g) {
		super.paint(g);
	}

	public void performCopyCB(ScsGrid scsGrid) {
		// Copies the grid text to the clipboard through a table allocated with one row more than
		// the grid's row count.
		if (scsGrid == null) {
			IFisSystem.println("scsGrid's null, pls chk");
			return;
		}
		String[][] data = scsGrid.getGridString(true);
		int row = scsGrid.getNumberOfRows();
		int col = scsGrid.getNumberOfColumns();

		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row + 1, col);
		mapTable.addSubTable(data, 0, 0, row, col);
		mapTable.copyToClipboard();

	}

	private void printWelcome() {

		IFisSystem.println("**************************************************");
		IFisSystem.println("**************************************************");
		IFisSystem.println("**************************************************");
		IFisSystem.println("* Welcome to iFIS Logging for technical tracking *");
		IFisSystem.println("**************************************************");
		IFisSystem.println("*      @@    @@@@@@@@    @@@@@@@@    @@@@@@@@    *");
		IFisSystem.println("*     @@@   @@@@@@@@    @@@@@@@@@   @@@@@@@@     *");
		IFisSystem.println("*           @@@            @@@      @@@          *");
		IFisSystem.println("*       @   @@@            @@@      @@@@         *");
		IFisSystem.println("*      @@   @@@@@@@        @@@       @@@@@@      *");
		IFisSystem.println("*     @@@   @@@@@@@        @@@        @@@@@@     *");
		IFisSystem.println("*     @@@   @@@            @@@           @@@@    *");
		IFisSystem.println("*     @@@   @@@            @@@            @@@    *");
		IFisSystem.println("*     @@@   @@@            @@@           @@@@    *");
		IFisSystem.println("*     @@@   @@@         @@@@@@@@@    @@@@@@@     *");
		IFisSystem.println("*     @@@   @@@         @@@@@@@@    @@@@@@@      *");
		IFisSystem.println("*                                                *");
		IFisSystem.println("*   Power by Department of Front Office System   *");
		IFisSystem.println("*               Acme Software Ltd.               *");
		IFisSystem.println("**************************************************");

		// Logs the start time as kk:mm:ss, where kk runs from 1 to 24.
		GregorianCalendar g = new GregorianCalendar();
		Date date = g.getTime();
		String formatDate;
		SimpleDateFormat sp = new SimpleDateFormat("kk:mm:ss");
		formatDate = sp.format(date);

		IFisSystem.println("******************** " + formatDate + " ********************");
		IFisSystem.println("**************************************************");

	}

	private void readIFISListFile() {
		try {
			URL l_reader;
			// Logs the first line of the resource. A missing resource makes getResource return
			// null, and the exception path then logs an unknown name.
			l_reader = getClass().getResource("/iFIS_version/prj.ver");

			DataInputStream l_in = new DataInputStream(l_reader.openStream());
			BufferedInputStream b_in = new BufferedInputStream(l_in);
			BufferedReader b_re = new BufferedReader(new InputStreamReader(b_in));
			String line = b_re.readLine();
			b_re.close();

			if (line != null) {
				IFisSystem.println("Project Name = " + line);
			}

		} catch (Exception e) {
			IFisSystem.println("Unknown Project Name");
		}

	}

	public void remove(BaseScreen screen) {

		screen.removeMessages();
		screen.setVisible(false);
		screen.validate();
	}

	private boolean removeScreenInArea(ScreenDescription screenDesc) {
		// Clears the way for screenDesc: every active screen sharing any bound with it is hidden,
		// its slot is nulled, and true is returned. false means keep what is shown. That happens
		// for a null description, for an ignorable screen whose position and bounds match per
		// isScreenIgnoreMatchBound, or when the same name, position and bounds are already active
		// and the loaded screen is on page 0 or 1 or not loaded. Screens forced to reload every
		// time skip these keep checks, and exceptions give false.
		if (screenDesc == null || screenDesc.getScreenBound() == null) {
			return false;
		}

		try {
			BaseScreen screen = null;
			BaseScreen screen_tmp = null;
			boolean pageNotOne = false;
			if (getMsgM().getScreenList().size() > 0) {
				for (int k = 0; k < getMsgM().getScreenList().size(); k++) {
					screen_tmp = (BaseScreen) (getMsgM().getScreenList()).elementAt(k);
					if (screen_tmp != null) {
						if (Compare.equalsIgnoreCase(screen_tmp.getScreenName(), screenDesc.getScreenName())) {
							screen = screen_tmp;
							break;
						}
					} 
				}
				if (screen != null){
					if (screen.getPage() != 1){
						pageNotOne = true;
					}
				}
			}

			for (int i = 0; i < (screenDesc.getScreenBound()).length; i++) {
				for (int j = 0; j < activeScreen.length; j++) {
					if (activeScreen[j] == null || activeScreen[j].getScreenBound() == null) {
						continue;
					}
					if (screen == null || (screen != null && !screen.isForceLoadScreenEverytime())) {
						if (screenDesc.isScreenIgnore() && (Compare.equalsIgnoreCase(activeScreen[j].getScreenPosition(), screenDesc.getScreenPosition()) && isScreenIgnoreMatchBound(activeScreen[j], screenDesc))) {
							return false;
						}

						if (Compare.equalsIgnoreCase(activeScreen[j].getScreenName(), screenDesc.getScreenName()) 
								&& Compare.equalsIgnoreCase(activeScreen[j].getScreenPosition(), screenDesc.getScreenPosition()) 
								&& Compare.equalsIgnoreCase(activeScreen[j].getScreenBound(), screenDesc.getScreenBound())) {
							 if (pageNotOne == false){
								 return false;
							 }else{
								 if (screen != null && screen.getPage() == 0){
									 return false;
								 }
							 }
						}
					} 

					// With X active on bounds {"B1","B2"} and a new screen on {"B2"}, X is hidden
					// and its slot is cleared.
					for (int k = 0; k < activeScreen[j].getScreenBound().length; k++) {

						if (Compare.equalsIgnoreCase(activeScreen[j].getScreenBound()[k], screenDesc.getScreenBound()[i])) {
							remove(getLoadScreen(activeScreen[j].getScreenName()));
							activeScreen[j] = null;
							break;
						} 
					}
				}
			}

			return true;
		} catch (Exception e) {
			IFisSystem.println("Exception remove bound");
			IFisSystem.println(e);
			return false;
		}

	}

	private void removeScreensMessage() {
		// Only order screens lose their messages here.
		BaseScreen screen = null;
		for (int i = 0; i < getActiveScreen().length; i++) {
			if (getActiveScreen()[i] != null) {
				screen = getLoadScreen(getActiveScreen()[i].getScreenName());

				if ((screen != null) && screen instanceof BaseOrderScreen) {
					screen.removeMessages();
				} 
			}
		}
	}
	
	public void resetActiveScr(String FK) {
		// The key must be mapped.
		KeyDescription keyDesc = getMappingFuncKey().getKeyDescription(FK);
		keyDesc.setLink2OtherSrc(false);
		keyDesc.setActiveKey(null);		
	}
	
	public void restoreAccID(String acc) {
		// Sets the account without saving oldAccID or pushing it to screens, unlike setAccID.
		accID = acc;		
	}
	
	private void runInitEnvironment() {

		// Startup sequence. Colours load before "BASE1" sets the applet colours, and MsgManager
		// exists before the config check. The slot arrays are sized before the key listener is
		// added, so keyPressed never sees them null. A failed config load or a missing connection
		// stops here with no listener added.
		deleteLogFile();
		checkEnvironment();
		readIFISListFile();

		// Colors must be loaded before the background and text colour are read from the "BASE1" field.
		getDPColor().loadColor(getSchemaFile());
		setBackground(getColorField("BASE1").getBackground());
		setForeground(getColorField("BASE1").getForeground());
		createLocalPath();

		setMsgM(MsgManager.getInstance(this));

		if (!loadFunctionConfig()) {
			return;
		}

		if (!getMsgM().isConnected()) {
			return;
		}

		activeScreen = new ScreenDescription[getMappingFuncKey().getNumberOfPosition()];
		activeFuncKey = new String[getMappingFuncKey().getMaxKeyDepth()];

		// The log-off and exit keys come from the mapping text through InputKey; until now they
		// were -1 and matched nothing.
		logOffKeyCode = InputKey.getKeyCode(getMappingFuncKey().getLogoffKey());
		logOffKeyModifier = InputKey.getKeyModifier(getMappingFuncKey().getLogoffKey());
		exitKeyCode = InputKey.getKeyCode(getMappingFuncKey().getExitKey());
		exitKeyModifier = InputKey.getKeyModifier(getMappingFuncKey().getExitKey());
		
    if (!useHelpMenuVxStyle()) {
  		orderEntryBuyKeyCode = InputKey.getKeyCode("Ctrl+B");
  		orderEntryBuyModifier = InputKey.getKeyModifier("Ctrl+B");
  		orderEntrySellKeyCode = InputKey.getKeyCode("Ctrl+S");
  		orderEntrySellModifier = InputKey.getKeyModifier("Ctrl+S");
    }

		addKeyListener(this);

 		long time = System.currentTimeMillis();
		long endTime = time + 240000;

		ScreenFunction.setMultiplierScreen();
		
		MappingScreen.setPathCfg(pathConfigScreen);
		MappingScreen.getPropertiesScreen("");
		
		loadFunctionConfigForAccessLv();
		
		// Auto-login credentials go to the login thread before the menu is shown.
		boolean login = getMainFrame().isAUserAutoLogin();
		if (login) {
			getMsgM().getLoginThread().setAutoLogin(login);
			getMsgM().getLoginThread().setLoginName(getMainFrame().getAUserID());
			getMsgM().getLoginThread().setPasswd(getMainFrame().getAUserKey());
		}
		
		generateScreenEvent(getMenuScreen());

		ScreenDescription[] staticLineScreenDesc = getMappingFuncKey().getStaticLineScreens();

		if (staticLineScreenDesc != null) {
			
			String statusline = null;
			for (int i = 0; i < staticLineScreenDesc.length; i++) {
				
				// Load Static Line Screen
				loadScreen(staticLineScreenDesc[i]);
				
				// The status line is the AStatusLineScreen when one is configured, otherwise the
				// first static screen, which must then be an AStatusLineScreen for the cast below.
				if (staticLineScreenDesc[i].getScreenName().equalsIgnoreCase("AStatusLineScreen")) {
					statusline = staticLineScreenDesc[i].getScreenName();
				}

			}

			if (statusline == null || statusline.length() <= 0) {
				statusline = staticLineScreenDesc[0].getScreenName();
			}
			
			getMsgM().setStatusScreen((AStatusLineScreen) getLoadScreen(statusline));
			
		}

	}

	/**
	 * Stores the value under the key in the temporary configuration table.
	 * 
	 * @param key
	 * @param value
	 */
	public void saveValue2ConfigHT(String key, String value) {
		// Nulls are logged and not stored; a Hashtable rejects null keys and values anyway.
		if (key != null && value != null) {

			getTmpConfigHT().put(key, value);

			return;
		}
		IFisSystem.println("key & value're null, " + key + ":" + value);

	}

	public void scriptRequestMsgA14(boolean flagRequest, String secSymbol, String refName, String keyGB) {
		getGraphTrade().scriptRequestMsg(flagRequest, secSymbol, refName, keyGB);
	}

	private void sendLoadScreenByNameEvent(KeyEvent e, int keycode, int keymodifier) {
		long when = new Date().getTime();
		if (e != null) {
			when = e.getWhen();
		}
		// The event is stamped with the source event's time when one is given, otherwise with the
		// current time.
		KeyEvent kEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, when, keymodifier, keycode);

		InputKey.callDispatchEventKey(this, kEvent);
	}

	/**
	 * Resolves the host through InetAddress; an unknown host is rethrown as an IOException that
	 * carries the host name.
	 */
	public static String getIp(String hostname) throws IOException {

		try {
			InetAddress ipaddress = InetAddress.getByName(hostname);
			return ipaddress.getHostAddress();
		} catch (UnknownHostException e) {

			System.out.println("Could not find IP address for: " + hostname);
			throw new IOException("Could not find IP address for: " + hostname);
		}
	}

    public void sendLoadScreenEvent(KeyEvent e, ScreenDescription screenDesc) {
        if ((screenDesc == null) || (screenDesc.getScreenName() == null)) {
            return;
        }

        if (e != null) {
            e.consume();
        }

        try {
            int flag = -1;
            String[] iFIS_URL_W_R = { "https", "http" };
            String iFIS_URL = "http_ifis";
            String iFIS_LINK = "http_link";
            String iFIS_REPORT = "http_report";
            String iFIS_http = "http://";
            String iFIS_OPEN_REPORT = "http_open_report";
            String str_url = screenDesc.getScreenName().trim();
            String data      = null;
            String rptType   = "";
            String rptExt    = "";
            Process p = null;
            // Report names are first mapped to URLs through the client report table; an unmapped
            // name is kept as it is.
            if (str_url.startsWith("Report_")) {
                if(ReportClientTable.getReportClientHash().containsKey(str_url)) {
                    String key = str_url;
                    str_url = (String) ReportClientTable.getReportClientHash().get(str_url);
                    IFisSystem.println("Mapping [" + key + "] to Url : [" + str_url + "]");
                } else {
                    IFisSystem.println("Type report [" + str_url + "] not found in report_client.gz");
                }
                if (str_url.equalsIgnoreCase("-") || str_url.isEmpty() || str_url == null) {
                    IFisSystem.println("Can't found URL [" + str_url + "]");
                }
            }
            boolean isSmartReport = false;
            // A new report session is sent to the server before the URL is built.
            if (str_url.substring(0, iFIS_URL.length()).equalsIgnoreCase(iFIS_URL)){
                // reset session report
                String userid = MsgManager.getInstance().getCurrentUser().getUserID();
                usr us = new usr();
                us.setUserID(userid);
                String srp = randomSessionReport();
                setSessionReport(srp);
                us.setSessionReport(srp);
                MsgManager.getInstance().send(us.getMsg());

                // turn the first '&' back into '?' and restore the "http" prefix
                String temp = str_url.substring(iFIS_URL.length());
                temp = temp.replace('?', '&');
                int index = temp.indexOf("&");
                if (index != -1)
                    temp = temp.substring(0, index) + "?" + temp.substring(index + 1);
                str_url = iFIS_URL.substring(0, 4) + temp;
                if (MainFrame.MODE_SSL && (str_url.indexOf("https://") == -1)) {
                    str_url = str_url.replaceFirst("http://", "https://");
                }
                // The form body carries the encoded URL, the account and the trader ID, and is
                // posted to callreport.php on the frame's server.
                data = "url=" + URLEncoder.encode(str_url, "UTF-8") ;
                data += "&acc=" + getViewAccount() + "&trd=" + getTraderID();
                data +=   "&flag_ifis=1";

                str_url = MainFrame.PROTOCAL + getMainFrame().getIpAddress()  + "/callreport.php" ;

                flag = 0;
            } else if (str_url.substring(0, iFIS_LINK.length()).equalsIgnoreCase(iFIS_LINK)){
                String temp = str_url.substring(iFIS_LINK.length());
                temp = temp.replace('?', '&');
                int index = temp.indexOf("&");
                if (index != -1)
                    temp = temp.substring(0, index) + "?" + temp.substring(index + 1);
                str_url = iFIS_LINK.substring(0, 4) + temp;
                if (MainFrame.MODE_SSL && (str_url.indexOf("https://") == -1)) {
                    str_url = str_url.replaceFirst("http://", "https://");
                }
                data = "url=" + URLEncoder.encode(str_url, "UTF-8");
                // Link viewer posts carry channel, market and account joined by "|" and go to
                // call_linkviewer.php.
                data += "&val=" + getChanelID() + "|" + getMarketID() + "|" + getViewAccount();
                str_url = MainFrame.PROTOCAL + getMainFrame().getIpAddress()  + "/call_linkviewer.php" ;
            } else if (str_url.substring(0, iFIS_REPORT.length()).equalsIgnoreCase(iFIS_REPORT)) {
                isSmartReport = true;

                String temp = str_url.substring(iFIS_REPORT.length());
                // The "report:" host placeholder becomes the frame's server address.
                String tmpReplace = temp.replaceFirst("report:", getMainFrame().getIpAddress() + ":");
                temp = tmpReplace;
                temp = temp.replace('?', '&');
                String[] tempVar = temp.substring(temp.indexOf('&',0)+1).split("&");
                for (String idxStr : tempVar) {
                    if (idxStr.indexOf("ext") != -1) rptExt = idxStr.substring(idxStr.indexOf('=')+1)   ;
                    else if (idxStr.indexOf("type") != -1) rptType = idxStr.substring(idxStr.indexOf('=')+1);
                }

                int index = temp.indexOf("&");
                if (index != -1)
                    temp = temp.substring(0, index) + "?" + temp.substring(index + 1);
                str_url = iFIS_REPORT.substring(0, 4) + temp;
                // url up to the first ?
                String tmp_url = str_url.substring(0, str_url.indexOf('?'));
                IFisSystem.println("tmp_url = " + tmp_url);
                // account and trader are sent encrypted
                byte[] encacc = Twofish_Algorithm.EncryptStream(getViewAccount());
                String accenc = new String(Base64.encodeBase64(encacc));
                String accsend = URLEncoder.encode(accenc, "UTF-8");

                String trdsend = "";
                if (getTraderID() != null) {
                    byte[] enctrd = Twofish_Algorithm.EncryptStream(getTraderID());
                    String trdenc = new String(Base64.encodeBase64(enctrd));
                    trdsend = URLEncoder.encode(trdenc, "UTF-8");
                }

                data = str_url.substring(str_url.indexOf('?') + 1);
                data += "&flag_ifis=1";
                data += "&acc=" + accsend + "&trd=" + trdsend;
                str_url = tmp_url;

                // temp starts with "://" after the rewrite, so substring(3) drops it before the
                // protocol prefix is added.
                String url = MainFrame.PROTOCAL + temp.substring(3) + "&trd=" + trdsend + "&acc=" + accsend + "&flag_ifis=1";
                getOpenBrowser(url);
                return;

            } else if (str_url.trim().substring(0, iFIS_http.length()).equalsIgnoreCase(iFIS_http)) {
                if (MainFrame.MODE_SSL && (str_url.indexOf("https://") == -1)) {
                    str_url = str_url.replaceFirst("http://", "https://");
                }
                getOpenBrowser(str_url);
                return;
            } else if (str_url.trim().substring(0, iFIS_OPEN_REPORT.length()).equalsIgnoreCase(iFIS_OPEN_REPORT)) {
                if (MainFrame.MODE_SSL && (str_url.indexOf("https://") == -1)) {
                    str_url = str_url.replaceFirst("http://", "https://");
                }
                String reportName = str_url.substring(str_url.indexOf(':')+1);
                openReport(reportName, getViewAccount());
                return;
            } else if (str_url.trim().substring(0, iFIS_URL_W_R[0].length()).equalsIgnoreCase(iFIS_URL_W_R[0]) ||
                    str_url.trim().substring(0, iFIS_URL_W_R[1].length()).equalsIgnoreCase(iFIS_URL_W_R[1])) {
                String urlStr_temp = str_url.substring(0, str_url.indexOf("_"));

                String headUrl = str_url.substring(0, str_url.indexOf("//", 0) + 2);
                String tempUrl = str_url.substring(headUrl.length(), str_url.lastIndexOf(":"));
                if (tempUrl.equalsIgnoreCase("WALLET") || tempUrl.equalsIgnoreCase("REPORTW")) {
                    String tailUrl = str_url.substring(headUrl.length() + tempUrl.length());
                    str_url = headUrl + this.getIpAddress() + tailUrl;
                }

                String source = "IFIS";
                String token = randomSessionReport64();
                User user = MsgManager.getInstance().getCurrentUser();
                char entry = user.getUserType();
                String id = "";
                String accNo = "";

                String header = str_url.substring(0, str_url.indexOf(":"));
                char loginType = ' ';

                // Investors send their AO ID and their user ID as the account, and traders send
                // their user ID and account; other user types send empty values.
                switch (user.getUserType()) {
                    case 'I':
                        id = user.getAoID().trim();
                        accNo = user.getUserID();
                        break;
                    case 'T':
                        id = user.getUserID();
                        accNo = user.getAccID();
                        break;

                }

                // header parts separated by '_': second part is the login type, third the window mode
                Vector<String> v = new Vector<String>();
                String[] str = FieldsList.list(header, '_');
                for (int i = 1; i <= str.length; i++) {
                    v.add(str[i-1]);
                }

                int sizeVector = v.size();
                if (sizeVector > 1) {
                    loginType = v.get(1).charAt(0);
                }

                str_url = urlStr_temp + str_url.substring(header.length());

                // send session token
                LSI lsi = new LSI();
                lsi.setId(id);
                lsi.setEntry(String.valueOf(entry));
                lsi.setToken(token);
                lsi.setAccountNo(accNo);
                lsi.setLoginType(loginType);
                MsgManager.getInstance().send(lsi.getMsg());
                // Query parameters become hidden form fields beside token and source; each
                // parameter must contain "=" with a value after it.
                String[] list = str_url.split("\\?");
                String[] param = null;
                if (list.length > 0) try { param = list[1].split("&"); }catch (Exception e1){}
                String _url = list[0];
                HashMap<String, String> hm = new HashMap<String, String>();
                hm.put("token", token);
                hm.put("source", source);
                if (param != null) {
                    for (String s : param) {
                        String key = s.split("=")[0];
                        String value = s.split("=")[1];
                        if (!key.trim().equals("")) hm.put(key, value);
                    }
                }
                File file = genHTMLFile(_url, hm);
                String filePath = file.getAbsolutePath();
                String url = "file:///" + filePath;
                String cmdUrl = encodeUrlForCommand(url);
                String startChrome = "cmd.exe /c start chrome \"" + cmdUrl + "\"";
                String browser = getReportBrowserMode();
                // In Chrome mode with Chrome installed, the form opens in Chrome, as an app window
                // when the mode part is "W". Otherwise login type 'R', or 'W' when the screen
                // parameters allow it, opens the frame's browser, and any other case opens
                // nothing.
                if (browser.equals("CHROME") && getIsChromeInstalled()){
                    IFisSystem.println("Open Chrome");
                    if (sizeVector > 2) {
                        if(v.get(2).equalsIgnoreCase("W")){
                            p = Runtime.getRuntime().exec(new String[]{"cmd.exe", "/c", "start", "chrome", "--app=\"" + cmdUrl + "\""});
                        } else {
                            p = Runtime.getRuntime().exec(startChrome);
                        }
                    } else {p = Runtime.getRuntime().exec(startChrome);}
                    p.waitFor();
                } else if (loginType == 'R' || (loginType == 'W' && IFisScreenParameter.getSelf().isSingleCollateCanOpenIE())) {
                    IFisSystem.println("Open IE");
                    getMainFrame().openBrowser(url);
                }
                return;
            } else {
                flag = 1;
                return;
            }


            if (str_url.indexOf(iFIS_OPEN_REPORT) != -1) {
                return;
            }
            if (MainFrame.MODE_SSL && (str_url.indexOf("https://") == -1)) {
                str_url = str_url.replaceFirst("http://", "https://");
            }
            // Only http_ifis and http_link reach this POST. The first reply line starting with
            // PHPSESSID or JSPSESSION is appended as the query string.
            URL url = new URL(str_url);

            HttpURLConnection huc = (HttpURLConnection) url.openConnection();
            huc.setRequestMethod("POST");
            huc.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Content-Length is the body's byte count in the platform charset; the body is written
            // and closed before the reply is read.
            huc.setRequestProperty("Content-Length", "" + data.getBytes().length);
            huc.setUseCaches(false);
            huc.setUseCaches(false);
            huc.setDoInput(true);
            huc.setDoOutput(true);

            OutputStreamWriter wr = new OutputStreamWriter(huc.getOutputStream());
            wr.write(data);
            wr.flush();
            wr.close();

            BufferedReader rd = new BufferedReader(new InputStreamReader(huc.getInputStream()));

            String line;
            String session = null;
            while ((line = rd.readLine()) != null) {
                IFisSystem.println("return Report Session = " + line);
                if (line.trim().toUpperCase().startsWith("PHPSESSID") || line.trim().toUpperCase().startsWith("JSPSESSION")) {
                    session = line.trim();
                    break;
                }
            }
            rd.close();

            // Without a session line the URL opens unchanged.
            if (session != null) str_url += "?" + session;
            getOpenBrowser(str_url);

        } catch (Throwable ex) {
            IFisSystem.println("Error in sendLoadScreenEvent : MainApplet");
            IFisSystem.println(ex);
        }
    }

    public void getOpenBrowser(String str_url) {
        // Chrome mode, in any case, needs Chrome installed, otherwise the URL is only logged;
        // other modes use the frame's browser. The caller waits for the cmd process started for
        // Chrome.
        String browserMode = getReportBrowserMode();
        Process p = null;
        String startChrome = "cmd.exe /c start chrome \"" + encodeUrlForCommand(str_url) + "\"";
        IFisSystem.println(str_url);
        if (browserMode.equalsIgnoreCase("CHROME")) {
            if (getIsChromeInstalled()) {
                System.out.println("Browser MODE : " +browserMode);
                IFisSystem.println("Open Chrome");
                try {
                    p = Runtime.getRuntime().exec(startChrome);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    p.waitFor();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                IFisSystem.println("Chrome is not Install , Can not open url : " + str_url);
            }
        } else {
            getMainFrame().openBrowser(str_url);
        }
    }

    /**
     * Percent-encodes quote and control characters so the url stays one quoted argument.
     */
    private static String encodeUrlForCommand(String url) {
        StringBuilder sb = new StringBuilder(url.length());
        for (char c : url.toCharArray()) {
            // A quote becomes %22 and a tab %09; percent signs already in the url are left as they
            // are.
            if (c == '"' || c < 0x20 || c == 0x7f) {
                sb.append('%').append(String.format("%02X", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Sets the access level.
     *
     * @param newAccessLevel
     *            the new access level
     */
    public void setAccessLevel(int newAccessLevel) {
        accessLevel = newAccessLevel;
    }

    /**
     * Sets the acc id.
     *
     * @param newAccID
     *            the new acc id
     */
    public void setAccID(String newAccID) {
        // Stores the trimmed account, keeping the previous one in oldAccID, then pushes it to each
        // active order screen that has an account input. For authorize type 'V', a trader's pass
        // flag is reset once per call, and while the user is not authorized, a failed viewer check
        // stops the whole update and leaves later screens unchanged. The value is written only
        // while order entry is active and the first slot does not hold a confirm or market-price
        // screen. Blank input is ignored.
        if ((newAccID == null) || newAccID.trim().equalsIgnoreCase("")) {
            return;
        }

        setFirstPassLogin(false);

        oldAccID = accID;
        accID = newAccID.trim();

        BaseScreen screen = null;

        boolean firstTime = true;

        String scr_name = null;
        if (getActiveScreen()[0] != null) {
            scr_name = getActiveScreen()[0].getScreenName();
        }

        for (int i = 0; i < getActiveScreen().length; i++) {
            if (getActiveScreen()[i] != null) {
                screen = getLoadScreen(getActiveScreen()[i].getScreenName());

                for (int j = 0; j < screen.getInputType().length; j++) {
                    // input type 1 is the account input
                    if (screen.getInputType()[j] == BaseScreen.IN_ACCOUNT) {
                        if (screen instanceof BaseOrderScreen) {
                            switch (((BaseOrderScreen) screen).getAuthorizeType()) {
                                case 'V':

                                    if (getMsgM().getCurrentUser().getUserType() == 'T') {
                                        if (firstTime) {
                                            getMsgM().getLoginThread().setPassAuthorize(false);
                                            firstTime = false;
                                        }
                                    }
                                    if (!getMsgM().getLoginThread().isPassAuthorized()) {
                                        if (!((BaseOrderScreen) screen).checkViewerAuthorization(accID)) {
                                            return;
                                        }
                                    }

                                    break;
                            }
                            if (scr_name != null) {
                                if (getIsOrdEntryBSActive() == false) {
                                    break;
                                }
                                // AViewOrderConfirmTScreen is matched by substring, so suffixed
                                // variants are excluded too.
                                if ((!scr_name.equalsIgnoreCase("AOrderConfirmTScreen"))
                                        && (scr_name.indexOf("AViewOrderConfirmTScreen") == -1)
                                        && (!scr_name.equalsIgnoreCase("AViewOrderConfirmOMSScreen"))
                                        && (!scr_name.equalsIgnoreCase("AOrderConfirmTAfterCloseScreen"))
                                        && (!scr_name.equalsIgnoreCase("BMarketAllPriceScreen"))) {
                                    screen.setValue(screen.getInputType()[j], accID);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the acc id, matching the confirm screen names exactly.
     *
     * @param newAccID
     *            the new acc id
     */
    public void setAccIDNotCompareEqual(String newAccID) {

        // Same update as setAccID, but only three confirm screens are excluded, each by exact
        // name. AOrderConfirmTAfterCloseScreen and BMarketAllPriceScreen do receive the account
        // here.
        if ((newAccID == null) || newAccID.trim().equalsIgnoreCase("")) {
            return;
        }

        setFirstPassLogin(false);

        oldAccID = accID;
        accID = newAccID.trim();

        BaseScreen screen = null;

        boolean firstTime = true;

        String scr_name = null;
        if (getActiveScreen()[0] != null) {
            scr_name = getActiveScreen()[0].getScreenName();
        }
        for (int i = 0; i < getActiveScreen().length; i++) {
            if (getActiveScreen()[i] != null) {
                screen = getLoadScreen(getActiveScreen()[i].getScreenName());

                for (int j = 0; j < screen.getInputType().length; j++) {
                    // input type 1 is the account input
                    if (screen.getInputType()[j] == BaseScreen.IN_ACCOUNT) {
                        if (screen instanceof BaseOrderScreen) {
                            switch (((BaseOrderScreen) screen).getAuthorizeType()) {
                                case 'V':

                                    if (getMsgM().getCurrentUser().getUserType() == 'T') {
                                        if (firstTime) {
                                            getMsgM().getLoginThread().setPassAuthorize(false);
                                            firstTime = false;

                                        }
                                    }
                                    if (!getMsgM().getLoginThread().isPassAuthorized()) {
                                        if (!((BaseOrderScreen) screen).checkViewerAuthorization(accID)) {
                                            return;
                                        }
                                    }

                                    break;
                            }
                            if (scr_name != null) {
                                if (getIsOrdEntryBSActive() == false){
                                    break;
                                }
                                if ((!scr_name.equalsIgnoreCase("AOrderConfirmTScreen"))
                                        && (!scr_name.equalsIgnoreCase("AViewOrderConfirmTScreen"))
                                        && (!scr_name.equalsIgnoreCase("AViewOrderConfirmOMSScreen"))) {
                                    screen.setValue(screen.getInputType()[j], accID);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }


    }

    /**
     * Sets the active func key.
     *
     * @param key
     *            the new active func key
     */
    private void setActiveFuncKey(String key) {
        // Ignores empty keys and creates the slot array on first use.
        if ((key == null) || Compare.equals(key, "")) {
            return;
        }

        if (activeFuncKey == null) {
            activeFuncKey = new String[getMappingFuncKey().getMaxKeyDepth()];
        }

        activeFuncKey[indexFuncKey] = key;
    }

    /**
     * Sets the active screen.
     *
     * @param newActiveScreen
     *            the new active screen
     */
    private void setActiveScreen(ScreenDescription[] newActiveScreen) {
        activeScreen = newActiveScreen;
    }

    /**
     * Sets the after expire event.
     *
     * @param newAfterExpireEvent
     *            the new after expire event
     */
    public void setAfterExpireEvent(KeyEvent newAfterExpireEvent) {
        afterExpireEvent = newAfterExpireEvent;
    }

	public void setAppletSize(int width, int height) {
		// Resizes the applet and repositions each visible active screen. It then lets the
		// containers of price panels that are not themselves active screens resize their extra
		// panel. Only components whose name contains "PANEL", in any case, are considered.
		setSize(width, height);
		ScreenFunction.setMultiplierScreen();

		List list = new ArrayList();
		BaseScreen screen = null;
		for (int i = 0; i < activeScreen.length; i++) {
			if (activeScreen[i] == null)
				continue;

			String tmpScreenName = activeScreen[i].getScreenName();
			screen = getLoadScreen(tmpScreenName);

			list.add(tmpScreenName);
			if (screen.isVisible()) {
				ScreenFunction.setNewLocation(screen,
						screen.getHtResizeDes(), screen
								.getScreenName().trim());
				screen.setScreenResize();
			}
		}

		Component[] cpn = getComponents();
		if (cpn == null) {
			list.clear();
			return;
		}
		for (int i = 0; i < cpn.length; i++) {
			Component lcpn = cpn[i];
			String cpnName = lcpn.getName().trim();

			if (!list.contains(cpnName)
					&& cpnName.toUpperCase().indexOf("PANEL") != -1) {
				if (lcpn instanceof Market3PricePanel) {
					Market3PricePanel mpp = (Market3PricePanel) lcpn;
					Container container = mpp.getParent();
					if (container != null) {
						if (container instanceof AOrderEntryBuyScreen) {
							AOrderEntryBuyScreen aOrderEntryBuyScreen = (AOrderEntryBuyScreen) container;
							aOrderEntryBuyScreen.modifyExtPanel(width, height);
						} else if (container instanceof AOrderEntrySellScreen) {
							AOrderEntrySellScreen aOrderEntrySellScreen = (AOrderEntrySellScreen) container;
							aOrderEntrySellScreen.modifyExtPanel(width, height);
						} else if (container instanceof AOrderEntrySplitPanel) {
							AOrderEntrySplitPanel aOrderEntrySellScreen = (AOrderEntrySplitPanel) container;
							aOrderEntrySellScreen.modifyExtPanel(width, height);
						} else if (container instanceof AOrderEntryShortSellScreen) {
							AOrderEntryShortSellScreen aOrderEntryShortSellScreen = (AOrderEntryShortSellScreen) container;
							aOrderEntryShortSellScreen.modifyExtPanel(width,
									height);
						} else if (container instanceof AOrderEntryBuyCoverScreen) {
							AOrderEntryBuyCoverScreen aOrderEntryBuyCoverScreen = (AOrderEntryBuyCoverScreen) container;
							aOrderEntryBuyCoverScreen.modifyExtPanel(width,
									height);
						} else if (container instanceof BMarketByPriceAllTradeScreen) {
							BMarketByPriceAllTradeScreen bMarketByPriceAllTradeScreen = (BMarketByPriceAllTradeScreen) container;
							bMarketByPriceAllTradeScreen.modifyExtPanel(width,
									height);
						} else if (container instanceof AChangePriceScreen) {
							AChangePriceScreen aChangePriceScreen = (AChangePriceScreen) container;
							aChangePriceScreen.modifyExtPanel(width, height);
						}
					}
				} else if (lcpn instanceof Market5PriceInfoPanel) {
					Market5PriceInfoPanel mpip = (Market5PriceInfoPanel) lcpn;
					Container container = mpip.getParent();
					if (container != null) {
						if (container instanceof AViewOrderConfirmTScreen) {
							AViewOrderConfirmTScreen aViewOrderConfirmTScreen = (AViewOrderConfirmTScreen) container;
							aViewOrderConfirmTScreen.modifyExtPanel(width,
									height);
						} else if (container instanceof AOrderConfirmTScreen) {
							AOrderConfirmTScreen aOrderConfirmTScreen = (AOrderConfirmTScreen) container;
							aOrderConfirmTScreen.modifyExtPanel(width, height);
						}
					}
				}
			}
		}
		list.clear();
	}

	public void setBackKey(boolean newBackKey) {
		isBackKey = newBackKey;
	}

	public void setBrokerNo(int newBrokerNo) {
		brokerNo = newBrokerNo;
	}

	public void setCancelPicFile(String newCancelPicFile) {
		cancelPicFile = newCancelPicFile;
	}

	public void setCanOpenOrderEntrySubKey(boolean newCanOpenOrderEntrySubKey) {
		canOpenOrderEntrySubKey = newCanOpenOrderEntrySubKey;
	}

	public void setChanelID(int newChanelID) {
		chanelID = newChanelID;
	}

	public void setCheckClearKeyOrderScreen(boolean newCheckClearKeyOrderScreen) {
		CheckClearKeyOrderScreen = newCheckClearKeyOrderScreen;
	}

	public void setChgAccPicFile(String newChgAccPicFile) {
		chgAccPicFile = newChgAccPicFile;
	}

	public void setChgPricePicFile(String newChgPricePicFile) {
		chgPricePicFile = newChgPricePicFile;
	}

	public void setClientIPAddress(String newClientIPAddress) {
		clientIPAddress = newClientIPAddress;
	}

	public void setConnectionObj(ConnectionStatusObj newConnectionObj) {
		connectionObj = newConnectionObj;
	}

	public void setCopyPicFile(String newCopyPicFile) {
		copyPicFile = newCopyPicFile;
	}

	public void setCrossSVT_Cancel(String newCrossSVT_Cancel) {
		// The '|' separators are removed before the value is stored.
		crossSVT_for_Cancel = StringUtils.removeChar(newCrossSVT_Cancel, '|');
	}

	public void setCrossSVT_Chg(String newCrossSVT_Chg) {
		crossSVT_for_Chg = StringUtils.removeChar(newCrossSVT_Chg, '|');
	}

	public void setDatPath(String newDatPath) {
		datPath = newDatPath;
	}

	public void setDesktopHeight(int newDesktopHeight) {
		desktopHeight = newDesktopHeight;
	}

	public void setDesktopWidth(int newDesktopWidth) {
		desktopWidth = newDesktopWidth;
	}

	public void setEnableNumLockMethod(String newEnableNumLockMethod) {
		enableNumLockMethod = newEnableNumLockMethod;
	}

	private void setFirstPassLogin(boolean newFirstPassLogin) {
		firstPassLogin = newFirstPassLogin;
	}

	public void setFuncConfig(String newFuncConfig) {
		funcConfig = newFuncConfig;
	}

	public void setGroupType(char newGroupType) {
		groupType = newGroupType;
	}

	public void setHCRReply(boolean newHCRReply) {
		HCRReply = newHCRReply;
	}

	private void setIndexFuncKey(int newIndexFuncKey) {
		indexFuncKey = newIndexFuncKey;
	}

	public void setIpAddress(String newIpAddress) {
		ipAddress = newIpAddress;
	}

	public void setIsOrdEntryBSActive(boolean newIsOrdEntryBSActive) {
		isOrdEntryBSActive = newIsOrdEntryBSActive;
	}

	public void setKeepStatus(char newKeepStatus) {
		keepStatus = newKeepStatus;
	}

	private void setLastKeyPressed(String newLastKeyPressed) {
		lastKeyPressed = newLastKeyPressed;
	}

	public void setLastValidAccID(String newLastValidAccID) {
		LastValidAccID = newLastValidAccID;
	}

	public void setLastVisitedBuySell(int newLastVisitedBuySell) {
		lastVisitedBuySell = newLastVisitedBuySell;
	}

	public void setLinkJSMethod(String newLinkJSMethod) {
		linkJSMethod = newLinkJSMethod;
	}

	public void setListMappingFuncKey(Vector newListMappingFuncKey) {
		listMappingFuncKey = newListMappingFuncKey;
	}

	public void setLoadedRLD(boolean newLoadedRLD) {
		LoadedRLD = newLoadedRLD;
	}

	public void setLoadingScreenName(String newLoadingScreenName) {
		loadingScreenName = newLoadingScreenName;
	}

	public void setLogin(boolean newLogin) {
		login = newLogin;
	}

	public void setLoginName(String newLoginName) {
		loginName = newLoginName;
	}

	public void setLoginPicFile(String newLoginPicFile) {
		loginPicFile = newLoginPicFile;
	}

	public void setLoginTime(long newLoginTime) {
		LoginTime = newLoginTime;
	}

	private void setMappingFuncKey(MappingFuncKey newMappingFuncKey) {
		// Each switch reapplies the config's own service type and cross service type.
		mappingFuncKey = newMappingFuncKey;
		mappingFuncKey.setServiceType(mappingFuncKey.getTmpServiceType());
		mappingFuncKey.crossServiceType = mappingFuncKey
				.getTmpCrossServiceType();
	}

	public void setMarketID(int newMarketID) {
		marketID = newMarketID;
	}

	public void setModeConnection(String newModeConnection) {
		modeConnection = newModeConnection;
	}

	private void setMsgM(MsgManager newMsgM) {
		msgM = newMsgM;
	}

	public void setNextPicFile(String newNextPicFile) {
		nextPicFile = newNextPicFile;
	}

	public void setOffMsg(boolean newOffMsg) {
		offMsg = newOffMsg;
	}

	private void setOldAccID(String newOldAccID) {
		oldAccID = newOldAccID;
	}

	private void setOldSecSymbol(String newOldSecSymbol) {
		oldSecSymbol = newOldSecSymbol;
	}

	private void setOldServerStatus(ServerStatus newOldServerStatus) {
		oldServerStatus = newOldServerStatus;
	}

	public void setOldTraderID(String newOldTraderID) {
		oldTraderID = newOldTraderID;
	}

	public void setOrderObject(OrdersConfirmT newOrderObject) {
		// Pushes the order to each active screen, at its first input of type 5.
		orderObject = newOrderObject;

		BaseScreen screen = null;
		for (int i = 0; i < getActiveScreen().length; i++) {
			if (getActiveScreen()[i] != null) {
				screen = getLoadScreen(getActiveScreen()[i].getScreenName());
				for (int j = 0; j < screen.getInputType().length; j++) {
					if (screen.getInputType()[j] == 5) {
						screen.setValue(screen.getInputType()[j], orderObject);
						break;
					}
				}
			}
		}
	}

	public void setOtherType(String newOtherType) {
		// Pushes the value to each active screen, at its first other-type input.
		otherType = newOtherType;

		BaseScreen screen = null;
		for (int i = 0; i < getActiveScreen().length; i++) {
			if (getActiveScreen()[i] != null) {
				screen = getLoadScreen(getActiveScreen()[i].getScreenName());
				for (int j = 0; j < screen.getInputType().length; j++) {
					if (screen.getInputType()[j] == BaseScreen.IN_OTHERTYPE) {
						screen.setValue(screen.getInputType()[j], otherType);
						break;
					}
				}
			}
		}
	}

	public void setParam1(int newParam1) {
		Param1 = newParam1;
	}

	public void setPathConfigScreen(String newPathConfigScreen) {
		pathConfigScreen = newPathConfigScreen;
	}

	public void setPrevPicFile(String newPrevPicFile) {
		prevPicFile = newPrevPicFile;
	}

	public void setRecNo(int newRecNo) {
		recNo = newRecNo;
	}

	private void setRunJSMethod(String newRunJSMethod) {
		runJSMethod = newRunJSMethod;
	}

	public void setRunVersion(String newRunVersion) {
		runVersion = newRunVersion;
	}

	public void setSchema(int newSchema) {
		schema = newSchema;
	}

	public void setSchemaFile(String newSchemaFile) {
		schemaFile = newSchemaFile;
	}

	public void setScreenMulF(double newScreenMulF) {
		screenMulF = newScreenMulF;
	}

	public void setScreenMulX(double newScreenMulX) {
		screenMulX = newScreenMulX;
	}

	public void setScreenMulY(double newScreenMulY) {
		screenMulY = newScreenMulY;
	}

	public void setScreenName(String newScreenName) {
		screenName = newScreenName;
	}

	/**
	 * Input type 5, which has no name in BaseScreen, takes the order object; NONE is cleared with
	 * null. Unlike the single-value setters, this loop does not stop
	 * at the first match.
	 */
	private void setScreenValue(BaseScreen screen, boolean loadAtFirstTime) {
		for (int i = 0; i < screen.getInputType().length; i++) {
			switch (screen.getInputType()[i]) {
			case BaseScreen.IN_ACCOUNT:
				// A screen that declares IN_ACCOUNT must be a BaseOrderScreen, or this cast throws.
				// The viewer check runs only for authorize type 'V' while the login thread is not
				// yet authorized.
				switch (((BaseOrderScreen) screen).getAuthorizeType()) {
				case 'V':
					if (!getMsgM().getLoginThread().isPassAuthorized())
						((BaseOrderScreen) screen).checkViewerAuthorization();
					break;
				default:
					break;
				}

				screen.setValue(screen.getInputType()[i], getAccID());
				break;
			case BaseScreen.IN_SECSYMBOL:
				// At first load an empty symbol is not pushed, so the screen keeps its own. On
				// later reloads the symbol is pushed even when empty.
				if (!loadAtFirstTime)
					screen.setValue(screen.getInputType()[i], getSecSymbol());
				else if (!Compare.equals(getSecSymbol(), ""))
					screen.setValue(screen.getInputType()[i], getSecSymbol());
				break;
			case BaseScreen.IN_TRADER:
				screen.setValue(screen.getInputType()[i], getTraderID());
				break;
			case 5:
				screen.setValue(screen.getInputType()[i], getOrderObject());
				break;
			case BaseScreen.IN_OTHERTYPE:
				screen.setValue(screen.getInputType()[i], getOtherType());
				break;
			case BaseScreen.NONE:
				screen.setValue(screen.getInputType()[i], null);
				break;
			default:
				break;
			}
		}
	}

	public void setSecSymbol(String newSecSymbol) {
		// A symbol that is equal ignoring case changes nothing. Otherwise it is stored in upper
		// case, so "abc" after "XYZ" stores "ABC". MsgManager is told the market, and every active
		// screen with a symbol input and the frame are updated.
		if (Compare.equalsIgnoreCase(secSymbol, newSecSymbol))
			return;

		setOldSecSymbol(secSymbol); // backup

		secSymbol = newSecSymbol != null ? newSecSymbol.toUpperCase() : null;

		getMsgM().changeMarketStatus(secSymbol);

		BaseScreen screen = null;
		for (int i = 0; i < getActiveScreen().length; i++) {
			if (getActiveScreen()[i] != null) {
				screen = getLoadScreen(getActiveScreen()[i].getScreenName());
				for (int j = 0; j < screen.getInputType().length; j++) {
					if (screen.getInputType()[j] == BaseScreen.IN_SECSYMBOL) {
						screen.setValue(screen.getInputType()[j], secSymbol);
						break;
					}
				}
			}
		}
		getMainFrame().setSymbol(secSymbol);
	}

	public void setSectorRefno(int newSectorRefno) {
		sectorRefno = newSectorRefno;
	}

	public void setServerName(String newServerName) {
		serverName = newServerName;
	}

	public void setServerNo(String newServerNo) {
		serverNo = newServerNo;
	}

	private void setServerStatus(ServerStatus newServerStatus) {
		serverStatus = newServerStatus;
	}

	public void setSessionID(String newSessionID) {
		sessionID = newSessionID;
	}

	public void setSide(char newSide) {
		side = newSide;
	}

	public synchronized void setStatus(Status newStatus) {
		// A server status change from code 2 to code 1 asks every loaded screen to fetch its data
		// again. The latest status is kept for the next comparison, and any other Status goes to
		// the status field.
		if (newStatus instanceof ServerStatus) {

			setServerStatus((ServerStatus) newStatus);

			if (getOldServerStatus() != null) {
				if (getOldServerStatus().getStatusCode() == 2
						&& getServerStatus().getStatusCode() == 1) {

					// Calling data để tiến trình lấy data lại
					for (int i = 0; i < getMsgM().getScreenList().size(); i++) {
						((BaseScreen) getMsgM().getScreenList().elementAt(i))
								.retransData();
					}
				}
			}

			setOldServerStatus(serverStatus);
			
		} else {
			status = newStatus;
		}
	}

	public void setSwitchMappingFuncKeyByAccessLv(int accLv) {
		// Switches to the config for accLv, or to element 0 recorded as level 0 when none exists.
		// With configs for levels 2 and 5, asking for 3 loads the main config, and a later request
		// for 0 returns at once. Loaded help menu screens are then relabelled.
		if (getUseMappingFuncKeyAccessLv() == accLv)
			return;

		boolean haveMFK = false;
		MappingFuncKey mfk = null;
		for (int i = 0; i < listMappingFuncKey.size(); i++) {
			mfk = (MappingFuncKey) listMappingFuncKey.elementAt(i);
			if (mfk != null && mfk.getFuncConfigAccessLv() == accLv) {
				haveMFK = true;
				break;
			}
		}
		if (!haveMFK) {
			mfk = (MappingFuncKey) listMappingFuncKey.elementAt(0);
			accLv = 0;// Lấy mặc định =0;
		}
		setMappingFuncKey(mfk);
		setUseMappingFuncKeyAccessLv(accLv);

		// Xet lai Help Menu
		if (getMsgM() != null && getMsgM().getScreenList() != null) {
			BaseScreen screen = null;
			for (int j = 0; j < getMsgM().getScreenList().size(); j++) {
				screen = (BaseScreen) getMsgM().getScreenList().elementAt(j);
				if (screen != null) {
					if (screen.getScreenName().indexOf("HelpMenuScreen") >= 0) {
						((BHelpMenuScreen) screen).setScreenLabels(mfk
								.getHelpMenuScreenHt());
					} else if (screen.getScreenName().indexOf(
							"HelpMenuVxScreen") >= 0) {
						((BHelpMenuVxScreen) screen).setScreenLabels(mfk
								.getHelpMenuScreenVxHt());
					}
				}
			}
		}

	}

	public void setTcpPort(int newTcpPort) {
		tcpPort = newTcpPort;
	}

	public void setTerminateMCall(String newTerminateMCall) {
		terminateMCall = newTerminateMCall;
	}

	public static void setTimeCurrent(long newTimeCurrent) {
		TimeCurrent = newTimeCurrent;
	}

	public void setTmpInputScr(InputLinePanel newInputPanel) {
		tmpInputLinePanel = newInputPanel;
	}

	private void setToMainFuncKey() {
		// Resets the path to depth 0 and clears the slots and the sub-key stack in place, so the
		// next key starts a new path.
		indexFuncKey = 0;
		try {
			clearValueAFuncKey();
			validInputKey.removeAllElements();
		} catch (Exception e) {
			IFisSystem.println(e);
		}
	}

	public void setTopPriceList(String newTopPriceList) {
		topPriceList = newTopPriceList;
	}

	public void setTraderID(String newTraderID) {
		// Keeps the previous ID, then pushes the new one to each active screen at its first trader
		// input.
		oldTraderID = traderID;
		traderID = newTraderID;

		BaseScreen screen = null;
		for (int i = 0; i < getActiveScreen().length; i++) {
			if (getActiveScreen()[i] != null) {
				screen = getLoadScreen(getActiveScreen()[i].getScreenName());
				for (int j = 0; j < screen.getInputType().length; j++) {
					if (screen.getInputType()[j] == BaseScreen.IN_TRADER) {
						screen.setValue(screen.getInputType()[j], traderID);
						break;
					}
				}
			}
		}
	}

	public void setTrickTime(boolean newTrickTime) {
		TrickTime = newTrickTime;
	}

	public void setUpdateRLD(boolean newUpdateRLD) {
		updateRLD = newUpdateRLD;
	}

	public void setUseMappingFuncKeyAccessLv(int newUseMappingFuncKeyAccessLv) {
		useMappingFuncKeyAccessLv = newUseMappingFuncKeyAccessLv;
	}

    public void setUsesLibraryVersion(String newUsesLibraryVersion) {
        usesLibraryVersion = newUsesLibraryVersion;
    }

    public void setUsesUserProfile(boolean newUsesUserProfile) {
        usesUserProfile = newUsesUserProfile;
    }

    private void setValidInputKey(Vector newValidInputKey) {
        validInputKey = newValidInputKey;
    }

    public void setVersion(String newVersion) {
        version = newVersion;
    }

    public void setWinScreenX(int newWinScreenX) {
        winScreenX = newWinScreenX;
    }

    public void setWinScreenY(int newWinScreenY) {
        winScreenY = newWinScreenY;
    }

    public void setViewOrderStatus(String newViewOrderStatus) {
        ViewOrderStatus = newViewOrderStatus;
    }

    public void show(BaseScreen screen, ScreenDescription screenDesc) {
        // Places the screen at its configured position, adjusted for resizing, then handles
        // expanding. A screen whose expand key equals the last key pressed expands. Otherwise a
        // screen reached through the back key is back-expanded once, and any other screen is
        // reset.
        screen.setLocation(getMappingFuncKey().getPosition(screenDesc.getScreenPosition()));
        ScreenFunction.setNewLocation(screen, screen.getHtResizeDes(), screen.getScreenName().trim());

        if (screen.getExpandKey() != null) {
            if (Compare.equals(screen.getExpandKey(), lastKeyPressed)) {
                screen.doExpand();
            } else {
                if (screen.isKeyFromBackKey()) {
                    screen.doBackExpand();
                    screen.setKeyFromBackKey(false);
                } else {
                    screen.resetExpand();
                }
            }
        }
        screen.setVisible(true);
        screen.validate();
        screen.showScreen();
    }

    public void stateDialogChanged(Dialog source) {
        // The applet is disabled while a BaseDialog is shown and enabled again when it closes;
        // other dialogs change nothing.
        if (source instanceof BaseDialog) {
            if (((BaseDialog) source).isShown()) {
                setEnabled(false);
            } else {
                setEnabled(true);
            }
        }
    }

    public void stateLoginChanged(int state) {
        // States 0 and 4 clear a trader's ID, the order object unless the connection was lost, and
        // the screen messages; state 3 only clears messages. States 1 and 5 continue for traders
        // only and state 2 always continues, reloading active screen values when the check flag is
        // set. The flag is then set, so clearing it skips exactly one reload. Exceptions are
        // ignored.
        try {
            switch (state) {
            case 0:
            case 4:
                if (getMsgM().getCurrentUser().getUserType() == 'T') {
                    setTraderID(null);
                }
                if (!getMsgM().isLoseConnect()) {
                    setOrderObject(null);
                }
                removeScreensMessage();
                ScreenDescription[] staticLineScreenDesc = getMappingFuncKey().getStaticLineScreens();
                if (staticLineScreenDesc != null) {
                    for (int i = 0; i < staticLineScreenDesc.length; i++) {
                        getLoadScreen(staticLineScreenDesc[i].getScreenName()).removeMessages();
                    }
                }
                return;
            case 1:
            case 5:
                if (getMsgM().getCurrentUser().getUserType() != 'T') {
                    return;
                }
                break;
            case 2:
                break;
            case 3:
                removeScreensMessage();
                return;
            default:
                return;
            }

            // Reload the values of all active screens
            if (getMsgM().isCheckScreenValue()) {
                BaseScreen screen = null;
                for (int i = 0; i < getActiveScreen().length; i++) {
                    if (getActiveScreen()[i] != null) {
                        screen = getLoadScreen(getActiveScreen()[i].getScreenName());
                        if (screen != null) {
                            setScreenValue(screen, false);
                        }
                    }
                }
            }
            IFisSystem.println("CheckScreenValue : " + getMsgM().isCheckScreenValue());
            getMsgM().setCheckScreenValue(true);
        } catch (Exception e) {
        }

    }

    public boolean useHelpMenuVxStyle() {
        // The Vx style is in use whenever the mapping has a Vx help menu description.
        boolean useHelpMenuVx = false;

        ScreenDescription[] xx = null;
        if (getMappingFuncKey().getHelpMenuScreenVxDes() != null) {
            useHelpMenuVx = true;
        }

        return useHelpMenuVx;
    }

    public String getViewOrderStatus() {
        return ViewOrderStatus;
    }

    public void setMainFrame(MainFrame mFrame) {
        this.mFrame = mFrame;
    }

    public MainFrame getMainFrame() {
        return mFrame;
    }

    public void sendLogOut(boolean showDialogLogin) {

        if (getMsgM().getLoginThread().getState_ifis() == 0) {
            return;
        }

        if (getMenuScreen().equalsIgnoreCase("HelpMenuScreen")) {
            generateScreenEvent("HelpMenuScreen");
        } else {
            generateScreenEvent("HelpMenuVxScreen");
        }

        getMsgM().getLoginThread().setWantToDoLogout(true);

        try {
            getConnectionObj().setSigned_in(false);
            getConnectionObj().setConnectedStatus(ConnectionStatusDialog.getConnected());
            ConnectionStatusDialog.setStatusText();
        } catch (Exception ex) {
        }

        if (showDialogLogin == false) {
            System.exit(0);
        }

        // Wait until the login thread has finished logging out
        while (true) {
            // Polls every 10 ms with no time limit.
            if (getMsgM().getLoginThread().getState_ifis() == 0) {
                break;
            }
            try {
                if (getMsgM().getLoginThread().getState_ifis() == 5) {
                    break;
                }
                Thread.sleep(10);
            } catch (Exception ex) {
                continue;
            }
        }
        clear();
        if (showDialogLogin) {
            if (!isOffMsg()) {
                if (getMenuScreen().equalsIgnoreCase("HelpMenuScreen")) {
                    generateScreenEvent("HelpMenuScreen");
                } else {
                    generateScreenEvent("HelpMenuVxScreen");
                }

            } else {
                InfoDialog.showInfoDialog("Information Dialog",
                        "Session close or Duplicate login : Please try again.");

                setOffMsg(false);
            }
        }
    }

    public void performOpenNotepad(ScsGrid scsGrid) {
        // Writes the grid as tab-separated lines to admin_msg.txt in the default temp folder,
        // leaving null cells empty. It then runs a registry step and opens the file in Notepad.
        // Write and launch failures are only logged.
        if (scsGrid == null) {
            IFisSystem.println("scsGrid's null, pls chk");
            return;
        }
        String[][] data = scsGrid.getGridString(true);
        String newline = System.getProperty("line.separator");
        String defaultpath = IFisScreenParameter.getSelf().getDefaultTempPath();
        IFisScreenParameter.getSelf().checkDefaultPath();
        String fileName = defaultpath + "\\admin_msg.txt";

        try {
            // Open an output stream
            FileOutputStream fos = new FileOutputStream(fileName);
            BufferedOutputStream bos = new BufferedOutputStream(fos);

            // Write the grid as tab-separated lines
            for (int i = 0; i < data.length; i++) {
                for (int j = 0; j < data[i].length; j++) {
                    if (j != 0) {
                        bos.write("\t".getBytes());
                    }
                    if (data[i][j] != null) {
                        bos.write(data[i][j].getBytes());
                    }
                }
                bos.write(newline.getBytes());
            }

            bos.close();
            fos.close();
        } catch (Exception e) {
            IFisSystem.println("Open file for writing failed.");
        }

        try {
            Registry reg = new Registry();
            if (reg.doDirFile()) {
                if (!reg.runRegistryFile()) {
                    System.out.println("MainApplet [performOpenNotepad] : can't edit registry notepad");
                }
            } else {
                System.out.println("NewsPanel [requestUnloadedNewsStoryPage] : can't create path registry ");
            }
            // Open the file in notepad
            Runtime.getRuntime().exec("notepad " + fileName);

        } catch (Exception e) {
            IFisSystem.println("Running execute failed.");
        }
    }

    public boolean isQuickEntry() {
        return quickEntry;
    }

    public void setQuickEntry(boolean quickEntry) {
        this.quickEntry = quickEntry;
    }

    public String getQuickScreen() {
        return quickScreen;
    }

    public void setQuickScreen(String quickScreen) {
        this.quickScreen = quickScreen;
    }

    public QuickDataEntryObj getQuickDataEntry() {
        return quickDataEntry;
    }

    public void setQuickDataEntry(QuickDataEntryObj quickDataEntry) {
        this.quickDataEntry = quickDataEntry;
    }

    public void readMSQ() {
        // When enabled, a thread polls the read queue every 100 ms and acknowledges each message
        // with this process's PID and queue name. It then acts on the message's DataType:
        // FUNCTION_KEY runs generateFuncKey through invokeLater, and STOCK sets the symbol when
        // the symbol table knows it. setSecSymbol runs on the reader thread, not the event thread,
        // and any exception ends the thread.
        if (!IFisScreenParameter.getSelf().isEnableMSQ()) {
            return;
        }

        MSMessageQueue msqRead = new MSMessageQueue(true);
        MSMessageQueue msqSend = new MSMessageQueue(false);
        msqRead.setQname(IFisScreenParameter.getSelf().getOmsReadQName());
        msqSend.setQname(IFisScreenParameter.getSelf().getOmsSendQName());

        msqRead.setTimeOut(1000);
        msqSend.setTimeOut(1000);

        msqRead.Create();
        msqSend.Create();

        // The runtime name has the form pid@host, so the part before "@" is the process ID.
        String pid = ManagementFactory.getRuntimeMXBean().getName().split("@")[0];
        IFisSystem.println("IFIS App PID : [" + pid + "]");

        if (msqRead.Open() && msqSend.Open()) {
            Thread rmsq = new Thread("readOMSQ") {
                public void run() {
                    try {
                        while (true) {
                            String msqString = msqRead.Receive();
                            if (!StringUtils.blank(msqString)) {
                                msqSend.Send(msqSend.getAcknowledgement(pid, msqRead.getQname()));

                                String func = "FUNCTION_KEY".equals(msqRead.getJsonValue(msqString, "DataType"))
                                        ? msqRead.getJsonValue(msqString, "DataValue") : "";
                                String stock = "STOCK".equals(msqRead.getJsonValue(msqString, "DataType"))
                                        ? msqRead.getJsonValue(msqString, "DataValue") : "";

                                IFisSystem.println("FUNC  : " + func);
                                IFisSystem.println("STOCK : " + stock);

                                if (!func.isEmpty()) {
                                    IFisSystem.println("generateFunckey from MessageQ [" + func + "]");
                                    // invokeLater keeps key processing on the event thread, the
                                    // same thread that handles real keystrokes.
                                    EventQueue.invokeLater(() -> generateFuncKey(func));
                                } else {
                                    Securities sec = SecuritiesTable.getSecBySymbol(stock);
                                    if (sec != null) {
                                        setSecSymbol(sec.getSecSymbol());
                                    } else {
                                        IFisSystem.println("Invalid SecSymbol from MessageQ [" + stock + "]");
                                    }
                                }
                            }

                            try {
                                Thread.sleep(100);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            rmsq.start();

        } else {
            IFisSystem.println("Not Open Queue Qread[" + msqRead.Open() + "] Qsend[" + msqSend.Open() + "]");
        }

    }

    public String getHelpMenuKey() {
        return helpMenuKey;
    }

    public void setHelpMenuKey(String helpMenuKey) {
        this.helpMenuKey = helpMenuKey;
    }

    public boolean isExitWindows() {
        return exitWindows;
    }

    public void setExitWindows(boolean exitWindows) {
        this.exitWindows = exitWindows;
    }

    public String getOldInputScreen() {
        return oldInputScreen;
    }

    public StaticBackgroundScreen getBgScreen() {
        return bgScreen;
    }

    public void setBgScreen(StaticBackgroundScreen bgScreen) {
        this.bgScreen = bgScreen;
    }

    public void setOldInputScreen(String oldInputScreen) {
        this.oldInputScreen = oldInputScreen;
    }

    public String getOldFuncKey() {
        return oldFuncKey;
    }

    public void setOldFuncKey(String oldFuncKey) {
        this.oldFuncKey = oldFuncKey;
    }

    public void setCollatPort(int newCollatPort) {
        collatPort = newCollatPort;
    }

    public int getCollatPort() {
        return collatPort;
    }

    public boolean isUseSSLSocket() {
        return useSSLSocket;
    }

    public void setUseSSLSocket(boolean useSSLSocket) {
        this.useSSLSocket = useSSLSocket;
    }

    public void processEventLEA() {
        // Every 5 seconds the thread checks the static LEA codes. When both are non-zero, error
        // -13 shows a forced-logout warning, and the codes are reset so one event is handled once.
        // The login thread is then told to re-log, and the session logs out with the login dialog.
        // Errors in one check are logged; an interrupt ends the thread.
        IFisSystem.println("LEA Action Thread Start");
        Thread t = new Thread("LEA Action Thread") {
            public void run() {
                try {
                    while (true) {
                        try {
                        if (LEA.LEA_ERROR_CODE != 0 && LEA.LEA_EVENT_CODE != 0) {
                            if (LEA.LEA_ERROR_CODE == -13) {
                                LoginThread loginHandler = new LoginThread();
                                loginHandler.warningForceLogOut(LEA.LEA_ERROR_CODE);
                            }

                            LEA.LEA_ERROR_CODE = 0;
                            LEA.LEA_EVENT_CODE = 0;

                            getMsgM().getLoginThread().setMsgTrickReLog(true);
                            sendLogOut(true);
                        }
                        } catch (Exception ex) {
                            IFisSystem.println(ex);
                        }

                        Thread.sleep(5000);
                    }
                } catch (Exception e) {

                }
            }
        };
        t.start();
    }

    public boolean isUseFirst2FA() {
        if (useFirst2FA) {
            return true;
        } else {
            return false;
        }

    }

    public void setUseFirst2FA(boolean useFirst2FA) {
        this.useFirst2FA = useFirst2FA;
    }

    public void setState2FA(boolean state2FA) {
        this.state2FA = state2FA;
    }

    public void setPCToken(String newpctoken) {
        pctoken = newpctoken;
    }

    // Builds the machine token from the system UUID, disk serial number and MAC address
    public String getPCToken() {
        // Each command's output is split into words stored by position in one shared map, so key 1
        // ends up holding the first word of the last non-empty line; for "UUID" followed by the
        // value line, that is the value. For getmac, lines whose trimmed text has "-" at index 2
        // give the address. The three parts are joined and cached. Any failure returns null, and
        // the next call tries again.
        if (pctoken == null) {
            Process p = null;
            String line = "";
            String uuid = null;
            String physical_address = null;
            String serialNumber = "";
            HashMap<Integer, String> hm = new HashMap<>();
            try {
                p = Runtime.getRuntime().exec("wmic csproduct get uuid");
                p.waitFor();

                BufferedReader br1 = new BufferedReader(new InputStreamReader(p.getInputStream()));
                while ((line = br1.readLine()) != null) {
                    String[] text = line.trim().split(" ");
                    int j = 1;
                    for (int i = 0; i < text.length; i++) {
                        if (!text[i].equals("") && !text[i].equals(" ")) {
                            hm.put(j, text[i]);
                            j++;
                        }
                    }
                }
                uuid = hm.get(1);
                br1.close();

                p = Runtime.getRuntime().exec("wmic DISKDRIVE get SerialNumber ");
                p.waitFor();

                BufferedReader br2 = new BufferedReader(new InputStreamReader(p.getInputStream()));
                while ((line = br2.readLine()) != null) {
                    String[] text = line.trim().split(" ");
                    int j = 1;
                    for (int i = 0; i < text.length; i++) {
                        if (!text[i].equals("") && !text[i].equals(" ")) {
                            hm.put(j, text[i]);
                            j++;
                        }
                    }
                }
                serialNumber = hm.get(1);
                br2.close();

                p = Runtime.getRuntime().exec("getmac");
                p.waitFor();

                BufferedReader br3 = new BufferedReader(new InputStreamReader(p.getInputStream()));
                while ((line = br3.readLine()) != null) {
                    if (line.trim().indexOf('-') == 2) {
                        String[] text = line.trim().split(" ");
                        hm.put(1, text[0]);
                    }
                }
                br3.close();
                physical_address = hm.get(1);

                System.out.println("- " + uuid + serialNumber + physical_address);
                pctoken = uuid + serialNumber + physical_address;
                setPCToken(pctoken);

                return pctoken;
            } catch (Exception ex) {
                return null;
            }

        } else {
            return pctoken;
        }

    }

    public static boolean checkEdgeInstalled() {
        // True when the registry query output echoes the Edge key path; IO errors leave the result
        // false.
        boolean result = false;
        try {
            Process p = Runtime.getRuntime().exec(
                    new String[] { "cmd", "/c", "start", "/B", "reg", "query",
                            "\"HKEY_LOCAL_MACHINE\\SOFTWARE\\Clients\\StartMenuInternet\\Microsoft Edge\"", });
            BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line = "";
            while ((line = input.readLine()) != null) {
                IFisSystem.println(".....[" + line + "]");
                if (line.indexOf("HKEY_LOCAL_MACHINE\\SOFTWARE\\Clients\\StartMenuInternet\\Microsoft Edge") != -1) {
                    result = true;
                }
            }

            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        IFisSystem.println("checkEdgeInstalled Result = [" + result + "]");
        return result;
    }

    public static boolean checkChromeInstalled() {
        boolean result = false;
        try {
            Process p = Runtime.getRuntime().exec(
                    new String[] { "cmd", "/c", "start", "/B", "reg", "query",
                            "\"HKEY_CURRENT_USER\\Software\\Google\\Chrome\\BLBeacon\"", });
            BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line = "";
            while ((line = input.readLine()) != null) {
                IFisSystem.println(".....[" + line + "]");
                if (line.indexOf("HKEY_CURRENT_USER\\Software\\Google\\Chrome\\BLBeacon") != -1) {
                    result = true;
                }
            }

            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        IFisSystem.println("checkChromeInstalled Result = [" + result + "]");
        return result;
    }

    public static boolean getIsChromeInstalled() {
        // Runs the registry query once; the result is static and shared by all instances.
        if (!isAlreadyCheckChrome) {
            isChromeInstalled = checkChromeInstalled();
            isAlreadyCheckChrome = true;
        }

        return isChromeInstalled;
    }

    public static boolean getIsEdgeInstalled() {
        if (!isAlreadyCheckEdge) {
            isEdgeInstalled = checkEdgeInstalled();
            isAlreadyCheckEdge = true;
        }

        return isEdgeInstalled;
    }

    public static boolean checkFirefoxInstalled() {
        boolean result = false;
        try {
            Process p = Runtime.getRuntime()
                    .exec(new String[] { "reg", "query",
                            "\"HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\firefox.exe\"", });
            BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line = "";
            while ((line = input.readLine()) != null) {
                IFisSystem.println(".....[" + line + "]");
                if (line.indexOf("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\firefox.exe") != -1) {
                    result = true;
                }
            }

            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        IFisSystem.println("checkFirefoxInstalled Result = [" + result + "]");
        return result;
    }

    public static boolean getIsFirefoxInstalled() {
        if (!isAlreadyCheckFirefox) {
            isFirefoxInstalled = checkFirefoxInstalled();
            isAlreadyCheckFirefox = true;
        }

        return isFirefoxInstalled;
    }

    public static String getReportBrowserMode() {
        return reportBrowserMode;
    }

    public static void setReportBrowserMode(String reportBrowserMode) {
        MainApplet.reportBrowserMode = reportBrowserMode;
    }

    public int getOrderEntryBuyKeyCode() {
        return orderEntryBuyKeyCode;
    }

    public int getOrderEntrySellKeyCode() {
        return orderEntrySellKeyCode;
    }

    public int getOrderEntryBuyModifier() {
        return orderEntryBuyModifier;
    }

    public int getOrderEntrySellModifier() {
        return orderEntrySellModifier;
    }

    // Writes a temporary HTML page that posts the given fields to the URL on load
    private File genHTMLFile(final String str_url, final HashMap<String, String> hm) throws Exception {
        // Each map entry becomes a hidden input, in HashMap iteration order. The file gets a
        // random UUID name with .html in the temp directory and is deleted when the JVM exits.
        StringBuilder sb = new StringBuilder();
        sb.append("<html>");
        sb.append("\n");
        sb.append("    <script>");
        sb.append("\n");
        sb.append("        function submitForm() {");
        sb.append("\n");
        sb.append("            document.getElementById(\"form\").submit()");
        sb.append("\n");
        sb.append("        }");
        sb.append("\n");
        sb.append("    </script>");
        sb.append("\n");
        sb.append("    <body onload=\"submitForm()\">");
        sb.append("\n");
        sb.append("        <form id=\"form\" action=\"{{url}}\" method=\"{{method}}\" enctype=\"{{enctype}}\">");
        sb.append("\n");
        sb.append("             {{fields}}");
        sb.append("\n");
        sb.append("        </form>");
        sb.append("\n");
        sb.append("    </body>");
        sb.append("\n");
        sb.append("</html>");

        List<String> inputFields = new ArrayList<String>();
        for (String key : hm.keySet()) {
            inputFields.add(String.format("<input type=\"hidden\" name=\"%s\" value=\"%s\" />", key, hm.get(key)));
        }

        String template = sb.toString().replace("{{url}}", str_url);
        template = template.replace("{{method}}", "POST");
        template = template.replace("{{enctype}}", "application/x-www-form-urlencoded");
        template = template.replace("{{fields}}", String.join("\n", inputFields));

        String filename = UUID.randomUUID().toString();
        File file = File.createTempFile(filename, ".html");
        file.deleteOnExit();
        PrintWriter writer = new PrintWriter(file);
        writer.write(template);
        writer.close();
        return file;
    }
}
