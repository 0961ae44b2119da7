/*
 * Shows a margin account's summary figures and a paged per-stock list in a stack of grids, and
 * turns account, symbol and page changes into request messages. setAccID builds an AVb summary
 * request for message slot 0 and an AVf list request for slot 1 and hands them to changeMessage;
 * setPage, reached from setSecSymbol, nextPage and prevPage, resends only the list request. update
 * parses the replies and writes them into the grids through the shared DPCompare. Screen
 * parameters and order-control settings, read in initScreenVariable, decide which optional grids
 * show, which labels the summary grid carries and how many list rows remain. resize stacks the
 * visible grids top to bottom, and getClipBoardString copies their text in that same order.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.screen.component.TextFieldPanel;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.data.MaintenanceMargin;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.msg.order_web.AVb;
import com.fs.fisweb.order.msg.order_web.AVc;
import com.fs.fisweb.order.msg.order_web.AVf;
import com.fs.fisweb.order.msg.order_web.RVb;
import com.fs.fisweb.order.msg.order_web.RVc;
import com.fs.fisweb.order.msg.order_web.RVf;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KNDecimal;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.util.Observable;

/**
 * Each grid and label is created lazily by its getter on first use; the show flags must be set
 * before initScreenVariable, setNumberOfRow and resize read them.
 */
public class AMaintenanceMarginPanel extends BaseOrderPanel {

	/**
	 * Forwards key presses to symbolText_KeyPressed through connEtoC1; key releases and typed keys
	 * are ignored.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener {

		public void keyPressed(KeyEvent e) {
			// initConnections adds this listener to the symbol field only, so any other source is
			// skipped here.
			if (e.getSource() == getSymbolText())
				connEtoC1(e);
		}

		public void keyReleased(KeyEvent e) {
		}

		public void keyTyped(KeyEvent e) {
		}
	}

	private ScsGrid ivjMaintenanceMarginGrid = null;
	private ScsGrid ivjMaintenanceMarginListGrid = null;
	/**
	 * Current 1-based page of the list; setPage clamps anything below 1 to 1, and clear resets it
	 * to 1.
	 */
	private int page = 1;
	/**
	 * Total pages from the last AVf reply, stored by setPageCount; it stays 0 until a reply
	 * arrives, so nextPage does nothing before then.
	 */
	private int pageCount = 0;
	/**
	 * Row count of the list grid, including the TOTAL row at row 0, so requests ask for one item
	 * fewer. setNumberOfRow clamps it to 1..30 and then deducts rows for the optional grids.
	 */
	private int numberOfRow = 10;
	/**
	 * Symbol sent as the list's starting filter. setSecSymbol stores an empty string for an
	 * invalid symbol and clear stores null; the request builders leave out the filter only when it
	 * is null.
	 */
	private String secSymbol = "";
	/**
	 * Created in initScreenVariable from the schema; every value cell in update is written through
	 * it, so initScreenVariable has to run before any reply is handled.
	 */
	private DPCompare compare;
	private Label ivjLabelStock = null;
	private TextAutoPanel ivjSymbolText = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * Header effect style for the list grid, applied in initScreenVariable only when greater than
	 * 0.
	 */
	private int winStyle;

	private Label ivjErrMsgLabel = null;
	private Label ivjGrayPaletteLabel = null;
	private TextFieldPanel ivjTmpCustIDTF = null;
	/**
	 * Read from the ShowWithdrawalAmt screen parameter; adds the WITHDRAWAL label and value in
	 * columns 6 to 8 of summary row 7.
	 */
	private boolean hasShowWithdrawalAmt = false;
	
	/**
	 * When set from the TSFC_INFO parameter, the two one-row TSFC grids are shown, laid out and
	 * filled, and two list rows are given up to them.
	 */
	private boolean TSFC_INFO = false;
	private ScsGrid ivjTSFCGrid = null;
	private ScsGrid ivjTSFCGrid1 = null;
	/**
	 * The showFlag value that turns on the grade column; compared against both the local flag and
	 * the flag carried in each AVf reply.
	 */
	private final char SHOW_GRADE = '1';
	private char showFlag = SHOW_GRADE;
	/**
	 * Returns the same character as SHOW_GRADE.
	 */
	public final char getSHOW_GRADE() {
		return '1';
	}
	private ScsGrid ivjMTM_MarginGrid = null;
	private boolean showMTMMarginRatio;
	private boolean showHaircut;
	private ScsGrid ivjhaircutGrid = null;
	private boolean showBMV = false;
	/**
	 * Set when CALL_MR_STYLE is 1; update then shows the haircut equity and haircut LMV in place
	 * of the plain equity and LMV.
	 */
	private boolean showHaircutFlag1 = false;

	/**
	 * When set, list rows whose security carries suspend code D or s are drawn in the suspend
	 * colors.
	 */
	private boolean showHighlightSupend = false;

	private boolean showMarginRatioHairCut;
	/**
	 * Adds the 80% column to both TSFC grids, filled with the shown EE multiplied by 1.25.
	 */
	private boolean show_EE80 = false;

	public AMaintenanceMarginPanel() {
		super();
		// initialize only creates and adds the components; colors, visibility and labels wait for
		// initScreenVariable, which reads the screen's properties.
		initialize();
	}

	public boolean check_CreditBal() {
		// Tests the current user's account type, B or T, not the account passed to setAccID, so
		// the answer does not depend on which account is chosen.
		if ((getScreen().getApplet().getMsgM().getCurrentUser()
				.getAccType() == 'B'
				|| getScreen().getApplet().getMsgM().getCurrentUser()
						.getAccType() == 'T'))
			return true;
		return false;
	}

	protected boolean checkCancelMessage(int index, MessageBase msg) {
		// Every cancel message is accepted, whatever its index.
		return true;
	}

