/*
 * Runs a password-change form: old password, new password and a confirmation, checked as keys are
 * pressed or fields are clicked, with a per-field validity BitSet that the handlers set or clear
 * and that validateAllFields reads before sending a change request built by generateUpv through
 * changeMessage. The server reply comes back through update, which shows a status text, stores the
 * new password in the current user and, in expire mode, continues the login flow. Expire mode
 * (active function key containing "[6]") pre-fills the old password from the logged-in user and
 * skips its check. initScreenVariable reads colours and parameters from getScreen(), so it needs
 * an attached screen, unlike the constructor.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.base.component.ScreenDescription;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.TextFieldPanel;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.order.msg.order_web.rpv;
import com.fs.fisweb.order.msg.order_web.upv;
import com.fs.fisweb.security.PasswordRule;
import com.fs.fisweb.security.PasswordString;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.Parameter;

import java.awt.Button;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.BitSet;
import java.util.Observable;

/**
 * Fills the hooks of BaseOrderPanel: request and cancel checks, message update, login and logout,
 * and screen variable set-up.
 */
public class AChangePasswordPanel extends BaseOrderPanel {


		public static int MAX_LENGTH_PASSWORD = 10;

	
	    /**
	     * Width that validateTraderID left-pads a short trader ID to with zeros, so "12" becomes
	     * "0012".
	     */
	    private static final int TRADER_ID_LENGTH = 4;
	    
        /**
         * Policy codes passed as the third argument of PasswordRule.checkPassword through
         * getPasswordPolicy; the screen parameter "PasswordPolicy" can replace the default held in
         * passwordPolicy.
         */
        public final static int CHECK_NONE = 0;   
        public final static int CHECK_LENGTH = 1;  
        public final static int CHECK_LENGTH_ALL_DIGIT = 2;  
        public final static int CHECK_LENGTH_DIGIT_CHAR = 3; 

	/**
	 * Read from the screen parameter "LineGap"; setLineGap also calls resize.
	 */
	private int lineGap = 20;
	
	/**
	 * Read from the screen parameter "HeaderGap"; setHeaderGap also calls resize.
	 */
	private int headerGap = 20;

        private int passwordPolicy = CHECK_LENGTH;

	/**
	 * Bit indexes into bitValidCheck; a bit is set when that field last passed its check.
	 */
	private static final int BIT_TRADER_ID = 0;
	private static final int BIT_OLD_PASSWORD = 1;
	private static final int BIT_NEW_PASSWORD = 2;
	private static final int BIT_CONFIRM_NEW_PASSWORD = 3;
	/**
	 * Starts with every bit clear, so validateAllFields stops at the first field no handler has
	 * yet marked valid.
	 */
	private BitSet bitValidCheck = new BitSet(4);

	private TextFixLength ivjconfirmNewPwdTextField = null;
	private Panel ivjnewPwdPanel = null;
	private TextFixLength ivjnewPwdTextField = null;
	private TextFixLength ivjoldPwdTextField = null;
	private Label ivjstatusLabel = null;

	/**
	 * One listener shared by the four input fields and the button, registered in initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private boolean idTextVisible = true;
	private boolean oldPasswdVisible = true;
	
/**
 * Event last passed to validateAllFields; update reads its timestamp when it replays the
 * after-expire key.
 */
private KeyEvent keyEvent = null;
/**
 * True when the current user's type is not 'T' (set in initScreenVariable); chooses the focus in
 * setAccID and the clearing method in update.
 */
private boolean investorVersion = false;
	
	private TextFieldPanel ivjtraderIDTextField1 = null; 
	
	/**
	 * Set to true by update just before it replays the saved after-expire key.
	 */
	private boolean doAfterExpire;
	
	private boolean ShowThaiText = false;
	
	private Button ivjConfirmButton = null;
	private Label ivjThaiLabel = null;
	private Label newLabel;
	private Label oldLabel;

	private Label confirmPwdLabel;
	
	private Label statusOldLabel;
	private Label statusNewLabel;
	private Label statusConfirmLabel;
	
	/**
	 * Turns validateLength on; filled from the screen parameter "CheckLengthPassword".
	 */
	private boolean CheckLengthPassword = false;

	/**
	 * Dispatches by event source; each target goes through a connEtoC wrapper that catches any
	 * Throwable.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener, java.awt.event.MouseListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == AChangePasswordPanel.this.gettraderIDTextField1()) 
				connEtoC1(e);
			if (e.getSource() == AChangePasswordPanel.this.getoldPwdTextField()) 
				connEtoC2(e);
			if (e.getSource() == AChangePasswordPanel.this.getnewPwdTextField()) 
				connEtoC3(e);
			if (e.getSource() == AChangePasswordPanel.this.getconfirmNewPwdTextField()) 
				connEtoC4(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) {}; 
		public void keyTyped(java.awt.event.KeyEvent e) {}; 
		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == AChangePasswordPanel.this.getconfirmNewPwdTextField()) 
				connEtoC7(e);
			if (e.getSource() == AChangePasswordPanel.this.getConfirmButton()) 
				connEtoC5(e);
		};
		public void mouseEntered(java.awt.event.MouseEvent e) {}; 
		public void mouseExited(java.awt.event.MouseEvent e) {}; 
		public void mousePressed(java.awt.event.MouseEvent e) {}; 
		/**
		 * A mouse release on the new-password field, not a click, runs
		 * newPwdTextField_MouseClicked.
		 */
		public void mouseReleased(java.awt.event.MouseEvent e) {
			if (e.getSource() == AChangePasswordPanel.this.getnewPwdTextField()) 
				connEtoC6(e);
		}; 
	};


/**
 * Only builds and wires the components; colours, modes and parameters that need the screen come
 * later in initScreenVariable.
 */
public AChangePasswordPanel() {
	super();
	initialize();
}


protected boolean checkCancelMessage(int index, MessageBase msg) {
return false;
}

private boolean checkFieldComplete() {
	return false;
}


/**
 * Accepts every request message, whatever its index.
 */
protected boolean checkRequestMessage(int index, MessageBase msg) {

	return true;
}


/**
 * In expire mode the old password, pre-filled from the current user, is kept; unlike
 * clearTextField this also blanks the status label.
 */
