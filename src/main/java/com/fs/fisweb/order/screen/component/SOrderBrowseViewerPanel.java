/*
 * Shows one page of order confirmations in an ScsGrid, with an optional column of checkboxes and
 * an optional column of one-letter labels to the grid's left, one of each per row. setOrderT
 * stores the orders and paints each cell through a single DPCompare, picking text and compare mode
 * by the ColumnData type of each column in getColumnList; an entry whose order number is zero is
 * drawn as a continuation of the last full row above it. SelectedRow, OrderSubKey and
 * OrderSubKeyIndex are shared by the mouse, focus and key handlers: arrows move the row or cycle
 * the sub-key letter shown in that row's label, and Enter or a sub-key letter hands the selected
 * order to the applet and re-sends keys as new events from this panel. initScreenVariable must run
 * once a screen is attached, because it reads colours and the schema; setItemPerPage,
 * setShowCheckBox and setShowLabel rebuild the side panels and call resize, which shifts the grid
 * right by their widths.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrderStatusTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.KNDate;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Observable;

/**
 * Serves as its own ColumnSelectable: initialize registers this panel with the grid as its
 * column-select table, and the getColumnSetting* and setColumnSetting* methods below answer that
 * role.
 */
public class SOrderBrowseViewerPanel extends BaseOrderPanel implements ColumnSelectable {
	private ScsGrid ivjOrderGrid = null;
	private Panel ivjCheckBoxPanel = null;
	private Panel ivjLabelPanel = null;
	private Label ivjHeaderPadding = null;
	/**
	 * Both arrays start empty and are filled only by panelCheckBoxInit and panelLabelInit;
	 * whenever ShowCheckBox or ShowLabel is true, the matching array holds exactly ItemPerPage
	 * components, which the clear, get and set helpers rely on when they index it.
	 */
	private Checkbox CheckBoxArray[] = new Checkbox[0];
	private Label LabelArray[] = new Label[0];
	/**
	 * The orders on show, with array index equal to grid row; the empty starting array lets
	 * setSelectedRow check bounds before setOrderT has been called.
	 */
	private OrdersConfirmT OrderT[] = new OrdersConfirmT[0];
	/**
	 * Defaults until initScreenVariable loads the "BASE1" colours; checkboxes and labels take
	 * these values when they are built, so components built earlier keep the old colours.
	 */
	private Color ComponentForeGround = Color.white;
	private Color ComponentBackGround = Color.black;
	/**
	 * -1 means no row is selected; setSelectedRow turns any index outside 0..OrderT.length-1 into
	 * -1 rather than clamping it.
	 */
	private int SelectedRow = -1; // the selected row (zero base)
	private int ItemPerPage = 6; // Numbers of row of orders on this screen
	/**
	 * Read only by initScreenVariable, where it picks the "TITLE6" header colours over "TITLE1".
	 */
	private boolean AfterClose;
	private boolean ShowCheckBox;
	private boolean ShowLabel;
	/**
	 * True only after setHighLightSelectedRow was asked to highlight while SelectedRow was 0 or
	 * more.
	 */
	private boolean HighLightSelectedRow;
	/**
	 * Letters the user can pick for the selected row; KeyPressed_OrderGrid matches typed keys
	 * against it in upper case, and OrderSubKeyIndex is the position currently shown in the row's
	 * label.
	 */
	private String OrderSubKey = "";
	private int OrderSubKeyIndex;
	/**
	 * Zero until initScreenVariable reads it from the applet; setOrderT passes it to
	 * translateStatus, which maps statuses only for schema 2.
	 */
	private int Schema;
	/**
	 * Four comma-separated fields per entry; the first is the type name that setOrderT compares,
	 * ignoring case, with ColumnData.getType(), and the third is one of L, C or R. With this
	 * built-in list there are 25 entries.
	 */
	private String[] ColumnSettings = { 
			"AcctType,10,L,T", 
			"Account,80,L,A/C#",
			"BrokerID,23,C,Brk",
			"BrokerOrderNumber,64,C,Brk.Order#",
			"Condition,29,C,Cond.",
			"DealVolume,72,R,DealVol",
			"Entry,32,C,Entry",
			"MatchPrice,48,L,Mprice",
			"OrderNumber,64,L,Order#",
			"OrderPrice,48,L,Price",
			"OrderStatus,10,L,OS",
			"OrderTime,56,C,Time",
			"OrderType,7,C,O",
			"OrderVolume,72,R,Volume",
			"PublishVolume,72,R,Publish",
			"PutThroughFlag,7,C,",
			"Quote,8,C,Q",
			"Reason,85,C,Reason",
			"ServiceType,8,C,S",
			"Side,8,L,S",
			"Status,31,C,ST",
			"Symbol,80,L,Symbol",
			"TotalMatch,72,R,Cnf",
			"TTF,20,C,TTF",
			"Unmatch,72,R,UnCnf",
	                };

	
	public final static int _APPLET_WIDTH = 800;
	public final static int _CHECKBOX_PANEL_WIDTH = 15;
	public final static int _LABEL_PANEL_WIDTH = 15;
	/**
	 * Used both to lay out the side panels and to turn a mouse y position into a row in
	 * MousePressed_OrderGrid; the first 20 pixels are the header row.
	 */
	public final static int _GRID_ROW_HEIGHT = 20;
	public final static int _GRID_ROW_GAP = 0;

	/**
	 * setOrderT picks these by fixed index in its Reason branch, so reordering the array changes
	 * which text a status shows.
	 */
	private static final String _REASON_TEXT[] = 	{"Over Credit"	// Side is Buy and ([Status] = "A")
													,"Short Pos."	// Side is Sell and ([Status] = "A")
													,"Putt. Order"	// ([Status] = "DC")
													,"Cancel Putt."	// ([Status] = "XB")
													,"Ext. Order"	// ([Status] = "U")
													};
	/**
	 * Filled by initScreenVariable: columnSettingAll gets an element-by-element copy of
	 * ColumnSettings, while columnSettingDefault points at the same array as ColumnSettings.
	 */
	private String columnSettingAll[];  //all column
	private String columnSettingDefault[]; //default column
	
/**
 * One listener for the panel's focus and the grid's focus, key and mouse events; each handler
 * checks the event source and passes the event to a connEtoC method.
 */
class IvjEventHandler implements java.awt.event.FocusListener, java.awt.event.KeyListener, java.awt.event.MouseListener {
		public void focusGained(java.awt.event.FocusEvent e) {
			// Focus arriving on the panel itself is passed on to the grid by
			// FocusGained_SOrderBrowseViewerPanel.
			if (e.getSource() == SOrderBrowseViewerPanel.this) {
				connEtoC1(e);
			}
			if (e.getSource() == getOrderGrid()) {
				connEtoC2(e);
			}
		};

		public void focusLost(java.awt.event.FocusEvent e) {
			if (e.getSource() == getOrderGrid()) {
				connEtoC3(e);
			}
		};

