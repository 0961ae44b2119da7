/*
 * Shows a function-key menu in a panel and lets the user type a row number to fire that row's key
 * combination. setScreenLabels passes a table of "key|screen name" rows to saveMenuItem2HT. That
 * method splits them into two lazily created tables keyed by row index and hands both to the
 * panel. On Enter, FK_KeyPressed looks the typed number up in the key table, asks the panel for
 * that row's modifiers and key code, and dispatches a synthesized KeyEvent. initialize builds and
 * wires the components and reads colour parameters, resize lines the input row up under the panel,
 * and the header buttons minimize or close the browser or open further tools once a user is logged
 * in.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.screen.component.ImageButton;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.ScreenFunction;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.SystemColor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

public class BHelpMenuVxScreen extends BaseMarketScreen {
	private java.awt.Label ivjHeaderLabel = null;
	private com.fs.fisweb.market.screen.component.BHelpMenuVxPanel
			ivjHelpMenuVxPanel = null;
	private Label ivjInputFKLabel = null;
	public static final int MAX_FN = 12;
	public static final int NORMAL_FN = 0;
	public static final int SHIFT_FN = 1;
	public static final int CTRL_FN = 2;
	public static final int ALT_FN = 3;

	private Hashtable fnHT, scrnameHT;
	private String nonFK[] = { "END", "HOME", "-", "NUMLOCK", "PRINTSCREEN",
			"SCROLLLOCK", "/", "*" };
	private String modeColor[] = null;
	private String modeColorCol[] = null;
	private String inputLabelFGColor = null;

	// routes key and mouse events of the screen's components
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * One shared listener compares each event source with the lazily built components and forwards
	 * a match to the matching connEtoC wrapper; sources it does not recognise are ignored.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener,
			java.awt.event.KeyListener, java.awt.event.MouseListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == getminimizeImgButton())
				connEtoC3(e);
			if (e.getSource() == getCloseImgButton())
				connEtoC4(e);

		}

		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == getInputFKTF())
				connEtoC1(e);
		}

		public void keyReleased(java.awt.event.KeyEvent e) {}

		public void keyTyped(java.awt.event.KeyEvent e) {}

		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == getHelpMenuVxPanel())
				connEtoC2(e);

			if (e.getSource() == getIFISMgrButton())
				connEtoC6(e);

			if (e.getSource() == getIFisAdminButton())
				connEtoC7(e);

			if (e.getSource() == getExitLabel())
			{
				connEtoC8(e);
			}
		}

		public void mouseEntered(java.awt.event.MouseEvent e) {
			if (e.getSource() == getIFISMgrButton())
				connEtoC5(e);
		}

		public void mouseExited(java.awt.event.MouseEvent e) {}

		public void mousePressed(java.awt.event.MouseEvent e) {}

		public void mouseReleased(java.awt.event.MouseEvent e) {}
	};

	private TextFixLength ivjInputFKTF = null;

	public BHelpMenuVxScreen() {
		super();
		initialize();
	}

	public BHelpMenuVxScreen(MainApplet mainApplet) {
		super(mainApplet);
		initialize();
	}

	/**
	 * Unlike the other two constructors this one skips initialize, so no child components are
	 * added or wired and the colour and header setup never runs.
	 */
	public BHelpMenuVxScreen(LayoutManager layout) {
		super(layout);
	}

	public void closeImgButton_ActionPerformed(java.awt.event.ActionEvent e) {
		getApplet().closeBrowser();
	}

	/**
	 * Each connEtoC wrapper calls one handler inside a catch of Throwable and passes any failure
	 * to handleException, so an error in a handler does not propagate back into AWT event
	 * dispatch.
	 */
	private void connEtoC1(KeyEvent arg1) {
		try {

			this.FK_KeyPressed(arg1);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(MouseEvent arg1) {
		try {

			this.helpMenuVxPanel_MouseClicked(arg1);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(java.awt.event.ActionEvent arg1) {
		try {

			this.minimizeImgButton_ActionPerformed(arg1);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(java.awt.event.ActionEvent arg1) {
		try {

			this.closeImgButton_ActionPerformed(arg1);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(MouseEvent arg1) {
		try {

			this.imageButton1_MouseEntered1(arg1);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC6(MouseEvent arg1) {
		try {

			this.imageButton1_MouseClicked(arg1);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC7(MouseEvent arg1) {
		try {

			this.iFisAdminButton_MouseClicked(arg1);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoC8(MouseEvent arg1) {
		try {

			this.exitLabel_MouseClicked(arg1);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void exitLabel_MouseClicked(MouseEvent me)
	{
		getApplet().closeBrowser();
	}
	
	/**
	 * On Enter, dispatches the key event mapped to the number typed in the
	 * function key field; "99" closes the browser.
	 */
	public void FK_KeyPressed(KeyEvent e) {

		String input = null;
		int kMod;
		int kCode;
		// Returns at once when the message manager has no applet, so the lookup below never runs
		// without one.
		MainApplet applet = MsgManager.getInstance().getApplet();
		if (applet == null) {
			return;
		}
		switch (e.getKeyCode()) {

			case KeyEvent.VK_ENTER :
				// The field text is the lookup key, and keys in the function key table are row
				// indexes as plain decimal strings. Typing "3" finds row 3, but "03" finds nothing
				// and falls into the reselect branch below.
				String key = getInputFKTF().getText().trim() + "";
				input = (String) getFnHT().get(key);

				// The exit code is checked before the null test, so "99" closes the browser even
				// when no menu row is stored under that key.
				if (key.trim().equalsIgnoreCase("99"))
					getApplet().closeBrowser();
				// An unknown number leaves the text selected with focus in the field, so the next
				// keystroke replaces it.
				if (input == null) {
					getInputFKTF().setSelectionStart(0);
					getInputFKTF().setSelectionEnd(
							getInputFKTF().getText().length());
					getInputFKTF().requestFocus();
					return;
				}
				// parseInt is safe here because a non-null lookup means the key matched one of the
				// i + "" strings written by saveMenuItem2HT.
				kMod = getHelpMenuVxPanel().getModifiers(Integer.parseInt(key));
				kCode = getHelpMenuVxPanel().getKeyCode(Integer.parseInt(key));

				// The synthesized press carries this screen as its source and a blank key char;
				// InputKey.callDispatchEventKey then sends it on as if the user had pressed that
				// combination.
				KeyEvent keyEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED,
						System.currentTimeMillis(), kMod, kCode, ' ');

				InputKey.callDispatchEventKey(this, keyEvent);

				break;

		}// end switch
	}

	/**
	 * @return java.lang.String
	 */
	public java.lang.String getAccount() {
		return null;
	}

	private static void getBuilderData() {}

	/**
	 * Return the CloseImgButton property value.
	 * 
	 * @return ImageButton
	 */
	private ImageButton getCloseImgButton() {
		if (ivjCloseImgButton == null) {
			try {
				ivjCloseImgButton = new ImageButton();
				ivjCloseImgButton.setName("CloseImgButton");

				ivjCloseImgButton.setImageStretch(false);
				ivjCloseImgButton.setImageFile("");
				ivjCloseImgButton.setBackground(SystemColor.controlText);
				ivjCloseImgButton.setBounds(8, 3, 16, 16);

				ivjCloseImgButton.setImageFile("images/close.gif");

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCloseImgButton;
	}

	private Label ivjExitLabel = null;
	/**
	 * Return the ExitLabel property value.
	 * @return java.awt.Label
	 */
	private Label getExitLabel() {
		if (ivjExitLabel == null) {
			try {
				ivjExitLabel = new java.awt.Label();
				ivjExitLabel.setName("ExitLabel");
				ivjExitLabel.setFont(new Font("dialog", Font.BOLD, 14));
				ivjExitLabel.setText("Key 99 : Exit Key");
				ivjExitLabel.setBounds(630, 483, 129, 23);
				ivjExitLabel.setForeground(Color.red);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjExitLabel;

	}

	/**
	 * @return java.util.Hashtable
	 */
	public java.util.Hashtable getFnHT() {
		// Created on first use, and the same table object is cleared and refilled by
		// saveMenuItem2HT and passed to the panel, so screen and panel read one shared mapping.
		if (fnHT == null)
			fnHT = new Hashtable();

		return fnHT;
	}

	/**
	 * Return the HeaderLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getHeaderLabel() {
		if (ivjHeaderLabel == null) {
			try {
				ivjHeaderLabel = new java.awt.Label();
				ivjHeaderLabel.setName("HeaderLabel");
				ivjHeaderLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjHeaderLabel.setText("TRADER  MENU");
				ivjHeaderLabel.setBackground(java.awt.Color.black);
				ivjHeaderLabel.setForeground(java.awt.Color.white);
				ivjHeaderLabel.setBounds(323, 0, 135, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHeaderLabel;
	}

	/**
	 * Return the HelpMenuVxPanel property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.BHelpMenuVxPanel
	 */
	private synchronized com.fs.fisweb.market.screen.component.BHelpMenuVxPanel getHelpMenuVxPanel() {
		// Synchronized so that concurrent first calls cannot build two panels; every other method
		// reaches the panel only through this getter.
		if (ivjHelpMenuVxPanel == null) {
			try {
				ivjHelpMenuVxPanel = new com.fs.fisweb.market.screen.component.BHelpMenuVxPanel();
				ivjHelpMenuVxPanel.setName("HelpMenuVxPanel");

				ivjHelpMenuVxPanel.setLocation(8, 25);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHelpMenuVxPanel;
	}

	/**
	 * Return the IFisAdminButton property value.
	 * 
	 * @return ImageButton
	 */
	private ImageButton getIFisAdminButton() {
		if (ivjIFisAdminButton == null) {
			try {
				ivjIFisAdminButton = new ImageButton();
				ivjIFisAdminButton.setName("IFisAdminButton");

				ivjIFisAdminButton.setImageStretch(false);
				ivjIFisAdminButton.setBackground(SystemColor.controlText);
				ivjIFisAdminButton.setBounds(85, 5, 21, 20);
				ivjIFisAdminButton.setImageFile("images/setdefaultLayout.gif");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjIFisAdminButton;
	}

	/**
	 * Return the IFISMgrButton property value.
	 * 
	 * @return ImageButton
	 */
	private ImageButton getIFISMgrButton() {
		if (ivjIFISMgrButton == null) {
			try {
				ivjIFISMgrButton = new ImageButton();
				ivjIFISMgrButton.setName("IFISMgrButton");

				ivjIFISMgrButton.setImageStretch(false);
				ivjIFISMgrButton.setBackground(SystemColor.controlText);
				ivjIFISMgrButton.setBounds(58, 1, 27, 27);
				ivjIFISMgrButton.setBackColor(SystemColor.control);
				ivjIFISMgrButton.setImageFile("images/ifismanager_icon.gif");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjIFISMgrButton;
	}

	/**
	 * Return the InputFKLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getInputFKLabel() {
		if (ivjInputFKLabel == null) {
			try {
				ivjInputFKLabel = new Label();
				ivjInputFKLabel.setName("InputFKLabel");
				ivjInputFKLabel.setFont(new Font("dialog", Font.BOLD, 14));
				ivjInputFKLabel.setText("Enter Function Key : ");
				ivjInputFKLabel.setBounds(199, 479, 152, 23);
				ivjInputFKLabel.setForeground(Color.orange);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjInputFKLabel;
	}

	/**
	 * Return the InputFKTF property value.
	 * 
	 * @return TextFixLength
	 */
	private TextFixLength getInputFKTF() {
		if (ivjInputFKTF == null) {
			try {
				ivjInputFKTF = new TextFixLength();
				ivjInputFKTF.setName("InputFKTF");
				ivjInputFKTF.setFont(new Font("dialog", Font.BOLD, 14));
				ivjInputFKTF.setBounds(350, 478, 30, 23);

				// The maximum length of 2 limits entry to two characters, which covers row numbers
				// up to 99 and the exit code.
				ivjInputFKTF.setTypeText(2);
				ivjInputFKTF.setMaxLength(2);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjInputFKTF;
	}

	/**
	 * Return the minimizeImgButton property value.
	 * 
	 * @return ImageButton
	 */
	private ImageButton getminimizeImgButton() {
		if (ivjminimizeImgButton == null) {
			try {
				ivjminimizeImgButton = new ImageButton();
				ivjminimizeImgButton.setName("minimizeImgButton");

				ivjminimizeImgButton.setImageStretch(false);
				ivjminimizeImgButton.setImageFile("");
				ivjminimizeImgButton.setBackground(SystemColor.controlText);
				ivjminimizeImgButton.setBounds(28, 3, 16, 16);

				ivjminimizeImgButton.setImageFile("images/minimize.gif");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjminimizeImgButton;
	}

	/**
	 * @return java.util.Hashtable
	 */
	public java.util.Hashtable getScrNameHT() {
		// Filled in parallel with the function key table, using the same row-index keys.
		if (scrnameHT == null)
			scrnameHT = new Hashtable();

		return scrnameHT;
	}
	/**
	 * @return java.lang.String
	 */
	public java.lang.String getSecSymbol() {
		return null;
	}

	/**
	 * @return java.lang.String
	 */
	public java.lang.String getTrader() {
		return null;
	}

	private com.fs.fisweb.base.screen.component.ImageButton ivjCloseImgButton = null;

	private com.fs.fisweb.base.screen.component.ImageButton ivjminimizeImgButton = null;

	private com.fs.fisweb.base.screen.component.ImageButton ivjIFisAdminButton = null;

	private com.fs.fisweb.base.screen.component.ImageButton ivjIFISMgrButton = null;
	/**
	 * Ignores the given exception.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	public void helpMenuVxPanel_MouseClicked(java.awt.event.MouseEvent me) {
		getHelpMenuVxPanel().menuGrid_MouseClicked(me);
		return;
	}

	public void iFisAdminButton_MouseClicked(MouseEvent mouseEvent) {

		// Both IDs must be null for the warning to show; either a trader ID or an account ID on
		// its own is enough to open the configuration browser.
		if ((getApplet().getTraderID() == null)
				&& (getApplet().getAccID() == null)) {
			com.fs.fisweb.base.component.InfoDialog.showInfoDialog("Warning",
					"Please login before entering iFIS Config");
			return;
		}
		getApplet().openFuncConfAdmin_Browser();
		return;

	}

	public void imageButton1_MouseClicked(java.awt.event.MouseEvent me) {

		// Uses the same login test as the admin button: the external program starts only if a
		// trader ID or an account ID is set.
		if ((getApplet().getTraderID() == null)
				&& (getApplet().getAccID() == null)) {
			com.fs.fisweb.base.component.InfoDialog.showInfoDialog("Warning",
					"Please login before entering iFISXT");
			return;
		}
		try {
			// Run version "TRADER" maps to 'T', "INVESTOR_VIP" to 'V', and anything else to 'I';
			// the letter is appended straight to the user ID with no separator.
			char usertype = ' ';
			if (getApplet().getRunVersion().equalsIgnoreCase("TRADER"))
				usertype = 'T';
			else if (getApplet().getRunVersion()
					.equalsIgnoreCase("INVESTOR_VIP"))
				usertype = 'V';
			else
				usertype = 'I';

			// The command line is the executable path, a space, the user ID with its type letter,
			// a space and the firm number. For example, user U1 running as trader at firm 5 gives
			// "U1T 5" after the path.
			String str = "c:\\iFISXT\\IFISXT "
					+ getApplet().getMsgM().getCurrentUser().getUserID()
					+ usertype + " " + MsgManager.getInstance().getFirmNo();

			Runtime.getRuntime().exec(str);

		} catch (Exception e) {
			e.printStackTrace();
			com.fs.fisweb.base.component.InfoDialog.showInfoDialog("Warning",
					"Unable to start the external program");
		}

		return;

	}
	

	public void imageButton1_MouseEntered(MouseEvent mouseEvent) {

	}

	public void imageButton1_MouseEntered1(MouseEvent mouseEvent) {

	}

	/**
	 * initConnections
	 * 
	 * @exception java.lang.Exception
	 *                The exception description.
	 */
	private void initConnections() throws java.lang.Exception {
		// The panel, the two icon buttons and the exit label take mouse events, the input field
		// takes key events, and the minimize and close buttons take action events. All of them
		// share the one handler.
		getHelpMenuVxPanel().addMouseListener(ivjEventHandler);
		getInputFKTF().addKeyListener(ivjEventHandler);
		getminimizeImgButton().addActionListener(ivjEventHandler);
		getCloseImgButton().addActionListener(ivjEventHandler);
		getIFISMgrButton().addMouseListener(ivjEventHandler);
		getIFisAdminButton().addMouseListener(ivjEventHandler);
		getExitLabel().addMouseListener(ivjEventHandler);

	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("BHelpMenuVxScreen");
			setShowPageControlBar(true);
			setBackground(java.awt.Color.white);
			setSize(800, 554);
			setShowTitleBar(true);
			setTitle("");
			// Components are added by name in the order shown, and initConnections runs last
			// inside the try so listeners are attached only after every getter has built its
			// component.
			add(getHelpMenuVxPanel(), getHelpMenuVxPanel().getName());

			add(getHeaderLabel(), getHeaderLabel().getName());
			add(getInputFKLabel(), getInputFKLabel().getName());
			add(getInputFKTF(), getInputFKTF().getName());
			add(getminimizeImgButton(), getminimizeImgButton().getName());
			add(getCloseImgButton(), getCloseImgButton().getName());
			add(getIFISMgrButton(), getIFISMgrButton().getName());
			add(getIFisAdminButton(), getIFisAdminButton().getName());
			add(getExitLabel(), getExitLabel().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// Colour lookups run after the try block, so they still run even if a step inside it
		// threw.
		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));
		String s1 = "BACK";
		getInputFKTF().setBackground(getBackground(s1 + "10"));
		getInputFKTF().setForeground(getForeground(s1 + "10"));
		// The panel receives the input field itself, so it can act on the same field this screen
		// reads on Enter.
		getHelpMenuVxPanel().setTmpFKInputTF(getInputFKTF());
		getHelpMenuVxPanel().setCursor(new Cursor(Cursor.HAND_CURSOR));
		manageParameters();

		// manageParameters must run before this line, because it fills inputLabelFGColor; until
		// then the field is null.
		Color cc = getHelpMenuVxPanel().getColorJava(inputLabelFGColor, 3);

		getInputFKLabel().setForeground(cc);
		// The header is picked from the current user's type: 'T' gives the trader title and every
		// other type gives the investor title.
		if (getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
			getHeaderLabel().setText("TRADER MENU");
		} else {
			getHeaderLabel().setText("INVESTOR MENU");
		}
	
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            An array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame;
			frame = new java.awt.Frame();
			com.fs.fisweb.market.screen.BHelpMenuVxScreen aBHelpMenuVxScreen;
			aBHelpMenuVxScreen = new com.fs.fisweb.market.screen.BHelpMenuVxScreen();
			frame.add("Center", aBHelpMenuVxScreen);
			frame.setSize(aBHelpMenuVxScreen.getSize());
			// Closing the window ends the JVM, which only makes sense when the screen runs
			// standalone through main.
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});

			frame.show();
			java.awt.Insets insets = frame.getInsets();
			// The frame is widened and heightened by its insets after show, because insets are
			// known only once the frame is displayed. This leaves the content area at the screen's
			// own 800 by 554 size.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Reads the menu colours from the screen properties.
	 */
	private void manageParameters() {
		// Slots 0 to 4 hold the colours for normal, ALT, SHIFT, CTRL and non-function keys, in
		// that order. The panel receives the array positionally, so the order must match what
		// setColorMode expects.
		modeColor = new String[5];
		modeColor[0] = Parameter.getParameterString(getPropertiesScreen(),
				"Normal_Color", "FORE10");
		modeColor[1] = Parameter.getParameterString(getPropertiesScreen(),
				"ALT_Color", "FORE9");
		modeColor[2] = Parameter.getParameterString(getPropertiesScreen(),
				"SHIFT_Color", "FORE3");
		modeColor[3] = Parameter.getParameterString(getPropertiesScreen(),
				"CTRL_Color", "FORE8");
		modeColor[4] = Parameter.getParameterString(getPropertiesScreen(),
				"NonFK_Color", "D3");
		getHelpMenuVxPanel().setColorMode(modeColor);

		// Column colours go in the order number, screen name, function key. Each call falls back
		// to the given default when the screen properties lack the key.
		modeColorCol = new String[3];
		modeColorCol[0] = Parameter.getParameterString(getPropertiesScreen(),
				"No_Color", "FORE10");
		modeColorCol[1] = Parameter.getParameterString(getPropertiesScreen(),
				"ScreenName_Color", "FORE4");
		modeColorCol[2] = Parameter.getParameterString(getPropertiesScreen(),
				"FK_Color", "FORE7");

		getHelpMenuVxPanel().setColorColMode(modeColorCol);

		inputLabelFGColor = Parameter.getParameterString(getPropertiesScreen(),
				"InputLabelFGColor", "FORE8");

	}

	public void minimizeImgButton_ActionPerformed(java.awt.event.ActionEvent e) {
		getApplet().minimizeBrowser();

	}

	/**
	 * Page changes go to the panel, and then the page control bar is synced from the panel's
	 * current page.
	 */
	public void nextPage() {
		getHelpMenuVxPanel().nextPage();
		this.setPageLabel();
		return;
	}

	public void prevPage() {
		getHelpMenuVxPanel().prevPage();
		this.setPageLabel();
		return;
	}

	/**
	 * Clearing the screen resets only the panel to its first page; the menu tables are left as
	 * they are.
	 */
	public void removeMessages() {

		getHelpMenuVxPanel().setPage(1);
	}

	/**
	 * Overridden to preset the field to "1" and select it, so Enter runs row 1 and typing replaces
	 * the preset. The page label is refreshed first.
	 */
	public void requestFocus() {

		this.setPageLabel();

		getInputFKTF().setText("1");
		getInputFKTF().setSelectionStart(0);
		getInputFKTF().setSelectionEnd(getInputFKTF().getText().length());
		getInputFKTF().requestFocus();

		return;
	}

	/**
	 * Places the input label, field and exit label below the menu panel.
	 */

	public void resize() {
		
		// The panel keeps its vertical position but moves to the left edge. The input row sits 5
		// pixels below the panel plus 10 pixels scaled by the Y multiplier.
		getHelpMenuVxPanel().setLocation(0,
				getHelpMenuVxPanel().getLocation().y);
		// For example, a panel at y 25 with height 440 gives y = 470. With a multiplier of 1 the
		// label goes to y 480, and with the label's preset width of 152 the field goes to x 477.
		int y = getHelpMenuVxPanel().getLocation().y
				+ getHelpMenuVxPanel().getSize().height + 5;

		getInputFKLabel().setLocation(320, y + (int)(10 * ScreenFunction.getMultiplierY()));

		getInputFKTF().setLocation(
						320 + getInputFKLabel().getSize().width + 5,
						y + (int)(10 * ScreenFunction.getMultiplierY()));
		
		// The exit label keeps its own x and only follows the input row vertically.
		getExitLabel().setLocation(
						 getExitLabel().getLocation().x,
						y + (int)(10 * ScreenFunction.getMultiplierY()));

	}

	/**
	 * Splits each "key|screen name" entry into the function key and screen
	 * name tables.
	 */
	public void saveMenuItem2HT(java.util.Hashtable ht) {
		String FnNScrName = null;
		String FK = null;
		String scr_name = null;

		getFnHT().clear();
		getScrNameHT().clear();

		try {
			// Rows are read by the keys "0" up to size minus 1. An entry under any other key is
			// never read, and a missing index is logged and skipped.
			for (int i = 0; i < ht.size(); i++) {
				FnNScrName = (String) ht.get(i + "");

				if (FnNScrName == null) {
					IFisSystem.println("[savMenuItem2HT]: Fn and ScreenName's null, No at: " + i);
				}

				else {

					// For an entry "F5 | Order Entry" the key part is "F5" and the screen name is
					// "Order Entry", both trimmed. An entry without "|" makes indexOf return -1,
					// and substring then throws.
					FK = FnNScrName.substring(0, FnNScrName.indexOf("|"))
							.trim();

					scr_name = FnNScrName.substring(
							FnNScrName.indexOf("|") + 1).trim();

					// The tables are cleared before the loop, so only rows of this call are kept.
					getFnHT().put(i + "", FK);
					getScrNameHT().put(i + "", scr_name);
				}
			}
		}

		catch (Exception e) {
		
			IFisSystem.println("Xception Here: out of index at FK=" + FnNScrName);

		}

		getHelpMenuVxPanel().setTmpFnHT(getFnHT());
		getHelpMenuVxPanel().setTmpScrnameHT(getScrNameHT());
		return;
	}

	public void setAccount(java.lang.String a) {

	}

	private void setPageLabel() {

		// The panel's page is passed to the inherited page control, with values below 1 shown as
		// page 1.
		if (getHelpMenuVxPanel().getPage() < 1)
			this.setPage(1);
		else
			this.setPage(getHelpMenuVxPanel().getPage());

	}

	public void setRepaint() {
		return;
	}

	public void setScreenLabels(java.util.Hashtable hashT) {
		if (hashT == null) {
			return;
		}
		// A null table leaves the menu as it was. Otherwise the rows are reloaded and the view
		// returns to page 1 before the page label is updated.
		saveMenuItem2HT(hashT);
		getHelpMenuVxPanel().setPage(1);
		this.setPageLabel();

		return;
	}

	public void setSymbol(java.lang.String s) {
		return;
	}

	protected void setTrader(java.lang.String t) {
		return;
	}

}
