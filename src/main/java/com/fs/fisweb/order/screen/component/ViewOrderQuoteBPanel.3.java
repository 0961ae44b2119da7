package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.Instruction;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

/**
 * Grid of confirmed orders with one CheckBoxPanel per row; it decides which cancel, change and
 * remove actions the selected row allows.
 */
public class ViewOrderQuoteBPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener, ComponentListener {

    private CheckBoxPanel[] CheckBox;
    private InfoDialog errorDialog = null;
    /**
     * Operation codes restored by checkMode whenever the stored operation settings fail
     * checkValidOperation.
     */
    private static final String[] DefaultOperation = new String[] {"C", "X", "P", "H", "G", "I", "A", "D"};
    /**
     * Grid column indexes read by checkCanChange; a col_pub of 0 is replaced by col_vol there, and
     * that value stays in the field for later calls.
     */
    public int tmp, col_vol, col_price, col_pub, col_acc;
    public int col_ttf;
    private boolean CanChangePice = false;
    private boolean CanChangeAcc = false;
    private boolean changeTTF = false;
    /**
     * Gates the second phase of checkCanChange; every failed entry-panel setter clears it, and
     * only a full pass leaves it true.
     */
    private boolean CheckAllBeforeSend = false;

    /**
     * Sends one cancel message per ticked row, built from the order number, the current user's
     * password and accID, and unticks each box so a repeated call does not send it again.
     */
    private void cancleOrderChoiceSelected() {
        int j = 0;
        OrdersConfirmT orderCancle;
        if (CheckBox != null) {
            int i;
            for (i = CheckBox.length - 1; i >= 0; i--) {
                if (CheckBox[i].getState()) {
                    j++;
                    orderCancle = getOrderConfirm(i);
                    changeMessage(1,
                            generateOct(orderCancle.getOrderNo(), getScreen().getApplet().getMsgM().getCurrentUser().getPwd(), accID));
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

    /**
     * Hands the selected order to the applet, then raises a synthetic key press with the
     * "ChangeAcc" key code, so the change runs through the same path as the keyboard shortcut.
     */
    public void changeAccButton_ActionEvents() {
        if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
            getScreen().getApplet().setOrderObject(getOrderData());
            KeyEvent genEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0,
                    getKeyCode("ChangeAcc"), ' ');
            InputKey.callDispatchEventKey(getScreen().getApplet(), genEvent);
        } else {
            InfoDialog.showInfoDialog("Operation Error", showChangeAccountErrorText());
            errorDialog.requestFocus();
        }
    }

    /**
     * Unlike the price and account buttons, this dispatches straight to the applet and shows
     * nothing when no valid row is selected.
     */
    public void changeNVDRButton_ActionEvents() {


        if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
            getScreen().getApplet().setOrderObject(getOrderData());
            KeyEvent genEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0,
                    getKeyCode("ChangeNVDR"), ' ');
            getScreen().getApplet().dispatchEvent(genEvent);
        }

    }

