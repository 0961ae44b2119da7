/*
 * Shows two ranked grids, a top-buy grid and a top-sell grid, and keeps them filled page by page
 * from market replies. setMessage installs a buy request (A21) in message slot 0 and a sell
 * request (A20) in slot 1, both built from the shared pageNumber and numberOfRow. update receives
 * R21 or R20 replies, drops those for any other page, records the side's last page and hands the
 * data to setGridValue, which fills the matching grid column by column. panel_style (1 buy, 2
 * sell, 3 both) decides which grids get requests, row counts, repaint control and layout.
 * initScreenVariable applies colours and parameters, then sends the first requests.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.GridMenu;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.TopBuySell;
import com.fs.fisweb.market.data.TopBuySellAll;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Also acts as the column-selection table for both grids, so the column list drives which cells
 * setGridValue fills.
 */
public class TopBuySellPanel extends com.fs.fisweb.base.BasePanel implements com.fs.fisweb.base.component.ColumnSelectable{

	private com.fs.fisweb.base.screen.component.PopupMenuScreen pPopupMenu = null;
	private static com.fs.fisweb.applet.MainApplet MAIN_APPLET = null;

	private com.torrenix.awt.ScsGrid ivjTopBuyGrid = null;
	private com.torrenix.awt.ScsGrid ivjTopSellGrid = null;		
	
	/**
	 * Last page numbers reported by R21 (buy) and R20 (sell) replies; nextPage keeps advancing
	 * while either side has more pages.
	 */
	private int pageBuyCount = 1;
	private int pageSellCount = 1;
	/**
	 * Items per page sent in each request, and the row count of the visible grids; the RowsCount
	 * parameter can override it.
	 */
	private int numberOfRow = 5;
	/**
	 * One-based page shared by the buy and sell requests; the request builders return null unless
	 * it is above zero.
	 */
	private int pageNumber = 1;
	private int panel_style = 3;//1 = TopBuyOnly, 2 = TopSellOnly, 3 = Both,

	 private DPCompare compare;
	 private TopBuySellAll topData;
	 private com.torrenix.awt.ScsGrid[] listTopBuySellGrid = null;
	 public static final int SHOW_TOPBUY = 1;
	 public static final int SHOW_TOPSELL = 2;
	 public static final int SHOW_BOTH = 3;
	 /**
	  * The first comma-separated field of each entry is the column type that setGridValue matches,
	  * such as Symbol or Volume.
	  */
	 private String[] columnSettings = {"Blank,2,L","Symbol,85,L","Volume,125,R","Average,100,R","HighPrice,65,R","LowPrice,65,R","LastPrice,65,R","Change,70,R","PercentChange,70,R","PercentBuy,65,R","PercentSell,62,R","Blank,2,R"};
	 /**
	  * -1 leaves the header effect untouched, because initScreenVariable applies it only when it
	  * is above zero.
	  */
	 private int winStyle = -1;
	 /**
	  * Only its first character is compared with key presses; null falls back to a space.
	  */
	 private String expandKey = null;
	 private boolean zoomFlag = false; //zoomFlag is true = press for call zoom screen 

	 /**
	  * Lists every type setGridValue can show, including TotalValue and PercentMkt, which the
	  * default settings leave out.
	  */
	 private String[] columnSettingAll = {"Blank,2,L","Symbol,85,L","Volume,125,R","TotalValue","Average,100,R","HighPrice,65,R","LowPrice,65,R","LastPrice,65,R","Change,70,R","PercentChange,70,R","PercentMkt","PercentBuy,65,R","PercentSell,62,R","Blank,2,R"};	 
	 private String[] columnSettingDefault;


	/**
	 * Routes mouse presses to the buy or sell handler by comparing the event source with each
	 * grid.
	 */
	class IvjEventHandler implements java.awt.event.MouseListener{

		public void mouseClicked(MouseEvent e) {
		}
		public void mouseEntered(MouseEvent e) {
		}
		public void mouseExited(MouseEvent e) {
		}
		public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == TopBuySellPanel.this.getTopBuyGrid())
				connEtoC1(e);
			if (e.getSource() == TopBuySellPanel.this.getTopSellGrid())
				connEtoC2(e);			
		};
		public void mouseReleased(java.awt.event.MouseEvent e) {
		};
	};
	IvjEventHandler ivjEventHandler = new IvjEventHandler();


