/*
 * Implements a filter bar for a list of order confirmations: text fields for account, stock, price
 * and order number, plus an All/Crossing view choice, laid out left to right in the order given by
 * FillterSettings. Key presses reach the EventHandler, which routes each field's keys through a
 * connEtoC wrapper that catches any Throwable into handleException. On Enter, a handler copies the
 * listed fields into viewConF with setDataFilter and compares it with the oldViewConF snapshot.
 * When they differ, or the page is not 1, it asks the linked AViewConfirmPanel to send a request
 * through setMessage and then hides this panel. The Enter handlers use both filter objects, which
 * only initScreenVariable creates, and they use the confirm panel, which setViewConfirmPanel
 * links.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.screen.component.ChoicePanel;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.data.AViewConfirmFilter;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;

import fs.awt.TextPrice;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Observable;

/**
 * Key and item events from the five inputs arrive through eventHandler. Page changes arrive
 * through setPageNumber, which forwards its own requests to viewConPanel.
 */
public class AViewConfirmFilterPanel extends BaseOrderPanel {
	/**
	 * Filter built from the fields on Enter. setDataFilter overwrites only the members whose
	 * filter name is in FillterSettings, so members of absent filters keep earlier values.
	 */
	private AViewConfirmFilter viewConF = null;
	/**
	 * Snapshot that compareData checks viewConF against. initialOldData refills it right after
	 * clearing the fields, so it holds the account text, an empty stock and order number, the
	 * cleared price and view 0 for the listed filters.
	 */
	private AViewConfirmFilter oldViewConF = null;
	
	/**
	 * Receives the filter requests. It must be set through setViewConfirmPanel before any Enter
	 * send or page change, because those calls use it directly; initScreenVariable skips its
	 * request while it is null.
	 */
	private AViewConfirmPanel viewConPanel = null;
	private Panel allLabelPanel = null;
	private TextFixLength filAccount = null;
	private TextFixLength filOrderNo = null;
	private TextPrice filPrice = null;
	private TextAutoPanel filStock = null;
	private Label txtAccount = null;
	private Label txtOrderNo = null;
	private Label txtPrice = null;
	private Label txtStock = null;
	

	/**
	 * Each entry is "Name,LABEL", and getFillterName returns the part before the first comma. The
	 * array order sets both the left-to-right layout and the Tab/arrow focus cycle. Every entry
	 * must contain a comma, or substring receives index -1 and throws.
	 */
	private String[] FillterSettings = {"Account,ACCOUNT", "Stock,STOCK", "Price,PRICE", "Order#,ORDER#"};
	/**
	 * Layout used for investor users (type 'I'): the same format without the Account filter. For
	 * these users setDataFilter fills the account from the logged-in investor while handling the
	 * Stock entry.
	 */
	private String[] vFillterSettings = {"Stock,STOCK", "Price,PRICE", "Order#,ORDER#"};
	
	private static final String ACCOUNT = "Account";
	private static final String STOCK = "Stock";
	private static final String PRICE = "Price";
	private static final String ORDER_NO = "Order#";
	private static final String VIEW = "View";

	/**
	 * Set true by every setDataFilter call and exposed through getFlagSendMsg.
	 */
	private boolean flagSendMsg = false;
	/**
	 * Page passed with each request. The Enter handlers resend even an unchanged filter when it is
	 * not 1. Only setPageNumber changes it.
	 */
	private int PageNumber = 1;
	/**
	 * Last page number, set from outside. setPageNumber clears the grid before requesting this
	 * page.
	 */
	private int lastPg;

