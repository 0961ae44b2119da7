/*
 * Provides an abstract AWT panel that screens extend. It holds child BasePanels and passes
 * keyboard, observer and server-message traffic to them. It also moves the selected account,
 * symbol, trader and other-type values between the screen and the MainApplet. The MainApplet
 * constructor reads InputType, BackKey and ExpandKey from the screen config, registers the screen
 * with the message manager and listens to its own keys. Key presses go to back-key handling, then
 * to each panel, then to setGlobal, and reach the applet only when nothing consumed them.
 * showScreen pulls applet values in by group bits, setValue pushes one value in by input type, and
 * start builds the optional title/page bar, wires key listeners and starts the panels.
 */
package com.fs.fisweb.base;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.component.ColumnList;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.base.component.MappingScreen;
import com.fs.fisweb.base.component.PropertiesScreen;
import com.fs.fisweb.base.component.ResizeDescription;
import com.fs.fisweb.base.screen.component.ImageButton;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.ScreenFunction;
import com.fs.fisweb.utils.SecurityFunction;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Base screen
 */
public abstract class BaseScreen extends java.awt.Panel implements java.awt.event.KeyListener, java.util.Observer, java.awt.event.ActionListener {
	/**
	 * Height in pixels of the title/page bar. createControlBar shifts children down by this much
	 * when adjustPosition is set, and the bar's image buttons are made two pixels taller.
	 */
	protected final static int CONTROL_BAR_HEIGHT = 20;

	/**
	 * Marks an InputType entry that is blank or unrecognised. When setValue is asked for NONE and
	 * finds such an entry, it calls requestMessage instead of a setter.
	 */
	public static final int NONE = -1;

	/**
	 * IN_ codes are values that setValue feeds into the screen's setters, and OUT_ codes are
	 * values that setGlobal copies from the screen to the applet. All eight values are distinct,
	 * because both switches compare them as plain ints against the same inputType array.
	 */
	public static final int IN_SECSYMBOL = 3;

	public static final int IN_ACCOUNT = 1;

	public static final int IN_TRADER = 4;

	public static final int IN_OTHERTYPE = 8;

	public static final int OUT_SECSYMBOL = 7;

	public static final int OUT_ACCOUNT = 6;

	/**
	 * OUT_TRADER has its own value, so it is not confused with IN_OTHERTYPE in setGlobal or
	 * setValue.
	 */
	public static final int OUT_TRADER = 11;

	public static final int OUT_OTHERTYPE = 10;

	public static final int ACCOUNT_FUNCTION_KEY = 9999;

	public static final int EXPIREPASSWD_FUNCTION_KEY = 9998;

	public static final int HELPMENU_FUNCTION_KEY = 9997;

	public static final int EXPIREPIN_FUNCTION_KEY = 9996;
	
	public static final int TWOFA_FUNCTION_KEY = 9995;

	// Input Type
	// Integer = Group Type -> or = allow
	protected int[] inputType = null;
	/**
	 * Bitmask of the kinds named in InputType, built by setInputType. The IN_ and OUT_ forms of
	 * one kind set the same bit. Zero makes showScreen call requestMessage instead of pulling any
	 * values.
	 */
	private int groupInputType = 0;
	/**
	 * Group bits 1, 2, 4 and 16 are separate powers of two, so they can be combined in
	 * groupInputType and tested with a bitwise AND in showScreen.
	 */
	protected static final int SECSYMBOL = 1;
	protected static final int ACCOUNT = 2;
	protected static final int TRADER = 4;
	protected final static int OTHERTYPE = 16;
	/**
	 * Last dot-separated segment of the applet's screen name, as produced by setScreenName. It is
	 * also the key prefix for resize descriptions.
	 */
	protected String screenName = "";

	private com.fs.fisweb.applet.MainApplet applet;
	/**
	 * BasePanels added through add(BasePanel, Object). Broadcast methods (destroy, key handling,
	 * update, resendMessage, retransData) walk it in insertion order and cast each element to
	 * BasePanel.
	 */
	private java.util.Vector panelList = new Vector();

	private PropertiesScreen propertiesScreen = null;
	/**
	 * Static, so the config path is set only by the first screen built with an applet; every later
	 * screen shares it.
	 */
	private static boolean loadConfigScreen = false;

	private ImageButton prevButton = null;
	private ImageButton nextButton = null;
	private ImageButton copyButton = null;
	/**
	 * Zero-size button in the control bar that takes focus when paging is shown. start attaches
	 * this screen as its key listener, so PageUp and PageDown still arrive at keyReleased.
	 */
	private Button tmpButton = null;

	private java.awt.Panel ivjControlBarPanel = null;
	private Label pageLabel = null;
	private Label titleLabel = null;

	private boolean showAllPage = false;
	private boolean adjustPosition = false;
	private boolean showTitleBar = false;;
	private boolean showPageControlBar = false;;
	/**
	 * Total page count; 0 means unknown, and then Next and PageDown are never blocked. page is the
	 * current page and is reset to 0 by removeMessages.
	 */
	private int allPage = 0;
	private int page = 0;
	private String title = null;
	private String backKey = null;

	/**
	 * Key code and modifiers that checkBackKey replays through the applet when the back key is
	 * pressed; values of 0 or below mean there is nothing to replay.
	 */
	private int previousKeyCode = -1;
	private int previousModifiers = -1;

	/**
	 * Stays true until the first showScreen that has an input type. During that first call the
	 * symbol is pushed only when the applet's symbol is non-empty.
	 */
	private boolean firstShown = true;

	private String expandKey = null;
	/**
	 * Set to true by checkBackKey just before it replays a key, so the target screen can tell the
	 * key came from the back key.
	 */
	private boolean keyFromBackKey = false;

	public static final int EXNONE = -1;
	public static final int EXPAND = 0;
	public static final int BACKEXPAND = 1;

	private boolean showCopyClipboard = false;

