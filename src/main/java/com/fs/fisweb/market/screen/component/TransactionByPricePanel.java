/*
 * Shows executed trades for one security grouped by price in a paged grid, with each price row
 * split into column blocks for total, buy and sell figures in the order given by the colGroup
 * setting. Setting a symbol through setSecSymbol or setOtherType picks one of two modes. In
 * whole-day mode an A14 request is subscribed on message slot 0 and the returned R14 data is paged
 * locally. In time-window mode one A1F request is sent per page, and each R1F reply supplies the
 * page count and a running trade amount. update stores accepted data and redraws through
 * setGridValue; when VaxStyle or ShowHeader is on, slots 1 and 2 carry A02 and A40 requests whose
 * replies fill a two-row summary header, and initScreenVariable must run before any data arrives
 * because it creates the DPCompare used by every draw.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.LT_TradePrice;
import com.fs.fisweb.market.data.LT_TradePriceByTime;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.data.StockActive;
import com.fs.fisweb.market.msg.sec_info.A02;
import com.fs.fisweb.market.msg.sec_info.A14;
import com.fs.fisweb.market.msg.sec_info.A1F;
import com.fs.fisweb.market.msg.sec_info.A40;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.StringTokenizer;

/**
 * Implements ColumnSelectable by exposing the trade grid and its column-setting arrays, so a
 * column chooser can read and replace the visible column list.
 */
public class TransactionByPricePanel extends BasePanel implements ColumnSelectable {
	private ScsGrid ivjExecutePriceGrid = null;
	/**
	 * Rows per page; also the page size sent in A1F requests and the divisor in getPageCount.
	 * Overridden by the RowsCount property and reduced by one when the summary header is shown.
	 */
	private int numberOfRow = 5;
	private String secSymbol = null;
	/**
	 * Current page, 1-based; page 1 also resets the running trade amount before an A1F request.
	 */
	private int page = 1;
	/**
	 * Trade-by-price data from the latest accepted message; whole-day mode pages through it
	 * locally.
	 */
	private LT_TradePrice priceData = null;
	/**
	 * Each entry starts with a column type that setGridValue matches (Price, Volume, Value,
	 * T_Value, Deal) followed by a width; the Blank entry matches no type and stays empty.
	 */
	private String[] columnSettings = {"Price,58,R", "Volume,93,R", "T_Value,88,R,VALUE(T)", "Deal,48,R", "Blank,10"};
	/**
	 * Swapped in by setVaxStyle; puts Deal first and Price at position 3.
	 */
	private String[] columnSettings_vaxStyle = {"Deal,48,R", "Volume,93,R", "T_Value,88,R,VALUE(T)", "Price,58,R", "Blank,10"};
	/**
	 * Comma-separated group codes; the position of each code decides which block of grid columns
	 * it fills and which title heading it gets.
	 */
	private String colGroup = "T,B,S";
	/**
	 * Tokens of colGroup filled by setNewColumnGrid; has room for three groups.
	 */
	private String[] strGroup = new String[3];
	private int noGroup;
	/**
	 * Position of the group last looked up by findGroup, or -1 when absent; used as a block
	 * multiplier for grid column indexes.
	 */
	private int noCurrentGroup;
	private ScsGrid ivjTitleGrid = null;
	private boolean alreadySetColumn = false;
	private DPCompare compare;
	/**
	 * Header effect style read from WindowStyle; applied only when above zero, so the default -1
	 * leaves it off.
	 */
	private int winStyle = -1;
	/**
	 * Window bounds with colons removed by setOtherType; both empty means whole-day mode.
	 */
	private String startTime;
	private String endTime;
	/**
	 * True in time-window mode: paging goes back to the server and rows arrive already sliced to
	 * one page.
	 */
	private boolean inSecTime;
	/**
	 * Last trade amount from the most recent R1F reply, passed back in the next A1F request; reset
	 * to zero for page 1.
	 */
	private long totalTrade;
	/**
	 * Page total reported by the server; getPageCount uses it only in time-window mode.
	 */
	private int pageCount;

	private boolean vaxStyle = false;
	/**
	 * Column-list indexes, in display order, used for the S group in vax style and for the first
	 * block appended by setNewColumnGrid.
	 */
	private int[] vax_setting_sell = {2, 1, 0, 4};
	/**
	 * Column-list indexes used for the T group in vax style and for the second block appended by
	 * setNewColumnGrid.
	 */
	private int[] vax_setting_total = {1, 2, 0, 4};

	private ScsGrid ivjHeaderGrid = null;
	private boolean hasClosed = true;
	/**
	 * Set for each open price in setHeaderGridValue to tell the price formatter whether that price
	 * is above zero.
	 */
	private boolean hasOpened = true;

	/**
	 * Full set of selectable columns returned to the column chooser.
	 */
	private String[] columnSettingAll = {
			"Price,58,R",
			"Volume,93,R",
			"Value",
			"T_Value,88,R,VALUE(T)",
			"Deal,48,R",
			"Blank,10",
	};

