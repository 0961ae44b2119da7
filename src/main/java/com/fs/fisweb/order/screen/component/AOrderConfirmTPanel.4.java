package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.LabelFields;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.Instruction;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Color;
import java.awt.Event;
import java.awt.Toolkit;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

public class AOrderConfirmTPanel extends com.fs.fisweb.order.screen.component.BaseOrderPanel implements ColumnSelectable,MouseListener,ComponentListener{
    private String secSymbol =null;
    private char side =' ';
    private int page =1;
    private OrdersConfirmT orderConF =null;
    private CheckBoxPanel[] CheckBox;
    private char mode ='N';
    public LabelFields[] LabelField;
    /**
     * Operation codes accepted by checkValidOperation, compared case-insensitively.
     */
    private static final String[] DefaultOperation ={"C","X","P","H","G","I","A","D"};
    public int tmp;
    private boolean xpand_flag =false;
    public int col_vol;
    public int col_price;
    public int col_pub;
    public int col_acc;
    public int col_ttf;
    public int col_stock;
    public int col_side;
    public int col_ot;
    /**
     * Stays -1 until col_reset finds a column of type "Condition".
     */
    public int col_con =-1;
    public int state =0;
    private boolean CanChangePice =false;
    private boolean CanChangeAcc =false;
    private boolean changeTTF =false;
    public boolean ConfirmSendOrder =false;
    private char decreaseForeign ='N';
    private boolean CheckAllBeforeSend =false;
    private boolean CheckAccEnter =false;
    private boolean PriceShipLeft =false;
    private boolean PriceShipRight =false;
    private boolean StatePriceWarn =false;
    private boolean PageUpDownFlag =false;
    private int action = 0;
    /**
     * When true, the next col_reset moves the edit fields without clearing their text. col_reset
     * sets it back to false, so this holds for one call only.
     */
    private boolean checkResize = false;
/**
 * Checks the account with the screen; in mode 'C' the invalid account dialog is suppressed.
 */
public boolean checkValidAccount(String account){
    // A null or blank account is treated as valid and is not checked with the screen.
    if(account != null && !account.trim().equals("")){
        boolean valid = false;
        if(mode == 'C'){
            User currentUser = MsgManager.getInstance().getCurrentUser();
            ((TraderUser)currentUser).setNotShowInvalidAccDlg(true);
            valid = ((BaseOrderScreen)getScreen()).checkValidAccount(account);
            ((TraderUser)currentUser).setNotShowInvalidAccDlg(true);
        }else{
            valid = ((BaseOrderScreen)getScreen()).checkValidAccount(account);
        }
        return valid;
    }
    return true;
}    
    private boolean checkValidOperation(String[] operation){
        boolean result = true;
        // The outer loop stops at the first code that matches none of DefaultOperation. An empty
        // array returns true.
        for (int i = 0; i < operation.length && result; i++) {
            String tmp = operation[i];

            for (int j = 0; j < DefaultOperation.length; j++) {
                if (Compare.equalsIgnoreCase(tmp, DefaultOperation[j])) {
                    result = true;
                    break;
                } else {
                    result = false;
                }
            }
        }
        return result;
    }
    private boolean checkValidPriceOMS(String value) {
        // Only OMS mode restricts the price. Outside it, and when the selected order has no
        // instruction, any value passes.
        if (isModeOMS() == false) {
            return true;
        }
        OrdersConfirmT selectedOrdersConfirmT = this.getOrderConfirm(this.getSelectedRow());
        Instruction ins = selectedOrdersConfirmT.getInstruction();
        if (ins != null) {
            // A market-condition instruction only accepts a price that OrderControlFunction treats
            // as an open condition price.
            if (ins.getReqCondPrice().equalsIgnoreCase("MKT")) {
                if (OrderControlFunction.isConditionPriceOpen(value.trim()) ==
                        false) {
                    this.state = 2;
                    this.setStateComponent();
                    this.showErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.
                        OMS_ORDER_MP_PRICE));
                    return false;
                }
            } else if (ins.getReqCondPrice().equalsIgnoreCase("LMT")) {
                double dValue;
                dValue = StringUtils.strToDouble(value);
                // A limit instruction requires the exact requested price. Any other value sets
                // state 2 and shows an error.
                if (ins.getReqPrice() != dValue) {
                    this.state = 2;
                    this.setStateComponent();
                    this.showErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.
                        OMS_ORDER_LIMIT_PRICE));
                    return false;
                }
            }
        }
        return true;
    }
