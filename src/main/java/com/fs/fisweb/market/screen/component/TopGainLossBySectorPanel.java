/*
 * Shows the sectors with the largest gains in a left grid and the largest losses in a right grid,
 * split by a thin divider label, and fills them page by page from TopGainLossBySectorAll data.
 * Each change of page number or row count builds an ATO request through generageATO and hands it
 * to changeMessage on slot 0. Incoming observables reach update, which keeps only "RTO" updates of
 * type 'G' or 'L' for the current page, records that side's last page, and calls setGridValue to
 * write one sector per row by column type. initScreenVariable applies colours and the screen
 * parameters, and the parameters step sends the first request.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.TopGainLossBySector;
import com.fs.fisweb.market.data.TopGainLossBySectorAll;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;

import java.awt.Dimension;

public class TopGainLossBySectorPanel extends com.fs.fisweb.base.BasePanel implements com.fs.fisweb.base.component.ColumnSelectable {
  private com.torrenix.awt.ScsGrid ivjTopGainGrid = null;
  private com.torrenix.awt.ScsGrid ivjTopLossGrid = null;
	/**
	 * Last page number reported by the most recent RTO for each side; nextPage compares the
	 * current page against both.
	 */
	private int pageGainCount = 1;
	private int pageLossCount = 1;
  /**
   * Rows per grid and items per page in the ATO request; the default 9 matches the row count both
   * grid getters start with.
   */
  private int numberOfRow = 9;
  /**
   * Pages start at 1, and generageATO builds a request only while this is above 0.
   */
  private int pageNumber = 1;  
  private DPCompare compare;
  /**
   * Each entry holds a label, a width and an alignment, plus an optional tag; setGridValue fills
   * only columns whose type is Name, Index, Change or PercentChange, so the Blank and trailing
   * columns stay empty.
   */
  private String[] columnSettings = {"Blank,10,L","Name,100,L","Index, 100,R","Change,80,R,CHANGE","PercentChange,80,R,%CHANGE"," ,18,R"};
  private com.torrenix.awt.ScsGrid[] listTopGainLossGrid = null;
  private TopGainLossBySectorAll topData;
  private int delayTime = 30;
  private Dimension screenSize = null;
  /**
   * Forces the first setNumberOfRow call to reset the grids and send a request even when the row
   * count is unchanged.
   */
  private boolean first = true;
  private java.awt.Label ivjtableGab = null;
  /**
   * -1 leaves the grid header effect untouched; initScreenVariable applies only values above 0.
   */
  private int winStyle = -1;
  private String[] columnSettingAll;
  private String[] columnSettingDefault;
  
public TopGainLossBySectorPanel() {
	super();
	initialize();
}
/**
 * Unlike the no-argument constructor, this one skips initialize, so the grids are built only when
 * a getter first runs and the grid list stays null.
 */
public TopGainLossBySectorPanel(java.awt.LayoutManager layout) {
	super(layout);
}

protected boolean checkCancelMessage(int row,com.fs.fisweb.base.MessageBase msg) {
  return(true);
}
protected boolean checkRequestMessage(int row,com.fs.fisweb.base.MessageBase msg) {
  return(true);
}
/**
 * Both grids are walked with the gain grid's row and column counts, which matches while
 * setNumberOfRow gives both grids the same row count; repaint is turned back on even after a
 * caught exception.
 */
public void clear() {
	setRepaint(false);
	try	{
		for(int i=0;i<getTopGainGrid().getNumberOfRows();i++) {
      for(int c=0;c<getTopGainGrid().getNumberOfColumns();c++) {
        getTopGainGrid().setGridCell(i,c,null);
        getTopLossGrid().setGridCell(i,c,null);
      }
    }
	}
	catch(Exception e)	{
      IFisSystem.println("Catch Exception in TopGainLossBySectorPanel : clear");
	}
  setRepaint(true);
}
public void clearGainGrid() {
	getTopGainGrid().setRepaint(false);
	try	{
		for(int i=0;i<getTopGainGrid().getNumberOfRows();i++) {
      for(int c=0;c<getTopGainGrid().getNumberOfColumns();c++) {
        getTopGainGrid().setGridCell(i,c,null);
      }
    }
	}
	catch(Exception e)	{
      IFisSystem.println("Catch Exception in TopGainLossBySectorPanel : clearGainGrid");
	}
  getTopGainGrid().setRepaint(true);
}
/**
 * Blanks rows from start to the end; setGridValue passes the number of rows it reached, so 6
 * entries in a 9-row grid clear rows 6 to 8.
 */
