/*
 * Builds and runs a modal AWT login dialog. It collects a login name, a password and an
 * auto-logout value in minutes. Versions whose string does not start with 'T' also show optional
 * PIN, local-cut-foreign and remember-PC rows, chosen by IFisScreenParameter flags. Components are
 * created lazily by getters with absolute bounds; initialize assembles them, centres the dialog,
 * wires three listener objects and moves the bottom row down for each optional row it adds. Key
 * presses pass through per-field handlers that move focus in a fixed order. Submitting calls
 * updateUser, which copies the inputs onto MsgManager's current user, rewrites a small state file
 * that clearFields reads back next time, and hides the dialog.
 */
package com.fs.fisweb.base.component;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.applet.MainFrame;
import com.fs.fisweb.base.LoginThread;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.screen.component.ImageButton;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URL;

public class LoginDialog extends BaseDialog {

	/**
	 * Forwards only key presses, to doTextFieldKeyPressed. It is registered on the login,
	 * password, timer and save-PIN components, and on the PIN field when initialize adds the PIN
	 * row.
	 */
	class TextFieldEventHandler implements KeyListener {
		public void keyTyped(KeyEvent e) {
		}

		public void keyPressed(KeyEvent e) {
			doTextFieldKeyPressed(e);
		}

		public void keyReleased(KeyEvent e) {
		}
	}

	/**
	 * Receives key presses and action events from the OK, Cancel and config buttons. An action
	 * event passes its source component to doButtonEvent, so a click and an Enter press on a
	 * button end in the same code.
	 */
	class ButtonEventHandler implements KeyListener, ActionListener {
		public void keyTyped(KeyEvent e) {
		}

		public void keyPressed(KeyEvent e) {
			doButtonKeyPressed(e);
		}

		public void keyReleased(KeyEvent e) {
		}

		public void actionPerformed(ActionEvent e) {
			doButtonEvent((Component) e.getSource());
		}
	}
	private TextFieldEventHandler textFieldEventHandler = new TextFieldEventHandler();
	private ButtonEventHandler buttonEventHandler = new ButtonEventHandler();
	private Panel ivjContentsPane = null;
	private TextFixLength ivjloginField = null;
	private TextFixLength ivjpasswdField = null;
	private TextFixLength ivjtimerField = null;
	private Button ivjokButton = null;
	private Button ivjcancelButton = null;
	/**
	 * Registered on the same fields as textFieldEventHandler, so one key press on those fields
	 * runs both listeners; each listener does its own share of focus moving and validation.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Last button that acted, set by doButtonEvent and clearFields; this class only writes it, and
	 * callers read it through getActiveComponent.
	 */
	private Component activeComponent = null;
	private String loginName = "";
	private String passwd = "";
	/**
	 * -1 until setTimer is called; updateUser falls back to it only when the timer field is blank.
	 */
	private long timer = -1;

	public final static int LOGIN_DIALOG_WELCOME = 1;
	public final static int LOGIN_DIALOG_STATUS = 2;
	
	private Label ivjloginStatusLabel = null;
	private ImageButton ivjPicBackground = null;
	private Applet applet;
	private String versionfull = null;
	private ImageButton ivjlogo = null;
	/**
	 * Compared with the first character of versionfull; any other first character selects the
	 * investor behaviour and the optional rows.
	 */
	private final char traderVersion = 'T';
	private ImageButton ivjuserImage = null;	
	private Label ivjLabel2 = null;
	private Label ivjautoLogoutLabel = null;
	private Label ivjloginLabel = null;
	private Label ivjminuteLabel = null;
	private Label ivjpasswdLabel = null;
	private Panel pinPanel = null;
	private Label ivjPinLabel = null;
	private TextFixLength ivjPinText = null;
	private Checkbox ivjsaveCheckBox = null; 
	private Checkbox ivjLocalCutForeignChBox = null; 
	private Checkbox ivjSaveTokenChBox = null;
    private Button ivjconfigButton = null;
	
	/**
	 * Set from outside through setMsgTrickReLog; clearLoginStatusLabel reads it once and resets it
	 * to false, so its message appears on one showing only.
	 */
	private boolean msgTrickReLog = false;
	
	/**
	 * Relative path, so it resolves against the process's working directory; clearFields reads it
	 * and updateUser overwrites it.
	 */
	private static final String STATE_CNF_FILE = "StateFisFile.ini";
	/**
	 * Line ending used for each line written to the state file.
	 */
	private String newLine = "\r\n";
	
	/**
	 * Static, so the value last read from the state file is shared by every LoginDialog instance
	 * and survives a missing file on a later read.
	 */
	private static boolean savepctoken = false;

