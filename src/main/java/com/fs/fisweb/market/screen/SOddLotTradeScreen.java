/*
 * Builds an AWT screen that shows odd-lot trade tables for a symbol typed into an auto-complete
 * field, next to stock info, price and transaction bars. Pressing Enter calls sendSymbol, which
 * accepts "ALL" or a valid stock. It then picks a two-table layout with the info panels or a
 * three-table layout without them, rebuilds the tables through setTablesCount when the count
 * changes, and gives the symbol to the first table. Page navigation and the page label follow the
 * first table, while the total page count comes from the most recently built table. Zooming runs
 * in order: removeMessages records the first record of the current page, doExpand or doBackExpand
 * change the row count and compute the page holding that record, and managePage, called from
 * sendSymbol, applies that page.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.market.screen.component.MarketPriceInputBarPanel;
import com.fs.fisweb.market.screen.component.SOddLotStockInfoPanel;
import com.fs.fisweb.market.screen.component.SOddLotTradePanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.market.screen.component.TransactionBarPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;

import java.util.Observable;

/**
 * Odd lot order browse screen with multiple trade tables and zoomable table
 * view.
 */
public class SOddLotTradeScreen extends BaseScreen {
	/**
	 * Symbol entry field; its text is read on Enter and reset to startSec when an entered symbol
	 * is rejected.
	 */
	private TextAutoPanel symbolText = null;
	private String startSec = "";
	/**
	 * Together with the extra pixel in setTablesCount, adjacent tables are placed table width plus
	 * 3 pixels apart.
	 */
	private static int PANEL_GAP = 2;
	EventHandler eventHandler = new EventHandler();

	/**
	 * One-pixel-wide white labels drawn as separators between tables and after the info panel;
	 * resize sets their heights.
	 */
	private java.awt.Label[] tableGab = null;
	private int tablesCount = 2;
	/**
	 * Sized to tablesCount when lazily created; setTablesCount nulls it so the next access
	 * allocates an array of the new size.
	 */
	private SOddLotTradePanel[] oddLotTradePanelList = null;
	/**
	 * Holds whichever panel getoddLotTradePanel created last; after setTablesCount this is the
	 * rightmost table, which getTotalPage and resize read.
	 */
	private SOddLotTradePanel oddLotTradePanel = null;
	private SOddLotStockInfoPanel sOddLotStockInfoPanel1 = null;
	private MarketPriceInputBarPanel marketPriceInputBarPanel1 = null;
	private TransactionBarPanel transactionBarPanel1 = null;

	/**
	 * True while "ALL" is shown; it hides the info panels and makes setSymbol always send "ALL".
	 */
	private boolean isAllSymbolState = false;

	private int defaultRow = 9;
	private int expandRow = 18;
	/**
	 * -1 is the normal state, 0 means an expand is pending and 1 means a return to default rows is
	 * pending; managePage resets it to -1.
	 */
	private int requestFlag = -1;
	/**
	 * Page to apply after a zoom change; managePage swaps it with the table's current page, and 0
	 * means none was computed.
	 */
	private int zoomSavePage = 0;
	/**
	 * One-based index of the first record on the page shown when removeMessages last ran, e.g. 9
	 * rows on page 3 gives 19.
	 */
	private int recNo = 0;
	/**
	 * Row count last passed to setNumberOfRows; resize compares it with expandRow to choose the
	 * expanded or default height.
	 */
	private int numberOfRow = 0;

