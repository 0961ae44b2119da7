package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.market.data.BrokerStatus;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MarketStatusFunction;
import com.fs.fisweb.utils.StringUtils;
import fs.util.UtilString;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Grid panel for entering a basket of orders and sending, cancelling, repricing or moving them to
 * another account one order at a time.
 */
public class BasketOrderEntryPanel extends BaseOrderPanel implements ColumnSelectable {
	private int row = 0;
	/**
	 * Order loops resume just after sendRow. -1 makes the next pass start from the first order.
	 */
	private int sendRow = -1;
	/**
	 * A value of 2 makes checkSendOat skip unchecked orders. It is reset to 1 once a send pass
	 * reaches its end.
	 */
	public int typeSend = 1;
		
	
	
	/**
	 * Commits and validates the current row's edits before leaving it for the button action.
	 */
	public void cancelBasketButton_MouseClicked(java.awt.event.MouseEvent e) {
		int index = getIndex(row);
		setObjectOrderValue();
		checkStateBeforeGoToOther(index);
		setGridCellErrorMsg(getRow(index));
		hideText();
		cancelBasket();
	}
	
	public void cancelOrder() {
		if (checkBrokerStatus() == false)
			return;
		if (getOrderBasket().isAuthorize()) {			
			setStateCheckBoxToBasket();
			if (haveCheck() == false)
				return;
			else if ( !MarketStatusFunction.isOpen() && !MarketStatusFunction.isPreOpen() && !MarketStatusFunction.isATCTime()) {
				setMessageLabel(" CAN CANCEL ORDER IN MARKET STATUS PREOPEN, OPEN, CALLMARKET ONLY !!!");
			} else {
				// Buttons stay disabled while the pass runs, to block a second cancel from
				// starting.
				getcancelOrderButton().setEnabled(false);
				getcancelBasketButton().setEnabled(false);
				sendRow = -1;
				setPause(false);
				getbasketOrderEntryGrid().requestFocus();
				cancelSelectedOrder();
				getcancelOrderButton().setEnabled(true);
				getcancelBasketButton().setEnabled(true);
			}
		} else {
			setMessageLabel(" YOUR USER ID IS NO AUTHORIZE TO CANCEL ORDER FOR THIS ACCOUNT !!!");
		}
	}	
	