	/**
	 * Copied from columnSettings at the end of initScreenVariable.
	 */
	private String[] columnSettingDefault;
	/**
	 * Read from the ShowHeader property; together with vaxStyle it turns on the summary header and
	 * its two extra message slots.
	 */
	private boolean showHeader = false;

	/**
	 * Builds and adds the grids; colours, properties and layout wait for initScreenVariable.
	 */
	public TransactionByPricePanel() {
		initialize();
	}

	/**
	 * Always returns true, whatever the slot and message.
	 */
	@Override
	protected boolean checkCancelMessage(int i, MessageBase messagebase) {
		return true;
	}

	/**
	 * Always returns true, whatever the slot and message.
	 */
	@Override
	protected boolean checkRequestMessage(int i, MessageBase messagebase) {
		return true;
	}

	/**
	 * Resets every cell of the trade grid to the grid's own colours and an empty value, with
	 * repainting suspended so the grid is drawn once at the end. Errors are logged rather than
	 * thrown, and repainting is restored either way.
	 */
	@Override
	public void clear() {
		setRepaint(false);
		try {
			for (int y = 0; y < getExecutePriceGrid().getNumberOfRows(); y++) {
				for (int x = 0; x < getExecutePriceGrid().getNumberOfColumns(); x++) {
					getExecutePriceGrid().setCellBackColor(y, x, getExecutePriceGrid().getBackground());
					getExecutePriceGrid().setCellForeColor(y, x, getExecutePriceGrid().getForeground());
					getExecutePriceGrid().setGridCell(y, x, null);
				}
			}
		} catch (Exception ex) {
			IFisSystem.println("Catch Exception in TransactionByPricePanel : clear");
		}
		setRepaint(true);
	}

	/**
	 * Empties only the value cells of the header grid, the same cells setHeaderGridValue fills;
	 * the label cells written in initScreenVariable stay.
	 */
	public void clearHeaderGridValue() {
		getHeaderGrid().setRepaint(false);
		try {
			getHeaderGrid().setGridCell(0, 1, null);
			getHeaderGrid().setGridCell(0, 4, null);
			getHeaderGrid().setGridCell(1, 1, null);
			getHeaderGrid().setGridCell(1, 3, null);
			getHeaderGrid().setGridCell(1, 5, null);
		} catch (Exception ex) {
			IFisSystem.println("Catch Exception in TransactionByPricePanel : clearHeaderGridValue");
		}
		getHeaderGrid().setRepaint(true);
	}

	/**
	 * Case-insensitive, trimmed search of the parsed groups that also stores the match position in
	 * noCurrentGroup (or -1), which setGridValue reads straight after calling it. With colGroup
	 * T,B,S, findGroup("S") sets 2.
	 */
	public boolean findGroup(String g) {
		for (int i = 0; i < noGroup; i++) {
			if (strGroup[i].trim().equalsIgnoreCase(g)) {
				noCurrentGroup = i;
				return true;
			}
		}
		noCurrentGroup = -1;
		return false;
	}

	/**
	 * Maps a group code by its first character only, so "Total" and "T" both give TOTAL; any other
	 * letter gives an empty heading.
	 */
	private String findHeader(String h) {
		h = h.toUpperCase().trim();
		switch (h.charAt(0)) {
			case 'T':
				return "TOTAL";
			case 'B':
				return "BUY";
			case 'S':
				return "SELL";
		}
		return "";
	}