/**
 * Only this constructor runs initialize, so only here are the grids added, listeners attached and
 * listTopBuySellGrid built.
 */
public TopBuySellPanel() {
	super();
	initialize();
}


public TopBuySellPanel(java.awt.LayoutManager p1) {
	super(p1);
}


/**
 * Returns true for every index and message.
 */
protected boolean checkCancelMessage(int index,com.fs.fisweb.base.MessageBase pMessage) {
	return true;
}


protected boolean checkRequestMessage(int index,com.fs.fisweb.base.MessageBase pMessage){
	return true;
}


/**
 * Suspends repaint through setRepaint, so only the grids of the current panel style are frozen.
 * Both grids are blanked using the buy grid's row and column counts. Any exception is logged and
 * repaint is still restored.
 */
public void clear() {
	setRepaint(false);
	try{
		for(int row = 0;row < getTopBuyGrid().getNumberOfRows();row++){
			for(int col = 0;col < getTopBuyGrid().getNumberOfColumns();col++){
				getTopBuyGrid().setGridCell(row,col,null);
				getTopSellGrid().setGridCell(row,col,null);
			}
		}
	}catch(Exception e){
	IFisSystem.println("Catch Exception in TopBuySellPanel : clear");
	}
	setRepaint(true);
}


/**
 * Blanks every buy cell with repaint held off. A failure is logged, and repaint is switched back
 * on afterwards.
 */
public void clearBuyGrid() {
	getTopBuyGrid().setRepaint(false);
	try{
		for(int row = 0;row < getTopBuyGrid().getNumberOfRows();row++){
			for(int col = 0;col < getTopBuyGrid().getNumberOfColumns();col++){
				getTopBuyGrid().setGridCell(row,col,null);
			}
		}
	}catch(Exception e){
	IFisSystem.println("Catch Exception in TopBuySellPanel : clearBuyGrid");
	}
	getTopBuyGrid().setRepaint(true);
}


public void clearSellGrid() {
	getTopSellGrid().setRepaint(false);
	try{
		for(int row = 0;row < getTopSellGrid().getNumberOfRows();row++){
			for(int col = 0;col < getTopSellGrid().getNumberOfColumns();col++){
				getTopSellGrid().setGridCell(row,col,null);
			}
		}
	}catch(Exception e){
	IFisSystem.println("Catch Exception in TopBuySellPanel : clearSellGrid");
	}
	getTopSellGrid().setRepaint(true);
}


	/**
	 * Any Throwable from the buy handler goes to handleException, whose body is empty, so the
	 * error is dropped.
	 */
	private void connEtoC1(MouseEvent event) {
		try {
				topBuyGrid_MousePressed(event);

		} catch (Throwable exc) {
			handleException(exc);
		}
	}


	private void connEtoC2(MouseEvent event) {
		try {
				topSellGrid_MousePressed(event);

		} catch (Throwable exc) {
			handleException(exc);
		}
	}


/**
 * Builds the sell-side request used for slot 1 from the current page and rows per page. Returns
 * null when pageNumber is zero or negative.
 */
public com.fs.fisweb.market.msg.sec_info.A20 generageA20() {
	if(pageNumber > 0){
		com.fs.fisweb.market.msg.sec_info.A20 a20 = new com.fs.fisweb.market.msg.sec_info.A20(getScreen());		
		a20.setPageNumber(pageNumber);
		a20.setItemPerPage(numberOfRow);
		a20.setRequestDynamic();			
		return a20;
	}else{
		return null;
	}
}


/**
 * Builds the buy-side request used for slot 0, with the same page and row values as generageA20
 * and the same null result for a non-positive page.
 */
public com.fs.fisweb.market.msg.sec_info.A21 generageA21() {
	if(pageNumber > 0){
		com.fs.fisweb.market.msg.sec_info.A21 a21 = new com.fs.fisweb.market.msg.sec_info.A21(getScreen());		
		a21.setPageNumber(pageNumber);
		a21.setItemPerPage(numberOfRow);
		a21.setRequestDynamic();			
		return a21;
	}else{
		return null;
	}
}


/**
 * Value divided by volume; for example, a value of 1,000,000 over a volume of 40,000 gives 25.0.
 */
private double getAveragePrice(TopBuySell topBS) {
	return topBS.getTotalValue() / topBS.getTotalVolume();
}


/**
 * A zero close price yields 100 rather than dividing by zero. For example, a change of 0.5 on a
 * close of 10 gives 5.0.
 */