		/**
		 * Only key presses on the grid are acted on; releases and typed events are ignored.
		 */
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == getOrderGrid()) {
				connEtoC5(e);
			}
		};

		public void keyReleased(java.awt.event.KeyEvent e) {
		};

		public void keyTyped(java.awt.event.KeyEvent e) {
		};

		public void mouseClicked(java.awt.event.MouseEvent e) {
		};

		public void mouseEntered(java.awt.event.MouseEvent e) {
		};

		public void mouseExited(java.awt.event.MouseEvent e) {
		};

		public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == getOrderGrid()) {
				connEtoC4(e);
			}
		};

		public void mouseReleased(java.awt.event.MouseEvent e) {
		};
	};
	/**
	 * Attached to the panel and to the grid in initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Returns false for every transaction code and message.
	 */
	protected boolean checkCancelMessage(int transCode, MessageBase msg) {
		return false;
	}

	protected boolean checkRequestMessage(int transCode, MessageBase msg) {
		return false;
	}

	
	/**
	 * Builds and wires the components only; colours, column settings and the schema wait for
	 * initScreenVariable.
	 */
	public SOrderBrowseViewerPanel() {
		super();
		initialize();
	}


	/**
	 * Blanks every cell of the first ItemPerPage grid rows, then unticks all checkboxes and
	 * empties all labels, with grid repainting held off until the end.
	 */
	public void clear() {
		
		// Needs a screen with an applet attached, since the DPCompare is built from the applet's
		// schema.
		DPCompare compare = new DPCompare(getScreen().getApplet().getSchema());
		setRepaint(false);


		// The loop runs from ItemPerPage - 1 down to 0 inclusive, which is ItemPerPage rows, the
		// same count that setItemPerPage gives the grid.
		for (int r = ItemPerPage - 1 ; r >= 0 ; r--) {
			
			// Walks the grid's own column count, not getColumnList(), so every grid column is
			// blanked.
			for (int col = getOrderGrid().getNumberOfColumns() - 1 ; col >= 0  ; col--) {
				compare.notCompare();
				compare.setText("");
				compare.displayField(getOrderGrid(), r, col);
			}
		}

		panelCheckBoxClear();
		panelLabelClear();

		setRepaint(true);
	}

	
	/**
	 * Each connEtoC method forwards one event to its handler; any Throwable goes to
	 * handleException, whose body is empty, so it goes no further.
	 */
	private void connEtoC1(FocusEvent arg1) {
		try {
			FocusGained_SOrderBrowseViewerPanel(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2: (OrderGrid.focus.focusGained(java.awt.event.FocusEvent) -->
	 * SOrderBrowseViewerPanel.FocusGained_OrderGrid(Ljava.awt.event.FocusEvent;)V)
	 * @param arg1
	 *            java.awt.event.FocusEvent
	 */
	private void connEtoC2(FocusEvent arg1) {
		try {
			FocusGained_OrderGrid(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC3: (OrderGrid.focus.focusLost(java.awt.event.FocusEvent) -->
	 * SOrderBrowseViewerPanel.FocusLost_OrderGrid(Ljava.awt.event.FocusEvent;)V)
	 * @param arg1
	 *            java.awt.event.FocusEvent
	 */
	private void connEtoC3(FocusEvent arg1) {
		try {
			FocusLost_OrderGrid(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC4: (OrderGrid.mouse.mousePressed(java.awt.event.MouseEvent) -->
	 * SOrderBrowseViewerPanel.MousePressed_OrderGrid(Ljava.awt.event.MouseEvent;)V)
	 * @param arg1
	 *            java.awt.event.MouseEvent
	 */
	private void connEtoC4(MouseEvent arg1) {
		try {
			MousePressed_OrderGrid(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC5: (OrderGrid.key.keyPressed(java.awt.event.KeyEvent) -->
	 * SOrderBrowseViewerPanel.KeyPressed_OrderGrid(Ljava.awt.event.KeyEvent;)V)
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */
	private void connEtoC5(KeyEvent arg1) {
		try {
			KeyPressed_OrderGrid(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * 改變 KeyEvent 的 keyChar 並送出
	 * @param newKeyChar
	 *            char
	 * @param keyEvent
	 *            java.awt.event.KeyEvent
	 */
	private void dispatchKeyEvent(char newKeyChar, KeyEvent keyEvent) {
		// The char is used as both key code and key char, and the source becomes this panel with a
		// zero timestamp; for an upper-case letter the two agree, e.g. 'S' is 83, which is VK_S,
		// and ' ' is 32, VK_SPACE.
		KeyEvent e = new KeyEvent(this, keyEvent.getID(),
				0, keyEvent.getModifiers(), newKeyChar, newKeyChar);

		// The event goes to this panel rather than the grid, and ivjEventHandler only handles key
		// presses whose source is the grid, so KeyPressed_OrderGrid is not re-entered.
		dispatchEvent(e);

		return;
	}

	/**
	 * 改變 KeyEvent 的 keyCode 並送出
	 * @param newKeyCode
	 *            int
	 * @param keyEvent
	 *            java.awt.event.KeyEvent
	 */
	private void dispatchKeyEvent(int newKeyCode, KeyEvent keyEvent) {
		// Built with the constructor that takes a key code but no key char.
		KeyEvent e = new KeyEvent(this, keyEvent.getID(),
				0, keyEvent.getModifiers(), newKeyCode);

		dispatchEvent(e);

		return;
	}

	/**
	 * 送出一模一樣的 KeyEvent
	 * @param keyEvent
	 *            java.awt.event.KeyEvent
	 */
	private void dispatchKeyEvent(KeyEvent keyEvent) {
		// Keeps the key code and key char; only the source and timestamp differ from the original.
		KeyEvent e = new KeyEvent(this, keyEvent.getID(),
				0, keyEvent.getModifiers(), keyEvent.getKeyCode(), keyEvent.getKeyChar());

		dispatchEvent(e);

		return;
	}

	/**
	 * 送出子鍵
	 * @param keyEvent
	 *            java.awt.event.KeyEvent
	 */
	private void dispatchSubKey(KeyEvent keyEvent) {
		String tmp;

		// panelLabelGetText gives null when labels are hidden or SelectedRow is -1, and that case
		// sends a space just like an empty label.
		tmp = panelLabelGetText(SelectedRow);
		if (tmp == null || tmp.length() <= 0) {
			dispatchKeyEvent(' ', keyEvent);
		} else {
			dispatchKeyEvent(tmp.charAt(0), keyEvent);
		}

		return;
	}

	/**
	 * FocusGained_OrderGrid.
	 */
	private void FocusGained_OrderGrid(java.awt.event.FocusEvent focusEvent) {
		// Labels are cleared before the sub-key index is reset to 0, so afterwards only the
		// selected row shows a letter, the first of OrderSubKey.
		setHighLightSelectedRow(true);

		panelLabelClear();
		setOrderSubKeyIndex(0);

		return;
	}

	/**
	 * FocusGained_SOrderBrowseViewerPanel. 將 focus 轉給 OrderGrid
	 */
	private void FocusGained_SOrderBrowseViewerPanel(java.awt.event.FocusEvent focusEvent) {
			// Keeps keyboard focus on the grid, where ivjEventHandler listens for keys.
			getOrderGrid().requestFocus();
		return;
	}

	/**
	 * FocusLost_OrderGrid.
	 */
	private void FocusLost_OrderGrid(java.awt.event.FocusEvent focusEvent) {
		// Also tells the applet the sub-key can no longer be opened, through
		// setHighLightSelectedRow.
		setHighLightSelectedRow(false);

		return;
	}

	/**
	 * Return the CheckBoxPanel property value.
	 * @return java.awt.Panel
	 */
	private Panel getCheckBoxPanel() {
		// Created once on first use with no layout manager; x 0 and width 15 match
		// _CHECKBOX_PANEL_WIDTH, and panelCheckBoxInit later sets the height from the row count.
		if (ivjCheckBoxPanel == null) {
			try {
				ivjCheckBoxPanel = new java.awt.Panel();
				ivjCheckBoxPanel.setName("CheckBoxPanel");
				ivjCheckBoxPanel.setLayout(null);
				ivjCheckBoxPanel.setBounds(0, 0, 15, 200);
				ivjCheckBoxPanel.setVisible(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckBoxPanel;
	}

	/**
	 * 回傳所有的欄位設定值
	 * <p>
	 * 此處之欄位名稱是程式內部用、不是顯示用; 程式內部名稱有可能會與顯示名稱相等(如symbol), 亦有可能不同(如Stock).
	 * <p>
	 * @return java.lang.String[]
	 */
	public String[] getColumnSettingAll() {

		// Null until initScreenVariable has run.
		return columnSettingAll;
	}

	/**
	 * 
	 * 回傳所有的預設欄位設定值
	 * <p>
	 * 此處之欄位名稱是程式內部用、不是顯示用; 程式內部名稱有可能會與顯示名稱相等(如symbol), 亦有可能不同(如Stock).
	 * <p>
	 * 
	 * @return java.lang.String[]
	 */
	public String[] getColumnSettingDefault() {

		// The same array object as ColumnSettings at the last initScreenVariable or
		// setColumnSettingDefault call.
		return columnSettingDefault;

	}
	/**
	* 依排列順序回傳所有的欄位設定值
	* <p>
	* 此處之欄位名稱是程式內部用、不是顯示用; 程式內部名稱有可能會與顯示名稱相等(如symbol), 亦有可能不同(如Stock).
	* <p>
	* @return java.lang.String[]
	*/
	public String[] getColumnSettings() {
		// Returns the live ColumnSettings array itself.
		return ColumnSettings;
	}
	/**
	* 取得 grid 預設欄位設定; 回傳值即是 getColumnSettings ; 
	* <p>
	* 此處之欄位名稱是程式內部用、不是顯示用; 程式內部名稱有可能會與顯示名稱相等(如symbol), 亦有可能不同(如Stock).
	* <p>
	* @return java.lang.String[]
	*/
	public String[] getDefaultColumnSetting() {
		return ColumnSettings;
	}
	/**
	* 取得需顯示更改欄位名稱的Grid
	* <p>
	* @return com.torrenix.awt.ScsGrid
	*/
	public com.torrenix.awt.ScsGrid getGridToSetting() {
		// The ColumnSelectable hook; the order grid is the grid whose columns are set.
		return getOrderGrid();
	}
	/**
	 * Return the HeaderPadding property value.
	 * @return java.awt.Label
	 */
	private Label getHeaderPadding() {
		// Covers the header-row space to the left of the grid above the side panels; resize sets
		// its width to the combined width of the visible side panels.
		if (ivjHeaderPadding == null) {
			try {
				ivjHeaderPadding = new java.awt.Label();
				ivjHeaderPadding.setName("HeaderPadding");
				ivjHeaderPadding.setText("");
				ivjHeaderPadding.setBounds(0, 0, 30, 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHeaderPadding;
	}

	/**
	 * 取得每頁可顯示出的筆數.
	 * @return int
	 */
	public int getItemPerPage() {
		return ItemPerPage;
	}

	/**
	 * Return the LabelPanel property value.
	 * @return java.awt.Panel
	 */
	private Panel getLabelPanel() {
		// Starts at x 15, just right of the checkbox panel; resize moves it to x 0 when checkboxes
		// are hidden.
		if (ivjLabelPanel == null) {
			try {
				ivjLabelPanel = new java.awt.Panel();
				ivjLabelPanel.setName("LabelPanel");
				ivjLabelPanel.setLayout(null);
				ivjLabelPanel.setBounds(15, 0, 15, 200);
				ivjLabelPanel.setVisible(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelPanel;
	}

	/**
	 * Return the OrderGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private com.torrenix.awt.ScsGrid getOrderGrid() {
		// Created once on first use; the grid starts with 7 rows at x 30, leaving room for both
		// 15-pixel side panels until resize moves it.
		if (ivjOrderGrid == null) {
			try {
				ivjOrderGrid = new com.torrenix.awt.ScsGrid();
				ivjOrderGrid.setName("OrderGrid");
				ivjOrderGrid.setRowGap(0);
				// Each entry is a pipe-separated column description whose first field is the
				// header text.
				String gridColumnSettings[] = { "ORDER#|LEFT|CENTER|64|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|7|false|true|false|VARIABLEWIDTH",
						"S|CENTER|CENTER|8|false|true|false|VARIABLEWIDTH",
						"STOCK|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
						"VOLUME|CENTER|CENTER|72|false|true|false|VARIABLEWIDTH",
						"PRICE|LEFT|CENTER|48|false|true|false|VARIABLEWIDTH",
						"MATCHED|CENTER|CENTER|72|false|true|false|VARIABLEWIDTH",
						"UMATCH|CENTER|CENTER|72|false|true|false|VARIABLEWIDTH",
						"PUBLISH|CENTER|CENTER|72|false|true|false|VARIABLEWIDTH",
						"ACCOUNT|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
						"ST|CENTER|CENTER|31|false|true|false|VARIABLEWIDTH",
						"Q|CENTER|CENTER|8|false|true|false|VARIABLEWIDTH",
						"T|CENTER|CENTER|10|false|true|false|VARIABLEWIDTH",
						"O|CENTER|CENTER|7|false|true|false|VARIABLEWIDTH",
						"STYPE|CENTER|CENTER|8|false|true|false|VARIABLEWIDTH",
						"ENTRY|CENTER|CENTER|32|false|true|false|VARIABLEWIDTH",
						"TIME|CENTER|CENTER|56|false|true|false|VARIABLEWIDTH",
						"MATCHPRICE|LEFT|CENTER|48|false|true|false|VARIABLEWIDTH",
						"BK#|CENTER|CENTER|16|false|true|false|VARIABLEWIDTH",
						"BK.ORD#|CENTER|CENTER|64|false|true|false|VARIABLEWIDTH",
						"REASON|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH"
				};
				ivjOrderGrid.setColumnSettings(gridColumnSettings);
				ivjOrderGrid.setSelectedBlankRow(false);
				ivjOrderGrid.setRowSelectColor(Color.white);
				ivjOrderGrid.setBounds(30, 0, 1031, 160);
				ivjOrderGrid.setRowSelectBackgroundColor(Color.blue);
				ivjOrderGrid.setRowSelectBorder(false);
				ivjOrderGrid.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjOrderGrid.setNumberOfRows(7);
				ivjOrderGrid.setKeyMove(false);
				ivjOrderGrid.setRowSelectFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjOrderGrid.setCellSelection(false);
				ivjOrderGrid.setColumnGap(3);
				ivjOrderGrid.setCustomizeGrid(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrderGrid;
	}

	/**
	 * 取得子鍵
	 * @return java.lang.String
	 */
	public String getOrderSubKey() {
		return OrderSubKey;
	}

	/**
	 * 回傳委託欄位的 data list.
	 * @return com.fs.fisweb.order.data.OrdersConfirmT[]
	 */
	public OrdersConfirmT[] getOrderT() {
		return OrderT;
	}

	/**
	 * 取得SelectedRow.
	 * @return int
	 */
	public int getSelectedRow() {
		return SelectedRow;
	}

	/**
	 * 回傳委託欄位標題的 header effect.
	 * @return int
	 */
	public int getWinStyle() {
		// Passes straight through to the grid's header effect.
		return getOrderGrid().getHeaderEffect();
	}

	/**
	 * Called whenever the part throws an exception.
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * handle KeyPressed event.
	 */
	public boolean handleKeyPressed(KeyEvent keyEvent) {
		// Adds nothing to BaseOrderPanel's handling.
		return super.handleKeyPressed(keyEvent);
	}

	/**
	 * initConnections.
	 * @exception java.lang.Exception
	 *                The exception description.
	 */
	private void initConnections() throws java.lang.Exception {
		// The panel itself only gets the focus listener, so key and mouse handling comes from the
		// grid alone.
		this.addFocusListener(ivjEventHandler);
		
		getOrderGrid().addFocusListener(ivjEventHandler);
		getOrderGrid().addMouseListener(ivjEventHandler);
		getOrderGrid().addKeyListener(ivjEventHandler);
	}

	/**
	 * 實體化本panel; 產生 ScsGrid 及 Panel 來顯示資料.
	 */
	private void initialize() {
		try {
			// Fixed 800 by 300 starting size; resize later sets the height from the grid.
			this.setName("SOrderBrowseViewerPanel");
			this.setSize(_APPLET_WIDTH, 300);

			// this is for header padding
			this.add(getHeaderPadding(), getHeaderPadding().getName());
			this.add(getOrderGrid(), getOrderGrid().getName());

			this.add(getLabelPanel(), getLabelPanel().getName());
			this.add(getCheckBoxPanel(), getCheckBoxPanel().getName());

			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Runs outside the try block, so the grid is linked to this panel as its column-select
		// table even if a step above threw.
		this.getGridToSetting().setColumnSelectTable(this);
	}

	/**
	 * initScreenVariable.
	 */
	protected void initScreenVariable() {
		// Must run after a screen is attached, since it reads colours from this panel's palette
		// and the schema from the applet; it can run again to pick up a changed AfterClose.
		this.setRepaint(false);

		ComponentForeGround = this.getForeground("BASE1");
		ComponentBackGround = this.getBackground("BASE1");

		// Only the two side panels are recoloured here; checkboxes and labels already built keep
		// the colours they were given.
		this.getLabelPanel().setForeground(ComponentForeGround);
		this.getLabelPanel().setBackground(ComponentBackGround);
		this.getCheckBoxPanel().setForeground(ComponentForeGround);
		this.getCheckBoxPanel().setBackground(ComponentBackGround);

		Color bk, fg;
		if (AfterClose) {
			bk = this.getBackground("TITLE6");
			fg = this.getForeground("TITLE6");
		} else {
			bk = this.getBackground("TITLE1");
			fg = this.getForeground("TITLE1");
		}

		this.getOrderGrid().setHeaderBackground(bk);
		this.getOrderGrid().setHeaderColor(fg);
		this.getHeaderPadding().setForeground(fg);
		this.getHeaderPadding().setBackground(bk);

		// Replaces the blue selection background set in getOrderGrid with the palette's "HL1"
		// colour.
		this.getOrderGrid().setRowSelectBackgroundColor(this.getBackground("HL1"));
	
		// Re-applies the current settings so getColumnList() matches them before setOrderT draws
		// anything.
		setColumnSettings(ColumnSettings);
		
		Schema = this.getScreen().getApplet().getSchema();

		
		this.setRepaint(true);
	
		
		// After this, changing ColumnSettings through setColumnSettings leaves columnSettingAll
		// untouched, because it holds its own copy of the entries, while columnSettingDefault
		// keeps the old array.
		columnSettingDefault = this.getColumnSettings();
		columnSettingAll = new String[this.getColumnSettings().length];
		for (int i = 0; i < columnSettingAll.length; i++) {
			columnSettingAll[i] = this.getColumnSettings()[i];
		}
	}

	/**
	 * 是否處以 After close 狀態; 會影響標題列的顏色.
	 * @return boolean
	 */
	public boolean isAfterClose() {
		return AfterClose;
	}

	/**
	 * 是否 highlight 所選到之 Item.
	 * @return boolean
	 */
	public boolean isHighLightSelectedRow() {
		return HighLightSelectedRow;
	}

	/**
	 * 委託回報視窗是否顯示勾選框.
	 * @return boolean
	 */
	public boolean isShowCheckBox() {
		return ShowCheckBox;
	}

	/**
	 * 委託回報視窗是否顯示 Label.
	 * @return boolean
	 */
	public boolean isShowLabel() {
		return ShowLabel;
	}

	/**
	 * KeyPressed_OrderGrid.
	 */
	private void KeyPressed_OrderGrid(KeyEvent keyEvent) {
		// Grid repainting is held off while the key is handled; setHighLightSelectedRow turns it
		// back on part way for the arrow keys.
		this.setRepaint(false);

		switch (keyEvent.getKeyCode()) {
		// Enter first hands the selected order to the applet, then sends the row's sub-key letter,
		// then re-sends Enter itself.
		case KeyEvent.VK_ENTER:
			setDefaultOrder();
			dispatchSubKey(keyEvent);
			dispatchKeyEvent(keyEvent);
			break;

		case KeyEvent.VK_LEFT:
			setOrderSubKeyIndex(OrderSubKeyIndex - 1);

			// This sends the selected row's sub-key, or a space when panelLabelGetText has no
			// text for it.
			dispatchSubKey(keyEvent);
			dispatchKeyEvent(keyEvent);
			break;

		// The sub-key letter is reset and sent for the row before the move. Moving up from row 0
		// gives -1, so nothing stays highlighted and the Up key is re-sent; moving up from -1
		// tries -2, which also becomes -1.
		case KeyEvent.VK_UP:
			setOrderSubKeyIndex(0);
			dispatchSubKey(keyEvent);

			setSelectedRow(SelectedRow - 1);
			setHighLightSelectedRow(true);

			if (SelectedRow < 0) {
				dispatchKeyEvent(keyEvent);
			}
			break;

		// The index wraps through setOrderSubKeyIndex, e.g. Right on the last letter of "ABC"
		// shows "A" again.
		case KeyEvent.VK_RIGHT:
			setOrderSubKeyIndex(OrderSubKeyIndex + 1);

			dispatchSubKey(keyEvent);
			dispatchKeyEvent(keyEvent);
			break;

		// With 3 orders, Down from row 2 asks for row 3, which setSelectedRow turns into -1, so
		// the highlight goes and the Down key is re-sent; Down from -1 selects row 0.
		case KeyEvent.VK_DOWN:
			setOrderSubKeyIndex(0);
			dispatchSubKey(keyEvent);

			setSelectedRow(SelectedRow + 1);
			setHighLightSelectedRow(true);
			if (SelectedRow < 0) {
				dispatchKeyEvent(keyEvent);
			}
			break;

		default:
			// Any other key also hands the selected order to the applet first. With OrderSubKey
			// "BS", typing 's' becomes "S" at index 1, so the label shows S, then S and Enter are
			// sent; a key not in OrderSubKey is re-sent unchanged.
			setDefaultOrder();

			String str = keyEvent.getKeyChar() + "";
			str = str.toUpperCase();

			int i = OrderSubKey.indexOf(str);
			if (i >= 0) {
				setOrderSubKeyIndex(i);

				dispatchKeyEvent(str.charAt(0), keyEvent);
				dispatchKeyEvent(KeyEvent.VK_ENTER, keyEvent);
			} else {
				dispatchKeyEvent(keyEvent);
			}
			break;
		}

		this.setRepaint(true);

		return;
	}

	/**
	 * main entrypoint - starts the part when it is run as an application.
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(String[] args) {
		// Shows the panel alone in a frame, grown by the frame's insets, and exits the process
		// when the window closes.
		try {
			java.awt.Frame frame = new java.awt.Frame();
			com.fs.fisweb.order.screen.component.SOrderBrowseViewerPanel aSOrderBrowseViewerPanel;
			aSOrderBrowseViewerPanel = new com.fs.fisweb.order.screen.component.SOrderBrowseViewerPanel();
			frame.add("Center", aSOrderBrowseViewerPanel);
			frame.setSize(aSOrderBrowseViewerPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * MousePressed_OrderGrid.
	 */
	private void MousePressed_OrderGrid(java.awt.event.MouseEvent mouseEvent) {
		// Converts the click's y inside the grid to an order index below the 20-pixel header: y 65
		// gives (65-20)/20 = 2. Integer division rounds toward zero, so y 10 gives 0 and a header
		// click selects row 0. A click below the last order selects the last order, and with no
		// orders the row becomes -1.
		int n = (OrderT == null) ? 0 : OrderT.length;
		int i = (mouseEvent.getPoint().y - _GRID_ROW_HEIGHT) / _GRID_ROW_HEIGHT;
		if (i < n) {
			setSelectedRow(i);
		} else {
			setSelectedRow(n - 1);
		}

		setHighLightSelectedRow(true);

		// The overridden requestFocus moves focus to the grid and highlights the row, which is
		// only done when there is an order to select.
		if( n > 0 ){
			requestFocus();
		}

		return;
	}

	/**
	 * 處理登入事件
	 */
	public void onLogin() {
		// Login does nothing in this panel.
		return;
	}

	/**
	 * 處理登出事件
	 */
	public void onLogout() {
		return;
	}

	/**
	 * panelCheckBoxClear.
	 */
	private void panelCheckBoxClear() {
		// Hidden checkboxes mean an empty array, so returning early avoids indexing it.
		if (ShowCheckBox == false) {
			return;
		}

		for (int i = ItemPerPage - 1; i >= 0; i--) {
			CheckBoxArray[i].setState(false);
		}

		return;
	}

	/**
	 * 取得 panelCheckBox 狀態.
	 * @return boolean
	 * @param index
	 *            int
	 */
	public boolean panelCheckBoxGetState(int index) {
		// False both for an unticked box and for a hidden panel or bad index, so callers cannot
		// tell these apart.
		if (ShowCheckBox == false) {
			return false;
		}

		if (index >= 0 && index < ItemPerPage) {
			return CheckBoxArray[index].getState();
		} else {
			return false;
		}
	}

	/**
	 * panelCheckBoxInit.
	 */
	private void panelCheckBoxInit() {
		// Three cases: hidden drops any existing boxes once and hides the panel; shown with
		// ItemPerPage boxes already keeps them and their ticks; otherwise all boxes are rebuilt
		// unticked. For 6 rows the panel is 20 + 6*20 + 6*0 = 140 pixels high.
		final int total = CheckBoxArray.length;

		if (ShowCheckBox == false) {
			if (total != 0) {
				CheckBoxArray = new Checkbox[0];

				this.getCheckBoxPanel().removeAll();

				this.getCheckBoxPanel().setVisible(false);
			}

			return;
		}

		if (total == ItemPerPage) {
			return;
		}

		CheckBoxArray = new Checkbox[ItemPerPage];

		this.getCheckBoxPanel().setSize(_CHECKBOX_PANEL_WIDTH, _GRID_ROW_HEIGHT + ItemPerPage * _GRID_ROW_HEIGHT + ItemPerPage * _GRID_ROW_GAP);

		this.getCheckBoxPanel().removeAll();

		this.getCheckBoxPanel().setVisible(true);

		for (int i = ItemPerPage - 1; i >= 0; i--) {
			CheckBoxArray[i] = new Checkbox();
			CheckBoxArray[i].setName("checkBoxOBV" + i);
			CheckBoxArray[i].setForeground(ComponentForeGround);
			CheckBoxArray[i].setBackground(ComponentBackGround);
			// Box i sits 3 pixels below the top of grid row i, e.g. row 0 at y 23, so the 15-pixel
			// box is centred inside the 20-pixel row.
			CheckBoxArray[i].setLocation(0, _GRID_ROW_HEIGHT + i * _GRID_ROW_HEIGHT + 3);
			CheckBoxArray[i].setSize(_CHECKBOX_PANEL_WIDTH, _CHECKBOX_PANEL_WIDTH);
			CheckBoxArray[i].setVisible(true);

			this.getCheckBoxPanel().add(CheckBoxArray[i], CheckBoxArray[i].getName());
		}

		return;
	}

	/**
	 * 設定 panelCheckBoxState.
	 * @param index
	 *            int
	 * @param state
	 *            boolean
	 */
	public boolean panelCheckBoxSetState(int index, boolean state) {
		// Returns true only when the box was actually set.
		if (ShowCheckBox == false) {
			return false;
		}

		if (index >= 0 && index < ItemPerPage) {
			CheckBoxArray[index].setState(state);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 更改 panelCheckBoxState; 若原狀態為 true 則改為 false; 原狀態為 false 則改為 true;
	 */
	public boolean panelCheckBoxToggleState(int index) {
		// Flips one box; false means the panel is hidden or the index is outside 0..ItemPerPage-1.
		if (ShowCheckBox == false) {
			return false;
		}

		if (index >= 0 && index < ItemPerPage) {
			CheckBoxArray[index].setState(!CheckBoxArray[index].getState());
			return true;
		} else {
			return false;
		}
	}

	/**
	 * panelLabelClear.
	 */
	private void panelLabelClear() {
		// Hidden labels mean an empty array, so returning early avoids indexing it.
		if (ShowLabel == false) {
			return;
		}

		for (int i = ItemPerPage - 1; i >= 0; i--) {
			LabelArray[i].setText("");
		}

		return;
	}

	/**
	 * 取得 Label 的 text.
	 * @return java.lang.String
	 * @param index
	 *            int
	 */
	public String panelLabelGetText(int index) {
		// Null when labels are hidden or the index is out of range; dispatchSubKey sends a space
		// in that case.
		if (ShowLabel == false) {
			return null;
		}

		if (index >= 0 && index < ItemPerPage) {
			return LabelArray[index].getText();
		} else {
			return null;
		}
	}

	/**
	 * panelLabelInit.
	 */
	private void panelLabelInit() {
		// Follows the same three cases as panelCheckBoxInit; rebuilding empties every label.
		final int total = LabelArray.length;

		if (ShowLabel == false) {
			if (total != 0) {
				LabelArray = new Label[0];

				this.getLabelPanel().removeAll();

				this.getLabelPanel().setVisible(false);
			}

			return;
		}

		if (total == ItemPerPage) {
			return;
		}

		LabelArray = new Label[ItemPerPage];

		this.getLabelPanel().setSize(_LABEL_PANEL_WIDTH, _GRID_ROW_HEIGHT + ItemPerPage * _GRID_ROW_HEIGHT + ItemPerPage * _GRID_ROW_GAP);

		this.getLabelPanel().removeAll();

		this.getLabelPanel().setVisible(true);

		for (int i = ItemPerPage - 1; i >= 0; i--) {
			LabelArray[i] = new Label();
			LabelArray[i].setName("labelOBV" + i);
			LabelArray[i].setForeground(ComponentForeGround);
			LabelArray[i].setBackground(ComponentBackGround);
			// Label i is one full row high at y 20 + i*20, lining up with grid row i under the
			// header.
			LabelArray[i].setLocation(0, _GRID_ROW_HEIGHT + i * _GRID_ROW_HEIGHT);
			LabelArray[i].setSize(_LABEL_PANEL_WIDTH, _GRID_ROW_HEIGHT);
			LabelArray[i].setVisible(true);

			this.getLabelPanel().add(LabelArray[i], LabelArray[i].getName());
		}

		return;
	}

	/**
	 * 設定 Label 的 text.
	 * @param index
	 *            int
	 * @param text
	 *            java.lang.String
	 */
	public boolean panelLabelSetText(int index, String text) {
		// Returns true only when the text was stored; setOrderSubKeyIndex depends on this quietly
		// skipping row -1.
		if (ShowLabel == false) {
			return false;
		}

		if (index >= 0 && index < ItemPerPage) {
			LabelArray[index].setText(text);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * requestFocus.
	 */
	public void requestFocus() {
		// Overrides the component method so that focusing the panel focuses the grid and restores
		// the row highlight.
		this.getOrderGrid().requestFocus();
		setHighLightSelectedRow(true);

		return;
	}

	/**
	 * 回復上次所收到的訊息.
	 */
	public void resetMessage() {

		return;
	}

	/**
	 * 調整 panel 之大小
	 */
	public void resize() {
		// x adds up the widths of the visible side panels. With both shown the checkbox panel is
		// at 0, the label panel at 15 and the grid at 30; with labels only, the grid is at 15;
		// with neither, the padding has zero width and the grid is at 0.
		int x = 0;
		int y = 0;

		this.setRepaint(false);

		if (ShowCheckBox) {
			this.getCheckBoxPanel().setLocation(0, 0);

			x += this.getCheckBoxPanel().getSize().width;
		}

		if (ShowLabel) {
			this.getLabelPanel().setLocation(x, 0);

			x += this.getLabelPanel().getSize().width;
		}

		this.getHeaderPadding().setSize(x, _GRID_ROW_HEIGHT);
		this.getOrderGrid().setLocation(x, 0);

		// Width stays at 800 while the height follows the grid.
		this.setSize(_APPLET_WIDTH, this.getOrderGrid().getSize().height);

		this.setRepaint(true);

		return;
	}

	/**
	 * The account id is ignored by this panel.
	 */
	public void setAccID(String newAccID) {

		return;
	}

	/**
	 * 設置 AfterClose.
	 * @param newAfterClose
	 *            boolean
	 */
	public void setAfterClose(boolean newAfterClose) {
		// Only stores the flag; header colours change at the next initScreenVariable call.
		AfterClose = newAfterClose;

		return;
	}

	/**
	 * 設置預設欄位設定值.
	 * @param newColumnSetting
	 *            java.lang.String[]
	 */
	public void setColumnSettingDefault(String[] newColumnSetting) {
		// Points both fields at the same array and does not refresh getColumnList(), so the grid
		// keeps its columns until setColumnSettings or initScreenVariable runs.
		columnSettingDefault = newColumnSetting;
		ColumnSettings = newColumnSetting;
		return;
	}
	/**
	* 設定欄位設定
	* <p>
	* 此處之欄位名稱是程式內部用、不是顯示用; 程式內部名稱有可能會與顯示名稱相等(如symbol), 亦有可能不同(如Stock).
	* <p>
	* @param newColumnSettings
	*            java.lang.String[]
	*/
	public void setColumnSettings(String[] newColumnSettings) {
		// Unlike setColumnSettingDefault, this refreshes getColumnList(), whose ColumnData types
		// decide which branch setOrderT takes for each column.
		this.ColumnSettings = newColumnSettings;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
		return  ;
	}
	/**
	 * 設定預設值.
	 * @param newColumnSetting
	 *            java.lang.String[]
	 */
	public void setDefaultColumnSetting(String[] newColumnSetting) {
	  // Sets the current settings only; columnSettingDefault is left as it was.
	  setColumnSettings(newColumnSetting);
	}
	/**
	 * 設定預設委託.
	 */
	private void setDefaultOrder() {
		// The row is forced into range before use: with 3 orders, SelectedRow -1 sends order 0 and
		// SelectedRow 5 sends order 2. With no orders the applet is not touched.
		if (OrderT == null) {
			return;
		}

		final int i = OrderT.length;

		if (i > 0) {
			getScreen().getApplet().setOrderObject(OrderT[(SelectedRow >= i) ? (i - 1) : ((SelectedRow < 0) ? 0 : SelectedRow)]);
		}

		return;
	}

	/**
	 * 設置 SelectedRow 是否為 HighLight.
	 * @param newHighLightSelectedRow
	 *            boolean
	 */
	public void setHighLightSelectedRow(boolean newHighLightSelectedRow) {
		// Deselecting every row first keeps at most one grid row selected. The applet's sub-key
		// flag follows the result, so it is on only when a real row is highlighted.
		this.setRepaint(false);

		this.getOrderGrid().deselectAllRows();
		if (newHighLightSelectedRow && SelectedRow >= 0) {
			HighLightSelectedRow = true;
			this.getOrderGrid().getRow(SelectedRow).setSelected(true);

			getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
		} else {
			HighLightSelectedRow = false;

			getScreen().getApplet().setCanOpenOrderEntrySubKey(false);
		}

		this.setRepaint(true);

		return;
	}

	/**
	 * 設置每頁可顯示出的筆數.
	 * @param newItemPerPage
	 *            int
	 */
	public void setItemPerPage(int newItemPerPage) {
		// Setting the current value returns at once. Otherwise the grid gets the new row count,
		// SelectedRow is checked again against OrderT, and the side panels are rebuilt after
		// ItemPerPage changes so their arrays match the new count before resize lays them out.
		if (ItemPerPage == newItemPerPage) {
			return;
		}

		ItemPerPage = newItemPerPage;
		this.getOrderGrid().setNumberOfRows(ItemPerPage);
		setSelectedRow(SelectedRow);

		panelCheckBoxInit();
		panelLabelInit();
		resize();
	}

	/**
	 * 設定子鍵.
	 * @param newOrderSubKey
	 *            java.lang.String
	 */
	public void setOrderSubKey(String newOrderSubKey) {
		// OrderSubKeyIndex and the labels are not touched; the next setOrderSubKeyIndex call wraps
		// a stale index back into range.
		OrderSubKey = newOrderSubKey;

		return;
	}

	/**
	 * setOrderSubKeyIndex.
	 */
	private void setOrderSubKeyIndex(int newOrderSubKeyIndex) {
		int i = OrderSubKey.length();

		// The index wraps both ways. With OrderSubKey "ABC", -1 becomes 2 and 3 becomes 0.
		// With an empty OrderSubKey no character is read and the label is left as it is.
		OrderSubKeyIndex = (newOrderSubKeyIndex < 0) ? (i - 1) : ((newOrderSubKeyIndex >= i) ? 0 : newOrderSubKeyIndex);

		// Any negative request gives the last letter and any request at or past the end gives the
		// first, e.g. 7 with "ABC" gives 0. The label write goes to SelectedRow and is dropped
		// when labels are hidden or no row is selected.
		if (i > 0)
			panelLabelSetText(SelectedRow, OrderSubKey.charAt(OrderSubKeyIndex) + "");

		return;
	}

	/**
	 * 設置委託欄位的 data list.
	 * @param newOrderT
	 *            com.fs.fisweb.order.data.OrdersConfirmT[]
	 */
	public void setOrderT(OrdersConfirmT[] newOrderT) {
		// The array is stored before painting so setSelectedRow and setDefaultOrder see the new
		// orders; a null or empty array goes to clear() instead.
		OrderT = newOrderT;

		this.setRepaint(false);

		if (newOrderT != null && newOrderT.length > 0) {
			// One DPCompare is reused for every cell: each branch sets the compare mode and text,
			// then displayField draws that cell.
			DPCompare compare = new DPCompare(getScreen().getApplet().getSchema());
			Securities sec = null;
			String sym = null;
			int r = 0;
			// Index of the latest full row; continuation rows take their side and order price from
			// it. It starts at 0, so a continuation entry at index 0 reads from itself.
			int lastFullRow=0;
			// Marks the rows painted below so the blanking loop leaves them alone.
			boolean drawn[] = new boolean[newOrderT.length];

			// Array index is used as the grid row, so a null entry leaves its row blank instead of
			// shifting later orders up.
			for (int row = 0; row < newOrderT.length; row++) {
				if (newOrderT[row] != null) {
					r++;

					if (newOrderT[row].getOrderNo() != 0) {
						// The symbol is normalised only to look up the security, whose type and
						// decimals format the order price.
						sym = SecurityFunction.toNormalStock(newOrderT[row].getSecSymbol());
						sec = SecuritiesTable.getSecBySymbol(sym);

						// A row whose symbol is not in SecuritiesTable is not redrawn here, so the
						// later blanking loop clears it.
						if (sec != null) {
							ColumnData cd = null;
							
		
							lastFullRow=row;
							drawn[row] = true;
							
							// Column index col is both the getColumnList() position and the grid
							// column written by displayField.
							for (int col = 0; col < getColumnList().size(); col++) {
								cd = getColumnList().getColumnData(col);
								if (cd.getType().equalsIgnoreCase("OrderNumber")) {
									// Order numbers take their compare mode from KNDate.isMorning
									// on the order time, not from the side as most other columns
									// do.
									compare.compareM(KNDate.isMorning(newOrderT[row].getOrderTime()));
									compare.setText(String.valueOf(newOrderT[row].getOrderNo()));
								} else if (cd.getType().equalsIgnoreCase("BrokerOrderNumber")) {
									compare.compareM(KNDate.isMorning(newOrderT[row].getOrderTime()));
									compare.setText(KnFormat.getLong(newOrderT[row].getBrokerOrderNo(), 0));
								} else if (cd.getType().equalsIgnoreCase("PutThroughFlag")) {
									// The put-through column compares against a fixed 'P' and
									// shows the order type.
									compare.compareD('P');
									compare.setText(String.valueOf(newOrderT[row].getOrderType()));
								} else if (cd.getType().equalsIgnoreCase("Side")) {
									// Most columns compare on the side, so the cells of one order
									// share the same side-based mode.
									compare.compareD(newOrderT[row].getSide());
									compare.setText(newOrderT[row].getSide());
								} else if (cd.getType().equalsIgnoreCase("Symbol")) {
									compare.compareD(newOrderT[row].getSide());
									compare.setText(newOrderT[row].getSecSymbol());
								} else if (cd.getType().equalsIgnoreCase("Account")) {
									compare.compareD(newOrderT[row].getSide());
									compare.setText(newOrderT[row].getAccID());
								} else if (cd.getType().equalsIgnoreCase("AcctType")) {
									compare.compareD(newOrderT[row].getSide());
									compare.setText(newOrderT[row].getAccountType());
								} else if (cd.getType().equalsIgnoreCase("TTF")) {
									compare.compareD(newOrderT[row].getSide());
									compare.setText(newOrderT[row].getTrusteeID());
								} else if (cd.getType().equalsIgnoreCase("OrderType")) {
									compare.compareD(newOrderT[row].getSide());
									compare.setText(newOrderT[row].getSETOrderType());
								} else if (cd.getType().equalsIgnoreCase("ServiceType")) {
									compare.compareD(newOrderT[row].getSide());
									compare.setText(newOrderT[row].getServiceType());
								} else if (cd.getType().equalsIgnoreCase("Entry")) {
									compare.compareD(newOrderT[row].getSide());
									compare.setText(newOrderT[row].getEnterID());
								} else if (cd.getType().equalsIgnoreCase("OrderTime")) {
									compare.compareD(newOrderT[row].getSide());
									compare.setTime(newOrderT[row].getOrderTime());
								} else if (cd.getType().equalsIgnoreCase("Quote")) {
									compare.compareD(newOrderT[row].getSide());
									compare.setText(newOrderT[row].getQuote());
								} else if (cd.getType().equalsIgnoreCase("Condition")) {
									compare.compareD(newOrderT[row].getSide());
									compare.setText(newOrderT[row].getCondition());
								} else if (cd.getType().equalsIgnoreCase("OrderVolume")) {
									compare.compareD(newOrderT[row].getSide());
									compare.setText(KnFormat.getDtoS(newOrderT[row].getVolume(), 8));
								} else if (cd.getType().equalsIgnoreCase("TotalMatch")) {
									compare.compareD(newOrderT[row].getSide());
									compare.setText(KnFormat.getDtoS(newOrderT[row].getMatchVolume(), 8));
								} else if (cd.getType().equalsIgnoreCase("PublishVolume")) {
									compare.compareD(newOrderT[row].getSide());
									compare.setText(KnFormat.getDtoS(newOrderT[row].getPublishVolume(), 8));
								} else if (cd.getType().equalsIgnoreCase("DealVolume")) {
									compare.compareD(newOrderT[row].getSide());
									compare.setText(KnFormat.getDtoS(newOrderT[row].getSumDealVolume(), 8));
								} else if (cd.getType().equalsIgnoreCase("Unmatch")) {
									// A cancelled volume above 0 replaces the unmatched volume and
									// uses compare mode 'C'; e.g. cancel volume 500 shows 500
									// instead of the unmatched amount.
									if (newOrderT[row].getCancelVolume() > 0) {
										compare.compareD('C');
										compare.setText(KnFormat.getDtoS(newOrderT[row].getCancelVolume(), 8));
									} else {
										compare.compareD(newOrderT[row].getSide());
										compare.setText(KnFormat.getDtoS(newOrderT[row].getUnmatchVolume(), 8));
									}
								} else if (cd.getType().equalsIgnoreCase("OrderPrice")) {
									// A price of 0 or less compares as 'A', otherwise by side. For
									// text, put-through orders keep the decimals the price string
									// has, non-zero normal prices are formatted with the
									// security's type and decimals, and zero prices go through
									// toPrice.
									if (StringUtils.strToDouble(newOrderT[row].getOrderPrice()) <= 0)
										compare.compareD('A');
									else
										compare.compareD(newOrderT[row].getSide());
									if (newOrderT[row].isOrderPutthrough()) {
										//若為大宗
										if (!StringUtils.blank(newOrderT[row].getOrderPrice()) && newOrderT[row].getOrderPrice().indexOf(".") != -1) {
											// 若有小數點位數取小數點的位數
											String sp[] = FieldsList.list(newOrderT[row].getOrderPrice(), '.');

											// For "12.50" the part after the dot is "50", so the
											// price is shown with 2 decimal places.
											compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(newOrderT[row].getOrderPrice()), sp[1].length()));
										} else {
											compare.setText(StringUtils.toPrice(newOrderT[row].getOrderPrice()));
										}
									} else if (KnFormat.stringToDouble(newOrderT[row].getOrderPrice()) != 0)
										compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(newOrderT[row].getOrderPrice()), sec.getSecType(), sec.getDecInPrice()));
									else
										compare.setText(StringUtils.toPrice(newOrderT[row].getOrderPrice()));
								} else if (cd.getType().equalsIgnoreCase("MatchPrice")) {
									compare.compareD(newOrderT[row].getSide());

									// A deal price of 0 or less leaves the cell empty.
									if (newOrderT[row].getDealPrice() > 0) {
										compare.setText(StringUtils.toPrice("" + newOrderT[row].getDealPrice()));
									} else {
										compare.setText("");
									}
								} else if (cd.getType().equalsIgnoreCase("OrderStatus")) {
									// Text comes from OrderStatusTable by status code, with no
									// comparison.
									compare.notCompare();
									compare.setText(OrderStatusTable.getOrderStatusTable().getOrderStatus(newOrderT[row].getStatusCode()));
								} else if (cd.getType().equalsIgnoreCase("Status")) {
									// Status code 4 is shown as if the status were "A"; with
									// schema 2 and quote 'Y' that gives "SX ". A cancelled volume
									// above 0 switches the compare mode to 'C'.
									if (newOrderT[row].getCancelVolume() > 0) {
										compare.compareD('C');
									} else {
										compare.compareD(newOrderT[row].getSide());
									}

									if (newOrderT[row].getStatusCode() == 4) {
										compare.setText(translateStatus(Schema, "A", newOrderT[row].getQuote()));
									} else {
										compare.setText(translateStatus(Schema, newOrderT[row].getStatus(), newOrderT[row].getQuote()));
									}
								} else if (cd.getType().equalsIgnoreCase("BrokerID")) {
									compare.notCompare();
									compare.setText(KnFormat.getLong(newOrderT[row].getBrokerNo(), 0));
								} else if (cd.getType().equalsIgnoreCase("Reason")) {
									// Status is trimmed and compared ignoring case, and the first
									// match wins; side is checked before status for "A", so side
									// 'S' with status " a " gives "Short Pos.". Any other status
									// leaves the cell empty.
									compare.notCompare();

									String tmp = "";

									if (newOrderT[row].getSide() == 'B' && newOrderT[row].getStatus().trim().equalsIgnoreCase("A")) {
										tmp = _REASON_TEXT[0];
									} else if (newOrderT[row].getSide() == 'S' && newOrderT[row].getStatus().trim().equalsIgnoreCase("A")) {
										tmp = _REASON_TEXT[1];
									} else if (newOrderT[row].getStatus().trim().equalsIgnoreCase("DC")) {
										tmp = _REASON_TEXT[2];
									} else if (newOrderT[row].getStatus().trim().equalsIgnoreCase("XB")) {
										tmp = _REASON_TEXT[3];
									} else if (newOrderT[row].getStatus().trim().equalsIgnoreCase("U")) {
										tmp = _REASON_TEXT[4];
									}

									compare.setText(tmp);
								}

								compare.displayField(getOrderGrid(), row, col);
							}
						} // if ( sec != null)
					}//if getOrderNo != 0
					else 
					{
						// A zero order number marks a continuation entry: it needs no symbol
						// lookup and is always marked drawn.
						ColumnData cd = null;
						
						

							drawn[row] = true;
							//看第幾欄
							for (int col = 0; col < getColumnList().size(); col++) {
								cd = getColumnList().getColumnData(col);
								// A null ColumnData ends setOrderT at once, so no later row, the
								// blanking loop or the selection update runs.
								if ( cd == null ){
									return;
								}
								// Continuation rows show their own match volume, deal volume and
								// deal price, take order price and side from the last full row,
								// and leave every other column empty.
								if (cd.getType().equalsIgnoreCase("TotalMatch")) {
									compare.compareD(newOrderT[lastFullRow].getSide());
									compare.setText(KnFormat.getDtoS(newOrderT[row].getMatchVolume(), 8));
									
								} else if (cd.getType().equalsIgnoreCase("DealVolume")) {
									compare.compareD(newOrderT[lastFullRow].getSide());
									compare.setText(KnFormat.getPrice(newOrderT[row].getSumDealVolume(), 'S'));
								} else if (cd.getType().equalsIgnoreCase("OrderPrice")) {
									if (StringUtils.strToDouble(newOrderT[lastFullRow].getOrderPrice()) <= 0)
										compare.compareD('A');
									else
										compare.compareD(newOrderT[lastFullRow].getSide());
									compare.setText(StringUtils.toPrice(newOrderT[lastFullRow].getOrderPrice()));
								} else if (cd.getType().equalsIgnoreCase("MatchPrice")) {
									compare.compareD(newOrderT[lastFullRow].getSide());
									// Unlike full rows, a zero deal price is still passed to
									// toPrice here rather than left blank.
									compare.setText(StringUtils.toPrice(""+ newOrderT[row].getDealPrice()));
								}
								else{
									compare.compareD(newOrderT[lastFullRow].getSide());
									compare.setText("");	
								}
								compare.displayField(getOrderGrid(), row, col);
							}
						}
					}
				} // if ( newOrderT[row] != null )
			// Every row not drawn above is blanked. With 4 orders and ItemPerPage 6, rows 4 and 5
			// are cleared, as is any row holding a null entry.
			for (r = 0; r < ItemPerPage; r++) {
				// The length check keeps pages longer than the order list from indexing past
				// drawn; with 4 orders and ItemPerPage 6, rows 4 and 5 fail it and are blanked.
				if (r < drawn.length && drawn[r]) {
					continue;
				}
				// Walks the grid's own column count, so columns outside getColumnList() are also
				// blanked.
				for (int col = getOrderGrid().getNumberOfColumns() - 1; col >= 0; col--) {
					compare.notCompare();

					compare.setText("");
					compare.displayField(getOrderGrid(), r, col);
				}
			}

			if(OrderT.length > 0) {
				// No selection becomes row 0, an in-range row is kept, and a row past the end
				// moves to the last order; e.g. row 4 with a new list of 3 orders becomes row 2.
				if( SelectedRow < 0 ){
					setSelectedRow(0);
				}
				else if( SelectedRow < OrderT.length ){
					setSelectedRow(SelectedRow);
				}
				else {
					setSelectedRow(OrderT.length - 1);
				}
			}
			// Re-applies the highlight at the possibly moved row, which also resets the applet's
			// sub-key flag.
			setHighLightSelectedRow(HighLightSelectedRow);
		} else { // no orders
			clear();
			// With no orders nothing can be selected.
			setSelectedRow(-1);
		}

		// Ticks and labels are reset on every call, so they never carry over to refreshed data.
		panelCheckBoxClear();
		panelLabelClear();

		this.setRepaint(true);
	}

	/**
	 * 所有元件是否 repaint.
	 * @param r
	 *            boolean
	 */
	public void setRepaint(boolean r) {
		// Only the grid is affected, and calls are not counted: a nested setRepaint(true), as from
		// setHighLightSelectedRow inside KeyPressed_OrderGrid, turns repainting back on before the
		// outer method ends.
		this.getOrderGrid().setRepaint(r);

		if (r) {
			this.getOrderGrid().repaint();
		}
	}

	/**
	 * 設置目前所選到哪一個 Index.
	 * @param newSelectedRow
	 *            int
	 */
	public void setSelectedRow(int newSelectedRow) {
		// Bounded by OrderT.length, not ItemPerPage; with 3 orders, 3 and -4 both give -1. The
		// highlight is not changed here, so callers follow with setHighLightSelectedRow.
		SelectedRow = (newSelectedRow < 0) ? -1 : ((newSelectedRow >= OrderT.length) ? -1 : newSelectedRow);

		return;
	}

	/**
	 * 設定委託回報視窗是否顯示勾選框.
	 * @param newShowCheckBox
	 *            boolean
	 */
	public void setShowCheckBox(boolean newShowCheckBox) {
		// No change returns at once; otherwise the checkbox panel is built or removed before
		// resize places it.
		if (ShowCheckBox == newShowCheckBox) {
			return;
		}

		ShowCheckBox = newShowCheckBox;

		panelCheckBoxInit();
		resize();
	}

	/**
	 * 設定委託回報視窗是否顯示 Label.
	 * @param newShowLabel
	 *            boolean
	 */
	public void setShowLabel(boolean newShowLabel) {
		// No change returns at once; otherwise the label panel is built or removed before resize
		// places it.
		if (ShowLabel == newShowLabel) {
			return;
		}

		ShowLabel = newShowLabel;

		panelLabelInit();
		resize();
	}

	/**
	 * 設定委託欄位標題的 header effect.
	 * @param newWinStyle
	 *            int
	 */
	public void setWinStyle(int newWinStyle) {
		// Passes straight through to the grid's header effect.
		getOrderGrid().setHeaderEffect(newWinStyle);

		return;
	}

	/**
	 * 轉換狀態; 只有 schema 為 2 時才轉換, 其餘回傳原狀態.
	 * @param schema
	 *            int
	 * @param newStatus
	 *            java.lang.String
	 * @param quote
	 *            char
	 * @return java.lang.String
	 */
	public final static String translateStatus(int schema, String newStatus, char quote) {
		// Schema 2 maps a status by its first letter, and sometimes its second or third, to a
		// three-character code; any other schema, or an unlisted first letter, returns the input
		// unchanged. Missing characters read as spaces, so an empty status with schema 2 comes
		// back as "".
		String status = null;

		if (schema == 2) {
			int i = newStatus.length();
			final char a = (i > 0) ? newStatus.charAt(0) : ' ';
			final char b = (i > 1) ? newStatus.charAt(1) : ' ';
			final char c = (i > 2) ? newStatus.charAt(2) : ' ';

			switch (a) {
			case 'O':
				// A 'C' in either the second or third place marks the order, e.g. "OC" or "O C"
				// gives "HX "; plain "O" gives "SX " when quote is 'Y', else "S  ".
				if (b == 'C' || c == 'C') {
					status = "HX ";
				} else {
					status = (quote == 'Y') ? "SX " : "S  ";
				}
				break;

			case 'A':
			case 'D':
				status = (quote == 'Y') ? "SX " : "S  ";
				break;

			case 'R':
				status = "R  ";
				break;

			case 'S':
			case 'C':
				status = "CX ";
				break;

			case 'X':
				// "XS" and "XB" give three spaces; any other X status gives "CX ".
				status = (b == 'S' || b == 'B') ? "   " : "CX ";
				break;

			case 'P':
				// "PO" follows the quote flag like "A"; any other P status gives "CP ".
				status = (b == 'O') ? ((quote == 'Y') ? "SX " : "S  ") : "CP ";
				break;

			case 'U':
				status = (b == 'O') ? ((quote == 'Y') ? "SX " : "S  ") : "CX ";
				break;

			case 'M':
				status = "   ";
				break;
			}
		}

		// Null here means no case above chose a code.
		if (status == null) {
			return newStatus;
		} else {
			return status;
		}
	}

	/**
	 * update.
	 * @param msg
	 *            java.util.Observable
	 */
	public void update(Observable msg) {

		// Observable updates are ignored, and the grid is not redrawn.
		return;
	}

	/**
	 * updateBsctByTime.
	 * @param updatedBsctObj
	 *            java.lang.Object[]
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {

		// Timed updates are ignored.
		return;
	}

	/**
	 * updateBsctSometimes.
	 * @param updatedBsctObj
	 *            java.lang.Object[]
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {

		// Occasional updates are ignored.
		return;
	}

}
