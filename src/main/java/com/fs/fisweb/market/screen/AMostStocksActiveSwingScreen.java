/*
 * Shows a paged list of the most active swing stocks with an optional total-market label, and lets
 * the user expand the list to more rows per page and shrink it back. Data, paging and clipboard
 * text come from a MostActiveStocksPanel, whose page state the screen copies into the base
 * screen's page labels. Expanding or zooming back is spread over several calls: removeMessages
 * records the number of the first visible record, doExpand or doBackExpand set the pending mode
 * and the row count, and requestMessage turns that record number into a page for the new row
 * count. Settings are read from the screen properties during initialize.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.screen.component.MostActiveStocksPanel;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;

public class AMostStocksActiveSwingScreen extends BaseMarketScreen {
    private MostActiveStocksPanel ivjMostActiveStocksPanel1 = null;
    private java.awt.Label ivjTotalValueLabel = null;
    /**
     * Holds 0 or 1 after setMarketType, which replaces any other requested value with 0; it is
     * passed to the panel and chooses which index supplies the total market value.
     */
    private int marketType = 0;

    private int requestFlag = -1; // -1 : none, 0 : expand, 1 : zoom back
    /**
     * 1-based number of the first record on the page shown when removeMessages last ran;
     * requestMessage divides it by the new row count to choose the page after an expand or a zoom
     * back.
     */
    private int recNo = 0;

    /**
     * Rows per page in the normal view, taken from the RowsCount property (default 20) and
     * restored by doBackExpand and resetExpand.
     */
    private int rowsCount;
    /**
     * Rows per page in the expanded view, taken from the ExpandRowsCount property (default 20).
     */
    private int expandRowsCount;
    /**
     * Page saved from before the last expand or zoom back, or 0 when there is none; requestMessage
     * swaps it with the current page, and nextPage, prevPage and resetExpand clear it.
     */
    private int zoomSavePage = 0;

    private boolean showControlBar = true;
    private boolean showTitle = true;
    private boolean showTotalValue = false;
    private boolean showCopy = true;

    public AMostStocksActiveSwingScreen() {
        super();
        initialize();
    }

    public AMostStocksActiveSwingScreen(MainApplet applet) {
        super(applet);
        initialize();
    }

    /**
     * Creates the screen with the given layout, without initializing it.
     * 
     * @param layout
     *            java.awt.LayoutManager
     */
    public AMostStocksActiveSwingScreen(java.awt.LayoutManager layout) {
        super(layout);
    }

    /**
     * Builds a clipboard table that is two rows taller than the panel's row count and has one
     * column per column setting, fills it from the panel's clipboard text starting at the top-left
     * cell, then copies it out.
     */
    public void copyToClipboard() {
        int row = getMostActiveStocksPanel1().getNumberOfRow() + 2;
        int col = getMostActiveStocksPanel1().getColumnSettings().length;
        ClipboardMapTable m = ClipboardMapTable.allocateTable(row, col);
        m.addSubTable(getMostActiveStocksPanel1().getClipBoardString(), 0, 0, row, col);
        m.copyToClipboard();
    }

    /**
     * Switches to the normal row count and marks a zoom-back request, so the next requestMessage
     * picks the page that holds recNo; resize then refits the screen to the panel.
     */
    public void doBackExpand() {
        requestFlag = 1;
        getMostActiveStocksPanel1().setNumberOfRow(rowsCount);
        resize();
    }

    /**
     * Same as doBackExpand, but it uses expandRowsCount and marks the expand mode (0).
     */
    public void doExpand() {
        requestFlag = 0;
        getMostActiveStocksPanel1().setNumberOfRow(expandRowsCount);
        resize();
    }

    /**
     * Account, symbol, trader and order are not used by this screen: the getters return null and
     * the setters ignore their input.
     */
    public java.lang.String getAccount() {
        return null;
    }

    /**
     * Returns the expandRowsCount.
     */
    public int getExpandRowsCount() {
        return expandRowsCount;
    }

    /**
     * Returns the marketType.
     */
    public int getMarketType() {
        return marketType;
    }

    /**
     * Return the MostActiveStocksPanel1 property value.
     */
    private MostActiveStocksPanel getMostActiveStocksPanel1() {
        // The panel is built once and reused after that; if construction throws, the exception is
        // dropped and null is returned.
        if (ivjMostActiveStocksPanel1 == null) {
            try {
                ivjMostActiveStocksPanel1 = new com.fs.fisweb.market.screen.component.MostActiveStocksPanel();
                ivjMostActiveStocksPanel1.setName("MostActiveStocksPanel1");
                ivjMostActiveStocksPanel1.setLocation(0, 20);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjMostActiveStocksPanel1;
    }

    /**
     * Returns the recNo.
     * 
     * @return int
     */
    public int getRecNo() {
        return recNo;
    }

    /**
     * Returns the rowsCount.
     */
    public int getRowsCount() {
        return rowsCount;
    }

    public String getSecSymbol() {
        return null;
    }

    /**
     * Return the TotalValueLabel property value.
     */
    private java.awt.Label getTotalValueLabel() {
        if (ivjTotalValueLabel == null) {
            try {
                ivjTotalValueLabel = new java.awt.Label();
                ivjTotalValueLabel.setName("TotalValueLabel");
                ivjTotalValueLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                ivjTotalValueLabel.setText("TOTAL MARKET:");
                ivjTotalValueLabel.setBounds(270, 0, 280, 20);
                // Replaces the dialog font set above with the bold 12-point font from
                // IFisScreenParameter.
                ivjTotalValueLabel.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD, 12));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTotalValueLabel;
    }

    public java.lang.String getTrader() {
        return null;
    }

    /**
     * Discards every exception passed to it, so a failure while building a component produces no
     * message.
     */
    private void handleException(java.lang.Throwable exception) {
    }

    /**
     * Initializes the screen components, colors and parameters.
     */
    private void initialize() {
        try {

            // Selects the panel's swing ranking, the setting that sets this screen apart from the
            // volume screen.
            getMostActiveStocksPanel1().setMostActiveType(getMostActiveStocksPanel1().getMostActiveSwingType());
            setName("AMostStocksActiveSwingScreen");
            setShowPageControlBar(true);
            setShowCopyClipboard(true);
            setSize(800, 450);
            setShowTitleBar(true);
            setShowAllPage(false);
            add(getMostActiveStocksPanel1(), getMostActiveStocksPanel1().getName());
            add(getTotalValueLabel(), getTotalValueLabel().getName());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // The colors are applied outside the try block, so they are still set when building the
        // components failed.
        setBackground(getBackground("BASE1"));
        setForeground(getForeground("BASE1"));
        getTotalValueLabel().setBackground(getBackground("BASE1"));
        getTotalValueLabel().setForeground(getForeground("BASE1"));
        try {
            setTitle("MOST ACTIVE SWING STOCKS");

            // In the fisstdx style the label and the control bar take the BASE6 colors instead;
            // any exception from the title or color setup is ignored.
            if (isFisstdxStyle()) {

                getTotalValueLabel().setBackground(getBackground("BASE6"));
                getTotalValueLabel().setForeground(getForeground("BASE6"));
                getControlBarPanel().setBackground(getBackground("BASE6"));
                getControlBarPanel().setForeground(getForeground("BASE6"));
            }
        } catch (Exception e) {

        }
        // The properties must be read before the visibility calls below, which use the loaded
        // flags; the calls above only set defaults.
        manageParameters();
        // When showTotalValue is true the label is hidden; otherwise it is shown exactly when the
        // control bar is.
        if (isShowTotalValue()) {
            getTotalValueLabel().setVisible(false);
        } else
            getTotalValueLabel().setVisible(isShowControlBar());
        setShowPageControlBar(isShowControlBar());
        setShowTitleBar(isShowTitle());
        setShowCopyClipboard(isShowCopy());

        // resize runs after the bars are shown or hidden, because it places the panel under the
        // control bar only when a bar is shown.
        resize();

        // The market type is set last, once the panel exists; an out-of-range MarketType property
        // falls back to 0.
        setMarketType(Parameter.getParameterInt(getPropertiesScreen(), "MarketType", 0));
    }

    public boolean isShowControlBar() {
        return showControlBar;
    }

    /**
     * Returns the showCopy.
     */
    private boolean isShowCopy() {
        return showCopy;
    }

    /**
     * Returns the showTitle.
     */
    public boolean isShowTitle() {
        return showTitle;
    }

    /**
     * Returns the showTotalValue.
     */
    public boolean isShowTotalValue() {
        return showTotalValue;
    }

    /**
     * Starts the application.
     * 
     * @param args
     *            an array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
        // Runs the screen alone in a frame of the screen's size; closing the window ends the JVM.
        try {
            java.awt.Frame aFrame;
            aFrame = new java.awt.Frame();
            com.fs.fisweb.market.screen.AMostStocksActiveSwingScreen aMostStocksActiveSwingScreen;
            aMostStocksActiveSwingScreen = new com.fs.fisweb.market.screen.AMostStocksActiveSwingScreen();
            aFrame.add("Center", aMostStocksActiveSwingScreen);
            aFrame.setSize(aMostStocksActiveSwingScreen.getSize());
            aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                    ;
                }
            });
            aFrame.setVisible(true);
        } catch (Throwable exception) {
            System.err
                    .println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Reads the screen settings from the screen properties.
     */
    private void manageParameters() {
        // Both row counts default to 20 when absent, and each flag keeps its field default; the
        // total-value key starts with a lowercase letter, unlike the other keys.
        setExpandRowsCount(Parameter.getParameterInt(getPropertiesScreen(),
                "ExpandRowsCount", 20));
        setRowsCount(Parameter.getParameterInt(getPropertiesScreen(),
                "RowsCount", 20));
        setShowControlBar(Parameter.getParameterBoolean(getPropertiesScreen(),
                "ShowControlBar", isShowControlBar()));
        setShowTitle(Parameter.getParameterBoolean(getPropertiesScreen(),
                "ShowTitle", isShowTitle()));
        setShowTotalValue(Parameter.getParameterBoolean(getPropertiesScreen(),
                "showTotalValue", isShowTotalValue()));
        setShowCopy(Parameter.getParameterBoolean(getPropertiesScreen(),
                "ShowClipboard", isShowCopy()));

    }

    /**
     * Moves the panel forward one page and refreshes the labels; clearing zoomSavePage makes the
     * next expand or zoom back compute its page from recNo instead of restoring a saved page.
     */
    public void nextPage() {
        getMostActiveStocksPanel1().nextPage();
        setPageLabel();
        zoomSavePage = 0;
    }

    /**
     * Mirrors nextPage, moving one page back.
     */
    public void prevPage() {
        getMostActiveStocksPanel1().prevPage();
        setPageLabel();
        zoomSavePage = 0;
    }

    public void removeMessages() {
        // Records the first visible record before the panel is cleared; for example, 20 rows on
        // page 3 give 20 * 2 + 1 = 41.
        recNo = getMostActiveStocksPanel1().getNumberOfRow() * (getPage() - 1) + 1;
        super.removeMessages();
        getMostActiveStocksPanel1().cancelRequest();
        getMostActiveStocksPanel1().clear();
        // Because requestFlag is cleared here, the expand or zoom-back paging applies only when
        // doExpand or doBackExpand runs after this call and before requestMessage.
        requestFlag = -1;
    }

    public void requestMessage() {
        // With no pending expand or zoom back, the list restarts at page 1 and any saved page is
        // dropped.
        if (requestFlag == -1) {
            getMostActiveStocksPanel1().setPageNumber(1);
            zoomSavePage = 0;
        } else {
            int page = 0;
            // A saved page exists when an earlier expand or zoom back was not followed by paging;
            // the panel is set back to that page, and the page it reports now is saved in its
            // place.
            if (zoomSavePage != 0) {
                int temp = getMostActiveStocksPanel1().getPageNumber();
                getMostActiveStocksPanel1().setPageNumber(zoomSavePage);
                zoomSavePage = temp;
            } else {
                // For the first expand or zoom back, the panel's current page is saved, and the
                // page that contains recNo under the new row count is chosen.
                zoomSavePage = getMostActiveStocksPanel1().getPageNumber();
                switch (requestFlag) {
                case 0: // expand

                    // For example, recNo 41 with expandRowsCount 50 gives ceil(0.82) = 1; a result
                    // of 0 or less, as when recNo is 0, is raised to 1.
                    page = (int) Math.ceil(MathUtils.divide(recNo, expandRowsCount));
                    if (page <= 0)
                        page = 1;

                    getMostActiveStocksPanel1().setPageNumber(page);
                    break;

                case 1: // zoom back
                    // For example, recNo 51 (page 2 at 50 rows) with rowsCount 20 gives ceil(2.55)
                    // = 3, the page that holds rows 41 to 60.
                    page = (int) Math.ceil(MathUtils.divide(recNo, rowsCount));
                    if (page <= 0)
                        page = 1;

                    getMostActiveStocksPanel1().setPageNumber(page);
                    break;
                }
            }
            // The request is used up, so the next call restarts at page 1 unless another expand or
            // zoom back is made first.
            requestFlag = -1;
        }

    }

    /**
     * Returns to the normal row count and drops all pending expand state, without calling resize.
     */
    public void resetExpand() {
        requestFlag = -1;
        recNo = 0;
        zoomSavePage = 0;
        getMostActiveStocksPanel1().setNumberOfRow(getRowsCount());
    }

    public void resize() {

        // With a title or a control bar, the label keeps its x but moves to the top edge, and the
        // panel sits just under the control bar; otherwise the panel moves to the origin. The
        // height adds the label's height even when the label is hidden.
        if (isShowControlBar() || isShowTitle()) {
            getTotalValueLabel().setLocation(getTotalValueLabel().getLocation().x, 0);
            getMostActiveStocksPanel1().setLocation(0, getControlBarPanel().getLocation().y + getControlBarPanel().getSize().height);
        } else
            getMostActiveStocksPanel1().setLocation(0, 0);
        setSize(getMostActiveStocksPanel1().getSize().width, getMostActiveStocksPanel1().getSize().height + getTotalValueLabel().getSize().height);
    }

    public void setAccount(java.lang.String acc) {
    }

    /**
     * Sets the expandRowsCount.
     */
    public void setExpandRowsCount(int newExpandRowsCount) {
        expandRowsCount = newExpandRowsCount;
    }

    /**
     * Puts the total value of the .SET index, or of .MAI when marketType is 1, into the label,
     * using today's market indicator; nothing changes when there is no indicator for today.
     */
    public void setMarketIndicatorTitle() {
        MarketIndicator mi = getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
        Sector sec = null;
        if (mi != null) {
            sec = null;
            if (getMarketType() != 1)
                sec = SectorsTable.getIndexByName(".SET");
            else
                sec = SectorsTable.getIndexByName(".MAI");

            // The per-index indicator is looked up by the sector's reference number, cast to int
            // to serve as the map key.
            MarketIndicator mi2 = (MarketIndicator) mi.getTodayMarketIndicatorHash().get((int) sec.getSectorRefNumber());
            getTotalValueLabel().setText("TOTAL MARKET : " + KnFormat.getDtoS2(mi2.getTotalValue(), 18));
        }
    }

    /**
     * Sets the marketType.
     */
    public void setMarketType(int newMarketType) {
        // Only 0 and 1 are accepted; any other value becomes 0 and is logged, and the result is
        // passed to the panel in every case.
        switch (newMarketType) {
        case 0:
        case 1:
            marketType = newMarketType;
            break;
        default:
            marketType = 0;
            IFisSystem.println("Invalid Market Type [" + newMarketType + "] Use Default instead.");
            break;
        }

        getMostActiveStocksPanel1().setMarketType(marketType);
    }

    public void setOrder(java.lang.Object ord) {
    }

    /**
     * Updates the page labels from the panel.
     */
    private void setPageLabel() {
        // Copies the panel's current page and page count into the base screen's page labels.
        setPage(getMostActiveStocksPanel1().getPageNumber());
        setAllPage(getMostActiveStocksPanel1().getPageCount());
    }

    /**
     * Sets the recNo.
     * 
     * @param recNo
     *            The recNo to set
     */
    public void setRecNo(int recNo) {
        this.recNo = recNo;
    }

    /**
     * Sets the rowsCount.
     */
    public void setRowsCount(int newRowsCount) {
        rowsCount = newRowsCount;
    }

    /**
     * Sets the showControlBar.
     * 
     * @param showControlBar
     *            The showControlBar to set
     */
    public void setShowControlBar(boolean showControlBar) {
        this.showControlBar = showControlBar;
    }

    /**
     * Sets the showCopy.
     */
    public void setShowCopy(boolean newShowCopy) {
        showCopy = newShowCopy;
    }

    /**
     * Sets the showTitle.
     */
    public void setShowTitle(boolean newShowTitle) {
        showTitle = newShowTitle;
    }

    /**
     * Sets the showTotalValue.
     */
    public void setShowTotalValue(boolean newShowTotalValue) {
        showTotalValue = newShowTotalValue;
    }

    public void setSymbol(java.lang.String s) {
    }

    public void setTrader(java.lang.String t) {
    }

    public void update(java.util.Observable o, Object obj) {
        // After the base update, the page labels are refreshed and, unless showTotalValue is true,
        // the total-market text is rebuilt.
        super.update(o, obj);
        setPageLabel();
        if (isShowTotalValue()) {
            getTotalValueLabel().setVisible(false);
        } else
            setMarketIndicatorTitle();

    }
}
