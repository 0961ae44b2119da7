/*
 * Shows one security's prices in two grids: a two-row price grid and a one-row grid below it.
 * setSecSymbol clears both grids and puts the request messages in slots 0 and 1. update then fills
 * cells from each matching SecurityData or PremiumData message, using one shared DPCompare that is
 * colored, given text and written cell by cell. initScreenVariable must load the screen parameters
 * before setShowType rebuilds columns for show type 0 or 1 and the VaxStyle layouts. Projected
 * values blink through a BlinkHighlight thread that callHighlight and callHighlightNew configure
 * and clearHighLight stops.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.BlinkHighlight;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.DPHighlight;
import com.fs.fisweb.base.component.GridHighlight;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.PremiumData;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.data.TSFCData;
import com.fs.fisweb.market.msg.sec_info.A02;
import com.fs.fisweb.market.msg.sec_info.A13;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.Observable;

/**
 * Only one symbol is shown at a time, and all cell writes go through the shared compare object, so
 * update, clear and the highlight methods depend on the current symbol and the last stored
 * secData.
 */
public class GeneralSecurityInfoPanel extends BasePanel {

    /**
     * Two-row price grid. In show type 0, row 0 holds PRIOR, first open, high, ceiling and board
     * lot or five-day average. Row 1 holds close date, second open, low, floor and projected
     * close.
     */
    private ScsGrid ivjSecInfoGrid = null;

    /**
     * Symbol currently shown. update and updateBsctSometimes skip data for any other security.
     */
    private String secSymbol = null;

    /**
     * One-row grid under the price grid. Its columns change with the show type, VaxStyle and the
     * premium, grade and projected-close options.
     */
    private ScsGrid ivjTTFGrid = null;

    /**
     * Single comparator reused for every cell. Each write sets its color with a compare or
     * notCompare call, then its text, then displays it. It is created in initScreenVariable, so it
     * is null before that runs.
     */
    private DPCompare compare;

    /**
     * True when the security has a positive prior close. This flag is passed to getPriceDR when
     * PRIOR is formatted.
     */
    private boolean hasClosed = true;

    /**
     * True once the last sale is positive. It is passed along when high, low and the averages are
     * formatted.
     */
    private boolean hasTraded = true;

    /**
     * Tells whether the open being written is positive. It is set separately for the first and
     * second open within one update.
     */
    private boolean hasOpened = true;

    /**
     * Header effect from the WindowStyle parameter. The default -1 means no effect is applied,
     * because initScreenVariable applies one only when the value is above 0.
     */
    private int winStyle = -1;

    /**
     * Layout selector. Value 1 makes setShowType switch both grids to alternate column sets. Value
     * 0 keeps the built-in columns and lets setSecSymbol manage the A13 request.
     */
    private int showType = 0;

    /**
     * Today's market indicator, fetched during a type 1 non-VaxStyle update to compute the
     * market-share cell.
     */
    private MarketIndicator mi = null;

    /**
     * Baseline 0.00 passed to compareT when the cell being replaced reads as this value.
     */
    private double openStart = 0.00;

    /**
     * Cell writers that track highlighting. The first two work on the price grid, for prices and
     * volumes. The third works on the lower grid for the projected close and its volume.
     */
    protected DPHighlight dpHighlight, dpHighlightVol, dpHighlightCall;

    /**
     * When false, a margin rate of exactly "100" is left out of the grade text.
     */
    boolean ShowMargin100;

    private boolean showSpread = true;

    /**
     * Raw comma-separated flag from the TSFCFlag parameter.
     */
    private String TSFCFlag = "";

    /**
     * Upper-cased fields of TSFCFlag. It stays null while the flag is empty, and then no TSFC part
     * is appended to the grade text.
     */
    private String[] TSFCData = null;

    private char DELIMETER = ',';

    /**
     * Selects the alternate column sets, color comparisons and blinking branches used throughout
     * update.
     */
    private boolean VaxStyle = false;

    /**
     * Highlight entry used only by callHighlight. It is created once and reconfigured on each
     * call.
     */
    private GridHighlight hg = null;

    /**
     * Blink colors used when blinking is not colored by the prior close. initScreenVariable sets
     * both from schema background colors.
     */
    private Color blinkedFg;

    private Color blinkedBg;

    /**
     * Blink delay handed to each highlight. It stays 500 unless BlinkProject is on and the
     * BlinkTime parameter or the global highlight time supplies another value.
     */
    private int blinkedTime = 500;

    /**
     * Blink thread. callHighlightNew keeps its highlights keyed by index 0 for prices and 1 for
     * volumes. callHighlight replaces the thread with a new one.
     */
    private BlinkHighlight bh = null;

    /**
     * Turns on blinking of projected values in layouts that are not VaxStyle.
     */
    private boolean blinkProject;

    private boolean showAvgPrice5Day = false;

    /**
     * Price-grid columns with an AVG-5 header in the fifth column. initScreenVariable applies them
     * when ShowAvgPrice5Day is set.
     */
    private String[] colAvg5Day = {"PRIOR|RIGHT|CENTER|66|false|true|false|VARIABLEWIDTHH",
            "OPEN|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH",
            "HI./LO.|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
            "CE./FL.|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
            "AVG-5|RIGHT|CENTER|59|false|true|false|VARIABLEWIDTH",
            "|RIGHT|CENTER|0|false|true|false|VARIABLEWIDTH"};

    /**
     * Switches the compare calls in update to their Dos variants or to uncompared, fixed colors.
     */
    public boolean ShowColorSameDOS;

    private boolean showPremiumWarrant;

    private boolean ShowGradeMargin;

    /**
     * When set, a projected value is colored by comparing it with the prior close, and its blink
     * swaps that foreground and background.
     */
    private boolean BlinkColorCompareClosePrice = false;

    /**
     * Puts the projected close and its volume into the lower grid of the VaxStyle type 1 layout.
     */
    private boolean showProjectClose;

    private boolean BlinkStart = false;

    private boolean  changeDisplayProjectClose;

    /**
     * Last matching R02 data, stored by update. Both highlight methods read projected values from
     * it.
     */
    private SecurityData secData;

    /**
     * Builds both grids and their highlight helpers right away. Setup that needs the schema waits
     * for initScreenVariable.
     */
    public GeneralSecurityInfoPanel() {
        super();
        initialize();
    }

    /**
     * Blinks one cell with the projected price. If the cell already shows the caller's text,
     * repaint is turned back on and the running blink is kept. Otherwise the old blink is cleared,
     * the text is recomputed from secData and a new BlinkHighlight thread is started. If no R02
     * update has stored secData yet, the dereference throws and the catch only logs.
     */
    public void callHighlight(DPCompare compare,
                              ScsGrid grid,
                              int row, int col, char mkt) {

        // The early return keeps an unchanged projection from restarting its blink on every
        // update.
        if (grid != null && grid.getGridCell(row, col) != null && grid.getGridCell(row, col).equalsIgnoreCase(compare.getText())) {
            setRepaint(true);
            return;
        }

        clearHighLight();

        if (hg == null)
            hg = new GridHighlight();

        try {
            Securities sec = SecuritiesTable.getSecByNumber(secData.getSecNumber());
            compare.setSec(sec);

            // Both pre-open phases show the projected open. Any other status, such as the call
            // market, uses the projected close.
            double price = 0;
            MarketStatus mk = sec.getMkstatus();
            if (mk.isPreOpen1())	// in MKT
                price = secData.getProjectOpen();
            else if (mk.isPreOpen2())	// in ATC
                price = secData.getProjectOpen();
            else							// after MKT
                price = secData.getProjClose();

            // The cell text is replaced with the projection taken from secData, not the text the
            // caller set.
            compare.setText(KnFormat.getPriceDR(price, ' ',
                    sec.getSecType(), sec.getDecInPrice()));

            hg.setText(compare.getText());
            hg.setGrid(grid);
            hg.setFg(compare.getForeground());
            hg.setBg(compare.getBackground());

            // The projected price is picked again so it can be colored against the prior close.
            // The blink then uses the inverted color pair.
            if (isBlinkColorCompareClosePrice()) {
                if (mk.isPreOpen1())	// in MKT
                    price = secData.getProjectOpen();
                else if (mk.isPreOpen2())	// in ATC
                    price = secData.getProjectOpen();
                else							// after MKT
                    price = secData.getProjClose();

                if (isVaxStyle())
                    compare.compareAUCTIONVax(price, compare.getSecurity().getClosePrice(), false);
                else
                    compare.compareAUCTION(price, compare.getSecurity().getClosePrice(), false);
                // Blink foreground and background are the comparison colors swapped.
                hg.setBlinkFg(compare.getBackground());
                hg.setBlinkBg(compare.getForeground());
            } else {
                hg.setBlinkFg(blinkedFg);
                hg.setBlinkBg(blinkedBg);
            }

            // The mark character is passed on as the highlight's market status.
            hg.setRow(row);
            hg.setColoum(col);
            hg.setMkStatus(mkt);
            hg.setTime_delay(blinkedTime);

            // A new thread is made on every call. The previous one was handled by clearHighLight
            // above.
            bh = new BlinkHighlight();
            bh.setHighlightObj(hg);
            bh.start();

            setRepaint(true);
        } catch (Exception e) {
            IFisSystem.println("Exception at CallHighlight");
            IFisSystem.println(e);
        }
    }

