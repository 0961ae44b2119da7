/*
 * Shows a grid of FullMarket3PriceStdxPanel cells, laid out as tablesCount columns ("tables") of
 * rows, each column optionally topped by a header grid and followed by a tailer grid. requestFlag
 * switches between two panel sets: a default set of rowsCount rows and an expanded set of
 * expandRows rows. Construction reads the screen parameters and then loads the saved symbol list.
 * Users of type 'T' get it from a ump request whose rmp reply arrives in update. Other users read
 * it from a local file. In every case the comma-separated symbols are handed out to the panels by
 * sendSymbolList. removeMessages saves the symbols back (an mps request or the local file) and
 * cancels each panel's request. The list getters grow or shrink their arrays lazily, reuse the
 * fields headerGrid, tailerGrid and fullMarket3PricePanel as factory slots, and call
 * refreshLocation to lay out the panels.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.market.screen.component.FullMarket3PriceStdxPanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.msg.order_web.mps;
import com.fs.fisweb.order.msg.order_web.rmp;
import com.fs.fisweb.order.msg.order_web.ump;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Label;
import java.awt.TextField;
import java.awt.event.KeyEvent;

/**
 * The SFullMarket3PriceScreen widget lets the user view Full screen stocks (3 Price).
 */

public class SFullMarket3PriceScreen extends BaseMarketScreen {

	/**
	 * Each panel is named this prefix followed by its array index. handleKeyPressed reads the
	 * index back from that suffix, so both the naming and the prefix length must stay in step.
	 */
	private final String FULL_MARKET_3_PRICE_PANEL = "FullMarket3PricePanel";

	/**
	 * Extra spacing added between stacked panels and between columns, both in refreshLocation and
	 * in resize.
	 */
	private static int PANEL_GAP = 0;
	
	// configure parameters...
	private boolean Header = true;
	/**
	 * Header and Footer are read from the screen parameters in manageParameter. When either is
	 * false, the matching list getter returns null.
	 */
	private boolean Footer = true;
	/**
	 * Defaults apply only when the parameters are absent. With the defaults, the default set holds
	 * 2 × 3 = 6 panels.
	 */
	private int tablesCount = 2;
	private int rowsCount = 3;
	/**
	 * Set in manageParameter. It defaults to twice rowsCount, for example 6 when RowsCount is 3.
	 */
	private int expandRows = 0;
	/**
	 * Used as a factory slot: getHeaderList nulls it and calls getHeaderGrid once for each new
	 * column. Afterwards it holds the most recently built grid, and its height serves as the
	 * header height in the layout.
	 */
	private ScsGrid headerGrid = null;
	private ScsGrid tailerGrid = null;
	private ScsGrid[] headerList = null;
	/**
	 * Both arrays are ordered column by column, so a panel's index is table × rowsPerColumn + row,
	 * counting from 0.
	 */
	private FullMarket3PriceStdxPanel[] defaultFullMarket3PriceList = null;
	private FullMarket3PriceStdxPanel[] expandFullMarket3PriceList = null;
	private ScsGrid[] tailerList = null;
	private ump umpMsg = null;
	private mps mpsMsg = null;
	/**
	 * Only 0 selects the expanded set. Any other value, including -1 and 1, selects the default
	 * set in getFullMarket3PricePanelList and in resize.
	 */
	private int requestFlag = -1; // -1 , 0 = is expand , 1 = is back expand
	private String referenceRef = null;
	private boolean showing = false;
	private String symbolList = null;
	/**
	 * One-pixel-wide separators between adjacent columns, tablesCount - 1 of them. refreshLocation
	 * recreates them on each call.
	 */
	private Label[] tableGab = null;
	private boolean investorVersion = false;
	private boolean writeLocalFile = false;
	/**
	 * The investor symbol list: a comma-separated line read from and written to the local
	 * favorites file.
	 */
	private String secList = null;
	/**
	 * File name used after a leading backslash for the investor favorites file when writeLocalFile
	 * is on.
	 */
	private String saveFavorName = "full.3p";
	private int winStyle = -1;

	/**
	 * Template and factory slot for panels. The list getters set it to null and call
	 * getFullMarket3PricePanel to get a fresh panel, so it ends up pointing at the newest panel.
	 * Its size gives the cell size for layout and resize.
	 */
	private FullMarket3PriceStdxPanel fullMarket3PricePanel = null;

	public SFullMarket3PriceScreen() {
		super();
		initialize();
	}

	public SFullMarket3PriceScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * Unlike the other two constructors, this one does not call initialize, so no grids, panels or
	 * parameters are set up.
	 */
	public SFullMarket3PriceScreen(java.awt.LayoutManager layout) {
		super(layout);
	}

	/**
	 * Silently ignores an index outside the active set. Otherwise it empties both the visible text
	 * field and the stored symbol of that panel.
	 */
	private void clearFullMarket3PricePanel(int index) {
		if (index < 0 || index >= this.getFullMarket3PricePanelList().length) {
			return;
		}
		this.getFullMarket3PricePanelList()[index].getSecSymbolText().setText(null);
		this.getFullMarket3PricePanelList()[index].setSecSymbol(null);
	}
	
	/**
	 * cancel and unsubcribe all request infromation
	 */
	public void destroy() {
		// Runs removeMessages before the superclass teardown, so favorites are saved and panel
		// requests cancelled while the panels still exist.
		this.removeMessages();
		super.destroy();
	}

	/**
	 * doBackExpand method
	 */
	public void doBackExpand() {
		// Any flag other than 0 selects the default set. setTableGabHeight then fetches that set
		// through getFullMarket3PricePanelList, which hides the expanded panels and shows the
		// default ones.
		this.requestFlag = 1;
		this.setTableGabHeight(this.getRowsCount());
		if (this.isFooter()) {
			// The tailers move to the bottom of the last active panel. With a title bar, a 20-high
			// header and three 63-high rows, the last panel starts at 166, so the tailers move to
			// 229. An empty set falls back to below the header, or to 0 or 20.
			int y = this.getFullMarket3PricePanelList().length - 1 >= 0 ? this.getFullMarket3PricePanelList()[this.getFullMarket3PricePanelList().length - 1]
					.getLocation().y
					+ this.getFullMarket3PricePanelList()[this.getFullMarket3PricePanelList().length - 1].getSize().height
					: ((this.isHeader() ? this.getHeaderGrid().getLocation().y + this.getHeaderGrid().getSize().height
							: (!this.isShowPageControlBar() && !this.isShowTitleBar()) ? 0 : 20));
			for (int i = 0; i < this.getTailerList().length; i++) {
				this.getTailerList()[i].setLocation(this.getTailerList()[i].getLocation().x, y);
			}
			this.repaint();
		}
		// Resizes the screen for the row count that requestFlag now selects.
		this.resize();
	}

