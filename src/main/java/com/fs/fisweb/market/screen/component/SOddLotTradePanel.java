package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.LT_OddLotTrade;
import com.fs.fisweb.market.data.OddLotTrade;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.msg.sec_info.AOT;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.Row;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Vector;

/**
 * Last Odd Lot Trade Panel
 */
public class SOddLotTradePanel extends BasePanel implements ColumnSelectable {

	private ScsGrid lastTradeGrid = null;
	private SOddLotTradePanel mainLastTradePanel = null;
	/**
	 * Rows this panel shows. When panels are grouped, the panel at index 0 sums all members' rows
	 * to size one request.
	 */
	private int numberOfRows = 5;
	/**
	 * Stays -1 until the panel is registered with its main panel. Only the panel at index 0
	 * handles updates and maps rows across the group.
	 */
	private int panelIndex = -1;
	/**
	 * Filled only on the panel that others register with; other panels keep an empty list of their
	 * own.
	 */
	private Vector lastTradePanelList = null;
	private DPCompare compare;
	private String secSymbol;
	/**
	 * setRowValue matches column types by these names. The last entry has an empty name, so it
	 * matches no case and its cells stay blank.
	 */
	private String[] columnSettings = {
			"Symbol,80,L",
			"Side,55,L",
			"Volume,50,R",
			"Price,64,R",
			",5,R"};
	/**
	 * Pages are 1-based; nextPage and prevPage keep pageNumber within 1..pageCount.
	 */
	private int pageCount = 1;
	private int pageNumber = 1;
	private int winStyle = 0;
	private String[] columnSettingAll, columnSettingDefault;

