/*
 * Shows a paged table of securities that pairs five-day figures (average, high and low price,
 * average volume) with today's volume, percent volume change, percent buy, average and last price,
 * under a header split into LAST 5 DAYS and TODAY whose widths follow the columns. The current
 * page and row count go out as an A22 request through changeMessage. Replies come into update and
 * are parsed into OutPerformAll. When a reply is an R22 for the page on show, setGridValue writes
 * it cell by cell into the single grid. Changing the page with nextPage, prevPage or setPageNumber
 * sends a fresh request. setGridValue needs the comparer that initScreenVariable creates, and
 * initScreenVariable also sends the first request.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.GridMenu;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.screen.component.PopupMenuScreen;
import com.fs.fisweb.market.data.OutPerform;
import com.fs.fisweb.market.data.OutPerformAll;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.msg.sec_info.A22;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.util.Observable;

/**
 * getListGridToSetting hands the one-grid list to column selection, and the setters below let the
 * selection replace the column settings.
 */
public class OutPerformPanel extends BasePanel implements com.fs.fisweb.base.component.ColumnSelectable {

    private PopupMenuScreen pPopupMenu = null;
    /**
     * Static, so every panel shares one reference. Each run of initialize overwrites it with the
     * applet from MsgManager, and the mouse handler passes it to GridMenu.
     */
    private static MainApplet MAIN_APPLET = null;
    
    private Label ivjLast5DayLabel = null;
    private Label ivjTodayLabel = null;
    /**
     * Rows per page. It is sent as the A22 item count and used as the grid's row count, and
     * manageParameters may replace it with the screen's RowsCount property.
     */
    private int numberOfRow = 10;
    /**
     * One-based page on show. prevPage never goes below 1, and generageA22 builds no request for 0
     * or less.
     */
    private int pageNumber = 1;

    private DPCompare compare;
    private OutPerformAll PerformData;
    
    private ScsGrid[] listOutPerformGrid = null;
    /**
     * Each entry is type,width,alignment, in the same order as the grid headers built in
     * getOutPerformGrid. setGridValue and resizeHeader match the type names case-insensitively, so
     * the names must stay spelled as those methods test them, PercentVolumnChange included. The
     * last, empty-typed entry is a narrow filler that is counted in the TODAY header.
     */
    private String[] columnSettings = { 
    	"Symbol,90,L",
        "AveragePrice5Day,75,R",
        "HighPrice5Day,65,R",
        "LowPrice5Day,65,R",
        "AverageVolume5Day,100,R",
        "Volume,100,R",
        "PercentVolumnChange,70,R",
        "PercentBuy,70,R",
        "AveragePrice,70,R",
        "LastPrice,70,R",
        ",5,C" };
    /**
     * Last page reported by the server; nextPage stops at it.
     */
    private int pageCount = 1;
    private ScsGrid ivjOutPerformGrid = null;
    private Label ivjStockLabel = null;
    private Panel ivjHeaderPanel = null;
    /**
     * Header effect read from WindowStyle; only values above 0 are applied.
     */
    private int winStyle = -1;
    private Label ivjtableGab = null;
    /**
     * Extra pixels added to the width of the LAST 5 DAYS header.
     */
    private int tableGab = 0;
    private String[] columnSettingAll;
    private String[] columnSettingDefault;

    /**
     * Only a press on the grid does anything; other mouse events and other sources are ignored.
     */
    class IvjEventHandler implements java.awt.event.MouseListener {

        public void mouseClicked(java.awt.event.MouseEvent e) {

        }

        public void mouseEntered(java.awt.event.MouseEvent e) {

        }

        public void mouseExited(java.awt.event.MouseEvent e) {

        }

        public void mousePressed(java.awt.event.MouseEvent e) {
            if (e.getSource() == OutPerformPanel.this.getOutPerformGrid()) {
                connEtoC1(e);
            }
        };

        public void mouseReleased(java.awt.event.MouseEvent e) {

        };
    };
    IvjEventHandler ivjEventHandler = new IvjEventHandler();

    public OutPerformPanel() {
        super();
        initialize();
    }

    /**
     * Sets only the layout. initialize is not run here, so no child components, listener or grid
     * list are created.
     */
    public OutPerformPanel(LayoutManager layout) {
        super(layout);
    }

    // Do not check request,cancel msg type.
    @Override
    protected boolean checkCancelMessage(int index, MessageBase msg) {
        return true;
    }