	/**
	 * Set false by the stock, price, order-number and view Enter paths when they send a request,
	 * and read through IsShowFilPanel.
	 */
	private boolean ShowFilPanel = true;
	/**
	 * Gate for sending on Enter: a handler sends only while it is true. The account handler sets
	 * it from checkValidAccount, and each Enter path clears it when this panel is not visible.
	 * requestFocusTF, requestFocus and a leading Stock entry in manageFilterSetting set it back to
	 * true.
	 */
	private boolean Test = true;
	EventHandler eventHandler = new EventHandler();
	private Label txtView = null;
	private ChoicePanel filView = null;
	/**
	 * View selection: 0 for All and 1 for Crossing. The choice listener sets it and
	 * clearViewConfirmF resets it to 0.
	 */
	private int view = 0;
	/**
	 * Maximum text length applied to the stock field.
	 */
	int Length = 20;

public AViewConfirmFilterPanel() {
	super();
	initialize();
}
protected boolean checkCancelMessage(int index, MessageBase msg) {
	return true;
}




/**
 * One listener serves all five inputs. It compares the event source with each field, so a source
 * that is not one of them is ignored.
 */
class EventHandler implements java.awt.event.ItemListener, KeyListener {
	public void itemStateChanged(java.awt.event.ItemEvent e) {
		if (e.getSource() == AViewConfirmFilterPanel.this.getFIL_VIEW())
			connEtoC6(e);
	}
	/**
	 * The ifs are independent, but each getter returns its own component, so at most one branch
	 * runs per event.
	 */
	public void keyPressed(KeyEvent e) {
		if (e.getSource() == AViewConfirmFilterPanel.this.getFIL_STOCK())
			connEtoC2(e);
		if (e.getSource() == AViewConfirmFilterPanel.this.getFIL_ACCOUNT())
			connEtoC1(e);
		if (e.getSource() == AViewConfirmFilterPanel.this.getFIL_ORDER_NO())
			connEtoC4(e);
		if (e.getSource() == AViewConfirmFilterPanel.this.getFIL_PRICE())
			connEtoC3(e);
		if (e.getSource() == AViewConfirmFilterPanel.this.getFIL_VIEW())
			connEtoC5(e);
	}
	public void keyReleased(KeyEvent e) {
	}
	public void keyTyped(KeyEvent e) {
	}
}

/**
 * Accepts digits, '.' and the navigation/editing keys.
 */
private boolean checkKeyDigit(KeyEvent e){
	// Key codes cover Enter, Backspace, Delete, the four arrows, Escape, Page Up/Down and Tab; '.'
	// and digits are tested on the key character instead. Any other key, such as 'A', yields
	// false.
	if((e.getKeyCode() == KeyEvent.VK_ENTER) || (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) || 
			(e.getKeyCode() == KeyEvent.VK_DELETE) || (e.getKeyCode() == KeyEvent.VK_RIGHT ) || 
				(e.getKeyCode() == KeyEvent.VK_LEFT ) || (e.getKeyCode() == KeyEvent.VK_ESCAPE) ||
					(e.getKeyChar() == '.') || ( e.getKeyCode() == KeyEvent.VK_UP ) || 
								( e.getKeyCode() == KeyEvent.VK_DOWN ) || ( e.getKeyCode() == KeyEvent.VK_PAGE_UP ) || 
														( e.getKeyCode() == KeyEvent.VK_PAGE_DOWN ) || (e.getKeyCode() == KeyEvent.VK_TAB) ||
		 Character.isDigit(e.getKeyChar())) return true;
	return false;
}

protected boolean checkRequestMessage(int index, MessageBase msg) {
	return false;
}
public void clear() {
	setRepaint(true);
}

/**
 * The account field is left untouched, so an entered account persists from one search to the next
 * while the other filters reset to empty and All.
 */
public void clearViewConfirmF(){
	getFIL_STOCK().setText("");
	getFIL_ORDER_NO().setText("");
	getFIL_PRICE().setText("");
	getFIL_VIEW().setSelectedChoiceIndex(0);
	setView(0);
}

/**
 * True only when every member matches: strings compare case-insensitively through Compare, price
 * by exact double equality, and view as an int. For example, stock "abc" against "ABC" counts as
 * equal, so on page 1 re-entering it in another case sends nothing.
 */
private boolean compareData() {
	boolean result = false;
	if(Compare.equalsIgnoreCase(viewConF.getAccount(), oldViewConF.getAccount()) &&
			Compare.equalsIgnoreCase(viewConF.getStock(), oldViewConF.getStock()) &&
				viewConF.getPrice() == oldViewConF.getPrice() &&
					Compare.equalsIgnoreCase(viewConF.getOrderNo(), oldViewConF.getOrderNo()) &&
						viewConF.getView() == oldViewConF.getView()) {
			result = true;
	}
	return result;
}

/**
 * Each connEtoC wrapper forwards one event to its handler and routes any Throwable to
 * handleException, so a failing handler prints a trace instead of propagating into the AWT event
 * thread.
 */
private void connEtoC1(KeyEvent arg1) {
	try {
		FIL_ACCNT_KeyPressed(arg1);
	} catch (Throwable exception) {
		handleException(exception);
	}
}

private void connEtoC2(KeyEvent arg1) {
	try {
		FIL_STOCK_KeyPressed(arg1);
	} catch (Throwable exception) {
		handleException(exception);
	}
}

private void connEtoC3(KeyEvent arg1) {
	try {
		FIL_PRICE_KeyPressed(arg1);
	} catch (Throwable exception) {
		handleException(exception);
	}
}

private void connEtoC4(KeyEvent arg1) {
	try {
		FIL_ORDER_NO_KeyPressed(arg1);
	} catch (Throwable exception) {
		handleException(exception);
	}
}

private void connEtoC5(KeyEvent arg1) {
	try {
		fIL_VIEW_KeyPressed(arg1);
	} catch (Throwable exception) {
		handleException(exception);
	}
}

private void connEtoC6(java.awt.event.ItemEvent arg1) {
	try {
		fIL_VIEW_ItemStateChanged(arg1);
	} catch (Throwable exception) {
		handleException(exception);
	}
}

/**
 * Right/Tab and Left move focus around the FillterSettings cycle. Enter validates the account and
 * may send a request. Other keys fall through without action.
 */
public void FIL_ACCNT_KeyPressed(java.awt.event.KeyEvent arg1) {
	switch (arg1.getKeyCode()) {
		case KeyEvent.VK_RIGHT :
		case KeyEvent.VK_TAB : {
			requestFocusTF(getNextTFName(ACCOUNT));
			} break;
		case KeyEvent.VK_LEFT : {
			requestFocusTF(getPreviousTFName(ACCOUNT));
			} break;
		case KeyEvent.VK_ENTER : {
			// Selects the whole account text so the next keystroke replaces it.
			getFIL_ACCOUNT().setSelectionStart(0);
			getFIL_ACCOUNT().setSelectionEnd(getFIL_ACCOUNT().getText().length());
			
			setDataFilter();
			
			// The account reaches the applet before validation, so the applet sees it even when
			// the check fails.
			getScreen().getApplet().setAccID(getFIL_ACCOUNT().getText());
			if(!getFIL_ACCOUNT().getText().equalsIgnoreCase("")){
				// A non-empty account is checked by the order screen. An empty one passes, so a
				// blank field sends a filter with an empty account.
				Test = ((BaseOrderScreen)getScreen()).checkValidAccount(getFIL_ACCOUNT().getText());
			}else{
				Test = true;
			}
			// A hidden panel never sends, whatever validation returned.
			if(!isVisible()) Test = false;
			accID = getFIL_ACCOUNT().getText();
				if(getTest()){
					// On page 1 an unchanged filter is not resent. On any other page the filter is
					// sent even if unchanged, together with the current page number.
					if(!compareData() || getPageNumber() != 1){
						viewConPanel.setMessage(viewConF,getTraderID(),getPageNumber(), false);
						setVisible(false);
					}
				}
			// Runs whether or not a request went out. It clears stock, price, order number and
			// view and snapshots that cleared state, which the next Enter compares against.
			initialOldData();
			} break;
	}
}

/**
 * Keys failing checkKeyDigit are ignored here with no other effect. Accepted keys navigate or, on
 * Enter, send.
 */
public void FIL_ORDER_NO_KeyPressed(KeyEvent arg1) {
	if(checkKeyDigit(arg1)){
		switch (arg1.getKeyCode()) {
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_TAB : {
				requestFocusTF(getNextTFName(ORDER_NO));
				} break;
			case KeyEvent.VK_LEFT : {
				requestFocusTF(getPreviousTFName(ORDER_NO));
				} break;
			case KeyEvent.VK_ENTER : {
				
				setDataFilter();
				
				if(!isVisible()) Test = false; 
					if(getTest()){
						if(!compareData() || getPageNumber() != 1){
							ShowFilPanel = false;
							// Unlike the account and stock paths, the order-number and price paths
							// set the confirm panel's lines per page to its getNumRow value plus
							// two before sending.
							viewConPanel.setLnPerPg(viewConPanel.getNumRow()+2);
							viewConPanel.setMessage(viewConF,getTraderID(),getPageNumber(), false);
							setVisible(false);
						}
					}
				
				initialOldData();	
				getFIL_ORDER_NO().setText("");
				
				} break;
		}
	}
}

/**
 * Same navigation and Enter logic as the order-number field, but a key failing checkKeyDigit is
 * refused with a beep.
 */
public void FIL_PRICE_KeyPressed(KeyEvent arg1) {
	if(checkKeyDigit(arg1)){
		switch (arg1.getKeyCode()) {
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_TAB : {
				requestFocusTF(getNextTFName(PRICE));
				} break;
			case KeyEvent.VK_LEFT : {
				requestFocusTF(getPreviousTFName(PRICE));
				} break;
			case KeyEvent.VK_ENTER : {
				
				setDataFilter();
				
				if(!isVisible()) Test = false;
					if(getTest()){
						if(!compareData() || getPageNumber() != 1){
							ShowFilPanel = false;
							viewConPanel.setLnPerPg(viewConPanel.getNumRow()+2);
							viewConPanel.setMessage(viewConF,getTraderID(),getPageNumber(), false);
							setVisible(false);	
						}
					}
				initialOldData();
				} break;
		}
	}
	else{
		// Beeps and marks the key event consumed, for example for a letter typed into the price.
		Toolkit.getDefaultToolkit().beep();
		arg1.consume();
	}
}

/**
 * Mirrors the account handler without any validation step, so Test keeps whatever value focus
 * changes or earlier handlers left.
 */
public void FIL_STOCK_KeyPressed(java.awt.event.KeyEvent arg1) {
	switch (arg1.getKeyCode()) {
		case KeyEvent.VK_RIGHT :
		case KeyEvent.VK_TAB : {
			requestFocusTF(getNextTFName(STOCK));
			} break;
		case KeyEvent.VK_LEFT : {
			requestFocusTF(getPreviousTFName(STOCK));
			} break;
		case KeyEvent.VK_ENTER : {
			
			setDataFilter();
			
			// The stock text goes to the applet as its security symbol before the send check, so
			// it is updated even when no request goes out.
			getScreen().getApplet().setSecSymbol(getFIL_STOCK().getText());
			if(!isVisible()) Test = false;	
				if(getTest()){
					if(!compareData()|| getPageNumber() != 1){
						ShowFilPanel = false;
						viewConPanel.setMessage(viewConF,getTraderID(),getPageNumber(), false);
						setVisible(false);
					}
				}
			initialOldData();
			} break;
	}
}

/**
 * Any choice text other than All or Crossing leaves view unchanged. The value reaches viewConF
 * only when a View entry is in FillterSettings and setDataFilter runs.
 */
public void fIL_VIEW_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
	if(getFIL_VIEW().getSelectedChoice().equalsIgnoreCase("All")) setView(0);
	else if(getFIL_VIEW().getSelectedChoice().equalsIgnoreCase("Crossing")) setView(1);
}

