/*
 * Shows one condition order in detail under the order confirmation screen: a one-row summary grid
 * with sixteen columns, and a four-row detail grid of entry, activation, A/O, remark and cancel
 * fields. setOrdersConfirmT stores the condition, checks its account against the logged-in user
 * and queues an AEC request built through ConditionOrderControl. update later takes the REC
 * response, copies its audit fields into the stored condition and redraws both grids through
 * setOrderGrid. initScreenVariable must run before any drawing, because it creates the DPCompare
 * renderer, loads the window style and writes the fixed titles and colours of the detail grid.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.order.data.ConditionOrderControl;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.AEC;
import com.fs.fisweb.order.msg.order_web.REC;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KNDate;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.KeyEvent;

/**
 * Expandable Order Condition for FIS Order screen
 */
public class AExpandOrderConditionPanel extends BaseOrderPanel {

	/**
	 * One-row summary grid. Its column order matches the COL_ constants, so row 0, column COL_x
	 * holds field x.
	 */
	private ScsGrid condOrderGrid = null;

	/**
	 * Four-row, eight-column detail grid. Columns 0 and 4 hold fixed titles written by
	 * setTitleGrid, and the other columns hold values.
	 */
	private ScsGrid condOrderInfoGrid = null;

	private Label footerLabel = null;

	EventHandler eventHandler = new EventHandler();

	private ConditionOrderControl conditionCtrl;

	/**
	 * Condition currently shown, or null when none is held. update ignores responses while this is
	 * null.
	 */
	private OrdersConfirmT conditionInfo = null;

	private Panel normalPanel = null;

	/**
	 * Current page, kept at 1 or above by setPage and moved only within 1..pageCount by nextPage
	 * and prevPage.
	 */
	private int page = 1;

	private int pageCount = 1;

	/**
	 * Renderer for grid cells. It stays null until initScreenVariable runs, so setOrderGrid needs
	 * that call first.
	 */
	private DPCompare compare;

	private static final String NORMAL_MSG = "PRESS  [ENTER] - Return to Order Confirmation Screen";

	/**
	 * Header effect for the summary grid. The "WindowStyle" screen parameter can replace it in
	 * manageParameters, and 0 or below skips the effect.
	 */
	private int winStyle = 3;

	/**
	 * Account-name label supplied from outside through setScreenAccName. It is written only when
	 * the condition's account differs from the user's.
	 */
	private Label screenAccName = null;

	private Label remarkLabel = null;

	/**
	 * Column indexes of the summary grid. They must stay in step with the order of the column
	 * settings in getCondOrderGrid.
	 */
	public static final int COL_CONDITIONID = 0;

	public static final int COL_ORDERNO = 1;

	public static final int COL_SIDE = 2;

	public static final int COL_STOCK = 3;

	public static final int COL_VOLUME = 4;

	public static final int COL_PRICE = 5;

	public static final int COL_CONDITIONTYPE = 6;

	public static final int COL_TRIGGERCOND = 7;

	public static final int COL_ACCOUNT = 8;

	public static final int COL_STATUS = 9;

	public static final int COL_EXPIREDATE = 10;

	public static final int COL_ENTRYDATE = 11;

	public static final int COL_ENTRYTIME = 12;

	public static final int COL_TTF = 13;

	public static final int COL_OT = 14;
	
	public static final int COL_PUBLISH = 15;

