/*
 * Shows a detail panel for one security symbol in four grids: a one-row header with the name and
 * the sector index, a six-row grid of prices and volumes, a seven-row grid of security attributes,
 * and a one-row grid of sign fields. Setting a symbol clears every value cell, looks the security
 * up in SecuritiesTable, and places an ASI request for its sector. If the user is logged in and
 * the stock room is shown, it also places an ARM request for room data. Incoming messages reach
 * update, which parses each one as SecurityData, SectorData or RRM and passes it to the matching
 * grid writer, while updateBsctSometimes refreshes attributes from broadcast Securities objects.
 * Every cell is written through one shared DPCompare, so initScreenVariable, which creates it,
 * must run before any display method.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorData;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A02;
import com.fs.fisweb.market.msg.sec_mas.ASI;
import com.fs.fisweb.order.msg.order_web.ARM;
import com.fs.fisweb.order.msg.order_web.RRM;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.LayoutManager;
import java.util.Observable;

/**
 * <p>
 * Title:Stock Information Panel
 * </p>
 */
public class StockInformationPanel extends BasePanel {
    /**
     * Shared writer for every value cell: a value is staged with setText, and usually a compare
     * call, before displayField writes it. It is null until initScreenVariable runs, so every
     * label and value method depends on that call.
     */
    private DPCompare compare;

    /**
     * Price and volume grid: four label, colon and value triples per row over six rows. It is
     * created lazily by getStockInfoGrid1.
     */
    private ScsGrid stockInfoGrid1 = null;
    /**
     * Symbol the panel currently shows. It stays null until setSecSymbol runs, and each writer
     * resolves it again through SecuritiesTable.getSecBySymbol instead of keeping the Securities
     * object.
     */
    private String secSymbol;
    /**
     * One-row header grid holding the name and the sector index figures.
     */
    private ScsGrid stockGrid = null;
    /**
     * Attribute grid, hidden in single-page mode and stacked last in two-page mode.
     */
    private ScsGrid stockInfoGrid2 = null;
    /**
     * One-row sign grid, placed directly under the price grid in both layouts.
     */
    private ScsGrid stockInfoGrid3 = null;
    /**
     * Read from the screen parameter show2Page in manageParameters. It picks the layout in
     * initScreenVariable and the height in resize.
     */
    private boolean show2Page;
    /**
     * hasClosed, hasOpened and hasTraded are only set inside setStockInfoGrid1Value, each from a
     * price being above zero. They are passed to KnFormat.getPrice as its third argument for the
     * cells that follow.
     */
    private boolean hasClosed = true;
    private boolean hasOpened = true;
    private boolean hasTraded = true;
    /**
     * Starts at 1 and is replaced by the security's sector reference in setSecSymbol.
     * setStockGridValue drops sector updates for any other sector.
     */
    private long sectorNumber = 1;
    /**
     * Security flag text computed by setDataValue and shown in price grid row 5, column 8.
     */
    private String prevFlag;
    /**
     * Read from the ShowStockRoom parameter. It controls the extra room labels in the attribute
     * grid, the grade cell, and whether setSecSymbol sends an ARM request.
     */
    private boolean ShowStockRoom = false; // Show Stock Room or Not
    /**
     * Read from the VaxStyle parameter. When true, high, low, floor and ceiling are coloured with
     * compareTVax against the prior close instead of compareU.
     */
    private boolean vaxStyle = false;

    /**
     * Creates the grids and adds them to the panel. Labels and layout come later from
     * initScreenVariable.
     */
    public StockInformationPanel() {
        super();
        initialize();
    }

    /**
     * Unlike the no-argument constructor, this one does not call initialize, so the grids are not
     * added here; the lazy getters still create them on first use.
     */
    public StockInformationPanel(LayoutManager layout) {
        super(layout);
    }

    /**
     * Accepts every cancel for every message slot.
     */
    protected boolean checkCancelMessage(int i, MessageBase MessageBase) {
        return true;
    }

    /**
     * Accepts every request for every message slot.
     */
    protected boolean checkRequestMessage(int i, MessageBase MessageBase) {
        return true;
    }

    /**
     * Blanks only the value cells and leaves the labels. In the header it clears columns 2, 5, 6
     * and 7, where the name and sector figures go, and keeps the label columns 0, 1, 3 and 4.
     */
    public void clear() {
        // Repainting is turned off so all blanks appear in one refresh. It is turned back on below
        // the catch, so an exception does not leave the grids frozen.
        setRepaint(false);
        try {
            getStockGrid().setGridCell(0, 2, null);
            getStockGrid().setGridCell(0, 5, null);
            getStockGrid().setGridCell(0, 6, null);
            getStockGrid().setGridCell(0, 7, null);
            // Value columns sit at 2, 5, 8 and 11: starting at 2 and stepping by 3 skips every
            // label column (0, 3, 6, 9) and colon column (1, 4, 7, 10). With twelve columns, j
            // takes the values 2, 5, 8 and 11.
            for (int i = 0; i < getStockInfoGrid1().getNumberOfRows(); i++) {
                for (int j = 2; j < getStockInfoGrid1().getNumberOfColumns();
                     j += 3) {
                    getStockInfoGrid1().setGridCell(i, j, null);
                }
            }
            // Same stepping for the attribute grid, covering all seven rows.
            for (int i = 0; i < getStockInfoGrid2().getNumberOfRows(); i++) {
                for (int j = 2; j < getStockInfoGrid2().getNumberOfColumns();
                     j += 3) {
                    getStockInfoGrid2().setGridCell(i, j, null);
                }
            }
            // The sign grid has nine columns, so j visits 2, 5 and 8 in its single row.
            for (int i = 0; i < getStockInfoGrid3().getNumberOfRows(); i++) {
                for (int j = 2; j < getStockInfoGrid3().getNumberOfColumns();
                     j += 3) {
                    getStockInfoGrid3().setGridCell(i, j, null);
                }
            }
        }
        catch (Exception e) {
            // The exception is only logged. Cells after the failing one keep their old values.
            IFisSystem.println(
                "Catch Exception in StockInformationPanel : clear");
        }
        setRepaint(true);
    }

    /**
     * Looks up the security number for the symbol and builds a dynamic A02 request for it. Returns
     * null when the symbol is not in SecuritiesTable.
     */
    private A02 generateA02(String secSymbol) {
        Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
        if (sec != null) {
            long secNumber = sec.getSecNumber();
            A02 a02 = new A02(getScreen());
            a02.setSecurNo(secNumber);
            a02.setRequestDynamic();
            return a02;
        }
        return null;
    }

    /**
     * Builds an ARM request keyed by the current symbol. setSecSymbol places it in message slot 2,
     * from where stock room replies arrive as RRM.
     */
    private ARM generateARM() {
        ARM arm = new ARM(getScreen());
        arm.setSymbol(getSecSymbol());
        arm.setRequest();
        return arm;
    }

    /**
     * Returns null when there is no screen, since the request is built against it. Otherwise it
     * builds a dynamic ASI request for the given sector, which setSectorNumber places in message
     * slot 0.
     */
    private ASI generateASI(long sectorNumber) {
        if (getScreen() == null) {
            return null;
        }
        ASI asi = new ASI(getScreen(), '0', sectorNumber);
        asi.setRequestDynamic();
        return asi;
    }