	/** Auto Generated Code */
	public SOddLotTradePanel() {
		initialize();
	}
	/** Auto Generated Code */
	public SOddLotTradePanel(LayoutManager layout) {
		// This constructor skips initialize, so the grid is only built lazily on first use and is
		// never added to the panel.
		super(layout);
	}
	/**
	 * add Last Trade Panel to list
	 * @param subPanel
	 * @return position of panel
	 */
	public int addLastTradePanel(SOddLotTradePanel subPanel) {
		// The returned position becomes the caller's panelIndex; the first panel registered gets 0
		// and drives the group.
		getLastTradePanelList().addElement(subPanel);
		return (getLastTradePanelList().size() - 1);
	}
	/** Auto Generated Code
	 * @return boolean */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}
	/** Auto Generated Code
	 */
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}
	/**
	 * clear all data
	 */
	public void clear() {
		// Resets colours as well as text, so highlighting from earlier trades does not stay on
		// cleared rows.
		this.setRepaint(false);
		for (int y=0; y<getLastTradeGrid().getNumberOfRows(); y++) {
			for (int x=0; x<getLastTradeGrid().getNumberOfColumns(); x++) {
				getLastTradeGrid().setCellBackColor(y, x, getLastTradeGrid().getBackground());
				getLastTradeGrid().setCellForeColor(y, x, getLastTradeGrid().getForeground());
				getLastTradeGrid().setGridCell(y, x, null);
			}
		}
		this.setRepaint(true);
	}
	/**
	 * compute Panel Index
	 * @param Position
	 * @return int panelIndex
	 */
	private int computePanelIndex(int pos) {
		int idx = 0;
		int cnt = 0;

		// Only the panel at index 0 maps positions; any other panel always answers 0.
		if (getPanelIndex() != 0) { return 0; }
		// Finds the panel holding overall row pos. With rows of 5 and 3, pos 6 gives cnt 5 and
		// then 8 > 6, so the result is panel 1. A pos past the total returns the list size, and
		// getLastTradePanel turns that into null.
		for (idx=0; idx<getLastTradePanelList().size(); idx++) {
			cnt = cnt + getLastTradePanel(idx).getNumberOfRows();
			if (cnt > pos) break;
		}
		return idx;
	}
	/**
	 * compute Panel Position
	 * @param Position
	 * @return int position
	 */
	private int computePanelPosition(int pos) {
		int row;

		// Only the panel at index 0 maps positions; any other panel always answers 0.
		if (getPanelIndex() != 0) { return 0; }
		// Subtracts each full panel's rows. With rows 5 and 3, pos 6 becomes 1, which is row 1 of
		// the second panel.
		for (int i=0; i<getLastTradePanelList().size(); i++) {
			row = getLastTradePanel(i).getNumberOfRows();
			if (pos < row) break;
			pos = pos - row;
		}
		return pos;
	}
	/** Remove this panel from the main panel's list and release the screen variables */
	public void destroy() {
		// Unregisters before the screen variables are reset, so the group stops sizing requests by
		// this panel's rows.
		getMainLastTradePanel().getLastTradePanelList().removeElement(this);

		resetScreenVariable();

		super.destroy();
	}
	/** generate AOT service request message */
	private AOT generateAOT(int count) {
		AOT aot;
		Securities sec;
		int secNumber;
		// The symbol "ALL" is sent as security number -1 instead of being looked up.
		if (!Compare.equalsIgnoreCase(secSymbol, "ALL")) {
			sec = SecuritiesTable.getSecBySymbol(secSymbol);
			// An unknown symbol yields no request message.
			if (sec == null) return null;
			secNumber = (int)sec.getSecNumber();
		} else {
			secNumber = -1;
		}
		aot = new AOT(getScreen());
		aot.setSecurNo(secNumber);
		aot.setPageNumber(getPageNumber());
		// count is the group's total row count (see getContainableSize), so one page fills every
		// panel in the group.
		aot.setItemPerPage(count);
		aot.setRequestDynamic();
		return aot;
	}
	/** Auto Generated Method */
	private static void getBuilderData() {
	}
	/**
	 * Return array String of All column setting
	 * use getColumnSettingAll() from interface ColumnSelectable
	 * @return arr string
	 */
	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}
	/**
	 * Return array String of Default column setting
	 * use getColumnSettingDefault() from interface ColumnSelectable
	 * @return arr string
	 */
	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}
	/**
	 * Return array string of column setting
	 * @return arr string
	 */
	public String[] getColumnSettings() {
		return columnSettings;
	}
	/**
	 * get Containable size
	 * @return int count
	 */
	private int getContainableSize() {
		int cnt = 0;

		// A panel with no main panel sizes requests by its own rows alone.
		if (getMainLastTradePanel() == null) { return numberOfRows; }
		if (getPanelIndex() != 0) {
			// Non-main members defer to the main panel, so every member asks for the same page
			// size.
			return getMainLastTradePanel().getContainableSize();
		}
		for (int i=0; i<getLastTradePanelList().size(); i++) {
			cnt += ((SOddLotTradePanel)getLastTradePanelList().elementAt(i)).getNumberOfRows();
		}
		return cnt;
	}
	/**
	 * Return array String of column setting
	 * use getDefaultColumnSetting() from interface ColumnSelectable
	 * @return arr string
	 */
	public String[] getDefaultColumnSetting() {
		return getColumnSettings();
	}
	/**
	 * Return Grid to be saved the column selected
	 * use getGridToSetting() from interface ColumnSelectable
	 * @return ScsGrid
	 */
	public ScsGrid getGridToSetting() {
		return getLastTradeGrid();
	}
	/** Auto Generated Code These methods must be provides */
	private ScsGrid getLastTradeGrid() {
		String lastTradeColumnSettings[];

		if (lastTradeGrid == null) {
			try {
				lastTradeGrid = new ScsGrid();
				lastTradeGrid.setName("LastTradeGrid");
				lastTradeColumnSettings = new String[4];
				lastTradeColumnSettings[0] = "Symbol|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH";
				lastTradeColumnSettings[1] = "Side|LEFT|CENTER|50|false|true|false|VARIABLEWIDTH";
				lastTradeColumnSettings[2] = "Vol|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH";
				lastTradeColumnSettings[3] = "Price|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH";
				lastTradeGrid.setColumnSettings(lastTradeColumnSettings);
				lastTradeGrid.setLocation(0, 0);
				lastTradeGrid.setEnabled(false);
				lastTradeGrid.setCustomizeGrid(false);
			} catch (Throwable ex) {
				lastTradeGrid.setDisableMouse(false);
				handleException(ex);
			}
		}
		return lastTradeGrid;
	}
	/**
	 * get Last Trade Panel
	 * @return SOddLotTradePanel
	 */
	private SOddLotTradePanel getLastTradePanel(int i) {
		if (i < 0 || i >= getLastTradePanelList().size()) { return null; }
		return (SOddLotTradePanel)getLastTradePanelList().elementAt(i);
	}
	/** Auto Generated Code These methods must be provides */
	public Vector getLastTradePanelList() {
		if (lastTradePanelList == null) {
			lastTradePanelList = new Vector();
		}
		return lastTradePanelList;
	}
	/**
	 * get Main Last Trade Panel
	 * @return SOddLotTradePanel
	 */
	public SOddLotTradePanel getMainLastTradePanel() {
		return mainLastTradePanel;
	}
	/** Auto Generated Code These methods must be provides */
	public int getNumberOfRows() {
		return numberOfRows;
	}
	/** Auto Generated Code These methods must be provides */
	public int getPageCount() {
		return pageCount;
	}
	/** Auto Generated Code These methods must be provides */
	public int getPageNumber() {
		return pageNumber;
	}
	/** Auto Generated Code These methods must be provides */
	public int getPanelIndex() {
		return panelIndex;
	}
	/**
	 * Return Security Symbol
	 * @return String
	 */
	public String getSecSymbol() { return secSymbol; }
	/** Auto Generated Code These methods must be provides */
	public int getWinStyle() {
		return winStyle;
	}
	/** method handleException(Throwable exception) will be called whenever an exception is caught while building the panel */
	private void handleException(Throwable exception) {
	}
	/** Auto Generated Code Perform everything while this panel was initialized */
	private void initialize() {
		try {
			this.setName("SOddLotTradePanel");
			this.setSize(330, 197);
			this.add(getLastTradeGrid(), getLastTradeGrid().getName());
		} catch (Throwable ex) {
			handleException(ex);
		}
		// Runs outside the try, so the grid is registered for column selection even if building
		// the panel failed.
		getGridToSetting().setColumnSelectTable(this);
	}
	/** initial screen */
	protected void initScreenVariable() {
		compare = new DPCompare(getSchema());

		this.getLastTradeGrid().setHeaderBackground(getBackground("TITLE1"));
		this.getLastTradeGrid().setHeaderColor(getForeground("TITLE1"));
		// The main panel must be set before registering, because addLastTradePanel is called on it
		// and its return value is this panel's index.
		setMainLastTradePanel(((SOddLotTradePanel)this.setScreenVariable(this)));
		setPanelIndex(getMainLastTradePanel().addLastTradePanel(this));
		this.manageParameters();
		// WindowStyle is read from the screen properties just above; 0 leaves the grid's default
		// header.
		if (getWinStyle() > 0) getLastTradeGrid().setHeaderEffect(getWinStyle());
		// columnSettingDefault shares the current array, while columnSettingAll is a separate
		// array that keeps the original entries.
		columnSettingDefault = getColumnSettings();
		columnSettingAll = new String[getColumnSettings().length];
		for (int i=0; i<columnSettingAll.length; i++) {
			columnSettingAll[i] = getColumnSettings()[i];
		}
	}
	/** Insert a row object into the grid at the given row */
	public void insertRowWith(int row, Row rowObject) {
		setRepaint(false);
		getLastTradeGrid().insertGridRow(row, rowObject);
		setRepaint(true);
	}
	/** Main method to test the class during development period */
	public static void main(String[] args) {
		try {
			Frame frame = new Frame();
			SOddLotTradePanel panel = new SOddLotTradePanel();
			frame.add("Center", panel);
			frame.setSize(panel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			// Insets are read after the frame is shown, then added so the client area matches the
			// panel size.
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * manage Parameters
	 */
	private void manageParameters() {
		this.setWinStyle(Parameter.getParameterInt(this.getScreen().getPropertiesScreen(), "WindowStyle", this.getWinStyle()));
	}
	/**
	 * next Page
	 */
	public void nextPage() {
		if (getPageNumber() >= getPageCount()) return;
		this.setPageNumber(getPageNumber()+1);
	}
	/**
	 * previous Page
	 */
	public void prevPage() {
		if (getPageNumber() <= 1) return;
		this.setPageNumber(getPageNumber()-1);
	}
	/**
	 * if graphic was resized, this method will be called
	 */
	public void resize() {
		// The panel follows the grid's size, which changes when setNumberOfRows changes the row
		// count.
		this.setSize(getLastTradeGrid().getSize().width, getLastTradeGrid().getSize().height);
	}
	/**
	 * Set new column in ColumnSetting ,use "," to sperate in string
	 * use setColumnSettingDefault() from interface ColumnSelectable
	 * @param string format
	 */
	public void setColumnSettingDefault(String[] newColumnSetting) {
		// Both fields point to the same array afterwards.
		this.columnSettingDefault = newColumnSetting;
		this.columnSettings = newColumnSetting;
	}
	/** Auto Generated Code These methods must be provides */
	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
	}
	/**
	 * Set new column in ColumnSetting
	 * use setDefaultColumnSetting() from interface ColumnSelectable
	 * @param arr string
	 */
	public void setDefaultColumnSetting(String[] newColumnSetting) {
		setColumnSettings(newColumnSetting);
	}
	/** Auto Generated Code These methods must be provides  */
	public void setLastTradePanelList(Vector newLastTradePanelList) {
		lastTradePanelList = newLastTradePanelList;
	}
	/** Auto Generated Code These methods must be provides  */
	public void setMainLastTradePanel(SOddLotTradePanel newMainLastTradePanel) {
		mainLastTradePanel = newMainLastTradePanel;
	}
	/** Auto Generated Code These methods must be provides  */
	public void setNumberOfRows(int newNumberOfRows) {
		int keepOldRow = numberOfRows;
		// Grid rows and panel size are always updated, but a new request goes out only when the
		// count really changed.
		numberOfRows = newNumberOfRows;
		getLastTradeGrid().setNumberOfRows(numberOfRows);
		resize();
		if (numberOfRows == keepOldRow) return;
		clear();
		// The page size is the whole group's row total, not just this panel's rows.
		changeMessage(0, generateAOT(getContainableSize()));
	}
	/** Auto Generated Code These methods must be provides  */
	public void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}
	/** Auto Generated Code These methods must be provides  */
	public void setPageNumber(int newPageNumber) {
		// Setting the same page does nothing and sends no request.
		if (pageNumber == newPageNumber) return;
		pageNumber = newPageNumber;
		// On the last page, rows past the returned trades are not overwritten by update, so they
		// are cleared first.
		if (newPageNumber == getPageCount()) {
			clear();
		}
		changeMessage(0, generateAOT(getContainableSize()));
	}
	/** Auto Generated Code These methods must be provides  */
	public void setPanelIndex(int newPanelIndex) {
		panelIndex = newPanelIndex;
	}
	/**
	 * Set default repaint value
	 * overwrite super.setRepaint() for update screen with table
	 * @param boolean
	 */
	public void setRepaint(boolean r) {
		// Repaint control goes to the grid only, not to the panel itself.
		getLastTradeGrid().setRepaint(r);
	}
	/**
	 * Set all SOddLotTradePanelList Repaint value
	 * @param boolean
	 */
	public void setRepaintAll(boolean r) {
		for (int i=0; i<getLastTradePanelList().size(); i++) {
			getLastTradePanel(i).setRepaint(r);
		}
	}
	/**
	 * Set background color of the row
	 * @param int row
	 * @param Color
	 */
	public void setRowBackgroundColor(int row, Color c) {
		setRepaint(false);
		for (int col=0; col<getLastTradeGrid().getNumberOfColumns(); col++) {
			getLastTradeGrid().setCellBackColor(row, col, c);
		}
		setRepaint(true);
	}
	/**
	 * Set row value and display on screen field by field
	 * @param int row
	 * @param OddLotTrade
	 */
	public void setRowValue(int row, OddLotTrade ol) {
		ColumnData cd = null;
		Securities sec = SecuritiesTable.getSecByNumber(ol.getSecurNo());
		// Rows whose security is not in the table, or whose number does not match, are left
		// unchanged.
		if (sec == null) return;
		if (ol.getSecurNo() != sec.getSecNumber()) return;
		compare.setSec(sec);
		boolean hasClosed = (sec.getClosePrice() > 0);
		double change = (ol.getPrice() - sec.getClosePrice());
		double pChange = (change * 100) / sec.getClosePrice();
		String side;
		setRepaint(false);
		// Columns are found by type name, so reordered or hidden columns still get the right
		// field.
		for (int col=0; col<getColumnList().size(); col++) {
			cd = getColumnList().getColumnData(col);
			if (cd == null) continue;
			if (cd.getType().equalsIgnoreCase("Symbol")) {
				compare.notCompare();
				compare.setText(sec.getSecSymbol());
				compare.displayField(getLastTradeGrid(), row, col);
			} else if (cd.getType().equalsIgnoreCase("Volume")) {
				compare.notCompare();
				compare.setText(KnFormat.getLong(ol.getVolume()));
				compare.displayField(getLastTradeGrid(), row, col);
			} else if (cd.getType().equalsIgnoreCase("Price")) {
				compare.compareS(ol.getPrice(), sec.getClosePrice());
				compare.setText(KnFormat.getPrice(ol.getPrice(), sec.getDecInPrice()));
				compare.displayField(getLastTradeGrid(), row, col);
			} else if (cd.getType().equalsIgnoreCase("Side")) {
				// Only 'B' shows as BID; every other side code shows as OFFER.
				side = ol.getSide() == 'B' ? "BID" : "OFFER";
				compare.compareW(ol.getSide());
				compare.setText(side);
				compare.displayField(getLastTradeGrid(), row, col);
			}
		}
		setRepaint(true);
	}
	/**
	 * Set security symbol and request its data
	 * @param newSecSymbol
	 */
	public void setSecSymbol(String newSecSymbol) {
		// The same symbol causes no clear and no new request.
		if (Compare.symbolEquals(this.secSymbol, newSecSymbol)) return;
		// Cleared before the new request so the old symbol's trades do not stay on screen.
		this.clear();
		this.secSymbol = newSecSymbol;
		this.changeMessage(0, generateAOT(getContainableSize()));
	}
	/**
	 * Set Style Header
	 * @param newWinStyle
	 */
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}
	/**
	 * Update data and refresh data on the screen
	 * @param Observable msg
	 */
	public void update(Observable msg) {
		int idx;
		OddLotTrade ol;

		// Only the panel at index 0 handles messages; it fills the other panels' rows itself.
		if (this.getPanelIndex() != 0) return;
		LT_OddLotTrade lt = LT_OddLotTrade.parse(msg);
		if (lt == null) return;
		// Only ROT updates are shown; other message types on the same data are ignored.
		if (!lt.getLastUpdatedMsgType().equalsIgnoreCase("ROT")) return;
		idx = getContainableSize();
		ol = null;
		for (int i=0; this.getLastTradePanelList() != null && i<this.getLastTradePanelList().size(); i++) {
			SOddLotTradePanel panel = this.getLastTradePanel(i);
			if (panel == null) break;
			// Every member is kept on the page the reply reports, so paging stays in step across
			// the group.
			panel.setPageNumber(lt.getPageNumber());
			panel.setPageCount(lt.getPageCount());
		}
		// Repaint is off on all panels while rows are spread across them, and turned back on once
		// at the end.
		this.setRepaintAll(false);
		for (int i=0; i<lt.getCount(); i++){
			int panelIdx = this.computePanelIndex(i);
			int panelPos = this.computePanelPosition(i);
			SOddLotTradePanel panel = this.getLastTradePanel(panelIdx);
			// Trades beyond the group's total rows have no panel and end the loop.
			if (panel == null) break;
			panel.setRowValue(panelPos, lt.getOddLotTrade(i));
		}
		this.setRepaintAll(true);
	}
	/** Auto Generated Code Table Handling we do not use Table Object For screen */
	public void updateBsctByTime(Object updatedBsctObj[]) {
	}
	/** Auto Generated Code Table Handling we do not use Table Object For screen */
	public void updateBsctSometimes(Object updatedBsctObj[]) {
	}
}
