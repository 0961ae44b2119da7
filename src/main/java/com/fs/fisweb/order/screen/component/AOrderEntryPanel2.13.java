package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.order.data.Instruction;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.ScreenFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Color;
import java.awt.Label;

public class AOrderEntryPanel2 extends BaseOrderPanel implements Runnable {

    /**
     * Messages are picked by index, so keep this order; setShowError(2) shows the entry at index
     * 2.
     */
    private String[] entryStatus = new String[]{"Press Enter to Confirm Send Order",         // 0
                                                "Sending order, waiting....",                // 1
                                                "Enter # duplicate order",                   // 2
                                                "Press Enter to Send Order",                 // 3
                                                "Enter to Confirm Next",                     // 4
                                                "LOST FOCUS!!! Click here to Activate",      // 5
                                                "Press Enter to Confirm Fast Dup Order"};    // 6

    private SecurityData sd = null;
    private String showPrice = null;

    private boolean ready_to_send = true;// set false for waiting order
                                         // response
    private int col_pr;

    private int col_ac;
    private int col_tt;
    private int col_ot;

    private int col_bd;

    private Color defWarningColor;
    private Color defErrColor;
    private OrdersConfirmT orderOMS = new OrdersConfirmT();

    private char[] typeForLocalCutForeignArr;
    private String maxValue = "";
    private String minValue = "";
    private boolean backKeyArrow = false;
    private Label tagscreenLabel = null;

    private boolean oddlot = false;

    private String secSymbol = null;

    private String normSymbol = null;

    private String trustee = null;

    private boolean warning = true;

    private String spread = null;

    /**
     * Starts at -99, a value setShowError never takes, so the first call always applies a layout.
     */
    private int oldShowType = -99;

    private boolean valueFromGlobal = false;

    private Thread timeoutThread = null;

    private boolean waittingOrderResponse = false;

    /**
     * Static, so one timeout is shared by every panel; setWaittingOrderResponse(true) copies it
     * into waittingCounter.
     */
    private static int orderTimeout = 15; // in seconds

    private int waittingCounter = 0;

    private boolean popup5price;

    private int errGridDecrease_more = 0;

    /**
     * 'O' marks an odd-lot board; setBoard keeps oddlot in step with it.
     */
    private char board = 'M';

    private char orderType = ' ';
    /**
     * Set by setOrderType to route short-sale warnings in displayError(int): col_ot when there is
     * no default order type, col_pr otherwise.
     */
    private int chkCol = -99;
    private String ClientErr = "";

    /**
     * Returns the validation error and leaves trustee as " " when checkValidTTF fails. An
     * unmatched value is not an error: it yields NO_ERR with trustee "" and a blank cell.
     */
    private int setTrustee(String newTrustee, String symbol) {

        int chk = checkValidTTF(newTrustee, symbol);
        if (chk != OrderErrorMsg.NO_ERR) {
            getentryGrid().setGridCell(0, col_tt, "");
            trustee = " ";
            return chk;
        }

        String[] listTrusteeText = IFisScreenParameter.getSelf().getListTrusteeText();
        char[] listTrusteeID = IFisScreenParameter.getSelf().getListTrusteeID();
        boolean found = false;

        // A value may match either the display text or the one-char ID. There is no break, so the
        // last match wins.
        for (int index = 0; index < listTrusteeText.length; index++) {
            if (newTrustee.equals(listTrusteeText[index]) || newTrustee.equals(listTrusteeID[index] + "")) {
                getentryGrid().setGridCell(0, col_tt, listTrusteeText[index]);
                trustee = listTrusteeID[index] + "";
                found = true;
            }
        }

        if (!found) {
            getentryGrid().setGridCell(0, col_tt, " ");
            trustee = "";
        }

        return OrderErrorMsg.NO_ERR;
    }

    public boolean isWarning() {
        return warning;
    }

    /**
     * Repaint is suspended so both colours change in one redraw. A warning is drawn as black with
     * defWarningColor; an error uses defErrColor.
     */
    public void setWarning(boolean newWarning) {
        warning = newWarning;
        setRepaint(false);

        if (warning) {
            geterror_grid().setCellBackColor(0, 2, Color.black);
            geterror_grid().setCellForeColor(0, 2, defWarningColor);

        } else {
            geterror_grid().setCellBackColor(0, 2, defErrColor);
            geterror_grid().setCellForeColor(0, 2, getForeground("FORE10"));

        }

        setRepaint(true);
        
    }

