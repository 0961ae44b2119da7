/*
 * Shows a paged grid of the member securities of one of four index groups, chosen by setIndex (50,
 * 100, 30 or 101). initScreenVariable loads the schema colours and screen parameters, then
 * setMessage sends the request that matches setIndex, built by one of the generate methods from
 * the current page and row count. Replies arrive through update, which parses the data class for
 * the current index and drops any reply whose message type or page number does not match. It then
 * stores the page count and the data and calls the matching setGridValue overload. nextPage and
 * prevPage change pageNumber, which sends the request again. Each grid column shows the value
 * picked by the type string of its entry in getColumnList.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.SSetIndexData;
import com.fs.fisweb.market.data.SSetIndexDataAll;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.Set100IndexData;
import com.fs.fisweb.market.data.Set100IndexDataAll;
import com.fs.fisweb.market.data.Set50IndexData;
import com.fs.fisweb.market.data.Set50IndexDataAll;
import com.fs.fisweb.market.data.SetHDIndexData;
import com.fs.fisweb.market.data.SetHDIndexDataAll;
import com.fs.fisweb.market.msg.sec_info.AS0;
import com.fs.fisweb.market.msg.sec_info.AS3;
import com.fs.fisweb.market.msg.sec_info.AS5;
import com.fs.fisweb.market.msg.sec_info.AS7;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.LayoutManager;
import java.util.Observable;

/**
 * Works as its own ColumnSelectable: initialize registers the panel on its grid, and
 * getColumnSettings, setColumnSettings and the related methods supply and take back the column
 * arrays.
 */
