/*
 * Swing-free AWT panel that shows market figures for one index picked from a choice list: index
 * value and change, intraday high and low, counts and volumes of rising, falling and unchanged
 * stocks, and traded volume, value and value share per trading board plus a total row. The
 * no-argument constructor lazily builds six ScsGrid instances and the choice through their
 * getters, then refills the choice from SectorsTable entries of group type 'M' and selects "SET".
 * initScreenVariable creates the DPCompare writer, reads the window style, colours headers and
 * fills the grids. setGridValue reruns on each timed update, on any item change and on Enter in
 * the choice, always reading the name held in indexKey.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.screen.component.ChoicePanel;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;

public class MarketIndicator1ChoicePanel extends BasePanel
{
	/**
	 * Read only through getMarketType and isSetMarket; setGridValue never consults it, so the
	 * index shown depends on indexKey alone.
	 */
	private int MarketType = 0;	//0 = SET, 1=MAI
	
	//main variable
	private ScsGrid ivjBoardInfoGrid = null;
	/**
	 * Acts as a cell writer: text and colour state are set on it, then displayField copies them
	 * into one grid cell. It is created in initScreenVariable, so setGridValue needs that call
	 * first; otherwise the fill stops in its try block with only a logged message.
	 */
	private DPCompare compare;
	/**
	 * Parallel to BoardList by position: entry i labels board code i. Only the first
	 * BoardList.length entries are used by the board loop; the total row writes its own "TOTAL"
	 * label.
	 */
	private String [] BoardListText = {"MAIN","ODD","BIG","FOREIGN","TOTAL"};
	/**
	 * Each code selects a branch in getTotalShare, getTotalValue and getPercentMkt; any other code
	 * falls to their default (all boards). The four codes match the four rows of the board grid.
	 */
	private char[] BoardList = {'M','O','B','F'};

	private ScsGrid ivjStockInfoGrid = null;
	private ScsGrid ivjStockVolInfoGrid = null;
	private ScsGrid ivjIndexGrid = null;
	private ScsGrid ivjHiLowGrid = null;
	// Window Style
	private int winStyle = -1;
	private ScsGrid ivjtotalBoardInfoGrid = null;
	private ChoicePanel indexChoice = null;
	/**
	 * Holds the index name without its leading character; setGridValue prepends "." to look the
	 * sector up.
	 */
	private String indexKey = "";
	
	
	/**
	 * Both listener methods act only when the event comes from the index choice; other sources and
	 * the typed and released key events are ignored.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener, java.awt.event.ItemListener {
		@Override
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == MarketIndicator1ChoicePanel.this.getIndexChoice())
				indexChoice_itemStateChange(e);
		}
		@Override
		public void keyTyped(java.awt.event.KeyEvent e) {}
		@Override
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == MarketIndicator1ChoicePanel.this.getIndexChoice()) 
				indexChoice_keyPress(e);
		}
		@Override
		public void keyReleased(java.awt.event.KeyEvent e) {}
	}
	/**
	 * One instance serves as both key and item listener; initConnections registers it.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
/**
 * MarketIndicator1ChoicePanel constructor comment.
 */
public MarketIndicator1ChoicePanel() {
	super();
	// Only this constructor builds the components and registers the listeners.
	initialize();
}
/**
 * MarketIndicator1ChoicePanel constructor comment.
 * @param layout java.awt.LayoutManager
 */
public MarketIndicator1ChoicePanel(java.awt.LayoutManager layout) {
	// Leaves the grids and the choice unbuilt until a getter is first called, and registers no
	// listeners.
	super(layout);
}
@Override
protected boolean checkCancelMessage(int idFields, MessageBase message) {
	// This panel never reports a cancel message as matched.
	return false;
}
@Override
protected boolean checkRequestMessage(int idFields, MessageBase message) {
	return false;
}
@Override
public void clear() {
}
/**
 * BoardInfoGrid property value.
 * @return com.torrenix.awt.ScsGrid
 */
