package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MarketStatusFunction;
import com.fs.fisweb.utils.StringUtils;
import fs.util.UtilString;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
   <p> A Java Class BasketOrderEntryPanel </p>
   <p> This class show order entry in Grid </p>
**/
public class BasketOrderEntryPanel extends BaseOrderPanel implements ColumnSelectable{

	/**
	 * row is the selected grid row and getIndex maps it to a basket index; sendRow is the row of
	 * the last order sent, -1 before any.
	 */
	private int row = 0;
	private int sendRow = -1;

	/**
	 * Applies the approval answer to the order at sendRow, not to the selected row.
	 */
	public void approveByYou() {
		int index = getIndex(sendRow);
		// Only the first character of the answer is used; an empty text throws
		// StringIndexOutOfBoundsException.
		getOrderBasket().setAnsApproveByYou(index, gettextArray().getText().charAt(0));
		getOrderBasket().checkState(index);
		int state = getOrderBasket().getOrderState(index);

		// State 1020 sends the order; 1030 only re-enables sending; any other state leaves the ok
		// panel open.
		if (state == 1020) {
			getsendButton().setEnabled(true);
			sendMessage(index);
			setGridCellErrorMsg(sendRow);
			getokPanel().setVisible(false);
		} else if (state == 1030) {
			getsendButton().setEnabled(true);
			setGridCellErrorMsg(sendRow);
			getokPanel().setVisible(false);
		}
	}

	public void backToGrid() {
		int index = getIndex(row);

		if (getOrderBasket().getObjectOrder(index) != null) {
			long orderNo = getOrderBasket().getOrderNo(index);
			getObjectOrderValue();

			// For a numbered order, blank volume, price and publish mean nothing was edited, so
			// only the state is rechecked; any entry is checked as a price change.
			if (orderNo != -1L && orderNo != 0L) {
				if (UtilString.blank(getOrderBasket().getVolume(index))
						&& UtilString.blank(getOrderBasket().getPrice(index))
						&& UtilString.blank(getOrderBasket().getPublish(index))) {
					getOrderBasket().checkState(index);
				} else {
					getOrderBasket().checkChangePriceOrder(index);
				}
				setState(getOrderBasket().getOrderState(index));
			} else {
				getOrderBasket().checkState(index);
				int state = getOrderBasket().getOrderState(index);

				// A new order past confirm is shown in state 1013 instead of its own state.
				if (stateOverConfirm(state)) {
					setState(1013);
				} else {
					setState(state);
				}
				showValueInVolumeText(index);
				showValueInPriceText(index);
			}
		} else {
			clearText();
			requestFocusText(1005);
		}
	}

