/*
 * Shows a paged grid of sector market indicators and lets the user drill down into and back out of
 * sector levels from the keyboard. Each request is an AMK built from sectorRefNo, pageNumber,
 * num_row, delayTime and view_type and passed to changeMessage on slot 0. Replies arrive through
 * update, which accepts only an "RMK" update for the current page, then resizes the rows, stores
 * the data and redraws the grid through setGridValue. The status, oldRef and oldLine fields form
 * the drill-down stack: Insert pushes the chosen sector's reference and selected row, and Enter
 * pops back to the parent level. initScreenVariable creates compare, so it must run before any
 * reply is drawn.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorMarketIndicator;
import com.fs.fisweb.market.data.SectorMarketIndicatorAll;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.msg.sec_mas.AMK;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.util.Observable;

public class SectorMarketIndicatorPanel extends BasePanel implements ColumnSelectable{
	private com.torrenix.awt.ScsGrid ivjSectorGrid = null;
    /**
     * Sent as the interval time in every AMK.
     */
    private int delayTime = 30;
    public  long sectorRefNo = 0;
    private int pageNumber = 1;
    private int pageCount = 1;
    /**
     * Changes with each reply's row count through update. num_row keeps the value read in
     * manageParameters and is sent as items per page, so the two fields can differ.
     */
    private int numberOfRow = 13;

    private SectorMarketIndicatorAll sectorAll = null;
	private DPCompare compare;
	    
	/**
	 * The leading name of each entry is one of the column types that setGridValue tests.
	 * columnSettingAll adds a Trade column.
	 */
	private String[] columnSettings = { "Blank,2,L", "Sector,140,L,INDUSTRY", "Prior,80,R", "Index,80,R", "Change,80,R,CHANGE", "PercentChange,80,R,%CHANGE", "Volume,140,R", "Value,110,R", "PercentMkt,66,R,%MKT", ",3,C" };
    private int count = 0;
    private int winStyle = -1;
    private int view_type = 0;

    public Sector sector;
	private long oldSectorRefNo = 0;
	/**
	 * Current depth index into oldRef. It runs from 0 (top level, whose oldRef[0] is 0) up to
	 * oldRef.length-1 = 2.
	 */
	public int status = 0;
	public char statusFlag = 'D';
	public long oldRef[] = new long[3];
	
	public String[] industryColumeSetting  = { "", "INDUSTRY",  "PRIOR", "INDEX", "CHANGE",  "%CHANGE",  "VOLUME",  "VALUE", "%MKT", "" };
	private String[] sectorColumeSetting    = { "", "SECTOR",     "PRIOR", "INDEX", "CHANGE",  "%CHANGE",  "VOLUME",  "VALUE", "%MKT", "" };
	private String[] subSectorColumeSetting = { "", "SUB-SECTOR", "PRIOR", "INDEX", "CHANGE", "%CHANGE", "VOLUME", "VALUE", "%MKT", "" };
    private int page;
	/**
	 * Holds the row selected before each drill-down. Insert stores it at oldLine[status-1] after
	 * raising status, and Enter's reply restores oldLine[status] after lowering it. Example:
	 * Insert on row 5 at depth 0 sets status 1 and oldLine[0] = 5, and Enter later reselects row
	 * 5.
	 */
	public int oldLine[] = new int[4];
	private boolean pressBackKey = false;
	/**
	 * Page the user was on at the level they drilled out of; Enter restores it.
	 */
	private int savePage = 1;
	/**
	 * The Std header sets add a TRADES column and are used when isFisstdxStyle holds.
	 */
	private String[] sectorStdColumeSetting  = { "",    "SECTOR",   "PRIOR", "INDEX", "CHANGE", "%CHANGE", "VOLUME", "VALUE", "%MKT",   "TRADES",  "" };
    public String[] industryStdColumeSetting = { "", "INDUSTRY", "PRIOR", "INDEX", "CHANGE",  "%CHANGE",  "VOLUME",  "VALUE", "%MKT", "TRADES", "" };
	
	private int num_row = 13;
	private boolean vaxStyle = false;
	
	
	private String[] columnSettingAll = {"Blank,2,L", "Sector,140,L,INDUSTRY", "Prior,80,R", "Index,80,R", "Change,80,R,CHANGE", "PercentChange,80,R,%CHANGE", "Volume,140,R", "Value,110,R", "PercentMkt,66,R,%MKT", "Trade", ",3,C" };
	private String[] columnSettingDefault;
	
	