    /**
     * Updates or adds the blink entry stored under index in the shared BlinkHighlight, but does
     * not start the thread; callers start it. Repeated calls with one index reuse one
     * GridHighlight, so a new value replaces the old one instead of adding another blinking cell.
     * If secData is still null, the call throws and is only logged.
     */
    public void callHighlightNew(DPCompare compare, ScsGrid grid, int row, int col,
                                 char mkt, int index) {

        try {
            Securities sec = SecuritiesTable.getSecByNumber(secData.getSecNumber());
            compare.setSec(sec);

            // Only row 0, column 2 is formatted as a volume, passing 9 in VaxStyle and 7
            // otherwise. Every other position gets a projected price, so a caller's text for any
            // other cell is overwritten.
            if (row == 0 && col == 2) {
                long vol = 0;
                MarketStatus mk = sec.getMkstatus();
                if (mk.isPreOpen1())    // in MKT
                    vol = secData.getProjectVol();
                else if (mk.isPreOpen2())  // in ATC
                    vol = secData.getProjectVol();
                else                     // after MKT
                    vol = secData.getProjCloseVol();

                // The projected volume is used in either pre-open phase, and the projected close
                // volume otherwise.
                compare.setText(KnFormat.getDtoS2(vol, (isVaxStyle()) ? 9 : 7));    // Set Project Vol.
            } else {
                double price = 0;
                MarketStatus mk = sec.getMkstatus();
                if (mk.isPreOpen1())    // in MKT
                    price = secData.getProjectOpen();
                else if (mk.isPreOpen2())  // in ATC
                    price = secData.getProjectOpen();
                else                     // after MKT
                    price = secData.getProjClose();

                compare.setText(KnFormat.getPriceDR(price, ' ', sec.getSecType(), sec.getDecInPrice()));
            }

            GridHighlight gh = null;
            Integer indexObj = new Integer(index);



            // A BlinkHighlight is created if missing and marked active before its entries change.
            if (bh == null) bh = new BlinkHighlight();
            bh.setHighlight(true);

            // Looking up by index keeps one entry per highlighted cell across updates.
            if (bh.getHashGridH().containsKey(indexObj)) {
                gh = (GridHighlight) bh.getHashGridH().get(indexObj);
            } else {
                gh = new GridHighlight();
                bh.getHashGridH().put(indexObj, gh);

            }

            // The entry takes the text, grid and comparison colors that are current at this point.
            gh.setText(compare.getText());
            gh.setGrid(grid);
            gh.setFg(compare.getForeground());
            gh.setBg(compare.getBackground());

            // As in callHighlight, the projection is colored against the prior close, and the
            // blink uses the inverted pair.
            if (isBlinkColorCompareClosePrice()) {
                double price = 0;
                MarketStatus mk = compare.getSecurity().getMkstatus();

                if (mk.isPreOpen1())     // in MKT
                    price = secData.getProjectOpen();
                else if (mk.isPreOpen2())		// in ATC
                    price = secData.getProjectOpen();
                else 							// after MKT
                    price = secData.getProjClose();

                if (isVaxStyle())
                    compare.compareAUCTIONVax(price, compare.getSecurity().getClosePrice(), false);
                else
                    compare.compareAUCTION(price, compare.getSecurity().getClosePrice(), false);
                gh.setBlinkFg(compare.getBackground());
                gh.setBlinkBg(compare.getForeground());
            } else {
                gh.setBlinkFg(blinkedFg);
                gh.setBlinkBg(blinkedBg);
            }

            // Position, mark and delay are stored on the entry, and the running thread picks them
            // up.
            gh.setRow(row);
            gh.setColoum(col);
            gh.setMkStatus(mkt);
            gh.setTime_delay(blinkedTime);

            setRepaint(true);
        } catch (Exception e) {
            IFisSystem.println("GeneralSecurityInfoPanel Exception : callHighlightNew");
            IFisSystem.println(e);
        }
    }

    /**
     * Accepts cancelling for every message slot.
     */
    protected boolean checkCancelMessage(int index, MessageBase msob) {
        return true;
    }

    /**
     * Accepts requests for every message slot.
     */
    protected boolean checkRequestMessage(int index, MessageBase msob) {
        return true;
    }

    /**
     * Blanks both grids with painting paused. Repaint is turned back on at the end even if a step
     * throws, since the catch only logs.
     */
    public void clear() {
        setRepaint(false);
        try {
            // Resets the cells tracked by the highlight helpers: first open, second open,
            // projected close, the open volumes, and the lower grid's projected close.
            dpHighlight.clearField(0, 1);	// O1
            dpHighlight.clearField(1, 1);  // O2
            dpHighlight.clearField(1, 4);   //  Project Close
            dpHighlightVol.clearField(0, 2);
            dpHighlightVol.clearField(1, 2);
            dpHighlightVol.clearField(0, 2);

            dpHighlightCall.clearField(0, 1);

            // Stops any blink before the cells go back to plain colors, so the thread does not
            // recolor them afterwards.
            clearHighLight();
            // Every price-grid cell gets the grid's own colors and no text.
            for (int y = 0; y < getSecInfoGrid().getNumberOfRows(); y++) {
                for (int x = 0; x < getSecInfoGrid().getNumberOfColumns(); x++) {
                    getSecInfoGrid().setCellBackColor(y, x, getSecInfoGrid().getBackground());
                    getSecInfoGrid().setCellForeColor(y, x, getSecInfoGrid().getForeground());
                    getSecInfoGrid().setGridCell(y, x, null);
                }
            }
            // Only show type 0 wipes every cell of the lower grid.
            switch (getShowType()) {
                case 0:
                    for (int y = 0; y < getTTFGrid().getNumberOfRows(); y++) {
                        for (int x = 0; x < getTTFGrid().getNumberOfColumns(); x++) {
                            getTTFGrid().setCellBackColor(y, x, getTTFGrid().getBackground());
                            getTTFGrid().setCellForeColor(y, x, getTTFGrid().getForeground());
                            getTTFGrid().setGridCell(y, x, null);
                        }
                    }
                    break;
            }
            // initScreenVariable writes labels into odd columns, so only value cells are cleared
            // here. For example, in type 1 non-VaxStyle, columns 0, 2 and 4 lose their values
            // while LOT at 1 and MKT at 3 stay.
            if (getShowType() == 0 || getShowType() == 1) {
                if (isShowGradeMargin() || isShowProjectClose()) {
                    getTTFGrid().setGridCell(0, 2, null);
                    getTTFGrid().setGridCell(0, 3, null);
                } else {
                    if (isVaxStyle() && isShowPremiumWarrant()) getTTFGrid().setGridCell(0, 3, null);
                    for (int x = 0; x < getTTFGrid().getNumberOfColumns(); x += 2)
                        getTTFGrid().setGridCell(0, x, null);
                }
            }
        } catch (Exception e) {
            IFisSystem.println("Catch Exception in GeneralSecurityInfoPanel : clear");
        }
        setRepaint(true);
    }

