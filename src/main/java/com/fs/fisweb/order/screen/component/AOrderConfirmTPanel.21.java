package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.RBV;
import com.fs.fisweb.order.msg.order_web.RCe;
import com.fs.fisweb.order.msg.order_web.RCt;
import com.fs.fisweb.order.msg.order_web.RT1;
import com.fs.fisweb.order.msg.order_web.RVe;
import com.fs.fisweb.order.msg.order_web.R_1;
import com.fs.fisweb.order.msg.order_web.R_2;
import com.fs.fisweb.order.msg.order_web.R_A;
import com.fs.fisweb.order.msg.order_web.Rdt;
import com.fs.fisweb.order.msg.order_web.Rht;
import com.fs.fisweb.order.msg.order_web.Rut;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.SecurityFunction;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.util.Observable;
import java.util.Vector;

/**
 * This panel shows order confirmations page by page. It fills the grid from R_A, RT1-family or RBV
 * replies and handles the change-order checks.
 */
public class AOrderConfirmTPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener,
        ComponentListener {

    private int page = 1;
    /**
     * -1 means no row is selected.
     */
    private int selectedRow = -1;
    private int dataCount = 0;
    private boolean changePageFlag = false;
    private boolean validUpdate;
    public int state = 0;
    /**
     * This is set true when the check passes or needs approval, and false on failure or when
     * asking to decrease foreign volume.
     */
    public boolean ConfirmSendOrder = false;
    /**
     * These style codes are compared with getLocalCutForeignStyle() when an R_1 reply arrives.
     */
    private static char localCutForeign_Standart = '1';
    private static char localCutForeign_Partial = '2';
    private static char localCutForeign_AuthenApprove = '3';
    private char forceFlag = '\0';
    private char decreaseForeign = 'N';
    private String textApprove = "Do you want to Approve Change This Order [ Y / N ]   :";
    private char result = '0';

    private int CountOrder = 0;
    private boolean PriceShipLeft = false;
    private boolean PriceShipRight = false;
    private boolean ShowAtiTradeScreen = false;
    /**
     * Use to check that this panel are send message account=true, else = false
     */
    private boolean sendMsgCheckChgAccount = false;
    private boolean sendMsgCheckLocalCutForeign = false;

    // collects R-A order confirm chunks until the last one arrives
    private Vector listRA_OrderConfirm = new Vector();

    /**
     * Order messages are tried in a fixed precedence. The user's RT1-family reply comes first,
     * then R_2, then the change handlers, then RBV. The first match wins. R_A is checked
     * separately before that chain.
     */
    @Override
    public void update(Observable msg) {
        SecurityData sd = SecurityData.parse(msg);


        // The ATI popup sees every message, before the cancel filter or the type checks.
        if (ShowAtiTradeScreen) { // Ati
            getAExpandOrderPopUpPanel().update(msg);
        }

        if (sd == null) { // Order
            Securities sec = null;
            // While cancel is selected on a non-dynamic screen, order messages are dropped
            // entirely, including any key waiting in pLastWaitSubKey.
            if (selectedCancle() && !isDynamic()) {
                return;
            }

            User user = getScreen().getApplet().getMsgM().getCurrentUser();
            RT1 rt1 = null;
            R_2 r_2 = null;
            R_A ra = null; //Asean
            r_2 = R_2.parse(msg);
            RBV rbv = RBV.parse(msg);
            ra = R_A.parse(msg);

            // User type 'I' reads RCe or RVe and 'T' reads RCt or RT1, depending on the
            // after-close flag. Any other type leaves rt1 null.
            switch (user.getUserType()) {
                case 'I':
                    if (isAfterCloseFlag()) {
                        rt1 = RCe.parse(msg);
                    } else {
                        rt1 = RVe.parse(msg);
                    }
                    break;
                case 'T':
                    if (isAfterCloseFlag()) {
                        rt1 = RCt.parse(msg);
                    } else {
                        rt1 = RT1.parse(msg);
                    }
                    break;
            }

            // Each R_A message carries one chunk of the page. A chunk with no orders clears the
            // whole panel and stops here.
            if (ra != null) {
                OrdersConfirmT[] ov = ((R_A) ra).getOrdersConfirm();
                if (ov == null) {
                    clearCheckBox();
                    clearStateCheckBox();
                    setSelectedRow(-1);
                    clear();
                    return;
                }
                listRA_OrderConfirm.addElement(ov);
            }

            // Counter "E" marks the last R_A chunk. All buffered chunks are then joined in arrival
            // order, e.g. chunks of 3 and 2 orders give 5, with the second chunk starting at index
            // 3.
            if (ra != null && ra.getCounter().equalsIgnoreCase("E")) {
                int sizeOfOrder = 0;
                for (int i = 0; i < listRA_OrderConfirm.size(); i++) {
                    OrdersConfirmT[] ovSum = (OrdersConfirmT[]) listRA_OrderConfirm.elementAt(i);
                    sizeOfOrder += ovSum.length;
                }

                if (sizeOfOrder > 0) {
                    int count = 0;
                    OrdersConfirmT[] ovStock = new OrdersConfirmT[sizeOfOrder];
                    for (int i = 0; i < listRA_OrderConfirm.size(); i++) {
                        OrdersConfirmT[] ovSum = (OrdersConfirmT[]) listRA_OrderConfirm.elementAt(i);

                        java.lang.System.arraycopy(ovSum, 0, ovStock, count, ovSum.length);
                        count = count + ovSum.length;
                    }

                    CountOrder = ovStock.length;

                    // An empty page after the first means the rows moved away, so the panel steps
                    // back. When getNextPage() is 1 it re-requests with the previous request
                    // number and page minus one, otherwise prevPage() runs. Either way this
                    // returns before anything is displayed.
                    if (CountOrder == 0 && getPage() != 1) {
                        setEnableSubKey(false);
                        if (getNextPage() == 1) {
                            clearStateCheckBox();
                            setRequestNo(getPrevRequestNo());
                            setRequestFlag(1);
                            setPage(getPage() - 1);
                            changePageFlag = true;
                            return;
                        } else {
                            prevPage();
                            return;
                        }
                    } else if (CountOrder > 0) {
                        setEnableSubKey(true);
                    } else {
                        setEnableSubKey(false);
                    }

                    setNextPage(0);
                    setDataCount(ovStock.length);
                    this.page = ra.getPage();
                    // A page of 0 from the server is shown as page 1.
                    if (page == 0) {
                        page = 1;
                    }
                    getScreen().setPage(getPage());
                    setPageCount(((R_A) ra).getLastPage());
                    setNextRequestNo(((R_A) ra).getNextRequestNo());
                    // The first page is requested with 0, and later pages with the previous
                    // request number.
                    if (getPage() == 1) {
                        setRequestNo(0);
                    } else {
                        setRequestNo(getPrevRequestNo());
                    }

                    setRequestFlag(1);
                    setOrdersConfirm(ovStock);
                    if (getOrdersConfirm() == null) {
                        setOrdersConfirm(new OrdersConfirmT[0]);
                        setSelectedRow(-1);
                    }
                    // Repainting stays off during the bulk grid update. It is switched back on
                    // after the try, so it is restored even when an exception is caught.
                    setRepaint(false);
                    if (getMode() != 'C') {
                        getLabelPanel().setVisible(false);
                    }

                    try {
                        clearCheckBox();

                        if (getOrdersConfirm() != null) {
                            int row = 0;
                            // Rows that are null or have order number 0 are skipped. The symbol is
                            // normalized before lookup, and only securities found in the table get
                            // a market request.
                            for (row = 0; row < getDataCount(); row++) {
                                if (getOrderConfirm(row) != null
                                        && getOrderConfirm(row).getOrderNo() != 0) {
                                    String secsymbol = SecurityFunction
                                            .TTF_TDR_ToNormalStock(getOrderConfirm(row).getSecSymbol());
                                    sec = SecuritiesTable.getSecBySymbol(secsymbol);

                                    if (sec != null) {
                                        MsgManager.getInstance().checkSendRequest(sec, getScreen());
                                    }

                                    // The first shown order's number becomes the request number
                                    // used when paging back from this page.
                                    if (row == 0) {
                                        setPrevRequestNo((int) getOrderConfirm(row).getOrderNo());
                                        setRequestNo((int) getOrderConfirm(row).getOrderNo());
                                    }
                                    displayOrderComfirm(getOrderConfirm(row), row);

                                    // The label is overwritten on every row, so it ends up showing
                                    // the last displayed order's ID.
                                    if (isShowCLOrderID()) {
                                        getCLOrderIDLabel().setVisible(true);
                                        getCLOrderIDLabel().setLocation(0, 60);
                                        getCLOrderIDLabel().setText(
                                                "CL Order ID : " + getOrderConfirm(row).getClOrderID());
                                    }
                                }
                            }

                            // Rows past the last order keep the previous page's content unless
                            // blanked. With a 10-row grid and 4 orders, rows 4 to 9 are cleared.
                            // After the loop, row equals the data count.
                            if (ovStock.length < getOrderConfirmGrid().getNumberOfRows()) {
                                for (int r = row; r < getOrderConfirmGrid().getNumberOfRows(); r++) {
                                    for (int col = 0; col < getOrderConfirmGrid()
                                            .getNumberOfColumns(); col++) {
                                        getOrderConfirmGrid().setCellBackColor(r, col, null);
                                        getOrderConfirmGrid().setCellForeColor(r, col, null);
                                        getOrderConfirmGrid().setGridCell(r, col, null);
                                    }
                                }
                            }

                            try {
                                // This clamps a selection that falls past the new data, e.g.
                                // selected row 7 with 5 orders becomes 4.
                                if (selectedRow + 1 > ovStock.length && ovStock.length > 0) {
                                    setSelectedRow(ovStock.length - 1);
                                }

                                if (getDataCount() > 0) {
                                    if ((getMode() == 'C' || getMode() == 'L')
                                            && !isCanCancelAllOnly()) {
                                        getCheckBoxItem();
                                    }
                                } else {
                                    if (isCanCancelAllOnly()) {
                                        setSelectedRow(-1);
                                        hideConfirm();
                                        requestFocus();
                                    }
                                }
                            } catch (Exception e) {
                                IFisSystem.println("Error in update");
                            }


                            if (selectedRow >= 0) {
                                changePageFlag = false;
                                if (selectedRow < dataCount) {
                                    setSelectedRow(selectedRow);
                                } else if (selectedRow >= dataCount) {
                                    setSelectedRow(selectedRow - 1);
                                } else {
                                    setSelectedRow(dataCount - 1);
                                }
                            }

                            validUpdate = true;
                            generateSound();
                        }
                    } catch (Exception e) {
                        IFisSystem.println("Catch Exception in AOrderConfirmTPanel : update");
                    }
                    setRepaint(true);
                }
                // The buffer is emptied once the final chunk is processed, so the next response
                // starts fresh.
                listRA_OrderConfirm.removeAllElements();
            }

            // This path matches the R_A one, except the count and previous request number come
            // from the message itself.
            if (rt1 != null) {
                CountOrder = rt1.getCount();
                if (rt1.getCount() == 0 && getPage() != 1) {
                    setEnableSubKey(false);
                    if (getNextPage() == 1) {
                        clearStateCheckBox();
                        setRequestNo(getPrevRequestNo());
                        setRequestFlag(1);
                        setPage(getPage() - 1);
                        changePageFlag = true;
                        return;
                    } else {
                        prevPage();
                        return;
                    }
                } else if (rt1.getCount() > 0) {
                    setEnableSubKey(true);
                } else {
                    setEnableSubKey(false);
                }

                setNextPage(0);
                setDataCount(rt1.getCount());

                this.page = rt1.getPage();
                if (page == 0) {
                    page = 1;
                }

                getScreen().setPage(getPage());
                setPageCount(((RT1) rt1).getLastPage());
                setNextRequestNo(((RT1) rt1).getNextRequestNo());
                setPrevRequestNo(((RT1) rt1).getPrevRequestNo());

                if (getPage() == 1) {
                    setRequestNo(0);
                } else {
                    setRequestNo(getPrevRequestNo());
                }
                setRequestFlag(1);
                setOrdersConfirm(rt1.getOrdersConfirm());
                if (getOrdersConfirm() == null) {
                    setOrdersConfirm(new OrdersConfirmT[0]);
                    setSelectedRow(-1);
                }
                setRepaint(false);

                try {
                    clearCheckBox();

                    if (getOrdersConfirm() != null) {
                        int row = 0;
                        for (row = 0; row < getDataCount(); row++) {
                            if (getOrderConfirm(row) != null
                                    && getOrderConfirm(row).getOrderNo() != 0) {
                                String secsymbol = SecurityFunction
                                        .TTF_TDR_ToNormalStock(getOrderConfirm(row).getSecSymbol());
                                sec = SecuritiesTable.getSecBySymbol(secsymbol);

                                if (sec != null) {
                                    MsgManager.getInstance().checkSendRequest(sec, getScreen());
                                }

                                displayOrderComfirm(getOrderConfirm(row), row);

                                if (isShowCLOrderID()) {
                                    getCLOrderIDLabel().setVisible(true);
                                    getCLOrderIDLabel().setLocation(0, 60);
                                    getCLOrderIDLabel().setText(
                                            "CL Order ID : " + getOrderConfirm(row).getClOrderID());
                                }
                            }
                        }

                        if (rt1.getCount() < getOrderConfirmGrid().getNumberOfRows()) {
                            for (int r = row; r < getOrderConfirmGrid().getNumberOfRows(); r++) {
                                for (int col = 0; col < getOrderConfirmGrid()
                                        .getNumberOfColumns(); col++) {
                                    getOrderConfirmGrid().setCellBackColor(r, col, null);
                                    getOrderConfirmGrid().setCellForeColor(r, col, null);
                                    getOrderConfirmGrid().setGridCell(r, col, null);
                                }
                            }
                        }
                        try {
                            if (selectedRow + 1 > rt1.getCount() && rt1.getCount() > 0) {
                                setSelectedRow(rt1.getCount() - 1);
                            }
                            if (getDataCount() > 0) {
                                if ((getMode() == 'C' || getMode() == 'L')
                                        && !isCanCancelAllOnly()) {
                                    getCheckBoxItem();
                                }
                            } else {
                                if (isCanCancelAllOnly()) {
                                    setSelectedRow(-1);
                                    hideConfirm();
                                    requestFocus();
                                }
                            }
                        } catch (Exception e) {
                            IFisSystem.println("Error in update");
                        }
                        if (selectedRow >= 0) {
                            changePageFlag = false;
                            if (selectedRow < dataCount) {
                                setSelectedRow(selectedRow);
                            } else if (selectedRow >= dataCount) {
                                setSelectedRow(selectedRow - 1);
                            } else {
                                setSelectedRow(dataCount - 1);
                            }
                        }
                        validUpdate = true;
                        generateSound();
                    }
                } catch (Exception e) {
                    IFisSystem.println("Catch Exception in AOrderConfirmTPanel : update");
                }
                setRepaint(true);
            } else if (r_2 != null) {
                setOrdInstruction(r_2.getInstruction());
                setSelectedRow(getSelectedRow());
            } else if (updateAccount(msg) || updateChangeTisco(msg) || updateChangePrice(msg)
                    || updateCheckPin(msg)) {
                // the message was handled by one of the change handlers
            } else if (rbv != null) {
                // RBV pages the same way as RT1, but takes its count and page fields from RBV.
                CountOrder = rbv.getOrderCount();
                if (rbv.getOrderCount() == 0 && getPage() != 1) {
                    setEnableSubKey(false);
                    if (getNextPage() == 1) {
                        clearStateCheckBox();
                        setRequestNo(getPrevRequestNo());
                        setRequestFlag(1);
                        setPage(getPage() - 1);
                        changePageFlag = true;
                        return;
                    } else {
                        prevPage();
                        return;
                    }
                } else if (rbv.getOrderCount() > 0) {
                    setEnableSubKey(true);
                } else {
                    setEnableSubKey(false);
                }

                setNextPage(0);
                setDataCount(rbv.getOrderCount());

                this.page = rbv.getPageNo();
                if (page == 0) {
                    page = 1;
                }

                getScreen().setPage(getPage());
                setPageCount(((RBV) rbv).getnPage());
                setNextRequestNo(((RBV) rbv).getNextRequestNo());
                setPrevRequestNo(((RBV) rbv).getPrevRequestNo());

                if (getPage() == 1) {
                    setRequestNo(0);
                } else {
                    setRequestNo(getPrevRequestNo());
                }
                setRequestFlag(1);
                setOrdersConfirm(rbv.getOrdersConfirm());
                if (getOrdersConfirm() == null) {
                    setOrdersConfirm(new OrdersConfirmT[0]);
                    setSelectedRow(-1);
                }
                setRepaint(false);

                try {
                    clearCheckBox();
                    if (getOrdersConfirm() == null) {
                        setOrdersConfirm(new OrdersConfirmT[0]);
                        setSelectedRow(-1);
                    }
                    if (getOrdersConfirm() != null) {
                        int row = 0;
                        for (row = 0; row < getDataCount(); row++) {
                            if (getOrderConfirm(row) != null
                                    && getOrderConfirm(row).getOrderNo() != 0) {
                                String secsymbol = SecurityFunction
                                        .TTF_TDR_ToNormalStock(getOrderConfirm(row).getSecSymbol());
                                sec = SecuritiesTable.getSecBySymbol(secsymbol);

                                if (sec != null) {
                                    MsgManager.getInstance().checkSendRequest(sec, getScreen());
                                }

                                displayOrderComfirm(getOrderConfirm(row), row);

                                if (isShowCLOrderID()) {
                                    getCLOrderIDLabel().setVisible(true);
                                    getCLOrderIDLabel().setLocation(0, 60);
                                    getCLOrderIDLabel().setText(
                                            "CL Order ID : " + getOrderConfirm(row).getClOrderID());
                                }
                            }
                        }

                        if (rbv.getOrderCount() < getOrderConfirmGrid().getNumberOfRows()) {
                            for (int r = row; r < getOrderConfirmGrid().getNumberOfRows(); r++) {
                                for (int col = 0; col < getOrderConfirmGrid()
                                        .getNumberOfColumns(); col++) {
                                    getOrderConfirmGrid().setCellBackColor(r, col, null);
                                    getOrderConfirmGrid().setCellForeColor(r, col, null);
                                    getOrderConfirmGrid().setGridCell(r, col, null);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    IFisSystem.println("Error in update RBV");
                }
                setRepaint(true);
            }
            // A sub key held back during the request is replayed as a fresh KEY_PRESSED with the
            // current time. It is then cleared so it fires only once. The early returns above skip
            // this replay.
            if (pLastWaitSubKey != null) {
                KeyEvent subKey = new KeyEvent(this, KeyEvent.KEY_PRESSED, System
                        .currentTimeMillis(), pLastWaitSubKey.getModifiers(), pLastWaitSubKey
                        .getKeyCode());
                InputKey.callDispatchEventKey(this, subKey);
                pLastWaitSubKey = null;
            }
        } else {
            // Of market data only R02 is used. Subtype 3 also goes to the entry control panel.
            if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")) {
                getmarket5PriceInfoPanel().update(msg);
                if (sd.getLastUpdatedMsgSubType() == 3) {
                    getAOrderEntryControlPanel1().update(msg);
                }
            }
        }
    }

    @Override
    public void updateBsctByTime(Object[] updatedBsctObj) {

    }

    @Override
    public void updateBsctSometimes(Object[] updatedBsctObj) {
    }

    private KeyEvent pLastWaitSubKey;

    /**
     * This returns true when the message was a reply this panel was waiting for. R_1 answers the
     * local-cut-foreign check, and Rdt, Rht or Rut answer the change-account check.
     */
    public boolean updateAccount(Observable msg) {
        boolean updated = false;
        try {
            String users = getScreen().getApplet().getMsgM().getCurrentUser().getUserID();
            Rdt rdt = Rdt.parse(msg);
            R_1 r1 = R_1.parse(msg);
            Rht rht = Rht.parse(msg);
            Rut rut = Rut.parse(msg);
            String traderid = "";
            long orderno = 0;
            String textdetail = "";
            int result = 0;
            if (rdt != null) {
                traderid = rdt.getTraderID();
                orderno = rdt.getOrderNo();
                result = rdt.getResult();
                textdetail = rdt.getTextDetail();
            } else if (rht != null) {
                traderid = rht.getTraderID();
                orderno = rht.getOrderNo();
                result = rht.getResult();
                textdetail = rht.getTextDetail();
            } else if (rut != null) {
                traderid = rut.getTraderID();
                orderno = rut.getOrderNo();
                result = rut.getResult();
                textdetail = rut.getTextDetail();
            }
            // R_1 is only considered when none of the three account replies matched.
            if ((rdt == null && rht == null && rut == null)) {
                if (r1 == null) {
                    return updated;
                }
                // An R_1 reply is used only after a local-cut-foreign check was sent. The flag is
                // reset here so a second R_1 is not handled as an answer.
                if (sendMsgCheckLocalCutForeign) {
                    updated = true;
                    sendMsgCheckLocalCutForeign = false;
                    // Because && binds tighter than ||, this asks in two cases. In the standard
                    // style it asks when local availability is used up and the foreign
                    // availability covers the whole order, e.g. volume 1000, local 0, foreign
                    // 1500. In the partial or approve styles it asks when local availability is
                    // below the volume and some foreign is left, e.g. volume 1000, local 600,
                    // foreign 200.
                    if (getLocalCutForeignStyle() == localCutForeign_Standart
                            && r1.getAvail_Vol() <= 0
                            && r1.getForeign_Avail_Vol() >= getOrderConfirm(getSelectedRow())
                            .getVolume()
                            || (getLocalCutForeignStyle() == localCutForeign_Partial || getLocalCutForeignStyle() == localCutForeign_AuthenApprove)
                            && r1.getAvail_Vol() < getOrderConfirm(getSelectedRow()).getVolume()
                            && r1.getForeign_Avail_Vol() > 0) {
                        setCaseLocalCutForeign(true);
                        ConfirmSendOrder = false;
                        PriceShipRight = false;
                        PriceShipLeft = false;
                        showConfirmChange("Decrease Foreign Volume Instead [ Y/N ] : ", 2);
                    } else {
                        // No foreign decrease, so the change goes out at once with the current
                        // forceFlag. Pre-trade risk decides which message body is built.
                        decreaseForeign = 'N';
                        if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
                            changeMessage(3, generateOut(forceFlag));
                        } else {
                            changeMessage(3, generateOdt(forceFlag));
                        }
                    }
                }
                return updated;
            }

            // Modify
            if (sendMsgCheckChgAccount) {
                // A reply counts only while a change-account check is pending. The flag is cleared
                // on the first reply, so later replies return false and fall through to the other
                // handlers.
                updated = true;
                sendMsgCheckChgAccount = false;
            } else {
                return updated;
            }

            // The reply must be for the selected order. Since && binds before ||, an investor
            // matches on order number alone, while a trader must also match the current user ID.
            if ((isINVESTOR() && getOrderConfirm(getSelectedRow()).getOrderNo() == orderno)
                    || Compare.equals(users, traderid)
                    && getOrderConfirm(getSelectedRow()).getOrderNo() == orderno) {
                // Result 0 fails, 1 passes, and 2 and 3 need a Y/N answer with state 4. Any other
                // value changes nothing but still reports the message as handled.
                switch (result) {
                    case 0: // Fail
                        showErrorMessage(textdetail);
                        ConfirmSendOrder = false;
                        setStateComponent();
                        break;
                    case 1: // Pass
                        setVisibleTextChange();
                        ConfirmSendOrder = true;
                        showConfirmChange("Press Enter to Confirm Change Order ", 3);
                        break;
                    // Investors cannot approve here and only get the message. Traders are asked to
                    // approve.
                    case 2:
                        if (isINVESTOR()) {
                            showErrorMessage("Cannot change TTF, other order will be shortsell.");
                        } else {
                            ConfirmSendOrder = true;
                            PriceShipRight = false;
                            PriceShipLeft = false;
                            state = 4;
                            showConfirmChange(textApprove, 2);
                        }
                        break;
                    case 3:
                        ConfirmSendOrder = true;
                        PriceShipRight = false;
                        PriceShipLeft = false;
                        state = 4;
                        showConfirmChange("Do you want to confirm max value per order,Y/N : ", 2);
                        break;
                }
            }
        } catch (Exception e) {
            // The exception is swallowed. updated may already be true, so the message still counts
            // as handled.
            IFisSystem.println("Exception in updateAccount");
            IFisSystem.println(e);
        }
        return updated;
    }

}