public void clear() {
	if (!isExpireScreen())  {
		setChangePwdID("");
		getoldPwdTextField().setText("");
	}
	getnewPwdTextField().setText("");
	getconfirmNewPwdTextField().setText("");
	getstatusLabel().setText("");
	


}

/**
 * Empties all three password fields whatever the mode but leaves the status label, so a reply
 * message set by update stays visible.
 */
public void clearNotClearTrd() {
	


	getoldPwdTextField().setText("");
	getnewPwdTextField().setText("");
	getconfirmNewPwdTextField().setText("");
}

/**
 * Runs at the start of each key handler, so messages from the previous key do not linger.
 */
public void clearStatusLine() {
	getstatusLabel().setText("");
getstatusNewLabel().setText("");
getstatusConfirmLabel().setText("");
getstatusOldLabel().setText("");
}

/**
 * Same as clear except that the status label is kept, which lets update show its result after
 * clearing.
 */
public void clearTextField() {
	if (!isExpireScreen())  {
		setChangePwdID("");
		getoldPwdTextField().setText("");
	}
	getnewPwdTextField().setText("");
	getconfirmNewPwdTextField().setText("");
}


/**
 * Only the confirm field is checked against the password rule here; the old and new fields rely on
 * bits set earlier by their own handlers.
 */
public void confirmButton_MouseClicked(MouseEvent mouseEvent) { 

	clearStatusLine();
	
	// successPassword writes the rule result into the status label as a side effect, which is why
	// the success branch blanks it again.
	int code = PasswordRule.checkPassword(IFisScreenParameter.getSelf().getScrPasswordRule(),getconfirmNewPwdTextField().getText(),getPasswordPolicy());
	if (successPassword(code)) {
			bitValidCheck.set(BIT_CONFIRM_NEW_PASSWORD);
			getstatusLabel().setText("");
			// Builds an ENTER key-pressed event carrying the click's timestamp, so
			// validateAllFields and later update get a KeyEvent to store and replay from.
			KeyEvent kEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED,mouseEvent.getWhen(),0, KeyEvent.VK_ENTER,' ');
			validateAllFields(kEvent);
	}
	else {
			bitValidCheck.clear(BIT_CONFIRM_NEW_PASSWORD);
			getconfirmNewPwdTextField().requestFocus();
	}
}


/**
 * Key handler for the confirmation field: ENTER runs the full rule check and, on success, the
 * whole form check; BACK_SPACE, TAB and UP fall to the re-check at the end, while other keys leave
 * the confirm bit as it was.
 */
public void confirmNewPwdTextField_KeyPressed(KeyEvent keyEvent) {
	boolean needCheckValid = true;
	clearStatusLine();
	 // Length of the text as the field holds it when the listener runs; with CheckLengthPassword
	 // off this is always true.
	 boolean  chkPWD = validateLength(getconfirmNewPwdTextField().getText().length());
	switch (keyEvent.getKeyCode()) {		
		case KeyEvent.VK_ENTER: {
			
			// Over-long text stops ENTER before the rule check, so the confirm bit keeps its
			// earlier value.
			if(!chkPWD){
				return;
			}
						
			int code = PasswordRule.checkPassword(IFisScreenParameter.getSelf().getScrPasswordRule(),getconfirmNewPwdTextField().getText(),getPasswordPolicy());
			if (successPassword(code)) {
					bitValidCheck.set(BIT_CONFIRM_NEW_PASSWORD);
					getstatusLabel().setText("");
					getstatusConfirmLabel().setText("");
					validateAllFields(keyEvent);
			}
			else {
					bitValidCheck.clear(BIT_CONFIRM_NEW_PASSWORD);
					getconfirmNewPwdTextField().requestFocus();
			}
			needCheckValid = false;
			break;
		}
		
		case KeyEvent.VK_BACK_SPACE:
			// Start 0 and end at the text length means the whole text is selected, e.g. "abc" with
			// selection 0..3, so the deletion will empty the field and only the field status is
			// cleared.
			if(getconfirmNewPwdTextField().getSelectionEnd() == getconfirmNewPwdTextField().getText().length() && getconfirmNewPwdTextField().getSelectionStart() == 0){
				getstatusConfirmLabel().setText("");	
				break;	
			}
			// Measures the length the text will have after one character is deleted, e.g. 11
			// becomes 10, which passes when the maximum is 10.
			chkPWD = validateLength(getconfirmNewPwdTextField().getText().length()-1);
			break;
			
		case KeyEvent.VK_TAB: {
			keyEvent.consume();
			break;
		}
		case KeyEvent.VK_UP: {
			getnewPwdTextField().requestFocus();
			break;
		}
		default: {
			needCheckValid = false;
			break;
		}
	}
	
	// Reached for BACK_SPACE, TAB and UP; successPassword here also overwrites any status text
	// validateLength just set.
	if( needCheckValid ) {
		
		int code = PasswordRule.checkPassword(IFisScreenParameter.getSelf().getScrPasswordRule(),getconfirmNewPwdTextField().getText(),getPasswordPolicy());
			if (successPassword(code)) {
				bitValidCheck.set(BIT_CONFIRM_NEW_PASSWORD);
			}
			else {
				bitValidCheck.clear(BIT_CONFIRM_NEW_PASSWORD);
			}
	}
}

/**
 * The old password bit is first set from whether the old field is empty.
 * Focus goes to confirm when the new password passes. Otherwise it goes to the first empty field
 * among old and new, and stays put if both are filled.
 */
public void confirmNewPwdTextField_MouseClicked(MouseEvent mouseEvent) {

	boolean needCheckValid = true;
	if (!Compare.equals(getoldPwdTextField().getText(),""))
		bitValidCheck.set(BIT_OLD_PASSWORD);
	else
		bitValidCheck.clear(BIT_OLD_PASSWORD);
	
		// Clicking into the confirm field is let through only when the new password passes the
		// rule; otherwise focus is pulled back to an earlier field.
		int code = PasswordRule.checkPassword(IFisScreenParameter.getSelf().getScrPasswordRule(),getnewPwdTextField().getText(),getPasswordPolicy());
		if (successPassword(code)) {
			bitValidCheck.set(BIT_NEW_PASSWORD);
			getconfirmNewPwdTextField().requestFocus();
			getstatusLabel().setText("");
		}
		else if (getoldPwdTextField().getText().equalsIgnoreCase("")) {
			bitValidCheck.clear(BIT_OLD_PASSWORD);
			getoldPwdTextField().requestFocus();
		}
		else if (getnewPwdTextField().getText().equalsIgnoreCase("")) {
			bitValidCheck.clear(BIT_NEW_PASSWORD);
			getnewPwdTextField().requestFocus();
		}
		needCheckValid = false;
}


