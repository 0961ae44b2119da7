/*
 * Shows one page of big-lot trade records in a grid, building an A08 request for the current page
 * and row count and filling the rows when a matching R08 update arrives. The row count comes from
 * the screen's "RowsCount" parameter. Changing the page or the row count rebuilds the request and
 * hands it to changeMessage. update accepts only R08 replies for the page now shown, stores the
 * reply's last page as the page count, then setGridValue clears the grid and writes symbol, time,
 * volume, price and amount by column type.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.BigLotByTime;
import com.fs.fisweb.market.data.BigLotByTimeAll;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.msg.sec_info.A08;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class BigLotByTimePanel extends BasePanel implements ColumnSelectable {
	private ScsGrid bigLotGrid = null;
	/**
	 * pageCount starts at 1, so nextPage does nothing until a reply supplies the real last page.
	 */
	private int pageCount =1, numberOfRow = 5, pageNumber =1;
	private DPCompare compare;
	private BigLotByTimeAll bigData;
	/**
	 * Entries whose name is not one of the types setGridValue matches, such as Blank or the
	 * unnamed column, are left empty by it.
	 */
	private String[] columnSettings = {"Blank,2,L","Symbol,150,L","ExecuteTime,150,C","Volume,110,R"," ,50,R","Price,110,R","Amount,140,R","Blank,72,C"};
	/**
	 * Makes the first setNumberOfRow call run in full even when the value is unchanged, so the
	 * grid is always sized and a request built once.
	 */
	private boolean first = true;
	/**
	 * Stays -1 unless the "WindowStyle" parameter gives a value; only values above zero change the
	 * grid header.
	 */
	private int winStyle = -1;
	private String[] columnSettingAll;
	private String[] columnSettingDefault;
			

	public BigLotByTimePanel() {
		super();
		initialize();
	}
	/**
	 * @param layout java.awt.LayoutManager
	 */
	public BigLotByTimePanel(LayoutManager layout) {
		// Unlike the no-argument constructor, this one does not call initialize, so the grid is
		// not added to the panel.
		super(layout);
	}
	protected boolean checkCancelMessage(int screenNo, MessageBase msg) {
		return true;
	}
	protected boolean checkRequestMessage(int screenNo, MessageBase msg) {
		return true;
	}
	/**
	 * Empties every cell of the grid.
	 */
	public void clear() {
		setRepaint(false);
		try{
			// Bounds are read from the grid on each pass; any exception stops the clearing early
			// and is only logged, and repainting is still turned back on.
			for(int i=0; i < getBigLotGrid().getNumberOfRows(); i++) {
				for(int j=0; j < getBigLotGrid().getNumberOfColumns(); j++) {
					getBigLotGrid().setGridCell(i,j,null);
				}
			}
		}catch(Exception e){
			IFisSystem.println("Catch Exception in BigLotByTimePanel : clear");
		}
		setRepaint(true);
	}
	/**
	 * Builds the request for the current page, or null when there is no valid page.
	 * @return com.fs.fisweb.market.msg.sec_info.A08
	 */
	private A08 generageA08() {
		// A page of zero or below gives null, which setMessage passes on to changeMessage
		// unchanged.
		if(pageNumber <=0) {
			return null;
		}
		A08 a08 = new A08(getScreen());
		a08.setSecurNumber(-1L); 
		a08.setBoard('B');
		// With pageNumber 2 and numberOfRow 5, the request asks for the second page of five items.
		a08.setPageNumber(pageNumber); 
		a08.setItemPerPage(numberOfRow); 
		a08.setConNumber(-1);
		a08.setTotalTrade(0L);
		a08.setRequestDynamic();
		return a08;
	}
	/**
	 * @param big com.fs.fisweb.market.data.BigLotByTime
	 * @return double
	 */
	public double getAmount(BigLotByTime big) {
		// For example, price 12.5 and volume 1000 give 12500.0.
		return big.getPrice() * big.getVolume();
	}
	/**
	 * @return com.fs.fisweb.market.data.BigLotByTimeAll
	 */
	public BigLotByTimeAll getBigData() {
		return bigData;
	}
	/**
	 * Return the BigLotGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getBigLotGrid() {
		// Built once on first use. A failure goes to handleException, which does nothing, so the
		// grid may be left only partly set up.
		if (bigLotGrid == null) {
			try {
				bigLotGrid = new ScsGrid();
				bigLotGrid.setName("BigLotGrid");
				bigLotGrid.setColumnAllowResize(true);
				String[] gridColumnSettings = {
					"col1|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH",
				};
				bigLotGrid.setColumnSettings(gridColumnSettings);				
				
				bigLotGrid.setLocation(0,0);
				bigLotGrid.setEnabled(false);
				bigLotGrid.setCustomizeGrid(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return bigLotGrid;
	}
	private static void getBuilderData() {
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
		return getBigLotGrid();
	}
	/**
	 * @return int
	 */
	public int getNumberOfRow() {
		return numberOfRow;
	}
	/**
	 * @return int
	 */
	public int getPageCount() {
		return pageCount;
	}
	/**
	 * @return int
	 */
	public int getPageNumber() {
		return pageNumber;
	}
	/**
	 * @return int
	 */
	public int getWinStyle() {
		return winStyle;
	}
	/**
	 * Ignores the exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}
	private void initialize() {
		try {
			setName("BigLotBoardPanel");
			setSize(780, 200);
			add(getBigLotGrid(), getBigLotGrid().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Registers this panel with the grid as the provider of column settings.
		getGridToSetting().setColumnSelectTable(this);
	}
	protected void initScreenVariable() {
		// compare is created only here, and setGridValue uses it, so this must run before any
		// update fills the grid.
		compare = new DPCompare(getSchema());
		getBigLotGrid().setHeaderBackground(getBackground("TITLE1"));
		getBigLotGrid().setHeaderColor(getForeground("TITLE1"));
		
		setBackground(getBackground("BASE1"));
		// Can call setNumberOfRow, which resizes the grid and builds the first request.
		manageParameters();
		if(getWinStyle() > 0 ) {
			getBigLotGrid().setHeaderEffect(getWinStyle());
			getBigLotGrid().refresh();
		}
		// The default shares the same array as columnSettings, while columnSettingAll is an
		// element-by-element copy that later replacement of columnSettings does not touch.
		columnSettingDefault = getColumnSettings();
		columnSettingAll = new String[getColumnSettings().length];
		for (int i = 0;i < columnSettingAll.length; i++) {
			columnSettingAll[i] = getColumnSettings()[i];
		}
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();

			BigLotByTimePanel aBasePanel;
			aBasePanel = new BigLotByTimePanel();
			frame.add("Center", aBasePanel);
			frame.setSize(aBasePanel.getSize());
			// Add a Closing Event
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println(
				"Exception occurred in main() of com.fs.fisweb.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}
	private void manageParameters() {
		// The current value is the fallback, so a missing parameter keeps 5 rows.
		setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	}
	public void nextPage() {
		// Paging is kept within 1..pageCount. Each move goes through setPageNumber, which rebuilds
		// the request.
		if(getPageNumber() >= getPageCount()) {
			return;
		}
		setPageNumber(getPageNumber()+1);
	}
	public void prevPage() {
		if(getPageNumber() <= 1) {
			return;
		}
		setPageNumber(getPageNumber()-1);
	}
	
	public void resize() {
		// Makes the panel match the grid's size after its row count changes.
		setSize(getBigLotGrid().getSize().width,getBigLotGrid().getSize().height);
	}
	/**
	 * @param newBigData com.fs.fisweb.market.data.BigLotByTimeAll
	 */
	public void setBigData(BigLotByTimeAll newBigData) {
		bigData = newBigData;
	}
	public void setColumnSettingDefault(String[] newColumnSetting) {
		// Sets both fields to the same array but, unlike setColumnSettings, does not refresh the
		// column list.
		columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
	}
	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}
	public void setDefaultColumnSetting(String[] newColumnSetting) {
		setColumnSettings(newColumnSetting);
	}
	
	/**
	 * @param bigAll com.fs.fisweb.market.data.BigLotByTimeAll
	 */
	private void setGridValue(BigLotByTimeAll bigAll) {
		BigLotByTime big;
		long securNo;
		Securities sec;
		ColumnData cd = null;
		if (bigAll == null) {
			return;
		}
		setRepaint(false);
		try{
			clear(); //clear old value
			// Record i goes to grid row i. A null record or an unknown security stops the loop,
			// leaving the remaining rows blank from clear.
			for (int i = 0; i < bigAll.getCount(); i++) { //loop all record
				big = bigAll.getBigLot(i);
				if (big == null) {
					break;
				}
				securNo = big.getSecNumber();
				sec = SecuritiesTable.getSecByNumber(securNo);
				if(sec == null) {
					break;
				}
				for (int col = 0; col < getColumnList().size(); col++) {
					cd = getColumnList().getColumnData(col);
					if(cd != null) {
						// Foreground is reset for each cell before compare draws it.
						compare.setForeground(getForeground("FORE12"));
						if (cd.getType().equalsIgnoreCase("Symbol")){
							compare.setText(sec.getSecSymbol());
							compare.displayField(getBigLotGrid(),i,col);
						}
						if (cd.getType().equalsIgnoreCase("ExecuteTime")){
							compare.setTime(big.getTime(), ' ');
							compare.displayField(getBigLotGrid(),i,col);
						}
						if (cd.getType().equalsIgnoreCase("Volume")){
							// Volume is formatted with width 11 and amount with width 15. Price
							// uses the security's own decimal count.
							compare.setText(KnFormat.getDtoS2(big.getVolume(), 11)); 
							compare.displayField(getBigLotGrid(),i,col);
						}
						if (cd.getType().equalsIgnoreCase("Price")){
							compare.setText(KnFormat.getDouble(big.getPrice(), sec.getDecInPrice())); 
							compare.displayField(getBigLotGrid(),i,col);
						}
						if (cd.getType().equalsIgnoreCase("Amount")){
							compare.setText(KnFormat.getDtoS2(getAmount(big), 15));
							compare.displayField(getBigLotGrid(),i,col);
						}
					}
				}
			}
		}catch(Exception e){
			IFisSystem.println("Catch Exception in BigLotByTimePanel : setGridValue");
			IFisSystem.println(e);
		}
		setRepaint(true);
	}
	private void setMessage() {
		changeMessage(0, generageA08());
	}
	/**
	 * @param newNumberOfRow int
	 */
	public void setNumberOfRow(int newNumberOfRow) {
		if(numberOfRow == newNumberOfRow && !first) {
			return;
		}
		// Clearing runs before the row count changes, so the cells emptied are those of the old
		// size.
		clear();
		numberOfRow = newNumberOfRow;
		getBigLotGrid().setNumberOfRows(numberOfRow);
		resize();
		first = false;
		// The request is rebuilt with sending turned off and then turned back on.
		setSendRequestMessage(false);
		setMessage();
		setSendRequestMessage(true);
	}
	/**
	 * @param newPageCount int
	 */
	public void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}
	/**
	 * @param newPageNumber int
	 */
	public void setPageNumber(int newPageNumber) {
		// An unchanged page returns early, so no repeat request is built. The call from update
		// therefore never rebuilds, because update only gets there when the pages already match.
		if(pageNumber == newPageNumber) {
			return;
		}
		pageNumber = newPageNumber;
		
		setMessage();
	}
	/**
	 * @param r boolean
	 */
	public void setRepaint(boolean r) {
		getBigLotGrid().setRepaint(r);
	}
	/**
	 * @param newWinStyle int
	 */
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}
	
	/**
	 * @param msg java.util.Observable
	 */
	public void update(Observable msg) {
		BigLotByTimeAll bigAll = BigLotByTimeAll.parse(msg);
		if (bigAll == null) {
			return;
		}
		// Messages of any other type are ignored.
		if (!bigAll.getLastUpdatedMsgType().equalsIgnoreCase("R08")) {
			return;
		}
		// Drops replies for another page, for example a late page 1 reply after moving to page 2.
		if (bigAll.getPageNumber() != this.getPageNumber()) {
			return;
		}
		this.setPageNumber(bigAll.getPageNumber());
		// The reply's last page becomes the limit checked by nextPage.
		this.setPageCount(bigAll.getLastPage());
		setBigData(bigAll);
		setGridValue(bigAll); 
		
	}
	/**
	 * Both update hooks are empty; this panel refreshes only through update.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}
}
