/*
 * Shows two paged grids of securities, one of top gainers and one of top losers; it builds the
 * page requests and fills rows from the replies. gainLossType picks the request family and
 * showingType (from screen properties) picks the grids. setMessage puts the A05, A15 or APG
 * request in message slot 0 and the A06, A16 or APL request in slot 1. update parses each incoming
 * message, drops it unless its type fits the current modes and its page equals pageNumber, records
 * the last page, and passes it to setGridValue. setGridValue picks a grid by reply type and writes
 * one cell per configured column. Paging resends requests; setNumberOfRow clears, resizes and
 * re-requests.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.DPColor;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.GridMenu;
import com.fs.fisweb.base.screen.component.PopupMenuScreen;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.TopGainLoss;
import com.fs.fisweb.market.data.TopGainLossAll;
import com.fs.fisweb.market.msg.sec_info.A05;
import com.fs.fisweb.market.msg.sec_info.A06;
import com.fs.fisweb.market.msg.sec_info.A15;
import com.fs.fisweb.market.msg.sec_info.A16;
import com.fs.fisweb.market.msg.sec_info.APG;
import com.fs.fisweb.market.msg.sec_info.APL;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MarketStatusFunction;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.torrenix.awt.ScsGrid;

/**
 * The panel acts as the ColumnSelectable for both of its grids; initialize registers it on each
 * grid through setColumnSelectTable.
 */
public class TopGainLossPanel extends BasePanel implements
		com.fs.fisweb.base.component.ColumnSelectable

