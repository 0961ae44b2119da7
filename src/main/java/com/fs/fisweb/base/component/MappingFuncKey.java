/*
 * Downloads a function-key configuration from a URL, shifts every byte back by the firm number,
 * writes the decoded text to a local file and parses that file with nanoxml. parseElementToVector
 * sorts the top-level elements into vectors and reads the scalar settings. parsePosition,
 * parseWinBound, parseStaticLine, parseKeyMap and parseInputScreen then turn those vectors into
 * lookup tables keyed mostly by upper-case names. parseKeyMap must run after parseWinBound because
 * screen bounds are resolved from the window-bound table. Nested keys are stored under
 * colon-joined paths such as "F2:1". The service-type fields are static and so shared by every
 * instance, and the help-menu tables are built lazily on first request.
 */
package com.fs.fisweb.base.component;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Point;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import nanoxml.XMLElement;

/**
 * Keeps the mapping between function key events and the screens they open, as
 * read from the function key configuration XML file.
 */
public class MappingFuncKey {
	/**
	 * Used both as the config location for the no-argument constructor and as the name of the
	 * decoded local copy under the applet's local path.
	 */
	private static final String DEFAULT_CONFIG_FILE_NAME = "FuncConfig.xml";

	// the screen prefix for the screens which key events contain.
	public static final String FISBRK_SCREEN_PREFIX = "B";
	public static final String FISSTDX_SCREEN_PREFIX = "S";

	/**
	 * Joins a parent key and a sub-key into one keyMapHt entry, e.g. parent "F2" with sub-key "1"
	 * is stored as "F2:1".
	 */
	public static final String DEFAULT_KEY_DELIMETER = ":";

	public static final char INVESTOR_VERSION = 'I';
	public static final char TRADER_VERSION = 'T';

	// default exit and logoff keys
	public static final String FISBRK_DEFAULT_EXITKEY = "Ctrl+Z";
	public static final String FISBRK_DEFAULT_LOGOFFKEY = "Esc";
	public static final String FISSTDX_DEFAULT_EXITKEY = "Alt+E";
	public static final String FISSTDX_DEFAULT_LOGOFFKEY = "Alt+F1";

	// default order entry buy key
	public static final String DEFAULT_ORDERENTRYBUYKEY = "Ctrl+B";

	// default order entry sell key
	public static final String DEFAULT_ORDERENTRYSELLKEY = "Ctrl+S";

	// input types for function keys, see getInputTypeValue(String)
	public static final int CAN_ACCESS_SCR = -1;

	/**
	 * SCREEN shares the value 0 with no other code, while CAN_ACCESS_SCR and INPUT_UNKNOWN both
	 * use -1.
	 */
	public static final int SCREEN = 0; // Screen instance

	/**
	 * Codes returned by getInputTypeValue for a key's InputType text and for bracketed key names
	 * such as "[Account]".
	 */
	public static final int INPUT_ACCOUNT = 1; // Account and Exchange
	public static final int INPUT_SUBMENU = 2; // Sub menu
	public static final int INPUT_SECSYMBOL = 3; // SecID
	public static final int INPUT_TRADER = 4; // Trader
	public static final int INPUT_ORDER = 5; // OrderNo and
												// Exchange
	public static final int INPUT_EXPIREPASSWD = 6; // Expire Password
	public static final int INPUT_HELPMENU = 7; // Help Menu
	public static final int INPUT_EXPIREPIN = 11; // Expire Pin
	public static final int INPUT_TWOFA = 12; // Two FA
	public static final int INPUT_OTHERTYPE = 8; // any other data parse

	/**
	 * OUTPUT_ codes reuse values 6 to 8 that INPUT_ codes also use, so a number must be read
	 * together with the set it came from.
	 */
	public static final int OUTPUT_ACCOUNT = 6;
	public static final int OUTPUT_SECSYMBOL = 7;
	public static final int OUTPUT_TRADER = 8;
	public static final int OUTPUT_ORDER = 9;
	public static final int OUTPUT_OTHERTYPE = 10;

	public static final int INPUT_UNKNOWN = -1; // Unknown input type

	/**
	 * Root element of the parsed configuration; a new one is created at the start of each parse.
	 */
	private XMLElement xml = null;
	private String version = null;
	/**
	 * Upper-case position name to PositionDescription (point plus element index), filled by
	 * parsePosition.
	 */
	private Hashtable screenPosHt = new Hashtable();
	/**
	 * Upper-case position name to a Vector of bound position names, filled by parseWinBound and
	 * read by parseKeyMap.
	 */
	private Hashtable winBoundHt = new Hashtable();
	/**
	 * Screen name as written in the file, mapped to its position name.
	 */
	private Hashtable staticLineHt = new Hashtable();
	/**
	 * Upper-case key path to KeyDescription; every lookup upper-cases its argument first.
	 */
	private Hashtable keyMapHt = new Hashtable();
	private String[] inputScreen; // contain inputscreen
	private String exitKey = null; // Exit key sequence for this application.
	private String logoffKey = null; // Logoff key sequence for this application.
	/**
	 * Stays -1 unless a LoginTimer element has non-empty content.
	 */
	private int timer = -1; // timer for login

	/**
	 * The five element vectors are filled by parseElementToVector in document order and consumed
	 * by the matching parse methods.
	 */
	private Vector positionEle = new Vector(); // keep Position XMLElement
	private Vector winBoundEle = new Vector(); // keep WinBound XMLElement
	private Vector staticLineEle = new Vector(); // keep StaticLine XMLElement
	private Vector keyMapEle = new Vector(); // keep KeyMap XMLElement
	private Vector inputScreenEle = new Vector(); // keep InputScreen
													// XMLElement
	private Vector keyXMLEle = new Vector(); // keep FunctionKey
												// Number&FunctionText to be
												// displayed at the Help Screen
	private Hashtable helpMenuScreenHt = null;
	private Hashtable helpMenuScreenVxHt = null;
	/**
	 * The top-level KeyMap list is parsed at depth 1, so after any key is seen this is at least 1.
	 */
	private int maxKeyDepth = 0; // 0 = root key map
	/**
	 * True unless a constructor receives INVESTOR_VERSION; decides the NeedLogin fallback and the
	 * 'D' or 'V' default service type.
	 */
	private boolean needLoginDefault = true;
	private int groupType = 0;
	/**
	 * Static, so each parse and each setServiceType call changes it for all instances.
	 */
	public static char serviceType;
	public static char[] crossServiceType;
	/**
	 * Reference list for checkServiceType, and the cross-service list used when CrossServiceType
	 * has no content.
	 */
	private char[] Default_ServiceType = { INVESTOR_VERSION, 'D', 'V', 'S', 'A' };
	/**
	 * Kept unless a DefaultScreenSize element supplies Width or Height.
	 */
	private int defaultScreenWidth = 800;
	private int defaultScreenHeight = 600;

	private int funcConfigAccessLv = 0;

	/**
	 * tmpServiceType receives the parsed service type at the end of parseElementToVector;
	 * tmpCrossServiceType is written alongside crossServiceType.
	 */
	private char tmpServiceType;
	private char[] tmpCrossServiceType;

	/**
	 * Parses DEFAULT_CONFIG_FILE_NAME as the config URL, with needLoginDefault left true.
	 */
	public MappingFuncKey() {
		parseConfigFile(DEFAULT_CONFIG_FILE_NAME);
	}

	public MappingFuncKey(String configFileName) {
		parseConfigFile(configFileName);
	}

