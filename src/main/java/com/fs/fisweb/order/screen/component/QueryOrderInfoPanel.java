/*
 * Provides a one-line strip where the user types an order number, and for traders an account, to
 * look up a single order. Key and text listeners on the two fields go through the connEtoC
 * wrappers to the key handlers, which check the input and call generateA_0. That method builds an
 * A_0 search request and stores it with changeMessage(0, ...). update parses an R_0 message,
 * copies it into an OrdersConfirmT, sets Done and hands the order to the applet, or shows an error
 * when the returned order number is 0. FocusIndex, filterByOrderNoOnly and
 * changeOrderAfterCloseScreen are state read across these steps.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.R_0;
import com.fs.fisweb.order.screen.ACancelOrderScreen;
import com.fs.fisweb.order.screen.AChangeAccountScreen;
import com.fs.fisweb.order.screen.AChangeNVDRScreen;
import com.fs.fisweb.order.screen.AChangeOrderAfterCloseScreen;
import com.fs.fisweb.order.screen.AChangePriceScreen;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;

public class QueryOrderInfoPanel extends BaseOrderPanel {
	private java.awt.Label ivjQueryOrderInfoAccountLabel = null;
	private com.fs.fisweb.base.screen.component.TextFixLength ivjQueryOrderInfoAccountText = null;
	private java.awt.Label ivjQueryOrderInfoOrderNoLabel = null;
	private java.awt.TextField ivjQueryOrderInfoOrderNoText = null;
	private java.awt.Label ivjQueryOrderInfoErrorLabel = null;
	/**
	 * Picks the field that takes focus in requestFocus and hideFillter: 0 means the order number
	 * field, any other value the account field. Being private and never reassigned here, it stays
	 * 0.
	 */
	private int FocusIndex = 0; //0 order no, 1 account
	/**
	 * Set true by update once a matching order has been copied out, and reset only by clearDone;
	 * callers read it through isDone.
	 */
	private boolean Done ;
	private boolean EnableATO;
	
	/**
	 * Routes AWT events by source: key presses on either field, key releases and text changes on
	 * the order number field only; other events do nothing.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener, java.awt.event.TextListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == QueryOrderInfoPanel.this.getQueryOrderInfoOrderNoText()) 
				connEtoC1(e);
			if (e.getSource() == QueryOrderInfoPanel.this.getQueryOrderInfoAccountText()) 
				connEtoC2(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) {
			if (e.getSource() == QueryOrderInfoPanel.this.getQueryOrderInfoOrderNoText()) 
				connEtoC4(e);
		};
		public void keyTyped(java.awt.event.KeyEvent e) {};
		public void textValueChanged(java.awt.event.TextEvent e) {
			if (e.getSource() == QueryOrderInfoPanel.this.getQueryOrderInfoOrderNoText()) 
				connEtoC3(e);
		};
	};
	/**
	 * One listener instance shared by both fields, attached in initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	
	private boolean ShowAtiTradeScreen = false;
	/**
	 * When true, a trader may query with a blank account, and Enter on the order field can query
	 * directly on the listed screens; manageParameters loads it from the screen properties,
	 * keeping the current value as default.
	 */
	private boolean filterByOrderNoOnly;
	/**
	 * When true, generateA_0 sets section flag 'A' on the request.
	 */
	private boolean changeOrderAfterCloseScreen;
