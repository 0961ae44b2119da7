package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Color;
import java.awt.Label;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Order entry panel driven mostly by keys across the entry grid, the error grid and the approval
 * grid.
 */
public class AOrderEntryPanel2 extends BaseOrderPanel implements Runnable {
    /**
     * Messages are picked by index: 0 asks to confirm the send, 1 shows while sending, 5 warns
     * that the confirm control lost focus. Keep this order.
     */
    private String[] entryStatus = {"Press Enter to Confirm Send Order","Sending order, waiting....",
        "Enter # duplicate order", "Press Enter to Send Order",  "Enter to Confirm Next","LOST FOCUS!!! Click here to Activate",
       "Press Enter to Confirm Fast Dup Order"};
    private DPCompare compare;
    private SecurityData sd = null;
    private boolean ready_to_send=true;
    /**
     * Duplicate count from the error grid. It starts at -1 and the break key restores -1. N resets
     * it to 0. A value above 1 keeps the confirm loop going after a send.
     */
    private long times=-1;
    /**
     * Picks the Enter branch in approveGrid_KeyPressed: 1 is an approval answer and 0 a cancel
     * answer. 9 is the foreign-cut answer before sending, 2 the send confirmation, and -1 matches
     * none.
     */
    private int overrideFlag=9;
    private boolean inDup = false;
    /**
     * 1 while a send confirmation is pending; the focus and mouse handlers act only then.
     */
    private int checkMouseClick=0;
    private int col_st,col_pr,col_ac;
    private int  mark=0;
    /**
     * Entry step; entryGrid_KeyPressed passes Enter to confirmEvent only at 20.
     */
    private int status=0;
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    private boolean operating_dup_or_approve = false;
    private char answerOverride;
    private char localCutForeignStyle = 'N';
    private Label tagscreenLabel = null;
    //for odd lot
    private boolean oddlot = false;
    private String normSymbol = null;
    private double price = 0;
    private boolean recheckBeforeSend = false;

    /**
     * Every listener is the one IvjEventHandler, which routes events to the handler methods below.
     */
    private void initConnections() throws Exception {
        getStockText().addKeyListener(ivjEventHandler);
        getentryGrid().addMouseListener(ivjEventHandler);
        getaccountText().addKeyListener(ivjEventHandler);
        getotText().addKeyListener(ivjEventHandler);

        getconditionText().addKeyListener(ivjEventHandler);
        getpublicText().addKeyListener(ivjEventHandler);
        getentryGrid().addMouseListener(ivjEventHandler);
        getpriceText().addKeyListener(ivjEventHandler);
        getttfText().addKeyListener(ivjEventHandler);
        getpriceText().addKeyListener(ivjEventHandler);
        getconditionText().addKeyListener(ivjEventHandler);
        getvolumeText().addKeyListener(ivjEventHandler);
        getentryGrid().addKeyListener(ivjEventHandler);

        getconfirm().addKeyListener(ivjEventHandler);
        geterror_grid().addKeyListener(ivjEventHandler);
        getapproveGrid().addKeyListener(ivjEventHandler);
        getwarnShortSaleLabel().addKeyListener(ivjEventHandler);
        getwarnShortSaleLabel().addMouseListener(ivjEventHandler);
        geterror_grid().addMouseListener(ivjEventHandler);

        getentryGrid().addMouseListener(ivjEventHandler);
        getlabelATC1().addMouseListener(ivjEventHandler);
        getlabelATC2().addMouseListener(ivjEventHandler);
        getshowPrice3().addMouseListener(ivjEventHandler);
        getstockInfo_grid().addMouseListener(ivjEventHandler);
        getapproveGrid().addMouseListener(ivjEventHandler);
        getconfirm().addMouseListener(ivjEventHandler);
        getBreakDupButton().addKeyListener(ivjEventHandler);
    }

