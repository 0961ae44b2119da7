/*
 * A modal AWT dialog that lets the user pick a server URL from a list read from ListUrlFile.ini,
 * with optional tunnel address and port fields. It checks that the chosen URL can be opened and
 * saves the choice to UrlFisFile.ini. The static entry points build one shared dialog on first use
 * and load both files while the URL list is still null. They copy the saved settings into the
 * components and then either test the saved selection silently or show the dialog modally. Almost
 * all state is static: the parallel name, URL and server arrays, the saved selection, the tunnel
 * settings, and url_fis, which is how a confirmed host and path is returned to callers. Components
 * come from lazy getters, and IvjEventHandler routes key, mouse and window events through connEtoC
 * wrappers.
 */
package com.fs.fisweb.base.component;

import com.fs.fisweb.applet.MainFrame;
import com.fs.fisweb.base.screen.component.ChoicePanel;
import com.fs.fisweb.security.Twofish_Algorithm;
import com.fs.fisweb.utils.StringUtils;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Vector;

import org.abstractj.kalium.encoders.Hex;

public class UrlDialog extends Dialog {
	/**
	 * The single shared dialog, created by whichever static entry point runs first and reused
	 * after that, so its first owner frame and title stay fixed.
	 */
	private static UrlDialog urlDlg = null;

	/**
	 * Host plus path of the last URL that chkUrl opened successfully; the showUrlDialog methods
	 * reset it to null first, so null afterwards means nothing opened.
	 */
	private static String url_fis = null;
	private Button ivjCloseButton = null;
	private Panel ivjContentsPane = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private Button ivjOkButton = null;
	private Label ivjUrlLabel = null;
	private Label ivjErrLabel = null;
	/**
	 * Static so that the static loaders can fill the choice list before or without any dialog
	 * instance being built.
	 */
	private static ChoicePanel ivjChoiceUrl = null;
	private Panel ivjConfigTunnellingPanel = null;
	private Label ivjLabelTunnelAddr = null;
	private Label ivjLabelTunnelPort = null;
	private Label ivjErrorWarning = null;
	private Checkbox ivjtunnelling = null;
	private TextField ivjTextFieldTunnelAddr = null;
	private TextField ivjTextFieldTunnelPort = null;

	/**
	 * When false, setConfigToComponent hides the tunnelling panel and checkIpaddress and
	 * checkLinstenport skip validation.
	 */
	private static boolean EnableTunneling = false;
	/**
	 * Line separator used for every line of the written config file.
	 */
	private String newLine = "\r\n";
	/**
	 * Frame decoration insets measured by setSizeDlg; while null, reSizeDialog adds no inset
	 * height.
	 */
	private Insets insetsDialog = null;
	private static final String URL_CNF_FILE = "UrlFisFile.ini";
	private static final String LIST_URL_FILE = "ListUrlFile.ini";

