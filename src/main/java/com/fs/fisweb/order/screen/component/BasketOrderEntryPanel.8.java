package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.utils.Parameter;
import fs.util.UtilString;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class BasketOrderEntryPanel extends BaseOrderPanel implements ColumnSelectable {
	private String[] columnSettingDefault;

	// event handler
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private DPCompare compare = null;
	private int row = 0;
	private boolean canCondition;
	private boolean warningValueGT3million;
	private boolean lockStockBuy;
	private boolean lockStockSell;
	private boolean pause;
	private boolean ans_no_price_limit = false;
	private boolean ans_no_gt_x = false;
	private boolean ans_no_oss = false;
	private boolean orderTimeOut = true;
	private boolean skip_cant_change_acc;

	private void initConnections() throws Exception {
		getbasketOrderEntryGrid().addKeyListener(ivjEventHandler);
		getsymbolText().addKeyListener(ivjEventHandler);
		getsendButton().addKeyListener(ivjEventHandler);
		getcancelBasketButton().addKeyListener(ivjEventHandler);
		getcancelOrderButton().addKeyListener(ivjEventHandler);
		getsideList().addKeyListener(ivjEventHandler);
		getvolumeText().addKeyListener(ivjEventHandler);
		getpriceText().addKeyListener(ivjEventHandler);
		getpublishText().addKeyListener(ivjEventHandler);
		getconditionList().addKeyListener(ivjEventHandler);
		getcustIDText().addKeyListener(ivjEventHandler);
		getpauseButton().addActionListener(ivjEventHandler);
		getsendOrderButton().addActionListener(ivjEventHandler);
		gettextArray().addKeyListener(ivjEventHandler);
		getwarningButton().addActionListener(ivjEventHandler);
		getbasketOrderEntryGrid().addMouseListener(ivjEventHandler);
		getpauseButton().addKeyListener(ivjEventHandler);
		getsendOrderButton().addKeyListener(ivjEventHandler);
		getchangePriceButton().addKeyListener(ivjEventHandler);
		getokButton().addKeyListener(ivjEventHandler);
		getwarningButton().addKeyListener(ivjEventHandler);
		getnewBasketButton().addKeyListener(ivjEventHandler);
		getremoveButton().addKeyListener(ivjEventHandler);
		getcheckboxesPanel().addMouseListener(ivjEventHandler);
		getBasketText().addKeyListener(ivjEventHandler);
		getchangeAccountButton().addKeyListener(ivjEventHandler);
		getnewAccountText().addKeyListener(ivjEventHandler);
		getchgAccOKButton().addKeyListener(ivjEventHandler);
		getBasketText().addMouseListener(ivjEventHandler);
		getorderTypeList().addKeyListener(ivjEventHandler);
		getcustIDText().addMouseListener(ivjEventHandler);
		getnewBasketButton().addMouseListener(ivjEventHandler);
		getcancelBasketButton().addMouseListener(ivjEventHandler);
		getcancelOrderButton().addMouseListener(ivjEventHandler);
		getchangeAccountButton().addMouseListener(ivjEventHandler);
		getchangePriceButton().addMouseListener(ivjEventHandler);
		getchgAccOKButton().addMouseListener(ivjEventHandler);
		getmodeButton().addMouseListener(ivjEventHandler);
		getmodeButton().addKeyListener(ivjEventHandler);
		getokButton().addMouseListener(ivjEventHandler);
		getremoveButton().addMouseListener(ivjEventHandler);
		getsendButton().addMouseListener(ivjEventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("BasketOrderEntryPanel");
			setSize(800, 1000);

			add(getCustIDLabel(), getCustIDLabel().getName());
			add(getAvailLabel(), getAvailLabel().getName());
			add(getAvailValue(), getAvailValue().getName());
			add(getBasketLabel(), getBasketLabel().getName());
			add(getTotalAmountLabel(), getTotalAmountLabel().getName());
			add(getTotalAmountValue(), getTotalAmountValue().getName());
			add(getTotalMatchLabel(), getTotalMatchLabel().getName());
			add(getTotalMatchValue(), getTotalMatchValue().getName());
			add(getcustIDText(), getcustIDText().getName());
			add(getBasketText(), getBasketText().getName());
			add(getnewBasketButton(), getnewBasketButton().getName());
			add(getcheckboxesPanel(), getcheckboxesPanel().getName());
			add(getkeyOrderPanel(), getkeyOrderPanel().getName());
			add(getviewOrderPanel(), getviewOrderPanel().getName());
			add(getmarketPanel(), getmarketPanel().getName());
			add(getmodeButton(), getmodeButton().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// These steps run even when adding the components failed, because the catch only reports
		// the error.
		getmarketPanel().setBasketPanel(this);
		setColumnSettings(getColumnSettings());
		getGridToSetting().setColumnSelectTable(this);
		getviewOrderGrid().setColumnSettings(columnSettingForViewOrder);
		resize();
	}
	@Override
	protected void initScreenVariable() {
		compare =  new DPCompare(getSchema());
		getcustIDText().setBaseOrderScreen((BaseOrderScreen)getScreen());
		getnewAccountText().setBaseOrderScreen((BaseOrderScreen)getScreen());
		manageParameters();
		// Header effects use the window style, so manageParameters must run first. A style of -1
		// leaves the headers unchanged.
		if (getWinStyle() != -1) {
			getbasketOrderEntryGrid().setHeaderEffect(getWinStyle());
			getnumberGrid().setHeaderEffect(getWinStyle());
			getviewOrderGrid().setHeaderEffect(getWinStyle());
		}
		setForegroundBackground();

		// The default column setting is captured after the parameters are loaded.
		columnSettingDefault = getColumnSettings();

		setNumberInPage(getPage());
		hideText();
		getchangeAccountPanel().setVisible(false);
		getokPanel().setVisible(false);
		getwarningPanel().setVisible(false);

		// place the text array's drop-down list just above the text field
		int listX = getokPanel().getLocation().x + gettextArray().getLocation().x;
		int listY =
			getkeyOrderPanel().getLocation().y
				+ getokPanel().getLocation().y
				+ gettextArray().getLocation().y
				- gettextArray().getListHeight();

		gettextArray().setListPosX(listX);
		gettextArray().setListPosY(listY);

		clearBasketGrid();
		clearViewOrderGrid();
		setMessageListSize(4);
		setPageCount(getPage());
		getviewOrderPanel().setVisible(false);
		getsendOrderButton().setVisible(false);
		getsendOrderButton().setEnabled(false);
		getpauseButton().setVisible(false);
		getpauseButton().setEnabled(false);
	}
	public boolean isCanCondition() {
		return canCondition;
	}
	public boolean isLockStockBuy() {
		return lockStockBuy;
	}
	public boolean isLockStockSell() {
		return lockStockSell;
	}
	public boolean isOrderTimeOut() {
		return orderTimeOut;
	}
	private boolean isPause() {
		return pause;
	}
	public boolean isSkip_cant_change_acc() {
		return skip_cant_change_acc;
	}
	public boolean isWarningValueGT3million() {
		return warningValueGT3million;
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();
			BasketOrderEntryPanel aBasketOrderEntryPanel;
			aBasketOrderEntryPanel = new BasketOrderEntryPanel();
			frame.add("Center", aBasketOrderEntryPanel);
			frame.setSize(aBasketOrderEntryPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			// The frame is enlarged by its insets so the panel keeps its full size. An 800x1000
			// panel with insets of 30 top and 8 elsewhere gives an 816x1046 frame.
			Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}
	public void manageParameters() {
		// Each parameter falls back to the field's current value, so a missing key keeps the
		// existing setting.
		setWinStyle(
			Parameter.getParameterInt(
				getScreen().getPropertiesScreen(),
				"WindowStyle",
				getWinStyle()));

		setCanCondition(
			Parameter.getParameterBoolean(
				getScreen().getPropertiesScreen(),
				"canCondition",
				isCanCondition()));
		setTypeForLocalCutForeign(
			Parameter.getParameterString(
				getScreen().getPropertiesScreen(),
				"typeForLocalCutForeign",
				getTypeForLocalCutForeign()));

		setLockStockSell(
			Parameter.getParameterBoolean(
				getScreen().getPropertiesScreen(),
				"LockStockSell",
				isLockStockSell()));
		setLockStockBuy(
			Parameter.getParameterBoolean(
				getScreen().getPropertiesScreen(),
				"LockStockBuy",
				isLockStockBuy()));

		setWarningValueGT3million(
				Parameter.getParameterBoolean(
					getScreen().getPropertiesScreen(),
					"WarningValueGT3million",
					isWarningValueGT3million()));

		setMaxValue(
			Parameter.getParameterString(
				getScreen().getPropertiesScreen(),
				"MaxValue",
				getMaxValue()));
		setMinValue(
			Parameter.getParameterString(
				getScreen().getPropertiesScreen(),
				"MinValue",
				getMinValue()));

		setStartATC(
			Parameter.getParameterString(
				getScreen().getPropertiesScreen(),
				"StartATC",
				getStartATC()));
	}
	public void modeButton_KeyPressed(KeyEvent keyEvent) {

		// Keys other than Enter are consumed so they do not move focus away from the button.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			changeMode();
		} else {
			keyEvent.consume();
		}
	}
	public void modeButton_MouseClicked(MouseEvent mouseEvent) {
		changeMode();
	}
	public void newAccountText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
				if (UtilString.blank(getnewAccountText().getText().trim())) {
					getnewAccountText().requestFocus();
				} else {
					if (getnewAccountText().isValidAccount()) {
						// An account equal to the basket's current account is rejected, ignoring
						// case, and the field is cleared for another try.
						if (getnewAccountText().getText().equalsIgnoreCase(
							getOrderBasket().getAccountID())) {
							setMessageLabel(
								" NEW ACCOUNT IS SAME AS OLD ACCOUNT !!!"
									+ "   PLEASE KEY NEW ACCOUNT AGAIN");
							getnewAccountText().setText("");
							getnewAccountText().requestFocus();
						} else {
							getmessageLabel().setVisible(false);
							setNewAccount(getnewAccountText().getText().trim());
							getchgAccOKButton().requestFocus();
						}
					} else {
						getnewAccountText().requestFocus();
					}
				}
				break;
			// Up or Down leaves account change without applying it and returns to the grid at the
			// current row.
			case KeyEvent.VK_UP :
			case KeyEvent.VK_DOWN :
				getchangeAccountPanel().setVisible(false);
				setSelectedRow(row);
				backToGrid();
				break;
		}
	}
	public void newBasket() {
		clearBasketObject();
		getBasketText().setText("");
		// A new basket always starts at the first row, with focus on the customer field.
		row = 0;
		setSelectedRow(row);
		setLocationText();
		getcustIDText().requestFocus();
	}
	public void newBasketButton_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
				newBasket();
				break;
			case KeyEvent.VK_TAB :
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_DOWN :
				// In mode 2 the navigation keys are consumed, so focus does not return to the
				// grid.
				if (getMode() == 2) {
					keyEvent.consume();
				} else {
					setSelectedRow(row);
					backToGrid();
				}
				break;
			case KeyEvent.VK_LEFT :
				getBasketText().requestFocus();
				break;

		}
	}
	public void newBasketButton_MouseClicked(MouseEvent mouseEvent) {
		newBasket();
	}
	public void next_prev(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_UP) {
			// Moving stops at the first and last grid rows. Any key other than Up is treated as
			// Down.
			if (row == 0) {
				return;
			}
			prevOrder();
		} else {
			if (row == getbasketOrderEntryGrid().getNumberOfRows() - 1) {
				return;
			}
			nextOrder();
		}
	}
	public void nextOrder() {
		// The row is clamped to the last grid row, so repeated calls never move past the grid.
		if (row >= getbasketOrderEntryGrid().getNumberOfRows() - 1) {
			row = getbasketOrderEntryGrid().getNumberOfRows() - 1;
		} else {
			row++;
		}
		setLocationText();
		setSelectedRow(row);
	}
	public void nextPage() {
		// Checkbox state is saved into the basket before the page changes and read back after the
		// new page is shown, so ticks follow their orders rather than grid rows.
		setStateCheckBoxToBasket();
		int count = getOrderBasket().getOrderCount();
		int numRow = getbasketOrderEntryGrid().getNumberOfRows();
		if (getPage() == getPageCount()) {
			// On the last page a new page is added only when the basket fills every grid row
			// (order count is a multiple of the row count) and the current page holds at least one
			// order. With 10 rows, 20 orders adds a page and 15 does not.
			if (count % numRow == 0 && getStartIndexInPage(getPage()) != -1) {
				addOrderNextPage();
			}
		} else {
			if (getPage() < getPageCount()) {
				displayPage(getPage() + 1);
				setToFocusFirstRow();
				getStateCheckBoxFromBasket();
			}
		}
	}
	public void okButton_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
				approve();
				break;
			case KeyEvent.VK_UP :
			case KeyEvent.VK_DOWN :
				getokPanel().setVisible(false);
				next_prev(keyEvent);
				backToGrid();
				break;
			case KeyEvent.VK_LEFT :
				gettextArray().requestFocus();
				break;
		}
	}
	public void okButton_MouseClicked(MouseEvent mouseEvent) {
		approve();
	}
	@Override
	public void onLogin() {
	}
	@Override
	public void onLogout() {
	}
	public void orderTypeList_KeyPressed(KeyEvent keyEvent) {
		int index = getIndex(row);
		long orderNo = getOrderBasket().getOrderNo(index);

		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				// set object basket buy
				setObjectOrderValue();
				setOrderValueToGrid();
				checkStateBeforeGoToOther(index);
				setState(getOrderBasket().getOrderState(index));
				break;
			case KeyEvent.VK_TAB :
				doTab(index, 1012);
				break;
			case KeyEvent.VK_R :
				if (keyEvent.isAltDown())
					getremoveButton().requestFocus();
				break;
			case KeyEvent.VK_LEFT :
				if (canMoveToConditionText()) {
					setState(1010);
					showValueInPublishText(index);
					requestFocusText(1010);
				} else {
					setState(1012);
				}
				break;
			case KeyEvent.VK_UP :
			case KeyEvent.VK_DOWN :
				// The edited values are stored, checked and written back to the grid for the
				// current row before the row moves. The index is read again afterwards because
				// next_prev changes the row.
				setObjectOrderValue();
				checkStateBeforeGoToOther(index);
				setOrderValueToGrid();
				setGridCellErrorMsg(row);
				next_prev(keyEvent);
				index = getIndex(row);
				if (getOrderBasket().getObjectOrder(index) == null) {
					clearText();
					requestFocusText(1005);
				} else {
					getObjectOrderValue();
					orderNo = getOrderBasket().getOrderNo(index);
					// An order number of -1 or 0 takes the state-check path. Any other number is
					// checked with checkChangePriceOrder, unless volume, price and publish are all
					// blank.
					if (orderNo == -1 || orderNo == 0) {
						getOrderBasket().checkState(index);
						int state = getOrderBasket().getOrderState(index);
						if (stateOverConfirm(state)) {
							setState(1013);
						} else if (stateApproveBeforeSend(state)) {
							setState(state);
						} else {
							// With no order type keyed, the state returns to 1005. Otherwise it
							// stays at 1012.
							if (getorderTypeList().getText().trim().equals("")) {
								setState(1005);
							} else {
								setState(1012);
							}
						}
					} else {
						if (UtilString.blank(getOrderBasket().getVolume(index))
							&& UtilString.blank(getOrderBasket().getPrice(index))
							&& UtilString.blank(getOrderBasket().getPublish(index))) {
							getOrderBasket().checkState(index);
						} else {
							getOrderBasket().checkChangePriceOrder(index);
						}
						setState(getOrderBasket().getOrderState(index));
					}
				}
				break;
		}
	}
	public void pauseButton_ActionPerformed(ActionEvent actionEvent) {
		getbasketOrderEntryGrid().requestFocus();
		// Pausing only takes effect when the basket holds orders. It re-enables both send buttons.
		if (getOrderBasket().getOrderCount() != 0) {
			getsendButton().setEnabled(true);
			getsendOrderButton().setEnabled(true);
			setPause(true);
		}
	}
	public void pauseButton_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			// Enter does nothing here because the button's action listener handles pressing it.
			// Right, Down and Tab are consumed so focus stays put.
			case KeyEvent.VK_ENTER :
				break;
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_DOWN :
			case KeyEvent.VK_TAB :
				keyEvent.consume();
				break;
			case KeyEvent.VK_LEFT :
				getchangePriceButton().requestFocus();
				break;
			case KeyEvent.VK_UP :
				backToGrid();
				break;
		}
	}
	public void prevOrder() {
		// The row is clamped at zero.
		if (row <= 0) {
			row = 0;
		} else {
			row--;
		}
		setLocationText();
		setSelectedRow(row);
	}
	public void prevPage() {
		if (getPage() == 1) {
			return;
		} else {
			// An empty trailing page is dropped from the page count when leaving it, so it does
			// not remain as a blank page.
			if (getStartIndexInPage(getPage()) == -1) {
				// current page holds no order, drop it
				setPageCount(getPageCount() - 1);
			} else {
				setStateCheckBoxToBasket();
			}
			displayPage(getPage() - 1);
			setToFocusFirstRow();
			getStateCheckBoxFromBasket();
		}
	}
	public void priceLimit_valueGT() {
		int index = getIndex(row);
		getOrderBasket().checkState(index);
		int state = getOrderBasket().getOrderState(index);
		if (state == 1023) {
			// The first character of the text array is stored as the answer for whichever approval
			// state is pending. An 'N' also sets a flag that stays set.
			getOrderBasket().setApprovePriceLimit(index, gettextArray().getText().charAt(0));
			if (gettextArray().getText().charAt(0) == 'N')
				ans_no_price_limit = true;
		} else if (state == 1022) {
			getOrderBasket().setApproveGT3Million(index, gettextArray().getText().charAt(0));
			if (gettextArray().getText().charAt(0) == 'N')
				ans_no_gt_x = true;
		} else if (state == 1033) {
			getOrderBasket().setApproveOSS(index, gettextArray().getText().charAt(0));
			if (gettextArray().getText().charAt(0) == 'N')
				ans_no_oss = true;
		}
		getokPanel().setVisible(false);
		// The state is checked again after the answer is stored, so the next pending step is the
		// one shown. Every branch passes the state on unchanged.
		getOrderBasket().checkState(index);
		switch (getOrderBasket().getOrderState(index)) {
			case 1013 : // confirm
				setState(1013);
				break;
			case 1023 : // approve
				setState(1023);
				break;
			case 1022 : // approve
				setState(1022);
				break;
			case 1033 : // approve
				setState(1033);
				break;
			default :
				setState(getOrderBasket().getOrderState(index));
				break;
		}
	}
	public void priceText_KeyPressed(KeyEvent keyEvent) {
		int index = getIndex(row);
		long orderNo = getOrderBasket().getOrderNo(index);

		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				// set object basket buy
				setObjectOrderValue();
				setOrderValueToGrid();
				// An order numbered other than -1 or 0 is checked with checkChangePriceOrder and
				// moved to state 1009. The total amount is refreshed after every edit.
				if (orderNo != -1 && orderNo != 0) {
					getOrderBasket().checkChangePriceOrder(index);
					setState(1009);
				} else {
					checkStateBeforeGoToOther(index);
					setState(getOrderBasket().getOrderState(index));
				}
				setTotalAmount();
				break;
			case KeyEvent.VK_TAB :
				doTab(index, 1007);
				break;
			case KeyEvent.VK_R :
				if (keyEvent.isAltDown())
					getremoveButton().requestFocus();
				break;
			case KeyEvent.VK_LEFT :
				// On Left, a numbered order keeps its edits and goes to state 1006. Otherwise Left
				// reaches the volume field only when canMoveToVolume allows it.
				if (orderNo != -1 && orderNo != 0 ) {
					setObjectOrderValue();
					setOrderValueToGrid();
					getOrderBasket().checkChangePriceOrder(index);
					setState(1006);
				} else {
					if (canMoveToVolume()) {
						setState(1006);
						showValueInVolumeText(index);
					} else {
						setState(getOrderBasket().getOrderState(index));
					}
				}
				setTotalAmount();
				break;
			case KeyEvent.VK_UP :
			case KeyEvent.VK_DOWN :
				setObjectOrderValue();
				checkStateBeforeGoToOther(index);
				setOrderValueToGrid();
				setGridCellErrorMsg(row);
				setTotalAmount();
				next_prev(keyEvent);
				index = getIndex(row);
				if (getOrderBasket().getObjectOrder(index) == null) {
					clearText();
					requestFocusText(1005);
				} else {
					getObjectOrderValue();
					orderNo = getOrderBasket().getOrderNo(index);
					// Same rule as the order type field: a blank price returns to state 1005, and
					// a filled one to 1007.
					if (orderNo == -1 || orderNo == 0) {
						getOrderBasket().checkState(index);
						int state = getOrderBasket().getOrderState(index);
						if (stateOverConfirm(state)) {
							setState(1013);
						} else if (stateApproveBeforeSend(state)) {
							setState(state);
						} else {
							if (getpriceText().getText().trim().equals("")) {
								setState(1005);
							} else {
								setState(1007);
							}
						}
					} else {
						if (UtilString.blank(getOrderBasket().getVolume(index))
							&& UtilString.blank(getOrderBasket().getPrice(index))
							&& UtilString.blank(getOrderBasket().getPublish(index))) {
							getOrderBasket().checkState(index);
						} else {
							getOrderBasket().checkChangePriceOrder(index);
						}
						setState(getOrderBasket().getOrderState(index));
					}
				}
				break;
		}
	}
}