/**
 * Each connEtoC wrapper forwards its event to the named handler and hands any Throwable, unchecked
 * exceptions included, to handleException instead of letting it leave the listener.
 */
private void connEtoC1(KeyEvent arg1) {
	try {
		traderIDTextField_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

private void connEtoC2(KeyEvent arg1) {
	try {
		oldPwdTextField_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}


private void connEtoC3(KeyEvent arg1) {
	try {
		newPwdTextField_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}


private void connEtoC4(KeyEvent arg1) {
	try {
		confirmNewPwdTextField_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}


private void connEtoC5(MouseEvent arg1) {
	try {
		confirmButton_MouseClicked(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}


private void connEtoC6(MouseEvent arg1) {
	try {
		newPwdTextField_MouseClicked(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

private void connEtoC7(MouseEvent arg1) {
	try {
		confirmNewPwdTextField_MouseClicked(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}





/**
 * A background thread waits one second and then calls this panel's requestFocus, which picks the
 * old or new field through isExpireScreen; initialize starts it last.
 */
public void delayFocusRequestToScreen() {
	Thread delay = new Thread() {
		public void run() {
			// An interrupted sleep is ignored and the focus request still runs.
			try {sleep(1000);} catch( Exception e) {}
			requestFocus();
		}
	};
	delay.start();
}




/**
 * Returns null when the panel has no screen; otherwise fills the request with the user ID, both
 * passwords passed through PasswordString, the client IP and a flag.
 */
private upv generateUpv() {

	if (getScreen() == null) return null;

	upv changePwdMsg = new upv(getScreen());
	PasswordString ps = new PasswordString();
	changePwdMsg.setAccID(getChangePwdID());
	
	// Expire mode sends the current user's stored password as it is, without passing it through
	// PasswordString.
	if (isExpireScreen()) {changePwdMsg.setPassword(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());}
	else {
		// The same PasswordString instance and length argument are used for the old and the new
		// password.
		ps.setPassword(getoldPwdTextField().getText(),10);
		changePwdMsg.setPassword(new String(ps.getPasswordEncrypt()));
	}
		ps.setPassword(getnewPwdTextField().getText(),10);
		changePwdMsg.setNewPassword(new String(ps.getPasswordEncrypt()));
		changePwdMsg.setCliIP(getScreen().getApplet().getClientIPAddress());
		changePwdMsg.setFlag('0');
	
	return changePwdMsg;
}

/**
 * Always reads the logged-in user's ID; setChangePwdID has an empty body, so the calls made to it
 * in clear do not change this value.
 */
public String getChangePwdID() {

	return getScreen().getApplet().getMsgM().getCurrentUser().getUserID();
	
}


/**
 * Like the other get methods here, creates the component on first call and caches it, so later
 * calls return the instance that initialize added.
 */
public Button getConfirmButton() {
	if (ivjConfirmButton == null) {
		try {
			ivjConfirmButton = new Button();
			ivjConfirmButton.setName("ConfirmButton");
			ivjConfirmButton.setFont(new Font("dialog", Font.BOLD, 14));
			ivjConfirmButton.setBounds(434, 127, 75, 23);
			ivjConfirmButton.setForeground(java.awt.Color.black);
			ivjConfirmButton.setLabel("Enter");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjConfirmButton;
}

private TextFixLength getconfirmNewPwdTextField() {
	if (ivjconfirmNewPwdTextField == null) {
		try {
			ivjconfirmNewPwdTextField = new TextFixLength();
			ivjconfirmNewPwdTextField.setName("confirmNewPwdTextField");
			ivjconfirmNewPwdTextField.setFont(new Font("dialog", Font.BOLD, 12));
			ivjconfirmNewPwdTextField.setBounds(0, 26, 110, 23);
			// Input length is capped by the screen parameter, while validateLength compares
			// against PasswordRule.getMaxLength, which is read separately.
			ivjconfirmNewPwdTextField.setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPassword());  
			ivjconfirmNewPwdTextField.setEchoChar('*');
			// This second setFont replaces the dialog font set above with the configured Courier
			// font.
			ivjconfirmNewPwdTextField.setFont(IFisScreenParameter.getSelf().getFont( new Font("Courier", Font.BOLD, 14)) );
			ivjconfirmNewPwdTextField.setTypeText(6);

			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjconfirmNewPwdTextField;
}



public int getHeaderGap() {
	return headerGap;
}

public int getLineGap() {
	return lineGap;
}

/**
 * Panel with no layout manager holding the new and confirm fields at y 0 and y 26 inside it, so in
 * panel coordinates the confirm field sits at y 64 + 26 = 90.
 */
private Panel getnewPwdPanel() {
	if (ivjnewPwdPanel == null) {
		try {
			ivjnewPwdPanel = new Panel();
			ivjnewPwdPanel.setName("newPwdPanel");
			ivjnewPwdPanel.setLayout(null);
			ivjnewPwdPanel.setBounds(362, 64, 400, 60);
			// The inner getnewPwdPanel calls return the instance just assigned above instead of
			// creating another.
			getnewPwdPanel().add(getnewPwdTextField(), getnewPwdTextField().getName());
			getnewPwdPanel().add(getconfirmNewPwdTextField(), getconfirmNewPwdTextField().getName());
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjnewPwdPanel;
}




private TextFixLength getnewPwdTextField() {
	if (ivjnewPwdTextField == null) {
		try {
			ivjnewPwdTextField = new TextFixLength();
			ivjnewPwdTextField.setName("newPwdTextField");
			ivjnewPwdTextField.setFont(new Font("dialog", Font.BOLD, 12));
			ivjnewPwdTextField.setBounds(0, 0, 110, 23);
			ivjnewPwdTextField.setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPassword());  
			ivjnewPwdTextField.setEchoChar('*');
			ivjnewPwdTextField.setFont(IFisScreenParameter.getSelf().getFont( new Font("Courier", Font.BOLD, 14)) );
			
			ivjnewPwdTextField.setTypeText(6);
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjnewPwdTextField;
}

private TextFixLength getoldPwdTextField() {
	if (ivjoldPwdTextField == null) {
		try {
			ivjoldPwdTextField = new TextFixLength();
			ivjoldPwdTextField.setName("oldPwdTextField");
			ivjoldPwdTextField.setFont(new Font("dialog", Font.BOLD, 12));
			// Placed directly on the outer panel at x 362, the same x as the new-password panel,
			// so the three fields line up in one column.
			ivjoldPwdTextField.setBounds(362, 38, 110, 23);
			ivjoldPwdTextField.setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPassword());  
			ivjoldPwdTextField.setEchoChar('*');
			ivjoldPwdTextField.setFont(IFisScreenParameter.getSelf().getFont( new Font("Courier", Font.BOLD, 14)) );
			
			ivjoldPwdTextField.setTypeText(6);
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjoldPwdTextField;
}

public int getPasswordPolicy() {
	return passwordPolicy;
}

/**
 * Status line shared by every check: successPassword, validateLength, validateTraderID,
 * validateAllFields and update all write to it.
 */
private Label getstatusLabel() {
	if (ivjstatusLabel == null) {
		try {
			ivjstatusLabel = new Label();
			ivjstatusLabel.setName("statusLabel");
			ivjstatusLabel.setFont(new Font("dialog", Font.BOLD, 12));
			ivjstatusLabel.setText("");
			ivjstatusLabel.setBounds(33, 135, 768, 23);
			ivjstatusLabel.setFont(IFisScreenParameter.getSelf().getFont(1,12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjstatusLabel;
}

/**
 * Hidden until setShowThaiText(true) shows it.
 */
private Label getThaiLabel() {
	if (ivjThaiLabel == null) {
		try {
			ivjThaiLabel = new Label();
			ivjThaiLabel.setName("ThaiLabel");
			ivjThaiLabel.setText("");
			ivjThaiLabel.setBounds(93, 1, 631, 20);
			ivjThaiLabel.setFont(IFisScreenParameter.getSelf().getFont(1,18));
			ivjThaiLabel.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjThaiLabel;
}

/**
 * Created hidden and disabled; its key listener is still registered in initConnections.
 */
private TextFieldPanel gettraderIDTextField1() {
	if (ivjtraderIDTextField1 == null) {
		try {
			ivjtraderIDTextField1 = new TextFieldPanel();
			ivjtraderIDTextField1.setName("traderIDTextField1");
			ivjtraderIDTextField1.setVisible(false);
			ivjtraderIDTextField1.setFont(new Font("dialog", Font.BOLD, 12));
			ivjtraderIDTextField1.setBounds(221, 35, 282, 23);
			ivjtraderIDTextField1.setEnabled(false);
			ivjtraderIDTextField1.setMaxLength(10);  
			ivjtraderIDTextField1.setDisplayedText("User  ID                            :    ");
			ivjtraderIDTextField1.setFont(IFisScreenParameter.getSelf().getFont(1,12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtraderIDTextField1;
}

private void handleException(java.lang.Throwable exception) {
	
}

/**
 * The old-password field gets only the key listener; the new and confirm fields and the button
 * also get the mouse listener.
 */
private void initConnections() throws java.lang.Exception {
	gettraderIDTextField1().addKeyListener(ivjEventHandler);
	getoldPwdTextField().addKeyListener(ivjEventHandler);
	getnewPwdTextField().addKeyListener(ivjEventHandler);
	getconfirmNewPwdTextField().addKeyListener(ivjEventHandler);
	
	getnewPwdTextField().addMouseListener(ivjEventHandler);
	getconfirmNewPwdTextField().addMouseListener(ivjEventHandler);
	getConfirmButton().addMouseListener(ivjEventHandler);
}


/**
 * Adds the components and wires listeners; an exception from either step goes to handleException,
 * and the delayed focus request is started in every case.
 */
private void initialize() {
	try {
		setName("AChangePasswordPanel");
		setSize(800, 163);
		add(gettraderIDTextField1(), gettraderIDTextField1().getName());
		add(getoldPwdTextField(), getoldPwdTextField().getName());
		add(getnewPwdPanel(), getnewPwdPanel().getName());       
		add(getConfirmButton(), getConfirmButton().getName());
		add(getstatusLabel(), getstatusLabel().getName());
		add(getThaiLabel(), getThaiLabel().getName());
		add(getOldLabel());
		add(getNewLabel());
		add(getConfirmPwdLabel());

	initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	delayFocusRequestToScreen();
}

/**
 * In expire mode the old field is filled with the stored password and its label hidden. Each input
 * field takes BASE1's foreground as background and the reverse, drawing it inverted against the
 * panel.
 */
protected void initScreenVariable() {
	
	if (isExpireScreen())
	{
		getoldPwdTextField().setText(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
		getOldLabel().setVisible(false);
	}
	setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
	getoldPwdTextField().setForeground(getScreen().getApplet().getColorField("BASE1").getBackground());
	getoldPwdTextField().setBackground(getScreen().getApplet().getColorField("BASE1").getForeground());
	getnewPwdPanel().setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
	getnewPwdPanel().setForeground(getScreen().getApplet().getColorField("BASE1").getForeground());
	getnewPwdTextField().setForeground(getScreen().getApplet().getColorField("BASE1").getBackground());
	getnewPwdTextField().setBackground(getScreen().getApplet().getColorField("BASE1").getForeground());
	getconfirmNewPwdTextField().setForeground(getScreen().getApplet().getColorField("BASE1").getBackground());
	getconfirmNewPwdTextField().setBackground(getScreen().getApplet().getColorField("BASE1").getForeground());
	getstatusLabel().setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
	getstatusLabel().setForeground(getScreen().getApplet().getColorField("BASE3").getForeground());
	getThaiLabel().setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
	getThaiLabel().setForeground(getScreen().getApplet().getColorField("BASE3").getForeground());
			getstatusNewLabel().setForeground(getScreen().getApplet().getColorField("FORE8").getForeground());
			getstatusOldLabel().setForeground(getScreen().getApplet().getColorField("FORE8").getForeground());
			getstatusConfirmLabel().setForeground(getScreen().getApplet().getColorField("FORE8").getForeground());
			// Any user type other than 'T' switches the panel to investor behaviour.
			if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T') 
				setInvestorVersion(true);
			else
				setInvestorVersion(false);
			// With the button hidden, the request is sent through ENTER in the confirm field.
			getConfirmButton().setVisible(false);    
			
			// Runs last, so values read from the screen properties replace the defaults used
			// above.
			manageParameters();
	
}

public boolean isDoAfterExpire() {
	return doAfterExpire;
}


/**
 * A 'T' user with no active function key is never in expire mode; otherwise the key's text is
 * searched for "[6]", e.g. a key whose text ends in "[6]" gives true.
 */
public boolean isExpireScreen()  {
	if(getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T' && getScreen().getApplet().getActiveFuncKey() == null)
		return false;
	String funcKey = (getScreen().getApplet().getActiveFuncKey()).toString();
	if(funcKey.lastIndexOf("[6]") != -1)
		return true;
	return false;
}

public boolean isIdTextVisible() {
	return idTextVisible;
}

public boolean isInvestorVersion() {
	return investorVersion;
}
	
public boolean isOldPasswdVisible() {
	return oldPasswdVisible;
}

public boolean isShowThaiText() {
	return ShowThaiText;
}

/**
 * Shows the panel alone in a frame that exits on close; with no screen attached the
 * screen-dependent set-up does not run.
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		AChangePasswordPanel aChangePasswordPanel;
			aChangePasswordPanel = new AChangePasswordPanel();
		frame.add("Center", aChangePasswordPanel);
		frame.setSize(aChangePasswordPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// Grows the frame by its insets so the whole panel stays visible, e.g. 800x163 with insets
		// 23 top, 4 on the other sides becomes 808x190.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}

/**
 * Each parameter falls back to the current value when absent; a false ShowThaiText only stores the
 * flag and does not hide the label.
 */
private void manageParameters() {
	if (getScreen() == null) return;
	
	setLineGap(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "LineGap", getLineGap()));
	setHeaderGap(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "HeaderGap", getHeaderGap()));
        setPasswordPolicy(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "PasswordPolicy", getPasswordPolicy()));
        setShowThaiText(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowThaiText", isShowThaiText()));
        setCheckLengthPassword(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "CheckLengthPassword", isCheckLengthPassword()));
	}

/**
 * Key handler for the new-password field: TAB and ENTER run the rule check and move on to the
 * confirm field; UP and DOWN move focus and then re-check; BACK_SPACE only refreshes the length
 * message.
 */
public void newPwdTextField_KeyPressed(KeyEvent keyEvent) {
	boolean needCheckValid = true;
	clearStatusLine();
	 boolean  chkPWD = validateLength(getnewPwdTextField().getText().length());
	switch (keyEvent.getKeyCode()) {		
		// There is no break here, so TAB consumes the event and then runs the ENTER branch below.
		case KeyEvent.VK_TAB: {
			keyEvent.consume();
		}
		case KeyEvent.VK_ENTER: {
			
			if(!chkPWD){
				return;
			}
					
			int code = PasswordRule.checkPassword(IFisScreenParameter.getSelf().getScrPasswordRule(),getnewPwdTextField().getText(),getPasswordPolicy());
			if (successPassword(code)) {
					bitValidCheck.set(BIT_NEW_PASSWORD);
					
					getconfirmNewPwdTextField().requestFocus();
				getstatusLabel().setText("");
				getstatusNewLabel().setText("");
			}
			else {
					bitValidCheck.clear(BIT_NEW_PASSWORD);
					getnewPwdTextField().requestFocus();
			}
			needCheckValid = false;
			break;
		}
		
		case KeyEvent.VK_UP: {
			
				// With the old field hidden, UP wraps round to the confirm field.
				if (getoldPwdTextField().isVisible())
					getoldPwdTextField().requestFocus();
				else
					getconfirmNewPwdTextField().requestFocus();		
			break;
		}
		case KeyEvent.VK_DOWN: {
			
			// DOWN sets the new-password bit on non-empty text alone; the re-check below can clear
			// it again when the rule fails.
			if(!getnewPwdTextField().getText().equalsIgnoreCase("")) {
				bitValidCheck.set(BIT_NEW_PASSWORD);
				getconfirmNewPwdTextField().requestFocus();
			}
			else {
				keyEvent.consume();
			}
			break;
		}
		
		case KeyEvent.VK_BACK_SPACE:
			if(getnewPwdTextField().getSelectionEnd() == getnewPwdTextField().getText().length() && getnewPwdTextField().getSelectionStart() == 0){
				getstatusNewLabel().setText("");	
				needCheckValid = false;
				break;	
				}
			chkPWD = validateLength(getnewPwdTextField().getText().length()-1);
			needCheckValid = false;
			break;
			
		default: {
			needCheckValid = false;
			break;
		}
	}
	
	// Reached only for UP and DOWN.
	if( needCheckValid ) {
		
				int code = PasswordRule.checkPassword(IFisScreenParameter.getSelf().getScrPasswordRule(),getnewPwdTextField().getText(),getPasswordPolicy());
			if (successPassword(code)) {
				bitValidCheck.set(BIT_NEW_PASSWORD);
			}
			else {
				bitValidCheck.clear(BIT_NEW_PASSWORD);
			}
	}
}


/**
 * The old-password bit ends up matching whether the old field is empty, and an empty old field
 * pulls focus back to it, so a new password cannot be started first.
 */
public void newPwdTextField_MouseClicked(MouseEvent mouseEvent) {

	
	bitValidCheck.set(BIT_OLD_PASSWORD);
	boolean needCheckValid = true;
	
	if (!Compare.equals(getoldPwdTextField().getText(),"")) {
			bitValidCheck.set(BIT_OLD_PASSWORD);
		}
		else {
			bitValidCheck.clear(BIT_OLD_PASSWORD);
			getoldPwdTextField().requestFocus();
		}
		needCheckValid = false;

}





/**
 * Key handler for the old-password field: only emptiness is checked, with no password rule. TAB
 * falls into ENTER, which moves to the new field when text is present.
 */
public void oldPwdTextField_KeyPressed(KeyEvent keyEvent) {
	boolean needCheckValid = true;
	clearStatusLine();
	 boolean  chkPWD = validateLength(getoldPwdTextField().getText().length());
	switch (keyEvent.getKeyCode()) {
		
		case KeyEvent.VK_TAB: {
			keyEvent.consume();
		}			
		case KeyEvent.VK_ENTER: {
			
			if(!Compare.equals(getoldPwdTextField().getText(),"")) {
				bitValidCheck.set(BIT_OLD_PASSWORD);
				getnewPwdTextField().requestFocus();
				getstatusOldLabel().setText("");
			}
			else {
				bitValidCheck.clear(BIT_OLD_PASSWORD);
				getoldPwdTextField().requestFocus();
			}
			needCheckValid = false;
			break;
		}
		
		case KeyEvent.VK_BACK_SPACE:
			if(getoldPwdTextField().getSelectionEnd() == getoldPwdTextField().getText().length() && getoldPwdTextField().getSelectionStart() == 0){
				getstatusOldLabel().setText("");	
				break;	
			}
			// Measures the length after the deletion; BACK_SPACE and DOWN both reach the emptiness
			// re-check at the end.
			chkPWD = validateLength(getoldPwdTextField().getText().length()-1);
			break;
		
		case KeyEvent.VK_DOWN: {
			
			if(!getoldPwdTextField().getText().equalsIgnoreCase("")) {
				bitValidCheck.set(BIT_OLD_PASSWORD);
				getnewPwdTextField().requestFocus();
			}
			else {
				keyEvent.consume();
			}
			break;
		}
		
		
		default: {
			needCheckValid = false;
			break;
		}
	}
	
	// Uses the field's text as it stands while the listener runs, so a BACK_SPACE that removes the
	// last character still finds it present.
	if( needCheckValid ) {
		
		if (!Compare.equals(getoldPwdTextField().getText(),"")) {
			bitValidCheck.set(BIT_OLD_PASSWORD);
		}
		else {
			bitValidCheck.clear(BIT_OLD_PASSWORD);
		}
	}
}

public void oldPwdTextField_MouseClicked(MouseEvent mouseEvent) {
	boolean needCheckValid = true;
		
	needCheckValid = false;
}



public void onLogin() {}



public void onLogout() {}



/**
 * In expire mode the old password is already filled, so focus starts at the new field.
 */
public void requestFocus() {
	if (!isExpireScreen()) getoldPwdTextField().requestFocus();
	
	else getnewPwdTextField().requestFocus();
}




/**
 * Passes null for message index 0, the index validateAllFields uses for the change request.
 */
public void resetMessage() {
	changeMessage(0, null);
}



/**
 * Moves each label so its right edge sits 20 px past the new-password panel's left edge, keeping
 * its y; e.g. panel x 362 and label width 200 give x 182.
 */
public void resize() {
			
getConfirmPwdLabel().setLocation(getnewPwdPanel().getLocation().x + 20 - getConfirmPwdLabel().getSize().width, getConfirmPwdLabel().getLocation().y);
getOldLabel().setLocation(getnewPwdPanel().getLocation().x + 20 - getOldLabel().getSize().width, getOldLabel().getLocation().y);
getNewLabel().setLocation(getnewPwdPanel().getLocation().x + 20 - getNewLabel().getSize().width, getNewLabel().getLocation().y);
}


/**
 * The argument is not read; the current user's ID comes from getChangePwdID. Expire mode marks the
 * ID and old-password bits valid so validateAllFields moves on to the new password. Investor mode
 * marks only the ID bit, and traders get neither.
 */
public void setAccID(String newAccID) {
	clear();
	

	
	
	if (isExpireScreen()) {
		getoldPwdTextField().setText(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
		getnewPwdTextField().requestFocus();
		bitValidCheck.set(BIT_TRADER_ID);
		bitValidCheck.set(BIT_OLD_PASSWORD);
	}	
	else if (isInvestorVersion()) {
		bitValidCheck.set(BIT_TRADER_ID);
		getoldPwdTextField().requestFocus();
	}
}


/**
 * Re-aligns the labels each time the panel's bounds change.
 */
public void setBounds(int x, int y, int width, int height) {
	super.setBounds(x, y, width, height);
	resize();
}



public void setChangePwdID(String newChangePwdID) {
}




public void setDoAfterExpire(boolean newDoAfterExpire) {
	doAfterExpire = newDoAfterExpire;
}


public void setHeaderGap(int newHeaderGap) {
	headerGap = newHeaderGap;
	resize();
}

public void setIdText(String trdId) {
}

public void setIdTextVisible(boolean newIdTextVisible) {
	idTextVisible = newIdTextVisible;
}

public void setInvestorVersion(boolean newInvestorVersion) {
	investorVersion = newInvestorVersion;
}



public void setLineGap(int newLineGap) {
	lineGap = newLineGap;
	resize();
}


public void setOldPasswdText(String oldPasswd) {
		getoldPwdTextField().setText(oldPasswd);
}

/**
 * Hiding the old field also changes UP in the new field so that it wraps to the confirm field.
 */
public void setOldPasswdVisible(boolean newOldPasswdVisible) {
	oldPasswdVisible = newOldPasswdVisible;
	getoldPwdTextField().setVisible(oldPasswdVisible);
	
}


public void setPasswordPolicy(int newPasswordPolicy) {
	passwordPolicy = newPasswordPolicy;
}

public void setRepaint(boolean r) {}




/**
 * Only true has a visible effect: it shows the label at (110, 5) with a fixed text.
 */
public void setShowThaiText(boolean newShowThaiText) {
	ShowThaiText = newShowThaiText;
	if (ShowThaiText) {
		setVisibleThaiText(true);
		getThaiLabel().setLocation(110, 5);
		getThaiLabel().setText("\u0e23\u0e2b\u0e31\u0e2a\u0e1c\u0e48\u0e32\u0e19\u0e43\u0e2b\u0e21\u0e48 \u0e40\u0e1b\u0e47\u0e19\u0e15\u0e31\u0e27\u0e2d\u0e31\u0e01\u0e29\u0e23(Eng.)\u0e1c\u0e2a\u0e21\u0e01\u0e31\u0e1a\u0e15\u0e31\u0e27\u0e40\u0e25\u0e02 \u0e08\u0e33\u0e19\u0e27\u0e19 6-8 \u0e2b\u0e25\u0e31\u0e01 \u0e08\u0e32\u0e01\u0e19\u0e31\u0e49\u0e19\u0e01\u0e14\u0e1b\u0e38\u0e48\u0e21 Enter");
	}
}


public void setVisibleThaiText(boolean boo) {
	getThaiLabel().setVisible(boo);
}


/**
 * Only code 0 counts as success. PasswordRule.showResult(code) is written to the status label
 * first in every case, so callers that want it blank clear it afterwards.
 */
public boolean successPassword(int code) {
		getstatusLabel().setText(PasswordRule.showResult(code));
		boolean ans = true;
		
		switch (code) {
			case 0:
				ans = true;
				break; 
			
			default:
				ans = false;
				break;
		}
		return ans;
}

/**
 * Trader ID key handler: ENTER validates and moves to the old field; UP wraps to the confirm field
 * and DOWN goes to the old field, both followed by a re-validation.
 */
public void traderIDTextField_KeyPressed(KeyEvent keyEvent) {
	boolean needCheckValid = true;
	clearStatusLine();
	
	switch (keyEvent.getKeyCode()) {
		
		
		case KeyEvent.VK_ENTER: {
			// validateTraderID reads the applet's trader ID, not this field's text.
			if (validateTraderID()) {
   	    			getoldPwdTextField().requestFocus();
				bitValidCheck.set(BIT_TRADER_ID);
			}
			else {
				bitValidCheck.clear(BIT_TRADER_ID);
			}
			needCheckValid = false;
			break;
		}
		
		case KeyEvent.VK_UP: {
			getconfirmNewPwdTextField().requestFocus();
			break;
		}
		case KeyEvent.VK_DOWN: {
			getoldPwdTextField().requestFocus();
			break;
		}
		default: {
			needCheckValid = false;
			break;
		}
	}
	
	if( needCheckValid )
		if (validateTraderID()) {
			bitValidCheck.set(BIT_TRADER_ID);
		}
		else {
			bitValidCheck.clear(BIT_TRADER_ID);
		}
	
}



/**
 * Replies that rpv.parse does not recognise (null) are ignored. Return code 0 is success and
 * negative codes map to fixed status texts; afterwards the fields are cleared and, outside
 * AExpirePasswordScreen, focus is restored.
 */
public void update(Observable msg) {
	rpv respMsg = rpv.parse(msg);
	
	
	if (respMsg != null) {
		
		if (getScreen().getApplet().getMsgM() == null){
			return;
		}
		else {
			User user = getScreen().getApplet().getMsgM().getCurrentUser();
			
			if (user == null){
				return;
			}
						
			switch (respMsg.getReturnCode()) {
				case 0: 
					getstatusLabel().setText("Change Password Successful");
					// The new password is stored as typed in the current user only when the
					// reply's account matches the user's ID, ignoring case.
					if (Compare.equalsIgnoreCase(user.getUserID(), respMsg.getAccID())) 
						user.setPwd(getnewPwdTextField().getText());
					
					if(isExpireScreen()){
					KeyEvent kEvent = null;
					IFisSystem.println("Before Load Screen!!");
						getScreen().getApplet().getMsgM().getLoginThread().doAfterExpire();
						// When the PIN has expired, the first screen listed under function key
						// "[11]" is loaded and the switch is left; with no such key the method
						// returns before clearing and refocusing.
						if(getScreen().getApplet().getMsgM().getLoginThread().isPinexpire()){
							KeyDescription key = getScreen().getApplet().getMappingFuncKey().getKeyDescription("[11]");
							if(key == null)
								return;
							ScreenDescription[] screenDesc = key.getScreenDescList();
							if(screenDesc != null)
								getScreen().getApplet().loadScreen(screenDesc[0]);
							IFisSystem.println("After Load Screen!!");
							break;
						}
					     	
					      	
						KeyEvent afterExpEvent = getScreen().getApplet().getAfterExpireEvent();
							
							if(afterExpEvent != null){
								
								setDoAfterExpire(true);
								// the key of this screen keeps its own sub-keys: leave it, as the back key does
								getScreen().getApplet().decreaseActiveFuncKey();
								// Replays the saved after-expire key's code and modifiers, timed
								// by the event stored in keyEvent by validateAllFields.
								kEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED,keyEvent.getWhen(), afterExpEvent.getModifiers(), afterExpEvent.getKeyCode());
								InputKey.callDispatchEventKey(this, kEvent);
							}
							


							
							
						}
						break;
				case -1:
					getstatusLabel().setText("Cannot Change Password because User is locked by Server");
					break;
				case -2:
					getstatusLabel().setText("Old password is not correct");
					break;
				case -3:
					getstatusLabel().setText("New password is Reused password");
					break;
				case -4:
					getstatusLabel().setText("Your new password is invalid password");
					break;
				case -5:
					getstatusLabel().setText("User ID is Not Active now");
					break;
				case -6:
					getstatusLabel().setText("User ID Not Found");
					break;
				default:
					getstatusLabel().setText("Change Password Fails");
					break;
			}
			// Investors outside expire mode get every password field blanked; all others get
			// clearTextField, which keeps the pre-filled old password in expire mode.
			if (!(isExpireScreen()) && (isInvestorVersion())) {
				clearNotClearTrd();
				
			}
			else 
				
				clearTextField();
			
			if (!(getScreen().getName().equalsIgnoreCase("AExpirePasswordScreen")))
				requestFocus();
			
		}	
	}
}

 
public void updateBsctByTime(Object[] updatedBsctObj) {
}



public void updateBsctSometimes(Object[] updatedBsctObj) {
	
}



/**
 * Checks fields in order (old unless in expire mode, new, confirm, then equality), focusing the
 * first that fails. Only when all pass does it store the event and send the request.
 */
private void validateAllFields(KeyEvent e) {
	
	if (!isExpireScreen()) {
		
	
	if (!bitValidCheck.get(BIT_OLD_PASSWORD)) {
   	   		getoldPwdTextField().requestFocus();
        		return;
		}
		}
	else
		getoldPwdTextField().setText(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
			
	if (!bitValidCheck.get(BIT_NEW_PASSWORD)) {
	 	getstatusLabel().setText("Password isn't less than " + PasswordRule.getMaxLength() + " characters.");
   	   	getnewPwdTextField().requestFocus();
        		return;
	}
	if (!bitValidCheck.get(BIT_CONFIRM_NEW_PASSWORD)) {
	 	getstatusLabel().setText("Confirm Password isn't less than " + PasswordRule.getMaxLength() + " characters.");
   	   	getconfirmNewPwdTextField().requestFocus();
       		 return;
	}
	
	// Case matters only when lower-case passwords are allowed: "Abc123" against "abc123" fails
	// then, but passes the case-insensitive comparison otherwise.
	if(IFisScreenParameter.getSelf().isAllowLowerCasePwd()){
		if (!Compare.equals(getnewPwdTextField().getText(),getconfirmNewPwdTextField().getText())) {
			getstatusLabel().setText("2nd New Password not Identical to 1st [case sensitive]");
			getconfirmNewPwdTextField().requestFocus();
			return;
		}
	}
	else
		if (!Compare.equalsIgnoreCase(getnewPwdTextField().getText(),getconfirmNewPwdTextField().getText())) {
			getstatusLabel().setText("2nd New Password not Identical to 1st");
			getconfirmNewPwdTextField().requestFocus();
			return;
		}
	
	// Stored before sending so update can use its timestamp when the reply arrives.
	keyEvent = e;
	changeMessage(0, generateUpv());
		
}

/**
 * Any non-empty trader ID counts as valid and clears the status; an empty one writes a prompt and
 * returns false.
 */
private boolean validateTraderID() {
	String txt = getScreen().getApplet().getTraderID();	
	if (!Compare.equals(txt,"")) {
	           if (txt.length() < TRADER_ID_LENGTH) {
	                // Builds the zero-padded form in a local buffer, e.g. "7" gives "0007".
	                StringBuffer tmp = new StringBuffer("");
	                for (int i =0 ; i < TRADER_ID_LENGTH - txt.length(); i++) {
	                    tmp.append("0");
	                }  
	                tmp.append(txt);
	            }      
			getstatusLabel().setText("");
			return true;
	}
	getstatusLabel().setText("Please Enter Trader ID");
	return false;
}
/**
 * Created at x 233; resize later moves it next to the new-password panel.
 */
public java.awt.Label getNewLabel() {
	if (newLabel == null) {
		newLabel = new java.awt.Label("New Password : ");
		newLabel.setBounds(233, 64, 200, 22);
		newLabel.setFont(IFisScreenParameter.getSelf().getFont( new java.awt.Font("Courier", java.awt.Font.BOLD, 14)) );
		
		
	}
	return newLabel;
}
public java.awt.Label getOldLabel() {
	if (oldLabel == null) {
		oldLabel = new java.awt.Label("Old Password : ");
	oldLabel.setBounds(233, 35, 200 , 22);
	oldLabel.setFont(IFisScreenParameter.getSelf().getFont( new java.awt.Font("Courier", java.awt.Font.BOLD, 14)) );
	
	}
	return oldLabel;
}
public java.awt.Label getConfirmPwdLabel() {
	if (confirmPwdLabel == null) {
		confirmPwdLabel = new java.awt.Label("New Password (Again) : ");
	confirmPwdLabel.setBounds(233, 92, 200, 22);
	confirmPwdLabel.setFont(IFisScreenParameter.getSelf().getFont( new java.awt.Font("Courier", java.awt.Font.BOLD, 14)) );
	
	}
	return confirmPwdLabel;
}


/**
 * Given the FORE8 colour in initScreenVariable and blanked by clearStatusLine along with the other
 * field status labels.
 */
private Label getstatusOldLabel() {
	if (statusOldLabel == null) {
		statusOldLabel = new Label();
		statusOldLabel.setName("statusOldLabel");
		statusOldLabel.setBounds(511, 35, 241, 22);
		statusOldLabel.setFont(IFisScreenParameter.getSelf().getFont( new java.awt.Font("Courier", java.awt.Font.BOLD, 12)) );
		
	}
	return statusOldLabel;
}


private Label getstatusNewLabel() {
	if (statusNewLabel == null) {
		statusNewLabel = new Label();
		statusNewLabel.setName("statusNewLabel");
		// These bounds share the coordinates of the new-password panel's rows, y 1 and y 29, next
		// to its two fields.
		statusNewLabel.setBounds(149, 1, 241, 22);
		statusNewLabel.setFont(IFisScreenParameter.getSelf().getFont( new java.awt.Font("Courier", java.awt.Font.BOLD, 12)) );
		
		
	}
	return statusNewLabel;
}

private Label getstatusConfirmLabel() {
	if (statusConfirmLabel == null) {
		statusConfirmLabel = new Label();
		statusConfirmLabel.setName("statusConfirmLabel");
		statusConfirmLabel.setBounds(149, 29, 241, 22);
		statusConfirmLabel.setFont(IFisScreenParameter.getSelf().getFont( new java.awt.Font("Courier", java.awt.Font.BOLD, 12)) );
		
	}
	return statusConfirmLabel;
}




/**
 * Returns true without touching the status label when length checking is off; otherwise, e.g. with
 * a maximum of 8, length 9 gives false with a message and length 8 gives true and a blank label.
 */
private boolean validateLength(int length){

	if(isCheckLengthPassword()){
	
		if(length > PasswordRule.getMaxLength()){
			getstatusLabel().setText("Maximum Password Length is  "+ PasswordRule.getMaxLength() + " characters ");
			return false;
		}else{
			getstatusLabel().setText("");
			return true;
		}
		
	}
	return true;
}



public boolean isCheckLengthPassword() {
	return CheckLengthPassword;
}

public void setCheckLengthPassword(boolean checkLengthPassword) {
	CheckLengthPassword = checkLengthPassword;
}

}