    /**
     * If either colour is null, the normal setWarning is used. Otherwise only the colours change
     * and the warning flag is left as it was.
     */
    private void setWarning(boolean newWarning, Color foreColor, Color backColor) {
        
        if(foreColor == null || backColor == null) setWarning(newWarning);
        
        else {
            geterror_grid().setCellBackColor(0, 2, backColor);
            geterror_grid().setCellForeColor(0, 2, foreColor);
        }
     
    }

    /**
     * Only the part of the account after its first four characters is logged, e.g. "12345678" is
     * logged as "****5678". A non-blank account shorter than four characters logs nothing.
     */
    private void writeErrorFromClient(String msg) {
        if (msg != null) {
            String acc = this.getaccountText().getText();
            String symbol = "Symbol: ";
            symbol += getStockText().getText();
            if (StringUtils.blank(acc))
                IFisSystem.printerr(this.getScreen().getScreenClassName(), symbol + " " + msg);
            else {
                if (acc.length() >= 4) {
                    IFisSystem.printerr(this.getScreen().getScreenClassName(), "****" + acc.substring(4) + " " + symbol + " " + msg);
                }
            }
        }
    }

    /**
     * msg must not be null. An empty msg clears the cell without logging or replacing ClientErr.
     */
    private void displayError(String msg, boolean forceShow0) {

        if (msg.length() > 0) {
            ClientErr = msg;
            writeErrorFromClient(msg);
        }

        geterror_grid().setVisible(true);
        geterror_grid().setGridCell(0, 2, msg);

        if (forceShow0) {
            setShowError(0);
        }
    }