    public String getPrevFlag() {
        return prevFlag;
    }

    public String getSecSymbol() {
        return secSymbol;
    }

    public long getSectorNumber() {
        return sectorNumber;
    }

    /**
     * Gets the stockGrid property (com.torrenix.awt.ScsGrid) value.
     * @return The stockGrid property value.
     */
    private ScsGrid getStockGrid() {
        // Lazy creation keeps a single instance. If construction itself throws, the field stays
        // null and the next call tries again, because handleException does nothing.
        if (stockGrid == null) {
            try {
                stockGrid = new com.torrenix.awt.ScsGrid();
                stockGrid.setName("StockGrid");
                // Eight column settings for the single header row: labels use columns 0, 1, 3 and
                // 4, and the name, sector short name, index and change use 2, 5, 6 and 7.
                String[] columnSettings = {
                                          "|LEFT|CENTER|88|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|8|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|298|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|98|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|8|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|98|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|88|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|94|false|true|false|VARIABLEWIDTH"};
                stockGrid.setColumnSettings(columnSettings);
                stockGrid.setLocation(0, 0);
                stockGrid.setEnabled(false);
                stockGrid.setShowHeader(false);
                // One row only, so every header write targets row 0.
                stockGrid.setNumberOfRows(1);
            }
            catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return stockGrid;
    }

    /**
     * Gets the stockInfoGrid1 property (com.torrenix.awt.ScsGrid) value.
     * @return The stockInfoGrid1 property value.
     */
    private ScsGrid getStockInfoGrid1() {
        // Same lazy pattern as the header grid.
        if (stockInfoGrid1 == null) {
            try {
                stockInfoGrid1 = new com.torrenix.awt.ScsGrid();
                stockInfoGrid1.setName("StockInfoGrid1");
                // Twelve settings form four label, colon and value triples: columns 0–2, 3–5, 6–8
                // and 9–11.
                String[] columnSettings = {
                                          "|LEFT|CENTER|88|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|8|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|98|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|88|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|8|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|98|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|98|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|8|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|98|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|88|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|8|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|88|false|true|false|VARIABLEWIDTH"};
                stockInfoGrid1.setColumnSettings(columnSettings);
                stockInfoGrid1.setEnabled(false);
                stockInfoGrid1.setShowHeader(false);
                // Six rows, matching rows 0 to 5 labelled in initStockInfoGrid1.
                stockInfoGrid1.setNumberOfRows(6);
            }
            catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return stockInfoGrid1;
    }

    /**
     * Gets the stockInfoGrid2 property (com.torrenix.awt.ScsGrid) value.
     * @return The stockInfoGrid2 property value.
     */
    private ScsGrid getStockInfoGrid2() {
        // Same lazy pattern; this grid also gets an explicit origin, and initScreenVariable or
        // showStockInfoGrid2 moves it later.
        if (stockInfoGrid2 == null) {
            try {
                stockInfoGrid2 = new com.torrenix.awt.ScsGrid();
                stockInfoGrid2.setName("StockInfoGrid2");
                // Twelve settings in the same triple layout as the price grid, with different
                // widths.
                String[] columnSettings = {
                                          "|LEFT|CENTER|88|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|8|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|98|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|88|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|8|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|98|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|108|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|8|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|88|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|118|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|8|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|58|false|true|false|VARIABLEWIDTH"};
                stockInfoGrid2.setColumnSettings(columnSettings);
                stockInfoGrid2.setLocation(0, 0);
                stockInfoGrid2.setEnabled(false);
                stockInfoGrid2.setShowHeader(false);
                // Seven rows. Rows 0 to 5 are labelled and written by the display methods in this
                // class.
                stockInfoGrid2.setNumberOfRows(7);
            }
            catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return stockInfoGrid2;
    }

    /**
     * Gets the stockInfoGrid3 property (com.torrenix.awt.ScsGrid) value.
     * @return The stockInfoGrid3 property value.
     */
    private ScsGrid getStockInfoGrid3() {
        // Same lazy pattern for the sign grid.
        if (stockInfoGrid3 == null) {
            try {
                stockInfoGrid3 = new com.torrenix.awt.ScsGrid();
                stockInfoGrid3.setName("StockInfoGrid3");
                // Nine settings form three triples, for notify sign, corporate action and other
                // sign.
                String[] columnSettings = {
                                          "|LEFT|CENTER|88|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|8|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|150|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|108|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|8|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|150|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|98|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|8|false|true|false|VARIABLEWIDTH",
                                          "|LEFT|CENTER|150|false|true|false|VARIABLEWIDTH"};
                stockInfoGrid3.setColumnSettings(columnSettings);
                stockInfoGrid3.setEnabled(false);
                stockInfoGrid3.setShowHeader(false);
                // One row, so all its writes target row 0.
                stockInfoGrid3.setNumberOfRows(1);
            }
            catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return stockInfoGrid3;
    }

    /**
     * Called whenever the part throws an exception.
     * @param exception Throwable
     */
    private void handleException(java.lang.Throwable exception) {
    }

    /**
     * Initializes the panel and adds its grids.
     */
    private void initialize() {
        // Adds the four grids in a fixed order, each under its own name. Their positions are set
        // afterwards by initScreenVariable and showStockInfoGrid2, not here.
        try {
            setName("StockInformationPanel1");
            // Starting size 800 by 166. resize replaces it in two-page mode.
            setSize(800, 166);
            add(getStockGrid(), getStockGrid().getName());
            add(getStockInfoGrid1(), getStockInfoGrid1().getName());
            add(getStockInfoGrid2(), getStockInfoGrid2().getName());
            add(getStockInfoGrid3(), getStockInfoGrid3().getName());
        }
        catch (java.lang.Throwable exception) {
            handleException(exception);
        }
    }

    /**
     * Order matters: compare must exist before any init method writes labels. manageParameters
     * must run before initStockInfoGrid2, because ShowStockRoom decides the extra labels. It must
     * also run before the layout branch, because show2Page picks the layout.
     */
    protected void initScreenVariable() {
        compare = new DPCompare(getSchema());
        manageParameters();
        initStockGrid();
        initStockInfoGrid1();
        initStockInfoGrid2();
        initStockInfoGrid3();
        // Single-page layout stacks the price grid under the header and the sign grid under the
        // price grid, and hides the attribute grid. For example, a header at y 0 with height 20
        // puts the price grid at y 20.
        if (!isShow2Page()) {
            getStockInfoGrid1().setLocation(getStockGrid().getLocation().x,
                                            getStockGrid().getLocation().y +
                                            getStockGrid().getSize().height);
            getStockInfoGrid3().setLocation(getStockGrid().getLocation().x,
                                            getStockInfoGrid1().getLocation().y +
                                            getStockInfoGrid1().getSize().
                                            height);
            getStockInfoGrid2().setVisible(false);
        }
        else {
            // Two-page layout stacks all four grids in this order: header, price grid, sign grid,
            // attribute grid. Each grid's y is the previous grid's y plus its height.
            resize();
            getStockInfoGrid1().setVisible(true);
            getStockInfoGrid2().setVisible(true);
            getStockInfoGrid3().setVisible(true);
            getStockInfoGrid1().setLocation(getStockGrid().getLocation().x,
                                            getStockGrid().getLocation().y +
                                            getStockGrid().getSize().height);
            getStockInfoGrid3().setLocation(getStockGrid().getLocation().x,
                                            getStockInfoGrid1().getLocation().y +
                                            getStockInfoGrid1().getSize().
                                            height);
            getStockInfoGrid2().setLocation(getStockGrid().getLocation().x,
                                            getStockInfoGrid3().getLocation().y +
                                            getStockInfoGrid3().getSize().
                                            height);
        }
        // Three message slots: setSectorNumber uses slot 0 for the ASI request, and setSecSymbol
        // and resetmessageARM use slot 2 for the ARM request.
        setMessageListSize(3);
    }

    /**
     * Writes the fixed header labels in BASE2 colours. Values arrive later in columns 2, 5, 6 and
     * 7.
     */
    public void initStockGrid() {
        Color fg = getForeground("BASE2");
        Color bg = getBackground("BASE2");
        compare.displayTextField(getStockGrid(), "Name", 0, 0, fg, bg);
        compare.displayTextField(getStockGrid(), ":", 0, 1, fg, bg);
        compare.displayTextField(getStockGrid(), "Sector", 0, 3, fg, bg);
        compare.displayTextField(getStockGrid(), ":", 0, 4, fg, bg);
    }

    /**
     * Writes the fixed labels and colons for all six rows of the price grid. Each label's value
     * cell is two columns to its right, filled by setStockInfoGrid1Value and updateBsctSometimes.
     */
    public void initStockInfoGrid1() {
        Color fg = getForeground("BASE2");
        Color bg = getBackground("BASE2");
        compare.displayTextField(getStockInfoGrid1(), "Prior", 0, 0, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), ":", 0, 1, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), "PrjOpen", 0, 3, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), ":", 0, 4, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), "Open1", 0, 6, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), ":", 0, 7, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), "Open2", 0, 9, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), ":", 0, 10, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), "High", 1, 0, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), ":", 1, 1, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), "Low", 1, 3, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), ":", 1, 4, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), "Average", 1, 6, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), ":", 1, 7, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), "Mrgn/TSFC", 1, 9, fg,
                                 bg);
        compare.displayTextField(getStockInfoGrid1(), ":", 1, 10, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), "Floor", 2, 0, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), ":", 2, 1, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), "Ceiling", 2, 3, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), ":", 2, 4, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), "Spread", 2, 6, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), ":", 2, 7, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), "Sec Type", 2, 9, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), ":", 2, 10, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), "MDeal", 3, 0, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), ":", 3, 1, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), "MVolume", 3, 3, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), ":", 3, 4, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), "MValue", 3, 6, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), ":", 3, 7, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), "Board Lot", 3, 9, fg,
                                 bg);
        compare.displayTextField(getStockInfoGrid1(), ":", 3, 10, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), "BigDeal", 4, 0, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), ":", 4, 1, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), "BigVol", 4, 3, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), ":", 4, 4, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), "BigValue", 4, 6, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), ":", 4, 7, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), "SDC", 4, 9, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), ":", 4, 10, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), "OddVol", 5, 0, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), ":", 5, 1, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), "OddValue", 5, 3, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), ":", 5, 4, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), "Flag", 5, 6, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), ":", 5, 7, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), "Status", 5, 9, fg, bg);
        compare.displayTextField(getStockInfoGrid1(), ":", 5, 10, fg, bg);
    }

    /**
     * Writes the attribute grid labels. Rows 0 to 4 are always labelled; the stock room labels are
     * added only when ShowStockRoom was set by manageParameters beforehand.
     */
    public void initStockInfoGrid2() {
        Color fg = getForeground("BASE2");
        Color bg = getBackground("BASE2");
        compare.displayTextField(getStockInfoGrid2(), "Par", 0, 0, fg, bg);
        compare.displayTextField(getStockInfoGrid2(), ":", 0, 1, fg, bg);
        compare.displayTextField(getStockInfoGrid2(), "Market Id", 0, 3, fg,
                                 bg);
        compare.displayTextField(getStockInfoGrid2(), ":", 0, 4, fg, bg);
        compare.displayTextField(getStockInfoGrid2(), "Paidup Shares", 0, 6, fg,
                                 bg);
        compare.displayTextField(getStockInfoGrid2(), ":", 0, 7, fg, bg);
        compare.displayTextField(getStockInfoGrid2(), "Client ID", 0, 9, fg,
                                 bg);
        compare.displayTextField(getStockInfoGrid2(), ":", 0, 10, fg, bg);
        compare.displayTextField(getStockInfoGrid2(), "Split", 1, 0, fg, bg);
        compare.displayTextField(getStockInfoGrid2(), ":", 1, 1, fg, bg);
        compare.displayTextField(getStockInfoGrid2(), "BrokerDS", 1, 3, fg, bg);
        compare.displayTextField(getStockInfoGrid2(), ":", 1, 4, fg, bg);
        compare.displayTextField(getStockInfoGrid2(), "Exer. Type", 1, 6, fg,
                                 bg);
        compare.displayTextField(getStockInfoGrid2(), ":", 1, 7, fg, bg);
        compare.displayTextField(getStockInfoGrid2(), "Meeting", 1, 9, fg, bg);
        compare.displayTextField(getStockInfoGrid2(), ":", 1, 10, fg, bg);
        compare.displayTextField(getStockInfoGrid2(), "Delist", 2, 0, fg, bg);
        compare.displayTextField(getStockInfoGrid2(), ":", 2, 1, fg, bg);
        compare.displayTextField(getStockInfoGrid2(), "Suspend", 2, 3, fg, bg);
        compare.displayTextField(getStockInfoGrid2(), ":", 2, 4, fg, bg);
        compare.displayTextField(getStockInfoGrid2(), "TTF Room", 2, 6, fg, bg);
        compare.displayTextField(getStockInfoGrid2(), ":", 2, 7, fg, bg);
        compare.displayTextField(getStockInfoGrid2(), "ShortSell NVDR", 2, 9,
                                 fg, bg);
        compare.displayTextField(getStockInfoGrid2(), ":", 2, 10, fg, bg);
        compare.displayTextField(getStockInfoGrid2(), "Designate", 3, 0, fg,
                                 bg);
        compare.displayTextField(getStockInfoGrid2(), ":", 3, 1, fg, bg);
        compare.displayTextField(getStockInfoGrid2(), "Halt", 3, 3, fg, bg);
        compare.displayTextField(getStockInfoGrid2(), ":", 3, 4, fg, bg);
        compare.displayTextField(getStockInfoGrid2(), "TDR Room", 3, 6, fg, bg);
        compare.displayTextField(getStockInfoGrid2(), ":", 3, 7, fg, bg);
        compare.displayTextField(getStockInfoGrid2(), "NVDR Allow", 4, 0, fg,
                                 bg);
        compare.displayTextField(getStockInfoGrid2(), ":", 4, 1, fg, bg);
        compare.displayTextField(getStockInfoGrid2(), "TTF Allow", 4, 3, fg, bg);
        compare.displayTextField(getStockInfoGrid2(), ":", 4, 4, fg, bg);
        compare.displayTextField(getStockInfoGrid2(), "ShortSell Allow", 4, 6,
                                 fg, bg);
        compare.displayTextField(getStockInfoGrid2(), ":", 4, 7, fg, bg);
        // Extra labels for cells filled by setStockRoomValue (cap stock, days, hair cut rate) and
        // by setStockInfoGrid2Value (grade).
        if (isShowStockRoom()) {
            compare.displayTextField(getStockInfoGrid2(), "Cap Stock", 5, 0, fg, bg);
            compare.displayTextField(getStockInfoGrid2(), ":", 5, 1, fg, bg);
            compare.displayTextField(getStockInfoGrid2(), "Grade", 5, 3, fg, bg);
            compare.displayTextField(getStockInfoGrid2(), ":", 5, 4, fg, bg);
            compare.displayTextField(getStockInfoGrid2(), "Day After Day Sp", 5, 6, fg, bg);
            compare.displayTextField(getStockInfoGrid2(), ":", 5, 7, fg, bg);
            // This label sits in row 3, column 9, so setStockRoomValue writes the hair cut rate
            // into row 3, column 11.
            compare.displayTextField(getStockInfoGrid2(), "Hair cut Rate", 3, 9, fg, bg);
            compare.displayTextField(getStockInfoGrid2(), ":", 3, 10, fg, bg);
        }
    }
    
    /**
     * Writes the three sign labels. Their values are filled by displayGrid3FromSec at columns 2, 5
     * and 8.
     */
    public void initStockInfoGrid3() {
        Color fg = getForeground("BASE2");
        Color bg = getBackground("BASE2");
        compare.displayTextField(getStockInfoGrid3(), "NotiSign", 0, 0, fg, bg);
        compare.displayTextField(getStockInfoGrid3(), ":", 0, 1, fg, bg);
        compare.displayTextField(getStockInfoGrid3(), "Corporate Action", 0, 3, fg, bg);
        compare.displayTextField(getStockInfoGrid3(), ":", 0, 4, fg, bg);
        compare.displayTextField(getStockInfoGrid3(), "Other sign", 0, 6, fg, bg);
        compare.displayTextField(getStockInfoGrid3(), ":", 0, 7, fg, bg);
    }

    public boolean isShow2Page() {
        return show2Page;
    }

    public boolean isShowStockRoom() {
        return ShowStockRoom;
    }

    /**
     * main entrypoint - starts the part when it is run as an application
     * @param args java.lang.String[]
     */
    public static void main(java.lang.String[] args) {
        // Runs the panel alone in an AWT frame, and exits the process when the window closes.
        try {
            java.awt.Frame frame = new java.awt.Frame();
            StockInformationPanel aStockInformationPanel = new
                StockInformationPanel();
            frame.add("Center", aStockInformationPanel);
            frame.setSize(aStockInformationPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            // The frame is shown first so its insets are known, then enlarged by them so the panel
            // keeps its size. For example, an 800 by 166 panel with insets of 30 on top and 8 on
            // each other side gives 816 by 204.
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right,
                          frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch (Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Each flag is read from the screen properties, with the field's current value as the default,
     * so a missing key keeps false. getScreen() must be non-null here.
     */
    private void manageParameters() {
        setShow2Page(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "show2Page", isShow2Page()));
        setShowStockRoom(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowStockRoom", isShowStockRoom()));
        setVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "VaxStyle", isVaxStyle()));
    }

    /**
     * Empties message slot 2, the slot setSecSymbol fills with the ARM stock room request.
     */
    public void resetmessageARM() {
        changeMessage(2, null);
    }

    /**
     * Width always follows grid1. Single-page height is the header plus grid2's height, and
     * two-page height also adds grid1's and grid3's.
     */
    public void resize() {
        if (!isShow2Page()) {
            setSize(getStockInfoGrid1().getSize().width,
                    getStockGrid().getSize().height +
                    getStockInfoGrid2().getSize().height);
        }
        else {
            setSize(getStockInfoGrid1().getSize().width,
                    getStockGrid().getSize().height +
                    getStockInfoGrid1().getSize().height +
                    getStockInfoGrid3().getSize().height +
                    getStockInfoGrid2().getSize().height);
        }
    }

	/**
	 * Recomputes prevFlag from SecurityFunction for the current symbol. For an unknown symbol it
	 * returns early and keeps the previous flag. It writes no cell; callers display the flag
	 * afterwards.
	 */
	private void setDataValue() {
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		if (sec == null){
			return;
		}
		String flag = "";
		flag = SecurityFunction.getSecurityFlag(getSecSymbol(), false, false);
		prevFlag = flag;
	}

    public void setPrevFlag(String newPrevFlag) {
        prevFlag = newPrevFlag;
    }

    /**
     * @param r boolean
     */
    public void setRepaint(boolean r) {
        // Applies the same repaint switch to all four grids. clear and update call it with false
        // before bulk writes and true after.
        getStockGrid().setRepaint(r);
        getStockInfoGrid1().setRepaint(r);
        getStockInfoGrid2().setRepaint(r);
        getStockInfoGrid3().setRepaint(r);
    }

    /**
     * Switches the panel to a new symbol. It clears the old values, subscribes to sector and room
     * data, and shows the name at once; prices wait for the next update message.
     */
    public void setSecSymbol(String newSecSymbol) {
        // A symbol that Compare.symbolEquals treats as equal returns at once, so reselecting the
        // same security neither blanks the panel nor sends new requests.
        if (Compare.symbolEquals(secSymbol, newSecSymbol)) {
            return; //Same Symbol No Update
        }

        secSymbol = newSecSymbol;
        // The symbol is stored and the cells cleared before the lookup. An unknown symbol leaves a
        // blank panel, and later update calls return early for it.
        clear();
        Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
        if (sec == null) {
            return;
        }
		// The flag is computed here so the next price grid write shows it. setSectorNumber then
		// replaces the ASI request in slot 0 with one for this security's sector.
		setDataValue();
        setSectorNumber(sec.getSectorRefNumber());

        // The ARM request is sent only when the applet is logged in and the stock room is shown.
        // Otherwise slot 2 is left as it was.
        if (MsgManager.getInstance().getApplet().isLogin()) {
            if (isShowStockRoom()) {
                changeMessage(2, generateARM());
            }
        }
        // The name goes into header column 2 in FORE9 colours straight away, without waiting for a
        // message.
        Color foreColor = getForeground("FORE9");
        Color backColor = getBackground("FORE9");
        compare.setText(sec.getSecName());
        compare.displayField(getStockGrid(), 0, 2, foreColor, backColor);
    }

    /**
     * Every call replaces message slot 0. When there is no screen, generateASI returns null and
     * slot 0 is set to null.
     */
    public void setSectorNumber(long newSectorNumber) {
        sectorNumber = newSectorNumber;
        changeMessage(0, generateASI(sectorNumber));
    }

    public void setShow2Page(boolean newShow2Page) {
        show2Page = newShow2Page;
    }

    public void setShowStockRoom(boolean newShowStockRoom) {
        ShowStockRoom = newShowStockRoom;
    }

    /**
     * Writes the header from a sector message. The name is rewritten for any non-null message
     * whose symbol resolves, but sector short name, index and change are written only for RSI
     * messages about the panel's own sector.
     */
    public void setStockGridValue(SectorData std) {
        Color foreColor = getForeground("FORE9");
        Color backColor = getBackground("FORE9");
        if (std == null) {
            return;
        }

        Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
        if (sec == null) {
            return;
        }
        compare.setSec(sec);
        // display name
        compare.setText(sec.getSecName());
        compare.displayField(getStockGrid(), 0, 2, foreColor, backColor);

        double change = 0;
        // Only RSI sector messages update the index cells; any other type refreshes just the name.
        if ( (std.getLastUpdatedMsgType()).equalsIgnoreCase("RSI")) {
            Sector sector = SectorsTable.getSectorByNumber(std.
                getSectorRefNumber());
            // Updates for other sectors, or for a sector not in SectorsTable, stop here. For
            // example, with sectorNumber 12, an RSI for sector 7 writes nothing more.
            if (sector == null || sector.getSectorRefNumber() !=
                getSectorNumber()) {
                return;
            }
            // Change is the new index minus the old one, and only when the old index is positive.
            // For example, 1520.50 against 1510.25 gives 10.25; an old index of 0 leaves change at
            // 0.
            if (std.getOldIndexValue() > 0) {
                change = std.getSetIndexValue() - std.getOldIndexValue();
            }
            compare.setText(sector.getSectorShort());
            compare.displayField(getStockGrid(), 0, 5, foreColor, backColor);
            // Comparing the new index with the old one sets the colour. Cells 6 and 7 use
            // displayField without explicit colours, so both take this comparison.
            compare.compareU(std.getSetIndexValue(), std.getOldIndexValue());
            compare.setText(KnFormat.getDouble(std.getSetIndexValue(), true,
                sector.getDecInPrice()));
            compare.displayField(getStockGrid(), 0, 6);
            // A zero change is shown as an empty cell rather than "0".
            compare.setText(change == 0 ? "" : KnFormat.getIndex(change,
                sector.getDecInPrice()));
            compare.displayField(getStockGrid(), 0, 7);
        }

    }

    /**
     * @param sd SecurityData
     */
    public void setStockInfoGrid1Value(SecurityData sd) {
        // Fills the price grid from a SecurityData message. Only R02 messages with subtypes 3, 7
        // or 8 write anything; every other message is ignored.
        if (sd == null) {
            return;
        }

        Color foreColor = getForeground("FORE9");
        Color backColor = getBackground("FORE9");
        Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
        if (sec == null) {
            return;
        }
        compare.setSec(sec);

//================================
//  displays 0,2
//================================
        if ( (sd.getLastUpdatedMsgType()).equalsIgnoreCase("R02") &&
            ( (sd.getLastUpdatedMsgSubType() == 3) || (sd.getLastUpdatedMsgSubType() == 7) ||
             (sd.getLastUpdatedMsgSubType() == 8))) {
            // The prior close is the reference price for every comparison below. hasClosed tells
            // KnFormat whether a close exists.
            hasClosed = (sec.getClosePrice() > 0);
            // The prior close itself is shown without an up or down comparison.
            compare.notCompare();
            compare.setText(KnFormat.getPrice(sec.getClosePrice(), ' ',
                                              hasClosed, sec.getDecInPrice()));
            compare.displayField(getStockInfoGrid1(), 0, 2, foreColor, backColor); // PRIOR

//================================
//  displays 0,5. . .
//================================
            hasOpened = (sd.getProjectOpen() > 0);
            // Projected open is coloured against the prior close. hasOpened is reset for each of
            // the three open cells, so it reflects only the cell being written.
            compare.compareU(sd.getProjectOpen(), sec.getClosePrice());
            compare.setText(KnFormat.getPrice(sd.getProjectOpen(), ' ',
                                              hasOpened, sec.getDecInPrice()));
            compare.displayField(getStockInfoGrid1(), 0, 5); //+PRJOPEN

//================================
//  displays 0,8. . .
//================================
            hasOpened = (sd.getOpen1st() > 0);
            // First open, compared with the prior close the same way.
            compare.compareU(sd.getOpen1st(), sec.getClosePrice());
            compare.setText(KnFormat.getPrice(sd.getOpen1st(), ' ', hasOpened,
                                              sec.getDecInPrice()));
            compare.displayField(getStockInfoGrid1(), 0, 8); // OPEN1

//================================
//  displays 0, 11 . . .
//================================
            double Open2 = sd.getOpen2nd();
            // Second open uses the same rule; a value of 0 or less counts as not opened.
            hasOpened = ( Open2 > 0);
            compare.compareU(Open2, sec.getClosePrice());
            compare.setText(KnFormat.getPrice(Open2, ' ', hasOpened,
                                              sec.getDecInPrice()));
            compare.displayField(getStockInfoGrid1(), 0, 11); // OPEN2

//================================
//  displays 1, 2 . . .
//================================
            hasTraded = (sd.getLastSale() > 0);
            // hasTraded comes from the last sale being above zero, and it formats both high and
            // low. VaxStyle colours with compareTVax instead of compareU.
            if (isVaxStyle()) {
                compare.compareTVax(sd.getHigh(), sec.getClosePrice(), false);
            }else {
                compare.compareU(sd.getHigh(), sec.getClosePrice());
            }
            compare.setText(KnFormat.getPrice(sd.getHigh(), ' ', hasTraded,
                                              sec.getDecInPrice()));
            compare.displayField(getStockInfoGrid1(), 1, 2); // + HIGH
//================================
//  displays 1, 5 . . .
//================================
            if (isVaxStyle()) {
                // Low follows the same VaxStyle choice as high.
                compare.compareTVax(sd.getLow(), sec.getClosePrice(), false);
            }else {
                compare.compareU(sd.getLow(), sec.getClosePrice());
            }
            compare.setText(KnFormat.getPrice(sd.getLow(), ' ', hasTraded,
                                              sec.getDecInPrice()));
            compare.displayField(getStockInfoGrid1(), 1, 5); // + Low

//================================
//  displays 1, 8 . . . AVERAGE
//================================
            compare.compareU(sd.getSETAvgPrice(), sec.getClosePrice());
            // An average of zero shows an empty cell. Otherwise the number of decimals comes from
            // getAvgDecInPriceShrink for this average and security.
            compare.setText( (sd.getSETAvgPrice() == 0 ? "" :
                              KnFormat.getDouble(sd.getSETAvgPrice(),
                KnFormat.getAvgDecInPriceShrink(sd.getSETAvgPrice(), sec.
                                                getSecNumber()),
                                                 hasTraded, false, ' ')));
            compare.displayField(getStockInfoGrid1(), 1, 8); // + AVERAGE

//================================
//  displays 1, 11 . . . MARGINRATE /TSFC
//================================
            String Marginrate = KnFormat.getLong(sd.getMargin_rate(), true);
            String TSFC = KnFormat.getLong(sd.getMargin_rate_TSFC(), true);
            String temp = "";
            // The cell combines both rates, depending on which KnFormat strings are non-empty. For
            // example, margin 50 with TSFC 60 gives "50%/60%", margin alone gives "50%", TSFC
            // alone gives "/60%", and neither gives an empty cell.
            if (Marginrate.equals("") && !TSFC.equals("")) {
                temp = "/" + TSFC + "%";
            }
            else if (!Marginrate.equals("") && TSFC.equals("")) {
                temp = Marginrate + "%";
            }
            else if (!Marginrate.equals("") && !TSFC.equals("")) {
                temp = Marginrate + "%/" + TSFC + "%";
            }
            else {
                temp = "";
            }
            compare.setText(temp);
            compare.displayField(getStockInfoGrid1(), 1, 11, foreColor,
                                 backColor); // MARGINRATE
//================================
//  displays 2, 2 . . . FLOOR
//================================
            if (isVaxStyle()) {
                compare.compareTVax(sec.getFloor(), sec.getClosePrice(), false);
            }else {
                // Without VaxStyle, floor gets a fixed comparison of -1.0 against 0.0, so its
                // colour does not depend on the floor price. Ceiling, below, is compared with the
                // prior close.
                compare.compareU(-1.0, 0.0);
            }
            compare.setText(KnFormat.getPrice(sec.getFloor(), ' ',
                                              sec.getDecInPrice()));
            compare.displayField(getStockInfoGrid1(), 2, 2); //FLOOR
//================================
//  displays 2, 5 . . . Ceiling
//================================
            if (isVaxStyle()) {
                compare.compareTVax(sec.getCeiling(), sec.getClosePrice(), false);
            }else {
                compare.compareU(sec.getCeiling(), sec.getClosePrice());
            }
            compare.setText(KnFormat.getPrice(sec.getCeiling(), ' ',
                                              sec.getDecInPrice()));
            compare.displayField(getStockInfoGrid1(), 2, 5); //CEILING
//================================
//  displays 2, 8 . . . Spread
//================================
            double price = sd.getLastSale();
            // Spread is looked up at the last sale price, or at the prior close when nothing has
            // traded. For example, a last sale of 0 and a close of 25.50 gives the spread at
            // 25.50.
            if (price <= 0) {
                price = sec.getClosePrice();
            }
            // Spread is formatted with the security's price decimals.
            compare.setText(KnFormat.getDouble(SecurityFunction.getSpread(price,getSecSymbol(), false), sec.getDecInPrice()));
            compare.displayField(getStockInfoGrid1(), 2, 8, foreColor, backColor); // spread

//================================
//  displays 2, 11 . . . Sec Type
//================================
            compare.setText(sec.getSecType());
            compare.displayField(getStockInfoGrid1(), 2, 11, foreColor,
                                 backColor);

//================================
//  displays 3, 2 . . . MDeal
//================================
            compare.setText(KnFormat.getDouble(sd.getTotalTrades().getMainBoard(), 0));
            // Main board deal count, volume and value in the next three cells are all formatted
            // with 0 decimals.
            compare.displayField(getStockInfoGrid1(), 3, 2, foreColor,
                                 backColor);

//================================
//  displays 3, 5 . . . MVolume
//================================
            compare.setText(KnFormat.getDouble(sd.getTotalShares().getMainBoard(), 0));
            compare.displayField(getStockInfoGrid1(), 3, 5, foreColor,
                                 backColor);

//================================
//  displays 3, 8 . . . MValue
//================================
            compare.setText(KnFormat.getDouble(sd.getTotalValue().getMainBoard(), 0));
            compare.displayField(getStockInfoGrid1(), 3, 8, foreColor,
                                 backColor);
//================================
//  displays 3, 11 . . . Board Lot
//================================
            compare.setText(KnFormat.getDouble(sec.getBoardLot(), 0, true));
            // Board lot comes from the Securities entry, not from the message.
            compare.displayField(getStockInfoGrid1(), 3, 11, foreColor,
                                 backColor);
//================================
//  displays 4, 2 . . . BigDeal
//================================
            compare.setText(KnFormat.getLong(sd.getTotalTrades().getBigLotBoard(), 0));
            // Big lot deal count uses getLong, unlike the volume and value cells beside it.
            compare.displayField(getStockInfoGrid1(), 4, 2, foreColor,
                    backColor);
            
//================================
//  displays 4, 5 . . . BigVol
//================================
            compare.setText(KnFormat.getDouble(sd.getTotalShares().getBigLotBoard(), 0));
            compare.displayField(getStockInfoGrid1(), 4, 5, foreColor,
                                 backColor);

//================================
//  displays 4, 8 . . . BigValue
//================================
            compare.setText(KnFormat.getDouble(sd.getTotalValue().getBigLotBoard(), 0));
            compare.displayField(getStockInfoGrid1(), 4, 8, foreColor,
                                 backColor);
//================================
//  displays 4, 11 . . . SDC
//================================
            compare.setText(sec.getSDC());
            compare.displayField(getStockInfoGrid1(), 4, 11, foreColor,
                                 backColor);

//================================
//  displays 5, 2 . . . OddVol
//================================
            compare.setText(KnFormat.getDouble(sd.getTotalShares().getOddLotBoard(), 0));
            // Odd lot volume and value, with 0 decimals.
            compare.displayField(getStockInfoGrid1(), 5, 2, foreColor,
                                 backColor);

//================================
//  displays 5, 5 . . . OddValue
//================================
            compare.setText(KnFormat.getDouble(sd.getTotalValue().getOddLotBoard(), 0));
            compare.displayField(getStockInfoGrid1(), 5, 5, foreColor,
                                 backColor);

//================================
//  displays 5, 8 . . . Flag
//================================
            compare.setText(getPrevFlag());
            // Shows the flag last computed by setDataValue, in setSecSymbol or
            // updateBsctSometimes; this method does not recompute it.
            compare.displayField(getStockInfoGrid1(), 5, 8, foreColor,
                                 backColor);

//================================
//  displays 5, 11 . . . Status
//================================
            switch (sec.getStatus()) {
                case 'A':
                    compare.setText("Active".toUpperCase());
                    break;
                case 'D':
                    compare.setText("Delisted".toUpperCase());
                    break;
                case 'I':
                    compare.setText("Issued".toUpperCase());
                    break;
                case 'S':
                    compare.setText("Suspended".toUpperCase());
                    break;
                default:
                    compare.setText("");
                    break;
            }
            compare.displayField(getStockInfoGrid1(), 5, 11, foreColor,
                                 backColor);

        }

    }

    /**
     * Writes the attribute grid and its cells from a Securities object. setStockInfoGrid2Value and
     * updateBsctSometimes both use it. TTF and TDR rooms in column 8 of rows 2 and 3 come from
     * SecurityData instead, and row 3, column 11 comes from RRM.
     */
    private void displayGrid2FromSec(Securities sec) {
        if (sec == null) {
            return;
        }
        Color foreColor = getForeground("FORE9");
        Color backColor = getBackground("FORE9");

        try {
//================================
//  displays 0, 2 . . . Par Value
//================================
            compare.setText(KnFormat.getDouble(sec.getParValue(),
                                               sec.getDecInPrice(), true, false,
                                               ' '));
            compare.displayField(getStockInfoGrid2(), 0, 2);

//================================
//  displays 0, 5 . . . Market ID
//================================
            compare.setText(sec.getMarketID());
            compare.displayField(getStockInfoGrid2(), 0, 5);

//================================
//  displays 0, 8 . . . Paidup Shares
//================================
            compare.setText("N/A");
            // Paid-up shares always shows the fixed text "N/A", as does exercise type below.
            compare.displayField(getStockInfoGrid2(), 0, 8);

//================================
//  displays 0, 11 . . . ClientID
//================================
            compare.setText(sec.getClientID());
            compare.displayField(getStockInfoGrid2(), 0, 11, foreColor,
                                 backColor);

//================================
//  displays 1, 2 . . . Split action
//================================
            compare.setText(sec.getSplit());
            compare.displayField(getStockInfoGrid2(), 1, 2);

//================================
//  displays 1, 5 . . . BrokerDS
//================================
            compare.setText(sec.getBrokerDS());
            compare.displayField(getStockInfoGrid2(), 1, 5, foreColor,
                                 backColor);

//================================
//  displays 1, 8 . . . Exer. Type
//================================
            compare.setText("N/A");
            compare.displayField(getStockInfoGrid2(), 1, 8);

//================================
//  displays 1, 11 . . . Meeting
//================================
            compare.setText(sec.getMeeting());
            compare.displayField(getStockInfoGrid2(), 1, 11, foreColor,
                                 backColor);

//================================
//  displays 2, 2 . . . Delisting
//================================
            compare.setText(sec.getDelist());
            compare.displayField(getStockInfoGrid2(), 2, 2);

//================================
//  displays 2, 5 . . . Suspend
//================================
            compare.setText(sec.getSuspend() == 'L' ? ' ' : sec.getSuspend());
            // The suspend code is shown as is, except that 'L' becomes a blank.
            compare.displayField(getStockInfoGrid2(), 2, 5, foreColor,
                                 backColor);

//================================
//  displays 2, 11 . . . ShortSell NVDR
//================================
            compare.setText(sec.isAllowShortSellNVDR() ? "Y" : "N");
            // Boolean short sell permissions are shown as Y or N.
            compare.displayField(getStockInfoGrid2(), 2, 11, foreColor,
                                 backColor);

//================================
//  displays 3, 2 . . . Designate
//================================
            compare.setText(sec.getDesignated());
            compare.displayField(getStockInfoGrid2(), 3, 2);

//================================
//  displays 3, 5 . . . Halt
//================================
            compare.setText(SecurityFunction.getSecurityHaltFlag(sec.getSecSymbol()));
            // Halt text comes from SecurityFunction for the symbol rather than from a Securities
            // field.
            compare.displayField(getStockInfoGrid2(), 3, 5, foreColor,
                                 backColor);

//================================
//  displays 4, 2 . . . NVDR Allow
//================================
            compare.setText(Flagallow(sec.getAllowNVDR()));
            // NVDR and TTF allow codes are translated through Flagallow before display.
            compare.displayField(getStockInfoGrid2(), 4, 2);

//================================
//  displays 4, 5 . . . TTF Allow
//================================
            compare.setText(Flagallow(sec.getAllowTTF()));
            compare.displayField(getStockInfoGrid2(), 4, 5);

//================================
//  displays 4, 8 . . . Short sell Allow
//================================
            compare.setText(sec.isAllowShortSell() ? "Y" : "N");
            compare.displayField(getStockInfoGrid2(), 4, 8, foreColor,
                                 backColor);
        }
        catch (Exception e) {
            // The exception and its message are logged. Cells after the failing one keep their old
            // values.
            IFisSystem.println(
                "StockInformationPanel Exception : displayGrid2FromSec");

            IFisSystem.println(e);
        }
    }

    /**
     * Writes the three sign cells of the sign grid from a Securities object, each in FORE9
     * colours.
     */
    private void displayGrid3FromSec(Securities sec) {
        if (sec == null) {
            return;
        }
        Color foreColor = getForeground("FORE9");
        Color backColor = getBackground("FORE9");

        try {
//================================
//  displays 0, 2 . . . Notify Sign
//================================
            compare.setText(sec.getNotiSign());
             compare.displayField(getStockInfoGrid3(), 0, 2, foreColor, backColor);

//================================
//  displays 0, 5 . . . Corporate Action
//================================
            compare.setText(sec.getCaSign());
             compare.displayField(getStockInfoGrid3(), 0, 5, foreColor, backColor);

//================================
//  displays 0, 8 . . . Other
//================================
            compare.setText(sec.getOtherSign());
            compare.displayField(getStockInfoGrid3(), 0, 8,  foreColor, backColor);
        }
        catch (Exception e) {
            // Same handling as the attribute grid writer: log and leave the remaining cells as
            // they were.
            IFisSystem.println(
                "StockInformationPanel Exception : displayGrid3FromSec");

            IFisSystem.println(e);
        }
    }

    /**
     * Fills the attribute and sign grids from an R02 SecurityData with subtype 4 or 7. Subtype 7
     * also triggers setStockInfoGrid1Value, so one such message refreshes all three info grids.
     */
    public void setStockInfoGrid2Value(SecurityData sd) {
        Color foreColor = getForeground("FORE9");
        Color backColor = getBackground("FORE9");
        // Colours are set on compare before the null checks, so they change even when the method
        // returns early.
        compare.setBackground(backColor);
        compare.setForeground(foreColor);

        if (sd == null) {
            return;
        }

        Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
        if (sec == null) {
            return;
        }
        compare.setSec(sec);
        if (!sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")) {
            return;
        }
        if ( (sd.getLastUpdatedMsgSubType() == 4) || (sd.getLastUpdatedMsgSubType() == 7)) {
            displayGrid2FromSec(sec);
            displayGrid3FromSec(sec);
            // TTF and TDR current rooms are taken from the message, with 0 decimals.
            compare.setText(KnFormat.getDouble(sd.getTTFCurrentRoom(), 0));
            compare.displayField(getStockInfoGrid2(), 2, 8);
            compare.setText(KnFormat.getDouble(sd.getTDRCurrentRoom(), 0));
            compare.displayField(getStockInfoGrid2(), 3, 8);
            if (isShowStockRoom()) {
                // Grade and margin rate are joined with no separator. For example, grade A and
                // margin rate 50 give "A50", written under the Grade label.
                String SecGrade = "" + sd.getSec_grade(); 
                String Marginrate = KnFormat.getLong(sd.getMargin_rate(), true);
                String temp = SecGrade + Marginrate;
                compare.setText(temp);
                compare.displayField(getStockInfoGrid2(), 5, 5);
            }    
        }
    }

    // Maps allow codes '1', '2', '3' to 'Y', 'S', 'N'; other codes are kept as they are.
    private char Flagallow(char Allow) {
        switch (Allow) {
            case '1':
                Allow = 'Y';
                break;

            case '2':
                Allow = 'S';
                break;

            case '3':
                Allow = 'N';
                break;

        }
        return Allow;

    }

    /**
     * Fills the stock room cells from an RRM reply: cap stock in row 5, column 2, hair cut rate in
     * row 3, column 11 with price decimals, and hair cut days in row 5, column 8. rrm must be
     * non-null; update checks that before calling.
     */
    public void setStockRoomValue(RRM rrm) {
        Color foreColor = getForeground("FORE9");
        Color backColor = getBackground("FORE9");
        compare.setBackground(backColor);
        compare.setForeground(foreColor);

        Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
        if (sec == null) {
            return;
        }
        compare.setSec(sec);
        compare.setText(KnFormat.getLong(rrm.getCapStock()));
        compare.displayField(getStockInfoGrid2(), 5, 2);
        compare.setText(KnFormat.getDouble(rrm.getPCHairCut(), sec.getDecInPrice()));
        compare.displayField(getStockInfoGrid2(), 3, 11);
        compare.setText(KnFormat.getLong(rrm.getHairCutDay()));
        compare.displayField(getStockInfoGrid2(), 5, 8);
    }

    /**
     * Shows the price and sign grids and hides the attribute grid without moving anything. It
     * relies on the positions set by initScreenVariable.
     */
    public void showStockInfoGrid1() {
        getStockInfoGrid1().setVisible(true);
        getStockInfoGrid2().setVisible(false);
        getStockInfoGrid3().setVisible(true);
    }

    /**
     * Moves the attribute grid directly under the header, into the price grid's place, and hides
     * the other two. The new position stays; showStockInfoGrid1 does not move it back.
     */
    public void showStockInfoGrid2() {
        getStockInfoGrid2().setLocation(getStockGrid().getLocation().x,
                                        getStockGrid().getLocation().y +
                                        getStockGrid().getSize().height);
        getStockInfoGrid1().setVisible(false);
        getStockInfoGrid2().setVisible(true);
        getStockInfoGrid3().setVisible(false);
    }


    /**
     * Handles each incoming message. It first applies BASE1 colours to all grids, even when no
     * security is selected. It then parses the message three ways; each writer skips a null result
     * or an unrelated type.
     */
    public void update(Observable msg) {
        Color fg = getForeground("BASE1");
        Color bg = getBackground("BASE1");

        getStockGrid().setBackground(bg);
        getStockGrid().setForeground(fg);
        getStockInfoGrid1().setBackground(bg);
        getStockInfoGrid1().setForeground(fg);
        getStockInfoGrid2().setBackground(bg);
        getStockInfoGrid2().setForeground(fg);
        getStockInfoGrid3().setBackground(bg);
        getStockInfoGrid3().setForeground(fg);

        Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
        if (sec == null) {
            return;
        }
        compare.setSec(sec);
        SecurityData sd = SecurityData.parse(msg);
        SectorData std = SectorData.parse(msg);
        RRM rrm = RRM.parse(msg);
        // Repainting is off while the three writers run, so a message repaints once.
        setRepaint(false);
        // Room replies are applied only for the current symbol, compared without regard to case.
        if (rrm != null && rrm.getSymbol().equalsIgnoreCase(sec.getSecSymbol())) {
            setStockRoomValue(rrm);
        }

        // The header, price grid and attribute grid writers each filter by message type
        // themselves. An R02 subtype 7 message therefore fills both info grids in one pass.
        setStockGridValue(std);
        setStockInfoGrid1Value(sd);
        setStockInfoGrid2Value(sd);
        setRepaint(true);
    }

    /**
     * Timed broadcasts are not handled; all broadcast work is in updateBsctSometimes.
     */
    public void updateBsctByTime(Object[] updatedBsctObj) {
    }

    /**
     * Refreshes floor, ceiling, flag, status, the attribute grid and the sign grid when a
     * broadcast contains the current symbol's security. A null array or a blank current symbol
     * returns at once.
     */
    public void updateBsctSometimes(Object[] updatedBsctObj) {
    	if (updatedBsctObj == null){
            return;
        }
        if (StringUtils.blank(getSecSymbol())) {
            return;
        }
        try {
            for (int i = 0; i < updatedBsctObj.length; i++) {
            	Securities sec = Securities.parse(updatedBsctObj[i]);
                // Odd-lot entries are skipped. Symbols are matched after trimming and ignoring
                // case, so " PTT" matches "ptt".
                if (sec != null && !sec.isOddLot()) {
                	if (sec.getSecSymbol().trim().equalsIgnoreCase(getSecSymbol().trim())) {
                        Color foreColor = getForeground("FORE9");
                        Color backColor = getBackground("FORE9");
                        // The broadcast object, not the SecuritiesTable entry, becomes the
                        // reference for the comparisons and text below.
                        compare.setSec(sec);
                        if (isVaxStyle()) {
                            compare.compareTVax(sec.getFloor(), sec.getClosePrice(), false);
                        }else {
                            compare.compareU(-1.0, 0.0);
                        }
                        compare.setText(KnFormat.getPrice(sec.getFloor(), ' ', sec.getDecInPrice()));
                        compare.displayField(getStockInfoGrid1(), 2, 2); //FLOOR
                        if (isVaxStyle()) {
                            compare.compareTVax(sec.getCeiling(), sec.getClosePrice(), false);
                        }else {
                            compare.compareU(sec.getCeiling(), sec.getClosePrice());
                        }
                        compare.setText(KnFormat.getPrice(sec.getCeiling(), ' ', sec.getDecInPrice()));
                        compare.displayField(getStockInfoGrid1(), 2, 5); //CEILING
                        // The flag is recomputed from SecuritiesTable for the current symbol
                        // before it is shown.
                        setDataValue();
                        compare.setText(getPrevFlag());
						compare.displayField(getStockInfoGrid1(), 5, 8,  foreColor, backColor);
                        switch (sec.getStatus()) {
                            case 'A':
                                compare.setText("Active".toUpperCase());
                                break;
                            case 'D':
                                compare.setText("Delisted".toUpperCase());
                                break;
                            case 'I':
                                compare.setText("Issued".toUpperCase());
                                break;
                            case 'S':
                                compare.setText("Suspended".toUpperCase());
                                break;
                            default:
                                compare.setText("");
                                break;
                        }
                        compare.displayField(getStockInfoGrid1(), 5, 11, foreColor,  backColor);
                        displayGrid2FromSec(sec);
                        displayGrid3FromSec(sec);
                	}
                }
            }
        }catch (Exception e) {
            // An exception ends the loop, so later entries in the same array are not processed.
            IFisSystem.println("Exception StockInfomationPanel : updateBsctSometimes");
        }
    }

    /**
     * @param vaxStyle the vaxStyle to set
     */
    public void setVaxStyle(boolean vaxStyle) {
        this.vaxStyle = vaxStyle;
    }

    /**
     * @return the vaxStyle
     */
    public boolean isVaxStyle() {
        return vaxStyle;
    }

}