	/**
	 * Dispatches by comparing the event source with each lazily built component, then calls the
	 * matching connEtoC wrapper or item handler. Only events from components it was registered on
	 * reach it.
	 */
	class IvjEventHandler implements KeyListener, WindowListener, ItemListener {
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == LoginDialog.this.getloginField())
				connEtoC1(e);
			if (e.getSource() == LoginDialog.this.getpasswdField())
				connEtoC3(e);
			if (e.getSource() == LoginDialog.this.gettimerField())
				connEtoC4(e);
			if (e.getSource() == LoginDialog.this.getPinText())
				connEtoC5(e);
			// Key events from the checkboxes arrive here because their focus traversal keys are
			// disabled, so Tab is delivered as an ordinary key press.
			if (e.getSource() == LoginDialog.this.getsaveCheckBox())
				connEtoC6(e);
			if (e.getSource() == LoginDialog.this.getLocalCutForeignCheckBox())
				connEtoC7(e);
			if (e.getSource() == LoginDialog.this.getSavePCTokenCheckBox())
				connEtoC8(e);
		};

		public void keyReleased(KeyEvent e) {
		};

		public void keyTyped(KeyEvent e) {
		};

		public void windowActivated(WindowEvent e) {
		};

		public void windowClosed(WindowEvent e) {
		};

		/**
		 * Closing the window through its frame takes the same path as Cancel: fields reset and the
		 * dialog hides.
		 */
		public void windowClosing(WindowEvent e) {
			if (e.getSource() == LoginDialog.this)
				connEtoC2(e);
		};

		public void windowDeactivated(WindowEvent e) {
		};

		public void windowDeiconified(WindowEvent e) {
		};

		public void windowIconified(WindowEvent e) {
		};

		public void windowOpened(WindowEvent e) {
		};

		@Override
		public void itemStateChanged(ItemEvent e) {
			// Item listeners are attached in initialize only to the checkboxes it actually adds,
			// so events here come only from visible rows.
			if (e.getSource() == LoginDialog.this.getsaveCheckBox())
				saveCheckBox_ItemStateChanged(e);
			if (e.getSource() == LoginDialog.this.getLocalCutForeignCheckBox())
				localCutForeignCheckBox_ItemStateChanged(e);
			if (e.getSource() == LoginDialog.this.getSavePCTokenCheckBox())
				saveTokenCheckBox_ItemStateChanged(e);
			
		}
	};

	/**
	 * Keeps the PIN field enabled exactly while SAVE PIN is ticked. Unticking also wipes any typed
	 * PIN, and ticking moves focus straight into the PIN field. The trader version has no PIN row,
	 * so nothing happens there.
	 */
	public void saveCheckBox_ItemStateChanged(ItemEvent itemEvent) {
		if (versionfull.charAt(0) != traderVersion) {
			setPinEnable(getsaveCheckBox().getState());
			if (!getsaveCheckBox().getState())
				getPinText().setText("");
			else
				getPinText().requestFocus();
		}
	};
	
	/**
	 * Takes no action; the checkbox state is read only when updateUser runs.
	 */
	public void localCutForeignCheckBox_ItemStateChanged(ItemEvent itemEvent) {
		
	};
	
	/**
	 * Takes no action; the remember-PC state is read only in updateUser.
	 */
	public void saveTokenCheckBox_ItemStateChanged(ItemEvent itemEvent) {
		
	};
	
	/**
	 * Gray versus white background marks whether the PIN field accepts input.
	 */
	private void setPinEnable(boolean enable) {
		getPinText().setEnabled(enable);
		if (enable)
			getPinText().setBackground(Color.white);
		else
			getPinText().setBackground(Color.gray);
	};

	/**
	 * Takes the applet from MsgManager before initialize runs, because initialize reads the
	 * version and timer through getApplet.
	 */
	public LoginDialog(Frame parent) {
		super(parent);
		this.applet = MsgManager.getInstance().getApplet();
		initialize();
	}

	/**
	 * Defaults to a modal dialog.
	 */
	public LoginDialog(Frame parent, String title) {
		this(parent, title, true);
	}

	public LoginDialog(Frame parent, String title, boolean modal) {
        super(parent, title, modal);
		this.applet = MsgManager.getInstance().getApplet();
		initialize();
	}

	/**
	 * The supplied applet serves every getApplet call, but centering and the image URLs still use
	 * MsgManager's applet.
	 */
	public LoginDialog(Frame parent, String title, boolean modal, Applet applet){
        super(parent, title, modal);
        this.applet = applet;
		initialize();
    }
 
	/**
	 * initialize later replaces the title given here with its own fixed text plus the version.
	 */
	public LoginDialog(Frame parent, boolean modal) {
		this(parent, "Login Dialog", modal);
	}

	/**
	 * Resets every input to its default. It runs during initialize and again on Cancel, Escape,
	 * window close and closeDialog. For investor versions it clears the PIN, restores the
	 * configured SAVE PIN and local-cut-foreign defaults, and reloads the remember-PC choice from
	 * the state file.
	 */
	public void clearFields() {
		getloginField().setText("");
		getpasswdField().setText("");

		if (versionfull.charAt(0) != traderVersion) {
			if (IFisScreenParameter.getSelf().isShowSavePinDialog()){
				getPinText().setText("");
				getsaveCheckBox().setState(IFisScreenParameter.getSelf().isDefaultSavePin());
				setPinEnable(getsaveCheckBox().getState());
			}
			if (IFisScreenParameter.getSelf().isShowUseLocalCutForeignDialog())
				getLocalCutForeignCheckBox().setState(IFisScreenParameter.getSelf().isDefaultUseLocalCutForeign());
			// restore the remembered "save PC token" choice from the state file
			try{
				// The state file's absence is not an error: the checkbox then keeps whatever
				// savepctoken already holds.
				File fi = new File(STATE_CNF_FILE);
				if (fi.exists()) {
					String line = null;
					String name = null;
					String value = null;
					int pos = -1;

					// Simple key=value parsing: text after '#' is dropped, and lines that are
					// blank or lack '=' are skipped, such as the "[STATE]" header. Only the key
					// savepctoken, matched case-insensitively, is used, and a later occurrence
					// overrides an earlier one. Example: "savepctoken = TRUE # note" gives name
					// "savepctoken" and value "TRUE", so savepctoken becomes true.
					FileInputStream fis = new FileInputStream(fi);
					InputStreamReader isr = new InputStreamReader(fis);
					BufferedReader br = new BufferedReader(isr);
					while ((line = br.readLine()) != null){
						IFisSystem.println("line = " + line);
						
						pos = line.indexOf("#");
						if (pos >= 0)
							line = line.substring(0, pos).trim();

						if (line.equalsIgnoreCase("")) continue;
						
						pos = line.indexOf("=");
						if (pos < 0) continue;

						name = line.substring(0, pos);
						value = line.substring(pos + 1, line.length());

						if (name.trim().equalsIgnoreCase("")) continue;
						name = name.trim();

						// A key with nothing after '=' is treated as null, which the check below
						// turns into false.
						if (value.trim().equalsIgnoreCase(""))
							value = null;
						else
							value = value.trim();

						if (name.equalsIgnoreCase("savepctoken")){
							// Only a value equal to "true", ignoring case, sets the flag; any
							// other value, including a missing one, clears it.
							if (value != null && value.equalsIgnoreCase("true"))
								savepctoken = true;
							else
								savepctoken = false;
						}
					}
					br.close();
				} else{
					System.out.println("Cann't File " + STATE_CNF_FILE);
				}
			} catch (Exception ex){
				// A read failure is printed and ignored; the checkbox is still set below from the
				// current static value.
				ex.printStackTrace();
			}
			if (IFisScreenParameter.getSelf().isShowSavePCTokenDialog())
				getSavePCTokenCheckBox().setState(savepctoken);
		}

		// Uses the timer stored in the applet's key mapping when it is not -1; otherwise the field
		// gets 720 on either version branch.
		if (((MainApplet)getApplet()).getMappingFuncKey().getTimer() != -1) {
			gettimerField().setText(String.valueOf(((MainApplet)getApplet()).getMappingFuncKey().getTimer()));
		} else {
			if (((MainApplet)getApplet()).getVersion().charAt(0)=='I')
				gettimerField().setText(String.valueOf(720L));
			else
				gettimerField().setText(String.valueOf(720L));
		}
		// Login name takes the focus, and Cancel becomes the active component until a button acts.
		getloginField().requestFocus();
		setActiveComponent(getcancelButton());
	}

	/**
	 * On a forced re-login it shows one of two reasons and leaves the flag cleared, so the next
	 * call hides the label. An err_CHG_PASSWORD of -13 selects the change-password text and is
	 * reset to 0, so that reason is shown only once.
	 */
	public void clearLoginStatusLabel(){
		
		if (isMsgTrickReLog()) {
			if (LoginThread.err_CHG_PASSWORD == -13) {
				getloginStatusLabel().setText("Force Logout (change password)");
				LoginThread.err_CHG_PASSWORD = 0;
			} else {
				getloginStatusLabel().setText("Session close or Duplicate login");
			}
			setMsgTrickReLog(false);
			getloginStatusLabel().setVisible(true);
		} else {
			getloginStatusLabel().setText("");
			getloginStatusLabel().setVisible(false);
		}
	}

	/**
	 * Same reset-and-hide as Cancel, for callers outside the dialog.
	 */
	public void closeDialog() {
		clearFields();
		setVisible(false);
	}

	/**
	 * Each connEtoC wrapper runs one field handler and passes any Throwable to handleException,
	 * whose body is empty, so a failing handler does not stop event dispatch.
	 */
	private void connEtoC1(KeyEvent event) {
		try {
			this.loginField_KeyPressed(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(WindowEvent event) {
		try {
			this.loginDialog_WindowClosing(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(KeyEvent event) {
		try {
			this.passwdField_KeyPressed(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(KeyEvent event) {
		try {
			this.timerField_KeyPressed(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoC5(KeyEvent event) {
		try {
			this.PinText_KeyPressed(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoC6(KeyEvent event) {
		try {
			this.SaveCheckBox_KeyPressed(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoC7(KeyEvent event) {
		try {
			this.LocalCutForeignCheckBox_KeyPressed(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoC8(KeyEvent event) {
		try {
			this.SaveTokenCheckBox_KeyPressed(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Overrides dispose with an empty body, so the dialog object is kept and only hidden and shown
	 * again.
	 */
	public void dispose() {
	}

	/**
	 * verifySource decides what counts as submit: the OK button always, and also the password
	 * field in the trader version. Cancel resets and hides. Config hides the dialog and asks the
	 * main frame to open its URL configuration dialog.
	 */
	private void doButtonEvent(Component source) {
		if (source == null)
			return;
		
		if (verifySource(source)){
				setActiveComponent(getokButton());
				updateUser();
		}else if (source.getName() == getcancelButton().getName()){
			clearFields();
			setVisible(false);	
		}else if (source.getName() == getconfigButton().getName()){
			setActiveComponent(getconfigButton());
			setVisible(false);
			((MainApplet) getApplet()).getMainFrame().openURLConfigDialog();
		}
	}

	/**
	 * Enter acts like a click on the focused button and Escape like Cancel. Back keys (Shift+Tab
	 * with Shift alone, Up, Left) walk focus backwards from OK along the forward order. Example:
	 * investor version, no local-cut row, PIN row shown with SAVE PIN ticked, so Shift+Tab on OK
	 * focuses the PIN field.
	 */
	private void doButtonKeyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			doButtonEvent(e.getComponent());
		} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			clearFields();
			setVisible(false);
		} else if ((e.getKeyCode() == KeyEvent.VK_TAB && e.getModifiers() == KeyEvent.SHIFT_MASK)
			|| (e.getKeyCode() == KeyEvent.VK_UP) 
			|| (e.getKeyCode() == KeyEvent.VK_LEFT)) {
			// From Cancel the back keys go to OK; from the config button they change nothing but
			// are still consumed.
			if (e.getSource() == getokButton()){
				if (versionfull.charAt(0) == traderVersion)
					gettimerField().requestFocus();
				else{
					if (IFisScreenParameter.getSelf().isShowUseLocalCutForeignDialog())
						getLocalCutForeignCheckBox().requestFocus();
					else{
						if (IFisScreenParameter.getSelf().isShowSavePinDialog()){
							if (getsaveCheckBox().getState())
								getPinText().requestFocus();
							else
								gettimerField().requestFocus();
						} else
							gettimerField().requestFocus();
					}
				}
			}else if (e.getSource() == getcancelButton())
				getokButton().requestFocus();
			e.consume();
		}else{
			// Any other key, including plain Tab, Right and Down, sends focus to Cancel and is
			// swallowed so it does not reach the button.
			getcancelButton().requestFocus();
			e.consume();
		}
	}

	/**
	 * Runs when Enter is pressed in a field. The timer field is parsed into the timer value and
	 * focus then goes to OK. Any other text field is checked for emptiness and length and then
	 * advances focus. The status label ends up visible only if it holds text.
	 */
	private void doTextFieldEvent(ComponentEvent e) {
		Component comp = e.getComponent();
		boolean flag = false;
		if (comp == gettimerField()) {
			String timeS = gettimerField().getText().trim();
			// Example: "30" stores 30 and clears the message. "abc" shows "Invalid Time Value
			// [abc]", resets the field to "0" and leaves the stored timer unchanged. Focus goes to
			// OK in both cases.
			try {
				setTimer(Long.parseLong(timeS));
				gettimerField().transferFocus();
				getloginStatusLabel().setText("");
			} catch (NumberFormatException ex) {
				getloginStatusLabel().setText("   Invalid Time Value [" + timeS + "]");
				gettimerField().setText("0");
			}
			getokButton().requestFocus();
		} else if (comp instanceof TextField) {
			TextField tf = (TextField) e.getComponent();
			// An empty login or password keeps the focus there with a prompt. An empty PIN is only
			// an error while SAVE PIN is ticked; otherwise focus moves on to OK.
			if (Compare.equals(tf.getText(), ""))
			{
				flag = true;
				if (tf.equals(getloginField())) {
					getloginStatusLabel().setText("Please input Login Name !!!");
					tf.requestFocus();
				} else if (tf.equals(getpasswdField())) {
					getloginStatusLabel().setText("Please input Password !!!");
					tf.requestFocus();
				} else if (tf.equals(getPinText())) {
					if (getsaveCheckBox().getState()){
						getloginStatusLabel().setText("Please input Pin !!!");
						tf.requestFocus();
					}else
						getokButton().requestFocus();
				}
			}else
				getloginStatusLabel().setText("");

			if (!flag)
			{
				String str = tf.getText();
				// Caps the text at 10 characters. Example: "ABCDEFGHIJKL" becomes "ABCDEFGHIJ"
				// with a warning in the status label.
				if (str.length() > 10) {
					getloginStatusLabel().setText("Length of input is over 10.");
					tf.setText("");
					tf.setText(str.substring(0, 10));
				} else 
					getloginStatusLabel().setText("");
				boolean forcefocus = false;
				// In the trader version, Enter in the password field submits at once through
				// doButtonEvent and returns early, so its status-label visibility is set here
				// first.
				if (e.getComponent().getName() == getpasswdField().getName()) {
					if (versionfull.charAt(0) == traderVersion) {
						if (getloginStatusLabel().getText().trim().equalsIgnoreCase("")) 
							getloginStatusLabel().setVisible(false);
						else
							getloginStatusLabel().setVisible(true);
						doButtonEvent(e.getComponent());
						return;
					} else {
						// With the PIN row shown, focus moves to the PIN field only if SAVE PIN is
						// ticked; forcefocus also stops the default transfer below, so an unticked
						// box leaves focus where it is.
						if (IFisScreenParameter.getSelf().isShowSavePinDialog()){
							if (getsaveCheckBox().getState()){
								getPinText().requestFocus();
							}
							forcefocus = true;
						}
					}
				} else if (e.getComponent().getName() == getloginField().getName()) {
					// In investor versions the login name is rewritten by
					// OrderControlFunction.accountPadding before focus leaves.
					if (versionfull.charAt(0) != traderVersion)
						tf.setText(OrderControlFunction.accountPadding(tf.getText()));
				} else if (e.getComponent().getName() == getPinText().getName()) {
					getokButton().requestFocus();
					forcefocus = true;
				}
					
				// Without a forced target, AWT's default traversal picks the next component.
				if (!forcefocus)
					comp.transferFocus();
			}
		}

		// The status label is shown exactly when it has non-blank text.
		if (getloginStatusLabel().getText().trim().equalsIgnoreCase("")) 
			getloginStatusLabel().setVisible(false);
		else
			getloginStatusLabel().setVisible(true);
	}

	/**
	 * Back keys are swallowed here and put the login prompt into the status label without changing
	 * its visibility; loginField_KeyPressed shows it for the login field. Enter runs
	 * doTextFieldEvent, and Escape resets and hides the dialog.
	 */
	private void doTextFieldKeyPressed(KeyEvent e) {
		if ((e.getKeyCode() == KeyEvent.VK_TAB && e.getModifiers() == KeyEvent.SHIFT_MASK)
			|| (e.getKeyCode() == KeyEvent.VK_UP)) {
			e.consume();
			getloginStatusLabel().setText("Please input Login Name !!!");
		} else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			doTextFieldEvent(e);
			e.consume();
		} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			clearFields();
			setVisible(false);
		}
	}

	public Component getActiveComponent() {
		return activeComponent;
	}

	public Applet getApplet() {
		return applet;
	}

	/**
	 * Each component getter builds its widget on the first call, caches it in its field and
	 * returns the cached instance after that; a construction failure goes to handleException.
	 */
	private Label getautoLogoutLabel() {
		if (ivjautoLogoutLabel == null) {
			try {
				ivjautoLogoutLabel = new Label();
				ivjautoLogoutLabel.setName("autoLogoutLabel");
				ivjautoLogoutLabel.setFont(new Font("dialog", Font.BOLD, 12));
				ivjautoLogoutLabel.setAlignment(Label.RIGHT);
				ivjautoLogoutLabel.setText("Auto Logout in");
				ivjautoLogoutLabel.setBounds(72, 172, 99, 23);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjautoLogoutLabel;
	}

	private Button getcancelButton() {
		if (ivjcancelButton == null) {
			try {
				ivjcancelButton = new Button();
				ivjcancelButton.setName("cancelButton");
				ivjcancelButton.setFont(new Font("dialog", Font.BOLD, 12));
				ivjcancelButton.setBounds(331, 213, 52, 23);
				ivjcancelButton.setLabel("Cancel");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcancelButton;
	}

	/**
	 * Uses a null layout, so each child keeps the absolute bounds set by its getter, and
	 * initialize later moves several of them for the optional rows.
	 */
	private Panel getContentsPane() {
		if (ivjContentsPane == null) {
			try {
				ivjContentsPane = new Panel();
				ivjContentsPane.setName("ContentsPane");
				ivjContentsPane.setLayout(null);
				ivjContentsPane.setBackground(new Color(234,230,212));
				// The recursive getContentsPane calls are safe because the field is already
				// assigned, so they return the same panel.
				getContentsPane().add(getloginField(), getloginField().getName());
				getContentsPane().add(getpasswdField(), getpasswdField().getName());
				getContentsPane().add(getokButton(), getokButton().getName());
				getContentsPane().add(gettimerField(), gettimerField().getName());
				getContentsPane().add(getcancelButton(), getcancelButton().getName());
				getContentsPane().add(getloginStatusLabel(), getloginStatusLabel().getName());
				getContentsPane().add(getlogo(), getlogo().getName());
				getContentsPane().add(getPicBackground(), getPicBackground().getName());
				getContentsPane().add(getuserImage(), getuserImage().getName());
				getContentsPane().add(getloginLabel(), getloginLabel().getName());
				getContentsPane().add(getpasswdLabel(), getpasswdLabel().getName());
				getContentsPane().add(getautoLogoutLabel(), getautoLogoutLabel().getName());
				getContentsPane().add(getminuteLabel(), getminuteLabel().getName());
				getContentsPane().add(getLabel2(), getLabel2().getName());
				getContentsPane().add(getconfigButton(), getconfigButton().getName());
				
				// Not focusable, so keyboard traversal moves only between the input widgets.
				ivjContentsPane.setFocusable(false); 
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjContentsPane;
	}
 
	private Label getLabel2() {
		if (ivjLabel2 == null){
			try{
				ivjLabel2 = new java.awt.Label();
				ivjLabel2.setName("Label2");
				ivjLabel2.setText("");
				ivjLabel2.setBackground(Color.gray);
				// One pixel high, drawn as a gray rule above the button row; initialize moves it
				// down with the buttons.
				ivjLabel2.setBounds(0, 203, 393, 1);
			}catch (Throwable ivjExc){
				handleException(ivjExc);
			}
		}
		return ivjLabel2;
	}
	
	/**
	 * Upper case with a maximum length of 10, matching the 10-character cap in doTextFieldEvent.
	 */
	private TextFixLength getloginField() {
		if (ivjloginField == null) {
			try {
				ivjloginField = new TextFixLength();
				ivjloginField.setName("loginField");
				ivjloginField.setBackground(new Color(222, 236, 250));
				ivjloginField.setForeground(new Color(0, 0, 108));
				ivjloginField.setColumns(10);
				ivjloginField.setFont(new Font("Arial", Font.BOLD, 12));
				ivjloginField.setBounds(186, 109, 85, 23);
				ivjloginField.setIsFocusHighLight(false);
				ivjloginField.setMaxLength(10);
				ivjloginField.setTypeText(4);
				ivjloginField.setUpperCase(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjloginField;
	}
	
	private Label getloginLabel(){
		if (ivjloginLabel == null){
			try{
				ivjloginLabel = new Label();
                ivjloginLabel.setName("loginLabel");
                ivjloginLabel.setFont(new Font("dialog", Font.BOLD, 12));
                ivjloginLabel.setAlignment(Label.RIGHT);
                ivjloginLabel.setText("Login Name");
                ivjloginLabel.setBounds(99, 113, 73, 23);
			}catch(Throwable ivjExc){
				handleException(ivjExc);
			}
		}
		return ivjloginLabel;
	}
	
	public String getLoginName() {
		return loginName;
	}

	/**
	 * Public and initially hidden; setLoginStatusText and clearLoginStatusLabel control its text
	 * and visibility.
	 */
	public Label getloginStatusLabel() {
		if (ivjloginStatusLabel == null) {
			try {
				ivjloginStatusLabel = new Label();
				ivjloginStatusLabel.setName("loginStatusLabel");
				ivjloginStatusLabel.setText("Welcome to iFIS");
				ivjloginStatusLabel.setBackground(new Color(1, 0, 128));
				ivjloginStatusLabel.setVisible(false);
				ivjloginStatusLabel.setForeground(Color.white);
				ivjloginStatusLabel.setAlignment(Label.CENTER);
				ivjloginStatusLabel.setFont(new Font("Arial", Font.BOLD, 12));
				ivjloginStatusLabel.setBounds(56, 210, 215, 26);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjloginStatusLabel;
	}
	
	/**
	 * Fetches the custom logo URL once with getContent just to test it. Any exception on that
	 * fetch selects the default logo path instead, so the dialog's construction waits on that
	 * network request. The outer catch covers a malformed URL.
	 */
	private ImageButton getlogo(){
		if (ivjlogo == null){
			try{
				ivjlogo = new ImageButton();
				ivjlogo.setName("logo");
				ivjlogo.setImageStretch(false);
				ivjlogo.setInvisibleIfNoPic(true);
				ivjlogo.setBounds(295, 109, 70, 50);
				ivjlogo.setVisible(true);
				String mApplet_ip = MsgManager.getInstance().getApplet().getIpAddress();
				
				URL url = new URL(MainFrame.PROTOCAL +
                        mApplet_ip + "/" +
                        "cabinet" +
						"/pic/cust_logo.jpg");
				
				// use the customer logo when it is reachable, otherwise the default one
				try {
					url.getContent();
					ivjlogo.setImageUrl(MainFrame.PROTOCAL +
		                        mApplet_ip + "/" +
		                        "cabinet" +
								"/pic/cust_logo.jpg");
				} catch (Exception e) {
					ivjlogo.setImageUrl(MainFrame.PROTOCAL +
	                        mApplet_ip + "/" +
	                        "cabinet" +
							"/pic/fw_logo.jpg");
				}
				ivjlogo.setBackColor(Color.black);
				ivjlogo.setShowHandCursor(false);
				ivjlogo.setFocusable(false);
			} catch(Throwable ivjExc){
				handleException(ivjExc);
			}
		}
		return ivjlogo;
	}
	
	private Label getminuteLabel(){
		if (ivjminuteLabel == null){
			try {
				ivjminuteLabel = new Label();
				ivjminuteLabel.setName("minuteLabel");
				ivjminuteLabel.setFont(new Font("dialog", Font.BOLD, 12));
				ivjminuteLabel.setAlignment(Label.RIGHT);
				ivjminuteLabel.setText("minutes");
				ivjminuteLabel.setBounds(232, 172, 54, 23);
			} catch (Throwable ivjExc){
				handleException(ivjExc);
			}
		}
		return ivjminuteLabel;
	}
	
	private Button getokButton() {
		if (ivjokButton == null) {
			try {
				ivjokButton = new Button();
				ivjokButton.setName("okButton");
				ivjokButton.setFont(new Font("dialog", Font.BOLD, 12));
				ivjokButton.setBounds(274, 213, 52, 23);
				ivjokButton.setLabel("OK");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjokButton;
	}

	public String getPasswd() {
		return passwd;
	}

	private TextFixLength getpasswdField() {
		if (ivjpasswdField == null) {
			try {
				ivjpasswdField = new TextFixLength();
				ivjpasswdField.setName("passwdField");
				ivjpasswdField.setEchoChar('*');
				ivjpasswdField.setBackground(new Color(222, 236, 250));
				ivjpasswdField.setForeground(new Color(0, 0, 108));
				ivjpasswdField.setColumns(10);
				ivjpasswdField.setFont(new Font("Arial", Font.BOLD, 12));
				ivjpasswdField.setBounds(186, 139, 85, 23);
				ivjpasswdField.setIsFocusHighLight(false);
				// The password's maximum length comes from screen parameters rather than the fixed
				// 10 used for the login name.
				ivjpasswdField.setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPassword());
				ivjpasswdField.setTypeText(6);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpasswdField;
	}
	
	private Label getpasswdLabel() {
		if (ivjpasswdLabel == null) {
			try {
				ivjpasswdLabel = new Label();
				ivjpasswdLabel.setName("passwdLabel");
				ivjpasswdLabel.setFont(new Font("dialog", Font.BOLD, 12));
				ivjpasswdLabel.setAlignment(Label.RIGHT);
				ivjpasswdLabel.setText("Password");
				ivjpasswdLabel.setBounds(99, 143, 73, 23);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpasswdLabel;
	}
	
	/**
	 * Disabled and unfocusable, so the banner image neither reacts to clicks nor takes focus.
	 */
	private ImageButton getPicBackground(){
		if (ivjPicBackground == null) {
			try {
				ivjPicBackground = new ImageButton();
				ivjPicBackground.setName("PicBackground");
				ivjPicBackground.setImageStretch(false);
				ivjPicBackground.setBackground(Color.black);
				ivjPicBackground.setBounds(-1, -3, 396, 99);
				ivjPicBackground.setEnabled(false); 
				ivjPicBackground.setImageUrl(MsgManager.getInstance().getApplet().getLoginPicFile()); // set picture image
				ivjPicBackground.setShowHandCursor(false);
				ivjPicBackground.setFocusable(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPicBackground;
	}
	
	/** get iFIS version for the dialog header. **/
	private String getShowVersion(){
		String ver = ((MainApplet)getApplet()).getUsesLibraryVersion();
		if (ver == null) return null;
		ver = ver.replace(',','.');
        return ver;
    }

	public long getTimer() {
		return timer;
	}

	/**
	 * The starting text "15" is replaced by clearFields during initialize; at most 4 characters
	 * are accepted.
	 */
	private TextFixLength gettimerField() {
		if (ivjtimerField == null) {
			try {
				ivjtimerField = new TextFixLength();
				ivjtimerField.setName("timerField");
				ivjtimerField.setText("15");
				ivjtimerField.setBackground(new Color(222, 236, 250));
				ivjtimerField.setForeground(new Color(0, 0, 108));
				ivjtimerField.setFont(new Font("Arial", Font.BOLD, 12));
				ivjtimerField.setBounds(186, 169, 35, 23);
				ivjtimerField.setIsFocusHighLight(false);
				ivjtimerField.setMaxLength(4);
				ivjtimerField.setTypeText(2);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtimerField;
	}
	
	/**
	 * Shows an image from the server's images folder and hides itself when no picture loads.
	 */
	private ImageButton getuserImage(){
		if (ivjuserImage == null) {
			try {
				ivjuserImage = new ImageButton();
				ivjuserImage.setName("userImage");
				ivjuserImage.setImageStretch(false);
				ivjuserImage.setBackground(new Color(234, 230, 212));
				ivjuserImage.setBackColor(new Color(234,230,212));
				ivjuserImage.setShowHandCursor(true);
				ivjuserImage.setInvisibleIfNoPic(true);
				ivjuserImage.setBounds(8, 112, 75, 58);
				ivjuserImage.setEnabled(false); 
				ivjuserImage.setFocusable(false);
				ivjuserImage.setImageUrl(MainFrame.PROTOCAL + MsgManager.getInstance().getApplet().getIpAddress() + "/" + 
					"cabinet" + "/images/user.jpg");
			} catch (Throwable ivjExc){
				handleException(ivjExc);
			}
		}
		return ivjuserImage;
	}

	/**
	 * The empty body means failures passed here are dropped without any report.
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * Registers the dispatcher for window and key events. PIN-field key events and checkbox item
	 * events are registered later in initialize, and only for rows that are shown.
	 */
	private void initConnections() throws Exception {
		this.addWindowListener(this.ivjEventHandler);
		getloginField().addKeyListener(this.ivjEventHandler);
		getpasswdField().addKeyListener(this.ivjEventHandler);
		gettimerField().addKeyListener(this.ivjEventHandler);
		getsaveCheckBox().addKeyListener(this.ivjEventHandler);
		getLocalCutForeignCheckBox().addKeyListener(this.ivjEventHandler);
		getSavePCTokenCheckBox().addKeyListener(this.ivjEventHandler);
	}

	/**
	 * The buttons get both key and action listeners so a click and Enter share doButtonEvent.
	 */
	private void initEventConnections() {
		getloginField().addKeyListener(textFieldEventHandler);
		getpasswdField().addKeyListener(textFieldEventHandler);
		gettimerField().addKeyListener(textFieldEventHandler);
		getsaveCheckBox().addKeyListener(textFieldEventHandler);
		
		getokButton().addKeyListener(buttonEventHandler);
		getokButton().addActionListener(buttonEventHandler);
		getcancelButton().addKeyListener(buttonEventHandler);
		getcancelButton().addActionListener(buttonEventHandler);
		getconfigButton().addKeyListener(buttonEventHandler);
		getconfigButton().addActionListener(buttonEventHandler);
	}

	/**
	 * Order matters: the content pane creates the main widgets before listeners attach, the main
	 * frame must already exist for centering, and versionfull must be set before clearFields,
	 * which reads its first character. The investor blocks then add optional rows and push the
	 * bottom row down.
	 */
	private void initialize() {
		try {
			setName("LoginDialog");
			setTitle("iFIS   ");
			setLayout(new java.awt.BorderLayout());
			setBackground(new Color(159, 199, 239));
			setSize(394, 287);
			setResizable(false);
			add(getContentsPane(), "Center");
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		MainApplet applet = MsgManager.getInstance().getApplet();
		// Centres on the main frame. Example: a frame 1024 wide at x=0 and a dialog 394 wide give
		// x = (1024-394)/2 + 0 = 315.
		int x = (applet.getMainFrame().getSize().width - this.getSize().width) / 2 + applet.getMainFrame().getLocation().x;
		int y = (applet.getMainFrame().getSize().height - this.getSize().height) / 2 + applet.getMainFrame().getLocation().y;
		setLocation(x, y);
		initEventConnections();

		versionfull = ((MainApplet)getApplet()).getVersion();
		clearFields();
		
		String ss = null;
		if (versionfull.charAt(0) == traderVersion) {
			ss = "Trader  ";
		} else {
			// Height grows with the rows added: base 287, PIN row 330, PIN plus local-cut 373,
			// local-cut alone 330, remember-PC 416. Later blocks overwrite the bottom row's bounds
			// set by earlier ones, so they must run in this order.
			ss = "Investor  ";
			if (IFisScreenParameter.getSelf().isShowSavePinDialog()){
				this.getContentsPane().add(getPinPanel());
				setSize(394, 330);
				ivjLabel2.setBounds(0, 230, 393, 1);
				ivjokButton.setBounds(274, 245, 52, 23);
				ivjcancelButton.setBounds(331, 245, 52, 23);
				ivjloginStatusLabel.setBounds(56, 243, 215, 26);
				ivjconfigButton.setBounds(5, 245, 50, 23);
				
				// Syncs the PIN field's enabled state with the SAVE PIN default that clearFields
				// just applied.
				setPinEnable(getsaveCheckBox().getState());
				getPinText().addKeyListener(textFieldEventHandler);
				
				getPinText().addKeyListener(ivjEventHandler);
				getsaveCheckBox().addItemListener(ivjEventHandler);
			}
			if (IFisScreenParameter.getSelf().isShowSavePinDialog() && 
				IFisScreenParameter.getSelf().isShowUseLocalCutForeignDialog()){
				this.getContentsPane().add(getLocalCutForeignCheckBox());
				setSize(394, 373);
				ivjLabel2.setBounds(0, 257, 393, 1);
				ivjokButton.setBounds(274, 277, 52, 23);
				ivjcancelButton.setBounds(331, 277, 52, 23);
				ivjloginStatusLabel.setBounds(56, 276, 215, 26);
				ivjconfigButton.setBounds(5, 277, 50, 23);
				
				getLocalCutForeignCheckBox().addItemListener(ivjEventHandler);
			}
			
			if (!IFisScreenParameter.getSelf().isShowSavePinDialog() && 
				IFisScreenParameter.getSelf().isShowUseLocalCutForeignDialog()){
				this.getContentsPane().add(getLocalCutForeignCheckBox());
				setSize(394, 330);
				getLocalCutForeignCheckBox().setBounds(88, 200, 159, 21);
				ivjLabel2.setBounds(0, 230, 393, 1);
				ivjokButton.setBounds(274, 245, 52, 23);
				ivjcancelButton.setBounds(331, 245, 52, 23);
				ivjloginStatusLabel.setBounds(56, 243, 215, 26);
				ivjconfigButton.setBounds(5, 245, 50, 23);
				
				getLocalCutForeignCheckBox().addItemListener(ivjEventHandler);
			}
			// The remember-PC row appears only when two-factor use and its display flag are both
			// on. clearFields and updateUser check only the display flag.
			if (IFisScreenParameter.getSelf().isUse2FA() && IFisScreenParameter.getSelf().isShowSavePCTokenDialog()) {
				this.getContentsPane().add(getSavePCTokenCheckBox());
				setSize(394, 416);
				getSavePCTokenCheckBox().setBounds(90, 250, 159, 21);
				ivjLabel2.setBounds(0, 284, 393, 1);
				ivjokButton.setBounds(274, 309, 52, 23);
				ivjcancelButton.setBounds(331, 309, 52, 23);
				ivjloginStatusLabel.setBounds(56, 309, 215, 26);
				ivjconfigButton.setBounds(5, 309, 50, 23);
				
				getSavePCTokenCheckBox().addItemListener(ivjEventHandler);
			}
		}
		// set title
		this.setTitle(getTitle() + ss +
                " [ version " + getShowVersion() + " ]");
		// The dialog itself is kept out of focus so focus stays on its fields.
		this.setFocusable(false); 
		// When the timer field is disabled, passwdField_KeyPressed routes focus around it.
		if (IFisScreenParameter.getSelf().isDisableTimerField()) {
			gettimerField().setEnabled(false);
		}
		
        if (IFisScreenParameter.getSelf().isCloseConfigButton()) {
        	getconfigButton().setVisible(false);
        	getconfigButton().setEnabled(false);
		}
	}

	/**
	 * Same reset-and-hide as Cancel and Escape.
	 */
	public void loginDialog_WindowClosing(WindowEvent windowEvent) {
		clearFields();
		setVisible(false);
	}

	/**
	 * Back keys keep focus in the login field with the caret at its end and show the prompt set by
	 * doTextFieldKeyPressed. Down, Tab and Enter move to the password field with its text selected
	 * so typing replaces it; Enter also triggers the validation in doTextFieldEvent.
	 */
	public void loginField_KeyPressed(KeyEvent keyEvent) {

		if ((keyEvent.getKeyCode() == KeyEvent.VK_TAB && keyEvent.getModifiers() == KeyEvent.SHIFT_MASK)
			|| (keyEvent.getKeyCode() == KeyEvent.VK_UP)) {
			getloginField().setSelectionStart(getloginField().getText().length());
			getloginField().setSelectionEnd(getloginField().getText().length());
			getloginField().requestFocus();
			getloginStatusLabel().setVisible(true);
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_DOWN
			|| keyEvent.getKeyCode() == KeyEvent.VK_TAB
			|| keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			keyEvent.consume();
			getpasswdField().setSelectionStart(0);
			getpasswdField().setSelectionEnd(getpasswdField().getText().length());			
			getpasswdField().requestFocus();
		}
	}

	/**
	 * Standalone launcher; construction still reads the applet and its main frame from MsgManager,
	 * and any failure is printed rather than thrown.
	 */
	public static void main(String[] args) {
		try {
			LoginDialog aLoginDialog = new LoginDialog(new Frame());
			aLoginDialog.setModal(true);
			aLoginDialog.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aLoginDialog.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.ivip.base.component.BaseDialog");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Back keys return to the login field with the caret at its end. Down and Tab skip the timer
	 * when it is disabled, going to SAVE PIN if that row is configured and to OK otherwise. Enter
	 * only moves focus to OK; doTextFieldEvent handles any submit for the same key press.
	 */
	public void passwdField_KeyPressed(KeyEvent keyEvent) {
		if ((keyEvent.getKeyCode() == KeyEvent.VK_TAB && keyEvent.getModifiers() == KeyEvent.SHIFT_MASK)
			|| (keyEvent.getKeyCode() == KeyEvent.VK_UP)) {

			getloginField().setSelectionStart(getloginField().getText().length());
			getloginField().setSelectionEnd(getloginField().getText().length());
			getloginField().requestFocus();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_DOWN
			|| keyEvent.getKeyCode() == KeyEvent.VK_TAB){

			keyEvent.consume();
			if (IFisScreenParameter.getSelf().isDisableTimerField()){
				if (IFisScreenParameter.getSelf().isShowSavePinDialog()){
					getsaveCheckBox().requestFocus();
				}else
					getokButton().requestFocus();
			}else{
				gettimerField().setSelectionStart(0);
				gettimerField().setSelectionEnd(gettimerField().getText().length());
				gettimerField().requestFocus();
			}
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			keyEvent.consume();
			getokButton().requestFocus();
		}
	}

	private void setActiveComponent(Component newActiveComponent) {
		activeComponent = newActiveComponent;
	}

	public void setApplet(Applet newApplet) {
		applet = newApplet;
	}

	public void setLoginName(String newLoginName) {
		loginName = newLoginName;
	}

	/**
	 * Sets the text and always shows the label, even for empty text.
	 */
	public void setLoginStatusText(String loginStatus) {
		getloginStatusLabel().setText(loginStatus);
		getloginStatusLabel().setVisible(true);
	}

	public void setPasswd(String newPasswd) {
		passwd = newPasswd;
	}

	public void setTimer(long newTimer) {
		timer = newTimer;
	}

	/**
	 * Down, Tab and Enter go to SAVE PIN, else to local-cut-foreign; with neither configured the
	 * key is consumed and focus stays put.
	 */
	public void timerField_KeyPressed(KeyEvent keyEvent) {
		if ((keyEvent.getKeyCode() == KeyEvent.VK_TAB && keyEvent.getModifiers() == KeyEvent.SHIFT_MASK)
			|| (keyEvent.getKeyCode() == KeyEvent.VK_UP)) {

			getpasswdField().setSelectionStart(getpasswdField().getText().length());
			getpasswdField().setSelectionEnd(getpasswdField().getText().length());
			getpasswdField().requestFocus();

		} else if (keyEvent.getKeyCode() == KeyEvent.VK_DOWN
			|| keyEvent.getKeyCode() == KeyEvent.VK_TAB
			|| keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			keyEvent.consume();
			if (IFisScreenParameter.getSelf().isShowSavePinDialog())
				getsaveCheckBox().requestFocus();
			else if (IFisScreenParameter.getSelf().isShowUseLocalCutForeignDialog())
				getLocalCutForeignCheckBox().requestFocus();
		}
	}
	
	/**
	 * Back keys go to SAVE PIN. Forward keys go to local-cut-foreign when shown, else to OK; Enter
	 * is left to doTextFieldEvent.
	 */
	public void PinText_KeyPressed(KeyEvent keyEvent) {
		if ((keyEvent.getKeyCode() == KeyEvent.VK_TAB && keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) ||
			(keyEvent.getKeyCode() == KeyEvent.VK_UP)) {
				getsaveCheckBox().requestFocus();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_DOWN ||
				   keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
				
			 keyEvent.consume();
			 if (IFisScreenParameter.getSelf().isShowUseLocalCutForeignDialog())
				 getLocalCutForeignCheckBox().requestFocus(); 
			 else
				 getokButton().requestFocus();
		}
	}
	
	/**
	 * Forward keys enter the PIN field only when SAVE PIN is ticked, since the PIN field is
	 * disabled otherwise.
	 */
	public void SaveCheckBox_KeyPressed(KeyEvent keyEvent) {
		if ((keyEvent.getKeyCode() == KeyEvent.VK_TAB && keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) ||
			(keyEvent.getKeyCode() == KeyEvent.VK_UP)) {
				gettimerField().setSelectionStart(gettimerField().getText().length());
				gettimerField().setSelectionEnd(gettimerField().getText().length());
				gettimerField().requestFocus();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_DOWN ||
				 keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
			keyEvent.consume();
			if (getsaveCheckBox().getState()) {
				getPinText().requestFocus();
			} else if (IFisScreenParameter.getSelf().isShowUseLocalCutForeignDialog()) {
				getLocalCutForeignCheckBox().requestFocus();
			} else {
				getokButton().requestFocus();
			}
		}
	}
	
	/**
	 * Back keys go to the PIN field or the SAVE PIN box when that row is configured, else to the
	 * timer with the caret at its end. Forward keys always go to OK.
	 */
	public void LocalCutForeignCheckBox_KeyPressed(KeyEvent keyEvent) {
		if ((keyEvent.getKeyCode() == KeyEvent.VK_TAB && keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) ||
			(keyEvent.getKeyCode() == KeyEvent.VK_UP)) {
			if (IFisScreenParameter.getSelf().isShowSavePinDialog()){
				if (getsaveCheckBox().getState())
					getPinText().requestFocus();
				else
					getsaveCheckBox().requestFocus();
			}else{
				gettimerField().setSelectionStart(gettimerField().getText().length());
				gettimerField().setSelectionEnd(gettimerField().getText().length());
				gettimerField().requestFocus();
			}
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_DOWN ||
				 keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
			 keyEvent.consume();
			 getokButton().requestFocus();
		}
	}
	
	public void SaveTokenCheckBox_KeyPressed(KeyEvent keyEvent) {
	}

	/**
	 * Validates and copies the inputs to MsgManager's current user. An empty login name refocuses
	 * the field and keeps the dialog open; a missing current user logs and returns. For investor
	 * versions the current user must be an InvestorUser, and each option comes either from its
	 * checkbox or, when hidden, from the configured default. The timer is then set and the dialog
	 * hidden.
	 */
	private void updateUser() {
		String loginName = getloginField().getText().trim();
		String passwd = null;
		String time = null;
		if (Compare.equals(loginName, "")) {
			getloginField().requestFocus();
			return;
		}
		passwd = getpasswdField().getText().trim();
		if (MsgManager.getInstance().getCurrentUser() == null) {
			IFisSystem.println("No one registers to MsgManager");
			return;
		}

		InvestorUser IUser;
		// clear runs before the new ID and password are set.
		MsgManager.getInstance().getCurrentUser().clear();
		MsgManager.getInstance().getCurrentUser().setUserID(loginName);
		MsgManager.getInstance().getCurrentUser().setPwd(passwd);
		
		if (versionfull.charAt(0) != traderVersion){
			IUser = (InvestorUser)MsgManager.getInstance().getCurrentUser();
			
			if (!IFisScreenParameter.getSelf().isShowSavePinDialog()){
				IUser.setSavePin(IFisScreenParameter.getSelf().isDefaultSavePin());
			}else{
				if (getsaveCheckBox().getState()){
					IUser.setPin(getPinText().getText().trim());
					IUser.setSavePin(true);
				} else {
					IUser.setPin("");
					IUser.setSavePin(false);
				}
			}
			
			if (!IFisScreenParameter.getSelf().isShowUseLocalCutForeignDialog()){
				IUser.setUseLocalCutForeign(IFisScreenParameter.getSelf().isDefaultUseLocalCutForeign());
			}else{
				if (getLocalCutForeignCheckBox().getState()){
					IUser.setUseLocalCutForeign(true);
				} else {
					IUser.setUseLocalCutForeign(false);
				}
				IFisSystem.println("UseLocalCutForeign : " + IUser.isUseLocalCutForeign());
			}
			
			if (!IFisScreenParameter.getSelf().isShowSavePCTokenDialog()){
				IUser.setSavePCToken(IFisScreenParameter.getSelf().isDefaultSavePCToken());
			}else{
				if (getSavePCTokenCheckBox().getState())
					IUser.setSavePCToken(true);
				else
					IUser.setSavePCToken(false);
				IFisSystem.println("SavePCToken : " + IUser.isSavePCToken());
			}
			
			// A PIN saved on the main frame overrides the checkbox choice and PIN entered above.
			if (MainFrame.isSavepin()){ 
				IUser.setSavePin(true);
		        IUser.setPin(MainFrame.getSavepinValue());
			}
			
			// remember the "save PC token" choice for the next login
			try{
				// Overwrites the whole state file with a "[STATE]" header and one line such as
				// "savepctoken = true", which clearFields parses on the next reset.
				File fi = new File(STATE_CNF_FILE);
				FileOutputStream fos = new FileOutputStream(fi);
				StringBuffer str_buf_write = new StringBuffer();
				
				str_buf_write.append("[STATE]" + newLine);
				str_buf_write.append("savepctoken = " + IUser.isSavePCToken() + newLine);
				
				fos.write(str_buf_write.toString().getBytes(),0,str_buf_write.toString().length());
				fos.close();
			} catch (Exception ex){
				ex.printStackTrace();
			}
		}

		// Non-blank timer text is converted with KnFormat.stringToLong; blank text falls back to
		// getTimer, which is -1 if never set.
		time = gettimerField().getText();
		if (time != null && !time.trim().equalsIgnoreCase("")) {
			MsgManager.getInstance().getCurrentUser().setTimer(KnFormat.stringToLong(time));
		} else {
			MsgManager.getInstance().getCurrentUser().setTimer(getTimer());
		}
		setVisible(false);
	}

	/**
	 * Trader version: the OK button or the password field (matched by name) submits. Investor
	 * version: only OK submits, so Enter in the password field there just moves focus.
	 */
	public boolean verifySource(Component source) {
		if (versionfull.charAt(0) == traderVersion) {
			if (source.getName() == getpasswdField().getName() || source == getokButton())
				return true;
		} else {
			if (source == getokButton())
				return true;
		}
		return false;
	}
	
	/**
	 * The later setBounds overrides the first, leaving the panel at (88,200). Its width is then
	 * trimmed to the PIN field's right edge plus 2: x 98 + 2 + width 85 = 185. The PIN label is
	 * hidden, leaving the checkbox text as the row caption.
	 */
	private Panel getPinPanel() {
		if (pinPanel == null) {
			try {
				pinPanel = new Panel();
				pinPanel.setName("PinPanel");
				pinPanel.setLayout(null);
				pinPanel.setBackground(new Color(234, 230, 212));
				pinPanel.setBounds(101, 96, 170, 21);
				pinPanel.setForeground(Color.white);
				getPinPanel().add(getPinText(), getPinText().getName());
				getPinPanel().add(getsaveCheckBox(), getsaveCheckBox().getName());
				getPinPanel().add(getPinLabel(), getPinLabel().getName());
				pinPanel.setBounds(88, 200, 159, 21);
				getPinPanel().setSize(getPinText().getLocation().x + 2 + getPinText().getSize().width, getPinPanel().getSize().height);
				getPinLabel().setVisible(false);
				getPinText().setVisible(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return pinPanel;
	}
	
	private Checkbox getsaveCheckBox() {
		if (ivjsaveCheckBox == null) {
			try {
				ivjsaveCheckBox = new Checkbox();
				ivjsaveCheckBox.setName("saveCheckBox");
				ivjsaveCheckBox.setFont(new Font("dialog", Font.BOLD, 12));
				ivjsaveCheckBox.setBackground(new Color(234, 230, 212));
				ivjsaveCheckBox.setBounds(2, 0,92, 20);
				ivjsaveCheckBox.setForeground(Color.black);
				ivjsaveCheckBox.setLabel("SAVE PIN");
				// Disabling traversal keys lets Tab reach SaveCheckBox_KeyPressed, which chooses
				// the next focus itself.
				ivjsaveCheckBox.setFocusTraversalKeysEnabled(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsaveCheckBox;
	}
	
	private Checkbox getLocalCutForeignCheckBox() {
		if (ivjLocalCutForeignChBox == null) {
			try {
				ivjLocalCutForeignChBox = new Checkbox();
				ivjLocalCutForeignChBox.setName("localCutForeign");
				ivjLocalCutForeignChBox.setFont(new Font("dialog", Font.BOLD, 12));
				ivjLocalCutForeignChBox.setBackground(new Color(234, 230, 212));
				// These bounds are the default; initialize repositions the box when it is shown
				// without the PIN row.
				ivjLocalCutForeignChBox.setBounds(90, 225, 159, 21);
				ivjLocalCutForeignChBox.setForeground(Color.black);
				ivjLocalCutForeignChBox.setLabel("Use Local Cut Foreign");
				ivjLocalCutForeignChBox.setFocusTraversalKeysEnabled(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLocalCutForeignChBox;
	}
	
	private Checkbox getSavePCTokenCheckBox() {
		if (ivjSaveTokenChBox == null) {
			try {
				ivjSaveTokenChBox = new Checkbox();
				ivjSaveTokenChBox.setName("savetoken");
				ivjSaveTokenChBox.setFont(new Font("dialog", Font.BOLD, 12));
				ivjSaveTokenChBox.setBackground(new Color(234, 230, 212));
				ivjSaveTokenChBox.setBounds(90, 225, 159, 21);
				ivjSaveTokenChBox.setForeground(Color.black);
				ivjSaveTokenChBox.setLabel("Remember My PC");
				ivjSaveTokenChBox.setFocusTraversalKeysEnabled(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSaveTokenChBox;
	}

	private Label getPinLabel() {
		if (ivjPinLabel == null) {
			try {
				ivjPinLabel = new Label();
				ivjPinLabel.setName("PinLabel");
				ivjPinLabel.setFont(new Font("dialog", Font.BOLD, 14));
				ivjPinLabel.setText("PIN");
				ivjPinLabel.setBounds(50, 0, 33, 23);
				ivjPinLabel.setForeground(Color.yellow);
				// This font replaces the one set above, so the screen parameter's font applies.
				ivjPinLabel.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPinLabel;
	}
	
	/**
	 * The second setBounds wins. The field starts disabled until SAVE PIN is ticked and shows '*'
	 * for each typed character.
	 */
	private TextFixLength getPinText() {
		if (ivjPinText == null) {
			try {
				ivjPinText = new TextFixLength();
				ivjPinText.setName("PinText");
				ivjPinText.setBounds(92, 1, 78, 18);
				ivjPinText.setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPin());
				ivjPinText.setDot(true);
				ivjPinText.setBounds(98, 1, 85, 20);
				ivjPinText.setEchoChar('*');
				ivjPinText.setBackground(Color.white);
				ivjPinText.setForeground(Color.black);
				ivjPinText.setFont(new Font("dialog", Font.PLAIN, 12));
				ivjPinText.setText("");
				ivjPinText.setEnabled(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPinText;
	}
	
    /**
     * initialize hides and disables this button when screen parameters close it.
     */
    private java.awt.Button getconfigButton() {
    	if (ivjconfigButton == null) {
    		try {
    			ivjconfigButton = new Button();
    			ivjconfigButton.setName("chahgeURLButton");
    			ivjconfigButton.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
    			ivjconfigButton.setBounds(5, 213, 50, 23);
    			ivjconfigButton.setLabel("config");
    		} catch (java.lang.Throwable ivjExc) {
    			handleException(ivjExc);
    		}
    	}
    	return ivjconfigButton;
    }

	public boolean isMsgTrickReLog() {
		return msgTrickReLog;
	}

	/**
	 * Callers set true before showing the dialog after a forced logout so clearLoginStatusLabel
	 * shows the reason.
	 */
	public void setMsgTrickReLog(boolean msgTrickReLog) {
		this.msgTrickReLog = msgTrickReLog;
	}
}
