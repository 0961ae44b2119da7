/*
 * Shows the best bid and offer levels of one security in a grid whose columns are bid volume, bid
 * price, offer price and offer volume, with an optional one-row average-price grid under it.
 * setSecSymbol clears the grid, records the symbol and, unless sendMsg is set, replaces request
 * message 0 with an A02 or AO1 request depending on market3priceType. update parses each incoming
 * message into SecurityData and keeps only the allowed message types for the shown security's
 * number. It then either writes the average price or redraws every row, reading the previous
 * values back from the grid text to pick colours and highlights through the shared DPCompare and
 * DPHighlight. Both helpers are built in initScreenVariable, after manageParameters has read the
 * style flags, so that method must run before update. A right click on the grid fills quick order
 * entry data from the clicked row and sends a key event to the parent.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.DPHighlight;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A02;
import com.fs.fisweb.market.msg.sec_info.AO1;
import com.fs.fisweb.order.data.QuickDataEntryObj;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MarketStatusFunction;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * Panel to show bid/offer information
 */
public class Market3PriceNasdaqPanel extends BasePanel {

    /**
     * Routes mouse presses on the price grid to market3PriceGrid_MousePressed; every other mouse
     * event is ignored.
     */
    class IvjEventHandler implements MouseListener {

        @Override
        public void mouseClicked(MouseEvent e) {
        }

        @Override
        public void mouseEntered(MouseEvent e) {
        }

        @Override
        public void mouseExited(MouseEvent e) {
        }

        @Override
        public void mousePressed(MouseEvent e) {
            // initConnections registers this handler only on the price grid, and the source test
            // keeps any other registration from opening quick entry.
            if (e.getSource() == Market3PriceNasdaqPanel.this.getMarket3PriceGrid()) {
                Market3PriceNasdaqPanel.this.market3PriceGrid_MousePressed(e);
            }
        }

        @Override
        public void mouseReleased(MouseEvent e) {
        }
    }

    /**
     * Created lazily by getMarket3PriceGrid. update writes columns 0 to 3 as bid volume, bid
     * price, offer price and offer volume, and the mouse handler reads them back by the same
     * indexes.
     */
    private ScsGrid ivjMarket3PriceGrid = null;

    private boolean showHeader = true;

    /**
     * Normalised symbol now shown; clear resets it to null. setSecSymbol compares against it to
     * skip repeated requests.
     */
    protected String secSymbol = null;

    /**
     * Draws cells with a timed highlight. initScreenVariable builds it with highlightTime, or with
     * a fixed 1000 in vax style.
     */
    protected DPHighlight dpHighlight;

    /**
     * One DPCompare is reused for every cell in update. Each cell sets a colour through a compare
     * call, then its text, then is displayed, so a cell that skips either step shows what the
     * previous cell left behind.
     */
    protected DPCompare compare;

    /**
     * Number of levels that update redraws. setNumberOfRows keeps the grid's row count equal to
     * it.
     */
    private int numberOfRows = 10;

    /**
     * Selects the A02 request in setSecSymbol and lets update accept R01 and R02 messages.
     */
    public final static char MARKET3PRICE = 'M';

    /**
     * Selects the AO1 request in setSecSymbol and lets update accept only RO1 messages.
     */
    public final static char MARKET3PRICEODD = 'O';

    private char market3priceType = MARKET3PRICE;

    /**
     * -1 means no header effect: initScreenVariable applies it only when it is greater than zero.
     */
    private int winStyle = -1;

    private boolean showAveragePrice = false;

    private ScsGrid ivjAveragePriceGrid = null;

    protected boolean forceRequest = false;

    /**
     * Chooses the vax branch of update and a fixed 1000 highlight time, and makes clear reset
     * highlights on every column rather than only on the volume columns.
     */
    private boolean vaxStyle;

    /**
     * Cleared by setSecSymbol and set at the end of each update. In vax style no cell is flagged
     * as changed until one full update has drawn, so the first fill after a symbol change is not
     * highlighted.
     */
    private boolean firstUpdateDrawn = false;

    /**
     * When true, volumes are divided by 100 before they are displayed and compared.
     */
    private boolean showShortVolume;

    /**
     * When true, setSecSymbol records the symbol but leaves the request message unchanged.
     */
    private boolean sendMsg;

    /**
     * Highlight duration for DPHighlight outside vax style. It comes from the HighlightTime
     * parameter, which defaults to the global screen setting.
     */
    private int highlightTime;

    public boolean ShowColorSameDOS;

    public boolean ShowVerticalLine = false;

    /**
     * Used by checkNewColorHighlight; a null foreground falls back to the compare's current
     * foreground.
     */
    private Color HighlightBackground;

    private Color HighlightForeground;

    /**
     * In the vax branch, a changed cell uses checkNewColorHighlight only when this flag is set and
     * isITradeScreenINV is also true.
     */
    private boolean ShowColorHighlightiTrade = false;

    /**
     * Outside vax style, adds a compareTVax colouring to the volume cells after the normal volume
     * comparison.
     */
    private boolean VolumeColorVaxStyle = false;

    private boolean mode5level = false;

    private boolean modeShowStackeBar = false;

    IvjEventHandler ivjEventHandler = new IvjEventHandler();

    public Market3PriceNasdaqPanel() {
        super();
        initialize();
    }

    /**
     * Accepts every cancel, so the base panel never refuses a message change on this panel's
     * behalf.
     */
    @Override
    protected boolean checkCancelMessage(final int index, final MessageBase msg) {
        return true;
    }