public SectorMarketIndicatorPanel() {
	super();
	initialize();
}
/**
 * @param layout java.awt.LayoutManager
 */
public SectorMarketIndicatorPanel(LayoutManager layout) {
	super(layout);
	
}

protected boolean checkCancelMessage(int ix, MessageBase msg) {
	return true;
}

protected boolean checkRequestMessage(int ix, MessageBase msg) {
	return true;
}

public void clear() {
	statusFlag = 'D';
	clear(true);
}

public void clear(boolean setRep) {
	if (setRep)
		setRepaint(false);
    for (int i=0; i<getSectorGrid().getNumberOfRows(); i++) {
        for (int j=0; j<getSectorGrid().getNumberOfColumns(); j++) {
            getSectorGrid().setGridCell(i, j, null);
        }
    }
    if (setRep)
		setRepaint(true);
}
/**
 * @return com.fs.fisweb.market.msg.sec_mas.AMK
 */
private AMK generateAMK() {
    // A pageNumber of zero or below produces no request.
    if (pageNumber > 0) {
        AMK amk = new AMK(getScreen());
        amk.setIntervalTime(delayTime);
        amk.setSectorRefNo(sectorRefNo);
        amk.setPageNumber(pageNumber);
	    amk.setItemPerPage(num_row);
	    amk.setView_type(getView_type());
        return amk;
    }
    return null;
}

private static void getBuilderData() {
}
/**
 * @return java.lang.String[]
 */
public String[] getColumnSettingAll() {
	return columnSettingAll;
}

/**
 * @return java.lang.String[]
 */
public String[] getColumnSettingDefault() {
	return columnSettingDefault;
}
/**
 * Gets the columnSettings property (java.lang.String[]) value.
 * @return The columnSettings property value.
 * @see #setColumnSettings
 */
public String[] getColumnSettings() {
	return columnSettings;
}
/**
 * Gets the count property (int) value.
 * @return The count property value.
 * @see #setCount
 */
public int getCount() {
	return count;
}
/**
 * @return java.lang.String[]
 */
public String[] getDefaultColumnSetting() {
	return getColumnSettings();
}
/**
 * Gets the delayTime property (int) value.
 * @return The delayTime property value.
 * @see #setDelayTime
 */
public int getDelayTime() {
	return delayTime;
}
/**
 * @return com.torrenix.awt.ScsGrid
 */
public com.torrenix.awt.ScsGrid getGridToSetting() {
    return getSectorGrid();
}
/**
 * Gets the numberOfRow property (int) value.
 * @return The numberOfRow property value.
 * @see #setNumberOfRow
 */
public int getNumberOfRow() {
	return numberOfRow;
}
/**
 * Gets the page property (int) value.
 * @return The page property value.
 * @see #setPage
 */
public int getPage() {
	return page;
}
/**
 * Gets the pageCount property (int) value.
 * @return The pageCount property value.
 * @see #setPageCount
 */
public int getPageCount() {
	return pageCount;
}
/**
 * Gets the pageNumber property (int) value.
 * @return The pageNumber property value.
 * @see #setPageNumber
 */
public int getPageNumber() {
	return pageNumber;
}
/**
 * Gets the sectorAll property (com.fs.fisweb.market.data.SectorMarketIndicatorAll) value.
 * @return The sectorAll property value.
 * @see #setSectorAll
 */
public SectorMarketIndicatorAll getSectorAll() {
	return sectorAll;
}
/**
 * Return the SectorGrid property value.
 * @return com.torrenix.awt.ScsGrid
 */

