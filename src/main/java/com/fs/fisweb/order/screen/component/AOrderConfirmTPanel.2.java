package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.base.component.PopupFrame;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Event;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Order confirmation panel. It lets a row's account or TTF be changed and sends modify or cancel
 * messages. Editing position is tracked in state (2 to 5), and Enter/Left/Right move between grid
 * columns.
 */
public class AOrderConfirmTPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener, ComponentListener {

    // Basic variables
    private OrdersConfirmT orderConF = null;
    private CheckBoxPanel[] CheckBox;
    private char mode = 'N';
    private InfoDialog errorDialog = null;
    private boolean accExist = false;
    private boolean pCancelPageDefault;
    public int col_pub;
    public int col_acc;
    public int col_ttf;
    public int state = 0;
    private boolean CanChangeAcc = false;
    private boolean changeTTF = false;
    private char forceFlag = '\0';
    private boolean CheckAccEnter = false;
    private boolean PageUpDownFlag = false;
    private boolean CanNotInsert = false;

    private boolean SaveOrderStatus = false;

    public AOrderConfirmTPanel() {
        super();
        initialize();
    }

    public void accountText_KeyPressed(KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_TAB: // Tab
                // In mode 'C' Tab does not move focus unless the panel is cancel-all-only.
                if (mode == 'C' && !isCanCancelAllOnly()) {
                    break;
                }
                // The modifiers are compared exactly with SHIFT_MASK, so Shift held together with
                // another modifier moves forward.
                if (keyEvent.getModifiers() != Event.SHIFT_MASK) {
                    requestFocusTF(getNextTFName("Account"));
                } else {
                    requestFocusTF(getPreviousTFName("Account"));
                }
                break;
            case KeyEvent.VK_ENTER:
                if (getMode() == 'N') {
                    accID = getAccountText().getText();

                    // Enter in mode 'N' stores the account text as typed, even when it is blank.
                    // accExist is true only for non-blank text.
                    if (accID == null || accID.trim().equalsIgnoreCase("")) {
                        accExist = false;
                    } else {
                        accExist = true;
                    }
                } else if (getMode() == 'C') {
                    if (isCanCancelAllOnly()) {
                        PageUpDownFlag = false;
                    }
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
                if (isCanCancelAllOnly()) {
                    getAccountText().requestFocus();
                }
                break;
            default:
                break;
        }
        // Every key, including Tab and arrows, is also passed to filterCommandKeyPressed after
        // field navigation.
        filterCommandKeyPressed(keyEvent);
    }