    /**
     * Fills and colours the error cell, then chooses the error-grid layout and entry focus for the
     * code. NO_ERR hides the grid.
     */
    private void displayError(int errCode) {

        if (errCode != OrderErrorMsg.WARNNING && errCode != OrderErrorMsg.NO_ERR) {
            writeErrorFromClient(OrderErrorMsg.getInstance().getMsg(errCode));
            if (isINVESTOR() && getDefaultOrderType() != ' ') {
                gettagscreenLabel().setVisible(false);
            }
            if (errCode == OrderErrorMsg.PRICE_INVALID_SPD) {
                geterror_grid().setGridCell(0, 2, OrderErrorMsg.getInstance().getMsg(errCode) + "  SPD : " + spread);

            } else if (errCode == OrderErrorMsg.OSS_SPREAD_LIMIT) {
                geterror_grid().setGridCell(0, 2, OrderErrorMsg.getInstance().getMsg(errCode) + ", Confirm : ");
                 
            } else if (errCode == OrderErrorMsg.VALUE_WARN_GT_X_MILLION) {

                try {
                    // Drops the last six digits to show the amount in millions, e.g. "20000000"
                    // becomes "20". A value under seven digits makes substring throw and falls to
                    // the fixed 10-million message.
                    String max = KnFormat.cutComma(getMaxValue());// Max value
                    max = maxValue.substring(0, max.trim().length() - 6);// Max
                                                                         // value
                                                                         // format
                                                                         // million
                    String[] msg = new String[]{max};
                    geterror_grid().setGridCell(0,
                                                2,
                                                OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.VALUE_WARN_GT_X_MILLION,
                                                                                   msg));
                } catch (Exception e) {
                    IFisSystem.println("Invalid MaxValue @ Scr File");
                    geterror_grid().setGridCell(0,
                                                2,
                                                OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.VALUE_WARN_GT_10_MILLION));
                }

            } else if (errCode == OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION) {

                try {
                    String min = KnFormat.cutComma(getMinValue());// Min value
                    min = minValue.substring(0, min.trim().length() - 6);// Min
                                                                         // value
                                                                         // format
                                                                         // million
                    String max = KnFormat.cutComma(getMaxValue());// Max value
                    max = maxValue.substring(0, max.trim().length() - 6);// Max
                                                                         // value
                                                                         // format
                                                                         // million
                    String[] msg = new String[]{min, max};

                    geterror_grid().setGridCell(0,
                                                2,
                                                OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION,
                                                                                   msg));
                    
                    // The log entry written at the top of this method used the message without its
                    // bounds; this one logs it with min and max filled in.
                    this.writeErrorFromClient(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION,
																				   msg));
                    
                } catch (Exception e) {
                    IFisSystem.println("Invalid MaxValue @ Scr File");
                    geterror_grid().setGridCell(0,
                                                2,
                                                OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.VALUE_WARN_GT_10_MILLION));
                }

            } else if (errCode == OrderErrorMsg.WARN_SHORT_SALE_LAST_TRADE_ZERO
                       || errCode == OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE) {
                // short sale warnings are shown in their own label
            } else {
                geterror_grid().setGridCell(0, 2, OrderErrorMsg.getInstance().getMsg(errCode));
            }
            // Paints it as an error first; the warning codes below repaint it as a warning.
            setWarning(false);
        }

        if (errCode == OrderErrorMsg.NO_ERR) {
            geterror_grid().setVisible(false);
        } else {
            if (!geterror_grid().isVisible()) {
                geterror_grid().setVisible(true);
            }
        }

        if (errCode == OrderErrorMsg.PRICE_WARN_PERCENT || errCode == OrderErrorMsg.PRICE_WARN_SPREAD
            || errCode == OrderErrorMsg.OSS_SPREAD_LIMIT || errCode == OrderErrorMsg.VALUE_WARN_GT_10_MILLION
            || errCode == OrderErrorMsg.VALUE_WARN_GT_3_MILLION || errCode == OrderErrorMsg.VALUE_WARN_GT_X_MILLION
            || errCode == OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION
            || errCode == OrderErrorMsg.WARN_OSS_PERCENT_LIMIT_OPEN) {

            // Warning codes lock the entry grid and park selection on cell 0 so the next Enter
            // answers the warning.
            setWarning(true);
            getentryGrid().setCellSelectable(0, 0, true);
            getentryGrid().setSelectedCell(0, 0);

            if (getDefaultOrderType() != ' ') {
                gettagscreenLabel().setVisible(false);
            }

            getentryGrid().setEnabled(false);

            // Value warnings over the limit ask for a Y/N confirmation defaulting from
            // isDefaultWarningValueGT3million. Price and spread warnings use the price-confirm
            // default (layout 1).
            if (errCode == OrderErrorMsg.VALUE_WARN_GT_10_MILLION || errCode == OrderErrorMsg.VALUE_WARN_GT_X_MILLION) {
                setShowError(5);

            } else if (errCode == OrderErrorMsg.VALUE_WARN_GT_3_MILLION
                       || errCode == OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION) {
                // Softer value warnings only show the text; for non-investor screens entry stays
                // open at the account column.
                setShowError(0);
                setPrice(getentryGrid().getGridCell(0, col_pr), false);

                if (!isINVESTOR()) {
                    getentryGrid().setEnabled(true);
                    getentryGrid().setSelectedCell(0, col_ac);
                }

            } else {
                setShowError(1);
            }

        } else if (errCode == OrderErrorMsg.WARN_SHORT_SALE_LAST_TRADE_ZERO
                   || errCode == OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE) {

            setWarning(true);
            if (chkCol == col_pr) {
                if (isINVESTOR()) {
                    getentryGrid().setCellSelectable(0, -1, true);
                    getentryGrid().setSelectedCell(0, -1);
                    if (getDefaultOrderType() != ' ') {
                        gettagscreenLabel().setVisible(false);
                    }
                } else {
                    getentryGrid().setCellSelectable(0, 0, true);
                    getentryGrid().setSelectedCell(0, 0);
                }

                getentryGrid().setEnabled(true);
                geterror_grid().setGridCell(0, 2, OrderErrorMsg.getInstance().getMsg(errCode));

                setPrice(getentryGrid().getGridCell(0, col_pr), false);

                getentryGrid().setCellSelectable(0, col_ac, true);
                getentryGrid().setSelectedCell(0, col_ac);

            } else if (chkCol == col_ot) {
                getentryGrid().setGridCell(0, col_ot, orderType + "");

                // When arriving by the back arrow key, focus returns to the trustee column and the
                // confirmation step is skipped. The flag is consumed here.
                if (backKeyArrow) {
                    getentryGrid().setCellSelectable(0, col_tt, true);
                    getentryGrid().setSelectedCell(0, col_tt);
                    geterror_grid().setGridCell(0, 2, OrderErrorMsg.getInstance().getMsg(errCode));
                    backKeyArrow = false;
                    return;
                }

                getentryGrid().setCellSelectable(0, 0, true);
                getentryGrid().setSelectedCell(0, 0);
                getentryGrid().setSelectedCell(-1, -1);

                String msg = OrderErrorMsg.getInstance().getMsg(errCode);
                getwarnShortSaleLabel().setBackground(Color.black);
                getwarnShortSaleLabel().setForeground(defWarningColor);
                getwarnShortSaleLabel().setText(msg);
                getwarnShortSaleLabel().setVisible(true);

                getwarnShortSaleLabel().setEnabled(true);
                getwarnShortSaleLabel().requestFocus();
                // show the warning briefly, then continue to confirmation
                Thread t = new Thread("AOrderEntryPanel2_displayerr") {

                      public void run() {
                          try {
                              Thread.sleep(1500);
                          } catch (Exception e) {

                          }

                          getwarnShortSaleLabel().setVisible(false);
                          goConfirm();
                          ready_to_send = true;
                      }
                  };
                t.start();

            }

        } else if (errCode == OrderErrorMsg.WARN_TURNOVER_LIST && isWarningTurnoverlist()) {
            setWarning(false);
            String[] arr = new String[1];
            if (getSide() == 'B') {
                arr[0] = "Buy";
            } else if (getSide() == 'S') {
                arr[0] = "Sell";
            }

            geterror_grid().setGridCell(0, 2, OrderErrorMsg.getInstance().getMsg(errCode, arr));
            return;
        } else {
            // Investor screens with a default order type restore the tag label after NO_ERR and
            // recolour the header by side.
            if (isINVESTOR() && getDefaultOrderType() != ' ') {
                if (!gettagscreenLabel().isVisible() && errCode == OrderErrorMsg.NO_ERR) {
                    gettagscreenLabel().setVisible(true);
                }

                if (getSide() == 'B') {
                    getentryGrid().setHeaderBackground(getBackground("BACK9"));
                    tagscreenLabel.setText("  Buy Cover");

                } else if (getSide() == 'S') {
                    getentryGrid().setHeaderBackground(getBackground("BACK6"));
                    tagscreenLabel.setText("  Short Sell");
                }
            }
            setShowError(0);
        }

    }

    /**
     * Layouts: 0 message only; 1 and 5 add the Y/N column 3; 2 and 3 add columns 0 and 1; 4 is
     * like 0 but keeps the grid enabled. Only a repeat of 0 is skipped. oldShowType is updated
     * even for an unknown type, which returns without refresh.
     */
    private void setShowError(int showType) {

        if (oldShowType == showType && showType == 0) { return; }

        // checking last status
        oldShowType = showType;

        int errGridWidth = geterror_grid().getSize().width;
        switch (showType) {

            case 0: // hide col 0, 1, 3
                geterror_grid().getColumn(2).setWidth(errGridWidth);
                geterror_grid().getColumn(0).setVisible(false);
                geterror_grid().getColumn(1).setVisible(false);
                geterror_grid().getColumn(3).setVisible(false);
                geterror_grid().setEnabled(false);
                break;

            case 1:// show col 3
                // Example: grid 600 wide, multiplier 1, non-investor, errGridDecrease_more 0,
                // gives 600 - 310 = 290.
                geterror_grid().getColumn(2).setWidth(errGridWidth - (int) (getErrGridDecrease()*ScreenFunction.getMultiplierX()));
                geterror_grid().getColumn(0).setVisible(false);
                geterror_grid().getColumn(1).setVisible(false);
                geterror_grid().getColumn(3).setVisible(true);
                geterror_grid().setEnabled(true);
                if (isDefaultConfirmPrice()) {
                    geterror_grid().setGridCell(0, 3, "Y");
                } else {
                    geterror_grid().setGridCell(0, 3, "N");
                }
                geterror_grid().setSelectedCell(0, 3);
                break;

            case 2: // show col 0, 1,
                geterror_grid().getColumn(2).setWidth(errGridWidth - 50*(int) ScreenFunction.getMultiplierX());
                geterror_grid().getColumn(0).setVisible(true);
                geterror_grid().getColumn(1).setVisible(true);
                geterror_grid().getColumn(3).setVisible(false);
                geterror_grid().setEnabled(true);
                geterror_grid().setGridCell(0, 1, null);
                geterror_grid().setSelectedCell(0, 1);
                setWarning(true);
                // forceShow0 is false, so this does not recurse back into setShowError.
                displayError(entryStatus[2], false);
                break;

            case 3: // show col 0, 1
                geterror_grid().getColumn(2).setWidth(errGridWidth - 50*(int) ScreenFunction.getMultiplierX());
                geterror_grid().getColumn(0).setVisible(true);
                geterror_grid().getColumn(1).setVisible(true);

                // Leaves column 3 and the enabled state as they were.
                break;
            case 4: // hide col 0, 1, 3 but keep the grid enabled
                geterror_grid().getColumn(0).setVisible(false);
                geterror_grid().getColumn(1).setVisible(false);
                geterror_grid().getColumn(3).setVisible(false);
                geterror_grid().setEnabled(true);
                break;
            case 5: // show col 3 for value warnings
                geterror_grid().getColumn(2).setWidth(445*(int) ScreenFunction.getMultiplierX());
                geterror_grid().getColumn(0).setVisible(false);
                geterror_grid().getColumn(1).setVisible(false);
                geterror_grid().getColumn(3).setVisible(true);
                geterror_grid().setEnabled(true);
                if (isDefaultWarningValueGT3million()) {
                    geterror_grid().setGridCell(0, 3, "Y");
                } else {
                    geterror_grid().setGridCell(0, 3, "N");
                }
                geterror_grid().setSelectedCell(0, 3);
                break;
            default:
                return;
        }

        geterror_grid().refresh();
    }

    /**
     * Non-investor screens reserve 310 units for the confirm column and investor screens 160, each
     * reduced by errGridDecrease_more.
     */
    private int getErrGridDecrease() {
        if (!isINVESTOR()) {
            return 310 - errGridDecrease_more;
        }
        return 160 - errGridDecrease_more;
    }

    public char getBoard() {
        return board;
    }

    public void setBoard(char newBoard) {
        board = newBoard;
        // A col_bd of -1 means the grid has no board column, so only the field is updated.
        if (col_bd != -1) {
            getentryGrid().setGridCell(0, col_bd, board + "");
        }

        if (board == 'O') {
            oddlot = true;
        } else {
            oddlot = false;
        }
    }

    public char[] getTypeForLocalCutForeignArr() {
        return typeForLocalCutForeignArr;
    }

    public void setTypeForLocalCutForeignArr(char[] typeForLocalCutForeignArr) {
        this.typeForLocalCutForeignArr = typeForLocalCutForeignArr;
    }

    public Label getTagscreenLabel() {
        return tagscreenLabel;
    }

    public void setTagscreenLabel(Label tagscreenLabel) {
        this.tagscreenLabel = tagscreenLabel;
    }

    public boolean isValueFromGlobal() {
        return valueFromGlobal;
    }

    public void setValueFromGlobal(boolean valueFromGlobal) {
        this.valueFromGlobal = valueFromGlobal;
    }

    /**
     * Created lazily with this panel as the Runnable. It is not started here.
     */
    public Thread getTimeoutThread() {
        if (timeoutThread == null) {

            timeoutThread = new Thread(this, "AOrderEntryPanel2_timeoutThread");
        }
        return timeoutThread;
    }

    public void setTimeoutThread(Thread timeoutThread) {
        this.timeoutThread = timeoutThread;
    }

    public boolean isWaittingOrderResponse() {
        return waittingOrderResponse;
    }

    /**
     * Setting true restarts the countdown from orderTimeout. Setting false leaves the counter as
     * it is.
     */
    public void setWaittingOrderResponse(boolean newWaittingOrderResponse) {
        waittingOrderResponse = newWaittingOrderResponse;
        if (waittingOrderResponse) {
            setWaittingCounter(orderTimeout);
        }
    }

    public int getWaittingCounter() {
        return waittingCounter;
    }

    public void setWaittingCounter(int waittingCounter) {
        this.waittingCounter = waittingCounter;
    }

    public static int getOrderTimeout() {
        return orderTimeout;
    }

    public static void setOrderTimeout(int orderTimeout) {
        AOrderEntryPanel2.orderTimeout = orderTimeout;
    }

    public boolean isPopup5price() {
        return popup5price;
    }

    public void setPopup5price(boolean popup5price) {
        this.popup5price = popup5price;

        if (this.popup5price) {
            getmarket5PricePanel().setBolderEffect(0);
        }
    }

    public char getOrderType() {
        return orderType;
    }

    public void setOrderType(char orderType) {
        this.orderType = orderType;
    }

    /**
     * Returns an OrderErrorMsg code. orderType is first reset to the default (or blank, clearing
     * the cell), so a rejected value never stays in orderType.
     */
    private int setOrderType(String value) {

        if (getDefaultOrderType() == ' ') {
            getentryGrid().setGridCell(0, col_ot, " ");
            orderType = ' ';

        } else {
            orderType = getDefaultOrderType();
        }

        boolean warn = false;

        // No security selected yet. This is checked before a blank value, so it wins even when the
        // field is empty.
        if (normSymbol == null) { return OrderErrorMsg.NO_STOCK; }
        if (value == null || value.trim().length() == 0) return OrderErrorMsg.NO_ERR;

        // Only the first non-space character is used.
        char ot = value.trim().charAt(0);

        if (isATCPeriod() && ot == 'R') { return OrderErrorMsg.ORDERTYPE_R_SBL_ATC; }

        if ((orderOMS != null) && (orderOMS.getInstruction() != null)) {
            Instruction ins = orderOMS.getInstruction();

            // If an instruction flag is set, the order type must be blank.
            if (ins.getInstructionFlag() != ' ' && ot != ' ') { return OrderErrorMsg.ORDERTYPE_NOT_BLANK; }

        }

        int result = OrderErrorMsg.NO_ERR;
        result = SecurityFunction.checkAllowShortSellNVDR(SecurityFunction.getTrusteeID(secSymbol),
                                                          normSymbol,
                                                          getSide(),
                                                          ot,
                                                          oddlot);

        if (result != OrderErrorMsg.NO_ERR) { return result; }

        // The key-order-type rules are only checked once an account has been entered.
        if (!StringUtils.blank(getAccount())) {
            result = OrderControlFunction.checkForKeyOrderType(normSymbol, ot, getSide(), getBoard(), getShowPrice(), sd);
            if (result != OrderErrorMsg.NO_ERR) { return result; }
        }

        int intErrorMsg = OrderErrorMsg.NO_ERR;

        // A stabilization buy must pass the price, condition and public-volume checks in that
        // order; the first failure is returned.
        if (ot == 'Z' && getSide() == 'B') {

            intErrorMsg = checkStabilizationPrice(getSecSymbol(), getShowPrice());
            if (intErrorMsg != OrderErrorMsg.NO_ERR) { return intErrorMsg; }

            intErrorMsg = checkStabilizationCondition(getCondition());
            if (intErrorMsg != OrderErrorMsg.NO_ERR) { return intErrorMsg; }

            intErrorMsg = checkStabilizationPublic(getPubVolume());
            if (intErrorMsg != OrderErrorMsg.NO_ERR) { return intErrorMsg; }

        }

        Securities sc = SecuritiesTable.getSecBySymbol(normSymbol);
        // Tells displayError(int) which column raised the check.
        if (getDefaultOrderType() == ' ') {
            chkCol = col_ot;

        } else if (getDefaultOrderType() != ' ') {
            chkCol = col_pr;
        }
 
        if (OrderControlFunction.checkOrderTypeShortSell(ot + "")) {

            if (getSide() == 'S') {
                // 1 warning chk last price,
                if (sd.getSecNumber() == sc.getSecNumber() && sd.getLastSale() == 0) {
                    setWarning(true);
                    orderType = ot;
                    return OrderErrorMsg.WARN_SHORT_SALE_LAST_TRADE_ZERO;
                }

                // 2 price below last sale: TSFC errors unless warning is enabled
                if (getPrice() < sd.getLastSale()) {
                    // A 'T' order priced below the last sale is a hard error unless that warning
                    // is enabled; other short-sale types only warn.
                    if (ot == 'T' && !isWarningTSFCPrice_LT_Last()) { return OrderErrorMsg.TSFC_SHORT_SALE_PRICE_LT_LASE_SALE; }

                    setWarning(true);
                    // On these warnings orderType is kept but the grid cell is not written;
                    // displayError(int) writes it for the col_ot path.
                    orderType = ot;
                    return OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE;
                }
            }

        } else if (ot == 'K') { // Trustee Case k manual
            // 'K' is the manual trustee case, so the trustee is reset with an empty value.
            setTrustee("");
        }

        getentryGrid().setGridCell(0, col_ot, ot + "");
        orderType = ot;
        return warn ? OrderErrorMsg.WARNNING : OrderErrorMsg.NO_ERR;
    }

    public SecurityData getSd() {
        return sd;
    }

    public void setSd(SecurityData sd) {
        this.sd = sd;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

 }
