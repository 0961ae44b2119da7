package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.base.screen.component.ChoiceText;
import com.fs.fisweb.base.screen.component.LabelFields;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.Instruction;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.SecurityFunction;
import java.awt.Color;
import java.awt.Label;
import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;
import java.util.Properties;

public class ViewOrderQuoteBPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener, ComponentListener {
	
	/**
	 * This is kept between 1 and 30 by setNumberOfRow.
	 */
	private int numberOfRow = 8;
	private String secSymbol = null;
	private char side = ' ';
	private int page = 1;
	private int pageCount = 0;
	private int selectedRow = -1;	// if no record, selected row is -1
	private OrdersConfirmT[] ordersConfirm = new OrdersConfirmT[0];

	private OrdersConfirmT orderConF = null;

	// true : support dynamic page function
	private boolean dynamic;

	// true : show filter panel
	private boolean showFilter;
	

	private char putTrough = ' ';

	private boolean flagSendMsg = false;

	// view mode: 'N', 'S', 'C', 'O', 'T' or 'B'
	private char mode = 'N';

	private int requestNo = 0;
	private int requestFlag = 1;
	private int nextRequestNo = 0;
	private int prevRequestNo = 0;
	private OrdersConfirmT oldOrderConF = null;
	private InfoDialog errorDialog = null;

	// Default filter settings as "label,column" pairs
	private String[] FillterSetttings = { 
    	"Symbol,STOCK", 
    	"Side,SIDE", 
    	"Price,PRICE", 
    	"Account,ACCOUNT", 
    	"Order#,ORDER#", 
    	"Status,ST",
    	"Quote,QT", 
    	"ENTRY,ENTRY_ID", 
    	"Puttrough,VT", 
    	"ServiceType,SV" };

	private Properties FillterData = new Properties();

	private String FocusedText = "";
	private boolean doOperation = true;
	
	public LabelFields[] LabelField;
	private String[] operationSettings = {"C", "H", "X", "P"};
	private int removeKeyCode = 0;
	private int inquireKeyCode = 0;
	public static boolean ExpandFlag = false;
	private boolean hidePanel = false;
	public boolean isFirstPage = false;
	private String oldAccIDTxtF = null;
	private int pageCancel = 0;
	private int nextPage = 0;
	private boolean canReqFocus = false;
	private String pre_quote = null;
	private boolean ServiceTypeFilter;
	private boolean HideCheckBox;
	private boolean Offer_Publish_Style = false;
	private boolean enableSubKey = false;
	public int col_price;
	private String newAcctID;
	private String newTrusteeID;
	private boolean INVESTOR = false;
	private char localCutForeignStyle = 'N';
	private char newAcctType;
	public long OrderNoChanged;
	public String showprice;
	public boolean QuickChange = false;
	private boolean showCLOrderID;
	public Label OrdConfirmLabel;
	private ChoiceText OrdConfirmChoice;
	private boolean ReviewOrderSBL;
	private boolean ModeOMS = false;
	private boolean showInstrutionNo;
	private Instruction OrdInstruction = new Instruction();
	private boolean EnterSameRight = false;
	private int KeyQuickChange = 127;
	private boolean popup5price;
	private boolean showUp;
	private boolean ShowAtiTradeScreen = false;
	
	public void setDoOperation(boolean newDoOperation) {
		doOperation = newDoOperation;
	}
	
	/**
	 * This can only disable the grid. Setting dynamic to true does not re-enable it.
	 */
	public void setDynamic(boolean newDynamic) {
		dynamic = newDynamic;
		if (!isDynamic())
			getOrderConfirmGrid().setEnabled(false);
	}

	
	
	public void setEnableSubKey(boolean newEnableSubKey) {
		enableSubKey = newEnableSubKey;
	}
	
