package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.order.data.ChkPriceDataObj;
import com.fs.fisweb.order.data.ChkPublishDataObj;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrderStatusTable;
import com.fs.fisweb.order.data.OrdersConfirm;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

public class AOrderConfirmPanel2 extends BaseOrderPanel implements ColumnSelectable {
	
    private String orderStatus = null;
    private char[] cross_serviceType;
    private boolean canChangeTTF = false;
    private String defaultConfirm = "N";
    
    private ChkPriceDataObj chkPriceObj;
    private ChkPublishDataObj chkPublishObj;
    private OrderInfoObj ordInfoObj;
    private boolean isPressEnter = false;
    private boolean checkComplete = false;

	
    private SecurityData sd = null;
	private boolean authorizeChgPrice = false;
    private boolean scrCanOperateChgTtf = true;

    private boolean ValueChange;
	 private double tmpPrice = 0d;

	 private boolean priceChange=false;





    
    private void checkCancelEnable() {
    	boolean enable = false;
    	String msgText = "";
    	
    	// Both permissions are cleared on every call so a previous row's rights never carry over,
    	// even when no row is selected.
    	canChangeTTF = false;
    	authorizeChgPrice = false;

    	// With no selection the message is cleared and focus moves to the symbol, but the cancel
    	// button is left as it was.
    	if (getSelectedRow() == -1) {
	        getLabelMsgText().setText("");
	    	getSymbolText().requestFocus();
	        return;
    	}

   	 	OrdersConfirm ordObj = getOrderConfirm(getSelectedRow());
   	 	boolean oddlot = ordObj.getBoard() == 'O';
   	 	//check Halt and check Suspend
   	 	Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(ordObj.getSecSymbol()), oddlot);
    	if (sec != null) {

    		if (SecurityFunction.checkHaltFlag(sec, true) != OrderErrorMsg.NO_ERR) {
    			msgText = "Stock was Full Halted, cannot do operation";

    		} else if (SecurityFunction.checkSuspendFlag(sec, true) != OrderErrorMsg.NO_ERR) {
    			msgText = "Stock was Full Suspend, cannot do operation";

    		}
    	}
    	// A halt or suspend message skips every later check and is shown as it is.
    	if (StringUtils.blank(msgText)) {

	    	String st_text = OrderStatusTable.getOrderStatusTable().getOrderStatus(ordObj.getStatusCode());
	        if (getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N') {
	        	if (getSelectedRow() >= 0 && getSelectedRow() < getOrdersConfirm().length) {
	        		orderStatus = st_text;
		            if (ordObj.getUnmatchVolume() > 0 && !st_text.equalsIgnoreCase("REJECT") && !st_text.equalsIgnoreCase("MATCH")) {
		            	enable = true;
		            	if (st_text.equalsIgnoreCase("CANCEL")) {
		            		msgText = "Order has Canceled";
		            		enable = false;
		            	} else {
		            		msgText = "'C' - Cancel Order";
		            	}

		            } else {
		            	if (ordObj.getUnmatchVolume() != 0 && !st_text.equalsIgnoreCase("MATCH")) {
		                    if (st_text.equalsIgnoreCase("REJECT")) {
		                    	msgText = "Order was Rejected";
		                    	
		                    } else {
		                        msgText = "";
		                    }
		                } else {
		                    msgText = "Order was Matched";
		                } 
		            }   
	        	} else {
	                enable = false;
	        	}

    	    	// The market test is applied the opposite way for after-close orders: such an
    	    	// order can be cancelled only when checkMktForCancelOrder rejects the current
    	    	// market state.
    	    	if (ordObj.isOrderAfterClose()) {    	        		
	        		if (checkMktForCancelOrder(ordObj.getSecSymbol(), oddlot)) {
	        			msgText = "Not Cancel Order";
	        			enable = false;
	        		}
	        	} else {
	        		if (!checkMktForCancelOrder(ordObj.getSecSymbol(), oddlot)) {
	        			msgText = "Not Cancel Order";
	        			enable = false;	            			
	        		}
	        	}
	        	
	        	// The service type must appear in cross_serviceType, which has to be set before
	        	// this runs. Failing this replaces any message built so far.
	        	if (!checkCancelOrder(ordObj.getServiceType())) {
	        		msgText = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NOT_MATCHED_SERVICE_TYPE) + ", Cannnot Take Operations.";
	        		enable = false;	        		
	        	} else {
	        		if (scrCanOperateChgTtf) {
			            // The parts below are appended to the cancel message. TTF change also
			            // needs the after-close flag off and a trustee ID other than "3".
			            if (st_text.equalsIgnoreCase("OPEN") || st_text.equalsIgnoreCase("CHANGE") || st_text.equalsIgnoreCase("PEND") || st_text.equalsIgnoreCase("MATCH") && !ordObj.isOrderPutthrough()) {
			            	if (!isAfterCloseFlag() && !ordObj.getTrusteeID().equalsIgnoreCase("3")) {
			            		msgText += ", 'H' - Chg TTF";
			            		canChangeTTF = true;
			            	} else {
			            		msgText += ", Not Chg TTF";
			            		canChangeTTF = false;
			            	}
			            } else {
			            	msgText += ", Not Chg TTF";
			            	canChangeTTF = false;
			            }    			
	        		}

	        		if (isCanOperateChgPrice()) {
	        			if (verifyChangingPrice())  {
		    				msgText += ", 'P' - Chg Price.";
		    				authorizeChgPrice = true;
		        		} else {
		        			msgText += ", Not Chg Price.";
		        		}
	        		} else {
	        			msgText += ".";
	        		}
	        	}
	        	
	        	// Under SBL_STYLE 2, 3 or 4, SBL status W, R or C overrides all earlier results
	        	// and disables cancel.
	        	String SBL_style = OrderControlTable.getOrderControl("SBL_STYLE");
	        	if (!StringUtils.blank(SBL_style) && (SBL_style.equalsIgnoreCase("2")|| SBL_style.equalsIgnoreCase("3") || SBL_style.equalsIgnoreCase("4"))){
		        	 if ((ordObj.getStatusSBL() == 'W')||(ordObj.getStatusSBL() == 'R')||(ordObj.getStatusSBL() == 'C')){
		        			enable = false;
		        			msgText = "Cannot Cancel Order , Cannot Change Price.";
		        	 }
	        	}
	        } else {
	            msgText = "Not have Authorize to Cancel Order !!!";
	        }
    	}
        // In take-operation mode 2 the label and button are left untouched, although the
        // permission flags above are still updated.
        if (getTakeOperation() != 2) {
	        getLabelMsgText().setVisible(true);
	        getLabelMsgText().setText(msgText);
	        getCancelButton().setEnabled(enable);
	        
	        getconfirmYN().setVisible(false);
        	hideChange();        		        			
    	}
    }   

    @Override
    protected boolean checkCancelMessage(int index, MessageBase msg) {
        return true;
    }


    public boolean checkCancelOrder(char param) {
        for (int count = 0; count < cross_serviceType.length; count++) {
            if (cross_serviceType[count] == param) 
                return true;
        }
        return false;
    }

    private void checkChangeEnable() {
        boolean enable = false;
    }
    
    /**
     * Fields are checked in order: empty price, empty volume, price, then volume. The first
     * failure selects and focuses that field.
     */
    public boolean checkCompleteChange() {
		if (getchgPriceText().getText().trim().length() == 0) {
			getchgPriceText().setSelectionStart(0);
			getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
			getchgPriceText().requestFocus();
			return false;
		}
			
		if (getchgVolumeText().getText().trim().length() == 0) {
			getchgVolumeText().setSelectionStart(0);
			getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
			getchgVolumeText().requestFocus();
			return false;
		}
		// Set before checkPrice so that it returns after the range, spread and short-sell checks
		// without raising the OSS or price-limit confirm prompts. It is reset on the success path
		// below.
		checkComplete = true;
		if (!checkPrice()) {
			getchgPriceText().setSelectionStart(0);
			getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
			getchgPriceText().requestFocus();
			return false;
		}
		if (!checkVolume()) {
			getchgVolumeText().setSelectionStart(0);
			getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
			getchgVolumeText().requestFocus();
			return false;
		}			
		checkComplete = false;
		return true;
    }
    
    private boolean checkMktForCancelOrder(String symbol, boolean oddlot) {

    	String normalstock = SecurityFunction.TTF_TDR_ToNormalStock(symbol);
    	Securities sec = SecuritiesTable.getSecBySymbol(normalstock, oddlot);
       	// The market status code is read after the halt and suspend lookups, and it is shown
       	// inside the error text.
       	char sccode = sec.getMkstatus().getScCode();
       	String error = "Current Market [" + sccode + "] cannot Cancel Order"; 

       	if (SecurityFunction.checkHaltFlag(sec, true) != OrderErrorMsg.NO_ERR) {
    		getchgErrorMsgLabel2().setText("Can't Cancel Order. Stock was halt.");
    		return false;

    	} else if (SecurityFunction.checkSuspendFlag(sec, true) != OrderErrorMsg.NO_ERR) {
    		getchgErrorMsgLabel2().setText("Can't Cancel Order. Stock was suspend.");
    		return false;    	
       		
       	} else if (sccode == 'C' || sccode == 'K' || sccode == 'D' || sccode == 'X' || sccode == 'H') {       		
       		OrdersConfirm ordObj = getOrderConfirm(getSelectedRow());
        	if (ordObj.isOrderAfterClose()) {
        		getchgErrorMsgLabel2().setText(error);
        		return false;         		
        	}
       		if (!ordObj.isOrderPutthrough() && (sccode == 'C' || sccode == 'K') && IFisScreenParameter.getSelf().isCancelOrderRunoff()) {
       			return true;
       		}    	
       		
       		if (ordObj.isOrderPutthrough() && sccode == 'C') {
       			return true;
       		}
       		
       		getchgErrorMsgLabel2().setText(error);
       		return false;

       	} else if (sccode == 'I') {       		
       		
       		if (IFisScreenParameter.getSelf().isConnectGateway()) {
           		getchgErrorMsgLabel2().setText(error);
           		return false;
       		} else {
           		return true;
       		}
       	}
    	return true;
    }
    
    
    public boolean checkPrice() {
    	setIPO_ERROR(false);
		String price_st = getchgPriceText().getText().trim();
		setShowPrice("");
		double price = 0;
		int errorColumn = 0;
		int ret = 0;

		getchgConfirmYNText().setVisible(false);

		String normSymbol = "";
		Securities sec;
		if (price_st.equalsIgnoreCase("")) {
			
			setErrorMsg("Please input new price to change");
			displayError();
			
			getchgPriceText().setSelectionStart(0);
			getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
			getchgPriceText().requestFocus();
			return false;
		}

		else if (!OrderControlFunction.isConditionPrice(price_st)) {
			// The field is rewritten with the formatted number while setPrice keeps the typed
			// text. A condition price replaces it later with the resolved value.
			boolean oddlot = ordInfoObj.getBoard() == 'O';
			price = KnFormat.stringToDouble(price_st);
			getchgPriceText().setText(KnFormat.getDouble(price,true, true));
			setPrice(price_st);
			if (IFisScreenParameter.getSelf().isConnectGateway() &&  isCanChangePrice() && ValueChange && priceChange)  {

		   		 sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(ordInfoObj.getSecSymbol()), oddlot);
				 MarketStatus mk = sec.getMkstatus();
				 

				 // With the gateway connected and the price edited, a zero tmpPrice during ATO or
				 // ATC time blocks the change to a limit price.
				 if(tmpPrice == 0 && (mk.isATOTime() || mk.isATCTime()))
				 {
	
						setErrorMsg("Cannot Change Condition price to Limit price " );
						displayError();
						getchgPriceText().setSelectionStart(0);
						getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
						getchgPriceText().requestFocus();
						return false;
	
				 }
		   	}

			// Only ceiling and floor errors get a message. Any other range error returns false
			// silently in the last else.
			ret = SecurityFunction.checkPriceInRank(price, ordInfoObj.getSecSymbol());
			if (ret == OrderErrorMsg.NO_ERR) {
				if (SecurityFunction.checkSpread(price, ordInfoObj.getSecSymbol(), oddlot) == OrderErrorMsg.NO_ERR) {

					// For short-sell order types on the sell side, a last sale above zero is
					// required, and the new price may not be below it.
					if (OrderControlFunction.checkOrderTypeShortSell(ordInfoObj.getOrderType() + "")) {
						if (ordInfoObj.getSide() == 'S') {
							if (getSecdata().getLastSale() <= 0) {
								setErrorMsg(OrderErrorMsg.ORDERTYPE_S_NO_LS);
								displayError();
								getchgPriceText().setSelectionStart(0);
								getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
								getchgPriceText().requestFocus();
								return false;

							} else if (price < getSecdata().getLastSale()) {
								setErrorMsg(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ORDERTYPE_S_LESS_LS)
										+ getSecdata().getLastSale());
								displayError();
								getchgPriceText().setSelectionStart(0);
								getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
								getchgPriceText().requestFocus();
								return false;
							}
						}
					}

					ret = 0;
					ret = SecurityFunction.checkOSSPriceLimit(price, ordInfoObj.getSecSymbol(), sd, oddlot);

					// On the checkCompleteChange pass the OSS limit is computed but not acted on,
					// and checkPriceLimit is skipped, so no Y/N warning prompt appears on final
					// submission. The flag is cleared here so a later edit of the price sees the
					// warnings again.
					if (checkComplete) {
						checkComplete = false;
						return true;
					}
					// Any OSS code other than the three handled below leaves every branch and
					// reaches the final return true, so the price is accepted.
					if (ret == OrderErrorMsg.NO_ERR) {
						if (checkPriceLimit(price, getSecdata().getLastSale(), ordInfoObj.getSecSymbol(), ordInfoObj.getSide(), ordInfoObj.getBoard() == 'O')) {
							return true;
						} else {
							return false;
						}
					}

					else if (ret != OrderErrorMsg.NO_ERR) {
						// The spread and open-percent warnings ask for Y/N, with defaultConfirm
						// "N" filled in, and return false so the change waits for the answer.
						if (ret == OrderErrorMsg.OSS_PERCENT_LIMIT) {
							setErrorMsg(ret);
							displayError();
							getchgPriceText().setSelectionStart(0);
							getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
							getchgPriceText().requestFocus();
							return false;
						} else if (ret == OrderErrorMsg.OSS_SPREAD_LIMIT) {
							getchgErrorMsgLabel().setBackground(getBackground("BASE5"));
							getchgErrorMsgLabel().setForeground(getForeground("CONFIRM1"));
							setErrorMsg(OrderErrorMsg.getInstance().getMsg(ret) + ", press [Y/N] :");
							getchgConfirmYNText().setVisible(true);
							this.getchgConfirmYNText().setLocation(730, this.getchgConfirmYNText().getLocation().y);
							displayError();
							getchgPriceText().setSelectionStart(0);
							getchgPriceText().setSelectionEnd(0);
							getchgConfirmYNText().setText(defaultConfirm);
							getchgConfirmYNText().requestFocus();
							return false;
						} else if (ret == OrderErrorMsg.WARN_OSS_PERCENT_LIMIT_OPEN) {
							getchgErrorMsgLabel().setBackground(getBackground("BASE5"));
							getchgErrorMsgLabel().setForeground(getForeground("CONFIRM1"));
							setErrorMsg(ret);
							getchgConfirmYNText().setVisible(true);
							this.getchgConfirmYNText().setLocation(755, this.getchgConfirmYNText().getLocation().y);
							displayError();
							getchgPriceText().setSelectionStart(0);
							getchgPriceText().setSelectionEnd(0);
							getchgConfirmYNText().setText(defaultConfirm);
							getchgConfirmYNText().requestFocus();
							return false;
						}
					}
				} else {

					setErrorMsg(OrderErrorMsg.PRICE_INVALID_SPD);
					displayError();
					getchgPriceText().setSelectionStart(0);
					getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
					getchgPriceText().requestFocus();
					return false;
				}
			}

			else if (ret == OrderErrorMsg.PRICE_ABOVE_CEILING || ret == OrderErrorMsg.PRICE_LOWER_FLOOR) {
				setErrorMsg(ret);
				displayError();
				getchgPriceText().setSelectionStart(0);
				getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
				getchgPriceText().requestFocus();
				return false;
			} else {
				return false;
			}
		}

		else {

			setShowPrice(price_st.trim());
			// Users whose type is not 'T' and who fail isInvestorCanKey_MP are refused any price
			// for which isConditionPriceOpen holds.
			if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T'
					&& !isInvestorCanKey_MP() && OrderControlFunction.isConditionPriceOpen(price_st)) {
				errorColumn = OrderErrorMsg.NOT_TRADE_MP_FOR_INVESTOR;
			} else {
				chkPriceObj = new ChkPriceDataObj();
				chkPriceObj.setSide(ordInfoObj.getSide());
				chkPriceObj.setOrdType(ordInfoObj.getOrderType());
				chkPriceObj.setVolume(StringUtils.longToStr(ordInfoObj.getVolume()));
				chkPriceObj.setSymbol(ordInfoObj.getSecSymbol());
				chkPriceObj.setOfferPrice(getSecdata().getTopPrice(0).getOfferPrice());
				chkPriceObj.setBidPrice(getSecdata().getTopPrice(0).getBidPrice());
				chkPriceObj.setOpen1(getSecdata().getOpen1st());
				chkPriceObj.setOpen2(getSecdata().getOpen2nd());
				chkPriceObj.setProjectClose(getSecdata().getProjClose());
				chkPriceObj.setPrice(price_st);
				chkPriceObj.setBoard(ordInfoObj.getBoard());
				errorColumn = OrderControlFunction.checkPrice_ATO_MP_ATC(chkPriceObj);
			}

			if (errorColumn != 0) {
				setErrorMsg(errorColumn);
				displayError();
				getchgPriceText().setSelectionStart(0);
				getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
				getchgPriceText().requestFocus();
				return false;
			}

			// Uses chkPriceObj as filled above from the top bid and offer, the two opens and the
			// projected close.
			price = OrderControlFunction.assignConditionPrice(chkPriceObj);

			// Check the market price limit.
			normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(ordInfoObj.getSecSymbol()).trim();
			sec = SecuritiesTable.getSecBySymbol(normSymbol);
			errorColumn = OrderControlFunction.checkLimitMarketPrice(price_st, price, ordInfoObj.getVolume(), sec.getSecType(), getLimitSecurityType(),
					getLimitVolumeOfSecurityType(), getLimitValueOfSecurityType());
			if (errorColumn != 0) {
				setErrorMsg(errorColumn);
				displayError();
				getchgPriceText().setSelectionStart(0);
				getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
				getchgPriceText().requestFocus();
				return false;
			} else {
				// The numeric price is stored here, and checkPublish reads it through getPrice.
				setPrice(KnFormat.getDouble(price,true, true));
			}
			 // In the same gateway and edit case, a new condition price must pass
			 // isConditionPriceOpen or the change is rejected.
			 if (IFisScreenParameter.getSelf().isConnectGateway() &&  isCanChangePrice() && ValueChange && priceChange)  {
				 
					if(!OrderControlFunction.isConditionPriceOpen(price_st))
					{
		
						setErrorMsg("Cannot Change Limit price to Condition price " );
						displayError();
						getchgPriceText().setSelectionStart(0);
						getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
						getchgPriceText().requestFocus();
						return false;
					}
			   	}
			 
		}
		return true;
	}

    private boolean checkPriceLimit(double price, double last, String symbol, char side, boolean isOddlot) {
 		
 		int ret = OrderErrorMsg.NO_ERR;
 		ret = SecurityFunction.checkPriceLimit(price, last, symbol, side, isOddlot);
 		
 		// Only the two warnings are handled. Every other code, errors included, returns true. On a
 		// warning, IPO_ERROR is set and the prompt text is fully selected so a keystroke replaces
 		// the "N".
 		if (ret == OrderErrorMsg.PRICE_WARN_SPREAD || ret == OrderErrorMsg.PRICE_WARN_PERCENT) {
 			setIPO_ERROR(true);
 			getchgErrorMsgLabel().setBackground(getBackground("BASE5"));
 			getchgErrorMsgLabel().setForeground(getForeground("CONFIRM1"));
 			setErrorMsg(ret);
 			getchgConfirmYNText().setVisible(true);
 			this.getchgConfirmYNText().setLocation(755, this.getchgConfirmYNText().getLocation().y);
 			displayError();
 			getchgPriceText().setSelectionStart(0);
 			getchgPriceText().setSelectionEnd(0);
 			getchgConfirmYNText().setText(defaultConfirm);
 			getchgConfirmYNText().setSelectionStart(0);
 			getchgConfirmYNText().setSelectionEnd(defaultConfirm.length());
 			getchgConfirmYNText().requestFocus();
 			return false;
 		}
 		return true;
 	}
     
	public boolean checkPublish() {
		int errcolumn = 0;
		chkPublishObj = new ChkPublishDataObj();
		chkPublishObj.setCondition(ordInfoObj.getCondition());
		chkPublishObj.setPrice(getPrice());
		chkPublishObj.setPubVolume(StringUtils.strToLong(getchgPublishText().getText().trim()));
		chkPublishObj.setSymbol(ordInfoObj.getSecSymbol());
		chkPublishObj.setVolume(getVolume());
		// A zero publish volume takes the shortcut only when Enter started the check. Otherwise it
		// goes through OrderControlFunction.checkPublish.
		if ((chkPublishObj.getPubVolume() == 0) && isPressEnter) {
			if (checkCompleteChange()) {
				// The three inputs are locked before asking for confirmation, so the values
				// checked are the values sent.
				getchgPriceText().setEnabled(false);
				getchgVolumeText().setEnabled(false);
				getchgPublishText().setEnabled(false);
				getchgErrorMsgLabel().setBackground(getBackground("BASE5"));
				getchgErrorMsgLabel().setForeground(getForeground("CONFIRM1"));
				// An investor without a validated password gets the password panel, placed 5
				// pixels right of the publish field if investors may change publish, otherwise
				// right of the volume field.
				if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'I' && !isValidPwd()) {
					if (!isMultiOrderAndOrderConfirm()) {
						if (isCanChgPubForInvestor()) {
							getpwdPanel().setLocation(getchgPublishText().getLocation().x+ getchgPublishText().getSize().width + 5,getpwdPanel().getLocation().y);
						} else {
							getpwdPanel().setLocation(getchgVolumeText().getLocation().x + getchgVolumeText().getSize().width + 5,getpwdPanel().getLocation().y);
						}
						getMarketPriceBySidePanel1().setVisible(false);
						showPwdText();
						return false;
					} else {
						setErrorMsg("Please ENTER to Confirm the Change of Ord#: " + ordInfoObj.getOrderNo());
						displayError();
						getchgPriceButton().setEnabled(true);
						getchgPriceButton().requestFocus();
						isPressEnter = false;
						return true;
					}
				} else {
					// Every other user has the password flag cleared and confirms with Enter on
					// the change button. isPressEnter is reset so the next Enter does not repeat
					// this path.
					setValidPwd(false);
					setErrorMsg("Please ENTER to Confirm the Change of Ord#: " + ordInfoObj.getOrderNo());
					displayError();
					getchgPriceButton().setEnabled(true);
					getchgPriceButton().requestFocus();
					isPressEnter = false;
					return true;
				}
			} else {
				return false;
			}
		} else {
			errcolumn = OrderControlFunction.checkPublish(chkPublishObj);
			if (errcolumn != OrderErrorMsg.NO_ERR) {
				setErrorMsg(errcolumn);
				displayError();
				getchgPublishText().setSelectionStart(0);
				getchgPublishText().setSelectionEnd(getchgPublishText().getText().trim().length());
				getchgPublishText().requestFocus();
				return false;
			} else {
				setPublish(KnFormat.stringToLong(getchgPublishText().getText().trim()));
				if (checkCompleteChange())
					return sendToPWDText();
				else
					return true;
			}
		}
	}
	
}