public boolean chkCaseForReqMsg(){
        if(orderConF.getSecSymbol().equalsIgnoreCase(""))
        { if(!orderConF.getSecSymbol().equalsIgnoreCase(""))
          if (orderConF.getSide() != 'B' && orderConF.getSide() != 'S' && orderConF.getSide() != 'A')
          if (!orderConF.getOrderPrice().equalsIgnoreCase(""))     
          if (orderConF.getOrderPrice().equalsIgnoreCase(""))
          { return false;
        }
        }
        return true;
    }
    public void chkPage()
    {
        // The page goes back to 1 only while the view is not expanded.
        if (!xpand_flag)
        {
            page =1;
        }
    }
    @Override
    public void clear(){
        // clear drops the symbol filter and the data count, as well as the grid cells.
        clearPanel();
        secSymbol =null;
        setDataCount(0);
        PageUpDownFlag=false;

    }
/**
     *  เคลียร์ CheckBoxPanel, LabelFields
     */
    public void clearCheckBox()
    {
        // Dynamic panels have neither grid to remove. Modes 'C' and 'L' use check boxes, and modes
        // 'S', 'O', 'T' and 'B' use label fields.
        if(isDynamic()==false)
        {
            if(CheckBox!=null&&(getMode()=='C'||getMode()=='L'))
            {
                for(int i=CheckBox.length-1;i>=0;i--) {
                    getCheckBoxGrid().remove(CheckBox[i]);
                }
            }else if(LabelField!=null&&(getMode()=='S'||getMode()=='O'||
                    getMode()=='T'||getMode()=='B'))

            {
                for(int i=LabelField.length-1;i>=0;i--) {
                    getCheckBoxGrid().remove(LabelField[i]);
                }
            }
        }
    }
    public void clearFillter() {
        this.setBackground(Color.black);
        getLabelPanel().setVisible(false);

        getSymbolText().setVisible(false);
        getSideText().setVisible(false);
        getPriceText().setVisible(false);
        getAccountText().setVisible(false);
        getOrderNoText().setVisible(false);
        getSTText().setVisible(false);
        getQTText().setVisible(false);
        getEntryText().setVisible(false);
        getPutTroughText().setVisible(false);
        getServiceTypeText().setVisible(false);
        getBkOrdNoText().setVisible(false);
        getBrokerNoText().setVisible(false);
        getBranchText().setVisible(false);
        getCLOrderIdText().setVisible(false);
        getOrderTypeText().setVisible(false);
        getOrderConfirmGrid().setEnabled(true);
        getConditionText().setVisible(false);
    }
    public void clearOrderConF() {
        this.orderConF.setSecSymbol("");
        this.setSide('A');
        this.orderConF.setSide(this.side);
        this.orderConF.setOrderPrice("");
        this.orderConF.setAccID("");
        this.orderConF.setOrderNo(0L);
        this.orderConF.setStatus("");
        this.orderConF.setQuote(' ');
        this.orderConF.setEnterID("");
        this.orderConF.setBrokerOrderNo(0L);
    }
    public void clearPanel() {
        // Repainting is off while every cell is reset. The catch comes before setRepaint(true), so
        // repainting comes back on even after an exception.
        setRepaint(false);
        int i = 0;
        try {
            for (i = 0; i < this.getOrderConfirmGrid().getNumberOfRows(); i++) {
                for (int j = 0; j < this.getOrderConfirmGrid().getNumberOfColumns(); j++) {
                    this.getOrderConfirmGrid().setCellBackColor(i, j, null);
                    this.getOrderConfirmGrid().setCellForeColor(i, j, null);
                    this.getOrderConfirmGrid().setGridCell(i, j, null);
                }
            }
            setVisibleTextChange();
        } catch (Exception e) {
            IFisSystem.println("Catch Exception in AOrderConfirmTPanel : clearPanel");
        }
        setRepaint(true);
    }
    private void clearStateCheckBox(){
        if(isDynamic()==false)
        {
            if((getMode()=='C'||getMode()=='L')&& CheckBox !=null) {
                for(int i =0;i< CheckBox.length;i++){
                    if(getCheckBox()[i].getState())
                        getCheckBox()[i].setState(false);
                }
            }
        }
    }
    public void clearTFValue() {
        getSymbolText().setText("");
        getPriceText().setText("");
        getAccountText().setText("");
        getOrderNoText().setText("");
        // The status filter is only reset when the order status is not kept. An open-all filter
        // with no default shows "All". Otherwise the default, or else the stock type, is shown and
        // also pushed to the applet as the viewed status.
        if(!isSaveOrderStatus()){
            if(isCanFilterStatusOpenAll()){
                getSTText().setFilterStatusOpenAll(true);
                if(StringUtils.blank(getDefaultFilterStatus()))
                     getSTText().setText("All");
                else
                     getSTText().setText(getDefaultFilterStatus());
            }else{
                if(!StringUtils.blank(getDefaultFilterStatus())){
                    getSTText().setText(getDefaultFilterStatus());
                    this.getScreen().getApplet().setViewOrderStatus(getDefaultFilterStatus());
                }else{
                    getSTText().setText(getStockType() + "");
                    this.getScreen().getApplet().setViewOrderStatus(getStockType() + "");
                }
            }
        }
        getQTText().setText("");
        getEntryText().setText("");
        getSideText().setText("All");
        getPutTroughText().setSelectedChoiceIndex(0);
        // Put-through and condition choices go back to index 0, and their stored values go back to
        // blank.
        this.setPutTrough(' ');
        getServiceTypeText().setText("");
        getBkOrdNoText().setText("");
        getBrokerNoText().setText("");
        getBranchText().setText("");
        getCLOrderIdText().setText("");
        getOrderTypeText().setText("");
        getCLOrderIDLabel().setVisible(false);
        getConditionText().setSelectedChoiceIndex(0);
        this.setCondition(' ');
    }
    public void cLOrderIdText_KeyPressed(KeyEvent key){

            switch(key.getKeyCode()){
                case KeyEvent.VK_TAB:
                // Tab does not move focus in mode 'C'. Only a plain Shift+Tab goes back. Other
                // modifier combinations move forward.
                if (this.mode!='C'){
                    if(key.getModifiers()!=Event.SHIFT_MASK )
                        this.requestFocusTF(this.getNextTFName("CLORDERID"));
                    else this.requestFocusTF(this.getPreviousTFName("CLORDERID"));}
                break;
                case KeyEvent.VK_LEFT:
                     this.requestFocusTF(this.getPreviousTFName("CLORDERID"));
                break;
                case KeyEvent.VK_RIGHT:
                    this.requestFocusTF(this.getNextTFName("CLORDERID"));
                break;
            }
                // Every key, arrows included, also goes to the filter command handling.
                filterCommandKeyPressed(key);

    }
    public void col_reset() {
        // y is the bottom of the selected row. For example, a grid at y 20 with row height 18, row
        // gap 1 and selected row 2 gives 20 + 3*18 + 3*1 = 77.
        int y = this.getOrderConfirmGrid().getLocation().y +
                ((this.getSelectedRow() + 1) * this.getOrderConfirmGrid().getRowHeight());
        int gap = this.getOrderConfirmGrid().getRowGap() * (this.getSelectedRow() + 1);
        int width = 0;
        int x = 0;
        ColumnData cd = null;
        for (int i = 0; i < this.getOrderConfirmGrid().getNumberOfColumns(); i++) {
            try {
                // Column 1 is never examined, so no edit field is placed over it.
                if (i != 1) {
                    cd = this.getColumnList().getColumnData(i);
                    if (cd != null) {
                        width = cd.getWidth();
                        x = this.getOrderConfirmGrid().getLocation().x;
                        if (cd.getType().equalsIgnoreCase("OrderVolume")) {
                            x += this.getOrderConfirmGrid().getColPositionX(i);
                            col_vol = i;
                            getVolumeText().setBounds(x, y + gap, width, getVolumeText().
                                                      getSize().height);
                        } else
                        if (cd.getType().equalsIgnoreCase("OrderPrice")) {
                            x += this.getOrderConfirmGrid().getColPositionX(i);
                            getPriceTextGrid().setBounds(x, y + gap, width, getPriceTextGrid().
                                                         getSize().height);
                            col_price = i;
                        } else
                        if (cd.getType().equalsIgnoreCase("Account")) {
                            x += this.getOrderConfirmGrid().getColPositionX(i);
                            getAccountTextGrid().setBounds(x, y + gap,
                                                           width, getAccountTextGrid().getSize().height);
                            col_acc = i;
                        } else
                        if (cd.getType().equalsIgnoreCase("TTF")) {
                            x += this.getOrderConfirmGrid().getColPositionX(i);
                            getTTFText().setBounds(x, y + gap, width, getTTFText().
                                                   getSize().height);
                            col_ttf = i;
                        } else
                        if (cd.getType().equalsIgnoreCase("PublishVolume")) {
                            x += this.getOrderConfirmGrid().getColPositionX(i);
                            getPubTextGrid().setBounds(x, y + gap, width, getPubTextGrid().
                                                       getSize().height);
                            col_pub = i;
                        }else
                            if (cd.getType().equalsIgnoreCase("Symbol")) {
                                col_stock = i;
                            } else
                                if (cd.getType().equalsIgnoreCase("Side")) {
                                    col_side = i;
                                } else
                                    if (cd.getType().equalsIgnoreCase("OrderType")) {
                                        col_ot = i;
                                     }else if(cd.getType().equalsIgnoreCase("MatchPrice")) {
                                            // A MatchPrice column sets col_pub to 0.
                                            // confirmText_KeyPressed reads 0 as no publish column.
                                            col_pub = 0;
									     }else if(cd.getType().equalsIgnoreCase("Condition")) {
                                            col_con =i;
                                     }
                    }
                }
            }catch (Exception e) {
                IFisSystem.println("exception : " + cd.getType());
            }
        }
        // Unless this was a resize, the edit fields are emptied after they are repositioned.
        if (!checkResize) {
            this.getPubTextGrid().setText("");
            this.getVolumeText().setText("");
            this.getPriceTextGrid().setText("");
            this.getAccountTextGrid().setText("");
            this.getTTFText().setText("");
            }
        checkResize = false;
    }
    public void confirmCancleText_KeyPressed(KeyEvent key) {
        if(checkKeyLetter(key)){
        if(Character.isLetter(key.getKeyChar())){
        // Only Y or N (either case) is accepted, stored upper-cased. Any other letter beeps. Both
        // cases consume the key.
        if(key.getKeyChar()!='Y'&&key.getKeyChar()!='y'&&key.getKeyChar()!='N'&&key.getKeyChar()!='n')
        { java.awt.Toolkit.getDefaultToolkit().beep();
        }
        else 
        { getConfirmCancleText().setText((key.getKeyChar() + "").toUpperCase());
          getConfirmCancleText().setSelectionStart(0);
          getConfirmCancleText().setSelectionEnd(5);
        }
        key.consume();
        }
        else if(key.getKeyCode()==KeyEvent.VK_ENTER){
          // "Y" cancels all orders or only the checked ones. Any other answer clears the checks
          // and returns focus to the filter.
          if (Compare.equalsIgnoreCase(getConfirmCancleText().getText(),"Y") || Compare.equalsIgnoreCase(getConfirmCancleText().getText(), "y"))
            { if(isAllCancle()) cancleOrderAll();
             else {
                    cancleOrderChoiceSelected();}
           }
          else {
                clearStateCheckBox();
                setSelectedRow(-1);
                getFilter_requestFocus();
            }  
            setSelectedRow(-1);
            hideConfirm();
            requestFocus();
        
         }
        else if(key.getKeyCode()==KeyEvent.VK_UP||key.getKeyCode()==KeyEvent.VK_DOWN||key.getKeyCode()==KeyEvent.VK_LEFT||key.getKeyCode()==KeyEvent.VK_RIGHT||key.getKeyCode()==KeyEvent.VK_TAB){
          // In cancel-all-only mode an arrow or Tab keeps the confirm field shown and moves focus
          // to the account filter.
          if (!isCanCancelAllOnly()){
              setSelectedRow(-1);
              hideConfirm();
              requestFocus();
          }else {
              getAccountText().requestFocus();
              setSelectedRow(-1);
          }
        }
       }    
       else{
           Toolkit.getDefaultToolkit().beep();
           key.consume();
       }
    }
    public void confirmText_KeyPressed(KeyEvent key) {

        try {
            if (key.getKeyCode() == KeyEvent.VK_ENTER) {
                OrdersConfirmT order = this.getOrderConfirm(this.getSelectedRow());
                if (this.getConfirmText().getText().equalsIgnoreCase("Y")) {
                    if(this.getMode()!= 'C')
                        this.getLabelPanel().setVisible(false); //ไม่ให้ LabelComp โผล่
                    StatePriceWarn = false;
                    // An odd-lot board order looks up the security in the odd-lot table.
                    boolean oddlot = order.getBoard()=='O';
                    Securities sec=SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()),oddlot);
                    char sccode = sec.getMkstatus().getScCode();
                    String flag = SecurityFunction.checkCircuit_Suspend_Halt(sec);                    
                    String volGrid = KnFormat.cutComma(this.getGridCell(col_vol));
                    String priceGrid = this.getGridCell(col_price);
                    long vol = 0;
                    // A put-through order's volume is never parsed and stays 0. For other orders,
                    // a volume cell that is not numeric throws NumberFormatException, which the
                    // outer catch logs, and the Enter does nothing.
                    if (!order.isOrderPutthrough()) {
                        vol = Long.parseLong(volGrid);
                    }
                    
                    // The halt check runs first and blocks every change. The market-status and
                    // circuit/suspend checks below only run when it passes.
                    if (SecurityFunction.checkHaltFlag(sec, true) != OrderErrorMsg.NO_ERR) {
                        showErrorMessage("Can't change order. Stock was halt." + " Press [ENTER] to continue.");
                        return;
                    } if (sccode=='K' || sccode=='F' || sccode=='H'){
                        if(sccode=='F'){
                            if (order.getQuote()!='E')
                            {
                              showErrorMessage("Can't change order. Stock was Freeze. Press [ENTER] to continue");
                              return;
                            }
                        } 
                       else{
                            showErrorMessage("Current Market [" + sccode + "] can not Change Order Price. "+"  Press [ENTER] to continue.");
                            return;
                       }
                    } else if (!StringUtils.blank(flag)) {                                
                        if(KnFormat.stringToDouble(order.getOrderPrice().trim()) !=  KnFormat.stringToDouble(priceGrid.trim())){
                            showErrorMessage("Can't change price. Stock was " + flag + ". Press [ENTER] to continue.");
                            setStateComponent();
                            getLabelConfirmCancle().setVisible(false);
                            getConfirmText().setVisible(false);
                            return;
                        } else if(!order.isOrderPutthrough() && order.getVolume() < vol) {
                            showErrorMessage("Can't change volume(increase). Stock was " + flag + ". Press [ENTER] to continue.");
                            setStateComponent();
                            getLabelConfirmCancle().setVisible(false);
                            getConfirmText().setVisible(false);
                            return;
                        }
                    }
                    
                    // A second "Y" sends the order. The first "Y" only set ConfirmSendOrder.
                    // checkCanChange may clear CheckAllBeforeSend. If it does, nothing is sent,
                    // the flags are kept, and control falls through to setStateComponent below.
                    if (this.ConfirmSendOrder == true) {
                        CheckAllBeforeSend = true;
                        checkCanChange();
                        // Message choice: a price and account change builds message 3 (Out or
                        // Odt), a price-only change builds 2 (Oqt or Oot), and an account or TTF
                        // change builds 3 (Oht for put-through). The pre-trade-risk setting picks
                        // the Out/Oqt variants.
                        if (CheckAllBeforeSend) {
                            if (CanChangePice) {
                                if (CanChangeAcc) {
                                    if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
                                        this.changeMessage(3,
                                            this.generateOut('1'));
                                    } else {
                                        this.changeMessage(3,
                                            this.generateOdt('1'));
                                    }
                                } else {
                                    if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
                                        this.changeMessage(2,
                                            this.generateOqt('1'));
                                    } else {
                                        this.changeMessage(2,
                                            this.generateOot('1'));
                                    }
                                }
                            } else {
                                if (CanChangeAcc || changeTTF) {
                                    if(order.isOrderPutthrough()){
                                        this.changeMessage(3,this.generateOht('1'));
                                    }else {
                                        if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
                                        this.changeMessage(3,
                                            this.generateOut('1'));
                                        } else {
                                            this.changeMessage(3,
                                                this.generateOdt('1'));
                                        }
                                    }
                                }
                            }
                            getLabelConfirmCancle().setVisible(false);
                            getLabelPanel().setVisible(false);
                            sendMessage();
                            // Every change flag is reset after sending, so the next Enter starts a
                            // new change cycle.
                            ConfirmSendOrder = false;
                            CanChangePice = false;
                            CanChangeAcc = false;
                            changeTTF = false;
                            CheckAllBeforeSend = false;
                            CheckAccEnter = false;                                    
                            setVisibleTextChange();
                            this.getOrderConfirmGrid().requestFocus();
                            return;
                        }
                    } else {
                        //change price
                        if (CanChangePice) {
                            // The typed price is written into the grid before checkCanChange runs,
                            // so the grid holds the edited value.
                            getOrderConfirmGrid().setGridCell(getSelectedRow(), col_price,
                                                              getPriceTextGrid().getText().trim());
                        }
                        this.setShowprice(this.getAOrderEntryControlPanel1().getShowPrice());
                        this.checkCanChange();
                        if (ConfirmSendOrder || (PriceShipLeft || PriceShipRight)) {
                            if (CanChangeAcc || changeTTF) {
                                getOrderConfirmGrid().setGridCell(getSelectedRow(), col_price,
                                                              getPriceTextGrid().getText().trim());
                                // If the publish column was not found, or was cleared by a
                                // MatchPrice column (col_pub == 0), focus state 4 is used instead
                                // of 3.
                                if (PriceShipRight) {
                                    if (this.col_pub != 0) {
                                        state = 3;
                                    } else {
                                        this.state = 4;
                                    }
                                    PriceShipRight = false;
                                }
                                if (PriceShipLeft) {
                                    this.state = 1;
                                    PriceShipLeft = false;
                                }

                            }
                        } else if (CanChangePice) {
                            if (CanChangeAcc) {
                                this.state = 4;
                                // In the local-cut-foreign case the message is built at once with
                                // flag '0', using the configured decrease style. Otherwise
                                // ConfirmSendOrder is set, and the next "Y" sends.
                                if (isCaseLocalCutForeign()) {
                                    this.setCaseLocalCutForeign(false);
                                    decreaseForeign = this.getLocalCutForeignStyle();
                                    setShowprice(getGridCell(col_price));
                                    if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
                                        this.changeMessage(3,
                                            this.generateOut('0'));
                                    } else {
                                        this.changeMessage(3,
                                            this.generateOdt('0'));
                                    }
                                    getLabelConfirmCancle().setVisible(false);
                                    getConfirmText().setVisible(false);
                                    return;
                                } else {
                                    ConfirmSendOrder = true;
                                    return;
                                }
                            } else {
                                // A price-only change is sent right away with action 1. It needs
                                // no second confirmation.
                                state = 2;
                                action=1;
                                send();
                                getLabelConfirmCancle().setVisible(false);
                                getConfirmText().setVisible(false);
                                return;
                            }
                        } else if (CanChangeAcc || changeTTF) {
                            this.state = 4;
                            if (isCaseLocalCutForeign()) {
                                this.setCaseLocalCutForeign(false);
                                decreaseForeign = this.getLocalCutForeignStyle();
                                setShowprice(getGridCell(col_price));
                                if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
                                    this.changeMessage(3,
                                        this.generateOut('0'));
                                } else {
                                    this.changeMessage(3,
                                        this.generateOdt('0'));
                                }
                                getLabelConfirmCancle().setVisible(false);
                                getConfirmText().setVisible(false);
                                return;
                            } else {
                                ConfirmSendOrder = true;
                                return;
                            }
                        } else {
                            return;
                        }

                    }
                } else if (this.getConfirmText().getText().equalsIgnoreCase("N")) {
                    // Answering "N" to an account or TTF change still arms ConfirmSendOrder. For
                    // local-cut-foreign it builds the message with decreaseForeign 'N'.
                    if (ConfirmSendOrder) {
                        getLabelConfirmCancle().setVisible(false);
                        getConfirmSendorderbtn().setVisible(false);
                        this.setStateComponent();
                    } else if (CanChangeAcc || changeTTF) {
                        ConfirmSendOrder = true;
                        if (isCaseLocalCutForeign()) {
                            this.setCaseLocalCutForeign(false);
                            decreaseForeign = 'N';
                            setShowprice(getGridCell(col_price));
                            if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
                                this.changeMessage(3,
                                    this.generateOut('0'));
                            } else {
                                this.changeMessage(3,
                                    this.generateOdt('0'));
                            }
                            getLabelConfirmCancle().setVisible(false);
                            getConfirmText().setVisible(false);
                        }
                    }
                    if (StatePriceWarn) {
                        this.state = 2;
                        StatePriceWarn = false;
                    }
                }
                this.setStateComponent();
                getLabelConfirmCancle().setVisible(false);
                getConfirmText().setVisible(false);
            }
        } catch (Exception e) {
            IFisSystem.println("AOrderConfirmTPanel Exception : confirmText_KeyPressed");
            IFisSystem.println(e);
        }
    }


    /**
     * Routes any Throwable from the handler to handleException, so the AWT event thread never sees
     * it.
     */
    private void connEtoC1(java.awt.event.KeyEvent arg1) {
        try {
            symbolText_KeyPressed(arg1);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }
    private void connEtoC10(java.awt.event.KeyEvent arg1) {
        try {
            serviceTypeText_KeyPressed(arg1);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }
    private void connEtoC11(java.awt.event.KeyEvent arg1) {
        try {
            confirmCancleText_KeyPressed(arg1);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }
    
}