{

	/**
	 * Popup passed to GridMenu on each mouse press in either grid; created and added to the panel
	 * in initialize.
	 */
	private PopupMenuScreen pPopupMenu = null;
	/**
	 * Static, so every instance shares the applet fetched from MsgManager in the latest
	 * initialize; handed to GridMenu.sht2Scrn on mouse presses.
	 */
	private static MainApplet MAIN_APPLET = null;
	/**
	 * Both grid fields stay null until their getters first run, so code reads them only through
	 * getTopGainGrid and getTopLossGrid.
	 */
	private ScsGrid ivjTopGainGrid = null;
	private ScsGrid ivjTopLossGrid = null;
	/**
	 * Last page reported by gain and loss replies; nextPage uses them as upper bounds. They start
	 * at 1, so nextPage does nothing until a reply has set a higher count.
	 */
	private int pageGainCount = 1;
	private int pageLossCount = 1;
	/**
	 * Rows per page, sent as items per page in every request and used to number rows across pages;
	 * the default 9 matches the row count the grid getters set.
	 */
	private int numberOfRow = 9;
	/**
	 * One-based current page shared by both grids; each request carries it, and update drops
	 * replies for any other page.
	 */
	private int pageNumber = 1;
	/**
	 * Created in initScreenVariable; setGridValue colours and writes most cells through it, so
	 * replies handled before that point fail inside setGridValue's catch.
	 */
	private DPCompare compare;
	/**
	 * The latest reply that passed update's filters, stored just before it is drawn.
	 */
	private TopGainLossAll topData;

	/**
	 * Column list for the modes other than pre-open; the first comma-separated field is a column
	 * name of the kind setGridValue matches on column type.
	 */
	private String[] columnSettings = { "Blank,5,L", "Symbol,140,L",
			"Volume,115,R", "Average,65,R,AVG", "HighPrice,65,R",
			"LowPrice,65,R", "BidPrice,65,R", "OfferPrice,65,R",
			"LastPrice,65,R", "Change,60,R,CHG", "PercentChange,60,R,%CHG",
			" ,5,R" };

	/**
	 * Column list for the pre-open modes P and Z; it has OpenPrice where the other list has
	 * LastPrice and no leading Blank column.
	 */
	private String[] columnSettings2 = { "Symbol,140,L", "Volume,115,R",
			"Average,65,R", "HighPrice,65,R", "LowPrice,65,R",
			"BidPrice,65,R", "OfferPrice,65,R", "OpenPrice,65,R",
			"Change,60,R", "PercentChange,60,R", " ,12,R" };

	/**
	 * Mode codes held in gainLossType: V and X send A05/A06 with the include or exclude flag, F
	 * sends A15/A16, P and Z send APG/APL with those flags.
	 */
	public static final char GAIN_LOSS = 'V';
	public static final char GAIN_LOSS_EXCLUDE_DW = 'X';
	public static final char GAIN_LOSS_FOREIGN = 'F';
	public static final char GAIN_LOSS_PREOPEN = 'P';
	public static final char GAIN_LOSS_PREOPEN_EXCLUDE_DW = 'Z';

	/**
	 * Changed only by setGainLossType, which neither resends requests nor redraws.
	 */
	private char gainLossType = GAIN_LOSS;
	/**
	 * Filled in initialize with the gain grid at index 0 and the loss grid at index 1.
	 */
	private ScsGrid[] listTopGainLossGrid = null;
	/**
	 * Lets the first setNumberOfRow call run in full even when the new row count equals the
	 * current one.
	 */
	private boolean first = true;

	/**
	 * Header effect style from the WindowStyle property; initScreenVariable applies it only when
	 * it is above 0, so the default -1 leaves headers as they are.
	 */
	private int winStyle = -1;
	/**
	 * Values of showingType: 0 shows both grids, 1 only gain, 2 only loss; any other value matches
	 * no case in the switches, so those methods do nothing.
	 */
	private static final int BOTH_GAIN_LOSS = 0;
	private static final int ONLY_GAIN = 1;
	private static final int ONLY_LOSS = 2;
	private int showingType = 0;
	/**
	 * From the VxMode property; when true, price cells get an extra compareTVax comparison against
	 * the close price before they are written.
	 */
	private boolean pVxMode;

	/**
	 * Full column set offered for selection, with a Flag entry that has no width or alignment
	 * fields.
	 */
	private String[] columnSettingAll = { "Blank,5,L", "Symbol,80,L",
			"Volume,125,R", "Average,70,R", "HighPrice,70,R",
			"LowPrice,70,R", "BidPrice,70,R", "OfferPrice,70,R", "Flag",
			"LastPrice,70,R", "OpenPrice,70,R", "Change,70,R,CHANGE",
			"PercentChange,70,R,%CHANGE", " ,5,R" };

	/**
	 * Snapshot taken at the end of initScreenVariable, after the screen properties have been
	 * applied.
	 */
	private String[] columnSettingDefault;
	/**
	 * Running row number shown in the No column; setGridValue resets it for every reply, so
	 * numbering continues across pages.
	 */
	private int CountLine = 0;
	/**
	 * Flags passed to setReqFlag on the A05, A06, APG and APL requests.
	 */
	public static final int REQ_GAIN_LOSS_INCLUDE_DW = 1;
	public static final int REQ_GAIN_LOSS_EXCLUDE_DW = 2;

	/**
	 * Class to connect the event handler
	 */
	class IvjEventHandler implements java.awt.event.MouseListener {
		public void mouseClicked(java.awt.event.MouseEvent e) {
		};

		public void mouseEntered(java.awt.event.MouseEvent e) {
		};

		public void mouseExited(java.awt.event.MouseEvent e) {
		};

		/**
		 * A press is routed by the grid it came from; the other mouse events are ignored.
		 */
		public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == TopGainLossPanel.this.getTopGainGrid())
				connEtoC1(e);
			if (e.getSource() == TopGainLossPanel.this.getTopLossGrid())
				connEtoC2(e);
		};

		public void mouseReleased(java.awt.event.MouseEvent e) {
		};
	};
	/**
	 * One handler instance serves both grids; initConnections registers it on each.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * Only this constructor runs initialize; the layout constructor below leaves the grids
	 * unadded, with no listeners or grid list.
	 */
	public TopGainLossPanel() {
		super();
		initialize();
	}

	/**
	 * @param layout
	 *            java.awt.LayoutManager
	 */
	public TopGainLossPanel(java.awt.LayoutManager layout) {
		super(layout);
	}

	/**
	 * Method for check in checkCancelMessage method.
	 * 
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		// Returns true for every index and message.
		return true;
	}

	/**
	 * Method for check in checkRequestMessage method.
	 * 
	 */
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		// Returns true for every index and message.
		return true;
	}

	/**
	 * Clear Grid data
	 * 
	 */
	public void clear() {
		// setRepaint covers only the grids of the current showingType, so in a single-grid mode
		// the hidden grid is blanked with its repaint left unchanged.
		setRepaint(false);
		try {
			// Each grid is walked with its own row and column counts, since single-grid modes
			// resize only the shown grid.
			for (int row = 0; row < getTopGainGrid().getNumberOfRows(); row++) {
				for (int col = 0; col < getTopGainGrid().getNumberOfColumns(); col++) {
					this.getTopGainGrid().setGridCell(row, col, null);
				}
			}
			for (int row = 0; row < getTopLossGrid().getNumberOfRows(); row++) {
				for (int col = 0; col < getTopLossGrid().getNumberOfColumns(); col++) {
					this.getTopLossGrid().setGridCell(row, col, null);
				}
			}
		} catch (Exception e) {
			// The first exception ends the blanking loop; control falls through so repaint is
			// still turned back on.
			IFisSystem
					.println("Catch Exception in TopGainLossPanel : clear");
		}
		setRepaint(true);
	}

	/**
	 * Clear Grid data
	 * 
	 */

	public void clearGainGrid() {
		// setGridValue calls this before refilling, so rows left from a longer earlier page do not
		// stay on screen.
		getTopGainGrid().setRepaint(false);
		try {
			for (int row = 0; row < getTopGainGrid().getNumberOfRows(); row++) {
				for (int col = 0; col < getTopGainGrid().getNumberOfColumns(); col++) {
					this.getTopGainGrid().setGridCell(row, col, null);
				}
			}
		} catch (Exception e) {
			IFisSystem
					.println("Catch Exception in TopGainLossPanel : clearGainGrid");
		}
		getTopGainGrid().setRepaint(true);
	}

	/**
	 * Clear Grid data
	 * 
	 */

	public void clearLossGrid() {
		// Loss-grid version of clearGainGrid; setGridValue calls it for replies that go to the
		// loss grid.
		getTopLossGrid().setRepaint(false);
		try {
			for (int row = 0; row < getTopLossGrid().getNumberOfRows(); row++) {
				for (int col = 0; col < getTopLossGrid().getNumberOfColumns(); col++) {
					this.getTopLossGrid().setGridCell(row, col, null);
				}
			}
		} catch (Exception e) {
			IFisSystem
					.println("Catch Exception in TopGainLossPanel : clearLossGrid");
		}
		getTopLossGrid().setRepaint(true);
	}

	/**
	 * connEtoC1: (TopGainGrid.mousePressed(java.awt.event.MouseEvent) -->
	 * TopGainLossPanel.topGainGrid_MousePressed(Ljava.awt.event.MouseEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.MouseEvent
	 */
	private void connEtoC1(java.awt.event.MouseEvent arg1) {
		// Any Throwable from the handler goes to handleException, whose body is empty, so it goes
		// no further.
		try {
			this.topGainGrid_MousePressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2: (TopLossGrid.mousePressed(java.awt.event.MouseEvent) -->
	 * TopGainLossPanel.topLossGrid_MousePressed(Ljava.awt.event.MouseEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.MouseEvent
	 */
	private void connEtoC2(java.awt.event.MouseEvent arg1) {
		// Same wrapping as connEtoC1, for presses on the loss grid.
		try {
			this.topLossGrid_MousePressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Method generateA05.
	 * 
	 * @return A05
	 */
	private A05 generateA05(int reqFlag) {
		// Returns null when pageNumber is zero or negative, and setMessage passes that null to
		// changeMessage unchanged. Example: pageNumber 2 and numberOfRow 9 ask for page 2 with 9
		// items per page.
		if (pageNumber > 0) {
			A05 a05 = new A05(getScreen());
			a05.setPageNumber(pageNumber);
			a05.setItemPerPage(numberOfRow);
			a05.setReqFlag(reqFlag);
			a05.setRequestDynamic();
			return a05;
		} else
			return null;
	}

	/**
	 * Method generateA06.
	 * 
	 * @return A06
	 */
	private A06 generateA06(int reqFlag) {
		// Same rule as generateA05: null for a page number below 1, otherwise page, item count,
		// flag and dynamic request set.
		if (pageNumber > 0) {
			A06 a06 = new A06(getScreen());
			a06.setPageNumber(pageNumber);
			a06.setItemPerPage(numberOfRow);
			a06.setReqFlag(reqFlag);
			a06.setRequestDynamic();
			return a06;
		} else
			return null;
	}

	/**
	 * Method generateA15.
	 * 
	 * @return A15
	 */
	private A15 generateA15() {
		// Same as the other builders but sets no request flag, so the F mode has no include or
		// exclude choice.
		if (pageNumber > 0) {
			A15 a15 = new A15(getScreen());
			a15.setPageNumber(pageNumber);
			a15.setItemPerPage(numberOfRow);
			a15.setRequestDynamic();
			return a15;
		} else
			return null;
	}

	/**
	 * Method generateA16.
	 * 
	 * @return A16
	 */
	private A16 generateA16() {
		if (pageNumber > 0) {
			A16 a16 = new A16(getScreen());
			a16.setPageNumber(pageNumber);
			a16.setItemPerPage(numberOfRow);
			a16.setRequestDynamic();
			return a16;
		} else
			return null;
	}

	/**
	 * Method generateAPG.
	 * 
	 * @return APG
	 */
	private APG generateAPG(int reqFlag) {
		// Pre-open gain request; it carries the flag chosen by the P or Z mode in setMessage.
		if (pageNumber > 0) {
			APG apg = new APG(getScreen());
			apg.setPageNumber(pageNumber);
			apg.setItemPerPage(numberOfRow);
			apg.setReqFlag(reqFlag);
			apg.setRequestDynamic();
			return apg;
		} else
			return null;

	}

	/**
	 * Method generateAPL.
	 * 
	 * @return APL
	 */
	private APL generateAPL(int reqFlag) {
		// Pre-open loss request, built the same way as generateAPG.
		if (pageNumber > 0) {
			APL apl = new APL(getScreen());
			apl.setPageNumber(pageNumber);
			apl.setItemPerPage(numberOfRow);
			apl.setReqFlag(reqFlag);
			apl.setRequestDynamic();
			return apl;
		} else
			return null;
	}

	/**
	 * Method getAveragePrice.
	 * 
	 * @param topGL
	 * @return double AveragePrice = Total Value / Total Volume
	 */
	private double getAveragePrice(TopGainLoss topGL) {
		// Total value over total volume, e.g. 1,000,000 over 40,000 gives 25; setGridValue shows
		// top.getAveragePrice instead.
		return topGL.getTotalValue() / topGL.getTotalVolume();
	}

	/**
	 * Method getChgPercentage.
	 * 
	 * @param change
	 * @param closePrice
	 * @return double
	 */
	private double getChgPercentage(double change, double closePrice) {
		// return (change / closePrice) * 100, or 0 when there is no close price
		if (Compare.equals(closePrice, 0.0) != 0) {
			// Example: change 1.5 against a close price of 30 gives 5.0, which setGridValue
			// formats for the PercentChange column.
			return (change / closePrice) * 100;
		}
		return 0;
	}

	/**
	 * Get an array of String that contains copy data.
	 * @return String[][]
	 */
	public String[][] getClipBoardString() {
		// Sized for the rows of both grids plus two; every row is as wide as the gain grid, and
		// loss rows are copied with the loss grid's column count. Rows not filled by the two
		// copies stay null.
		int row = this.getTopGainGrid().getNumberOfRows() + this.getTopLossGrid().getNumberOfRows()+2;
		String[][] strPanel = new String[row][this.getTopGainGrid().getNumberOfColumns()];
		int idx = 0;
		// Gain rows are copied first and loss rows follow, with idx carrying on from where the
		// gain rows stopped.
		String[][] strTop = this.getTopGainGrid().getGridString(true);
		for (int i = 0; i < strTop.length; i++) {
			System.arraycopy(strTop[i], 0, strPanel[idx++], 0,
					this.getTopGainGrid().getNumberOfColumns());
		}
		String[][] strLoss = this.getTopLossGrid().getGridString(true);
		for (int i = 0; i < strLoss.length; i++) {
			System.arraycopy(strLoss[i], 0, strPanel[idx++], 0,
					this.getTopLossGrid().getNumberOfColumns());
		}

		return strPanel;
	}

	/**
	 * Get the column setting all of ScsGrid.
	 * 
	 * @return String[]
	 */
	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}

	/**
	 * Get the default column setting of ScsGrid.
	 * 
	 * @return String[]
	 */
	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}

	/**
	 * Get the column settings of ScsGrid.
	 * 
	 * @return String[]
	 */
	public String[] getColumnSettings() {
		// P and Z read columnSettings2 and every other mode reads columnSettings, so changing
		// gainLossType changes which list is returned.
		if (getGainLossType() == GAIN_LOSS_PREOPEN
				|| getGainLossType() == GAIN_LOSS_PREOPEN_EXCLUDE_DW)
			return columnSettings2;
		return columnSettings;
	}

	/**
	 * Returns the current list for the mode, not the snapshot held in columnSettingDefault.
	 */
	public String[] getDefaultColumnSetting() {
		return this.getColumnSettings();
	}

	/**
	 * Return the char of Top Gain,Loss Type.
	 * 
	 * @return char
	 */
	public char getGainLossType() {
		return gainLossType;
	}

	/**
	 * Get the ScsGrid to setting.
	 * 
	 * @return ScsGrid
	 */
	public ScsGrid getGridToSetting() {
		// Returns null; the grids are reached through getListGridToSetting.
		return null;
	}

	/**
	 * Get the list of the ScsGrid to setting.
	 * 
	 * @return ScsGrid[]
	 */
	public ScsGrid[] getListGridToSetting() {
		return getListTopGainLossGrid();
	}

	/**
	 * @return ScsGrid[]
	 */
	public ScsGrid[] getListTopGainLossGrid() {
		return listTopGainLossGrid;
	}

	/**
	 * Return the numbers of row to show Top GainGrid or Top Loss Grid to screen.
	 * 
	 * @return int
	 */
	public int getNumberOfRow() {
		return numberOfRow;
	}

	/**
	 * Method getPageGainCount.
	 * 
	 * @return int
	 */
	public int getPageGainCount() {
		return pageGainCount;
	}

	/**
	 * Method getPageLossCount.
	 * 
	 * */
	public int getPageLossCount() {

		return pageLossCount;
	}

	/**
	 * Get the current page number of Top Gain, Loss Grid.
	 * 
	 * @return int
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * Get the current show type of Top Gain, Loss Grid.
	 * 
	 * @return int
	 */
	public int getShowingType() {
		return showingType;
	}

	/**
	 * Method getTopData.
	 * 
	 * @return TopGainLossAll
	 */
	public TopGainLossAll getTopData() {
		return topData;
	}

	/**
	 * Return the instance of ScsGrid to Gain Grid
	 * 
	 * @return ScsGrid
	 */
	public ScsGrid getTopGainGrid() {
		// Built on first call with pipe-separated column specs, disabled, at the top left and with
		// 9 rows; later calls return the same instance.
		if (ivjTopGainGrid == null) {
			try {
				ivjTopGainGrid = new ScsGrid();
				ivjTopGainGrid.setName("TopGainGrid");
				String[] gridColumnSettings = { "STOCK|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
						"VOLUME|CENTER|CENTER|120|false|true|false|VARIABLEWIDTH",
						"AVERAGE|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						"HIGH|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						"LOW|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						"BID|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						"OFFER|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						"LAST|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						"OPEN|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						"CHANGE|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						"%CHG|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH" };
				ivjTopGainGrid.setColumnSettings(gridColumnSettings);
				ivjTopGainGrid.setLocation(0, 0);
				ivjTopGainGrid.setEnabled(false);
				ivjTopGainGrid.setCustomizeGrid(true);
				// Nine rows, matching the numberOfRow default until setNumberOfRow applies the
				// RowsCount property.
				ivjTopGainGrid.setNumberOfRows(9);
				ivjTopGainGrid.setColumnAllowResize(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTopGainGrid;
	}

	/**
	 * Return the instance of ScsGrid to Loss Grid
	 * 
	 * @return ScsGrid
	 */
	public ScsGrid getTopLossGrid() {
		// Built on first call like the gain grid; its yellow header on black holds only until
		// initScreenVariable applies the TITLE1 colours.
		if (ivjTopLossGrid == null) {
			try {
				ivjTopLossGrid = new ScsGrid();
				ivjTopLossGrid.setName("TopLossGrid");
				String[] gridColumnSettings = { "STOCK|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
						"VOLUME|CENTER|CENTER|120|false|true|false|VARIABLEWIDTH",
						"AVERAGE|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						"HIGH|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						"LOW|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						"BID|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						"OFFER|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						"LAST|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						"OPEN|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						"CHANGE|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						"%CHG|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH" };
				ivjTopLossGrid.setColumnSettings(gridColumnSettings);
				ivjTopLossGrid.setCustomizeGrid(true);
				ivjTopLossGrid.setNumberOfRows(9);
				ivjTopLossGrid.setHeaderColor(java.awt.Color.black);
				// Starting place below the gain grid; resize recomputes it from the gain grid's
				// height.
				ivjTopLossGrid.setLocation(0, 206);
				ivjTopLossGrid.setHeaderBackground(java.awt.Color.yellow);
				ivjTopLossGrid.setEnabled(false);
				ivjTopLossGrid.setColumnAllowResize(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTopLossGrid;
	}

	/**
	 * Get the current win style.
	 * 
	 * @return int
	 * */
	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * handleException.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Method for init connection.
	 */
	private void initConnections() throws java.lang.Exception {
		// Both grids share the one handler, which tells them apart by event source.
		getTopGainGrid().addMouseListener(ivjEventHandler);
		getTopLossGrid().addMouseListener(ivjEventHandler);
	}

	/**
	 * Init Variable
	 */
	private void initialize() {
		// The two grids' getters catch their own errors, so the grid list after this try is built
		// even if a later step fails.
		try {
			setName("TopGainLossPanel");
			setSize(780, 450);
			add(getTopLossGrid(), getTopLossGrid().getName());
			add(getTopGainGrid(), getTopGainGrid().getName());
			initConnections();
			pPopupMenu = new PopupMenuScreen();
			add(pPopupMenu);
			// Overwrites the shared static with the applet from MsgManager each time a panel is
			// initialized.
			MAIN_APPLET = MsgManager.getInstance().getApplet();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// The grid list and column-select links are set outside the try, so the column-select code
		// gets both grids even if adding them to the panel failed.
		listTopGainLossGrid = new ScsGrid[2];
		listTopGainLossGrid[0] = getTopGainGrid();
		listTopGainLossGrid[1] = getTopLossGrid();

		listTopGainLossGrid[0].setColumnSelectTable(this);
		listTopGainLossGrid[1].setColumnSelectTable(this);
	}

	/**
	 * Initialize screen variable.
	 */
	protected void initScreenVariable() {
		// compare is created first because setNumberOfRow, reached through manageParameters, sends
		// requests whose replies setGridValue draws through it.
		compare = new DPCompare(getSchema());
		getTopGainGrid().setHeaderBackground(getBackground("TITLE1"));
		getTopGainGrid().setHeaderColor(getForeground("TITLE1"));
		getTopLossGrid().setHeaderBackground(getBackground("TITLE1"));
		getTopLossGrid().setHeaderColor(getForeground("TITLE1"));
		setBackground(getBackground("BASE1"));
		// Two message slots must exist before manageParameters, since setNumberOfRow there calls
		// setMessage, which fills slots 0 and 1.
		setMessageListSize(2);
		manageParameters();
		// A header effect is applied only for a positive window style, and only to the grids the
		// showing type displays.
		if (getWinStyle() > 0)
			switch (getShowingType()) {
			case TopGainLossPanel.BOTH_GAIN_LOSS:
				getTopGainGrid().setHeaderEffect(getWinStyle());
				getTopGainGrid().refresh();
				getTopLossGrid().setHeaderEffect(getWinStyle());
				getTopLossGrid().refresh();
				break;
			case TopGainLossPanel.ONLY_GAIN:
				getTopGainGrid().setHeaderEffect(getWinStyle());
				getTopGainGrid().refresh();
				break;
			case TopGainLossPanel.ONLY_LOSS:
				getTopLossGrid().setHeaderEffect(getWinStyle());
				getTopLossGrid().refresh();
				break;
			default:
				break;
			}
		// Taken after manageParameters, so it reflects the column list for the gainLossType in
		// force at this point.
		columnSettingDefault = getColumnSettings();

	}

	/**
	 * Method main.
	 * 
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		// Shows the panel alone in a frame that exits the JVM on close; initScreenVariable is not
		// called, so no requests are sent.
		try {
			java.awt.Frame frame;
			frame = new java.awt.Frame();
			com.fs.fisweb.market.screen.component.TopGainLossPanel aTopGainLossPanel;
			aTopGainLossPanel = new com.fs.fisweb.market.screen.component.TopGainLossPanel();
			frame.add("Center", aTopGainLossPanel);
			frame.setSize(aTopGainLossPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Manage Parameter
	 */
	private void manageParameters() {
		// ShowingType is read first because setNumberOfRow uses it to pick which grids get rows
		// and how resize lays them out.
		setShowingType(Parameter.getParameterInt(getScreen()
				.getPropertiesScreen(), "ShowingType", getShowingType()));
		// Applies RowsCount through setNumberOfRow, which clears, resizes and sends requests; the
		// first flag makes this run even when the count stays 9.
		setNumberOfRow(Parameter.getParameterInt(getScreen()
				.getPropertiesScreen(), "RowsCount", getNumberOfRow()));
		// Read after the rows are set; initScreenVariable applies it once this method returns.
		setWinStyle(Parameter.getParameterInt(getScreen()
				.getPropertiesScreen(), "WindowStyle", getWinStyle()));
		pVxMode = Parameter.getParameterBoolean(getScreen()
				.getPropertiesScreen(), "VxMode", false);
	}

	/**
	 * Go to the next page.
	 */
	public void nextPage() {
		// With both grids shown, paging goes on while either side has more pages. Example: gain
		// last page 3, loss last page 5, current page 4 moves to 5.
		switch (getShowingType()) {
		case TopGainLossPanel.BOTH_GAIN_LOSS:
			if (getPageNumber() < getPageGainCount()
					|| getPageNumber() < getPageLossCount())
				setPageNumber(getPageNumber() + 1);
			break;
		case TopGainLossPanel.ONLY_GAIN:
			if (getPageNumber() < getPageGainCount())
				setPageNumber(getPageNumber() + 1);
			break;
		case TopGainLossPanel.ONLY_LOSS:
			if (getPageNumber() < getPageLossCount())
				setPageNumber(getPageNumber() + 1);
			break;
		default:
			break;
		}
	}

	/**
	 * Go to the previous page.
	 */
	public void prevPage() {
		// Stops at page 1; setPageNumber resends requests for the new page.
		if (getPageNumber() > 1)
			setPageNumber(getPageNumber() - 1);
	}

	/**
	 * Resize : Location, Size of Gain, Loss Grid
	 */
	public void resize() {

		// With both grids, the loss grid sits 5 pixels under the gain grid and the panel is twice
		// the gain height plus 15; a gain height of 200 puts the loss grid at 205 in a 415-high
		// panel. Single modes hide the other grid, and no case here makes a grid visible.
		switch (getShowingType()) {
		case TopGainLossPanel.BOTH_GAIN_LOSS:
			getTopGainGrid().setLocation(0, 0);
			getTopLossGrid().setLocation(0,
					getTopGainGrid().getSize().height + 5);
			setSize(getTopGainGrid().getSize().width,
					((getTopGainGrid().getSize().height) * 2) + 15);
			break;
		case TopGainLossPanel.ONLY_GAIN:
			getTopGainGrid().setLocation(0, 0);
			getTopLossGrid().setVisible(false);
			setSize(getTopGainGrid().getSize().width,
					(getTopGainGrid().getSize().height) + 10);
			break;
		case TopGainLossPanel.ONLY_LOSS:
			getTopLossGrid().setLocation(0, 0);
			getTopGainGrid().setVisible(false);
			setSize(getTopLossGrid().getSize().width, getTopLossGrid()
					.getSize().height + 10);
			break;
		default:
			break;
		}
	}

	/**
	 * Set the column setting default of ScsGrid.
	 * 
	 * @param String[]
	 *            newColumnSetting
	 */
	public void setColumnSettingDefault(String[] newColumnSetting) {
		// Stores the snapshot and also replaces the list for the current mode, but unlike
		// setColumnSettings it does not refresh the column list.
		columnSettingDefault = newColumnSetting;
		if (getGainLossType() == GAIN_LOSS_PREOPEN
				|| getGainLossType() == GAIN_LOSS_PREOPEN_EXCLUDE_DW)
			columnSettings2 = newColumnSetting;
		else
			columnSettings = newColumnSetting;
	}

	/**
	 * Set the column settings of ScsGrid.
	 * 
	 * @param String[]
	 *            newColumnSettings
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		// The list replaced is chosen by the current gainLossType; the column list is then rebuilt
		// so setGridValue sees the new columns.
		if (getGainLossType() == GAIN_LOSS_PREOPEN
				|| getGainLossType() == GAIN_LOSS_PREOPEN_EXCLUDE_DW)
			columnSettings2 = newColumnSettings;
		else
			columnSettings = newColumnSettings;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}

	/**
	 * Set the default column setting of ScsGrid.
	 * 
	 * @param String[]
	 *            newColumnSetting
	 */
	public void setDefaultColumnSetting(String[] newColumnSetting) {
		// Goes through setColumnSettings, so the column list is refreshed as well.
		setColumnSettings(newColumnSetting);
	}

	/**
	 * Set Gain,Loss Type as char.
	 * 
	 * @param char
	 */
	public void setGainLossType(char newGainLossType) {
		// Only stores the code; requests and the column list change on later calls such as
		// setNumberOfRow or setColumnSettings.
		gainLossType = newGainLossType;
	}

	/**
	 * Set Value to Gain, Loss Grid
	 * 
	 * @param topAll
	 */
	private void setGridValue(TopGainLossAll topAll)

	{
		ColumnData cd = null;
		double change = 0;
		// A null parse result leaves both grids untouched.
		if (topAll == null)
			return;
		// The new ScsGrid is replaced at once by one of the panel's grids.
		ScsGrid topGLGrid = new ScsGrid();
		// R05, R15 and RPG replies go to the gain grid; every other type goes to the loss grid,
		// which is cleared first.
		if (topAll.getLastUpdatedMsgType().equalsIgnoreCase("R05")
				|| topAll.getLastUpdatedMsgType().equalsIgnoreCase("R15")
				|| topAll.getLastUpdatedMsgType().equalsIgnoreCase("RPG"))

		{
			topGLGrid = getTopGainGrid();
			topGLGrid.setRepaint(false);
			clearGainGrid();
		} else {
			topGLGrid = getTopLossGrid();
			topGLGrid.setRepaint(false);
			clearLossGrid();
		}
		try {
			// Numbering starts after the earlier pages: page 3 with 9 rows sets 18, so its first
			// row shows 19.
			if (pageNumber != 1)
				CountLine = (pageNumber - 1) * numberOfRow;
			else
				CountLine = 0;
			// Row i of the grid takes reply entry i; a null entry ends the page, leaving the rows
			// below blank.
			for (int i = 0; i < topAll.getCount(); i++) {
				TopGainLoss top = topAll.getTopGainLoss(i);
				if (top == null)
					break;
				CountLine++;
				long securNo = top.getSecNumber();
				// An entry whose security is not in SecuritiesTable leaves its row blank but still
				// advances the row number.
				Securities sec = SecuritiesTable.getSecByNumber(securNo);
				if (sec != null) {
					// compare is bound to each row's security before any of its columns are
					// written.
					compare.setSec(sec);
					for (int col = 0; col < getColumnList().size(); col++) {
						cd = getColumnList().getColumnData(col);
						if (cd != null)

						{
							// change is recomputed for every column. Pre-open modes take the
							// reply's change and colour it against 0; other modes use last sale
							// minus close, e.g. 25.50 minus 25.00 gives 0.50.
							if (getGainLossType() == GAIN_LOSS_PREOPEN
									|| getGainLossType() == GAIN_LOSS_PREOPEN_EXCLUDE_DW) {
								change = top.getChange();
								compare.compareU(change, 0.0);
							} else {
								change = top.getLastSale()
										- sec.getClosePrice();
								compare.compareU(top.getLastSale(), sec
										.getClosePrice());

							}
							// Column types are matched case-insensitively, and a type with no
							// branch leaves its cell blank.
							if (cd.getType().equalsIgnoreCase("No")) {
								// In VxMode the row number is coloured by comparing the high price
								// with the close price.
								if (pVxMode) {
									compare.compareTVax(top.getHighPrice(), sec
											.getClosePrice(), false);
								}
								compare.setText(CountLine + "");
								compare.displayField(topGLGrid, i, col);

							} else if (cd.getType().equalsIgnoreCase("Symbol")) {
								// In VxMode the symbol gets no comparison colour.
								if (pVxMode) {
									compare.notCompare();

								}
								compare.setText(sec.getSecSymbol());
								compare.displayField(topGLGrid, i, col);

							} else if (cd.getType().equalsIgnoreCase("Volume")) {

								// Volume is formatted to 13 characters.
								compare.setText(KnFormat.getDtoS2(top
										.getTotalVolume(), 13));
								compare.displayField(topGLGrid, i, col);
							} else if (cd.getType().equalsIgnoreCase("Average")) {
								if (pVxMode) {
									compare.compareTVax(top
											.getAveragePrice(), sec
											.getClosePrice(), false);

								}
								// With zero volume the average cell is blank rather than a
								// computed number.
								if (top.getTotalVolume() == 0) {
									compare.setText("");
								} else {
									compare.setText(KnFormat.getDouble(top
											.getAveragePrice(), sec
											.getAvgDecInPrice()));
								}
								compare.displayField(topGLGrid, i, col);

							} else if (cd.getType().equalsIgnoreCase(
									"HighPrice")) {
								if (pVxMode) {
									compare.compareTVax(top.getHighPrice(), sec
											.getClosePrice(), false);

								}
								compare.setText(KnFormat.getPriceDR(top
										.getHighPrice(), ' ', sec.getSecType(),
										sec.getDecInPrice()));
								compare.displayField(topGLGrid, i, col);
							} else if (cd.getType().equalsIgnoreCase("LowPrice")) {
								if (pVxMode) {
									compare.compareTVax(top.getLowPrice(), sec
											.getClosePrice(), false);

								}
								compare.setText(KnFormat.getPriceDR(top
										.getLowPrice(), ' ', sec.getSecType(),
										sec.getDecInPrice()));
								compare.displayField(topGLGrid, i, col);
							} else if (cd.getType().equalsIgnoreCase("BidPrice")) {
								// A zero bid price with a non-zero bid volume shows the
								// market-condition text for the current market status code, with
								// no comparison colour.
								if (top.getBidPrice() == 0
										&& top.getBidVolume() != 0) {
									compare.notCompare();
									char mktStatus = MsgManager.getInstance().getMktStatus()
											.getScCode();
									compare
											.setText(MarketStatusFunction
													.getMktConditionPriceATOorATc(mktStatus));

								} else {
									if (pVxMode) {
										compare.compareTVax(top.getBidPrice(),
												sec.getClosePrice(), false);
									}
									compare.setText(KnFormat.getPriceDR(top
											.getBidPrice(), ' ', sec
											.getSecType(), sec.getDecInPrice()));
								}

								compare.displayField(topGLGrid, i, col);
							}

							else if (cd.getType().equalsIgnoreCase("OfferPrice")) {
								// Same rule as the bid column: zero price with non-zero volume
								// shows the market-condition text.
								if (top.getOfferPrice() == 0
										&& top.getOfferVolume() != 0) {
									compare.notCompare();
									char mktStatus = MsgManager.getInstance().getMktStatus()
											.getScCode();
									compare
											.setText(MarketStatusFunction
													.getMktConditionPriceATOorATc(mktStatus));
								} else {
									if (pVxMode) {
										compare.compareTVax(top
												.getOfferPrice(), sec
												.getClosePrice(), false);
									}
									compare.setText(KnFormat.getPriceDR(top
											.getOfferPrice(), ' ', sec
											.getSecType(), sec.getDecInPrice()));

								}
								compare.displayField(topGLGrid, i, col);

							} else if (cd.getType().equalsIgnoreCase("Flag")) {

								// The highlight code passed to compareV is 'O', or 'o' when the
								// security's benefit field is not blank.
								char xHightLight = 'O';
								if (sec.getBenefit() != ' ') {
									xHightLight = 'o';
								}

								String text = SecurityFunction
										.getSecurityFlag3(sec);
								compare.setText(text);
								compare.compareV(xHightLight);
								compare.displayField(topGLGrid, i, col);

							}

							else if (getGainLossType() == GAIN_LOSS_PREOPEN
									|| getGainLossType() == GAIN_LOSS_PREOPEN_EXCLUDE_DW) {
								// In pre-open modes these three columns bypass compare and go
								// straight to the grid in light gray; OpenPrice shows the
								// projected price, and LastPrice has no branch here, so it stays
								// blank.
								if (cd.getType().equalsIgnoreCase("OpenPrice")) {
									topGLGrid.setCellForeColor(i, col, DPColor
											.getColor("lightgray"));
									topGLGrid.setGridCell(i, col, KnFormat
											.getPriceDR(top.getProjectPrice(),
													' ', sec.getSecType(), sec
															.getDecInPrice()));
								} else if (cd.getType().equalsIgnoreCase(
										"Change")) {
									topGLGrid.setCellForeColor(i, col, DPColor
											.getColor("lightgray"));
									topGLGrid.setGridCell(i, col, KnFormat
											.getDouble(change, sec
													.getDecInPrice(), false,
													true, ' '));
								} else if (cd.getType().equalsIgnoreCase(
										"PercentChange")) {
									topGLGrid.setCellForeColor(i, col, DPColor
											.getColor("lightgray"));
									// Percent change comes straight from the reply instead of
									// being computed.
									topGLGrid.setGridCell(i, col, KnFormat
											.getDouble(top.getPChange()));

								}
							} else {
								// Outside pre-open modes OpenPrice has no branch, so that column
								// stays blank.
								if (cd.getType().equalsIgnoreCase("LastPrice")) {
									if (pVxMode) {
										compare.compareTVax(top.getLastSale(),
												sec.getClosePrice(), false);

									}
									compare.setText(KnFormat.getPriceDR(top
											.getLastSale(), ' ', sec
											.getSecType(), sec.getDecInPrice()));
									compare.displayField(topGLGrid, i, col);
								} else if (cd.getType()
										.equalsIgnoreCase("Change")) {
									if (pVxMode) {
										compare.compareTVax(top.getLastSale(),
												sec.getClosePrice(), false);

									}
									compare.setText(KnFormat.getDouble(change,
											sec.getDecInPrice(), false, true,
											' '));
									compare.displayField(topGLGrid, i, col);
								} else if (cd.getType().equalsIgnoreCase(
										"PercentChange")) {
									if (pVxMode) {
										compare.compareTVax(top.getLastSale(),
												sec.getClosePrice(), false);

									}
									// Percent change is computed from change and close price, then
									// formatted to 7 characters; it is 0 when the close price is
									// 0.
									compare.setText(KnFormat
											.getDtoS_Value(getChgPercentage(
													change, sec
															.getClosePrice()),
													7));
									compare.displayField(topGLGrid, i, col);
								}

							}

						}

					}
				}

			}
		} catch (Exception e) {
			// An exception stops the rest of the page, but the grid's repaint is still turned back
			// on below.
			IFisSystem
					.println("catch exception in setGridValue : TopGainLossPanel");
			IFisSystem.println(e);
		}

		topGLGrid.setRepaint(true);
	}

	/**
	 * Set List Top gain,Loss Grid
	 * 
	 * @param listgrid
	 */
	public void setListTopGainLossGrid(ScsGrid[] listgrid) {
		listTopGainLossGrid = listgrid;
	}

	/**
	 * setMessage
	 * 
	 */
	private void setMessage() {
		// Slot 0 gets the gain-side request and slot 1 the loss-side one; single-grid modes
		// replace only their own slot and leave the other as it was.
		switch (getGainLossType()) {
			case GAIN_LOSS_FOREIGN :
				switch (getShowingType()) {

					case TopGainLossPanel.BOTH_GAIN_LOSS :
						changeMessage(0, generateA15());
						changeMessage(1, generateA16());
						break;
					case TopGainLossPanel.ONLY_GAIN :
						changeMessage(0, generateA15());
						break;
					case TopGainLossPanel.ONLY_LOSS :
						changeMessage(1, generateA16());
						break;
					default :
						break;
				}
				break;
			case GAIN_LOSS_PREOPEN :
				switch (getShowingType()) {
					case TopGainLossPanel.BOTH_GAIN_LOSS :
						// P mode sends the pre-open requests with the include flag; Z below uses
						// the exclude flag.
						changeMessage(0, generateAPG(REQ_GAIN_LOSS_INCLUDE_DW));
						changeMessage(1, generateAPL(REQ_GAIN_LOSS_INCLUDE_DW));
						break;
					case TopGainLossPanel.ONLY_GAIN :
						changeMessage(0, generateAPG(REQ_GAIN_LOSS_INCLUDE_DW));
						break;
					case TopGainLossPanel.ONLY_LOSS :
						changeMessage(1, generateAPL(REQ_GAIN_LOSS_INCLUDE_DW));
						break;
					default :
						break;
				}
				break;
			case GAIN_LOSS :
				switch (getShowingType()) {
					case TopGainLossPanel.BOTH_GAIN_LOSS :
						// V mode sends A05 and A06 with the include flag, X below with the exclude
						// flag.
						changeMessage(0, generateA05(REQ_GAIN_LOSS_INCLUDE_DW));
						changeMessage(1, generateA06(REQ_GAIN_LOSS_INCLUDE_DW));
						break;
					case TopGainLossPanel.ONLY_GAIN :
						changeMessage(0, generateA05(REQ_GAIN_LOSS_INCLUDE_DW));
						break;
					case TopGainLossPanel.ONLY_LOSS :
						changeMessage(1, generateA06(REQ_GAIN_LOSS_INCLUDE_DW));
						break;
					default :
						break;
				}
				break;
			case GAIN_LOSS_EXCLUDE_DW :
				switch (getShowingType()) {
					case TopGainLossPanel.BOTH_GAIN_LOSS :
						changeMessage(0, generateA05(REQ_GAIN_LOSS_EXCLUDE_DW));
						changeMessage(1, generateA06(REQ_GAIN_LOSS_EXCLUDE_DW));
						break;
					case TopGainLossPanel.ONLY_GAIN :
						changeMessage(0, generateA05(REQ_GAIN_LOSS_EXCLUDE_DW));
						break;
					case TopGainLossPanel.ONLY_LOSS :
						changeMessage(1, generateA06(REQ_GAIN_LOSS_EXCLUDE_DW));
						break;
					default :

						break;

				}
				break;
			case GAIN_LOSS_PREOPEN_EXCLUDE_DW :
				switch (getShowingType()) {
					case TopGainLossPanel.BOTH_GAIN_LOSS :
						changeMessage(0, generateAPG(REQ_GAIN_LOSS_EXCLUDE_DW));
						changeMessage(1, generateAPL(REQ_GAIN_LOSS_EXCLUDE_DW));
						break;
					case TopGainLossPanel.ONLY_GAIN :
						changeMessage(0, generateAPG(REQ_GAIN_LOSS_EXCLUDE_DW));
						break;
					case TopGainLossPanel.ONLY_LOSS :
						changeMessage(1, generateAPL(REQ_GAIN_LOSS_EXCLUDE_DW));
						break;
					default :
						break;
				}
				break;
			default :
				break;
		}
	}

	/**
	 * Set the numbers of row to show Top Gain, Loss Grid.
	 * 
	 * @param int
	 *            newNumberOfRow
	 */
	public void setNumberOfRow(int newNumberOfRow) {
		// An unchanged count returns early except on the first call, so initScreenVariable's first
		// pass always lays out the grids and requests data.
		if ((numberOfRow == newNumberOfRow) && !first)
			return;
		// clear all data on grid
		clear();
		/* set number of row for each grid */
		numberOfRow = newNumberOfRow;
		// Only the grids of the current showing type get the new row count; a hidden grid keeps
		// its old one.
		switch (getShowingType()) {
		case TopGainLossPanel.BOTH_GAIN_LOSS:
			this.getTopGainGrid().setNumberOfRows(numberOfRow);
			this.getTopLossGrid().setNumberOfRows(numberOfRow);

			break;
		case TopGainLossPanel.ONLY_GAIN:
			this.getTopGainGrid().setNumberOfRows(numberOfRow);
			break;
		case TopGainLossPanel.ONLY_LOSS:
			this.getTopLossGrid().setNumberOfRows(numberOfRow);
			break;
		default:
			break;
		}
		// resize runs after the row counts change so the layout uses the new grid heights.
		resize();
		first = false;

		// update message and request
		setSendRequestMessage(false);
		setMessage();
		setSendRequestMessage(true);
	}

	/**
	 * Set the page count to Top Gain Grid.
	 * 
	 * @param int
	 *            newPageCount
	 */
	public void setPageGainCount(int newPageCount) {
		pageGainCount = newPageCount;
	}

	/**
	 * Method setPageLossCount.
	 * 
	 * @param newPageCount
	 */
	public void setPageLossCount(int newPageCount) {
		pageLossCount = newPageCount;
	}

	/**
	 * Set the page number to Top Gain, Loss Grid.
	 * 
	 * @param int
	 *            newPageNumber
	 */
	public void setPageNumber(int newPageNumber) {
		// Any value is accepted; nextPage and prevPage keep the range, and setMessage sends
		// nothing for pages below 1.
		pageNumber = newPageNumber;
		// Request immediately
		setMessage();
	}

	/**
	 * Set repaint to Gain Grid or Loss Grid
	 * 
	 * @param boolean r
	 */

	public void setRepaint(boolean r) {

		// Only the grids of the current showing type are switched, so a hidden grid keeps its
		// repaint setting.
		switch (getShowingType()) {
		case TopGainLossPanel.BOTH_GAIN_LOSS:

			this.getTopGainGrid().setRepaint(r);
			this.getTopLossGrid().setRepaint(r);
			break;

		case TopGainLossPanel.ONLY_GAIN:
			this.getTopGainGrid().setRepaint(r);

			break;
		case TopGainLossPanel.ONLY_LOSS:
			this.getTopLossGrid().setRepaint(r);
			break;

		default:
			break;
		}
	}

	/**
	 * Set the show type to Top Gain, Loss Grid.
	 * 
	 * @param int
	 *            newShowingType
	 */
	public void setShowingType(int newShowingType) {
		// Only stores the value; grid rows, layout and requests follow it on later calls to
		// setNumberOfRow, resize or setMessage.
		showingType = newShowingType;
	}

	/**
	 * Method setTopData.
	 * 
	 * @param newTopData
	 */
	public void setTopData(TopGainLossAll newTopData) {
		topData = newTopData;
	}

	/**
	 * Set the win style.
	 * 
	 * @param int
	 * */
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	/**
	 * Method for action with Top Gain Grid of hit mouse event.
	 * 
	 * @param mouseEvent
	 */
	public void topGainGrid_MousePressed(java.awt.event.MouseEvent mouseEvent)

	{
		// Repaint is held while GridMenu runs showSymPopMenu with this panel's popup, then
		// sht2Scrn with the shared main applet.
		setRepaint(false);
		new GridMenu().showSymPopMenu(mouseEvent, 1, getTopGainGrid(),
				pPopupMenu, this);
		new GridMenu().sht2Scrn(mouseEvent, 1, getTopGainGrid(), MAIN_APPLET,
				this);
		setRepaint(true);
	}

	/**
	 * Method for action with Top Loss Grid of hit mouse event.
	 * 
	 * @param mouseEvent
	 */
	public void topLossGrid_MousePressed(java.awt.event.MouseEvent mouseEvent) {
		// Same steps as the gain grid, applied to the loss grid.
		setRepaint(false);

		new GridMenu().showSymPopMenu(mouseEvent, 1, getTopLossGrid(),
				pPopupMenu, this);
		new GridMenu().sht2Scrn(mouseEvent, 1, getTopLossGrid(), MAIN_APPLET,
				this);
		setRepaint(true);
	}

	/**
	 * Method of the Observer interface to update the received value to the BCST
	 * message.
	 * 
	 * @param Observable
	 */
	public void update(java.util.Observable msg) {
		// Each broadcast is parsed first; a null result means the message is ignored.
		TopGainLossAll topAll = TopGainLossAll.parse(msg);
		if (topAll == null)
			return;
		// Replies are kept only when their type fits both modes; with both grids shown, either
		// side's type passes. P and Z share the APG/APL filter, and V and X share the R05/R06 one.
		switch (getGainLossType()) {
			case GAIN_LOSS_FOREIGN :
				switch (getShowingType()) {

					case TopGainLossPanel.BOTH_GAIN_LOSS :
						if (!(topAll.getLastUpdatedMsgType()
								.equalsIgnoreCase("R15") || topAll
								.getLastUpdatedMsgType().equalsIgnoreCase("R16")))
							return;
						break;
					case TopGainLossPanel.ONLY_GAIN :
						if (!topAll.getLastUpdatedMsgType()
								.equalsIgnoreCase("R15"))
							return;
						break;
					case TopGainLossPanel.ONLY_LOSS :
						if (!topAll.getLastUpdatedMsgType()
								.equalsIgnoreCase("R16"))
							return;
						break;
					default :
						break;
				}
				break;
			case GAIN_LOSS_PREOPEN :
			case GAIN_LOSS_PREOPEN_EXCLUDE_DW :
				switch (getShowingType()) {
					case TopGainLossPanel.BOTH_GAIN_LOSS :
						if (!(topAll.getLastUpdatedMsgType()
								.equalsIgnoreCase("RPG") || topAll
								.getLastUpdatedMsgType().equalsIgnoreCase("RPL")))
							return;
						break;
					case TopGainLossPanel.ONLY_GAIN :
						if (!topAll.getLastUpdatedMsgType()
								.equalsIgnoreCase("RPG"))
							return;
						break;
					case TopGainLossPanel.ONLY_LOSS :
						if (!topAll.getLastUpdatedMsgType()
								.equalsIgnoreCase("RPL"))
							return;
						break;
					default :
						break;
				}
				break;
			case GAIN_LOSS :
			case GAIN_LOSS_EXCLUDE_DW :
				switch (getShowingType()) {
					case TopGainLossPanel.BOTH_GAIN_LOSS :
						if (!topAll.getLastUpdatedMsgType().equalsIgnoreCase(
								"R05")
								&& !topAll.getLastUpdatedMsgType()
										.equalsIgnoreCase("R06"))
							return;
						break;
					case TopGainLossPanel.ONLY_GAIN :
						if (!topAll.getLastUpdatedMsgType().equalsIgnoreCase(
								"R05"))
							return;
						break;
					case TopGainLossPanel.ONLY_LOSS :
						if (!topAll.getLastUpdatedMsgType().equalsIgnoreCase(
								"R06"))
							return;
						break;
					default :
						break;
				}
				break;
			default :
				break;

		}
		// Replies for any page other than the current one are dropped, so late answers for a page
		// already left do not overwrite the grid.
		if (topAll.getPageNumber() != getPageNumber())
			return;
		// With both grids shown, the reply type picks the counter to update, using the same gain
		// types that setGridValue routes to the gain grid.
		switch (getShowingType()) {
			case TopGainLossPanel.BOTH_GAIN_LOSS :
				if (topAll.getLastUpdatedMsgType().equalsIgnoreCase("R05")
						|| topAll.getLastUpdatedMsgType().equalsIgnoreCase(
								"R15")
						|| topAll.getLastUpdatedMsgType().equalsIgnoreCase(
								"RPG"))
					this.setPageGainCount(topAll.getLastPage());

				else
					setPageLossCount(topAll.getLastPage());
				break;

			case TopGainLossPanel.ONLY_GAIN :
				this.setPageGainCount(topAll.getLastPage());

				break;
			case TopGainLossPanel.ONLY_LOSS :
				this.setPageLossCount(topAll.getLastPage());

				break;
			default :
				break;
		}
		// The reply is stored before drawing, so getTopData returns the page now on screen.
		this.setTopData(topAll);
		this.setGridValue(topAll);
	}

/**
	 * @see com.fs.fisweb.base.BasePanel#updateBsctByTime(Object[])
	 */
	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {

	}

	/**
	 * @see com.fs.fisweb.base.BasePanel#updateBsctSometimes(Object[])
	 */
	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {

	}

}