	public void basketOrderEntryGrid_KeyPressed(KeyEvent keyEvent) {
		int index = getIndex(row);

		switch (keyEvent.getKeyCode()) {
			// Tab is consumed so default focus traversal does not also move focus; Shift+Tab goes
			// back to the basket field.
			case 9:
				keyEvent.consume();
				if (keyEvent.isShiftDown()) {
					getBasketText().requestFocus();
					break;
				}
				if (getsendButton().isEnabled()) {
					getsendButton().requestFocus();
					break;
				}
				getcancelBasketButton().requestFocus();
				break;
			// Space toggles the order's flag; the basket is keyed by index and the checkbox panel
			// by row.
			case 32:
				getOrderBasket().setState(index, !getOrderBasket().getState(index));
				getcheckboxesPanel().setState(row, getOrderBasket().getState(index));
				break;
			case 37:
			case 39:
				{
					// On a numbered order, Left/Right only enter editing when checkCanChangePrice
					// leaves state 1201; otherwise the error is shown and the key is left
					// unconsumed. An order number of 0 swallows the key.
					long orderNo = getOrderBasket().getOrderNo(index);

					if (orderNo != -1L && orderNo != 0L) {
						getOrderBasket().checkCanChangePrice(index);
						int state = getOrderBasket().getOrderState(index);

						switch (state) {
							case 1201:
								setState(1006);
								getValueFromOrdConfirmToText(index);
								requestFocusText(1006);
								getOrderBasket().setConfirm(index, false);
								return;
							default:
								setGridCellErrorMsg(row);
								return;
						}
					}
					if (orderNo == 0L) {
						keyEvent.consume();
						break;
					}
					if (keyEvent.getKeyCode() == 37) {
						requestFocusText(1005);
						break;
					}
					showValueInPublishText(index);
					requestFocusText(1009);
					break;
				}
			case 38:
			case 40:
				{
					long orderNo = getOrderBasket().getOrderNo(index);

					// Up/Down settle any price change on the current order before next_prev moves
					// row; index is then recomputed for the new row.
					if (orderNo != -1L && orderNo != 0L) {
						checkForChangePrice(index);
						setGridCellErrorMsg(row);
					}
					next_prev(keyEvent);
					index = getIndex(row);

					if (getOrderBasket().getObjectOrder(index) != null) {
						orderNo = getOrderBasket().getOrderNo(index);

						if (orderNo != -1L && orderNo != 0L) {
							if (UtilString.blank(getOrderBasket().getVolume(index))
									&& UtilString.blank(getOrderBasket().getPrice(index))
									&& UtilString.blank(getOrderBasket().getPublish(index))) {
								getOrderBasket().checkState(index);
							} else {
								getOrderBasket().checkChangePriceOrder(index);
							}
							setState(getOrderBasket().getOrderState(index));
							break;
						}
						getOrderBasket().checkState(index);
						int state = getOrderBasket().getOrderState(index);

						if (stateOverConfirm(state)) {
							setState(1013);
						} else {
							setState(state);
						}
						showValueInVolumeText(index);
						showValueInPriceText(index);
						break;
					}
					clearText();
					requestFocusText(1005);
					break;
				}
			// Alt+R focuses the remove button.
			case 82:
				if (keyEvent.isAltDown()) {
					getremoveButton().requestFocus();
				}
				break;
			case 10000:
				setLocationText();
				break;
			default:
				break;
		}
	}