	/**
	 * doExpand method
	 */
	public void doExpand() {
		// The flag must be set before setTableGabHeight. Through getFullMarket3PricePanelList,
		// that call builds or resizes the expanded set, hides the default set and shows the
		// expanded one.
		this.requestFlag = 0;
		this.setTableGabHeight(this.getExpandRows());
		if (this.isFooter()) {
			int y = this.getFullMarket3PricePanelList().length - 1 >= 0 ? this.getFullMarket3PricePanelList()[this
					.getFullMarket3PricePanelList().length - 1].getLocation().y
					+ this.getFullMarket3PricePanelList()[this.getFullMarket3PricePanelList().length - 1].getSize().height
					: ((this.isHeader() ? this.getHeaderGrid().getLocation().y + this.getHeaderGrid().getSize().height
							: (!this.isShowPageControlBar() && !this.isShowTitleBar()) ? 0 : 20));
			for (int i = 0; i < this.getTailerList().length; i++) {
				this.getTailerList()[i].setLocation(this.getTailerList()[i].getLocation().x, y);
			}
			this.repaint();
		}
		this.resize();
	}

	/**
	 * getAccount method return null.
	 */
	public String getAccount() {
		return null;
	}

	private static void getBuilderData() {
	}
	
	/**
	 * Counts child components that are FullMarket3PriceStdxPanel instances, visible or not, across
	 * both sets and the template.
	 */
	private int getComponentCount(String type) {
		int compCount = 0;
		for (int i = 0; i < this.getComponentCount(); i++) {
			if (this.getComponent(i) instanceof FullMarket3PriceStdxPanel) {
				compCount++;
			}
		}
		return compCount;
	}

	/**
	 * getDefaultFullMarket3PriceList method
	 */
	public synchronized FullMarket3PriceStdxPanel[] getDefaultFullMarket3PriceList() {
		// On first use, the template panel that initialize added is taken out of the container,
		// unless the expanded set has already done so. The template was added only to seed
		// geometry.
		if (this.defaultFullMarket3PriceList == null) {
			this.defaultFullMarket3PriceList = new FullMarket3PriceStdxPanel[0];
			
			if (this.expandFullMarket3PriceList == null) {
				this.remove(this.fullMarket3PricePanel);
			}
		}
		// For example, 2 tables × 3 rows gives 6 cells. An array that already matches is returned
		// as is, with no layout pass.
		int allCount = this.tablesCount * this.rowsCount;
		if (this.defaultFullMarket3PriceList.length == allCount) {
			return this.defaultFullMarket3PriceList;
		}
		FullMarket3PriceStdxPanel[] tempPanel = new FullMarket3PriceStdxPanel[allCount];
		if (this.defaultFullMarket3PriceList.length < allCount) {
			// Keeps the existing panels only when the last slot is filled. Otherwise every slot is
			// rebuilt. Growing from 6 to 8 copies 6 panels and adds new ones named with suffixes 6
			// and 7.
			int oldCount = this.defaultFullMarket3PriceList.length - 1 >= 0 ? (this.defaultFullMarket3PriceList[this.defaultFullMarket3PriceList.length - 1] != null ? this.defaultFullMarket3PriceList.length : 0)
					: 0;
			System.arraycopy(this.defaultFullMarket3PriceList, 0, tempPanel, 0, oldCount);
			for (int i = oldCount; i < allCount; i++) {
				// Clearing the slot forces getFullMarket3PricePanel to construct a new panel
				// instead of returning the previous one.
				this.fullMarket3PricePanel = null;
				tempPanel[i] = this.getFullMarket3PricePanel();
				tempPanel[i].setName(FULL_MARKET_3_PRICE_PANEL + i);
				this.add(tempPanel[i], tempPanel[i].getName());
			}
		} else {
			// When shrinking, the surplus panels are removed from the container and their old
			// slots nulled.
			System.arraycopy(this.defaultFullMarket3PriceList, 0, tempPanel, 0, allCount);
			for (int i = allCount; i < this.defaultFullMarket3PriceList.length; i++) {
				this.remove(this.defaultFullMarket3PriceList[i]);
				this.defaultFullMarket3PriceList[i] = null;
			}
		}
		this.defaultFullMarket3PriceList = tempPanel;
		// Attach to ComponentEvent :
		this.initComponentEvent(this);
		// Positions the new array and adds column separators, which may grow the screen.
		this.refreshLocation(this.defaultFullMarket3PriceList);
		return this.defaultFullMarket3PriceList;
	}

	/**
	 * getExpandFullMarket3PriceList method
	 */
	public synchronized FullMarket3PriceStdxPanel[] getExpandFullMarket3PriceList() {
		if (this.expandFullMarket3PriceList == null) {
			this.expandFullMarket3PriceList = new FullMarket3PriceStdxPanel[0];
			
			if (this.defaultFullMarket3PriceList == null) {
				this.remove(this.fullMarket3PricePanel);
			}
		}
		// The expanded set reuses the same name suffixes 0..n-1 as the default set, so the key
		// navigation index is relative to whichever set is active.
		int allCount = this.tablesCount * this.getExpandRows();
		if (this.expandFullMarket3PriceList.length == allCount) {
			return this.expandFullMarket3PriceList;
		}
		FullMarket3PriceStdxPanel[] tempPanel = new FullMarket3PriceStdxPanel[allCount];
		if (this.expandFullMarket3PriceList.length < allCount) {
			int oldCount = this.expandFullMarket3PriceList.length - 1 >= 0 ? (this.expandFullMarket3PriceList[this.expandFullMarket3PriceList.length - 1] != null ? this.expandFullMarket3PriceList.length : 0)
					: 0;
			System.arraycopy(this.expandFullMarket3PriceList, 0, tempPanel, 0, oldCount);
			for (int i = oldCount; i < allCount; i++) {
				this.fullMarket3PricePanel = null;
				tempPanel[i] = this.getFullMarket3PricePanel();
				tempPanel[i].setName(FULL_MARKET_3_PRICE_PANEL + i);
				this.add(tempPanel[i], tempPanel[i].getName());
			}
		} else {
			System.arraycopy(this.expandFullMarket3PriceList, 0, tempPanel, 0, allCount);
			for (int i = allCount; i < this.expandFullMarket3PriceList.length; i++) {
				this.remove(this.expandFullMarket3PriceList[i]);
				this.expandFullMarket3PriceList[i] = null;
			}
		}
		this.expandFullMarket3PriceList = tempPanel;
		// Attach to ComponentEvent :
		this.initComponentEvent(this);
		this.refreshLocation(this.expandFullMarket3PriceList);
		return this.expandFullMarket3PriceList;
	}
	