    public void accountTextGrid_KeyPressed(KeyEvent keyEvent) {
        // Every key hides the error label and clears CanNotInsert. Only Delete and Insert set
        // CanNotInsert again.
        getErrorLabel().setVisible(false);
        CanNotInsert = false;
        try {
            // The selected row is read before the switch. Any exception in the handler is logged
            // and swallowed, so focus and state stay where they were.
            OrdersConfirmT order = getOrderConfirm(this.getSelectedRow());
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.VK_ENTER:
                case KeyEvent.VK_LEFT:
                case KeyEvent.VK_RIGHT:
                    // In OMS mode with an instruction, the trimmed account must equal the
                    // instruction's account, ignoring case, before anything else runs.
                    if (isModeOMS() && getOrdInstruction() != null) {
                        if (!getAccountTextGrid().getText().trim().equalsIgnoreCase(getOrdInstruction().getAccount())) {
                            showErrorMessage("Account not Match to Instruction");
                            return;
                        }
                    }
                    // Left steps back to an earlier column. Put-through rows go to state 4. Rows
                    // whose status contains X or starts with M or C go to state 4 only when
                    // col_acc is non-zero. Other rows go to state 3 when col_pub is non-zero and
                    // to state 2 otherwise, but only if isCanChangePrice(false) allows it.
                    if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) { // when using
                        // left
                        // key

                        if (order.isOrderPutthrough()) {
                            state = 4;

                        } else if (order.getStatus().indexOf("X") > -1 || order.getStatus().charAt(0) == 'M' || order.getStatus().charAt(0) == 'C') {
                            if (col_acc != 0) {
                                state = 4;
                            }
                        } else {
                            if (isCanChangePrice(false)) {
                                if (col_pub != 0) {
                                    state = 3;
                                } else {
                                    state = 2;
                                }
                            }
                        }
                        getErrorLabel().setVisible(false);
                        CheckAccEnter = false;
                        setStateComponent();
                        break;
                    } else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT || keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
                        // Enter takes the Right path only when isEnterSameRight() is true.
                        // Otherwise CheckAccEnter is set and the modify check below decides.
                        if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT || this.isEnterSameRight()) {
                            if ((col_ttf != 0)) {
                                // A trustee ID that parses to 3 never moves to state 5 and leaves
                                // CheckAccEnter false.
                                if (StringUtils.strToLong(order.getTrusteeID()) != 3) {
                                    state = 5;
                                }
                            }
                            getErrorLabel().setVisible(false);
                            if ((StringUtils.strToLong(order.getTrusteeID()) != 3)) {
                                CheckAccEnter = true;
                            } else {
                                CheckAccEnter = false;
                            }

                        } else {
                            CheckAccEnter = true;
                        }
                    }
                    // When the typed account and the TTF cell both still equal the stored order,
                    // nothing has changed. Only the entry control and panel values are refreshed,
                    // with no account validation.
                    if (getAccountTextGrid().getText().trim().equalsIgnoreCase(order.getAccID().trim()) && (this.getGridCell(col_ttf).trim().equalsIgnoreCase(order.getTrusteeID().trim()))) {
                        this.getAOrderEntryControlPanel1().setAccount(this.getAccountTextGrid().getText());
                        this.setNewAcctType(((TraderUser) (getScreen().getApplet().getMsgM().getCurrentUser())).getViewUser().getAccType());
                        setNewTrusteeID(this.getGridCell(col_ttf).trim());
                        setNewAcctID(this.getGridCell(col_acc).trim());
                        getPubTextGrid().setText(this.getGridCell(col_pub));
                        setStateComponent();
                    } else {
                        if (!isCanChangeAcc(getAccountTextGrid().getText(), true)) {
                            return;
                        }

                        // The stock is set before the account. A rejected account shows the
                        // matching message and forces state 4 without touching the grid.
                        this.getAOrderEntryControlPanel1().setStock(order.getSecSymbol());
                        if (!getAOrderEntryControlPanel1().setAccount(getAccountTextGrid().getText())) {
                            if (getAOrderEntryControlPanel1().getErrorMsg() == OrderErrorMsg.ACCOUNT_NOT_AUTHORIZE) {
                                showErrorMessage(" Your UserID No Authorize to Change Account.");
                            } else if (this
                                    .getAOrderEntryControlPanel1().getErrorMsg() == OrderErrorMsg.ACCOUNT_DIFFERENT_BRANCH) {
                                showErrorMessage(" Difference branch, Can not change this order.");
                            } else {
                                showErrorMessage(OrderErrorMsg.getInstance().getMsg(getAOrderEntryControlPanel1().getErrorMsg()));
                            }
                            state = 4;
                            setStateComponent();
                            return;
                        }

                        // The order's own trustee is checked only when canChgTTF is false. On
                        // failure the row is left in state 4.
                        if (canChgTTF == false) {
                            if (!getAOrderEntryControlPanel1().setTrustee(order.getTrusteeID().trim(), false)) {
                                showErrorMessage(OrderErrorMsg.getInstance().getMsg(getAOrderEntryControlPanel1().getErrorMsg()));

                                state = 4;
                                setStateComponent();
                                return;
                            }
                        }
                        // The grid cell and the new account ID are written only after the account,
                        // and the trustee where it was checked, are accepted.
                        this.getOrderConfirmGrid().setGridCell(this.getSelectedRow(), col_acc, getAccountTextGrid().getText());
                        this.setNewAcctID(getAccountTextGrid().getText().trim());
                        checkCanChange();
                        // State 4 is forced here only for a key that neither is Right nor acts as
                        // Right.
                        if ((CanChangeAcc == true || changeTTF == true) && keyEvent.getKeyCode() != KeyEvent.VK_RIGHT && !this.isEnterSameRight()) {
                            state = 4;
                        }
                        this.setNewAcctType(((TraderUser) (getScreen().getApplet().getMsgM().getCurrentUser())).getViewUser().getAccType());
                        setNewTrusteeID(this.getGridCell(col_ttf).trim());
                        setStateComponent();
                    }

                    // The modify path runs on a plain Enter (Enter not acting as Right, or service
                    // type 'S'), on buy-in orders, or whenever canChgTTF is false. In those last
                    // two cases Right also sends the change.
                    if ((keyEvent.getKeyCode() == KeyEvent.VK_ENTER && (!this.isEnterSameRight() || order.getServiceType() == 'S')) || order.isOrderBuyIn() || !canChgTTF) {
                        // modify order
                        CheckAccEnter = true;
                        checkCanChange();

                        // When neither the account nor the TTF changed, no message is sent. The
                        // error is shown only if isNotChange() holds and state is not 5.
                        if (CanChangeAcc == false && changeTTF == false) {
                            if (isNotChange() && state != 5) {
                                showErrorMessage("  Illegal Not Change ");
                            }
                            return;
                        } else {
                            state = 4;
                            setStateComponent();
                            // forceFlag is set to '0' before either send. Put-through orders go
                            // out as changeMessage(3, ...) built by generateOht. All others set
                            // action to 2 and call send().
                            forceFlag = '0';
                            if (order.isOrderPutthrough()) {
                                changeMessage(3, generateOht('0'));
                                return;
                            } else {
                                action = 2;
                                send();
                            }

                        }
                    }
                    break;
                case KeyEvent.VK_DOWN:
                case KeyEvent.VK_UP:
                    focusOrderConfirmGrid();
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
        if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
            String status = getOrderConfirm(this.getSelectedRow()).getStatus();
            // Left on rows with these statuses selects the whole account text on release, so the
            // next keystroke replaces it.
            if (status.indexOf("X") > -1 || status.charAt(0) == 'M' || status.charAt(0) == 'C') {
                this.getAccountTextGrid().setSelectionStart(0);
                this.getAccountTextGrid().setSelectionEnd(this.getAccountTextGrid().getText().length());
            }
        }
    }

    public void aExpandOrderPopUpPanel_MouseClicked(MouseEvent mouseEvent) {
        // The popup reports its action through the getWhen() value. 20000 closes the popup and
        // clears CheckPageUpDownPopUp, 30000 moves to the next page and 40000 to the previous one.
        // Any other value does nothing.
        if (mouseEvent.getWhen() == 20000) {
            popUp.dispose();
            CheckPageUpDownPopUp = false;
        } else if (mouseEvent.getWhen() == 30000) {
            getAExpandOrderPopUpPanel().setPage(getAExpandOrderPopUpPanel().getPage() + 1);
        } else if (mouseEvent.getWhen() == 40000) {
            getAExpandOrderPopUpPanel().setPage(getAExpandOrderPopUpPanel().getPage() - 1);
        }
    }

    private void approveActionEvent() {
        if (this.getSelectedRow() >= 0 && this.getSelectedRow() < this.getNumberOfRow()) {
            getScreen().getApplet().setOrderObject(this.getOrderData());
            // Row actions are not run here. The order is stored on the applet, then a synthetic
            // KEY_PRESSED with the configured key code is dispatched. Nothing happens unless the
            // selected row is within range.
            KeyEvent genEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0,0, this.getKeyCode("ApproveConfirm"), ' ');
            InputKey.callDispatchEventKey(getScreen().getApplet(), genEvent);
        }
    }

    public void bkOrdNoText_KeyPressed(KeyEvent keyEvent) {

        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_TAB: // Tab
                if (mode != 'C') {
                    if (keyEvent.getModifiers() != Event.SHIFT_MASK) {
                        requestFocusTF(getNextTFName("BrokerOrderNumber"));
                    } else {
                        requestFocusTF(getPreviousTFName("BrokerOrderNumber"));
                    }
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
            case KeyEvent.VK_TAB: // Tab
                if (mode != 'C') {
                    if (keyEvent.getModifiers() != Event.SHIFT_MASK) {
                        requestFocusTF(getNextTFName("OrderType"));
                    } else {
                        requestFocusTF(getPreviousTFName("OrderType"));
                    }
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
            case KeyEvent.VK_TAB: // Tab
                if (mode != 'C') {
                    if (keyEvent.getModifiers() != Event.SHIFT_MASK) {
                        requestFocusTF(getNextTFName("BranchCode"));
                    } else {
                        requestFocusTF(getPreviousTFName("BranchCode"));
                    }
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
            case KeyEvent.VK_TAB: // Tab
                if (mode != 'C') {
                    if (keyEvent.getModifiers() != Event.SHIFT_MASK) {
                        requestFocusTF(getNextTFName("BrokerNumber"));
                    } else {
                        requestFocusTF(getPreviousTFName("BrokerNumber"));
                    }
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
        if (this.getSelectedRow() >= 0 && this.getSelectedRow() < this.getNumberOfRow()) {
            getScreen().getApplet().setOrderObject(this.getOrderData());
            KeyEvent genEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0,0, this.getKeyCode("CancelSameAcc"), ' ');
            InputKey.callDispatchEventKey(getScreen().getApplet(), genEvent);
        }
    }

    private void cancelAllSec() {
        if (this.getSelectedRow() >= 0 && this.getSelectedRow() < this.getNumberOfRow()) {
            getScreen().getApplet().setOrderObject(this.getOrderData());
            KeyEvent genEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0,0, this.getKeyCode("OrderConfirmT"), ' ');
            InputKey.callDispatchEventKey(getScreen().getApplet(), genEvent);
        }
    }

    public void cancelButton_ActionEvents() {
        // Modes 'C' and 'L' ask for a Y/N confirmation instead of dispatching a cancel key.
        if (getMode() == 'C' || getMode() == 'L') {
            this.ShowConfirm("Do you want to cancel selected order (Y/N)");

        } else if (this.getSelectedRow() >= 0 && this.getSelectedRow() < this.getNumberOfRow()) {
            getScreen().getApplet().setOrderObject(this.getOrderData());
            KeyEvent genEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0,0, this.getKeyCode("CancelOrder"), ' ');
            InputKey.callDispatchEventKey(getScreen().getApplet(), genEvent);
        } else {
            InfoDialog.showInfoDialog("Operation Error", showCancelErrorText());
            this.errorDialog.requestFocus();
        }
    }

    private void cancelOrderPage() {
        OrdersConfirmT order;
        // Rows are cancelled from last to first, one cancel message each. Each message uses the
        // current user's password and that row's own account.
        for (int i = getDataCount() - 1; i >= 0; i--) {
            order = getOrderConfirm(i);
            changeMessage(1, generateOct(order.getOrderNo(), getScreen().getApplet().getMsgM().getCurrentUser().getPwd(), order.getAccID()));
        }
    }

    public void cancelPageConfirmText_FocusGained(FocusEvent focusEvent) {
        // The field is prefilled with the default answer and its single character is selected, so
        // one keystroke overwrites it.
        this.getCancelPageConfirmText().setText(pCancelPageDefault ? "Y" : "N");

        this.getCancelPageConfirmText().setSelectionStart(0);
        this.getCancelPageConfirmText().setSelectionEnd(1);
        this.getCancelPageConfirmPanel().setVisible(true);
    }

    public void cancelPageConfirmText_FocusLost(FocusEvent focusEvent) {
        this.getCancelPageConfirmPanel().setVisible(false);
    }

    public void cancelPageConfirmText_KeyPressed(KeyEvent keyEvent) {
        // Any key returns focus to the grid and so closes the prompt. Only y, Y, or Enter when the
        // default is Y cancels the page.
        this.getOrderConfirmGrid().requestFocus();
        char key = keyEvent.getKeyChar();
        if (key == 'y' || key == 'Y' || (pCancelPageDefault && keyEvent.getKeyCode() == KeyEvent.VK_ENTER)) {
            cancelOrderPage();
        }
    }

    private void cancleOrderAll() {

        // One cancel-all message of type 2 is sent for orderConF after the filter is applied.
        // Checkboxes are cleared only when the panel is not cancel-all-only.
        setDataFilter();
        changeMessage(2, generateOet(orderConF));

        if (isCanCancelAllOnly()) {
            return;
        }
        for (int i = 0; i < CheckBox.length; i++) {
            if (this.getCheckBox()[i].getState()) {
                this.getCheckBox()[i].setState(false);
            }
        }
    }

    private void cancleOrderChoiceSelected() {
        OrdersConfirmT orderCancle;

        int i = 0, j = 0;
        if (CheckBox != null) {
            // Checked rows are cancelled from last to first. Unlike cancelOrderPage, this uses
            // accID from the account field rather than each row's account. Each checkbox is
            // cleared once its message is sent.
            for (i = CheckBox.length - 1; i >= 0; i--) {
                if (CheckBox[i].getState() == true) {
                    j++;
                    orderCancle = getOrderConfirm(i);
                    changeMessage(1, generateOct(orderCancle.getOrderNo(), getScreen().getApplet().getMsgM().getCurrentUser().getPwd(), accID));
                    CheckBox[i].setState(false);
                }
            }

            if (j == i) {
                setPageCancel(1);
            } else {
                setPageCancel(0);
            }
        }
    }

    public void changeAccButton_ActionEvents() {
        if (this.getSelectedRow() >= 0 && this.getSelectedRow() < this.getNumberOfRow()) {
            getScreen().getApplet().setOrderObject(this.getOrderData());
            KeyEvent genEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0,0, this.getKeyCode("ChangeAcc"), ' ');
            InputKey.callDispatchEventKey(getScreen().getApplet(), genEvent);
        } else {
            InfoDialog.showInfoDialog("Operation Error", showChangeAccountErrorText());
            this.errorDialog.requestFocus();
        }
    }

    /**
     * Dispatches AWT events to handlers by event source. keyPressed tests every source in turn, so
     * a component matching several branches gets several calls.
     */
    class IvjEventHandler implements FocusListener, KeyListener, MouseListener {

        public void focusGained(FocusEvent e) {
            if (e.getSource() == AOrderConfirmTPanel.this.getCancelPageConfirmText()) {
                connEtoC14(e);
            }
        }

        public void focusLost(FocusEvent e) {
            if (e.getSource() == AOrderConfirmTPanel.this.getCancelPageConfirmText()) {
                connEtoC15(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getSymbolText()) {
                connEtoC20(e);
            }
        }

        public void keyPressed(KeyEvent e) {
            if (e.getSource() == AOrderConfirmTPanel.this.getSymbolText()) {
                connEtoC1(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getSideText()) {
                connEtoC2(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getAccountText()) {
                connEtoC4(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getOrderNoText()) {
                connEtoC5(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getSTText()) {
                connEtoC6(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getQTText()) {
                connEtoC7(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getEntryText()) {
                connEtoC8(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getPutTroughText()) {
                connEtoC9(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getServiceTypeText()) {
                connEtoC10(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getConfirmCancleText()) {
                connEtoC11(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getOrderConfirmGrid()) {
                connEtoC12(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getCancelPageConfirmText()) {
                connEtoC16(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getBkOrdNoText()) {
                connEtoC17(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getPriceText()) {
                connEtoC3(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getBrokerNoText()) {
                connEtoC18(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getBranchText()) {
                connEtoC19(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getAccountTextGrid()) {
                connEtoC21(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getVolumeText()) {
                connEtoC22(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getPriceTextGrid()) {
                connEtoC23(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getPubTextGrid()) {
                connEtoC24(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getTTFText()) {
                connEtoC25(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getConfirmText()) {
                connEtoC26(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getCLOrderIdText()) {
                connEtoC27(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getOrdConfirmChoice()) {
                connEtoC30(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getOrderTypeText()) {
                orderTypeText_KeyPressed(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getPinText()) {
                pinText_KeyPressed(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getConditionText()) {
                connEtoC32(e);
            }
        }

        public void keyReleased(KeyEvent e) {
            if (e.getSource() == AOrderConfirmTPanel.this.getVolumeText()) {
                connEtoC28(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getAccountTextGrid()) {
                connEtoC29(e);
            }
        }

        public void keyTyped(KeyEvent e) {
            return;
        }

        public void mouseClicked(MouseEvent e) {
            if (e.getSource() == AOrderConfirmTPanel.this.getAExpandOrderPopUpPanel()) {
                connEtoC31(e);
            }
        }

        public void mouseEntered(MouseEvent e) {
            return;
        }

        public void mouseExited(MouseEvent e) {
            return;
        }

        public void mousePressed(MouseEvent e) {
            if (e.getSource() == AOrderConfirmTPanel.this.getOrderConfirmGrid()) {
                connEtoC13(e);
            }
        }

        public void mouseReleased(MouseEvent e) {
            return;
        }
    }
    private PopupFrame popUp = new PopupFrame();
    
    public boolean CheckPageUpDownPopUp = false;
    
    private boolean canChgTTF = false;
    
    private int action = 0;
}
