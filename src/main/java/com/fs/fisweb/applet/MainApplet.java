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

public class MainApplet extends Applet implements KeyListener, DialogInterface, LoginInterface {

	public static final String DEFAULT_SCREEN = "HelpMenuScreen";
	public static final String DEFAULT_SCREEN_VX = "HelpMenuVxScreen";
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
	private Constructor con = null;
	private static final Class[] param = new Class[1];
	private static final Object[] paramList = new Object[1];
	static {
		try {
			Class c = Class.forName("com.fs.fisweb.applet.MainApplet");
			param[0] = c;
		} catch (Exception e) {
		}
	}

	private static final char DELIMETER = ',';
	protected MsgManager msgM = null;
	protected Status status = null;
	protected ServerStatus serverStatus = new ServerStatus();
	protected ServerStatus oldServerStatus = null;

	private MappingFuncKey mappingFuncKey = null;
	private ScreenDescription activeScreen[] = null;
	private String activeFuncKey[] = null;
	private int indexFuncKey = 0;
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
	private int logOffKeyCode = -1;
	private int exitKeyCode = -1;
	private int logOffKeyModifier = 0;
	private int exitKeyModifier = 0;

	private int orderEntryBuyKeyCode = -1;
	private int orderEntrySellKeyCode = -1;
	private int orderEntryBuyModifier = 0;
	private int orderEntrySellModifier = 0;

	private String accID = null;
	private String oldAccID = null;
	private boolean firstPassLogin = false;
	private String traderID = null;
	private int accessLevel = 0;
	private String oldTraderID = null;
	private int sectorRefno = 0;
	private OrdersConfirmT orderObject = null;

	private String lastKeyPressed = null;
	private String topPriceList = null;

	private static boolean alreadyFinishDestroy = true;

	private String loadingScreenName;
	private String oldInputScreen = null;
	private String oldFuncKey = null;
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

	private static long TimeCurrent;

	// Group Type
	private char groupType = 'I';

	private char keepStatus = 'N';

	private int recNo = 0;

	private String[] oldActiveFuncKey = null;

	private boolean isBackKey = false;

	public static final char serviceType_INVESTOR = 'V';
	public static final char serviceType_VIP = 'I';
	public static final char serviceType_DEALER = 'D'; 

	private int Param1;
	private String crossSVT_for_Chg = null;
	private String crossSVT_for_Cancel = null;
	public static final char CANCEL_MODE = 'C';
	public static final char MODIFIED_MODE = 'M';
	public static final String default_crossSVT = "DIVSA";
	public boolean showInputEntry = false;
	public String defaultInputEntry = "1";
	public String otherType = null;

	private int inputScreenPosition = 0;	

	private boolean usesUserProfile = false;
	private String screenName = null;

	private long LoginTime;

	private InputLinePanel tmpInputLinePanel = null;

	private String runVersion;

	private DPColor dpColor = null;

	private Hashtable tmpConfigHT = null;

	private Hashtable initialGridHT = null;

	private ConnectionStatusObj connectionObj = null;

	private int lastVisitedBuySell = 0;
	/**
	 * Values for lastVisitedBuySell.
	 */
	public static int INIT_BUY_SELL_SCREEN = 0;
	public static int OUTSIDE_BUY_SELL_SCREEN = 1;
	public static int INSIDE_BUY_SELL_SCREEN = 2;

	public String SAVED_PASSWORD = "1";
	public String CLEAR_PASSWORD = "";

	private String modeConnection;
	private String serverName;
	public static final String TUNNEL = "tunnel";

	private int collatPort = 0;

	private StaticBackgroundScreen bgScreen;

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

	private Vector listMappingFuncKey = null;
	private int useMappingFuncKeyAccessLv = 0;

	private MainFrame mFrame = null;

	private boolean quickEntry = false;
	private String quickScreen = "";

	private QuickDataEntryObj quickDataEntry = null;

	private String helpMenuKey = "F1";

	private boolean exitWindows;

	private int starttime;

	private MSMessageQueue msqSend = null;
	private MSMessageQueue msqRead = null;
	private MSMessageQueue msqReport = null;

	private Hashtable strEnableNumLock = new Hashtable();

	static int roundSingle = 0;
	static int roundCredit = 0;
	static int roundSingle2 = 0;
	static int roundCredit2 = 0;
	private static boolean isChromeInstalled = false;
	private static boolean isAlreadyCheckChrome = false;
	private static boolean isEdgeInstalled = false;
	private static boolean isAlreadyCheckEdge = false;
	private static boolean isFirefoxInstalled = false;
	private static boolean isAlreadyCheckFirefox = false;
	private static String reportBrowserMode = "";
	private boolean useFirst2FA = true;
	private boolean state2FA = false;
	private String pctoken = null;
	private boolean useSSLSocket = false;

