package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.screen.component.Market3PricePanel;
import com.fs.fisweb.market.screen.component.TransactionBarPanel;
import com.torrenix.awt.ScsGrid;
import com.torrenix.awt.ScsGrid2;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AOrderEntryGTPanel extends BaseOrderPanel implements Runnable {
	private ScsGrid2 grid = null;
	/**
	 * The index of each message matters: goConfirm and handleKeyPressed pick messages by position
	 * (0, 4 and 6), so reordering the array changes the prompts shown.
	 */
	private String[] entryStatus = {
		"Press Enter to Confirm Send Order",
		"Sending order, waiting....",
		"Enter # duplicate order",
		"Press Enter to Send Order",
		"Enter to Confirm Next",
		"LOST FOCUS!!! Click here to Activate",
		"Press Enter to Confirm Fast Dup Order"};
	/**
	 * A single handler receives key, mouse, cell and focus events from every component registered
	 * in initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private String secSymbol = null;
	private char side = ' ';
	private long volume = 0;
	private String trustee = null;
	private int col_st;
	private int col_pv;
	private int col_ot;
	private int col_bk;
	private ScsGrid ivjstockInfo_grid = null;
	private Market3PricePanel ivjshowPrice3 = null;
	private char serviceType = ' ';
	private String showPrice = null;
	/**
	 * Starts at -1. goConfirm tests for times > 0 and times == 0, while the key handling tests for
	 * times <= 0, so -1 counts as not yet sent.
	 */
	private long times = -1;
	private long sumVolume;
	private Thread timeoutThread = null;
	private int waittingCounter = 0;
	private int winStyle = -1;
	private char startATC = ' ';
	private String checkStock = null;
	private String checkPrice = null;
	private String checkPrice2 = null;
	private String checkAccount = null;
	private String checkAccount2 = null;
	private String checkStock2 = null;
	private int checkMouseClick = 0;
	private boolean inDup = false;
	/**
	 * Code here only tests for 0 and 1. Any other value falls into the plain sum-volume branch of
	 * goConfirm.
	 */
	private int overrideFlag = 9;
	private int cancel = 0;
	private int mark = 0;
	private char answerOverride;
	private boolean ready_to_send = true;
	private String typeForLocalCutForeign = "C";
	private Label ivjwarnShortSaleLabel = null;
	private String subBrkList;
	private String[] subBrkArr;
	private com.fs.fisweb.market.screen.component.TransactionBarPanel ivjtransactionBarPanel = null;
	private Checkbox ivjsaveCheckBox = null;
	private Label ivjsaveLabel = null;
	private Label tagscreenLabel = null;
/**
 * Return the saveCheckBox property value.
 * @return Checkbox
 */
private Checkbox getsaveCheckBox() {
	if (ivjsaveCheckBox == null) {
		try {
			ivjsaveCheckBox = new Checkbox();
			ivjsaveCheckBox.setName("saveCheckBox");
			ivjsaveCheckBox.setFont(new java.awt.Font("dialog", 1, 14));
			ivjsaveCheckBox.setBounds(8, 1, 18, 20);
			ivjsaveCheckBox.setForeground(Color.white);
			ivjsaveCheckBox.setLabel("");
			// This replaces the dialog font set a few lines above.
			ivjsaveCheckBox.setFont(IFisScreenParameter.getSelf().getFont());
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsaveCheckBox;
}
/**
 * Return the saveLabel property value.
 * @return Label
 */
private Label getsaveLabel() {
	if (ivjsaveLabel == null) {
		try {
			ivjsaveLabel = new Label();
			ivjsaveLabel.setName("saveLabel");
			ivjsaveLabel.setFont(new java.awt.Font("dialog", 1, 14));
			ivjsaveLabel.setText("SAVE");
			ivjsaveLabel.setBounds(30, 0, 40, 23);
			ivjsaveLabel.setForeground(Color.yellow);
			// This replaces the dialog font set a few lines above.
			ivjsaveLabel.setFont(IFisScreenParameter.getSelf().getFont());
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsaveLabel;
}
/**
 * Gets the secSymbol.
 * @return Returns a String
 */
public String getSecSymbol() {
	return secSymbol;
}
/**
 * Gets the serviceType.
 * @return Returns a char
 */
public char getServiceType() {
	return serviceType;
}
/**
 * Gets the showPrice.
 * @return Returns a String
 */
private String getShowPrice() {
	return showPrice;
}
/**
 * Return the showPrice3 property value.
 * @return Market3PricePanel
 */
private Market3PricePanel getshowPrice3() {
	if (ivjshowPrice3 == null) {
		try {
			ivjshowPrice3 = new Market3PricePanel();
			ivjshowPrice3.setName("showPrice3");
			ivjshowPrice3.setForceRequest(true);
			ivjshowPrice3.setBounds(518, 3, 282, 40);
			ivjshowPrice3.setEnabled(false);
			ivjshowPrice3.setShowHeader(false);
			ivjshowPrice3.setNumberOfRows(2);
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjshowPrice3;
}
/**
 * Gets the side.
 * @return Returns a char
 */
public char getSide() {
	return side;
}
/**
 * Gets the startATC.
 * @return Returns a char
 */
private char getStartATC() {
	return startATC;
}
/**
 * Return the stockInfo_grid property value.
 * @return ScsGrid
 */
private ScsGrid getstockInfo_grid() {
	if (ivjstockInfo_grid == null) {
		try {
			ivjstockInfo_grid = new ScsGrid();
			ivjstockInfo_grid.setName("stockInfo_grid");
			// The header is hidden, so the labels users see in columns 0 and 2 come from the cells
			// set below.
			String[] ivjLocal44columnSettings = {
				"FLOOR:|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH",
				"43.75|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
				"CEIL:|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH",
				"43.75|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
				"SPD:|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
				"0.50|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH"};
			ivjstockInfo_grid.setColumnSettings(ivjLocal44columnSettings);
			ivjstockInfo_grid.setBackground(Color.black);
			ivjstockInfo_grid.setForeground(Color.white);
			ivjstockInfo_grid.setNumberOfRows(1);
			ivjstockInfo_grid.setCellSelection(false);
			ivjstockInfo_grid.setLocation(1, 44);
			ivjstockInfo_grid.setGridTextColor(Color.white);
			ivjstockInfo_grid.setShowHeader(false);
			ivjstockInfo_grid.setEnabled(false);
			ivjstockInfo_grid.setGridCell(0, 0, "FL:");
			ivjstockInfo_grid.setGridCell(0, 2, "CE:");
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjstockInfo_grid;
}
/**
 * Gets the subBrkArr.
 * @return Returns a String[]
 */
public String[] getSubBrkArr() {
	return subBrkArr;
}
/**
 * Gets the subBrkList.
 * @return Returns a String
 */
public String getSubBrkList() {
	return subBrkList;
}
/**
 * Return the tagscreenLabel property value.
 * @return Label
 */
private Label gettagscreenLabel() {
	if (tagscreenLabel == null) {
		try {
			tagscreenLabel = new java.awt.Label();
			tagscreenLabel.setName("tagscreenLabel");
			tagscreenLabel.setText("  Buy Cover");
			tagscreenLabel.setBackground(Color.yellow);
			tagscreenLabel.setForeground(Color.black);
			tagscreenLabel.setFont(new java.awt.Font("dialog", 1, 14));
			tagscreenLabel.setBounds(670, 40, 163, 20);
			tagscreenLabel.setVisible(false);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return tagscreenLabel;
}
/**
 * Gets the timeoutThread.
 * @return Returns a Thread
 */
protected Thread getTimeoutThread() {
	// The same Thread instance is returned on every call. A Java Thread can be started only once.
	if (timeoutThread == null)
		timeoutThread = new Thread(this, "AOrderEntryPanel_timeoutThread");
	return timeoutThread;
}
/**
 * Return the transactionBarPanel property value.
 * @return TransactionBarPanel
 */
private TransactionBarPanel gettransactionBarPanel() {
	if (ivjtransactionBarPanel == null) {
		try {
			ivjtransactionBarPanel = new TransactionBarPanel();
			ivjtransactionBarPanel.setName("transactionBarPanel");
			ivjtransactionBarPanel.setVaxStyle(true);
			ivjtransactionBarPanel.setLocation(369, 160);
			ivjtransactionBarPanel.setSendRequestMessage(false);
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtransactionBarPanel;
}
/**
 * Gets the trustee.
 * @return Returns a String
 */
public String getTrustee() {
	return trustee;
}
/**
 * Gets the typeForLocalCutForeign.
 * @return Returns a String
 */
public String getTypeForLocalCutForeign() {
	return typeForLocalCutForeign;
}
/**
 * Gets the volume.
 * @return Returns a long
 */
public long getVolume() {
	return volume;
}
/**
 * Gets the waittingCounter.
 * @return Returns a int
 */
private int getWaittingCounter() {
	return waittingCounter;
}
/**
 * Return the warnShortSaleLabel property value.
 * @return Label
 */
private Label getwarnShortSaleLabel() {
	if (ivjwarnShortSaleLabel == null) {
		try {
			ivjwarnShortSaleLabel = new Label();
			ivjwarnShortSaleLabel.setName("warnShortSaleLabel");
			ivjwarnShortSaleLabel.setFont(new java.awt.Font("dialog", 1, 14));
			ivjwarnShortSaleLabel.setText("");
			ivjwarnShortSaleLabel.setBackground(Color.black);
			ivjwarnShortSaleLabel.setBounds(19, 170, 520, 20);
			ivjwarnShortSaleLabel.setForeground(Color.white);
			ivjwarnShortSaleLabel.setVisible(false);
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjwarnShortSaleLabel;
}
/**
 * Gets the winStyle.
 * @return Returns a int
 */
public int getWinStyle() {
	return winStyle;
}
/**
 * Go confirm send order.
 */
private void goConfirm() {
	getconfirm().setVisible(true);
	getconfirm().setEnabled(true);
	ready_to_send = false;
	// A zero sumVolume starts a new run. When fast duplicate mode is on and times is above zero,
	// the fast-dup prompt is used instead.
	if (sumVolume == 0) {
		setWarning(true);
		String confirm = "";
		if (isFastDupOrder() && times > 0) {
			confirm = entryStatus[6];
		} else {
			confirm = entryStatus[0];
		}
		if (!isINVESTOR()) {
			User view_user = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
			if (isBlsVersion())
				if (view_user != null)
					confirm = getCustName(view_user.getAccName()) + " " + entryStatus[0];
		}
		displayError(confirm, true);
	} else
		if ((checkStock != null) && (checkStock2 != null) && times == 0 && !checkStock.equalsIgnoreCase(checkStock2)) {
			sumVolume = 0;
			setShowError(0);
			displayError(entryStatus[0], false);

		} else if ((checkPrice != null) && (checkPrice2 != null) && times == 0 && !checkPrice.equalsIgnoreCase(checkPrice2)) {
			sumVolume = 0;
			setShowError(0);
			displayError(entryStatus[0], false);

		} else if ((checkAccount != null) && (checkAccount2 != null) && times == 0 && !checkAccount.equalsIgnoreCase(checkAccount2)) {
			sumVolume = 0;
			setShowError(0);
			displayError(entryStatus[0], false);

		} else {
			setShowError(3);
			// When overrideFlag is 0 or 1 and times is 0 or less, nothing is displayed here, so
			// the error grid keeps its earlier text. Any other flag value, such as the initial 9,
			// takes the plain "Sum Vol." message.
			if (overrideFlag == 0) {
				if (times > 0) {
					if (answerOverride == 'Y')
						displayError("Last Order is Canceled, Sum Vol. " + sumVolume + ", " + entryStatus[4], false);
					else
						displayError("Sum Vol. " + sumVolume + ", " + entryStatus[0], false);
				}
			} else if (overrideFlag == 1) {
				if (times > 0) {
					if (answerOverride == 'Y')
						displayError("Last Order is Approved, Sum Vol. " + sumVolume + ", " + entryStatus[4], false);
					else if (answerOverride == 'N')
						displayError("Last Order is not Approved, Sum Vol. " + sumVolume + ", " + entryStatus[4], false);
					else
						displayError("Sum Vol. " + sumVolume + ", " + entryStatus[0], false);
				}
			} else {
				displayError("Sum Vol. " + sumVolume + ", " + entryStatus[0], false);
			}
		}

	// Cleared so the Left and Right arrows in handleKeyPressed no longer take the duplicate-order
	// path.
	inDup = false;

	getconfirm().requestFocus();
	geterror_grid().setVisible(true);
	getInstructionNoLabel().setVisible(false);
	// checkMouseClick is 1 only when focus does not go to the PIN first.
	if(!isFocusPinFrst()) {
		checkMouseClick = 1;
	}else {
		checkMouseClick = 0;
	}
	// In step-forward mode without multi-order entry, a synthetic Enter release on the confirm
	// control confirms the order without a keystroke.
	if(isStepForward() && !isMultiOrderEntry() ) {
		KeyEvent ke = new KeyEvent(getconfirm(),KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER);
		confirm_KeyReleased(ke);
	}
}
/**
 * Go confirm send order.
 */
private void goConfirm(ScsGrid2 grid) {
	// Columns from col_pv onward with a non-zero data type are made selectable again before the
	// grid is disabled. (-1, -1) clears the selection.
	for (int i = col_pv; i < grid.getNumberOfColumns(); i++) {
		if (grid.getColumn(i).getDataType() != 0)
			grid.setColumnSelectable(i, true);
	}
	grid.setSelectedCell(-1, -1);
	grid.setEnabled(false);
	goConfirm();
}
/**
 * Disables the grid and moves the focus to the password field.
 */
private void goPassword(ScsGrid2 grid) {
	for (int i = col_pv; i < grid.getNumberOfColumns(); i++) {
		if (grid.getColumn(i).getDataType() != 0)
			grid.setColumnSelectable(i, true);
	}
	grid.setSelectedCell(-1, -1);
	grid.setEnabled(false);
	getPasswordText().setEnabled(true);
	getPasswordText().selectAll();
	focusPasswordText();
}
/**
 * Handle an exception; exceptions are ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * Handle key press.
 * @param e java.awt.event.KeyEvent
 */
@Override
public boolean handleKeyPressed(KeyEvent e) {
	// This cancel state machine runs on every key press before any other handling, including the
	// early returns below. A value of 1 becomes 2, and 2 resets the approve and error grids and
	// returns to 0, so it takes two further key presses to clear.
	if(cancel == 1) {
		cancel = 2;
		if(times <= 0) {
			getentry_grid().setSelectedCell(0,1);
		}
	} else if(cancel == 2) {
		getapproveGrid().setVisible(false);
		getapproveGrid().setEnabled(false);
		if(mark == 2) {
			mark = 0;
			geterror_grid().setVisible(false);

		} else {
			if (overrideFlag == 0 && answerOverride == 'Y'){
				geterror_grid().setVisible(false);
			} else {
				geterror_grid().setVisible(true);
			}
		}
		cancel = 0;
	}
	// With up/down disabled, these keys skip all panel-specific handling and go straight to the
	// superclass.
	if(isDisableKeyUpDown() && (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN)) {

        return super.handleKeyPressed(e);
    }

	if (e.getSource() == getapproveGrid()) {
		e.consume();
		switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER :
				// Only with mark 1 and overrideFlag 0 is the answer read. Anything other than "Y"
				// in cell (0,1) sets cancel to 2, and "Y" sets it to 1. The cell is then cleared
				// so the next prompt starts empty.
				if (overrideFlag != 1 && mark == 1) {
					if (overrideFlag == 0) {
						if (overrideFlag == 0 && !getapproveGrid().getGridCell(0, 1).equalsIgnoreCase("Y")) {
							cancel = 2;
						} else {
							cancel = 1;
						}
						getapproveGrid().setGridCell(0, 1, "");
						if (mark == 1)
							mark = 0;
						if(times > 0) {
							getentry_grid().setEnabled(false);
						}
						if (times <= 0 && isUnKeepEnterConfirm()){
							getentry_grid().setEnabled(true);	
							getentry_grid().setSelectedCell(0, getentry_grid().getSelectedCell().y);
						}
					}
					// This break leaves only the switch, so the Enter key still runs through the
					// checks that follow.
					break;
				} else {

					getapproveGrid().setVisible(false);
					getapproveGrid().setEnabled(false);
					geterror_grid().setVisible(true);
					if(isShowLastSale()) {
						getshowPrice3().setVisible(false);
						gettransactionBarPanel().setVisible(true);
					}else {
						getshowPrice3().setVisible(true);
						gettransactionBarPanel().setVisible(false);
					}
					if(times <= 0) {
						if (isUnKeepEnterConfirm()){
							getentry_grid().setEnabled(true);	
							getentry_grid().setSelectedCell(0, getentry_grid().getSelectedCell().y);
						}else {
							getentry_grid().setSelectedCell(0, 1);
						}
					}
					cancel = 0;
					break;
				}
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_LEFT :
			case KeyEvent.VK_UP :
			case KeyEvent.VK_DOWN :
				// Disabling then re-enabling the grid before reselecting (0,1) keeps the cursor on
				// the answer cell.
				e.consume();
				getapproveGrid().setEnabled(false);
				getapproveGrid().setEnabled(true);
				getapproveGrid().setSelectedCell(0, 1);
				return true;
		}
	}

	// Consuming the keypad minus, multiply and divide keys does not stop this method. The checks
	// below still see these key codes.
	if (e.getKeyCode() == KeyEvent.VK_SUBTRACT) {
			e.consume();
	} else if (e.getKeyCode() == KeyEvent.VK_MULTIPLY) {
			e.consume();
	} else if (e.getKeyCode() == KeyEvent.VK_DIVIDE) {
			e.consume();
	}
	// Buy and sell hotkeys always return true, even while an order response is awaited, so they
	// never reach the superclass handler.
	if (e.getKeyCode() == getKeySell()) {
		if (!isWaittingOrderResponse()) {
			setSide('S');
			setSecSymbol(getScreen().getApplet().getSecSymbol());
			getentry_grid().setSelectedCell(0, col_st);
		}
		return true;
	} else
		if (e.getKeyCode() == getKeyBuy()) {
			if (!isWaittingOrderResponse()) {
				setSide('B');
				setSecSymbol(getScreen().getApplet().getSecSymbol());
				getentry_grid().setSelectedCell(0, col_st);
			}
			return true;
		} else
			if (getapproveGrid().isEnabled()) {
				switch (e.getKeyCode()) {
					case KeyEvent.VK_RIGHT :
					case KeyEvent.VK_LEFT :
					case KeyEvent.VK_UP :
					case KeyEvent.VK_DOWN :
					case KeyEvent.VK_TAB :
						if (!inDup) {
							getapproveGrid().setSelectedCell(0, 1);
							e.consume();
							return true;
						} else
							break;
				case KeyEvent.VK_ENTER :
					approveGrid_KeyPressed(e);
					if (times <= 0) {
						getentry_grid().setEnabled(true);
					} else {
						getentry_grid().setEnabled(false);
					}
					break;
				default :
					e.consume();
					break;
				}
			}
	// With the entry grid disabled, Left during a duplicate returns editing to column col_ot.
	// Right during a duplicate brings back the confirm prompt only while error cell (0,1) is
	// blank. Tab stays on the same error-grid column.
	if (!getentry_grid().isEnabled()) {
		if (e.getKeyCode() == KeyEvent.VK_LEFT) {
			if (inDup) {
				e.consume();
				geterror_grid().setVisible(false);
				getentry_grid().setEnabled(true);
				getentry_grid().setSelectedCell(0, col_ot);
				getentry_grid().requestFocus();
			} else {
				e.consume();
			}
			return true;
		} else
			if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
				if (!inDup) {
					e.consume();
					return true;
				} else {
					if (geterror_grid().getGridCell(0, 1).trim().equalsIgnoreCase("")) {
						setShowError(0);
						displayError(entryStatus[0], false);
						getconfirm().setEnabled(true);
						getconfirm().requestFocus();
					}
				}
			} else
				if (e.getKeyCode() == KeyEvent.VK_TAB) {
					e.consume();
					int col = geterror_grid().getSelectedCell().y;
					geterror_grid().setSelectedCell(0, col);
					return true;
				}
	} else {
		if (getentry_grid().isEnabled()) {
			switch (e.getKeyCode()) {
				case KeyEvent.VK_UP :
				case KeyEvent.VK_DOWN :
					e.consume();
					grid.setSelectedCell(0, grid.getSelectedCell().y);
					return true;
				case KeyEvent.VK_RIGHT :
					int col = chkNotEntryField(grid.getSelectedCell().y, false, grid);
					grid.setCellSelectable(0, col, true);
					break;
			}
		}
	}
	// On the sub-broker column, only Space and the arrow keys pass. Every other key is consumed
	// here.
	int col_select = getentry_grid().getSelectedCell().y;
	if (col_select == col_bk && isSubbroker()) {

		switch (e.getKeyCode()) {
			case (KeyEvent.VK_SPACE) :
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_LEFT :
			case KeyEvent.VK_UP :
			case KeyEvent.VK_DOWN :
				break;
			default :
				e.consume();
				return true;
		}
	}
	// While an order response is awaited, any key not handled above is swallowed.
	if (isWaittingOrderResponse())
		return true;
	return super.handleKeyPressed(e);
}
/**
 * Registers the event handler on the components.
 */
private void initConnections() throws java.lang.Exception {
	getentry_grid().addKeyListener(ivjEventHandler);
	getentry_grid().addCellListener(ivjEventHandler);

	getconfirm().addKeyListener(ivjEventHandler);

	geterror_grid().addKeyListener(ivjEventHandler);

	getapproveGrid().addKeyListener(ivjEventHandler);

	getPasswordText().addKeyListener(ivjEventHandler);
	getwarnShortSaleLabel().addKeyListener(ivjEventHandler);
	getPasswordText().addMouseListener(ivjEventHandler);
	addMouseListener(ivjEventHandler);
	geterror_grid().addMouseListener(ivjEventHandler);
	getwarnShortSaleLabel().addMouseListener(ivjEventHandler);
	getentry_grid().addMouseListener(ivjEventHandler);
	getlabelATC1().addMouseListener(ivjEventHandler);
	getlabelATC2().addMouseListener(ivjEventHandler);
	getlabelGT().addMouseListener(ivjEventHandler);
	getshowPrice3().addMouseListener(ivjEventHandler);
	getstockInfo_grid().addMouseListener(ivjEventHandler);
	getapproveGrid().addMouseListener(ivjEventHandler);
	getPasswordPanel().addMouseListener(ivjEventHandler);
	getPasswordLabel().addMouseListener(ivjEventHandler);
	getconfirm().addFocusListener(ivjEventHandler);
	getsaveCheckBox().addMouseListener(ivjEventHandler);
	getconfirm().addMouseListener(ivjEventHandler);
	getBreakDupButton().addKeyListener(ivjEventHandler);

}
/**
 * Builds the panel and sets the current date.
 */
private void initialize() {
	// The order of add calls sets the AWT z-order: components added earlier paint over later ones
	// where they overlap.
	try {
		setName("AOrderEntryPanel");
		setSize(800, 200);
		add(getwarnShortSaleLabel(), getwarnShortSaleLabel().getName());
		add(gettagscreenLabel(), gettagscreenLabel().getName());
		add(getentry_grid(), getentry_grid().getName());
		add(geterror_grid(), geterror_grid().getName());
		add(getlabelATC1(), getlabelATC1().getName());
		add(getlabelATC2(), getlabelATC2().getName());
		add(getlabelGT(), getlabelGT().getName());
		add(getCustomerDetail(), getCustomerDetail().getName());
		add(getInstructionNoLabel(), getInstructionNoLabel().getName());
		add(getshowPrice3(), getshowPrice3().getName());
		add(gettransactionBarPanel(), gettransactionBarPanel().getName());
		
		add(getPasswordPanel(), getPasswordPanel().getName());
		
		add(getstockInfo_grid(), getstockInfo_grid().getName());
		add(getapproveGrid(), getapproveGrid().getName());
		add(getBreakDupButton(), getBreakDupButton().getName());
		add(getconfirm(), getconfirm().getName());
		add(getmarket5PricePanel(), getmarket5PricePanel().getName());

		// This sits inside the same try block, so a failure while building any component skips
		// registering all listeners, and handleException drops the error.
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Runs even if building the panel failed above.
	if(!isATCPeriod()) {
		getlabelATC1().setVisible(false);
		getlabelATC2().setVisible(false);
	}
	// Locale.US keeps the digits ASCII whatever the default locale is. The date is taken once,
	// when the panel is built.
	SimpleDateFormat sp = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
	String formatDate = sp.format(new Date());
	setCurrentDate(formatDate);
}
}
