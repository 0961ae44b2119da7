/*
 * Shows a paged ranking of most-active securities in a grid, with an optional one-row totals grid
 * above it. The ranking type code in mostActiveType decides three things: which request setMessage
 * builds, which column layout getColumnSettings returns, and which reply type update accepts. A
 * page change goes through setPageNumber, which sends a new request. A matching reply reaches
 * update, which parses it into MostStocksActiveAll, drops stale or partial pages, stores the page
 * count and data, and calls setGridValue to fill the cells. setGridValue drives every cell through
 * the shared DPCompare: a colour comparison is set first, then the text, then displayField writes
 * both into the grid. initScreenVariable creates that DPCompare and applies the screen properties,
 * so it must run before the first reply is rendered.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.GridMenu;
import com.fs.fisweb.base.screen.component.PopupMenuScreen;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.MostStocksActive;
import com.fs.fisweb.market.data.MostStocksActiveAll;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.msg.sec_info.A17;
import com.fs.fisweb.market.msg.sec_info.A18;
import com.fs.fisweb.market.msg.sec_info.A27;
import com.fs.fisweb.market.msg.sec_info.A41;
import com.fs.fisweb.market.msg.sec_info.A46;
import com.fs.fisweb.market.msg.sec_info.AAF;
import com.fs.fisweb.market.msg.sec_info.AMA;
import com.fs.fisweb.market.msg.sec_info.AML;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MarketStatusFunction;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.torrenix.awt.ScsGrid;

import java.awt.Label;
import java.util.Observable;

/**
 * Acts as its own ColumnSelectable, so the grid's column chooser reads and writes the per-type
 * layouts held below.
 */
public class MostActiveStocksPanel extends BasePanel implements ColumnSelectable {
	//---------- Page Component-----------------------------------	

	private PopupMenuScreen pPopupMenu = null;
	/**
	 * Static, so every panel instance shares it, and each call to initialize overwrites it with
	 * the applet from MsgManager; the mouse-press handler passes it on to GridMenu.
	 */
	private static MainApplet MAIN_APPLET = null;

	/**
	 * Created lazily by getMostActiveGrid and reused afterwards; always reach it through that
	 * getter.
	 */
	private com.torrenix.awt.ScsGrid ivjMostActiveGrid = null;
	
	//---------------------------------------------
	private int pageCount = 1;
	/**
	 * Sets both the items-per-page value sent in each request and the grid's row count; the
	 * RowsCount property can replace the default of 20.
	 */
	private int numberOfRow = 20;
	/**
	 * The page number starts at 1; every generate method returns null instead of a request when
	 * this is not positive.
	 */
	private int pageNumber = 1;
	/**
	 * Created in initScreenVariable; setGridValue reuses this one instance for every cell, so its
	 * colour and text state carry from one call to the next until reset.
	 */
	private DPCompare compare;
	
	/**
	 * Holds the last reply that update accepted; the grid shows the same data.
	 */
	private MostStocksActiveAll mostData;

	//---- Condition use for Display------------------------------
	private String columnSettings[] = {",2,L",
		"Symbol,140,L",
		"Volume,120,R",
		"M_Value,80,R,M_BAHT",
		"PercentMkt,60,R",
		"Average,60,R",
		"HighPrice,60,R",
		"LowPrice,60,R",
		"LastPrice,60,R",
		"Change,70,R,CHANGE",
		"PercentChange,60,R",
		",4,R"};
			
	/**
	 * Layout used by both swing types. The first field of each entry matches a type name tested in
	 * setGridValue, such as Symbol or PercentSwing, followed by a width, an alignment letter and
	 * an optional header.
	 */
	private String[] S_columnSettings = { "Blank,2,L",
		"Symbol,140,L",
		"Volume,120,R",
		"Average,70,R",
		"HighPrice,60,R",
		"LowPrice,60,R",
		"BidPrice,60,R",
		"OfferPrice,60,R",
		"LastPrice,60,R",
		"Swing,70,R",
		"PercentSwing,70,R,%SWING",
		" ,4,R"};	
	
	/**
	 * Layout used by the volume ranking; it shows Change and PercentMkt instead of the swing
	 * columns.
	 */
	private String[] O_columnSettings = {
		",2,L",
		"Symbol,140,L",
		"Volume,120,R",
		"Average,70,R",
		"HighPrice,60,R",
		"LowPrice,60,R",
		"BidPrice,60,R",
		"OfferPrice,60,R",
		"LastPrice,60,R",
		"Change,70,R,CHANGE",
		"PercentMkt,70,R,%MKT",
		",4,R"};
		
	/**
	 * Layout used by the big-lot ranking, with deal count, big-lot average and value in thousands.
	 */
	private String[] B_columnSettings = {",2,L",
		"Symbol,140,L",
		"Flag,30,R",
		"Deal,40,R,DEAL",
		"Volume,110,R,B_VOLUME",
		"T_Value,90,R,B_VALUE(T)",
		"BigAverage,60,R",
		"HighPrice,60,R",
		"LowPrice,60,R",
		"LastPrice,60,R",
		"Average,60,R,AVG",
		"PercentMkt,60,R,%BIGLOT",
		",2,R"};
		
	/**
	 * Layout shared by the three PO types; unlike the other arrays it ends without a trailing
	 * spacer entry.
	 */
	private String[] P_columnSettings = {",2,L",
		"Symbol,150,L",
		"VOLUME,140,R,VOLUME",
		"PercentMkt,84,R",
		"M_Value,120,R,M_BAHT",
		"POPrice,120,R",
		"Change,80,R,CHANGE",
		"PercentChange,90,R",};


	
	/**
	 * Ranking type codes. setMessage, getColumnSettings, setColumnSettings, setGridValue and
	 * update each switch on these, and any code not listed falls to the plain value branch.
	 */
	private static final char MOST_ACTIVE_VALUE = 'V';
	private static final char MOST_ACTIVE_FOREIGN = 'F';
	private static final char  MOST_ACTIVE_SWING = 'S';
	private static final char  MOST_ACTIVE_SWING_EXCLUDE_DW = 'T';
	private static final char  MOST_ACTIVE_VOLUME = 'O';
	private static final char  MOST_ACTIVE_BIGLOT = 'B';
	private static final char  MOST_ACTIVE_PO = 'P';
	private static final char  MOST_ACTIVE_PO_FOREIGN = 'Q';
	private static final char  MOST_ACTIVE_PO_EXCLUDE_DW = 'X';
	private static final char  MOST_ACTIVE_VALUE_EXCLUDE_DW = 'Z';

  // foreign flags sent with the PO request
  public static final char REQ_MOST_PO            = '1';
  public static final char REQ_MOST_PO_FOREIGN    = '2';
  public static final char REQ_MOST_PO_EXCLUDE_DW = '3';
	