	/**
	 * getExpandRows method
	 */
	public int getExpandRows() {
		return this.expandRows;
	}

	/**
	 * getFullMarket3PricePanel method
	 */
	private FullMarket3PriceStdxPanel getFullMarket3PricePanel() {
		// Built lazily. The 400 × 63 bounds are the cell width and height that layout and resize
		// depend on. Construction errors go to handleException.
		if (this.fullMarket3PricePanel == null) {
			try {
				this.fullMarket3PricePanel = new FullMarket3PriceStdxPanel();
				this.fullMarket3PricePanel.setName(FULL_MARKET_3_PRICE_PANEL);
				this.fullMarket3PricePanel.setBounds(0, 20, 400, 63);
			} catch (java.lang.Throwable exc) {
				this.handleException(exc);
			}
		}
		return this.fullMarket3PricePanel;
	}

	/**
	 * getFullMarket3PricePanelList method
	 */
	public FullMarket3PriceStdxPanel[] getFullMarket3PricePanelList() {
		FullMarket3PriceStdxPanel[] fullMarket3PricePanelList = null;
		try {
			// Reading the list has side effects. It hides the inactive set, shows every panel of
			// the active one, and may create or resize the active set. Exceptions are swallowed,
			// so the result can be null.
			switch (this.requestFlag) {
			case 0:
				// The field is checked first, so the default set is not created just to be hidden.
				if (this.defaultFullMarket3PriceList != null) {
					for (int i = 0; i < this.getDefaultFullMarket3PriceList().length; i++) {
						this.getDefaultFullMarket3PriceList()[i].setVisible(false);
					}
				}
				fullMarket3PricePanelList = this.getExpandFullMarket3PriceList();
				break;
			default:
				if (this.expandFullMarket3PriceList != null) {
					for (int i = 0; i < this.getExpandFullMarket3PriceList().length; i++) {
						this.getExpandFullMarket3PriceList()[i].setVisible(false);
					}
				}
				fullMarket3PricePanelList = this.getDefaultFullMarket3PriceList();
				break;
			}

			for (int i = 0; i < fullMarket3PricePanelList.length; i++) {
				fullMarket3PricePanelList[i].setVisible(true);
			}
		} catch (Exception ex) {
		}
		return fullMarket3PricePanelList;
	}

	/**
	 * getHeaderGrid method
	 */
	private ScsGrid getHeaderGrid() {
		if (this.headerGrid == null) {
			try {
				this.headerGrid = new ScsGrid();
				this.headerGrid.setName("HeaderGrid");
				this.headerGrid.setRowGap(2);
				this.headerGrid.setVerticalScrollbar(false);
				String[] columnSettings = { "|LEFT|CENTER|10|false|true|false|VARIABLEWIDTH",
				"STOCK|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH",
				"VOLUME|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH",
				"BID|RIGHT|CENTER|57|false|true|false|VARIABLEWIDTH",
				"OFFER|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
				"VOLUME|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH",
				"|LEFT|CENTER|15|false|true|false|VARIABLEWIDTH" };
				// Seven columns. The first and last have empty titles and frame the stock, volume,
				// bid, offer and volume headings.
				this.headerGrid.setColumnSettings(columnSettings);
				this.headerGrid.setNumberOfRows(0);
				this.headerGrid.setBorderEffect(-1);
				this.headerGrid.setVerticalLines(false);
				this.headerGrid.setColumnGap(2);
				// Only the height of 20 matters afterwards: layout adds it above the panels, and
				// each column's position is set in refreshLocation.
				this.headerGrid.setBounds(0, 0, 375, 20);
			} catch (java.lang.Throwable exc) {
				this.handleException(exc);
			}
		}
		return this.headerGrid;
	}

	/**
	 * getHeaderList method
	 */
	public ScsGrid[] getHeaderList() {
		// On first use, the template header that initialize added is removed. When headers are
		// off, headerList stays null and null is returned.
		if (this.headerList == null) {
			if (this.isHeader()) {
				this.headerList = new ScsGrid[0];
			}
			this.remove(this.headerGrid);
		}
		if (!this.isHeader()) {
			return null;
		}
		if (this.headerList.length == this.tablesCount) {
			return this.headerList;
		}
		ScsGrid[] tempList = new ScsGrid[this.tablesCount];
		if (this.headerList.length < this.tablesCount) {
			int oldCount = this.headerList.length - 1 >= 0 ? (this.headerList[this.headerList.length - 1] != null ? this.headerList.length
					: 0)
					: 0;
			System.arraycopy(this.headerList, 0, tempList, 0, oldCount);
			for (int i = oldCount; i < this.tablesCount; i++) {
				// Each new column gets its own freshly built grid, styled with winStyle and the
				// applet's TITLE1 colours, and named "HeaderGrid" plus its column index.
				this.headerGrid = null;
				this.getHeaderGrid().setHeaderEffect( this.getWinStyle());
				tempList[i] = this.getHeaderGrid();
				tempList[i].setName(this.getHeaderGrid().getName() + i);
				tempList[i].setHeaderBackground(this.getApplet().getColorField("TITLE1").getBackground());
				tempList[i].setHeaderColor(this.getApplet().getColorField("TITLE1").getForeground());
				this.add(tempList[i], tempList[i].getName());
			}
		} else {
			System.arraycopy(this.headerList, 0, tempList, 0, this.tablesCount);
			for (int i = this.tablesCount; i < this.headerList.length; i++) {
				this.remove(this.headerList[i]);
				this.headerList[i] = null;
			}
		}
		this.headerList = tempList;
		return this.headerList;
	}

	/**
	 * getMps method
	 */
	public synchronized mps getMps() {
		// Created on first use and reused for every favorites save.
		if (this.mpsMsg == null) {
			this.mpsMsg = new mps(this);
		}
		return this.mpsMsg;
	}

	/**
	 * getReferenceRef method
	 */
	public String getReferenceRef() {
		return this.referenceRef;
	}

	/**
	 * getRequestFlag method
	 */
	public int getRequestFlag() {
		return this.requestFlag;
	}

