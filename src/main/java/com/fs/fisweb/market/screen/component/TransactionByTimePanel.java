/*
 * Shows a security's trades in a grid, either as single trades (last-trade mode) or as trades
 * summed by time (summary mode), and lets several instances act as one paged view. Each instance
 * registers with a main panel at index 0. Only the main panel handles incoming messages: it
 * requests a page as large as all registered panels' rows combined and spreads the returned rows
 * across them in registration order. Changing the symbol, board, time range or page rebuilds the
 * request through generateA08, generateA1E or generateA1A. Each response stores the previous and
 * next consequence numbers that nextPage and prevPage move between. initScreenVariable has to run
 * before any message arrives, because it creates the cell comparer and links the panel to its main
 * panel.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.LT_SumTransactionByTime;
import com.fs.fisweb.market.data.LT_TransactionByTime;
import com.fs.fisweb.market.data.MarketSumTime;
import com.fs.fisweb.market.data.MarketTime;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.msg.sec_info.A08;
import com.fs.fisweb.market.msg.sec_info.A1A;
import com.fs.fisweb.market.msg.sec_info.A1E;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Vector;

public class TransactionByTimePanel extends BasePanel implements ColumnSelectable {

	/**
	 * Created lazily by getLastTradeGrid; shown only in last-trade mode (see resize).
	 */
	private ScsGrid ivjLastTradeGrid = null;
	/**
	 * The panel at index 0 of the shared list; for the main panel this is itself, as set from
	 * setScreenVariable in initScreenVariable.
	 */
	private TransactionByTimePanel mainLastTradePanel = null;
	/**
	 * Filled only on the main panel: every registered panel in order, so an element's position is
	 * that panel's panelIndex.
	 */
	private Vector lastTradePanelList = null;
	/**
	 * Zero marks the main panel; the message handlers and the row-mapping helpers return early on
	 * any other index.
	 */
	private int panelIndex = 0;
	/**
	 * Rows this panel contributes to the combined page; read from the RowsCount property in
	 * manageParameters.
	 */
	private int numberOfRows = 6;
	private String _README = "sendRequestMessage should set at last TransactionByTimePanel";
	/**
	 * Cursor sent with each request; nextPage and prevPage copy the next or previous value into it
	 * before asking for the new page.
	 */
	private int consequenceNumber = 0;
	/**
	 * Taken from each response; -1 means no page move is allowed until the next response arrives.
	 */
	private int prevConsequenceNumber = 0;
	private int nextConsequenceNumber = 0;
	/**
	 * Sent back with follow-up requests; cleared when page 1 of a summary or time-range request is
	 * built.
	 */
	private long totalTrade = 0;
	/**
	 * Last-trade responses set this from the last page they report; summary responses derive it in
	 * revMsg_SumTxTimeGrd.
	 */
	private int pageCount = 1;
	private int pageNumber = 1;
	private String secSymbol = null;
	private char board = 'A';
	private DPCompare compare;
	private String[] columnSettings = null;
	private int winStyle = -1;
	private static final int SHOW_LASTTRD = 0;
	private static final int SHOW_SUMTXTIME = 1;
	/**
	 * Chooses which grid is visible, which message type is requested and which handler update
	 * calls.
	 */
	private int showType = SHOW_LASTTRD;
	private ScsGrid ivjSumTranTimeGrid = null;
	/**
	 * True while a start or end time from setOtherType is in force; last-trade requests then use
	 * A1E through addRequest instead of A08.
	 */
	private boolean inSecTime = false;
	/**
	 * Times are kept as digits only, for example "093000", after setOtherType removes the colons.
	 */
	private String startTime = "";
	private String endTime = "";
	private boolean VaxStyle = false;
	/**
	 * Every column type that setRowValue or setRowValue2 can fill; any other type is skipped when
	 * rows are drawn.
	 */
	private String[] columnSettingAll = { "Volume", "Price", "EndTime", "StartTime", "ExecuteTime", "Side", "Board" };
	private String[] columnSettingDefault;
	public boolean ShowColorSameDOS;

	private static void getBuilderData() {
	}

	public TransactionByTimePanel() {
		super();
		initialize();
	}

	/**
	 * Returns the new panel's position in the list, which the caller stores as its panelIndex; the
	 * first panel added therefore becomes index 0.
	 */
	public int addLastTradePanel(TransactionByTimePanel subPanel) {
		getLastTradePanelList().addElement(subPanel);
		return getLastTradePanelList().size() - 1;
	}

	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {

		return true;
	}

	/**
	 * Resets colors and text of every cell in the grid for the current mode; repaint is off during
	 * the loop so the grid redraws once.
	 */
	public void clear() {
		setRepaint(false);
		try {
			if (showType == SHOW_LASTTRD) {
				for (int y = 0; y < getLastTradeGrid().getNumberOfRows(); y++) {
					for (int x = 0; x < getLastTradeGrid().getNumberOfColumns(); x++) {
						getLastTradeGrid().setCellBackColor(y, x, getLastTradeGrid().getBackground());
						getLastTradeGrid().setCellForeColor(y, x, getLastTradeGrid().getForeground());
						getLastTradeGrid().setGridCell(y, x, null);
					}
				}
			} else {
				for (int y = 0; y < getSumTranTimeGrid().getNumberOfRows(); y++) {
					for (int x = 0; x < getSumTranTimeGrid().getNumberOfColumns(); x++) {
						getSumTranTimeGrid().setCellBackColor(y, x, getSumTranTimeGrid().getBackground());
						getSumTranTimeGrid().setCellForeColor(y, x, getSumTranTimeGrid().getForeground());
						getSumTranTimeGrid().setGridCell(y, x, null);
					}
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in TransactionByTimePanel : clear");
		}
		setRepaint(true);
	}

	/**
	 * Same as clear() but starts at row i, so rows above i keep their contents; an i at or past
	 * the row count clears nothing.
	 */
	public void clear(int i) {
		setRepaint(false);
		try {
			if (showType == SHOW_LASTTRD) {
				for (int y = i; y < getLastTradeGrid().getNumberOfRows(); y++) {
					for (int x = 0; x < getLastTradeGrid().getNumberOfColumns(); x++) {
						getLastTradeGrid().setCellBackColor(y, x, getLastTradeGrid().getBackground());
						getLastTradeGrid().setCellForeColor(y, x, getLastTradeGrid().getForeground());
						getLastTradeGrid().setGridCell(y, x, null);
					}
				}
			} else {
				for (int y = i; y < getSumTranTimeGrid().getNumberOfRows(); y++) {
					for (int x = 0; x < getSumTranTimeGrid().getNumberOfColumns(); x++) {
						getSumTranTimeGrid().setCellBackColor(y, x, getSumTranTimeGrid().getBackground());
						getSumTranTimeGrid().setCellForeColor(y, x, getSumTranTimeGrid().getForeground());
						getSumTranTimeGrid().setGridCell(y, x, null);
					}
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in TransactionByTimePanel : clear");
		}
		setRepaint(true);
	}

	/**
	 * Maps a row number in the combined page to the panel holding it by adding up panel row
	 * counts. With panels of 6 and 4 rows, pos 7 gives 6 (not above 7), then 10 (above 7), so the
	 * result is 1. A pos past all rows returns the list size, for which getLastTradePanel gives
	 * null.
	 */
	private int computePanelIndex(int pos) {
		int idx = 0;
		int cnt = 0;
		if (getPanelIndex() != 0)
			return 0;
		for (idx = 0; idx < getLastTradePanelList().size(); idx++) {
			cnt += getLastTradePanel(idx).getNumberOfRows();
			if (cnt > pos)
				break;
		}
		return idx;
	}

	/**
	 * Maps a combined row number to a row inside its panel by subtracting each panel's row count
	 * until pos fits. With panels of 6 and 4 rows, pos 7 becomes 7-6 = 1, which is below 4, so the
	 * result is 1.
	 */
	private int computePanelPosition(int pos) {
		if (getPanelIndex() != 0)
			return 0;
		for (int i = 0; i < getLastTradePanelList().size(); i++) {
			int row = getLastTradePanel(i).getNumberOfRows();
			if (pos < row)
				break;
			pos -= row;
		}
		return pos;
	}

	public void destroy() {
		// Unregisters from the main panel first, so later responses are no longer spread onto this
		// panel.
		getMainLastTradePanel().getLastTradePanelList().removeElement(this);
		resetScreenVariable();
		super.destroy();
	}

	/**
	 * Builds the last-trade request for the current cursor and total; returns null when the symbol
	 * is not in SecuritiesTable. Unlike A1A and A1E, it leaves totalTrade unchanged on page 1.
	 */
	private A08 generateA08(String secSymbol, char board, int pageNumber, int itemsPerPage) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A08 a08 = new A08(getScreen());
			a08.setSecurNumber(secNumber);
			a08.setPageNumber(pageNumber);
			a08.setItemPerPage(itemsPerPage);
			a08.setConNumber(getConsequenceNumber());
			a08.setTotalTrade(getTotalTrade());
			a08.setBoard(board);
			a08.setRequestDynamic();
			return a08;
		} else
			return null;
	}

	private A1A generateA1A(String secSymbol, int pageNumber, int itemsPerPage) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A1A a1a = new A1A(getScreen());
			a1a.setSecurNumber(secNumber);
			a1a.setPageNumber(pageNumber);
			a1a.setItemPerPage(itemsPerPage);
			a1a.setConNumber(getConsequenceNumber());
			// A first page starts a fresh count, so the total from an earlier page is not sent.
			if (pageNumber == 1)
				setTotalTrade(0);
			a1a.setTotalTrade(getTotalTrade());
			a1a.setRequestDynamic();
			return a1a;
		} else
			return null;
	}

	/**
	 * Builds the time-range request, carrying startTime and endTime as set by setOtherType;
	 * returns null for an unknown symbol.
	 */
	private A1E generateA1E(String secSymbol, char board, int pageNumber, int itemsPerPage) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A1E a1e = new A1E(getScreen());
			a1e.setSecurNumber(secNumber);
			a1e.setBoard(board);
			a1e.setPageNumber(pageNumber);
			a1e.setItemPerPage(itemsPerPage);
			a1e.setConNumber(getConsequenceNumber());
			if (pageNumber == 1)
				setTotalTrade(0);
			a1e.setTotalTrade(getTotalTrade());
			a1e.setStartTime(startTime);
			a1e.setEndTime(endTime);
			// Marked with setRequest rather than setRequestDynamic; callers send it through
			// addRequest, never through changeMessage.
			a1e.setRequest();
			return a1e;
		} else
			return null;
	}

	public String get_README() {
		return _README;
	}

	public char getBoard() {
		return board;
	}

	public java.lang.String[][] getClipboardString() {
		return (showType == SHOW_LASTTRD) ? getLastTradeGrid().getGridString(true) : getSumTranTimeGrid().getGridString(true);
	}

	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}

	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}

	public String[] getColumnSettings() {
		return columnSettings;
	}

	private int getConsequenceNumber() {
		return consequenceNumber;
	}

	/**
	 * Sum of the rows of all registered panels; a non-main panel asks its main panel. This number
	 * is sent as items per page, so panels of 6 and 6 rows request 12 trades.
	 */
	private int getContainableSize() {
		int cnt = 0;
		if (getPanelIndex() != 0)
			return getMainLastTradePanel().getContainableSize();
		for (int i = 0; i < getLastTradePanelList().size(); i++) {
			cnt += ((TransactionByTimePanel) getLastTradePanelList().elementAt(i)).getNumberOfRows();
		}
		return cnt;
	}

	public String[] getDefaultColumnSetting() {

		return getColumnSettings();

	}

	public ScsGrid getGridToSetting() {
		return (showType == SHOW_LASTTRD) ? getLastTradeGrid() : getSumTranTimeGrid();
	}

	/**
	 * Created on first use with a single empty column setting, disabled and customized. Errors
	 * during setup are only printed, so the field may stay null.
	 */
	private ScsGrid getLastTradeGrid() {
		if (ivjLastTradeGrid == null) {
			try {
				ivjLastTradeGrid = new ScsGrid();
				ivjLastTradeGrid.setName("LastTradeGrid");
				String[] lastTradeColumnSettings = new String[1];
				lastTradeColumnSettings[0] = "";
				ivjLastTradeGrid.setColumnSettings(lastTradeColumnSettings);
				ivjLastTradeGrid.setBounds(0, 0, 33, 0);
				ivjLastTradeGrid.setEnabled(false);
				ivjLastTradeGrid.setVisible(true);
				ivjLastTradeGrid.setCustomizeGrid(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLastTradeGrid;
	}

	/**
	 * Returns null for an index outside the list; the fill loops stop on that null.
	 */
	private TransactionByTimePanel getLastTradePanel(int idx) {
		if (idx < 0 || idx >= getLastTradePanelList().size())
			return null;
		return (TransactionByTimePanel) getLastTradePanelList().elementAt(idx);
	}

	private Vector getLastTradePanelList() {
		if (lastTradePanelList == null) {
			lastTradePanelList = new Vector();
		}
		return lastTradePanelList;
	}

	private TransactionByTimePanel getMainLastTradePanel() {
		return mainLastTradePanel;
	}

	private int getNextConsequenceNumber() {
		return nextConsequenceNumber;
	}

	public int getNumberOfRows() {
		return numberOfRows;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	private int getPanelIndex() {
		return panelIndex;
	}

	private int getPrevConsequenceNumber() {
		return prevConsequenceNumber;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	public int getShowType() {
		return showType;
	}

	/**
	 * Lazily created like the last-trade grid, but with cell selection turned off and zero bounds.
	 */
	private ScsGrid getSumTranTimeGrid() {
		if (ivjSumTranTimeGrid == null) {
			try {
				ivjSumTranTimeGrid = new ScsGrid();
				ivjSumTranTimeGrid.setName("SumTranTimeGrid");
				String[] sumTranTimeColumnSettings = new String[1];
				sumTranTimeColumnSettings[0] = "";
				ivjSumTranTimeGrid.setColumnSettings(sumTranTimeColumnSettings);
				ivjSumTranTimeGrid.setCellSelection(false);
				ivjSumTranTimeGrid.setBounds(0, 0, 0, 0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSumTranTimeGrid;
	}

	public long getTotalTrade() {
		return totalTrade;
	}

	public int getWinStyle() {
		return winStyle;
	}

	private void handleException(Throwable exception) {
		exception.printStackTrace(System.out);
	}

	/**
	 * Both grids are added to the panel up front; resize later decides which one is visible.
	 * Request sending starts off.
	 */
	private void initialize() {
		try {
			setName("TransactionByTimePanel");
			setSize(320, 190);
			setSendRequestMessage(false);
			add(getLastTradeGrid(), getLastTradeGrid().getName());
			add(getSumTranTimeGrid(), getSumTranTimeGrid().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Binds column selection to the grid of the mode in force at construction, which is
		// last-trade unless showType was changed first.
		getGridToSetting().setColumnSelectTable(this);
	}

	protected void initScreenVariable() {
		// The comparer needs the screen schema, so it can only be built here and not in the
		// constructor.
		compare = new DPCompare(getSchema());
		// Registration has to happen before any request is built, because getContainableSize reads
		// the main panel's list.
		setMainLastTradePanel((TransactionByTimePanel) setScreenVariable(this));
		setPanelIndex(getMainLastTradePanel().addLastTradePanel(this));
		if (showType == SHOW_LASTTRD) {
			getLastTradeGrid().setHeaderBackground(getBackground("TITLE1"));
			getLastTradeGrid().setHeaderColor(getForeground("TITLE1"));
		} else {
			getSumTranTimeGrid().setHeaderBackground(getBackground("TITLE1"));
			getSumTranTimeGrid().setHeaderColor(getForeground("TITLE1"));
		}
		// suppress requests while parameters are applied, then restore the flag
		boolean isRequest = false;
		if (isSendRequestMessage()) {
			setSendRequestMessage(false);
			isRequest = true;
		}
		// Reads screen properties. setBoard and setNumberOfRows may clear the grid or build a
		// request while doing so, which is why the send flag is off here.
		manageParameters();
		if (getWinStyle() > 0) {
			if (showType == SHOW_LASTTRD) {
				getLastTradeGrid().setHeaderEffect(getWinStyle());
				getLastTradeGrid().refresh();
			} else {
				getSumTranTimeGrid().setHeaderEffect(getWinStyle());
				getSumTranTimeGrid().refresh();
			}
		}
		// The initial request follows the same rules as setPageNumber: A08 normally, A1E through
		// addRequest in time-range mode, A1A in summary mode.
		if (getShowType() == SHOW_LASTTRD) {
			if (!inSecTime) {
				changeMessage(0, generateA08(getSecSymbol(), getBoard(), getPageNumber(), getContainableSize()));
			} else {
				changeMessage(0, null);
				if (isSendRequestMessage())
					getScreen().addRequest(generateA1E(getSecSymbol(), getBoard(), getPageNumber(), getContainableSize()));
			}
		} else if (getShowType() == SHOW_SUMTXTIME) {
			changeMessage(0, generateA1A(getSecSymbol(), getPageNumber(), getContainableSize()));
		}
		if (isRequest)
			setSendRequestMessage(true);

	}

	public boolean isShowColorSameDOS() {
		return ShowColorSameDOS;
	}

	public boolean isVaxStyle() {
		return VaxStyle;
	}

	public static void main(String[] args) {
		try {
			Frame frame = new Frame();
			TransactionByTimePanel aTransactionByTimePanel;
			aTransactionByTimePanel = new TransactionByTimePanel();
			frame.add("Center", aTransactionByTimePanel);
			frame.setSize(aTransactionByTimePanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Each property falls back to the current field value when it is absent. For Board only the
	 * first character of the string is used.
	 */
	private void manageParameters() {
		setVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "VaxStyle", isVaxStyle()));
		setNumberOfRows(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRows()));
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		String boards = Parameter.getParameterString(getScreen().getPropertiesScreen(), "Board", getBoard() + "");
		setBoard(boards.charAt(0));
		setShowColorSameDOS(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowColorSameDOS", isShowColorSameDOS()));
	}

	/**
	 * In last-trade mode a next page needs a known page count above the current page. In summary
	 * mode it needs a positive next consequence number, since 0 marks the last page.
	 */
	public synchronized void nextPage() {
		boolean hasNextPage = false;
		if (showType == SHOW_LASTTRD) {
			hasNextPage = ((getPageNumber() < getPageCount()) && getNextConsequenceNumber() >= 0);
		} else {
			hasNextPage = (getNextConsequenceNumber() != 0 && getNextConsequenceNumber() >= 0);
		}
		if (hasNextPage) {
			setConsequenceNumber(getNextConsequenceNumber());
			// Both neighbours become -1, so a second press before the response fails the >= 0 test
			// and cannot skip a page.
			setPrevConsequenceNumber(-1);
			setNextConsequenceNumber(-1);
			// Passing true makes setPageNumber send the request for the new page with the cursor
			// just set.
			setPageNumber(getPageNumber() + 1, true);
		}
	}

	/**
	 * The summary check reduces to prev >= 0, because -1 already fails the second test.
	 */
	public synchronized void prevPage() {
		boolean hasPrevPage = false;
		if (showType == SHOW_LASTTRD) {
			hasPrevPage = ((getPageNumber() > 1) && getPrevConsequenceNumber() >= 0);
		} else {
			hasPrevPage = (getPrevConsequenceNumber() != -1 && getPrevConsequenceNumber() >= 0);
		}
		if (hasPrevPage) {
			setConsequenceNumber(getPrevConsequenceNumber());
			setPrevConsequenceNumber(-1);
			setNextConsequenceNumber(-1);
			setPageNumber(getPageNumber() - 1, true);
		}
	}

	/**
	 * Assigns the fields directly, so unlike setPageNumber it never sends a message.
	 */
	private void reset() {
		prevConsequenceNumber = 0;
		nextConsequenceNumber = 0;
		consequenceNumber = 0;
		totalTrade = 0;
		pageCount = 1;
		pageNumber = 1;
	}

	/**
	 * Goes back to page 1 without sending; a caller that wants data must build the request itself.
	 */
	public void resetPage() {
		setPageCount(1);
		setPageNumber(1, false);
	}

	/**
	 * Shows only the grid of the current mode and sizes the panel to it. It has to run after the
	 * mode or row count changes for the panel to match its grid.
	 */
	public void resize() {
		switch (showType) {
			case SHOW_LASTTRD: {
				getSumTranTimeGrid().setVisible(false);
				getLastTradeGrid().setVisible(true);
				setSize(getLastTradeGrid().getSize().width, getLastTradeGrid().getSize().height);
				break;
			}
			case SHOW_SUMTXTIME: {
				getLastTradeGrid().setVisible(false);
				getSumTranTimeGrid().setVisible(true);
				setSize(getSumTranTimeGrid().getSize().width, getSumTranTimeGrid().getSize().height);
				break;
			}
		}
	}

	public void revMsg_LastTrdGrd(Observable msg) {
		if (getPanelIndex() != 0) // not main panel
			return;

		LT_TransactionByTime lt = LT_TransactionByTime.parse(msg);
		if (lt == null)
			return;
		// Only replies to A08 or A1E requests with subtype 1 are drawn; other updates of the same
		// data are ignored.
		if (!lt.getLastUpdatedMsgType().equalsIgnoreCase("R08") && !lt.getLastUpdatedMsgType().equalsIgnoreCase("R1E"))
			return;
		if (lt.getLastUpdatedMsgSubType() != 1)
			return;

		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		// Drops replies for another security or for a page other than the one shown, such as a
		// late reply after the page changed.
		if (sec == null || lt.getSecurNumber() != sec.getSecNumber() || (lt.getPageNumber() != getPageNumber()))
			return;

		// Paging data is copied to every registered panel, so nextPage and prevPage work the same
		// whichever panel calls them.
		for (int i = 0; getLastTradePanelList() != null && i < getLastTradePanelList().size(); i++) {
			TransactionByTimePanel panel = getLastTradePanel(i);
			if (panel == null)
				break;
			panel.setPageCount(lt.getLastPage());
			panel.setPrevConsequenceNumber(lt.getPrevConNumber());
			panel.setNextConsequenceNumber(lt.getNextConNumber());
			panel.setTotalTrade(lt.getTotalTrade());
		}
		// Repaint is turned off on all panels so the clear and refill below show as one redraw.
		setRepaintAll(false);
		int i = 0;
		try {
			for (i = 0; i < getLastTradePanelList().size(); i++) {
				getLastTradePanel(i).clear();
			}
			int panelIdx = 0;
			int panelPos = 0;
			// Row i1 of the reply goes to the panel and row found by adding up row counts. With
			// panels of 6 and 6 rows, reply row 8 lands in panel 1, row 2.
			for (int i1 = 0; i1 < lt.getCount(); i1++) {
				panelIdx = computePanelIndex(i1);
				panelPos = computePanelPosition(i1);
				TransactionByTimePanel panel = getLastTradePanel(panelIdx);
				if (panel == null)
					break;
				panel.setRowValue(panelPos, lt, i1, sec);
			}
			// Clears the rows after the last filled row of the last panel reached, in case the
			// step before did not clear them.
			if (panelPos != getLastTradePanel(0).getNumberOfRows() - 1) {
				TransactionByTimePanel panel = getLastTradePanel(panelIdx);
				if (panel != null)
					panel.clear(panelPos + 1);
			}
			// Clears every panel after the last one reached; at the end of the loop, i1 + 1 runs
			// past the list and the null is skipped.
			if (panelIdx != getLastTradePanelList().size() - 1) {
				for (int i1 = panelIdx; i1 < getLastTradePanelList().size(); i1++) {
					TransactionByTimePanel panel = getLastTradePanel(i1 + 1);
					if (panel != null)
						panel.clear();
				}
			}
		} catch (Exception e) {
			IFisSystem.println("catch exception in revMsg_LastTrdGrd : TransactionByTimePanel");
			IFisSystem.println(e);
		}
		setRepaintAll(true);
	}

	/**
	 * Unlike the last-trade handler, this one does not clear all panels before filling them; stale
	 * rows are removed only by the trailing clears.
	 */
	public void revMsg_SumTxTimeGrd(Observable msg) {
		if (getPanelIndex() != 0) // not main panel
			return;

		LT_SumTransactionByTime lt = LT_SumTransactionByTime.parse(msg);
		if (lt == null)
			return;
		if (!lt.getLastUpdatedMsgType().equalsIgnoreCase("R1A"))
			return;
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		if (sec == null || lt.getSecurNumber() != sec.getSecNumber())
			return;
		if (lt.getPageNumber() != getPageNumber())
			return;
		for (int i = 0; getLastTradePanelList() != null && i < getLastTradePanelList().size(); i++) {
			TransactionByTimePanel panel = getLastTradePanel(i);
			if (panel == null)
				break;
			panel.setPrevConsequenceNumber(lt.getPrevConNumber());
			panel.setNextConsequenceNumber(lt.getNextConNumber());
			panel.setTotalTrade(lt.getTotalTrade());
		}

		// A non-zero next cursor means more pages. For example, a count of 1 becomes 2 and a count
		// of 0 or below becomes -1. A zero cursor makes the current page the last one.
		if (getNextConsequenceNumber() != 0) {
			if (getPageCount() <= 0)
				setPageCount(-1);
			else
				setPageCount(getPageCount() + 1);
		} else {
			setPageCount(getPageNumber());
		}
		setRepaintAll(false);

		int panelIdx = 0;
		int panelPos = 0;
		int i = 0;
		try {
			for (i = 0; i < lt.getCount(); i++) {
				panelIdx = computePanelIndex(i);
				panelPos = computePanelPosition(i);
				TransactionByTimePanel panel = getLastTradePanel(panelIdx);
				if (panel == null)
					break;
				panel.setRowValue2(panelPos, lt, i, sec);
			}
			if (panelPos != getLastTradePanel(0).getNumberOfRows() - 1) {
				TransactionByTimePanel panel = getLastTradePanel(panelIdx);
				if (panel != null)
					panel.clear(panelPos + 1);
			}
			if (panelIdx != getLastTradePanelList().size() - 1) {
				for (int i1 = panelIdx; i1 < getLastTradePanelList().size(); i1++) {
					TransactionByTimePanel panel = getLastTradePanel(i1 + 1);
					if (panel != null)
						panel.clear();
				}
			}
		} catch (Exception e) {
			IFisSystem.println("catch exception in revMsg_SumTxTimeGrd : TransactionByTimePanel");
			IFisSystem.println(e);
		}
		setRepaintAll(true);
	}

	public void set_README(String new_README) {
		_README = new_README;
	}

	public void setBoard(char newBoard) {
		setBoard(newBoard, true);
	}

	/**
	 * Does nothing if the board is unchanged. Otherwise it clears the grid and paging state before
	 * storing the new board, so the request built next starts on page 1 with the new board.
	 */
	public void setBoard(char newBoard, boolean send) {
		if (board == newBoard)
			return;
		clear();
		setPageNumber(1, false);
		reset();
		board = newBoard;
		if (send) {
			if (!inSecTime) {
				changeMessage(0, generateA08(getSecSymbol(), getBoard(), getPageNumber(), getContainableSize()));
			} else {
				changeMessage(0, null);
				if (isSendRequestMessage())
					getScreen().addRequest(generateA1E(getSecSymbol(), getBoard(), getPageNumber(), getContainableSize()));
			}
		}
	}

	/**
	 * Stores the settings in force before this call as the default and then installs the argument,
	 * so the argument is not what getColumnSettingDefault returns.
	 */
	public void setColumnSettingDefault(java.lang.String[] columnSetting) {
		columnSettingDefault = columnSettings;
		columnSettings = columnSetting;
	}

	/**
	 * The column list is rebuilt from the new settings, so the row-drawing methods see the new
	 * column order.
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}

	public void setConsequenceNumber(int newConsequenceNumber) {
		consequenceNumber = newConsequenceNumber;
	}

	public void setDefaultColumnSetting(java.lang.String[] newColumnSetting) {
		setColumnSettings(newColumnSetting);
	}

	private void setMainLastTradePanel(TransactionByTimePanel newMainLastTradePanel) {
		mainLastTradePanel = newMainLastTradePanel;
	}

	private void setNextConsequenceNumber(int newNextConsequenceNumber) {
		nextConsequenceNumber = newNextConsequenceNumber;
	}

	/**
	 * Clears with the old size before changing it, so no old rows remain, then resizes the panel
	 * to the grid.
	 */
	public void setNumberOfRows(int newNumberOfRows) {
		if (numberOfRows == newNumberOfRows)
			return;
		clear();
		numberOfRows = newNumberOfRows;
		if (showType == SHOW_LASTTRD) {
			getLastTradeGrid().setNumberOfRows(numberOfRows);
		} else {
			getSumTranTimeGrid().setNumberOfRows(numberOfRows);
		}
		resize();
	}

	/**
	 * Expects three fields: symbol, start time and end time. Any other count leaves the panel
	 * unchanged.
	 */
	public void setOtherType(String otherType) {
		String[] msgFields = FieldsList.list(otherType, '|');
		if (msgFields.length != 3)
			return;
		// A time given as "09:30:00" has three parts and becomes "093000"; any other form is kept
		// as given.
		String[] startTimetmp = FieldsList.list(msgFields[1], ':');
		String[] endTimetmp = FieldsList.list(msgFields[2], ':');
		if (startTimetmp.length == 3)
			msgFields[1] = startTimetmp[0] + startTimetmp[1] + startTimetmp[2];
		if (endTimetmp.length == 3)
			msgFields[2] = endTimetmp[0] + endTimetmp[1] + endTimetmp[2];

		clear();
		reset();
		resetPage();

		inSecTime = false;
		secSymbol = msgFields[0];
		startTime = msgFields[1];
		endTime = msgFields[2];
		if (showType == SHOW_LASTTRD) {
			// No times means a plain last-trade request. Otherwise the panel enters time-range
			// mode, and an empty end time is replaced by the current time.
			if (startTime.equalsIgnoreCase("") && endTime.equalsIgnoreCase("")) {
				changeMessage(0, generateA08(getSecSymbol(), getBoard(), getPageNumber(), getContainableSize()));
			} else {
				inSecTime = true;
				changeMessage(0, null);
				if (endTime.equalsIgnoreCase("")) {
					endTime = KnFormat.getString(MainApplet.getTimeCurrent());
				}
				if (isSendRequestMessage())
					getScreen().addRequest(generateA1E(getSecSymbol(), getBoard(), getPageNumber(), getContainableSize()));
			}
		} else {
			// In summary mode the times are stored but the A1A request does not carry them.
			changeMessage(0, generateA1A(secSymbol, getPageNumber(), getContainableSize()));
		}
	}

	private void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}

	/**
	 * Setting the page already shown returns early, so no request is sent for it.
	 */
	public void setPageNumber(int newPageNumber, boolean sendMsg) {
		if (pageNumber == newPageNumber)
			return;
		pageNumber = newPageNumber;
		if (sendMsg) {
			if (showType == SHOW_LASTTRD) {
				if (!inSecTime) {
					changeMessage(0, generateA08(getSecSymbol(), getBoard(), getPageNumber(), getContainableSize()));
				} else {
					changeMessage(0, null);
					if (isSendRequestMessage())
						getScreen().addRequest(generateA1E(getSecSymbol(), getBoard(), getPageNumber(), getContainableSize()));
				}
			} else {
				changeMessage(0, generateA1A(getSecSymbol(), pageNumber, getContainableSize()));
			}
		}
	}

	private void setPanelIndex(int newPanelIndex) {
		panelIndex = newPanelIndex;
	}

	private void setPrevConsequenceNumber(int newPrevConsequenceNumber) {
		prevConsequenceNumber = newPrevConsequenceNumber;
	}

	public void setRepaint(boolean r) {
		if (showType == SHOW_LASTTRD) {
			getLastTradeGrid().setRepaint(r);
		} else {
			getSumTranTimeGrid().setRepaint(r);
		}
	}

	/**
	 * Only the main panel's list has entries, so on another panel this call changes nothing.
	 */
	public void setRepaintAll(boolean r) {
		for (int i = 0; i < getLastTradePanelList().size(); i++) {
			getLastTradePanel(i).setRepaint(r);
		}
	}

	/**
	 * Writes reply entry index into one row. The colors for most columns depend on the style
	 * flags: VaxStyle passes price and close price to compareS, ShowColorSameDOS uses compareD2
	 * with the side, and otherwise compareW is used with the side.
	 */
	private void setRowValue(int row, LT_TransactionByTime lt, int index, Securities sec) {
		compare.setSec(sec);
		MarketTime mt = lt.getMarketTime(index);
		ColumnData cd = null;
		setRepaint(false);
		try {
			for (int col = 0; col < getColumnList().size(); col++) {
				cd = getColumnList().getColumnData(col);
				if (cd == null)
					continue;
				if (cd.getType().equalsIgnoreCase("Volume")) {
					if (isVaxStyle()) {
						compare.compareS(mt.getPrice(), sec.getClosePrice());
					} else if (isShowColorSameDOS()) {
						compare.compareD2(mt.getSide(), true);
					} else {
						compare.compareW(mt.getSide());
					}
					compare.setText(KnFormat.getDtoS2(mt.getVolume(), 10));
					compare.displayField(getLastTradeGrid(), row, col);
				} else if (cd.getType().equalsIgnoreCase("Price")) {
					if (isShowColorSameDOS() == true) {
						compare.compareD2(mt.getSide(), true);
					} else {
						compare.compareS(mt.getPrice(), sec.getClosePrice());
					}
					compare.setText(showSideSign(mt.getSide()) + KnFormat.getPriceDR(mt.getPrice(), ' ', sec.getSecType(), sec.getDecInPrice()));
					compare.displayField(getLastTradeGrid(), row, col);
				} else if (cd.getType().equalsIgnoreCase("ExecuteTime")) {
					if (isVaxStyle()) {
						compare.compareS(mt.getPrice(), sec.getClosePrice());
					} else if (isShowColorSameDOS()) {
						compare.compareD2(mt.getSide(), true);
					} else {
						compare.compareW(mt.getSide());
					}
					compare.setTime(mt.getTime());
					compare.displayField(getLastTradeGrid(), row, col);
				} else if (cd.getType().equalsIgnoreCase("Side")) {
					if (isVaxStyle()) {
						compare.compareS(mt.getPrice(), sec.getClosePrice());
					} else if (isShowColorSameDOS()) {
						compare.compareD2(mt.getSide(), true);
					} else {
						compare.compareW(mt.getSide());
					}
					compare.setText(mt.getSide());
					compare.displayField(getLastTradeGrid(), row, col);
				} else if (cd.getType().equalsIgnoreCase("Board")) {
					if (isVaxStyle()) {
						compare.compareS(mt.getPrice(), sec.getClosePrice());
					} else if (isShowColorSameDOS()) {
						compare.compareD2(mt.getSide(), true);
					} else {
						compare.compareW(mt.getSide());
					}
					// A trade on board 'M' leaves the board cell empty; other boards show their
					// letter.
					if (mt.getBoard() == 'M')
						compare.setText(null);
					else
						compare.setText(mt.getBoard());
					compare.displayField(getLastTradeGrid(), row, col);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in TransactionByTimePanel : setRowValue");
			IFisSystem.println(e);
		}
		setRepaint(true);
	}

	/**
	 * The summary version of setRowValue, filling the summary grid from entry index of the summary
	 * reply.
	 */
	private void setRowValue2(int row, LT_SumTransactionByTime lt, int index, Securities sec) {
		ColumnData cd = null;
		MarketSumTime mt = lt.getMarketSumTime()[index];
		compare.setSec(sec);
		setRepaint(false);
		try {
			for (int col = 0; col < getColumnList().size(); col++) {
				cd = getColumnList().getColumnData(col);
				if (cd == null)
					continue;
				if (cd.getType().equalsIgnoreCase("Volume")) {
					if (isVaxStyle()) {
						compare.compareS(mt.getPrice(), sec.getClosePrice());
					} else if (isShowColorSameDOS()) {
						compare.compareD2(mt.getSide(), true);
					} else {
						compare.compareW(mt.getSide());
					}
					// Summary volume and price use other formatters than the last-trade grid
					// (getDtoS with 7 and getPrice with 'S').
					compare.setText(KnFormat.getDtoS(mt.getVolume(), 7));
					compare.displayField(getSumTranTimeGrid(), row, col);
				} else if (cd.getType().equalsIgnoreCase("Price")) {
					if (isShowColorSameDOS() == true) {
						compare.compareD2(mt.getSide(), true);
					} else {
						compare.compareS(mt.getPrice(), sec.getClosePrice());
					}
					compare.setText(showSideSign(mt.getSide()) + KnFormat.getPrice(mt.getPrice(), 'S'));
					compare.displayField(getSumTranTimeGrid(), row, col);

				} else if (cd.getType().equalsIgnoreCase("EndTime")) {
					if (isVaxStyle()) {
						compare.compareS(mt.getPrice(), sec.getClosePrice());
					} else if (isShowColorSameDOS()) {
						compare.compareD2(mt.getSide(), true);
					} else {
						compare.compareW(mt.getSide());
					}
					compare.setTime(mt.getEndTime());
					compare.displayField(getSumTranTimeGrid(), row, col);
				} else if (cd.getType().equalsIgnoreCase("StartTime")) {
					// An empty start time gives an empty cell; otherwise the formatted time is
					// shown with "- " in front, as a range after the end time.
					if (mt.getStartTime().trim().length() != 0) {
						if (isVaxStyle()) {
							compare.compareS(mt.getPrice(), sec.getClosePrice());
						} else if (isShowColorSameDOS()) {
							compare.compareD2(mt.getSide(), true);
						} else {
							compare.compareW(mt.getSide());
						}
						compare.setTime(mt.getStartTime());
						compare.setText("- " + compare.getText());
					} else {
						compare.setText("");
					}
					compare.displayField(getSumTranTimeGrid(), row, col);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in TransactionByTimePanel : setRowValue2");
			IFisSystem.println(e);
		}
		setRepaint(true);
	}

	/**
	 * Clears the grid and paging state first, so the request built below asks for page 1 of the
	 * new symbol.
	 */
	public void setSecSymbol(String newSecSymbol) {
		clear();
		reset();
		secSymbol = newSecSymbol;
		if (showType == SHOW_LASTTRD) {
			// while the connection is lost, queue the time-range request instead
			if (MsgManager.getInstance().isLoseConnect() && inSecTime && isSendRequestMessage()) {
				getScreen().addRequest(generateA1E(getSecSymbol(), getBoard(), getPageNumber(), getContainableSize()));
				return;
			}
			changeMessage(0, generateA08(secSymbol, getBoard(), getPageNumber(), getContainableSize()));
			// Leaving time-range mode here means a later page change in last-trade mode sends A08
			// requests again.
			inSecTime = false;
		} else {
			changeMessage(0, generateA1A(secSymbol, getPageNumber(), getContainableSize()));
		}
	}

	public void setShowColorSameDOS(boolean newShowColorSameDOS) {
		ShowColorSameDOS = newShowColorSameDOS;
	}

	/**
	 * Only stores the mode. Which grid is visible changes only when resize runs.
	 */
	public void setShowType(int newShowType) {
		if (showType == newShowType)
			return;
		showType = newShowType;
	}

	private void setTotalTrade(long newTotalTrade) {
		totalTrade = newTotalTrade;
	}

	public void setVaxStyle(boolean newVaxStyle) {
		VaxStyle = newVaxStyle;
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	/**
	 * With VaxStyle on, side 'B' gives "+", side 'S' gives "-" and any other side gives "". With
	 * it off, the result is always "".
	 */
	public String showSideSign(char side) {
		if (isVaxStyle()) {
			if (side == 'B')
				return "+";
			else if (side == 'S')
				return "-";
		} else {
			return "";
		}
		return "";
	}

	/**
	 * Sends the message to the handler of the current mode. Both handlers return at once unless
	 * this is the main panel.
	 */
	public void update(Observable msg) {
		if (showType == SHOW_LASTTRD)
			revMsg_LastTrdGrd(msg);
		else
			revMsg_SumTxTimeGrd(msg);

	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}
}