public void clearGainGrid(int start) {
	getTopGainGrid().setRepaint(false);
	try	{
		for(int i=start;i<getTopGainGrid().getNumberOfRows();i++) {
      for(int c=0;c<getTopGainGrid().getNumberOfColumns();c++) {
        getTopGainGrid().setGridCell(i,c,null);
      }
    }
	}
	catch(Exception e)	{
      IFisSystem.println("Catch Exception in TopGainLossBySectorPanel : clearGainGrid");
	}
  getTopGainGrid().setRepaint(true);
}
public void clearLossGrid() {
	getTopLossGrid().setRepaint(false);
	try	{
		for(int i=0;i<getTopLossGrid().getNumberOfRows();i++) {
      for(int c=0;c<getTopLossGrid().getNumberOfColumns();c++) {
        getTopLossGrid().setGridCell(i,c,null);
      }
    }
	}
	catch(Exception e)	{
      IFisSystem.println("Catch Exception in TopGainLossBySectorPanel : clearLossGrid");
	}
  getTopLossGrid().setRepaint(true);
}
public void clearLossGrid(int start) {
	getTopLossGrid().setRepaint(false);
	try	{
		for(int i=start;i<getTopLossGrid().getNumberOfRows();i++) {
      for(int c=0;c<getTopLossGrid().getNumberOfColumns();c++) {
        getTopLossGrid().setGridCell(i,c,null);
      }
    }
	}
	catch(Exception e)	{
      IFisSystem.println("Catch Exception in TopGainLossBySectorPanel : clearLossGrid");
	}
  getTopLossGrid().setRepaint(true);
}
/**
 * Returns null when pageNumber is 0 or below, otherwise a dynamic request for numberOfRow items of
 * the current page.
 */
private com.fs.fisweb.market.msg.sec_mas.ATO generageATO() {
  com.fs.fisweb.market.msg.sec_mas.ATO msg=null;
  if(pageNumber>0) {
    msg = new com.fs.fisweb.market.msg.sec_mas.ATO(getScreen());
    msg.setDelayTime(getDelayTime());
    msg.setPageNumber(pageNumber);
    msg.setItemPerPage(numberOfRow);
    msg.setRequestDynamic();
  }
  return(msg);
}
private static void getBuilderData() {
}
public String[] getColumnSettingAll() {
 return(columnSettingAll);
}
public String[] getColumnSettingDefault() {
 return(columnSettingDefault);
}
public String[] getColumnSettings() {
	return columnSettings;
}
public String[] getDefaultColumnSetting() {
	return getColumnSettings();
}
public int getDelayTime() {
  return(delayTime);
}
/**
 * No single grid is offered; column settings reach both grids through getListGridToSetting.
 */
public com.torrenix.awt.ScsGrid getGridToSetting() {
	return(null);
}
public com.torrenix.awt.ScsGrid[] getListGridToSetting() {
	return getListTopGainLossGrid();
}
public com.torrenix.awt.ScsGrid[] getListTopGainLossGrid() {
	return listTopGainLossGrid;
}
public int getNumberOfRow() {
 return(numberOfRow);
}
public int getPageGainCount() {
	return pageGainCount;
}
public int getPageLossCount() {
	return pageLossCount;
}
public int getPageNumber() {
	return pageNumber;
}
public Dimension getScreenSize() {
	return screenSize;
}
/**
 * Return the tableGab property value.
 * @return java.awt.Label
 */