    @Override
    protected boolean checkRequestMessage(int index, MessageBase msg) {
        return true;
    }

    @Override
    public void clear() {
        // Grid repaint is paused so that clearing every cell leads to one redraw at the end
        // instead of one per cell.
        setRepaint(false);
        int row;
        try {
            // Clears every row the grid holds, not just the rows last filled. An exception stops
            // the clearing part way, but repaint is still switched back on.
            for (row = 0; row < getOutPerformGrid().getNumberOfRows(); row++) {
                for (int col = 0; col < getOutPerformGrid().getNumberOfColumns(); col++) {
                    getOutPerformGrid().setGridCell(row, col, null);
                }
            }
        } catch (Exception e) {
            IFisSystem.println("Catch Exception in OutPerformPanel : clear");
        }
        setRepaint(true);
    }

    private void connEtoC1(MouseEvent arg1) {
        try {
            this.outPerformGrid_MousePressed(arg1);

        } catch (Throwable ivjExc) {

            // Any throwable from the press handler goes to handleException, which discards it.
            handleException(ivjExc);
        }
    }

    public A22 generageA22() {
        // A page of 0 or less gives null, so changeMessage receives no request. Otherwise the
        // request asks for page pageNumber with numberOfRow items, for example page 2 with 10
        // rows.
        if (pageNumber > 0) {
            A22 a22 = new A22(getScreen());
            a22.setPageNumber(pageNumber);
            a22.setItemPerPage(numberOfRow);
            a22.setRequestDynamic();
            return a22;
        } else {
            return null;
        }
    }

    private double getChgPercentage(double change, double closePrice) {
        // Change as a percentage of the close price: a change of 2 on a close of 40 gives 5.0. A
        // zero close gives an infinite or NaN result under double arithmetic.
        return (change / closePrice) * 100;
    }

    @Override
    public String[] getColumnSettingAll() {
        return columnSettingAll;
    }

    @Override
    public String[] getColumnSettingDefault() {
        return columnSettingDefault;
    }

    public String[] getColumnSettings() {
        return columnSettings;
    }

    @Override
    public String[] getDefaultColumnSetting() {
        return getColumnSettings();
    }

    @Override
    public ScsGrid getGridToSetting() {
        // Always null; the grid is exposed through getListGridToSetting instead.
        return null;
    }