    /**
     * Puts the highlight colours onto the given compare, then draws it through dpHighlight at row
     * and col. The vax branch of update calls it for changed cells.
     */
    public void checkNewColorHighlight(final DPCompare newCompare, final int row, final int col) {
        if (getHighlightForeground() != null) {
            newCompare.compareHighlight(getHighlightBackground(), getHighlightForeground());
        } else {
            newCompare.compareHighlight(getHighlightBackground(), newCompare.getForeground());
        }
        dpHighlight.displayField(newCompare, row, col);
    }

    /**
     * Accepts every request without checks.
     */
    @Override
    protected boolean checkRequestMessage(final int index, final MessageBase msg) {
        return true;
    }

    /**
     * Clear all data on screen, stop screen and set secSymbol = null
     */
    @Override
    public void clear() {
        // Repainting is off while every cell is reset, so the grid redraws once at the end.
        setRepaint(false);
        // Clear price part
        try {
            // Loops over the grid's real size, which includes the narrow fifth spacer column when
            // it is present.
            for (int y = 0; y < getMarket3PriceGrid().getNumberOfRows(); y++) {
                for (int x = 0; x < getMarket3PriceGrid().getNumberOfColumns(); x++) {
                    getMarket3PriceGrid().setCellBackColor(y, x, getMarket3PriceGrid().getBackground());
                    getMarket3PriceGrid().setCellForeColor(y, x, getMarket3PriceGrid().getForeground());
                    getMarket3PriceGrid().setGridCell(y, x, null);
                    if (dpHighlight != null) {
                        // These columns match the cells update sends through dpHighlight: all four
                        // in vax style, otherwise only the volume columns 0 and 3.
                        if (this.isVaxStyle()) {
                            dpHighlight.clearField(y, x);
                        } else if (x == 0 || x == 3) {
                            dpHighlight.clearField(y, x);
                        }
                    }
                }
            }
        } catch (final Exception e) {
            // The error is logged and swallowed; repainting is still turned back on and the symbol
            // is still reset.
            IFisSystem.println("Catch Exception in Market3PricePanel : clear");
        }
        setRepaint(true);
        // With the symbol reset, a later setSecSymbol with the same symbol is not skipped.
        secSymbol = null;
    }

    @Override
    public void destroy() {
        super.destroy();
        // dpHighlight is created in initScreenVariable, so destroy depends on that having run.
        dpHighlight.destroy();
    }

