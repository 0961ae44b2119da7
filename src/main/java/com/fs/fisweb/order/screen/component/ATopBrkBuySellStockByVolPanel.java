/*
 * Displays a broker's top-traded stocks by volume in two grids, one for buys and one for sells,
 * filled page by page from request and reply messages. initScreenVariable reads the screen
 * properties, creates the shared DPCompare and sends the first request through setMessage.
 * setMessage builds an ATm for the current page, row count and sort flag and places it in message
 * slot 0. Replies arrive in update, which parses an RTm, writes each returned row into the grid
 * for the reply's side through assignAllData_RTm, and empties the rows below. nextPage and
 * prevPage change pageNumber, and setPageNumber resends the request, bounded by the per-side page
 * counts taken from the replies.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.ATopBrkBuySellStockByVolAll;
import com.fs.fisweb.order.data.OrderErrReasonCode;
import com.fs.fisweb.order.msg.order_web.ATm;
import com.fs.fisweb.order.msg.order_web.RTm;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.util.Observable;

/**
 * Shows the top stocks bought and sold by the broker, ranked by volume,
 * in a buy grid and a sell grid.
 */
public class ATopBrkBuySellStockByVolPanel extends BaseOrderPanel implements ColumnSelectable {

    private DPCompare compare;

    private int page = 1;

    private int lastPage = 0;

    private long traderID;

    /**
     * Page sent as the current page in each request. It starts at 0 and is changed only through
     * setPageNumber, which sends a new request for any nonzero change.
     */
    private int pageNumber = 0;

    /**
     * Page count reported by the latest buy-side reply; together with LastSellPage it is the upper
     * bound that nextPage checks.
     */
    private int LastBuyPage;

    private int LastSellPage;

    /**
     * Rows in each grid and the item count per page sent in requests; setNumberOfRow applies it to
     * both grids.
     */
    private int numberOfRow = 10;

    /**
     * Header effect for both grids. The default of -1 leaves the headers unchanged, since
     * initScreenVariable applies the effect only when it is greater than 0.
     */
    private int winStyle = -1;

    /**
     * Passed as the sort code of every request built by setMessage.
     */
    private int flag = 1;

    private ATopBrkBuySellStockByVolAll allData;

    private ScsGrid topBrkBuyStockGrd = null;

    private ScsGrid topBrkSellStockGrd = null;

    /**
     * Buy grid at index 0 and sell grid at index 1, filled in initialize and handed out for column
     * selection.
     */
    private ScsGrid listTopBrkBSGrd[] = null;

    private String[] columnSettings = { "Rank,0,L,#", "Stock,3,L,STOCK", "MktVol,280,L,MKT VOL", "Avg,100,R,AVG", "Last,100,R,LAST",
            "BrkVol,100,R,BRK VOL", "P_Mkt,85,R, %MKT", "BrkVal,85,R, BRK VAL", "Cash,85,R, CASH", "Margin,85,R, MARGIN", };

    /**
     * Superset of columnSettings with extra MktAvg, BrkAvg and CashAvg entries, which carry only a
     * name; assignAllData_RTm has branches for those three types.
     */
    private String[] columnSettingAll = { "Rank,0,L,#", "Stock,3,L,STOCK", "MktVol,280,L,MKT VOL", "MktAvg", "Avg,100,R,AVG", "Last,100,R,LAST",
            "BrkVol,100,R,BRK VOL", "P_Mkt,85,R, %MKT", "BrkVal,85,R, BRK VAL", "BrkAvg", "Cash,85,R, CASH", "CashAvg", "Margin,85,R, MARGIN", };

    /**
     * Holds the same array reference as columnSettings, set at the end of initScreenVariable;
     * setColumnSettingDefault replaces both together.
     */
    private String columnSettingDefault[];

    private Panel statusPanel = null;

    private Label errStatusText = null;

    private int showingType = 0; // 0: show both Buy and Sell Grid

    // 1: show only Buy Grid
    // 2: show only Sell Grid

    private boolean traderspc;

    public ATopBrkBuySellStockByVolPanel() {
        initialize();
    }

    /**
     * Fills row i of the buy or sell grid from the reply
     */
    private void assignAllData_RTm(RTm rtm, int i) {
        double P_Mkt = 0;
        String symbol = "";
        int num_col = 0;
        ColumnData cd = null;
        // The reply's symbol is converted with SecurityFunction.TTF_TDR_ToNormalStock before the
        // lookup. sec supplies the decimal counts for the MKTAVG, LAST and BRKAVG columns.
        String secSymbol = rtm.getTopBrkBuySellStockByVol(i).getStockSym();
        Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(secSymbol));

