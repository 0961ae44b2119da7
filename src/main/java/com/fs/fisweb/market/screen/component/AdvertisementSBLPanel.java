/*
 * Shows a paged board of securities lending and borrowing volumes in two side-by-side grids, each
 * holding NumberOfRow rows, so one page covers twice that many records. Requests go out as ADV
 * messages built from the page, sort flag, security number and row count, and are handed to
 * changeMessage. Replies arrive through update, which accepts only RDV data, records the total
 * page count, fills the left grid with the first NumberOfRow records and fills the right grid with
 * the rest. initScreenVariable must run before data arrives, because it reads the row count and
 * creates the DPCompare that draws every cell.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.LendingBorrowingData;
import com.fs.fisweb.market.data.LendingBorrowingDataAll;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.msg.sbl.ADV;
import com.fs.fisweb.market.screen.AdvertisementSBLScreen;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.util.Observable;

public class AdvertisementSBLPanel extends BasePanel implements ColumnSelectable {
    private com.torrenix.awt.ScsGrid ivjAdvertiseGrid = null;
    /**
     * setGridValue and setGrid2Value write text only into columns whose type is Symbol, LendingVol
     * or BorrowingVol, the names used here, so the Blank entries at either end never receive text.
     */
    private String[] columnSettings = new String[] {
        "Blank,1",
        "Symbol,100,L,STOCK",
        "LendingVol,144,R,LEND VOLUME",
        "BorrowingVol,144,R,BORROW VOLUME",
        "Blank,1",
    };
    private String[] columnSettingAll;
    private String[] columnSettingDefault;
    /**
     * Stays 0 until manageParameters reads RowsCount, and the same value sets the row count of
     * both grids.
     */
    private int NumberOfRow;
    private int WinStyle;
    /**
     * One-based page number that is sent in each ADV; nextPage keeps it at or below TotalPage and
     * prevPage keeps it at or above 1.
     */
    private int Page = 1;
    private int SortFlag = 1;
    private String SecSymbol;
    private int SecNo = 0; //for send advSBLscreen only security no
    private DPCompare compare;
    private LendingBorrowingData[] lendingBorrowing;

    private ScsGrid ivjAdvertiseGrid2 = null;
    /**
     * Comes from the last RDV reply and is 0 before any reply, so nextPage does nothing until data
     * has arrived.
     */
    private int TotalPage;
    private int Count;

    class IvjEventHandler implements java.awt.event.FocusListener {
        public void focusGained(FocusEvent e) {}
        public void focusLost(FocusEvent e) {
            // Only the panel's own focus loss is forwarded, and the callback then passes focus to
            // the left grid.
            if (e.getSource() == AdvertisementSBLPanel.this) {
                connEtoC1(e);
            }
        }
    };
    IvjEventHandler ivjEventHandler = new IvjEventHandler();


     /* @ This public constructor creates a new AdvertisementSBLPanel.
     */
    public AdvertisementSBLPanel() {
        super();
        // Only this constructor builds and adds the grids and registers the focus listener.
        initialize();
    }

    /* @ This public constructor creates a new AdvertisementSBLPanel with a specified LayoutManager.
     * @param layout The LayoutManager which you wish to assign to this instance.
     */
    public AdvertisementSBLPanel(java.awt.LayoutManager layout) {
        // Skips initialize, so the grids are created lazily on first use and are never added to
        // the panel, and no focus listener is registered.
        super(layout);
    }

    /* @ Callback method for the advertisementSBLPanel.focusLost event.
     * @param  focusEvent The FocusEvent that was the cause of this method call.
     */
    public void advertisementSBLPanel_FocusLost(FocusEvent focusEvent) {
        getAdvertiseGrid().requestFocus();
    }

    protected boolean checkCancelMessage(int type, MessageBase p0) {
        return true;
    }

    protected boolean checkRequestMessage(int type, MessageBase p0) {
        return true;
    }

    /* @ To clear and initialize all objects.
     */
    public void clear() {
        clearGrid();
        setPage(1);
        lendingBorrowing = null;
        resetMessage();
    }

    /* @ To clear all string fields.
     */
    public void clearGrid() {
        // Repaint is turned off on both grids for the whole loop and turned back on once, so the
        // clearing is drawn in one pass rather than once for each cell.
        setRepaint(false);
        // Row count comes from NumberOfRow and column count from the left grid, and the same cells
        // are cleared in both grids.
        for (int r=0; r<getNumberOfRow(); r++){
            for (int c =0; c<getAdvertiseGrid().getNumberOfColumns(); c++){
                getAdvertiseGrid().setGridCell(r, c, null);
                getAdvertiseGrid2().setGridCell(r, c, null);
            }
        }
        setRepaint(true);
    }

    /* @ Forwards the focus-lost event to its callback.
     * @param  arg1 Event parameter.
     */
    private void connEtoC1(FocusEvent arg1) {
        try {
            advertisementSBLPanel_FocusLost(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /* @ To generate ADV message.
     * @return ADV instance.
     */
    private ADV generateADV() {
        // Page starts at 1 and the paging methods never let it drop below 1, so a null ADV comes
        // back only if setPage was given a value of 0 or less.
        if (getPage() > 0) {
            ADV adv = new ADV(getScreen());
            adv.setSecNo(getSecNo());
            adv.setSortFlag(getSortFlag());
            adv.setPage(getPage());
            // Both grids show NumberOfRow rows, so one page asks for twice that many lines; with
            // RowsCount 10 the request is for 20.
            adv.setLineperPage(getNumberOfRow() * 2);
            return adv;
        }
        return null;
    }

    /* @ Return the AdvertiseGrid property value.
     * @return com.torrenix.awt.ScsGrid
     */
    private ScsGrid getAdvertiseGrid() {
        if (ivjAdvertiseGrid == null) {
            try {
                ivjAdvertiseGrid = new ScsGrid();
                ivjAdvertiseGrid.setName("AdvertiseGrid");
                String[] ColumnSettings = new String[] {
                    "STOCK|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
                    "LEND VOLUME|CENTER|CENTER|140|false|true|false|VARIABLEWIDTH",
                    "BORROW VOLUME|CENTER|CENTER|140|false|true|false|VARIABLEWIDTH",
                };
                ivjAdvertiseGrid.setColumnSettings(ColumnSettings);
                ivjAdvertiseGrid.setLocation( 0, 0);
                ivjAdvertiseGrid.setDisableMouse(true);
                // This is a starting value that setNumberOfRow replaces once manageParameters has
                // read RowsCount.
                ivjAdvertiseGrid.setNumberOfRows(10);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAdvertiseGrid;
    }

    /* @ Return the AdvertiseGrid2 property value.
     * @return com.torrenix.awt.ScsGrid
     */
    private ScsGrid getAdvertiseGrid2() {
        if (ivjAdvertiseGrid2 == null) {
            try {
                ivjAdvertiseGrid2 = new ScsGrid();
                ivjAdvertiseGrid2.setName("AdvertiseGrid2");
                String[] columnSettingArr;
                columnSettingArr = new String[] {
                    "|LEFT|LEFT|1|false|true|false|VARIABLEWIDTH",
                    "STOCK|LEFT|LEFT|100|false|true|false|VARIABLEWIDTH",
                    "LEND VOLUME|RIGHT|RIGHT|144|false|true|false|VARIABLEWIDTH",
                    "BORROW VOLUME|RIGHT|RIGHT|144|false|true|false|VARIABLEWIDTH",
                    "|LEFT|LEFT|1|false|true|false|VARIABLEWIDTH",
                };
                ivjAdvertiseGrid2.setColumnSettings(columnSettingArr);
                // The right grid begins at x = 402, to the right of the left grid; paint draws the
                // separator line in the gap between them.
                ivjAdvertiseGrid2.setLocation(402, 0);
                ivjAdvertiseGrid2.setDisableMouse(true);
                ivjAdvertiseGrid2.setNumberOfRows(10);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAdvertiseGrid2;
    }

    public String[] getColumnSettingAll() {
        return columnSettingAll;
    }

    public String[] getColumnSettingDefault() {
        return columnSettingDefault;
    }

    /* @ Return the ColumnSettings property value.
     * @return String[]
     */
    public String[] getColumnSettings() {
        return columnSettings;
    }

    public int getCount() {
        return Count;
    }

    public String[] getDefaultColumnSetting() {
        return getColumnSettings();
    }

    public ScsGrid getGridToSetting() {
        return getAdvertiseGrid();
    }

    public LendingBorrowingData[] getLendingBorrowing() {
        return lendingBorrowing;
    }

    /* @ Return the NumberOfRow property value.
     * @return int
     */
    public int getNumberOfRow() {
        return NumberOfRow;
    }

    /* @ Return the Page property value.
     * @return int
     */
    public int getPage() {
        return Page;
    }

    /* @ Return the SecNo property value.
     * @return int
     */
    public int getSecNo() {
        return SecNo;
    }

    /* @ Return the value of SecSymbol Parameter.
     * @return java.lang.String
     */
    public String getSecSymbol() {
        return SecSymbol;
    }

    /* @ Return the SortFlag property value.
     * @return int
     */
    public int getSortFlag() {
        return SortFlag;
    }

    public int getTotalPage() {
        return TotalPage;
    }

    /* @ Return the WinStyle property value.
     * @return int
     */
    public int getWinStyle() {
        return WinStyle;
    }

    /* @ Handles all exceptions for this class.
     * @param  exception
     */
    private void handleException(java.lang.Throwable exception) {}

    /* @ Initializes connections.
     * @exception java.lang.Exception The exception description.
     */
    private void initConnections() throws java.lang.Exception {
        addFocusListener(ivjEventHandler);
    }

    /* @ Initialize the component.
     */
    private void initialize() {
        try {
            setName("AdvertisementSBLPanel");
            setSize(800, 400);
            // Both grids are added under their own names as the layout constraint.
            add(getAdvertiseGrid(), getAdvertiseGrid().getName());
            add(getAdvertiseGrid2(), getAdvertiseGrid2().getName());
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /* @ Initialize the screen.
     */
    protected void initScreenVariable() {
        // Every cell written by setGridValue and setGrid2Value goes through this DPCompare, so
        // those methods depend on this method having run first.
        compare = new DPCompare(getSchema());
        getAdvertiseGrid().setHeaderBackground(getBackground("TITLE1"));
        getAdvertiseGrid().setHeaderColor(getForeground("TITLE1"));
        getAdvertiseGrid().setBackground(getBackground("BASE1"));
        getAdvertiseGrid().setForeground(getForeground("BASE1"));
        getAdvertiseGrid2().setHeaderBackground(getBackground("TITLE1"));
        getAdvertiseGrid2().setHeaderColor(getForeground("TITLE1"));
        getAdvertiseGrid2().setBackground(getBackground("BASE1"));
        getAdvertiseGrid2().setForeground(getForeground("BASE1"));
        getAdvertiseGrid().setGridTextColor(getForeground("BASE1"));
        getAdvertiseGrid2().setGridTextColor(getForeground("BASE1"));

        // Must run before the header effect and resize, since it sets the row count that decides
        // the grid height used by resize.
        manageParameters();
        if (getWinStyle() > 0) {
            getAdvertiseGrid().setHeaderEffect(getWinStyle());
            getAdvertiseGrid().refresh();
            getAdvertiseGrid2().setHeaderEffect(getWinStyle());
            getAdvertiseGrid2().refresh();
        }
        resize();
    }

    /* @ Starts the application.
     * @param args An array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
        try {
            java.awt.Frame frame = new java.awt.Frame();
            AdvertisementSBLPanel aAdvertisementSBLPanel;
            aAdvertisementSBLPanel = new AdvertisementSBLPanel();
            frame.add("Center", aAdvertisementSBLPanel);
            frame.setSize(aAdvertisementSBLPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth()+insets.left+insets.right, frame.getHeight()+insets.top+insets.bottom);
            frame.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
            exception.printStackTrace(System.out);
        }
    }

    /* @ Access Parameter.
     */
    private void manageParameters() {
        // Each current field value is passed as the default, so a missing RowsCount leaves
        // NumberOfRow at 0, a missing WindowStyle leaves 0 (no header effect), and a missing
        // SortFlag keeps 1.
        setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()) );
        setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()) );
        setSortFlag(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "SortFlag", getSortFlag()) );
    }

    /* @ To display the next page.
     */
    public void nextPage() {
        // TotalPage is 0 before the first RDV reply, so this test also blocks paging before any
        // data has arrived.
        if (getPage() >= getTotalPage())
            return;
        // A nonzero SecNo means a single stock was chosen through setSecSymbol, and paging is then
        // disabled.
        if (getSecNo() != 0)
            return;
        setPage(getPage() + 1);
        clearGrid();
        // The page number is advanced before the ADV is built, so the request asks for the new
        // page; the grid is cleared first so old rows are not shown while waiting for the reply.
        changeMessage(0, generateADV());
    }

    public void paint(Graphics g) {
        super.paint(g);
        g.setColor(Color.gray);
        // The gray separator line sits one pixel right of the left grid, starts below the 20-pixel
        // header band, and runs far enough down to cover any panel height.
        g.drawLine(getAdvertiseGrid().getSize().width + 1, 20, getAdvertiseGrid().getSize().width + 1, 2000);
    }

    /* @ To display the previous page.
     */
    public void prevPage() {
        // Stops at page 1, and, as in nextPage, does nothing while a single stock is selected.
        if (getPage() <= 1)
            return;
        if (getSecNo() != 0)
            return;
        setPage(getPage() - 1);
        clearGrid();
        changeMessage(0, generateADV());
    }

    /* @ To set the request focus.
     */
    public void requestFocus() {
        getAdvertiseGrid().requestFocus();
    }

    /* @ To clear pointer message and security symbol.
     */
    public final void resetMessage() {
        // Passing null here and then a null symbol leaves no request queued, and setSecSymbol
        // sends nothing for a blank symbol.
        changeMessage(0, null);
        setSecSymbol(null);
    }

    /* @ To set size.
     */
    public void resize() {
        // Width is fixed at 800 to hold both grids, and height follows the left grid, which has
        // the same row count as the right grid.
        setSize(800, getAdvertiseGrid().getSize().height);
    }

    public void setColumnSettingDefault(String[] newColumnSetting) {
        // Sets the default and the live settings to the same array, without refreshing the column
        // list the way setColumnSettings does.
        columnSettingDefault = newColumnSetting;
        columnSettings = newColumnSetting;
    }

    /* @ Set the ColumnSettings property value.
     * @param  newColumnSettings String[]
     */
    public void setColumnSettings(String[] newColumnSettings) {
        columnSettings = newColumnSettings;
        getColumnList().refreshColumnDataList();
        getColumnList().setColumnParameter();
    }

    public void setCount(int newCount) {
        Count = newCount;
    }

    public void setDefaultColumnSetting(String[] columnSetting) {
        setColumnSettings(columnSetting);
    }

    public void setGrid2Value(LendingBorrowingDataAll lendborrow) {
        ColumnData cd = null;
        Securities sec = null;
        long securNo = 0;

        setRepaint(false);
        // Position i in the right grid shows record NumberOfRow + i. With NumberOfRow 10 and a
        // count of 15, i runs from 0 to 4 to show records 10 to 14, and the test below stops the
        // loop at i = 5.
        for (int i = 0; i < lendborrow.getCount(); i++) {
            lendingBorrowing[i] = new LendingBorrowingData();
            // Breaks once NumberOfRow + i reaches the record count, so a count equal to
            // NumberOfRow leaves the right grid empty.
            if (i+getNumberOfRow() == lendborrow.getCount()) {
                setRepaint(true);
                break;
            }

            // Records are stored back at index i, so after this loop the first slots of
            // lendingBorrowing hold the right grid's records, not the left grid's.
            lendingBorrowing[i] = lendborrow.getLendingBorrowingData(getNumberOfRow() + i);
           if (lendingBorrowing == null)
                break;
                
            securNo = lendingBorrowing[i].getSecNo();
            sec = SecuritiesTable.getSecByNumber(securNo);
            // A security number not found in SecuritiesTable leaves that row blank and moves on to
            // the next record.
            if (sec == null)
                continue;
            cd = null;
            // The column index from the column list is used directly as the grid column, so the
            // order of the column settings decides where each value lands.
            for (int col = 0; col < getColumnList().size(); col++) {
                cd = getColumnList().getColumnData(col);
                if (cd.getType().equalsIgnoreCase("Symbol")) {
                    // Only the symbol cell is given the W7 foreground; the volume cells set text
                    // only, and both volumes are formatted with KnFormat.getDtoS2 and argument 8.
                    compare.notCompare();
                    compare.setForeground(getForeground("W7"));
                    compare.setText(sec.getSecSymbol());
                    compare.displayField(getAdvertiseGrid2(), i, col);
                } else if (cd.getType().equalsIgnoreCase("LendingVol")) {
                    compare.notCompare();
                    compare.setText(KnFormat.getDtoS2(lendingBorrowing[i].getLendVol(), 8));
                    compare.displayField(getAdvertiseGrid2(), i, col);
                } else if (cd.getType().equalsIgnoreCase("BorrowingVol")) {
                    compare.notCompare();
                    compare.setText(KnFormat.getDtoS2(lendingBorrowing[i].getBorrowVol(), 8));
                    compare.displayField(getAdvertiseGrid2(), i, col);
                }
            }
        }
        setRepaint(true);
    }

    public void setGridValue(LendingBorrowingDataAll lendborrow) {
        ColumnData cd = null;
        Securities sec = null;
        long securNo = 0;
        // The array is sized to the full record count of the reply, which is also the length
        // setGrid2Value writes into.
        lendingBorrowing = new LendingBorrowingData[lendborrow.getCount()];

        try {
            setRepaint(false);
            // Fills the left grid from record 0. With NumberOfRow 10 and 15 records, i = 9 hands
            // off to setGrid2Value; with 7 records the loop ends at i = 6 and the right grid is
            // not filled.
            for (int i=0; i < lendborrow.getCount(); i++) {
                lendingBorrowing[i] = new LendingBorrowingData();

                lendingBorrowing[i] = lendborrow.getLendingBorrowingData(i);
                if (lendingBorrowing == null)
                    break;

                securNo = lendingBorrowing[i].getSecNo();
                sec = SecuritiesTable.getSecByNumber(securNo);
                // An unknown security is skipped before the hand-off test below, so a last row
                // whose security is unknown never hands off to setGrid2Value.
                if (sec == null)
                    continue;

                cd = null;
                for (int col = 0; col < getColumnList().size(); col++) {
                    cd = getColumnList().getColumnData(col);
                    if (cd.getType().equalsIgnoreCase("Symbol")) {
                        compare.notCompare();
                        compare.setForeground(getForeground("W7"));
                        compare.setText(sec.getSecSymbol());
                        compare.displayField(getAdvertiseGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("LendingVol")) {
                        compare.notCompare();
                        compare.setText(KnFormat.getDtoS2(lendingBorrowing[i].getLendVol(), 8));
                        compare.displayField(getAdvertiseGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("BorrowingVol")) {
                        compare.notCompare();
                        compare.setText(KnFormat.getDtoS2(lendingBorrowing[i].getBorrowVol(), 8));
                        compare.displayField(getAdvertiseGrid(), i, col);
                    }
                }
                // fill in grid 2
                if (i == getNumberOfRow() - 1) {
                    // Repaint is turned back on before the hand-off because setGrid2Value turns it
                    // off and on again for both grids.
                    setRepaint(true);
                    setGrid2Value(lendborrow);
                    break;
                }
            }
            setRepaint(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLendingBorrowing(LendingBorrowingData[] newLendingBorrowing) {
        lendingBorrowing = newLendingBorrowing;
    }

    /* @ Set the NumberOfRow property value.
     * @param  newNumberOfRow int
     */
    public void setNumberOfRow(int newNumberOfRow) {
        NumberOfRow = newNumberOfRow;
        // Both grids must have the same row count, since clearGrid and the page size in
        // generateADV both assume it.
        getAdvertiseGrid().setNumberOfRows(NumberOfRow);
        getAdvertiseGrid2().setNumberOfRows(NumberOfRow);
    }

    /* @ Set the Page property value.
     * @param  newPage int
     */
    public void setPage(int newPage) {
        // setPage requires the screen to be an AdvertisementSBLScreen, because it calls
        // setPageLabel on it; clear() also goes through this method.
        Page = newPage;
        ((AdvertisementSBLScreen) getScreen()).setPageLabel();
    }

    /* @ To set repaint.
     * @param  r set repaint from BasePanel.
     */
    public void setRepaint(boolean r) {
        // Applies to both grids together, so callers use one call to batch the updates on both
        // sides.
        getAdvertiseGrid().setRepaint(r);
        getAdvertiseGrid2().setRepaint(r);
    }

    /* @ Set the SecNo property value.
     * @param  newSecNo int
     */
    public void setSecNo(int newSecNo) {
        SecNo = newSecNo;
    }


    /* @ Set the SecSymbol property value.
     * @param  newSecSymbol The new value for the property.
     */
    public void setSecSymbol(String newSecSymbol) {
        SecSymbol = newSecSymbol;
        // A blank or null symbol only stores the value, so resetMessage sends no request.
        if (!StringUtils.blank(SecSymbol)) {
            getScreen().setTitle("ADVERTISE BOAD BY STOCK");
            Securities sec = SecuritiesTable.getSecBySymbol(SecSymbol);
            // An unknown symbol still changes the title but keeps the old SecNo and sends no
            // request.
            if (sec == null)
                return;
            // The security number is turned into text and back into an int so it can be stored in
            // SecNo, which is sent in the ADV and turns off paging.
            setSecNo(StringUtils.strToInt(sec.getSecNumber() + ""));
            lendingBorrowing = null;
            clearGrid();
            // Clears the old records and grid cells first, so the ADV for the single stock starts
            // from an empty board.
            changeMessage(0, generateADV());
        }
    }

    /* @ Set the SortFlag property value.
     * @param  newSortFlag int
     */
    public void setSortFlag(int newSortFlag) {
        SortFlag = newSortFlag;
        // Values other than 1, 2 or 3 are stored but leave the title unchanged, and the flag is
        // sent as given in the next ADV.
        if (SortFlag == 1)
            getScreen().setTitle("ADVERTISE BOAD ");
        else if (SortFlag == 2)
            getScreen().setTitle("ADVERTISE BOAD BY LEND VOLUME");
        else if (SortFlag == 3)
            getScreen().setTitle("ADVERTISE BOAD BY BORROW VOLUME");
    }

    public void setTotalPage(int newTotalPage) {
        TotalPage = newTotalPage;
    }

    /* @ Set the WinStyle property value.
     * @param  newWinStyle int
     */
    public void setWinStyle(int newWinStyle) {
        WinStyle = newWinStyle;
    }

    /* @ Called when start screen.
     */
    public void showScreen() {
        // With a symbol set, setSecSymbol has already sent the single-stock request, so only the
        // full board is requested here.
        if (StringUtils.blank(getSecSymbol())) {
            clearGrid();
            changeMessage(0, generateADV());
        }
    }

    /* @ Called when there are some changes of observer object.
     * @param  msg an argument passed to the  notifyObservers method.
     */
    public void update(Observable msg) {
        //Screen message (RDV)
        LendingBorrowingDataAll lendBorrowAll = LendingBorrowingDataAll.parse(msg);
        // parse returns null when the observed message is not lending/borrowing data, and such
        // updates are ignored.
        if (lendBorrowAll == null)
            return;

        // Only RDV replies change the board; other message types carried by the same data object
        // are ignored.
        if (!lendBorrowAll.getLastUpdatedMsgType().equalsIgnoreCase("RDV"))
            return;

        setTotalPage(lendBorrowAll.getTotalPage());
        setCount(lendBorrowAll.getCount());
        // Total page and count are stored before the grids are filled, so paging bounds are
        // current even if filling fails partway through.
        setGridValue(lendBorrowAll);
    }

    /**
     * These hooks are empty, so periodic updates never change this panel; it changes only when
     * update receives an RDV reply.
     */
    public void updateBsctByTime(Object[] updatedBsctObj) {}
    public void updateBsctSometimes(Object[] updatedBsctObj) {}
}