	/**
	 * getRowsCount method
	 */
	public int getRowsCount() {
		return this.rowsCount;
	}

	public String getSaveFavorName() {
		return this.saveFavorName;
	}

	/**
	 * getSecSymbol method return null.
	 */
	public String getSecSymbol() {
		return null;
	}

	/**
	 * getSymbol method
	 */
	public String getSymbol(int tab, int row) {
		// tab and row count from 1. With 3 rows, tab 2 row 3 maps to panel (2-1)×3 + (3-1) = 5. A
		// tab beyond the column count, or a row above rowsCount, yields null.
		if (tab - 1 >= this.getFullMarket3PricePanelList().length / this.getRowsCount()) {
			return null;
		}
		if (row > this.getRowsCount()) {
			return null;
		}
		int panelNo = (tab - 1) * this.getRowsCount() + (row - 1);
		return this.getFullMarket3PricePanelList()[panelNo].getSecSymbol();
	}

	/**
	 * getSymbolList method
	 */
	public String getSymbolList() {
		// Every entry is followed by a comma, including the last, and missing symbols become
		// empty. The symbols "X", null, "Y" give "X,,Y,".
		String ss = "";
		String temp = null;
		for (int i = 0; i < this.getFullMarket3PricePanelList().length; i++) {
			temp = this.getFullMarket3PricePanelList()[i].getSecSymbol() != null ? this.getFullMarket3PricePanelList()[i].getSecSymbol()
					: "";
			ss += temp;
			ss += ",";
		}
		return ss;
	}

	/**
	 * getTablesCount method
	 */
	public int getTablesCount() {
		return this.tablesCount;
	}

	/**
	 * getTailerGrid method
	 */
	private ScsGrid getTailerGrid() {
		if (this.tailerGrid == null) {
			try {
				this.tailerGrid = new ScsGrid();
				this.tailerGrid.setName("TailerGrid");
				this.tailerGrid.setRowGap(2);
				this.tailerGrid.setVerticalScrollbar(false);
				String[] columnSettings = {"|RIGHT|CENTER|37|false|true|false|VARIABLEWIDTH",
										"VOLUME|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH",
										"BID|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH",
										"OFFER|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH",
										"VOLUME|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH",
										"|RIGHT|CENTER|79|false|true|false|VARIABLEWIDTH"};
				this.tailerGrid.setColumnSettings(columnSettings);
				this.tailerGrid.setNumberOfRows(0);
				this.tailerGrid.setBorderEffect(-1);
				this.tailerGrid.setVerticalLines(false);
				this.tailerGrid.setColumnGap(2);
				// Only the height of 20 is kept, because refreshLocation and the expand methods
				// set each tailer's position.
				this.tailerGrid.setBounds(0, 104, 390, 20);
			} catch (java.lang.Throwable exc) {
				this.handleException(exc);
			}
		}
		return this.tailerGrid;
	}

	/**
	 * getTailerList method
	 */
	public ScsGrid[] getTailerList() {
		// Mirrors getHeaderList. The template tailer is removed on first use, and null is returned
		// when Footer is off.
		if (this.tailerList == null) {
			if (this.isFooter()) {
				this.tailerList = new ScsGrid[0];
			}
			this.remove(this.tailerGrid);
		}
		if (!this.isFooter()) {
			return null;
		}
		if (this.tailerList.length == this.tablesCount) {
			return this.tailerList;
		}
		ScsGrid[] tempList = new ScsGrid[this.tablesCount];
		if (this.tailerList.length < this.tablesCount) {
			int oldCount = this.tailerList.length - 1 >= 0 ? (this.tailerList[this.tailerList.length - 1] != null ? this.tailerList.length
					: 0)
					: 0;
			System.arraycopy(this.tailerList, 0, tempList, 0, oldCount);
			for (int i = oldCount; i < this.tablesCount; i++) {
				this.tailerGrid = null;
				this.getTailerGrid().setHeaderEffect(this.getWinStyle());
				tempList[i] = this.getTailerGrid();
				tempList[i].setName(this.getTailerGrid().getName() + i);
				tempList[i].setHeaderBackground(this.getApplet().getColorField("TITLE1").getBackground());
				tempList[i].setHeaderColor(this.getApplet().getColorField("TITLE1").getForeground());
				this.add(tempList[i], tempList[i].getName());
			}
		} else {
			System.arraycopy(this.tailerList, 0, tempList, 0, this.tablesCount);
			for (int i = this.tablesCount; i < this.tailerList.length; i++) {
				this.remove(this.tailerList[i]);
				this.tailerList[i] = null;
			}
		}
		this.tailerList = tempList;
		return this.tailerList;
	}

	/**
	 * getTrader method return null.
	 */
	public String getTrader() {
		return null;
	}

	/** 
	 * getUmp method
	 * Get a ump message.
	 */
	public synchronized ump getUmp() {
		if (this.umpMsg == null) {
			this.umpMsg = new ump(this);
		}
		return this.umpMsg;
	}

	public int getWinStyle() {
		return this.winStyle;  
	}

	private void handleException(java.lang.Throwable exception) {
	}