	/**
	 * ENTER flags the held condition as expanded before the base class handles the key.
	 */
	public boolean keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			getOrdersConfirmT().setIsExpand(true);
		}
		return super.handleKeyPressed(e);
	}

	//-----------------------------------------------------------------------------
	// Key event: ENTER marks the order as expanded, INSERT is consumed
	public boolean handleKeyPressed(KeyEvent keyEvent) {
		// ENTER sets the flag but still returns false, so this handler does not consume it. Only
		// INSERT is consumed.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			getOrdersConfirmT().setIsExpand(true);
		}
		if (keyEvent.getKeyCode() == KeyEvent.VK_INSERT) {
			return true;
		}
		return false;
	}

	public AExpandOrderConditionPanel() {
		initialize();
	}

	/**
	 * Routes mouse clicks from the grids, labels and the panel itself to one handler. The key
	 * methods do nothing.
	 */
	class EventHandler implements java.awt.event.KeyListener, java.awt.event.MouseListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
		}

		public void keyReleased(java.awt.event.KeyEvent e) {
		}

		public void keyTyped(java.awt.event.KeyEvent e) {
		}

		public void mouseClicked(java.awt.event.MouseEvent e) {
			AExpandOrderConditionPanel_MouseClicked(e);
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

	//-----------------------------------------------------------------------------
	// Mouse event
	public void AExpandOrderConditionPanel_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		// Any click on the panel moves focus to the footer label.
		requestFocus();
	}

	//-----------------------------------------------------------------------------
	// With focus
	public void requestFocus() {
		// Focus goes to the footer label rather than the panel, which keeps key events on a
		// component that is always present.
		getFooterLabel().requestFocus();
	}

	/**
	 * clear message when close order result panel.
	 */
	public void clear() {
		// Clearing the held condition also makes update drop any late REC response for the old
		// condition.
		clearCondOrderGrid();
		getRemarkLabel().setText("");
		getNormalPanel().setVisible(true);
		this.conditionInfo = null;
	}

	//-----------------------------------------------------------------------------
	// Clear grid
	public void clearCondOrderGrid() {
		// Repaint is switched off while many cells are blanked and switched back on after the try
		// block, so it is restored even when a caught exception interrupts the clearing.
		setRepaint(false);
		try {
			clearGridCell(getCondOrderGrid());
			// Only the value columns 1–3 and 5–7 are blanked. Columns 0 and 4 keep the titles from
			// setTitleGrid, so they need not be written again.
			clearGridCell(getCondOrderInfoGrid(), 1);
			clearGridCell(getCondOrderInfoGrid(), 2);
			clearGridCell(getCondOrderInfoGrid(), 3);
			clearGridCell(getCondOrderInfoGrid(), 5);
			clearGridCell(getCondOrderInfoGrid(), 6);
			clearGridCell(getCondOrderInfoGrid(), 7);
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in AExpandOrderConditionPanel : clearCondOrderGrid");
		}
		setRepaint(true);
	}

	/**
	 * Blanks every cell, reading the row and column counts from the grid itself.
	 */
	public void clearGridCell(ScsGrid grid) {
		for (int i = 0; i < grid.getNumberOfRows(); i++) {
			for (int j = 0; j < grid.getNumberOfColumns(); j++) {
				grid.setGridCell(i, j, "");
			}
		}
	}

	/**
	 * Blanks one column in every row of the grid.
	 */
	public void clearGridCell(ScsGrid grid, int col) {
		for (int i = 0; i < grid.getNumberOfRows(); i++) {
			grid.setGridCell(i, col, "");
		}
	}

	//-----------------------------------------------------------------------------
	// AEC request message
	private AEC generateAEC() {
		// The control is cleared first, so no field from an earlier request carries into this one.
		getConditionCtrl().clear();

		getConditionCtrl().setTraderID(this.getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		// The numeric condition ID is sent as text. It is read from the held condition, so that
		// condition must already be set.
		getConditionCtrl().setConditionID(getOrdersConfirmT().getConditionID() + "");

		return (AEC) getConditionCtrl().generateMsg();
	}

	public ScsGrid getCondOrderGrid() {
		// Built once on first use. Later calls return the same grid.
		if (condOrderGrid == null) {
			try {
				condOrderGrid = new ScsGrid();
				condOrderGrid.setName("condOrderGrid");
				condOrderGrid.setRowGap(2);
				condOrderGrid.setLineColor(new Color(0, 0, 0));

				// Each entry is pipe-separated: header text, two alignments, a width, three flags
				// and a width mode. Entry i fills column i.
				String[] columns = new String[] {
					"CONDITION#|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH",
					"ORDER#|LEFT|CENTER|40|false|true|false|VARIABLEWIDTH",
					"BS|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
					"STOCK|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
					"VOLUME|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
					"PRICE|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
					"COND. TYPE|LEFT|CENTER|50|false|true|false|VARIABLEWIDTH",
					"TRIGGER COND.|LEFT|CENTER|160|false|true|false|VARIABLEWIDTH",
					"ACCOUNT|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH",
					"STATUS|CENTER|CENTER|56|false|true|false|VARIABLEWIDTH",
					"VALID TIL|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"DATE|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"TIME|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"TTF|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"OT|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"PUBLISH|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH"	
				};							
				condOrderGrid.setColumnSettings(columns);
				condOrderGrid.setSelectedBlankRow(false);
				condOrderGrid.setCustomizeGrid(true);
				condOrderGrid.setRowSelectColor(Color.white);
				condOrderGrid.setRowSelectBorderColor(new java.awt.Color(0, 0, 0));
				condOrderGrid.setBounds(0, 0, 800, 223);
				condOrderGrid.setRowSelectBackgroundColor(new java.awt.Color(0, 0, 0));
				condOrderGrid.setRowSelectBorder(false);
				// One row only: the grid shows the single held condition.
				condOrderGrid.setNumberOfRows(1);
				condOrderGrid.setKeyMove(false);
				condOrderGrid.setColumnGap(6);
				condOrderGrid.setCellSelection(false);
				condOrderGrid.setGridTextFontAutoResize(true);
				condOrderGrid.setEnabled(false);
				condOrderGrid.setRealBound(0,0,800,223);
				condOrderGrid.setAllowGridMove(true);
				condOrderGrid.setColumnAllowResize(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return condOrderGrid;
	}

	//-----------------------------------------------------------------------------
	// Condition detail
	private ScsGrid getCondOrderInfoGrid() {
		// Built once, with four rows that match the four titles in column 0: ENTER_ID, ACTIVATE,
		// A/O and REMARK.
		if (condOrderInfoGrid == null) {
			try {
				condOrderInfoGrid = new ScsGrid();
				condOrderInfoGrid.setName("CondOrderInfoGrid");

				String[] columns = new String[] {
					"Col1|LEFT|CENTER|72|false|true|false|VARIABLEWIDTH",
					"Col2|LEFT|CENTER|58|false|true|false|VARIABLEWIDTH",
					"Col3|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH",
					"Col4|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH",
					"Col5|LEFT|CENTER|77|false|true|false|VARIABLEWIDTH",
					"Col6|LEFT|CENTER|58|false|true|false|VARIABLEWIDTH",
					"Col7|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH",
					"Col8|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH"};
				
				condOrderInfoGrid.setColumnSettings(columns);
				condOrderInfoGrid.setForceChangeFont(true);
				condOrderInfoGrid.setBorderEffect(-1);
				condOrderInfoGrid.setBounds(0,5,700,100);
				condOrderInfoGrid.setGridTextFont(new Font("dialog",Font.BOLD,12));
				condOrderInfoGrid.setHeaderFont(new Font("dialog",Font.BOLD,12));				
				condOrderInfoGrid.setNumberOfRows(4);
				condOrderInfoGrid.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				condOrderInfoGrid.setColumnGap(7);
				condOrderInfoGrid.setRowGap(4);
				condOrderInfoGrid.setRowSelectFont(new java.awt.Font("dialog", Font.BOLD, 12));
				condOrderInfoGrid.setEnabled(false);
				// The header is hidden because the titles are written into cells of columns 0 and
				// 4.
				condOrderInfoGrid.setShowHeader(false);
				condOrderInfoGrid.setCustomizeGrid(false);				
				condOrderInfoGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return condOrderInfoGrid;
	}

	//-----------------------------------------------------------------------------
	// Footer
	private Label getFooterLabel() {
		if (footerLabel == null) {
			try {
				footerLabel = new Label();
				footerLabel.setName("FooterLabel");
				footerLabel.setFont(new Font("Arial", Font.BOLD, 12));
				footerLabel.setText(NORMAL_MSG);
				// Placed below the normal panel, which spans y 42 to 157 inside this panel.
				footerLabel.setBounds(5, 161, 400, 14);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return footerLabel;
	}

	private Panel getNormalPanel() {
		if (normalPanel == null) {
			try {
				normalPanel = new Panel();
				normalPanel.setName("NormalPanel");
				// The null layout lets the remark label and the detail grid keep the absolute
				// bounds they set.
				normalPanel.setLayout(null);
				normalPanel.setBounds(1, 42, 800, 115);
				// normalPanel is already assigned at this point, so these getNormalPanel calls
				// return the new panel instead of building another.
				getNormalPanel().add(getRemarkLabel(), getRemarkLabel().getName());
				getNormalPanel().add(getCondOrderInfoGrid(), getCondOrderInfoGrid().getName());
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return normalPanel;
	}

	private ConditionOrderControl getConditionCtrl() {
		if (conditionCtrl == null) {
			// Created on first use and then reused, so every AEC request and response check goes
			// through the same control.
			conditionCtrl = new ConditionOrderControl(getScreen(), 4);
		}

		return conditionCtrl;
	}

	public OrdersConfirmT getOrdersConfirmT() {
		return conditionInfo;
	}

	public int getPage() {
		return page;
	}

	public int getPageCount() {
		return pageCount;
	}

	private Label getRemarkLabel() {
		if (remarkLabel == null) {
			try {
				remarkLabel = new Label();
				remarkLabel.setName("RemarkLabel");
				remarkLabel.setFont(new java.awt.Font("dialog", Font.BOLD, 12));				
				remarkLabel.setText("");
				// Placed at x 80 within the normal panel, next to the REMARK title in column 0 of
				// the detail grid. It shows the remark text instead of a grid cell.
				remarkLabel.setBounds(80, 79, 700, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return remarkLabel;
	}

	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Initializes connections
	 */
	private void initConnections() throws java.lang.Exception {
		// The grids and labels all share one handler, so a click anywhere ends in requestFocus.
		getCondOrderGrid().addKeyListener(eventHandler);
		getCondOrderInfoGrid().addKeyListener(eventHandler);
		getCondOrderGrid().addMouseListener(eventHandler);
		getCondOrderInfoGrid().addMouseListener(eventHandler);
		getRemarkLabel().addMouseListener(eventHandler);
		getFooterLabel().addMouseListener(eventHandler);
		this.addMouseListener(eventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			this.setName("AExpandOrderConditionPanel");
			// Fixed size of 800 by 185, matching the grid widths and the footer's position.
			this.setSize(800, 185);
			this.add(getFooterLabel(), getFooterLabel().getName());
			this.add(getNormalPanel(), getNormalPanel().getName());
			this.add(getCondOrderGrid(), getCondOrderGrid().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Method to initial variable for screen .
	 */
	protected void initScreenVariable() {

		// Built from the current schema here rather than in the constructor, because setOrderGrid
		// cannot draw without it.
		compare = new DPCompare(getSchema());

		setMessageListSize(1);
		getCondOrderInfoGrid().setVisible(true);
		getFooterLabel().setForeground(getForeground("CONFIRM1"));

		Color bgBase1 = null;

		// Must come before the getWinStyle check below, so the header effect uses the configured
		// value.
		manageParameters();

		bgBase1 = getBackground("BASE1");
		if (isFisbrkStyle()) {
			getCondOrderGrid().setHeaderBackground(getBackground("TITLE1"));
			getCondOrderGrid().setHeaderColor(getForeground("TITLE1"));
		} else {
			getCondOrderGrid().setHeaderBackground(getBackground("TITLE1"));
			getCondOrderGrid().setHeaderColor(getForeground("TITLE1"));
		}

		getCondOrderGrid().setBackground(bgBase1);
		getCondOrderGrid().setGridTextColor(getForeground("M1"));

		this.setBackground(bgBase1);

		getCondOrderGrid().setRowSelectBackgroundColor(getBackground("HL1"));

		// With the default of 3 the effect is applied and the grid refreshed, while a configured 0
		// leaves the header plain.
		if (getWinStyle() > 0) {
			getCondOrderGrid().setHeaderEffect(getWinStyle());
			getCondOrderGrid().refresh();
		}

		// Titles and cell colours go in last, after the base colours are set.
		setTitleGrid();
	}

	/**
	 * Starts the application.
	 * @param args An array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			// Standalone test harness that shows the panel alone in a frame. Closing the frame
			// ends the process.
			java.awt.Frame frame = new java.awt.Frame();
			AExpandOrderConditionPanel aExpandOrderConditionPanel;
			aExpandOrderConditionPanel = new AExpandOrderConditionPanel();
			frame.add("Center", aExpandOrderConditionPanel);
			frame.setSize(aExpandOrderConditionPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			// Widened by the frame insets after show, once they are known, so the inner area keeps
			// the panel's full size.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	//-----------------------------------------------------------------------------
	// Manage parameter
	public void manageParameters() {
		// Reads the integer "WindowStyle" from the screen properties, passing the current style as
		// the third argument.
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	}

	//-----------------------------------------------------------------------------
	// Change page
	public void nextPage() {
		// Moves forward only while below pageCount. Example: page 2 of 2 stays at 2.
		if (getPage() < getPageCount()) {
			setPage(getPage() + 1);
		}
	}

	/**
	 * Method to initial variable when login.
	 */
	public void onLogin() {
	}

	/**
	 * Method to initial variable when logout.
	 */
	public void onLogout() {
	}

	//-----------------------------------------------------------------------------
	// Change page
	public void prevPage() {
		// Moves back only while above 1, so the page never goes below the first.
		if (getPage() > 1) {
			setPage(getPage() - 1);
		}
	}

	//-----------------------------------------------------------------------------
	// Reset message
	public void resetMessage() {
		// Passes slot 0 and null to changeMessage.
		changeMessage(0, null);
	}

	public void resize() {
	}

	public void setAccID(String newAccID) {
	}

	//---------------------------------------------------------------------------------------------
	// Display order zone
	public void setOrderGrid() {

		// Condition ID
		compare.compareM(KNDate.isMorning(getOrdersConfirmT().getEntryTime()));
		compare.setText(getOrdersConfirmT().getConditionID() + "");
		compare.displayField(getCondOrderGrid(), 0, COL_CONDITIONID);

		// Order No.
		compare.compareM(KNDate.isMorning(getOrdersConfirmT().getActivateTime()));
		// A non-positive order number shows as blank. Example: 0 gives "" and 57 gives "57".
		String orderNo = (getOrdersConfirmT().getOrderNo() > 0 ? (getOrdersConfirmT().getOrderNo() + "") : "");
		compare.setText(orderNo);
		compare.displayField(getCondOrderGrid(), 0, COL_ORDERNO);

		// BS
		compare.compareD(getOrdersConfirmT().getSide());
		compare.setText(getOrdersConfirmT().getSide());
		compare.displayField(getCondOrderGrid(), 0, COL_SIDE);

		// Sec Symbol
		compare.setText(getOrdersConfirmT().getSecSymbol());
		compare.displayField(getCondOrderGrid(), 0, COL_STOCK);

		// Volume
		compare.setText(KnFormat.stringToPriceForm((getOrdersConfirmT().getVolume() + ""), 0, true));
		compare.displayField(getCondOrderGrid(), 0, COL_VOLUME);

		// Price
		compare.setText(getOrdersConfirmT().getPrice());
		compare.displayField(getCondOrderGrid(), 0, COL_PRICE);

		// Condition type
		compare.setText(getOrdersConfirmT().getConditionTypeDesc());
		compare.displayField(getCondOrderGrid(), 0, COL_CONDITIONTYPE);

		// Trigger Expression
		compare.setText(getOrdersConfirmT().getTriggerExpression());
		compare.displayField(getCondOrderGrid(), 0, COL_TRIGGERCOND);

		// Account ID
		compare.setText(getOrdersConfirmT().getAccID());
		compare.displayField(getCondOrderGrid(), 0, COL_ACCOUNT);

		// Status Description
		compare.setText(getOrdersConfirmT().getStatusDesc());
		compare.displayField(getCondOrderGrid(), 0, COL_STATUS);

		// Expire date
		compare.setText(convertYMDtoDMY(getOrdersConfirmT().getExpireDate()));
		compare.displayField(getCondOrderGrid(), 0, COL_EXPIREDATE);

		// Entry date
		compare.setText(convertYMDtoDMY(getOrdersConfirmT().getEntryDate()));
		compare.displayField(getCondOrderGrid(), 0, COL_ENTRYDATE);

		// Entry time
		compare.setTime(getOrdersConfirmT().getEntryTime());
		compare.displayField(getCondOrderGrid(), 0, COL_ENTRYTIME);
		
		//TTF
		compare.setText(getOrdersConfirmT().getTTF());
		compare.displayField(getCondOrderGrid(), 0, COL_TTF);
		
		//OT
		compare.setText(getOrdersConfirmT().getOT());
		compare.displayField(getCondOrderGrid(), 0, COL_OT);
		
		//PUBLISH
		compare.setText(KnFormat.getDtoS(getOrdersConfirmT().getOfferPublishVol(),8));
		compare.displayField(getCondOrderGrid(), 0, COL_PUBLISH);

		// Second grid condor
		int rowIdx = 0;
		int colIdx = 1;

		// ENTER_ID (Column 1);
		compare.setForeground(getCondOrderInfoGrid().getCellForeColor(rowIdx, colIdx));
		compare.setText(getOrdersConfirmT().getEnterID());
		compare.displayField(getCondOrderInfoGrid(), rowIdx++, colIdx);

		// A/O (Column 1), the ACTIVATE row is skipped
		rowIdx++;
		compare.setText(getOrdersConfirmT().getAo());
		compare.displayField(getCondOrderInfoGrid(), rowIdx++, colIdx);

		// REMARK (Column 1)
		getRemarkLabel().setText(getOrdersConfirmT().getRemark());

		// Second grid condor
		rowIdx = 0;
		colIdx++;

		// ENTER_DATE (Column 2)
		compare.setForeground(getCondOrderInfoGrid().getCellForeColor(rowIdx, colIdx));
		// The entry date also appears in the summary grid.
		compare.setText(convertYMDtoDMY(getOrdersConfirmT().getEntryDate()));
		compare.displayField(getCondOrderInfoGrid(), rowIdx++, colIdx);

		// ACTIVATE_DATE (Column 2)
		compare.setText(convertYMDtoDMY(getOrdersConfirmT().getActivateDate()));
		compare.displayField(getCondOrderInfoGrid(), rowIdx++, colIdx);

		// Second grid condor
		rowIdx = 0;
		colIdx++;

		// ENTER_TIME (Column 3)
		compare.setForeground(getCondOrderInfoGrid().getCellForeColor(rowIdx, colIdx));
		compare.setTime(getOrdersConfirmT().getEntryTime());
		compare.displayField(getCondOrderInfoGrid(), rowIdx++, colIdx);

		// ACTIVATE_TIME (column 3)
		compare.setTime(getOrdersConfirmT().getActivateTime());
		compare.displayField(getCondOrderInfoGrid(), rowIdx++, colIdx);

		// Second grid condor
		rowIdx = 0;
		// Skips column 4, which holds the CANCEL_ID title.
		colIdx += 2;

		// CANCELLED_ID (column 5)
		compare.setForeground(getCondOrderInfoGrid().getCellForeColor(rowIdx, colIdx));
		compare.setText(getOrdersConfirmT().getCancelID());
		compare.displayField(getCondOrderInfoGrid(), rowIdx++, colIdx);

		// Second grid condor
		rowIdx = 0;
		colIdx++;

		// CANCELLED_DATE (column 6)
		compare.setForeground(getCondOrderInfoGrid().getCellForeColor(rowIdx, colIdx));
		compare.setText(convertYMDtoDMY(getOrdersConfirmT().getCancelDate()));
		compare.displayField(getCondOrderInfoGrid(), rowIdx++, colIdx);

		// Second grid condor
		rowIdx = 0;
		colIdx++;

		// CANCELLED_TIME (column 7)
		compare.setForeground(getCondOrderInfoGrid().getCellForeColor(rowIdx, colIdx));
		compare.setTime(getOrdersConfirmT().getCancelTime());
		compare.displayField(getCondOrderInfoGrid(), rowIdx++, colIdx);
	}

	/**
	 * A null argument is ignored and the current condition is kept.
	 */
	public void setOrdersConfirmT(OrdersConfirmT conditionInfo) {
		if (conditionInfo == null)
			return;

		// Stored before generateAEC runs, because the request reads the condition ID from this
		// field.
		this.conditionInfo = conditionInfo;

		String accID = this.conditionInfo.getAccID().trim();
		// The account check runs only when the condition has an account that differs, ignoring
		// case and spaces, from the logged-in user's account.
		if (!"".equals(accID)
			&& !getScreen().getApplet().getMsgM().getCurrentUser().getAccID().trim().equalsIgnoreCase(accID)) {
			this.getScreenAccName().setText("");
			// The applet is told about the differing account before the name label is filled from
			// the current user.
			this.getScreen().getApplet().setAccIDNotCompareEqual(accID);
			User currUser = getScreen().getApplet().getMsgM().getCurrentUser();
			this.getScreenAccName().setText(currUser.getAccName());
			callThreadCheckAccount();
		}
		// An AEC request is queued for every condition accepted here, whether or not the account
		// differed.
		getScreen().addRequest(generateAEC());
	}

	public void callThreadCheckAccount() {
		// The check runs on its own thread so the caller returns at once. The current user is read
		// again when the thread starts running.
		Thread t = new Thread("AExpandOrderConditionPanel_callThreadCheckAccount") {
			public void run() {
				User currUser = getScreen().getApplet().getMsgM().getCurrentUser();
				((BaseOrderScreen) getScreen()).checkValidAccount(currUser.getAccID()); 
			}
		};
		t.start();
	}

	public void setScreenAccName(Label newScreenAccName) {
		this.screenAccName = newScreenAccName;
	}

	public Label getScreenAccName() {
		return screenAccName;
	}

	public void setPage(int newPage) {
		// Setting the same page returns early.
		if (page == newPage) {
			return;
		}

		// Values below 1 become 1. Example: 0 or -3 gives 1, while 5 is kept as is.
		if (newPage < 1) {
			page = 1;
		} else {
			page = newPage;
		}
	}

	/**
	 * Stored as given. nextPage is the method that uses it as the upper bound.
	 */
	public void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}

	//-----------------------------------------------------------------------------
	// Set Repaint
	public void setRepaint(boolean r) {
		// Applies to both grids, so one call pauses or resumes drawing for the whole panel.
		getCondOrderGrid().setRepaint(r);
		getCondOrderInfoGrid().setRepaint(r);
	}

	//-----------------------------------------------------------------------------
	// Set title every conditionOrder
	public void setTitleGrid() {

		// Colours go by column position modulo 4: columns 0 and 4 get FORE8, columns 1, 2, 5 and 6
		// get FORE10, and columns 3 and 7 get FORE7. Example: column 6 gives 6 % 4 = 2, so FORE10.
		for (int i = 0; i < getCondOrderInfoGrid().getNumberOfRows(); i++) {
			for (int j = 0; j < getCondOrderInfoGrid().getNumberOfColumns(); j++) {
				switch (j % 4) {
					case 0 :
						getCondOrderInfoGrid().setCellForeColor(i, j, getForeground("FORE8"));
						break;
					case 1 :
					case 2 :
						getCondOrderInfoGrid().setCellForeColor(i, j, getForeground("FORE10"));
						break;
					case 3 :
						getCondOrderInfoGrid().setCellForeColor(i, j, getForeground("FORE7"));
						break;
				}
			}
		}

		int rowIdx = 0;
		int colIdx = 0;

		// The row order here fixes where setOrderGrid writes values: row 0 enter, row 1 activate,
		// row 2 A/O, row 3 remark.
		getCondOrderInfoGrid().setGridCell(rowIdx++, colIdx, "ENTER_ID");
		getCondOrderInfoGrid().setGridCell(rowIdx++, colIdx, "ACTIVATE");
		getCondOrderInfoGrid().setGridCell(rowIdx++, colIdx, "A/O");
		getCondOrderInfoGrid().setGridCell(rowIdx++, colIdx, "REMARK");

		getRemarkLabel().setForeground(getForeground("FORE3"));

		rowIdx = 0;
		colIdx = 4;
		// Only row 0 of column 4 gets a title. The cancel values fill row 0 of columns 5 to 7.
		getCondOrderInfoGrid().setGridCell(rowIdx++, colIdx, "CANCEL_ID");
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	//-----------------------------------------------------------------------------
	// Check cancel message
	protected boolean checkCancelMessage(int id, MessageBase msg) {
		// Accepts every cancel message.
		return true;
	}

	//-----------------------------------------------------------------------------
	// Check request message
	protected boolean checkRequestMessage(int id, MessageBase msg) {
		// Accepts every request message.
		return true;
	}

	public void update(java.util.Observable msg) {
		// Only responses the condition control accepts are handled. The fields are copied into the
		// condition already held; a response that arrives when none is held is ignored.
		if (this.getConditionCtrl().checkUpdate(msg)) {
			// After checkUpdate accepts the message, the control's response is read as an REC.
			REC rsp = (REC) this.getConditionCtrl().getMsgRsp();

			OrdersConfirmT conditionInfo = getOrdersConfirmT();
			if (conditionInfo == null) {
				return;
			}

			conditionInfo.setEnterID(rsp.getEnterID());
			conditionInfo.setCancelID(rsp.getCancelID());
			conditionInfo.setAo(rsp.getAo());
			conditionInfo.setEntryDate(rsp.getEntryDate());
			conditionInfo.setEntryTime(rsp.getEntryTime());
			conditionInfo.setCancelDate(rsp.getCancelDate());
			conditionInfo.setCancelTime(rsp.getCancelTime());
			conditionInfo.setActivateDate(rsp.getActivateDate());
			conditionInfo.setActivateTime(rsp.getActivateTime());
			conditionInfo.setRemark(rsp.getRemark());

			// Redraws both grids from the updated condition, which needs compare from
			// initScreenVariable.
			setOrderGrid();
		}
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

	public String convertYMDtoDMY(String date) {
		// A null value, or one shorter than 8 characters after trimming, shows as blank.
		if (date == null || date.trim().length() < 8) {
			return "";
		} else {
			// Reads characters 0–3 as year, 4–5 as month and 6–7 as day, then joins them as day,
			// month, year for KNDate.toDD_MM_YY.
			String year = date.substring(0, 4);
			String month = date.substring(4, 6);
			String day = date.substring(6, 8);
			return KNDate.toDD_MM_YY(day + month + year);
		}
	}

}
