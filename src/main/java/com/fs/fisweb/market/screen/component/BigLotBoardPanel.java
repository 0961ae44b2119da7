/*
 * Shows one page of big lot board trades in a grid, with an optional one-row summary grid
 * underneath. On setup, initScreenVariable reads screen parameters, and setting the row count
 * builds the page request through setMessage and generageA08. Page changes through nextPage,
 * prevPage or setPageNumber replace that request for the new page. update accepts only R08 data
 * for the current page, stores the last page and fills the grid. The summary row is filled from
 * today's market indicator on each page change and from timed indicator updates, and both grids
 * share the single DPCompare helper for formatting cells.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.BigLot;
import com.fs.fisweb.market.data.BigLotAll;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.msg.sec_info.A08;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * Panel showing the big lot board, with an optional summary row.
 */
public class BigLotBoardPanel extends BasePanel implements ColumnSelectable {
	/**
	 * Created lazily by getBigLotGrid, so every access goes through that method rather than this
	 * field.
	 */
	private ScsGrid bigLotGrid = null;
	/**
	 * Last page reported by the most recent accepted R08 update; nextPage stops here.
	 */
	private int pageCount = 1;
	/**
	 * Rows shown per page and also the item count per page in the request; the default of 5 is
	 * replaced by the RowsCount parameter.
	 */
	private int numberOfRow = 5;
	/**
	 * One-based page number; generageA08 builds no request when it is zero or negative.
	 */
	private int pageNumber = 1;
	/**
	 * Created only in initScreenVariable, and both setGridValue and setSummaryGrid depend on it,
	 * so filling before that call ends in their catch blocks.
	 */
	private DPCompare compare;
	private BigLotAll bigData;
	/**
	 * Each first field names a column type that setGridValue matches case-insensitively; Blank
	 * entries match no branch there, so their cells stay empty.
	 */
	private String[] columnSettings = {
			"Blank,2,L",
			"Symbol,80,L",
			"Volume,110,R",
			"Value,110,R",
			"Deal,70,R",
			"AveragePR,80,R",
			"MatchVolume,120,R,MAIN VOLUME",
			"MatchValue,120,R,MAIN VALUE",
			"Average,85,R,MAIN AVG.PR",
			"Blank,3,C"
	};
	/**
	 * Lets the first setNumberOfRow call run fully even when the new count equals the default.
	 */
	private boolean first = true;
	private ScsGrid sumBigLotGrid = null;
	private boolean showSummary = false;
	/**
	 * Header effect is applied only when this is positive, so -1 leaves the grid header unchanged.
	 */
	private int winStyle = -1;
	private String[] columnSettingAll;
	private String[] columnSettingDefault;


	/**
	 * Only this constructor calls initialize, so only it adds both grids to the panel.
	 */
	public BigLotBoardPanel() {
		super();
		initialize();
	}

	/**
	 * Neither grid is added here; they are still created on first access.
	 */
	public BigLotBoardPanel(LayoutManager layout) {
		super(layout);
	}

	@Override
	protected boolean checkCancelMessage(int i, MessageBase messageBase) {
		// Every message is accepted for cancelling.
		return true;
	}

	@Override
	protected boolean checkRequestMessage(int i, MessageBase messageBase) {
		// Every message is accepted for requesting.
		return true;
	}

