/*
 * Shows one security's recent price history in a paged grid, with a one-row "today" grid and a
 * detail strip that show the latest trade. Setting a symbol or changing page calls setMessage,
 * which clears grids and registers request messages in numbered slots. Replies come back through
 * update, which parses them and passes them to the matching setGridValue or setTodayGrid*
 * renderer. All renderers share one DPCompare instance, which is created in initScreenVariable, so
 * that method must run before any reply is rendered. The page fields pageNumber, pageCount and
 * numberOfRow drive both the requests and the rendering loop.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Parameter;

import java.util.Observable;

/**
 * Implements ColumnSelectable by returning both grids from getListGridToSetting; initialize
 * registers this panel as the column-select table on each of them.
 */
public class HistoricalMarketPanel extends com.fs.fisweb.base.BasePanel implements ColumnSelectable {

	/**
	 * History grid, created on first call to getHistoryGrid; keep access going through that getter
	 * so the grid is never used before it exists.
	 */
	private com.torrenix.awt.ScsGrid ivjHistoryGrid = null;
	private TextAutoPanel ivjSymbolText = null;
	private String secSymbol = null;
	/**
	 * Highest page number reported by the last history reply; nextPage stops at it and update
	 * overwrites it.
	 */
	private int pageCount = 1;
	/**
	 * Items per page; sent in each history request and used as the row limit when rendering, so it
	 * should match the history grid's row count (both start at 6).
	 */
	private int numberOfRow = 6;
	/**
	 * Current page, 1-based; page 1 also triggers the detail, today and premium requests in
	 * setMessage.
	 */
	private int pageNumber = 1;
	/**
	 * Shared renderer: callers set its colour (by compare, setColor or notCompare) and its text,
	 * then call displayField for one cell, so every cell must set both before displaying.
	 */
	private DPCompare compare;
	/**
	 * Comma-separated column specs; the first tokens match the type names that setGridValue and
	 * setTodayGridValue test against ColumnData.getType().
	 */
	private String[] columnSettings = new String[] { "Blank,2,L", "Date,60,L,DATE", "HighPrice,55,R,HIGH,", "LowPrice,55,R,LOW", "OpenPrice,60,R,OPEN", "ClosePrice,60,R,CLOSE", "Change,60,R,CHANGE", "PercentChange,65,R,%CHANGE", "Average,72,R,AVERAGE", "Volume,100,R,VOLUME", "Value,98,R,VALUE",
			"T_BuyValue,85,R,%BUY_VAL", "Blank,1,R" };
	/**
	 * One handler instance, registered on the symbol field and on both grids in initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * Only key presses on the symbol field and mouse drags on the two grids do anything; every
	 * other listener method is empty.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener, java.awt.event.MouseListener, java.awt.event.MouseMotionListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			// Identity check on the source, because the same handler listens to several
			// components.
			if (e.getSource() == HistoricalMarketPanel.this.getSymbolText()) {
				connEtoC1(e);
			}
		}

		public void keyReleased(java.awt.event.KeyEvent e) {
		};

		public void keyTyped(java.awt.event.KeyEvent e) {
		};

		public void mouseClicked(java.awt.event.MouseEvent e) {
		};

		public void mousePressed(java.awt.event.MouseEvent e) {
		};

		public void mouseReleased(java.awt.event.MouseEvent e) {
		};

		public void mouseEntered(java.awt.event.MouseEvent e) {
		};

		public void mouseExited(java.awt.event.MouseEvent e) {
		};

		public void mouseDragged(java.awt.event.MouseEvent e) {
			// Both checks run, so a drag on either grid pulls the other grid to the same x
			// position.
			if (e.getSource() == HistoricalMarketPanel.this.gettodayGrid()) {
				todayGrid_MouseDragged(e);
			}
			if (e.getSource() == HistoricalMarketPanel.this.getHistoryGrid()) {
				historyGrid_MouseDragged(e);
			}
		};

		public void mouseMoved(java.awt.event.MouseEvent e) {
		};
	};

	private com.torrenix.awt.ScsGrid ivjsecurityDetailGrid = null;
	/**
	 * Header effect from the "WindowStyle" parameter; initScreenVariable applies it only when it
	 * is above zero, so the initial -1 leaves the default header.
	 */
	private int winStyle = -1;
	private java.awt.Label ivjstockLabel = null;
	/**
	 * Last symbol accepted by setSecSymbol; the Enter handler puts it back into the field when the
	 * typed text is rejected.
	 */
	private String oldsec;
	private com.torrenix.awt.ScsGrid ivjtodayGrid = null;
	private boolean showInput = true;
	private boolean showTitle = true;
	private boolean showControlBar = true;
	private boolean showLastTrade = true;
	private boolean showSecName = true;
	/**
	 * Element-by-element copy of the column specs taken in initScreenVariable.
	 */
	private String[] columnSettingAll;
	/**
	 * Same array object as columnSettings at the time initScreenVariable runs.
	 */
	private String[] columnSettingDefault;
	/**
	 * Maximum character count for the symbol field, applied when it is built.
	 */
	int Length = 20;
	/**
	 * Set to the requested symbol at the end of each setMessage and reset to "" by clear.
	 */
	private String tmpSymbol = "";
	private boolean showFlag = false;
	/**
	 * Also resizes the message list (5 slots when true, 4 when false) through setShowPremium,
	 * because slot 4 carries the premium request.
	 */
	private boolean showPremium = false;
	private boolean calculatePremiumByAvg = false;
	/**
	 * When true, high, low, open and close history cells are coloured against the prior close
	 * (close minus change) rather than by the row's change.
	 */
	private boolean CompareWithPrior = false;

	/**
	 * Builds and wires all child components through initialize.
	 */
	public HistoricalMarketPanel() {
		super();
		initialize();
	}

	/**
	 * Does not call initialize, so child components are only made lazily by their getters and no
	 * listeners are attached.
	 */
	public HistoricalMarketPanel(java.awt.LayoutManager layout) {
		super(layout);
	}

	/**
	 * Accepts every cancel without checks.
	 */
	protected boolean checkCancelMessage(int idx, com.fs.fisweb.base.MessageBase msg) {
		return true;
	}

	/**
	 * Accepts every request without checks.
	 */
	protected boolean checkRequestMessage(int i, com.fs.fisweb.base.MessageBase msg) {
		return true;
	}

	/**
	 * Empties the whole history grid and the value columns of the detail strip, then resets both
	 * symbols; the caught exception keeps repainting from being left off.
	 */
	public void clear() {

		// Repainting is turned off on all three grids so the many cell writes show as one update.
		setRepaint(false);
		try {
			for (int row = 0; row < getHistoryGrid().getNumberOfRows(); row++) {

				for (int col = 0; col < getHistoryGrid().getNumberOfColumns(); col++) {
					getHistoryGrid().setGridCell(row, col, null);
				}
			}

			// Only even columns hold values (name, last, change, percent); the odd columns keep
			// the "LAST", "CHG" and "%CHG" labels set in manageParameters.
			for (int i = 0; i < getsecurityDetailGrid().getNumberOfColumns(); i++) {
				if (i % 2 == 0) {
					getsecurityDetailGrid().setGridCell(0, i, null);
				}
			}
			// Goes through the normal setter, so when the symbol actually changes, setMessage also
			// runs; the history generators return null for a blank symbol.
			setSecSymbol("");
			setTmpSymbol("");
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in HistoricalMarketPanel : clear");
		}
		setRepaint(true);
	}