    /**
     * Builds a dynamic A02 request for the symbol's security number, or returns null when
     * SecuritiesTable has no entry for the symbol.
     */
    private A02 generateA02(final String secSymbol) {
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
     * Same as generateA02 but builds the AO1 request that the odd-lot type uses.
     */
    private AO1 generateAO1(final String secSymbol) {
        Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
        if (sec != null) {
            long secNumber = sec.getSecNumber();

            AO1 ao1 = new AO1(getScreen());
            ao1.setSecurNo(secNumber);
            ao1.setRequestDynamic();
            return ao1;
        }
        return null;
    }

    /**
     * Return the AveragePriceGrid property value.
     * 
     * @return ScsGrid
     */
    private ScsGrid getAveragePriceGrid() {
        // One row and two columns. Cell 0 holds the fixed "AVG" label, and update writes the price
        // into cell 1 on R02 subtype 3 messages.
        if (ivjAveragePriceGrid == null) {
            try {
                ivjAveragePriceGrid = new ScsGrid();
                ivjAveragePriceGrid.setName("AveragePriceGrid");
                String[] columnSettings = {
                        "AVG Header|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH", "Price|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH" };
                ivjAveragePriceGrid.setColumnSettings(columnSettings);
                ivjAveragePriceGrid.setLocation(3, 110);
                ivjAveragePriceGrid.setEnabled(false);
                ivjAveragePriceGrid.setShowHeader(false);
                ivjAveragePriceGrid.setNumberOfRows(1);

                ivjAveragePriceGrid.setGridCell(0, 0, "AVG");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAveragePriceGrid;
    }

    /**
     * Row count is the grid rows plus one header row, plus one more when the average is shown. For
     * example, 5 price rows with the average shown give 7 rows: header, 5 levels and AVG.
     */
    public String[][] getClipBoardString() {
        int row = getMarket3PriceGrid().getNumberOfRows() + 1;
        int col = getMarket3PriceGrid().getNumberOfColumns();

        if (isShowAveragePrice()) {
            row = row + 1;
        }

        String[][] tmpStr = new String[row][col];
        String[][] gridStr = getMarket3PriceGrid().getGridString(true); //-- add topic header
        for (int j = 0; j < gridStr.length; j++) {
            // Copies only as many columns as the price grid has, so every row of the result has
            // the same width.
            System.arraycopy(gridStr[j], 0, tmpStr[j], 0, col);
        }

        if (isShowAveragePrice()) {
            // The first free row after the header and price rows gets the average line; only its
            // first two columns are filled and the rest stay null.
            int i = gridStr.length;

            gridStr = getAveragePriceGrid().getGridString(false);
            System.arraycopy(gridStr[0], 0, tmpStr[i], 0, 2);
        }

        return tmpStr;
    }

    public java.awt.Color getHighlightBackground() {
        return HighlightBackground;
    }

    public java.awt.Color getHighlightForeground() {
        return HighlightForeground;
    }

    public int getHighlightTime() {
        return highlightTime;
    }

    /**
     * Created lazily with 5 columns (the last is a 4 pixel spacer) and 5 rows. setNumberOfRows and
     * setShowVerticalLine change that layout later.
     */
    protected ScsGrid getMarket3PriceGrid() {
        if (ivjMarket3PriceGrid == null) {
            try {
                ivjMarket3PriceGrid = new ScsGrid();
                ivjMarket3PriceGrid.setName("Market3PriceGrid");
                String[] columnSettings = {
                        "VOLUME|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH", "BID|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH",
                        "OFFER|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH",
                        "VOLUME|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|4|false|true|false|VARIABLEWIDTH" };

                ivjMarket3PriceGrid.setColumnSettings(columnSettings);
                ivjMarket3PriceGrid.setNumberOfRows(5);
                ivjMarket3PriceGrid.setCellSelection(false);
                ivjMarket3PriceGrid.setLocation(0, 0);
                ivjMarket3PriceGrid.setEnabled(false);

                ivjMarket3PriceGrid.setRowHeight(18);
                ivjMarket3PriceGrid.setHeaderHeight(16);
                ivjMarket3PriceGrid.setForceChangeFont(true);
                // Uses a bold 14 point font from the screen parameters, and the grid may resize
                // the text to fit its cells.
                ivjMarket3PriceGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 14));
                ivjMarket3PriceGrid.setGridTextFontAutoResize(true);
                ivjMarket3PriceGrid.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 14));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjMarket3PriceGrid;
    }

    public char getMarket3priceType() {
        return market3priceType;
    }

    /**
     * @return int
     */
    public int getNumberOfRows() {
        return numberOfRows;
    }

    /**
     * @return String
     */
    public java.lang.String getSecSymbol() {
        return secSymbol;
    }

    public int getWinStyle() {
        return winStyle;
    }

    private void handleException(final java.lang.Throwable exception) {
        exception.printStackTrace(System.out);
    }

    /*
     * (non-Javadoc)
     * @see com.fs.fisweb.base.BasePanel#handleKeyPressed(java.awt.event.KeyEvent)
     */
    @Override
    public boolean handleKeyPressed(final KeyEvent e) {
        return false;
    }

    /**
     *Initialize the class.
     */
    private void initialize() {
        // Both grids are added at construction. The mouse listener is attached last, after the
        // price grid exists.
        try {
            setName("Market3PricePanel");
            setSize(320, 200);

            add(getMarket3PriceGrid(), getMarket3PriceGrid().getName());
            add(getAveragePriceGrid(), getAveragePriceGrid().getName());

            initConnections();
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    @Override
    protected void initScreenVariable() {
        // Order matters here: manageParameters must run before DPHighlight is built, because it
        // sets vaxStyle and highlightTime, which choose the highlight timing.
        compare = new DPCompare(getSchema());
        getMarket3PriceGrid().setHeaderBackground(getBackground("TITLE1"));
        getMarket3PriceGrid().setHeaderColor(getForeground("TITLE1"));
        getMarket3PriceGrid().setBackground(getBackground("BASE1"));
        getAveragePriceGrid().setBackground(getBackground("BASE1"));

        manageParameters();

        if (!this.isVaxStyle()) {
            dpHighlight = new DPHighlight(getMarket3PriceGrid(), this.getHighlightTime());
        } else {
            dpHighlight = new DPHighlight(getMarket3PriceGrid(), 1000);
        }

        // Header effect is applied only for a style read from the WindowStyle parameter that is
        // greater than zero.
        if (getWinStyle() > 0) {
            getMarket3PriceGrid().setHeaderEffect(getWinStyle());
        }
    }

    private void initConnections() throws Exception {
        getMarket3PriceGrid().addMouseListener(ivjEventHandler);
    }

    public boolean isForceRequest() {
        return forceRequest;
    }

    /**
     * @return boolean
     */
    public boolean isSendMsg() {
        return sendMsg;
    }

    /**
     * @return boolean
     */
    public boolean isShowAveragePrice() {
        return showAveragePrice;
    }

    /**
     * Method isShowColorHighlightiTrade.
     * @return boolean
     */
    public boolean isShowColorHighlightiTrade() {
        return ShowColorHighlightiTrade;
    }

    /**
     * Method isShowColorSameDOS.
     * @return boolean
     */
    public boolean isShowColorSameDOS() {
        return ShowColorSameDOS;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    /**
     * @return boolean
     */
    public boolean isShowShortVolume() {
        return showShortVolume;
    }

    /**
     * Method isShowVerticalLine.
     * @return boolean
     */
    public boolean isShowVerticalLine() {
        return ShowVerticalLine;
    }

    /**
     * @return boolean
     */
    public boolean isVaxStyle() {
        return vaxStyle;
    }

    /**
     * Starts the application.
     * @param args an array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
        try {
            Frame frame;

            frame = new java.awt.Frame();
            Market3PriceNasdaqPanel aMarket3PricePanel;
            aMarket3PricePanel = new Market3PriceNasdaqPanel();
            frame.add("Center", aMarket3PricePanel);
            frame.setSize(aMarket3PricePanel.getSize());
            frame.addWindowListener(new WindowAdapter() {

                @Override
                public void windowClosing(WindowEvent e) {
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
     * Method manageParameters.
     */
    private void manageParameters() {
        // Each value comes from the screen's properties, and the last argument is the default when
        // the key is absent. WindowStyle defaults to the current value, and HighlightTime to the
        // global highlight time.
        setWinStyle(Parameter.getParameterInt(this.getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
        setVaxStyle(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "vaxStyle", false));
        setShowShortVolume(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(),
                "showShortVolume", false));
        setSendMsg(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "sendMsg", false));
        setHighlightTime(Parameter.getParameterInt(this.getScreen().getPropertiesScreen(), "HighlightTime", IFisScreenParameter
                .getSelf().getHighlightTime()));
        setShowColorHighlightiTrade(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(),
                "ShowColorHighlightiTrade", this.isShowColorHighlightiTrade()));
        setVolumeColorVaxStyle(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "VolumeColorVaxStyle",
                this.isVolumeColorVaxStyle()));
        setMode5level(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "Mode5Level", false));
    }

