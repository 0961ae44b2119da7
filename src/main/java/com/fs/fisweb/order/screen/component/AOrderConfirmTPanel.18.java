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
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Label;
import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;
import java.util.Properties;

/**
 * Each visible filter is a comma pair whose first part is the name (Symbol, Side, ...) that
 * setDataFilter and setEnableTextCM match against.
 */
public class AOrderConfirmTPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener, ComponentListener {

	/**
	 * Rows per page, kept within 1..30 by setNumberOfRow.
	 */
	private int numberOfRow = 8;
	private String secSymbol = null;  // secSymbol of currently shown
	private char side = ' ';
	private int page = 1;
	private int pageCount = 0;
	private OrdersConfirmT[] ordersConfirm = new OrdersConfirmT[0];
	private OrdersConfirmT orderConF = null;
	private boolean dynamic,showFilter;
	private char putTrough = ' ';
	private boolean flagSendMsg = false;
	private char mode = 'N';
	private int requestNo=0;
	private int requestFlag = 1;
	private int nextRequestNo = 0;
	private int prevRequestNo = 0;
	private OrdersConfirmT oldOrderConF = null;
	private InfoDialog errorDialog = null; 
	private String[] FillterSetttings = {"Symbol,STOCK", "Side,SIDE", 
			 "Price,PRICE", "Account,ACCOUNT",
			 "Order#,ORDER#", "Status,ST", "Quote,QT", 
			 "Entry,ENTRY", "Puttrough,VT","ServiceType,SV"};
	private Properties FillterData = new Properties();
	private String FocusedText = "";
	private boolean doFirstTime = false, doOperation = true;
	public LabelFields[] LabelField;
	private String[] operationSettings = {"C", "H", "X", "P"};
	private int removeKeyCode = 0, disApproveKeyCode = 0, inquireKeyCode = 0;
	  /**
	   * Static, so setting it on one panel changes it for every instance.
	   */
	  public static boolean ExpandFlag = false;
	private boolean hidePanel = false;
	public boolean isFirstPage = false;
	private String oldAccIDTxtF = null;
	private int pageCancel = 0, nextPage = 0;	
	private String pre_quote=null;
	private boolean ServiceTypeFilter, HideCheckBox;
	
	private boolean Offer_Publish_Style = false;
	private boolean enableSubKey = false;
	public int col_price;
	private String newAcctID;
	private String newTrusteeID;
	
	private boolean INVESTOR = false;
	private char localCutForeignStyle = 'N';
	private char newAcctType;
	 public long OrderNoChanged;
	 
	 public  boolean QuickChange = false;
	 
	 public  Label OrdConfirmLabel;
	private ChoiceText OrdConfirmChoice;
	private boolean ReviewOrderSBL;
	private String DefaultConfirmReviewOrder = "N";
	private boolean ModeOMS = false;
	
	private Instruction  OrdInstruction = new Instruction();
	private boolean EnterSameRight = false;
	private int KeyQuickChange = 127;
	private boolean popup5price;
	private boolean defaultConfirmPrice;
	private boolean defaultConfirmChange;
	private boolean defaultApprove;
	
