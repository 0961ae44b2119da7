package com.fs.fisweb.applet;
import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.LoginThread;
import com.fs.fisweb.base.component.BaseDialog;
import com.fs.fisweb.base.component.ConnectionStatusDialog;
import com.fs.fisweb.base.component.DialogInterface;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.base.component.LoginInterface;
import com.fs.fisweb.base.component.MSMessageQueue;
import com.fs.fisweb.base.component.ScreenDescription;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.msg.login.LEA;
import com.fs.fisweb.market.screen.StaticBackgroundScreen;
import com.fs.fisweb.order.data.QuickDataEntryObj;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Registry;
import com.fs.fisweb.utils.ScreenFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.applet.Applet;
import java.awt.Dialog;
import java.awt.event.KeyListener;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.Vector;

public class MainApplet extends Applet implements KeyListener, DialogInterface, LoginInterface {

    private Vector validInputKey = new Vector();

    private String version = null;

    private int orderEntryBuyKeyCode = -1;
    private int orderEntrySellKeyCode = -1;
    private int orderEntryBuyModifier = 0;
    private int orderEntrySellModifier = 0;

    private String lastKeyPressed = null;
    private String oldInputScreen = null;
    private String oldFuncKey = null;
    private String usesLibraryVersion;
    private boolean usesUserProfile = false;

    private int collatPort = 0;
    private StaticBackgroundScreen bgScreen;

    private int winScreenX = 0;
    private int winScreenY = 0;

    private String ViewOrderStatus = null;

    private MainFrame mFrame = null;

    private boolean quickEntry = false;
    private String quickScreen = "";
    private QuickDataEntryObj quickDataEntry = null;

    private String helpMenuKey = "F1";

    private boolean exitWindows;

    private static boolean isChromeInstalled;
    private static boolean isAlreadyCheckChrome;
    private static boolean isEdgeInstalled;
    private static boolean isAlreadyCheckEdge;
    private static boolean isFirefoxInstalled;
    private static boolean isAlreadyCheckFirefox;
    private static String reportBrowserMode;
    private boolean useFirst2FA = true;
    private boolean state2FA = false;
    private String pctoken = null;
    private boolean useSSLSocket = false;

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

