/*
 * Tracks a list of symbols split into pages of rowCount rows. For each row it shows the name in a
 * narrow stock grid and, beside it, top bid and offer prices and volumes, status and news flags,
 * or index and market statistics in the best-price grid. A mouse press moves an overlay text field
 * onto a row, and a navigation key commits the typed name through setSymbol. setSymbol validates
 * the name, clears the row and swaps its subscription for an A00 security request, an ASI sector
 * request or an ATy branch request, or draws it directly from today's market indicator. Observable
 * updates reach update, which redraws rows with a matching symbol and compares against per-row old
 * bid, offer and volume arrays to pick highlight colours. initScreenVariable must run before
 * updates arrive, since it creates compare, both highlighters and symbolCount.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.applet.MainFrame;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnData;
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
import com.fs.fisweb.market.screen.ABestPriceScreen;
import com.fs.fisweb.order.data.DotBranchData;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.msg.order_web.ATy;
import com.fs.fisweb.order.msg.order_web.RTy;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MarketStatusFunction;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGOverlayText;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Vector;

public class BestPricePanel
	extends com.fs.fisweb.base.BasePanel
	implements
		com.fs.fisweb.base.component.ColumnSelectable,
		KeyListener {

	/**
	 * Built lazily by getBestPriceGrid with eight columns; it is the grid handed to the
	 * column-selection code through getGridToSetting.
	 */
	private ScsGrid ivjBestPriceGrid = null;
	/**
	 * Rows per page, default 5. setRowCount changes it and also resizes both grids, the symbol
	 * list and the old-value arrays.
	 */
	private int rowCount = 5;

	/**
	 * Flat list of rowCount * pageCount entries. Page p, row r lives at p * rowCount + r (see
	 * getIndex), so with 5 rows, page 1 row 2 is entry 7.
	 */
	private String[] symbolList = null;
	/**
	 * The list reference saved by setPause; setResume passes it back to setSymbols.
	 */
	private String[] tmpSymbolList = null;
	/**
	 * Maps a trimmed, upper-cased symbol to an Integer use count. checkRequestMessage raises the
	 * count and checkCancelMessage lowers it. The table comes from setScreenVariable in
	 * initScreenVariable, so it is null before that runs.
	 */
	private Hashtable symbolCount = null;
	private int pageCount = 1;
	private int currentPage = 0;

	/**
	 * Raised around programmatic cell writes; keyPressed stops before storing a symbol while it is
	 * true.
	 */
	private boolean clearFlag = false;

	/**
	 * Highlighter for the stock grid, paired with dpHighlight below for the best-price grid. Both
	 * are replaced in clearAllGrid and built in initScreenVariable with a delay of 1000 in vax
	 * style, or highlightTime otherwise.
	 */
	private DPHighlight dpHighlightStock;
	private DPHighlight dpHighlight;

 
	/**
	 * The four old-value arrays hold the last top bid, offer and volumes seen per visible row,
	 * indexed by row, not list index. A zero means no earlier value, and the update paths treat it
	 * as such. Index rows reuse oldBid for the last index value.
	 */
	private double[] oldBid;
	private double[] oldOffer;
	private double[] oldBidVolume;
	private double[] oldOfferVolume;

	/**
	 * Default column list; its type names are the ones setFlagValue, setSetValue and update test
	 * through getColumnData(col).getType().
	 */
	private String[] columnSettings = { "LastTradeFlag,5,C", "StatusFlag,8,C", "NewsFlag,8,C", "BidVolume,78,R", "BidPrice,58,R", "OfferPrice,58,R", "OfferVolume,78,R", " ,5,C" };
	private boolean showInput = true;
	private boolean showHeader = true;

	private DPCompare compare;

	/**
	 * Row currently holding the overlay text field; moveTextAuto sets it to -1 when the field is
	 * hidden.
	 */
	private int activeRow = 0;

	/**
	 * Only 0 or 1 is stored; setMarketType maps any other value to 0.
	 */
	private int marketType = 0;

	private String secSymbol = null;
	private ScsGrid ivjStockGrid = null;
	/**
	 * Listeners added through addCellListener, which skips one already present.
	 */
	private Vector celllisteners = new Vector();

	private TextAutoPanel ivjSecSymbolText = null;
	private int secSymIndex;
	/**
	 * True only while moveTextAuto positions and fills the text field.
	 */
	private boolean selectFlag = false; 

	public ABestPriceScreen bestPriceScreen = null;
	public static final int MOVE_UP = 0;
	public static final int MOVE_DOWN = 1;
	
	/**
	 * Header effect for both grids; initScreenVariable applies it only when it is above zero.
	 */
	private int winStyle = -1;
	private boolean saveFlag = false;
	private boolean textTravelDown = false;
	private boolean moveUpDownLikeEnter = false;
	/**
	 * Last row passed to moveTextAuto, including -1 when the field is hidden.
	 */
	private int selectedRow = -1;
	public final int MarketID = 0;
	/**
	 * Symbols of several panels, indexed [table][symbol]. hasMoreDotBranchInGrid scans the first
	 * numberOfTable tables, and clearTmpAllSymbolList writes into the table whose index is this
	 * panel's name parsed as an int.
	 */
	public String[][] tmpAllSymbolList = null;
	public int numberOfTable = 2;
	/**
	 * Picks which branch of update draws security rows and the 1000 highlight delay.
	 */
	private boolean vaxStyle = false;
	/**
	 * Cleared by keyPressed when a new symbol is committed and set again at the end of each
	 * security update. In vax style a false value suppresses change highlighting, so the first
	 * update after an edit draws without flashing.
	 */
	boolean repaintFlag = false;
	/**
	 * columnSettingAll is a copy of the column list taken in initScreenVariable;
	 * columnSettingDefault refers to the same array as columnSettings.
	 */
	private String[] columnSettingAll;
	private String[] columnSettingDefault;

	IvjEventHandler ivjEventHandler = new IvjEventHandler();


	/**
	 * Highlight delay read from the HighlightTime parameter; used only when not in vax style.
	 */
	private int highlightTime;
	public boolean ShowColorSameDOS;
	
	private boolean VolumeColorVaxStyle;
	private boolean hilightBySide = false;
 
	/**
	 * Maximum number of characters the symbol text field accepts.
	 */
	int Length = 20;
	public static String SMEMarket = ".MAI";

	/**
	 * Forwards mouse presses on the stock grid to stockGrid_MousePressed.
	 */
	class IvjEventHandler implements MouseListener {
		public void mouseClicked(MouseEvent e) {
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		/**
		 * Only presses on the stock grid are forwarded; the best-price grid is disabled in
		 * getBestPriceGrid.
		 */
		public void mousePressed(MouseEvent e) {
			if (e.getSource() == BestPricePanel.this.getStockGrid())
				BestPricePanel.this.connEtoC1(e);
		}

		public void mouseReleased(MouseEvent e) {
		}
	}

	public BestPricePanel() {
		// Children are built here, but colours, highlighters, compare and the symbol-count table
		// wait for initScreenVariable.
		super();
		initialize();
	}

	public void addCellListener(com.torrenix.awt.CellListener ce) {

		// Vector.indexOf uses equals, so adding the same listener twice keeps a single entry.
		if (celllisteners.indexOf(ce) == -1)
			celllisteners.addElement(ce);
	}

	/**
	 * Builds the same branch message as generateATy but marks it as a cancel request. It returns
	 * null when the name is not in the branch table; callers pass the result straight to
	 * addRequest.
	 */
	public ATy cancelATy(String sym) {
		ATy aty = new ATy(getScreen());

		DotBranchData dbObj =
			com.fs.fisweb.order.data.DotBranchTable.getBranchByName(sym);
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

	public void cancelMessage() {
		// Hides the text field first so no edit can be committed while rows are being released.
		moveTextAuto(-1);
		// Each visible row is released. A branch name still used by another grid entry only has
		// its message dropped. A branch name used only here sends a cancel ATy and keeps its
		// message slot. Any other row drops its message with changeMessage(j, null).
		for (int j = 0; j < getRowCount(); j++) {
			String oldSymbol = getSymbol(j);
			if (isValidBranchName(oldSymbol)) {
				if (hasMoreDotBranchInGrid(oldSymbol)) {
					changeMessage(j, null);
				} else {
					getScreen().addRequest(cancelATy(oldSymbol));
				}
			} else {
				changeMessage(j, null); 
			}
		}
	}

	protected boolean checkCancelMessage(int index,com.fs.fisweb.base.MessageBase msg) {

		String symbol = null;

		// Only A00 and ASI messages are resolved to a symbol; any other type, or a lookup that
		// finds nothing, returns false.
		if (msg instanceof A00) {
			com.fs.fisweb.market.msg.sec_info.A00 a00 =
				(com.fs.fisweb.market.msg.sec_info.A00) msg;
			com.fs.fisweb.market.data.Securities sec =
				com.fs.fisweb.market.data.SecuritiesTable.getSecByNumber(a00.getSecurNo());
			if (sec == null)
				return false;

			symbol = sec.getSecSymbol();
		} else if (msg instanceof ASI) {

			ASI asi = (ASI) msg;
			com.fs.fisweb.market.data.Sector sector =
				com.fs.fisweb.market.data.SectorsTable.getSectorByNumber(asi.getSectorRefNumber());
			if (sector == null)
				return false;

			symbol = sector.getSectorShort();
		}
		if (symbol == null)
			return false;

		// Decrements instead of cancelling while other rows still use the symbol. With two rows
		// showing the same name the first call leaves a count of 1 and returns false; the second
		// removes the key and returns true.
		int cnt = symbolGetCount(symbol);
		if (cnt > 1) {
			symbolCount.put(symbol.trim().toUpperCase(), new Integer(cnt - 1));
			return false;
		}
		symbolCount.remove(symbol.trim().toUpperCase());
		return true;
	}

	protected boolean checkRequestMessage(int index,com.fs.fisweb.base.MessageBase msg) {

		String symbol = null;

		if (msg instanceof A00) {
			com.fs.fisweb.market.msg.sec_info.A00 a00 =
				(com.fs.fisweb.market.msg.sec_info.A00) msg;
			com.fs.fisweb.market.data.Securities sec =
				com.fs.fisweb.market.data.SecuritiesTable.getSecByNumber(a00.getSecurNo());
			if (sec == null)
				return false;

			symbol = sec.getSecSymbol();
		} else if (msg instanceof ASI) {
			ASI asi = (ASI) msg;

			com.fs.fisweb.market.data.Sector sector =
				com.fs.fisweb.market.data.SectorsTable.getSectorByNumber(asi.getSectorRefNumber());
			if (sector == null)
				return false;

			symbol = sector.getSectorShort();
		}

		// Every counted request adds one to the shared count under the trimmed, upper-cased key,
		// so names differing only in case or padding share one count.
		symbolCount.put(
			symbol.trim().toUpperCase(),
			new Integer(symbolGetCount(symbol) + 1));

		return true;
	}

	public void clear() { 
		// clearFlag stays raised and painting stays off for the whole loop; both are restored
		// after it even when a cell write throws.
		setClearFlag(true);
		setRepaint(false);
		try{
		// Clears every visible row in every column of the best-price grid and zeroes the row's old
		// values, so the next update starts with no prior value. The stock grid is left as it is.
		for (int row = 0; row < getRowCount(); row++) {
			for (int col = 0; col < getBestPriceGrid().getColumnSettings().length;col++) {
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
	
	
	public void clearAllGrid() { 
		// Writes empty strings rather than null and also blanks both stock grid columns for every
		// row of the best-price grid.
		setRepaint(false);
		try{
		for (int i = 0; i < getBestPriceGrid().getNumberOfRows(); i++) {
			getStockGrid().setGridCell(i,0,"");
			getStockGrid().setGridCell(i,1,"");
			for (int j = 0; j < getBestPriceGrid().getNumberOfColumns(); j++) {
				 getBestPriceGrid().setGridCell(i,j,""); 
			}
		}
		} catch (Exception e) {
			IFisSystem.println("Exception in BestPricePanel : clearAllGrid");
			IFisSystem.println(e);		
		}
		setRepaint(true);
		
		// The highlighters are destroyed and rebuilt with the same delay rule as
		// initScreenVariable, so the new grids start without highlight state from before.
		dpHighlight.destroy();
		dpHighlightStock.destroy();

		if (!isVaxStyle()) {
			dpHighlight = new DPHighlight(getBestPriceGrid(),getHighlightTime());
			dpHighlightStock = new DPHighlight(getStockGrid(),getHighlightTime());
		} else {
			dpHighlight =
				new DPHighlight(getBestPriceGrid(), 1000);
			dpHighlightStock = new DPHighlight(getStockGrid(), 1000);
		}
		
	}

	private void clearRow(int row) {
		// Resets one visible row: best-price cells lose text and colour, the stock cells go back
		// to the BACK1 background, and the old values become zero so the next update for this row
		// compares against nothing.
		setClearFlag(true);
		setRepaint(false);
		try {
			for (int col = 0;col < getBestPriceGrid().getNumberOfColumns();col++) {
				getBestPriceGrid().setCellBackColor(row,col,getBestPriceGrid().getBackground());
				getBestPriceGrid().setGridCell(row, col, null);
			}

			getStockGrid().setCellBackColor(row, 0, getBackground("BACK1"));
			getStockGrid().setCellBackColor(row, 1, getBackground("BACK1"));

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

	public void clearTmpAllSymbolList(int i) {
		try {
			// A failing table-index parse or an index out of range is logged and leaves the list
			// as it was.
			if (tmpAllSymbolList != null) {
				int tableIndex = Integer.parseInt(getName());
				int symbolIndex = i;
				tmpAllSymbolList[tableIndex][symbolIndex] = "";
			}
		} catch (Exception e) {
			IFisSystem.println("can not clear tmpAllSymbolList");
			IFisSystem.println(e);
		}

	}

	private void computeItemsCount() {
		// Nothing changes when the list already has exactly rowCount * pageCount entries.
		if (getSymbolList() != null
			&& getRowCount() * getPageCount() == getSymbolList().length)
			return;
		int itemsCount = getRowCount() * getPageCount();

		String tmp[] = new String[itemsCount];

		// Keeps as many leading entries as fit. For example, 5 rows and 2 pages grow a 5-entry
		// list to 10 with the last five null, while shrinking to 1 page keeps the first five.
		if (getSymbolList() != null) {
			if (itemsCount > getSymbolList().length)
				System.arraycopy(getSymbolList(), 0, tmp, 0, getSymbolList().length);
			else
				System.arraycopy(getSymbolList(), 0, tmp, 0, itemsCount);
		}
		// setSymbols stores the new array and sends requests for every non-empty entry, so a
		// resize also requests the kept symbols again.
		setSymbols(tmp);
		// The message list is resized to match, one message slot per symbol entry.
		setMessageListSize(itemsCount);

	}

	/**
	 * connEtoC1:  (stockGrid.mouse.mousePressed(java.awt.event.MouseEvent) --> BestPricePanel.stockGrid_MousePressed(Ljava.awt.event.MouseEvent;)V)
	 * @param arg1 java.awt.event.MouseEvent
	 */
	private void connEtoC1(java.awt.event.MouseEvent arg1) {
		// Any exception from the handler is printed by handleException instead of reaching the AWT
		// event thread.
		try {
			this.stockGrid_MousePressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void destroy() {
		// Both highlighters are created only in initScreenVariable, so destroy expects that to
		// have run.
		super.destroy();
		dpHighlight.destroy();
		dpHighlightStock.destroy();
	}

	private A00 generateA00(String secSymbol) {

		Securities sec =
			com.fs.fisweb.market.data.SecuritiesTable.getSecBySymbol(secSymbol);
		// Returns null for a symbol not in the securities table; changeMessage then receives null
		// for that slot.
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A00 a00 = new A00(getScreen());
			a00.setSecurNo(secNumber);
			// The type code and dynamic flag are set before the message is handed to
			// changeMessage.
			a00.setType('1');
			a00.setRequestDynamic();
			return a00;
		}
		return null;
	}

	private ASI generateASI(String sectorSymbol) {

		com.fs.fisweb.market.data.Sector sector =
			com.fs.fisweb.market.data.SectorsTable.getSectorByName(sectorSymbol);
		// Returns null when no sector has that name. The sector's reference number becomes the
		// request key, with '0' passed as the first request field.
		if (sector != null) {
			long sectorNumber = sector.getSectorRefNumber();
			ASI asi = new ASI(getScreen(), '0', sectorNumber);
			asi.setRequestDynamic();
			return asi;
		}
		return null;
	}

	public com.fs.fisweb.order.msg.order_web.ATy generateATy(String sym) {
		ATy aty = new ATy(getScreen());

		DotBranchData dbObj =
			com.fs.fisweb.order.data.DotBranchTable.getBranchByName(sym);
		// A name missing from the branch table logs a message and yields null, which the caller
		// passes on to addRequest.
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
	 * Return the BestPriceGrid property value.
	 * @return ScsGrid
	 */
	private ScsGrid getBestPriceGrid() {
		if (ivjBestPriceGrid == null) {
			try {
				ivjBestPriceGrid = new ScsGrid();
				ivjBestPriceGrid.setName("BestPriceGrid");
				String gridColumnSettings[] = {
					"|CENTER|CENTER|8|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|8|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|8|false|true|false|VARIABLEWIDTH",
					"VOLUME|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
					"BID|RIGHT|CENTER|59|false|true|false|VARIABLEWIDTH",
					"OFFER|RIGHT|CENTER|59|false|true|false|VARIABLEWIDTH",
					"VOLUME|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
					"|LEFT|CENTER|2|false|true|false|VARIABLEWIDTH" };
	
				ivjBestPriceGrid.setColumnSettings(gridColumnSettings);
				
				ivjBestPriceGrid.setHeaderEffect(-1);
				ivjBestPriceGrid.setLocation(86, 3);

				ivjBestPriceGrid.setEnabled(false);
				ivjBestPriceGrid.setCustomizeGrid(false);
				ivjBestPriceGrid.setHeaderHeight(17);
				ivjBestPriceGrid.setGridTextFont(com.fs.fisweb.base.component.IFisScreenParameter.getSelf().getFont(1, 12));
				ivjBestPriceGrid.setFont(com.fs.fisweb.base.component.IFisScreenParameter.getSelf().getFont(1, 12));
				ivjBestPriceGrid.setHeaderFont(com.fs.fisweb.base.component.IFisScreenParameter.getSelf().getFont(1, 12));

				ScsGOverlayText scsText = new ScsGOverlayText();
				scsText.setTextBackColor(Color.white);
				ivjBestPriceGrid.setColumnEditComponent(0, scsText);
				ivjBestPriceGrid.setGridTextFontAutoResize(true);

				for (int i = 0; i < getRowCount();i++) {
					ivjBestPriceGrid.setGridCell(i, 0, "");
				}
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBestPriceGrid;
	}

	

	public String[] getColumnSettings() {
		return columnSettings;
	}


	public int getCurrentPage() {
		return currentPage;
	}

	private int getIndex(int page, int row) {
		// Turns a page and visible row into a list index; for example page 2, row 3 with 5 rows
		// gives 13.
		return page * getRowCount() + row;
	}

	public int getMarketType() {
		return marketType;
	}

	protected Vector getMessage() {
		Vector vtmp = new Vector();

		// Returns null rather than an empty vector when no message list exists yet.
		if (getMessageList() == null)
			return null;

		// Collects the non-null messages in the current page's half-open range; with 5 rows, page
		// 1 covers list indexes 5 to 9.
		for (int i = getIndex(getCurrentPage(), 0);
			i < getIndex(getCurrentPage() + 1, 0);
			i++) {
			if (getMessage(i) != null)
				vtmp.addElement(getMessage(i));
		}
		return vtmp;

	}

	private void getNewSymbolText() {
		// Takes its font from the best-price grid so typed text matches the cells it covers.
		getSecSymbolText().setFont(getBestPriceGrid().getGridTextFont());
		getSecSymbolText().setDataType(4);
		getSecSymbolText().setEnabled(isShowInput());
		getSecSymbolText().setEnableKeyArrow(true);
		// Removing before adding keeps a single registration, because this runs from both
		// initScreenVariable and setRowCount.
		getSecSymbolText().removeKeyListener(this);
		getSecSymbolText().addKeyListener(this);
	}

	private double getOldBid(int i) {

		// The old-value accessors take a visible row index with no bounds check; the arrays hold
		// exactly rowCount entries.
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

	public int getRowCount() {
		return rowCount;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	/**
	 * Return the SecSymbolText property value.
	 * @return TextAutoPanel
	 */
	public TextAutoPanel getSecSymbolText() {
		if (ivjSecSymbolText == null) {
			// Created once. It starts at y -20, outside the rows, until moveTextAuto places it on
			// a row.
			try {
				ivjSecSymbolText = new TextAutoPanel();
				ivjSecSymbolText.setName("SecSymbolText");
				ivjSecSymbolText.setHotKeyType(1);
				ivjSecSymbolText.setNextFocus(false);
				ivjSecSymbolText.setUpDownSymbol(false);
				ivjSecSymbolText.setBrkValFlag(true);
				ivjSecSymbolText.setBounds(2, -20, 82, 20);
				ivjSecSymbolText.setMaxLength(Length);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
			// Applied only on first creation and only when the global screen parameter turns
			// symbol highlighting off.
			if (!com.fs.fisweb.base.component.IFisScreenParameter.getSelf().isHighlightSymbol())
				getSecSymbolText().setKeyStockDos(true);
		}

		return ivjSecSymbolText;
	}

	/**
	 * Gets the secSymIndex property (int) value.
	 * @return The secSymIndex property value.
	 * @see #setSecSymIndex
	 */
	public int getSecSymIndex() {
		return secSymIndex;
	}

	public int getSelectedRow() {
		return selectedRow;
	}

	/**
	 * Return the StockGrid property value.
	 * @return ScsGrid
	 */
	public ScsGrid getStockGrid() {
		if (ivjStockGrid == null) {
			// Two columns: a narrow one and one holding the symbol text that setStockGridText, the
			// colour setters and moveTextAuto use.
			try {
				ivjStockGrid = new ScsGrid();
				ivjStockGrid.setName("StockGrid"); 
				String stockColumnSettings[] = {
					"|LEFT|LEFT|2|false|true|false|VARIABLEWIDTH",
					"STOCK|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH" };

				ivjStockGrid.setColumnSettings(stockColumnSettings);

				ivjStockGrid.setHeaderHeight(17);
				ivjStockGrid.setLocation(0, 3);
				ivjStockGrid.setShowHeader(true);
				ivjStockGrid.setDisableMouse(true);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStockGrid;
	}
	
	
	
	public synchronized String getSymbol(int i) {

		// Returns null when no list exists or the index is past its end, so callers can pass any
		// row.
		return (getSymbolList() != null && getSymbolList().length > i) ? getSymbolList()[i] : null;
	}

	public String[] getSymbolList() {
		return symbolList;
	}

	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * Handle the given exception.
	 * @param exception java.lang.Throwable 
	 */
	private void handleException(Throwable exception) {
		// Prints the stack trace to standard output; callers then carry on with whatever state was
		// built.
		exception.printStackTrace(System.out);
	}
		
	public boolean hasMoreDotBranchInGrid(String cmpDotBrach) {
		// Counts case-insensitive matches across the first numberOfTable tables of the shared
		// list, reading as many entries per table as this panel's list holds. It returns true as
		// soon as a second match is found; for example, a name at table 0 index 2 and table 1
		// index 4 gives true. A null name, no shared list, or any exception during the scan gives
		// false.
		String symbol = null;
		int count = 0;
		if(cmpDotBrach != null){
			if(tmpAllSymbolList != null){
				try{
				for (int i = 0; i < numberOfTable; i++) {
					for (int j = 0; j < getSymbolList().length; j++) {
						symbol = tmpAllSymbolList[i][j];
						if (symbol.equalsIgnoreCase(cmpDotBrach)) {
							++count;
							if (count > 1)
								return true;
						}
					}
				 }
				}catch(Exception e){
				return false;
			}
		}
		}
		return false;
			
		}

		private void initConnections() throws java.lang.Exception {
			// Only the stock grid gets a mouse listener; row selection starts there.
			getStockGrid().addMouseListener(ivjEventHandler);
		}
	
		private void initialize() {
			// Sizes the panel to 418 by 200 and adds the text field, the best-price grid and the
			// stock grid as named children.
			try {
				setName("BestPricePanel");
				setSize(418, 200);
				add(getSecSymbolText(), getSecSymbolText().getName());
				add(getBestPriceGrid(), getBestPriceGrid().getName());
				add(getStockGrid(), getStockGrid().getName());
				initConnections();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
			
			// Arrays are sized from the default row count; setRowCount reallocates them when the
			// RowsCount parameter differs.
			oldBid = new double[getRowCount()];
			oldBidVolume= new double[getRowCount()];
			oldOffer = new double[getRowCount()];
			oldOfferVolume= new double[getRowCount()];
			
			
			// Registers this panel as the column selector of the best-price grid, the same grid
			// getGridToSetting returns.
			getGridToSetting().setColumnSelectTable(this);
			
		}

	protected void initScreenVariable() {
		// compare must exist before any update or setSymbol path draws a cell.
		compare = new DPCompare(getSchema());

		// Parameters are read before the text field is set up, because setRowCount and
		// setShowInput feed getNewSymbolText and resize.
		manageParameters();
		getNewSymbolText();

		getBestPriceGrid().setHeaderBackground(getBackground("HL1"));
		getBestPriceGrid().setHeaderColor(getForeground("TITLE1"));
		getStockGrid().setHeaderBackground(getBackground("HL1"));
		getStockGrid().setHeaderColor(getForeground("TITLE1"));
		 // Only a positive window style replaces the header effect that getBestPriceGrid set to
		 // -1.
		 if (getWinStyle() > 0) {
			getBestPriceGrid().setHeaderEffect(getWinStyle());
			getBestPriceGrid().refresh();

			getStockGrid().setHeaderEffect(getWinStyle());
			getStockGrid().refresh();
		}

		// setScreenVariable returns the table used from here on; only its return value is stored.
		symbolCount = (Hashtable) setScreenVariable(new Hashtable());

		getSecSymbolText().setForeground(getForeground("BASE1"));
		getSecSymbolText().setBackground(getBackground("BASE1"));

		// Vax style uses a fixed delay of 1000 for both grids, ignoring the HighlightTime
		// parameter.
		if (!isVaxStyle()) {
			dpHighlight = new DPHighlight(getBestPriceGrid(),getHighlightTime());
			dpHighlightStock = new DPHighlight(getStockGrid(),getHighlightTime());
		} else {
			dpHighlight =
				new DPHighlight(getBestPriceGrid(), 1000);
			dpHighlightStock = new DPHighlight(getStockGrid(), 1000);
		}

		try {
			// The default refers to the live array, while the all-columns list is an
			// element-by-element copy that later changes to columnSettings do not affect.
			columnSettingDefault = getColumnSettings();
			columnSettingAll = new String[getColumnSettings().length];
			for (int i = 0; i < columnSettingAll.length; i++)
				columnSettingAll[i] = getColumnSettings()[i];
		} catch (Exception e) {		
			IFisSystem.println("Exception at initScreenValiable");
			IFisSystem.println(e);			
		}

	}

	private boolean isClearFlag() {
		return clearFlag;
	}

	public boolean isSaveFlag() {
		return saveFlag;
	}

	public boolean isSecSymbolTextVisibleList() {
 		// Reports whether the text field's dropdown list is open.
 		return getSecSymbolText().isListVisible();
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

	public boolean isMoveUpDownLikeEnter() {
		return moveUpDownLikeEnter;
	}

	public boolean isTextTravelDown() {
		return textTravelDown;
	}

	public boolean isValidBranchName(String branchName) {

		DotBranchData dbObj =
			com.fs.fisweb.order.data.DotBranchTable.getBranchByName(branchName);
		if (dbObj == null)
			return false;
		return true;
	}

	public boolean isValidFixSector(String testSector) {

		com.fs.fisweb.base.MsgManager.getInstance().getSectorsTable();
		// True when the name is in the sector index table or matches, through symbolEquals, one of
		// the nine fixed statistic names listed here.
		if (com
			.fs
			.fisweb
			.market
			.data
			.SectorsTable
			.getIndexByName(testSector)
			== null
			&& !com.fs.fisweb.utils.Compare.symbolEquals(testSector, ".VALUE")
			&& !com.fs.fisweb.utils.Compare.symbolEquals(testSector, ".SHARES")
			&& !com.fs.fisweb.utils.Compare.symbolEquals(testSector, ".TRADES")
			&& !com.fs.fisweb.utils.Compare.symbolEquals(testSector, ".UP")
			&& !com.fs.fisweb.utils.Compare.symbolEquals(testSector, ".DOWN")
			&& !com.fs.fisweb.utils.Compare.symbolEquals(testSector, ".NOCHG")
			&& !com.fs.fisweb.utils.Compare.symbolEquals(testSector, ".UVOL")
			&& !com.fs.fisweb.utils.Compare.symbolEquals(testSector, ".DVOL")
			&& !com.fs.fisweb.utils.Compare.symbolEquals(testSector, ".NVOL"))
			return false;
		return true;
	}

	private boolean isValidSec(String str) {
		// A security is accepted first, then a sector by name, then a fixed statistic name or a
		// branch name; only a name matching none is rejected.
		if (str == null || str.trim().equalsIgnoreCase("")) // an empty symbol needs no validation
			return true;

		Securities sec = SecuritiesTable.getSecBySymbol(str);
		if (sec == null) {
			Sector sect = SectorsTable.getSectorByName(str);

			if (sect == null) {
				if (isValidFixSector(str) || isValidBranchName(str)) {
					return true;
				}
				return false;
			}
		}
		return true;
	}

	public boolean isVaxStyle() {
		return vaxStyle;
	}

	public boolean isVolumeColorVaxStyle() {
		return VolumeColorVaxStyle;
	}
	
	public void keyPressed(KeyEvent e) {
		// Two key maps depend on textTravelDown. Both commit on Tab, Enter, Up and Down, and with
		// it set Left and Right also commit. Enter publishes the text to the applet only when it
		// is a known security and order entry is not active. Up and Down publish only in vax style
		// with moveUpDownLikeEnter off. With textTravelDown, Tab, Left and Right publish any known
		// security.
		TextAutoPanel t = getSecSymbolText();	
		boolean doEvent = false;
		Securities sec=null;
		if (!isTextTravelDown()) {
			switch (e.getKeyCode()) {
				case (KeyEvent.VK_TAB) :
					doEvent = true;
					break;
				case (KeyEvent.VK_ENTER) :
					sec = SecuritiesTable.getSecBySymbol(t.getText());
					if (sec != null && !MainFrame.OrderEntryActive) {
						getScreen().getApplet().setSecSymbol(t.getText());
					}
					doEvent = true;
					break;
				case (KeyEvent.VK_UP) :
				case (KeyEvent.VK_DOWN) :
					if (isVaxStyle() && !isMoveUpDownLikeEnter()) {
						sec = SecuritiesTable.getSecBySymbol(t.getText());
						if (sec != null)
							getScreen().getApplet().setSecSymbol(t.getText());
					}
					doEvent = true;
					break;
				default:
					break;
			}
		} else {
			switch (e.getKeyCode()) { 
				case (KeyEvent.VK_TAB) :
				case (KeyEvent.VK_LEFT):
				case (KeyEvent.VK_RIGHT):
					sec = SecuritiesTable.getSecBySymbol(t.getText());
					if (sec != null)
						getScreen().getApplet().setSecSymbol(t.getText());
					doEvent = true;
					break;
				case (KeyEvent.VK_ENTER) :
					sec = SecuritiesTable.getSecBySymbol(t.getText());
					if (sec != null && !MainFrame.OrderEntryActive)
						getScreen().getApplet().setSecSymbol(t.getText());
					doEvent = true;
					break;
				case (KeyEvent.VK_UP) :
				case (KeyEvent.VK_DOWN) :
					if (isVaxStyle() && !isMoveUpDownLikeEnter()) {
						sec = SecuritiesTable.getSecBySymbol(t.getText());
						if (sec != null)
							getScreen().getApplet().setSecSymbol(t.getText()); 
					}
					doEvent = true;
					break;
				default:
					break;
			}
		}

		if (doEvent){
			// The key is consumed so the text field does not also act on it.
			e.consume();
			setSecSymbol(t.getText());

			int row = getActiveRow();
			// A blank entry clears the stock cell at once, since the later return for an unchanged
			// symbol could leave it showing.
			if (t.getText().trim().equals(""))
				getStockGrid().setGridCell(row, 1, "");
		
			// Pending highlights on the row are cleared in both grids before the new symbol is
			// drawn.
			dpHighlightStock.clearField(row, 1);

			for (int i = 0; i < getBestPriceGrid().getNumberOfColumns(); i++)
				dpHighlight.clearField(row, i);

			// Nothing is stored while a programmatic write is in progress or when the text matches
			// the row's current symbol.
			if (isClearFlag())
				return;
			if (Compare.symbolEquals(t.getText(), getSymbol(row)))
				return;
			setSaveFlag(true);
			// Resetting repaintFlag makes the first vax-style update for the new symbol draw
			// without change highlighting.
			repaintFlag = false;
			// The active row is mapped to its list index on the current page; with 5 rows, row 2
			// of page 1 is stored at index 7.
			setSymbol(getIndex(getCurrentPage(), row), t.getText());
		}
		 
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Shows the panel alone in a frame that exits the process when closed. No screen is
		// attached, so initScreenVariable never runs here.
		try {
			Frame frame = new Frame();
			BestPricePanel aBestPricePanel;
			aBestPricePanel = new BestPricePanel();
			frame.add("Center", aBestPricePanel);
			frame.setSize(aBestPricePanel.getSize());
			frame.addWindowListener(
				new java.awt.event.WindowAdapter() {
					public void windowClosing(java.awt.event.WindowEvent e) {
						System.exit(0);
					}
				});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println(
				"Exception occurred in main() of com.fs.ivip.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameters() {
		// Each setting reads the screen properties, falling back to the current field value or a
		// constant. HighlightTime falls back to the global screen parameter.
		setShowInput(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"Input",true));
		setShowHeader(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"Header",true));
		// A different RowsCount resizes grids, symbol list and old-value arrays at once through
		// setRowCount.
		setRowCount(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"RowsCount",getRowCount()));
		setMarketType(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"MarketType",getMarketType()));
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"WindowStyle",getWinStyle()));
		setTextTravelDown(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"TextTravelDown",false));
		setMoveUpDownLikeEnter(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"MoveUpDownLikeEnter",isMoveUpDownLikeEnter()));
		setVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"vaxStyle",false));
		setHighlightTime(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"HighlightTime",IFisScreenParameter.getSelf().getHighlightTime()));
		setVolumeColorVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"VolumeColorVaxStyle",isVolumeColorVaxStyle()));
		 setHilightBySide(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"HilightBySide",isHilightBySide()));
	}
	
	
	public void moveTextAuto(int row) {
		try {
			// A row of zero or more shows the field over that row; a negative row hides it and
			// deselects every stock grid row.
			if (row >= 0) { 

				getSecSymbolText().setVisible(true);
				selectFlag = true; 
				 
				// The y offset counts one extra row height above the target row; with a row height
				// of 18, row 2 puts the field at y 54.
				int y = (row + 1) * getStockGrid().getRowHeight();
				setActiveRow(row);
				getSecSymbolText().setLocation(getSecSymbolText().getLocation().x,y);
				getSecSymbolText().setFont(getSecSymbolText().getFont());

				// The field shows the stock cell's current text and copies its colours; a blank
				// cell uses the BASE1 colours instead.
				getSecSymbolText().setText(getStockGrid().getGridCell(row, 1));
				if(StringUtils.blank( getStockGrid().getGridCell(row, 1))){
					getSecSymbolText().setBackground(getBackground("BASE1"));
					getSecSymbolText().setForeground( getForeground("BASE1"));
				} else{
					getSecSymbolText().setBackground(getStockGrid().getCellBackColor(row, 1));
					getSecSymbolText().setForeground(getStockGrid().getCellForeColor(row, 1));
				}
				
				// Focus is requested only when order entry is not active, so a click here does not
				// pull focus from an order form.
				if (!MainFrame.OrderEntryActive) {
					requestFocus();
					getSecSymbolText().requestFocus();
				}
				selectFlag = false;

			} else {
				setActiveRow(row);
				getSecSymbolText().setVisible(false);
				getStockGrid().deselectAllRows();
			}
			// Both paths close the dropdown list and record the row, -1 included, as the selected
			// row.
			getSecSymbolText().setListVisible(false);
			setSelectedRow(row);
		} catch (Exception e) {		
			IFisSystem.println("Exception at moveTextAuto");
			IFisSystem.println(e);			
		}
	}
	
	public void reOrganizeColumn(boolean isVax){
		// Only a true argument installs the vax-style column widths; false leaves the grid as it
		// is.
		if(isVax){
		 
			String gridColumnSettings[] = {
				"|CENTER|CENTER|6|false|true|false|VARIABLEWIDTH",
				"|CENTER|CENTER|8|false|true|false|VARIABLEWIDTH",
				"|CENTER|CENTER|8|false|true|false|VARIABLEWIDTH",
				"VOLUME|RIGHT|CENTER|77|false|true|false|VARIABLEWIDTH",
				"BID|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
				"OFFER|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
				"VOLUME|RIGHT|CENTER|77|false|true|false|VARIABLEWIDTH",
				"|LEFT|CENTER|14|false|true|false|VARIABLEWIDTH" };


			getBestPriceGrid().setColumnSettings(gridColumnSettings);
			getBestPriceGrid().refresh();
		} 
	}

	public void resize() {
		// Places the best-price grid just right of the stock grid and sizes the panel to both
		// widths at the best-price grid's height. For example, widths 82 and 340 give a panel 422
		// wide.
		getBestPriceGrid().setLocation(getStockGrid().getSize().width,3);
		int w = getStockGrid().getSize().width +	getBestPriceGrid().getSize().width;	
		int h = getBestPriceGrid().getSize().height;
		setSize(w, h);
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

	
	

	public void setColumnSettingDefault(String[] newColumnSetting) {
		// Both fields end up referring to the same array.
		columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
	}

	public void setColumnSettings(String[] newColumnSettings) {
		try {
			// The field is set before the column list is refreshed; a failure in the refresh is
			// logged and the new field value stays.
			columnSettings = newColumnSettings;
			getColumnList().refreshColumnDataList();
			getColumnList().setColumnParameter();
		} catch (Exception e) {		
			IFisSystem.println("Exception at setColumnSettings");
			IFisSystem.println(e);			
		}
	}

	public void setCurrentPage(int newCurrentPage) {

		// Clamped into [0, pageCount - 1]; with 3 pages, 5 becomes 2 and -1 becomes 0.
		if (newCurrentPage < 0)
			newCurrentPage = 0;
		if (newCurrentPage >= getPageCount())
			newCurrentPage = getPageCount() - 1;

		if (currentPage == newCurrentPage)
			return;

		// The old page is released before currentPage changes and the new one is requested after,
		// so cancelRequest and addRequest each run with the page in effect at that moment.
		getBestPriceGrid().setSelectedCell(-1, -1);

		cancelRequest();

		clear();
		currentPage = newCurrentPage;
		addRequest();
		
	}

	public void setDefaultColumnSetting(String[] newColumnSetting) {

		setColumnSettings(newColumnSetting);

	}

	private void setFlagValue(int row, Securities sec) {

		// compare is given the security first so the later text and colour calls use it.
		compare.setSec(sec);
		ColumnData cd = null;
		// The highlight code passed to compareV is 'o' when the security's benefit field is not a
		// space and 'O' otherwise.
		char xHightLight = 'O';
		
		try {
			sec.getMkstatus();
			if (sec.getBenefit() != ' ') {
				xHightLight = 'o';

			} else {
				xHightLight = 'O';
			}

			// Only StatusFlag and NewsFlag columns are drawn here; the other columns belong to
			// update.
			for (int col = 0; col < getColumnList().size(); col++) {
				cd = getColumnList().getColumnData(col);

				if (cd != null) {

					if (cd.getType().equalsIgnoreCase("StatusFlag")) {

						boolean showUnNetMargin = false;

						// Status text follows a priority: the suspend flag's first character when
						// checkSuspendFlag reports an error, then a halt flag, then the designated
						// code, then the un-net-margin code, else a space.
						if (SecurityFunction.checkSuspendFlag(sec, false)
							!= OrderErrorMsg.NO_ERR) {

							compare.setText(
								KnFormat.toString(
									SecurityFunction.getDisplaySuspendFlag(
										sec.getSuspend()),
									2)
									.charAt(
									0));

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

						// The un-net-margin code is drawn in red with no compareV call; every
						// other status goes through compareV.
						if (showUnNetMargin)
							compare.setForeground(Color.red);
						else 
							compare.compareV(xHightLight);
						
						compare.displayField(getBestPriceGrid(), row, col);
					} else if (cd.getType().equalsIgnoreCase("NewsFlag")) {
						// Shows 'N' when either the news or the notice field is set, and a space
						// only when both are spaces.
						if (sec.getNews() == ' ' && sec.getNotice() == ' ')
							compare.setText(' ');
						else
							compare.setText('N');

						compare.compareV(xHightLight);
						compare.displayField(getBestPriceGrid(), row, col);
					} 

				}
			}

		} catch (Exception e) {		
			IFisSystem.println("Exception at setFlagValue");
			IFisSystem.println(e);			
		}

	}

	public void setHighlightTime(int newHighlightTime) {
		highlightTime = newHighlightTime;
	}

	public void setMarketType(int newMarketType) {
		// Values other than 0 and 1 are logged and stored as 0; for example, 2 becomes 0.
		switch (newMarketType) {
			case 0 :
			case 1 :
				marketType = newMarketType;
				break;
			default :
				marketType = 0;
				IFisSystem.println("Invalid Market Type [" + newMarketType + "]");
		}
	}

	public void setNumberOfTable(int newNumberOfTable) {
		numberOfTable = newNumberOfTable;
	}

	private void setOldBid(int i, double newOldBid) {
		// The setters write by visible row and throw for rows outside the current arrays.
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

	public void setPageCount(int newPageCount) {
		// Negative counts become 0. An unchanged count does nothing; any other count resizes the
		// symbol list and message list through computeItemsCount.
		if (newPageCount < 0)
			newPageCount = 0;
		if (pageCount == newPageCount)
			return;
		pageCount = newPageCount;
		computeItemsCount();
	}

	public void setPause() {
		// Keeps the list itself and drops only the messages, so setResume can send every entry
		// again through setSymbols.
		tmpSymbolList = getSymbolList();
		for (int i = 0; i < getSymbolList().length; i++)
			changeMessage(i, null);

	}

	public synchronized void setRepaint(boolean r) {
		// Synchronized so a caller's off and on calls do not interleave with another thread's
		// toggle of both grids.
		getBestPriceGrid().setRepaint(r);
		getStockGrid().setRepaint(r);

	}

	public void setResume() {
		if (tmpSymbolList != null)
			setSymbols(tmpSymbolList);
	}

	public void setRowCount(int newRowCount) {
		// An unchanged count returns before any grid or array is touched.
		if (rowCount == newRowCount)
			return;
			try{
			rowCount = newRowCount;
			// The symbol list is resized before the grids, and the old-value arrays are then
			// replaced with zero-filled ones, so every row restarts without previous values.
			computeItemsCount();
			getBestPriceGrid().setNumberOfRows(newRowCount);
			getStockGrid().setNumberOfRows(newRowCount);

			oldBid = new double[newRowCount];
			oldBidVolume = new double[newRowCount];
			oldOffer = new double[newRowCount];
			oldOfferVolume = new double[newRowCount];

			// Reapplies the text field settings, keeping a single key listener registration.
			getNewSymbolText();

			resize();
		} catch (Exception e) {		
			IFisSystem.println("Exception at setRowCount");
			IFisSystem.println(e);			
		}
	}

	public void setSaveFlag(boolean newSaveFlag) {
		saveFlag = newSaveFlag;
	}

	public void setSecSymbol(String newSecSymbol) {

		// Null leaves the stored symbol unchanged; a blank value stores an empty string.
		if (newSecSymbol == null)
			return;

		if (newSecSymbol.trim().equals("")) {
			secSymbol = "";
			return;
		}

		// Names starting with a dot are never kept as the current security; for example ".SET"
		// stores an empty string. Other names are stored untrimmed.
		if (newSecSymbol.trim().substring(0, 1).equals(".")) {
			secSymbol = "";
		} else {
			secSymbol = newSecSymbol;
		}

	}

	/**
	 * Sets the secSymIndex property (int) value.
	 * @param newSecSymIndex The new value for the property.
	 * @see #getSecSymIndex
	 */
	public void setSecSymIndex(int newSecSymIndex) {
		secSymIndex = newSecSymIndex;
	}

	public void setSelectedRow(int newSelectedRow) {
		selectedRow = newSelectedRow;
	}

	/**
	 * Shows index and fixed market statistic rows from the given market indicator.
	 */
	private synchronized void setSetValue(MarketIndicator mi) {
		// Synchronized so an indicator redraw does not interleave with update on the same cells. A
		// null indicator returns before painting is switched off.
		ColumnData cd = null;

		if (mi == null)
			return;

		setRepaint(false);

		// Only visible row indexes 0 to rowCount - 1 are read from the list. Each row has its own
		// try block, so a missing indicator entry logs and moves to the next row.
		for (int row = 0; row < getRowCount(); row++) {
			try {
				String tempSymbol = getSymbol(row);

				if (tempSymbol != null) {

					// Code 1 covers both index rows and the fixed statistic rows; code 3 further
					// down covers index rows only.
					if (mi.getIndexMarketCode() == 1) {

						// Today's and the previous ".SET" entries are looked up first and serve as
						// defaults for the fixed statistic rows, which never replace them.
						MarketIndicator todayMI =
							getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
						MarketIndicator prevMI =
							getScreen().getApplet().getMsgM().getMarketIndicatorTable().getPrevMarketIndicator();

						Sector sect =
							SectorsTable.getIndexByName(".SET");

						MarketIndicator setMiToday =
							(MarketIndicator) (todayMI.getTodayMarketIndicatorHash()).get((int) sect.getSectorRefNumber());
						MarketIndicator setMiPrev =
							(MarketIndicator) (prevMI.getPrevMarketIndicatorHash()).get((int) sect.getSectorRefNumber());

						MsgManager.getInstance().getSectorsTable();
						if (SectorsTable
							.getIndexByName(tempSymbol)
							!= null) {
							MsgManager.getInstance().getSectorsTable();
							sect =
								SectorsTable.getIndexByName(tempSymbol);

							Hashtable tmpHash =
								getScreen().getApplet().getMsgM().getMarketIndicatorTable().getPrevMarketIndicator().getPrevMarketIndicatorHash();

							// With no previous indicator data the row is skipped and keeps its
							// earlier contents.
							if (tmpHash.size() == 0)
								continue;
							setMiPrev =
								(MarketIndicator) tmpHash.get((int) sect.getSectorRefNumber());
							setMiToday =
								(MarketIndicator) mi.getTodayMarketIndicatorHash().get((int) sect.getSectorRefNumber());

							// Change and percent come from the previous index value; for example,
							// previous 1500 and today 1515 give change 15 and percent 1.0. A zero
							// previous value leaves percent at 0.
							double prevIndex = setMiPrev.getIndexValue();
							double change =
								setMiToday.getIndexValue() - prevIndex;

							double pChange = 0;
							if (prevIndex != 0)
								pChange = change * 100 / prevIndex;

							// Column 0 of the best-price grid is used as a scratch cell: compareU
							// colours it, its text is cleared, and its colours are copied onto the
							// stock grid's name cell.
							setClearFlag(true);
							setStockGridText(row, sect.getSectorShort());
							compare.compareU(
								setMiToday.getIndexValue(),
								prevIndex);
							compare.displayField(getBestPriceGrid(), row, 0);
							getBestPriceGrid().setGridCell(row, 0, null);
							setStockGridBackColor(
								row,
								getBestPriceGrid().getCellBackColor(row, 0));
							setStockGridForeColor(
								row,
								getBestPriceGrid().getCellForeColor(row, 0));
							setClearFlag(false);

							// A zero stored value becomes 1 so compareT has a nonzero base on the
							// first draw; the new index value is then stored for the next
							// comparison.
							double preIndex = getOldBid(row);
							if (preIndex == 0)
								preIndex = 1;

							setOldBid(row, setMiToday.getIndexValue());

							// BidVolume shows the index, BidPrice the change and OfferPrice the
							// percent with a trailing "%"; all three are coloured by the index
							// against the stored previous index.
							for (int col = 0;
								col < getColumnList().size();
								col++) {
								cd = getColumnList().getColumnData(col);

								if (cd != null) {
									if (cd
										.getType()
										.equalsIgnoreCase("BidVolume")) {
										compare.compareT(
											setMiToday.getIndexValue(),
											preIndex);
										compare.setText(
											KnFormat.getDouble(
												setMiToday.getIndexValue()));
										dpHighlight.displayField(
											compare,
											row,
											col);
									} else if (
										cd.getType().equalsIgnoreCase("BidPrice")) {
										compare.compareT(
											setMiToday.getIndexValue(),
											preIndex);
										compare.setText(
											KnFormat.getIndex(
												change,
												sect.getDecInPrice()));
										dpHighlight.displayField(
											compare,
											row,
											col);
									} else if (
										cd
											.getType()
											.equalsIgnoreCase("OfferPrice")) {
										compare.compareT(
											setMiToday.getIndexValue(),
											preIndex);
										compare.setText(
											KnFormat.getIndex(pChange) + "%");
										dpHighlight.displayField(
											compare,
											row,
											col);
									}
								}
							}

						} else if (
							com.fs.fisweb.utils.Compare.symbolEquals(
								tempSymbol,
								".VALUE")) {
							// Each fixed statistic row colours its name with compareU(0.0,
							// previous ".SET" value) through the same scratch-cell step, then
							// fills only the BidVolume column with its own total.
							setClearFlag(true);
							setStockGridText(row, ".VALUE");
							compare.compareU(0.0, setMiPrev.getIndexValue());
							compare.displayField(getBestPriceGrid(), row, 0);
							getBestPriceGrid().setGridCell(row, 0, null);
							setStockGridBackColor(
								row,
								getBestPriceGrid().getCellBackColor(row, 0));
							setStockGridForeColor(
								row,
								getBestPriceGrid().getCellForeColor(row, 0));
							setClearFlag(false);

							for (int col = 0;
								col < getColumnList().size();
								col++) {
								cd = getColumnList().getColumnData(col);
								if (cd != null) {
									if (cd
										.getType()
										.equalsIgnoreCase("BidVolume")) {
										compare.compareT(
											setMiToday.getIndexValue(),
											setMiPrev.getIndexValue());
										compare.setText(
											KnFormat.getDtoS(
												setMiToday.getTotalValue(),
												7));
										compare.displayField(
											getBestPriceGrid(),
											row,
											col);
										// This row stops at the first BidVolume column; the other
										// statistic rows keep scanning and would fill every
										// BidVolume column.
										break;
									}
								}
							}
						} else if (
							com.fs.fisweb.utils.Compare.symbolEquals(
								tempSymbol,
								".SHARES")) {
							setClearFlag(true);
							setStockGridText(row, ".SHARES");
							compare.compareU(0.0, setMiPrev.getIndexValue());
							compare.displayField(getBestPriceGrid(), row, 0);
							getBestPriceGrid().setGridCell(row, 0, null);
							setStockGridBackColor(
								row,
								getBestPriceGrid().getCellBackColor(row, 0));
							setStockGridForeColor(
								row,
								getBestPriceGrid().getCellForeColor(row, 0));
							setClearFlag(false);

							for (int col = 0;
								col < getColumnList().size();
								col++) {
								cd = getColumnList().getColumnData(col);
								if (cd != null) {
									if (cd
										.getType()
										.equalsIgnoreCase("BidVolume")) {
										compare.compareT(
											setMiToday.getIndexValue(),
											setMiPrev.getIndexValue());
										compare.setText(
											KnFormat.getDouble(
												setMiToday.getTotalShares(),
												0));
										compare.displayField(
											getBestPriceGrid(),
											row,
											col);
									}
								}
							}

						} else if (
							com.fs.fisweb.utils.Compare.symbolEquals(
								tempSymbol,
								".TRADES")) {
							setClearFlag(true);
							setStockGridText(row, ".TRADES");
							compare.compareU(0.0, setMiPrev.getIndexValue());
							compare.displayField(getBestPriceGrid(), row, 0);
							getBestPriceGrid().setGridCell(row, 0, null);
							setStockGridBackColor(
								row,
								getBestPriceGrid().getCellBackColor(row, 0));
							setStockGridForeColor(
								row,
								getBestPriceGrid().getCellForeColor(row, 0));
							setClearFlag(false);

							for (int col = 0;
								col < getColumnList().size();
								col++) {
								cd = getColumnList().getColumnData(col);
								if (cd != null) {
									if (cd
										.getType()
										.equalsIgnoreCase("BidVolume")) {
										compare.compareT(
											setMiToday.getIndexValue(),
											setMiPrev.getIndexValue());
										compare.setText(
											KnFormat.getDouble(
												setMiToday.getTotalTrades(),
												0));
										compare.displayField(
											getBestPriceGrid(),
											row,
											col);
									}
								}
							}

						} else if (
							com.fs.fisweb.utils.Compare.symbolEquals(
								tempSymbol,
								".UP")) {
							setClearFlag(true);
							setStockGridText(row, ".UP");
							compare.compareU(0.0, setMiPrev.getIndexValue());
							compare.displayField(getBestPriceGrid(), row, 0);
							getBestPriceGrid().setGridCell(row, 0, null);
							setStockGridBackColor(
								row,
								getBestPriceGrid().getCellBackColor(row, 0));
							setStockGridForeColor(
								row,
								getBestPriceGrid().getCellForeColor(row, 0));
							setClearFlag(false);

							for (int col = 0;
								col < getColumnList().size();
								col++) {
								cd = getColumnList().getColumnData(col);
								if (cd != null) {
									if (cd
										.getType()
										.equalsIgnoreCase("BidVolume")) {
										compare.compareT(
											setMiToday.getIndexValue(),
											setMiPrev.getIndexValue());
										compare.setText(
											KnFormat.getDouble(
												setMiToday.getAdvanceStock(),
												0));
										compare.displayField(
											getBestPriceGrid(),
											row,
											col);
									}
								}
							}

						} else if (
							com.fs.fisweb.utils.Compare.symbolEquals(
								tempSymbol,
								".DOWN")) {
							setClearFlag(true);
							setStockGridText(row, ".DOWN");
							compare.compareU(0.0, setMiPrev.getIndexValue());
							compare.displayField(getBestPriceGrid(), row, 0);
							getBestPriceGrid().setGridCell(row, 0, null);
							setStockGridBackColor(
								row,
								getBestPriceGrid().getCellBackColor(row, 0));
							setStockGridForeColor(
								row,
								getBestPriceGrid().getCellForeColor(row, 0));
							setClearFlag(false);

							for (int col = 0;
								col < getColumnList().size();
								col++) {
								cd = getColumnList().getColumnData(col);
								if (cd != null) {
									if (cd
										.getType()
										.equalsIgnoreCase("BidVolume")) {
										compare.compareT(
											setMiToday.getIndexValue(),
											setMiPrev.getIndexValue());
										compare.setText(
											KnFormat.getDouble(
												setMiToday.getDeclineStock(),
												0));
										compare.displayField(
											getBestPriceGrid(),
											row,
											col);
									}
								}
							}

						} else if (
							com.fs.fisweb.utils.Compare.symbolEquals(
								tempSymbol,
								".NOCHG")) {
							setClearFlag(true);
							setStockGridText(row, ".NOCHG");
							compare.compareU(0.0, setMiPrev.getIndexValue());
							compare.displayField(getBestPriceGrid(), row, 0);
							getBestPriceGrid().setGridCell(row, 0, null);
							setStockGridBackColor(
								row,
								getBestPriceGrid().getCellBackColor(row, 0));
							setStockGridForeColor(
								row,
								getBestPriceGrid().getCellForeColor(row, 0));
							setClearFlag(false);

							for (int col = 0;
								col < getColumnList().size();
								col++) {
								cd = getColumnList().getColumnData(col);
								if (cd != null) {
									if (cd
										.getType()
										.equalsIgnoreCase("BidVolume")) {
										compare.compareT(
											setMiToday.getIndexValue(),
											setMiPrev.getIndexValue());

										compare.setText(
											KnFormat.getDouble(
												setMiToday.getNoChangeStock(),
												0));
										compare.displayField(
											getBestPriceGrid(),
											row,
											col);
									}
								}
							}

						} else if (
							com.fs.fisweb.utils.Compare.symbolEquals(
								tempSymbol,
								".UVOL")) {
							setClearFlag(true);
							setStockGridText(row, ".UVOL");
							compare.compareU(0.0, setMiPrev.getIndexValue());
							compare.displayField(getBestPriceGrid(), row, 0);
							getBestPriceGrid().setGridCell(row, 0, null);
							setStockGridBackColor(
								row,
								getBestPriceGrid().getCellBackColor(row, 0));
							setStockGridForeColor(
								row,
								getBestPriceGrid().getCellForeColor(row, 0));
							setClearFlag(false);

							for (int col = 0;
								col < getColumnList().size();
								col++) {
								cd = getColumnList().getColumnData(col);
								if (cd != null) {
									if (cd
										.getType()
										.equalsIgnoreCase("BidVolume")) {
										compare.compareT(
											setMiToday.getIndexValue(),
											setMiPrev.getIndexValue());										
										compare.setText(
											KnFormat.getDouble(
												setMiToday.getUpVolume(),
												0));
										compare.displayField(
											getBestPriceGrid(),
											row,
											col);
									}
								}
							}
						} else if (
							com.fs.fisweb.utils.Compare.symbolEquals(
								tempSymbol,
								".DVOL")) {
							setClearFlag(true);
							setStockGridText(row, ".DVOL");
							compare.compareU(0.0, setMiPrev.getIndexValue());
							compare.displayField(getBestPriceGrid(), row, 0);
							getBestPriceGrid().setGridCell(row, 0, null);
							setStockGridBackColor(
								row,
								getBestPriceGrid().getCellBackColor(row, 0));
							setStockGridForeColor(
								row,
								getBestPriceGrid().getCellForeColor(row, 0));
							setClearFlag(false);

							for (int col = 0;
								col < getColumnList().size();
								col++) {
								cd = getColumnList().getColumnData(col);
								if (cd != null) {
									if (cd
										.getType()
										.equalsIgnoreCase("BidVolume")) {
										compare.compareT(
											setMiToday.getIndexValue(),
											setMiPrev.getIndexValue());										
										compare.setText(
											KnFormat.getDouble(
												setMiToday.getDownVolume(),
												0));
										compare.displayField(
											getBestPriceGrid(),
											row,
											col);
									}
								}
							}

						} else if (
							com.fs.fisweb.utils.Compare.symbolEquals(
								tempSymbol,
								".NVOL")) {
							setClearFlag(true);
							setStockGridText(row, ".NVOL");
							compare.compareU(0.0, setMiPrev.getIndexValue());
							compare.displayField(getBestPriceGrid(), row, 0);
							getBestPriceGrid().setGridCell(row, 0, null);
							setStockGridBackColor(
								row,
								getBestPriceGrid().getCellBackColor(row, 0));
							setStockGridForeColor(
								row,
								getBestPriceGrid().getCellForeColor(row, 0));
							setClearFlag(false);

							for (int col = 0;
								col < getColumnList().size();
								col++) {
								cd = getColumnList().getColumnData(col);
								if (cd != null) {
									if (cd
										.getType()
										.equalsIgnoreCase("BidVolume")) {
										compare.compareT(
											setMiToday.getIndexValue(),
											setMiPrev.getIndexValue());										
										compare.setText(
											KnFormat.getDouble(
												setMiToday.getNoChangeVolume(),
												0));
										compare.displayField(
											getBestPriceGrid(),
											row,
											col);
									}
								}
							}

						}

					}

					// Code 3 draws index rows the same way as code 1 but formats the percent with
					// the sector's decimal places and skips the row silently when no previous data
					// exists.
					if (mi.getIndexMarketCode() == 3) {

						MsgManager.getInstance().getSectorsTable();
						if (SectorsTable
							.getIndexByName(tempSymbol)
							!= null) {
							MsgManager.getInstance().getSectorsTable();
							Sector tempIndex =
								SectorsTable.getIndexByName(tempSymbol);

							Hashtable tmpHash =
								getScreen().getApplet().getMsgM().getMarketIndicatorTable().getPrevMarketIndicator().getPrevMarketIndicatorHash();

							// The whole row is skipped when the previous-indicator table is empty.
							if (tmpHash.size() != 0) {
								MarketIndicator tmpMi =
									(MarketIndicator) tmpHash.get((int) tempIndex.getSectorRefNumber());
								MarketIndicator setMiToday =
									(MarketIndicator) mi.getTodayMarketIndicatorHash().get((int) tempIndex.getSectorRefNumber());

								double prevIndex = tmpMi.getIndexValue();
								double change =
									setMiToday.getIndexValue() - prevIndex;
								double pChange = 0;
								if (prevIndex != 0)
									pChange = change * 100 / prevIndex;

								setClearFlag(true);
								setStockGridText(row, tempIndex.getSectorShort());
								compare.compareU(
									setMiToday.getIndexValue(),
									prevIndex);
								compare.displayField(getBestPriceGrid(), row, 0);
								getBestPriceGrid().setGridCell(row, 0, null);
								setStockGridBackColor(
									row,
									getBestPriceGrid().getCellBackColor(row, 0));
								setStockGridForeColor(
									row,
									getBestPriceGrid().getCellForeColor(row, 0));
								setClearFlag(false);

								// Same first-draw rule as above: a stored zero becomes 1 before
								// compareT.
								double preIndex = getOldBid(row);
								if (preIndex == 0)
									preIndex = 1;

								setOldBid(row, setMiToday.getIndexValue());

								for (int col = 0;
									col < getColumnList().size();
									col++) {
									cd = getColumnList().getColumnData(col);

									if (cd != null) {
										if (cd
											.getType()
											.equalsIgnoreCase("BidVolume")) {
											compare.compareT(
												setMiToday.getIndexValue(),
												preIndex);
											compare.setText(
												KnFormat.getDouble(
													setMiToday.getIndexValue()));
											dpHighlight.displayField(
												compare,
												row,
												col);
										} else if (
											cd
												.getType()
												.equalsIgnoreCase("BidPrice")) {
											compare.compareT(
												setMiToday.getIndexValue(),
												preIndex);
											compare.setText(
												KnFormat.getIndex(
													change,
													tempIndex.getDecInPrice()));
											dpHighlight.displayField(
												compare,
												row,
												col);
										} else if (
											cd
												.getType()
												.equalsIgnoreCase("OfferPrice")) {
											compare.compareT(
												setMiToday.getIndexValue(),
												preIndex);
											compare.setText(
												KnFormat.getIndex(
													pChange,
													tempIndex.getDecInPrice())
													+ "%");
											dpHighlight.displayField(
												compare,
												row,
												col);
										}

									}
								}
							}
						}
					}

				} // if( tempSymbol != null )

			} catch (Exception e) {		
				// The row is abandoned, but later rows are still drawn and painting is turned back
				// on after the loop.
				IFisSystem.println("Exception in BestPricePanel : setSetValue");
				IFisSystem.println(e);				
			}

		} // loop all grid

		setRepaint(true);

	}

	public void setShowColorSameDOS(boolean newShowColorSameDOS) {
		ShowColorSameDOS = newShowColorSameDOS;
	}

	public void setShowHeader(boolean newShowHeader) {
		showHeader = newShowHeader;
		getBestPriceGrid().setShowHeader(newShowHeader);
		resize();
	}

	public void setShowInput(boolean newShowInput) {
		if (showInput == newShowInput)
			return;
		showInput = newShowInput;

	}

	public void setStockGridBackColor(int row, Color color) {
		// These three helpers write column 1 of the stock grid, the column holding the symbol
		// name.
		getStockGrid().setCellBackColor(row, 1, color);
	}

	public void setStockGridForeColor(int row, Color color) {
		getStockGrid().setCellForeColor(row, 1, color);
	}

	public void setStockGridText(int row, String txt) {
		getStockGrid().setGridCell(row, 1, txt);
	}

	public void setSymbol(int i, String sym) {

		// List indexes past rowCount * pageCount are ignored.
		if (i >= (getPageCount() * getRowCount()))
			return;

		// A missing or wrongly sized list is resized before the write.
		if (getSymbolList() == null
			|| getSymbolList().length != getRowCount() * getPageCount()) {
			computeItemsCount();
		}
		// An unrecognised name returns without touching the row, its message or the stored symbol.
		if (!isValidSec(sym))
	{
			return;
	}
		// The row is cleared only when the index falls on the current page; with 5 rows, index 7
		// belongs to page 1 and clears visible row 2. The clear happens even when the symbol turns
		// out to be unchanged.
		if (i / getRowCount() == getCurrentPage())
			clearRow(i % getRowCount());

		String oldSymbol = getSymbol(i);

		// An unchanged symbol, compared with symbolEquals, sends no new request.
		if (Compare.symbolEquals(oldSymbol, sym)) {
			return;
		}
		
		

		try {

			if (sym == null)
				getSymbolList()[i] = null;
			else
				getSymbolList()[i] = sym.trim();

			if (sym != null && !(sym.trim().equals(""))) {

				// Names not starting with '.' or '#' are treated as securities: any branch
				// subscription held by the old name is cancelled unless another grid entry still
				// uses it, and the slot gets an A00 request.
				if (!sym.trim().substring(0, 1).equals(".")
					&& !sym.trim().substring(0, 1).equals("#")) {

					if (isValidBranchName(oldSymbol)) {
						if (hasMoreDotBranchInGrid(oldSymbol))
							; //cancel nothing
						else
							getScreen().addRequest(cancelATy(oldSymbol));
					}

					changeMessage(i, generateA00(sym));

				} else {
					// A fixed statistic or index name drops the slot's message and is drawn
					// straight from today's market indicator.
					if (isValidFixSector(sym)) {
						changeMessage(i, null);
						setSetValue(
							getScreen()
								.getApplet()
								.getMsgM()
								.getMarketIndicatorTable()
								.getTodayMarketIndicator());
					} else if (isValidBranchName(sym)) {
						changeMessage(i, null);
						getScreen().addRequest(generateATy(sym));

						getStockGrid().setCellBackColor(i,1,getBackground("BASE1"));
						getStockGrid().setCellForeColor(i,1,getForeground("BASE3"));
						getStockGrid().setGridCell(i,1,sym);

					} else {

						// Any other dotted or '#' name is sent as a sector ASI after releasing an
						// old branch name that no other entry uses.
						if (isValidBranchName(oldSymbol)) {
							if (hasMoreDotBranchInGrid(oldSymbol))
								; //cancel nothing
							else
								getScreen().addRequest(cancelATy(oldSymbol));
						}

						changeMessage(i, generateASI(sym));
					}
				}
			} else {
				// An empty or null symbol drops the message, releases an unshared old branch and
				// blanks this entry in the shared all-panels list.
				changeMessage(i, null);

				if (isValidBranchName(oldSymbol)) {
					if (hasMoreDotBranchInGrid(oldSymbol))
						; //cancel nothing
					else
						getScreen().addRequest(cancelATy(oldSymbol));
				}

				clearTmpAllSymbolList(i);
				
			}

		} catch (Exception e) {		
			// Failures after the list entry was written leave the new name stored even when no
			// request was sent.
			IFisSystem.println("Exception at setSymbol");
			IFisSystem.println(e);			
		}
	}

	public void setSymbolList(String[] list) {
		// Replaces the list without sending or cancelling anything, unlike setSymbols.
		symbolList = list;

	}

	/**
	 * Replaces the list, then sends a request for each non-empty entry; a null list is ignored.
	 * For a name starting with '.': index and fixed statistic names are drawn from today's market
	 * indicator, and other names become a branch ATy or a sector ASI. Every other entry gets an
	 * A00.
	 */
	public void setSymbols(String[] newSymbolList) {
		// The new array is stored as is and used by getSymbol and setSymbol afterwards.
		if (newSymbolList == null)
			return;
		symbolList = newSymbolList;
		for (int i = 0; i < newSymbolList.length; i++) {
			if (newSymbolList[i] != null
				&& !Compare.equalsIgnoreCase(newSymbolList[i], "")) {
				String sym = newSymbolList[i].trim();
				// A dotted name that is neither an index nor a fixed statistic becomes either a
				// branch request, painted at once on the stock grid, or a sector ASI.
				if (sym.charAt(0) == '.') {
					MsgManager.getInstance().getSectorsTable();
					if (SectorsTable
						.getIndexByName(sym)
						== null
						&& !com
							.fs
							.fisweb
							.utils
							.Compare
							.symbolEquals(
								sym,
								".VALUE")
						&& !com
							.fs
							.fisweb
							.utils
							.Compare
							.symbolEquals(
								sym,
								".SHARES")
						&& !com.fs.fisweb.utils.Compare.symbolEquals(
							sym,
							".TRADES")
						&& !com.fs.fisweb.utils.Compare.symbolEquals(sym, ".UP")
						&& !com.fs.fisweb.utils.Compare.symbolEquals(
							sym,
							".DOWN")
						&& !com.fs.fisweb.utils.Compare.symbolEquals(
							sym,
							".NOCHG")
						&& !com
							.fs
							.fisweb
							.utils
							.Compare
							.symbolEquals(
								sym,
								".UVOL")
						&& !com
							.fs
							.fisweb
							.utils
							.Compare
							.symbolEquals(
								sym,
								".DVOL")
						&& !com.fs.fisweb.utils.Compare.symbolEquals(
							sym,
							".NVOL")) {
						
						if (isValidBranchName(sym)) {
							getScreen().addRequest(generateATy(sym));

							getStockGrid().setCellBackColor(i,1,getBackground("BASE1"));
							getStockGrid().setCellForeColor(i,1,getForeground("BASE3"));
							getStockGrid().setGridCell(i,1,sym);
						} else
							changeMessage(i, generateASI(sym));
					} else {
						// Index and statistic names redraw every matching visible row from today's
						// indicator, one call for each such entry.
						setSetValue(getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator());
					}
				} else
					changeMessage(i, generateA00(sym));
			}
		}
	}

	public void setMoveUpDownLikeEnter(boolean newMoveUpDownLikeEnter) {
		moveUpDownLikeEnter = newMoveUpDownLikeEnter;
	}

	public void setTextTravelDown(boolean newTextTravelDown) {
		textTravelDown = newTextTravelDown;
	}

	public void setVaxStyle(boolean newVaxStyle) {
		vaxStyle = newVaxStyle;
	}

	public void setVolumeColorVaxStyle(boolean newVolumeColorVaxStyle) {
		VolumeColorVaxStyle = newVolumeColorVaxStyle;
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	public void stockGrid_MousePressed(java.awt.event.MouseEvent mouseEvent) {
		// Clicking the grid clears the global order-entry flag, so the moved text field can take
		// focus.
		MainFrame.OrderEntryActive = false;

		// The row is taken from the click's y below the header; with a header of 17 and rows of
		// 18, y 60 gives (60 - 17) / 18 = 2.
		int row = (mouseEvent.getY() - getStockGrid().getHeaderHeight())/getStockGrid().getRowHeight();

		// Every other panel on the same screen hides its text field first, so only one field is
		// shown at a time.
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

	private int symbolGetCount(String sym) {
		// Null, blank and unknown symbols count as 0. Keys are trimmed and upper-cased to match
		// the form checkRequestMessage stores.
		if (sym == null || sym.trim().equals(""))
			return 0;

		Integer count = (Integer) symbolCount.get(sym.trim().toUpperCase());
		if (count != null) {
			return count.intValue();
		}
		
		return 0;
	}

	public synchronized void update(Observable o) {

		ColumnData cd = null;
		Securities sec = null;
		Sector sector = null;


		// The observable is tried as security data, sector data and branch data in turn; when all
		// three parses give null the call does nothing.
		SecurityData sd = SecurityData.parse(o);
		SectorData std = SectorData.parse(o);
		RTy rty = RTy.parse(o);

		if (sd == null && std == null && rty == null) {
			return;
		}

		// Security data is drawn only when its last message type is R00, and sector data only for
		// RSI; other updates return before painting is switched off.
		if (sd != null
			&& !sd.getLastUpdatedMsgType().equalsIgnoreCase("R00"))
			return;

		if (std != null
			&& !std.getLastUpdatedMsgType().equalsIgnoreCase("RSI"))
			return;

		// Painting stays off until the end. The early returns for an unknown security or sector
		// turn it back on themselves.
		setRepaint(false);
		try {
			if (sd != null) {
				sec =
					com
						.fs
						.fisweb
						.market
						.data
						.SecuritiesTable
						.getSecByNumber(
						sd.getSecNumber());
				if (sec == null) {
					setRepaint(true);
					return;
				}

				// The market status is read once and used for the status-code text shown when a
				// side has volume but a zero price.
				MarketStatus mk = sec.getMkstatus();
				if (!isVaxStyle()) {

					String secSymbol = sec.getSecSymbol().trim();
					compare.setSec(sec);
					for (int row = 0; row < getRowCount(); row++) {

						
						// Every visible row whose symbol matches is redrawn, so a security shown
						// in two rows is updated in both.
						if (getSymbol(row) != null && !getSymbol(row).trim().equals("") && Compare.symbolEquals(secSymbol,getSymbol(row))) {
							setClearFlag(true);
							compare.setText(secSymbol);

							// The name cell is coloured from last sale against close, through the
							// DOS-style comparison when ShowColorSameDOS is set.
							if (isShowColorSameDOS()) {
								compare.compareUDos(sd.getLastSale(),sec.getClosePrice(),false);
							} else {
								compare.compareS(sd.getLastSale(), sec.getClosePrice());
							}

							compare.displayField(getStockGrid(),row,1);
							setClearFlag(false);

							double preBid = getOldBid(row);
							double preOffer = getOldOffer(row);
							double preVolBid = getOldBidVolume(row);
							double preVolOffer = getOldOfferVolume(row);

							// A price move forces the previous volume to 1 so the volume column
							// reads as changed. A cancel at an unchanged price with a smaller
							// volume sets it to -1. For example, bid 10.0 with volume 5000
							// cancelled down to 3000 gives -1.
							if (preBid
								!= sd.getTopPrice(0).getBidPrice())
								preVolBid = 1;

							if (preOffer
								!= sd.getTopPrice(0).getOfferPrice())
								preVolOffer = 1;

							if (sd.getTopPrice(0).getBidCancel()) {
								if (preBid == sd.getTopPrice(0).getBidPrice() && preVolBid > sd.getTopPrice(0).getBidShares())
									preVolBid = -1;
							}
							if (sd.getTopPrice(0).getOfferCancel()) {
								if (preOffer == sd.getTopPrice(0).getOfferPrice() && preVolOffer > sd.getTopPrice(0).getOfferShares())
									preVolOffer = -1;
							}
							// The new top-of-book values are stored before drawing, so later
							// comparisons use only the local pre values.
							setOldBid(row, sd.getTopPrice(0).getBidPrice());
							setOldOffer(row, sd.getTopPrice(0).getOfferPrice());
							setOldBidVolume(row,sd.getTopPrice(0).getBidShares());
							setOldOfferVolume(row,sd.getTopPrice(0).getOfferShares());

							setFlagValue(row, sec);

							for (int col = 0;col < getColumnList().size();col++) {
								boolean chg = false;
								cd = getColumnList().getColumnData(col);
								// Each column starts from last sale against close; the branches
								// below override that colouring where they compare something else.
								compare.compareU(sd.getLastSale(), sec.getClosePrice());
								if (cd != null) {
									if (cd.getType().equalsIgnoreCase("LastTradeFlag")) {
										compare.notCompare();
										compare.setText(sd.getLastSaleChange());
										compare.displayField(getBestPriceGrid(),row,col);

									} else if (cd.getType().equalsIgnoreCase("BidVolume")) {
										
										// chg is true whenever the bid volume differs from the
										// adjusted previous volume, including the forced 1 and -1
										// cases.
										if(preVolBid != sd.getTopPrice(0).getBidShares())
											chg = true;											

										// Three colour modes: vax volume colours compare bid price
										// against close with chg, the DOS mode compares volume and
										// price together, and otherwise volume is compared with
										// the previous volume, or not at all when none was stored.
										if (isVolumeColorVaxStyle()) {
										
											compare.compareTVax(sd.getTopPrice(0).getBidPrice(),sec.getClosePrice(),chg
											);
										} else {
											if (isShowColorSameDOS()) {
												if (preVolBid == 0)
													preVolBid = 1;
												compare.compareTDos(
													sd.getTopPrice(0).getBidShares(),	preVolBid,	sd.getTopPrice(0).getBidPrice(),sec.getClosePrice());
											} else {
												if (preVolBid == 0)
													compare.notCompare();
												else
													compare.compareT(sd.getTopPrice(0).getBidShares(),preVolBid);
											}
										}
										
										compare.setText(
											KnFormat.getDtoS2(
												sd.getTopPrice(0).getBidShares(),8));		

										dpHighlight.displayField(compare,row,col);
									} else if (cd.getType().equalsIgnoreCase("BidPrice")) {
										// Volume with a zero price shows the market-condition text
										// for the status code instead of a number.
										if (sd.getTopPrice(0).
													getBidShares()
													!= 0
												&& sd.getTopPrice(0).getBidPrice()
													== 0) {
											if (isShowColorSameDOS())
												compare.compareUDos(sd.getTopPrice(0).getBidPrice(),sec.getClosePrice(),false);
											else
												compare.notCompare();
											char mktStatus = mk.getScCode();
											compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
										} else {

											// A zero previous bid becomes 1 so compareT has a
											// nonzero base.
											if (preBid == 0)
												preBid = 1;

											if (isShowColorSameDOS())
												compare.compareUDos(sd.getTopPrice(0).getBidPrice(),sec.getClosePrice(),false);
											else
												compare.compareT(sd.getTopPrice(0).getBidPrice(),preBid);

											compare.setText(
												KnFormat.getPriceDR(
													sd.getTopPrice(0).getBidPrice(),
													sec.getSecType(),
													sec.getDecInPrice()));

										}
										dpHighlight.displayField(compare,row,col);
									} else if (cd.getType().equalsIgnoreCase("OfferPrice")) {
										if (sd.getTopPrice(0).getOfferShares()
											!= 0
											&& sd.getTopPrice(0).getOfferPrice()
												== 0) {
											if (isShowColorSameDOS())
												compare.compareUDos(sd.getTopPrice(0).getOfferPrice(),sec.getClosePrice(),false);
											else
												compare.notCompare();
											char mktStatus = mk.getScCode();
											compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
										} else {

											if (preOffer == 0)
												preOffer = 1;

											if (isShowColorSameDOS())
												compare.compareUDos(sd.getTopPrice(0).getOfferPrice(),
													sec.getClosePrice(),false);
											else
												compare.compareT(sd.getTopPrice(0).getOfferPrice(),
													preOffer);

											compare.setText(
												KnFormat.getPriceDR(
													sd.getTopPrice(0).getOfferPrice(),
													sec.getSecType(),
													sec.getDecInPrice()));
										}

										dpHighlight.displayField(
											compare,
											row,
											col);
										
									} else if (cd.getType().equalsIgnoreCase("OfferVolume")) {

										chg = false;
										

										if(preVolOffer != sd.getTopPrice(0).getOfferShares())
											chg = true;											
												
										if (isVolumeColorVaxStyle()) {
										
													compare.compareTVax(sd.getTopPrice(0).getOfferPrice(),sec.getClosePrice(),chg
													);
												} else {
													if (isShowColorSameDOS()) {
														if (preVolOffer == 0)
															preVolOffer = 1;
														compare.compareTDos(
															sd.getTopPrice(0).getOfferShares(),	preVolOffer,	sd.getTopPrice(0).getOfferPrice(),sec.getClosePrice());
													} else {
														if (preVolOffer == 0)
															compare.notCompare();
														else
															compare.compareT(sd.getTopPrice(0).getOfferShares(),preVolOffer);
													}
												}
										
										compare.setText(
											KnFormat.getDtoS2(
												sd.getTopPrice(0).getOfferShares(),8));
											
										dpHighlight.displayField(compare,row,col);

									} else if (cd.getType().equalsIgnoreCase("Last")) {
										compare.setText(com.fs.fisweb.utils.KnFormat.getDtoS_Value(sd.getLastSale(), 7, sec.getDecInPrice()));
										compare.displayField(getBestPriceGrid(), row, col);

									} else if (cd.getType().equalsIgnoreCase("Change")) {
										// Change is 0 when the last sale equals 0.0; otherwise
										// last minus close. For example, last 10.5 and close 10
										// give +0.5.
										double change = Compare.equals(sd.getLastSale(), 0.0) != 0 ? (sd.getLastSale() - sec.getClosePrice()) : 0;
										compare.setText((change > 0? "+":"") + com.fs.fisweb.utils.KnFormat.getDtoS_Value(change, 7, sec.getDecInPrice()));
										compare.displayField(getBestPriceGrid(), row, col);

									} else if (cd.getType().equalsIgnoreCase("PercentChange")) {
										double change = Compare.equals(sd.getLastSale(), 0.0) != 0 ? (sd.getLastSale() - sec.getClosePrice()) : 0;
										// Percent divides the change by close and is 0 when close
										// is 0; the example above gives 5.0.
										change = Compare.equals(sec.getClosePrice(), 0.0) != 0 ? (change/sec.getClosePrice()*100) : 0;
										compare.setText(com.fs.fisweb.utils.KnFormat.getDtoS_Value(change, 7, sec.getDecInPrice()));
										compare.displayField(getBestPriceGrid(), row, col);

									} else if (cd.getType().equalsIgnoreCase("High")) {
										compare.setText(com.fs.fisweb.utils.KnFormat.getDtoS_Value(sd.getHigh(), 7, sec.getDecInPrice()));
										compare.displayField(getBestPriceGrid(), row, col);

									} else if (cd.getType().equalsIgnoreCase("Low")) {
										compare.setText(com.fs.fisweb.utils.KnFormat.getDtoS_Value(sd.getLow(), 7, sec.getDecInPrice()));
										compare.displayField(getBestPriceGrid(), row, col);

									} else if (cd.getType().equalsIgnoreCase("Average")) {
										// A zero average price shows an empty cell.
										if (sd.getSETAvgPrice() != 0)
											compare.setText(com.fs.fisweb.utils.KnFormat.getDtoS_Value(sd.getSETAvgPrice(), 7, sec.getAvgDecInPrice()));
										else
											compare.setText("");
										compare.displayField(getBestPriceGrid(), row, col);
									}

																	
								}
							}
						}
					}
				} else {
					// Vax-style branch: colours come from compareTVax against close, and change
					// only decides whether a cell flashes.
					String secSymbol = sec.getSecSymbol().trim();

					compare.setSec(sec);
					for (int row = 0; row < getRowCount(); row++) {
						try {
							String tempSymbol = getSymbol(row);

							if (tempSymbol != null
								&& !tempSymbol.trim().equals("")
								&& com.fs.fisweb.utils.Compare.symbolEquals(
									secSymbol,
									tempSymbol)) {
								// Previous values are read, then replaced with the new ones before
								// any comparison.
								double preBid = getOldBid(row);
								double preOffer = getOldOffer(row);
								double preVolBid = getOldBidVolume(row);
								double preVolOffer = getOldOfferVolume(row);

								setOldBid(row, sd.getTopPrice(0).getBidPrice());
								setOldOffer(row,sd.getTopPrice(0).getOfferPrice());
								setOldBidVolume(row,sd.getTopPrice(0).getBidShares());
								setOldOfferVolume(row,sd.getTopPrice(0).getOfferShares());

								setFlagValue(row, sec);

								boolean changeFlag = false;
									
								boolean bidChange = false;
								boolean offerChange = false;

								// Any zero previous value means the row has no earlier data, so no
								// change flag is set.
								if ((preBid == 0)
									|| (preOffer == 0)
									|| (preVolBid == 0)
									|| (preVolOffer == 0)) {  			
									// no previous values yet, nothing to highlight
									
								}else{
	 									
									 // With hilightBySide, bid and offer are flagged separately
									 // from their own price or volume; otherwise a change in any
									 // of the four values flags the whole row.
									 if(isHilightBySide()){
										 if( (sd.getTopPrice(0).getBidShares()!=preVolBid)||(sd.getTopPrice(0).getBidPrice()!=preBid)){
											 bidChange =true;
										 }
										  
										 if( (sd.getTopPrice(0).getOfferShares()!=preVolOffer)||(sd.getTopPrice(0).getOfferPrice()!=preOffer)){
												 offerChange =true;
										 }
									 }else{
									if (sd.getTopPrice(0).getBidShares()
										!= preVolBid
										|| sd.getTopPrice(0).getBidPrice()
											!= preBid
										|| sd.getTopPrice(0).getOfferPrice()
											!= preOffer
										|| sd.getTopPrice(0).getOfferShares()
											!= preVolOffer) {
										changeFlag = true;
										}
									
								}
								}
								
								// Right after a symbol edit every flag is cleared, so the first
								// update for it draws without a flash.
								if(!repaintFlag){
									changeFlag = false;
									bidChange = false;
									offerChange = false;
								}
								// The name cell goes through the stock-grid highlighter with the
								// row-wide change flag.
								setClearFlag(true);
								compare.setText(secSymbol);

								compare.compareTVax(
									sd.getLastSale(),
									sec.getClosePrice(),
									changeFlag);

								dpHighlightStock.displayField(
									compare,
									row,
									1);
								setClearFlag(false);

								for (int col = 0;
									col < getColumnList().size();
									col++) {
									try {
										cd = getColumnList().getColumnData(col);
										if (cd != null) {
										
										// Every column is first coloured from last sale against
										// close; the volume and price columns below recolour from
										// their own side's price.
										compare.compareTVax(sd.getLastSale(), sec.getClosePrice(), changeFlag);

										if (cd.getType().equalsIgnoreCase("LastTradeFlag")) {
													compare.setText(sd.getLastSaleChange());
													compare.compareTVax(sd.getLastSale(), sec.getClosePrice(), changeFlag);
													dpHighlight.displayField(compare,row,col);

										} else if (cd.getType().equalsIgnoreCase("BidVolume")) {
												
													compare.compareTVax(sd.getTopPrice(0).getBidPrice(), sec.getClosePrice(),
													(isHilightBySide()?bidChange:changeFlag)
													);
												
												compare.setText(KnFormat.getDtoS2(sd.getTopPrice(0).getBidShares(),8));
												dpHighlight.displayField(compare,row,col);
										} else if (cd.getType().equalsIgnoreCase("BidPrice")) {
												// Volume with a zero price shows the
												// market-condition text uncoloured, as in the other
												// style.
												if (sd.getTopPrice(0).
															getBidShares()
															!= 0
														&& sd.getTopPrice(0).getBidPrice()
															== 0) {
														compare.notCompare();
													char mktStatus = mk.getScCode();
													compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
												} else {
													compare.compareTVax(
														sd.getTopPrice(0).getBidPrice(),
														sec.getClosePrice(),
														(isHilightBySide()?bidChange:changeFlag));
													compare.setText(
														KnFormat.getPriceDR(
															sd.getTopPrice(0).getBidPrice(),
															sec.getSecType(),
															sec.getDecInPrice()));
												}
												dpHighlight.displayField(compare,row,col);

										} else if (cd.getType().equalsIgnoreCase("OfferPrice")) {
												if (sd.getTopPrice(0).getOfferShares()
													!= 0
													&& sd.getTopPrice(0).getOfferPrice()
														== 0) {
														compare.notCompare();
													char mktStatus = mk.getScCode();
													compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
												} else {
													compare.compareTVax(
														sd.getTopPrice(0).getOfferPrice(),
														sec.getClosePrice(),
														(isHilightBySide()?offerChange:changeFlag));
			 											compare.setText(
														KnFormat.getPriceDR(
															sd.getTopPrice(0).getOfferPrice(),
															sec.getSecType(),
															sec.getDecInPrice()));
												}
												
												
												dpHighlight.displayField(compare,row,col);
												
										} else if (cd.getType().equalsIgnoreCase("OfferVolume")) {
				
												compare.compareTVax(sd.getTopPrice(0).getOfferPrice(),sec.getClosePrice(),(isHilightBySide()?offerChange:changeFlag)
												);
											compare.setText(
												KnFormat.getDtoS2(
													sd.getTopPrice(0).getOfferShares(),8));		
											
											dpHighlight.displayField(compare,row,col);
										} else if (cd.getType().equalsIgnoreCase("Last")) {
											compare.setText(com.fs.fisweb.utils.KnFormat.getDtoS_Value(sd.getLastSale(), 7, sec.getDecInPrice()));
											compare.displayField(getBestPriceGrid(), row, col);

										} else if (cd.getType().equalsIgnoreCase("Change")) {
											double change = Compare.equals(sd.getLastSale(), 0.0) != 0 ? (sd.getLastSale() - sec.getClosePrice()) : 0;
											compare.setText((change > 0? "+":"") + com.fs.fisweb.utils.KnFormat.getDtoS_Value(change, 7, sec.getDecInPrice()));
											compare.displayField(getBestPriceGrid(), row, col);

										} else if (cd.getType().equalsIgnoreCase("PercentChange")) {
											double change = Compare.equals(sd.getLastSale(), 0.0) != 0 ? (sd.getLastSale() - sec.getClosePrice()) : 0;
											change = Compare.equals(sec.getClosePrice(), 0.0) != 0 ? (change/sec.getClosePrice()*100) : 0;
											compare.setText(com.fs.fisweb.utils.KnFormat.getDtoS_Value(change, 7, sec.getDecInPrice()));
											compare.displayField(getBestPriceGrid(), row, col);

										} else if (cd.getType().equalsIgnoreCase("High")) {
											compare.setText(com.fs.fisweb.utils.KnFormat.getDtoS_Value(sd.getHigh(), 7, sec.getDecInPrice()));
											compare.displayField(getBestPriceGrid(), row, col);

										} else if (cd.getType().equalsIgnoreCase("Low")) {
											compare.setText(com.fs.fisweb.utils.KnFormat.getDtoS_Value(sd.getLow(), 7, sec.getDecInPrice()));
											compare.displayField(getBestPriceGrid(), row, col);

										} else if (cd.getType().equalsIgnoreCase("Average")) {
											if (sd.getSETAvgPrice() != 0)
												compare.setText(com.fs.fisweb.utils.KnFormat.getDtoS_Value(sd.getSETAvgPrice(), 7, sec.getAvgDecInPrice()));
											else
												compare.setText("");
											compare.displayField(getBestPriceGrid(), row, col);
										}

										}
									} catch (Exception e) {		
										// A failing cell is logged and the remaining columns of
										// the row are still drawn.
										IFisSystem.println("Exception in update ( "+row+","+col+")");
										IFisSystem.println(e);			
									}

								} // for col
							}
						} catch (Exception e) {		
							IFisSystem.println("Exception in update row : "+row);
							IFisSystem.println(e);			
						}

					}
				}

				// Set after any security update, including one that matched no row, which
				// re-enables vax-style flashing.
				repaintFlag = true;

			} else if (std != null) {

				sector =
					com
						.fs
						.fisweb
						.market
						.data
						.SectorsTable
						.getSectorByNumber(
						std.getSectorRefNumber());
				if (sector == null) {
					setRepaint(true);
					return;
				}

				String sectorSymbol = sector.getSectorShort();

				// Every visible row showing this sector is redrawn.
				for (int row = 0; row < getRowCount(); row++) {
					if (Compare
						.symbolEquals(sectorSymbol, getSymbol(row))) {

						// The change is computed only when both the new and the old index are
						// nonzero; otherwise it shows 0.
						double change = 0;
						if (std.getSetIndexValue() != 0
							&& std.getOldIndexValue() != 0)
							change = std.getSetIndexValue() - std.getOldIndexValue();

						// Same scratch-cell step as the index rows: colour column 0, blank it and
						// copy its colours onto the name cell.
						setClearFlag(true);
						setStockGridText(row, sectorSymbol);
						compare.compareU(
							std.getSetIndexValue(),
							std.getOldIndexValue());
						compare.displayField(getBestPriceGrid(), row, 0);
						getBestPriceGrid().setGridCell(row, 0, null);
						setStockGridBackColor(
							row,
							getBestPriceGrid().getCellBackColor(row, 0));
						setStockGridForeColor(
							row,
							getBestPriceGrid().getCellForeColor(row, 0));
						setClearFlag(false);

						// First-draw rule: a stored zero becomes 1, then the new index is kept for
						// the next update.
						double preIndex = getOldBid(row);
						if (preIndex == 0)
							preIndex = 1;

						setOldBid(row, std.getSetIndexValue());

						for (int col = 0;
							col < getColumnList().size();
							col++) {
							cd = getColumnList().getColumnData(col);

							if (cd != null) {
								if (cd
									.getType()
									.equalsIgnoreCase("BidVolume")) {
									compare.compareT(std.getSetIndexValue(),
 														preIndex);
									compare.setText(
										KnFormat.getDouble(
											std.getSetIndexValue(),
											sector.getDecInPrice()));
									dpHighlight.displayField(
										compare,
										row,
										col);
								} else if (cd.getType().equalsIgnoreCase("BidPrice")) {
									compare.compareT(std.getSetIndexValue(),
 														preIndex);
									compare.setText(
										KnFormat.getIndex(
											change,
											sector.getDecInPrice()));
									dpHighlight.displayField(
										compare,
										row,
										col);
								} else if (
									cd
										.getType()
										.equalsIgnoreCase("OfferPrice")) {
									compare.compareT(std.getSetIndexValue(),
 														preIndex);
									// The percent comes ready-made from the sector data, unlike
									// the change, which is computed here.
									compare.setText(
										KnFormat.getIndex(
											std.getPercentChgIndex(),
											sector.getDecInPrice())
											+ "%");
									dpHighlight.displayField(
										compare,
										row,
										col);
								}
							}
						}

					}
				}
			} else {
				if (rty == null)
					return;

				for (int row = 0; row < getRowCount(); row++) {
					if (Compare
						.symbolEquals(rty.getSymbol(), getSymbol(row))) {
						// Branch rows paint the name cell with the TITLE2 colours.
						setClearFlag(true);
						compare.setBackground(getBackground("TITLE2"));
						compare.setForeground(getForeground("TITLE2"));
						compare.setText(rty.getSymbol());
						compare.displayField(getStockGrid(), row, 1);
						setClearFlag(false);

						// Branch values are drawn without any rise or fall colouring.
						compare.notCompare();

						for (int col = 0;
							col < getColumnList().size();
							col++) {
							cd = getColumnList().getColumnData(col);

							if (cd != null) {
								if (cd
									.getType()
									.equalsIgnoreCase("BidVolume")) {
									// BidVolume shows the branch sum and OfferVolume its percent;
									// other columns are left as they were.
									compare.setText(
										KnFormat.getDouble(
											rty.getSumValue(),
											0,
											true,
											false));
									compare.displayField(
										getBestPriceGrid(),
										row,
										col);
								} else if (
									cd
										.getType()
										.equalsIgnoreCase("OfferVolume")) {
									compare.setText(
										KnFormat.getPercent(
											rty.getPercentValue(),
											true,
											true));
									compare.displayField(
										getBestPriceGrid(),
										row,
										col);
								}

							}
						}

					}
				}
			}
		} catch (Exception e) {		
			// A failure anywhere is logged, and painting is turned back on below in every case.
			IFisSystem.println("Exception in update BestPricePanel");
			IFisSystem.println(e);			
		}

		setRepaint(true);
	}

	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}

	
	public String[] getColumnSettingDefault() {
		// This is the array set by setColumnSettingDefault or taken in initScreenVariable.
		return columnSettingDefault;
	}

	public String[] getDefaultColumnSetting() {

		// Returns the current column list, not columnSettingDefault.
		return getColumnSettings();

	}

	/**
	 * Return the GridToSetting property value.
	 * @return ScsGrid
	 */
	public ScsGrid getGridToSetting() {

		// The best-price grid is the one whose columns the settings apply to, as registered in
		// initialize.
		return getBestPriceGrid();
	}

	public int getHighlightTime() {
		return highlightTime;
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
		// Entries for which MarketIndicator.parse gives null, or whose market code is not 1, are
		// skipped.
		if (updatedBsctObj == null)
			return;
		int objIndex = 0;
		while (objIndex < updatedBsctObj.length) {
			MarketIndicator mi =
				MarketIndicator.parse(updatedBsctObj[objIndex]);
			if (mi != null)
				if (mi.getIndexMarketCode() == 1) {
					setSetValue(mi);
				}
			objIndex++;

		}
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
		// Entries that parse to a security and are not odd-lot refresh only the status and news
		// flag columns of the visible rows showing that symbol.
		if (updatedBsctObj == null)
			return;
		int objIndex = 0;
		while (objIndex < updatedBsctObj.length) {
			Securities sec = Securities.parse(updatedBsctObj[objIndex]);
			if (sec != null)
				if (!sec.isOddLot())
					for (int row = 0; row < getRowCount(); row++) {
						if (Compare
							.symbolEquals(sec.getSecSymbol(), getSymbol(row)))
							setFlagValue(row, sec);
					}
			objIndex++;
		}

	}

	public boolean verifySymbol() {
		// Always returns false, whatever the rows hold.
		return false;
	}

	public void setHilightBySide(boolean hilightBySide) {
		this.hilightBySide = hilightBySide;
	}
	
	public boolean isHilightBySide() {
		// Read by the vax-style update branch to choose per-side instead of per-row change flags.
		return hilightBySide;
	}
	
}