	/**
	 * Copies every configured filter field into orderConF for the next request. Filter names that
	 * match no branch are ignored. Sets flagSendMsg first so that setSecSymbol ignores symbol
	 * changes from then on.
	 */
	public void setDataFilter(){
		setFlagSendMsg(true);
		
		// A hot-key alias typed in the symbol field is replaced by its expansion before the symbol
		// is read.
		String hk = OrderControlFunction.findInHotKey(getSymbolText().getText().trim().toUpperCase(), 1);
		if(hk != null) getSymbolText().setText(hk);
				
		for ( int i = 0 ; i < getFillterSetttings().length ; i++) {
			if (Compare.equalsIgnoreCase(getFillterName(i), "Symbol")) {
				orderConF.setSecSymbol(getSymbolText().getText());
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Side")) {
				// The side field must hold at least one character; charAt(0) throws on empty text.
				setSide(getSideText().getText().charAt(0));
				orderConF.setSide(side);
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Price")) {
				String tmpPrice = getPriceText().getText().trim();
				// Condition prices go through unchanged. Only numeric prices are comma-stripped,
				// reformatted and written back to the field.
				if(!OrderControlFunction.isConditionPrice(tmpPrice)){
					String tmpPrice2 = StringUtils.toPrice6(KnFormat.cutComma(tmpPrice));
					// Drops a trailing ".00" only when it ends the string, so a whole-number price
					// like "12.00" is shown as "12".
					if(tmpPrice2.length() == tmpPrice2.indexOf(".00")+3)
						tmpPrice2 =  tmpPrice2.substring(0,tmpPrice2.indexOf(".00"));
					if(!(tmpPrice.equals(tmpPrice2))){
						tmpPrice =  tmpPrice2;
						getPriceText().setText(tmpPrice);
					}
				}
				orderConF.setOrderPrice(tmpPrice);
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Account")) {
				orderConF.setAccID(getAccountText().getText());
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Order#")) {
				orderConF.setOrderNo(StringUtils.strToLong(getOrderNoText().getText()));
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Status")) {
				orderConF.setStatus(getSTText().getText());
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Entry")) {
				orderConF.setEnterID(getEntryText().getText());
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Quote")) {
				// A single space means no quote filter. Otherwise the first character is used, and
				// empty text would throw.
				if (Compare.equalsIgnoreCase(getQTText().getText(), " "))
					orderConF.setQuote(' ');
				else
					orderConF.setQuote(getQTText().getText().charAt(0));
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Puttrough")) {
				// Converts the put-through choice index into its code before it is read back.
				setPutTroughValue();
				orderConF.setPutTrough(getPutTrough());
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "ServiceType")) {
				if (Compare.equalsIgnoreCase(getServiceTypeText().getText(), " "))
					orderConF.setServiceType(' ');
				else
					orderConF.setServiceType(getServiceTypeText().getText().charAt(0));
			} else if (Compare.equalsIgnoreCase(getFillterName(i),"BrokerOrderNumber") ){
				orderConF.setBrokerOrderNo(StringUtils.strToLong(getBkOrdNoText().getText()));
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "BrokerNumber")) {
				orderConF.setBrokerNo(StringUtils.strToInt(getBrokerNoText().getText()));
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "BranchCode")) {
				orderConF.setBranchCode(getBranchText().getText());
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "CLORDERID")) {
				orderConF.setClOrderID(getCLOrderIdText().getText());
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "OrderType")) {
				if (Compare.equalsIgnoreCase(getOrderTypeText().getText(), " "))
					orderConF.setSETOrderType(' ');
				else
					orderConF.setSETOrderType(getOrderTypeText().getText().charAt(0));
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Condition")) {
				orderConF.setCondition(getCondition());
			}					
		}
		
		// The page is set last, after all the filter values.
		orderConF.setPage(getPage());
	}
	
	
	public void setDefaultApprove(boolean newDefaultApprove) {
		defaultApprove = newDefaultApprove;
	}
	@Override
	public void setDefaultColumnSetting(String[] newColumnSetting){
		setColumnSettings(newColumnSetting);
	}
	public void setDefaultConfirmChange(boolean newDefaultConfirmChange) {
		defaultConfirmChange = newDefaultConfirmChange;
	}
	public void setDefaultConfirmPrice(boolean newDefaultConfirmPrice) {
		defaultConfirmPrice = newDefaultConfirmPrice;
	}
	public void setDefaultConfirmReviewOrder(String newDefaultConfirmReviewOrder) {
		DefaultConfirmReviewOrder = newDefaultConfirmReviewOrder;
	}
	public void setDisApproveKeyCode(int newDisApproveKeyCode) {
		disApproveKeyCode = newDisApproveKeyCode;
	}
	public void setDoFirstTime(boolean newDoFirstTime) {
		doFirstTime = newDoFirstTime;
	}
	public void setDoOperation(boolean newDoOperation) {
		doOperation = newDoOperation;
	}
	/**
	 * Disables the grid when the panel is not dynamic.
	 */
	public void setDynamic(boolean newDynamic) {
		// Only disables the grid; passing true does not re-enable it.
		dynamic = newDynamic;
		if(!isDynamic())
			getOrderConfirmGrid().setEnabled(false);
	}
	public void setEnableSubKey(boolean newEnableSubKey) {
		enableSubKey = newEnableSubKey;
	}
	public void setEnableTextCM(boolean Showfilter, boolean doOperate) {
		boolean bool = false;
		// With the filter hidden, only symbol, side, price and account are switched off, and the
		// method returns before the doOperate check.
		if(!Showfilter) {
			getSymbolText().setEnabled(false);						getSymbolText().setVisible(false);
			getSideText().setEnabled(false);						getSideText().setVisible(false);
			getPriceText().setEnabled(false);						getPriceText().setVisible(false);
			getAccountText().setEnabled(false);					getAccountText().setVisible(false);
			getLabelPanel().setVisible(false);
			return;
		}		
		bool = searchFillterName("Symbol");
		getSymbolText().setEnabled(bool);					getSymbolText().setVisible(bool);	getLabelSymbol().setVisible(bool);				
		bool = searchFillterName("Side");
		getSideText().setEnabled(bool);						getSideText().setVisible(bool);		getLabelSide().setVisible(bool);
		bool = searchFillterName("Price");
		getPriceText().setEnabled(bool);						getPriceText().setVisible(bool);		getLabelPrice().setVisible(bool);
		bool = searchFillterName("Account");
		getAccountText().setEnabled(bool);					getAccountText().setVisible(bool);	getLabelAccount().setVisible(bool);
		bool = searchFillterName("Order#");
		getOrderNoText().setEnabled(bool);					getOrderNoText().setVisible(bool);	getLabelOrderNo().setVisible(bool);
		bool = searchFillterName("Status");
		getSTText().setEnabled(bool);							getSTText().setVisible(bool);	getLabelST().setVisible(bool);			
		bool = searchFillterName("Quote");
		getQTText().setEnabled(bool);							getQTText().setVisible(bool);	getLabelQT().setVisible(bool);
		bool = searchFillterName("Entry");
		getEntryText().setEnabled(bool);						getEntryText().setVisible(bool);	getLabelEntry().setVisible(bool);
		bool = searchFillterName("Puttrough");
		getPutTroughText().setEnabled(bool);				getPutTroughText().setVisible(bool);	getLabelPutTrough().setVisible(bool);
		bool = searchFillterName("ServiceType");
		// The service-type field follows the filter list for enabling, but it is shown only when
		// ServiceTypeFilter is also on.
		getServiceTypeText().setEnabled(bool);				getServiceTypeText().setVisible(ServiceTypeFilter ? bool : false);
																				getLabelSV().setVisible(ServiceTypeFilter ? bool : false); 

		// The default service type is filled in only when the field is actually shown.
		if(ServiceTypeFilter && bool)
			getServiceTypeText().setText(getDefaultServiceType());
		
		bool = searchFillterName("BrokerOrderNumber");
		getBkOrdNoText().setEnabled(bool);				getBkOrdNoText().setVisible(bool);getLabelBrokerOrderNo().setVisible(bool);
		bool = searchFillterName("BrokerNumber");
		getBrokerNoText().setEnabled(bool);				getBrokerNoText().setVisible(bool);getLabelBrokerNo().setVisible(bool);
		bool = searchFillterName("BranchCode");
		getBranchText().setEnabled(bool);				getBranchText().setVisible(bool);getLabelBranchCode().setVisible(bool);
		bool = searchFillterName("CLORDERID");
		getCLOrderIdText().setEnabled(bool);				getCLOrderIdText().setVisible(bool);getLabelCLOrderID().setVisible(bool);
		bool = searchFillterName("OrderType");
		getOrderTypeText().setEnabled(bool);				getOrderTypeText().setVisible(bool);getLabelOrderType().setVisible(bool);
		bool = searchFillterName("Condition");
		getConditionText().setEnabled(bool);				getConditionText().setVisible(bool);getLabelCondition().setVisible(bool);			
		// Disables the grid only; a true doOperate leaves it as it was.
		if(!doOperate)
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
		FillterSetttings = newFillterSetttings;
		// Changing which filters exist changes the layout, so it is recomputed at once.
		resize();
	}
	public void setFlagSendMsg(boolean newFlagSendMsg) {
		flagSendMsg = newFlagSendMsg;
	}
	public void setFocusedText(String NewFocused) {
		FocusedText = NewFocused;
	}
	/**
	 * Sets grid enable/disable.
	 * @param enable
	 */
	public void setGridEnabled(boolean enable) {
		getOrderConfirmGrid().setEnabled(enable);
	}
	public void setHideCheckBox(boolean newHideCheckBox) {
		HideCheckBox = newHideCheckBox;
	}
	public void setHidePanel(boolean newHidePanel) {
		hidePanel = newHidePanel;
	}
	public void setinitialDataOMS(OrdersConfirmT tmpOrder){
		
		getTmpAccNameLabel().setVisible(false);
		getTmpAccNameGrid().setVisible(false);
		getInstNoLabel().setVisible(true);
		// The order must carry an instruction, since its number is read without a null check.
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
	public void setMode(char newMode){
		mode = newMode; 
		// Checkbox mode turns the grid on; other modes leave it unchanged.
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
	public void setNumberOfRow(int newNumberOfRow){
		// Compared before clamping, so 45 while already at 30 still rebuilds the grid.
		if(numberOfRow == newNumberOfRow)
			return;
		// Clamped to 1..30, for example 0 gives 1 and 45 gives 30.
		if(newNumberOfRow <= 0)
			numberOfRow = 1;
		else
			numberOfRow = newNumberOfRow>30?30:newNumberOfRow;
			
		// Row count first, then layout, then clearing, and finally the mode-specific state is
		// reapplied for the new grid.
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
	private void setOrdersConfirm(OrdersConfirmT[] newOrdersConfirm) {
		this.ordersConfirm = newOrdersConfirm;
		
		// In OMS mode every row is given the same Instruction object from getOrdInstruction.
		if(isModeOMS()&&ordersConfirm!=null)
			for (int i = 0; i < ordersConfirm.length; i++) {
				getOrderConfirm(i).setInstruction(getOrdInstruction());
			}
	}
	public void setOrdInstruction(Instruction newOrdInstruction) {
		OrdInstruction = newOrdInstruction;
	}
	public void setPage(int newPage) {
		// The same page sends no request, so this cannot be used to refresh.
		if ( page == newPage)
			return;
		if (newPage < 1 ) {
			page = 1;
		} else {
			page = newPage;
		}
		// orderConF must be non-null here.
		orderConF.setPage(page);
		// Old rows are dropped before requesting, so stale orders are not shown under the new page
		// number.
		setOrdersConfirm(new OrdersConfirmT[0]);
		
		// Value view requests with the ABV message, other views with AT1, both with the same
		// filter, page and row count.
		if ( isViewOrderByValue() )
			changeMessage(0, generateABV(orderConF, page, numberOfRow));
		else 	
			changeMessage(0, generateAT1(orderConF,page, numberOfRow));
	}
	public void setPageCancel(int newPageCancel) {
		pageCancel = newPageCancel;
	}
	private void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}
	@Override
	public void setPanelChangeSize()
	{
		// Checkbox mode has its own layout.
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
	public void setPrice(String value) {
		// Index of the last character; only used once value is known to be non-empty.
		int position = value == null ? 0 : value.length() - 1;
		try {
			// Blank input or a lone "." clears the price cell of the selected row.
			if (value == null || value.trim().length() == 0 || value.trim().equals(".")) {
				getOrderConfirmGrid().setGridCell(getSelectedRow(),col_price,null);
				return;
			} else 
				if (value.charAt(position) == '.') {
					getPriceTextGrid().setText(value.substring(0,position));
					return ;
				}
		} catch (Exception e) {
			// Any failure is ignored and the grid is left as it was.
			return ;
		}
	}
	public void setPutTrough(char newPutTrough) {
		putTrough = newPutTrough;
	}
	public void setPutTroughValue() {
		// Choice index 1..4 maps to codes '0'..'3'; index 0 or anything else means no filter ('
		// ').
		switch ( getPutTroughText().getSelectedChoiceIndex() ) {
	      case 1 : setPutTrough('0'); break;
	      case 2 : setPutTrough('1'); break;
	      case 3 : setPutTrough('2'); break;
	      case 4 : setPutTrough('3'); break;
	      default : setPutTrough(' '); break;
		}
	}
	public void setQuickChange(boolean newQuickChange) {
		QuickChange = newQuickChange;
	}
	public void setRemoveKeyCode(int newRemoveKeyCode) {
		removeKeyCode = newRemoveKeyCode;
	}
	@Override
	public void setRepaint(boolean r){
		getOrderConfirmGrid().setRepaint(r);
		// Repaints immediately only when repainting is switched back on.
		if(r)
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

	public void setSecSymbol(String newSecSymbol) { 
		Securities sec = null;		
		// Ignored once setDataFilter has set flagSendMsg, so filter-driven symbol text is not
		// overwritten.
		if(flagSendMsg) return;		
		if ( Compare.symbolEquals(secSymbol,newSecSymbol) )
			return;
		// An empty symbol clears the symbol filter without a lookup.
		if(newSecSymbol.length() != 0){
			// The lookup uses the normalized form, but the symbol is stored as given.
			String normal_stock = SecurityFunction.toNormalStock(newSecSymbol);
			sec = SecuritiesTable.getSecBySymbol(normal_stock);
			// An unknown symbol blanks the field and keeps the previous secSymbol and filter.
			if(sec == null){
				getSymbolText().setText("");
				return;
			}		
		}

		// Both the current and the previous filter get the symbol, so oldOrderConF must be
		// non-null.
		secSymbol = newSecSymbol; orderConF.setSecSymbol(secSymbol); oldOrderConF.setSecSymbol(secSymbol);
		getAccountText().setText(orderConF.getAccID());
		getSymbolText().setText(secSymbol);
		sendMessage(isFirstPage);
	}

}
