package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.msg.order_web.AVi;
import com.fs.fisweb.order.msg.order_web.Oae;
import com.fs.fisweb.order.msg.order_web.Oat;
import com.fs.fisweb.order.msg.order_web.Oie;
import com.fs.fisweb.order.msg.order_web.Oit;
import com.fs.fisweb.order.msg.order_web.Omt;
import com.fs.fisweb.order.msg.order_web.Ott;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Order entry panel. Handles keyboard and mouse input for each entry field,
 * the confirmation and duplicate-order flow, and building the outgoing order
 * messages.
 */
public class AOrderEntryPanel2 extends BaseOrderPanel implements Runnable {

  private String[] entryStatus = { "Press Enter to Confirm Send Order",
      "Sending order, waiting....", "Enter # duplicate order",
      "Press Enter to Send Order", "Enter to Confirm Next",
      "LOST FOCUS!!! Click here to Activate",
      "Press Enter to Confirm Fast Dup Order" };

  private boolean ready_to_send = true;
  private long times = -1;
  private int overrideFlag = 9;
  private boolean inDup = false;

  private int checkMouseClick = 0;

  private int col_st;
  private int col_vo;
  private int col_pr;
  private int col_ac;
  private int col_pv;
  private int col_co;
  private int col_tt; // Trustee
  private int col_ot;
  private int col_bd;
  private int col_bk;
  private Color colorForeOPEN;
  private Color colorBackOPEN;
  private Color colorForeCLOSE;
  private Color colorBackCLOSE;

  // current entry step
  private int status = 0;
  private boolean operating_dup_or_approve = false;
  private boolean backKeyArrow = false;
  private boolean chkWarningBenefit = false;
  private String normSymbol = null;
  private int backColumn;
  private boolean recheckBeforeSend = false; // set when the price check before sending fails
  private boolean isO7lRequesting = false;

