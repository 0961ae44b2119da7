package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.order.data.ObjectOrderBasket;
import com.fs.fisweb.order.screen.BasketOrderEntryScreen;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MarketStatusFunction;
import com.fs.fisweb.utils.StringUtils;
import fs.util.UtilString;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Grid panel for entering a basket of orders; row is the selected grid row, and getIndex(row)
 * converts it to the order index used by the basket.
 */
public class BasketOrderEntryPanel extends BaseOrderPanel implements ColumnSelectable {
	private String[] columnSettingDefault;
	
	private int row = 0;
	private ObjectOrderBasket orderBasket = null;
	private boolean canCondition; 
	private String maxValue = "";
	private String minValue = "";
	
	private boolean lockStockBuy;
	private boolean lockStockSell;
	
	private int sendRow = -1;
	public int typeSend = 1;
	
	private boolean change_side = false;
	private BasketOrderEntryScreen basketScreen; 
	private boolean orderTimeOut = true;
	private int mode = 1;
	private int focus = 0;
	private String newAccount = "";
	
	/**
	 * Keys pressed in the publish field. The state numbers match requestFocusText: 1005 symbol,
	 * 1004 side, 1006 volume, 1007 price, 1009 publish, 1010 condition, 1012 order type.
	 */
	public void publishText_KeyPressed(KeyEvent keyEvent) {
		int index = getIndex(row);
		long orderNo = getOrderBasket().getOrderNo(index);
		
		switch(keyEvent.getKeyCode()){
			case KeyEvent.VK_TAB:
				doTab(index, 1009);
				break;

			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_ENTER:
				// An order number other than -1 or 0 marks a numbered order, so the edit is
				// written back and checked instead of moving to the condition field.
				if (orderNo != -1 && orderNo != 0) {
					setObjectOrderValue();
					setOrderValueToGrid();
					checkStateBeforeGoToOther(index);
					setState(getOrderBasket().getOrderState(index));
				} else {
					if(canMoveToConditionText()) {
						setState(1010);
					} else {
						setState(getOrderBasket().getOrderState(index));
					}
				}
				break;

			case KeyEvent.VK_LEFT:
				if (orderNo != -1 && orderNo != 0) {
					setObjectOrderValue();
					setOrderValueToGrid();
					getOrderBasket().checkChangePriceOrder(index);
					setState(1007);
				} else {
					if(canMoveToPrice()) {
						setState(1007);
						showValueInPriceText(index);
					} else {
						setState(getOrderBasket().getOrderState(index));
					}
				}
				break;
				
			case KeyEvent.VK_UP:
			case KeyEvent.VK_DOWN:
				// The edited values must be stored and the error cell drawn before next_prev moves
				// row, or they would be written to the new row.
				setObjectOrderValue();
				checkStateBeforeGoToOther(index);
				setOrderValueToGrid();
				setGridCellErrorMsg(row);
				next_prev(keyEvent);
				// next_prev may have changed row, so the index and order number are read again for
				// the new row.
				index = getIndex(row);
				
				if(getOrderBasket().getObjectOrder(index) != null) {
					getObjectOrderValue();
					orderNo = getOrderBasket().getOrderNo(index);
					
					if (orderNo != -1 && orderNo != 0) {
						// checkChangePriceOrder runs unless volume, price and publish are all
						// blank; only then is checkState used.
						if(!(UtilString.blank((getOrderBasket().getVolume(index))) &&
								UtilString.blank((getOrderBasket().getPrice(index))) &&
								UtilString.blank(((getOrderBasket().getPublish(index)))))) {
							getOrderBasket().checkChangePriceOrder(index);
						} else {
							getOrderBasket().checkState(index);
						}
							
						setState(getOrderBasket().getOrderState(index));
					} else {
						getOrderBasket().checkState(index);
						int state = getOrderBasket().getOrderState(index);
						if (stateOverConfirm(state)) {
							//Confirm before sending
							setState(1013);
						}else if(stateApproveBeforeSend(state)) {
							setState(state);	
						} else {
							// With an empty publish field the cursor goes back to the symbol;
							// otherwise it stays on publish.
							if(getpublishText().getText().trim().equals("")) {
								setState(1005);
							} else {
								setState(1009);
							}
						}
					}
				}else {
					// Moving onto a row with no order object leaves an empty entry row focused on
					// the symbol.
					clearText();
					requestFocusText(1005);
				}
				break;
	
			case KeyEvent.VK_R:
				if(keyEvent.isAltDown())
					getremoveButton().requestFocus();
				break;
		}
	}

