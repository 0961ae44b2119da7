package com.fs.fisweb.applet;
import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.component.DialogInterface;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.base.component.LoginInterface;
import com.fs.fisweb.base.component.ScreenDescription;
import com.fs.fisweb.market.data.MarketScreen;
import com.fs.fisweb.market.screen.component.InputLinePanel;
import com.fs.fisweb.order.data.OrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.ServerStatus;
import com.fs.fisweb.utils.Status;

import java.applet.Applet;
import java.awt.Color;
import java.awt.event.KeyListener;
import java.io.File;
import java.lang.reflect.Constructor;
import java.security.SecureRandom;
import java.util.Hashtable;
import java.util.Vector;

public class MainApplet extends Applet implements KeyListener, DialogInterface, LoginInterface {

	private Constructor con = null;
	private static final Class[] param = new Class[1];
	private static final Object[] paramList = new Object[1];
	protected Status status = null;
	protected ServerStatus serverStatus = new ServerStatus();
	protected ServerStatus oldServerStatus = null;
	private String[] activeFuncKey = null;
	private Vector validInputKey = new Vector();
	private String secSymbol = "";
	private String oldSecSymbol = null;
	private int tcpPort = 0;
	private String version = null;
	private int schema = 1;
	private String schemaFile = null;
	private String runJSMethod = null;
	private String terminateMCall = null;
	private String sessionID = null;
	private String serverNo = null;
	private String pathConfigScreen = null;
	private String oldAccID = null;
	private boolean firstPassLogin = false;
	private String traderID = null;
	private String oldTraderID = null;
	private int sectorRefno = 0;
	private OrdersConfirmT orderObject = null;
	private String topPriceList = null;
	private String prevPicFile = null;
	private char side = ' ';
	private String sessionReport = null;
	private String usesLibraryVersion;
	private boolean canOpenOrderEntrySubKey = false;
	private boolean LoadedRLD = false;
	private boolean offMsg = false;
	private boolean HCRReply = false;
	private boolean login = false;
	private File localFile;
	private static long TimeCurrent;
	private int recNo = 0;
	private String[] oldActiveFuncKey = null;
	private int Param1;
	public String defaultInputEntry = "1";
	public String otherType = null;
	private int inputScreenPosition = 0;
	private boolean usesUserProfile = false;
	private String screenName = null;
	private InputLinePanel tmpInputLinePanel = null;
	private String runVersion;
	private Hashtable tmpConfigHT = null;
	private String serverName;
	private int winScreenX = 0;
	private int winScreenY = 0;
	private double screenMulX = 0.0;
	private double screenMulY = 0.0;
	private double screenMulF = 0.0;
	private boolean CheckClearKeyOrderScreen = false;
	private int useMappingFuncKeyAccessLv = 0;
	private Hashtable strEnableNumLock = new Hashtable();
	private boolean state2FA = false;

	public String getOldAccID() {
		return oldAccID;
	}

