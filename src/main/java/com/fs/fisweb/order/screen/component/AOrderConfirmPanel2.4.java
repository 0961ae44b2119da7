package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.MappingFuncKey;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.ACv;
import com.fs.fisweb.order.msg.order_web.AV1;
import com.fs.fisweb.order.msg.order_web.AVk;
import com.fs.fisweb.order.msg.order_web.Occ;
import com.fs.fisweb.order.msg.order_web.Oce;
import com.fs.fisweb.order.msg.order_web.Oct;
import com.fs.fisweb.order.msg.order_web.Ocv;
import com.fs.fisweb.order.msg.order_web.Odv;
import com.fs.fisweb.order.msg.order_web.Oet;
import com.fs.fisweb.security.PasswordString;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.StringUtils;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;

/**
 * Order confirmation panel. It lists orders for the current account, lets the user confirm or
 * cancel them, and builds the request messages sent for queries, cancels and changes.
 */
public class AOrderConfirmPanel2 extends BaseOrderPanel implements ColumnSelectable {
    private String oldSec = "";
    /**
     * Text put back into the confirm Y/N field whenever a key other than Y or N is pressed there.
     */
    private String defaultConfirm = "N";
    private OrderInfoObj ordInfoObj;
    // status filter codes, indexed by the selection in the status choice
    private String[] listfilterST_Code = {"", "AXX", "XXX", "CXX", "MXX", "OXX", "PXX", "RXX"};
    /**
     * When set, a Y in the confirm field sends the approve message from generateOov instead of the
     * change message from generateOdv. Both Y and N clear it, so it applies to one answer only.
     */
    private boolean FlagSendApproveMaxValue = false;

    /**
     * Moves focus to the symbol field only while a grid row is selected.
     */
    public void choiceST_MousePressed(MouseEvent mouseEvent) {
        if (getSelectedRow() != -1) {
            moveToSymbolField();
        }
    }

    // clear all components in panel
    @Override
    public void clear() {
        this.clearPanel();
        // Repainting stays off until every field is reset, so the panel is redrawn once.
        this.setRepaint(false);
        // When the connection is lost, the symbol, page and price entries are kept, unless the
        // service type is 'D'.
        if (!MsgManager.getInstance().isLoseConnect() || MappingFuncKey.serviceType == 'D') {
            this.getSymbolText().setText("");
            this.setSecSymbol("");
            this.setPage(1);
            this.getPriceText().setText("");
        }
        this.setAccID(null);
        this.setTempSelectRow(-1);
        this.visibleChgPricePanel(false);
        getchgErrorMsgLabel2().setVisible(false);
        this.setRepaint(true);
        this.setValidPwd(false);

        // A PIN request still pending from confirmBtn_ActionPerformed is dropped here.
        this.setWaitPinResponse(false);

        this.getLabelMsgText().setBackground(getBackground("BASE5"));
    }

    /**
     * Blanks every grid cell and resets its colours with null. The row and column counts are read
     * from the grid itself, so this works for any grid size.
     */
    public void clearPanel() {
        setRepaint(false);
        int ncol;
        for (int i = 0; i < this.getOrderConfirmGrid().getNumberOfRows(); i++) {
            int j = 0;
            for (ncol = this.getOrderConfirmGrid().getNumberOfColumns(); j < ncol; j++) {
                this.getOrderConfirmGrid().setCellBackColor(i, j, null);
                this.getOrderConfirmGrid().setCellForeColor(i, j, null);
                this.getOrderConfirmGrid().setGridCell(i, j, null);

            }
        }
        this.getLabelMsgText().setText("");
        setRepaint(true);
    }

