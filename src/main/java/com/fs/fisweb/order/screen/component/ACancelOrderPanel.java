/*
 * Shows one selected order in a one-row grid and walks the user through confirming its
 * cancellation, or its adding to or removal from an instruction, then queues the matching request
 * message. setOrderInfo starts a thread that runs showOrderInfo, which runs the permission,
 * market-state and order-status checks. On failure it shows a red error line. Otherwise it fills
 * the grid and shows either the confirm panel (trader users) or the PIN panel (other users). Key
 * handlers chain PIN entry to the Y/N confirm field, and pressing Enter there calls
 * setConfirmKey(char), which builds the request and places it in message slot 0.
 * initScreenVariable must run before any order is shown, because it sets the cross service types,
 * the side colouring helper and the screen parameters.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.MappingFuncKey;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.Instruction;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.ERR;
import com.fs.fisweb.order.msg.order_web.ONt;
import com.fs.fisweb.order.msg.order_web.Occ;
import com.fs.fisweb.order.msg.order_web.Oce;
import com.fs.fisweb.order.msg.order_web.Oct;
import com.fs.fisweb.order.msg.order_web.Ocv;
import com.fs.fisweb.order.msg.order_web.Omv;
import com.fs.fisweb.security.PasswordString;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * Also acts as its own column-selection source: getGridToSetting, getColumnSettingAll and
 * getColumnSettingDefault hand the grid and the column arrays to the selection logic registered in
 * initialize.
 */
public class ACancelOrderPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener {
	private ScsGrid ivjCancelOrderGrid = null;
	private Label ivjConfirmTextLabel = null;
	/**
	 * The single listener registered on the confirm field, the hidden action button, the PIN field
	 * and the save-PIN checkbox; it routes each event by its source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private DPCompare compare;
	/**
	 * Passed to the message builders, but each builder reads the order number from orderInfo
	 * instead.
	 */
	private long orderNumber = 0;
	/**
	 * The order on display; setOrderInfo assigns it. showOrderInfo, the builders, isAfterClose and
	 * writeErrorFromClient all dereference it without checking, so it must be set before any of
	 * them runs.
	 */
	private OrdersConfirmT orderInfo;
	/**
	 * Thirteen entries, one per grid column and in the same order as the cells showOrderInfo
	 * writes; each entry holds three comma-separated parts.
	 */
	private String[] columnSettings = {
			"OrderNumber,65,L", "Account,250,L", "AcctType,40,C",
			"Side,38,C", "Symbol,75,L", "Volume,65,R",
			"OrderPrice,65,R", "PublishVolume,70,R", "Condition,30,C",
			"OrderType,20,C", "OrderStatus,30,C", "Entry,40,C", "OrderTime,40,C" };
	private java.awt.Label ivjErrorMessageLabel = null;
	private Button ivjActionButton = null;
	/**
	 * Read from the "WindowStyle" parameter; the default of -1 leaves the grid header effect
	 * alone, since initScreenVariable applies it only when it is above zero.
	 */
	private int winStyle = -1;
	/**
	 * Default answer placed in the confirm field each time the field is shown; it comes from the
	 * "ConfirmKey" parameter, which itself defaults to "N".
	 */
	private String confirmKey = "N";
	/**
	 * Stays null until initScreenVariable copies it, so checkCanCancelCrossServiceType must not
	 * run before then.
	 */
	private char[] cross_serviceType;
	/**
	 * At 0, Enter on the confirm field or on the hidden action button resets the applet's order
	 * object; any other value keeps the order and only marks it expanded. At 1, trader account
	 * checks also call checkValidAccount.
	 */
	private int Mode = 0;
	/**
	 * When true, the publish column shows the offer publish volume instead of the publish volume.
	 */
	private boolean Offer_Publish_Style;
	private TextField ivjConfirmTextField = null;
	private Panel ivjConfirmTextPanel = null;
	private Label ivjPinLabel = null;
	private Panel ivjPinPanel = null;
	private TextFixLength ivjPinText = null;
	private String[] columnSettingAll;
	private String[] columnSettingDefault;
	private boolean scrVxStyle = false;
	/**
	 * Zero keeps the PIN length set from the screen parameters; a positive value overrides it in
	 * initScreenVariable.
	 */
	private int maxLengthPWD = 0;
	/**
	 * When true, showOrderInfo adds the account-ownership and rights checks after the cancel
	 * checks pass.
	 */
	private boolean filterByOrderNoOnly;
	private Label ivjinstructLabel = null;
	private Label ivjinstructNoLabel = null;
	/**
	 * removeOrder and addOrder switch the panel from cancelling to instruction handling; if both
	 * are set, remove wins, both here and in generateOmv.
	 */
	private boolean removeOrder;
	private boolean addOrder;
	private Checkbox ivjsaveCheckBox = null;
	private boolean ShowAtiTradeScreen;

