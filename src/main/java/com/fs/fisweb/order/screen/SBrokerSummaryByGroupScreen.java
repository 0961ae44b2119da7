/*
 * Shows a paged broker-summary-by-group table under a title bar and page control bar, and switches
 * it between a default and an expanded row count read from screen properties. doExpand and
 * doBackExpand only change the row count and record the pending change in requestFlag; the next
 * requestMessage then picks the page, either from a page saved in zoomSavePage by an earlier
 * resize or from recNo, the first record number captured by removeMessages. Manual paging drops
 * the saved page, and page changes are copied to the base screen's page label.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.order.screen.component.ABrokerSummaryByGroupPanel;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;

import java.awt.LayoutManager;
import java.util.Observable;

public class SBrokerSummaryByGroupScreen extends com.fs.fisweb.base.BaseOrderScreen {
    private com.fs.fisweb.order.screen.component.ABrokerSummaryByGroupPanel ivjABrokerSummaryByGroupPanel1 = null;
    
    /**
     * Normal and expanded row counts, filled by manageParameters from the RowsCount and
     * ExpandRowsCount properties.
     */
    private int defaultRow;
    private int expandRow;
    /**
     * One-based number of the first record on the page shown when removeMessages last ran; 0 after
     * resetExpand.
     */
    private int recNo = 0;
    /**
     * Page to switch to on the next resize request; 0 means none is saved and the page is
     * recomputed from recNo.
     */
    private int zoomSavePage = 0;

    // -1: no pending resize, 0: expanded, 1: back to default size
    private int requestFlag = - 1;
    public SBrokerSummaryByGroupScreen() {
        super();
        initialize();
    }
    public SBrokerSummaryByGroupScreen(MainApplet owner) {
        super(owner);
        initialize();
    }
    public SBrokerSummaryByGroupScreen(LayoutManager layout) {
        super(layout);
    }
    /**
     * Only records the request and changes the row count; the page is chosen later in
     * requestMessage.
     */
    public void doBackExpand() {
        requestFlag = 1;
        getABrokerSummaryByGroupPanel1().setNumberOfRow(defaultRow);
    }
    public void doExpand() {
        requestFlag = 0;
        getABrokerSummaryByGroupPanel1().setNumberOfRow(expandRow);
    }
    /**
     * Return the ABrokerSummaryByGroupPanel1 property value.
     * @return com.fs.fisweb.order.screen.component.ABrokerSummaryByGroupPanel
     */
    private ABrokerSummaryByGroupPanel getABrokerSummaryByGroupPanel1() {
        if (ivjABrokerSummaryByGroupPanel1 == null) {
            try {
                ivjABrokerSummaryByGroupPanel1 = new com.fs.fisweb.order.screen.component.ABrokerSummaryByGroupPanel();
                ivjABrokerSummaryByGroupPanel1.setName("ABrokerSummaryByGroupPanel1");
                String[] columnSettings =
                    new String[] {
                        "No,35,L,NO.",
                        "HeadNo,70,L,HEAD ID",
                        "Name,300,L,DEPARTMENT",
                        "BuyValue,100,R,BUY-VALUE",
                        "SellValue,100,R,SELL-VALUE",
                        "TotalValue,100,R,TOTAL-VALUE",
                        "PercentBroker,70,R" };
                ivjABrokerSummaryByGroupPanel1.setColumnSettings(columnSettings);
                // Placed 20 pixels down to leave room for the title bar; resize adds this offset
                // to the screen height.
                ivjABrokerSummaryByGroupPanel1.setLocation(0, 20);
                getABrokerSummaryByGroupPanel1().setFooterText("Press [Page Down] for next page or [Page Up] for previous page");
                getABrokerSummaryByGroupPanel1().setStdxStyle();
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjABrokerSummaryByGroupPanel1;
    }
    public String getAccount() {
        return null;
    }
    private static void getBuilderData() {
    }
    public com.fs.fisweb.order.data.OrdersConfirmT getOrder() {
        return null;
    }
    public String getSecSymbol() {
        return null;
    }
    public String getTrader() {
        return null;
    }
    /**
     * Exceptions raised while building the screen are ignored.
     */
    private void handleException(java.lang.Throwable exception) {
    }
    /**
     * Initialize the class.
     */
    private void initialize() {
        try {
            setName("SBrokerSummaryByGroupScreen");
            setShowPageControlBar(true);
            setSize(800, 240);
            setShowTitleBar(true);
            add(getABrokerSummaryByGroupPanel1(), getABrokerSummaryByGroupPanel1().getName());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // Missing properties fall back to the panel's current row count, so both counts equal it
        // when neither property is set.
        manageParameters();
        setTitle("BROKER SUMMARY BY GROUP");
        setBackground(getBackground("BASE1"));
        setForeground(getForeground("BASE1"));
        getControlBarPanel().setBackground(getBackground("BASE6"));
        getControlBarPanel().setForeground(getForeground("BASE6"));
        // Copies the panel's current page into the base screen's page label.
        setPageLabel();
        getABrokerSummaryByGroupPanel1().setFisVersion(false);
    }
    /**
     * Starts the application.
     * @param args an array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
        try {
            java.awt.Frame frame = new java.awt.Frame();
            com.fs.fisweb.order.screen.SBrokerSummaryByGroupScreen aSBrokerSummaryByGroupScreen;
            aSBrokerSummaryByGroupScreen = new com.fs.fisweb.order.screen.SBrokerSummaryByGroupScreen();
            frame.add("Center", aSBrokerSummaryByGroupScreen);
            frame.setSize(aSBrokerSummaryByGroupScreen.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
            exception.printStackTrace(System.out);
        }
    }
    private void manageParameters() {
        defaultRow = Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", getABrokerSummaryByGroupPanel1().getNumberOfRow());
        expandRow = Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsCount", getABrokerSummaryByGroupPanel1().getNumberOfRow());
    }
    public void nextPage() {
        getABrokerSummaryByGroupPanel1().nextPage();
        setPageLabel();
        // Manual paging discards the saved page, so the next resize recomputes the page from
        // recNo.
        zoomSavePage = 0;
    }
    public void prevPage() {
        getABrokerSummaryByGroupPanel1().prevPage();
        setPageLabel();
        zoomSavePage = 0;
    }
    public void removeMessages() {
        // First record on the current page: with 10 rows on page 3 this is 10 * 2 + 1 = 21.
        recNo =
            getABrokerSummaryByGroupPanel1().getNumberOfRow() * (getPage() - 1) + 1;
        super.removeMessages();
        getABrokerSummaryByGroupPanel1().resetMessage();
        getABrokerSummaryByGroupPanel1().clear();
        // In that style the panel's page is set to 0 after clearing.
        if (isFisbrkStyle())
            getABrokerSummaryByGroupPanel1().setPage(0);
    }
    /**
     * After an expand or shrink, restores the saved page or recomputes the page
     * that holds the first record shown before the resize.
     */
    public void requestMessage() {
        // No resize pending: a plain refresh starts on page 1 and drops any saved page.
        if (requestFlag == -1) {
            getABrokerSummaryByGroupPanel1().setPage(1);
            zoomSavePage = 0;
            return;
        }
        // A page saved by an earlier resize is swapped with the current one, so expanding and then
        // shrinking back returns to the page shown before the expand.
        if (zoomSavePage != 0) {
            int temp = getABrokerSummaryByGroupPanel1().getPage();
            getABrokerSummaryByGroupPanel1().setPage(zoomSavePage);
            zoomSavePage = temp;
        } else {
            // First resize since paging: remember the current page, then compute the page holding
            // record recNo under the new row count.
            zoomSavePage = getABrokerSummaryByGroupPanel1().getPage();
            switch (requestFlag) {
                case 0 :
                    // Example: recNo 21 with expandRow 20 gives ceil(21 / 20) = 2, the page
                    // holding records 21 to 40.
                    int page =
                        (int) Math.ceil(MathUtils.divide(recNo, expandRow));
                    // After resetExpand recNo is 0, which yields page 0, so the result is raised
                    // to 1.
                    if (page <= 0)
                        page = 1;
                    getABrokerSummaryByGroupPanel1().setPage(page);
                    break;
                case 1 :
                    page = (int) Math.ceil(MathUtils.divide(recNo, defaultRow));
                    if (page <= 0)
                        page = 1;
                    getABrokerSummaryByGroupPanel1().setPage(page);
                    break;
            }
        }
        // Clears the pending request and refits the screen to the panel's new row count.
        requestFlag = -1;
        resize();
    }
    public void resetExpand() {
        requestFlag = -1;
        recNo = 0;
        zoomSavePage = 0;
        // Back to the default row count on page 1, with the flag, recNo and saved page all reset.
        getABrokerSummaryByGroupPanel1().setNumberOfRow(defaultRow);
        getABrokerSummaryByGroupPanel1().setPage(1);
    }
    public void resize() {
        // Height includes the panel's y offset so the 20-pixel band above it for the title bar is
        // kept.
        setSize(getABrokerSummaryByGroupPanel1().getSize().width, getABrokerSummaryByGroupPanel1().getLocation().y + getABrokerSummaryByGroupPanel1().getSize().height);
    }
    public void setAccount(String acc) {
    }
    public void setOrder(Object ord) {
    }
    private void setPageLabel() {
        setPage(getABrokerSummaryByGroupPanel1().getPage());
    }
    public void setSymbol(String s) {
    }
    public void setTrader(String t) {
    }
    public void update(Observable o, Object obj) {
        super.update(o, obj);
        setPageLabel();
    }
    public void updateScreen() {
        setPageLabel();
    }
}
