package com.fs.fisweb.applet;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.base.component.DialogInterface;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.base.component.LoginInterface;
import com.fs.fisweb.base.component.MSMessageQueue;
import com.fs.fisweb.base.component.MappingScreen;
import com.fs.fisweb.base.component.PopupFrame;
import com.fs.fisweb.base.component.ScreenDescription;
import com.fs.fisweb.market.screen.AStatusLineScreen;
import com.fs.fisweb.market.screen.BHelpMenuScreen;
import com.fs.fisweb.market.screen.BHelpMenuVxScreen;
import com.fs.fisweb.market.screen.SHelpMenuScreen;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.ScreenFunction;
import com.torrenix.awt.ScsGrid;

import java.applet.Applet;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class MainApplet extends Applet implements KeyListener, DialogInterface, LoginInterface {		

	private ScreenDescription[] activeScreen = null;   //screen descriptions currently shown, one per position
	private String[] activeFuncKey = null;            //active function keys, one per key depth

	private String pathConfigScreen = null;            //screen configuration path

	private int logOffKeyCode = -1;
	private int exitKeyCode = -1;
	private int logOffKeyModifier = 0;
	private int exitKeyModifier = 0;
	
	private int orderEntryBuyKeyCode = -1;
	private int orderEntrySellKeyCode = -1;
	private int orderEntryBuyModifier = 0;
	private int orderEntrySellModifier = 0;

	private String accID = null;
	private MSMessageQueue msqReport = null;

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
			// Only the first screen description is used, so the list must hold at least one entry.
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

		// Reached both for a frame that already exists and for one just built above.
		puf.showPopup();

	}

	/**
	 * method checking looking for fit place then replace exist screen or show
	 * new screen
	 */
	public BaseScreen loadScreen(ScreenDescription screenDesc) {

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

			// The index selects the slot in activeScreen; a negative index means the position is
			// not mapped, so nothing is loaded.
			int index = getMappingFuncKey().getIndexOfPosition(screenDesc.getScreenPosition());

			if (index < 0) {
				return null;
			}

			// A false result means the screen stays as it is or the bounds could not be cleared.
			// The screen variable is still null at this point, so the caller gets null.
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

				if (screen.getName().indexOf(getMenuScreen()) > -1) {
					if (getMenuScreen().equalsIgnoreCase("HelpMenuScreen")) {
						screen.setScreenLabels(getMappingFuncKey().getHelpMenuScreenHt());
					} else {
						screen.setScreenLabels(getMappingFuncKey().getHelpMenuScreenVxHt());
					} 
				}

				add(screen, screen.getScreenName());
				// Which help menu class is cast to depends on the version being "fisbrk" and on
				// the menu style. A cast to the wrong class throws, and the outer catch then
				// returns null.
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
					
				// The slot is filled before showing. If showing throws, the slot keeps the
				// description and the screen is still returned.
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
		try {

			Frame frame = new Frame();
			// The applet is created through its own class loader with Beans.instantiate. The frame
			// takes the applet's size, and closing the window ends the JVM.
			Class iiCls = Class.forName("com.fs.fisweb.applet.MainApplet");
			ClassLoader iiClsLoader = iiCls.getClassLoader();
			MainApplet aMainApplet = (com.fs.fisweb.applet.MainApplet) Beans.instantiate(iiClsLoader, "com.fs.fisweb.applet.MainApplet");
			frame.add("Center", (MainApplet) aMainApplet);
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

		String qReport = randomQNameReport();
		if (msqReport == null) {
			msqReport = new MSMessageQueue(false);
		}
		msqReport.setQname(qReport);
		msqReport.setTimeOut(1000);
		msqReport.Create();
		if (msqReport.Open()) {
			msqReport.Send("-pr accountno=" + viewAccount + " -pr url=" + getServerName());
		}

		try {
			String dirpath = System.getProperty("user.dir");
			// The directory name contains a space, so it is wrapped in quotes for the cmd line.
			// This only happens when the path does not start with that name.
			if (dirpath.indexOf("iFIS App+") != 0) {
				dirpath = dirpath.replaceFirst("iFIS App\\+", "\"iFIS App+\"");
			}

			System.out.println("reportName = " + reportName);
			// the report name goes into a shell command line, so only class name characters are accepted
			if (reportName == null || !reportName.matches("[A-Za-z0-9_.$]+")) {
				IFisSystem.println("Invalid report name: " + reportName);
				return;
			}
			// Runs com.fs.dev.report.fis.<reportName> from the "report" directory and passes the
			// queue name. The report reads the account and server from the message sent above.
			ProcessBuilder builder = new ProcessBuilder("cmd", "/c", "cd  \"report\" && " + dirpath + "\\lib_app\\bin\\java -Xmx1024m  -cp \"./lib/*\" com.fs.dev.report.fis." + reportName + " " + qReport);
			builder.redirectErrorStream(true);
			Process p = builder.start();
			BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line;
			// Blocks the caller until the report process closes its merged output stream.
			while (true) {
				line = r.readLine();
				if (line == null) {
					break;
				}
				System.out.println(line);
			}
		} catch (Exception e) {
			IFisSystem.println("Exception @openReport");
			e.printStackTrace();
		}
	}

	/**
	 * Builds a 10 character name from letters and digits. Uniqueness against existing queues is
	 * not checked.
	 */
	public String randomQNameReport() {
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
			l_reader = getClass().getResource("/iFIS_version/prj.ver");

			DataInputStream l_in = new DataInputStream(l_reader.openStream());
			BufferedInputStream b_in = new BufferedInputStream(l_in);
			BufferedReader b_re = new BufferedReader(new InputStreamReader(b_in));
			String line = b_re.readLine();

			if (line != null) {
				IFisSystem.println("Project Name = " + line);
			}

		} catch (Exception e) {
			IFisSystem.println("Unknown Project Name");
		}

	}

	/**
	 * This overload is more specific than Container.remove(Component), so a BaseScreen argument
	 * lands here. It only hides the screen and drops its messages; the screen stays in the
	 * container.
	 */
	public void remove(BaseScreen screen) {

		screen.removeMessages();
		screen.setVisible(false);
		screen.validate();
	}

	/**
	 * Returns true when the caller should go on to load the screen, after hiding every active
	 * screen that shares a bound with it. Returns false on a null description or bounds, on any
	 * exception, or when the screen should stay as it is.
	 */
	private boolean removeScreenInArea(ScreenDescription screenDesc) {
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
					// These keep-as-is checks are skipped for a screen that forces a reload every
					// time, so it always goes on to the bound clearing below.
					if (screen == null || (screen != null && !screen.isForceLoadScreenEverytime())) {
						if (screenDesc.isScreenIgnore() && (Compare.equalsIgnoreCase(activeScreen[j].getScreenPosition(), screenDesc.getScreenPosition()) && isScreenIgnoreMatchBound(activeScreen[j], screenDesc))) {
							return false;
						}

						if (Compare.equalsIgnoreCase(activeScreen[j].getScreenName(), screenDesc.getScreenName()) 
								&& Compare.equalsIgnoreCase(activeScreen[j].getScreenPosition(), screenDesc.getScreenPosition()) 
								&& Compare.equalsIgnoreCase(activeScreen[j].getScreenBound(), screenDesc.getScreenBound())) {
							 // An identical screen at the same position and bounds stays in place
							 // unless its page is other than 1. A page of 0 also keeps it in
							 // place, so only pages other than 0 and 1 lead to a reload.
							 if (pageNotOne == false){
								 return false;
							 }else{
								 if (screen != null && screen.getPage() == 0){
									 return false;
								 }
							 }
						}
					} 

					// Any shared bound hides that active screen and empties its slot. Breaking
					// here is needed because the slot is now null; later passes over other bounds
					// skip it through the null check above.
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
		BaseScreen screen = null;
		// Only active screens that are order screens have their messages removed.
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
		KeyDescription keyDesc = getMappingFuncKey().getKeyDescription(FK);
		keyDesc.setLink2OtherSrc(false);
		keyDesc.setActiveKey(null);		
	}
	
	public void restoreAccID(String acc) {
		accID = acc;		
	}
	
	private void runInitEnvironment() {

		deleteLogFile();
		checkEnvironment();
		readIFISListFile();

		// Colors must be loaded before the background is read from the "BASE1" field.
		getDPColor().loadColor(getSchemaFile());
		setBackground(getColorField("BASE1").getBackground());
		createLocalPath();

		// The message manager must be set before loading the function config and checking the
		// connection. If either early return below is taken, activeScreen stays null and
		// loadScreen returns null through its catch.
		setMsgM(MsgManager.getInstance(this));

		if (!loadFunctionConfig()) {
			return;
		}

		if (!getMsgM().isConnected()) {
			return;
		}

		// Array sizes come from the mapping. Positions index activeScreen, and key depths index
		// activeFuncKey.
		activeScreen = new ScreenDescription[getMappingFuncKey().getNumberOfPosition()];
		activeFuncKey = new String[getMappingFuncKey().getMaxKeyDepth()];

		logOffKeyCode = InputKey.getKeyCode(getMappingFuncKey().getLogoffKey());
		logOffKeyModifier = InputKey.getKeyModifier(getMappingFuncKey().getLogoffKey());
		exitKeyCode = InputKey.getKeyCode(getMappingFuncKey().getExitKey());
		exitKeyModifier = InputKey.getKeyModifier(getMappingFuncKey().getExitKey());
		
    // Ctrl+B and Ctrl+S are bound only outside the Vx menu style; otherwise their codes stay -1.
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
		
		// The path must be set before the screen properties are read.
		MappingScreen.setPathCfg(pathConfigScreen);
		MappingScreen.getPropertiesScreen("");
		
		loadFunctionConfigForAccessLv();
		
		// Credentials go to the login thread before the menu screen event is generated.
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
				
				if (staticLineScreenDesc[i].getScreenName().equalsIgnoreCase("AStatusLineScreen")) {
					statusline = staticLineScreenDesc[i].getScreenName();
				}

			}

			// Prefers AStatusLineScreen and otherwise falls back to the first static line screen.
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
		// Stores nothing unless both key and value are non-null; the rejected pair is only logged.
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
		// 401 is KeyEvent.KEY_PRESSED. The event is stamped with the source event's time when one
		// is given, otherwise with the current time.
		KeyEvent kEvent = new KeyEvent(this, 401, when, keymodifier, keycode);

		InputKey.callDispatchEventKey(this, kEvent);
	}

	public static String getIp(String hostname) throws IOException {

		try {
			InetAddress ipaddress = InetAddress.getByName(hostname);
			return ipaddress.getHostAddress();
		} catch (UnknownHostException e) {

			System.out.println("Could not find IP address for: " + hostname);
			// A lookup failure is logged and rethrown as IOException, so callers handle a single
			// exception type.
			throw new IOException("Could not find IP address for: " + hostname);
		}
	}

}
