package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.order.data.ErrorCodeTable;
import com.fs.fisweb.order.data.LockStock;
import com.fs.fisweb.order.data.LockStockList;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.msg.order_web.Obc;
import com.fs.fisweb.order.msg.order_web.Obe;
import com.fs.fisweb.order.msg.order_web.Obt;
import com.fs.fisweb.order.msg.order_web.Obv;
import com.fs.fisweb.order.msg.order_web.R7l;
import com.fs.fisweb.order.msg.order_web.RVa;
import com.fs.fisweb.order.msg.order_web.R_1;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.Observable;

/**
 * Order entry panel driven by incoming messages: it handles pre-trade results, account figures,
 * max-value checks, order replies, duplicate-order runs and approve or override prompts.
 */
public class AOrderEntryGTPanel extends BaseOrderPanel implements Runnable {
    /**
     * Indexed by position: index 1 is shown while an order is in flight, index 3 after an accepted
     * OTT copy and index 0 after an accepted OT copy.
     */
    private String[] entryStatus= {
            "Press Enter to Confirm Send Order",		// ENTER_TO_CONFIRM_SEND_ORDER
            "Sending order, waiting....",				// CONNECTING
            "Enter # duplicate order",					// ENTER_NUMBER_DUP_ORDER
            "Press Enter to Send Order",				// ENTER_TO_SEND_ORDER
            "Enter to Confirm Next",					// ENTER_TO_CONFIRM_NEXT
            "LOST FOCUS!!! Click here to Activate",		// LOST_FOCUS
            "Press Enter to Confirm Fast Dup Order"		// ENTER_NUMBER_FAST_DUP_ORDER
            };
    private String normSymbol= null;
    private int col_st, col_ac;

    private SecurityData sd= null;

    // dup order
    private long times= -1;
    private long sumVolume;
    private int checkMouseClick= 0;
    private boolean inDup= false;

    /**
     * Besides 0, 1 and 2, the value 9 marks the foreign-volume prompt and -1 is set while a
     * duplicate run is sending.
     */
    private int overrideFlag= 9; // 0=approve, 1=override, 2=confirm maxvalue per order
    private int cancel= 0;
    private int mark= 0;

    private boolean operating_dup_or_approve= false;

    // default Flag setting
    private String isDefaultApprove= "Y";
    private LockStock lockStock;

    private long tmpVolume= 0; 

    /**
     * Compared against getLocalCutForeignStyle() to choose how local and foreign available volume
     * are checked.
     */
    private static char localCutForeign_Standart= '1';
    private static char localCutForeign_Partial= '2';
    private static char localCutForeign_AuthenApprove= '3';
	
