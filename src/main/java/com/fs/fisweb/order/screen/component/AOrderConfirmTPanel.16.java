package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Toolkit;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

/**
 * Order-confirm panel: key handlers for the price and published-volume cells of the confirm grid,
 * plus focus moves between the entry fields.
 */
public class AOrderConfirmTPanel extends BaseOrderPanel
		implements ColumnSelectable, MouseListener, ComponentListener {

	
	/**
	 * -1 means no row is selected; requestFocus() selects row 0 while this is negative.
	 */
	private int selectedRow = -1;

	private char mode = 'N';
	private String pre_quote = null;

	public int col_price;

	public int col_pub;

	

	/**
	 * Step code set by the key handlers before setStateComponent() runs; the handlers here use 1
	 * to 5.
	 */
	public int state = 0;

	private boolean CanChangePice = false;

	public boolean ConfirmSendOrder = false;

	private boolean PriceShipLeft = false;

	private boolean PriceShipRight = false;
	
	private boolean StatePriceWarn = false;
	private boolean CanNotInsert = false;
	private int action = 0;

	/**
	 * Enter, Right and Left apply the typed price to the selected order. Any exception is logged
	 * and dropped, so flags and state set before the failure stay as they are.
	 */
	public void priceTextGrid_KeyPressed(KeyEvent keyEvent) {

		// Cleared on every key, so only Delete or Insert leaves CanNotInsert true.
		getErrorLabel().setVisible(false);
		CanNotInsert = false;

		try {

			switch (keyEvent.getKeyCode()) {

			case KeyEvent.VK_ENTER: // enter

			case KeyEvent.VK_RIGHT:

			case KeyEvent.VK_LEFT:

				String priceText = getPriceTextGrid().getText();

				if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {

					state = 1;
					PriceShipLeft = true;
					PriceShipRight = false;

				} else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT
						|| ((keyEvent.getKeyCode() == KeyEvent.VK_ENTER) && isEnterSameRight())) {

					// Without a published-volume column (col_pub 0) the step goes to 4, skipping
					// the volume cell.
					if(col_pub != 0) {
						state = 3;
					} else {
						state = 4;
					}
					PriceShipRight = true;
					PriceShipLeft = false;
				}

				if (!StringUtils.blank(priceText.trim())) {

					// The cell is written before validation, so a rejected price still shows in
					// the grid.
					getOrderConfirmGrid().setGridCell(getSelectedRow(),
							col_price, priceText);

					if (isModeOMS() && !checkValidPriceOMS(priceText.trim())) {
						return;
					}
					getAOrderEntryControlPanel1().setOrderType(
							getOrderConfirm(getSelectedRow()).getOrderType()
									+ "");

					getAOrderEntryControlPanel1().setCondition(
							getOrderConfirm(getSelectedRow()).getCondition()
									+ "");
					
					// The typed text is compared untrimmed with the trimmed cell, so surrounding
					// spaces send an unchanged price down the change path.
					if(priceText.equalsIgnoreCase(getOrderConfirm(getSelectedRow()).getOrderPrice()) 
							&& priceText.equalsIgnoreCase(getGridCell(col_price).trim())) {
						
						getAOrderEntryControlPanel1().setPrice(priceText);

						setShowprice(getAOrderEntryControlPanel1().getShowPrice());
						setStateComponent();
						
					} else {
					
						// Without change permission the row is redisplayed from the order,
						// discarding the typed text.
						if (!isCanChangePrice()) {
							displayOrderComfirm(getOrderConfirm(getSelectedRow()), getSelectedRow());
							return;
						}

						checkCanChange();

						ConfirmSendOrder = false;

						Securities sec = SecuritiesTable.getSecBySymbol(
								SecurityFunction.TTF_TDR_ToNormalStock(
										getOrderConfirm(getSelectedRow()).getSecSymbol()));

						setPrice(priceText);

						// This return value decides acceptance; on false, getErrorMsg() picks the
						// branch below.
						if (getAOrderEntryControlPanel1().setPrice(priceText)) {

							// Case-sensitive, unlike the ATO/ATC tests below, so only upper-case
							// "ATC" gets this time check.
							if (Compare.equals(priceText, "ATC")) {

								// A 'T' user allowed to change limit to ATO/ATC gets IOC during
								// ATC time. Anyone else is refused unless isChangeATCTime().
								if (isCanChangeLimitToATOATC()
										&& (MsgManager.getInstance().getCurrentUser().getUserType() == 'T')
										&& sec.getMkstatus().isATCTime()) {

									getAOrderEntryControlPanel1().setCondition("IOC");
								} else {

									if (!sec.getMkstatus().isChangeATCTime()) {

										getPriceTextGrid().setSelectionStart(0);
										getPriceTextGrid().setSelectionEnd(
												priceText.length());

										showErrorMessage(OrderErrorMsg.getInstance()
												.getMsg(OrderErrorMsg.NOT_TIME_FOR_ATC));

										return;
									}

								}

							}

							getOrderConfirmGrid().setGridCell(getSelectedRow(),
									col_price, priceText);

							setShowprice(getAOrderEntryControlPanel1().getShowPrice());


							setStateComponent();
							
						} else {

							int errorMsg = getAOrderEntryControlPanel1().getErrorMsg();

							// Even after a limit-to-market refusal, a 'T' user with that
							// permission may go on while scCode is 'P' or in ATC time. ATC is then
							// allowed only in ATC time and ATO only under 'P'.
							if (isCanChangeLimitToATOATC()
									&& (MsgManager.getInstance().getCurrentUser().getUserType() == 'T')
									&& (errorMsg == OrderErrorMsg.NOT_AllOW_CHANGE_LIMIT_TO_MARKETPRICE)
									&& (sec.getMkstatus().getScCode() == 'P' || sec
											.getMkstatus().isATCTime())) {

								if ("ATC".equalsIgnoreCase(priceText) && !sec.getMkstatus().isATCTime()) {
									showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorMsg));
									getPriceTextGrid().setSelectionStart(0);
									getPriceTextGrid()
											.setSelectionEnd(priceText.length());

									return;
								} else if ("ATO".equalsIgnoreCase(priceText)
										&& sec.getMkstatus().getScCode() != 'P') {
									showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorMsg));
									getPriceTextGrid().setSelectionStart(0);
									getPriceTextGrid()
											.setSelectionEnd(priceText.length());

									return;
								} else if (!"ATO".equalsIgnoreCase(priceText) && !"ATC".equalsIgnoreCase(priceText)) {
									// Any other price clears the condition; an allowed ATO or ATC
									// gets IOC below.
									getAOrderEntryControlPanel1().setCondition("");

									getOrderConfirmGrid()
											.setGridCell(getSelectedRow(), col_price, priceText);

									setShowprice(getAOrderEntryControlPanel1().getShowPrice());


									setStateComponent();
								} else {
									getAOrderEntryControlPanel1().setCondition("IOC");

									getOrderConfirmGrid()
											.setGridCell(getSelectedRow(), col_price, priceText);

									setShowprice(getAOrderEntryControlPanel1().getShowPrice());


									setStateComponent();
								}

							} else if (errorMsg == OrderErrorMsg.PRICE_WARN_SPREAD
									|| errorMsg == OrderErrorMsg.PRICE_WARN_PERCENT
									|| errorMsg == OrderErrorMsg.WARN_OSS_PERCENT_LIMIT_OPEN
									|| errorMsg == OrderErrorMsg.OSS_SPREAD_LIMIT) {
								
								
								// Price warnings go to a confirmation and leave the change
								// pending. A plain Enter also clears the send and direction flags
								// so nothing moves on.
								StatePriceWarn = true;

								if (!isShowUp()) {
									hideMarket5Price();
								}

								showConfirmChange(OrderErrorMsg.getInstance()
										.getMsg(errorMsg), 1);
								if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER
										&& !isEnterSameRight()) {
									ConfirmSendOrder = false;
									PriceShipRight = false;
									PriceShipLeft = false;
								}

								return;
							} else if(errorMsg == OrderErrorMsg.WARNNING) {
								// A plain warning is accepted like a valid price.
								getOrderConfirmGrid().setGridCell(getSelectedRow(),
										col_price, priceText);
								
								setShowprice(getAOrderEntryControlPanel1().getShowPrice());

								setStateComponent();
								
							} else if (errorMsg == OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE) {

								// The message carries the check price the short-sale price was
								// compared with.
								String[] data = { KnFormat.getDtoS_Value(getAOrderEntryControlPanel1().getChecklastsale(), 10) };

								showErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE, data));

								String priceDouble = KnFormat.getDtoS_Value(getAOrderEntryControlPanel1().getPrice(), 10);
								String dataLastprice = KnFormat.getDtoS_Value(getAOrderEntryControlPanel1().getChecklastsale(), 10);
								
								IFisSystem.println("ChangePrice [" + priceDouble + "] , Error : Price must greater/equal than CheckPrice [" + dataLastprice + "] , ShortSale");
								getPriceTextGrid().setSelectionStart(0);
								getPriceTextGrid().setSelectionEnd(priceText.length());
								return;
							} else {
								showErrorMessage(OrderErrorMsg.getInstance()
										.getMsg(errorMsg));
								getPriceTextGrid().setSelectionStart(0);
								getPriceTextGrid().setSelectionEnd(priceText.length());
								return;
							}
						}


						// A plain Enter after an accepted change goes straight to sending: with a
						// saved PIN it sends now, otherwise the PIN field is shown.
						if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER
								&& !isEnterSameRight()) {

							state = 2;

							getLabelConfirmCancle().requestFocus();

							if (isSavePin()) {

								sendMsgChange();

							} else {
								setVisibleTextChange();
								focusPin(false);
							}
							return;
						}
					}

					// Send Message Change
					if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER
							&& !isEnterSameRight()) {

						// Reached when the price was unchanged; isNotChange() blocks sending an
						// order with nothing different.
						checkCanChange();

						if (!isNotChange()) {

							state = 2;

							getLabelConfirmCancle().requestFocus();

							if (isSavePin()) {

								sendMsgChange();

							} else {
								setVisibleTextChange();
								focusPin(false);
							}
						} else {
							showErrorMessage("  Illegal Not Change ");
						}

					}

				} else {
					// A blank price selects the field, shows an error and returns to step 2.
					getPriceTextGrid().setSelectionStart(0);
					getPriceTextGrid().setSelectionEnd(priceText.length());
					showErrorMessage(" Please enter PRICE field ");
					state = 2;
					setStateComponent();

				}
				return;

			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_UP:
				focusOrderConfirmGrid();

				break;
			case KeyEvent.VK_DELETE:
			case KeyEvent.VK_INSERT:
				getLabelPanel().setVisible(false);
				CanNotInsert = true;
				break;

			default:
				break;
			}

		} catch (Exception e) {
			IFisSystem.println("AOrderConfirmTPanel Exception : priceTextGrid_KeyPressed");
			IFisSystem.println(e);
		}
	}

	/**
	 * Enter, Right and Left apply the typed published volume; the steps match the price handler,
	 * with 'T' users going to 4 and others to 5.
	 */
	public void pubTextGrid_KeyPressed(KeyEvent keyEvent) {

		getErrorLabel().setVisible(false);
		CanNotInsert = false;
		try {
			switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER: // enter
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_LEFT:

				if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
					state = 2;
				} else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT || isEnterSameRight()) {
					if (MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
						state = 4;
					} else {
						state = 5;
					}
				}

				String pubText = KnFormat.cutComma(getPubTextGrid().getText());

				String pubGrid = KnFormat.cutComma(getGridCell(col_pub));

				String tmpPubInt = "";

				// A blank entry falls back to the grid value for the comparisons below.
				if (pubText.equalsIgnoreCase("")) {
					tmpPubInt = StringUtils.strToInt(pubGrid) + "";
				} else {
					tmpPubInt = StringUtils.strToInt(pubText) + "";
				}
				boolean tmpPub = false;

				OrdersConfirmT order = getOrderConfirm(getSelectedRow());

				long inputpub = StringUtils.strToLong(pubText);
				// The published volume may not exceed the unmatched volume, e.g. volume 1000 with
				// 300 matched allows at most 700.
				long maxpub = getAOrderEntryControlPanel1().getVolume() - order.getMatchVolume();

				if (inputpub > maxpub) {
					showErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.PUBLISH_VOLUME_EXCEED));

					state = 3;
					return;
				}

				// An order published as 0 cannot be given a published volume.
				if (order.getPublishVolume() == 0
						&& order.getPublishVolume() != KnFormat.stringToLong(pubText)) {
					showErrorMessage("  Illegal Not Change ");
					state = 3;
					return;

				}

				// Enter with no change is an error for a plain Enter, but moves on to the next
				// step when Enter acts as Right.
				if (!isValueChange(order,pubText) && keyEvent.getKeyCode() == KeyEvent.VK_ENTER) { // not change
					
					if (!isEnterSameRight()) {
						showErrorMessage("  Illegal Not Change ");
						state = 3;
						setStateComponent();
					} else {
						if (MsgManager.getInstance().getCurrentUser()
								.getUserType() == 'T') {
							state = 4;
						} else {
							state = 5;
						}
						setStateComponent();
						return;
					}
					return;
				}

				// With the current value, or a status containing X or starting with M or C, or a
				// matched order whose entry equals both the grid and the offered volume, the value
				// is applied without a permission check or send. An empty status throws here, and
				// the outer catch logs it.
				if (tmpPubInt.equalsIgnoreCase(KnFormat.cutComma(order.getPublishVolume() + ""))) {
					tmpPub = true;
				} else if (order.getStatus().indexOf("X") > -1 
						|| order.getStatus().charAt(0) ==  'M'
						|| order.getStatus().charAt(0) ==  'C') {
					tmpPub = true;
				} else if (!pubText.equalsIgnoreCase(KnFormat.cutComma(order.getPublishVolume() + ""))
						&& order.getMatchVolume() != 0
						&& tmpPubInt.equalsIgnoreCase(pubGrid) 
						&& tmpPubInt.equalsIgnoreCase(order.getOfferPublishVol() + "")) {
					tmpPub = true;
				}

				if (tmpPub) {

					getAOrderEntryControlPanel1().setPubVolume(pubText);
					
					getOrderConfirmGrid().setGridCell(getSelectedRow(),
							col_pub, getPubTextGrid().getText().trim());

					checkCanChange();

					if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
						setStateComponent();
					}

					if (!isModeOMS()) {
						setStateComponent();
					} else {
						if (CanChangePice) {
							if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
								state = 2;
							} else {
								state = 3;
							}
						}
						
						setStateComponent();

					}
				} else {

					// Any other value needs change permission.
					if (!isCanChangePrice()) {
						displayOrderComfirm(order, getSelectedRow());
						return;
					}

					// set value
					if (getAOrderEntryControlPanel1().setPubVolume(pubText)) {

						getOrderConfirmGrid().setGridCell(getSelectedRow(),
								col_pub, pubText);

						checkCanChange();

						setStateComponent();

						if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && !isEnterSameRight()) {

							getLabelConfirmCancle().requestFocus();
							state = 3;
							if (isSavePin()) {
								sendMsgChange();
								return;
							}

							setVisibleTextChange();
							focusPin(false);
							return;
						}
					} else {
						// A PUB_GREATER_VOL refusal returns with no message and no selection.
						if (getAOrderEntryControlPanel1().getErrorMsg() != OrderErrorMsg.PUB_GREATER_VOL) {
							getPubTextGrid().setSelectionStart(0);
							getPubTextGrid().setSelectionEnd(
									getPubTextGrid().getText().length());
							showErrorMessage(OrderErrorMsg.getInstance().getMsg(
									getAOrderEntryControlPanel1().getErrorMsg()));
						}
						return;
					}
				}

				// Send Message Change
				if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {

					// A plain Enter sends the change; Enter acting as Right sends with action 1,
					// and only in OMS mode.
					if (!isEnterSameRight()) {

						state = 3;

						checkCanChange();

						if (!isNotChange()) {
							getLabelConfirmCancle().requestFocus();
							state = 3;

							if (isSavePin()) {

								sendMsgChange();

							} else {
								setVisibleTextChange();
								focusPin(false);
							}
						} else {
							showErrorMessage("  Illegal Not Change ");
						}

					} else {

						if (isModeOMS()) {
							getLabelConfirmCancle().requestFocus();
							action = 1;
							send();
						}
					}

				}

				return;
			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_UP:

				focusOrderConfirmGrid();
				break;
			case KeyEvent.VK_DELETE:
			case KeyEvent.VK_INSERT:
				getLabelPanel().setVisible(false);
				CanNotInsert = true;
				break;
			default:
				break;
			}
		} catch (Exception e) {
			IFisSystem.println("AOrderConfirmTPanel Exception : pubTextGrid_KeyPressed");
			IFisSystem.println(e);
		}
	}

	public void putTroughText_KeyPressed(KeyEvent keyEvent) {

		switch (keyEvent.getKeyCode()) {

		case KeyEvent.VK_TAB:

			if (mode != 'C') {
				// Any modifier set other than Shift alone, e.g. Ctrl+Shift, moves forward.
				if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) {

					requestFocusTF(getNextTFName("Puttrough"));
				} else {
					requestFocusTF(getPreviousTFName("Puttrough"));
				}
			}
			break;
		case KeyEvent.VK_LEFT:
			requestFocusTF(getPreviousTFName("Puttrough"));
			break;
		case KeyEvent.VK_RIGHT:
			requestFocusTF(getNextTFName("Puttrough"));
			break;
		}
		// Runs for every key, after any focus move.
		setPutTroughValue();
		filterCommandKeyPressed(keyEvent);

	}

	public void conditionText_KeyPressed(KeyEvent keyEvent) {

		String tmp = getConditionText().getSelectedChoice();

		// Text not in this list leaves the condition unchanged; a blank choice sets ' '.
		if (!StringUtils.blank(tmp)) {

			if (tmp.equals("IOC")) {
				setCondition('I');
			} else if (tmp.equals("FOK")) {
				setCondition('F');
			} else if (tmp.equals("GTD")) {
				setCondition('D');
			} else if (tmp.equals("GTC")) {
				setCondition('C');
			} else if (tmp.equals("ODDLOT")) {
				setCondition('O');
			}
		} else {
			setCondition(' ');
		}

		switch (keyEvent.getKeyCode()) {

		case KeyEvent.VK_TAB:
			// In mode 'C', Tab moves only when isCanCancelAllOnly().
			if (mode != 'C' || isCanCancelAllOnly()) {
				if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) {

					requestFocusTF(getNextTFName("Condition"));
				} else {

					requestFocusTF(getPreviousTFName("Condition"));
				}
			}
			break;
		case KeyEvent.VK_LEFT:

			requestFocusTF(getPreviousTFName("Condition"));
			break;
		case KeyEvent.VK_RIGHT:
			requestFocusTF(getNextTFName("Condition"));
			break;
		}
		filterCommandKeyPressed(keyEvent);

	}

	public void qTText_KeyPressed(KeyEvent keyEvent) {

		// pre_quote holds the last accepted text; any other key puts it back.
		if ((keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
				|| (keyEvent.getKeyCode() == KeyEvent.VK_TAB)
				|| (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT)
				|| (keyEvent.getKeyCode() == KeyEvent.VK_LEFT)
				|| isAllowQuote(keyEvent.getKeyChar())) {

			pre_quote = getQTText().getText().toUpperCase().trim();

		} else {
			getQTText().setText(pre_quote);
		}

		// The first two characters are selected after every key.
		getQTText().setSelectionStart(0);
		getQTText().setSelectionEnd(2);

		if (checkKeyLetter(keyEvent)) {
			switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER:
				getQTText().setText(getQTText().getText().toUpperCase());
				break;
			case KeyEvent.VK_TAB:
				if (mode != 'C') {
					if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) {

						requestFocusTF(getNextTFName("Quote"));
					} else {
						requestFocusTF(getPreviousTFName("Quote"));
					}
				}
				break;
			case KeyEvent.VK_LEFT:
				// Set Previous TextField Focus
				requestFocusTF(getPreviousTFName("Quote"));
				break;
			case KeyEvent.VK_RIGHT:
				// Set Next TextField Focus
				requestFocusTF(getNextTFName("Quote"));
				break;

			}

		} else {
			// Keys refused by checkKeyLetter() beep and are consumed, but still reach
			// filterCommandKeyPressed().
			Toolkit.getDefaultToolkit().beep();
			keyEvent.consume();
		}
		filterCommandKeyPressed(keyEvent);
	}

	@Override
	public void requestFocus() {

		// Put-through code '3' keeps focus where it is.
		if (getPutTrough() == '3') {
			return;
		}

		if (isDoOperation() && !isShowFilter()) {

			getOrderConfirmGrid().requestFocus();
			if (selectedRow < 0) {
				setSelectedRow(0);

			}

			return;
		}

		if (getNumberOfRow() > getTmp()) {
			getOrderConfirmGrid().requestFocus();
		} else if (getSelectedRow() != -1) {

			getOrderConfirmGrid().requestFocus();

			// Clamps the selection to the last row, e.g. 3 rows with row 5 selected gives row 2;
			// with no rows this gives -1.
			if (getDataCount() >= getSelectedRow() + 1) {
				setSelectedRow(getSelectedRow());
			} else {
				setSelectedRow(getDataCount() - 1);
			}

		} else {
			getFilter_requestFocus();
		}
	}

	/**
	 * Names match ignoring case; an unknown name does nothing. Price selects all its text before
	 * taking focus.
	 */
	private void requestFocusTF(String nameTF) {

		if (Compare.equalsIgnoreCase(nameTF, "Symbol")) {
			getSymbolText().requestFocus();
		} else if (Compare.equalsIgnoreCase(nameTF, "Side")) {
			getSideText().requestFocus();
		} else if (Compare.equalsIgnoreCase(nameTF, "Price")) {
			getPriceText().setSelectionStart(0);
			getPriceText().setSelectionEnd(getPriceText().getText().length());
			getPriceText().requestFocus();
		} else if (Compare.equalsIgnoreCase(nameTF, "Account")) {
			getAccountText().requestFocus();
		} else if (Compare.equalsIgnoreCase(nameTF, "Order#")) {
			getOrderNoText().requestFocus();
		} else if (Compare.equalsIgnoreCase(nameTF, "Status")) {
			getSTText().requestFocus();
		} else if (Compare.equalsIgnoreCase(nameTF, "Quote")) {
			getQTText().requestFocus();
		} else if (Compare.equalsIgnoreCase(nameTF, "Entry")) {
			getEntryText().requestFocus();
		} else if (Compare.equalsIgnoreCase(nameTF, "Puttrough")) {

			getPutTroughText().requestFocus();

		} else if (Compare.equalsIgnoreCase(nameTF, "ServiceType")) {

			getServiceTypeText().requestFocus();

		} else if (Compare.equalsIgnoreCase(nameTF, "Condition")) {

			getConditionText().requestFocus();

		} else if (Compare.equalsIgnoreCase(nameTF, "BrokerOrderNumber")) {

			getBkOrdNoText().requestFocus();

		} else if (Compare.equalsIgnoreCase(nameTF, "BrokerNumber")) {

			getBrokerNoText().requestFocus();

		} else if (Compare.equalsIgnoreCase(nameTF, "BranchCode")) {

			getBranchText().requestFocus();

		} else if (Compare.equalsIgnoreCase(nameTF, "CLORDERID")) {

			getCLOrderIdText().requestFocus();

		} else if (Compare.equalsIgnoreCase(nameTF, "OrderType")) {

			getOrderTypeText().requestFocus();

		}

	}

	

}