    /**
     * Stops the blink thread and returns its cells to default colors. It does nothing unless
     * VaxStyle or BlinkProject is set and the thread is alive. It is synchronized on the panel, so
     * two callers cannot tear the thread down at once.
     */
    public synchronized void clearHighLight() {
        if (isVaxStyle() || isBlinkProject()) {
            try {
                if (bh != null && bh.isAlive()) {

                    if (bh.getHashGridH() != null) {
                        if (bh.getHashGridH().size() > 0) {
                            // Entries are fetched by Integer keys 0 to size-1. These match the
                            // indexes 0 and 1 that update passes to callHighlightNew.
                            GridHighlight[] highObj = new GridHighlight[bh.getHashGridH().size()];

                            for (int i = 0; i < bh.getHashGridH().size(); i++) {
                                highObj[i] = (GridHighlight) bh.getHashGridH().get(new Integer(i));
                            }

                            bh.setHighlight(false);
                            bh.toDefaultColor(highObj);

                            try {
                                bh.stop();
                            } catch (Exception ex) {
                                IFisSystem.println("GeneralSecurityInfoPanel Exception : clearHighligh : stop");
                                IFisSystem.println(ex);
                            }
                        }
                    } else {
                        // Without an entry table, the thread's default-color reset is used
                        // instead.
                        bh.toDefaultColor();
                        bh.setHighlight(false);
                    }
                }
            } catch (Exception ex) {
                IFisSystem.println("GeneralSecurityInfoPanel Exception : clearHighlight");
                IFisSystem.println(ex);
            }
        }
    }

    /**
     * Builds the dynamic-data request for the symbol's security number. It returns null when
     * SecuritiesTable does not know the symbol, and setSecSymbol stores that null in slot 0 as is.
     */
    private A02 generateA02(String secSymbol) {
        Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
        if (sec != null) {
            long secNumber = sec.getSecNumber();
            A02 a02 = new A02(getScreen());
            a02.setSecurNo(secNumber);

            a02.setRequestDynamic();
            return a02;
        } else {
            return null;
        }
    }

    /**
     * Builds the request whose replies arrive in update as R13 premium data. The existence check
     * reads the field, which setSecSymbol has already set to this same symbol.
     */
    private A13 generateA13(String secSymbol) {
        Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());

