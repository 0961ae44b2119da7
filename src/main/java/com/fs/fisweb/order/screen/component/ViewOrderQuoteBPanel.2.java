package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.base.component.PopupFrame;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

// Key, focus and mouse handling for the order quote panel's fields, plus related order actions.
public class ViewOrderQuoteBPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener, ComponentListener {
	
	private OrdersConfirmT orderConF = null;
	private CheckBoxPanel[] CheckBox;
	private char mode='N';
	private InfoDialog errorDialog = null;
	private boolean accExist = false;
	private boolean pCancelPageDefault;
	public int col_pub;
	public int col_acc;
	public int col_ttf;
	public int state=0;
	private boolean CanChangeAcc = false;
	private boolean changeTTF=false;
	private char forceFlag ='\0';
	private boolean CheckAccEnter = false;
	private boolean PageUpDownFlag = false;
	private boolean CanNotInsert = false;
	private PopupFrame popUp = new PopupFrame();
	public boolean CheckPageUpDownPopUp = false;
	private boolean canChgTTF = false;
	private int action=0;

	/**
	 * Routes each event by comparing its source with the panel's fields. A source matching none of
	 * them is ignored.
	 */
	class IvjEventHandler implements FocusListener, KeyListener, MouseListener {
		public void focusGained(FocusEvent e) {
			if (e.getSource() == ViewOrderQuoteBPanel.this.getCancelPageConfirmText())
				connEtoC14(e);
		};
		public void focusLost(FocusEvent e) {
			if (e.getSource() == ViewOrderQuoteBPanel.this.getCancelPageConfirmText())
				connEtoC15(e);
				// This check runs on every focus loss, not only the cancel-page field's: the if
				// above has no braces, so the indentation does not nest it.
				if (e.getSource() == ViewOrderQuoteBPanel.this.getSymbolText())
					connEtoC20(e);
		};
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == ViewOrderQuoteBPanel.this.getSymbolText())
				connEtoC1(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getSideText())
				connEtoC2(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getAccountText())
				connEtoC4(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getOrderNoText())
				connEtoC5(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getSTText())
				connEtoC6(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getQTText())
				connEtoC7(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getEntryText())
				connEtoC8(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getPutTroughText())
				connEtoC9(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getServiceTypeText())
				connEtoC10(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getConfirmCancleText())
				connEtoC11(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getOrderConfirmGrid())
				connEtoC12(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getCancelPageConfirmText())
				connEtoC16(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getBkOrdNoText())
				connEtoC17(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getPriceText())
				connEtoC3(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getBrokerNoText())
				connEtoC18(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getBranchText())
				connEtoC19(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getAccountTextGrid())
				connEtoC21(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getVolumeText())
				connEtoC22(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getPriceTextGrid())
				connEtoC23(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getPubTextGrid())
				connEtoC24(e);	
			if (e.getSource() == ViewOrderQuoteBPanel.this.getTTFText())
				connEtoC25(e);
				// These two checks run for every key press. They are not nested under the TTF
				// check, because that if has no braces.
				if (e.getSource() == ViewOrderQuoteBPanel.this.getConfirmText())
					connEtoC26(e);
				if (e.getSource() == ViewOrderQuoteBPanel.this.getCLOrderIdText())
					connEtoC27(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getOrdConfirmChoice())
				connEtoC30(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getOrderTypeText())
				orderTypeText_KeyPressed(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getPinText())
				pinText_KeyPressed(e);		
			if (e.getSource() == ViewOrderQuoteBPanel.this.getConditionText())
				connEtoC32(e);
		};
		public void keyReleased(KeyEvent e) {
			if (e.getSource() == ViewOrderQuoteBPanel.this.getVolumeText())
				connEtoC28(e);			
			if (e.getSource() == ViewOrderQuoteBPanel.this.getAccountTextGrid())
				connEtoC29(e);				
		};
		public void keyTyped(KeyEvent e) {};
		public void mouseClicked(MouseEvent e) {
			if (e.getSource() == ViewOrderQuoteBPanel.this.getAExpandOrderPopUpPanel())
				connEtoC31(e);
		};
		public void mouseEntered(MouseEvent e) {};
		public void mouseExited(MouseEvent e) {};
		public void mousePressed(MouseEvent e) {
			if (e.getSource() == ViewOrderQuoteBPanel.this.getOrderConfirmGrid()) // grid
				connEtoC13(e);
		};
		public void mouseReleased(MouseEvent e) {};
	};
    private boolean SaveOrderStatus=false;
	public ViewOrderQuoteBPanel() {
		super();
		initialize();
		
	}

	public void accountText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:
			if (mode != 'C' || isCanCancelAllOnly()) {
				// Exact comparison: Shift combined with another modifier counts as a forward Tab.
				if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK)
					requestFocusTF(getNextTFName("Account"));
				else
					requestFocusTF(getPreviousTFName("Account"));
			}
			break;
		case KeyEvent.VK_ENTER:
			// In mode 'N', Enter only records whether an account was typed. Blank or
			// whitespace-only text counts as none.
			if(getMode()=='N'){
				accID=getAccountText().getText();
				if (accID == null
						|| accID.trim().equalsIgnoreCase("")) {
					accExist = false;

				} else {
					accExist = true;
				}
				break;
			}
			if(getMode()=='C' && isCanCancelAllOnly()){
				PageUpDownFlag=false;
			}
			break;
		case KeyEvent.VK_LEFT:
			requestFocusTF(getPreviousTFName("Account"));
			break;
		case KeyEvent.VK_RIGHT:
			requestFocusTF(getNextTFName("Account"));
			break;
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			// In cancel-all-only mode, Up and Down keep focus on the account field.
			if (isCanCancelAllOnly()) {
				getAccountText().requestFocus();
			}
			break;
		default:
			break;
		}
		// Runs after every key, including those handled in the switch above.
		filterCommandKeyPressed(keyEvent);
	}

	public void accountTextGrid_KeyPressed(KeyEvent keyEvent) {
		getErrorLabel().setVisible(false);	
		// Reset on every key press, so only a Delete or Insert press leaves it true.
		CanNotInsert = false;
		try {
			OrdersConfirmT order = getOrderConfirm(getSelectedRow());

			switch (keyEvent.getKeyCode()) {

			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_UP:
				focusOrderConfirmGrid();
				break;

			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_ENTER:

				if(isModeOMS()){
					// In OMS mode the typed account must match the instruction's account,
					// case-insensitively. Only the typed text is trimmed.
					if(getOrdInstruction()!=null && !getAccountTextGrid().getText().trim().equalsIgnoreCase(getOrdInstruction().getAccount())){
						showErrorMessage("Account not Match to Instruction");
						return;
					}
				}
				
				if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
					// LEFT picks the next state by order kind. A put-through order gives 4. A
					// status containing X or starting with M or C gives 4 only when col_acc is
					// nonzero. Any other order gives 3 or 2 when the price may change. If no
					// branch assigns, state is unchanged.
					if (order.isOrderPutthrough())
						state = 4;
					else if (order.getStatus().indexOf("X") > -1
							|| order.getStatus().charAt(0) == 'M'
							|| order.getStatus().charAt(0) == 'C') {
						
						if (col_acc != 0)
							state = 4;

					} else {
						if (isCanChangePrice(false)) 
						{
							if (col_pub != 0)
								state = 3;
							else
								state = 2;
						}
					}
					getErrorLabel().setVisible(false);
					CheckAccEnter = false;
					setStateComponent();

				} else {
					if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT
							|| keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
						// Enter behaves like Right only when isEnterSameRight() is true. Otherwise
						// it just marks CheckAccEnter for the submit step below.
						if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT
								|| isEnterSameRight()) {
							if (col_ttf != 0)
								state = 5;
							getErrorLabel().setVisible(false);
							CheckAccEnter = false;
						} else
							CheckAccEnter = true;
					}

					// If the account and trustee match the order, the grid values are only copied
					// through and nothing is validated.
					if (getAccountTextGrid().getText().trim().equalsIgnoreCase(
							order.getAccID().trim())
							&& getGridCell(col_ttf).trim().equalsIgnoreCase(
									order.getTrusteeID().trim())) {

						getAOrderEntryControlPanel1().setAccount(getAccountTextGrid().getText());
						setNewAcctType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
						setNewTrusteeID(getGridCell(col_ttf).trim());
						setNewAcctID(getGridCell(col_acc).trim());
						getPubTextGrid().setText(getGridCell(col_pub));
						setStateComponent();

					} else {

						// A refused account change returns here without resetting state or the
						// grid cell.
						if (!isCanChangeAcc(getAccountTextGrid().getText(), true))
							return;
						getAOrderEntryControlPanel1().setStock(order.getSecSymbol());

						if (!getAOrderEntryControlPanel1().setAccount(getAccountTextGrid().getText())) {
							if (getAOrderEntryControlPanel1().getErrorMsg() == OrderErrorMsg.ACCOUNT_NOT_AUTHORIZE)
								showErrorMessage(" Your UserID No Authorize to Change Account.");
							else if (getAOrderEntryControlPanel1().getErrorMsg() == OrderErrorMsg.ACCOUNT_DIFFERENT_BRANCH)
								showErrorMessage(" Difference branch, Can not change this order.");
							else
								showErrorMessage(OrderErrorMsg.getInstance().getMsg(getAOrderEntryControlPanel1().getErrorMsg()));

							state = 4;
							setStateComponent();
							return;
						} else if (!canChgTTF)
							if (!getAOrderEntryControlPanel1().setTrustee(order.getTrusteeID().trim(), false)) {
								showErrorMessage(OrderErrorMsg.getInstance().getMsg(getAOrderEntryControlPanel1().getErrorMsg()));
								state = 4;
								setStateComponent();
								return;
							}

						// The grid cell is written only after the account, and the trustee where
						// checked, have been accepted.
						getOrderConfirmGrid().setGridCell(getSelectedRow(), col_acc, getAccountTextGrid().getText());
						setNewAcctID(getAccountTextGrid().getText().trim());
						checkCanChange();

						if ((CanChangeAcc || changeTTF) && keyEvent.getKeyCode() != KeyEvent.VK_RIGHT && !isEnterSameRight())
							state = 4;
						setNewAcctType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
						setNewTrusteeID(getGridCell(col_ttf).trim());
						setStateComponent();
					}

					// Submits when Enter is not treated as Right, or the order has service type
					// 'S', or it is a buy-in, or the trustee cannot be changed here. The order is
					// only sent if checkCanChange reports an account or trustee change.
					if ((keyEvent.getKeyCode() == KeyEvent.VK_ENTER && (!isEnterSameRight() || order.getServiceType() == 'S')) || order.isOrderBuyIn() || !canChgTTF) {
						CheckAccEnter = true;
						checkCanChange();
						if (CanChangeAcc || changeTTF) {
							state = 4;
							setStateComponent();
							forceFlag = '0';
							if (order.isOrderPutthrough())
								changeMessage(3, generateOht('0'));
							else {
								// Put-through orders are changed through changeMessage(3, ...).
								// All others set action 2 and go through send().
								action = 2;
								send();
							}
						} else if (!isNotChange() || state == 5)
							return;
						else
							showErrorMessage("  Illegal Not Change ");	  
					}
				}
				break;
			case KeyEvent.VK_DELETE:
			case KeyEvent.VK_INSERT:
				CanNotInsert = true;
				break;
			}

		} catch (Exception e) {
			IFisSystem.println("AOrderConfirmTPanel Exception : accountTextGrid_KeyPressed");
			IFisSystem.println(e);
		}
	}

	public void accountTextGrid_KeyReleased(KeyEvent keyEvent) {

		// For statuses containing X or starting with M or C, LEFT selects the whole account text,
		// so typing replaces it.
		if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
			String status = getOrderConfirm(getSelectedRow()).getStatus();
			if (status.indexOf("X") > -1 || status.charAt(0) == 'M'
					|| status.charAt(0) == 'C') {
				getAccountTextGrid().setSelectionStart(0);
				getAccountTextGrid().setSelectionEnd(
						getAccountTextGrid().getText().length());
			}
		}
	}

	public void aExpandOrderPopUpPanel_MouseClicked(
			MouseEvent mouseEvent) {
		// getWhen() is compared to fixed codes here, not read as a timestamp: 20000 closes the
		// popup, 30000 moves to the next page and 40000 to the previous one. Any other value does
		// nothing.
		if(mouseEvent.getWhen()==20000){
			popUp.dispose();
			CheckPageUpDownPopUp=false;
			return;
		}
		if(mouseEvent.getWhen()==30000){
			getAExpandOrderPopUpPanel().setPage(getAExpandOrderPopUpPanel().getPage()+1);
			return;
		}
		if(mouseEvent.getWhen()==40000){
			getAExpandOrderPopUpPanel().setPage(getAExpandOrderPopUpPanel().getPage()-1);
			return;
		}
	}

	private void approveActionEvent() {
		
		// Does nothing unless the selected row is within the data.
		if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
			// The order is stored on the applet before the synthetic key is dispatched, so the
			// key's handler can read it.
			getScreen().getApplet().setOrderObject(getOrderData());
			KeyEvent e = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0, getKeyCode("ApproveConfirm"), ' ');
			InputKey.callDispatchEventKey(getScreen().getApplet(), e);
		}
	}

	public void bkOrdNoText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:
			if (mode != 'C') {
				if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK)
					requestFocusTF(getNextTFName("BrokerOrderNumber"));

				else
					requestFocusTF(getPreviousTFName("BrokerOrderNumber"));
			}
			break;
		case KeyEvent.VK_LEFT:
			requestFocusTF(getPreviousTFName("BrokerOrderNumber"));

			break;
		case KeyEvent.VK_RIGHT:
			requestFocusTF(getNextTFName("BrokerOrderNumber"));

			break;
		default:
			break;
		}
		filterCommandKeyPressed(keyEvent);
	}
	
	public void orderTypeText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:
			if (mode != 'C') {
				if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK)
					requestFocusTF(getNextTFName("OrderType"));
				else
					requestFocusTF(getPreviousTFName("OrderType"));
			}
			break;
		case KeyEvent.VK_LEFT:
			requestFocusTF(getPreviousTFName("OrderType"));
			break;
		case KeyEvent.VK_RIGHT:
			requestFocusTF(getNextTFName("OrderType"));
			break;
		default:
			break;
		}
		filterCommandKeyPressed(keyEvent);
	}

	public void branchText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:
			if (mode != 'C') {
				if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK)
					requestFocusTF(getNextTFName("BranchCode"));

				else
					requestFocusTF(getPreviousTFName("BranchCode"));
			}
			break;
		case KeyEvent.VK_LEFT:
			requestFocusTF(getPreviousTFName("BranchCode"));
			break;
		case KeyEvent.VK_RIGHT:
			requestFocusTF(getNextTFName("BranchCode"));
			break;
		default:
			break;
		}
		filterCommandKeyPressed(keyEvent);
	}

	public void brokerNoText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:
			if (mode != 'C') {
				if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK)
					requestFocusTF(getNextTFName("BrokerNumber"));

				else
					requestFocusTF(getPreviousTFName("BrokerNumber"));
			}
			break;
		case KeyEvent.VK_LEFT:
			requestFocusTF(getPreviousTFName("BrokerNumber"));

			break;
		case KeyEvent.VK_RIGHT:
			requestFocusTF(getNextTFName("BrokerNumber"));

			break;
		default:
			break;
		}
		filterCommandKeyPressed(keyEvent);
	}

	private void cancelAllAccount() {
		if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
			getScreen().getApplet().setOrderObject(getOrderData());
			KeyEvent e = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0, getKeyCode("CancelSameAcc"), ' ');
			
			InputKey.callDispatchEventKey(getScreen().getApplet(), e);
		}
	}

	private void cancelAllSec() {
		if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
			getScreen().getApplet().setOrderObject(getOrderData());
			KeyEvent e = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0, getKeyCode("OrderConfirmT"), ' ');
			InputKey.callDispatchEventKey(getScreen().getApplet(), e);
		}
	}

	public void cancelButton_ActionEvents() {
		// Modes C and L ask for confirmation instead of dispatching the cancel key.
		if ((getMode() == 'C' || getMode() == 'L'))
			ShowConfirm("Do you want to cancel selected order (Y/N)");
		else {
			if (getSelectedRow() >= 0	&& getSelectedRow() < getNumberOfRow()) {
				getScreen().getApplet().setOrderObject(getOrderData());
				KeyEvent e = new KeyEvent(this,KeyEvent.KEY_PRESSED, 0, 0, getKeyCode("CancelOrder"), ' ');
				InputKey.callDispatchEventKey(getScreen().getApplet(), e);
			} else {
				
				InfoDialog.showInfoDialog("Operation Error", showCancelErrorText());
				errorDialog.requestFocus();

			}
		}
	}

	private void cancelOrderPage() {
		OrdersConfirmT order;
		int i;
		// Sends one cancel message per loaded row, last row first, using the current user's
		// password. With no rows, nothing is sent.
		for (i = getDataCount() - 1; i >= 0; i--) {
			order = getOrderConfirm(i);
			changeMessage(1, generateOct(order.getOrderNo(),
					getScreen().getApplet().getMsgM().getCurrentUser().getPwd(), order
							.getAccID()));
		}
	}

	public void cancelPageConfirmText_FocusGained(FocusEvent focusEvent) {
		// The prompt starts at the default answer, and its single character is selected so one
		// keystroke replaces it.
		getCancelPageConfirmText().setText(pCancelPageDefault ? "Y" : "N");
		getCancelPageConfirmText().setSelectionStart(0);
		getCancelPageConfirmText().setSelectionEnd(1);
		getCancelPageConfirmPanel().setVisible(true);
	}

	public void cancelPageConfirmText_FocusLost(FocusEvent focusEvent) {
		getCancelPageConfirmPanel().setVisible(false);
	}

	public void cancelPageConfirmText_KeyPressed(KeyEvent keyEvent) {
		char ch;
		// Focus leaves the prompt first, so its focus-lost handler hides the panel whatever key
		// was pressed.
		getOrderConfirmGrid().requestFocus();
		ch = keyEvent.getKeyChar();
		// Y or y confirms. Enter confirms only when the default is Y. Any other key dismisses
		// without cancelling.
		if ((ch == 'y') || (ch == 'Y') || (pCancelPageDefault && keyEvent.getKeyCode()== KeyEvent.VK_ENTER))
			cancelOrderPage();
	}

	private void cancleOrderAll() {
		// The filter is applied before the message is built from orderConF.
		setDataFilter();
		changeMessage(2, generateOet(orderConF));
		// In cancel-all-only mode the checkbox selections are kept. Otherwise every checked box is
		// cleared after sending.
		if (isCanCancelAllOnly())
			return;
		for (int i = 0; i < CheckBox.length; i++) {
			if (getCheckBox()[i].getState())
				getCheckBox()[i].setState(false);
		}
	}
}