public QueryOrderInfoPanel() {
	super();
	initialize();
}
protected boolean checkCancelMessage(int messageIndex, com.fs.fisweb.base.MessageBase message) {
	return false;
}
protected boolean checkRequestMessage(int messageIndex, com.fs.fisweb.base.MessageBase message) {
	return true;
}
public void clear() {

}
public void clearDone() {
	Done=false;
}
/**
 * connEtoC1:  (QueryOrderInfoOrderNoText.key.keyPressed(java.awt.event.KeyEvent) --> QueryOrderInfoPanel.queryOrderInfoOrderNoText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC1(java.awt.event.KeyEvent arg1) {
	// Any Throwable from the handler goes to handleException, whose body is empty, so the event
	// ends quietly and dispatch continues.
	try {
		this.queryOrderInfoOrderNoText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (QueryOrderInfoAccountText.key.keyPressed(java.awt.event.KeyEvent) --> QueryOrderInfoPanel.queryOrderInfoAccountText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC2(java.awt.event.KeyEvent arg1) {
	try {
		this.queryOrderInfoAccountText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC3:  (QueryOrderInfoOrderNoText.textValueChanged(java.awt.event.TextEvent) --> QueryOrderInfoPanel.queryOrderInfoOrderNoText_TextValueChanged(Ljava.awt.event.TextEvent;)V)
 * @param arg1 java.awt.event.TextEvent
 */
