/*
 * Displays a grid of market summary panels laid out as side-by-side tables, each table a column of
 * panels with an optional header grid and tailer grid, and keeps the symbols shown in them saved
 * per user. Two panel arrays exist: a default one of tablesCount times rowsCount panels and an
 * expanded one of tablesCount times expandRows panels. requestFlag picks which one
 * getFullMarketSummaryPanelList builds, shows and returns, and the other is hidden. On startup the
 * symbols come either from a ump request whose reply arrives in update or, for users whose type is
 * not 'T', from a local file, and sendSymbolList spreads the comma-separated list over the panels
 * in order. removeMessages reverses this: it sends the current symbols in an mps message or writes
 * them to the file, then cancels each panel's request.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.IndexSecurityFavorite;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesFavorite;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.FullMarketSummaryPanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.msg.order_web.mps;
import com.fs.fisweb.order.msg.order_web.rmp;
import com.fs.fisweb.order.msg.order_web.ump;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;
import com.torrenix.awt.ScsGrid;

import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Observable;

public class AFullMarketSummaryScreen extends BaseMarketScreen {

	/**
	 * Prefix of every created panel's name; the number after it is the panel's index in its list,
	 * which handleKeyPressed parses back to find the focused panel.
	 */
	private final String FULL_MARKET_SUMMARY_PANEL = "FullMarketSummaryPanel";

	/**
	 * Extra spacing added between panels both down a table and across tables in refreshLocation
	 * and resize; at 0, tables are separated only by the 1-pixel separator label.
	 */
	private static int PANEL_GAP = 0;

	/**
	 * When false, getHeaderList returns null and no header grids are placed; it is read from the
	 * "Header" parameter.
	 */
	private boolean Header = true;

	/**
	 * When false, getTailerList returns null and the expand methods skip moving tailer grids; it
	 * is read from the "Footer" parameter.
	 */
	private boolean Footer = true;

	/**
	 * Number of side-by-side tables; setTablesCount resizes the header, tailer and current panel
	 * lists to match.
	 */
	private int tablesCount = 2;

	/**
	 * Panels per table in the default list; 2 tables of 5 give 10 panels and a ump page size of
	 * 10.
	 */
	private int rowsCount = 5;

	/**
	 * Panels per table in the expanded list; manageParameter defaults it to twice rowsCount, so 5
	 * rows expand to 10.
	 */
	private int expandRows = 0;

	/**
	 * Creation slot for header grids. getHeaderList nulls it before each getHeaderGrid call so
	 * each table gets a fresh grid, which leaves it on the last one made. Layout reads that grid
	 * for its height.
	 */
	private ScsGrid headerGrid = null;

	/**
	 * Creation slot for tailer grids, used by getTailerList the same way; layout reads the height
	 * of the last grid made.
	 */
	private ScsGrid tailerGrid = null;

	/**
	 * One header grid per table, indexed like the tables; it stays null while Header is false.
	 */
	private ScsGrid[] headerList = null;

	/**
	 * Default-mode panels, laid out table by table, so panel index equals table times rows per
	 * table plus row.
	 */
	private FullMarketSummaryPanel[] defaultFullMarketSummaryList = null;

	/**
	 * Expanded-mode panels in the same table-by-table order, active only while requestFlag is 0.
	 */
	private FullMarketSummaryPanel[] expandFullMarketSummaryList = null;

	/**
	 * One tailer grid per table; it stays null while Footer is false.
	 */
	private ScsGrid[] tailerList = null;

	/**
	 * Reused request object for fetching saved symbols. It is created on the first getUmp call and
	 * dropped after removeMessages queues it with its cancel flag set.
	 */
	private ump umpMsg = null;

	/**
	 * Reused request object for storing the panels' symbols, filled in saveFavorite.
	 */
	private mps mpsMsg = null;

	/**
	 * Selects the active panel list: 0 means expanded, and any other value (-1 at start, 1 after
	 * doBackExpand) means default.
	 */
	private int requestFlag = -1;

	/**
	 * Sent as the request reference in saveFavorite, or as an empty string when null.
	 */
	private String referenceRef = null;

	/**
	 * True from the end of initialize until removeMessages; requestMessage and setSymbol do
	 * nothing while it is true.
	 */
	private boolean screenShowing = false;

	/**
	 * Comma-separated symbols, one per panel in index order. It is taken when the screen stops or
	 * a reply arrives, and is fed back through sendSymbolList.
	 */
	private String symbolList = null;

	/**
	 * One-pixel separator labels between adjacent tables, tablesCount minus one of them, rebuilt
	 * by each refreshLocation.
	 */
	private Label[] tableGab = null;

	/**
	 * Set in initialize to true for any user type other than 'T'; it selects file-based saving
	 * over ump and mps messages.
	 */
	private boolean investorVersion = false; // T = Invest / F = NonInvest

	/**
	 * Only consulted on the investor path, where it governs whether symbols are read from and
	 * written to saveFavorName under the default temporary path.
	 */
	private boolean writeLocalFile = false; // T = write local file / F = No

	/**
	 * Cached symbol list for the local-file path. It is read from the file once while null, then
	 * overwritten from symbolList by removeMessages before writing.
	 */
	private String secList = null;

	/**
	 * File name that is joined to the default temporary path with a backslash and holds the
	 * investor's symbols.
	 */
	private String saveFavorName = "full.3p";

	/**
	 * Header effect passed to every new header and tailer grid; manageParameter applies it to the
	 * template grids only when it is not -1.
	 */
	private int winStyle = -1;

	/**
	 * Visibility of all tailer grids, applied once at the end of initialize.
	 */
	private boolean showTailerGrid = true;

	/**
	 * When true, refreshLocation adds 20 pixels below the header for the tailer and the title bar
	 * is shown; when false, resize pins the header grid at the origin.
	 */
	private boolean showTitle = true;

	/**
	 * Creation slot and layout template. The list builders null it so getFullMarketSummaryPanel
	 * makes a new panel, and refreshLocation takes the panel size and the first table's x from
	 * whatever panel it holds.
	 */
	private FullMarketSummaryPanel fullMarketSummaryPanel = null;

	public AFullMarketSummaryScreen() {
		// Runs initialize, which adds the grids and panels, reads parameters and requests the
		// saved symbols.
		super();
		initialize();
	}

	/**
	 * AFullMarketSummary constructor comment.
	 * 
	 * @param owner
	 *            com.fs.fisweb.applet.MainApplet
	 */
	public AFullMarketSummaryScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	public AFullMarketSummaryScreen(LayoutManager layout) {
		// Unlike the other constructors, this one skips initialize, so no grids, panels or symbol
		// request are set up.
		super(layout);
	}

	/**
	 * clearFullMarketSummaryPanel method comment.
	 * 
	 * @param index
	 *            int
	 */
	private void clearFullMarketSummaryPanel(int index) {
		// Ignores out-of-range indices; it empties both the typed text and the stored symbol of
		// one panel in the current list.
		if (index < 0 || index >= getFullMarketSummaryPanelList().length)
			return;
		getFullMarketSummaryPanelList()[index].getSecSymbolText().setText(
				null);
		getFullMarketSummaryPanelList()[index].setSecSymbol(null);
	}

	public void destroy() {
		// Saves the symbols and cancels requests before the base class tears the screen down.
		removeMessages();
		super.destroy();
	}

	/**
	 * doBackExpand method comment.
	 */
	public void doBackExpand() {

		// Any flag but 0 selects the default list. The flag must be set first because
		// setTableGabHeight calls getFullMarketSummaryPanelList, which builds and shows the list
		// the flag selects.
		requestFlag = 1;
		setTableGabHeight(getRowsCount());

		if ( !isFooter())
			return;

		// Tailers go just below the last panel of the current list. With no panels they go below
		// the header grid, or else at 20 when a title or page control bar is shown, otherwise at
		// 0.
		int y = getFullMarketSummaryPanelList().length - 1 >= 0 ? (getFullMarketSummaryPanelList()[getFullMarketSummaryPanelList().length - 1]
				.getLocation().y + getFullMarketSummaryPanelList()[getFullMarketSummaryPanelList().length - 1]
				.getSize().height)
				: (isHeader() ? (getHeaderGrid().getLocation().y + getHeaderGrid()
						.getSize().height)
						: (!isShowPageControlBar() && !isShowTitleBar() ? 0
								: 20));
		for (int i = 0; i < getTailerList().length; i++)
			getTailerList()[i].setLocation(getTailerList()[i].getLocation().x,
					y);
		repaint();

	}

	/**
	 * doExpand method comment.
	 */
	public void doExpand() {

		// Flag 0 selects the expanded list, so the next call builds it, hides the default panels
		// and stretches the separators to expandRows panel heights.
		requestFlag = 0;
		setTableGabHeight(getExpandRows());

		if ( !isFooter())
			return;

		// Uses the same placement rule as doBackExpand, now measured on the expanded list's last
		// panel.
		int y = getFullMarketSummaryPanelList().length - 1 >= 0 ? (getFullMarketSummaryPanelList()[getFullMarketSummaryPanelList().length - 1]
				.getLocation().y + getFullMarketSummaryPanelList()[getFullMarketSummaryPanelList().length - 1]
				.getSize().height)
				: (isHeader() ? (getHeaderGrid().getLocation().y + getHeaderGrid()
						.getSize().height)
						: (!isShowPageControlBar() && !isShowTitleBar() ? 0
								: 20));
		for (int i = 0; i < getTailerList().length; i++)
			getTailerList()[i].setLocation(getTailerList()[i].getLocation().x,
					y);
		repaint();
	}

	public String getAccount() {
		return null;
	}

	/**
	 * Counts direct children that are FullMarketSummaryPanel instances, whatever type string is
	 * given.
	 */
	private int getComponentCount(String type) {

		int compCount = 0;

		for (int i = 0; i < this.getComponentCount(); i++) {
			if (this.getComponent(i) instanceof FullMarketSummaryPanel)
				compCount += 1;

		}
		return compCount;
	}

	/**
	 * Return the DefaultFullMarketSummaryList property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.FullMarketSummaryPanel[]
	 */
	public synchronized FullMarketSummaryPanel[] getDefaultFullMarketSummaryList() {

		// On the first call, the template panel added in initialize is removed, but only if the
		// expanded list has not already done so.
		if (defaultFullMarketSummaryList == null) {
			defaultFullMarketSummaryList = new FullMarketSummaryPanel[0];

			if (expandFullMarketSummaryList == null)
				this.remove(fullMarketSummaryPanel);
		}

		// Target size: 2 tables of 5 rows give 10 panels. An equal length returns at once without
		// a relayout.
		int allCount = tablesCount * rowsCount;

		if (defaultFullMarketSummaryList.length == allCount)
			return defaultFullMarketSummaryList;

		FullMarketSummaryPanel[] tempPanel = new FullMarketSummaryPanel[allCount];

		if (defaultFullMarketSummaryList.length < allCount) {

			// Existing panels are kept only when the last slot is filled; otherwise the copy count
			// is 0 and every slot is rebuilt.
			int oldCount = defaultFullMarketSummaryList.length - 1 >= 0
					&& defaultFullMarketSummaryList[defaultFullMarketSummaryList.length - 1] != null ? defaultFullMarketSummaryList.length
					: 0;

			System.arraycopy(defaultFullMarketSummaryList, 0, tempPanel, 0,
					oldCount);

			for (int i = oldCount; i < allCount; i++) {
				// Nulling the slot forces getFullMarketSummaryPanel to make a new panel, which is
				// named with its index so key navigation can find it.
				fullMarketSummaryPanel = null;
				tempPanel[i] = getFullMarketSummaryPanel();
				tempPanel[i].setName(FULL_MARKET_SUMMARY_PANEL + i);
				this.add(tempPanel[i], tempPanel[i].getName());
			}

		} else {
			// Shrinking keeps the first allCount panels and detaches the rest from the container.
			System.arraycopy(defaultFullMarketSummaryList, 0, tempPanel, 0,
					allCount);
			for (int i = allCount; i < defaultFullMarketSummaryList.length; i++) {
				this.remove(defaultFullMarketSummaryList[i]);
				defaultFullMarketSummaryList[i] = null;

			}
		}

		defaultFullMarketSummaryList = tempPanel;

		// Runs initComponentEvent over the screen after the children change, then refreshLocation
		// places every panel, header, tailer and separator.
		initComponentEvent(this);
		refreshLocation(defaultFullMarketSummaryList);

		return defaultFullMarketSummaryList;

	}

	/**
	 * Return the ExpandFullMarketSummaryList property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.FullMarketSummaryPanel[]
	 */
	public synchronized FullMarketSummaryPanel[] getExpandFullMarketSummaryList() {

		// Mirrors the default-list builder, sized by expandRows; the template panel is removed
		// here only if the default list was not built first.
		if (expandFullMarketSummaryList == null) {
			expandFullMarketSummaryList = new FullMarketSummaryPanel[0];

			if (defaultFullMarketSummaryList == null)
				this.remove(fullMarketSummaryPanel);
		}

		// With 2 tables and 10 expand rows this asks for 20 panels, named from index 0 like the
		// default ones.
		int allCount = tablesCount * getExpandRows();

		if (expandFullMarketSummaryList.length == allCount)
			return expandFullMarketSummaryList;

		FullMarketSummaryPanel[] tempPanel = new FullMarketSummaryPanel[allCount];

		if (expandFullMarketSummaryList.length < allCount) {

			int oldCount = expandFullMarketSummaryList.length - 1 >= 0
					&& expandFullMarketSummaryList[expandFullMarketSummaryList.length - 1] != null ? expandFullMarketSummaryList.length
					: 0;

			System.arraycopy(expandFullMarketSummaryList, 0, tempPanel, 0,
					oldCount);

			for (int i = oldCount; i < allCount; i++) {
				fullMarketSummaryPanel = null;
				tempPanel[i] = getFullMarketSummaryPanel();
				tempPanel[i].setName(FULL_MARKET_SUMMARY_PANEL + i);
				this.add(tempPanel[i], tempPanel[i].getName());

			}

		} else {
			System
					.arraycopy(expandFullMarketSummaryList, 0, tempPanel, 0,
							allCount);
			for (int i = allCount; i < expandFullMarketSummaryList.length; i++) {
				this.remove(expandFullMarketSummaryList[i]);
				expandFullMarketSummaryList[i] = null;
			}
		}

		expandFullMarketSummaryList = tempPanel;

		initComponentEvent(this);
		refreshLocation(expandFullMarketSummaryList);

		return expandFullMarketSummaryList;
	}

	/**
	 * Return the ExpandRows property value.
	 * 
	 * @return int
	 */
	public int getExpandRows() {
		return expandRows;
	}

	/**
	 * Return the FullMarketSummaryPanel property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.FullMarketSummaryPanel
	 */
	private FullMarketSummaryPanel getFullMarketSummaryPanel() {
		// Lazily builds one panel, 400 by 154 with its top at 19. Exceptions go to
		// handleException, which discards them and leaves the field null.
		if (fullMarketSummaryPanel == null) {
			try {
				fullMarketSummaryPanel = new FullMarketSummaryPanel();
				fullMarketSummaryPanel.setName("FullMarketSummaryPanel");
				fullMarketSummaryPanel.setBounds(0, 19, 400, 154);

			} catch (java.lang.Throwable exception) {
				handleException(exception);
			}
		}
		return fullMarketSummaryPanel;
	}

	/**
	 * Return the FullMarketSummaryPanelList property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.FullMarketSummaryPanel[]
	 */
	public FullMarketSummaryPanel[] getFullMarketSummaryPanelList() {

		FullMarketSummaryPanel[] fullMarketSummaryPanelList = null;

		try {

			switch (requestFlag) {

			case 0:

				// Flag 0 hides any default panels, then builds and returns the expanded list.
				if (defaultFullMarketSummaryList != null) {
					for (int i = 0; i < getDefaultFullMarketSummaryList().length; i++)
						getDefaultFullMarketSummaryList()[i].setVisible(false);
				}

				fullMarketSummaryPanelList = getExpandFullMarketSummaryList();
				break;

			default:

				// Any other flag hides any expanded panels, then builds and returns the default
				// list.
				if (expandFullMarketSummaryList != null) {
					for (int i = 0; i < getExpandFullMarketSummaryList().length; i++)
						getExpandFullMarketSummaryList()[i].setVisible(false);
				}

				fullMarketSummaryPanelList = getDefaultFullMarketSummaryList();
				break;
			}

			// Every panel of the chosen list is made visible; an exception anywhere here is
			// swallowed and null may be returned.
			for (int i = 0; i < fullMarketSummaryPanelList.length; i++)
				fullMarketSummaryPanelList[i].setVisible(true);

		} catch (Exception e) {

		}
		return fullMarketSummaryPanelList;
	}

	/**
	 * Return the HeaderGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getHeaderGrid() {
		// Lazily creates a header grid with seven titled columns and zero rows, 375 by 20 at the
		// origin.
		if (headerGrid == null) {
			try {
				headerGrid = new ScsGrid();
				headerGrid.setName("HeaderGrid");
				headerGrid.setRowGap(2);
				headerGrid.setVerticalScrollbar(false);

				String[] columnSettings = {
						"|LEFT|CENTER|10|false|true|false|VARIABLEWIDTH",
						"STOCK|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH",
						"AVG|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH",
						"CHANGE|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH",
						"HIGH|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH",
						"LOW|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH",
						"|LEFT|CENTER|28|false|true|false|VARIABLEWIDTH" };

				headerGrid.setColumnSettings(columnSettings);
				headerGrid.setNumberOfRows(0);
				headerGrid.setBorderEffect(-1);
				headerGrid.setVerticalLines(false);
				
				headerGrid.setColumnGap(2);
				headerGrid.setBounds(0, 0, 375, 20);

			} catch (java.lang.Throwable exception) {
				handleException(exception);
			}
		}

		return headerGrid;
	}

	/**
	 * Return the HeaderList property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid[]
	 */
	public ScsGrid[] getHeaderList() {

		// The first call drops the template grid added in initialize; when Header is false the
		// list stays null and null is returned.
		if (headerList == null) {
			if (isHeader())
				headerList = new ScsGrid[0];
			remove(headerGrid);
		}

		if ( !isHeader())
			return null;

		if (headerList.length == tablesCount)
			return headerList;

		ScsGrid[] tempList = new ScsGrid[tablesCount];

		if (headerList.length < tablesCount) {

			// Follows the same copy rule as the panel lists: old grids survive only when the last
			// slot is filled.
			int oldCount = headerList.length - 1 >= 0
					&& headerList[headerList.length - 1] != null ? headerList.length
					: 0;

			System.arraycopy(headerList, 0, tempList, 0, oldCount);

			for (int i = oldCount; i < tablesCount; i++) {
				// Each new grid gets the window style's header effect and the TITLE1 colour pair,
				// and is added to the screen under a numbered name.
				headerGrid = null;
				getHeaderGrid().setHeaderEffect(getWinStyle());
				tempList[i] = getHeaderGrid();
				tempList[i].setName(getHeaderGrid().getName() + i);
				tempList[i].setHeaderBackground(getApplet().getColorField(
						"TITLE1").getBackground());
				tempList[i].setHeaderColor(getApplet().getColorField("TITLE1")
						.getForeground());
				add(tempList[i], tempList[i].getName());
			}

		} else {
			// Shrinking keeps the first tablesCount grids and detaches the rest.
			System.arraycopy(headerList, 0, tempList, 0, tablesCount);
			for (int i = tablesCount; i < headerList.length; i++) {
				this.remove(headerList[i]);
				headerList[i] = null;

			}
		}

		headerList = tempList;

		return headerList;
	}

	/**
	 * Return the Mps property value.
	 * 
	 * @return com.fs.fisweb.order.msg.order_web.mps
	 */
	public synchronized mps getMps() {
		if (mpsMsg == null) {
			// Created lazily and reused for every save request.
			mpsMsg = new mps(this);
		}
		return mpsMsg;
	}

	/**
	 * Return the ReferenceRef property value.
	 * 
	 * @return java.lang.String
	 */
	public String getReferenceRef() {
		return referenceRef;
	}

	/**
	 * Return the RequestFlag property value.
	 * 
	 * @return int
	 */
	public int getRequestFlag() {
		return requestFlag;
	}

	/**
	 * Return the RowsCount property value.
	 * 
	 * @return int
	 */
	public int getRowsCount() {
		return rowsCount;
	}

	/**
	 * Return the SaveFavorName property value.
	 * 
	 * @return java.lang.String
	 */
	public String getSaveFavorName() {
		return saveFavorName;
	}

	public String getSecSymbol() {
		return null;
	}

	/**
	 * getSymbol method comment.
	 * 
	 * @param tab
	 *            int
	 * @param row
	 *            int
	 */
	public String getSymbol(int tab, int row) {

		// Rows per table come from the current list, and tab and row are 1-based. With 5 rows per
		// table, tab 2 row 3 maps to (2-1)*5+3-1 = 7; out-of-range values return null.
		int rows = getFullMarketSummaryPanelList().length / getTablesCount();
		if (tab < 1 || tab > getTablesCount() || row < 1 || row > rows)
			return null;

		int panelNo = (tab - 1) * rows + row - 1;

		return getFullMarketSummaryPanelList()[panelNo].getSecSymbol();
	}

	/**
	 * getSymbolList method comment.
	 */
	public String getSymbolList() {

		// Joins every panel's symbol in index order, using an empty entry for a panel without one
		// and ending with a comma, e.g. "A,,B,".
		String ss = "";

		String temp = null;

		for (int i = 0; i < getFullMarketSummaryPanelList().length; i++) {
			temp = getFullMarketSummaryPanelList()[i].getSecSymbol() != null ? getFullMarketSummaryPanelList()[i]
					.getSecSymbol()
					: "";
			ss += temp;
			ss += ",";
		}
		return ss;
	}

	/**
	 * Return the TablesCount property value.
	 * 
	 * @return int
	 */
	public int getTablesCount() {
		return tablesCount;
	}

	/**
	 * Return the TailerGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getTailerGrid() {
		// Lazily builds a tailer grid with eight right-aligned columns and zero rows, 390 by 20 at
		// x -1.
		if (tailerGrid == null) {
			try {
				tailerGrid = new ScsGrid();
				tailerGrid.setName("TailerGrid");
				tailerGrid.setRowGap(2);
				tailerGrid.setVerticalScrollbar(false);

				String[] columnSettings = {
						"VOLUME|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
						"BID|RIGHT|CENTER|53|false|true|false|VARIABLEWIDTH",
						"OFFER|RIGHT|CENTER|53|false|true|false|VARIABLEWIDTH",
						"VOLUME|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|20|false|true|false|VARIABLEWIDTH",
						"VOLUME|RIGHT|CENTER|68|false|true|false|VARIABLEWIDTH",
						"LAST|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|8|false|true|false|VARIABLEWIDTH" };

				tailerGrid.setColumnSettings(columnSettings);
				tailerGrid.setNumberOfRows(0);
				tailerGrid.setBorderEffect(-1);
				tailerGrid.setVerticalLines(false);
				tailerGrid.setColumnGap(2);
				tailerGrid.setBounds(-1, 173, 390, 20);
			} catch (java.lang.Throwable exception) {
				handleException(exception);
			}
		}
		return tailerGrid;
	}

	/**
	 * Return the TailerList property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid[]
	 */
	public ScsGrid[] getTailerList() {

		// Works like getHeaderList: the first call drops the template grid, null comes back while
		// Footer is false, and new grids use the TITLE5 colour pair.
		if (tailerList == null) {
			if (isFooter())
				tailerList = new ScsGrid[0];
			this.remove(tailerGrid);
		}

		if ( !isFooter())
			return null;

		if (tailerList.length == tablesCount)
			return tailerList;

		ScsGrid[] tempList = new ScsGrid[tablesCount];

		if (tailerList.length < tablesCount) {

			int oldCount = tailerList.length - 1 >= 0
					&& tailerList[tailerList.length - 1] != null ? tailerList.length
					: 0;

			System.arraycopy(tailerList, 0, tempList, 0, oldCount);
			for (int i = oldCount; i < tablesCount; i++) {
				tailerGrid = null;
				getTailerGrid().setHeaderEffect(getWinStyle());
				tempList[i] = getTailerGrid();
				tempList[i].setName(getTailerGrid().getName() + i);
				tempList[i].setHeaderBackground(getApplet().getColorField(
						"TITLE5").getBackground());
				tempList[i].setHeaderColor(getApplet().getColorField("TITLE5")
						.getForeground());
				add(tempList[i], tempList[i].getName());
			}

		} else {
			// Shrinking keeps the first tablesCount tailers and detaches the rest.
			System.arraycopy(tailerList, 0, tempList, 0, tablesCount);
			for (int i = tablesCount; i < tailerList.length; i++) {
				this.remove(tailerList[i]);
				tailerList[i] = null;

			}
		}

		tailerList = tempList;

		return tailerList;
	}

	public String getTrader() {
		return null;
	}

	/**
	 * Return the Ump property value.
	 * 
	 * @return com.fs.fisweb.order.msg.order_web.ump
	 */
	public synchronized ump getUmp() {
		if (umpMsg == null) {
			// Created lazily; removeMessages clears it after queuing its cancel.
			umpMsg = new ump(this);
		}
		return umpMsg;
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
	 * handleException method comment.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	// KeysEvent
	protected boolean handleKeyPressed(KeyEvent e) {

		// Base handling runs first; any key other than the four arrows and Enter returns false,
		// whatever the base class did.
		boolean isConsume = super.handleKeyPressed(e);

		if ( !(e.getKeyCode() == KeyEvent.VK_UP
				|| e.getKeyCode() == KeyEvent.VK_DOWN
				|| e.getKeyCode() == KeyEvent.VK_LEFT
				|| e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_ENTER)) {
			return false;
		}

		// Navigation happens only when the base class did not consume the key and the source is a
		// TextField inside a TextAutoPanel inside a FullMarketSummaryPanel; any other chain
		// returns false.
		if ( !isConsume) {

			if ( !(e.getSource() instanceof TextField))
				return isConsume;

			TextField currTF = (TextField) e.getSource();
			if ( !(currTF.getParent() instanceof TextAutoPanel))
				return isConsume;

			TextAutoPanel currTAuto = (TextAutoPanel) currTF.getParent();
			if ( !(currTAuto.getParent() instanceof FullMarketSummaryPanel))
				return isConsume;

			FullMarketSummaryPanel currPanel = (FullMarketSummaryPanel) currTAuto
					.getParent();

			boolean continueSetting = true;

			// The index is the number after the name prefix, so "FullMarketSummaryPanel7" gives 7.
			int index = StringUtils.strToInt(currPanel.getName()
					.substring(FULL_MARKET_SUMMARY_PANEL.length()));

			// Leaving a panel whose text is empty clears its stored symbol too.
			if (Compare.equals(currPanel.getSecSymbolText().getText(), ""))
				clearFullMarketSummaryPanel(index);

			try {

				switch (e.getKeyCode()) {

				// Enter and Down step forward, wrapping from the last panel to the first.
				case KeyEvent.VK_ENTER:
				case KeyEvent.VK_DOWN:
					index += 1;
					if (index >= getFullMarketSummaryPanelList().length)
						index = 0;
					break;

				// Panels run down each table in turn, so moving one table left subtracts the rows
				// per table. With 10 panels in 2 tables, 2 becomes -3 and wraps to 7.
				case KeyEvent.VK_LEFT:
					index = index - getFullMarketSummaryPanelList().length
							/ tablesCount;
					if (index < 0)
						index += getFullMarketSummaryPanelList().length;
					break;

				// Up wraps from the first panel to the last.
				case KeyEvent.VK_UP:
					index -= 1;
					if (index < 0)
						index = getFullMarketSummaryPanelList().length - 1;
					break;

				// Right adds the rows per table, so 8 + 5 = 13 wraps to 3 in a list of 10.
				case KeyEvent.VK_RIGHT:
					index = index + getFullMarketSummaryPanelList().length
							/ tablesCount;
					if (index >= getFullMarketSummaryPanelList().length)
						index -= getFullMarketSummaryPanelList().length;
					break;

				default:
					continueSetting = false;
					break;
				}

				// Any exception while moving focus is swallowed.
				if (continueSetting)
					getFullMarketSummaryPanelList()[index].requestFocus();
			} catch (Exception e1) {
			}

		}

		return isConsume;
	}

	/**
	 * initialize method comment.
	 */
	private void initialize() {

		try {
			setName("FullMarket3PriceScreen");
			// With a null layout, every child is placed by absolute coordinates in refreshLocation
			// and the expand methods.
			setLayout(null);
			setSize(800, 531);
			setShowTitleBar(true);
			// The three template children are added now; the list builders remove them the first
			// time they run.
			this.add(getHeaderGrid(), getHeaderGrid().getName());
			this.add(getTailerGrid(), getTailerGrid().getName());
			this.add(getFullMarketSummaryPanel(), getFullMarketSummaryPanel()
					.getName());
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}

		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));

		try {

			if (isFisstdxStyle()) {

				setTitle(getApplet().getCurrentFuncKeyText());
				getControlBarPanel().setBackground(getBackground("BASE1"));
				getControlBarPanel().setForeground(getForeground("BASE1"));

			} else
				setTitle("FULL SCREEN STOCKS PRICE");

		} catch (Exception e) {
		}

		// Any user type other than 'T' is treated as an investor.
		if (getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
			setInvestorVersion(true);
		} else {
			setInvestorVersion(false);
		}

		// Parameters must be read before the first symbol request, because setTablesCount there
		// builds the panels that receive the symbols and rowsCount sizes the ump page.
		manageParameter();

		if ( !isInvestorVersion()) {
			requestSecuritiesFavorite(null);
		} else {
			requestSecuritiesFavorInvest();
		}

		// The tailer template and any per-table tailers follow the ShowTailer parameter.
		getTailerGrid().setVisible(isShowTailerGrid());
		if (getTailerList() != null)
			for (int i = 0; i < getTailerList().length; i++)
				getTailerList()[i].setVisible(isShowTailerGrid());
		// Marks the screen live, which blocks requestMessage and setSymbol until removeMessages
		// clears it.
		screenShowing = true;
	}

	/**
	 * isFooter method comment.
	 */
	public boolean isFooter() {
		return Footer;
	}

	/**
	 * isHeader method comment.
	 */
	public boolean isHeader() {
		return Header;
	}

	/**
	 * Return the InvestorVersion property value.
	 * 
	 * @return boolean
	 */
	public boolean isInvestorVersion() {
		return investorVersion;
	}

	public boolean isShowTailerGrid() {
		return showTailerGrid;
	}

	public boolean isShowTitle() {
		return showTitle;
	}

	/**
	 * Return the WriteLocalFile property value.
	 * 
	 * @return boolean
	 */
	public boolean isWriteLocalFile() {
		return writeLocalFile;
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			// Shows the screen alone in a frame sized to it, and exits the process when the window
			// closes.
			Frame frame = new Frame();
			AFullMarketSummaryScreen aFullMarketSummaryScreen = new AFullMarketSummaryScreen();
			frame.add("Center", aFullMarketSummaryScreen);
			frame.setSize(aFullMarketSummaryScreen.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.fisweb.base.BaseScreen");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * manageParameter method comment.
	 */
	private void manageParameter() {

		// Header and Footer are set before setTablesCount, which builds the header and tailer
		// lists according to them.
		setHeader(Parameter.getParameterBoolean(getPropertiesScreen(), "Header",
				true));
		setFooter(Parameter.getParameterBoolean(getPropertiesScreen(), "Footer",
				true));
		// Row counts are assigned to the fields directly rather than through the setters, so no
		// panel list is built before tablesCount is known.
		rowsCount = Parameter.getParameterInt(getPropertiesScreen(),
				"RowsCount", getRowsCount());
		setShowTitle(Parameter.getParameterBoolean(getPropertiesScreen(),
				"ShowTitle", isShowTitle()));
		setShowTitleBar(isShowTitle());
		// Defaults to twice rowsCount, so 5 gives 10.
		expandRows = Parameter.getParameterInt(getPropertiesScreen(),
				"ExpandRowsCount", getRowsCount() * 2);
		setWinStyle(Parameter.getParameterInt(getPropertiesScreen(),
				"WindowStyle", getWinStyle()));

		// A value of -1 leaves the template grids' header effect untouched.
		if (getWinStyle() != -1) {
			getHeaderGrid().setHeaderEffect(
					getWinStyle());
			getTailerGrid().setHeaderEffect(
					getWinStyle());
		}

		// The building happens here: setTablesCount creates the header, tailer and default panel
		// lists and lays them out using the values read above.
		setTablesCount(Parameter.getParameterInt(getPropertiesScreen(),
				"TablesCount", getTablesCount()));
		setSaveFavorName(Parameter.getParameterString(getPropertiesScreen(),
				"SaveFavorName", getSaveFavorName()));
		setWriteLocalFile(Parameter.getParameterBoolean(getPropertiesScreen(),
				"WriteLocalFile", isWriteLocalFile()));
		setShowTailerGrid(Parameter.getParameterBoolean(getPropertiesScreen(),
				"ShowTailer", isShowTailerGrid()));
	}

	/**
	 * refreshLocation method comment.
	 */
	private void refreshLocation(FullMarketSummaryPanel[] currPanelList) {

		// A null list produces no layout and no repaint.
		if (currPanelList == null)
			return;

		int count = 0;

		// Array identity decides the row count for the separator height: the expanded list uses
		// expandRows, and any other list uses rowsCount.
		if (currPanelList.equals(expandFullMarketSummaryList))
			count = getExpandRows();
		else
			count = getRowsCount();

		int x = -1;
		int y = getSize().height;

		// Number of panels in each table of the list being placed.
		int rowCnt = currPanelList.length / tablesCount;

		// Separators from the previous layout are removed before tablesCount minus one new labels
		// are made, so a single table gets none.
		if (tableGab != null)
			for (int i = 0; i < tableGab.length; i++)
				this.remove(tableGab[i]);
		this.tableGab = new Label[tablesCount - 1];

		for (int i = 0; i < tablesCount - 1; i++) {
			tableGab[i] = new Label();
			tableGab[i].setName("gab" + i);
			tableGab[i].setText(null);
			tableGab[i].setBackground(getBackground("TITLE5"));
			tableGab[i].setVisible(true);
		}

		int z = 1;
		int headerHeight = 0;

		try {

			for (int i = 0; i < tablesCount; i++) {

				if (i != tablesCount - 1) {
					// Each separator is 1 pixel wide and as tall as count panels, so 5 rows of 154
					// give 770.
					tableGab[i].setSize(z, getFullMarketSummaryPanel()
							.getSize().height
							* count);
					this.add(tableGab[i], tableGab[i].getName());
				}

				// The first table starts at the template panel's x, and each later one shifts by
				// the panel width, PANEL_GAP and the separator width, giving 0 and then 401 for
				// 400-wide panels.
				if (x == -1) {
					x = getFullMarketSummaryPanel().getLocation().x;
				} else {
					x = x + getFullMarketSummaryPanel().getSize().width
							+ PANEL_GAP + z;
				}

				// headerHeight tracks the stack above the panels. The header sits at 20 under a
				// title bar, else at 0. Its height plus 20 more when ShowTitle is set is where the
				// tailer goes, and adding the tailer's height gives where the separator starts.
				headerHeight = 0;
				if (isHeader()) {
					showHeader(i, x, isShowTitleBar() ? 20 : 0);
					headerHeight = getHeaderGrid().getSize().height;
				}

				if (isShowTitle())
					headerHeight += 20;

				if (isFooter()) {
					showTailer(i, x, headerHeight);
					headerHeight += getTailerGrid().getSize().height;
				}

				if (i != tablesCount - 1)
					tableGab[i].setLocation(x
							+ getFullMarketSummaryPanel().getSize().width,
							headerHeight);

				// Within a table, the first panel sits below the title bar, header and tailer (20
				// + 20 + 20 = 60 with all shown), and each later one is a panel height plus
				// PANEL_GAP lower.
				y = -1;
				for (int j = i * rowCnt; j < (i + 1) * rowCnt; j++) {

					if (y == -1) {
						y = isShowTitleBar() ? 20 : 0;
						y += isHeader() ? getHeaderGrid().getSize().height : 0;
						y += isFooter() ? getTailerGrid().getSize().height : 0;
					} else
						y = (y + getFullMarketSummaryPanel().getSize().height + PANEL_GAP);
					currPanelList[j].setLocation(x, y);
				}

				// After the loop, y is the bottom of the last table's last panel, e.g. 60 + 5 *
				// 154 = 830.
				y += getFullMarketSummaryPanel().getSize().height;
			}

			// Adds the last table's width, giving 801 for two 400-wide tables; this method only
			// ever enlarges the screen.
			if (tablesCount > 0)
				x += getFullMarketSummaryPanel().getSize().width;

			if (getSize().width < x)
				setSize(x, getSize().height);

			if (getSize().height < y)
				setSize(getSize().width, y);

		} catch (Exception e) {

		}
		repaint();

	}

	/**
	 * removeMessages method comment.
	 */
	public void removeMessages() {

		// Saves the symbols and stops requests; it does nothing if the panel list cannot be
		// produced.
		if (getFullMarketSummaryPanelList() == null)
			return;

		// The snapshot is taken before saveFavorite empties each panel.
		symbolList = getSymbolList();

		if ( !isInvestorVersion()) {
			saveFavorite();
			// An outstanding ump is queued with its cancel flag set and then dropped, so the next
			// getUmp makes a fresh one.
			if (umpMsg != null) {
				getUmp().setRequestCancel();
				addRequest(getUmp());
				umpMsg = null;
			}
		} else {
			// The investor path keeps the snapshot in secList, so saveFavoriteInvest writes it and
			// a later file read is skipped.
			secList = symbolList;
			saveFavoriteInvest();
		}

		for (int i = 0; i < getFullMarketSummaryPanelList().length; i++)
			getFullMarketSummaryPanelList()[i].cancelRequest();
		// Lets requestMessage and setSymbol reload the symbols afterwards.
		screenShowing = false;
	}

	/**
	 * requestFocus method comment.
	 */
	public void requestFocus() {
		// Re-applies the first panel's own symbol through setSecSymbol before giving it focus;
		// nothing happens when there are no panels.
		if (getFullMarketSummaryPanelList() != null
				&& getFullMarketSummaryPanelList().length > 0) {

			getFullMarketSummaryPanelList()[0]
					.setSecSymbol(getFullMarketSummaryPanelList()[0]
							.getSecSymbol());
			getFullMarketSummaryPanelList()[0].requestFocus();
		}
	}

	/**
	 * requestMessage method comment.
	 */
	public void requestMessage() {

		// Reloads only after removeMessages has marked the screen as not showing.
		if (isScreenShowing())
			return;

		if ( !isInvestorVersion()) {
			requestSecuritiesFavorite(null);
		} else {
			requestSecuritiesFavorInvest();
		}
	}

	/**
	 * Investor symbol source. With local files on, the list comes from the file once and is cached
	 * in secList; otherwise the current symbolList, possibly null, is sent as it is.
	 */
	private void requestSecuritiesFavorInvest() {
		if (isWriteLocalFile()) {

			if (secList == null) {
				FileReader f_re = null;

				try {
					String filename = IFisScreenParameter.getSelf()
							.getDefaultTempPath();
					String full5pName = "\\" + getSaveFavorName();

					// Only the last line of the file is kept, and an empty file leaves an empty
					// list.
					f_re = new FileReader(filename + full5pName);

					if (f_re != null) {
						BufferedReader b_re = new BufferedReader(
								f_re);
						secList = new String();
						String s;

						while ((s = b_re.readLine()) != null) {
							secList = s;
						}
						b_re.close();
					}
				} catch (Exception e) {
					// On any read failure the cache becomes empty, so the file is not tried again,
					// and the current symbolList is sent instead.
					if (f_re != null) {
						try {
							f_re.close();
						} catch (java.io.IOException ex) {
						}
					}
					secList = new String();
					IFisSystem.println("File IO Exception");
					sendSymbolList(symbolList);
					return;
				}
			}

			symbolList = secList;
		}

		sendSymbolList(symbolList);
	}

	/**
	 * Fills the ump request for the current user; a null requestRef is sent as an empty string.
	 * Without an applet or message manager nothing is sent.
	 */
	private void requestSecuritiesFavorite(String requestRef) {

		if (getApplet() == null || getApplet().getMsgM() == null)
			return;

		getUmp().setUserType(getApplet().getMsgM().getCurrentUser().getUserType());
		getUmp().setUserID(getApplet().getMsgM().getCurrentUser().getUserID());
		getUmp().setIpAddress(getApplet().getClientIPAddress());

		if (requestRef != null)
			getUmp().setRequestRef(requestRef);
		else
			getUmp().setRequestRef("");

		getUmp().setPageNo(1);
		// Asks for one page sized to hold every default panel, so 5 rows by 2 tables asks for 10
		// items; the reply is handled in update.
		getUmp().setItemPerPage(getRowsCount() * getTablesCount());

		addRequest(getUmp());
	}

	/**
	 * resetExpand method comment.
	 */
	public void resetExpand() {

		// Flag -1 selects the default list like doBackExpand does, but here the separator height
		// is set after the tailers move rather than before.
		requestFlag = -1;

		if ( !isFooter())
			return;

		int y = getFullMarketSummaryPanelList().length - 1 >= 0 ? (getFullMarketSummaryPanelList()[getFullMarketSummaryPanelList().length - 1]
				.getLocation().y + getFullMarketSummaryPanelList()[getFullMarketSummaryPanelList().length - 1]
				.getSize().height)
				: (isHeader() ? (getHeaderGrid().getLocation().y + getHeaderGrid()
						.getSize().height)
						: (!isShowPageControlBar() && !isShowTitleBar() ? 0
								: 20));
		for (int i = 0; i < getTailerList().length; i++)
			getTailerList()[i].setLocation(getTailerList()[i].getLocation().x,
					y);
		setTableGabHeight(getRowsCount());
		repaint();
	}

	/**
	 * resize method comment.
	 */
	public void resize() {
		// Fits the screen to the default layout; without a title, the header grid is pinned at the
		// origin.
		if ( !isShowTitle())
			getHeaderGrid().setLocation(0, 0);

		int y = (!isShowTitleBar() && !isShowPageControlBar() ? 0 : 20);

		if (isHeader())
			y += getHeaderGrid().getSize().height;
		if (isFooter())
			y += getTailerGrid().getSize().height;

		// The width allows one pixel per table for the separator, and the height subtracts 25. For
		// 400-by-154 panels in 2 tables of 5 rows with a 20-pixel bar, header and tailer, this
		// gives 802 by 154*5+60-25 = 805.
		int width = (getFullMarketSummaryPanel().getSize().width + 1)
				* getTablesCount();
		setSize(width, (getFullMarketSummaryPanel().getSize().height + PANEL_GAP)
				* rowsCount + y - 25);

	}

	/**
	 * saveFavorite method comment.
	 */
	private void saveFavorite() {

		// Skipped when there is no applet or message manager.
		if (getApplet() == null || getApplet().getMsgM() == null)
			return;

		getMps().setUserType(getApplet().getMsgM().getCurrentUser().getUserType());
		getMps().setUserID(getApplet().getMsgM().getCurrentUser().getUserID());
		getMps().setIpAddress(getApplet().getClientIPAddress());

		if (referenceRef != null)
			getMps().setRequestRef(referenceRef);
		else
			getMps().setRequestRef("");

		getMps().setPageNo(1);

		int count = getFullMarketSummaryPanelList().length;

		// Clear flag 'A' is used only when there are exactly 2 tables, and 'N' otherwise.
		if (getTablesCount() == 2) {
			getMps().setClearFlag('A');
		} else {
			getMps().setClearFlag('N');
		}

		getMps().setStartIdx(0);
		getMps().setCount(count);

		// One entry per panel, numbered from 1. Each entry holds the security number found by
		// symbol, or 0 when the lookup fails, and the symbol or an empty string as its name.
		IndexSecurityFavorite[] favoriteList = new IndexSecurityFavorite[count];

		Securities sc = null;
		String temp = null;

		StringBuffer stockList = new StringBuffer();

		for (int i = 0; i < getFullMarketSummaryPanelList().length; i++) {
			favoriteList[i] = new IndexSecurityFavorite();
			favoriteList[i].setIndex(i + 1);
			temp = getFullMarketSummaryPanelList()[i].getSecSymbol() != null ? getFullMarketSummaryPanelList()[i]
					.getSecSymbol()
					: "";
			sc = SecuritiesTable.getSecBySymbol(temp);

			int securNo = (int) (sc != null ? sc.getSecNumber() : 0L);
			favoriteList[i].setSecurNo(securNo);
			favoriteList[i].setSecName(temp);
			// Each panel is emptied once its symbol has been copied.
			clearFullMarketSummaryPanel(i);

			stockList.append(temp);
			stockList.append(',');

		}

		// Uses the same comma-terminated format as getSymbolList and hands it to the applet before
		// the request is queued.
		symbolList = stockList.toString();
		getApplet().setTopPriceList(symbolList);

		getMps().setFavoriteList(favoriteList);

		addRequest(getMps());
	}

	/**
	 * saveFavoriteInvest method comment.
	 */
	private void saveFavoriteInvest() {
		// Writes secList plus a newline to the favourite file when local files are on. The default
		// path is checked first, and the writer is closed in finally even when writing fails.
		if (isWriteLocalFile()) {
			BufferedWriter b_wr = null;
			try {

				String filename = IFisScreenParameter.getSelf()
						.getDefaultTempPath();
				String full5pName = "\\" + getSaveFavorName();
				IFisScreenParameter.getSelf().checkDefaultPath();

				FileWriter f_wr = new FileWriter(filename
						+ full5pName);
				b_wr = new BufferedWriter(f_wr);

				if (secList != null) {
					b_wr.write(secList);
					b_wr.write('\n');
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (b_wr != null) {
					try {
						b_wr.close();
					} catch (java.io.IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * sendSymbolList method comment.
	 */
	private void sendSymbolList(String symbols) {

		// Assigns trimmed tokens to panels 0, 1, 2 and so on until either the tokens or the panels
		// run out, so extra symbols are dropped and later panels are left untouched.
		if (symbols != null) {
			Tokenizer token = new Tokenizer(symbols, ',');
			int index = 0;
			do {
				if ( !token.hasMoreTokens()) {
					break;
				}

				getFullMarketSummaryPanelList()[index]
						.setSecSymbolNotCheckEqual(token.nextToken().trim());

				index++;

			} while (index < getFullMarketSummaryPanelList().length);
		}
		// Focus moves to the first panel even when no list was given.
		requestFocus();
	}

	public void setAccount(String acc) {
	}

	/**
	 * Set the DefaultFullMarketSummaryList property value.
	 * 
	 * @param newDefaultFullMarketSummaryList
	 *            com.fs.fisweb.market.screen.component.FullMarketSummaryPanel[]
	 */
	private void setDefaultFullMarketSummaryList(
			FullMarketSummaryPanel[] newDefaultFullMarketSummaryList) {
		defaultFullMarketSummaryList = newDefaultFullMarketSummaryList;
	}

	/**
	 * Set the ExpandFullMarketSummaryList property value.
	 * 
	 * @param newExpandFullMarketSummaryList
	 *            com.fs.fisweb.market.screen.component.FullMarketSummaryPanel[]
	 */
	private void setExpandFullMarketSummaryList(
			FullMarketSummaryPanel[] newExpandFullMarketSummaryList) {
		expandFullMarketSummaryList = newExpandFullMarketSummaryList;
	}

	/**
	 * Set the ExpandRows property value.
	 * 
	 * @param newExpandRows
	 *            int
	 */
	public void setExpandRows(int newExpandRows) {
		// Stores the count and immediately resizes and relays out the expanded list.
		expandRows = newExpandRows;
		getExpandFullMarketSummaryList();
	}

	/**
	 * Set the Footer property value.
	 * 
	 * @param newFooter
	 *            boolean
	 */
	public void setFooter(boolean newFooter) {
		Footer = newFooter;
	}

	/**
	 * Set the FullMarketSummaryPanelList property value.
	 * 
	 * @param newFullMarketSummaryPanelList
	 *            com.fs.fisweb.market.screen.component.FullMarketSummaryPanel[]
	 */
	public void setFullMarketSummaryPanelList(
			FullMarketSummaryPanel[] newFullMarketSummaryPanelList) {

		// Removes the current list's panels from the screen, then stores the new array in the slot
		// the flag selects; the new panels are not added to the screen here.
		FullMarketSummaryPanel[] currPanel = null;

		switch (requestFlag) {

		case 0:
			currPanel = getExpandFullMarketSummaryList();
			for (int i = 0; i < currPanel.length; i++) {
				this.remove(currPanel[i]);
			}
			setExpandFullMarketSummaryList(newFullMarketSummaryPanelList);
			break;

		default:
			currPanel = getDefaultFullMarketSummaryList();

			for (int i = 0; i < currPanel.length; i++) {
				this.remove(currPanel[i]);
			}

			setDefaultFullMarketSummaryList(newFullMarketSummaryPanelList);
			break;
		}

	}

	/**
	 * Set the Header property value.
	 * 
	 * @param newHeader
	 *            boolean
	 */
	public void setHeader(boolean newHeader) {
		Header = newHeader;
	}

	/**
	 * Set the HeaderList property value.
	 * 
	 * @param newHeaderList
	 *            com.torrenix.awt.ScsGrid[]
	 */
	private void setHeaderList(ScsGrid[] newHeaderList) {
		headerList = newHeaderList;
	}

	/**
	 * Set the InvestorVersion property value.
	 * 
	 * @param newInvestorVersion
	 *            boolean
	 */
	public void setInvestorVersion(boolean newInvestorVersion) {
		investorVersion = newInvestorVersion;
	}

	/**
	 * Set the Mps property value.
	 * 
	 * @param newMps
	 *            com.fs.fisweb.order.msg.order_web.mps
	 */
	private void setMps(mps newMps) {
		mpsMsg = newMps;
	}

	public void setOrder(Object ord) {
	}

	/**
	 * Set the ReferenceRef property value.
	 * 
	 * @param newReferenceRef
	 *            java.lang.String
	 */
	public void setReferenceRef(String newReferenceRef) {
		referenceRef = newReferenceRef;
	}

	/**
	 * Set the RequestFlag property value.
	 * 
	 * @param newRequestFlag
	 *            int
	 */
	public void setRequestFlag(int newRequestFlag) {
		requestFlag = newRequestFlag;
	}

	/**
	 * Set the RowsCount property value.
	 * 
	 * @param newRowsCount
	 *            int
	 */
	public void setRowsCount(int newRowsCount) {
		// Resizes the default list at once, whichever list is active.
		rowsCount = newRowsCount;
		getDefaultFullMarketSummaryList();
	}

	/**
	 * Set the SaveFavorName property value.
	 * 
	 * @param newSaveFavorName
	 *            java.lang.String
	 */
	public void setSaveFavorName(String newSaveFavorName) {
		saveFavorName = newSaveFavorName;
	}

	public void setShowTailerGrid(boolean newShowTailerGrid) {
		showTailerGrid = newShowTailerGrid;
	}

	public void setShowTitle(boolean newShowTitle) {
		showTitle = newShowTitle;
	}

	public void setSymbol(String s) {

		// The argument is not used. When the screen is not showing, every panel is cleared and the
		// saved symbols are reloaded.
		if (isScreenShowing())
			return;

		for (int i = 0; i < getFullMarketSummaryPanelList().length; i++) {
			getFullMarketSummaryPanelList()[i].clear();
		}
		if ( !isInvestorVersion()) {
			requestSecuritiesFavorite(null);
		} else {
			requestSecuritiesFavorInvest();
		}
	}

	/**
	 * Set the SymbolList property value.
	 * 
	 * @param newSymbolList
	 *            java.lang.String
	 */
	private void setSymbolList(String newSymbolList) {
		symbolList = newSymbolList;
	}

	/**
	 * setTableGabHeight method comment.
	 */
	public void setTableGabHeight(int rowCount) {
		// Does nothing before the first layout has built separators; the height is the first
		// current panel's height times rowCount.
		if (tableGab == null)
			return;

		int height = getFullMarketSummaryPanelList()[0].getSize().height;
		for (int i = 0; i < tableGab.length; i++)
			tableGab[i].setSize(1, height * rowCount);
	}

	/**
	 * Set the TablesCount property value.
	 * 
	 * @param newTablesCount
	 *            int
	 */
	public void setTablesCount(int newTablesCount) {
		// Resizes the header, tailer and current panel lists for the new count, in that order, so
		// the panel layout that runs last places the grids just resized.
		tablesCount = newTablesCount;
		getHeaderList();
		getTailerList();
		getFullMarketSummaryPanelList();
	}

	/**
	 * Set the TailerList property value.
	 * 
	 * @param newTailerList
	 *            com.torrenix.awt.ScsGrid[]
	 */
	private void setTailerList(ScsGrid[] newTailerList) {
		tailerList = newTailerList;
	}

	public void setTrader(String t) {
	}

	/**
	 * Set the Ump property value.
	 * 
	 * @param newUmp
	 *            com.fs.fisweb.order.msg.order_web.ump
	 */
	private void setUmp(ump newUmp) {
		umpMsg = newUmp;
	}

	/**
	 * Set the WinStyle property value.
	 * 
	 * @param newWinStyle
	 *            int
	 */
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	/**
	 * Set the WriteLocalFile property value.
	 * 
	 * @param newWriteLocalFile
	 *            boolean
	 */
	public void setWriteLocalFile(boolean newWriteLocalFile) {
		writeLocalFile = newWriteLocalFile;
	}

	/**
	 * showHeader method comment.
	 */
	private void showHeader(int index, int x, int y) {
		// Places one table's header grid, ignoring indices outside the list.
		if (isHeader() && getHeaderList() != null && index >= 0
				&& index < getHeaderList().length) {
			getHeaderList()[index].setLocation(x, y);
		}
	}

	/**
	 * showTailer method comment.
	 */
	private void showTailer(int index, int x, int y) {
		// Places one table's tailer grid, ignoring indices outside the list.
		if (isFooter() && getTailerList() != null && index >= 0
				&& index < getTailerList().length) {
			getTailerList()[index].setLocation(x, y);
		}
	}

	public void update(Observable o, Object obj) {
		// A message that parses as rmp is consumed here and never passed to the base class; all
		// others go to super.update.
		rmp r = rmp.parse(o);

		if (r != null) {
			try {

				SecuritiesFavorite secFab = r.getSecuritiesFavorite();

				if (secFab != null) {

					StringBuffer temp = new StringBuffer();

					// Names are joined with commas up to the favourite count, stopping at the
					// first missing entry.
					for (int i = 0; i < secFab.getFavoriteCount(); i++) {
						if ( (secFab.getIndexSecuriyFavorite(i)) == null)
							break;

						temp.append(secFab.getIndexSecuriyFavorite(i)
								.getSecName());
						if (i != secFab.getFavoriteCount() - 1)
							temp.append(',');
					}

					symbolList = temp.toString();
					// The rebuilt list is spread over the panels; exceptions are logged and
					// swallowed.
					sendSymbolList(symbolList);
				}

			} catch (Exception e) {
				IFisSystem
						.println("catch exception in update : AFullMarketSummaryScreen");
				IFisSystem.println(e);
			}
			return;
		}

		super.update(o, obj);
	}

	public void setScreenShowing(boolean screenShowing) {
		this.screenShowing = screenShowing;
	}

	public boolean isScreenShowing() {
		return screenShowing;
	}
}
