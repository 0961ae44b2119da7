/*
 * Shows a paged grid of securities for the index named by setIndex, which defaults to "SET50" and
 * can be overridden by the "SetIndex" screen parameter. initScreenVariable applies the screen
 * parameters and registers a request for the current page built by generateAS9. Each reply arrives
 * through update, which keeps only "RS9" replies for the page being shown, records the last page
 * and fills the grid through setGridValue. nextPage and prevPage move pageNumber within
 * 1..pageCount, and every change of page registers a fresh request. The columns drawn come from
 * the column list built from columnSettings, not from the grid's fixed header definitions.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SetIndexData;
import com.fs.fisweb.market.data.SetIndexDataAll;
import com.fs.fisweb.market.msg.sec_info.AS9;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class SetIndexPanel extends BasePanel implements ColumnSelectable {
	private int pageCount = 1;
	private int numberOfRow = 20;
	private int pageNumber = 1;
	private DPCompare compare;
	/**
	 * Each entry is a comma-separated name, width, alignment and optional tag. setGridValue
	 * matches the first token against the column type, so "Blank" and " " match no branch and
	 * their cells stay empty after clear.
	 */
	private String[] columnSettings = { "Blank,2,L", "Symbol,80,L", "Volume,100,R", "M_Value,120,R,VALUE", "Average,80,R", "HighPrice,65,R", "LowPrice,65,R", "LastPrice,65,R", "Change,65,R,CHANGE", "PercentMkt,80,R", " ,4,R" };
	private int winStyle = -1;
	private ScsGrid ivjSetIndexGrid = null;
	private final int SET50 = 50;
	private final int SET100 = 100;
	private final int SETHD = 30;
	private final int SSET = 101;
	private SetIndexDataAll setAll;
	private String setIndex = "SET50";
	private String[] columnSettingAll;
	private String[] columnSettingDefault;

public SetIndexPanel() {
	super();
	
	initialize();
}

/**
 * Unlike the no-arg constructor, this one does not call initialize, so the grid is not added to
 * the panel or tied to this selector until something else does it.
 */
public SetIndexPanel(LayoutManager layout) {
	super(layout);
}

protected boolean checkCancelMessage(int idx, MessageBase msgBase) {

	return true;
}

protected boolean checkRequestMessage(int idx, MessageBase msgBase) {

	return true;
}

/**
 * Repaint is suspended while every cell is set to null, so the grid redraws once at the end. Any
 * exception is logged and swallowed, and repaint is still turned back on.
 */
public void clear() {
	setRepaint(false);

	try {
		for (int row = 0; row < getSetIndexGrid().getNumberOfRows(); row++) {
			for (int col = 0; col < getSetIndexGrid().getNumberOfColumns(); col++) {
				getSetIndexGrid().setGridCell(row, col, null);
			}
		}
	} catch (Exception e) {
		IFisSystem.println("Catch Exception in Set50IndexPanel : clear");
	}

	setRepaint(true);
}

/**
 * The request asks for page pageNumber with numberOfRow items of the index type setIndex. A page
 * number of 0 or below yields null, which setMessage passes straight to changeMessage.
 */
private AS9 generateAS9() {
	if (getPageNumber() > 0) {
		AS9 as9 = new AS9(getScreen());
		as9.setPageNumber(this.pageNumber);
		as9.setItemPerPage(this.numberOfRow);
		as9.setIndexType(getSetIndex());
		as9.setIntervalTime(3);

		return as9;
	}

	return null;
}

/**
 * Average is total value divided by total shares, e.g. 1,000,000 / 40,000 = 25.0. Zero shares
 * gives 0 rather than a division by zero.
 */
private double getAveragePrice(SetIndexData set) {
	if (set.getCurTotalShares() == 0.0)
		return 0.0;
	else
		return set.getCurTotalValue() / set.getCurTotalShares();
}

private static void getBuilderData() {
}

/**
 * Gives change as a percentage of totval. For example, a value of 5,000,000 against a total of
 * 200,000,000 gives 2.5.
 */
private double getChgPercentage(double change, double totval) {
	// Avoid dividing by a zero total value.
	if (Compare.equals(totval, 0.0) == 0)
		return 0.0;

	return (change * 100) / totval;
}

