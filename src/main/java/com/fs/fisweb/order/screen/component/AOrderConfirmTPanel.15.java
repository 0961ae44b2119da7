package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.applet.MainFrame;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.screen.component.PopupMenuScreen;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Event;
import java.awt.Toolkit;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Grid panel for confirmed orders. It handles row selection, paging, quick change of a selected
 * order and focus moves between the entry fields.
 */
public class AOrderConfirmTPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener, ComponentListener {

	private PopupMenuScreen pPopupMenuScreen = new PopupMenuScreen();
	/**
	 * 'C' is the only mode value tested here. In it, Left/Right leave the grid for the filter, and
	 * Tab stays put in the order number field.
	 */
	private char mode = 'N';
	private int dataCount = 0;

	private boolean changePageFlag = false;
	private int nextPage = 0;
	private boolean HideCheckBox;
	public int col_vol, col_price,  col_pub, col_acc, col_ttf,col_stock,col_side,col_ot;

	/**
	 * Quick-change target field: 1 volume, 2 price, 3 pub, 4 account, 5 TTF. A branch with no
	 * matching nonzero column leaves the old value.
	 */
	public int state = 0;
	public boolean ConfirmSendOrder = false;
	private long CheckstatusX = 0L;
	private boolean PageUpDownFlag = false;
	private String chgpriceError = "";
	private String chgaccountError = "";
	private boolean canChgTTF = false;