private double getChgPercentage(double change, double closePrice) {
	return closePrice == 0 ? 100 : change/closePrice*100;
}


public String[] getColumnSettingAll() {
	return columnSettingAll;
}


public String[] getColumnSettingDefault() {
	return columnSettingDefault;
}


public String[] getColumnSettings(){
	return columnSettings;
}


public String[] getDefaultColumnSetting() {
	return getColumnSettings();
}


/**
 * Returns no single grid; the column settings screen reaches both grids through
 * getListGridToSetting instead.
 */
public com.torrenix.awt.ScsGrid getGridToSetting() {
	return null;
}


public com.torrenix.awt.ScsGrid[] getListGridToSetting() {
	return getListTopBuySellGrid();
}


public com.torrenix.awt.ScsGrid[] getListTopBuySellGrid() {
	return listTopBuySellGrid;
}


public int getNumberOfRow() {
	return numberOfRow;
}


public int getPageBuyCount() {
	return pageBuyCount;
}


public int getPageNumber() {
	return pageNumber;
}


public int getPageSellCount() {
	return pageSellCount;
}


public int getPanelStyle() {
	return panel_style;
}


	/**
	 * Return the topBuyGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	public com.torrenix.awt.ScsGrid getTopBuyGrid() {
		// Created lazily on first use, with pipe-separated column specs and five rows. An
		// exception here is passed to the empty handleException, leaving the field null.
		if (ivjTopBuyGrid == null) {
			try {
				ivjTopBuyGrid = new com.torrenix.awt.ScsGrid();
				ivjTopBuyGrid.setName("TopBuyGrid");
				String[] topBuyColumns = { "STOCK|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
					"VOLUME|CENTER|CENTER|120|false|true|false|VARIABLEWIDTH",
					"AVERAGE|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"HIGH|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"LOW|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"LAST|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",					
					"CHANGE|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"%CHG|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"%BUY|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"%SELL|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH" };
				ivjTopBuyGrid.setColumnSettings(topBuyColumns);
				ivjTopBuyGrid.setBounds(0, 0, 729, 155);
				ivjTopBuyGrid.setEnabled(false);
				ivjTopBuyGrid.setCustomizeGrid(true);
				ivjTopBuyGrid.setNumberOfRows(5);				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTopBuyGrid;
	}


public TopBuySellAll getTopData() {
	return topData;
}


	/**
	 * Return the topSellGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	public com.torrenix.awt.ScsGrid getTopSellGrid() {
		// Built like the buy grid, but with its own bounds; resize later moves it according to the
		// panel style.
		if (ivjTopSellGrid == null) {
			try {
				ivjTopSellGrid = new com.torrenix.awt.ScsGrid();
				ivjTopSellGrid.setName("TopSellGrid");
				String[] topSellColumns = { "STOCK|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
					"VOLUME|CENTER|CENTER|120|false|true|false|VARIABLEWIDTH",
					"AVERAGE|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"HIGH|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"LOW|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"LAST|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"CHANGE|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"%CHG|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"%BUY|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"%SELL|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH" };
				ivjTopSellGrid.setColumnSettings(topSellColumns);
ivjTopSellGrid.setBounds(0, 120, 690, 200);
				ivjTopSellGrid.setEnabled(false);
				ivjTopSellGrid.setCustomizeGrid(true);
ivjTopSellGrid.setNumberOfRows(5);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTopSellGrid;
	}


public int getWinStyle() {
	return winStyle;
}


public boolean getZoomFlag() {
	return zoomFlag;
}


	private void handleException(Throwable exception) {
	}


/**
 * Sets zoomFlag when the typed character equals the first character of expandKey and clears it on
 * any other key. For example, with ExpandKey "Z", only 'Z' sets it, since char comparison is case
 * sensitive. The base class then handles the key as usual.
 */