/**
 * On Enter this repeats the stock path, including handing the stock text to the applet.
 */
public void fIL_VIEW_KeyPressed(java.awt.event.KeyEvent arg1) {
	switch (arg1.getKeyCode()) {
		case KeyEvent.VK_RIGHT :
		case KeyEvent.VK_TAB : {
			requestFocusTF(getNextTFName(VIEW));
			} break;
		case KeyEvent.VK_LEFT : {
			requestFocusTF(getPreviousTFName(VIEW));
			} break;
		case KeyEvent.VK_ENTER : {
			
			setDataFilter();
			
			getScreen().getApplet().setSecSymbol(getFIL_STOCK().getText());
			if(!isVisible()) Test = false;	
				if(getTest()){
					if(!compareData()|| getPageNumber() != 1){
						ShowFilPanel = false;
						viewConPanel.setMessage(viewConF,getTraderID(),getPageNumber(), false);
						setVisible(false);
					}
				}
			initialOldData();
			} break;
	}
}

/**
 * Return the AllLabelPanel property value.
 * @return java.awt.Panel
 */
private Panel getAllLabelPanel() {
	// Builds the label strip once. The getAllLabelPanel calls inside the block return the field
	// just assigned, so they do not recurse further. With no layout manager, each label keeps the
	// bounds from its getter until manageFilterSetting moves it.
	if (allLabelPanel == null) {
		try {
			allLabelPanel = new Panel();
			allLabelPanel.setName("AllLabelPanel");
			allLabelPanel.setLayout(null);
			allLabelPanel.setBackground(java.awt.Color.black);
			allLabelPanel.setBounds(3, 4, 800, 14);
			getAllLabelPanel().add(getTXT_ACCOUNT(), getTXT_ACCOUNT().getName());
			getAllLabelPanel().add(getTXT_STOCK(), getTXT_STOCK().getName());
			getAllLabelPanel().add(getTXT_PRICE(), getTXT_PRICE().getName());
			getAllLabelPanel().add(getTXT_ORDER_NO(), getTXT_ORDER_NO().getName());
			getAllLabelPanel().add(getTXT_VIEW(), getTXT_VIEW().getName());
			
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return allLabelPanel;
}
/**
 * Return the FIL_ACCOUNT property value.
 * @return com.fs.fisweb.base.screen.component.TextFixLength
 */
private TextFixLength getFIL_ACCOUNT() {
	// Limited to 10 upper-cased characters. The Dialog font set first is then replaced by the
	// screen parameter font.
	if (filAccount == null) {
		try {
			filAccount = new TextFixLength();
			filAccount.setName("FIL_ACCOUNT");
			filAccount.setHotKeyType(2);
			filAccount.setBackground(Color.black);
			filAccount.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			filAccount.setBounds(5, 20, 92, 21);
			filAccount.setTypeText(0);
			filAccount.setMaxLength(10);
			filAccount.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
			filAccount.setUpperCase(true);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return filAccount;
}
/**
 * Return the FIL_ORDER_NO property value.
 * @return com.fs.fisweb.base.screen.component.TextFixLength
 */
private TextFixLength getFIL_ORDER_NO() {
	if (filOrderNo == null) {
		try {
			filOrderNo = new TextFixLength();
			filOrderNo.setName("FIL_ORDER_NO");
			filOrderNo.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			filOrderNo.setBackground(Color.gray);
			filOrderNo.setBounds(305, 20, 83, 21);
			filOrderNo.setTypeText(2);
			filOrderNo.setMaxLength(9);
			filOrderNo.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return filOrderNo;
}
/**
 * Return the FIL_PRICE property value.
 * @return fs.awt.TextPrice
 */
private TextPrice getFIL_PRICE() {
	// Configured for six integer and six decimal digits.
	if (filPrice == null) {
		try {
			filPrice = new TextPrice();
			filPrice.setName("FIL_PRICE");
			filPrice.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			filPrice.setBackground(Color.gray);
			filPrice.setBounds(205, 20, 93, 21);
			filPrice.setLenghtDecimal(6);
			String[] listString = {};
			filPrice.setListString(listString);
			filPrice.setLenghtInteger(6);
			filPrice.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return filPrice;
}
/**
 * Return the FIL_STOCK property value.
 * @return com.fs.fisweb.market.screen.component.TextAutoPanel
 */
private com.fs.fisweb.market.screen.component.TextAutoPanel getFIL_STOCK() {
	// The width of 120 set here is the step that manageFilterSetting adds to x after placing this
	// field.
	if (filStock == null) {
		try {
			filStock = new com.fs.fisweb.market.screen.component.TextAutoPanel();
			filStock.setName("FIL_STOCK");
			filStock.setHotKeyType(1);
			filStock.setEnableKeyArrow(true);
			filStock.setBackground(java.awt.Color.black);
			filStock.setNextFocus(false);
			filStock.setBackToValidSec(false);
			filStock.setTextNotInvisible(true);
			filStock.setEnableKeyTTF_TDR(true);
			filStock.setBounds(112, 20, 120, 21);
			filStock.setMaxLength(Length);
			filStock.setFont(IFisScreenParameter.getSelf().getFont());
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return filStock;
}
/**
 * Return the FIL_VIEW property value.
 * @return com.fs.fisweb.base.screen.component.ChoicePanel
 */
private ChoicePanel getFIL_VIEW() {
	// Index 0 is All and index 1 is Crossing. clearViewConfirmF selects index 0, which matches
	// view 0.
	if (filView == null) {
		try {
			filView = new com.fs.fisweb.base.screen.component.ChoicePanel();
			filView.setName("FIL_VIEW");
			filView.setSpaceKeyRolling(1);
			String [] choiceList = {"All", "Crossing"};
			filView.setChoiceList(choiceList);
			filView.setBackground(java.awt.Color.gray);
			filView.setEnableKeyArrow(true);
			filView.setForeground(java.awt.Color.black);
			filView.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			filView.setBounds(370, 20, 120, 21);
			filView.setUpDownEnable(true);
			filView.setDisplayedText("");
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return filView;
}
/**
 * For example, "Order#,ORDER#" gives "Order#". The order argument must be a valid index into
 * FillterSettings.
 */
private String getFillterName(int order) {
	return getFillterSettings()[order].substring(0, getFillterSettings()[order].indexOf(","));
}
public String[] getFillterSettings() {
	return FillterSettings;
}
public boolean getFlagSendMsg() {
	return flagSendMsg;
}
public int getLastPg() {
	return lastPg;
}
/**
 * Finds currentTF case-insensitively and returns the next name, wrapping from the last entry to
 * the first; with vFillterSettings, Order# gives Stock. Returns null when currentTF is not in the
 * current settings, such as Account in the investor layout.
 */
private java.lang.String getNextTFName(String currentTF) {
	int tfCount = getFillterSettings().length;
	String tmp = null;
	for (int i = 0; i < tfCount; i++) {
		tmp = getFillterName(i);
		if (Compare.equalsIgnoreCase(currentTF, tmp)) {
			if (i == tfCount - 1)
				return getFillterName(0);
			return getFillterName(i + 1);
		}
	}	
	return null;
}
public AViewConfirmFilter getOldViewConF() {
	return oldViewConF;
}
public int getPageNumber() {
	return PageNumber;
}
/**
 * Mirror of getNextTFName that wraps from the first entry to the last, so Stock in
 * vFillterSettings gives Order#. It returns null when the name is absent.
 */
private java.lang.String getPreviousTFName(String currentTF) {
	int tfCount = getFillterSettings().length;
	String tmp = null;
	for (int i = 0; i < tfCount; i++) {
		tmp = getFillterName(i);
		if (Compare.equalsIgnoreCase(currentTF, tmp)) {
			if (i == 0)
				return getFillterName(tfCount -1);
			return getFillterName(i - 1);
		}
	}	
	return null;
}
public boolean getTest() {
	return Test;
}
/**
 * Investor users (type 'I') send the getAoID value of the current InvestorUser. Any other user
 * type sends its own user id.
 */
public String getTraderID() {
	if(getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'I')
		return ((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).getAoID();
	return getScreen().getApplet().getMsgM().getCurrentUser().getUserID();
}
/**
 * Return the TXT_ACCOUNT property value.
 * @return java.awt.Label
 */
private Label getTXT_ACCOUNT() {
	if (txtAccount == null) {
		try {
			txtAccount = new Label();
			txtAccount.setName("TXT_ACCOUNT");
			txtAccount.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			txtAccount.setText("ACCOUNT");
			txtAccount.setBackground(java.awt.Color.black);
			txtAccount.setBounds(5, 1, 73, 12);
			txtAccount.setForeground(java.awt.Color.white);
			txtAccount.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return txtAccount;
}
/**
 * Return the TXT_ORDER_NO property value.
 * @return java.awt.Label
 */
private Label getTXT_ORDER_NO() {
	if (txtOrderNo == null) {
		try {
			txtOrderNo = new Label();
			txtOrderNo.setName("TXT_ORDER_NO");
			txtOrderNo.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			txtOrderNo.setText("ORDER#");
			txtOrderNo.setBackground(java.awt.Color.black);
			txtOrderNo.setBounds(307, 1, 52, 12);
			txtOrderNo.setForeground(java.awt.Color.white);
			txtOrderNo.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return txtOrderNo;
}
/**
 * Return the TXT_PRICE property value.
 * @return java.awt.Label
 */
private Label getTXT_PRICE() {
	if (txtPrice == null) {
		try {
			txtPrice = new Label();
			txtPrice.setName("TXT_PRICE");
			txtPrice.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			txtPrice.setText("PRICE");
			txtPrice.setBackground(java.awt.Color.black);
			txtPrice.setBounds(207, 1, 52, 12);
			txtPrice.setForeground(java.awt.Color.white);
			txtPrice.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return txtPrice;
}
/**
 * Return the TXT_STOCK property value.
 * @return java.awt.Label
 */
private Label getTXT_STOCK() {
	if (txtStock == null) {
		try {
			txtStock = new Label();
			txtStock.setName("TXT_STOCK");
			txtStock.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			txtStock.setText("STOCK");
			txtStock.setBackground(java.awt.Color.black);
			txtStock.setBounds(117, 1, 55, 12);
			txtStock.setForeground(java.awt.Color.white);
			txtStock.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return txtStock;
}
/**
 * Return the TXT_VIEW property value.
 * @return java.awt.Label
 */
private Label getTXT_VIEW() {
	if (txtView == null) {
		try {
			txtView = new Label();
			txtView.setName("TXT_VIEW");
			txtView.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			txtView.setText("VIEW");
			txtView.setBackground(java.awt.Color.black);
			txtView.setBounds(400, 1, 52, 12);
			txtView.setForeground(java.awt.Color.white);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return txtView;
}
public int getView() {
	return view;
}
public AViewConfirmFilter getViewConF() {
	return viewConF;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
	// Only prints to standard output. The panel keeps running in whatever state the failed step
	// left it.
	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
}
/**
 * Initializes connections
 */
private void initConnections() throws java.lang.Exception {
	// The shared handler receives keys from all five inputs, plus item changes from the view
	// choice.
	getFIL_STOCK().addKeyListener(eventHandler);	
	getFIL_ACCOUNT().addKeyListener(eventHandler); 
	getFIL_ORDER_NO().addKeyListener(eventHandler);
	getFIL_PRICE().addKeyListener(eventHandler);
	getFIL_VIEW().addKeyListener(eventHandler);
	getFIL_VIEW().addItemListener(eventHandler);
}
/**
 * Initialize the class.
 */
private void initialize() {
	// Adds the label strip and the five inputs at fixed bounds. Which of them show, and where, is
	// decided later by manageFilterSetting through setFillterSetttings.
	try {
		setName("AViewConfirmFilterPanel");
		setBackground(java.awt.Color.black);
		setSize(823, 42);
		add(getAllLabelPanel(), getAllLabelPanel().getName());
		add(getFIL_ACCOUNT(), getFIL_ACCOUNT().getName());
		add(getFIL_STOCK(), getFIL_STOCK().getName());
		add(getFIL_PRICE(), getFIL_PRICE().getName());
		add(getFIL_ORDER_NO(), getFIL_ORDER_NO().getName());
		add(getFIL_VIEW(), getFIL_VIEW().getName());
			initConnections();
	} catch (Throwable exception) {
		handleException(exception);
	}
}
private void initialOldData(){
	// Clearing first means the snapshot stores the emptied stock, price and order number and view
	// 0, with only the account text carried over.
	clearViewConfirmF();
	// View is snapshotted only when a View entry exists, as in the list manageParameter builds;
	// the two default arrays have none.
	for(int i = 0; i < getFillterSettings().length; i++){
		if(Compare.equalsIgnoreCase(getFillterName(i), ACCOUNT)){
			oldViewConF.setAccount(getFIL_ACCOUNT().getText());
		}else if(Compare.equalsIgnoreCase(getFillterName(i), STOCK)){
			oldViewConF.setStock(getFIL_STOCK().getText());
		}else if(Compare.equalsIgnoreCase(getFillterName(i), PRICE)){
			oldViewConF.setPrice(StringUtils.strToDouble(KnFormat.cutComma(getFIL_PRICE().getText())));
		}else if(Compare.equalsIgnoreCase(getFillterName(i), ORDER_NO)){
			oldViewConF.setOrderNo(getFIL_ORDER_NO().getText());
		}else if(Compare.equalsIgnoreCase(getFillterName(i), VIEW)){
			oldViewConF.setView(getView());
		}
	}
}
protected void initScreenVariable() {
	viewConF = new AViewConfirmFilter();
	oldViewConF = new AViewConfirmFilter();
	// Must follow the two constructions above, since initialOldData writes into oldViewConF.
	initialOldData();

	// FILTER2 colours the panel and labels, and BACK10 colours the input fields. The view choice
	// keeps a gray outer background, while its inner choice takes the BACK10 background.
	Color fgFilter2 = getForeground("FILTER2");
	Color bgFilter2 = getBackground("FILTER2");
	Color fgBase1 = getForeground("BACK10");
	Color bgBase1 = getBackground("BACK10");

	setBackground(bgFilter2);
	
	getAllLabelPanel().setBackground(bgFilter2);	
	getTXT_ACCOUNT().setBackground(bgFilter2);
	getTXT_ORDER_NO().setBackground(bgFilter2);
	getTXT_PRICE().setBackground(bgFilter2);
	getTXT_STOCK().setBackground(bgFilter2);
	getTXT_VIEW().setBackground(bgFilter2);
	
	getTXT_ACCOUNT().setForeground(fgFilter2);
	getTXT_ORDER_NO().setForeground(fgFilter2);
	getTXT_PRICE().setForeground(fgFilter2);
	getTXT_STOCK().setForeground(fgFilter2);
	getTXT_VIEW().setForeground(fgFilter2);
	
	getFIL_ACCOUNT().setBackground(bgBase1);
	getFIL_ACCOUNT().setForeground(fgBase1);

	getFIL_ORDER_NO().setBackground(bgBase1);
	getFIL_ORDER_NO().setForeground(fgBase1);
	getFIL_PRICE().setBackground(bgBase1);
	getFIL_PRICE().setForeground(fgBase1);
	getFIL_STOCK().setBackground(bgBase1);
	getFIL_STOCK().setForeground(fgBase1);
	getFIL_VIEW().setForeground(fgBase1);
	getFIL_VIEW().setBackground(Color.gray);
	getFIL_VIEW().getchoice().setBackground(bgBase1);
	
	// Applies the screen's FilterSettings property first. For non-investors the call below
	// reapplies that result, while investors switch to vFillterSettings regardless of the
	// property.
	manageParameter();
	
	// Investor sessions take the trader and account from the logged-in InvestorUser and use the
	// layout without the Account filter.
	if(getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'I'){
		setTrader(((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).getAoID());	
		setAccID(((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).getAccID());
		setFillterSetttings(vFillterSettings);
	}else{
		setFillterSetttings(FillterSettings);
	}
	// Sends the initial request for the current page only if a confirm panel is already linked.
	if(viewConPanel != null){
		viewConPanel.setMessage(viewConF,getTraderID(),getPageNumber(),false);	
	}
}

public boolean IsShowFilPanel() {
	return ShowFilPanel;
}

/**
 * Main entry point - starts the part when it is run as an application
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	// Standalone harness that shows the panel in its own frame. The frame is sized to the panel
	// (823 by 42) and then grown by the frame insets so the whole panel fits inside the borders.
	try {
		Frame frame = new java.awt.Frame();
		AViewConfirmFilterPanel aBaseOrderPanel;
		aBaseOrderPanel = new AViewConfirmFilterPanel();
		frame.add("Center", aBaseOrderPanel);
		frame.setSize(aBaseOrderPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
private void manageFilterSetting(String[] fillterSettings) {
	// Places one label and one field per entry along x: labels at y 1, fields at y 20, with 5
	// pixels between entries after the first. For vFillterSettings, Stock sits at x 1 (x becomes
	// 121), Price at 126 (x becomes 219) and Order# at 224 (x becomes 307).
	int GAP = 0;
	int fillterCount = fillterSettings.length;
	int x = 1, y =  1;
	int y_text = 20;
	
	// Hides every input and label first so filters missing from the list stay hidden. Names come
	// from getFillterName, which reads the FillterSettings field, so that field must already hold
	// the same array.
	setVisibleText(false);
	for (int i = 0; i < fillterCount; i++) {
		if (i != 0)
			GAP = 5;

		if (Compare.equalsIgnoreCase(getFillterName(i), STOCK)) {
			getTXT_STOCK().setVisible(true);
			getFIL_STOCK().setVisible(true);
			x += GAP;

			getTXT_STOCK().setLocation(x, y);
			getFIL_STOCK().setLocation(x, y_text);

			x += getFIL_STOCK().getSize().width;
			// The first entry gets initial focus; only a leading Stock entry also reopens the Test
			// gate.
			if (i == 0) {
				getFIL_STOCK().requestFocus();
				Test = true;
			}
		} else if (Compare.equalsIgnoreCase(getFillterName(i), ACCOUNT)) {
			getTXT_ACCOUNT().setVisible(true);
			getFIL_ACCOUNT().setVisible(true);
			x += GAP;

			getTXT_ACCOUNT().setLocation(x, y);
			getFIL_ACCOUNT().setLocation(x, y_text);
			
			x += getFIL_ACCOUNT().getSize().width;
			if (i == 0)
				getFIL_ACCOUNT().requestFocus();
		} else if (Compare.equalsIgnoreCase(getFillterName(i), PRICE)) {
			getTXT_PRICE().setVisible(true);
			getFIL_PRICE().setVisible(true);
			x += GAP;

			getTXT_PRICE().setLocation(x, y);
			getFIL_PRICE().setLocation(x, y_text);

			x += getFIL_PRICE().getSize().width;
			if (i == 0)
				getFIL_PRICE().requestFocus();
		} else if (Compare.equalsIgnoreCase(getFillterName(i), ORDER_NO)) {
			getTXT_ORDER_NO().setVisible(true);
			getFIL_ORDER_NO().setVisible(true);
			x += GAP;

			getTXT_ORDER_NO().setLocation(x, y);
			getFIL_ORDER_NO().setLocation(x, y_text);

			x += getFIL_ORDER_NO().getSize().width;
			if (i == 0)
				getFIL_ORDER_NO().requestFocus();
		} else if(Compare.equalsIgnoreCase(getFillterName(i), VIEW)){
			getTXT_VIEW().setVisible(true);
			getFIL_VIEW().setVisible(true);
			x += GAP;
			getTXT_VIEW().setLocation(x, y);
			// The view choice starts 15 pixels left of its label, and x advances from that shifted
			// position.
			x -= 15;
			getFIL_VIEW().setLocation(x, y_text);
			x += getFIL_VIEW().getSize().width;
			if(i == 0)
				getFIL_VIEW().requestFocus();
		}
	}
}
/**
 * Reads the "FilterSettings" screen property (comma-separated filter names)
 * and applies the recognised filters in the given order.
 */
private void manageParameter() {
	// Tokens match these names case-insensitively and map to the entry at the same index in
	// TMPFilterSettings; unknown tokens are skipped and duplicates are kept. For example, "price,
	// stock" yields {"Price,PRICE", "Stock,STOCK"}.
	String[] defaultFilterSettings = { ACCOUNT, STOCK, PRICE, ORDER_NO, VIEW};
	String[] TMPFilterSettings = { "Account,ACCOUNT",
										  "Stock,STOCK",
										  "Price,PRICE",
										  "Order#,ORDER#",
										  "View,VIEW"};
	String tmpFilterSettingsString = Parameter.getParameterString(getScreen().getPropertiesScreen(), "FilterSettings",
																		null);
	String[] compose;
	// Capacity is one more than the current FillterSettings length, for example 5 for the default
	// four entries. Tokens beyond that capacity are not read.
	String[] tmpFilterSettings = new String[FillterSettings.length+1];
	Tokenizer tk = new Tokenizer(tmpFilterSettingsString, ',');
	if (tmpFilterSettingsString != null) {
		int i = 0;
		while (tk.hasMoreTokens() && i < tmpFilterSettings.length) {
			String tmp = tk.nextToken().trim();
			ext:
			for (int j = defaultFilterSettings.length - 1; j >= 0; j--) {
				if (defaultFilterSettings[j].equalsIgnoreCase(tmp)) {
					tmpFilterSettings[i++] = TMPFilterSettings[j];
					break ext;
				}
			}
		}
		// Trims the array to the i matched entries. If nothing matched, an empty array is applied
		// and every filter is hidden.
		if (i < tmpFilterSettings.length) {	
			compose = new String[i];
			i--;
			for(; i >= 0; i--) {
				compose[i] = tmpFilterSettings[i];
			}
		} else {
			compose = tmpFilterSettings;
		}
		// Reached only when the property exists; without it the current settings stay as they are.
		setFillterSetttings(compose);
	}
}

public void onLogin() {}

public void onLogout() {}

/**
 * Focus goes to the account field first; investors then move on to the stock field with the send
 * gate reopened.
 */
public void requestFocus() {
	getFIL_ACCOUNT().requestFocus();
	if(getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'I'){
		getFIL_STOCK().requestFocus();
		Test = true;
	}
}

/**
 * Focuses the named field and selects text in the account, price and order-number fields so that
 * typing replaces it. A name that matches no branch focuses nothing, but Test is reopened in every
 * case.
 */
private void requestFocusTF(String nameTF){
	if (Compare.equalsIgnoreCase(nameTF, ACCOUNT)) {
		getFIL_ACCOUNT().requestFocus();
		getFIL_ACCOUNT().setSelectionStart(0);
		getFIL_ACCOUNT().setSelectionEnd(getFIL_ACCOUNT().getText().length());
	} else if (Compare.equalsIgnoreCase(nameTF, STOCK)) {
		getFIL_STOCK().requestFocus();
	} else if (Compare.equalsIgnoreCase(nameTF, PRICE)) {
		getFIL_PRICE().requestFocus();
		getFIL_PRICE().setSelectionStart(0);
		getFIL_PRICE().setSelectionEnd(getFIL_PRICE().getText().length());
	} else if (Compare.equalsIgnoreCase(nameTF, ORDER_NO)) {
		getFIL_ORDER_NO().requestFocus();
		getFIL_ORDER_NO().setSelectionStart(0);
		getFIL_ORDER_NO().setSelectionEnd(10);
	} else if(Compare.equalsIgnoreCase(nameTF, VIEW)){
		getFIL_VIEW().requestFocus();
	}
	Test = true;
}

public void resetMessage() {}

public void resize() {}

public void setAccID(String newAccID) {
	// Copies the applet's current account id into the account field when it is non-empty. A null
	// or empty id leaves the field unchanged.
	String accID = getScreen().getApplet().getAccID();
	if(accID != null && !accID.equalsIgnoreCase(""))
		getFIL_ACCOUNT().setText(accID);
}
/**
 * Copies each listed field into viewConF in FillterSettings order, after raising flagSendMsg.
 */
public void setDataFilter() {
	setFlagSendMsg(true);
	for (int i = 0; i < getFillterSettings().length; i++) {
		if (Compare.equalsIgnoreCase(getFillterName(i), ACCOUNT)) {
			viewConF.setAccount(getFIL_ACCOUNT().getText());
		} else if (Compare.equalsIgnoreCase(getFillterName(i), STOCK)) {
			viewConF.setStock(getFIL_STOCK().getText());
			// For investors, the Stock entry also overwrites the account with the logged-in
			// investor's account and calls the confirm panel's setPageNumber with 1.
			if(getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'I'){
				viewConF.setAccount(((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).getAccID());
				viewConPanel.setPageNumber(1);
			}
		} else if (Compare.equalsIgnoreCase(getFillterName(i), PRICE)) {
			viewConF.setPrice(StringUtils.strToDouble(KnFormat.cutComma(getFIL_PRICE().getText())));
		} else if (Compare.equalsIgnoreCase(getFillterName(i), ORDER_NO)) {
			viewConF.setOrderNo(getFIL_ORDER_NO().getText());
		}else if (Compare.equalsIgnoreCase(getFillterName(i), VIEW)) {
			viewConF.setView(getView());
		}
	}
}
/**
 * Replaces the filter list and immediately re-lays out the fields. The field is assigned first
 * because manageFilterSetting reads names through it.
 */
public void setFillterSetttings(String[] newFillterSetttings) {
	FillterSettings = newFillterSetttings;
	manageFilterSetting(FillterSettings);
}
public void setFlagSendMsg(boolean newFlagSendMsg) {
	flagSendMsg = newFlagSendMsg;
}
public void setLastPg(int newLastPg) {
	lastPg = newLastPg;
}
/**
 * @param newPageNumber
 */
public void setPageNumber(int newPageNumber) {
	// Setting the same page again, or page 0, only stores it with no grid clearing or request; for
	// example, going from page 2 to 2 sends nothing.
	if(PageNumber == newPageNumber || newPageNumber == 0){
		PageNumber = newPageNumber;
	}else {
		PageNumber = newPageNumber;
		// Reaching the last page empties the grid before requesting it. For example, with last
		// page 3, moving from 1 to 3 clears the grid and requests page 3 with nextReq false.
		if(newPageNumber == getLastPg()){
			viewConPanel.clearViewConfirmGrid();
		}
		boolean nextReq;
		// Page 0 was handled above, so nextReq is true only for a negative page number.
		if(getPageNumber() > 0){
			nextReq = false;
		}else{
			nextReq = true;
		}
		viewConPanel.setMessage(viewConF,getTraderID(),getPageNumber(),nextReq );
	}
}
public void setRepaint(boolean r) {}
public void setSymbol(String symbol) {
	if(symbol != null && !symbol.equalsIgnoreCase(""))
		getFIL_STOCK().setText(symbol);
}
public void setView(int newView) {
	view = newView;
}
/**
 * @param confirmPanel
 */
public void setViewConfirmPanel(AViewConfirmPanel confirmPanel) {
	viewConPanel = confirmPanel;
}

/**
 * Shows or hides all five inputs and their five labels together.
 */
private void setVisibleText(boolean boo) {
	getFIL_ACCOUNT().setVisible(boo);	
	getFIL_ORDER_NO().setVisible(boo);
	getFIL_PRICE().setVisible(boo);
	getFIL_STOCK().setVisible(boo);
	getFIL_VIEW().setVisible(boo);
	getTXT_ACCOUNT().setVisible(boo);
	getTXT_ORDER_NO().setVisible(boo);
	getTXT_PRICE().setVisible(boo);
	getTXT_STOCK().setVisible(boo);
	getTXT_VIEW().setVisible(boo);
}

public void update(Observable msg){}

public void updateBsctByTime(Object[] updatedBsctObj) {
}

public void updateBsctSometimes(Object[] updatedBsctObj) {
}
}