private java.awt.Label gettableGab() {
	if (ivjtableGab == null) {
		try {
			ivjtableGab = new java.awt.Label();
			ivjtableGab.setName("tableGab");
			ivjtableGab.setText("");
			ivjtableGab.setBackground(java.awt.Color.white);
			// A 1-pixel-wide strip used as the divider; resize moves it to the panel's horizontal
			// centre, just below the gain grid header.
			ivjtableGab.setBounds(306, 166, 1, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtableGab;
}
public TopGainLossBySectorAll getTopData() {
  return(topData);
}
public com.torrenix.awt.ScsGrid getTopGainGrid() {
	if (ivjTopGainGrid == null) {
		try {
			ivjTopGainGrid = new com.torrenix.awt.ScsGrid();
			ivjTopGainGrid.setName("TopGainGrid");
			ivjTopGainGrid.setLocation(0, 0);
			ivjTopGainGrid.setEnabled(false);
			ivjTopGainGrid.setCustomizeGrid(false);
			ivjTopGainGrid.setNumberOfRows(9);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTopGainGrid;
}
public com.torrenix.awt.ScsGrid getTopLossGrid() {
	if (ivjTopLossGrid == null) {
		try {
			ivjTopLossGrid = new com.torrenix.awt.ScsGrid();
			ivjTopLossGrid.setName("TopLossGrid");
			ivjTopLossGrid.setLocation(450, 0);
			ivjTopLossGrid.setEnabled(false);
			ivjTopLossGrid.setCustomizeGrid(false);
			ivjTopLossGrid.setNumberOfRows(9);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTopLossGrid;
}
public int getWinStyle() {
	return winStyle;
}
private void handleException(java.lang.Throwable exception) {
}
/**
 * Registers this panel as the column selector of each grid in the list, with the gain grid at
 * index 0 and the loss grid at 1.
 */
private void initialize() {
	try {
		setName("TopGainLossBySectorPanel");
		setSize(507, 200);
		add(gettableGab(), gettableGab().getName());
		add(getTopGainGrid(), getTopGainGrid().getName());
		add(getTopLossGrid(), getTopLossGrid().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	listTopGainLossGrid = new com.torrenix.awt.ScsGrid[2];
	listTopGainLossGrid[0]=getTopGainGrid();
	listTopGainLossGrid[1]=getTopLossGrid();
	
	for(int i=0;i<getListTopGainLossGrid().length;i++) {
		getListTopGainLossGrid()[i].setColumnSelectTable(this);
	}
}
/**
 * manageParameters runs after the header colours are set and before setColor, so the per-cell
 * colours cover the row count that the RowsCount parameter produced.
 */
protected void initScreenVariable() {
  compare = new DPCompare(getSchema());
  getTopGainGrid().setHeaderBackground(getBackground("TITLE1"));
  getTopGainGrid().setHeaderColor(getForeground("TITLE1"));
  getTopLossGrid().setHeaderBackground(getBackground("TITLE1"));
  getTopLossGrid().setHeaderColor(getForeground("TITLE1"));
  setBackground(getBackground("BASE1"));
	manageParameters();
	if (getWinStyle() > 0) {
		getTopGainGrid().setHeaderEffect(getWinStyle());
		getTopGainGrid().refresh();
		getTopLossGrid().setHeaderEffect(getWinStyle());
		getTopLossGrid().refresh();
	}
	setColor();
	// The default shares the array of columnSettings, while columnSettingAll is a separate array,
	// so a later replacement of columnSettings leaves it as it was.
	columnSettingDefault = getColumnSettings();
	columnSettingAll = new String[getColumnSettings().length];
	for(int i=0;i<columnSettingAll.length;i++) {
    columnSettingAll[i] = getColumnSettings()[i];
  }
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		TopGainLossBySectorPanel aTopGainLossBySectorPanel;
		aTopGainLossBySectorPanel = new TopGainLossBySectorPanel();
		frame.add("Center", aTopGainLossBySectorPanel);
		frame.setSize(aTopGainLossBySectorPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	}
	catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Order matters: setNumberOfRow sends its request before DelayTime is read, so that first request
 * carries the delay still in effect (30 by default).
 */
private void manageParameters() {
	setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
	setDelayTime(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "DelayTime", getDelayTime()));
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
}
/**
 * Advances while either side has pages left. For example, on page 2 with the gain side's last page
 * 3 and the loss side's last page 2, this moves to page 3.
 */
public void nextPage() {
  if(getPageNumber()<getPageGainCount() || getPageNumber()<getPageLossCount()) {
  	setPageNumber(getPageNumber()+1);
  }
}
public void prevPage() {
  if(getPageNumber()>1) {
    setPageNumber(getPageNumber()-1);
  }
}
/**
 * Width follows the screen and height follows the gain grid; the loss grid starts at half the
 * width, so a width of 900 puts it at x 450.
 */
public void resize() {
	if(getScreen().getSize()!=null)
		setSize(getScreen().getSize().width, getTopGainGrid().getSize().height);
	getTopGainGrid().setLocation(0,0);
	getTopLossGrid().setLocation(getSize().width/2,0);						
	gettableGab().setLocation(getSize().width/2,getTopGainGrid().getHeaderHeight());	
	gettableGab().setBackground(getBackground("TITLE5"));
	gettableGab().setSize(1,getSize().height);
	getScreen().resize();
}
/**
 * Gain cells take the FORE3 colour and loss cells FORE5, using the gain grid's dimensions for both
 * grids.
 */
public void setColor() {
	for(int row=0;row<getTopGainGrid().getNumberOfRows();row++){
		for(int col=0;col<getTopGainGrid().getNumberOfColumns();col++){	
			getTopGainGrid().setCellForeColor(row,col,getForeground("FORE3"));
			getTopLossGrid().setCellForeColor(row,col,getForeground("FORE5"));			
		}
	}
	
}
public void setColumnSettingDefault(String[] newColumnSetting) {
	columnSettingDefault=newColumnSetting;
	columnSettings=newColumnSetting;
}
/**
 * Refreshing the column list lets setGridValue, which reads getColumnList, see the new columns.
 */
public void setColumnSettings(String[] newColumnSettings) {
	columnSettings = newColumnSettings;
	getColumnList().refreshColumnDataList();
	getColumnList().setColumnParameter();
}
public void setDefaultColumnSetting(String[] newColumnSetting) {
	setColumnSettings(newColumnSetting);
}
public void setDelayTime(int newDelayTime) {
  delayTime=newDelayTime;
}
/**
 * Returns at once on null. Otherwise it clears the chosen grid, writes row i from entry i, and
 * blanks any rows left past the last entry it reached.
 */
private void setGridValue(TopGainLossBySectorAll data) {
  TopGainLossBySector top;
  Sector sec;
  com.fs.fisweb.base.component.ColumnData cd=null;
  if(data==null) {
  	return;
  }
  int sectorNo;
  int col;
  int i;
  
  com.torrenix.awt.ScsGrid topGLGrid = new com.torrenix.awt.ScsGrid();
  // Only type 'G' goes to the gain grid; every other type is written to the loss grid.
  if(data.getType()=='G') {
  	topGLGrid =getTopGainGrid();
  	topGLGrid.setRepaint(false);
  	clearGainGrid();
  }
  else {
	  topGLGrid =getTopLossGrid();
	  topGLGrid.setRepaint(false);
      clearLossGrid();
  }
  
  try {
	  for(i=0;i<data.getCount();i++) {
	    top = data.getTopGainLossBySector(i);
	    // Stops at the first null entry, leaving i at that row so the trailing blanking starts
	    // there.
	    if(top==null)
	    	break;
	    sectorNo = top.getSectorNum();
	    sec = SectorsTable.getSectorByNumber(sectorNo);
	    
	    // An entry whose sector number is not found in SectorsTable leaves its row blank but still
	    // takes its place in the row order.
	    if(sec!=null) {
	    	for(col=0;col<getColumnList().size();col++) {
	    		cd = getColumnList().getColumnData(col);
	    		if(cd!=null) {
	    				if(cd.getType().equalsIgnoreCase("Name")) {
	    					topGLGrid.setGridCell(i,col,sec.getSectorShort());
	    				} 
	    				else if(cd.getType().equalsIgnoreCase("Index")) {
	    					// Index and Change use the sector's price decimals and PercentChange
	    					// uses 2; only Change and PercentChange pass true as the fourth
	    					// formatting argument.
	    					topGLGrid.setGridCell(i,col,KnFormat.getDouble(top.getIndex(),sec.getDecInPrice(),false,false,' '));
	    				} 
	    				else if(cd.getType().equalsIgnoreCase("Change")) {
	    					topGLGrid.setGridCell(i,col,KnFormat.getDouble(top.getSectorChg(),sec.getDecInPrice(),false,true,' '));	    										
	    				} 
	    				else if(cd.getType().equalsIgnoreCase("PercentChange")) {
	    					topGLGrid.setGridCell(i,col,KnFormat.getDouble(top.getSectorPerChg(),2,false,true,' '));
	    				}	    			
	    		}
	    	}
	    }
	  }
	  // Blank the rows left over past the received entries
	  if(data.getType()=='G') {
	  	clearGainGrid(i);
	  }
	  else {
		  clearLossGrid(i);
	  }
  } catch(Exception ex) {
	  IFisSystem.println("catch exception in setGridValue : TopGainLossBySectorPanel");
	  IFisSystem.println(ex);
  }

  // Runs after the catch as well, so a failed fill still restores repainting.
  topGLGrid.setRepaint(true);
}
public void setListTopGainLossGrid(com.torrenix.awt.ScsGrid[] newListTopGainLossGrid) {
	listTopGainLossGrid = newListTopGainLossGrid;
}
private void setMessage() {
  changeMessage(0,generageATO());
}
/**
 * An unchanged count returns early, except on the first call. Otherwise the grids are cleared,
 * resized and re-requested, with request sending switched off around setMessage and switched back
 * on afterwards.
 */
public void setNumberOfRow(int newNumberOfRow) {
  if(numberOfRow==newNumberOfRow) {
    if(first!=true)
      return;
  }
  // Clear old data and reset Grid
  clear();
  numberOfRow=newNumberOfRow;
  getTopGainGrid().setNumberOfRows(numberOfRow);
  getTopLossGrid().setNumberOfRows(numberOfRow);
  resize();
  first = false;
  setSendRequestMessage(false);	  
  setMessage();
  setSendRequestMessage(true);
}
public void setPageGainCount(int newPageCount) {
	pageGainCount = newPageCount;
}
public void setPageLossCount(int newPageCount) {
	pageLossCount = newPageCount;
}
/**
 * Sets the page and requests it; setting the page already shown does nothing, so no duplicate
 * request is sent.
 */
public void setPageNumber(int newPageNumber) {
  if(pageNumber==newPageNumber)
    return;
  pageNumber = newPageNumber;
  setMessage();
}
public void setRepaint(boolean r) {
	getTopGainGrid().setRepaint(r);
	getTopLossGrid().setRepaint(r);
}
public void setScreenSize(Dimension newScreenSize) {
	screenSize = newScreenSize;
}
public void setTopData(TopGainLossBySectorAll newTopData) {
  topData=newTopData;
}
public void setWinStyle(int newWinStyle) {
	winStyle = newWinStyle;
}
/**
 * TopGainLossBySectorAll.parse turns the observable into data, and null or any other update type
 * is ignored.
 */
public void update(java.util.Observable msg)	{
  com.fs.fisweb.market.data.TopGainLossBySectorAll topAll = com.fs.fisweb.market.data.TopGainLossBySectorAll.parse(msg);
  if(topAll==null)
    return;
  if(topAll.getLastUpdatedMsgType().equalsIgnoreCase("RTO") && topAll.getType() == 'G') {
    // Pages other than the one shown are dropped, so data from a page the user has already left
    // does not overwrite the grid.
    if(topAll.getPageNumber()!=getPageNumber())
      return;
    setPageGainCount(topAll.getLastPage());
  } else if(topAll.getLastUpdatedMsgType().equalsIgnoreCase("RTO") && topAll.getType() == 'L') {
      if(topAll.getPageNumber()!=getPageNumber())
        return;
      setPageLossCount(topAll.getLastPage());
  } else {
    return;
  }
  // The page was already checked to match the current page, so this call sends no new request.
  setPageNumber(topAll.getPageNumber());
  
  setTopData(topAll);
  setGridValue(topAll);
}
public void updateBsctByTime(java.lang.Object[] updatedBsctObj) {
}
public void updateBsctSometimes(java.lang.Object[] updatedBsctObj) {
}
}