	/**
	 * One instance is registered on several components, and each handler compares the event source
	 * to decide which connEtoC wrapper to call.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener, java.awt.event.MouseListener, java.awt.event.WindowListener {
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == UrlDialog.this.getCloseButton()) {
				connEtoC2(e);
			}
			if (e.getSource() == UrlDialog.this.getOkButton()) {
				connEtoC6(e);
			}
			// Key presses in the URL list use the same handler as the OK button, so Enter in the
			// list confirms and arrows or Tab move focus.
			if (e.getSource() == UrlDialog.this.getChoiceUrl()) {
				connEtoC7(e);
			}
		}

		public void keyReleased(KeyEvent e) {
		}

		public void keyTyped(KeyEvent e) {
		}

		public void mouseClicked(MouseEvent e) {
			if (e.getSource() == UrlDialog.this.getCloseButton()) {
				connEtoC3(e);
			}
			if (e.getSource() == UrlDialog.this.getOkButton()) {
				connEtoC5(e);
			}
			if (e.getSource() == UrlDialog.this.getCheckBoxlTunnelling()) {
				connEtoC10(e);
			}
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		public void mousePressed(MouseEvent e) {
		}

		public void mouseReleased(MouseEvent e) {
		}

		public void windowActivated(WindowEvent e) {
		}

		public void windowClosed(WindowEvent e) {
		}

		public void windowClosing(WindowEvent e) {
			if (e.getSource() == UrlDialog.this) {
				connEtoC1(e);
			}
		}

		public void windowDeactivated(WindowEvent e) {
		}

		public void windowDeiconified(WindowEvent e) {
		}

		public void windowIconified(WindowEvent e) {
		}

		public void windowOpened(WindowEvent e) {
		}
	}

	public UrlDialog(Dialog owner) {
		super(owner);
		initialize();
	}

	public UrlDialog(Dialog owner, String title) {
		super(owner, title);
		initialize();
	}

	public UrlDialog(Dialog owner, String title, boolean modal) {
		super(owner, title, modal);
		initialize();
	}

	public UrlDialog(Frame owner) {
		super(owner);
		initialize();
	}

	public UrlDialog(Frame owner, String title) {
		super(owner, title);
		initialize();
	}

	public UrlDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		initialize();
	}

	public UrlDialog(Frame owner, boolean modal) {
		super(owner, modal);
		initialize();
	}

	public void checkBox_MouseClicked(MouseEvent mouseEvent) {
		// Reacts only when the modifiers are exactly the left button mask. The checkbox has
		// already toggled by then, so its current state drives setSelectCheckBox, which enables or
		// disables the tunnel fields.
		if (mouseEvent.getModifiers() == MouseEvent.BUTTON1_MASK) {
			if (this.getCheckBoxlTunnelling().getState()) {
				this.setSelectCheckBox(true);
			} else {
				this.setSelectCheckBox(false);
			}
		}
	}

	public boolean checkIpaddress(String ipAddress, boolean check) {
		if (check == false) {
			return true;
		}
		if (ipAddress == null || ipAddress.equals("")) {
			return false;
		}
		ipAddress = ipAddress.replace(" ", "");
		// A leading dot, a trailing dot, or a '0' as the very first character is rejected, so no
		// address beginning with 0 passes.
		if (ipAddress.indexOf(".") == 0 || ipAddress.lastIndexOf(".") == ipAddress.length() - 1 || ipAddress.indexOf("0") == 0) {
			return false;
		}
		int ip = -1;
		int cnt = 0;
		String chkNumber = "";
		for (int i = 0; i < 4; i++) {
			// Copies characters into chkNumber up to the next dot and leaves cnt on the character
			// after that dot, ready for the next part.
			for (; cnt < ipAddress.length(); cnt++) {
				if (ipAddress.charAt(cnt) == '.') {
					cnt++;
					break;
				} else {
					chkNumber += ipAddress.charAt(cnt);
				}
			}
			try {
				/**
				 * a number may not start with "0"
				 */
				if (chkNumber.length() > 1 && chkNumber.indexOf("0") == 0) {
					return false;
				}
				ip = Integer.parseInt(chkNumber);
			} catch (NumberFormatException ex) {
				return false;
			}
			// Each part must lie between 0 and 255; chkNumber is cleared only when the part is
			// accepted.
			if (ip > -1 && ip < 256) {
				chkNumber = "";
			} else {
				return false;
			}
		}
		// After four parts, any characters left over mean there are more than four parts. For
		// "1.2.3.4.5", cnt stops at 8 while the length is 9, so the result is false.
		return cnt >= ipAddress.length();
	}

	/**
	 * Accepts any non-empty run of digits with no range check, so "99999" passes. It returns true
	 * without looking when check is false.
	 */
	private boolean checkLinstenport(String linstenport, boolean check) {
		if (check == false) {
			return true;
		}
		if (linstenport == null || linstenport.equals("")) {
			return false;
		}
		for (int i = 0; i < linstenport.length(); i++) {
			if (Character.isDigit(linstenport.charAt(i)) == false) {
				return false;
			}
		}
		return true;
	}

	private boolean chkUrl() {
		try {
			if (UrlList == null) {
				return false;
			}
			// The selected choice index picks the URL from UrlList, so the choice list and UrlList
			// must keep the same order. An index outside the array throws and falls into the catch
			// below.
			String Url = UrlDialog.UrlList[getChoiceUrl().getSelectedChoiceIndex()];
			if (Url.equalsIgnoreCase("")) {
				return false;
			}
			// Any ":443" switches MainFrame to SSL and https, but the port is stripped only when
			// no digit follows. "host:443/app" becomes "host/app", while "host:4430" keeps its
			// port but still gets https.
			if (Url.indexOf(":443") != -1) {
				MainFrame.MODE_SSL = true;
				MainFrame.PROTOCAL = "https://";
				Url = Url.replaceFirst(":443(?![0-9])", "");
			} else {
				MainFrame.MODE_SSL = false;
				MainFrame.PROTOCAL = "http://";
			}
			getErrLabel().setText("");
			if (Url.trim().toUpperCase().indexOf("HTTP") != 0) {
				Url = MainFrame.PROTOCAL + Url;
			}

			URL url = new URL(Url);
			InputStream iIs = null;
			// Opening and closing the stream serves only as a reachability test. A malformed URL
			// or a failed connection goes to the catch, which leaves url_fis unchanged.
			iIs = new DataInputStream(url.openStream());
			iIs.close();
			if (url.getFile().equalsIgnoreCase("/")) {
				UrlDialog.url_fis = url.getHost();
			} else {
				UrlDialog.url_fis = url.getHost() + url.getFile();
			}
			return true;
		} catch (Exception ex) {
			getErrLabel().setText("This url cann't test open");
			ex.printStackTrace();
			return false;
		}
	}

	public void closeButton_KeyPressed(KeyEvent keyEvent) {
		// Right, Down or a plain Tab moves focus to the URL list; Left, Up or Alt+Tab moves it to
		// OK, so focus cycles among the three controls.
		if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT || keyEvent.getKeyCode() == KeyEvent.VK_DOWN || (keyEvent.getModifiers() == 0 && keyEvent.getKeyCode() == KeyEvent.VK_TAB)) {
			this.getChoiceUrl().requestFocus();
		}
		if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_UP || (keyEvent.getModifiers() == KeyEvent.ALT_MASK && keyEvent.getKeyCode() == KeyEvent.VK_TAB)) {
			this.getOkButton().requestFocus();
		}

		// Enter hides the dialog without validating or saving, so the caller gets whatever url_fis
		// holds.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			setVisible(false);
		}
	}

	public void closeButton_MouseClicked(MouseEvent mouseEvent) {
		// Only a plain left click closes; clicks with any modifier held are ignored.
		if (mouseEvent.getModifiers() == MouseEvent.BUTTON1_MASK) {
			setVisible(false);
		}
	}

	/**
	 * connEtoC1: (UrlDialog.window.windowClosing(java.awt.event.WindowEvent) -->
	 * UrlDialog.dispose()V)
	 * 
	 * @param arg1
	 *            java.awt.event.WindowEvent
	 */
	private void connEtoC1(WindowEvent arg1) {
		try {
			// After dispose the static urlDlg still refers to this dialog, and a later show call
			// displays it again.
			this.dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2: (UrlDialog.key.keyPressed(java.awt.event.KeyEvent) -->
	 * UrlDialog.closeButton_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */
	private void connEtoC2(KeyEvent arg1) {
		try {
			this.closeButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	/**
	 * connEtoC3: (UrlDialog.mouse.mouseClicked(java.awt.event.MouseEvent) -->
	 * UrlDialog.closeButton_MouseClicked(Ljava.awt.event.MouseEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.MouseEvent
	 */
	private void connEtoC3(MouseEvent arg1) {
		try {
			this.closeButton_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC5: (UrlDialog.mouse.mouseClicked(java.awt.event.MouseEvent) -->
	 * UrlDialog.okButton_MouseClicked(Ljava.awt.event.MouseEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.MouseEvent
	 */
	private void connEtoC5(MouseEvent arg1) {
		try {
			this.okButton_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	/**
	 * connEtoC6: (UrlDialog.key.keyPressed(java.awt.event.KeyEvent) -->
	 * UrlDialog.okButton_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */
	private void connEtoC6(KeyEvent arg1) {
		try {
			this.okButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	/**
	 * connEtoC7: (UrlDialog.key.keyPressed(java.awt.event.KeyEvent) -->
	 * UrlDialog.okButton_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */
	private void connEtoC7(KeyEvent arg1) {
		try {
			this.okButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	/**
	 * connEtoC10: (CheckBoxlTunnelling.mouse.mouseClicked
	 * (java.awt.event.MouseEvent) --> UrlDialog.checkBox_MouseClicked(
	 * Ljava.awt.event.MouseEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.MouseEvent
	 */
	private void connEtoC10(MouseEvent arg1) {
		try {
			this.checkBox_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private Checkbox getCheckBoxlTunnelling() {
		// Every component getter follows this pattern: it builds the component once, gives it
		// absolute bounds because its parent uses a null layout, and returns the cached instance
		// afterwards.
		if (ivjtunnelling == null) {
			try {
				ivjtunnelling = new java.awt.Checkbox();
				ivjtunnelling.setName("CheckBoxlTunnelling");
				ivjtunnelling.setLabel("Use Tunnelling");
				ivjtunnelling.setBounds(10, 13, 100, 25);
			} catch (Throwable ivjExc) {
				this.handleException(ivjExc);
			}
		}
		return ivjtunnelling;
	}

	private static ChoicePanel getChoiceUrl() {
		// The initial single-space entry keeps the list from being empty before loadListURL or
		// initList replaces it.
		if (ivjChoiceUrl == null) {
			try {
				ivjChoiceUrl = new ChoicePanel();
				ivjChoiceUrl.setName("ChoiceUrl");
				ivjChoiceUrl.setSpaceKeyRolling(1);
				String[] choiceList = { " " };
				ivjChoiceUrl.setChoiceList(choiceList);
				ivjChoiceUrl.setEnableKeyArrow(true);
				ivjChoiceUrl.setFont(new Font("dialog", Font.BOLD, 12));
				ivjChoiceUrl.setBounds(49, 9, 442, 23);
				ivjChoiceUrl.setUpDownEnable(true);
				ivjChoiceUrl.setDisplayedText("");
				// This second font call replaces the bold dialog font set a few lines earlier.
				ivjChoiceUrl.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjChoiceUrl;
	}

	private Button getCloseButton() {
		if (ivjCloseButton == null) {
			try {
				ivjCloseButton = new Button();
				ivjCloseButton.setName("CloseButton");
				ivjCloseButton.setBounds(288, 220, 60, 23);
				ivjCloseButton.setLabel("Close");
			} catch (Throwable ivjExc) {
				this.handleException(ivjExc);
			}
		}
		return ivjCloseButton;
	}

	private Panel getConfigTunnellingPanel() {
		if (ivjConfigTunnellingPanel == null) {
			try {
				ivjConfigTunnellingPanel = new Panel() {
					@Override
					public void paint(Graphics g) { // override method paint.
						// Draws a border inset by 5 pixels, then paints background over a strip at
						// the top left and writes "TUNNELLING" there, which gives the panel a
						// titled frame.
						super.paint(g);
						g.setColor(Color.black);
						g.drawRect(5, 5, getWidth() - 10, getHeight() - 10); // draw
																				// frame

						int width = g.getFontMetrics().stringWidth("TUNNELLING");
						g.setColor(getBackground());
						g.fillRect(10, 0, width, 10);
						g.setColor(Color.blue);
						g.drawString("TUNNELLING", 10, 10);
					}
				};
				ivjConfigTunnellingPanel.setLayout(null);
				ivjConfigTunnellingPanel.setName("ConfigTunnellingPanel");
				// These bounds are only a starting point: reSizeDialog centres the panel and moves
				// it below the URL list when tunnelling is enabled.
				ivjConfigTunnellingPanel.setBounds(0, 60, 500, 150);
				ivjConfigTunnellingPanel.add(getLabelTunnelAddr());
				ivjConfigTunnellingPanel.add(getCheckBoxlTunnelling());
				ivjConfigTunnellingPanel.add(getLabelTunnelPort());
				ivjConfigTunnellingPanel.add(getTextFieldTunnelAddr());
				ivjConfigTunnellingPanel.add(getTextFieldTunnelPort());
				ivjConfigTunnellingPanel.add(getLebelErrorWarning());
				ivjConfigTunnellingPanel.setVisible(true);
			} catch (Throwable ivjExc) {
				this.handleException(ivjExc);
			}
		}
		return ivjConfigTunnellingPanel;
	}

	private Panel getContentsPane() {
		if (this.ivjContentsPane == null) {
			try {
				this.ivjContentsPane = new Panel();
				this.ivjContentsPane.setName("ContentsPane");
				this.ivjContentsPane.setLayout(null);
				// Calling getContentsPane here does not recurse, because the field was assigned
				// just above and is no longer null. Each child is added under its component name
				// as the constraint.
				this.getContentsPane().add(this.getUrlLabel(), getUrlLabel().getName());
				this.getContentsPane().add(this.getChoiceUrl(), getChoiceUrl().getName());
				this.getContentsPane().add(this.getOkButton(), getOkButton().getName());
				this.getContentsPane().add(this.getCloseButton(), this.getCloseButton().getName());
				this.getContentsPane().add(this.getErrLabel(), this.getErrLabel().getName());
				// The tunnelling panel is always added; setConfigToComponent hides it when
				// tunnelling is disabled.
				this.getContentsPane().add(this.getConfigTunnellingPanel(), this.getConfigTunnellingPanel().getName());
			} catch (Throwable ivjExc) {
				this.handleException(ivjExc);
			}
		}
		return this.ivjContentsPane;
	}

	private Label getErrLabel() {
		if (this.ivjErrLabel == null) {
			try {
				this.ivjErrLabel = new Label();
				this.ivjErrLabel.setName("ErrLabel");
				this.ivjErrLabel.setAlignment(Label.CENTER);
				this.ivjErrLabel.setText("");
				this.ivjErrLabel.setBounds(9, 32, 482, 23);
				this.ivjErrLabel.setForeground(new java.awt.Color(230, 35, 35));
			} catch (Throwable ivjExc) {
				this.handleException(ivjExc);
			}
		}
		return this.ivjErrLabel;
	}

	public Insets getInsetsDialog() {
		return insetsDialog;
	}

	private Label getLebelErrorWarning() {
		// A single warning label serves both tunnel fields; setErrorWarning rewrites its text and
		// moves it under whichever field failed.
		if (ivjErrorWarning == null) {
			try {
				ivjErrorWarning = new java.awt.Label();
				ivjErrorWarning.setName("LebelErrorWarning");
				ivjErrorWarning.setText("!Invalid..");
				ivjErrorWarning.setBounds(210, 40, 60, 20);
				ivjErrorWarning.setVisible(false);
				ivjErrorWarning.setBackground(Color.yellow);
			} catch (Throwable ivjExc) {
				this.handleException(ivjExc);
			}
		}
		return ivjErrorWarning;
	}

	private Label getLabelTunnelAddr() {
		if (ivjLabelTunnelAddr == null) {
			try {
				ivjLabelTunnelAddr = new java.awt.Label();
				ivjLabelTunnelAddr.setName("LabelTunnelAddr");
				ivjLabelTunnelAddr.setText("Tunnel Addr :");
				ivjLabelTunnelAddr.setBounds(10, 40, 80, 25);
			} catch (Throwable ivjExc) {
				this.handleException(ivjExc);
			}
		}
		return ivjLabelTunnelAddr;
	}

	private Label getLabelTunnelPort() {
		if (ivjLabelTunnelPort == null) {
			try {
				ivjLabelTunnelPort = new java.awt.Label();
				ivjLabelTunnelPort.setName("LabelTunnelPort");
				ivjLabelTunnelPort.setText("Tunnel Port :");
				ivjLabelTunnelPort.setBounds(10, 70, 80, 25);
			} catch (Throwable ivjExc) {
				this.handleException(ivjExc);
			}
		}
		return ivjLabelTunnelPort;
	}

	private Button getOkButton() {
		if (ivjOkButton == null) {
			try {
				ivjOkButton = new Button();
				ivjOkButton.setName("OkButton");
				ivjOkButton.setBounds(152, 220, 60, 23);
				ivjOkButton.setLabel("OK");
			} catch (Throwable ivjExc) {
				this.handleException(ivjExc);
			}
		}
		return ivjOkButton;
	}

	private TextField getTextFieldTunnelAddr() {
		if (ivjTextFieldTunnelAddr == null) {
			try {
				ivjTextFieldTunnelAddr = new TextField();
				ivjTextFieldTunnelAddr.setName("TextFieldTunnelAddr");
				ivjTextFieldTunnelAddr.setText("");
				ivjTextFieldTunnelAddr.setBounds(90, 40, 120, 25);
			} catch (Throwable ivjExc) {
				this.handleException(ivjExc);
			}
		}
		return ivjTextFieldTunnelAddr;
	}

	public static String getTunnelAddr() {
		return tunnelAddr;
	}

	public static String getTunnelPort() {
		return tunnelPort;
	}

	private TextField getTextFieldTunnelPort() {
		if (ivjTextFieldTunnelPort == null) {
			try {
				ivjTextFieldTunnelPort = new TextField();
				ivjTextFieldTunnelPort.setName("TextFieldTunnelPort");
				ivjTextFieldTunnelPort.setText("");
				ivjTextFieldTunnelPort.setBounds(90, 70, 120, 25);
			} catch (Throwable ivjExc) {
				this.handleException(ivjExc);
			}
		}
		return ivjTextFieldTunnelPort;
	}

	private Label getUrlLabel() {
		if (this.ivjUrlLabel == null) {
			try {
				this.ivjUrlLabel = new Label();
				this.ivjUrlLabel.setName("UrlLabel");
				this.ivjUrlLabel.setText("URL : ");
				this.ivjUrlLabel.setBounds(9, 9, 40, 23);
			} catch (Throwable ivjExc) {
				this.handleException(ivjExc);
			}
		}
		return this.ivjUrlLabel;
	}

	public static String getUrlNotOpenDialog(Frame fm) {
		// Checks the saved selection without showing anything. It builds the shared dialog if
		// needed, loads both files while the list is null, and selects the saved name. chkUrl sets
		// url_fis only if the URL opens; otherwise the previous value is returned, which is null
		// on first use.
		if (urlDlg == null) {
			urlDlg = new UrlDialog(fm, "Set Url Program", true);
			urlDlg.setSizeDlg();
		}
		if (urlDlg.getUrlList() == null) {
			urlDlg.loadURLConfig();
			urlDlg.loadListURL();
		}
		urlDlg.setConfigToComponent();
		urlDlg.chkUrl();
		return UrlDialog.url_fis;
	}

	/**
	 * Exceptions passed here are discarded without logging, so failures inside the wrapped
	 * handlers and getters have no visible effect.
	 */
	private static void handleException(Throwable exception) {
	}

	private void initConnections() throws Exception {
		// Every listener is the same IvjEventHandler instance; the getters create the components
		// if initialize has not done so already.
		this.addWindowListener(this.ivjEventHandler);
		this.getCloseButton().addKeyListener(this.ivjEventHandler);
		this.getCloseButton().addMouseListener(this.ivjEventHandler);
		this.getOkButton().addMouseListener(this.ivjEventHandler);
		this.getOkButton().addKeyListener(this.ivjEventHandler);
		getCheckBoxlTunnelling().addMouseListener(this.ivjEventHandler);
		this.getChoiceUrl().addKeyListener(this.ivjEventHandler);
	}

	private void initialize() {
		try {
			this.setName("UrlDialog");
			this.setLayout(new BorderLayout());
			// Starting size only. setSizeDlg adds the frame insets, and reSizeDialog recomputes
			// the height from the component layout.
			this.setSize(508, 300);
			this.add(this.getContentsPane(), "Center");
			this.initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public static boolean isUseTunnel() {
		return useTunnel;
	}

	public static boolean loadListURL() {
		try {
			// The file is parsed only while UrlList is null, so it is read at most once unless
			// setUrlList(null) is called.
			if (UrlList != null) {
				return true;
			}
			File fi = new File(LIST_URL_FILE);
			if (fi.exists()) {
				String line = null;
				String name = null;
				String value = null;
				int pos = -1;
				FileInputStream fis = new FileInputStream(fi);
				InputStreamReader isr = new InputStreamReader(fis);
				BufferedReader br = new BufferedReader(isr);
				int index = 0;
				Vector vUrl = new Vector();
				try {
				while ((line = br.readLine()) != null) {
					// Text from '#' onward is a comment. Blank lines, lines without '=', and lines
					// with an empty key are skipped.
					if ((pos = line.indexOf("#")) >= 0) {
						line = line.substring(0, pos).trim();
					}
					if (line.equalsIgnoreCase("")) {
						continue;
					}
					if ((pos = line.indexOf("=")) < 0) {
						continue;
					}
					name = line.substring(0, pos);
					value = line.substring(pos + 1, line.length());
					if (name.trim().equalsIgnoreCase("")) {
						continue;
					}
					name = name.trim();
					if (value.trim().equalsIgnoreCase("")) {
						value = null;
					} else {
						value = value.trim();
					}
					if (name.indexOf("urllist") >= 0) {
						// Keys must run urllist0, urllist1 and so on, and index advances only when
						// an entry is accepted. With urllist0 and urllist2 but no urllist1,
						// urllist2 is never matched.
						if (name.equalsIgnoreCase("urllist" + index)) {
							// A value is kept only when it contains '|' and that first '|' is not
							// its last character, so "Main|host" is kept and "Main|" is dropped.
							if (value != null && (pos = value.indexOf("|")) >= 0) {
								if (pos < (value.length() - 1)) {
									vUrl.addElement(value);
									index++;
								}
							}

						}
					}

				} // end of while loop
				} finally {
				br.close();
				isr.close();
				fis.close();
				}
				String[] nameList = new String[vUrl.size()];
				UrlList = new String[vUrl.size()];
				servList = new String[vUrl.size()];

				/**
				 * urls whose fourth field is 'Y' are collected as enabled urls
				 */
				int countEnableUrl = 0; // default is 0
				String tmpNameList[] = new String[vUrl.size()];
				String tmpUrlList[] = new String[vUrl.size()];
				String tmpServList[] = new String[vUrl.size()];

				for (index = 0; index < vUrl.size(); index++) {
					String tmp = (String) vUrl.elementAt(index);
					// Fields are name|url|server|flag. For "Main|host:443|svc|Y", nameList gets
					// "Main", UrlList gets "host:443" and servList gets "host:443,svc,Y". servList
					// stays null for an entry with fewer than three fields.
					String[] item = tmp.split("\\|");
					if (item[0] != null) {
						nameList[index] = item[0];
					}
					if (item[1] != null) {
						UrlList[index] = item[1];
					}
					if (item.length > 2 && item[1] != null && item[2] != null) {
						servList[index] = item[1] + "," + item[2];
						if (item.length > 3) {
							servList[index] += "," + item[3];
							/**
							 * add enable url and server list
							 */
							if (item[3] != null && item[3].equalsIgnoreCase("Y")) {
								tmpNameList[countEnableUrl] = item[0];
								tmpUrlList[countEnableUrl] = item[1];
								tmpServList[countEnableUrl] = item[1] + "," + item[2];
								countEnableUrl++;
							}
						}
					}
				}
				// The choice list and the static nameList receive the same array, so the index of
				// a choice lines up with UrlList and servList.
				getChoiceUrl().setChoiceList(nameList);
				setNameList(nameList);

				/**
				 * enable url clear url list and server list and add a single enable url data
				 */
				if (countEnableUrl > 0) {
					UrlList = new String[1];
					servList = new String[1];
					String tmpNameLst[] = new String[1];
					for (int i = 0; i < 1; i++) {
						servList[i] = tmpServList[i];
						UrlList[i] = tmpUrlList[i];
						tmpNameLst[i] = tmpNameList[i];
					}
					getChoiceUrl().setChoiceList(tmpNameLst);
					setNameList(tmpNameLst);
					setNotShowDialog(true);
				}
				return true;
			} // end of check file prop
			// When the file is missing, a message is printed, false is returned and the lists stay
			// null.
			System.out.println("Cann't File " + LIST_URL_FILE);
			return false;
		} catch (Exception ex) {
			// Any exception during reading or parsing is printed, and the method still returns
			// true.
			ex.printStackTrace();
			return true;
		}
	}

	private static void initList() {
		String strArrList1[] = {"0067b49d132ee06bfdc2f2cf004a47bda675e719733dbf4eaceb1101747885286c6774d18b514e3a6c554dd451074a033798538e7c6e7d56ed40fe922adabe6a",
								"0aa9c8fcee74244c258b3e5a004eb4f14afd6a737094d75017cdacaecc861b122053500493556e0331c3857648654616668adb3fa34abe68be7fdffd78b511e9",
								"6633b082f4af5eb149172478eb8335a23a3b8fa20a75b8735e7b7fb787bc05806c6774d18b514e3a6c554dd451074a033798538e7c6e7d56ed40fe922adabe6a"};
		String strArrList2[] = {"1a024c535af01f0395e760735d9932713a714328b0b029e1a7de0a72433e337d2e40c9e7c0ed29e36ce629f90395df37c354abce353071402d33509db88c5247"}; /* test */
		String tmpStr[] = strArrList1;
		int arSize = 0;
		// Builds the same lists as loadListURL, but from built-in hex strings that readString
		// decrypts; UseTest set to "Y" chooses the second array.
		if("Y".equalsIgnoreCase(UseTest) ) {
			tmpStr = strArrList2;
		}
		arSize = tmpStr.length;
        String[] nameList = new String[arSize];
        UrlList = new String[arSize];
        servList = new String[arSize];

        /**
         * urls whose fourth field is 'Y' are collected as enabled urls
         */
        int countEnableUrl = 0; // default is 0
        String tmpNameList[] = new String[arSize];
        String tmpUrlList[] = new String[arSize];
        String tmpServList[] = new String[arSize];

        int index = 0;
        for (index = 0; index < arSize; index++) {
            // Each decrypted entry is split and stored by the same field rules that loadListURL
            // uses for lines from the file.
            String tmp = readString(tmpStr[index]); 
            String[] item = tmp.split("\\|");
            if (item[0] != null) {
                nameList[index] = item[0];
            }
            if (item[1] != null) {
                UrlList[index] = item[1];
            }
            if (item[1] != null && item[2] != null) {
                servList[index] = item[1] + "," + item[2];
                if (item.length > 3) {
                    servList[index] += "," + item[3];
                    /**
                     * add enable url and server list
                     */
                    if (item[3] != null && item[3].equalsIgnoreCase("Y")) {
                        tmpNameList[countEnableUrl] = item[0];
                        tmpUrlList[countEnableUrl] = item[1];
                        tmpServList[countEnableUrl] = item[1] + "," + item[2];
                        countEnableUrl++;
                    }
                }
            }
        }
        getChoiceUrl().setChoiceList(nameList);
        setNameList(nameList);

        /**
         * enable url clear url list and server list and add a single enable url data
         */
        if (countEnableUrl > 0) {
            // As in loadListURL, one flagged entry replaces the whole list and sets notShowDialog.
            UrlList = new String[1];
            servList = new String[1];
            String tmpNameLst[] = new String[1];
            for (int i = 0; i < 1; i++) {
                servList[i] = tmpServList[i];
                UrlList[i] =  tmpUrlList[i];
                tmpNameLst[i] = tmpNameList[i];
            }
            getChoiceUrl().setChoiceList(tmpNameLst);
            setNameList(tmpNameLst);
            setNotShowDialog(true);
        }

   	}


	public static boolean loadURLConfig() {
		try {
			File fi = new File(URL_CNF_FILE);
			if (fi.exists()) {
				String line = null;
				String name = null;
				String value = null;
				int pos = -1;
				FileInputStream fis = new FileInputStream(fi);
				InputStreamReader isr = new InputStreamReader(fis);
				BufferedReader br = new BufferedReader(isr);
				try {
				while ((line = br.readLine()) != null) {
					// Uses the same line syntax as ListUrlFile.ini. Section headers such as
					// "[CONFIG]" contain no '=', so they are skipped.
					if ((pos = line.indexOf("#")) >= 0) {
						line = line.substring(0, pos).trim();
					}
					if (line.equalsIgnoreCase("")) {
						continue;
					}
					if ((pos = line.indexOf("=")) < 0) {
						continue;
					}

					name = line.substring(0, pos);
					value = line.substring(pos + 1, line.length());
					if (name.trim().equalsIgnoreCase("")) {
						continue;
					}
					name = name.trim();
					// An empty value is stored as null, so a line "TunnelAddr =" sets tunnelAddr
					// to null.
					if (value.trim().equalsIgnoreCase("")) {
						value = null;
					} else {
						value = value.trim();
					}

					// The saved selection is the display name, not the URL. If a MainFrame has
					// been registered through setmFrame, its title and selection are updated after
					// a 100 ms pause.
					if (name.equalsIgnoreCase("urlselect")) {
						urlSelect = value;
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						if (getmFrame() != null && urlSelect != null) {
							getmFrame().setTitle(urlSelect);
							getmFrame().setSelectUrl(urlSelect);
						}
					} else if (name.equalsIgnoreCase("usetunnelling")) {
						// Only "Y" in any case turns tunnelling on; a null or any other value
						// turns it off.
						if ("Y".equalsIgnoreCase(value)) {
							useTunnel = true;
						} else {
							useTunnel = false;
						}
					} else if (name.equalsIgnoreCase("TunnelAddr")) {
						tunnelAddr = value;
					} else if (name.equalsIgnoreCase("TunnelPort")) {
						tunnelPort = value;
					} else if (name.equalsIgnoreCase("UseTest")) {
					    UseTest = value;
                    }
				} // end of while loop
				} finally {
				// Closing the BufferedReader also closes the InputStreamReader and FileInputStream
				// it wraps.
				br.close();
				}
                // Settings for keys absent from the file keep their current values, initially the
                // defaults declared below.
                return true;
			} // end of check file prop
			System.out.println("Cann't File " + URL_CNF_FILE);
			return false;
		} catch (Exception ex) {
			ex.printStackTrace();
			return true;
		}
	}

	/**
	 * To test the screen from the command line.
	 */
	public static void main(String[] args) {
		try {
			final UrlDialog aUrlDialog = new UrlDialog(new Frame());
			aUrlDialog.setModal(true);
			aUrlDialog.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			// show() loads the files, lays the dialog out and blocks while it is modal. Once it is
			// closed, the size grows by the insets and the dialog is shown again.
			aUrlDialog.show();
			java.awt.Insets insets = aUrlDialog.getInsets();
			aUrlDialog.setSize(aUrlDialog.getWidth() + insets.left + insets.right, aUrlDialog.getHeight() + insets.top
					+ insets.bottom);
			aUrlDialog.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of java.awt.Dialog");
			exception.printStackTrace(System.out);
		}
	}

	public void okButton_KeyPressed(KeyEvent keyEvent) {
		// Focus moves in the opposite direction from closeButton_KeyPressed, so the two handlers
		// cycle focus among OK, Close and the URL list; Enter confirms.
		if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT || keyEvent.getKeyCode() == KeyEvent.VK_DOWN || (keyEvent.getModifiers() == 0 && keyEvent.getKeyCode() == KeyEvent.VK_TAB)) {
			this.getCloseButton().requestFocus();
		}
		if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_UP || (keyEvent.getModifiers() == KeyEvent.ALT_MASK && keyEvent.getKeyCode() == KeyEvent.VK_TAB)) {
			this.getChoiceUrl().requestFocus();
		}
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			this.okButtonConfirm();
		}
	}

	public void okButton_MouseClicked(MouseEvent mouseEvent) {
		// Only a plain left click confirms; clicks with any modifier held are ignored.
		if (mouseEvent.getModifiers() == MouseEvent.BUTTON1_MASK) {
			this.okButtonConfirm();
		}
	}

	public void okButtonConfirm() {
		this.getLebelErrorWarning().setVisible(false);
		// Spaces are stripped from the address field itself, so the field keeps the cleaned text
		// even when validation fails.
		this.getTextFieldTunnelAddr().setText(this.getTextFieldTunnelAddr().getText().replace(" ", ""));
		boolean chkip = this.checkIpaddress(this.getTextFieldTunnelAddr().getText(), this.isEnableTunneling());
		boolean chkport = this.checkLinstenport(this.getTextFieldTunnelPort().getText(), this.isEnableTunneling());
		// chkUrl runs on every confirm, even when a tunnel field is invalid, so the URL is opened
		// each time and url_fis can change without the dialog closing.
		if (this.chkUrl() == true && chkip == true && chkport == true) {
			// On success the choice name, the checkbox state and the trimmed tunnel fields go into
			// the statics and are written to UrlFisFile.ini before the dialog is hidden.
			this.urlSelect = this.getChoiceUrl().getSelectedChoice();
			this.useTunnel = this.getCheckBoxlTunnelling().getState();
			this.tunnelAddr = this.getTextFieldTunnelAddr().getText().trim();
			this.tunnelPort = this.getTextFieldTunnelPort().getText().trim();
			this.writeURLConfig();
			this.setVisible(false);
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} else {
			// When both tunnel fields fail, the port call runs last, so the shared warning ends up
			// under the port field only.
			if (chkip == false) {
				this.setErrorWarning("tunnelAddr");
			}
			if (chkport == false) {
				this.setErrorWarning("tunnelPort");
			} else {
				this.getChoiceUrl().requestFocus();
			}
		}
	}

	private void reSizeDialog() {
		int y = 0;
		int width = 0;
		int pos = 0;

		width = this.getSize().width;
		y = this.getChoiceUrl().getLocation().y + this.getChoiceUrl().getSize().height;
		// Stacks the parts downward from the bottom of the URL list. The tunnelling panel comes
		// first, centred after a gap of a quarter of a button height, but only when tunnelling is
		// enabled.
		if (this.EnableTunneling) {
			pos = width - this.getConfigTunnellingPanel().getSize().width;
			pos /= 2;
			y += this.getOkButton().getSize().height / 4;
			this.getConfigTunnellingPanel().setLocation(pos, y);
			y += this.getConfigTunnellingPanel().getSize().height;
		}
		pos = width - this.getErrLabel().getSize().width;
		pos /= 2;

		this.getErrLabel().setLocation(pos, y);
		y += this.getErrLabel().getSize().height;

		// Both buttons sit on one row, with half a button width between them. With width 508 and
		// 60-pixel buttons, OK lands at x 179 and Close at 269.
		pos = (int) (width - (this.getOkButton().getSize().width * 2.5));
		pos /= 2;
		this.getOkButton().setLocation(pos, y);
		pos += (int) (this.getOkButton().getSize().width * 1.5);
		this.getCloseButton().setLocation(pos, y);
		// The final height is the row below the buttons plus a quarter of a button. Without
		// tunnelling: 9+23=32 for the error label, 55 for the buttons, then 55+28=83, plus the
		// insets.
		y += (int) (this.getOkButton().getSize().height * 1.25);

		if (this.getInsetsDialog() != null) {
			y += (this.getInsetsDialog().top + this.getInsetsDialog().bottom);
		}

		this.setSize(width, y);
	}

	private void setSelectCheckBox(boolean select) {
		// Sets the checkbox to match and enables or disables the tunnel labels and fields
		// together. When enabled, focus goes to the address field with its text selected for
		// overtyping.
		this.getCheckBoxlTunnelling().setState(select);
		this.getLabelTunnelAddr().setEnabled(select);
		this.getLabelTunnelPort().setEnabled(select);
		this.getTextFieldTunnelAddr().setEnabled(select);
		this.getTextFieldTunnelPort().setEnabled(select);
		if (select) {
			this.getTextFieldTunnelAddr().requestFocus();
			this.getTextFieldTunnelAddr().setSelectionStart(0);
			this.getTextFieldTunnelAddr().setSelectionEnd(this.getTextFieldTunnelAddr().getText().length());
		} else {
			this.getChoiceUrl().requestFocus();
		}
	}

	private void setConfigToComponent() {
		// Index 0 is selected first, so a null or unmatched saved name leaves the first entry
		// selected. Otherwise the first case-insensitive name match wins.
		this.getChoiceUrl().setSelectedChoiceIndex(0);
		for (int i = 0; i < this.getChoiceUrl().getChoiceList().length; i++) {
			if (this.getChoiceUrl().getChoiceList()[i].equalsIgnoreCase(this.urlSelect)) {
				this.getChoiceUrl().setSelectedChoiceIndex(i);
				break;
			}
		}
		if (!this.EnableTunneling) {
			this.getConfigTunnellingPanel().setVisible(false);
		} else {
			// With tunnelling enabled, the fields take the static values, which come from the
			// config file or the last confirm.
			this.getCheckBoxlTunnelling().setState(useTunnel);
			this.getTextFieldTunnelAddr().setText(tunnelAddr);
			this.getTextFieldTunnelPort().setText(tunnelPort);
		}
	}

	private void setDlg() {
		this.getErrLabel().setText("");
		this.getChoiceUrl().requestFocus();
	}

	private void setErrorWarning(String errType) {
		// Any errType other than the two handled here leaves the warning label unchanged.
		if (errType.equalsIgnoreCase("tunnelAddr")) {
			this.getLebelErrorWarning().setText("! Invalid...");
			this.getLebelErrorWarning().setLocation(this.getTextFieldTunnelAddr().getLocation().x,
					this.getTextFieldTunnelAddr().getLocation().y + this.getTextFieldTunnelAddr().getSize().height);
			this.getLebelErrorWarning().setVisible(true);
		} else if (errType.equalsIgnoreCase("tunnelPort")) {
			this.getLebelErrorWarning().setText("! Invalid...");
			this.getLebelErrorWarning().setLocation(this.getTextFieldTunnelPort().getLocation().x,
					this.getTextFieldTunnelPort().getLocation().y + this.getTextFieldTunnelPort().getSize().height);
			this.getLebelErrorWarning().setVisible(true);
		}
	}

	private void setSizeDlg() {
		// Insets are only known once a frame is shown, so a tiny off-screen frame is shown
		// briefly, measured and disposed. The dialog grows by those insets, which are also kept
		// for reSizeDialog.
		Frame f = new Frame();
		f.setBounds(-100, -100, 10, 10);
		f.setVisible(true);
		insetsDialog = f.getInsets();
		this.setSize(this.getSize().width + insetsDialog.left + insetsDialog.right, this.getSize().height
				+ insetsDialog.top + insetsDialog.bottom);
		f.dispose();
	}

	public void show() {
		// The files are loaded on the first display, or whenever UrlList has been reset to null.
		if (UrlList == null) {
			this.loadURLConfig();
			this.loadListURL();
		}
		setConfigToComponent();
		reSizeDialog();

		Container ctn = this.getParent();
		if (ctn instanceof MainFrame) {
			MainFrame mf = (MainFrame) ctn;
			// Centres the dialog over a MainFrame parent. A 1000x800 parent at (100,50) and a
			// 508x300 dialog give x=(1000-508)/2+100=346 and y=(800-300)/2+50=300.
			int x = (mf.getSize().width - this.getSize().width) / 2 + mf.getLocation().x;
			int y = (mf.getSize().height - this.getSize().height) / 2 + mf.getLocation().y;
			this.setLocation(x, y);
		}

		// For a modal dialog this call returns only after the dialog is hidden or disposed.
		super.show();
	}

	public static String showUrlDialog() {
		// This variant never calls setSizeDlg, so insetsDialog stays null and reSizeDialog adds no
		// inset height, unless another entry point built the shared dialog first.
		if (urlDlg == null) {
			urlDlg = new UrlDialog(new Frame(), "Set Url Program", true);
			urlDlg.setDlg();
		}
		// url_fis is cleared so that, after the modal wait, it holds a host only if chkUrl opened
		// one during this display.
		url_fis = null;
		urlDlg.show();
		return url_fis;
	}

	public static String showUrlDialog(Frame frame, String title) {
		if (urlDlg == null) {
			urlDlg = new UrlDialog(frame, title, true);
			urlDlg.setSizeDlg();
		}
		url_fis = null;
		urlDlg.show();
		return url_fis;
	}

	public static String showUrlDialog(Frame frame, String title, boolean enableTunnel) {
		if (urlDlg == null) {
			urlDlg = new UrlDialog(frame, title, true);
			urlDlg.setSizeDlg();
		}
		url_fis = null;
		// The flag is set before show so that setConfigToComponent and reSizeDialog use it. It is
		// static, so it also applies to later displays.
		urlDlg.setEnableTunneling(enableTunnel);
		urlDlg.show();
		return url_fis;
	}

	private void writeURLConfig() {
		try {
			// Overwrites the whole file with CONFIG, TUNNELLING and ENVIRONMENT sections in CRLF
			// lines. A null value is written as the text "null", which loadURLConfig later reads
			// back as that string.
			File fi = new File(UrlDialog.URL_CNF_FILE);
			FileOutputStream fos = new FileOutputStream(fi);
			StringBuffer str_buf_write = new StringBuffer();

			str_buf_write.append("[CONFIG]" + newLine);
			str_buf_write.append("urlselect" + " = " + this.urlSelect + newLine);
			str_buf_write.append("[TUNNELLING]" + newLine);
			if (this.isUseTunnel()) {
				str_buf_write.append("usetunnelling" + " = " + "Y" + newLine);
			} else {
				str_buf_write.append("usetunnelling" + " = " + "N" + newLine);
			}
			str_buf_write.append("TunnelAddr" + " = " + this.getTunnelAddr() + newLine);
			str_buf_write.append("TunnelPort" + " = " + this.getTunnelPort() + newLine);
			str_buf_write.append("[ENVIRONMENT]" + newLine);
			str_buf_write.append("UseTest" + " = " + UseTest + newLine);
			// getBytes uses the platform default charset.
			byte[] bytes = str_buf_write.toString().getBytes();
			fos.write(bytes, 0, bytes.length);
			fos.close();
			str_buf_write = null;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private boolean fWriteUrlFISFile = false;
	/**
	 * Display name of the chosen URL, matched against the choice list by setConfigToComponent.
	 */
	private static String urlSelect = null;
	private static boolean useTunnel = false;
	/**
	 * Default tunnel address and port used until loadURLConfig or a confirm replaces them.
	 */
	private static String tunnelAddr = "127.0.0.1";
	private static String tunnelPort = "10000";

	public static String[] getUrlList() {
		return UrlList;
	}

	public static void setUrlList(String[] urlList) {
		UrlList = urlList;
	}

	public static String[] getServList() {
		return servList;
	}

	public static void setServList(String[] servList) {
		UrlDialog.servList = servList;
	}

	public static String getUrlSelect() {
		return urlSelect;
	}

	/**
	 * UrlList, servList and nameList are parallel arrays indexed by list position; a null UrlList
	 * makes show and getUrlNotOpenDialog load the files.
	 */
	private static String[] UrlList = null;
	private static String[] servList = null;
	private static String[] nameList = null;
	/**
	 * Registered from outside; loadURLConfig pushes the saved selection into it when it is set.
	 */
	private static MainFrame mFrame = null;
	/**
	 * Set true by the list loaders when an entry is flagged "Y".
	 */
	private static boolean notShowDialog = false;
    /**
     * Read from and written back to the config file; "Y" makes initList use its second set of
     * entries.
     */
    private static String UseTest = "N";

	public static MainFrame getmFrame() {
		return mFrame;
	}

	public static void setmFrame(MainFrame mFrame) {
		UrlDialog.mFrame = mFrame;
	}

	public static String[] getNameList() {
		return nameList;
	}

	public static void setNameList(String[] nameList) {
		UrlDialog.nameList = nameList;
	}

	public static boolean isNotShowDialog() {
		return notShowDialog;
	}

	public static void setNotShowDialog(boolean notShowDialog) {
		UrlDialog.notShowDialog = notShowDialog;
	}

	public static boolean isEnableTunneling() {
		return EnableTunneling;
	}

	public static void setEnableTunneling(boolean enableTunneling) {
		EnableTunneling = enableTunneling;
	}
	
    /**
     * Decodes a hex string and decrypts it with Twofish.
     */
    private static String readString(String str) {
        // Blank input, as judged by StringUtils.blank, returns an empty string without decoding or
        // decrypting.
        if(StringUtils.blank(str)) return "";
        return Twofish_Algorithm.DecryptStream(Hex.HEX.decode(str));
    }
}