  @Override
public void updateBsctSometimes(Object[] updatedBsctObj) {
    if (updatedBsctObj == null) {
      return;
    }
    // Updates apply only once a symbol has been set. The symbol is matched trimmed and without
    // regard to case.
    if (StringUtils.blank(normSymbol)) {
      return;
    }
    try {

      for (int i = 0; i < updatedBsctObj.length; i++) {
        Securities sec = Securities.parse(updatedBsctObj[i]);
        // Odd-lot records are skipped. Floor goes to cell 1 and ceiling to cell 3, both formatted
        // with the security's price decimals.
        if ((sec != null) && !sec.isOddLot()
            && sec.getSecSymbol().trim().equalsIgnoreCase(normSymbol)) {
          getstockInfo_grid().setGridCell(0, 1,
              KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice()));
          getstockInfo_grid().setGridCell(0, 3,
              KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice()));
        }
      }
    } catch (Exception e) {
      IFisSystem.println("OrderEntryPanel Exception : updateBsctSometimes");
    }
  }

  public void stockText_KeyPressed(KeyEvent keyEvent) {

    getCustomerDetail().setVisible(true);
    getapproveGrid().setVisible(false);

    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_TAB:
      case KeyEvent.VK_RIGHT: {
        chkWarningBenefit = true;
        int err = setSecSymbol(getStockText().getText());
        // A turnover-list warning is accepted as valid, and entry moves on to the volume step.
        if (err == OrderErrorMsg.NO_ERR
            || err == OrderErrorMsg.WARN_TURNOVER_LIST) {
          set5PriceLocation();
          checkInstruction();
          // Every element runs the same steps, because the inner test has an empty body. If
          // getInputType() is empty, status keeps its old value and no error is shown.
          for (int p = 0; p < getScreen().getInputType().length; p++) {
            if (getScreen().getInputType()[p] == 3) {
            }
            getScreen().setSymbol(getStockText().getText());
            displayError(err);
            status = 1;
          }
        } else {
          getentryGrid().setGridCell(0, col_st, "");
          status = 0;
          displayError(err);
        }
        requestFocus();
      }
        break;
      case KeyEvent.VK_LEFT:
        status = 0;
        requestFocus();
        break;
    }
  }

  public void qtyText_KeyPressed(KeyEvent keyEvent) {
    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_TAB:
      case KeyEvent.VK_RIGHT: {
        int err = setVolume(getvolumeText().getText());
        if (err == OrderErrorMsg.NO_ERR
            || err == OrderErrorMsg.WARN_TURNOVER_LIST) {
          getentryGrid().setGridCell(0, col_vo, getvolumeText().getText());
          displayError(err);
          // A public volume at or above the total volume is dropped. For example, volume 1000 with
          // public 1000 clears the public field.
          if (this.getPubVolume() >= this.getVolume()) {
            getentryGrid().setGridCell(0, col_pv, "");
            getpublicText().setText("");
            setPubVolume(null);
          }
          getentryGrid().setGridCell(0, col_vo, getvolumeText().getText());
          // Side 'E' skips the price step and goes straight to account.
          if (this.getSide() == 'E') {
            status = 3;
          } else {
            status = 2;
          }
        } else {
          displayError(err);
          getvolumeText().setSelectionStart(0);
          getvolumeText().setSelectionEnd(getvolumeText().getText().length());
          getentryGrid().setGridCell(0, col_vo, "");
          status = 1;
        }
        requestFocus();
      }
        break;
      case KeyEvent.VK_LEFT:
        status = 0;
        requestFocus();
        break;
    }
  }

  public void priceText_KeyPressed(KeyEvent keyEvent) {
    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_TAB:
      case KeyEvent.VK_RIGHT:

        int chk = 0;
        chk = setPrice(getpriceText().getText());

        // A positive error code blocks only when no warning is active. A warning lets the price be
        // committed.
        if ((chk > OrderErrorMsg.NO_ERR) && !isWarning()) {
          getentryGrid().setSelectedCell(0, col_pr);
          status = 2;
          displayError(chk);
        } else {
          getentryGrid().setGridCell(0, col_pr, getpriceText().getText());
          displayError(chk);
          status = 3;
        }
        requestFocus();
        break;
      case KeyEvent.VK_LEFT:
        status = 1;
        requestFocus();
        break;
    }
  }

  public void accountText_KeyPressed(KeyEvent keyEvent) {

    int chk = 0;

    getapproveGrid().setVisible(false);

    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_TAB:
      case KeyEvent.VK_RIGHT:

        ready_to_send = true;
        chk = setAccount(getaccountText().getText());
        if (chk > OrderErrorMsg.NO_ERR) {
          status = 3;
          getentryGrid().setTextChange(col_ac, false);
          setWarning(true);
          displayError(chk);
        }

        if (chk == OrderErrorMsg.NO_ERR) {

          // For STDX the order-type and confirm steps are skipped here, and status becomes 6.
          if (isFISSTDX()) {
            status = 6;
          } else if (checkCompleteField()) {
            checkInstruction();
            if (getOrderType() == 'R') {
              // order type column is entered unless the account type is an SBL one
              if (IFisScreenParameter.getSelf().getAccountTypeForSBL()
                  .indexOf(getAccountType()) == -1) {
                status = 4;
                getentryGrid().setCellSelectable(0, col_ot, true);
                getentryGrid().setSelectedCell(0, col_ot);
              } else {
                status = 20;
                getentryGrid().setSelectedCell(0, 0);
                goConfirm(getentryGrid());
              }
            } else {
              status = 20;
              getentryGrid().setSelectedCell(0, 0);
              goConfirm(getentryGrid());

            }
          }
        }
        getentryGrid().setSelectedCell(0, col_ac);
        requestFocus();
        break;
      case KeyEvent.VK_LEFT:
        // Going back re-validates the account only when the keep-account option is on and the
        // screen is BRK or STDX.
        if (isKeyLeftKeepAcc() && (isFISBRK() || isFISSTDX())) {
          chk = setAccount(getaccountText().getText());
          if (chk >= OrderErrorMsg.NO_ERR) {
            setWarning(true);
          }
          displayError(chk);
        }
        status = 2;
        requestFocus();
        break;
    }
  }

  public void publicText_KeyPressed(KeyEvent keyEvent) {

    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_TAB:

      case KeyEvent.VK_RIGHT:

        int chk = setPubVolume(getpublicText().getText());

        if (chk == OrderErrorMsg.NO_ERR) {
          getentryGrid().setGridCell(0, col_pv, getpublicText().getText());
          status = 5;
        } else {
          getpublicText().setSelectionStart(0);
          getpublicText().setSelectionEnd(getpublicText().getText().length());
          getpublicText().setText("");
          status = 6;
          setWarning(false);
          displayError(chk);
        }
        requestFocus();
        break;
      case KeyEvent.VK_LEFT:
        status = 3;
        requestFocus();
        break;
      // Space trims the public-volume text and puts the caret at its end.
      case KeyEvent.VK_SPACE:
        String pub = getpublicText().getText().trim();
        getpublicText().setText(pub);
        getpublicText().setSelectionStart(pub.length());
        break;
    }
  }

  public void conditionText_KeyPressed(KeyEvent keyEvent) {

    int chk = 0;

    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_TAB:
      case KeyEvent.VK_RIGHT:

        // A blank condition is allowed. It clears the cell and moves on without calling
        // setCondition.
        if (StringUtils.blank(getconditionText().getText())) {
          getconditionText().setText("");
          getentryGrid().setGridCell(0, col_co, "");
          status = 7;
        } else {

          chk = setCondition(getconditionText().getText());

          if (chk != OrderErrorMsg.NO_ERR) {
            getentryGrid().setSelectedCell(0, col_co);
            getentryGrid().setGridCell(0, col_co, "");
            status = 5;
            displayError(chk);
          } else {
            getentryGrid().setGridCell(0, col_co, getconditionText().getText());
            status = 7;
          }
        }
        requestFocus();
        break;
      case KeyEvent.VK_LEFT:
        chk = setCondition(getconditionText().getText());
        if (chk != OrderErrorMsg.NO_ERR) {
          getentryGrid().setGridCell(0, col_co, "");
          displayError(chk);
        }
        status = 6;
        requestFocus();
        break;
    }
  }

  public void ttfText_KeyPressed(KeyEvent keyEvent) {

    int chk = 0;

    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_TAB:
      case KeyEvent.VK_RIGHT:
      // The 0 key also commits the trustee. On error the method returns before focus or status
      // change, so entry stays on this field.
      case KeyEvent.VK_0:

        chk = setTrustee(getttfText().getText());
        if (chk == OrderErrorMsg.NO_ERR) {
          displayError(chk);
        } else {
          displayError(chk);
          return;
        }
        status = 4;
        requestFocus();

        break;
      case KeyEvent.VK_LEFT:
        chk = setTrustee(getttfText().getText());
        if (chk != OrderErrorMsg.NO_ERR) {
          displayError(chk);
        }
        status = 5;
        requestFocus();
        break;
    }
  }

  public void otText_KeyPressed(KeyEvent keyEvent) {

    int chk = 0;

    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_TAB:
      case KeyEvent.VK_RIGHT:
        chk = setOrderType(getotText().getText());
        if (chk == OrderErrorMsg.NO_ERR) {
          getentryGrid().setGridCell(0, col_ot, getotText().getText());
          status = 20;
          getentryGrid().setSelectedCell(0, 0);
          goConfirm(geterror_grid());
        } else {

          displayError(chk);
          status = 4;
        }
        requestFocus();
        break;
      case KeyEvent.VK_LEFT:
        chk = setOrderType(getotText().getText());
        if (chk == OrderErrorMsg.NO_ERR) {
          getentryGrid().setGridCell(0, col_ot, getotText().getText());
        } else {
          getentryGrid().setGridCell(0, col_ot, "");
          displayError(chk);
        }
        getentryGrid().setGridCell(0, col_ot, getotText().getText());
        if (this.getSide() == 'E') {
          status = 3;
        } else {
          status = 7;
        }
        requestFocus();
        break;
    }
    // process Open/Close change color
    if (getotText().getIndex() == 0) {
      getentryGrid().setCellForeColor(0, col_ot, colorForeOPEN);
      getentryGrid().setCellBackColor(0, col_ot, colorBackOPEN);
    } else {
      getentryGrid().setCellForeColor(0, col_ot, colorForeCLOSE);
      getentryGrid().setCellBackColor(0, col_ot, colorBackCLOSE);
    }

    getotText().setSelectionStart(0);
    getotText().setSelectionEnd(getotText().getText().length());
  }

  public void entryGrid_MousePressed(MouseEvent mouseEvent) {
    requestFocus();
  }

  public void confirmEvent(KeyEvent e, boolean fastDup) {

    // The after-close flag follows the ATC period, so orders outside trading time are accepted
    // only during ATC.
    if (isATCPeriod()) {
      this.setAfterCloseFlag(true);
    } else {
      this.setAfterCloseFlag(false);
    }

    if (!isTradingTime() && !isAfterCloseFlag()) {
      setWarning(false);
      displayError(OrderErrorMsg.MARKET_NOT_FOR_TRADE);

      getlabelATC2().setVisible(false);
      getentryGrid().setSelectedCell(0, 0);
      e.consume();
      return;
    }

    // The Insert branch sets this flag, so the next call after a duplicate request only clears it
    // and returns without consuming the event.
    if (operating_dup_or_approve) {
      operating_dup_or_approve = false;
      return;
    }

    // A false ready_to_send with times at zero or below only re-arms the flag, so this keystroke
    // is swallowed and the next one is handled.
    if (!ready_to_send && times <= 0) {
      ready_to_send = true;
    } else {

      // Enter always goes on to send. The letter keys go on only for an investor in step-forward
      // mode. Every other key is consumed and ignored.
      switch (e.getKeyCode()) {
        case KeyEvent.VK_ENTER:
          break;
        case KeyEvent.VK_INSERT:
          inDup = true;
          geterror_grid().setGridCell(0, 0, "DUP");
          checkMouseClick = 0;
          // "DUP" is written even when duplication is refused. Only a side other than 'E' with
          // duplication allowed moves to status 19.
          if (this.isCanDupOrder() && this.getSide() != 'E') {
            getconfirm().setVisible(false);
            getconfirm().setEnabled(false);
            setShowError(2);
            status = 19;
            operating_dup_or_approve = true;
          }
          e.consume();
          return;
        case KeyEvent.VK_A:
        case KeyEvent.VK_L:
        case KeyEvent.VK_C:
        case KeyEvent.VK_K:
        case KeyEvent.VK_M:
          if (isStepForward() && isINVESTOR()) {
            break;
          } else {
            e.consume();
            return;
          }
        case KeyEvent.VK_UP:
        case KeyEvent.VK_LEFT:
          checkMouseClick = 0;
          getconfirm().setVisible(false);
          getconfirm().setEnabled(false);
          getentryGrid().setEnabled(true);
          // A col_bk of -1 means there is no fixed back column, so focus returns to the column
          // chosen by matchAutoBack.
          if (col_bk != -1) {

            getentryGrid().setGridCell(0, col_bk,
                getentryGrid().getGridCell(0, col_bk));
            getentryGrid().setSelectedCell(0, col_bk);

          } else {
            backKeyArrow = true;
            getentryGrid().setSelectedCell(0, backColumn);
            status = 6;
            requestFocus();
          }
          getapproveGrid().setVisible(false);
          displayError(OrderErrorMsg.NO_ERR);
          e.consume();
          return;
        default:
          e.consume();
          return;
      }

      getconfirm().setVisible(false);
      getconfirm().setEnabled(false);

      // When the per-side maximum value check applies, an O7l request is sent in place of the
      // order.
      if (!isCheckMaxValuePerOrderBySide()) {

        checkMouseClick = 0;
        getconfirm().setVisible(false);
        getconfirm().setEnabled(false);

        if (generateOrder()) {

          if (!isUnKeepEnterConfirm() || times > 1) {

            if (isFastDupOrder()) {
              getBreakDupButton().setEnabled(true);
              getBreakDupButton().requestFocus();
            } else {
              goConfirm(geterror_grid());
            }

            // When times is positive, overrideFlag becomes -1 after a send.
            if (times > 0) {
              overrideFlag = -1;
            }

            if (!fastDup) {
              setWarning(true);
              displayError(entryStatus[1], false);
              geterror_grid().setVisible(true);
              requestFocusInWindow();
            }
          }
        } else {
          // The entry is cleared with CROSS_FAIL only when no response is pending and no price
          // recheck was asked for. Otherwise only the waiting flag is dropped, so the entered
          // values stay.
          if (!isWaittingOrderResponse() && !recheckBeforeSend) {
            getentryGrid().setEnabled(true);
            clearEntry();
            setWaittingOrderResponse(false);
            setWarning(true);
            displayError(OrderErrorMsg.CROSS_FAIL);
          } else {
            setWaittingOrderResponse(false);
          }
        }
      } else if (!isO7lRequesting) {
        // isO7lRequesting keeps a second O7l request from being sent
        isO7lRequesting = true;
        getScreen().addRequest(generateO7l());
      }

      status = 0;
      requestFocusInWindow();
    }
    e.consume();
  }

  public void matchAutoBack(String key) {
    backColumn = col_ot;
    // Each matched key breaks on the first pass, so the loop never goes past col_pv. An unknown
    // key, or col_pv at or beyond the column count, leaves backColumn at col_ot. key must not be
    // null.
    for (int i = col_pv; i < getentryGrid().getNumberOfColumns(); i++) {
      if (key.equals("PUBLISH")) {
        // An investor goes back to PUBLISH or CON only when allowed to key those fields. Otherwise
        // backColumn stays col_ot.
        if (!isINVESTOR() || isInvestorCanKey_Pub_Con()) {
          backColumn = col_pv;
        }
        break;
      }
      if (key.equals("CON")) {
        if (!isINVESTOR() || isInvestorCanKey_Pub_Con()) {
          backColumn = col_co;
        }
        break;
      }
      if (key.equals("TTF")) {
        backColumn = col_tt;
        break;
      }
      if (key.equals("OT")) {
        backColumn = col_ot;
        break;
      }
      if (key.equals("BD")) {
        backColumn = col_bd;
        break;
      }
    }
  }

  public void Send_Avi() {
    // Only buy and sell sides send the AVi query. It always asks for page 0 with record count 0.
    if ((this.getSide() == 'B' || this.getSide() == 'S')) {
      AVi avi = this.generate_Avi('2', this.getSide(), this.getSecSymbol(), 0,
          0);
      this.changeMessage(0, avi);
    }
  }

  public AVi generate_Avi(char sMsgNo, char Side, String SecSym, int page,
      int Rec_count) {
    AVi Avi = new AVi(getOrderScreen());
    Avi.setMsgNo(sMsgNo);
    Avi.setCustID(getAccount());
    Avi.setSide(Side);
    Avi.setSecSymbol(SecSym);
    Avi.setPage(page);
    Avi.setRec_Count(Rec_count);
    return Avi;
  }

  private boolean generateOrder() {

    if (isATCPeriod()) {
      this.setAfterCloseFlag(true);
    } else {
      this.setAfterCloseFlag(false);
    }

    int err;
    // Reset on every attempt. It is set again only when the condition-price recheck fails without
    // a warning, and focus then goes back to the price step.
    if (recheckBeforeSend) {
      recheckBeforeSend = false;
    }

    // This must be checked before the flag is set below, so a second confirm while a response is
    // pending builds nothing. If a message generator returns null, the flag stays set and
    // confirmEvent then resets it.
    if (isWaittingOrderResponse()) {
      return false;
    }

    setWaittingOrderResponse(true);

    if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
      // Local-cut-foreign orders only queue an A_1 request and return at once. They skip the price
      // recheck and the clear below.
      if (isLocalCutForeign()) {
        getScreen().addRequest(generateA_1());
        return true;
      } else {

        if (OrderControlFunction.isConditionPrice(getShowPrice())) {
          err = setPrice(getShowPrice().trim());
          if (err != OrderErrorMsg.NO_ERR) {
            if (!isWarning()) {
              displayError(err);
              setWaittingOrderResponse(false);
              recheckBeforeSend = true;
              status = 2;
              requestFocus();
              return false;
            }
          }
        } else {
          IFisSystem.println("ShowPrice : " + getShowPrice());
        }

        // OMS mode always sends Ott. Otherwise the ATC flag chooses Oie over Oit here, or Oae over
        // Oat in the non-pre-trade-risk branch.
        if (isModeOMS()) {
          Ott ott = generateOtt();
          if (ott == null) {
            IFisSystem.println("Cross check error [generateOtt()].");
            return false;
          }
          changeMessage(0, ott);
        } else if (isAfterCloseFlag()) {
          Oie oie = generateOie();
          if (oie == null) {
            IFisSystem.println("Cross check error [generateOie()].");
            return false;
          } else {
            changeMessage(0, oie);
          }
        } else {
          Oit oit = generateOit();
          if (oit == null) {
            IFisSystem.println("Cross check error [generateOit()].");
            return false;
          }
          changeMessage(0, oit);
        }
      }
    } else {
      if (isLocalCutForeign()) {
        getScreen().addRequest(generateA_1());
        return true;
      } else {

        if (OrderControlFunction.isConditionPrice(getShowPrice())) {
          err = setPrice(getShowPrice().trim());
          if (err != OrderErrorMsg.NO_ERR) {
            if (!isWarning()) {
              displayError(err);
              setWaittingOrderResponse(false);
              recheckBeforeSend = true;
              status = 2;
              requestFocus();
              return false;
            }
          }
        } else {
          IFisSystem.println("ShowPrice : " + getShowPrice());
        }

        if (isModeOMS()) {
          Ott ott = generateOtt();
          if (ott == null) {
            IFisSystem.println("Cross check error [generateOtt()].");
            return false;
          }
          changeMessage(0, ott);
        } else if (isAfterCloseFlag()) {
          Oae oae = generateOae();
          if (oae == null) {
            IFisSystem.println("Cross check error [generateOae()].");
            return false;
          }
          changeMessage(0, oae);
        } else {
          Oat oat = generateOat();
          if (oat == null) {
            IFisSystem.println("Cross check error [generateOat()].");
            return false;
          }
          changeMessage(0, oat);
        }
      }
    }

    // This is the exact opposite of the test in confirmEvent, so the entry is cleared here only
    // when confirmEvent skips the sending status and the duplicate handling.
    if (isUnKeepEnterConfirm() && times <= 1) {
      clear();
      requestFocus();
    }

    return true;
  }

  public Omt generate_Omt(char side, String SecSymbol, long Max_vol,
      double Max_Price) {
    Omt Omt1 = new Omt(getOrderScreen());
    Omt1.setCustID(getAccount());
    Omt1.setSide(side);
    Omt1.setSecSymbol(SecSymbol);
    Omt1.setMax_Vol(Max_vol);
    // The flag is always 'Y'.
    Omt1.setFlag('Y');
    Omt1.setMax_Price(Max_Price);
    return Omt1;
  }

}