public boolean handleKeyPressed(KeyEvent e) {
	char tmp_xpandkey = expandKey != null ? expandKey.charAt(0) : ' '; //default = space
	if(e.getKeyChar() == tmp_xpandkey){
		zoomFlag = true;
	}else{
		zoomFlag = false;
	}
	return super.handleKeyPressed(e);
}


	private void initConnections() throws Exception {
		getTopBuyGrid().addMouseListener(ivjEventHandler);
		getTopSellGrid().addMouseListener(ivjEventHandler);
	}


	/**
	 * MAIN_APPLET is static, so every panel shares the applet taken from MsgManager for its screen
	 * shortcuts.
	 */
	private void initialize() {
		try {
			setName("TopBuySellPanel");
			setSize(716, 466);
			add(getTopBuyGrid(), getTopBuyGrid().getName());
			add(getTopSellGrid(), getTopSellGrid().getName());
			initConnections();
			
			pPopupMenu = new com.fs.fisweb.base.screen.component.PopupMenuScreen();
			add(pPopupMenu);
			MAIN_APPLET = MsgManager.getInstance().getApplet();

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Built outside the try block, so the grid list and the column-select link exist even if
		// an earlier step threw.
		listTopBuySellGrid = new com.torrenix.awt.ScsGrid[2];
		listTopBuySellGrid[0] = getTopBuyGrid();
		listTopBuySellGrid[1] = getTopSellGrid();

		//set column select	
		listTopBuySellGrid[0].setColumnSelectTable(this);
		listTopBuySellGrid[1].setColumnSelectTable(this);			
		
	}


/**
 * Must run once the screen and schema are available, because it builds DPCompare from the schema
 * and reads screen parameters.
 */
protected void initScreenVariable() {
	compare = new DPCompare(getSchema());

	Color bgTitle1 = getBackground("TITLE1");
	Color fgTitle1 = getForeground("TITLE1");
	Color bgSColor = bgTitle1;
	Color bgBColor = bgTitle1;


	// Under the Fisstdx key mapping, the header foreground comes from TITLE3 and each style uses
	// its own buy and sell header colours. Otherwise both headers use TITLE1.
	if(Compare.equalsIgnoreCase(getScreen().getApplet().getMappingFuncKey().getVersion(),"Fisstdx")){
		fgTitle1 = getForeground("TITLE3");
		switch(panel_style){
			case 1: bgBColor = getForeground("S9");break;
			case 2: bgBColor = getBackground("S3");break;
			case 3: bgBColor = getForeground("S9");bgSColor = getBackground("S3");break;
		}
	}

	getTopBuyGrid().setHeaderBackground(bgBColor);
	getTopBuyGrid().setHeaderColor(fgTitle1);
	
	getTopSellGrid().setHeaderBackground(bgSColor);
	getTopSellGrid().setHeaderColor(fgTitle1);

	setBackground(getBackground("BASE1"));

	// Runs before the header effect is applied, because winStyle, the row count and expandKey all
	// come from the screen parameters.
	manageParameters();

	if(getWinStyle() > 0){
		getTopBuyGrid().setHeaderEffect(getWinStyle());
		getTopBuyGrid().refresh();
		
		getTopSellGrid().setHeaderEffect(getWinStyle());
		getTopSellGrid().refresh();
	}
	
	// Two slots hold the buy (index 0) and sell (index 1) requests that setMessage installs with
	// request sending turned off, then turned on again.
	setMessageListSize(2);
	setSendRequestMessage(false);
	setMessage();
	setSendRequestMessage(true);

	// Taken after the parameters are read, so the default is whatever column settings are in force
	// at this point.
	columnSettingDefault = getColumnSettings();
}


	public static void main(java.lang.String[] args) {
	try {
		Frame frame = new Frame();
			com.fs.fisweb.market.screen.component.TopBuySellPanel aTopBuySellPanel = new com.fs.fisweb.market.screen.component.TopBuySellPanel();
			frame.add("Center", aTopBuySellPanel);
			frame.setSize(aTopBuySellPanel.getSize());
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


	/**
	 * Each parameter falls back to the current value. setNumberOfRow clears and resizes the grids
	 * only when RowsCount differs from it.
	 */
	private void manageParameters() {
		setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"RowsCount",getNumberOfRow()));
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"WindowStyle",getWinStyle()));
		expandKey = Parameter.getParameterString(getScreen().getPropertiesScreen(),"ExpandKey",expandKey);
	}


/**
 * Advances while either side reports more pages. For example, with a buy last page of 3, a sell
 * last page of 1 and page 2, it moves to page 3 for both requests.
 */
public void nextPage() {
	if(getPageNumber() < getPageBuyCount() || getPageNumber() < getPageSellCount()){
		setPageNumber(getPageNumber()+1);
	}
}


/**
 * Never goes below page 1. Each change goes through setPageNumber, which resends the requests.
 */