	private synchronized boolean alreadyLoadScreen(String screenName) {
		BaseScreen screen = null;

		for (int i = 0; i < getMsgM().getScreenList().size(); i++) {
			screen = (BaseScreen) getMsgM().getScreenList().elementAt(i);
			// Screen names are matched ignoring case. Null entries in the screen list are skipped.
			if (screen != null && Compare.equalsIgnoreCase(screen.getScreenName(), screenName)) {
				return true;
			}
		}

		return false;
	}

	public void broadcastKeyEvent(KeyEvent e) {

		BaseScreen screen = null;
		BaseScreen inputScreen = getLoadScreen(getInputScreen());

		switch (e.getID()) {
		case KeyEvent.KEY_PRESSED:
			for (int i = 0; i < getActiveScreen().length; i++) {
				if (getActiveScreen()[i] != null) {
					// This returns from the whole method, not just the loop. Once one of these two
					// screens is active, later screens in the array get no event, but earlier ones
					// already have it.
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
					// Same early return as for KEY_PRESSED, so both event kinds reach the same set
					// of screens.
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
		if (colDetail == null) {
			return null;
		}
		// Expected format is "type,width,align". For example, "N,80,r" gives datatype "N", width
		// 80 and RIGHT. Fewer than three fields returns null, an align other than r or l stays
		// CENTER, and a non-numeric width throws NumberFormatException.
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
		// Runs a function the same way as a real key press of keyValue.
		generateKeyEvent(KeyEvent.KEY_PRESSED, keyValue);
	}

	public void callScreen(String ScreenName) {
		String[] fnKey = null;
		if (ScreenName == null || ScreenName.trim().length() == 0) {
			return;
		}
		fnKey = getMappingFuncKey().getKeysFromScreen(ScreenName);
		// Only the first function key mapped to the screen is used. No mapping means the call does
		// nothing.
		if (fnKey == null || fnKey[0] == null) {
			return;
		}
		generateKeyEvent(KeyEvent.KEY_PRESSED, fnKey[0]);
		fnKey = null;
	}

	public void captureScreen() {
		File ss = null;
		ss = new File(System.getProperty("user.dir") +"\\iFISCapture\\IFISCapture.exe");
		if(ss.exists()){
			try {
				double xPos = getMainFrame().getLocation().getX();
				double yPos = getMainFrame().getLocation().getY();
				double aPos = getLocation().y;
				double bPos = getLocation().x;
				// The capture origin is the frame's screen position plus the applet's offset
				// inside it, with a fixed 25 added to y. Width and height are padded by 5 and 4.
				int intx = (int)xPos + (int)bPos;
				int inty = (int)yPos + 25 + (int)aPos;
				int width = this.getSize().width+5;	
				int height = this.getSize().height+4;	

				// The capture tool receives x, y, width and height as separate command-line
				// arguments.
				String str = System.getProperty("user.dir") +"\\iFISCapture\\IFISCapture "+ intx+" "+inty+" "+width+" "+height;

				Runtime.getRuntime().exec(str);
			} catch (Exception e) {
				IFisSystem.println("Catch Exception in captureScreen : MainApplet");
				IFisSystem.println(e);
			}
		} else {
			// Used when the capture tool is absent. getPrintJob returns null if the print dialog
			// is cancelled, and then nothing is printed.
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
		String[] accessLevelList = FieldsList.list(s, DELIMETER);

		for (int i = 0; i < accessLevelList.length; i++) {
			// A -1 in the list, or a user access level of -1, grants access. For example, "-1,1,2"
			// always passes, and "1,2" fails for level 3. A non-numeric entry throws
			// NumberFormatException.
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
		if (!alreadyFinishDestroy) {
			int loop = 0;
			while(true) {
				// The loop counts from 0 to 10 inclusive, so it waits at most 11 one-second sleeps
				// and then continues even if destroy has not finished.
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
		if(!MsgManager.isMsgMExist()){
			return;
		}
		int loop = 1;
		while(true){
			// The counter starts at 1, so this waits at most 10 one-second sleeps while the
			// message manager's thread is exiting.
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
			// This is a substring match, so any screen name containing "AOrderEntryMulti" counts.
			if (screenDesc.getScreenName() != null && screenDesc.getScreenName().trim().indexOf(ORDERENTRYMULTI_SCREEN) >= 0) {
				return true;
			} //end if check screen name
		} //end for i
		return false;
	}

	private void clear() {
		// The symbol survives logoff when the screen parameters say to keep it. Account and trader
		// fields are always cleared.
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
		if (activeFuncKey == null) {
			return;
		}
		for (int i = 0; i < activeFuncKey.length; i++) {
			activeFuncKey[i] = null;
		}
	}

	/**
	 * Shallow copy of the array. Returns null when there are no active function keys.
	 */
	private String[] cloneActiveFuncKey() {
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
		Vector inputKey = null;
		if (validInputKey != null) {
			// Vector.clone copies the list but shares its elements.
			inputKey = (Vector) validInputKey.clone();
		}
		return inputKey;
	}

	public void closeBrowser() {
		getMainFrame().dispose();
	}

	public String concatOldActiveFK(String [] tmpOldActiveFK){
		String oldActiveFK = "";
		if(tmpOldActiveFK == null){
			IFisSystem.println("OldActiveFK not exist");
			return null;
		}
		// Joins entries with ":" and stops at the first null. For example, {"F1","F2",null,"F3"}
		// gives "F1:F2". An empty array gives "" and a null array gives null.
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

	/**
	 * Creates iFISTmp under the working directory, then a subfolder for Investor_vip, Investor or
	 * Trader. Any other run version leaves localPath at iFISTmp. mkdir results are not checked, so
	 * an existing folder is fine.
	 */
	public void createLocalPath() {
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
		// The slot at the current index is cleared before the index moves down. The index never
		// goes below 0, so repeated calls keep clearing slot 0.
		activeFuncKey[indexFuncKey] = null;

		indexFuncKey--;
		if (indexFuncKey < 0) {
			indexFuncKey = 0;
		}
		try {
			// An empty vector makes lastElement throw NoSuchElementException. That is caught here
			// so the function-key index can still be lowered.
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
		Date date = g.getTime();
		SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
		String formatDate = sp.format(date);

		try {
			String path = System.getProperty("user.dir") + "/iFISTmp";
			File f = new File(path);
			if (!f.exists()) {
				return;
			}
			// Only plain files directly inside iFISTmp are removed. A file goes when its name
			// contains "iFIS_Console" or "iFIS_Msg" but not today's date in yyyy-MM-dd form.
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

	@Override
	public void destroy() {
		// Cleared at the start and set back to true near the end of teardown. Because the flag is
		// static, checkEnvironment in any instance loaded by the same class loader waits while
		// this teardown runs.
		alreadyFinishDestroy = false;
		removeKeyListener(this);

		if (msgM != null) {

			// Logout is requested before the wait below, so the login thread can move toward state
			// 0 while this thread polls.
			getMsgM().getLoginThread().setWantToDoLogout(true);

			// wait for the login thread to reach state 0, unless it is already in state 5
			if ((getMsgM().getLoginThread().getState_ifis() != 5)) {
				// Polls every 10 ms with no timeout until the login thread reports state 0. State
				// 5 is the one case where doLogout is called directly instead of waiting.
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
			// Each screen's destroy() must take itself out of the screen list. This loop only ends
			// when the list is empty, so a screen that stays listed keeps it spinning on the same
			// first element.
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
		getGraphTrade().clear();
	}

	/**
	 * Keeps Num Lock switched on and consumes Num Lock key events from
	 * sources other than MainApplet that are not listed in strEnableNumLock.
	 */
	public void enableNumlock() {
		// The listener is added to the shared default Toolkit each time this method runs, so each
		// call adds another listener and none is removed here.
		AWTEventListener listener = new AWTEventListener() {
			@Override
			public void eventDispatched(final AWTEvent event) {
				final KeyEvent e = (KeyEvent) event;
				if (e.getKeyCode() == KeyEvent.VK_NUM_LOCK) {
					// -1 means the source's class name does not contain "MainApplet". Only such
					// events can be consumed below.
					int evtSrc = e.getSource().getClass().getName().indexOf("MainApplet");
					boolean on = Toolkit.getDefaultToolkit().getLockingKeyState(KeyEvent.VK_NUM_LOCK);
					if (!on) {
						// When Num Lock is off it is switched back on and the event passes through
						// unconsumed.
						Toolkit.getDefaultToolkit().setLockingKeyState(KeyEvent.VK_NUM_LOCK, true);
					}
					else {
						// Uses the simple class name as the lookup key, e.g.
						// "javax.swing.JTextField" gives "JTextField". Sources whose simple name
						// is a key in strEnableNumLock keep their Num Lock events.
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
}
