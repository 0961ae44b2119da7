/*
 * Shows one page of best bid and offer rows next to a stock-name column, one row for each visible
 * symbol slot. It keeps them current from data passed to update, updateBsctByTime and
 * updateBsctSometimes. A floating text box is placed over a clicked stock row by moveTextAuto, and
 * keyPressed commits its text through setSymbol. setSymbol chooses an A00, ASI or ATy request, or
 * a market-indicator redraw, from the shape of the symbol. The slot list is page-major (page ×
 * rowCount + row), while the grids and the old-value arrays cover only the rowCount visible rows.
 * The old-value arrays carry each row's previous prices and volumes between updates, so cells can
 * be colored and flashed on change.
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
import com.fs.fisweb.market.screen.ABestPriceNasdaqScreen;
import com.fs.fisweb.order.data.DotBranchData;
import com.fs.fisweb.order.data.DotBranchTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.msg.order_web.ATy;
import com.fs.fisweb.order.msg.order_web.RTy;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MarketStatusFunction;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGOverlayText;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Vector;

/**
 * Panel with a one-column stock grid on the left and an eight-column best-price grid on the right.
 * It is ColumnSelectable, so the column chooser works on the best-price grid returned by
 * getGridToSetting. It is also the KeyListener of its own symbol text box, where Tab, Enter and
 * the arrow keys commit a typed symbol.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class BestPriceNasdaqPanel extends BasePanel implements ColumnSelectable, KeyListener {

    // Number of visible rows per page, 5 by default and replaced from the RowsCount property. The
    // grids, the four old-value arrays and the length of the slot list (rowCount × pageCount) are
    // all derived from it, so change it only through setRowCount, which resizes them together.
    private int rowCount = 5;
    // Symbol of each slot in page-major order. After computeItemsCount its length is rowCount ×
    // pageCount. Null or blank entries are empty slots. Example: with rowCount 5, page 1 row 2 is
    // slot 7.
    private String[] symbolList;
    // Reference to the slot list kept by setPause so that setResume can subscribe the same symbols
    // again.
    private String[] tmpSymbolList;
    // Request counts keyed by the trimmed, upper-cased symbol. checkRequestMessage raises a count
    // and checkCancelMessage lowers it. The table is only created in initScreenVariable, so those
    // checks need that method to have run first.
    private Hashtable symbolCount;
    private int pageCount;
    private int currentPage;
    // Set while the panel itself rewrites grid cells. keyPressed returns before touching the slot
    // list while it is true, so a text change made during a repaint is not taken as a new symbol.
    private boolean clearFlag = false;
    // Highlight helpers for the stock grid and for the best-price grid. Both are built with
    // highlightTime, or with 1000 in vax style, and are destroyed and rebuilt by clearAllGrid.
    private DPHighlight dpHighlightStock;
    private DPHighlight dpHighlight;
    // Previous values for each visible row, indexed by grid row and not by slot. For security rows
    // they hold the last best bid, offer and their share counts. Sector rows reuse oldBid for the
    // last shown index value. Zero means no earlier value; it is set by clear and clearRow and by
    // reallocation in setRowCount.
    private double[] oldBid;
    private double[] oldOffer;
    private double[] oldBidVolume;
    private double[] oldOfferVolume;
    // Column list in "type,width,align" form. It has the same eight columns, in the same order, as
    // the best-price grid. The type names are the strings that update, setSetValue and
    // setFlagValue match through getColumnList to decide what each column shows.
    private String[] columnSettings = { "LastTradeFlag,5,C",
            "StatusFlag,8,C",
            "NewsFlag,8,C",
            "BidVolume,78,R",
            "BidPrice,58,R",
            "OfferPrice,58,R",
            "OfferVolume,78,R",
            " ,5,C" };
    private boolean showInput;
    private boolean showHeader;
    private DPCompare compare;
    // Grid row the symbol text box is over, or -1 after moveTextAuto(-1). keyPressed writes the
    // committed symbol into the slot for this row on the current page.
    private int activeRow;
    // Only 0 or 1 are kept; setMarketType turns any other value into 0.
    private int marketType;
    private String secSymbol = null;
    private ScsGrid stockGrid;
    private ScsGrid bestPriceGrid;
    private Vector celllisteners;
    private TextAutoPanel secSymbolText;
    private int secSymIndex;
    private boolean selectFlag;

    public ABestPriceNasdaqScreen bestPriceScreen = null;

    public static final int MOVE_UP = 0;
    public static final int MOVE_DOWN = 1;
    // Header effect from the WindowStyle property. It is applied to both grids only when greater
    // than 0.
    private int winStyle;
    private boolean saveFlag;
    private boolean textTravelDown;
    private boolean moveUpDownLikeEnter;
    // Last row passed to moveTextAuto, including -1 when the box is hidden.
    private int selectedRow;
    public final int MarketID = 0;
    // Symbols of every table, indexed [table][slot]. setAllSymbolList stores the given array
    // itself, not a copy. hasMoreDotBranchInGrid counts matches in it, and clearTmpAllSymbolList
    // blanks this panel's entry.
    public String tmpAllSymbolList[][] = null;
    // Number of table rows of tmpAllSymbolList that hasMoreDotBranchInGrid scans.
    public int numberOfTable = 2;
    private boolean vaxStyle;
    // Set false when a symbol is typed and set true at the end of each security update. While
    // false, the vax-style path forces all change flags off, so the first update after a symbol
    // change paints without a change highlight.
    boolean repaintFlag = false;
    // Copy of the starting column settings made in initScreenVariable. columnSettingDefault holds
    // the same array as columnSettings, but these are element copies in a new array.
    private String[] columnSettingAll;
    private String[] columnSettingDefault;
    IvjEventHandler eventHandler = new IvjEventHandler();
    private int highlightTime; // Parameter Highlight time
    public boolean ShowColorSameDOS;
    private boolean VolumeColorVaxStyle; //Color volume cells Vax style, by price compared with close
    // In vax style, true flags bid and offer changes separately. False flags the whole row when
    // any of the four top-of-book values changes.
    private boolean hilightBySide = false;
    int Length = 20;
    public static String SMEMarket = ".MAI";

    // Mouse handler registered on the stock grid by initConnections. Only a press on the stock
    // grid does anything: it goes through connEtoC1 to stockGrid_MousePressed.
    class IvjEventHandler implements java.awt.event.MouseListener {
        public void mouseClicked(java.awt.event.MouseEvent e) {
        }

        public void mouseEntered(java.awt.event.MouseEvent e) {
        }

        public void mouseExited(java.awt.event.MouseEvent e) {
        }

        public void mousePressed(java.awt.event.MouseEvent e) {
            if (e.getSource() == BestPriceNasdaqPanel.this.getStockGrid())
                connEtoC1(e);
        }

        public void mouseReleased(java.awt.event.MouseEvent e) {
        }
    }

    // Resets every field to its start value and then calls initialize. rowCount must be set first,
    // because initialize sizes the old-value arrays from it. Property-driven values such as row
    // count and style come later, from initScreenVariable through manageParameters.
    public BestPriceNasdaqPanel() {
        bestPriceGrid = null;
        stockGrid = null;
        celllisteners = new java.util.Vector();
        secSymbolText = null;
        selectFlag = false;
        rowCount = 5;
        symbolList = null;
        tmpSymbolList = null;
        symbolCount = null;
        pageCount = 1;
        currentPage = 0;
        clearFlag = false;
        columnSettings = (new String[] { "LastTradeFlag,5,C",
                "StatusFlag,8,C",
                "NewsFlag,8,C",
                "BidVolume,78,R",
                "BidPrice,58,R",
                "OfferPrice,58,R",
                "OfferVolume,78,R",
                " ,5,C" });
        showInput = true;
        showHeader = true;
        activeRow = 0;
        marketType = 0; 
        secSymbol = null;
        stockGrid = null;
        bestPriceGrid = null;
        celllisteners = new java.util.Vector();
        secSymbolText = null;
        selectFlag = false;
        winStyle = -1;
        saveFlag = false;
        textTravelDown = false;
        moveUpDownLikeEnter = false;
        selectedRow = -1;
        vaxStyle = false;
        eventHandler = new IvjEventHandler();
        hilightBySide = false;
        Length = 20;
        initialize();
    }

    // Adds a listener only if the same object is not already in the vector, so registering it
    // twice has no effect.
    public void addCellListener(com.torrenix.awt.CellListener ce) {
        if (celllisteners.indexOf(ce) == -1) {
            celllisteners.addElement(ce);
        }
    }

    // Builds a cancel message for a branch symbol from the DotBranchTable entry: the branch
    // symbol, and index0 and index1 as branch and market IDs. It returns null when the name is not
    // a known branch. It matches generateATy except for setRequestCancel.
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

    // Hides the symbol box, then releases every visible row's subscription. A branch row sends a
    // cancel ATy only when no other table still shows that branch. Every other row, including a
    // branch still shown elsewhere, has its message replaced by null.
    public void cancelMessage() {
        moveTextAuto(-1);
        for (int j = 0; j < getRowCount(); j++) {
            String oldSymbol = getSymbol(j);
            if (isValidBranchName(oldSymbol) && !hasMoreDotBranchInGrid(oldSymbol)) {
                getScreen().addRequest(cancelATy(oldSymbol));
            } else {
                changeMessage(j, null);
            }
        }
    }

    // Lowers the request count for the symbol of an A00 (by security number) or ASI (by sector
    // number). It returns true only when this was the last reference: with count 2 it stores 1 and
    // returns false, and with count 1 or 0 it removes the key and returns true. Unknown numbers
    // and other message types return false.
    protected boolean checkCancelMessage(int index, MessageBase msg) {
        String symbol = null;
        if (msg instanceof A00) {
            A00 a00 = (A00) msg;
            Securities sec = SecuritiesTable.getSecByNumber(a00.getSecurNo());
            if (sec == null)
                return false;
            symbol = sec.getSecSymbol();
        } else if (msg instanceof ASI) {
            ASI asi = (ASI) msg;
            Sector sector = SectorsTable.getSectorByNumber(asi.getSectorRefNumber());
            if (sector == null)
                return false;
            symbol = sector.getSectorShort();
        }
        if (symbol == null)
            return false;
        int cnt = symbolGetCount(symbol);
        if (cnt > 1) {
            symbolCount.put(symbol.trim().toUpperCase(), new Integer(cnt - 1));
            return false;
        } else {
            symbolCount.remove(symbol.trim().toUpperCase());
            return true;
        }
    }

    // Raises the count for the symbol behind an A00 or ASI message and returns true. Example: a
    // symbol requested in two slots ends with count 2. The checkCancelMessage calls for both slots
    // then take it to 1 and return false, then remove it and return true. Unknown security or
    // sector numbers return false without counting.
    protected boolean checkRequestMessage(int index, MessageBase msg) {
        String symbol = null;
        if (msg instanceof A00) {
            A00 a00 = (A00) msg;
            Securities sec = SecuritiesTable.getSecByNumber(a00.getSecurNo());
            if (sec == null)
                return false;
            symbol = sec.getSecSymbol();
        } else if (msg instanceof ASI) {
            ASI asi = (ASI) msg;
            Sector sector = SectorsTable.getSectorByNumber(asi.getSectorRefNumber());
            if (sector == null)
                return false;
            symbol = sector.getSectorShort();
        }
        symbolCount.put(symbol.trim().toUpperCase(), new Integer(symbolGetCount(symbol) + 1));
        return true;
    }

    // Blanks every cell and background of the visible best-price rows and zeroes the row's old
    // values, so the next update compares against nothing. Repaint is off during the loop, so the
    // grid draws once at the end. clearFlag stays set so keyPressed ignores the rewrites. The
    // stock grid is left as it is.
    public void clear() {
        setClearFlag(true);
        setRepaint(false);
        try {
            for (int row = 0; row < getRowCount(); row++) {
                for (int col = 0; col < getBestPriceGrid().getColumnSettings().length; col++) {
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

    // Writes empty strings into every stock and best-price cell, for as many rows as the
    // best-price grid has. It then destroys both highlight helpers and builds new ones, so pending
    // highlights from the old contents end. The timing rule is the same as in initScreenVariable:
    // highlightTime normally, 1000 in vax style.
    public void clearAllGrid() {
        setRepaint(false);
        try {
            for (int i = 0; i < getBestPriceGrid().getNumberOfRows(); i++) {
                getStockGrid().setGridCell(i, 0, "");

                for (int j = 0; j < getBestPriceGrid().getNumberOfColumns(); j++)
                    getBestPriceGrid().setGridCell(i, j, "");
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

    // Clears one visible row: the best-price cells and backgrounds, the stock cell background (set
    // to BACK1), and the four old values. The row index is a grid row, not a slot index; setSymbol
    // converts before calling it.
    private void clearRow(int row) {
        setClearFlag(true);
        setRepaint(false);
        try {
            for (int col = 0; col < getBestPriceGrid().getNumberOfColumns(); col++) {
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

    // Blanks this panel's entry for slot i in the shared table, using the panel's component name
    // parsed as an integer for the table index. initialize names the panel "BestPricePanel", so
    // unless a numeric name is set later, parseInt throws and the catch only logs it.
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

    // Resizes the slot list to rowCount × pageCount, keeping the leading entries. It returns early
    // when the length already matches. Example: 5 rows and 3 pages give 15 slots; an old list of
    // 10 is copied whole and slots 10 to 14 are null, while an old list of 20 keeps only its first
    // 15. setSymbols then subscribes the kept symbols, and the message list is resized to the same
    // count.
    private void computeItemsCount() {
        if (getSymbolList() != null && getRowCount() * getPageCount() == getSymbolList().length)
            return;
        int itemsCount = getRowCount() * getPageCount();
        String tmp[] = new String[itemsCount];
        if (getSymbolList() != null) {
            if (itemsCount > getSymbolList().length)
                System.arraycopy(getSymbolList(), 0, tmp, 0, getSymbolList().length);
            else
                System.arraycopy(getSymbolList(), 0, tmp, 0, itemsCount);
        }
        setSymbols(tmp);
        setMessageListSize(itemsCount);
    }

    // Sends the press to stockGrid_MousePressed and prints any Throwable instead of letting it
    // reach the AWT event thread.
    private void connEtoC1(java.awt.event.MouseEvent arg1) {
        try {
            stockGrid_MousePressed(arg1);
        } catch (Throwable exc) {
            handleException(exc);
        }
    }

    // Stops both highlight helpers after the base class cleanup. They are only created in
    // initScreenVariable, so this expects that to have run.
    public void destroy() {
        super.destroy();
        dpHighlight.destroy();
        dpHighlightStock.destroy();
    }

    // Builds the A00 request for a security symbol from its security number, with type '1' and
    // setRequestDynamic. It returns null when SecuritiesTable does not know the symbol.
    private A00 generateA00(String secSymbol) {
        Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
        if (sec != null) {
            long secNumber = sec.getSecNumber();
            A00 a00 = new A00(getScreen());
            a00.setSecurNo(secNumber);
            a00.setType('1');
            a00.setRequestDynamic();
            return a00;
        }
        return null;
    }

    // Builds a dynamic ASI request for a sector looked up by name, using its sector reference
    // number. It returns null for an unknown name.
    private ASI generateASI(String sectorSymbol) {
        com.fs.fisweb.market.data.Sector sector = SectorsTable.getSectorByName(sectorSymbol);
        if (sector != null) {
            long sectorNumber = sector.getSectorRefNumber();
            ASI asi = new ASI(getScreen(), '0', sectorNumber);
            asi.setRequestDynamic();
            return asi;
        }
        return null;
    }

    // Builds the ATy subscription for a branch symbol, with fields filled the same way as
    // cancelATy but marked with setRequest. It returns null and logs when the name is not in
    // DotBranchTable.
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

    // Builds the best-price grid on first use. Its eight column definitions match the eight
    // columnSettings entries. It sits at x = 86, just right of the 82-wide stock column, and
    // resize moves it to the stock grid's real width. An overlay text component is set as the
    // editor of column 0, and the first rowCount rows of column 0 start as empty strings.
    private ScsGrid getBestPriceGrid() {
        if (bestPriceGrid == null) {
            try {
                bestPriceGrid = new ScsGrid();
                bestPriceGrid.setName("BestPriceGrid");
                String bestPriceColumnSettings[] = {
                        "|CENTER|CENTER|8|false|true|false|VARIABLEWIDTH",
                        "|CENTER|CENTER|8|false|true|false|VARIABLEWIDTH",
                        "|CENTER|CENTER|8|false|true|false|VARIABLEWIDTH",
                        "VOLUME|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
                        "BID|RIGHT|CENTER|59|false|true|false|VARIABLEWIDTH",
                        "OFFER|RIGHT|CENTER|59|false|true|false|VARIABLEWIDTH",
                        "VOLUME|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
                        "|LEFT|CENTER|2|false|true|false|VARIABLEWIDTH"
                };
                bestPriceGrid.setColumnSettings(bestPriceColumnSettings);
                bestPriceGrid.setHeaderEffect(-1);
                bestPriceGrid.setLocation(86, 0);
                bestPriceGrid.setEnabled(false);
                bestPriceGrid.setCustomizeGrid(false);

                ScsGOverlayText scsText = new ScsGOverlayText();
                scsText.setTextBackColor(Color.white);
                bestPriceGrid.setColumnEditComponent(0, scsText);
                bestPriceGrid.setGridTextFontAutoResize(true);

                for (int i = 0; i < getRowCount(); i++)
                    bestPriceGrid.setGridCell(i, 0, "");

            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return bestPriceGrid;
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

    public String[] getDefaultColumnSetting() {
        return getColumnSettings();
    }

    public ScsGrid getGridToSetting() {
        return getBestPriceGrid();
    }

    public int getHighlightTime() {
        return highlightTime;
    }

    // Turns a page and a grid row into a slot index. Example: rowCount 5, page 2, row 3 gives 13.
    // getIndex(page + 1, 0) is one past the page's last slot.
    private int getIndex(int page, int row) {
        return page * getRowCount() + row;
    }

    public int getMarketType() {
        return marketType;
    }

    // Collects the non-null messages of the current page only. Example: rowCount 5 and page 1
    // cover slots 5 to 9. It returns null when no message list exists and an empty vector when the
    // page has no messages.
    protected Vector getMessage() {
        Vector vtmp = new Vector();
        if (getMessageList() == null)
            return null;
        for (int i = getIndex(getCurrentPage(), 0); i < getIndex(getCurrentPage() + 1, 0); i++)
            if (getMessage(i) != null)
                vtmp.addElement(getMessage(i));
        return vtmp;
    }

    // Reapplies the symbol box settings that depend on other state: the grid font, whether input
    // is enabled (showInput), and arrow-key handling. The panel is removed as a key listener
    // before it is added, so repeated calls from initScreenVariable and setRowCount leave exactly
    // one registration.
    private void getNewSymbolText() {
        getSecSymbolText().setFont(getBestPriceGrid().getGridTextFont());
        getSecSymbolText().setDataType(4);
        getSecSymbolText().setEnabled(isShowInput());
        getSecSymbolText().setEnableKeyArrow(true);
        getSecSymbolText().removeKeyListener(this);
        getSecSymbolText().addKeyListener(this);
    }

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

    public int getRowCount() {
        return rowCount;
    }

    public String getSecSymbol() {
        return secSymbol;
    }

    // Builds the symbol text box on first use, 84×20, at y = -20 so it sits out of view until
    // moveTextAuto moves it to a row. Input is limited to Length characters. DOS-style key
    // handling is turned on when the screen parameter for symbol highlighting is off.
    public TextAutoPanel getSecSymbolText() {
        if (secSymbolText == null) {
            try {
                secSymbolText = new TextAutoPanel();
                secSymbolText.setName("SecSymbolText");
                secSymbolText.setHotKeyType(1);
                secSymbolText.setNextFocus(false);
                secSymbolText.setUpDownSymbol(false);
                secSymbolText.setBrkValFlag(true);
                secSymbolText.setBounds(0, -20, 84, 20);
                secSymbolText.setMaxLength(Length);
            } catch (Throwable exc) {
                handleException(exc);
            }
            if (!IFisScreenParameter.getSelf().isHighlightSymbol()) {
                getSecSymbolText().setKeyStockDos(true);
            }
        }
        return secSymbolText;
    }

    public int getSecSymIndex() {
        return secSymIndex;
    }

    public int getSelectedRow() {
        return selectedRow;
    }

    // Builds the one-column stock grid on first use, with a 20-pixel header. It ignores grid mouse
    // handling of its own (setDisableMouse); the panel's mouse handler reads presses on it
    // instead.
    public ScsGrid getStockGrid() {
        if (stockGrid == null) {
            try {
                stockGrid = new ScsGrid();
                stockGrid.setName("StockGrid");
                String stockColumnSettings[] = { "  STOCK|LEFT|LEFT|82|false|true|false|VARIABLEWIDTH" };
                stockGrid.setColumnSettings(stockColumnSettings);
                stockGrid.setHeaderHeight(20);
                stockGrid.setLocation(0, 0);
                stockGrid.setShowHeader(true);
                stockGrid.setDisableMouse(true);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return stockGrid;
    }

    // Returns the symbol in slot i, or null when there is no list or i is past its end. Callers
    // pass either a slot index or a plain row, and for page 0 the two are the same.
    public synchronized String getSymbol(int i) {
        return getSymbolList() == null || getSymbolList().length <= i ? null : getSymbolList()[i];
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

    // Reports whether cmpDotBrach appears at least twice across the first numberOfTable rows of
    // the shared table, compared without case. The scan stops at the second match. It returns
    // false for a null name or table, and also when any exception, such as one from a null entry,
    // ends the scan. The inner bound is this panel's slot-list length.
    public boolean hasMoreDotBranchInGrid(String cmpDotBrach) {
        String symbol = null;
        int count = 0;
        if (cmpDotBrach == null || tmpAllSymbolList == null)
            return false;
        try {
            for (int i = 0; i < numberOfTable; i++)
                for (int j = 0; j < getSymbolList().length; j++) {
                    symbol = tmpAllSymbolList[i][j];
                    if (symbol.equalsIgnoreCase(cmpDotBrach))
                        if (++count > 1) {
                            return true;
                        }
                }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private void initConnections() throws java.lang.Exception {
        getStockGrid().addMouseListener(eventHandler);
    }

    // Adds the text box first, then the two grids, and hooks the stock-grid mouse listener. It
    // then sizes the four old-value arrays from the current rowCount, because setRowCount returns
    // early when the count does not change. Finally the panel is registered as the
    // column-selection table of the best-price grid.
    private void initialize() {
        try {
            setName("BestPricePanel");
            setSize(418, 200);
            add(getSecSymbolText(), getSecSymbolText().getName());
            add(getBestPriceGrid(), getBestPriceGrid().getName());
            add(getStockGrid(), getStockGrid().getName());
            initConnections();
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
        oldBid = new double[getRowCount()];
        oldBidVolume = new double[getRowCount()];
        oldOffer = new double[getRowCount()];
        oldOfferVolume = new double[getRowCount()];
        getGridToSetting().setColumnSelectTable(this);
    }

    // Runs once screen data is available, in an order later steps rely on. compare is created
    // first, because updates use it. manageParameters then reads the properties and may resize
    // rows. After that come the text-box settings, header colors and effects, the count table, the
    // highlight helpers, and the column-setting copies. columnSettingDefault shares the
    // columnSettings array, while columnSettingAll is a separate element copy.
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
        symbolCount = (Hashtable) setScreenVariable(new Hashtable());
        getSecSymbolText().setForeground(getForeground("BASE1"));
        getSecSymbolText().setBackground(getBackground("BASE1"));
        if (!isVaxStyle()) {
            dpHighlight = new DPHighlight(getBestPriceGrid(), getHighlightTime());
            dpHighlightStock = new DPHighlight(getStockGrid(), getHighlightTime());
        } else {
            dpHighlight = new DPHighlight(getBestPriceGrid(), 1000);
            dpHighlightStock = new DPHighlight(getStockGrid(), 1000);
        }
        try {
            columnSettingDefault = getColumnSettings();
            columnSettingAll = new String[getColumnSettings().length];
            for (int i = 0; i < columnSettingAll.length; i++) {
                columnSettingAll[i] = getColumnSettings()[i];
            }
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

    // True when DotBranchTable has an entry for the name. The tests in setSymbol and cancelMessage
    // use this to tell branch rows from the rest.
    public boolean isValidBranchName(String branchName) {
        DotBranchData dbObj = DotBranchTable.getBranchByName(branchName);
        if (dbObj == null) {
            return false;
        }
        return true;
    }

    // True for names that SectorsTable.getIndexByName finds, and for the nine fixed dot names
    // (.VALUE, .SHARES, .TRADES, .UP, .DOWN, .NOCHG, .UVOL, .DVOL, .NVOL) that setSetValue can
    // draw from market indicators.
    public boolean isValidFixSector(String testSector) {
        MsgManager.getInstance().getSectorsTable();
        if (SectorsTable.getIndexByName(testSector) != null || com.fs.fisweb.utils.Compare.symbolEquals(testSector, ".VALUE") || com.fs.fisweb.utils.Compare.symbolEquals(testSector, ".SHARES")
                || com.fs.fisweb.utils.Compare.symbolEquals(testSector, ".TRADES") || com.fs.fisweb.utils.Compare.symbolEquals(testSector, ".UP")
                || com.fs.fisweb.utils.Compare.symbolEquals(testSector, ".DOWN") || com.fs.fisweb.utils.Compare.symbolEquals(testSector, ".NOCHG")
                || com.fs.fisweb.utils.Compare.symbolEquals(testSector, ".UVOL") || com.fs.fisweb.utils.Compare.symbolEquals(testSector, ".DVOL") || com.fs.fisweb.utils.Compare.symbolEquals(testSector, ".NVOL")) {
            return true;
        }
        return false;
    }

    // Accepts null or blank, which clears the slot. Otherwise it accepts any known security,
    // sector name, fixed index name or branch name, checked in that order. Anything else is
    // rejected, and setSymbol then leaves the slot as it is.
    private boolean isValidSec(String str) {
        if (str == null || str.trim().equalsIgnoreCase("")) {
            return true;
        } else {
            Securities sec = SecuritiesTable.getSecBySymbol(str);
            if (sec == null) {
                com.fs.fisweb.market.data.Sector sect = SectorsTable.getSectorByName(str);
                if (sect == null) {
                    if (!isValidFixSector(str) && !isValidBranchName(str)) {
                        return false;
                    }
                }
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

    // Decides which keys commit the text-box symbol. In normal mode these are Tab, Enter and
    // Up/Down; with textTravelDown, Left and Right are added. Enter publishes a known security to
    // the applet only while order entry is not active. Up/Down publishes only in vax style without
    // moveUpDownLikeEnter. In travel mode Left, Right and Tab publish a known security without
    // that check.
    public void keyPressed(KeyEvent e) {
        TextAutoPanel t = getSecSymbolText();
        boolean doEvent = false;
        Securities sec = null;

        if (!isTextTravelDown()) {
            switch (e.getKeyCode()) {
                case KeyEvent.VK_TAB:
                    doEvent = true;
                    break;
                case KeyEvent.VK_ENTER:
                    sec = SecuritiesTable.getSecBySymbol(t.getText());

                    if (sec != null) {
                        if (!MainFrame.OrderEntryActive) {
                            getScreen().getApplet().setSecSymbol(t.getText());
                        }
                    }
                    doEvent = true;
                    break;
                case KeyEvent.VK_UP:
                case KeyEvent.VK_DOWN:
                    if (isVaxStyle() && !isMoveUpDownLikeEnter()) {
                        sec = SecuritiesTable.getSecBySymbol(t.getText());
                        if (sec != null) {
                            getScreen().getApplet().setSecSymbol(t.getText());
                        }
                    }
                    doEvent = true;
                    break;
            }
        } else {
            switch (e.getKeyCode()) {
                case KeyEvent.VK_RIGHT:
                case KeyEvent.VK_LEFT:
                case KeyEvent.VK_TAB:
                    sec = SecuritiesTable.getSecBySymbol(t.getText());
                    if (sec != null) {
                        getScreen().getApplet().setSecSymbol(t.getText());
                    }
                    doEvent = true;
                    break;
                case KeyEvent.VK_ENTER:
                    sec = SecuritiesTable.getSecBySymbol(t.getText());
                    if (sec != null) {
                        if (!MainFrame.OrderEntryActive) {
                            getScreen().getApplet().setSecSymbol(t.getText());
                        }
                    }
                    doEvent = true;
                    break;
                case KeyEvent.VK_UP:
                case KeyEvent.VK_DOWN:
                    if (isVaxStyle() && !isMoveUpDownLikeEnter()) {
                        sec = SecuritiesTable.getSecBySymbol(t.getText());
                        if (sec != null) {
                            getScreen().getApplet().setSecSymbol(t.getText());
                        }
                    }
                    doEvent = true;
                    break;
            }
        }

        // Consumes each committing key so the box does not act on it too. It clears the row's
        // highlight state, then stops if a panel rewrite is running or the text equals the row's
        // symbol. Otherwise it marks the layout dirty, sets repaintFlag false so the first vax
        // update does not flash, and stores the text in the current page's slot for the active
        // row.
        if (doEvent) {
            e.consume();

            setSecSymbol(t.getText());
            int row = getActiveRow();
            if (t.getText().trim().equals(""))
                getStockGrid().setGridCell(row, 0, "");

            dpHighlightStock.clearField(row, 0);
            for (int i = 0; i < getBestPriceGrid().getNumberOfColumns(); i++)
                dpHighlight.clearField(row, i);

            if (isClearFlag() || com.fs.fisweb.utils.Compare.symbolEquals(t.getText(), getSymbol(row))) {
                return;
            }
            setSaveFlag(true);
            repaintFlag = false;
            setSymbol(getIndex(getCurrentPage(), row), t.getText());
        }
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    // Stand-alone harness that shows an empty panel in a frame. Screen-dependent setup such as
    // initScreenVariable is not run here.
    public static void main(java.lang.String[] args) {
        try {
            java.awt.Frame frame = new java.awt.Frame();
            BestPriceNasdaqPanel aBestPricePanel = new BestPriceNasdaqPanel();
            frame.add("Center", aBestPricePanel);
            frame.setSize(aBestPricePanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
            exception.printStackTrace(System.out);
        }
    }

    // Reads the screen properties, each with a fallback. Input, Header, RowsCount, MarketType,
    // WindowStyle, MoveUpDownLikeEnter, HighlightTime, VolumeColorVaxStyle and HilightBySide fall
    // back to the current or global value, while TextTravelDown and vaxStyle fall back to false.
    // RowsCount goes through setRowCount, so it resizes the grids and arrays at once.
    private void manageParameters() {
        this.setShowInput(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "Input", true));
        this.setShowHeader(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "Header", true));
        this.setRowCount(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getRowCount()));
        this.setMarketType(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "MarketType", getMarketType()));
        this.setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
        this.setTextTravelDown(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "TextTravelDown", false));
        this.setMoveUpDownLikeEnter(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "MoveUpDownLikeEnter", isMoveUpDownLikeEnter()));
        this.setVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "vaxStyle", false));
        this.setHighlightTime(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "HighlightTime", IFisScreenParameter.getSelf().getHighlightTime()));
        this.setVolumeColorVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "VolumeColorVaxStyle", isVolumeColorVaxStyle()));
        this.setHilightBySide(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "HilightBySide", isHilightBySide()));
    }

    // For row ≥ 0 it shows the text box over that stock row at y = (row + 1) × rowHeight; with row
    // height 20, row 0 sits at y 20, just below the 20-pixel header. The box takes the cell's text
    // and colors, or BASE1 colors when the cell is blank. The panel takes focus first unless order
    // entry is active, then the box does. For row -1 it hides the box and deselects the stock
    // grid.
    public void moveTextAuto(int row) {
        try {
            if (row >= 0) {
                getSecSymbolText().setVisible(true);
                selectFlag = true;
                int y = (row + 1) * getStockGrid().getRowHeight();
                setActiveRow(row);
                getSecSymbolText().setLocation(getSecSymbolText().getLocation().x, y);
                getSecSymbolText().setFont(getSecSymbolText().getFont());
                getSecSymbolText().setText(getStockGrid().getGridCell(row, 0));

                if (StringUtils.blank(getStockGrid().getGridCell(row, 0))) {
                    getSecSymbolText().setBackground(getBackground("BASE1"));
                    getSecSymbolText().setForeground(getForeground("BASE1"));
                } else {
                    getSecSymbolText().setBackground(getStockGrid().getCellBackColor(row, 0));
                    getSecSymbolText().setForeground(getStockGrid().getCellForeColor(row, 0));
                }

                if (!MainFrame.OrderEntryActive)
                    requestFocus();

                getSecSymbolText().requestFocus();
                selectFlag = false;
            } else {
                setActiveRow(row);
                getSecSymbolText().setVisible(false);
                getStockGrid().deselectAllRows();
            }
            getSecSymbolText().setListVisible(false);
            setSelectedRow(row);
        } catch (Exception e) {
            IFisSystem.println("Exception at moveTextAuto");
            IFisSystem.println(e);
        }
    }

    // Only when isVax is true, it replaces the best-price column widths with the vax layout and
    // refreshes the grid. False leaves the columns unchanged.
    public void reOrganizeColumn(boolean isVax) {
        if (isVax) {
            String bestPriceColumnSettings[] = {
                    "|CENTER|CENTER|6|false|true|false|VARIABLEWIDTH",
                    "|CENTER|CENTER|8|false|true|false|VARIABLEWIDTH",
                    "|CENTER|CENTER|8|false|true|false|VARIABLEWIDTH",
                    "VOLUME|RIGHT|CENTER|77|false|true|false|VARIABLEWIDTH",
                    "BID|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
                    "OFFER|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
                    "VOLUME|RIGHT|CENTER|77|false|true|false|VARIABLEWIDTH",
                    "|LEFT|CENTER|14|false|true|false|VARIABLEWIDTH"
            };
            getBestPriceGrid().setColumnSettings(bestPriceColumnSettings);
            getBestPriceGrid().refresh();
        }
    }

    // Puts the best-price grid right after the stock grid and sizes the panel to their combined
    // width and the best-price grid's height.
    public void resize() {
        getBestPriceGrid().setLocation(getStockGrid().getSize().width, 0);
        int w = getStockGrid().getSize().width + (getBestPriceGrid().getSize().width);
        int h = getBestPriceGrid().getSize().height;
        setSize(w, h);
    }

    public void setActiveRow(int newActiveRow) {
        activeRow = newActiveRow;
    }

    public void setAllSymbolList(String allSymbolList[][]) {
        tmpAllSymbolList = allSymbolList;
    }

    private void setClearFlag(boolean newClearFlag) {
        clearFlag = newClearFlag;
    }

    // Sets both the default and the current column settings to the same array without refreshing
    // the column list, unlike setColumnSettings.
    public void setColumnSettingDefault(String newColumnSetting[]) {
        columnSettingDefault = newColumnSetting;
        columnSettings = newColumnSetting;
    }

    // Stores the new settings, then rebuilds the column data list and applies its parameters, so
    // the update loops see the new column types.
    public void setColumnSettings(String newColumnSettings[]) {
        try {
            columnSettings = newColumnSettings;
            getColumnList().refreshColumnDataList();
            getColumnList().setColumnParameter();
        } catch (Exception e) {
            IFisSystem.println("Exception at setColumnSettings");
            IFisSystem.println(e);
        }
    }

    // Clamps the page into 0 .. pageCount - 1; with 3 pages, a request for 5 becomes 2. Nothing
    // happens if the page does not change. cancelRequest runs while currentPage still names the
    // old page and addRequest after it names the new one, and getMessage picks its slots by
    // currentPage.
    public void setCurrentPage(int newCurrentPage) {
        if (newCurrentPage < 0)
            newCurrentPage = 0;
        if (newCurrentPage >= getPageCount())
            newCurrentPage = getPageCount() - 1;
        if (currentPage == newCurrentPage)
            return;
        getBestPriceGrid().setSelectedCell(-1, -1);
        cancelRequest();
        clear();
        currentPage = newCurrentPage;
        addRequest();
    }

    public void setDefaultColumnSetting(String[] newColumnSetting) {
        setColumnSettings(newColumnSetting);
    }

    // Fills the StatusFlag and NewsFlag columns for a security. The status text is the suspend
    // code when checkSuspendFlag reports an error, else the halt flag, then the designated flag,
    // then the un-net-margin flag (drawn red), else blank. News shows 'N' if news or notice is
    // set. The compare mark is lower-case 'o' when the benefit flag is set.
    private void setFlagValue(int row, Securities sec) {
        compare.setSec(sec);
        ColumnData cd = null;

        char xHightLight = 'O';
        try {
            sec.getMkstatus();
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
                        if (sec.getNews() == ' ' && sec.getNotice() == ' ') {
                            compare.setText(' ');
                        } else {
                            compare.setText('N');
                        }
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

    // Accepts only market types 0 and 1. Any other value is logged and replaced by 0.
    public void setMarketType(int newMarketType) {
        switch (newMarketType) {
            case 0:
            case 1:
                marketType = newMarketType;
                break;
            default:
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

    // Negative counts become 0, and an unchanged count does nothing. Otherwise the slot list is
    // resized; with 0 pages it has no slots. The current page is not clamped here.
    public void setPageCount(int newPageCount) {
        if (newPageCount < 0)
            newPageCount = 0;
        if (pageCount == newPageCount)
            return;
        pageCount = newPageCount;
        computeItemsCount();
    }

    // Keeps the current list so setResume can restore it, then sets every slot's message to null.
    // The symbols stay in the list.
    public void setPause() {
        tmpSymbolList = getSymbolList();
        for (int i = 0; i < getSymbolList().length; i++) {
            changeMessage(i, null);
        }
    }

    // Turns drawing of both grids on or off together, so a batch of cell writes draws once when it
    // is turned back on.
    public synchronized void setRepaint(boolean r) {
        getBestPriceGrid().setRepaint(r);
        getStockGrid().setRepaint(r);
    }

    // Subscribes the list kept by setPause again through setSymbols. It does nothing if setPause
    // was never called.
    public void setResume() {
        if (tmpSymbolList != null)
            setSymbols(tmpSymbolList);
    }

    // Does nothing for an unchanged count. Otherwise it resizes the slot list and both grids and
    // reallocates the old-value arrays, which drops every previous value, so the next update of
    // each row has nothing to compare against. The text box font and listener are then set again
    // and the panel is resized.
    public void setRowCount(int newRowCount) {
        if (rowCount == newRowCount)
            return;
        try {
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
        } catch (Exception e) {
            IFisSystem.println("Exception at setRowCount");
            IFisSystem.println(e);
        }
    }

    public void setSaveFlag(boolean newSaveFlag) {
        saveFlag = newSaveFlag;
    }

    // Keeps the security symbol for screen use. Null is ignored. Blank text and any symbol
    // starting with '.' (indices and sectors) are stored as "". Other text is stored as given,
    // without trimming.
    public void setSecSymbol(String newSecSymbol) {

        if (newSecSymbol == null)
            return;
        if (newSecSymbol.trim().equals(""))
            secSymbol = "";
        else if (newSecSymbol.trim().substring(0, 1).equals(".")) {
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

    // Redraws sector and fixed-index rows from a market indicator. The stock cell is colored by
    // first drawing into best-price column 0 as a scratch cell, blanking it, and copying its
    // colors to the stock cell. Numbers use the previous day's indicators from the market table.
    // The change highlight compares against the value this row showed last, held in oldBid. Rows
    // use getSymbol(row), that is the first page's slots.
    private synchronized void setSetValue(MarketIndicator mi) {
        ColumnData cd = null;
        double change, pChange, preIndex;
        if (mi == null)
            return;
        setRepaint(false);
        String tempSymbol = null;

        for (int row = 0; row < getRowCount(); row++) {
            try {
                tempSymbol = getSymbol(row);
                if (tempSymbol != null) {

                    // For indicator code 1, the .SET sector's today and previous entries are
                    // fetched first. The fixed dot-name rows below color themselves against the
                    // previous .SET index and read their totals from the .SET today entry.
                    if (mi.getIndexMarketCode() == 1) {
                        MarketIndicator todayMI = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
                        MarketIndicator prevMI = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getPrevMarketIndicator();
                        Sector sect = SectorsTable.getIndexByName(".SET");
                        MarketIndicator setMiToday = (MarketIndicator) todayMI.getTodayMarketIndicatorHash().get((int) sect.getSectorRefNumber());
                        MarketIndicator setMiPrev = (MarketIndicator) prevMI.getPrevMarketIndicatorHash().get((int) sect.getSectorRefNumber());
                        MsgManager.getInstance().getSectorsTable();
                        if (SectorsTable.getIndexByName(tempSymbol) != null) {
                            MsgManager.getInstance().getSectorsTable();
                            sect = SectorsTable.getIndexByName(tempSymbol);
                            Hashtable tmpHash = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getPrevMarketIndicator().getPrevMarketIndicatorHash();
                            if (tmpHash.size() != 0) {
                                setMiPrev = (MarketIndicator) tmpHash.get((int) sect.getSectorRefNumber());
                                setMiToday = (MarketIndicator) mi.getTodayMarketIndicatorHash().get((int) sect.getSectorRefNumber());
                                // Example: previous index 1500 and today 1530 give change 30 and
                                // pChange 2.0. A previous index of 0 leaves pChange at 0 instead
                                // of dividing by zero.
                                preIndex = setMiPrev.getIndexValue();
                                change = setMiToday.getIndexValue() - preIndex;
                                pChange = 0;
                                if (preIndex != 0)
                                    pChange = (change * 100) / preIndex;
                                setClearFlag(true);
                                setStockGridText(row, sect.getSectorShort());
                                compare.compareU(setMiToday.getIndexValue(), preIndex);
                                compare.displayField(getBestPriceGrid(), row, 0);
                                getBestPriceGrid().setGridCell(row, 0, null);
                                setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row, 0));
                                setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row, 0));
                                setClearFlag(false);
                                // preIndex is reused here as the last value this row displayed. A
                                // first draw has 0, which is raised to 1 so compareT never
                                // compares against zero; the new value is then stored for next
                                // time.
                                preIndex = getOldBid(row);
                                if (preIndex == 0)
                                    preIndex = 1;
                                setOldBid(row, setMiToday.getIndexValue());
                                for (int col = 0; col < getColumnList().size(); col++) {
                                    cd = getColumnList().getColumnData(col);
                                    if (cd != null) {
                                        if (cd.getType().equalsIgnoreCase("BidVolume")) {
                                            compare.compareT(setMiToday.getIndexValue(), preIndex);
                                            compare.setText(KnFormat.getDouble(setMiToday.getIndexValue()));
                                            dpHighlight.displayField(compare, row, col);
                                        } else if (cd.getType().equalsIgnoreCase("BidPrice")) {
                                            compare.compareT(setMiToday.getIndexValue(), preIndex);
                                            compare.setText(KnFormat.getIndex(change, sect.getDecInPrice()));
                                            dpHighlight.displayField(compare, row, col);
                                        } else if (cd.getType().equalsIgnoreCase("OfferPrice")) {
                                            compare.compareT(setMiToday.getIndexValue(), preIndex);
                                            compare.setText(KnFormat.getIndex(pChange) + "%");
                                            dpHighlight.displayField(compare, row, col);
                                        }
                                    }
                                }
                            }
                        } else if (com.fs.fisweb.utils.Compare.symbolEquals(tempSymbol, ".VALUE")) {
                            setClearFlag(true);
                            setStockGridText(row, ".VALUE");
                            compare.compareU(0, setMiPrev.getIndexValue());
                            compare.displayField(getBestPriceGrid(), row, 0);
                            getBestPriceGrid().setGridCell(row, 0, null);
                            setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row, 0));
                            setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row, 0));
                            setClearFlag(false);
                            for (int col = 0; col < getColumnList().size(); col++) {
                                cd = getColumnList().getColumnData(col);
                                if (cd != null) {
                                    if (cd.getType().equalsIgnoreCase("BidVolume")) {
                                        compare.compareT(setMiToday.getIndexValue(), setMiPrev.getIndexValue());
                                        compare.setText(KnFormat.getDtoS(setMiToday.getTotalValue(), 7));
                                        compare.displayField(getBestPriceGrid(), row, col);
                                        break;
                                    }
                                }
                            }
                        } else if (com.fs.fisweb.utils.Compare.symbolEquals(tempSymbol, ".SHARES")) {
                            setClearFlag(true);
                            setStockGridText(row, ".SHARES");
                            compare.compareU(0, setMiPrev.getIndexValue());
                            compare.displayField(getBestPriceGrid(), row, 0);
                            getBestPriceGrid().setGridCell(row, 0, null);
                            setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row, 0));
                            setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row, 0));
                            setClearFlag(false);
                            for (int col = 0; col < getColumnList().size(); col++) {
                                cd = getColumnList().getColumnData(col);
                                if (cd != null) {
                                    if (cd.getType().equalsIgnoreCase("BidVolume")) {
                                        compare.compareT(setMiToday.getIndexValue(), setMiPrev.getIndexValue());
                                        compare.setText(KnFormat.getDouble(setMiToday.getTotalShares(), 0));
                                        compare.displayField(getBestPriceGrid(), row, col);
                                    }
                                }
                            }
                        } else if (com.fs.fisweb.utils.Compare.symbolEquals(tempSymbol, ".TRADES")) {
                            setClearFlag(true);
                            setStockGridText(row, ".TRADES");
                            compare.compareU(0, setMiPrev.getIndexValue());
                            compare.displayField(getBestPriceGrid(), row, 0);
                            getBestPriceGrid().setGridCell(row, 0, null);
                            setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row, 0));
                            setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row, 0));
                            setClearFlag(false);
                            for (int col = 0; col < getColumnList().size(); col++) {
                                cd = getColumnList().getColumnData(col);
                                if (cd != null) {
                                    if (cd.getType().equalsIgnoreCase("BidVolume")) {
                                        compare.compareT(setMiToday.getIndexValue(), setMiPrev.getIndexValue());
                                        compare.setText(KnFormat.getDouble(setMiToday.getTotalTrades(), 0));
                                        compare.displayField(getBestPriceGrid(), row, col);
                                    }
                                }
                            }
                        } else if (com.fs.fisweb.utils.Compare.symbolEquals(tempSymbol, ".UP")) {
                            setClearFlag(true);
                            setStockGridText(row, ".UP");
                            compare.compareU(0, setMiPrev.getIndexValue());
                            compare.displayField(getBestPriceGrid(), row, 0);
                            getBestPriceGrid().setGridCell(row, 0, null);
                            setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row, 0));
                            setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row, 0));
                            setClearFlag(false);
                            for (int col = 0; col < getColumnList().size(); col++) {
                                cd = getColumnList().getColumnData(col);
                                if (cd != null) {
                                    if (cd.getType().equalsIgnoreCase("BidVolume")) {
                                        compare.compareT(setMiToday.getIndexValue(), setMiPrev.getIndexValue());
                                        compare.setText(KnFormat.getDouble(setMiToday.getAdvanceStock(), 0));
                                        compare.displayField(getBestPriceGrid(), row, col);
                                    }
                                }
                            }
                        } else if (com.fs.fisweb.utils.Compare.symbolEquals(tempSymbol, ".DOWN")) {
                            setClearFlag(true);
                            setStockGridText(row, ".DOWN");
                            compare.compareU(0, setMiPrev.getIndexValue());
                            compare.displayField(getBestPriceGrid(), row, 0);
                            getBestPriceGrid().setGridCell(row, 0, null);
                            setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row, 0));
                            setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row, 0));
                            setClearFlag(false);
                            for (int col = 0; col < getColumnList().size(); col++) {
                                cd = getColumnList().getColumnData(col);
                                if (cd != null) {
                                    if (cd.getType().equalsIgnoreCase("BidVolume")) {
                                        compare.compareT(setMiToday.getIndexValue(), setMiPrev.getIndexValue());
                                        compare.setText(KnFormat.getDouble(setMiToday.getDeclineStock(), 0));
                                        compare.displayField(getBestPriceGrid(), row, col);
                                    }
                                }
                            }
                        } else if (com.fs.fisweb.utils.Compare.symbolEquals(tempSymbol, ".NOCHG")) {
                            setClearFlag(true);
                            setStockGridText(row, ".NOCHG");
                            compare.compareU(0, setMiPrev.getIndexValue());
                            compare.displayField(getBestPriceGrid(), row, 0);
                            getBestPriceGrid().setGridCell(row, 0, null);
                            setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row, 0));
                            setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row, 0));
                            setClearFlag(false);

                            for (int col = 0; col < getColumnList().size(); col++) {
                                cd = getColumnList().getColumnData(col);
                                if (cd != null) {
                                    if (cd.getType().equalsIgnoreCase("BidVolume")) {
                                        compare.compareT(setMiToday.getIndexValue(), setMiPrev.getIndexValue());
                                        compare.setText(KnFormat.getDouble(setMiToday.getNoChangeStock(), 0));
                                        compare.displayField(getBestPriceGrid(), row, col);
                                    }
                                }
                            }
                        } else if (com.fs.fisweb.utils.Compare.symbolEquals(tempSymbol, ".UVOL")) {
                            setClearFlag(true);
                            setStockGridText(row, ".UVOL");
                            compare.compareU(0, setMiPrev.getIndexValue());
                            compare.displayField(getBestPriceGrid(), row, 0);
                            getBestPriceGrid().setGridCell(row, 0, null);
                            setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row, 0));
                            setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row, 0));
                            setClearFlag(false);
                            for (int col = 0; col < getColumnList().size(); col++) {
                                cd = getColumnList().getColumnData(col);
                                if (cd != null) {
                                    if (cd.getType().equalsIgnoreCase("BidVolume")) {
                                        compare.compareT(setMiToday.getIndexValue(), setMiPrev.getIndexValue());
                                        compare.setText(KnFormat.getDouble(setMiToday.getUpVolume(), 0));
                                        compare.displayField(getBestPriceGrid(), row, col);
                                    }
                                }
                            }
                        } else if (com.fs.fisweb.utils.Compare.symbolEquals(tempSymbol, ".DVOL")) {
                            setClearFlag(true);
                            setStockGridText(row, ".DVOL");
                            compare.compareU(0, setMiPrev.getIndexValue());
                            compare.displayField(getBestPriceGrid(), row, 0);
                            getBestPriceGrid().setGridCell(row, 0, null);
                            setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row, 0));
                            setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row, 0));
                            setClearFlag(false);

                            for (int col = 0; col < getColumnList().size(); col++) {
                                cd = getColumnList().getColumnData(col);
                                if (cd != null) {
                                    if (cd.getType().equalsIgnoreCase("BidVolume")) {
                                        compare.compareT(setMiToday.getIndexValue(), setMiPrev.getIndexValue());
                                        compare.setText(KnFormat.getDouble(setMiToday.getDownVolume(), 0));
                                        compare.displayField(getBestPriceGrid(), row, col);
                                    }
                                }
                            }
                        } else if (com.fs.fisweb.utils.Compare.symbolEquals(tempSymbol, ".NVOL")) {
                            setClearFlag(true);
                            setStockGridText(row, ".NVOL");
                            compare.compareU(0, setMiPrev.getIndexValue());
                            compare.displayField(getBestPriceGrid(), row, 0);
                            getBestPriceGrid().setGridCell(row, 0, null);
                            setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row, 0));
                            setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row, 0));
                            setClearFlag(false);

                            for (int col = 0; col < getColumnList().size(); col++) {
                                cd = getColumnList().getColumnData(col);
                                if (cd != null) {
                                    if (cd.getType().equalsIgnoreCase("BidVolume")) {
                                        compare.compareT(setMiToday.getIndexValue(), setMiPrev.getIndexValue());
                                        compare.setText(KnFormat.getDouble(setMiToday.getNoChangeVolume(), 0));
                                        compare.displayField(getBestPriceGrid(), row, col);
                                    }
                                }
                            }
                        }
                    }
                    // Code 3 indicators redraw only rows whose symbol SectorsTable finds as an
                    // index, in the same way as the sector case above, except that the percent
                    // text is also formatted with the sector's decimal places. Nothing is drawn
                    // while the previous-day table is empty.
                    if (mi.getIndexMarketCode() == 3) {
                        MsgManager.getInstance().getSectorsTable();
                        if (SectorsTable.getIndexByName(tempSymbol) != null) {
                            MsgManager.getInstance().getSectorsTable();
                            Sector tempIndex = SectorsTable.getIndexByName(tempSymbol);
                            Hashtable tmpHash = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getPrevMarketIndicator().getPrevMarketIndicatorHash();
                            if (tmpHash.size() != 0) {
                                MarketIndicator tmpMi = (MarketIndicator) tmpHash.get((int) tempIndex.getSectorRefNumber());
                                MarketIndicator setMiToday = (MarketIndicator) mi.getTodayMarketIndicatorHash().get((int) tempIndex.getSectorRefNumber());
                                preIndex = tmpMi.getIndexValue();
                                change = setMiToday.getIndexValue() - preIndex;
                                pChange = 0;
                                if (preIndex != 0)
                                    pChange = (change * 100) / preIndex;
                                setClearFlag(true);
                                setStockGridText(row, tempIndex.getSectorShort());
                                compare.compareU(setMiToday.getIndexValue(), preIndex);
                                compare.displayField(getBestPriceGrid(), row, 0);
                                getBestPriceGrid().setGridCell(row, 0, null);
                                setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row, 0));
                                setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row, 0));
                                setClearFlag(false);
                                preIndex = getOldBid(row);
                                if (preIndex == 0)
                                    preIndex = 1;
                                setOldBid(row, setMiToday.getIndexValue());
                                for (int col = 0; col < getColumnList().size(); col++) {
                                    cd = getColumnList().getColumnData(col);
                                    if (cd != null) {
                                        if (cd.getType().equalsIgnoreCase("BidVolume")) {
                                            compare.compareT(setMiToday.getIndexValue(), preIndex);
                                            compare.setText(KnFormat.getDouble(setMiToday.getIndexValue()));
                                            dpHighlight.displayField(compare, row, col);
                                        } else if (cd.getType().equalsIgnoreCase("BidPrice")) {
                                            compare.compareT(setMiToday.getIndexValue(), preIndex);
                                            compare.setText(KnFormat.getIndex(change, tempIndex.getDecInPrice()));
                                            dpHighlight.displayField(compare, row, col);
                                        } else if (cd.getType().equalsIgnoreCase("OfferPrice")) {
                                            compare.compareT(setMiToday.getIndexValue(), preIndex);
                                            compare.setText(KnFormat.getIndex(pChange, tempIndex.getDecInPrice()) + "%");
                                            dpHighlight.displayField(compare, row, col);
                                        }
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

    public void setShowColorSameDOS(boolean newShowColorSameDOS) {
        ShowColorSameDOS = newShowColorSameDOS;
    }

    // Applies the header choice to the best-price grid only and then resizes the panel.
    public void setShowHeader(boolean newShowHeader) {
        showHeader = newShowHeader;
        getBestPriceGrid().setShowHeader(newShowHeader);
        resize();
    }

    // Only stores the flag; getNewSymbolText reads it to enable or disable the text box.
    public void setShowInput(boolean newShowInput) {
        if (showInput == newShowInput)
            return;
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

    // Commits a symbol to slot i. Out-of-range indexes and symbols isValidSec rejects are ignored,
    // and the list is resized first if needed. The visible row is cleared only when the slot is on
    // the current page. An unchanged symbol then returns, so its subscription stays as it is.
    public void setSymbol(int i, String sym) {
        if (i >= getPageCount() * getRowCount())
            return;
        if (getSymbolList() == null || getSymbolList().length != getRowCount() * getPageCount())
            computeItemsCount();
        if (!isValidSec(sym))
            return;
        if (i / getRowCount() == getCurrentPage())
            clearRow(i - getIndex(getCurrentPage(), 0));
        String oldSymbol = getSymbol(i);
        if (com.fs.fisweb.utils.Compare.symbolEquals(oldSymbol, sym))
            return;

        try {
            if (sym == null)
                getSymbolList()[i] = null;
            else
                getSymbolList()[i] = sym.trim();

            // Chooses the subscription by shape. Dot or hash names are fixed indices (redrawn from
            // today's market indicator), branches (ATy), or otherwise sectors (ASI). Other
            // non-blank names are securities (A00). Blank clears the slot. When leaving an old
            // branch, its ATy is cancelled only if no other table still shows it.
            if (sym != null && !sym.trim().equals("")) {
                if (sym.trim().substring(0, 1).equals(".") || sym.trim().substring(0, 1).equals("#")) {
                    if (isValidFixSector(sym)) {
                        changeMessage(i, null);
                        if (isValidBranchName(oldSymbol)) {
                            if (!hasMoreDotBranchInGrid(oldSymbol))
                                getScreen().addRequest(cancelATy(oldSymbol));
                        }
                        //do market update
                        setSetValue(getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator());
                    } else if (isValidBranchName(sym)) {
                        changeMessage(i, null);
                        if (isValidBranchName(oldSymbol)) {
                            if (!hasMoreDotBranchInGrid(oldSymbol))
                                getScreen().addRequest(cancelATy(oldSymbol));
                        }
                        getScreen().addRequest(generateATy(sym));
                        // The branch name is written straight into stock row i with BASE1 and
                        // BASE3 colors, using the slot index as the grid row.
                        getStockGrid().setCellBackColor(i, 0, getBackground("BASE1"));
                        getStockGrid().setCellForeColor(i, 0, getForeground("BASE3"));
                        getStockGrid().setGridCell(i, 0, sym);
                    } else {
                        if (isValidBranchName(oldSymbol)) {
                            if (!hasMoreDotBranchInGrid(oldSymbol)) {
                                getScreen().addRequest(cancelATy(oldSymbol));
                            }
                        }
                        changeMessage(i, generateASI(sym));
                    }
                } else {
                    if (isValidBranchName(oldSymbol)) {
                        if (!hasMoreDotBranchInGrid(oldSymbol))
                            getScreen().addRequest(cancelATy(oldSymbol));
                    }
                    changeMessage(i, generateA00(sym));
                }
            } else {
                changeMessage(i, null);
                if (isValidBranchName(oldSymbol)) {
                    if (!hasMoreDotBranchInGrid(oldSymbol))
                        getScreen().addRequest(cancelATy(oldSymbol));
                }
                clearTmpAllSymbolList(i);
            }
        } catch (Exception e) {
            IFisSystem.println("Exception at setSymbol");
            IFisSystem.println(e);
        }
    }

    public void setSymbolList(String[] list) {
        this.symbolList = list;
    }

    // Replaces the list and then subscribes each non-blank symbol. A null list is ignored.
    // The slot index i is also used as the stock-grid row for branch names.
    public void setSymbols(String newSymbolList[]) {
        // Each symbol is trimmed before its first character is tested, so a value of spaces only
        // (blank after trim) would have no character to read; non-dot names go to A00 requests.
        // Unlike setSymbol, it does not cancel any old subscription and does not clear rows first.
        if (newSymbolList == null)
            return;
        this.symbolList = newSymbolList;

        for (int i = 0; i < newSymbolList.length; i++) {
            if (newSymbolList[i] == null || com.fs.fisweb.utils.Compare.equalsIgnoreCase(newSymbolList[i], ""))
                continue;
            String sym = newSymbolList[i].trim();
            if (sym.charAt(0) == '.') // index
            {
                MsgManager.getInstance().getSectorsTable();
                if (SectorsTable.getIndexByName(sym) != null || com.fs.fisweb.utils.Compare.symbolEquals(sym, ".VALUE") || com.fs.fisweb.utils.Compare.symbolEquals(sym, ".SHARES")
                        || com.fs.fisweb.utils.Compare.symbolEquals(sym, ".TRADES") || com.fs.fisweb.utils.Compare.symbolEquals(sym, ".UP")
                        || com.fs.fisweb.utils.Compare.symbolEquals(sym, ".DOWN") || com.fs.fisweb.utils.Compare.symbolEquals(sym, ".NOCHG")
                        || com.fs.fisweb.utils.Compare.symbolEquals(sym, ".UVOL") || com.fs.fisweb.utils.Compare.symbolEquals(sym, ".DVOL") || com.fs.fisweb.utils.Compare.symbolEquals(sym, ".NVOL")) {
                    setSetValue(getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator());
                } else if (isValidBranchName(sym)) {
                    getScreen().addRequest(generateATy(sym));
                    getStockGrid().setCellBackColor(i, 0, getBackground("BASE1"));
                    getStockGrid().setCellForeColor(i, 0, getForeground("BASE3"));
                    getStockGrid().setGridCell(i, 0, sym);
                } else {
                    changeMessage(i, generateASI(sym));
                }
            } else {
                changeMessage(i, generateA00(sym));
            }
        }
    }

    /**
     * Set Is Up/Down Symbol use key Up/Down for Enter(change Symbol).
     */
    public void setMoveUpDownLikeEnter(boolean newMoveUpDownLikeEnter) {
        moveUpDownLikeEnter = newMoveUpDownLikeEnter;
    }

    /**
     * Set Is travel tab on same control or down control.
     */
    public void setTextTravelDown(boolean newTextTravelDown) {
        textTravelDown = newTextTravelDown;
    }

    /**
     * Sets the vaxStyle property (boolean) value.
     * @param newVaxStyle The new value for the property.
     */
    public void setVaxStyle(boolean newVaxStyle) {
        vaxStyle = newVaxStyle;
    }

    public void setVolumeColorVaxStyle(boolean newVolumeColorVaxStyle) {
        VolumeColorVaxStyle = newVolumeColorVaxStyle;
    }

    public void setWinStyle(int newWinStyle) {
        winStyle = newWinStyle;
    }

    // Clears the order-entry flag, then turns the click position into a row. Example: y 65 with
    // header 20 and row height 15 gives row 3. The text boxes of the other panels in the owning
    // screen are hidden before this panel's box moves to that row, so only one box is open at a
    // time.
    public void stockGrid_MousePressed(java.awt.event.MouseEvent mouseEvent) {
        MainFrame.OrderEntryActive = false; 
        int row = (mouseEvent.getY() - getStockGrid().getHeaderHeight()) / getStockGrid().getRowHeight();
        if (bestPriceScreen != null) {
            for (int i = 0; i < bestPriceScreen.getTablesCount(); i++) {
                if (!bestPriceScreen.getBestPricePanelList()[i].equals(this))
                    bestPriceScreen.getBestPricePanelList()[i].moveTextAuto(-1);
            }
        }
        moveTextAuto(row);
    }

    public void stopHighLightThread() {
    }

    // Looks up a symbol's count by its trimmed, upper-cased key. Null, blank or unknown symbols
    // count 0.
    private int symbolGetCount(String sym) {
        if (sym == null || sym.trim().equals(""))
            return 0;
        Integer count = (Integer) symbolCount.get(sym.trim().toUpperCase());
        if (count != null)
            return count.intValue();
        else
            return 0;
    }

    // Reacts only to security data last updated by R00, sector data last updated by RSI, or a
    // parsed RTy. Anything else returns before drawing starts. Drawing is turned off for the whole
    // update and back on at the end, including the early returns for unknown security or sector
    // numbers.
    public synchronized void update(Observable o) {
        ColumnData cd = null;
        Securities sec = null;
        Sector sector = null;
        SecurityData sd = SecurityData.parse(o);
        SectorData std = SectorData.parse(o);
        RTy rty = RTy.parse(o);

        if (sd == null && std == null && rty == null)
            return;
        if ((sd != null && !sd.getLastUpdatedMsgType().equalsIgnoreCase("R00")) || (std != null && !std.getLastUpdatedMsgType().equalsIgnoreCase("RSI")))
            return;

        setRepaint(false);

        try {
            if (sd != null) {
                sec = SecuritiesTable.getSecByNumber(sd.getSecNumber());
                if (sec == null) {
                    setRepaint(true);
                    return;
                }
                MarketStatus mk = sec.getMkstatus();

                // The non-vax path matches rows by current-page slot. It paints the stock cell by
                // last sale against close, then works out the reference values for the change
                // colors before saving the new top-of-book values as this row's old values.
                if (!isVaxStyle()) {
                    String secSymbol = sec.getSecSymbol().trim();
                    compare.setSec(sec);
                    for (int row = 0; row < getRowCount(); row++) {
                        if (getSymbol(getIndex(getCurrentPage(), row)) != null) {
                            if (!getSymbol(getIndex(getCurrentPage(), row)).trim().equals("")) {
                                if (com.fs.fisweb.utils.Compare.symbolEquals(secSymbol, getSymbol(getIndex(getCurrentPage(), row)))) {
                                    setClearFlag(true);
                                    compare.setText(secSymbol);
                                    if (isShowColorSameDOS()) {
                                        compare.compareUDos(sd.getLastSale(), sec.getClosePrice(), false);
                                    } else {
                                        compare.compareS(sd.getLastSale(), sec.getClosePrice());
                                    }
                                    compare.displayField(getStockGrid(), row, 0);
                                    setClearFlag(false);
                                    // Reference values: when the best bid price moved, the bid
                                    // volume is compared against 1 rather than the old volume.
                                    // When the bid was cancelled at the same price and the volume
                                    // fell, the reference becomes -1. Example: old bid 10 at 500
                                    // shares, new bid 10 at 300 with the cancel flag, gives
                                    // reference -1. Offers follow the same rules.
                                    double preBid = getOldBid(row), preOffer = getOldOffer(row), preVolBid = getOldBidVolume(row), preVolOffer = getOldOfferVolume(row);
                                    if (preBid != sd.getTopPrice(0).getBidPrice())
                                        preVolBid = 1;
                                    if (preOffer != sd.getTopPrice(0).getOfferPrice())
                                        preVolOffer = 1;
                                    if (sd.getTopPrice(0).getBidCancel() && preBid == sd.getTopPrice(0).getBidPrice() && preVolBid > sd.getTopPrice(0).getBidShares())
                                        preVolBid = -1;
                                    if (sd.getTopPrice(0).getOfferCancel() && preOffer == sd.getTopPrice(0).getOfferPrice() && preVolOffer > sd.getTopPrice(0).getOfferShares())
                                        preVolOffer = -1;
                                    setOldBid(row, sd.getTopPrice(0).getBidPrice());
                                    setOldOffer(row, sd.getTopPrice(0).getOfferPrice());
                                    setOldBidVolume(row, sd.getTopPrice(0).getBidShares());
                                    setOldOfferVolume(row, sd.getTopPrice(0).getOfferShares());
                                    setFlagValue(row, sec);
                                    for (int col = 0; col < getColumnList().size(); col++) {
                                        boolean chg = false;
                                        cd = getColumnList().getColumnData(col);
                                        compare.compareU(sd.getLastSale(), sec.getClosePrice());
                                        if (cd != null) {
                                            if (cd.getType().equalsIgnoreCase("LastTradeFlag")) {
                                                compare.notCompare();
                                                compare.setText(sd.getLastSaleChange());
                                                compare.displayField(getBestPriceGrid(), row, col);
                                            } else if (cd.getType().equalsIgnoreCase("BidVolume")) {
                                                // The BidVolume color depends on settings: the
                                                // vax-style volume color compares bid price with
                                                // close; DOS colors compare volume and price
                                                // together; otherwise there is no color when the
                                                // reference is 0, else the volume is compared with
                                                // its reference.
                                                if (preVolBid != sd.getTopPrice(0).getBidShares()) {
                                                    chg = true;
                                                }
                                                if (isVolumeColorVaxStyle()) {
                                                    compare.compareTVax(sd.getTopPrice(0).getBidPrice(), sec.getClosePrice(), chg);
                                                } else if (isShowColorSameDOS()) {
                                                    if (preVolBid == 0) {
                                                        preVolBid = 1;
                                                    }
                                                    compare.compareTDos(sd.getTopPrice(0).getBidShares(), preVolBid, sd.getTopPrice(0).getBidPrice(), sec.getClosePrice());
                                                } else if (preVolBid == 0) {
                                                    compare.notCompare();
                                                } else {
                                                    compare.compareT(sd.getTopPrice(0).getBidShares(), preVolBid);
                                                }
                                                compare.setText(KnFormat.getDtoS2(sd.getTopPrice(0).getBidShares(), 8));
                                                dpHighlight.displayField(compare, row, col);
                                            } else if (cd.getType().equalsIgnoreCase("BidPrice")) {
                                                // Shares with a zero price is shown as a
                                                // market-condition text chosen from the market
                                                // status code instead of a price. Otherwise a zero
                                                // old bid is raised to 1 before compareT, so the
                                                // first update after a clear never compares against
                                                // zero.
                                                if (sd.getTopPrice(0).getBidShares() != 0 && sd.getTopPrice(0).getBidPrice() == 0) {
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
                                                if (sd.getTopPrice(0).getOfferShares() != 0 && sd.getTopPrice(0).getOfferPrice() == 0) {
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
                                                chg = false;
                                                if (preVolOffer != sd.getTopPrice(0).getOfferShares()) {
                                                    chg = true;
                                                }
                                                if (isVolumeColorVaxStyle()) {
                                                    compare.compareTVax(sd.getTopPrice(0).getOfferPrice(), sec.getClosePrice(), chg);
                                                } else if (isShowColorSameDOS()) {
                                                    if (preVolOffer == 0) {
                                                        preVolOffer = 1;
                                                    }
                                                    compare.compareTDos(sd.getTopPrice(0).getOfferShares(), preVolOffer, sd.getTopPrice(0).getOfferPrice(), sec.getClosePrice());
                                                } else if (preVolOffer == 0) {
                                                    compare.notCompare();
                                                } else {
                                                    compare.compareT(sd.getTopPrice(0).getOfferShares(), preVolOffer);
                                                }
                                                compare.setText(KnFormat.getDtoS2(sd.getTopPrice(0).getOfferShares(), 8));
                                                dpHighlight.displayField(compare, row, col);
                                            } else if (cd.getType().equalsIgnoreCase("Last")) {
                                                compare.setText(KnFormat.getDtoS_Value(sd.getLastSale(), 7, sec.getDecInPrice()));
                                                compare.displayField(getBestPriceGrid(), row, col);
                                            } else if (cd.getType().equalsIgnoreCase("Change")) {
                                                // Change is last sale minus close, and 0.0 when the
                                                // last-sale check fails. Positive values get a "+"
                                                // sign. Example: last 10.5 and close 10.0 give
                                                // "+0.5". PercentChange then divides by close, 0.5 /
                                                // 10.0 × 100 = 5.0, and shows 0.0 when the close
                                                // check fails.
                                                double change = com.fs.fisweb.utils.Compare.equals(sd.getLastSale(), 0) != 0 ? sd.getLastSale() - sec.getClosePrice() : 0.0;
                                                compare.setText((change > 0 ? "+" : "") + KnFormat.getDtoS_Value(change, 7, sec.getDecInPrice()));
                                                compare.displayField(getBestPriceGrid(), row, col);
                                            } else if (cd.getType().equalsIgnoreCase("PercentChange")) {
                                                double change = com.fs.fisweb.utils.Compare.equals(sd.getLastSale(), 0) != 0 ? sd.getLastSale() - sec.getClosePrice() : 0.0;
                                                change = com.fs.fisweb.utils.Compare.equals(sec.getClosePrice(), 0) != 0 ? (change / sec.getClosePrice()) * 100.0 : 0.0;
                                                compare.setText(KnFormat.getDtoS_Value(change, 7, sec.getDecInPrice()));
                                                compare.displayField(getBestPriceGrid(), row, col);
                                            } else if (cd.getType().equalsIgnoreCase("High")) {
                                                compare.setText(KnFormat.getDtoS_Value(sd.getHigh(), 7, sec.getDecInPrice()));
                                                compare.displayField(getBestPriceGrid(), row, col);
                                            } else if (cd.getType().equalsIgnoreCase("Low")) {
                                                compare.setText(KnFormat.getDtoS_Value(sd.getLow(), 7, sec.getDecInPrice()));
                                                compare.displayField(getBestPriceGrid(), row, col);
                                            } else if (cd.getType().equalsIgnoreCase("Average")) {
                                                // The average price is shown only when it is not
                                                // zero, using the average-price decimal places;
                                                // otherwise the cell is emptied.
                                                if (sd.getSETAvgPrice() != 0) {
                                                    compare.setText(KnFormat.getDtoS_Value(sd.getSETAvgPrice(), 7, sec.getAvgDecInPrice()));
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

                    }

                } else { //VAX Style
                    // The vax path saves the new values before computing change flags. A change is
                    // flagged only when all four previous values are non-zero, so the first update
                    // after a clear or a symbol change never flashes. The flags are also forced
                    // off while repaintFlag is false.
                    String secSymbol = sec.getSecSymbol().trim();
                    compare.setSec(sec);
                    for (int row = 0; row < getRowCount(); row++) {
                        try {
                            String tempSymbol = getSymbol(getIndex(getCurrentPage(), row));
                            if (tempSymbol != null)
                                if (!tempSymbol.trim().equals(""))
                                    if (com.fs.fisweb.utils.Compare.symbolEquals(secSymbol, tempSymbol)) {
                                        double preBid = getOldBid(row), preOffer = getOldOffer(row), preVolBid = getOldBidVolume(row), preVolOffer = getOldOfferVolume(row);
                                        setOldBid(row, sd.getTopPrice(0).getBidPrice());
                                        setOldOffer(row, sd.getTopPrice(0).getOfferPrice());
                                        setOldBidVolume(row, sd.getTopPrice(0).getBidShares());
                                        setOldOfferVolume(row, sd.getTopPrice(0).getOfferShares());
                                        setFlagValue(row, sec);
                                        boolean changeFlag = false;
                                        boolean bidChange = false;
                                        boolean offerChange = false;
                                        if (preBid != 0 && preOffer != 0 && preVolBid != 0 && preVolOffer != 0) {
                                            if (isHilightBySide()) {
                                                if (sd.getTopPrice(0).getBidShares() != preVolBid || sd.getTopPrice(0).getBidPrice() != preBid) {
                                                    bidChange = true;
                                                }
                                                if (sd.getTopPrice(0).getOfferShares() != preVolOffer || sd.getTopPrice(0).getOfferPrice() != preOffer) {
                                                    offerChange = true;
                                                }
                                            } else {
                                                if (sd.getTopPrice(0).getBidShares() != preVolBid || sd.getTopPrice(0).getBidPrice() != preBid || sd.getTopPrice(0).getOfferPrice() != preOffer
                                                        || sd.getTopPrice(0).getOfferShares() != preVolOffer) {
                                                    changeFlag = true;
                                                }
                                            }
                                        }

                                        if (!repaintFlag) {
                                            changeFlag = false;
                                            bidChange = false;
                                            offerChange = false;
                                        }
                                        setClearFlag(true);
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
                                                        // With hilightBySide, bid cells use bidChange and
                                                        // offer cells use offerChange; otherwise all of them
                                                        // use the single row flag. Every price is colored
                                                        // against close.
                                                        compare.compareTVax(sd.getTopPrice(0).getBidPrice(), sec.getClosePrice(), isHilightBySide() ? bidChange : changeFlag);
                                                        compare.setText(KnFormat.getDtoS2(sd.getTopPrice(0).getBidShares(), 8));
                                                        dpHighlight.displayField(compare, row, col);
                                                    } else if (cd.getType().equalsIgnoreCase("BidPrice")) {
                                                        if (sd.getTopPrice(0).getBidShares() != 0 && sd.getTopPrice(0).getBidPrice() == 0) {
                                                            compare.notCompare();
                                                            char mktStatus = mk.getScCode();
                                                            compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
                                                        } else {
                                                            compare.compareTVax(sd.getTopPrice(0).getBidPrice(), sec.getClosePrice(), isHilightBySide() ? bidChange : changeFlag);
                                                            compare.setText(KnFormat.getPriceDR(sd.getTopPrice(0).getBidPrice(), sec.getSecType(), sec.getDecInPrice()));
                                                        }
                                                        dpHighlight.displayField(compare, row, col);
                                                    } else if (cd.getType().equalsIgnoreCase("OfferPrice")) {
                                                        if (sd.getTopPrice(0).getOfferShares() != 0 && sd.getTopPrice(0).getOfferPrice() == 0) {
                                                            compare.notCompare();
                                                            char mktStatus = mk.getScCode();
                                                            compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
                                                        } else {
                                                            compare.compareTVax(sd.getTopPrice(0).getOfferPrice(), sec.getClosePrice(), isHilightBySide() ? offerChange : changeFlag);
                                                            compare.setText(KnFormat.getPriceDR(sd.getTopPrice(0).getOfferPrice(), sec.getSecType(), sec.getDecInPrice()));
                                                        }
                                                        dpHighlight.displayField(compare, row, col);
                                                    } else if (cd.getType().equalsIgnoreCase("OfferVolume")) {
                                                        compare.compareTVax(sd.getTopPrice(0).getOfferPrice(), sec.getClosePrice(), isHilightBySide() ? offerChange : changeFlag);
                                                        compare.setText(KnFormat.getDtoS2(sd.getTopPrice(0).getOfferShares(), 8));
                                                        dpHighlight.displayField(compare, row, col);
                                                    } else if (cd.getType().equalsIgnoreCase("Last")) {
                                                        compare.setText(KnFormat.getDtoS_Value(sd.getLastSale(), 7, sec.getDecInPrice()));
                                                        compare.displayField(getBestPriceGrid(), row, col);
                                                    } else if (cd.getType().equalsIgnoreCase("Change")) {
                                                        double change = com.fs.fisweb.utils.Compare.equals(sd.getLastSale(), 0) != 0 ? sd.getLastSale() - sec.getClosePrice() : 0.0;
                                                        compare.setText((change > 0 ? "+" : "") + KnFormat.getDtoS_Value(change, 7, sec.getDecInPrice()));
                                                        compare.displayField(getBestPriceGrid(), row, col);
                                                    } else if (cd.getType().equalsIgnoreCase("PercentChange")) {
                                                        double change = com.fs.fisweb.utils.Compare.equals(sd.getLastSale(), 0) != 0 ? sd.getLastSale() - sec.getClosePrice() : 0.0;
                                                        change = com.fs.fisweb.utils.Compare.equals(sec.getClosePrice(), 0) != 0 ? (change / sec.getClosePrice()) * 100.0 : 0.0;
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
                                                            compare.setText(KnFormat.getDtoS_Value(sd.getSETAvgPrice(), 7, sec.getAvgDecInPrice()));
                                                        } else {
                                                            compare.setText("");
                                                        }

                                                        compare.displayField(getBestPriceGrid(), row, col);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                IFisSystem.println("Exception in update ( " + row + "," + col + ")");
                                                IFisSystem.println(e);
                                            }
                                        }
                                    }
                        } catch (Exception e) {
                            IFisSystem.println("Exception in update row : " + row);
                            IFisSystem.println(e);
                        }
                    }
                }
                // Set after any security update, painted or not, so later vax updates may flag
                // changes again.
                repaintFlag = true;
            } else if (std == null) {
                // An RTy update redraws each row whose first-page slot matches its symbol. The
                // name is drawn in TITLE2 colors, the sum value goes in BidVolume and the percent
                // in OfferVolume, all without compare colors.
                if (rty != null) {
                    for (int row = 0; row < getRowCount(); row++) {
                        if (com.fs.fisweb.utils.Compare.symbolEquals(rty.getSymbol(), getSymbol(row)))
                        {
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
            } else {
                //do symbol index
                sector = SectorsTable.getSectorByNumber(std.getSectorRefNumber());
                if (sector == null) {
                    setRepaint(true);
                    return;
                }
                String sectorSymbol = sector.getSectorShort();
                for (int row = 0; row < getRowCount(); row++) {

                    // A sector update works like setSetValue, with the values taken from the
                    // message. The change is non-zero only when both the new and the old index are
                    // non-zero. Example: 1520 against 1500 gives 20. The percent comes ready-made
                    // from the message.
                    if (com.fs.fisweb.utils.Compare.symbolEquals(sectorSymbol, getSymbol(row))) {
                        double change = 0.0;
                        if (std.getSetIndexValue() != 0 && std
                                .getOldIndexValue() != 0)
                            change = std.getSetIndexValue() - std.getOldIndexValue();
                        setClearFlag(true);
                        setStockGridText(row, sectorSymbol);
                        compare.compareU(std.getSetIndexValue(), std.getOldIndexValue());
                        compare.displayField(getBestPriceGrid(), row, 0);
                        getBestPriceGrid().setGridCell(row, 0, null);
                        setStockGridBackColor(row, getBestPriceGrid().getCellBackColor(row, 0));
                        setStockGridForeColor(row, getBestPriceGrid().getCellForeColor(row, 0));
                        setClearFlag(false);
                        double preIndex = getOldBid(row);
                        if (preIndex == 0)
                            preIndex = 1;
                        setOldBid(row, std.getSetIndexValue());
                        for (int col = 0; col < getColumnList().size(); col++) {
                            cd = getColumnList().getColumnData(col);
                            if (cd != null) {
                                if (cd.getType().equalsIgnoreCase("BidVolume")) {
                                    compare.compareT(std.getSetIndexValue(), preIndex);
                                    compare.setText(KnFormat.getDouble(std.getSetIndexValue(), sector.getDecInPrice()));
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
            }
        } catch (Exception e) {
            IFisSystem.println("Exception in update BestPricePanel");
            IFisSystem.println(e);
        }
        setRepaint(true);
    }

    // Only indicators with market code 1 go to setSetValue; entries that do not parse as
    // MarketIndicator, and other codes, are skipped.
    public void updateBsctByTime(Object[] updatedBsctObj) {
        if (updatedBsctObj == null)
            return;

        for (int objIndex = 0; objIndex < updatedBsctObj.length; objIndex++) {
            MarketIndicator mi = MarketIndicator.parse(updatedBsctObj[objIndex]);
            if (mi != null) {
                // check SET Index
                if (mi.getIndexMarketCode() == 1) {
                    setSetValue(mi);
                }
            }
        }
    }

    // Redraws the status and news flags of each row showing a non-odd-lot security from the array.
    // Rows are matched by first-page slot, and nothing else in the row changes.
    public void updateBsctSometimes(Object[] updatedBsctObj) {

        if (updatedBsctObj == null)
            return;
        for (int objIndex = 0; objIndex < updatedBsctObj.length; objIndex++) {
            Securities sec = Securities.parse(updatedBsctObj[objIndex]);

            if (sec != null && !sec.isOddLot()) {
                for (int row = 0; row < getRowCount(); row++) {
                    if (com.fs.fisweb.utils.Compare.symbolEquals(sec.getSecSymbol(), getSymbol(row))) {
                        setFlagValue(row, sec);
                    }
                }
            }
        }
    }

    // Always returns false; nothing is checked.
    public boolean verifySymbol() {

        return false;
    }

    public void setHilightBySide(boolean hilightBySide) {
        this.hilightBySide = hilightBySide;
    }

    public boolean isHilightBySide() {
        return hilightBySide;
    }

}
