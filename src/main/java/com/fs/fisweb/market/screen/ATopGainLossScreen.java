package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.market.screen.component.TopGainLossPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * TopGainLossScreen
 * -----------------
 * Top gain / loss screen with expandable page zoom.
 */

public class ATopGainLossScreen extends BaseMarketScreen {
    private TopGainLossPanel topGainLossPanel1 = null;
    //  requestFlag                          Page
    //  ==========                           ========
    //   1 = clickZoomDefaultRow             current page
    //   0 = clickZoomExpand                 current page
    //  -1 = ordinary paging                 first page
    private int defaultRow, expandRow;
    private int requestFlag = -1;
    private int recNo = 0; // first record number of the page shown before the last removeMessages()
    /**
     * Holds the page shown before the last zoom toggle, with 0 meaning none is saved. Paging and
     * resetExpand() clear it.
     */
    private int zoomSavePage = 0;
    /**
     * Read from the ShowPageControl parameter. When false, initialize() hides the page control bar
     * and the clipboard button, before the ShowControlBar and ShowClipboard flags are applied.
     */
    private boolean displayPageControlBar = true;
    private boolean showControlBar = true;
    private boolean showTitle = true;
    private boolean showCopy = true;
    private String titleText = null;


    /**
     * ATopGainLossScreen Constructor.
     */
    public ATopGainLossScreen() {
        super();
        initialize();
    }

    /**
     * ATopGainLossScreen Constructor comment.
     *
     * @param owner MainApplet
     */
    public ATopGainLossScreen(MainApplet owner) {
        super(owner);
        initialize();
    }

    /**
     * ATopGainLossScreen Constructor comment.
     *
     * @param layout java.awt.LayoutManager
     */
    public ATopGainLossScreen(LayoutManager layout) {
        // Unlike the other constructors, this one does not call initialize(). Parameters are not
        // read, and defaultRow and expandRow stay 0.
        super(layout);
    }

