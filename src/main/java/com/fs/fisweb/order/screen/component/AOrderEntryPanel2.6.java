package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.order.data.ErrorCodeTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.msg.order_web.Obe;
import com.fs.fisweb.order.msg.order_web.Obt;
import com.fs.fisweb.order.msg.order_web.R7l;
import com.fs.fisweb.order.msg.order_web.RVa;
import com.fs.fisweb.order.msg.order_web.R_1;
import com.fs.fisweb.order.msg.order_web.Rie;
import com.fs.fisweb.order.msg.order_web.Rit;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.Observable;


/**
 * Order entry panel that turns market data, customer data and order responses into screen state.
 * It also drives duplicate-order series and approval prompts.
 */
public class AOrderEntryPanel2 extends BaseOrderPanel implements Runnable {
    /**
     * Prompt texts. Index 3 is appended to the running volume during a duplicate series.
     */
    private String[] entryStatus = {"Press Enter to Confirm Send Order", "Sending order, waiting....", "Enter # duplicate order",
            "Press Enter to Send Order", "Enter to Confirm Next", "LOST FOCUS!!! Click here to Activate", "Press Enter to Confirm Fast Dup Order"};
    private SecurityData sd = null;
    private long sumVolume;
    /**
     * Remaining copies in a duplicate series. -1 means no series is in progress.
     */
    private long times = -1;
    /**
     * Set here to 9 for the decrease-foreign question, 1 for a credit override prompt and 0 for an
     * approval confirmation.
     */
    private int overrideFlag = 9;
    private int checkMouseClick = 0;
    private int status = 0;
    private boolean operating_dup_or_approve = false;
    /**
     * "Y" and "I" preselect that answer in the approve grid. Any other value preselects "N".
     */
    private String isDefaultApprove = "Y";
    private long tmpVolume = 0;
    /**
     * Compared against getLocalCutForeignStyle() when deciding whether to ask about decreasing
     * foreign volume.
     */
    private static char localCutForeign_Standart = '1';
    private static char localCutForeign_Partial = '2';
    private static char localCutForeign_AuthenApprove = '3';

    /**
     * Set after a price check fails on resend. It is cleared when the resend path runs again.
     */
    private boolean recheckBeforeSend = false;
    private boolean isO7lRequesting = false;