	public StringBuffer getOldActiveFuncKey() {
		StringBuffer funcKey = new StringBuffer("");
		if (oldActiveFuncKey == null) {
			return funcKey;
		}

		// Joins the non-null keys with ":". For example, {"[6]", null, "[11]"} gives "[6]:[11]". A
		// null first element followed by a key gives a leading ":".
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
		// Returns null and prints a message when the key has no mapping.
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
		Class cls = null;
		BaseScreen screen = null;
		String ObjName = name;
		if (name.indexOf("_") != -1) {
			ObjName = name.substring(0, name.indexOf("_"));
		}

		// The market list is checked first, so a name in both lists loads from the market screen
		// package. Any lookup or construction failure returns null.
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

			// The static param and paramList arrays are shared by every call, so the constructor
			// and its single argument are set up anew each time.
			con = cls.getConstructor(param);

			paramList[0] = this;
			/*
			 * Check share screen file of each screen -
			 */
			String share_loadScreen = getSharedScreenFile(name);
			// Loading screen and screen name are set before the constructor runs, since the new
			// screen gets this applet as its only argument.
			setLoadingScreenName(share_loadScreen);
			setScreenName(name);
			screen = (BaseScreen) con.newInstance(paramList);
		} catch (Exception e) {
			screen = null;
		}
		return screen;
	}

	private BaseScreen getScreenInstance(String path, String name) {
		Class cls = null;
		BaseScreen screen = null;
		String ObjName = name;
		if (name.indexOf("_") != -1) {
			ObjName = name.substring(0, name.indexOf("_"));
		}

		try {
			// path is used as a class-name prefix, so it must end with the package separator.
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

	/**
	 * Returns the trimmed file of the first screen entry under the active key whose name matches
	 * case-insensitively and has a file. Otherwise returns the trimmed name itself, so screenName
	 * must not be null.
	 */
	public String getSharedScreenFile(String screenName) {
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
		// Created on first use, so callers never get null.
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
		// A null or empty list comes back as the literal string "null", not as null.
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
		// Guarded because Hashtable.get throws on a null key.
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

	/**
	 * Builds the version tag from the first character of version plus "FIS" plus each field of
	 * uselibversion. Field 1 is left-padded with zeros to four digits. Other fields are appended
	 * unchanged if two or more characters long, otherwise with one leading zero. For example,
	 * version "5.1" with "2,15,3" gives "5FIS" + "02" + "0015" + "03" = "5FIS02001503". An empty
	 * version throws here.
	 */
	private String getVersionFormat(String uselibversion, String version) {
		String ver = version.charAt(0) + "FIS";
		String tmp = "";
		String[] field = FieldsList.list(uselibversion, ',');
		for (int i = 0; i < field.length; i++) {
			if (i != 1 && field[i].length() >= 2) {
				tmp = tmp + field[i];
			} else if (i == 1) {
				String paddingZero = "";
				// Adds no padding when field 1 already has four or more characters.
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

	/**
	 * Returns 32 characters drawn from 62 letters and digits with SecureRandom. If an exception is
	 * thrown midway, the partial string is returned.
	 */
	public String randomSessionReport() {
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

	/**
	 * Same as randomSessionReport but 64 characters long.
	 */
	public String randomSessionReport64() {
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
		String[] newFKArr = getMappingFuncKey().getKeysFromScreen(newScrName);
		if (newFKArr == null) {
			return false;
		}

		// Only the first key mapped to the new screen is checked. On a match, that key is marked
		// as linked and its active key is set to oldFK.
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
		if (FK == null) {
			return false;
		}

		KeyDescription keyDesc = getMappingFuncKey().getKeyDescription(FK.trim());
		if (keyDesc == null) {
			return false;
		}
		// defaultInputEntry is updated whenever the key is mapped, even when the method returns
		// false.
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
		// Looks the key up a second time, through getOtherSrcArr.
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
		// The steps run in order. A failure in any of them skips the rest and is only printed.
		try {
			super.init();
			setName("MainApplet");
			setLayout(null);
			setBackground(Color.black);
			// Fills the name table before enableNumlock runs.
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
		// Each entry maps a name to itself, so the table works as a set of screen and panel names.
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

		setFocusTraversalKeysEnabled(false);
		printWelcome();
		initParameter();
		// In tunnel mode, runInitEnvironment starts on its own thread after five seconds. init
		// therefore returns, and enableNumlock, readMSQ and processEventLEA run before the
		// environment is set up.
		if (getModeConnection() != null && getModeConnection().equalsIgnoreCase("tunnel")) {
			Thread t = new Thread("MainApplet initEnvironment") {
				@Override
				public void run() {
					try {
						// An interrupted sleep is ignored, and setup still runs.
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
		// Must stay after setUsesLibraryVersion and setRunVersion, because the tag is built from
		// those two values.
		setVersion(getVersionFormat(getUsesLibraryVersion(), getRunVersion()));
		setCollatPort(getMainFrame().getCollatPort());
		setUseSSLSocket(getMainFrame().isUseSSLSocket());
	}

	public boolean isCanOpenOrderEntrySubKey() {
		return canOpenOrderEntrySubKey;
	}

	public boolean isCanOpenScreen() {

		boolean canState = false;
		boolean canScreen = false;

		// A screen can open when the login thread state is not 5 and no 2FA step is pending, or
		// when any active key is [6] or [11]. activeFuncKey must not be null here.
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
		// FK must not be null once srcArr is non-null.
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
		// OldFK must be mapped, and its sub-key entries must be non-null.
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
		KeyDescription keyIn = getMappingFuncKey().getKeyDescription("Esc");
		if (keyIn == null) {
			return false;
		}

		ScreenDescription[] screenIn = keyIn.getScreenDescList();
		if (screenIn == null) {
			return false;
		}

		// True when any named screen in screenList also appears, case-insensitively, under the Esc
		// key.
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
		if (chkScreen == null) {
			return false;
		}

		// Reset on every call, so a position of 0 means either no match or a match at index 0. The
		// first match wins.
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
		// tmpFK must be mapped, or this throws on a null description.
		KeyDescription keyDesc = getMappingFuncKey().getKeyDescription(tmpFK);
		String[] tmpOtherSrc = keyDesc.getOtherSrc();
		if (tmpOtherSrc != null && keyDesc.hasLink2OtherSrc()) {
			return true;
		}
		return false;
	}

	public boolean isNeedLoginButNotLogin(String funcKey) {
		// Returns true only when funcKey contains none of [6], [11] or [7]. funcKey must not be
		// null.
		if (funcKey.lastIndexOf("[6]") == -1 && funcKey.lastIndexOf("[11]") == -1 && funcKey.lastIndexOf("[7]") == -1) {
			return true;
		}
		return false;
	}

	public boolean isOffMsg() {
		return offMsg;
	}

	private boolean isOrderEntryScreen() {
		// True when any active screen is a buy, sell or exec order-entry screen.
		for (int i = 0; i < getActiveScreen().length; i++) {
			if (getActiveScreen()[i] != null) {
				String str = getActiveScreen()[i].getScreenName();
				if (str.equalsIgnoreCase("AOrderEntryBuyScreen") || str.equalsIgnoreCase("AOrderEntrySellScreen")
						|| str.equalsIgnoreCase("AOrderEntryExecScreen")) {
					return true;
				}

			}
		}
		return false;
	}

}