	/**
	 * Any pVersion other than 'I' or 'T' leaves needLoginDefault at true.
	 */
	public MappingFuncKey(String configFileName, char pVersion) {
		// sets the default of whether a function key needs login
		if (pVersion == INVESTOR_VERSION) {
			this.needLoginDefault = false;
		} else if (pVersion == TRADER_VERSION) {
			this.needLoginDefault = true;
		}
		parseConfigFile(configFileName);
	}

	/**
	 * With notShowDialogError true, read and parse failures only print and show no InfoDialog.
	 */
	public MappingFuncKey(String configFileName, char pVersion, boolean notShowDialogError) {
		// sets the default of whether a function key needs login
		if (pVersion == INVESTOR_VERSION) {
			this.needLoginDefault = false;
		} else if (pVersion == TRADER_VERSION) {
			this.needLoginDefault = true;
		}
		parseConfigFile(configFileName, notShowDialogError);
	}

	/**
	 * Hashtable.contains searches the values, not the keys, so a repeated position name replaces
	 * the earlier entry unless an equal descriptor is already stored.
	 */
	private void addScreenPos(String screenPos, int x, int y, int index) {
		Point point = new Point(x, y);
		PositionDescription posDes = new PositionDescription(point, index);

		if (!screenPosHt.contains(posDes)) {
			this.screenPosHt.put(screenPos, posDes); // (name, pos)
		}
	}

	// checks true or false
	private boolean checkBoolean(String s) {
		if (s != null) {
			if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("t") || s.equalsIgnoreCase("yes")
					|| s.equalsIgnoreCase("y") || s.equalsIgnoreCase("1")) {
				return true;
			} else if (s.equalsIgnoreCase("false") || s.equalsIgnoreCase("f") || s.equalsIgnoreCase("no")
					|| s.equalsIgnoreCase("n") || s.equalsIgnoreCase("0")) {
				return false;
			}
		}