private void connEtoC3(java.awt.event.TextEvent arg1) {
	try {
		this.queryOrderInfoOrderNoText_TextValueChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC4:  (QueryOrderInfoOrderNoText.key.keyReleased(java.awt.event.KeyEvent) --> QueryOrderInfoPanel.queryOrderInfoOrderNoText_KeyReleased(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC4(java.awt.event.KeyEvent arg1) {
	try {
		this.queryOrderInfoOrderNoText_KeyReleased(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/*
 * Builds and sends the A_0 order query request.
 */
private void generateA_0() {
	
	User user = getScreen().getApplet().getMsgM().getCurrentUser();
	com.fs.fisweb.order.msg.order_web.A_0 AMsg;
	String accID = "";
	// Traders ('T') type an account that is checked against the screen; any other user type is
	// cast to InvestorUser and uses its own account.
	if (user.getUserType() == 'T') {
		String tmpAccount = this.getQueryOrderInfoAccountText().getText().trim();
		boolean invalidAccount = false;
		// A blank order number sends nothing and puts focus back on that field.
		if (this.getQueryOrderInfoOrderNoText().getText().trim().equals("")){
			this.getQueryOrderInfoOrderNoText().requestFocus();	
			return;
		}
		// The trimmed text, e.g. ' 1234 ' as '1234', is parsed by strToLong.
		long tmpOrderNo = StringUtils.strToLong(this.getQueryOrderInfoOrderNoText().getText().trim());
		
		// A blank account fails unless filterByOrderNoOnly is set; then the request goes out with
		// no account and no account type.
		if (StringUtils.blank(tmpAccount)) {
			if (!isFilterByOrderNoOnly()) {
				invalidAccount = true;
			}
		} else {
			((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser())
					.setNotShowInvalidAccDlg(true);
			// On a failed check the panel shows its own message in the error label.
			if (!((BaseOrderScreen) getScreen()).checkValidAccount(tmpAccount)) {
				invalidAccount = true;
				showErrorMessage("Invalid Account.");
			}
		}
		// On any account failure the whole account text is selected so the next keystroke replaces
		// it, and no request is built.
		if (invalidAccount) {
			this.getQueryOrderInfoAccountText().requestFocus();
			this.getQueryOrderInfoAccountText().setSelectionStart(0);
			this.getQueryOrderInfoAccountText().setSelectionEnd(
					this.getQueryOrderInfoAccountText().getText().length());
			return;
		}
		AMsg = new com.fs.fisweb.order.msg.order_web.A_0(this.getScreen());
		if (isChangeOrderAfterCloseScreen()) {
			AMsg
					.setSection_flag('A');
		}
		if (!StringUtils.blank(tmpAccount)) {
			// The account type comes from the trader's view user, not from the typed account.
			AMsg
					.setAccType(((TraderUser) getScreen().getApplet()
							.getMsgM().getCurrentUser()).getViewUser()
							.getAccType());
			AMsg.setCustID(tmpAccount);
		}
		AMsg.setOrderNo(tmpOrderNo);
		AMsg.setTraderID(getScreen()
				.getApplet().getMsgM().getCurrentUser().getUserID());
		AMsg.setSearchFlag('1'); // search
	} else {
		// The account comes from the logged-in investor, never from the account field, which
		// investors don't see; the AO ID is sent as trader ID.
		com.fs.fisweb.base.data.InvestorUser investor = (com.fs.fisweb.base.data.InvestorUser) user;
		accID = investor.getAccID();
		if (this.getQueryOrderInfoOrderNoText().getText().trim().equals("")){
			this.getQueryOrderInfoOrderNoText().requestFocus();	
			return;
		}
		long tmpOrderNo = StringUtils.strToLong(this.getQueryOrderInfoOrderNoText().getText().trim());
		AMsg = new com.fs.fisweb.order.msg.order_web.A_0(this.getScreen());
		if (isChangeOrderAfterCloseScreen()) {
			AMsg
					.setSection_flag('A');
		}
		if (!StringUtils.blank(accID)) {
			AMsg.setAccType(user
					.getAccType());
			AMsg.setCustID(accID);
		}
		AMsg.setOrderNo(tmpOrderNo);
		AMsg.setTraderID(user.getAoID());
		AMsg.setSearchFlag('1'); // search
	}
	// The finished request is stored in message slot 0 of the base panel.
	AMsg.setRequest();
	this.changeMessage(0, AMsg);
}
/**
 * Return the QueryOrderInfoAccountLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label getQueryOrderInfoAccountLabel() {
	// Created on first call and reused; bounds place it at x=200 in the 20-pixel-high strip.
	if (ivjQueryOrderInfoAccountLabel == null) {
		try {
			ivjQueryOrderInfoAccountLabel = new java.awt.Label();
			ivjQueryOrderInfoAccountLabel.setName("QueryOrderInfoAccountLabel");
			ivjQueryOrderInfoAccountLabel.setText("Account :");
			ivjQueryOrderInfoAccountLabel.setBounds(200, 0, 60, 20);
			ivjQueryOrderInfoAccountLabel.setFont(IFisScreenParameter.getSelf()
					.getFont(Font.BOLD, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjQueryOrderInfoAccountLabel;
}
/**
 * Return the QueryOrderInfoAccountText property value.
 * @return com.fs.fisweb.base.screen.component.TextFixLength
 */
private com.fs.fisweb.base.screen.component.TextFixLength getQueryOrderInfoAccountText() {
	if (ivjQueryOrderInfoAccountText == null) {
		try {
			ivjQueryOrderInfoAccountText = new com.fs.fisweb.base.screen.component.TextFixLength();
			ivjQueryOrderInfoAccountText.setName("QueryOrderInfoAccountText");
			// Limited to 10 upper-cased characters; hot key type 2 and left/right hot keys are
			// TextFixLength settings.
			ivjQueryOrderInfoAccountText.setHotKeyType(2);
			ivjQueryOrderInfoAccountText.setBounds(270, 0, 90, 20);
			ivjQueryOrderInfoAccountText.setEnableLeftRightForHotkey(true);
			ivjQueryOrderInfoAccountText.setMaxLength(10);
			ivjQueryOrderInfoAccountText.setUpperCase(true);
			ivjQueryOrderInfoAccountText.setTypeText(0);
			ivjQueryOrderInfoAccountText.setFont(IFisScreenParameter.getSelf()
					.getFont(Font.BOLD, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjQueryOrderInfoAccountText;
}
/**
 * Return the QueryOrderInfoErrorLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label getQueryOrderInfoErrorLabel() {
	if (ivjQueryOrderInfoErrorLabel == null) {
		try {
			ivjQueryOrderInfoErrorLabel = new java.awt.Label();
			ivjQueryOrderInfoErrorLabel.setName("QueryOrderInfoErrorLabel");
			ivjQueryOrderInfoErrorLabel.setText("Invalid Account.");
			// Spans x=370 to 800, the rest of the strip; starts hidden and is moved by
			// requestFocus.
			ivjQueryOrderInfoErrorLabel.setBounds(370, 0, 430, 20);
			ivjQueryOrderInfoErrorLabel.setVisible(false);
			ivjQueryOrderInfoErrorLabel.setFont(IFisScreenParameter.getSelf()
					.getFont(Font.BOLD, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjQueryOrderInfoErrorLabel;
}
/**
 * Return the QueryOrderInfoOrderNoLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label getQueryOrderInfoOrderNoLabel() {
	if (ivjQueryOrderInfoOrderNoLabel == null) {
		try {
			ivjQueryOrderInfoOrderNoLabel = new java.awt.Label();
			ivjQueryOrderInfoOrderNoLabel.setName("QueryOrderInfoOrderNoLabel");
			ivjQueryOrderInfoOrderNoLabel.setText("Enter Order# :");
			ivjQueryOrderInfoOrderNoLabel.setBounds(0, 0, 100, 20);
			ivjQueryOrderInfoOrderNoLabel.setFont(IFisScreenParameter.getSelf()
					.getFont(Font.BOLD, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjQueryOrderInfoOrderNoLabel;
}
/**
 * Return the QueryOrderInfoOrderNoText property value.
 * @return java.awt.TextField
 */
private java.awt.TextField getQueryOrderInfoOrderNoText() {
	if (ivjQueryOrderInfoOrderNoText == null) {
		try {
			ivjQueryOrderInfoOrderNoText = new java.awt.TextField();
			ivjQueryOrderInfoOrderNoText.setName("QueryOrderInfoOrderNoText");
			// A plain TextField with no length limit of its own; the 8-character cap comes from
			// queryOrderInfoOrderNoText_KeyPressed.
			ivjQueryOrderInfoOrderNoText.setBounds(100, 0, 80, 20);
			ivjQueryOrderInfoOrderNoText.setFont(IFisScreenParameter.getSelf()
					.getFont(Font.BOLD, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjQueryOrderInfoOrderNoText;
}
private void handleException(Throwable exception) {
	
}
/**
 * Consumes Enter in the order number and account fields.
 */
public boolean handleKeyPressed(java.awt.event.KeyEvent keyEvent) {
	// Enter is consumed for both fields so the base panel never acts on it; other keys and sources
	// fall through to the base handler.
	if ((keyEvent.getSource().equals(getQueryOrderInfoAccountText())||keyEvent.getSource().equals(getQueryOrderInfoOrderNoText())) && keyEvent.getKeyCode() == KeyEvent.VK_ENTER ) {
		keyEvent.consume();
		return true;
	}
	else
		return super.handleKeyPressed(keyEvent);
	
}
private void hideErrorMessage() {
	this.getQueryOrderInfoErrorLabel().setVisible(false);
}
/**
 * @param visible boolean
 */
private void hideFillter(boolean visible) {
	// investors never see the account filter
	User user = getScreen().getApplet().getMsgM().getCurrentUser();
	if (user.getUserType()== 'I') {
		getQueryOrderInfoAccountText().setVisible(false);
		getQueryOrderInfoAccountLabel().setVisible(false);
	} else {
		getQueryOrderInfoAccountText().setVisible(visible);
		getQueryOrderInfoAccountLabel().setVisible(visible);
	}
	
	// The visible flag always applies to the order number pair; focus then follows FocusIndex.
	getQueryOrderInfoOrderNoLabel().setVisible(visible);
	getQueryOrderInfoOrderNoText().setVisible(visible);
	
	if (this.FocusIndex == 0) {
		getQueryOrderInfoOrderNoText().requestFocus();
					
	} else {
		
		getQueryOrderInfoAccountText().requestFocus();
		
	}

}
/**
 * Initializes connections
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws java.lang.Exception {
	// The account field gets only key events; text-change filtering applies just to the order
	// number field.
	getQueryOrderInfoOrderNoText().addKeyListener(ivjEventHandler);
	getQueryOrderInfoAccountText().addKeyListener(ivjEventHandler);
	getQueryOrderInfoOrderNoText().addTextListener(ivjEventHandler);
}
/**
 * Initializes the panel.
 */
private void initialize() {
	try {
		// Components are added by name from left to right; their fixed bounds come from the
		// getters, and listeners are attached last.
		setName("QueryOrderInfoPanel");
		setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
		setSize(800, 20);
		add(getQueryOrderInfoOrderNoLabel(), getQueryOrderInfoOrderNoLabel().getName());
		add(getQueryOrderInfoOrderNoText(), getQueryOrderInfoOrderNoText()
				.getName());
		add(getQueryOrderInfoAccountLabel(), getQueryOrderInfoAccountLabel().getName());
		add(getQueryOrderInfoAccountText(), getQueryOrderInfoAccountText().getName());
		add(getQueryOrderInfoErrorLabel(), getQueryOrderInfoErrorLabel().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
protected void initScreenVariable() {
	// Colour pairs: the panel uses FORE10, both text fields BACK10, all three labels FORE9.
	// Parameters are read at the end, so filterByOrderNoOnly reflects the screen properties only
	// after this runs.
	Color foreGround = getForeground("FORE10");
	Color backGround = getBackground("FORE10");
	setForeground(foreGround);
	setBackground(backGround);
	foreGround = getForeground("BACK10");
	backGround = getBackground("BACK10");
	getQueryOrderInfoAccountText().setForeground(foreGround);
	getQueryOrderInfoAccountText().setBackground(backGround);
	getQueryOrderInfoOrderNoText().setForeground(foreGround);
	getQueryOrderInfoOrderNoText().setBackground(backGround);
	foreGround = getForeground("FORE9");
	backGround = getBackground("FORE9");
	getQueryOrderInfoAccountLabel().setForeground(foreGround);
	getQueryOrderInfoAccountLabel().setBackground(backGround);
	getQueryOrderInfoErrorLabel().setForeground(foreGround);
	getQueryOrderInfoErrorLabel().setBackground(backGround);
	getQueryOrderInfoOrderNoLabel().setForeground(foreGround);
	getQueryOrderInfoOrderNoLabel().setBackground(backGround);
	
	manageParameters();
	
}
public boolean isChangeOrderAfterCloseScreen() {
	return changeOrderAfterCloseScreen;
}
/**
 * @return boolean
 */
public boolean isDone() {
	return Done;
}
/**
 * @return boolean
 */
public boolean isEnableATO() {
	return EnableATO;
}
public boolean isFilterByOrderNoOnly() {
	return filterByOrderNoOnly;
}
public boolean isShowAtiTradeScreen() {
	return ShowAtiTradeScreen;
}
/**
 * Stand-alone test frame; after show the frame grows by its insets so the 800x20 panel fits inside
 * the borders.
 */
public static void main(String[] args) {
	try {
		java.awt.Frame aFrame;
		aFrame = new java.awt.Frame();
		QueryOrderInfoPanel aQueryOrderInfoPanel;
		aQueryOrderInfoPanel = new QueryOrderInfoPanel();
		aFrame.add("Center", aQueryOrderInfoPanel);
		aFrame.setSize(aQueryOrderInfoPanel.getSize());
		aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		aFrame.show();
		java.awt.Insets insets = aFrame.getInsets();
		aFrame.setSize(aFrame.getWidth() + insets.left + insets.right,
				aFrame.getHeight() + insets.top + insets.bottom);
		aFrame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Reads the screen parameters for this component.
 */
private void manageParameters() {
	/*
	 * parameter : FilterByOrderNoOnly
	 * description : when a function needs an order to work with and none is selected,
	 * 				the panel asks for an order no and account no.
	 * 				if this parameter is true, only the order no is needed
	 * 				on the cancel order, change price, change order after close,
	 * 				change account and change NVDR screens.
	 * 				if false, the account number must be entered too.
	 */
	setFilterByOrderNoOnly(Parameter.getParameterBoolean(
			getScreen().getPropertiesScreen() , "FilterByOrderNoOnly" , isFilterByOrderNoOnly() ));
}
public void onLogin() {
	
}
public void onLogout() {
	
}
public void queryOrderInfoAccountText_KeyPressed(
        java.awt.event.KeyEvent keyEvent) {
	// Any key first hides the error label.
	hideErrorMessage();
	switch (keyEvent.getKeyCode()) {
	case KeyEvent.VK_ENTER:
		// Only traders can query from the account field; any other user type gets a message
		// instead.
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T')
			generateA_0();
		else
			showErrorMessage("Investor can't filter order, Pls. select order first.");
		break;
	// Left, Right and Tab move focus back to the order field, drop the account selection and
	// select the whole order number; consume stops the normal caret move or focus traversal.
	case KeyEvent.VK_LEFT:
	case KeyEvent.VK_RIGHT:
	case KeyEvent.VK_TAB:
		this.getQueryOrderInfoOrderNoText().requestFocus();
		this.getQueryOrderInfoAccountText().setSelectionEnd(0);
		this.getQueryOrderInfoOrderNoText().setSelectionStart(0);
		this.getQueryOrderInfoOrderNoText().setSelectionEnd(
				getQueryOrderInfoOrderNoText().getText().length());
		keyEvent.consume();
		break;
	}
}
public void queryOrderInfoOrderNoText_KeyPressed(
        java.awt.event.KeyEvent keyEvent) {
	hideErrorMessage();
	// passSwitch true means the key is then filtered as a character: digits pass until the field
	// holds 8 characters, anything else is consumed.
	boolean passSwitch = true;
	switch (keyEvent.getKeyCode()) {
	// Delete and Backspace skip that filter so editing keys always work.
	case KeyEvent.VK_DELETE:
	case KeyEvent.VK_BACK_SPACE:{
		passSwitch = false;
		break;
	}
	case KeyEvent.VK_ENTER:
	case KeyEvent.VK_TAB:
	case KeyEvent.VK_LEFT:
	case KeyEvent.VK_RIGHT:
		// On a blank field these keys break with passSwitch still true, so the character filter
		// consumes them; e.g. Tab on an empty field does nothing.
		int nOrderNo = 0;
		if (StringUtils.blank(this.getQueryOrderInfoOrderNoText().getText()))
			break;
		nOrderNo = StringUtils.strToInt(this.getQueryOrderInfoOrderNoText()
				.getText());
		// A value that parses to 0, such as '0', keeps focus on the field and selects its text;
		// passSwitch is still true, so the key itself is consumed by the filter.
		if (nOrderNo == 0) {
			this.getQueryOrderInfoOrderNoText().requestFocus();
			this.getQueryOrderInfoOrderNoText().setSelectionStart(0);
			this.getQueryOrderInfoOrderNoText().setSelectionEnd(
					this.getQueryOrderInfoOrderNoText().getText().length());
			break;
		}
		// on these screens the order number alone may be enough to query
		if (keyEvent.getKeyCode()==KeyEvent.VK_ENTER
				&& isFilterByOrderNoOnly() && 
				(
					getParent().getName().equalsIgnoreCase(new ACancelOrderScreen().getName()) ||
					getParent().getName().equalsIgnoreCase(new AChangePriceScreen().getName()) ||
					getParent().getName().equalsIgnoreCase(new AChangeOrderAfterCloseScreen().getName()) || 
					getParent().getName().equalsIgnoreCase(new AChangeAccountScreen().getName()) || 
					getParent().getName().equalsIgnoreCase(new AChangeNVDRScreen().getName())
				)
				){
			generateA_0();
			passSwitch = false;
			break;
		}
		// Otherwise an investor queries at once, while a trader moves to the account field, where
		// Enter sends the query.
		passSwitch = false;
		if (!this.getQueryOrderInfoOrderNoText().getText().equals("")) {
			User user = getScreen().getApplet().getMsgM().getCurrentUser();
			if (user.getUserType()== 'I') {
				generateA_0();
				// The investor path breaks before consume, so only the traders' key is consumed
				// below.
				break;
			} else {
				this.getQueryOrderInfoAccountText().requestFocus();
				this.getQueryOrderInfoOrderNoText().setSelectionEnd(0);
				this.getQueryOrderInfoAccountText().setSelectionStart(0);
				this.getQueryOrderInfoAccountText().setSelectionEnd(
						this.getQueryOrderInfoAccountText().getText().length());
			}
		}
		// Consumed so Tab or the arrows don't also move focus or the caret.
		keyEvent.consume();
		break;

	default:

	}
	if (passSwitch) {
		char tmpKeyChar = keyEvent.getKeyChar();
		
		// Uses the key character: Enter's newline or a letter fails this test and is consumed.
		if (tmpKeyChar >= '0' && tmpKeyChar <= '9') {
			
			String tmpOrderNo = this.getQueryOrderInfoOrderNoText().getText()
					.trim();
			// With 8 characters already present, e.g. '12345678', a ninth digit is consumed.
			if (tmpOrderNo.length() >= 8) {
				keyEvent.consume(); // limit length of input to 8 characters
				
			}
		} else {
			keyEvent.consume();
			
		}
	}

}
public void queryOrderInfoOrderNoText_KeyReleased(
        java.awt.event.KeyEvent keyEvent) {

	// Releasing any letter key A to Z clears the whole order field, a second guard after
	// keyPressed.
	if (keyEvent.getKeyCode() >= KeyEvent.VK_A
			&& keyEvent.getKeyCode() <= KeyEvent.VK_Z) {
		getQueryOrderInfoOrderNoText().setText("");

	}
}
public void queryOrderInfoOrderNoText_TextValueChanged(
        java.awt.event.TextEvent textEvent) {
	
	if (!getQueryOrderInfoOrderNoText().getText().equalsIgnoreCase("")) {
		// Only the first non-blank character is checked; the added space keeps charAt(0) valid
		// when the text is all spaces, e.g. '   ' trims to '' and yields ' ', which is not a
		// digit, so the field is cleared.
		char tmpKeyChar = (this.getQueryOrderInfoOrderNoText().getText().trim() + " ").charAt(0);
		
		if (tmpKeyChar < '0' || tmpKeyChar > '9') {
			
			getQueryOrderInfoOrderNoText().setText("");
		}
	}

}
public void requestFocus() {
	// Both fields and the error label are reset each time focus is requested.
	getQueryOrderInfoOrderNoText().setText("");
	getQueryOrderInfoAccountText().setText("");

	hideErrorMessage();
	// In investor iTrade mode with ShowAtiTradeScreen set, the inputs are hidden and the error
	// label moves to x=0 to show the select-order message.
	if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowAtiTradeScreen()) {

		hideFillter(false);

		getQueryOrderInfoErrorLabel().setLocation(0, 0);

		showErrorMessage("  Please select order first. Can't Cancel order right now");
	} else {
		hideFillter(true);

		// Otherwise the label sits 10 pixels right of the account field: 270+90+10 = 370.
		getQueryOrderInfoErrorLabel().setLocation(
				getQueryOrderInfoAccountText().getLocation().x
						+ getQueryOrderInfoAccountText().getSize().width + 10,
				0);
	}
	// Repeats the focus choice already made in hideFillter.
	if (this.FocusIndex == 0) {
		getQueryOrderInfoOrderNoText().requestFocus();

	} else {

		getQueryOrderInfoAccountText().requestFocus();

	}
	
}
public void resetMessage() {
	
}
public void resize() {
	
}
public void setAccID(String newAccID) {
	
}
public void setChangeOrderAfterCloseScreen(
        boolean newChangeOrderAfterCloseScreen) {
	changeOrderAfterCloseScreen = newChangeOrderAfterCloseScreen;
}
/**
 * @param newEnableATO boolean
 */
public void setEnableATO(boolean newEnableATO) {
	EnableATO = newEnableATO;
}
public void setFilterByOrderNoOnly(boolean newFilterByOrderNoOnly) {
	filterByOrderNoOnly = newFilterByOrderNoOnly;
}
public void setRepaint(boolean repaint) {
	
}
public void setShowAtiTradeScreen(boolean newShowAtiTradeScreen) {
	ShowAtiTradeScreen = newShowAtiTradeScreen;
}
private void showErrorMessage(String msg) {
	this.getQueryOrderInfoErrorLabel().setText(msg);
	this.getQueryOrderInfoErrorLabel().setVisible(true);
	// Each shown message is also logged, together with the typed order number.
	writeErrorFromClient(msg);
}
// logs the error with the first four account characters masked
private void writeErrorFromClient(String msg){
	if(msg != null){
		// E.g. account 'AB123456' logs as '****3456'; an account shorter than 4 characters logs
		// only '****'.
		String account = this.getQueryOrderInfoAccountText().getText();
		com.fs.fisweb.utils.IFisSystem.printerr(
				getScreen().getScreenClassName(),
				"OrderNo = "+this.getQueryOrderInfoOrderNoText().getText()+" "+
				"****"+(account.length() >= 4 ? account.substring(4) : "")+
				" "+msg);
	}
}
public void update(java.util.Observable msg) {
	R_0 RMsg = null;
	RMsg = R_0.parse(msg);
	// When parse yields null the message is ignored and nothing on the panel changes.
	if (RMsg == null)
		return;
	OrdersConfirmT order = new OrdersConfirmT();

	long tmpOrderNo = RMsg.getOrderNo();
	// An order number of 0 in the reply means no matching order: the order text is selected,
	// account selection dropped and an error shown.
	if (tmpOrderNo != 0) {

		order.setOrderNo(RMsg.getOrderNo());
		order.setAccID(RMsg.getCustID());
		order.setAccountType(RMsg.getAccTpye());
		order.setBrokerNo((int) RMsg.getBrokerID());
		order.setSecSymbol(RMsg.getStockSymbol());
		order.setSide(RMsg.getSide());
		order.setVolume(RMsg.getVolume());
		// The pairing crosses: setPublishVolume takes getSPublishVolume, while setOfferPublishVol
		// takes getPublishVolume.
		order.setPublishVolume(RMsg.getSPublishVolume());
		order.setOfferPublishVol(RMsg.getPublishVolume());
		order.setMatchVolume(RMsg.getMatchVolume());
		order.setStatus(RMsg.getStatus());
		order.setBoard(RMsg.getBoard());
		order.setCondition(RMsg.getCondition());
		order.setDealPrice(RMsg.getPrice());
		order.setOrderPrice(RMsg.getShowPrice());
		order.setQuote(RMsg.getQuote());
		order.setSETOrderType(RMsg.getShortSellFlag());
		order.setEnterID(RMsg.getEnterID());
		order.setOrderTime(RMsg.getOrderTime());
		order.setServiceType(RMsg.getServiceType());
		order.setTrusteeID(RMsg.getTrustID());
		order.setOrderType(RMsg.getOrderType());
		order.setStatusSBL(RMsg.getStatusSBL());
		order.setOutsideOrder(RMsg.isOutSideOrder());

		// Done is set before the security lookup and before the applet receives the order.
		Done = true;
		// The symbol is mapped by TTF_TDR_ToNormalStock before lookup; checkSendRequest gets that
		// security and this screen.
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(RMsg.getStockSymbol()));
	
		MsgManager.getInstance().checkSendRequest(sec, getScreen());

		getScreen().getApplet().setOrderObject(order);
		
		
	} else {

		getQueryOrderInfoOrderNoText().setSelectionStart(0);
		getQueryOrderInfoOrderNoText().setSelectionEnd(
				getQueryOrderInfoOrderNoText().getText().length());
		getQueryOrderInfoAccountText().setSelectionEnd(0);
		getQueryOrderInfoOrderNoText().requestFocus();
		showErrorMessage("Order number and Account number not match.");

	}
	
}
public void updateBsctByTime(Object[] updatedBsctObj) {
}
public void updateBsctSometimes(Object[] updatedBsctObj) {
}
}
