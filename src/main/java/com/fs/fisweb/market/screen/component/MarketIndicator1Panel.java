/*
 * Shows one market's index summary in six grids placed at fixed positions: the index, its high and
 * low, up/down/unchanged counts with their volumes, per-board volume and value, and a total row.
 * Each grid is built lazily by its getter and added to the panel in initialize. initScreenVariable
 * creates the shared DPCompare, reads the screen properties, colours the grid headers and then
 * calls setGridValue. setGridValue reads today's and the previous indicators from the applet's
 * message manager, chooses the ".SET" or ".MAI" sector, and writes every cell through that one
 * DPCompare while repainting is switched off. updateBsctByTime runs the same refill again.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.LayoutManager;
import java.util.Observable;

public class MarketIndicator1Panel extends BasePanel {
	/**
	 * 0 keeps the ".SET" sector in setGridValue and any other value switches to ".MAI";
	 * manageParameters sets it from the "MarketType" screen property.
	 */
	private int MarketType = 0; //0 = SET, 1 = mai 
	private ScsGrid boardInfoGrid = null;
	/**
	 * Is null until initScreenVariable creates it from the schema; setGridValue writes every cell
	 * through this one instance, so its compare state carries over from one cell to the next.
	 */
	private DPCompare	compare;
	/**
	 * Parallel to BoardList: setGridValue uses the same index i for the label here and the board
	 * code there, so the two arrays must stay aligned and this one at least as long.
	 */
	private String [] BoardListText = { "MAIN", "ODD", "BIG", "FOREIGN", "TOTAL" };// M O B F T 
	/**
	 * Codes passed to getTotalShare, getTotalValue and getPercentMkt; any code other than 'M',
	 * 'O', 'B' or 'F' falls to their default branch, which gives market totals.
	 */
	private char[] BoardList = { 'M', 'O', 'B', 'F', 'T' };// M O B F T 
	private ScsGrid stockInfoGrid = null;
	private ScsGrid stockVolInfoGrid = null;
	private ScsGrid indexGrid = null;
	private ScsGrid hiLowGrid = null;
	/**
	 * -1 means no header effect, because initScreenVariable applies the style only when it is
	 * positive; manageParameters replaces it from the "WindowStyle" property.
	 */
	private int winStyle = -1;
	private ScsGrid totalBoardInfoGrid = null;

	/**
	 * Only this constructor calls initialize, so only it adds the six grids to the panel.
	 */
	public MarketIndicator1Panel() {
		super();
		initialize();
	}

	/**
	 * Does not call initialize, so no grids are added; they are created later, on the first getter
	 * call, but never placed on the panel.
	 */
	public MarketIndicator1Panel(LayoutManager layout) {
		super(layout);
	}

	protected boolean checkCancelMessage(int transactionID, MessageBase msg) {
		return false;//no update
	}

	protected boolean checkRequestMessage(int transationID, MessageBase msg) {
		return false;//no update
	}

	public void clear() {
	}
	/**
 	 * Return the BoardInfoGrid property value.
 	 */
	private ScsGrid getBoardInfoGrid() {
		// Created once and then reused; handleException is empty, so a failure during setup is
		// dropped and the getter returns whatever was assigned so far, or null if the constructor
		// itself threw.
		if (boardInfoGrid == null) {
			try {
				boardInfoGrid = new com.torrenix.awt.ScsGrid();
				boardInfoGrid.setName("BoardInfoGrid");
				boardInfoGrid.setRowGap(4);
				// Each setting is a pipe-separated string whose first field is the header label: a
				// narrow spacer, the board label, VOLUME, VALUE, %VALUE and a trailing spacer.
				// setGridValue fills columns 1 to 4.
				String[] boardInfoColumnSettings = new String[] { 
					" |LEFT|LEFT|5|false|true|false|VARIABLEWIDTH",
					"|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
					"VOLUME|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
					"VALUE |RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
					"%VALUE|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
					"|RIGHT|CENTER|2|false|true|false|VARIABLEWIDTH" };
				boardInfoGrid.setColumnSettings(boardInfoColumnSettings);
				boardInfoGrid.setNumberOfRows(4);
				boardInfoGrid.setColumnAllowResize(true);
				boardInfoGrid.setCellSelection(false);
				boardInfoGrid.setBounds(431,40,376,120);
				boardInfoGrid.setEnabled(false);
				boardInfoGrid.setShowHeader(true);
				boardInfoGrid.setRowHeight(18);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return boardInfoGrid;
	}

	public char[] getBoardList() {
		return BoardList;
	}

	public String[] getBoardListText() {
		return BoardListText;
	}
	/**
 	 * Return the HiLowGrid property value.
 	 */
	private ScsGrid getHiLowGrid() {
		if (hiLowGrid == null) {
			try {
				hiLowGrid = new com.torrenix.awt.ScsGrid();
				hiLowGrid.setName("HiLowGrid");
				// Row 0 holds HIGH and row 1 holds LOW, each as label, index level, point change,
				// percent change, a "/" separator and a time. The header is hidden, so the
				// repeated CHG labels are never shown.
				String[] hiLowColumnSettings = new String[] { "|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
					"INDEX|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
					"CHG|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH",
					"CHG|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
					"/|CENTER|CENTER|10|false|true|false|VARIABLEWIDTH",
					"TIME|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH" };
				hiLowGrid.setColumnSettings(hiLowColumnSettings);
				hiLowGrid.setBounds(15,18,28,20);
				hiLowGrid.setEnabled(false);
				hiLowGrid.setShowHeader(false);
				hiLowGrid.setNumberOfRows(2);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return hiLowGrid;
	}
	/**
 	 * Return the IndexGrid property value.
 	 */
	private ScsGrid getIndexGrid() {
		if (indexGrid == null) {
			try {
				indexGrid = new com.torrenix.awt.ScsGrid();
				indexGrid.setName("IndexGrid");
				// A single headerless row: sector title, index value, point change and percent
				// change.
				String[] indexColumnSettings = new String[] { 
						"TITLE|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
						"INDEX|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
						"CHG|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH",
						"%|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH" };
				indexGrid.setColumnSettings(indexColumnSettings);
				indexGrid.setRowSelectBorder(false); 
				indexGrid.setNumberOfRows(1);
				indexGrid.setBounds(15,0,248,39);
				indexGrid.setEnabled(false);
				indexGrid.setShowHeader(false);

			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return indexGrid;
	}

	public int getMarketType() {
		return MarketType;
	}

	/**
	 * Matches "SET" ignoring case and returns 0; any other string, including an empty one, returns
	 * 1, and a null argument throws NullPointerException.
	 */
	public int getMarketType(String MarketStr) {
		if (MarketStr.equalsIgnoreCase("SET")) {
			return 0;
		} else {
			return 1;
		}
	}
	/**
	 * Passes the board's share of traded value as the first argument to MathUtils.percentage and
	 * the market's total value as the second. The default branch fixes the result at 100.00, which
	 * is what the 'T' total row shows.
	 */
	private double getPercentMkt(MarketIndicator mi, char board) {
		double PercentMkt;
		switch(board) {
			case 'M': PercentMkt = MathUtils.percentage(mi.getSumTotalValue().getMainBoard() , mi.getTotalValue()); break;
			case 'O': PercentMkt = MathUtils.percentage(mi.getSumTotalValue().getOddLotBoard() , mi.getTotalValue()); break;
			case 'B': PercentMkt = MathUtils.percentage(mi.getSumTotalValue().getBigLotBoard() , mi.getTotalValue()); break;
			case 'F': PercentMkt = MathUtils.percentage(mi.getSumTotalValue().getForeignBoard() , mi.getTotalValue()); break;
			default: PercentMkt=100.00;
		}//switch
		return PercentMkt;
	}
	
	/**
 	 * Return the StockInfoGrid property value.
 	 */
	private ScsGrid getStockInfoGrid() {
		if (stockInfoGrid == null) {
			try {
				stockInfoGrid = new com.torrenix.awt.ScsGrid();
				stockInfoGrid.setName("StockInfoGrid");
				stockInfoGrid.setRowGap(4);
				// Column 0 carries the UP, DOWN and UNCHG labels and column 1 the stock counts,
				// one row each.
				String[] stockInfoColumnSettings = new String[] { 
						"|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
						"STOCK|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
						"|LEFT|CENTER|10|false|true|false|VARIABLEWIDTH" };
				stockInfoGrid.setColumnSettings(stockInfoColumnSettings);
				stockInfoGrid.setNumberOfRows(3);
				stockInfoGrid.setBounds(15,58,256,96);
				stockInfoGrid.setEnabled(false);
				stockInfoGrid.setShowHeader(true);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return stockInfoGrid;
	}
	/**
 	 * Return the StockVolInfoGrid property value.
 	 */
	private ScsGrid getStockVolInfoGrid() {
		if (stockVolInfoGrid == null) {
			try {
				stockVolInfoGrid = new com.torrenix.awt.ScsGrid();
				stockVolInfoGrid.setName("StockVolInfoGrid");
				stockVolInfoGrid.setRowGap(4);
				// Column 0 carries the traded volume for the same three rows as the stock info
				// grid, which sits beside it.
				String[] stockVolInfoColumnSettings = new String[] { 
					"VOLUME|RIGHT|CENTER|140|false|true|false|VARIABLEWIDTH",
					"|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH" };
				stockVolInfoGrid.setColumnSettings(stockVolInfoColumnSettings);
				stockVolInfoGrid.setNumberOfRows(3);
				stockVolInfoGrid.setBounds(211,58,89,60);
				stockVolInfoGrid.setEnabled(false);
				stockVolInfoGrid.setShowHeader(true);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return stockVolInfoGrid;
	}
	/**
 	 * Return the totalBoardInfoGrid property value.
 	 */
	private ScsGrid gettotalBoardInfoGrid() {
			// A single row that setGridValue fills with the TOTAL label and whole-market figures.
			if (totalBoardInfoGrid == null) {
			try {
				totalBoardInfoGrid = new com.torrenix.awt.ScsGrid();
				totalBoardInfoGrid.setName("totalBoardInfoGrid");
				totalBoardInfoGrid.setColumnAllowResize(true);
				String[] totalBoardInfoColumnSettings = new String[] { 
					" |LEFT|LEFT|5|false|true|false|VARIABLEWIDTH",
					"BOARD|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
					"VOLUME |RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
					"VALUE |RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
					"%VALUE|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
					"|RIGHT|CENTER|2|false|true|false|VARIABLEWIDTH" };
				totalBoardInfoGrid.setColumnSettings(totalBoardInfoColumnSettings);
				totalBoardInfoGrid.setCellSelection(false);
				totalBoardInfoGrid.setBounds(431,0,359,38);
				totalBoardInfoGrid.setNumberOfRows(1);
				totalBoardInfoGrid.setColumnAllowResize(true);
				totalBoardInfoGrid.setEnabled(false);
				totalBoardInfoGrid.setShowHeader(true);
				totalBoardInfoGrid.setRowHeight(18);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return totalBoardInfoGrid;
	}
	
	/**
	 * 'T', or any code not listed, returns the market-wide total shares instead of one board's
	 * sum.
	 */
	public double getTotalShare(MarketIndicator mi, char board) {
		double TotalShare;
		switch(board) {
			case 'M': TotalShare = mi.getSumTotalShares().getMainBoard(); break;
			case 'O': TotalShare = mi.getSumTotalShares().getOddLotBoard(); break;
			case 'B': TotalShare = mi.getSumTotalShares().getBigLotBoard(); break;
			case 'F': TotalShare = mi.getSumTotalShares().getForeignBoard(); break;
			default: TotalShare = mi.getTotalShares();
		}//switch		
		return TotalShare;
	}
	
	/**
	 * Same selection as getTotalShare, applied to traded value; the default branch returns the
	 * market's total value.
	 */
	public double getTotalValue(MarketIndicator mi, char board) {
		double TotalValue;
		switch(board) {
			case 'M': TotalValue = mi.getSumTotalValue().getMainBoard(); break;
			case 'O': TotalValue = mi.getSumTotalValue().getOddLotBoard(); break;
			case 'B': TotalValue = mi.getSumTotalValue().getBigLotBoard(); break;
			case 'F': TotalValue = mi.getSumTotalValue().getForeignBoard(); break;
			default: TotalValue = mi.getTotalValue();
		}//switch	
		return TotalValue;
	}
	
	public int getWinStyle() {
		return winStyle;
	}
	/**
	 * Called whenever an exception is thrown while building the components.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}
	/**
 	 * Initialize the class.
 	 */
	private void initialize() {
		// Each getter creates its grid on the first call, so the second call on the same line
		// returns the same instance, whose name becomes the add constraint. An exception stops the
		// remaining adds and is dropped by handleException.
		try {	
			this.setName("MarketIndicator1Panel");
			this.setSize(790, 152);
			this.add(getBoardInfoGrid(), getBoardInfoGrid().getName());
			this.add(getStockInfoGrid(), getStockInfoGrid().getName());
			this.add(getStockVolInfoGrid(), getStockVolInfoGrid().getName());
			this.add(getIndexGrid(), getIndexGrid().getName());
			this.add(getHiLowGrid(), getHiLowGrid().getName());
			this.add(gettotalBoardInfoGrid(), gettotalBoardInfoGrid().getName());
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	
	protected void initScreenVariable() {
		// Must run before setGridValue, which writes every cell through compare.
		compare = new DPCompare(getSchema());
		setBackground(getBackground("BASE1"));
		// Runs before the winStyle check below so that the value read from the WindowStyle
		// property is the one tested.
		manageParameters();
		getBoardInfoGrid().setHeaderBackground(getBackground("TITLE1"));
		getBoardInfoGrid().setHeaderColor(getForeground("TITLE1"));
		gettotalBoardInfoGrid().setHeaderBackground(getBackground("TITLE1"));
		gettotalBoardInfoGrid().setHeaderColor(getForeground("TITLE1"));
		getStockInfoGrid().setHeaderBackground(getBackground("TITLE1"));
		getStockInfoGrid().setHeaderColor(getForeground("TITLE1"));
		getStockVolInfoGrid().setHeaderBackground(getBackground("TITLE1"));
		getStockVolInfoGrid().setHeaderColor(getForeground("TITLE1"));
		
		// Only positive styles are applied; the default of -1 leaves the headers as they are. Each
		// grid is refreshed so that the new effect is drawn.
		if (getWinStyle() > 0) {
			getStockVolInfoGrid().setHeaderEffect(getWinStyle());
			getStockVolInfoGrid().refresh();
			getBoardInfoGrid().setHeaderEffect(getWinStyle());
			getBoardInfoGrid().refresh();
			gettotalBoardInfoGrid().setHeaderEffect(getWinStyle());
			gettotalBoardInfoGrid().refresh();
			getStockInfoGrid().setHeaderEffect(getWinStyle());
			getStockInfoGrid().refresh();
			getStockVolInfoGrid().setHeaderEffect(getWinStyle());
			getStockVolInfoGrid().refresh();		
		}		
		// Fills the grids right away so the panel shows data without waiting for the first timed
		// update.
		setGridValue();
	}

	/**
	 * True only when MarketType is exactly 0; every other value counts as the mai market.
	 */
	public boolean isSetMarket() {
		if (getMarketType() == 0) {
			return true;
		} else {
			return false;
		}
	}
	/**
 	 * Starts a debug/test run of the code.
 	 */
	public static void main(java.lang.String[] args) {
		// Builds only the layout in a plain frame; initScreenVariable is never called, so the
		// grids stay empty and closing the window ends the process.
		try {
			java.awt.Frame frame = new java.awt.Frame();
			MarketIndicator1Panel aMarketIndicator1Panel;
			aMarketIndicator1Panel = new MarketIndicator1Panel();
			frame.add("Center", aMarketIndicator1Panel);
			frame.setSize(aMarketIndicator1Panel.getSize());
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
	 * MarketType defaults to "SET", so a missing property selects market 0. WindowStyle falls back
	 * to the current winStyle, so a missing property keeps -1.
	 */
	private void manageParameters() {
		setMarketType(getMarketType(Parameter.getParameterString(getScreen().getPropertiesScreen(),
				"MarketType", "SET")));
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	}

	/**
	 * Passes focus to the board grid rather than keeping it on the panel.
	 */
	public void requestFocus() {
		getBoardInfoGrid().requestFocus();
	}

	public void resize() {

	}

	/**
	 * Stores the given array itself; labels still come from BoardListText at the same index.
	 */
	public void setBoardList(char[] newBoardList) {
		BoardList = newBoardList;
	}
	
	public void setGridValue() {
		Color TitleColor = Color.cyan;
		MarketIndicator mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
		MarketIndicator prevmi = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getPrevMarketIndicator();
		// Defaults to the ".SET" index; it is replaced below only when MarketType is 1.
		Sector sect = SectorsTable.getIndexByName(".SET");
		
		// When either indicator is missing, nothing is written and the grids keep their earlier
		// contents.
		if (mi != null && prevmi != null) {
			if (getMarketType() == 1) {//MAI
				sect = SectorsTable.getIndexByName(".MAI");
			}

			// Both lookups use the sector's reference number cast to int: today's value comes from
			// the today hash and the base value from the previous day's hash.
			MarketIndicator setMi = (MarketIndicator)mi.getTodayMarketIndicatorHash().get((int)sect.getSectorRefNumber());
			MarketIndicator setPrevMi = (MarketIndicator)prevmi.getPrevMarketIndicatorHash().get((int)sect.getSectorRefNumber());
			
			// Repainting is switched off on all six grids while many cells are written; any
			// Exception in the block is caught and printed, so setRepaint(true) below still runs.
			setRepaint(false);

			try{
				//Grid IndexGrid Update
				int row = 0;
				int col = 0;
	
				// Example: an index of 1500.25 today against 1480.00 before gives a Change of
				// 20.25; the percent cell passes 20.25 and 1480.00 to MathUtils.percentage.
				double Change = setMi.getIndexValue() - setPrevMi.getIndexValue();
				
				// Drops the first character of the sector's short name before showing it as the
				// title.
				compare.setText(sect.getSectorShort().substring(1));
				compare.displayField(getIndexGrid(), row, col++, TitleColor, getBackground());
	
				// The compare state set here is used unchanged for the value, change and percent
				// cells, since no other compare call comes before the high/low section.
				compare.compareU(setMi.getIndexValue(), setPrevMi.getIndexValue());
				compare.setText(KnFormat.getDouble(setMi.getIndexValue(),sect.getDecInPrice(),true,false,'S'));
				compare.displayField(getIndexGrid(), row, col++);
	
				compare.setText(KnFormat.getDouble(Change, sect.getDecInPrice(),true,true));
				compare.displayField(getIndexGrid(), row, col++);
	
				compare.setText(KnFormat.getPercent(MathUtils.percentage(Change,setPrevMi.getIndexValue()),true));
				compare.displayField(getIndexGrid(), row, col++);
	
				//Grid HiLowGrid Update
				row = 0;
				col = 0;
				compare.compareU(setMi.getHighIndexValue(),  setPrevMi.getIndexValue());
				compare.setText("   HIGH");
				compare.displayField(getHiLowGrid(), row, col++, TitleColor, getBackground());
				// A high of zero is treated as no value: the level, change and percent cells are
				// blanked and the time is cleared, but the "/" separator stays. Example: with a
				// base of 1480.00, showing it would give a change of -1480.00.
				if (setMi.getHighIndexValue() == 0) {
					compare.setText("");
					compare.displayField(getHiLowGrid(), row, col++);
					compare.setText("");
					compare.displayField(getHiLowGrid(), row, col++);
					compare.setText("");
					compare.displayField(getHiLowGrid(), row, col++);
					compare.setText("/");
					compare.displayField(getHiLowGrid(), row, col++, TitleColor, getBackground());
					compare.setTime("");
					compare.displayField(getHiLowGrid(), row, col++);
				} else {
					compare.setText(KnFormat.getDouble(setMi.getHighIndexValue(),true,sect.getDecInPrice()));
					compare.displayField(getHiLowGrid(), row, col++);
		
					compare.setText(KnFormat.getDouble(setMi.getHighIndexValue()-setPrevMi.getIndexValue(), sect.getDecInPrice(),true,true));
					compare.displayField(getHiLowGrid(), row, col++);
		
					compare.setText(KnFormat.getPercent(MathUtils.percentage(setMi.getHighIndexValue()-setPrevMi.getIndexValue(), setPrevMi.getIndexValue()),true));
					compare.displayField(getHiLowGrid(), row, col++);
		
					compare.setText("/");
					compare.displayField(getHiLowGrid(), row, col++, TitleColor, getBackground());
		
					compare.setTime(setMi.getHighIndexTime());
					compare.displayField(getHiLowGrid(), row, col++);
				}
				// The LOW row repeats the HIGH logic on row 1, comparing against the same previous
				// index value.
				row = 1;
				col = 0;
				compare.compareU(setMi.getLowIndexValue(),  setPrevMi.getIndexValue());
				compare.setText("   LOW");
				compare.displayField(getHiLowGrid(), row, col++,TitleColor, getBackground());
		
				if (setMi.getLowIndexValue() == 0) {
					compare.setText("");
					compare.displayField(getHiLowGrid(), row, col++);
					compare.setText("");
					compare.displayField(getHiLowGrid(), row, col++);
					compare.setText("");
					compare.displayField(getHiLowGrid(), row, col++);
					compare.setText("/");
					compare.displayField(getHiLowGrid(), row, col++, TitleColor, getBackground());
					compare.setTime("");
					compare.displayField(getHiLowGrid(), row, col++);
				} else {
					compare.setText(KnFormat.getDouble(setMi.getLowIndexValue(),true,sect.getDecInPrice()));
					compare.displayField(getHiLowGrid(), row, col++);
		
					compare.setText(KnFormat.getDouble(setMi.getLowIndexValue()-setPrevMi.getIndexValue(),sect.getDecInPrice(),true,true));
					compare.displayField(getHiLowGrid(), row, col++);
		
					compare.setText(KnFormat.getPercent(MathUtils.percentage(setMi.getLowIndexValue()-setPrevMi.getIndexValue(), setPrevMi.getIndexValue()),true));
					compare.displayField(getHiLowGrid(), row, col++);
		
					compare.setText("/");
					compare.displayField(getHiLowGrid(), row, col++, TitleColor, getBackground());
		
					compare.setTime(setMi.getLowIndexTime());
					compare.displayField(getHiLowGrid(), row, col++);
				}
				//Grid StockInfo Update
				row = 0;
				col = 0;
				// Comparison is turned off before the labels and counts are written, unlike the
				// index and high/low cells above.
				compare.notCompare();
				compare.setText("UP");
				compare.displayField(getStockInfoGrid(), row, col, TitleColor, getBackground());
				row++;
				compare.setText("DOWN");
				compare.displayField(getStockInfoGrid(), row, col, TitleColor, getBackground());
				row++;
				compare.setText("UNCHG");
				compare.displayField(getStockInfoGrid(), row, col, TitleColor, getBackground());
				row++;			
				// Each step writes a count into column 1 of the stock info grid and a volume into
				// column 0 of the volume grid; the row++ in the volume call moves both grids to
				// the next row.
				row = 0;
				col = 1;
				compare.setText(KnFormat.getLong(setMi.getAdvanceStock()));
				compare.displayField(getStockInfoGrid(), row, col);
				compare.setText(KnFormat.getDtoS2(setMi.getUpVolume(), 15));
				compare.displayField(getStockVolInfoGrid(), row++, 0);
				compare.setText(KnFormat.getLong(setMi.getDeclineStock()));
				compare.displayField(getStockInfoGrid(), row, col);
				compare.setText(KnFormat.getDtoS2(setMi.getDownVolume(), 15));
				compare.displayField(getStockVolInfoGrid(), row++, 0);
				compare.setText(KnFormat.getLong(setMi.getNoChangeStock()));
				compare.displayField(getStockInfoGrid(), row, col);	
				compare.setText(KnFormat.getDtoS2(setMi.getNoChangeVolume(), 15));
				compare.displayField(getStockVolInfoGrid(), row++, 0);
	
				compare.notCompare();
				// Row i gets board i; col starts at 1 so that the narrow spacer column 0 is
				// skipped.
				for (int i=0; i<getBoardList().length; i++) {
					col = 1;
					compare.setText(getBoardListText()[i]);
					compare.displayField(getBoardInfoGrid(), i, col++, TitleColor, getBackground());
					compare.setText(KnFormat.getDtoS2(getTotalShare(setMi, getBoardList()[i]), 11));
					compare.displayField(getBoardInfoGrid(), i, col++);
					compare.setText(KnFormat.getDtoS_Value(getTotalValue(setMi, getBoardList()[i]), 11));
					compare.displayField(getBoardInfoGrid(), i, col++);
					compare.setText(KnFormat.getPercent(getPercentMkt(setMi, getBoardList()[i]),true,true));
					compare.displayField(getBoardInfoGrid(), i, col++);	
				}//for
				// The total row is written on its own into the single-row grid.
				col = 1;
				compare.setText("TOTAL");
				compare.displayField(gettotalBoardInfoGrid(), 0, col++,Color.cyan,getBackground());
				compare.setText(KnFormat.getDtoS_TotalVol(getTotalShare(setMi, 'T'), 11));
				compare.displayField(gettotalBoardInfoGrid(), 0, col++);
				// Total value is divided by 1000 before formatting, while the per-board rows pass
				// the raw value to getDtoS_Value; for example, 2,500,000 is formatted as 2500.
				compare.setText(KnFormat.getDtoS_TotalVol(getTotalValue(setMi, 'T')/1000.00, 11));
				compare.displayField(gettotalBoardInfoGrid(), 0, col++);
				// 'T' takes the default branch of getPercentMkt, so this cell always shows 100.00.
				compare.setText(KnFormat.getPercent(getPercentMkt(setMi, 'T'), true,true));
				compare.displayField(gettotalBoardInfoGrid(), 0, col++);		
	
			}catch(Exception e){
				IFisSystem.println("Catch Exception in MarketIndicator1Panel : setGridValue");
			}
		
			setRepaint(true);		
		}//if (mi != null && prevmi != null) {
	}

	public void setMarketType(int newMarketType) {
		MarketType = newMarketType;
	}

	/**
	 * Switches repainting on or off on all six grids together; setGridValue calls it with false
	 * and then true around its updates.
	 */
	public void setRepaint(boolean r) {
		getIndexGrid().setRepaint(r);
		getHiLowGrid().setRepaint(r);
		getStockInfoGrid().setRepaint(r);
		getStockVolInfoGrid().setRepaint(r);
		getBoardInfoGrid().setRepaint(r);
		gettotalBoardInfoGrid().setRepaint(r);
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	/**
	 * Observable messages are ignored; the grids change only through setGridValue.
	 */
	public void update(Observable msg) {
		
	}

	/**
	 * The argument is ignored, and every grid is rebuilt from the current indicator tables on each
	 * timed call.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {
		setGridValue();
	}
	
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}
}
