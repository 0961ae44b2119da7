package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.AlertNeedApprove;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.ScreenFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Toolkit;
import java.awt.event.ComponentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

public class ViewOrderQuoteBPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener, ComponentListener {

   private int selectedRow = -1;
   private OrdersConfirmT orderConF = null;
   private CheckBoxPanel[] CheckBox;
   private boolean showFilter;
   private char mode = 'N';
   private String tmpAccId = null;
   private String pre_quote = null;
   private boolean accExist = false;
   private boolean AlertApproved;
   public int col_vol, col_price, col_pub;
   public int state = 0;
   private boolean CanChangePice = false;
   public boolean ConfirmSendOrder = false;
   private boolean PriceShipLeft = false, PriceShipRight = false, StatePriceWarn = false;
   private boolean CanNotInsert = false;
   private int action = 0;
   private boolean checkResize = false;

    /**
     * Handles Left, Right and Enter in the grid's price editor. Left sets state 1; Right, or Enter
     * when it acts as Right, sets state 3 if a publish column exists (col_pub != 0), otherwise 4.
     * Any exception is caught and logged, so this handler never throws to the key dispatcher.
     */
    public void priceTextGrid_KeyPressed(KeyEvent keyEvent) {
        getErrorLabel().setVisible(false);
        // Reset on every key press; only Delete or Insert set it again.
        CanNotInsert = false;

        try {
            switch (keyEvent.getKeyCode()) {

                case KeyEvent.VK_RIGHT:
                case KeyEvent.VK_LEFT:
                case KeyEvent.VK_ENTER:
                    String priceText = getPriceTextGrid().getText();

                    if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
                        state = 1;
                        PriceShipLeft = true;
                        PriceShipRight = false;
                    } else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT
                            || (keyEvent.getKeyCode() == KeyEvent.VK_ENTER
                            && isEnterSameRight())) {
                        if (col_pub != 0) {
                            state = 3;
                        } else {
                            state = 4;
                        }

                        PriceShipRight = true;
                        PriceShipLeft = false;
                    }

                    if (!StringUtils.blank(priceText.trim())) {
                        // The grid cell takes the typed price before OMS validation, so when
                        // checkValidPriceOMS rejects it the method stops with that text already in
                        // the cell.
                        getOrderConfirmGrid().setGridCell(getSelectedRow(), col_price, priceText);
                        if (isModeOMS()) {
                            if (!checkValidPriceOMS(priceText.trim())) {
                                break;
                            }
                        }
                        // The price counts as unchanged only when it matches both the order's
                        // stored price and the grid cell, ignoring case.
                        if (priceText.equalsIgnoreCase(getOrderConfirm(getSelectedRow()).
                                                       getOrderPrice()) &&
                            priceText.equalsIgnoreCase(getGridCell(col_price).trim())) {
                            getAOrderEntryControlPanel1().setPrice(priceText);
                            setShowprice(getAOrderEntryControlPanel1().getShowPrice());
                            setStateComponent();
                        } else {
                            // price change not allowed: show the order again
                            if (!isCanChangePrice()) {
                                displayOrderComfirm(getOrderConfirm(getSelectedRow()),
                                                    getSelectedRow());
                                break;
                            }
                            checkCanChange();

                            ConfirmSendOrder = false;
                            setPrice(getPriceTextGrid().getText());

                            if (getAOrderEntryControlPanel1().setPrice(priceText)) {
                                Securities sec = SecuritiesTable.getSecBySymbol(getOrderConfirm(
                                        getSelectedRow()).getSecSymbol());
                                // "ATC" is accepted only while the security's market status allows
                                // changing ATC time; otherwise the price text is selected for
                                // retyping and nothing is sent.
                                if (Compare.equals(getPriceTextGrid().getText(),
                                                   "ATC") &&
                                    !sec.getMkstatus().isChangeATCTime()) {
                                    getPriceText().setSelectionStart(0);
                                    getPriceText().setSelectionEnd(priceText.length());

                                    showErrorMessage(OrderErrorMsg.getInstance().getMsg(
                                            OrderErrorMsg.NOT_TIME_FOR_ATC));

                                    break;
                                }

                                getOrderConfirmGrid().setGridCell(getSelectedRow(),
                                        col_price, priceText);

                                setShowprice(getAOrderEntryControlPanel1().
                                             getShowPrice());
                                setStateComponent();
                            } else {
                                int errorMsg = getAOrderEntryControlPanel1().
                                               getErrorMsg();
                                // These four codes are soft warnings. The user is asked to confirm
                                // the change instead of having it rejected.
                                if (errorMsg == OrderErrorMsg.PRICE_WARN_SPREAD ||
                                    errorMsg == OrderErrorMsg.PRICE_WARN_PERCENT ||
                                    errorMsg ==
                                    OrderErrorMsg.WARN_OSS_PERCENT_LIMIT_OPEN ||
                                    errorMsg ==
                                    OrderErrorMsg.OSS_SPREAD_LIMIT) {
                                    StatePriceWarn = true;
                                    if (!isShowUp()) {
                                        hideMarket5Price();
                                    }
                                    showConfirmChange(OrderErrorMsg.
                                            getInstance().getMsg(errorMsg), 1);

                                    // On a plain Enter the send flags are cleared, so the order is
                                    // not sent until the warning is confirmed.
                                    if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER
                                        && !isEnterSameRight()) {
                                        ConfirmSendOrder = false;
                                        PriceShipRight = false;
                                        PriceShipLeft = false;
                                    }
                                    break;

                                } else if (errorMsg == OrderErrorMsg.WARNNING) {
                                    getOrderConfirmGrid().setGridCell(getSelectedRow(),
                                            col_price, priceText);
                                    setShowprice(getAOrderEntryControlPanel1().
                                                 getShowPrice());
                                    setStateComponent();
                                } else {
                                    getPriceText().setSelectionStart(0);
                                    getPriceText().setSelectionEnd(priceText.length());

                                    showErrorMessage(OrderErrorMsg.getInstance().getMsg(
                                            errorMsg));

                                    break;
                                }
                            }
                            // A plain Enter moves to confirmation with state 2. If the PIN is
                            // saved, the change is sent at once; otherwise the PIN field is shown
                            // and focused first.
                            if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER
                                && !isEnterSameRight()) {

                                state = 2;
                                getLabelConfirmCancle().requestFocus();

                                if (isSavePin()) {
                                    sendMsgChange();
                                } else {
                                    setVisibleTextChange();
                                    focusPin(false);
                                }
                                break;
                            }
                        }

