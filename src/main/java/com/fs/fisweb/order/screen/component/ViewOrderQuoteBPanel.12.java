package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.base.screen.component.PopupMenuScreen;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

public class ViewOrderQuoteBPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener, ComponentListener{
	
	private PopupMenuScreen pPopupMenuScreen = new PopupMenuScreen();
	
	/**
	 * Holds ' ' until initialOldData reads the side field through a "Side" filter.
	 */
	private char side = ' ';
	
	private DPCompare compare;
	
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private String[] columnSettingDefault;
	
	private OrdersConfirmT orderConF = null;
	private boolean allCancle = false;

	private OrdersConfirmT oldOrderConF = null;
	private InfoDialog errorDialog = null;

	private boolean afterCloseFlag = false;
	
	private boolean allowGridMove;
	private boolean CanCancelAllOnly;
	private boolean alreadyAdd;

/**
 * Routes key events from the entry fields, grid and confirm fields to ivjEventHandler. Focus
 * events are routed only from the symbol and cancel-page confirm fields, and mouse events only
 * from the grid and expand panel.
 */
private void initConnections() throws Exception {
	getSymbolText().addKeyListener(ivjEventHandler);
	getSideText().addKeyListener(ivjEventHandler);
	getAccountText().addKeyListener(ivjEventHandler);
	getOrderNoText().addKeyListener(ivjEventHandler);
	getSTText().addKeyListener(ivjEventHandler);
	getQTText().addKeyListener(ivjEventHandler);
	getEntryText().addKeyListener(ivjEventHandler);
	getPutTroughText().addKeyListener(ivjEventHandler);
	getServiceTypeText().addKeyListener(ivjEventHandler);
	getConfirmCancleText().addKeyListener(ivjEventHandler);
	getOrderConfirmGrid().addKeyListener(ivjEventHandler);
	getOrderConfirmGrid().addMouseListener(ivjEventHandler);
	getCancelPageConfirmText().addFocusListener(ivjEventHandler);
	getCancelPageConfirmText().addKeyListener(ivjEventHandler);
	getBkOrdNoText().addKeyListener(ivjEventHandler);
	getPriceText().addKeyListener(ivjEventHandler);
	getBrokerNoText().addKeyListener(ivjEventHandler);
	getBranchText().addKeyListener(ivjEventHandler);
	getSymbolText().addFocusListener(ivjEventHandler);
	
	getAccountTextGrid().addKeyListener(ivjEventHandler);
	getVolumeText().addKeyListener(ivjEventHandler);
	getPriceTextGrid().addKeyListener(ivjEventHandler);
	getPubTextGrid().addKeyListener(ivjEventHandler);
	getTTFText().addKeyListener(ivjEventHandler);
	getConfirmText().addKeyListener(ivjEventHandler);
	getCLOrderIdText().addKeyListener(ivjEventHandler);
	getOrdConfirmChoice().addKeyListener(ivjEventHandler);
	getAExpandOrderPopUpPanel().addMouseListener(ivjEventHandler);
	getPinText().addKeyListener(ivjEventHandler);
	
	getOrderTypeText().addKeyListener(ivjEventHandler);
	getConditionText().addKeyListener(ivjEventHandler);
}

/**
 * initialize class.
 */

private void initialize() {
	try {
		setName("OrderConfirmPanel");
		setBackground(Color.white);
		setSize(850, 279);
		setForeground(Color.black);
		add(getSymbolText(), getSymbolText().getName());
		add(getSideText(), getSideText().getName());
		add(getAccountText(), getAccountText().getName());
		add(getOrderNoText(), getOrderNoText().getName());
		add(getSTText(), getSTText().getName());
		add(getQTText(), getQTText().getName());
		add(getEntryText(), getEntryText().getName());
		add(getPutTroughText(), getPutTroughText().getName());
		// The order type is set up before its field is added to the panel.
		setInitOrderType();
		add(getOrderTypeText(), getOrderTypeText().getName());
		add(getLabelConfirmCancle(), getLabelConfirmCancle().getName());
		add(getConfirmCancleText(), getConfirmCancleText().getName());
		add(getServiceTypeText(), getServiceTypeText().getName());
		
		add(getConditionText(), getConditionText().getName());
		
		add(getBkOrdNoText(), getBkOrdNoText().getName());
		add(getBrokerNoText(), getBrokerNoText().getName());
		add(getBranchText(), getBranchText().getName());
		add(getCLOrderIdText(), getCLOrderIdText().getName());
		add(getVolumeText(), getVolumeText().getName());
		add(getPubTextGrid(), getPubTextGrid().getName());
		add(getPriceTextGrid(), getPriceTextGrid().getName());
		add(getTTFText(), getTTFText().getName());
		add(getAccountTextGrid(), getAccountTextGrid().getName());
		// PIN panel is shown to investor users only
		if(MsgManager.getInstance().getCurrentUser().getUserType() == 'I')
			add(getPinPanel(), getPinPanel().getName());
		add(getCLOrderIDLabel(), getCLOrderIDLabel().getName());
		add(getConfirmText(), getConfirmText().getName());
		add(getConfirmSendorderbtn(), getConfirmSendorderbtn().getName());
		add(getErrorLabel(), getErrorLabel().getName());
		add(getLabelPanel(), getLabelPanel().getName());
		add(getOrderConfirmGrid(), getOrderConfirmGrid().getName());
		add(getCheckBoxHeader(), getCheckBoxHeader().getName());
		add(getCheckBoxGrid(), getCheckBoxGrid().getName());
		add(getAOrderEntryControlPanel1(), getAOrderEntryControlPanel1().getName());
		add(getShow3PricePanel(), getShow3PricePanel().getName());

		add(getmarket5PriceInfoPanel(), getmarket5PriceInfoPanel().getName());

		add(getAExpandOrderPopUpPanel(), getAExpandOrderPopUpPanel().getName());
		// Listeners are attached only after every component is added. Any failure here is caught
		// with the rest of initialize.
		initConnections();
	} catch (java.lang.Throwable e) {
		handleException(e);
	}
	// This sits outside the try, so the grid's column-select table is bound even when building the
	// panel failed.
	getGridToSetting().setColumnSelectTable(this);
}
/**
 * methode to initial old data for check change
 */
private void initialOldData() {
	// Takes a snapshot of the current filter field values into oldOrderConF for later change
	// checks. Filter names are matched case-insensitively, the first matching branch wins, and
	// names that match no branch are ignored.
	for (int i = 0; i < getFillterSetttings().length; i++) {

		if (Compare.equalsIgnoreCase((getFillterName(i)), "Symbol")) {

			oldOrderConF.setSecSymbol(getSymbolText().getText());
		}

		else if (Compare.equalsIgnoreCase((getFillterName(i)), "Side")) {
			// The side text must hold at least one character, since charAt(0) on empty text
			// throws. This also updates the panel's own side field, not just the snapshot.
			setSide(getSideText().getText().charAt(0));
			oldOrderConF.setSide(side);
		}

		else if (Compare.equalsIgnoreCase((getFillterName(i)), "PRICE")) {

			oldOrderConF.setOrderPrice(getPriceText().getText());
		}

		else

			if (Compare.equalsIgnoreCase((getFillterName(i)), "Account")) {

			oldOrderConF.setAccID(getAccountText().getText());
		}

		else

			if (Compare.equalsIgnoreCase((getFillterName(i)), "Order#")) {

			oldOrderConF.setOrderNo(StringUtils.strToLong(getOrderNoText().getText()));
		}

		else

			if (Compare.equalsIgnoreCase((getFillterName(i)), "Status")) {

			oldOrderConF.setStatus(getSTText().getText());
		}

		else

			if (Compare.equalsIgnoreCase((getFillterName(i)), "ENTRY")) {

			oldOrderConF.setEnterID(getEntryText().getText());
		}

		else

			if (Compare.equalsIgnoreCase((getFillterName(i)), "Quote")) {
			// A single space maps to the blank quote ' '. Any other text keeps only its first
			// character.
			if (Compare.equalsIgnoreCase(getQTText().getText(), " ")) {
				oldOrderConF.setQuote(' ');
			} else {
				oldOrderConF.setQuote(getQTText().getText().charAt(0));

			}
		}

		else

			if (Compare.equalsIgnoreCase((getFillterName(i)), "Puttrough")) {

			oldOrderConF.setPutTrough(getPutTrough());
		}

		else

			if (Compare.equalsIgnoreCase((getFillterName(i)), "BrokerOrderNumber")) {

			oldOrderConF.setBrokerOrderNo(StringUtils.strToLong(getBkOrdNoText().getText()));
		}

		else

			if (Compare.equalsIgnoreCase((getFillterName(i)), "BrokerNumber")) {

			oldOrderConF.setBrokerNo(StringUtils.strToInt(getBrokerNoText().getText()));
		}

		else

			if (Compare.equalsIgnoreCase((getFillterName(i)), "BranchCode")) {

			oldOrderConF.setBranchCode(getBranchText().getText());

		}
		else

			if (Compare.equalsIgnoreCase((getFillterName(i)), "OrderType")) {

			if (Compare.equalsIgnoreCase((getOrderTypeText().getText()), " ")) {
				orderConF.setSETOrderType(' ');
			} else {
				orderConF.setSETOrderType(getOrderTypeText().getText().charAt(0));

			}
		}
			
		else						
			if (Compare.equalsIgnoreCase((getFillterName(i)), "Condition")) {
			oldOrderConF.setCondition(getCondition());
		}	
	}

}

/**
 * methode to initialie screen variable
 */
@Override
protected void initScreenVariable() {
	compare = new DPCompare(getScreen().getApplet().getSchema());
	orderConF = new OrdersConfirmT();
	oldOrderConF = new OrdersConfirmT();
	errorDialog = new InfoDialog(new Frame(), true);
	
	// This must run after orderConF and oldOrderConF are created above, because initialOldData
	// writes straight into both objects.
	initialOldData();
	
	Color fore1 = getForeground("BACK10");
	Color back1 = getBackground("BASE1");
	Color back2 = getBackground("BACK10");

	getForeground("FILTER1");
	getBackground("FILTER1");

	getForegroundInverse("FORE3");
	getBackgroundInverse("FORE3");

	getForegroundInverse("FORE5");
	getBackgroundInverse("FORE5");

	getForegroundInverse("FORE8");
	getBackgroundInverse("FORE8");

	getForegroundInverse("FORE9");
	getBackgroundInverse("FORE9");

	Color forex1 = getForeground("FILTER2");
	Color backx1 = getBackground("FILTER2");
	
	getLabelPanel().setBackground(backx1);
	getLabelSymbol().setBackground(backx1);
	getLabelSide().setBackground(backx1);
	getLabelAccount().setBackground(backx1);
	getLabelOrderNo().setBackground(backx1);
	getLabelST().setBackground(backx1);
	getLabelQT().setBackground(backx1);
	getLabelEntry().setBackground(backx1);
	getLabelPutTrough().setBackground(backx1);
	getLabelSV().setBackground(backx1);
	
	getLabelCondition().setBackground(backx1);
	
	getLabelBrokerOrderNo().setBackground(backx1);
	getLabelBrokerNo().setBackground(backx1);
	getLabelBranchCode().setBackground(backx1);
	getLabelCLOrderID().setBackground(backx1);

	getLabelSymbol().setForeground(forex1);
	getLabelSide().setForeground(forex1);
	getLabelAccount().setForeground(forex1);
	getLabelOrderNo().setForeground(forex1);
	getLabelST().setForeground(forex1);
	getLabelQT().setForeground(forex1);
	getLabelEntry().setForeground(forex1);
	getLabelPutTrough().setForeground(forex1);
	getLabelSV().setForeground(forex1);
	getLabelCondition().setForeground(forex1);
	getLabelBrokerOrderNo().setForeground(forex1);
	getLabelBrokerNo().setForeground(forex1);
	getLabelBranchCode().setForeground(forex1);
	getLabelCLOrderID().setForeground(forex1);
	
	getSymbolText().setBackground(back2);
	getSymbolText().setForeground(fore1);
	getSideText().setBackground(back2);
	getSideText().setForeground(fore1);
	getPriceText().setBackground(back2);
	getPriceText().setForeground(fore1);
	getAccountText().setBackground(back2);
	getAccountText().setForeground(fore1);
	getOrderNoText().setBackground(back2);
	getOrderNoText().setForeground(fore1);
	getSTText().setBackground(back2);
	getSTText().setForeground(fore1);
	getQTText().setBackground(back2);
	getQTText().setForeground(fore1);
	getEntryText().setBackground(back2);
	getEntryText().setForeground(fore1);
	getPutTroughText().setChoiceBackground(back2);
	getPutTroughText().setChoiceForeground(fore1);
	
	getConditionText().setChoiceBackground(back2);
	getConditionText().setChoiceForeground(fore1);
	getServiceTypeText().setBackground(back2);
	getServiceTypeText().setForeground(fore1);
	getBkOrdNoText().setBackground(back2);
	getBkOrdNoText().setForeground(fore1);
	getBrokerNoText().setBackground(back2);
	getBrokerNoText().setForeground(fore1);
	getBranchText().setBackground(back2);
	getBranchText().setForeground(fore1);
	getCLOrderIdText().setBackground(back2);
	getCLOrderIdText().setForeground(fore1);
	getOrderTypeText().setBackground(back2);
	getOrderTypeText().setForeground(fore1);
	getLabelOrderType().setBackground(backx1);
	getLabelOrderType().setForeground(forex1);
	
	getCheckBoxGrid().setBackground(getBackground("BASE1"));
	getCheckBoxHeader().setBackground(getBackground("TITLE1"));

	/** support fisbrk style */

	if (isFisbrkStyle()) {
		// The TITLE6 header colors are used only in fisbrk style with the after-close flag set.
		// Every other case uses TITLE1.
		if (isAfterCloseFlag()) {
			getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE6"));
			getOrderConfirmGrid().setHeaderColor(getForeground("TITLE6"));
			getCheckBoxHeader().setBackground(getBackground("TITLE6"));
		} else {
			getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE1"));
			getOrderConfirmGrid().setHeaderColor(getForeground("TITLE1"));
			getCheckBoxHeader().setBackground(getBackground("TITLE1"));
		}
	} else {
		getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE1"));
		getOrderConfirmGrid().setHeaderColor(getForeground("TITLE1"));
		getCheckBoxHeader().setBackground(getBackground("TITLE1"));
	}

	getOrderConfirmGrid().setBackground(back1);
	this.setBackground(back1);
	getOrderConfirmGrid().setRowSelectBackgroundColor(getBackground("HL1"));
	getLabelConfirmCancle().setForeground(forex1);
	getLabelConfirmCancle().setBackground(backx1);
	getConfirmCancleText().setForeground(fore1);
	getConfirmCancleText().setBackground(back2);


	manageParameters();

	if (getWinStyle() > 0) {
		getOrderConfirmGrid().setHeaderEffect(getWinStyle());
		getOrderConfirmGrid().refresh();
	}

	// This runs after the HL1 color at line 377, so when gray row selection is set it overrides
	// that color.
	if (isRowSelectGrayColor())
		getOrderConfirmGrid().setRowSelectBackgroundColor(Color.gray);

	// The header column effect is turned off only when the panel is disabled and grid moves are
	// not allowed.
	if ((!isEnabled()) && (!isAllowGridMove())) {
		getOrderConfirmGrid().setHeaderColumnEffect(false);
	}

	hideConfirm();
	requestFocus();
	setChangeATCkeyCode(getKeyCode("ChangeOrderAfterClose"));
	setCancelKeyCode(getKeyCode("CancelOrder"));
	setChangePriceKeyCode(getKeyCode("ChangePrice"));
	setChangeAccKeyCode(getKeyCode("ChangeAcc"));
	setCancelSameAccKeyCode(getKeyCode("CancelSameAcc"));
	setCancelSameSecKeyCode(getKeyCode("OrderConfirmT"));
	setApproveKeyCode(getKeyCode("ApproveConfirm"));
	setDisApproveKeyCode(getKeyCode("DisapproveConfirm"));
	setInquireKeyCode(getKeyCode("ApproveInfo"));
	setRemoveKeyCode(getKeyCode("RemoveOrder"));
	setChangeOrderKeyCode(getKeyCode("ChangeOrderScreen"));
	setChangeNVDRKeyCode(getKeyCode("ChangeNVDR"));
	addMouseListener(this);


	setMessageListSize(5);
	add(pPopupMenuScreen);

	getCancelPageConfirmText().setForeground(fore1);
	getCancelPageConfirmText().setBackground(back2);

	getCancelPageConfirmLabel().setForeground(getForeground("CONFIRM1"));

	getCancelPageConfirmPanel().setBounds(400, 2, 150, 17);

	getCancelPageConfirmPanel().setVisible(false);

	// Index 0 places the panel first in the screen's AWT z-order, so it draws above the screen's
	// other components. It starts hidden and is shown later.
	getScreen().add(getCancelPageConfirmPanel(), 0);

	getOrdConfirmLabel().setForeground(getForeground("CONFIRM1"));
	getOrdConfirmChoice().setBackground(back2);
	// "N", in any case, selects choice index 1. Any other value selects index 0.
	if (getDefaultConfirmReviewOrder().equalsIgnoreCase("N"))
		getOrdConfirmChoice().setIndex(1);
	else
		getOrdConfirmChoice().setIndex(0);
	getOrdConfirmPanel().setBounds(300, 0, 280, 20);
	getOrdConfirmPanel().setVisible(false);

	getScreen().add(getOrdConfirmPanel(), 0);
	
	
	getInstNoLabel().setBounds(170, 0, 190, 20);
	getInstNoLabel().setVisible(false);
	getScreen().add(getInstNoLabel(),0);

	// Holds the column settings as they stand before col_reset runs below.
	columnSettingDefault = getColumnSettings();
	getCLOrderIDLabel().setVisible(false);
	
	setNewAcctID("");
	setNewTrusteeID("");
	
	char userType = getScreen().getApplet().getMsgM().getCurrentUser().getUserType();
	getScreen().getApplet();
	// Only user type 'T' is treated as non-investor. Every other type, including an unknown one,
	// sets investor mode.
	if(userType == 'T')
		setINVESTOR(false);
	else
		setINVESTOR(true);
		
	String sell_cut = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_FOREIGN");
	// Only the first character of the trimmed value is used. A null or empty value leaves the
	// current style unchanged.
	if(sell_cut!=null && sell_cut.length()>=1) 	setLocalCutForeignStyle(sell_cut.trim().charAt(0));
	
	col_reset();
	setStateComponent();
}

/**
 * methode to action inquire order
 */
private void inquireActionEvent() {
	// Does nothing unless a row in 0..rowCount-1 is selected.
	if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
		getScreen().getApplet().setOrderObject(getOrderData());
		// This dispatches a synthetic KEY_PRESSED carrying the "ApproveInfo" key code, so the same
		// path as that key press runs. It does so only after the selected order is stored in the
		// applet, so the handler can read it.
		KeyEvent approveEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0, this.getKeyCode("ApproveInfo"), ' ');
		InputKey.callDispatchEventKey(getScreen().getApplet(), approveEvent);
	}
}