	public void cancelOrderButton_KeyPressed(java.awt.event.KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_DOWN:
			getchangePriceButton().requestFocus();
			break;
		case KeyEvent.VK_ENTER:
			cancelOrder();
			break;
		case KeyEvent.VK_LEFT:
			// LEFT skips to the cancel-basket button when the send-order button is hidden.
			if	(getsendOrderButton().isVisible())
				getsendOrderButton().requestFocus();
			else
				getcancelBasketButton().requestFocus();
			break;
		case KeyEvent.VK_UP:
			backToGrid();
			break;
		default:
			break;
		}
	}
	
	public void cancelOrderButton_MouseClicked(MouseEvent e) {
		int index = getIndex(row);
		setObjectOrderValue();
		checkStateBeforeGoToOther(index);
		setGridCellErrorMsg(getRow(index));
		hideText();
		cancelOrder();
	}	
	
	public void cancelSelectedOrder() {
		for(int i=sendRow+1;i<getOrderBasket().getOrderCount();i++){
			if(getOrderBasket().getState(i)){
				// The checkbox is cleared before processing, so a later pass does not pick the
				// order up again.
				getcheckboxesPanel().setState(getRow(i),false);
				getOrderBasket().setState(i,false);
				displayPage(findPageFromIndex(i));
				if(getOrderBasket().getOrderNo(i) != -1L || getOrderBasket().getOrderNo(i)!=0L) {
					getOrderBasket().checkCancelOrder(i);
					int state = getOrderBasket().getOrderState(i);
					switch(state){
					
					case 1019:
						sendRow = getRow(i);
						row = getRow(i);
						setLocationText();						
						setSelectedRow(sendRow);
						sendMessage(i);
						getOrderBasket().setOrderIsCanceled(i,true);
						setGridCellErrorMsg(sendRow);
						clearVolumePriceOrder(i);
						setOrderValueToGrid();											
						break;
						
					case 1100:
						setGridCellErrorMsg(getRow(i));														
						break;
					}					
				} 
			}
		}
	}
	
		
	/**
	 * Each canMoveTo check commits the editor values, re-evaluates the state and refreshes the
	 * grid before deciding.
	 */
	public boolean canMoveToConditionText() {
		int index = getIndex(row);
		setObjectOrderValue();
		getOrderBasket().checkState(index);
		int state = getOrderBasket().getOrderState(index);
		setOrderValueToGrid();
		switch(state){			
			
			case 1009:
			case 1010:
			case 1011:
			case 1012:
			case 1013:
				return true;
				
			default:
				return false;
		}
	}

	public boolean canMoveToOrderType() {
		int index = getIndex(row);
		setObjectOrderValue();
		getOrderBasket().checkState(index);
		int state = getOrderBasket().getOrderState(index);
		setOrderValueToGrid();
		switch(state){			
			
			case 1009:
			case 1010:
			case 1011:
			case 1012:
			case 1013:
				return true;
				
			default:
				return false;
		}
	}

	public boolean canMoveToPrice() {
		int index = getIndex(row);
		setObjectOrderValue();
		getOrderBasket().checkState(index);
		int state = getOrderBasket().getOrderState(index);
		setOrderValueToGrid();
		switch(state){			
			case 1006:
			case 1007:
			case 1008:
			case 1009:
			case 1010:
			case 1011:
			case 1012:
			case 1013:
				return true;
			default:
				return false;
		}
	}

	public boolean canMoveToPublish() {
		int index = getIndex(row);
		setObjectOrderValue();
		getOrderBasket().checkState(index);
		int state = getOrderBasket().getOrderState(index);
		setOrderValueToGrid();
		switch(state){			
			
			case 1009:
			case 1010:
			case 1011:
			case 1012:
			case 1013:
				return true;
				
			default:
				return false;
		}
	}

	/**
	 * Creates the order object first if the row has none, so the state check has something to
	 * evaluate.
	 */
	public boolean canMoveToSide() {
		int index = getIndex(row);
		if (getOrderBasket().getObjectOrder(index) == null) {
			getOrderBasket().addObjectOrder(index);
		}		
		setObjectOrderValue();
		setOrderValueToGrid();
		getOrderBasket().checkState(index);
		int state = getOrderBasket().getOrderState(index);
		
		switch(state){
			case 1004:
			case 1005:
			case 1006:
			case 1007:
			case 1008:
			case 1009:
			case 1010:
			case 1011:
			case 1012:
			case 1013:
				return true;
				
			default:
				return false;
		}
	}

	public boolean canMoveToSymbol() {
		int index = getIndex(row);
		if (getOrderBasket().getObjectOrder(index) == null) 
			getOrderBasket().addObjectOrder(index);			
		
		setObjectOrderValue();
		getOrderBasket().checkState(index);
		int state = getOrderBasket().getOrderState(index);
		setOrderValueToGrid();
		switch(state){			
			case 1004:
			case 1005:
			case 1006:
			case 1007:
			case 1008:
			case 1009:
			case 1010:
			case 1011:
			case 1012:
			case 1013:
				return true;
			default:
				return false;
		}		
		
	}
	
	/**
	 * Uses the change-price check and does not commit editor values first.
	 */
	public boolean canMoveToTextForChgPrice() {
		getOrderBasket().checkChangePriceOrder(getIndex(row));
		int state = getOrderBasket().getOrderState(getIndex(row));
		switch(state){			
			case 1006:
			case 1007:
			case 1008:
			case 1009:
			case 1010:
			case 1011:
			case 1012:
			case 1013:
				return true;
			default:
				return false;
		}
	}
	
	public boolean canMoveToVolume() {
		int index = getIndex(row);
		if (getOrderBasket().getObjectOrder(index) == null) {
			getOrderBasket().addObjectOrder(index);
		}		
		setObjectOrderValue();
		getOrderBasket().checkState(index);
		int state = getOrderBasket().getOrderState(index);
		setOrderValueToGrid();
		switch(state){			
			case 1004:
			case 1006:
			case 1007:
			case 1008:
			case 1009:
			case 1010:
			case 1011:
			case 1012:
			case 1013:
				
			// State 1013 falls through to here and is allowed as well.
			case 1022:
				return true;
			
			default:
				return false;
		}
	}
	
	public void changeAccount() {
		// Account changes are allowed only in pre-open, open or ATC time. A blank or invalid
		// account returns focus to the field.
		if(MarketStatusFunction.isOpen() == false && MarketStatusFunction.isPreOpen() == false && MarketStatusFunction.isATCTime() == false){
			setMessageLabel(" CAN CHANGE ACCOUNT IN MARKET STATUS PREOPEN, OPEN, CALLMARKET ONLY !!!");			
		} else if (UtilString.blank(getnewAccountText().getText().trim())) {
			getnewAccountText().requestFocus();
		} else {			 
			if(getnewAccountText().isValidAccount()){
				setNewAccount(getnewAccountText().getText().trim());
				getchgAccOKButton().setEnabled(false);
				sendRow = -1;
				getbasketOrderEntryGrid().requestFocus();
				checkChangeAccount();
			}else{
				getnewAccountText().requestFocus();
			}				
		}
	}	
	
	/**
	 * Sends every order in the basket, whether or not it is checked.
	 */
	public void changeAccountAll(){
		for(int i=0;i<getOrderBasket().getOrderCount();i++){
			displayPage(findPageFromIndex(i));
			sendRow = getRow(i);
			row = sendRow;
			setLocationText();						
			setSelectedRow(sendRow);
			sendMessage(i);
			setGridCellErrorMsg(sendRow);
			setOrderValueToGrid();
		}
	}
	
	public void changeAccountButton_KeyPressed(java.awt.event.KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_DOWN:
			// With the pause button hidden, the key is consumed so focus stays here.
			if (getpauseButton().isVisible()) {
				getpauseButton().requestFocus();	
			} else {
				e.consume();
			}
			break;
		case KeyEvent.VK_ENTER:
			showChangeAccount();
			break;
		case KeyEvent.VK_LEFT:
			getchangePriceButton().requestFocus();
			break;
		case KeyEvent.VK_UP:
			backToGrid();
			break;
		default:
			break;
		}
	}
	
	public void changeAccountButton_MouseClicked(java.awt.event.MouseEvent e) {
		showChangeAccount();
	}

	
	private void changeMode(){
		// The button label names the mode a click switches to. Returning to mode 1 resets the
		// selection to the first row.
		if(getMode() == 1){
			setMode(2);
			getmodeButton().setLabel("Key Order");
			getBasketText().requestFocus();
			getcheckboxesPanel().setVisible(false);
			getnumberGrid().setVisible(false);
			getkeyOrderPanel().setVisible(false);
			getviewOrderPanel().setVisible(true);
		}else {
			setMode(1);
			getmodeButton().setLabel("View Order");
			row = 0;
			setLocationText();
			setSelectedRow(row);
			backToGrid();
			getcheckboxesPanel().setVisible(true);
			getnumberGrid().setVisible(true);
			getkeyOrderPanel().setVisible(true);
			getviewOrderPanel().setVisible(false);
		}
	}
	
	public void changePriceButton_KeyPressed(java.awt.event.KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_DOWN:
			getchangeAccountButton().requestFocus();
			break;
		case KeyEvent.VK_ENTER:
			changePriceOrder();
			break;
		case KeyEvent.VK_LEFT:
			getcancelOrderButton().requestFocus();
			break;
		case KeyEvent.VK_UP:
			backToGrid();
			break;
		default:
			break;
		}
	}
	
	public void changePriceButton_MouseClicked(MouseEvent e) {
		int index = getIndex(row);
		setObjectOrderValue();
		checkStateBeforeGoToOther(index);
		setGridCellErrorMsg(getRow(index));
		hideText();
		changePriceOrder();
	}	
	
	public void changePriceOrder() {
		if (checkBrokerStatus() == false)
			return;
		if (getOrderBasket().isAuthorize()) {
		
			setStateCheckBoxToBasket();
			if (haveCheck() == false)
				return;
			else if ( !MarketStatusFunction.isOpen() && !MarketStatusFunction.isPreOpen() && !MarketStatusFunction.isATCTime()) {
				setMessageLabel(" CAN CHANGE PRICE IN MARKET STATUS PREOPEN, OPEN, CALLMARKET ONLY !!!");
			} else {
				getchangePriceButton().setEnabled(false);
				sendRow = -1;
				setPause(false);
				getbasketOrderEntryGrid().requestFocus();
				changePriceSelectedOrder();
				getchangePriceButton().setEnabled(true);
			}
			
		}  else {
			setMessageLabel(" YOUR USER ID IS NO AUTHORIZE TO CHANGE PRICE ORDER FOR THIS ACCOUNT !!!");
		}		
	}		
	
	public void changePriceSelectedOrder() {
		for(int i=sendRow+1;i<getOrderBasket().getOrderCount();i++){
			if(getOrderBasket().getState(i)){	
				getcheckboxesPanel().setState(getRow(i),false);
				getOrderBasket().setState(i,false);
				displayPage(findPageFromIndex(i));												
								
				if(getOrderBasket().getOrderNo(i) != -1L || getOrderBasket().getOrderNo(i)!=0L) {
					getOrderBasket().checkChangePriceOrder(i);
					
					// Only orders in state 1013 are confirmed and re-checked. They are sent only
					// if that re-check yields 1202.
					if(getOrderBasket().getOrderState(i) == 1013){						
						getOrderBasket().setConfirm(i,true);
						getOrderBasket().checkChangePriceOrder(i);
						
						if ( getOrderBasket().getOrderState(i) == 1202 ) {
								sendRow = getRow(i);								
								row = getRow(i);
								setLocationText();
								setSelectedRow(sendRow);
								sendMessage(i);	
								// A change that touches only the publish volume leaves the order
								// not marked as cancelled.
								if (checkOnlyPublish(i) == false)
									getOrderBasket().setOrderIsCanceled(i,true);
								setGridCellErrorMsg(sendRow);																
								clearVolumePriceOrder(i);		
								setOrderValueToGrid();								
						}
					} 
				} 
			}		
		}
	}		


	public void checkAuthorization() {
		// Both dialog flags are set before the viewer authorization check runs.
		getScreen().getApplet().getMsgM().getCurrentUser().setNotShowInvalidAccDlg(true);
		getScreen().getApplet().getMsgM().getCurrentUser().setNotShowUnauthorizedAccIDDlg(true);
		BaseOrderScreen screen = (BaseOrderScreen) getScreen();
		if (screen.checkViewerAuthorization(getOrderBasket().getAccountID())) {
			getOrderBasket().setAuthorize(true);
			changeMessage(1, generateAVa());
			getmessageLabel().setVisible(false);
		} else {
			// Without authorization the available-value text is blanked.
			getOrderBasket().setAuthorize(false);		
			getAvailValue().setText("");
			setMessageLabel(" YOUR USER ID IS NO AUTHORIZE TO SEND BASKET & VIEW BASKET FOR THIS ACCOUNT !!!");
		}	
	}
	
	
	public void checkboxesPanel_MouseReleased(MouseEvent e) {
		int index = getIndex(row);
		
		// Event coordinates are relative to the checkbox panel, so they are shifted into parent
		// coordinates before the bounds test.
		int y = e.getY() + getcheckboxesPanel().getLocation().y;		
		int x = e.getX() + getcheckboxesPanel().getLocation().x;
		
		if (y >= getcheckboxesPanel().getLocation().y && y <= getcheckboxesPanel().getLocation().y + getcheckboxesPanel().getSize().height && 
			x >= getcheckboxesPanel().getLocation().x && x <= getcheckboxesPanel().getLocation().x + getcheckboxesPanel().getSize().width) {		
			
			// Row from the vertical offset. For example, y 45 with row height 20 gives row 2.
			int selectRow = (e.getY() / getcheckboxesPanel().getRowHeight());
			
			// The row being left is committed and validated before the selection moves.
			setObjectOrderValue();
			checkStateBeforeGoToOther(index);
			setGridCellErrorMsg(getRow(index));
			// Moves only onto rows that already hold an order object.
			if (getOrderBasket().getObjectOrder(getIndex(selectRow)) != null) {				
				row = selectRow;
				getOrderBasket().setState(getIndex(row),getcheckboxesPanel().getState(row));
				setLocationText();
				setSelectedRow(row);
			}			
			backToGrid();			
		}
	}

	public boolean checkBrokerStatus()
	{
		
		BrokerStatus bs = getScreen().getApplet().getMsgM().getBrokerStatus();
		char side = getOrderBasket().getSide().charAt(0);

		char aom = bs.getAutoMatchHalt(); // Auto Match Halt
		char bom = bs.getBasketOrderHalt(); // Basket Order Halt

		// Blocked if either halt flag is 'A' or equals the first letter of the basket side. For
		// example, side "B" with aom 'B' is blocked. An empty side string throws
		// StringIndexOutOfBoundsException.
		if (aom != 'A' && bom != 'A' && side != aom && side != bom) {
			return true;
		}
		showBrokerStatus();
		return false;
	}

    /**
     * Accepts every cancel message for this panel.
     */
    @Override
    protected boolean checkCancelMessage(int index, MessageBase msg) {
        return true;
    }


    public void checkChangeAccount(){
		for(int i=sendRow+1;i<getOrderBasket().getOrderCount();i++){
			String acc = "";
			acc = getOrderBasket().getObjectOrder(i).getOrdConfirmT().getAccID();
			if (!acc.equalsIgnoreCase(getNewAccount())) {
				getOrderBasket().checkChangeAccount(i,getNewAccount());
				int state = getOrderBasket().getOrderState(i);
				IFisSystem.println("state in checkChangeAccount -> " +state);
				boolean can_not_change = false; 
				
				switch(state){
					case 1014:
					case 1400:
					case 1402:
						displayPage(findPageFromIndex(i));
						sendRow = getRow(i);
						row = getRow(i);
						setLocationText();
						getObjectOrderValue();	
						setSelectedRow(sendRow);
						if (state != 1400) {
							sendMessage(i);							
							can_not_change = false;
						} else {
							can_not_change = true;
						}
						setGridCellErrorMsg(sendRow);
						break;					
				}		
				
				// The OK button and the account panel are restored only when the order just
				// handled is the last one in the basket.
				if(i == getOrderBasket().getOrderCount() - 1){
					getchgAccOKButton().setEnabled(true);
					getchangeAccountPanel().setVisible(false);
				}
				// Stops after the first order whose account differs, unless its state was 1400.
				// Orders already on the new account are skipped without stopping.
				if (!can_not_change)
					return ;
			}		
		} 
	}
	
	
	public void checkForChangePrice(int index) {
		// Nothing typed in volume, price or publish: only the plain state check applies.
		if (UtilString.blank(getOrderBasket().getVolume(index)) && UtilString.blank(getOrderBasket().getPrice(index)) &&
			UtilString.blank(getOrderBasket().getPublish(index))) {
			
			getOrderBasket().checkState(index);
			return;
		}
		
		long volume = StringUtils.strToLong(KnFormat.cutComma(getOrderBasket().getVolume(index)+""));
		long pub_volume = StringUtils.strToLong(KnFormat.cutComma(getOrderBasket().getPublish(index)+""));
		double price = StringUtils.strToDouble(getOrderBasket().getPrice(index)+"");
		
		OrdersConfirmT o = getOrderBasket().getOrderConfirm(index);
		double order_price = StringUtils.strToDouble(o.getOrderPrice());
		
		// Edits identical to the confirmed order are cleared and the order gets the plain state
		// check instead of a change-price check.
		if (o.getVolume() == volume && order_price == price && o.getPublishVolume() == pub_volume) {
			clearVolumePriceOrder(index);
			getOrderBasket().checkState(index);
		} else {
			getOrderBasket().checkChangePriceOrder(index);
		}
	}

	public boolean checkOnlyPublish(int index) {
		long volume = StringUtils.strToLong(KnFormat.cutComma(getOrderBasket().getVolume(index)));
		double price = StringUtils.strToDouble(getOrderBasket().getPrice(index));
		long pub_volume = StringUtils.strToLong(KnFormat.cutComma(getOrderBasket().getPublish(index)));
		
		OrdersConfirmT o = getOrderBasket().getOrderConfirm(index);
		double order_price = StringUtils.strToDouble(o.getOrderPrice());
		
		// True only when the publish volume alone differs from the confirmed order.
		if (volume == o.getVolume() && price == order_price && pub_volume != o.getPublishVolume()) {
			return true;
		}
		return false;
	}


    /**
     * Accepts every request message for this panel.
     */
    @Override
    protected boolean checkRequestMessage(int index, MessageBase retreive) {
        return true;
    }

    public void checkSendOat() {
		// The basket counts as sending while any order is confirmed.
		int count = getOrderBasket().countConfirm();
		if(count == 0)
			getOrderBasket().setSendingBasket(false);
		else			
			getOrderBasket().setSendingBasket(true);
			 
		boolean send = false;
		int i; 
			
		// Sends at most one order per call and then breaks. Later calls continue from sendRow + 1,
		// so the send buttons stay disabled until a pass finishes.
		for(i=sendRow+1;i<getOrderBasket().getOrderCount();i++) {
			if(typeSend == 2 && getOrderBasket().getState(i) == false)
				continue;
			
			getOrderBasket().checkState(i);
			// Confirming changes the order's state, so the state is checked again before deciding
			// whether to send.
			if (getOrderBasket().getOrderState(i) == 1013) { 
				getOrderBasket().setConfirm(i,true);
				getOrderBasket().checkState(i);
				if (getOrderBasket().getOrderState(i) == 1017 || getOrderBasket().getOrderState(i) == 1014) {
					displayPage(findPageFromIndex(i));
					getOrderBasket().checkState(i);
					sendRow = getRow(i);								
					row = getRow(i);
					setLocationText();
					getObjectOrderValue();	
					setSelectedRow(sendRow);
					getsendButton().setEnabled(false);
					getsendOrderButton().setEnabled(false);
					sendMessage(i);
					if (getOrderBasket().getOrderState(i) == 1017)
						setOrderTimeOut(true);
					callThreadOrderTimeOut();
					setGridCellErrorMsg(sendRow);
					send = true;
					break;
				}		
			} else if (getOrderBasket().getOrderState(i) == 1017) {				
				displayPage(findPageFromIndex(i));
				getOrderBasket().checkState(i);
				sendRow = getRow(i);								
				row = getRow(i);
				setLocationText();									
				setSelectedRow(sendRow);
				sendMessage(i);
				setOrderTimeOut(true);
				callThreadOrderTimeOut();
				setGridCellErrorMsg(sendRow);
				send = true;
				break;
			}
			
		}
		// Re-enable sending only when the loop ran past the last order, or when the order just
		// sent was the last one.
		if(i == getOrderBasket().getOrderCount() || (send && (i == getOrderBasket().getOrderCount() - 1))){
			getsendButton().setEnabled(true);
			getsendOrderButton().setEnabled(true);
			typeSend = 1;
		}
	}
	
	/**
	 * Order number -1 or 0 gets the plain state check. Any other number is compared against its
	 * confirmation for a price change.
	 */
	public void checkStateBeforeGoToOther(int index) {
		long lOrderNo = getOrderBasket().getOrderNo(index);
		if(lOrderNo == -1L || lOrderNo==0L) {
			getOrderBasket().checkState(index);			
		} else {
			checkForChangePrice(index);
		}
	}

	
}