	/**
	 * Removes the checked orders. Nothing is removed unless at least one check box is set.
	 */
	public void remove() {
		if (getOrderBasket().getOrderCount() > 0) {
			setStateCheckBoxToBasket();
			if (!haveCheck()) {
				return;
			}
			// The row is kept so the cursor stays in place after removal, for example 5 orders,
			// row 4, 2 removed: 3 remain and row becomes 2.
			int tempRow = row;
			
			getOrderBasket().remove();
			clearCheckBoxes();
			
			if(getOrderBasket().getOrderCount() > 0) {
				setPageCount(calculatePageCount());
				// Keeps the current page unless it no longer exists, for example on page 3 with 2
				// pages left, page 2 is shown.
				if (getPageCount() > getPage()) {
					showPage(getPage());
				}
				else {
					showPage(getPageCount());
				}
				
				callThreadSendSymbolList();
				if(tempRow >= getOrderBasket().getOrderCount()) {
					row = getOrderBasket().getOrderCount()-1;
				}else
					row = tempRow;
				setSelectedRow(row);
				setLocationText();
				backToGrid();
			} else {
				clearBasketGrid();
				clearViewOrderGrid();
				setToFocusFirstRow();
			}
			setTotalAmount();
		}else {
			clearCheckBoxes();
		}
		backToGrid();
	}
	
	/**
	 * Tab and Down skip to the cancel basket button when send is disabled.
	 */
	public void removeButton_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_DOWN:
				if (getsendButton().isEnabled()) {
					getsendButton().requestFocus();
				} else {
					getcancelBasketButton().requestFocus();
				}
				break;
				
			case KeyEvent.VK_ENTER:
				remove();
				break;
	
