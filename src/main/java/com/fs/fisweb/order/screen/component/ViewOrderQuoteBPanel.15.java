package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.applet.MainFrame;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.screen.component.PopupMenuScreen;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Toolkit;
import java.awt.event.ComponentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class ViewOrderQuoteBPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener, ComponentListener {

	private PopupMenuScreen pPopupMenuScreen = new PopupMenuScreen();
	/**
	 * Mode 'C' changes how arrow keys and Tab behave across this panel.
	 */
	private char mode = 'N';
	private int dataCount = 0;
	
	private boolean changePageFlag = false;
	private int nextPage = 0;
	private boolean HideCheckBox;

	public int col_vol;
	public int col_price;
	public int col_pub;
	public int col_acc;
	public int col_ttf;
	public int col_stock;
	public int col_side;
	/**
	 * Stays -1 until an order-type column is assigned.
	 */
	public int col_ot = -1;
	public int state = 0;
	public boolean ConfirmSendOrder = false;
	
	private long CheckstatusX = 0;

	private boolean PageUpDownFlag = false;

	private String chgpriceError = "";
	private String chgaccountError = "";

	private boolean canChgTTF = false;
	

	// Selects the clicked grid row, or focuses the input field under the pointer.
	public void mousePressed(MouseEvent e) {

		// The grid hit area starts below the header and both edges are inclusive. Grid clicks
		// count only while isDoOperation() is true.
		if ((e.getY() >= getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getHeaderHeight() && e.getY() <= (getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getSize().height)) && (e.getX() >= getOrderConfirmGrid().getLocation().x && e.getX() <= (getOrderConfirmGrid().getLocation().x + getOrderConfirmGrid().getSize().width)) && isDoOperation()) {
			int y0 = getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getHeaderHeight();
			int h = getOrderConfirmGrid().getRowHeight() + getOrderConfirmGrid().getRowGap();
			// Row index from the pointer. For example, with the grid top plus header at y0 = 40
			// and a row height of 18 plus a gap of 2 (h = 20), a click at y = 95 gives (95 - 40) /
			// 20 = 2, which is the third row.
			int rowIndex = (e.getY() - y0) / h;
			if (getOrdersConfirm() != null) {
				// No data selects nothing. A click below the last loaded row selects the last row
				// rather than an empty one.
				if (dataCount <= 0)
					setSelectedRow( -1);
				else if (dataCount <= rowIndex)
					setSelectedRow( dataCount-1);
				else
					setSelectedRow( rowIndex);

				getOrderConfirmGrid().requestFocus();
			}
		} else if ( (e.getY() >= getSymbolText().getLocation().y && e.getY() <= (getSymbolText().getLocation().y + getSymbolText().getSize().height)) && (e.getX() >= getSymbolText().getLocation().x && e.getX() <= (getSymbolText().getLocation().x + getSymbolText().getSize().width))) {
			setSelectedRow( -1);
			getSymbolText().requestFocus();
		} else if ( (e.getY() >= getSideText().getLocation().y && e.getY() <= (getSideText().getLocation().y + getSideText().getSize().height)) && (e.getX() >= getSideText().getLocation().x && e.getX() <= (getSideText().getLocation().x + getSideText().getSize().width))) {
			setSelectedRow( -1);
			getSideText().requestFocus();
		} else if ( (e.getY() >= getPriceText().getLocation().y && e.getY() <= (getPriceText().getLocation().y + getPriceText().getSize().height)) && (e.getX() >= getPriceText().getLocation().x && e.getX() <= (getPriceText().getLocation().x + getPriceText().getSize().width))) {
			setSelectedRow( -1);
			getPriceText().requestFocus();
		} else if ( (e.getY() >= getAccountText().getLocation().y && e.getY() <= (getAccountText().getLocation().y + getAccountText().getSize().height)) && (e.getX() >= getAccountText().getLocation().x && e.getX() <= (getAccountText().getLocation().x + getAccountText().getSize().width))) {
			setSelectedRow( -1);
			getAccountText().requestFocus();
		} else if ( (e.getY() >= getOrderNoText().getLocation().y && e.getY() <= (getOrderNoText().getLocation().y + getOrderNoText().getSize().height)) && (e.getX() >= getOrderNoText().getLocation().x && e.getX() <= (getOrderNoText().getLocation().x + getOrderNoText().getSize().width))) {
			setSelectedRow( -1);
			getOrderNoText().requestFocus();
		} else if ( (e.getY() >= getSTText().getLocation().y && e.getY() <= (getSTText().getLocation().y + getSTText().getSize().height)) && (e.getX() >= getSTText().getLocation().x && e.getX() <= (getSTText().getLocation().x + getSTText().getSize().width))) {
			setSelectedRow( -1);
			getSTText().requestFocus();
		} else if ( (e.getY() >= getQTText().getLocation().y && e.getY() <= (getQTText().getLocation().y + getQTText().getSize().height)) && (e.getX() >= getQTText().getLocation().x && e.getX() <= (getQTText().getLocation().x + getQTText().getSize().width))) {
			setSelectedRow( -1);
			getQTText().requestFocus();
		} else if ( (e.getY() >= getEntryText().getLocation().y && e.getY() <= (getEntryText().getLocation().y + getEntryText().getSize().height)) && (e.getX() >= getEntryText().getLocation().x && e.getX() <= (getEntryText().getLocation().x + getEntryText().getSize().width))) {
			setSelectedRow( -1);
			getEntryText().requestFocus();
		} else if ( (e.getY() >= getPutTroughText().getLocation().y && e.getY() <= (getPutTroughText().getLocation().y + getPutTroughText().getSize().height)) && (e.getX() >= getPutTroughText().getLocation().x && e.getX() <= (getPutTroughText().getLocation().x + getPutTroughText().getSize().width))) {
			setSelectedRow( -1);
			getPutTroughText().requestFocus();
		} else if ( (e.getY() >= getServiceTypeText().getLocation().y
				&& e.getY() <= (getServiceTypeText().getLocation().y + getServiceTypeText().getSize().height))
				&& (e.getX() >= getServiceTypeText().getLocation().x
						&& e.getX() <= (getServiceTypeText().getLocation().x
								+ getServiceTypeText().getSize().width))) {
			setSelectedRow( -1);
			getPutTroughText().requestFocus();
		} else if ( (e.getY() >= getConditionText().getLocation().y
				&& e.getY() <= (getConditionText().getLocation().y + getConditionText().getSize().height))
				&& (e.getX() >= getConditionText().getLocation().x
						&& e.getX() <= (getConditionText().getLocation().x
								+ getConditionText().getSize().width))) {
			setSelectedRow( -1);
			getConditionText().requestFocus();
		} else if ( (e.getY() >= getBkOrdNoText().getLocation().y
				&& e.getY() <= (getBkOrdNoText().getLocation().y + getBkOrdNoText().getSize().height))
				&& (e.getX() >= getBkOrdNoText().getLocation().x
						&& e.getX() <= (getBkOrdNoText().getLocation().x + getBkOrdNoText().getSize().width))) {
			setSelectedRow( -1);
			getBkOrdNoText().requestFocus();
		} else if ( (e.getY() >= getBrokerNoText().getLocation().y
				&& e.getY() <= (getBrokerNoText().getLocation().y + getBrokerNoText().getSize().height))
				&& (e.getX() >= getBrokerNoText().getLocation().x
						&& e.getX() <= (getBrokerNoText().getLocation().x + getBrokerNoText().getSize().width))) {
			setSelectedRow( -1);
			getBrokerNoText().requestFocus();
		} else if ( (e.getY() >= getBranchText().getLocation().y
				&& e.getY() <= (getBranchText().getLocation().y + getBranchText().getSize().height))
				&& (e.getX() >= getBranchText().getLocation().x
						&& e.getX() <= (getBranchText().getLocation().x + getBranchText().getSize().width))) {
			setSelectedRow( -1);
			getBranchText().requestFocus();
		} else if ( (e.getY() >= getCLOrderIdText().getLocation().y
				&& e.getY() <= (getCLOrderIdText().getLocation().y + getCLOrderIdText().getSize().height))
				&& (e.getX() >= getCLOrderIdText().getLocation().x
						&& e.getX() <= (getCLOrderIdText().getLocation().x
								+ getCLOrderIdText().getSize().width))) {
			setSelectedRow( -1);
			getCLOrderIdText().requestFocus();
		} else {
			// A click outside every known area returns without consuming the event, so it keeps
			// propagating.
			return;
		}
		// Only clicks that were handled above are consumed.
		e.consume();
	}


	public void mouseReleased(MouseEvent e) {
		
	}

	public void nextPage() {
		// In cancel-all-only mode a page change clears the selection and marks that paging was
		// done by page up or down.
		if (isCanCancelAllOnly()){
			PageUpDownFlag = true;
			setSelectedRow(-1);
		}
			
		
		if(isQuickChange()){
			ConfirmSendOrder = false;
			setVisibleTextChange();
			
		}
		
		// The three-price panel is cleared even when there is no next page to move to.
		getShow3PricePanel().setSecSymbol("");
		if(isPopup5price()){
			getmarket5PriceInfoPanel().setSecSymbol("");
			hideMarket5Price();
		}
		this.getOrderConfirmGrid().requestFocus();
		// Paging forward needs loaded data and a page below the page count. It requests the next
		// request number with flag 1.
		if (getPage() < getPageCount()) {
			if (getOrdersConfirm() == null) {
				return;
			}
			getErrorLabel().setVisible(false);
			clearStateCheckBox();
			setRequestNo(getNextRequestNo());
			setRequestFlag(1);
			setPage(getPage() + 1);
			changePageFlag = true;
			setNextPage(1);
		}
	}

	public int nextRow() {
		// Moving past the last row pages forward only when paging by arrow keys is enabled and the
		// selection is on the last row. Otherwise it wraps to row 0.
		if (getOrdersConfirm() != null && getSelectedRow() < getOrdersConfirm().length - 1) {
			setSelectedRow( (getSelectedRow() + 1));
		} else if ( (getOrdersConfirm() != null && getSelectedRow() == getNumberOfRow() - 1) && isUpDownNextPage()) {
			nextPage();
			setSelectedRow( 0);
		} else {
			setSelectedRow( 0);
		}
		// The order object is sent to the applet unless both the iTrade INV screen flag and the
		// iTrade screen display are on.
		if ( (!IFisScreenParameter.getSelf().isITradeScreenINV()) || (!isShowAtiTradeScreen())) {
			getScreen().getApplet().setOrderObject(getOrderData());
		}
		return getSelectedRow();
	}





	public void onLogin() {

	}

	public void onLogout() {

	}

	public void ordConfirmChoice_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			// Only "Y", in either case, sends the review. Any other answer just closes the panel,
			// and both paths restore the account-name label and grid.
			if (getOrdConfirmChoice().getText().equalsIgnoreCase("Y")) {
				getOrdConfirmPanel().setVisible(false);
				getTmpAccNameLabel().setVisible(true);
				getTmpAccNameGrid().setVisible(true);
				getOrderConfirmGrid().requestFocus();
				sendMessageReviewOrder();
			}
			else {
				getOrdConfirmPanel().setVisible(false);
				getTmpAccNameLabel().setVisible(true);
				getTmpAccNameGrid().setVisible(true);
				getOrderConfirmGrid().requestFocus();
			}
		}
		// Every key is consumed, whether or not it was Enter.
		keyEvent.consume();
	}

	public void orderConfirmGrid_KeyPressed(KeyEvent keyEvent) {	

		// While order entry is active, each key press here first moves focus to the order-entry
		// panel.
		if (MainFrame.OrderEntryActive) {
			MainFrame.aOrderEntryPanel.requestFocus();
		}
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_LEFT: {
			// In mode 'C', Left and Right leave the grid for the filter. In other modes they step
			// the label text of the selected row, and only in the fisstdx style.
			if (getMode() == (char) 'C') {
				if (getSelectedRow() >= 0 ) {
					setSelectedRow( -1);
					getFilter_requestFocus();
				}
			}
			else if( getSelectedRow() >= 0 && !isDynamic()){
				if(isFisstdxStyle()){
					((LabelFields)getLabelField()[getSelectedRow()]).setText( getTextLabelPrevious(((LabelFields)getLabelField()[getSelectedRow()]).getText()));
				}
			}
			break;
		}
		case KeyEvent.VK_RIGHT: {
			if (getMode() == (char) 'C') {
				if (getSelectedRow() >= 0 ) {
					setSelectedRow( -1);
					getFilter_requestFocus();
				}
			}
			else if( getSelectedRow() >= 0 && ! isDynamic()){
				if(isFisstdxStyle()){
					((LabelFields)getLabelField()[getSelectedRow()]).setText( getTextLabelNext(((LabelFields)getLabelField()[getSelectedRow()]).getText()));
				}
			}
			break;
		}

		case KeyEvent.VK_UP: {
			if (!isCanCancelAllOnly()){
				getErrorLabel().setVisible(false);
				// Up and Down move through rows only when data exists and check boxes are shown.
				// In cancel-all-only mode they jump to the account field instead.
				if (getDataCount() > 0 && !HideCheckBox) {
					prevRow();
				} else {
					getFilter_requestFocus();
				}
			}else{
				getAccountText().requestFocus();
			}
			break;
		}
		case KeyEvent.VK_DOWN: {
			if (!isCanCancelAllOnly()){
				getErrorLabel().setVisible(false);
				if (getDataCount() > 0 && !HideCheckBox) {
					nextRow();
				} else {
					getFilter_requestFocus();
				}
			}else{
				getAccountText().requestFocus();
			}

			break;
		}
		case KeyEvent.VK_ENTER: {      	
			// Enter opens the review-confirm panel only for a row whose status contains "U" while
			// SBL review is on. A second Enter hides the panel again.
			if ( getDataCount() > 0 && getOrderConfirm(getSelectedRow()).getStatus().indexOf("U") > -1 && isReviewOrderSBL() ) {
				// The default choice is index 1 when the configured default is "N", otherwise
				// index 0.
				if (getDefaultConfirmReviewOrder().equalsIgnoreCase("N")) {
					getOrdConfirmChoice().setIndex(1);
				}
				else {
					getOrdConfirmChoice().setIndex(0);
				}
				if (!getOrdConfirmPanel().isVisible()) {
					getTmpAccNameLabel().setVisible(false);
					getTmpAccNameGrid().setVisible(false);
					getOrdConfirmPanel().setVisible(true);
					getOrdConfirmChoice().requestFocus();
				}
				else getOrdConfirmPanel().setVisible(false);
			}
			break;
		}
		}
		// Quick change starts here. A halted or suspended stock stops it before any change state
		// is touched.
		if (keyEvent.getKeyCode()== getKeyQuickChange() && isQuickChange()){

			getErrorLabel().setVisible(false);

			OrdersConfirmT order = getOrderConfirm(getSelectedRow());
			// Board 'O' looks the security up in the odd-lot table, using the normal-stock form of
			// the symbol.
			boolean oddlot = (order.getBoard() == 'O')?true:false;
			Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()), oddlot);
			if (sec != null) {
				if (SecurityFunction.checkHaltFlag(sec, true) != OrderErrorMsg.NO_ERR) {
					showErrorMessage("Stock was Full Halted, cannot change this order");
					return;
				}
				if (SecurityFunction.checkSuspendFlag(sec, true) != OrderErrorMsg.NO_ERR) {
					showErrorMessage("Stock was Full Suspend, cannot change this order");
					return;
				}
			}
			
			String status = order.getStatus();        
			boolean canchange = false;       
			// Both error texts are cleared before the checks below, so an earlier order's message
			// is never shown for this one.
			chgpriceError = ""; chgaccountError="";        
			// With trustee ID "1", TTF can change only on a non-putthrough order with nothing
			// matched. Any other trustee ID always allows it.
			if ( order.getTrusteeID().trim().equalsIgnoreCase("1")) {            
				if (!order.isOrderPutthrough() && order.getMatchVolume() == 0) {               
					canChgTTF = true;            
				}            
				else canChgTTF = false;        
			}        
			else {            
				canChgTTF = true;       
			}
			// A price change takes precedence over an account change. The state is set from the
			// first nonzero column: volume 1, price 2, pub 3.
			if (!order.isOrderPutthrough() && isCanChangePrice(false)) {
				if (col_vol!=0) { state = 1;}
				else if (col_price!=0){ state = 2;}
				else if(col_pub!=0){ state = 3;}
				canchange = true;
			}
			else if (isCanChangeAcc(order.getAccID(), false)) {
				canchange = true;
				// User type 'I' never reaches state 4. That user may change only the TTF, and
				// cannot change at all when canChgTTF is false.
				if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') {
					if( canChgTTF == false) {
						canchange = false;
					}
					else if(col_ttf!=0) {state = 5;}
				}
				else {
					// Other users get state 4 for the account column and state 5 for the TTF
					// column.
					if (col_acc!=0){state = 4;}
					else if (col_ttf!=0) {state = 5;}
				}
			}
			else {        
				// When both errors are set, the account error is shown if the status contains "X"
				// or starts with 'M' or 'C'. Otherwise the price error is shown.
				if ((!StringUtils.blank(chgpriceError)) &&  (!StringUtils.blank(chgaccountError))) {           
					if ((status.indexOf("X") > -1) || (status.charAt(0) == 'M') || (status.charAt(0) == 'C')) {              
						showErrorMessage(chgaccountError);            
					}           
					else {
						showErrorMessage(chgpriceError);            
					}        
				}        
				else if (!StringUtils.blank(chgpriceError)) { 
					showErrorMessage(chgpriceError);        
				}        
				else if (!StringUtils.blank(chgaccountError)) {
					showErrorMessage(chgaccountError);        
				}        
				else { 
					showErrorMessage("Can not Change OrderNo. " + order.getOrderNo());        
				}    
			}

			if (canchange){

				setOrderNoChanged(order.getOrderNo());
				// Keeps the number of the order being changed.
				CheckstatusX = order.getOrderNo();
				getmarket5PriceInfoPanel().setSecSymbol(order.getSecSymbol());
				this.changeMessage(0, generateA_3());
				getShow3PricePanel().setSecSymbol(order.getSecSymbol());
				col_reset();
				getAOrderEntryControlPanel1().setOrderPutthrough( order.isOrderPutthrough());
				getAOrderEntryControlPanel1().setSide(getGridCell(col_side));
				getAOrderEntryControlPanel1().setStock(getGridCell(col_stock));
				this.setShowprice(getGridCell(col_price));
				this.setNewTrusteeID(getGridCell(col_ttf).trim());


				if (getGridCell(col_ot).length() >= 0){
						getAOrderEntryControlPanel1().setOrderType(getGridCell(col_ot));
				}
				this.setStateComponent();

			}

		}


	}

	public void orderConfirmGrid_MousePressed(MouseEvent mouseEvent) {

		MainFrame.OrderEntryActive = false;

		if (isQuickChange()){
			getShow3PricePanel().setSecSymbol(""); 
			getmarket5PriceInfoPanel().setSecSymbol(""); 
			this.hideMarket5Price();
			setRepaint(false);
			setRepaint(true);
			ConfirmSendOrder = false;
			setVisibleTextChange();
			if (isINVESTOR()) getPinPanel().setVisible(false);
			focusOrderConfirmGrid();
			getOrderConfirmGrid().requestFocus();
		}

		// Clicks on the header are swallowed and select nothing.
		if (mouseEvent.getY() <= getOrderConfirmGrid().getHeaderHeight()) {
			mouseEvent.consume();
			return;
		}
		else if (getOrderConfirmGrid().isEnabled()) {
			mousePressed(mouseEvent);
		}

		// In cancel-all-only mode no row stays selected and the popup menu never opens.
		if (isCanCancelAllOnly()) {
			setSelectedRow( -1);
			mouseEvent.consume();
			return;
		}

		// getModifiers() must equal the right-button mask exactly. A right click with Shift or
		// Ctrl held does not open the menu.
		switch (mouseEvent.getModifiers()) {

		case InputEvent.BUTTON3_MASK: { // right mouse button
			OrdersConfirmT ord = getOrderData();
			getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
			getScreen().getApplet().setOrderObject(ord);
			pPopupMenuScreen.setMenuType("MI_ORDER");
			pPopupMenuScreen.setOrder(ord);
			pPopupMenuScreen.show(this, mouseEvent.getX(), mouseEvent.getY());
			break;
		}
		}

	}

	public void orderNoText_KeyPressed(KeyEvent keyEvent) {
		// Non-digit keys beep and are consumed. filterCommandKeyPressed still runs for every key.
		if (checkKeyDigit(keyEvent)) {
			switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_LEFT: {
				requestFocusTF(getPreviousTFName("Order#"));
				break;
			}
			case KeyEvent.VK_TAB: {
				if (this.mode != 'C') {
					// Only Shift on its own moves Tab backwards. Any other modifier combination
					// moves forward, and in mode 'C' Tab does not move at all.
					if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) {
						requestFocusTF(getNextTFName("Order#"));
					} else {
						requestFocusTF(getPreviousTFName("Order#"));
					}
				}
				break;
			}
			case KeyEvent.VK_RIGHT: {
				requestFocusTF(getNextTFName("Order#"));
				break;
			}
			}
		} else {
			Toolkit.getDefaultToolkit().beep();
			keyEvent.consume();
		}

		filterCommandKeyPressed(keyEvent);
	}

	public void prevPage() {
		
		if (isCanCancelAllOnly()){
			PageUpDownFlag = true;
			setSelectedRow(-1);
		}
		
		if(isQuickChange()){
			ConfirmSendOrder = false;
			setVisibleTextChange();
			
		}
		
		getShow3PricePanel().setSecSymbol("");
		if(isPopup5price()){
			getmarket5PriceInfoPanel().setSecSymbol("");
			hideMarket5Price();
		}
		this.getOrderConfirmGrid().requestFocus();

			if (getPage() > 1) {
				getErrorLabel().setVisible(false);
				clearStateCheckBox();
				// Returning to page 1 restarts from request number 0 with flag 1. Other pages
				// reuse the previous request number with flag 0.
				if (getPage() - 1 == 1) {
					setRequestNo(0);
					setRequestFlag(1);
				}
				else {
					setRequestNo(getPrevRequestNo());
					setRequestFlag(0);
				}
	
				setPage(getPage() - 1);
				changePageFlag = true;
			}
		
	}

	public int prevRow() {
		if (getOrdersConfirm() != null && getSelectedRow() > 0) {
			setSelectedRow( (getSelectedRow() - 1));
		} else if (getOrdersConfirm() == null) {
			setSelectedRow( 0);
		} else if (getSelectedRow() == 0 && isUpDownNextPage()) {
			prevPage();
			setSelectedRow( getNumberOfRow() - 1);
		} else {
			setSelectedRow( (getOrdersConfirm().length - 1));
		}

		if ( (!IFisScreenParameter.getSelf().isITradeScreenINV()) || (!isShowAtiTradeScreen())) {
			getScreen().getApplet().setOrderObject(getOrderData());
		}
		return getSelectedRow();
	}

	public void priceText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB: {
			// In mode 'C', Tab leaves the price field only while cancel-all-only is on.
			if ( (this.mode == 'C') && !isCanCancelAllOnly() )break;
			if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) {
				requestFocusTF(getNextTFName("Price"));
			} else {
				requestFocusTF(getPreviousTFName("Price"));
			}
			break;
		}
		case KeyEvent.VK_LEFT: {
			requestFocusTF(getPreviousTFName("Price"));
			break;
		}
		case KeyEvent.VK_RIGHT: {
			requestFocusTF(getNextTFName("Price"));
			break;
		}

		}
		filterCommandKeyPressed(keyEvent);
	}

}
