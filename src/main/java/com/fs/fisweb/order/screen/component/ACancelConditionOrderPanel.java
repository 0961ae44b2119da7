/*
 * Shows one condition order in a single-row grid and lets the user cancel it. setOrderInfo stores
 * the order and, if row 0 is empty, starts a thread that runs showOrderInfo. showOrderInfo either
 * fills the row or, when there is no order or its status blocks cancelling, shows the error label
 * instead. For a user of type 'T' the Y/N confirm field is focused. Pressing Enter there reaches
 * setConfirmKey, which asks ConditionOrderControl for an OCX message and passes it to
 * changeMessage. initScreenVariable must run before an order is shown, because it creates the
 * DPCompare used to colour the row.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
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

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * A BaseOrderPanel that also answers ColumnSelectable calls through getColumnSettings,
 * getColumnSettingAll and getGridToSetting.
 */
public class ACancelConditionOrderPanel extends com.fs.fisweb.order.screen.component.BaseOrderPanel implements ColumnSelectable, java.awt.event.MouseListener {
	/**
	 * Created on first use by getCancelConditionOrderGrid. It holds one row, and clear and
	 * showOrderInfo rewrite that row.
	 */
	private com.torrenix.awt.ScsGrid ivjCancelConditionOrderGrid = null;

	private Label ivjConfirmTextLabel = null;
    /**
     * initConnections registers this handler as the key listener on the confirm text field and the
     * action button.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Stays null until initScreenVariable creates it. showOrderInfo calls it to choose the row
	 * text colour from the order side.
	 */
	private DPCompare compare;
	private long orderNumber = 0l;
	/**
	 * The order being cancelled. keyPressed, handleKeyPressed, the Enter branch of
	 * confirmTextField_KeyPressed and generateOcx all read it without a null check, so an order
	 * must be set first.
	 */
	private OrdersConfirmT orderInfo;
	/**
	 * Each entry is a column name, a number and an alignment letter. initScreenVariable copies
	 * these into columnSettingAll. The grid takes its own header layout from
	 * getCancelConditionOrderGrid, not from this array.
	 */
	private String[] columnSettings = { "ConditionNo,65,L", "OrderNumber,65,L", "Account,250,L", "Side,38,C",
			"Symbol,75,L", "Volume,65,R", "Price,65,R", "Condition,30,L", "TriggerCon,20,L", "OrderStatus,30,C",
			"Entry,40,C", "OrderDate,40,C" };
	private Label ivjErrorMessageLabel = null;
	private java.awt.Button ivjActionButton = null;
	private int winStyle = -1;
	/**
	 * showOrderInfo puts this text into the confirm field each time it shows the field to a 'T'
	 * user.
	 */
	private String confirmKey = "Y";
	/**
	 * checkCanCancelCrossServiceType loops over this array, so it must be assigned before that
	 * method is called.
	 */
	private char[] cross_serviceType;
	private int Mode = 0;
	private boolean Offer_Publish_Style;
    
    private java.awt.Button confirmButton = null;
    private TextField ivjConfirmTextField = null;
	private Panel ivjConfirmTextPanel = null;
	private Label ivjPinLabel = null;
	private Panel ivjPinPanel = null;
	private TextFixLength ivjPinText = null;
	private String[] columnSettingAll;
	private String[] columnSettingDefault;
	private boolean scrVxStyle = false;
	private int maxLengthPWD = 0;
	private boolean filterByOrderNoOnly;
	private Label ivjinstructLabel = null;
	private Label ivjinstructNoLabel = null;
	/**
	 * When this flag or addOrder is true, showOrderInfo writes the instruction number into the
	 * instructNo label.
	 */
	private boolean removeOrder;
	private boolean addOrder;
	private Checkbox ivjsaveCheckBox = null;
	/**
	 * Created once by getConditionCtrl and reused. generateOcx overwrites its IDs for each order.
	 */
	private ConditionOrderControl conditionCtrl;
	
	boolean haveOrder = false;
	