public String[][] getClipBoardString() {
	// The array has two rows more than the grid. Only as many rows as getGridString returns are
	// copied, so any remaining rows stay null.
	String strPanel[][] = new String[getSetIndexGrid().getNumberOfRows() + 2][getSetIndexGrid().getNumberOfColumns()];
	int idx = 0;

	String[][] strInd = getSetIndexGrid().getGridString(true);

	for (int i = 0; i < strInd.length; i++) {
		System.arraycopy(strInd[i], 0, strPanel[idx++], 0, getSetIndexGrid().getNumberOfColumns());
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

public String[] getDefaultColumnSetting() {
	return getColumnSettings();
}

public ScsGrid getGridToSetting() {
	return getSetIndexGrid();
}

/**
 * Returns the numberOfRow.
 * @return int
 */
public int getNumberOfRow() {
	return numberOfRow;
}

/**
 * Returns the pageCount.
 * @return int
 */
public int getPageCount() {
	return pageCount;
}

/**
 * Returns the pageNumber.
 * @return int
 */
public int getPageNumber() {
	return pageNumber;
}

/**
 * Return the SetIndexGrid property value.
 * @return com.torrenix.awt.ScsGrid
 */
private ScsGrid getSetIndexGrid() {
	if (ivjSetIndexGrid == null) {
		try {
			ivjSetIndexGrid = new com.torrenix.awt.ScsGrid();
			ivjSetIndexGrid.setName("Set50IndexGrid");

			String[] gridColumnSettings = {
				"STOCK|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH", 
				"VOLUME|RIGHT|CENTER|125|false|true|false|VARIABLEWIDTH", 
				"M_BAHT|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH", 
				"%MKT|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH", 
				"AVERAGE|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH", 
				"HIGH|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH", 
				"LOW|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH", 
				"LAST|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH", 
				"CHANGE|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH", 
				"%CHG|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH" 
				};
			ivjSetIndexGrid.setColumnSettings(gridColumnSettings);
			ivjSetIndexGrid.setCustomizeGrid(true);
			ivjSetIndexGrid.setNumberOfRows(20);
			ivjSetIndexGrid.setColumnAllowResize(true);
			ivjSetIndexGrid.setEnabled(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSetIndexGrid;
}

public int getWinStyle() {
	return winStyle;
}

private void handleException(Throwable exception) {
	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
}

private void initialize() {
	try {
		setName("SetIndexDataPanel");
		setSize(780, 450);
		add(getSetIndexGrid(), getSetIndexGrid().getName());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}

	// Registering this panel as the grid's ColumnSelectable ties the grid's column choices to the
	// setters and getters below.
	getGridToSetting().setColumnSelectTable(this);
}

/**
 * compare is created first because setGridValue uses it for every cell. Parameters are applied
 * before setMessage, so the first request already carries the configured page size and index.
 * Request sending is switched off while that happens and switched back on afterwards.
 */
protected void initScreenVariable() {
	compare = new DPCompare(getSchema());

	getSetIndexGrid().setHeaderBackground(getBackground("TITLE1"));
	getSetIndexGrid().setHeaderColor(getForeground("TITLE1"));
	setBackground(getBackground("BASE1"));

	setSendRequestMessage(false);

	manageParameters();

	// winStyle starts at -1, so a header effect is applied only when a positive WindowStyle was
	// configured.
	if (getWinStyle() > 0) {
		getSetIndexGrid().setHeaderEffect(getWinStyle());
		getSetIndexGrid().refresh();
	}

	setMessage();

	setSendRequestMessage(true);
	
	// columnSettingDefault shares the same array as columnSettings, while columnSettingAll is an
	// element-by-element copy. In-place edits of the active settings therefore show in the default
	// but not in the full list.
	columnSettingDefault = getColumnSettings();
	columnSettingAll = new String[getColumnSettings().length];
	for (int i=0; i<columnSettingAll.length; i++) {
		columnSettingAll[i] = getColumnSettings()[i];
	}
}

public static void main(java.lang.String[] args) {
	try {
		Frame frame = new Frame();
		
		SetIndexPanel aSet50IndexPanel;
		aSet50IndexPanel = new com.fs.fisweb.market.screen.component.SetIndexPanel();
		frame.add("Center", aSet50IndexPanel);
		frame.setSize(aSet50IndexPanel.getSize());
		
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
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
 * Each read passes the current field value as the default. A changed RowsCount goes through
 * setNumberOfRow, which clears and resizes the grid.
 */
private void manageParameters() {
	// Number of rows.
	setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));

	// WindowStyle
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));

	// SetIndex
	setSetIndex(Parameter.getParameterString(getScreen().getPropertiesScreen(), "SetIndex", getSetIndex()));
}

/**
 * pageCount comes from the last reply's last page. With pageCount 3, page 2 moves to 3 and page 3
 * stays put. setPageNumber then registers the new request.
 */
public void nextPage()
{
 if (getPageNumber() >= getPageCount())
  return;

 setPageNumber(getPageNumber() + 1);
}

/**
 * Page 1 is the lower bound, so prevPage on page 1 does nothing and sends no request.
 */
public void prevPage()
{
 if (getPageNumber() <= 1)
  return;

 setPageNumber(getPageNumber() - 1);
}

public void release() {
}

public void resize() {
	setSize(getSetIndexGrid().getSize().width, getSetIndexGrid().getSize().height);
}

/**
 * Replaces both the default and the active settings but, unlike setColumnSettings, does not
 * rebuild the column list.
 */
public void setColumnSettingDefault(String[] newColumnSetting) {
	this.columnSettingDefault = newColumnSetting;
	columnSettings = newColumnSetting;
}

public void setColumnSettings(String[] newColumnSettings) {	
	this.columnSettings = newColumnSettings;
	
	// The column list must be rebuilt so that setGridValue iterates the new set of columns.
	getColumnList().refreshColumnDataList();
	getColumnList().setColumnParameter();
}

public void setDefaultColumnSetting(String[] newColumnSetting) {
	setColumnSettings(newColumnSetting);
}

/**
 * Row i of the grid shows entry i of setAll. The loop stops at the first security not found in
 * SecuritiesTable, leaving the later rows blank. Nothing is drawn if there is no data or no
 * indicator for today.
 */
private void setGridValue(SetIndexDataAll setAll) {
	ColumnData cd = null;
	if (setAll == null)
		return;

	MarketIndicator mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
	if (mi == null)
		return;

	// The total value of the ".SET" index indicator is the denominator for the PercentMkt column.
	Sector sect = SectorsTable.getIndexByName(".SET");
	MarketIndicator setMi = (MarketIndicator) mi.getTodayMarketIndicatorHash().get((int) sect.getSectorRefNumber());

	setRepaint(false);

	try {
		clear();

		for (int i = 0; i < setAll.getCount(); i++) {
			SetIndexData setData = setAll.getSetIndexData(i);
			
			if (setAll == null)
				break;

			long securNo = setData.getSec_no();
			Securities sec = SecuritiesTable.getSecByNumber(securNo);
			if (sec == null)
				break;

			// The comparison is primed once per row with the last sale and the security's close
			// price, before any displayField call for that row.
			compare.compareU(setData.getLastSale(), sec.getClosePrice());

			for (int col = 0; col < getColumnList().size(); col++) {
				cd = getColumnList().getColumnData(col);
				if (cd != null) {

					compare.setSec(sec);

					if (cd.getType().equalsIgnoreCase("Symbol")) {
						compare.setText(sec.getSecSymbol());
						compare.displayField(getSetIndexGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("Volume")) {
						compare.setText(KnFormat.getDtoS2(setData.getCurTotalShares(), 11));
						compare.displayField(getSetIndexGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("M_Value")) {
						compare.setText(KnFormat.getDtoS2(setData.getCurTotalValue(), 12));
						compare.displayField(getSetIndexGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("Average")) {
						compare.setText(KnFormat.getDouble(setData.getAveragePrice(), true, sec.getAvgDecInPrice()));
						compare.displayField(getSetIndexGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("HighPrice")) {
						compare.setText(KnFormat.getPriceDR(setData.getHigh(), ' ', sec.getSecType(), sec.getDecInPrice()));
						compare.displayField(getSetIndexGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("LowPrice")) {
						compare.setText(KnFormat.getPriceDR(setData.getLow(), ' ', sec.getSecType(), sec.getDecInPrice()));
						compare.displayField(getSetIndexGrid(), i, col);
					} else if (cd.getType().equalsIgnoreCase("LastPrice")) {
						compare.setText(KnFormat.getPriceDR(setData.getLastSale(), ' ', sec.getSecType(), sec.getDecInPrice()));
						compare.displayField(getSetIndexGrid(), i, col);
					} else {
						// An untraded security, whose last sale is 0, shows a change of 0 instead
						// of minus its close. For example, a last of 25.50 against a close of
						// 25.00 gives 0.50.
						double change =
							Compare.equals(setData.getLastSale(), 0.0) != 0
								? setData.getLastSale() - sec.getClosePrice()
								: 0.0;
						if (cd.getType().equalsIgnoreCase("Change")) {
							compare.setText(KnFormat.getDouble(change, sec.getDecInPrice(), true, true));
							compare.displayField(getSetIndexGrid(), i, col);
						} else if (cd.getType().equalsIgnoreCase("PercentMkt")) {
							// This column shows the security's traded value as a share of the
							// whole ".SET" traded value, not a price change, despite the helper's
							// name.
							compare.setText(KnFormat.getDouble(getChgPercentage(setData.getCurTotalValue(), setMi.getTotalValue()), true));
							compare.displayField(getSetIndexGrid(), i, col);
						}
					}
				}
			}
		}
	} catch (Exception e) {
		IFisSystem.println("Catch Exception in SetIndexPanel : setGridValue");
		IFisSystem.println(e);
	}

	setRepaint(true);
}

private void setMessage() {
	// Message slot 0 is replaced with a request for the current page, so only one page request is
	// active at a time.
	changeMessage(0, generateAS9());

}

/**
 * Sets the numberOfRow.
 * @param numberOfRow The numberOfRow to set
 */
public void setNumberOfRow(int numberOfRow) {
	// A call with the current value is a no-op. Otherwise the old cells are cleared before the row
	// count changes, and the panel is resized to the grid. No new request is sent here.
	if (this.numberOfRow == numberOfRow)
		return;

	clear();

	this.numberOfRow = numberOfRow;
	getSetIndexGrid().setNumberOfRows(numberOfRow);

	resize();
}

/**
 * Sets the pageCount.
 * @param pageCount The pageCount to set
 */
public void setPageCount(int pageCount) {
	this.pageCount = pageCount;
}

/**
 * Sets the pageNumber.
 * @param pageNumber The pageNumber to set
 */
public void setPageNumber(int pageNumber) {
	// Setting the same page sends nothing. Any other value registers a new request through
	// setMessage.
	if (this.pageNumber == pageNumber)
		return;

	this.pageNumber = pageNumber;
	setMessage();
}

public void setRepaint(boolean r) {
	getSetIndexGrid().setRepaint(r);
}

public void setWinStyle(int winStyle) {
	this.winStyle = winStyle;
}

public void update(Observable msg) {
	SetIndexDataAll setAll = SetIndexDataAll.parse(msg);

	if (setAll == null)
		return;

	// Only replies of type "RS9" are used, and a reply for another page is dropped. This keeps
	// late replies for a previous page from overwriting the grid.
	if (!setAll.getLastUpdatedMsgType().equalsIgnoreCase("RS9"))
		return;

	if (setAll.getPageNumber() != getPageNumber())
		return;

	// The page already equals the current one at this point, so this does not trigger another
	// request. Only pageCount takes a new value.
	setPageNumber(setAll.getPageNumber());
	setPageCount(setAll.getLastPage());

	setSetAll(setAll);

	setGridValue(setAll);
}

public void updateBsctByTime(Object[] obj) {
}

public void updateBsctSometimes(Object[] obj) {
}

public SetIndexDataAll getSetAll() {
	return setAll;
}

public void setSetAll(SetIndexDataAll setAll) {
	this.setAll = setAll;
}

public String getSetIndex() {
	return setIndex;
}

public void setSetIndex(String setIndex) {
	this.setIndex = setIndex;
}

}