	public void basketOrderEntryGrid_MousePressed(MouseEvent mouseEvent) {
		getokPanel().setVisible(false);
		getwarningPanel().setVisible(false);
		getchangeAccountPanel().setVisible(false);

		int mouseY = mouseEvent.getY() + getbasketOrderEntryGrid().getLocation().y;
		int mouseX = mouseEvent.getX() + getbasketOrderEntryGrid().getLocation().x;

		// Pointer coordinates are moved into the panel's space by adding the grid location, so
		// they can be compared with the editor widgets' locations below.
		if (mouseY >= getbasketOrderEntryGrid().getLocation().y
				&& mouseY <= getbasketOrderEntryGrid().getLocation().y + getbasketOrderEntryGrid().getSize().height
				&& mouseX >= getbasketOrderEntryGrid().getLocation().x
				&& mouseX <= getbasketOrderEntryGrid().getLocation().x + getbasketOrderEntryGrid().getSize().width) {

			if (getFocus() == 1) {
				setFocus(0);
				getObjectOrderValue();
			}

			int y = getbasketOrderEntryGrid().getLocation().y + getbasketOrderEntryGrid().getHeaderHeight();
			int rowHeight = getbasketOrderEntryGrid().getRowHeight() + getbasketOrderEntryGrid().getRowGap();
			// Row under the pointer: the grid location cancels out, leaving (pointer y − header
			// height) / (row height + gap). With a 20-pixel header and 18+2-pixel rows, a click at
			// y 65 gives (65 − 20) / 20 = row 2.
			int selectRow = (mouseEvent.getY() + getbasketOrderEntryGrid().getLocation().y - y) / rowHeight;

			getsymbolText().setListVisible(false);
			setObjectOrderValue();
			callThreadSendSymbolList();

			// The previous row is settled here, before row is reassigned, so its edits are checked
			// and written back to the grid under the old index.
			int index = getIndex(row);
			long orderNo = getOrderBasket().getOrderNo(index);

			if (orderNo != -1L && orderNo != 0L) {
				long tempVolume = StringUtils.strToLong(KnFormat.cutComma(getOrderBasket().getVolume(index) + ""));
				long tempPubVolume = StringUtils.strToLong(KnFormat.cutComma(getOrderBasket().getPublish(index) + ""));
				double tempPrice = StringUtils.strToDouble(getOrderBasket().getPrice(index) + "");

				if (UtilString.blank(getOrderBasket().getVolume(index))
						&& UtilString.blank(getOrderBasket().getPrice(index))
						&& UtilString.blank(getOrderBasket().getPublish(index))) {
					getOrderBasket().checkState(index);
				} else {
					OrdersConfirmT o = getOrderBasket().getOrderConfirm(index);
					double orderPrice = StringUtils.strToDouble(o.getOrderPrice());

					// Edits equal to the confirmed order count as no change: they are dropped when
					// another row is clicked and kept when the same row is clicked again.
					if (o.getVolume() == tempVolume && orderPrice == tempPrice && o.getPublishVolume() == tempPubVolume) {
						if (selectRow != row) {
							clearVolumePriceOrder(index);
							getOrderBasket().checkState(index);
						}
					} else {
						getOrderBasket().checkChangePriceOrder(index);
					}
				}
			} else {
				getOrderBasket().checkState(index);
			}

			setOrderValueToGrid();
			setGridCellErrorMsg(row);
			clearText();

			// A click below the last order falls back to row getOrderCount() − 1, so the selection
			// never lands on a slot without an order.
			if (getOrderBasket().getObjectOrder(getIndex(selectRow)) == null) {
				selectRow = getOrderBasket().getOrderCount() - 1;
			}
			row = selectRow;

			setLocationText();
			getObjectOrderValue();
			index = getIndex(row);
			orderNo = getOrderBasket().getOrderNo(index);

			// The editor entered depends on the column clicked, found from each editor's
			// horizontal span; a new order in state 1013 is never put into editing.
			if (mouseX >= getsymbolText().getLocation().x
					&& mouseX <= getsymbolText().getLocation().x + getsymbolText().getSize().width) {
				if (orderNo != -1L && orderNo != 0L) {
					checkForChangePrice(index);
					setState(getOrderBasket().getOrderState(index));
				} else if (canMoveToSymbol() && getOrderBasket().getOrderState(index) != 1013) {
					setState(1005);
				} else {
					setState(getOrderBasket().getOrderState(index));
				}
			} else if (mouseX >= getsideList().getLocation().x
					&& mouseX <= getsideList().getLocation().x + getsideList().getSize().width) {
				if (orderNo != -1L && orderNo != 0L) {
					checkForChangePrice(index);
					setState(getOrderBasket().getOrderState(index));
				} else if (canMoveToSide() && getOrderBasket().getOrderState(index) != 1013) {
					setState(1004);
				} else {
					setState(getOrderBasket().getOrderState(index));
				}
			} else if (mouseX >= getvolumeText().getLocation().x
					&& mouseX <= getvolumeText().getLocation().x + getvolumeText().getSize().width) {
				if (orderNo != -1L && orderNo != 0L) {
					if (UtilString.blank(getOrderBasket().getVolume(index))
							&& UtilString.blank(getOrderBasket().getPrice(index))
							&& UtilString.blank(getOrderBasket().getPublish(index))) {
						getOrderBasket().checkState(index);
						setState(getOrderBasket().getOrderState(index));
					} else if (canMoveToTextForChgPrice()) {
						setState(1006);
					} else {
						setState(getOrderBasket().getOrderState(index));
					}
				} else if (canMoveToVolume() && getOrderBasket().getOrderState(index) != 1013) {
					setState(1006);
					showValueInVolumeText(index);
				} else {
					setState(getOrderBasket().getOrderState(index));
				}
			} else if (mouseX >= getpriceText().getLocation().x
					&& mouseX <= getpriceText().getLocation().x + getpriceText().getSize().width) {
				if (orderNo != -1L && orderNo != 0L) {
					if (UtilString.blank(getOrderBasket().getVolume(index))
							&& UtilString.blank(getOrderBasket().getPrice(index))
							&& UtilString.blank(getOrderBasket().getPublish(index))) {
						getOrderBasket().checkState(index);
						setState(getOrderBasket().getOrderState(index));
					} else if (canMoveToTextForChgPrice()) {
						setState(1007);
					} else {
						setState(getOrderBasket().getOrderState(index));
					}
				} else if (canMoveToPrice() && getOrderBasket().getOrderState(index) != 1013) {
					setState(1007);
					showValueInPriceText(index);
				} else {
					setState(getOrderBasket().getOrderState(index));
				}
			} else if (mouseX >= getpublishText().getLocation().x
					&& mouseX <= getpublishText().getLocation().x + getpublishText().getSize().width) {
				if (orderNo != -1L && orderNo != 0L) {
					if (UtilString.blank(getOrderBasket().getVolume(index))
							&& UtilString.blank(getOrderBasket().getPrice(index))
							&& UtilString.blank(getOrderBasket().getPublish(index))) {
						getOrderBasket().checkState(index);
						setState(getOrderBasket().getOrderState(index));
					} else if (canMoveToTextForChgPrice()) {
						setState(1009);
					} else {
						setState(getOrderBasket().getOrderState(index));
					}
				} else if (canMoveToPublish() && getOrderBasket().getOrderState(index) != 1013) {
					setState(1009);
					showValueInPublishText(index);
				} else {
					setState(getOrderBasket().getOrderState(index));
				}
			} else if (mouseX >= getconditionList().getLocation().x
					&& mouseX <= getconditionList().getLocation().x + getconditionList().getSize().width) {
				if (orderNo != -1L && orderNo != 0L) {
					checkForChangePrice(index);
					setState(getOrderBasket().getOrderState(index));
				} else if (canMoveToConditionText() && getOrderBasket().getOrderState(index) != 1013) {
					setState(1010);
				} else {
					setState(getOrderBasket().getOrderState(index));
				}
			} else if (mouseX >= getorderTypeList().getLocation().x
					&& mouseX <= getorderTypeList().getLocation().x + getorderTypeList().getSize().width) {
				if (orderNo != -1L && orderNo != 0L) {
					checkForChangePrice(index);
					setState(getOrderBasket().getOrderState(index));
				} else if (canMoveToOrderType() && getOrderBasket().getOrderState(index) != 1013) {
					setState(1012);
				} else {
					setState(getOrderBasket().getOrderState(index));
				}
			} else {
				if (orderNo != -1L && orderNo != 0L) {
					checkForChangePrice(index);
				} else {
					getOrderBasket().checkState(index);
				}
				setState(getOrderBasket().getOrderState(index));
			}

			setSelectedRow(selectRow);
		}
	}