	/**
	 * When the filter is hidden only the symbol, side, price and account fields and the label
	 * panel are hidden. The method then returns before the doOperate check, so the grid's enabled
	 * state is left unchanged.
	 */
	public void setEnableTextCM(boolean Showfilter, boolean doOperate) {
		boolean bool = false;
		if (!Showfilter) {
			getSymbolText().setEnabled(false);
			getSymbolText().setVisible(false);
			getSideText().setEnabled(false);
			getSideText().setVisible(false);
			getPriceText().setEnabled(false);
			getPriceText().setVisible(false);
			getAccountText().setEnabled(false);
			getAccountText().setVisible(false);
			getLabelPanel().setVisible(false);
			return;

		} else {

			// Each field is shown only if its name appears in the filter settings. The defaults
			// list no broker order number, broker number, branch code, CLORDERID, order type or
			// condition entries, so those fields stay hidden unless the settings are replaced.
			bool = searchFillterName("Symbol");
			getSymbolText().setEnabled(bool);
			getSymbolText().setVisible(bool);
			getLabelSymbol().setVisible(bool);

			bool = searchFillterName("Side");
			getSideText().setEnabled(bool);
			getSideText().setVisible(bool);
			getLabelSide().setVisible(bool);

			bool = searchFillterName("Account");
			getAccountText().setEnabled(bool);
			getAccountText().setVisible(bool);
			getLabelAccount().setVisible(bool);

			bool = searchFillterName("Order#");
			getOrderNoText().setEnabled(bool);
			getOrderNoText().setVisible(bool);
			getLabelOrderNo().setVisible(bool);

			bool = searchFillterName("Status");
			getSTText().setEnabled(bool);
			getSTText().setVisible(bool);
			getLabelST().setVisible(bool);

			bool = searchFillterName("Quote");
			getQTText().setEnabled(bool);
			getQTText().setVisible(bool);
			getLabelQT().setVisible(bool);

			bool = searchFillterName("ENTRY");
			getEntryText().setEnabled(bool);
			getEntryText().setVisible(bool);
			getLabelEntry().setVisible(bool);
			
			bool = searchFillterName("Puttrough");
			getPutTroughText().setEnabled(bool);
			getPutTroughText().setVisible(bool);
			getLabelPutTrough().setVisible(bool);
			
			bool = searchFillterName("ServiceType");
			// The service type field is enabled from the settings alone but is visible only when
			// ServiceTypeFilter is also on. Only then is it filled with the default service type.
			getServiceTypeText().setEnabled(bool);
			getServiceTypeText().setVisible(ServiceTypeFilter ? bool : false);			
			getLabelSV().setVisible(ServiceTypeFilter ? bool : false);
				
			if (ServiceTypeFilter && bool){
				getServiceTypeText().setText( getDefaultServiceType() );				
			}


			bool = searchFillterName("BrokerOrderNumber");
			getBkOrdNoText().setEnabled(bool);
			getBkOrdNoText().setVisible(bool);
			getLabelBrokerOrderNo().setVisible(bool);

			bool = searchFillterName("BrokerNumber");
			getBrokerNoText().setEnabled(bool);
			getBrokerNoText().setVisible(bool);
			getLabelBrokerNo().setVisible(bool);

			bool = searchFillterName("BranchCode");
			getBranchText().setEnabled(bool);
			getBranchText().setVisible(bool);
			getLabelBranchCode().setVisible(bool);
			
			bool = searchFillterName("CLORDERID");
			getCLOrderIdText().setEnabled(bool);
			getCLOrderIdText().setVisible(bool);
			getLabelCLOrderID().setVisible(bool);
			
			bool = searchFillterName("OrderType");
			getOrderTypeText().setEnabled(bool);
			getOrderTypeText().setVisible(bool);
			getLabelOrderType().setVisible(bool);
			
			bool = searchFillterName("Condition");
			getConditionText().setEnabled(bool);
			getConditionText().setVisible(bool);
			getLabelCondition().setVisible(bool);		
						

		}
		if (!doOperate)
			getOrderConfirmGrid().setEnabled(false);
	}
	public void setEnterSameRight(boolean newEnterSameRight) {
		EnterSameRight = newEnterSameRight;
	}
	public void setErrorDialog(InfoDialog newErrorDialog) {
		errorDialog = newErrorDialog;
	}

	public void setExpandFlag(boolean newExpandFlag) {
		ExpandFlag = newExpandFlag;
	}

	public void setFillterData(Properties newFillterData) {
		FillterData = newFillterData;
	}

	public void setFillterSetttings(String[] newFillterSetttings) {
		// The filter layout depends on the settings, so it is recomputed whenever they change.
		FillterSetttings = newFillterSetttings;
		resize();
	}

	public void setFlagSendMsg(boolean newFlagSendMsg) {
		flagSendMsg = newFlagSendMsg;
	}

	public void setFocusedText(String NewFocused) {
		FocusedText = NewFocused;
	}

	public void setGridEnabled(boolean enable) {
		getOrderConfirmGrid().setEnabled(enable);
	}
	public void setHideCheckBox(boolean newHideCheckBox) {
		HideCheckBox = newHideCheckBox;
	}
	public void setHidePanel(boolean newHidePanel) {
		hidePanel = newHidePanel;
	}
	