public void prevPage() {
	if(getPageNumber() > 1){
		setPageNumber(getPageNumber()-1);
	}
}


/**
 * Style 1 puts the buy grid at the top with 25 extra pixels of height. Style 2 moves the sell grid
 * up and sizes the panel from the buy grid's header height plus the sell grid. Style 3 stacks the
 * sell grid 5 pixels under the buy grid.
 */
public void resize() {
	switch(panel_style){
		case 1:
			getTopBuyGrid().setLocation(0,0);
			setSize(getTopBuyGrid().getSize().width,getTopBuyGrid().getSize().height+25);
		break;
		case 2:
			getTopSellGrid().setLocation(0,0);
			setSize(getTopSellGrid().getSize().width,getTopBuyGrid().getHeaderHeight()+getTopSellGrid().getSize().height+5);
		break;
		case 3:
			getTopSellGrid().setLocation(0,getTopBuyGrid().getLocation().y+getTopBuyGrid().getSize().height+5);
setSize(getTopBuyGrid().getSize().width,getTopBuyGrid().getSize().height+getTopSellGrid().getSize().height+5);
		break;
	}
}


/**
 * Replaces both the default and the current settings, but unlike setColumnSettings it does not
 * refresh the column list.
 */
public void setColumnSettingDefault(String[] newColumnSetting) {
	columnSettingDefault = newColumnSetting;
	columnSettings = newColumnSetting;
}


/**
 * Refreshes the column list so that the next setGridValue pass uses the new column types.
 */
public void setColumnSettings(String[] newColumnSettings){
	columnSettings = newColumnSettings;
	getColumnList().refreshColumnDataList();
	getColumnList().setColumnParameter();
}


public void setDefaultColumnSetting(String[] newColumnSetting) {
	setColumnSettings(newColumnSetting);
}


/**
 * An R21 reply fills the buy grid, and anything else fills the sell grid. It needs today's market
 * indicator and the .SET sector entry for PercentMkt. Grid row i matches reply entry i, and grid
 * column col matches column-list entry col. Filling stops at the first missing entry or unknown
 * security, so later rows stay blank after the clear.
 */
