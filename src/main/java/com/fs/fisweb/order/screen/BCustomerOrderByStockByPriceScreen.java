/*
 * Shows one account's available credit and its orders grouped by stock and price, filtered by an
 * account, a stock symbol and a side (All, Buy or Sell). Key presses on the three filter fields
 * reach the inner handler, which calls one method per field; these move focus around the ring
 * account, symbol, side, and Enter on the side choice calls submitData. submitData pushes symbol
 * and side into the summary panel and the applet, then checks the account through
 * confirmAuthorize. The applet's account, symbol and side are shared state that many methods read
 * and write. A mode value swaps the filter fields for a cancel confirm panel, and oldAccount,
 * oldSymbol and oldSide keep the last accepted filter so a rejected account can restore it.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.screen.component.ChoicePanel;
import com.fs.fisweb.base.screen.component.TextFieldPanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ACancelOrderConfirmPanel;
import com.fs.fisweb.order.screen.component.ACreditAvailablePanel;
import com.fs.fisweb.order.screen.component.AOrdersSummarybyStockbyPricePanel;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.Parameter;

import java.awt.Font;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Observable;

/**
 * Screen showing a customer's orders summarized by stock and price,
 * with account, stock and side filters and an order cancel panel.
 */
public class BCustomerOrderByStockByPriceScreen extends BaseOrderScreen {
	private ACreditAvailablePanel ivjACreditAvailablePanel1 = null;
	private AOrdersSummarybyStockbyPricePanel ivjOrdersSummarybyStockbyPricePanel1 = null;
	private TextFieldPanel ivjAccountTxtField = null;
	/**
	 * One listener instance serves all three filter fields; initConnections registers it on each,
	 * and keyPressed tells them apart by event source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private Label ivjSymbolLabel = null;
	private TextAutoPanel ivjSymbolTxtField = null;
	private ACancelOrderConfirmPanel ivjACancelOrderConfirmPanel1 = null;
	private ChoicePanel ivjSideText = null;
	/**
	 * Gates setSymbol: a symbol sent in from outside reaches the summary panel only while this is
	 * true. It is set when the symbol field is left with Enter, Right or Tab, by removeMessages
	 * and by setAccount, and submitData clears it after every submit.
	 */
	private boolean canSubmit = false;
	private Panel ivjControlPanel = null;
	/**
	 * Holds FILTER_MODE or CANCEL_MODE and is assigned only in setMode; its default of 0 equals
	 * FILTER_MODE, so a new screen starts in filter mode.
	 */
	private int mode;
	private static int FILTER_MODE = 0;
	private static int CANCEL_MODE = 1;
	/**
	 * The old* values are the last accepted filter; submitData and the account key handler put
	 * them back when confirmAuthorize rejects an account.
	 */
	private String oldSymbol="";
	private String oldAccount="";
	private String oldSide="";
	/**
	 * Static, so every instance of this screen shares it; inside this class it is only ever set to
	 * false, by confirmAuthorize when an account is rejected.
	 */
	public static boolean validAcc = true;
	/**
	 * Static and shared like validAcc; Enter on the side choice sets it and leaves it true only
	 * when the account field holds text.
	 */
	public static boolean confirmSelect = false;
	// error message label
	private Label ivjerrMsg = null;
	/**
	 * Maximum number of characters the symbol field accepts.
	 */
	int Length = 20;

	/**
	 * Routes key presses of the filter fields to their handlers.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener {
		/**
		 * Each source matches at most one field, so one key press runs at most one field handler.
		 */
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == BCustomerOrderByStockByPriceScreen.this.getAccountTxtField())
				connEtoC1(e);
			if (e.getSource() == BCustomerOrderByStockByPriceScreen.this.getSymbolTxtField())
				connEtoC2(e);
			if (e.getSource() == BCustomerOrderByStockByPriceScreen.this.getSideText())
				connEtoC6(e);
			
		};
		public void keyReleased(java.awt.event.KeyEvent e) {};
		public void keyTyped(java.awt.event.KeyEvent e) {};
	};

public BCustomerOrderByStockByPriceScreen() {
	super();
	initialize();
}

public BCustomerOrderByStockByPriceScreen(MainApplet owner) {
	super(owner);
	initialize();
}

public BCustomerOrderByStockByPriceScreen(LayoutManager layout) {
	super(layout);
}


/**
 * Shift+Tab is tested first because its key code is also VK_TAB; the modifiers must equal
 * SHIFT_MASK exactly, so Tab with Shift and another modifier falls through to the plain Tab branch
 * below.
 */
