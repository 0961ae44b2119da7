/*
 * Shows a user's favourite securities as one or more side-by-side best-price tables, lets the user
 * page through them, and lets the user edit the symbol in each cell from the keyboard. Setup
 * builds the tables from screen parameters, then fills every cell of the current page from the
 * shared BestPriceList. That list addresses a cell by page and by a flat index: table index times
 * rows per table, plus row. The key handler moves an editor field between cells, writes a valid
 * typed symbol back into the list and saves it, and records the cell it moved to in cur_idx and
 * cur_row. That position is used again on page changes and on incoming rmw list messages, which
 * redraw only the page on screen.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.applet.MainFrame;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.component.BestPriceList;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.msg.sec_info.A00;
import com.fs.fisweb.market.screen.component.BestPricePanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.msg.order_web.rmw;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

import java.awt.event.KeyEvent;
import java.util.Observable;

/**
 * Best Price Information Screen
 */

public class ABestPriceScreen extends BaseMarketScreen {

    /**
     * Extra horizontal spacing added between adjacent tables in setTablesCount, on top of the
     * 1-pixel separator label.
     */
    private static int PANEL_GAP = 0;

    /**
     * Table that received the last key event from its editor field; null until the first such
     * event, and handleKeyPressed does no navigation while it is null.
     */
    public BestPricePanel currentPanel = null;

    //favourite table
    private BestPricePanel[] bestPricePanelList = null;
    /**
     * Number of side-by-side tables; replaced from the TablesCount parameter, which rebuilds every
     * panel through setTablesCount.
     */
    private int tablesCount = 1;
    /**
     * Most recently created panel. getBestPricePanel builds it lazily, and setTablesCount nulls it
     * so that each loop pass creates a fresh panel, leaving it pointing at the last table.
     */
    private BestPricePanel bestPricePanel = null;
    private String symbolList;
    /**
     * Row and table index of the cell that held the editor when the current key event arrived; idx
     * comes from the panel's name, which setTablesCount sets to its position.
     */
    private int row = 0;
    private int idx = 0;
    private int SecSymIndex = 0;

    /**
     * One-pixel separator labels placed between adjacent tables, so there are tablesCount - 1 of
     * them.
     */
    private java.awt.Label[] tableGab = null;

    private java.awt.Label pageShow = null;
    private int pageCount = 1;
    /**
     * Rows per table, default 9; it is also the stride of the flat favourite index, so table 1 row
     * 2 maps to 1 * 9 + 2 = 11.
     */
    private int rowsCount = 9;

    private A00 a00 = null;
    /**
     * Highest page number reached through nextPage.
     */
    private int maxPageMove = 1;
    private boolean investorVersion = false;
    private boolean textTravelDown = false;
    private String saveFavorName = "mkwatch.mw";
    private boolean writeLocalFile = false;
    /**
     * Table and row where the editor was left by the last navigation or focus request;
     * requestSecuritiesFavorite and update put the editor and its text back at this cell.
     */
    private int cur_row = 0;
    private int cur_idx = 0;
    /**
     * Static, so it is shared by every instance; when set, the next initialize or setSymbol resets
     * the view to page 1 and clears it.
     */
    public static boolean newLogin = false;
    private boolean VaxStyle = false;
    private boolean moveUpDownLikeEnter = false;
    /**
     * Cached shared favourite list, configured on the first getBestPriceList call.
     */
    private BestPriceList pBestPriceList;
    public boolean ShowColorSameDOS;

    public ABestPriceScreen() {
        super();
        initialize();
    }

    /**
     * @param owner MainApplet
     */
    public ABestPriceScreen(MainApplet owner) {
        // Like the no-argument constructor, builds the whole screen through initialize once the
        // owner applet is set.
        super(owner);
        initialize();
    }

    public ABestPriceScreen(java.awt.LayoutManager layoutManager) {
        // Skips initialize, so no tables, page label or favourite list are set up by this
        // constructor.
        super(layoutManager);
    }

    /**
     * Resets every table: hides its editor (-1 means no row), cancels its messages and empties its
     * grid.
     */
    public void clear() {
        for (int i = 0; i < getBestPricePanelList().length; i++) {
            getBestPricePanelList()[i].moveTextAuto(-1);
            getBestPricePanelList()[i].cancelMessage();
            getBestPricePanelList()[i].clearAllGrid();
        }
    }

    /**
     * Empties the grids only, keeping editors and messages; sendSymbolList uses this before
     * refilling the cells.
     */
    public void clearGrid() {
        for (int i = 0; i < getBestPricePanelList().length; i++) {
            getBestPricePanelList()[i].clearAllGrid();
        }
    }

    @Override
    public void destroy() {
        // Clears the tables before the base class tears the screen down.
        removeMessages();
        super.destroy();
    }

    @Override
    public String getAccount() {
        return null;
    }

    /**
     * Synchronized so that the shared instance is configured only once. The column capacity is
     * rows per table times table count, for example 9 * 3 = 27 cells per page. loadList(this) runs
     * on every call, including the first, so each access loads the list for this screen again.
     */
    public synchronized BestPriceList getBestPriceList() {
        if (pBestPriceList == null) {
            pBestPriceList = BestPriceList.getInstance();
            pBestPriceList.setFavouriteFileNameInvestorParam("SaveFavorName");
            pBestPriceList.setFavouriteRowsMaxParam("PagesCount");
            pBestPriceList.setColsMax(rowsCount * tablesCount);
        }
        pBestPriceList.loadList(this);
        return pBestPriceList;
    }

