/*
 * Shows live best bid and offer for a list of symbols: a one-column stock grid names each row, and
 * a wider grid beside it holds bid and offer volumes and prices, flags and optional trade figures.
 * Symbols typed into an overlay text field go from keyPressed to setSymbol, which checks them,
 * stores them in a paged symbol list and subscribes by kind: A00 for securities, ASI for sectors,
 * ATy for dot-branch names, or an immediate paint from the market indicator tables for the fixed
 * dot names. Incoming data reaches update, which repaints each row whose symbol matches and uses
 * per-row bid and offer history to pick colours. symbolCount counts requests per symbol, so a
 * cancel is released only for the last row that uses a symbol.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.applet.MainFrame;
import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.DPHighlight;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorData;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A00;
import com.fs.fisweb.market.msg.sec_mas.ASI;
import com.fs.fisweb.market.screen.ABestPriceiTradeScreen;
import com.fs.fisweb.order.data.DotBranchData;
import com.fs.fisweb.order.data.DotBranchTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.msg.order_web.ATy;
import com.fs.fisweb.order.msg.order_web.RTy;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MarketStatusFunction;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.ScreenFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.CellListener;
import com.torrenix.awt.ScsGOverlayText;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Vector;

/**
 * Implements ColumnSelectable and registers itself with the best price grid through
 * setColumnSelectTable in initialize. It implements KeyListener so the overlay symbol field can
 * report key presses to keyPressed, which getNewSymbolText wires up.
 */
public class BestPriceiTradePanel extends BasePanel implements ColumnSelectable, KeyListener {
	/**
	 * Number of visible rows, five by default. initScreenVariable may replace it from the
	 * RowsCount parameter. It also sets the length of the four old* arrays, so any change must go
	 * through setRowCount, which reallocates them.
	 */
	private int rowCount = 5;
	/**
	 * Holds rowCount * pageCount entries, addressed through getIndex(page, row). computeItemsCount
	 * keeps the length in step with both counts.
	 */
	private String[] symbolList = null;
	/**
	 * Snapshot of symbolList taken by setPause and handed back to setSymbols by setResume.
	 */
	private String[] tmpSymbolList = null;
	/**
	 * Maps a trimmed, upper-cased symbol to an Integer count of outstanding requests.
	 * checkRequestMessage and checkCancelMessage keep it up to date. It is created in
	 * initScreenVariable, so it is null until then.
	 */
	private Hashtable symbolCount = null;
	private int pageCount = 1;
	private int currentPage = 0;
	/**
	 * Set while the panel writes stock cells itself or clears rows. While it is set, keyPressed
	 * stops before calling setSymbol.
	 */
	private boolean clearFlag = false;
	private DPHighlight dpHighlightStock;
	private DPHighlight dpHighlight;

	/**
	 * Per visible row: the last top-of-book bid price, offer price and their share counts that
	 * update saw. They are the baseline for the next colour comparison. Zero means no history. For
	 * index rows oldBid holds the previous index value instead.
	 */
	private double[] oldBid;
	private double[] oldOffer;
	private double[] oldBidVolume;
	private double[] oldOfferVolume;

	/**
	 * Active column layout. Each entry is "type,width,alignment", optionally followed by a header
	 * label. update and setFlagValue match the type against ColumnData.getType to decide what goes
	 * in each column.
	 */
	private String[] columnSettings = {
		"LastTradeFlag,5,C", //0
		"StatusFlag,8,C",  //1
		"NewsFlag,8,C", //2
		"BidVolume,78,R", //3
		"BidPrice,58,R", //4
		"OfferPrice,58,R", //5
		"OfferVolume,78,R", //6
		" ,5,C"
		//7
	};
	/**
	 * Full set of columns the user can pick from. The last seven types (Last through ProjOpen) are
	 * painted only where update handles them; the non-VAX path handles a subset.
	 */
	private String[] columnSettingAll = {
		"LastTradeFlag,5,C", //0
		"StatusFlag,8,C",  //1
		"NewsFlag,8,C",  //2
		"BidVolume,78,R", //3
		"BidPrice,58,R", //4
		"OfferPrice,58,R", //5
		"OfferVolume,78,R", //6
		"Last,49,R,LAST", //7
		"Change,48,R,CHG", //8
		"PercentChange,48,R,%CHG", //9
		"MVolume,70,R,MVolume", //10
		"MValue,70,R,MValue", //11
		"LastVol,70,R,LastVol", //12
		"Prior,48,R,Prior", //13
		"High,48,R,High", //14
		"Low,48,R,Low", //15
		"ProjOpen,48,R,PrjOpen", //16
		" ,5,C" //17

	};

	private boolean showInput = true;
	private boolean showHeader = true;
	private DPCompare compare;
	private int activeRow = 0;
	/**
	 * Only 0 or 1, enforced by setMarketType. A value of 1 makes fixed dot names read the SME
	 * market indicator table instead of the main one.
	 */
	private int marketType = 0;
	private String secSymbol = null;

	private ScsGrid ivjStockGrid = null;
	private Vector celllisteners = new Vector();
	private TextAutoPanel ivjSecSymbolText = null;
	private int secSymIndex;
	private boolean selectFlag = false;
	/**
	 * Owning screen. When set, stockGrid_MousePressed uses it to hide the symbol input on every
	 * other panel in the same screen.
	 */
	public ABestPriceiTradeScreen bestPriceScreen = null;

	public static final int MOVE_UP = 0;
	public static final int MOVE_DOWN = 1;
	/**
	 * Header effect style. It is applied to both grids only when it is greater than zero, so the
	 * default of -1 leaves headers unchanged.
	 */
	private int winStyle = -1;
	/**
	 * Becomes true after the user commits a new symbol through the keyboard. It is never reset
	 * here.
	 */
	private boolean saveFlag = false;
	/**
	 * Chooses which key set in keyPressed commits the symbol and publishes it to the applet. When
	 * true, Left, Right, Enter and Tab also publish.
	 */
	private boolean textTravelDown = false;
	private int selectedRow = -1;
	public final int MarketID = 0;
	/**
	 * Symbols of all tables on the screen, indexed [table][slot]. The table index of this panel
	 * comes from its name parsed as an int. hasMoreDotBranchInGrid scans it across numberOfTable
	 * tables before it cancels a branch subscription.
	 */
	public String[][] tmpAllSymbolList = null;
	public int numberOfTable = 2;
	private boolean vaxStyle = false;
	
	/**
	 * Cleared when the user commits a symbol and set again after each security update. In VAX
	 * style it forces changeFlag off, so the first update after a new symbol is drawn without
	 * change colouring.
	 */
	boolean repaintFlag = false;
	private String[] columnSettingDefault;
	/**
	 * Highlight duration passed to DPHighlight when not in VAX style. It comes from the
	 * HighlightTime parameter, falling back to the screen-wide value.
	 */
	private int highlightTime;
	public boolean ShowColorSameDOS;
    /**
     * When set together with the iTrade INV screen parameter, VAX updates paint changed cells
     * through checkNewColorHighlight, and volume and value columns get a white foreground.
     */
    private boolean ShowColorHighlightiTrade = false;
	private Color HighlightBackgroundiTrade;
	private Color HighlightForegroundiTrade;
	
	private ScsGrid ivjBestPriceGrid = null;
	
	 IvjEventHandler ivjEventHandler = new IvjEventHandler();
	 /**
	  * Name of the column layout file. It sits in the default temp path, joined with a backslash.
	  */
	 private String SaveColumeName = "columnsetting.bp";  // File name
	 private boolean SaveLocalColumnFile = false;                    // Flag: save column setting to file
	 /**
	  * Set once loadColumnSettingFile has either found no file or parsed one.
	  * saveColumnSettingFile writes nothing until then, so the default layout never overwrites a
	  * saved file before it has been read.
	  */
	 private boolean LoadFilealready = false;                        // Column setting file already loaded
	 
	/**
	 * Maximum number of characters the symbol input accepts.
	 */
	int Length=20;

	public BestPriceiTradePanel() {
		super();
		initialize();
	}

	/**
	 * Ignores a listener that is already registered; Vector.indexOf compares with equals.
	 */
	public void addCellListener(CellListener ce) {
		if (celllisteners.indexOf(ce) == -1)
			celllisteners.addElement(ce);
	}
	/**
	 * Builds the same ATy as generateATy, but marks it as a cancel. Returns null and logs when the
	 * name is not found in DotBranchTable, so callers pass null on to addRequest in that case.
	 */
	public ATy cancelATy(String sym) {
		ATy aty = new ATy(getScreen());
		DotBranchData dbObj = DotBranchTable.getBranchByName(sym);
		if (dbObj == null) {
			IFisSystem.println("Can't map symbol to dotBranch Object when generateATy");
			return null;
		}
		aty.setSymbol(dbObj.getBranchSym());
		aty.setBranchID(dbObj.getIndex0());
		aty.setMarketID(dbObj.getIndex1());
		aty.setRequestCancel();
		return aty;
	}
	/**
	 * Hides the symbol input first with moveTextAuto(-1), then clears the message at indexes 0
	 * through rowCount-1.
	 */
	public void cancelMessage() {
		moveTextAuto(-1);
		for (int j = 0; j < getRowCount(); j++) {
			changeMessage(j, null);
		}
	}
	/**
	 * Decrements the shared request count for the message's symbol and returns true only when the
	 * count was one or less, meaning this was the last user. Example: two rows show the same
	 * security, so the count is 2; the first cancel stores 1 and returns false, and the second
	 * removes the key and returns true. Messages that are not A00 or ASI, or whose number is not
	 * in the tables, return false.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		String symbol = null;
		if (msg instanceof A00) {
			A00 a00 = (A00) msg;
			Securities sec = SecuritiesTable.getSecByNumber(a00.getSecurNo());
			if (sec == null) {
				return false;
			}
			symbol = sec.getSecSymbol();
		} else if (msg instanceof ASI) {
			ASI asi = (ASI) msg;
			Sector sector = SectorsTable.getSectorByNumber(asi.getSectorRefNumber());
			if (sector == null)
				return false;
			symbol = sector.getSectorShort();
		} else if (msg instanceof ATy) {
			ATy ty = (ATy) msg;
		}
		if (symbol == null) {
			return false; // false is not change request, true is change request
		}
		// symbolGetCount returns 0 for a symbol that was never counted, so a stray cancel also
		// takes the remove branch and returns true.
		int cnt = symbolGetCount(symbol);
		if (cnt > 1) {
			symbolCount.put(symbol.trim().toUpperCase(), new Integer(cnt - 1));
			return false;
		} else {
			symbolCount.remove(symbol.trim().toUpperCase());
			return true;
		}
	}
	/**
	 * Colours a cell that update found changed. The background is the configured iTrade highlight
	 * background. The foreground is the configured one, or, when none is configured, the
	 * foreground compare already holds. The cell then goes through dpHighlight rather than
	 * straight to the grid.
	 */
	public void checkNewColorHighlight(DPCompare compare, int row, int col) {
		if (getHighlightForegroundiTrade() != null) {
			compare.compareHighlight(getHighlightBackgroundiTrade(), getHighlightForegroundiTrade());
		} else {
			compare.compareHighlight(getHighlightBackgroundiTrade(), compare.getForeground());
		}
		dpHighlight.displayField(compare, row, col);
	}
	/**
	 * Increments the request count for an A00 or ASI symbol and returns true, so repeat requests
	 * for a symbol already counted are still sent. It returns false only when the security or
	 * sector number is not found in its table.
	 */
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		String symbol = null;
		if (msg instanceof A00) {
			A00 a00 = (A00) msg;
			Securities sec = SecuritiesTable.getSecByNumber(a00.getSecurNo());
			if (sec == null)
				return false; // no request since symbol not in core
			symbol = sec.getSecSymbol();
		} else if (msg instanceof ASI) {
			ASI asi = (ASI) msg;
			Sector sector = SectorsTable.getSectorByNumber(asi.getSectorRefNumber());
			if (sector == null) {
				return false;
			}
			symbol = sector.getSectorShort();
		}
		// The key is trimmed and upper-cased, so "abc " and "ABC" share one count. The new value
		// is the current count plus one; the first request stores 1.
		symbolCount.put(symbol.trim().toUpperCase(), new Integer(symbolGetCount(symbol) + 1));