public void accountTxtField_KeyPressed(KeyEvent keyEvent) {
	if(keyEvent.getModifiers()==InputEvent.SHIFT_MASK && keyEvent.getKeyCode()==KeyEvent.VK_TAB){
		getSideText().requestFocus();
	}else if ((keyEvent.getKeyCode() == KeyEvent.VK_ENTER)||(keyEvent.getKeyCode()==KeyEvent.VK_RIGHT)|| keyEvent.getKeyCode() == KeyEvent.VK_TAB){
		// On failure confirmAuthorize has already restored the account and shown the error, so
		// only the symbol still needs resetting.
		if(confirmAuthorize()){
			// confirmAuthorize returns true for an empty field without checking anything, so this
			// branch puts back and selects the last accepted account instead of moving on with no
			// account.
			if(getAccountTxtField().getInputText().equalsIgnoreCase("")){
				getAccountTxtField().setInputText(oldAccount);
				getAccountTxtField().setSelectedStart(0);
				getAccountTxtField().setSelectedEnd(oldAccount.length());	
			}else{
				getSymbolTxtField().requestFocus();
			}	
		}else{
			getSymbolTxtField().setText(oldSymbol);
		}	
	} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
		// Consumed so the field does not also act on the arrow once focus has moved to the side
		// choice.
		keyEvent.consume();
		getSideText().requestFocus();
		}	
	else if(keyEvent.getKeyCode()==KeyEvent.VK_UP){
		// Up moves into the summary table only when it holds rows; with no rows focus stays in the
		// field.
		if(getOrdersSummarybyStockbyPricePanel1().getCountData()>0)
			getOrdersSummarybyStockbyPricePanel1().Focus();
	}
}

/**
 * Returns true at once when the field is empty. Otherwise it pads the input, hands it to the
 * applet and reads the applet's account back as gAccount. The viewer check runs only when the two
 * are equal, but the authorize code is read in either case, so without a fresh check it keeps
 * whatever value it already held. Code 1 puts back the last accepted account, code 2 keeps
 * gAccount selected for editing, and any other code accepts gAccount for both panels.
 */
public boolean confirmAuthorize(){
	String account = getAccountTxtField().getInputText();
	if (!account.equalsIgnoreCase("")) {
		// pad the entered account id to the full format
		account = OrderControlFunction.accountPadding(account);
		getAccountTxtField().setText(account);
		getApplet().setAccID(account);
		String gAccount = getApplet().getAccID();
		// Turning off the user object's account dialogs lets rejections show only in the errMsg
		// label below.
		getApplet().getMsgM().getCurrentUser().setNotShowInvalidAccDlg(true);
		getApplet().getMsgM().getCurrentUser().setNotShowUnauthorizedAccIDDlg(true);
		if(account.equalsIgnoreCase(gAccount)){
			checkViewerAuthorization();
		}
		
		switch(getApplet().getMsgM().getCurrentUser().getAuthorizeCode()){
			case 1:
				getAccountTxtField().setInputText(oldAccount);
				getAccountTxtField().setSelectedStart(0);
				getAccountTxtField().setSelectedEnd(oldAccount.length());
				getAccountTxtField().requestFocus();
			 	setValidAcc(false);
			 	geterrMsg().setText("No Authorized to view this account.");
			 	geterrMsg().setVisible(true);
				return false;
			case 2:
				getAccountTxtField().setInputText(gAccount);
				getAccountTxtField().setSelectedStart(0);
				getAccountTxtField().setSelectedEnd(gAccount.length());
				getAccountTxtField().requestFocus();
			 	setValidAcc(false);
			 	geterrMsg().setText("Invalid Account ID.");
			 	geterrMsg().setVisible(true);
				return false;
			default:
				geterrMsg().setText("");
				// Recording gAccount as the last accepted account is what later restores use.
				oldAccount = gAccount;
				getACreditAvailablePanel1().setAccID(gAccount);
				getOrdersSummarybyStockbyPricePanel1().setAccID(gAccount);
				getAccountTxtField().setInputText(gAccount);
				return true;
		}
	}
	return true;
}

/**
 * connEtoC1:  (AccountTxtField.keyPressed(java.awt.event.KeyEvent) --> accountTxtField_KeyPressed)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC1(java.awt.event.KeyEvent arg1) {
	// Failures in key handlers go to handleException, which reports them.
	try {
		this.accountTxtField_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * connEtoC2:  (SymbolTxtField.keyPressed(java.awt.event.KeyEvent) --> symbolTxtField_KeyPressed)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC2(java.awt.event.KeyEvent arg1) {
	try {
		this.symbolTxtField_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * connEtoC6:  (SideText.keyPressed(java.awt.event.KeyEvent) --> sideText_KeyPressed)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC6(java.awt.event.KeyEvent arg1) {
	try {
		this.sideText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}


/**
 * Copies the credit panel and the order summary table to the clipboard.
 */