	/**
	 * The value ranking is the default, which takes the default branch of every switch on the
	 * type.
	 */
	private char mostActiveType = MOST_ACTIVE_VALUE;
	/**
	 * setMarketType only ever stores 0 or 1 here.
	 */
	private int marketType = 0;
	private int winStyle = -1;
	/**
	 * Set from the VxMode property. When true, the Symbol cell is drawn without comparison colour,
	 * and the Average, High and Low cells are coloured against the close price with compareTVax.
	 */
	private boolean pVxMode ;
	/**
	 * A one-row grid of four cells holding two label and value pairs, which setGridValue fills in
	 * columns 0 to 3.
	 */
	private com.torrenix.awt.ScsGrid ivjTotalValueGrid = null;
	private boolean showTotalValue;
	/**
	 * initScreenVariable sets this to VAXSTYLE when the totals row is shown.
	 */
	private int valueFlag = 1;
	private static final int VAXSTYLE = 1;
	private boolean showControlBar = true;
	private boolean showTitle = true;
	/**
	 * When true, nextPage and prevPage change the page only while the grid holds focus, as tracked
	 * in bFocusOn.
	 */
	private boolean CheckFocus4ChangePage = false;
	private boolean bFocusOn = false;
	
	//--------Column Setting Variable-----//
	private String columnSettingAll[] = {
					",2,L",
					"No,10,L,#",
					"Symbol,85,L",
					"Flag,30,R",
					"Deal,60,R,B_DEAL",
					"Volume,125,R",
					"T_Volume,125,R",
					"Value,100,R",
					"T_Value,100,R,B_VALUE(T)",
					"M_Value,100,R,M_BAHT",
					"Amount,100,R",
					"BigAverage,64,R",
					"PercentMkt,64,R",
					"Average,64,R",
					"ClosePrice,64,R",
					"HighPrice,64,R",
					"LowPrice,64,R",
					"BidPrice,70,R",
					"OfferPrice,70,R",
					"LastPrice,64,R",
					"Change,70,R,CHANGE",
					"PercentChange,70,R",
					"Swing,70,R",
					"PercentSwing,75,R,%SWING",
					",4,R"};
					
	/**
	 * Captured from getColumnSettings at the end of initScreenVariable, so it reflects the ranking
	 * type that was set at that moment.
	 */
	private String[] columnSettingDefault;
	
	/**
	 * Page label, lazily built by getlblPage; setPageNumber keeps its text equal to the current
	 * page.
	 */
	private Label ivjlblPage = null;
	
	/**
	 * Value flags passed to generateA41 or generateA17 to choose the normal swing ranking or the
	 * variant without DW.
	 */
	public static final int REQ_MOST_SWING_NORMAL = 0;
	public static final int REQ_MOST_SWING_EXCLUDE_DW = 1;
	
	/**
	 * Routes focus and mouse events from the main grid to the connEtoC wrappers; events from any
	 * other source are ignored.
	 */
	class IvjEventHandler implements java.awt.event.FocusListener, java.awt.event.MouseListener {
		public void focusGained(java.awt.event.FocusEvent e) {
			if (e.getSource() == MostActiveStocksPanel.this.getMostActiveGrid())
				connEtoC2(e);
		};
		public void focusLost(java.awt.event.FocusEvent e) {
			if (e.getSource() == MostActiveStocksPanel.this.getMostActiveGrid())
				connEtoC3(e);
		};
		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == MostActiveStocksPanel.this.getMostActiveGrid())
				connEtoC4(e);
		};
		public void mouseEntered(java.awt.event.MouseEvent e) {};
		public void mouseExited(java.awt.event.MouseEvent e) {};
		public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == MostActiveStocksPanel.this.getMostActiveGrid())
				connEtoC1(e);
		};
		public void mouseReleased(java.awt.event.MouseEvent e) {};
	};
	
	/**
	 * A single handler instance is registered on the grid for both mouse and focus events by
	 * initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Copied from each accepted reply at the end of update.
	 */
	private long totalPOValue;

/**
 * Running row number shown in the No column; setGridValue resets it for each page so numbering
 * continues across pages.
 */
private int CountLine = 0;

/**
 * Builds the full component tree and its listeners. The layout constructor below skips initialize,
 * so with it the grids are only created when a getter is first called, and nothing is added to the
 * panel.
 */
public MostActiveStocksPanel() {
	super();
	initialize();
}
/**
 * @param layout java.awt.LayoutManager
 */
public MostActiveStocksPanel(java.awt.LayoutManager layout) {
	super(layout);
}

/**
 * Every message index is accepted for cancelling without any check.
 */
@Override
protected boolean checkCancelMessage(int index, MessageBase msg) {
	return true;
}

/**
 * Every message index is accepted for sending without any check.
 */
@Override
protected boolean checkRequestMessage(int index, MessageBase msg) {
	return true;
}

/**
 * Blanks every cell of the main grid, plus the value cells 1 and 3 of the totals row; the label
 * cells 0 and 2 keep their text. Repainting is off while this runs, and it is switched back on
 * even after an exception, which is only logged.
 */
public void clear() {
	this.setRepaint(false);
	try {
		for(int i = 0; i < getMostActiveGrid().getNumberOfRows(); i++)
			for(int j = 0; j < getMostActiveGrid().getNumberOfColumns(); j++)
				getMostActiveGrid().setGridCell(i,j,null);
	
		getTotalValueGrid().setGridCell(0,1,null);
		getTotalValueGrid().setGridCell(0,3,null);
	}catch(Exception e){
		IFisSystem.println("Catch Exception in MostActiveStockPanel : clear");
	}

	this.setRepaint(true);
}

/**
 * Each connEtoC wrapper calls one grid handler and passes any Throwable to handleException, which
 * discards it, so handler errors never reach AWT.
 */
private void connEtoC1(java.awt.event.MouseEvent e) {
	try {this.mostActiveGrid_MousePressed(e);}catch (Throwable ivjExc) {this.handleException(ivjExc);}
}

private void connEtoC2(java.awt.event.FocusEvent e) {
	try {this.mostActiveGrid_FocusGained(e);}catch (Throwable ivjExc) {	this.handleException(ivjExc);}
}

private void connEtoC3(java.awt.event.FocusEvent e) {
	try {this.mostActiveGrid_FocusLost(e);}	catch (Throwable ivjExc) {this.handleException(ivjExc);}
}

private void connEtoC4(java.awt.event.MouseEvent e) {
	try {this.mostActiveGrid_MouseClicked(e);}catch (Throwable ivjExc) {this.handleException(ivjExc);}
}


/** Most Active Swing Stocks, used when the total value row is hidden.*/
private A17 generateA17(int flag){
	// Builds a request for the current page and row count with the given swing flag; setMessage
	// uses it when the totals row is hidden. It returns null when pageNumber is not positive.
	if(pageNumber > 0){
		A17 a17 = new A17(getScreen());
		a17.setPageNumber(pageNumber);
		a17.setItemPerPage(numberOfRow);
		a17.setValueFlag(flag);
		a17.setRequestDynamic();

		return a17;
	}
	return null;
}
/** Most Active Stocks by Volume.*/
private A18 generateA18(){
	// Volume ranking request for the current page; it returns null when pageNumber is not
	// positive.
	if(pageNumber > 0){
		A18 a18 = new A18(getScreen());
		a18.setPageNumber(pageNumber);
		a18.setItemPerPage(numberOfRow);
		a18.setRequestDynamic();

		return a18;
	}
	return null;
}

/** Most Active Big Lot.*/
private A27 generateA27(){
	// Big-lot ranking request for the current page; it returns null when pageNumber is not
	// positive.
	if(pageNumber > 0){
		A27 a27 = new A27(getScreen());
		a27.setPageNumber(pageNumber);
		a27.setItemPerPage(numberOfRow);
		a27.setRequestDynamic();

		return a27;
	}
	return null;
}