    /**
     * Creates the panel only when the field is null, so repeated calls return the same panel until
     * setTablesCount clears the field. Exceptions during setup are passed to handleException.
     */
    public BestPricePanel getBestPricePanel() {
        if (bestPricePanel == null) {
            try {
                bestPricePanel = new BestPricePanel();
                bestPricePanel.setName("BestPricePanel");
                bestPricePanel.setLocation(new java.awt.Point(0, 0));
                bestPricePanel.setRowCount(9);
                // The Vax layout puts NewsFlag before StatusFlag, narrows StatusFlag from 10 to 8
                // and widens both price entries from 54 to 55. The same array is stored as the
                // panel's default settings.
                if (!isVaxStyle()) {
                    String[] columnSettings = {"LastTradeFlag,6,C", "StatusFlag,10,C", "NewsFlag,8,C", "BidVolume,77,R", "BidPrice,54,R", "OfferPrice,54,R", "OfferVolume,77,R", " ,14,C"};
                    bestPricePanel.setColumnSettings(columnSettings);
                    bestPricePanel.setColumnSettingDefault(columnSettings);
                } else {
                    String[] columnSettings = {"LastTradeFlag,6,C", "NewsFlag,8,C", "StatusFlag,8,C", "BidVolume,77,R", "BidPrice,55,R", "OfferPrice,55,R", "OfferVolume,77,R", " ,14,C"};
                    bestPricePanel.setColumnSettings(columnSettings);
                    bestPricePanel.setColumnSettingDefault(columnSettings);
                }
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return bestPricePanel;
    }

    /**
     * Allocates an array of getTablesCount() empty slots only when none exists. It is filled by
     * initialize or setTablesCount, so a slot can be null before setup finishes.
     */
    public BestPricePanel[] getBestPricePanelList() {
        if (bestPricePanelList == null)
            bestPricePanelList = (BestPricePanel[]) java.lang.reflect.Array.newInstance(BestPricePanel.class,getTablesCount());
        return bestPricePanelList;
    }

    private static void getBuilderData() {
    }

    /**
     * Returns the table to the right of the given one, wrapping from the last table to the first.
     * It returns null when the table is not in the list.
     */
    public BestPricePanel getNextTable(BestPricePanel table) {
        try {
            for (int i = 0; i < getBestPricePanelList().length; i++) {
                if (getBestPricePanelList()[i] == table) {
                    if (i + 1 != getBestPricePanelList().length)
                        return getBestPricePanelList()[i + 1];
                    else return getBestPricePanelList()[0];
                }
            }
        } catch (Exception ex) {
            IFisSystem.println(ex);
        }
        return null;
    }

    /**
     * @return int
     */
    public int getPageCount() {
        return pageCount;
    }

    /**
     * @return java.awt.Label
     */
    public java.awt.Label getPageShow() {
        // Small page-number label, built once at fixed bounds and showing 1 at first;
        // setTablesCount later moves it to the right edge of the last table.
        if (pageShow == null) {
            try {
                pageShow = new java.awt.Label();
                pageShow.setName("PageShow");
                pageShow.setAlignment(java.awt.Label.CENTER);
                pageShow.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                pageShow.setText("");
                pageShow.setBounds(406, 5, 14, 14);
                pageShow.setText("1");
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return pageShow;
    }

    /**
     * Returns the table to the left of the given one, wrapping from the first table to the last.
     * It returns null when the table is not in the list.
     */
    public BestPricePanel getPrevTable(BestPricePanel table) {
        try {
            for (int i = 0; i < getBestPricePanelList().length; i++) {
                if (getBestPricePanelList()[i] == table) {
                    if (i - 1 >= 0)
                        return getBestPricePanelList()[i - 1];
                    else return getBestPricePanelList()[getBestPricePanelList().length - 1];
                }
            }
        } catch (Exception ex) {
            IFisSystem.println(ex);
        }
        return null;
    }

    public int getRowsCount() {
        return rowsCount;
    }

    @Override
    public String getSecSymbol() {
        return null;
    }

    public int getSecSymIndex() {
        return SecSymIndex;
    }

    /**
     * Both arguments are 1-based: table 2, row 1 reads row index 0 of panel index 1. Out-of-range
     * input returns null.
     */
    public String getSymbol(int table, int row) {
        if (table <= getBestPricePanelList().length && row <= getBestPricePanel().getRowCount()) {
            return getBestPricePanelList()[table - 1].getSymbol(row - 1);
        }
        return null;
    }

    /**
     * Joins every cell's symbol, table by table, each followed by " ,", with empty cells written
     * as nothing, then drops the final comma. For tables holding A, empty, B, C the result is "A ,
     * ,B ,C ". The row count comes from the last created panel. Exceptions are logged, and the
     * text built so far is returned.
     */
    public String getSymbolList() {
        String symbolL = "";
        try {
            for (int i = 0; i < getBestPricePanelList().length; i++) {
                for (int j = 0; j < getBestPricePanel().getRowCount(); j++) {
                    symbolL = symbolL + ((getBestPricePanelList()[i].getSymbol(j) != null) ? getBestPricePanelList()[i].getSymbol(j) : "");
                    symbolL = symbolL + " ,";
                }
            }
            if (symbolL.length() > 0 && symbolL.substring(symbolL.length() - 1).equals(","))
                symbolL = symbolL.substring(0, symbolL.length() - 1);
        } catch (Exception ex) {
            IFisSystem.println("Exception at BestPriceScreen in getSymbolList");
            IFisSystem.println(ex);
        }
        return symbolL;
    }

    public int getTablesCount() {
        return tablesCount;
    }

    @Override
    public String getTrader() {
        return null;
    }

    /**
     * @param exception java.lang.Throwable
     */
    private void handleException(Throwable exception) {
    }

    /**
     * @param e java.awt.event.KeyEvent
     */
    @Override
    protected boolean handleKeyPressed(KeyEvent e) {
        // Starts from the base class result; an exception there is ignored, and the result stays
        // false.
        boolean isConsume = false;
        String secSymbol = null;

        try {
            isConsume = super.handleKeyPressed(e);
        } catch (Exception exception) {
        }

        // In Fisstdx style, Escape looks up the previously active function key. If its mapping
        // names a focus target screen, that screen gets focus. The key always counts as handled,
        // even when there is no mapping.
        if (isFisstdxStyle() && e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            String activeFuncKey = getApplet().getOldActiveFuncKey().toString();
            KeyDescription keyDesc = getApplet().getMappingFuncKey().getKeyDescription(activeFuncKey);
            if (keyDesc == null)
                return true;
            if (keyDesc.getFocusRequest() != null) {
                BaseScreen screen = getApplet().getLoadScreen(keyDesc.getFocusRequest());
                if (screen != null)
                    screen.requestFocus();
            }
            return true;
        }// Esc returns focus to the previous screen

        // Only key events from a table's editor field update the current cell. The editor's parent
        // is the table, and the table's name is its index as set in setTablesCount.
        if (e.getSource() instanceof TextAutoPanel) {
            currentPanel = (BestPricePanel) ((TextAutoPanel) e.getSource()).getParent();
            row = currentPanel.getActiveRow();
            idx = StringUtils.strToInt(currentPanel.getName());
        }

        if (currentPanel == null) return isConsume;

        // Navigation happens only for arrow, Enter and Tab keys from an editor field while order
        // entry is inactive. Other keys from the editor return the base result, and events from
        // other sources return false.
        if (e.getSource() instanceof TextAutoPanel && !MainFrame.OrderEntryActive) {
            if (!(e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_TAB))
                return isConsume;
            else {
                // While any table shows its symbol drop-down list, navigation keys are left to
                // that list and the cursor does not move.
                if (!isSecSymbolTextVisibleList()) {
                    if (!isTextTravelDown()) {

                        // Default mode: Enter and Down step down a row, Left, Right and Tab step
                        // to the same row in the adjacent table, and Up steps up a row. Each of
                        // these wraps around the tables.
                        switch (e.getKeyCode()) {
                            case KeyEvent.VK_ENTER:
                                // Enter passes the typed symbol on before the editor moves, so
                                // sendSymbol reads the cell that was just edited.
                                cur_idx = idx;
                                sendSymbol(cur_idx);
                                try {
                                    // For Enter this test always passes, so the typed symbol is
                                    // stored at flat index idx * rowsCount + row of the current
                                    // page and saved whenever isValidSec accepts it. Blank text is
                                    // accepted, which clears the cell.
                                    if (KeyEvent.VK_DOWN != e.getKeyCode() || !isMoveUpDownLikeEnter()) {
                                        secSymbol = getBestPricePanelList()[idx].getSecSymbolText().getText();
                                        if (isValidSec(secSymbol)) {
                                            getBestPriceList().setAt(secSymbol, getPage() - 1, idx * getRowsCount() + row);
                                            getBestPriceList().saveList(this);
                                        }
                                    }
                                } catch (Exception exception) {
                                }

                                // Last row index of a table. From the last row of the last table
                                // the editor wraps to row 0 of table 0. From the last row of any
                                // other table it goes to row 0 of the next table. Otherwise it
                                // moves one row down in the same table.
                                int lactrow = getBestPricePanelList()[0].getRowCount() - 1;
                                if (idx == getTablesCount() - 1 && row == lactrow) {
                                    getBestPricePanelList()[idx].moveTextAuto(-1);
                                    getBestPricePanelList()[0].moveTextAuto(0);
                                    cur_row = 0;
                                    cur_idx = 0;
                                } else if (row == lactrow) {
                                    getBestPricePanelList()[idx + 1].moveTextAuto(0);
                                    getBestPricePanelList()[idx].moveTextAuto(-1);
                                    cur_row = 0;
                                    cur_idx = idx + 1;
                                } else {
                                    getBestPricePanelList()[idx].moveTextAuto(row + 1);
                                    cur_row = row + 1;
                                    cur_idx = idx;
                                }

                                if (KeyEvent.VK_DOWN == e.getKeyCode() && isMoveUpDownLikeEnter())
                                    sendSymbol(cur_idx);
                                break;
                            // Keeps the row and moves to the next table, wrapping from the last
                            // table to table 0. The editor in the old table is hidden first.
                            case KeyEvent.VK_RIGHT:
                                if (idx == getTablesCount() - 1) {
                                    getBestPricePanelList()[idx].moveTextAuto(-1);
                                    getBestPricePanelList()[0].moveTextAuto(row);
                                    cur_row = row;
                                    cur_idx = 0;
                                } else {
                                    getBestPricePanelList()[idx].moveTextAuto(-1);
                                    getBestPricePanelList()[idx + 1].moveTextAuto(row);
                                    cur_row = row;
                                    cur_idx = idx + 1;
                                }
                                sendSymbol(cur_idx);
                                break;
                            case KeyEvent.VK_DOWN:
                                try {
                                    // With MoveUpDownLikeEnter set, Down does not store the edited
                                    // text; it only moves and then passes on the symbol of the new
                                    // cell. Without the flag it stores the text as Enter does.
                                    if (KeyEvent.VK_DOWN != e.getKeyCode() || !isMoveUpDownLikeEnter()) {
                                        secSymbol = getBestPricePanelList()[idx].getSecSymbolText().getText();
                                        if (isValidSec(secSymbol)) {
                                            getBestPriceList().setAt(secSymbol, getPage() - 1, idx * getRowsCount() + row);
                                            getBestPriceList().saveList(this);
                                        }
                                    }
                                } catch (Exception exception) {
                                }

                                lactrow = getBestPricePanelList()[0].getRowCount() - 1;
                                if (idx == getTablesCount() - 1 && row == lactrow) {
                                    getBestPricePanelList()[idx].moveTextAuto(-1);
                                    getBestPricePanelList()[0].moveTextAuto(0);
                                    cur_row = 0;
                                    cur_idx = 0;
                                } else if (row == lactrow) {
                                    getBestPricePanelList()[idx + 1].moveTextAuto(0);
                                    getBestPricePanelList()[idx].moveTextAuto(-1);
                                    cur_row = 0;
                                    cur_idx = idx + 1;
                                } else {
                                    getBestPricePanelList()[idx].moveTextAuto(row + 1);
                                    cur_row = row + 1;
                                    cur_idx = idx;
                                }

                                if (KeyEvent.VK_DOWN == e.getKeyCode() && isMoveUpDownLikeEnter())
                                    sendSymbol(cur_idx);
                                break;
                            // Keeps the row and moves to the previous table, wrapping from table 0
                            // to the last table.
                            case KeyEvent.VK_LEFT:
                                if (idx == 0) {
                                    getBestPricePanelList()[idx].moveTextAuto(-1);
                                    getBestPricePanelList()[getTablesCount() - 1].moveTextAuto(row);
                                    cur_row = row;
                                    cur_idx = getTablesCount() - 1;
                                } else {
                                    getBestPricePanelList()[idx].moveTextAuto(-1);
                                    getBestPricePanelList()[idx - 1].moveTextAuto(row);
                                    cur_row = row;
                                    cur_idx = idx - 1;
                                }
                                sendSymbol(cur_idx);
                                break;
                            // Keeps the row and moves to the next table with wrap-around, like
                            // Right, but passes the symbol on only when MoveUpDownLikeEnter is
                            // set.
                            case KeyEvent.VK_TAB:
                                if (idx == getTablesCount() - 1) {
                                    getBestPricePanelList()[0].moveTextAuto(row);
                                    getBestPricePanelList()[idx].moveTextAuto(-1);
                                    cur_row = row;
                                    cur_idx = 0;
                                } else {
                                    getBestPricePanelList()[idx + 1].moveTextAuto(row);
                                    getBestPricePanelList()[idx].moveTextAuto(-1);
                                    cur_row = row;
                                    cur_idx = idx + 1;
                                }
                                if (KeyEvent.VK_TAB == e.getKeyCode() && isMoveUpDownLikeEnter())
                                    sendSymbol(cur_idx);
                                else if (KeyEvent.VK_ENTER == e.getKeyCode())
                                    sendSymbol(cur_idx);
                                break;
                            case KeyEvent.VK_UP:
                                // Up always stores a valid typed symbol before moving, whatever
                                // MoveUpDownLikeEnter is set to.
                                secSymbol = getBestPricePanelList()[idx].getSecSymbolText().getText();
                                if (isValidSec(secSymbol)) {
                                    getBestPriceList().setAt(secSymbol, getPage() - 1, idx * getRowsCount() + row);
                                    getBestPriceList().saveList(this);
                                }

                                int lastPos = getBestPricePanelList()[0].getRowCount() - 1;

                                // From row 0 of table 0 the editor wraps to the last row of the
                                // last table. From row 0 of any other table it goes to the last
                                // row of the previous table. Otherwise it moves up one row.
                                if (idx == 0 && row == 0) {
                                    getBestPricePanelList()[idx].moveTextAuto(-1);
                                    getBestPricePanelList()[tablesCount - 1].moveTextAuto(lastPos);
                                    cur_row = lastPos;
                                    cur_idx = tablesCount - 1;
                                } else if (row == 0) {
                                    getBestPricePanelList()[idx - 1].moveTextAuto(lastPos);
                                    getBestPricePanelList()[idx].moveTextAuto(-1);
                                    cur_row = lastPos;
                                    cur_idx = idx - 1;
                                } else {
                                    getBestPricePanelList()[idx].moveTextAuto(row - 1);
                                    cur_row = row - 1;
                                    cur_idx = idx;
                                }
                                sendSymbol(cur_idx);
                                break;
                        }
                    } else {

                        // Text-travel-down mode: Enter, Down, Tab and Right all step down through
                        // the rows, continuing into the next table, and Up and Left step back.
                        switch (e.getKeyCode()) {
                            case KeyEvent.VK_ENTER:
                                cur_idx = idx;
                                // There is no break here, so Enter continues into the Down
                                // handling below: it stores the typed symbol and moves one row
                                // down.
                                sendSymbol(cur_idx);
                            case KeyEvent.VK_DOWN:
                                if (KeyEvent.VK_DOWN != e.getKeyCode() || !isMoveUpDownLikeEnter()) {
                                    secSymbol = getBestPricePanelList()[idx].getSecSymbolText().getText();
                                    if (isValidSec(secSymbol)) {
                                        getBestPriceList().setAt(secSymbol, getPage() - 1, idx * getRowsCount() + row);
                                        getBestPriceList().saveList(this);
                                    }
                                }

                                int lactrow = getBestPricePanelList()[0].getRowCount() - 1;
                                if (idx == getTablesCount() - 1 && row == lactrow) {
                                    getBestPricePanelList()[idx].moveTextAuto(-1);
                                    getBestPricePanelList()[0].moveTextAuto(0);
                                    cur_row = 0;
                                    cur_idx = 0;
                                } else if (row == lactrow) {
                                    getBestPricePanelList()[idx + 1].moveTextAuto(0);
                                    getBestPricePanelList()[idx].moveTextAuto(-1);
                                    cur_row = 0;
                                    cur_idx = idx + 1;
                                } else {
                                    getBestPricePanelList()[idx].moveTextAuto(row + 1);
                                    cur_row = row + 1;
                                    cur_idx = idx;
                                }

                                if (KeyEvent.VK_DOWN == e.getKeyCode() && isMoveUpDownLikeEnter())
                                    sendSymbol(cur_idx);
                                break;

                            case KeyEvent.VK_TAB:
                                // Moves down one row with the same wrap rules as Down, without
                                // storing the typed text, and always passes on the symbol of the
                                // new cell.
                                lactrow = getBestPricePanelList()[0].getRowCount() - 1;
                                if (idx == getTablesCount() - 1 && row == lactrow) {
                                    getBestPricePanelList()[idx].moveTextAuto(-1);
                                    getBestPricePanelList()[0].moveTextAuto(0);
                                    cur_row = 0;
                                    cur_idx = 0;
                                } else if (row == lactrow) {
                                    getBestPricePanelList()[idx + 1].moveTextAuto(0);
                                    getBestPricePanelList()[idx].moveTextAuto(-1);
                                    cur_row = 0;
                                    cur_idx = idx + 1;
                                } else {
                                    getBestPricePanelList()[idx].moveTextAuto(row + 1);
                                    cur_row = row + 1;
                                    cur_idx = idx;
                                }
                                sendSymbol(cur_idx);
                                break;
                            // Up and Left share one branch: store a valid typed symbol, then step
                            // one row back, crossing into the previous table's last row.
                            case KeyEvent.VK_UP:
                            case KeyEvent.VK_LEFT:
                                secSymbol = getBestPricePanelList()[idx].getSecSymbolText().getText();
                                if (isValidSec(secSymbol)) {
                                    getBestPriceList().setAt(secSymbol, getPage() - 1, idx * getRowsCount() + row);
                                    getBestPriceList().saveList(this);
                                }

                                int lastPos = getBestPricePanelList()[0].getRowCount() - 1;

                                if (idx == 0 && row == 0) {
                                    getBestPricePanelList()[idx].moveTextAuto(-1);
                                    getBestPricePanelList()[tablesCount - 1].moveTextAuto(lastPos);
                                    cur_row = lastPos;
                                    cur_idx = tablesCount - 1;
                                } else if (row == 0) {
                                    getBestPricePanelList()[idx - 1].moveTextAuto(lastPos);
                                    getBestPricePanelList()[idx].moveTextAuto(-1);
                                    cur_row = lastPos;
                                    cur_idx = idx - 1;
                                } else {
                                    getBestPricePanelList()[idx].moveTextAuto(row - 1);
                                    cur_row = row - 1;
                                    cur_idx = idx;
                                }
                                sendSymbol(cur_idx);
                                break;
                            case KeyEvent.VK_RIGHT:
                                // Right moves like Tab, but passes the symbol on only when
                                // MoveUpDownLikeEnter is set.
                                lactrow = getBestPricePanelList()[0].getRowCount() - 1;
                                if (idx == getTablesCount() - 1 && row == lactrow) {
                                    getBestPricePanelList()[idx].moveTextAuto(-1);
                                    getBestPricePanelList()[0].moveTextAuto(0);
                                    cur_row = 0;
                                    cur_idx = 0;
                                } else if (row == lactrow) {
                                    getBestPricePanelList()[idx + 1].moveTextAuto(0);
                                    getBestPricePanelList()[idx].moveTextAuto(-1);
                                    cur_row = 0;
                                    cur_idx = idx + 1;
                                } else {
                                    getBestPricePanelList()[idx].moveTextAuto(row + 1);
                                    cur_row = row + 1;
                                    cur_idx = idx;
                                }

                                if (KeyEvent.VK_RIGHT == e.getKeyCode() && isMoveUpDownLikeEnter())
                                    sendSymbol(cur_idx);
                                break;
                        }

                    }
                }
                // Tab is consumed, so that AWT focus traversal does not take focus away from the
                // editor that was just moved.
                if (e.getKeyCode() == KeyEvent.VK_TAB) {
                    e.consume();
                }
                return isConsume;
            }
        }
        return false;
    }

    public void hideTextAuto() {
        // Starts at index 1, so the editor in table 0 stays where it is.
        for (int i = 1; i < getTablesCount(); i++)
            getBestPricePanelList()[i].moveTextAuto(-1);
    }

    /**
     * Initializes screen fields
     */
    public void initFields() {
        // Every initialization starts on page 1.
        setPage(1);
    }

    /**
     * Initialize the class.
     */
    private void initialize() {
        try {
            // The first panel is added and placed in slot 0 here, but manageParameter below runs
            // setTablesCount, which removes it and builds the final set of panels.
            setName("ABestPriceScreen");
            setShowPageControlBar(true);
            setSize(814, 240);
            setShowTitleBar(false);
            add(getPageShow(), getPageShow().getName());
            add(getBestPricePanel(), getBestPricePanel().getName());
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
        getBestPricePanelList()[0] = getBestPricePanel();
        setBackground(getBackground("BASE1"));

        // A user type of 'T' marks a trader; every other type is treated as an investor.
        if (getApplet().getMsgM().getCurrentUser().getUserType() != 'T') // Investor
            setInvestorVersion(true);
        else
            setInvestorVersion(false);

        manageParameter();
        // Without a logged-in user ID, non-investors get no page controls or page label. Investors
        // lose them unless WriteLocalFile is set.
        if ((getApplet().getMsgM().getCurrentUser() == null ||
                getApplet().getMsgM().getCurrentUser().getUserID().length() == 0) && !isInvestorVersion()) {
            setShowPageControlBar(false);
            getPageShow().setVisible(false);
        } else {
            getPageShow().setBackground(getBackground("HL1"));
            getPageShow().setForeground(getForeground("FORE6"));
        }

        if (isInvestorVersion()) {
            if (!isWriteLocalFile()) {
                setShowPageControlBar(false);
                getPageShow().setVisible(false);
            }
        }

        initFields();

        if (newLogin) {
            setPage(1);
            getPageShow().setText(String.valueOf(getPage()));
            newLogin = false;
        }

        // Tells the first table how many tables the screen has.
        getBestPricePanelList()[0].setNumberOfTable(getBestPricePanelList().length);

        char userType = com.fs.fisweb.base.MsgManager.getInstance().getCurrentUser().getUserType();
        // Traders see their list only when the trader list is already loaded; otherwise getList is
        // called without drawing. The grid is then filled by update when a list message for the
        // shown page arrives. The Investor_vip run version defers drawing the same way while
        // save/load is enabled and the investor list has not been loaded. Everyone else is drawn
        // at once.
        if (userType == 'T') {
            if (getBestPriceList().isLoadedTrader())
                sendSymbolList(getBestPriceList().getList(getPage() - 1));
            else
                getBestPriceList().getList(getPage() - 1);
        } else if (com.fs.fisweb.base.MsgManager.getInstance().getApplet().getRunVersion().equalsIgnoreCase("Investor_vip")) {
            if (com.fs.fisweb.base.component.IFisScreenParameter.getSelf().isBestPriceSaveLoad() && !getBestPriceList().pLoadedInvestor) {
                getBestPriceList().getList(getPage() - 1);
            } else {
                sendSymbolList(getBestPriceList().getList(getPage() - 1));
            }
        } else {
            sendSymbolList(getBestPriceList().getList(getPage() - 1));
        }
    }

    private boolean isBestPriceScreen() {
        for (int i = 0; i < getApplet().getActiveScreen().length; i++) {
            if (getApplet().getActiveScreen()[i] != null && getApplet().getActiveScreen()[i].getScreenName().equalsIgnoreCase("ABestPriceScreen"))
                return true;
        }
        return false;
    }

    public boolean isInvestorVersion() {
        return investorVersion;
    }

    public boolean isMoveUpDownLikeEnter() {
        return moveUpDownLikeEnter;
    }

    /**
     * True as soon as any table has its symbol drop-down list showing.
     */
    public boolean isSecSymbolTextVisibleList() {
        for (int i = 0; i < getTablesCount(); i++)
            if (getBestPricePanelList()[i].isSecSymbolTextVisibleList()) {
                return true;
            }
        return false;
    }

    public boolean isShowColorSameDOS() {
        return ShowColorSameDOS;
    }

    public boolean isTextTravelDown() {
        return textTravelDown;
    }

    /**
     * Decides whether typed text may be stored in a cell. Null is rejected and blank text is
     * accepted, which lets a cell be cleared. A known security symbol, a sector name, a fixed
     * sector or a branch name is accepted. An exception during the sector checks is logged and the
     * text is accepted.
     */
    private boolean isValidSec(String str) {
        if (str == null) return false;
        if (str.trim().equalsIgnoreCase("")) return true;
        Securities sec = SecuritiesTable.getSecBySymbol(str);
        if (sec == null) {
            try {
                Sector sect = SectorsTable.getSectorByName(str);
                if (sect != null) return true;
                else if (getBestPricePanel().isValidFixSector(str) || getBestPricePanel().isValidBranchName(str)) {
                    return true;
                }
                return false;
            } catch (Exception e) {
                IFisSystem.println(e);
                return true;
            }
        }
        return true;
    }

    public boolean isVaxStyle() {
        return VaxStyle;
    }

    public boolean isWriteLocalFile() {
        return writeLocalFile;
    }

    /**
     * Starts the application.
     *
     * @param args an array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
        // Runs the screen on its own in a frame sized to the screen; closing the window exits the
        // JVM.
        try {
            java.awt.Frame frame = new java.awt.Frame();

            ABestPriceScreen aABestPriceScreen = new ABestPriceScreen();
            frame.add("Center", aABestPriceScreen);
            frame.setSize(aABestPriceScreen.getSize());

            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                @Override
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
            exception.printStackTrace(System.out);
        }
    }

    private void manageParameter() {
        // Reads the screen properties, keeping the current field values as defaults. The order
        // matters: VaxStyle must come before TablesCount so that the new panels get the right
        // columns, and RowsCount must follow TablesCount so that it reaches the rebuilt panels.
        setVaxStyle(Parameter.getParameterBoolean(getPropertiesScreen(), "VaxStyle", isVaxStyle()));
        setTablesCount(Parameter.getParameterInt(getPropertiesScreen(), "TablesCount", getTablesCount()));
        setRowsCount(Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", getRowsCount()));
        setPageCount(StringUtils.strToInt(Parameter.getParameterString(getPropertiesScreen(), "PagesCount", String.valueOf(1))));
        setTextTravelDown(Parameter.getParameterBoolean(getPropertiesScreen(), "TextTravelDown", false));
        setWriteLocalFile(Parameter.getParameterBoolean(getPropertiesScreen(), "WriteLocalFile", isWriteLocalFile()));
        setMoveUpDownLikeEnter(Parameter.getParameterBoolean(getPropertiesScreen(), "MoveUpDownLikeEnter", isMoveUpDownLikeEnter()));
        setShowColorSameDOS(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowColorSameDOS", isShowColorSameDOS()));
    }

    /**
     * Redraws the new page, puts the editor back on the remembered cell, and updates the page
     * label.
     */
    public void movePage() {
        requestSecuritiesFavorite();
        getPageShow().setText(String.valueOf(getPage()));
    }

    @Override
    public void nextPage() {
        // Does nothing on the last page. Otherwise it records which cell holds the editor before
        // clear hides all editors, so movePage can put the editor back on the same cell of the
        // next page.
        if (getPage() < getPageCount()) {
            updateSelectedPosition();
            clear();
            setPage(getPage() + 1);
            if (getPage() > maxPageMove) {
                maxPageMove = getPage();
            }
            movePage();
        }
    }

    @Override
    public void prevPage() {
        // Mirror of nextPage for moving back one page; does nothing on page 1.
        if (getPage() > 1) {
            updateSelectedPosition();
            clear();
            setPage(getPage() - 1);
            movePage();
        }
    }

    @Override
    public void removeMessages() {
        // Empties the stored symbol text and resets every table.
        symbolList = "";
        clear();
    }

    /**
     * Applies the Vax column layout to the most recently created panel only; passing false changes
     * nothing.
     */
    public void reOrganizeColumn(boolean isVax) {
        if (isVax) {
            String[] columnSettings = {
                    "LastTradeFlag,6,C",
                    "NewsFlag,8,C",
                    "StatusFlag,8,C",
                    "BidVolume,77,R",
                    "BidPrice,55,R",
                    "OfferPrice,55,R",
                    "OfferVolume,77,R",
                    " ,14,C"
            };
            bestPricePanel.setColumnSettings(columnSettings);
        }
    }

    @Override
    public void requestFocus() {
        // Hides every editor, then puts one at table 0, row 0, filled with that cell's stored
        // symbol from the current page. The first 10 characters are selected so that typing
        // replaces them, and the cursor position is reset to match.
        for (int i = 0; i < getBestPricePanelList().length; i++)
            getBestPricePanelList()[i].moveTextAuto(-1);
        getBestPricePanelList()[0].moveTextAuto(0);
        getBestPricePanelList()[0].getSecSymbolText().setText(getBestPriceList().getAt(getPage() - 1, 0));
        getBestPricePanelList()[0].getSecSymbolText().setSelectionStart(0);
        getBestPricePanelList()[0].getSecSymbolText().setSelectionEnd(10);
        cur_row = 0;
        cur_idx = 0;
    }

    /**
     * Draws the current page, then restores the editor at the remembered cell. With 9 rows, table
     * 2 row 4 is flat index 2 * 9 + 4 = 22, whose stored symbol becomes the editor text before it
     * takes focus.
     */
    private void requestSecuritiesFavorite() {
        sendSymbolList(getBestPriceList().getList(getPage() - 1));
        
        int ind = cur_idx * getRowsCount() + cur_row;
        getBestPricePanelList()[cur_idx].moveTextAuto(cur_row);
        getBestPricePanelList()[cur_idx].getSecSymbolText().setText(getBestPriceList().getAt(getPage() - 1, ind));
        getBestPricePanelList()[cur_idx].getSecSymbolText().setSelectionStart(0);
        getBestPricePanelList()[cur_idx].getSecSymbolText().setSelectionEnd(10);
        getBestPricePanelList()[cur_idx].getSecSymbolText().requestFocus();
    }

    @Override
    public void resize() {
        // Screen width is one table width times the number of tables, so the separators and the
        // page label are not included in it.
        setSize(getBestPricePanel().getSize().width * getTablesCount(), getBestPricePanel().getSize().height);
    }

    /**
     * Acts only when MoveUpDownLikeEnter is set: it reads the editor text of table ind and makes
     * it the applet's selected security if it is a valid stock. Exceptions, such as an index out
     * of range, are logged.
     */
    public void sendSymbol(int ind) {
        try {
            if (isMoveUpDownLikeEnter()) {
                String symbol = getBestPricePanelList()[ind].getSecSymbolText().getText();
                if (SecurityFunction.isValidStock(symbol))
                    getApplet().setSecSymbol(symbol);
            }
        } catch (Exception e) {
            IFisSystem.println(e);
        }
    }

    /**
     * @param pBestList java.lang.String
     */
    public void sendSymbolList(String pBestList) {
        // Turns repainting off while the cells are set and back on afterwards; a failing cell is
        // logged and does not stop repainting from being turned back on. maxRows holds the number
        // of tables and maxCols the rows per table. Each cell gets the stored symbol of the
        // current page at flat index i * maxCols + j, so table 1 row 4 with 9 rows reads index 13.
        setRepaintList(false);
            int maxRows = getBestPricePanelList().length;
            int maxCols = getBestPricePanelList()[0].getRowCount();
            clearGrid();
            try {
                for (int i = 0; i < maxRows; i++) {
                    getBestPricePanelList()[i].setSymbolList(null);
                    for (int j = 0; j < maxCols; j++) {
                        getBestPricePanelList()[i].setSymbol(j, getBestPriceList().getAt(getPage() - 1, (i * maxCols) + j));
                    }
                }
            } catch (Exception e) {
                IFisSystem.println(e);
            }
        setRepaintList(true);
    }

    public void setA00(A00 newA00) {
        a00 = newA00;
    }

    @Override
    public void setAccount(String acc) {
    }

    private void setBestPricePanelList(BestPricePanel[] newBestPricePanelList) {
        bestPricePanelList = newBestPricePanelList;
    }

    public void setInvestorVersion(boolean newInvestorVersion) {
        investorVersion = newInvestorVersion;
    }

    public void setMoveUpDownLikeEnter(boolean newMoveUpDownLikeEnter) {
        moveUpDownLikeEnter = newMoveUpDownLikeEnter;
    }

    public void setOrder(Object order) {
    }

    /**
     * @param newPageCount int
     */
    public void setPageCount(int newPageCount) {
        pageCount = newPageCount;
    }

    private void setPageLabel() {
    }

    public void setPause() {
        for (int i = 0; i < getBestPricePanelList().length; i++)
            getBestPricePanelList()[i].setPause();
    }

    /**
     * Turns repainting on or off for every table together.
     */
    private void setRepaintList(boolean r) {
        for (int i = 0; i < getBestPricePanelList().length; i++)
            getBestPricePanelList()[i].setRepaint(r);
    }

    public void setResume() {
        for (int i = 0; i < getBestPricePanelList().length; i++)
            getBestPricePanelList()[i].setResume();
    }

    /**
     * Also applies the count to every table that already exists. If a slot has not been filled
     * yet, this fails, so setTablesCount must come first.
     */
    public void setRowsCount(int newRowsCount) {
        rowsCount = newRowsCount;
        for (int i = 0; i < getBestPricePanelList().length; i++)
            getBestPricePanelList()[i].setRowCount(rowsCount);
    }

    public void setSecSymIndex(int newSecSymIndex) {
        SecSymIndex = newSecSymIndex;
    }

    /**
     * Passes the color mode to each of the first getTablesCount() tables, which must already
     * exist.
     */
    public void setShowColorSameDOS(boolean newShowColorSameDOS) {
        ShowColorSameDOS = newShowColorSameDOS;
        for (int i = 0; i < getTablesCount(); i++)
            getBestPricePanelList()[i].setShowColorSameDOS(newShowColorSameDOS);
    }

    @Override
    public void setSymbol(String symbol) {
        // Whatever symbol is passed in, this redraws the current page from the favourite list.
        // After a new login outside the INVESTOR run version, it first returns to page 1 and
        // clears the flag. Errors are logged.
        try {
            if (newLogin && !getApplet().getRunVersion().equalsIgnoreCase("INVESTOR")) {
                setPage(1);
                getPageShow().setText(String.valueOf(getPage()));
                newLogin = false;
            }
            sendSymbolList(getBestPriceList().getList(getPage() - 1));
        } catch (Exception ex) {
            IFisSystem.println(ex);
        }
    }

    private void setTablesCount(int newTablesCount) {
        // The count is stored before the list is cleared, so the lazily recreated array has the
        // new length. The old panels are removed from the screen first.
        tablesCount = newTablesCount;
        if (getBestPricePanelList() != null && getBestPricePanelList().length > 0) {
            for (int i = 0; i < getBestPricePanelList().length; i++)
                if (getBestPricePanelList()[i] != null) remove(getBestPricePanelList()[i]);
        }
        setBestPricePanelList(null);
        // Builds one separator label fewer than there are tables.
        tableGab = new java.awt.Label[tablesCount - 1];
        int i;
        for (i = 0; i < tablesCount - 1; i++) {
            tableGab[i] = new java.awt.Label();
            tableGab[i].setName("gab" + i);
            tableGab[i].setText(null);
            tableGab[i].setBackground(getBackground("TITLE5"));
            tableGab[i].setVisible(true);
        }
        // x starts at the first panel's own x. Each later panel is placed one panel width plus
        // PANEL_GAP plus the 1-pixel separator to the right. With width w and no gap, the panels
        // sit at 0, w+1, 2w+2, and the separators at w, 2w+1.
        int x = -1;
        int y = 1;
        for (i = 0; i < tablesCount; i++) {
            // Nulling the cached panel makes getBestPricePanel build a new one for this slot. The
            // temporary name only serves to add it. Afterwards it is renamed to its index, which
            // handleKeyPressed reads back as the table index.
            bestPricePanel = null;
            getBestPricePanel().setName(getBestPricePanel().getName() + i);
            add(getBestPricePanel(), getBestPricePanel().getName());
            if (i != tablesCount - 1) {
                tableGab[i].setSize(y, getBestPricePanel().getSize().height - 3);
                add(tableGab[i], tableGab[i].getName());
            }
            if (x == -1) {
                x = getBestPricePanel().getLocation().x;
            } else {
                x = x + getBestPricePanel().getSize().width + PANEL_GAP + y;
            }
            if (i != tablesCount - 1) {
                tableGab[i].setLocation(x + getBestPricePanel().getSize().width, getBestPricePanel().getLocation().y + 3);
            }
            getBestPricePanel().setLocation(x, getBestPricePanel().getLocation().y);
            getBestPricePanelList()[i] = getBestPricePanel();
            getBestPricePanelList()[i].bestPriceScreen = this;
            getBestPricePanel().setName(String.valueOf(i));
        }
        // Places the page label inside the right edge of the last table, 2 pixels in, and widens
        // the screen if the label would fall outside it.
        if (tablesCount > 0)
            x = x + getBestPricePanel().getSize().width;
        x = x - getPageShow().getSize().width - 2;
        getPageShow().setLocation(x, getBestPricePanel().getLocation().y + 5);
        if (this.getSize().width < x + getPageShow().getSize().width)
            setSize(x + getPageShow().getSize().width, this.getSize().height);
    }

    public void setTextTravelDown(boolean newTextTravelDown) {
        textTravelDown = newTextTravelDown;
    }

    @Override
    public void setTrader(String trader) {
    }

    public void setVaxStyle(boolean newVaxStyle) {
        VaxStyle = newVaxStyle;
    }

    public void setWriteLocalFile(boolean newWriteLocalFile) {
        writeLocalFile = newWriteLocalFile;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Messages that rmw.parse does not recognise go to the base class. Recognised ones update
        // the shared favourite list. Their page numbers are 1-based, so a page 2 message is stored
        // at index 1 and is redrawn only when page 2 is on screen. The editor text at the
        // remembered cell is then refreshed.
        rmw msg = rmw.parse(o);
        if (msg != null) {
            try {
                getBestPriceList().update(msg);
                int currentRow = msg.getPageNo() - 1;
                if (getPage() == currentRow + 1) {
                    sendSymbolList(getBestPriceList().getList(currentRow));
                    int ind = cur_idx * getRowsCount() + cur_row;
                    getBestPricePanelList()[cur_idx].getSecSymbolText().setText(getBestPriceList().getAt(currentRow, ind));
                }
                
                // If the active function key's mapping requests focus for this screen by name, the
                // editor text is selected and focused again after the update. Exceptions are
                // logged.
                KeyDescription keydesc = getApplet().getMappingFuncKey().getKeyDescription(getApplet().getActiveFuncKey().toString());
                if (keydesc != null && keydesc.getFocusRequest() != null && keydesc.getFocusRequest().equalsIgnoreCase(getName())) {
                    getBestPricePanelList()[cur_idx].getSecSymbolText().setSelectionStart(0);
                    getBestPricePanelList()[cur_idx].getSecSymbolText().setSelectionEnd(10);
                    getBestPricePanelList()[cur_idx].getSecSymbolText().requestFocus();
                }
            } catch (Exception ex) {
                IFisSystem.println("catch exception in update : ABestPriceScreen");
                IFisSystem.println(ex);
            }
        } else super.update(o, arg);
    }

    private void updateSelectedPosition() {
        // Records the first table, from the left, whose editor is showing on a row. If no editor
        // is showing, cur_idx and cur_row keep their earlier values.
        for (int i = 0; i < getTablesCount(); i++) {
            int row = getBestPricePanelList()[i].getActiveRow();
            if (row >= 0) {
                cur_idx = i;
                cur_row = row;
                break;
            }
        }
    }
}