    /**
     * Override copyToClipboard() because of 2 row-cell of one object 
     */
    public void copyToClipboard() {
        int row, col;
        // Each record takes two rows in the clipboard table, plus two extra rows. For example, 10
        // rows per page gives 22 table rows.
        row = ((getTopGainLossPanel1().getNumberOfRow() * 2) + 2);
        col = getTopGainLossPanel1().getColumnSettings().length;

        ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);
        mapTable.addSubTable(getTopGainLossPanel1().getClipBoardString(), 0, 0, row, col);
        mapTable.copyToClipboard();
    }

    /**
     * Set to Normal Page Zoom
     */
    public void doBackExpand() {
        // requestMessage() reads this flag and picks the page from recNo. removeMessages() resets
        // the flag to -1.
        requestFlag = 1; //ClickDefaultRow 
        getTopGainLossPanel1().setNumberOfRow(defaultRow);
        resize();
    }

    /**
     * Set to Expand Page Zoom
     */
    public void doExpand() {
        requestFlag = 0; //ClickExpandRow
        getTopGainLossPanel1().setNumberOfRow(expandRow);
        resize();
    }

    public String getAccount() {
        return null;
    }

    /**
     * Return the ScreenSize property value of the Screen 
     * 
     * @return java.awt.Dimension
     */
    public Dimension getScreenSize() {
        return getSize();
    }

    public String getSecSymbol() {
        return null;
    }

    /**
     * Return the TitleText property value.
     *
     * @return String
     */
    public String getTitleText() {
        return titleText;
    }

    /**
     * Return the TopGainLossPanel1 property value.
     *
     * @return TopGainLossPanel
     */
    private TopGainLossPanel getTopGainLossPanel1() {
        if(topGainLossPanel1 == null) {
            try {
                topGainLossPanel1 = new TopGainLossPanel();
                topGainLossPanel1.setName("TopGainLossPanel1");
                // These bounds are only the starting point. resize() later moves the panel to y 20
                // or 0 and sizes the screen around it.
                topGainLossPanel1.setBounds(0, 25, 762, 417);
            } catch(java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return topGainLossPanel1;
    }

    public String getTrader() {
        return null;
    }

    /**
     * Called whenever the part throws an exception.
     *
     * @param exception java.lang.Throwable
     */
    private void handleException(java.lang.Throwable exception) {
    }

    /**
     * Initializes the screen.
     */
    private void initialize() {

        try {
            setName("ATopGainLossScreen");
            setShowPageControlBar(true);
            setShowCopyClipboard(true);
            setSize(780, 450);
            setShowTitleBar(true);
            setShowAllPage(false);
            add(getTopGainLossPanel1(), getTopGainLossPanel1().getName());

        } catch(java.lang.Throwable exception) {
            handleException(exception);
        }

        setBackground(getBackground("BASE1"));
        setForeground(getForeground("BASE1"));
        try {
            // The title comes from the current function key. On the Fisstdx mapping version,
            // compared case-insensitively, the control bar takes the BASE6 colours. Otherwise the
            // title is replaced by fixed text. Any exception in this block is ignored, and the
            // title stays as far as it got.
            setTitle(getApplet().getCurrentFuncKeyText());
            if(Compare.equalsIgnoreCase(getApplet().getMappingFuncKey().getVersion(), "Fisstdx")) {

                getControlBarPanel().setBackground(getBackground("BASE6"));
                getControlBarPanel().setForeground(getForeground("BASE6"));

            } else {
                setTitle("TOP GAIN / LOSS STOCK");
            }
        } catch(Exception exx) {
        }
        manageParameter();
        // The ShowPageControl parameter is read inside manageParameter(), so this check must come
        // after that call.
        if(!isDisplayPageControlBar()) {
            setShowPageControlBar(false);
            setShowCopyClipboard(false);
        }
        if(getTitleText() != null) {
            setTitle(getTitleText());
        }
        // These calls run after the ShowPageControl check above, so the ShowControlBar and
        // ShowClipboard flags decide the final visibility.
        setShowPageControlBar(isShowControlBar());
        setShowTitleBar(isShowTitle());
        setShowPageControlBar(isShowControlBar());
        setShowTitleBar(isShowTitle());
        setShowCopyClipboard(isShowCopy());
        resize();
    }

    /**
     * Return the DisplayPageControlBar property value.
     *
     * @return boolean
     */
    public boolean isDisplayPageControlBar() {
        return displayPageControlBar;
    }

    /**
     * Return the ShowControlBar property value.
     *
     * @return boolean
     */
    public boolean isShowControlBar() {
        return showControlBar;
    }

    /**
     * Return the ShowCopy property value.
     *
     * @return boolean
     */
    public boolean isShowCopy() {
        return showCopy;
    }

    /**
     * Return the ShowTitle property value.
     *
     * @return boolean
     */
    public boolean isShowTitle() {
        return showTitle;
    }

    /**
     * main entry point - starts the part when it is run as an application
     *
     * @param argv java.lang.String[]
     */
    public static void main(java.lang.String[] argv) {
        try {
            Frame frame = new Frame();

            ATopGainLossScreen aATopGainLossScreen = new ATopGainLossScreen();
            frame.add("Center", aATopGainLossScreen);
            frame.setSize(aATopGainLossScreen.getSize());
            frame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.setVisible(true);
        } catch(Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * manageParameter
     */
    private void manageParameter() {
        // Clipboard=BOOL
        setShowCopyClipboard(Parameter.getParameterBoolean(getPropertiesScreen(), "Clipboard", isShowCopyClipboard()));

        // RowsCount=INT
        // Number of records per page in normal view
        defaultRow = Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", getTopGainLossPanel1().getNumberOfRow());

        // ExpandRowsCount=INT
        // Number of records per page in expanded view
        expandRow = Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsCount", getTopGainLossPanel1().getNumberOfRow());

        // RowsCount and ExpandRowsCount are read above with the panel's current row count as the
        // default. With neither key set, expanding and collapsing use the same page size.
        setDisplayPageControlBar(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowPageControl", isDisplayPageControlBar()));
        setShowControlBar(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowControlBar", isShowControlBar()));
        setShowTitle(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowTitle", isShowTitle()));
        setShowCopy(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowClipboard", isShowCopy()));
        setTitleText(Parameter.getParameterString(getPropertiesScreen(), "TitleText", getTitleText()));
    }

    /**
     * nextPage()
     */
    @Override
    public void nextPage() {
        getTopGainLossPanel1().nextPage();
        setPageLabel();
        // Paging drops the saved zoom page, so the next toggle works out its page from recNo
        // again.
        zoomSavePage = 0;
    }

    /**
     * prevPage()
     */
    @Override
    public void prevPage() {
        getTopGainLossPanel1().prevPage();
        setPageLabel();
        zoomSavePage = 0;
    }

    /**
     * Removes requests previously made by this screen. 
     * This method tells the broker to cancel any previous unfulfilled, 
     * associated with this screen.  This is usually used when the
     * screen is getting ready to shut down, or is no longer needed. 
     */
    public void removeMessages() {
        //Save Number or Records before CANCEL this Screen.
        recNo = ((getTopGainLossPanel1().getNumberOfRow() * (getPage() - 1)) + 1);

        // recNo is computed above, before the base class and the panel are reset. For example, 10
        // rows per page on page 3 gives recNo 21.
        super.removeMessages();
        getTopGainLossPanel1().cancelRequest();
        getTopGainLossPanel1().clear();

        // A later requestMessage() without a new zoom click therefore goes to page 1.
        requestFlag = -1;
    }

    /**
     * requestMessage()
     */
    @Override
    public void requestMessage() {
        if(requestFlag == -1) { //ClickonPageControlBar
            getTopGainLossPanel1().setPageNumber(1);
            zoomSavePage = 0;
            return;
        }

        int page = 0;
        // A saved page means the last request was a zoom toggle. Swapping the current and saved
        // pages returns to the earlier page and keeps the other one for the next toggle.
        if(zoomSavePage != 0) { //Undo Pane to normal view
            int temp = getTopGainLossPanel1().getPageNumber();
            getTopGainLossPanel1().setPageNumber(zoomSavePage);
            zoomSavePage = temp;
        } else {
            //Clicked Expand or Collapse   
            zoomSavePage = getTopGainLossPanel1().getPageNumber(); //save current page before changing page
            switch (requestFlag) { //Set to Page to start new row from
                case 0: //ClickExpand  
                    // Finds the page that holds record recNo at the new page size. For example,
                    // recNo 21 gives page 1 with 25 expanded rows, and page 3 with 10 default
                    // rows.
                    page = (int) Math.ceil(MathUtils.divide(recNo, expandRow));
                    // recNo is 0 after resetExpand() or before any removeMessages(), which would
                    // give page 0.
                    if(page <= 0) {
                        page = 1;
                    }
                    getTopGainLossPanel1().setPageNumber(page);
                    break;
                case 1: //ClickCollapse 
                    page = (int) Math.ceil(MathUtils.divide(recNo, defaultRow));
                    if(page <= 0) {
                        page = 1;
                    }
                    getTopGainLossPanel1().setPageNumber(page);
                    break;
                default:
                    break;
            } //switch
        } //else
        // Resetting the flag means a request without a new zoom click falls back to plain paging.
        requestFlag = -1;
    }

    /**
     * Initialize Values & Component before Requesting New Data
     */
    public void resetExpand() {
        requestFlag = -1;
        recNo = 0;
        zoomSavePage = 0;
        // Returns the panel to the normal row count and the first page, so the next data starts
        // unzoomed.
        getTopGainLossPanel1().setNumberOfRow(defaultRow);
        getTopGainLossPanel1().setPageNumber(1);
    }

    /**
     * resize()
     */
    public void resize() {
        getTopGainLossPanel1().resize();

        if(isShowControlBar() || isShowTitle() || isShowCopy()) {
            getTopGainLossPanel1().setLocation(0, 20);
        } else {
            getTopGainLossPanel1().setLocation(0, 0);
        }

        // The screen height is the panel height plus the panel's offset, minus 10. For example, a
        // 417-high panel at y 20 gives 427, and at y 0 gives 407.
        setSize(getTopGainLossPanel1().getSize().width, getTopGainLossPanel1().getSize().height + getTopGainLossPanel1().getLocation().y - 10);

    }

    public void setAccount(String acc) {
    }

    /**
     * Set the DisplayPageControlBar property value.
     *
     * @param newDisplayPageControlBar boolean
     */
    public void setDisplayPageControlBar(boolean newDisplayPageControlBar) {
        displayPageControlBar = newDisplayPageControlBar;
    }

    /**
     * Does nothing on this screen.
     */
    public void setOrder(Object ord) {
    }

    /**
     * Shows the panel's current page number.
     */
    private void setPageLabel() {
        setPage(getTopGainLossPanel1().getPageNumber());
    }

    /**
     * Set the ShowControlBar property value.
     *
     * @param newShowControlBar boolean
     */
    public void setShowControlBar(boolean newShowControlBar) {
        showControlBar = newShowControlBar;
    }

    /**
     * Set the ShowCopy property value.
     *
     * @param newShowCopy boolean
     */
    public void setShowCopy(boolean newShowCopy) {
        showCopy = newShowCopy;
    }

    /**
     * Set the ShowTitle property value.
     *
     * @param newShowTitle boolean
     */
    public void setShowTitle(boolean newShowTitle) {
        showTitle = newShowTitle;
    }

    public void setSymbol(String s) {
    }

    /**
     * Set the TitleText property value.
     *
     * @param newTitleText String
     */
    public void setTitleText(String newTitleText) {
        titleText = newTitleText;
    }

    protected void setTrader(String t) {
    }

    /**
     * update()
     */
    public void update(Observable o, Object obj) {
        super.update(o, obj);
        setPageLabel();
    }

    /**
     * updateScreen()
     */
    public void updateScreen() {
        setPageLabel();
    }
}
