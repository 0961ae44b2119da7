package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.ConfirmAccount;
import com.fs.fisweb.order.data.LocalCutForeignObj;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;

// Panel of confirmed orders. Holds the checks that decide whether an order's account or price
// may be changed, plus state accessors and the local cut foreign check.
public class ViewOrderQuoteBPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener, ComponentListener {

    private boolean dynamic;
    private boolean flagSendMsg = false;

    private InfoDialog errorDialog = null;
    private boolean doFirstTime = false;
    private boolean doOperation = true;
    /**
     * This flag is static, so every instance shares it through isExpandFlag.
     */
    public static boolean ExpandFlag = false;

    private boolean hidePanel = false;

    private boolean HideCheckBox;
    private boolean enableSubKey = false;
    public int col_ttf;
    private boolean INVESTOR = false;

    private char[] typeForLocalCutForeignArr;

    private boolean caseLocalCutForeign;
    public boolean CanFilterStatusOpenAll;
    public boolean CanDefaultStatus;
    private boolean ModeOMS = false;

    private boolean canRemoveOrder;
    private boolean EnterSameRight = false;

    private boolean defaultConfirmPrice;
    private boolean defaultConfirmChange;
    private boolean defaultApprove;
    /**
     * These hold the message of the last refusal, so callers that suppress dialogs can still show
     * or log the reason.
     */
    private String chgpriceError = "";
    private String chgaccountError = "";

