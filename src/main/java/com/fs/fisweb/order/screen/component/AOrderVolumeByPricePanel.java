/*
 * Shows, for one security and the current account, the order volume at each price level in a
 * scrolling grid: buy columns on the left, price in the middle and sell columns on the right. Two
 * summary grids below it hold total volumes with averages and total amounts. Entering a symbol or
 * setting an account sends an AV4 request in message slot 0, plus an A02 in slot 1 when enabled.
 * update takes RV4 replies, buffers their pages until one arrives without the next-page flag, and
 * only then paints the price rows; it repaints the summary grids on every matching reply. The
 * header, price, volume and value grids share one column layout, and reposition, resize and
 * getClipBoardString all stack them in the order chosen by summaryOnTop and the two show flags.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.msg.sec_info.A02;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.data.OrderVolumeByPrice;
import com.fs.fisweb.order.msg.order_web.AV4;
import com.fs.fisweb.order.msg.order_web.RV4;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.util.Observable;
import java.util.Vector;

/**
 * The panel implements ColumnSelectable through the column settings arrays and getGridToSetting,
 * which points at the price list grid. The painting code reads its column order back from
 * getColumnList, so each cell is written under the column type it finds there rather than by a
 * fixed index.
 */
public class AOrderVolumeByPricePanel extends BaseOrderPanel implements ColumnSelectable{
	private ScsGrid ivjHeaderGrid = null;
	private ScsGrid ivjPriceListGrid = null;
	private ScsGrid ivjSecNameGrid = null;
	private Label ivjSymbolLabel = null;
	private TextAutoPanel ivjSymbolText = null;
	private ScsGrid ivjTotalValueGrid = null;
	private ScsGrid ivjTotalVolumeGrid = null;
	/**
	 * Index of the PRICE column in the nine-column layout. clearPanel uses it to pick the summary
	 * cells it handles differently from the value columns.
	 */
	private int priceColumn = 4;
	
	/**
	 * The symbol currently shown. null means no symbol has been set yet; the empty string means it
	 * was cleared, and update then ignores every reply.
	 */
	private String secSymbol = null;
	
	/**
	 * One shared listener, attached to the symbol text field in initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	
	/**
	 * Starts at 5 to match the five rows given to the price list grid. Because of that match,
	 * setNumberOfRow only rebuilds the layout when the row count really changes.
	 */
	private int numberOfRow = 5;
	private boolean showSecSymbol = true;
	private boolean summaryOnTop = false;
	/**
	 * Default column choice as "Type,width" entries, with a third field on Price. The type names
	 * are the same strings that update and setPriceListPaint match against ColumnData types.
	 */
	private String 	[] columnSettings = {"BuyOrder,85","BuyCancel,85","BuyUnexecute,85","BuyExecute,85","Price,87,R","SellExecute,85","SellUnexecute,85","SellCancel,85","SellOrder,85"};
	/**
	 * Every column the user may pick from. It adds the BidDeal and OfferDeal types, which only
	 * setPriceListPaint knows how to fill.
	 */
	private String 	[] columnSettingAll = {"BuyOrder,85","BuyCancel,85","BuyUnexecute,85","BuyExecute,85","BidDeal","Price,87,R","SellExecute,85","SellUnexecute,85","SellCancel,85","SellOrder,85","OfferDeal"};
	private String [] columnSettingDefault;
	/**
	 * Created in initScreenVariable with the screen schema. It holds per-cell state (text, colour
	 * mode, security), and each display step sets that state before calling displayField.
	 */
	private DPCompare compare;
	/**
	 * Cached after the first call to getMaxNumberOfColumns; zero or less means it has not been
	 * worked out yet.
	 */
	private int maxNumberOfColumns;
	/**
	 * A value of -1 keeps the header grid's own effect; initScreenVariable applies only values
	 * above zero.
	 */
	private int winStyle = -1;
	/**
	 * true = Display TotalValue Row
	 * false = Hide TotalValue Row
	 */
	private boolean showTotalValueGrid = true;
	/**
	 * true= Display TotalVolume Row
	 * false = Hide TotalVolume Row
	 */
	private boolean showTotalVolumeGrid = true;	
	/**
	 * When true, setSecSymbol also requests A02 data for the new symbol in message slot 1.
	 */
	private boolean genA02 = false;
	
	   //Flag to determine whether put-through value is included or not
    public boolean include_Putthrough_flag = false;
    /**
     * Maximum number of characters the symbol text field accepts.
     */
    int Length = 20;
    // pages of order volume received until the last page arrives
    private Vector listOrderVolume = new Vector();

	/**
	 * Symbol of the pages now held in listOrderVolume. A reply for a different symbol empties the
	 * buffer before its page is stored, so pages of two symbols never mix.
	 */
	private String msgStockSym = "";

	/**
	 * Sends key presses from the symbol field to symbolText_KeyPressed through connEtoC1, so any
	 * exception raised there is printed rather than thrown into the AWT event thread.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == AOrderVolumeByPricePanel.this.getSymbolText()) 
				connEtoC1(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) {};
		public void keyTyped(java.awt.event.KeyEvent e) {};
	};
	/**
	 * Full-width strip behind the symbol row. It is added last in initialize, so the other
	 * components sit over it.
	 */
	private Label ivjbackgroundLabel = null;