		return true;
	}
	/**
	 * Returns true when there is nothing to highlight: either text is blank, or both are equal
	 * after trimming and ignoring case. update sets chkchange only on false. Example: a cell
	 * showing "1,000" and new text "1,200" gives false, so the cell is highlighted.
	 */
	public boolean CheckValueChange(String sfrom, String sto) {
		if (StringUtils.blank(sfrom)) {
			return true;
		}
		if (StringUtils.blank(sto)) {
			return true;
		}
		if (sfrom.trim().equalsIgnoreCase(sto.trim())) {
			return true;
		}
		return false;
	}
	/**
	 * Blanks every visible cell of the best price grid, resets its background and zeroes all four
	 * history values for each row. clearFlag is held during the loop, and painting is suspended so
	 * the grid is redrawn once at the end.
	 */
	public void clear() {
		setClearFlag(true);
		setRepaint(false);
		try {
			for (int row = 0; row < getRowCount(); row++){
				for (int col = 0; col < getBestPriceGrid().getColumnSettings().length; col++){
					getBestPriceGrid().setCellBackColor(row, col, getBestPriceGrid().getBackground());
	                getBestPriceGrid().setGridCell(row, col, null);
	                setOldBid(row, 0);
	                setOldBidVolume(row, 0);
	                setOldOffer(row, 0);
	                setOldOfferVolume(row, 0);
	            }
				
			}
				
		} catch (Exception e) {
			IFisSystem.println("Exception in BestPricePanel : clear");
			IFisSystem.println(e);
		}
		setRepaint(true);
		setClearFlag(false);
	}
	/**
	 * Writes empty strings into every row of both grids, using the best price grid's row count for
	 * the stock grid as well. It then destroys both highlighters and builds new ones, with the
	 * same timing rule as initScreenVariable: HighlightTime normally, 1000 in VAX style.
	 */
	public void clearAllGrid() {
		setRepaint(false);
		try {
			for (int i = 0; i < getBestPriceGrid().getNumberOfRows(); i++) {
				getStockGrid().setGridCell(i, 0, "");

				for (int j = 0; j < getBestPriceGrid().getNumberOfColumns(); j++) {
					getBestPriceGrid().setGridCell(i, j, "");
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Exception in BestPricePanel : clearAllGrid");
			IFisSystem.println(e);
		}

		setRepaint(true);
		dpHighlight.destroy();
		dpHighlightStock.destroy();
		if (!isVaxStyle()) {
			dpHighlight = new DPHighlight(getBestPriceGrid(), getHighlightTime());
			dpHighlightStock = new DPHighlight(getStockGrid(), getHighlightTime());
		} else {
			dpHighlight = new DPHighlight(getBestPriceGrid(), 1000);
			dpHighlightStock = new DPHighlight(getStockGrid(), 1000);
		}
	}
	/**
	 * Blanks one visible row of the best price grid and resets the stock cell background to the
	 * BACK1 scheme colour; the stock text stays. The history is zeroed, so the next update for
	 * this row has no baseline and takes the zero paths in update.
	 */
	private void clearRow(int row) {
		setClearFlag(true);
		setRepaint(false);
		try {
			for (int col = 0; col < getBestPriceGrid().getNumberOfColumns(); col++){
				getBestPriceGrid().setCellBackColor(row, col, getBestPriceGrid().getBackground());
				getBestPriceGrid().setGridCell(row, col, null);
			}
			getStockGrid().setCellBackColor(row, 0, getBackground("BACK1"));
		} catch (Exception e) {
			IFisSystem.println("Exception in BestPricePanel : clearRow");
			IFisSystem.println(e);
		}
		setRepaint(true);
		setOldBid(row, 0);
		setOldBidVolume(row, 0);
		setOldOffer(row, 0);
		setOldOfferVolume(row, 0);
		setClearFlag(false);
	}
	/**
	 * Blanks slot i of this panel's entry in tmpAllSymbolList. The table index is this panel's
	 * name parsed as an int. A name that is not numeric, such as the one set in initialize,
	 * throws; the exception is caught and logged, and nothing changes.
	 */
	public void clearTmpAllSymbolList(int i) {
		try {
			if (tmpAllSymbolList != null) {
				int i_idx = Integer.parseInt(getName());
				int j_idx = i;
				tmpAllSymbolList[i_idx][j_idx] = "";
			}
		} catch (Exception e) {
			IFisSystem.println("can not clear tmpAllSymbolList");
			IFisSystem.println(e);
		}
	}
	/**
	 * Resizes symbolList to rowCount * pageCount and keeps the leading entries. Example: rowCount
	 * 5, pageCount 2 gives 10 slots; growing from 5 copies all 5, and shrinking from 10 to 5 keeps
	 * the first 5. It then goes through setSymbols, which issues requests again for every kept
	 * symbol, and sizes the message list to match.
	 */
	private void computeItemsCount() {
		// Nothing to do when the length already matches.
		if (getSymbolList() != null && (getRowCount()) * (getPageCount()) == getSymbolList().length) {
			return;
		}
		int itemsCount = (getRowCount()) * (getPageCount());
		String[] tmp = new String[itemsCount];
		if (getSymbolList() != null) {
			if (itemsCount > getSymbolList().length) {
				System.arraycopy(getSymbolList(), 0, tmp, 0, getSymbolList().length);
			} else {
				System.arraycopy(getSymbolList(), 0, tmp, 0, itemsCount);
			}
		}
		setSymbols(tmp);
		setMessageListSize(itemsCount);
	}


	private void connEtoC1(MouseEvent arg1) {
		try {
			stockGrid_MousePressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Stops both highlighters after the base panel is torn down. Both are created in
	 * initScreenVariable, which must have run before this.
	 */
	public void destroy() {
		super.destroy();
		dpHighlight.destroy();
		dpHighlightStock.destroy();
	}
	public void focusText() {
		getSecSymbolText().requestFocus();
	}
	/**
	 * Builds a dynamic A00 request of type '2' for a security symbol. Returns null when
	 * SecuritiesTable does not know the symbol.
	 */
	private A00 generateA00(String secSymbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A00 a00 = new A00(getScreen());
			a00.setSecurNo(secNumber);
			a00.setType('2');
			a00.setRequestDynamic();
			return a00;
		} else {
			return null;
		}
	}
	/**
	 * Builds a dynamic ASI request for the sector with this name. Returns null when no sector has
	 * the name.
	 */
	private ASI generateASI(String sectorSymbol) {
		Sector sector = SectorsTable.getSectorByName(sectorSymbol);
		if (sector != null) {
			long sectorNumber = sector.getSectorRefNumber();
			ASI asi = new ASI(getScreen(), '0', sectorNumber);
			asi.setRequestDynamic();
			return asi;
		} else {
			return null;
		}
	}
	/**
	 * Builds an ATy subscription from the branch's symbol and its two indexes, used as branch and
	 * market id. Returns null and logs when the name is not in DotBranchTable.
	 */
	public ATy generateATy(String sym) {
		ATy aty = new ATy(getScreen());
		DotBranchData dbObj = DotBranchTable.getBranchByName(sym);
		if (dbObj == null) {
			IFisSystem.println("Can't map symbol to dotBranch Object when generateATy");
			return null;
		}
		aty.setSymbol(dbObj.getBranchSym());
		aty.setBranchID(dbObj.getIndex0());
		aty.setMarketID(dbObj.getIndex1());
		aty.setRequest();
		return aty;
	}
	public int getActiveRow() {
		return activeRow;
	}
	
	/**
	 * Creates the best price grid on first use. Each column setting is pipe-separated: header
	 * text, two alignments, width, then flags. The grid sits right of the stock grid; calling
	 * getStockGrid here for the real bounds creates the stock grid if it does not exist yet.
	 * Column 0 gets an overlay text editor.
	 */
	private ScsGrid getBestPriceGrid() {
		if (ivjBestPriceGrid == null) {
			try {
				ivjBestPriceGrid = new ScsGrid();
				ivjBestPriceGrid.setName("BestPriceGrid");
				String[] gridColumnSettings = {
						"|CENTER|CENTER|8|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|8|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|8|false|true|false|VARIABLEWIDTH",
						"VOLUME|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
						"BID|RIGHT|CENTER|59|false|true|false|VARIABLEWIDTH",
						"OFFER|RIGHT|CENTER|59|false|true|false|VARIABLEWIDTH",
						"VOLUME|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
						"|LEFT|CENTER|2|false|true|false|VARIABLEWIDTH"};

				ivjBestPriceGrid.setColumnSettings(gridColumnSettings);
				ivjBestPriceGrid.setCustomizeGrid(true);
				ivjBestPriceGrid.setColumnAllowResize(true);
				ivjBestPriceGrid.setLocation(86, 0);
				ivjBestPriceGrid.setEnabled(false);
				ivjBestPriceGrid.setAllowGridMove(true);
				getBestPriceGrid().setRealBound(100, 0, getBestPriceGrid().getSize().width + getStockGrid().getSize().width + 10, getBestPriceGrid()
						.getSize().height);
				ScsGOverlayText scsText = new ScsGOverlayText();
				scsText.setTextBackColor(Color.white);
				ivjBestPriceGrid.setColumnEditComponent(0, scsText);
				ivjBestPriceGrid.setGridTextFontAutoResize(true);
				// Puts an empty cell in column 0 for each of the current rowCount rows.
				for (int i = 0; i < getRowCount(); i++) {
					ivjBestPriceGrid.setGridCell(i, 0, "");
				}
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBestPriceGrid;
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
	public int getCurrentPage() {
		return currentPage;
	}
	/**
	 * Returns the active columnSettings, not columnSettingDefault. The two are the same array only
	 * after setColumnSettingDefault has run.
	 */
	public String[] getDefaultColumnSetting() {
		return getColumnSettings();
	}
	public ScsGrid getGridToSetting() {
		return getBestPriceGrid();
	}
	public Color getHighlightBackgroundiTrade() {
		return HighlightBackgroundiTrade;
	}
	public Color getHighlightForegroundiTrade() {
		return HighlightForegroundiTrade;
	}
	public int getHighlightTime() {
		return highlightTime;
	}
	/**
	 * Converts page and visible row to a symbolList index. Example: rowCount 5, page 1, row 2
	 * gives 7.
	 */
	private int getIndex(int page, int row) {
		return page * getRowCount() + row;
	}
	public int getMarketType() {
		return marketType;
	}
	
	/**
	 * Collects the non-null messages of the current page. Example: rowCount 5 and page 1 read
	 * indexes 5 to 9. Returns null when no message list exists; returns an empty Vector when every
	 * slot on the page is null.
	 */
	protected Vector getMessage() {
		Vector vtmp = new Vector();
		if (getMessageList() == null) {
			return null;
		}
		for (int i = getIndex(getCurrentPage(), 0); i < getIndex((getCurrentPage() + 1), 0); i++) {
			if (getMessage(i) != null) {
				vtmp.addElement(getMessage(i));
			}
		}
		return vtmp;
	}
	/**
	 * Applies grid font, data type 4, arrow-key handling and the showInput setting to the symbol
	 * field. The listener is removed before it is added, so repeated calls (setRowCount calls this
	 * as well) register this panel only once and keyPressed never runs twice for one key.
	 */
	private void getNewSymbolText() {
		getSecSymbolText().setFont(getBestPriceGrid().getGridTextFont());
		getSecSymbolText().setDataType(4);
		getSecSymbolText().setEnabled(isShowInput());
		getSecSymbolText().setEnableKeyArrow(true);
		getSecSymbolText().removeKeyListener(this);
		getSecSymbolText().addKeyListener(this);
	}
	/**
	 * All four old* accessors take a visible row from 0 to rowCount-1. The arrays are replaced by
	 * setRowCount.
	 */
	private double getOldBid(int i) {
		return oldBid[i];
	}
	private double getOldBidVolume(int i) {
		return oldBidVolume[i];
	}
	private double getOldOffer(int i) {
		return oldOffer[i];
	}
	private double getOldOfferVolume(int i) {
		return oldOfferVolume[i];
	}

	public int getPageCount() {
		return pageCount;
	}
	/**
	 * Turns on-screen widths back into base widths for saving. The second field of each comma list
	 * is divided by the screen X multiplier and truncated to int; all other fields pass through.
	 * Example: "BidVolume,78,R" with multiplier 1.25 gives 62.4, stored as "BidVolume,62,R". The
	 * trailing comma added by the loop is removed.
	 */
	public String[] getResetColumnSetting(String[] colSetting) {
		String[] newColumnSetting = new String[colSetting.length];
		for (int i = 0; i < colSetting.length; i++) {
			String[] list = FieldsList.list(colSetting[i], ',');
			String temp = "";
			for (int col = 0; col < list.length; col++) {
				if (col == 1) {
					int width = StringUtils.strToInt(list[col]);
					int newWidth = (int) (width / ScreenFunction.getMultiplierX());
					temp += newWidth + ",";

				} else {
					temp += list[col] + ",";
				}
			}
			if (temp.lastIndexOf(",") == (temp.length() - 1)) {
				temp = temp.substring(0, temp.length() - 1);
			}

			newColumnSetting[i] = temp;
		}
		return newColumnSetting;
	}
	public int getRowCount() {
		return rowCount;
	}
	public String getSaveColumeName() {
		return SaveColumeName;
	}
	public String getSecSymbol() {
		return secSymbol;
	}
	/**
	 * Creates the symbol input on first use: white background, black text, limited to Length
	 * characters. Colours and visibility are reset later in initScreenVariable.
	 */
	public TextAutoPanel getSecSymbolText() {
		if (ivjSecSymbolText == null) {
			try {
				ivjSecSymbolText = new TextAutoPanel();
				ivjSecSymbolText.setName("SecSymbolText");
				ivjSecSymbolText.setHotKeyType(1);
				ivjSecSymbolText.setBackground(java.awt.Color.white);
				ivjSecSymbolText.setForeground(Color.black);
				ivjSecSymbolText.setNextFocus(false);
				ivjSecSymbolText.setUpDownSymbol(false);
				ivjSecSymbolText.setBrkValFlag(true);
				ivjSecSymbolText.setLocation(0, 20);
				ivjSecSymbolText.setMaxLength(Length);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSecSymbolText;
	}
	public int getSecSymIndex() {
		return secSymIndex;
	}
	public int getSelectedRow() {
		return selectedRow;
	}
	/**
	 * Creates the one-column stock grid on first use, with a 20-pixel header. Row clicks reach
	 * stockGrid_MousePressed through the listener added in initConnections.
	 */
	public ScsGrid getStockGrid() {
		if (ivjStockGrid == null) {
			try {
				ivjStockGrid = new ScsGrid();
				ivjStockGrid.setName("StockGrid");
				String[] stockColumnSettings = {
					"  STOCK|LEFT|LEFT|82|false|true|false|VARIABLEWIDTH"

				};
				ivjStockGrid.setColumnSettings(stockColumnSettings);
				ivjStockGrid.setHeaderHeight(20);
				ivjStockGrid.setShowHeader(true);
				ivjStockGrid.setDisableMouse(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStockGrid;
	}
	/**
	 * Returns null for an index at or beyond the list length, or when there is no list.
	 * Synchronized, like setRepaint.
	 */
	public synchronized String getSymbol(int i) {
		return (getSymbolList() != null && getSymbolList().length > i) ? getSymbolList()[i] : null;
	}
	public String[] getSymbolList() {
		return symbolList;
	}
	public int getWinStyle() {
		return winStyle;
	}
	private void handleException(Throwable exception) {
		exception.printStackTrace(System.out);
	}
	/**
	 * Counts entries in tmpAllSymbolList, across numberOfTable tables and up to this panel's
	 * symbolList length, that equal the name ignoring case. It returns true as soon as a second
	 * match is found, so a single remaining occurrence gives false. Any exception during the scan,
	 * such as a null entry or a shorter table, also gives false. setSymbol cancels the branch
	 * subscription only when this is false.
	 */
	public boolean hasMoreDotBranchInGrid(String cmpDotBrach) {
		String symbol = null;
		int count = 0;
		if (cmpDotBrach != null && tmpAllSymbolList != null) {
			try {
				for (int i = 0; i < this.numberOfTable; i++) {
					for (int j = 0; j < getSymbolList().length; j++) {
						symbol = tmpAllSymbolList[i][j];
						if (symbol.equalsIgnoreCase(cmpDotBrach)) {
							count++;
							if (count > 1) {
								return true;
							}
						}
					}
				}
			} catch (Exception e) {
				return false;
			}
		}
		return false;
	}
	private void initConnections() throws Exception {
		getStockGrid().addMouseListener(ivjEventHandler);
	}
	/**
	 * Adds the input, stock grid and best price grid, and starts at 418 by 200 until resize is
	 * called. The history arrays are sized from the default rowCount here, because
	 * manageParameters has not run yet.
	 */
	private void initialize() {
		try {
			setName("BestPricePanel");
			setSize(418, 200);
			
			add(getSecSymbolText(), getSecSymbolText().getName());
			add(getStockGrid(), getStockGrid().getName());
			add(getBestPriceGrid(), getBestPriceGrid().getName());
			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}

		oldBid = new double[getRowCount()];
		oldBidVolume = new double[getRowCount()];
		oldOffer = new double[getRowCount()];
		oldOfferVolume = new double[getRowCount()];
		getGridToSetting().setColumnSelectTable(this);
	}
	/**
	 * Runs the screen setup in order. compare needs the schema. manageParameters must come before
	 * getNewSymbolText and the highlighters, because rowCount, vaxStyle and highlightTime come
	 * from the screen properties. Headers take the TITLE5 scheme colours. The last step loads the
	 * iTrade highlight colours from the screen-wide parameters.
	 */
	protected void initScreenVariable() {
		compare = new DPCompare(getSchema());
		manageParameters();
		getNewSymbolText();
		getBestPriceGrid().setHeaderBackground(getBackground("TITLE5"));
		getBestPriceGrid().setHeaderColor(getForeground("TITLE5"));
		getStockGrid().setHeaderBackground(getBackground("TITLE5"));
		getStockGrid().setHeaderColor(getForeground("TITLE5"));
		if (getWinStyle() > 0) {
			getBestPriceGrid().setHeaderEffect(getWinStyle());
			getBestPriceGrid().refresh();
			getStockGrid().setHeaderEffect(getWinStyle());
			getStockGrid().refresh();
			
		}
		// symbolCount is the object returned by setScreenVariable for a new Hashtable; the request
		// counters use it from here on.
		symbolCount = (Hashtable) setScreenVariable(new Hashtable());
		getSecSymbolText().setVisible(false);
		getSecSymbolText().setForeground(getForeground("BASE1"));
		getSecSymbolText().setBackground(getBackground("BASE1"));
		// VAX style ignores HighlightTime and uses 1000.
		if (!isVaxStyle()) {
			dpHighlight = new DPHighlight(getBestPriceGrid(), getHighlightTime());
			dpHighlightStock = new DPHighlight(getStockGrid(), getHighlightTime());
		} else {
			dpHighlight = new DPHighlight(getBestPriceGrid(), 1000);
			dpHighlightStock = new DPHighlight(getStockGrid(), 1000);
		}
		setHighlightBackgroundiTrade(null);
		setHighlightForegroundiTrade(null);
	}
	private boolean isClearFlag() {
		return clearFlag;
	}
	public boolean isSaveFlag() {
		return saveFlag;
	}
	public boolean isSaveLocalColumnFile() {
		return SaveLocalColumnFile;
	}
	public boolean isSecSymbolTextVisibleList() {
		return getSecSymbolText().isListVisible();
	}
	public boolean isShowColorHighlightiTrade() {
		return ShowColorHighlightiTrade;
	}
	public boolean isShowColorSameDOS() {
		return ShowColorSameDOS;
	}
	public boolean isShowHeader() {
		return showHeader;
	}
	public boolean isShowInput() {
		return showInput;
	}
	public boolean isTextTravelDown() {
		return textTravelDown;
	}
	/**
	 * True when DotBranchTable has a branch with this name.
	 */
	public boolean isValidBranchName(String branchName) {
		DotBranchData dbObj = DotBranchTable.getBranchByName(branchName);
		if (dbObj == null) {
			return false;
		} else {
			return true;
		}
	}
	/**
	 * True when the name is a known index or one of the nine fixed market indicator names.
	 * setSymbols repeats the same test inline.
	 */
	public boolean isValidFixSector(String testSector) {
		MsgManager.getInstance().getSectorsTable();
		if (SectorsTable.getIndexByName(testSector) == null && !Compare.symbolEquals(testSector, ".VALUE") && !Compare.symbolEquals(testSector, ".SHARES") && !Compare.symbolEquals(testSector, ".TRADES") && !Compare.symbolEquals(testSector, ".UP") && !Compare.symbolEquals(testSector, ".DOWN") && !Compare.symbolEquals(testSector, ".NOCHG") && !Compare.symbolEquals(testSector, ".UVOL") && !Compare.symbolEquals(testSector, ".DVOL") && !Compare.symbolEquals(testSector, ".NVOL")) {
			return false;
		} else {
			return true;
		}
	}
	/**
	 * Blank or null counts as valid, so it clears the row. Otherwise the name is tried as a
	 * security, then a sector, then a fixed indicator or branch name. It is invalid only when all
	 * of these fail, and setSymbol then ignores the input.
	 */
	private boolean isValidSec(String symbol) {
		if (symbol == null || symbol.trim().equalsIgnoreCase("")) {
			return true;
		}
		Securities sec = SecuritiesTable.getSecBySymbol(symbol);
		if (sec == null) {
			Sector sect = SectorsTable.getSectorByName(symbol);
			if (sect == null) {
				if (!isValidFixSector(symbol) && !isValidBranchName(symbol)) {
					return false;
				} else {
					return true;
				}
			} else {
				return true;
			}
		} else {
			return true;
		}
	}
	public boolean isVaxStyle() {
		return vaxStyle;
	}
	/**
	 * Decides which keys commit the symbol field and whether a valid security is also published to
	 * the applet. With the iTrade INV parameter, arrows, Enter and Tab all commit and nothing is
	 * published. Otherwise Up and Down publish only in VAX style when order entry is not active.
	 * With textTravelDown, Left, Right, Enter and Tab also publish, with no order-entry check.
	 */
	public void keyPressed(KeyEvent e) {
		TextAutoPanel t = getSecSymbolText();
		boolean doEvent = false;
		Securities sec = null;

		if (!IFisScreenParameter.getSelf().isITradeScreenINV()) {
			if (!isTextTravelDown()) {
				switch (e.getKeyCode()) {
					case KeyEvent.VK_UP :
						if (isVaxStyle()) {
							sec = SecuritiesTable.getSecBySymbol(t.getText());
							if (sec != null && !MainFrame.OrderEntryActive) {
								getScreen().getApplet().setSecSymbol(t.getText());
							}
						}
						doEvent = true;
						break;
					case KeyEvent.VK_DOWN :
						if (isVaxStyle()) {
							sec = SecuritiesTable.getSecBySymbol(t.getText());
							if (sec != null && !MainFrame.OrderEntryActive) {
								getScreen().getApplet().setSecSymbol(t.getText());
							}
						}
						doEvent = true;
						break;
					case KeyEvent.VK_ENTER :
					case KeyEvent.VK_TAB :
						doEvent = true;
						break;
					default :
						break;
				}
			} else {
				switch (e.getKeyCode()) {
					case KeyEvent.VK_UP :
						if (isVaxStyle()) {
							sec = SecuritiesTable.getSecBySymbol(t.getText());
							if (sec != null && !MainFrame.OrderEntryActive) {
								getScreen().getApplet().setSecSymbol(t.getText());
							}
						}
						doEvent = true;
						break;
					case KeyEvent.VK_LEFT :
						sec = SecuritiesTable.getSecBySymbol(t.getText());
						if (sec != null) {
							getScreen().getApplet().setSecSymbol(t.getText());
						}
						doEvent = true;
						break;
					case KeyEvent.VK_RIGHT :
						sec = SecuritiesTable.getSecBySymbol(t.getText());
						if (sec != null) {
							getScreen().getApplet().setSecSymbol(t.getText());
						}
						doEvent = true;
						break;
					case KeyEvent.VK_DOWN :
						if (isVaxStyle()) {
							sec = SecuritiesTable.getSecBySymbol(t.getText());
							if (sec != null && !MainFrame.OrderEntryActive) {
								getScreen().getApplet().setSecSymbol(t.getText());
							}
						}
						doEvent = true;
						break;
					case KeyEvent.VK_ENTER :
					case KeyEvent.VK_TAB :
						sec = SecuritiesTable.getSecBySymbol(t.getText());
						if (sec != null) {
							getScreen().getApplet().setSecSymbol(t.getText());
						}
						doEvent = true;
						break;
					default :
						break;
				}
			}

		} else {
			switch (e.getKeyCode()) {
				case KeyEvent.VK_UP :
				case KeyEvent.VK_DOWN :
				case KeyEvent.VK_LEFT :
				case KeyEvent.VK_RIGHT :
					doEvent = true;
					break;
				case KeyEvent.VK_ENTER :
				case KeyEvent.VK_TAB :
					doEvent = true;
					break;
				default :

					break;
			}
		}

		// Commit path: the event is consumed so the field does not act on the key itself, and
		// secSymbol is updated; setSecSymbol drops dot names.
		if (doEvent) {

			e.consume();
			setSecSymbol(t.getText());
			int row = getActiveRow();

			// A blank entry empties the stock cell at once. Pending highlights on the active row
			// are dropped in both grids.
			if (t.getText().trim().equals(""))
				getStockGrid().setGridCell(row, 0, "");
			dpHighlightStock.clearField(row, 0);
			for (int i = 0; i < getBestPriceGrid().getNumberOfColumns(); i++) {
				dpHighlight.clearField(row, i);
			}

			// In INV mode a non-blank commit sets the applet's clear-key flag for the order
			// screen.
			if (IFisScreenParameter.getSelf().isITradeScreenINV()) {
				if (!StringUtils.blank(t.getText().trim())) {
					MsgManager.getInstance().getApplet().setCheckClearKeyOrderScreen(true);
				}
			}

			// Nothing is stored when the panel is drawing cells itself or the symbol is unchanged.
			// Example: re-entering the same symbol with different case matches through
			// Compare.symbolEquals and stops here.
			if ((isClearFlag()) || (Compare.symbolEquals(t.getText(), getSymbol(row)))) {
				return;
			}
			setSaveFlag(true);
			repaintFlag = false;
			// The active row is converted to an absolute index on the current page before it is
			// stored. repaintFlag is cleared first, so the first VAX update for the new symbol is
			// drawn without change colouring.
			setSymbol(getIndex(getCurrentPage(), row), t.getText());
		}

	}
	public void keyReleased(KeyEvent e) {
	}
	public void keyTyped(KeyEvent e) {
	}
	// Load column setting from the local file
	public void loadColumnSettingFile() {
		// Reads one setting per line from the temp path. A missing file marks loading as done and
		// keeps the built-in layout. index starts at 1, so index-1 is the line count; three lines
		// give index 4 and an array of 3. Blank lines become a single space. LoadFilealready is
		// set only after setDefaultColumnSetting, so the saves that call chain triggers all return
		// early and do not rewrite the file being loaded. On an IO failure the flag stays false,
		// so saving stays disabled.
		FileReader fr = null;
		try {
			String filename = IFisScreenParameter.getSelf().getDefaultTempPath();
			String columnName = "\\" + SaveColumeName;
			String s;
            int index =1;
			Vector readstr = new Vector();
            File fl = new File(filename+columnName);
	        if (!fl.exists()) {
	        	LoadFilealready = true;
	        	return;
	        }
			fr = new FileReader(filename + columnName);
			if (fr != null){
				BufferedReader br = new BufferedReader(fr);
                int count = 0;
				while ((s = br.readLine()) != null) {
					readstr.addElement(s);
					System.out.println(s);
					index++;
				}
				br.close();
			}
			try{
			String[] settings = new String[index-1];
			for(int i=0; i<index-1;i++){
				settings[i] = new String();
				if(!StringUtils.blank((String)readstr.elementAt(i))){
				   settings[i] =(String)(readstr.elementAt(i));
				} else {
					settings[i] =" ";
				}
			}
			setDefaultColumnSetting(settings);
			LoadFilealready = true;
			}catch(Exception e){
				e.printStackTrace();
			}
		} catch (Exception e) {
			IFisSystem.println("Load ColumnSetting BestPrice === File IO Exception");
		}
	}
	/**
	 * Opens a bare AWT frame holding a panel sized to the panel and exits the JVM when the window
	 * closes.
	 */
	public static void main(String[] args) {
		try {
			Frame frame = new Frame();
			BestPricePanel aBestPricePanel = new BestPricePanel();
			frame.add("Center", aBestPricePanel);
			frame.setSize(aBestPricePanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Reads display options from the screen properties. RowsCount, MarketType, WindowStyle,
	 * ShowColorHighlightiTrade and SaveLocalColumnFile default to the current field values, and
	 * HighlightTime defaults to the screen-wide setting. setRowCount resizes the grids and history
	 * immediately, while showInput takes effect in getNewSymbolText.
	 */
	private void manageParameters() {
		setShowInput(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "Input", true));
		setShowHeader(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "Header", true));
		setRowCount(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getRowCount()));
		setMarketType(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "MarketType", getMarketType()));
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		setTextTravelDown(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "TextTravelDown", false));
		setVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "vaxStyle", false));
		setHighlightTime(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "HighlightTime", IFisScreenParameter.getSelf().getHighlightTime()));
		setShowColorHighlightiTrade(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowColorHighlightiTrade", isShowColorHighlightiTrade()));
		setSaveLocalColumnFile(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "SaveLocalColumnFile", isSaveLocalColumnFile()));

	}
	/**
	 * Moves the symbol input over a row, or hides it for a negative row. The y position adds one
	 * row height for the header; with rowHeight 20, row 2 gives 60. The field copies the cell's
	 * text and colours, or uses BASE1 for a blank cell. The panel takes focus first, unless order
	 * entry is active, and then the field. A negative row also sets activeRow to that value and
	 * deselects the grid.
	 */
	public void moveTextAuto(int row) {
		try {
			if (row >= 0) {
				getSecSymbolText().setVisible(true);
				selectFlag = true;
				int y = (row) * getStockGrid().getRowHeight() + getStockGrid().getRowHeight();
				setActiveRow(row);
				getSecSymbolText().setLocation(getSecSymbolText().getLocation().x, y);
				getSecSymbolText().setText(getStockGrid().getGridCell(row, 0));
				if (StringUtils.blank(getStockGrid().getGridCell(row, 0))) {
					getSecSymbolText().setBackground(getBackground("BASE1"));
					getSecSymbolText().setForeground(getForeground("BASE1"));
				} else {
					getSecSymbolText().setBackground(getStockGrid().getCellBackColor(row, 0));
					getSecSymbolText().setForeground(getStockGrid().getCellForeColor(row, 0));
				}
				if (!MainFrame.OrderEntryActive) {
					requestFocus();
				}

				getSecSymbolText().requestFocus();
				selectFlag = false;
			} else {
				setActiveRow(row);
				getSecSymbolText().setVisible(false);
				getStockGrid().deselectAllRows();
			}
			// Runs for both cases: the suggestion list is closed and selectedRow follows the row,
			// including -1.
			getSecSymbolText().setListVisible(false);
			setSelectedRow(row);
		} catch (Exception e) {
			IFisSystem.println("Exception at moveTextAuto");
			IFisSystem.println(e);
		}
	}
	// Applies the VAX-style column layout to the best price grid
	public void reOrganizeColumn(boolean isVax) {
		// Swaps in narrower price and wider edge columns. Passing false changes nothing.
		if (isVax) {
			String[] gridColumnSettings = {
				"|CENTER|CENTER|6|false|true|false|VARIABLEWIDTH",
				"|CENTER|CENTER|8|false|true|false|VARIABLEWIDTH",
				"|CENTER|CENTER|8|false|true|false|VARIABLEWIDTH",
				"VOLUME|RIGHT|CENTER|77|false|true|false|VARIABLEWIDTH",
				"BID|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
				"OFFER|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
				"VOLUME|RIGHT|CENTER|77|false|true|false|VARIABLEWIDTH",
				"|LEFT|CENTER|14|false|true|false|VARIABLEWIDTH"};

			getBestPriceGrid().setColumnSettings(gridColumnSettings);
			getBestPriceGrid().refresh();
		}

	}

	/**
	 * Puts the best price grid right after the stock grid and makes the panel exactly as wide as
	 * both grids and as tall as the best price grid.
	 */
	public void resize() {
		getSecSymbolText().resize();
		getBestPriceGrid().setLocation(getStockGrid().getSize().width, 0);
		int w = (getStockGrid().getSize().width + getBestPriceGrid().getSize().width);
		int h = getBestPriceGrid().getSize().height;
		setSize(w, h);
	}
	// Save column setting to the local file
	public void saveColumnSettingFile() {
        try{
        // Returns until loadColumnSettingFile has run, as explained for LoadFilealready. The file
        // is then overwritten with the unscaled active layout, one entry per line, after the
        // default folder is checked. IO errors are logged and otherwise ignored.
        if(!LoadFilealready) {
        	return;
        }
        String filename = IFisScreenParameter.getSelf().getDefaultTempPath();
        String columnName = "\\" + SaveColumeName;
        IFisScreenParameter.getSelf().checkDefaultPath();        // Check whether the default folder exists
        FileWriter fr = new FileWriter(filename + columnName);
        BufferedWriter br = new BufferedWriter(fr);
        String[] column = getResetColumnSetting(getColumnSettings());     
        for(int i=0; i<column.length; i++){
                 br.write(column[i]);
                 br.newLine();
           }
        br.close();
        }
        catch(Exception e){
        	IFisSystem.println("save columnsetting === File IO Exception");
        }
	}



	public void setActiveRow(int newActiveRow) {
		activeRow = newActiveRow;
	}
	public void setAllSymbolList(String[][] newAllSymbolList) {
		tmpAllSymbolList = newAllSymbolList;
	}
	private void setClearFlag(boolean newClearFlag) {
		clearFlag = newClearFlag;
	}
	/**
	 * Both fields point to the same array afterwards. The layout is written to disk at once,
	 * subject to the LoadFilealready gate.
	 */
	public void setColumnSettingDefault(String[] newColumnSetting) {
		columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
		try {
			saveColumnSettingFile();
		} catch (Exception e) {
			IFisSystem.println("Exception at setColumnSettingDefault");
			IFisSystem.println(e);

		}
	}
	/**
	 * Stores and saves the layout through setColumnSettingDefault, then has the column list reread
	 * it, so update and setFlagValue see the new column types.
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		try {
			setColumnSettingDefault(newColumnSettings);
			getColumnList().refreshColumnDataList();
			getColumnList().setColumnParameter();
		} catch (Exception e) {
			IFisSystem.println("Exception at setColumnSettings");
			IFisSystem.println(e);
		}
	}
	/**
	 * Clamps the page into range: with pageCount 3, a request for 5 becomes 2 and -1 becomes 0.
	 * The order matters: cancelRequest runs while currentPage still names the old page, so the old
	 * page's messages are the ones cancelled. The grid is cleared, and addRequest then subscribes
	 * the new page.
	 */
	public void setCurrentPage(int newCurrentPage) {
		if (newCurrentPage < 0) {
			newCurrentPage = 0;
		}
		if (newCurrentPage >= getPageCount()) {
			newCurrentPage = getPageCount() - 1;
		}
		if (currentPage == newCurrentPage) {
			return;
		}
		getBestPriceGrid().setSelectedCell(-1, -1);
		cancelRequest();
		clear();
		currentPage = newCurrentPage;
		addRequest();
	}
	/**
	 * Goes through setColumnSettings, which already saves, and then saves once more.
	 */
	public void setDefaultColumnSetting(String[] newColumnSetting) {
		setColumnSettings(newColumnSetting);
		try {
			saveColumnSettingFile();
		} catch (Exception e) {
			IFisSystem.println("Exception at setDefaultColumnSettings");
			IFisSystem.println(e);
		}

	}

	/**
	 * Fills only the StatusFlag and NewsFlag columns for one row. Outside VAX style the status
	 * shows, by priority, a suspend code, then a halt flag, then the designated flag, then the
	 * un-net-margin flag in red; otherwise it is blank. In VAX style a broker flag other than
	 * blank or 'N' shows 'F', then the suspend code. News shows 'N' when there is news or a
	 * notice. Any exception is logged and the remaining columns are skipped.
	 */
	private void setFlagValue(int row, Securities sec) {
		compare.setSec(sec);
		ColumnData cd = null;
		char xHightLight = 'O';
		try {
			sec.getMkstatus();
			if (!isVaxStyle()) {
				// The marker passed to compareV is lowercase 'o' when the security has a benefit
				// flag and uppercase 'O' otherwise. VAX style always uses 'O'.
				if (sec.getBenefit() != ' ') {
					xHightLight = 'o';
				} else {
					xHightLight = 'O';
				}

				for (int col = 0; col < getColumnList().size(); col++) {
					cd = getColumnList().getColumnData(col);
					if (cd != null) {
						if (cd.getType().equalsIgnoreCase("StatusFlag")) {
							boolean showUnNetMargin = false;
							if (SecurityFunction.checkSuspendFlag(sec, false) != OrderErrorMsg.NO_ERR) {
								compare.setText(sec.getSuspend());
							} else {
								String halt = SecurityFunction.getSecurityHaltFlag(sec.getSecSymbol());
								if (!StringUtils.blank(halt)) {
									compare.setText(halt);
								} else if (sec.getDesignated() != ' ') {
									compare.setText(sec.getDesignated());
								} else if (sec.getUnNetMarginFlag() != ' ') {
									compare.setText(sec.getUnNetMarginFlag());
									showUnNetMargin = true;
								} else {
									compare.setText(' ');
								}
							}
							if (showUnNetMargin) {
								compare.setForeground(Color.red);
							} else {
								compare.compareV(xHightLight);
							}
							compare.displayField(getBestPriceGrid(), row, col);
						} else if (cd.getType().equalsIgnoreCase("NewsFlag")) {
							if ((sec.getNews() == ' ') && (sec.getNotice() == ' ')) {
								compare.setText(' ');
							} else {
								compare.setText('N');
							}
							compare.compareV(xHightLight);

							compare.displayField(getBestPriceGrid(), row, col);
						}
					}
				}
			} else {
				for (int col = 0; col < getColumnList().size(); col++) {
					cd = getColumnList().getColumnData(col);
					if (cd != null) {
						if (cd.getType().equalsIgnoreCase("StatusFlag")) {
							if ((sec.getBrokerDS() != ' ') && (sec.getBrokerDS() != 'N')) {
								compare.setText('F');
							} else if (SecurityFunction.checkSuspendFlag(sec, false) != OrderErrorMsg.NO_ERR) {
								compare.setText(sec.getSuspend());
							} else {
								compare.setText(' ');
							}
							compare.compareV(xHightLight);
							compare.displayField(getBestPriceGrid(), row, col);
						} else if (cd.getType().equalsIgnoreCase("NewsFlag")) {
							if ((sec.getNews() == ' ') && (sec.getNotice() == ' ')) {
								compare.setText(' ');
							} else {
								compare.setText('N');
							}
							compare.compareV(xHightLight);

							compare.displayField(getBestPriceGrid(), row, col);
						}
					}
				}

			}
		} catch (Exception e) {
			IFisSystem.println("Exception at setFlagValue");
			IFisSystem.println(e);
		}
	}

	/**
	 * Reads the colour from the screen-wide "r,g,b" setting; the parameter is not consulted. A
	 * blank setting falls back to a built-in triple. A parse failure is logged and leaves the
	 * previous colour in place.
	 */
	public void setHighlightBackgroundiTrade(Color newHighlightBackgroundiTrade) {
		String HighlightBackground = IFisScreenParameter.getSelf().getHighlightBackgroundiTrade();
		try {
			if (StringUtils.blank(HighlightBackground)) {
				String[] oldBg = FieldsList.list("51,204,204", ',');
				HighlightBackgroundiTrade = new Color(StringUtils.strToInt(oldBg[0]), StringUtils.strToInt(oldBg[1]), StringUtils.strToInt(oldBg[2]));
			} else {
				String[] newBg = FieldsList.list(HighlightBackground, ',');
				HighlightBackgroundiTrade = new Color(StringUtils.strToInt(newBg[0]), StringUtils.strToInt(newBg[1]), StringUtils.strToInt(newBg[2]));
			}
		} catch (Exception e) {

			IFisSystem.println("Exception at HighlightBackground");
		}
	}

	/**
	 * Sets the colour only when the screen-wide setting is present. Otherwise the field keeps its
	 * previous value, which is null after initScreenVariable, and checkNewColorHighlight then
	 * keeps compare's own foreground.
	 */
	public void setHighlightForegroundiTrade(Color newHighlightForegroundiTrade) {
		String HighlightForeground = IFisScreenParameter.getSelf().getHighlightForegroundiTrade();
		try {
			if (!StringUtils.blank(HighlightForeground) && !StringUtils.blank(HighlightForeground)) {
				String[] newBg = FieldsList.list(HighlightForeground, ',');
				HighlightForegroundiTrade = new Color(StringUtils.strToInt(newBg[0]), StringUtils.strToInt(newBg[1]), StringUtils.strToInt(newBg[2]));
			}
		} catch (Exception e) {
			IFisSystem.println("Exception at HighlightForeground");
		}
	}
	public void setHighlightTime(int newHighlightTime) {
		highlightTime = newHighlightTime;
	}
	public void setMarketType(int newMarketType) {
		// Only 0 and 1 are accepted; anything else falls back to 0 and is logged.
		switch (newMarketType) {
			case 0 :
			case 1 :
				marketType = newMarketType;
				break;
			default :
				marketType = 0;
				IFisSystem.println("Invalid Market Type [" + newMarketType + "]");
				break;
		}
	}
	public void setNumberOfTable(int newNumberOfTable) {
		numberOfTable = newNumberOfTable;
	}
	private void setOldBid(int i, double newOldBid) {
		oldBid[i] = newOldBid;
	}
	private void setOldBidVolume(int i, double newOldBidVolume) {
		oldBidVolume[i] = newOldBidVolume;
	}
	private void setOldOffer(int i, double newOldOffer) {
		oldOffer[i] = newOldOffer;
	}
	private void setOldOfferVolume(int i, double newOldOfferVolumn) {
		oldOfferVolume[i] = newOldOfferVolumn;
	}
	/**
	 * Negative counts become 0. An unchanged count returns before computeItemsCount, so requests
	 * are not reissued.
	 */
	public void setPageCount(int newPageCount) {
		if (newPageCount < 0) {
			newPageCount = 0;
		}
		if (pageCount == newPageCount) {
			return;
		}
		pageCount = newPageCount;
		computeItemsCount();
	}
	/**
	 * Keeps the current list for setResume and clears the message of every slot on all pages.
	 */
	public void setPause() {
		tmpSymbolList = getSymbolList();
		for (int i = 0; i < getSymbolList().length; i++) {
			changeMessage(i, null);
		}
	}
	/**
	 * Turns painting of both grids off or on together. Callers switch it off around batch writes
	 * and back on at the end.
	 */
	public synchronized void setRepaint(boolean r) {
		getBestPriceGrid().setRepaint(r);
		getStockGrid().setRepaint(r);
	}
	public void setResume() {
		// Nothing is restored unless setPause ran first.
		if (tmpSymbolList != null) {
			setSymbols(tmpSymbolList);
		}
	}
	/**
	 * Order matters: computeItemsCount needs the new rowCount before the grids take the new row
	 * count. The history arrays are replaced, which drops all baselines. The symbol field is
	 * refreshed and the panel resized to fit.
	 */
	public void setRowCount(int newRowCount) {
		if (rowCount == newRowCount) {
			return;
		}
		rowCount = newRowCount;
		computeItemsCount();
		getBestPriceGrid().setNumberOfRows(newRowCount);
		getStockGrid().setNumberOfRows(newRowCount);

		oldBid = new double[newRowCount];
		oldBidVolume = new double[newRowCount];
		oldOffer = new double[newRowCount];
		oldOfferVolume = new double[newRowCount];

		getNewSymbolText();
		resize();
	}
	public void setSaveColumeName(String newSaveColumeName) {
		SaveColumeName = newSaveColumeName;
	}
	public void setSaveFlag(boolean newSaveFlag) {
		saveFlag = newSaveFlag;
	}
	public void setSaveLocalColumnFile(boolean newSaveLocalColumnFile) {
		SaveLocalColumnFile = newSaveLocalColumnFile;
	}
	/**
	 * Null is ignored and blank becomes "". Names starting with '.' are stored as "", so ".VALUE"
	 * is never kept as the security symbol.
	 */
	public void setSecSymbol(String newSecSymbol) {
		if (newSecSymbol == null) {
			return;
		}
		if (newSecSymbol.trim().equals("")) {
			secSymbol = "";
			return;
		}
		if (newSecSymbol.trim().substring(0, 1).equals(".")) {
			secSymbol = "";
		} else {
			secSymbol = newSecSymbol;
		}

	}
	public void setSecSymIndex(int newSecSymIndex) {
		secSymIndex = newSecSymIndex;
	}
	public void setSelectedRow(int newSelectedRow) {
		selectedRow = newSelectedRow;
	}
	/**
	 * Repaints every row whose symbol is an index or a fixed market indicator name from one
	 * MarketIndicator. Errors are caught row by row, so one bad row does not stop the rest.
	 * Painting is suspended for the whole pass.
	 */
	private void setSetValue(MarketIndicator mi) {

		ColumnData cd = null;
		if (mi == null) {
			return;
		}
		setRepaint(false);
		for (int row = 0; row < getRowCount(); row++) {
			try {
				String tempSymbol = getSymbol(row);
				if (tempSymbol != null) {
					MsgManager.getInstance().getSectorsTable();
					// Index rows: change is today's index value minus the previous one from the
					// previous-day hash, keyed by sector reference number. The percentage is left
					// at 0 when the previous value is 0. Example: today 1510 and previous 1500
					// give change 10 and about 0.67 percent. Nothing is drawn while the
					// previous-day hash is empty.
					if (SectorsTable.getIndexByName(tempSymbol) != null) {
						MsgManager.getInstance().getSectorsTable();
						Sector tempIndex = SectorsTable.getIndexByName(tempSymbol);
						Hashtable tmpHash = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getPrevMarketIndicator().getPrevMarketIndicatorHash();
						if (tmpHash.size() != 0) {
							MarketIndicator tmpMi = (MarketIndicator) tmpHash.get((int) tempIndex.getSectorRefNumber());
							MarketIndicator todayMi = (MarketIndicator) mi.getTodayMarketIndicatorHash().get((int) tempIndex.getSectorRefNumber());
							double prevIndex = tmpMi.getIndexValue();
							double change = todayMi.getIndexValue() - prevIndex;
							double pChange = 0;
							if (prevIndex != 0) {
								pChange = (change * 100) / prevIndex;
							}
							setClearFlag(true);
							setStockGridText(row, tempIndex.getSectorShort());
							// The stock cell colour is found by drawing compareU into best price
							// column 0, clearing that cell, and copying the colours it received to
							// the stock cell.
							compare.compareU(todayMi.getIndexValue(), prevIndex);
							compare.displayField(getBestPriceGrid(), row, 0);
							getBestPriceGrid().setGridCell(row, 0, null);
							setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row, 0));
							setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row, 0));
							setClearFlag(false);
							// The previous index value shown in this row, held in oldBid, is the
							// baseline for compareT. A zero baseline becomes 1, so the first value
							// is compared against 1.
							double preIndex = getOldBid(row);
							if (preIndex == 0) {
								preIndex = 1;
							}
							setOldBid(row, todayMi.getIndexValue());
							for (int col = 0; col < getColumnList().size(); col++) {
								cd = getColumnList().getColumnData(col);
								if (cd != null) {
									// Index rows reuse the bid columns: BidVolume shows the index
									// value, BidPrice the change and OfferPrice the percentage,
									// each through the highlighter.
									if (cd.getType().equalsIgnoreCase("BidVolume")) {
										compare.compareT(todayMi.getIndexValue(), preIndex);
										compare.setText(KnFormat.getDouble(todayMi.getIndexValue()));
										dpHighlight.displayField(compare, row, col);
									} else if (cd.getType().equalsIgnoreCase("BidPrice")) {
										compare.compareT(todayMi.getIndexValue(), preIndex);
										compare.setText(KnFormat.getIndex(change, tempIndex.getDecInPrice()));
										dpHighlight.displayField(compare, row, col);
									} else if (cd.getType().equalsIgnoreCase("OfferPrice")) {
										compare.compareT(todayMi.getIndexValue(), preIndex);
										compare.setText(KnFormat.getIndex(pChange, tempIndex.getDecInPrice()) + "%");
										dpHighlight.displayField(compare, row, col);
									}
								}
							}
						}
					} else {
						// Each fixed name shows one figure in the BidVolume column and colours its
						// stock cell by comparing 0 with the old index value. .VALUE formats the
						// total value to width 7 and stops scanning columns after the first
						// BidVolume.
						if (Compare.symbolEquals(tempSymbol, ".VALUE")) {
							setClearFlag(true);
							setStockGridText(row, ".VALUE");
							compare.compareU(0, mi.getOldSetIndexValue());
							compare.displayField(getBestPriceGrid(), row, 0);
							getBestPriceGrid().setGridCell(row, 0, null);
							setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row, 0));
							setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row, 0));
							setClearFlag(false);
							for (int col = 0; col < getColumnList().size(); col++) {
								cd = getColumnList().getColumnData(col);
								if (cd != null) {
									if (cd.getType().equalsIgnoreCase("BidVolume")) {
										compare.compareT(mi.getSetIndexValue(), mi.getOldSetIndexValue());
										compare.setText(KnFormat.getDtoS(mi.getTotalValue(), 7));
										compare.displayField(getBestPriceGrid(), row, col);
										break;
									}

								}
							}
						} else if (Compare.symbolEquals(tempSymbol, ".SHARES")) {
							// .SHARES, .TRADES, .UP, .DOWN and .NOCHG show total shares, total
							// trades and the counts of advancing, declining and unchanged stocks,
							// with no decimals. These branches keep scanning after a match, so
							// every BidVolume column is filled.
							setClearFlag(true);
							setStockGridText(row, ".SHARES");
							compare.compareU(0, mi.getOldSetIndexValue());
							compare.displayField(getBestPriceGrid(), row, 0);
							getBestPriceGrid().setGridCell(row, 0, null);
							setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row, 0));
							setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row, 0));
							setClearFlag(false);
							for (int col = 0; col < getColumnList().size(); col++) {
								cd = getColumnList().getColumnData(col);
								if (cd != null) {
									if (cd.getType().equalsIgnoreCase("BidVolume")) {
										compare.compareT(mi.getSetIndexValue(), mi.getOldSetIndexValue());
										compare.setText(KnFormat.getDouble(mi.getTotalShares(), 0));
										compare.displayField(getBestPriceGrid(), row, col);
									}
								}
							}
						} else if (Compare.symbolEquals(tempSymbol, ".TRADES")) {
							setClearFlag(true);
							setStockGridText(row, ".TRADES");
							compare.compareU(0, mi.getOldSetIndexValue());
							compare.displayField(getBestPriceGrid(), row, 0);
							getBestPriceGrid().setGridCell(row, 0, null);
							setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row, 0));
							setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row, 0));
							setClearFlag(false);
							for (int col = 0; col < getColumnList().size(); col++) {
								cd = getColumnList().getColumnData(col);
								if (cd != null) {
									if (cd.getType().equalsIgnoreCase("BidVolume")) {
										compare.compareT(mi.getSetIndexValue(), mi.getOldSetIndexValue());
										compare.setText(KnFormat.getDouble(mi.getTotalTrades(), 0));
										compare.displayField(getBestPriceGrid(), row, col);
									}
								}
							}
						} else if (Compare.symbolEquals(tempSymbol, ".UP")) {
							setClearFlag(true);
							setStockGridText(row, ".UP");
							compare.compareU(0, mi.getOldSetIndexValue());
							compare.displayField(getBestPriceGrid(), row, 0);
							getBestPriceGrid().setGridCell(row, 0, null);
							setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row, 0));
							setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row, 0));
							setClearFlag(false);
							for (int col = 0; col < getColumnList().size(); col++) {
								cd = getColumnList().getColumnData(col);
								if (cd != null) {
									if (cd.getType().equalsIgnoreCase("BidVolume")) {
										compare.compareT(mi.getSetIndexValue(), mi.getOldSetIndexValue());
										compare.setText(KnFormat.getDouble(mi.getAdvanceStock(), 0));
										compare.displayField(getBestPriceGrid(), row, col);
									}
								}
							}

						} else if (Compare.symbolEquals(tempSymbol, ".DOWN")) {
							setClearFlag(true);
							setStockGridText(row, ".DOWN");
							compare.compareU(0, mi.getOldSetIndexValue());
							compare.displayField(getBestPriceGrid(), row, 0);
							getBestPriceGrid().setGridCell(row, 0, null);
							setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row, 0));
							setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row, 0));
							setClearFlag(false);
							for (int col = 0; col < getColumnList().size(); col++) {
								cd = getColumnList().getColumnData(col);
								if (cd != null) {
									if (cd.getType().equalsIgnoreCase("BidVolume")) {
										compare.compareT(mi.getSetIndexValue(), mi.getOldSetIndexValue());
										compare.setText(KnFormat.getDouble(mi.getDeclineStock(), 0));
										compare.displayField(getBestPriceGrid(), row, col);
									}
								}
							}

						} else if (Compare.symbolEquals(tempSymbol, ".NOCHG")) {
							setClearFlag(true);
							setStockGridText(row, ".NOCHG");
							compare.compareU(0, mi.getOldSetIndexValue());
							compare.displayField(getBestPriceGrid(), row, 0);
							getBestPriceGrid().setGridCell(row, 0, null);
							setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row, 0));
							setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row, 0));
							setClearFlag(false);
							for (int col = 0; col < getColumnList().size(); col++) {
								cd = getColumnList().getColumnData(col);
								if (cd != null) {
									if (cd.getType().equalsIgnoreCase("BidVolume")) {
										compare.compareT(mi.getSetIndexValue(), mi.getOldSetIndexValue());
										compare.setText(KnFormat.getDouble(mi.getNoChangeStock(), 0));
										compare.displayField(getBestPriceGrid(), row, col);
									}
								}
							}

						} else if (Compare.symbolEquals(tempSymbol, ".UVOL")) {
							// .UVOL, .DVOL and .NVOL show up, down and unchanged volume in the
							// same way.
							setClearFlag(true);
							setStockGridText(row, ".UVOL");
							compare.compareU(0, mi.getOldSetIndexValue());
							compare.displayField(getBestPriceGrid(), row, 0);
							getBestPriceGrid().setGridCell(row, 0, null);
							setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row, 0));
							setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row, 0));
							setClearFlag(false);
							for (int col = 0; col < getColumnList().size(); col++) {
								cd = getColumnList().getColumnData(col);
								if (cd != null) {
									if (cd.getType().equalsIgnoreCase("BidVolume")) {
										compare.compareT(mi.getSetIndexValue(), mi.getOldSetIndexValue());
										compare.setText(KnFormat.getDouble(mi.getUpVolume(), 0));
										compare.displayField(getBestPriceGrid(), row, col);
									}
								}
							}

						} else if (Compare.symbolEquals(tempSymbol, ".DVOL")) {
							setClearFlag(true);
							setStockGridText(row, ".DVOL");
							compare.compareU(0, mi.getOldSetIndexValue());
							compare.displayField(getBestPriceGrid(), row, 0);
							getBestPriceGrid().setGridCell(row, 0, null);
							setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row, 0));
							setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row, 0));
							setClearFlag(false);
							for (int col = 0; col < getColumnList().size(); col++) {
								cd = getColumnList().getColumnData(col);
								if (cd != null) {
									if (cd.getType().equalsIgnoreCase("BidVolume")) {
										compare.compareT(mi.getSetIndexValue(), mi.getOldSetIndexValue());
										compare.setText(KnFormat.getDouble(mi.getDownVolume(), 0));
										compare.displayField(getBestPriceGrid(), row, col);
									}
								}
							}
						} else if (Compare.symbolEquals(tempSymbol, ".NVOL")) {
							setClearFlag(true);
							setStockGridText(row, ".NVOL");
							compare.compareU(0, mi.getOldSetIndexValue());
							compare.displayField(getBestPriceGrid(), row, 0);
							getBestPriceGrid().setGridCell(row, 0, null);
							setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row, 0));
							setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row, 0));
							setClearFlag(false);
							for (int col = 0; col < getColumnList().size(); col++) {
								cd = getColumnList().getColumnData(col);
								if (cd != null) {
									if (cd.getType().equalsIgnoreCase("BidVolume")) {
										compare.compareT(mi.getSetIndexValue(), mi.getOldSetIndexValue());
										compare.setText(KnFormat.getDouble(mi.getNoChangeVolume(), 0));
										compare.displayField(getBestPriceGrid(), row, col);
									}
								}
							}

						}
					}
				}
			} catch (Exception e) {
				IFisSystem.println("Exception in BestPricePanel : setSetValue");
				IFisSystem.println(e);

			}
		}

		setRepaint(true);
	}
	public void setShowColorHighlightiTrade(boolean newShowColorHighlightiTrade) {
		ShowColorHighlightiTrade = newShowColorHighlightiTrade;
	}
	public void setShowColorSameDOS(boolean newShowColorSameDOS) {
		ShowColorSameDOS = newShowColorSameDOS;
	}
	/**
	 * Only the best price grid header is toggled; the stock grid keeps its header. resize then
	 * refits the panel.
	 */
	public void setShowHeader(boolean newShowHeader) {
		showHeader = newShowHeader;
		getBestPriceGrid().setShowHeader(newShowHeader);
		resize();
	}
	/**
	 * Only stores the flag; getNewSymbolText is what enables or disables the field from it.
	 */
	public void setShowInput(boolean newShowInput) {
		if (showInput == newShowInput) {
			return;
		}
		showInput = newShowInput;
	}
	public void setStockGridBackColor(int row, Color color) {
		getStockGrid().setCellBackColor(row, 0, color);
	}
	public void setStockGridForeColor(int row, Color color) {
		getStockGrid().setCellForeColor(row, 0, color);
	}
	public void setStockGridText(int row, String txt) {
		getStockGrid().setGridCell(row, 0, txt);
	}
	/**
	 * Stores one symbol at an absolute index and switches its subscription. An index past the list
	 * capacity, or a symbol isValidSec rejects, is ignored. On the current page the row is cleared
	 * before the equality check, so re-entering the same symbol still blanks that row until the
	 * next update arrives. The entry is stored trimmed.
	 */
	public void setSymbol(int i, String sym) {
		if (i >= getPageCount() * getRowCount())
			return;
		// Grows or shrinks the list first if rowCount or pageCount changed since it was last
		// sized.
		if (getSymbolList() == null || getSymbolList().length != (getRowCount()) * (getPageCount())) {
			computeItemsCount();
		}
		if (!isValidSec(sym)) {
			return;
		}
		if (i >= getIndex(getCurrentPage(), 0) && i < getIndex(getCurrentPage() + 1, 0)) {
			clearRow(i - getIndex(getCurrentPage(), 0));
		}
		String oldSymbol = getSymbol(i);
		if (Compare.symbolEquals(oldSymbol, sym)) {
			return;
		}

		try {
			if (sym == null) {
				getSymbolList()[i] = null;
			} else {
				getSymbolList()[i] = sym.trim();
			}
			// A blank entry drops the message and cancels an old branch subscription when no other
			// table slot holds a second copy of that name. It also clears the matching
			// tmpAllSymbolList slot.
			if (sym == null || sym.trim().equals("")) {
				changeMessage(i, null);
				if (isValidBranchName(oldSymbol) && !hasMoreDotBranchInGrid(oldSymbol)) {
					getScreen().addRequest(cancelATy(oldSymbol));
				}
				clearTmpAllSymbolList(i);
			} else if (sym.trim().substring(0, 1).equals(".") || sym.trim().substring(0, 1).equals("#")) {
				if (isValidFixSector(sym)) {
					changeMessage(i, null);
					if (getMarketType() != 1) {
						setSetValue(getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator());
					} else {
						setSetValue(getScreen().getApplet().getMsgM().getSMEMarketIndicatorTable().getTodayMarketIndicator());
					}
				} else if (isValidBranchName(sym)) {
					changeMessage(i, null);
					getScreen().addRequest(generateATy(sym));

					getStockGrid().setCellBackColor(i, 0, getBackground("BASE1"));
					getStockGrid().setCellForeColor(i, 0, getForeground("BASE3"));
					getStockGrid().setGridCell(i, 0, sym);
				} else {
					if (isValidBranchName(oldSymbol) && !hasMoreDotBranchInGrid(oldSymbol)) {
						getScreen().addRequest(cancelATy(oldSymbol));
					}
					changeMessage(i, generateASI(sym));
				}
			} else {
				// Plain symbols become A00 requests, after any branch subscription of the old
				// symbol is released under the same rule as above.
				if (isValidBranchName(oldSymbol) && !hasMoreDotBranchInGrid(oldSymbol)) {
					getScreen().addRequest(cancelATy(oldSymbol));
				}
				changeMessage(i, generateA00(sym));
			}
		} catch (Exception e) {
			IFisSystem.println("Exception at setSymbol");
			IFisSystem.println(e);
		}
	}
	/**
	 * Replaces the list without issuing or cancelling any request.
	 */
	public void setSymbolList(String[] list) {
		symbolList = list;
	}
	/**
	 * Replaces the list and issues requests for every non-blank entry, without clearing rows or
	 * cancelling old messages. Only a leading '.' is special here. Names that are neither indexes
	 * nor fixed names become ATy requests when they are branches, or ASI otherwise. Each index or
	 * fixed name repaints all rows from the indicator table for the market type. Everything else
	 * becomes A00.
	 */
	public void setSymbols(String[] newSymbolList) {
		if (newSymbolList == null) {
			return;
		}
		symbolList = newSymbolList;
		for (int i = 0; i < newSymbolList.length; i++) {
			if (newSymbolList[i] == null || Compare.equalsIgnoreCase(newSymbolList[i], "")) {
				continue;
			}
			String sym = newSymbolList[i].trim();
			if (sym.substring(0, 1).equals(".")) {
				MsgManager.getInstance().getSectorsTable();
				if (SectorsTable.getIndexByName(sym) == null && !Compare.symbolEquals(sym, ".VALUE") && !Compare.symbolEquals(sym, ".SHARES") && !Compare.symbolEquals(sym, ".TRADES") && !Compare.symbolEquals(sym, ".UP") && !Compare.symbolEquals(sym, ".DOWN") && !Compare.symbolEquals(sym, ".NOCHG") && !Compare.symbolEquals(sym, ".UVOL") && !Compare.symbolEquals(sym, ".DVOL") && !Compare.symbolEquals(sym, ".NVOL")) {
					if (isValidBranchName(sym)) {
						getScreen().addRequest(generateATy(sym));
						getStockGrid().setCellBackColor(i, 0, getBackground("BASE1"));
						getStockGrid().setCellForeColor(i, 0, getForeground("BASE3"));
						getStockGrid().setGridCell(i, 0, sym);
					} else {
						changeMessage(i, generateASI(sym));
					}

				} else if (getMarketType() != 1) {
					setSetValue(getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator());
				} else {
					setSetValue(getScreen().getApplet().getMsgM().getSMEMarketIndicatorTable().getTodayMarketIndicator());
				}
			} else {
				changeMessage(i, generateA00(sym));
			}
		}
	}

	public void setTextTravelDown(boolean newTextTravelDown) {
		textTravelDown = newTextTravelDown;
	}
	public void setVaxStyle(boolean newVaxStyle) {
		vaxStyle = newVaxStyle;
	}
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	/**
	 * The row comes from the y position below the header. Example: header 20, row height 18 and y
	 * 60 give (60-20)/18 = 2. OrderEntryActive is cleared first, so moveTextAuto lets the panel
	 * take focus.
	 */
	public void stockGrid_MousePressed(MouseEvent mouseEvent) {
		MainFrame.OrderEntryActive = false;
		int row = (mouseEvent.getY() - getStockGrid().getHeaderHeight()) / getStockGrid().getRowHeight();
		// Hide the symbol input of the other tables on the screen
		if (bestPriceScreen != null) {
			for (int i = 0; i < bestPriceScreen.getTablesCount(); i++) {
				if (!bestPriceScreen.getBestPricePanelList()[i].equals(this)) {
					bestPriceScreen.getBestPricePanelList()[i].moveTextAuto(-1);
				}
			}
		}
		moveTextAuto(row);
	}
	public void stopHighLightThread() {
	}
	/**
	 * Blank names count as 0. The key uses the same trim and upper-case as the counters.
	 */
	private int symbolGetCount(String sym) {
		if (sym == null || sym.trim().equals("")) {
			return 0;
		}
		Integer count = (Integer) symbolCount.get(sym.trim().toUpperCase());
		if (count != null) {
			return count.intValue();
		} else {
			return 0;
		}
	}

	/**
	 * Each observable is parsed as security data, sector data and RTy, and anything that is none
	 * of these is ignored. Because && binds tighter than ||, security data is dropped unless its
	 * last message type is R00, and sector data unless it is RSI. Each kind then repaints only
	 * rows whose symbol matches, comparing against the first visible rows of symbolList.
	 */
	public void update(Observable o) {
		ColumnData cd = null;
		Securities sec = null;
		Sector sector = null;
		SecurityData sd = SecurityData.parse(o);
		SectorData std = SectorData.parse(o);
		RTy rty = RTy.parse(o);
		if (sd == null && std == null && rty == null) {
			return;
		}
		if (sd != null && !sd.getLastUpdatedMsgType().equalsIgnoreCase("R00") || std != null && !std.getLastUpdatedMsgType().equalsIgnoreCase("RSI")) {
			return;
		}

		setRepaint(false);
		try {
			// A security number missing from SecuritiesTable ends the update.
			if (sd != null) {
				sec = SecuritiesTable.getSecByNumber(sd.getSecNumber());
				if (sec == null) {
					return;
				}
				MarketStatus mk = sec.getMkstatus();

				// Non-VAX path. The stock cell is coloured from last sale against close, by
				// compareUDos when ShowColorSameDOS is set and by compareS otherwise.
				if (!isVaxStyle()) {
					String secSymbol = sec.getSecSymbol().trim();
					compare.setSec(sec);
					for (int row = 0; row < getRowCount(); row++) {
						if (getSymbol(row) != null && !getSymbol(row).trim().equals("")) {
							if (Compare.symbolEquals(secSymbol, getSymbol(row))) {
								setClearFlag(true);
								compare.setText(secSymbol);
								if (isShowColorSameDOS()) {
									compare.compareUDos(sd.getLastSale(), sec.getClosePrice(), false);
								} else {
									compare.compareS(sd.getLastSale(), sec.getClosePrice());
								}
								compare.displayField(getStockGrid(), row, 0);
								setClearFlag(false);
								double preBid = getOldBid(row);
								double preOffer = getOldOffer(row);
								double preVolBid = getOldBidVolume(row);
								double preVolOffer = getOldOfferVolume(row);
								// A bid price that moved makes the volume baseline 1, so volume
								// colour never compares share counts at two different prices.
								// Example: bid 10.0 x 5000 followed by bid 10.0 x 3000 with the
								// cancel flag set keeps the price, and 5000 > 3000 turns the
								// baseline to -1.
								if ((preBid != sd.getTopPrice(0).getBidPrice())) {
									preVolBid = 1; // reset value
								}
								if ((preOffer != sd.getTopPrice(0).getOfferPrice())) {
									preVolOffer = 1; // reset value
								}
								if (sd.getTopPrice(0).getBidCancel() && preBid == sd.getTopPrice(0).getBidPrice()) {
									if (preVolBid > sd.getTopPrice(0).getBidShares()) {
										preVolBid = -1;
									}
								}
								if (sd.getTopPrice(0).getOfferCancel() && preOffer == sd.getTopPrice(0).getOfferPrice()) {
									if (preVolOffer > sd.getTopPrice(0).getOfferShares()) {
										preVolOffer = -1;
									}
								}
								// History is overwritten before the columns are drawn. The columns
								// use the local copies taken just above.
								setOldBid(row, sd.getTopPrice(0).getBidPrice());
								setOldOffer(row, sd.getTopPrice(0).getOfferPrice());
								setOldBidVolume(row, sd.getTopPrice(0).getBidShares());
								setOldOfferVolume(row, sd.getTopPrice(0).getOfferShares());

								setFlagValue(row, sec);
								for (int col = 0; col < getColumnList().size(); col++) {
									cd = getColumnList().getColumnData(col);
									// compareU of last sale against close is reset before every
									// column, so a column that sets no colour of its own gets that
									// one.
									compare.compareU(sd.getLastSale(), sec.getClosePrice());
									if (cd != null) {
										if (cd.getType().equalsIgnoreCase("LastTradeFlag")) {
											compare.notCompare();
											compare.setText(sd.getLastSaleChange());
											compare.displayField(getBestPriceGrid(), row, col);
										} else if (cd.getType().equalsIgnoreCase("BidVolume")) {
											if (isShowColorSameDOS()) {
												if (preVolBid == 0) {
													preVolBid = 1;
												}
												compare.compareTDos(sd.getTopPrice(0).getBidShares(), preVolBid, sd.getTopPrice(0).getBidPrice(), sec.getClosePrice());
											} else {
												if (preVolBid == 0) {
													compare.notCompare();
												} else
													compare.compareT(sd.getTopPrice(0).getBidShares(), preVolBid);
											}
											compare.setText(KnFormat.getDtoS2(sd.getTopPrice(0).getBidShares(), 8));

											dpHighlight.displayField(compare, row, col);
										} else if (cd.getType().equalsIgnoreCase("BidPrice")) {
											// Shares with a zero bid price show market condition
											// text from the status code instead of a price. A zero
											// previous bid becomes 1 for compareT.
											if ((sd.getTopPrice(0).getBidShares() != 0) && (sd.getTopPrice(0).getBidPrice() == 0)) {
												if (isShowColorSameDOS()) {
													compare.compareUDos(sd.getTopPrice(0).getBidPrice(), sec.getClosePrice(), false);
												} else {
													compare.notCompare();
												}

												char mktStatus = mk.getScCode();
												compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
											} else {
												if (preBid == 0) {
													preBid = 1;
												}
												if (isShowColorSameDOS()) {
													compare.compareUDos(sd.getTopPrice(0).getBidPrice(), sec.getClosePrice(), false);
												} else {
													compare.compareT(sd.getTopPrice(0).getBidPrice(), preBid);
												}
												compare.setText(KnFormat.getPriceDR(sd.getTopPrice(0).getBidPrice(), sec.getSecType(), sec.getDecInPrice()));
											}
											dpHighlight.displayField(compare, row, col);

										} else if (cd.getType().equalsIgnoreCase("OfferPrice")) {
											if ((sd.getTopPrice(0).getOfferShares() != 0) && (sd.getTopPrice(0).getOfferPrice() == 0)) {
												if (isShowColorSameDOS()) {
													compare.compareUDos(sd.getTopPrice(0).getOfferPrice(), sec.getClosePrice(), false);
												} else {
													compare.notCompare();
												}
												char mktStatus = mk.getScCode();
												compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
											} else {
												if (preOffer == 0) {
													preOffer = 1;
												}
												if (isShowColorSameDOS()) {
													compare.compareUDos(sd.getTopPrice(0).getOfferPrice(), sec.getClosePrice(), false);
												} else {
													compare.compareT(sd.getTopPrice(0).getOfferPrice(), preOffer);
												}
												compare.setText(KnFormat.getPriceDR(sd.getTopPrice(0).getOfferPrice(), sec.getSecType(), sec.getDecInPrice()));
											}
											dpHighlight.displayField(compare, row, col);

										} else if (cd.getType().equalsIgnoreCase("OfferVolume")) {
											if (isShowColorSameDOS()) {
												if (preVolOffer == 0) {
													preVolOffer = 1;
												}
												compare.compareTDos(sd.getTopPrice(0).getOfferShares(), preVolOffer, sd.getTopPrice(0).getOfferPrice(), sec.getClosePrice());
											} else {
												if (preVolOffer == 0) {
													compare.notCompare();
												} else
													compare.compareT(sd.getTopPrice(0).getOfferShares(), preVolOffer);
											}
											compare.setText(KnFormat.getDtoS2(sd.getTopPrice(0).getOfferShares(), 8));

											dpHighlight.displayField(compare, row, col);
										} else if (cd.getType().equalsIgnoreCase("Last")) {
											compare.setText(KnFormat.getDtoS_Value(sd.getLastSale(), 7, sec.getDecInPrice()));
											compare.displayField(getBestPriceGrid(), row, col);
										} else if (cd.getType().equalsIgnoreCase("Change")) {
											// Compare.equals returns nonzero when the values
											// differ. Change is 0 while the last sale is still 0,
											// and percent is 0 when the close is 0. Example: last
											// 10.5 and close 10 give "+0.5..." and 5.
											double change = Compare.equals(sd.getLastSale(), 0) != 0 ? (sd.getLastSale() - sec.getClosePrice()) : 0;
											compare.setText((change > 0 ? "+" : "") + KnFormat.getDtoS_Value(change, 7, sec.getDecInPrice()));
											compare.displayField(getBestPriceGrid(), row, col);
										} else if (cd.getType().equalsIgnoreCase("PercentChange")) {
											double change = Compare.equals(sd.getLastSale(), 0) != 0 ? (sd.getLastSale() - sec.getClosePrice()) : 0;
											change = Compare.equals(sec.getClosePrice(), 0) != 0 ? (change / sec.getClosePrice()) * 100 : 0;
											compare.setText(KnFormat.getDtoS_Value(change, 7, sec.getDecInPrice()));
											compare.displayField(getBestPriceGrid(), row, col);
										} else if (cd.getType().equalsIgnoreCase("High")) {
											compare.setText(KnFormat.getDtoS_Value(sd.getHigh(), 7, sec.getDecInPrice()));
											compare.displayField(getBestPriceGrid(), row, col);
										} else if (cd.getType().equalsIgnoreCase("Low")) {
											compare.setText(KnFormat.getDtoS_Value(sd.getLow(), 7, sec.getDecInPrice()));
											compare.displayField(getBestPriceGrid(), row, col);
										} else if (cd.getType().equalsIgnoreCase("Average")) {
											if (sd.getSETAvgPrice() != 0) {
												compare.setText(KnFormat.getDtoS_Value(sd.getSETAvgPrice(), 7, sec.getDecInPrice()));
											} else {
												compare.setText("");
											}
											compare.displayField(getBestPriceGrid(), row, col);
										}
									}
								}
							}
						}
					}
				} else {
					// VAX path. History is updated first, then setFlagValue runs, then each cell
					// is compared with the text it already shows to decide whether it changed.
					String secSymbol = sec.getSecSymbol().trim();
					compare.setSec(sec);
					for (int row = 0; row < getRowCount(); row++) {
						try {
							String tempSymbol = getSymbol(row);
							if (tempSymbol != null && !tempSymbol.trim().equals("")) {
								if (Compare.symbolEquals(secSymbol, tempSymbol)) {
									double preBid = getOldBid(row);
									double preOffer = getOldOffer(row);
									double preVolBid = getOldBidVolume(row);
									double preVolOffer = getOldOfferVolume(row);
									setOldBid(row, sd.getTopPrice(0).getBidPrice());
									setOldOffer(row, sd.getTopPrice(0).getOfferPrice());
									setOldBidVolume(row, sd.getTopPrice(0).getBidShares());
									setOldOfferVolume(row, sd.getTopPrice(0).getOfferShares());
									setFlagValue(row, sec);
									boolean changeFlag = false;
									// changeFlag is true only when all four previous values are
									// nonzero and at least one of bid, offer or their shares
									// moved. It is forced false until repaintFlag has been set by
									// an earlier update.
									if (preBid != 0 && preOffer != 0 && preVolBid != 0 && preVolOffer != 0
											&& (sd.getTopPrice(0).getBidShares() != preVolBid || sd.getTopPrice(0).getBidPrice() != preBid || sd.getTopPrice(0).getOfferPrice() != preOffer || sd.getTopPrice(0).getOfferShares() != preVolOffer)) {
										changeFlag = true;
									}
									if (!repaintFlag) {
										changeFlag = false;
									}
									setClearFlag(true);
									boolean chkchange = false;
									compare.setText(secSymbol);
									compare.compareTVax(sd.getLastSale(), sec.getClosePrice(), changeFlag);
									dpHighlightStock.displayField(compare, row, 0);
									setClearFlag(false);
									for (int col = 0; col < getColumnList().size(); col++) {
										try {
										cd = getColumnList().getColumnData(col);
										if (cd != null) {
											compare.compareTVax(sd.getLastSale(), sec.getClosePrice(), changeFlag);
											if (cd.getType().equalsIgnoreCase("LastTradeFlag")) {
												compare.setText(sd.getLastSaleChange());
												compare.compareTVax(sd.getLastSale(), sec.getClosePrice(), changeFlag);
												dpHighlight.displayField(compare, row, col);
											} else if (cd.getType().equalsIgnoreCase("BidVolume")) {
												// chkchange compares the shown cell text with the
												// newly formatted text through CheckValueChange. In
												// INV mode with iTrade highlighting it routes the
												// cell through checkNewColorHighlight, and the
												// volume columns get a white foreground.
												if (!CheckValueChange(getBestPriceGrid().getGridCell(row, col), KnFormat.getDtoS2(sd.getTopPrice(0).getBidShares(), 8))) {
													chkchange = true;
												} else {
													chkchange = false;
												}
												if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowColorHighlightiTrade()) {
													compare.setForeground(Color.white);
												} else {
													compare.compareTVax(sd.getTopPrice(0).getBidPrice(), sec.getClosePrice(), changeFlag);
												}
												compare.setText(KnFormat.getDtoS2(sd.getTopPrice(0).getBidShares(), 8));
												if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowColorHighlightiTrade() && chkchange) {
													checkNewColorHighlight(compare, row, col);
												} else {
													dpHighlight.displayField(compare, row, col);
												}
											} else if (cd.getType().equalsIgnoreCase("BidPrice")) {
												if (!CheckValueChange(getBestPriceGrid().getGridCell(row, col), KnFormat.getPrice(sd.getTopPrice(0).getBidPrice()))) {
													chkchange = true;
												} else {
													chkchange = false;
												}
												if ((sd.getTopPrice(0).getBidShares() != 0) && (sd.getTopPrice(0).getBidPrice() == 0)) {
													compare.notCompare();
													char mktStatus = mk.getScCode();
													compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
												} else {
													compare.compareTVax(sd.getTopPrice(0).getBidPrice(), sec.getClosePrice(), changeFlag);
													compare.setText(KnFormat.getPriceDR(sd.getTopPrice(0).getBidPrice(), sec.getSecType(), sec.getDecInPrice()));
												}
												if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowColorHighlightiTrade() && chkchange) {
													checkNewColorHighlight(compare, row, col);
												} else {
													dpHighlight.displayField(compare, row, col);
												}
											} else if (cd.getType().equalsIgnoreCase("OfferPrice")) {
												if (!CheckValueChange(getBestPriceGrid().getGridCell(row, col), KnFormat.getPrice(sd.getTopPrice(0).getOfferPrice()))) {
													chkchange = true;
												} else {
													chkchange = false;
												}
												if ((sd.getTopPrice(0).getOfferShares() != 0) && (sd.getTopPrice(0).getOfferPrice() == 0)) {
													compare.notCompare();
													char mktStatus = mk.getScCode();
													compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
												} else {
													compare.compareTVax(sd.getTopPrice(0).getOfferPrice(), sec.getClosePrice(), changeFlag);
													compare.setText(KnFormat.getPriceDR(sd.getTopPrice(0).getOfferPrice(), sec.getSecType(), sec.getDecInPrice()));
												}
												if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowColorHighlightiTrade() && chkchange) {
													checkNewColorHighlight(compare, row, col);
												} else {
													dpHighlight.displayField(compare, row, col);
												}
											} else if (cd.getType().equalsIgnoreCase("OfferVolume")) {
												if (!CheckValueChange(getBestPriceGrid().getGridCell(row, col), KnFormat.getDtoS2(sd.getTopPrice(0).getOfferShares(), 8))) {
													chkchange = true;
												} else {
													chkchange = false;
												}
												if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowColorHighlightiTrade()) {
													compare.setForeground(Color.white);
												} else {
													compare.compareTVax(sd.getTopPrice(0).getOfferPrice(), sec.getClosePrice(), changeFlag);
												}
												compare.setText(KnFormat.getDtoS2(sd.getTopPrice(0).getOfferShares(), 8));
												if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowColorHighlightiTrade() && chkchange) {
													checkNewColorHighlight(compare, row, col);
												} else {
													dpHighlight.displayField(compare, row, col);
												}
											} else if (cd.getType().equalsIgnoreCase("Last")) {
												if (!CheckValueChange(getBestPriceGrid().getGridCell(row, col), KnFormat.getDtoS_Value(sd.getLastSale(), 7, sec.getDecInPrice()))) {
													chkchange = true;
												} else {
													chkchange = false;
												}
												compare.setText(KnFormat.getDtoS_Value(sd.getLastSale(), 7, sec.getDecInPrice()));
												compare.displayField(getBestPriceGrid(), row, col);
												if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowColorHighlightiTrade() && chkchange) {
													checkNewColorHighlight(compare, row, col);
												}
											} else if (cd.getType().equalsIgnoreCase("Change")) {
												double change = Compare.equals(sd.getLastSale(), 0) != 0 ? (sd.getLastSale() - sec.getClosePrice()) : 0;
												if (!CheckValueChange(getBestPriceGrid().getGridCell(row, col), (change > 0 ? "+" : "") + KnFormat.getDtoS_Value(change, 7, sec.getDecInPrice()))) {
													chkchange = true;
												} else {
													chkchange = false;
												}
												compare.setText((change > 0 ? "+" : "") + KnFormat.getDtoS_Value(change, 7, sec.getDecInPrice()));
												compare.displayField(getBestPriceGrid(), row, col);
												if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowColorHighlightiTrade() && chkchange) {
													checkNewColorHighlight(compare, row, col);
												}
											} else if (cd.getType().equalsIgnoreCase("PercentChange")) {
												double change = Compare.equals(sd.getLastSale(), 0) != 0 ? (sd.getLastSale() - sec.getClosePrice()) : 0;
												change = Compare.equals(sec.getClosePrice(), 0) != 0 ? (change / sec.getClosePrice()) * 100 : 0;
												if (!CheckValueChange(getBestPriceGrid().getGridCell(row, col), KnFormat.getDtoS_Value(change, 7, sec.getDecInPrice()))) {
													chkchange = true;
												} else {
													chkchange = false;
												}
												compare.setText(KnFormat.getDtoS_Value(change, 7, sec.getDecInPrice()));
												compare.displayField(getBestPriceGrid(), row, col);
												if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowColorHighlightiTrade() && chkchange) {
													checkNewColorHighlight(compare, row, col);
												}
											} else if (cd.getType().equalsIgnoreCase("High")) {
												if (!CheckValueChange(getBestPriceGrid().getGridCell(row, col), KnFormat.getDtoS_Value(sd.getHigh(), 7, sec.getDecInPrice()))) {
													chkchange = true;
												} else {
													chkchange = false;
												}
												compare.setText(KnFormat.getDtoS_Value(sd.getHigh(), 7, sec.getDecInPrice()));
												compare.displayField(getBestPriceGrid(), row, col);
												if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowColorHighlightiTrade() && chkchange) {
													checkNewColorHighlight(compare, row, col);
												}
											} else if (cd.getType().equalsIgnoreCase("Low")) {
												if (!CheckValueChange(getBestPriceGrid().getGridCell(row, col), KnFormat.getDtoS_Value(sd.getLow(), 7, sec.getDecInPrice()))) {
													chkchange = true;
												} else {
													chkchange = false;
												}
												compare.setText(KnFormat.getDtoS_Value(sd.getLow(), 7, sec.getDecInPrice()));
												compare.displayField(getBestPriceGrid(), row, col);
												if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowColorHighlightiTrade() && chkchange) {
													checkNewColorHighlight(compare, row, col);
												}
											} else if (cd.getType().equalsIgnoreCase("Average")) {
												if (!CheckValueChange(getBestPriceGrid().getGridCell(row, col), KnFormat.getDtoS_Value(sd.getSETAvgPrice(), 7, sec.getDecInPrice()))) {
													chkchange = true;
												} else {
													chkchange = false;
												}
												if (sd.getSETAvgPrice() != 0) {
													compare.setText(KnFormat.getDtoS_Value(sd.getSETAvgPrice(), 7, sec.getDecInPrice()));
												} else {
													compare.setText("");
												}
												compare.displayField(getBestPriceGrid(), row, col);
												if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowColorHighlightiTrade() && chkchange) {
													checkNewColorHighlight(compare, row, col);
												}
											} else if (cd.getType().equalsIgnoreCase("MValue")) {
												if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowColorHighlightiTrade()) {
													compare.setForeground(Color.white);
												}
												if (!CheckValueChange(getBestPriceGrid().getGridCell(row, col), KnFormat.getDtoS_Value(sd.getTotalValue().getTotalBoard(), 7, sec.getDecInPrice()))) {
													chkchange = true;
												} else {
													chkchange = false;
												}
												compare.setText(KnFormat.getDtoS_Value(sd.getTotalValue().getTotalBoard(), 7, sec.getDecInPrice()));
												compare.displayField(getBestPriceGrid(), row, col);
												if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowColorHighlightiTrade() && chkchange) {
													checkNewColorHighlight(compare, row, col);
												}
											} else if (cd.getType().equalsIgnoreCase("MVolume")) {
												if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowColorHighlightiTrade()) {
													compare.setForeground(Color.white);
												}
												if (!CheckValueChange(getBestPriceGrid().getGridCell(row, col), KnFormat.getDtoS2(sd.getTotalShares().getTotalBoard(), 8))) {
													chkchange = true;
												} else {
													chkchange = false;
												}
												compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getTotalBoard(), 8));
												compare.displayField(getBestPriceGrid(), row, col);
												if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowColorHighlightiTrade() && chkchange) {
													checkNewColorHighlight(compare, row, col);
												}
											} else if (cd.getType().equalsIgnoreCase("LastVol")) {
												if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowColorHighlightiTrade()) {
													compare.setForeground(Color.white);
												}
												if (!CheckValueChange(getBestPriceGrid().getGridCell(row, col), KnFormat.getDtoS2(sd.getLastVolume(), 8))) {
													chkchange = true;
												} else {
													chkchange = false;
												}
												compare.setText(KnFormat.getDtoS2(sd.getLastVolume(), 8));
												compare.displayField(getBestPriceGrid(), row, col);
												if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowColorHighlightiTrade() && chkchange) {
													checkNewColorHighlight(compare, row, col);
												}
											} else if (cd.getType().equalsIgnoreCase("Prior")) {
												compare.notCompare();
												compare.setText(KnFormat.getDtoS_Value(sec.getClosePrice(), 7, sec.getDecInPrice()));
												compare.displayField(getBestPriceGrid(), row, col);
											} else if (cd.getType().equalsIgnoreCase("ProjOpen")) {
												// Projected open is drawn only while the market is
												// open, and only for session 1 or 2. hasOpened is
												// true once the opening price is above zero.
												if (mk.isOpen()) {
													int session = mk.getSession();
													if (session == 1) {
														boolean hasOpened = sd.getOpen1st() > 0 ? true : false;
														compare.compareTVax(sd.getOpen1st(), sec.getClosePrice(), false);
														compare.setText(KnFormat.getPrice(sd.getOpen1st(), 'S', hasOpened, sec.getDecInPrice()));
														compare.displayField(getBestPriceGrid(), row, col);
													} else if (session == 2) {
														boolean hasOpened = sd.getOpen2nd() > 0 ? true : false;
														compare.compareTVax(sd.getOpen2nd(), sec.getClosePrice(), false);
														compare.setText(KnFormat.getPrice(sd.getOpen2nd(), 'S', hasOpened, sec.getDecInPrice()));
														compare.displayField(getBestPriceGrid(), row, col);
													}
												}
											} else {
												compare.setText("");
												compare.displayField(getBestPriceGrid(), row, col);
											}
										}
										} catch (Exception e) {
											IFisSystem.println("Exception in update ( " + row + "," + col + ")");
											IFisSystem.println(e);
										}
									}
								}
							}
						} catch (Exception e) {
							IFisSystem.println("Exception in update row : " + row);
							IFisSystem.println(e);
						}
					}
				}
				// Set after every security update, which lets later VAX updates use change
				// colouring.
				repaintFlag = true;
			} else if (std != null) {
				sector = SectorsTable.getSectorByNumber(std.getSectorRefNumber());
				if (sector == null) {
					return;
				}
				String sectorSymbol = sector.getSectorShort();
				for (int row = 0; row < getRowCount(); row++) {
					if (Compare.symbolEquals(sectorSymbol, getSymbol(row))) {
						double change = 0;
						// Sector rows show the index value, the change and the sector's own
						// percentage in the bid columns, like setSetValue. Change stays 0 unless
						// both the new and old index values are nonzero.
						if (std.getSetIndexValue() != 0 && std.getOldIndexValue() != 0) {
							change = std.getSetIndexValue() - std.getOldIndexValue();
						}
						setClearFlag(true);
						setStockGridText(row, sectorSymbol);
						compare.compareU(std.getSetIndexValue(), std.getOldIndexValue());
						compare.displayField(getBestPriceGrid(), row, 0);
						getBestPriceGrid().setGridCell(row, 0, null);
						setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row, 0));
						setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row, 0));
						setClearFlag(false);
						double preIndex = getOldBid(row);
						if (preIndex == 0) {
							preIndex = 1;
						}
						setOldBid(row, std.getSetIndexValue());
						for (int col = 0; col < getColumnList().size(); col++) {
							cd = getColumnList().getColumnData(col);
							if (cd != null) {
								if (cd.getType().equalsIgnoreCase("BidVolume")) {
									compare.compareT(std.getSetIndexValue(), preIndex);
									compare.setText(KnFormat.getDouble(std.getSetIndexValue()));
									dpHighlight.displayField(compare, row, col);
								} else if (cd.getType().equalsIgnoreCase("BidPrice")) {
									compare.compareT(std.getSetIndexValue(), preIndex);
									compare.setText(KnFormat.getIndex(change, sector.getDecInPrice()));
									dpHighlight.displayField(compare, row, col);
								} else if (cd.getType().equalsIgnoreCase("OfferPrice")) {
									compare.compareT(std.getSetIndexValue(), preIndex);
									compare.setText(KnFormat.getIndex(std.getPercentChgIndex(), sector.getDecInPrice()) + "%");
									dpHighlight.displayField(compare, row, col);
								}
							}
						}
					}
				}
			} else {
				// RTy rows colour the stock cell with the TITLE2 scheme colours and show the
				// summed value in BidVolume and the percentage in OfferVolume, with no comparison
				// colouring.
				if (rty != null) {
					for (int row = 0; row < getRowCount(); row++) {
						if (Compare.symbolEquals(rty.getSymbol(), getSymbol(row))) {
							setClearFlag(true);
							compare.setBackground(getBackground("TITLE2"));
							compare.setForeground(getForeground("TITLE2"));
							compare.setText(rty.getSymbol());
							compare.displayField(getStockGrid(), row, 0);
							setClearFlag(false);
							compare.notCompare();
							for (int col = 0; col < getColumnList().size(); col++) {
								cd = getColumnList().getColumnData(col);
								if (cd != null) {
									if (cd.getType().equalsIgnoreCase("BidVolume")) {
										compare.setText(KnFormat.getDouble(rty.getSumValue(), 0, true, false));
										compare.displayField(getBestPriceGrid(), row, col);
									} else if (cd.getType().equalsIgnoreCase("OfferVolume")) {
										compare.setText(KnFormat.getPercent(rty.getPercentValue(), true, true));
										compare.displayField(getBestPriceGrid(), row, col);
									}
								}
							}
						}
					}
				}
			}

		} catch (Exception e) {
			IFisSystem.println("Exception in update BestPricePanel");
			IFisSystem.println(e);
		}

		setRepaint(true);
	}
	/**
	 * Repaints from each object that parses as a MarketIndicator with index market code 1; all
	 * other objects are skipped.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {
		if (updatedBsctObj == null) {
			return;
		}

		for (int objIndex = 0; objIndex < updatedBsctObj.length; objIndex++) {
			MarketIndicator mi = MarketIndicator.parse(updatedBsctObj[objIndex]);
			if (mi != null && mi.getIndexMarketCode() == 1) {
				setSetValue(mi);
			}
		}
	}
	/**
	 * Refreshes only the flag columns of rows whose symbol matches a security that is not odd lot.
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		if (updatedBsctObj == null) {
			return;
		}
		for (int objIndex = 0; objIndex < updatedBsctObj.length; objIndex++) {
			Securities sec = Securities.parse(updatedBsctObj[objIndex]);
			if (sec != null) {
				if (!sec.isOddLot()) {
					for (int row = 0; row < getRowCount(); row++) {
						if (Compare.symbolEquals(sec.getSecSymbol(), getSymbol(row))) {
							setFlagValue(row, sec);
						}
					}
				}
			}
		}
	}
	public boolean verifySymbol() {
		return false;
	}
	
	
	/**
	 * Only mousePressed acts, and only for events whose source is the stock grid.
	 */
	class IvjEventHandler implements MouseListener {
		public void mouseClicked(MouseEvent e) {
		};
		public void mouseEntered(MouseEvent e) {
		};
		public void mouseExited(MouseEvent e) {
		};
		public void mousePressed(MouseEvent e) {
			if (e.getSource() == BestPriceiTradePanel.this.getStockGrid())
				BestPriceiTradePanel.this.connEtoC1(e);
		};
		public void mouseReleased(MouseEvent e) {
		};
	};
	
}
