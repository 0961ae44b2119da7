/*
 * Lets the current customer change their PIN using three masked fields (old, new, new again) and a
 * status label. The fields are built lazily, added in initialize, and share one key listener that
 * sends each key press to the handler for the field it came from. Enter or Down moves focus
 * forward only once the field passes validPin, and Up moves back. Enter on the confirm field sends
 * a ucp message through changeMessage when both new entries match. The reply reaches update as an
 * rcp, whose text is shown; on return code 0 the stored PIN is replaced, then all fields are
 * cleared.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.TextFieldPanel;
import com.fs.fisweb.order.msg.order_web.rcp;
import com.fs.fisweb.order.msg.order_web.ucp;
import com.fs.fisweb.security.PasswordString;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class ChangePinCustomerPanel extends BaseOrderPanel {
	private TextFieldPanel ivjoldPinTextField = null;
	private TextFieldPanel ivjconfirmNewPinTextField = null;
	private TextFieldPanel ivjnewPinTextField = null;
	private Label ivjstatusLabel = null;

	/**
	 * Single listener shared by all three PIN fields; initConnections registers it, and it
	 * dispatches by comparing the event source with each field getter's cached instance.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Lowest PIN length accepted by validPin; setMinimumLength can change it at any time, and a
	 * value of zero or less lets every length pass the length check.
	 */
	private int minimumLength = 4; // mutable

	class IvjEventHandler implements KeyListener {
		/**
		 * Only key presses are acted on; each connEtoC method wraps its handler so any Throwable
		 * goes to handleException, which does nothing, rather than reaching the AWT event thread.
		 */
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == ChangePinCustomerPanel.this.getoldPinTextField())
				connEtoC1(e);
			if (e.getSource() == ChangePinCustomerPanel.this.getnewPinTextField())
				connEtoC2(e);
			if (e.getSource() == ChangePinCustomerPanel.this.getconfirmNewPinTextField())
				connEtoC3(e);
		};

		public void keyReleased(KeyEvent e) {
		};

		public void keyTyped(KeyEvent e) {
		};
	};

	public ChangePinCustomerPanel() {
		super();
		initialize();
	}

	protected boolean checkCancelMessage(int type, MessageBase msg) {
		return false;
	}

	protected boolean checkRequestMessage(int type, MessageBase msg) {
		return true;
	}

	/**
	 * Unlike clearTextField, this also wipes the status label, so a validation message or server
	 * reply disappears too.
	 */
	public void clear() {
		clearTextField();
		getstatusLabel().setText("");
	}

	public void clearTextField() {
		getoldPinTextField().setInputText("");
		getnewPinTextField().setInputText("");
		getconfirmNewPinTextField().setInputText("");
	}

	public void confirmNewPinTextField_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// Cleared first so that only a message set by validPin or the mismatch check during this
		// key press is shown.
		getstatusLabel().setText("");
		switch (keyEvent.getKeyCode()) {
		case java.awt.event.KeyEvent.VK_ENTER: {
			// An empty confirm field swallows Enter with no validation and no message.
			if (getconfirmNewPinTextField().getInputText().equalsIgnoreCase("")) {
				keyEvent.consume();
				break;
			}

			// validPin writes its own reason into the status label on failure, so only focus is
			// restored here. When both new entries match, e.g. "abcd1" typed twice, a ucp built
			// from the current field contents goes to changeMessage with type 0.
			if (validPin(getconfirmNewPinTextField().getInputText())) {
				if (getconfirmNewPinTextField().getInputText().equals(getnewPinTextField().getInputText())) {
					changeMessage(0, generateUcp());
				} else {
					getstatusLabel().setText("2nd new Pin not identical to 1st");
					getconfirmNewPinTextField().requestFocus();
				}
			} else
				getconfirmNewPinTextField().requestFocus();
			break;
		}
		case java.awt.event.KeyEvent.VK_UP: {
			getnewPinTextField().requestFocus();
			break;
		}
		}
	}

	private void connEtoC1(KeyEvent arg1) {
		try {
			this.oldPinTextField_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(KeyEvent arg1) {
		try {
			this.newPinTextField_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(KeyEvent arg1) {
		try {
			this.confirmNewPinTextField_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Builds the change request from the current user's id, the old and new PINs in encrypted
	 * form, the client IP and flag '1'. The encrypted old PIN is read before the same
	 * PasswordString is given the new PIN. Returns null when the panel has no screen, and
	 * changeMessage then receives null.
	 */
	private ucp generateUcp() {
		if (this.getScreen() == null)
			return null;

		ucp changePinMsg = new ucp(this.getScreen());
		PasswordString ps = new PasswordString();

		changePinMsg.setAccID(this.getScreen().getApplet().getMsgM().getCurrentUser().getUserID());

		ps.setPassword(this.getoldPinTextField().getInputText(), 10);
		changePinMsg.setPin(new String(ps.getPasswordEncrypt()));

		ps.setPassword(this.getnewPinTextField().getInputText(), 10);
		changePinMsg.setNewPin(new String(ps.getPasswordEncrypt()));

		changePinMsg.setCliIP(this.getScreen().getApplet().getClientIPAddress());
		changePinMsg.setFlag('1');

		return changePinMsg;
	}

	/**
	 * Created on first call and cached afterwards. The maximum length comes from the shared
	 * IFisScreenParameter settings, and input is echoed as '*'. The later Courier font and label
	 * text replace the earlier setFont and setDisplayedText calls.
	 */
	private TextFieldPanel getconfirmNewPinTextField() {
		if (ivjconfirmNewPinTextField == null) {
			try {
				ivjconfirmNewPinTextField = new TextFieldPanel();
				ivjconfirmNewPinTextField.setName("confirmNewPinTextField");
				ivjconfirmNewPinTextField.setFont(new Font("dialog", Font.BOLD, 12));
				ivjconfirmNewPinTextField.setBounds(221, 86, 282, 23);

				ivjconfirmNewPinTextField.setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPin());
				ivjconfirmNewPinTextField.setDisplayedText("New Pin (Again)     :");
				ivjconfirmNewPinTextField.setEchoChar('*');

				ivjconfirmNewPinTextField.setFont(new Font("Courier", Font.BOLD, 14));
				ivjconfirmNewPinTextField.setDisplayedText("New Pin (Again)   :");

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmNewPinTextField;
	}

	public int getMinimumLength() {
		return minimumLength;
	}

	/**
	 * Same lazy pattern as the confirm field, one row higher at y 60; the later font and label
	 * calls are the ones that take effect.
	 */
	private TextFieldPanel getnewPinTextField() {
		if (ivjnewPinTextField == null) {
			try {
				ivjnewPinTextField = new TextFieldPanel();
				ivjnewPinTextField.setName("newPinTextField");
				ivjnewPinTextField.setFont(new Font("dialog", Font.BOLD, 12));
				ivjnewPinTextField.setBounds(221, 60, 282, 23);

				ivjnewPinTextField.setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPin());
				ivjnewPinTextField.setDisplayedText("New Pin                      :");
				ivjnewPinTextField.setEchoChar('*');

				ivjnewPinTextField.setFont(new Font("Courier", Font.BOLD, 14));
				ivjnewPinTextField.setDisplayedText("New Pin           :");

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjnewPinTextField;
	}

	/**
	 * Top row at y 34, built like the other two fields, with the Courier font and second label
	 * text taking effect.
	 */
	private TextFieldPanel getoldPinTextField() {
		if (ivjoldPinTextField == null) {
			try {
				ivjoldPinTextField = new TextFieldPanel();
				ivjoldPinTextField.setName("oldPinTextField");
				ivjoldPinTextField.setFont(new Font("dialog", Font.BOLD, 12));
				ivjoldPinTextField.setBounds(221, 34, 282, 23);

				ivjoldPinTextField.setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPin());
				ivjoldPinTextField.setDisplayedText("Old Pin                :");
				ivjoldPinTextField.setEchoChar('*');

				ivjoldPinTextField.setFont(new Font("Courier", Font.BOLD, 14));
				ivjoldPinTextField.setDisplayedText("Old Pin           :");

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjoldPinTextField;
	}

	/**
	 * Spans the full panel width below the three fields; validPin, the key handlers and update all
	 * write their messages here.
	 */
	private Label getstatusLabel() {
		if (ivjstatusLabel == null) {
			try {
				ivjstatusLabel = new Label();
				ivjstatusLabel.setName("statusLabel");
				ivjstatusLabel.setFont(new Font("dialog", Font.BOLD, 12));
				ivjstatusLabel.setText("");
				ivjstatusLabel.setBounds(10, 133, 780, 23);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjstatusLabel;
	}

	private void handleException(Throwable exception) {
	}

	private void initConnections() throws Exception {
		getoldPinTextField().addKeyListener(ivjEventHandler);
		getnewPinTextField().addKeyListener(ivjEventHandler);
		getconfirmNewPinTextField().addKeyListener(ivjEventHandler);
	}

	/**
	 * Components are created through their getters here, so initConnections later attaches the
	 * listener to the same cached instances that were added.
	 */
	private void initialize() {
		try {
			setName("ChangePinCustomerPanel");
			setSize(800, 163);
			add(getoldPinTextField(), getoldPinTextField().getName());
			add(getnewPinTextField(), getnewPinTextField().getName());
			add(getconfirmNewPinTextField(), getconfirmNewPinTextField().getName());
			add(getstatusLabel(), getstatusLabel().getName());
			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Colours come from the applet's named colour fields, so getScreen() must already be set.
	 * BASE1 is used for backgrounds and label text, BACK10 and FORE1 for the input areas, and
	 * BASE3 for the status text.
	 */
	protected void initScreenVariable() {
		setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
		getoldPinTextField().setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
		getoldPinTextField().setForeground(getScreen().getApplet().getColorField("BASE1").getForeground());
		getoldPinTextField().setInputBackground(getScreen().getApplet().getColorField("BACK10").getBackground());
		getoldPinTextField().setInputForeground(getScreen().getApplet().getColorField("FORE1").getForeground());
		getnewPinTextField().setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
		getnewPinTextField().setForeground(getScreen().getApplet().getColorField("BASE1").getForeground());
		getnewPinTextField().setInputBackground(getScreen().getApplet().getColorField("BACK10").getBackground());
		getnewPinTextField().setInputForeground(getScreen().getApplet().getColorField("FORE1").getForeground());
		getconfirmNewPinTextField().setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
		getconfirmNewPinTextField().setForeground(getScreen().getApplet().getColorField("BASE1").getForeground());
		getconfirmNewPinTextField().setInputBackground(
				getScreen().getApplet().getColorField("BACK10").getBackground());
		getconfirmNewPinTextField().setInputForeground(getScreen().getApplet().getColorField("FORE1").getForeground());
		getstatusLabel().setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
		getstatusLabel().setForeground(getScreen().getApplet().getColorField("BASE3").getForeground());

	}

	/**
	 * The main entry point for the application.
	 * 
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();

			ChangePinCustomerPanel aChangePinCustomerPanel;
			aChangePinCustomerPanel = new ChangePinCustomerPanel();
			frame.add("Center", aChangePinCustomerPanel);
			frame.setSize(aChangePinCustomerPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			// The frame is shown first so its insets are known, then enlarged by them so the panel
			// keeps its full 800 by 163 area inside the borders.
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top
					+ insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Down and Enter share one path. An empty field swallows the key, a valid PIN moves focus to
	 * the confirm field, and an invalid one keeps focus here with validPin's message shown.
	 */
	public void newPinTextField_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		getstatusLabel().setText("");
		switch (keyEvent.getKeyCode()) {
		case java.awt.event.KeyEvent.VK_DOWN:
		case java.awt.event.KeyEvent.VK_ENTER: {
			if (getnewPinTextField().getInputText().equalsIgnoreCase("")) {
				keyEvent.consume();
				break;
			} // end if

			if (validPin(getnewPinTextField().getInputText()))
				getconfirmNewPinTextField().requestFocus();
			else
				getnewPinTextField().requestFocus();
			break;
		}
		case java.awt.event.KeyEvent.VK_UP: {

			// Up with an empty field always returns to the old PIN, but with text it leaves only
			// if the text is valid. For example, "ab" with minimum 4 keeps focus and shows the
			// length message.
			if (getnewPinTextField().getInputText().equalsIgnoreCase("")) {
				getoldPinTextField().requestFocus();
				break;
			} // end if

			if (validPin(getnewPinTextField().getInputText()))
				getoldPinTextField().requestFocus();
			else
				getnewPinTextField().requestFocus();
			break;
		}
		}
	}

	/**
	 * Only Down and Enter act here; there is no field above, so Up does nothing.
	 */
	public void oldPinTextField_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		getstatusLabel().setText("");
		switch (keyEvent.getKeyCode()) {
		case java.awt.event.KeyEvent.VK_DOWN:
		case java.awt.event.KeyEvent.VK_ENTER: {
			if (getoldPinTextField().getInputText().equalsIgnoreCase("")) {
				keyEvent.consume();
				break;
			} // end if

			if (validPin(getoldPinTextField().getInputText()))
				getnewPinTextField().requestFocus();
			else
				getoldPinTextField().requestFocus();
			break;
		}
		}
	}

	public void onLogin() {

	}

	public void onLogout() {

	}

	/**
	 * Focus for the whole panel goes to the old PIN field, which update relies on after each
	 * reply.
	 */
	public void requestFocus() {
		getoldPinTextField().requestFocus();
	}

	/**
	 * Type 0 with a null message, the same type the confirm handler uses when sending the ucp.
	 */
	public void resetMessage() {
		changeMessage(0, null);
	}

	public void resize() {
	}

	public void setAccID(java.lang.String newAccID) {

	}

	public void setMinimumLength(int newMinimumLength) {
		minimumLength = newMinimumLength;
	}

	public void setRepaint(boolean r) {
	}

	public void update(Observable msg) {
		// When rcp.parse returns null the update is ignored. A missing message manager or current
		// user also ends it before the status label changes.
		rcp respMsg = rcp.parse(msg);

		if (respMsg != null) {
			if (getScreen().getApplet().getMsgM() == null)
				return;

			User user = getScreen().getApplet().getMsgM().getCurrentUser();
			if (user == null)
				return;

			getstatusLabel().setText(respMsg.getText());

			// The stored PIN becomes the new plain text only when the return code is 0 and the
			// user already had a non-blank PIN. This must run before clearTextField, which empties
			// the field it reads.
			if ((respMsg.getReturnCode() == 0) && (((InvestorUser) user).getPin() != null)
					&& (((InvestorUser) user).getPin().trim().length() > 0))
				((InvestorUser) user).setPin(getnewPinTextField().getInputText());

			clearTextField();
			requestFocus();
		}
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

	/**
	 * Checks length first, then that every character is a letter or digit, and writes a status
	 * message on the first failure. With minimum 4, "ab1" fails on length, "ab-12" fails at '-',
	 * and "ab12" passes. The key handlers never pass an empty string, since they stop earlier.
	 */
	public boolean validPin(String pin) {
		if (pin.length() < getMinimumLength()) {
			getstatusLabel().setText("Pin must not have less than " + getMinimumLength() + " characters.");
			return false;
		} // end if

		char[] ch = pin.toCharArray();

		for (int i = 0; i < ch.length; i++) {
			if (!Character.isLetterOrDigit(ch[i])) {
				getstatusLabel().setText("Pin must contain digits and characters.");
				return false;
			} // end if
		} // end for

		return true;
	}

}
