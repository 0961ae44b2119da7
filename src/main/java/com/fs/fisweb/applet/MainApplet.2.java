package com.fs.fisweb.applet;
import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColorField;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ConnectionStatusDialog;
import com.fs.fisweb.base.component.ConnectionStatusObj;
import com.fs.fisweb.base.component.CreditCollateralMSQ;
import com.fs.fisweb.base.component.DPColor;
import com.fs.fisweb.base.component.DialogInterface;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.base.component.LoginInterface;
import com.fs.fisweb.base.component.MappingFuncKey;
import com.fs.fisweb.base.component.MappingScreen;
import com.fs.fisweb.base.component.PopupFrame;
import com.fs.fisweb.base.component.ScreenDescription;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.screen.ScriptGraphTradingScreen;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.KnFormat;

import java.applet.Applet;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class MainApplet extends Applet implements KeyListener, DialogInterface,
        LoginInterface {

    /**
     * Stays null until getMenuScreen resolves it. generateScreenEvent can overwrite it.
     */
    public String MENU_SCREEN = null;

    protected MsgManager msgM = null;

    private MappingFuncKey mappingFuncKey = null;

    private ScreenDescription[] activeScreen = null;

    private String[] activeFuncKey = null;

    private int indexFuncKey = 0;

    private Vector validInputKey = new Vector();

    private String ipAddress = null;

    private String clientIPAddress = null;

    private String loginName = null;

    private int brokerNo = 0;

    private String funcConfig = null;

    private int logOffKeyCode = -1;

    private int exitKeyCode = -1;

    private int logOffKeyModifier = 0;

    private int exitKeyModifier = 0;

    private int orderEntryBuyKeyCode = -1;

    private int orderEntrySellKeyCode = -1;

    private int orderEntryBuyModifier = 0;

    private int orderEntrySellModifier = 0;

    private String accID = null;

    private int accessLevel = 0;

    private String lastKeyPressed = null;

    private String loadingScreenName;

    private KeyEvent afterExpireEvent = null;

    private String copyPicFile = null;

    private String nextPicFile = null;

    private String loginPicFile = null;

    private String chgAccPicFile = null;

    private String chgPricePicFile = null;

    private String cancelPicFile = null;

    private String datPath = null;

    private String enableNumLockMethod = "enableNumlock";

    private boolean isOrdEntryBSActive = false;

    private String localPath;

    private File localFile;

    private char groupType = 'I';

    private char keepStatus = 'N';

    private String[] oldActiveFuncKey = null;

    private boolean isBackKey = false;

    private String crossSVT_for_Chg = null;

    private String crossSVT_for_Cancel = null;

    private int inputScreenPosition = 0;

    private String screenName = null;

    private long LoginTime;

    private DPColor dpColor = null;

    private Hashtable initialGridHT = null;

    private ConnectionStatusObj connectionObj = null;

    private int lastVisitedBuySell = 0;

    private String modeConnection;

    private int chanelID;

    private int marketID;

    private String linkJSMethod;

    private String LastValidAccID;

    private int desktopWidth = 0;

    private int desktopHeight = 0;

    private ScriptGraphTradingScreen graphTrade = null;

    private Vector listMappingFuncKey = null;

    /**
     * These counters are static, so every instance of this class in the same class loader shares
     * them. generateFuncKey compares them with their "2" partners.
     */
    static int roundSingle = 0;

    static int roundCredit = 0;

    static int roundSingle2 = 0;

    static int roundCredit2 = 0;

    /**
     * keyScreen is a colon-separated key path such as "F1:F3". A single key is first checked
     * against the exit, buy, sell, Ctrl+P, logoff and Esc shortcuts, each of which returns before
     * normal loading.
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
            keyCode = InputKey.getKeyCode(keyScreen);
            keyMo = InputKey.getKeyModifier(keyScreen);

            // The path is remembered only when the first segment is not ESC, so the Esc lookup
            // below works on the last non-Esc path.
            if (activeFuncKey != null && activeFuncKey[0] != null
                    && !activeFuncKey[0].equalsIgnoreCase("ESC")) {
                oldActiveFuncKey = this.cloneActiveFuncKey();
            }
            // Shortcuts match only when both the key code and the modifier are equal.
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
                // State 0 is the logged-out state that the wait loop below waits for, so the
                // logoff key does nothing when already logged out.
                if (this.getMsgM().getLoginThread().getState_ifis() == 0) {

                    return;
                }

                if (this.getMenuScreen().equalsIgnoreCase("HelpMenuScreen")) {
                    generateScreenEvent("HelpMenuScreen");
                } else {
                    generateScreenEvent("HelpMenuVxScreen");
                }

                this.getMsgM().getLoginThread().setWantToDoLogout(true);
                // A failure while updating the connection status is ignored so that the logout
                // still goes on.
                try {
                    this.getConnectionObj().setSigned_in(false);
                    this.getConnectionObj().setConnectedStatus(
                    ConnectionStatusDialog.getConnected());
                    ConnectionStatusDialog.setStatusText();
                } catch (Exception ex) {
                }

                // Wait until the login thread has logged out
                while (this.getMsgM().getLoginThread().getState_ifis() != 0) {
                    try {
                        Thread.sleep(10);
                    } catch (Exception e) {
                    }
                }

                clear();

                // When the off-message flag is set, a dialog replaces the menu. The flag is
                // cleared so the next logoff shows the menu again.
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
                keyDesc = getMappingFuncKey().getKeyDescription(getOldActiveFuncKey().toString());
                if (keyDesc == null)
                    return;
                ScreenDescription[] screenList = keyDesc.getScreenDescList();
                // With no screen or a single screen under the saved key, Esc has nothing to move
                // between.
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

        keyDesc = getMappingFuncKey().getKeyDescription(keyScreen);
        if (keyDesc == null)
            return;

        setToMainFuncKey();

        KeyDescription tmpkeyDesc = null;
        String tmpkey = "";

        StringTokenizer tok = new StringTokenizer(keyScreen, ":");
        // The path is split on colons, so "F1:F3" gives two tokens and indexFuncKey 1, with
        // activeFuncKey[0] = "F1" and activeFuncKey[1] = "F3". activeFuncKey must have at least as
        // many slots as the path has segments.
        indexFuncKey = tok.countTokens() - 1;

        for (int j = 0; j <= indexFuncKey; j++) {
            activeFuncKey[j] = tok.nextToken();
            if (tmpkey.equalsIgnoreCase(""))
                tmpkey = activeFuncKey[j];
            else {
                tmpkey += ":" + activeFuncKey[j];
            }

            // Each prefix is looked up in turn, "F1" and then "F1:F3". Every sub key list found is
            // added to validInputKey.
            tmpkeyDesc = getMappingFuncKey().getKeyDescription(tmpkey);

            // Returning here leaves activeFuncKey and validInputKey holding only the segments
            // handled so far.
            if (tmpkeyDesc == null)
                return;

            if (tmpkeyDesc.getSubKeyList() != null)
                validInputKey.addElement(tmpkeyDesc.getSubKeyList());
        }

        // oldFuncKey is the parent segment, "F1" for "F1:F3". It stays null for a top-level key.
        if (indexFuncKey - 1 >= 0) {
            oldFuncKey = activeFuncKey[indexFuncKey - 1];
        }
        lastKeyPressed = activeFuncKey[indexFuncKey];

        BaseScreen screen = null;
        ScreenDescription[] screenDesc = keyDesc.getScreenDescList();
        if (screenDesc != null) {
            boolean isLoadBuySellScreen = false;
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
                        // Active key code and modifiers are copied only on forward navigation, and
                        // only when the parent key matches the first listed screen.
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

        // A synthetic Enter press with no modifiers stands in for the user's key when the function
        // key is loaded.
        KeyEvent e = new KeyEvent(this, KeyEvent.KEY_PRESSED, System
                .currentTimeMillis(), 0, KeyEvent.VK_ENTER);

        IFisSystem.println("generateFuncKey->loadFuncKey");
        loadFuncKey(e, this.getActiveFuncKey().toString(), oldFuncKey);

        // Each call moves roundSingle2 and roundCredit2 at most one step toward roundSingle and
        // roundCredit. The EXIT request is therefore sent once per call while roundCredit2 lags.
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
        // indexOf returning 0 means keyScreen starts with the customer info key. Without an
        // account, or with a nonzero authorize code, the whole path is replaced by that key alone
        // and loaded again.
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

        if (keyValue == null)
            return;

        int modifier = InputKey.getKeyModifier(keyValue);
        int keyCode = InputKey.getKeyCode(keyValue);

        // Only pressed, released and typed events are dispatched. Any other keyType is ignored.
        switch (keyType) {
        case KeyEvent.KEY_PRESSED:
        case KeyEvent.KEY_RELEASED:
        case KeyEvent.KEY_TYPED:
            KeyEvent keyEvent = new KeyEvent(this, keyType, 0, modifier, keyCode);
            InputKey.callDispatchEventKey(this, keyEvent);
            break;
        }
    }

    private void generateOrderEntryScreenEvent(String screenName) {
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
     * Screen names are stored with a version prefix: "S" for "Fisstdx", otherwise "B". For
     * example, "HelpMenuScreen" is looked up as "SHelpMenuScreen" under "Fisstdx".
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

        if (this.getMappingFuncKey().getHelpMenuScreenDes() == null
                && this.getMappingFuncKey().getHelpMenuScreenVxDes() == null) {
            IFisSystem.println("Both HelpMenuStyle're not xist, Pls chk HelpMenuScreen in XML");
            return;
        }

        ScreenDescription[] xx = null;
        // The HelpMenuScreen description is preferred. The Vx description is used only when the
        // first is absent, and then defaultStyle becomes false.
        if (this.getMappingFuncKey().getHelpMenuScreenDes() == null) {
            xx = this.getMappingFuncKey().getHelpMenuScreenVxDes().getScreenDescList();
            defaultStyle = false;
        } else
            xx = this.getMappingFuncKey().getHelpMenuScreenDes().getScreenDescList();

        String defaultScr = xx[0].getScreenName();

        fnKey = getMappingFuncKey().getKeysFromScreen(str.toString());
        // When no key maps to the prefixed name, MENU_SCREEN is reset to the style in use and the
        // keys of that style's first screen are used instead.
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

    /**
     * Non-null entries are joined with ":" and null slots are skipped. For example,
     * ["F1","F3",null] gives "F1:F3", and [null,"F2"] gives ":F2" because a colon goes before
     * every non-null entry after index 0.
     */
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

    /**
     * FK must be mapped, since the description is used without a null check.
     */
    public String getActiveKey(String FK) {

        KeyDescription keyDesc = null;
        keyDesc = getMappingFuncKey().getKeyDescription(FK);
        return keyDesc.getActiveKey();

    }

    public ScreenDescription[] getActiveScreen() {
        return activeScreen;
    }

    /**
     * Returns the name of the first non-null screen under FK, or null when every entry is null.
     */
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

    /**
     * Builds "type,width,first align letter". For example, width 80 with align "Left" ends in
     * ",80,L".
     */
    public String getAdjustCol(ColumnData chkcd) {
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

    /**
     * Polls every 10 ms until the colours have loaded. screenSchema is 1-based, so schema 1 reads
     * element 0.
     */
    public ColorField getColorField(int screenSchema, String field) {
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

    /**
     * "DIVSA" is returned only when no mapping is loaded.
     */
    public String getCrossServiceType_XML() {
        if (this.getMappingFuncKey() == null)
            return "DIVSA";

        return this.getMappingFuncKey().getCrossServiceType();
    }

    /**
     * The per-instance override wins, and the mapping's cross service type is used only while it
     * is null.
     */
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

    /**
     * Created on first call, so getColorField always waits on the same instance.
     */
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

    /**
     * A null version becomes "", so callers can compare it without a null check.
     */
    private String getIFISVersion() {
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

    /**
     * Returns "" when there is no active screen or mapping, and null when no input screen list is
     * configured. Otherwise it returns entry 0, or entry inputScreenPosition once an active screen
     * matches. That position must be a valid index into the list.
     */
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

    /**
     * "[F1]" becomes "F1" and "[]" becomes "". Anything not bracketed, including null, is returned
     * unchanged.
     */
    public String getKeyName(String parser) {
        if ((parser != null) && (parser.startsWith("[")) && (parser.endsWith("]"))) {
            String sub = parser.substring(1, parser.length() - 1);
            return sub;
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

    /**
     * Returns the first matching frame that is hidden. Visible matches are skipped only while
     * fewer than quantity have been counted, so with quantity 3 the third match is returned even
     * when visible. Returns null when nothing matches.
     */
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

    /**
     * Returns the first screen whose name matches without case, or null. As a side effect it
     * clears the quick entry state whenever the quick screen is empty.
     */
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

    /**
     * Resolved once. Menu style 1 gives "HelpMenuScreen" and any other value gives
     * "HelpMenuVxScreen". The result is trimmed.
     */
    public String getMenuScreen() {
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

}