	/**
	 * Each key or mouse event goes to the matching connEtoC method, which catches any Throwable so
	 * that a failing handler cannot escape into the AWT event thread.
	 */
	class IvjEventHandler implements KeyListener, MouseListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == ACancelOrderPanel.this.getConfirmTextField())
				connEtoC1(e);
			if (e.getSource() == ACancelOrderPanel.this.getActionButton())
				connEtoC2(e);
			if (e.getSource() == ACancelOrderPanel.this.getPinText())
				connEtoC3(e);
		}

		public void keyReleased(java.awt.event.KeyEvent e) {
		}

		public void keyTyped(java.awt.event.KeyEvent e) {
		}

		public void mouseClicked(java.awt.event.MouseEvent e) {
			// Only checkbox clicks matter; clicks on other registered components are ignored.
			if (e.getSource() == ACancelOrderPanel.this.getsaveCheckBox()) 
				connEtoC4(e);
		}

		public void mouseEntered(java.awt.event.MouseEvent e) {
		}

		public void mouseExited(java.awt.event.MouseEvent e) {
		}

		public void mousePressed(java.awt.event.MouseEvent e) {
		}

		public void mouseReleased(java.awt.event.MouseEvent e) {
		}
	}

	public ACancelOrderPanel() {
		super();
		initialize();
	}

	/**
	 * The action button sits off-screen and receives focus only after a failed check, so Enter
	 * here dismisses the error line. In Mode 0 it also hands the applet a fresh empty
	 * OrdersConfirmT.
	 */
	public void actionButton_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			getErrorMessageLabel().setVisible(false);
			if (Mode == 0) {
				getScreen().getApplet().setOrderObject(new OrdersConfirmT());
				// Consumed so that handleKeyPressed and any parent handlers do not act on the same
				// Enter.
				keyEvent.consume();
			}
		}
	}

	/**
	 * Shows the order info on a separate thread.
	 */
	private void callThreadShowOrderInfo() {
		// showOrderInfo does its lookups and fills the grid on this worker thread, so setOrderInfo
		// returns without waiting for it.
		final Thread t = new Thread("ACancelOrderPanel_callThreadShowOrderInfo") {
			public void run() {
				showOrderInfo();
			}
		};
		t.start();
	}

	public boolean checkCanCancelCrossServiceType(char param) {
		// Linear search: returns true as soon as any configured cross service type equals param,
		// and false when none match or the array is empty.
		for (int count = 0; count < cross_serviceType.length; count++) {
			if (cross_serviceType[count] == param) {
				return true;
			}
		}
		return false;
	}

	protected boolean checkCancelMessage(int index, MessageBase msg) {
		// Accepts every index and message unchanged.
		return true;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		// Accepts every index and message unchanged.
		return true;
	}

	public void clear() {
		// The grid is sized once with a single row, so this normally blanks the thirteen cells of
		// row 0.
		int max_rows = getCancelOrderGrid().getNumberOfRows();
		int max_cols = getCancelOrderGrid().getNumberOfColumns();
		// Suspends grid painting so that the cell-by-cell blanking shows up as one repaint when
		// painting resumes.
		setRepaint(false);
		try {
			for (int rows = 0; rows < max_rows; rows++) {
				for (int cols = 0; cols < max_cols; cols++) {
					getCancelOrderGrid().setGridCell(rows, cols, null);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in ACancelOrderCoditionPanel : clear");
		}
		setRepaint(true);
		// Hiding the confirm panel here means the next showOrderInfo call decides afresh which
		// panel to show.
		getConfirmTextPanel().setVisible(false);
	}

	public void confirmTextField_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// Re-selecting the text on each key press makes the next Y or N replace the current answer
		// instead of adding to it.
		getConfirmTextField().setColumns(1);
		getConfirmTextField().selectAll();
		// Only Y and N change the field, and both are consumed so the field always holds exactly
		// one letter.
		if ((keyEvent.getKeyCode() == KeyEvent.VK_Y) || (keyEvent.getKeyCode() == KeyEvent.VK_N)) {
			if (keyEvent.getKeyCode() == KeyEvent.VK_Y)
				getConfirmTextField().setText("Y");
			else if (keyEvent.getKeyCode() == KeyEvent.VK_N)
				getConfirmTextField().setText("N");
			keyEvent.consume();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			// Logs the prompt together with the chosen answer, for example "TO CONFIRM CANCEL
			// PRESS [ Y / N ]  :  Y".
			writeErrorFromClient(getConfirmTextLabel().getText() + " " + getConfirmTextField().getText());
			// Uses the char overload, which sends the request on 'Y'; the String overload only
			// stores the default answer.
			setConfirmKey(getConfirmTextField().getText().toUpperCase().charAt(0));
			// Mode 0 clears the grid and replaces the applet's order object after sending; other
			// modes keep the order and only mark it expanded.
			if (Mode == 0)
			{
				clear();
				getScreen().getApplet().setOrderObject(new OrdersConfirmT());
				keyEvent.consume();
			} else
				orderInfo.setIsExpand(true);
		} else
			keyEvent.consume();
	}

	/**
	 * connEtoC1: ConfirmTextField key pressed --> confirmTextField_KeyPressed
	 * 
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		try {
			confirmTextField_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			// handleException has an empty body, so any Throwable raised by the key handler is
			// dropped without trace; the same holds for the other connEtoC methods.
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2: ActionButton key pressed --> actionButton_KeyPressed
	 * 
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */
	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {
			actionButton_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC3: PinText key pressed --> pinText_KeyPressed
	 * 
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */
	private void connEtoC3(java.awt.event.KeyEvent arg1) {
		try {
			pinText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC4: saveCheckBox mouse clicked --> saveCheckBox_MouseClicked
	 * 
	 * @param arg1
	 *            java.awt.event.MouseEvent
	 */
	private void connEtoC4(java.awt.event.MouseEvent arg1) {
		try {
			saveCheckBox_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private ONt generateONt(long orderNumber) {

		// Returns null when the panel has no order screen; setConfirmKey passes that null straight
		// to changeMessage.
		if (getOrderScreen() == null)
			return null;

		ONt ont = new ONt(getOrderScreen());
		ont.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		// The order number is narrowed to int for this message, while the Oct, Ocv and Omv
		// builders pass it unchanged.
		ont.setOrderNo((int) getOrderInfo().getOrderNo());
		ont.setAccID(getOrderInfo().getAccID());
		ont.setAccType(getOrderInfo().getAccountType());
		ont.setStockSym(orderInfo.getSecSymbol());
		ont.setSide(orderInfo.getSide());
		return ont;
	}

	private Oct generateOct(long orderNumber) {
		Oct oct = null;

		// isAfterClose picks the after-close subclass (Oce) and, as a side effect, recolours the
		// grid header.
		if (isAfterClose())
			oct = new Oce(getOrderScreen());
		else
			oct = new Oct(getOrderScreen());

		oct.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		oct.setOrderNo(getOrderInfo().getOrderNo());
		oct.setServiceType('V');
		oct.setSendFlag('Y');
		oct.setClientIP(getScreen().getApplet().getClientIPAddress());
		// Trader users send their login password as is; any other user is cast to InvestorUser, so
		// this path assumes investor and trader are the only user types.
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
			oct.setPasswd(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
		} else {
			InvestorUser user = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
			String pin = user.getPin();
			// The saved PIN is used only when it is non-blank, PIN keeping is enabled for the
			// screen and the user ticked save; otherwise the PIN typed into the PIN field is
			// encrypted.
			if (!StringUtils.blank(pin) && IFisScreenParameter.getSelf().isKeepCustPin()
					&& user.isSavePin())
			{
				PasswordString pwd = new PasswordString(pin, 10);
				oct.setPasswd(String.valueOf(pwd.getPasswordEncrypt()));
			}
			else 
			{
				PasswordString pwd = new PasswordString(getPinText().getText(), 10);
				oct.setPasswd(String.valueOf(pwd.getPasswordEncrypt()));
			}
		}
		oct.setAccID(orderInfo.getAccID());
		oct.setStockSym(orderInfo.getSecSymbol());
		oct.setSide(orderInfo.getSide());
		// Marks the message as a request; generateOcv and generateOmv finish their messages the
		// same way.
		oct.setRequest();
		return oct;
	}

	private Ocv generateOcv(long orderNumber) {
		Ocv ocv = null;
		// Same after-close choice as generateOct: Occ after close, Ocv otherwise.
		if (isAfterClose())
			ocv = new Occ(getOrderScreen());
		else
			ocv = new Ocv(getOrderScreen());
		// The logged-in user's ID goes into the account field here, whereas generateOct uses the
		// order's own account.
		ocv.setAccID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		ocv.setAccType(getOrderScreen().getApplet().getMsgM().getCurrentUser().getAccType());
		ocv.setClientIP(getOrderScreen().getApplet().getClientIPAddress());
		ocv.setOrderNo(getOrderInfo().getOrderNo());
		ocv.setSendFlag('Y');
		ocv.setServiceType(MappingFuncKey.serviceType);
		// Always reads the PIN field; when a saved PIN is in use, showOrderInfo has already copied
		// it into that field, so this still sends the saved PIN.
		PasswordString pwd = new PasswordString(getPinText().getText(), 10);
		ocv.setPasswd(String.valueOf(pwd.getPasswordEncrypt()));
		ocv.setStockSym(getOrderInfo().getSecSymbol());
		ocv.setSide(getOrderInfo().getSide());
		ocv.setRequest();
		return ocv;
	}

	private Omv generateOmv() {

		// Returns null when the order has no instruction or its instruction number is blank;
		// setConfirmKey then passes null to changeMessage.
		if (getOrderInfo().getInstruction() == null)
			return null;
		if (StringUtils.blank(getOrderInfo().getInstruction().getInstructNo()))
			return null;
		Omv omv = new Omv(getOrderScreen());
		// Remove uses flag 'O' with the mapped service type; add uses flag 'I' with service type
		// 'S'. With neither flag set, both fields stay at their defaults.
		if (isRemoveOrder()) {
			omv.setTransactionFlag('O');
			omv.setServiceType(MappingFuncKey.serviceType);
		} else if (isAddOrder()) {
			omv.setTransactionFlag('I');
			omv.setServiceType('S');
		}
		omv.setInstructionNo(getOrderInfo().getInstruction().getInstructNo());
		omv.setOrderNo(getOrderInfo().getOrderNo());
		omv.setAccountID(getOrderInfo().getAccID());
		omv.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		omv.setRequest();
		return omv;
	}

	/**
	 * Return the ActionButton property value.
	 * 
	 * @return java.awt.Button
	 */
	private Button getActionButton() {
		// Negative x places the button outside the panel: it is never seen and exists only to hold
		// focus while an error is shown.
		if (ivjActionButton == null) {
			try {
				ivjActionButton = new java.awt.Button();
				ivjActionButton.setName("ActionButton");
				ivjActionButton.setBounds(-100, 42, 56, 23);
				ivjActionButton.setLabel("");
				ivjActionButton.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjActionButton;
	}

	/**
	 * Return the CancelOrderGrid property value.
	 * 
	 * @return ScsGrid
	 */
	private ScsGrid getCancelOrderGrid() {
		if (ivjCancelOrderGrid == null) {
			try {
				// Built lazily and only once; like every getter of this kind, later calls return
				// the same component.
				ivjCancelOrderGrid = new ScsGrid();
				ivjCancelOrderGrid.setName("CancelOrderGrid");
				ivjCancelOrderGrid.setHorizontalLines(false);
				ivjCancelOrderGrid.setLineColor(Color.lightGray);
				String[] gridColumnSettings = {
						"ORDER#|LEFT|LEFT|70|false|true|false|VARIABLEWIDTH",
						"ACCOUNT|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
						"PC|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
						"SIDE|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
						"STOCK|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
						"VOLUME|LEFT|LEFT|90|false|true|false|VARIABLEWIDTH",
						"PRICE|LEFT|LEFT|90|false|true|false|VARIABLEWIDTH",
						"PUBLISH|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
						"COND|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
						"OT|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH",
						"ST|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
						"ENTRY|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
						"TIME|CENTER|LEFT|60|false|true|false|VARIABLEWIDTH" };
				ivjCancelOrderGrid.setColumnSettings(gridColumnSettings);
				ivjCancelOrderGrid.setForceChangeFont(true);
				ivjCancelOrderGrid.setHeaderColor(Color.black);
				ivjCancelOrderGrid.setVerticalLines(true);
				ivjCancelOrderGrid.setHeaderEffect(-1);
				ivjCancelOrderGrid.setBounds(0, 0, 601, 40);
				ivjCancelOrderGrid.setHeaderBackground(Color.yellow);
				ivjCancelOrderGrid.setRowSelectBackgroundColor(Color.gray);
				ivjCancelOrderGrid.setHorizontalBar(201);
				ivjCancelOrderGrid.setBackground(new java.awt.Color(0, 0, 0));
				ivjCancelOrderGrid.setForeground(new java.awt.Color(0, 0, 0));
				ivjCancelOrderGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				// A single row: the panel only ever shows one order.
				ivjCancelOrderGrid.setNumberOfRows(1);
				ivjCancelOrderGrid.setColumnGap(5);
				// Disabled and mouse-blind, so the row cannot be selected or clicked; it is for
				// display only.
				ivjCancelOrderGrid.setEnabled(false);
				ivjCancelOrderGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCancelOrderGrid;
	}

	public String[] getColumnSettingAll() {
		// Holds a copy of the column settings, filled by initScreenVariable; null before that
		// runs.
		return columnSettingAll;
	}

	public String[] getColumnSettingDefault() {
		// After initScreenVariable this is the same array object as columnSettings, not a copy.
		return columnSettingDefault;
	}

	/**
	 * @return java.lang.String[]
	 */
	public String[] getColumnSettings() {
		return columnSettings;
	}

	/**
	 * @return com.fs.fisweb.base.component.DPCompare
	 */
	public DPCompare getCompare() {
		return compare;
	}

	public String getConfirmKey() {
		return confirmKey;
	}

	/**
	 * Return the ConfirmTextField property value.
	 * 
	 * @return java.awt.TextField
	 */
	private TextField getConfirmTextField() {
		if (ivjConfirmTextField == null) {
			try {
				ivjConfirmTextField = new java.awt.TextField();
				ivjConfirmTextField.setName("ConfirmTextField");
				// The initial "Y" is replaced by confirmKey whenever the field is shown.
				ivjConfirmTextField.setText("Y");
				ivjConfirmTextField.setSelectionEnd(0);
				ivjConfirmTextField.setBounds(250, 0, 20, 20);
				ivjConfirmTextField.setSelectionStart(10);
				ivjConfirmTextField.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmTextField;
	}

	/**
	 * Return the ConfirmTextLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getConfirmTextLabel() {
		if (ivjConfirmTextLabel == null) {
			try {
				ivjConfirmTextLabel = new java.awt.Label();
				ivjConfirmTextLabel.setName("ConfirmTextLabel");
				ivjConfirmTextLabel.setText("TO CONFIRM CANCEL PRESS [ Y / N ]  : ");
				ivjConfirmTextLabel.setBounds(5, 0, 240, 20);
				ivjConfirmTextLabel.setForeground(java.awt.Color.yellow);
				ivjConfirmTextLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmTextLabel;
	}

	/**
	 * Return the ConfirmTextPanel property value.
	 * 
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getConfirmTextPanel() {
		// The recursive getter calls below return the panel being built, because the field is
		// assigned before they run.
		if (ivjConfirmTextPanel == null) {
			try {
				ivjConfirmTextPanel = new java.awt.Panel();
				ivjConfirmTextPanel.setName("ConfirmTextPanel");
				ivjConfirmTextPanel.setLayout(null);
				// These bounds are overridden by resize, which moves the panel up to the error
				// line's y position.
				ivjConfirmTextPanel.setBounds(0, 80, 800, 20);
				getConfirmTextPanel().add(getConfirmTextLabel(), getConfirmTextLabel().getName());
				getConfirmTextPanel().add(getConfirmTextField(), getConfirmTextField().getName());
				getConfirmTextPanel().add(getinstructLabel(), getinstructLabel().getName());
				getConfirmTextPanel().add(getinstructNoLabel(), getinstructNoLabel().getName());
				ivjConfirmTextPanel.setVisible(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmTextPanel;
	}

	public String[] getDefaultColumnSetting() {
		// Returns null; setDefaultColumnSetting stores settings through setColumnSettings instead.
		return null;
	}

	/**
	 * Return the ErrorMessageLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getErrorMessageLabel() {
		if (ivjErrorMessageLabel == null) {
			try {
				ivjErrorMessageLabel = new java.awt.Label();
				ivjErrorMessageLabel.setName("ErrorMessageLabel");
				ivjErrorMessageLabel.setText("");
				ivjErrorMessageLabel.setBackground(Color.red);
				ivjErrorMessageLabel.setForeground(Color.white);
				ivjErrorMessageLabel.setBounds(0, 40, 798, 23);
				// Hidden until a check in showOrderInfo fails.
				ivjErrorMessageLabel.setVisible(false);
				ivjErrorMessageLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjErrorMessageLabel;
	}

	public ScsGrid getGridToSetting() {
		// Exposes the grid to the column-selection logic registered in initialize.
		return getCancelOrderGrid();
	}

	/**
	 * Return the instructLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getinstructLabel() {
		if (ivjinstructLabel == null) {
			try {
				ivjinstructLabel = new java.awt.Label();
				ivjinstructLabel.setName("instructLabel");
				ivjinstructLabel.setText("INSTRUCT NO : ");
				// The instruction labels are shown only in add or remove mode, as decided in
				// initScreenVariable.
				ivjinstructLabel.setBounds(600, 0, 100, 20);
				ivjinstructLabel.setForeground(java.awt.Color.yellow);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjinstructLabel;
	}

	/**
	 * Return the instructNoLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getinstructNoLabel() {
		if (ivjinstructNoLabel == null) {
			try {
				ivjinstructNoLabel = new java.awt.Label();
				ivjinstructNoLabel.setName("instructNoLabel");
				ivjinstructNoLabel.setText("");
				ivjinstructNoLabel.setBounds(700, 0, 100, 20);
				ivjinstructNoLabel.setForeground(java.awt.Color.yellow);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjinstructNoLabel;
	}

	/**
	 * @return int
	 */
	public int getMaxLengthPWD() {
		return maxLengthPWD;
	}

	/**
	 * @return com.fs.fisweb.order.data.OrdersConfirmT
	 */
	public OrdersConfirmT getOrderInfo() {
		return orderInfo;
	}

	/**
	 * @return long
	 */
	public long getOrderNumber() {
		return orderNumber;
	}

	/**
	 * Return the PinLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getPinLabel() {
		if (ivjPinLabel == null) {
			try {
				ivjPinLabel = new java.awt.Label();
				ivjPinLabel.setName("PinLabel");
				ivjPinLabel.setText("Please input PIN :");
				ivjPinLabel.setBounds(5, 0, 110, 20);
				ivjPinLabel.setForeground(java.awt.Color.yellow);
				ivjPinLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPinLabel;
	}

	/**
	 * Return the PinPanel property value.
	 * 
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getPinPanel() {
		if (ivjPinPanel == null) {
			try {
				ivjPinPanel = new java.awt.Panel();
				ivjPinPanel.setName("PinPanel");
				ivjPinPanel.setLayout(null);
				// Like the confirm panel, resize moves this panel onto the error line's position;
				// showOrderInfo keeps at most one of the two visible.
				ivjPinPanel.setBounds(0, 100, 800, 20);
				getPinPanel().add(getPinLabel(), getPinLabel().getName());
				getPinPanel().add(getPinText(), getPinText().getName());
				getPinPanel().add(getsaveCheckBox(), getsaveCheckBox().getName());
				ivjPinPanel.setVisible(false);
				// Refers to the field directly, which is safe only because getsaveCheckBox two
				// lines above has just created the checkbox.
				ivjsaveCheckBox.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPinPanel;
	}

	/**
	 * Return the PinText property value.
	 * 
	 * @return com.fs.fisweb.base.screen.component.TextFixLength
	 */
	private TextFixLength getPinText() {
		if (ivjPinText == null) {
			try {
				ivjPinText = new com.fs.fisweb.base.screen.component.TextFixLength();
				ivjPinText.setName("PinText");
				ivjPinText.setEchoChar('*');
				ivjPinText.setBounds(120, 0, 100, 20);
				// The screen's PIN length limit; initScreenVariable replaces it when MaxLengthPWD
				// is positive.
				ivjPinText.setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPin());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPinText;
	}

	/**
	 * Return the saveCheckBox property value.
	 * 
	 * @return java.awt.Checkbox
	 */
	private java.awt.Checkbox getsaveCheckBox() {
		if (ivjsaveCheckBox == null) {
			try {
				ivjsaveCheckBox = new java.awt.Checkbox();
				ivjsaveCheckBox.setName("saveCheckBox");
				ivjsaveCheckBox.setBounds(240, 0, 85, 20);
				ivjsaveCheckBox.setForeground(java.awt.Color.yellow);
				ivjsaveCheckBox.setLabel(" SAVE PIN");
				ivjsaveCheckBox.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsaveCheckBox;
	}

	/**
	 * @return int
	 */
	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * Called whenever a part throws an exception; exceptions are ignored.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * handle the case when ENTER clicked
	 */
	public boolean handleKeyPressed(java.awt.event.KeyEvent keyEvent) {
		// Reads as (Mode 0 and Enter) or (Enter from the PIN field): such keys are consumed and
		// reported handled, while every other key goes to the base panel.
		if ((Mode == 0) && ((keyEvent.getKeyCode() == KeyEvent.VK_ENTER))
				|| ((keyEvent.getSource() == getPinText()) && (keyEvent.getKeyCode() == KeyEvent.VK_ENTER))) {
			keyEvent.consume();
			return true;
		} else
			return super.handleKeyPressed(keyEvent);
	}

	/**
	 * Initializes connections
	 * 
	 * @exception java.lang.Exception
	 *                The exception description.
	 */
	private void initConnections() throws java.lang.Exception {
		// The same handler serves all four components; the panel's own MouseListener methods are
		// not registered here.
		getConfirmTextField().addKeyListener(ivjEventHandler);
		getActionButton().addKeyListener(ivjEventHandler);
		getPinText().addKeyListener(ivjEventHandler);
		getsaveCheckBox().addMouseListener(ivjEventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("ACancelOrderPanel");
			setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			setSize(800, 150);
			// Children are added in z-order: the confirm panel first, then the grid, error line,
			// hidden button and PIN panel.
			this.add(getConfirmTextPanel(), getConfirmTextPanel().getName());
			this.add(getCancelOrderGrid(), getCancelOrderGrid().getName());
			this.add(getErrorMessageLabel(), getErrorMessageLabel().getName());
			this.add(getActionButton(), getActionButton().getName());
			this.add(getPinPanel(), getPinPanel().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Runs outside the try block, so the grid is registered for column selection even if an
		// earlier step failed.
		getGridToSetting().setColumnSelectTable(this);
	}

	protected void initScreenVariable() {
		// Parameters are read first because the steps below depend on them (window style, PIN
		// length, confirm key).
		manageParameters();

		cross_serviceType = MappingFuncKey.crossServiceType;

		// Colours each grid row by order side; showOrderInfo needs this object, so it must exist
		// before any order is shown.
		compare = new DPCompare(getScreen().getApplet().getSchema());
		getCancelOrderGrid().setBackground(getBackground("BASE1"));
		getErrorMessageLabel().setBackground(getBackground("BACK5"));
		setBackground(getBackground("BASE1"));
		getConfirmTextPanel().setForeground(getForeground("FORE1"));
		getPinPanel().setForeground(getForeground("FORE1"));
		java.awt.Color textFieldBackColor = getBackground("BACK10");
		getPinText().setBackground(textFieldBackColor);
		getConfirmTextField().setBackground(textFieldBackColor);
		// The default window style of -1 and any value of 0 or below keep the header effect set in
		// getCancelOrderGrid.
		if (getWinStyle() > 0) {
			getCancelOrderGrid().setHeaderEffect(getWinStyle());
			getCancelOrderGrid().refresh();
		}
		if (getMaxLengthPWD() > 0) {
			getPinText().setMaxLength(getMaxLengthPWD());
		}

		// One message slot: setConfirmKey always writes its request into slot 0.
		setMessageListSize(1);

		
		// The default shares the live array, while the All list gets its own element-by-element
		// copy, so later column changes do not alter it.
		columnSettingDefault = getColumnSettings();
		columnSettingAll = new String[getColumnSettings().length];
		for (int i = 0; i < columnSettingAll.length; i++) {
			columnSettingAll[i] = getColumnSettings()[i];
		}

		// Add and remove modes get their own prompt and header colours, and show the instruction
		// number labels; plain cancel hides them.
		if (isRemoveOrder() || isAddOrder()) {
			if (isRemoveOrder()) {
				getConfirmTextLabel().setText("TO CONFIRM REMOVE ORDER [ Y / N ]  : ");
				getCancelOrderGrid().setHeaderBackground(new Color(255, 85, 0));
			} else if (isAddOrder()) {
				getConfirmTextLabel().setText("TO CONFIRM ADD ORDER [ Y / N ]  : ");
				getCancelOrderGrid().setHeaderBackground(getBackground("BASE4"));
				getCancelOrderGrid().setHeaderColor(getForeground("BASE4"));
			}
			getinstructLabel().setVisible(true);
			getinstructNoLabel().setVisible(true);

		} else {
			getinstructLabel().setVisible(false);
			getinstructNoLabel().setVisible(false);
		}
		if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') // Investor
		{
			// For investors the save-PIN checkbox is switched off unless PIN keeping is enabled
			// and the IfisSp option is off.
			if (IFisScreenParameter.getSelf().isKeepCustPin()) 
			{
				if (IFisScreenParameter.getSelf().isUseIfisSp()) {
					getsaveCheckBox().setVisible(false);
					getsaveCheckBox().setEnabled(false);
				}
			} else {
				getsaveCheckBox().setVisible(false);
				getsaveCheckBox().setEnabled(false);
			}
		}
		// Points error messages at this screen, then resize shrinks the panel to its one-line
		// layout.
		ERR.setBaseScreen(getScreen());
		resize();
	}

	/**
	 * @return boolean
	 */
	public boolean isAddOrder() {
		return addOrder;
	}

	/**
	 * @return boolean
	 */
	public boolean isAfterClose() {
		// Requires orderInfo to be set. When it returns true it also recolours the grid header, so
		// every call made after close leaves the header in that colour until resetMessage restores
		// yellow.
		if (orderInfo.isOrderAfterClose()) {
			getCancelOrderGrid().setHeaderBackground(Color.getHSBColor(13, 240, 150));
			return true;
		}
		return false;
	}

	/**
	 * @return boolean
	 */
	public boolean isFilterByOrderNoOnly() {
		return filterByOrderNoOnly;
	}

	/**
	 * @return boolean
	 */
	public boolean isRemoveOrder() {
		return removeOrder;
	}

	/**
	 * @return boolean
	 */
	public boolean isShowAtiTradeScreen() {
		return ShowAtiTradeScreen;
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			// Standalone launcher: the panel has no screen or order here, so only the layout can
			// be inspected.
			Frame frame = new Frame();
			ACancelOrderPanel aCancelOrderPanel;
			aCancelOrderPanel = new com.fs.fisweb.order.screen.component.ACancelOrderPanel();
			frame.add("Center", aCancelOrderPanel);
			frame.setSize(aCancelOrderPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			Insets insets = frame.getInsets();
			// After show the insets are known, so the frame grows by the border sizes and the
			// content area matches the panel's own size.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top
					+ insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	public void manageParameters() {
		// Each parameter read falls back to the field's current value, or to a fixed default, so a
		// missing property leaves the setting unchanged.
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		setConfirmKey(Parameter.getParameterString(getScreen().getPropertiesScreen(), "ConfirmKey", "N"));
		Offer_Publish_Style = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "Offer_Publish_Style",
				false);
		scrVxStyle = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "VxStyle", scrVxStyle);
		setMaxLengthPWD(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "MaxLengthPWD", getMaxLengthPWD()));
		setFilterByOrderNoOnly(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "FilterByOrderNoOnly",
				isFilterByOrderNoOnly()));
		setShowAtiTradeScreen(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowAtiTradeScreen",
				isShowAtiTradeScreen()));
	}

	public void mouseClicked(MouseEvent e) {

	}

	public void mouseEntered(MouseEvent e) {

	}

	public void mouseExited(MouseEvent e) {

	}

	public void mousePressed(MouseEvent e) {

	}

	public void mouseReleased(MouseEvent e) {
	}

	public void onLogin() {
	}

	public void onLogout() {
	}

	public void pinText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// A blank PIN keeps focus in the PIN field; a non-blank PIN hides the PIN panel and moves
		// on to the Y/N confirm step.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			if (StringUtils.blank(getPinText().getText())) {
				getPinText().requestFocus();
			} else {
				// When PIN keeping is enabled, the typed PIN is stored on the current user, which
				// is cast to InvestorUser, so that generateOct and showOrderInfo can reuse it
				// later.
				if (IFisScreenParameter.getSelf().isKeepCustPin())
					((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getPinText().getText());
				getPinPanel().setVisible(false);
				getConfirmTextPanel().setVisible(true);
				getConfirmTextField().setText(getConfirmKey());
				// Selects the whole default answer so that the first Y or N key replaces it.
				getConfirmTextField().select(0, 10);
				getConfirmTextField().requestFocus();
			}
		}
	}

	public void resetMessage() {
		// Restores the yellow header that isAfterClose or add/remove mode may have changed, then
		// hides every part of the panel.
		getCancelOrderGrid().setHeaderBackground(java.awt.Color.yellow);
		getCancelOrderGrid().setVisible(false);
		getConfirmTextPanel().setVisible(false);
		getPinPanel().setVisible(false);
		getErrorMessageLabel().setVisible(false);
		// On the investor trade screen this also tells the applet that the order entry sub key may
		// not be opened.
		if(IFisScreenParameter.getSelf().isITradeScreenINV())
			getScreen().getApplet().setCanOpenOrderEntrySubKey(false);
	}

	public void resize() {
		// The confirm and PIN panels share the error line's row (y 40), so the panel can shrink to
		// 800x65 and show only one of the three at a time.
		getCancelOrderGrid().setLocation(0, 0);
		getConfirmTextPanel().setLocation(0, getErrorMessageLabel().getLocation().y);
		getPinPanel().setLocation(0, getErrorMessageLabel().getLocation().y);
		setSize(800, 65);
	}

	public void saveCheckBox_MouseClicked(MouseEvent mouseEvent) {
		// Only investor users carry the save flag; for other users the click just returns focus to
		// the PIN field.
		User user = MsgManager.getInstance().getCurrentUser();
		if (user.getUserType() == 'I') {
			((InvestorUser) user).setSavePin(getsaveCheckBox().getState());
		}
		getPinText().requestFocus();
	}

	/**
	 * @param newAccID
	 *            java.lang.String
	 */
	public void setAccID(String newAccID) {
	}

	/**
	 * @param newAddOrder
	 *            boolean
	 */
	public void setAddOrder(boolean newAddOrder) {
		addOrder = newAddOrder;
	}

	public void setColumnSettingDefault(String[] newColumnSettingDefault) {
		// Both fields point at the same array afterwards, and, unlike setColumnSettings, the
		// column list is not refreshed.
		columnSettingDefault = newColumnSettingDefault;
		columnSettings = newColumnSettingDefault;
	}

	/**
	 * @param newColumnSettings
	 *            java.lang.String[]
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
		// The column list is refreshed right after the new array is stored, so it always reflects
		// the current settings.
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}

	/**
	 * @param newCompare
	 *            com.fs.fisweb.base.component.DPCompare
	 */
	public void setCompare(DPCompare newCompare) {
		compare = newCompare;
	}

	/*
	 * Sends the cancel, not-trade or instruction message when the key is 'Y'.
	 */
	public void setConfirmKey(char newConfirmKey) {
		// Any user who is not a trader is cast to InvestorUser, and their PIN-expire flag is
		// cleared whatever key was pressed.
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
			((InvestorUser) MsgManager.getInstance().getCurrentUser()).setPinExpire(false);
			// Investors always send the Ocv/Occ cancel request; the add/remove and order type
			// checks below apply only to traders.
			if (newConfirmKey == 'Y' || newConfirmKey == 'y')
				changeMessage(0, generateOcv(getOrderNumber()));

			// On the investor trade screen with ShowAtiTradeScreen set, the grid is cleared and
			// the applet's order object set to null, on both Y and N.
			if(IFisScreenParameter.getSelf().isITradeScreenINV() && isShowAtiTradeScreen()) {
				clear();
				getScreen().getApplet().setOrderObject(null);
			}

		} else {
			if (newConfirmKey == 'Y' || newConfirmKey == 'y') {
				// Trader choice on 'Y': an instruction message when adding or removing, a
				// not-trade message for order type 'P', and a cancel message otherwise. Any other
				// key sends nothing.
				if (isRemoveOrder() || isAddOrder())
				{
					changeMessage(0, generateOmv());
				} else if (getOrderInfo().getOrderType() == 'P') {
					changeMessage(0, generateONt(getOrderNumber()));
				} else
				{
					changeMessage(0, generateOct(getOrderNumber()));
				}
			}
		}
	}

	public void setConfirmKey(String newConfirmKey) {
		// Stores the default shown in the confirm field; unlike the char overload it sends
		// nothing.
		confirmKey = newConfirmKey;
	}

	public void setDefaultColumnSetting(String[] newColumnSetting) {
		setColumnSettings(newColumnSetting);
	}

	/**
	 * @param newFilterByOrderNoOnly
	 *            boolean
	 */
	public void setFilterByOrderNoOnly(boolean newFilterByOrderNoOnly) {
		filterByOrderNoOnly = newFilterByOrderNoOnly;
	}

	/**
	 * @param newMaxLengthPWD
	 *            int
	 */
	public void setMaxLengthPWD(int newMaxLengthPWD) {
		maxLengthPWD = newMaxLengthPWD;
	}

	/**
	 * @param newMode
	 *            int
	 */
	public void setMode(int newMode) {
		Mode = newMode;
	}

	/**
	 * @param newOrderInfo
	 *            com.fs.fisweb.order.data.OrdersConfirmT
	 */
	public void setOrderInfo(OrdersConfirmT newOrderInfo) {
		orderInfo = newOrderInfo;
		// A null order only makes the grid visible; its old cell contents are left in place.
		if (orderInfo == null)
			getCancelOrderGrid().setVisible(true);
		else {
			setRepaint(false);
			try {
				// The checks and grid filling happen on the started thread, so painting resumes
				// here before showOrderInfo has finished.
				callThreadShowOrderInfo();
			} catch (Exception e) {
				IFisSystem.println("Catch Exception in ACancelOrderCoditionPanel : setOrderInfo");
			}
			setRepaint(true);
		}
	}

	/**
	 * @param newOrderNumber
	 *            long
	 */
	public void setOrderNumber(long newOrderNumber) {
		orderNumber = newOrderNumber;
	}

	/**
	 * @param newRemoveOrder
	 *            boolean
	 */
	public void setRemoveOrder(boolean newRemoveOrder) {
		removeOrder = newRemoveOrder;
	}

	public void setRepaint(boolean r) {
		getCancelOrderGrid().setRepaint(r);
	}

	/**
	 * @param newShowAtiTradeScreen boolean
	 */
	public void setShowAtiTradeScreen(boolean newShowAtiTradeScreen) {
		ShowAtiTradeScreen = newShowAtiTradeScreen;
	}

	/**
	 * @param newWinStyle
	 *            int
	 */
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	/**
	 * Checks whether the order may be cancelled, added or removed and shows it
	 * in the grid, or shows the error message.
	 */
	public void showOrderInfo() {
		int pos = 0;

		// Check condition to cancel here
		boolean err = false;
		int i = 0;
		// Cancel mode runs the market and order-status checks; add or remove mode runs the
		// instruction checks in the else branch below.
		if ((isRemoveOrder() || isAddOrder()) == false) {
			String SBL_style = OrderControlTable.getOrderControl("SBL_STYLE");
			// With SBL_STYLE set to 2, 3 or 4, orders whose SBL status is 'W', 'R' or 'C' cannot
			// be cancelled.
			if ((StringUtils.blank(SBL_style) == false && (SBL_style.equalsIgnoreCase("2")
					|| SBL_style.equalsIgnoreCase("3") || SBL_style.equalsIgnoreCase("4")))
					&& getOrderInfo() != null
					&& (getOrderInfo().getStatusSBL() == 'W' || getOrderInfo().getStatusSBL() == 'R' || getOrderInfo()
							.getStatusSBL() == 'C')) {
				getErrorMessageLabel().setText(" Not allow to Cancel order SBL, Press [ENTER] to continue");
				err = true;
			}
			if (!err) {
				boolean oddlot = (getOrderInfo().getBoard() == 'O');
				// The odd-lot board 'O' selects the odd-lot table, and the symbol is normalised
				// before the lookup; a missing security would make the next line fail.
				Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction
						.TTF_TDR_ToNormalStock(getOrderInfo().getSecSymbol()), oddlot);
				MarketStatus mk = sec.getMkstatus();
				char sccode = mk.getScCode();
				// The checks run in order and the first failure sets the message; a key order zone
				// of 'N' fails first.
				if (getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() == 'N') {
					getErrorMessageLabel().setText("Your UserID No Authorize to Cancel Order. Press [ENTER] for continue. ");
					err = true;
				} else if (!OrderControlFunction.checkCrossServiceType('C', getOrderInfo().getServiceType())) {
					getErrorMessageLabel().setText(
							"Not Matched ServiceType, Can't Cancel Order.  Press [ENTER] for continue. ");
					err = true;
				} else if (!isAfterClose() && SecurityFunction.checkHaltFlag(sec, true) != OrderErrorMsg.NO_ERR) {
					getErrorMessageLabel().setText("Can't Cancel Order. Stock was Halt. Press [ENTER] for continue.");
					err = true;
				} else if (!isAfterClose() && (sccode == 'C' || sccode == 'K' || sccode == 'F' || sccode == 'H')) {
					// Example: a normal order with condition 'D' in session 'K', while runoff
					// cancelling is enabled, is refused with the GTD/GTC message; with condition
					// 'F' it passes.
					if (!getOrderInfo().isOrderPutthrough() && (sccode == 'C' || sccode == 'K') // runoff session
							&& IFisScreenParameter.getSelf().isCancelOrderRunoff()) {
						if ((getOrderInfo().getCondition() == 'D')
								|| (getOrderInfo().getCondition() == 'C')) {
							getErrorMessageLabel().setText("This market session cannot cancel GTD/GTC order.");
							err = true;
						} else {
							err = false;
						}
					} else if (getOrderInfo().isOrderPutthrough() && sccode == 'C') {
						if (OrderControlFunction.isOrderStatusCanCancelPTD(getOrderInfo().getStatus().trim())) {
							err = false;
						} else {
							getErrorMessageLabel().setText(
									"Order# " + getOrderInfo().getOrderNo() + " Account# " + getOrderInfo().getAccID()
											+ " Can't Cancel Order Status [" + getOrderInfo().getStatus().trim()
											+ "]  Press [ENTER] for continue. ");
							err = true;
						}
					} else if (sccode == 'F') {
						// In session 'F' only quote 'E' orders may be cancelled. Session 'H', and
						// 'C' or 'K' cases not caught above, fall through to the trading-hour
						// message.
						if (getOrderInfo().getQuote() == 'E') {
							err = false;
						} else {
							getErrorMessageLabel().setText(
									"Market Status is FREEZE, Can't Cancel Order.  Press [ENTER] for continue. ");
							err = true;
						}
					} else {
						getErrorMessageLabel().setText(
								"Market Status is not Trading Hour, Can't Cancel Order.  Press [ENTER] for continue. ");
						err = true;
					}
				} else if (sccode == 'I' && IFisScreenParameter.getSelf().isConnectGateway()) {
					getErrorMessageLabel().setText(
							"Market Status is BREAK, Can't Cancel Order.  Press [ENTER] for continue. ");
					err = true;
				} else {
					String ord_status = getOrderInfo().getStatus().trim();
					// Each indexOf gives -1 when absent, so the sum is -5 only when none of M, D,
					// R, X or PC occurs, and any match raises it.
					i = (ord_status.indexOf("M")) + (ord_status.indexOf("D")) + (ord_status.indexOf("R"))
							+ (ord_status.indexOf("X")) + (ord_status.indexOf("PC"));

					// Subtracting one more when the status does not start with 'C' gives -6.
					// Example: "O" gives -5 - 1 = -6 and passes, while "C" stays at -5 and is
					// refused.
					if ((ord_status.charAt(0)) != ('C')) {
						i = i - 1;
					}
					// "DS" always pushes the sum above -6 through its D, so it is accepted
					// explicitly here.
					if (i == -6 || ord_status.indexOf("DS") != -1) {
						err = false;
					} else {
						err = true;
						getErrorMessageLabel().setText(
								"Order# " + getOrderInfo().getOrderNo() + " Account# " + getOrderInfo().getAccID()
										+ " Can't Cancel Order Status [" + ord_status + "]  Press [ENTER] for continue. ");
					}
				}
			}

		} else {
			// text fills the error messages below with the action name: "Remove" or "Add".
			String text = "";
			if (isRemoveOrder())
				text = "Remove";
			else if (isAddOrder())
				text = "Add";

			if (getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() == 'N') {
				getErrorMessageLabel()
						.setText("Your UserID No Authorize to " + text + " Order. Press [ENTER] for continue. ");
				err = true;
			} else {
				// Instruction checks: there must be an instruction, and its trading place must be
				// 'S'.
				Instruction ins = getOrderInfo().getInstruction();
				if (ins == null) {
					err = true;
					getErrorMessageLabel().setText(
							"No InstructionNo, Please select InstructionNo before " + text + " Order");
				} else if (ins.getTradingPlace() != 'S') {
					err = true;
					getErrorMessageLabel().setText(
							"Can't " + text + " Order [Trading Place != S], Press [ENTER] for continue. ");
				} else if (isAddOrder()) {
					String type = "";
					// For add, the checks run in order and the first mismatch sets type, which
					// names the failing field in the message built below.
					if (getOrderInfo().getUnmatchVolume() != 0) {
						if (getOrderInfo().isOrderPutthrough()) {
							type = " [Putthrough has unmatch] ";
							err = true;
						} else {
							type = " [has unmatch] ";
							err = true;
						}
					} else if (getOrderInfo().getSETOrderType() != 'r' && getOrderInfo().getSETOrderType() != ' ') {
						type = " [Ordertype " + getOrderInfo().getSETOrderType() + " ]";
						err = true;
					} else if (ins.getSide() != getOrderInfo().getSide()) {
						type = " [Side=" + getOrderInfo().getSide() + "]";
						err = true;
					} else if (!ins.getStock().equalsIgnoreCase(getOrderInfo().getSecSymbol()))
					{
						// A different stock is allowed only when the instruction permits a change
						// of board and both symbols reduce to the same normal stock; with a flag
						// other than 'Y' or 'N' the mismatch passes.
						if (ins.getChangeBoard() == 'Y') // change board
						{
							String sec = SecurityFunction.toNormalStock(getOrderInfo().getSecSymbol());
							String secCompare = SecurityFunction.toNormalStock(ins.getStock());
							if (!(sec.trim().equalsIgnoreCase(secCompare.trim()))) {
								type = " [Stock=" + getOrderInfo().getSecSymbol().trim() + "]";
								err = true;
							}
						} else if (ins.getChangeBoard() == 'N') {
							type = " [Stock=" + getOrderInfo().getSecSymbol().trim() + " Check Change Board ]";
							err = true;
						}
					} else if (!ins.getAccount().trim().equalsIgnoreCase(getOrderInfo().getAccID().trim())) {
						type = " [Account=" + getOrderInfo().getAccID().trim() + "]";
						err = true;
					} else if (!ins.getTTF().equalsIgnoreCase(getOrderInfo().getTrusteeID())) {
						// Trustee codes shown as "1" become TTF and "2" become NVDR; any other
						// code shows as blank.
						String trustee = getOrderInfo().getTrusteeID().trim();
						if (trustee.equalsIgnoreCase("1"))
							trustee = "TTF";
						else if (trustee.equalsIgnoreCase("2"))
							trustee = "NVDR";
						else
							trustee = "";
						type = " [Trustee=" + trustee + "]";
						err = true;
					}
					if (err)
						getErrorMessageLabel().setText(
								"Can't Add Order# " + getOrderInfo().getOrderNo() + type + " to Instruction# "
										+ KnFormat.getShortInstructionNo(ins.getInstructNo())
										+ ",  Press [ENTER] for continue. ");

					// The close-instruction check runs even after a mismatch and may replace that
					// message; case 'A' also accepts 'a', while other cases accept only 'O'.
					if (ins.getCase() == 'A') {
						if (ins.getCloseInstruction() != 'O' && ins.getCloseInstruction() != 'a') {
							err = true;
							getErrorMessageLabel().setText("Can't " + text + " Order, Press [ENTER] for continue. ");
						}
					} else if (ins.getCloseInstruction() != 'O') {
						err = true;
						getErrorMessageLabel().setText("Can't " + text + " Order, Press [ENTER] for continue. ");
					}
					if (!err) {
						String ordStatus = getOrderInfo().getStatus().trim();
						// A status of exactly "X" may be added; any other status containing R or X
						// is refused.
						if (!ordStatus.equalsIgnoreCase("X")
								&& (ordStatus.indexOf("R") >= 0 || ordStatus.indexOf("X") >= 0)) {
							err = true;
							getErrorMessageLabel().setText(
									"Order# " + getOrderInfo().getOrderNo() + " Account# "
											+ getOrderInfo().getAccID() + " Can't " + text + " Order Status ["
											+ ordStatus + "]  Press [ENTER] for continue. ");
						}
					}
				} else if (isRemoveOrder()) {
					// Remove accepts one more close-instruction value than add: 'F', for both case
					// 'A' and other cases.
					if (ins.getCase() == 'A') {
						if (ins.getCloseInstruction() != 'O' && ins.getCloseInstruction() != 'a'
								&& ins.getCloseInstruction() != 'F') {
							err = true;
							getErrorMessageLabel().setText("Can't " + text + " Order, Press [ENTER] for continue. ");
						}
					} else if (ins.getCloseInstruction() != 'O' && ins.getCloseInstruction() != 'F') {
						err = true;
						getErrorMessageLabel().setText("Can't " + text + " Order, Press [ENTER] for continue. ");
					}
				}
			}
		}

		// Ownership and rights checks run only after the checks above pass and only when
		// FilterByOrderNoOnly is set.
		if ((!err) && isFilterByOrderNoOnly()) {
			User user = getScreen().getApplet().getMsgM().getCurrentUser();
			User vUser = null;
			switch (user.getUserType()) {
				case 'T':
					vUser = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
					// compare against the account of the order itself
					if (Mode == 1 && !((BaseOrderScreen) getScreen()).checkValidAccount(getOrderInfo().getAccID())) {
						getErrorMessageLabel().setText("Invalid Account ID");
						err = true;
					} else if (!vUser.getAccID().trim().equalsIgnoreCase(getOrderInfo().getAccID().trim())
							&& !((BaseOrderScreen) getScreen()).checkValidAccount(getOrderInfo().getAccID())) {
						getErrorMessageLabel().setText("Invalid Account ID");
						err = true;
					}
					// Fetches the same view user again, so vUser stays the view user for the
					// rights check below.
					vUser = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
					break;
				case 'I':
					// Investors may act only on orders whose account equals their own user ID; for
					// other user types vUser stays null and the rights check is skipped.
					vUser = user;
					if (!user.getUserID().trim().equals(getOrderInfo().getAccID().trim())) {
						getErrorMessageLabel().setText("Not allow to cancel other Account's order.");
						err = true;
					}
					break;
			}

			if (!err) {
				String Right_As = "";
				Right_As = OrderControlTable.getOrderControl("RIGHT_AS_TRADER");
				// A missing RIGHT_AS_TRADER control is treated as "N", which selects the
				// key-order-zone rules.
				if (StringUtils.blank(Right_As))
					Right_As = "N";

				if (vUser != null) {
					if (Right_As.equalsIgnoreCase("Y")) {
						if (vUser.getCheckValidAuthorizedRightAs() != 0) {
							getErrorMessageLabel().setText(vUser.getErrorText());
							err = true;
						}

					} else {
						switch (user.getKeyOrderZone()) {
							case 'B':
								// A branch ID of 0 on the acting user passes any branch; other
								// zones not listed in the switch pass unchecked.
								if ((user.getBranchID() != vUser.getBranchID()) && (user.getBranchID() != 0)) {
									getErrorMessageLabel().setText(
											OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_BRANCH));
									err = true;
								}
								break;
							case 'G':
								if (user.getGroupID() != vUser.getGroupID()) {
									getErrorMessageLabel().setText(
											OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_GROUP));
									err = true;
								}
								break;
							case 'N':
								String text = "";
								if (isRemoveOrder())
									text = "Remove";
								else if (isAddOrder())
									text = "Add";
								else
									text = "Cancel";
								getErrorMessageLabel().setText(
										"Your UserID No Authorize to " + text + " Order. Press [ENTER] for continue.");
								err = true;
								break;
							case 'P':
								if (vUser.getCustType() != 'P') {
									getErrorMessageLabel().setText(
											OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_PORT));
									err = true;
								}
								break;
						}
					}
				}
			}
		}

		if (err) {
			// On failure the order is marked expanded and only the error line stays visible. Focus
			// goes to the hidden button so that Enter clears the error.
			getOrderInfo().setIsExpand(true);
			getConfirmTextPanel().setVisible(false);
			getPinPanel().setVisible(false);
			getCancelOrderGrid().setVisible(false);
			getErrorMessageLabel().setVisible(true);
			getActionButton().requestFocus();
			writeErrorFromClient(getErrorMessageLabel().getText());
			return;
		} else {
			getErrorMessageLabel().setVisible(false);
			if (!getCancelOrderGrid().isVisible())
				getCancelOrderGrid().setVisible(true);
		}
		// The grid is blanked first so that a skipped column, such as an unknown side, does not
		// show a value left from the previous order.
		clear();
		// compareD picks the text colour from the order side; the whole row is drawn in that
		// colour.
		compare.compareD(getOrderInfo().getSide());
		getCancelOrderGrid().setGridTextColor(compare.getForeground());
		// pos moves one column per cell, so the order of these calls must match the grid's
		// thirteen column headers.
		getCancelOrderGrid().setGridCell(0, pos++, String.valueOf(getOrderInfo().getOrderNo()));
		getCancelOrderGrid().setGridCell(0, pos++, getOrderInfo().getAccID());
		getCancelOrderGrid().setGridCell(0, pos++, (getOrderInfo().getAccountType() + ""));
		switch (getOrderInfo().getSide()) {
			case 'B':
				getCancelOrderGrid().setGridCell(0, pos++, "BUY");
				break;
			case 'S':
				getCancelOrderGrid().setGridCell(0, pos++, "SELL");
				break;
			default:
				// An unknown side leaves its cell blank but still moves pos, keeping the later
				// cells in their columns.
				pos++;
				break;
		}
		// The symbol cell is coloured green before it is written; pos still points at it at this
		// step.
		getCancelOrderGrid().setCellForeColor(0, pos, Color.green);
		getCancelOrderGrid().setGridCell(0, pos++, getOrderInfo().getSecSymbol());

		getCancelOrderGrid().setGridCell(0, pos++, KnFormat.getDtoS(getOrderInfo().getVolume(), 7));
		getCancelOrderGrid().setGridCell(0, pos++, getOrderInfo().getOrderPrice());
		if (Offer_Publish_Style)
			getCancelOrderGrid().setGridCell(0, pos++, KnFormat.getDtoS(getOrderInfo().getOfferPublishVol(), 7));
		else
			getCancelOrderGrid().setGridCell(0, pos++, KnFormat.getDtoS(getOrderInfo().getPublishVolume(), 7));
		switch (getOrderInfo().getCondition()) {
			case 'F':
				getCancelOrderGrid().setGridCell(0, pos++, "FOK");
				break;
			case 'I':
				getCancelOrderGrid().setGridCell(0, pos++, "IOC");
				break;
			case 'E':
				getCancelOrderGrid().setGridCell(0, pos++, "EXP");
				break;
			case 'D':
				getCancelOrderGrid().setGridCell(0, pos++, "DATE");
				break;
			default:
				getCancelOrderGrid().setGridCell(0, pos++, "   ");
		}
		getCancelOrderGrid().setGridCell(0, pos++, (getOrderInfo().getSETOrderType() + ""));
		getCancelOrderGrid().setGridCell(0, pos++, getOrderInfo().getStatus());
		getCancelOrderGrid().setGridCell(0, pos++, getOrderInfo().getEnterID());
		// An empty order time leaves the last cell blank instead of passing it to the time
		// formatter.
		if (getOrderInfo().getOrderTime().equalsIgnoreCase(""))
			getCancelOrderGrid().setGridCell(0, pos++, "");
		else
			getCancelOrderGrid().setGridCell(0, pos++, KnFormat.getStringToTime(getOrderInfo().getOrderTime()));

		getErrorMessageLabel().setVisible(false);
		// Traders go straight to the Y/N prompt; all other users, cast to InvestorUser, pass
		// through the PIN panel first.
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
			getPinPanel().setVisible(false);
			getConfirmTextPanel().setVisible(true);
			getConfirmTextField().setText(getConfirmKey());
			getConfirmTextField().select(0, 10);
			getConfirmTextField().requestFocus();
		} else {
			getConfirmTextPanel().setVisible(false);
			getPinPanel().setVisible(true);
			InvestorUser user = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
			String pin = user.getPin();
			// With a saved PIN that may be reused, it is copied into the PIN field so generateOcv
			// sends it, and the PIN panel is skipped.
			if (!StringUtils.blank(pin) && IFisScreenParameter.getSelf().isKeepCustPin()
					&& user.isSavePin())
			{
				getPinPanel().setVisible(false);
				getPinText().setText(pin);
				getConfirmTextPanel().setVisible(true);
				getConfirmTextField().setText(getConfirmKey());
				getConfirmTextField().select(0, 10);
				getConfirmTextField().requestFocus();
			} else {
				// Otherwise the PIN field is emptied so that a PIN typed for an earlier order is
				// not sent again.
				getPinText().setText("");
				getPinText().requestFocus();
			}

		}

		if (isRemoveOrder() || isAddOrder()) {
			Instruction ins = getOrderInfo().getInstruction();
			// The instruction number label is updated only when an instruction exists; otherwise
			// the previous text stays.
			if (ins != null) {
				if (StringUtils.blank(ins.getInstructNo()))
					getinstructNoLabel().setText("");
				else
					getinstructNoLabel().setText(KnFormat.getShortInstructionNo(ins.getInstructNo()));
			}
		}

	}

	public void textFieldPanel2_KeyPressed(java.awt.event.KeyEvent keyEvent) {

	}

	public void update(Observable msg) {
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

	private void writeErrorFromClient(String msg) {
		if (msg != null) {
			String acc = getOrderInfo().getAccID();
			String symbol = "Symbol: ";
			symbol += getOrderInfo().getSecSymbol();
			// Accounts shorter than four characters are not logged. Longer ones are masked by
			// dropping the first four characters: "12345678" is logged as "****5678", with the
			// order number and symbol.
			if (acc.length() >= 4) 
				IFisSystem.printerr(getScreen().getScreenClassName(), "getOrderInfo().getOrderNo() = "
						+ getOrderInfo().getOrderNo() + " ****" + acc.substring(4) + " " + symbol + " " + msg);
		}
	}
}