private void setGridValue(com.fs.fisweb.market.data.TopBuySellAll topAll) {
	ColumnData cd = null;		

	if(topAll == null){
		return;
	}

	com.fs.fisweb.market.data.MarketIndicator mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
	if(mi == null){
		return;
	}
	com.fs.fisweb.market.data.Sector sect = com.fs.fisweb.market.data.SectorsTable.getIndexByName(".SET");
	MarketIndicator setMi = (com.fs.fisweb.market.data.MarketIndicator)mi.getTodayMarketIndicatorHash().get((int)sect.getSectorRefNumber());

	// This fresh grid is always replaced by the buy or sell grid just below.
	ScsGrid topBSGrid = new ScsGrid();

	if(topAll.getLastUpdatedMsgType().equalsIgnoreCase("R21")){
		topBSGrid = getTopBuyGrid();
		topBSGrid.setRepaint(false);
		clearBuyGrid();
	}else{
		topBSGrid = getTopSellGrid();
		topBSGrid.setRepaint(false);
		clearSellGrid();
	}

	try {

		for (int i = 0; i < topAll.getCount(); i++) {
			TopBuySell top = topAll.getTopBuySell(i);
			if(top == null){
				break;
			}
			
			long secur = top.getSecNumber();
			Securities sec =SecuritiesTable.getSecByNumber(secur);
			if (sec == null)
				break;
			
			for (int col = 0; col < getColumnList().size(); col++) {
				cd = getColumnList().getColumnData(col);
				
				if(cd != null){
					// The security and the last sale against the close price are set again for
					// every cell, before any text is formatted.
					compare.setSec(sec);
					compare.compareU(top.getLastSale(),sec.getClosePrice());

					if(cd.getType().equalsIgnoreCase("Symbol")){
						// The Fisstdx style overrides the foreground for the symbol and the
						// quantity columns; the price columns keep the colour set by compare.
						if(isFisstdxStyle()){compare.setForeground(getForeground("BASE1"));}
						compare.setText(sec.getSecSymbol());
						compare.displayField(topBSGrid,i,col);
					}
					
					if(cd.getType().equalsIgnoreCase("Volume")){
						if(isFisstdxStyle()){compare.setForeground(getForeground("BASE2"));}
						compare.setText(KnFormat.getDtoS2(top.getTotalVolume(),12));
						compare.displayField(topBSGrid,i,col);
					}

					if(cd.getType().equalsIgnoreCase("Average")){
						compare.setText(KnFormat.getDouble(top.getAveragePrice(), sec.getAvgDecInPrice()));
						compare.displayField(topBSGrid,i,col);
					}
					
					if(cd.getType().equalsIgnoreCase("TotalValue")){
						if(isFisstdxStyle()){compare.setForeground(getForeground("BASE2"));}
						compare.setText(KnFormat.getDouble(top.getTotalValue(), 0));
						compare.displayField(topBSGrid,i,col);
					}
					
					if(cd.getType().equalsIgnoreCase("HighPrice")){
						compare.setText(KnFormat.getPriceDR(
							top.getHighPrice(),
							' ',
							sec.getSecType(),
							sec.getDecInPrice()));
						compare.displayField(topBSGrid,i,col);
					}
					
					if(cd.getType().equalsIgnoreCase("LowPrice")){
						compare.setText(KnFormat.getPriceDR(
							top.getLowPrice(),
							' ',
							sec.getSecType(),
							sec.getDecInPrice()));
						compare.displayField(topBSGrid,i,col);
					}
					
					if(cd.getType().equalsIgnoreCase("LastPrice")){
						compare.setText(KnFormat.getPriceDR(
							top.getLastSale(),
							' ',
							sec.getSecType(),
							sec.getDecInPrice()));
						compare.displayField(topBSGrid,i,col);
					}
					
					// For example, a last sale of 10.5 against a close of 10 gives a Change of 0.5
					// and a PercentChange of 5.00.
					double change = top.getLastSale() - sec.getClosePrice();
					
					if(cd.getType().equalsIgnoreCase("Change")){
						compare.setText(KnFormat.getDouble(
							change,
							sec.getDecInPrice(), true, true, ' '));
						compare.displayField(topBSGrid,i,col);
					}
					
					if(cd.getType().equalsIgnoreCase("PercentChange")){
						compare.setText(KnFormat.getDouble(
							getChgPercentage(
								change,
								sec.getClosePrice()),2,true));
						compare.displayField(topBSGrid,i,col);
					}
					
					if(cd.getType().equalsIgnoreCase("PercentMkt")){
						if(isFisstdxStyle()){compare.setForeground(getForeground("BASE2"));}
						// This row's value as a share of the .SET total; for example, 50,000,000
						// out of 2,000,000,000 gives 2.5.
						compare.setText(KnFormat.getDouble(top.getTotalValue() / setMi.getTotalValue() * 100));
						compare.displayField(topBSGrid,i,col);
					}
					
					if(cd.getType().equalsIgnoreCase("PercentBuy")){
						if(isFisstdxStyle()){compare.setForeground(getForeground("BASE2"));}
						compare.setText(KnFormat.getPrice(top.getPercentBuy(),'S'));
						compare.displayField(topBSGrid,i,col);
					}

					if(cd.getType().equalsIgnoreCase("PercentSell")){
						if(isFisstdxStyle()){compare.setForeground(getForeground("BASE2"));}
						compare.setText(KnFormat.getPrice(top.getPercentSell(),'S'));
						compare.displayField(topBSGrid,i,col);
					}
				}
			}
		}
	} catch (Exception e) {
	IFisSystem.println("catch exception in setGridValue : TopBuySellPanel");
	IFisSystem.println(e);
	}
	// Repaint is restored whether or not the fill loop threw.
	topBSGrid.setRepaint(true);
}


public void setListTopBuySellGrid(com.torrenix.awt.ScsGrid[] newListTopBuySellGrid) {
	listTopBuySellGrid = newListTopBuySellGrid;
}


/**
 * Installs the requests for the current style only: slot 0 for buy, slot 1 for sell.
 */
private void setMessage() {
	switch(panel_style){
	case 1: changeMessage(0,generageA21());break;
	case 2: changeMessage(1,generageA20());break;
	case 3:
		changeMessage(0,generageA21());
		changeMessage(1,generageA20());
	break;
	}
}


/**
 * Does nothing for an unchanged count. Otherwise it clears the grids, applies the new count only
 * to the grids of the current style, and then relays them out.
 */
