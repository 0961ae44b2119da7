/*
 * Shows the most active stocks ranked by volume on one row-limited panel, with an optional
 * total-market label. The page number, page count and clipboard text come from a
 * MostActiveStocksPanel, and the screen copies its page state into the base screen's labels after
 * each page move and each update. There is no expand mode, and requestMessage always returns the
 * panel to page 1. initialize reads the screen properties, applies the row count and the layout,
 * and then sets the colors and the market type.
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
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;

public class AMostStocksActiveVolumeScreen extends BaseMarketScreen {
    private MostActiveStocksPanel ivjMostActiveStocksPanel1 = null;
    private java.awt.Label ivjTotalValueLabel = null;
    /**
     * Stored as given by setMarketType; any value other than 1 makes setMarketIndicatorTitle use
     * the .SET index.
     */
    private int marketType = 0;

    private boolean showControlBar = true, showTitle = true;
    private boolean showTotalValue = false;
    private boolean showCopy = true;
    /**
     * Rows shown on the panel; it starts at 7 and is replaced by the RowsCount property, whose
     * default is the panel's own row count at the moment it is read.
     */
    private int defaultRow = 7;

    public AMostStocksActiveVolumeScreen() {
        super();
        initialize();
    }

    public AMostStocksActiveVolumeScreen(MainApplet applet) {
        super(applet);
        initialize();
    }

    /**
     * Creates the screen with the given layout, without initializing it.
     * 
     * @param layout
     *            java.awt.LayoutManager
     */
    public AMostStocksActiveVolumeScreen(java.awt.LayoutManager layout) {
        super(layout);
    }

    /**
     * Builds a clipboard table that is two rows taller than the panel's row count and has one
     * column per column setting, fills it from the panel's clipboard text at the top-left cell,
     * then copies it out.
     */
    public void copyToClipboard() {
        int row = getMostActiveStocksPanel1().getNumberOfRow() + 2;
        int col = getMostActiveStocksPanel1().getColumnSettings().length;
        ClipboardMapTable m = ClipboardMapTable.allocateTable(row, col);
        m.addSubTable(getMostActiveStocksPanel1().getClipBoardString(), 0, 0, row, col);
        m.copyToClipboard();
    }

    /**
     * Account, symbol, trader and order are not used by this screen: the getters return null and
     * the setters ignore their input.
     */
    public java.lang.String getAccount() {
        return null;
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
        // The panel is built once and reused; if construction throws, the exception is dropped and
        // null is returned. Its y of 25 leaves room for the label placed at y 3.
        if (ivjMostActiveStocksPanel1 == null) {
            try {
                ivjMostActiveStocksPanel1 = new com.fs.fisweb.market.screen.component.MostActiveStocksPanel();
                ivjMostActiveStocksPanel1.setName("MostActiveStocksPanel1");
                ivjMostActiveStocksPanel1.setLocation(0, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjMostActiveStocksPanel1;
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
                ivjTotalValueLabel.setBounds(270, 3, 280, 20);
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

            // Selects the panel's volume ranking.
            getMostActiveStocksPanel1().setMostActiveType(getMostActiveStocksPanel1().getMostActiveVolumeType());
            setName("AMostStocksActiveVolumeScreen");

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
        setTitle("MOST ACTIVE STOCKS BY VOLUME");
        // The properties must be read before the visibility and row calls below, which use the
        // loaded values.
        manageParameters();
        // When showTotalValue is true the label is hidden; otherwise it is shown exactly when the
        // control bar is.
        if (isShowTotalValue()) {
            getTotalValueLabel().setVisible(false);
        } else
            getTotalValueLabel().setVisible(isShowControlBar());
        setShowPageControlBar(isShowControlBar());
        setShowCopyClipboard(isShowCopy());
        setShowTitleBar(isShowTitle());
        // The row count is applied before resize, so resize measures the panel after it has taken
        // this row count.
        getMostActiveStocksPanel1().setNumberOfRow(defaultRow);
        resize();
        // The BASE1 colors come from the applet's color field and are set outside the try block,
        // so exceptions here are not caught.
        setBackground(getApplet().getColorField(
                "BASE1").getBackground());
        setForeground(getApplet().getColorField(
                "BASE1").getForeground());
        getTotalValueLabel().setBackground(
                getApplet().getColorField(
                        "BASE1").getBackground());
        getTotalValueLabel().setForeground(
                getApplet().getColorField(
                        "BASE1").getForeground());

        // The market type is read last, defaulting to 0 when the property is absent.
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
            com.fs.fisweb.market.screen.AMostStocksActiveVolumeScreen aMostStocksActiveVolumeScreen;
            aMostStocksActiveVolumeScreen = new com.fs.fisweb.market.screen.AMostStocksActiveVolumeScreen();
            aFrame.add("Center", aMostStocksActiveVolumeScreen);
            aFrame.setSize(aMostStocksActiveVolumeScreen.getSize());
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
        setShowControlBar(Parameter.getParameterBoolean(getPropertiesScreen(),
                "ShowControlBar", isShowControlBar()));
        // When RowsCount is absent, this keeps the panel's current row count; initialize applies
        // the value to the panel afterwards.
        defaultRow = Parameter.getParameterInt(getPropertiesScreen(), "RowsCount",
                getMostActiveStocksPanel1().getNumberOfRow());
        ;
        setShowTitle(Parameter.getParameterBoolean(getPropertiesScreen(),
                "ShowTitle", isShowTitle()));
        setShowTotalValue(Parameter.getParameterBoolean(getPropertiesScreen(),
                "showTotalValue", isShowTotalValue()));
        setShowCopy(Parameter.getParameterBoolean(getPropertiesScreen(),
                "ShowClipboard", isShowCopy()));

    }

    /**
     * Moves the panel one page and refreshes the labels, with no saved-page bookkeeping.
     */
    public void nextPage() {
        getMostActiveStocksPanel1().nextPage();
        setPageLabel();
    }

    public void prevPage() {
        getMostActiveStocksPanel1().prevPage();
        setPageLabel();
    }

    /**
     * After the base class removes its messages, the panel's pending request is cancelled and its
     * rows are cleared.
     */
    public void removeMessages() {
        super.removeMessages();
        getMostActiveStocksPanel1().cancelRequest();
        getMostActiveStocksPanel1().clear();
    }

    /**
     * Each request restarts the list at page 1.
     */
    public void requestMessage() {
        getMostActiveStocksPanel1().setPageNumber(1);
    }

    public void resize() {

        // With a title or a control bar, the label moves to the top edge and the panel sits under
        // the control bar; otherwise the panel moves to the origin. The height includes the label
        // even when it is hidden.
        if (showControlBar || isShowTitle()) {
            getTotalValueLabel().setLocation(getTotalValueLabel().getLocation().x, 0);
            getMostActiveStocksPanel1().setLocation(0, getControlBarPanel().getLocation().y + getControlBarPanel().getSize().height);
        } else
            getMostActiveStocksPanel1().setLocation(0, 0);
        setSize(getMostActiveStocksPanel1().getSize().width, getMostActiveStocksPanel1().getSize().height + getTotalValueLabel().getSize().height);
    }

    public void setAccount(java.lang.String acc) {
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
        // Stores the value without range checking and without passing it to the panel.
        marketType = newMarketType;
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

    public void update(java.util.Observable o, java.lang.Object obj) {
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