    private boolean isCanChangeAcc(String account, boolean displayError) {

        boolean err = false;
        try {
            OrdersConfirmT order = getOrderConfirm(getSelectedRow());
            if (order.isOrderPutthrough()) {
                if (!checkOrderPTD(account, displayError)) {
                    err = true;
                }
            } else {
                String ord_status = order.getStatus();
                // Board 'O' selects the odd-lot record of the security, so the lookup matches the
                // board the order was placed on.
                boolean oddlot = order.getBoard() == 'O';
                Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()), oddlot);
                // When no security is found, the intermission check is skipped and the remaining
                // account checks still run.
                if (sec != null) {
                    // The intermission rule applies only when not in sub-broker mode. While the
                    // market is in intermission, only orders whose status contains "M" may change
                    // account.
                    if (!IFisScreenParameter.getSelf().isSubBrk() && sec.getMkstatus().isIntermission()) {
                        if (ord_status.indexOf("M") == -1) {
                            chgaccountError = "Market Status [INTERMISSION] can change order full matched only";
                            if (displayError) {
                                showErrorMessage(chgaccountError);
                            }
                            err = true;
                        }
                    }
                }

                if (!err) {
                    User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();
                    ConfirmAccount confirm = new ConfirmAccount();
                    confirm.setOrd_number(order.getOrderNo());
                    confirm.setTrader_user(trader_user);

                    // A view user is read only outside investor mode. This keeps the TraderUser
                    // cast off the investor path.
                    if (!isINVESTOR()) {
                        User view_user = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
                        confirm.setView_user(view_user);
                    }
                    confirm.setOrd_status(ord_status);
                    confirm.setAccID(account);
                    confirm.setMatchVolume(order.getMatchVolume());
                    // The result code is computed here but read only after the SBL and
                    // service-type checks pass. Zero means the account may be changed.
                    int err_msg = OrderControlFunction.checkAccountCode(confirm, isCanChgAccNVDR());
                    String SBL_style = OrderControlTable.getOrderControl("SBL_STYLE");
                    // SBL rules apply only when SBL_STYLE is "2", "3" or "4". A blank or any other
                    // value skips them.
                    if (!StringUtils.blank(SBL_style) && (SBL_style.equalsIgnoreCase("2") || SBL_style.equalsIgnoreCase("3") || SBL_style.equalsIgnoreCase("4")) && order != null) {
                        if (order.getSETOrderType() == 'R') {
                            chgaccountError = "Not allow to change account order SBL order type R";
                            if (displayError) {
                                showErrorMessage(chgaccountError);
                            }
                            err = true;
                        } else if (order.getStatusSBL() == 'W' || order.getStatusSBL() == 'R') {
                            chgaccountError = "Not allow to change account order SBL status W and R";
                            if (displayError) {
                                showErrorMessage(chgaccountError);
                            }
                            err = true;
                        }
                    }
                    if (!err) {
                        // A service-type mismatch outranks whatever checkAccountCode returned, so
                        // its message is the one shown.
                        if (!OrderControlFunction.checkCrossServiceType('M', order.getServiceType())) {
                            chgaccountError = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NOT_MATCHED_SERVICE_TYPE) + ", Can't Change Account.";
                            if (displayError) {
                                showErrorMessage(chgaccountError);
                            }
                            err = true;
                        } else {
                            if (err_msg == OrderErrorMsg.ACCOUNT_DIFFERENT_BRANCH) {
                                chgaccountError = "Difference branch, Can not change this order";
                            } else if (err_msg == OrderErrorMsg.ACCOUNT_NOT_AUTHORIZE) {
                                chgaccountError = "Your UserID No Authorize to Change Account";
                            } else if (err_msg == OrderErrorMsg.ACCOUNT_CHANGED_INVALID_ORDER_STATUS) {
                                chgaccountError = "Order#     " + confirm.getOrd_number() + " Account#   " + confirm.getAccID().trim() + " Can't Change Account Order Status [ "
                                        + ord_status + " ] ";
                            } else if (err_msg == OrderErrorMsg.ACCOUNT_CHANGED_NOT_MATCH_VOLUME) {
                                chgaccountError = "Order#     " + confirm.getOrd_number() + " Account#   " + confirm.getAccID().trim() + " Can't Change Account Order Status [ "
                                        + ord_status + " ] & No MatchVolume  ";
                            } else {
                                chgaccountError = OrderErrorMsg.getInstance().getMsg(err_msg);
                            }
                            // Any non-zero code refuses the change. Codes without their own text
                            // above fall back to the OrderErrorMsg text.
                            if (err_msg != 0) {
                                if (displayError) {
                                    showErrorMessage(chgaccountError);
                                }
                                err = true;
                            }
                        }
                    }
                }
            }
            // On refusal, every in-grid editor is hidden and focus goes back to the grid, so no
            // half-opened edit is left on screen.
            if (err) {
                getVolumeText().setVisible(false);
                getPriceTextGrid().setVisible(false);
                getPubTextGrid().setVisible(false);
                getAccountTextGrid().setVisible(false);
                getTTFText().setVisible(false);
                getOrderConfirmGrid().requestFocus();

                return false;
            }
            // The short-sale 'E' refusal comes after the hide step. The editors therefore stay as
            // they are for this case.
            if (order.getSETOrderType() == 'E') {
                chgaccountError = "Order# " + order.getOrderNo() + " Account# " + order.getAccID() + " Can't Change Account ,Order ShortSale flag is 'E'";
                if (displayError) {
                    showErrorMessage(chgaccountError);
                }
                return false;

            }
            return true;
        } catch (Exception e) {
            IFisSystem.println("AOrderConfirmTPanel Exception : isCanChangeAcc");
            IFisSystem.println(e);
            return false;
        }
    }

    /**
     * This variant always shows its errors and checks the order's own account. It has no
     * put-through, intermission or SBL checks. It always casts the current user to TraderUser, and
     * it has no catch block.
     */
    public boolean isCanChangeAcc() {
        boolean err = false;
        String err_msg_str = "";
        OrdersConfirmT order = getOrderConfirm(getSelectedRow());
        String ord_status = order.getStatus();
        User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();
        User view_user = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();

        ConfirmAccount confirm = new ConfirmAccount();
        confirm.setOrd_number(order.getOrderNo());
        confirm.setTrader_user(trader_user);
        confirm.setView_user(view_user);
        confirm.setOrd_status(ord_status);
        confirm.setAccID(order.getAccID());
        confirm.setMatchVolume(order.getMatchVolume());

        int err_msg = OrderControlFunction.checkAccountCode(confirm, isCanChgAccNVDR());

        if (!OrderControlFunction.checkCrossServiceType('M', order.getServiceType())) {
            err_msg_str = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NOT_MATCHED_SERVICE_TYPE) + ", Can't Change Account.";
            showErrorMessage(err_msg_str);
            err = true;
        } else {

            if (err_msg == OrderErrorMsg.ACCOUNT_DIFFERENT_BRANCH) {
                err_msg_str = "Difference branch, Can not change this order";
            } else if (err_msg == OrderErrorMsg.ACCOUNT_NOT_AUTHORIZE) {
                err_msg_str = "Your UserID No Authorize to Change Account";
            } else if (err_msg == OrderErrorMsg.ACCOUNT_CHANGED_INVALID_ORDER_STATUS) {
                err_msg_str = "Order#     " + confirm.getOrd_number() + " Account#   " + confirm.getAccID().trim() + " Can't Change Account Order Status [ " + ord_status + " ] ";
            } else if (err_msg == OrderErrorMsg.ACCOUNT_CHANGED_NOT_MATCH_VOLUME) {
                err_msg_str = "Order#     " + confirm.getOrd_number() + " Account#   " + confirm.getAccID().trim() + " Can't Change Account Order Status [ " + ord_status + " ] & No MatchVolume  ";
            } else {
                err_msg_str = OrderErrorMsg.getInstance().getMsg(err_msg);
            }

            if (err_msg != 0) {
                showErrorMessage(err_msg_str);
                err = true;
            }
        }
        if (err) {
            getVolumeText().setVisible(false);
            getPriceTextGrid().setVisible(false);
            getPubTextGrid().setVisible(false);
            getAccountTextGrid().setVisible(false);
            getTTFText().setVisible(false);
            getOrderConfirmGrid().requestFocus();

            return false;
        }
        if (order.getSETOrderType() == 'E') {
            showErrorMessage("Order# " + order.getOrderNo() + " Account# " + order.getAccID() + " Can't Change Account ,Order ShortSale flag is 'E'");
            return false;
        }

        return true;
    }

    /**
     * Returns whether the selected order's price may be changed. The reason for a refusal is left
     * in chgpriceError, so callers that pass displayError false can still read it.
     */
    private boolean isCanChangePrice(boolean displayError) {
        int i = 0;

        boolean err = false;
        chgpriceError = "";
        try {
            OrdersConfirmT order = getOrderConfirm(getSelectedRow());
            String ord_status = order.getStatus();

            String SBL_style = OrderControlTable.getOrderControl("SBL_STYLE");
            if (!StringUtils.blank(SBL_style) && (SBL_style.equalsIgnoreCase("2") || SBL_style.equalsIgnoreCase("3") || SBL_style.equalsIgnoreCase("4"))) {
                if (order.getSETOrderType() == 'R') {
                    chgpriceError = "  Not allow to change order SBL order type R";
                    if (displayError) {
                        showErrorMessage(chgpriceError);
                    }
                    return false;
                } else if (order.getStatusSBL() == 'W' || order.getStatusSBL() == 'R' || order.getStatusSBL() == 'C') {
                    chgpriceError = " Not allow to change order SBL";
                    if (displayError) {
                        showErrorMessage(chgpriceError);
                    }
                    return false;
                }
            }
            // Review check account vs orders.accid if difference -> return false
            User user = getScreen().getApplet().getMsgM().getCurrentUser();
            User vUser = null;
            // An investor ('I') may change only orders whose account equals the user ID, compared
            // after trimming. A trader ('T') may change orders for the view user's account or for
            // any account accepted by checkValidAccount. Any other user type leaves vUser null,
            // which skips the rights check below.
            switch (user.getUserType()) {
                case 'I':
                    vUser = user;

                    // The investor acts as its own view user, so the branch and group comparisons
                    // below compare the user with itself.
                    if (!user.getUserID().trim().equals(order.getAccID().trim())) {
                        chgpriceError = "Not allow to change other Account's order.";
                        if (displayError) {
                            showErrorMessage(chgpriceError);
                        }
                        return false;
                    }
                    break;
                case 'T':
                    vUser = ((TraderUser) (getScreen().getApplet().getMsgM().getCurrentUser())).getViewUser();
                    if ((!vUser.getAccID().trim().equalsIgnoreCase(order.getAccID())) && !((BaseOrderScreen) getScreen()).checkValidAccount(order.getAccID())) {
                        chgpriceError = "Invalid Account ID";
                        if (displayError) {
                            showErrorMessage(chgpriceError);
                        }
                        return false;
                    }

            }
            String Right_AS = OrderControlTable.getOrderControl("RIGHT_AS_TRADER");

            // A blank RIGHT_AS_TRADER setting is treated as "N".
            if (StringUtils.blank(Right_AS)) {
                Right_AS = "N";
            }

            if (vUser != null) {
                // With "Y", the view user's authorized-right check decides on its own. Otherwise
                // the user's key order zone decides.
                if (Right_AS.equalsIgnoreCase("Y")) {
                    if (vUser.getCheckValidAuthorizedRightAs() != 0) {
                        chgpriceError = vUser.getErrorText();
                        if (displayError) {
                            showErrorMessage(chgpriceError);
                        }
                        err = true;
                    }

                } else {
                    // Zone B: branches must match, except that branch 0 passes for any branch.
                    // Zone N: price changes are never allowed. Zone G: groups must match. Zone P:
                    // the view user's customer type must be 'P'. Any other zone adds no
                    // restriction.
                    switch (user.getKeyOrderZone()) {
                        case 'B':
                            if (user.getBranchID() != vUser.getBranchID() && user.getBranchID() != 0) {
                                chgpriceError = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_BRANCH);
                                if (displayError) {
                                    showErrorMessage(chgpriceError);
                                }
                                err = true;
                            }
                            break;
                        case 'N':
                            chgpriceError = "Your UserID No Authorize to Change Price.";
                            if (displayError) {
                                showErrorMessage(chgpriceError);
                            }
                            err = true;
                            break;
                        case 'G':
                            if (user.getGroupID() != vUser.getGroupID()) {
                                chgpriceError = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_GROUP);
                                if (displayError) {
                                    showErrorMessage(chgpriceError);
                                }
                                err = true;
                            }
                            break;
                        case 'P':
                            if (vUser.getCustType() != 'P') {
                                chgpriceError = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_PORT);
                                if (displayError) {
                                    showErrorMessage(chgpriceError);
                                }
                                err = true;
                            }
                            break;
                    }
                }
            }
            if (!err) {

                boolean oddlot = order.getBoard() == 'O';
                Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()), oddlot);

                // There is no null test on sec here. A missing security ends in the catch block
                // and a refusal.
                MarketStatus mk = sec.getMkstatus();
                char sccode = mk.getScCode();
                // Halt is checked before suspend, and suspend before market state. Only the first
                // hit sets the message.
                if (SecurityFunction.checkHaltFlag(sec, true) != OrderErrorMsg.NO_ERR) {
                    chgpriceError = "Can't Change Order. Stock was halt.";
                    if (displayError) {
                        showErrorMessage(chgpriceError);
                    }
                    err = true;
                } else if (SecurityFunction.checkSuspendFlag(sec, true) != OrderErrorMsg.NO_ERR) {
                    chgpriceError = "Can't Change Order. Stock was suspend.";
                    if (displayError) {
                        showErrorMessage(chgpriceError);
                    }
                    err = true;
                } else if (sccode == 'I' || sccode == 'C' || sccode == 'K' || sccode == 'D' || sccode == 'X' || sccode == 'H') {
                    chgpriceError = "Current Market [" + sccode + "] can not Change Order Price.";
                    if (displayError) {
                        showErrorMessage(chgpriceError);
                    }
                    err = true;
                } else {

                    // the sum is -5 only when none of these status codes is present
                    i = ord_status.indexOf("D") + ord_status.indexOf("R") + ord_status.indexOf("M") + ord_status.indexOf("X") + ord_status.indexOf("PC");
                    // For example, status "M" gives 0 + four times -1 = -4, so the change is
                    // refused. A status that is exactly "C" after trimming is also refused.
                    if (i != -5 || ord_status.trim().equals("C")) {
                        chgpriceError = "Ord# " + order.getOrderNo() + " Can't Change Price Order Status [" + ord_status + "]";
                        if (displayError) {
                            showErrorMessage(chgpriceError);
                        }
                        err = true;
                    }

                    // This check runs even when the status check has already failed. When both
                    // fail, this message replaces the status message.
                    if (!OrderControlFunction.checkCrossServiceType('M', order.getServiceType())) {
                        chgpriceError = "Not Matched ServiceType, Can't Change Order.";
                        if (displayError) {
                            showErrorMessage(chgpriceError);
                        }
                        err = true;
                    }
                }
            }
            if (err) {
                getVolumeText().setVisible(false);
                getPriceTextGrid().setVisible(false);
                getPubTextGrid().setVisible(false);
                getAccountTextGrid().setVisible(false);
                getTTFText().setVisible(false);
                // The price path also hides the five-price market view, which the account path
                // leaves alone.
                hideMarket5Price();
                getOrderConfirmGrid().requestFocus();
                return false;
            }
            if (order.getSETOrderType() == 'E') {
                chgpriceError = "Order# " + order.getOrderNo() + " Can't Change Price Order ShortSale flag is 'E'";
                if (displayError) {
                    showErrorMessage(chgpriceError);
                }
                return false;
            }
            // The quote 'K' refusal comes after the hide step, like the short-sale check.
            if (getOrderConfirm(getSelectedRow()).getQuote() == 'K') {
                chgpriceError = "Order# " + getOrderConfirm(getSelectedRow()).getOrderNo() + " Can't Change Price Order Quote is 'K'";
                if (displayError) {
                    showErrorMessage(chgpriceError);
                }
                return false;
            }
            return true;
        } catch (Exception e) {
            IFisSystem.println("AOrderConfirmTPanel Exception : isCanChangePrice : " + displayError);
            IFisSystem.println(e);
            return false;
        }
    }

    /**
     * Shows error dialogs for every refusal.
     */
    public boolean isCanChangePrice() {
        return isCanChangePrice(true);
    }

    public boolean isCanFilterStatusOpenAll() {
        return CanFilterStatusOpenAll;
    }

    public boolean isDefaultFilterStatus() {
        return CanDefaultStatus;
    }

    public boolean isCanRemoveOrder() {
        return canRemoveOrder;
    }

    public boolean isCaseLocalCutForeign() {
        return caseLocalCutForeign;
    }

    /**
     * Returns false when the selected row is within the grid. Otherwise it shows the
     * change-account error dialog.
     */
    private boolean isChangeAccount() {
        if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
            return false;
        }
        InfoDialog.showInfoDialog("Operation Error", showChangeAccountErrorText());
        errorDialog.requestFocus();
        return true;
    }

    private boolean isChangeNVDR() {
        if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
            return false;
        }
        InfoDialog.showInfoDialog("Operation Error", showChangeAccountErrorText());
        errorDialog.requestFocus();
        return true;
    }

    private boolean isChangePrice() {
        if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
            return false;
        }
        InfoDialog.showInfoDialog("Operation Error", showChangePriceErrorText());
        errorDialog.requestFocus();
        return true;
    }

    public boolean isDefaultApprove() {
        return defaultApprove;
    }

    public boolean isDefaultConfirmChange() {
        return defaultConfirmChange;
    }

    public boolean isDefaultConfirmPrice() {
        return defaultConfirmPrice;
    }

    public boolean isDoFirstTime() {
        return doFirstTime;
    }

    public boolean isDoOperation() {
        return doOperation;
    }

    public boolean isDynamic() {
        return dynamic;
    }

    public boolean isEnableSubKey() {
        return enableSubKey;
    }

    public boolean isEnterSameRight() {
        return EnterSameRight;
    }

    public boolean isExpandFlag() {
        return ExpandFlag;
    }

    public boolean isFlagSendMsg() {
        return flagSendMsg;
    }

    /**
     * Only row 0 is inspected. The grid counts as having data when any cell in that row is
     * non-blank after trimming.
     */
    public boolean isHaveDataInGrid() {
        for (int i = 0; i < getOrderConfirmGrid().getNumberOfColumns(); i++) {
            String ss = getOrderConfirmGrid().getGridCell(0, i);
            if (ss == null || ss.trim().equalsIgnoreCase("")) {
            } else {
                return true;
            }
        }
        return false;
    }

    public boolean isHideCheckBox() {
        return HideCheckBox;
    }

    public boolean isHidePanel() {
        return hidePanel;
    }

    private boolean isINVESTOR() {
        return INVESTOR;
    }

    /**
     * Investors never take the local cut foreign path.
     */
    private boolean isLocalCutForeign() {
        boolean result = false;
        // IF INVESTOR RETURN FALSE;

        if (isINVESTOR()) {
            return false;
        }

        OrdersConfirmT order = getOrderConfirm(getSelectedRow());
        if (order != null) {
            // Unlike the account and price checks, this lookup does not pass the odd-lot flag.
            Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()));
            MarketStatus mk = sec.getMkstatus();

            LocalCutForeignObj local = new LocalCutForeignObj();
            local.setAccType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
            local.setIsAfterClose(mk.isAfterClose());
            local.setIsInvestor(isINVESTOR());
            local.setOrderType(order.getSETOrderType());
            local.setSide(order.getSide());
            local.setSpecifiedType(typeForLocalCutForeignArr);
            // The symbol is passed as stored on the order, without the TTF/TDR conversion used for
            // the lookup above.
            local.setSymbol(order.getSecSymbol());

            // The trustee value comes from the col_ttf column of the grid and is trimmed.
            local.setTrustee(getGridCell(col_ttf).trim());

            result = OrderControlFunction.isOperateLocalCutForeign(local);
        }

        return result;
    }

    public boolean isModeOMS() {
        return ModeOMS;
    }

}