	/**
	 * Each message is matched against one parser after another; the early returns mean a security,
	 * pre-trade, RVa or R7l message never reaches the order-reply handling.
	 */
	@Override
	public void update(Observable msg) {
		boolean	noerror= false;

		// update Stock
		SecurityData sdtmp= SecurityData.parse(msg);
		if (sdtmp != null) {
			// Only updates for this panel's own security number are used; TTF/TDR symbols are
			// mapped to the normal stock first.
			Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol()));
			if (sec != null && sdtmp.getSecNumber()== sec.getSecNumber()) {
				sd= SecurityData.parse(msg);			// renewed data for each update 
				if (sd != null) {
					if (isShowLastSale())
						gettransactionBarPanel().update(msg);
					// Only RO1 and R02 updates refresh the price and 5-price panels; other types
					// reach only the transaction bar.
					if (sd.getLastUpdatedMsgType().equalsIgnoreCase("RO1") || sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")) {
						getshowPrice3().update(msg);
						if (isPopup5price())
							getmarket5PricePanel().update(msg);
					}
				}
			}
			return;
		}
		else if (getPreTradeCtrl().checkUpdate(msg)) {
			// A pre-trade result ends the wait for a response, whatever the result.
			setWaittingOrderResponse(false);
			char result= getPreTradeCtrl().getResult();
			// 'Y' sends the order; 'T' (time-out) sends only when the screen parameter allows; any
			// other result is shown as an error.
			if ((result == 'Y') || ((result == 'T') && IFisScreenParameter.getSelf().isDoActionAfterPreTrade_TimeOut())) {					// if Trade
				if (generateOrder())
					getPreTradeCtrl().setSent(false);
			}
			else {																														// if Not Trade
				getPreTradeCtrl().setSent(false);
				requestFocus();
				try {
					// Runs on the calling thread; any exception here, including from displayError,
					// is swallowed.
					Thread.sleep(300);
					setWarning(false);
					if (isUnKeepEnterConfirm()) {
						geterror_grid().setVisible(true);
						setShowError(6);
					}
					displayError(getPreTradeCtrl().getErrorText(),true);
				} catch (Exception e1) {}
			}
			
			return;
		}
		
		// update RVA
		RVa rva= null;
		rva= RVa.parse(msg);
		if (rva != null) {
			// Column 2 of rows 0 to 2 holds account ID, credit limit and buying power.
			getCustomerDetail().setCellForeColor(0, 2, Color.white);						// Account ID
			getCustomerDetail().setGridCell(0, 2, rva.getAccID().trim());
			getCustomerDetail().setCellForeColor(1, 2, Color.white);						// Credit Limit
			getCustomerDetail().setGridCell(1, 2, KnFormat.getDtoS_Value(rva.getCredit_limit(), 10));
			getCustomerDetail().setCellForeColor(2, 2, Color.white);						// Buying Power
			getCustomerDetail().setGridCell(2, 2, KnFormat.getDtoS_Value(rva.getBuy_credit(), 11));
			return;
		}

		// update MAX VALUE PER ORDER
		R7l r7l= R7l.parse(msg);
		// When the max-value check is off, an R7l is not consumed and falls through to the checks
		// below.
		if (r7l != null && isCheckMaxValuePerOrderBySide()) {
			this.updateMaxValue(r7l);
			return;
		}

		if (CheckSend_Omt(msg))
			return;

		// update OTT
		Obt od= null;
		if (isModeOMS())
			od= Obt.parse(msg);
		else {
			if (isAfterCloseFlag())
				od= Obe.parse(msg);
			else
				od= Obt.parse(msg);
		}

		Obv ov= null;
		if (isAfterCloseFlag())
			ov= Obc.parse(msg);
		else
			ov= Obv.parse(msg);

		// update OAT , if order accept or reject
		R_1 r1= null;
		r1= R_1.parse(msg);
		if (r1 != null) {
			// Replies that arrive while no request is pending are ignored.
			if(!isWaittingOrderResponse())
				return;

			try {
				setWaittingOrderResponse(false);

				// If the entry volume is 0 or less, the last positive volume is used for the
				// foreign check.
				if (getVolume() > 0)
					tmpVolume= getVolume();

				// Standard asks only when local volume is used up and foreign volume covers the
				// whole order. Partial and AuthenApprove ask when local volume is short and any
				// foreign volume exists. Example: order 1000, local 400, foreign 200: Partial
				// asks, Standard does not.
				if (((getLocalCutForeignStyle() == localCutForeign_Standart) && r1.getAvail_Vol() <= 0 && (r1.getForeign_Avail_Vol() >= tmpVolume)) || 
						(((getLocalCutForeignStyle() == localCutForeign_Partial) || (getLocalCutForeignStyle() == localCutForeign_AuthenApprove))  && (r1.getAvail_Vol() < tmpVolume) && (r1.getForeign_Avail_Vol() > 0))) {

					checkMouseClick= 0;
					setWarning(true);
					// 9 tells the approve grid this answer is for the foreign-volume prompt.
					overrideFlag= 9;
					getapproveGrid().setGridCell(0, 0, "Decrease Foreign Volume Instead [ Y/N ] : ");
					getapproveGrid().getColumn(0).setHorizontalAlign(2);

					if (isDefaultApprove.trim().equalsIgnoreCase("Y"))
						getapproveGrid().setGridCell(0,1, "Y");
					else
						getapproveGrid().setGridCell(0,1, "N");

					if (isFastDupOrder())		// for fast dup order for multi customer
						times= -1;

					getapproveGrid().setSelectedCell(0,1);

					getapproveGrid().setVisible(true);
					getapproveGrid().setEnabled(true);

					geterror_grid().setVisible(false);			// render the error label
					if (!isBlsVersion()) {
						getshowPrice3().setVisible(false);
						gettransactionBarPanel().setVisible(false);
					}
					getapproveGrid().requestFocus();
				}
				else {
					setDecreaseForeign('N');
					// The wait flag is set again so the reply to the OTT/OAT sent next is
					// accepted.
					setWaittingOrderResponse(true);

					if (isModeOMS())
						changeMessage(0, generateOtt());
					else
						changeMessage(0, generateOat());

					// if no dup mode then clear and focus to obt
					if (isUnKeepEnterConfirm() && times <= 1) {
						clear();
						requestFocus();
					}
				}
			} catch (Exception e1) {
				IFisSystem.println("Exception in Update:AOrderEntryPanel R_1");
				IFisSystem.println(e1);
			}
		}

		// update Order OTT
		if (od != null) {
			if(!isWaittingOrderResponse())
				return;
			try {
				setWaittingOrderResponse(false);
				// "F0000" is the success code; any other code is looked up in ErrorCodeTable.
				if (od.getReasonCode().equals("F0000")) {
					// One accepted order uses up one copy. Example: times 3 gives 2 left, then 1,
					// then 0, when the final message shows. With no duplicate run times is already
					// 0 or less and stays so.
					times= times- 1;
					if (isStepForward())
						IFisSystem.println("dup times-- = " + times);
					noerror= true;

					// dup order
					if (times > 0) {
						geterror_grid().setGridCell(0, 0, "DUP");
						geterror_grid().setGridCell(0, 1, KnFormat.getLong(times));
						updateDupVolumn();
						setWarning(true);
						displayError("Sum Volume "+ sumVolume +", "+ entryStatus[3], false);

						if (!isFastDupOrder())
							goConfirm(geterror_grid());
						else {
							getBreakDupButton().setEnabled(true);
							getBreakDupButton().requestFocus();
						}
					}
					else {
						if (!isUnKeepEnterConfirm()) {
							// With approval needed, the entry is kept for the approve prompt
							// below; an override of 2 is cleared anyway.
							if (od.getNeedApproveFlag() != 1) {
								clear();
								requestFocus();
							}
							else if (od.getOverride() == 2) { /*Or Confirm Max value per order of this account*/
								clear();
								requestFocus();
							}

							getstockInfo_grid().setGridCell(0, 4, null);
							getstockInfo_grid().setGridCell(0, 5, null);

						}
						else {
							try {
								Thread.sleep(300);
							} catch (Exception e1) {}
						}
						setWarning(true);
						geterror_grid().setVisible(true);
						displayError("Order is Sent, Order Number : "+od.getOrderNo(),true);

						// send AVI request
						if (isCheckVolumeLimit())
							Send_Avi();
					}
				}
				else {
					requestFocus();
					try {
						Thread.sleep(300);
						setWarning(false);
						if (isUnKeepEnterConfirm()) {
							geterror_grid().setVisible(true);
							setShowError(6);
						}
						displayError(ErrorCodeTable.getErrorCode(od.getReasonCode()), true);

					} catch (Exception e1) { displayError("Unknown Error : " + od.getReasonCode(), true);}
				}
			} catch (Exception e1) {
				IFisSystem.println("Exception in Update:AOrderEntryPanel Obt");
				IFisSystem.println(e1);
			}
		}
		// update Order OT
		else if (ov != null) {
			// Checked before the wait flag so replies meant for another panel do not end this
			// panel's wait.
			if(ov.getPanelIDRequest()!= this.getPanelID()) {	// if not this screen phase then return
				return;
			}

			if(!isWaittingOrderResponse())
				return;
			try {
				setWaittingOrderResponse(false);
				if (ov.getReasonCode().equals("F0000")) {

					// require PIN
					if (IFisScreenParameter.getSelf().isKeepCustPin())
						displayKeepPin(true);
					noerror = true;
					times= times- 1;

					// dup order
					if (times > 0) {
						geterror_grid().setGridCell(0, 0, "DUP");
						geterror_grid().setGridCell(0, 1, KnFormat.getLong(times));
						updateDupVolumn();
						setWarning(true);
						displayError("Sum Volume "+ sumVolume +", "+ entryStatus[0], false);

						if (!isFastDupOrder())
							goConfirm(geterror_grid());
						else {
							getBreakDupButton().setEnabled(true);
							getBreakDupButton().requestFocus();
						}
					}
					else {
						clear();
						setWarning(true);
						geterror_grid().setVisible(true);
						displayError("Order is Sent, Order Number : "+ov.getOrderNo(),true);

						if (isCheckVolumeLimit())
							Send_Avi();
					}
				}
				else {
					try {
						checkMouseClick= 0;
						setWarning(false);
						displayError(ErrorCodeTable.getErrorCode(ov.getReasonCode()),true);

						if (isMultiOrderEntry()) {
							// in case OL should reset pin
							if (ov.getReasonCode().substring(0,2).equalsIgnoreCase("OL"))
								((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).setPin("");

							getentry_grid().setEnabled(true);
							getentry_grid().setSelectedCell(0, col_st);
						}
						else {
							if (!isSavePin()) {
								getPasswordText().setEnabled(true);
								if (!IFisScreenParameter.getSelf().isKeepCustPin())
									getPasswordText().setText("");
								focusPasswordText();
								getPasswordText().setSelectionStart(0);
								getPasswordText().setSelectionEnd(getPasswordText().getText().length());
								getPasswordText().requestFocus();
							}
						}

					} catch (Exception e1) { setWarning(false); displayError("Unknown Error : " + ov.getReasonCode(), true); }
				}
			} catch (Exception e1) {
				IFisSystem.println("Exception in Update:AOrderEntryPanel Obv");
				IFisSystem.println(e1);
			}
		}

		// Second stage by user type: 'T' works from the OTT reply and 'I' from the OT reply, using
		// noerror and times as set above.
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
			if (od != null) {
				try {
					setOrderNumber(od.getOrderNo());
					checkMouseClick= 0;
					// An order that needs approval stops any fast duplicate run.
					if (od.getNeedApproveFlag() == 1) {

						// Reset Time Duplicate Order
						if (isFastDupOrder())
							if (times > 0)
								times= -1;

						gettagscreenLabel().setVisible(false);
						if (od.getOverride() == 1) {                                              /* 1 is override */
							operating_dup_or_approve= true;
							getentry_grid().setEnabled(false);
							overrideFlag= 1;

							if (this.getSide() == 'S') {
								// A sell shows the short volume and a buy shows the violation
								// amount to 2 decimals; the order number is padded to 8
								// characters.
								String a[]= {KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()),8), KnFormat.getLong(od.ShortVolume)};
								geterror_grid().setVisible(false);								// render the error label
								if (!isBlsVersion()) {
									getshowPrice3().setVisible(false);
									gettransactionBarPanel().setVisible(false);
								}
								getapproveGrid().setVisible(true);
								getapproveGrid().setEnabled(true);
								getapproveGrid().setGridCell(0, 0, OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.CREDIT_SHORT_OVERRIDE,a));
								getapproveGrid().getColumn(0).setHorizontalAlign(2);
							} else if (this.getSide() == 'B') {
								operating_dup_or_approve= true;
								String a[]= {KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()),8), KnFormat.getDouble(od.getViolate(),2)};
								geterror_grid().setVisible(false);								// render the error label
								if (!isBlsVersion()) {
									getshowPrice3().setVisible(false);
									gettransactionBarPanel().setVisible(false);
								}
								getapproveGrid().setEnabled(true);
								getapproveGrid().setGridCell(0, 0, OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.CREDIT_VIOLATION_OVERRIDE,a));
								getapproveGrid().getColumn(0).setHorizontalAlign(2);
								getapproveGrid().setVisible(true);
							}

							// Only the override prompt accepts "I" as default; the other prompts
							// use Y or N.
							if (isDefaultApprove.trim().equalsIgnoreCase("I"))
								getapproveGrid().setGridCell(0,1,"I");
							else if (isDefaultApprove.trim().equalsIgnoreCase("Y"))
								getapproveGrid().setGridCell(0,1, "Y");
							else
								getapproveGrid().setGridCell(0,1,"N");

							getapproveGrid().setSelectedCell(0,1);

							getapproveGrid().requestFocus();
						} 
						else if (od.getOverride() == 0) {                                                                          /* 0 is approve */
							operating_dup_or_approve= true;
							overrideFlag= 0;
							getentry_grid().setEnabled(false);
							String a[]= {KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()),8), KnFormat.padSpaceBeforeString(od.getApproveID(),4)};
							geterror_grid().setVisible(false);								// render the error label
							if (!isBlsVersion()) {
								getshowPrice3().setVisible(false);
								gettransactionBarPanel().setVisible(false);
							}
							getapproveGrid().setEnabled(true);
							getapproveGrid().setGridCell(0, 0, OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ORDER_CONFIRM_APPROVE,a));
							getapproveGrid().getColumn(0).setHorizontalAlign(0);

							getapproveGrid().setVisible(true);

							if (isDefaultApprove.trim().equalsIgnoreCase("Y"))
								getapproveGrid().setGridCell(0,1,"Y");
							else
								getapproveGrid().setGridCell(0,1,"N");

							getapproveGrid().setSelectedCell(0,1);

							getapproveGrid().requestFocus();
						}
					}
					else {
						// fast dup order: confirm the next order automatically
						if (noerror && isFastDupOrder() && times > 0) {
							// A new thread sends a synthetic Enter release to the confirm control,
							// so the next copy is confirmed without user input.
							Thread t= new Thread() {
								public void run() {
									getBreakDupButton().setEnabled(true);
									getBreakDupButton().requestFocus();

									KeyEvent ke= new KeyEvent(getconfirm() ,KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER);
									confirmEvent(ke,true);
								}
							};
							t.start();
						}
					}
				} catch (Exception e1) {
					IFisSystem.println("Exception in Update:AOrderEntryPanel");
					IFisSystem.println(e1);
				}
			}
		}
		else if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'I' && ov != null) {
			if(ov.getPanelIDRequest()!= this.getPanelID()) {	// if not this screen phase then return
				return;
			}

			checkMouseClick= 0;
			if (isFastDupOrder()) {
				// for fast dup order return order no
				if (ov.getApp_Flag() == 1) {
					// Both set to 2 when the accepted order still needs approval.
					cancel= 2;
					mark= 2;
					clear();
					displayError("Order is Sent, Order Number : " + ov.getOrderNo() + "  [ NEED TO APPROVE ]", true);

					// send AVI request
					if (isCheckVolumeLimit())
						Send_Avi();
				}
				else {
					// fast dup order: confirm the next order automatically
					if (noerror && times > 0) {
						Thread t= new Thread() {
							public void run() {
								getBreakDupButton().setEnabled(true);
								getBreakDupButton().requestFocus();
								KeyEvent ke= new KeyEvent(getconfirm() ,KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER);
								confirmEvent(ke,true);
							}
						};
						t.start();
					}
				}
			}
			else {
				if (ov.getApp_Flag() == 1) {
					cancel= 2;
					mark= 2;
					getapproveGrid().setGridCell(0, 0, "Order is Sent, Order Number : "+ov.getOrderNo() + "  [ NEED TO APPROVE ]");
					geterror_grid().setVisible(false);
					getapproveGrid().setVisible(true);

					// send AVI request
					if (isCheckVolumeLimit())
						Send_Avi();
				}
			}
		}
	}

	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		if (updatedBsctObj == null)
			return;

		// Floor and ceiling cannot be matched without a symbol.
		if (StringUtils.blank(normSymbol))
			return;

		Securities sec;
		try {
			for (int i = 0; i < updatedBsctObj.length; i++) {
				sec = Securities.parse(updatedBsctObj[i]);
				if (sec != null){
					// KEEP FOR FLOOR AND CEILING
					if(!sec.isOddLot()) {
						if (sec.getSecSymbol().trim().equalsIgnoreCase(normSymbol)) {
							getstockInfo_grid().setGridCell(0, 1, KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice()));
							getstockInfo_grid().setGridCell(0, 3, KnFormat.getDouble(sec.getCeiling(),sec.getDecInPrice()));
						}
					}
				}
			}
		}
		catch (Exception e) {
			IFisSystem.println("OrderEntryPanel Exception : updateBsctSometimes");
		}
	}

	/**
	 * Adds the current volume while copies remain and resets to 0 otherwise. Example: volume 100
	 * and times 3 give 100 after the first accepted copy and 200 after the second.
	 */
	public void updateDupVolumn() {
		if (times > 0) {
			sumVolume+= getVolume();
		}
		else {
			sumVolume= 0L;
		}
	}

	/**
	 * A nonzero return code ends the attempt and any duplicate run; a confirm flag of '1' asks the
	 * user first; otherwise, or with null, the order is generated.
	 */
	public void updateMaxValue(R7l r7l) {
		if (r7l != null) {
			if(r7l.getReturnCode() != 0) {
				setWarning(false);
				displayError(r7l.getText(),true);

				getentry_grid().setEnabled(true);
				getentry_grid().setSelectedCell(0, col_ac);
				geterror_grid().setVisible(true);
				// Zero stops further duplicate copies.
				times= 0;
				inDup= false;
				return;
			} else {
				if(r7l.getNeedConfirmFlag()=='1') {
					checkMouseClick= 0;
					overrideFlag= 2;					// override 2 = confirm max value per order of customer
					setWarning(true);
					getapproveGrid().setGridCell(0, 0, "Do you want to confirm max value per order of this account, Y/N : ");
					getapproveGrid().getColumn(0).setHorizontalAlign(2);

					if(getDefaultConfirmMaxValueBySide().equalsIgnoreCase("Y"))
						getapproveGrid().setGridCell(0,1, "Y");
					else
						getapproveGrid().setGridCell(0,1, "N");

					getapproveGrid().setSelectedCell(0,1);
					getapproveGrid().setVisible(true);
					getapproveGrid().setEnabled(true);
					geterror_grid().setGridCell(0, 1,"");
					geterror_grid().setGridCell(0, 0,"");
					geterror_grid().setVisible(false);

					getshowPrice3().setVisible(false);

					getapproveGrid().requestFocus();
					return;
				}		
			}
		}

		checkMouseClick= 0;
		if (generateOrder()) {
			// The in-flight status shows unless this is a single-shot entry in unkeep mode.
			if (!isUnKeepEnterConfirm() || times > 1) {
				getBreakDupButton().setEnabled(true);
				getBreakDupButton().requestFocus();
				if (times > 0)
					overrideFlag= -1;
				setWarning(true);
				displayError(entryStatus[1], false);
				geterror_grid().setVisible(true);
			}
		}
		else {
			// A failed generate is shown only when no response is pending.
			if (!isWaittingOrderResponse()) {
				getentry_grid().setEnabled(true);
				if (isINVESTOR())
					getPasswordText().setEnabled(true);
				clearEntry();
				requestFocus();
				getconfirm().setEnabled(false);
				setWaittingOrderResponse( false);
				setWarning(true);
				displayError(OrderErrorMsg.CROSS_FAIL);
			}
		}

		if (isCanEntryPWDFirst())
			getPasswordText().setEnabled(true);
	}

	// true is pass, false is failed
	public boolean verifyLockStock(char side,String acc, String symbol)	{
		if(StringUtils.blank(symbol))
			return true;
		switch(side) {
		case 'B':
			if(isLockStockBuy()) {
				lockStock= LockStockList.getInstance().get(acc, symbol);
				if(lockStock!= null) {
					if(lockStock.getBuyFlag() == 'N')		//if flag is N then can't send order
						return false;
					else
						return true;
				}
				else
					return true;
			}
			else
				return true;
		case 'S':
			if(isLockStockSell()) {
				lockStock= LockStockList.getInstance().get(acc, symbol);
				if(lockStock!= null) {
					if(lockStock.getSellFlag() == 'N')
						return false;
					else
						return true;
				}
				else
					return true;
			}
			else
				return true;
		default:
			return true;
		}
	}

	public void warnShortSaleLabel_KeyPressed(KeyEvent keyEvent) {
		// Consumed so the key press goes no further.
		keyEvent.consume();
	}
}
