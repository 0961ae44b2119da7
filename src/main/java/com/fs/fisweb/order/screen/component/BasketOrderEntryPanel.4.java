package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.order.data.ObjectOrderBasket;
import com.fs.fisweb.utils.IFisSystem;
import fs.util.UtilString;
import java.awt.event.KeyEvent;

/**
 * Order-entry panel for a basket. Grid rows map to basket orders through getIndex and getRow, and
 * the grid is shown page by page.
 */
public class BasketOrderEntryPanel extends BaseOrderPanel implements ColumnSelectable {
	/**
	 * This is the current grid row; the key handlers map it to a basket index with getIndex.
	 */
	private int row = 0;
	private ObjectOrderBasket orderBasket = null;
	/**
	 * This is the grid row used by decreaseForeign; it starts at -1.
	 */
	private int sendRow = -1;

	/**
	 * These answer flags are all reset to false by clearBasketObject.
	 */
	private boolean ans_no_price_limit = false;
	private boolean ans_no_gt_x = false;
	private boolean ans_no_oss = false;

	
	public void chgAccOKButton_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
				changeAccount();
				break;
			case KeyEvent.VK_LEFT :
				getnewAccountText().requestFocus();
				break;
			// Up and Down close the change-account panel before moving, then return focus to the
			// grid.
			case KeyEvent.VK_DOWN :
			case KeyEvent.VK_UP :
				getchangeAccountPanel().setVisible(false);
				next_prev(keyEvent);
				backToGrid();
				break;
			default :
				break;
		}
	}
	
	public void chgAccOKButton_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		changeAccount();
	}

	@Override
	public void clear() {
		getmarketPanel().cancelRequest();
		hideText();
		cancelAllMessage();
		getwarningPanel().setVisible(false);
		getokPanel().setVisible(false);
		getchangeAccountPanel().setVisible(false);
		getButtonPanel().setVisible(true);
	}

	public void clearBasketGrid() {
		// Repaint is off during the bulk reset. The catch keeps setRepaint(true) reachable when a
		// cell fails.
		setRepaint(false);
		try {
			// This local row hides the field row inside the loop.
			for (int row = 0; row < getbasketOrderEntryGrid().getNumberOfRows(); row++) {
				for (int col = 0; col < getbasketOrderEntryGrid().getNumberOfColumns(); col++) {
					getbasketOrderEntryGrid().setCellBackColor(row, col, null);
					getbasketOrderEntryGrid().setCellForeColor(row, col, null);
					getbasketOrderEntryGrid().setGridCell(row, col, null);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in BasketOrderEntryPanel : clearBasketGrid");
		}
		setRepaint(true);
	}
	
	public void clearBasketObject() {
		clearBasketGrid();
		clearViewOrderGrid();
		clearCheckBoxes();
		clearText();
		getmessageLabel().setVisible(false);
		getsideList().setText("");
		getcustIDText().setShowText("");
		getAvailValue().setText("");
		getTotalAmountValue().setText("");
		getTotalAmountValue().setBackground(getBackground("BACK1"));
		getTotalMatchValue().setText("");
		// The basket reference is dropped only after the grids, fields and checkboxes above have
		// been cleared.
		orderBasket = null;
		changeMessage(1, null);
		changeMessage(2, null);
		getmarketPanel().cancelRequest();
		// The page is set to 1 before the number in page and the page label are refreshed, since
		// both read the current page.
		setPage(1);
		setPageCount(1);
		setNumberInPage(getPage());				
		getBasketScreen().setPageLabel();
		ans_no_gt_x = false;
		ans_no_price_limit = false;
		ans_no_oss = false;
	}
	
	public void clearBestPrice(int row) {
		int bidCol = findColumn("BidPrice");
		int offerCol = findColumn("OfferPrice");
		int lastCol = findColumn("LastPrice");
		int closeCol = findColumn("ClosePrice");
		
		setRepaint(false);
		try {
			// A column index of -1 is skipped, so only columns that were found get cleared.
			if(bidCol != -1) {
				getbasketOrderEntryGrid().setGridCell(row, bidCol, null);
				getbasketOrderEntryGrid().setCellForeColor(row, bidCol, null);	
				getbasketOrderEntryGrid().setCellBackColor(row, bidCol, null);	
			}
			if(offerCol != -1) {
				getbasketOrderEntryGrid().setGridCell(row, offerCol, null);
				getbasketOrderEntryGrid().setCellForeColor(row, offerCol, null);	
				getbasketOrderEntryGrid().setCellBackColor(row, offerCol, null);	
			}
			if(lastCol != -1) {
				getbasketOrderEntryGrid().setGridCell(row, lastCol, null);
				getbasketOrderEntryGrid().setCellForeColor(row, lastCol, null);	
				getbasketOrderEntryGrid().setCellBackColor(row, lastCol, null);	
			}
			if(closeCol != -1) {
				getbasketOrderEntryGrid().setGridCell(row, closeCol, null);
				getbasketOrderEntryGrid().setCellForeColor(row, closeCol, null);	
				getbasketOrderEntryGrid().setCellBackColor(row, closeCol, null);	
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in BasketOrderEntryPanel : clearBestPrice");
		}
		setRepaint(true);
	}
	
	public void clearCheckBoxes() {
		for (int i = 0; i < getcheckboxesPanel().getRowCounts(); i++) {
			getcheckboxesPanel().setState(i, false);
		}
	}
	
	public void clearStateCheckBoxInBasket() {
		// This clears the check state held in the basket, unlike clearCheckBoxes, which clears the
		// panel.
		for (int i = 0; i < getOrderBasket().getOrderCount(); i++) {
			getOrderBasket().setState(i, false);
		}
	}
	
	public void clearText() {
		getsymbolText().setText("");
		getvolumeText().setText("");
		getpriceText().setText("");
		getpublishText().setText("");
		getconditionList().setText("");
		getorderTypeList().setText("");
	}
	
	public void clearViewOrderGrid() {
		setRepaint(false);
		try {
			for (int row = 0; row < getbasketOrderEntryGrid().getNumberOfRows(); row++) {
				for (int col = 0; col < getbasketOrderEntryGrid().getNumberOfColumns(); col++) {
					getviewOrderGrid().setCellBackColor(row, col, null);
					getviewOrderGrid().setCellForeColor(row, col, null);
					getviewOrderGrid().setGridCell(row, col, null);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in BasketOrderEntryPanel : clearViewOrderGrid");
		}
		setRepaint(true);
	}

	/**
	 * index is a basket index; getRow maps it to the grid row. Volume, price and publish are
	 * cleared in the basket, the text fields and the grid alike.
	 */
	public void clearVolumePriceOrder(int index) {
		getOrderBasket().setVolume(index, "");
		getOrderBasket().setPrice(index, "");
		getOrderBasket().setPublish(index, "");
		getvolumeText().setText("");
		getpriceText().setText("");
		getpublishText().setText("");
		
		setRepaint(false);
		try {
			getbasketOrderEntryGrid().setGridCell(getRow(index), findColumn("VolumeText"), null);
			getbasketOrderEntryGrid().setGridCell(getRow(index), findColumn("PriceText"), null);
			getbasketOrderEntryGrid().setGridCell(getRow(index), findColumn("PublishText"), null);
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in BasketOrderEntryPanel : clearVolumePriceOrder");
		}
		setRepaint(true);
	}

	public void conditionList_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		int index = getIndex(row);
    	long orderNo = getOrderBasket().getOrderNo(index);
		
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB :
				doTab(index, 1010);
				break;
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_ENTER :
				// When the order type cannot be reached, the order's current state is kept.
				if (!canMoveToOrderType())
					setState(getOrderBasket().getOrderState(index));
				else
					setState(1012);
				break;
			case KeyEvent.VK_UP :
			case KeyEvent.VK_DOWN :
				// The edited fields must be stored into the order and its row redrawn before
				// next_prev moves row. After the move, getIndex(row) points at another order.
				setObjectOrderValue();
				checkStateBeforeGoToOther(index);
				setOrderValueToGrid();
				setGridCellErrorMsg(row);

				next_prev(keyEvent);
				// The index is recomputed because next_prev has changed row.
				index = getIndex(row);
				if (getOrderBasket().getObjectOrder(index) != null) {
					getObjectOrderValue();
					orderNo = getOrderBasket().getOrderNo(index);
					// For an order number other than -1 and 0, only the state is rechecked when
					// volume, price and publish are all blank. If any of them is filled, the order
					// is checked as a price change.
					if (orderNo != -1 && orderNo != 0) {
						if (UtilString.blank(getOrderBasket().getVolume(index))
							&& UtilString.blank(getOrderBasket().getPrice(index))
							&& UtilString.blank(getOrderBasket().getPublish(index))){
							getOrderBasket().checkState(index);
						}else{
							getOrderBasket().checkChangePriceOrder(index);
						}
						
						setState(getOrderBasket().getOrderState(index));
					} else {
						getOrderBasket().checkState(index);
						int state = getOrderBasket().getOrderState(index);
						// The order of tests matters. An over-confirm state wins over an
						// approve-before-send state. Only when neither applies does the condition
						// text choose 1005 (blank) or 1010.
						if (stateOverConfirm(state)) {
							setState(1013);   
						} else if (stateApproveBeforeSend(state)) {
							setState(state);  
						} else if (getconditionList().getText().trim().equals("")) {
							setState(1005);
						} else {
							setState(1010);
						}
					}
				} else {
					// With no order at the new row, the fields are emptied and focus goes to 1005.
					clearText();
					requestFocusText(1005);
				}
				break;
			case KeyEvent.VK_LEFT :
				// Left moves to publish only when allowed, and fills the field with that order's
				// value first.
				if (!canMoveToPublish()) {
					setState(1010);
				} else {
					setState(1009);
					showValueInPublishText(index);
					requestFocusText(1009);
				}
				break;
			case KeyEvent.VK_R :
				// Alt+R jumps to the remove button; R without Alt does nothing here.
				if (keyEvent.isAltDown())
					getremoveButton().requestFocus();
				break;				
		}
	}  // end conditionList_KeyPressed
	
	// Event-to-handler bridges: each forwards the event and routes any failure to handleException
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		try {
			this.custIDText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC10(java.awt.event.MouseEvent arg1) {
		try {
			this.cancelOrderButton_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC11(java.awt.event.MouseEvent arg1) {
		try {
			this.basketOrderEntryGrid_MousePressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC12(java.awt.event.ActionEvent arg1) {
		try {
			this.pauseButton_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC13(java.awt.event.MouseEvent arg1) {
		try {
			this.cancelBasketButton_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC14(java.awt.event.ActionEvent arg1) {
		try {
			this.warningButton_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC15(java.awt.event.KeyEvent arg1) {
		try {
			this.pauseButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC16(java.awt.event.KeyEvent arg1) {
		try {
			this.sendOrderButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC17(java.awt.event.MouseEvent arg1) {
		try {
			this.sendButton_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC18(java.awt.event.MouseEvent arg1) {
		try {
			this.okButton_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC19(java.awt.event.KeyEvent arg1) {
		try {
			this.changePriceButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {
			this.basketText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC20(java.awt.event.KeyEvent arg1) {
		try {
			this.sideList_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC21(java.awt.event.KeyEvent arg1) {
		try {
			this.volumeText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC22(java.awt.event.KeyEvent arg1) {
		try {
			this.priceText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC23(java.awt.event.KeyEvent arg1) {
		try {
			this.publishText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC24(java.awt.event.KeyEvent arg1) {
		try {
			this.conditionList_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC25(java.awt.event.KeyEvent arg1) {
		try {
			this.okButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC26(java.awt.event.KeyEvent arg1) {
		try {
			this.warningButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC27(java.awt.event.MouseEvent arg1) {
		try {
			this.checkboxesPanel_MouseReleased(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC28(java.awt.event.MouseEvent arg1) {
		try {
			this.newBasketButton_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC29(java.awt.event.KeyEvent arg1) {
		try {
			this.newBasketButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(java.awt.event.KeyEvent arg1) {
		try {
			this.basketOrderEntryGrid_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC30(java.awt.event.MouseEvent arg1) {
		try {
			this.changeAccountButton_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC31(java.awt.event.KeyEvent arg1) {
		try {
			this.changeAccountButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC32(java.awt.event.KeyEvent arg1) {
		try {
			this.removeButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC34(java.awt.event.MouseEvent arg1) {
		try {
			this.changePriceButton_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC35(java.awt.event.MouseEvent arg1) {
		try {
			this.chgAccOKButton_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC36(java.awt.event.KeyEvent arg1) {
		try {
			this.newAccountText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC37(java.awt.event.MouseEvent arg1) {
		try {
			this.modeButton_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC38(java.awt.event.KeyEvent arg1) {
		try {
			this.chgAccOKButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC39(java.awt.event.MouseEvent arg1) {
		try {
			this.basketText_MousePressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(java.awt.event.KeyEvent arg1) {
		try {
			this.symbolText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC40(java.awt.event.KeyEvent arg1) {
		try {
			this.orderTypeList_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC41(java.awt.event.MouseEvent arg1) {
		try {
			this.custIDText_MousePressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC42(java.awt.event.MouseEvent arg1) {
		try {
			this.removeButton_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC43(java.awt.event.KeyEvent arg1) {
		try {
			this.modeButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(java.awt.event.ActionEvent arg1) {
		try {
			this.sendOrderButton_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC6(java.awt.event.KeyEvent arg1) {
		try {
			this.textArray_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC7(java.awt.event.KeyEvent arg1) {
		try {
			this.sendButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC8(java.awt.event.KeyEvent arg1) {
		try {
			this.cancelBasketButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC9(java.awt.event.KeyEvent arg1) {
		try {
			this.cancelOrderButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void custIDText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	   	switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB :
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				if (getcustIDText().isValidAccount()) {
					String accID = getcustIDText().getText().trim();
					// The comparison ignores case, so retyping the same account in another case
					// changes nothing.
					if (!accID.equalsIgnoreCase(getOrderBasket().getAccountID())) {
						if (getOrderBasket().getBasketNo() == 0) {
							getOrderBasket().setAccountID(getcustIDText().getText().trim());
							int startIndex = getStartIndexInPage(getPage());
							if (startIndex != -1){
								int endIndex = getEndIndexInPage(getPage());
								// Rows are counted from the top of the page and the loop includes
								// the end. For example, start index 20 and end index 29 give end
								// 9, so rows 0 to 9 (ten rows) get their error message recomputed.
								int end = endIndex - startIndex;
								setRepaint(false);
								try {
									for(int i=0;i<=end;i++){
										setGridCellErrorMsg(i);
									}
								}catch(Exception e){
								}
								setRepaint(true);
							}
							callThreadCheckAuthorize();
						}
						else if (getOrderBasket().haveOrderNoInBasket()) {
							getcustIDText().setText(getOrderBasket().getAccountID());
						}
						else {
							setFocus(0);
							getBasketText().setText("");
							getOrderBasket().setBasketNo(0L);
							getOrderBasket().setAccountID(accID);
							callThreadCheckAuthorize();
						}
					}
				}else{
					// An invalid account is cleared only while the basket number is 0. With a
					// number set, the previous account is restored.
					if (getOrderBasket().getBasketNo() == 0) {
						getcustIDText().setText("");
						getOrderBasket().setAccountID("");
						getAvailValue().setText("");
						changeMessage(1, null);
						int startIndex = getStartIndexInPage(getPage());
						if (startIndex != -1){
							int endIndex = getEndIndexInPage(getPage());
							int end = endIndex - startIndex;
							setRepaint(false);
							try {
								for(int i=0;i<=end;i++){
									setGridCellErrorMsg(i);
								}
							}catch(Exception e){
							}
							setRepaint(true);
						}
					} else {
						getcustIDText().setText(getOrderBasket().getAccountID());
					}
				}
				// Only Enter outside mode 2 returns to the grid. Tab and Right always move focus
				// to the basket text.
				if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
					if (getMode() == 2){
						getBasketText().requestFocus();
					}else{ // go back to basket window (basket mode)
						setSelectedRow(row);
						backToGrid();	
					}
				} else {
					getBasketText().requestFocus();
				}
				break;
			default :
				// Other keys leave the account and the focus as they are.
				return;
		}
	}
	
	public void custIDText_MousePressed(java.awt.event.MouseEvent mouseEvent) {
		getokPanel().setVisible(false);
		getwarningPanel().setVisible(false);
		getchangeAccountPanel().setVisible(false);
	}

	public void decreaseForeign() {
		// This works on sendRow, not on the row under the cursor.
		int index = getIndex(sendRow);
		// The text must hold at least one character, since charAt(0) throws on an empty string.
		// Only its first character is stored as the answer.
		getOrderBasket().setAnsDecreaseForeign(index, gettextArray().getText().charAt(0));

		long orderNo = getOrderBasket().getOrderNo(index);
		if (orderNo != -1 && orderNo != 0) {
			getOrderBasket().checkChangeAccount(index, getNewAccount());
		} else {
			getOrderBasket().checkState(index);
		}
		// Only states 1017 and 1402 send the order, refresh its row and hide the OK panel. Any
		// other state leaves the panel as it is.
		switch (getOrderBasket().getOrderState(index)) {
			case 1017 :
			case 1402 :
				sendMessage(index);
				setGridCellErrorMsg(sendRow);
				getokPanel().setVisible(false);
				break;
		}
	}
}