private com.torrenix.awt.ScsGrid getSectorGrid() {
	// The grid is created once, on first access, with 13 rows and its own headers until setColumns
	// replaces them.
	if (ivjSectorGrid == null) {
		try {
			ivjSectorGrid = new ScsGrid();
			ivjSectorGrid.setName("SectorGrid");
			
			String[] ivjLocal40columnSettings = { "INDUSTRY|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH","PRIOR|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH","INDEX|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH","CHANGE|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH","%CHANGE|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH","VOLUME|RIGHT|CENTER|140|false|true|false|VARIABLEWIDTH","VALUE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH","%VALUE|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH","" };
			ivjSectorGrid.setColumnSettings(ivjLocal40columnSettings);
			ivjSectorGrid.setForceChangeFont(true);
			ivjSectorGrid.setCustomizeGrid(false);
			ivjSectorGrid.setRowSelectColor(Color.darkGray);
			ivjSectorGrid.setBounds(0, 0, 780, 120);
			ivjSectorGrid.setRowSelectBackgroundColor(Color.white);
			ivjSectorGrid.setNumberOfRows(13);
			ivjSectorGrid.setKeyMove(false);
			ivjSectorGrid.setCellSelection(false);
			ivjSectorGrid.setEnabled(true);
			ivjSectorGrid.setRowFocus(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSectorGrid;
}

/**
 * Gets the sectorRefNo property (long) value.
 * @return The sectorRefNo property value.
 * @see #setSectorRefNo
 */
public long getSectorRefNo() {
	return sectorRefNo;
}

public int getView_type() {
	return view_type;
}
/**
 * Gets the winStyle property (int) value.
 * @return The winStyle property value.
 * @see #setWinStyle
 */
public int getWinStyle() {
	return winStyle;
}
/**
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) { }


/**
 * @return boolean
 * @param keyEvent java.awt.event.KeyEvent
 */
public boolean handleKeyPressed(KeyEvent keyEvent) {
	
	int selected_ind = getSectorGrid().getSelectedRows()[0];
	
	switch(keyEvent.getKeyCode()){
		case KeyEvent.VK_ENTER: {
			// go back to the previous sector level
			if (selected_ind < 0 || selected_ind >= getCount()) {
				return true;
			}
	        // Looks up the selected row's sector to choose headers for the parent level: rows of
	        // type 'S' go back to industry headers and rows of type 'U' go back to sector headers.
	        sector = SectorsTable.getSectorByNumber(getSectorAll().getSectorMktIndicator(selected_ind).getSectorNo());
	
			// At the top level (sectorRefNo 0) Enter is left unhandled by returning false.
			if (getSectorRefNo() == 0) return false;
			if(sector.getGroupType() == 'S'){
				if (isFisbrkStyle()) {
                    setColumns(industryColumeSetting);
                } else if (isFisstdxStyle()) {
                    setColumns(industryStdColumeSetting);
                }
	        }else if(sector.getGroupType() == 'U'){
                if (isFisbrkStyle()) {
                    setColumns(sectorColumeSetting);
                } else if (isFisstdxStyle()) {
                    setColumns(sectorStdColumeSetting);
                } 
            }
	        // status stops at 0, so going back from depth 1 sets sectorRefNo to oldRef[0] = 0, the
	        // top level.
	        if (status > 0) { status--; }
			
			if (getSectorRefNo() != 0) {	
	            pageNumber = 1;
	        }
			sectorRefNo = oldRef[status];
			// Tells the next accepted update to reselect the row saved in oldLine[status] instead
			// of row 0.
			pressBackKey = true;
			pageNumber = savePage;
			changeMessage(0, generateAMK());
			
			break;
		} case KeyEvent.VK_UP: {
			keyEvent.consume();
			if (selected_ind >= 0) {
				getSectorGrid().setSelectedRow(selected_ind, false);
			}
        
			// Wraps from the first row, or from no selection, to the last data row, count-1.
			if (selected_ind <= 0) {
				getSectorGrid().setSelectedRow(getCount()-1, true);
			} else {
				getSectorGrid().setSelectedRow(selected_ind-1, true);
			}
			return true;
		} case KeyEvent.VK_DOWN: {
			keyEvent.consume();
			if (selected_ind >= 0) {
				getSectorGrid().setSelectedRow(selected_ind, false);
			}
        
			// Moves down only while the row is below both the last data row and numberOfRow-1;
			// otherwise it wraps to row 0. Example: with a count of 5, row 4 goes to row 0.
			if ((selected_ind >= 0) && (selected_ind < numberOfRow-1) && (selected_ind < getCount()-1)) {
				getSectorGrid().setSelectedRow(selected_ind+1, true);
			} else {
				getSectorGrid().setSelectedRow(0, true);
			}
			return true;
		} case KeyEvent.VK_INSERT: {
			// drill down into the selected sector
			if (selected_ind < 0) {
	            return false;
	        }
			
	        if (selected_ind >= getCount()) {
	            return true;
	        }
	        sector = SectorsTable.getSectorByNumber(getSectorAll().getSectorMktIndicator(selected_ind).getSectorNo());
	        getScreen().getApplet().setGroupType(sector.getGroupType());
	        // A sector whose child flag is 'N' has no lower level, so its number goes to the
	        // applet and the key returns unhandled.
	        if (sector.getChildFlag() == 'N') {
	            getScreen().getApplet().setSectorRefno((int)sectorAll.getSectorMktIndicator(selected_ind).getSectorNo()); 
	            return false;
	        }
	        
	        // From an 'I' row the child level shows sector headers; from an 'S' row it shows
	        // sub-sector headers.
	        if(sector.getGroupType() == 'I'){
	            // Industry
                if (isFisbrkStyle()) {
                    setColumns(sectorColumeSetting);
                } else if (isFisstdxStyle()) {
                    setColumns(sectorStdColumeSetting);
                }
	        }else if(sector.getGroupType() == 'S'){
	            // Sub-sector
                setColumns(subSectorColumeSetting);
	        }
			// Depth rises up to 2. A further drill from the deepest level resets status to 1 and
			// overwrites oldRef[1]. Example: status 2 becomes 1.
			if (status < oldRef.length-1) {
				status++;
				statusFlag = 'I';
			} else {
				status = 1;
			}
			
			keyEvent.consume();
			sectorRefNo = sector.getSectorRefNumber();
			// Records the child's reference and the row drilled from, saves the current page, and
			// starts the child level at page 1.
			oldRef[status] = sectorRefNo;
			oldLine[status-1] = selected_ind;
			savePage = getPageNumber();
			pageNumber = 1;
			changeMessage(0, generateAMK());
			getSectorGrid().deselectAllRows();
			getSectorGrid().setSelectedRow(0, true);
			return true;
		} default: {
			// keys not handled here are passed on
			return false;
		}
	}
	return false;
	
}

private void initialize() {
	
	try {
		setName("SectorMarketIndicatorPanel");
		setSize(800, 306);
		add(getSectorGrid(), getSectorGrid().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	getSectorGrid().setSelectedRow(0, true);
	getGridToSetting().setColumnSelectTable(this);
	
}

protected void initScreenVariable() {
	// setGridValue uses compare for every cell, so a reply drawn before this line runs would fail
	// inside setGridValue's catch.
	compare = new DPCompare(getSchema());
	getSectorGrid().setHeaderBackground(getBackground("TITLE1"));
	getSectorGrid().setHeaderColor(getForeground("TITLE1"));
	setBackground(getBackground("BASE1"));
	manageParameters();
	if (getWinStyle() > 0) {
		
		getSectorGrid().setHeaderEffect(getWinStyle());
		getSectorGrid().refresh();
	}
	
	// Pins the bottom of the drill-down stack to reference 0, the top level.
	oldRef[0] = 0;
	oldLine[0] = 0;
	
	// Vax style shows one extra row, for example 13 becomes 14, and fits the panel to the grid.
	if (isVaxStyle()) {
        setNumberOfRow(getNumberOfRow()+1);
        setSize(getSectorGrid().getSize().width,getSectorGrid().getSize().height);
	}
	// Snapshot of the settings in force after parameters are applied.
	columnSettingDefault = getColumnSettings();       
	
}
public boolean isVaxStyle() {
    return vaxStyle;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();

		SectorMarketIndicatorPanel aSectorMarketIndicatorPanel;
		aSectorMarketIndicatorPanel = new SectorMarketIndicatorPanel();
		frame.add("Center", aSectorMarketIndicatorPanel);
		frame.setSize(aSectorMarketIndicatorPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}

private void manageParameters() {
    // Each parameter is read with the current value passed as its default. num_row is fixed from
    // RowsCount here.
    setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
    num_row = getNumberOfRow();
    setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
    setView_type(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "ViewType", getView_type()));
    setVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "vaxStyle", isVaxStyle()));
}

public void nextPage() {
	// Bounded by pageCount from the last reply. setPageNumber sends the new page request, and
	// selection returns to row 0.
	if (getPageNumber() >= getPageCount()) { return; }
    setPageNumber(getPageNumber()+1);
	getSectorGrid().deselectAllRows();
	getSectorGrid().setSelectedRow(0, true);
}

public void prevPage() {
	if (getPageNumber() <= 1) { return; }
    setPageNumber(getPageNumber()-1);
	getSectorGrid().deselectAllRows();
	getSectorGrid().setSelectedRow(0, true);
}
public void resize() {
    // Height includes the grid header so no data row is hidden.
    setSize(getSectorGrid().getSize().width,getSectorGrid().getSize().height+getSectorGrid().getHeaderHeight());
}
/**
 * @param newColumn String[]
 */
public void setColumns(String[] newColumn) {
	// Changes only the grid's headers; columnSettings and the column list stay as they are.
	getSectorGrid().setColumnSettings(newColumn);
}
/**
 * @param newColumnSetting java.lang.String[]
 */
public void setColumnSettingDefault(String[] newColumnSetting) {
	columnSettingDefault = newColumnSetting;
	columnSettings = newColumnSetting;
}
/**
 * Sets the columnSettings property (java.lang.String[]) value.
 * @param newColumnSettings The new value for the property.
 * @see #getColumnSettings
 */
public void setColumnSettings( String[] newColumnSettings ) {
	columnSettings = newColumnSettings;
	// Refreshes the column list so that the column-to-type mapping in setGridValue follows the new
	// settings.
	getColumnList().refreshColumnDataList();
	getColumnList().setColumnParameter();
}
/**
 * Sets the count property (int) value.
 * @param count The new value for the property.
 * @see #getCount
 */
public void setCount(int count) {
	this.count = count;
}
/**
 * @param newColumnSetting java.lang.String[]
 */
public void setDefaultColumnSetting(String[] newColumnSetting) {
	setColumnSettings(newColumnSetting);
}
/**
 * Sets the delayTime property (int) value.
 * @param delayTime The new value for the property.
 * @see #getDelayTime
 */
public void setDelayTime(int delayTime) {
	this.delayTime = delayTime;
}
/**
 * @param sectorAll com.fs.fisweb.market.data.SectorMarketIndicatorAll
 */
private void setGridValue(SectorMarketIndicatorAll sectorAll) {
    
	// Repaint is off while every cell is blanked and then refilled. Row j comes from indicator j,
	// and each column is filled by its ColumnData type.
	if (sectorAll == null) { return; }
	
	ColumnData cd = null;
	setRepaint(false);
	try {
		clear(false);
		for (int j=0; j<sectorAll.getCount(); j++) {
			SectorMarketIndicator sectorMkt = sectorAll.getSectorMktIndicator(j);
				
				// Example: index 1510.25 with prior 1500.00 gives a change of 10.25, used by the
				// Change and PercentChange columns.
				double change = sectorMkt.getSectorIndex() - sectorMkt.getOldSectorIndex();
				Sector sector = SectorsTable.getSectorByNumber(sectorMkt.getSectorNo());
				for (int col=0; col<getColumnList().size(); col++) {
					cd = getColumnList().getColumnData(col);	
					if (cd != null) {
						// Every cell in row j is shown after the same comparison of the current
						// index with the prior index.
						compare.compareU(sectorMkt.getSectorIndex(), sectorMkt.getOldSectorIndex());
						if (cd.getType().equalsIgnoreCase("Sector")) {
							// The first character of the sector's short name is dropped. A sector
							// missing from SectorsTable gives empty text in the Sector, Prior,
							// Index and Change columns.
							compare.setText(sector!=null?sector.getSectorShort().substring(1):"");
							compare.displayField(getSectorGrid(), j, col);
						} else if (cd.getType().equalsIgnoreCase("Prior")) {
							compare.setText(sector!=null?KnFormat.getDouble(sectorMkt.getOldSectorIndex(), true, sector.getDecInPrice()):"");
							compare.displayField(getSectorGrid(), j, col);
						} else if (cd.getType().equalsIgnoreCase("Index")) {
							compare.setText(sector!=null?KnFormat.getDouble(sectorMkt.getSectorIndex(), true, sector.getDecInPrice()):"");
							compare.displayField(getSectorGrid(), j, col);		
						} else if (cd.getType().equalsIgnoreCase("Change")) {
							compare.setText(sector!=null?KnFormat.getDouble(change, sector.getDecInPrice(), true, true):"");
							compare.displayField(getSectorGrid(), j, col);	
						} else if (cd.getType().equalsIgnoreCase("PercentChange")) {
							compare.setText(KnFormat.getPercent(MathUtils.percentage(change, sectorMkt.getOldSectorIndex()), true));
							compare.displayField(getSectorGrid(), j, col);	
						} else if (cd.getType().equalsIgnoreCase("Volume")) {
							compare.setText(KnFormat.getDtoS2(sectorMkt.getTotalVolume(), 14));
							compare.displayField(getSectorGrid(), j, col);	
						} else if (cd.getType().equalsIgnoreCase("Value")) {
							compare.setText(KnFormat.getDtoS_Value(sectorMkt.getTotalValue(), 11));
							compare.displayField(getSectorGrid(), j, col);	
						} else if (cd.getType().equalsIgnoreCase("PercentMkt")) {
							// A zero share leaves the cell blank, because clear(false) has already
							// emptied it and nothing is displayed.
							if (sectorMkt.getPercentValue() == 0.0) {
								compare.setText("");
							} else { 
								compare.setText(KnFormat.getDouble(sectorMkt.getPercentValue(), 2, true, true)+"%");
								compare.displayField(getSectorGrid(), j, col);
							}	
						} else if (cd.getType().equalsIgnoreCase("Trade")) {
								compare.setText(KnFormat.getDouble(sectorMkt.getTotalTrade(), 0, true));
								compare.displayField(getSectorGrid(), j, col);
						}
					}
				}
			
			
		}
	} catch (Exception e) {
		// Errors are logged and drawing stops for that reply, but repaint is still switched back
		// on below.
		IFisSystem.println("Catch Exception in SectorMarketIndicatorPanel : setGridValue");
		IFisSystem.println(e);
	}
	
	setRepaint(true);
	
}
/**
 * Sets the numberOfRow property (int) value.
 * @param numberOfRow The new value for the property.
 * @see #getNumberOfRow
 */
public void setNumberOfRow(int numberOfRow) {
		// When the count changes, the grid is cleared, which also sets statusFlag back to 'D', and
		// is then resized to the new number of rows.
		if (this.numberOfRow == numberOfRow) { return; }
		clear();
		this.numberOfRow = numberOfRow;
		getSectorGrid().setNumberOfRows(this.numberOfRow);
		resize();

}
/**
 * Sets the page property (int) value.
 * @param page The new value for the property.
 * @see #getPage
 */
public void setPage(int page) {
	// Unlike setPageNumber, this sends no request.
	if (pageNumber == page) { return; }
	this.pageNumber = page;
}
/**
 * Sets the pageCount property (int) value.
 * @param pageCount The new value for the property.
 * @see #getPageCount
 */
public void setPageCount(int pageCount) {
	this.pageCount = pageCount;
}
/**
 * Sets the pageNumber property (int) value.
 * @param pageNumber The new value for the property.
 * @see #getPageNumber
 */
public void setPageNumber(int pageNumber) {
	this.pageNumber = pageNumber;
	// Every page change sends a fresh AMK for the new page.
	changeMessage(0, generateAMK());
}

public void setRepaint(boolean r) {
	getSectorGrid().setRepaint(r);
}
/**
 * Sets the sectorAll property (com.fs.fisweb.market.data.SectorMarketIndicatorAll) value.
 * @param sectorAll The new value for the property.
 * @see #getSectorAll
 */
public void setSectorAll(SectorMarketIndicatorAll sectorAll) {
	this.sectorAll = sectorAll;
}
/**
 * Sets the sectorRefNo property (long) value.
 * @param sectorRefNo The new value for the property.
 * @see #getSectorRefNo
 */
public void setSectorRefNo(long sectorRefNo) {
	this.sectorRefNo = sectorRefNo;
}
public void setVaxStyle(boolean vaxStyle) {
    this.vaxStyle = vaxStyle;
}
/**
 * @param newView_type int
 */
public void setView_type(int newView_type) {
	view_type = newView_type;
}
/**
 * Sets the winStyle property (int) value.
 * @param winStyle The new value for the property.
 * @see #getWinStyle
 */
public void setWinStyle(int winStyle) {
	this.winStyle = winStyle;
}

public void update(Observable msg) {
	SectorMarketIndicatorAll sectorAll = SectorMarketIndicatorAll.parse(msg);
	
	// Ignores anything that is not an "RMK" update or that is for a page other than the one shown,
	// such as a late reply after a page change.
	if (sectorAll == null) { return; }
	if (!sectorAll.getLastUpdatedMsgType().equalsIgnoreCase("RMK")) { return; }
	if (sectorAll.getPageNumber() != getPageNumber()) { return; }
	
	setPageCount(sectorAll.getLastPage());
	setCount(sectorAll.getCount());
	// The row count follows the reply's count, which clears and resizes the grid when it differs.
	setNumberOfRow(sectorAll.getCount());
	setSectorAll(sectorAll);
	
	setGridValue(sectorAll);
	
	// After a back-key reply the saved row is reselected; at the top level row 0 is selected;
	// otherwise the selection Insert set is kept.
	if (pressBackKey) {
	    getSectorGrid().deselectAllRows();
		getSectorGrid().setSelectedRow(oldLine[status], true);
		pressBackKey = false;
	} else if (sectorRefNo <= 0) {
		getSectorGrid().deselectAllRows();
		getSectorGrid().setSelectedRow(0, true);
	}
	
}
public void updateBsctByTime(Object[] o) {
}
public void updateBsctSometimes(Object[] o) {
}
}