	private boolean forceLoadScreenEverytime = false;

	/**
	 * Key used in place of previousKeyCode when the applet's active function key is described as
	 * linking to another screen.
	 */
	private int activesrcKeyCode = -1;
	private int activescrModifiers = -1;
	/**
	 * When true, panels see a key before the back-key check, and the back key applies only if no
	 * panel consumed it.
	 */
	private boolean LaterBackKey = false;
	/**
	 * Turns on PageUp/PageDown paging in keyReleased even when the page bar is hidden.
	 */
	private boolean ChangePage = false;
	private boolean requestLoseConnect = false;
	/**
	 * Resize descriptions, keyed by screenName for the screen itself and by
	 * "screenName_componentName" for each direct child (see setAllPanelToNewBounds).
	 */
	private Hashtable<String, ResizeDescription> htResizeDes = new Hashtable<String, ResizeDescription>();
	// Mul X,Y when loading screen config(.scr)
	private double screenMulX = 1.0;
	private double screenMulY = 1.0;
	private double screenMulF = 1.0;

	// / Popup Screen
	private boolean popupScreen = false;
	public HashMap<String, MessageBase> messageListASO = new HashMap<String, MessageBase>();

	/**
	 * Leaves applet, propertiesScreen and inputType null and adds no key listener, so a caller
	 * must set the applet before using any method that reaches it.
	 */
	public BaseScreen() {
		super();
		setLayout(null);
		initialize();
		// Turning traversal keys off lets Tab and Shift+Tab arrive as key events instead of moving
		// focus.
		setFocusTraversalKeysEnabled(false);
	}

	/**
	 * Order matters: the applet is set first because every later step reads its screen name,
	 * message manager and config path.
	 */
	public BaseScreen(MainApplet owner) {
		setApplet(owner);
		setFirstShown(true);
		initialize();
		setFocusTraversalKeysEnabled(false);
		panelList = new Vector();
		setScreenName(getApplet().getScreenName());
		if (getApplet() != null) {
			getApplet().getMsgM().register(this);
		}
		// Listens to its own keys here; child components get the same listener later through
		// initComponentEvent.
		addKeyListener(this);
		// screen config path is set once for all screens
		if (!isLoadConfigScreen()) {
			MappingScreen.setPathCfg(getApplet().getPathConfigScreen());
			setLoadConfigScreen(true);
		}
		try {
			IFisSystem.println("Load Screen Config(.scr) = " + getApplet().getLoadingScreenName());
			// If loading fails, the exception is logged and inputType stays null, which makes
			// showScreen and setGlobal skip their input-type work.
			propertiesScreen = MappingScreen.getPropertiesScreen(getApplet().getLoadingScreenName());
			// InputType is a comma-separated list. For example "In_Account,Out_SecSymbol" gives
			// inputType {1, 7} and group bits 2|1 = 3.
			setInputType(Parameter.getParameterString(getPropertiesScreen(), "InputType", ""));
			setBackKey(Parameter.getParameterString(getPropertiesScreen(), "BackKey", ""));
			// The default is the current expandKey, so a screen with no ExpandKey entry keeps its
			// previous value (null for a new screen).
			setExpandKey(Parameter.getParameterString(getPropertiesScreen(), "ExpandKey", getExpandKey()));
		} catch (Exception e) {
			IFisSystem.println("Can't Load Properties Screen");
		}
	}

	public BaseScreen(LayoutManager layout) {
		super(layout);
		setFocusTraversalKeysEnabled(false);
	}

	/**
	 * Prev is ignored at page 1 or below. Next is blocked only when the total is known and
	 * reached: page 3 of 3 stops, while page 3 with allPage 0 goes on to nextPage.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == getPrevButton()) {
			if (getPage() <= 1) {
				return;
			}
			this.prevPage();
		} else if (e.getSource() == getNextButton()) {
			if (getAllPage() > 0) {
				if (getPage() >= getAllPage()) {
					return;
				}
			}
			this.nextPage();
		} else if (e.getSource() == getCopyButton()) {
			this.copyToClipboard();
		}
	}

	/**
	 * The panel is listed and linked back to this screen before addRequest runs, so its first
	 * request can reach the screen. resize lets the subclass lay out the new child.
	 */
	public void add(BasePanel panel, Object name) {
		super.add(panel, name);
		panelList.addElement(panel);
		panel.setScreen(this);
		panel.addRequest();
		resize();
	}

	/**
	 * Drops the message silently when it is null, when there is no manager or inbox, or when the
	 * server status code is not 1. Any exception is caught and logged, so callers never see a
	 * failure.
	 */
	public void addRequest(MessageBase msg) {
		if (msg == null) {
			return;
		}
		if (getApplet().getMsgM() == null) {
			return;
		}
		if (getApplet().getMsgM().getInbox() == null) {
			return;
		}
		try {
			if (getApplet().getServerStatus() == null || getApplet().getServerStatus().getStatusCode() != 1) {
				IFisSystem.println("Not Connect to Server");
				return;
			}
			// Flow 5 messages are sent directly; every other flow is queued on the inbox.
			if (msg.getMsgFlow() == 5) {
				getApplet().getMsgM().getInbox().sendDirect(msg);
			} else {
				String s_msg = new String(msg.getMsg());
				// startsWith guarantees at least four characters, so the substring is always in
				// range.
				if (s_msg.startsWith("OAFA") || s_msg.startsWith("Oupv") || s_msg.startsWith("Oucp"))
					IFisSystem.println("[2FA][BaseScreen] : " + s_msg.substring(0, 4), IFisScreenParameter.getSelf().getLOG_2FA());
				getApplet().getMsgM().getInbox().add(msg);
			}
		} catch (Exception e) {
			IFisSystem.println("Exception at addRequest");
			IFisSystem.println(e);
		}
	}