	@Override
	public void clear() {
		clearBigLotGrid();
		clearSummaryGrid();
	}
	/**
	 * Empties every cell of the big lot grid and resets its background.
	 */
	private void clearBigLotGrid() {
		setRepaint(false);
		int row = 0;
		try {
			// The row and column counts are read on each pass, so a grid that fails to build stops
			// the loop through the catch below.
			for (; row < getBigLotGrid().getNumberOfRows(); row++) {
				for (int col = 0; col < getBigLotGrid().getNumberOfColumns(); col++) {
					getBigLotGrid().setGridCell(row, col, null);
					getBigLotGrid().setCellBackColor(row, col, getBackground());
				}
			}
		} catch (Exception e) {
			// Only logged; cells after the failing one keep their old content.
			IFisSystem.println("Catch Exception in BigLotBoardPanel : " +
					"clearBigLotGrid");
		}
		setRepaint(true);
	}
	/**
	 * Empties the value cells of the summary grid, keeping the title cell.
	 */
	private void clearSummaryGrid() {
		// setRepaint only reaches the big lot grid, so the summary grid is not held back here.
		setRepaint(false);
		try {
			if (isShowSummary()) {
				// Starts at column 1 so the BIGLOT title in column 0 survives.
				for (int col = 1; col < getsumBigLotGrid().getNumberOfColumns(); col++) {
					getsumBigLotGrid().setGridCell(0, col, null);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in BigLotBoardPanel : " +
					"clearSummaryGrid");
		}
		setRepaint(true);
	}
	/**
	 * Builds the big lot board request for the current page, or null when there is no page.
	 */
	private A08 generageA08() {
		if (pageNumber > 0) {
			A08 a08 = new A08(getScreen());
			a08.setSecurNumber(-1L);
			a08.setBoard('B');

			// With 5 rows, page 3 asks for page number 3 with 5 items per page.
			a08.setPageNumber(pageNumber);
			a08.setItemPerPage(numberOfRow);
			a08.setConNumber(0);
			a08.setTotalTrade(0L);
			a08.setRequestDynamic();
			return a08;
		}
		return null;

	}

	/**
	 * Average matched price, zero when nothing was matched.
	 */
	private double getAverageMPrice(BigLot big) {
		// Avoids dividing by zero; for example a matched value of 1,000,000 over 20,000 shares
		// gives 50.
		if (big.getMVolume() == 0) {
			return 0;
		}
		return big.getMValue() / big.getMVolume();
	}
	/**
	 * Average big lot price, zero when there is no volume.
	 */
	private double getAveragePrice(BigLot big) {
		// Same zero guard for the whole big lot; a value of 300,000 over 10,000 shares gives 30.
		if (big.getVolume() == 0) {
			return 0;
		}
		return big.getValue() / big.getVolume();
	}
	public BigLotAll getBigData() {
		return bigData;
	}
	private ScsGrid getBigLotGrid() {
		 
		// Built once with a single placeholder column; any exception goes to handleException,
		// which ignores it, so a partly set-up grid can be returned.
		if (bigLotGrid == null) {
			try {
				bigLotGrid = new ScsGrid();
				bigLotGrid.setName("BigLotGrid");
				bigLotGrid.setColumnAllowResize(true);
				String[] bigLotColumnSettings =
				{"col1|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH"};
				bigLotGrid.setColumnSettings(bigLotColumnSettings);
				bigLotGrid.setLocation(0, 0);
				bigLotGrid.setEnabled(false);
				bigLotGrid.setCustomizeGrid(true);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return bigLotGrid;
	}
	private static void getBuilderData() {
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
	@Override
	public com.torrenix.awt.ScsGrid getGridToSetting() {
		return getBigLotGrid();
	}
	public int getNumberOfRow() {
		return numberOfRow;
	}
	public int getPageCount() {
		return pageCount;
	}
	public int getPageNumber() {
		return pageNumber;
	}
	private ScsGrid getsumBigLotGrid() {
		 
		// Six columns: the title in 0, trades in 1, cancelled deals in 2 (filled by setGridValue),
		// amount in 3, volume in 4 and market percentage in 5.
		if (sumBigLotGrid == null) {
			try {
				sumBigLotGrid = new ScsGrid();
				sumBigLotGrid.setName("sumBigLotGrid");
				String[] sumColumnSettings =
				{
					"TOTAL|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"TRADE|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
					"CANCEL|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
					"AMOUNT|RIGHT|CENTER|120|false|true|false|VARIABLEWIDTH",
					"VOLUME|RIGHT|CENTER|120|false|true|false|VARIABLEWIDTH",
					"%MKT|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH" };
				sumBigLotGrid.setColumnSettings(sumColumnSettings);
				sumBigLotGrid.setRowSelectBorder(false);
				// A single row, the only one that the fill methods write to.
				sumBigLotGrid.setNumberOfRows(1);
				sumBigLotGrid.setCellSelection(false);
				sumBigLotGrid.setBounds(3, 119, 37, 51);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return sumBigLotGrid;
	}
	public int getWinStyle() {
		return winStyle;
	}
	/**
	 * Exceptions raised while building the panel are ignored.
	 */
	private void handleException(Throwable exception) {
	}
	private void initialize() {

		try {
			setName("BigLotBoardPanel");
			setSize(800, 200);
			// Each grid is added under its own name as the constraint.
			add(getBigLotGrid(), getBigLotGrid().getName());
			add(getsumBigLotGrid(), getsumBigLotGrid().getName());
		} catch (Throwable exception) {
			handleException(exception);
		}
		// Registers this panel as the column chooser for the board grid, which getColumnList and
		// the column-setting methods rely on.
		getGridToSetting().setColumnSelectTable(this);
	}
	@Override
	protected void initScreenVariable() {
		// Must precede any grid fill, since the fill methods use this helper.
		compare = new DPCompare(getSchema());
		getBigLotGrid().setHeaderBackground(getBackground("TITLE1"));
		getBigLotGrid().setHeaderColor(getForeground("TITLE1"));
		setBackground(getBackground("BASE1"));
		// Through setNumberOfRow this also clears the grid, resizes the panel and builds the first
		// page request.
		manageParameters();
		if (getWinStyle() > 0) {
			getBigLotGrid().setHeaderEffect(getWinStyle());
			getBigLotGrid().refresh();
		}
		if (isShowSummary()) {
			getsumBigLotGrid().setVisible(true);
			getsumBigLotGrid().setHeaderBackground(getBackground("TITLE2"));
			getsumBigLotGrid().setHeaderColor(getForeground("TITLE2"));
			getsumBigLotGrid().setGridCell(0, 0, "BIGLOT");
			getsumBigLotGrid().setCellBackColor(0, 0, getBackground("TITLE2"));
			getsumBigLotGrid().setCellForeColor(0, 0, getForeground("TITLE2"));
			refreshSummaryGrid();
		} else {
			getsumBigLotGrid().setVisible(false);
		}

		// The default shares the array with columnSettings, while the full list is a separate
		// element-by-element copy.
		columnSettingDefault = getColumnSettings();
		columnSettingAll = new String[getColumnSettings().length];
		for (int i = 0; i < columnSettingAll.length; i++) {
			columnSettingAll[i] = getColumnSettings()[i];
		}


	}
	public boolean isShowSummary() {
		return showSummary;
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame;
			frame = new java.awt.Frame();
			
			// Runs the panel alone in a frame; initScreenVariable is not called here, so no data
			// is shown.
			BigLotBoardPanel aMostActiveStocksPanel = new BigLotBoardPanel();
			frame.add("Center", aMostActiveStocksPanel);
			frame.setSize(aMostActiveStocksPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}

			});
			
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}


	/**
	 * Reads the row count, summary flag and window style from the screen properties.
	 */
	private void manageParameters() {
		// Each parameter falls back to the current value when the screen property is absent.
		setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
		setShowSummary(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowSummary", isShowSummary()));
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	}
	public void nextPage() {
		// Stays within pageCount; setPageNumber then issues the request for the new page.
		if (getPageNumber() >= getPageCount()) {
			return;
		}
		setPageNumber(getPageNumber() + 1);

	}
	public void prevPage() {
		// Pages start at 1, so nothing happens on the first page.
		if (getPageNumber() <= 1) {
			return;
		}
		setPageNumber(getPageNumber() - 1);
	}
	private void refreshSummaryGrid() {
		if (!isShowSummary()) {
			return;
		}
		// Takes today's indicator from the applet's message manager; setSummaryGrid ignores it
		// unless its market code is 1.
		setSummaryGrid(getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator());
	}
	/**
	 * Fits the panel to its grids and centres the summary grid below the board.
	 */
	@Override
	public void resize() {
		if (!isShowSummary()) {
			setSize(getBigLotGrid().getSize().width, getBigLotGrid().getSize().height);
		} else {
			// Width is the wider of the two grids and height is their sum; for example, a panel
			// 800 wide and a summary 520 wide place the summary at x = 400 - 260 = 140, just below
			// the board.
			int width = getBigLotGrid().getSize().width > getsumBigLotGrid().getSize().width ? getBigLotGrid().getSize().width
					: getsumBigLotGrid().getSize().width;
			setSize(
					width,
					getBigLotGrid().getSize().height
							+ getsumBigLotGrid().getSize().height);
			getsumBigLotGrid().setLocation(
					getSize().width / 2 - getsumBigLotGrid().getSize().width / 2,
					getBigLotGrid().getLocation().y + getBigLotGrid().getSize().height);
		}
	}
	public void setBigData(BigLotAll newBigData) {
		bigData = newBigData;
	}
	@Override
	public void setColumnSettingDefault(String[] newColumnSetting) {
		columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
	}
	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
		// The column list is rebuilt and reapplied so that the new settings reach the grid.
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}
	@Override
	public void setDefaultColumnSetting(String[] newColumnSetting) {
		setColumnSettings(newColumnSetting);
	}
	/**
	 * Fills the board grid from the received big lot data.
	 */
	private void setGridValue(BigLotAll bigAll) {
		// Columns are matched by the column list's type names, so the display order follows the
		// list and not the array order; grid row i shows data item i.
		ColumnData cd = null;

		if (bigAll == null) {
			return;
		}
		setRepaint(false);
		try {
			// Clearing first means that rows beyond the new data count are left empty.
			clearBigLotGrid();
			for (int i = 0; i < bigAll.getCount(); i++) {
				BigLot big = bigAll.getBigLot(i);
				if (big == null) {
					// Stops at the first missing item or unknown security, so later rows stay
					// empty.
					break;
				}
				long securNo = big.getSecurNo();
				Securities sec = SecuritiesTable.getSecByNumber(securNo);
				if (sec == null) {
					break;
				}
				compare.setSec(sec);
				for (int col = 0; col < getColumnList().size(); col++) {
					cd = getColumnList().getColumnData(col);
					if (cd == null) {
						continue;
					}
					// Resets the colour rule on each column, so only AveragePR takes its colour
					// from the comparison against the close price.
					compare.notCompare();
					compare.setForeground(getForeground("FORE12"));
					if (cd.getType().equalsIgnoreCase("Symbol")) {
						compare.setText(sec.getSecSymbol());
						compare.displayField(getBigLotGrid(), i, col);
					}
					if (cd.getType().equalsIgnoreCase("Volume")) {
						compare.setText(KnFormat.getDtoS2(big.getVolume(), 11));
						compare.displayField(getBigLotGrid(), i, col);
					}
					if (cd.getType().equalsIgnoreCase("Value")) {
						compare.setText(KnFormat.getDtoS2(big.getValue(), 11));
						compare.displayField(getBigLotGrid(), i, col);
					}
					if (cd.getType().equalsIgnoreCase("Deal")) {
						compare.setText(KnFormat.getDouble(big.getDeal(), 0));
						compare.displayField(getBigLotGrid(), i, col);
					}
					if (cd.getType().equalsIgnoreCase("AveragePR")) {
						compare.compareS(getAveragePrice(big), sec.getClosePrice());
						compare.setText(KnFormat.getDouble(getAveragePrice(big), sec.getAvgDecInPrice()));
						compare.displayField(getBigLotGrid(), i, col);
					}
					// Matched-trade columns use a different foreground from the big lot columns
					// above.
					compare.setForeground(getForeground("FORE10"));
					if (cd.getType().equalsIgnoreCase("MatchVolume")) {
						compare.setText(KnFormat.getDtoS2(big.getMVolume(), 11));
						compare.displayField(getBigLotGrid(), i, col);
					}
					if (cd.getType().equalsIgnoreCase("MatchValue")) {
						compare.setText(KnFormat.getDtoS2(big.getMValue(), 11));
						compare.displayField(getBigLotGrid(), i, col);
					}
					if (cd.getType().equalsIgnoreCase("Average")) {
						// Uses the average price carried in the data, not one computed here.
						compare.setText(KnFormat.getDouble(big.getAveragePrice(), true, sec.getAvgDecInPrice()));
						compare.displayField(getBigLotGrid(), i, col);
					}
				}
			}
			//------------------------------------------------------------------------
			// 			 Display CANCEL DEAL
			//------------------------------------------------------------------------
			if (isShowSummary()) {
				compare.notCompare();
				// Zero cancelled deals show as an empty cell.
				compare.setText(bigAll.getCancelDeal() > 0 ? String.valueOf(bigAll.getCancelDeal()) : "");
				compare.displayField(getsumBigLotGrid(), 0, 2);
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in BigLotBoardPanel : " + "setGridValue");
		}
		setRepaint(true);
	}

	/**
	 * Replaces the request message with one for the current page.
	 */
	private void setMessage() {
		// Replaces message 0; generageA08 returns null when the page number is not positive.
		changeMessage(0, generageA08());

	}
	public void setNumberOfRow(int newNumberOfRow) {
		// Unchanged counts are ignored after the first call, which avoids a needless clear and a
		// new request.
		if (numberOfRow == newNumberOfRow && !first) {
			return;
		}
		clearBigLotGrid();
		numberOfRow = newNumberOfRow;
		getBigLotGrid().setNumberOfRows(numberOfRow);
		resize();
		first = false;
		// Request sending is switched off while the message is replaced and switched back on
		// afterwards.
		setSendRequestMessage(false);
		setMessage();
		setSendRequestMessage(true);

	}
	public void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}
	public void setPageNumber(int newPageNumber) {
		// No range check is made here; only nextPage and prevPage keep the page within 1 to
		// pageCount.
		pageNumber = newPageNumber;
		refreshSummaryGrid();
		setMessage();
	}
	@Override
	public void setRepaint(boolean r) {
		getBigLotGrid().setRepaint(r);
	}
	public void setShowSummary(boolean newShowSummary) {
		showSummary = newShowSummary;
		getsumBigLotGrid().setVisible(showSummary);
	}
	/**
	 * Sums the big lot figures of the market sectors into the summary grid.
	 * Only the indicator with market code 1 is used.
	 */
	private void setSummaryGrid(com.fs.fisweb.market.data.MarketIndicator mi) {
		// Only market code 1 is summed, across the sectors whose group type is 'M', each looked up
		// in the indicator's hash by its reference number.
		if (mi == null) {
			return;
		}
		if (mi.getIndexMarketCode() != 1) {
			return;
		}

		setRepaint(false);
		try {
			long sumBigTotalTrade = 0;
			double sumBigTotalValue = 0;
			double sumBigTotalShare = 0;
			double sumMarketTotalValue = 0;
			for (String sectorName : SectorsTable.getSectorsIndexsList()) {
				Sector sector = SectorsTable.getIndexByName(sectorName);
				if (sector != null && sector.getGroupType() == 'M') {
					MarketIndicator setMi = (MarketIndicator)mi.getTodayMarketIndicatorHash().get(
							(int)sector.getSectorRefNumber());
					// A sector with no indicator throws here; the catch below logs it and the
					// summary cells keep their earlier values.
					sumBigTotalTrade += setMi.getSumTotalTrades().getBigLotBoard();
					sumBigTotalValue += setMi.getSumTotalValue().getBigLotBoard();
					sumBigTotalShare += setMi.getSumTotalShares().getBigLotBoard();
					sumMarketTotalValue += setMi.getTotalValue();
				}
			}

			//set BIGLOT_BOARD_TOTAL_TRADE
			compare.notCompare();
			compare.setText(KnFormat.getLong(sumBigTotalTrade, false));
			compare.displayField(getsumBigLotGrid(), 0, 1);

			//set BIGLOT_BOARD_TOTAL_VALUE
			compare.setText(KnFormat.getDtoS2(sumBigTotalValue, 13));
			compare.displayField(getsumBigLotGrid(), 0, 3);

			//set BIGLOT_BOARD_TOTAL_VOLUME
			compare.setText(KnFormat.getDtoS2(sumBigTotalShare, 13));
			compare.displayField(getsumBigLotGrid(), 0, 4);

			// Big lot value is set against the summed total value of those same sectors.
			double percent = MathUtils.percentage(sumBigTotalValue, sumMarketTotalValue);

			//set PERCENT_MARKET
			compare.setText(KnFormat.getDouble(percent));
			compare.displayField(getsumBigLotGrid(), 0, 5);

		} catch (Exception e) {
			IFisSystem.println("Catch Exception in BigLotBoardPanel : " + "setSummaryGrid");
			IFisSystem.println(e);
		}
		setRepaint(true);
	}
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}
	/**
	 * Shows R08 big lot data for the current page.
	 */
	@Override
	public void update(Observable msg) {


		// Data is dropped unless it parses, is of type R08 and belongs to the current page, so
		// late replies for an earlier page are ignored.
		BigLotAll bigAll = BigLotAll.parse(msg);
		if (bigAll == null) {
			return;
		}
		if (bigAll.getLastUpdatedMsgType().equalsIgnoreCase("R08") == false) {
			return;
		}

		if (bigAll.getPageNumber() != this.getPageNumber()) {
			return;
		}
		// The page count is stored before filling, so nextPage uses the newest last page.
		setPageCount(bigAll.getLastPage());
		setBigData(bigAll);
		setGridValue(bigAll);


	}
	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {
		if (updatedBsctObj == null) {
			return;
		}
		// Each MarketIndicator entry is passed on; other object types are skipped.
		for (int i = 0; i < updatedBsctObj.length; i++) {
			if (updatedBsctObj[i] instanceof MarketIndicator) {
				setSummaryGrid((com.fs.fisweb.market.data.MarketIndicator) updatedBsctObj[i]);
			}
		}
	}
	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}


}