    public void confirmBtn_ActionPerformed(ActionEvent actionEvent) {
        // The row is recorded before focus moves, so the reply can be matched to the row the user
        // confirmed.
        setTempSelectRow(getSelectedRow());
        this.getconfirmLabel().requestFocus();
        InvestorUser aCustomer;
        // Traders cancel straight away with their login password. No PIN is involved.
        if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
            setTakeOperation(-1);
            this.sendCancelOrder(ordInfoObj.getOrderNo(), getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
            checkCancelEnable();
            showConfirmPanel(false);
            this.getOrderConfirmGrid().requestFocus();
        } else if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'I' && isMultiOrderAndOrderConfirm()) {
            this.setWaitPinResponse(true);
            changeMessage(1, generateUcp());
        } else {
            aCustomer = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
            String pinStr = aCustomer.getPin();
            // If there is no stored PIN, PIN keeping is off, or the customer did not choose to
            // save it, the typed PIN is stored and checked through generateUcp first.
            if (StringUtils.blank(pinStr) || !IFisScreenParameter.getSelf().isKeepCustPin() || !aCustomer.isSavePin()) {
                aCustomer.setPin(this.getpinText().getText().trim());
                changeMessage(1, generateUcp());
            } else {
                // Otherwise the typed PIN goes out encrypted through PasswordString with length
                // 10, and the cancel is sent at once.
                PasswordString ps = new PasswordString(getpinText().getText(), 10);
                setTakeOperation(-1);
                setTempSelectRow(getSelectedRow());
                sendCancelOrder(ordInfoObj.getOrderNo(), new String(ps.getPasswordEncrypt()));
                checkCancelEnable();
                showConfirmPanel(false);
                this.getOrderConfirmGrid().requestFocus();
            }
        }
    }

    public void confirmBtn_KeyPressed(KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            // Space is consumed, so it does nothing on this button.
            case 32: // VK_SPACE
                keyEvent.consume();
                break;

            case 39: // VK_RIGHT
                this.getcancelBtn().requestFocus();
                keyEvent.consume();
                break;

            // Left is not consumed, so the key event carries on after the focus move.
            case 37: // VK_LEFT
                this.getpinText().requestFocus();
                break;
        }
    }

    public void confirmChange_KeyPressed(KeyEvent keyEvent) {
        // Enter sends the change with force flag '1'. The button is then disabled so the same
        // change cannot be sent twice.
        if (keyEvent.getKeyCode() == 10) {
            setTempSelectRow(getSelectedRow());
            changeMessage(1, generateOdv('1'));
            getconfirmChange().setEnabled(false);
            this.getLabelTTF().setText(" Changing Operation has been Performed");
        }
    }

    public void confirmYN_KeyPressed(KeyEvent keyEvent) {
        // Enter acts only when the field holds text. Y sends and N declines; any other text does
        // nothing.
        if (keyEvent.getKeyCode() == 10 && !getconfirmYN().getText().equalsIgnoreCase("")) {
            // The field is hidden and the label and choice are moved back, so the prompt closes.
            this.getLabelTTF().setSize(330, 22);
            this.getChoice1().setLocation(330, 0);
            getconfirmYN().setVisible(false);
            getconfirmYN().setLocation(350, 0);

            if (getconfirmYN().getText().equalsIgnoreCase("Y")) {
                if (FlagSendApproveMaxValue) {
                    FlagSendApproveMaxValue = false;
                    changeMessage(2, generateOov('1'));
                    this.getLabelTTF().setText(" Changing Operation has been Performed");
                    setTakeOperation(-1);
                    keyEvent.consume();
                    return;
                }
                setTempSelectRow(getSelectedRow());
                changeMessage(1, generateOdv('1'));
                this.getLabelTTF().setText(" Changing Operation has been Performed");
                setTakeOperation(-1);
            } else if (getconfirmYN().getText().equalsIgnoreCase("N")) {
                if (FlagSendApproveMaxValue) {
                    FlagSendApproveMaxValue = false;
                }
                this.getLabelTTF().setText(" This Order has not been Changed");
                setTakeOperation(-1);
            }
        }
        // Keys other than Y (89) and N (78), Enter included, reset the field to defaultConfirm.
        // After an answer, the field therefore shows the default again.
        if (keyEvent.getKeyCode() != 89 && keyEvent.getKeyCode() != 78) {
            getconfirmYN().setText(defaultConfirm);
            keyEvent.consume();
        } else {
            // The typed letter is upper-cased and selected, so the next Y or N replaces it rather
            // than adding to it.
            String inputText = keyEvent.getKeyChar() + "";
            inputText = inputText.toUpperCase();
            getconfirmYN().setText(inputText);
            getconfirmYN().setSelectionStart(0);
            getconfirmYN().setSelectionEnd(getconfirmYN().getText().length());
            getconfirmYN().requestFocus();
            keyEvent.consume();
        }
    }

    /**
     * Each connEtoC method sends one event to its handler. Any Throwable goes to handleException,
     * so it never leaves the listener.
     */
    private void connEtoC1(KeyEvent arg1) {
        try {
            symbolText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC10(KeyEvent arg1) {
        try {
            confirmYN_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC11(KeyEvent arg1) {
        try {
            choice1_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC12(KeyEvent arg1) {
        try {
            confirmChange_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC13(KeyEvent arg1) {
        try {
            change_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC14(KeyEvent arg1) {
        try {
            unChange_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC15(ActionEvent arg1) {
        try {
            change_ActionPerformed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC16(ActionEvent arg1) {
        try {
            unChange_ActionPerformed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC17(KeyEvent arg1) {
        try {
            chgPriceText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC18(KeyEvent arg1) {
        try {
            priceText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC19(KeyEvent arg1) {
        try {
            chgConfirmYNText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);

        }
    }

    private void connEtoC2(KeyEvent arg1) {
        try {
            sideText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC20(KeyEvent arg1) {
        try {
            chgVolumeText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC21(KeyEvent arg1) {
        try {
            chgPublishText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC22(KeyEvent arg1) {
        try {
            chgPriceButton_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC23(KeyEvent arg1) {
        try {
            pwdText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC24(MouseEvent arg1) {
        try {
            orderConfirmGrid_MousePressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC25(MouseEvent arg1) {
        try {
            symbolText_MousePressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC26(MouseEvent arg1) {
        try {
            labelSymbol_MousePressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC27(MouseEvent arg1) {
        try {
            sideText_MousePressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC28(MouseEvent arg1) {
        try {
            labelSide_MousePressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC29(MouseEvent arg1) {
        try {
            bgLabel_MousePressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC3() {
        try {
            cancelButton_ActionEvents();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC30(MouseEvent arg1) {
        try {
            priceText_MousePressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC31(MouseEvent arg1) {
        try {
            labelPrice_MousePressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC32(MouseEvent arg1) {
        try {
            labelMsgText_MousePressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC33(MouseEvent arg1) {
        try {
            labelST_MousePressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC34(MouseEvent arg1) {
        try {
            choiceST_MousePressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC35(KeyEvent arg1) {
        try {
            choiceST_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC36(MouseEvent arg1) {
        try {
            savepinCheckbox_MouseClicked(arg1);
        } catch (Throwable throwable) {
            handleException(throwable);
        }
    }

    private void connEtoC37(MouseEvent arg1) {
        try {
            savepinCheckbox1_MouseClicked(arg1);
        } catch (Throwable throwable) {
            handleException(throwable);
        }
    }

    private void connEtoC4(ActionEvent arg1) {
        try {
            confirmBtn_ActionPerformed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC5(ActionEvent arg1) {
        try {
            cancelBtn_ActionPerformed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC6(TextEvent arg1) {
        try {
            pinText_TextValueChanged(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC7(KeyEvent arg1) {
        try {
            pinText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC8(KeyEvent arg1) {
        try {
            cancelBtn_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC9(KeyEvent arg1) {
        try {
            confirmBtn_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Shows only the change error label and hides the other labels that share its space.
     */
    public void displayError() {
        getMarketPriceBySidePanel1().setVisible(false);
        getchgErrorMsgLabel2().setVisible(false);
        gethideLabel().setVisible(false);
        getchgErrorMsgLabel().setVisible(true);
    }

    /**
     * Returns null when there is no order screen, the login is not authorized, or there is no
     * account ID. Callers must not send a null request.
     */
    private AV1 generateAV1(String secSymbol, char side, int pageNumber, int itemPerPage) {
        if (getOrderScreen() == null ||
                !getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized()) {
            return null;
        }
        if (getAccID() == null || Compare.equals(getAccID(), "")) {
            return null;
        }
        AV1 request = null;
        // The request is built as an ACv, although the method returns the AV1 type.
        request = new ACv(getOrderScreen());
        request.setAccID(getAccID());
        request.setPage(pageNumber);
        request.setItemPerPage(itemPerPage);
        // A null symbol leaves the symbol unset and oldSec unchanged.
        if (secSymbol != null) {
            request.setSecSymbol(secSymbol);
            oldSec = secSymbol;
        }
        // A space as the side means no side filter.
        if (side != ' ') {
            request.setSide(side);
        }
        // A blank price field is sent as six spaces instead of a formatted price.
        if (getPriceText().getText().trim().equalsIgnoreCase(""))
            request.setPrice("      ");
        else
            request.setPrice(KnFormat.toString(getPrice(), 6));
        request.setShowPriceFlag('1');
        // With cancel-only set, the status flag "CCO" is sent.
        if (isCanCancelOnly())
            request.setStatusFlag("CCO");
        request.setRequest();
        return request;
    }

    private AVk generateAVk(String secSymbol, char side, int pageNumber, int itemPerPage) {
        if (getOrderScreen() == null ||
                !getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized()) {
            return null;
        }
        if (getAccID() == null || Compare.equals(getAccID(), "")) {
            return null;
        }

        AVk request = null;
        request = new AVk(getOrderScreen());
        request.setScreenIndex(getPanelID());
        request.setAccID(getAccID());
        request.setPage(pageNumber);
        request.setItemPerPage(itemPerPage);
        if (secSymbol != null) {
            request.setSecSymbol(secSymbol);
            oldSec = secSymbol;
        }
        if (side != ' ') {
            request.setSide(side);
        }
        if (getPriceText().getText().trim().equalsIgnoreCase(""))
            request.setPrice("      ");
        else
            request.setPrice(KnFormat.toString(getPrice(), 6));
        request.setShowPriceFlag('1');
        if (isCanCancelOnly())
            request.setStatusFlag("CCO");

        // When status filtering is on, the chosen filter replaces "CCO". This must come after the
        // cancel-only step. For example, choice index 3 sends "CXX". With no selection, an empty
        // flag is sent.
        if (isFilterOrdST()) {
            if (getChoiceST().getSelectedChoiceIndex() >= 0)
                request.setStatusFlag(listfilterST_Code[getChoiceST().getSelectedChoiceIndex()]);
            else
                request.setStatusFlag("");
        }
        request.setRequest();
        return request;
    }

    /**
     * Unlike generateOcv, this makes no authorization or account check. It needs ordInfoObj to be
     * set, and it always uses service type 'V'.
     */
    private Oct generateOct(long orderNo, String pass) {
        Oct ordc = null;
        // After close, the Oce form is built. Otherwise Oct is built.
        if (isAfterCloseFlag()) {
            ordc = new Oce(getOrderScreen());
        } else {
            ordc = new Oct(getOrderScreen());
        }
        ordc.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        ordc.setClientIP(getOrderScreen().getApplet().getClientIPAddress());
        ordc.setOrderNo(orderNo);
        ordc.setPasswd(pass);
        ordc.setSendFlag('Y');
        ordc.setServiceType('V');
        ordc.setAccID(this.getAccID());
        ordc.setStockSym(ordInfoObj.getSecSymbol());
        ordc.setSide(ordInfoObj.getSide());
        ordc.setRequest();
        return ordc;
    }

    /**
     * Returns null under the same conditions as generateAV1. After close, the Occ form is built.
     */
    private Ocv generateOcv(long orderNo, String pass) {
        if (getOrderScreen() == null ||
                !getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized()) {
            return null;
        }
        if (getAccID() == null || Compare.equals(getAccID(), "")) {
            return null;
        }

        Ocv ordc = null;
        if (isAfterCloseFlag()) {
            ordc = new Occ(getOrderScreen());
        } else {
            ordc = new Ocv(getOrderScreen());
        }

        ordc.setAccID(getAccID());
        ordc.setAccType(getOrderScreen().getApplet().getMsgM().getCurrentUser().getAccType());
        ordc.setClientIP(getOrderScreen().getApplet().getClientIPAddress());
        ordc.setOrderNo(orderNo);
        ordc.setPasswd(pass);
        ordc.setSendFlag('Y');
        ordc.setStockSym(ordInfoObj.getSecSymbol());
        ordc.setSide(ordInfoObj.getSide());
        ordc.setServiceType(MappingFuncKey.serviceType);
        ordc.setRequest();
        return ordc;
    }

    /**
     * Builds the change request from ordInfoObj, which must be set. char_send is sent as the force
     * flag; callers here pass '1'.
     */
    public Odv generateOdv(char char_send) {
        Odv odv = new Odv(getOrderScreen());
        odv.setScreenIndex(getPanelID());
        int index = getChoice1().getSelectedChoiceIndex();
        String TraderID;
        // Users who are not traders send a zero trader ID formatted to width 9.
        if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
            TraderID = KnFormat.toString("0", 9);
        } else {
            TraderID = getScreen().getApplet().getMsgM().getCurrentUser().getUserID();
        }
        odv.setTraderID(TraderID);
        odv.setOrderNo(ordInfoObj.getOrderNo());

        // The account comes from the current user, not from the panel's account ID.
        odv.setAccID(getOrderScreen().getApplet().getMsgM().getCurrentUser().getAccID());
        odv.setAccType(getOrderScreen().getApplet().getMsgM().getCurrentUser().getAccType());

        // Choice index 0 sends a blank trustee ID. Any other index is sent as its number; for
        // example, index 2 sends "2".
        if (index == 0) {
            odv.setTrusteeID(" ");
        } else {
            odv.setTrusteeID(String.valueOf(index));
        }

        odv.setStockSym(ordInfoObj.getSecSymbol());
        odv.setSide(ordInfoObj.getSide());
        odv.setPrice(ordInfoObj.getOrderPrice());
        odv.setVolume(ordInfoObj.getVolume());
        // No sub-broker account is sent, only ten spaces.
        odv.setSubBrkAccID("          ");
        odv.setForceSend(char_send);
        odv.setServiceType(MappingFuncKey.serviceType);
        odv.setPublishVolume(ordInfoObj.getPublishVolume());

        odv.setRequest();
        return odv;
    }

    /**
     * Every order field comes from the given confirmation record. Only the trader ID comes from
     * the current user.
     */
    private Oet generateOet(OrdersConfirmT orderconfirm) {
        Oet oet = new Oet(getOrderScreen());
        oet.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        oet.setAccID(orderconfirm.getAccID());
        oet.setStockSym(orderconfirm.getSecSymbol());
        oet.setPrice(orderconfirm.getOrderPrice());
        oet.setSide(orderconfirm.getSide());
        oet.setRequest();
        return oet;
    }
}