	public void basketText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case 9:
				if (keyEvent.isShiftDown()) {
					getcustIDText().requestFocus();
					break;
				}
				keyEvent.consume();
				if (getMode() == 2) {
					getnewBasketButton().requestFocus();
					break;
				}
				setSelectedRow(row);
				backToGrid();
				break;
			case 10:
				{
					String basket = getBasketText().getText().trim();

					if (!UtilString.blank(basket)) {
						// The basket is reloaded only when the typed number differs from the
						// current one; blank text clears a loaded basket.
						if (!(getOrderBasket().getBasketNo() + "").equalsIgnoreCase(basket)) {
							clearBasketObject();
							getOrderBasket().setBasketNo(StringUtils.strToLong(basket));
							changeMessage(2, generateA_7());
							hideText();
							setFocus(1);
						}
					} else if (getOrderBasket().getBasketNo() != 0L) {
						clearBasketObject();
					}

					// In mode 1, Enter always returns the selection to row 0.
					if (getMode() == 1) {
						row = 0;
						setLocationText();
						setSelectedRow(row);
					}
					break;
				}
			case 37:
			case 39:
			case 40:
				{
					String basketNo = getBasketText().getText().trim();

					// Arrow keys discard unconfirmed typing: the field is reset to the current
					// basket number, or left empty when the basket number is 0.
					if (basketNo.equals("")) {
						if (getOrderBasket().getBasketNo() != 0L) {
							getBasketText().setText(getOrderBasket().getBasketNo() + "");
						}
					} else if (getOrderBasket().getBasketNo() != 0L) {
						getBasketText().setText(getOrderBasket().getBasketNo() + "");
					} else {
						getBasketText().setText("");
					}

					if (keyEvent.getKeyCode() == 37) {
						getcustIDText().requestFocus();
						break;
					}
					if (keyEvent.getKeyCode() == 39) {
						getnewBasketButton().requestFocus();
						break;
					}
					// Down while the list is open is left for the list to handle.
					if (getBasketText().isListVisible()) {
						return;
					}
					if (getMode() == 2) {
						getnewBasketButton().requestFocus();
						break;
					}
					setSelectedRow(row);
					backToGrid();
					break;
				}
			default:
				break;
		}
	}

	public void basketText_MousePressed(MouseEvent mouseEvent) {
		// The list is replaced by a single empty entry rather than left empty.
		String[] emptyList = {""};
		getBasketText().setListString(emptyList);
		changeMessage(3, generateA_8());
		getokPanel().setVisible(false);
		getwarningPanel().setVisible(false);
		getchangeAccountPanel().setVisible(false);
	}

	public int calculatePageCount() {
		int orderCount = getOrderBasket().getOrderCount();

		if (orderCount == 0) {
			return 1;
		}

		int row = getbasketOrderEntryGrid().getNumberOfRows();

		// Ceiling division with at least one page: 25 orders at 10 rows per page give 3 pages, 20
		// give 2, and an empty basket still gives 1.
		if (orderCount % row == 0) {
			return orderCount / row;
		}
		return orderCount / row + 1;
	}

	/**
	 * Each worker thread logs any failure and ends; nothing is reported back to the caller.
	 */
	public void callThreadCheckAuthorize() {
		Thread t = new Thread("BasketOrderEntryPanel_callThreadCheckAuthorize") {
			@Override
			public void run() {
				try {
					BasketOrderEntryPanel.this.checkAuthorization();
				} catch (Exception e) {
					IFisSystem.println("Catch Exception in callThreadCheckAuthorize : BasketOrderEntryPanel");
					IFisSystem.println(e);
				}
			}
		};
		t.start();
	}

	public void callThreadOrderTimeOut() {
		Thread t = new Thread("BasketOrderEntryPanel_callThreadOrderTimeOut") {
			@Override
			public void run() {
				try {
					// wait 30 seconds before checking whether the order timed out
					Thread.sleep(30000L);

					// Re-enables both send buttons and clears the sending flag so the basket can
					// be sent again; the timeout text goes to whichever row is current when the
					// check runs.
					if (BasketOrderEntryPanel.this.isOrderTimeOut()) {
						BasketOrderEntryPanel.this.getsendButton().setEnabled(true);
						BasketOrderEntryPanel.this.getsendOrderButton().setEnabled(true);
						BasketOrderEntryPanel.this.getOrderBasket().setSendingBasket(false);
						BasketOrderEntryPanel.this.getbasketOrderEntryGrid()
								.setGridCell(BasketOrderEntryPanel.this.row,
								BasketOrderEntryPanel.this.findColumn("ErrorMsg"), "Order is TimeOut");
					}
				} catch (Exception e) {
					IFisSystem.println("Catch Exception in callThreadOrderTimeOut : BasketOrderEntryPanel");
					IFisSystem.println(e);
				}
			}
		};
		t.start();
	}

	public void callThreadSendMsg() {
		Thread t = new Thread("BasketOrderEntryPanel_callThreadSendMsg") {
			@Override
			public void run() {
				try {
					BasketOrderEntryPanel.this.checkSendOat();
				} catch (Exception e) {
					IFisSystem.println("Catch Exception in callThreadSendMsg : BasketOrderEntryPanel");
					IFisSystem.println(e);
				}
			}
		};
		t.start();
	}

	public void callThreadSendSymbolList() {
		Thread t = new Thread("BasketOrderEntryPanel_callThreadSendSymbolList") {
			@Override
			public void run() {
				try {
					BasketOrderEntryPanel.this.getmarketPanel()
							.setSymbolList(BasketOrderEntryPanel.this.getSymbolList());
				} catch (Exception e) {
					IFisSystem.println("Catch Exception in callThreadSendSymbolList : BasketOrderEntryPanel");
					IFisSystem.println(e);
				}
			}
		};
		t.start();
	}

	public void cancelAll() {
		if (getOrderBasket().countCanCancel() > 0) {
			// cancelBasket sets sendRow to -1 first, so a full cancel starts at index 0; the upper
			// bound is read again on every pass.
			for (int i = sendRow + 1; i < getOrderBasket().getOrderCount(); i++) {
				// Every row visited is unchecked, whether or not it is cancelled.
				getcheckboxesPanel().setState(getRow(i), false);
				getOrderBasket().setState(i, false);
				displayPage(findPageFromIndex(i));

				// Only orders numbered other than -1 or 0 are cancelled: state 1019 sends the
				// cancel and marks the order cancelled, 1100 only shows the grid error, any other
				// state skips the row.
				if (getOrderBasket().getOrderNo(i) != -1L && getOrderBasket().getOrderNo(i) != 0L) {
					getOrderBasket().checkCancelOrder(i);
					int state = getOrderBasket().getOrderState(i);

					switch (state) {
						case 1019:
							sendRow = getRow(i);
							row = sendRow;
							setLocationText();
							setSelectedRow(sendRow);
							sendMessage(i);
							getOrderBasket().setOrderIsCanceled(i, true);
							setGridCellErrorMsg(sendRow);
							clearVolumePriceOrder(i);
							setOrderValueToGrid();
							break;
						case 1100:
							setGridCellErrorMsg(getRow(i));
							break;
						default:
							break;
					}
				}
			}
		}
	}

	public void cancelAllMessage() {
		for (int i = 0; i < getMessageListSize(); i++) {
			changeMessage(i, null);
		}
	}

	public void cancelBasket() {
		// Cancelling needs broker status, authorization for the account, and a market status of
		// open, pre-open or ATC.
		if (!checkBrokerStatus()) {
			return;
		}

		if (getOrderBasket().isAuthorize()) {
			setStateCheckBoxToBasket();

			if (!MarketStatusFunction.isOpen() && !MarketStatusFunction.isPreOpen() && !MarketStatusFunction.isATCTime()) {
				setMessageLabel(" CAN CANCEL BASKET IN MARKET STATUS PREOPEN, OPEN, CALLMARKET ONLY !!!");
			} else if (getOrderBasket().countCanCancel() > 0) {
				// Both cancel buttons stay disabled for the whole of cancelAll.
				getcancelOrderButton().setEnabled(false);
				getcancelBasketButton().setEnabled(false);
				sendRow = -1;
				setPause(false);
				getbasketOrderEntryGrid().requestFocus();
				cancelAll();
				getcancelOrderButton().setEnabled(true);
				getcancelBasketButton().setEnabled(true);
				getbasketOrderEntryGrid().requestFocus();
			}
		} else {
			setMessageLabel(" YOUR USER ID IS NO AUTHORIZE TO CANCEL BASKET FOR THIS ACCOUNT !!!");
		}
	}

	public void cancelBasketButton_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case 9:
			case 39:
			case 40:
				// Tab, Right and Down go to the send-order button when it is visible, otherwise to
				// the cancel-order button.
				if (getsendOrderButton().isVisible()) {
					getsendOrderButton().requestFocus();
					break;
				}
				getcancelOrderButton().requestFocus();
				break;
			case 10:
				cancelBasket();
				break;
			case 37:
				getsendButton().requestFocus();
				break;
			case 38:
				backToGrid();
				break;
			default:
				break;
		}
	}

}
