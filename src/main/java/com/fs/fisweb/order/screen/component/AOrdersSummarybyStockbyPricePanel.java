/*
 * Shows one account's orders summed by stock and price as a paged grid, and lets the user pick a
 * row to hand on as an order. setPage builds an AV5 request in generateAV5 and passes it to
 * changeMessage. The reply comes back through update as an RV5, which fills the data rows column
 * by column, appends up to four total lines through addTotalLine, and blanks the rows left over.
 * The fields page, pageCount, count, totalLine and the four totals are shared between these steps,
 * and each total is set to -1 once its line is drawn. Arrow keys, mouse presses and '/' move the
 * selection; '/' passes the chosen row to the applet as an OrdersConfirmT.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.AV5;
import com.fs.fisweb.order.screen.BCustomerOrderByStockByPriceScreen;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * Grid panel for the summary; it is also its own column selector (setColumnSelectTable in
 * initialize) and its own mouse listener on the grid (added in initScreenVariable).
 */
public class AOrdersSummarybyStockbyPricePanel extends com.fs.fisweb.order.screen.component.BaseOrderPanel implements
		ColumnSelectable, java.awt.event.MouseListener {
	private ScsGrid ivjOrdersSummarybyStockbyPriceGrid = null;
	private String secSymbol = "";
	private int page = 1;
	private int pageCount = 0;
	private int numberOfRow = 8;
	private DPCompare compare;
	/**
	 * The first field of each entry is the column type that update and displayTotalLine match
	 * case-insensitively, for example "Amount". The width and header, such as 88 and STOCK, match
	 * the first entry of gridColumnSettings in getOrdersSummarybyStockbyPriceGrid.
	 */
	private String columnSettings[] = { "Symbol,88,L,STOCK", "Side,18,C,BS", "Price,68,R,PRICE",
			"OrderVolume,83,R,ORD.VOL", "TotalMatch,83,R,MATCHED", "Amount,118,R,AMOUNT", "Unmatch,83,R,UNMATCH",
			"Cancel,83,R,CANCEL", "ActualVolume,86,R,ACL.VOL", "Mkt-Avg,68,R,MKT AVG", "OrderType,10,C,OT" };
	private int winStyle;

	/**
	 * The four totals come from the last reply. displayTotalLine sets each one to -1 once its line
	 * is drawn, and addTotalLine draws nothing when all four are -1.
	 */
	private double totalBought = 0.0;
	private double totalSold = 0.0;
	private double totalBuyCover = 0.0;
	private double totalShortSell = 0.0;
	/**
	 * Only the value 2 draws the buy-cover and short-sell total lines. At -1, generateAV5 sets no
	 * sort flag. When SBL_STYLE is "1", the next request rewrites this field to 1.
	 */
	private int displayTotalBy;

	/**
	 * Refreshed from the applet in setPage on each request and sent in AV5, unless skipFilterSide
	 * is set.
	 */
	private char side = ' ';

	// application variable
	private int count;
	/**
	 * Rows of the last reply, indexed by grid row. setSelectedOrder reads them after a '/'.
	 */
	private com.fs.fisweb.order.data.OrdersSummaryByStockByPrice ossp[];
	/**
	 * Number of total lines drawn below the data rows. handleKeyPressed adds it to count to find
	 * the last row that holds text.
	 */
	private int totalLine;

	/**
	 * Sends focus loss on the grid to connEtoC1 and mouse presses on the grid to connEtoC2. Each
	 * of those calls its handler inside a Throwable guard.
	 */
	class IvjEventHandler implements java.awt.event.FocusListener, java.awt.event.MouseListener {
		@Override
		public void focusGained(java.awt.event.FocusEvent e) {
		}

		@Override
		public void focusLost(java.awt.event.FocusEvent e) {
			if (e.getSource() == getOrdersSummarybyStockbyPriceGrid()) {
				connEtoC1(e);
			}
		}

		@Override
		public void mouseClicked(java.awt.event.MouseEvent e) {
		}

		@Override
		public void mouseEntered(java.awt.event.MouseEvent e) {
		}

		@Override
		public void mouseExited(java.awt.event.MouseEvent e) {
		}

		@Override
		public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == getOrdersSummarybyStockbyPriceGrid()) {
				connEtoC2(e);
			}
		}

		@Override
		public void mouseReleased(java.awt.event.MouseEvent e) {
		}
	}

	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Set to true after setSelectedOrder has handed an order to the applet.
	 */
	private boolean objOrdForCancel = false;
	/**
	 * Grid row last chosen with '/'. setHighLight and setRow repaint this row; setRow does nothing
	 * while it is -1.
	 */
	private int selected_row = -1;
	/**
	 * Row count of the last reply. mousePressed leaves rows at or past this index unselected, so
	 * total and empty rows cannot be picked by mouse.
	 */
	private int CountData = 0;
	private java.awt.Label tmpErrMsgLabel = null;
	private boolean skipFilterSide;
	/**
	 * Line type codes for displayTotalLine. Their order matches the row offsets used by
	 * addTotalLine, 0 to 3.
	 */
	private final int BUYLINE = 1;
	private final int SELLLINE = 2;
	private final int BUYCOVERLINE = 3;
	private final int SHORTSELLLINE = 4;
	private BCustomerOrderByStockByPriceScreen bCus;

	private String[] columnSettingAll;
	private String[] columnSettingDefault;

	public AOrdersSummarybyStockbyPricePanel() {
		super();
		initialize();
	}

	/**
	 * Draws the buy, sell, buy-cover and short-sell lines from startRow down. For example, with 5
	 * data rows in an 8-row grid and displayTotalBy 2, lines go to rows 5, 6 and 7; the short-sell
	 * line at row 8 falls off the grid, so totalLine ends at 3. With displayTotalBy 1 only rows 5
	 * and 6 are used.
	 */
	private void addTotalLine(int startRow) {
		// Reset first so that an early return or an exception leaves a count of zero, not the
		// count from the previous reply.
		setTotalLine(0);
		if (startRow == getOrdersSummarybyStockbyPriceGrid().getNumberOfRows()) {
			return;
		}
		// Gives the total lines the neutral style, the same one update uses for "Total" rows.
		compare.compareD(' ');
		try {
			if (getTotalBought() != -1 || getTotalSold() != -1 || getTotalBuyCover() != -1
					|| getTotalShortSell() != -1) {
				displayTotalLine(startRow, BUYLINE);
				displayTotalLine(startRow + 1, SELLLINE);
				displayTotalLine(startRow + 2, BUYCOVERLINE);
				displayTotalLine(startRow + 3, SHORTSELLLINE);
			}
		} catch (Exception e) {
			IFisSystem.println(e);
		}
	}

	/*
	 * display total line according to its type.
	 * 
	 * @param row position of total line in grid.
	 * 
	 * @param type type of total line.
	 */
	private void displayTotalLine(int row, int type) {
		// A line that falls past the last grid row is dropped without counting toward totalLine.
		if (row >= getOrdersSummarybyStockbyPriceGrid().getNumberOfRows()) {
			return;
		}
		ColumnData cd = null;
		char orderType = ' ';
		char side = 'B';
		double amount = 0.0;

		// Buy-cover and short-sell lines return before their totals are consumed unless
		// displayTotalBy is 2. Their OrderType cell shows 'S'.
		if (type == BUYCOVERLINE || type == SHORTSELLLINE) {
			if (getDisplayTotalBy() != 2)
				return;
			orderType = 'S';
		}

		// Takes the total for this line type and sets it to -1, so the same total is never drawn
		// twice.
		switch (type) {
		case BUYLINE:
			side = 'B';
			amount = getTotalBought();
			setTotalBought(-1);
			break;
		case SELLLINE:
			side = 'S';
			amount = getTotalSold();
			setTotalSold(-1);
			break;
		case BUYCOVERLINE:
			side = 'B';
			amount = getTotalBuyCover();
			setTotalBuyCover(-1);
			break;
		case SHORTSELLLINE:
			side = 'S';
			amount = getTotalShortSell();
			setTotalShortSell(-1);
			break;
		}

		// Only the Symbol, Side, Amount and OrderType cells get text; every other configured
		// column is set to null and shows blank.
		for (int col = 0; col < getColumnList().size(); col++) {
			cd = getColumnList().getColumnData(col);
			if (cd.getType().equalsIgnoreCase("OrderType")) {
				compare.setText(orderType);
				compare.displayField(getOrdersSummarybyStockbyPriceGrid(), row, col);
			} else if (cd.getType().equalsIgnoreCase("Symbol")) {
				compare.setText("Total");
				compare.displayField(getOrdersSummarybyStockbyPriceGrid(), row, col);
			} else if (cd.getType().equalsIgnoreCase("Side")) {
				compare.setText(side);
				compare.displayField(getOrdersSummarybyStockbyPriceGrid(), row, col);
			} else if (cd.getType().equalsIgnoreCase("Amount")) {
				compare.setText(KnFormat.getDtoS_Value(amount, 12));
				compare.displayField(getOrdersSummarybyStockbyPriceGrid(), row, col);
			} else {
				compare.setText(null);
				compare.displayField(getOrdersSummarybyStockbyPriceGrid(), row, col);
			}
		}
		// Counts only lines actually drawn, so keyboard wrap-around in handleKeyPressed stops at
		// the last total line.
		setTotalLine(getTotalLine() + 1);
	}

	/**
	 * @return boolean
	 * @param index
	 *            int
	 * @param msg
	 *            com.fs.fisweb.base.MessageBase
	 */
	@Override
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		// Every cancel message is accepted for any index.
		return true;
	}

	/**
	 * @return boolean
	 * @param index
	 *            int
	 * @param msg
	 *            com.fs.fisweb.base.MessageBase
	 */
	@Override
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		// Every request message is accepted for any index.
		return true;
	}

	/**
	 * Clears the account and all grid cells.
	 */
	@Override
	public void clear() {
		// setAccID(null) also triggers setPage(1). Setting pageCount to 0 blocks nextPage until
		// the next reply sets a new last page.
		setAccID(null);
		setPageCount(0);
		// Repaint is switched off while every cell is reset, and switched back on after the loop
		// even when an exception was caught.
		setRepaint(false);
		try {
			for (int row = 0; row < getOrdersSummarybyStockbyPriceGrid().getNumberOfRows(); row++) {
				for (int col = 0; col < getOrdersSummarybyStockbyPriceGrid().getNumberOfColumns(); col++) {
					getOrdersSummarybyStockbyPriceGrid().setCellBackColor(row, col, null);
					getOrdersSummarybyStockbyPriceGrid().setCellForeColor(row, col, null);
					getOrdersSummarybyStockbyPriceGrid().setGridCell(row, col, null);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in AOrdersSummarybyStockbyPricePanel : clear");
		}
		setRepaint(true);
	}

	/**
	 * connEtoC1: (OrdersSummarybyStockbyPriceGrid.focus.focusLost(java.awt.event.FocusEvent) -->
	 * AOrdersSummarybyStockbyPricePanel.ordersSummarybyStockbyPriceGrid_FocusLost(Ljava.awt.event.FocusEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.FocusEvent
	 */
	private void connEtoC1(java.awt.event.FocusEvent arg1) {
		// A Throwable from the handler is printed by handleException and not rethrown to the AWT
		// event thread.
		try {
			ordersSummarybyStockbyPriceGrid_FocusLost(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2: (OrdersSummarybyStockbyPriceGrid.mouse.mousePressed(java.awt.event.MouseEvent) ->
	 * AOrdersSummarybyStockbyPricePanel.ordersSummarybyStockbyPriceGrid_MousePressed(Ljava.awt.event.MouseEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.MouseEvent
	 */
	private void connEtoC2(java.awt.event.MouseEvent arg1) {
		try {
			ordersSummarybyStockbyPriceGrid_MousePressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void deSelectGrid() {
		getOrdersSummarybyStockbyPriceGrid().deselectAllRows();
	}

	/**
	 * update calls this after a reply with rows when
	 * BCustomerOrderByStockByPriceScreen.confirmSelect is set.
	 */
	public void Focus() {
		getOrdersSummarybyStockbyPriceGrid().requestFocus();
		getOrdersSummarybyStockbyPriceGrid().setSelectedRow(0, true);
	}

	/**
	 * @param symbol
	 *            java.lang.String
	 * @param page
	 *            int
	 * @param count
	 *            int
	 */
	private AV5 generateAV5(String symbol, int page, int count) {
		// a request is built only for an authorized session with an account
		if (this.getOrderScreen() != null
				&& this.getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized()) {
			// A missing or empty account gives null. setPage passes that null straight on to
			// changeMessage.
			if (getAccID() == null || Compare.equals(getAccID(), ""))
				return null;

			// Pages are numbered from 1, so a zero or negative page asks for the first page.
			if (page <= 0)
				page = 1;
			AV5 av5 = new AV5(getScreen());
			av5.setAccID(getAccID());
			av5.setPage(page);
			// setPage passes numberOfRow as count, so one page fills the grid at most.
			av5.setItemPerPage(count);
			av5.setSecSymbol(getSecSymbol());
			// When SkipFilterSide is set, a blank side is sent; otherwise the side last read from
			// the applet is sent.
			if (isSkipFilterSide()) {
				av5.setSide(' ');
			} else {
				av5.setSide(getSide());
			}
			if (getDisplayTotalBy() != -1) {
				// An SBL_STYLE of "1" forces sort flag 1 and also stores 1 in displayTotalBy. From
				// then on, displayTotalLine skips the buy-cover and short-sell lines.
				if (OrderControlTable.getOrderControl("SBL_STYLE") != null) {
					if (OrderControlTable.getOrderControl("SBL_STYLE").equalsIgnoreCase("1")) {
						av5.setFlagSortby(1);
						setDisplayTotalBy(1);
					} else
						av5.setFlagSortby(getDisplayTotalBy());
				} else
					av5.setFlagSortby(getDisplayTotalBy());
			}

			// setRequest is called before the message is returned; changeMessage receives the
			// finished request.
			av5.setRequest();
			return av5;
		}
		return null;
	}

	private static void getBuilderData() {
	}

	/**
	 * Returns the grid's cell text as rows of strings for copying.
	 */
	public String[][] getClipBoardString() {
		return getOrdersSummarybyStockbyPriceGrid().getGridString(true);
	}

	@Override
	public String[] getColumnSettingAll() {
		// Filled in initScreenVariable; before that call it is null.
		return columnSettingAll;
	}

	@Override
	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}

	/**
	 * Return the ColumnSettings property value.
	 * 
	 * @return java.lang.String[]
	 */
	public String[] getColumnSettings() {
		return columnSettings;
	}

	/**
	 * @return int
	 */
	public int getCount() {
		return count;
	}

	public int getCountData() {
		return CountData;
	}

	@Override
	public String[] getDefaultColumnSetting() {
		return getColumnSettings();
	}

	@Override
	public ScsGrid getGridToSetting() {
		return getOrdersSummarybyStockbyPriceGrid();
	}

	/**
	 * Return the NumberOfRow property value.
	 * 
	 * @return int
	 */
	public int getNumberOfRow() {
		return numberOfRow;
	}

	/**
	 * Return the OrdersSummarybyStockbyPriceGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getOrdersSummarybyStockbyPriceGrid() {
		// Built once, on first use. The grid starts disabled; setEnabled(true) or setRow(false)
		// turns on selection. Each entry reads header|horizontal|vertical|width and then flags,
		// with a last blank column 3 wide.
		if (ivjOrdersSummarybyStockbyPriceGrid == null) {
			try {
				ivjOrdersSummarybyStockbyPriceGrid = new ScsGrid();
				ivjOrdersSummarybyStockbyPriceGrid.setName("OrdersSummarybyStockbyPriceGrid");
				String[] gridColumnSettings = { "STOCK|LEFT|CENTER|88|false|true|false|VARIABLEWIDTH",
						"BS|CENTER|CENTER|18|false|true|false|VARIABLEWIDTH",
						"PRICE|RIGHT|CENTER|68|false|true|false|VARIABLEWIDTH",
						"ORD.VOL|RIGHT|CENTER|83|false|true|false|VARIABLEWIDTH",
						"MATCHED|RIGHT|CENTER|83|false|true|false|VARIABLEWIDTH",
						"AMOUNT|RIGHT|CENTER|118|false|true|false|VARIABLEWIDTH",
						"UNMATCH|RIGHT|CENTER|83|false|true|false|VARIABLEWIDTH",
						"ACL.VOL|RIGHT|CENTER|86|false|true|false|VARIABLEWIDTH",
						"MKT AVG|RIGHT|CENTER|86|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|3|false|true|false|VARIABLEWIDTH" };

				ivjOrdersSummarybyStockbyPriceGrid.setColumnSettings(gridColumnSettings);
				ivjOrdersSummarybyStockbyPriceGrid.setRowSelectBorder(false);
				ivjOrdersSummarybyStockbyPriceGrid.setCustomizeGrid(false);
				ivjOrdersSummarybyStockbyPriceGrid.setColumnAllowResize(false);
				ivjOrdersSummarybyStockbyPriceGrid.setKeyMove(false);
				ivjOrdersSummarybyStockbyPriceGrid.setRowSelectFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjOrdersSummarybyStockbyPriceGrid.setBounds(0, 0, 800, 120);
				ivjOrdersSummarybyStockbyPriceGrid.setEnabled(false);
				ivjOrdersSummarybyStockbyPriceGrid.setDisableMouse(false);
				ivjOrdersSummarybyStockbyPriceGrid.setHeaderHeight(20);
				ivjOrdersSummarybyStockbyPriceGrid.setRowHeight(18);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrdersSummarybyStockbyPriceGrid;
	}

	/**
	 * @return int
	 */
	public int getPage() {
		return page;
	}

	/**
	 * @return int
	 */
	public int getPageCount() {
		return pageCount;
	}

	/**
	 * @return String
	 */
	public String getSecSymbol() {
		return secSymbol;
	}

	/**
	 * @return char
	 */
	public char getSide() {
		return side;
	}

	/**
	 * Return the tmpErrMsgLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label gettmpErrMsgLabel() {
		// Hidden by default. Only the '/' path in handleKeyPressed touches it again, and it hides
		// it.
		if (tmpErrMsgLabel == null) {
			try {
				tmpErrMsgLabel = new java.awt.Label();
				tmpErrMsgLabel.setName("tmpErrMsgLabel");
				tmpErrMsgLabel.setText("");
				tmpErrMsgLabel.setBounds(741, 96, 52, 23);
				tmpErrMsgLabel.setVisible(false);
				tmpErrMsgLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.PLAIN, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return tmpErrMsgLabel;
	}

	private double getTotalBought() {
		return totalBought;
	}

	public int getTotalLine() {
		return totalLine;
	}

	private double getTotalSold() {
		return totalSold;
	}

	private double getTotalBuyCover() {
		return totalBuyCover;
	}

	private double getTotalShortSell() {
		return totalShortSell;
	}

	public int getWinStyle() {
		return winStyle;
	}

	public int getDisplayTotalBy() {
		return displayTotalBy;
	}

	/**
	 * Prints the exception to standard output; it is not rethrown.
	 */
	private void handleException(java.lang.Throwable exception) {
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * handle arrow key navigation and order selection
	 */
	@Override
	public boolean handleKeyPressed(java.awt.event.KeyEvent keyEvent) {
		// With no selection, '/' is swallowed and UP on the grid selects row 0. Other keys go to
		// the base handler.
		if (getOrdersSummarybyStockbyPriceGrid().getSelectedRows().length <= 0)
		{
			if (keyEvent.getKeyCode() == KeyEvent.VK_SLASH)
				return true;

			if (keyEvent.getKeyCode() == KeyEvent.VK_UP
					&& keyEvent.getSource() == getOrdersSummarybyStockbyPriceGrid()) {
				getOrdersSummarybyStockbyPriceGrid().requestFocus();
				getOrdersSummarybyStockbyPriceGrid().setSelectedRow(0, true);
				return true;
			}
			return super.handleKeyPressed(keyEvent);
		}

		int selected_ind = getOrdersSummarybyStockbyPriceGrid().getSelectedRows()[0];
		// This local hides the field: it is the number of rows holding text, data rows plus total
		// lines. For example, 5 rows plus 2 totals gives 7.
		int totalLine = getCount() + getTotalLine();
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_LEFT:
		// Left and right both give up the grid selection and return focus to the screen.
		case KeyEvent.VK_RIGHT: {
			getOrdersSummarybyStockbyPriceGrid().deselectAllRows();
			getScreen().requestFocus();
			return true;
		}
		case KeyEvent.VK_UP:
		{
			if (keyEvent.getSource() == getOrdersSummarybyStockbyPriceGrid()) {

				keyEvent.consume();

				if (selected_ind >= 0) {
					getOrdersSummarybyStockbyPriceGrid().setSelectedRow(selected_ind, false);
				}
				// UP from row 0 wraps to the last filled row, capped by the grid size. With
				// numberOfRow 8 and 7 filled rows it goes to row 6; with 10 filled rows it goes to
				// row 7.
				if (selected_ind <= 0) {
					if (totalLine >= numberOfRow) {
						selected_ind = numberOfRow - 1;
					} else {
						selected_ind = totalLine - 1;
					}
				} else {
					selected_ind--;
				}

				getOrdersSummarybyStockbyPriceGrid().setSelectedRow(selected_ind, true);
			}
			return true;
		}
		case KeyEvent.VK_DOWN:
		{
			keyEvent.consume();

			if (selected_ind >= 0) {
				getOrdersSummarybyStockbyPriceGrid().setSelectedRow(selected_ind, false);
			}

			// DOWN wraps to row 0 after the last filled row or the last grid row. With 7 filled
			// rows, row 6 goes to 0.
			if (selected_ind < 0 || selected_ind >= (numberOfRow - 1) || selected_ind >= (totalLine - 1)) {
				selected_ind = 0;
			} else {
				selected_ind++;
			}
			getOrdersSummarybyStockbyPriceGrid().setSelectedRow(selected_ind, true);
			return true;
		}

		default:
		}

		switch (keyEvent.getKeyChar()) {
		// '/' acts only on a filled row. It passes the row to setSelectedOrder, then disables the
		// grid so the selection stays fixed until setRow(false) or setEnabled(true).
		case '/':
			if (selected_ind < totalLine) {
				selected_row = getOrdersSummarybyStockbyPriceGrid().getSelectedRows()[0];
				setSelectedOrder(selected_row);
				getOrdersSummarybyStockbyPriceGrid().setEnabled(false);
				gettmpErrMsgLabel().setVisible(false);
				keyEvent.consume();
			}
			return true;
		default:
		}

		return super.handleKeyPressed(keyEvent);
	}

	/**
	 * Initializes connections
	 * 
	 * @exception java.lang.Exception
	 *                The exception description.
	 */
	private void initConnections() throws java.lang.Exception {
		// The same handler listens for focus and mouse events, which reach connEtoC1 and
		// connEtoC2.
		getOrdersSummarybyStockbyPriceGrid().addFocusListener(ivjEventHandler);
		getOrdersSummarybyStockbyPriceGrid().addMouseListener(ivjEventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("AOrdersSummarybyStockbyPricePanel");
			setSize(800, 134);
			add(getOrdersSummarybyStockbyPriceGrid(), getOrdersSummarybyStockbyPriceGrid().getName());
			add(gettmpErrMsgLabel(), gettmpErrMsgLabel().getName());
			initConnections();

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Grid row 0 starts deselected. The panel registers itself as the grid's column selector.
		getOrdersSummarybyStockbyPriceGrid().setSelectedRow(0, false);
		getGridToSetting().setColumnSelectTable(this);
	}

	@Override
	protected void initScreenVariable() {
		// update and addTotalLine both use compare, so this method must have run before any reply
		// is drawn.
		compare = new DPCompare(getSchema());
		getOrdersSummarybyStockbyPriceGrid().setHeaderBackground(getBackground("TITLE1"));
		getOrdersSummarybyStockbyPriceGrid().setHeaderColor(getForeground("TITLE1"));
		getOrdersSummarybyStockbyPriceGrid().setBackground(getBackground("BASE1"));
		// The panel's own mousePressed now runs on each press, in addition to the call through
		// ivjEventHandler that is made when the grid is enabled.
		getOrdersSummarybyStockbyPriceGrid().addMouseListener(this);
		// Reading RowsCount through setNumberOfRow resizes and clears the grid, and clear also
		// drops the account.
		manageParameters();
		if (getWinStyle() > 0) {
			getOrdersSummarybyStockbyPriceGrid().setHeaderEffect(getWinStyle());
			getOrdersSummarybyStockbyPriceGrid().refresh();
		}
		// The default keeps the same array as columnSettings. The "all" list is a new array
		// holding the same strings.
		columnSettingDefault = getColumnSettings();
		columnSettingAll = new String[getColumnSettings().length];
		for (int i = 0; i < columnSettingAll.length; i++) {
			columnSettingAll[i] = getColumnSettings()[i];
		}
	}

	public boolean isObjOrdForCancel() {
		return objOrdForCancel;
	}

	public boolean isSkipFilterSide() {
		return skipFilterSide;
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Stand-alone launcher that shows the panel in a frame and exits the JVM when the window
		// closes.
		try {
			Frame frame = new Frame();
			AOrdersSummarybyStockbyPricePanel panel = new AOrdersSummarybyStockbyPricePanel();
			frame.add("Center", panel);
			frame.setSize(panel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	public void manageParameters() {
		// Each screen property falls back to the field's current value when it is absent.
		setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		setSkipFilterSide(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "SkipFilterSide",
				isSkipFilterSide()));
		setDisplayTotalBy(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "DisplayTotalBy",
				getDisplayTotalBy()));
	}

	@Override
	public void mouseClicked(java.awt.event.MouseEvent mouseEvent) {
	}

	@Override
	public void mouseEntered(java.awt.event.MouseEvent mouseEvent) {
	}

	@Override
	public void mouseExited(java.awt.event.MouseEvent mouseEvent) {
	}

	@Override
	public void mousePressed(java.awt.event.MouseEvent mouseEvent) {
		// y is where the first data row begins: the grid's top plus its header height.
		int y = getOrdersSummarybyStockbyPriceGrid().getLocation().y
				+ getOrdersSummarybyStockbyPriceGrid().getHeaderHeight();
		int rowHeight = getOrdersSummarybyStockbyPriceGrid().getRowHeight()
				+ getOrdersSummarybyStockbyPriceGrid().getRowGap();
		if (mouseEvent.getY() < y) {
			mouseEvent.consume();
			return;
		}
		// Integer division gives the row under the pointer. With a 20-pixel header, 18-pixel rows,
		// no gap and the grid at 0, a press at Y 60 gives (60-20)/18 = 2.
		int row = ((mouseEvent.getY() - y) / rowHeight);

		// Rows past the data, such as total lines and blank rows, are deselected rather than
		// selected.
		if (row >= CountData) {
			getOrdersSummarybyStockbyPriceGrid().setSelectedRow(row, false);
		} else {
			getOrdersSummarybyStockbyPriceGrid().setSelectedRow(row, true);
		}
		mouseEvent.consume();
	}

	@Override
	public void mouseReleased(java.awt.event.MouseEvent mouseEvent) {
	}

	public void nextPage() {
		// Moving only within 1..pageCount. setPage then requests the new page. An existing
		// selection moves back to row 0.
		if (getPage() < getPageCount()) {
			setPage(getPage() + 1);
			if (getOrdersSummarybyStockbyPriceGrid().getSelectedRows().length > 0) {
				getOrdersSummarybyStockbyPriceGrid().deselectAllRows();
				getOrdersSummarybyStockbyPriceGrid().setSelectedRow(0, true);
			}
		}
	}

	@Override
	public void onLogin() {
	}

	@Override
	public void onLogout() {
	}

	public void ordersSummarybyStockbyPriceGrid_FocusLost(java.awt.event.FocusEvent focusEvent) {
		getOrdersSummarybyStockbyPriceGrid().deselectAllRows();
	}

	public void ordersSummarybyStockbyPriceGrid_MousePressed(java.awt.event.MouseEvent mouseEvent) {
		// Presses on a disabled grid are ignored. Otherwise the old selection is cleared before
		// mousePressed picks the new row.
		if (getOrdersSummarybyStockbyPriceGrid().isEnabled()) {
			getOrdersSummarybyStockbyPriceGrid().deselectAllRows();
			this.mousePressed(mouseEvent);
		}
	}

	public void prevPage() {
		// Stops at page 1. As with nextPage, setPage sends the request, and an existing selection
		// resets to row 0.
		if (getPage() > 1) {
			setPage(getPage() - 1);
			if (getOrdersSummarybyStockbyPriceGrid().getSelectedRows().length > 0) {
				getOrdersSummarybyStockbyPriceGrid().deselectAllRows();
				getOrdersSummarybyStockbyPriceGrid().setSelectedRow(0, true);
			}
		}
	}

	@Override
	public void requestFocus() {
		// Does not move keyboard focus; it only selects row 0.
		getOrdersSummarybyStockbyPriceGrid().setSelectedRow(0, true);
	}

	@Override
	public void resetMessage() {
		// Sends a null message at index 0.
		changeMessage(0, null);
	}

	@Override
	public void resize() {
		// The panel takes the grid's size, so the panel height follows numberOfRow.
		getOrdersSummarybyStockbyPriceGrid().setLocation(0, 0);
		setSize(getOrdersSummarybyStockbyPriceGrid().getSize().width,
				getOrdersSummarybyStockbyPriceGrid().getSize().height);
	}

	/**
	 * @param newAccID
	 *            String
	 */
	@Override
	public void setAccID(String newAccID) {
		// The same account, ignoring case, does nothing. Any other value, null included, is stored
		// and page 1 is requested again.
		if (accID != null && accID.equalsIgnoreCase(newAccID)) {
			return;
		}
		accID = newAccID;
		setPage(1);
	}

	@Override
	public void setColumnSettingDefault(String[] newColumnSetting)
	{
		// Replaces both the default and the current settings without refreshing the column list;
		// setColumnSettings does the refresh.
		columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
	}

	public void setColumnSettings(String[] newColumnSettings)
	{
		columnSettings = newColumnSettings;
		// The column list is rebuilt from the new settings, so update and displayTotalLine follow
		// the new column order.
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}

	/**
	 * @param newCount
	 *            int
	 */
	public void setCount(int newCount) {
		count = newCount;
	}

	@Override
	public void setDefaultColumnSetting(String[] newColumnSetting) {
		setColumnSettings(newColumnSetting);
	}

	/**
	 * @param enable
	 *            boolean
	 */
	@Override
	public void setEnabled(boolean enable) {
		super.setEnabled(enable);
		getOrdersSummarybyStockbyPriceGrid().setEnabled(enable);
		if (enable) {
			// Selection highlight takes the schema colour "HL1"; disabling drops any selection.
			getOrdersSummarybyStockbyPriceGrid().setRowSelectBackgroundColor(getBackground("HL1"));
		} else {
			getOrdersSummarybyStockbyPriceGrid().deselectAllRows();
		}
	}

	public void setHighLight(boolean hl) {
		if (hl) {
			for (int i = 0; i < getOrdersSummarybyStockbyPriceGrid().getNumberOfColumns(); i++) {
				// Paints the row chosen with '/' gray when highlighted and black otherwise.
				getOrdersSummarybyStockbyPriceGrid().setCellBackColor(selected_row, i, java.awt.Color.gray);
			}
		} else {
			for (int i = 0; i < getOrdersSummarybyStockbyPriceGrid().getNumberOfColumns(); i++) {
				getOrdersSummarybyStockbyPriceGrid().setCellBackColor(selected_row, i, java.awt.Color.black);
			}
		}
	}

	/**
	 * Sets the number of grid rows, limited to 1..30.
	 * 
	 * @param newNumberOfRow
	 *            int
	 */
	public void setNumberOfRow(int newNumberOfRow) {
		// Clamped to 1..30: for example 0 becomes 1 and 45 becomes 30. The grid is then resized
		// and cleared.
		if (newNumberOfRow <= 0) {
			numberOfRow = 1;
		} else {
			numberOfRow = newNumberOfRow > 30 ? 30 : newNumberOfRow;
		}
		getOrdersSummarybyStockbyPriceGrid().setNumberOfRows(numberOfRow);
		resize();
		clear();
	}

	public void setObjOrdForCancel(boolean newObjOrdForCancel) {
		objOrdForCancel = newObjOrdForCancel;
	}

	/**
	 * @param newPage
	 *            int
	 */
	public void setPage(int newPage) {
		try {
			// The page is stored even when no request is made. A request goes out only for a
			// positive page and a non-blank account.
			page = newPage;
			if (page > 0 && !StringUtils.blank(getAccID())) {
				// The side filter is read from the applet on every request, not from setSide's
				// argument.
				this.side = getScreen().getApplet().getSide();
				changeMessage(0, generateAV5(getSecSymbol(), page, getNumberOfRow()));
			}
		} catch (Exception e) {
			IFisSystem.println(e);
		}
	}

	/**
	 * @param newPageCount
	 *            int
	 */
	private void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}

	/**
	 * @param r
	 *            boolean
	 */
	@Override
	public void setRepaint(boolean r) {
		getOrdersSummarybyStockbyPriceGrid().setRepaint(r);
	}

	public void setRow(boolean visible) {
		if (selected_row != -1) {
			try {
				if (visible) {
					// Showing turns off cell selection and paints the row gray. Hiding enables the
					// grid again, paints the row black and clears the selection.
					for (int i = 0; i < getOrdersSummarybyStockbyPriceGrid().getNumberOfColumns(); i++) {
						getOrdersSummarybyStockbyPriceGrid().setCellSelection(false);
					}
					for (int i = 0; i < getOrdersSummarybyStockbyPriceGrid().getNumberOfColumns(); i++) {
						getOrdersSummarybyStockbyPriceGrid().setCellBackColor(selected_row, i, java.awt.Color.gray);
					}
				} else {
					getOrdersSummarybyStockbyPriceGrid().setEnabled(true);
					for (int i = 0; i < getOrdersSummarybyStockbyPriceGrid().getNumberOfColumns(); i++) {
						getOrdersSummarybyStockbyPriceGrid().setCellBackColor(selected_row, i, java.awt.Color.black);
					}
					getOrdersSummarybyStockbyPriceGrid().setSelectedRow(selected_row, false);
					getOrdersSummarybyStockbyPriceGrid().deselectAllRows();
				}
			} catch (Exception e) {
				IFisSystem.println(e);
			}
		}
	}

	/**
	 * @param newSecSymbol
	 *            String
	 */
	public void setSecSymbol(String newSecSymbol) {
		// The same symbol does nothing. A new symbol resets pageCount to 1 and requests page 1.
		if (Compare.symbolEquals(secSymbol, newSecSymbol)) {
			return;
		}
		secSymbol = newSecSymbol;
		setPageCount(1);
		setPage(1);

	}

	void setSelectedOrder(int selected_ind) {
		// Acts only when the row index lies inside the last reply and the row has a symbol, so
		// total lines drawn past ossp are ignored.
		if (ossp.length >= (selected_ind + 1) && !ossp[selected_ind].getSecSymbol().equalsIgnoreCase("")) {
			OrdersConfirmT orderT = new OrdersConfirmT();
			try {
				// A "TOTAL" row hands on its total symbol, price "0.0" and its total side in upper
				// case. Other rows hand on their own symbol, price and side.
				if (ossp[selected_ind].getSecSymbol().equalsIgnoreCase("TOTAL")) {
					orderT.setSecSymbol(ossp[selected_ind].getSecSymbolTotal());
					orderT.setOrderPrice("0.0");
					IFisSystem.println("ossp[selected_ind].getSideTotal() = " + ossp[selected_ind].getSideTotal());
					orderT.setSide(Character.toUpperCase(ossp[selected_ind].getSideTotal()));
				} else {
					orderT.setSecSymbol(ossp[selected_ind].getSecSymbol());
					orderT.setOrderPrice(ossp[selected_ind].getPrice());
					orderT.setSide(ossp[selected_ind].getSide());
				}
				// The flag is set only after the order object is built. An exception is printed
				// and the applet is not called.
				setObjOrdForCancel(true);
				getScreen().getApplet().setOrderObject(orderT);
			} catch (Exception e) {
				IFisSystem.println("Exception at setSelectedOrder");
				IFisSystem.println(e);
			}
			return;
		}
	}

	/**
	 * Reloads the first page; the side itself is taken from the applet.
	 * 
	 * @param newSide
	 *            char
	 */
	public void setSide(char newSide) {
		setPage(1);
	}

	/**
	 * @param newSkipFilterSide
	 *            boolean
	 */
	public void setSkipFilterSide(boolean newSkipFilterSide) {
		skipFilterSide = newSkipFilterSide;
	}

	/**
	 * @param newTmpErrMsgLabel
	 *            java.awt.Label
	 */
	public void setTmpErrMsgLabel(java.awt.Label newTmpErrMsgLabel) {
		tmpErrMsgLabel = newTmpErrMsgLabel;
	}

	private void setTotalBought(double newTotalBought) {
		totalBought = newTotalBought;
	}

	private void setTotalLine(int newTotalLine) {
		totalLine = newTotalLine;
	}

	private void setTotalSold(double newTotalSold) {
		totalSold = newTotalSold;
	}

	private void setTotalBuyCover(double totalBuyCover) {
		this.totalBuyCover = totalBuyCover;
	}

	private void setTotalShortSell(double totalShortSell) {
		this.totalShortSell = totalShortSell;
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	public void setDisplayTotalBy(int displayTotalBy) {
		this.displayTotalBy = displayTotalBy;
	}

	/**
	 * @param msg
	 *            Observable
	 */
	@Override
	public void update(Observable msg) {
		ColumnData cd = null;
		String oldSym = new String("");
		char s = ' ';

		// A message that does not parse as RV5 changes nothing, and the confirmSelect step below
		// is skipped.
		com.fs.fisweb.order.msg.order_web.RV5 rv5 = com.fs.fisweb.order.msg.order_web.RV5.parse(msg);
		if (rv5 != null) {

			// Both counters take the reply's row count; CountData limits mouse selection and count
			// limits keyboard movement.
			CountData = rv5.getCount();

			setPageCount(rv5.getLastPage());
			setCount(rv5.getCount());

			ossp = rv5.getOrdersSummarybyStockbyPrice();
			if (ossp != null) {
				// Repaint stays off while the whole grid is written and is turned back on after
				// it, even when an exception was caught.
				setRepaint(false);
				int i = 0;
				try {
					for (i = 0; i < rv5.getCount(); i++) {
						try {
							for (int j = 0; j < getColumnList().size(); j++) {
								cd = getColumnList().getColumnData(j);
								if (cd != null) {
									// Price decimals default to 2 and market average decimals to 5
									// unless the security table knows the symbol.
									int dec = 2;
									int decAvg = 5;
									Securities sec = SecuritiesTable.getSecBySymbol(ossp[i].getSecSymbol());
									if (sec != null) {
										dec = sec.getDecInPrice();
										decAvg = sec.getAvgDecInPrice();
									}
									// "Total" rows use the neutral style, and side 'E' is styled
									// like a sell. Any other row is styled by its own side.
									if (Compare.equals(ossp[i].getSecSymbol(), "Total")) {
										compare.compareD(' ');
									} else if (ossp[i].getSide() == 'E') {
										compare.compareD('S');
									} else {
										compare.compareD(ossp[i].getSide());
									}
									if (cd.getType().equalsIgnoreCase("Symbol")) {
										// The symbol is written only when the symbol or side
										// differs from the row above, or the side is blank. For
										// ABC B, ABC B, ABC S the cells read "ABC", "", "ABC".
										if (!Compare.equals(ossp[i].getSecSymbol(), oldSym)
												|| (ossp[i].getSide() != s || ossp[i].getSide() == ' ')) {
											compare.setText(ossp[i].getSecSymbol());
											oldSym = ossp[i].getSecSymbol();
											s = ossp[i].getSide();
										} else {
											compare.setText("");
										}
										compare.displayField(getOrdersSummarybyStockbyPriceGrid(), i, j);
									} else if (cd.getType().equalsIgnoreCase("Side")) {
										// Side 'E' is shown as a blank.
										if (ossp[i].getSide() == 'E') {
											compare.setText(' ');
										} else {
											compare.setText(ossp[i].getSide());
										}
										compare.displayField(getOrdersSummarybyStockbyPriceGrid(), i, j);
									} else if (cd.getType().equalsIgnoreCase("Price")) {
										// The decimals in the price text win over the security's
										// setting. For example, "12.250" has a fraction of 3
										// characters, so it is shown with 3 decimals.
										if (!StringUtils.blank(ossp[i].getPrice())
												&& ossp[i].getPrice().indexOf('.') != -1) {
											dec = FieldsList.list(ossp[i].getPrice(), '.')[1].length();
										}
										compare.setText(KnFormat.getDouble(
												KnFormat.stringToDouble(ossp[i].getPrice().trim()), dec));
										compare.displayField(getOrdersSummarybyStockbyPriceGrid(), i, j);
									} else if (cd.getType().equalsIgnoreCase("OrderVolume")) {
										compare.setText(KnFormat.getDtoS2(ossp[i].getOrderVolume(), 8));
										compare.displayField(getOrdersSummarybyStockbyPriceGrid(), i, j);
									} else if (cd.getType().equalsIgnoreCase("TotalMatch")) {
										compare.setText(KnFormat.getDtoS2(ossp[i].getMatchVolume(), 8));
										compare.displayField(getOrdersSummarybyStockbyPriceGrid(), i, j);
									} else if (cd.getType().equalsIgnoreCase("Amount")) {
										compare.setText(KnFormat.getDtoS_Value(ossp[i].getAmount(), 12));
										compare.displayField(getOrdersSummarybyStockbyPriceGrid(), i, j);
									} else if (cd.getType().equalsIgnoreCase("Unmatch")) {
										compare.setText(KnFormat.getDtoS2(ossp[i].getUnMatchVolume(), 8));
										compare.displayField(getOrdersSummarybyStockbyPriceGrid(), i, j);
									} else if (cd.getType().equalsIgnoreCase("Cancel")) {
										compare.setText(KnFormat.getDtoS2(ossp[i].getCancelVolume(), 8));
										compare.displayField(getOrdersSummarybyStockbyPriceGrid(), i, j);
									} else if (cd.getType().equalsIgnoreCase("ActualVolume")) {
										compare.setText(KnFormat.getDtoS2(ossp[i].getActualVolume(), 9));
										compare.displayField(getOrdersSummarybyStockbyPriceGrid(), i, j);
									} else if (cd.getType().equalsIgnoreCase("Mkt-Avg")) {
										compare.setText(KnFormat.getDouble(ossp[i].getMarketAverage(), decAvg, true,
												false, 'S'));
										compare.displayField(getOrdersSummarybyStockbyPriceGrid(), i, j);
									} else if (cd.getType().equalsIgnoreCase("OrderType")) {
										compare.setText(ossp[i].getOrderType());
										compare.displayField(getOrdersSummarybyStockbyPriceGrid(), i, j);
									}
								}
							}
						} catch (Exception e) {
							// A failure in one row prints the row and column type, and drawing
							// moves on to the next row.
							IFisSystem.println("i : " + i);
							IFisSystem.println("col : " + cd.getType());
						}
					}
					setTotalBought(rv5.getTotalBought());
					setTotalSold(rv5.getTotalSold());
					setTotalBuyCover(rv5.getTotalBuyCover());
					setTotalShortSell(rv5.getTotalShortSell());

					// When all four totals are zero, no total lines are drawn. Otherwise they
					// start right after the last data row.
					if (getTotalBought() == 0 && getTotalSold() == 0 && getTotalBuyCover() == 0
							&& getTotalShortSell() == 0) {
						setTotalLine(0);
					} else {
						addTotalLine(rv5.getCount());
					}

					// Rows below the data and total lines are blanked, so shorter pages leave no
					// text from the page before.
					for (int y = rv5.getCount() + getTotalLine(); y < getOrdersSummarybyStockbyPriceGrid()
							.getNumberOfRows(); y++) {
						for (int x = 0; x < getOrdersSummarybyStockbyPriceGrid().getNumberOfColumns(); x++) {
							getOrdersSummarybyStockbyPriceGrid().setGridCell(y, x, null);
						}
					}
				} catch (Exception e) {
					IFisSystem.println("Catch Exception in AOrdersSummarybyStockbyPricePanel : update");
					IFisSystem.println(e);
				}
				setRepaint(true);
			}
		}
		// The static confirmSelect flag is cleared by the first reply that parses. Focus selects
		// row 0 when there are rows; otherwise the grid is deselected.
		if (BCustomerOrderByStockByPriceScreen.confirmSelect && rv5 != null) {
			BCustomerOrderByStockByPriceScreen.confirmSelect = false;
			if (rv5.getCount() > 0) {
				Focus();
			} else {
				this.deSelectGrid();
			}
		}

	}

	/**
	 * Both Bsct callbacks do nothing; the grid is refreshed only through update.
	 */
	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {

	}

}