/** Most Active Swing Stocks*/
private A41 generateA41(int flag){
	// Swing request used when the totals row is shown, carrying REQ_MOST_SWING_NORMAL or
	// REQ_MOST_SWING_EXCLUDE_DW as its value flag.
	if(pageNumber > 0){
		A41 a41 = new A41(getScreen());
		a41.setPageNumber(pageNumber);
		a41.setItemPerPage(numberOfRow);
		a41.setValueFlag(flag);
		a41.setRequestDynamic();

		return a41;
	}
	return null;
}

/** Most Active Stocks By Purchase Order.*/
private A46 generateA46(char flag){
	// PO request whose foreign flag is REQ_MOST_PO, REQ_MOST_PO_FOREIGN or REQ_MOST_PO_EXCLUDE_DW,
	// as chosen in setMessage.
	if(pageNumber > 0){
		A46 a46 = new A46(getScreen());
		a46.setPageNumber(pageNumber);
		a46.setItemPerPage(numberOfRow);
		a46.setForeign_flag(flag);
		a46.setRequestDynamic();

		return a46;
	}
	return null;
}




/** Most Active Stocks Foreign Board.*/
private AAF generateAAF(){
	// Foreign ranking request; it sets the same buy-share flag of 1 as generateAMA and
	// generateAML.
	if(pageNumber > 0){
		AAF aaf = new AAF(getScreen());
		aaf.setPageNumber(pageNumber);
		aaf.setItemPerPage(numberOfRow);
		aaf.setReq_BuyShare(1);
		aaf.setRequestDynamic();

		return aaf;
	}
	return null;
}

/** Most Active Stocks Main Board.*/
private AMA generateAMA(){
	// Default value ranking request.
	if(pageNumber > 0){
		AMA a17 = new AMA(getScreen());
		a17.setPageNumber(pageNumber);
		a17.setItemPerPage(numberOfRow);
		a17.setReq_BuyShare(1);
		a17.setRequestDynamic();

		return a17;
	}
	return null;
}



/**
 * Request for the value ranking without DW, sent for MOST_ACTIVE_VALUE_EXCLUDE_DW.
 */
private AML generateAML(){
	if(pageNumber > 0){
		AML a17 = new AML(getScreen());
		a17.setPageNumber(pageNumber);
		a17.setItemPerPage(numberOfRow);
		a17.setReq_BuyShare(1);
		a17.setRequestDynamic();

		return a17;
	}
	return null;
}

/**
 * For the swing, volume, big-lot and PO types, the average comes from the reply. For the other
 * types it is value over volume, and 0 when volume is 0; for example, value 1,500,000 over volume
 * 100,000 gives 15.
 */
private double getAveragePrice(MostStocksActive most){
	return getMostActiveType() == MOST_ACTIVE_SWING ||
		   getMostActiveType() == MOST_ACTIVE_SWING_EXCLUDE_DW ||
		   getMostActiveType() == MOST_ACTIVE_VOLUME ||
		   getMostActiveType() == MOST_ACTIVE_BIGLOT ||
  		 getMostActiveType() == MOST_ACTIVE_PO ||
  		 getMostActiveType() == MOST_ACTIVE_PO_FOREIGN ||
  		 getMostActiveType() == MOST_ACTIVE_PO_EXCLUDE_DW	 ?
		   most.getAveragePrice() : most.getTotalVolume() == 0 ? 0:
		   most.getTotalValue() / most.getTotalVolume();
}

/**
 * Feeds the BigAverage column with value per unit of volume; for example, value 2,000,000 over
 * volume 50,000 gives 40.
 */
private double getBigAveragePrice(MostStocksActive most){
	return most.getTotalValue() / most.getTotalVolume();
}

/**
 * Percent change against the close, or 0 when Compare.equals says the close is zero; for example,
 * a change of 0.5 on a close of 10 gives 5.
 */
private double getChgPercentage(double change, double closePrice){
	return Compare.equals(closePrice,0) != 0 ? change / closePrice * 100 : 0;
}	

/**
 * Allocates two rows more than the grid has, copies the grid's strings into the top rows and
 * leaves the extra rows null.
 */
public String[][] getClipBoardString(){
	int row = getMostActiveGrid().getNumberOfRows() + 2;
	String[][] strPanel = new String[row][getMostActiveGrid().getNumberOfColumns()];
	int idx = 0;
	String[][] strTop = getMostActiveGrid().getGridString(true);
	for(int i = 0; i < strTop.length; i++)
		System.arraycopy(strTop[i],0,strPanel[idx++],0,getMostActiveGrid().getNumberOfColumns());
	return strPanel;
}

/**
 * @see com.fs.fisweb.base.component.ColumnSelectable#getColumnSettingAll()
 */
public String[] getColumnSettingAll() {
	// The full list of columns the chooser can offer, including No, Amount, T_Volume and
	// ClosePrice, which no per-type default layout contains.
	return columnSettingAll;
}
/**
 * @see com.fs.fisweb.base.component.ColumnSelectable#getColumnSettingDefault()
 */
public String[] getColumnSettingDefault() {
	return columnSettingDefault;
}

/**
 * Picks the layout for the current type: swing and swing without DW share S, volume uses O, big
 * lot uses B, and the three PO types share P; value, foreign and value without DW use the default
 * array.
 */
public String[] getColumnSettings(){

	switch(getMostActiveType())
	{
		case MOST_ACTIVE_SWING:
		case MOST_ACTIVE_SWING_EXCLUDE_DW:
			return S_columnSettings;
		case MOST_ACTIVE_VOLUME:	
			return O_columnSettings;
    case MOST_ACTIVE_BIGLOT:
        return B_columnSettings;
		case MOST_ACTIVE_PO:
		case MOST_ACTIVE_PO_FOREIGN:
		case MOST_ACTIVE_PO_EXCLUDE_DW:
		    return P_columnSettings;
		default:
			return columnSettings;
	}
}
/**
 * @see com.fs.fisweb.base.component.ColumnSelectable#getDefaultColumnSetting()
 */
public String[] getDefaultColumnSetting() {
	return getColumnSettings();
}
/**
 * @see com.fs.fisweb.base.component.ColumnSelectable#getGridToSetting()
 */
public com.torrenix.awt.ScsGrid getGridToSetting() {
	return getMostActiveGrid();
}

/**
 * Built once with fixed bounds and placeholder text; initScreenVariable sets the text to 1, and
 * resize moves it to the right end of the grid header.
 */