	/**
	 * Builds a dynamic A02 request for the symbol's security number, or returns null when the
	 * symbol is not in SecuritiesTable.
	 */
	private A02 generateA02(String secSymbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A02 a02 = new A02(this.getScreen());
			a02.setSecurNo(secNumber);
			a02.setRequestDynamic();
			return a02;
		}
		return null;
	}

	/**
	 * Builds a dynamic A14 request for the symbol's security number, or returns null when the
	 * symbol is unknown.
	 */
	private A14 generateA14(String secSymbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A14 a14 = new A14(this.getScreen());
			a14.setSecurNo(secNumber);
			a14.setRequestDynamic();
			return a14;
		}
		return null;
	}

	/**
	 * Builds a one-page A1F request for the current window from page, numberOfRow, startTime and
	 * endTime, so those must be set first. Page 1 zeroes totalTrade, so a new query starts from
	 * zero; later pages send the amount saved from the previous R1F reply.
	 */
	private A1F generateA1F(String secSymbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A1F a1f = new A1F(this.getScreen());
			a1f.setSecurNumber(secNumber);
			a1f.setPageNumber(getPage());
			a1f.setItemPerPage(getNumberOfRow());
			if (page == 1) {
				setTotaltrade(0);
			}
			a1f.setLastTrdAmt(getTotaltrade());
			a1f.setStartTime(startTime);
			a1f.setEndTime(endTime);
			a1f.setRequest();
			return a1f;
		}
		return null;
	}

	/**
	 * Builds a dynamic A40 request for the symbol's security number, or returns null when the
	 * symbol is unknown.
	 */
	private A40 generateA40(String secSymbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A40 a40 = new A40(this.getScreen());
			a40.setSecurNo(secNumber);
			a40.setRequestDynamic();
			return a40;
		}
		return null;
	}

	public String getColGroup() {
		return colGroup;
	}

	@Override
	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}

	@Override
	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}

	public String[] getColumnSettings() {
		return columnSettings;
	}

	@Override
	public String[] getDefaultColumnSetting() {
		return getColumnSettings();
	}

	/**
	 * Lazily creates the trade grid with a starting layout of one price column and three blocks of
	 * volume, value and deal; setNewColumnGrid later keeps the first entries of this layout and
	 * replaces the rest. Placed 20 pixels down, under the title grid.
	 */
	private ScsGrid getExecutePriceGrid() {
		if (ivjExecutePriceGrid == null) {
			try {
				ivjExecutePriceGrid = new ScsGrid();
				ivjExecutePriceGrid.setName("ExecutePriceGrid");
				String executePriceColumnSettings[] = {
						"PRICE|LEFT|CENTER|40|false|true|false|VARIABLEWIDTH",
						"VOLUME|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
						"VALUE(T)|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
						"DEAL|RIGHT|CENTER|35|false|true|false|VARIABLEWIDTH",
						"VOLUME|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
						"VALUE(T)|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
						"DEAL|RIGHT|CENTER|35|false|true|false|VARIABLEWIDTH",
						"VOLUME|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
						"VALUE(T)|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
						"DEAL|RIGHT|CENTER|35|false|true|false|VARIABLEWIDTH"};
				ivjExecutePriceGrid.setColumnSettings(executePriceColumnSettings);
				ivjExecutePriceGrid.setHeaderHeight(18);
				ivjExecutePriceGrid.setLocation(0, 20);
				ivjExecutePriceGrid.setEnabled(false);
				ivjExecutePriceGrid.setCustomizeGrid(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjExecutePriceGrid;
	}

	@Override
	public ScsGrid getGridToSetting() {
		return getExecutePriceGrid();
	}

	/**
	 * Lazily creates the two-row summary grid with six columns alternating label and value cells;
	 * it has no header and ignores the mouse.
	 */
	private ScsGrid getHeaderGrid() {
		if (ivjHeaderGrid == null) {
			try {
				ivjHeaderGrid = new ScsGrid();
				ivjHeaderGrid.setName("HeaderGrid");
				String headerColumnSettings[] = {
						"|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH",
						"|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH",
						"|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH",
						"|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH",
						"|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH",
						"|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH"};
				ivjHeaderGrid.setColumnSettings(headerColumnSettings);
				ivjHeaderGrid.setLocation(0, 0);
				ivjHeaderGrid.setEnabled(false);
				ivjHeaderGrid.setShowHeader(false);
				ivjHeaderGrid.setNumberOfRows(2);

				ivjHeaderGrid.setCustomizeGrid(false);
				ivjHeaderGrid.setDisableMouse(true);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHeaderGrid;
	}

	public int getNumberOfRow() {
		return numberOfRow;
	}

	public int getPage() {
		return page;
	}

	/**
	 * Time-window mode uses the server's count; otherwise the local row count is rounded up to
	 * whole pages, so 12 rows at 5 per page give (12 + 4) / 5 = 3. No data gives 0.
	 */
	public int getPageCount() {
		if (inSecTime) {
			return pageCount;
		} else {
			if (this.getPriceData() == null) {
				return 0;
			} else {
				return (this.getPriceData().getCount() + this.getNumberOfRow() - 1) / this.getNumberOfRow();
			}
		}
	}

	private LT_TradePrice getPriceData() {
		return priceData;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	/**
	 * Lazily creates the title grid, which has no data rows and only shows its header: a narrow
	 * column over the price column and one heading per group, renamed and resized by
	 * setNewColumnGrid.
	 */
	private ScsGrid getTitleGrid() {
		if (ivjTitleGrid == null) {
			try {
				ivjTitleGrid = new ScsGrid();
				ivjTitleGrid.setName("TitleGrid");
				String titleColumnSettings[] = {
						"|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
						"TOTAL|CENTER|CENTER|180|false|true|false|VARIABLEWIDTH",
						"BUY|CENTER|CENTER|180|false|true|false|VARIABLEWIDTH",
						"SELL|CENTER|CENTER|180|false|true|false|VARIABLEWIDTH"};
				ivjTitleGrid.setColumnSettings(titleColumnSettings);
				ivjTitleGrid.setLocation(0, 0);
				ivjTitleGrid.setCustomizeGrid(false);
				ivjTitleGrid.setNumberOfRows(0);
				ivjTitleGrid.setDisableMouse(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTitleGrid;
	}

	public long getTotaltrade() {
		return totalTrade;
	}

	public int getWinStyle() {
		return winStyle;
	}

	private void handleException(Throwable exception) {
		exception.printStackTrace(System.out);
	}

	/**
	 * Always returns false; the single case does nothing.
	 */
	@Override
	public boolean handleKeyPressed(KeyEvent ke) {
		switch (ke.getKeyCode()) {
			case -113:
				break;
		}
		return false;
	}

	/**
	 * Creates and adds the three grids, then registers this panel as the column-selection table of
	 * the trade grid. The registration runs outside the try, so it happens even if adding a grid
	 * failed.
	 */
	private void initialize() {
		try {
			this.setName("TransactionByPricePanel");
			this.setSize(602, 200);
			this.add(getExecutePriceGrid(), getExecutePriceGrid().getName());
			this.add(getTitleGrid(), getTitleGrid().getName());
			this.add(getHeaderGrid(), getHeaderGrid().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		this.getGridToSetting().setColumnSelectTable(this);
	}

	/**
	 * Properties are applied first so vaxStyle and showHeader are known before the layout below is
	 * chosen. The trade grid's header uses the title colours swapped.
	 */
	@Override
	protected void initScreenVariable() {
		compare = new DPCompare(getSchema());

		Color bgTitle1 = this.getBackground("TITLE1");
		Color fgTitle1 = this.getForeground("TITLE1");

		this.manageParameters();

		getTitleGrid().setHeaderBackground(bgTitle1);
		getTitleGrid().setHeaderColor(fgTitle1);

		getExecutePriceGrid().setHeaderBackground(fgTitle1);
		getExecutePriceGrid().setHeaderColor(bgTitle1);
		getExecutePriceGrid().setBackground(getBackground("BASE1"));
		if (getWinStyle() > 0) {
			getTitleGrid().setHeaderEffect(getWinStyle());
			getTitleGrid().refresh();
			getExecutePriceGrid().setHeaderEffect(getWinStyle());
			getExecutePriceGrid().refresh();
		}
		// With the header there are three message slots, and the grids stack as header, then
		// title, then trade grid, with one row fewer. The labels sit in the cells just left of the
		// value cells that setHeaderGridValue fills.
		if (isVaxStyle() || isShowHeader()) {
			this.setMessageListSize(3);
			getTitleGrid().setLocation(0, getHeaderGrid().getSize().height);
			getExecutePriceGrid().setLocation(0, getTitleGrid().getLocation().y + getTitleGrid().getSize().height);
			this.setNumberOfRow(this.getNumberOfRow() - 1);

			getHeaderGrid().setForeground(this.getForeground("BASE1"));
			Color fg = this.getForeground("BASE1");
			Color bg = this.getBackground("BASE1");
			compare.displayTextField(getHeaderGrid(), "MVolume : ", 0, 0, fg, bg);
			compare.displayTextField(getHeaderGrid(), "MValue : ", 0, 3, fg, bg);
			compare.displayTextField(getHeaderGrid(), "OpenVol : ", 1, 0, fg, bg);
			compare.displayTextField(getHeaderGrid(), "Open1 : ", 1, 2, fg, bg);
			compare.displayTextField(getHeaderGrid(), "Open2 : ", 1, 4, fg, bg);
		} else {
			// Without the header, slots 1 and 2 are never filled and the header grid is hidden.
			getHeaderGrid().setVisible(false);
		}
		// Records the layout as the default after properties, including any vax swap, have been
		// applied.
		columnSettingDefault = this.getColumnSettings();
	}

	private boolean isAlreadySetColumn() {
		return alreadySetColumn;
	}

	public boolean isShowHeader() {
		return showHeader;
	}

	public boolean isVaxStyle() {
		return vaxStyle;
	}

	/**
	 * Stand-alone entry point that shows the panel in a frame and exits the JVM when the window
	 * closes.
	 */
	public static void main(String args[]) {
		try {
			Frame frame = new Frame();
			TransactionByPricePanel aTransactionByPricePanel = new TransactionByPricePanel();
			frame.add("Center", aTransactionByPricePanel);
			frame.setSize(aTransactionByPricePanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				@Override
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
	 * Reads screen properties, falling back to current values. VaxStyle is read before colGroup
	 * because setColGroup rebuilds the grid from columnSettings, which setVaxStyle may swap.
	 */
	private void manageParameters() {
		this.setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
		this.setVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "VaxStyle", isVaxStyle()));
		this.setColGroup(Parameter.getParameterString(getScreen().getPropertiesScreen(), "colGroup", getColGroup()));
		this.setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		this.setShowHeader(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowHeader", isShowHeader()));
		this.resize();
	}

	/**
	 * Stops at the last page; with a page count of 0 the page stays at 1.
	 */
	public void nextPage() {
		if (this.getPage() >= this.getPageCount()) {
			return;
		}
		this.setPage(this.getPage() + 1);
	}

	/**
	 * Never goes below page 1.
	 */
	public void prevPage() {
		if (this.getPage() <= 1) {
			return;
		}
		this.setPage(this.getPage() - 1);
	}

	/**
	 * Returns symbol, page and data to their starting values.
	 */
	private void reset() {
		secSymbol = null;
		page = 1;
		priceData = null;
	}

	/**
	 * Sizes the panel to the trade grid's width and the stacked height of the title and trade
	 * grids, plus the header when shown.
	 */
	@Override
	public void resize() {
		int width = getExecutePriceGrid().getSize().width;
		int height = getTitleGrid().getSize().height + getExecutePriceGrid().getSize().height;

		if (isVaxStyle() || isShowHeader()) {
			height = height + getHeaderGrid().getSize().height;
		}
		this.setSize(width, height);
	}

	private void setAlreadySetColumn(boolean newAlreadySetColumn) {
		alreadySetColumn = newAlreadySetColumn;
	}

	/**
	 * Refreshes the column list, then rebuilds the grid layout for the new group order and
	 * resizes.
	 */
	public void setColGroup(String newColGroup) {
		colGroup = newColGroup;
		this.getColumnList().refreshColumnDataList();
		this.getColumnList().setColumnParameter();
		setNewColumnGrid();
		this.resize();
	}

	/**
	 * Sets both the default and the active settings without rebuilding the grid, unlike
	 * setColumnSettings.
	 */
	@Override
	public void setColumnSettingDefault(String[] newColumnSetting) {
		columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
	}

	/**
	 * The column list is refreshed before setNewColumnGrid reads its entries and widths.
	 */
	public void setColumnSettings(String newColumnSettings[]) {
		columnSettings = newColumnSettings;
		this.getColumnList().refreshColumnDataList();
		this.getColumnList().setColumnParameter();
		this.setNewColumnGrid();
		this.resize();
	}

	@Override
	public void setDefaultColumnSetting(String[] newColumnSetting) {
		this.setColumnSettings(newColumnSetting);
	}

	/**
	 * Redraws one page of rows from the given data; returns without change when the symbol is
	 * unknown or the data null. Each row writes the price column first, then one block per group
	 * present in colGroup; an absent group is skipped because findGroup returns false.
	 */
	private void setGridValue(LT_TradePrice lt) {
		Securities sec = SecuritiesTable.getSecBySymbol(this.getSecSymbol());
		if (sec == null) {
			return;
		}
		if (lt == null) {
			return;
		}

		compare.setSec(sec);
		setRepaint(false);

		try {
			clear();

			ColumnData cd = null;
			// Fills up to numberOfRow rows and stops at the first missing one, leaving the rest
			// cleared.
			for (int i = 0; i < this.getNumberOfRow(); i++) {
				StockActive sa;
				// In time-window mode the data holds only the requested page, so row i is read
				// directly.
				if (inSecTime) {
					if (i < lt.getCount()) {
						sa = lt.getStockActive(i);
					} else {
						sa = null;
					}
				} else {
					// Whole-day mode slices locally: page 2 with 5 rows starts at entry (2 - 1) *
					// 5 = 5.
					int row = (this.getPage() - 1) * this.getNumberOfRow() + i;
					if (row >= lt.getCount()) {
						break;
					}
					sa = lt.getStockActive(row);
				}
				if (sa == null) {
					break;
				}
				// Side values are volume times price; open trades go only into the totals below.
				double buyValue = (double) sa.getBidExecute() * sa.getPrice();
				double sellValue = (double) sa.getOfferExecute() * sa.getPrice();
				double openValue = (double) sa.getOpenExecute() * sa.getPrice();

				long totalExecute = sa.getBidExecute() + sa.getOfferExecute() + sa.getOpenExecute();
				long totalDeal = sa.getBidDeal() + sa.getOfferDeal() + sa.getOpenDeal();
				double totalValue = buyValue + sellValue + openValue;
				// Price is written at the position of the Price entry in the column list and
				// compared with the close price before display.
				for (int col = 0; col < this.getColumnList().size(); col++) {
					cd = this.getColumnList().getColumnData(col);
					if (cd != null) {
						if (cd.getType().equalsIgnoreCase("Price")) {
							compare.compareU(sa.getPrice(), sec.getClosePrice());
							compare.setText(KnFormat.getPriceDR(sa.getPrice(), ' ', sec.getSecType(), sec.getDecInPrice()));
							compare.displayField(getExecutePriceGrid(), i, col);
						}
					}
				}
				// Total block: sums of bid, offer and open figures; T_Value shows the value
				// divided by 1000.
				if (findGroup("T")) {
					for (int col = 0; col < this.getColumnList().size(); col++) {
						// Each group fills its own block of (size - 1) columns after the shared
						// price column. With five entries and T,B,S, T takes columns 1 to 4, B 5
						// to 8 and S 9 to 12, so entry 1 of S lands at 1 + 2 * 4 = 9.
						int index = col + noCurrentGroup * (this.getColumnList().size() - 1);
						// Vax style shifts every index one to the right and takes entries in
						// vax_setting_total order; columns past that array's length are skipped.
						if (isVaxStyle()) {
							index = index + 1;
							if (col < vax_setting_total.length) {
								cd = this.getColumnList().getColumnData(vax_setting_total[col]);
							} else {
								continue;
							}
						} else {
							cd = this.getColumnList().getColumnData(col);
						}
						if (cd != null) {
							if (cd.getType().equalsIgnoreCase("Volume")) {
								compare.compareW('O');
								compare.setText(KnFormat.getDtoS2(totalExecute, 10));
								compare.displayField(getExecutePriceGrid(), i, index);
							} else if (cd.getType().equalsIgnoreCase("Value")) {
								compare.compareW('O');
								compare.setText(KnFormat.getDtoS(totalValue, 7));
								compare.displayField(getExecutePriceGrid(), i, index);
							} else if (cd.getType().equalsIgnoreCase("T_Value")) {
								compare.compareW('O');
								compare.setText(KnFormat.getDtoS2(totalValue / 1000, 9));
								compare.displayField(getExecutePriceGrid(), i, index);
							} else if (cd.getType().equalsIgnoreCase("Deal")) {
								compare.compareW('O');
								compare.setText(KnFormat.getLong(totalDeal));
								compare.displayField(getExecutePriceGrid(), i, index);
							}
						}
					}
				}

				// The S group is drawn from the bid-side counters and buyValue.
				if (findGroup("S")) {
					for (int col = 0; col < this.getColumnList().size(); col++) {
						int index = col + noCurrentGroup * (this.getColumnList().size() - 1);
						if (isVaxStyle()) {
							index = index + 1;
							if (col < vax_setting_sell.length) {
								cd = this.getColumnList().getColumnData(vax_setting_sell[col]);
							} else {
								continue;
							}
						} else {
							cd = this.getColumnList().getColumnData(col);
						}
						if (cd != null) {
							// Cells for a price with no bid-side volume are left blank.
							if (sa.getBidExecute() != 0) {
								if (cd.getType().equalsIgnoreCase("Volume")) {
									compare.compareW('S');
									compare.setText(KnFormat.getDtoS2(sa.getBidExecute(), 10));
									compare.displayField(getExecutePriceGrid(), i, index);
								} else if (cd.getType().equalsIgnoreCase("Value")) {
									compare.compareW('S');
									compare.setText(KnFormat.getDtoS(buyValue, 7));
									compare.displayField(getExecutePriceGrid(), i, index);
								} else if (cd.getType().equalsIgnoreCase("T_Value")) {
									compare.compareW('S');
									compare.setText(KnFormat.getDtoS2(buyValue / 1000, 9));
									compare.displayField(getExecutePriceGrid(), i, index);
								} else if (cd.getType().equalsIgnoreCase("Deal")) {
									compare.compareW('S');
									compare.setText(KnFormat.getLong(sa.getBidDeal()));
									compare.displayField(getExecutePriceGrid(), i, index);
								}
							}
						}
					}
				}

				// The B group is drawn from the offer-side counters and sellValue, with no vax
				// reordering or index shift.
				if (findGroup("B")) {
					for (int col = 0; col < this.getColumnList().size(); col++) {
						int index = col + noCurrentGroup * (this.getColumnList().size() - 1);
						cd = this.getColumnList().getColumnData(col);
						if (cd != null) {
							// Left blank when offer-side volume is zero.
							if (sa.getOfferExecute() != 0) {
								if (cd.getType().equalsIgnoreCase("Volume")) {
									compare.compareW('B');
									compare.setText(KnFormat.getDtoS2(sa.getOfferExecute(), 10));
									compare.displayField(getExecutePriceGrid(), i, index);
								} else if (cd.getType().equalsIgnoreCase("Value")) {
									compare.compareW('B');
									compare.setText(KnFormat.getDtoS(sellValue, 7));
									compare.displayField(getExecutePriceGrid(), i, index);
								} else if (cd.getType().equalsIgnoreCase("T_Value")) {
									compare.compareW('B');
									compare.setText(KnFormat.getDtoS2(sellValue / 1000, 9));
									compare.displayField(getExecutePriceGrid(), i, index);
								} else if (cd.getType().equalsIgnoreCase("Deal")) {
									compare.compareW('B');
									compare.setText(KnFormat.getLong(sa.getOfferDeal()));
									compare.displayField(getExecutePriceGrid(), i, index);
								}
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			// A failure mid-draw is logged, rows already drawn stay, and repainting is restored
			// after.
			IFisSystem.println("Catch Exception in TransactionByPricePanel : setGridValue");
			IFisSystem.println(ex);
		}
		setRepaint(true);
	}

	/**
	 * Fills header values only for data belonging to the current symbol. R40 updates the open
	 * volume cell; R02 with subtype 3 updates main-board volume and value and both open prices;
	 * other types change nothing.
	 */
	public void setHeaderGridValue(SecurityData sd) {
		Color foreColor = getForeground("T1");
		Color backColor = getBackground("T1");

		if (sd == null) {
			return;
		}

		Securities sec = SecuritiesTable.getSecBySymbol(this.getSecSymbol());
		if (sec == null) {
			return;
		}

		if (sd.getSecNumber() != sec.getSecNumber()) {
			return;
		}
		compare.setSec(sec);

		try {
			if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R40")) {
				compare.notCompare();
				compare.setText(KnFormat.getDtoS2(sd.getOpenShare(), 14));
				compare.displayField(getHeaderGrid(), 1, 1, foreColor, backColor);
			}
			if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") && sd.getLastUpdatedMsgSubType() == 3) {
				compare.notCompare();
				compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getMainBoard(), 14));
				compare.displayField(getHeaderGrid(), 0, 1, foreColor, backColor);

				compare.notCompare();
				compare.setText(KnFormat.getDtoS2(sd.getTotalValue().getMainBoard(), 13));
				compare.displayField(getHeaderGrid(), 0, 4, foreColor, backColor);

				// hasOpened tells the formatter whether this open price is above zero; it is set
				// again for the second price.
				hasOpened = (sd.getOpen1st() > 0) ? true : false;
				compare.compareU(sd.getOpen1st(), sec.getClosePrice());
				compare.setText(KnFormat.getPriceDR(sd.getOpen1st(), ' ', hasOpened, sec.getSecType()));
				compare.displayField(getHeaderGrid(), 1, 3);

				hasOpened = (sd.getOpen2nd() > 0) ? true : false;
				compare.compareU(sd.getOpen2nd(), sec.getClosePrice());
				compare.setText(KnFormat.getPriceDR(sd.getOpen2nd(), ' ', hasOpened, sec.getSecType()));
				compare.displayField(getHeaderGrid(), 1, 5);
			}
		} catch (Exception ex) {
			IFisSystem.println("catch exception in setHeaderGridValue : TransactionByPricePanel");
			IFisSystem.println(ex);
		}
		getHeaderGrid().setRepaint(true);
	}

	/**
	 * Rebuilds the trade grid's columns and title headings from colGroup and the column list.
	 */
	public void setNewColumnGrid() {
		// Parses the group codes into strGroup and counts them in noGroup.
		StringTokenizer st = new StringTokenizer(colGroup, ",");
		noGroup = 0;
		while (st.hasMoreTokens()) {
			strGroup[noGroup++] = st.nextToken(",");
		}

		int j = this.getColumnList().size();
		// The result keeps one shared price column plus (j - 1) columns per group. With a
		// 5-entry column list and three groups that is 4 * 3 + 1 = 13 columns.
		String[] strCol = new String[(j - 1) * noGroup + 1];
		// Keeps the first j columns of the current layout, so the first group's block is whatever
		// the grid already shows there.
		System.arraycopy(getExecutePriceGrid().getColumnSettings(), 0, strCol, 0, Math.min(j, getExecutePriceGrid().getColumnSettings().length));
		// Non-vax: block k starts after k * (j - 1) columns, so with j = 5 block 1 is 5 to 8 and
		// block 2 is 9 to 12.
		if (!isVaxStyle()) {
			for (int k = 1; k < noGroup; k++) {
				for (int l = 1; l < j; l++) {
					strCol[k * (j - 1) + l] = this.getColumnList().getColumnData(l).toString();
				}
			}
		} else {
			// Vax: appends the S-order block, then the T-order block, right after the first j
			// columns, four entries each.
			for (int i = 0; i < vax_setting_sell.length; i++) {
				strCol[j++] = this.getColumnList().getColumnData(vax_setting_sell[i]).toString();
			}
			for (int i = 0; i < vax_setting_total.length; i++) {
				strCol[j++] = this.getColumnList().getColumnData(vax_setting_total[i]).toString();
			}
		}
		// Width of one group's title: the widths of entries 1 to j - 1 with a gap between each, so
		// widths 93, 88, 48 and 10 with gap g give 239 + 3g.
		int sizeTitle = 0;
		for (int i = 1; i < this.getColumnList().size(); i++) {
			sizeTitle += this.getColumnList().getColumnData(i).getWidth() + getExecutePriceGrid().getColumnGap();
		}
		sizeTitle -= getExecutePriceGrid().getColumnGap();
		getExecutePriceGrid().setColumnSettings(strCol);

		// Title column 0 sits over the price column and takes its width.
		getTitleGrid().getColumn(0).setWidth(this.getColumnList().getColumnData(0).getWidth());

		String strHeader = null;
		// Title column i heads group i - 1; columns beyond the group count keep their old text.
		for (int i = 1; i < noGroup + 1; i++) {
			strHeader = findHeader(strGroup[i - 1]);

			getTitleGrid().getColumn(i).setHeading(strHeader);
			getTitleGrid().getColumn(i).setWidth(sizeTitle);
		}
	}

	/**
	 * Also sets the trade grid's row count and resizes the panel.
	 */
	public void setNumberOfRow(int newNumberOfRow) {
		numberOfRow = newNumberOfRow;
		getExecutePriceGrid().setNumberOfRows(numberOfRow);
		this.resize();
	}

	/**
	 * Takes symbol|start|end, where times in h:m:s form lose their colons, so 09:30:00 becomes
	 * 093000. Repeating the same three values does nothing; otherwise paging restarts at 1. Two
	 * empty times subscribe an A14 for the whole day, while any time clears slot 0 and sends a
	 * single A1F page request.
	 */
	public void setOtherType(String otherType) // symbol + "|" + startTime + "|" + endTime
	{
		String[] msgFields = FieldsList.list(otherType, '|');
		// Anything other than exactly three fields is ignored.
		if (msgFields.length != 3) {
			return;
		}
		String[] startTimetmp = FieldsList.list(msgFields[1], ':');
		String[] endTimetmp = FieldsList.list(msgFields[2], ':');
		if (startTimetmp.length == 3) {
			msgFields[1] = startTimetmp[0] + startTimetmp[1] + startTimetmp[2];
		}
		if (endTimetmp.length == 3) {
			msgFields[2] = endTimetmp[0] + endTimetmp[1] + endTimetmp[2];
		}
		if (Compare.symbolEquals(secSymbol, msgFields[0]) && Compare.symbolEquals(startTime, msgFields[1]) && Compare.symbolEquals(endTime, msgFields[2])) {
			return;
		}
		this.clear();
		page = 1;
		inSecTime = false;
		secSymbol = msgFields[0];
		startTime = msgFields[1];
		endTime = msgFields[2];
		if (startTime.equalsIgnoreCase("") && endTime.equalsIgnoreCase("")) {
			changeMessage(0, generateA14(secSymbol));
		} else {
			inSecTime = true;
			changeMessage(0, null);   // clear data
			if (endTime.equalsIgnoreCase("")) {
				// An open-ended window ends at the current time; the stored endTime then differs
				// from the empty input, so a later identical call is not treated as a repeat.
				endTime=KnFormat.getString(MainApplet.getTimeCurrent());
			}
			// Sent through addRequest instead of a slot, since each page is a separate request
			// that setPage makes again.
			this.getScreen().addRequest(generateA1F(secSymbol));
		}
		if (isVaxStyle() || isShowHeader()) {
			changeMessage(1, generateA02(secSymbol));
			changeMessage(2, generateA40(secSymbol));
		}
	}

	/**
	 * In time-window mode a page change clears slot 0 and requests that page from the server;
	 * otherwise it redraws from the stored data.
	 */
	private void setPage(int newPage) {
		page = newPage;
		if (inSecTime) {
			changeMessage(0, null);   // clear data
			this.getScreen().addRequest(generateA1F(secSymbol));
		} else {
			this.setGridValue(getPriceData());
		}
	}

	public void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}

	private void setPriceData(LT_TradePrice newPriceData) {
		priceData = newPriceData;
	}

	/**
	 * Switches repainting for the trade grid only; the header grid is handled separately.
	 */
	@Override
	public void setRepaint(boolean r) {
		this.getExecutePriceGrid().setRepaint(r);
	}

	/**
	 * Ignores the same symbol. A new one switches to whole-day mode and subscribes A14 on slot 0,
	 * and with the header shown it clears the header values and subscribes A02 and A40. setPage(1)
	 * then returns paging to the first page.
	 */
	public void setSecSymbol(String newSecSymbol) {
		if (Compare.symbolEquals(secSymbol, newSecSymbol)) {
			return;
		}
		this.clear();
		secSymbol = newSecSymbol;
		inSecTime = false;
		changeMessage(0, generateA14(secSymbol));
		if (isVaxStyle() || isShowHeader()) {
			clearHeaderGridValue();
			changeMessage(1, generateA02(secSymbol));
			changeMessage(2, generateA40(secSymbol));
		}
		this.setPage(1);
	}

	public void setShowHeader(boolean newShowHeader) {
		showHeader = newShowHeader;
	}

	public void setTotaltrade(long newTotaltrade) {
		totalTrade = newTotaltrade;
	}

	/**
	 * Only true swaps in the vax column order; false leaves columnSettings as they are. Must be
	 * set before colGroup for the swap to reach the grid layout.
	 */
	public void setVaxStyle(boolean newVaxStyle) {
		vaxStyle = newVaxStyle;
		if (isVaxStyle()) {
			columnSettings = columnSettings_vaxStyle;
		}
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	/**
	 * Parses the message into three data views and acts on those that apply. Trade data is
	 * accepted for an R14 with subtype 2, for subtype 8 once complete, or for an R1F, and only
	 * when its security number matches the current symbol. For R1F, the last trade amount and page
	 * count are saved for the next A1F request.
	 */
	@Override
	public void update(Observable msg) {
		LT_TradePrice lt = LT_TradePrice.parse(msg);
		LT_TradePriceByTime ltp = (LT_TradePriceByTime) LT_TradePriceByTime.parse(msg);
		SecurityData sd = SecurityData.parse(msg);
		String lt_msg = "";
		int lt_type = 0;
		String ltp_msg = "";
		if (lt != null) {
			lt_msg = lt.getLastUpdatedMsgType();
			lt_type = lt.getLastUpdatedMsgSubType();
		}
		if (ltp != null) {
			ltp_msg = ltp.getLastUpdatedMsgType();
		}
		if (((lt != null) && (lt_msg.equalsIgnoreCase("R14") && ((lt_type == 2) || (lt_type == 8 && lt.isComplete())))) || ((ltp != null) && (ltp_msg.equalsIgnoreCase("R1F")))) {
			Securities sec = SecuritiesTable.getSecBySymbol(this.getSecSymbol());
			if (sec == null) {
				return;
			}
			if (lt.getSecurNumber() != sec.getSecNumber()) {
				return;
			}
			this.setPriceData(lt);
			this.setGridValue(lt);
			if (ltp != null) {
				if (ltp.getLastUpdatedMsgType().equalsIgnoreCase("R1F")) {
					this.setTotaltrade(ltp.getLastTrdAmt());
					this.setPageCount(ltp.getPageAmt());
				}
			}
		}
		// The header is offered every message while shown; setHeaderGridValue returns early on
		// null or a different security.
		if (isVaxStyle() || isShowHeader()) {
			this.setHeaderGridValue(sd);
		}
	}

	/**
	 * No timed updates are handled; drawing happens only in update.
	 */
	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}
}