	private String tmp_condition = "";
	/**
	 * On the iTrade INV screen, this flag makes a confirm by a non-'T' user clear the grid and the
	 * applet's order object.
	 */
	private boolean ShowAtiTradeScreen;


/**
 * keyPressed sends confirm-field keys to connEtoC1 and action-button keys to connEtoC2. A key from
 * the confirm button is matched but nothing follows. mouseClicked sends clicks on the save
 * checkbox to connEtoC4.
 */
class IvjEventHandler implements java.awt.event.KeyListener, MouseListener {
    
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == ACancelConditionOrderPanel.this.getConfirmButton()) {
			};
			if (e.getSource() == ACancelConditionOrderPanel.this.getConfirmTextField()) 
				connEtoC1(e);
			if (e.getSource() == ACancelConditionOrderPanel.this.getActionButton()) 
				connEtoC2(e);
			
		};
		
		public void keyReleased(java.awt.event.KeyEvent e) {}
		
		public void keyTyped(java.awt.event.KeyEvent e) {}
		
		public void mouseClicked(MouseEvent e) {if (e.getSource() == ACancelConditionOrderPanel.this.getsaveCheckBox()) connEtoC4(e);}
		
		public void mouseEntered(MouseEvent e) {}
		
		public void mouseExited(MouseEvent e) {}
		
		public void mousePressed(MouseEvent e) {}
		
		public void mouseReleased(MouseEvent e) {}
	
}
/**
 * Any Throwable from the click handler goes to handleException, which has no body, so the error is
 * dropped.
 */
private void connEtoC4(java.awt.event.MouseEvent mouseEvent) {
	try {
		saveCheckBox_MouseClicked(mouseEvent);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Builds and places the components. Setup that needs the screen, such as colours and DPCompare,
 * waits until initScreenVariable.
 */
public ACancelConditionOrderPanel() {
	super();
	initialize();
}
/**
 * On Enter, marks the order expanded and then hands the event to the base handleKeyPressed. For
 * other keys the flag is left as it is, unlike the override below.
 */
public boolean keyPressed(java.awt.event.KeyEvent e) {
	if (e.getKeyCode() == KeyEvent.VK_ENTER)
		getOrderInfo().setIsExpand(true);
	return super.handleKeyPressed(e);
}
@Override
public boolean handleKeyPressed(java.awt.event.KeyEvent e) {
	if (e.getKeyCode() == KeyEvent.VK_ENTER)
		getOrderInfo().setIsExpand(true);
	else
		getOrderInfo().setIsExpand(false);
	return super.handleKeyPressed(e);
}
/**
 * Shows the current order on a separate thread.
 */
private void callThreadShowOrderInfo() {
	// A new thread starts on each call, so setOrderInfo returns before the grid is filled. Because
	// showOrderInfo is synchronized on the panel, two such threads run it one after the other.
	Thread t = new Thread("ACancelCoditionOrderPanel_callThreadShowOrderInfo") {
		@Override
		public void run() {
			ACancelConditionOrderPanel.this.showOrderInfo();
		}
	};
	t.start();
}
/**
 * Created on first call with fixed bounds and a yellow bold label. Any failure goes to
 * handleException.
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
public void saveCheckBox_MouseClicked(MouseEvent mouseEvent) {
	MsgManager.getInstance().getCurrentUser();
}
/**
 * Scans the array in order and returns true at the first match. It returns false when nothing
 * matches, including for an empty array.
 */
public boolean checkCanCancelCrossServiceType(char serviceType) {
	for (int count = 0; count < cross_serviceType.length; count++) {
		if (cross_serviceType[count] == serviceType)
			return true;
	}
	return false;
}
/**
 * Accepts every cancel message, whatever its ID or content.
 */
protected boolean checkCancelMessage(int msgID, com.fs.fisweb.base.MessageBase message) {
	return true;
}
/**
 * Accepts every request message, whatever its ID or content.
 */
protected boolean checkRequestMessage(int msgID, com.fs.fisweb.base.MessageBase message) {
	return true;
}
/**
 * Return the ConfirmButton property value.
 * 
 * @return java.awt.Button
 */
public java.awt.Button getConfirmButton() {
	// Created on first call. IvjEventHandler compares event sources against this button.
	if (confirmButton == null) {
		try {
			confirmButton = new java.awt.Button();
			confirmButton.setName("ConfirmButton");
			confirmButton.setSize(150, 10);
			confirmButton.setLocation(-10, 100);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return confirmButton;
}
public void clear()
{
	// Reads the grid size once before the loops, so a resize during the clear is not seen.
	int max_rows = getCancelConditionOrderGrid().getNumberOfRows();
	int max_cols = getCancelConditionOrderGrid().getNumberOfColumns();
	// Repaint stays off while cells are nulled, so the grid redraws once at the end and not once
	// per cell.
	setRepaint(false);
	try {	 
		for (int rows = 0; rows < max_rows; rows++) {
			for (int cols = 0; cols < max_cols; cols++) {
			   // Nulling cell (0,0) here is what lets setOrderInfo show the next order, because it
			   // returns early while that cell is filled.
			   getCancelConditionOrderGrid().setGridCell(rows,cols,null);
			}
		}
	}catch (Exception e) {
		// An exception is only logged. Repaint is still turned back on below.
		IFisSystem.println("Catch Exception in " + "ACancelCoditionOrderPanel : clear");
	}   
	setRepaint(true);
	// Makes the confirm panel visible again. For non-'T' users, showOrderInfo hides it after it
	// calls clear.
	getConfirmTextPanel().setVisible(true);
}
/**
 * Y/N keys set the confirm text; Enter applies it.
 */
public void confirmTextField_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	// Selecting all text means the next letter replaces the field content rather than adding to
	// it.
	getConfirmTextField().setColumns(1);
	getConfirmTextField().selectAll();
	if (keyEvent.getKeyCode() == KeyEvent.VK_Y || keyEvent.getKeyCode() == KeyEvent.VK_N) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_Y)
			getConfirmTextField().setText("Y");
		else if (keyEvent.getKeyCode() == KeyEvent.VK_N)
			getConfirmTextField().setText("N");
		// The key is consumed so the field does not also insert the typed letter. The text has
		// already been set explicitly.
		keyEvent.consume();
	} else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		// The text is upper-cased and its first character taken. An empty field would throw here,
		// and connEtoC1 passes that to handleException.
		setConfirmKey((getConfirmTextField().getText().toUpperCase()).charAt(0));
		orderInfo.setIsExpand(true);
	} else
		keyEvent.consume();
}
/**
 * connEtoC1: (ConfirmTextField.key.keyPressed(java.awt.event.KeyEvent) -->
 * ACancelCoditionOrderPanel.confirmTextField_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * 
 * @param arg1
 *            java.awt.event.KeyEvent
 */