	/**
	 * On a back-key match this method sets keep status 'Y'. If a previous or active-screen key
	 * code above 0 is known, it replays that key through the applet and returns true. For example,
	 * with both codes at -1 nothing is replayed and false is returned, so the panels still handle
	 * the key. Any other key clears the applet's back-key flag.
	 */
	protected final boolean checkBackKey(KeyEvent e) {
		int tmpKC = this.getPreviousKeyCode();
		int tmpMod = this.getPreviousModifiers();
		if (isBackKey(e)) {
			getApplet().setKeepStatus('Y');
			if (this.getPreviousKeyCode() > 0 || this.getActivescrKeyCode() > 0) {
				String activeFK = getApplet().getActiveFuncKey().toString();
				KeyDescription keyDesc = getApplet().getMappingFuncKey().getKeyDescription(activeFK);
				if (keyDesc != null)
					if (keyDesc.hasLink2OtherSrc()) {
						// When the active function key links to another screen, the active-screen
						// key and modifiers replace the previous ones.
						tmpKC = this.getActivescrKeyCode();
						tmpMod = this.getActivescrModifiers();
					}
				// The replayed event keeps the original source, id and timestamp; only the
				// modifiers and key code change.
				KeyEvent k = new KeyEvent((Component) e.getSource(), e.getID(), e.getWhen(), tmpMod, tmpKC);
				// The active function key is decreased and both back-key flags are set before
				// dispatch, so handlers of the replayed key see them.
				getApplet().decreaseActiveFuncKey();
				this.setKeyFromBackKey(true);
				getApplet().setBackKey(true);
				InputKey.callDispatchEventKey(getApplet(), k);
				return true;
			}
		} else {
			getApplet().setBackKey(false);
		}
		return false;
	}

	public void copyToClipboard() {
	}

	/**
	 * Does nothing unless the title bar is on. The bar width is capped at the default screen
	 * width. Items are placed right to left: the page label, then Next and Prev with 5 px gaps,
	 * then the copy button, and the title fills what is left from x = 0. For example, at width 426
	 * with paging: label at 346, Next at 311, Prev at 276, title width 276.
	 */
	private void createControlBar() {
		if (!isShowTitleBar()) {
			return;
		}
		Component c;
		// Children are shifted before the bar is added, so the bar itself stays at y = 0.
		for (int i = 0; i < getComponentCount(); i++) {
			c = getComponent(i);
			java.awt.Point pos = c.getLocation();
			if (isAdjustPosition()) {
				pos.y += CONTROL_BAR_HEIGHT;
			}
			c.setLocation(pos);
		}
		int x = getSize().width;

		if (x > MsgManager.getInstance().getApplet().getMappingFuncKey().getDefaultScreenWidth()) {
			x = MsgManager.getInstance().getApplet().getMappingFuncKey().getDefaultScreenWidth();
		}
		getControlBarPanel().setSize(x, CONTROL_BAR_HEIGHT);
		
		if (isShowPageControlBar()) {
			getControlBarPanel().add(getPrevButton(),"PrevButton");
			getControlBarPanel().add(getNextButton(),"NextButton");
			getControlBarPanel().add(getPageLabel(),"PageLabel");
			getControlBarPanel().add(getTmpButton(), "TmpButton");
			x -= getPageLabel().getSize().width;
			getPageLabel().setLocation(x, 0);
			x -= getNextButton().getSize().width + 5;
			getNextButton().setLocation(x, 0);
			x -= getPrevButton().getSize().width + 5;
			getPrevButton().setLocation(x, 0);
			getPrevButton().addActionListener(this);
			getNextButton().addActionListener(this);
			getPrevButton().setForeground(getApplet().getColorField("FORE1").getForeground());
			getNextButton().setForeground(getApplet().getColorField("FORE1").getForeground());
			
		}
		if (isShowCopyClipboard()) {			
			// With no page bar, x still equals the full width here, so a 5 px right margin is
			// taken first.
			if (x == this.getSize().width)
				x -= 5;
			getControlBarPanel().add(getCopyButton(),"CopyButton");
			x -= getCopyButton().getSize().width + 5;
			getCopyButton().setLocation(x, 0);
			getCopyButton().addActionListener(this);
			getCopyButton().setForeground(getApplet().getColorField("FORE1").getForeground());
		}
		getControlBarPanel().add(getTitleLabel(), "TitleLabel");
		getTitleLabel().setSize(x, CONTROL_BAR_HEIGHT);
		// This goes through addImpl, which turns off focus traversal keys on the bar and
		// everything in it.
		this.add(getControlBarPanel(), "ControlBar");
	}

	/**
	 * Panels are destroyed before the screen unregisters from the message manager.
	 */
	public void destroy() {
		
		for (int i = 0; i < panelList.size(); i++) {
			((BasePanel) panelList.elementAt(i)).destroy();
		}
		getApplet().getMsgM().unregister(this);
	}

	public void doBackExpand() {
	}

	public void doExpand() {
	}

	public void doMouseClick(MouseEvent e) {
	}

	public abstract String getAccount();

	public int getActivescrKeyCode() {
		return activesrcKeyCode;
	}

	public int getActivescrModifiers() {
		return activescrModifiers;
	}

	private int getAllPage() {
		return allPage;
	}

	public com.fs.fisweb.applet.MainApplet getApplet() {
		return applet;
	}

	/**
	 * Colors come from the color field of this screen's schema. The Inverse variants return the
	 * opposite side (background gives foreground and the reverse).
	 */
	protected Color getBackground(String colorFieldName) {
		return getApplet().getColorField(getSchema(), colorFieldName).getBackground();
	}

	protected Color getBackgroundInverse(String colorFieldName) {
		return getApplet().getColorField(getSchema(), colorFieldName).getForeground();
	}

	public String getBackKey() {
		return backKey;
	}