public class Set50IndexPanel extends com.fs.fisweb.base.BasePanel
	implements ColumnSelectable {
	/**
	 * Last page reported by the most recent accepted reply. Starting at 1 means nextPage does
	 * nothing until a reply has set a larger value.
	 */
	private int pageCount = 1;
	/**
	 * Rows per page. Each request sends it, and it is also the grid's row count. The RowsCount
	 * screen property can override the default of 20.
	 */
	private int numberOfRow = 20;
	/**
	 * Page numbers start at 1. The generate methods return null when this is not above 0.
	 */
	private int pageNumber = 1;
	/**
	 * Created in initScreenVariable. Every setGridValue overload calls it, so it must exist before
	 * any reply is drawn.
	 */
	private DPCompare compare;
	/**
	 * Comma-separated entries whose first field matches the type strings tested in setGridValue.
	 * Blank and " " match none of them, so their cells stay empty after clear.
	 */
	private String columnSettings[] = {
		"Blank,2,L",
		"Symbol,80,L",
		"Volume,100,R",
		"M_Value,120,R,VALUE",
		"Average,80,R",
		"HighPrice,65,R",
		"LowPrice,65,R",
		"LastPrice,65,R",
		"Change,65,R,CHANGE",
		"PercentMkt,80,R",
		" ,4,R" };
	/**
	 * Stays -1 unless the WindowStyle property sets it. initScreenVariable applies a header effect
	 * only when the value is above 0.
	 */
	private int winStyle = -1;
	/**
	 * Created on first use by getSet50IndexGrid, never directly.
	 */
	private ScsGrid ivjSet50IndexGrid = null;
	/**
	 * setMessage and update compare setIndex with these four values to pick the request message
	 * and the reply data class.
	 */
	private final int SET50 = 50;
	private final int SET100 = 100;
	private final int SETHD = 30;
	private final int SSET = 101;
	/**
	 * Latest accepted reply for each index. update stores it, but setGridValue draws from the
	 * parsed object it is handed.
	 */
	private Set50IndexDataAll set50;
	private Set100IndexDataAll set100;
	private SetHDIndexDataAll setHD;
	private SSetIndexDataAll sSet;
	/**
	 * Default index. The SetIndex screen property can replace it in manageParameters.
	 */
	private int setIndex = SET50;
	/**
	 * Both column arrays stay null until initScreenVariable fills them.
	 */
	private String columnSettingAll[];
	private String columnSettingDefault[];

/**
 * Only this constructor calls initialize, so only it adds the grid to the panel and registers the
 * column selector.
 */
public Set50IndexPanel() {
	super();
	initialize();
}

/**
 * Skips initialize, so the grid is not added and not registered. It is still created lazily on
 * first access.
 */
public Set50IndexPanel(LayoutManager layout) {
	super(layout);
}

/**
 * Accepts every cancel message, whatever its type.
 */
protected boolean checkCancelMessage(int type, MessageBase msg){
	return true;
}

/**
 * Accepts every request message, whatever its type.
 */
protected boolean checkRequestMessage(int type, MessageBase msg){
	return true;
}
/**
 * Clears every cell of the grid.
 */
public void clear() {
	// Redrawing is paused so the grid is not repainted once per cell. The loops read the grid's
	// live row and column counts, so a changed row count is cleared in full.
	setRepaint(false);
	try {
		for (int row = 0; row < getSet50IndexGrid().getNumberOfRows(); row++) {
			for (int col = 0; col < getSet50IndexGrid().getNumberOfColumns(); col++) {
				getSet50IndexGrid().setGridCell(row, col, null);
			}
		}
	} catch (Exception e) {
		IFisSystem.println("Catch Exception in Set50IndexPanel : clear");
	}
	setRepaint(true);
}
/**
 * Builds the SETHD request message, or null if there is no valid page.
 * @return AS3
 */
private AS3 generateAS3() {
	// Sends the page and rows-per-page state of this panel. A page number of 0 or less yields
	// null, and setMessage passes that null to changeMessage.
	if (this.getPageNumber() > 0) {
		AS3 as3 = new AS3(this.getScreen());
		as3.setPageNumber(pageNumber);
		as3.setItemPerPage(numberOfRow);
		as3.setIntervalTime(3);
		return as3;
	}
	return null;
}
/**
 * Builds the sSET request message, or null if there is no valid page.
 * @return AS7
 */
private AS7 generateAS7() {
	// Same as generateAS3, but builds the message used when setIndex is 101.
	if (this.getPageNumber() > 0) {
		AS7 as7 = new AS7(this.getScreen());
		as7.setPageNumber(pageNumber);
		as7.setItemPerPage(numberOfRow);
		as7.setIntervalTime(3);
		return as7;
	}
	return null;
}
/**
 * Builds the SET100 request message, or null if there is no valid page.
 * @return AS0
 */
private AS0 generateAS0() {
	// Same as generateAS3, but builds the message used when setIndex is 100.
	if (this.getPageNumber() > 0) {
		AS0 as0 = new AS0(this.getScreen());
		as0.setPageNumber(pageNumber);
		as0.setItemPerPage(numberOfRow);
		as0.setIntervalTime(3);
		return as0;
	}
	return null;
}
/**
 * Builds the SET50 request message, or null if there is no valid page.
 * @return AS5
 */
private AS5 generateAS5() {
	// Same as generateAS3, but builds the message used when setIndex is 50, the default.
	if (this.getPageNumber() > 0) {
		AS5 as5 = new AS5(this.getScreen());
		as5.setPageNumber(pageNumber);
		as5.setItemPerPage(numberOfRow);
		as5.setIntervalTime(3);
		return as5;
	}
	return null;
}
/**
 * Average price: total value divided by total shares, 0 when no shares.
 * @param set SetHDIndexData
 */
private double getAveragePrice(SetHDIndexData set) {
	// Checking for zero avoids dividing by zero. For example, a value of 5,000,000 over 100,000
	// shares gives 50.0.
	if (set.getCurTotalShares() == 0) {
		return 0;
	}
	return (set.getCurTotalValue() / set.getCurTotalShares());
}
/**
 * Same rule for the 101 index data. Only the SSET overload of setGridValue calls it.
 */
private double getAveragePrice(SSetIndexData set) {
	if (set.getCurTotalShares() == 0) {
		return 0;
	}
	return (set.getCurTotalValue() / set.getCurTotalShares());
}
/**
 * Same rule for the 100 index data. setGridValue for SET100 uses the data's own getAveragePrice
 * instead, so nothing here calls this overload.
 */
private double getAveragePrice(Set100IndexData set) {
	if (set.getCurTotalShares() == 0) {
		return 0;
	}
	return (set.getCurTotalValue() / set.getCurTotalShares());
}

/**
 * Average price: total value divided by total shares, 0 when no shares.
 * @param set Set50IndexData
 */
private double getAveragePrice(Set50IndexData set) {
	if (set.getCurTotalShares() == 0) {
		return 0;
	}
	return (set.getCurTotalValue() / set.getCurTotalShares());
}

private static void getBuilderData() {
}
/**
 * Percentage of change relative to totval, 0 when totval is 0.
 * @return double
 * @param change double
 * @param totval double
 */
private double getChgPercentage(double change, double totval) {
	// A nonzero result from Compare.equals means totval is not 0. The callers pass a security's
	// traded value as change and the market's total value as totval. For example, 2,500,000 over
	// 50,000,000 gives 5.0.
	if (Compare.equals(totval, 0) != 0) {
		return ((change * 100) / totval);
	} else {
		return 0;
	}
}
/**
 * Returns the grid contents for the clipboard.
 * @return java.lang.String[][]
 */
public String[][] getClipBoardString() {
	// Allocates two rows more than the grid has. Rows from getGridString(true) are copied in
	// order, each cut to the grid's column count, and rows not reached stay null.
	String strPanel[][] = new String[getSet50IndexGrid().getNumberOfRows() + 2][getSet50IndexGrid().getNumberOfColumns()];
	int idx = 0;
	String[][] strInd = getSet50IndexGrid().getGridString(true);
	for (int i = 0; i < strInd.length; i++) {
		System.arraycopy(strInd[i], 0, strPanel[idx++], 0, Math.min(strInd[i].length, getSet50IndexGrid().getNumberOfColumns()));
	}
	return strPanel;
}
/**
 * Returns data.
 * @return java.lang.String[]
 */
public String[] getColumnSettingAll() {
	return columnSettingAll;
}
/**
 * Returns data.
 * @return java.lang.String[]
 */
public String[] getColumnSettingDefault() {
	return columnSettingDefault;
}
/**
 * Returns data.
 * @return java.lang.String[]
 */
public String[] getColumnSettings() {
	return columnSettings;
}
/**
 * Returns data.
 * @return java.lang.String[]
 */
public String[] getDefaultColumnSetting() {
	// The default column setting is whatever array is current, not a separate stored copy.
	return getColumnSettings();
}
/**
 * Returns the grid whose columns are configured.
 * @return com.torrenix.awt.ScsGrid
 */
public ScsGrid getGridToSetting() {
	return getSet50IndexGrid();
}
/**
 * Get the numberOfRow property value.
 * @return int the numberOfRow property value
 * @see #setNumberOfRow
 */

public int getNumberOfRow() {
	return numberOfRow;
}
/**
 * Get the pageCount property value.
 * @return int the pageCount property value
 * @see #setPageCount
 */
public int getPageCount() {
	return pageCount;
}
/**
 * Get the pageNumber property value.
 * @return int the pageNumber property value
 * @see #setPageNumber
 */
public int getPageNumber() {
	return pageNumber;
}
/**
 * Get the set100 property value.
 * @return Set100IndexDataAll
 */
public Set100IndexDataAll getSet100() {
	return set100;
}
/**
 * Get the set50 property value.
 * @return Set50IndexDataAll
 */

public Set50IndexDataAll getSet50() {
	return set50;
}

public SetHDIndexDataAll getSetHD() {
	return setHD;
}

/**
 * Gets data.
 */
private ScsGrid getSet50IndexGrid() {
	// The first call builds and configures the grid, and later calls return the same instance.
	// handleException ignores errors, so a failure during setup returns whatever was assigned
	// before the error.
	if (ivjSet50IndexGrid == null) {
		try {
			ivjSet50IndexGrid = new com.torrenix.awt.ScsGrid();
			ivjSet50IndexGrid.setName("Set50IndexGrid");
			// Pipe-separated header definitions, one for each of the ten display columns. The
			// fourth field holds the starting width.
			String[] ivjLocal44columnSettings =
				{
					"STOCK|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH",
					"VOLUME|RIGHT|CENTER|125|false|true|false|VARIABLEWIDTH",
					"M_BAHT|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
					"%MKT|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
					"AVERAGE|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
					"HIGH|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
					"LOW|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
					"LAST|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
					"CHANGE|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
					"%CHG|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH" };
			ivjSet50IndexGrid.setColumnSettings(ivjLocal44columnSettings);
			ivjSet50IndexGrid.setCustomizeGrid(true);
			// Matches the default numberOfRow. setNumberOfRow changes it when the RowsCount
			// property differs.
			ivjSet50IndexGrid.setNumberOfRows(20);
			ivjSet50IndexGrid.setColumnAllowResize(true);
			ivjSet50IndexGrid.setEnabled(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSet50IndexGrid;
}
/**
 * Get the setIndex property value.
 * @return int the setIndex property value
 * @see #setSetIndex
 */

public int getSetIndex() {
	return setIndex;
}
/**
 * Returns data.
 * @return int
 */
public int getWinStyle() {
	return winStyle;
}
/**
 * Handle exception from Try...Catch.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * Initializes data.
 */
private void initialize() {
	try {
		// The lookup also creates the grid, so it exists before it is added under its own name.
		setName("Set50IndexDataPanel");
		setSize(780, 450);
		add(getSet50IndexGrid(), getSet50IndexGrid().getName());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Runs outside the try block, so the panel is registered as the grid's column selector even if
	// adding the grid failed.
	getGridToSetting().setColumnSelectTable(this);
}
/**
 * Applies the schema colours and parameters, then sends the request message.
 */
protected void initScreenVariable() {
	// compare needs the schema, so it is created here before any reply can reach setGridValue.
	compare = new DPCompare(getSchema());
	getSet50IndexGrid().setHeaderBackground(getBackground("TITLE1"));
	getSet50IndexGrid().setHeaderColor(getForeground("TITLE1"));
	setBackground(getBackground("BASE1"));
	// Request sending is switched off while parameters load and the first message is built, and
	// switched back on afterwards.
	setSendRequestMessage(false);
	// Must run before setMessage, because it sets the index type and row count that the request
	// uses.
	manageParameters();
	if (getWinStyle() > 0) {
		getSet50IndexGrid().setHeaderEffect(getWinStyle());
		getSet50IndexGrid().refresh();
	}
	setMessage();
	setSendRequestMessage(true);
	// The default refers to the same array as columnSettings. columnSettingAll gets its own copy
	// of the elements, so replacing columnSettings later leaves it unchanged.
	columnSettingDefault = getColumnSettings();
	columnSettingAll = new String[getColumnSettings().length];
	for (int i = 0; i < columnSettingAll.length; i++) {
		columnSettingAll[i] = getColumnSettings()[i];
	}
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Opens the panel in a bare frame. initScreenVariable is never called there, so no request is
	// sent and the grid stays empty.
	try {
		java.awt.Frame frame = new java.awt.Frame();
		Set50IndexPanel aSet50IndexPanel;
		aSet50IndexPanel = new Set50IndexPanel();
		frame.add("Center", aSet50IndexPanel);
		frame.setSize(aSet50IndexPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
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
 * Reads row count, window style and index type from the screen properties.
 */
private void manageParameters() {
	// Each lookup passes the current value as its default argument. The row count is read first,
	// so setNumberOfRow resizes the grid before any request is built.
	this.setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
	this.setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	this.setSetIndex(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "SetIndex", getSetIndex()));
}
/**
 * Moves to the next page, if any.
 */
public void nextPage() {
	// For example, page 3 of 3 stays on 3, while page 2 of 3 moves to 3 and setPageNumber sends a
	// new request.
	if (this.getPageNumber() >= this.getPageCount()) {
		return;
	}
	setPageNumber(getPageNumber() + 1);
}
/**
 * Moves to the previous page, if any.
 */
public void prevPage() {
	// Page 1 is the floor. Going from 2 to 1 sends a new request through setPageNumber.
	if (getPageNumber() <= 1) {
		return;
	}
	setPageNumber(getPageNumber() - 1);
}

public void release() {
}
/**
 * Resize object.
 */
public void resize() {
	// Makes the panel match the grid's current size, which follows a change of row count.
	setSize(getSet50IndexGrid().getSize().width, getSet50IndexGrid().getSize().height);
}
/**
 * Sets data.
 * @param newColumnSetting java.lang.String[]
 */
public void setColumnSettingDefault(String[] newColumnSetting) {
	// Sets both arrays to the same reference. Unlike setColumnSettings, it does not refresh the
	// column list, so the grid keeps its current columns until that list is rebuilt.
	columnSettingDefault = newColumnSetting;
	columnSettings = newColumnSetting;
}
/**
 * Sets data.
 * @param newColumnSettings java.lang.String[]
 */
public void setColumnSettings(String[] newColumnSettings) {
	// The new array is stored first so that the column list can rebuild its entries from it and
	// apply their parameters to the grid.
	columnSettings = newColumnSettings;
	getColumnList().refreshColumnDataList();
	getColumnList().setColumnParameter();
}
/**
 * Sets data.
 * @param newColumnSetting java.lang.String[]
 */
public void setDefaultColumnSetting(String[] newColumnSetting) {
	// Goes through setColumnSettings, so the column list is refreshed, unlike
	// setColumnSettingDefault.
	setColumnSettings(newColumnSetting);
}
/**
 * Fills the grid from SET100 index data.
 * @param set100All Set100IndexDataAll
 */
private void setGridValue(Set100IndexDataAll set100All) {
	// Leaves the grid untouched when there is no data or no market indicator for today. Otherwise
	// grid row i shows data entry i.
	ColumnData cd = null;
	if (set100All == null) {
		return;
	}
	MarketIndicator mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
	if (mi == null) {
		return;
	}
	setRepaint(false);
	try {
		// Empties every cell first, so rows past the last entry drawn stay blank.
		clear();
		for (int i = 0; i < set100All.getCount(); i++) {
			Set100IndexData set100 = set100All.getSetIndex100Data(i);
			if (set100 == null) {
				// Stops at the first missing entry or unknown security, leaving the remaining rows
				// blank.
				break;
			}
			long securNo = set100.getSec_no();
			Securities sec = SecuritiesTable.getSecByNumber(securNo);
			if (sec == null) {
				break;
			}
			// Compares this row's last sale with the security's close price before any of the
			// row's cells are drawn.
			compare.compareU(set100.getLastSale(), sec.getClosePrice());
			for (int col = 0; col < getColumnList().size(); col++) {
				cd = getColumnList().getColumnData(col);
				if (cd != null) {
					compare.setSec(sec);
						if (cd.getType().equalsIgnoreCase("Symbol")) {
							compare.setText(sec.getSecSymbol());
							compare.displayField(getSet50IndexGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("Volume") == true) {
							compare.setText(KnFormat.getDtoS2(set100.getCurTotalShares(), 11));
							compare.displayField(getSet50IndexGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("M_Value") == true) {
							compare.setText(KnFormat.getDtoS2(set100.getCurTotalValue(), 12));
							compare.displayField(getSet50IndexGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("Average") == true) {
							// This overload alone uses the data object's own average and the
							// security's average decimal count.
							compare.setText(KnFormat.getDouble(set100.getAveragePrice(), true, sec.getAvgDecInPrice()));
							compare.displayField(getSet50IndexGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("HighPrice") == true) {
							compare.setText(KnFormat.getPriceDR(set100.getHigh(), ' ', sec.getSecType(), sec.getDecInPrice()));
							compare.displayField(getSet50IndexGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("LowPrice") == true) {
							compare.setText(KnFormat.getPriceDR(set100.getLow(), ' ', sec.getSecType(), sec.getDecInPrice()));
							compare.displayField(getSet50IndexGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("LastPrice") == true) {
							compare.setText(KnFormat.getPriceDR(set100.getLastSale(), ' ', sec.getSecType(), sec.getDecInPrice()));
							compare.displayField(getSet50IndexGrid(), i, col);
						} else {
							// Change is counted only when there has been a last sale. For example,
							// a last sale of 10.50 against a close of 10.00 gives 0.50, and no
							// sale gives 0 instead of -10.00.
							double change = 0;
							if (Compare.equals(set100.getLastSale(), 0) != 0) {
								change = set100.getLastSale() - sec.getClosePrice();
							}
							if (cd.getType().equalsIgnoreCase("Change") == true) {
								compare.setText(KnFormat.getDouble(change, sec.getDecInPrice(), true, true));
								compare.displayField(getSet50IndexGrid(), i, col);
							} else if (cd.getType().equalsIgnoreCase("PercentMkt") == true) {
								// The security's traded value as a percentage of the market's
								// total traded value for today.
								compare.setText(KnFormat.getDouble(getChgPercentage(set100.getCurTotalValue(), mi.getTotalValue()), true));
								compare.displayField(getSet50IndexGrid(), i, col);
							}
						}
					}
			}
		}
	} catch (Exception e) {
		IFisSystem.println("Catch Exception in Set50IndexPanel : setGridValue");
		IFisSystem.println(e);
	}
	setRepaint(true);
}
/**
 * Fills the grid from SET50 index data.
 * @param set50All Set50IndexDataAll
 */
private void setGridValue(Set50IndexDataAll set50All) {
	// Same flow as the SET100 overload. The differences are that the average comes from
	// getAveragePrice in this class and prices are formatted without the security's decimal count.
	ColumnData cd = null;
	if (set50All == null) {
		return;
	}
	MarketIndicator mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
	if (mi == null) {
		return;
	}
	setRepaint(false);
	try {
		clear();
		for (int i = 0; i < set50All.getCount(); i++) {
			Set50IndexData set50 = set50All.getSetIndex50Data(i);
			if (set50 == null) {
				break;
			}
			long securNo = set50.getSec_no();
			Securities sec = SecuritiesTable.getSecByNumber(securNo);
			if (sec == null) {
				break;
			}
			// Sets up the comparison of last sale against close once per row, before any of the
			// row's cells are written.
			compare.compareU(set50.getLastSale(), sec.getClosePrice());
			for (int col = 0; col < getColumnList().size(); col++) {
				cd = getColumnList().getColumnData(col);
				if (cd != null) {
					compare.setSec(sec);
						if (cd.getType().equalsIgnoreCase("Symbol")) {
							compare.setText(sec.getSecSymbol());
							compare.displayField(getSet50IndexGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("Volume") == true) {
							compare.setText(KnFormat.getDtoS2(set50.getCurTotalShares(), 11));
							compare.displayField(getSet50IndexGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("M_Value") == true) {
							compare.setText(KnFormat.getDtoS2(set50.getCurTotalValue(), 12));
							compare.displayField(getSet50IndexGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("Average") == true) {
							compare.setText(KnFormat.getDouble(getAveragePrice(set50), true));
							compare.displayField(getSet50IndexGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("HighPrice") == true) {
							compare.setText(KnFormat.getPriceDR(set50.getHigh(), ' ', sec.getSecType()));
							compare.displayField(getSet50IndexGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("LowPrice") == true) {
							compare.setText(KnFormat.getPriceDR(set50.getLow(), ' ', sec.getSecType()));
							compare.displayField(getSet50IndexGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("LastPrice") == true) {
							compare.setText(KnFormat.getPriceDR(set50.getLastSale(), ' ', sec.getSecType()));
							compare.displayField(getSet50IndexGrid(), i, col);
						} else {
							// Same rule as the other overloads: with no last sale the change stays
							// 0.
							double change = 0;
							if (Compare.equals(set50.getLastSale(), 0) != 0) {
								change = set50.getLastSale() - sec.getClosePrice();
							}
							if (cd.getType().equalsIgnoreCase("Change") == true) {
								// Change uses a fixed 2 decimals here. The SET100 and SETHD
								// overloads use the security's decimal count.
								compare.setText(KnFormat.getDouble(change, 2, true, true));
								compare.displayField(getSet50IndexGrid(), i, col);
							} else if (cd.getType().equalsIgnoreCase("PercentMkt") == true) {
								compare.setText(KnFormat.getDouble(getChgPercentage(set50.getCurTotalValue(), mi.getTotalValue()), true));
								compare.displayField(getSet50IndexGrid(), i, col);
							}
						}
					}
			}
		}
	} catch (Exception e) {
		IFisSystem.println("Catch Exception in Set50IndexPanel : setGridValue");
		IFisSystem.println(e);
	}
	setRepaint(true);
}
/**
 * Fills the grid from SETHD index data.
 * @param setHDAll SetHDIndexDataAll
 */
private void setGridValue(SetHDIndexDataAll setHDAll) {
	// Follows the SET100 overload, but the average comes from getAveragePrice in this class,
	// formatted with the security's average decimal count.
	ColumnData cd = null;
	if (setHDAll == null) {
		return;
	}
	MarketIndicator mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
	if (mi == null) {
		return;
	}
	setRepaint(false);
	try {
		clear();
		for (int i = 0; i < setHDAll.getCount(); i++) {
			SetHDIndexData setHD = setHDAll.getSetIndexHDData(i);
			if (setHD == null) {
				break;
			}
			long securNo = setHD.getSec_no();
			Securities sec = SecuritiesTable.getSecByNumber(securNo);
			if (sec == null) {
				break;
			}
			// The comparison is set up once per row and is then shared by every column in that
			// row.
			compare.compareU(setHD.getLastSale(), sec.getClosePrice());
			for (int col = 0; col < getColumnList().size(); col++) {
				cd = getColumnList().getColumnData(col);
				if (cd != null) {
					compare.setSec(sec);
					if (cd.getType().equalsIgnoreCase("Symbol")) {
						compare.setText(sec.getSecSymbol());
						compare.displayField(getSet50IndexGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("Volume") == true) {
						compare.setText(KnFormat.getDtoS2(setHD.getCurTotalShares(), 11));
						compare.displayField(getSet50IndexGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("M_Value") == true) {
						compare.setText(KnFormat.getDtoS2(setHD.getCurTotalValue(), 12));
						compare.displayField(getSet50IndexGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("Average") == true) {
						compare.setText(KnFormat.getDouble(getAveragePrice(setHD), true, sec.getAvgDecInPrice()));
						compare.displayField(getSet50IndexGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("HighPrice") == true) {
						compare.setText(KnFormat.getPriceDR(setHD.getHigh(), ' ', sec.getSecType(), sec.getDecInPrice()));
						compare.displayField(getSet50IndexGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("LowPrice") == true) {
						compare.setText(KnFormat.getPriceDR(setHD.getLow(), ' ', sec.getSecType(), sec.getDecInPrice()));
						compare.displayField(getSet50IndexGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("LastPrice") == true) {
						compare.setText(KnFormat.getPriceDR(setHD.getLastSale(), ' ', sec.getSecType(), sec.getDecInPrice()));
						compare.displayField(getSet50IndexGrid(), i, col);
					} else {
						// With no last sale the change stays 0, so a security that has not traded
						// shows no change.
						double change = 0;
						if (Compare.equals(setHD.getLastSale(), 0) != 0) {
							change = setHD.getLastSale() - sec.getClosePrice();
						}
						if (cd.getType().equalsIgnoreCase("Change") == true) {
							compare.setText(KnFormat.getDouble(change, sec.getDecInPrice(), true, true));
							compare.displayField(getSet50IndexGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("PercentMkt") == true) {
							compare.setText(KnFormat.getDouble(getChgPercentage(setHD.getCurTotalValue(), mi.getTotalValue()), true));
							compare.displayField(getSet50IndexGrid(), i, col);
						}
					}
				}
			}
		}
	} catch (Exception e) {
		IFisSystem.println("Catch Exception in Set50IndexPanel : setGridValue");
		IFisSystem.println(e);
	}
	setRepaint(true);
}
/**
 * Fills the grid from sSET index data.
 * @param Sset SSetIndexDataAll
 */
private void setGridValue(SSetIndexDataAll Sset) {
	// Formats the same way as the SET50 overload: its own average, prices without the security's
	// decimal count, and change to 2 decimals.
	ColumnData cd = null;
	if (Sset == null) {
		return;
	}
	MarketIndicator mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
	if (mi == null) {
		return;
	}
	setRepaint(false);
	try {
		clear();
		for (int i = 0; i < Sset.getCount(); i++) {
			SSetIndexData sset = Sset.getsSetIndexData(i);
			if (sset == null) {
				break;
			}
			long securNo = sset.getSec_no();
			Securities sec = SecuritiesTable.getSecByNumber(securNo);
			if (sec == null) {
				break;
			}
			// Sets up the last-sale and close comparison for this row before any of its cells are
			// drawn.
			compare.compareU(sset.getLastSale(), sec.getClosePrice());
			for (int col = 0; col < getColumnList().size(); col++) {
				cd = getColumnList().getColumnData(col);
				if (cd != null) {
					compare.setSec(sec);
					if (cd.getType().equalsIgnoreCase("Symbol")) {
						compare.setText(sec.getSecSymbol());
						compare.displayField(getSet50IndexGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("Volume") == true) {
						compare.setText(KnFormat.getDtoS2(sset.getCurTotalShares(), 11));
						compare.displayField(getSet50IndexGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("M_Value") == true) {
						compare.setText(KnFormat.getDtoS2(sset.getCurTotalValue(), 12));
						compare.displayField(getSet50IndexGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("Average") == true) {
						compare.setText(KnFormat.getDouble(getAveragePrice(sset), true));
						compare.displayField(getSet50IndexGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("HighPrice") == true) {
						compare.setText(KnFormat.getPriceDR(sset.getHigh(), ' ', sec.getSecType()));
						compare.displayField(getSet50IndexGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("LowPrice") == true) {
						compare.setText(KnFormat.getPriceDR(sset.getLow(), ' ', sec.getSecType()));
						compare.displayField(getSet50IndexGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("LastPrice") == true) {
						compare.setText(KnFormat.getPriceDR(sset.getLastSale(), ' ', sec.getSecType()));
						compare.displayField(getSet50IndexGrid(), i, col);
					} else {
						// As in the other overloads, a zero last sale leaves the change at 0.
						double change = 0;
						if (Compare.equals(sset.getLastSale(), 0) != 0) {
							change = sset.getLastSale() - sec.getClosePrice();
						}
						if (cd.getType().equalsIgnoreCase("Change") == true) {
							compare.setText(KnFormat.getDouble(change, 2, true, true));
							compare.displayField(getSet50IndexGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("PercentMkt") == true) {
							compare.setText(KnFormat.getDouble(getChgPercentage(sset.getCurTotalValue(), mi.getTotalValue()), true));
							compare.displayField(getSet50IndexGrid(), i, col);
						}
					}
				}
			}
		}
	} catch (Exception e) {
		IFisSystem.println("Catch Exception in Set50IndexPanel : setGridValue");
		IFisSystem.println(e);
	}
	setRepaint(true);
}
/**
 * Sends the request message that matches the selected index.
 */
private void setMessage() {
	// Sends the request for the current index into slot 0. A setIndex that matches none of the
	// four constants sends nothing.
	if (getSetIndex() == this.SET50) {
		changeMessage(0, generateAS5());
	} else if (getSetIndex() == this.SET100) {
		changeMessage(0, generateAS0());
	}else if (getSetIndex() == this.SETHD) {
			changeMessage(0, generateAS3());
	} else if (getSetIndex() == this.SSET) {
		changeMessage(0, generateAS7());
	}
}
/**
 * Set the numberOfRow property value.
 * @param newNumberOfRow int the new value of the property
 * @see #getNumberOfRow
 */
public void setNumberOfRow(int newNumberOfRow) {
	// An unchanged value skips clearing and resizing. The new count is not sent here, so it goes
	// out with the next request.
	if (numberOfRow == newNumberOfRow) {
		return;
	}
	clear();
	numberOfRow = newNumberOfRow;
	getSet50IndexGrid().setNumberOfRows(this.numberOfRow);
	resize();
}
/**
 * Set the pageCount property value.
 * @param newPageCount int the new value of the property
 * @see #getPageCount
 */
public void setPageCount(int newPageCount) {
	// Not validated. nextPage compares against it as given.
	pageCount = newPageCount;
}
/**
 * Set the pageNumber property value.
 * @param newPageNumber int the new value of the property
 * @see #getPageNumber
 */
public void setPageNumber(int newPageNumber) {
	// A new request goes out only when the page actually changes. update passes the page it has
	// just matched, so its call never sends.
	if (pageNumber == newPageNumber) {
		return;
	}
	this.pageNumber = newPageNumber;
	setMessage();
}
/**
 * Set data flag.
 * @param r boolean
 */
public void setRepaint(boolean r) {
	// Only forwards the flag to the grid. clear and the setGridValue overloads call it to batch
	// their cell writes.
	getSet50IndexGrid().setRepaint(r);
}
/**
 * Sets data.
 * @param newSet100 Set100IndexDataAll
 */
public void setSet100(Set100IndexDataAll newSet100) {
	set100 = newSet100;
}
/**
 * Sets data.
 * @param newSet50 Set50IndexDataAll
 */
public void setSet50(Set50IndexDataAll newSet50) {
	set50 = newSet50;
}

public void setSetHD(SetHDIndexDataAll newSetHD) {
	setHD = newSetHD;
}

/**
 * Set the setIndex property value.
 * @param newSetIndex int the new value of the property
 * @see #getSetIndex
 */
public void setSetIndex(int newSetIndex) {
	// Takes effect on the next setMessage. Changing it does not send a request and does not clear
	// the grid.
	setIndex = newSetIndex;
}
/**
 * Sets data.
 * @param newWinStyle int
 */
public void setWinStyle(int newWinStyle) {
	winStyle = newWinStyle;
}
/**
 * Updates data.
 * @param msg java.util.Observable
 */
public void update(Observable msg) {
	// Only the branch for the current index parses the reply. A reply must carry the matching type
	// (RS5, RS0, RS3 or RS7) and the current page. This keeps a late reply for another page from
	// overwriting the grid.
	if (getSetIndex() == this.SET50) {
		Set50IndexDataAll set50All = Set50IndexDataAll.parse(msg);
		if (set50All == null)
			return;
		if (set50All.getLastUpdatedMsgType().equalsIgnoreCase("RS5") == false) {
			return;
		}
		if (set50All.getPageNumber() != getPageNumber()) {
			return;
		}
		// The page was just checked equal, so this call changes nothing and sends nothing.
		setPageNumber(set50All.getPageNumber());
		setPageCount(set50All.getLastPage());
		setSet50(set50All);
		setGridValue(set50All);
	} else if (getSetIndex() == SET100) {
		// The SET100 branch accepts only RS0 replies for the current page before storing the page
		// count and data and drawing the grid.
		Set100IndexDataAll set100All = Set100IndexDataAll.parse(msg);
		if (set100All == null)
			return;
		if (set100All.getLastUpdatedMsgType().equalsIgnoreCase("RS0") == false) {
			return;
		}
		if (set100All.getPageNumber() != getPageNumber()) {
			return;
		}
		setPageNumber(set100All.getPageNumber());
		setPageCount(set100All.getLastPage());
		setSet100(set100All);
		setGridValue(set100All);
	} else if (getSetIndex() == this.SETHD) {
		// The SETHD branch accepts only RS3 replies for the current page.
		SetHDIndexDataAll setHDAll = SetHDIndexDataAll.parse(msg);
		if (setHDAll == null)
			return;
		if (setHDAll.getLastUpdatedMsgType().equalsIgnoreCase("RS3") == false) {
			return;
		}
		if (setHDAll.getPageNumber() != getPageNumber()) {
			return;
		}
		setPageNumber(setHDAll.getPageNumber());
		setPageCount(setHDAll.getLastPage());
		setSetHD(setHDAll);
		setGridValue(setHDAll);
	} else if (getSetIndex() == this.SSET) {
		// The SSET branch accepts only RS7 replies for the current page and stores the data
		// through setsSet.
		SSetIndexDataAll ssetAll = SSetIndexDataAll.parse(msg);
		if (ssetAll == null)
			return;
		if (ssetAll.getLastUpdatedMsgType().equalsIgnoreCase("RS7") == false) {
			return;
		}
		if (ssetAll.getPageNumber() != getPageNumber()) {
			return;
		}
		setPageNumber(ssetAll.getPageNumber());
		setPageCount(ssetAll.getLastPage());
		setsSet(ssetAll);
		setGridValue(ssetAll);
	}
}
/**
 * Updates data.
 * @param updatedBsctObj java.lang.Object[]
 */
public void updateBsctByTime(Object[] updatedBsctObj) {
}
/**
 * Updates data.
 * @param updatedBsctObj java.lang.Object[]
 */
public void updateBsctSometimes(Object[] updatedBsctObj) {
}

/**
 * Returns the last accepted reply for index 101, or null before any has arrived.
 */
public SSetIndexDataAll getsSet() {
	return sSet;
}

/**
 * Called by update with each accepted RS7 reply.
 */
public void setsSet(SSetIndexDataAll sSet) {
	this.sSet = sSet;
}
}