    public void changePriceButton_ActionEvents() {
        if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
            getScreen().getApplet().setOrderObject(getOrderData());
            KeyEvent genEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0,
                    getKeyCode("ChangePrice"), ' ');
            InputKey.callDispatchEventKey(getScreen().getApplet(), genEvent);
        } else {
            InfoDialog.showInfoDialog("Operation Error", showChangePriceErrorText());
            errorDialog.requestFocus();
        }
    }

    /**
     * Static broker-style screens skip every per-order check and allow cancelling unless the
     * user's key order zone is 'N'.
     */
    private void checkCancelEnable() {
        boolean enable = false;
        try {
            if (!isDynamic() && isFisbrkStyle() && getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N') {
                setCanCancel(true);
                return;
            }
            // Only user types 'I' and 'T' can reach enable = true; any other type leaves
            // cancelling disabled.
            switch (getScreen().getApplet().getMsgM().getCurrentUser().getUserType()) {
                case 'I':
                case 'T':
                    if (getSelectedRow() >= 0 && getSelectedRow() < getOrdersConfirm().length) {
                        OrdersConfirmT order = getOrderConfirm(getSelectedRow());
                        // Board 'O' makes the lookup use the odd-lot security for the symbol.
                        boolean oddlot = order.getBoard() == 'O';
                        Securities sec = SecuritiesTable.getSecBySymbol(
                                SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()), oddlot);
                        // A halted or suspended security disables cancelling whatever the order
                        // status.
                        if (SecurityFunction.checkHaltFlag(sec, true) != OrderErrorMsg.NO_ERR) {
                            enable = false;
                        } else if (SecurityFunction.checkSuspendFlag(sec, true) != OrderErrorMsg.NO_ERR) {
                            enable = false;
                        } else {
                            String OrderST = order.getStatus();
                            MarketStatus mk = sec.getMkstatus();
                            boolean haveOrderST = false;

                            char tmp;
                            // Broker style: a 'P' anywhere enables and stops the scan; 'M', 'D'
                            // and 'R' clear the flag but the scan goes on, so the last non-blank
                            // character decides, e.g. "MX" gives true and "XM" gives false.
                            // Standard style: the first non-blank character decides, and 'C'
                            // disables.
                            for (int i = 0; i < OrderST.length(); i++) {
                                tmp = OrderST.charAt(i);
                                if (tmp != ' ') {
                                    if (isFisbrkStyle()) {
                                        if (tmp == 'P') {
                                            haveOrderST = true;
                                            break;
                                        } else if (tmp == 'M' || tmp == 'D' || tmp == 'R') {
                                            haveOrderST = false;
                                        } else {
                                            haveOrderST = true;
                                        }
                                    } else if (isFisstdxStyle()) {
                                        if (tmp != 'C') {
                                            haveOrderST = true;
                                            break;
                                        } else {
                                            haveOrderST = false;
                                            break;
                                        }
                                    }
                                }
                            }
                            // A trimmed status of exactly "MD" overrides the scan.
                            if (OrderST.trim().equalsIgnoreCase("MD")) {
                                haveOrderST = false;
                            }
                            char sccode = mk.getScCode();
                            // cancelling is open outside the blocked market phases, or after close
                            if ((sccode != 'C'
                                    && sccode != 'K'
                                    && sccode != 'D'
                                    && sccode != 'X'
                                    && sccode != 'H'
                                    && haveOrderST
                                    && getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N')
                                    || isAfterCloseFlag()) {
                                // After close, cancelling is allowed whatever the market phase,
                                // status or key order zone.
                                enable = true;
                            } else if (!order.isOrderPutthrough()
                                    && (sccode == 'C'
                                    || sccode == 'K')
                                    && IFisScreenParameter.getSelf().isCancelOrderRunoff()) {
                                enable = true;
                            } else if (order.isOrderPutthrough() && sccode == 'C') {
                                enable = true;
                            }
                        }
                    } else {
                        enable = false;
                    }
                    break;
            }
            setCanCancel(enable);
            // This message depends only on entry text visibility and zone 'N', not on the enable
            // result.
            if (!getEntryText().isVisible() && getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() == 'N') {
                ShowConfirm("Not have Authorize to cancel order");
            }
        } catch (Exception e) {
            IFisSystem.println("AOrderConfirmTPanel Exception : checkCancelEnable");
            IFisSystem.println(e);
        }

    }

    @Override
    protected boolean checkCancelMessage(int index, MessageBase msg) {
        return true;
    }

    /**
     * Phase one compares the edited grid cells with the order and sets CanChangePice, CanChangeAcc
     * and changeTTF; phase two runs only while CheckAllBeforeSend is true and pushes the edited
     * values through the entry panel's validators.
     */
    public void checkCanChange() {
        try {
            OrdersConfirmT order = getOrderConfirm(getSelectedRow());
            boolean tmpPub = false;
            String tmpPubInt = "", tmpPubVal = "";
            double tmpPrice = 0.0, tmpPrice_grid = 0.0;
            // Commas are stripped so a cell showing "1,000" compares equal to the number 1000.
            String pubText = KnFormat.cutComma(getPubTextGrid().getText());
            String pubGrid = KnFormat.cutComma(getGridCell(col_pub));
            String volGrid = KnFormat.cutComma(getGridCell(col_vol));




            // The price of a put-through order is never changeable; account and trustee changes
            // count only when checkOrderPTD accepts the account cell.
            if (order.isOrderPutthrough()) {
                CanChangePice = false;
                CanChangeAcc = false;
                changeTTF = false;
                if (checkOrderPTD(getGridCell(col_acc), true)) {
                    CanChangeAcc = false;
                    if (!(getGridCell(col_acc).trim().equalsIgnoreCase(order.getAccID().trim()))) {
                        CanChangeAcc = true;
                    }
                    changeTTF = false;
                    if (!(getGridCell(col_ttf).trim().equalsIgnoreCase(order.getTrusteeID()))) {
                        changeTTF = true;
                    }
                }
            } else {
                if (col_pub == 0) {
                    col_pub = col_vol;
                }
                // An empty publish field falls back to the grid's publish cell.
                if (pubText.equalsIgnoreCase("") == true) {
                    tmpPubInt = StringUtils.strToInt(pubGrid) + "";
                } else {
                    tmpPubInt = StringUtils.strToInt(pubText) + "";
                }
                // The publish volume counts as unchanged when it equals the order's publish volume
                // or the whole grid volume, when the status contains 'X' or starts with 'M' or
                // 'C', or, for a partly matched order, when it equals both the grid cell and the
                // offer publish volume.
                tmpPub = false;
                if (tmpPubInt.equalsIgnoreCase(KnFormat.cutComma(order.getPublishVolume() + "")) == true) {
                    tmpPub = true;
                } else {
                    if (tmpPubInt.equalsIgnoreCase(volGrid) == true) {
                        tmpPub = true;
                    } else {
                        if ((order.getStatus().indexOf("X") > -1) || (order.getStatus().charAt(0) == 'M') || (order.getStatus().charAt(0) == 'C')) {
                            tmpPub = true;
                        } else {
                            if ((pubText.equalsIgnoreCase(KnFormat.cutComma(order.getPublishVolume() + ""))) == false) {
                                if (order.getMatchVolume() != 0) {
                                    if ((tmpPubInt.equalsIgnoreCase(pubGrid) == true) && (tmpPubInt.equalsIgnoreCase(order.getOfferPublishVol() + ""))) {
                                        tmpPub = true;
                                    }
                                }
                            }
                        }
                    }
                }
                // Orders with a non-blank order type are compared against the shown deal price
                // instead of the order price.
                if (order.getOrderType() != ' ') {
                    tmpPrice = StringUtils.strToDouble(order.getShowDealPrice());
                } else {
                    tmpPrice = StringUtils.strToDouble(order.getOrderPrice());
                }
                String cutCommaBeforeGetPrice = KnFormat.cutComma(getGridCell(col_price));
                tmpPrice_grid = StringUtils.strToDouble(cutCommaBeforeGetPrice);
                // Any difference in volume, price or publish volume marks a price change; prices
                // are compared as exact doubles.
                if ((volGrid.equalsIgnoreCase(order.getVolume() + "") == true)
                        && (tmpPrice == tmpPrice_grid)
                        && (tmpPub == true)) {
                    CanChangePice = false;
                } else {
                    CanChangePice = true;
                }
                CanChangeAcc = false;
                // Investors can never change the account.
                if (!isINVESTOR())
                {
                    if (!(getGridCell(col_acc).trim().equalsIgnoreCase(order.getAccID().trim()))) {
                        CanChangeAcc = true;
                    }
                }
                changeTTF = false;
                // Only the grid side is trimmed before comparing the trustee.
                if (!(getGridCell(col_ttf).trim().equalsIgnoreCase(order.getTrusteeID()))) {
                    changeTTF = true;
                }
            }

            // The remaining checks run only while the previous pass left CheckAllBeforeSend true.
            if (CheckAllBeforeSend == false) {
                return;
            }

            if (!order.isOrderPutthrough()) {
                tmpPub = false;
                String convertPub;
                // Phase two treats a blank publish field as "0", where phase one used the grid
                // value.
                if (StringUtils.blank(pubText)) {
                    convertPub = "0";
                } else {
                    convertPub = pubText;
                }
                if (convertPub.equalsIgnoreCase(KnFormat.cutComma(order.getPublishVolume() + "")) == true) {
                    tmpPub = true;
                } else {
                    if (convertPub.equalsIgnoreCase(volGrid) == true) {
                        tmpPub = true;
                    } else {
                        if ((order.getStatus().indexOf("X") > -1) || (order.getStatus().charAt(0) == 'M') || (order.getStatus().charAt(0) == 'C')) {
                            tmpPub = true;
                        } else {
                            if ((convertPub.equalsIgnoreCase(KnFormat.cutComma(order.getPublishVolume() + ""))) == false) {
                                if (order.getMatchVolume() != 0) {
                                    if (pubText.equalsIgnoreCase(pubGrid) && (pubText.equalsIgnoreCase(order.getOfferPublishVol() + ""))) {
                                        tmpPub = true;
                                    }
                                } else if (pubGrid.equalsIgnoreCase(order.getPublishVolume() + "")) {
                                    tmpPub = true;
                                }
                            }
                        }
                    }
                }
                // An unchanged publish volume is sent as "0", and so is a changed one below 1000:
                // a grid value of 500 sends "0", 1500 sends "1500".
                if (tmpPub) {
                    tmpPubVal = "0";
                } else {
                    tmpPubVal = pubGrid;
                    if (StringUtils.strToInt(tmpPubVal) < 1000) {
                        tmpPubVal = "0";
                    }
                }
                if (order.getOrderType() != ' ') {
                    tmpPrice = StringUtils.strToDouble(order.getShowDealPrice());
                } else {
                    tmpPrice = StringUtils.strToDouble(order.getOrderPrice());
                }
                String cutCommaBeforeGetPrice = KnFormat.cutComma(getGridCell(col_price));
                tmpPrice_grid = StringUtils.strToDouble(cutCommaBeforeGetPrice);
                if ((volGrid.equalsIgnoreCase(order.getVolume() + "") == true)
                        && (tmpPrice == tmpPrice_grid)
                        && (tmpPub == true)) {
                    CanChangePice = false;
                } else {
                    CanChangePice = true;
                }
            }
            // Unlike phase one, this also runs for put-through orders and skips the checkOrderPTD
            // test.
            CanChangeAcc = false;
            if (!isINVESTOR())
            {
                if (!(getGridCell(col_acc).trim().equalsIgnoreCase(order.getAccID().trim()))) {
                    CanChangeAcc = true;
                }
            }
            changeTTF = false;
            if (!getGridCell(col_ttf).trim().equalsIgnoreCase(order.getTrusteeID())) {
                changeTTF = true;
            }

            // The setters run in order and stop at the first rejection, which clears
            // CheckAllBeforeSend, so later fields are never loaded into the entry panel.
            if (CanChangePice) {
                if (getAOrderEntryControlPanel1().setStock(order.getSecSymbol()) == false) {
                    CheckAllBeforeSend = false;
                    IFisSystem.println("AOrderConfirmTPanel : checkCanChange() : Error Stock");
                    return;
                }
                CheckAllBeforeSend = true;
                if (getAOrderEntryControlPanel1().setVolume(volGrid) == false) {
                    CheckAllBeforeSend = false;
                    IFisSystem.println("AOrderConfirmTPanel : checkCanChange() : Error Volume");
                    return;
                }
                CheckAllBeforeSend = true;
                if (getAOrderEntryControlPanel1().setPrice(KnFormat.cutComma(getGridCell(col_price))) == false) {
                    int errorMsg = getAOrderEntryControlPanel1().getErrorMsg();
                    // Spread, percent and limit warnings still accept the price; any other price
                    // error rejects the change.
                    if (errorMsg == OrderErrorMsg.PRICE_WARN_SPREAD
                            || errorMsg == OrderErrorMsg.PRICE_WARN_PERCENT
                            || errorMsg == OrderErrorMsg.WARN_OSS_PERCENT_LIMIT_OPEN
                            || errorMsg == OrderErrorMsg.WARNNING
                            || errorMsg == OrderErrorMsg.OSS_PERCENT_LIMIT
                            || errorMsg == OrderErrorMsg.OSS_SPREAD_LIMIT) {
                        CheckAllBeforeSend = true;
                    } else {
                        CheckAllBeforeSend = false;
                        IFisSystem.println("AOrderConfirmTPanel : checkCanChange() : Error Price");
                        return;
                    }
                }
                if (getAOrderEntryControlPanel1().setPubVolume(tmpPubVal) == false) {
                    CheckAllBeforeSend = false;
                    IFisSystem.println("AOrderConfirmTPanel : checkCanChange() : Error PubVolume");
                    return;
                }
                CheckAllBeforeSend = true;
                // The last check runs only after stock, volume, price and publish volume are all
                // loaded.
                if (isCanChangePrice() == false) {
                    CheckAllBeforeSend = false;
                    IFisSystem.println("Error Final Check Price");
                    return;
                }
                CheckAllBeforeSend = true;
            }
            if (CanChangeAcc || changeTTF) {
                // Investors skip the account setter, but the trustee and isCanChangeAcc checks
                // still run.
                if (!isINVESTOR())
                {
                    if (getAOrderEntryControlPanel1().setAccount(getGridCell(col_acc)) == false) {
                        CheckAllBeforeSend = false;
                        IFisSystem.println("AOrderConfirmTPanel : checkCanChange() : Error Account");
                        return;
                    }
                }
                CheckAllBeforeSend = true;
                if (getAOrderEntryControlPanel1().setTrustee(getGridCell(col_ttf), true) == false) {
                    CheckAllBeforeSend = false;
                    IFisSystem.println("AOrderConfirmTPanel : checkCanChange() : Error Trustee");
                    return;
                }
                CheckAllBeforeSend = true;
                if (isCanChangeAcc(getGridCell(col_acc), true)) {
                    CheckAllBeforeSend = true;
                } else {
                    CheckAllBeforeSend = false;
                    return;
                }
            }

        } catch (Exception e) {
            IFisSystem.println("AOrderConfirmTPanel Exception : checkCanChange");
            IFisSystem.println(e);
        }
    }

    /**
     * Returns early on static broker-style screens or after close, and for statuses starting with
     * 'A', "XS" or "XB", or 'X' with nothing matched.
     */
    private void checkChangeAccountEnable() {
        boolean enable = false;
        if ((!isDynamic() && isFisbrkStyle()) || isAfterCloseFlag()) {
            return;
        }
        switch (getScreen().getApplet().getMsgM().getCurrentUser().getUserType()) {
            case 'I':
            case 'T':
                if (getSelectedRow() >= 0 && getSelectedRow() < getOrdersConfirm().length) {
                    String OrderST = getOrderConfirm(getSelectedRow()).getStatus();
                    long OrderVolMach = getOrderConfirm(getSelectedRow()).getMatchVolume();
                    boolean haveOrderST = false;
                    // An empty status returns before any charAt call.
                    if (OrderST.length() < 1) {
                        return;
                    }
                    if (OrderST.charAt(0) == 'A'
                            || (OrderST.charAt(0) == 'X' && OrderST.charAt(1) == 'S')
                            || (OrderST.charAt(0) == 'X' && OrderST.charAt(1) == 'B')
                            || (OrderST.charAt(0) == 'X' && OrderVolMach == 0L)) {
                        return;
                    }
                    char tmp;
                    // A 'D' or 'R' (broker style) or 'C' or 'R' (standard style) stops the scan
                    // with false; any other non-blank character sets it true.
                    for (int i = 0; i < OrderST.length(); i++) {
                        tmp = OrderST.charAt(i);
                        if (tmp != ' ') {
                            if (isFisbrkStyle()) {
                                if ((tmp == 'D')
                                        || (tmp == 'R')) {
                                    haveOrderST = false;
                                    break;
                                } else {
                                    haveOrderST = true;
                                }
                            } else if (isFisstdxStyle()) {
                                if ((tmp == 'C')
                                        || (tmp == 'R')) {
                                    haveOrderST = false;
                                    break;
                                } else {
                                    haveOrderST = true;
                                }
                            }
                        }
                    }
                    if (haveOrderST) {
                        enable = true;
                    }
                } else {
                    enable = false;
                }
                break;
        }
    }

    /**
     * Market phases 'I', 'C', 'K', 'D', 'X' and 'H' block a price change; in broker style so does
     * an 'M', 'X', 'D' or 'R' anywhere in the status.
     */
    private void checkChangePriceEnable() {
        boolean enable = false;
        if ((!isDynamic() && isFisbrkStyle()) || isAfterCloseFlag()) {
            return;
        }
        switch (getScreen().getApplet().getMsgM().getCurrentUser().getUserType()) {
            case 'I':
            case 'T':
                if (getSelectedRow() >= 0 && getSelectedRow() < getOrdersConfirm().length) {
                    OrdersConfirmT order = getOrderConfirm(getSelectedRow());
                    Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()));
                    MarketStatus mk = sec.getMkstatus();
                    String OrderST = order.getStatus();
                    boolean haveOrderST = false;
                    char tmp;
                    for (int i = 0; i < OrderST.length(); i++) {
                        tmp = OrderST.charAt(i);
                        if (tmp != ' ') {
                            if (isFisbrkStyle()) {
                                if (tmp == 'M'
                                        || tmp == 'X'
                                        || tmp == 'D'
                                        || tmp == 'R') {
                                    haveOrderST = false;
                                    break;
                                } else {
                                    haveOrderST = true;
                                }
                            } else if (isFisstdxStyle()) {
                                if (tmp == 'C') {
                                    haveOrderST = false;
                                    break;
                                } else {
                                    haveOrderST = true;
                                }
                            }

                        }
                    }
                    char sccode = mk.getScCode();
                    if (sccode == 'I'
                            || sccode == 'C'
                            || sccode == 'K'
                            || sccode == 'D'
                            || sccode == 'X'
                            || sccode == 'H') {
                        enable = false;
                    } else if (haveOrderST) {
                        enable = true;
                    }
                } else {
                    enable = false;
                }
                break;
        }
    }

    /**
     * Accepts digits, the period (compared by key char) and editing and navigation keys.
     */
    private boolean checkKeyDigit(KeyEvent e) {
        if (e.getKeyCode() != KeyEvent.VK_ENTER // get key enter
                && e.getKeyCode() != KeyEvent.VK_BACK_SPACE // get key back space
                && e.getKeyCode() != KeyEvent.VK_TAB // get key tab
                && e.getKeyCode() != KeyEvent.VK_DELETE //get key delete
                && e.getKeyCode() != KeyEvent.VK_RIGHT
                && e.getKeyCode() != KeyEvent.VK_LEFT
                && e.getKeyCode() != KeyEvent.VK_ESCAPE
                && e.getKeyChar() != KeyEvent.VK_PERIOD
                && e.getKeyCode() != KeyEvent.VK_UP
                && e.getKeyCode() != KeyEvent.VK_DOWN
                && e.getKeyCode() != KeyEvent.VK_PAGE_DOWN
                && e.getKeyCode() != KeyEvent.VK_PAGE_UP
                && e.getKeyCode() != KeyEvent.VK_SHIFT
                && !Character.isDigit(e.getKeyChar())) {
            return false;
        }
        return true;
    }

    /**
     * Same key set as checkKeyDigit but with letters instead of digits, and no period.
     */
    private boolean checkKeyLetter(KeyEvent e) {
        if (e.getKeyCode() != KeyEvent.VK_ENTER // get key enter
                && e.getKeyCode() != KeyEvent.VK_BACK_SPACE // get key back space
                && e.getKeyCode() != KeyEvent.VK_TAB // get key tab
                && e.getKeyCode() != KeyEvent.VK_DELETE //get key delete
                && e.getKeyCode() != KeyEvent.VK_RIGHT
                && e.getKeyCode() != KeyEvent.VK_LEFT
                && e.getKeyCode() != KeyEvent.VK_ESCAPE
                && e.getKeyCode() != KeyEvent.VK_SHIFT
                && e.getKeyCode() != KeyEvent.VK_UP
                && e.getKeyCode() != KeyEvent.VK_DOWN
                && e.getKeyCode() != KeyEvent.VK_PAGE_DOWN
                && e.getKeyCode() != KeyEvent.VK_PAGE_UP
                && !Character.isLetter(e.getKeyChar())) {
            return false;
        }
        return true;
    }

    public void checkMode(boolean showfilter, boolean doOperate) {
        setEnableTextCM(showfilter, doOperate);
        if (!checkValidOperation(getOperationSettings())) {
            setOperationSettings(DefaultOperation);
        }
    }

    /**
     * Removing needs OMS mode, user type 'T', a key order zone other than 'N', and an instruction
     * that is present, not flagged 'E', not complete, and placed at 'S', on an order whose status
     * contains neither 'R' nor 'X'.
     */
    private void checkRemoveOrderEnable() {
        boolean enable = true;
        if (!isModeOMS()) {
            enable = false;
        } else if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
            enable = false;
        } else if (getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() == 'N') {
            enable = false;
        } else if (getSelectedRow() >= 0 && getSelectedRow() < getOrdersConfirm().length) {
            Instruction ins = getOrderConfirm(getSelectedRow()).getInstruction();
            if (ins == null) {
                enable = false;
            } else if (ins.getInstructionFlag() == 'E') {
                enable = false;
            } else if (ins.isComplete()) {
                enable = false;
            } else if (ins.getTradingPlace() != 'S') {
                enable = false;
            } else {
                String OrderST = getOrderConfirm(getSelectedRow()).getStatus();
                if (OrderST.indexOf("R") >= 0 || OrderST.indexOf("X") >= 0) {
                    enable = false;
                }
            }
        } else {
            enable = false;
        }
        setCanRemoveOrder(enable);
    }

    @Override
    protected boolean checkRequestMessage(int index, MessageBase msg) {
        return true;
    }
}