private ScsGrid getBoardInfoGrid() {
	// Built once and cached. The field is assigned before configuration, so if a setter throws,
	// handleException discards the error and the partly configured grid is still returned.
	if (ivjBoardInfoGrid == null) {
		try {
			ivjBoardInfoGrid = new ScsGrid();
			ivjBoardInfoGrid.setName("BoardInfoGrid");
			ivjBoardInfoGrid.setRowGap(4);
			// Six pipe-separated column specs; the narrow first and last columns (widths 5 and 2)
			// have blank titles and frame the board name, volume, value and percent columns, which
			// setGridValue fills from column 1.
			String[] boardInfoColumnSettings={" |LEFT|LEFT|5|false|true|false|VARIABLEWIDTH",
												"|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
												"VOLUME|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
												"VALUE |RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
												"%VALUE|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
												"|RIGHT|CENTER|2|false|true|false|VARIABLEWIDTH"};
			ivjBoardInfoGrid.setColumnSettings(boardInfoColumnSettings);
			// One row per board code in BoardList.
			ivjBoardInfoGrid.setNumberOfRows(4);
			ivjBoardInfoGrid.setColumnAllowResize(true);
			ivjBoardInfoGrid.setCellSelection(false);
			ivjBoardInfoGrid.setBounds(431, 40, 376, 120);
			ivjBoardInfoGrid.setEnabled(false);
			ivjBoardInfoGrid.setShowHeader(true);
			ivjBoardInfoGrid.setRowHeight(18);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBoardInfoGrid;
}
/**
 * Returns the live array, so a caller that changes its elements changes what setGridValue
 * iterates.
 */
public char[] getBoardList() {
	return BoardList;
}
public String[] getBoardListText() {
	return BoardListText;
}
/**
 * HiLowGrid property value.
 * @return com.torrenix.awt.ScsGrid
 */
private ScsGrid getHiLowGrid() {
	if (ivjHiLowGrid == null) {
		try {
			ivjHiLowGrid = new ScsGrid();
			ivjHiLowGrid.setName("HiLowGrid");
			// Columns are label, value, change, percent, a "/" separator and the time; the
			// duplicate CHG titles never show, because the header is hidden.
			String[] hiLowColumnSettings={"|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
											"INDEX|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
											"CHG|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH",
											"CHG|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
											"/|CENTER|CENTER|10|false|true|false|VARIABLEWIDTH",
											"TIME|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH"};
			ivjHiLowGrid.setColumnSettings(hiLowColumnSettings);
			ivjHiLowGrid.setBounds(15, 18, 28, 20);
			ivjHiLowGrid.setEnabled(false);
			ivjHiLowGrid.setShowHeader(false);
			// Row 0 holds the high and row 1 the low.
			ivjHiLowGrid.setNumberOfRows(2);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjHiLowGrid;
}
/**
 * IndexGrid property value.
 * @return com.torrenix.awt.ScsGrid
 */
private ScsGrid getIndexGrid() {
	if (ivjIndexGrid == null) {
		try {
			ivjIndexGrid = new ScsGrid();
			ivjIndexGrid.setName("IndexGrid");
			// A single headerless row: title, index value, change and percent.
			String[] indexColumnSettings={"TITLE|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
											"INDEX|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
											"CHG|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH",
											"%|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH"};
			ivjIndexGrid.setColumnSettings(indexColumnSettings);
			ivjIndexGrid.setRowSelectBorder(false);
			ivjIndexGrid.setNumberOfRows(1);
			ivjIndexGrid.setBounds(15, 0, 248, 39);
			ivjIndexGrid.setEnabled(false);
			ivjIndexGrid.setShowHeader(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjIndexGrid;
}
public int getMarketType() {
	return MarketType;
}
/**
 * Maps a market name to its type: 0 for SET, 1 otherwise.
 */
public int getMarketType(String MarketStr) {	
	// The match ignores case, so "set" also gives 0, while "MAI", "" or any other text gives 1; a
	// null argument throws NullPointerException.
	if (MarketStr.equalsIgnoreCase("SET")) {
		return 0;	 
	} else {
		return 1;
	}
}
public String getIndexKey() {
	return indexKey;
}
/**
 * Share of the board's value in the total market value, in percent.
 */
private double getPercentMkt(MarketIndicator mi,char board) {
	double PercentMkt;
	// 'T', as passed for the total row, and any other unknown code skip MathUtils and give exactly
	// 100.0.
	switch(board) {
		case 'M' : PercentMkt = MathUtils.percentage(mi.getSumTotalValue().getMainBoard(),mi.getTotalValue());break;
		case 'O' : PercentMkt = MathUtils.percentage(mi.getSumTotalValue().getOddLotBoard(),mi.getTotalValue());break;
		case 'B' : PercentMkt = MathUtils.percentage(mi.getSumTotalValue().getBigLotBoard(),mi.getTotalValue());break;
		case 'F' : PercentMkt = MathUtils.percentage(mi.getSumTotalValue().getForeignBoard(),mi.getTotalValue());break;
		default : PercentMkt = 100.0;
	}
	return PercentMkt;
}
/**
 * StockInfoGrid property value.
 * @return com.torrenix.awt.ScsGrid
 */
private ScsGrid getStockInfoGrid() {
	if (ivjStockInfoGrid == null) {
		try {
			ivjStockInfoGrid = new ScsGrid();
			ivjStockInfoGrid.setName("StockInfoGrid");
			ivjStockInfoGrid.setRowGap(4);
			// Rows hold UP, DOWN and UNCHG; column 0 has the labels and column 1 the stock counts.
			String[] stockInfoColumnSettings={"|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
												"STOCK|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
												"|LEFT|CENTER|10|false|true|false|VARIABLEWIDTH"};
			ivjStockInfoGrid.setColumnSettings(stockInfoColumnSettings);
			ivjStockInfoGrid.setNumberOfRows(3);
			ivjStockInfoGrid.setBounds(15, 58, 256, 96);
			ivjStockInfoGrid.setEnabled(false);
			ivjStockInfoGrid.setShowHeader(true);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjStockInfoGrid;
}
/**
 * StockVolInfoGrid property value.
 * @return com.torrenix.awt.ScsGrid
 */
private ScsGrid getStockVolInfoGrid() {
	if (ivjStockVolInfoGrid == null) {
		try {
			ivjStockVolInfoGrid = new ScsGrid();
			ivjStockVolInfoGrid.setName("StockVolInfoGrid");
			ivjStockVolInfoGrid.setRowGap(4);
			// Its rows line up with StockInfoGrid rows, both starting at y 58, and carry the
			// matching volumes in column 0.
			String[] stockVolInfoColumnSettings= {"VOLUME|RIGHT|CENTER|140|false|true|false|VARIABLEWIDTH",
													"|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH"};
			ivjStockVolInfoGrid.setColumnSettings(stockVolInfoColumnSettings);
			ivjStockVolInfoGrid.setNumberOfRows(3);
			ivjStockVolInfoGrid.setBounds(211, 58, 89, 60);
			ivjStockVolInfoGrid.setEnabled(false);
			ivjStockVolInfoGrid.setShowHeader(true);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjStockVolInfoGrid;
}
/**
 * totalBoardInfoGrid property value.
 * @return com.torrenix.awt.ScsGrid
 */
private ScsGrid gettotalBoardInfoGrid() {
	if (ivjtotalBoardInfoGrid == null) {
		try {
			ivjtotalBoardInfoGrid = new ScsGrid();
			ivjtotalBoardInfoGrid.setName("totalBoardInfoGrid");
			ivjtotalBoardInfoGrid.setColumnAllowResize(true);
			// A single-row grid for the market total; it uses the same column layout as
			// BoardInfoGrid, so the two line up.
			String[] totalBoardInfoColumnSettings={" |LEFT|LEFT|5|false|true|false|VARIABLEWIDTH",
												"BOARD|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
												"VOLUME |RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
												"VALUE |RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
												"%VALUE|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
												"|RIGHT|CENTER|2|false|true|false|VARIABLEWIDTH"};
			ivjtotalBoardInfoGrid.setColumnSettings(totalBoardInfoColumnSettings);
			ivjtotalBoardInfoGrid.setCellSelection(false);
			ivjtotalBoardInfoGrid.setBounds(431, 0, 359, 38);
			ivjtotalBoardInfoGrid.setNumberOfRows(1);
			ivjtotalBoardInfoGrid.setColumnAllowResize(true);
			ivjtotalBoardInfoGrid.setEnabled(false);
			ivjtotalBoardInfoGrid.setShowHeader(true);
			ivjtotalBoardInfoGrid.setRowHeight(18);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtotalBoardInfoGrid;
}
/**
 * Total shares traded on the given board, or on all boards for any other code.
 */
public double getTotalShare(MarketIndicator mi,char board) {
		double TotalShare;
		// For example, 'O' reads the odd-lot sum, while 'T' from the total row reaches the default
		// and returns the overall total.
		switch(board) {
			case 'M' : TotalShare = mi.getSumTotalShares().getMainBoard();break;
			case 'O' : TotalShare = mi.getSumTotalShares().getOddLotBoard();break;
			case 'B' : TotalShare = mi.getSumTotalShares().getBigLotBoard();break;
			case 'F' : TotalShare = mi.getSumTotalShares().getForeignBoard();break;
			default : TotalShare = mi.getTotalShares();
		}
	return TotalShare;	
}
/**
 * Total value traded on the given board, or on all boards for any other code.
 */
public double getTotalValue(MarketIndicator mi,char board) {
	double TotalValue;
	// Same code mapping as getTotalShare; 'T' returns the overall value.
	switch(board) {
		case 'M' : TotalValue = mi.getSumTotalValue().getMainBoard();break;
		case 'O' : TotalValue = mi.getSumTotalValue().getOddLotBoard();break;
		case 'B' : TotalValue = mi.getSumTotalValue().getBigLotBoard();break;
		case 'F' : TotalValue = mi.getSumTotalValue().getForeignBoard();break;
		default : TotalValue = mi.getTotalValue();
	}
	
	return TotalValue;
}
/**
 * WinStyle property value.
 * @return int
 */
public int getWinStyle() {
	return winStyle;
}
/**
 * Swallows every error passed in, so failures while building components or filling the choice
 * leave no trace.
 */
private void handleException(Throwable exception) {}
/**
 * Must follow creation of the choice. It is called once, from initialize, and each call would add
 * the handler again.
 */
private void initConnections() throws Exception {
	this.getIndexChoice().addKeyListener(ivjEventHandler);
	this.getIndexChoice().addItemListener(ivjEventHandler);
}
/**
 * Builds the components and fills the index choice with the market indices.
 */
private void initialize() {
	try {
		setName("MarketIndicator1ChoicePanel");
		// Fixed 790 by 152 panel; the grids are placed with absolute bounds.
		setSize(790, 152);
		this.add(getIndexChoice(),getIndexChoice().getName());
		this.add(getBoardInfoGrid(),getBoardInfoGrid().getName());
		this.add(getStockInfoGrid(),getStockInfoGrid().getName());
		this.add(getStockVolInfoGrid(),getStockVolInfoGrid().getName());
		this.add(getIndexGrid(),getIndexGrid().getName());
		this.add(getHiLowGrid(),getHiLowGrid().getName());
		this.add(gettotalBoardInfoGrid(),gettotalBoardInfoGrid().getName());
		// Listeners go on only after every component is added, so no selection event fires during
		// construction.
		initConnections();	
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Runs apart from the component setup, so the default SET/MAI list survives if setup failed.
	// An exception in here skips setIndexKey and leaves indexKey empty.
	try{
		Enumeration keys = SectorsTable.getIndexsByNameHash().keys();
		String idxName = "";
		 // Collects the qualifying names as keys; the table serves only as a set of names.
		 Hashtable hmMarketList = new Hashtable();
		 Sector sect = null;
		if(keys != null){
			while(keys.hasMoreElements()){
				idxName = (String)keys.nextElement();
				// A null Sector for a listed name throws here, and the catch then leaves the
				// default list and an empty indexKey.
				sect = SectorsTable.getIndexByName(idxName);
				// Keeps only sectors whose group type is 'M'.
				if(sect.getGroupType() == 'M'){
					hmMarketList.put(idxName, idxName);
				}
			}
		}
		// Hashtable enumeration order is unspecified, so the choice entries are not sorted.
		String[] listMarket = new String[hmMarketList.size()];
		int cnt = 0;
		keys = hmMarketList.keys();
		while(keys.hasMoreElements()){
			idxName = (String)keys.nextElement();
			// Drops the first character of each name. setGridValue later looks up "." plus the
			// choice text, so it finds the same sector only when that character is a dot.
			listMarket[cnt++] = idxName.substring(1);
		}
		// With no 'M' sectors, the choice keeps its built-in SET/MAI list.
		if(listMarket.length > 0){
			getIndexChoice().setChoiceList(listMarket);
		}
		// The grids always start on SET, whatever entries the choice now holds.
		setIndexKey("SET");
		getIndexChoice().setSelectedChoice(getIndexKey());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
@Override
protected void initScreenVariable() {
	// The order matters here: compare must exist before setGridValue, and manageParameters must
	// run before the winStyle check below.
	compare = new DPCompare(getSchema());
	setBackground(getBackground("BASE1"));
	manageParameters();
	
	this.getBoardInfoGrid().setHeaderBackground(getBackground("TITLE1"));
	this.getBoardInfoGrid().setHeaderColor	(getForeground("TITLE1"));
	this.gettotalBoardInfoGrid().setHeaderBackground(getBackground("TITLE1"));
	this.gettotalBoardInfoGrid().setHeaderColor	(getForeground("TITLE1"));
	this.getStockInfoGrid().setHeaderBackground(getBackground("TITLE1"));
	this.getStockInfoGrid().setHeaderColor	(getForeground("TITLE1"));	
	this.getStockVolInfoGrid().setHeaderBackground(getBackground("TITLE1"));
	this.getStockVolInfoGrid().setHeaderColor	(getForeground("TITLE1"));
	// With the default style of -1, header effects are skipped and only the colours apply.
	if(getWinStyle() > 0) {
		this.getStockVolInfoGrid().setHeaderEffect(getWinStyle());
		this.getStockVolInfoGrid().refresh();	
		this.getBoardInfoGrid().setHeaderEffect(getWinStyle());
		this.getBoardInfoGrid().refresh();
		this.gettotalBoardInfoGrid().setHeaderEffect(getWinStyle());
		this.gettotalBoardInfoGrid().refresh();
		this.getStockInfoGrid().setHeaderEffect(getWinStyle());	
		this.getStockInfoGrid().refresh();
		this.getStockVolInfoGrid().setHeaderEffect(getWinStyle());
		this.getStockVolInfoGrid().refresh();	
	}		

	// First fill, once compare and the header styling are ready.
	setGridValue();
}
public boolean isSetMarket() {
	if (getMarketType() == 0) {
		return true;
	} else {
		return false;
	}
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame;
		frame = new java.awt.Frame();
		MarketIndicator1ChoicePanel aMarketIndicator1Panel;
		aMarketIndicator1Panel = new MarketIndicator1ChoicePanel();
		frame.add("Center", aMarketIndicator1Panel);
		frame.setSize(aMarketIndicator1Panel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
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
 * Reads the window style from the screen properties.
 */
private void manageParameters () {
 // The current winStyle is passed as the fallback, so with the property absent it stays -1.
 setWinStyle(Parameter.getParameterInt(this.getScreen().getPropertiesScreen(),"WindowStyle",getWinStyle()));
}
@Override
public void requestFocus() {
	this.getIndexChoice().requestFocus();
}
@Override
public void resize() {
	choiceResize();
}
@Override
public void setPanelChangeSize() {
	this.resize();
}
public void setBoardList(char[] newBoardList) {
	BoardList = newBoardList;
}
/**
 * Fills all grids with the indicator values of the selected index.
 */
public void setGridValue() {
	// Label cells use cyan text on the panel background; value cells take their colouring from
	// compare's state.
	Color TitleColor=Color.cyan;
	int row,col;
	double Change;
	int i;
	// Today's and the previous indicators come from the applet's message manager; the per-index
	// entries are then taken from their hashes.
	MarketIndicator mi = this.getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
	MarketIndicator prevmi = this.getScreen().getApplet().getMsgM().getMarketIndicatorTable().getPrevMarketIndicator();
	
	// These lookups run before the try, so if the sector lookup yields null, the
	// NullPointerException leaves setGridValue uncaught, with repaint not yet disabled.
	Sector sect = SectorsTable.getIndexByName("."+getIndexKey());
	// The hash key is the sector reference number cast to int and boxed as an Integer.
	MarketIndicator setMi = (MarketIndicator) mi.getTodayMarketIndicatorHash().get((int) sect.getSectorRefNumber());
	MarketIndicator setPrevMi = (MarketIndicator) prevmi.getPrevMarketIndicatorHash().get((int) sect.getSectorRefNumber());
	// Repaint is turned off for all six grids during the fill and turned back on after the catch,
	// so a caught exception still restores it.
	this.setRepaint(false);
	try {
		row=0;
		col=0;
		// Change against the previous index value: for example, 1500.25 today against 1490.00
		// gives 10.25, formatted to 2 decimals.
		Change = setMi.getIndexValue() - setPrevMi.getIndexValue();
		// The title cell shows the sector's short name minus its first character.
		compare.setText(sect.getSectorShort().substring(1));
		compare.displayField(getIndexGrid(),row,col++,TitleColor,this.getBackground());
		// compareU receives today's and the previous value before the value, change and percent
		// cells, which are written without explicit colours, unlike the title cell.
		compare.compareU(setMi.getIndexValue(), setPrevMi.getIndexValue());
		compare.setText(KnFormat.getDouble(setMi.getIndexValue(),2,true,false,'S'));
		compare.displayField(getIndexGrid(),row,col++);
		compare.setText(KnFormat.getDouble(Change,2,true,true));
		compare.displayField(getIndexGrid(),row,col++);
		compare.setText(KnFormat.getPercent(MathUtils.percentage(Change,setPrevMi.getIndexValue()),true));
		compare.displayField(getIndexGrid(),row,col++);
		row=0;
		col=0;
		compare.compareU(setMi.getHighIndexValue(), setPrevMi.getIndexValue());
		compare.setText("   HIGH");
		compare.displayField(getHiLowGrid(),row,col++,TitleColor,this.getBackground());
		// A high of exactly 0.0 is shown as blanks, yet the "/" separator and an empty time are
		// still written, so every column is overwritten and no stale value from an earlier index
		// remains.
		if (setMi.getHighIndexValue() == 0.0) {
			compare.setText("");
			compare.displayField(getHiLowGrid(),row,col++);
			compare.setText("");
			compare.displayField(getHiLowGrid(),row,col++);		
			compare.setText("");
			compare.displayField(getHiLowGrid(),row,col++);
			compare.setText("/");
			compare.displayField(getHiLowGrid(),row,col++,TitleColor,this.getBackground());
			compare.setTime("");
			compare.displayField(getHiLowGrid(),row,col++);		
		} else {
			compare.setText(KnFormat.getDouble(setMi.getHighIndexValue(),true));
			compare.displayField(getHiLowGrid(),row,col++);		
			// The high's change and percent are measured against the previous index value, not
			// against today's value.
			compare.setText(KnFormat.getDouble(setMi.getHighIndexValue() - setPrevMi.getIndexValue(),2,true,true));
			compare.displayField(getHiLowGrid(),row,col++);
			compare.setText(KnFormat.getPercent(MathUtils.percentage(setMi.getHighIndexValue() - setPrevMi.getIndexValue(),setPrevMi.getIndexValue()),true));
			compare.displayField(getHiLowGrid(),row,col++);
			compare.setText("/");
			compare.displayField(getHiLowGrid(),row,col++,TitleColor,this.getBackground());
			compare.setTime(setMi.getHighIndexTime());
			compare.displayField(getHiLowGrid(),row,col++);		
		}
		row=1;
		col=0;
		// Same layout as the high row, on row 1 and with the low value and time.
		compare.compareU(setMi.getLowIndexValue(), setPrevMi.getIndexValue());
		compare.setText("   LOW");
		compare.displayField(getHiLowGrid(),row,col++,TitleColor,this.getBackground());
		if (setMi.getLowIndexValue() == 0.0) {
			compare.setText("");
			compare.displayField(getHiLowGrid(),row,col++);
			compare.setText("");
			compare.displayField(getHiLowGrid(),row,col++);		
			compare.setText("");
			compare.displayField(getHiLowGrid(),row,col++);
			compare.setText("/");
			compare.displayField(getHiLowGrid(),row,col++,TitleColor,this.getBackground());
			compare.setTime("");
			compare.displayField(getHiLowGrid(),row,col++);		
		} else {
			compare.setText(KnFormat.getDouble(setMi.getLowIndexValue(),true));
			compare.displayField(getHiLowGrid(),row,col++);		
			compare.setText(KnFormat.getDouble(setMi.getLowIndexValue() - setPrevMi.getIndexValue(),2,true,true));
			compare.displayField(getHiLowGrid(),row,col++);
			compare.setText(KnFormat.getPercent(MathUtils.percentage(setMi.getLowIndexValue() - setPrevMi.getIndexValue(),setPrevMi.getIndexValue()),true));
			compare.displayField(getHiLowGrid(),row,col++);
			compare.setText("/");
			compare.displayField(getHiLowGrid(),row,col++,TitleColor,this.getBackground());
			compare.setTime(setMi.getLowIndexTime());
			compare.displayField(getHiLowGrid(),row,col++);		
		}
		row=0;
		col=0;
		// Clears the comparison state, so the labels and the counts below are not coloured by the
		// last low value.
		compare.notCompare();
		compare.setText("UP");
		compare.displayField(getStockInfoGrid(),row,col,TitleColor,this.getBackground());
		row++;
		compare.setText("DOWN");
		compare.displayField(getStockInfoGrid(),row,col,TitleColor,this.getBackground());
		row++;
		compare.setText("UNCHG");
		compare.displayField(getStockInfoGrid(),row,col,TitleColor,this.getBackground());
		row++;
		// Resets the row after the labels; the counts start again at row 0.
		row=0;
		col=1;
		// Counts go to StockInfoGrid column 1 and volumes to StockVolInfoGrid column 0. Only the
		// volume writes advance row, so both grids use the same row index.
		compare.setText(KnFormat.getLong(setMi.getAdvanceStock()));
		compare.displayField(getStockInfoGrid(),row,col);
		compare.setText(KnFormat.getDtoS2(setMi.getUpVolume() ,15));
		compare.displayField(getStockVolInfoGrid(),row++,0);
		compare.setText(KnFormat.getLong(setMi.getDeclineStock()));
		compare.displayField(getStockInfoGrid(),row,col);
		compare.setText(KnFormat.getDtoS2(setMi.getDownVolume() ,15));
		compare.displayField(getStockVolInfoGrid(),row++,0);		
		compare.setText(KnFormat.getLong(setMi.getNoChangeStock()));
		compare.displayField(getStockInfoGrid(),row,col);
		compare.setText(KnFormat.getDtoS2(setMi.getNoChangeVolume(),15));
		compare.displayField(getStockVolInfoGrid(),row++,0);		
		
		compare.notCompare();
		// Rows 0 to 3 follow BoardList order, starting at column 1 and leaving the narrow column 0
		// untouched. A BoardList longer than BoardListText would throw here and end the fill
		// through the catch.
		for(i=0;i<getBoardList().length;i++) {
			col=1;
			compare.setText(getBoardListText()[i]);
			compare.displayField(getBoardInfoGrid(),i,col++,TitleColor,this.getBackground());
			compare.setText(KnFormat.getDtoS2(getTotalShare(setMi,getBoardList()[i]),11));
			compare.displayField(getBoardInfoGrid(),i,col++);
			compare.setText(KnFormat.getDtoS_Value(getTotalValue(setMi,getBoardList()[i]),11));
			compare.displayField(getBoardInfoGrid(),i,col++);
			compare.setText(KnFormat.getPercent(getPercentMkt(setMi,getBoardList()[i]),true,true));
			compare.displayField(getBoardInfoGrid(),i,col++);
		}	
		col=1;
		compare.setText("TOTAL");
		compare.displayField(gettotalBoardInfoGrid(),0,col++,TitleColor,this.getBackground());
		// 'T' reaches the default branch of each getter, giving the overall shares, the overall
		// value and 100.0 percent.
		compare.setText(KnFormat.getDtoS_TotalVol(getTotalShare(setMi,'T'),11));
		compare.displayField(gettotalBoardInfoGrid(),0,col++);
		// Unlike the board rows, the total value is divided by 1000 before formatting; for
		// example, 2,500,000 is passed on as 2500.0.
		compare.setText(KnFormat.getDtoS_TotalVol(getTotalValue(setMi,'T')/1000,11));
		compare.displayField(gettotalBoardInfoGrid(),0,col++);
		compare.setText(KnFormat.getPercent(getPercentMkt(setMi,'T'),true,true));
		compare.displayField(gettotalBoardInfoGrid(),0,col++);
	} catch (Exception e) {
		IFisSystem.println("Catch Exception in MarketIndicator1Panel : setGridValue2");
	}		
	this.setRepaint(true);
}
public void setMarketType(int newMarketType) {
	MarketType = newMarketType;
}
@Override
public void setRepaint(boolean r) {
	// Covers all six grids but not the choice.
	this.getIndexGrid().setRepaint(r);
	this.getHiLowGrid().setRepaint(r);
	this.getStockInfoGrid().setRepaint(r);
	this.getStockVolInfoGrid().setRepaint(r);
	this.getBoardInfoGrid().setRepaint(r);
	this.gettotalBoardInfoGrid().setRepaint(r);	
}
/**
 * WinStyle property value.
 * @param newWinStyle int
 */
public void setWinStyle(int newWinStyle) {
	winStyle = newWinStyle;
}
@Override
public void update(Observable o) {
}
@Override
public void updateBsctByTime(Object [] bsctObj) {
	// Each timed update refills every grid for the current indexKey.
	this.setGridValue();
}
@Override
public void updateBsctSometimes(Object [] bsctObj) {
}
public com.fs.fisweb.base.screen.component.ChoicePanel getIndexChoice() {
	// Starts with a SET/MAI list, which initialize replaces when SectorsTable has 'M' entries. The
	// x of -50 puts part of the choice past the left edge.
	if (indexChoice == null) {
		try {
			indexChoice = new com.fs.fisweb.base.screen.component.ChoicePanel();
			indexChoice.setName("indexChoice");
			indexChoice.setBounds(-50, 0, 150, 20);
			indexChoice.setEnableKeyArrow(true);
			indexChoice.setUpDownEnable(true);
			String [] listMkt = {"SET","MAI"};
			indexChoice.setChoiceList(listMkt);
			indexChoice.setSelectedChoiceIndex(0);
			indexChoice.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
			indexChoice.setForeground(Color.black);
			indexChoice.setSpaceKeyRolling(1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return indexChoice;
}
/**
 * Shows the selected index when Enter is pressed.
 */
private void indexChoice_keyPress(java.awt.event.KeyEvent keyEvent) {
	// Only Enter reloads the grids; other keys are ignored here, and a selection change still
	// reaches the item listener.
	if (keyEvent.getKeyCode() ==  KeyEvent.VK_ENTER) {
		setIndexKey(getIndexChoice().getSelectedChoice());
		setGridValue();
	}
	return;
}
/**
 * Shows the newly selected index.
 */
private void indexChoice_itemStateChange(java.awt.event.ItemEvent itemEvent) {
	// Stores the new selection first, because setGridValue reads indexKey.
	setIndexKey(getIndexChoice().getSelectedChoice());
	setGridValue();
	return;
}

private void choiceResize() {
	// Above 1000 pixels of width, the choice is set back to its current position; at or below it,
	// for example at the initial 790, x becomes -88 and y is kept.
	if (getSize().width > 1000 ) {
		getIndexChoice().setLocation(getIndexChoice().getLocation().x, getIndexChoice().getLocation().y	);
	} else {
		getIndexChoice().setLocation(-88,getIndexChoice().getLocation().y);
	}
}

/**
 * Does not refresh the grids itself; each caller follows it with setGridValue.
 */
public void setIndexKey(String indexKey) {
	this.indexKey = indexKey;
}
}