	/**
	 * Created lazily with a null layout at (0, 0), using the screen width at the first call;
	 * createControlBar later sets its final width.
	 */
	protected java.awt.Panel getControlBarPanel() {
		if (ivjControlBarPanel == null) {
			ivjControlBarPanel = new java.awt.Panel();
			ivjControlBarPanel.setLayout(null);
			ivjControlBarPanel.setSize(getSize().width, CONTROL_BAR_HEIGHT);
			ivjControlBarPanel.setLocation(0, 0);
		}
		return ivjControlBarPanel;
	}

	protected ImageButton getCopyButton() {
		if (copyButton == null) {
			copyButton = new ImageButton(getApplet().getCopyPicFile());
			copyButton.setName("CopyButton");
			copyButton.setSize(30, CONTROL_BAR_HEIGHT + 2);
			copyButton.setBackground(getBackground("TITLE3"));
		}
		return copyButton;
	}

	/**
	 * Returns the column list of the first panel whose column 0 data is non-null. If no panel has
	 * such data it returns the last panel's list, and null when there are no panels.
	 */
	public ColumnList getCustomCol() {
		ColumnList xx = null;
		for (int i = 0; i < panelList.size(); i++) {
			xx = ((BasePanel) panelList.elementAt(i)).getColumnList();
			if (xx.getColumnData(0) != null)
				break;
		}
		return xx;
	}

	/**
	 * Every listed panel must implement ColumnSelectable. Returns the first non-null default
	 * setting, or null if there is none.
	 */
	public String[] getDefaultCol() {
		String[] xx = null;
		for (int i = 0; i < panelList.size(); i++) {
			xx = ((ColumnSelectable) panelList.elementAt(i)).getDefaultColumnSetting();
			if (xx != null)
				break;
		}
		return xx;
	}

	public String getExpandKey() {
		return expandKey;
	}

	protected Color getForeground(String colorFieldName) {
		return getApplet().getColorField(getSchema(), colorFieldName).getForeground();
	}

	protected Color getForegroundInverse(String colorFieldName) {
		return getApplet().getColorField(getSchema(), colorFieldName).getBackground();
	}

	protected int getGroupInputType() {
		return groupInputType;
	}

	public Hashtable<String, ResizeDescription> getHtResizeDes() {
		return htResizeDes;
	}

	public int[] getInputType() {
		return inputType;
	}

	protected ImageButton getNextButton() {
		if (nextButton == null) {
			nextButton = new ImageButton(getApplet().getNextPicFile());
			nextButton.setName("NextButton");
			nextButton.setSize(30, CONTROL_BAR_HEIGHT + 2);
			nextButton.setBackground(getBackground("TITLE3"));
		}
		return nextButton;
	}

	/**
	 * Default value pushed by setGlobal for OUT_OTHERTYPE; subclasses can return their own.
	 */
	protected String getOtherType() {
		return "OtherType";
	}

	public int getPage() {
		return this.page;
	}

	/**
	 * The initial text is chosen from showAllPage at creation time; after that, setPage and
	 * setAllPage rewrite it.
	 */
	public Label getPageLabel() {
		if (pageLabel == null) {
			pageLabel = new Label();
			pageLabel.setName("PageLabel");
			pageLabel.setFont(IFisScreenParameter.getSelf().getFont());
			if (isShowAllPage()) {
				pageLabel.setText("Page 0/0");
			} else {
				pageLabel.setText("Page 0");
			}
			pageLabel.setSize(80, CONTROL_BAR_HEIGHT);
			pageLabel.setAlignment(Label.CENTER);
		}
		return pageLabel;
	}

	public Vector getPanelList() {
		return panelList;
	}

	protected ImageButton getPrevButton() {
		if (prevButton == null) {
			prevButton = new ImageButton(getApplet().getPrevPicFile());
			prevButton.setName("PrevButton");
			prevButton.setSize(30, CONTROL_BAR_HEIGHT + 2);
			prevButton.setBackground(getBackground("TITLE3"));
		}
		return prevButton;
	}

	public int getPreviousKeyCode() {
		return previousKeyCode;
	}

	public int getPreviousModifiers() {
		return previousModifiers;
	}

	public PropertiesScreen getPropertiesScreen() {
		return propertiesScreen;
	}

	/**
	 * Uses the "schema" property from the screen config, falling back to the applet's schema when
	 * it is absent.
	 */
	public int getSchema() {
		return Parameter.getParameterInt(getPropertiesScreen(), "schema", getApplet().getSchema());
	}


	public String getScreenClassName() {
		// Takes the part before the first underscore, so "Quote_2" gives "Quote"; a name with no
		// underscore is returned whole.
		String screenClassName = this.getScreenName().indexOf("_") == -1 ? this.getScreenName() : this.getScreenName().substring(0, this.getScreenName().indexOf("_"));
		return screenClassName;
	}

	public double getScreenMulF() {
		return this.screenMulF;
	}

	public double getScreenMulX() {
		return this.screenMulX;
	}

	public double getScreenMulY() {
		return this.screenMulY;
	}

	public String getScreenName() {
		return screenName;
	}

	public abstract String getSecSymbol();

	public String getTitle() {
		return this.title;
	}

	private Label getTitleLabel() {
		if (titleLabel == null) {
			titleLabel = new Label(getTitle());
			titleLabel.setName("TitleLabel");
			titleLabel.setLocation(0, 0);
			titleLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
		}
		return titleLabel;
	}

	protected java.awt.Button getTmpButton() {
		if (tmpButton == null) {
			tmpButton = new Button();
			tmpButton.setName("TmpButton");
			tmpButton.setSize(0, 0);
			tmpButton.setBackground(getBackground("BASE1"));
		}
		return tmpButton;
	}

	public abstract String getTrader();

	private void handleException(Throwable exception) {
	}