    /**
     * Each wrapper catches every Throwable and only prints it, so a failing handler never
     * propagates out of the listener call.
     */
    private void connEtoC1(KeyEvent arg1) {
        try {
            stockText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC2(KeyEvent arg1) {
        try {
            qtyText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }


    private void connEtoC3(KeyEvent arg1) {
        try {
            priceText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC4(KeyEvent arg1) {
        try {
            accountText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC5(KeyEvent arg1) {
        try {
            publicText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }


    private void connEtoC6(KeyEvent arg1) {
        try {
            conditionText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }



    private void connEtoC7(KeyEvent arg1) {
        try {
            ttfText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC8(KeyEvent arg1) {
        try {
            otText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

  private void connEtoC18(MouseEvent arg1) {
        try {
            entryGrid_MousePressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }



    public void confirm_KeyReleased(KeyEvent e) {
        confirmEvent(e,false);
    }


    /**
     * Insert marks duplicate mode; any key rearms ready_to_send.
     */
    public void confirm_KeyPressed(KeyEvent e) {
       if(e.getKeyCode() == KeyEvent.VK_INSERT) {
            inDup = true;
        }
      ready_to_send = true;
        switch(e.getKeyCode()) {
        case KeyEvent.VK_LEFT:
        case KeyEvent.VK_UP:
            geterror_grid().setGridCell(0,0," ");
            displayError(" ",false);
            // Left or Up leaves the confirm prompt: the message is cleared, status becomes 6 and
            // focus returns to the panel.
            status = 6;
            requestFocus();
            break;
        }
    }
   public void entryGrid_KeyPressed(KeyEvent e) {
       if(e.getKeyCode() == KeyEvent.VK_ENTER ) {
           if(status ==20) {
               confirmEvent(e,false);
           }
       }
   }

    public void warnShortSaleLabel_KeyPressed(KeyEvent keyEvent) {
        keyEvent.consume();
    }


    public void breakDupButton_KeyPressed(KeyEvent e) {
        System.out.println("breakDupButton_KeyPressed ="+e.getKeyCode());
        System.out.println("isFastDupOrder ="+isFastDupOrder());
        // Acts only in fast duplicate mode and only on the configured break key.
        if(isFastDupOrder() && e.getKeyCode()==getKeyBreakFastDupOrder()) {
            times = -1;
        }
    } 

    /**
     * Prints to standard output; the exception is not rethrown.
     */
    private void handleException(Throwable exception) {
        System.out.println("--------- UNCAUGHT EXCEPTION ---------");
        exception.printStackTrace(System.out);
    }

    public void error_grid_KeyPressed(KeyEvent e) {
        int col = geterror_grid().getSelectedCell().y;
        if(col == 1) {
            if(e.getKeyCode() == KeyEvent.VK_ENTER) {
                checkMouseClick=1;
                geterror_grid().setDoKeyPress( false);
                e.consume();
                // Column 1 holds the duplicate count.
                String dup = geterror_grid().getGridCell(0,col);
                if(isStepForward())IFisSystem.println("(0,"+col+") dup str = "+dup);
                if((dup != null) && (dup.trim().length() >0)) {
                    try {
                        // times takes the entered count before the "0" test below, so a "0" leaves
                        // times at 0.
                        times = KnFormat.stringToLong(dup);
                        if(isStepForward())IFisSystem.println("dup convert = "+times);
                    } catch (Exception ex) {
                        // A count that fails to parse is cleared and the cell reselected for
                        // re-entry.
                        geterror_grid().setGridCell(0,col,null);
                        geterror_grid().setSelectedCell(0,col);
                        return;
                    }

                    // Only an exact "0" cancels duplicate mode here; it clears the count cell and
                    // sets inDup false.
                    if(dup.equalsIgnoreCase("0")||dup.trim().equalsIgnoreCase(""))
                    {
                         e.consume();
                         checkMouseClick=0;
                         inDup = false;
                         geterror_grid().setGridCell(0,1," ");
                         return;
                    }
                    setWarning(true);
                    displayError(entryStatus[0],false);
                    goConfirm(geterror_grid());
                }
            }
            else if(e.getKeyCode() == KeyEvent.VK_LEFT) {
                    status = 4;
                    geterror_grid().setGridCell(0,0," ");
                    displayError(" ",false);
                    requestFocus();
            }  else if(e.getKeyCode() == KeyEvent.VK_RIGHT) {
                status = 20;
                requestFocus();
            }
        } else if(col == 3) {
            geterror_grid().setDoKeyPress( false);
            e.consume();
            switch (e.getKeyCode()) {
                case KeyEvent.VK_ENTER:
                {
                    String conf=null;
                    conf = geterror_grid().getGridCell(0,3);
                    // On an empty answer the cell keeps the selection, and the blank answer is
                    // still logged.
                    if(conf == null||conf.trim().length() == 0) {
                        geterror_grid().setDoKeyPress( false);
                        geterror_grid().setSelectedCell(0,3);
                        writeErrorFromClient(geterror_grid().getGridCell(0,2)+conf);
                        break;
                    }
                    conf = conf.trim().toUpperCase();
                    writeErrorFromClient(geterror_grid().getGridCell(0,2)+conf);
                    if(conf.charAt(0) == 'Y') {
                        if(!isIPO_ERROR() && !isGT3million_error()) {
                            // The flag is set before the price-limit check, so after a limit error
                            // a second Y skips this block.
                            setIPO_ERROR(true);
                             if(isDefaultConfirmPrice())
                                geterror_grid().setGridCell(0, 3, "Y");
                            else
                                geterror_grid().setGridCell(0, 3, "N");
                            Securities sec = SecuritiesTable.getSecBySymbol(this.normSymbol);
                            // Securities of type 'O' skip the price-limit check.
                            if(sec.getSecType() != 'O') {
                                int chk = OrderErrorMsg.NO_ERR;
                                // This local price shadows the price field.
                                double price = KnFormat.stringToDouble(getentryGrid().getGridCell(0, col_pr));
                                chk = SecurityFunction.checkPriceLimit(price, sd.getLastSale(), this.normSymbol,
                                    getSide(), oddlot);
                                if(chk != OrderErrorMsg.NO_ERR) {
                                    displayError(chk);
                                    compare.compareS(price, sec.getClosePrice());
                                    compare.setText(getentryGrid().getGridCell(0, col_pr));
                                    compare.displayField( getentryGrid(), 0, col_pr);
                                    return;
                                }
                            }
                        }
                        if(!isGT3million_error()) {
                            // The flag is set before the check, so a second Y on the same warning
                            // skips this value check and goes on.
                            setGT3million_error(true);
                            if(isWarningValueGT3million()) {
                                    int chk;
                                    double price = KnFormat.stringToDouble(getentryGrid().getGridCell(0, col_pr));
                                    if(isConfigMaxValue(getMaxValue()))
                                        chk = SecurityFunction.checkValueGT3Million(getVolume(), price,
                                            getMinValue(),getMaxValue());
                                    else
                                        chk = SecurityFunction.checkValueGT3Million(getVolume(), price);
                                     if(chk != OrderErrorMsg.NO_ERR) {
                                         displayError(chk);
                                         return;
                                     }
                            }
                        }
                        // Recomputed from the stock cell; the checks above use the normSymbol
                        // field instead.
                        String normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(
                                              getentryGrid().getGridCell(0, col_st));
                         Securities sec = SecuritiesTable.getSecBySymbol(normSymbol);
                        compare.compareS(getPrice(), sec.getClosePrice());
                        compare.setText(getentryGrid().getGridCell(0, col_pr));
                        compare.displayField( getentryGrid(), 0, col_pr);

                        setPrice(getentryGrid().getGridCell(0, col_pr),false);
                        // Without FISBRK the grid is locked and confirmation follows at once. With
                        // it, focus returns to the account column (status 3) and the messages are
                        // cleared below.
                        if(!isFISBRK()) {
                            getentryGrid().setSelectedCell(-1,-1);
                            getentryGrid().setEnabled(false);
                            goConfirm(geterror_grid());
                            // This break skips the message reset at the end of this case.
                            break;
                        } else {
                            status = 3;
                            getentryGrid().setEnabled(true);
                            getentryGrid().setSelectedCell(0,col_ac);
                            requestFocus();
                        }
                    }else if(conf.charAt(0) == 'N') {
                        getentryGrid().setEnabled(true);
                        status = 2;
                        getentryGrid().setSelectedCell(0,col_pr);
                        requestFocus();
                    }
                    setShowError(0);
                    setWarning(true);
                    displayError(OrderErrorMsg.NO_ERR);
                    break;
                }
                case KeyEvent.VK_N:
                     geterror_grid().setGridCell(0,3,"N");
                    break;
                case KeyEvent.VK_Y:
                    geterror_grid().setGridCell(0,3,"Y");
                    break;
                // Any other key clears the cell, so only Y or N can stay there.
                default:
                    geterror_grid().setGridCell(0,3,null);
                     geterror_grid().setSelectedCell(0,3);
                    break;
            }
            geterror_grid().setDoKeyPress(false);
        }
    }

    public void error_grid_MousePressed(MouseEvent mouseEvent) {
        this.checkFocusConfirm();
    }

    public void entry_grid_MousePressed(MouseEvent mouseEvent) {
        this.checkFocusConfirm();
    }

    public void showPrice3_MousePressed(MouseEvent mouseEvent) {
        this.checkFocusConfirm();
    }

    public void stockInfo_grid_MousePressed(MouseEvent mouseEvent) {
        this.checkFocusConfirm();
    }


    public void approveGrid_MousePressed(MouseEvent mouseEvent) {
        this.checkFocusConfirm();
    }
        public void confirm_MousePressed(java.awt.event.MouseEvent mouseEvent) {
        // The modifiers must equal BUTTON1_MASK exactly, so a left click with Shift or Ctrl held
        // is not forwarded.
        if(isMultiOrderEntry() && mouseEvent.getModifiers()==InputEvent.BUTTON1_MASK)
        {
            getScreen().doMouseClick(mouseEvent);
        }
    }

    public void warnShortSaleLabel_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
        this.checkFocusConfirm();
    }

    public void confirm_FocusLost(java.awt.event.FocusEvent focusEvent) {
        // getSimpleName matches only a class named exactly Button, so subclasses are not excluded
        // by this test.
        if("Button".equals(focusEvent.getSource().getClass().getSimpleName())) return;
        if(checkMouseClick==1) {

            if(!isMultiOrderEntry()) {
                // Outside multi-order entry this applies the same trading test as
                // checkFocusConfirm. Red text asks the user to click back.
                if(isTradingTime() || isAfterCloseFlag()) {
                    Color red = getForeground("FORE5");
                    Color white = getForeground("BACK5");
                    geterror_grid().setCellBackColor(0,2,red);
                    geterror_grid().setCellForeColor(0,2,white);
                    displayError(entryStatus[5],true);
                } else {
                    setWarning(false);
                    displayError(OrderErrorMsg.MARKET_NOT_FOR_TRADE);
                    getlabelATC2().setVisible(false); //ATC
                    getentryGrid().setSelectedCell(0,0);
                }
            }
        }
    }

    public void approveGrid_KeyPressed(KeyEvent keyEvent) {
        int col = getapproveGrid().getSelectedCell().y;
        String[] a;
        if(col == 1) {
            switch(keyEvent.getKeyCode()) {
                case KeyEvent.VK_BACK_SPACE :
                 case KeyEvent.VK_SPACE :
                    getapproveGrid().setGridCell(0,1,"");
                    break;
                case KeyEvent.VK_ENTER:
                    writeErrorFromClient(getapproveGrid().getGridCell(0, 0) +getapproveGrid().getGridCell(0, 1));
                     if(getDefaultOrderType() != ' ')
                         gettagscreenLabel().setVisible(true);
                     if(getSide() == 'B')
                         tagscreenLabel.setText("  Buy Cover");
                     else if(getSide() == 'S')
                         tagscreenLabel.setText("  Short Sell");
                     if(overrideFlag == 1) {
                     if(getapproveGrid().getGridCell(0,1).equalsIgnoreCase("Y")) {
                         // The order number is padded to width 8, and the current user's ID is
                         // added for the approved message.
                         a = new String[] {KnFormat.padSpaceBeforeString(StringUtils.longToStr(this.getOrderNumber()),8),getScreen().getApplet().getMsgM().getCurrentUser().getUserID()};
                         answerOverride = 'Y';
                         // Character.toUpperCase('a') is 'A'; the disapproval branch below uses
                         // 'D'.
                         char action = Character.toUpperCase('a');
                         geterror_grid().setGridCell(0, 2,OrderErrorMsg.getInstance().getMsg( OrderErrorMsg.ORDER_IS_APPROVED,a));
                         geterror_grid().setVisible(true);
                         status = 0;
                        changeMessage(0, generateOkt(action));
                     }
                     else if(getapproveGrid().getGridCell(0,1).equalsIgnoreCase("N")) {
                        a = new String[] {KnFormat.padSpaceBeforeString(StringUtils.longToStr(this.getOrderNumber()),8)};
                        answerOverride = 'N';
                         char action = Character.toUpperCase('d');
                         geterror_grid().setGridCell(0, 2,OrderErrorMsg.getInstance().getMsg( OrderErrorMsg.ORDER_IS_DISAPPROVED,a));
                         geterror_grid().setVisible(true);
                         status = 0;
                         changeMessage(0, generateOkt(action));
                     }
                     else if(getapproveGrid().getGridCell(0,1).equalsIgnoreCase("I")
                     || getapproveGrid().getGridCell(0,1).trim().equalsIgnoreCase("")) {
                         a = new String[] {KnFormat.padSpaceBeforeString(StringUtils.longToStr(this.getOrderNumber()),8)};
                        answerOverride = 'I';
                        status = 0;
                        geterror_grid().setGridCell(0, 2,OrderErrorMsg.getInstance().getMsg( OrderErrorMsg.ORDER_HAS_NOT_APPROVED,a));
                        geterror_grid().setVisible(true);
                     }
                     writeErrorFromClient(geterror_grid().getGridCell(0, 2));
                     }
                     else if(overrideFlag == 0) {
                         // mark 1 sends the cancel even without a Y; mark becomes 2 once the
                         // cancel message is sent.
                         if(getapproveGrid().getGridCell(0,1).equalsIgnoreCase("Y")||mark == 1) {
                             answerOverride = 'Y';
                             mark = 2;
                             changeMessage(0,generateOct(getOrderNumber()));
                             getapproveGrid().setGridCell(0,0,"Cancel Message is sent");
                             writeErrorFromClient(getapproveGrid().getGridCell(0, 0));
                             getapproveGrid().setVisible(true);
                             geterror_grid().setVisible(false);
                             if(!isBlsVersion()) {
                                getshowPrice3().setVisible(false);
                                gettransactionBarPanel().setVisible(false);
                             }
                         }
                         else if(getapproveGrid().getGridCell(0,1).equalsIgnoreCase("N")) {
                             answerOverride = 'N';
                         }
                     }
                     else if(overrideFlag == 9) {
                           // Y applies localCutForeignStyle; any other answer sends with 'N'.
                           if(getapproveGrid().getGridCell(0,1).equalsIgnoreCase("Y")) {
                               setDecreaseForeign(localCutForeignStyle);
                           }
                           else {
                               setDecreaseForeign('N');
                           }
                           setWaittingOrderResponse(true);
                           // OMS mode sends generateOtt. Otherwise the pre-trade risk setting
                           // chooses between generateOit and generateOat.
                           if(isModeOMS()) changeMessage(0,generateOtt());
                           else {
                               if (IFisScreenParameter.getSelf().isUsePreTradeRisk())
                                   changeMessage(0, generateOit());
                               else
                                   changeMessage(0, generateOat());
                           }
                           // Returns early, so the times-based cleanup at the end of this case
                           // does not run for this answer.
                           return;
                     }
                     else if(overrideFlag == 2) {
                         if(getapproveGrid().getGridCell(0,1).equalsIgnoreCase("Y")) {
                             keyEvent.consume();
                             geterror_grid().setGridCell(0, 2,"");
                             geterror_grid().setVisible(false);
                             checkMouseClick=0;
                             if(generateOrder()) {
                                 // After a successful send the loop continues. It stops only when
                                 // isUnKeepEnterConfirm is set and times is 1 or less.
                                 if(!isUnKeepEnterConfirm()||times>1) {
                                     // Fast duplicate mode hands focus to the break button instead
                                     // of the confirm prompt.
                                     if(isFastDupOrder()) {
                                         getBreakDupButton().setEnabled(true);
                                         getBreakDupButton().requestFocus();
                                     }
                                     else {
                                         goConfirm(geterror_grid());
                                     }
                                     // With duplicates pending, overrideFlag -1 matches none of
                                     // the branches above, so later Enters here reach only the
                                     // times check below.
                                     if(times>0) overrideFlag =-1;
                                     setWarning(true);
                                     displayError(entryStatus[1],false);
                                     geterror_grid().setVisible(true);
                                 }
                             }
                             else {
                                 // On failure the entry is reset only when no response is awaited
                                 // and no recheck is pending.
                                 if(!isWaittingOrderResponse() && !recheckBeforeSend) {
                                     getentryGrid().setEnabled(true);
                                     clearEntry();
                                     requestFocus();
                                     getconfirm().setEnabled(false);
                                     setWaittingOrderResponse(false);
                                     setWarning(true);
                                     displayError(OrderErrorMsg.CROSS_FAIL);
                                 }
                             }
                         }
                         else if(getapproveGrid().getGridCell(0,1).equalsIgnoreCase("N")) {
                             // N abandons the send and returns to the account column. Duplicate
                             // state is reset and times becomes 0.
                             getconfirm().setVisible(false);
                             getentryGrid().setEnabled(true);
                             getentryGrid().setSelectedCell(0,col_ac);
                             status = 3;
                             geterror_grid().setGridCell(0, 2,"");
                             geterror_grid().setVisible(false);
                             getshowPrice3().setVisible(true);
                             operating_dup_or_approve = false;
                             ready_to_send=false;
                             times =0;
                             inDup = false;
                             requestFocus();
                         }
                         // Leaves the switch, so the times check below never runs for overrideFlag
                         // 2.
                         break;
                     }
                     // With no duplicates left, the approval grid closes unless
                     // isUnKeepEnterConfirm keeps it. Otherwise the next copy is confirmed.
                     if(times <= 0) {
                         if(!isUnKeepEnterConfirm()){
                             getapproveGrid().setVisible(false);
                             clearEntry();
                             requestFocus();
                         }
                     }
                     else {
                         goConfirm();
                     }
                     break;
                case KeyEvent.VK_N:
                    keyEvent.consume();
                    getapproveGrid().setGridCell(0,1,"N");
                    break;
                case KeyEvent.VK_I:
                    if(overrideFlag == 1) {
                        keyEvent.consume();
                        getapproveGrid().setGridCell(0,1,"I");
                        break;
                    }
                    if(overrideFlag == 0) {
                        keyEvent.consume();
                        getapproveGrid().setGridCell(0,1,"");
                        break;
                    }
                    keyEvent.consume();
                    break;
                case KeyEvent.VK_Y:
                    keyEvent.consume();
                    getapproveGrid().setGridCell(0,1,"Y");
                    break;
                case KeyEvent.VK_RIGHT :
                case KeyEvent.VK_LEFT :
                case KeyEvent.VK_UP   :
                case KeyEvent.VK_DOWN :
                    // Arrow keys leave duplicate mode and keep the selection on the answer cell.
                    inDup=false;
                    getapproveGrid().setEnabled(false);
                    getapproveGrid().setEnabled(true);
                    getapproveGrid().setSelectedCell(0,1);
                    keyEvent.consume();
                    break;
                default:
                    break;
            }
        }
    }
    
    /**
     * Shared by the mouse handlers above.
     */
    private void checkFocusConfirm() {
        // The after-close flag is refreshed from the ATC period on every call, before the
        // trading-time test.
        if(isATCPeriod()) setAfterCloseFlag(true); //ATC
        else setAfterCloseFlag(false);
        // Acts only while a confirmation is pending and the confirm control is enabled.
        if(checkMouseClick==1 && getconfirm().isEnabled()) {
            // During trading or ATC the prompt is restored and focus goes back to the confirm
            // control. Otherwise the market-closed error shows and the entry grid returns to its
            // first cell.
            if(isTradingTime() || isAfterCloseFlag()) {
                Color yellow = getForeground("FORE9");
                Color black = getBackground("FORE9");
                geterror_grid().setCellForeColor(0,2,yellow);
                geterror_grid().setCellBackColor(0,2,black);
                setShowError(0);
                displayError(entryStatus[0],false);
                getconfirm().setVisible(true);
                getconfirm().setEnabled(true);
                getconfirm().requestFocus();
            } else {
                setWarning(false);
                displayError(OrderErrorMsg.MARKET_NOT_FOR_TRADE);
                getlabelATC2().setVisible(false); //ATC
                getentryGrid().setSelectedCell(0,0);
            }
        }
    }
}