    @Override
    public void resize() {
        // Height is built up from the price grid: add the average grid plus 20 when shown, add 5
        // for vertical lines, then add 40. For example, a 106 pixel grid with a 20 pixel average
        // grid gives 106 + 20 + 20 + 40 = 186.
        int height = getMarket3PriceGrid().getSize().height;
        if (getNumberOfRows() == 3) {
        }

        if (showAveragePrice) {
            // The average grid is placed directly under the price grid, at the grid's height.
            getAveragePriceGrid().setLocation(0, height);
            height = height + getAveragePriceGrid().getSize().height + 20;
        }
        if (this.isShowVerticalLine()) {
            height += 5;
        }
        setSize(getMarket3PriceGrid().getSize().width, height + 40);
    }

    /**
     * Method setBolderEffect.
     * @param effect
     */
    public void setBolderEffect(int effect) {
        // Both grids get the same border effect and are refreshed at once, so the new border shows
        // without waiting for a data update.
        getMarket3PriceGrid().setBorderEffect(effect);
        getAveragePriceGrid().setBorderEffect(effect);
        getMarket3PriceGrid().refresh();
        getAveragePriceGrid().refresh();
    }

    /**
     * @param b
     */
    public void setForceRequest(boolean b) {
        forceRequest = b;
    }

    /**
     * Method setHighlightBackground.
     * @param newHighlightBackground
     */
    public void setHighlightBackground(final java.awt.Color newHighlightBackground) {
        HighlightBackground = newHighlightBackground;
    }

    /**
     * Method setHighlightForeground.
     * @param newHighlightForeground
     */
    public void setHighlightForeground(final java.awt.Color newHighlightForeground) {
        HighlightForeground = newHighlightForeground;
    }

    /**
     * Method setHighlightTime.
     * @param newHighlightTime
     */
    public void setHighlightTime(final int newHighlightTime) {
        highlightTime = newHighlightTime;
    }

    /**
     * Changing the type sends no request; the new type is used at the next setSecSymbol and by
     * update's message filter.
     */
    public void setMarket3priceType(final char newMarket3priceType) {
        if (market3priceType == newMarket3priceType) {
            return;
        }
        market3priceType = newMarket3priceType;
    }

    /**
     * @param newNumberOfRows
     */
    public void setNumberOfRows(int newNumberOfRows) {
        // Keeps update's row loop and the grid's row count equal, then recomputes the panel size.
        numberOfRows = newNumberOfRows;
        getMarket3PriceGrid().setNumberOfRows(numberOfRows);
        getMarket3PriceGrid().refresh();
        resize();
    }

    /**
     * Method setRepaint.
     * @param b
     */
    @Override
    public void setRepaint(boolean b) {
        // The average grid is toggled only while it is shown.
        getMarket3PriceGrid().setRepaint(b);
        if (showAveragePrice) {
            getAveragePriceGrid().setRepaint(b);
        }

    }

    /**
     * @param newSecSymbol
     */
    public void setSecSymbol(String newSecSymbol) {

        // Normalised first, so the equality check and the stored symbol both use the normal stock
        // form.
        newSecSymbol = SecurityFunction.TTF_TDR_ToNormalStock(newSecSymbol);

        // A repeat of the shown symbol is ignored unless forceRequest is set, in which case the
        // grid is cleared and the request is sent again.
        if (Compare.symbolEquals(secSymbol, newSecSymbol)) {
            if (this.isForceRequest() == false) {
                return;
            }
        }

        // clear sets secSymbol to null, so the new symbol must be assigned after it.
        this.clear();
        this.secSymbol = newSecSymbol;
        firstUpdateDrawn = false;
        if (!isSendMsg()) {
            // MARKET3PRICE and any unknown type request A02, and MARKET3PRICEODD requests AO1; the
            // request always replaces message slot 0.
            switch (getMarket3priceType()) {
            case MARKET3PRICE:
                this.changeMessage(0, generateA02(secSymbol));
                break;
            case MARKET3PRICEODD:
                this.changeMessage(0, generateAO1(secSymbol));
                break;
            default:
                this.changeMessage(0, generateA02(secSymbol));
            }
        }

    }

    /**
     * @param b
     */
    public void setSendMsg(boolean b) {
        sendMsg = b;
    }

    /**
     * @param newShowAveragePrice
     */
    public void setShowAveragePrice(boolean newShowAveragePrice) {
        // Visibility follows the flag, and resize then adds or removes the average grid's height.
        showAveragePrice = newShowAveragePrice;
        if (showAveragePrice) {
            getAveragePriceGrid().setVisible(true);
        } else {
            getAveragePriceGrid().setVisible(false);
        }
        resize();
    }

    /**
     * Method setShowColorHighlightiTrade.
     * @param newShowNewColorHighlight
     */
    public void setShowColorHighlightiTrade(boolean newShowNewColorHighlight) {
        ShowColorHighlightiTrade = newShowNewColorHighlight;
    }

    /**
     * Method setShowColorSameDOS.
     * @param newShowColorSameDOS
     */
    public void setShowColorSameDOS(boolean newShowColorSameDOS) {
        ShowColorSameDOS = newShowColorSameDOS;
    }

    /**
     * @param newShowHeader
     */
    public void setShowHeader(boolean newShowHeader) {
        showHeader = newShowHeader;
        // Showing or hiding the header changes the grid height, so the panel is resized after it.
        getMarket3PriceGrid().setShowHeader(newShowHeader);
        resize();
    }

    /**
     * @param b
     */
    public void setShowShortVolume(boolean b) {
        showShortVolume = b;
    }