	class EventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			// Only key presses from the symbol field are forwarded; other sources and key release
			// or type events are ignored.
			if (e.getSource() == SOddLotTradeScreen.this.getSymbolText())
				connEtoC1(e);
		}

		public void keyReleased(java.awt.event.KeyEvent e) {
		}

		public void keyTyped(java.awt.event.KeyEvent e) {
		}
	};

	public SOddLotTradeScreen() {
		super();
		initialize();
	}

	public SOddLotTradeScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * Unlike the other constructors this one does not run initialize, so no child components,
	 * listeners or parameters are set up.
	 */
	public SOddLotTradeScreen(java.awt.LayoutManager layout) {
		super(layout);
	}

	public void clearScreen() {
		for (int i = 0; i < this.getOddLotTradePanelList().length; i++) {
			this.getOddLotTradePanelList()[i].clear();
		}
	}

	/**
	 * connEtoC1: (SymbolText.key.keyPressed(java.awt.event.KeyEvent) -->
	 * SOddLotTradeScreen.symbolText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		// Any throwable from the key handling goes to handleException instead of propagating into
		// the AWT event thread.
		try {
			this.symbolText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Undo the expand back to defaultRow.
	 */
	public void doBackExpand() {
		requestFlag = 1;

		this.setNumberOfRows(defaultRow);

		// recNo is divided by the smaller row count and rounded up, so record 19 with 9 rows lands
		// on page 3; an unset recNo of 0 is clamped to page 1.
		zoomSavePage = (int) Math.ceil(MathUtils.divide(recNo, defaultRow));
		if (zoomSavePage <= 0)
			zoomSavePage = 1;
		this.resize();

	}

	/**
	 * Expand to expandRow.
	 */
	public void doExpand() {
		requestFlag = 0;

		this.setNumberOfRows(expandRow);

		// Same rounding for the larger page size: record 19 with 18 rows lands on page 2.
		zoomSavePage = (int) Math.ceil(MathUtils.divide(recNo, expandRow));

		if (zoomSavePage <= 0)
			zoomSavePage = 1;
		this.resize();

	}

	public String getAccount() {
		return null;
	}

	public int getDefaultRow() {
		return defaultRow;
	}

	public int getExpandRow() {
		return expandRow;
	}

	private MarketPriceInputBarPanel getMarketPriceInputBarPanel1() {
		if (marketPriceInputBarPanel1 == null) {
			try {
				marketPriceInputBarPanel1 = new MarketPriceInputBarPanel();
				marketPriceInputBarPanel1.setName("MarketPriceInputBarPanel1");
				marketPriceInputBarPanel1.setBounds(95, 22, 371, 20);
				marketPriceInputBarPanel1.setSendRequestMessage(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return marketPriceInputBarPanel1;
	}

	/**
	 * Odd lot trade table panel.
	 * 
	 * @return com.fs.fisweb.market.screen.component.SOddLotTradePanel
	 */
	private SOddLotTradePanel getoddLotTradePanel() {
		if (oddLotTradePanel == null) {
			try {
				oddLotTradePanel = new SOddLotTradePanel();
				oddLotTradePanel.setName("oddLotTradePanel");
				oddLotTradePanel.setBounds(274, 44, 276, 197);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return oddLotTradePanel;
	}

	public SOddLotTradePanel[] getOddLotTradePanelList() {
		if (oddLotTradePanelList == null) {
			oddLotTradePanelList = new SOddLotTradePanel[this.getTablesCount()];
		}
		return oddLotTradePanelList;
	}

	/**
	 * Get the page number from first table screen to display.
	 * 
	 * @return page number
	 */
	public int getPage() {
		return this.getOddLotTradePanelList()[0].getPageNumber();
	}

	public String getSecSymbol() {
		return this.getSymbolText().getText();
	}

	private SOddLotStockInfoPanel getSOddLotStockInfoPanel1() {
		if (sOddLotStockInfoPanel1 == null) {
			try {
				sOddLotStockInfoPanel1 = new SOddLotStockInfoPanel();
				sOddLotStockInfoPanel1.setName("SOddLotStockInfoPanel1");
				sOddLotStockInfoPanel1.setBounds(0, 44, 268, 236);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return sOddLotStockInfoPanel1;
	}

	public String getStartSec() {
		return startSec;
	}

	/**
	 * Return the SymbolText property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.TextAutoPanel
	 */
	private TextAutoPanel getSymbolText() {
		if (symbolText == null) {
			try {
				symbolText = new TextAutoPanel();
				symbolText.setName("SymbolText");
				symbolText.setHotKeyType(1);
				symbolText.setBackToValidSec(true);
				symbolText.setBounds(1, 22, 92, 20);
				symbolText.setTextNotBlank(true);
				symbolText.setMaxLength(8);
				symbolText.setAllSecValid(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return symbolText;
	}

	public java.awt.Label[] getTableGab() {
		return tableGab;
	}

	public int getTablesCount() {
		return tablesCount;
	}

	/**
	 * Get total page to display.
	 * 
	 * @return page value
	 */
	public int getTotalPage() {
		// Uses the most recently built table, not the first one, and reports at least 1 so the
		// label never shows zero pages.
		return this.getoddLotTradePanel().getPageCount() > 1 ? this
				.getoddLotTradePanel().getPageCount() : 1;
	}

	public String getTrader() {
		return null;
	}

	/**
	 * Transaction bar panel.
	 * 
	 * @return com.fs.fisweb.market.screen.component.TransactionBarPanel
	 */
	private TransactionBarPanel getTransactionBarPanel1() {
		if (transactionBarPanel1 == null) {
			try {
				transactionBarPanel1 = new TransactionBarPanel();
				transactionBarPanel1.setName("TransactionBarPanel1");
				transactionBarPanel1.setBounds(468, 20, 329, 20);
				transactionBarPanel1.setSectorView(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return transactionBarPanel1;
	}

	/**
	 * The body is empty, so every exception routed here stops without output.
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/*
	 * Initial event handler.
	 */
	private void initConnections() throws java.lang.Exception {
		getSymbolText().addKeyListener(eventHandler);
	}

	/**
	 * Initial all GUI object.
	 */
	private void initialize() {

		try {
			setName("SOddLotTradeScreen");
			setPage(1);
			setShowTitleBar(true);
			setShowAllPage(true);
			setShowPageControlBar(true);
			setSize(800, 302);
			setTitle("ODD LOT ORDER BROWSE");
			add(getSymbolText(), this.getSymbolText().getName());
			add(getoddLotTradePanel(), this.getoddLotTradePanel().getName());
			add(getSOddLotStockInfoPanel1(), this
					.getSOddLotStockInfoPanel1().getName());
			add(getMarketPriceInputBarPanel1(), this
					.getMarketPriceInputBarPanel1().getName());
			add(getTransactionBarPanel1(), this.getTransactionBarPanel1()
					.getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		this.setBackground(super.getBackground("BASE1"));
		this.setForeground(super.getForeground("BASE1"));
		this
				.getControlBarPanel()
				.setBackground(super.getBackground("BASE6"));
		this
				.getControlBarPanel()
				.setForeground(super.getForeground("BASE6"));
		this
				.getSymbolText()
				.setBackground(super.getBackground("BACK10"));
		this
				.getSymbolText()
				.setForeground(super.getForeground("BACK10"));
		// Slot 0 receives the panel already added above, so the setTablesCount call inside
		// manageParameters can remove it from the container before building the new tables.
		this.getOddLotTradePanelList()[0] = this.getoddLotTradePanel();
		// Must run after the child panels exist, because it rebuilds the tables and sends the
		// start symbol.
		this.manageParameters();

	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	@SuppressWarnings("deprecation")
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			SOddLotTradeScreen aSOddLotTradeScreen = new SOddLotTradeScreen();
			frame.add("Center", aSOddLotTradeScreen);
			frame.setSize(aSOddLotTradeScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			// The frame is shown first so its insets are known, then enlarged by them so the
			// content area matches the screen's own size.
			frame
					.setSize(frame.getWidth() + insets.left + insets.right,
							frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.fisweb.base.BaseScreen");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Adjust page number for handling zoom view.
	 */
	public void managePage(int pageIndex) {
		// No zoom pending: the table goes back to page 1 and any saved page is dropped.
		if (requestFlag == -1) {
			// Normal state
			this.getOddLotTradePanelList()[pageIndex].setPageNumber(1);
			this.zoomSavePage = 0;
			return;
		}

		/* Backup current page */
		int page = 0;
		// Swap: the table takes the page computed by doExpand or doBackExpand, and its previous
		// page is kept in zoomSavePage.
		if (zoomSavePage != 0) {
			page = this.getOddLotTradePanelList()[pageIndex].getPageNumber();
			this.getOddLotTradePanelList()[pageIndex].setPageNumber(zoomSavePage);
			zoomSavePage = page;
		} else {
			IFisSystem.println("Calculating zoomed page error");
		}
		requestFlag = -1;
	}

	/**
	 * Read the screen parameters.
	 */

	private void manageParameters() {
		this.setStartSec(Parameter.getParameterString(
				super.getPropertiesScreen(), "StartSec", ""));
		// Calling setTablesCount directly always rebuilds the tables, even when the configured
		// count equals the default 2.
		this.setTablesCount(Parameter.getParameterInt(getPropertiesScreen(),
				"TablesCount", getTablesCount()));

		defaultRow = Parameter.getParameterInt(getPropertiesScreen(),
				"RowsCount", defaultRow);
		expandRow = Parameter.getParameterInt(getPropertiesScreen(),
				"ExpandRowsCount", expandRow);

		// Sets rows on the freshly built tables and records numberOfRow for resize.
		this.setNumberOfRows(defaultRow);

		// Goes through sendSymbol, which can rebuild the tables again, for example with 3 tables
		// when StartSec is "ALL".
		this.setSymbol(getStartSec());

	}

	/**
	 * Response for next page event.
	 */

	public void nextPage() {
		this.getOddLotTradePanelList()[0].nextPage();
		this.setPageLabel();
	}

	/**
	 * Response for previous page event.
	 */
	public void prevPage() {
		this.getOddLotTradePanelList()[0].prevPage();
		this.setPageLabel();
	}

	/**
	 * Remove all tables and set default state.
	 */
	public void removeMessages() {
		// Captured before the tables are cleared so the current page is still readable; doExpand
		// and doBackExpand later turn it into a page for the new row count.
		recNo = this.getoddLotTradePanel().getNumberOfRows()
				* (this.getPage() - 1) + 1;
		super.removeMessages();
		for (int i = 0; i < this.getOddLotTradePanelList().length; i++) {
			this.getOddLotTradePanelList()[i].cancelRequest();
			this.getOddLotTradePanelList()[i].clear();
			this.getOddLotTradePanelList()[i].setSecSymbol("");
		}
		this.requestFlag = -1;
	}

	public void requestFocus() {
		this.getSymbolText().requestFocus();
	}

	/**
	 * Only the most recently built table gets its rows and page reset; other tables and
	 * numberOfRow are left unchanged.
	 */
	public void resetExpand() {
		requestFlag = -1;
		this.recNo = 0;
		this.zoomSavePage = 0;
		this.getoddLotTradePanel().setNumberOfRows(defaultRow);
		this.getoddLotTradePanel().setPageNumber(1);

	}

	public void resize() {
		// Expanded height ends at the bottom of the tables, default height at the bottom of the
		// info panel; both trim 20 pixels, e.g. 44 + 236 - 20 = 260 for the default info panel
		// bounds.
		if (numberOfRow == expandRow) {
			this.setSize(this.getSize().width, this.getoddLotTradePanel()
					.getLocation().y
					+ this.getOddLotTradePanelList()[0]
							.getSize().height - 20);
		} else {
			this.setSize(this.getSize().width, this
					.getSOddLotStockInfoPanel1().getLocation().y
					+ this.getSOddLotStockInfoPanel1().getSize().height - 20);
		}
		// Every separator, including ones not added to the container, is stretched to the height
		// chosen above.
		if (this.getTableGab() != null) {
			for (int i = 0; i < this.getTableGab().length; i++) {
				if (numberOfRow == expandRow) {
					tableGab[i].setSize(1, this.getoddLotTradePanel().getSize().height);
				} else {
					tableGab[i].setSize(1, this
							.getSOddLotStockInfoPanel1().getSize().height);
				}
			}
		}
	}

	private void sendSymbol(String symbol) {

		// Anything other than "ALL" or a valid stock is rejected, and the field shows startSec
		// again.
		if (Compare.equalsIgnoreCase(symbol, "ALL")
				|| SecurityFunction.isValidStock(symbol)) {

			startSec = symbol;
			if (!Compare.symbolEquals(this.getSymbolText().getText(), symbol)) {
				if (symbol != null) {
					this.getSymbolText().setText(symbol.trim().toUpperCase());
				} else {
					this.getSymbolText().setText("");
				}

			}

			// Runs before the info panels are updated because it decides whether they are visible
			// and may rebuild the table array.
			setScreenState(symbol);
			if (!isAllSymbolState) {
				this.getSOddLotStockInfoPanel1().setSecSymbol(symbol);
				this.getMarketPriceInputBarPanel1().setSecSymbol(symbol);
				this.getTransactionBarPanel1().setSecSymbol(symbol);
			}
			// The zoom page is applied to table 0 before clearScreen and before the new symbol is
			// set, so the table's request uses the adjusted page.
			this.managePage(0);
			clearScreen();
			this.getOddLotTradePanelList()[0]
					.setSecSymbol(symbol);
		} else {
			this.getSymbolText().setText(startSec);
		}
		// Selecting characters 0 to 10 covers the whole entry, since the field accepts at most 8
		// characters.
		this.getSymbolText().setSelectionStart(0);
		this.getSymbolText().setSelectionEnd(10);
		this.requestFocus();
	}

	public void setAccount(String acc) {
	}

	public void setDefaultRow(int newDefaultRow) {
		defaultRow = newDefaultRow;
	}

	public void setExpandRow(int newExpandRow) {
		expandRow = newExpandRow;
	}

	public void setNumberOfRows(int row) {
		numberOfRow = row;
		for (int i = 0; i < this.getOddLotTradePanelList().length; i++) {
			this.getOddLotTradePanelList()[i]
					.setNumberOfRows(row);
		}
	}

	public void setOddLotTradePanelList(
			SOddLotTradePanel[] newOddLotTradePanelList) {
		oddLotTradePanelList = newOddLotTradePanelList;
	}

	private void setPageLabel() {
		this.setPage(this.getPage());
		this.setAllPage(this.getTotalPage());
	}

	private void setScreenState(String symbol) {

		int tableCount;
		if (Compare.equalsIgnoreCase(symbol, "ALL")) {
			isAllSymbolState = true;
			tableCount = 3;
		} else {
			isAllSymbolState = false;
			tableCount = 2;
		}

		// Visibility is set before setTablesCount because that method reads the info panel's
		// visibility to choose the starting x and the separator count.
		this.getSOddLotStockInfoPanel1().setVisible(!isAllSymbolState);
		this.getMarketPriceInputBarPanel1().setVisible(!isAllSymbolState);
		this.getTransactionBarPanel1().setVisible(!isAllSymbolState);

		// The tables are rebuilt only when the layout's table count changes, e.g. switching from a
		// stock to "ALL" moves from 2 to 3.
		if (tableCount != getTablesCount()) {
			setTablesCount(tableCount);
		}

	}

	public void setStartSec(String newStartSec) {
		// An equal symbol returns early, so the field text is left untouched.
		if (Compare.symbolEquals(startSec, newStartSec)) {
			return;
		}
		this.startSec = newStartSec;
		getSymbolText().setText(this.startSec);
	}

	public void setSymbol(String s) {
		getSymbolText().setText("");
		// Null or empty input falls back to startSec, but while "ALL" is shown any input is
		// replaced by "ALL".
		if (!isAllSymbolState) {
			if (s == null || Compare.equals(s, "")) {
				s = this.getStartSec();
			}
		} else {
			s = "ALL";
		}
		sendSymbol(s);
	}

	/**
	 * Set the TableGab property value.
	 * 
	 * @param newTableGab
	 *            java.awt.Label[]
	 */

	public void setTableGab(java.awt.Label[] newTableGab) {
		tableGab = newTableGab;
	}

	/**
	 * Set the TablesCount property value.
	 * 
	 * @see #getTablesCount
	 * @param newTablesCount
	 *            int
	 */
	public void setTablesCount(int newTablesCount) {
		tablesCount = newTablesCount;
		// Old tables and separators are taken out of the container before the array is nulled, so
		// no stale panels stay on screen.
		if (this.getOddLotTradePanelList() != null
				&& this.getOddLotTradePanelList().length > 0) {
			for (int i = 0; i < this.getOddLotTradePanelList().length; i++) {
				if (this.getOddLotTradePanelList()[i] != null)
					remove(this
							.getOddLotTradePanelList()[i]);
			}
		}
		this.setOddLotTradePanelList(null);

		if (this.getTableGab() != null) {
			for (int i = 0; i < this.getTableGab().length; i++) {
				remove(tableGab[i]);
			}
		}
		this.setTableGab(null);

		int startX;
		int totalLine;
		// With the info panel shown, tables start 3 pixels right of it and one separator goes at
		// its edge; hidden, tables start at x 0 and one more label is allocated.
		if (this.getSOddLotStockInfoPanel1().isVisible()) {
			startX = this.getSOddLotStockInfoPanel1().getSize().width + 3;
			totalLine = tablesCount;
		} else {
			startX = 0;
			totalLine = tablesCount + 1;
		}

		tableGab = new java.awt.Label[totalLine];
		int i;
		for (i = 0; i < totalLine; i++) {
			tableGab[i] = new java.awt.Label();
			tableGab[i].setName("gab" + i);
			tableGab[i].setText(null);
			tableGab[i].setBackground(java.awt.Color.white);
			tableGab[i].setVisible(true);
		}

		// The last label becomes the separator at the info panel's right edge, aligned with the
		// tables' top.
		if (this.getSOddLotStockInfoPanel1().isVisible()) {
			add(tableGab[totalLine - 1], tableGab[totalLine - 1].getName());
			tableGab[totalLine - 1].setLocation(this
					.getSOddLotStockInfoPanel1().getSize().width,
					this.getoddLotTradePanel().getLocation().y);
		}

		int x = -1;
		int y = 1;
		int keepRow;

		// getoddLotTradePanel always returns a panel, so the row count is taken from the last
		// existing table and kept across the rebuild.
		if (this.getoddLotTradePanel() != null) {
			keepRow = this.getoddLotTradePanel().getNumberOfRows();
		} else {
			keepRow = defaultRow;
		}

		for (i = 0; i < tablesCount; i++) {

			// Clearing the field makes getoddLotTradePanel build a new panel for each slot,
			// starting from the default bounds.
			this.oddLotTradePanel = null;
			this.getOddLotTradePanelList()[i] = this.getoddLotTradePanel();

			// Only the rightmost table is told to send request messages.
			if (i == tablesCount - 1)
				this.getoddLotTradePanel().setSendRequestMessage(true);

			this.getoddLotTradePanel().setName(
					this.getoddLotTradePanel().getName() + i);
			add(this.getoddLotTradePanel(), this.getoddLotTradePanel().getName());
			// x advances by table width plus 3, e.g. with the info panel at 268 wide and tables
			// 276 wide: 271, then 550, then 829.
			if (x == -1) {
				x = startX;
			} else {
				x = x + this.getoddLotTradePanel().getSize().width + PANEL_GAP + y;
			}
			this.getoddLotTradePanel().setLocation(x, this
					.getoddLotTradePanel().getLocation().y);
			this.getoddLotTradePanel().setNumberOfRows(keepRow);

			// Each table except the rightmost gets a separator at its right edge, inside the
			// 3-pixel gap before the next table.
			if (i != tablesCount - 1) {
				add(tableGab[i], tableGab[i].getName());
				tableGab[i].setLocation(x + this.getoddLotTradePanel().getSize().width,
						this.getoddLotTradePanel().getLocation().y);
			}
		}

		// The screen height and separator heights depend on the new tables, so they are recomputed
		// last.
		resize();

	}

	protected void setTrader(String trader) {
	}

	/**
	 * Symbol input place event handler.
	 */
	public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {

		// Only Enter submits the field's text; other keys are left to the field.
		if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
			sendSymbol(getSymbolText().getText());
		}
	}

	public void update(Observable o, Object arg) {
		super.update(o, arg);
		// After the base class handles the update, the page and total page labels are refreshed
		// from the tables.
		this.setPageLabel();
	}
}
