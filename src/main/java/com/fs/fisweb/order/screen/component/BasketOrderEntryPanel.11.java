package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.order.data.ObjectOrder;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.Obt;
import com.fs.fisweb.order.msg.order_web.RVa;
import com.fs.fisweb.order.msg.order_web.R_1;
import com.fs.fisweb.order.msg.order_web.R_6;
import com.fs.fisweb.order.msg.order_web.R_7;
import com.fs.fisweb.order.msg.order_web.R_8;
import com.fs.fisweb.order.msg.order_web.Rdt;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MarketStatusFunction;
import com.fs.fisweb.utils.SecurityFunction;
import fs.util.UtilString;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Observable;

/**
 * Basket order entry panel. row is the grid row being edited, and getIndex maps a grid row to a
 * basket index. sendRow is the grid row whose order is being sent; it is -1 after an R_6 reply.
 * Throughout, an order number of -1 or 0 means the order is not yet on file.
 */
public class BasketOrderEntryPanel extends BaseOrderPanel implements ColumnSelectable {
    private DPCompare compare = null;
	private int row = 0;
	private int sendRow = -1;
	public static final String[] YES_NO_IGNORE = { "Y", "N", "I" };
	public static final String[] YES_NO = { "Y", "N" };
	
	public void symbolText_KeyPressed(KeyEvent keyEvent) {
		int index = getIndex(row);
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_LEFT: {
				doTab(index, 1005);
				if(keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
				    getBasketText().requestFocus();
				}
				break;
			}

			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT: {
			    // check valid symbol
				if(getsymbolText().isValidSymbol()) {
					// Create the order the first time a valid symbol is entered. If the row held a
					// different non-blank symbol, the old price no longer applies and is cleared.
					if (getOrderBasket().getObjectOrder(index) == null) {
						getOrderBasket().addObjectOrder(index);
					} else {
						String temp = getOrderBasket().getSymbol(index);
						if (!UtilString.blank(temp) && !temp.equalsIgnoreCase(getsymbolText().getText().trim())) {
							getpriceText().setText("");
						}
					}
					SecurityData sd = getOrderBasket().getSecurityData(getsymbolText().getText().trim());
					if (sd != null) {
						getOrderBasket().setSecurityData(index, sd);
					}
					// The price field's decimal count comes from the listing found by the
					// normalized symbol.
					Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getsymbolText().getText().trim()));
			        getpriceText().setLenghtDecimal(sec.getDecInPrice());
					setObjectOrderValue();
					callThreadSendSymbolList();
					getOrderBasket().checkState(index);
					setOrderValueToGrid();
					if (getOrderBasket().getSide().equalsIgnoreCase(" ")) {
						setState(1004);
					} else {
						setState(1006);
					}
					showValueInVolumeText(index);
				} else {
				    setObjectOrderValue();
					// A blank symbol leaves no market data to show, so the row's best prices and
					// volume/price are cleared.
					if(getOrderBasket().getSymbol(index).equalsIgnoreCase(""))
					{
						clearBestPrice(getRow(index));
						clearVolumePriceOrder(index);
					}
					getOrderBasket().checkState(index);
					callThreadSendSymbolList();
					if(getOrderBasket().getSide() == "")
					    setState(1004);
					else
					    setState(1005);
				}
				break;
			}

			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_UP:
				if (getOrderBasket().getObjectOrder(index) == null) {
					getOrderBasket().addObjectOrder(index);
				}
				// Save the current row's edits and check them before next_prev moves row.
				// Otherwise the edits would be lost or go to the wrong row.
				setObjectOrderValue();
				if(getOrderBasket().getSymbol(index).equalsIgnoreCase(""))
				{
					clearBestPrice(getRow(index));
					clearVolumePriceOrder(index);
				}
				callThreadSendSymbolList();
				getOrderBasket().checkState(index);
				setOrderValueToGrid();
				setGridCellErrorMsg(row);
				next_prev(keyEvent);
				// next_prev has changed row, so the index must be recomputed before the new row is
				// loaded.
				index = getIndex(row);
				if (getOrderBasket().getObjectOrder(index) != null) {
					getObjectOrderValue();
					long orderNo = getOrderBasket().getOrderNo(index);
					// On an order already on file, a blank volume, price and publish means nothing
					// is being changed, so only the plain state check runs.
					if (orderNo != -1 && orderNo != 0) {
						if (UtilString.blank(getOrderBasket().getVolume(index)) && UtilString.blank(getOrderBasket().getPrice(index)) && UtilString.blank(getOrderBasket().getPublish(index))) {
							getOrderBasket().checkState(index);
						} else {
							getOrderBasket().checkChangePriceOrder(index);
						}
						setState(getOrderBasket().getOrderState(index));
					} else {
						getOrderBasket().checkState(index);
						int state = getOrderBasket().getOrderState(index);
						if (stateOverConfirm(state)) {
							setState(1013);
						} else if (stateApproveBeforeSend(state)) {
							setState(state);
						} else {
							setState(1005);
						}
					}
				} else {
					clearText();
					requestFocusText(1005);
				}
				break;

			default:
				break;

			// Alt+R moves focus to the remove button. Its place after default in the switch does
			// not change matching.
			case KeyEvent.VK_R:
				if (keyEvent.isAltDown()) {
					getremoveButton().requestFocus();
				}
				break;
		}
	}

	public void textArray_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER: {
				// Enter moves on to OK only once an answer has been typed. A blank answer keeps
				// focus in the field.
				if (!UtilString.blank(gettextArray().getText().trim())) {
					getokButton().requestFocus();
				} else {
					gettextArray().requestFocus();
				}
				break;
			}

			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_UP:
			    getokPanel().setVisible(false);
				next_prev(keyEvent);
				backToGrid();
				break;
		}
	}

	@Override
	public void update(Observable msg) {
		// The market panel sees every message first. The parsers are then tried in turn, and the
		// first one that matches handles the message and returns.
		getmarketPanel().update(msg);
		Obt obt = Obt.parse(msg);
		if (obt != null) {
		    try {
				// An Obt reply ends the wait and applies to the row held in sendRow.
				setOrderTimeOut(false);
				int index = getIndex(sendRow);
				getOrderBasket().setUpdateMsg(obt, index);
				getOrderBasket().checkState(index);
				int state = getOrderBasket().getOrderState(index);
				switch (state) {
					case 1025:
					case 1026: {
					    getsendButton().setEnabled(true);
				        getsendOrderButton().setEnabled(true);
						getOrderBasket().setSendingBasket(false);
						clearVolumePriceOrder(index);
						setOrderValueToGrid();
						// The state is checked again after volume and price are cleared. The
						// answer list then offers Ignore only when this recheck gives 1025.
						getOrderBasket().checkState(index);
						if (getOrderBasket().getOrderState(index) == 1025)
							gettextArray().setListString(YES_NO_IGNORE);
						else
							gettextArray().setListString(YES_NO);
						getokPanel().setVisible(true);
						geterrorLabel().setText(getOrderBasket().getErrorString(index));
						gettextArray().requestFocus();
						setGridCellErrorMsg(sendRow);
						break;
					}

					case 1030: {
						getsendButton().setEnabled(true);
						getsendOrderButton().setEnabled(true);
						getOrderBasket().setSendingBasket(false);
						setGridCellErrorMsg(sendRow);
						setState(1013);
						break;
					}

					case 1028:
						setState(1028);
						clearVolumePriceOrder(index);
						setOrderValueToGrid();
						// The row is unticked both on screen and in the basket. Sending then goes
						// on to the next order unless the basket is paused.
						getcheckboxesPanel().setState(sendRow, false);
						getOrderBasket().setState(index, false);
						if (!isPause()) {
							callThreadSendMsg();
						}
						break;
				}

		    } catch (Exception e) {
		    	IFisSystem.println("Catch Exception in update Obt : BasketOrderEntryPanel");
				IFisSystem.println(e);
			}
		    return;
		}
		
		R_1 r_1 = R_1.parse(msg);
		if (r_1 != null) {
			int index = getIndex(sendRow);
			getOrderBasket().setUpdateMsg(r_1, index);
			long orderNo = getOrderBasket().getOrderNo(index);
			// An order already on file goes through the account-change check. A new order gets the
			// plain state check.
			if ((orderNo != -1 && orderNo != 0)) {
				getOrderBasket().checkChangeAccount(index, getNewAccount());
			} else {
				getOrderBasket().checkState(index);
			}
			switch (getOrderBasket().getOrderState(index)) {
				case 1017:
					// Step sendRow back by one before checkSendOat continues the send.
					sendRow--;
					checkSendOat();
					break;
				case 1024:
					setGridCellErrorMsg(sendRow);
					gettextArray().setListString(YES_NO);
					getokPanel().setVisible(true);
					geterrorLabel().setText(getOrderBasket().getErrorString(sendRow));
					gettextArray().requestFocus();
					getsendButton().setEnabled(true); 
			        getsendOrderButton().setEnabled(true); 
					break;
				case 1402:
					sendMessage(index);
					setGridCellErrorMsg(getRow(index));
					break;
			}
			return;
		}
		
		RVa rva = RVa.parse(msg);
		if( rva != null) {
			getAvailValue().setText(KnFormat.getDtoS_Value(rva.getBuy_credit(), 11));
			return;
		}
		
		R_6 r_6 = R_6.parse(msg);
		if (r_6 != null) {
		    // The basket number from R_6 is stored, shown and reflected in the A_7 message.
		    // sendRow is reset and the pause lifted before checkSendOat restarts sending.
		    getOrderBasket().setBasketNo(KnFormat.stringToLong(r_6.getBasketNo()));
		    changeMessage(2, generateA_7());
		    getBasketText().setText(r_6.getBasketNo());
		    sendRow = -1;
			setPause(false);
			getbasketOrderEntryGrid().requestFocus();
			checkSendOat();
			return;
		}
		
		R_7 r_7 = R_7.parse(msg);
		if (r_7 != null) {
		    try {
			    if (r_7.getCount() > 0) {
			        getOrderBasket().setOrderConfirmT(r_7.getOrdersConfirmT());
				    callThreadSendSymbolList();
				    // Authorization is checked only while the available value is still blank, so
				    // it is not asked for again once it is known.
				    if (getAvailValue().getText().equalsIgnoreCase("")) {
				        callThreadCheckAuthorize();
				    }
				    getcustIDText().setShowText(getOrderBasket().getAccountID().trim());
				    updateBasketGrid();
			        int count = calculatePageCount();
				    // At least one page is always shown, even when the page count is 0.
				    setPageCount((count == 0) ? 1 : count);
					setTotalMatch();
			    }
				// The total amount is recomputed even when R_7 carries no orders.
				setTotalAmount();
			} catch (Exception e) {
			    IFisSystem.println("Catch Exception in update r_7 : BasketOrderEntryPanel");
				IFisSystem.println(e);
			}
		    return;
		}
		
		R_8 r_8 = R_8.parse(msg);
		if (r_8 != null) {
		    // An empty R_8 reply keeps the basket list shown before it.
		    if (r_8.getCount() > 0) 
		        getBasketText().setListString(r_8.getListBasketNo());
		    return;
		}

		Rdt rdt = Rdt.parse(msg);
		if( rdt!= null) {
			int index = getIndex(sendRow);
			getOrderBasket().setUpdateMsg(rdt, index);
			getOrderBasket().checkChangeAccount(index, getNewAccount());
			int state = getOrderBasket().getOrderState(index);
			IFisSystem.println("state in update Rdt -> "+state);
			switch (state) {
				case 1400:
					sendRow = index;
					setGridCellErrorMsg(getRow(sendRow));
					checkChangeAccount();
					break;
				case 1402:
					sendRow = index;
				    sendMessage(index);
					getOrderBasket().getObjectOrder(index).clearUpdateMessage();
					setGridCellErrorMsg(getRow(sendRow));
					// When the account in the reply differs from the one on screen, switch to it
					// and check authorization again.
					if (!getcustIDText().getText().equalsIgnoreCase(getNewAccount())) {
						getOrderBasket().setAccountID(getNewAccount());
						getcustIDText().setShowText(getNewAccount());
						callThreadCheckAuthorize();
					}
					checkChangeAccount();
					break;
				case 1403:
					setGridCellErrorMsg(sendRow);
					gettextArray().setListString(YES_NO);
					getokPanel().setVisible(true);
					geterrorLabel().setText(getOrderBasket().getErrorString(sendRow));
					gettextArray().requestFocus();
					getsendButton().setEnabled(true); 
			        getsendOrderButton().setEnabled(true); 
					break;
			}
			return;
		}
	}
	
	public void updateBasketGrid() {
		// Repainting is off while rows are filled. It comes back on after the loop even if the
		// loop throws.
		setRepaint(false);
	    int i = 0;
    	try {
            for (i = 0; i < getbasketOrderEntryGrid().getNumberOfRows(); i++) {
                int index = getIndex(i);
                // Orders fill rows from the top, so the first row without an order ends the walk.
                if(getOrderBasket().getObjectOrder(index) == null) {
                    // check empty row
                    break;
                }
                if(getOrderBasket().getOrderConfirm(index)!= null) {
                    OrdersConfirmT ordCon = getOrderBasket().getOrderConfirm(index);
                    displayKeyOrder(i, ordCon);
                    displayViewOrder(i, ordCon);
                    setGridCellErrorMsg(i);
                }
    	    }
        } catch (Exception e) {
		    IFisSystem.println("error exception in updateBasketGrid");
        }
    	setRepaint(true);
    }
	
	public void updateBestPrice(SecurityData sd) {
		try {
		    // Every order is visited, but only those on the security in sd take the new data. Grid
		    // cells are redrawn only for orders on the current page.
		    for (int i = 0; i < getOrderBasket().getOrderCount(); i++) {
		    	ObjectOrder o = getOrderBasket().getObjectOrder(i);
		        Securities sec = SecuritiesTable.getSecBySymbol(o.getSymbol());
				// An order whose symbol is not in the table has its best prices cleared, if it is
				// on screen.
				if (sec == null) {
					if(getStartIndexInPage(getPage()) !=-1 && i >= getStartIndexInPage(getPage()) && i <= getEndIndexInPage(getPage()))
					{
						clearBestPrice(getRow(i));
					}
					continue;
				}
				if (sec.getSecNumber() == sd.getSecNumber()) {
				    getOrderBasket().setSecurityData(i, sd);
				    getOrderBasket().checkState(i);
				    if(getStartIndexInPage(getPage()) !=-1 && i >= getStartIndexInPage(getPage()) && i <= getEndIndexInPage(getPage()))
					{
				    	int gridRow = getRow(i);
						clearBestPrice(gridRow);
					    compare.setSec(sec);
						if (getOrderBasket().getOrderNo(i) != -1 && getOrderBasket().getOrderNo(i) != 0) {
							if (UtilString.blank(getOrderBasket().getVolume(i)) && UtilString.blank(getOrderBasket().getPrice(i))) {
								getOrderBasket().checkState(i);
							} else {
								getOrderBasket().checkChangePriceOrder(i);
							}
						}  else {
							getOrderBasket().checkState(i);
							int state = getOrderBasket().getOrderState(i);
							// State 1021 is applied only to the row being edited, so other rows do
							// not change the edit state.
							if(gridRow == row) {
								switch (state) {
									case 1021:
										setState(state);
										break;
								}
							}
						}
						setGridCellErrorMsg(gridRow);
						setTotalAmount();
						setTotalMatch();
					    ColumnData cd = null;
						int col = 0;
						try {
					        for (col = 0; col < getColumnList().size(); col++) {
					        	cd = getColumnList().getColumnData(col);
				
					        	if (cd == null) {
					        		return;
					        	}
				
					        	if (cd.getType().equalsIgnoreCase("BidPrice")) {
					        		double bid = sd.getTopPrice(0).getBidPrice();
					        		long bidVol = sd.getTopPrice(0).getBidShares();
					        		// A bid volume with no bid price shows the market-condition
					        		// text for the current market status instead of a number. With
					        		// no volume and no price the cell is blank.
					        		if(bidVol != 0 && bid == 0) {
							        	compare.notCompare();
							        	char mktStatus = MsgManager.getInstance().getMktStatus().getScCode();
							        	compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
					        		} else if (bidVol == 0 && bid==0) {
					        			compare.setText("");
					        		} else {
						            	compare.compareS(bid, sec.getClosePrice());
						            	compare.setText(KnFormat.getDouble(bid));
					        		}
					            	compare.displayField(getbasketOrderEntryGrid(), gridRow, col);
					        	} else if (cd.getType().equalsIgnoreCase("OfferPrice")) {
					        		double offer = sd.getTopPrice(0).getOfferPrice();
					        		long offerVol = sd.getTopPrice(0).getOfferShares();
					        		// Offer cells follow the same rules as bid cells.
					        		if(offerVol != 0 && offer == 0) {
							        	compare.notCompare();
							        	char mktStatus = MsgManager.getInstance().getMktStatus().getScCode();
							        	compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
					        		} else if (offerVol == 0 && offer==0) {
					        			compare.setText("");
					        		} else {
						            	compare.compareS(offer, sec.getClosePrice());
						            	compare.setText(KnFormat.getDouble(offer));
					        		}
					            	compare.displayField(getbasketOrderEntryGrid(), gridRow, col);
					        	} else if (cd.getType().equalsIgnoreCase("LastPrice")) {
					        		double last = sd.getLastSale();
					        		compare.compareU(last, sec.getClosePrice());
					        		// A last price of 0 is shown blank, but it is still compared
					        		// with the close.
					        		compare.setText((last == 0) ? "" : KnFormat.getDouble(last));
					            	compare.displayField(getbasketOrderEntryGrid(), gridRow, col);
					        	} else if (cd.getType().equalsIgnoreCase("ClosePrice")) {
					        		// The close price is the reference value, so it is shown
					        		// without comparison.
					        		compare.notCompare();
					        		compare.setText(KnFormat.getDouble(sec.getClosePrice()));
					            	compare.displayField(getbasketOrderEntryGrid(), gridRow, col);
					        	}
					        }
						} catch (Exception e) {
							IFisSystem.println("exception occur");
							IFisSystem.println(e);
						}
					}
				}
		    }
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in updateBestPrice : BasketOrderEntryPanel");
			IFisSystem.println(e);
		}
	}
	
	@Override
	public void updateBsctByTime(Object[] objs) {}
    @Override
    public void updateBsctSometimes(Object obj[]) {}

	public void volumeText_KeyPressed(KeyEvent keyEvent) {
		int index = getIndex(row);
		long orderNo = getOrderBasket().getOrderNo(index);
		switch(keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB: {
				doTab(index, 1006);
			    break;
			}
			case KeyEvent.VK_LEFT: {
		    	// For an order already on file, Left is consumed and the state is left as it is.
		    	if (orderNo != -1 && orderNo != 0) {
		        	keyEvent.consume();
		    	} else {
		    		if (canMoveToSide()) {
			            setState(1004);
		    		} else {
                        setState(getOrderBasket().getOrderState(index));
		    		}
		    	} 
		    	setTotalAmount();
				break;
			}
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT: {
				// For an order already on file, volume is saved and checked as a price change, and
				// the state moves to 1007. A new order moves on only when canMoveToPrice allows
				// it.
				if (orderNo != -1 && orderNo != 0) {
					setObjectOrderValue();
					setOrderValueToGrid();
					getOrderBasket().checkChangePriceOrder(index);
					setState(1007);
				} else {
					if (canMoveToPrice()) {
	                    setState(1007);
			    		showValueInPriceText(index);
			    	} else {
	                    setState(getOrderBasket().getOrderState(index));
			    	}
				}
				setTotalAmount();
			    break;
			}
			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_UP: {
		    	setObjectOrderValue();
		    	checkStateBeforeGoToOther(index);
		    	setOrderValueToGrid();
		    	setGridCellErrorMsg(row);
		    	setTotalAmount();
		    	next_prev(keyEvent);
				index = getIndex(row);
			    if (getOrderBasket().getObjectOrder(index) != null) {
			        getObjectOrderValue();
			        orderNo = getOrderBasket().getOrderNo(index);
				    if (orderNo != -1 && orderNo != 0) {
					    if (UtilString.blank(getOrderBasket().getVolume(index)) && UtilString.blank(getOrderBasket().getPrice(index)) && UtilString.blank(getOrderBasket().getPublish(index))) {
					        getOrderBasket().checkState(index);
					    } else {
					        getOrderBasket().checkChangePriceOrder(index);
					    }
					    setState(getOrderBasket().getOrderState(index));
				    } else {
				        getOrderBasket().checkState(index);
					    int state = getOrderBasket().getOrderState(index);
					    if (stateOverConfirm(state)) {
						    setState(1013);
					    } else if (stateApproveBeforeSend(state)) {
						    setState(state);
					    } else {
					        // This reads the volume of the row just loaded, not the row just left.
					        if(getvolumeText().getText().trim().equals("")) {
					            setState(1005);
					        } else {
					            setState(1006);
					        }
					    }
				    }
				} else {
				    clearText();
				    requestFocusText(1005);
				}
				break;
			}
			case KeyEvent.VK_R: {
			    if (keyEvent.isAltDown()) {
			    	getremoveButton().requestFocus();
				}
				break;
			}
		}
	}

	public void warningButton_ActionPerformed(ActionEvent actionEvent) {
		int index = getIndex(row);
		getbasketOrderEntryGrid().requestFocus();
		// In state 1021 the warning approves the value-between check. In any other state it
		// approves the short sale.
		if (getOrderBasket().getOrderState(index) == 1021) {
		    getOrderBasket().setApproveValueBetweenXY(index, true);
		} else {
		    getOrderBasket().setApproveShortSale(index, true);
		}
		long orderNo = getOrderBasket().getOrderNo(index);
		if (orderNo != -1 && orderNo != 0) {
			getOrderBasket().checkChangePriceOrder(index);
		} else {
			getOrderBasket().checkState(index);
		}
		// The warning panel closes only if the approval brings the order to 1013. Otherwise it
		// stays open.
		if(getOrderBasket().getOrderState(index) == 1013) {
		    setTotalAmount();
		    getwarningPanel().setVisible(false);
		    setState(1013);
		}
	}

	public void warningButton_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_UP: {
			    // Hide the warning before moving rows so it does not stay on screen over a
			    // different row.
			    getwarningPanel().setVisible(false);
		    	next_prev(keyEvent);
		    	backToGrid();
				break;
			}
		}
	}
}