	/**
	 * Used before each new history request and when an R35/R37 reply arrives, so rows from an
	 * earlier page or symbol never mix with new ones.
	 */
	private void clearHistory() {

		setRepaint(false);
		for (int row = 0; row < getHistoryGrid().getNumberOfRows(); row++) {

			for (int col = 0; col < getHistoryGrid().getNumberOfColumns(); col++) {
				getHistoryGrid().setGridCell(row, col, null);
			}

		}
		setRepaint(true);
	}

	/**
	 * Same value-column clearing as in clear; update also uses it to blank the strip for index
	 * symbols that start with ".".
	 */
	private void clearSecurity() {
		setRepaint(false);
		try {
			for (int i = 0; i < getsecurityDetailGrid().getNumberOfColumns(); i++) {
				if (i % 2 == 0) {
					getsecurityDetailGrid().setGridCell(0, i, null);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in HistoricalMarketPanel : clearSecurity");
		}
		setRepaint(true);
	}

	/**
	 * Wiped only when page 1 is requested, since the today row does not change when paging.
	 */
	private void clearTodayGrid() {
		setRepaint(false);
		for (int row = 0; row < gettodayGrid().getNumberOfRows(); row++) {

			for (int col = 0; col < gettodayGrid().getNumberOfColumns(); col++) {
				gettodayGrid().setGridCell(row, col, null);
			}

		}
		setRepaint(true);
	}

	 /**
     * Method clearVariables
     *
     */

     public void clearVariables()
   {
      // Called by setSecSymbol before the new symbol is stored, so the field is blanked and then
      // refilled with the normalised symbol.
      secSymbol = null;
      getSymbolText().setText(null);
   }

	/**
	 * connEtoC1: (SymbolText.key.keyPressed(java.awt.event.KeyEvent) --> HistoricalMarketPanel.symbolText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		// Routes any Throwable from the key handler to handleException so it does not reach the
		// AWT event thread.
		try {
			this.symbolText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Returns null when the symbol is not in SecuritiesTable; otherwise builds a plain request
	 * with the security number and type '1'.
	 */
	private com.fs.fisweb.market.msg.sec_info.A00 generateA00() {
		com.fs.fisweb.market.data.Securities sec = com.fs.fisweb.market.data.SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec == null)
			return null;
		com.fs.fisweb.market.msg.sec_info.A00 a00 = new com.fs.fisweb.market.msg.sec_info.A00(getScreen());

		a00.setSecurNo(sec.getSecNumber());
		a00.setType('1');
		a00.setRequest();
		return a00;
	}

	/**
	 * Dynamic request keyed by security number; null when the symbol is unknown, and changeMessage
	 * then receives null for slot 2.
	 */
	private com.fs.fisweb.market.msg.sec_info.A02 generateA02() {
		com.fs.fisweb.market.data.Securities sec = com.fs.fisweb.market.data.SecuritiesTable.getSecBySymbol(secSymbol);
		long secNumber;

		if (sec != null) {
			secNumber = sec.getSecNumber();

			com.fs.fisweb.market.msg.sec_info.A02 a02 = new com.fs.fisweb.market.msg.sec_info.A02(getScreen());
			a02.setSecurNo(secNumber);
			a02.setRequestDynamic();
			return a02;
		} else {
			return null;
		}
	}

	/**
	 * The lookup uses getSecSymbol and the constructor uses the field directly; both read the same
	 * value.
	 */
	private com.fs.fisweb.market.msg.sec_info.A13 generateA13() {
		com.fs.fisweb.market.data.Securities sec = com.fs.fisweb.market.data.SecuritiesTable.getSecBySymbol(getSecSymbol());

		if (sec != null) {

			com.fs.fisweb.market.msg.sec_info.A13 a13 = new com.fs.fisweb.market.msg.sec_info.A13(getScreen(), secSymbol);
			a13.setRequestDynamic();
			return a13;
		} else {
			return null;
		}
	}

	/**
	 * Built only for a positive page and a non-blank symbol; for example page 2 with numberOfRow 6
	 * asks for the second block of six items for the trimmed symbol.
	 */
	private com.fs.fisweb.market.msg.sec_news.A35 generateA35() {
		if (pageNumber > 0 && ((secSymbol != null) && !secSymbol.trim().equalsIgnoreCase(""))) {
			com.fs.fisweb.market.msg.sec_news.A35 a35 = new com.fs.fisweb.market.msg.sec_news.A35(getScreen());

			a35.setPageNumber(pageNumber);
			a35.setItemPerPage(numberOfRow);
			a35.setSecSymbol(secSymbol.trim());
			a35.setRequest();
			return a35;
		}
		return null;
	}

	/**
	 * Same paging fields as generateA35 plus the common symbol; setMessage picks this one when
	 * premium or flag columns are shown.
	 */
	private com.fs.fisweb.market.msg.sec_news.A37 generateA37() {
		if (pageNumber > 0 && ((secSymbol != null) && !secSymbol.trim().equalsIgnoreCase(""))) {
			com.fs.fisweb.market.msg.sec_news.A37 a37 = new com.fs.fisweb.market.msg.sec_news.A37(getScreen());

			a37.setPageNumber(pageNumber);
			a37.setItemPerPage(numberOfRow);
			a37.setSecSymbol(secSymbol.trim());
			a37.setCommonSecSymbol(secSymbol.trim());
			a37.setRequest();

			return a37;
		}
		return null;
	}

	/**
	 * Same lookup and null rule as generateA02; it fills slot 3.
	 */
	private com.fs.fisweb.market.msg.sec_info.A40 generateA40() {
		com.fs.fisweb.market.data.Securities sec = com.fs.fisweb.market.data.SecuritiesTable.getSecBySymbol(secSymbol);
		long secNumber;

		if (sec != null) {
			secNumber = sec.getSecNumber();

			com.fs.fisweb.market.msg.sec_info.A40 a40 = new com.fs.fisweb.market.msg.sec_info.A40(getScreen());
			a40.setSecurNo(secNumber);
			a40.setRequestDynamic();
			return a40;
		} else {
			return null;
		}
	}

	/**
	 * Value divided by volume, with zero returned for a null record or zero volume to avoid
	 * division by zero; value 1000 over volume 50 gives 20.
	 */
	private double getAveragePrice(com.fs.fisweb.market.data.HistoricalSec hisSec) {
		if (hisSec != null && hisSec.getSecVolume() != 0) {
			return hisSec.getSecValue() / hisSec.getSecVolume();
		}
		return 0;
	}

	private static void getBuilderData() {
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

	/**
	 * The default columns are simply the current columnSettings.
	 */
	public String[] getDefaultColumnSetting() {
		return getColumnSettings();
	}

	/**
	 * Returns null; the grids are exposed through getListGridToSetting instead.
	 */
	public com.torrenix.awt.ScsGrid getGridToSetting() {
		return null;
	}

	/**
	 * Return the HistoryGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private com.torrenix.awt.ScsGrid getHistoryGrid() {
		// Header keys that start each pipe-separated column spec below.
		final String SECHISTORY_DATE = "DATE";
		final String SECHISTORY_HIGH = "HIGH";
		final String SECHISTORY_LOW = "LOW";
		final String SECHISTORY_OPEN = "OPEN";
		final String SECHISTORY_CLOSE = "CLOSE";
		final String SECHISTORY_CHANGE = "CHANGE";
		final String SECHISTORY_PC = "%CHG";
		final String SECHISTORY_AVERAGE = "AVERAGE";
		final String SECHISTORY_VOLUME = "VOLUME";
		final String SECHISTORY_VALUE = "VALUE";
		final String SECHISTORY_TBV = "%BUY_VAL";
		// Built once; later calls return the same grid.
		if (ivjHistoryGrid == null) {
			try {
				ivjHistoryGrid = new com.torrenix.awt.ScsGrid();
				ivjHistoryGrid.setName("HistoryGrid");
				String[] historyColumnSettings = new String[] { SECHISTORY_DATE
						+ "|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH", SECHISTORY_HIGH
						+ "|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH", SECHISTORY_LOW
						+ "|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH", SECHISTORY_OPEN
						+ "|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH", SECHISTORY_CLOSE
						+ "|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH", SECHISTORY_CHANGE
						+ "|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH", SECHISTORY_PC
						+ "|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH", SECHISTORY_AVERAGE
						+ "|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH", SECHISTORY_VOLUME
						+ "|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH", SECHISTORY_VALUE
						+ "|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH", SECHISTORY_TBV
						+ "|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH" };
				ivjHistoryGrid.setColumnSettings(historyColumnSettings);
				ivjHistoryGrid.setLocation(20, 42);
				ivjHistoryGrid.setEnabled(false);
				ivjHistoryGrid.setCustomizeGrid(false);
				// Six rows, matching the default numberOfRow; setNumberOfRow changes both
				// together.
				ivjHistoryGrid.setNumberOfRows(6);
				ivjHistoryGrid.setAllowGridMove(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHistoryGrid;
	}

	/**
	 * Returns a new two-element array on each call, history grid first and today grid second.
	 */
	public com.torrenix.awt.ScsGrid[] getListGridToSetting() {
		com.torrenix.awt.ScsGrid[] listGrid = new com.torrenix.awt.ScsGrid[2];
		listGrid[0] = getHistoryGrid();
		listGrid[1] = gettodayGrid();
		return listGrid;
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
	 * Return the PageCount property value.
	 * 
	 * @return int
	 */
	public int getPageCount() {
		return pageCount;
	}

	/**
	 * Return the PageNumber property value.
	 * 
	 * @return int
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * Return the SecSymbol property value.
	 * 
	 * @return String
	 */
	public String getSecSymbol() {
		return secSymbol;
	}

	/**
	 * Return the securityDetailGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private com.torrenix.awt.ScsGrid getsecurityDetailGrid() {
		// Seven columns: name in column 0, label columns with blank headers at 1, 3 and 5, and
		// values at 2, 4 and 6.
		final String SECINFO_SECNAME = "SecName";
		final String SECINFO_BLANK = "";
		final String SECINFO_LAST = "Last";
		final String SECINFO_CHANGE = "Change";
		final String SECINFO_PERC_CHANGE = "PChange";
		// Built once; the header is hidden, so only the single data row is shown.
		if (ivjsecurityDetailGrid == null) {
			try {
				ivjsecurityDetailGrid = new com.torrenix.awt.ScsGrid();
				ivjsecurityDetailGrid.setName("securityDetailGrid");
				String[] securityDetailColumnSettings = new String[] { SECINFO_SECNAME
						+ "|LEFT|CENTER|250|false|true|false|VARIABLEWIDTH",
						SECINFO_BLANK
								+ "|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
						SECINFO_LAST
								+ "|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						SECINFO_BLANK
								+ "|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
						SECINFO_CHANGE
								+ "|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						SECINFO_BLANK
								+ "|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
						SECINFO_PERC_CHANGE
								+ "|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH" };
				ivjsecurityDetailGrid.setColumnSettings(securityDetailColumnSettings);
				ivjsecurityDetailGrid.setRowSelectBorder(false);
				ivjsecurityDetailGrid.setNumberOfRows(1);
				ivjsecurityDetailGrid.setColumnAllowResize(true);
				ivjsecurityDetailGrid.setCellSelection(false);
				ivjsecurityDetailGrid.setBounds(118, 18, 288, 20);
				ivjsecurityDetailGrid.setShowHeader(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsecurityDetailGrid;
	}

	/**
	 * Return the stockLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getstockLabel() {
		// The second setFont call replaces the first font, so the screen parameter's font is the
		// one that stays.
		if (ivjstockLabel == null) {
			try {
				ivjstockLabel = new java.awt.Label();
				ivjstockLabel.setName("stockLabel");
				ivjstockLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjstockLabel.setText("STOCK");
				ivjstockLabel.setBackground(java.awt.Color.black);
				ivjstockLabel.setBounds(11, 8, 43, 20);
				ivjstockLabel.setForeground(java.awt.Color.white);
				ivjstockLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjstockLabel;
	}

	/**
	 * Return the SymbolText property value.
	 * 
	 * @return TextAutoPanel
	 */
	private TextAutoPanel getSymbolText() {
		// Built once; its maximum length comes from the Length field, so Length must be set before
		// the first call.
		if (ivjSymbolText == null) {
			try {
				ivjSymbolText = new TextAutoPanel();
				ivjSymbolText.setName("SymbolText");
				ivjSymbolText.setHotKeyType(1);
				ivjSymbolText.setBackToValidSec(true);
				ivjSymbolText.setNextFocus(false);
				ivjSymbolText.setBounds(20, 18, 95, 20);
				ivjSymbolText.setTextNotBlank(true);
				ivjSymbolText.setMaxLength(Length);
				ivjSymbolText.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSymbolText;
	}

	/**
	 * Return the TmpSymbol property value.
	 * 
	 * @return String
	 */
	public String getTmpSymbol() {
		return tmpSymbol;
	}

	/**
	 * Return the todayGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private com.torrenix.awt.ScsGrid gettodayGrid() {
		// Starts with one placeholder column; manageParameters copies the history grid's column
		// settings onto it so both grids line up column for column.
		final String TODAY_COL1 = "Col1";
		if (ivjtodayGrid == null) {
			try {
				ivjtodayGrid = new com.torrenix.awt.ScsGrid();
				ivjtodayGrid.setName("todayGrid");
				String[] todayColumnSettings = new String[] { TODAY_COL1
						+ "|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH" };
				ivjtodayGrid.setColumnSettings(todayColumnSettings);
				ivjtodayGrid.setLocation(13, 27);
				ivjtodayGrid.setEnabled(false);
				ivjtodayGrid.setShowHeader(false);
				ivjtodayGrid.setNumberOfRows(1);
				ivjtodayGrid.setBackground(java.awt.Color.white);
				ivjtodayGrid.setGridTextFontAutoResize(true);
				ivjtodayGrid.setAllowGridMove(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtodayGrid;
	}

	/**
	 * Return the WinStyle property value.
	 * 
	 * @return int
	 */
	public int getWinStyle() {
		return winStyle;
	}

	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Initializes connections
	 * 
	 * @exception java.lang.Exception
	 *                The exception description.
	 */
	private void initConnections() throws java.lang.Exception {
		// Key events only from the symbol field; mouse and motion events from both grids so a drag
		// on either can realign the other.
		getSymbolText().addKeyListener(ivjEventHandler);
		gettodayGrid().addMouseListener(ivjEventHandler);
		gettodayGrid().addMouseMotionListener(ivjEventHandler);
		getHistoryGrid().addMouseListener(ivjEventHandler);
		getHistoryGrid().addMouseMotionListener(ivjEventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		// Components are built and added first and listeners attached after, so every getter has
		// already created its component.
		try {
			setName("HistoricalMarketPanel");
			setSize(800, 261);
			add(getHistoryGrid(), getHistoryGrid().getName());
			add(getSymbolText(), getSymbolText().getName());
			add(getsecurityDetailGrid(), getsecurityDetailGrid().getName());
			add(getstockLabel(), getstockLabel().getName());
			add(gettodayGrid(), gettodayGrid().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Runs even if building failed, so the grid getters are called again here.
		for (int i = 0; i < getListGridToSetting().length; i++) {
			(getListGridToSetting()[i]).setColumnSelectTable(this);
		}
	}

	/**
	 * Must run before any reply is rendered, because it creates the shared compare object that
	 * every renderer uses.
	 */
	protected void initScreenVariable() {

		compare = new DPCompare(getSchema());
		// Gives every detail-strip cell the BASE1 colours.
		for (int i = 0; i < getsecurityDetailGrid().getNumberOfColumns(); i++) {
			getsecurityDetailGrid().setCellBackColor(0, i, getBackground("BASE1"));
			getsecurityDetailGrid().setCellForeColor(0, i, getForeground("BASE1"));
		}
		getHistoryGrid().setHeaderBackground(getBackground("TITLE1"));
		getHistoryGrid().setHeaderColor(getForeground("TITLE1"));
		setBackground(getBackground("BASE1"));

		// Reads the screen parameters before winStyle is checked, so the header effect reflects
		// the configured value.
		manageParameters();
		if (getWinStyle() > 0) {
			getHistoryGrid().setHeaderEffect(getWinStyle());
			getHistoryGrid().refresh();
		}
		// columnSettingDefault shares the live array while columnSettingAll is a separate copy, so
		// in-place edits to columnSettings show through the default but not through the copy.
		columnSettingDefault = getColumnSettings();
		columnSettingAll = new String[getColumnSettings().length];
		for (int i = 0; i < columnSettingAll.length; i++) {
			columnSettingAll[i] = getColumnSettings()[i];
		}
	}

	/**
	 * Return the CalculatePremiumByAvg property value.
	 * 
	 * @return boolean
	 */
	public boolean isCalculatePremiumByAvg() {
		return calculatePremiumByAvg;
	}

	/**
	 * Return the CompareWithPrior property value.
	 * 
	 * @return boolean
	 */
	public boolean isCompareWithPrior() {
		return CompareWithPrior;
	}

	/**
	 * Return the ShowFlag property value.
	 * 
	 * @return boolean
	 */
	public boolean isShowFlag() {
		return showFlag;
	}

	/**
	 * Return the ShowInput property value.
	 * 
	 * @return boolean
	 */
	public boolean isShowInput() {
		return showInput;
	}

	/**
	 * Return the ShowPremium property value.
	 * 
	 * @return boolean
	 */
	public boolean isShowPremium() {
		return showPremium;
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            An array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Standalone launcher that places a new panel in a frame and ends the JVM when the window
		// closes.
		try {
			java.awt.Frame frame = new java.awt.Frame();
			HistoricalMarketPanel aHistoricalMarketPanel;
			aHistoricalMarketPanel = new HistoricalMarketPanel();
			frame.add("Center", aHistoricalMarketPanel);
			frame.setSize(aHistoricalMarketPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Each parameter is read from the screen's properties with the field's current value passed as
	 * the last argument; request sending is switched off for the whole block and switched back on
	 * at the end.
	 */
	private void manageParameters() {
		setSendRequestMessage(false);

		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		setShowInput(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "Input", isShowInput()));
		showTitle = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowTitle", showTitle);
		showControlBar = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowControlBar", showControlBar);
		showLastTrade = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowLastTrade", showLastTrade);
		showSecName = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowSecName", showSecName);
		setShowPremium(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowPremium", isShowPremium()));
		setShowFlag(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowFlag", isShowFlag()));
		setCalculatePremiumByAvg(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "CalculatePremiumByAvg", isCalculatePremiumByAvg()));
		setCompareWithPrior(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "CompareWithPrior", isCompareWithPrior()));
		// Must follow the history grid's setup so the today grid gets the same columns and widths.
		gettodayGrid().setColumnSettings(getHistoryGrid().getColumnSettings());
		// Static labels go into the odd columns; the values written later to 2, 4 and 6 sit beside
		// them.
		if (showLastTrade) {
			getsecurityDetailGrid().setGridCell(0, 1, "LAST");
			getsecurityDetailGrid().setGridCell(0, 3, "CHG");
			getsecurityDetailGrid().setGridCell(0, 5, "%CHG");
		}
		setSendRequestMessage(true);
	}

	/**
	 * Moves forward only while below pageCount, for example page 3 of 3 stays put; setPageNumber
	 * then sends new requests.
	 */
	public void nextPage() {
		if (getPageNumber() < getPageCount()) {
			setPageNumber(getPageNumber() + 1);
		}
	}

	/**
	 * Never goes below page 1.
	 */
	public void prevPage() {
		if (getPageNumber() > 1) {
			setPageNumber(getPageNumber() - 1);
		}
	}

	/**
	 * Focuses the symbol field and selects all its text so the next key press replaces the symbol.
	 */
	public void requestFocus() {
		getSymbolText().requestFocus();
		getSymbolText().setSelectionStart(0);
		getSymbolText().setSelectionEnd(getSymbolText().getText().length());
	}

	/**
	 * Lays out left to right on the top row (label, symbol field, detail strip, 5-pixel gaps),
	 * then stacks the today and history grids below; with a 20-pixel field and a 20-pixel today
	 * grid, today sits at y 23 and history at y 43.
	 */
	public void resize() {
		int gapX = 5;
		int gapY = 3;

		getstockLabel().setLocation(3, 0);
		getSymbolText().setLocation(getstockLabel().getSize().width + gapX, 0);
		getsecurityDetailGrid().setLocation(getSymbolText().getLocation().x + getSymbolText().getSize().width + gapX, 0);
		gettodayGrid().setRealBound(0, 0, getSize().width, gettodayGrid().getSize().height);
		gettodayGrid().setLocation(0, getSymbolText().getSize().height + gapY);
		getHistoryGrid().setRealBound(0, 0, getSize().width, getHistoryGrid().getSize().height);
		getHistoryGrid().setLocation(0, getSymbolText().getSize().height + gettodayGrid().getSize().height + gapY);
		// The panel height is set to end exactly at the bottom of the history grid.
		setSize(getSize().width, getHistoryGrid().getLocation().y + getHistoryGrid().getSize().height);
	}

	public void setCalculatePremiumByAvg(boolean newCalculatePremiumByAvg) {
		calculatePremiumByAvg = newCalculatePremiumByAvg;
	}

	/**
	 * Sets both fields to the same array without refreshing the column list, unlike
	 * setColumnSettings.
	 */
	public void setColumnSettingDefault(String[] newColumnSetting) {
		columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
	}

	/**
	 * Set the ColumnSettings property value.
	 * 
	 * @param newColumnSettings
	 *            the new column settings
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		// After the array is swapped, the column list is rebuilt so the renderers' getColumnList
		// loops see the new columns.
		columnSettings = newColumnSettings;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}

	public void setCompareWithPrior(boolean newCompareWithPrior) {
		CompareWithPrior = newCompareWithPrior;
	}

	public void setDefaultColumnSetting(String[] newColumnSetting) {
		setColumnSettings(newColumnSetting);
	}

	/**
	 * Compares the message type without its first character, so "A35" becomes "35": history types
	 * 35 and 37 get plain requests and all others get dynamic ones, as in the generate methods.
	 */
	protected void setDefaultRequestType(com.fs.fisweb.base.MessageBase msg) {
		if (com.fs.fisweb.utils.Compare.equals(msg.getMsgType().substring(1), "35") || (com.fs.fisweb.utils.Compare.equals(msg.getMsgType().substring(1), "37"))) {
			msg.setRequest();
		} else {
			msg.setRequestDynamic();
		}
	}

	/**
	 * Renders up to numberOfRow history records into the history grid; the price decimals come
	 * from the security, or else from a sector, or else from an index of that name, with 2 kept
	 * when none is found.
	 */
	private void setGridValue(com.fs.fisweb.market.data.HistoricalSecAll historyAll) {
		com.fs.fisweb.market.data.HistoricalSec history;

		ColumnData cd = null;

		if (historyAll == null)
			return;
		getHistoryGrid().setRepaint(false);
		try {
			// A fresh R35/R37 reply replaces the grid contents, so stale rows from a shorter
			// earlier page do not remain.
			if (historyAll.getLastUpdatedMsgType().equalsIgnoreCase("R35") || historyAll.getLastUpdatedMsgType().equalsIgnoreCase("R37")) {
				clearHistory();
			}
			int dec = 2;
			com.fs.fisweb.market.data.Securities sec = com.fs.fisweb.market.data.SecuritiesTable.getSecBySymbol(secSymbol);
			com.fs.fisweb.market.data.Sector sect = null;

			if (sec == null) {
				sect = com.fs.fisweb.market.data.SectorsTable.getSectorByName(secSymbol);
				if (sect == null)
					sect = com.fs.fisweb.market.data.SectorsTable.getIndexByName(secSymbol);

				if (sect != null)
					dec = sect.getDecInPrice();
			} else {
				dec = sec.getDecInPrice();
			}
			for (int i = 0; i < getNumberOfRow(); i++) {
				history = historyAll.getHistorySec(i);
				// Stops at the first missing record, so a short last page leaves the remaining
				// rows empty.
				if (history == null)
					break;

				for (int col = 0; col < getColumnList().size(); col++) {
					cd = getColumnList().getColumnData(col);

					if (cd == null)
						continue;

					// Default colouring compares close plus change against close, so the sign of
					// the change picks the colour; for example close 10 and change 0.5 compares
					// 10.5 with 10.
					if (cd.getType().equalsIgnoreCase("T_BuyValue")) {
						compare.setColor("BASE1");
					} else {
						compare.compareU(history.getClosePrice() + history.getChgPrice(), history.getClosePrice());
					}
					if (cd.getType().equalsIgnoreCase("Date")) {
						compare.setText(com.fs.fisweb.utils.KNDate.toDD_MM_YY(history.getDate()));
						compare.displayField(getHistoryGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("HighPrice")) {
						// Prior close is close minus change; close 10 with change 0.5 gives 9.5,
						// so a high of 10.2 is coloured as above the prior close.
						if (isCompareWithPrior())
							compare.compareU(history.getHightPrice(), history.getClosePrice() - history.getChgPrice());

						// A security uses the security-type price format; a sector or index uses
						// the 'S' format; with neither, the text from the previous cell is kept.
						if (sec != null) {
							compare.setText(com.fs.fisweb.utils.KnFormat.getPriceDR(history.getHightPrice(), ' ', sec.getSecType(), dec));
						} else if (sect != null) {
							compare.setText(com.fs.fisweb.utils.KnFormat.getPrice(history.getHightPrice(), 'S', dec, true));
						}
						compare.displayField(getHistoryGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("LowPrice")) {
						if (isCompareWithPrior())
							compare.compareU(history.getLowPrice(), history.getClosePrice() - history.getChgPrice());

						if (sec != null) {
							compare.setText(com.fs.fisweb.utils.KnFormat.getPriceDR(history.getLowPrice(), ' ', sec.getSecType(), dec));
						} else if (sect != null) {
							compare.setText(com.fs.fisweb.utils.KnFormat.getPrice(history.getLowPrice(), 'S', dec, true));
						}
						compare.displayField(getHistoryGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("OpenPrice")) {
						if (isCompareWithPrior())
							compare.compareU(history.getOpenPrice(), history.getClosePrice() - history.getChgPrice());

						if (sec != null) {
							compare.setText(com.fs.fisweb.utils.KnFormat.getPriceDR(history.getOpenPrice(), ' ', sec.getSecType(), dec));
						} else if (sect != null) {
							compare.setText(com.fs.fisweb.utils.KnFormat.getPrice(history.getOpenPrice(), 'S', dec, true));
						}
						compare.displayField(getHistoryGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("ClosePrice")) {
						if (isCompareWithPrior())
							compare.compareU(history.getClosePrice(), history.getClosePrice() - history.getChgPrice());

						if (sec != null) {
							compare.setText(com.fs.fisweb.utils.KnFormat.getPriceDR(history.getClosePrice(), ' ', sec.getSecType(), dec));
						} else if (sect != null) {
							compare.setText(com.fs.fisweb.utils.KnFormat.getPrice(history.getClosePrice(), 'S', dec, true));
						}
						compare.displayField(getHistoryGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("Change")) {
						if (sec != null) {
							// Only positive changes get an explicit "+"; negative values carry
							// their own sign.
							if (history.getChgPrice() > 0)
								compare.setText("+" + com.fs.fisweb.utils.KnFormat.getPriceDR(history.getChgPrice(), ' ', sec.getSecType(), dec));
							else
								compare.setText(com.fs.fisweb.utils.KnFormat.getPriceDR(history.getChgPrice(), ' ', sec.getSecType(), dec));
						} else if (sect != null) {
							if (history.getChgPrice() > 0)
								compare.setText("+" + com.fs.fisweb.utils.KnFormat.getPrice(history.getChgPrice(), 'S', dec, true));
							else
								compare.setText(com.fs.fisweb.utils.KnFormat.getPrice(history.getChgPrice(), 'S', dec, true));
						}
						compare.displayField(getHistoryGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("PercentChange")) {
						// The percentage is taken against the prior close; close 10 and change 0.5
						// use 0.5 against 9.5.
						double prior = history.getClosePrice() - history.getChgPrice();
						double p_change = com.fs.fisweb.utils.MathUtils.percentage(history.getChgPrice(), prior);

						compare.setText(com.fs.fisweb.utils.KnFormat.getPercent(p_change, true, true));
						compare.displayField(getHistoryGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("Average")) {
						// Skipped for symbols beginning with ".", which leaves that cell empty
						// from the earlier clear.
						if (!historyAll.getSecSymbol().substring(0, 1).equalsIgnoreCase(".")) {
							// A security supplies its own average-price decimals; otherwise the
							// price decimals found above are used.
							compare.setText(com.fs.fisweb.utils.KnFormat.getDouble(history.getAveragePrice(), true, sec != null ? sec.getAvgDecInPrice() : dec));
							compare.displayField(getHistoryGrid(), i, col);
						}
					} else if (cd.getType().equalsIgnoreCase("Volume")) {
						compare.setText(com.fs.fisweb.utils.KnFormat.getDtoS2(history.getSecVolume(), 11));
						compare.displayField(getHistoryGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("Value")) {
						compare.setText(com.fs.fisweb.utils.KnFormat.getDtoS2(history.getSecValue(), 10));
						compare.displayField(getHistoryGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("T_BuyValue")) {
						if (!historyAll.getSecSymbol().substring(0, 1).equalsIgnoreCase(".")) {
							// Zero value gives an empty cell instead of dividing by zero;
							// otherwise buy value 300 of value 1200 shows +25.
							if (history.getSecValue() == 0) {
								compare.setText("");
							} else {
								compare.setText("+" + com.fs.fisweb.utils.KnFormat.getPercent(((double) (100) * history.getTotalBuyValue() / history.getSecValue()), false, false));
							}
							compare.displayField(getHistoryGrid(), i, col);
						}
					} else if (cd.getType().equalsIgnoreCase("Flag")) {

						String text = " ";
						// One marker per row, checked in priority order: benefit sign, then "CM",
						// then notice sign, then "F", then blank.
						if (history.getBenefit() != ' ') {
							text = history.getCaSign();
						} else if (history.isCallMarket()) {
							text = "CM";
						} else if (history.getNotice() != ' ') {
							text = history.getNotiSign();
						} else if (history.getBrokerDS() == 'Y') {
							text = "F";
						} else {
							text = " ";
						}
						compare.setText(text);
						compare.displayField(getHistoryGrid(), i, col);

					} else if (cd.getType().equalsIgnoreCase("Premium")) {

						// The flag decides between the average-based and last-based premium; a
						// zero premium shows as empty.
						if (isCalculatePremiumByAvg()) {
							compare.setText(history.getPremiunByAvg() == 0 ? "" : com.fs.fisweb.utils.KnFormat.getIndex(history.getPremiunByAvg()) + "%");
							compare.displayField(getHistoryGrid(), i, col);
						} else {
							compare.setText(history.getPremiunByLast() == 0 ? "" : com.fs.fisweb.utils.KnFormat.getIndex(history.getPremiunByLast()) + "%");
							compare.displayField(getHistoryGrid(), i, col);
						}
					}
				}
			}
		} catch (Exception e) {
			// An exception ends rendering for the remaining rows, but repainting is still switched
			// back on below.
			IFisSystem.println("Catch Exception in HistoricalMarketPanel : setGridValue");
		}
		getHistoryGrid().setRepaint(true);
	}

	/**
	 * Fills the detail strip with name, last price, change and percent change; it returns early
	 * for a null record or an unknown symbol, and when both name and last trade are hidden.
	 */
	private void setGridValue(com.fs.fisweb.market.data.SecurityData sd) {
		if (sd == null)
			return;

		com.fs.fisweb.market.data.Securities sec = com.fs.fisweb.market.data.SecuritiesTable.getSecBySymbol(secSymbol);

		if (sec == null)
			return;

		// The security is handed to compare before the visibility check, so it is set even when
		// nothing is drawn.
		compare.setSec(sec);
		if (!showSecName && !showLastTrade)
			return;

		setRepaint(false);
		try {
			if (showSecName == true) {
				// The name is drawn without price colouring.
				compare.notCompare();
				compare.setText(sec.getSecName());
				compare.displayField(getsecurityDetailGrid(), 0, 0);
			}
			if (showLastTrade == true) {
				// Zero close or zero last sale counts as missing, and the change is then formatted
				// with the "valid" flag false.
				boolean hasClosed = (sec.getClosePrice() > 0);
				boolean hasTraded = (sd.getLastSale() > 0);

				compare.compareU(sd.getLastSale(), sec.getClosePrice());
				compare.setText(com.fs.fisweb.utils.KnFormat.getPriceDR(sd.getLastSale(), hasTraded, sec.getSecType(), sec.getDecInPrice()));
				compare.displayField(getsecurityDetailGrid(), 0, 2);

				// Change is last sale minus close: last 10.5 and close 10 give 0.5.
				double change = sd.getLastSale() - sec.getClosePrice();
				compare.setText(com.fs.fisweb.utils.KnFormat.getIndex(change, (hasTraded && hasClosed), sec.getDecInPrice()));
				compare.displayField(getsecurityDetailGrid(), 0, 4);
				// With no trade the percent cell is blanked instead of showing a percentage of a
				// zero price.
				if (sd.getLastSale() == 0) {
					compare.setText("");
				} else {
					compare.setText(com.fs.fisweb.utils.KnFormat.getIndex(com.fs.fisweb.utils.MathUtils.percentage(change, sec.getClosePrice()), (hasTraded && hasClosed)) + "%");
				}
				compare.displayField(getsecurityDetailGrid(), 0, 6);
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in HistoricalMarketPanel : setGridValue");
		}
		setRepaint(true);
	}

	/**
	 * The history request always goes in slot 1; detail, today and premium requests in slots 2 to
	 * 4 are sent only for page 1, so paging re-requests only the history.
	 */
	private void setMessage() {
		clearHistory();
		if (pageNumber == 1) {
			clearSecurity();
			clearTodayGrid();
		}
		// A37 is used only when the premium or flag columns are shown.
		if (isShowPremium() == false && isShowFlag() == false) {
			changeMessage(1, generateA35());
		} else {
			changeMessage(1, generateA37());
		}
		if (pageNumber == 1) {
			changeMessage(2, generateA02());
			changeMessage(3, generateA40());
			// Slot 4 exists only when showPremium resized the message list to 5.
			if (isShowPremium()) {
				changeMessage(4, generateA13());
			}
		}
		setTmpSymbol(getSecSymbol());
	}

	/**
	 * Set the NumberOfRow property value.
	 * 
	 * @param newNumberOfRow
	 *            the new number of rows
	 */
	public void setNumberOfRow(int newNumberOfRow) {
		// Unchanged values return at once; otherwise the grid rows and layout are updated, but no
		// new request is sent.
		if (numberOfRow == newNumberOfRow)
			return;
		numberOfRow = newNumberOfRow;
		getHistoryGrid().setNumberOfRows(numberOfRow);
		resize();
	}

	/**
	 * Set the PageCount property value.
	 * 
	 * @param newPageCount
	 *            the new page count
	 */
	public void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}

	/**
	 * Set the PageNumber property value.
	 * 
	 * @param newPageNumber
	 *            the new page number
	 */
	public void setPageNumber(int newPageNumber) {
		// Every call sends requests through setMessage, even for the same page.
		pageNumber = newPageNumber;
		setMessage();
	}

	/**
	 * Changes the page without requests; the Enter handler uses it so the following setSecSymbol
	 * requests page 1.
	 */
	public void setPageNumberOnly(int page) {
		pageNumber = page;
	}

	/**
	 * Applies the same repaint setting to all three grids.
	 */
	public void setRepaint(boolean r) {
		getHistoryGrid().setRepaint(r);
		getsecurityDetailGrid().setRepaint(r);
		gettodayGrid().setRepaint(r);
	}

	/**
	 * Set the SecSymbol property value.
	 * 
	 * @param newSecSymbol
	 *            the new security symbol
	 */
	public void setSecSymbol(String newSecSymbol) {
		// A symbol equal to the current one, ignoring case and surrounding spaces, returns early
		// without sending requests; "abc " while "ABC" is shown does nothing.
		if (com.fs.fisweb.utils.Compare.equalsIgnoreCase(secSymbol, newSecSymbol.trim()))
			return;
		clearVariables();
		if (newSecSymbol != null) {
			// Stored trimmed and in upper case, and the same value is shown in the field and kept
			// as oldsec.
			secSymbol = newSecSymbol.trim().toUpperCase();
		} else {
			secSymbol = newSecSymbol;
		}

		getSymbolText().setText(secSymbol);
		oldsec = secSymbol;
		setMessage();
	}

	/**
	 * Set the SecSymbol property value without sending requests.
	 * 
	 * @param sec
	 *            the new security symbol
	 */
	public void setSecSymbolOnly(String sec) {
		// Stores the symbol as given (no trimming or upper-casing), sends no requests and leaves
		// oldsec unchanged.
		secSymbol = sec;
		if (!IFisScreenParameter.getSelf().isHighlightSymbol()) {
			getSymbolText().setKeyStockDos(true);
		}

		getSymbolText().setText(secSymbol);
		getSymbolText().setSelectionStart(0);
		getSymbolText().setSelectionEnd(getSymbolText().getText().trim().length());

	}

	/**
	 * Set the ShowFlag property value.
	 * 
	 * @param newShowFlag
	 *            the new value
	 */
	public void setShowFlag(boolean newShowFlag) {
		showFlag = newShowFlag;
	}

	/**
	 * Set the ShowInput property value.
	 * 
	 * @param newShowInput
	 *            the new value
	 */
	public void setShowInput(boolean newShowInput) {
		// Enables or disables the field and swaps it between the inverse colours (editable) and
		// the base colours (read-only).
		showInput = newShowInput;
		getSymbolText().setEnabled(showInput);
		if (newShowInput) {
			getSymbolText().setBackground(getBackgroundInverse("BASE1"));
			getSymbolText().setForeground(getForegroundInverse("BASE1"));
		} else {
			getSymbolText().setBackground(getBackground("BASE1"));
			getSymbolText().setForeground(getForeground("BASE1"));
		}
	}

	/**
	 * Set the ShowPremium property value.
	 * 
	 * @param newShowPremium
	 *            the new value
	 */
	public void setShowPremium(boolean newShowPremium) {
		// The list size must be set before setMessage uses slot 4 for the premium request.
		showPremium = newShowPremium;
		if (isShowPremium()) {
			setMessageListSize(5);
		} else {
			setMessageListSize(4);
		}
	}

	/**
	 * Set the TmpSymbol property value.
	 * 
	 * @param newTmpSymbol
	 *            the new value
	 */
	public void setTmpSymbol(String newTmpSymbol) {
		tmpSymbol = newTmpSymbol;
	}

	/**
	 * Writes only the Premium column of the today row, using the BACK10 colours; a zero premium
	 * shows as empty.
	 */
	private void setTodayGridPremium(double premium) {
		ColumnData cd = null;

		compare.setForeground(getForeground("BACK10"));
		compare.setBackground(getBackground("BACK10"));
		gettodayGrid().setRepaint(false);
		try {
			for (int col = 0; col < getColumnList().size(); col++) {
				cd = getColumnList().getColumnData(col);
				if (cd == null)
					continue;
				else if (cd.getType().equalsIgnoreCase("Premium")) {
					compare.setText(premium == 0 ? "" : com.fs.fisweb.utils.KnFormat.getIndex(premium) + "%");
					compare.displayField(gettodayGrid(), 0, col);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in HistoricalMarketPanel : setTodayGridPremium");
		}
		gettodayGrid().setRepaint(true);
	}

	/**
	 * Fills the single today row from live security data using the BACK10 colours; the date column
	 * shows the current system date and the close column shows the last sale.
	 */
	private void setTodayGridValue(com.fs.fisweb.market.data.SecurityData sc) {
		com.fs.fisweb.market.data.Securities sec = com.fs.fisweb.market.data.SecuritiesTable.getSecBySymbol(getSecSymbol());
		boolean hasClosed = (sec.getClosePrice() > 0);
		boolean hasTraded = (sc.getLastSale() > 0);
		double change = sc.getLastSale() - sec.getClosePrice();
		double pChange = 0;
		double pbuy;
		double total;

		// Percent change only when both prices are non-zero: last 10.5 and close 10 give change
		// 0.5 and pChange 5.0.
		if ((sc.getLastSale() != 0) && (sec.getClosePrice() != 0)) {
			pChange = (change * 100) / sec.getClosePrice();
		}
		ColumnData cd = null;
		compare.setForeground(getForeground("BACK10"));
		compare.setBackground(getBackground("BACK10"));
		gettodayGrid().setRepaint(false);
		try {
			for (int col = 0; col < getColumnList().size(); col++) {
				cd = getColumnList().getColumnData(col);
				if (cd == null)
					continue;
				else if (cd.getType().equalsIgnoreCase("Date")) {
					compare.setText(com.fs.fisweb.utils.KNDate.toDD_MM_YY(new java.util.Date()));
					compare.displayField(gettodayGrid(), 0, col);
				} else if (cd.getType().equalsIgnoreCase("HighPrice")) {
					compare.setText(com.fs.fisweb.utils.KnFormat.getPriceDR(sc.getHigh(), ' ', sec.getSecType(), sec.getDecInPrice()));
					compare.displayField(gettodayGrid(), 0, col);
				} else if (cd.getType().equalsIgnoreCase("LowPrice")) {
					compare.setText(com.fs.fisweb.utils.KnFormat.getPriceDR(sc.getLow(), ' ', sec.getSecType(), sec.getDecInPrice()));
					compare.displayField(gettodayGrid(), 0, col);
				} else if (cd.getType().equalsIgnoreCase("OpenPrice")) {
					compare.setText(com.fs.fisweb.utils.KnFormat.getPriceDR(sc.getOpen1st(), ' ', sec.getSecType(), sec.getDecInPrice()));
					compare.displayField(gettodayGrid(), 0, col);
				} else if (cd.getType().equalsIgnoreCase("Change")) {
					compare.setText(com.fs.fisweb.utils.KnFormat.getIndex(change, (hasTraded && hasClosed), sec.getDecInPrice()));
					compare.displayField(gettodayGrid(), 0, col);
				} else if (cd.getType().equalsIgnoreCase("PercentChange")) {
					// The "%" suffix is added only when the formatted index is non-empty, so
					// missing values stay blank.
					if (com.fs.fisweb.utils.KnFormat.getIndex(pChange, (hasTraded && hasClosed)).equals("")) {
						compare.setText("");
					} else {
						compare.setText(com.fs.fisweb.utils.KnFormat.getIndex(pChange, (hasTraded && hasClosed)) + "%");
					}

					compare.displayField(gettodayGrid(), 0, col);
				} else if (cd.getType().equalsIgnoreCase("Average")) {
					compare.setText(com.fs.fisweb.utils.KnFormat.getDouble(sc.getMainAvgPrice(), true, sec.getAvgDecInPrice()));
					compare.displayField(gettodayGrid(), 0, col);
				} else if (cd.getType().equalsIgnoreCase("Volume")) {
					compare.setText(com.fs.fisweb.utils.KnFormat.getDtoS2(sc.getTotalShares().getMainBoard(), 10));
					compare.displayField(gettodayGrid(), 0, col);
				} else if (cd.getType().equalsIgnoreCase("Value")) {
					compare.setText(com.fs.fisweb.utils.KnFormat.getDtoS2(sc.getTotalValue().getMainBoard(), 10));
					compare.displayField(gettodayGrid(), 0, col);
				} else if (cd.getType().equalsIgnoreCase("T_BuyValue")) {
					// Buy share percentage of buy plus sell shares: 300 bought and 100 sold give
					// 75%; a zero total leaves the cell untouched.
					total = sc.getBuyShares() + sc.getSellShares();
					if (total != 0) {
						pbuy = (sc.getBuyShares() * 100) / total;
						compare.setText(com.fs.fisweb.utils.KnFormat.getDouble(pbuy, 2, true) + "%");
						compare.displayField(gettodayGrid(), 0, col);
					}
				} else if (cd.getType().equalsIgnoreCase("ClosePrice")) {
					double lastTrd = sc.getLastSale();

					compare.setText(com.fs.fisweb.utils.KnFormat.getPriceDR(lastTrd, sec.getSecType(), sec.getDecInPrice()));
					compare.displayField(gettodayGrid(), 0, col);
				} else if (cd.getType().equalsIgnoreCase("Flag")) {

					compare.setText(com.fs.fisweb.utils.SecurityFunction.getSecurityFlag2(secSymbol));
					compare.displayField(gettodayGrid(), 0, col);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in HistoricalMarketPanel : setTodayGridValue");
		}
		gettodayGrid().setRepaint(true);
	}

	/**
	 * Set the WinStyle property value.
	 * 
	 * @param newWinStyle
	 *            the new window style
	 */
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
			// Page 1 is set silently first, so the requests from setSecSymbol are for the first
			// page of the new symbol.
			setPageNumberOnly(1);
			// accept valid stocks/sectors and the .SET, .MAI and .SSET indices; otherwise restore the previous symbol
			if (com.fs.fisweb.utils.SecurityFunction.isValidStockOrSector(getSymbolText().getText()) == true || (getSymbolText().getText() != null && (getSymbolText().getText().indexOf(".SET") > -1 || getSymbolText().getText().indexOf(".MAI") > -1 || (getSymbolText().getText().indexOf(".SSET") > -1)))) {
				setSecSymbol(getSymbolText().getText());
			} else {
				// Rejected text is replaced by the last accepted symbol, and focus then selects it
				// for retyping.
				getSymbolText().setText(oldsec);
			}
			requestFocus();
		}
	}

	/**
	 * Tries each parser in turn: history replies first, then security data, then premium data; a
	 * message handled as history returns before the other parsers run.
	 */
	public void update(Observable msg) {
		com.fs.fisweb.market.data.HistoricalSecAll hisSecAll = null;
		com.fs.fisweb.market.data.SecurityData sc = null;
		com.fs.fisweb.market.data.Securities sec = null;
		com.fs.fisweb.market.data.PremiumData pd = null;
		try {
			hisSecAll = com.fs.fisweb.market.data.HistoricalSecAll.parse(msg);

			if (hisSecAll != null) {
				if (!hisSecAll.getLastUpdatedMsgType().equalsIgnoreCase("R35") && !hisSecAll.getLastUpdatedMsgType().equalsIgnoreCase("R37")) {
					return;
				}
				// Replies for a page other than the current one are dropped, so when the user has
				// already moved from page 2 to 3 a late page-2 reply is ignored.
				if (hisSecAll.getPageNumber() != getPageNumber()) {
					return;
				}

				// The reply sets the page count used by nextPage.
				pageCount = hisSecAll.getLastPage();
				pageNumber = hisSecAll.getPageNumber();
				setGridValue(hisSecAll);
				// Index symbols beginning with "." have no security detail, so the strip is
				// cleared.
				if (hisSecAll.getSecSymbol().substring(0, 1).equalsIgnoreCase(".")) {
					clearSecurity();
				}
				return;
			}

			sc = com.fs.fisweb.market.data.SecurityData.parse(msg);
			sec = com.fs.fisweb.market.data.SecuritiesTable.getSecBySymbol(getSecSymbol());
			pd = com.fs.fisweb.market.data.PremiumData.parse(msg);
			if (sc != null && sec != null) {
				// Only R02 and R40 replies for the security now shown update the detail strip and
				// today row.
				if ((sc.getLastUpdatedMsgType().equalsIgnoreCase("R02") || sc.getLastUpdatedMsgType().equalsIgnoreCase("R40")) && (sc.getSecNumber() == sec.getSecNumber())) {
					setGridValue(sc);
					setTodayGridValue(sc);
				}
			}
			// Premium replies apply only while premium is shown and must be of type R13.
			if (pd != null && isShowPremium()) {
				if (pd.getLastUpdatedMsgType().equalsIgnoreCase("R13") && pd.getSecurNumber() == sec.getSecNumber()) {
					setTodayGridPremium(pd.getPremium());
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in update : HistoricalMarketPanel");
			IFisSystem.println(e);
		}
	}

	/**
	 * Does nothing for time-driven updates.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	/**
	 * Does nothing for occasional updates.
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

	// keeps the history grid horizontally aligned with the dragged today grid
	public void todayGrid_MouseDragged(java.awt.event.MouseEvent mouseEvent) {

		// Keeps the history grid's own y position and takes only the x position of the today grid.
		getHistoryGrid().setLocation(gettodayGrid().getLocation().x, getHistoryGrid().getLocation().y);
		return;
	}

	// keeps the today grid horizontally aligned with the dragged history grid
	public void historyGrid_MouseDragged(java.awt.event.MouseEvent mouseEvent) {
		// Keeps the today grid's own y position and takes only the x position of the history grid.
		gettodayGrid().setLocation(getHistoryGrid().getLocation().x, gettodayGrid().getLocation().y);
		return;
	}

}