    /**
     * The screen is placed at its mapped position first, then setNewLocation may adjust it for its
     * resize description.
     */
    public void show(BaseScreen screen, ScreenDescription screenDesc) {
        screen.setLocation(getMappingFuncKey().getPosition(screenDesc.getScreenPosition()));
        ScreenFunction.setNewLocation(screen, screen.getHtResizeDes(), screen.getScreenName().trim());

        // The expand state matters only for screens with an expand key. It expands when that key
        // was the last one pressed. Otherwise a pending back-key expand is applied once and its
        // flag cleared, or the expand is reset.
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

    /**
     * The applet is disabled while any BaseDialog is shown and enabled again when it hides. Other
     * dialog types are ignored.
     */
    public void stateDialogChanged(Dialog source) {
        if (source instanceof BaseDialog) {
            if (((BaseDialog) source).isShown()) {
                setEnabled(false);
            } else {
                setEnabled(true);
            }
        }
    }

    /**
     * Exceptions anywhere in this handler are swallowed, so a failure leaves screens as they were.
     */
    public void stateLoginChanged(int state) {
        try {
            switch (state) {
            // States 0 and 4 clear trader and order data and remove messages, including those on
            // the static line screens, then return without reloading. The order object is kept
            // while the connection is marked lost.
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
                // States 1 and 5 reload screens only for user type 'T'. State 2 always reloads.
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
            // The flag is set to true after every reload path, whether or not a reload ran.
            getMsgM().setCheckScreenValue(true);
        } catch (Exception e) {
        }

    }

    /**
     * Vx style is used only when a Vx help menu description is mapped.
     */
    public boolean useHelpMenuVxStyle() {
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

    /**
     * If the login thread already reports state 0, nothing happens. Otherwise the logout flag is
     * raised, and the connection status is updated on a best-effort basis.
     */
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

        // Passing false ends the JVM here, before the wait loop, clear() or any dialog runs.
        if (showDialogLogin == false) {
            System.exit(0);
        }

        // Wait until the login thread has finished logging out
        while (true) {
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
        // clear() runs only after the wait. The info dialog is shown instead of the menu event
        // when isOffMsg() is set, and the flag is then reset so the dialog appears once.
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
        if (scsGrid == null) {
            IFisSystem.println("scsGrid's null, pls chk");
            return;
        }
        // Each grid row becomes one line. Cells are separated by a tab before every cell except
        // the first, and null cells are written as nothing.
        String[][] data = scsGrid.getGridString(true);
        String newline = System.getProperty("line.separator");
        String defaultpath = IFisScreenParameter.getSelf().getDefaultTempPath();
        IFisScreenParameter.getSelf().checkDefaultPath();
        // The path is joined with a backslash, and the same file is overwritten on every call.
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
                        // getBytes() uses the platform default charset.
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

        // Registry setup failures are only logged, and notepad is still started. It is also
        // started if writing the file failed.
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

    /**
     * This does nothing unless MSQ is enabled. Both queues must open before the reader thread
     * starts.
     */
    public void readMSQ() {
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

        // This takes the part of the runtime name before '@' and sends it back as the process id
        // in every acknowledgement.
        String pid = ManagementFactory.getRuntimeMXBean().getName().split("@")[0];
        IFisSystem.println("IFIS App PID : [" + pid + "]");

        if (msqRead.Open() && msqSend.Open()) {
            Thread rmsq = new Thread("readOMSQ") {
                public void run() {
                    try {
                        while (true) {
                            String msqString = msqRead.Receive();
                            if (!StringUtils.blank(msqString)) {
                                // Every non-blank message is acknowledged before its content is
                                // checked, including messages that hold an unknown symbol.
                                msqSend.Send(msqSend.getAcknowledgement(pid, msqRead.getQname()));

                                String func = "FUNCTION_KEY".equals(msqRead.getJsonValue(msqString, "DataType"))
                                        ? msqRead.getJsonValue(msqString, "DataValue") : "";
                                String stock = "STOCK".equals(msqRead.getJsonValue(msqString, "DataType"))
                                        ? msqRead.getJsonValue(msqString, "DataValue") : "";

                                IFisSystem.println("FUNC  : " + func);
                                IFisSystem.println("STOCK : " + stock);

                                // A FUNCTION_KEY message takes precedence. Any other message is
                                // looked up as a stock symbol, and an empty symbol that matches
                                // nothing is only logged.
                                if (!func.isEmpty()) {
                                    IFisSystem.println("generateFunckey from MessageQ [" + func + "]");
                                    generateFuncKey(func);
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
            // Open() is called again here just to report each queue's result.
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

    /**
     * The thread checks the LEA codes every 5 seconds. It acts only when both codes are non-zero.
     */
    public void processEventLEA() {
        IFisSystem.println("LEA Action Thread Start");
        Thread t = new Thread("LEA Action Thread") {
            public void run() {
                try {
                    while (true) {
                        if (LEA.LEA_ERROR_CODE != 0 && LEA.LEA_EVENT_CODE != 0) {
                            if (LEA.LEA_ERROR_CODE == -13) {
                                LoginThread loginHandler = new LoginThread();
                                loginHandler.warningForceLogOut(LEA.LEA_ERROR_CODE);
                            }

                            // Both codes are reset before sendLogOut so the same event is not
                            // handled on the next pass. sendLogOut(true) blocks this thread until
                            // the logout finishes.
                            LEA.LEA_ERROR_CODE = 0;
                            LEA.LEA_EVENT_CODE = 0;

                            getMsgM().getLoginThread().setMsgTrickReLog(true);
                            sendLogOut(true);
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
        // The token is computed once and cached in pctoken. On any exception null is returned and
        // pctoken stays null, so the next call runs the three commands again.
        if (pctoken == null) {
            Process p = null;
            String line = "";
            String uuid = null;
            String physical_address = null;
            String serialNumber = "";
            HashMap<Integer, String> hm = new HashMap<>();
            try {
                // waitFor() runs before the output is read, so each command's full output is
                // parsed only after it has exited.
                p = Runtime.getRuntime().exec("wmic csproduct get uuid");
                p.waitFor();

                BufferedReader br1 = new BufferedReader(new InputStreamReader(p.getInputStream()));
                // j restarts at 1 on every line, so hm.get(1) ends up as the first word of the
                // last line that had any word. For a header line followed by one value line, that
                // is the value. Blank lines split to a single empty string and leave hm unchanged.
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

                // hm is not cleared between commands. If this command prints no words,
                // serialNumber reads back the entry left by the previous command.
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

                // Only lines whose trimmed text has '-' at index 2 are taken, such as a line
                // starting "00-1A-2B-...". The first word of the last such line becomes the
                // address.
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
                // The three parts are joined with no separator. A null part is added as the text
                // "null" by string concatenation.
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
        boolean result = false;
        try {
            // This queries the registry through cmd with start /B. The result is true if any
            // output line contains the key path. Only IOException is caught.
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

    /**
     * The first call runs the registry query, and later calls return the cached result. The check
     * flag is set only after the query returns.
     */
    public static boolean getIsChromeInstalled() {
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
            // Unlike the other two checks, reg is run directly rather than through cmd.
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
        // Field order follows HashMap iteration, not insertion order.
        for (String key : hm.keySet()) {
            inputFields.add(String.format("<input type=\"hidden\" name=\"%s\" value=\"%s\" />", key, hm.get(key)));
        }

        String template = sb.toString().replace("{{url}}", str_url);
        template = template.replace("{{method}}", "POST");
        template = template.replace("{{enctype}}", "application/x-www-form-urlencoded");
        template = template.replace("{{fields}}", String.join("\n", inputFields));

        String filename = UUID.randomUUID().toString();
        // The UUID prefix gives each call its own file name, and the file is removed when the JVM
        // exits.
        File file = File.createTempFile(filename, ".html");
        file.deleteOnExit();
        PrintWriter writer = new PrintWriter(file);
        writer.write(template);
        writer.close();
        return file;
    }
}