	/**
	 * Every panel sees the key even after one has consumed it. setGlobal runs whenever the back
	 * key did not consume the key, so Enter still publishes values after a panel has handled it.
	 */
	protected boolean handleKeyPressed(KeyEvent e) {
		boolean isConsume = false;
		if (!LaterBackKey) {
			if (checkBackKey(e)) {
				isConsume = true;
				return isConsume;
			}
		}
		for (int i = 0; i < panelList.size(); i++) {
			if (((BasePanel) panelList.elementAt(i)).handleKeyPressed(e)) {
				isConsume = true;
			}
		}
		if (LaterBackKey && !isConsume) {
			if (checkBackKey(e)) {
				isConsume = true;
				return isConsume;
			}
		}
		setGlobal(e);
		return isConsume;
	}

	/**
	 * Every panel sees the release; the result is true if any panel consumed it.
	 */
	protected boolean handleKeyReleased(KeyEvent e) {
		boolean isConsume = false;
		for (int i = 0; i < panelList.size(); i++) {
			if (((BasePanel) panelList.elementAt(i)).handleKeyReleased(e)) {
				isConsume = true;
			}
		}
		return isConsume;
	}

	/**
	 * The listener is removed before it is added, so repeated calls from start and setScreenResize
	 * never register it twice on a component. Containers are walked recursively.
	 */
	protected void initComponentEvent(java.awt.Container p) {
		java.awt.Component c;
		for (int i = 0; i < p.getComponentCount(); i++) {
			c = p.getComponent(i);
			c.removeKeyListener(this);
			c.addKeyListener(this);
			if (c instanceof java.awt.Container) {
				initComponentEvent((java.awt.Container) c);
			}
		}
	}