                        // When the price is unchanged, Enter still confirms, but only after
                        // isNotChange rules out a request that changes nothing.
                        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER
                            && !isEnterSameRight()) {
                            checkCanChange();
                            if (isNotChange()) {
                                showErrorMessage("  Illegal Not Change " );
                                break;
                            }
                            state = 2;
                            getLabelConfirmCancle().requestFocus();

                            if (isSavePin()) {
                                sendMsgChange();
                            } else {
                                setVisibleTextChange();
								focusPin(false);
							}
                        } else {
                            break;
                        }
                    } else {
                        // A blank price is refused: the text is selected, an error is shown, and
                        // state returns to 2.
                        getPriceText().setSelectionStart(0);
                        getPriceText().setSelectionEnd(priceText.length());

                        showErrorMessage(" Please enter PRICE field ");
                        state = 2;
                        setStateComponent();
                        break;
                    }
                    break;
                case KeyEvent.VK_UP:
                case KeyEvent.VK_DOWN:
                    focusOrderConfirmGrid();
                    break;
                case KeyEvent.VK_DELETE:
                case KeyEvent.VK_INSERT:
                    getLabelPanel().setVisible(false);
                    // Lets callers see that the last key was Delete or Insert; the next key press
                    // clears it.
                    CanNotInsert = true;
                    break;
            }

        } catch (Exception e) {
            IFisSystem.println("AOrderConfirmTPanel Exception : " +
                               "priceTextGrid_KeyPressed");
            IFisSystem.println(e);
        }
    }

    /**
     * Handles Left, Right and Enter in the grid's publish-volume editor. Left sets state 2; Right,
     * or Enter acting as Right, sets state 4 for user type 'T' and 5 for everyone else.
     */
    public void pubTextGrid_KeyPressed(KeyEvent keyEvent) {

        getErrorLabel().setVisible(false);
        CanNotInsert = false;
        try {
            switch (keyEvent.getKeyCode()) {

                case KeyEvent.VK_ENTER:
                case KeyEvent.VK_RIGHT:
                case KeyEvent.VK_LEFT:
                    if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
                        state = 2;
                    } else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT
                               || isEnterSameRight()) {
                        if (MsgManager.getInstance().getCurrentUser().getUserType() ==
                            'T') {
                            state = 4;
                        } else {
                            state = 5;
                        }
                    }

                    // Commas are stripped from both values. An empty entry falls back to the
                    // grid's current publish value.
                    String pubText = KnFormat.cutComma(getPubTextGrid().getText());

                    String pubGrid = KnFormat.cutComma(getGridCell(col_pub));
                    String tmpPubInt = "";
                    if (pubText.equalsIgnoreCase("")) {
                        tmpPubInt = StringUtils.strToInt(pubGrid) + "";
                    } else {
                        tmpPubInt = StringUtils.strToInt(pubText) + "";
                    }

                    // The volume is accepted without validation when it equals the published
                    // volume or the order volume, or when the status contains "X" or starts with
                    // 'M' or 'C'. An empty status makes charAt(0) throw, which the outer catch
                    // logs.
                    boolean tmpPub = false;
                    OrdersConfirmT order = getOrderConfirm(getSelectedRow());
                    if (tmpPubInt.equalsIgnoreCase(KnFormat.cutComma(order.
                            getPublishVolume() + ""))) {
                        tmpPub = true;
                    } else if (tmpPubInt.equalsIgnoreCase(KnFormat.cutComma(
                            getGridCell(col_vol)))) {
                        tmpPub = true;
                    } else if (!(order.getStatus().indexOf("X") > -1 ||
                                 order.getStatus().charAt(0) == 'M' ||
                                 order.getStatus().charAt(0) ==
                                 'C')) {
                        // For other statuses on a partly matched order, a new value passes only if
                        // it equals both the grid cell and the offer publish volume.
                        if (!(pubText.equalsIgnoreCase(KnFormat.cutComma(
                                order.getPublishVolume() + ""))) &&
                            order.getMatchVolume() != 0) {
                            if (tmpPubInt.equalsIgnoreCase(pubGrid) &&
                                tmpPubInt.equalsIgnoreCase(order.
                                    getOfferPublishVol() + "")) {
                                tmpPub = true;
                            }
                        }
                    } else {
                        tmpPub = true;
                    }

                    if (tmpPub == true) {
                        getAOrderEntryControlPanel1().setPubVolume(pubText);
                        getOrderConfirmGrid().setGridCell(getSelectedRow(),
                                col_pub, getPubTextGrid().getText().trim());
                        checkCanChange();
                        if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
                            setStateComponent();
                        }
                        // In OMS mode, when a price change is allowed, focus moves on to the price
                        // field (state 3), or back to state 2 on Left.
                        if (!isModeOMS()) {
                            setStateComponent();
                        } else {
                            if (CanChangePice) {
                                if (keyEvent.getKeyCode() ==
                                    KeyEvent.VK_LEFT) {
                                    state = 2;
                                } else {
                                    state = 3;
                                }
                            }
                            setStateComponent();
                        }
                    } else {

                        // Not accepted as is: when no change is allowed, the order is shown again;
                        // otherwise setPubVolume validates the value.
                        if (!isCanChangePrice()) {
                            displayOrderComfirm(order, getSelectedRow());
                            break;
                        }
                        if (getGridCell(col_vol).equalsIgnoreCase(getPubTextGrid().
                                getText())) {
                            checkCanChange();
                            setStateComponent();
                        } else {
                            if (!getAOrderEntryControlPanel1().setPubVolume(pubText)) {
                                getPubTextGrid().setSelectionStart(0);
                                getPubTextGrid().setSelectionEnd(
                                        getPubTextGrid().
                                        getText().length());

                                showErrorMessage(OrderErrorMsg.getInstance().
                                                 getMsg(getAOrderEntryControlPanel1().getErrorMsg()));
                                break;
                            }

                            getOrderConfirmGrid().setGridCell(getSelectedRow(),
                                    col_pub, pubText);
                            checkCanChange();
                            setStateComponent();
                        }

                        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER
                            && !isEnterSameRight()) {
                            getLabelConfirmCancle().requestFocus();
                            state = 3;
                            if (isSavePin()) {
                                sendMsgChange();
                            } else {
                                setVisibleTextChange();
                                focusPin(false);
                            }
                            break;
                        }
                    }

                    // A plain Enter confirms the change through the same PIN path as the price
                    // editor. In OMS mode, Enter acting as Right sends the order directly with
                    // action 1.
                    if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
                        if (!isEnterSameRight()) {
                            state = 3;
                            checkCanChange();
                            if (isNotChange()) {
                                showErrorMessage("  Illegal Not Change " );
                                break;
                            }
                            getLabelConfirmCancle().requestFocus();
                            state = 3;
                            if (isSavePin()) {
                                sendMsgChange();
                            } else {
                                setVisibleTextChange();
                                focusPin(false);
                            }
                        } else if (isModeOMS()) {
                            getLabelConfirmCancle().requestFocus();
                            action = 1; // send order
                            send();
                        }

                    }

                    break;
                case KeyEvent.VK_UP:
                case KeyEvent.VK_DOWN:
                    focusOrderConfirmGrid();
                    break;
                case KeyEvent.VK_DELETE:
                case KeyEvent.VK_INSERT:
                    getLabelPanel().setVisible(false);
                    CanNotInsert = true;
                    break;
            }

        } catch (Exception e) {
            IFisSystem.println("AOrderConfirmTPanel Exception : " +
                               "priceTextGrid_KeyPressed");
            IFisSystem.println(e);
        }
    }

    /**
     * Tab does not move focus in mode 'C'. Shift+Tab goes back only when Shift is the sole
     * modifier, so any other combination moves forward.
     */
    public void putTroughText_KeyPressed(KeyEvent keyEvent) {

        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_TAB:
                if (mode != 'C') {
                    if (keyEvent.getModifiers() == InputEvent.SHIFT_MASK) {
                        requestFocusTF(getPreviousTFName("Puttrough"));
                    } else {
                        requestFocusTF(getNextTFName("Puttrough"));
                    }
                }
                break;
            case KeyEvent.VK_LEFT:
                requestFocusTF(getPreviousTFName("Puttrough"));
                break;
            case KeyEvent.VK_RIGHT:
                requestFocusTF(getNextTFName("Puttrough"));
                break;
            default:
                break;
        }
        // Runs on every key, not just navigation keys, so the put-through value always follows the
        // field.
        setPutTroughValue();
        filterCommandKeyPressed(keyEvent);
    }

    /**
     * Maps the chosen condition to its one-letter code. A blank choice clears it to ' '; an
     * unrecognised non-blank choice leaves the current code unchanged.
     */
    public void conditionText_KeyPressed(KeyEvent evt) {

        String tmp = getConditionText().getSelectedChoice();
        if (!StringUtils.blank(tmp)) {
            if (tmp.equals("IOC")) {
                setCondition('I');
            } else if (tmp.equals("FOK")) {
                setCondition('F');
            } else if (tmp.equals("GTD")) {
                setCondition('D');
            } else if (tmp.equals("GTC")) {
                setCondition('C');
            } else if (tmp.equals("ODDLOT")) {
                setCondition('O');
            }
        } else {
            setCondition(' ');
        }

        filterCommandKeyPressed(evt);
    }

    public void qTText_KeyPressed(KeyEvent keyEvent) {

        // Navigation keys always accept the current text. Any other key that isAllowQuote refuses
        // restores pre_quote, the last accepted text in upper case and trimmed.
        if (!(keyEvent.getKeyCode() == KeyEvent.VK_ENTER ||
              keyEvent.getKeyCode() == KeyEvent.VK_TAB ||
              keyEvent.getKeyCode() == KeyEvent.VK_RIGHT ||
              keyEvent.getKeyCode() == KeyEvent.VK_LEFT)) {
            if (!isAllowQuote(keyEvent.getKeyChar())) {
                getQTText().setText(pre_quote);
            } else {
                pre_quote = getQTText().getText().toUpperCase().trim();
            }
        } else {
            pre_quote = getQTText().getText().toUpperCase().trim();
        }
        // The first two characters stay selected, so the next key typed replaces the quote.
        getQTText().setSelectionStart(0);
        getQTText().setSelectionEnd(2);
        if (checkKeyLetter(keyEvent)) {
            switch (keyEvent.getKeyCode()) {

                case KeyEvent.VK_TAB:
                    if (mode != 'C') {
                        if (keyEvent.getModifiers() == InputEvent.SHIFT_MASK) {
                            requestFocusTF(getPreviousTFName("Quote"));
                        } else {
                            requestFocusTF(getNextTFName("Quote"));
                        }
                    }
                    break;
                case KeyEvent.VK_ENTER:
                    getQTText().setText(getQTText().getText().toUpperCase());
                    break;
                case KeyEvent.VK_LEFT:
                    requestFocusTF(getPreviousTFName("Quote"));
                    break;
                case KeyEvent.VK_RIGHT:
                    requestFocusTF(getNextTFName("Quote"));
                    break;
                default:
                    break;
            }
        } else {
            // Keys refused by checkKeyLetter beep and are consumed before the command filter sees
            // them.
            Toolkit.getDefaultToolkit().beep();
            keyEvent.consume();
        }
        filterCommandKeyPressed(keyEvent);
    }

    @Override
    public void requestFocus(){
        // A put-through value of '3' keeps focus away from this panel entirely.
        if (getPutTrough()=='3'){
            return;
        }
        // In operation mode without the filter, the grid takes focus and row 0 is selected if no
        // row is selected yet.
        if (isDoOperation()&& !isShowFilter()){
            getOrderConfirmGrid().requestFocus();
            if (selectedRow < 0){
                setSelectedRow(0);
            }
            return;
        }
        if (getNumberOfRow() > getTmp()){
            getOrderConfirmGrid().requestFocus();
        }else if(getSelectedRow()!=-1){
            getOrderConfirmGrid().requestFocus();
            // The selected row is clamped to the last data row. For example, with 5 rows and row 7
            // selected, row 4 is chosen. With no data this gives -1.
            if (getDataCount() >= getSelectedRow()+1){
                setSelectedRow(getSelectedRow());
            }else {
                setSelectedRow(getDataCount()-1);
            }

        }else{
            getFilter_requestFocus();
        }
    }

    /**
     * Names are matched ignoring case. An unknown name leaves focus where it is.
     */
    private void requestFocusTF(String nameTF){
        if (Compare.equalsIgnoreCase(nameTF,"Symbol")){
            getSymbolText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"Side")){
            getSideText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"PRICE")){
            getPriceText().setSelectionStart(0);
            getPriceText().setSelectionEnd(getPriceText().getText().length());
            getPriceText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"Account")){
            getAccountText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"Order#")){
            getOrderNoText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"Status")){
            getSTText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"Quote")){
            getQTText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"ENTRY")){
            getEntryText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"Puttrough")){
            getPutTroughText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"ServiceType")){
            getServiceTypeText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"Condition")){
            getConditionText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"BrokerOrderNumber")){
            getBkOrdNoText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"BrokerNumber")){
            getBrokerNoText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"BranchCode")){
            getBranchText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"CLORDERID")){
            getCLOrderIdText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"OrderType")){
            getOrderTypeText().requestFocus();
        }
    }

    @Override
    public void resetMessage() {
        setDoFirstTime(false);
        changeMessage(0, null);
        setRequestFlag(1);
        setExpandFlag(false);
        // The approval alert is cleared only when this panel raised it, and the flag is reset so
        // it is cleared only once.
        if (AlertApproved) {
            AlertNeedApprove.getInstance().setAlert(false);
            AlertApproved = false;
        }
        getScreen().getApplet().
                setCanOpenOrderEntrySubKey(false);
        String tmp_str = null;

        if (getMode() != 'C') {
            tmp_str = tmpAccId;
        } else {
            tmp_str = accID;
            clearStateCheckBox();
        }

        // accExist follows the saved account: an empty id gives false and any other id gives true.
        // A null id leaves it as it was.
        if (getMode() != 'C' && tmpAccId != null) {
            String tmp_act = tmpAccId;
            if (tmp_act.equalsIgnoreCase("")) {
                accExist = false;
            } else {
                accExist = true;
            }
        }

        clearTFValue();
        getOrdConfirmPanel().setVisible(false);

        getInstNoLabel().setVisible(false);
        changeMessage(2, null);

        // The symbol is cleared on both price panels before they are hidden, so they show no quote
        // for the previous order.
        getShow3PricePanel().setSecSymbol("");
        getmarket5PriceInfoPanel().setSecSymbol("");
        hideMarket5Price();

        if (isQuickChange() && isINVESTOR()) {
            getPinPanel().setVisible(false);
        }

    }

    /**
     * Grid height grows by 25 in quick-change mode for the PIN strip and by 28 when viewing orders
     * by value. The filter label panel adds to the panel's height only, so it sits just below the
     * grid.
     */
    @Override
    public void resize() {

        int width = getOrderConfirmGrid().getSize().width;
        int gridHeight = getOrderConfirmGrid().getSize().height;
        int height = gridHeight;

        if (isQuickChange()) {
            if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') {
                getPinPanel().setLocation(0,
                                          getOrderConfirmGrid().getLocation().y +
                                          gridHeight);
            }
            gridHeight += 25;
            height = gridHeight;
        }
        if (isViewOrderByValue()) {
            gridHeight += 28;
            height = gridHeight;
        }
        if (showFilter) {
            height = height + getLabelPanel().getSize().height;
        }

        if (getMode() == 'C') {
            int gridHeaderHeight = getOrderConfirmGrid().getHeaderHeight();

            // In mode 'C', a checkbox column 20 scaled pixels wide sits left of the grid, and the
            // grid overlaps it by 8 scaled pixels. With a multiplier of 1.5, the column is 30 wide
            // and the grid starts at x = 30 - 12 = 18.
            width += (int) (20 * ScreenFunction.getMultiplierX());
            getCheckBoxHeader().setSize( (int) (20 *
                                                ScreenFunction.
                                                getMultiplierX()),
                                        gridHeaderHeight);
            getCheckBoxGrid().setSize( (int) (20 *
                                              ScreenFunction.getMultiplierX()),
                                      gridHeight - gridHeaderHeight);
            getCheckBoxHeader().setLocation(0, 0);
            getCheckBoxGrid().setLocation(0, gridHeaderHeight);
            getOrderConfirmGrid().setLocation(getCheckBoxGrid().getSize().width
                                              -
                                              (int) (8 *
                                                     ScreenFunction.
                                                     getMultiplierX()), 0);

            setSize(getSize().width, height);
        } else {
            getOrderConfirmGrid().setLocation(0, 0);
            setSize(getSize().width, height);

            // When the grid is wider than the panel, and the grid may move, it scrolls inside the
            // panel's width instead of being cut off.
            if (getOrderConfirmGrid().getSize().width > getSize().width) {
                if (isAllowGridMove()) {
                    getOrderConfirmGrid().setAllowGridMove(true);
                    getOrderConfirmGrid().setRealBound(0, 0, getSize().width,
                                                       getOrderConfirmGrid().
                                                       getSize().height);
                }
            }

        }
        getLabelPanel().setLocation(0, gridHeight);
        manageFilterSetting(getFillterSetttings());

        // Set before col_reset so that the column reset runs with the resize already marked done.
        checkResize = true;
        col_reset();

    }

    private boolean searchFillterName(String fillterName) {
        int fillterCount = getFillterSetttings().length;
        for (int i = 0; i < fillterCount; i++) {
            if (Compare.equalsIgnoreCase(fillterName, getFillterName(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when at least one row checkbox is ticked. False when there are no checkboxes.
     */
    private boolean selectedCancle() {
        if (CheckBox == null) {
            return false;
        }

        for (int i = 0; i < CheckBox.length; i++) {
            if (CheckBox[i].getState() == true) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends message type 3 only for a local-cut-foreign sale, and reports whether it did.
     */
    public boolean sellLocalCutForeign() {
        if (isLocalCutForeign()) {
            changeMessage(3, generateA_1());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Requests the current page, using the by-value form when that view is on. In modes 'O' and
     * 'B', orderConF must be set, because its account is passed to the screen.
     */
    public void sendMessage() {
        if (isViewOrderByValue()) {
            changeMessage(0,
                          generateABV(orderConF, getPage(), getNumberOfRow()));
        } else {
            changeMessage(0,
                          generateAT1(orderConF, getPage(), getNumberOfRow()));
        }
        if (getMode() == 'O' ||
            getMode() == 'B') {
            getScreen().setAccount(orderConF.getAccID());
        }

    }
}