    /**
     * Method setShowVerticalLine.
     * @param newShowVerticalLine
     */
    public void setShowVerticalLine(boolean newShowVerticalLine) {
        // Only switching on changes the layout: four columns without the spacer, 3 grid rows,
        // light grey vertical lines. Switching off only clears the flag.
        ShowVerticalLine = newShowVerticalLine;

        if (ShowVerticalLine) {
            String[] columnSettings = {
                    "VOLUME|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH", "BID|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH",
                    "OFFER|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH",
                    "VOLUME|RIGHT|CENTER|82|false|true|false|VARIABLEWIDTH" };

            getMarket3PriceGrid().setColumnSettings(columnSettings);
            getMarket3PriceGrid().setNumberOfRows(3);
            getMarket3PriceGrid().setLineColor(Color.lightGray);
            getMarket3PriceGrid().setVerticalLines(true);
            resize();
        }
    }

    /**
     * @param newVaxStyle
     */
    public void setVaxStyle(boolean newVaxStyle) {
        vaxStyle = newVaxStyle;
    }

    /**
     * Update the border style (Raise,Lower)
     */
    public void setWinStyle(int newWinStyle) {
        winStyle = newWinStyle;
    }

    /**
     * Update the data
     */
    @Override
    public void update(final Observable msg) {

        // First filter: R01 of any subtype, R02 subtype 1 or 3, and RO1 subtype 1 pass. The type
        // filter below then keeps RO1 for the odd type, and R01 or R02 for MARKET3PRICE. For
        // example, R02 subtype 2 stops here, and RO1 subtype 1 reaching a MARKET3PRICE panel stops
        // at the second check.
        SecurityData sd = SecurityData.parse(msg);
        if (sd == null) {
            return;
        }
        if (!sd.getLastUpdatedMsgType().equalsIgnoreCase("R01")) {
            if (!(sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") && (sd.getLastUpdatedMsgSubType() == 1 || sd
                    .getLastUpdatedMsgSubType() == 3))
                    && !(sd.getLastUpdatedMsgType().equalsIgnoreCase("RO1") && sd.getLastUpdatedMsgSubType() == 1)) {
                return;
            }

        }
        if (getMarket3priceType() == MARKET3PRICEODD) {
            if (!sd.getLastUpdatedMsgType().equalsIgnoreCase("RO1")) {
                return;
            }

        } else if (getMarket3priceType() == MARKET3PRICE) {
            if ((!sd.getLastUpdatedMsgType().equalsIgnoreCase("R01")) && (!sd.getLastUpdatedMsgType().equalsIgnoreCase("R02"))) {
                return;
            }

        }

        Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
        if (sec == null) {
            return;
        }

        // Messages for any other security number are ignored, so only the shown symbol's data
        // reaches the grid.
        if (sd.getSecNumber() != sec.getSecNumber()) {
            return;
        }