	private void initialize() {
		try {
			setName("BaseScreen");
			setLayout(null);
			// Default size 426×240 with absolute positioning; subclasses and resize rules replace
			// it.
			setSize(426, 240);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public boolean isAdjustPosition() {
		return adjustPosition;
	}

	protected final boolean isBackKey(KeyEvent keyEvent) {
		if(hasBackKey()){
			// Key code and modifiers must both match exactly, so a back key held with an extra
			// Shift does not count.
			return (InputKey.getKeyCode(getBackKey()) == keyEvent.getKeyCode())&&(InputKey.getKeyModifier(getBackKey()) == keyEvent.getModifiers());
		}
		return false;
	}
	
	private boolean hasBackKey() {
		// A null, empty or whitespace-only BackKey turns back-key handling off.
		return getBackKey() != null && !getBackKey().trim().equalsIgnoreCase("");
	}

	public boolean isChangePage() {
		return this.ChangePage;
	}

	public boolean isFirstShown() {
		return firstShown;
	}

	protected boolean isFisbrkStyle() {
		// The style checks compare the mapping version case-insensitively.
		return Compare.equalsIgnoreCase(getApplet().getMappingFuncKey().getVersion(), "Fisbrk");
	}

	protected boolean isFisstdxStyle() {
		return Compare.equalsIgnoreCase(getApplet().getMappingFuncKey().getVersion(), "Fisstdx");
	}

	public boolean isForceLoadScreenEverytime() {
		return this.forceLoadScreenEverytime;
	}

	public boolean isInputType(int inputType) {
		// A null inputType simply yields false.
		for (int i = 0; this.inputType != null && i < this.inputType.length; i++) {
			if (this.inputType[i] == inputType) {
				return true;
			}
		}
		return false;
	}

	public boolean isKeyFromBackKey() {
		return this.keyFromBackKey;
	}

	public boolean isLaterBackKey() {
		return this.LaterBackKey;
	}

	public boolean isLoadConfigScreen() {
		return loadConfigScreen;
	}

	public boolean isRequestLoseConnect() {
		return requestLoseConnect;
	}

	public boolean isPopupScreen() {
		return popupScreen;
	}

	public boolean isShowAllPage() {
		return showAllPage;
	}

	public boolean isShowCopyClipboard() {
		return showCopyClipboard;
	}

	public boolean isShowPageControlBar() {
		return showPageControlBar;
	}

	public boolean isShowTitleBar() {
		return showTitleBar;
	}

	public void keyPressed(KeyEvent e) {
		// Events with a zero timestamp are ignored by both key handlers.
		if (e.getWhen() == 0) {
			return;
		}
		// The key reaches the applet only when no panel or back-key check consumed it, the screen
		// is not a popup, and an applet is set.
		if (!handleKeyPressed(e) && !isPopupScreen() && this.getApplet() != null) {
			applet.keyPressed(e);
		}

	}

	public void keyReleased(KeyEvent e) {
		if (e.getWhen() == 0) {
			return;
		}
		
		// Paging runs before the panels see the key. A blocked PageUp or PageDown (already at the
		// first or last known page) returns at once, so neither the panels nor the applet get that
		// release.
		if (isShowPageControlBar() || isChangePage()) {
			switch (e.getKeyCode()) {
			case java.awt.event.KeyEvent.VK_PAGE_UP:
				if (getPage() <= 1)
					return;
				if (e.getSource() instanceof Choice) {
					// For a Choice source, an event with the same timestamp as the last paged one
					// is dropped, so one release turns only one page.
					if (whenPgUpDn == e.getWhen())
						return;
					else
						whenPgUpDn = e.getWhen();
				}
				
				this.prevPage();
				break;
			case java.awt.event.KeyEvent.VK_PAGE_DOWN:
				if (getAllPage() > 0) {
					if (getPage() >= getAllPage()) {
						return;
					}
				}
				if (e.getSource() instanceof Choice) {
					if (whenPgUpDn == e.getWhen())
						return;
					else
						whenPgUpDn = e.getWhen();
				}
				this.nextPage();
				break;
			default:
				break;

			}
		}

		if (!handleKeyReleased(e) && !isPopupScreen() && this.getApplet() != null) {
			applet.keyReleased(e);
		}
	}

	/**
	 * Same paging rules as keyReleased, but the key is never passed on to the panels or the
	 * applet.
	 */
	public void helpMenukeyReleased(KeyEvent e) {
		if (e.getWhen() == 0) {
			return;
		}
		if (isShowPageControlBar() || isChangePage()) {
			switch (e.getKeyCode()) {
			case java.awt.event.KeyEvent.VK_PAGE_UP:
				if (getPage() <= 1)
					return;
				if (e.getSource() instanceof Choice) {
					if (whenPgUpDn == e.getWhen())
						return;
					else
						whenPgUpDn = e.getWhen();
				}
				
				this.prevPage();
				break;
			case java.awt.event.KeyEvent.VK_PAGE_DOWN:
				if (getAllPage() > 0) {
					if (getPage() >= getAllPage()) {
						return;
					}
				}
				if (e.getSource() instanceof Choice) {
					if (whenPgUpDn == e.getWhen())
						return;
					else
						whenPgUpDn = e.getWhen();
				}
				this.nextPage();
				break;
			default:
				break;

			}
		}
	}

	/**
	 * Timestamp of the last page change from a Choice; removeMessages resets it to 0.
	 */
	private long whenPgUpDn =0;
	
	public void keyTyped(KeyEvent e) {
	}

	public boolean loadedBuySellScreen() {
		return false;
	}

	public void nextPage() {
	}

	public void prevPage() {
	}

	/**
	 * The panel is destroyed before it is taken off the list and out of the container.
	 */
	public void remove(BasePanel panel) {
		panel.destroy();
		getPanelList().removeElement(panel);
		super.remove(panel);
	}

	public void removeMessages() {
		// Paging is reset only while the connection is up and the page bar is shown; allPage is
		// left unchanged.
		if (!MsgManager.getInstance().isLoseConnect()) {
			if (isShowPageControlBar()) {
					page = 0;
					whenPgUpDn = 0;
					if (isShowAllPage()) {
						getPageLabel().setText("Page 0/0");
					} else {
						getPageLabel().setText("Page 0");
					}
			}
		}
	}

	/**
	 * Focus goes to the hidden button only when paging is shown; otherwise this override requests
	 * no focus at all.
	 */
	public void requestFocus() {
		if (isShowPageControlBar()) {
			getTmpButton().requestFocus();
		}
	}

	public void requestMessage() {
	}

	public void requestMessageLoseConnect() {
	}

	public void resendMessage() {
		for (int i = 0; i < panelList.size(); i++) {
			((BasePanel) panelList.elementAt(i)).resendMessage();
		}
	}

	public void resetExpand() {
	}

	public abstract void resize();

	/**
	 * Each panel sends its initial request again through addRequest.
	 */
	public void retransData() {
		for (int i = 0; i < panelList.size(); i++) {
			((BasePanel) panelList.elementAt(i)).addRequest();
		}
	}

	public void selfQryMessage() {
	}

	public abstract void setAccount(String account);

	public void setActivescrKeyCode(int newKeyCode) {
		activesrcKeyCode = newKeyCode;
	}

	public void setActivescrModifiers(int newMod) {
		activescrModifiers = newMod;
	}

	public void setAdjustPosition(boolean newAdjustPosition) {
		adjustPosition = newAdjustPosition;
	}

	public void setAllPage(int newAllPage) {
		this.allPage = newAllPage;
		// The label shows the new total only in "Page n/total" mode; otherwise it changes on the
		// next setPage.
		if (isShowAllPage()) {
			this.getPageLabel().setText("Page " + getPage() + "/" + this.allPage);
		}
	}

	public void setAllPanelToNewBounds() {
		// The screen is sized by its own name key first, then each direct child by
		// "screenName_childName", for example "Quote_Table".
		ScreenFunction.setNewSize(this, getHtResizeDes(), getScreenName().trim());
		Component[] cpn = this.getComponents();
		if (cpn == null)
			return;
		for (int i = 0; i < cpn.length; i++) {
			ScreenFunction.setNewBounds(cpn[i], getHtResizeDes(), getScreenName().trim() + "_" + cpn[i].getName().trim());
		}

	}

	public void setApplet(com.fs.fisweb.applet.MainApplet newApplet) {
		applet = newApplet;
	}

	public void setBackKey(String newBackKey) {
		backKey = newBackKey;
	}

	public void setChangePage(boolean newChangePage) {
		this.ChangePage = newChangePage;
	}

	public void setControlBarPanel(java.awt.Panel newControlBarPanel) {
		ivjControlBarPanel = newControlBarPanel;
	}

	public void setExpandKey(String newExpandKey) {
		expandKey = newExpandKey;
	}

	private void setFirstShown(boolean newFirstShown) {
		firstShown = newFirstShown;
	}

	public void setForceLoadScreenEverytime(boolean newForceLoadScreenEverytime) {
		this.forceLoadScreenEverytime = newForceLoadScreenEverytime;
	}

	protected void setGlobal(KeyEvent e) {
		// Acts only on Enter or Right arrow typed in a TextField or TextAutoPanel, and only for
		// OUT_ entries. Each matching entry copies the screen's current value to the applet.
		if (!(e.getKeyCode()==java.awt.event.KeyEvent.VK_ENTER || e.getKeyCode()==java.awt.event.KeyEvent.VK_RIGHT))
			return;
		if (getInputType() == null)
			return;
		if (e.getSource() instanceof TextField || e.getSource() instanceof TextAutoPanel) {
			for (int i = 0; i < getInputType().length; i++) {
				switch (getInputType()[i]) {
				case OUT_ACCOUNT:
					String accID = getAccount();
					if(accID==null)
						break;
					getApplet().setAccID(getAccount());
					break;
				case OUT_SECSYMBOL:
					String secSymbol = getSecSymbol();
					// The symbol is published only if it is non-empty and its TTF/TDR-normalized
					// form is found in the securities table. The applet still receives the symbol
					// as typed, not the normalized form.
					if (secSymbol == null || Compare.equalsIgnoreCase(secSymbol, ""))
						break;
					SecuritiesTable scTab = MsgManager.getInstance().getSecuritiesTable();
					if (scTab == null)
						break;
					Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(secSymbol));
					if (sec == null) {
						break;
					}
					getApplet().setSecSymbol(secSymbol);
					break;
				case OUT_TRADER:
					String traderID = getTrader();
					if(traderID==null)
						break;
					getApplet().setTraderID(traderID);
					break;
				case OUT_OTHERTYPE:
					String otherType = getOtherType();
					// Other type is not published when the event has already been consumed.
					if (otherType != null && !e.isConsumed()) {
						getApplet().setOtherType(otherType);
					}
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Adds the group bit only when it shares no bit with the current group, so repeating a kind
	 * never carries into another bit. Each kind has its own bit.
	 */
	protected void setGroupInputType(int newGroupInputType) {
		if ((groupInputType & newGroupInputType) != 0) {
			return;
		}
		groupInputType += newGroupInputType;
	}

	protected void setInputType(String newInputText) {
		// A null field list gives a single NONE entry and leaves the group untouched. Names match
		// case-insensitively, and unknown names become NONE without a group bit. Group bits from
		// earlier calls are kept.
		String[] fields = FieldsList.list(newInputText, ',');
		if (fields == null) {
			inputType = new int[1];
			inputType[0] = NONE;
			return;
		}
		inputType = new int[fields.length];
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].equalsIgnoreCase("In_SecSymbol")) {
				inputType[i] = IN_SECSYMBOL;
				setGroupInputType(SECSYMBOL);
			} else if (fields[i].equalsIgnoreCase("In_Account")) {
				inputType[i] = IN_ACCOUNT;
				setGroupInputType(ACCOUNT);
			} else if (fields[i].equalsIgnoreCase("In_Trader")) {
				inputType[i] = IN_TRADER;
				setGroupInputType(TRADER);
			} else if (fields[i].equalsIgnoreCase("In_OtherType")) {
				inputType[i] = IN_OTHERTYPE;
				setGroupInputType(OTHERTYPE);
			} else if (fields[i].equalsIgnoreCase("Out_SecSymbol")) {
				inputType[i] = OUT_SECSYMBOL;
				setGroupInputType(SECSYMBOL);
			} else if (fields[i].equalsIgnoreCase("Out_Account")) {
				inputType[i] = OUT_ACCOUNT;
				setGroupInputType(ACCOUNT);
			} else if (fields[i].equalsIgnoreCase("Out_Trader")) {
				inputType[i] = OUT_TRADER;
				setGroupInputType(TRADER);
			} else if (fields[i].equalsIgnoreCase("Out_OtherType")) {
				inputType[i] = OUT_OTHERTYPE;
				setGroupInputType(OTHERTYPE);
			} else {
				inputType[i] = NONE;
			}
		}
	}

	public void setKeyFromBackKey(boolean newKeyFromBackKey) {
		this.keyFromBackKey = newKeyFromBackKey;
	}

	public void setLaterBackKey(boolean newLaterBackKey) {
		LaterBackKey = newLaterBackKey;
	}

	private void setLoadConfigScreen(boolean newLoadConfigScreen) {
		loadConfigScreen = newLoadConfigScreen;
	}

	private void setNextButton(ImageButton newNextButton) {
		nextButton = newNextButton;
	}

	protected void setOtherType(String otherType) {
	}

	public void setPage(int newPage) {
		this.page = newPage;
		if (isShowAllPage()) {
			this.getPageLabel().setText("Page " + this.page + "/" + getAllPage());
		} else {
			this.getPageLabel().setText("Page " + this.page);
		}
	}

	public void setPageLabel(Label newPageLabel) {
		pageLabel = newPageLabel;
	}

	public void setPanelList(Vector newPanelList) {
		panelList = newPanelList;
	}

	public void setPopupScreen(boolean newPopupScreen) {
		popupScreen = newPopupScreen;
	}

	private void setPrevButton(ImageButton newPrevButton) {
		prevButton = newPrevButton;
	}

	public void setPreviousKeyCode(int newPreviousKeyCode) {
		previousKeyCode = newPreviousKeyCode;
	}

	public void setPreviousModifiers(int newPreviousModifiers) {
		previousModifiers = newPreviousModifiers;
	}

	public void setPropertiesScreen(PropertiesScreen newPropertiesScreen) {
		propertiesScreen = newPropertiesScreen;
	}

	public void setRequestLoseConnect(boolean newRequestLoseConnect) {
		requestLoseConnect = newRequestLoseConnect;
	}

	public void setScreenLabels(Hashtable hashT) {
	}

	protected void setScreenMulF(double newScreenMulF) {
		this.screenMulF = newScreenMulF;
	}

	protected void setScreenMulX(double newScreenMulX) {
		this.screenMulX = newScreenMulX;
	}

	protected void setScreenMulY(double newScreenMulY) {
		this.screenMulY = newScreenMulY;
	}

	/**
	 * Keeps only the text after the last dot, so "a.b.QuoteScreen" becomes "QuoteScreen"; null
	 * leaves the name unchanged.
	 */
	public void setScreenName(String newScreenName) {
		if (newScreenName == null)
			return;
		int index = newScreenName.lastIndexOf(".");
		screenName = (index > -1) ? newScreenName.substring(index + 1, newScreenName.length()) : newScreenName;
	}

	/**
	 * Runs only when the multipliers have changed. After new bounds are set, the key listeners are
	 * wired again and the multipliers are stored, so the next call does nothing until they change
	 * again. On an exception the multipliers are not stored, so the next call tries again.
	 */
	public final void setScreenResize() {
		try {
			if (ScreenFunction.getMultiplierX() != this.getScreenMulX() || ScreenFunction.getMultiplierY() != this.getScreenMulY()) {
				this.setAllPanelToNewBounds();
				this.initComponentEvent(this);
				this.setScreenMulX(ScreenFunction.getMultiplierX());
				this.setScreenMulY(ScreenFunction.getMultiplierY());
				this.setScreenMulF(ScreenFunction.getMultiplierF());
			}
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	public void setShowAllPage(boolean newShowAllPage) {
		showAllPage = newShowAllPage;
	}

	public void setShowCopyClipboard(boolean newShowCopyClipboard) {
		showCopyClipboard = newShowCopyClipboard;
	}

	public void setShowPageControlBar(boolean newShowPageControlBar) {
		showPageControlBar = newShowPageControlBar;
	}

	public void setShowTitleBar(boolean newShowTitleBar) {
		showTitleBar = newShowTitleBar;
	}

	public abstract void setSymbol(String symbol);

	public void setTitle(String newTitle) {
		this.title = newTitle;
		// Creates the title label on first use if the control bar has not built it yet.
		getTitleLabel().setText(title);
	}

	private void setTitleLabel(Label newTitleLabel) {
		titleLabel = newTitleLabel;
	}

	protected abstract void setTrader(String trader);
	
	/**
	 * Uses the first entry equal to newInputType and does nothing if none matches. Non-String
	 * values are ignored, and OUT_ codes fall through to the "Invalid Type" log. The symbol is
	 * normalized for every screen except BaseOrderScreen.
	 */
	public void setValue(int newInputType, Object o) {
		int i;
		for (i = 0; i < getInputType().length; i++) {
			if (getInputType()[i] == newInputType) {
				break;
			}
		}
		if (i >= getInputType().length) {
			return;
		}
		if (getInputType()[i] == NONE) {
			this.requestMessage();
			return;
		}
		if (o instanceof String) {
			String s ;
			
			switch (getInputType()[i]) {
			case IN_SECSYMBOL:
				s= (String) o;
				if(!(this instanceof BaseOrderScreen)){
					s = SecurityFunction.TTF_TDR_ToNormalStock(s);
				}
				setSymbol(s);
				break;
			case IN_ACCOUNT:
				setAccount((String) o);
				break;
			case IN_TRADER:
				setTrader((String) o);
				break;
			case IN_OTHERTYPE:
				setOtherType((String) o);
				break;
			default:
				IFisSystem.println("Invalid Type ");
				break;
			}
		}
	}

	public void setValue(KeyDescription keyDesc) {
	}

	/**
	 * Group 0 only triggers requestMessage; otherwise each set bit pulls the matching applet value
	 * into the screen. On the first show an empty applet symbol is skipped, but later shows push
	 * it even when empty. setScreenResize runs even when inputType is null, and exceptions are
	 * printed, not thrown.
	 */
	public synchronized void showScreen() {
		try {
			if (getInputType() != null) {
				if (groupInputType == 0) {
					this.requestMessage();
				} else {
					if ((groupInputType & SECSYMBOL) == SECSYMBOL) {
						if(!isFirstShown() || !Compare.equalsIgnoreCase(getApplet().getSecSymbol(), "")){
							String s = getApplet().getSecSymbol();
							if(!(this instanceof BaseOrderScreen)){
								s = SecurityFunction.TTF_TDR_ToNormalStock(s);
							}
							setSymbol(s); 
						}
					}
					if ((groupInputType & ACCOUNT) == ACCOUNT) {
						setAccount(getApplet().getAccID());
					}
					if ((groupInputType & TRADER) == TRADER) {
						setTrader(getApplet().getTraderID());
					}
					if ((groupInputType & OTHERTYPE) == OTHERTYPE) {
						setOtherType(getApplet().getOtherType());
					}
				}
				if (isFirstShown()) {
					setFirstShown(false);
				}
			}
			setScreenResize();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void start() {
		// The bar is built before the listeners are wired, so its buttons also get this screen as
		// key listener. Only panels that are direct children are started, not every entry in
		// panelList.
		this.createControlBar();
		initComponentEvent(this);
		for (int i = 0; i < this.getComponentCount(); i++) {
			if (this.getComponent(i) instanceof BasePanel) {
				((BasePanel) this.getComponent(i)).start();
			}
		}
	}

	public void update(java.util.Observable o, Object arg) {
		// Hidden screens skip observer updates entirely, and their panels catch up only through
		// later requests.
		if (isVisible()) {
			for (int i = 0; i < panelList.size(); i++) {
				((BasePanel) panelList.elementAt(i)).update(o);
			}
		}
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
		// Both update paths forward the changed objects to every panel in list order.
		for (int i = 0; i < panelList.size(); i++) {
			((BasePanel) panelList.elementAt(i)).updateBsctByTime(updatedBsctObj);
		}
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
		for (int i = 0; i < panelList.size(); i++) {
			((BasePanel) panelList.elementAt(i)).updateBsctSometimes(updatedBsctObj);
		}
	}

	/**
	 * Disables focus traversal keys for the component and all its children.
	 * 
	 * @param comp
	 */
	private void setDisableFocusTraversalKey(Component comp) {
		comp.setFocusTraversalKeysEnabled(false);
		if (comp instanceof Container) {
			Component[] c = ((Container) comp).getComponents();
			for (int i = 0; i < c.length; i++) {
				setDisableFocusTraversalKey(c[i]);
			}
		}
	}

	/**
	 * Disable Focus Traversal Key on Keypress
	 * 
	 * @see java.awt.Container#addImpl(java.awt.Component, java.lang.Object, int)
	 */
	protected void addImpl(Component comp, Object constraints, int index) {
		super.addImpl(comp, constraints, index);
		// Every add path goes through addImpl, so children added later also deliver Tab as a key
		// event to their listeners.
		setDisableFocusTraversalKey(comp);
	}

	public HashMap<String, MessageBase> getMessageListASO() {
		return messageListASO;
	}

	public void setMessageListASO(HashMap<String, MessageBase> messageListASO) {
		this.messageListASO = messageListASO;
	}
}