public void setNumberOfRow(int newNumberOfRow) {
	if(numberOfRow == newNumberOfRow){
		return;
	}
	
	clear();
	numberOfRow = newNumberOfRow;
	switch(panel_style){
		case 1:
			getTopBuyGrid().setNumberOfRows(numberOfRow);break;
		case 2:
			getTopSellGrid().setNumberOfRows(numberOfRow);break;
		case 3:
			getTopBuyGrid().setNumberOfRows(numberOfRow);
			getTopSellGrid().setNumberOfRows(numberOfRow);	
		break;
	}
	resize();
}


private void setPageBuyCount(int newPageBuyCount) {
	pageBuyCount = newPageBuyCount;
}


/**
 * Page 1 always resends the requests even when it is already current, so it works as a refresh;
 * any other unchanged page is ignored.
 */
public void setPageNumber(int newPageNumber) {
	if(newPageNumber != 1 && pageNumber == newPageNumber){
		return ;
	}

	pageNumber = newPageNumber;
	setMessage();
}


private void setPageSellCount(int newPageSellCount) {
	pageSellCount = newPageSellCount;
}


public void setPanelStyle(int newPanelStyle) {
	// Zeroing the row count lets setNumberOfRow pass its equality check, so the current row count
	// is applied again and the grids of the new style really get resized.
	int rows = numberOfRow;
	numberOfRow = 0; //force reset number row 
	panel_style = newPanelStyle;
	setNumberOfRow(rows);
	resize();
}


/**
 * Only the grids of the current style are touched, so with style 1 the sell grid's repaint state
 * is left as it was.
 */
public void setRepaint(boolean r) {
	switch(panel_style){
	case 1: getTopBuyGrid().setRepaint(r);break;
	case 2: getTopSellGrid().setRepaint(r);break;
	case 3: 
		getTopBuyGrid().setRepaint(r);
		getTopSellGrid().setRepaint(r);
		break;
	}
}


public void setTopData(TopBuySellAll newTopData) {
	topData = newTopData;
}


public void setWinStyle(int newWinStyle) {
	winStyle = newWinStyle;
}


/**
 * Holds repaint while the symbol popup menu and the screen shortcut, both from GridMenu, act on
 * the buy grid.
 */
public void topBuyGrid_MousePressed(java.awt.event.MouseEvent mouseEvent) {
	setRepaint(false);
	
	//show popup menu	
	new GridMenu().showSymPopMenu(mouseEvent, 1,getTopBuyGrid(), pPopupMenu,this);
	new GridMenu().sht2Scrn(mouseEvent, 1, getTopBuyGrid(),MAIN_APPLET,this);
	setRepaint(true);	
}


/**
 * Same as the buy handler, but it acts on the sell grid.
 */
public void topSellGrid_MousePressed(java.awt.event.MouseEvent mouseEvent) {
	setRepaint(false);
	//show popup menu	
	new GridMenu().showSymPopMenu(mouseEvent, 1,getTopSellGrid(), pPopupMenu,this);
	//short cut to other screen;	
	new GridMenu().sht2Scrn(mouseEvent, 1, getTopSellGrid(),MAIN_APPLET,this);
	setRepaint(true);
}


/**
 * An R20 reply updates the sell page count and an R21 reply the buy page count; any other type is
 * ignored. A reply for another page is dropped, so a late page-1 reply does not overwrite page 2.
 * pageNumber is assigned directly rather than through setPageNumber, so no new request is sent.
 */
public void update(java.util.Observable msg){		
	com.fs.fisweb.market.data.TopBuySellAll topAll = TopBuySellAll.parse(msg);
	
	if(topAll == null){
		return;
	}else if(topAll.getLastUpdatedMsgType().equalsIgnoreCase("R20")){
		if(topAll.getPageNumber() != getPageNumber()){
			return;
		}		
		
		setPageSellCount(topAll.getLastPage());
	}else if(topAll.getLastUpdatedMsgType().equalsIgnoreCase("R21")){
		if(topAll.getPageNumber() != getPageNumber()){
			return;
		}

		setPageBuyCount(topAll.getLastPage());
	}else{		
		return;
	}

	//refresh data
	pageNumber = topAll.getPageNumber();
	setTopData(topAll);
	setGridValue(topAll);
}


/**
 * Both batch-update hooks have empty bodies; this panel changes only through update.
 */
public void updateBsctByTime(Object[] updatedBsctObj) {}


public void updateBsctSometimes(Object[] updatedBsctObj) {}

}