        //Update avg. price
        if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") && sd.getLastUpdatedMsgSubType() == 3) {
            if (this.isShowAveragePrice()) {
                setRepaint(false);
                getAveragePriceGrid().setCellForeColor(0, 0, getForeground("FORE12"));
                getAveragePriceGrid().setGridCell(0, 0, "AVG");
                getAveragePriceGrid().setCellForeColor(0, 1, getForeground("FORE12"));
                // Formatted with the security's own decimal places for the average price.
                getAveragePriceGrid().setGridCell(0, 1, KnFormat.getPrice(sd.getSETAvgPrice(), sec.getAvgDecInPrice()));
                setRepaint(true);
            }
            return;
        }

        // The compare is given the security for its colour comparisons.
        compare.setSec(sec);
        MarketStatus mk = sec.getMkstatus();

        setRepaint(false);
        try {

            // Previous values are read back from the grid text before it is overwritten; they are
            // the baseline for every change test below.
            for (int i = 0; i < getNumberOfRows(); i++) {

                double preBid = KnFormat.stringToDouble(getMarket3PriceGrid().getGridCell(i, 1));
                double preOffer = KnFormat.stringToDouble(getMarket3PriceGrid().getGridCell(i, 2));
                double preVolBid = KnFormat.stringToDouble(getMarket3PriceGrid().getGridCell(i, 0));
                double preVolOffer = KnFormat.stringToDouble(getMarket3PriceGrid().getGridCell(i, 3));

                if (!this.isVaxStyle()) {

                    // Outside vax style, a moved price at this level sets the previous volume to
                    // 1, so the volume is compared against a nominal 1 rather than another price's
                    // volume. For example, bid 10.0 with 5000 moving to 10.1 with 3000 leads to
                    // compareT(3000, 1).
                    if (preBid != sd.getTopPrice(i).getBidPrice()) {
                        preVolBid = 1;
                    }

                    if (preOffer != sd.getTopPrice(i).getOfferPrice()) {
                        preVolOffer = 1;
                    }

                    // A cancel at the same price that lowers the volume marks the previous volume
                    // as -1. For example, bid stays 10.0, the previous volume is 5000, and the new
                    // volume is 3000 with bidCancel set.
                    if (sd.getTopPrice(i).getBidCancel() && (preBid == sd.getTopPrice(i).getBidPrice())
                            && (preVolBid > sd.getTopPrice(i).getBidShares())) {
                        preVolBid = -1;
                    }

                    if (sd.getTopPrice(i).getOfferCancel() && (preOffer == sd.getTopPrice(i).getOfferPrice())
                            && (preVolOffer > sd.getTopPrice(i).getOfferShares())) {
                        preVolOffer = -1;
                    }

                    boolean change = false;
                    long BidVolume = sd.getTopPrice(i).getBidShares();
                    if (this.isShowShortVolume()) {
                        BidVolume = BidVolume / 100;
                    }
                    // The change test uses the possibly divided volume, which matches the grid
                    // text when short volume is on because that text was also divided by 100.
                    if (preVolBid != BidVolume) {
                        change = true;
                    }
                    // With the DOS colouring, a zero previous volume becomes 1 before compareTDos.
                    // Otherwise a zero previous volume, such as on the first fill, gives no
                    // comparison colour.
                    if (this.isShowColorSameDOS()) {
                        if (preVolBid == 0) {
                            preVolBid = 1;
                        }
                        compare.compareTDos(sd.getTopPrice(i).getBidShares(), preVolBid, sd.getTopPrice(i).getBidPrice(),
                                sec.getClosePrice());
                    } else {
                        if (preVolBid == 0) {
                            compare.notCompare();
                        } else {
                            compare.compareT(sd.getTopPrice(i).getBidShares(), preVolBid);
                        }
                    }
                    // compareTVax is applied after the volume comparison, just before the text is
                    // set.
                    if (this.isVolumeColorVaxStyle()) {
                        compare.compareTVax(sd.getTopPrice(i).getBidPrice(), sec.getClosePrice(), change);
                    }

                    // Short volume shows shares divided by 100 at width 7 with commas cut;
                    // otherwise full shares at width 8.
                    if ((this.isShowShortVolume())) {
                        compare.setText(KnFormat.cutComma(KnFormat.getDtoS2(sd.getTopPrice(i).getBidShares() / 100, 7)));
                    } else {
                        compare.setText(KnFormat.getDtoS2(sd.getTopPrice(i).getBidShares(), 8));
                    }

                    // Volume cells go through dpHighlight for the timed highlight, while price
                    // cells below are drawn straight with compare.displayField.
                    dpHighlight.displayField(compare, i, 0); //0 = column Number

                    // PRICE MKT
                    if (sd.getTopPrice(i).getBidShares() != 0 && sd.getTopPrice(i).getBidPrice() == 0) {
                        if (this.isShowColorSameDOS()) {
                            compare.compareUDos(sd.getTopPrice(i).getBidPrice(), sec.getClosePrice(), false);
                        } else {
                            compare.notCompare();
                        }

                        char mktStatus = mk.getScCode();
                        // ATO , ATC
                        compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
                    } else {
                        if (this.isShowColorSameDOS()) {
                            compare.compareUDos(sd.getTopPrice(i).getBidPrice(), sec.getClosePrice(), true);
                        } else {
                            // The price colour comes from comparing it with the close price.
                            compare.compareS(sd.getTopPrice(i).getBidPrice(), sec.getClosePrice());
                        }
                        // The price is formatted by security type and decimal places.
                        compare.setText(KnFormat.getPriceDR(sd.getTopPrice(i).getBidPrice(), sec.getSecType(), sec
                                .getDecInPrice()));
                    }

                    compare.displayField(getMarket3PriceGrid(), i, 1);
                    if (sd.getTopPrice(i).getOfferShares() != 0 && sd.getTopPrice(i).getOfferPrice() == 0) {
                        if (this.isShowColorSameDOS()) {
                            compare.compareUDos(sd.getTopPrice(i).getOfferPrice(), sec.getClosePrice(), false);
                        } else {
                            compare.notCompare();
                        }

                        char mktStatus = mk.getScCode();
                        // ATO , ATC
                        compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
                    } else {
                        if (this.isShowColorSameDOS()) {
                            compare.compareUDos(sd.getTopPrice(i).getOfferPrice(), sec.getClosePrice(), true);
                        } else {
                            compare.compareS(sd.getTopPrice(i).getOfferPrice(), sec.getClosePrice());
                        }
                        compare.setText(KnFormat.getPriceDR(sd.getTopPrice(i).getOfferPrice(), sec.getSecType(), sec
                                .getDecInPrice()));
                    }

                    compare.displayField(getMarket3PriceGrid(), i, 2);

                    //-- OfferVolume
                    long OfferVolume = sd.getTopPrice(i).getOfferShares();
                    if (this.isShowShortVolume()) {
                        OfferVolume = OfferVolume / 100;
                    }
                    change = false;
                    if (preVolOffer != OfferVolume) {
                        change = true;
                    }
                    if (this.isShowColorSameDOS()) {
                        if (preVolOffer == 0) {
                            preVolOffer = 1;
                        }
                        compare.compareTDos(sd.getTopPrice(i).getOfferShares(), preVolOffer, sd.getTopPrice(i).getOfferPrice(),
                                sec.getClosePrice());
                    } else {
                        if (preVolOffer == 0) {
                            compare.notCompare();
                        } else {
                            compare.compareT(sd.getTopPrice(i).getOfferShares(), preVolOffer);
                        }
                    }
                    if (this.isVolumeColorVaxStyle()) {
                        compare.compareTVax(sd.getTopPrice(i).getOfferPrice(), sec.getClosePrice(), change);
                    }

                    if (this.isShowShortVolume()) {
                        compare.setText(KnFormat.cutComma(KnFormat.getDtoS2(sd.getTopPrice(i).getOfferShares() / 100, 7)));
                    } else {
                        compare.setText(KnFormat.getDtoS2(sd.getTopPrice(i).getOfferShares(), 8));
                    }
                    dpHighlight.displayField(compare, i, 3);
                } else {
                    //VAX style
                    boolean change = false;
                    long BidVolume = sd.getTopPrice(i).getBidShares();
                    if (this.isShowShortVolume()) {
                        BidVolume = BidVolume / 100;
                    }

                    //--- BidVolume
                    if (firstUpdateDrawn) {
                        if (preVolBid != BidVolume) {
                            change = true;
                        }
                    }

                    compare.compareTVax(sd.getTopPrice(i).getBidPrice(), sec.getClosePrice(), change);

                    if ((this.isShowShortVolume())) {
                        compare.setText(KnFormat.cutComma(KnFormat.getDtoS2(sd.getTopPrice(i).getBidShares() / 100, 7)));
                    } else {
                        compare.setText(KnFormat.getDtoS2(sd.getTopPrice(i).getBidShares(), 8));
                    }
                    // A changed cell uses the iTrade highlight colours when both flags allow it;
                    // otherwise dpHighlight draws it.
                    if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowColorHighlightiTrade() && change) {
                        checkNewColorHighlight(compare, i, 0);
                    } else {
                        dpHighlight.displayField(compare, i, 0); //0 = column Number
                    }

                    //--- Bid Price
                    change = false;
                    // A market-price bid level is drawn directly, without a highlight or change
                    // test.
                    if (sd.getTopPrice(i).getBidShares() != 0 && sd.getTopPrice(i).getBidPrice() == 0) {
                        compare.notCompare();

                        char mktStatus = mk.getScCode();
                        // ATO and ATC
                        compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
                        compare.displayField(getMarket3PriceGrid(), i, 1);
                    } else {
                        if (firstUpdateDrawn) {
                            if (preBid != sd.getTopPrice(i).getBidPrice()) {
                                change = true;
                            }
                        }

                        compare.compareTVax(sd.getTopPrice(i).getBidPrice(), sec.getClosePrice(), change);
                        compare.setText(KnFormat.getPriceDR(sd.getTopPrice(i).getBidPrice(), sec.getSecType(), sec
                                .getDecInPrice()));
                        if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowColorHighlightiTrade() && change) {
                            checkNewColorHighlight(compare, i, 1);
                        } else {
                            dpHighlight.displayField(compare, i, 1);
                        }

                        // change is reset so the offer price starts without the bid's flag.
                        change = false;
                    }

                    //--- Offer
                    if (sd.getTopPrice(i).getOfferShares() != 0 && sd.getTopPrice(i).getOfferPrice() == 0) {
                        compare.notCompare();

                        char mktStatus = mk.getScCode();
                        // ATO and ATC
                        compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
                        compare.displayField(getMarket3PriceGrid(), i, 2);
                    } else {
                        if (firstUpdateDrawn) {
                            if (preOffer != sd.getTopPrice(i).getOfferPrice()) {
                                change = true;
                            }
                        }

                        compare.compareTVax(sd.getTopPrice(i).getOfferPrice(), sec.getClosePrice(), change);
                        compare.setText(KnFormat.getPriceDR(sd.getTopPrice(i).getOfferPrice(), sec.getSecType(), sec
                                .getDecInPrice()));
                        if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowColorHighlightiTrade() && change) {
                            checkNewColorHighlight(compare, i, 2);
                        } else {
                            dpHighlight.displayField(compare, i, 2);
                        }

                        change = false;
                    }

                    //--- OfferVolume
                    long OfferVolume = sd.getTopPrice(i).getOfferShares();
                    if (this.isShowShortVolume()) {
                        OfferVolume = OfferVolume / 100;
                    }

                    if (firstUpdateDrawn) {
                        if (preVolOffer != OfferVolume) {
                            change = true;
                        }
                    }

                    compare.compareTVax(sd.getTopPrice(i).getOfferPrice(), sec.getClosePrice(), change);
                    if ((this.isShowShortVolume())) {
                        compare.setText(KnFormat.cutComma(KnFormat.getDtoS2(sd.getTopPrice(i).getOfferShares() / 100, 7)));
                    } else {
                        compare.setText(KnFormat.getDtoS(sd.getTopPrice(i).getOfferShares(), 8));
                    }
                    if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowColorHighlightiTrade() && change) {
                        checkNewColorHighlight(compare, i, 3);
                    } else {
                        dpHighlight.displayField(compare, i, 3);
                    }

                    // change is reset at the end of each row so the next row starts unflagged.
                    change = false;

                }
            }
        } catch (Exception e) {
            IFisSystem.println("Catch Exception in update : Market3PricePanel");
            IFisSystem.println(e);
        }
        firstUpdateDrawn = true;

        setRepaint(true);
    }

    /**
     * Does nothing on this panel.
     */
    @Override
    public void updateBsctByTime(Object[] updatedBsctObj) {

    }

    /**
     * @param updatedBsctObj
     */
    @Override
    public void updateBsctSometimes(Object[] updatedBsctObj) {

    }

    /**
     * Method setVolumeColorVaxStyle.
     * @param newVolumeColorVaxStyle
     */
    public void setVolumeColorVaxStyle(boolean newVolumeColorVaxStyle) {
        this.VolumeColorVaxStyle = newVolumeColorVaxStyle;
    }

    /**
     * Method isVolumeColorVaxStyle.
     * @return boolean
     */
    public boolean isVolumeColorVaxStyle() {
        return this.VolumeColorVaxStyle;
    }

    /**
     * Opens the quick order entry on a right click on the bid or offer side of the grid.
     */
    public void market3PriceGrid_MousePressed(MouseEvent mouseEvent) {

        BaseScreen screen = null;
        String keyText = "";
        String screenName = "";
        KeyEvent e;

        try {

		if ( mouseEvent.getModifiers() == MouseEvent.BUTTON3_MASK )
		{
		    if ( !IFisScreenParameter.getSelf().isQuickEntry() ) return;

		    Securities sec = SecuritiesTable.getSecBySymbol( getSecSymbol());
		    if(sec == null) return;

		    if(!sec.getMkstatus().isTradingTime() ) return;

		    // Row index from the click height: (y - header height) / row height. For example,
		    // header 16, rows 18 and y = 50 give 34 / 18 = 1, the second level.
		    int row = ( mouseEvent.getY() - getMarket3PriceGrid().getHeaderHeight()) / getMarket3PriceGrid().getRowHeight();
		    int mkt3PricePosX = getMarket3PriceGrid().getLocation().x;
		    // The grid's x offset is added to both the mouse x and every bound below, so the two
		    // offsets cancel out.
		    int mouseX = mouseEvent.getX() + mkt3PricePosX;  // plus x position

		    int colBdqty = 0;
		    int colBdprice = 1;
		    int colOfprice = 2;
		    int colOfqty = 3;

		    int bidQtyPos = getMarket3PriceGrid().getColPositionX( colBdqty );
		    int bidPricePos = getMarket3PriceGrid().getColPositionX( colBdprice );
		    int offerPricePos = getMarket3PriceGrid().getColPositionX( colOfprice );

		    String bidVol	= "";
		    String birPr 	= "";
		    String offerPr  = "";
		    String offerVol = "";

		    QuickDataEntryObj qdata = new QuickDataEntryObj();
		    qdata.setSecurities( sec.getSecSymbol() );

		    // Column widths come from the start positions. If columns start at 0, 78 and 136,
		    // volSize is 78 and priceSize is 58, so the bid side covers x 0 to 135 and the offer
		    // side covers 136 to 271.
		    int volSize 	= bidPricePos - bidQtyPos;
		    int priceSize	= offerPricePos - bidPricePos;

		    String ls 		= "";

		    // A click on the bid side sells at the bid, using the bid row's volume and price; a
		    // click on the offer side buys using the offer row's values.
		    if( mouseX >= bidQtyPos + mkt3PricePosX && mouseX < mkt3PricePosX + bidQtyPos + volSize + priceSize ) {
		    	bidVol = getMarket3PriceGrid().getGridCell(row,colBdqty) != null ? getMarket3PriceGrid().getGridCell(row,colBdqty) : "0";
		    	birPr = getMarket3PriceGrid().getGridCell(row,colBdprice) != null ? getMarket3PriceGrid().getGridCell(row,colBdprice) : "0" ;
		    	ls = "Sell";
		    	keyText = "-";
		    	screenName = "AOrderEntrySellScreen";
		    	qdata.setOfferVolume(bidVol);
                qdata.setOfferPrice(birPr);
                qdata.setQuickBuy(false);
                qdata.setQuickSell(true);
		    	// The check comes after qdata is filled. An exact "0" or an empty volume ends the
		    	// handler before any applet state is set.
		    	if (bidVol.equals("0") || bidVol.length() == 0) return;

		    }else if ( mouseX >= offerPricePos + mkt3PricePosX && mouseX < mkt3PricePosX + offerPricePos + volSize + priceSize) {
		    	offerVol = getMarket3PriceGrid().getGridCell(row,colOfqty) != null ? getMarket3PriceGrid().getGridCell(row,colOfqty) : "0";
		    	offerPr = getMarket3PriceGrid().getGridCell(row,colOfprice) != null ? getMarket3PriceGrid().getGridCell(row,colOfprice) : "0" ;
		    	ls = "Buy";
		    	keyText = "Numlock";
		    	screenName = "AOrderEntryBuyScreen";
		    	qdata.setBidVolume(offerVol);
	        	qdata.setBidPrice(offerPr);
	        	qdata.setQuickBuy(true);
	        	qdata.setQuickSell(false);

		    	if (offerVol.equals("0") || offerVol.length() == 0) return;
		    }

		    // A click outside both sides leaves screenName empty and does nothing.
		    if ( screenName.length() == 0 ) return;

		    // Applet quick entry state and data are set before the key is sent, so the screen that
		    // opens can read them.
		    getScreen().getApplet().setQuickEntry(true);
			getScreen().getApplet().setQuickScreen("QuickScreen");

			getScreen().getApplet().setSecSymbol(sec.getSecSymbol());
			getScreen().getApplet().setQuickDataEntry(qdata);

			if ( keyText.length() > 0 ){
				// A synthetic key press goes to the parent. Its modifier and code come from
				// InputKey for "-" (sell) or "Numlock" (buy), and its key char is the text itself
				// when it is one character, otherwise a space.
				e = new KeyEvent( this.getParent(),  KeyEvent.KEY_PRESSED, System.currentTimeMillis(),InputKey.getKeyModifier(keyText), InputKey.getKeyCode(keyText),  ( keyText.length() == 1 ? keyText.charAt(0) : ' ' ) );
				this.getParent().dispatchEvent( e); //send to main screen

				// After the key is sent, the order screen is looked up by name. If it is not input
				// type 3, only its symbol is set directly.
				screen = getScreen().getApplet().getLoadScreen(screenName);
		        if (screen == null) return;
		        if (!screen.isInputType(3)) {
		            screen.setSymbol(sec.getSecSymbol());
		            return;
		        }
			}
	    }

        } catch (Exception e1) {
        	// Any exception in the handler is logged and swallowed, so a failed right click leaves
        	// the grid unchanged.
        	IFisSystem.println("Error Exception : Market3PricePanel : market3PriceGrid_MousePressed");
        	IFisSystem.println(e1);
        }
    }

    /**
     * @return the mode5level
     */
    public boolean isMode5level() {
        return mode5level;
    }

    /**
     * @param mode5level the mode5level to set
     */
    public void setMode5level(boolean mode5level) {
        this.mode5level = mode5level;
    }

    public boolean isModeShowStackeBar() {
        return modeShowStackeBar;
    }

    public void setModeShowStackeBar(boolean modeShowStackeBar) {
        this.modeShowStackeBar = modeShowStackeBar;
    }

}