public void copyToClipboard() {

	// The credit panel takes 2 rows and the order table one more than its row count. The width is
	// the larger column count: with 11 order columns and, say, 6 credit columns the map is 11
	// wide, and 5 order rows give 2 + 6 = 8 rows.
	int row_credit = 2;
	int row_order = getOrdersSummarybyStockbyPricePanel1().getNumberOfRow() + 1 ;
	int col_credit = getACreditAvailablePanel1().getColumnSettings().length;
	int col_order = getOrdersSummarybyStockbyPricePanel1().getColumnSettings().length;
	int col;
	if (col_order > col_credit)
	    col = col_order;
	else
	    col = col_credit;

	ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row_credit + row_order, col);
	mapTable.addSubTable(getACreditAvailablePanel1().getClipBoardString(), 0, 0, row_credit, col_credit);
	// The order block starts below the 2 credit rows and runs to row row_order + row_credit.
	mapTable.addSubTable(getOrdersSummarybyStockbyPricePanel1().getClipBoardString(), row_credit, 0, row_order + row_credit, col_order);
	mapTable.copyToClipboard();
}

/**
 * Created on first use and hidden by initialize; setCancelPanelVisible shows it in place of the
 * filter fields, and resize puts it at the same y as the control panel.
 */
private ACancelOrderConfirmPanel getACancelOrderConfirmPanel1() {
	if (ivjACancelOrderConfirmPanel1 == null) {
		try {
			ivjACancelOrderConfirmPanel1 = new ACancelOrderConfirmPanel();
			ivjACancelOrderConfirmPanel1.setName("ACancelOrderConfirmPanel1");
			ivjACancelOrderConfirmPanel1.setBounds(2, 212, 780, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjACancelOrderConfirmPanel1;
}

/**
 * @return java.lang.String
 */
public java.lang.String getAccount() {
	return getAccountTxtField().getInputText();
}

/**
 * Built on first call; the account field takes at most 10 characters in upper case. Its font is
 * set twice and the IFisScreenParameter font set last is the one kept.
 */
private com.fs.fisweb.base.screen.component.TextFieldPanel getAccountTxtField() {
	if (ivjAccountTxtField==null) {
		try {
			ivjAccountTxtField = new com.fs.fisweb.base.screen.component.TextFieldPanel();
			ivjAccountTxtField.setName("AccountTxtField");
			ivjAccountTxtField.setHotKeyType(2);
			ivjAccountTxtField.setInputText("");
			ivjAccountTxtField.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjAccountTxtField.setBounds(4, 183, 166, 21);
			ivjAccountTxtField.setTypeText(0);
			ivjAccountTxtField.setMaxLength(10);
			ivjAccountTxtField.setUpperCase(true);
			
			ivjAccountTxtField.setDisplayedText("ACCOUNT ");
			ivjAccountTxtField.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAccountTxtField;
}

/**
 * Return the ACreditAvailablePanel1 property value.
 * @return ACreditAvailablePanel
 */
private ACreditAvailablePanel getACreditAvailablePanel1() {
	if (ivjACreditAvailablePanel1 == null) {
		try {
			ivjACreditAvailablePanel1 = new ACreditAvailablePanel();
			ivjACreditAvailablePanel1.setName("ACreditAvailablePanel1");
			ivjACreditAvailablePanel1.setBounds(0, 20, 800, 40);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjACreditAvailablePanel1;
}
private static void getBuilderData() {
}
private Panel getControlPanel() {
	if (ivjControlPanel == null) {
		try {
			ivjControlPanel = new Panel();
			ivjControlPanel.setName("ControlPanel");
			ivjControlPanel.setLayout(null);
			ivjControlPanel.setBounds(1, 239, 780, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjControlPanel;
}
/**
 * Label shared with the summary panel through setTmpErrMsgLabel; of its two fonts the later one is
 * kept.
 */
private Label geterrMsg() {
	if (ivjerrMsg == null) {
		try {
			ivjerrMsg = new Label();
			ivjerrMsg.setName("errMsg");
			ivjerrMsg.setFont(new Font("dialog", Font.BOLD, 14));
			ivjerrMsg.setText("");
			ivjerrMsg.setBounds(536, 183, 245, 20);
			ivjerrMsg.setFont(IFisScreenParameter.getSelf().getFont());
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjerrMsg;
}

/**
 * Return the Mode property
 * @return int
 */
public int getMode() {
    return mode;
}

public OrdersConfirmT getOrder() {
    return null;
}

/**
 * @return com.fs.fisweb.order.screen.component.AOrdersSummarybyStockbyPricePanel
 */
private AOrdersSummarybyStockbyPricePanel getOrdersSummarybyStockbyPricePanel1() {
	if (ivjOrdersSummarybyStockbyPricePanel1 == null) {
		try {
			ivjOrdersSummarybyStockbyPricePanel1 = new AOrdersSummarybyStockbyPricePanel();
			ivjOrdersSummarybyStockbyPricePanel1.setName("OrdersSummarybyStockbyPricePanel1");
			// Each entry has four comma-separated parts: a field name, a number, one of the
			// letters L, C or R, and a heading. The same array serves as both the current and the
			// default settings.
			String[] columnSettings = {"Symbol,88,L,STOCK","Side,18,C,BS","Price,68,R,PRICE","OrderVolume,83,R,ORD.VOL","TotalMatch,83,R,MATCHED","Amount,118,R,AMOUNT","Unmatch,83,R,UNMATCH","Cancel,83,R,CANCEL","ActualVolume,86,R,ACL.VOL","Mkt-Avg,70,R,MKT AVG",",3,R,"};
			ivjOrdersSummarybyStockbyPricePanel1.setColumnSettings(columnSettings);
			ivjOrdersSummarybyStockbyPricePanel1.setBounds(0, 60, 731, 120);
			ivjOrdersSummarybyStockbyPricePanel1.setColumnSettingDefault(columnSettings);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOrdersSummarybyStockbyPricePanel1;
}

/**
 * @return java.lang.String
 */
public java.lang.String getSecSymbol() {
	// Besides returning the field text, an empty field also clears the applet's symbol, so callers
	// such as submitData change shared state by calling it.
	if(getSymbolTxtField().getText().equalsIgnoreCase("")){
		getApplet().setSecSymbol("");
	}
	return getSymbolTxtField().getText();
}
private com.fs.fisweb.base.screen.component.ChoicePanel getSideText() {
	if (ivjSideText == null) {
		try {
			ivjSideText = new com.fs.fisweb.base.screen.component.ChoicePanel();
			ivjSideText.setName("SideText");
			ivjSideText.setSpaceKeyRolling(1);
			// Choice order matters: sideText_KeyPressed and submitData read index 0 as All, 1 as
			// Buy and 2 as Sell.
			String[] choiceList = {"All","Buy","Sell"};
			ivjSideText.setChoiceList(choiceList);
			ivjSideText.setEnableKeyArrow(true);
			ivjSideText.setSelectedChoiceIndex(0);
			ivjSideText.setBounds(426, 182, 98, 21);
			ivjSideText.setSelectedChoice("All");
			ivjSideText.setUpDownEnable(true);
			ivjSideText.setDisplayedText("SIDE ");
			ivjSideText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSideText;
}


private Label getSymbolLabel() {
	if (ivjSymbolLabel == null) {
		try {
			ivjSymbolLabel = new Label();
			ivjSymbolLabel.setName("SymbolLabel");
			ivjSymbolLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjSymbolLabel.setText("STOCK ");
			ivjSymbolLabel.setBounds(195, 184, 54, 21);

			ivjSymbolLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSymbolLabel;
}

private TextAutoPanel getSymbolTxtField() {
	if (ivjSymbolTxtField == null) {
		try {
			ivjSymbolTxtField = new TextAutoPanel();
			ivjSymbolTxtField.setName("SymbolTxtField");
			ivjSymbolTxtField.setHotKeyType(1);
			ivjSymbolTxtField.setEnableKeyArrow(true);
			ivjSymbolTxtField.setText("");
			ivjSymbolTxtField.setNextFocus(false);
			ivjSymbolTxtField.setTextNotInvisible(true);
			ivjSymbolTxtField.setEnableKeyTTF_TDR(true);
			ivjSymbolTxtField.setBounds(260, 184, 118, 21);
			ivjSymbolTxtField.setMaxLength(Length);
			ivjSymbolTxtField.setFont(IFisScreenParameter.getSelf().getFont());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSymbolTxtField;
}

/**
 * @return java.lang.String
 */
public java.lang.String getTrader() {
	return null;
}
/**
 * Reports exceptions raised while building or driving the components.
 */
private void handleException(java.lang.Throwable exception) {
	exception.printStackTrace(System.out);
}

/**
 * A cancel-confirm Enter returns true without the base handling. Escape also leaves cancel mode
 * and drops the applet's order object, but returns false and likewise skips the base handler. Tab
 * on the side choice and Up or Down in the confirm field are consumed first and then still passed
 * to the base handler.
 */
public boolean handleKeyPressed(KeyEvent e) {
	// enter in the cancel confirm field returns to filter mode
	if((e.getSource().equals(getACancelOrderConfirmPanel1().getConfirmTextField()))&&(e.getKeyCode() == KeyEvent.VK_ENTER)){
		setMode(FILTER_MODE);
		getApplet().setOrderObject(null);		
		return true;
	}else if(e.getKeyCode()==KeyEvent.VK_TAB && e.getSource()==getSideText()){
		e.consume();
	}
	else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
		setMode(FILTER_MODE);
		getApplet().setOrderObject(null);
		return false;
	}else if(e.getKeyCode() == KeyEvent.VK_DOWN && e.getSource() == getACancelOrderConfirmPanel1().getConfirmTextField()){
		e.consume();
	}else if(e.getKeyCode() == KeyEvent.VK_UP && e.getSource() == getACancelOrderConfirmPanel1().getConfirmTextField()){
		e.consume();
		
	}
	return super.handleKeyPressed(e);
}

/**
 * Only key listeners are attached, and all three fields share the one handler.
 */
private void initConnections() throws java.lang.Exception {
	getAccountTxtField().addKeyListener(ivjEventHandler);
	getSymbolTxtField().addKeyListener(ivjEventHandler);
	getSideText().addKeyListener(ivjEventHandler);
}

/**
 * Components are built through their lazy getters and added inside one try, so a failure stops any
 * later adds and is only printed. The colour setup after the try still runs, since every getter
 * builds its component on demand.
 */
private void initialize() {
	try {
		setName("BCustomerOrderByStockByPriceScreen");
		setShowPageControlBar(true);
		setShowCopyClipboard(true);
		setSize(800, 312);
		setShowTitleBar(true);
		setAuthorizeType('T');
		add(getACreditAvailablePanel1(), getACreditAvailablePanel1().getName());
		add(getOrdersSummarybyStockbyPricePanel1(), getOrdersSummarybyStockbyPricePanel1().getName());
		add(geterrMsg(),geterrMsg().getName());
		add(getAccountTxtField(), getAccountTxtField().getName());
		add(getSymbolLabel(), getSymbolLabel().getName());
		add(getSymbolTxtField(), getSymbolTxtField().getName());
		add(getSideText(), getSideText().getName());
		add(getACancelOrderConfirmPanel1(), getACancelOrderConfirmPanel1().getName());
		add(getControlPanel(), getControlPanel().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	setBackground(getBackground("BASE1"));
	setForeground(getForeground("BASE1"));
		
	// Lets the summary panel report errors in the same label as the account checks.
	getOrdersSummarybyStockbyPricePanel1().setTmpErrMsgLabel(geterrMsg());
	getControlPanel().setBackground(getBackground("BASE5"));
	getAccountTxtField().setBackground(getBackground("BASE5"));
	getAccountTxtField().setInputForeground(getForeground("FORE1"));
	getAccountTxtField().setInputBackground(getForeground("BASE1"));
	getSymbolTxtField().setBackground(getBackground("BACK10"));
	getSymbolTxtField().setForeground(getForeground("FORE1"));
	getSymbolLabel().setBackground(getBackground("BASE5"));
	getSideText().setBackground(getBackground("BASE5"));
	getSideText().setForeground(getForeground("BASE5"));
	getSideText().setChoiceForeground(getForeground("BACK10"));
	getSideText().setChoiceBackground(getBackground("BACK10"));
	geterrMsg().setText("");
	geterrMsg().setBackground(getBackground("BASE5"));
	geterrMsg().setForeground(getForeground("BASE5"));
	// The screen starts in filter mode, so only the filter fields show.
	getACancelOrderConfirmPanel1().setVisible(false);
	setTitle("VIEW CUSTOMER ORDER BY STOCK BY PRICE");
	manageParameter();
	// take over the symbol already selected in the applet
	if(!getApplet().getSecSymbol().equalsIgnoreCase("")){
		getSymbolTxtField().setText(getApplet().getSecSymbol());
		canSubmit = true;
	}
}
public boolean isConfirmSelect() {
	return confirmSelect;
}
/**
 * Returns the validAcc.
 * @return boolean
 */
public boolean isValidAcc() {
	return validAcc;
}

/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		// Builds a frame for running the screen on its own; closing the window exits the JVM.
		java.awt.Frame frame = new java.awt.Frame();
		BCustomerOrderByStockByPriceScreen aBCustomerOrderByStockByPriceScreen;
		aBCustomerOrderByStockByPriceScreen = new BCustomerOrderByStockByPriceScreen();
		frame.add("Center", aBCustomerOrderByStockByPriceScreen);
		frame.setSize(aBCustomerOrderByStockByPriceScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// The frame is first sized to the screen, then widened and heightened by its insets, so
		// the content area keeps the screen's full size.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
/**
 * The "Clipboard" property of the screen overrides the copy button setting made in initialize, and
 * the current setting is the default when the property is absent.
 */
private void manageParameter() {
	
	setShowCopyClipboard(
		Parameter.getParameterBoolean(
			getPropertiesScreen(),
			"Clipboard",
			isShowCopyClipboard()));	
}
public void newMethod(String acc){
	
}
/**
 * The page label is refreshed after each move so the bar shows the panel's new page.
 */
public void nextPage() {
	getOrdersSummarybyStockbyPricePanel1().nextPage();
	setPageLabel();
}
public void prevPage() {
	getOrdersSummarybyStockbyPricePanel1().prevPage();
	setPageLabel();
}

/**
 * Resets the screen to an empty filter: the panels are cleared, the pending request is cancelled
 * and paging goes back to 0. The side is blank, the fields are emptied and cancel mode is left.
 * canSubmit ends true, so the next symbol sent in is applied.
 */
public void removeMessages() {
	super.removeMessages();
	getACreditAvailablePanel1().resetMessage();
	getACreditAvailablePanel1().clear();
	getOrdersSummarybyStockbyPricePanel1().setPage(0);
	getOrdersSummarybyStockbyPricePanel1().cancelRequest();
	getOrdersSummarybyStockbyPricePanel1().clear();
	getOrdersSummarybyStockbyPricePanel1().setSide(' ');
	geterrMsg().setText("");
	getACancelOrderConfirmPanel1().clear();
	getSymbolTxtField().setText("");
	getSideText().setSelectedChoice("All");
	getAccountTxtField().setText("");
	canSubmit = true;
	getApplet().setOrderObject(null);
	setMode(FILTER_MODE);
}

/**
 * In cancel mode focus goes to the confirm panel. Otherwise an empty account field is filled from
 * the applet's account, and if a symbol is also present focus jumps to the side choice so one
 * Enter submits. If not, the account text is selected for overtyping.
 */
public void requestFocus() {
	if (mode == CANCEL_MODE)
		getACancelOrderConfirmPanel1().requestFocus();
	else {
		if(getAccountTxtField().getInputText().equalsIgnoreCase("")){
			if(getApplet().getAccID()!=null && !getApplet().getAccID().equalsIgnoreCase("")){
				String tmpAccount = getApplet().getAccID();
				getAccountTxtField().setInputText(tmpAccount);
				getACreditAvailablePanel1().setAccID(tmpAccount);
				if(!getSymbolTxtField().getText().equalsIgnoreCase("")){
					getSideText().requestFocus();
					return;
				}else{
					getAccountTxtField().setSelectedStart(0);
					getAccountTxtField().setSelectedEnd(tmpAccount.length());						
				}
			}	
			getAccountTxtField().requestFocus();	
		}else{
			getAccountTxtField().setSelectedStart(0);
			getAccountTxtField().setSelectedEnd(getAccountTxtField().getInputText().length());				
			getAccountTxtField().requestFocus();	
		}	
	}
}

/**
 * Lays out the panels and filter fields vertically.
 */
public void resize() {
	// Stacks the parts top down: credit panel, a 5-pixel gap, summary table, a 10-pixel gap, then
	// the filter row. With the getter sizes (credit 800x40, summary 120 high, control 25 high) the
	// table starts at y 65, the filter row at 195, and the screen ends 802 wide and 220 high.
	getACreditAvailablePanel1().setLocation(0, 20);

	int sumY = getACreditAvailablePanel1().getLocation().y +
					getACreditAvailablePanel1().getSize().height + 5;
	
	getOrdersSummarybyStockbyPricePanel1().setLocation(0, sumY);
		  sumY += getOrdersSummarybyStockbyPricePanel1().getSize().height;

	sumY += 10;

	getControlPanel().setLocation(0, sumY);
	getControlPanel().setSize(getOrdersSummarybyStockbyPricePanel1().getSize().width, getControlPanel().getSize().height);
	// The cancel panel and the control panel share one position, because setCancelPanelVisible
	// shows the cancel panel only while the filter fields are hidden.
	getACancelOrderConfirmPanel1().setLocation(0, sumY);
    getACancelOrderConfirmPanel1().setSize(getOrdersSummarybyStockbyPricePanel1().getSize().width, getACancelOrderConfirmPanel1().getSize().height);
	getAccountTxtField().setLocation(getAccountTxtField().getLocation().x, sumY);
	getSymbolLabel().setLocation(getSymbolLabel().getLocation().x, sumY);

	getSymbolTxtField().setLocation(getSymbolTxtField().getLocation().x, sumY);
	getSideText().setLocation(getSideText().getLocation().x, sumY);
	// The error label sits one pixel lower than the other filter-row parts.
	geterrMsg().setLocation(geterrMsg().getLocation().x, sumY+1);

	sumY += getControlPanel().getSize().height;
	setSize(getACreditAvailablePanel1().getSize().width + 2, sumY);
}
/**
 * A null account is ignored. canSubmit turns true only if symbol and account fields both already
 * held text before this call. On a passed viewer check both panels receive the trimmed account
 * while the field shows it untrimmed. On a failure code 1 gets the not-authorized message, any
 * other code the invalid-account one, and both panels are cleared. Neither path changes
 * oldAccount.
 */
public void setAccount(String acc) {
	if(acc==null)
		return;
	
	if(!getSymbolTxtField().getText().equalsIgnoreCase("") && !getAccountTxtField().getInputText().equalsIgnoreCase(""))
	   canSubmit = true;
		
	if(checkViewerAuthorizationNotBroadcastState(acc)){
		getApplet().getMsgM().getLoginThread().setPassAuthorize(true);
		getOrdersSummarybyStockbyPricePanel1().setEnabled(true);
		getOrdersSummarybyStockbyPricePanel1().setAccID(acc.trim());
		getACreditAvailablePanel1().setAccID(acc.trim());	
		getAccountTxtField().setInputText(acc);
	}else{
		getApplet().getMsgM().getLoginThread().setPassAuthorize(false);
		
		int code = getApplet().getMsgM().getCurrentUser().getAuthorizeCode();
	 	if (code == 1)
		 	   geterrMsg().setText("No Authorized to view this account.");
	 	else
		 	   geterrMsg().setText("Invalid Account ID.");	
			   
			getOrdersSummarybyStockbyPricePanel1().clear();
			getACreditAvailablePanel1().clear();
			getAccountTxtField().setText(acc);
			geterrMsg().setVisible(true);	   
	}

}

/**
 * The cancel panel and the filter fields are never visible together, and focus follows whichever
 * is shown.
 */
public void setCancelPanelVisible(boolean b) {
	getAccountTxtField().setVisible(!b);
	getSymbolLabel().setVisible(!b);
	getSymbolTxtField().setVisible(!b);
	getSideText().setVisible(!b);
	getACancelOrderConfirmPanel1().setVisible(b);
	getOrdersSummarybyStockbyPricePanel1().setRow(b);

	if (b) {
		getACancelOrderConfirmPanel1().clear();
		getACancelOrderConfirmPanel1().requestFocus();
	} else
		getAccountTxtField().requestFocus();
}


/**
 * @param newConfirmSelect boolean
 */
public void setConfirmSelect(boolean newConfirmSelect) {
	confirmSelect = newConfirmSelect;
}

/**
 * Sets the Mode property
 * @param newMode The new value of the property.
 */
public void setMode(int newMode) {
	mode = newMode;

	if (mode == FILTER_MODE) {
		setCancelPanelVisible(false);
	} else if (mode == CANCEL_MODE) {
		setCancelPanelVisible(true);
	}
}


public void setOrder(Object ord) {
	// Cancel mode needs both an order object and the summary panel's cancel flag; clearing the
	// flag afterwards means a later order object alone does not reopen cancel mode.
	if (ord != null && getOrdersSummarybyStockbyPricePanel1().isObjOrdForCancel()) {
		setMode(CANCEL_MODE);
		getOrdersSummarybyStockbyPricePanel1().setObjOrdForCancel(false);
	} else {
		setMode(FILTER_MODE);
	}
}
/**
 * Shows the summary panel's current page in the page control bar.
 */
private void setPageLabel() {
	setPage(getOrdersSummarybyStockbyPricePanel1().getPage());
}

/**
 * The symbol is always shown in the field, but it reaches the summary panel only while canSubmit
 * is true. The side choice then follows the applet's side: 'B' selects Buy, 'S' selects Sell and
 * anything else All. An empty symbol with canSubmit true clears the applet's symbol instead.
 */
public void setSymbol(String s) {
	if (!IFisScreenParameter.getSelf().isHighlightSymbol())
		getSymbolTxtField().setKeyStockDos(true);
	getSymbolTxtField().setText(s);
	if(canSubmit){
		if(s!=null && !s.equalsIgnoreCase("")){
			oldSymbol = s;
			getOrdersSummarybyStockbyPricePanel1().setSide(getApplet().getSide());
			getOrdersSummarybyStockbyPricePanel1().setSecSymbol(s);
			if(getApplet().getSide() =='B')
				getSideText().setSelectedChoice("Buy");
			else if(getApplet().getSide() =='S')
				getSideText().setSelectedChoice("Sell");	
			else
				getSideText().setSelectedChoice("All");		
		}else
			getApplet().setSecSymbol("");
	}	
}

protected void setTrader(String t) {
	return;
}
/**
 * Sets the validAcc.
 * @param newValidAcc The validAcc to set
 */
public void setValidAcc(boolean newValidAcc) {
	validAcc = newValidAcc;
}
public void sideText_FocusGained(java.awt.event.FocusEvent focusEvent) {
	canSubmit = true;
}
public void sideText_FocusLost(java.awt.event.FocusEvent focusEvent) {
	canSubmit = false;
}
/**
 * On Enter the applet side is set from the choice (index 1 'B', 2 'S'). For All, oldSymbol is
 * taken from the applet's symbol instead. The side is then blanked before submitData, which sets
 * it again from the choice, so a Sell choice leaves 'S' in the applet. Left goes to the symbol
 * field, Right selects and focuses the account, and Tab focuses the account.
 */
public void sideText_KeyPressed(KeyEvent keyEvent) {
	getSideText().getSelectedChoiceIndex();
	// Handled first and returned early because Shift+Tab shares VK_TAB with the plain Tab case in
	// the switch.
	if(keyEvent.getModifiers()==InputEvent.SHIFT_MASK && keyEvent.getKeyCode()==KeyEvent.VK_TAB){
		getSymbolTxtField().requestFocus();
		keyEvent.consume();
		return;
	}
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			confirmSelect = true;
			if(getSideText().getSelectedChoiceIndex()==1)
				getApplet().setSide('B');
			else if(getSideText().getSelectedChoiceIndex() ==2 )
				getApplet().setSide('S');
			else if(getSideText().getSelectedChoiceIndex() ==0)
				oldSymbol = getApplet().getSecSymbol();
				
			oldSide = getSideText().getSelectedChoice();
			getApplet().setSide(' ');
			submitData();
			// confirmSelect stays true only when the account field is not empty; otherwise it is
			// reset.
			if (!getAccountTxtField().getInputText().equalsIgnoreCase(""))
				return;
			confirmSelect = false;
			break;
		case KeyEvent.VK_LEFT:
			getSymbolTxtField().requestFocus();
			break;
		case KeyEvent.VK_RIGHT:
			keyEvent.consume();
			getAccountTxtField().setSelectedStart(0);
			getAccountTxtField().setSelectedEnd(getAccountTxtField().getInputText().length());				
			getAccountTxtField().requestFocus();
			break;
		case KeyEvent.VK_TAB:
			getAccountTxtField().requestFocus();
			break;
		}
		return;
}


/**
 * With a blank account (spaces trimmed) only the focus moves. Otherwise the side becomes ' ' for
 * All or the choice's first letter, so "Buy" gives 'B' and "Sell" gives 'S'. That side and the
 * symbol go to the panel and the applet and are read back into the panel.
 */
private void submitData() {
	if (getAccountTxtField().getInputText().trim().equalsIgnoreCase("") ) {
		getAccountTxtField().requestFocus();
		return;
	}
	char sideSelected;
	String side = getSideText().getSelectedChoice();
	if(getSideText().getSelectedChoiceIndex()==0)
		sideSelected = ' ';
	else
		sideSelected = getSideText().getSelectedChoice().charAt(0);		
	
	getOrdersSummarybyStockbyPricePanel1().setSecSymbol(getSymbolTxtField().getText());
	

	if(getSideText().getSelectedChoiceIndex() == 0){
		getOrdersSummarybyStockbyPricePanel1().setSide(' ');	
	}else
		getOrdersSummarybyStockbyPricePanel1().setSide(sideSelected);	
		
	getApplet().setSecSymbol(getSymbolTxtField().getText());	
	getApplet().setSide(sideSelected);
	getOrdersSummarybyStockbyPricePanel1().setSide(getApplet().getSide());
	// getSecSymbol also clears the applet's symbol when the field is empty.
	getOrdersSummarybyStockbyPricePanel1().setSecSymbol(getSecSymbol());
	//Check Account is valid.
	String acc = getAccountTxtField().getInputText();
	// On rejection side, symbol and account go back to the last accepted values. On success the
	// account is recorded from the applet, and the side choice and the field text read before the
	// check are put back.
	if(!confirmAuthorize()){
		getSideText().setSelectedChoice(oldSide);
		getSymbolTxtField().setText(oldSymbol);	
		getAccountTxtField().setInputText(oldAccount);
		getAccountTxtField().setSelectedStart(0);
		getAccountTxtField().setSelectedEnd(getAccountTxtField().getInputText().length());				
		getAccountTxtField().requestFocus();
		canSubmit=false;
	}else{
		oldAccount = getApplet().getAccID();
		getSideText().setSelectedChoice(side);	
		 getAccountTxtField().setInputText(acc);	
		setPageLabel();
	}

	// Every submit, accepted or not, ends with canSubmit false and the summary panel enabled.
	canSubmit = false;

	getOrdersSummarybyStockbyPricePanel1().setEnabled(true);
}

/**
 * Enter, Right or Tab moves focus to the side choice and sets canSubmit. Down is consumed, so the
 * field does not act on it, and Up enters the table only when it has rows.
 */
public void symbolTxtField_KeyPressed(KeyEvent keyEvent) {
	if(keyEvent.getModifiers()==InputEvent.SHIFT_MASK && keyEvent.getKeyCode()==KeyEvent.VK_TAB){
		getAccountTxtField().requestFocus();
	}else if ((keyEvent.getKeyCode() == KeyEvent.VK_ENTER)||(keyEvent.getKeyCode()==KeyEvent.VK_RIGHT)|| (keyEvent.getKeyCode() == KeyEvent.VK_TAB)){
		getSymbolTxtField().transferFocus();
		getSideText().requestFocus();
		canSubmit = true;
	}	
	else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
		getAccountTxtField().requestFocus();
		}	
	else if(keyEvent.getKeyCode() == KeyEvent.VK_DOWN){
		keyEvent.consume();
	}else if(keyEvent.getKeyCode()==KeyEvent.VK_UP){
		if(getOrdersSummarybyStockbyPricePanel1().getCountData()>0)
			getOrdersSummarybyStockbyPricePanel1().Focus();
	}
}

/**
 * After the base class handles the notification, the page label is refreshed so it matches the
 * summary panel's page.
 */
public void update(Observable o, Object obj) {
	super.update(o, obj);
	setPageLabel();
}
}