private Label getlblPage() {
	if (ivjlblPage == null) {
		try {
			ivjlblPage = new Label();
			ivjlblPage.setName("lblPage");
      ivjlblPage.setText("99");
      ivjlblPage.setBackground(java.awt.Color.yellow);
 			ivjlblPage.setBounds(707, 5, 14, 16);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlblPage;
}

public int getMarketType() {
	return marketType;
}

/**
 * For every type except big lot, this is the stock's value as a percent of the market total, or 0
 * when that total is not positive; for example, 50 million of 2,000 million gives 2.5. For big lot
 * it is taken against the reply's big-lot sum through MathUtils.percentage.
 */
private double getMktPercentage(MostStocksActive most, MarketIndicator mi, double sumTotalBigLot){
	return getMostActiveType() != MOST_ACTIVE_BIGLOT ?
		   mi.getTotalValue() > 0? most.getTotalValue() / mi.getTotalValue() * 100 : 0:
		   MathUtils.percentage(most.getTotalValue(),sumTotalBigLot);
}
/**
 * Get MostActiveBig lot type.
 */
public char getMostActiveBigLotType() {
	return MOST_ACTIVE_BIGLOT;
}

public char getMostActiveForeignType() {
	return MOST_ACTIVE_FOREIGN;
}

/**
 * Built once as a disabled 780 by 450 grid with 20 rows; setNumberOfRow later changes the row
 * count.
 */
private com.torrenix.awt.ScsGrid getMostActiveGrid() {
	if (ivjMostActiveGrid == null) {
		try {
			ivjMostActiveGrid = new com.torrenix.awt.ScsGrid();
			ivjMostActiveGrid.setName("MostActiveGrid");
			String gridColumnSettings[] = {
				"STOCK|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH",
                "VOLUME|RIGHT|CENTER|125|false|true|false|VARIABLEWIDTH",
				"M_BAHT|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
				"%MKT|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH", 
				"AVERAGE|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH", 
				"HIGH|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH", 
				"LOW|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH", 
				"LAST|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH", 
				"CHANGE|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH", 
				"%CHG|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH"};
			ivjMostActiveGrid.setColumnSettings(gridColumnSettings);
			ivjMostActiveGrid.setCustomizeGrid(true);
			ivjMostActiveGrid.setNumberOfRows(20);
			ivjMostActiveGrid.setColumnAllowResize(true);
			ivjMostActiveGrid.setBounds(0, 0, 780, 450);
			ivjMostActiveGrid.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMostActiveGrid;
}





/**
 * Get MostActive PO Foreign Type
 */
public char getMostActivePOForeignType() {
	return MOST_ACTIVE_PO_FOREIGN;
}
/**
 * Get MostActive PO Type.
 */
public char getMostActivePOType() {
	return MOST_ACTIVE_PO;
}

public char getMostActiveSwingType() {
	return MOST_ACTIVE_SWING;
}

public char getMostActiveSwingExcludeDWType() {
	return MOST_ACTIVE_SWING_EXCLUDE_DW;
}





public char getMostActiveType() {
	return mostActiveType;
}



public char getMostActiveVolumeType() {
	return MOST_ACTIVE_VOLUME;
}



public char getMostActiveExcludeDWType() {
	return MOST_ACTIVE_VALUE_EXCLUDE_DW;
}

public char getMostAcctivePOExcludeDWType() {
	return MOST_ACTIVE_PO_EXCLUDE_DW;
}

public MostStocksActiveAll getMostData() {
	return mostData;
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

private double getSwingPercentage(MostStocksActive most, double closePrice){
	return Compare.equals(closePrice,0) != 0 ?
		   (most.getHighPrice() - most.getLowPrice()) * 100 / closePrice : 0;
}

public long getTotalPOValue() {
	return totalPOValue;
}

/**
 * One row, no header and four columns. setGridValue writes labels into cells 0 and 2 and values
 * into cells 1 and 3, and clear blanks only the value cells.
 */
private com.torrenix.awt.ScsGrid getTotalValueGrid() {
	if (ivjTotalValueGrid == null) {
		try {
			ivjTotalValueGrid = new com.torrenix.awt.ScsGrid();
			ivjTotalValueGrid.setName("TotalValueGrid");
			String gridColumnSettings[] = {
				"|LEFT|CENTER|150|false|true|false|VARIABLEWIDTH",
				"|LEFT|CENTER|250|false|true|false|VARIABLEWIDTH", 
				"|LEFT|CENTER|150|false|true|false|VARIABLEWIDTH",
				"|LEFT|CENTER|150|false|true|false|VARIABLEWIDTH" };
			ivjTotalValueGrid.setColumnSettings(gridColumnSettings);
			ivjTotalValueGrid.setLocation(0, 0);
			ivjTotalValueGrid.setEnabled(false);
			ivjTotalValueGrid.setShowHeader(false);
			ivjTotalValueGrid.setNumberOfRows(1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTotalValueGrid;
}

public int getValueFlag() {
	return valueFlag;
}

public int getWinStyle() {
	return winStyle;
}
/**
 * Exceptions from the component setup are ignored.
 */
private void handleException(Throwable exception) {}

/**
 * Both listeners go on the main grid only; the totals grid gets no events.
 */
private void initConnections() throws Exception {
	getMostActiveGrid().addMouseListener(ivjEventHandler);
	getMostActiveGrid().addFocusListener(ivjEventHandler);
}

/**
 * Adds the label and both grids under their names, then the popup menu. It records the applet,
 * then registers this panel as the grid's column-select target. Errors in the first block are
 * discarded, but the steps after it still run.
 */
private void initialize() {
	try {
		setName("MostActiveStocksPanel");
		setSize(780, 450);
		add(getlblPage(), getlblPage().getName());
		add(getMostActiveGrid(), getMostActiveGrid().getName());
		add(getTotalValueGrid(), getTotalValueGrid().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	pPopupMenu = new PopupMenuScreen();
	add(pPopupMenu);
	MAIN_APPLET =  MsgManager.getInstance().getApplet();
	
	getMostActiveGrid().setColumnSelectTable(this);
}

/**
 * Needs the screen schema and properties, so it runs after the panel is attached to a screen. It
 * applies colours, reads the parameters and places the grids.
 */
protected void initScreenVariable() {
	compare = new DPCompare(getSchema());

	getMostActiveGrid().setHeaderBackground(getBackground("TITLE1"));
	getMostActiveGrid().setHeaderColor(getForeground("TITLE1"));	
		
	this.setBackground(getBackground("BASE1"));								
	getlblPage().setForeground(getForeground("TITLE1"));
	getlblPage().setBackground(getBackground("TITLE1"));


	// Request sending is off while manageParameters applies the properties, and is switched back
	// on once layout is settled.
	setSendRequestMessage(false);
	manageParameters();
	
	if(getWinStyle() > 0){
		getMostActiveGrid().setHeaderEffect(getWinStyle());
		getMostActiveGrid().refresh();
	}

	// With totals shown, the main grid moves down by the totals grid's height, so the totals grid
	// must already have its size.
	if(isShowTotalValue()){		
		getMostActiveGrid().setLocation(0, getTotalValueGrid().getSize().height);		
		setValueFlag(VAXSTYLE);		
	}else
		getTotalValueGrid().setVisible(false);

	setSendRequestMessage(true);
	//---------------------------------------
	columnSettingDefault = getColumnSettings();
	getlblPage().setText("1");
}
public boolean isCheckFocus4ChangePage() {
	return CheckFocus4ChangePage;
}
public boolean isShowControlBar() {
	return showControlBar;
}
public boolean isShowTitle() {
	return showTitle;
}
public boolean isShowTotalValue() {
	return showTotalValue;
}

/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Standalone launcher that shows a bare panel in a frame and exits when the window closes.
	try {

		java.awt.Frame frame = new java.awt.Frame();
		MostActiveStocksPanel aMostActiveStocksPanel;
		aMostActiveStocksPanel = new MostActiveStocksPanel();
		frame.add("Center", aMostActiveStocksPanel);
		frame.setSize(aMostActiveStocksPanel.getSize());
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
 * Each property falls back to the current field value, except showTotalValue, which falls back to
 * false. setShowPageLabel runs last because it depends on showTitle and showControlBar having been
 * read first.
 */
private void manageParameters() {
	setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));  
  setMarketType(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "MarketType", getMarketType())); 
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle())); 
	pVxMode = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "VxMode", pVxMode);
	setShowTotalValue(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "showTotalValue", false)); 
  setShowControlBar(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowControlBar", isShowControlBar())); 
	setShowTitle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowTitle", isShowTitle())); 
	setCheckFocus4ChangePage(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "CheckFocus4ChangePage", isCheckFocus4ChangePage())); 
  setShowPageLabel();
}

/**
 * Records focus for the CheckFocus4ChangePage rule used by nextPage and prevPage.
 */
public void mostActiveGrid_FocusGained(java.awt.event.FocusEvent focusEvent) {
	setFocusOn(true);
	return;
}

public void mostActiveGrid_FocusLost(java.awt.event.FocusEvent focusEvent) {
	setFocusOn(false);
	return;
}

/**
 * A click gives the grid focus, which in turn sets bFocusOn through focusGained.
 */
public void mostActiveGrid_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
	getMostActiveGrid().requestFocus();
	return;
}

/**
 * Repainting is suspended while GridMenu handles the press, once for the symbol popup menu and
 * once for sht2Scrn, and is switched back on afterwards.
 */
public void mostActiveGrid_MousePressed(java.awt.event.MouseEvent mouseEvent) {
	setRepaint(false);
	
	(new GridMenu()).showSymPopMenu(mouseEvent,1,getMostActiveGrid(),pPopupMenu,this);
  (new GridMenu()).sht2Scrn(mouseEvent,1,getMostActiveGrid(),MAIN_APPLET,this);
	
	setRepaint(true);
}

/**
 * Moves forward one page unless already at pageCount; for example, with pageCount 3 and page 3
 * nothing happens. When CheckFocus4ChangePage is set, the grid must also have focus. setPageNumber
 * sends the new request.
 */
public void nextPage(){
	if(CheckFocus4ChangePage){
		if (bFocusOn) {
			if(getPageNumber() >= getPageCount())
				return;
			setPageNumber(getPageNumber() + 1);	
		}
	} else {
		if(getPageNumber() >= getPageCount())
			return;
		setPageNumber(getPageNumber() + 1);
	}
}

/**
 * Moves back one page unless already on page 1, with the same focus rule as nextPage.
 */
public void prevPage(){
	if(CheckFocus4ChangePage){	
		if (bFocusOn) {
			if(getPageNumber() <= 1)
				return;
			setPageNumber(getPageNumber() - 1);
		}
	} else {
		if(getPageNumber() <= 1)
			return;
		setPageNumber(getPageNumber() - 1);
	}
}

public void requestFocus() {
	getMostActiveGrid().requestFocus();
}

/**
 * The panel height adds the totals grid's height only when that row is shown. The page label sits
 * at the right edge, centred in the header; for example, a header of 20 and a label of 16 place it
 * 2 pixels below the grid top.
 */
public void resize() {

	if(!isShowTotalValue())
		setSize(getMostActiveGrid().getSize().width,getMostActiveGrid().getSize().height);
	else
		setSize(getMostActiveGrid().getSize().width,getMostActiveGrid().getSize().height + getTotalValueGrid().getSize().height);

  getlblPage().setLocation(getMostActiveGrid().getSize().width - getlblPage().getSize().width, getMostActiveGrid().getLocation().y + (getMostActiveGrid().getHeaderHeight() - getlblPage().getSize().height )/2 );
	return;
}

public void setCheckFocus4ChangePage(boolean newCheckFocus4ChangePage) {
	CheckFocus4ChangePage = newCheckFocus4ChangePage;
}

/**
 * Stores the array as the default and in the slot for the current type. After the switch,
 * columnSettings is overwritten as well, so the default-branch layout also takes the new array
 * whatever the type.
 */
public void setColumnSettingDefault(String[] newColumnSetting) {
	columnSettingDefault = newColumnSetting;
	switch(getMostActiveType())
	{
    case MOST_ACTIVE_BIGLOT:
        B_columnSettings = newColumnSetting;
        break;
		case MOST_ACTIVE_PO:
		case MOST_ACTIVE_PO_FOREIGN:
		case MOST_ACTIVE_PO_EXCLUDE_DW:
  		P_columnSettings = newColumnSetting;
  		break;
		default:
			columnSettings = newColumnSetting;
			break;
		case MOST_ACTIVE_VOLUME:	
			O_columnSettings = newColumnSetting;
			break;
		case MOST_ACTIVE_SWING:
		case MOST_ACTIVE_SWING_EXCLUDE_DW:
			S_columnSettings = newColumnSetting;
			break;
	}
	columnSettings = newColumnSetting;
}

/**
 * Replaces only the current type's layout, then has the column list rebuild its data and reapply
 * the column parameters.
 */
public void setColumnSettings(String[] newColumnSettings){
	switch(getMostActiveType())
	{
     case MOST_ACTIVE_BIGLOT:
         B_columnSettings = newColumnSettings;
         break;
     case MOST_ACTIVE_PO:
     case MOST_ACTIVE_PO_FOREIGN:
     case MOST_ACTIVE_PO_EXCLUDE_DW:
       P_columnSettings = newColumnSettings;
       break;
       default:
			columnSettings = newColumnSettings;
			break;
		case MOST_ACTIVE_VOLUME:	
			O_columnSettings = newColumnSettings;
			break;
		case MOST_ACTIVE_SWING:
		case MOST_ACTIVE_SWING_EXCLUDE_DW:
			S_columnSettings = newColumnSettings;
			break;
	}

	getColumnList().refreshColumnDataList();
	getColumnList().setColumnParameter();
}

public void setDefaultColumnSetting(String[] newColumnSetting) {
	setColumnSettings(newColumnSetting);
}
public void setFocusOn(boolean newFocusOn) {
	bFocusOn = newFocusOn;
}

/**
 * Renders one reply page into the grids. It returns without clearing when the reply or today's
 * market indicator is null.
 */
private void setGridValue(MostStocksActiveAll mostAll){
	Securities sec;
	long securNo;
	MostStocksActive most;
	ColumnData cd = null;
	if(mostAll == null)
		return;

	MarketIndicator mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
	if(mi == null)
		return;
		
	// The totals come from the .SET sector's indicator. These lookups run before the try block, so
	// a failure here reaches the caller instead of being logged.
	Sector sect = SectorsTable.getIndexByName(".SET");
	MarketIndicator setMi = (MarketIndicator)mi.getTodayMarketIndicatorHash().get((int)sect.getSectorRefNumber());
	
	// Both grids stop repainting during the fill and repaint once at the end, even after a logged
	// exception.
	setRepaint(false);
	getTotalValueGrid().setRepaint(false);
	try{
		clear();
		// The first label and value pair depends on type: big lot uses the big-lot board sum,
		// foreign uses the foreign board, and the value, volume and swing types and the PO types
		// use the main board. The second pair always shows the market total value.
		if(isShowTotalValue()){
			compare.setForeground(getForeground("BASE1"));
			if(getMostActiveType() == MOST_ACTIVE_BIGLOT){
				compare.setText("Total Big Value : ");
				compare.displayField(getTotalValueGrid(),0,0);
				compare.notCompare();
				compare.setText(KnFormat.getDtoS2(setMi.getSumTotalValue().getBigLotBoard(),16));
			}else if(getMostActiveType() == MOST_ACTIVE_FOREIGN){
					compare.setText("Total Foreign Value : ");
					compare.displayField(getTotalValueGrid(),0,0);
					compare.notCompare();
					compare.setText(KnFormat.getDtoS2(setMi.getSumTotalValue().getForeignBoard(),16));

				}else if(getMostActiveType() == MOST_ACTIVE_SWING 		||
						  getMostActiveType() == MOST_ACTIVE_SWING_EXCLUDE_DW ||
					 		getMostActiveType() == MOST_ACTIVE_VALUE  		||
					 		getMostActiveType() == MOST_ACTIVE_VOLUME 		||
					 		getMostActiveType() == MOST_ACTIVE_VALUE_EXCLUDE_DW){
					 	compare.setText("Total Main Value : ");	
					 	compare.displayField(getTotalValueGrid(),0,0);
						compare.notCompare();
						compare.setText(KnFormat.getDtoS2(setMi.getSumTotalValue().getMainBoard(),16));	

				}else if(getMostActiveType() == MOST_ACTIVE_PO ||
						  getMostActiveType() == MOST_ACTIVE_PO_FOREIGN ||
						  getMostActiveType() == MOST_ACTIVE_PO_EXCLUDE_DW)
				{
					compare.setText("Total PO Value : ");
					compare.displayField(getTotalValueGrid(),0,0);
					compare.notCompare();
					compare.setText(KnFormat.getDtoS2(setMi.getSumTotalValue().getMainBoard(),16));
				}
			compare.displayField(getTotalValueGrid(),0,1);

			compare.setForeground(getForeground("BASE1"));
			compare.setText("Total Market Value : ");
			compare.displayField(getTotalValueGrid(),0,2);
			compare.notCompare();
			compare.setText(KnFormat.getDtoS2(setMi.getTotalValue(),16));
			compare.displayField(getTotalValueGrid(),0,3);
		}
		// running row number continues from the previous pages
		if (pageNumber != 1)
			 CountLine =  ((pageNumber - 1) * numberOfRow);
		else
			CountLine = 0;
		
		// Grid row i shows reply entry i. The loop stops at the first null entry or unknown
		// security, leaving the rows after it blank. For example, on page 3 with 20 rows,
		// CountLine starts at 40 and the first row shows 41.
		for(int i = 0; i < mostAll.getCount(); i++){
			
			most = mostAll.getMostStocksActive(i);
			if(most == null)
				break;
			securNo =  most.getSecurNumber();
			
			sec = SecuritiesTable.getSecByNumber(securNo);
			
			// The count rises before the security check, so an entry that stops the loop still
			// uses a number.
			CountLine++;
			
			if(sec == null)
				break;
			// Columns are filled by their type name, case-insensitively; an unknown type draws
			// nothing.
			for(int col = 0; col < getColumnList().size(); col++){
				cd = getColumnList().getColumnData(col);
				if(cd == null)
					continue;
				compare.setSec(sec);
				// Each cell first gets a colour from comparing the PO price (PO types) or last
				// sale (other types) with the close. A branch keeps that colour unless it calls
				// notCompare or another compare method.
				if(getMostActiveType() == MOST_ACTIVE_PO ||
					 getMostActiveType() == MOST_ACTIVE_PO_FOREIGN ||
					 getMostActiveType() == MOST_ACTIVE_PO_EXCLUDE_DW){
					compare.compareU(most.getPoPrice(), sec.getClosePrice());
				}else{
					compare.compareU(most.getLastSale(), sec.getClosePrice());	
				}

				if(cd.getType().equalsIgnoreCase("No")){
					compare.notCompare();
					compare.setText(CountLine + "");
					compare.displayField(getMostActiveGrid(),i,col);
				}else if(cd.getType().equalsIgnoreCase("Symbol")){
					// The literal 'B' is the big-lot type code.
					if(pVxMode || getMostActiveType() == 'B')
						compare.notCompare();
					compare.setText(sec.getSecSymbol());	
					compare.displayField(getMostActiveGrid(),i,col);
				}else if(cd.getType().equalsIgnoreCase("ClosePrice")){
					compare.setText(KnFormat.getDtoS_Value(sec.getClosePrice(),7,sec.getDecInPrice()));	
					compare.displayField(getMostActiveGrid(),i,col);
				}else if(cd.getType().equalsIgnoreCase("Volume")){
					compare.setText(KnFormat.getDtoS2(most.getTotalVolume(),12));	
					compare.displayField(getMostActiveGrid(),i,col);
				}else if(cd.getType().equalsIgnoreCase("T_Volume")){
	   	 			// Volume in thousands with no decimals; for example, 2,500,000 shows as 2,500.
	   	 			compare.setText(KnFormat.getDouble((most.getTotalVolume()/1000d), 0));
	   	 			compare.displayField(getMostActiveGrid(),i,col);
				}else if(cd.getType().equalsIgnoreCase("Value")){
					// With the totals row shown, the plain formatter is used; otherwise the
					// formatting depends on the security type.
					if(isShowTotalValue())
						compare.setText(KnFormat.getDtoS_Value(most.getTotalValue(),12));	
					else
						compare.setText(KnFormat.getDoubleDR(most.getTotalValue(), sec.getSecType()));
					compare.displayField(getMostActiveGrid(),i,col);
				}else if(cd.getType().equalsIgnoreCase("T_Value")){
	   	 			// Value in thousands; the M_Value branch below divides by a million, so
	   	 			// 125,000,000 shows as 125.
	   	 			compare.setText(KnFormat.getDtoS_Value((most.getTotalValue() / 1000d),11));
	   	 			compare.displayField(getMostActiveGrid(),i,col);
				}else if(cd.getType().equalsIgnoreCase("M_Value")){
	   	 			compare.setText(KnFormat.getDtoS_Value((most.getTotalValue() / 1000000d),8));
	   	 			compare.displayField(getMostActiveGrid(),i,col);
				}
				else if(cd.getType().equalsIgnoreCase("Amount")){
					compare.setText(KnFormat.getDtoS_Value(most.getTotalValue(),11));
					compare.displayField(getMostActiveGrid(),i,col);
				}
				else if(cd.getType().equalsIgnoreCase("Deal")){
					compare.setText(KnFormat.getLong(most.getTotalTrades()));
					compare.displayField(getMostActiveGrid(),i,col);
				}
				
				else if(cd.getType().equalsIgnoreCase("PercentMkt")){
					// For PO types this is the stock's share of the reply's total PO value, or 0
					// when that total is 0; for example, 30 million of 600 million gives 5. Other
					// types use getMktPercentage.
					if(getMostActiveType() == MOST_ACTIVE_PO ||
						getMostActiveType() == MOST_ACTIVE_PO_FOREIGN ||
						getMostActiveType() == MOST_ACTIVE_PO_EXCLUDE_DW){
					  double mktpercent = 0.0;
						if(mostAll.getTotalPOValue() != 0)
					  	mktpercent = (most.getTotalValue()) / mostAll.getTotalPOValue() * 100;
						compare.setText(KnFormat.getDtoS_Value(mktpercent,7));	
					}else{
					  compare.setText(KnFormat.getDtoS_Value(getMktPercentage(most,setMi,mostAll.getSumTotalBigLot()),7));
					}
					compare.displayField(getMostActiveGrid(),i,col);
				}
				
				else if(cd.getType().equalsIgnoreCase("Average")){
					// In VxMode the average, high and low cells are coloured against the close
					// price instead of the row's own comparison.
					if(pVxMode)
						compare.compareTVax(most.getAveragePrice(), sec.getClosePrice(), false);	
					compare.setText(KnFormat.getDtoS_Value(most.getAveragePrice(),7,sec.getAvgDecInPrice()));
					compare.displayField(getMostActiveGrid(),i,col);
				}
				else if(cd.getType().equalsIgnoreCase("BigAverage")){
					// Uses getBigAveragePrice, formatted with the security's average-price
					// decimals.
					compare.setText(KnFormat.getDouble(getBigAveragePrice(most),true,sec.getAvgDecInPrice()));	
					compare.displayField(getMostActiveGrid(),i,col);
				}
				else if(cd.getType().equalsIgnoreCase("HighPrice")){
					if(pVxMode)
						compare.compareTVax(most.getHighPrice(), sec.getClosePrice(), false);	
					compare.setText(KnFormat.getDtoS_Value(most.getHighPrice(),7,sec.getDecInPrice()));
					compare.displayField(getMostActiveGrid(),i,col);
				}
				else if(cd.getType().equalsIgnoreCase("LowPrice")){
					if(pVxMode)
						compare.compareTVax(most.getLowPrice(), sec.getClosePrice(), false);	
					compare.setText(KnFormat.getDtoS_Value(most.getLowPrice(),7,sec.getDecInPrice()));
					compare.displayField(getMostActiveGrid(),i,col);
				}
				else if(cd.getType().equalsIgnoreCase("LastPrice")){
					compare.setText(KnFormat.getDtoS_Value(most.getLastSale(),7,sec.getDecInPrice()));
					compare.displayField(getMostActiveGrid(),i,col);
				}
				else{
					// Change is worked out only for column types not matched above. It is price
					// minus close, or 0 when the price is zero; for example, last 10.5 on close 10
					// gives +0.5, and only positive values get a plus sign.
					double change;
					if(getMostActiveType() == MOST_ACTIVE_PO ||
							  getMostActiveType() == MOST_ACTIVE_PO_FOREIGN ||
							  getMostActiveType() == MOST_ACTIVE_PO_EXCLUDE_DW){
						change = Compare.equals(most.getPoPrice(),0)!= 0 ?
						most.getPoPrice() - sec.getClosePrice() : 0;
					}else{
					  change = Compare.equals(most.getLastSale(),0)!= 0 ?
					  most.getLastSale() - sec.getClosePrice() : 0;
					}
					if(cd.getType().equalsIgnoreCase("Change")){
						compare.setText((change > 0 ? "+" : "") + KnFormat.getDtoS_Value(change,7,sec.getDecInPrice()));
						compare.displayField(getMostActiveGrid(),i,col);
					}else if(cd.getType().equalsIgnoreCase("PercentChange")){
					  compare.setText(KnFormat.getDtoS_Value(getChgPercentage(change,sec.getClosePrice()),7));
					  compare.displayField(getMostActiveGrid(),i,col);
					}else if(cd.getType().equalsIgnoreCase("PercentBuy")){
						// Buy volume as a percent of total volume, or 0 when volume is not
						// positive.
						double pb = 0;
					  if(most.getTotalVolume() > 0){
					  	pb = most.getBuy_share()/most.getTotalVolume() * 100;
					  } else 
					    pb = 0;
					  compare.setText(KnFormat.getDouble(pb,2,true,false,'S'));
					  compare.displayField(getMostActiveGrid(),i,col);
					}	
					else if(cd.getType().equalsIgnoreCase("BidPrice")){
						// A bid volume with a zero bid price shows the market-condition text for
						// the current market status code instead of a price, with no colour.
						if(most.getBidVolumn() != 0 && most.getBidPrice() == 0){
							compare.notCompare();
					  	char mktStatus = MsgManager.getInstance().getMktStatus().getScCode();
					  	compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
					  	compare.displayField(getMostActiveGrid(),i,col);
						}else{
							compare.setText(KnFormat.getPriceDR(most.getBidPrice(),' ',sec.getSecType(),sec.getDecInPrice()));
							compare.displayField(getMostActiveGrid(),i,col);
						}
					}
					else if(cd.getType().equalsIgnoreCase("OfferPrice")){
						// Handled like the bid cell: an offer volume with a zero offer price shows
						// the market-condition text instead of a number.
						if(most.getOfferVolumn() != 0 && most.getOfferPrice() == 0){
							compare.notCompare();
					  	char mktStatus = MsgManager.getInstance().getMktStatus().getScCode();
					  	compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
					  	compare.displayField(getMostActiveGrid(),i,col);
						}else{
							compare.setText(KnFormat.getPriceDR(most.getOfferPrice(),' ',sec.getSecType(),sec.getDecInPrice()));
							compare.displayField(getMostActiveGrid(),i,col);
						}
					}
					else{
						// Swing is high minus low; with high 12, low 11 and close 10, Swing shows
						// 1 and PercentSwing shows 10.
						double swing = most.getHighPrice() - most.getLowPrice();
						if(cd.getType().equalsIgnoreCase("Swing")){
							compare.setText(KnFormat.getDtoS_Value(swing,7,sec.getDecInPrice()));
							compare.displayField(getMostActiveGrid(),i,col);
						}
						else if(cd.getType().equalsIgnoreCase("PercentSwing")){
					  	compare.setText(KnFormat.getDtoS_Value(getSwingPercentage(most,sec.getClosePrice()),8));
					  	compare.displayField(getMostActiveGrid(),i,col);
						}
						else if(cd.getType().equalsIgnoreCase("Flag")){
							// The highlight code passed to compareV is 'O', or 'o' when the
							// security's benefit field is not blank.
							char xHightLight = 'O';
					  	if(sec.getBenefit() != ' ')
					  		xHightLight = 'o';
					  	String text = SecurityFunction.getSecurityFlag3(sec);
					  	compare.setText(text);
					  	compare.compareV(xHightLight);
					  	compare.displayField(getMostActiveGrid(),i,col);
						}
						else if(cd.getType().equalsIgnoreCase("POPrice")){
							compare.setText(KnFormat.getDtoS_Value(most.getPoPrice(),8,sec.getDecInPrice()));
							compare.displayField(getMostActiveGrid(),i,col);
						}
						
					}
				}
			}
		}
	}catch(Exception e){
		// Any exception during the fill is logged, and the rows written so far stay on screen.
		IFisSystem.println("Catch Exception in MostActiveStockPanel : setGridValue");
	}
	getTotalValueGrid().setRepaint(true);
	setRepaint(true);
}

/**
 * Only 0 and 1 are kept; any other value is replaced by 0 and reported on standard output.
 */
public void setMarketType(int newMarketType) {
	switch(newMarketType){
		case 0:
		case 1:
			marketType = newMarketType;
			break;
		default:
			marketType = 0;
			System.out.println("Invalid Market Type [" + newMarketType + "]");
			break;
	
	}
}

/**
 * Replaces request slot 0 with the request for the current type and page. Swing types use
 * generateA41 when the totals row is shown and generateA17 otherwise, and any unknown code sends
 * the value request.
 */
private void setMessage(){
	switch(getMostActiveType()){
     case MOST_ACTIVE_PO:
				changeMessage(0,generateA46(REQ_MOST_PO));
        break;
     case MOST_ACTIVE_PO_FOREIGN:
				changeMessage(0,generateA46(REQ_MOST_PO_FOREIGN));
        break;
     case MOST_ACTIVE_PO_EXCLUDE_DW:
				changeMessage(0,generateA46(REQ_MOST_PO_EXCLUDE_DW));
        break;
		case MOST_ACTIVE_FOREIGN:
			changeMessage(0,generateAAF());
			break;
		case MOST_ACTIVE_SWING:
			if(isShowTotalValue()){
				changeMessage(0,generateA41(REQ_MOST_SWING_NORMAL));
			}else{ 
				changeMessage(0,generateA17(REQ_MOST_SWING_NORMAL));
			}
			break;
		case MOST_ACTIVE_SWING_EXCLUDE_DW: 	
			if(isShowTotalValue()){
				changeMessage(0,generateA41(REQ_MOST_SWING_EXCLUDE_DW));
			}else{ 
				changeMessage(0,generateA17(REQ_MOST_SWING_EXCLUDE_DW));
			}
			break;
		case MOST_ACTIVE_VOLUME:	
			changeMessage(0,generateA18());
			break;
		case MOST_ACTIVE_BIGLOT:
			changeMessage(0,generateA27());	
			break;
		case MOST_ACTIVE_VALUE_EXCLUDE_DW:
			changeMessage(0,generateAML());	
			break;			
		case MOST_ACTIVE_VALUE:
		default:
			changeMessage(0,generateAMA());
			break;
	}
}

/**
 * Only stores the code; the layout and request change on the next getColumnSettings call or page
 * change.
 */
public void setMostActiveType(char newMostActiveType) {
	mostActiveType = newMostActiveType;
}

public void setMostData(MostStocksActiveAll newMostData) {
	mostData = newMostData;
}

/**
 * Does nothing for an unchanged count. Otherwise it clears the grid, sets the new row count and
 * resizes the panel, but sends no new request.
 */
public void setNumberOfRow(int newNumberOfRow) {
	if(numberOfRow == newNumberOfRow)
		return;
	clear();
	numberOfRow = newNumberOfRow;
	getMostActiveGrid().setNumberOfRows(numberOfRow);	
	resize();
	return;
}

public void setPageCount(int newPageCount) {
	pageCount = newPageCount;
	return;
}

/**
 * Not bounds-checked here; nextPage and prevPage keep it within 1 to pageCount. Every call sends a
 * request through setMessage, even for the same page.
 */
public void setPageNumber(int newPageNumber) {	
	pageNumber = newPageNumber;
	setMessage();
	getlblPage().setText(String.valueOf(newPageNumber));
}

/**
 * Affects the main grid only; setGridValue switches the totals grid separately.
 */
public void setRepaint(boolean r) {
	getMostActiveGrid().setRepaint(r);
}
public void setShowControlBar(boolean newShowControlBar) {
	showControlBar = newShowControlBar;
}
/**
 * The page label and the screen's page changing are enabled only when the title or the control bar
 * is hidden.
 */
public void setShowPageLabel() {
  if ((showTitle && showControlBar) ) {
    getlblPage().setVisible(false);
    getScreen().setChangePage(false);
  } else {
    getlblPage().setVisible(true);
    getScreen().setChangePage(true);
  }
}

public void setShowTitle(boolean newShowTitle) {
	showTitle = newShowTitle;
}

/**
 * Resizes at once, so the panel height includes or drops the totals grid.
 */
public void setShowTotalValue(boolean newShowTotalValue) {
	showTotalValue = newShowTotalValue;
	resize();
	return;
}

public void setTotalPOValue(long newTotalPOValue) {
	totalPOValue = newTotalPOValue;
}

public void setValueFlag(int newValueFlag) {
	valueFlag = newValueFlag;
	return;
}

public void setWinStyle(int newWinStyle) {
	winStyle = newWinStyle;
}

/**
 * Replies that are null, stale, partial or for another ranking type are dropped without touching
 * the grid.
 */
public void update(Observable msg) {
	MostStocksActiveAll mostAll = MostStocksActiveAll.parse(msg);
	if(mostAll == null)
		return;
	// A page that is not the last one must hold exactly numberOfRow items. For example, with 20
	// rows, page 2 of 5 with 15 items is dropped, while page 5 of 5 with 15 items is kept.
	if((mostAll.getPageNumber() != mostAll.getLastPage() && mostAll.getCount() != numberOfRow))
		return;
		
	// The reply type must match the ranking: R46 for the PO types, RAF for foreign, R17 or R41 for
	// swing, R18 for volume, R27 for big lot, RML for value without DW and RMA otherwise.
	switch(getMostActiveType()){
		case MOST_ACTIVE_PO :
		case MOST_ACTIVE_PO_FOREIGN:
		case MOST_ACTIVE_PO_EXCLUDE_DW:
      if(!mostAll.getLastUpdatedMsgType().equalsIgnoreCase("R46"))
			  return;
      break;
		case MOST_ACTIVE_FOREIGN:
			if(!mostAll.getLastUpdatedMsgType().equalsIgnoreCase("RAF"))
				return;
		break;
		
		
		
		case MOST_ACTIVE_SWING:
		case MOST_ACTIVE_SWING_EXCLUDE_DW:		
			if(!mostAll.getLastUpdatedMsgType().equalsIgnoreCase("R17") &&
			   !mostAll.getLastUpdatedMsgType().equalsIgnoreCase("R41"))
				return;
		break;
		case MOST_ACTIVE_VOLUME:	
			if(!mostAll.getLastUpdatedMsgType().equalsIgnoreCase("R18"))
				return;
		break;
    case MOST_ACTIVE_BIGLOT:
        if(!mostAll.getLastUpdatedMsgType().equalsIgnoreCase("R27"))
            return;
    break;
		case MOST_ACTIVE_VALUE_EXCLUDE_DW:
			if(!mostAll.getLastUpdatedMsgType().equalsIgnoreCase("RML"))
				return;
		break;
		default:
			if(!mostAll.getLastUpdatedMsgType().equalsIgnoreCase("RMA"))
				return;
	}

	// A reply for a page other than the one last requested is ignored.
	if(mostAll.getPageNumber() != getPageNumber())
		return;
	
	// The page count is set before rendering, so nextPage can use it as soon as the grid is
	// updated.
	setPageCount(mostAll.getLastPage());
	setMostData(mostAll);
	setGridValue(mostAll);
	this.setTotalPOValue(mostAll.getTotalPOValue());	
}

/**
 * Takes no action on timed updates.
 */
public void updateBsctByTime(Object[] updatedBsctObj) {
	return;
}

/**
 * Takes no action on occasional updates.
 */
public void updateBsctSometimes(Object[] updatedBsctObj) {
	return;
}
}
