/*
 * Drives a one-row strip for cancelling a single condition order. setOrderInfo loads an
 * OrdersConfirmT, and a worker thread runs showOrderInfo, which either refuses statuses containing
 * P, X, E, F or T or fills the grid. The user then passes through a PIN row and a Y/N row that
 * share the error row's position. Key presses arrive through IvjEventHandler, which routes them by
 * event source to the PIN, confirm and action-button handlers. A Y answer makes generateOcx fill a
 * lazily created ConditionOrderControl and hands the OCX to changeMessage, and update shows any
 * non-passing reply. initScreenVariable needs getScreen() to return a screen, because it reads
 * screen properties, the applet schema and theme colours.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.order.data.ConditionOrderControl;
import com.fs.fisweb.order.data.Instruction;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.OCX;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KNDate;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Observable;

/**
 * The MouseListener callbacks below are all empty, so mouse input does nothing here; keys are
 * handled through IvjEventHandler instead.
 */
public class ACancelConditionOrderVIPPanel extends BaseOrderPanel implements
		ColumnSelectable, MouseListener {
	private ScsGrid ivjCancelConditionOrderVIPGrid = null;
	private Label ivjConfirmTextLabel = null;

	/**
	 * One shared listener, attached in initConnections to the confirm field, the action button and
	 * the PIN field.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private DPCompare compare;

	/**
	 * Stored and returned only; showOrderInfo takes the order number from orderInfo instead.
	 */
	private long orderNumber = 0;
	/**
	 * The order being cancelled, read by showOrderInfo, the key handlers and generateOcx;
	 * setOrderInfo replaces it.
	 */
	private OrdersConfirmT orderInfo;
	/**
	 * Each entry has three comma-separated parts (a name, a number and L, C or R), separate from
	 * the header strings given to the grid in getCancelConditionOrderVIPGrid.
	 */
	private String[] columnSettings = { "ConditionNo,65,L",
			"OrderNumber,65,L", "Account,250,L", "Side,38,C", "Symbol,75,L",
			"Volume,65,R", "Price,65,R", "Condition,30,L", "TriggerCon,20,L",
			"OrderStatus,30,C", "Entry,40,C", "OrderDate,40,C" };
	private Label ivjErrorMessageLabel = null;
	private Button ivjActionButton = null;
	/**
	 * Stays -1 until manageParameters reads WindowStyle; only values above zero change the grid
	 * header effect.
	 */
	private int winStyle = -1;
	/**
	 * The default answer put into the confirm field each time the Y/N row is shown.
	 */
	private String confirmKey = "Y";
	/**
	 * Read only by actionButton_KeyPressed: at 0, the default, Enter on the action button is
	 * consumed there.
	 */
	private int Mode = 0;
	private Button confirmButton = null;
	private TextField ivjConfirmTextField = null;
	private Panel ivjConfirmTextPanel = null;
	private Label ivjPinLabel = null;
	private Panel ivjPinPanel = null;
	private TextFixLength ivjPinText = null;
	
	/**
	 * Set by initScreenVariable: columnSettingDefault shares the columnSettings array, while
	 * columnSettingAll is an element-by-element copy of it.
	 */
	private String[] columnSettingAll;
	private String[] columnSettingDefault;

	private boolean scrVxStyle = false;
	private int maxLengthPWD = 0;
	
	/**
	 * These flags have plain getters and setters; only removeOrder and addOrder are read here, to
	 * decide whether showOrderInfo fills the instruction-number label.
	 */
	private boolean filterByOrderNoOnly;
	private Label ivjinstructNoLabel = null;
	private boolean removeOrder;
	private boolean addOrder;
	private ConditionOrderControl conditionCtrl;
	private boolean ShowAtiTradeScreen;
	
	/**
	 * Routes each key press to a handler by comparing the event source with the lazily built
	 * components; its other key and mouse callbacks are empty.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener, MouseListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == ACancelConditionOrderVIPPanel.this
					.getConfirmTextField())
				connEtoC1(e);
			if (e.getSource() == ACancelConditionOrderVIPPanel.this
					.getActionButton())
				connEtoC2(e);
			if (e.getSource() == ACancelConditionOrderVIPPanel.this
					.getPinText())
				connEtoC3(e);
		};

		public void keyReleased(java.awt.event.KeyEvent e) {
		};

		public void keyTyped(java.awt.event.KeyEvent e) {
		};
		
		public void mouseClicked(MouseEvent e) {};
		public void mousePressed(MouseEvent e) {};
		public void mouseReleased(MouseEvent e) {};
		public void mouseEntered(MouseEvent e) {};
		public void mouseExited(MouseEvent e) {};
	}

	/**
	 * Builds and places all child components at once; colours, window style and the compare helper
	 * wait for initScreenVariable.
	 */
	public ACancelConditionOrderVIPPanel() {
		super();
		initialize();
	}

	public void actionButton_KeyPressed(java.awt.event.KeyEvent keyEvent) {

		// The action button takes focus when showOrderInfo reports an error, so Enter here hides
		// the error row; in any Mode other than 0 the event is left unconsumed.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {

			getErrorMessageLabel().setVisible(false);
			if (Mode == 0) {

				keyEvent.consume();
			}
		}
	}

	/**
	 * Marks the order expanded on Enter, then calls the base class's handleKeyPressed directly, so
	 * this class's override and its PIN-field check are not involved.
	 */
	public boolean keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			getOrderInfo().setIsExpand(true);
		}
		return super.handleKeyPressed(e);
	}

	/**
	 * Shows the order info on a separate thread.
	 */
	private void callThreadShowOrderInfo() {
		// setOrderInfo returns before the grid is filled; each call starts a new thread under this
		// name.
		Thread t = new Thread(
				"ACancelConditionOrderVIPPanel_callThreadShowOrderInfo") {
			public void run() {
				showOrderInfo();
			}
		};
		t.start();
	}

	private Label getPinLabel() {
		// Like the other get* builders, this creates the component on the first call and returns
		// the same instance afterwards; a failure while building goes to handleException and
		// leaves whatever had been assigned.
		if (ivjPinLabel == null) {
			try {
				ivjPinLabel = new Label();
				ivjPinLabel.setName("PinLabel");
				ivjPinLabel.setText("Please input PIN :");
				ivjPinLabel.setBounds(5, 0, 110, 20);
				ivjPinLabel.setForeground(Color.yellow);
				ivjPinLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPinLabel;
	}

	private Panel getPinPanel() {
		if (ivjPinPanel == null) {
			try {
				ivjPinPanel = new Panel();
				ivjPinPanel.setName("PinPanel");
				ivjPinPanel.setLayout(null);
				// Starts at y=100, but resize moves it onto the error row at y=40.
				ivjPinPanel.setBounds(0, 100, 800, 20);
				// ivjPinPanel is already assigned here, so these getPinPanel() calls return it
				// instead of building another panel.
				getPinPanel().add(getPinLabel(), getPinLabel().getName());
				getPinPanel().add(getPinText(), getPinText().getName());
				// Hidden until showOrderInfo needs a PIN typed in.
				ivjPinPanel.setVisible(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPinPanel;
	}

	private TextFixLength getPinText() {
		if (ivjPinText == null) {
			try {
				ivjPinText = new TextFixLength();
				ivjPinText.setName("PinText");
				ivjPinText.setEchoChar('*');
				ivjPinText.setBounds(120, 0, 100, 20);
				// The length cap comes from the screen parameters, not from maxLengthPWD.
				ivjPinText.setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPin());

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPinText;
	}

	protected boolean checkCancelMessage(int index, MessageBase msg) {
		// Accepts every index and message without inspecting them, as checkRequestMessage does
		// below.
		return true;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Return the ConfirmButton property value.
	 * 
	 * @return java.awt.Button
	 */
	public Button getConfirmButton() {
		if (confirmButton == null) {
			try {
				confirmButton = new Button();
				confirmButton.setName("ConfirmButton");
				confirmButton.setSize(150, 10);
				// A negative x places it partly left of the panel's origin.
				confirmButton.setLocation(-10, 100);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return confirmButton;
	}

	public void clear() {
		int max_rows = getCancelConditionOrderVIPGrid().getNumberOfRows();
		int max_cols = getCancelConditionOrderVIPGrid().getNumberOfColumns();
		// Repainting is suspended while every cell is set to null, so the grid redraws once; an
		// exception partway through is logged and the remaining cells keep their old values.
		setRepaint(false);
		try {
			for (int rows = 0; rows < max_rows; rows++) {
				for (int cols = 0; cols < max_cols; cols++) {

					getCancelConditionOrderVIPGrid().setGridCell(rows, cols,
							null);
				}
			}
		} catch (Exception e) {
			IFisSystem
					.println("Catch Exception in ACancelConditionOrderVIPPanel : clear");
		}
		setRepaint(true);
		// showOrderInfo calls clear and afterwards sets this row's visibility again itself.
		getConfirmTextPanel().setVisible(true);

	}

	public void confirmTextField_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// Keeps the field to one letter: Y or N replaces the text and the key is consumed so the
		// field does not also insert it, Enter submits, and every other key is consumed.
		getConfirmTextField().setColumns(1);
		getConfirmTextField().selectAll();
		if (keyEvent.getKeyCode() == KeyEvent.VK_Y
				|| keyEvent.getKeyCode() == KeyEvent.VK_N) {
			if (keyEvent.getKeyCode() == KeyEvent.VK_Y) {
				getConfirmTextField().setText("Y");
			} else if (keyEvent.getKeyCode() == KeyEvent.VK_N) {
				getConfirmTextField().setText("N");
			}
			keyEvent.consume();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {

			// Submits the first character upper-cased, so "N" sends nothing; if the text were
			// empty, charAt would throw and connEtoC1 would drop the exception, so nothing would
			// be sent.
			setConfirmKey(getConfirmTextField().getText().toUpperCase().charAt(
					0));
			// Marks the order expanded whichever letter was submitted.
			orderInfo.setIsExpand(true);

		} else
			keyEvent.consume();
	}

	/**
	 * Forwards a key press on the confirm text field.
	 * 
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		try {
			// Any exception from the handler goes to handleException and is dropped, so a failing
			// key press leaves the panel as it was.
			this.confirmTextField_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Forwards a key press on the action button.
	 * 
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */
	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {
			this.actionButton_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Forwards a key press on the PIN text field.
	 * 
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */
	private void connEtoC3(KeyEvent arg1) {
		try {
			pinText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private ConditionOrderControl getConditionCtrl(){
    	// Created once and then reused, so the request built in generateOcx and the reply matched
    	// in update go through the same control.
    	if (conditionCtrl==null){
    		conditionCtrl = new ConditionOrderControl(this.getScreen(),2);
    	}
    	return conditionCtrl;
    }
	
	private OCX generateOcx(){
		// The long condition ID is sent as a string.
		getConditionCtrl().setConditionID(StringUtils.longToStr(this.getOrderInfo().getConditionID()));
		getConditionCtrl().setAccountID(this.getOrderInfo().getAccID());
		// The trader is the current user of the applet's message manager.
		getConditionCtrl().setTraderID(this.getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		getConditionCtrl().setPIN(new String(new com.fs.fisweb.security.PasswordString(getPinText().getText(), 10).getPasswordEncrypt())); // the PIN asked for, sent as the entry panels send it
		// The generated message is cast to OCX; setConfirmKey hands this to changeMessage.
		return (OCX)this.getConditionCtrl().generateMsg();
	}
	
	private Button getActionButton() {
		if (ivjActionButton == null) {
			try {
				ivjActionButton = new Button();
				ivjActionButton.setName("ActionButton");
				// Its x of -100 puts it left of the panel, out of sight, but it can still take
				// focus and key presses after an error.
				ivjActionButton.setBounds(-100, 42, 56, 23);
				ivjActionButton.setLabel("");
				ivjActionButton.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjActionButton;
	}

	public boolean handleKeyPressed(KeyEvent keyEvent) {
		// Enter in the PIN field is consumed and reported as handled without reaching the base
		// class, leaving pinText_KeyPressed to move the flow on; any other Enter marks the order
		// expanded, and any other key clears that mark before the base class runs.
		if (keyEvent.getSource() == getPinText()
				&& keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			keyEvent.consume();
			return true;
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			getOrderInfo().setIsExpand(true);

		} else {
			getOrderInfo().setIsExpand(false);
		}

		return super.handleKeyPressed(keyEvent);
	}

	/**
	 * Return the CancelConditionOrderVIPGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getCancelConditionOrderVIPGrid() {
		if (ivjCancelConditionOrderVIPGrid == null) {
			try {
				ivjCancelConditionOrderVIPGrid = new ScsGrid();
				ivjCancelConditionOrderVIPGrid
						.setName("CancelConditionOrderVIPGrid");
				ivjCancelConditionOrderVIPGrid.setHorizontalLines(false);
				ivjCancelConditionOrderVIPGrid.setLineColor(java.awt.Color.lightGray);
				// Twelve column headers in the grid's pipe-separated setting format.
				String[] gridColumnSettings = {
						"CONDITION#|LEFT|LEFT|60|false|true|false|VARIABLEWIDTH",
						"ORDER#|LEFT|LEFT|50|false|true|false|VARIABLEWIDTH",
						"ACCOUNT|LEFT|LEFT|60|false|true|false|VARIABLEWIDTH",
						"SIDE|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
						"STOCK|LEFT|LEFT|70|false|true|false|VARIABLEWIDTH",
						"VOLUME|RIGHT|RIGHT|60|false|true|false|VARIABLEWIDTH",
						"PRICE|RIGHT|RIGHT|60|false|true|false|VARIABLEWIDTH",
						"COND.TYPE|LEFT|LEFT|70|false|true|false|VARIABLEWIDTH",
						"TRIGGER COND.|LEFT|LEFT|140|false|true|false|VARIABLEWIDTH",
						"STATUS|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"ENTRY|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
						"DATE|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH" };
				ivjCancelConditionOrderVIPGrid
						.setColumnSettings(gridColumnSettings);
				ivjCancelConditionOrderVIPGrid.setForceChangeFont(true);
				ivjCancelConditionOrderVIPGrid.setHeaderColor(java.awt.Color.black);
				ivjCancelConditionOrderVIPGrid.setVerticalLines(true);
				ivjCancelConditionOrderVIPGrid.setHeaderEffect(-1);
				ivjCancelConditionOrderVIPGrid.setBounds(0, 0, 601, 40);
				ivjCancelConditionOrderVIPGrid
						.setHeaderBackground(java.awt.Color.yellow);
				ivjCancelConditionOrderVIPGrid
						.setRowSelectBackgroundColor(java.awt.Color.gray);
				ivjCancelConditionOrderVIPGrid.setHorizontalBar(201);
				ivjCancelConditionOrderVIPGrid
						.setBackground(new java.awt.Color(0, 0, 0));
				ivjCancelConditionOrderVIPGrid
						.setForeground(new java.awt.Color(0, 0, 0));
				ivjCancelConditionOrderVIPGrid.setGridTextFont(new Font(
						"dialog", Font.BOLD, 14));
				// A single row, since the panel shows only the one order being cancelled.
				ivjCancelConditionOrderVIPGrid.setNumberOfRows(1);
				ivjCancelConditionOrderVIPGrid.setColumnGap(5);
				ivjCancelConditionOrderVIPGrid.setVisible(true);
				// Disabled with the mouse turned off, so the row is display only.
				ivjCancelConditionOrderVIPGrid.setEnabled(false);
				ivjCancelConditionOrderVIPGrid.setDisableMouse(true);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCancelConditionOrderVIPGrid;
	}

	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}

	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}

	

	/**
	 * Getter for property columnSettings.
	 * 
	 * @return Value of property columnSettings.
	 */
	public String[] getColumnSettings() {
		return columnSettings;
	}

	public DPCompare getCompare() {
		return compare;
	}

	/**
	 * Getter for property ConfirmKey.
	 * 
	 * @return Value of property ConfirmKey.
	 */
	public String getConfirmKey() {
		return confirmKey;
	}

	private TextField getConfirmTextField() {
		if (ivjConfirmTextField == null) {
			try {
				ivjConfirmTextField = new TextField();
				ivjConfirmTextField.setName("ConfirmTextField");
				// Starts as "Y"; each time the Y/N row is shown, the text is replaced with
				// confirmKey.
				ivjConfirmTextField.setText("Y");
				ivjConfirmTextField.setSelectionEnd(0);
				ivjConfirmTextField.setBounds(250, 0, 20, 20);
				ivjConfirmTextField.setSelectionStart(10);
				ivjConfirmTextField.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmTextField;
	}

	private Label getConfirmTextLabel() {
		if (ivjConfirmTextLabel == null) {
			try {
				ivjConfirmTextLabel = new Label();
				ivjConfirmTextLabel.setName("ConfirmTextLabel");
				ivjConfirmTextLabel
						.setText("TO CONFIRM CANCEL PRESS [ Y / N ]  : ");
				ivjConfirmTextLabel.setBounds(5, 0, 240, 20);
				ivjConfirmTextLabel.setForeground(Color.yellow);
				ivjConfirmTextLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmTextLabel;
	}

	private Panel getConfirmTextPanel() {
		if (ivjConfirmTextPanel == null) {
			try {
				ivjConfirmTextPanel = new Panel();
				ivjConfirmTextPanel.setName("ConfirmTextPanel");
				ivjConfirmTextPanel.setLayout(null);
				// Holds the prompt and the one-letter field; resize overwrites its y of 80 so it
				// shares the error row.
				ivjConfirmTextPanel.setBounds(0, 80, 800, 20);
				getConfirmTextPanel().add(getConfirmTextLabel(),
						getConfirmTextLabel().getName());
				getConfirmTextPanel().add(getConfirmTextField(),
						getConfirmTextField().getName());

				ivjConfirmTextPanel.setVisible(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmTextPanel;
	}

	public String[] getDefaultColumnSetting() {

		return null;
	}

	private Label getErrorMessageLabel() {
		if (ivjErrorMessageLabel == null) {
			try {
				ivjErrorMessageLabel = new Label();
				ivjErrorMessageLabel.setName("ErrorMessageLabel");
				ivjErrorMessageLabel.setText("");
				ivjErrorMessageLabel.setBackground(Color.red);
				ivjErrorMessageLabel.setForeground(Color.white);
				// Sits at y=40, the row resize also gives to the PIN and Y/N panels, so which of
				// the three is visible decides what appears there.
				ivjErrorMessageLabel.setBounds(0, 40, 798, 23);
				ivjErrorMessageLabel.setVisible(false);
				ivjErrorMessageLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjErrorMessageLabel;
	}

	public ScsGrid getGridToSetting() {
		// Hands the column chooser the grid itself.
		return getCancelConditionOrderVIPGrid();
	}

	private Label getinstructNoLabel() {
		if (ivjinstructNoLabel == null) {
			try {
				ivjinstructNoLabel = new Label();
				ivjinstructNoLabel.setName("instructNoLabel");
				// Its text is set only by showOrderInfo, when removeOrder or addOrder is on.
				ivjinstructNoLabel.setText("");
				ivjinstructNoLabel.setBounds(700, 0, 100, 20);
				ivjinstructNoLabel.setForeground(Color.yellow);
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
		return this.maxLengthPWD;
	}

	/**
	 * Getter for property orderInfo.
	 * 
	 * @return Value of property orderInfo.
	 */
	public OrdersConfirmT getOrderInfo() {
		return orderInfo;
	}

	/**
	 * Getter for property orderNumber.
	 * 
	 * @return Value of property orderNumber.
	 */
	public long getOrderNumber() {
		return orderNumber;
	}

	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * Exceptions raised while building or driving the components are ignored.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * Initializes connections
	 * 
	 * @exception java.lang.Exception
	 */
	private void initConnections() throws java.lang.Exception {

		// Runs after every component has been built and added in initialize, and attaches the one
		// handler to the three components that take keys.
		getConfirmTextField().addKeyListener(ivjEventHandler);
		getActionButton().addKeyListener(ivjEventHandler);
		getPinText().addKeyListener(ivjEventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			// Each child has explicit bounds from its builder; the grid is added first.
			setName("ACancelConditionOrderVIPPanel");
			setFont(new Font("dialog", Font.BOLD, 12));
			setSize(800, 150);
			add(getCancelConditionOrderVIPGrid(), getCancelConditionOrderVIPGrid().getName());
			add(getErrorMessageLabel(), getErrorMessageLabel().getName());
			add(getActionButton(), getActionButton().getName());
			add(getPinPanel(), getPinPanel().getName());
			add(getConfirmTextPanel(), getConfirmTextPanel().getName());
			initConnections();
			
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	protected void initScreenVariable() {
		// Reads WindowStyle first so the header-effect check below sees it.
		manageParameters();

		this.compare = new DPCompare(getScreen().getApplet().getSchema());
		// This is the same array as columnSettings, not a copy, so a later in-place edit of
		// columnSettings shows in the default but not in the copied full list.
		this.columnSettingDefault = getColumnSettings();
		this.columnSettingAll = new String[getColumnSettings().length];
		System.arraycopy(getColumnSettings(), 0, this.columnSettingAll, 0,
				this.columnSettingAll.length);
	
		
		// Colours come from named theme keys through the base class; BACK10 is shared by both text
		// fields.
		getCancelConditionOrderVIPGrid().setBackground(getBackground("BASE1"));
		getErrorMessageLabel().setBackground(getBackground("BACK5"));
		setBackground(getBackground("BASE1"));
		getConfirmTextPanel().setForeground(getForeground("FORE1"));
		getPinPanel().setForeground(getForeground("FORE1"));
		Color textFieldBackColor = getBackground("BACK10");
		getPinText().setBackground(textFieldBackColor);
		getConfirmTextField().setBackground(textFieldBackColor);

		// Only a positive window style replaces the header effect of -1 set in the grid builder.
		if (getWinStyle() > 0) {
			getCancelConditionOrderVIPGrid().setHeaderEffect(getWinStyle());
			getCancelConditionOrderVIPGrid().refresh();
		}
		resize();
	}

	public boolean isAddOrder() {
		return addOrder;
	}

	private boolean isAfterClose() {
		// Besides returning true, an after-close order changes the header background; resetMessage
		// sets it back to yellow.
		if (orderInfo.isOrderAfterClose()) {
			getCancelConditionOrderVIPGrid().setHeaderBackground(
					java.awt.Color.getHSBColor(13, 240, 150));
			return true;
		}

		return false;
	}

	public boolean isFilterByOrderNoOnly() {
		return filterByOrderNoOnly;
	}

	public boolean isRemoveOrder() {
		return this.removeOrder;
	}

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
		// Shows the panel in a bare frame without a screen, so initScreenVariable does not run
		// here.
		try {

			java.awt.Frame frame = new java.awt.Frame();
			ACancelConditionOrderVIPPanel aBasePanel;
			aBasePanel = new ACancelConditionOrderVIPPanel();
			frame.add("Center", aBasePanel);
			frame.setSize(aBasePanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			// Insets are known only once the frame is shown, so the frame is then grown by them to
			// keep the panel's full size inside the borders.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	public void manageParameters() {
		// Stores the WindowStyle screen property through setWinStyle; it has to run before the
		// header-effect check in initScreenVariable.
		setWinStyle(Parameter.getParameterInt(getScreen()
				.getPropertiesScreen(), "WindowStyle", getWinStyle()));

	}

	public void mouseClicked(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {	}
	public void mouseExited(MouseEvent e) {	}

	public void onLogin() {}
	public void onLogout() {}

	public void pinText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			// Enter with a blank PIN only puts focus back on the field.
			if (StringUtils.blank(getPinText().getText())) {
				getPinText().requestFocus();
			} else {
				// save PIN
				if(IFisScreenParameter.getSelf().isKeepCustPin()){
					( (InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getPinText().getText());
				}
				// The typed PIN stays in the field, where generateOcx later reads and encrypts it;
				// the Y/N row then replaces the PIN row, filled with confirmKey and selected so
				// one key press overwrites it.
				getPinPanel().setVisible(false);
				getConfirmTextPanel().setVisible(true);
				getConfirmTextField().setText(getConfirmKey());
				getConfirmTextField().select(0, 10);
				getConfirmTextField().requestFocus();
			}
		}
	}

	public void resetMessage() {
		// Returns to the idle look: a yellow header, which undoes isAfterClose, and the grid, PIN,
		// Y/N and error rows all hidden.
		getCancelConditionOrderVIPGrid().setHeaderBackground(java.awt.Color.yellow);
		getCancelConditionOrderVIPGrid().setVisible(false);
		getConfirmTextPanel().setVisible(false);
		getPinPanel().setVisible(false);
		getErrorMessageLabel().setVisible(false);
	}

	public void resize() {
		// The panel becomes 800x65: the 40-pixel grid row plus the 23-pixel error row at y=40,
		// where the Y/N and PIN panels are moved too.
		getCancelConditionOrderVIPGrid().setLocation(0, 0);
		setSize(800, 65);
		getConfirmTextPanel().setLocation(0,
				getErrorMessageLabel().getLocation().y);
		getPinPanel().setLocation(0, getErrorMessageLabel().getLocation().y);

	}

	/**
	 * Does nothing; the account always comes from orderInfo.
	 */
	public void setAccID(String newAccID) {}

	public void setAddOrder(boolean newAddOrder) {
		this.addOrder = newAddOrder;
	}

	public void setColumnSettingDefault(String[] newColumnSettingDefault) {
		// Both fields end up holding the passed array, without the column list refresh that
		// setColumnSettings does.
		this.columnSettingDefault = newColumnSettingDefault;
		this.columnSettings = newColumnSettingDefault;
	}
	/**
	 * Setter for property columnSettings.
	 * 
	 * @param newColumnSettings
	 *            New value of property columnSettings.
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		this.columnSettings = newColumnSettings;
		// getColumnList comes from the base class; it is refreshed and its parameters reapplied
		// only after the new array is stored.
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}
	/**
	 * Setter for property compare.
	 * 
	 * @param newCompare
	 *            New value of property compare.
	 */
	public void setCompare(DPCompare newCompare) {
		this.compare = newCompare;
	}

	/**
	 * Sends the condition cancel message when the key confirms it.
	 */
	public void setConfirmKey(char newConfirmKey) {
		// Only Y or y sends; any other character returns without a message and leaves the strip as
		// it is.
		if (newConfirmKey == 'Y' || newConfirmKey == 'y') {
			changeMessage(0,generateOcx());			
		}
	}
	/**
	 * Setter for property ConfirmKey.
	 * 
	 * @param newConfirmKey
	 *            New value of property ConfirmKey.
	 */
	public void setConfirmKey(String newConfirmKey) {
		// Only stores the default answer shown in the confirm field; unlike the char overload, it
		// sends nothing.
		confirmKey = newConfirmKey;
	}
	public void setDefaultColumnSetting(String[] newColumnSetting) {
		this.setColumnSettings(newColumnSetting);
	}

	public void setFilterByOrderNoOnly(boolean newFilterByOrderNoOnly) {
		this.filterByOrderNoOnly = newFilterByOrderNoOnly;
	}
	public void setMaxLengthPWD(int newMaxLengthPWD) {
		maxLengthPWD = newMaxLengthPWD;
	}
	public void setMode(int newMode) {
		Mode = newMode;
	}
	/**
	 * Setter for property orderInfo.
	 * 
	 * @param newOrderInfo
	 *            New value of property orderInfo.
	 */
	public void setOrderInfo(OrdersConfirmT newOrderInfo) {
		// A null order hides the grid without clearing its cells.
		this.orderInfo = newOrderInfo;
		// show order detail information
		if (orderInfo != null) {
			setRepaint(false);
			try {
				// prevent repeated enter
				if (String.valueOf(orderInfo.getConditionID()).equals(
						getCancelConditionOrderVIPGrid().getGridCell(0, 0))) {
					setRepaint(true);
					return;
				}
				// The grid is filled later on the worker thread; repainting is switched back on
				// here before that finishes.
				callThreadShowOrderInfo();
			} catch (Exception e) {
				IFisSystem
						.println("Catch Exception in ACancelOrderConditionVIPPanel : setOrderInfo");
			}
			setRepaint(true);
		} else
			getCancelConditionOrderVIPGrid().setVisible(false);
	}
	/**
	 * Setter for property orderNumber.
	 * 
	 * @param newOrderNumber
	 *            New value of property orderNumber.
	 */
	public void setOrderNumber(long newOrderNumber) {
		this.orderNumber = newOrderNumber;
	}
	public void setRemoveOrder(boolean newRemoveOrder) {
		this.removeOrder = newRemoveOrder;
	}
	public void setRepaint(boolean r) {
		// Only the grid's repainting is toggled; the other children repaint as usual.
		getCancelConditionOrderVIPGrid().setRepaint(r);
	}
	public void setShowAtiTradeScreen(boolean newShowAtiTradeScreen) {
		ShowAtiTradeScreen = newShowAtiTradeScreen;
	}
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}
	public void setWarning(boolean isWarning) {
		// showOrderInfo passes false for a refused status, which turns the FORE5 foreground colour
		// into the label's background.
		if (isWarning) {
			getErrorMessageLabel().setBackground(java.awt.Color.black);
			getErrorMessageLabel().setForeground(getForeground("M2"));
		} else {
			getErrorMessageLabel().setBackground(getForeground("FORE5"));
			getErrorMessageLabel().setForeground(getForeground("FORE10"));
		}
	}
	public void showOrderInfo() {
		// pos walks the grid columns left to right; each branch below must advance it once so
		// later values stay in their columns.
		int pos = 0;
		boolean err = false;

		// With a null order the status below is an empty string, which passes the status check, so
		// this err flag is what stops the fill.
		if (getOrderInfo() == null) {
			err = true;
			getErrorMessageLabel().setText(
					"No Order, Please key Order before view Order");
		}

		// check definition order status; -5 means none of P, X, E, F, T is present
		String ord_status = getOrderInfo() == null ? "" : getOrderInfo().getStatus();
		// Status "P" gives 0 + (-1)*4 = -4 and is refused; "A" gives -5 and passes.
		int i = ord_status.indexOf("P") + ord_status.indexOf("X")
				+ ord_status.indexOf("E") + ord_status.indexOf("F")
				+ ord_status.indexOf("T");

		if (i != -5) {
			err = true;
			getErrorMessageLabel().setText(
					"ConditionNo# "+getOrderInfo().getConditionID()+" Account# " 
					+ getOrderInfo().getAccID() + " Can't Cancel Order Status ["
							+ ord_status + "]  Press [ENTER] for continue. ");
			setWarning(false);
		}

		// On either error the grid and Y/N row are hidden and focus goes to the hidden action
		// button, whose Enter handler hides the error again.
		if (err) {
			if (getOrderInfo() != null) {
				getOrderInfo().setIsExpand(true);
			}
			getConfirmTextPanel().setVisible(false);
			getCancelConditionOrderVIPGrid().setVisible(false);
			getErrorMessageLabel().setVisible(true);
			getActionButton().requestFocus();
			return;
		} else {
			getErrorMessageLabel().setVisible(false);

			if (!getCancelConditionOrderVIPGrid().isVisible()) {
				getCancelConditionOrderVIPGrid().setVisible(true);
			}

			// display order display first row
			
			IFisSystem
					.println("=============== WRB (get info order for cancel) : "+String.valueOf(getOrderInfo().getConditionID()));
			// clear empties the previous row, so a column skipped below stays empty; the Y/N row
			// it shows is hidden again further down.
			clear();
			// DPCompare picks the text colour from the side, and it applies to the whole row.
			compare.compareD(getOrderInfo().getSide());
			getCancelConditionOrderVIPGrid().setGridTextColor(compare.getForeground());

			getCancelConditionOrderVIPGrid().setGridCell(0, pos++, String.valueOf(getOrderInfo().getConditionID()));
			// An order number of 0 is shown as a blank cell.
			if(String.valueOf(getOrderInfo().getOrderNo()).equalsIgnoreCase("0"))
			{
				getCancelConditionOrderVIPGrid().setGridCell(0, pos++, " ");
			}else
			{
				getCancelConditionOrderVIPGrid().setGridCell(0, pos++, String
					.valueOf(getOrderInfo().getOrderNo()));
			}
			
			getCancelConditionOrderVIPGrid().setGridCell(0, pos++,
					getOrderInfo().getAccID());

			String sideT = "";
			// Only B and S are written; any other side leaves its cell empty but still advances
			// pos.
			switch (getOrderInfo().getSide()) {
			case 'B':
				sideT = "BUY";
				getCancelConditionOrderVIPGrid().setGridCell(0, pos++, sideT);
				break;
			case 'S':
				sideT = "SELL";
				getCancelConditionOrderVIPGrid().setGridCell(0, pos++, sideT);
				break;
			default:
				pos++;
			}

			getCancelConditionOrderVIPGrid().setGridCell(0, pos++,
					getOrderInfo().getSecSymbol());

			getCancelConditionOrderVIPGrid().setGridCell(0, pos++,
					KnFormat.getDtoS(getOrderInfo().getVolume(), 7));
			getCancelConditionOrderVIPGrid().setGridCell(0, pos++,
					String.valueOf(getOrderInfo().getPrice()));
			getCancelConditionOrderVIPGrid().setGridCell(0, pos++,
					getOrderInfo().getConditionTypeDesc());
			getCancelConditionOrderVIPGrid().setGridCell(0, pos++,
					getOrderInfo().getTriggerExpression());
			getCancelConditionOrderVIPGrid().setGridCell(0, pos++,getOrderInfo().getStatusDesc());
			
			getCancelConditionOrderVIPGrid().setGridCell(0, pos++,getOrderInfo().getEnterID());
			
			// The expire date is read as yyyyMMdd and reordered to ddMMyyyy for KNDate; a
			// non-blank string shorter than eight characters would make substring throw.
			if(!StringUtils.blank(getOrderInfo().getExpireDate())){
				String yy=getOrderInfo().getExpireDate().substring(0,4);
				String mm=getOrderInfo().getExpireDate().substring(4,6);
				String dd=getOrderInfo().getExpireDate().substring(6,8);
				getCancelConditionOrderVIPGrid().setGridCell(0, pos++,""+KNDate.toDD_MM_YY(dd+mm+yy));
			}else{
				getCancelConditionOrderVIPGrid().setGridCell(0, pos++," ");
			}
			
			// The entry time is read as hhmmss, so "093015" becomes "09:30:15"; a blank time gives
			// an empty cell.
			if (!StringUtils.blank(getOrderInfo().getEntryTime())){ 
						String hh=getOrderInfo().getEntryTime().substring(0, 2);
						String mm=getOrderInfo().getEntryTime().substring(2, 4);
						String ss=getOrderInfo().getEntryTime().substring(4, 6);
						
						
					
					getCancelConditionOrderVIPGrid().setGridCell(0, pos++,hh+":"+mm+":"+ss);
			}else{
				getCancelConditionOrderVIPGrid().setGridCell(0, pos++,"");
			}

			// With a null instruction the label keeps whatever text it had before.
			if (isRemoveOrder() || isAddOrder()) {
				Instruction ins=getOrderInfo().getInstruction();
				if (ins!=null){
					if (StringUtils.blank(ins.getInstructNo())) {
						getinstructNoLabel().setText("");
					} else {
						getinstructNoLabel().setText(KnFormat.getShortInstructionNo(ins.getInstructNo()));
					}		
				}
			}

			// On success the PIN row shows, unless a saved PIN can be used below.
			getErrorMessageLabel().setVisible(false);
			getConfirmTextPanel().setVisible(false);
			getPinPanel().setVisible(true);

			// use the saved PIN when it may be kept
			InvestorUser user = (InvestorUser) getScreen().getApplet()
					.getMsgM().getCurrentUser();
			// The saved PIN is used only if it is non-blank, the screen allows keeping PINs and
			// the user chose to save it; it is copied into the PIN field for generateOcx, and the
			// flow jumps straight to the Y/N row.
			String pin = user.getPin();
			if (!StringUtils.blank(pin) && IFisScreenParameter.getSelf().isKeepCustPin()
					&& user.isSavePin()) {
				getPinPanel().setVisible(false);
				getPinText().setText(pin);

				getConfirmTextPanel().setVisible(true);
				getConfirmTextField().setText(getConfirmKey());
				getConfirmTextField().select(0, 10);
				getConfirmTextField().requestFocus();
			} else {
				// Otherwise the field is cleared, so a PIN typed for an earlier order is not
				// reused.
				getPinText().setText("");
				getPinText().requestFocus();
			}

		}
	}

	/**
	 * The answer to the cancel: a refusal (a wrong PIN, say) replaces the Y/N prompt on the
	 * error row with the text for its code.
	 */
	public void update(Observable msg) {
		// checkUpdate decides whether the observed message belongs to this control; a passing
		// reply changes nothing here, so on success the strip keeps its current rows.
		if (getConditionCtrl().checkUpdate(msg) && ((OCX) getConditionCtrl().getMsgRsp()).getReplyFlag() != ConditionOrderControl.RESULT_PASS) {
			String errCode = ((OCX) getConditionCtrl().getMsgRsp()).getErrorcode();
			String errText = getConditionCtrl().getErrorText(errCode);
			getConfirmTextPanel().setVisible(false);
			// Falls back to the raw code when getErrorText has no text for it.
			getErrorMessageLabel().setText(errText == null ? errCode : errText);
			getErrorMessageLabel().setVisible(true);
		}
	}
	/**
	 * Both update callbacks are empty; the grid shows the order as it was loaded.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {}
	public void updateBsctSometimes(Object[] updatedBsctObj) {}

}