	public boolean checkDisplayGrade() {
		// True only when showFlag is '1'; update uses it to pick which list columns receive the
		// total amount and market value.
		if (getShowFlag() == this.SHOW_GRADE)
			return true;
		else
			return false;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	public void clear() {
		// Repainting is off for the whole reset and back on at the end, even when a step throws,
		// because the catch below swallows the exception.
		setRepaint(false);
		try {
			// Only the value columns 2, 5 and 8 are blanked, since y starts at 2 and steps by 3;
			// the label and colon cells written by setGridText survive.
			for (int x = 0; x < getMaintenanceMarginGrid().getNumberOfRows(); x++)
				for (int y = 2; y < getMaintenanceMarginGrid()
						.getNumberOfColumns(); y += 3)
					getMaintenanceMarginGrid().setGridCell(x, y, null);
			// The list grid is emptied completely, TOTAL row included.
			for (int x = 0; x < getMaintenanceMarginListGrid()
					.getNumberOfRows(); x++)
				for (int y = 0; y < getMaintenanceMarginListGrid()
						.getNumberOfColumns(); y++)
					getMaintenanceMarginListGrid().setGridCell(x, y, null);
			if (isTSFC_INFO()) { // tsfc
				// TSFC values sit in the odd columns 1, 3, 5, 7 and 9; the even label columns are
				// kept.
				for (int y = 1; y <= (getTSFCGrid().getNumberOfColumns() - 1); y += 2)
					getTSFCGrid().setGridCell(0, y, null);
				for (int y = 1; y <= (getTSFCGrid1().getNumberOfColumns() - 1); y += 2)
					getTSFCGrid1().setGridCell(0, y, null);
			}
			if (isShowMTMMarginRatio()) {
				getMTM_MarginGrid().setGridCell(0, 2, null);
				getMTM_MarginGrid().setGridCell(0, 6, null);
			}
			if (isShowHaircut()) {
				gethaircutGrid().setGridCell(0, 2, null);
				gethaircutGrid().setGridCell(0, 5, null);
				gethaircutGrid().setGridCell(0, 8, null);
			}
			// A null symbol makes the next request builders send no symbol filter.
			secSymbol = null;
			page = 1;
			pageCount = 0;
			getSymbolText().setText("");
			// setAccID(null) does nothing when accID is already null; otherwise it rewrites the
			// labels and stores null, except in the fisbrk version for a non-credit-balance user,
			// where accID is left as it was.
			setAccID(null);
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in AMaintainanceMarginPanel : clear");
		}
		setRepaint(true);
	}

	/**
	 * Runs the symbol key handler and routes any throwable to handleException, so a failing key
	 * press only prints a stack trace.
	 */
	private void connEtoC1(KeyEvent arg1) {
		try {
			this.symbolText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Builds the summary request for the current account, or returns null when there is no order
	 * screen, the login is not authorized, or the account is null or empty; callers pass that null
	 * on to changeMessage.
	 */
	private AVb generateAVb() {
		if (getOrderScreen() == null
				|| !getScreen().getApplet().getMsgM().getLoginThread()
						.isPassAuthorized())
			return null;
		if (getAccID() == null || Compare.equals(getAccID(), ""))
			return null;
		AVb avb = new AVb(getScreen());
		avb.setAccID(getAccID());
		avb.setRequest();
		return avb;
	}

	/**
	 * Builds a list request in the same way as generateAVf but without the grade flag; page and
	 * symbol are copied as given.
	 */
	private AVc generateAVc(String symbol, int page, int count) {
		if (getOrderScreen() == null
				|| !getScreen().getApplet().getMsgM().getLoginThread()
						.isPassAuthorized())
			return null;
		if (getAccID() == null || Compare.equals(getAccID(), ""))
			return null;
		count--; // first grid row holds the total
		AVc avc = new AVc(getScreen());
		avc.setAccID(getAccID());
		avc.setPage(page);
		avc.setItemPerPage(count);
		if (symbol != null)
			avc.setSecSymbol(symbol);
		avc.setRequest();
		return avc;
	}

	/**
	 * Builds the paged list request. count arrives as the list grid's row count; after the
	 * decrement a 10-row grid asks for 9 items, which update writes to rows 1 to 9.
	 */
	private AVf generateAVf(String symbol, int page, int count) {
		if (getOrderScreen() == null
				|| !getScreen().getApplet().getMsgM().getLoginThread()
						.isPassAuthorized())
			return null;
		if (getAccID() == null || Compare.equals(getAccID(), ""))
			return null;
		count--; // first grid row holds the total
		AVf avf = new AVf(getScreen());
		avf.setAccID(getAccID());
		avf.setPage(page);
		avf.setItemPerPage(count);
		if (symbol != null)
			avf.setSecSymbol(symbol);
		// Sends the local showFlag; the flag echoed in the reply then decides in update whether
		// item rows get a grade cell.
		avf.setShowGrade(getShowFlag());

		avf.setRequest();

		return avf;
	}

	/**
	 * Stacks the text of the visible grids into one array in the same top-to-bottom order resize
	 * uses: TSFC, summary, haircut, TSFC1, MTM, then the list. Rows past the last copied one stay
	 * null.
	 */
	public java.lang.String[][] getClipBoardString() {

		// Sized from getMaxRows plus one row and from getMaxColumns; each copy takes a grid's full
		// column count, so no copied grid may be wider than getMaxColumns.
		String maintenPanel[][] = new String[getMaxRows() + 1][getMaxColumns()];

		String maintenStr1[][] = getMaintenanceMarginGrid().getGridString(
				false);
		// The list grid alone is read with the argument true; the other grids are read with false.
		String maintenStr2[][] = getMaintenanceMarginListGrid().getGridString(
				true);
		// All grids are read even when hidden; the flag checks below decide which are copied.
		String TSFCStr[][] = getTSFCGrid().getGridString(false);
		String TSFCStr1[][] = getTSFCGrid1().getGridString(false);
		String MTMMarginRatio[][] = getMTM_MarginGrid().getGridString(false);
		String ShowHaircut[][] = gethaircutGrid().getGridString(false);

		// count is the next free row of maintenPanel and advances once per copied row.
		int count = 0;

		if (isTSFC_INFO()) { // is tsfc account.
			for (int i = 0; i < TSFCStr.length; i++, count++) {
				System.arraycopy(TSFCStr[i], 0, maintenPanel[count], 0,
				        getTSFCGrid().getNumberOfColumns());// copy each
				// entire row
			}
		}
		for (int i = 0; i < maintenStr1.length; i++, count++) {
			System.arraycopy(maintenStr1[i], 0, maintenPanel[count], 0,
			        getMaintenanceMarginGrid().getNumberOfColumns());// copy each
			// entire row
		}
		if (isShowHaircut()) {
			for (int i = 0; i < ShowHaircut.length; i++, count++) {
				System.arraycopy(ShowHaircut[i], 0, maintenPanel[count], 0,
				        gethaircutGrid().getNumberOfColumns());// copy each
				// entire row
			}
		}
		if (isTSFC_INFO()) {
			for (int i = 0; i < TSFCStr1.length; i++, count++) {
				System.arraycopy(TSFCStr1[i], 0, maintenPanel[count], 0,
				        getTSFCGrid1().getNumberOfColumns());// copy each
				// entire row
			}
		}
		if (isShowMTMMarginRatio()) {
			for (int i = 0; i < MTMMarginRatio.length; i++, count++) {
				System.arraycopy(MTMMarginRatio[i], 0, maintenPanel[count], 0,
				        getMTM_MarginGrid().getNumberOfColumns());// copy each
				// entire row
			}
		}

		for (int i = 0; i < maintenStr2.length; i++, count++) {
			System.arraycopy(maintenStr2[i], 0, maintenPanel[count], 0,
			        getMaintenanceMarginListGrid().getNumberOfColumns());// copy
			// each
			// entire
			// row
		}
		return maintenPanel;
	}

	private Label getErrMsgLabel() {
		// Built hidden; setAccID shows it and, outside the fisbrk version, replaces its text and
		// moves it below the two main grids.
		if (ivjErrMsgLabel == null) {
			try {
				ivjErrMsgLabel = new Label();
				ivjErrMsgLabel.setName("ErrMsgLabel");
				ivjErrMsgLabel
				.setText("This Customer is not Credit Balance, Press [Enter] to return the Investor Menu.");
				ivjErrMsgLabel.setBackground(Color.white);
				ivjErrMsgLabel.setVisible(false);
				ivjErrMsgLabel.setForeground(Color.black);
				ivjErrMsgLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjErrMsgLabel.setBounds(153, 381, 501, 19);

				// This later setFont call replaces the dialog font set above, so the screen
				// parameter font is the one in effect.
				ivjErrMsgLabel.setFont(IFisScreenParameter.getSelf().getFont(
				        Font.BOLD, 12));

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjErrMsgLabel;
	}

	private Label getGrayPaletteLabel() {
		// Gray bar behind the stock field row; initScreenVariable decides its visibility and
		// color, and resize stretches it to the panel width.
		if (ivjGrayPaletteLabel == null) {
			try {
				ivjGrayPaletteLabel = new Label();
				ivjGrayPaletteLabel.setName("GrayPaletteLabel");
				ivjGrayPaletteLabel.setText("");
				ivjGrayPaletteLabel.setBackground(java.awt.Color.gray);
				ivjGrayPaletteLabel.setBounds(2, 381, 796, 24);
				ivjGrayPaletteLabel.setForeground(java.awt.Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjGrayPaletteLabel;
	}

	/**
	 * One-row grid of three label, colon and value groups with the values in columns 2, 5 and 8,
	 * the same column widths as the summary grid.
	 */
	private ScsGrid gethaircutGrid() {
		if (ivjhaircutGrid == null) {
			try {
				ivjhaircutGrid = new ScsGrid();
				ivjhaircutGrid.setName("haircutGrid");
				final String[] ivjLocal41columnSettings = { "Col1|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
				        "Col2|LEFT|CENTER|4|false|true|false|VARIABLEWIDTH",
				        "Col3|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH",
				        "Col4|LEFT|CENTER|135|false|true|false|VARIABLEWIDTH",
				        "Col5|LEFT|CENTER|4|false|true|false|VARIABLEWIDTH",
				        "Col6|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH",
				        "Col7|LEFT|CENTER|155|false|true|false|VARIABLEWIDTH",
				        "Col8|LEFT|CENTER|4|false|true|false|VARIABLEWIDTH",
				        "Col9|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH" };
				ivjhaircutGrid.setColumnSettings(ivjLocal41columnSettings);
				ivjhaircutGrid.setBounds(0, 271, 800, 20);
				ivjhaircutGrid.setEnabled(false);
				ivjhaircutGrid.setShowHeader(false);
				ivjhaircutGrid.setNumberOfRows(1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjhaircutGrid;
	}

	private Label getLabelStock() {
		if (ivjLabelStock == null) {
			try {
				ivjLabelStock = new Label();
				ivjLabelStock.setName("LabelStock");
				ivjLabelStock.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelStock.setText("STOCK");
				ivjLabelStock.setBounds(10, 384, 45, 19);
				ivjLabelStock.setVisible(true);
				ivjLabelStock.setFont(IFisScreenParameter.getSelf().getFont(
				        Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelStock;
	}

	/**
	 * Summary grid of nine columns in three label, colon and value groups; setGridText writes
	 * columns 0, 1, 3, 4, 6 and 7, while update and clear touch only 2, 5 and 8.
	 */
	private ScsGrid getMaintenanceMarginGrid() {
		if (ivjMaintenanceMarginGrid == null) {
			try {
				ivjMaintenanceMarginGrid = new ScsGrid();
				ivjMaintenanceMarginGrid.setName("MaintenanceMarginGrid");
				final String[] ivjLocal51columnSettings = { "Col1|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
				        "Col1|LEFT|CENTER|4|false|true|false|VARIABLEWIDTH",
				        "Col1|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH",
				        "Col1|LEFT|CENTER|135|false|true|false|VARIABLEWIDTH",
				        "Col1|LEFT|CENTER|4|false|true|false|VARIABLEWIDTH",
				        "Col1|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH",
				        "Col1|LEFT|CENTER|155|false|true|false|VARIABLEWIDTH",
				        "Col1|LEFT|CENTER|4|false|true|false|VARIABLEWIDTH",
				        "Col1|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH" };
				ivjMaintenanceMarginGrid.setColumnSettings(ivjLocal51columnSettings);
				ivjMaintenanceMarginGrid.setBounds(0, 0, 800, 78);
				ivjMaintenanceMarginGrid.setEnabled(false);
				ivjMaintenanceMarginGrid.setShowHeader(false);
				// Eight rows for the standard labels; checkShowBMV raises it to nine for the BMV
				// row.
				ivjMaintenanceMarginGrid.setNumberOfRows(8);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMaintenanceMarginGrid;
	}

	/**
	 * Per-stock list grid with a header; row 0 is the TOTAL row and rows 1 onward hold one
	 * security each.
	 */
	private ScsGrid getMaintenanceMarginListGrid() {
		if (ivjMaintenanceMarginListGrid == null) {
			try {
				ivjMaintenanceMarginListGrid = new ScsGrid();
				ivjMaintenanceMarginListGrid.setName("MaintenanceMarginListGrid");
				// Ten columns, the last a narrow spacer; setNewColumnSetting swaps in eleven
				// columns with G inserted after STOCK when grades are shown.
				final String[] ivjLocal55columnSettings = {
				        "STOCK|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH",
				        "TY|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
				        "RATE|RIGHT|CENTER|40|false|true|false|VARIABLEWIDTH",
				        "ACTUAL-VOL|RIGHT|CENTER|120|false|true|false|VARIABLEWIDTH",
				        "AVG.COST|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
				        "AMOUNT|RIGHT|CENTER|120|false|true|false|VARIABLEWIDTH",
				        "LAST|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
				        "MKT.VALUE|RIGHT|CENTER|115|false|true|false|VARIABLEWIDTH",
				        "MR|RIGHT|CENTER|115|false|true|false|VARIABLEWIDTH",
				        "|RIGHT|CENTER|2|false|true|false|VARIABLEWIDTH" };
				ivjMaintenanceMarginListGrid.setColumnSettings(ivjLocal55columnSettings);
				ivjMaintenanceMarginListGrid.setBounds(0, 207, 802, 173);
				ivjMaintenanceMarginListGrid.setEnabled(false);
				// Initial row count only; setNumberOfRow replaces it once the RowsCount parameter
				// is read.
				ivjMaintenanceMarginListGrid.setNumberOfRows(10);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMaintenanceMarginListGrid;
	}

	/**
	 * Wider of the summary and list grids: nine columns against ten, or eleven with the grade
	 * layout, so the list grid wins with either layout.
	 */
	public int getMaxColumns() {
		if (getMaintenanceMarginGrid().getNumberOfColumns() > getMaintenanceMarginListGrid()
				.getNumberOfColumns())
			return getMaintenanceMarginGrid().getNumberOfColumns();
		else
			return getMaintenanceMarginListGrid().getNumberOfColumns();
	}

	/**
	 * Row budget for getClipBoardString's array, summed from the grids whether or not they are
	 * visible.
	 */
	public int getMaxRows() {
		return getMaintenanceMarginGrid().getNumberOfRows()
				+ getMaintenanceMarginListGrid().getNumberOfRows()
				+ getTSFCGrid().getNumberOfRows()
				+ getTSFCGrid1().getNumberOfRows()
				+ getMTM_MarginGrid().getNumberOfRows()
				+ getMTM_MarginGrid().getNumberOfRows()
				+ gethaircutGrid().getNumberOfRows()
				+ gethaircutGrid().getNumberOfRows();
	}

	/**
	 * One-row grid for MTM margin ratio and MTM call margin, with values in columns 2 and 6 and
	 * the call margin percentage written into column 4.
	 */
	private ScsGrid getMTM_MarginGrid() {
		if (ivjMTM_MarginGrid == null) {
			try {
				ivjMTM_MarginGrid = new ScsGrid();
				ivjMTM_MarginGrid.setName("MTM_MarginGrid");
				final String[] ivjLocal44columnSettings = {
				        "Col1|LEFT|CENTER|150|false|true|false|VARIABLEWIDTH",
				        "Col1|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
				        "Col1|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
				        "Col1|LEFT|CENTER|140|false|true|false|VARIABLEWIDTH",
				        "Col1|LEFT|CENTER|50|false|true|false|VARIABLEWIDTH",
				        "Col1|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
				        "Col1|LEFT|CENTER|150|false|true|false|VARIABLEWIDTH",
				        "Col1|LEFT|CENTER|170|false|true|false|VARIABLEWIDTH" };
				ivjMTM_MarginGrid.setColumnSettings(ivjLocal44columnSettings);
				ivjMTM_MarginGrid.setNumberOfRows(1);
				ivjMTM_MarginGrid.setLocation(220, 335);
				ivjMTM_MarginGrid.setEnabled(false);
				ivjMTM_MarginGrid.setShowHeader(false);
				ivjMTM_MarginGrid.setDisableMouse(true);

				// value columns 2 and 6 keep the default color
				for (int col = 0; col < getMTM_MarginGrid().getNumberOfColumns(); col++) {
					if (col != 2 && col != 6)
						getMTM_MarginGrid().setCellForeColor(0, col,
						        java.awt.Color.yellow);
				}
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMTM_MarginGrid;
	}

	public int getNumberOfRow() {
		return numberOfRow;
	}

	public int getPage() {
		return page;
	}

	public int getPageCount() {
		return pageCount;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	public char getShowFlag() {
		return this.showFlag;
	}

	/**
	 * Stock symbol field; with symbol highlighting off, setKeyStockDos(true) is applied and
	 * requestFocus puts the caret at the end instead of selecting all.
	 */
	private TextAutoPanel getSymbolText() {
		if (ivjSymbolText == null) {
			try {
				ivjSymbolText = new TextAutoPanel();
				ivjSymbolText.setName("SymbolText");
				ivjSymbolText.setBackToValidSec(true);
				ivjSymbolText.setEnableKeyTTF_TDR(true);
				ivjSymbolText.setBounds(63, 380, 140, 22);
				ivjSymbolText.setTextNotBlank(false);
				ivjSymbolText.setNextFocus(false);
				ivjSymbolText.setFont(IFisScreenParameter.getSelf().getFont());
				if (!IFisScreenParameter.getSelf().isHighlightSymbol()) {
					// The getter call here returns the instance already stored in ivjSymbolText,
					// so it does not recurse.
					getSymbolText().setKeyStockDos(true);
				}
				ivjSymbolText.setMaxLength(20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSymbolText;
	}

	/**
	 * Returns the raw field text, which can differ from secSymbol until Enter is pressed.
	 */
	public String getText() {

		return this.getSymbolText().getText();
	}

	/**
	 * Hidden field that gets focus, with its text selected, when setAccID rejects a
	 * non-credit-balance user outside the fisbrk version; setTmpCustIDTF can replace it.
	 */
	public TextFieldPanel getTmpCustIDTF() {
		if (ivjTmpCustIDTF == null) {
			try {
				ivjTmpCustIDTF = new TextFieldPanel();
				ivjTmpCustIDTF.setName("TmpCustIDTF");
				ivjTmpCustIDTF.setHotKeyType(2);
				ivjTmpCustIDTF.setBounds(270, 385, 188, 15);
				ivjTmpCustIDTF.setVisible(false);
				ivjTmpCustIDTF.setFont(IFisScreenParameter.getSelf().getFont(
				        Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTmpCustIDTF;
	}

	/**
	 * One-row grid of TSFC account EE figures, with labels in even columns and values in odd ones.
	 */
	private ScsGrid getTSFCGrid() {
		if (ivjTSFCGrid == null) {
			try {
				ivjTSFCGrid = new ScsGrid();
				ivjTSFCGrid.setName("TSFCGrid");
				final String[] ivjLocal38columnSettings = {
				        "Col1|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH",
				        "Col1|LEFT|CENTER|110|false|true|false|VARIABLEWIDTH",
				        "Col1|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
				        "Col1|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
				        "Col1|RIGHT|CENTER|40|false|true|false|VARIABLEWIDTH",
				        "Col1|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
				        "Col1|RIGHT|CENTER|40|false|true|false|VARIABLEWIDTH",
				        "Col1|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
				        "Col1|RIGHT|CENTER|40|false|true|false|VARIABLEWIDTH",
				        "Col1|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH" };
				ivjTSFCGrid.setColumnSettings(ivjLocal38columnSettings);
				ivjTSFCGrid.setBounds(2, 183, 27, 50);
				ivjTSFCGrid.setEnabled(false);
				ivjTSFCGrid.setShowHeader(false);
				ivjTSFCGrid.setDisableMouse(false);
				// The nested getTSFCGrid() calls return the instance already stored in the field.
				getTSFCGrid().setNumberOfRows(1);

				// labels yellow, values white
				for (int col = 0; col < getTSFCGrid().getNumberOfColumns(); col++) {
					getTSFCGrid().setCellForeColor(0, col,
					        java.awt.Color.yellow);
					// col also advances inside the body, so each pass colors a label and its value
					// and the loop moves two columns at a time: 0 and 1, 2 and 3, up to 8 and 9.
					getTSFCGrid().setCellForeColor(0, ++col,
					        java.awt.Color.white);
				}
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTSFCGrid;
	}

	/**
	 * Second TSFC grid, for the MTM EE figures, with the same label and value column pairing.
	 */
	private ScsGrid getTSFCGrid1() {
		if (ivjTSFCGrid1 == null) {
			try {
				ivjTSFCGrid1 = new ScsGrid();
				ivjTSFCGrid1.setName("TSFCGrid1");
				final String[] ivjLocal39columnSettings = {
				        "Col1|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH",
				        "Col1|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
				        "Col1|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
				        "Col1|LEFT|CENTER|110|false|true|false|VARIABLEWIDTH",
				        "Col1|RIGHT|CENTER|40|false|true|false|VARIABLEWIDTH",
				        "Col1|LEFT|CENTER|110|false|true|false|VARIABLEWIDTH",
				        "Col1|RIGHT|CENTER|40|false|true|false|VARIABLEWIDTH",
				        "Col1|LEFT|CENTER|110|false|true|false|VARIABLEWIDTH",
				        "Col1|RIGHT|CENTER|40|false|true|false|VARIABLEWIDTH",
				        "Col1|LEFT|CENTER|110|false|true|false|VARIABLEWIDTH" };
				ivjTSFCGrid1.setColumnSettings(ivjLocal39columnSettings);
				ivjTSFCGrid1.setBounds(6, 160, 816, 100);
				ivjTSFCGrid1.setEnabled(false);
				ivjTSFCGrid1.setShowHeader(false);
				getTSFCGrid1().setNumberOfRows(1);

				// Only the even label columns are colored here; the value columns get their colors
				// from update.
				for (int col = 0; col < getTSFCGrid1().getNumberOfColumns(); col += 2) {
					getTSFCGrid1().setCellForeColor(0, col,
					        java.awt.Color.yellow);
				}
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTSFCGrid1;
	}

	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * Prints the stack trace to standard output and carries on, so a getter that fails returns
	 * whatever its field held at that point.
	 */
	private void handleException(java.lang.Throwable exception) {
		exception.printStackTrace(System.out);
	}

	private void initConnections() throws java.lang.Exception {
		// Only the symbol field is wired; no other component gets a listener here.
		getSymbolText().addKeyListener(ivjEventHandler);
	}

	/**
	 * Adds every grid and label, the optional ones included; initScreenVariable later hides those
	 * that are switched off.
	 */
	private void initialize() {
		try {
			setName("AMaintenanceMarginPanel");
			setSize(800, 408);
			add(getLabelStock(), getLabelStock().getName());
			add(getMaintenanceMarginGrid(), getMaintenanceMarginGrid().getName());
			add(getMaintenanceMarginListGrid(), getMaintenanceMarginListGrid().getName());
			add(getSymbolText(), getSymbolText().getName());
			add(getErrMsgLabel(), getErrMsgLabel().getName());
			add(getGrayPaletteLabel(), getGrayPaletteLabel().getName());
			add(getTmpCustIDTF(), getTmpCustIDTF().getName());

			add(getTSFCGrid(), getTSFCGrid().getName());
			add(getTSFCGrid1(), getTSFCGrid1().getName());
			add(getMTM_MarginGrid(), getMTM_MarginGrid().getName());
			add(gethaircutGrid(), gethaircutGrid().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Shows the BMV row when the SBL style is 3 or 4 and borrow margin is not switched off.
	 */
	private void checkShowBMV() {
		// Any other or blank SBL_STYLE leaves the BMV row off; with style 3 or 4, a blank or N
		// CB_OFF_BR_MARGIN turns it on.
		String SBL_style = OrderControlTable.getOrderControl("SBL_STYLE");
		if (!StringUtils.blank(SBL_style)
				&& (SBL_style.equalsIgnoreCase("3") || SBL_style
						.equalsIgnoreCase("4"))) {
			String showBMV = OrderControlTable
					.getOrderControl("CB_OFF_BR_MARGIN");
			if (StringUtils.blank(showBMV) || showBMV.equalsIgnoreCase("N")) {
				// The ninth row must exist before setGridText and update write the BMV row at row
				// 8.
				this.getMaintenanceMarginGrid().setNumberOfRows(9);
				this.setShowBMV(true);
			}
		}
	}

	/**
	 * Order matters: checkShowBMV and manageParameters set the flags and row counts that
	 * setGridText reads for its labels, and compare must exist before any reply reaches update.
	 */
	protected void initScreenVariable() {
		checkShowBMV();
		manageParameters();
		setGridText();
		// The comparator is made only after manageParameters, whose setSecSymbol can already send
		// a list request through setPage.
		compare = new DPCompare(getSchema());
		getMaintenanceMarginListGrid().setHeaderBackground(
		        getBackground("TITLE1"));
		getMaintenanceMarginListGrid().setHeaderColor(getForeground("TITLE1"));
		getMaintenanceMarginListGrid().setBackground(getBackground("BASE1"));
		// MaintenanceMarginGrid
		getMaintenanceMarginGrid().setBackground(getBackground("BASE1"));
		getMaintenanceMarginGrid().setGridTextColor(java.awt.Color.cyan);
		// Optional grids that are switched off stay in the panel but are hidden, and resize skips
		// them.
		if (isTSFC_INFO()) {
			getTSFCGrid1().setBackground(getBackground("BASE7"));
		} else {
			getTSFCGrid().setVisible(false);
			getTSFCGrid1().setVisible(false);
		}
		if (isShowMTMMarginRatio()) {
			getMTM_MarginGrid().setBackground(getBackground("BASE7"));
		} else
			getMTM_MarginGrid().setVisible(false);
		
		if (isShowHaircut()) {
			gethaircutGrid().setBackground(getBackground("BASE1"));
			gethaircutGrid().setGridTextColor(java.awt.Color.cyan);
		} else {
			gethaircutGrid().setVisible(false);
		}

		// The fisbrk version shows the gray bar and uses BASE5 colors; any other version hides the
		// bar and uses FILTER2 colors, until setAccID shows it again.
		if (getScreen().getApplet().getMappingFuncKey().getVersion().equalsIgnoreCase("Fisbrk")) {

			getGrayPaletteLabel().setVisible(true);
			getGrayPaletteLabel().setBackground(getBackground("BASE5"));

			getLabelStock().setBackground(getBackground("BASE5"));
			getLabelStock().setForeground(getForeground("BASE5"));
			getErrMsgLabel().setBackground(getBackground("BASE5"));
			getErrMsgLabel().setForeground(java.awt.Color.yellow);
			
		} else {
			getGrayPaletteLabel().setVisible(false);
			getGrayPaletteLabel().setBackground(getBackground("FILTER2"));
			
			getLabelStock().setBackground(getBackground("FILTER2"));
			getLabelStock().setForeground(getForeground("FILTER2"));
			getErrMsgLabel().setBackground(getBackground("FILTER2"));
			getErrMsgLabel().setForeground(getForeground("FILTER2"));
		}
		getSymbolText().setBackground(getBackground("BACK10"));
		getSymbolText().setForeground(getForeground("BACK10"));

		// The stock label and field start hidden; setAccID shows them for credit-balance users.
		this.getLabelStock().setVisible(false);
		this.getSymbolText().setVisible(false);

		// Two message slots: 0 for the summary request and 1 for the list request.
		setMessageListSize(2);

		if (getWinStyle() > 0) {
			getMaintenanceMarginListGrid().setHeaderEffect(getWinStyle());
		}
	}
	/**
	 * True when the selection covers the whole trimmed text from position 0, or when the selection
	 * is empty at position 1. With text AB selected from 0 to 2 it returns true; with the caret at
	 * 2 it returns false.
	 */
	public boolean isNoAnyText() {
		return ((this.getSymbolText().getSelecttionStart() == 0
                && this.getSymbolText().getSelecttionEnd() == this
                .getSymbolText().getText().trim()
                .length()) || (this.getSymbolText()
        .getSelecttionStart() == 1 && this
        .getSymbolText().getSelecttionEnd() == 1));
	}

	public boolean isShowHaircut() {
		return showHaircut;
	}

	public boolean isShowMTMMarginRatio() {
		return showMTMMarginRatio;
	}

	public boolean isShowMarginRatioHairCut() {
		return showMarginRatioHairCut;
	}

	public boolean isTSFC_INFO() {
		return TSFC_INFO;
	}

	/**
	 * Starts the application.
	 * @param args java.lang.String[] an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Opens the panel alone in a frame sized to it; closing the window exits the JVM.
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AMaintenanceMarginPanel aAMaintenanceMarginPanel = new AMaintenanceMarginPanel();
			frame.add("Center", aAMaintenanceMarginPanel);
			frame.setSize(aAMaintenanceMarginPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {

				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err
			.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	public void manageParameters() {
		// Most settings fall back to the field's current value when the parameter is absent;
		// ShowGrade_Flag defaults to 0 and ShowWithdrawalAmt to false.
		setTSFC_INFO(Parameter.getParameterBoolean(getScreen()
		        .getPropertiesScreen(), "TSFC_INFO", isTSFC_INFO()));
		String flagGrade = Parameter.getParameterString(getScreen()
				.getPropertiesScreen(), "ShowGrade_Flag", "0");
		// Only the first character counts; the default 0 keeps grades off, while 1 switches the
		// list grid to the eleven-column layout at once.
		setShowFlag(flagGrade.charAt(0));

		setShowMTMMarginRatio(Parameter.getParameterBoolean(getScreen()
		        .getPropertiesScreen(), "SHOW_MTM_MARGIN_RATIO",
		        isShowMTMMarginRatio()));
		setShowMarginRatioHairCut(Parameter.getParameterBoolean(getScreen()
		        .getPropertiesScreen(), "SHOW_MARGIN_RATIO_HAIRCUT",
		        isShowMarginRatioHairCut()));
		// CALL_MR_STYLE 2 turns on the haircut grid and 1 turns on the haircut figures in the
		// summary grid; this method only ever sets these flags to true.
		String useHaircut = OrderControlTable.getOrderControl("CALL_MR_STYLE");
		if (!StringUtils.blank(useHaircut) && useHaircut.equalsIgnoreCase("2")) {
			setShowHaircut(true);
		}

		if (!StringUtils.blank(useHaircut) && useHaircut.equalsIgnoreCase("1")) {
			setShowHaircutFlag1(true);
		}
		// Must follow the TSFC, MTM and haircut settings above, because setNumberOfRow deducts
		// rows for each of them. For example RowsCount 12 with TSFC and MTM on leaves 12 - 2 - 1 =
		// 9 list rows.
		setNumberOfRow(Parameter.getParameterInt(getScreen()
		        .getPropertiesScreen(), "RowsCount", getNumberOfRow()));
		// A StartSec that differs from the current filter resets to page 1 and sends a list
		// request when an account is set; an invalid StartSec leaves the filter empty.
		setSecSymbol(Parameter.getParameterString(getScreen()
				.getPropertiesScreen(), "StartSec", getSecSymbol()));
		setWinStyle(Parameter.getParameterInt(
		        getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		// Read straight into the field, with no setter in between.
		hasShowWithdrawalAmt = Parameter.getParameterBoolean(getScreen()
		        .getPropertiesScreen(), "ShowWithdrawalAmt", false);
		setShowHighlightSupend(Parameter.getParameterBoolean(getScreen()
		        .getPropertiesScreen(), "ShowHighlightSupend",
		        isShowHighlightSupend()));
		setShow_EE80(Parameter.getParameterBoolean(getScreen()
		        .getPropertiesScreen(), "Show_EE80", isShow_EE80()));

	}

	/**
	 * Moves forward only while page is below pageCount; setPage then sends the request.
	 */
	public void nextPage() {
		if (getPage() < getPageCount())
			setPage(getPage() + 1);
	}

	public void onLogin() {};

	public void onLogout() {}

	/**
	 * Stops at page 1, and setPage sends the request.
	 */
	public void prevPage() {
		if (getPage() > 1)
			setPage(getPage() - 1);
	}

	/**
	 * Focuses the symbol field; with highlighting on the whole text is selected, otherwise the
	 * caret goes to the end.
	 */
	public void requestFocus() {

		getSymbolText().requestFocus();
		if (!IFisScreenParameter.getSelf().isHighlightSymbol()) {
			getSymbolText().setSelectionStart(getSymbolText().getText().length());
			getSymbolText().setSelectionEnd(getSymbolText().getText().length());
		} else {
			getSymbolText().setSelectionStart(0);
			getSymbolText().setSelectionEnd(getSymbolText().getText().length());

		}

	}

	/**
	 * Passes null for both slots, the summary slot 0 and the list slot 1.
	 */
	public void resetMessage() {
		changeMessage(0, null);
		changeMessage(1, null);
	}

	/**
	 * Stacks the visible grids from y = 0 in screen order, puts the stock row under them, then
	 * fits the panel height. With no optional grids and the initial bounds, the summary grid sits
	 * at 0, the list at 78, the stock row at 78 + 173 = 251, and the panel becomes 251 + 22 = 273
	 * high.
	 */
	public void resize() {
		int y = 0;
		if (isTSFC_INFO()) {
			getTSFCGrid().setLocation(0, y);
			y += getTSFCGrid().getSize().height;
		}
		getMaintenanceMarginGrid().setLocation(0, y);
		y += getMaintenanceMarginGrid().getSize().height;
		if (isShowHaircut()) {
			gethaircutGrid().setLocation(0, y);
			y += gethaircutGrid().getSize().height;
		}
		if (isTSFC_INFO()) {
			getTSFCGrid1().setLocation(0, y);
			y += getTSFCGrid1().getSize().height;
		}
		if (isShowMTMMarginRatio()) {
			getMTM_MarginGrid().setLocation(0, y);
			y += getMTM_MarginGrid().getSize().height;
		}
		getMaintenanceMarginListGrid().setLocation(0, y);
		y += getMaintenanceMarginListGrid().getSize().height;
		// The gray bar spans the full panel width and takes the stock label's height.
		getGrayPaletteLabel().setLocation(0, y);
		getGrayPaletteLabel().setSize(getSize().width,
		        getLabelStock().getSize().height);
		getLabelStock().setLocation(getLabelStock().getLocation().x, y);
		getSymbolText().setLocation(getSymbolText().getLocation().x, y);
		getErrMsgLabel().setLocation(getErrMsgLabel().getLocation().x, y);
		// Width follows the summary grid, height the stacked grids plus the symbol field.
		setSize(getMaintenanceMarginGrid().getSize().width, y
				+ getSymbolText().getSize().height);
	}

	/**
	 * Switches the panel to another account: resets labels and stock-row state, then either blocks
	 * the user or sends fresh summary and page-1 list requests.
	 */
	public void setAccID(String newAccID) {
		// A repeat of the current account does nothing, so no requests are resent.
		if (Compare.equals(accID, newAccID))
			return;
		setGridText();
		getSymbolText().setBackground(java.awt.Color.white);
		getSymbolText().setEnabled(true);
		getErrMsgLabel().setVisible(false);
		getSymbolText().setVisible(false);
		getLabelStock().setVisible(false);
		// In the fisbrk version a non-credit-balance user keeps the old accID and sees the error
		// label; only credit-balance users get the new account stored and requested.
		if (getScreen().getApplet().getMappingFuncKey().getVersion().equalsIgnoreCase("fisbrk")) {
			if (!check_CreditBal()) {
				getSymbolText().setBackground(java.awt.Color.gray);
				getSymbolText().setEnabled(false);
				getErrMsgLabel().setVisible(true);
				getErrMsgLabel().requestFocus();
			} else {
				getLabelStock().setVisible(true);
				getSymbolText().setVisible(true);
				accID = newAccID;
				page = 1;
				// Slot 0 gets the summary, slot 1 the first list page for the current symbol
				// filter.
				changeMessage(0, generateAVb());
				changeMessage(1, generateAVf(getSecSymbol(), getPage(),
				        getNumberOfRow()));
				getSymbolText().requestFocus();
			}
		} else {
			// Outside fisbrk the account is stored and the page reset before the credit check, so
			// a blank account ends here with the field disabled and nothing sent.
			getSymbolText().setEnabled(false);
			accID = newAccID;
			page = 1;
			if (accID != null && !accID.trim().equalsIgnoreCase("")) {
				if (!check_CreditBal()) {
					// clear calls setAccID(null), which stores null as accID, so a rejected
					// account does not stay current and choosing it again repeats this check.
					clear();
					getErrMsgLabel().setText(
					        "Customer is not credit balance.");
					getErrMsgLabel().setVisible(true);
					// Places the message under the summary and list grids, at 78 + 173 = 251 with
					// their initial heights.
					getErrMsgLabel().setLocation(
					        30,
					        getMaintenanceMarginGrid().getSize().height
					        + getMaintenanceMarginListGrid()
					        .getSize().height);
					getSymbolText().setEnabled(false);
					getGrayPaletteLabel().setVisible(true);
					getTmpCustIDTF().setSelectedStart(0);
					getTmpCustIDTF().setSelectedEnd(
					        getTmpCustIDTF().getInputText().length());

					getTmpCustIDTF().requestFocus();
				} else {
					getSymbolText().setEnabled(true);
					getSymbolText().setVisible(true);
					getLabelStock().setVisible(true);
					getGrayPaletteLabel().setVisible(true);
					// The credit-balance path puts the label back at x = 153, since a rejection
					// above may have moved it to 30.
					getErrMsgLabel().setLocation(
					        153,
					        getMaintenanceMarginGrid().getSize().height
					        + getMaintenanceMarginListGrid()
					        .getSize().height);
					changeMessage(0, generateAVb());
					changeMessage(1, generateAVf(getSecSymbol(), getPage(),
					        getNumberOfRow()));
					getSymbolText().requestFocus();
				}
			}
		}
	}

	/**
	 * Writes the label and colon cells of every visible grid; value cells are left to update and
	 * clear. The CALL_MR_STYLE 1 layout for users other than type T replaces several column 6 and
	 * 7 labels with blanks, and update skips those value cells under the same condition.
	 */
	public void setGridText() {
		int row = 0; 
		String MarginStyle = OrderControlTable.getOrderControl("CALL_MR_STYLE");
		char UserTypeTSFC = getScreen().getApplet().getMsgM().getCurrentUser().getAccType();
		
		// A blank style is treated as 0, the standard layout.
		if (StringUtils.blank(MarginStyle)) {
			MarginStyle = "0";
		}
		
		if (isTSFC_INFO()) {
			getTSFCGrid().setGridCell(0, 0, "ACC EE:  ");
			getTSFCGrid().setGridCell(0, 2, "BUY-CR 50%:  ");
			getTSFCGrid().setGridCell(0, 4, "60%:  ");
			getTSFCGrid().setGridCell(0, 6, "70%:  ");
				// Column 8 stays empty while show_EE80 is off, and update then leaves column 9
				// alone.
				if (isShow_EE80())
					getTSFCGrid().setGridCell(0, 8, "80%:  ");
			getTSFCGrid1().setGridCell(0, 0, "MTM EE:  ");
			getTSFCGrid1().setGridCell(0, 2, "BUY-CR 50%:  ");
			getTSFCGrid1().setGridCell(0, 4, "60%:  ");
			getTSFCGrid1().setGridCell(0, 6, "70%:  ");
			if (isShow_EE80())
				getTSFCGrid1().setGridCell(0, 8, "80%:  ");
		}
		if (isShowMTMMarginRatio()) {
			getMTM_MarginGrid().setGridCell(0, 0, "MTM MARGIN RATIO");
			getMTM_MarginGrid().setGridCell(0, 1, ":");
			getMTM_MarginGrid().setGridCell(0, 3, "MTM CALL MARGIN ");
			getMTM_MarginGrid().setGridCell(0, 5, ":");
		}

		if (isShowHaircut()) {
			gethaircutGrid().setGridCell(0, 0, "LMV-HAIRCUT");
			gethaircutGrid().setGridCell(0, 1, ":");
			gethaircutGrid().setGridCell(0, 3, "EQUITY-HAIRCUT");
			gethaircutGrid().setGridCell(0, 4, ":");
			gethaircutGrid().setGridCell(0, 6, "NONMARGIN CB");
			gethaircutGrid().setGridCell(0, 7, ":");
		}

		getMaintenanceMarginGrid().setGridCell(row, 0, "ASSETS");
		getMaintenanceMarginGrid().setGridCell(row, 1, ":");
		getMaintenanceMarginGrid().setGridCell(row, 3, "MR");
		getMaintenanceMarginGrid().setGridCell(row, 4, ":");
		// For example style 1 with account type B gives NEW FORCE MARGIN; style 1 with type T, or
		// style 2, gives CALL FORCESELL.
		if (MarginStyle.equalsIgnoreCase("1") && UserTypeTSFC != 'T') {
			getMaintenanceMarginGrid().setGridCell(row, 6, "NEW FORCE MARGIN");
		} else {
			getMaintenanceMarginGrid().setGridCell(row, 6, "CALL FORCESELL");
		}
		getMaintenanceMarginGrid().setGridCell(row, 7, ":");
		row++;

		getMaintenanceMarginGrid().setGridCell(row, 0, "LIABILITIES");
		getMaintenanceMarginGrid().setGridCell(row, 1, ":");
		getMaintenanceMarginGrid().setGridCell(row, 3, "BUY MR");
		getMaintenanceMarginGrid().setGridCell(row, 4, ":");
		getMaintenanceMarginGrid().setGridCell(row, 6, "SHORTAGE FORCE");
		getMaintenanceMarginGrid().setGridCell(row, 7, ":");
		row++;

		getMaintenanceMarginGrid().setGridCell(row, 0, "EQUITY");
		getMaintenanceMarginGrid().setGridCell(row, 1, ":");
		getMaintenanceMarginGrid().setGridCell(row, 3, "SELL MR");
		getMaintenanceMarginGrid().setGridCell(row, 4, ":");
		if (MarginStyle.equalsIgnoreCase("1") && UserTypeTSFC != 'T') {
			getMaintenanceMarginGrid().setGridCell(row, 6, " ");
			getMaintenanceMarginGrid().setGridCell(row, 7, " ");
		} else {
			getMaintenanceMarginGrid().setGridCell(row, 6, "CALL-LMV");
			getMaintenanceMarginGrid().setGridCell(row, 7, ":");
		}
		row++;

		getMaintenanceMarginGrid().setGridCell(row, 0, "CASH BAL");
		getMaintenanceMarginGrid().setGridCell(row, 1, ":");
		getMaintenanceMarginGrid().setGridCell(row, 3, "EE");
		getMaintenanceMarginGrid().setGridCell(row, 4, ":");
		if (MarginStyle.equalsIgnoreCase("1") && UserTypeTSFC != 'T') {
			getMaintenanceMarginGrid().setGridCell(row, 6, " ");
			getMaintenanceMarginGrid().setGridCell(row, 7, " ");
		} else {
			getMaintenanceMarginGrid().setGridCell(row, 6, "CALL-SMV");
			getMaintenanceMarginGrid().setGridCell(row, 7, ":");
		}
		row++;
		
		getMaintenanceMarginGrid().setGridCell(row, 0, "LMV");
		getMaintenanceMarginGrid().setGridCell(row, 1, ":");
		getMaintenanceMarginGrid().setGridCell(row, 3, "PP");
		getMaintenanceMarginGrid().setGridCell(row, 4, ":");
		if (MarginStyle.equalsIgnoreCase("1") && UserTypeTSFC != 'T') {
			getMaintenanceMarginGrid().setGridCell(row, 6, " ");
			getMaintenanceMarginGrid().setGridCell(row, 7, " ");
		} else {
			getMaintenanceMarginGrid().setGridCell(row, 6, "FORCE-LMV");
			getMaintenanceMarginGrid().setGridCell(row, 7, ":");
		}
		row++;

		getMaintenanceMarginGrid().setGridCell(row, 0, "COLLATERAL");
		getMaintenanceMarginGrid().setGridCell(row, 1, ":");
		if (MarginStyle.equalsIgnoreCase("1") && UserTypeTSFC != 'T') {
			getMaintenanceMarginGrid().setGridCell(row, 3, "NEW CALL MARGIN");
			getMaintenanceMarginGrid().setGridCell(row, 4, ":");
			getMaintenanceMarginGrid().setGridCell(row, 6, " ");
			getMaintenanceMarginGrid().setGridCell(row, 7, " ");
		} else {
			getMaintenanceMarginGrid().setGridCell(row, 3, "CALL MARGIN");
			getMaintenanceMarginGrid().setGridCell(row, 4, ":");
			getMaintenanceMarginGrid().setGridCell(row, 6, "FORCE-SMV");
			getMaintenanceMarginGrid().setGridCell(row, 7, ":");
		}
		row++;

		getMaintenanceMarginGrid().setGridCell(row, 0, "DEBT");
		getMaintenanceMarginGrid().setGridCell(row, 1, ":");
		getMaintenanceMarginGrid().setGridCell(row, 3, "SHORTAGE CALL");
		getMaintenanceMarginGrid().setGridCell(row, 4, ":");
		if (MarginStyle.equalsIgnoreCase("1") && UserTypeTSFC != 'T') {
			getMaintenanceMarginGrid().setGridCell(row, 6, " ");
			getMaintenanceMarginGrid().setGridCell(row, 7, " ");
		} else {
			getMaintenanceMarginGrid().setGridCell(row, 6, "MARGIN RATIO");
			getMaintenanceMarginGrid().setGridCell(row, 7, ":");
		}
		row++;

		getMaintenanceMarginGrid().setGridCell(row, 0, "SMV");
		getMaintenanceMarginGrid().setGridCell(row, 1, ":");
		getMaintenanceMarginGrid().setGridCell(row, 3, "ACTION");
		getMaintenanceMarginGrid().setGridCell(row, 4, ":");
		// Direct field access works because getMaintenanceMarginGrid was already called above and
		// stored the grid.
		if (hasShowWithdrawalAmt) {
			ivjMaintenanceMarginGrid.setGridCell(row, 6, "WITHDRAWAL");
			ivjMaintenanceMarginGrid.setGridCell(row, 7, ":");
		}
		// Row 8 exists only after checkShowBMV raised the row count to nine.
		if (isShowBMV()) {
			row++;
			getMaintenanceMarginGrid().setGridCell(row, 0, "BMV");
			getMaintenanceMarginGrid().setGridCell(row, 1, ":");
			getMaintenanceMarginGrid().setGridCell(row, 3, "BORROW MR");
			getMaintenanceMarginGrid().setGridCell(row, 4, ":");
		}
	}

	/**
	 * Replaces the list layout with the grade variant: G at column 1 moves TY through MR one
	 * column right, which is why update writes the totals to columns 6 and 8 instead of 5 and 7.
	 * AMOUNT and LAST are also narrower.
	 */
	public void setNewColumnSetting() {
		final String[] ivjLocal55columnSettings = {
		        "STOCK|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH",
		        "G|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
		        "TY|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
		        "RATE|RIGHT|CENTER|40|false|true|false|VARIABLEWIDTH",
		        "ACTUAL-VOL|RIGHT|CENTER|120|false|true|false|VARIABLEWIDTH",
		        "AVG.COST|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
		        "AMOUNT|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH",
		        "LAST|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
		        "MKT.VALUE|RIGHT|CENTER|115|false|true|false|VARIABLEWIDTH",
		        "MR|RIGHT|CENTER|115|false|true|false|VARIABLEWIDTH",
		        "|RIGHT|CENTER|2|false|true|false|VARIABLEWIDTH" };

		getMaintenanceMarginListGrid().setColumnSettings(
		        ivjLocal55columnSettings);
		getMaintenanceMarginListGrid().refresh();
	}

	public void setNumberOfRow(int newNumberOfRow) {
		// The early return compares the raw argument with the stored value, so it applies only
		// when no TSFC, MTM or haircut grid takes rows off the stored value.
		if (numberOfRow == newNumberOfRow && !isTSFC_INFO() && !isShowMTMMarginRatio()
				&& !isShowHaircut())
			return;
		// Clamps the requested total to 1..30 before the deductions: 0 or -5 become 1 and 45
		// becomes 30.
		if (newNumberOfRow <= 0)
			numberOfRow = 1;
		else
			numberOfRow = newNumberOfRow > 30 ? 30 : newNumberOfRow;
		if (isTSFC_INFO())
			numberOfRow -= 2;// the two TSFC grids take one row each
		if (isShowMTMMarginRatio())
			numberOfRow -= 1;
			
		if (isShowHaircut())
			numberOfRow -= 1;
		// The deducted count becomes both the list grid's row count and the row count passed to
		// later list requests; resize then restacks the grids.
		getMaintenanceMarginListGrid().setNumberOfRows(numberOfRow);
		resize();
	}

	/**
	 * Stores the page and sends a list request for it; asking for the current page does nothing.
	 */
	public void setPage(int newPage) {
		if (page == newPage)
			return;
		// 0 or below becomes 1; setSecSymbol passes 0 to force a reload of page 1, since the
		// stored page is at least 1.
		if (newPage < 1)
			page = 1;
		else
			page = newPage;
		// Uses the current symbol filter and row count; only the list slot is refreshed, not the
		// summary.
		changeMessage(1, generateAVf(getSecSymbol(), getPage(),
		        getNumberOfRow()));
	}

	public void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}

	public void setRepaint(boolean r) {
		this.getMaintenanceMarginGrid().setRepaint(r);
		this.getMaintenanceMarginListGrid().setRepaint(r);
	}

	/**
	 * Changes the symbol filter and reloads from page 1. symbolEquals decides whether the value
	 * counts as a change; an invalid symbol empties both the field and the filter.
	 */
	public void setSecSymbol(String newSecSymbol) {
		if (Compare.symbolEquals(secSymbol, newSecSymbol))
			return;
		if (SecurityFunction.isValidStock(newSecSymbol)) {
			secSymbol = newSecSymbol;
			getSymbolText().setText(newSecSymbol);
		} else {
			getSymbolText().setText("");
			secSymbol = "";
		}
		// The stored page is never below 1, so 0 never matches it and a changed symbol sends a
		// request for page 1.
		setPage(0);
	}

	/**
	 * Switching to '1' applies the eleven-column grade layout at once; any other value leaves the
	 * column layout as it is.
	 */
	public void setShowFlag(char newShowFlag) {
		showFlag = newShowFlag;
		if (showFlag == this.SHOW_GRADE) {
			setNewColumnSetting();
		}

	}

	public void setShowHaircut(boolean newShowHaircut) {
		showHaircut = newShowHaircut;
	}

	public void setShowMTMMarginRatio(boolean newShowMTMMarginRatio) {
		showMTMMarginRatio = newShowMTMMarginRatio;
	}

	public void setShowMarginRatioHairCut(boolean newShowMarginRatioHairCut) {
		showMarginRatioHairCut = newShowMarginRatioHairCut;
	}

	public void setTmpCustIDTF(TextFieldPanel newTmpCustID) {
		ivjTmpCustIDTF = newTmpCustID;
	}

	public void setTSFC_INFO(boolean newTSFC_INFO) {
		TSFC_INFO = newTSFC_INFO;
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	/**
	 * Enter applies the typed symbol as the new filter and refocuses the field; other keys are
	 * left to the field.
	 */
	public void symbolText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER:
				setSecSymbol(getSymbolText().getText());
				requestFocus();
				break;
		}
	}

	/**
	 * Handles one incoming message: RVb for the summary and RVf for the list page are each parsed
	 * from it and handled only when the parse returns non-null. A throwable inside the try is
	 * printed and the cells it had not reached keep their old values.
	 */
	public void update(Observable msg) {
		setRepaint(false);
		RVb rvb = RVb.parse(msg);
		// The RVc result is not kept.
		RVc.parse(msg);
		RVf rvf = RVf.parse(msg);
		try {
			
			// Same style and user-type inputs as setGridText, so the value cells line up with the
			// labels written there.
			String MarginStyle = OrderControlTable.getOrderControl("CALL_MR_STYLE");
			char UserTypeTSFC = getScreen().getApplet().getMsgM().getCurrentUser().getAccType();
			if (StringUtils.blank(MarginStyle)) {
				MarginStyle = "0";
			}

			if (rvb != null) {
				int row = 0;
				// Colors come from the applet's color fields: the BASE1 background, with U4 and U3
				// foregrounds for the red and green figures.
				java.awt.Color bg = getScreen().getApplet().getColorField("BASE1").getBackground();
				java.awt.Color red = getScreen().getApplet().getColorField("U4").getForeground();
				java.awt.Color green = getScreen().getApplet().getColorField("U3").getForeground();
				java.awt.Color darkblue = getBackground("BASE7");
				java.awt.Color white = java.awt.Color.white;
				java.awt.Color lgray = java.awt.Color.lightGray;
				java.awt.Color yellow = java.awt.Color.yellow;
				getScreen().getApplet().getColorField("BASE5").getBackground();
				getScreen().getApplet().getColorField("BASE3").getForeground();
				// TSFC
				if (isTSFC_INFO()) { // tsfc
					double accEE = rvb.getOsys_EE();
					double Osys_buycr80 = accEE * 1.25;
					KNDecimal Showosys = new KNDecimal(rvb.getShowosys_EE());
					// Shown EE limited to scale 2; the 80% cell shows it multiplied by 1.25, so a
					// shown EE of 800 gives 1000.
					Showosys.setMaximumScale((byte)2);
					KNDecimal mul = new KNDecimal("1.25");

					compare.notCompare();
					compare.setText(KnFormat.getKNDecimal(rvb.getShowosys_EE(), true));
					compare.displayField(getTSFCGrid(), 0, 1, white, bg);// showosys_EE
					compare.setText(KnFormat.getKNDecimal(rvb.getShowosys_buycr50(), true));
					compare.displayField(getTSFCGrid(), 0, 3, white, bg);// showosys_buycr50
					compare.setText(KnFormat.getKNDecimal(rvb.getShowosys_buycr60(), true));
					compare.displayField(getTSFCGrid(), 0, 5, white, bg);// showosys_buycr60
					compare.setText(KnFormat.getKNDecimal(rvb.getShowosys_buycr70(), true));
					compare.displayField(getTSFCGrid(), 0, 7, white, bg);// showosys_buycr70
					if (isShow_EE80()) {
						compare.setText(Showosys.multiply(mul).toString());
						compare.displayField(getTSFCGrid(), 0, 9, white, bg);// showosys_buycr80
					}

					double mtmEE = rvb.getMtm_EE();
					double mtm_buycr80 = mtmEE * 1.25;
					// Showosys is reused for the MTM EE, so the MTM 80% cell uses the same 1.25
					// factor.
					Showosys = new KNDecimal(rvb.getShowmtm_EE());
					Showosys.setMaximumScale((byte)2);
					compare.setText(KnFormat.getKNDecimal(rvb.getShowmtm_EE(), true));
					compare.displayField(getTSFCGrid1(), 0, 1, white, darkblue);// showmtm_EE
					compare.setText(KnFormat.getKNDecimal(rvb.getShowmtm_buycr50(), true));
					compare.displayField(getTSFCGrid1(), 0, 3, white, darkblue);// showmtm_buycr50
					compare.setText(KnFormat.getKNDecimal(rvb.getShowmtm_buycr60(), true));
					compare.displayField(getTSFCGrid1(), 0, 5, white, darkblue);// showmtm_buycr60
					compare.setText(KnFormat.getKNDecimal(rvb.getShowmtm_buycr70(), true));
					compare.displayField(getTSFCGrid1(), 0, 7, white, darkblue);// showmtm_buycr70
					if (isShow_EE80()) {
						compare.setText(Showosys.multiply(mul).toString());
						compare.displayField(getTSFCGrid1(), 0, 9, white, darkblue);// showmtm_buycr80
					}

				}

				if (isShowMTMMarginRatio()) {
					compare.notCompare();
					// Cash Balance+LMV_HairCut+MTM_Collateral
					double marginRatio = 0.00;
					// Default ratio: haircut equity over cash balance plus haircut LMV plus MTM
					// collateral, left at 0 when that total is 0 and not capped. For example 250 /
					// (100 + 300 + 100) = 0.5.
					double total = rvb.getCashBalance() + rvb.getLmv_haircut() + rvb.getMtm_collaterial();
					// Margin ratio by MTM_EQUITY/(MTM_LMV+SMV+BMV), capped at 1
					if (IFisScreenParameter.getSelf().isMarginRatioByBMV()) {
						// With the BMV parameter the total is replaced and the ratio becomes MTM
						// equity over MTM LMV plus SMV plus BMV, for example 300 / (800 + 100 +
						// 100) = 0.3.
						total = rvb.getMtm_LMV()+ rvb.getSmv()+ rvb.getBmv();
						// A total of zero or below becomes 1, so the ratio is the MTM equity
						// itself, which the cap then limits to 1 whenever it is above 1.
						if(total <= 0.00)
							total = 1;
						marginRatio = rvb.getMtm_equity()/total;
						if (marginRatio > 1) {
							marginRatio=1;
						}
					} 
					else 
					{
						if (total != 0) {
							marginRatio = rvb.getEquity_haircut() / total;
						}
						
					}
					// A ratio of exactly 0 is shown as a blank.
					if (marginRatio == 0) {
						compare.setText("");
					} else {
						compare.setText(KnFormat.getDouble(marginRatio, 4, true));
					}
					compare.displayField(getMTM_MarginGrid(), 0, 2, white,darkblue);// MTM margin ratio
					// The percentage goes straight into the grid cell, without passing through
					// compare.
					getMTM_MarginGrid().setGridCell(0, 4, rvb.getPercent_call_margin() + "%");
					if (rvb.getMtm_call_margin()==0) {
						compare.setText("");
					} else {
						// The call margin is shown as its absolute value, so -5000 and 5000
						// display the same; 0 shows as a blank.
						compare.setText(KnFormat.getKNDecimal(Math.abs(rvb.getMtm_call_margin()), true));
					}
					
					compare.displayField(getMTM_MarginGrid(), 0, 6, white,darkblue);// MTM call margin
				}
				
				// LMV haircut, equity haircut and non-margin cash balance
				if (isShowHaircut()) {
					// Each haircut figure is blank when its numeric value is 0; the shown text
					// comes from the matching Show getter.
					double lmv_haircut = rvb.getLmv_haircut();
					if (lmv_haircut ==0) { 
						compare.setText("");						
					} else {	
						compare.setText(KnFormat.getKNDecimal(rvb.getShowLmv_haircut(), true));
					}
					
					compare.displayField(gethaircutGrid(), 0, 2, green, bg);// lmv_haircut
					double equity_haircut = rvb.getEquity_haircut();
					if (equity_haircut ==0) { 
						compare.setText("");
					} else {
						// For this cell the value is passed to compareU against 0 and displayField
						// is called without explicit colors, unlike the green LMV cell.
						compare.compareU(equity_haircut, 0.0);
						compare.setText(KnFormat.getKNDecimal(rvb.getShowequity_haircut(), true));
					}
				
					compare.displayField(gethaircutGrid(), 0, 5);// equity_haircut
				// Non-margin cash balance is cash balance minus unmatched buys, for example 5000 -
				// 2000 = 3000.
				double nonmarginCB = rvb.getCashBalance() - rvb.getBuyUnmatch();

				if (nonmarginCB == 0) {
					compare.setText("");
					} else {
					compare.compareU(nonmarginCB, 0.0);
					compare.setText(KnFormat.getDouble(nonmarginCB, true, true));
					}

				compare.displayField(gethaircutGrid(), 0, 8);// nonmarginCB
				}
				//MaintenanceMarginGrid
				// Row1 assets
				compare.setText(KnFormat.getKNDecimal(rvb.getShowasset(), true));
				// Row 0 of the summary grid; each value goes into column 2, 5 or 8 beside the
				// labels from setGridText.
				compare.displayField(getMaintenanceMarginGrid(), row, 2, green, bg);// Assets
				compare.setText(KnFormat.getKNDecimal(rvb.getShowmr(), true));
				compare.displayField(getMaintenanceMarginGrid(), row, 5, white, bg);// MR
				compare.setText(KnFormat.getKNDecimal(rvb.getShowcallForce(), true));
				compare.displayField(getMaintenanceMarginGrid(), row, 8, lgray, bg);// CallForceSell
				row++;
				// Row2 liability
				compare.setText(KnFormat.getKNDecimal(rvb.getShowliability(), true));
				compare.displayField(getMaintenanceMarginGrid(), row, 2, red, bg);// Liabilities
				compare.setText(KnFormat.getKNDecimal(rvb.getShowbuyMR(), true));
				compare.displayField(getMaintenanceMarginGrid(), row, 5, white, bg);// buyMR
				// A positive shortage is passed to compareU as two equal values, as for a zero
				// difference; zero or negative values are compared against 0.
				if (rvb.getShortageForce() > 0) {
					compare.compareU(1.0, 1.0);
				} else {
					compare.compareU(rvb.getShortageForce(), 0.0);
				}
				compare.setText(KnFormat.getKNDecimal(rvb.getShortageForce(), true));
				compare.displayField(getMaintenanceMarginGrid(), row, 8);// shortageForce
				row++;
				// Row3 equity
				if (isShowHaircutFlag1()) {
					// With CALL_MR_STYLE 1 the equity here and the LMV two rows down show the
					// haircut figures instead of the plain ones.
					compare.compareU(rvb.getEquity_haircut(), 0.0);
					compare.setText(KnFormat.getKNDecimal(rvb.getShowequity_haircut(), true));

				} else {
					compare.compareU(rvb.getEquity(), 0.0);
					compare.setText(KnFormat.getKNDecimal(rvb.getShowequity(), true));
				}
				compare.displayField(getMaintenanceMarginGrid(), row, 2);// Equity
				compare.setText(KnFormat.getKNDecimal(rvb.getShowsellMR(), true));
				compare.displayField(getMaintenanceMarginGrid(), row, 5, white, bg);// sellMR
				// Column 8 of rows 2 to 6 is written only when the style is not 1 or the user type
				// is T, the same condition under which setGridText gave those cells labels.
				if (!MarginStyle.equalsIgnoreCase("1") || UserTypeTSFC == 'T') {
					compare.setText(KnFormat.getDouble(rvb.getBrkCallLmv(), true, true));
					compare.displayField(getMaintenanceMarginGrid(), row, 8, lgray,bg);// CALL-LMV
				}
				row++;
				// Row4 cash
				compare.compareU(rvb.getCashBalance(), 0.0);
				compare.setText(KnFormat.getKNDecimal(rvb.getShowcashBalance(), true));
				compare.displayField(getMaintenanceMarginGrid(), row, 2);// Cash
				// Balance
				compare.compareU(rvb.getEe(), 0.0);
				compare.setText(KnFormat.getKNDecimal(rvb.getShowee(), true));
				compare.displayField(getMaintenanceMarginGrid(), row, 5);// EE
				if (!MarginStyle.equalsIgnoreCase("1") || UserTypeTSFC == 'T') {
					compare.setText(KnFormat.getDouble(rvb.getBrkCallSmv(), true, true));
					compare.displayField(getMaintenanceMarginGrid(), row, 8, lgray,bg);// CALL-SMV
				}
				row++;
				// Row5 lmv
				if (isShowHaircutFlag1()) {
					compare.setText(KnFormat.getKNDecimal(rvb.getShowLmv_haircut(), true));
				} else {
					compare.setText(KnFormat.getKNDecimal(rvb.getShowlmv(), true));
				}
				compare.displayField(getMaintenanceMarginGrid(), row, 2, green, bg);// lmv
				compare.compareU(rvb.getPp(), 0.0);
				compare.setText(KnFormat.getKNDecimal(rvb.getShowpp(), true));
				compare.displayField(getMaintenanceMarginGrid(), row, 5);// PP
				if (!MarginStyle.equalsIgnoreCase("1") || UserTypeTSFC == 'T') {					
					compare.setText(KnFormat.getDouble(rvb.getBrkSellLmv(), true, true));
					compare.displayField(getMaintenanceMarginGrid(), row, 8, lgray,bg);// FORCE-LMV
				}
				row++;
				// Row6 collateral
				compare.setText(KnFormat.getKNDecimal(rvb.getShowcollateral(), true));
				compare.displayField(getMaintenanceMarginGrid(), row, 2, green,bg);// Collateral
				compare.setText(KnFormat.getKNDecimal(rvb.getShowcallMargin(), true));
				compare.displayField(getMaintenanceMarginGrid(), row, 5, lgray,bg);// CallMargin
				if (!MarginStyle.equalsIgnoreCase("1") || UserTypeTSFC == 'T') {
					compare.setText(KnFormat.getDouble(rvb.getBrkSellSmv(), true, true));
					compare.displayField(getMaintenanceMarginGrid(), row, 8, lgray,bg);// FORCE-SMV
				}
				row++;
				// Row7 debt
				compare.setText(KnFormat.getKNDecimal(rvb.getShowdebt(), true));
				compare.displayField(getMaintenanceMarginGrid(), row, 2, red, bg);// Debt
				// Shortage call follows the same rule as shortage force above.
				if (rvb.getShortageCall() > 0) {
					compare.compareU(1.0, 1.0);
				} else {
					compare.compareU(rvb.getShortageCall(), 0.0);
				}
				compare.setText(KnFormat.getKNDecimal(rvb.getShortageCall(), true));
				compare.displayField(getMaintenanceMarginGrid(), row, 5);// ShortageCall
				// Haircut margin ratio: haircut equity over cash balance plus haircut LMV plus
				// collateral plus BMV, through MathUtils.divide, capped at 1 and blank at 0, for
				// example 250 / (100 + 300 + 50 + 50) = 0.5. This branch writes column 8 whatever
				// the margin style.
				if (isShowMarginRatioHairCut()) {
					double marginRatio = 0.00;
					marginRatio = MathUtils.divide(rvb.getEquity_haircut() , (rvb.getCashBalance()  + rvb.getLmv_haircut() + rvb.getCollateral()
						+ rvb.getBmv()));
					if (marginRatio > 1) {
						marginRatio=1; 
					}
					if (marginRatio == 0) {
						compare.setText("");
					} else {
						compare.setText(KnFormat.getDouble(marginRatio, 4, true));
					}

					compare.displayField(getMaintenanceMarginGrid(), row, 8, lgray,bg);// MARGIN RATIO
				} else {
					if (!MarginStyle.equalsIgnoreCase("1")|| UserTypeTSFC == 'T') {
						compare.setText(KnFormat.getDouble(rvb.getMarginRatio(), 4,true));
						compare.displayField(getMaintenanceMarginGrid(), row, 8,lgray, bg);// MARGIN RATIO
					}
				} 

				row++;
				// Row8
				// smv
				compare.setText(KnFormat.getKNDecimal(rvb.getShowsmv(), true));
				compare.displayField(getMaintenanceMarginGrid(), row, 2, red, bg);// SMV
				compare.setText(rvb.getAction());
				// The action text is drawn with the BASE1 background color as foreground on a
				// yellow background.
				compare.displayField(getMaintenanceMarginGrid(), row, 5, bg,
				        yellow);// action
				// The withdrawal value goes into column 8 of row 7, beside the WITHDRAWAL label
				// from setGridText.
				if (hasShowWithdrawalAmt) { // withdrawal
					compare.compareU(rvb.getWithdraw(), 0.0);
					compare.setText(KnFormat.getKNDecimal(rvb.getShowwithdraw(), true, true));
					compare.displayField(getMaintenanceMarginGrid(), row, 8);// WITHDRAWAL
				}
				// Row 8 is written only when checkShowBMV gave the grid its ninth row.
				if (isShowBMV()) {
					row++;
					compare.setText(KnFormat.getKNDecimal(rvb.getShowbmv(), true));
					compare.displayField(getMaintenanceMarginGrid(), row, 2, red,bg);
					compare.setText(KnFormat.getKNDecimal(rvb.getShowBorrow_MR(), true));
					compare.displayField(getMaintenanceMarginGrid(), row, 5, red,bg);
				}
			}
			// pageCount is updated from every list reply; without an item array the grid itself is
			// left as it was.
			if (rvf != null) {
				java.awt.Color bgSuspend = getBackground("BACK5");
				java.awt.Color fgSuspend = getForeground("BASE3");
				setPageCount(rvf.getTotalPage());
				MaintenanceMargin[] maintenanceMargin = rvf.getMaintenanceMargin();
				if (maintenanceMargin != null) {
					// Total ======================
					compare.compareD(' ');
					// Row 0 becomes the TOTAL row: every column is blanked with the BASE7
					// background before TOTAL, amount and market value are written.
					compare.setBackground(getBackground("BASE7"));

					for (int i = 0; i < getMaintenanceMarginListGrid().getNumberOfColumns(); i++) {
						compare.setText(null);
						compare.displayField(getMaintenanceMarginListGrid(), 0, i);// Reset to
						// blank
						// data
					}
					compare.setText("TOTAL");
					compare.displayField(getMaintenanceMarginListGrid(), 0, 0);

					// The total columns follow the local showFlag, while the item rows below
					// follow the flag carried in the reply.
					if (checkDisplayGrade()) {
						compare.setText(KnFormat.getDouble(rvf.getTotalAmount(), 2, true));
						compare.displayField(getMaintenanceMarginListGrid(), 0, 6);// Amount
						compare.setText(KnFormat.getDouble(rvf.getTotalMarketValue(), true, true));
						compare.displayField(getMaintenanceMarginListGrid(), 0, 8);// MrktValue
					} else {
						compare.setText(KnFormat.getDouble(rvf.getTotalAmount(), 2, true));
						compare.displayField(getMaintenanceMarginListGrid(), 0, 5);// Amount
						compare.setText(KnFormat.getDouble(rvf.getTotalMarketValue(), true, true));
						compare.displayField(getMaintenanceMarginListGrid(), 0, 7);// MrktValue
					}

					// List ====================
					int col = 0;
					int dec = 2;
					int decAvg = 2;
					// Item i goes to grid row i + 1, below the TOTAL row; rvf.getCount() is taken
					// as the item count, so it must not exceed the array length or the grid rows
					// minus one.
					for (int i = 0; i < rvf.getCount(); i++) {
						// For type blank, an average cost above the last sale passes -1 to
						// compareU and one below passes +1, so a cost of 10 with a last of 12 gets
						// +1.
						if (maintenanceMargin[i].getSecType() == ' ') {
							if (maintenanceMargin[i].getAverageCost() > maintenanceMargin[i].getLastSale())
								compare.compareU(-1.0, 0.0);
							else if (maintenanceMargin[i].getAverageCost() < maintenanceMargin[i].getLastSale())
								compare.compareU(1.0, 0.0);
							else
								compare.compareU(0.0, 0.0);
						} else if (maintenanceMargin[i].getSecType() == 'S') {
							// Type S reverses the sign: a cost of 10 with a last of 12 gets -1.
							if (maintenanceMargin[i].getAverageCost() > maintenanceMargin[i].getLastSale())
								compare.compareU(1.0, 0.0);
							else if (maintenanceMargin[i].getAverageCost() < maintenanceMargin[i].getLastSale())
								compare.compareU(-1.0, 0.0);
							else
								compare.compareU(0.0, 0.0);
						} else {
							// Any other type is passed to compareU as two equal values.
							compare.compareU(1.0, 1.0);
						}


						col = 0;
						// Reset for each item and not changed afterwards, so average cost and last
						// sale are always formatted with a scale argument of 2.
						dec = 2;
						decAvg = 2;
						boolean isStockSupend = false;
						// The suspend look needs the flag on, a security found in SecuritiesTable,
						// and a suspend code of D or s.
						Securities sec = SecuritiesTable.getSecBySymbol(maintenanceMargin[i].getSecSymbol());
						if (isShowHighlightSupend() && sec != null 
								&& (sec.getSuspend() == 'D' || sec.getSuspend() == 's')) {
							isStockSupend = true;
						}
						if (isStockSupend) {
							compare.setText(maintenanceMargin[i].getSecSymbol());
							// The symbol cell takes both suspend colors; the cells after it set
							// only the suspend foreground.
							compare.displayField(getMaintenanceMarginListGrid(), i + 1, col++, fgSuspend, bgSuspend);
						} else {
							compare.setText(maintenanceMargin[i].getSecSymbol());
							compare.displayField(getMaintenanceMarginListGrid(), i + 1, col++);
						}

						// The grade cell is added only when the reply asks for grades, and col
						// then moves every following column one to the right.
						if (rvf.getShowFlag() == this.SHOW_GRADE) {
							if (isStockSupend) {
								compare.setText(maintenanceMargin[i].getShowGrade());
								compare.setForeground(fgSuspend);
								compare.displayField(getMaintenanceMarginListGrid(), i + 1, col++);

							} else {
								compare.setText(maintenanceMargin[i].getShowGrade());
								compare.displayField(getMaintenanceMarginListGrid(), i + 1, col++);
							}

						}
						if (isStockSupend) {
							compare.setText(maintenanceMargin[i].getSecType()+ "");
							compare.setForeground(fgSuspend);
							compare.displayField(getMaintenanceMarginListGrid(), i + 1, col++);
							compare.setText(KnFormat.getDouble(maintenanceMargin[i].getTodayMargin(), 0, true));
							compare.setForeground(fgSuspend);
							compare.displayField(getMaintenanceMarginListGrid(), i + 1, col++);
							compare.setText(KnFormat.getDouble(maintenanceMargin[i].getActualVolume(), 0, true));
							compare.setForeground(fgSuspend);
							compare.displayField(getMaintenanceMarginListGrid(), i + 1, col++);
							compare.setText(KnFormat.getDouble(maintenanceMargin[i].getAverageCost(), decAvg, true));
							compare.setForeground(fgSuspend);
							compare.displayField(getMaintenanceMarginListGrid(), i + 1, col++);
							compare.setText(KnFormat.getDouble(maintenanceMargin[i].getAmount(), true, true));
							compare.setForeground(fgSuspend);
							compare.displayField(getMaintenanceMarginListGrid(), i + 1, col++);
							compare.setText(KnFormat.getDouble(maintenanceMargin[i].getLastSale(), dec, true));
							compare.setForeground(fgSuspend);
							compare.displayField(getMaintenanceMarginListGrid(), i + 1, col++);

							compare.setText(KnFormat.getDouble(maintenanceMargin[i].getMarketValue(), true, true));
							compare.setForeground(fgSuspend);
							compare.displayField(getMaintenanceMarginListGrid(), i + 1, col++);
							compare.setText(KnFormat.getDouble(maintenanceMargin[i].getMR(), 0, true));
							compare.setForeground(fgSuspend);
							compare.displayField(getMaintenanceMarginListGrid(), i + 1, col++);
						} else {
							compare.setText(maintenanceMargin[i].getSecType()+ "");
							compare.displayField(getMaintenanceMarginListGrid(), i + 1, col++);
							compare.setText(KnFormat.getDouble(maintenanceMargin[i].getTodayMargin(), 0, true));
							compare.displayField(getMaintenanceMarginListGrid(), i + 1, col++);
							compare.setText(KnFormat.getDouble(maintenanceMargin[i].getActualVolume(), 0, true));
							compare.displayField(getMaintenanceMarginListGrid(), i + 1, col++);
							compare.setText(KnFormat.getDouble(maintenanceMargin[i].getAverageCost(), decAvg, true));
							compare.displayField(getMaintenanceMarginListGrid(), i + 1, col++);
							compare.setText(KnFormat.getDouble(maintenanceMargin[i].getAmount(), true, true));
							compare.displayField(getMaintenanceMarginListGrid(), i + 1, col++);
							compare.setText(KnFormat.getDouble(maintenanceMargin[i].getLastSale(), dec, true));
							compare.displayField(getMaintenanceMarginListGrid(), i + 1, col++);
							compare.setText(KnFormat.getDouble(maintenanceMargin[i].getMarketValue(), true, true));
							compare.displayField(getMaintenanceMarginListGrid(), i + 1, col++);
							compare.setText(KnFormat.getDouble(maintenanceMargin[i].getMR(), 0, true));
							compare.displayField(getMaintenanceMarginListGrid(), i + 1, col++);
						}						
					}	
					// Clear unused rows
					for (int i = rvf.getCount() + 1; i < getMaintenanceMarginListGrid().getNumberOfRows(); i++) {
						// Rows after the last item are emptied, starting at rvf.getCount() + 1
						// because row 0 holds TOTAL.
						getMaintenanceMarginListGrid().setGridCell(i, 0, null);
						// Column 0's background goes back to BASE1, replacing a suspend background
						// that an earlier page may have left in that row.
						getMaintenanceMarginListGrid().setCellBackColor(i, 0, getBackground("BASE1"));
						getMaintenanceMarginListGrid().setGridCell(i, 1, null);
						getMaintenanceMarginListGrid().setGridCell(i, 2, null);
						getMaintenanceMarginListGrid().setGridCell(i, 3, null);
						getMaintenanceMarginListGrid().setGridCell(i, 4, null);
						getMaintenanceMarginListGrid().setGridCell(i, 5, null);
						getMaintenanceMarginListGrid().setGridCell(i, 6, null);
						getMaintenanceMarginListGrid().setGridCell(i, 7, null);
						getMaintenanceMarginListGrid().setGridCell(i, 8, null);
						// Column 9 is cleared only in the grade layout; columns 0 to 8 are cleared
						// in both layouts.
						if (rvf.getShowFlag() == this.SHOW_GRADE)
							getMaintenanceMarginListGrid().setGridCell(i, 9, null);
					}
				}
			}
		} catch (Throwable e) {
			System.out
			        .println("Catch Exception in update : AMaintenanceMarginPanel");
			e.printStackTrace();
		}
		// Repainting resumes even after an exception caught above.
		setRepaint(true);
	}

	/**
	 * Both timed update hooks do nothing in this panel.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

	public void setShowBMV(boolean showBMV) {
		this.showBMV = showBMV;
	}

	public boolean isShowBMV() {
		return showBMV;
	}

	public boolean isShowHaircutFlag1() {
		return showHaircutFlag1;
	}

	public void setShowHaircutFlag1(boolean showHaircutFlag1) {
		this.showHaircutFlag1 = showHaircutFlag1;
	}

	public boolean isShowHighlightSupend() {
		return showHighlightSupend;
	}

	public void setShowHighlightSupend(boolean b) {
		showHighlightSupend = b;
	}

	public boolean isShow_EE80() {
		return show_EE80;
	}

	public void setShow_EE80(boolean b) {
		show_EE80 = b;
	}

}