public boolean isAfterCloseFlag() {
	return afterCloseFlag;
}

/**
 * methode to check order confirm is in allcancle process
 */
public boolean isAllCancle() {
	return allCancle;
}

public boolean isAllowGridMove() {
	return allowGridMove;
}

/**
 * methode to check quote type is allow
 */
public boolean isAllowQuote(char newQuote) {
	// The check is case-sensitive: only lowercase 'e', 'k', 'b' and 'y' pass, and 'E' is rejected.
	if (newQuote == 'e' || newQuote == 'k'
		|| newQuote == 'b' || newQuote == 'y')
		return true;
	else
		return false;
}

public boolean isAlreadyAdd() {
	return alreadyAdd;
}

public boolean isCanCancelAllOnly() {
	return CanCancelAllOnly;
}

/**
 * methode to is order confirm behide allcancle process
 */
private boolean isCancel() {
	// Reports whether the cancel must be refused. True means a refusal dialog was shown. False
	// means the cancel may go on, and this covers three cases: the runoff case, mode 'C', and a
	// selected row the grid reports as cancellable. Any exception during the lookup is logged and
	// also yields false, so a failed lookup never blocks the cancel.
	try {
		setSelectedRow(getSelectedRow());
		OrdersConfirmT ord = getOrderConfirm(getSelectedRow());
		// The symbol passes through TTF_TDR_ToNormalStock before the lookup, so the market status
		// read below belongs to the returned symbol, not the raw order symbol.
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(ord.getSecSymbol()));
		MarketStatus mk = sec.getMkstatus();
		char sccode = mk.getScCode();
		// With the cancel-runoff parameter on, a non-put-through order whose market status code is
		// 'C' or 'K' returns false here, before the mode and row checks, and no dialog is shown.
		if (IFisScreenParameter.getSelf().isCancelOrderRunoff()
			&& (!ord.isOrderPutthrough())
			&& (sccode == 'C' || sccode == 'K')) {
			return false;
		}
		if (getMode() == 'C') {
			return false;
		} else if ((getSelectedRow() >= 0)
			&& (getSelectedRow() < getNumberOfRow()))
			if (getCanCancel())
				return false;
		// This is reached when the mode is not 'C' and either the selected row is outside
		// 0..rowCount-1 or getCanCancel() is false.
		InfoDialog.showInfoDialog("Operation Error", showCancelErrorText());
		errorDialog.requestFocus();
		return true;

	} catch (Exception ex) {
		IFisSystem.println("AOrderConfirmTPanel Exception : isCancel");
		IFisSystem.println(ex);
	}
	return false;
}
	
}
