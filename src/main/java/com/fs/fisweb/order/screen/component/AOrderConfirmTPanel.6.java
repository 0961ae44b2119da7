package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.MappingFuncKey;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.ABV;
import com.fs.fisweb.order.msg.order_web.ACe;
import com.fs.fisweb.order.msg.order_web.ACt;
import com.fs.fisweb.order.msg.order_web.AT1;
import com.fs.fisweb.order.msg.order_web.A_1;
import com.fs.fisweb.order.msg.order_web.A_2;
import com.fs.fisweb.order.msg.order_web.A_3;
import com.fs.fisweb.order.msg.order_web.A_A;
import com.fs.fisweb.order.msg.order_web.Oce;
import com.fs.fisweb.order.msg.order_web.Oct;
import com.fs.fisweb.order.msg.order_web.Oht;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Toolkit;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AOrderConfirmTPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener, ComponentListener {
    private char mode = 'N';
    private boolean noAccountFilter = false;
    private boolean useCrossServiceType = false;
    /**
     * When true, an entered order number filters exactly. When false, it is sent as a starting
     * request number.
     */
    private boolean SpecificOrderNumberFilter = true;
    private boolean HideCheckBox;
    public int col_acc;

    public boolean ConfirmSendOrder = false;

    /**
     * Building this message also raises sendMsgCheckLocalCutForeign, so call it only when the
     * message is really sent. The account comes from grid column col_acc and the symbol from the
     * selected row.
     */
    public A_1 generateA_1() {
        A_1 a1 = new A_1(getScreen());
        a1.setCustID(getGridCell(col_acc).trim());
        a1.setStockSymbol(getOrderConfirm(getSelectedRow()).getSecSymbol());
        sendMsgCheckLocalCutForeign = true;
        return a1;
    }

    /**
     * CountOrder and CheckstatusX are read by generateA_3.
     */
    private int CountOrder = 0;
    private long CheckstatusX = 0;
    private boolean sendMsgCheckChgAccount = false;
    private boolean sendMsgCheckLocalCutForeign = false;

    /**
     * Returns null when there is no order object, no instruction, or a blank instruction number.
     * Callers must skip sending in that case.
     */
    public A_2 generateA_2() {
        A_2 a_2 = new A_2(getScreen());
        OrdersConfirmT ord = MsgManager.getInstance().getApplet().getOrderObject();
        if (ord == null || ord.getInstruction() == null) {
            return null;
        } else {
            if (StringUtils.blank(ord.getInstruction().getInstructNo())) {
                return null;
            }
            a_2.setInstructionNo(ord.getInstruction().getInstructNo());

            User user = getScreen().getApplet().getMsgM().getCurrentUser();
            a_2.setTraderID(user.getUserID());
            a_2.setAccountID(ord.getInstruction().getAccount());
            a_2.setSide(ord.getInstruction().getSide());
            a_2.setStock(ord.getInstruction().getStock());
            a_2.setTrustee(ord.getInstruction().getTTF());
            a_2.setRequest();
            return a_2;
        }
    }

    /**
     * The list starts with a comma, and the changed order's number is swapped for CheckstatusX.
     * With orders 101, 102, 103, 102 changed and CheckstatusX 555, this gives ",101,555,103". Rows
     * 0 to CountOrder-1 are read, so CountOrder must not exceed the grid rows.
     */
    public A_3 generateA_3() {
        A_3 a3 = new A_3(getScreen());
        a3.setCountOrder(CountOrder);
        // comma-separated list of order numbers, the changed one replaced by CheckstatusX
        String tmpOrderNo = "";
        for (int i = 0; i < CountOrder; i++) {
            if (getOrderConfirm(i).getOrderNo() == getOrderNoChanged()) {
                tmpOrderNo += "," + CheckstatusX;
            } else {
                tmpOrderNo += "," + getOrderConfirm(i).getOrderNo();
            }
        }
        a3.setOrderNoList(tmpOrderNo);
        return a3;
    }

    private MessageBase generateAT1(OrdersConfirmT ordCon, int page, int count) {
        User user = getScreen().getApplet().getMsgM().getCurrentUser();
        AT1 at1 = null;
        A_A aa = null;
        // Only user types 'I' and 'T' build a message; any other type ends with null. 'I' uses its
        // AoID and its own account. 'T' uses its user ID and either no account (noAccountFilter)
        // or the account from the filter.
        switch (user.getUserType()) {
            case 'I':
                // After close, an AT1 subtype (ACe for 'I', ACt for 'T') is sent; otherwise A_A.
                // Both branches below fill the same fields by the same rules, as generateABV does,
                // so a change to one needs the same change in the others.
                if (isAfterCloseFlag()) {
                    at1 = new ACe(getScreen());
                    at1.setTraderID(user.getAoID().trim());
                    at1.setAccID(user.getAccID());
                } else {
                    aa = new A_A(getScreen());
                    aa.setTraderID(user.getAoID().trim());
                    aa.setAccID(user.getAccID());
                }
                break;
            case 'T':
                if (isAfterCloseFlag()) {
                    at1 = new ACt(getScreen());
                    at1.setTraderID(user.getUserID().trim());
                } else {
                    aa = new A_A(getScreen());
                    aa.setTraderID(user.getUserID().trim());
                }
                if (at1 != null) {
                    if (noAccountFilter) {
                        at1.setAccID("");
                    } else {
                        at1.setAccID(ordCon.getAccID());
                    }
                }else if(aa !=null){
                    if(noAccountFilter){
                        aa.setAccID("");
                    }else{
                        aa.setAccID(ordCon.getAccID());
                    }
                }
             break;
        }
      if (at1 != null) {
            // Resets the panel's request flag before it is read below, so the first cancel page
            // without a next request number always goes out with flag 0.
            if (getPageCancel() == 1 && getNextRequestNo() == 0) {
                setRequestFlag(0);
            }
            at1.setPage(page);
            int tmpOrderNo = (int) ordCon.getOrderNo();
            // With an order number given and SpecificOrderNumberFilter off, the number is not an
            // exact filter. Page 1 sends it as the starting requestNo with flag 1 and orderNo 0.
            // Later pages reuse the stored requestNo and flag. Otherwise orderNo filters exactly,
            // with requestNo 0 on page 1.
            if (tmpOrderNo != 0 && SpecificOrderNumberFilter == false) {
                at1.setOrderNo(0L);
                if (page == 1)
                {
                    at1.setRequestNo(tmpOrderNo);
                    at1.setRequestFlag(1);
                } else {
                    at1.setRequestNo(getRequestNo());
                    at1.setRequestFlag(getRequestFlag());
                }

            } else {
                if (page == 1) {
                    at1.setOrderNo(ordCon.getOrderNo());
                    at1.setRequestNo(0);
                } else {
                    at1.setOrderNo(ordCon.getOrderNo());
                    at1.setRequestNo(getRequestNo());
                }
                at1.setRequestFlag(getRequestFlag());
            }
            at1.setItemPerPage(count);
            at1.setEnterID(ordCon.getEnterID());
            at1.setStockSym(ordCon.getSecSymbol());
            at1.setPrice(ordCon.getOrderPrice().toUpperCase());
            at1.setSide(ordCon.getSide());
            if (getMode() == 'B') {
                at1.setStatus("CAO");
            } else {
                // Status mapping: under the default filter, blank or "All" means no filter ("").
                // Under the open-all filter, blank means "o" and "All" means "". Any other value
                // is passed through as typed.
                if (isDefaultFilterStatus()) {
                    if (ordCon.getStatus().trim().equalsIgnoreCase("")) {
                        at1.setStatus("");
                    } else if (ordCon.getStatus().equalsIgnoreCase("All")) {
                        at1.setStatus("");
                    } else {
                        at1.setStatus(ordCon.getStatus());
                    }
                } else if (isCanFilterStatusOpenAll()) {
                    if (ordCon.getStatus().trim().equalsIgnoreCase("")) {
                        at1.setStatus("o");
                    } else if (ordCon.getStatus().equalsIgnoreCase("All")) {
                        at1.setStatus("");
                    } else {
                        at1.setStatus(ordCon.getStatus());
                    }
                } else {
                    at1.setStatus(ordCon.getStatus());
                }

            }
            // This check runs after the status mapping above, so modes 'C' and 'L' always send
            // "CCO", whatever was chosen there.
            if (getMode() == 'C'||getMode() == 'L') {
                at1.setStatus("CCO");
            }
            at1.setQuote(ordCon.getQuote());
            at1.setPutTrough(ordCon.getPutTrough());

            char sv = ordCon.getServiceType();
            // A blank service type sends "D" in mode 'C', unless useCrossServiceType is set, in
            // which case no service type is set here. Other modes send an empty service type.
            if (sv == ' ') {
                if (mode == 'C')
                {
                        if(useCrossServiceType == false)
                       {
                            at1.setServiceType("D");
                        }
                } else {
                        at1.setServiceType("");
                }
            } else {
                at1.setServiceType(sv + "");
            }
            at1.setSubBrk(ordCon.getBrokerOrderNo());
            at1.setBrokerNo(ordCon.getBrokerNo());
            at1.setBranchCode(ordCon.getBranchCode());
            at1.setShowCLOrderID(isShowCLOrderID());
            if (!StringUtils.blank(ordCon.getClOrderID())) {
                at1.setCLOrderID(ordCon.getClOrderID());
            } else {
                at1.setCLOrderID("");
            }
            at1.setRequest();
            // With the CL order ID column shown, a blank CL order ID and a blank order number
            // field build no request at all. An order number without a CL order ID sends "-" in
            // its place.
            if (isShowCLOrderID()) {
                if (StringUtils.blank(ordCon.getClOrderID()) && StringUtils.blank(getOrderNoText().getText().trim())) {
                    // Callers must handle null, which means nothing is sent.
                    return null;
                } else if (!StringUtils.blank(ordCon.getClOrderID()) && !StringUtils.blank(getOrderNoText().getText().trim())) {
                    at1.setCLOrderID(ordCon.getClOrderID());
                    at1.setOrderNo(ordCon.getOrderNo());
                } else if (StringUtils.blank(ordCon.getClOrderID()) && !StringUtils.blank(getOrderNoText().getText().trim())) {
                    at1.setCLOrderID("-");
                    at1.setOrderNo(ordCon.getOrderNo());
                } else if (!StringUtils.blank(ordCon.getClOrderID()) && StringUtils.blank(getOrderNoText().getText().trim())) {
                    at1.setCLOrderID(ordCon.getClOrderID());
                    at1.setOrderNo(ordCon.getOrderNo());
                }
            }
            // Outside OMS mode the instruction number is a single space, not empty. In OMS mode it
            // is left unset when the order has no instruction.
            if (isModeOMS()) {
                if (ordCon.getInstruction() != null) {
                    at1.setInstructionNo(ordCon.getInstruction().getInstructNo());
                }
            } else {
                at1.setInstructionNo(" ");
            }
            at1.setOrderType(ordCon.getSETOrderType());
            at1.setConditon(getCondition());
            return at1;
        }else if (aa != null) {
           if (getPageCancel() == 1 && getNextRequestNo() == 0) {
                setRequestFlag(0);
            }
            aa.setPage(page);
            int tmpOrderNo = (int) ordCon.getOrderNo();
            if (tmpOrderNo != 0 && SpecificOrderNumberFilter == false) {
                aa.setOrderNo(0L);
                if (page == 1)
                {
                    aa.setRequestNo(tmpOrderNo);
                    aa.setRequestFlag(1);
                } else {
                    aa.setRequestNo(getRequestNo());
                    aa.setRequestFlag(getRequestFlag());
                }

            } else {
                if (page == 1) {
                    aa.setOrderNo(ordCon.getOrderNo());
                    aa.setRequestNo(0);
                } else {
                    aa.setOrderNo(ordCon.getOrderNo());
                    aa.setRequestNo(getRequestNo());
                }
                aa.setRequestFlag(getRequestFlag());
            }
            aa.setItemPerPage(count);
            aa.setEnterID(ordCon.getEnterID());
            aa.setStockSym(ordCon.getSecSymbol());
            aa.setPrice(ordCon.getOrderPrice().toUpperCase());
            aa.setSide(ordCon.getSide());
            if (getMode() == 'B') {
                aa.setStatus("CAO");
            } else {
                if (isDefaultFilterStatus()) {
                    if (ordCon.getStatus().trim().equalsIgnoreCase("")) {
                        aa.setStatus("");
                    } else if (ordCon.getStatus().equalsIgnoreCase("All")) {
                        aa.setStatus("");
                    } else {
                        aa.setStatus(ordCon.getStatus());
                    }
                } else if (isCanFilterStatusOpenAll()) {
                    if (ordCon.getStatus().trim().equalsIgnoreCase("")) {
                        aa.setStatus("o");
                    } else if (ordCon.getStatus().equalsIgnoreCase("All")) {
                        aa.setStatus("");
                    } else {
                        aa.setStatus(ordCon.getStatus());
                    }
                } else {
                    aa.setStatus(ordCon.getStatus());
                }

            }
            if (getMode() == 'C'||getMode() == 'L') {
                aa.setStatus("CCO");
            }
            aa.setQuote(ordCon.getQuote());
            aa.setPutTrough(ordCon.getPutTrough());

            char sv = ordCon.getServiceType();
            if (sv == ' ') {
                if (mode == 'C')
                {
                    if (useCrossServiceType == false) {
                        aa.setServiceType("D");
                    } 
                } else {
                    aa.setServiceType("");
                }
            } else {
                aa.setServiceType(sv + "");
            }
            aa.setSubBrk(ordCon.getBrokerOrderNo());
            aa.setBrokerNo(ordCon.getBrokerNo());
            aa.setBranchCode(ordCon.getBranchCode());
            aa.setShowCLOrderID(isShowCLOrderID());
            if (!StringUtils.blank(ordCon.getClOrderID())) {
                aa.setCLOrderID(ordCon.getClOrderID());
            } else {
                aa.setCLOrderID("");
            }
            aa.setRequest();
            if (isShowCLOrderID()) {
                if (StringUtils.blank(ordCon.getClOrderID()) && StringUtils.blank(getOrderNoText().getText().trim())) {
                    return null;
                } else if (!StringUtils.blank(ordCon.getClOrderID()) && !StringUtils.blank(getOrderNoText().getText().trim())) {
                    aa.setCLOrderID(ordCon.getClOrderID());
                    aa.setOrderNo(ordCon.getOrderNo());
                } else if (StringUtils.blank(ordCon.getClOrderID()) && !StringUtils.blank(getOrderNoText().getText().trim())) {
                    aa.setCLOrderID("-");
                    aa.setOrderNo(ordCon.getOrderNo());
                } else if (!StringUtils.blank(ordCon.getClOrderID()) && StringUtils.blank(getOrderNoText().getText().trim())) {
                    aa.setCLOrderID(ordCon.getClOrderID());
                    aa.setOrderNo(ordCon.getOrderNo());
                }
            }
            if (isModeOMS()) {
                if (ordCon.getInstruction() != null) {
                    aa.setInstructionNo(ordCon.getInstruction().getInstructNo());
                }
            } else {
                aa.setInstructionNo(" ");
            }
            aa.setOrderType(ordCon.getSETOrderType());
            aa.setConditon(getCondition());

            return aa;
        }
        // Reached for user types other than 'I' and 'T'.
        return null;
    }

    /**
     * Builds the ABV filter request by the same rules as generateAT1. It takes the viewer ID from
     * the user type, and returns null under the same CL order ID condition.
     */
    private ABV generateABV(OrdersConfirmT ordCon, int page, int count) {
        User user = getScreen().getApplet().getMsgM().getCurrentUser();
        ABV abv = new ABV(getScreen());
        switch (user.getUserType()) {
            case 'I':
                abv.setViewverID(user.getAoID().trim());
                abv.setReqAccID(user.getAccID());
                break;
            case 'T':
                abv.setViewverID(user.getUserID().trim());
                if (noAccountFilter) {
                    abv.setReqAccID("");
                } else {
                    abv.setReqAccID(ordCon.getAccID());
                }
                break;
        }
        if (getPageCancel() == 1 && getNextRequestNo() == 0) {
            setRequestFlag(0);
        }
        abv.setReqPage(page);
        int tmpOrderNo = (int) ordCon.getOrderNo();
        if (tmpOrderNo != 0 && SpecificOrderNumberFilter == false) {
            abv.setReqOrderNo(0L);
            if (page == 1)
            {
                abv.setRequestNo(tmpOrderNo);
                abv.setRequestFlag(1L);
            } else {
                abv.setRequestNo(getRequestNo());
                abv.setRequestFlag(getRequestFlag());
            }

        } else {
            if (page == 1) {
                abv.setReqOrderNo(ordCon.getOrderNo());
                abv.setRequestNo(0L);
            } else {
                abv.setReqOrderNo(ordCon.getOrderNo());
                abv.setRequestNo(getRequestNo());
            }
            abv.setRequestFlag(getRequestFlag());
        }
        abv.setReqPSize(count);
        abv.setReqEnterID(ordCon.getEnterID());
        abv.setReqSymbol(ordCon.getSecSymbol());
        abv.setReqPrice(ordCon.getOrderPrice().toUpperCase());
        abv.setReqSide(ordCon.getSide());
        if (getMode() == 'B') {
            abv.setReqStatus("CAO");
        } else {
            if (isDefaultFilterStatus()) {
                if (ordCon.getStatus().trim().equalsIgnoreCase("")) {
                    abv.setReqStatus("");
                } else if (ordCon.getStatus().equalsIgnoreCase("All")) {
                    abv.setReqStatus("");
                } else {
                    abv.setReqStatus(ordCon.getStatus());
                }
            } else if (isCanFilterStatusOpenAll()) {
                if (ordCon.getStatus().trim().equalsIgnoreCase("")) {
                    abv.setReqStatus("o");
                } else if (ordCon.getStatus().equalsIgnoreCase("All")) {
                    abv.setReqStatus("");
                } else {
                    abv.setReqStatus(ordCon.getStatus());
                }
            } else {
                abv.setReqStatus(ordCon.getStatus());
            }
        }
        if (getMode() == 'C'||getMode() == 'L') {
            abv.setReqStatus("CCO");
        }
        abv.setReqQuote(ordCon.getQuote());
        char sv = ordCon.getServiceType();
        if (sv == ' ') {
            if (mode == 'C')
            {
                if (useCrossServiceType == false) {
                    abv.setReqServiceTypeList("D");
                }
            } else {
                abv.setReqServiceTypeList("");
            }
        } else {
            abv.setReqServiceTypeList(sv + "");
        }
        abv.setReqBrokerOrderNo(ordCon.getBrokerNo());
        abv.setReqBranchCode(ordCon.getBranchCode());

        if (!StringUtils.blank(ordCon.getClOrderID())) {
            abv.setReqCL_OrderID(ordCon.getClOrderID());
        } else {
            abv.setReqCL_OrderID("");
        }

        abv.setRequest();

        if (isShowCLOrderID()) {
            if (StringUtils.blank(ordCon.getClOrderID()) && StringUtils.blank(getOrderNoText().getText().trim())) {
                // Callers must handle null, which means nothing is sent.
                return null;
            } else if (!StringUtils.blank(ordCon.getClOrderID()) && !StringUtils.blank(getOrderNoText().getText().trim())) {
                abv.setReqCL_OrderID(ordCon.getClOrderID());
                abv.setReqOrderNo(ordCon.getOrderNo());
            } else if (StringUtils.blank(ordCon.getClOrderID()) && !StringUtils.blank(getOrderNoText().getText().trim())) {
                abv.setReqCL_OrderID("-");
                abv.setReqOrderNo(ordCon.getOrderNo());

            } else if (!StringUtils.blank(ordCon.getClOrderID()) && StringUtils.blank(getOrderNoText().getText().trim())) {
                abv.setReqCL_OrderID(ordCon.getClOrderID());
                abv.setReqOrderNo(ordCon.getOrderNo());
            }

        }
        if (isModeOMS()) {
            if (ordCon.getInstruction() != null) {
                abv.setReqInstructionID(ordCon.getInstruction().getInstructNo());
            }
        } else {
            abv.setReqInstructionID(" ");
        }

        abv.setReqOrderType(ordCon.getSETOrderType()+"");
  
        abv.setReqCondition(getCondition());
        return abv;
    }

    /**
     * After close the Oce subtype is built instead of Oct. Symbol and side come from the selected
     * row, not from orderNumber, so the caller must keep the selection on that order.
     */
    private Oct generateOct(long orderNumber, String password, String accID) {
        Oct oct = null;
        if (isAfterCloseFlag()) {
            oct = new Oce(getOrderScreen());
        } else {
            oct = new Oct(getOrderScreen());
        }

        oct.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        oct.setClientIP(getOrderScreen().getApplet().getClientIPAddress());
        oct.setOrderNo(orderNumber);
        oct.setPasswd(password);
        oct.setSendFlag('Y');
        oct.setServiceType(MappingFuncKey.serviceType);
        oct.setAccID(accID);
        oct.setStockSym(getOrderConfirm(getSelectedRow()).getSecSymbol());
        oct.setSide(getOrderConfirm(getSelectedRow()).getSide());
        oct.setRequest();
        return oct;
    }

    /**
     * A force_send of '0' raises sendMsgCheckChgAccount; any other value clears it. A blank new
     * trustee ID is sent as a single space; otherwise only its first character is sent.
     */
    private Oht generateOht(char force_send) {// moves the selected order to the new account/trustee
        Oht oht = new Oht(getOrderScreen());
        oht.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        oht.setOrderNo(getOrderConfirm(getSelectedRow()).getOrderNo());
        oht.setAccountID(getNewAcctID()); // New AccID
        oht.setTrusteeID(StringUtils.blank(getNewTrusteeID()) ? ' ' : getNewTrusteeID().charAt(0));
        oht.setForceSend(force_send);
        oht.setSide(getOrderConfirm(getSelectedRow()).getSide());
        oht.setStockSym(getOrderConfirm(getSelectedRow()).getSecSymbol());
        oht.setRequest();
        if (force_send == '0') {
            sendMsgCheckChgAccount = true;
        } else {
            sendMsgCheckChgAccount = false;
        }
        return oht;
    }

    // ddMMyy -> dd/MM/yyyy; returns the input unchanged if it cannot be parsed
    private String ConvertDate(String gtdDate) {
        if (StringUtils.blank(gtdDate)) {
            return "";
        }
        try {
            String day = gtdDate.substring(0, 2);
            String month = gtdDate.substring(2, 4);
            String year = gtdDate.substring(4);
            SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yy", Locale.US);
            Date dd = format1.parse(day + "/" + month + "/" + year);
            SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            String formatDate = format2.format(dd);
            System.out.println("gtdDate = [" + gtdDate + "] Convert to Date =[" + formatDate + "]");
            return formatDate;
        } catch (Exception e) {
            e.printStackTrace();
            return gtdDate;
        }
    }

    public void entryText_KeyPressed(java.awt.event.KeyEvent e) {
        // Keys rejected by checkKeyDigit beep and are consumed. filterCommandKeyPressed still runs
        // for them.
        if (checkKeyDigit(e)) {
            switch (e.getKeyCode()) {
                case KeyEvent.VK_TAB:
                    if (mode != 'C') {
                        // A modifier value of 1 is Shift alone, so Shift+Tab moves back. Tab
                        // combined with any other modifiers moves forward. In mode 'C', Tab does
                        // not move focus here at all.
                        if (e.getModifiers() != 1) {
                            requestFocusTF(getNextTFName("Entry"));

                        } else {
                            requestFocusTF(getPreviousTFName("Entry"));
                        }
                    }
                    break;
                case KeyEvent.VK_RIGHT:

                    requestFocusTF(getNextTFName("Entry"));
                    break;
                case KeyEvent.VK_LEFT:

                    requestFocusTF(getPreviousTFName("Entry"));
                    break;
            }
        } else {
            Toolkit.getDefaultToolkit().beep();
            e.consume();
        }
        filterCommandKeyPressed(e);
    }

    /**
     * Arrow keys move the grid selection only in mode 'C', with at least one row and with check
     * boxes shown.
     */
    private void filterCommandKeyPressed(KeyEvent e) {// up/down move the grid selection in mode 'C'
        switch (e.getKeyCode()) {

            case KeyEvent.VK_UP:
                if (getMode() == 'C' && getDataCount() > 0 && !HideCheckBox) {
                    prevRow();
                    getOrderConfirmGrid().requestFocus();
                }
                break;
            case KeyEvent.VK_DOWN:
                if (getMode() == 'C' && getDataCount() > 0 && !HideCheckBox) {
                    nextRow();
                    getOrderConfirmGrid().requestFocus();
                }
                break;
            default:
                break;
        }
    }

    private void focusOrderConfirmGrid() {
       
            getShow3PricePanel().setSecSymbol("");
            getmarket5PriceInfoPanel().setSecSymbol("");
            hideMarket5Price();
      

        // Repaint stays off while the selected row is copied into the form. Keep the pair
        // together, so repaint is never left off.
        setRepaint(false);
        displayOrderComfirm(getOrderConfirm(getSelectedRow()), getSelectedRow());
        setRepaint(true);
        setVisibleTextChange();
        getOrderConfirmGrid().requestFocus();
        // Any pending send confirmation is dropped whenever the grid regains focus.
        ConfirmSendOrder = false;
    }


}