	protected boolean handleKeyPressed(KeyEvent e) {
		// The superclass sees every key first. For keys other than the arrows and Enter, false is
		// returned even when the superclass consumed the key.
		boolean isConsume = super.handleKeyPressed(e);
		if (!(e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_LEFT
				|| e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_ENTER)) {
			return false;
		}
		if (isConsume) {
			return isConsume;
		}
		if (!(e.getSource() instanceof TextField)) {
			return isConsume;
		}

		// Navigation only applies when focus is in a text field inside a TextAutoPanel inside one
		// of this screen's price panels.
		TextField currTF = (TextField) e.getSource();
		if (!(currTF.getParent() instanceof TextAutoPanel)) {
			return isConsume;
		}
		TextAutoPanel currTAuto = (TextAutoPanel) currTF.getParent();
		if (!(currTAuto.getParent() instanceof FullMarket3PriceStdxPanel)) {
			return isConsume;
		}
		FullMarket3PriceStdxPanel currPanel = (FullMarket3PriceStdxPanel) currTAuto.getParent();
		boolean continueSetting = true;
		// The panel's index comes from its name, for example "FullMarket3PricePanel4" gives 4.
		int index = StringUtils.strToInt(currPanel.getName().substring(FULL_MARKET_3_PRICE_PANEL.length()));
		// Leaving a cell whose text is empty also clears that panel's stored symbol.
		if (Compare.equals(currPanel.getSecSymbolText().getText(), "")) {
			this.clearFullMarket3PricePanel(index);
		}
		try {
			switch (e.getKeyCode()) {
			case KeyEvent.VK_UP:
				// Up, Down and Enter step one cell and wrap around the whole active set.
				index--;
				if (index < 0) {
					index = this.getFullMarket3PricePanelList().length - 1;
				}
				break;
			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_ENTER:
				index++;
				if (index >= this.getFullMarket3PricePanelList().length) {
					index = 0;
				}
				break;
			case KeyEvent.VK_LEFT:
				// Left and Right jump by one column's worth of rows and wrap. With 6 panels in 2
				// tables, Right from 1 goes to 4, Right from 4 goes to 7 - 6 = 1, and Left from 1
				// goes to -2 + 6 = 4.
				index -= this.getFullMarket3PricePanelList().length / this.tablesCount;
				if (index < 0) {
					index += this.getFullMarket3PricePanelList().length;
				}
				break;
			case KeyEvent.VK_RIGHT:
				index += this.getFullMarket3PricePanelList().length / this.tablesCount;
				if (index >= this.getFullMarket3PricePanelList().length) {
					index -= this.getFullMarket3PricePanelList().length;
				}
				break;
			default:
				continueSetting = false;
			}
			if (continueSetting) {
				// Any failure while moving focus is swallowed, so the key result is unchanged.
				this.getFullMarket3PricePanelList()[index].requestFocus();
			}
		} catch (Exception ex) {

		}
		return isConsume;
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			this.setName("FullMarket3PriceScreen");
			// The null layout means every child is placed by explicit coordinates in
			// refreshLocation and the expand methods.
			this.setLayout(null);
			this.setSize(800, 531);
			this.setShowTitleBar(true);
			// These three templates are added only for their geometry. The list getters remove
			// them from the container when the real lists are first built.
			this.add(this.getHeaderGrid(), this.getHeaderGrid().getName());
			this.add(this.getTailerGrid(), this.getTailerGrid().getName());
			this.add(this.getFullMarket3PricePanel(), this.getFullMarket3PricePanel().getName());
		} catch (java.lang.Throwable exc) {
			this.handleException(exc);
		}
		this.setBackground(this.getBackground("BASE1"));
		this.setForeground(this.getForeground("BASE1"));
		try {
			if (this.isFisstdxStyle()) {
				this.setTitle(this.getApplet().getCurrentFuncKeyText());
				this.getControlBarPanel().setBackground(this.getBackground("BASE6"));
				this.getControlBarPanel().setForeground(this.getForeground("BASE6"));
			} else {
				this.setTitle("FULL SCREEN STOCKS PRICE");
			}
		} catch (Exception e) {
		}
		// User type 'T' takes the server favorites path through ump and mps. Every other type
		// takes the investor path through the local file.
		if (this.getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
			this.setInvestorVersion(true);
		} else {
			this.setInvestorVersion(false);
		}
		// Parameters must be read before requesting, because the ump request asks for rowsCount ×
		// tablesCount items, and setTablesCount inside manageParameter builds the lists.
		this.manageParameter();
		if (!this.isInvestorVersion()) {
			this.requestSecuritiesFavorite(null);
		} else {
			this.requestSecuritiesFavorInvest();
		}
		// Marks the screen as loaded, so requestMessage and setSymbol do nothing until
		// removeMessages resets this flag.
		this.showing = true;
	}
	
	public boolean isFooter() {
		return this.Footer;
	}

	public boolean isHeader() {
		return this.Header;
	}

	public boolean isInvestorVersion() {
		return this.investorVersion;
	}

	public boolean isShowing() {
		return this.showing;
	}

	public boolean isWriteLocalFile() {
		return this.writeLocalFile;
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AFullMarket3PriceScreen aFullMarket3PriceScreen;
			aFullMarket3PriceScreen = new AFullMarket3PriceScreen();
			frame.add("Center", aFullMarket3PriceScreen);
			frame.setSize(aFullMarket3PriceScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseScreen");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameter() {
		this.setHeader(Parameter.getParameterBoolean(this.getPropertiesScreen(), "Header", true));
		this.setFooter(Parameter.getParameterBoolean(this.getPropertiesScreen(), "Footer", true));
		// rowsCount is assigned directly, not through setRowsCount, so no panels are built yet. It
		// is read before ExpandRowsCount, whose default is twice the rows: RowsCount 5 with no
		// ExpandRowsCount gives 10.
		this.rowsCount = Parameter.getParameterInt(this.getPropertiesScreen(), "RowsCount", this.getRowsCount());
		this.expandRows = Parameter.getParameterInt(this.getPropertiesScreen(), "ExpandRowsCount", this.getRowsCount() * 2);
		this.setWinStyle(Parameter.getParameterInt(this.getPropertiesScreen(), "WindowStyle", this.getWinStyle()));
		if (this.getWinStyle() != -1){
			this.getHeaderGrid().setHeaderEffect(this.getWinStyle());
			this.getTailerGrid().setHeaderEffect(this.getWinStyle());
		}
		// setTablesCount is called after the header, footer, row and style values are set, because
		// it builds the header, tailer and panel lists from them.
		this.setTablesCount(Parameter.getParameterInt(this.getPropertiesScreen(), "TablesCount", this.getTablesCount()));
		this.setSaveFavorName(Parameter.getParameterString(this.getPropertiesScreen(), "SaveFavorName", this.getSaveFavorName()));
		this.setWriteLocalFile(Parameter.getParameterBoolean(this.getPropertiesScreen(), "WriteLocalFile", this.isWriteLocalFile()));
	}

	/**
	 * Places column i's panels, indices i×rowCnt up to (i+1)×rowCnt - 1, top to bottom. Columns
	 * sit side by side with a one-pixel separator between them, and the screen grows when the
	 * result is larger.
	 */
	private void refreshLocation(FullMarket3PriceStdxPanel[] currPanelList) {
		if (currPanelList == null) {
			return;
		}
		int count = 0;
		// Array equals compares identity, so expandRows is used only when the expanded array
		// itself is passed.
		if (currPanelList.equals(this.expandFullMarket3PriceList)) {
			count = this.getExpandRows();
		} else {
			count = this.getRowsCount();
		}
		int x = -1;
		int y = this.getSize().height;
		int rowCnt = currPanelList.length / this.tablesCount;
		this.tableGab = new Label[this.tablesCount - 1];
		for (int i = 0; i < this.tablesCount - 1; i++) {
			this.tableGab[i] = new Label();
			this.tableGab[i].setName("gab" + i);
			this.tableGab[i].setText(null);
			this.tableGab[i].setBackground(this.getBackground("TITLE5"));
			this.tableGab[i].setVisible(true);
		}
		int z = 1;
		int headerHeight = 0;
		try {
			for (int i = 0; i < this.tablesCount; i++) {

				if (i != this.tablesCount - 1) {
					this.tableGab[i].setSize(z, this.getFullMarket3PricePanel().getSize().height * count);
					this.add(this.tableGab[i], this.tableGab[i].getName());

				}
				if (x == -1) {
					x = this.getFullMarket3PricePanel().getLocation().x;
				} else {
					// Each column starts one panel width plus gap plus the separator width to the
					// right. With 400-wide panels starting at x 0, the columns sit at 0 and 401.
					x += this.getFullMarket3PricePanel().getSize().width + PANEL_GAP + z;
				}
				if (this.isHeader()) {
					this.showHeader(i, x, this.isShowTitleBar() ? 20 : 0);
					headerHeight = this.getHeaderGrid().getSize().height;
				}
				if (i != this.tablesCount - 1) {
					this.tableGab[i].setLocation(x + this.getFullMarket3PricePanel().getSize().width,
							this.getFullMarket3PricePanel().getLocation().y + headerHeight);
				}
				// Each column restarts below the title bar (20) and the header height.
				y = -1;
				for (int j = i * rowCnt; j < (i + 1) * rowCnt; j++) {
					if (y == -1) {
						y = this.isShowTitleBar() ? 20 : 0;
						y += this.isHeader() ? this.getHeaderGrid().getSize().height : 0;
					} else {
						y += this.getFullMarket3PricePanel().getSize().height + PANEL_GAP;
					}
					currPanelList[j].setLocation(x, y);
				}
				// After the loop, y is the bottom of the column's last panel. With a title bar, a
				// header and three 63-high rows, the panels sit at 40, 103 and 166 and the tailer
				// at 229, ending at 249.
				y += this.getFullMarket3PricePanel().getSize().height;
				if (this.isFooter()) {
					this.showTailer(i, x, y);
					y += this.getTailerGrid().getSize().height;
				}
			}
			// x becomes the right edge of the last column. The screen only ever grows here, to fit
			// x and y.
			if (this.tablesCount > 0) {
				x += this.getFullMarket3PricePanel().getSize().width;
			}
			if (this.getSize().width < x) {
				this.setSize(x, this.getSize().height);
			}
			if (this.getSize().height < y) {
				this.setSize(this.getSize().width, y);
			}
		} catch (Exception ex) { 
		}
		this.repaint();
	}

	public void removeMessages() {
		if (this.getFullMarket3PricePanelList() == null) {
			return;
		}
		// The current symbols are captured before anything is cleared.
		this.symbolList = this.getSymbolList();
		if (!this.isInvestorVersion()) {
			// For traders, saveFavorite sends the mps save, which also clears each panel. Then the
			// ump request is re-sent flagged as a cancel, and the field is dropped so the next
			// load builds a new one.
			this.saveFavorite();
			if (this.umpMsg != null) {
				this.getUmp().setRequestCancel();
				this.addRequest(this.getUmp());
				this.umpMsg = null;
			}
		} else {
			// Investors keep the symbols in secList, and saveFavoriteInvest writes it to the local
			// file.
			this.secList = this.symbolList;
			this.saveFavoriteInvest();
		}
		for (int i = 0; i < this.getFullMarket3PricePanelList().length; i++) {
			this.getFullMarket3PricePanelList()[i].cancelRequest();
			this.getFullMarket3PricePanelList()[i].clear();
			this.getFullMarket3PricePanelList()[i].setSecSymbol("");
			this.getFullMarket3PricePanelList()[i].requestFocus();
		}
		// Allows requestMessage and setSymbol to load the list again.
		this.showing = false;
	}

	public void requestFocus() {
		if (this.getFullMarket3PricePanelList() == null) {
			return;
		}
		if (this.getFullMarket3PricePanelList().length > 0) {
			// Re-applies panel 0's current symbol to itself before giving it focus.
			this.getFullMarket3PricePanelList()[0].setSecSymbol(this.getFullMarket3PricePanelList()[0].getSecSymbol());
			this.getFullMarket3PricePanelList()[0].requestFocus();
		}
	}

	public void requestMessage() {
		// Skips loading while the screen still counts as showing, that is, between initialize or
		// setShowing(true) and removeMessages.
		if (this.isShowing()) {
			return;
		}
		if (!this.isInvestorVersion()) {
			this.requestSecuritiesFavorite(null);
		} else {
			this.requestSecuritiesFavorInvest();
		}
	}

	private void requestSecuritiesFavorInvest() {
		// When local files are off, the last known symbolList is re-sent. A null list leaves the
		// panels as they are and only moves focus.
		if (this.isWriteLocalFile()) {
			if (this.secList == null) {
				java.io.FileReader f_re = null;
				try {
					// The file is read only once, while secList is still null. Later calls reuse
					// the loaded line.
					f_re = new java.io.FileReader("\\" + this.getSaveFavorName());
					if (f_re != null) {
						java.io.BufferedReader b_re = new java.io.BufferedReader(f_re);
						this.secList = new String();
						String s;
						// keep only the last line of the file
						for (int i = 0; (s = b_re.readLine()) != null; i++) {
							this.secList = s;
						}
						b_re.close();
					}
				} catch (Exception e) {
					if (f_re != null) {
						try {
							f_re.close();
						} catch (java.io.IOException ex) {
						}
					}
					// On a read failure, secList becomes an empty string so the file is not
					// retried, and the previous symbolList is sent instead.
					this.secList = new String();
					IFisSystem.println("File IO Exception");
					this.sendSymbolList(this.symbolList);
					return;
				}
			}
			this.symbolList = this.secList;
		}
		this.sendSymbolList(this.symbolList);
	}

	private void requestSecuritiesFavorite(String requestRef) {
		if (this.getApplet() == null || this.getApplet().getMsgM() == null) {
			return;
		}
		// The ump request carries the current user's type, ID and client IP.
		this.getUmp().setUserType(this.getApplet().getMsgM().getCurrentUser().getUserType());
		this.getUmp().setUserID(this.getApplet().getMsgM().getCurrentUser().getUserID());
		this.getUmp().setIpAddress(this.getApplet().getClientIPAddress());
		if (requestRef != null) {
			this.getUmp().setRequestRef(requestRef);
		} else {
			this.getUmp().setRequestRef("");
		}
		this.getUmp().setPageNo(1);
		// Asks for one page holding a full default grid. With 2 tables of 3 rows, that is 6 items.
		this.getUmp().setItemPerPage(this.getRowsCount() * this.getTablesCount());
		this.getUmp().setRequest();
		this.addRequest(this.getUmp());
	}

	/**
	 * Returns to the default (non-expanded) layout.
	 */
	public void resetExpand() {
		// Returns to the default set. Here the tailer is moved before the separators are resized,
		// and the order in the expand methods is reversed.
		this.requestFlag = -1;
		if (this.isFooter()) {
			int y = this.getFullMarket3PricePanelList().length - 1 >= 0 ? this.getFullMarket3PricePanelList()[this
					.getFullMarket3PricePanelList().length - 1].getLocation().y
					+ this.getFullMarket3PricePanelList()[this.getFullMarket3PricePanelList().length - 1].getSize().height
					: ((this.isHeader() ? this.getHeaderGrid().getLocation().y + this.getHeaderGrid().getSize().height
							: (!this.isShowPageControlBar() && !this.isShowTitleBar()) ? 0 : 20));
			for (int i = 0; i < this.getTailerList().length; i++) {
				this.getTailerList()[i].setLocation(this.getTailerList()[i].getLocation().x, y);
			}
			this.setTableGabHeight(this.getRowsCount());
			this.repaint();
		}
		this.resize();
	}

	public void resize() {
		int y = 0;
		// The height is one 20-pixel bar if either the title or the page control bar is shown,
		// plus the header and tailer heights, plus the active rows. With three 63-high rows and
		// all bars: 189 + 60 = 249. The width is (400 + 1) × 2 = 802 for two columns.
		y = (this.isShowTitleBar() || this.isShowPageControlBar()) ? 20 : 0;
		y += this.isHeader() ? this.getHeaderGrid().getSize().height : 0;
		y += this.isFooter() ? this.getTailerGrid().getSize().height : 0;
		int width = (this.getFullMarket3PricePanel().getSize().width + 1) * this.getTablesCount();
		int realRow = this.requestFlag == 0 ? this.getExpandRows() : this.getRowsCount();
		this.setSize(width, (this.getFullMarket3PricePanel().getSize().height + PANEL_GAP) * realRow + y);
	}

	/**
	 * sent request message here.
	 */
	private void saveFavorite() {
		if (this.getApplet() == null || this.getApplet().getMsgM() == null) {
			return;
		}
		// The mps save carries the current user's type, ID, client IP and the stored referenceRef
		// (or an empty string).
		this.getMps().setUserType(this.getApplet().getMsgM().getCurrentUser().getUserType());
		this.getMps().setUserID(this.getApplet().getMsgM().getCurrentUser().getUserID());
		this.getMps().setIpAddress(this.getApplet().getClientIPAddress());
		if (this.referenceRef != null) {
			this.getMps().setRequestRef(this.referenceRef);
		} else {
			this.getMps().setRequestRef("");
		}
		this.getMps().setPageNo(1);
		int count = this.getFullMarket3PricePanelList().length;
		this.getMps().setCount(count);
		com.fs.fisweb.market.data.IndexSecurityFavorite favoriteList[] = new com.fs.fisweb.market.data.IndexSecurityFavorite[count];
		com.fs.fisweb.market.data.Securities sc = null;
		String temp = null;
		StringBuffer stockList = new StringBuffer();
		for (int i = 0; i < this.getFullMarket3PricePanelList().length; i++) {
			favoriteList[i] = new com.fs.fisweb.market.data.IndexSecurityFavorite();
			// Entries count from 1. securNo is looked up in SecuritiesTable by symbol and falls
			// back to 0 when the symbol is unknown or empty.
			favoriteList[i].setIndex(i + 1);
			temp = this.getFullMarket3PricePanelList()[i].getSecSymbol() != null ? this.getFullMarket3PricePanelList()[i].getSecSymbol()
					: "";
			sc = com.fs.fisweb.market.data.SecuritiesTable.getSecBySymbol(temp);
			int securNo = (int) (sc != null ? sc.getSecNumber() : 0);
			favoriteList[i].setSecurNo(securNo);
			favoriteList[i].setSecName(temp);
			// Each panel is cleared right after its symbol has been read, so the save also empties
			// the grid.
			this.clearFullMarket3PricePanel(i);
			stockList.append(temp);
			stockList.append(',');
		}
		// Rebuilds symbolList with one comma after each entry, for example "X,,Y,", and publishes
		// it to the applet's top price list.
		this.symbolList = stockList.toString();
		this.getApplet().setTopPriceList(this.symbolList);
		this.getMps().setFavoriteList(favoriteList);
		this.addRequest(this.getMps());
	} 

	private void saveFavoriteInvest() {
		if (this.isWriteLocalFile()) {
			java.io.BufferedWriter b_wr = null;
			try {
				// Overwrites the file with a single line, secList plus a newline. A null secList
				// leaves the file empty.
				java.io.FileWriter f_wr = new java.io.FileWriter("\\" + this.getSaveFavorName());
				b_wr = new java.io.BufferedWriter(f_wr);
				if (this.secList != null) {
					b_wr.write(this.secList);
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
	 * get symbol list and set symbol.
	 */
	private void sendSymbolList(String symbols) {
		// Tokens go to panels in order, trimmed. Tokens beyond the last panel are ignored, and
		// panels without a token keep their symbol. "A,B" on 6 panels sets only panels 0 and 1.
		if (symbols != null) {
			com.fs.fisweb.utils.Tokenizer token = new com.fs.fisweb.utils.Tokenizer(symbols, ',');
			for (int i = 0; token.hasMoreTokens(); i++) {
				this.getFullMarket3PricePanelList()[i].setSecSymbolNotCheckEqual(token.nextToken().trim());
				if (i == this.getFullMarket3PricePanelList().length - 1) {
					break;
				}
			}
		}
		this.requestFocus();
	}

	public void setAccount(String acc) {
	}

	private void setDefaultFullMarket3PriceList(FullMarket3PriceStdxPanel[] newDefaultFullMarket3PriceList) {
		this.defaultFullMarket3PriceList = newDefaultFullMarket3PriceList;
	}

	private void setExpandFullMarket3PriceList(FullMarket3PriceStdxPanel[] newExpandFullMarket3PriceList) {
		this.expandFullMarket3PriceList = newExpandFullMarket3PriceList;
	}

	/**
	 * setExpandRows method
	 */
	public void setExpandRows(int newExpandRows) {
		// Rebuilds the expanded set for the new row count at once, even while the default set is
		// active.
		this.expandRows = newExpandRows;
		this.getExpandFullMarket3PriceList();
	}

	/**
	 * setFooter method
	 */
	public void setFooter(boolean newFooter) {
		this.Footer = newFooter;
	}

	/**
	 * setFullMarket3PricePanelList method
	 */
	public void setFullMarket3PricePanelList(FullMarket3PriceStdxPanel[] newFullMarket3PricePanelList) {
		FullMarket3PriceStdxPanel[] currPanel = null;
		// Removes the current panels of the active set from the container and stores the given
		// array in their place.
		switch (this.requestFlag) {
		case 0:
			currPanel = this.getExpandFullMarket3PriceList();
			for (int i = 0; i < currPanel.length; i++) {
				this.remove(currPanel[i]);
			}
			this.setExpandFullMarket3PriceList(newFullMarket3PricePanelList);
			break;
		default:
			currPanel = this.getDefaultFullMarket3PriceList();
			for (int i = 0; i < currPanel.length; i++) {
				this.remove(currPanel[i]);
			}
			this.setDefaultFullMarket3PriceList(newFullMarket3PricePanelList);
			break;
		}
	}

	/**
	 * setHeader method
	 */
	public void setHeader(boolean newHeader) {
		this.Header = newHeader;
	}

	private void setHeaderList(ScsGrid[] newHeaderList) {
		this.headerList = newHeaderList;
	}

	/**
	 * setInvestorVersion method
	 */
	public void setInvestorVersion(boolean newInvestorVersion) {
		this.investorVersion = newInvestorVersion;
	}

	private void setMps(mps newMps) {
		this.mpsMsg = newMps;
	}

	public void setOrder(Object ord) {
	}

	/**
	 * setReferenceRef method
	 */
	public void setReferenceRef(String newReferenceRef) {
		this.referenceRef = newReferenceRef;
	}

	/**
	 * setRequestFlag method
	 */
	public void setRequestFlag(int newRequestFlag) {
		this.requestFlag = newRequestFlag;
	}

	/**
	 * setRowsCount method
	 */
	public void setRowsCount(int newRowsCount) {
		this.rowsCount = newRowsCount;
		// Rebuilds and lays out the default set for the new row count at once.
		this.getDefaultFullMarket3PriceList();
	}

	public void setSaveFavorName(String newSaveFavorName) {
		this.saveFavorName = newSaveFavorName;
	}

	public void setShowing(boolean newShowing) {
		this.showing = newShowing;
	}

	public void setSymbol(String s) {
		// The argument is not used. When the screen is not showing, this reloads the symbol list
		// through the path for the user's type.
		if (this.isShowing()) {
			return;
		}
		if (!this.isInvestorVersion()) {
			this.requestSecuritiesFavorite(null);
		} else {
			this.requestSecuritiesFavorInvest();
		}
	}

	private void setSymbolList(String newSymbolList) {
		this.symbolList = newSymbolList;
	}

	public void setTableGabHeight(int rowCount) {
		// Has no effect until refreshLocation has created the separators.
		if (this.tableGab == null) {
			return;
		}
		// The height is the first active panel's height times the rows, so 63 × 6 = 378 when
		// expanded. Fetching the list also switches the visible set to match requestFlag.
		int height = this.getFullMarket3PricePanelList()[0].getSize().height;
		for (int i = 0; i < tableGab.length; i++) {
			this.tableGab[i].setSize(1, height * rowCount);
		}
	}

	/**
	 * setTablesCount method
	 */
	public void setTablesCount(int newTablesCount) {
		this.tablesCount = newTablesCount;
		// Headers and tailers are sized first, so the layout run from the panel getter finds one
		// grid for each column. showHeader and showTailer skip indexes they lack.
		this.getHeaderList();
		this.getTailerList();
		this.getFullMarket3PricePanelList();
	}

	private void setTailerList(ScsGrid[] newTailerList) {
		this.tailerList = newTailerList;
	}

	public void setTrader(String t) {
	}

	private void setUmp(ump newUmp) {
		this.umpMsg = newUmp;
	}

	public void setWinStyle(int newWinStyle) {
		this.winStyle = newWinStyle;
	}

	public void setWriteLocalFile(boolean newWriteLocalFile) {
		this.writeLocalFile = newWriteLocalFile;
	}

	private void showHeader(int index, int x, int y) {
		// Ignored when headers are off or the column has no grid.
		if (this.isHeader()) {
			if (this.getHeaderList() == null) {
				return;
			}
			if (index < 0 || index >= this.getHeaderList().length) {
				return;
			}
			this.getHeaderList()[index].setLocation(x, y);
		}
	}

	private void showTailer(int index, int x, int y) {
		if (this.isFooter()) {
			if (this.getTailerList() == null) {
				return;
			}
			if (index < 0 || index >= this.getTailerList().length) {
				return;
			}
			this.getTailerList()[index].setLocation(x, y);
		}
	}

	/**
	 * Observer method, called when the observed subject changes. A favorite
	 * list reply fills the panels; anything else goes to the super class.
	 */
	public void update(java.util.Observable o, Object obj) {
		// Only rmp replies are handled here. Other observables go to the superclass.
		rmp r = rmp.parse(o);
		if (r != null) {
			try {
				com.fs.fisweb.market.data.SecuritiesFavorite secFab = r.getSecuritiesFavorite();
				if (secFab != null) {
					StringBuffer temp = new StringBuffer();
					// Names are joined with commas between them, so three entries A, B and C give
					// "A,B,C". Joining stops at the first missing entry.
					for (int i = 0; i < secFab.getFavoriteCount(); i++) {
						if (secFab.getIndexSecuriyFavorite(i) == null) {
							break;
						}
						temp.append(secFab.getIndexSecuriyFavorite(i).getSecName());
						if (i != secFab.getFavoriteCount() - 1) {
							temp.append(',');
						}
					}
					this.symbolList = temp.toString();
					// The joined names go straight to the panels. Errors are logged and the reply
					// is still treated as handled.
					this.sendSymbolList(this.symbolList);
					return;
				} else {
					return;
				}
			} catch (Exception e) {
				IFisSystem.println("catch exception in update : SFullMarket3PriceScreen");
				IFisSystem.println(e);
				return;
			}
		} // end if
		super.update(o, obj);
	}
}