	// Selects the grid row under the pointer, or focuses the entry field that was clicked.
	public void mousePressed(MouseEvent e) {
		// A press outside the data area (below the header, inside the grid) or while
		// isDoOperation() is false goes to the entry fields instead. A press on none of them
		// returns without consuming the event.
		if (e.getY() < getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getHeaderHeight()
			|| e.getY() > getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getSize().height
			|| e.getX() < getOrderConfirmGrid().getLocation().x
			|| e.getX() > getOrderConfirmGrid().getLocation().x + getOrderConfirmGrid().getSize().width
			|| !isDoOperation()) {
			if (e.getY() >= getSymbolText().getLocation().y
				&& e.getY() <= getSymbolText().getLocation().y + getSymbolText().getSize().height
				&& e.getX() >= getSymbolText().getLocation().x
				&& e.getX() <= getSymbolText().getLocation().x + getSymbolText().getSize().width) {
				// Clicking an entry field drops the grid selection (-1) before focusing that
				// field.
				setSelectedRow(-1);
				getSymbolText().requestFocus();
			} else if (e.getY() >= getSideText().getLocation().y
				&& e.getY() <= getSideText().getLocation().y + getSideText().getSize().height
				&& e.getX() >= getSideText().getLocation().x
				&& e.getX() <= getSideText().getLocation().x + getSideText().getSize().width) {
				setSelectedRow(-1);
				getSideText().requestFocus();
			} else if (e.getY() >= getPriceText().getLocation().y
				&& e.getY() <= getPriceText().getLocation().y + getPriceText().getSize().height
				&& e.getX() >= getPriceText().getLocation().x
				&& e.getX() <= getPriceText().getLocation().x + getPriceText().getSize().width) {
				setSelectedRow(-1);
				getPriceText().requestFocus();
			} else if (e.getY() >= getAccountText().getLocation().y
				&& e.getY() <= getAccountText().getLocation().y + getAccountText().getSize().height
				&& e.getX() >= getAccountText().getLocation().x
				&& e.getX() <= getAccountText().getLocation().x + getAccountText().getSize().width) {
				setSelectedRow(-1);
				getAccountText().requestFocus();
			} else if (e.getY() >= getOrderNoText().getLocation().y
				&& e.getY() <= getOrderNoText().getLocation().y + getOrderNoText().getSize().height
				&& e.getX() >= getOrderNoText().getLocation().x
				&& e.getX() <= getOrderNoText().getLocation().x + getOrderNoText().getSize().width) {
				setSelectedRow(-1);
				getOrderNoText().requestFocus();
			} else if (e.getY() >= getSTText().getLocation().y
				&& e.getY() <= getSTText().getLocation().y + getSTText().getSize().height
				&& e.getX() >= getSTText().getLocation().x
				&& e.getX() <= getSTText().getLocation().x + getSTText().getSize().width) {
				setSelectedRow(-1);
				getSTText().requestFocus();
			} else if (e.getY() >= getQTText().getLocation().y
				&& e.getY() <= getQTText().getLocation().y + getQTText().getSize().height
				&& e.getX() >= getQTText().getLocation().x
				&& e.getX() <= getQTText().getLocation().x + getQTText().getSize().width) {
				setSelectedRow(-1);
				getQTText().requestFocus();
			} else if (e.getY() >= getEntryText().getLocation().y
				&& e.getY() <= getEntryText().getLocation().y + getEntryText().getSize().height
				&& e.getX() >= getEntryText().getLocation().x
				&& e.getX() <= getEntryText().getLocation().x + getEntryText().getSize().width) {
				setSelectedRow(-1);
				getEntryText().requestFocus();
			} else if (e.getY() >= getPutTroughText().getLocation().y
				&& e.getY() <= getPutTroughText().getLocation().y + getPutTroughText().getSize().height
				&& e.getX() >= getPutTroughText().getLocation().x
				&& e.getX() <= getPutTroughText().getLocation().x + getPutTroughText().getSize().width) {
				setSelectedRow(-1);
				getPutTroughText().requestFocus();
			} else if (e.getY() >= getServiceTypeText().getLocation().y
				&& e.getY() <= getServiceTypeText().getLocation().y + getServiceTypeText().getSize().height
				&& e.getX() >= getServiceTypeText().getLocation().x
				&& e.getX() <= getServiceTypeText().getLocation().x + getServiceTypeText().getSize().width) {
				setSelectedRow(-1);
				getServiceTypeText().requestFocus();
			} else if (e.getY() >= getConditionText().getLocation().y
				&& e.getY() <= getConditionText().getLocation().y + getConditionText().getSize().height
				&& e.getX() >= getConditionText().getLocation().x
				&& e.getX() <= getConditionText().getLocation().x + getConditionText().getSize().width) {
				setSelectedRow(-1);
				getConditionText().requestFocus();
			} else if (e.getY() >= getBkOrdNoText().getLocation().y
				&& e.getY() <= getBkOrdNoText().getLocation().y + getBkOrdNoText().getSize().height
				&& e.getX() >= getBkOrdNoText().getLocation().x
				&& e.getX() <= getBkOrdNoText().getLocation().x + getBkOrdNoText().getSize().width) {
				setSelectedRow(-1);
				getBkOrdNoText().requestFocus();
			} else if (e.getY() >= getBrokerNoText().getLocation().y
				&& e.getY() <= getBrokerNoText().getLocation().y + getBrokerNoText().getSize().height
				&& e.getX() >= getBrokerNoText().getLocation().x
				&& e.getX() <= getBrokerNoText().getLocation().x + getBrokerNoText().getSize().width) {
				setSelectedRow(-1);
				getBrokerNoText().requestFocus();
			} else if (e.getY() >= getBranchText().getLocation().y
				&& e.getY() <= getBranchText().getLocation().y + getBranchText().getSize().height
				&& e.getX() >= getBranchText().getLocation().x
				&& e.getX() <= getBranchText().getLocation().x + getBranchText().getSize().width) {
				setSelectedRow(-1);
				getBranchText().requestFocus();
			} else if (e.getY() >= getCLOrderIdText().getLocation().y
				&& e.getY() <= getCLOrderIdText().getLocation().y + getCLOrderIdText().getSize().height
				&& e.getX() >= getCLOrderIdText().getLocation().x
				&& e.getX() <= getCLOrderIdText().getLocation().x + getCLOrderIdText().getSize().width) {
				setSelectedRow(-1);
				getCLOrderIdText().requestFocus();
			} else {
				return;
			}
			e.consume();
			return;
		}

		// The row is the pixel offset below the header divided by row height plus gap. With header
		// bottom at 60 and 16 + 2 pixel rows, y = 100 gives (100 - 60) / 18 = row 2.
		int y = getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getHeaderHeight();
		int rowHeight = getOrderConfirmGrid().getRowHeight() + getOrderConfirmGrid().getRowGap();
		int row = (e.getY() - y) / rowHeight;
		if (getOrdersConfirm() != null) {
			// No data selects nothing. A click below the last filled row selects the last row
			// rather than an empty one.
			if (dataCount <= 0) {
				setSelectedRow(-1);
			} else if (dataCount <= row) {
				setSelectedRow(dataCount - 1);
			} else
				setSelectedRow(row);
			getOrderConfirmGrid().requestFocus();
		}
		e.consume();
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void nextPage() {
		if (isCanCancelAllOnly()) {
			PageUpDownFlag = true;
			setSelectedRow(-1);
		}
		if (isQuickChange()) {
			ConfirmSendOrder = false;
			setVisibleTextChange();
		}
		// The 3-price symbol is cleared on every call, even when the page does not change.
		getShow3PricePanel().setSecSymbol("");

		if (isPopup5price()) {
			getmarket5PriceInfoPanel().setSecSymbol("");
			hideMarket5Price();
		}
		getOrderConfirmGrid().requestFocus();
		// The page only advances when data is loaded and this is not the last page. Request flag 1
		// goes with the next request number.
		if (getPage() < getPageCount() && getOrdersConfirm() != null) {
			getErrorLabel().setVisible(false);
			clearStateCheckBox();
			setRequestNo(getNextRequestNo());
			setRequestFlag(1);
			setPage(getPage() + 1);
			changePageFlag = true;
			setNextPage(1);
		}
	}

	public int nextRow() {
		// Down moves one row. At the last visible row with isUpDownNextPage() it moves to the next
		// page and selects row 0. Any other case wraps to row 0.
		if (getOrdersConfirm() != null && getSelectedRow() < getOrdersConfirm().length - 1)
			setSelectedRow(getSelectedRow() + 1);
		else if (getOrdersConfirm() != null && getSelectedRow() == (getNumberOfRow() - 1) && isUpDownNextPage()) {
			nextPage();
			setSelectedRow(0);
		} else
			setSelectedRow(0);
		// The applet gets the selected order unless this is the iTrade INV screen shown with ATI.
		if (!IFisScreenParameter.getSelf().isITradeScreenINV() || isShowAtiTradeScreen() == false)
			getScreen().getApplet().setOrderObject(getOrderData());
		return getSelectedRow();
	}

	public void onLogin() {
	}

	public void onLogout() {
	}


	public void ordConfirmChoice_KeyPressed(KeyEvent keyEvent) {
		// Only Enter acts. "Y" in any case sends the review order, and any other answer just
		// closes the prompt. Every key is consumed, Enter or not.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			if (getOrdConfirmChoice().getText().equalsIgnoreCase("Y")) {
				getOrdConfirmPanel().setVisible(false);
				getTmpAccNameLabel().setVisible(true);
				getTmpAccNameGrid().setVisible(true);
				getOrderConfirmGrid().requestFocus();
				sendMessageReviewOrder();
			} else {
				getOrdConfirmPanel().setVisible(false);
				getTmpAccNameLabel().setVisible(true);
				getTmpAccNameGrid().setVisible(true);
				getOrderConfirmGrid().requestFocus();
			}
		}
		keyEvent.consume();
	}
	public void orderConfirmGrid_KeyPressed(KeyEvent keyEvent) {
		// Focus moves to the order entry panel first, but the key is still handled below.
		if (MainFrame.OrderEntryActive)
			MainFrame.aOrderEntryPanel.requestFocus();
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_LEFT:
				// In mode 'C', Left/Right leave the grid. Otherwise, in non-dynamic fisstdx style,
				// they cycle the label text of the selected row.
				if (getMode() == 'C') {
					if (getSelectedRow() >= 0) {
						setSelectedRow(-1);
						getFilter_requestFocus();
					}
				} else {
					if (getSelectedRow() >= 0 && !isDynamic() && isFisstdxStyle())
						getLabelField()[getSelectedRow()].setText(getTextLabelPrevious(getLabelField()[getSelectedRow()].getText()));
				}
				break;
			case KeyEvent.VK_RIGHT:
				if (getMode() == 'C') {
					if (getSelectedRow() >= 0) {
						setSelectedRow(-1);
						getFilter_requestFocus();
					}
				} else {
					if (getSelectedRow() >= 0 && !isDynamic() && isFisstdxStyle())
						getLabelField()[getSelectedRow()].setText(getTextLabelNext(getLabelField()[getSelectedRow()].getText()));
				}
				break;
			case KeyEvent.VK_UP:
				// In cancel-all-only, Up/Down send focus to the account field instead of moving
				// rows.
				if (!isCanCancelAllOnly()) {
					getErrorLabel().setVisible(false);
					if (getDataCount() > 0 && !HideCheckBox)
						prevRow();
					else {
						getFilter_requestFocus();
					}
				} else {
					getAccountText().requestFocus();
				}
				break;
			case KeyEvent.VK_DOWN:
				if (!isCanCancelAllOnly()) {
					getErrorLabel().setVisible(false);
					if (getDataCount() > 0 && !HideCheckBox)
						nextRow();
					else {
						getFilter_requestFocus();
					}
				} else {
					getAccountText().requestFocus();
				}
				break;
			case KeyEvent.VK_ENTER:
				// Enter only opens the review prompt for an order whose status contains "U", and
				// only when SBL review is on. A second Enter closes it.
				if (getDataCount() > 0 && getOrderConfirm(getSelectedRow()).getStatus().indexOf("U") > -1 ) {
					if ( isReviewOrderSBL()) {
						// Default "N" preselects choice index 1, anything else index 0.
						if (getDefaultConfirmReviewOrder().equalsIgnoreCase("N")) {
							getOrdConfirmChoice().setIndex(1);
						}else{
							getOrdConfirmChoice().setIndex(0);
						}
						if (!getOrdConfirmPanel().isVisible()) {
							getTmpAccNameLabel().setVisible(false);
							getTmpAccNameGrid().setVisible(false);
							getOrdConfirmPanel().setVisible(true);
							getOrdConfirmChoice().requestFocus();
						} else {
							getOrdConfirmPanel().setVisible(false);
						}
					}
				}
				break;
			default:
				;
		}
		if (keyEvent.getKeyCode() == getKeyQuickChange() && isQuickChange()) {
			getErrorLabel().setVisible(false);
			OrdersConfirmT order = getOrderConfirm(getSelectedRow());
			// Board 'O' looks the security up in the odd-lot table. TTF/TDR symbols are first
			// mapped to the normal stock.
			boolean oddlot = (order.getBoard() == 'O');
			Securities sec = (Securities) SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()), oddlot);
			if (sec != null) {
				// Put-through orders use the put-through price decimals.
				if (order.isOrderPutthrough()) {
					getPriceTextGrid().setLenghtDecimal(sec.getPtdDecInPrice());
				}
				else {
					getPriceTextGrid().setLenghtDecimal(sec.getDecInPrice());
				}
			}

			// If the security is not found, the halt and outside-order checks are skipped.
			if (sec != null) {
				if (SecurityFunction.checkHaltFlag(sec, true) != OrderErrorMsg.NO_ERR) {
					showErrorMessage("Stock was Full Halted, cannot change this order");
					return;
				} else if (order.isOutsideOrder()) {
					showErrorMessage("Cannot Change Outside Order.");
					return;
				}

			}
			String status = order.getStatus();
			boolean canchange = false;
			chgpriceError = "";
			chgaccountError = "";
			// With trustee ID "1", TTF can change only on a non-put-through order with no matched
			// volume.
			if(order.getTrusteeID().trim().equalsIgnoreCase("1")){
				if (order.isOrderPutthrough() == true || order.getMatchVolume() != 0)
					canChgTTF = false;
				else
					canChgTTF = true;
			}else{
				canChgTTF = true;
			}
			// Price change wins over account change. Volume, price and pub columns are tried in
			// that order.
			if (!order.isOrderPutthrough() && isCanChangePrice(false)) {
				if (col_vol != 0) {
					state = 1;
				} else if (col_price != 0) {
					state = 2;
				} else if (col_pub != 0) {
					state = 3;
				}
				canchange = true;
			} else if (isCanChangeAcc(order.getAccID(), false)) {
				canchange = true;
				// User type 'I' may only change TTF, never the account. With canChgTTF false the
				// change is refused.
				if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') {
					if (!canChgTTF) {
						canchange = false;
					} else {
						if (col_ttf != 0) {
							state = 5;
						}
					}
				} else {
					if (col_acc != 0) {
						state = 4;
					} else if (col_ttf != 0) {
						state = 5;
					}
				}
			} else if ((!StringUtils.blank(chgpriceError)) && (!StringUtils.blank(chgaccountError))) {
				if (status.indexOf("X") > -1 || status.charAt(0) == 'M' || status.charAt(0) == 'C')
					showErrorMessage(chgaccountError);
				else
					showErrorMessage(chgpriceError);
			} else if (!StringUtils.blank(chgpriceError))
				showErrorMessage(chgpriceError);
			else if (!StringUtils.blank(chgaccountError)) {
				showErrorMessage(chgaccountError);
			} else
				showErrorMessage("Can not Change OrderNo. " + order.getOrderNo());

			if (canchange) {
				setOrderNoChanged(order.getOrderNo());
				// Keeps the number of the order being changed.
				CheckstatusX = order.getOrderNo();
				getmarket5PriceInfoPanel().setSecSymbol(order.getSecSymbol());
				changeMessage(0, generateA_3());
				getShow3PricePanel().setSecSymbol(order.getSecSymbol());
				col_reset();
				getAOrderEntryControlPanel1().setOrderPutthrough(order.isOrderPutthrough());
				getAOrderEntryControlPanel1().setSide(getGridCell(col_side));
				getAOrderEntryControlPanel1().setStock(getGridCell(col_stock));
				getAOrderEntryControlPanel1().setOldPrice(getGridCell(col_price));
				setShowprice(getGridCell(col_price));
				setNewTrusteeID(getGridCell(col_ttf).trim());
				if(getGridCell(col_ot).length() >= 0) getAOrderEntryControlPanel1().setOrderType(getGridCell(col_ot));
				setStateComponent();
			}
		}
	}

	public void orderConfirmGrid_MousePressed(MouseEvent mouseEvent) {
		MainFrame.OrderEntryActive = false;
		if (isQuickChange()) {
			getShow3PricePanel().setSecSymbol("");
			getmarket5PriceInfoPanel().setSecSymbol("");
			hideMarket5Price();
			setRepaint(false);
			setRepaint(true);
			ConfirmSendOrder = false;
			setVisibleTextChange();
			if (isINVESTOR())
				getPinPanel().setVisible(false);
			focusOrderConfirmGrid();
			getOrderConfirmGrid().requestFocus();
		}
		// A press within the header height is consumed and never selects a row.
		if (mouseEvent.getY() <= getOrderConfirmGrid().getHeaderHeight()) {
			mouseEvent.consume();
			return;
		}
		if (getOrderConfirmGrid().isEnabled())
			mousePressed(mouseEvent);
		// In cancel-all-only, no row stays selected after a click and no popup opens.
		if (isCanCancelAllOnly()) {
			setSelectedRow(-1);
			mouseEvent.consume();
			return;
		}
		// Only META_MASK alone (the AWT right-button flag) opens the popup. Pressing it with
		// another modifier held does nothing.
		switch (mouseEvent.getModifiers()) {
			case Event.META_MASK:
				OrdersConfirmT ord = getOrderData();
				getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
				getScreen().getApplet().setOrderObject(ord);
				pPopupMenuScreen.setMenuType("MI_ORDER");
				pPopupMenuScreen.setOrder(ord);
				pPopupMenuScreen.show(this, mouseEvent.getX(), mouseEvent.getY());
				break;
		}
	}

	public void orderNoText_KeyPressed(KeyEvent keyEvent) {
		// A non-digit key beeps and is consumed, but still goes through filterCommandKeyPressed.
		if (checkKeyDigit(keyEvent)) {
			switch (keyEvent.getKeyCode()) {
				case KeyEvent.VK_TAB:
					// Only the exact SHIFT_MASK moves backward. Tab with Shift plus another
					// modifier moves forward.
					if (mode != 'C')
						if (keyEvent.getModifiers() != keyEvent.SHIFT_MASK)
							requestFocusTF(getNextTFName("Order#"));
						else
							requestFocusTF(getPreviousTFName("Order#"));
					break;
				case KeyEvent.VK_LEFT:
					requestFocusTF(getPreviousTFName("Order#"));
					break;
				case KeyEvent.VK_RIGHT:
					requestFocusTF(getNextTFName("Order#"));
					break;
			}
		} else {
			Toolkit.getDefaultToolkit().beep();
			keyEvent.consume();
		}
		filterCommandKeyPressed(keyEvent);
	}

	public void prevPage() {
		if (isCanCancelAllOnly()) {
			PageUpDownFlag = true;
			setSelectedRow(-1);
		}

		if (isQuickChange()) {
			ConfirmSendOrder = false;
			setVisibleTextChange();
		}
		getShow3PricePanel().setSecSymbol("");
		if (isPopup5price()) {
			getmarket5PriceInfoPanel().setSecSymbol("");
			hideMarket5Price();
		}
		getOrderConfirmGrid().requestFocus();
		if (getPage() > 1) {
			getErrorLabel().setVisible(false);
			clearStateCheckBox();
			// Returning to page 1 resets the request number to 0 with flag 1. Other pages use the
			// previous request number with flag 0.
			if (getPage() - 1 == 1) {
				setRequestNo(0);
				setRequestFlag(1);
			} else {
				setRequestNo(getPrevRequestNo());
				setRequestFlag(0);
			}
			setPage(getPage() - 1);
			changePageFlag = true;
		}
	}

	public int prevRow() {
		// With no data, row 0 is selected. At row 0 with isUpDownNextPage() it goes to the
		// previous page's last row. Otherwise Up wraps to the last row.
		if (getOrdersConfirm() == null) {
			setSelectedRow(0);
		} else if (getOrdersConfirm() != null && getSelectedRow() > 0) {
			setSelectedRow(getSelectedRow() - 1);
		} else if (getSelectedRow() == 0 && isUpDownNextPage()) {
			prevPage();
			setSelectedRow(getNumberOfRow() - 1);
		} else
			setSelectedRow(getOrdersConfirm().length - 1);
		if (!IFisScreenParameter.getSelf().isITradeScreenINV() || isShowAtiTradeScreen() == false)
			getScreen().getApplet().setOrderObject(getOrderData());
		return getSelectedRow();
	}

	public void priceText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB:
				// Tab moves on here in any mode but 'C', and in 'C' too when cancel-all-only is
				// set.
				if (mode != 'C' || isCanCancelAllOnly())
					if (keyEvent.getModifiers() != keyEvent.SHIFT_MASK)
						requestFocusTF(getNextTFName("Price"));
					else
						requestFocusTF(getPreviousTFName("Price"));
				break;
			case KeyEvent.VK_LEFT:
				requestFocusTF(getPreviousTFName("Price"));
				break;
			case KeyEvent.VK_RIGHT:
				requestFocusTF(getNextTFName("Price"));
				break;
		}
		filterCommandKeyPressed(keyEvent);
	}

}