	/**
	 * tmpOrder and its instruction must be non-null. The temporary account name is hidden and the
	 * short instruction number is shown in its place.
	 */
	public void setinitialDataOMS(OrdersConfirmT tmpOrder){	
		getTmpAccNameLabel().setVisible(false);
		getTmpAccNameGrid().setVisible(false);
		getInstNoLabel().setVisible(true);
		getInstNoLabel().setText("INSTRUCT NO : " + KnFormat.getShortInstructionNo(tmpOrder.getInstruction().getInstructNo()));
	}
	public void setInquireKeyCode(int newInquireKeyCode) {
		inquireKeyCode = newInquireKeyCode;
	}

	private void setINVESTOR(boolean newINVESTOR) {
		INVESTOR = newINVESTOR;
	}

	public void setKeyQuickChange(int newKeyQuickChange) {
		KeyQuickChange = newKeyQuickChange;
	}

	public void setLabelField(LabelFields[] newLabelField) {
		LabelField = newLabelField;
	}

	private void setLocalCutForeignStyle(char newLocalCutForeignStyle) {
		localCutForeignStyle = newLocalCutForeignStyle;
	}

	/**
	 * Only mode 'C' enables the grid. Other modes leave its enabled state as it is.
	 */
	public void setMode(char newMode) {
		mode = newMode;
		if (mode == 'C')
			getOrderConfirmGrid().setEnabled(true);
	}

	public void setModeOMS(boolean newModeOMS) {
		ModeOMS = newModeOMS;
	}

	private void setNewAcctID(String newNewAcctID) {
		newAcctID = newNewAcctID;
	}
	
	public void setNewAcctType(char newNewAcctType) {
		newAcctType = newNewAcctType;
	}

	private void setNewTrusteeID(String newNewTrusteeID) {
		newTrusteeID = newNewTrusteeID;
	}

	public void setNextPage(int newNextPage) {
		nextPage = newNextPage;
	}

	public void setNextRequestNo(int newNextRequestNo) {
		nextRequestNo = newNextRequestNo;
	}

	/**
	 * The early return compares the raw argument with the stored count. A value that gets clamped,
	 * such as 45 stored as 30, does not match on the next call, so the grid is rebuilt again.
	 */
	public void setNumberOfRow(int newNumberOfRow) {
		if (numberOfRow == newNumberOfRow)
			return;
		// This keeps the row count between 1 and 30. For example, 0 or -3 becomes 1 and 45 becomes
		// 30.
		if (newNumberOfRow <= 0)
			numberOfRow = 1;
		else
			numberOfRow = (newNumberOfRow > 30) ? 30 : newNumberOfRow;

		// The grid takes the new row count before the layout is recomputed, the rows are cleared
		// and the filter and operation state is reapplied.
		getOrderConfirmGrid().setNumberOfRows(numberOfRow);
		resize();
		clear();
		checkMode(showFilter, doOperation);
	}
	

	public void setOffer_Publish_Style(boolean newOffer_Publish_Style) {
		Offer_Publish_Style = newOffer_Publish_Style;
	}

	public void setOldAccIDTxtF(String newOldAccIDTxtF) {
		oldAccIDTxtF = newOldAccIDTxtF;
	}

	public void setOldOrderConF(OrdersConfirmT newOldOrderConF) {
		oldOrderConF = newOldOrderConF;
	}

	public void setOperationSettings(String[] newOperationSettings) {
		operationSettings = newOperationSettings;
	}

	public void setOrdConfirmChoice(ChoiceText newOrdConfirmChoice) {
		OrdConfirmChoice = newOrdConfirmChoice;
	}
	public void setOrdConfirmLabel(Label newOrdConfirmLabel) {
		OrdConfirmLabel = newOrdConfirmLabel;
	}

	public void setOrderConF(OrdersConfirmT newOrderConF) {
		orderConF = newOrderConF;
	}
	
	public void setOrderNoChanged(long newOrderNoChanged) {
		OrderNoChanged = newOrderNoChanged;
	}

	/**
	 * In OMS mode every record is given the instruction returned by getOrdInstruction(). This
	 * replaces whatever instruction each record held.
	 */
	private void setOrdersConfirm(OrdersConfirmT[] newOrdersConfirm) {
		ordersConfirm = newOrdersConfirm;
		if( isModeOMS() && ordersConfirm != null){
			for(int i = 0 ; i < ordersConfirm.length; i++){
				getOrderConfirm(i).setInstruction(getOrdInstruction());
			}
		}
	}