    private java.awt.Panel getHeaderPanel() {
        if (ivjHeaderPanel == null) {
            try {
                ivjHeaderPanel = new java.awt.Panel();
                ivjHeaderPanel.setName("HeaderPanel");
                // With a null layout the three labels keep the absolute bounds given here and in
                // resizeHeader.
                ivjHeaderPanel.setLayout(null);
                ivjHeaderPanel.setBounds(0, 0, 800, 20);
                // ivjHeaderPanel is already set at this point, so these getHeaderPanel calls
                // return the same panel and do not recurse.
                getHeaderPanel().add(getStockLabel(), getStockLabel().getName());
                getHeaderPanel().add(getLast5DayLabel(), getLast5DayLabel().getName());
                getHeaderPanel().add(getTodayLabel(), getTodayLabel().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjHeaderPanel;
    }

    private Label getLast5DayLabel() {
        if (ivjLast5DayLabel == null) {
            try {
                ivjLast5DayLabel = new java.awt.Label();
                ivjLast5DayLabel.setName("Last5DayLabel");
                ivjLast5DayLabel.setText("LAST  5  DAYS");
                ivjLast5DayLabel.setBackground(Color.red);
                ivjLast5DayLabel.setForeground(Color.white);
                ivjLast5DayLabel.setAlignment(java.awt.Label.CENTER);
                ivjLast5DayLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                ivjLast5DayLabel.setBounds(86, 0, 318, 20);
                // This second setFont replaces the dialog font set above. initScreenVariable later
                // replaces the red and white colours with theme colours.
                ivjLast5DayLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLast5DayLabel;
    }

    @Override
    public ScsGrid[] getListGridToSetting() {
        return getListOutPerformGrid();
    }

    public ScsGrid[] getListOutPerformGrid() {
        return listOutPerformGrid;
    }

    public int getNumberOfRow() {
        return numberOfRow;
    }

    private ScsGrid getOutPerformGrid() {
        if (ivjOutPerformGrid == null) {
            try {
                ivjOutPerformGrid = new ScsGrid();
                ivjOutPerformGrid.setName("OutPerformGrid");
                // Header captions in the same order and widths as columnSettings; the eleventh,
                // untitled column is the filler.
                String[] gridColumnSettings = {
                    "STOCK|CENTER|CENTER|90|false|true|false|VARIABLEWIDTH",
                    "AVG.PRC|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH",
                    "HIGH|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH",
                    "LOW|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH",
                    "AVG.VOL|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
                    "VOLUME|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
                    "%V_CHG|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
                    "%BUY|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
                    "AVG.PRICE|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
                    "LAST|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
                    "|CENTER|CENTER|3|false|true|false|VARIABLEWIDTH"
                };

                ivjOutPerformGrid.setColumnSettings(gridColumnSettings);
                ivjOutPerformGrid.setBounds(0, 20, 639, 200);
                ivjOutPerformGrid.setEnabled(false);

                ivjOutPerformGrid.setCustomizeGrid(true);
                // The grid starts with numberOfRow rows; setNumberOfRow changes that only when it
                // receives a count that differs from numberOfRow.
                ivjOutPerformGrid.setNumberOfRows(numberOfRow);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjOutPerformGrid;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public OutPerformAll getPerformData() {
        return PerformData;
    }

    private java.awt.Label getStockLabel() {
        if (ivjStockLabel == null) {
            try {
                ivjStockLabel = new java.awt.Label();
                ivjStockLabel.setName("StockLabel");
                ivjStockLabel.setText("");
                ivjStockLabel.setBackground(Color.red);
                ivjStockLabel.setBounds(0, 0, 86, 20);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjStockLabel;
    }

    public int getTableGab() {
        return tableGab;
    }

    private Label gettableGab() {
        if (ivjtableGab == null) {
            try {
                ivjtableGab = new java.awt.Label();
                ivjtableGab.setName("tableGab");
                ivjtableGab.setText("");
                // Divider one pixel wide. resize stretches it to the header plus grid height and
                // moves it to the TODAY label's position.
                ivjtableGab.setBounds(0, 0, 1, 23);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjtableGab;
    }

    private java.awt.Label getTodayLabel() {
        if (ivjTodayLabel == null) {
            try {
                ivjTodayLabel = new java.awt.Label();
                ivjTodayLabel.setName("TodayLabel");
                ivjTodayLabel.setText("TODAY");
                ivjTodayLabel.setBackground(new Color(237, 244, 248));
                ivjTodayLabel.setForeground(Color.red);
                ivjTodayLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                ivjTodayLabel.setAlignment(java.awt.Label.CENTER);
                // Starting bounds only; resizeHeader recomputes the position and width from the
                // column widths.
                ivjTodayLabel.setBounds(404, 0, 396, 20);
                ivjTodayLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTodayLabel;
    }

    public int getWinStyle() {
        return winStyle;
    }

    // Exceptions from component setup are ignored.
    private void handleException(java.lang.Throwable exception) {
    }

    private void initConnections() throws java.lang.Exception {
        this.getOutPerformGrid().addMouseListener(ivjEventHandler);
    }

    private void initialize() {
        try {
            setName("OutPerformPanel");
            setBackground(java.awt.Color.white);
            setSize(800, 451);
            // The divider is added first, so in AWT z-order it sits above the grid and the header
            // it overlaps.
            add(gettableGab(), gettableGab().getName());
            add(getOutPerformGrid(), getOutPerformGrid().getName());
            add(getHeaderPanel(), getHeaderPanel().getName());
            initConnections();
            pPopupMenu = new PopupMenuScreen();
            add(pPopupMenu);
            // Overwrites the static reference that all panels share.
            MAIN_APPLET = MsgManager.getInstance().getApplet();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }

        // Built outside the try so the list exists even if setup above threw. The single grid is
        // also registered with this panel for column selection.
        listOutPerformGrid = new ScsGrid[1];
        listOutPerformGrid[0] = getOutPerformGrid();
        this.getListOutPerformGrid()[0].setColumnSelectTable(this);

    }

    @Override
    protected void initScreenVariable() {
        // setGridValue uses this comparer, so data written before this method runs has no comparer
        // to use.
        compare = new DPCompare(getSchema());
        getOutPerformGrid().setHeaderBackground(getBackground("TITLE1"));
        getOutPerformGrid().setHeaderColor(getForeground("TITLE1"));
        gettableGab().setBackground(getForeground("BASE1"));
        // The two header labels take the same pair of theme colours, swapped, so LAST 5 DAYS and
        // TODAY appear in inverse colours.
        getLast5DayLabel().setForeground(getForeground("FORE10"));
        getLast5DayLabel().setBackground(getBackground("BACK5"));
        getTodayLabel().setForeground(getBackground("BACK5"));
        getTodayLabel().setBackground(getForeground("FORE10"));
        setBackground(getBackground("BASE1"));

        // Parameters are read before the request is built so that the A22 carries the configured
        // RowsCount.
        manageParameters();
        // check winStyle;
        if (getWinStyle() > 0) {
            getOutPerformGrid().setHeaderEffect(getWinStyle());
            getOutPerformGrid().refresh();
        }

        // One message slot. setMessage fills slot 0 while request sending is switched off, and
        // sending is switched back on afterwards.
        setMessageListSize(1);
        setSendRequestMessage(false);
        setMessage();
        setSendRequestMessage(true);

        // The default shares the columnSettings array itself, while columnSettingAll is an
        // element-by-element copy. A change to the elements of one shared array therefore shows in
        // the other, but not in columnSettingAll.
        this.columnSettingDefault = getColumnSettings();
        this.columnSettingAll = new String[this.getColumnSettings().length];
        for (int i = 0; i < this.columnSettingAll.length; i++) {
            columnSettingAll[i] = this.getColumnSettings()[i];
        }

    }

    /**
     * Opens the panel alone in a frame sized to it; closing the window exits the JVM.
     */
    public static void main(java.lang.String[] args) {
        try {
            java.awt.Frame frame = new java.awt.Frame();

            OutPerformPanel aOutPerformPanel;
            aOutPerformPanel = new OutPerformPanel();
            frame.add("Center", aOutPerformPanel);
            frame.setSize(aOutPerformPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {

                @Override
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err
                    .println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
            exception.printStackTrace(System.out);
        }
    }

    private void manageParameters() {
        // A missing property falls back to the current value, and setNumberOfRow does nothing when
        // the count is unchanged.
        setNumberOfRow(Parameter.getParameterInt(getScreen()
                .getPropertiesScreen(), "RowsCount", getNumberOfRow()));
        setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),
                "WindowStyle", getWinStyle()));
    }

    public void nextPage() {
        // Stops at pageCount: on page 3 of 3 nothing happens. Otherwise setPageNumber sends the
        // request for the next page.
        if ((getPageNumber()) < getPageCount()) {
            setPageNumber(getPageNumber() + 1);
        }
    }

    public void outPerformGrid_MousePressed(MouseEvent mouseEvent) {
        setRepaint(false);
        // Both GridMenu helpers get column index 0, the Symbol column in the default layout, along
        // with the popup menu or the shared applet.
        new GridMenu().showSymPopMenu(mouseEvent, 0, getOutPerformGrid(), pPopupMenu, this);
        new GridMenu().sht2Scrn(mouseEvent, 0, getOutPerformGrid(), MAIN_APPLET, this);
        setRepaint(true);
    }

    public void prevPage() {
        // Stops at page 1; any other page steps back and sends a new request through
        // setPageNumber.
        if ((getPageNumber()) > 1) {
            setPageNumber(getPageNumber() - 1);
        }
    }

    @Override
    public void resize() {
    	resizeHeader();
    	// The panel size follows the grid plus the header height, and the divider then spans that
    	// same height.
    	setSize(getOutPerformGrid().getSize().width, getOutPerformGrid().getSize().height + getHeaderPanel().getSize().height);
    	gettableGab().setSize(1, getHeaderPanel().getSize().height + getOutPerformGrid().getSize().height);
    	// The header panel sits at 0,0, so the TODAY label's location inside it is also its
    	// location in this panel.
    	gettableGab().setLocation(getTodayLabel().getLocation());

    }

    private void resizeHeader() {
        int height = getHeaderPanel().getSize().height;

    	int hist_width = 0;
    	int today_width = 0;

        // Widths are read from getColumnList each time, not from columnSettings. With the default
        // widths, Symbol gives the stock label 90, the four five-day columns sum to 305, and the
        // six today columns, empty filler included, sum to 385.
        for (int col = 0; col < getColumnList().size(); col++) {
            ColumnData cd = getColumnList().getColumnData(col);
            if (cd.getType().equalsIgnoreCase("Symbol")) {
                getStockLabel().setSize(cd.getWidth(), height);
            }

            if (cd.getType().equalsIgnoreCase("HighPrice5Day")||
            	cd.getType().equalsIgnoreCase("LowPrice5Day")||
            	cd.getType().equalsIgnoreCase("AveragePrice5Day")||
            	cd.getType().equalsIgnoreCase("AverageVolume5Day")) {
            	hist_width += cd.getWidth();
            }

            if (cd.getType().equalsIgnoreCase("Volume")||
            	cd.getType().equalsIgnoreCase("PercentVolumnChange")||
            	cd.getType().equalsIgnoreCase("AveragePrice")||
            	cd.getType().equalsIgnoreCase("PercentBuy")||
            	cd.getType().equalsIgnoreCase("LastPrice")||
            	cd.getType().equalsIgnoreCase("")) {
            	today_width += cd.getWidth();
            }
        }
		// Each group gets 10 extra pixels, and the five-day group also gets the table gap:
		// 305+10+0 = 315 and 385+10 = 395.
		hist_width += 10;
		hist_width += getTableGab();

		today_width += 10;

		getStockLabel().setLocation(0, 0);
		// The labels are laid left to right, each starting where the one before ends; with the
		// figures above they start at 0, 90 and 405.
		getLast5DayLabel().setLocation(getStockLabel().getSize().width, 0);
		getLast5DayLabel().setSize(hist_width, height);
		getTodayLabel().setLocation(getLast5DayLabel().getLocation().x+hist_width, 0);
		getTodayLabel().setSize(today_width, height);

	}

    @Override
    public void setColumnSettingDefault(String[] newColumnSetting) {
        // Replaces both arrays without calling the column-list refresh that setColumnSettings
        // makes.
        this.columnSettingDefault = newColumnSetting;
        this.columnSettings = newColumnSetting;
    }

    public void setColumnSettings(String[] newColumnSettings) {
        columnSettings = newColumnSettings;
        // The new array is stored first so that the column-list refresh calls below see it.
        getColumnList().refreshColumnDataList();
        getColumnList().setColumnParameter();
    }

    @Override
    public void setDefaultColumnSetting(String[] newColumnSetting) {
        setColumnSettings(newColumnSetting);

    }

    public void setGridValue(OutPerformAll outPAll) {
        ColumnData cd = null;
        if (outPAll == null) {
            return;
        }
        // The cells land in the visible grid only when the data came from an R22 reply; in any
        // other case they go to a new grid that is never added to the panel.
        ScsGrid outPGrid = new ScsGrid();
        if (outPAll.getLastUpdatedMsgType().equalsIgnoreCase("R22")) {
            outPGrid = getOutPerformGrid();
        }
        outPGrid.setRepaint(false);
        try {
            // The visible grid is cleared in either case, so rows beyond the new count stay empty.
            clear();
            for (int i = 0; i < outPAll.getCount(); i++) {
                OutPerform outP = outPAll.getOutPerform(i);
                // A null entry, or a security not found in SecuritiesTable, stops the filling, and
                // every later row stays cleared.
                if (outP == null) {
                    break;
                }
                long securNo = outP.getSecNumber();
                Securities sec = SecuritiesTable.getSecByNumber(securNo);
                if (sec == null) {
                    break;
                }
                for (int col = 0; col < getColumnList().size(); col++) {
                    cd = getColumnList().getColumnData(col);
                    if (cd != null) {
                        // Before every cell the comparer is reset to this security and to last
                        // price against close price, so each field is displayed with that
                        // comparison.
                        compare.setSec(sec);
                        compare.compareU(outP.getLastPrice(), sec
                                .getClosePrice());
                        // Column types are matched by name for each column, so a reordered column
                        // list still gets the right values. Columns of any other type, the empty
                        // filler included, stay blank.
                        if (cd.getType().equalsIgnoreCase("Symbol")) {
                            compare.setText(sec.getSecSymbol());
                            compare.displayField(outPGrid, i, col);
                        }
                        if (cd.getType().equalsIgnoreCase("LastPrice")) {
                            compare.setText(KnFormat.getPrice(outP
                                    .getLastPrice(), 'S', sec.getDecInPrice()));

                            compare.displayField(outPGrid, i, col);
                        }
                        if (cd.getType().equalsIgnoreCase("HighPrice5Day")) {
                            compare.setText(KnFormat.getPrice(outP
                                    .getHighPrice5(), 'S', sec.getDecInPrice()));

                            compare.displayField(outPGrid, i, col);
                        }
                        if (cd.getType().equalsIgnoreCase("LowPrice5Day")) {
                            compare.setText(KnFormat.getPrice(outP
                                    .getLowPrice5(), 'S', sec.getDecInPrice()));

                            compare.displayField(outPGrid, i, col);
                        }
                        if (cd.getType().equalsIgnoreCase("AveragePrice5Day")) {
                            // Average prices use the security's average decimal count, while high,
                            // low and last prices use its price decimal count.
                            compare.setText(KnFormat.getPrice(outP
                                    .getAvgPrice5(), 'S', sec
                                    .getAvgDecInPrice()));

                            compare.displayField(outPGrid, i, col);
                        }
                        if (cd.getType().equalsIgnoreCase("AverageVolume5Day")) {
                            compare.setText(KnFormat.getDtoS2(outP
                                    .getAvgVolume5(), 11));
                            compare.displayField(outPGrid, i, col);
                        }
                        if (cd.getType().equalsIgnoreCase("Volume")) {
                            compare.setText(KnFormat.getDtoS2(outP.getVolume(),
                                    11));
                            compare.displayField(outPGrid, i, col);
                        }
                        if (cd.getType()
                                .equalsIgnoreCase("PercentVolumnChange")) {
                            compare.setText(KnFormat.getPrice(outP
                                    .getPercentChg5(), 'S'));
                            compare.displayField(outPGrid, i, col);
                        }
                        if (cd.getType().equalsIgnoreCase("AveragePrice")) {
                            compare.setText(KnFormat.getPrice(outP
                                    .getAvgPrice(), 'S', sec.getAvgDecInPrice()));
                            compare.displayField(outPGrid, i, col);
                        }
                        if (cd.getType().equalsIgnoreCase("PercentBuy")) {
                            compare.setText(KnFormat.getDouble(outP
                                    .getPercentBuy()));
                            compare.displayField(outPGrid, i, col);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends the filling part way; repaint is still restored below.
            IFisSystem.println("Catch Exception in OutPerformPanel : setGridValue");
            IFisSystem.println(e);
        }
        outPGrid.setRepaint(true);
    }

    public void setListOutPerformGrid(ScsGrid[] newListOutPerformGrid) {
        this.listOutPerformGrid = newListOutPerformGrid;
    }

    private void setMessage() {
        // Slot 0 is replaced with a request for the current page and row count, or with null when
        // pageNumber is 0 or less.
        changeMessage(0, generageA22());
    }

    public void setNumberOfRow(int newNumberOfRow) {
        // An unchanged count returns early, so the grid is not cleared or resized.
        if (numberOfRow == newNumberOfRow) {
            return;
        }
        // Cells are cleared before the row count changes, and the layout is recomputed afterwards.
        clear();
        numberOfRow = newNumberOfRow;
        getOutPerformGrid().setNumberOfRows(numberOfRow);
        resize();
    }

    public void setPageCount(int newPageCount) {
        pageCount = newPageCount;
    }

    public void setPageNumber(int newPageNumber) {
        // An unchanged page returns early, so update can store a reply's page without sending
        // another request.
        if (pageNumber == newPageNumber) {
            return;
        }
        pageNumber = newPageNumber;
        setMessage();
    }

    public void setPerformData(OutPerformAll newPerformData) {
        this.PerformData = newPerformData;
    }

    @Override
    public void setRepaint(boolean r) {
        // Repaint control for the panel goes straight to the grid.
        getOutPerformGrid().setRepaint(r);
    }

    public void setTableGab(int newTableGab) {
        this.tableGab = newTableGab;
    }

    public void setWinStyle(int newWinStyle) {
        winStyle = newWinStyle;
    }

    @Override
    public void update(Observable msg) {
        // Messages that do not parse, and messages that are not R22 replies, are ignored.
        OutPerformAll outPAll = OutPerformAll.parse(msg);
        if (outPAll == null) {
            return;
        }
        if (outPAll.getLastUpdatedMsgType().equalsIgnoreCase("R22")) {
            // A reply for any page other than the one on show is dropped, for example a page 2
            // reply that arrives after nextPage moved to page 3.
            if (outPAll.getPageNumber() != getPageNumber()) {
                return;
            }
            setPageCount(outPAll.getLastPage());
            // The check above makes this equal to the current page, so no new request is sent.
            setPageNumber(outPAll.getPageNumber());
            setPerformData(outPAll);
            setGridValue(outPAll);
            return;
        }
    }

    @Override
    public void updateBsctByTime(Object[] updatedBsctObj) {
    }

    @Override
    public void updateBsctSometimes(Object[] updatedBsctObj) {

    }
}