        // Any side other than 'B' is treated as sell. Each row also stores that side's page count
        // from the reply, which nextPage uses as its bound; the value comes from the reply, so
        // every row stores the same number.
        if (rtm.getSide() == 'B') {
            num_col = getTopBrkBuyStockGrd().getNumberOfColumns();
            setLastBuyPage(rtm.getPageBuyCount());
        } else {
            num_col = getTopBrkSellStockGrd().getNumberOfColumns();
            setLastSellPage(rtm.getPageSellCount());
        }

        // The column count comes from the side's grid, while the column definitions come from the
        // one column list shared by both grids, so index col means the same field in either grid.
        // A cell whose column type matches no branch is not written and keeps its earlier content.
        for (int col = 0; col < num_col; col++) {
            cd = getColumnList().getColumnData(col);

            // Types are compared case-insensitively, and both STOCK and Symbol show the stock
            // symbol.
            if (cd != null) {

                if (cd.getType().equalsIgnoreCase("Rank")) {
                    compare.setText(KnFormat.getLong((rtm.getTopBrkBuySellStockByVol(i).getID()), true));
                    if (rtm.getSide() == 'B') {
                        compare.displayField(getTopBrkBuyStockGrd(), i, col);
                    } else {
                        compare.displayField(getTopBrkSellStockGrd(), i, col);
                    }
                } else if (cd.getType().equalsIgnoreCase("STOCK") || cd.getType().equalsIgnoreCase("Symbol")) {
                    symbol = rtm.getTopBrkBuySellStockByVol(i).getStockSym();
                    compare.setText(symbol);
                    if (rtm.getSide() == 'B') {
                        compare.displayField(getTopBrkBuyStockGrd(), i, col);
                    } else {
                        compare.displayField(getTopBrkSellStockGrd(), i, col);
                    }
                } else if (cd.getType().equalsIgnoreCase("MKTVOL")) {
                    // Market volume is formatted by KnFormat.getDtoS2 with a second argument of 8,
                    // while broker volume and broker value use 7 and cash volume uses 6.
                    compare.setText(KnFormat.getDtoS2(rtm.getTopBrkBuySellStockByVol(i).getMktVol(), 8));
                    if (rtm.getSide() == 'B') {
                        compare.displayField(getTopBrkBuyStockGrd(), i, col);
                    } else {
                        compare.displayField(getTopBrkSellStockGrd(), i, col);
                    }
                } else if (cd.getType().equalsIgnoreCase("MKTAVG")) {
                    double mktavg = rtm.getTopBrkBuySellStockByVol(i).getMktAvg();
                    // Market average is shown as received, with the security's average-price
                    // decimals; unlike AVG, LAST and CASHAVG it is not divided by 100.
                    compare.setText(KnFormat.getDouble(mktavg, sec.getAvgDecInPrice(), true, false, 'S'));
                    if (rtm.getSide() == 'B') {
                        compare.displayField(getTopBrkBuyStockGrd(), i, col);
                    } else {
                        compare.displayField(getTopBrkSellStockGrd(), i, col);
                    }
                } else if (cd.getType().equalsIgnoreCase("LAST")) {
                    // The last price arrives scaled by 100: a raw 1250 becomes 12.5, which is then
                    // formatted with the security's price decimals.
                    double tmp_last = (rtm.getTopBrkBuySellStockByVol(i).getLast()) / 100.0;
                    compare.setText(KnFormat.getDouble(tmp_last, sec.getDecInPrice(), true, false, 'S'));
                    if (rtm.getSide() == 'B') {
                        compare.displayField(getTopBrkBuyStockGrd(), i, col);
                    } else {
                        compare.displayField(getTopBrkSellStockGrd(), i, col);
                    }
                } else if (cd.getType().equalsIgnoreCase("BRKVOL")) {

                    compare.setText(KnFormat.getDtoS2(rtm.getTopBrkBuySellStockByVol(i).getBrkVol(), 7));
                    if (rtm.getSide() == 'B') {
                        compare.displayField(getTopBrkBuyStockGrd(), i, col);
                    } else {
                        compare.displayField(getTopBrkSellStockGrd(), i, col);
                    }
                } else if (cd.getType().equalsIgnoreCase("P_MKT")) {
                    double BrkVol = rtm.getTopBrkBuySellStockByVol(i).getBrkVol();
                    double MktVol = rtm.getTopBrkBuySellStockByVol(i).getMktVol();

                    // A zero market volume would divide by zero, so the share is shown as 0.
                    // Example: a broker volume of 2500 against a market volume of 10000 gives
                    // 2500*100/10000 = 25.
                    if (MktVol == 0) {
                        P_Mkt = 0;
                    } else {
                        P_Mkt = (BrkVol * 100) / MktVol;
                    }
                    compare.setText(KnFormat.getDouble(P_Mkt, true));
                    if (rtm.getSide() == 'B') {
                        compare.displayField(getTopBrkBuyStockGrd(), i, col);
                    } else {
                        compare.displayField(getTopBrkSellStockGrd(), i, col);
                    }
                } else if (cd.getType().equalsIgnoreCase("BRKVAL")) {

                    compare.setText(KnFormat.getDtoS2(rtm.getTopBrkBuySellStockByVol(i).getBrkVal(), 7));
                    if (rtm.getSide() == 'B') {
                        compare.displayField(getTopBrkBuyStockGrd(), i, col);
                    } else {
                        compare.displayField(getTopBrkSellStockGrd(), i, col);
                    }
                } else if (cd.getType().equalsIgnoreCase("BRKAVG")) {
                    double brkavg = rtm.getTopBrkBuySellStockByVol(i).getBrkAvg();
                    // Broker average is used unscaled but formatted with the security's price
                    // decimals, not the average-price decimals used for MKTAVG.
                    compare.setText(KnFormat.getDouble(brkavg, sec.getDecInPrice(), true, false, 'S'));
                    if (rtm.getSide() == 'B') {
                        compare.displayField(getTopBrkBuyStockGrd(), i, col);
                    } else {
                        compare.displayField(getTopBrkSellStockGrd(), i, col);
                    }
                } else if (cd.getType().equalsIgnoreCase("CASH")) {
                    compare.setText(KnFormat.getDtoS2(rtm.getTopBrkBuySellStockByVol(i).getCashVol(), 6));
                    if (rtm.getSide() == 'B') {
                        compare.displayField(getTopBrkBuyStockGrd(), i, col);
                    } else {
                        compare.displayField(getTopBrkSellStockGrd(), i, col);
                    }
                } else if (cd.getType().equalsIgnoreCase("CASHAVG")) {
                    // Cash average is divided by 100 and shown with 2 decimals, so a raw 1999
                    // becomes 19.99.
                    double cashavg = (rtm.getTopBrkBuySellStockByVol(i).getCashAvg()) / 100.0;
                    compare.setText(KnFormat.getDouble((cashavg), 2, true, false, 'S'));
                    if (rtm.getSide() == 'B') {
                        compare.displayField(getTopBrkBuyStockGrd(), i, col);
                    } else {
                        compare.displayField(getTopBrkSellStockGrd(), i, col);
                    }
                } else if (cd.getType().equalsIgnoreCase("MARGIN")) {
                    // Margin is formatted with 2 decimals, without the division by 100 used for
                    // the averages.
                    compare.setText(KnFormat.getDouble(rtm.getTopBrkBuySellStockByVol(i).getMargin(), 2, true, false, 'S'));
                    if (rtm.getSide() == 'B') {
                        compare.displayField(getTopBrkBuyStockGrd(), i, col);
                    } else {
                        compare.displayField(getTopBrkSellStockGrd(), i, col);
                    }
                }

                // AVG is tested in a separate if after the chain. It equals none of the chain's
                // types, so at most one branch writes a given cell. The value is divided by 100
                // and shown with 2 decimals.
                if (cd.getType().equalsIgnoreCase("AVG")) {
                    double avg = (rtm.getTopBrkBuySellStockByVol(i).getAvg()) / 100.0;
                    compare.setText(KnFormat.getDouble((avg), 2, true, false, 'S'));
                    if (rtm.getSide() == 'B') {
                        compare.displayField(getTopBrkBuyStockGrd(), i, col);
                    } else {
                        compare.displayField(getTopBrkSellStockGrd(), i, col);
                    }
                }
            }

        }
    }

    /**
     * Accepts every cancel message for any index.
     */
    protected boolean checkCancelMessage(int index, MessageBase msg) {
        return true;
    }

    /**
     * Accepts every request message for any index.
     */
    protected boolean checkRequestMessage(int index, MessageBase msg) {
        return true;
    }

    public void choicePanel1_ItemStateChanged(java.awt.event.ItemEvent e) {
    }

    public void clear() {
        // Repainting of both grids is suspended during the cell loop and restored afterwards, also
        // when an exception is caught, since the catch only logs.
        setRepaint(false);
        
        try {
            // Each grid is cleared using its own row and column counts. The last buy page
            // is reset to 0, so after this only the sell page count lets nextPage advance.
            for (int y = 0; y < getTopBrkBuyStockGrd().getNumberOfRows(); y++) {
                for (int x = 0; x < getTopBrkBuyStockGrd().getNumberOfColumns(); x++) {
					/*
                     * Clear Data in cell
                     */

                    getTopBrkBuyStockGrd().setGridCell(y, x, null);
                    setLastBuyPage(0);
                }
            }
            for (int y = 0; y < getTopBrkSellStockGrd().getNumberOfRows(); y++) {
                for (int x = 0; x < getTopBrkSellStockGrd().getNumberOfColumns(); x++) {
                    getTopBrkSellStockGrd().setGridCell(y, x, null);
                }
            }
        } catch (Exception e) {
            IFisSystem.println("Catch Exception in ATopBrkBuySellStockByVolPanel : clear");
        }
        
        setRepaint(true);
    }

    /**
     * Empties only the buy grid and leaves LastBuyPage as it is; setPageNumber calls it on
     * reaching the last buy page.
     */
    public void clearBuyGrid() {
        getTopBrkBuyStockGrd().setRepaint(false);
        
        try {
            for (int y = 0; y < getTopBrkBuyStockGrd().getNumberOfRows(); y++) {
                for (int x = 0; x < getTopBrkBuyStockGrd().getNumberOfColumns(); x++) {
					/*
                     * Clear Data in cell
                     */

                    getTopBrkBuyStockGrd().setGridCell(y, x, null);
                }
            }

        } catch (Exception e) {
            IFisSystem.println("Catch Exception in ATopBrkBuySellStockByVolPanel : clearBuyGrid");
        }
        
        getTopBrkBuyStockGrd().setRepaint(true);
    }

    /**
     * Counterpart of clearBuyGrid for the sell grid; repaint is toggled on the sell grid alone.
     */
    public void clearSellGrid() {
        getTopBrkSellStockGrd().setRepaint(false);
        
        try {
            for (int y = 0; y < getTopBrkSellStockGrd().getNumberOfRows(); y++) {
                for (int x = 0; x < getTopBrkSellStockGrd().getNumberOfColumns(); x++) {
					/*
                     * Clear Data in cell
                     */
                    getTopBrkSellStockGrd().setGridCell(y, x, null);
                }
            }
        } catch (Exception e) {
            IFisSystem.println("Catch Exception in ATopBrkBuySellStockByVolPanel : clearSellGrid");
        }
        
        getTopBrkSellStockGrd().setRepaint(true);
    }

    /**
     * Builds the request for one page: the current page is pageNumber and the page size is
     * numberOfRow, so both must be set before the call. Any side other than 'B' becomes 'S';
     * setMessage passes 'B'.
     */
    private ATm generateATm(char side, int sort) {
        ATm atm = new ATm(getScreen());
        {
            atm.setCurPage(getPageNumber());
            atm.setItemPerPage(getNumberOfRow());
            // The trader ID is read from the current user at build time, through getTraderID.
            atm.setTraderID(getTraderID());
            atm.setSort(sort);
            if (side == 'B') {
		        atm.setSide('B');
            } else {
                atm.setSide('S');
            }
            atm.setTraderspc(isTraderspc());
            atm.setRequest();
        }
        return atm;
    }

    public ATopBrkBuySellStockByVolAll getAllData() {
        return allData;
    }

    private static void getBuilderData() {
    }

    /**
     * Get the cell string value in panel
     */
    public String[][] getClipBoardString() {
        // Two rows beyond the two grids' row counts are allocated: with 10 rows each, that gives
        // 22 rows of the buy grid's width. Buy rows are copied first, sell rows continue at the
        // next index, and rows that are not copied hold null cells.
        int row = getTopBrkBuyStockGrd().getNumberOfRows() + getTopBrkSellStockGrd().getNumberOfRows() + 2;
        String[][] strPanel = new String[row][getTopBrkBuyStockGrd().getNumberOfColumns()];

        int idx = 0;
        String[][] strTopBuy = getTopBrkBuyStockGrd().getGridString(true);
        for (int i = 0; i < strTopBuy.length; i++) {
            // Both grids are created from identical column definitions, so copying by each grid's
            // own column count fills rows of the same width.
            System.arraycopy(strTopBuy[i], 0, strPanel[idx++], 0, getTopBrkBuyStockGrd().getNumberOfColumns());

        }

        String[][] strTopSell = getTopBrkSellStockGrd().getGridString(true);
        for (int i = 0; i < strTopSell.length; i++) {
            System.arraycopy(strTopSell[i], 0, strPanel[idx++], 0, getTopBrkSellStockGrd().getNumberOfColumns());
        }
        return strPanel;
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

    public String[] getDefaultColumnSetting() {
        return getColumnSettings();
    }

    /**
     * Created on the first call and cached afterwards. The bold 14-point dialog font is replaced
     * by the screen parameter font, which is set last. Setup errors go to handleException, whose
     * body is empty.
     */
    private Label geterrStatusText() {
        if (errStatusText == null) {
            try {
                errStatusText = new java.awt.Label();
                errStatusText.setName("errStatusText");
                errStatusText.setText("");
                errStatusText.setBackground(java.awt.Color.gray);
                errStatusText.setVisible(true);
                errStatusText.setForeground(Color.orange);
                errStatusText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
                errStatusText.setBounds(260, 2, 416, 23);
                errStatusText.setEnabled(true);
                errStatusText.setFont(IFisScreenParameter.getSelf().getFont());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return errStatusText;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * No single grid is returned; settings use getListGridToSetting, which returns both grids.
     */
    public ScsGrid getGridToSetting() {
        return null;
    }

    public int getLastBuyPage() {
        return LastBuyPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public int getLastSellPage() {
        return LastSellPage;
    }

    public ScsGrid[] getListGridToSetting() {
        return getListTopBuySellGrid();
    }

    public ScsGrid[] getListTopBuySellGrid() {
        return listTopBrkBSGrd;
    }

    public int getNumberOfRow() {
        return numberOfRow;
    }

    public int getPage() {
        return page;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getShowingType() {
        return showingType;
    }

    /**
     * Created on the first call with absolute layout. The inner getstatusPanel call returns the
     * panel just assigned, because the field is no longer null, so it does not create the panel
     * again.
     */
    private Panel getstatusPanel() {
        if (statusPanel == null) {
            try {
                statusPanel = new java.awt.Panel();
                statusPanel.setName("statusPanel");
                statusPanel.setLayout(null);
                statusPanel.setBackground(java.awt.Color.lightGray);
                statusPanel.setBounds(7, 439, 707, 25);
                getstatusPanel().add(geterrStatusText(), geterrStatusText().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return statusPanel;
    }

    /**
     * Buy grid, created on first use at the top of the panel with zero height at first; column
     * resizing is turned off for it.
     */
    private ScsGrid getTopBrkBuyStockGrd() {
        if (topBrkBuyStockGrd == null) {
            try {
                topBrkBuyStockGrd = new com.torrenix.awt.ScsGrid();
                topBrkBuyStockGrd.setName("TopBrkBuyStockGrd");

                topBrkBuyStockGrd.setColumnAllowResize(false);
                String buyColumnSettings[] = { "#|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH", "STOCK|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
                        "MKT VOL|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH", "AVG|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
                        "LAST|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH", "BRK VOL|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
                        "%MKT|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH", "BRK VAL|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
                        "CASH|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH", "MARGIN|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
                        "|CENTER|CENTER|5|false|true|false|VARIABLEWIDTH", };

                topBrkBuyStockGrd.setColumnSettings(buyColumnSettings);

                topBrkBuyStockGrd.setCustomizeGrid(true);
                topBrkBuyStockGrd.setBounds(0, 0, 729, 0);
                topBrkBuyStockGrd.setEnabled(false);

                // The buy grid starts with the current row count, and the sell grid with 10, until
                // setNumberOfRow sets both to the same count.
                topBrkBuyStockGrd.setNumberOfRows(numberOfRow);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return topBrkBuyStockGrd;
    }

    private ScsGrid getTopBrkSellStockGrd() {
        if (topBrkSellStockGrd == null) {
            try {
                topBrkSellStockGrd = new com.torrenix.awt.ScsGrid();
                topBrkSellStockGrd.setName("TopBrkSellStockGrd");

                String sellColumnSettings[] = { "#|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH", "STOCK|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
                        "MKT VOL|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH", "AVG|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
                        "LAST|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH", "BRK VOL|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
                        "%MKT|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH", "BRK VAL|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
                        "CASH|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH", "MARGIN|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
                        "|CENTER|CENTER|5|false|true|false|VARIABLEWIDTH", };

                topBrkSellStockGrd.setColumnSettings(sellColumnSettings);

                // The sell grid starts 183 pixels down, and resize moves it below the buy grid
                // when both are shown. Unlike the buy grid, its column resizing is not turned off.
                topBrkSellStockGrd.setBounds(0, 183, 729, 135);
                topBrkSellStockGrd.setEnabled(false);

                topBrkSellStockGrd.setCustomizeGrid(true);
                topBrkSellStockGrd.setNumberOfRows(10);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return topBrkSellStockGrd;
    }

    /**
     * Reads the current user's ID from the applet's message manager on each call, so it reflects
     * whoever is logged in when a request is built.
     */
    public String getTraderID() {
        return getScreen().getApplet().getMsgM().getCurrentUser().getUserID();
    }

    public int getWinStyle() {
        return winStyle;
    }

    private void handleException(Throwable exception) {
    }

    /**
     * The grids are created through their getters and added before the list is built, so the list
     * holds the same instances that are on screen. This panel is registered as the column selector
     * for both grids.
     */
    private void initialize() {
        try {
            setName("ATopBrkBuySellStockByVolPanel");
            setBackground(java.awt.Color.gray);
            setSize(717, 467);
            add(getTopBrkBuyStockGrd(), getTopBrkBuyStockGrd().getName());
            add(getTopBrkSellStockGrd(), getTopBrkSellStockGrd().getName());
            add(getstatusPanel(), getstatusPanel().getName());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }

        listTopBrkBSGrd = new ScsGrid[2];
        listTopBrkBSGrd[0] = getTopBrkBuyStockGrd();
        listTopBrkBSGrd[1] = getTopBrkSellStockGrd();
        listTopBrkBSGrd[0].setColumnSelectTable(this);
        listTopBrkBSGrd[1].setColumnSelectTable(this);
    }

    /**
     * Order matters here. compare must exist before any reply reaches update, and the message list
     * is sized before setMessage places the request in slot 0. manageParameters runs before
     * setMessage, so the request carries the configured row count, sort flag and TraderSpc
     * setting.
     */
    protected void initScreenVariable() {
        compare = new DPCompare(getSchema());

        // Colors come from the schema keys TITLE1 for the headers and BASE1 for the grid bodies,
        // the panel and the status area.
        getTopBrkBuyStockGrd().setHeaderBackground(getBackground("TITLE1"));
        getTopBrkBuyStockGrd().setHeaderColor(getForeground("TITLE1"));
        getTopBrkBuyStockGrd().setBackground(getBackground("BASE1"));

        getTopBrkSellStockGrd().setHeaderBackground(getBackground("TITLE1"));
        getTopBrkSellStockGrd().setHeaderColor(getForeground("TITLE1"));
        getTopBrkSellStockGrd().setBackground(getBackground("BASE1"));

        setBackground(getBackground("BASE1"));
        getstatusPanel().setBackground(getBackground("BASE1"));
        geterrStatusText().setBackground(getBackground("BASE1"));

        getstatusPanel().setForeground(getForeground("BASE1"));
        geterrStatusText().setForeground(getForeground("BASE1"));

        //use message
        setMessageListSize(2);

        manageParameters();
        if (getWinStyle() > 0) {
            getTopBrkBuyStockGrd().setHeaderEffect(getWinStyle());
            getTopBrkBuyStockGrd().refresh();
            getTopBrkSellStockGrd().setHeaderEffect(getWinStyle());
            getTopBrkSellStockGrd().refresh();
        }

        setMessage();

        requestFocus();

        // Assigns the same array reference as columnSettings, not a copy.
        columnSettingDefault = getColumnSettings();
    }

    public boolean isTraderspc() {
        return traderspc;
    }

    /**
     * Standalone harness: it shows the panel in a frame and exits the JVM when the window closes.
     * The frame is enlarged by its insets after being shown, so the panel keeps its own size
     * inside the borders.
     */
    public static void main(String[] args) {
        try {
            java.awt.Frame aFrame;
            aFrame = new java.awt.Frame();
            BaseOrderPanel mySelf;
            mySelf = new ATopBrkBuySellStockByVolPanel();

            aFrame.add("Center", mySelf);
            aFrame.setSize(mySelf.getSize());
            aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            aFrame.show();
            java.awt.Insets insets = aFrame.getInsets();
            aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top + insets.bottom);
            aFrame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Reads the screen settings from the screen properties
     */
    public void manageParameters() {

        // Each property is read with the current field value as the default argument: 10 rows,
        // style -1, flag 1, showing type 0 and TraderSpc false unless already changed.
        // setNumberOfRow runs first and resizes the grids only if the value differs.
        setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
        setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
        setFlag(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "Flag", getFlag()));
        setShowingType(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "ShowingType", getShowingType()));
        setTraderspc(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "TraderSpc", isTraderspc()));

    }

    /**
     * Advances while either side still has pages: with pageNumber 3, LastBuyPage 3 and
     * LastSellPage 5 it moves to 4, and setPageNumber then sends the request.
     */
    public void nextPage() {
        if ((getPageNumber() < getLastBuyPage()) || (getPageNumber() < getLastSellPage())) {
            setPageNumber(getPageNumber() + 1);
        }

    }

    public void onLogin() {
    }

    public void onLogout() {
    }

    public void prevPage() {

        // Never goes below page 1, so prevPage from page 1 or from the initial 0 does nothing.
        if (getPageNumber() > 1) {

            setPageNumber(getPageNumber() - 1);
        }

    }

    /**
     * Replaces the message in slot 0 with null.
     */
    public void resetMessage() {
        changeMessage(0, null);
    }

    public void resize() {

        int y = 0;
        // Only the values 0, 1 and 2 change the grids' layout; any other value leaves the grids as
        // they are but still moves the status panel.
        switch (getShowingType()) {
            case 0: //show both Buy and Sell Grid

                getTopBrkBuyStockGrd().setLocation(0, 0);
                y = getTopBrkBuyStockGrd().getSize().height;
                // The sell grid sits 5 pixels below the buy grid, and the panel's height ends at
                // the sell grid's bottom. Example: a buy grid 150 high and a sell grid 150 high
                // give a panel 305 high.
                getTopBrkSellStockGrd().setLocation(0, y + 5);

                setSize(getTopBrkBuyStockGrd().getSize().width, getTopBrkSellStockGrd().getLocation().y + getTopBrkSellStockGrd().getSize().height);
                break;
            case 1: //show only Buy Grid
                getTopBrkBuyStockGrd().setLocation(0, 0);
                getTopBrkBuyStockGrd().setVisible(true);
                getTopBrkSellStockGrd().setVisible(false);

                y = getTopBrkBuyStockGrd().getSize().height;
                setSize(getTopBrkBuyStockGrd().getSize().width, y);
                break;
            case 2: //show only Sell Grid
                getTopBrkSellStockGrd().setLocation(0, 0);
                getTopBrkBuyStockGrd().setVisible(false);
                getTopBrkSellStockGrd().setVisible(true);

                y = getTopBrkSellStockGrd().getSize().height;
                // The width is taken from the buy grid, which is hidden in this case.
                setSize(getTopBrkBuyStockGrd().getSize().width, y);
                break;
        }
        // The status panel keeps its x position and is placed at twice the buy grid's height plus
        // 5, whatever the showing type.
        getstatusPanel().setLocation(getstatusPanel().getLocation().x, getTopBrkBuyStockGrd().getSize().height * 2 + 5);

    }

    public void setAccID(String newAccID) {
    }

    public void setAllData(ATopBrkBuySellStockByVolAll newAllData) {
        allData = newAllData;
    }

    /**
     * Sets the default and the active settings to the same array without refreshing the column
     * list or the layout, unlike setColumnSettings.
     */
    public void setColumnSettingDefault(String[] newColumnSetting) {
        columnSettingDefault = newColumnSetting;
        columnSettings = newColumnSetting;
    }

    /**
     * The column list is refreshed and its parameters reapplied before resize lays out the grids
     * again.
     */
    public void setColumnSettings(String[] newColumnSettings) {
        columnSettings = newColumnSettings;
        getColumnList().refreshColumnDataList();
        getColumnList().setColumnParameter();
        resize();
    }

    public void setDefaultColumnSetting(String[] newColumnSetting) {
        setColumnSettings(newColumnSetting);
    }

    public void setFlag(int newFlag) {
        flag = newFlag;
    }

    public void setLastBuyPage(int newLastBuyPage) {
        LastBuyPage = newLastBuyPage;
    }

    public void setLastPage(int newLastPage) {
        lastPage = newLastPage;
    }

    public void setLastSellPage(int newLastSellPage) {
        LastSellPage = newLastSellPage;
    }

    /**
     * Clears the error text, then puts a buy-side request for the current page in slot 0, with
     * flag as the sort code.
     */
    private void setMessage() {
        geterrStatusText().setText("");
        changeMessage(0, generateATm('B', getFlag()));

    }

    /**
     * Both grids are resized and the layout redone only when the row count actually changes. The
     * initial value of 10 therefore leaves the buy grid at the row count it was created with.
     */
    public void setNumberOfRow(int newNumberOfRow) {
        if (numberOfRow != newNumberOfRow) {
            numberOfRow = newNumberOfRow;
            getTopBrkBuyStockGrd().setNumberOfRows(numberOfRow);
            getTopBrkSellStockGrd().setNumberOfRows(numberOfRow);
            resize();
        }
    }

    public void setPage(int newPage) {
        page = newPage;
    }

    /**
     * Only a nonzero change sends a request; setting the same page or 0 just stores the value.
     * When the new page equals the last buy page, both grids are emptied before the request is
     * sent.
     */
    public void setPageNumber(int newPageNumber) {
        if (pageNumber != newPageNumber && newPageNumber != 0) {
            pageNumber = newPageNumber;

            if (newPageNumber == getLastBuyPage()) {
                clearBuyGrid();
                clearSellGrid();
            }

            setMessage();

        } else {
            pageNumber = newPageNumber;
        }
    }

    public void setRepaint(boolean r) {
        getTopBrkBuyStockGrd().setRepaint(r);
        getTopBrkSellStockGrd().setRepaint(r);
    }

    public void setShowingType(int newShowingType) {
        showingType = newShowingType;
    }

    public void setTraderID(long newTraderID) {
        traderID = newTraderID;
    }

    public void setTraderspc(boolean newTraderspc) {
        traderspc = newTraderspc;
    }

    public void setWinStyle(int newWinStyle) {
        winStyle = newWinStyle;
    }

    /**
     * RTm.parse builds the reply from the observed message, and the reason code is checked before
     * any grid is touched.
     */
    public void update(Observable msg) {
        RTm rtm = RTm.parse(msg);
        int reasoncode = rtm.getReasonCode();

        // 99 means success; anything else is shown as an error
        if (reasoncode != 99) {
            // On failure the grids keep their old contents and repainting is never suspended.
            geterrStatusText().setText(OrderErrReasonCode.getErrorMsg(reasoncode, rtm.getCount()));
            return;
        }

        // Repainting stays off while all rows are written, and it is turned back on after the try
        // block whether or not an exception occurred.
        setRepaint(false);

        double last = 0;

        // An exception on any row stops the loop, skips the clearing of trailing rows and is only
        // logged.
        try {
            if (rtm != null) {

                for (int i = 0; i < rtm.getCount(); i++) {

                    Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(rtm.getTopBrkBuySellStockByVol(i).getStockSym()));

                    last = (rtm.getTopBrkBuySellStockByVol(i).getLast());

                    // compareU receives the last price, divided by 100, and the security's close
                    // price before the row's cells are written through the same compare.
                    compare.compareU(last / 100.0, sec.getClosePrice());
                    assignAllData_RTm(rtm, i);

                }

                // Rows past the returned count are emptied on the reply's side only: a reply of 7
                // rows into a 10-row grid blanks rows 7 to 9.
                if (rtm.getSide() == 'B') {
                    for (int y = rtm.getCount(); y < getTopBrkBuyStockGrd().getNumberOfRows(); y++) {

                        for (int x = 0; x < getTopBrkBuyStockGrd().getNumberOfColumns(); x++) {
                            /*
                             * Clear Data in cell
                             */
                            getTopBrkBuyStockGrd().setGridCell(y, x, null);
                        }
                    }
                } else {
                    for (int y = rtm.getCount(); y < getTopBrkSellStockGrd().getNumberOfRows(); y++) {
                        for (int x = 0; x < getTopBrkSellStockGrd().getNumberOfColumns(); x++) {
                            getTopBrkSellStockGrd().setGridCell(y, x, null);
                        }
                    }
                }

            }
        } catch (Exception e) {
            IFisSystem.println("Catch Exception in ATopBrkBuySellStockByVolPanel : update");
            IFisSystem.println(e);
        }

        setRepaint(true);
    }

    public void updateBsctByTime(Object[] updatedBsctObj) {
    }

    public void updateBsctSometimes(Object[] updatedBsctObj) {
    }
}