    /**
     * Dispatches in this order: market data, customer credit (RVa), max value (R7l),
     * CheckSend_Omt, then order responses. Each message is handled by the first branch that
     * accepts it.
     */
    @Override
    public void update(Observable msg) {
        boolean noerror = false;
        SecurityData sdtmp = SecurityData.parse(msg);
        if ((sdtmp != null)) {
            // The symbol is passed through TTF_TDR_ToNormalStock before lookup. Quotes are matched
            // on the security number of the result.
            Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(this.getSecSymbol()));
            if (sec != null && sdtmp.getSecNumber() == sec.getSecNumber()) {
                this.sd = SecurityData.parse(msg);
                if (this.sd != null) {
                    if (isShowLastSale()) {
                        this.gettransactionBarPanel().update(msg);
                    }

                    // Only these two message types refresh the price panels. Other types update sd
                    // and the last-sale bar only.
                    if (sd.getLastUpdatedMsgType().equalsIgnoreCase("RO1") || sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")) {
                        this.getshowPrice3().update(msg);
                        if (isPopup5price()) {
                            this.getmarket5PricePanel().update(msg);
                        }
                    }
                }
            }

        } else {
            RVa rva = null;
            rva = RVa.parse(msg);

            if (rva != null) {

                // Rows 0 to 2 of column 2 hold the account ID, credit limit and buy credit.
                this.getCustomerDetail().setCellForeColor(0, 2, Color.white);
                this.getCustomerDetail().setGridCell(0, 2, rva.getAccID().trim());

                this.getCustomerDetail().setCellForeColor(1, 2, Color.white);
                this.getCustomerDetail().setGridCell(1, 2, KnFormat.getDtoS_Value(rva.getCredit_limit(), 10));

                this.getCustomerDetail().setCellForeColor(2, 2, Color.white);
                this.getCustomerDetail().setGridCell(2, 2, KnFormat.getDtoS_Value(rva.getBuy_credit(), 11));

            } else {

                R7l r7l = R7l.parse(msg);
                // R7l is consumed here only when the per-side max value check is on. Otherwise it
                // falls through to the order-response handling below.
                if (r7l != null && isCheckMaxValuePerOrderBySide()) {
                    updateMaxValue(r7l);
                }

                else {
                    // A true result means the message was handled there, and nothing else runs.
                    if (this.CheckSend_Omt(msg)) {
                        return;
                    }

                    Obt od = null;

                    // After close, Obe and Rie are parsed in place of Obt and Rit. They can be
                    // assigned to od and rt, so they are subtypes of those classes.
                    if (this.isModeOMS()) {
                        od = Obt.parse(msg);
                    } else if (this.isAfterCloseFlag()) {
                        od = Obe.parse(msg);
                    } else {
                        od = Obt.parse(msg);
                    }

                    // In OMS mode rt is never set here, so OMS responses are handled only through
                    // od.
                    Rit rt = null;

                    if (this.isModeOMS()) {
                        od = Obt.parse(msg);
                    } else if (this.isAfterCloseFlag()) {
                        rt = Rie.parse(msg);
                    } else {
                        rt = Rit.parse(msg);
                    }

                    R_1 r1 = null;
                    r1 = R_1.parse(msg);
                    if (r1 != null) {
                        // A response is only acted on while one is awaited. The flag is cleared
                        // first, so a second copy of the same response is dropped.
                        if (!this.isWaittingOrderResponse()) {
                            return;
                        }
                        try {

                            setWaittingOrderResponse(false);

                            if (this.getVolume() > 0) {
                                // Keeps the last positive volume, so the check below still has a
                                // value if the volume field has been cleared or reads 0 by the
                                // time this response arrives.
                                this.tmpVolume = this.getVolume();
                            }

                            // && binds tighter than ||, so this reads as (standard style, no
                            // normal volume left, foreign volume covers the order) OR (partial or
                            // authen-approve style, normal volume short of the order, some foreign
                            // volume left). For example, style '1' with avail 0, foreign 500 and
                            // tmpVolume 300 prompts; so does style '2' with avail 100, foreign 50
                            // and tmpVolume 300.
                            if (getLocalCutForeignStyle() == localCutForeign_Standart && r1.getAvail_Vol() <= 0
                                    && r1.getForeign_Avail_Vol() >= tmpVolume
                                    || (getLocalCutForeignStyle() == localCutForeign_Partial
                                    || getLocalCutForeignStyle() == localCutForeign_AuthenApprove)
                                    && r1.getAvail_Vol() < tmpVolume && r1.getForeign_Avail_Vol() > 0) {

                                // Sets up the approve grid with the decrease-foreign question,
                                // preselected from isDefaultApprove. The order is not resent until
                                // the answer is given.
                                checkMouseClick = 0;
                                this.setWarning(true);
                                overrideFlag = 9;
                                this.getapproveGrid().setGridCell(0, 0, "Decrease Foreign Volume Instead [ Y/N ] : ");
                                this.getapproveGrid().getColumn(0).setHorizontalAlign(2);

                                if (this.isDefaultApprove.trim().equalsIgnoreCase("Y")) {
                                    this.getapproveGrid().setGridCell(0, 1, "Y");
                                } else {
                                    this.getapproveGrid().setGridCell(0, 1, "N");
                                }

                                if (isFastDupOrder()) {
                                    // Stops an automatic duplicate series while the question is
                                    // pending.
                                    times = -1;
                                }

                                this.getapproveGrid().setSelectedCell(0, 1);
                                this.getapproveGrid().setVisible(true);
                                this.getapproveGrid().setEnabled(true);

                                this.geterror_grid().setVisible(false);

                                if (!this.isBlsVersion()) {
                                    this.getshowPrice3().setVisible(false);
                                    this.gettransactionBarPanel().setVisible(false);
                                }

                                // status holds 21 while this question is shown.
                                status = 21;

                                this.getapproveGrid().requestFocus();

                            } else {

                                // The resend goes out without decreasing foreign volume.
                                setDecreaseForeign('N');

                                // Raised again before the resend so that the response to the
                                // resent order gets past the guard above.
                                setWaittingOrderResponse(true);

                                if (this.recheckBeforeSend) {

                                    this.recheckBeforeSend = false;
                                }

                                // Plain prices are sent at once. Condition prices are revalidated
                                // with setPrice first.
                                if (!OrderControlFunction.isConditionPrice(getShowPrice())) {

                                    if (this.isModeOMS()) {
                                        changeMessage(0, generateOtt());
                                    } else {

                                        // The message builder depends on the mode: OMS uses
                                        // generateOtt, pre-trade risk uses generateOit, and
                                        // otherwise generateOat is used.
                                        if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
                                            changeMessage(0, generateOit());
                                        } else {
                                            changeMessage(0, generateOat());
                                        }
                                    }

                                    // Clears only when no further copies are pending. times is -1
                                    // or 1 at the end of a series.
                                    if (isUnKeepEnterConfirm() && times <= 1) {
                                        clear();
                                        requestFocus();
                                    }
                                } else {
                                    int err = setPrice(getShowPrice().trim());
                                    // The order is still sent with a price error if the warning
                                    // state is already on.
                                    if (err == OrderErrorMsg.NO_ERR || this.isWarning()) {
                                        setWaittingOrderResponse(true);

                                        if (this.isModeOMS()) {
                                            changeMessage(0, generateOtt());
                                        } else {

                                            if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
                                                changeMessage(0, generateOit());
                                            } else {
                                                changeMessage(0, generateOat());
                                            }
                                        }
                                        // Returns right after sending, so the user-type handling
                                        // below does not run for this message.
                                        return;
                                    } else {
                                        displayError(err);
                                        setWaittingOrderResponse(false);
                                        // Marks that the price must be checked again. The flag is
                                        // cleared when the resend path above is next taken.
                                        this.recheckBeforeSend = true;
                                        status = 2;
                                        requestFocus();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Exceptions are logged and dropped. The waiting flag keeps whatever
                            // value it last had.
                            IFisSystem.println("Exception in Update:AOrderEntryPanel R_1");
                            IFisSystem.println(e);
                        }
                    }

                    if (od != null) {
                        if (!this.isWaittingOrderResponse()) return;
                        try {

                            setWaittingOrderResponse(false);

                            if (od.getReasonCode().equals("F0000")) {
                                // Counts down once per confirmed order. With no duplicate series,
                                // times is -1 and becomes -2, so the final "Order is Sent" branch
                                // runs. With 3 copies left it becomes 2, and "DUP 2" is shown.
                                times--;
                                if (this.isStepForward()){
                                    IFisSystem.println("dup times-- = " + times);
                                }

                                noerror = true;

                                // A positive count means more copies of the order remain to be
                                // sent.
                                if (times > 0) {
                                    this.geterror_grid().setGridCell(0, 0, "DUP");
                                    this.geterror_grid().setGridCell(0, 1, KnFormat.getLong(times));

                                    // Updates sumVolume, which the message below shows.
                                    this.updateDupVolumn();

                                    this.setWarning(true);
                                    displayError("Sum Volume " + sumVolume + ", " + this.entryStatus[3], false);

                                    // Without fast dup, the next copy waits for the user's Enter.
                                    // With fast dup, focus goes to the break button so the series
                                    // can be stopped. For user type 'T', the next copy is then
                                    // confirmed automatically further down.
                                    if (!this.isFastDupOrder()) {
                                        this.goConfirm(this.geterror_grid());
                                    } else {
                                        this.getBreakDupButton().setEnabled(true);
                                        this.getBreakDupButton().requestFocus();
                                    }

                                } else {

                                    // The entry is cleared only if no approval is needed, or the
                                    // override value is 2. Otherwise the fields stay for the
                                    // approval prompt set up below.
                                    if (!isUnKeepEnterConfirm()) {
                                        if (od.getNeedApproveFlag() != 1) {
                                            clear();
                                            requestFocus();
                                        } else if (od.getOverride() == 2) {
                                            clear();
                                            requestFocus();
                                        }

                                        // Stock info cells 4 and 5 are emptied whether or not the
                                        // entry was cleared.
                                        this.getstockInfo_grid().setGridCell(0, 4, null);
                                        this.getstockInfo_grid().setGridCell(0, 5, null);

                                    } else {
                                        try {
                                            // Blocks the calling thread for 300 ms. An
                                            // interruption is ignored.
                                            Thread.sleep(300);
                                        } catch (Exception e) {
                                        }
                                    }

                                    setWarning(true);

                                    this.geterror_grid().setVisible(true);

                                    displayError("Order is Sent, Order Number : " + od.getOrderNo(), true);

                                    // Runs only after the last order of a series, not after each
                                    // duplicate.
                                    if (isCheckVolumeLimit()) {
                                        Send_Avi();
                                    }
                                }

                            } else {

                                requestFocus();
                                // Any exception here, including an interrupted sleep or a failed
                                // code lookup, falls back to showing the raw reason code.
                                try {
                                    Thread.sleep(300);
                                    setWarning(false);

                                    if (isUnKeepEnterConfirm()) {
                                        this.geterror_grid().setVisible(true);
                                        setShowError(6);
                                    }
                                    displayError(ErrorCodeTable.getErrorCode(od.getReasonCode()), true);
                                } catch (Exception e) {
                                    displayError("Unknown Error : " + od.getReasonCode(), true);
                                }
                            }

                        } catch (Exception e) {
                            IFisSystem.println("Exception in Update:AOrderEntryPanel Obt");
                            IFisSystem.println(e);
                        }

                        // Cleared once an od response has been handled, whether it succeeded or
                        // failed.
                        this.isO7lRequesting = false;

                    } else if (rt != null) {
                        if (!this.isWaittingOrderResponse()) {
                            return;
                        }

                        try {

                            setWaittingOrderResponse(false);

                            // Success needs both an empty error text and code "F0000". When the
                            // error text is non-empty, it is what gets shown rather than the code
                            // lookup.
                            if (rt.getErrortext().length() == 0 && rt.getReasonCode().equals("F0000")) {
                                times--;
                                if (this.isStepForward()) {
                                    IFisSystem.println("dup times-- = " + times);
                                }

                                noerror = true;

                                if (times > 0) {

                                    this.geterror_grid().setGridCell(0, 0, "DUP");
                                    this.geterror_grid().setGridCell(0, 1, KnFormat.getLong(times));

                                    this.updateDupVolumn();

                                    this.setWarning(true);
                                    displayError("Sum Volume " + sumVolume + ", " + this.entryStatus[3], false);

                                    if (!this.isFastDupOrder()) {
                                        this.goConfirm(this.geterror_grid());
                                    } else {
                                        this.getBreakDupButton().setEnabled(true);
                                        this.getBreakDupButton().requestFocus();
                                    }

                                } else {

                                    if (!isUnKeepEnterConfirm()) {
                                        if (rt.getNeedApproveFlag() != 1) {
                                            clear();
                                            requestFocus();
                                        } else if (rt.getOverride() == 2) {
                                            clear();
                                            requestFocus();
                                        }

                                        this.getstockInfo_grid().setGridCell(0, 4, null);
                                        this.getstockInfo_grid().setGridCell(0, 5, null);

                                    } else {
                                        try {
                                            Thread.sleep(300);
                                        } catch (Exception e) {
                                        }
                                    }

                                    setWarning(true);

                                    this.geterror_grid().setVisible(true);

                                    displayError("Order is Sent, Order Number : " + rt.getOrderNo(), true);

                                    if (isCheckVolumeLimit()) {
                                        Send_Avi();
                                    }
                                }

                            } else {

                                requestFocus();
                                try {
                                    Thread.sleep(300);
                                    setWarning(false);

                                    if (isUnKeepEnterConfirm()) {
                                        this.geterror_grid().setVisible(true);
                                        setShowError(6);
                                    }
                                    if (rt.getErrortext().length() > 0) {
                                        displayError(rt.getErrortext(), true);
                                    } else {
                                        displayError(ErrorCodeTable.getErrorCode(rt.getReasonCode()), true);
                                    }
                                } catch (Exception e) {
                                    displayError("Unknown Error : " + rt.getReasonCode(), true);
                                }

                            }

                        } catch (Exception e) {
                            IFisSystem.println("Exception in Update:AOrderEntryPanel Obt");
                            IFisSystem.println(e);
                        }
                    }

                    // Reached for an od or rt response only after the guards above passed. It uses
                    // noerror and times as they were just updated.
                    if (this.getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
                        if (od != null) {
                            try {

                                setOrderNumber(od.getOrderNo());
                                checkMouseClick = 0;

                                if (od.getNeedApproveFlag() == 1) {
                                    // Setting times to -1 ends a fast duplicate series when
                                    // approval is needed, so the auto-confirm below does not keep
                                    // sending behind the prompt.
                                    if (isFastDupOrder() && times > 0) {
                                        times = -1;
                                    }
                                    this.gettagscreenLabel().setVisible(false);

                                    // Override 1 asks for a credit override. The message depends
                                    // on side: the short volume for a sell, the violated amount
                                    // with 2 decimals for a buy.
                                    if (od.getOverride() == 1) {

                                        // Marks that a duplicate or approval step is in progress.
                                        // Entry is disabled until it is answered.
                                        operating_dup_or_approve = true;


                                        this.getentryGrid().setEnabled(false);

                                        this.overrideFlag = 1;
                                        // For a side other than 'S' or 'B', no message is written
                                        // and the grid is not made visible. The default answer and
                                        // focus below are still set.
                                        if (getSide() == 'S') {
                                            String[] a = {KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8), KnFormat.getLong(od.ShortVolume)};

                                            this.geterror_grid().setVisible(false);

                                            if (!this.isBlsVersion()) {
                                                this.getshowPrice3().setVisible(false);
                                                this.gettransactionBarPanel().setVisible(false);
                                            }

                                            this.getapproveGrid().setVisible(true);
                                            this.getapproveGrid().setEnabled(true);
                                            this.getapproveGrid().setGridCell(0, 0, OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.CREDIT_SHORT_OVERRIDE, a));

                                            this.getapproveGrid().getColumn(0).setHorizontalAlign(2);

                                        } else if (getSide() == 'B') {

                                            operating_dup_or_approve = true;

                                            String[] a = {KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8), KnFormat.getDouble(od.getViolate(), 2)};

                                            this.geterror_grid().setVisible(false);

                                            if (!this.isBlsVersion()) {
                                                this.getshowPrice3().setVisible(false);
                                                this.gettransactionBarPanel().setVisible(false);
                                            }

                                            this.getapproveGrid().setEnabled(true);
                                            this.getapproveGrid().setGridCell(0, 0, OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.CREDIT_VIOLATION_OVERRIDE, a));

                                            this.getapproveGrid().getColumn(0).setHorizontalAlign(2);

                                            this.getapproveGrid().setVisible(true);
                                        }

                                        // "I" can be preselected only in the override prompt. The
                                        // approval confirmation below offers only Y or N.
                                        if (isDefaultApprove.trim().equalsIgnoreCase("I")) {
                                            this.getapproveGrid().setGridCell(0, 1, "I");
                                        }
                                        else if (isDefaultApprove.trim().equalsIgnoreCase("Y")) {
                                            this.getapproveGrid().setGridCell(0, 1, "Y");
                                        } else {
                                            this.getapproveGrid().setGridCell(0, 1, "N");
                                        }

                                        this.getapproveGrid().setSelectedCell(0, 1);

                                        this.getapproveGrid().requestFocus();

                                    } else if (od.getOverride() == 0) {

                                        operating_dup_or_approve = true;

                                        this.overrideFlag = 0;

                                        this.getentryGrid().setEnabled(false);

                                        String[] a = {KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8),
                                                KnFormat.padSpaceBeforeString(od.getApproveID(), 4)};

                                        this.geterror_grid().setVisible(false);

                                        if (!this.isBlsVersion()) {
                                            this.getshowPrice3().setVisible(false);
                                            this.gettransactionBarPanel().setVisible(false);
                                        }

                                        this.getapproveGrid().setEnabled(true);
                                        this.getapproveGrid().setGridCell(0, 0, OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ORDER_CONFIRM_APPROVE, a));

                                        this.getapproveGrid().getColumn(0).setHorizontalAlign(0);

                                        this.getapproveGrid().setVisible(true);

                                        if (isDefaultApprove.trim().equalsIgnoreCase("Y")) {
                                            this.getapproveGrid().setGridCell(0, 1, "Y");
                                        } else {
                                            this.getapproveGrid().setGridCell(0, 1, "N");
                                        }

                                        this.getapproveGrid().setSelectedCell(0, 1);

                                        this.getapproveGrid().requestFocus();

                                    }

                                } else
                                {
                                    // Sends the next copy of a fast duplicate series without a
                                    // keypress. It only does so when the order needed no approval
                                    // and the last response succeeded.
                                    if (noerror && isFastDupOrder() && times > 0) {
                                        // Runs on a new thread rather than the one delivering this
                                        // message. The thread fires a synthetic Enter release at
                                        // the confirm component.
                                        Thread t = new Thread() {
                                            @Override
                                            public void run() {

                                                getBreakDupButton().setEnabled(true);
                                                getBreakDupButton().requestFocus();

                                                KeyEvent ke = new KeyEvent(getconfirm(), KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER);
                                                confirmEvent(ke, true);
                                            }
                                        };
                                        t.start();
                                    }
                                }

                            } catch (Exception e2) {

                                IFisSystem.println("Exception in Update:AOrderEntryPanel");
                                IFisSystem.println(e2);
                            }
                        }

                        if (rt != null) {
                            try {

                                setOrderNumber(rt.getOrderNo());
                                checkMouseClick = 0;

                                // Same approval handling as for od above, applied to an Rit or Rie
                                // response.
                                if (rt.getNeedApproveFlag() == 1) {
                                    if (isFastDupOrder() && times > 0) {
                                        times = -1;
                                    }
                                    this.gettagscreenLabel().setVisible(false);

                                    if (rt.getOverride() == 1) {

                                        operating_dup_or_approve = true;


                                        this.getentryGrid().setEnabled(false);

                                        this.overrideFlag = 1;
                                        if (getSide() == 'S') {


                                            String[] a = {KnFormat.padSpaceBeforeString(StringUtils.longToStr(rt.getOrderNo()), 8), KnFormat.getLong(rt.ShortVolume)};

                                            this.geterror_grid().setVisible(false);

                                            if (!this.isBlsVersion()) {
                                                this.getshowPrice3().setVisible(false);
                                                this.gettransactionBarPanel().setVisible(false);
                                            }

                                            this.getapproveGrid().setVisible(true);
                                            this.getapproveGrid().setEnabled(true);
                                            this.getapproveGrid().setGridCell(0, 0, OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.CREDIT_SHORT_OVERRIDE, a));

                                            this.getapproveGrid().getColumn(0).setHorizontalAlign(2);

                                        } else if (getSide() == 'B') {

                                            operating_dup_or_approve = true;


                                            String[] a = {KnFormat.padSpaceBeforeString(StringUtils.longToStr(rt.getOrderNo()), 8), KnFormat.getDouble(rt.getViolate(), 2)};

                                            this.geterror_grid().setVisible(false);

                                            if (!this.isBlsVersion()) {
                                                this.getshowPrice3().setVisible(false);
                                                this.gettransactionBarPanel().setVisible(false);
                                            }

                                            this.getapproveGrid().setEnabled(true);
                                            this.getapproveGrid().setGridCell(0, 0, OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.CREDIT_VIOLATION_OVERRIDE, a));

                                            this.getapproveGrid().getColumn(0).setHorizontalAlign(2);

                                            this.getapproveGrid().setVisible(true);
                                        }


                                        if (isDefaultApprove.trim().equalsIgnoreCase("I")) {
                                            this.getapproveGrid().setGridCell(0, 1, "I");
                                        }
                                        else if (isDefaultApprove.trim().equalsIgnoreCase("Y")) {
                                            this.getapproveGrid().setGridCell(0, 1, "Y");
                                        } else {
                                            this.getapproveGrid().setGridCell(0, 1, "N");
                                        }

                                        this.getapproveGrid().setSelectedCell(0, 1);
                                        this.getapproveGrid().requestFocus();
                                    }
                                    else if (rt.getOverride() == 0) {

                                        operating_dup_or_approve = true;

                                        this.overrideFlag = 0;

                                        this.getentryGrid().setEnabled(false);

                                        String[] a = {KnFormat.padSpaceBeforeString(StringUtils.longToStr(rt.getOrderNo()), 8),
                                                KnFormat.padSpaceBeforeString(rt.getApproveID(), 4)};
                                        this.geterror_grid().setVisible(false);

                                        if (!this.isBlsVersion()) {
                                            this.getshowPrice3().setVisible(false);
                                            this.gettransactionBarPanel().setVisible(false);
                                        }

                                        this.getapproveGrid().setEnabled(true);
                                        this.getapproveGrid().setGridCell(0, 0, OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ORDER_CONFIRM_APPROVE, a));

                                        this.getapproveGrid().getColumn(0).setHorizontalAlign(0);

                                        this.getapproveGrid().setVisible(true);

                                        if (isDefaultApprove.trim().equalsIgnoreCase("Y")) {
                                            this.getapproveGrid().setGridCell(0, 1, "Y");
                                        } else {
                                            this.getapproveGrid().setGridCell(0, 1, "N");
                                        }

                                        this.getapproveGrid().setSelectedCell(0, 1);

                                        this.getapproveGrid().requestFocus();


                                    }
                                } else
                                {
                                    // Same fast duplicate auto-confirm as for od above.
                                    if (noerror && isFastDupOrder() && times > 0) {
                                        Thread t = new Thread() {
                                            @Override
                                            public void run() {

                                                getBreakDupButton().setEnabled(true);
                                                getBreakDupButton().requestFocus();

                                                KeyEvent ke = new KeyEvent(getconfirm(), KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER);
                                                confirmEvent(ke, true);
                                            }
                                        };
                                        t.start();
                                    }
                                }

                            } catch (Exception e2) {

                                IFisSystem.println("Exception in Update:AOrderEntryPanel");
                                IFisSystem.println(e2);
                            }
                        }

                    } else if (this.getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'I') {
                    }

                }
            }
        }
    }

    /**
     * Does nothing here.
     */
    @Override
    public void updateBsctByTime(Object[] updatedBsctObj) {

    }
}