	/**
	 * Builds and adds every child component at once. Colours and screen parameters wait for
	 * initScreenVariable, because they need the screen.
	 */
	public AOrderVolumeByPricePanel() {
		super();
		initialize();
	}
	/**
	 * Accepts every message in every slot without checking it.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}
	/**
	 * Empties the stored symbol and the text field, then clears the grids. The null passed to
	 * setAccID returns at once, so the account ID is kept.
	 */
	public void clear() {
		setSecSymbol("");
		getSymbolText().setText("");
		setAccID(null);
		clearPanel();
	}
	/**
	 * Repainting is turned off while many cells change and turned back on at the end, so the grids
	 * redraw once. The try block means a failure part-way still reaches setRepaint(true).
	 */
	public void clearPanel() {
		setRepaint(false);
		try {
			getSecNameGrid().setCellBackColor(0, 1 , getSecNameGrid().getBackground());
			getSecNameGrid().setCellForeColor(0, 1, getSecNameGrid().getForeground());
			getSecNameGrid().setGridCell(0, 1, null);
 
			// Counts every row the price grid holds, not just the visible ones, so rows scrolled
			// out of view are blanked too.
			int rowUsed = getPriceListGrid().getTotalRows();
			// reset display
			if (getPriceListGrid().getDisplayFirstRow() != 0)
				getPriceListGrid().moveDisplay(0);

			// Each cell gets a null value and the BACK10 foreground colour as its background,
			// which leaves the area blank until the next paint.
			for (int y = 0; y < rowUsed; y++) {
				for (int x = 0; x < getPriceListGrid().getNumberOfColumns(); x++) {
					getPriceListGrid().setGridCell(y, x, null);
					
					getPriceListGrid().setCellBackColor(y, x, getForeground("BACK10") );
				}
			}
			// Both summary rows are emptied. In the price column, foreground and background are
			// set to the same FORE9 colour, so any text left there cannot be seen.
			for (int y = 0; y < getTotalVolumeGrid().getNumberOfRows(); y++) {
				for (int x = 0; x < getTotalVolumeGrid().getNumberOfColumns(); x++) {
					if (x == getPriceColumn()) {
						getTotalVolumeGrid().setCellBackColor(y, x, getBackground("FORE9"));
						getTotalVolumeGrid().setCellForeColor(y, x, getBackground("FORE9"));
					}

					getTotalVolumeGrid().setGridCell(y, x, null);
				}
			}

			// Only value cells are cleared. Columns 0, 2, 5 and 7 and the price column keep their
			// contents, because those are the cells that update fills with labels in the broker
			// style.
			for (int y = 0; y < getTotalValueGrid().getNumberOfRows(); y++) {
				for (int x = 0; x < getTotalValueGrid().getNumberOfColumns(); x++) {
					if (x != getPriceColumn() && x != 0 && x != 2 && x != 5 && x != 7) {
						getTotalValueGrid().setCellForeColor(y, x, getTotalValueGrid().getForeground());
						getTotalValueGrid().setGridCell(y, x, null);
					}
				}
			}
			
		} catch (Exception e) {
			// The exception is reported but not rethrown, so callers such as setAccID and
			// setSecSymbol go on to send their requests.
			IFisSystem.println("Catch Exception in AOrderVolumeByPricePanel : clearPanel");
		}

		setRepaint(true);
	}
	/**
	 * Wraps the key handler so that any Throwable is printed by handleException instead of
	 * reaching the caller.
	 */
	private void connEtoC1(java.awt.event.KeyEvent e) {
		try {
			this.symbolText_KeyPressed(e);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Returns null when the symbol is not in SecuritiesTable. The caller then passes null as the
	 * slot 1 message.
	 */
	private A02 generateA02(String secSymbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A02 a02 = new A02(getScreen());
			a02.setSecurNo(secNumber);
			// Marks the request as dynamic. AV4 below uses setRequest instead.
			a02.setRequestDynamic();
			return a02;
		}
		return null;
	}
	/**
	 * Returns null and sends nothing when there is no order screen, no account ID (null or "") or
	 * no symbol. An empty symbol still passes this check, but setSecSymbol never gets here with
	 * one.
	 */
	private AV4 generateAV4(String symbol) {
		if (getOrderScreen() == null) {
			return null;
		}
		if ((getAccID() == null) || (Compare.equals(getAccID(), ""))) {
			return null;
		}
		if (symbol == null) {
			return null;
		}

		AV4 av4 = new AV4(getScreen());
		// The account put into the request is taken from the applet, not from the accID field that
		// was checked just above.
		av4.setAccID(getScreen().getApplet().getAccID());
		av4.setStockSym(symbol);
		// Put-through flag mapping: including put-through sends 0, excluding it sends 1.
		if(getInclde_Putthrugh_flag())
		av4.setFlag(0L);
		else
		av4.setFlag(1L);
		av4.setRequest();
		return av4;
	}
	
	/**
	 * Created lazily like the other children; a failure is printed and the field stays null.
	 */
	private Label getbackgroundLabel() {
		if (ivjbackgroundLabel == null) {
			try {
				ivjbackgroundLabel = new java.awt.Label();
				ivjbackgroundLabel.setName("backgroundLabel");
				ivjbackgroundLabel.setText("");
				ivjbackgroundLabel.setBounds(0, 0, 800, 21);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbackgroundLabel;
	}
	/**
	 * Copies the visible grids into one text table for the clipboard, stacking them in the same
	 * order that reposition uses. Grids that are turned off are left out, and the array is filled
	 * from index 0, so the loop below stops at the first empty entry.
	 */
	public String[][] getClipBoardString() {
		int i = 0;
		// There are four slots because at most four grids (value, header, volume and price) are
		// copied.
		ScsGrid[] grid = new ScsGrid[4];
		if (isSummaryOnTop()) {
			if (isShowTotalValueGrid()) {
				grid[i++] = getTotalValueGrid();
			}
			grid[i++] = getHeaderGrid();
			if (isShowTotalVolumeGrid()) {
				grid[i++] = getTotalVolumeGrid();
			}
			grid[i++] = getPriceListGrid();
		} else {
			grid[i++] = getHeaderGrid();
			grid[i++] = getPriceListGrid();
			if (isShowTotalVolumeGrid()) {
				grid[i++] = getTotalVolumeGrid();
			}
			if (isShowTotalValueGrid()) {
				grid[i++] = getTotalValueGrid();
			}
		}
		
		// The table has room for four rows beyond the price list rows. Unused rows stay filled
		// with nulls.
		int row =  getPriceListGrid().getNumberOfRows() + 4; 
		String[][] strPanel = new String[row][getMaxNumberOfColumns()];
		int idx = 0;
		// Each grid row is copied into the next free output row. Only as many columns as that grid
		// has are copied, so narrower grids leave trailing cells null.
		for (i=0;i<grid.length && grid[i]!=null;i++) {
			String[][] strTemp = grid[i].getGridString(true);  
			for (int j=0;j<strTemp.length;j++ ) {
				System.arraycopy(strTemp[j], 0, strPanel[idx++], 0, grid[i].getNumberOfColumns());
			}	
		}
		return strPanel;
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
	 * Same array as getColumnSettings, not the separate columnSettingDefault.
	 */
	public String[] getDefaultColumnSetting() {
		return getColumnSettings();
	}
	/**
	 * Column choices made by the user are applied to the price list grid only.
	 * refreshColumnSettings copies its layout to the other grids.
	 */
	public ScsGrid getGridToSetting() {
		return getPriceListGrid();
	}
	/**
	 * Header-only grid (zero data rows) that shows the column titles above the price list. Its
	 * settings are later replaced by refreshColumnSettings.
	 */
	private ScsGrid getHeaderGrid() {
		if (ivjHeaderGrid == null) {
			try {
				ivjHeaderGrid = new com.torrenix.awt.ScsGrid();
				ivjHeaderGrid.setName("HeaderGrid");
				ivjHeaderGrid.setRowGap(2);
				ivjHeaderGrid.setHorizontalLines(false);
				ivjHeaderGrid.setHeaderVerticalAlign(1);

				// Ten columns, the nine data columns plus a narrow blank one at the end, so that
				// it lines up with the summary grids.
				String[] headerColumnSettings = {"BUY-ORDER2|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"BUY-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"BUY-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"BUY-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"PRICE|CENTER|RIGHT|60|false|true|false|VARIABLEWIDTH",
						"SELL-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"SELL-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"SELL-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"SELL-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH"
				};
				// Placeholder layout; initScreenVariable replaces it through
				// refreshColumnSettings.
				ivjHeaderGrid.setColumnSettings(headerColumnSettings);
				ivjHeaderGrid.setRowSelectType(100);
				ivjHeaderGrid.setRowSelectColor(new java.awt.Color(0, 0, 255));
				ivjHeaderGrid.setBorderEffect(-1);
				ivjHeaderGrid.setRowSelectBorderColor(new java.awt.Color(0, 0, 0));
				ivjHeaderGrid.setWidthAutoResize(true);
				ivjHeaderGrid.setMouseMove(false);
				ivjHeaderGrid.setBounds(0, 22, 0, 0);
				ivjHeaderGrid.setCellSelectBorder(new java.awt.Color(0, 0, 0));
				ivjHeaderGrid.setHeaderHeight(20);
				ivjHeaderGrid.setRowSelectBorder(true);
				ivjHeaderGrid.setNumberOfRows(0);
				ivjHeaderGrid.setRowSelectFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
				ivjHeaderGrid.setCellSelection(true);
				ivjHeaderGrid.setHeightAdjustment(1);
				ivjHeaderGrid.setShowHeader(true);
				ivjHeaderGrid.setLineColor(new java.awt.Color(0, 0, 0));
				ivjHeaderGrid.setWidthAdjustment(1);
				ivjHeaderGrid.setVerticalLines(false);
				// The later bounds and location calls override the earlier setBounds, so the grid
				// ends up at y 22 with width 555 and height 20.
				ivjHeaderGrid.setBounds(new java.awt.Rectangle(0, 22, 555, 20));
				ivjHeaderGrid.setHeaderColor(new java.awt.Color(0, 0, 0));
				ivjHeaderGrid.setHeaderEffect(-1);
				ivjHeaderGrid.setHeaderBackground(new java.awt.Color(255, 255, 0));
				ivjHeaderGrid.setLocation(new java.awt.Point(0, 22));
				ivjHeaderGrid.setVerticalScrollbar(false);
				ivjHeaderGrid.setHorizontalBar(201);
				ivjHeaderGrid.setGridTextFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
				ivjHeaderGrid.setHeaderFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
				ivjHeaderGrid.setColumnAllowResize(false);
				ivjHeaderGrid.setColumnGap(2);
				ivjHeaderGrid.setRowHeight(20);
				ivjHeaderGrid.setGridTextColor(new java.awt.Color(0, 0, 0));
				ivjHeaderGrid.setRowFocus(-1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHeaderGrid;
	}
    /**
     * Same value as isInclude_Putthrough_flag. This spelling is the one used by generateAV4 and
     * manageParameters.
     */
    public boolean getInclde_Putthrugh_flag()
    {
        return include_Putthrough_flag;
    }
	/**
	 * Widest column count among the four grids, used to size the clipboard table. After
	 * refreshColumnSettings has run, the header and summary grids have 10 columns against the
	 * price list's 9, so the result is 10.
	 */
	public int getMaxNumberOfColumns() {
		// Once a positive value is cached it is returned as is, so later column changes are not
		// seen unless setMaxNumberOfColumns is called with zero first.
		if (maxNumberOfColumns > 0)
			return maxNumberOfColumns;

		ScsGrid[] grid = new ScsGrid[4];
		grid[0] = getTotalValueGrid();
		grid[1] = getHeaderGrid();
		grid[2] = getTotalVolumeGrid();
		grid[3] = getPriceListGrid();

		int i;
		int max = 0;
		// All four getters create their grid on demand, so no entry is null unless creation
		// failed.
		for (i = 0; i < grid.length; i++) {
			if (max < grid[i].getColumnSettings().length)
				max = grid[i].getColumnSettings().length;
		}
		maxNumberOfColumns = max;
		return maxNumberOfColumns;
	}
	public int getNumberOfRow() {
		return numberOfRow;
	}
	/**
	 * priceColumn is fixed at 4; setPriceColumn is the only way to change it.
	 */
	private int getPriceColumn() {
		return priceColumn;
	}
	/**
	 * Return the PriceListGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getPriceListGrid() {
		// The main grid, one row per price level. Its header is hidden because the separate header
		// grid shows the titles.
		if (ivjPriceListGrid == null) {
			try {
				ivjPriceListGrid = new com.torrenix.awt.ScsGrid();
				ivjPriceListGrid.setName("PriceListGrid");
				ivjPriceListGrid.setRowGap(2);
				ivjPriceListGrid.setHorizontalLines(false);
				ivjPriceListGrid.setHeaderVerticalAlign(1);

				// This nine-entry layout is the base that refreshColumnSettings extends with a
				// tenth column for the other grids.
				String[] priceListColumnSettings = {
				"BUY-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
				"BUY-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
				"BUY-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
				"BUY-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
				"PRICE|CENTER|RIGHT|67|false|true|false|VARIABLEWIDTH",
				"SELL-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
				"SELL-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
				"SELL-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
				"SELL-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n"
				};
				
				ivjPriceListGrid.setColumnSettings(priceListColumnSettings);
				ivjPriceListGrid.setRowSelectType(100);
				ivjPriceListGrid.setRowSelectColor(new java.awt.Color(0, 0, 255));
				ivjPriceListGrid.setBorderEffect(-1);
				ivjPriceListGrid.setRowSelectBorderColor(new java.awt.Color(0, 0, 0));
				ivjPriceListGrid.setWidthAutoResize(true);
				ivjPriceListGrid.setMouseMove(false);

				// Replaced a few lines later by the 555-wide bounds, so that is the size resize
				// and reposition work with.
				ivjPriceListGrid.setBounds(0, 42, 780, 110);

				ivjPriceListGrid.setCellSelectBorder(new java.awt.Color(0, 0, 0));
				ivjPriceListGrid.setHeaderHeight(0);
				ivjPriceListGrid.setRowSelectBorder(false);
				ivjPriceListGrid.setForeground(java.awt.Color.lightGray);
				// Five rows to start with; setNumberOfRow changes this and then lays the panel out
				// again.
				ivjPriceListGrid.setNumberOfRows(5);
				ivjPriceListGrid.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjPriceListGrid.setRowSelectFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
				ivjPriceListGrid.setCellSelection(false);
				ivjPriceListGrid.setHeightAdjustment(1);
				ivjPriceListGrid.setShowHeader(false);
				ivjPriceListGrid.setLineColor(new java.awt.Color(0, 0, 0));
				ivjPriceListGrid.setWidthAdjustment(1);
				ivjPriceListGrid.setVerticalLines(false);
				// Height 110 holds the five 20-pixel rows plus their 2-pixel gaps; reposition and
				// resize read this height.
				ivjPriceListGrid.setBounds(new java.awt.Rectangle(0, 42, 555, 110));
				ivjPriceListGrid.setHeaderColor(new java.awt.Color(0, 0, 0));
				ivjPriceListGrid.setHeaderEffect(-1);
				ivjPriceListGrid.setHeaderBackground(new java.awt.Color(255, 255, 0));
				ivjPriceListGrid.setLocation(new java.awt.Point(0, 42));
				// The only grid with a vertical scrollbar. handleKeyPressed also scrolls it with
				// the arrow keys.
				ivjPriceListGrid.setVerticalScrollbar(true);
				ivjPriceListGrid.setHorizontalBar(201);
				ivjPriceListGrid.setBackground(java.awt.Color.black);
				ivjPriceListGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjPriceListGrid.setHeaderFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
				ivjPriceListGrid.setColumnAllowResize(false);
				ivjPriceListGrid.setColumnGap(2);
				ivjPriceListGrid.setRowHeight(20);
				ivjPriceListGrid.setGridTextColor(new java.awt.Color(0, 0, 0));
				ivjPriceListGrid.setRowFocus(-1);
				ivjPriceListGrid.setRowSelectBackgroundColor(null);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPriceListGrid;
	}
	/**
	 * Return the SecNameGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getSecNameGrid() {
		// Single-row grid next to the symbol field. Cell (0,1) holds the security name, or the
		// symbol when no name is known.
		if (ivjSecNameGrid == null) {
			try {
				ivjSecNameGrid = new com.torrenix.awt.ScsGrid();
				ivjSecNameGrid.setName("SecNameGrid");
				ivjSecNameGrid.setRowGap(2);
				ivjSecNameGrid.setHorizontalLines(false);
				ivjSecNameGrid.setHeaderVerticalAlign(1);
				ivjSecNameGrid.setRowSelectType(100);
				// The first column is empty and only pads the name to the right.
				String[] secNameColumnSettings = {
						"|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|250|false|true|false|VARIABLEWIDTH"
				};
				ivjSecNameGrid.setColumnSettings(secNameColumnSettings);
				ivjSecNameGrid.setRowSelectColor(new java.awt.Color(0, 0, 255));
				ivjSecNameGrid.setBorderEffect(-1);
				ivjSecNameGrid.setRowSelectBorderColor(new java.awt.Color(0, 0, 0));
				ivjSecNameGrid.setWidthAutoResize(true);
				ivjSecNameGrid.setMouseMove(false);
				ivjSecNameGrid.setBounds(170, 0, 320, 18);
				ivjSecNameGrid.setCellSelectBorder(new java.awt.Color(0, 0, 0));
				ivjSecNameGrid.setHeaderHeight(0);
				ivjSecNameGrid.setRowSelectBorder(true);
				ivjSecNameGrid.setNumberOfRows(1);
				ivjSecNameGrid.setRowSelectFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
				ivjSecNameGrid.setCellSelection(true);
				// Disabled, so the user cannot select or edit the name cell.
				ivjSecNameGrid.setEnabled(false);
				ivjSecNameGrid.setHeightAdjustment(1);
				ivjSecNameGrid.setShowHeader(false);
				ivjSecNameGrid.setLineColor(new java.awt.Color(0, 0, 0));
				ivjSecNameGrid.setWidthAdjustment(1);
				ivjSecNameGrid.setVerticalLines(false);
				ivjSecNameGrid.setBounds(new java.awt.Rectangle(170, 0, 320, 22));
				ivjSecNameGrid.setHeaderColor(new java.awt.Color(0, 0, 0));
				ivjSecNameGrid.setHeaderEffect(-1);
				ivjSecNameGrid.setHeaderBackground(new java.awt.Color(255, 255, 0));
				ivjSecNameGrid.setLocation(new java.awt.Point(170, 0));
				ivjSecNameGrid.setVerticalScrollbar(false);
				ivjSecNameGrid.setHorizontalBar(201);
				ivjSecNameGrid.setGridTextFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
				ivjSecNameGrid.setHeaderFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
				ivjSecNameGrid.setColumnAllowResize(false);
				ivjSecNameGrid.setColumnGap(10);
				ivjSecNameGrid.setRowHeight(18);
				ivjSecNameGrid.setGridTextColor(new java.awt.Color(0, 0, 0));
				ivjSecNameGrid.setRowFocus(-1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSecNameGrid;
	}
	public String getSecSymbol() {
		return secSymbol;
	}
	/**
	 * Return the SymbolLabel property value.
	 * @return java.awt.Label
	 */
	private Label getSymbolLabel() {
		// Fixed caption to the left of the symbol field.
		if (ivjSymbolLabel == null) {
			try {
				ivjSymbolLabel = new java.awt.Label();
				ivjSymbolLabel.setName("SymbolLabel");
				ivjSymbolLabel.setLocation(new java.awt.Point(5, 2));
				ivjSymbolLabel.setText("STOCK");
				ivjSymbolLabel.setBounds(new java.awt.Rectangle(5, 2, 63, 20));
				ivjSymbolLabel.setAlignment(Label.CENTER);
				ivjSymbolLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				// This last setBounds wins over the earlier location and bounds.
				ivjSymbolLabel.setBounds(1, 1, 62, 21);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSymbolLabel;
	}
	/**
	 * Return the SymbolText property value.
	 * @return com.fs.fisweb.market.screen.component.TextAutoPanel
	 */
	public TextAutoPanel getSymbolText() {
		// Symbol entry field. The shared listener and the Enter handling are attached to it in
		// initConnections.
		if (ivjSymbolText == null) {
			try {
				ivjSymbolText = new com.fs.fisweb.market.screen.component.TextAutoPanel();
				ivjSymbolText.setName("SymbolText");
				ivjSymbolText.setLocation(new java.awt.Point(75, 2));
				// Passes 1 to the TextAutoPanel hot-key and TTF/TDR options; what they do is
				// defined in that class.
				ivjSymbolText.setHotKeyType(1);
				ivjSymbolText.setNextFocus(false);
				ivjSymbolText.setBounds(new java.awt.Rectangle(75, 2, 80, 20));
				ivjSymbolText.setEnableKeyTTF_TDR(true);
				ivjSymbolText.setBounds(75, 2, 85, 20);
		        // Length is read here only once, on first creation, so changing it later does not
		        // affect an existing field.
		        ivjSymbolText.setMaxLength(Length);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSymbolText;
	}
	/**
	 * Returns the raw text typed in the field, which may differ from secSymbol until Enter is
	 * pressed.
	 */
	public String getText() {
		return getSymbolText().getText();
	}
	/**
	 * Return the TotalValueGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getTotalValueGrid() {
		// One-row grid of total amounts. update writes alternating label and amount cells into it,
		// by fixed column index.
		if (ivjTotalValueGrid == null) {
			try {
				ivjTotalValueGrid = new com.torrenix.awt.ScsGrid();
				ivjTotalValueGrid.setName("TotalValueGrid");
				ivjTotalValueGrid.setRowGap(2);
				ivjTotalValueGrid.setHorizontalLines(false);
				ivjTotalValueGrid.setHeaderVerticalAlign(1);

				// Ten columns like the header grid; refreshColumnSettings replaces these with the
				// price list layout plus the same blank tenth column.
				String[] totalValueColumnSettings = {"BUY-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
						"BUY-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
						"BUY-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
						"BUY-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
						"PRICE|CENTER|CENTER|67|false|true|false|VARIABLEWIDTH\n",
						"SELL-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
						"SELL-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
						"SELL-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
						"SELL-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
						"|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH\n"};
				ivjTotalValueGrid.setColumnSettings(totalValueColumnSettings);
				ivjTotalValueGrid.setRowSelectType(100);
				ivjTotalValueGrid.setRowSelectColor(new java.awt.Color(0, 0, 255));
				ivjTotalValueGrid.setBorderEffect(-1);
				ivjTotalValueGrid.setRowSelectBorderColor(new java.awt.Color(0, 0, 0));
				ivjTotalValueGrid.setWidthAutoResize(true);
				ivjTotalValueGrid.setMouseMove(false);
				// y 196 puts it right under the volume grid (152 plus 44) in the default layout.
				// reposition recomputes it.
				ivjTotalValueGrid.setBounds(0, 196, 555, 22);
				ivjTotalValueGrid.setCellSelectBorder(new java.awt.Color(0, 0, 0));
				ivjTotalValueGrid.setHeaderHeight(0);
				ivjTotalValueGrid.setRowSelectBorder(true);
				ivjTotalValueGrid.setForeground(java.awt.Color.lightGray);
				// A single row; update only writes row 0.
				ivjTotalValueGrid.setNumberOfRows(1);
				ivjTotalValueGrid.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjTotalValueGrid.setRowSelectFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
				ivjTotalValueGrid.setCellSelection(true);
				ivjTotalValueGrid.setEnabled(false);
				ivjTotalValueGrid.setHeightAdjustment(1);
				ivjTotalValueGrid.setShowHeader(false);
				ivjTotalValueGrid.setLineColor(new java.awt.Color(0, 0, 0));
				ivjTotalValueGrid.setWidthAdjustment(1);
				ivjTotalValueGrid.setVerticalLines(false);
				ivjTotalValueGrid.setBounds(new java.awt.Rectangle(0, 196, 555, 22));
				ivjTotalValueGrid.setHeaderColor(new java.awt.Color(0, 0, 0));
				ivjTotalValueGrid.setHeaderEffect(-1);
				ivjTotalValueGrid.setHeaderBackground(new java.awt.Color(255, 255, 0));
				ivjTotalValueGrid.setLocation(new java.awt.Point(0, 196));
				ivjTotalValueGrid.setVerticalScrollbar(false);
				ivjTotalValueGrid.setHorizontalBar(201);
				ivjTotalValueGrid.setBackground(java.awt.Color.black);
				ivjTotalValueGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjTotalValueGrid.setHeaderFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
				ivjTotalValueGrid.setColumnAllowResize(false);
				ivjTotalValueGrid.setColumnGap(2);
				ivjTotalValueGrid.setRowHeight(20);
				ivjTotalValueGrid.setGridTextColor(new java.awt.Color(0, 0, 0));
				ivjTotalValueGrid.setRowFocus(-1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTotalValueGrid;
	}
	/**
	 * Return the TotalVolumeGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getTotalVolumeGrid() {
		// Two-row grid. Row 0 holds total volume per column and row 1 the average amount per unit.
		if (ivjTotalVolumeGrid == null) {
			try {
				ivjTotalVolumeGrid = new com.torrenix.awt.ScsGrid();
				ivjTotalVolumeGrid.setName("TotalVolumeGrid");
				ivjTotalVolumeGrid.setRowGap(2);
				ivjTotalVolumeGrid.setHorizontalLines(false);
				ivjTotalVolumeGrid.setHeaderVerticalAlign(1);

				String[] totalVolumeColumnSettings = {"BUY-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
						"BUY-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
						"BUY-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
						"BUY-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
						"PRICE|CENTER|CENTER|67|false|true|false|VARIABLEWIDTH\n",
						"SELL-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
						"SELL-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
						"SELL-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
						"SELL-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH\n",
						"|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH\n"};
				ivjTotalVolumeGrid.setColumnSettings(totalVolumeColumnSettings);
				ivjTotalVolumeGrid.setRowSelectType(100);
				ivjTotalVolumeGrid.setRowSelectColor(new java.awt.Color(0, 0, 255));
				ivjTotalVolumeGrid.setBorderEffect(-1);
				ivjTotalVolumeGrid.setRowSelectBorderColor(new java.awt.Color(0, 0, 0));
				ivjTotalVolumeGrid.setWidthAutoResize(true);
				ivjTotalVolumeGrid.setMouseMove(false);
				ivjTotalVolumeGrid.setBounds(0, 152, 555, 44);
				ivjTotalVolumeGrid.setCellSelectBorder(new java.awt.Color(0, 0, 0));
				ivjTotalVolumeGrid.setHeaderHeight(0);
				ivjTotalVolumeGrid.setRowSelectBorder(true);
				ivjTotalVolumeGrid.setForeground(java.awt.Color.lightGray);
				// Exactly two rows, matching the rows 0 and 1 that update writes.
				ivjTotalVolumeGrid.setNumberOfRows(2);
				ivjTotalVolumeGrid.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjTotalVolumeGrid.setRowSelectFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
				ivjTotalVolumeGrid.setCellSelection(true);
				ivjTotalVolumeGrid.setEnabled(false);
				ivjTotalVolumeGrid.setHeightAdjustment(1);
				ivjTotalVolumeGrid.setShowHeader(false);
				ivjTotalVolumeGrid.setLineColor(new java.awt.Color(0, 0, 0));
				ivjTotalVolumeGrid.setWidthAdjustment(1);
				ivjTotalVolumeGrid.setVerticalLines(false);
				ivjTotalVolumeGrid.setBounds(new java.awt.Rectangle(0, 152, 555, 44));
				ivjTotalVolumeGrid.setHeaderColor(new java.awt.Color(0, 0, 0));
				ivjTotalVolumeGrid.setHeaderEffect(-1);
				ivjTotalVolumeGrid.setHeaderBackground(new java.awt.Color(255, 255, 0));
				ivjTotalVolumeGrid.setLocation(new java.awt.Point(0, 152));
				ivjTotalVolumeGrid.setVerticalScrollbar(false);
				ivjTotalVolumeGrid.setHorizontalBar(201);
				ivjTotalVolumeGrid.setBackground(java.awt.Color.black);
				ivjTotalVolumeGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjTotalVolumeGrid.setHeaderFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
				ivjTotalVolumeGrid.setColumnAllowResize(false);
				ivjTotalVolumeGrid.setColumnGap(2);
				ivjTotalVolumeGrid.setRowHeight(20);
				ivjTotalVolumeGrid.setGridTextColor(new java.awt.Color(0, 0, 0));
				ivjTotalVolumeGrid.setRowFocus(-1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTotalVolumeGrid;
	}
	/**
	 * Values above zero become the header effect in initScreenVariable.
	 */
	public int getWinStyle() {
		return winStyle;
	}
	/**
	 * Prints the stack trace to standard output and goes on; the failed component stays null.
	 */
	private void handleException(Throwable exception) {
		exception.printStackTrace(System.out);
	}
	/**
	 * Scrolls the price list one row with the up and down arrows, but only while the symbol
	 * field's suggestion list is closed, so the arrows still move through that list. The event is
	 * always passed to the parent handler afterwards.
	 */
	public boolean handleKeyPressed(KeyEvent e) {
		if (!getSymbolText().isListVisible()) {
			switch (e.getKeyCode()) {
				case KeyEvent.VK_UP :
					// Moves the first visible row up by one without checking the top here; the
					// grid's moveDisplay gets the resulting index as is.
					getPriceListGrid().moveDisplay(getPriceListGrid().getDisplayFirstRow() - 1);
					e.consume();
					break;
				case KeyEvent.VK_DOWN :
				// Scrolls down only while the last visible row is above the last data row. For
				// example, with 8 rows and rows 3 to 7 showing, nothing moves.
				if (getPriceListGrid().getDisplayLastRow() < (getPriceListGrid().getTotalRows() - 1)) {
					getPriceListGrid().moveDisplay(getPriceListGrid().getDisplayFirstRow() + 1);
				}
				e.consume();
				break;
			}
		}
		// Runs for every key, including arrows that were consumed above.
		return super.handleKeyPressed(e);
	}
	/**
	 * Must run after getSymbolText exists; initialize calls it after all children are added.
	 */
	private void initConnections() throws java.lang.Exception {
		getSymbolText().addKeyListener(ivjEventHandler);
	}
	/**
	 * Adds all children with absolute bounds and wires the listener. Any failure is printed, and
	 * setMessageListSize still runs after the catch.
	 */
	private void initialize() {
		try {
			setName("OrderVolumeByPricePanel");
			setSize(800, 240);
			add(getHeaderGrid(), getHeaderGrid().getName());
			add(getPriceListGrid(), getPriceListGrid().getName());
			add(getTotalVolumeGrid(), getTotalVolumeGrid().getName());
			add(getTotalValueGrid(), getTotalValueGrid().getName());
			add(getSymbolLabel(), getSymbolLabel().getName());
			add(getSecNameGrid(), getSecNameGrid().getName());
			add(getSymbolText(), getSymbolText().getName());
			// Added last, so it is drawn under the symbol label, field and name grid in the same
			// row.
			add(getbackgroundLabel(), getbackgroundLabel().getName());
			
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Two message slots: 0 holds the AV4 order-volume request and 1 the optional A02 request.
		setMessageListSize(2);
	}
	/**
	 * Screen-dependent setup. It widens the column layouts, creates compare, applies theme
	 * colours, reads screen parameters and applies the window style. Parameters are read after the
	 * colours, so a StartSec symbol is requested with the panel already styled.
	 */
	protected void initScreenVariable() {
		// Runs first so the header and summary grids share the price list's columns before
		// anything is painted.
		refreshColumnSettings();

		// update and setPriceListPaint use compare without a null check, so painting depends on
		// this method having run first.
		compare = new DPCompare(getSchema());

		// In the broker style the header colours are the inverse of TITLE1 while the value grid is
		// shown, and normal TITLE1 otherwise.
		if (isFisbrkStyle()) {
			if (isShowTotalValueGrid()) {
				getHeaderGrid().setHeaderBackground(getForeground("TITLE1"));
				getHeaderGrid().setHeaderColor(getBackground("TITLE1"));
			} else {
				getHeaderGrid().setHeaderBackground(getBackground("TITLE1"));
				getHeaderGrid().setHeaderColor(getForeground("TITLE1"));
			}
			getTotalVolumeGrid().setBackground(getBackground("BASE3"));
		} else if (isFisstdxStyle()) {
			getHeaderGrid().setHeaderBackground(getBackground("TITLE1"));
			getHeaderGrid().setHeaderColor(getForeground("TITLE1"));
		}
		
		// The value grid always takes the TITLE1 background, whatever the style.
		setBackground(getBackground("FORE10"));
		getTotalValueGrid().setBackground(getBackground("TITLE1"));

		getSymbolLabel().setBackground(getBackground("FILTER2"));
		getSymbolLabel().setForeground(getForeground("FILTER2"));
		
		getSymbolText().setBackground(getBackground("BASE6"));
		getSymbolText().setForeground(getForeground("BASE6"));

		getSecNameGrid().setBackground(getBackground("FILTER2"));
		getSecNameGrid().setForeground(getForeground("D9"));	

		getbackgroundLabel().setBackground(getBackground("FILTER2"));
		
		// Each property falls back to the current field value when it is missing. setSecSymbol
		// from StartSec can send a request right away.
		manageParameters();

		// The default of -1 leaves the header effect as initialized.
		if (getWinStyle() > 0) {
			getHeaderGrid().setHeaderEffect(getWinStyle());
		}
	}
	public boolean isGenA02() {
		return genA02;
	}
	    public boolean isInclude_Putthrough_flag()
    {
        return include_Putthrough_flag;
    }
	/**
	 * True when the whole trimmed text is selected from position 0, or when the caret sits at
	 * position 1 with nothing selected. For example, "ABC" with selection 0 to 3 gives true, and
	 * an empty field with selection 0 to 0 also gives true.
	 */
	public boolean isNoAnyText() {
		if ((getSymbolText().getSelecttionStart() == 0) && (getSymbolText().getSelecttionEnd() == getSymbolText().getText().trim().length())){
		return true;
		}
		else if((getSymbolText().getSelecttionStart() == 1) && (getSymbolText().getSelecttionEnd() == 1)){
			return true;
		}
		return false;
	}
	public boolean isShowSecSymbol() {
		return showSecSymbol;
	}
	public boolean isShowTotalValueGrid() {
		return showTotalValueGrid;
	}
	public boolean isShowTotalVolumeGrid() {
		return showTotalVolumeGrid;
	}
	public boolean isSummaryOnTop() {
		return summaryOnTop;
	}
	/**
	 * Starts the application.
	 * @param args An array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Stand-alone test harness. It shows the panel in a frame of the same size and exits the
		// JVM when the window is closed.
		try {
			java.awt.Frame frame = new java.awt.Frame();
			com.fs.fisweb.order.screen.component.AOrderVolumeByPricePanel aAOrderVolumeByPricePanel;
			aAOrderVolumeByPricePanel = new com.fs.fisweb.order.screen.component.AOrderVolumeByPricePanel();
			frame.add("Center", aAOrderVolumeByPricePanel);
			frame.setSize(aAOrderVolumeByPricePanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Reads StartSec, RowsCount, WindowStyle and IncludePutThrough from the screen properties.
	 * Each setter applies its own rules: an invalid symbol is ignored, and a new row count lays
	 * the panel out again.
	 */
	private void manageParameters() {
		setSecSymbol(Parameter.getParameterString(getScreen().getPropertiesScreen(), "StartSec", getSecSymbol()));
		setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		setInclude_Putthrough_flag(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "IncludePutThrough", getInclde_Putthrugh_flag()));
	}
	public void onLogin() {
	}
	public void onLogout() {
	}
	/**
	 * Takes the price list layout, which may have been changed by column selection, and adds a
	 * 15-wide blank column. The result goes to the header, volume and value grids, so their
	 * columns line up with the price rows. With nine price columns each of them gets ten.
	 */
	private void refreshColumnSettings() {
		String[] cols = getPriceListGrid().getColumnSettings();
		String[] tmp = new String[cols.length + 1];
		System.arraycopy(cols, 0, tmp, 0, cols.length);
		// The extra column is blank, and update's stdx branch paints it to match the last real
		// column.
		tmp[tmp.length - 1] = "|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH";
		getHeaderGrid().setColumnSettings(tmp);
		getTotalVolumeGrid().setColumnSettings(tmp);
		getTotalValueGrid().setColumnSettings(tmp);
	}
	/**
	 * Stacks the grids from y 0 with no gaps and puts the symbol row under the last one. Hidden
	 * summary grids take no space. In the default order, with heights header 20, price 110, volume
	 * 44 and value 22, the symbol row lands at y 196.
	 */
	private void reposition() {
		int y = 0;

		// With summaryOnTop the order is value, header, volume, price; otherwise it is header,
		// price, volume, value. getClipBoardString uses the same two orders.
		if (summaryOnTop) {
			if (isShowTotalValueGrid()) {
				getTotalValueGrid().setLocation(0, y);
				y += getTotalValueGrid().getSize().height;
			}

			getHeaderGrid().setLocation(0, y);
			y += getHeaderGrid().getSize().height;

			if (isShowTotalVolumeGrid()) {
				getTotalVolumeGrid().setLocation(0, y);
				y += getTotalVolumeGrid().getSize().height;
			}

			getPriceListGrid().setLocation(0, y);
			y += getPriceListGrid().getSize().height;

		} else {

			getHeaderGrid().setLocation(0, y);
			y += getHeaderGrid().getSize().height;

			getPriceListGrid().setLocation(0, y);
			y += getPriceListGrid().getSize().height;

			if (isShowTotalVolumeGrid()) {
				getTotalVolumeGrid().setLocation(0, y);
				y += getTotalVolumeGrid().getSize().height;
			}

			if (isShowTotalValueGrid()) {
				getTotalValueGrid().setLocation(0, y);
				y += getTotalValueGrid().getSize().height;
			}
		}

		// This only hides the symbol row; nothing here shows it again when the flag is turned back
		// on.
		if (!isShowSecSymbol()) {
			getSymbolLabel().setVisible(false);
			getSymbolText().setVisible(false);
			getSecNameGrid().setVisible(false);
			getbackgroundLabel().setVisible(false);
		} 

		// Only y changes; each control keeps its own x, so the label, field and name grid stay
		// side by side.
		getSymbolLabel().setLocation(getSymbolLabel().getLocation().x, y);
		getSymbolText().setLocation(getSymbolText().getLocation().x, y);
		getSecNameGrid().setLocation(getSecNameGrid().getLocation().x, y);
		getbackgroundLabel().setLocation(getbackgroundLabel().getLocation().x, y);
	}
	/**
	 * Let TextField of Symbol request focus.
	 */
	public void requestFocus() {
		// Also selects the whole field text, so the next symbol typed replaces the old one.
		if (isEnableFocus()) {
			getSymbolText().requestFocus();
			getSymbolText().setSelectionStart(0);
			getSymbolText().setSelectionEnd(getSymbolText().getText().length());
		}
	}
	/**
	 * Restores the field colours and puts the committed symbol back, dropping any text typed but
	 * not confirmed with Enter.
	 */
	public void resetColor() {
		getSymbolText().setForeground(getForeground("BACK10"));
		getSymbolText().setBackground(getBackground("BACK10"));
		if (secSymbol != null) {
			getSymbolText().setText(secSymbol);
		}
	}
	/**
	 * Replaces slot 0 with null; slot 1 is left as it is.
	 */
	public void resetMessage() {
		changeMessage(0, null);
	}
	/**
	 * Width comes from the price grid and height is the sum of the visible parts. With the default
	 * sizes and everything shown that is 20 + 110 + 22 + 44 + 22 = 218.
	 */
	public void resize() {
		int width = getPriceListGrid().getSize().width;
		int height = getHeaderGrid().getSize().height + getPriceListGrid().getSize().height;

		if (isShowSecSymbol()) {
			height += getSecNameGrid().getSize().height;
		}

		if (isShowTotalVolumeGrid()) {
			height += getTotalVolumeGrid().getSize().height;
		}

		if (isShowTotalValueGrid()) {
			height += getTotalValueGrid().getSize().height;
		}

		// The panel's own size changes here, but the children are not moved; callers pair this
		// with reposition.
		setSize(width, height);
	}
	/**
	 * A null account ID is ignored. Any other value, "" included, clears the grids, restores the
	 * symbol field and sends a new AV4 for the current symbol. generateAV4 returns null for an
	 * empty account or no symbol.
	 */
	public void setAccID(String newAccID) {
		if (newAccID == null) {
			return;
		}
		// Old rows are cleared before the new account's data arrives, so rows from the previous
		// account never show under the new one.
		clearPanel();
		resetColor();
		accID = newAccID;
		// The symbol may still be null here, in which case slot 0 gets null.
		changeMessage(0, generateAV4(getSecSymbol()));

	}
	/**
	 * Sets both the default and the current selection to the same array.
	 */
	public void setColumnSettingDefault(String[] newColumnSetting) {
		columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
	}
	/**
	 * The array is stored as given; it is not applied to the grid here.
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
	}
	/**
	 * Goes to setColumnSettings only; columnSettingDefault stays as it was.
	 */
	public void setDefaultColumnSetting(String[] newColumnSetting) {
		setColumnSettings(newColumnSetting);
	}
	public void setGenA02(boolean newGenA02) {
		genA02 = newGenA02;
	}
	    public void setInclude_Putthrough_flag(boolean newInclude_Putthrough_flag)
	    {
	     include_Putthrough_flag = newInclude_Putthrough_flag;
	    }
	/**
	 * Zero or below makes the next getMaxNumberOfColumns call work the value out again.
	 */
	public void setMaxNumberOfColumns(int newMaxNumberOfColumns) {
		maxNumberOfColumns = newMaxNumberOfColumns;
	}
	/**
	 * Changes how many rows the price grid shows and then sizes and lays out the panel again. The
	 * early return keeps an unchanged value, such as the RowsCount default, from doing that work.
	 */
	public void setNumberOfRow(int newNumberOfRow) {
		if (numberOfRow == newNumberOfRow) {
			return;
		}
		numberOfRow = newNumberOfRow;
		getPriceListGrid().setNumberOfRows(numberOfRow);

		resize();
		reposition();
	}
	private void setPriceColumn(int newPriceColumn) {
		priceColumn = newPriceColumn;
	}
	/**
	 * The header grid is left out because its content never changes here.
	 */
	public void setRepaint(boolean repaint) {
		getSecNameGrid().setRepaint(repaint);
		getPriceListGrid().setRepaint(repaint);
		getTotalVolumeGrid().setRepaint(repaint);
		getTotalValueGrid().setRepaint(repaint);
	}
	/**
	 * null is ignored. "" is stored as the cleared state without touching the grids or sending
	 * anything. A non-empty symbol that SecurityFunction rejects is ignored and the old symbol is
	 * kept. A valid symbol is stored, the field is recoloured, the grids are cleared and the
	 * requests are sent.
	 */
	public void setSecSymbol(String newSecSymbol) {

		if (newSecSymbol == null) {
			return;
		}


		if (!newSecSymbol.equalsIgnoreCase("")) {
			if (!SecurityFunction.isValidStock(newSecSymbol))  {
				return;
			}
			
			secSymbol = newSecSymbol;

			
			// Colours the field's first child with the BASE5 theme colour; symbolText_KeyPressed
			// sets the BACK10 colours straight after.
			getSymbolText().getComponent(0).setBackground(getScreen().getApplet().getColorField("BASE5").getBackground());
			getSymbolText().getComponent(0).setForeground(getScreen().getApplet().getColorField("BASE5").getForeground());

			// Rows of the previous symbol are cleared before the request is sent, so they never
			// show with the new symbol.
			clearPanel();
			// Sending the same symbol again still clears and re-requests, which refreshes the
			// data.
			changeMessage(0, generateAV4(secSymbol));
			// The A02 request uses the normal-stock form of the symbol given by
			// TTF_TDR_ToNormalStock.
			if (isGenA02()) { 
				changeMessage(1, generateA02(SecurityFunction.TTF_TDR_ToNormalStock(secSymbol)));
			}

			return;
		}
		secSymbol = newSecSymbol;
	}
	public void setShowSecSymbol(boolean newShowSecSymbol) {
		showSecSymbol = newShowSecSymbol;
	}
	/**
	 * The header colours are set back to normal TITLE1 only once a screen exists, because
	 * getBackground needs it. Reposition runs before resize so the children are placed before the
	 * panel's height is summed.
	 */
	public void setShowTotalValueGrid(boolean newShowTotalValueGrid) {
		showTotalValueGrid = newShowTotalValueGrid;
		if (showTotalValueGrid)
			getTotalValueGrid().setVisible(true);
		else
			getTotalValueGrid().setVisible(false);

		if (getScreen() != null) {
			getHeaderGrid().setHeaderBackground(getBackground("TITLE1"));
			getHeaderGrid().setHeaderColor(getForeground("TITLE1"));
		}

		reposition();
		resize();
	}
	/**
	 * Unlike setShowTotalValueGrid, this leaves the header colours as they are.
	 */
	public void setShowTotalVolumeGrid(boolean newShowTotalVolumeGrid) {
		showTotalVolumeGrid = newShowTotalVolumeGrid;
		if (showTotalVolumeGrid)
			getTotalVolumeGrid().setVisible(true);
		else
			getTotalVolumeGrid().setVisible(false);
			
		reposition();
		resize();

	}
	/**
	 * Only the children move; the total height does not depend on the order.
	 */
	public void setSummaryOnTop(boolean newSummaryOnTop) {
		summaryOnTop = newSummaryOnTop;
		reposition();

	}
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}
	/**
	 * Only Enter commits the typed text as the new symbol. After setSecSymbol the field colours go
	 * back to BACK10, and focus returns with all text selected.
	 */
	public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			setSecSymbol(getSymbolText().getText());
			getSymbolText().setForeground(getForeground("BACK10"));
			getSymbolText().setBackground(getBackground("BACK10"));
			requestFocus();
		}
	}
	/**
	 * Handles one observed message. RV4 replies for the current symbol are collected page by page,
	 * and the price list is painted once the last page arrives. The security name and both summary
	 * grids are refreshed on every matching page.
	 */
	public void update(Observable msg) {
		// nothing to show once the symbol has been cleared
		if (getSecSymbol() != null) {
			// A cleared symbol ("") drops every reply. A null symbol still goes on to the symbol
			// check below.
			if (getSecSymbol().equalsIgnoreCase("")) {
				return;
			}
		}

		// Messages that do not parse as RV4 are ignored.
		RV4 rv4 = RV4.parse(msg);
		if (rv4 == null) {
			return;
		}

		// Replies for a symbol other than the one shown are dropped. This happens when the user
		// changes symbol before an old reply arrives.
		if (!Compare.symbolEquals(rv4.getStockSym(), getSecSymbol())) {
			return;
		}

		// A reply without a price array is ignored completely, including its summary totals.
		OrderVolumeByPrice[] ov = rv4.getOrderVolumeByPrice();
		if (ov == null) {
			return;
		}
		
		// Pages for the same symbol pile up. A new symbol empties the buffer first, so its first
		// page starts a new list.
		if(msgStockSym.equals(rv4.getStockSym())){
			listOrderVolume.addElement(ov);
		}else{
			msgStockSym = rv4.getStockSym();
			listOrderVolume.removeAllElements();
			listOrderVolume.addElement(ov);
		}

		// Looked up in the normal-stock form of the symbol. If it is missing, the name cell is
		// left alone, and compare gets null.
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol()));

	
		// Repainting is off for the whole update and is turned back on after the catch, so the
		// grids redraw once even if painting fails.
		setRepaint(false);
		try {
			if (sec != null) {
				if(sec.getSecName()!=null && sec.getSecName().length()>0)
					getSecNameGrid().setGridCell(0, 1, sec.getSecName());
				else
					getSecNameGrid().setGridCell(0,1, getSecSymbol());
			}
			

			// Price colouring in setPriceListPaint reads this security's close price through
			// compare.
			compare.setSec(sec);
					
			// In the stdx style, vertical lines are turned on for each reply. The line colour is
			// TITLE1's foreground when TITLE1 and BASE1 share a background, and cyan otherwise.
			if(isFisstdxStyle()) {
				getPriceListGrid().setVerticalLines(true);
				if(getBackground("TITLE1").equals(getBackground("BASE1"))) 
				getPriceListGrid().setLineColor(getForeground("TITLE1"));
				else
				getPriceListGrid().setLineColor(Color.cyan);

				getTotalVolumeGrid().setVerticalLines(true);
				getTotalVolumeGrid().setLineColor(getBackground("BASE1"));
			
			}
			// Painting waits for the page without the next-page flag. Earlier pages stay buffered,
			// and the price grid keeps its old rows until then.
			if (!rv4.isFlagNextPage()){
				int sizeOfOrder = 0;
				// Counts the rows across all buffered pages. For pages of 3 and 2 levels this
				// gives 5.
				for(int i=0;i<listOrderVolume.size();i++){
					OrderVolumeByPrice ovSum[] = (OrderVolumeByPrice[]) listOrderVolume.elementAt(i);
					sizeOfOrder += ovSum.length;
				}
				// If every buffered page is empty, the buffer is not cleared, so those pages stay
				// in place for the next reply of the same symbol.
				if (sizeOfOrder > 0) {
					int count = 0;
					// Pages are joined in the order they arrived. With pages of 3 and 2 levels,
					// the first fills indexes 0 to 2 and the second 3 to 4.
					OrderVolumeByPrice ovStock[] = new OrderVolumeByPrice[sizeOfOrder];
					for(int i=0;i<listOrderVolume.size();i++){
						OrderVolumeByPrice ovSum[] = (OrderVolumeByPrice[]) listOrderVolume.elementAt(i);
						System.arraycopy(ovSum, 0, ovStock, count, ovSum.length);
						count += ovSum.length;
					}
					// Only these rows are painted. Grid rows beyond the new count keep what
					// clearPanel or an earlier paint left.
					setPriceListPaint(ovStock,sec);
					// Emptied after painting, so the next reply starts a new set of pages.
					listOrderVolume.removeAllElements();
				}
			}
			// Fills the two summary rows by column type, so they follow the user's column order.
			// Row 0 gets total volume as a whole number and row 1 gets amount divided by volume
			// with four decimals. For example, an amount of 1,250,000 over a volume of 50,000
			// shows 25.0000. The average stays 0 when the volume is 0.
			if (isShowTotalVolumeGrid()) {
				// Column types with no branch below, such as BidDeal and OfferDeal, leave their
				// summary cells untouched.
				for (int col = 0; col < getColumnList().size(); col++) {
					ColumnData cd = getColumnList().getColumnData(col);
					if (cd != null){
						// The broker style uses BASE3 colours for every value cell and the TITLE2
						// colours for the label column.
						if (isFisbrkStyle()) {
							Color fg = getForeground("BASE3");
							Color bg = getBackground("BASE3");

							// Each branch below uses the same pattern, only with a different pair
							// of RV4 totals.
							if (cd.getType().equalsIgnoreCase("BuyOrder")) {
								// The zero start and the guard against zero volume keep the
								// division from running when there is nothing to average.
								double avg = 0.0f;
								if (rv4.getBuyTotalVolume() > 0.0f) {
									avg = rv4.getTotalBuyOrderAmt() / rv4.getBuyTotalVolume();
								}
								// No decimals for volume; the average on the next lines uses four.
								compare.setText(KnFormat.getDouble(rv4.getBuyTotalVolume(), 0, false)); 
								compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
								compare.setText(KnFormat.getDouble(avg, 4, false)); 
								compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
							} else if (cd.getType().equalsIgnoreCase("BuyCancel")) {
								double avg = 0.0f;
								if (rv4.getBuyCancelVolume() > 0.0f) {
									avg = rv4.getTotalBuyCancelAmt() / rv4.getBuyCancelVolume();
								}
								compare.setText(KnFormat.getDouble(rv4.getBuyCancelVolume(), 0, false)); 
								compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
								compare.setText(KnFormat.getDouble(avg, 4, false)); 
								compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
							} else if (cd.getType().equalsIgnoreCase("BuyUnexecute")) {
								double avg = 0.0f;
								if (rv4.getBuyUnExecVol() > 0.0f) {
									avg = rv4.getTotalBuyUnExecAmt() / rv4.getBuyUnExecVol();
								}
								compare.setText(KnFormat.getDouble(rv4.getBuyUnExecVol(), 0, false)); 
								compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
								compare.setText(KnFormat.getDouble(avg, 4, false)); 
								compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
							} else if (cd.getType().equalsIgnoreCase("BuyExecute")) {
								double avg = 0.0f;
								if (rv4.getBuyExecuteVolume() > 0.0f) {
									avg = rv4.getTotalBuyExecAmt() / rv4.getBuyExecuteVolume();
								}
								compare.setText(KnFormat.getDouble(rv4.getBuyExecuteVolume(), 0, false)); 
								compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
								compare.setText(KnFormat.getDouble(avg, 4, false)); 
								compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);

							} else if (cd.getType().equalsIgnoreCase("Price")) {
								// The price column holds the row labels, VOLUME above AVERAGE.
								compare.setText("VOLUME"); 
								compare.displayField(getTotalVolumeGrid(), 0, col,getForeground("TITLE2"), getBackground("TITLE2"));
								compare.setText("AVERAGE"); 
								compare.displayField(getTotalVolumeGrid(), 1, col,getForeground("TITLE2"), getBackground("TITLE2"));
							} else if (cd.getType().equalsIgnoreCase("SellExecute")) {
								double avg = 0.0f;
								if (rv4.getSellExecuteVolume() > 0.0f) {
									avg = rv4.getTotalSellExecAmt() / rv4.getSellExecuteVolume();
								}
								compare.setText(KnFormat.getDouble(rv4.getSellExecuteVolume(), 0, false)); 
								compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
								compare.setText(KnFormat.getDouble(avg, 4, false)); 
								compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
							} else if (cd.getType().equalsIgnoreCase("SellUnexecute")) {
								double avg = 0.0f;
								if (rv4.getSellUnExecVol() > 0.0f) {
									avg = rv4.getTotalSellUnExecAmt() / rv4.getSellUnExecVol();
								}
								compare.setText(KnFormat.getDouble(rv4.getSellUnExecVol(), 0, false)); 
								compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
								compare.setText(KnFormat.getDouble(avg, 4, false)); 
								compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
							} else if (cd.getType().equalsIgnoreCase("SellCancel")) {
								double avg = 0.0f;
								if (rv4.getSellCancelVolume() > 0.0f) {
									avg = rv4.getTotalSellCancelAmt() / rv4.getSellCancelVolume();
								}
								compare.setText(KnFormat.getDouble(rv4.getSellCancelVolume(), 0, false)); 
								compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
								compare.setText(KnFormat.getDouble(avg, 4, false)); 
								compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
							}
							else if (cd.getType().equalsIgnoreCase("SellOrder")) {
								double avg = 0.0f;
								if (rv4.getSellTotalVolume() > 0.0f) {
									avg = rv4.getTotalSellOrderAmt() / rv4.getSellTotalVolume();
								}
								compare.setText(KnFormat.getDouble(rv4.getSellTotalVolume(), 0, false)); 
								compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
								compare.setText(KnFormat.getDouble(avg, 4, false)); 
								compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
							}
						} else if (isFisstdxStyle()) {
							// Reset at the start of every column: buy columns use mode '2' with
							// inverted colours, and the sell branches below switch to 'S' before
							// writing. Setting it per column stops a sell column's mode from
							// carrying over to the next column.
							compare.compareD('2');
							compare.invertColor();

							if (cd.getType().equalsIgnoreCase("BuyOrder")) {
								double avg = 0.0f;
								if (rv4.getBuyTotalVolume() > 0.0f) {
									avg = rv4.getTotalBuyOrderAmt() / rv4.getBuyTotalVolume();
								}
								compare.setText(KnFormat.getDouble(rv4.getBuyTotalVolume(), 0, false)); 
								compare.displayField(getTotalVolumeGrid(), 0, col);
								compare.setText(KnFormat.getDouble(avg, 4, false)); 
								compare.displayField(getTotalVolumeGrid(), 1, col);
							} else if (cd.getType().equalsIgnoreCase("BuyCancel")) {
								double avg = 0.0f;
								if (rv4.getBuyCancelVolume() > 0.0f) {
									avg = rv4.getTotalBuyCancelAmt() / rv4.getBuyCancelVolume();
								}
								compare.setText(KnFormat.getDouble(rv4.getBuyCancelVolume(), 0, false)); 
								compare.displayField(getTotalVolumeGrid(), 0, col);
								compare.setText(KnFormat.getDouble(avg, 4, false)); 
								compare.displayField(getTotalVolumeGrid(), 1, col);
							} else if (cd.getType().equalsIgnoreCase("BuyUnexecute")) {
								double avg = 0.0f;
								if (rv4.getBuyUnExecVol() > 0.0f) {
									avg = rv4.getTotalBuyUnExecAmt() / rv4.getBuyUnExecVol();
								}
								compare.setText(KnFormat.getDouble(rv4.getBuyUnExecVol(), 0, false)); 
								compare.displayField(getTotalVolumeGrid(), 0, col);
								compare.setText(KnFormat.getDouble(avg, 4, false)); 
								compare.displayField(getTotalVolumeGrid(), 1, col);
							} else if (cd.getType().equalsIgnoreCase("BuyExecute")) {
								double avg = 0.0f;
								if (rv4.getBuyExecuteVolume() > 0.0f) {
									avg = rv4.getTotalBuyExecAmt() / rv4.getBuyExecuteVolume();
								}
								compare.setText(KnFormat.getDouble(rv4.getBuyExecuteVolume(), 0, false)); 
								compare.displayField(getTotalVolumeGrid(), 0, col);
								compare.setText(KnFormat.getDouble(avg, 4, false)); 
								compare.displayField(getTotalVolumeGrid(), 1, col);

							} else if (cd.getType().equalsIgnoreCase("Price")) {
								compare.setText("VOLUME"); 
								compare.displayField(getTotalVolumeGrid(), 0, col,getForeground("TITLE2"), getBackground("TITLE2"));
								compare.setText("AVERAGE"); 
								compare.displayField(getTotalVolumeGrid(), 1, col,getForeground("TITLE2"), getBackground("TITLE2"));
							} else if (cd.getType().equalsIgnoreCase("SellExecute")) {
								double avg = 0.0f;
								if (rv4.getSellExecuteVolume() > 0.0f) {
									avg = rv4.getTotalSellExecAmt() / rv4.getSellExecuteVolume();
								}
								// Sell columns are coloured by compareD('S') instead of the '2'
								// set at the top of the loop.
								compare.compareD('S');
								compare.invertColor();

								compare.setText(KnFormat.getDouble(rv4.getSellExecuteVolume(), 0, false)); 
								compare.displayField(getTotalVolumeGrid(), 0, col);
								compare.setText(KnFormat.getDouble(avg, 4, false)); 
								compare.displayField(getTotalVolumeGrid(), 1, col);
							} else if (cd.getType().equalsIgnoreCase("SellUnexecute")) {
								double avg = 0.0f;
								if (rv4.getSellUnExecVol() > 0.0f) {
									avg = rv4.getTotalSellUnExecAmt() / rv4.getSellUnExecVol();
								}
								compare.compareD('S');
								compare.invertColor();

								compare.setText(KnFormat.getDouble(rv4.getSellUnExecVol(), 0, false)); 
								compare.displayField(getTotalVolumeGrid(), 0, col);
								compare.setText(KnFormat.getDouble(avg, 4, false)); 
								compare.displayField(getTotalVolumeGrid(), 1, col);
							} else if (cd.getType().equalsIgnoreCase("SellCancel")) {
								double avg = 0.0f;
								if (rv4.getSellCancelVolume() > 0.0f) {
									avg = rv4.getTotalSellCancelAmt() / rv4.getSellCancelVolume();
								}
								compare.compareD('S');
								compare.invertColor();

								compare.setText(KnFormat.getDouble(rv4.getSellCancelVolume(), 0, false)); 
								compare.displayField(getTotalVolumeGrid(), 0, col);
								compare.setText(KnFormat.getDouble(avg, 4, false)); 
								compare.displayField(getTotalVolumeGrid(), 1, col);
							}
							else if (cd.getType().equalsIgnoreCase("SellOrder")) {
								double avg = 0.0f;
								if (rv4.getSellTotalVolume() > 0.0f) {
									avg = rv4.getTotalSellOrderAmt() / rv4.getSellTotalVolume();
								}
								compare.compareD('S');
								compare.invertColor();

								compare.setText(KnFormat.getDouble(rv4.getSellTotalVolume(), 0, false)); 
								compare.displayField(getTotalVolumeGrid(), 0, col);
								compare.setText(KnFormat.getDouble(avg, 4, false)); 
								compare.displayField(getTotalVolumeGrid(), 1, col);
							}

							// After the last real column, the extra blank column is painted in
							// that column's background colour, both for text and fill, so the row
							// looks continuous to the edge.
							if (col == getColumnList().size() - 1) {
								compare.displayField(getTotalVolumeGrid(), 0, col + 1, getTotalVolumeGrid().getCellBackColor(0, col), getTotalVolumeGrid().getCellBackColor(0, col));
								compare.displayField(getTotalVolumeGrid(), 1, col + 1, getTotalVolumeGrid().getCellBackColor(1, col), getTotalVolumeGrid().getCellBackColor(1, col));
							}
						}
					}
				}
			}

			// Writes label and amount pairs at fixed column indexes, each guarded by the grid's
			// column count so a narrower grid is not written past its last column. With the
			// ten-column layout every guard passes.
			if (isShowTotalValueGrid()) {
				// Broker layout: buy executed in cells 0 and 1, buy unexecuted in 2 and 3, a blank
				// at 4, sell unexecuted in 5 and 6, and sell executed in 7 and 8. The label cells
				// 0, 2, 5 and 7 are the ones clearPanel leaves alone.
				if (isFisbrkStyle()) {
					Color bg = getBackground("TITLE1");
					Color fg = getForeground("TITLE1");
					// KnFormat.getDouble with no decimal count is used for amounts here, unlike
					// the fixed 0 or 4 decimals in the volume grid.
					if (getTotalValueGrid().getNumberOfColumns() >= 2) {
						compare.setText("EXE-BUY"); 
						compare.displayField(getTotalValueGrid(), 0, 0, fg, bg);
						compare.setText(KnFormat.getDouble(rv4.getTotalBuyExecAmt(), false));
						compare.displayField(getTotalValueGrid(), 0, 1, fg, bg);
					}

					if (getTotalValueGrid().getNumberOfColumns() >= 4) {
						compare.setText("UNEXE-BUY");
						compare.displayField(getTotalValueGrid(), 0, 2, fg, bg);
						compare.setText(KnFormat.getDouble(rv4.getTotalBuyUnExecAmt(), false));
						compare.displayField(getTotalValueGrid(), 0, 3, fg, bg);
					}

					if (getTotalValueGrid().getNumberOfColumns() >= 5) {
						compare.setText("");
						compare.displayField(getTotalValueGrid(), 0, 4, fg, bg);
					}

					if (getTotalValueGrid().getNumberOfColumns() >= 7) {
						compare.setText("UNEXE-SELL");
						compare.displayField(getTotalValueGrid(), 0, 5, fg, bg);
						compare.setText(KnFormat.getDouble(rv4.getTotalSellUnExecAmt(), false));
						compare.displayField(getTotalValueGrid(), 0, 6, fg, bg);
					}
					if (getTotalValueGrid().getNumberOfColumns() >= 9) {
						compare.setText("EXE-SELL");
						compare.displayField(getTotalValueGrid(), 0, 7, fg, bg);
						compare.setText(KnFormat.getDouble(rv4.getTotalSellExecAmt(), false));
						compare.displayField(getTotalValueGrid(), 0, 8, fg, bg);
					}
				} else if (isFisstdxStyle()) {
					// Standard layout: unconfirmed cells are white on blue and confirmed cells
					// blue on white, with AMOUNT in the middle cell, 4, in TITLE2 colours.
					Color bg = Color.blue;
					Color fg = Color.white;

					if (getTotalValueGrid().getNumberOfColumns() >= 2) {
						compare.setText("UNCONFIRM"); 
						compare.displayField(getTotalValueGrid(), 0, 0, fg, bg);
						compare.setText(KnFormat.getDouble(rv4.getTotalBuyUnExecAmt(), false)); 
						compare.displayField(getTotalValueGrid(), 0, 1, fg, bg);
					}
					if (getTotalValueGrid().getNumberOfColumns() >= 4) {
						compare.setText("CONFIRM"); 
						// Foreground and background are passed in swapped order, which gives the
						// confirmed pair blue text on white.
						compare.displayField(getTotalValueGrid(), 0, 2, bg, fg);
						compare.setText(KnFormat.getDouble(rv4.getTotalBuyExecAmt(), false)); 
						compare.displayField(getTotalValueGrid(), 0, 3, bg, fg);
					}
					if (getTotalValueGrid().getNumberOfColumns() >= 5) {
						compare.setText("AMOUNT"); 
						compare.displayField(getTotalValueGrid(), 0, 4, getForeground("TITLE2"), getBackground("TITLE2"));
					}
					// Checked before the seven-column case, but the cells do not overlap, so the
					// order of these two blocks does not change the result. Cell 9, the blank
					// extra column, is painted white on blue.
					if (getTotalValueGrid().getNumberOfColumns() >= 9) {
						compare.setText("UNCONFIRM"); 
						compare.displayField(getTotalValueGrid(), 0, 7, fg, bg);
						compare.setText(KnFormat.getDouble(rv4.getTotalSellUnExecAmt(), false)); 
						compare.displayField(getTotalValueGrid(), 0, 8, fg, bg);
						compare.setText(""); 
						compare.displayField(getTotalValueGrid(), 0, 9, fg, bg);
					}
					if (getTotalValueGrid().getNumberOfColumns() >= 7) {
						compare.setText("CONFIRM"); 
						compare.displayField(getTotalValueGrid(), 0, 5, bg, fg);
						compare.setText(KnFormat.getDouble(rv4.getTotalSellExecAmt(), false)); 
						compare.displayField(getTotalValueGrid(), 0, 6, bg, fg);
					}

				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in AOrderVolumeByPricePanel : update");
			IFisSystem.println(e);
		}
		// Runs after the catch as well, so an exception does not leave the grids frozen.
		setRepaint(true);
	}
	/**
	 * Paints one grid row per price level, walking from the last level to the first, and within
	 * each row by the current column order. Cells of column types it does not know are left
	 * untouched. The Price branch reads sec directly, so it needs a security from SecuritiesTable.
	 */
	private void setPriceListPaint(OrderVolumeByPrice[] ov,Securities sec){
		// Row index equals the position in the combined array: element 0 goes to grid row 0, and
		// so on.
		for (int row = ov.length - 1; row >= 0; row--) {
			for (int col = 0; col < getColumnList().size(); col++) {
				ColumnData cd = getColumnList().getColumnData(col);
				if(cd !=null){
					// Order and unexecuted volumes are shown with no comparison colour; the
					// executed and deal columns are coloured by side.
					if (cd.getType().equalsIgnoreCase("BuyOrder")) {
						compare.notCompare();
						compare.setText(KnFormat.getDouble(ov[row].getBuyOrderVolume(), 0, true));
						compare.displayField(getPriceListGrid(), row, col);
					} else if (cd.getType().equalsIgnoreCase("BuyCancel")) {
						// Cancel columns use the fixed BASE1 colour instead of a comparison.
						compare.setColor("BASE1");
						compare.setText(KnFormat.getDtoS2(ov[row].getBuyCancelVolume(), 9));
						compare.displayField(getPriceListGrid(), row, col);
					} else if (cd.getType().equalsIgnoreCase("BuyUnexecute")) {
						compare.notCompare();
						compare.setText(KnFormat.getDtoS2(ov[row].getBuyUnExecuteVolume(), 9));
						compare.displayField(getPriceListGrid(), row, col);
					} else if (cd.getType().equalsIgnoreCase("BuyExecute")) {
						// Broker style colours executed and deal volumes by side, 'B' for buy and
						// 'S' for sell; other styles use '2' for both.
						if (isFisbrkStyle()) {
							compare.compareD('B');
						} else {
							compare.compareD('2');
						}
						compare.setText(KnFormat.getDtoS2(ov[row].getBuyExecuteVolume(), 9));
						compare.displayField(getPriceListGrid(), row, col);
					}  else if (cd.getType().equalsIgnoreCase("BidDeal")) {
						if (isFisbrkStyle()) {
							compare.compareD('B');
						} else {
							compare.compareD('2');
						}
						// Deal columns pass 8 to getDtoS2, where the other volume columns pass 9.
						compare.setText(KnFormat.getDtoS2(ov[row].getBuyDealVolume(), 8));
						compare.displayField(getPriceListGrid(), row, col);
					} else if (cd.getType().equalsIgnoreCase("Price")) {
						// The price cell is coloured by comparing its price with the security's
						// close price, then formatted by security type and decimals in price.
						compare.compareS(ov[row].getPrice(), sec.getClosePrice());
						compare.setText(KnFormat.getPriceDR(ov[row].getPrice(), sec.getSecType(), sec.getDecInPrice()));
						compare.displayField(getPriceListGrid(), row, col);
					} else if (cd.getType().equalsIgnoreCase("SellExecute")) {
						if (isFisbrkStyle()) {
							compare.compareD('S');
						} else {
							compare.compareD('2');
						}

						compare.setText(KnFormat.getDtoS2(ov[row].getSellExecuteVolume(), 9));
						compare.displayField(getPriceListGrid(), row, col);
					} else if (cd.getType().equalsIgnoreCase("SellUnexecute")) {
						compare.notCompare();
						compare.setText(KnFormat.getDtoS2(ov[row].getSellUnExecuteVolume(), 9));
						compare.displayField(getPriceListGrid(), row, col);
					} else if (cd.getType().equalsIgnoreCase("SellCancel")) {
						compare.setColor("BASE1");
						compare.setText(KnFormat.getDtoS2(ov[row].getSellCancelVolume(), 9));
						compare.displayField(getPriceListGrid(), row, col);
					} else if (cd.getType().equalsIgnoreCase("SellOrder")) {
						compare.notCompare();
						compare.setText(KnFormat.getDouble(ov[row].getSellOrderVolume(), 0, true));
						compare.displayField(getPriceListGrid(), row, col);
					} else if (cd.getType().equalsIgnoreCase("OfferDeal")) {
						if (isFisbrkStyle()) {
							compare.compareD('S');
						} else {
							compare.compareD('2');
						}
						compare.setText(KnFormat.getDtoS2(ov[row].getSellDealVolume(), 8));
						compare.displayField(getPriceListGrid(), row, col);
					}
				}
			}
		}
	}
	/**
	 * Both hooks are empty; the panel does not react to these updates.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}
}