        if (sec != null) {
            A13 a13 = new A13(getScreen(), secSymbol);
            a13.setRequestDynamic();
            return a13;
        } else {
            return null;
        }
    }

    /**
     * Created on first call. The grid is disabled for input and has two rows, and its font resizes
     * with the cells. A setup failure is printed and whatever was built is returned.
     */
    public ScsGrid getSecInfoGrid() {
        if (ivjSecInfoGrid == null) {
            try {
                ivjSecInfoGrid = new com.torrenix.awt.ScsGrid();
                ivjSecInfoGrid.setName("SecInfoGrid");
                ivjSecInfoGrid.setColumnAllowResize(true);

                // The first field of each setting is the header text. The fifth column has no
                // title unless colAvg5Day or a type 1 set replaces these settings.
                String[] ivjLocal41columnSettings = {"PRIOR|RIGHT|CENTER|66|false|true|false|VARIABLEWIDTHH",
                        "OPEN|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH",
                        "HI./LO.|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
                        "CE./FL.|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
                        "|RIGHT|CENTER|59|false|true|false|VARIABLEWIDTH",
                        "|RIGHT|CENTER|0|false|true|false|VARIABLEWIDTH"};

                ivjSecInfoGrid.setColumnSettings(ivjLocal41columnSettings);
                ivjSecInfoGrid.setLocation(0, 0);
                ivjSecInfoGrid.setEnabled(false);
                ivjSecInfoGrid.setNumberOfRows(2);
                ivjSecInfoGrid.setGridTextFontAutoResize(true);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSecInfoGrid;
    }

    public String getSecSymbol() {
        return secSymbol;
    }

    public int getShowType() {
        return showType;
    }

    public String getTSFCFlag() {
        return TSFCFlag;
    }

    /**
     * Created on first call. It has one row and no header, and it is placed 60 pixels down so it
     * sits under the price grid.
     */
    public ScsGrid getTTFGrid() {
        if (ivjTTFGrid == null) {
            try {
                ivjTTFGrid = new com.torrenix.awt.ScsGrid();
                ivjTTFGrid.setName("TTFGrid");
                // In show type 0, update writes the SETAvg value to column 0, TTF room and current
                // to 1 and 2, and par to 3. Premium data instead puts its label and value in 1 and
                // 2.
                String[] ivjLocal37columnSettings = {"setAvg|RIGHT|CENTER|66|false|true|false|VARIABLEWIDTH",
                        "ttfRoom|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
                        "ttfCurrent|CENTER|CENTER|88|false|true|false|VARIABLEWIDTH",
                        "par|RIGHT|CENTER|48|false|true|false|VARIABLEWIDT",
                        "par|RIGHT|CENTER|5|false|true|false|VARIABLEWIDT",
                        "|RIGHT|CENTER|0|false|true|false|VARIABLEWIDT"};
                ivjTTFGrid.setColumnSettings(ivjLocal37columnSettings);
                ivjTTFGrid.setNumberOfRows(1);
                ivjTTFGrid.setColumnAllowResize(true);
                ivjTTFGrid.setLocation(0, 60);
                ivjTTFGrid.setEnabled(false);
                ivjTTFGrid.setShowHeader(false);
                ivjTTFGrid.setGridTextFontAutoResize(false);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTTFGrid;
    }

    public int getWinStyle() {
        return winStyle;
    }

    /**
     * Prints the stack trace to standard output. Callers carry on afterwards.
     */
    private void handleException(Throwable exception) {
        exception.printStackTrace(System.out);
    }

    /**
     * Consumes no key presses.
     */
    public boolean handleKeyPressed(KeyEvent e) {
        return false;
    }

    /**
     * Starts at a fixed 320 by 197. resize later fits the panel to the grids.
     */
    private void initialize() {
        try {
            setName("GeneralSecurityInfoPanel");
            setSize(320, 197);
            add(getSecInfoGrid(), getSecInfoGrid().getName());
            add(getTTFGrid(), getTTFGrid().getName());

        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
        // The helpers are created outside the try, so they exist even if adding a grid failed.
        dpHighlight = new DPHighlight(getSecInfoGrid());
        dpHighlightVol = new DPHighlight(getSecInfoGrid());
        dpHighlightCall = new DPHighlight(getTTFGrid());

        // Two message slots are used: slot 0 for A02 and slot 1 for A13, as filled by
        // setSecSymbol.
        setMessageListSize(2);
    }

    /**
     * Needs the screen and schema. Parameters are loaded first because setShowType and the label
     * choices below read VaxStyle and the display options.
     */
    protected void initScreenVariable() {
        compare = new DPCompare(getSchema());
        getSecInfoGrid().setHeaderBackground(getBackground("TITLE1"));
        getSecInfoGrid().setHeaderColor(getForeground("TITLE1"));

        manageParameters();
        // The current show type is applied again so its column sets match the parameters just
        // loaded.
        setShowType(showType);

        // Fixed labels in the lower grid for type 1: LOT and MKT beside their values, or CALL
        // ahead of the projected close in VaxStyle.
        if (getShowType() == 1) {
            if (isVaxStyle() == false) {
                compare.displayTextField(getTTFGrid(), "LOT", 0, 1,
                        getForeground("BASE1"),
                        getBackground("BASE1"));
                compare.displayTextField(getTTFGrid(), "MKT", 0, 3,
                        getForeground("BASE1"),
                        getBackground("BASE1"));
            } else if (isShowProjectClose()) {
                compare.displayTextField(getTTFGrid(), "CALL", 0, 0,
                        getForeground("BASE1"),
                        getBackground("BASE1"));
            } else if (!isShowPremiumWarrant() && !isShowGradeMargin() && !isShowProjectClose()) {
                compare.displayTextField(getTTFGrid(), "LOT", 0, 1,
                        getForeground("BASE1"),
                        getBackground("BASE1"));
                compare.displayTextField(getTTFGrid(), "MKT", 0, 3,
                        getForeground("BASE1"),
                        getBackground("BASE1"));
            }
        }

        // In VaxStyle, the lower grid is hidden unless premium warrants are shown. It is made
        // visible again for grade/margin or the projected close.
        if (isVaxStyle()) {
            if (!isVaxStyle() || !isShowPremiumWarrant()) getTTFGrid().setVisible(false);
            if (isShowGradeMargin() || isShowProjectClose()) getTTFGrid().setVisible(true);
            blinkedBg = getBackground("BACK5");
            // Both blink colors come from schema backgrounds and are used only when blinking is
            // not colored by the prior close.
            blinkedFg = getBackground("BACK2");

        } else if (isBlinkProject()) {
            blinkedBg = getBackground("BACK5");
            blinkedFg = getBackground("BACK2");
        }

        // The default -1 skips this step.
        if (getWinStyle() > 0) {
            getSecInfoGrid().setHeaderEffect(getWinStyle());
            getSecInfoGrid().refresh();
        }

        // This runs after setShowType, so the five-day columns replace the type 1 price-grid
        // columns as well.
        if (isShowAvgPrice5Day()) {
            getSecInfoGrid().setColumnSettings(colAvg5Day);
            getSecInfoGrid().refresh();
        }
    }

    public boolean isBlinkColorCompareClosePrice() {
        return BlinkColorCompareClosePrice;
    }

    public boolean isBlinkProject() {
        return blinkProject;
    }

    public boolean isChangeDisplayProjectClose() {
        return changeDisplayProjectClose;
    }

    public boolean isShowAvgPrice5Day() {
        return showAvgPrice5Day;
    }

    public boolean isShowColorSameDOS() {
        return ShowColorSameDOS;
    }

    public boolean isShowGradeMargin() {
        return ShowGradeMargin;
    }

    public boolean isShowPremiumWarrant() {
        return showPremiumWarrant;
    }

    public boolean isShowProjectClose() {
        return showProjectClose;
    }

    public boolean isShowSpread() {
        return showSpread;
    }

    public boolean isVaxStyle() {
        return VaxStyle;
    }

    /**
     * Opens the panel alone in a frame and exits the JVM when the window closes.
     */
    public static void main(String[] args) {
        try {
            java.awt.Frame frame = new java.awt.Frame();
            GeneralSecurityInfoPanel aGeneralSecurityInfoPanel;
            aGeneralSecurityInfoPanel = new GeneralSecurityInfoPanel();
            frame.add("Center", aGeneralSecurityInfoPanel);
            frame.setSize(aGeneralSecurityInfoPanel.getSize());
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

    /**
     * Each value is read from the screen properties, with the current field as the default, so
     * keys that are absent keep earlier values. ChangeDisplayProjectClose is read last and, when
     * true, also turns showProjectClose on.
     */
    private void manageParameters() {
        setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
        ShowMargin100 = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowMargin100", false);
        setShowSpread(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowSPD", isShowSpread()));
        setTSFCFlag(Parameter.getParameterString(getScreen().getPropertiesScreen(), "TSFCFlag", getTSFCFlag()));
        setVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "VaxStyle", isVaxStyle()));
        setBlinkProject(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "BlinkProject", isBlinkProject()));
        if (isBlinkProject()) {
            // BlinkTime is read only when BlinkProject is on and falls back to the global
            // highlight time. Otherwise blinkedTime keeps its default of 500.
            blinkedTime = Parameter.getParameterInt(getScreen().getPropertiesScreen(), "BlinkTime", IFisScreenParameter.getSelf().getHighlightTime());
        }
        setShowAvgPrice5Day(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowAvgPrice5Day", isShowAvgPrice5Day()));
        setShowPremiumWarrant(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "showPremiumWarrant", isShowPremiumWarrant()));
        setShowGradeMargin(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowGradeMargin", isShowGradeMargin()));
        setBlinkColorCompareClosePrice(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "BlinkColorCompareClosePrice", isBlinkColorCompareClosePrice()));
        setChangeDisplayProjectClose(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ChangeDisplayProjectClose", isChangeDisplayProjectClose()));
    }

    public void reorganizedGrid() {
        String[] ivjLocal41columnSettings = {"PRIOR|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTHH",
                "OPEN|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH",
                "HI./LO.|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
                "CE./FL.|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
                "|RIGHT|CENTER|59|false|true|false|VARIABLEWIDTH",
                "|RIGHT|CENTER|0|false|true|false|VARIABLEWIDTH"};
    }

    /**
     * Uses the width of the price grid and the combined height of both grids stacked.
     */
    public void resize() {
        setSize(getSecInfoGrid().getSize().width, getSecInfoGrid().getSize().height + getTTFGrid().getSize().height);
    }

    public void setBlinkColorCompareClosePrice(boolean newBlinkColorCompareClosePrice) {
        BlinkColorCompareClosePrice = newBlinkColorCompareClosePrice;
    }

    public void setBlinkProject(boolean newBlinkProject) {
        blinkProject = newBlinkProject;
    }

    /**
     * True also turns showProjectClose on. False leaves showProjectClose unchanged.
     */
    public void setChangeDisplayProjectClose(boolean newChangeDisplayProjectClose) {
        changeDisplayProjectClose = newChangeDisplayProjectClose;
        if (changeDisplayProjectClose) {
            setShowProjectClose(true);
        }
    }

    /**
     * Calls in pairs, false then true, let a batch of cell writes paint once.
     */
    public void setRepaint(boolean r) {
        getSecInfoGrid().setRepaint(r);
        getTTFGrid().setRepaint(r);
    }

    /**
     * A symbol equal to the current one, as judged by Compare.symbolEquals, is ignored.
     */
    public void setSecSymbol(String newSecSymbol) {
        if (Compare.symbolEquals(secSymbol, newSecSymbol)) return;

        IFisSystem.println("GennaralSec.setSecSymbol= " + newSecSymbol);
        BlinkStart = true;
        // The grids are cleared before the field changes, so no values of the old symbol remain.
        // Slot 0 then gets an A02 request, or null for an unknown symbol.
        clear();
        secSymbol = newSecSymbol;
        changeMessage(0, generateA02(secSymbol));

        // Slot 1 is managed only in show type 0. A foreign symbol gets an A13 request; any other
        // symbol empties the slot, so no premium data is requested for it.
        if (getShowType() == 0) {
            setSendRequestMessage(true);
            if (SecurityFunction.isForeign(secSymbol)) {
                changeMessage(1, generateA13(secSymbol));
            } else {
                changeMessage(1, null);
            }
            setSendRequestMessage(false);
        }
    }

    public void setShowAvgPrice5Day(boolean newShowAvgPrice5Day) {
        showAvgPrice5Day = newShowAvgPrice5Day;
    }

    public void setShowColorSameDOS(boolean newShowColorSameDOS) {
        ShowColorSameDOS = newShowColorSameDOS;
    }

    public void setShowGradeMargin(boolean newShowGradeMargin) {
        ShowGradeMargin = newShowGradeMargin;
    }

    public void setShowPremiumWarrant(boolean newShowPremiumWarrant) {
        showPremiumWarrant = newShowPremiumWarrant;
    }

    public void setShowProjectClose(boolean newShowProjectClose) {
        showProjectClose = newShowProjectClose;
    }

    public void setShowSpread(boolean newShowSpread) {
        showSpread = newShowSpread;
    }

    /**
     * Only 1 changes the layout. Any other value is just stored and the current columns stay. For
     * 1, both grids get new columns and the panel is resized to fit them.
     */
    public void setShowType(int newShowType) {
        showType = newShowType;

        if (getShowType() == 1) {
            if (isVaxStyle()) {
                // VaxStyle type 1 splits high and low into columns 3 and 4 and adds OP/CL VOL at
                // column 2. callHighlightNew treats row 0 of that column as a volume.
                String[] newSecInfoGrigSettings1 = {"PRIOR|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTHH",
                        "OPEN|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
                        "OP/CL VOL|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
                        "HIGH|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
                        "LOW|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
                        "|RIGHT|CENTER|0|false|true|false|VARIABLEWIDTH",
                        "|RIGHT|CENTER|2|false|true|false|VARIABLEWIDTH"};
                // A refresh follows so the new columns take effect.
                getSecInfoGrid().setColumnSettings(newSecInfoGrigSettings1);
            } else {
                String[] newSecInfoGrigSettings2 = {"PRIOR|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTHH",
                        "OPEN|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
                        "HI./LO.|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
                        "AVG.|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
                        "|RIGHT|CENTER|0|false|true|false|VARIABLEWIDTH",
                        "|RIGHT|CENTER|5|false|true|false|VARIABLEWIDTH"};

                getSecInfoGrid().setColumnSettings(newSecInfoGrigSettings2);
            }
            getSecInfoGrid().refresh();

            String[] newTTFGridSettings = null;
            // Warrent and Premium
            if (isVaxStyle() && isShowPremiumWarrant()) {
                newTTFGridSettings = new String[]{"|LEFT|CENTER|22|false|true|false|VARIABLEWIDTH",
                        "|LEFT|CENTER|108|false|true|false|VARIABLEWIDTH",
                        "|CENTER|CENTER|0|false|true|false|VARIABLEWIDTH",
                        "|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH",
                        "|CENTER|CENTER|33|false|true|false|VARIABLEWIDTH",
                        "|CENTER|CENTER|56|false|true|false|VARIABLEWIDTH"};

            } else if (isVaxStyle() && (isShowGradeMargin() || isShowProjectClose())) {
                newTTFGridSettings = new String[]{"PRIOR|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTHH",
                        "OPEN|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
                        "HIGH|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
                        "LOW|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
                        "|RIGHT|CENTER|0|false|true|false|VARIABLEWIDTH",
                        "|RIGHT|CENTER|5|false|true|false|VARIABLEWIDTH"};
            } else {
                //SETAvg / LOT(Lot_Dat) / MKT
                newTTFGridSettings = new String[]{"setAvg|RIGHT|CENTER|68|false|true|false|VARIABLEWIDTH",
                        "LOT|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH",
                        "LOT_DAT|RIGHT|CENTER|38|false|true|false|VARIABLEWIDTH",
                        "MKT|RIGHT|CENTER|48|false|true|false|VARIABLEWIDT",
                        "%MKT|RIGHT|CENTER|68|false|true|false|VARIABLEWIDT",
                        "|RIGHT|CENTER|5|false|true|false|VARIABLEWIDT"};
            }

            getTTFGrid().setColumnSettings(newTTFGridSettings);
            getTTFGrid().refresh();

            // The panel is sized to the new grid sizes only after both refreshes.
            resize();
        }
    }

    /**
     * Splits the upper-cased flag on commas into TSFCData; for example "a,b" gives the fields "A"
     * and "B". An empty flag leaves TSFCData as it was, which starts as null. A null argument
     * throws.
     */
    public void setTSFCFlag(String newTSFCFlag) {
        TSFCFlag = newTSFCFlag;
        if (!TSFCFlag.equalsIgnoreCase("")) {
            String[] fields = FieldsList.list(newTSFCFlag.toUpperCase(), DELIMETER);
            int count = 0;
            if (fields.length >= 1) {
                TSFCData = new String[fields.length];
                for (; count < fields.length; count++) {
                    TSFCData[count] = fields[count];
                } //End for
            } //End if
        }
    }

    public void setVaxStyle(boolean newVaxStyle) {
        VaxStyle = newVaxStyle;
    }

    public void setWinStyle(int newWinStyle) {
        winStyle = newWinStyle;
    }

    /**
     * Handles one market message. A SecurityData R02 for the shown symbol repaints the price
     * cells, and a PremiumData R13 fills the premium cells. Either parse may give null. Nothing is
     * drawn when the shown symbol is not in SecuritiesTable.
     */
    public void update(Observable msg) {
        SecurityData sd = SecurityData.parse(msg);
        PremiumData pd = PremiumData.parse(msg);
        Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());

        if (sec == null) return;

        MarketStatus mk = sec.getMkstatus();

        if (sd != null) {
            // Only R02 subtypes 3, 4, 7, 8 and 9 for the shown security pass. Any other
            // SecurityData returns at once, which also skips the premium step below.
            if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") &&
                    (sd.getLastUpdatedMsgSubType() == 3 ||
                            sd.getLastUpdatedMsgSubType() == 4 ||
                            sd.getLastUpdatedMsgSubType() == 7 ||
                            sd.getLastUpdatedMsgSubType() == 8 ||
                            sd.getLastUpdatedMsgSubType() == 9) &&

                    (sec != null && sd.getSecNumber() == sec.getSecNumber())) {

                compare.setSec(sec);
                IFisSystem.println("GennaralSec SecurityData R02 Type=" + sd.getLastUpdatedMsgSubType() + " Hi= " + sd.getHigh() +
                        " Low= " + sd.getLow());

                // Stored for callHighlight and callHighlightNew, which read the projections from
                // it.
                this.secData = sd;

                // Painting is paused for the whole batch and resumed after the try, even after an
                // exception.
                setRepaint(false);

                try {

                    // Both flags are recomputed on every matching update and steer how getPriceDR
                    // formats prices.
                    hasClosed = sec.getClosePrice() > 0;
                    hasTraded = sd.getLastSale() > 0;

                    // PRIOR is shown without comparison coloring, or in FORE10 when the Dos
                    // coloring is on.
                    compare.notCompare();    // Close_Date and PRIOR
                    if (isShowColorSameDOS()) {
                        compare.setColor("FORE10");
                    }

                    compare.setText(KnFormat.getPriceDR(sec.getClosePrice(), ' ', hasClosed,
                            sec.getSecType(), sec.getDecInPrice()));   // PRIOR
                    compare.displayField(getSecInfoGrid(), 0, 0);

                    // The close date sits under PRIOR only in layouts that are not VaxStyle, and
                    // only when a prior close exists.
                    if (!isVaxStyle() && hasClosed) {
                        compare.setColor("FORE7");
                        compare.setDate(sec.getCloseDate());
                        compare.displayField(getSecInfoGrid(), 1, 0);
                    } // Close_Date

                    double Open1 = sd.getOpen1st();
                    long OpenVol1 = sd.getOpen1Vol();

                    // In the first pre-open phase, the first-open cell shows the projection and
                    // its volume instead of the actual first open.
                    if (mk.isPreOpen1()) {    // in MKT
						Open1 = sd.getProjectOpen();
						OpenVol1 = sd.getProjectVol();
					}

                    // The open cells change only on subtype 3. The other subtypes refresh high,
                    // low and the cells after them.
                    if (sd.getLastUpdatedMsgSubType() == 3) {

                        // The flag tests the actual first open, not the projection that may have
                        // been put into Open1.
                        hasOpened = sd.getOpen1st() > 0;

                        if (isShowColorSameDOS() == false) {
                            // The color comes from a comparison with the prior close when blinking
                            // is colored that way. During pre-open it comes from the change
                            // against the number now in the cell. Otherwise it is the change
                            // against the prior close.
                            if (isBlinkColorCompareClosePrice()) {
                                if (isVaxStyle())
                                    compare.compareAUCTIONVax(Open1, sec.getClosePrice(), false);
                                else
                                    compare.compareAUCTION(Open1, sec.getClosePrice(), false);
                            } else if (mk.isPreOpen1()) {		// in MKT
                                if (KnFormat.stringToDouble(getSecInfoGrid().getGridCell(0, 1)) == openStart)
                                    compare.compareT(Open1, openStart);
                                else
                                    compare.compareT(Open1, KnFormat.stringToDouble(getSecInfoGrid().getGridCell(0, 1)));
                            } else {
                                compare.compareU(Open1, sec.getClosePrice());
                            }
                        } else {
                            compare.compareUDos(Open1, sec.getClosePrice(), false);
                        }

                        compare.setText(KnFormat.getPriceDR(Open1, ' ', hasOpened, sec.getSecType(), sec.getDecInPrice()));

                        // A positive projection blinks as entry 0 in VaxStyle or BlinkProject, or
                        // otherwise goes through dpHighlight. A zero projection stops the blink
                        // and empties the cell. Outside pre-open, the actual first open goes
                        // through dpHighlight.
                        if (mk.isPreOpen1()) {    // in MKT
                            if (sd.getProjectOpen() > 0) {
                                if (isVaxStyle()) {
                                    if (bh == null || !bh.isAlive()) bh = new BlinkHighlight();
                                    callHighlightNew(compare, getSecInfoGrid(), 0, 1, 'P', 0);
                                    // In VaxStyle the thread is started here only for type 0. In
                                    // type 1, the volume step below starts it.
                                    if (getShowType() == 0 && !bh.isAlive()) bh.start();

                                } else if (isBlinkProject()) {
                                    if (bh == null || !bh.isAlive()) bh = new BlinkHighlight();
                                    callHighlightNew(compare, getSecInfoGrid(), 0, 1, 'P', 0);
                                    if (!bh.isAlive()) bh.start();
                                } else {
                                    dpHighlight.displayField(compare, 0, 1);
                                }
                            } else {
                                clearHighLight();
                                getSecInfoGrid().setGridCell(0, 1, null);
                            }
                        } else {
                            dpHighlight.displayField(compare, 0, 1);
                        }

                        // VaxStyle type 1 shows the first-open volume at column 2, blinking as
                        // entry 1 while a projected volume exists.
                        if (isVaxStyle() && getShowType() == 1) {
                            compare.setText(KnFormat.getDtoS2(OpenVol1, 7));

                            if (mk.isPreOpen1()) {    // in MKT
                                if (sd.getProjectVol() > 0) {
                                    callHighlightNew(compare, getSecInfoGrid(), 0, 2, 'P', 1);
                                    try {
                                        if (!bh.isAlive()) bh.start();
                                    } catch (Exception ex) {
                                    }

                                } else {
                                    clearHighLight();
                                    getSecInfoGrid().setGridCell(0, 2, null);
                                }
                            } else {
                                dpHighlightVol.displayField(compare, 0, 2);
                            }
                        }

                        // The second open mirrors the first. It uses the projection during the
                        // second pre-open phase and row 1 of the grid.
                        double Open2 = sd.getOpen2nd();
                        long OpenVol2 = sd.getOpen2Vol();

                        if (mk.isPreOpen2()) {
                            Open2 = sd.getProjectOpen();
                            OpenVol2 = sd.getProjectVol();

                        }

                        if (isShowColorSameDOS() == false) {
                            if (isBlinkColorCompareClosePrice()) {
                                if (isVaxStyle())
                                    compare.compareAUCTIONVax(Open2, sec.getClosePrice(), false);
                                else
                                    compare.compareAUCTION(Open2, sec.getClosePrice(), false);
                            } else if (mk.isPreOpen2()) {		// in ATC
                                if (KnFormat.stringToDouble(getSecInfoGrid().getGridCell(1, 1)) == openStart)
                                    compare.compareT(Open2, openStart);
                                else
                                    compare.compareT(Open2, KnFormat.stringToDouble(getSecInfoGrid().getGridCell(1, 1)));
                            } else {
                                compare.compareU(Open2, sec.getClosePrice());
                            }
                        } else {
                            compare.compareUDos(Open2, sec.getClosePrice(), false);
                        }

                        // Unlike the first open, this flag follows the value shown, projection
                        // included.
                        hasOpened = Open2 > 0;

                        compare.setText(KnFormat.getPriceDR(Open2, ' ', hasOpened, sec.getSecType(), sec.getDecInPrice()));

                        if (mk.isPreOpen2()) {
                            if (sd.getProjectOpen() > 0) {
                                if (isVaxStyle()) {
                                    if (bh == null || !bh.isAlive()) bh = new BlinkHighlight();

                                    callHighlightNew(compare, getSecInfoGrid(), 1, 1, 'P', 0);
                                    if (getShowType() == 0 && !bh.isAlive()) bh.start();

                                } else if (isBlinkProject()) {
                                    if (bh == null || !bh.isAlive()) bh = new BlinkHighlight();
                                    callHighlightNew(compare, getSecInfoGrid(), 1, 1, 'P', 0);
                                    if (!bh.isAlive()) bh.start();

                                } else {
                                    dpHighlight.displayField(compare, 1, 1);
                                }
                            } else {
                                clearHighLight();
                                getSecInfoGrid().setGridCell(1, 1, null);
                            }
                        } else {
                            dpHighlight.displayField(compare, 1, 1);
                        }

                        // The second-open volume goes to row 1, column 2 in VaxStyle type 1, and
                        // blinks as entry 1 during the second pre-open phase.
                        if (isVaxStyle() && getShowType() == 1) {
                            compare.setText(KnFormat.getDtoS2(OpenVol2, 7));
                            if (mk.isPreOpen2()) {	// in ATC
                                if (sd.getProjectVol() > 0) {
                                    callHighlightNew(compare, getSecInfoGrid(), 1, 2, 'P', 1);
                                    try {
                                        if (!bh.isAlive()) bh.start();
                                    } catch (Exception ex) {
                                    }

                                } else {
                                    clearHighLight();
                                    getSecInfoGrid().setGridCell(1, 2, null);
                                }
                            } else {
                                dpHighlightVol.displayField(compare, 1, 2);
                            }
                        }
                    }

                    // VaxStyle compares high and low with the prior close through compareTVax. In
                    // type 1 it places them at columns 3 and 4 of row 0. Other layouts put high at
                    // (0, 2) and low at (1, 2).
                    if (isVaxStyle()) {
                        compare.compareTVax(sd.getHigh(), sec.getClosePrice(), false);
                        compare.setText(KnFormat.getPriceDR(sd.getHigh(), ' ', hasTraded, sec.getSecType(), sec.getDecInPrice()));

                        if (getShowType() == 1) {
                            compare.displayField(getSecInfoGrid(), 0, 3);
                        } else {
                            compare.displayField(getSecInfoGrid(), 0, 2);
                        }
                    } else {
                        if (isShowColorSameDOS()) {
                            compare.compareUDos(sd.getHigh(), sec.getClosePrice(), false);
                        } else {
                            compare.compareU(sd.getHigh(), sec.getClosePrice());
                        }
                        compare.setText(KnFormat.getPriceDR(sd.getHigh(), ' ', hasTraded, sec.getSecType(), sec.getDecInPrice()));
                        compare.displayField(getSecInfoGrid(), 0, 2);
                    }

                    if (isVaxStyle()) {
                        compare.compareTVax(sd.getLow(), sec.getClosePrice(), false);
                        compare.setText(KnFormat.getPriceDR(sd.getLow(), ' ', hasTraded, sec.getSecType(), sec.getDecInPrice()));

                        if (getShowType() == 1) {
                            compare.displayField(getSecInfoGrid(), 0, 4);
                        } else {
                            compare.displayField(getSecInfoGrid(), 1, 2);
                        }
                    } else {
                        if (isShowColorSameDOS()) {
                            compare.compareUDos(sd.getLow(), sec.getClosePrice(), false);
                        } else {
                            compare.compareU(sd.getLow(), sec.getClosePrice());
                        }
                        compare.setText(KnFormat.getPriceDR(sd.getLow(), ' ', hasTraded, sec.getSecType(), sec.getDecInPrice()));
                        compare.displayField(getSecInfoGrid(), 1, 2);
                    }

                    // In type 1 without VaxStyle, the average price goes to (0, 3) and the grade
                    // text to (1, 3). In VaxStyle, an AVG label goes to (1, 3) and the SETAvg
                    // value to (1, 4).
                    if (getShowType() == 1) {
                        if (!isVaxStyle()) {
                            if (isShowColorSameDOS()) {
                                compare.compareUDos(sd.getMainAvgPrice(), sec.getClosePrice(), false);
                            } else {
                                compare.compareU(sd.getMainAvgPrice(), sec.getClosePrice());
                            }

                            // A zero average is shown blank. Otherwise getAvgDecInPriceShrink
                            // picks the decimals for that value and security.
                            compare.setText(
                                    sd.getMainAvgPrice() == 0
                                            ? ""
                                            : KnFormat.getDouble(sd.getMainAvgPrice(), KnFormat.getAvgDecInPriceShrink(sd.getMainAvgPrice(), sec.getSecNumber()), hasTraded, false, ' '));

                            compare.displayField(getSecInfoGrid(), 0, 3);

                            // Grade is followed by margin rate: grade B with rate 50 gives B50,
                            // while rate 100 with ShowMargin100 off gives just B. Non-blank TSFC
                            // text is appended after a slash, e.g. B50/ plus that text.
                            String SecGrade = "" + sd.getSec_grade();
                            String Marginrate = KnFormat.getLong(sd.getMargin_rate(), true);
                            String temp;
                            if (!ShowMargin100 && Marginrate.equalsIgnoreCase("100")) //ShowMargin100=false and MarginRate=100
                                temp = SecGrade;
                            else
                                temp = SecGrade + Marginrate;
                            // TSFC text is built only when a TSFCFlag parameter was given.
                            if (TSFCData != null) {
                                TSFCData tsfc_d = new TSFCData();
                                tsfc_d.setGroupTSFC(sd.getSec_groupTSFC());
                                tsfc_d.setGradeTSFC(sd.getSec_gradeTSFC());
                                tsfc_d.setMargin_rate_TSFC(sd.getMargin_rate_TSFC());
                                tsfc_d.setTSFCFlag(TSFCData);
                                String tsfc_text = OrderControlFunction.verifyTSFCData(tsfc_d, ShowMargin100);
                                if (!tsfc_text.trim().equalsIgnoreCase(""))
                                    temp += "/" + tsfc_text;
                            } //END-TSFCData!=null
                            compare.notCompare();
                            compare.setForeground(getForeground("FORE8"));

                            compare.setText(temp);
                            compare.displayField(getSecInfoGrid(), 1, 3);
                        } else {
                            compare.notCompare();
                            compare.setText("AVG");
                            compare.displayField(getSecInfoGrid(), 1, 3, getForeground("BASE1"), getBackground("BASE1"));

                            compare.compareU(sd.getSETAvgPrice(), sec.getClosePrice());
                            compare.setText(
                                    sd.getSETAvgPrice() == 0
                                            ? ""
                                            : KnFormat.getDouble(sd.getSETAvgPrice(),
                                            KnFormat.getAvgDecInPriceShrink(sd.getSETAvgPrice(), sec.getSecNumber()), hasTraded, false, ' '));

                            compare.displayField(getSecInfoGrid(), 1, 4);
                        }
                    } else {
                        // Type 0 writes ceiling and floor in column 3, then board lot or five-day
                        // average and the projected close in column 4.
                        IFisSystem.println("GennaralSec [" + sec.getSecSymbol() + "] CE= " + sec.getCeiling() + " FL=" + sec.getFloor());
                        if (isShowColorSameDOS()) {
                            compare.notCompare();
                        } else {
                            compare.compareU(sec.getCeiling(), sec.getClosePrice());
                        }
                        compare.setText(KnFormat.getPriceDR(sec.getCeiling(), ' ', sec.getSecType(), sec.getDecInPrice()));
                        compare.displayField(getSecInfoGrid(), 0, 3);

                        if (isShowColorSameDOS()) {
                            compare.notCompare();
                        } else {
                            // Comparing the constants -1.0 and 0.0 always gives the floor the
                            // color for a value below its reference.
                            compare.compareU(-1.0, 0.0);
                        }
                        compare.setText(KnFormat.getPriceDR(sec.getFloor(), ' ', sec.getSecType(), sec.getDecInPrice()));
                        compare.displayField(getSecInfoGrid(), 1, 3);

                        // The five-day average appears only in type 0. Otherwise the cell shows
                        // the board lot, plus a slash and the spread when ShowSPD is on.
                        if (isShowAvgPrice5Day() && getShowType() == 0) {
                            compare.notCompare();
                            compare.setText(String.valueOf(sec.getAvgPrice_5Day()));
                        } else {
                            String board_n_spread = KnFormat.getDouble(sec.getBoardLot(), 0);
                            if (isShowSpread()) {
                                double price = sd.getLastSale();
                                // Before any trade the spread is taken at the prior close.
                                if (price <= 0) price = sec.getClosePrice();
                                board_n_spread += "/" + KnFormat.getDouble(SecurityFunction.getSpread(price, getSecSymbol(), false),
                                        sec.getDecInPrice());
                            }
                            compare.notCompare();
                            compare.setText(board_n_spread);
                        }
                        compare.displayField(getSecInfoGrid(), 0, 4);

                        // The projected close is colored by its change from the number currently
                        // shown at (1, 4).
                        if (KnFormat.stringToDouble(getSecInfoGrid().getGridCell(1, 4)) == openStart)
                            compare.compareT(sd.getProjClose(), openStart);
                        else
                            compare.compareT(sd.getProjClose(), KnFormat.stringToDouble(getSecInfoGrid().getGridCell(1, 4)));

                        compare.setText(KnFormat.getPriceDR(sd.getProjClose(), ' ', sec.getSecType(), sec.getDecInPrice()));
                        // Outside the call market dpHighlight writes the projected close. During
                        // the call market callHighlight blinks that cell with mark 'A', or a zero
                        // projection stops the blink and empties the cell.
                        if (sec.getMkstatus().isCallMarket()) {
                            if (sd.getProjClose() > 0)
                                callHighlight(compare, this.getSecInfoGrid(), 1, 4, 'A');
                            else {
                                clearHighLight();
                                getSecInfoGrid().setGridCell(1, 4, null);
                            }
                        } else {
                            dpHighlight.displayField(compare, 1, 4);
                        }
                    }

                    // The SETAvg value goes to the lower grid's column 0 in layouts that are not
                    // VaxStyle and is blank when zero. It uses a fixed RGB foreground under Dos
                    // coloring and FORE4 otherwise, always on the BASE1 background.
                    if (isVaxStyle() == false) {        // SETAvg
                        compare.setText(
                                sd.getSETAvgPrice() == 0
                                        ? ""
                                        : KnFormat.getDouble(sd.getSETAvgPrice(),
                                        KnFormat.getAvgDecInPriceShrink(sd.getSETAvgPrice(), sec.getSecNumber()), hasTraded, false, ' '));
                        if (isShowColorSameDOS())
                            compare.displayField(getTTFGrid(), 0, 0,
                                    new Color(50, 190, 180),
                                    getScreen().getApplet().getColorField("BASE1").getBackground());
                        else
                            compare.displayField(getTTFGrid(), 0, 0,
                                    getForeground("FORE4"),
                                    getScreen().getApplet().getColorField("BASE1").getBackground());

                    } // SETAvg

                    if (getShowType() == 1) {
                        if (!isVaxStyle()) {
                            compare.notCompare();
                            // LOT goes in column 2 after its label, then the market share in
                            // column 4 after MKT.
                            compare.setText(KnFormat.getDouble(sec.getBoardLot(), 0, true));      // LOT
                            compare.displayField(getTTFGrid(), 0, 2);

                            // Market share is (main board value + big lot value) / index total
                            // value × 100; for example, 60 of 6000 gives 1. A zero index total
                            // leaves the cell blank instead of dividing by zero.
                            mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
                            Sector sect = SectorsTable.getIndexByName(".SET");
                            MarketIndicator setMi = (MarketIndicator) (mi.getTodayMarketIndicatorHash().get((int) (sect.getSectorRefNumber())));

                            if (setMi.getTotalValue() == 0) {
                                compare.setText("");
                            } else {
                                compare.setText(
                                        KnFormat.getPercent(
                                                ((sd.getTotalValue().getMainBoard() + sd.getTotalValue().getBigLotBoard()) / setMi.getTotalValue()) * 100.0,
                                                true,
                                                sect.getDecInPrice()));
                            }
                            compare.displayField(getTTFGrid(), 0, 4);

                        } else if (isShowPremiumWarrant()) {
                            // The premium is computed only for warrant symbols. Its label goes in
                            // column 1 and its value in column 3.
                            if (SecurityFunction.isWarrantStock(getSecSymbol())) {
                                Securities sc = SecuritiesTable.getSecByNumber(sd.getSecNumber());
                                if (isShowPremiumWarrant()) {
                                    compare.displayTextField(getTTFGrid(), "All in Premium", 0, 1,
                                            getForeground("BACK1"),
                                            getBackground("BACK1"));

                                    double lastSecLocal = sd.getLastSaleLocal();
                                    double lastWarrant = sd.getLastSale();

                                    // Without a local last price, the underlying's prior close is
                                    // used, found by the symbol from getWarrantSecLocal. Without a
                                    // warrant last sale, the warrant's prior close is used.
                                    if (lastSecLocal == 0) {
                                        String normal = "";
                                        if (sc != null)
                                            normal = sc.getSecSymbol();

                                        normal = SecurityFunction.getWarrantSecLocal(normal);

                                        Securities underlying = SecuritiesTable.getSecBySymbol(normal);
                                        if (underlying != null) lastSecLocal = underlying.getClosePrice();
                                    }

                                    if (lastWarrant == 0 && sc != null)
                                        lastWarrant = sc.getClosePrice();

                                    // Premium = ((warrant + exPrice × exRatio) / (underlying ×
                                    // exRatio) − 1) × 100. For example, warrant 2, exPrice 10,
                                    // exRatio 1 and underlying 10 give ((2 + 10) / 10 − 1) × 100 =
                                    // 20. N/A is shown when the underlying price or exRatio is
                                    // zero.
                                    if (lastSecLocal != 0 && sec.getExRatio() != 0) {
                                        double exRatio = sec.getExRatio();
                                        double exPrice = sec.getExPrice();
                                        double premiumWarrant = 0;

                                        premiumWarrant = ((lastWarrant + (exPrice * exRatio)) / (lastSecLocal * exRatio) - 1) * 100.0;
                                        //Setting the Value
                                        compare.displayTextField(getTTFGrid(),
                                                KnFormat.getIndex(premiumWarrant, sc.getDecInPrice()) + "%", 0, 3,
                                                getForeground("T1"),
                                                getBackground("T1"));

                                    } else {
                                        compare.displayTextField(getTTFGrid(), "N/A", 0, 3,
                                                getForeground("T1"), getBackground("T1"));
                                    }
                                }
                            }

                        } else {
                            // Same grade text as the price grid, written here at lower-grid column
                            // 3 in FORE8 on black. The grid is made visible for it.
                            if (isShowGradeMargin()) {
                                String SecGrade = "" + sd.getSec_grade();
                                String Marginrate = KnFormat.getLong(sd.getMargin_rate(), true);
                                String temp;
                                if (!ShowMargin100 && Marginrate.equalsIgnoreCase("100")) //ShowMargin100=false and MarginRate=100
                                    temp = SecGrade;
                                else
                                    temp = SecGrade + Marginrate;
                                if (TSFCData != null) {
                                    TSFCData tsfc_d = new TSFCData();
                                    tsfc_d.setGroupTSFC(sd.getSec_groupTSFC());
                                    tsfc_d.setGradeTSFC(sd.getSec_gradeTSFC());
                                    tsfc_d.setMargin_rate_TSFC(sd.getMargin_rate_TSFC());
                                    tsfc_d.setTSFCFlag(TSFCData);
                                    String tsfc_text = OrderControlFunction.verifyTSFCData(tsfc_d, ShowMargin100);
                                    if (!tsfc_text.trim().equalsIgnoreCase(""))
                                        temp += "/" + tsfc_text;
                                } //END-TSFCData!=null
                                this.getTTFGrid().setVisible(true);
                                compare.setText(temp);
                                compare.displayField(getTTFGrid(), 0, 3, getForeground("FORE8"), Color.black);
                            }

                            // The projected close goes at column 1 after the CALL label, and its
                            // volume at column 2. During the call market they blink as entries 0
                            // and 1, and a zero value stops the blink and empties the cell.
                            // Otherwise dpHighlightCall writes them.
                            if (isShowProjectClose()) {
                                if (isBlinkColorCompareClosePrice()) {
                                    if (isVaxStyle())
                                        compare.compareAUCTIONVax(sd.getProjClose(), sec.getClosePrice(), false);
                                    else
                                        compare.compareAUCTION(sd.getProjClose(), sec.getClosePrice(), false);
                                } else if (KnFormat.stringToDouble(getTTFGrid().getGridCell(0, 1)) == openStart)
                                    compare.compareT(sd.getProjClose(), openStart);
                                else
                                    compare.compareT(sd.getProjClose(), KnFormat.stringToDouble(getTTFGrid().getGridCell(0, 1)));

                                compare.setText(KnFormat.getPriceDR(sd.getProjClose(), ' ', sec.getSecType(), sec.getDecInPrice()));
                                if (sec.getMkstatus().isCallMarket()) {
                                    if (sd.getProjClose() > 0) {
                                        if (bh == null || !bh.isAlive()) bh = new BlinkHighlight();
                                        callHighlightNew(compare, getTTFGrid(), 0, 1, 'A', 0);
                                    } else {
                                        clearHighLight();
                                        getTTFGrid().setGridCell(0, 1, null);
                                    }
                                } else {
                                    dpHighlightCall.displayField(compare, 0, 1);
                                }

                                // The volume is written with 7 in every layout here.
                                compare.setText(KnFormat.getDtoS2(sd.getProjCloseVol(), 7));
                                if (sec.getMkstatus().isCallMarket()) {
                                    if (sd.getProjCloseVol() > 0) {
                                        callHighlightNew(compare, this.getTTFGrid(), 0, 2, 'A', 1);
                                        try {
                                            if (!bh.isAlive()) bh.start();
                                        } catch (Exception ex) {
                                        }
                                    } else {
                                        clearHighLight();
                                        getTTFGrid().setGridCell(0, 2, null);
                                    }
                                } else {
                                    dpHighlightCall.displayField(compare, 0, 2);
                                }
                            }
                        }
                    } else {
                        //DR's TTF Room and TTF Current
                        if (sec.getSecType() != 'F' && sd.getTTFTotalRoom() != 0) {
                            // Room and current get fixed colors from constant comparisons. Both
                            // are skipped for security type 'F' and when the total room is zero.
                            compare.compareS(0.0, 0.0);
                            compare.setText(KnFormat.getDouble(sd.getTTFTotalRoom(), 0));
                            compare.displayField(getTTFGrid(), 0, 1);

                            compare.compareU(1.0, 2.0);
                            compare.setText(KnFormat.getDouble(sd.getTTFCurrentRoom(), 0));
                            compare.displayField(getTTFGrid(), 0, 2);
                        }
                        // Par value
                        compare.notCompare();
                        // Par is written in column 3 on every type 0 update.
                        compare.setText(KnFormat.getPriceDR(sec.getParValue(), sec.getSecType(), sec.getDecInPrice()));
                        compare.displayField(getTTFGrid(), 0, 3);
                    }
                } catch (Exception e) {
                    IFisSystem.println("catch exception in update R02 : GeneralSecurityInfoPanel");
                    IFisSystem.println(e);
                }
                setRepaint(true);
            } else {
                return;
            }
        }


        if (pd != null) {
            try {
                // Applies to R13 data for the shown security. Type 0 writes a Premium label at
                // column 1 and the percentage at column 2. VaxStyle type 1 with premium warrants
                // uses columns 1 and 3.
                if (pd.getLastUpdatedMsgType().equalsIgnoreCase("R13") &&
                        (pd.getSecurNumber() == sec.getSecNumber())) {
                    if (getShowType() == 0) {
                        compare.notCompare();
                        compare.setText("Premium");
                        compare.displayField(getTTFGrid(), 0, 1);

                        compare.notCompare();
                        compare.setText(KnFormat.getIndex(pd.getPremium(), sec.getDecInPrice()) + "%");
                        compare.displayField(getTTFGrid(), 0, 2);

                    } else if (getShowType() == 1 && isVaxStyle() && isShowPremiumWarrant()) {
                        compare.displayTextField(getTTFGrid(), "Premium", 0, 1,
                                getForeground("BACK1"),
                                getBackground("BACK1"));
                        compare.displayTextField(getTTFGrid(),
                                KnFormat.getIndex(pd.getPremium(), sec.getDecInPrice()) + "%", 0, 3,
                                getForeground("T1"),
                                getBackground("T1"));
                    }
                }
            } catch (Exception e) {
                IFisSystem.println("catch exception in update R13 : GeneralSecurityInfoPanel");
                IFisSystem.println(e);
            }
            setRepaint(true);
        }
    }

    public void updateBsctByTime(Object[] updatedBsctObj) {

        if (updatedBsctObj == null) return;

        for (int objIndex = 0; objIndex < updatedBsctObj.length; objIndex++) {

            MarketIndicator mi = MarketIndicator.parse(updatedBsctObj[objIndex]);

            if (mi != null && this.secData != null && mi.getIndexMarketCode() == 1 && getShowType() == 1) {
                Sector sect = SectorsTable.getIndexByName(".SET");
                MarketIndicator indicator = (MarketIndicator) mi.getTodayMarketIndicatorHash().get((int) sect.getSectorRefNumber());
            }
        }
    }

    /**
     * Redraws ceiling and floor when a batch brings a Securities record that is not an odd lot and
     * whose trimmed symbol matches the shown one, case ignored. It is skipped in type 1, whose
     * price grids have no ceiling or floor column. A null batch or blank symbol returns early, and
     * a failure is only logged.
     */
    public void updateBsctSometimes(Object[] updatedBsctObj) {
        if (updatedBsctObj == null) return;
        if (StringUtils.blank(getSecSymbol())) return;

        try {
            for (int i = 0; i < updatedBsctObj.length; i++) {
                Securities sec = Securities.parse(updatedBsctObj[i]);
                if (sec != null && !sec.isOddLot() &&
                        sec.getSecSymbol().trim().equalsIgnoreCase(getSecSymbol().trim()) &&
                        getShowType() != 1) {
                    if (isShowColorSameDOS()) {
                        compare.notCompare();
                    } else {
                        // Ceiling is colored against the prior close, as in update.
                        compare.compareU(sec.getCeiling(), sec.getClosePrice());
                    }
                    compare.setText(KnFormat.getPriceDR(sec.getCeiling(), ' ', sec.getSecType(), sec.getDecInPrice()));
                    compare.displayField(getSecInfoGrid(), 0, 3);

                    if (isShowColorSameDOS()) {
                        compare.notCompare();
                    } else {
                        // Same fixed floor coloring as in update.
                        compare.compareU(-1.0, 0.0);
                    }
                    compare.setText(KnFormat.getPriceDR(sec.getFloor(), ' ', sec.getSecType(), sec.getDecInPrice()));
                    compare.displayField(getSecInfoGrid(), 1, 3);
                }
            }
            // Repaint is requested once after the whole batch.
            setRepaint(true);
        } catch (Exception e) {
            IFisSystem.println("GeneralSecurityInfoPanel Exception : updateBsctSometimes");
        }
    }

} // GennaralSecurtyInfo