		return false;
	}

	// checks true or false for the defined cursor flow flag
	private boolean checkDefinedCursorFlow(String s) {
		if (s != null) {
			if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("t") || s.equalsIgnoreCase("yes")
					|| s.equalsIgnoreCase("y") || s.equalsIgnoreCase("1")) {
				return true;
			} else if (s.equalsIgnoreCase("false") || s.equalsIgnoreCase("f") || s.equalsIgnoreCase("no")
					|| s.equalsIgnoreCase("n") || s.equalsIgnoreCase("0")) {
				return false;
			}
		}

		return false;
	}

	// checks true or false
	private boolean checkInputEntry(String s) {
		if (s != null) {
			if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("t") || s.equalsIgnoreCase("yes")
					|| s.equalsIgnoreCase("y") || s.equalsIgnoreCase("1")) {
				return true;
			} else if (s.equalsIgnoreCase("false") || s.equalsIgnoreCase("f") || s.equalsIgnoreCase("no")
					|| s.equalsIgnoreCase("n") || s.equalsIgnoreCase("0")) {
				return false;
			}
		}

		return false;
	}

	// checks true or false
	private boolean checkKeepSubKey(String s) {
		if (s != null) {
			if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("t") || s.equalsIgnoreCase("yes")
					|| s.equalsIgnoreCase("y") || s.equalsIgnoreCase("1")) {
				return true;
			} else if (s.equalsIgnoreCase("false") || s.equalsIgnoreCase("f") || s.equalsIgnoreCase("no")
					|| s.equalsIgnoreCase("n") || s.equalsIgnoreCase("0")) {
				return false;
			}
		}
		return false;
	}

	// if not a recognised value, the default is used
	private boolean checkNeedLogin(String s) {
		if (s != null) {
			if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("t") || s.equalsIgnoreCase("yes")
					|| s.equalsIgnoreCase("y") || s.equalsIgnoreCase("1")) {
				return true;
			} else if (s.equalsIgnoreCase("false") || s.equalsIgnoreCase("f") || s.equalsIgnoreCase("no")
					|| s.equalsIgnoreCase("n") || s.equalsIgnoreCase("0")) {
				return false;
			}
		}
		return this.needLoginDefault;
	}

	// check serviceType in default serviceType
	public boolean checkServiceType(char param) {
		boolean status = true;
		for (int i = 0; i < this.Default_ServiceType.length; i++) {
			if (this.Default_ServiceType[i] != param) {
				status = false;
			} else if (this.Default_ServiceType[i] == param) {
				status = true;
				i = this.Default_ServiceType.length + 1;
			}
		}
		return status;
	}

	// cutting comma of serviceType and add them to crossServiceType
	public char[] cutComma(String param) {
		StringTokenizer tokens = new StringTokenizer(param, ",");
		int count = 0;
		while (tokens.hasMoreTokens()) {
			String token = tokens.nextToken();
			try {
				crossServiceType[count] = token.toUpperCase().charAt(0);
				tmpCrossServiceType[count] = token.toUpperCase().charAt(0);
				count++;
			} catch (Exception e) {
				continue;
			}
		}
		return crossServiceType;
	}

	// Decodes the downloaded config bytes by shifting each byte by the firm number
	public String decodeToReadFmt(byte[] unRead, int len) {
		byte[] readData = new byte[len];
		int asciiIdx = 0;
		// The firm number is read from MsgManager on every call, so it must be set before the
		// config is parsed.
		int firm_no = MsgManager.getInstance().getFirmNo();
		// Each byte is shifted down by the firm number, and the int result wraps when it is cast
		// back to a byte. For example, 74 with firm number 3 gives 71, and 2 with firm number 5
		// gives -3.
		for (int i = 0; i < len; i++) {
			asciiIdx = unRead[i];
			asciiIdx = asciiIdx - firm_no;
			readData[i] = (byte) asciiIdx;
		}
		// new String(byte[]) uses the platform default charset, matching the writer that saves the
		// decoded text.
		String ret_data = new String(readData);
		return ret_data;
	}

	// checking any services matched serviceType
	public boolean findServiceType(char param, int length) {
		boolean status = false;
		for (int count = 0; count < length; count++) {
			if (crossServiceType[count] == param) {
				return true;
			}
		}
		if (length == 0) {
			crossServiceType = new char[1];
			tmpCrossServiceType = new char[1];
		}
		return status;
	}

	// altering char to string
	public String getCrossServiceType() {
		if (crossServiceType == null) {
			return null;
		} else {
			String tmpCrossSVType = new String(crossServiceType);
			return tmpCrossSVType;
		}
	}

	/**
	 * Get window height from config, default is 600
	 */
	public int getDefaultScreenHeight() {
		return this.defaultScreenHeight;
	}

	/**
	 * Get window width from config, default is 800
	 */
	public int getDefaultScreenWidth() {
		return this.defaultScreenWidth;
	}

	/*
	 * Get function key configuration exit key sequence.
	 */
	public String getExitKey() {
		return this.exitKey;
	}

	public int getFuncConfigAccessLv() {
		return this.funcConfigAccessLv;
	}

	/**
	 * Get group type from config.
	 */
	public int getGroupType() {
		return this.groupType;
	}

	/**
	 * Builds "BHelpMenuScreen" or "SHelpMenuScreen" from the version; with any other version the
	 * name stays null and no key matches. With several matching keys, Hashtable enumeration order
	 * decides which one is returned.
	 */
	public KeyDescription getHelpMenuScreenDes() {
		String helpMenuScreen = null;
		if (Compare.equalsIgnoreCase(this.version, "Fisbrk")) {
			helpMenuScreen = FISBRK_SCREEN_PREFIX + "HelpMenuScreen";
		} else if (Compare.equalsIgnoreCase(this.version, "Fisstdx")) {
			helpMenuScreen = FISSTDX_SCREEN_PREFIX + "HelpMenuScreen";
		}

		String[] helpMenuKey = this.getKeysFromScreen(helpMenuScreen);

		if (helpMenuKey != null) {
			return this.getKeyDescription(helpMenuKey[0]);
		} else {
			return null;
		}
	}

	/**
	 * Built from keyMapHt on the first call and then reused.
	 */
	public Hashtable getHelpMenuScreenHt() {
		if (this.helpMenuScreenHt == null) {
			this.makeHelpMenuScreenHt();
		}
		return this.helpMenuScreenHt;
	}

	/**
	 * Same lookup as getHelpMenuScreenDes, for the "HelpMenuVxScreen" screen name.
	 */
	public KeyDescription getHelpMenuScreenVxDes() {
		String helpMenuScreen = null;
		if (Compare.equalsIgnoreCase(this.version, "Fisbrk")) {
			helpMenuScreen = FISBRK_SCREEN_PREFIX + "HelpMenuVxScreen";
		} else if (Compare.equalsIgnoreCase(this.version, "Fisstdx")) {
			helpMenuScreen = FISSTDX_SCREEN_PREFIX + "HelpMenuVxScreen";
		}

		String[] helpMenuKey = this.getKeysFromScreen(helpMenuScreen);

		if (helpMenuKey != null) {
			return this.getKeyDescription(helpMenuKey[0]);
		} else {
			return null;
		}
	}

	/**
	 * Built from keyXMLEle on the first call and then reused.
	 */
	public Hashtable getHelpMenuScreenVxHt() {
		if (this.helpMenuScreenVxHt == null) {
			this.makeHelpMenuScreenVxHt();
		}
		return this.helpMenuScreenVxHt;
	}

	/*
	 * Get the index of the named position, -1 if unknown.
	 */
	public int getIndexOfPosition(String position) {
		// parsePosition stores names upper-cased, so the lookup upper-cases too.
		PositionDescription posDes = (PositionDescription) this.screenPosHt.get(position.toUpperCase());
		if (posDes != null) {
			return posDes.getIndex();
		} else {
			return -1; // unknown index
		}
	}

	/*
	 * Get input screen group.
	 */
	public String[] getInputScreen() {
		return this.inputScreen;
	}

	/*
	 * Get input type value(int) for the input type text of a function key.
	 */
	private int getInputTypeValue(String inputTypeTxt) {
		if (inputTypeTxt != null) {
			if (inputTypeTxt.equalsIgnoreCase("Account")) {
				return INPUT_ACCOUNT;
			} else if (inputTypeTxt.equalsIgnoreCase("SecSymbol")) {
				return INPUT_SECSYMBOL;
			} else if (inputTypeTxt.equalsIgnoreCase("Menu")) {
				return INPUT_SUBMENU;
			} else if (inputTypeTxt.equalsIgnoreCase("Trader")) {
				return INPUT_TRADER;
			} else if (inputTypeTxt.equalsIgnoreCase("Order")) {
				return INPUT_ORDER;
			} else if (inputTypeTxt.equalsIgnoreCase("ExpirePasswd")) {
				return INPUT_EXPIREPASSWD;
			} else if (inputTypeTxt.equalsIgnoreCase("ExpirePin")) {
				return INPUT_EXPIREPIN;
			} else if (inputTypeTxt.equalsIgnoreCase("HelpMenu")) {
				return INPUT_HELPMENU;
			} else if (inputTypeTxt.equalsIgnoreCase("OtherType")) {
				return INPUT_OTHERTYPE;
			} else if (inputTypeTxt.equalsIgnoreCase("TwoFA")) {
				return INPUT_TWOFA;
			}
		}
		return INPUT_UNKNOWN;
	}

	/*
	 * Get key description set from parameter key name.
	 */
	public KeyDescription getKeyDescription(String key) {
		// Sub-keys must be given as their full path, e.g. "F2:1", or "F2:[3]" for a bracketed
		// input-type key.
		KeyDescription keyDes = (KeyDescription) this.keyMapHt.get(key.toUpperCase());
		return keyDes;
	}

	/**
	 * Get the keys whose screens include the given screen name, null if none.
	 */
	public String[] getKeysFromScreen(String screen) {
		String keyMap = null;
		KeyDescription keyDes = null;

		ScreenDescription screenDes = null;
		ScreenDescription[] screenDesArr = null;
		Vector keyVt = new Vector();

		Enumeration keyEnu = this.keyMapHt.keys();
		while (keyEnu.hasMoreElements()) {
			keyMap = (String) keyEnu.nextElement();
			keyDes = (KeyDescription) this.keyMapHt.get(keyMap);
			screenDesArr = keyDes.getScreenDescList();
			for (int i = 0; i < screenDesArr.length; i++) {
				screenDes = screenDesArr[i];
				if (screenDes.getScreenName().equalsIgnoreCase(screen)) {
					keyVt.addElement(keyMap);
				}
			}
		}
		if (!keyVt.isEmpty()) {
			String[] keyArr = new String[keyVt.size()];
			keyVt.copyInto(keyArr);
			return keyArr;
		} else {
			return null;
		}

	}

	/**
	 * For getting screen key's key text
	 */
	public String getKeyText(String fnKey) {
		// Returns an empty string rather than null when the key is not configured.
		KeyDescription keyDesc = this.getKeyDescription(fnKey);
		return keyDesc != null ? keyDesc.getKeyText() : "";
	}

	/*
	 * Get function key configuration logoff key sequence.
	 */
	public String getLogoffKey() {
		return this.logoffKey;
	}

	public int getMaxKeyDepth() {
		return this.maxKeyDepth;
	}

	/*
	 * Get the total number of screen position elements.
	 */
	public int getNumberOfPosition() {
		// Counts distinct upper-case position names, not Position elements.
		return this.screenPosHt.size();
	}

	/*
	 * Get the point of the named position, null if unknown.
	 */
	public Point getPosition(String screenPos) {
		// Returns the stored Point itself as held by the PositionDescription.
		PositionDescription posDes = (PositionDescription) this.screenPosHt.get(screenPos.toUpperCase());

		if (posDes != null) {
			return posDes.getPoint();
		} else {
			return null; // unknown position
		}
	}

	/*
	 * Get service type tag.
	 */
	public char getServiceType() {
		// Reads the static field, so it reflects the most recent parse or setServiceType by any
		// instance.
		return this.serviceType;
	}

	/*
	 * Get screen descriptions of the static line screens, null if there are none.
	 */
	public ScreenDescription[] getStaticLineScreens() {
		// Each screen's bound list holds only its own position, and array order follows Hashtable
		// enumeration.
		int size = this.staticLineHt.size();
		if (size == 0) {
			return null;
		}
		ScreenDescription[] screenDesArr = new ScreenDescription[size];
		Enumeration enumer = this.staticLineHt.keys();
		int index = 0;
		while (enumer.hasMoreElements()) {
			String screenName = (String) enumer.nextElement();
			String screenPos = (String) this.staticLineHt.get(screenName);
			String[] screenBound = new String[] { screenPos };

			ScreenDescription tmpScreenDes = new ScreenDescription(screenName, screenPos, screenBound);
			screenDesArr[index] = tmpScreenDes;
			index++;
		}
		return screenDesArr;
	}

	/*
	 * Get the menu texts ("subKey. keyText") of the sub-keys of the given key,
	 * null if the key is unknown or has no sub-keys.
	 */
	public String[] getSubKeyTextMenu(String keyName) {
		// e.g. keyName "f2" with sub-keys "1" and "[3]" looks up "F2:1" and "F2:[3]" and returns
		// "1. text" and "[3]. text". A sub-key without a description gives "1. ".
		if (keyName == null) {
			return null;
		}
		KeyDescription keyDes = (KeyDescription) this.keyMapHt.get(keyName.toUpperCase());

		if (keyDes != null && keyDes.getSubKeyList() != null) {
			KeyDescription subKeyDes = null;
			String newFnKey = keyName;
			String[] subKeyText = new String[keyDes.getSubKeyList().length];
			for (int i = 0; i < keyDes.getSubKeyList().length; i++) {
				newFnKey += (MappingFuncKey.DEFAULT_KEY_DELIMETER + keyDes.getSubKeyList()[i]);
				subKeyDes = (KeyDescription) this.keyMapHt.get(newFnKey.toUpperCase());
				subKeyText[i] = keyDes.getSubKeyList()[i] + ". " + (subKeyDes != null ? subKeyDes.getKeyText() : "");
				// Resetting to keyName stops the paths from accumulating, such as "f2:1:[3]".
				newFnKey = keyName;
			}
			return subKeyText;
		} else {
			return null;
		}
	}

	/*
	 * timer for login
	 */
	public int getTimer() {
		return this.timer;
	}

	public char[] getTmpCrossServiceType() {
		return tmpCrossServiceType;
	}

	public char getTmpServiceType() {
		return this.tmpServiceType;
	}

	/*
	 * Get file version tag.
	 */
	public String getVersion() {
		return this.version;
	}

	// initialize crossServiceType
	public void initial_crossServiceType() {
		// Blank-fills both arrays; tmpCrossServiceType must be at least as long as
		// crossServiceType.
		for (int j = 0; j < crossServiceType.length; j++) {
			crossServiceType[j] = ' ';
			tmpCrossServiceType[j] = ' ';
		}
	}

	/**
	 * True for null, "" or "dummy" in any case; a single space counts as a real name.
	 */
	private boolean isDummyKeyName(String name) {
		if (name != null) {
			if (!name.equalsIgnoreCase("") && !name.equalsIgnoreCase("dummy")) {
				return false;
			}
		} else {
			return true;
		}
		return true;
	}

	/**
	 * True for any configured key or sub-key path, whether or not it has sub-keys.
	 */
	public boolean isMenuKey(String key) {
		return (this.keyMapHt.get(key.toUpperCase()) != null);
	}

	/**
	 * Making hashtable of help menu screen function number F1~F12 (key) and it's
	 * 4 function key texts
	 */
	private void makeHelpMenuScreenHt() {
		this.helpMenuScreenHt = new Hashtable();
		KeyDescription keyDescription = null;
		for (int i = 1; i <= 12; i++) {
			String fKey = "F" + i;
			String[] fKeyArray = new String[4];
			// original
			keyDescription = (KeyDescription) this.keyMapHt.get(fKey.toUpperCase());
			if (keyDescription != null) {
				fKeyArray[0] = keyDescription.getKeyText();
			} else {
				fKeyArray[0] = "";
			}
			// shift+
			keyDescription = (KeyDescription) this.keyMapHt.get(("Shift+" + fKey).toUpperCase());
			if (keyDescription != null) {
				fKeyArray[1] = keyDescription.getKeyText();
			} else {
				fKeyArray[1] = "";
			}
			// Ctrl+
			keyDescription = (KeyDescription) this.keyMapHt.get(("Ctrl+" + fKey).toUpperCase());
			if (keyDescription != null) {
				fKeyArray[2] = keyDescription.getKeyText();
			} else {
				fKeyArray[2] = "";
			}
			// Alt+
			keyDescription = (KeyDescription) this.keyMapHt.get(("Alt+" + fKey).toUpperCase());
			if (keyDescription != null) {
				fKeyArray[3] = keyDescription.getKeyText();
			} else {
				fKeyArray[3] = "";
			}

			// put into helpMenuScreenHt
			this.helpMenuScreenHt.put(fKey.toUpperCase(), fKeyArray);
		}
		String[] otherKeyMapArr = { "PrintScreen", "ScrollLock", "Home", "End", "NumLock", "-", "/", "*", "Alt+*",
				"Ctrl+K", "Ctrl+A", "Ctrl+*", "Alt+C", "Ctrl+T", "Ctrl+V", "Alt+B", "Alt+S" };
		String otherKeyMap = null;
		for (int i = 0; i < otherKeyMapArr.length; i++) {
			String[] fKeyArray = new String[1];

			otherKeyMap = otherKeyMapArr[i].toUpperCase();
			keyDescription = (KeyDescription) this.keyMapHt.get(otherKeyMap);
			if (keyDescription != null) {
				fKeyArray[0] = keyDescription.getKeyText();
			} else {
				fKeyArray[0] = "";
			}
			this.helpMenuScreenHt.put(otherKeyMap, fKeyArray);
		}

	}

	/**
	 * Making hashtable of the top level "key|text" entries by their index
	 */
	private void makeHelpMenuScreenVxHt() {
		// Keys are index strings "0", "1" and so on, matching positions in keyXMLEle, so a null
		// element leaves a gap in the numbering.
		this.helpMenuScreenVxHt = new Hashtable();
		// check null pointer
		if (this.keyXMLEle == null) {
			IFisSystem.println("[makeHelpMenuScreenVxHt] XMLVector's null");
			return;
		}
		String FnNScr = null;
		try {
			for (int i = 0; i < this.keyXMLEle.size(); i++) {
				FnNScr = (String) this.keyXMLEle.elementAt(i);
				if (FnNScr == null) {
					IFisSystem.println("[makeHelpMenuScrVxHT]: FK's null, No: " + i);
				} else {
					this.helpMenuScreenVxHt.put(i + "", FnNScr);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("[makeHelpMenuScrVxHT]: Out of idx , FK= " + FnNScr);
		}
	}

	// parse the configuration showing error dialogs
	private void parseConfigFile(String configFileName) {
		// Same as the two-argument form with error dialogs enabled.
		parseConfigFile(configFileName, false);
	}

	/*
	 * Parse configuration to map resource.
	 */
	private void parseConfigFile(String configFileName, boolean notShowDialogError) {
		DataInputStream dis_fromHost = null;
		FileOutputStream fos_toLocal = null;
		BufferedWriter bw_toLocal = null;
		FileInputStream fis_fromLocal = null;
		try {
			this.xml = new XMLElement();
			// configFileName must be a full URL string, because it goes straight to java.net.URL.
			URL url = new URL(configFileName);
			dis_fromHost = new DataInputStream(url.openStream());
			// Copy from host to local
			MainApplet applet = MsgManager.getInstance().getApplet();
			// The decoded copy always uses the fixed default name under the applet's local path,
			// whatever URL was given.
			String writeFName = applet.getLocalPath() + DEFAULT_CONFIG_FILE_NAME;
			File localFile = new File(writeFName);
			if (localFile.exists()) {
				// Always write a new file
				localFile.delete();
			}
			fos_toLocal = new FileOutputStream(localFile);
			DataOutputStream dos_toLocal = new DataOutputStream(fos_toLocal);

			bw_toLocal = new BufferedWriter(new OutputStreamWriter(dos_toLocal));

			byte[] input = new byte[4096];
			int len = 0;
			ByteArrayOutputStream bos_fromHost = new ByteArrayOutputStream();
			/* Read from remote server. */
			while ((len = dis_fromHost.read(input)) != -1) {
				bos_fromHost.write(input, 0, len);
			}
			byte[] allInput = bos_fromHost.toByteArray();
			String output = this.decodeToReadFmt(allInput, allInput.length);
			bw_toLocal.write(output);
			bw_toLocal.flush();
			// Reads the decoded text back from disk; the bytes just written are what gets parsed.
			fis_fromLocal = new FileInputStream(writeFName);
			DataInputStream dis_fromLocal = new DataInputStream(fis_fromLocal);
			BufferedReader br_fromLocal = new BufferedReader(new InputStreamReader(dis_fromLocal));

			// Rejects a missing or non-tag first line, e.g. an empty download. readLine consumes
			// this line, so parseFromReader starts at the second line.
			String firstline = br_fromLocal.readLine();
			if ((firstline == null) || !(firstline.startsWith("<") && firstline.endsWith(">"))) {
				// Cannot get content of config.
				if (!notShowDialogError) {
					InfoDialog.showInfoDialog("Error", "Can not read config file");
				}
				// Returning here leaves every table empty and the static service fields unchanged;
				// the finally block still closes the streams.
				return;
			}
			this.xml.parseFromReader(br_fromLocal);

			dis_fromHost.close();
			fos_toLocal.close();
			dos_toLocal.close();
			bw_toLocal.close();
			fis_fromLocal.close();
			dis_fromLocal.close();
			br_fromLocal.close();

			// Order matters: the vectors must exist before any table is built, and winBoundHt must
			// be filled before parseKeyMap resolves ScreenBound names.
			this.parseElementToVector();
			this.parsePosition();
			this.parseWinBound();
			this.parseStaticLine();
			this.parseKeyMap(this.keyMapEle, null, 1);
			this.parseInputScreen();

		} catch (Exception e) {
			e.printStackTrace();
			if (!notShowDialogError) {
				InfoDialog.showInfoDialog("Error", "XML Parse Exception during parsing of the XML definition");
			}
		} finally {
			// On the success path these streams were already closed once; closing again is
			// harmless and errors are ignored.
			closeQuietly(bw_toLocal);
			closeQuietly(fos_toLocal);
			closeQuietly(fis_fromLocal);
			closeQuietly(dis_fromHost);
		}
	}

	private void closeQuietly(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (Exception e) {
				// ignore
			}
		}
	}

	/**
	 * Parses the URL content directly, with no byte decoding and no local copy, and prints the
	 * debug dump when parsing fails.
	 */
	private void parseConfigFile_bak(String configFileName) {
		try {
			this.xml = new XMLElement();

			URL url = new URL(configFileName);
			DataInputStream di = new DataInputStream(url.openStream());
			BufferedReader br = new BufferedReader(new InputStreamReader(di));
			this.xml.parseFromReader(br);

			this.parseElementToVector();
			this.parsePosition();
			this.parseWinBound();
			this.parseStaticLine();
			this.parseKeyMap(this.keyMapEle, null, 1);
			this.parseInputScreen();
		} catch (Exception e) {
			e.printStackTrace();
			this.printDebugInfo();
		}
	}

	/**
	 * XMLElement parser for DefaultScreenSize definition
	 */
	public void parseDefaultScreenSize(XMLElement element) {
		// Only Width and Height children are read; other child tags are ignored.
		String tagName = null;
		Enumeration childEnum = element.enumerateChildren();

		while (childEnum.hasMoreElements()) {
			XMLElement child = (XMLElement) childEnum.nextElement();
			tagName = child.getName();

			if (tagName.equalsIgnoreCase("Width")) {
				this.setDefaultScreenWidth(StringUtils.strToInt(child.getContent()));
			} else if (tagName.equalsIgnoreCase("Height")) {
				this.setDefaultScreenHeight(StringUtils.strToInt(child.getContent()));
			}
		}
	}

	/**
	 * Sort the top level elements into their vectors and read the simple values
	 */
	private void parseElementToVector() {
		Enumeration enumer = this.xml.enumerateChildren();
		String tagName;
		int length = 0;
		// The default service type is set before the loop so that a ServiceType element can
		// override it.
		if (this.needLoginDefault) {
			this.serviceType = 'D';
		} else {
			this.serviceType = 'V';
		}
		while (enumer.hasMoreElements()) {
			XMLElement child = (XMLElement) enumer.nextElement();
			tagName = child.getName();

			// Tag names match ignoring case; a repeated scalar tag such as ExitKey keeps the last
			// value seen.
			if (tagName.equalsIgnoreCase("Version")) {
				// Keep version tag at XML configuration file
				this.version = child.getContent();
			} else if (tagName.equalsIgnoreCase("Position")) {
				this.positionEle.addElement(child);
			} else if (tagName.equalsIgnoreCase("WinBound")) {
				this.winBoundEle.addElement(child);
			} else if (tagName.equalsIgnoreCase("StaticLine")) {
				this.staticLineEle.addElement(child);
			} else if (tagName.equalsIgnoreCase("KeyMap")) {
				this.keyMapEle.addElement(child);
			} else if (tagName.equalsIgnoreCase("InputScreen")) {
				this.inputScreenEle.addElement(child);
			} else if (tagName.equalsIgnoreCase("ExitKey")) {
				this.exitKey = child.getContent();
			} else if (tagName.equalsIgnoreCase("LogoffKey")) {
				this.logoffKey = child.getContent();
			}
			// login timer interval
			else if (tagName.equalsIgnoreCase("LoginTimer")) {
				// Integer.parseInt throws on non-numeric text, which aborts the whole parse in
				// parseConfigFile.
				if (child.getContent().length() > 0) {
					this.timer = Integer.parseInt(child.getContent());
				}
			} else if (tagName.equalsIgnoreCase("GroupType")) {
				if (child.getContent().length() > 0) {
					this.groupType = Integer.parseInt(child.getContent());
				}
			} else if (tagName.equalsIgnoreCase("ServiceType")) {
				if (child.getContent().length() == 0) {
					this.serviceType = this.setDefaultSeviceType();
				} else {
					// Only the first character of the content is kept.
					this.serviceType = child.getContent().charAt(0);
				}
			} else if (tagName.equalsIgnoreCase("CrossServiceType")) {
				// comma separated list of service types
				if (child.getContent().length() > 0) {
					// Estimates the slot count as n - n/2 of the text length, e.g. "D,V,S" has
					// length 5, giving 5 - 2 = 3; one extra slot is reserved for the service type
					// appended later.
					length = child.getContent().length() - child.getContent().length() / 2;
					crossServiceType = new char[length + 1];
					tmpCrossServiceType = new char[length + 1];
					initial_crossServiceType();
					crossServiceType = cutComma(child.getContent());

				} else {
					// Both fields point to the same array here; with length still 0,
					// findServiceType later replaces them with one-slot arrays.
					crossServiceType = Default_ServiceType;
					tmpCrossServiceType = Default_ServiceType;
				}
			} else if (tagName.equalsIgnoreCase("DefaultScreenSize")) {
				this.parseDefaultScreenSize(child);
			}
		}

		// The else-if chain reports only the first missing element kind, in this order.
		if (this.positionEle.size() == 0) {
			IFisSystem.println("WARNING : No Position element !");
		} else if (this.winBoundEle.size() == 0) {
			IFisSystem.println("WARNING : No WinBound element !");
		} else if (this.staticLineEle.size() == 0) {
			IFisSystem.println("WARNING : No StaticLine element !");
		} else if (this.keyMapEle.size() == 0) {
			IFisSystem.println("WARNING : No KeyMap element !");
		} else if (this.inputScreenEle.size() == 0) {
			IFisSystem.println("WARNING : No InputScreen element !");
		}
		// add serviceType to tail of crossServiceType
		if (!findServiceType(this.serviceType, length)) {
			crossServiceType[length] = this.serviceType;
		}

		// sets default exit key by version tag
		if (this.version != null) {
			if (this.exitKey == null) {
				if (this.version.equalsIgnoreCase("FisBrk")) {
					this.exitKey = MappingFuncKey.FISBRK_DEFAULT_EXITKEY;
				} else if (this.version.equalsIgnoreCase("FisStdx")) {
					this.exitKey = MappingFuncKey.FISSTDX_DEFAULT_EXITKEY;

				}
			}

			// sets default logoff key by version tag
			if (this.logoffKey == null) {
				if (this.version.equalsIgnoreCase("FisBrk")) {
					this.logoffKey = MappingFuncKey.FISBRK_DEFAULT_LOGOFFKEY;
				} else if (this.version.equalsIgnoreCase("FisStdx")) {
					this.logoffKey = MappingFuncKey.FISSTDX_DEFAULT_LOGOFFKEY;

				}
			}

		}
		setTmpServiceType(this.serviceType);
	}

	/*
	 * Parse XMLElement of inputScreen tag to String arrays.
	 */
	private void parseInputScreen() {
		// With no InputScreen elements, inputScreen stays null rather than an empty array.
		if (this.inputScreenEle.size() > 0) {
			this.inputScreen = new String[this.inputScreenEle.size()];
			for (int i = 0; i < this.inputScreenEle.size(); i++) {
				XMLElement element = (XMLElement) this.inputScreenEle.elementAt(i);
				this.inputScreen[i] = element.getContent();
			}
		}
	}

	/*
	 * Parse XMLElement of KeyMap to KeyDescription element(Hashtable).
	 * 
	 * depth: depth of current KeyMap
	 */
	private void parseKeyMap(Vector elementVt, String parentKey, int depth) {
		// Each element is a KeyMap or, on recursion, an InputKey element, and both are read with
		// the same child tags.
		for (int i = 0; i < elementVt.size(); i++) {
			String tagName = null;
			String keyName = null;
			String keyText = null;
			// A key without AccessLevel keeps "-1", and one without PopupQuantity keeps 1.
			String accessLevel = "-1";
			String focusRequest = null;
			String inputText = null;
			String inputType = null;
			String inputValue = null;
			String needLoginTxt = null;
			String keepSubKeyTxt = null;
			String[] otherSrcArr = null;
			String otherSrc = null;
			String inputEntry = null;
			String defaultInput = null;
			String FnNScr = null;
			boolean screenPopup = false;
			String popupScreen = null;
			boolean popScreen = false;
			int popupQuantity = 1;
			try {
				// depth is 1 for top-level keys and grows by 1 per InputKey level.
				if (depth > this.maxKeyDepth) {
					this.maxKeyDepth = depth;
				}
				Vector screenVt = new Vector();
				Vector subKeyVt = new Vector();
				Vector otherSrcVt = new Vector();

				XMLElement element = (XMLElement) elementVt.elementAt(i);
				Enumeration childEnum = element.enumerateChildren();

				while (childEnum.hasMoreElements()) {
					XMLElement child = (XMLElement) childEnum.nextElement();
					tagName = child.getName();
					if (tagName.equalsIgnoreCase("KeyName")) {
						// May be a dummy key name such as blank or "dummy"
						// string or the key name with [9] type format.
						keyName = parseKeyName(child.getContent());
					} else if (tagName.equalsIgnoreCase("KeyText")) {
						keyText = child.getContent();
					} else if (tagName.equalsIgnoreCase("AccessLevel")) {
						accessLevel = child.getContent();
					} else if (tagName.equalsIgnoreCase("FocusRequest")) {
						focusRequest = child.getContent();
					} else if (tagName.equalsIgnoreCase("InputText")) {
						inputText = child.getContent();
					} else if (tagName.equalsIgnoreCase("InputType")) {
						inputType = child.getContent();
					} else if (tagName.equalsIgnoreCase("InputValue")) {
						inputValue = child.getContent();
					} else if (tagName.equalsIgnoreCase("NeedLogin")) {
						needLoginTxt = child.getContent();
					} else if (tagName.equalsIgnoreCase("KeepSubKey")) {
						keepSubKeyTxt = child.getContent();
					}
					// gets flag of popup screen
					else if (tagName.equalsIgnoreCase("PopupScreen")) {
						popupScreen = child.getContent();
						// popScreen only reflects a PopupScreen tag that appears before a Screen
						// element, because screens copy it as they are read.
						popScreen = this.checkBoolean(popupScreen);
					}

					else if (tagName.equalsIgnoreCase("PopupQuantity")) {
						try {
							// Non-numeric or missing content falls back to 1.
							popupQuantity = Integer.valueOf(child.getContent());
						} catch (Exception ex) {
							popupQuantity = 1;
						}
					} else if (tagName.equalsIgnoreCase("InputKey")) {
						// InputKey children serve twice: their KeyName values build the sub-key
						// list, and the elements themselves are parsed recursively below.
						subKeyVt.addElement(child);
					} else if (tagName.equalsIgnoreCase("ShowInputEntry")) {
						inputEntry = child.getContent();
					} else if (tagName.equalsIgnoreCase("DefaultInputEntry")) {
						defaultInput = child.getContent();
					} else if (tagName.equalsIgnoreCase("OtherSrc")) {
						otherSrc = child.getContent();
						// The array is rebuilt after each OtherSrc, so it always holds every
						// source seen so far for this key.
						otherSrcVt.addElement(parseOtherSrc(otherSrc));
						otherSrcArr = new String[otherSrcVt.size()];
						otherSrcVt.copyInto(otherSrcArr);
					}

					else if (tagName.equalsIgnoreCase("Screen")) {
						Enumeration screenChildEnum = child.enumerateChildren();

						String screenName = null;
						String screenPos = null;
						String screenBound = null;
						String screenFile = null;
						boolean screenIgnore = false;
						String screenChildTagName = null;
						while (screenChildEnum.hasMoreElements()) {
							XMLElement screenChild = (XMLElement) screenChildEnum.nextElement();
							screenChildTagName = screenChild.getName();
							if (screenChildTagName.equalsIgnoreCase("ScreenName")) {
								screenName = screenChild.getContent();
							} else if (screenChildTagName.equalsIgnoreCase("ScreenPosition")) {
								screenPos = screenChild.getContent();
							} else if (screenChildTagName.equalsIgnoreCase("ScreenBound")) {
								screenBound = screenChild.getContent();
							} else if (screenChildTagName.equalsIgnoreCase("ScreenFile")) {
								screenFile = screenChild.getContent();
							} else if (screenChildTagName.equalsIgnoreCase("ScreenIgnore")) {
								// Boolean.valueOf is true only for "true" in any case; other words
								// such as "yes" give false here.
								screenIgnore = Boolean.valueOf(screenChild.getContent()).booleanValue();
							}
						}

						// every screen of the key uses the key's popup flag
						screenPopup = popScreen;

						Vector screenBoundVt = new Vector();
						// A ScreenBound name is looked up in winBoundHt upper-cased. An unknown
						// name yields null, and the size call then throws, so the whole key is
						// skipped by the outer catch.
						if ((screenBound) != null) {
							screenBoundVt = (Vector) this.winBoundHt.get(screenBound.toUpperCase());
						} else {
							// Without ScreenBound, the screen's single bound is its own position
							// name.
							screenBoundVt.addElement(screenPos);
						}
						String[] screenBoundArr = new String[screenBoundVt.size()];
						screenBoundVt.copyInto(screenBoundArr);

						ScreenDescription screenDesc = new ScreenDescription(screenName, screenPos, screenBoundArr,
								screenFile, screenIgnore, screenPopup);
						screenVt.addElement(screenDesc);
					}
				}
				Vector subKeyListVt = new Vector();
				String[] subKeyListArr = null;

				try {
					// Dummy sub-key names are left out, and bracketed ones become numeric form,
					// e.g. "[Order]" becomes "[5]".
					for (int j = 0; j < subKeyVt.size(); j++) {
						XMLElement subKeyEle = (XMLElement) subKeyVt.elementAt(j);
						Enumeration subKeyEnum = subKeyEle.enumerateChildren();
						while (subKeyEnum.hasMoreElements()) {
							XMLElement subKeyChildEle = (XMLElement) subKeyEnum.nextElement();
							String subKeyChildTagName = subKeyChildEle.getName();
							if (subKeyChildTagName.equalsIgnoreCase("KeyName")) {
								String tmpKeyName = subKeyChildEle.getContent();
								// May be a dummy key name such as blank or
								// "dummy" string.
								if (!isDummyKeyName(tmpKeyName)) {
									subKeyListVt.addElement(parseKeyName(tmpKeyName));
								}
							}
						}
					}
					if (subKeyListVt.size() != 0) {
						subKeyListArr = new String[subKeyListVt.size()];
						subKeyListVt.copyInto(subKeyListArr);
					}
				} catch (Exception ex) {
					// If an exception occurs here, subKeyListArr stays null and the key is still
					// stored with no sub-key list.
					IFisSystem.println(ex);
				}

				ScreenDescription[] screenDesList = new ScreenDescription[screenVt.size()];
				screenVt.copyInto(screenDesList);

				boolean needLogin = this.checkNeedLogin(needLoginTxt);
				boolean keepSubKey = this.checkKeepSubKey(keepSubKeyTxt);

				boolean showInputEntry = this.checkInputEntry(inputEntry);
				int defaultInputEntry = 1;
				// Defaults to 1. Non-numeric text throws and the outer catch skips the key.
				if (defaultInput != null && !defaultInput.equalsIgnoreCase("")) {
					defaultInputEntry = Integer.parseInt(defaultInput.trim());
				}

				// Dummy keys are not stored, and their InputKey children are not parsed either.
				if (!isDummyKeyName(keyName)) {
					keyName = keyName.toUpperCase();
					if (parentKey != null) {
						// parentKey is already the upper-case full path, so nesting builds paths
						// such as "F2:1:[3]".
						keyName = parentKey + DEFAULT_KEY_DELIMETER + keyName;
					}

					KeyDescription keyDescription = new KeyDescription(keyText, accessLevel, focusRequest,
							screenDesList, subKeyListArr, getInputTypeValue(inputType), inputText, inputValue,
							needLogin, keepSubKey, otherSrcArr, showInputEntry, defaultInputEntry, popScreen,
							popupQuantity);
					this.keyMapHt.put(keyName, keyDescription);

					if (parentKey == null) // Save all top level keys with their text
					{
						// continue skips both the help-list entry and the recursion into sub-keys
						// for a top-level key with empty text. A missing KeyText throws instead,
						// after the key is already stored.
						if (keyName.equalsIgnoreCase("") || keyText.equalsIgnoreCase("")) {
							continue;
						}
						FnNScr = keyName + "|" + keyText;
						this.keyXMLEle.addElement(FnNScr.trim());
					}

					if (subKeyVt.size() > 0) {
						// Sub-keys are stored under this key's full path, one level deeper.
						this.parseKeyMap(subKeyVt, keyName, depth + 1);
					}
				}
			} catch (Exception e) {
				IFisSystem.println("Error during parsing Key [" + keyName + "]");
				e.printStackTrace();
			}
		}

	}

	/**
	 * Converts a bracketed input-type name into its numeric code, e.g. "[SecSymbol]" becomes "[3]"
	 * and an unknown "[Foo]" becomes "[-1]"; other names are returned unchanged.
	 */
	private String parseKeyName(String keyName) {
		if (keyName != null) {
			if (keyName.startsWith("[") && keyName.endsWith("]")) {
				String sub = keyName.substring(1, keyName.length() - 1);
				String newKeyName = "[" + getInputTypeValue(sub) + "]";
				return newKeyName;
			}
		}
		return keyName;
	}

	/**
	 * Strips one pair of surrounding brackets, e.g. "[Acc]" becomes "Acc"; other text and null are
	 * returned as given.
	 */
	public String parseOtherSrc(String otherSrc) {
		if (otherSrc != null) {
			if (otherSrc.startsWith("[") && otherSrc.endsWith("]")) {
				String sub = otherSrc.substring(1, otherSrc.length() - 1);
				return sub;
			}
		}
		return otherSrc;
	}

	/*
	 * Parse XMLElement of position to Hashtable of named points.
	 */
	private void parsePosition() {
		// The loop index becomes the position's index, so indexes follow document order of
		// Position elements.
		for (int i = 0; i < this.positionEle.size(); i++) {
			String posName = null;
			String coX = null;
			String coY = null;
			String tagName = null;
			XMLElement element = (XMLElement) this.positionEle.elementAt(i);
			Enumeration childEnum = element.enumerateChildren();

			while (childEnum.hasMoreElements()) {
				XMLElement child = (XMLElement) childEnum.nextElement();
				tagName = child.getName();

				if (tagName.equalsIgnoreCase("PositionName")) {
					posName = child.getContent();
				} else if (tagName.equalsIgnoreCase("cox")) {
					coX = child.getContent();
				} else if (tagName.equalsIgnoreCase("coy")) {
					coY = child.getContent();
				}
			}

			// A missing PositionName, cox or coy, or non-numeric coordinates, throws and aborts
			// the rest of the parse.
			this.addScreenPos(posName.toUpperCase(), Integer.parseInt(coX), Integer.parseInt(coY), i);
		}
	}

	/*
	 * Parse XMLElement of static lines to Hashtable of screen name and position.
	 */
	private void parseStaticLine() {
		for (int i = 0; i < this.staticLineEle.size(); i++) {
			String screenName = null;
			String screenPos = null;
			String tagName = null;
			XMLElement element = (XMLElement) this.staticLineEle.elementAt(i);
			Enumeration childEnum = element.enumerateChildren();

			while (childEnum.hasMoreElements()) {
				XMLElement child = (XMLElement) childEnum.nextElement();
				tagName = child.getName();

				if (tagName.equalsIgnoreCase("ScreenName")) {
					screenName = child.getContent();
				} else if (tagName.equalsIgnoreCase("ScreenPosition")) {
					screenPos = child.getContent();
				}
			}
			// Hashtable rejects null keys and values, so a static line missing either child throws
			// and ends the parse.
			this.staticLineHt.put(screenName, screenPos);
		}
	}

	/*
	 * Parse XMLElement of window bounds to Hashtable of position name and its
	 * bound positions.
	 */
	private void parseWinBound() {
		// Bound names are kept in document order; a repeated PositionName replaces the earlier
		// list.
		for (int i = 0; i < this.winBoundEle.size(); i++) {
			String posName = null;
			String tagName = null;
			Vector posBoundVt = new Vector();
			XMLElement element = (XMLElement) this.winBoundEle.elementAt(i);
			Enumeration childEnum = element.enumerateChildren();

			while (childEnum.hasMoreElements()) {
				XMLElement child = (XMLElement) childEnum.nextElement();
				tagName = child.getName();

				if (tagName.equalsIgnoreCase("PositionName")) {
					posName = child.getContent();
				} else if (tagName.equalsIgnoreCase("PositionBound")) {
					posBoundVt.addElement(child.getContent());
				}
			}
			this.winBoundHt.put(posName.toUpperCase(), posBoundVt);
		}
	}

	/*
	 * Debug information print method.
	 */
	private void printDebugInfo() {
		// Dumps every parsed table to the system log; it is called only by parseConfigFile_bak
		// when parsing fails.
		IFisSystem.println("**************************************************************");

		IFisSystem.println("xml.countChildren() : " + this.xml.countChildren());

		IFisSystem.println("xml.enumerateChildren() :");
		Enumeration enumer = this.xml.enumerateChildren();
		int index = 1;
		while (enumer.hasMoreElements()) {
			XMLElement child = (XMLElement) enumer.nextElement();
			IFisSystem.println(index + " :\t" + child.getName());
			index++;
		}

		IFisSystem.println("<==== Create Vector of each main XMLElement ===>");
		IFisSystem.println("positionEle.size() : " + this.positionEle.size());
		IFisSystem.println("winBoundEle.size() : " + this.winBoundEle.size());
		IFisSystem.println("keyMapEle.size() : " + this.keyMapEle.size());
		IFisSystem.println("inputScreenEle.size() : " + this.inputScreenEle.size());

		String posName;
		String posBoundName;
		PositionDescription posDes;
		IFisSystem.println("<=========== Parse Position element ===========>");
		Enumeration posEnu = this.screenPosHt.keys();
		while (posEnu.hasMoreElements()) {
			posName = (String) posEnu.nextElement();
			posDes = (PositionDescription) this.screenPosHt.get(posName);
			IFisSystem.print(posName + "\t" + posDes.getPoint().toString());
			IFisSystem.println("\tgetIndexOfPosition() = " + this.getIndexOfPosition(posName));
		}
		IFisSystem.println("Total element in screenPos : " + this.screenPosHt.size());

		IFisSystem.println("<=========== Parse WinBound element ===========>");
		Enumeration enu = this.winBoundHt.keys();
		while (enu.hasMoreElements()) {
			posName = (String) enu.nextElement();
			Vector screenPosVt = (Vector) this.winBoundHt.get(posName);
			IFisSystem.print(posName);
			for (int i = 0; i < screenPosVt.size(); i++) {
				posBoundName = (String) screenPosVt.elementAt(i);
				IFisSystem.print("\t" + posBoundName);
			}
			IFisSystem.println("");
		}
		IFisSystem.println("Total element in winBoundHt : " + this.winBoundHt.size());

		IFisSystem.println("<=========== Parse StaticLine element ===========>");
		String screenName;
		String screenPos;
		Enumeration staticLineEnu = this.staticLineHt.keys();
		while (staticLineEnu.hasMoreElements()) {
			screenName = (String) staticLineEnu.nextElement();
			screenPos = (String) this.staticLineHt.get(screenName);
			IFisSystem.println(screenName + "\t" + screenPos);
		}
		IFisSystem.println("Total element in staticLineHt : " + this.staticLineHt.size());

		KeyDescription key;
		String keyName;
		IFisSystem.println("<============ Parse KeyMap element ============>");
		IFisSystem.println("KeyName | KeyText | #Screen | #SubKey | InputType | InputText : InputValue");
		IFisSystem.println("~~~~~~~   ~~~~~~~   ~~~~~~~   ~~~~~~~   ~~~~~~~~~   ~~~~~~~~~ : ~~~~~~~~~~");
		enu = this.keyMapHt.keys();
		while (enu.hasMoreElements()) {
			keyName = (String) enu.nextElement();
			key = (KeyDescription) this.keyMapHt.get(keyName);
			// getSubKeyList prints as an array reference, not its contents.
			IFisSystem.println(keyName + "\t" + key.getKeyText() + "\t" + key.getScreenDescList().length + "\t"
					+ key.getSubKeyList() + "\t" + key.getInputType() + "\t" + key.getInputText() + "\t"
					+ key.getInputValue() + "\t" + key.isNeedLogin());
		}
		IFisSystem.println("Total element in keyMapHt : " + this.keyMapHt.size());

		IFisSystem.println("<=========== Parse Version element ===========>");
		IFisSystem.println("getVersion() : " + this.getVersion());

		IFisSystem.println("<=========== Parse InputScreen element ===========>");
		IFisSystem.println("getInputScreen() : " + this.getInputScreen());

		IFisSystem.println("getMaxKeyDepth() : " + this.getMaxKeyDepth());

		IFisSystem.println("<=========== Parse other elements ===========>");
		IFisSystem.println("getExitKey() : " + this.getExitKey());
		IFisSystem.println("getLogoffKey() : " + this.getLogoffKey());
	}

	/*
	 * Set default screen height
	 */
	public void setDefaultScreenHeight(int newDefaultScreenHeight) {
		this.defaultScreenHeight = newDefaultScreenHeight;
	}

	/*
	 * Set default screen width
	 */
	public void setDefaultScreenWidth(int newDefaultScreenWidth) {
		this.defaultScreenWidth = newDefaultScreenWidth;
	}

	/**
	 * Returns 'D' or 'V' from needLoginDefault without changing any field.
	 */
	public char setDefaultSeviceType() {
		if (this.needLoginDefault) {
			return 'D';
		} else {
			return 'V';
		}
	}

	/*
	 * Set function key configuration exit key sequence.
	 */
	void setExitKey(String newExitKey) {
		// Package-private; replaces the parsed or defaulted exit key.
		this.exitKey = newExitKey;
	}

	public void setFuncConfigAccessLv(int newFuncConfigAccessLv) {
		this.funcConfigAccessLv = newFuncConfigAccessLv;
	}

	/**
	 * Set group type.
	 */
	public void setGroupType(int newGroupType) {
		this.groupType = newGroupType;
	}

	/*
	 * Set function key configuration logoff key sequence.
	 */
	void setLogoffKey(String newLogoffKey) {
		this.logoffKey = newLogoffKey;
	}

	/*
	 * Set service type tag.
	 */
	public void setServiceType(char newServiceType) {
		// Writes the static field, so the change is seen by every instance.
		this.serviceType = newServiceType;
	}

	// set tmpCrossServiceType
	public void setTmpCrossServiceType(char[] newTmpCrossServiceType) {
		// Stores the given array reference itself; later changes through cutComma or
		// initial_crossServiceType write into it.
		this.tmpCrossServiceType = newTmpCrossServiceType;
	}

	public void setTmpServiceType(char newTmpServiceType) {
		this.tmpServiceType = newTmpServiceType;
	}

}