	public void setOrdInstruction(Instruction newOrdInstruction) {
		OrdInstruction = newOrdInstruction;
	}

	/**
	 * Pages below 1 become 1. The same page returns before any request, and orderConF must be
	 * non-null.
	 */
	public void setPage(int newPage) {
		if (page == newPage)
			return;

		if (newPage < 1)
			page = 1;
		else 
			page = newPage;

		orderConF.setPage(page);
		
		// Rows are dropped before the new page is requested, so the grid shows no records from the
		// previous page.
		setOrdersConfirm(new OrdersConfirmT[0]);
		if( isViewOrderByValue() ){
			changeMessage(0, generateABV(orderConF, page, numberOfRow));
		}else{
			changeMessage(0, generateAT1(orderConF, page, numberOfRow));
		}
	}

	public void setPageCancel(int newPageCancel) {
		pageCancel = newPageCancel;
	}

	private void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}

	@Override
	public void setPanelChangeSize() {
		// Mode 'C' uses the checkbox layout, and every other mode uses the plain one.
		if (getMode() == 'C')
			resizeCheckbox();
		else
			resize();
	}

	public void setPopup5price(boolean newPopup5price) {
		popup5price = newPopup5price;
	}

	public void setPre_quote(String newPreQuote) {
		pre_quote = newPreQuote;
	}

	public void setPrevRequestNo(int newPrevRequestNo) {
		prevRequestNo = newPrevRequestNo;
	}

	/**
	 * position is the index of the last character, or 0 for null. A null, blank or "." value
	 * clears the price cell of the selected row. A trailing dot is cut from the price text, so
	 * "12." becomes "12". Any exception leaves the text as it is.
	 */
	public void setPrice(String value) {
		int position = (value == null) ? 0 : value.length() - 1;

		try {
			if (value == null || value.trim().length() == 0 || value.trim().equals(".")) {
				getOrderConfirmGrid().setGridCell(getSelectedRow(), col_price, null);
				return;
			}
			if (value.charAt(position) == '.')
				getPriceTextGrid().setText(value.substring(0, position));
		} catch (Exception e) {
			return;
		}
	}

	public void setPutTrough(char newPutTrough) {
		putTrough = newPutTrough;
	}

	/**
	 * Choice indexes 1 to 4 map to '0' to '3'. Index 0 and anything outside 1 to 4 give a blank.
	 */
	public void setPutTroughValue() {
		switch (getPutTroughText().getSelectedChoiceIndex()) {
		case 1 :
			setPutTrough('0');
			break;
		case 2 :
			setPutTrough('1');
			break;
		case 3 :
			setPutTrough('2');
			break;
		case 4 :
			setPutTrough('3');
			break;
		default :
			setPutTrough(' ');
			break;
		}
	}

	public void setQuickChange(boolean newQuickChange) {
		QuickChange = newQuickChange;
	}

	public void setRemoveKeyCode(int newRemoveKeyCode) {
		removeKeyCode = newRemoveKeyCode;
	}
	
	@Override
	public void setRepaint(boolean r) {
		getOrderConfirmGrid().setRepaint(r);
		// The grid is repainted only when repainting is turned back on.
		if (r)
			getOrderConfirmGrid().repaint();
	}

	public void setRequestFlag(int newRequestFlag) {
		requestFlag = newRequestFlag;
	}

	public void setRequestNo(int newRequestNo) {
		requestNo = newRequestNo;
	}

	public void setReviewOrderSBL(boolean newReviewOrderSBL) {
		ReviewOrderSBL = newReviewOrderSBL;
	}

	/**
	 * Nothing changes while flagSendMsg is set. newSecSymbol must not be null because of the
	 * length() call, and orderConF and oldOrderConF must both be set.
	 */
	public void setSecSymbol(String newSecSymbol) {
		Securities sec = null;

		if (!flagSendMsg) {
			if (Compare.symbolEquals(secSymbol, newSecSymbol)) {
				return;
			}
			// An empty symbol is accepted without a lookup. Any other symbol must resolve after
			// toNormalStock; if it does not, the text field is cleared and the stored symbol is
			// kept. The raw symbol, not the normalized one, is what gets stored.
			if (newSecSymbol.length() != 0) {
				String normal_stock = SecurityFunction.toNormalStock(newSecSymbol);
				sec = SecuritiesTable.getSecBySymbol(normal_stock);
				if (sec == null) {
					getSymbolText().setText("");
					return;
				}
			}
			secSymbol = newSecSymbol;
			orderConF.setSecSymbol(secSymbol);
			oldOrderConF.setSecSymbol(secSymbol);

			getAccountText().setText(orderConF.getAccID());

			getSymbolText().setText(secSymbol);

			sendMessage(isFirstPage);
		}
	}

	public void setSelectedRow(int newSelectedRow) {
		// In cancel-all-only mode no row can be selected. The selectedRow field is left unchanged
		// and focus moves to the cancel confirmation text.
		if (isCanCancelAllOnly()) {
			// Deselect rows; check whether the cancel all button is enabled
			getOrderConfirmGrid().deselectAllRows();
			checkCancelEnable();
			getConfirmCancleText().requestFocus();	
			return;
		}
		if (!isDoOperation()) {
			selectedRow = -1;
			return;
		}
		try {
			// This restores the previously highlighted label to black before the new row is
			// highlighted in light gray. Index errors are only printed.
			if (!isDynamic() && isFisstdxStyle() && getSelectedRow() >= 0) {
				if ((getMode() == 'S' || getMode() == 'O'||getMode() == 'T' || getMode() == 'B')&& getLabelField() != null && getLabelField()[selectedRow] != null) {
					getLabelField()[getSelectedRow()].setBackground(Color.black);
				}
			}
		} catch (Exception e) {
            IFisSystem.println(" Index out of bound 1");
		}

		// A short page has no record on the grid's last row, so a selection landing there moves to
		// the last real record. With 8 grid rows and 3 records, row 7 becomes row 2. With 7
		// records this does not apply, because 7 is not less than 8 - 1.
		if (isUpDownNextPage()) {
			if (getOrdersConfirm().length < (getOrderConfirmGrid().getNumberOfRows() - 1) && newSelectedRow == (getOrderConfirmGrid().getNumberOfRows() - 1)) {
				newSelectedRow = getOrdersConfirm().length - 1;
			}
		}

		selectedRow = newSelectedRow;
		if (newSelectedRow < 0) {
			if (canReqFocus)
				requestFocus();
		} else if (newSelectedRow >= 0){
			if (canReqFocus)
				getOrderConfirmGrid().requestFocus();
			try {
				if (!isDynamic() && isFisstdxStyle()) {
					if ((getMode() == 'S' || getMode() == 'O'||getMode() == 'T' || getMode() == 'B')&& getLabelField() != null && getLabelField()[selectedRow] != null) {
						getLabelField()[getSelectedRow()].setBackground(Color.lightGray);
					}
				}
			} catch (Exception e) {
                IFisSystem.println(" Index out of bound 2");
			}
		}

		try {
			getOrderConfirmGrid().deselectAllRows();
			getOrderConfirmGrid().getRow(selectedRow).setSelected(true);
		} catch (Exception e) {
            IFisSystem.println(" index out of bound 3");
		}

		// With no record array the cancel and remove buttons are not re-evaluated.
		if (ordersConfirm == null)
			return;
			
		checkCancelEnable();
		checkRemoveOrderEnable();
	}

	public void setShowAtiTradeScreen(boolean newShowAtiTradeScreen) {
		ShowAtiTradeScreen = newShowAtiTradeScreen;
	}

	public void setShowCLOrderID(boolean newShowCLOrderID) {
		showCLOrderID = newShowCLOrderID;
	}

	public void setShowFilter(boolean newShowFilter) {
		showFilter = newShowFilter;
	}

	public void setShowHeader(boolean value) {
		getOrderConfirmGrid().setShowHeader(value);
	}

	public void setShowInstrutionNo(boolean newShowInstrutionNo) {
		showInstrutionNo = newShowInstrutionNo;
	}

	public void setShowprice(String newShowprice) {
		showprice = KnFormat.cutComma(newShowprice);
	}
	public void setShowUp(boolean newShowUp) {
		showUp = newShowUp;
	}

	/**
	 * 'A' while side is blank counts as no change, since both mean All. Any character other than
	 * 'B' or 'S' selects All and stores a blank.
	 */
	public void setSide(char newSide) {
		if (newSide == side || (newSide == 'A' && side == ' ')) {
			return;
		}
		switch (newSide) {
		case 'B' :
			getSideText().setText("Buy");
			side = 'B';
			break;
		case 'S' :
			getSideText().setText("Sell");
			side = 'S';
			break;
		default :
			getSideText().setText("All");
			side = ' ';
		}
		// If the page is already 1, setPage returns at once and sends no request. Only the record
		// array is emptied in that case.
		setPage(1);		
		setOrdersConfirm(new OrdersConfirmT[0]);
	}

}