			case KeyEvent.VK_UP:
				backToGrid();
				break;
		}
	}

	/**
	 * A mouse click bypasses the field key handlers, so the open edit is stored and checked before
	 * removing.
	 */
	public void removeButton_MouseClicked(MouseEvent mouseEvent) {
		int index = getIndex(row);
		
		setObjectOrderValue();
		checkStateBeforeGoToOther(index);
		setGridCellErrorMsg(getRow(index));
		hideText();
		
		remove();
	}
	
	/**
	 * set focus on the account field and refresh the account, basket and status messages
	 */
	@Override
	public void requestFocus() {
		getcustIDText().requestFocus();
		// Account and basket messages are refreshed only once a basket object exists; message 3
		// and the broker status are always refreshed.
		if (orderBasket != null) {			
			if (!UtilString.blank(getOrderBasket().getAccountID())) {
				changeMessage(1, generateAVa());
			}
			
			callThreadSendSymbolList();
			
			if (getOrderBasket().getBasketNo() != 0) {
				changeMessage(2, generateA_7());
			}
		} 
		changeMessage(3, generateA_8());
		
		showBrokerStatus();
	}
	
	/**
	 * set focus and show text on grid
	 * @param state
	 */
	public void requestFocusText(int state) {
		if (state == 1005) {
			getsymbolText().requestFocus();
			getsymbolText().setVisible(true);
		}
		else
			getsymbolText().setVisible(false);
		
		if (state == 1004) {
			getsideList().requestFocus();
			getsideList().highlighText();
			getsideList().setVisible(true);
		}
		else
			getsideList().setVisible(false);
		
		if (state == 1006) {
			getvolumeText().requestFocus();
			getvolumeText().highlighText();
			getvolumeText().setVisible(true);
		}
		else 
			getvolumeText().setVisible(false);
		
		if (state == 1007) {
			getpriceText().requestFocus();
			getpriceText().highlighText();
			getpriceText().setVisible(true);
		}
		else 
			getpriceText().setVisible(false);
		
		if (state == 1009) {
			getpublishText().requestFocus();
			getpublishText().highlighText();
			getpublishText().setVisible(true);
		}
		else 
			getpublishText().setVisible(false);

		if (state == 1010) {
			getconditionList().requestFocus();
			getconditionList().highlighText();
			getconditionList().setVisible(true);
		}
		else 
			getconditionList().setVisible(false);
		
		if (state == 1012) {
			getorderTypeList().requestFocus();
			getorderTypeList().setVisible(true);
		}
		else 
			getorderTypeList().setVisible(false);
	}

	@Override
	public void resetMessage() {}
	
	@Override
	public void resize() {
		// Layout uses a fixed width of 800: the order grid starts right of the number grid and
		// takes the remaining width.
		getnumberGrid().setLocation(0, getnumberGrid().getLocation().y);
		getkeyOrderPanel().setLocation(0, 90);
		getviewOrderPanel().setLocation(0, 90);
		
		getbasketOrderEntryGrid().setLocation(getnumberGrid().getSize().width, getnumberGrid().getLocation().y);
		getbasketOrderEntryGrid().setRealBound(
				getbasketOrderEntryGrid().getLocation().x, 
				getbasketOrderEntryGrid().getLocation().y,
				800-getnumberGrid().getSize().width, 
				getbasketOrderEntryGrid().getSize().height);
		
		setSize(800, 540);
		setSizeText();
		setLocationText();
	}
	
	/**
	 * Send the order basket
	 */
	public void sendBasket() {
		if(!checkBrokerStatus()) 
			return;
		if (getOrderBasket().isAuthorize()) {
			if (!MarketStatusFunction.isOpen() && 
					!MarketStatusFunction.isPreOpen() &&  
					!MarketStatusFunction.isATCTime()) {
				setMessageLabel(" CAN SEND BASKET ORDER IN MARKET STATUS PREOPEN, OPEN, CALLMARKET ONLY !!!");
			} else {
				if (getOrderBasket().allowSendBasket()) {
					typeSend = 1;
					// A basket number of 0 shows a message instead of sending.
					if (getOrderBasket().getBasketNo() == 0) {
						changeMessage(0, generateA_6());
					} else {
						setStateCheckBoxToBasket();
						// sendRow is reset to -1 and the pause cleared before checkSendOat starts
						// sending.
						sendRow = -1;
						setPause(false);
						getbasketOrderEntryGrid().requestFocus();
						checkSendOat();
					}
				} else {
					if (!getOrderBasket().checkAllOrderIsValid()) {
						setMessageLabel(" SOME ORDER IN BASKET NOT VALID");
					} else {
						double totalAmount = getOrderBasket().getBasketMinAmount();
						int countSymbol = getOrderBasket().getBasketMinStock();
						setMessageLabel(" TOTAL AMOUNT < " + KnFormat.getDouble(totalAmount) + " BAHT  or  SYMBOL < " + 
								countSymbol + " STOCKS CAN NOT SEND BASKET");
					}
				}
			}
		} else {
			setMessageLabel(" YOUR USER ID IS NO AUTHORIZE TO SEND BASKET & VIEW BASKET FOR THIS ACCOUNT !!!");
		}
	}
	
	public void sendButton_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_RIGHT:
				getcancelBasketButton().requestFocus();
				break;
	
			case KeyEvent.VK_ENTER:
				sendBasket();
				break;
	
			case KeyEvent.VK_UP:
				backToGrid();
				break;
				
			case KeyEvent.VK_LEFT:
				// Consumed so Left does nothing on the send button.
				keyEvent.consume();
				break;
		}
	}
	
	/**
	 * Stores and checks the open edit before sending, since a mouse click skips the field key
	 * handlers.
	 */
	public void sendButton_MouseClicked(MouseEvent mouseEvent) {
		int index = getIndex(row);
		
		setObjectOrderValue();
		checkStateBeforeGoToOther(index);
		setGridCellErrorMsg(getRow(index));
		hideText();
		
		sendBasket();
	}

	public void sendMessage(int index){
		changeMessage(0, getOrderBasket().getOrderMessage(index));
	}

	/**
	 * Sends only the checked orders (typeSend 2). Unlike sendBasket it needs a checked row, reads
	 * the market status from MsgManager and does not check authorization or broker status.
	 */
	public void sendOrderButton_ActionPerformed(ActionEvent actionEvent) {
		setStateCheckBoxToBasket();

		if (!haveCheck()) {
			return;
		}
		
		MarketStatus mk = MsgManager.getInstance().getMktStatus();
		if (!mk.isOpen() && !mk.isPreOpen() && !mk.isCallMarket()) {
			setMessageLabel(" CAN SEND BASKET ORDER IN MARKET STATUS PREOPEN, OPEN, CALLMARKET ONLY !!!");
		} else {
			if (getOrderBasket().allowSendBasket()) {
				typeSend = 2;
				if (getOrderBasket().getBasketNo() == 0) {
					changeMessage(0, generateA_6());
				} else {
					sendRow = -1;
					setPause(false);
					getbasketOrderEntryGrid().requestFocus();
					checkSendOat();
				}
			} else {
				if (!getOrderBasket().checkAllOrderIsValid()) {
					setMessageLabel(" SOME ORDER IN BASKET NOT VALID");
				} else {
					double totalAmount = getOrderBasket().getBasketMinAmount();
					int countSymbol = getOrderBasket().getBasketMinStock();
					setMessageLabel(" TOTAL AMOUNT < " + KnFormat.getDouble(totalAmount) + " BAHT  or  SYMBOL < " + countSymbol + " STOCKS CAN NOT SEND BASKET");
				}
			}
		}
	}
	
	public void sendOrderButton_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_RIGHT:
				getcancelOrderButton().requestFocus();
				break;
	
			case KeyEvent.VK_LEFT:
				getcancelBasketButton().requestFocus();
				break;
	
			case KeyEvent.VK_UP:
				backToGrid();
				break;
		}
	}

	@Override
	public void setAccID(String newAccID) {
		
	}
	
	public void setBasketScreen(BasketOrderEntryScreen newBasketScreen) {
		basketScreen = newBasketScreen;
	}

	public void setCanCondition(boolean newCanCondition) {
		canCondition = newCanCondition;
	}
	
	@Override
	public void setColumnSettingDefault(String[] newColumnSetting) {
		columnSettingDefault = newColumnSetting;
		this.columnSettings = newColumnSetting;
	}

	public void setColumnSettings(String[] newColumnSettings) {
	    this.columnSettings = newColumnSettings;
	    getColumnList().refreshColumnDataList();
	    getColumnList().setColumnParameter();
	}
	
	@Override
	public void setDefaultColumnSetting(String[] columnSetting) {

		this.setColumnSettings(columnSetting);
	}
	
	private void setFocus(int newFocus) {
		focus = newFocus;
	}
	
	private void setForegroundBackground() {
		// setForeground
		Color labelfg = getForeground("CONFIRM1");
		Color textfg = getForeground("BACK1");
		
		// setBackground
		Color bg = getBackground("CONFIRM1");
		Color headerbg = getBackground("TITLE1");
		Color buttonPanelbg = getBackground("BACK11");
		Color errorbg = getBackground("BACK5");
		Color errorfg = getForeground("BACK5");

		// _________________________________________________
		// Account, basket and totals
		getCustIDLabel().setForeground(labelfg);
		getCustIDLabel().setBackground(bg);
		getcustIDText().setForeground(bg);
		getcustIDText().setBackground(textfg);

		getBasketLabel().setForeground(labelfg);
		getBasketLabel().setBackground(bg);
		getBasketText().setForeground(bg);
		getBasketText().setBackground(textfg);
		
		getAvailLabel().setForeground(labelfg);
		getAvailLabel().setBackground(bg);
		getAvailValue().setForeground(textfg);
		getAvailValue().setBackground(bg);
		
		getTotalAmountLabel().setForeground(labelfg);
		getTotalAmountLabel().setBackground(bg);
		getTotalAmountValue().setForeground(textfg);
		getTotalAmountValue().setBackground(bg);

		getTotalMatchLabel().setForeground(labelfg);
		getTotalMatchLabel().setBackground(bg);
		getTotalMatchValue().setForeground(textfg);
		getTotalMatchValue().setBackground(bg);

		// _________________________________________________
		// Message
		getmessageLabel().setForeground(textfg);
		getmessageLabel().setBackground(errorbg);
		// Hidden until setMessageLabel shows a message.
		getmessageLabel().setVisible(false);
		
		// _________________________________________________
		// Grids
		getbasketOrderEntryGrid().setHeaderBackground(headerbg);
		getbasketOrderEntryGrid().setHeaderColor(textfg);
		getbasketOrderEntryGrid().setForeground(textfg);
		getbasketOrderEntryGrid().setBackground(bg);
		getbasketOrderEntryGrid().setGridTextColor(textfg);
		getbasketOrderEntryGrid().setRowSelectBackgroundColor(getBackground("HL1"));
		
		getnumberGrid().setHeaderBackground(headerbg);
		getnumberGrid().setBackground(bg);
		getnumberGrid().setGridTextColor(textfg);
		
		getviewOrderGrid().setHeaderBackground(headerbg);
		getviewOrderGrid().setHeaderColor(textfg);
		getviewOrderGrid().setForeground(textfg);
		getviewOrderGrid().setBackground(bg);

		// _________________________________________________
		// Buttons
		getremoveButton().setForeground(bg);
		getnewBasketButton().setForeground(bg);

		// _________________________________________________
		// TextFields
		getsymbolText().setForeground(bg);
		getsymbolText().setBackground(textfg);
		getsideList().setForeground(bg);
		getsideList().setBackground(textfg);
		getvolumeText().setForeground(bg);
		getvolumeText().setBackground(textfg);
		getpriceText().setForeground(bg);
		getpriceText().setBackground(textfg);
		getpublishText().setForeground(bg);
		getpublishText().setBackground(textfg);
		getconditionList().setForeground(bg);
		getconditionList().setBackground(textfg);
		getorderTypeList().setForeground(bg);
		getorderTypeList().setBackground(textfg);
		
		// _________________________________________________
		// ButtonPanel
		getButtonPanel().setBackground(buttonPanelbg);
		getButtonPanel().setForeground(bg);
		gettextArray().setForeground(bg);
		gettextArray().setBackground(textfg);
		getchangeAccountPanel().setBackground(buttonPanelbg);
		getnewAccountText().setForeground(bg);
		getnewAccountText().setBackground(textfg);
		getchgAccOKButton().setForeground(bg);

		// _________________________________________________
		// OkPanel
		getokPanel().setBackground(errorbg);
		getokPanel().setForeground(errorfg);
		gettextArray().setForeground(bg);
		getokButton().setForeground(bg);
		
		// _________________________________________________
		// WarningPanel
		getwarningPanel().setBackground(errorbg);
		getwarningPanel().setForeground(errorfg);
		getwarningButton().setForeground(bg);
		
		// _________________________________________________
		getmodeButton().setForeground(bg);
		
		// _________________________________________________
		getkeyOrderPanel().setBackground(bg);
		getviewOrderPanel().setBackground(bg);
		setBackground(bg);
	}
	
	/**
	 * row is a grid row; the error text is read from the basket at the matching order index.
	 */
	public void setGridCellErrorMsg(int row) {
		int col = findColumn("ErrorMsg");
		getbasketOrderEntryGrid().setGridCell(row, col, getOrderBasket().getErrorString(getIndex(row)));
	}
	
	/**
	 * Place the entry fields on the current row of the grid
	 */
	public void setLocationText() {
		getsymbolText().setLocation(
				getLocationX("Symbol"), 
				getLocationY(row)
		);
		getsymbolText().setListPosX(getsymbolText().getLocation().x);
		// The symbol drop-down list is placed just below the symbol field, adding the key order
		// panel's y offset.
		getsymbolText().setListPosY(
				getkeyOrderPanel().getLocation().y + 
				getsymbolText().getLocation().y + 
				getsymbolText().getSize().height
		);
		getsideList().setLocation(
				getLocationX("Side"),
                getLocationY(row));
		getvolumeText().setLocation(
				getLocationX("VolumeText"), 
				getLocationY(row)
		);
		getpriceText().setLocation(
				getLocationX("PriceText"), 
				getLocationY(row)
		);
		getpublishText().setLocation(
				getLocationX("PublishText"), 
				getLocationY(row)
		);
		getconditionList().setLocation(
				getLocationX("ConditionText"), 
				getLocationY(row)
		);
		getorderTypeList().setLocation(
				getLocationX("OrderTypeText"), 
				getLocationY(row)
		);
	}
	
	public void setLockStockBuy(boolean newLockStockBuy) {
		lockStockBuy = newLockStockBuy;
	}
	
	public void setLockStockSell(boolean newLockStockSell) {
		lockStockSell = newLockStockSell;
	}
	
	public void setMaxValue(String newMaxValue) {
		maxValue = newMaxValue;
	}
	
	/**
	 * Any message makes the label visible; nothing here hides it again.
	 */
	public void setMessageLabel(String text) {
		getmessageLabel().setText(text);
		getmessageLabel().setVisible(true);
	}
	
	public void setMinValue(String newMinValue) {
		minValue = newMinValue;
	}
	
	public void setMode(int newMode) {
		mode = newMode;
	}

	private void setNewAccount(String newNewAccount) {
		newAccount = newNewAccount;
	}

	/**
	 * Numbers rows across pages, for example 10 rows on page 3 shows 21 to 30.
	 */
	public void setNumberInPage(int page) {
		for(int i = 0; i < getnumberGrid().getNumberOfRows(); i++) {
			getnumberGrid().setGridCell(i, 1, 
					"" + ((page-1) * getnumberGrid().getNumberOfRows() + (i + 1))
			);
		}
	}
	
	/**
	 * Copies the entry fields into the order at the current index, creating the order object if
	 * that index has none.
	 */
	public void setObjectOrderValue() {
		int index = getIndex(row);
		String symbol = getsymbolText().getText().trim();
		String side = getsideList().getText().trim();
		String volume = getvolumeText().getText().trim();
		String price = getpriceText().getText().trim();
		String publish = getpublishText().getText().trim() + "";
		String cond = getconditionList().getText();
		String orderType = getorderTypeList().getText().trim();

		if (getOrderBasket().getObjectOrder(index) == null) {
			getOrderBasket().addObjectOrder(index);
		}

		if(symbol != null) {
			getOrderBasket().setSymbol(index, symbol);
		}
		
		if(!StringUtils.blank(side)){
			// Only the first character of the side is compared with the basket side.
			if(side.charAt(0) != getOrderBasket().getSide().charAt(0)){
				// The side applies to the whole basket, so it is changed only when no order has an
				// order number other than -1 or 0.
				for(int i = 0; i < getOrderBasket().getOrderCount(); i++){
					if(getOrderBasket().getOrderNo(i) != -1 && getOrderBasket().getOrderNo(i) != 0){
						change_side = false;
						break;
					}else{
						change_side = true;
					}
				}
				if(change_side)
					getOrderBasket().setSide(side.charAt(0)+"");
			}
		}
		
		if(volume != null) {
			getOrderBasket().setVolume(index, (volume.equalsIgnoreCase("")? "":volume));
		}
		
		if(price != null) {
			getOrderBasket().setPrice(index, (price.equalsIgnoreCase("")? "":price));
		}
		
		// A publish value equal to the volume is stored as empty.
		if(publish.equalsIgnoreCase(getOrderBasket().getVolume(index))){
			getOrderBasket().setPublish(index, "");
		}else{
			getOrderBasket().setPublish(index, publish);
		}
		
		// A blank condition or order type is stored as a single space; a condition keeps only its
		// first character.
		if(UtilString.blank(cond))
			getOrderBasket().setCondition(index, " ");
		else
			getOrderBasket().setCondition(index, cond.charAt(0)+"");
		
		if(UtilString.blank(orderType))
			getOrderBasket().setOrderType(index, " ");
		else
			getOrderBasket().setOrderType(index, orderType);
	}

	public void setOrderTimeOut(boolean newOrderTimeOut) {
		orderTimeOut = newOrderTimeOut;
	}
}