private void connEtoC1(java.awt.event.KeyEvent arg1) {
	try {
		confirmTextField_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Has no body, so keys pressed on the action button have no effect in this panel.
 */
private void connEtoC2(java.awt.event.KeyEvent arg1) {
}
private ConditionOrderControl getConditionCtrl(){
	if (conditionCtrl == null) {
		// Built once with the screen and the value 2. Later calls reuse the same control.
		conditionCtrl = new ConditionOrderControl(getScreen(), 2);
	}
	return conditionCtrl;
}
/**
 * Copies the order's condition ID (as a string), account ID and the current user's ID into the
 * shared control. It then casts the control's generated message to OCX. All three values are
 * rewritten each call, so nothing carries over from the previous order.
 */
private OCX generateOcx(){
	getConditionCtrl().setConditionID(StringUtils.longToStr(getOrderInfo().getConditionID()));
	getConditionCtrl().setAccountID(getOrderInfo().getAccID());
	getConditionCtrl().setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
	return (OCX)getConditionCtrl().generateMsg();
}
/**
 * Return the ActionButton property value.
 * 
 * @return java.awt.Button
 */
private java.awt.Button getActionButton() {
	// Placed at a negative x, so it lies outside the visible part of the panel. showOrderInfo
	// gives it focus on an error, so key events still have a target while the confirm field is
	// hidden.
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
 * Return the CancelConditionOrderGrid property value.
 * 
 * @return com.torrenix.awt.ScsGrid
 */
private com.torrenix.awt.ScsGrid getCancelConditionOrderGrid() {
	if (ivjCancelConditionOrderGrid == null) {
		try {
			ivjCancelConditionOrderGrid = new com.torrenix.awt.ScsGrid();
			ivjCancelConditionOrderGrid.setName("CancelConditionOrderGrid");
			ivjCancelConditionOrderGrid.setHorizontalLines(false);
			ivjCancelConditionOrderGrid.setLineColor(Color.lightGray);
			// Twelve headers. Each entry holds a header, two alignments, a width and further
			// flags. showOrderInfo writes its values into row 0 from column 0 upward in this
			// order.
			String[] cancelConditionColumnSettings = { "CONDITION#|LEFT|LEFT|60|false|true|false|VARIABLEWIDTH", 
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
														"DATE|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH"
														};
			ivjCancelConditionOrderGrid.setColumnSettings(cancelConditionColumnSettings);
			ivjCancelConditionOrderGrid.setForceChangeFont(true);
			ivjCancelConditionOrderGrid.setHeaderColor(java.awt.Color.black);
			ivjCancelConditionOrderGrid.setVerticalLines(true);
			ivjCancelConditionOrderGrid.setHeaderEffect(-1);
			ivjCancelConditionOrderGrid.setBounds(0, 0, 601, 40);
			ivjCancelConditionOrderGrid.setHeaderBackground(Color.yellow);
			ivjCancelConditionOrderGrid.setRowSelectBackgroundColor(Color.gray);
			ivjCancelConditionOrderGrid.setHorizontalBar(201);
			ivjCancelConditionOrderGrid.setBackground(new java.awt.Color(0, 0, 0));
			ivjCancelConditionOrderGrid.setForeground(new java.awt.Color(0, 0, 0));
			ivjCancelConditionOrderGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			// One row, because the panel shows one order at a time.
			ivjCancelConditionOrderGrid.setNumberOfRows(1);
			ivjCancelConditionOrderGrid.setColumnGap(5);
			ivjCancelConditionOrderGrid.setVisible(true);
			// Disabled with mouse input off, so the grid only displays. Selection and editing
			// happen elsewhere.
			ivjCancelConditionOrderGrid.setEnabled(false);
			ivjCancelConditionOrderGrid.setDisableMouse(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	return ivjCancelConditionOrderGrid;
}
public java.lang.String[] getColumnSettingAll() {
	return columnSettingAll;
}
public java.lang.String[] getColumnSettingDefault() {
	return columnSettingDefault;
}
/**
 * Return the ColumnSettings property value.
 * 
 * @return java.lang.String[]
 */
public java.lang.String[] getColumnSettings() {
	return columnSettings;
}
public com.fs.fisweb.base.component.DPCompare getCompare() {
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
private java.awt.TextField getConfirmTextField() {
	// Created on first call with "Y" as the default answer.
	if (ivjConfirmTextField == null) {
		try {
			ivjConfirmTextField = new java.awt.TextField();
			ivjConfirmTextField.setName("ConfirmTextField");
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
	if (ivjConfirmTextPanel == null) {
		try {
			// Uses a null layout, so the label and field keep the explicit bounds set in their
			// getters.
			ivjConfirmTextPanel = new java.awt.Panel();
			ivjConfirmTextPanel.setName("ConfirmTextPanel");
			ivjConfirmTextPanel.setLayout(null);
			ivjConfirmTextPanel.setBounds(0, 80, 800, 20);
			// ivjConfirmTextPanel is already assigned at this point, so this nested getter call
			// returns it rather than creating another panel.
			getConfirmTextPanel().add(getConfirmTextLabel(), getConfirmTextLabel().getName());
			getConfirmTextPanel().add(getConfirmTextField(), getConfirmTextField().getName());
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
/**
 * Return the ErrorMessageLabel property value.
 * 
 * @return java.awt.Label
 */
private java.awt.Label getErrorMessageLabel() {
	// Starts hidden. showOrderInfo shows it only on the error path. initScreenVariable and
	// setWarning replace its colours.
	if (ivjErrorMessageLabel == null) {
		try {
			ivjErrorMessageLabel = new java.awt.Label();
			ivjErrorMessageLabel.setName("ErrorMessageLabel");
			ivjErrorMessageLabel.setText("");
			ivjErrorMessageLabel.setBackground(java.awt.Color.red);
			ivjErrorMessageLabel.setForeground(java.awt.Color.white);
			ivjErrorMessageLabel.setBounds(0, 40, 798, 23);
			ivjErrorMessageLabel.setVisible(false);
			ivjErrorMessageLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjErrorMessageLabel;
}
/**
 * Hands the grid to the column-setting code behind ColumnSelectable.
 */
public com.torrenix.awt.ScsGrid getGridToSetting() {
	return getCancelConditionOrderGrid();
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
public int getMaxLengthPWD() {
	return maxLengthPWD;
}
/**
 * Return the OrderInfo property value.
 * 
 * @return com.fs.fisweb.order.data.OrdersConfirmT
 */
public com.fs.fisweb.order.data.OrdersConfirmT getOrderInfo() {
	return orderInfo;
}
/**
 * Return the OrderNumber property value.
 * 
 * @return long
 */
public long getOrderNumber() {
	return orderNumber;
}
/**
 * Return the WinStyle property value.
 * 
 * @return int
 */
public int getWinStyle() {
	return winStyle;
}
/**
 * Has no body. Every Throwable caught by the getters and connEto methods is therefore dropped. A
 * getter whose component constructor failed returns null on that call and tries again on the next.
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * Initializes connections
 */
private void initConnections() throws java.lang.Exception {
	// Only these two key listeners are registered here.
	getConfirmTextField().addKeyListener(ivjEventHandler);
	getActionButton().addKeyListener(ivjEventHandler);
}
/**
 * Initialize the class.
 */
private void initialize() {
	// Adds the grid, error label, action button and confirm panel in that order. The 800x150 size
	// set here is later reduced by resize.
	try {
		setName("ACancelCoditionOrderPanel");
		setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
		setSize(800, 150);
		add(getCancelConditionOrderGrid(), getCancelConditionOrderGrid().getName());
		add(getErrorMessageLabel(), getErrorMessageLabel().getName());
		add(getActionButton(), getActionButton().getName());
		add(getConfirmTextPanel(), getConfirmTextPanel().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
protected void initScreenVariable() {
	// Needs getScreen and its applet to be set, so this cannot run from the constructor.
	compare = new com.fs.fisweb.base.component.DPCompare(getScreen().getApplet().getSchema());
	manageParameters();
	// The default shares the columnSettings array, so changing an element of one shows in the
	// other. Assigning a new array through setColumnSettings leaves the default on the old array.
	columnSettingDefault = getColumnSettings();
	// columnSettingAll gets an element-by-element copy, so it keeps the original twelve entries
	// even if the shared array is edited later.
	columnSettingAll = new String[getColumnSettings().length];
	for (int i = 0; i < columnSettingAll.length; i++) {
		columnSettingAll[i] = getColumnSettings()[i];
	}
	getConfirmTextPanel().setForeground(getForeground("FORE1"));
	getErrorMessageLabel().setBackground(getBackground("BACK5"));
	// The default winStyle of -1 keeps the header effect of -1 set when the grid was built. Only a
	// positive property value changes it.
	if (getWinStyle() > 0) {
		getCancelConditionOrderGrid().setHeaderEffect(getWinStyle());
		getCancelConditionOrderGrid().refresh();
	}
	resize();
}
public boolean isAddOrder() {
	return addOrder;
}
private boolean isAfterClose() {
	// Besides answering, this recolours the grid header when the order is after close. The header
	// is not reset to yellow when the answer is false.
	if (orderInfo.isOrderAfterClose()) {
		getCancelConditionOrderGrid().setHeaderBackground(java.awt.Color.getHSBColor(13.0f, 240.0f, 150.0f));
		return true;
	} else
		return false;
}
public boolean isFilterByOrderNoOnly() {
	return filterByOrderNoOnly;
}
public boolean isRemoveOrder() {
	return removeOrder;
}
public boolean isShowAtiTradeScreen() {
	return ShowAtiTradeScreen;
}
/**
 * Starts the application.
 * 
 * @param args
 *            An array of command-line arguments
 */
@SuppressWarnings("deprecation")
public static void main(java.lang.String[] args) {
	// A standalone frame for viewing the panel. getScreen is never set here, so initScreenVariable
	// and order display are not exercised.
	try {
		java.awt.Frame frame = new java.awt.Frame();
		com.fs.fisweb.order.screen.component.ACancelConditionOrderPanel aACancelOrderPanel;
		aACancelOrderPanel = new com.fs.fisweb.order.screen.component.ACancelConditionOrderPanel();
		frame.add("Center", aACancelOrderPanel);
		frame.setSize(aACancelOrderPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		// Insets are only known once the frame is shown, so the size is enlarged afterwards to
		// keep the panel's full area inside the borders.
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Loads the window style from the screen properties.
 */
public void manageParameters() {
	// The current winStyle is passed as the default, so a missing WindowStyle property leaves it
	// at -1.
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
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
/**
 * Hides the grid, confirm panel and error label together. Which part comes back is decided by the
 * next showOrderInfo.
 */
public void resetMessage() {
	getCancelConditionOrderGrid().setVisible(false);
	getConfirmTextPanel().setVisible(false);
	getErrorMessageLabel().setVisible(false);
}
public void resize() {
	getCancelConditionOrderGrid().setLocation(0, 0);
	// Shrinks the panel to 65 high, enough for the 40-high grid and the 23-high error label at
	// y=40.
	setSize(800, 65);
	// Moves the confirm panel to the error label's y, so the two share one strip. showOrderInfo
	// shows only one of them at a time.
	getConfirmTextPanel().setLocation(0, getErrorMessageLabel().getLocation().y);
}
public void setAccID(java.lang.String newAccID) {}
public void setAddOrder(boolean newAddOrder) {
	addOrder = newAddOrder;
}
public void setColumnSettingDefault(java.lang.String[] newColumnSettingDefault) {
	// Both fields are set to the same array. Unlike setColumnSettings, this does not refresh the
	// column list.
	columnSettingDefault = newColumnSettingDefault;
	columnSettings = newColumnSettingDefault;
}
/**
 * Set the ColumnSettings to a new value.
 * 
 * @param newColumnSettings
 *            java.lang.String[]
 */
public void setColumnSettings(java.lang.String[] newColumnSettings) {
	columnSettings = newColumnSettings;
	// Refreshes the base class's column list after the array is replaced, so column parameters
	// follow the new settings.
	getColumnList().refreshColumnDataList();
	getColumnList().setColumnParameter();
}
public void setCompare(com.fs.fisweb.base.component.DPCompare newCompare) {
	compare = newCompare;
}
public void setConfirmKey(char newConfirmKey) {
	// A non-'T' user sends the cancel on Y or y. On the iTrade INV screen with ShowAtiTradeScreen
	// set, the grid and applet order are cleared for any key. A 'T' user sends the cancel only on
	// Y or y, with the same message whether or not add or remove mode is on.
	if(getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
		if (newConfirmKey == 'Y' || newConfirmKey == 'y') {
			changeMessage(0, this.generateOcx());
		}
		// on the iTrade INV screen the grid and the current order are cleared
		if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowAtiTradeScreen()) {
			// Clearing empties cell (0,0), so the next setOrderInfo call shows its order instead
			// of returning early.
			clear();
			getScreen().getApplet().setOrderObject(null);
		}
			
	}else {
		
			if (newConfirmKey == 'Y' || newConfirmKey == 'y') {
				if (!isRemoveOrder() && !isAddOrder()) {
					changeMessage(0, this.generateOcx());
				} else {
					changeMessage(0, this.generateOcx());
				}
			}
		
	}
}
public void setDefaultColumnSetting(java.lang.String[] newColumnSetting) {
	setColumnSettings(newColumnSetting);
}
public void setFilterByOrderNoOnly(boolean newFilterByOrderNoOnly) {
	filterByOrderNoOnly = newFilterByOrderNoOnly;
}
public void setMaxLengthPWD(int newMaxLengthPWD) {
	maxLengthPWD = newMaxLengthPWD;
}
public void setMode(int newMode) {
	Mode = newMode;
}
/**
 * Set the OrderInfo to a new value.
 * 
 * @param newOrderInfo
 *            com.fs.fisweb.order.data.OrdersConfirmT
 */
public synchronized void setOrderInfo(com.fs.fisweb.order.data.OrdersConfirmT newOrderInfo) {
	IFisSystem.println("=============== WRB (Set Order Info (get temp Condition)) : "+ tmp_condition);
	IFisSystem.println("=============== WRB (Set Order Info (get Condition)) : "
			+ (newOrderInfo != null ? String.valueOf(newOrderInfo.getConditionID()) : "null"));
	IFisSystem.println("=============== WRB (Get Data) : "+ getCancelConditionOrderGrid().getGridCell(0, 0));
	// The order is stored before any check. On the early return below, orderInfo already holds the
	// new order while the grid keeps the earlier row, until clear runs.
	orderInfo = newOrderInfo;
	
	if (orderInfo != null) {
		setRepaint(false);
		try {
			// an order is already shown
			if(getCancelConditionOrderGrid().getGridCell(0, 0) != null){
				setRepaint(true);
				return;
			}
			// The grid is filled on another thread, so this method returns before the row appears.
			callThreadShowOrderInfo();

		} catch (Exception e) {
			IFisSystem.println("Catch Exception in " + "ACancelOrderCoditionPanel : setOrderInfo");
		}
		setRepaint(true);
	} else {
		// With a null order only the grid is hidden. The confirm panel and error label keep their
		// state.
		getCancelConditionOrderGrid().setVisible(false);
	}

}
public void setOrderNumber(long newOrderNumber) {
	orderNumber = newOrderNumber;
}
public void setRemoveOrder(boolean newRemoveOrder) {
	removeOrder = newRemoveOrder;
}
public void setRepaint(boolean repaint) {
	getCancelConditionOrderGrid().setRepaint(repaint);
}
public void setShowAtiTradeScreen(boolean newShowAtiTradeScreen) {
	ShowAtiTradeScreen = newShowAtiTradeScreen;
}
public void setWinStyle(int newWinStyle) {
	winStyle = newWinStyle;
}
public void setWarning(boolean isWarning) {
    // A warning uses a black background with the M2 colour. Otherwise the FORE5 and FORE10 colours
    // set the background and text.
    if (isWarning) {
        getErrorMessageLabel().setBackground(Color.black);
        getErrorMessageLabel().setForeground(getForeground("M2"));
    } else {
        getErrorMessageLabel().setBackground(getForeground("FORE5"));
        getErrorMessageLabel().setForeground(getForeground("FORE10"));
    }
}
public synchronized void showOrderInfo() {
	int pos = 0;
	int i = 0;
	boolean err = false;
	if (getOrderInfo() == null) {
		err = true;
		getErrorMessageLabel().setText("No Order, Please key Order before view Order");
	}

	String ord_status = getOrderInfo() == null ? "" : getOrderInfo().getStatus();
	// indexOf gives -1 for each absent letter, so six absent letters sum to -6. Each present
	// letter adds its index plus one, at least 1, so the sum is -6 only when none is present. For
	// status "O" the sum is -6 and the cancel goes on. For "X", index 0 plus five -1 values gives
	// -5, so it is refused.
	i = ord_status.indexOf("P") + ord_status.indexOf("X") + ord_status.indexOf("E") + ord_status.indexOf("F")
			+ ord_status.indexOf("R")+ord_status.indexOf("T");
	// -6 means none of the non-cancellable status letters is present
	if (i != -6) {
		err = true;
		getErrorMessageLabel().setText(
				"ConditionNo# " + getOrderInfo().getConditionID() + " Account# " + getOrderInfo().getAccID() + " Can't Cancel Order Status ["
						+ ord_status + "]  Press [ENTER] for continue. ");
		setWarning(false);
	}
	// A null order reaches here with an empty status, whose sum is -6, so only the first message
	// is shown. The grid and confirm panel are hidden, and focus goes to the off-screen action
	// button.
	if (err) {
		if (getOrderInfo() != null)
			getOrderInfo().setIsExpand(true);
		getConfirmTextPanel().setVisible(false);
		getCancelConditionOrderGrid().setVisible(false);
		getErrorMessageLabel().setVisible(true);
		getActionButton().requestFocus();
		return;
	}
	
	getErrorMessageLabel().setVisible(false);
	if (getCancelConditionOrderGrid().isVisible() == false)
		getCancelConditionOrderGrid().setVisible(true);
	IFisSystem.println("=============== WRB (get info order for cancel) : "+ getOrderInfo().getConditionID());
	// clear also makes the confirm panel visible. The user-type check at the end decides whether
	// it stays visible.
	clear();
	// The order side decides one text colour for the whole row.
	compare.compareD(getOrderInfo().getSide());

	getCancelConditionOrderGrid().setGridTextColor(compare.getForeground());

	getCancelConditionOrderGrid().setGridCell(0, pos++, String.valueOf(getOrderInfo().getConditionID()));
	
	// An order number of 0 is shown as a single space.
	if( String.valueOf(getOrderInfo().getOrderNo()).equalsIgnoreCase("0")){
		getCancelConditionOrderGrid().setGridCell(0,pos++, " ");
	}else{
		getCancelConditionOrderGrid().setGridCell(0,pos++, String.valueOf(getOrderInfo().getOrderNo()));
	}
	
	getCancelConditionOrderGrid().setGridCell(0, pos++, getOrderInfo().getAccID());
	// Any side other than B or S leaves the column unset, but pos still advances so the later
	// values stay in their columns.
	switch (getOrderInfo().getSide()) {
	case 'B':
		getCancelConditionOrderGrid().setGridCell(0, pos++, "BUY");
		break;
	case 'S':
		getCancelConditionOrderGrid().setGridCell(0, pos++, "SELL");
		break;
	default:
		pos++;
		break;
	}
	getCancelConditionOrderGrid().setGridCell(0, pos++, getOrderInfo().getSecSymbol());
	getCancelConditionOrderGrid().setGridCell(0, pos++, KnFormat.getDtoS(getOrderInfo().getVolume(), 7));
	getCancelConditionOrderGrid().setGridCell(0, pos++, String.valueOf(getOrderInfo().getPrice())); 
	getCancelConditionOrderGrid().setGridCell(0, pos++, getOrderInfo().getConditionTypeDesc());
	getCancelConditionOrderGrid().setGridCell(0, pos++, getOrderInfo().getTriggerExpression());
	getCancelConditionOrderGrid().setGridCell(0, pos++, getOrderInfo().getStatusDesc());
	
	getCancelConditionOrderGrid().setGridCell(0, pos++, getOrderInfo().getEnterID());
	
	// Read as year, month and day digits at offsets 0-4, 4-6 and 6-8, then reordered to day,
	// month, year for KNDate.toDD_MM_YY. A non-blank value shorter than 8 characters would make
	// substring throw.
	if(!StringUtils.blank(getOrderInfo().getExpireDate())){
		String yy = getOrderInfo().getExpireDate().substring(0, 4);
		String mm = getOrderInfo().getExpireDate().substring(4, 6);
		String dd = getOrderInfo().getExpireDate().substring(6, 8);
		getCancelConditionOrderGrid().setGridCell(0, pos++, ""+KNDate.toDD_MM_YY(dd+mm+yy));
	}else{
		getCancelConditionOrderGrid().setGridCell(0, pos++, " ");
	}
	
	// Read as HHmmss and shown with colons, for example "093015" becomes "09:30:15". It needs at
	// least 6 characters.
	if(!StringUtils.blank(getOrderInfo().getEntryTime())){
		
		String hh = getOrderInfo().getEntryTime().substring(0, 2);
		String mm = getOrderInfo().getEntryTime().substring(2, 4);
		String ss = getOrderInfo().getEntryTime().substring(4, 6);
		
		getCancelConditionOrderGrid().setGridCell(0,pos++, hh+":"+mm+":"+ss);
		
	}else{
		getCancelConditionOrderGrid().setGridCell(0, pos++, "");
	}
	
			// Only in add or remove mode is the instruction number shown, shortened by KnFormat. A
			// blank number clears the label.
			if (isRemoveOrder() || isAddOrder()) {
				Instruction ins = getOrderInfo().getInstruction();
				if (ins != null) {
					if (StringUtils.blank(ins.getInstructNo())) {
						getinstructNoLabel().setText("");
					} else
						getinstructNoLabel().setText(KnFormat.getShortInstructionNo(ins.getInstructNo()));
				}
			}
			
	getErrorMessageLabel().setVisible(false);

		// Only a 'T' user gets the confirm field, preset to confirmKey and focused so Y, N or
		// Enter go straight to it.
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
			getConfirmTextPanel().setVisible(true);
			getConfirmTextField().setText(getConfirmKey());
			// Selecting the text means the first key typed replaces it.
			getConfirmTextField().select(0, 10);
			getConfirmTextField().requestFocus();
		} else
			getConfirmTextPanel().setVisible(false);
	
}
/**
 * These stubs satisfy the base class and listeners but do nothing in this panel.
 */
public void textFieldPanel2_KeyPressed(java.awt.event.KeyEvent keyEvent) {}
public void update(java.util.Observable msg) {}
public void updateBsctByTime(java.lang.Object[] updatedBsctObj) {}
public void updateBsctSometimes(java.lang.Object[] updatedBsctObj) {}
}
