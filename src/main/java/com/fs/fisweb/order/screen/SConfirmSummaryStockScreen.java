/*
 * Shows a customer's trade summary: a customer ID field with a filler label to its right, a
 * credit-available panel below it and a paged stock summary table at the bottom, with title bar,
 * page control bar and total page count. setAccount passes the account to the credit panel and,
 * when no resize is pending, to the table on page 1. doExpand and doBackExpand change the table's
 * row count, store the page holding record recNo in zoomSavePage and refit the layout; the next
 * setAccount shows that page. removeMessages captures recNo and clears requestFlag, so it has to
 * run before an expand for the expand's page to be applied.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.screen.component.TextFieldPanel;
import com.fs.fisweb.order.screen.component.ACreditAvailablePanel;
import com.fs.fisweb.order.screen.component.SConfirmSummaryStockPanel;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;

import java.awt.Label;
import java.awt.LayoutManager;
import java.util.Observable;

public class SConfirmSummaryStockScreen extends com.fs.fisweb.base.BaseOrderScreen {
    private com.fs.fisweb.order.screen.component.SConfirmSummaryStockPanel ivjSConfirmSummaryStockPanel1 = null;
    private ACreditAvailablePanel ivjACreditAvailablePanel1 = null;
    private TextFieldPanel ivjcustIDText = null;
    private Label ivjCustIDForground = null;
    private int nextExpand;
    /**
     * Defaults kept when the RowsCount and ExpandRowsCount screen properties are absent.
     */
    private int rowsCount = 10;
    private int expandRowsCount = 20;
    /**
     * Page that the next setAccount shows after a resize; 0 means none is saved.
     */
    private int zoomSavePage = 0;
    // -1: no pending resize, 0: expanded, 1: back to default size
    private int requestFlag = -1;
    /**
     * First record number on the page shown when removeMessages last ran; 0 after resetExpand.
     */
    private int recNo = 0;
    public SConfirmSummaryStockScreen() {
        super();
        initialize();
    }
    public SConfirmSummaryStockScreen(MainApplet owner) {
        super(owner);
        initialize();
    }
    public SConfirmSummaryStockScreen(LayoutManager layout) {
        super(layout);
    }
    public void doBackExpand() {
        requestFlag = 1;
        // Example: recNo 21 with 10 rows gives ceil(21 / 10) = 3; recNo 0 gives 0, which is raised
        // to page 1.
        zoomSavePage = (int) Math.ceil(MathUtils.divide(recNo, rowsCount));
        if (zoomSavePage <= 0)
            zoomSavePage = 1;
        getSConfirmSummaryStockPanel1().setNumberOfRow(rowsCount);
        // The screen height follows the smaller table at once, while the saved page is applied
        // only by the next setAccount.
        resize();
    }
    public void doExpand() {
        requestFlag = 0;
        getSConfirmSummaryStockPanel1().setNumberOfRow(expandRowsCount);
        // Computed after the row count is switched: recNo 21 with 20 rows saves page 2, the page
        // holding records 21 to 40.
        zoomSavePage = (int) Math.ceil(MathUtils.divide(recNo, expandRowsCount));
        if (zoomSavePage <= 0)
            zoomSavePage = 1;
        resize();
    }
    public String getAccount() {
        // Reads the customer field's current input rather than a stored value, so it reflects
        // whatever the field holds now.
        return getcustIDText().getInputText();
    }
    /**
     * Return the ACreditAvailablePanel1 property value.
     * @return com.fs.fisweb.order.screen.component.ACreditAvailablePanel
     */
    private ACreditAvailablePanel getACreditAvailablePanel1() {
        if (ivjACreditAvailablePanel1 == null) {
            try {
                ivjACreditAvailablePanel1 = new com.fs.fisweb.order.screen.component.ACreditAvailablePanel();
                ivjACreditAvailablePanel1.setName("ACreditAvailablePanel1");
                ivjACreditAvailablePanel1.setLocation(1, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjACreditAvailablePanel1;
    }
    private static void getBuilderData() {
    }
    /**
     * Return the CustIDForground property value.
     * @return java.awt.Label
     */
    private Label getCustIDForground() {
        if (ivjCustIDForground == null) {
            try {
                ivjCustIDForground =
                    new java.awt.Label();
                ivjCustIDForground.setName("CustIDForground");
                ivjCustIDForground.setText("");
                // Initial bounds only; resize moves the label to the field's right edge and
                // stretches it across the rest of the row.
                ivjCustIDForground.setBounds(205, 3, 598, 23);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCustIDForground;
    }
    /**
     * Return the custIDText property value.
     * @return com.fs.fisweb.base.screen.component.TextFieldPanel
     */
    private TextFieldPanel getcustIDText() {
        if (ivjcustIDText == null) {
            try {
                ivjcustIDText = new com.fs.fisweb.base.screen.component.TextFieldPanel();
                ivjcustIDText.setName("custIDText");
                ivjcustIDText.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
                ivjcustIDText.setBounds(0, 0, 195, 23);
                ivjcustIDText.setDisplayedText("CUSTOMER ID. ");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjcustIDText;
    }
    public com.fs.fisweb.order.data.OrdersConfirmT getOrder() {
        return null;
    }
    /**
     * Overrides the base page with the table's page, so removeMessages computes recNo from the
     * page actually displayed.
     */
    public int getPage() {
        return getSConfirmSummaryStockPanel1().getPage();
    }
    /**
     * Return the SConfirmSummaryStockPanel1 property value.
     * @return com.fs.fisweb.order.screen.component.SConfirmSummaryStockPanel
     */
    private SConfirmSummaryStockPanel getSConfirmSummaryStockPanel1() {
        if (ivjSConfirmSummaryStockPanel1 == null) {
            try {
                ivjSConfirmSummaryStockPanel1 = new com.fs.fisweb.order.screen.component.SConfirmSummaryStockPanel();
                ivjSConfirmSummaryStockPanel1.setName(
                    "SConfirmSummaryStockPanel1");
                String[] columnSettings =
                    { "Symbol,98,L,SYMBOL", "Buy-Conf,98,R,BUY-CONF", "Avg-Buy,130,R,AVG." ,"Sell-Conf,100,R,SELL-CONF","Avg-Sell,130,R,AVG."
                    	,"Net-Conf,100,R,NET-CONF", "Net Amt,130,R,NET AMT" };
                ivjSConfirmSummaryStockPanel1.setColumnSettings(
                    columnSettings);
                // Starting position only; resize restacks the field, credit panel and table from
                // their real heights.
                ivjSConfirmSummaryStockPanel1.setLocation(1, 68);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSConfirmSummaryStockPanel1;
    }
    public String getSecSymbol() {
        return null;
    }
    public int getTotalPage() {
        return getSConfirmSummaryStockPanel1().getLastPage();
    }
    public String getTrader() {
        return null;
    }
    /**
     * Exceptions raised while building the screen are ignored.
     */
    private void handleException(java.lang.Throwable exception) {
    }
    private void initConnections() throws java.lang.Exception {
    }
    /**
     * Initialize the class.
     */
    private void initialize() {
        try {
            setName("SConfirmSummaryStockScreen");
            setPage(1);
            setShowTitleBar(true);
            setShowAllPage(true);
            setShowPageControlBar(true);
            setSize(800, 257);
            setTitle("TRADE SUMMARY");
            add(
                getSConfirmSummaryStockPanel1(),
                getSConfirmSummaryStockPanel1().getName());
            add(
                getACreditAvailablePanel1(),
                getACreditAvailablePanel1().getName());
            add(getcustIDText(), getcustIDText().getName());
            add(getCustIDForground(), getCustIDForground().getName());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // Colours are applied outside the try block, so they are set even when adding a component
        // threw.
        setBackground(getBackground("BASE1"));
        setForeground(getForeground("BASE1"));
        getControlBarPanel().setBackground(getBackground("BASE6"));
        getControlBarPanel().setForeground(getForeground("BASE6"));
        getcustIDText().setBackground(getBackground("TITLE3"));
        getcustIDText().setForeground(getForeground("TITLE3"));
        getcustIDText().setInputBackground(getBackground("BACK10"));
        getcustIDText().setInputForeground(getForeground("BACK10"));
        getCustIDForground().setBackground(getBackground("TITLE3"));
        // Runs last so the row count from properties replaces the table's own default before
        // anything is shown.
        manageParameters();
    }
    /**
     * Starts the application.
     * @param args an array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
        try {
            java.awt.Frame frame = new java.awt.Frame();
            com
                .fs
                .fisweb
                .order
                .screen
                .SConfirmSummaryStockScreen
                aSConfirmSummaryStockScreen;
            aSConfirmSummaryStockScreen =
                new com.fs.fisweb.order.screen.SConfirmSummaryStockScreen();
            frame.add("Center", aSConfirmSummaryStockScreen);
            frame.setSize(aSConfirmSummaryStockScreen.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println(
                "Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
            exception.printStackTrace(System.out);
        }
    }
    public void manageParameters() {
        // The field values 10 and 20 serve as fallbacks; only the normal count is pushed to the
        // table here.
        rowsCount = Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", rowsCount);
        expandRowsCount = Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsCount", expandRowsCount);
        getSConfirmSummaryStockPanel1().setNumberOfRow(rowsCount);
    }
    public void nextPage() {
        getSConfirmSummaryStockPanel1().nextPage();
        setPageLabel();
    }
    public void prevPage() {
        getSConfirmSummaryStockPanel1().prevPage();
        setPageLabel();
    }
    public void removeMessages() {
        // With 10 rows on page 3 this is 10 * 2 + 1 = 21, the first record on that page, taken
        // from the table via the overridden getPage.
        recNo =
            getSConfirmSummaryStockPanel1().getNumberOfRow()
                * (getPage() - 1)
                + 1;
        super.removeMessages();
        getSConfirmSummaryStockPanel1().resetMessage();
        getSConfirmSummaryStockPanel1().clear();
        getACreditAvailablePanel1().resetMessage();
        getACreditAvailablePanel1().clear();
        getcustIDText().setInputText("");
        // Cancels any pending resize, so an expand made before this call has no effect on the next
        // setAccount.
        requestFlag = -1;
    }
    public void requestFocus() {
        getcustIDText().requestFocus();
    }
    public void resetExpand() {
        requestFlag = -1;
        recNo = 0;
        zoomSavePage = 0;
        getSConfirmSummaryStockPanel1().setNumberOfRow(rowsCount);
        // Back to the default row count on page 1, with the flag, recNo and saved page all reset.
        getSConfirmSummaryStockPanel1().setPage(1, false);
    }
    /**
     * Stacks the customer field, credit panel and summary table below the
     * optional title bar and sizes the screen to fit them.
     */
    public void resize() {
        // With neither bar shown the field moves to the top; otherwise it sits 20 pixels down
        // beneath them.
        if (!isShowPageControlBar() && !isShowTitleBar())
            getcustIDText().setLocation(getcustIDText().getLocation().x, 0);
        else
            getcustIDText().setLocation(
                getcustIDText().getLocation().x,
                20);
        // Each component is placed directly below the one above it, so a change in any height
        // shifts everything below it.
        getACreditAvailablePanel1().setLocation(
            getACreditAvailablePanel1().getLocation().x,
            getcustIDText().getLocation().y
                + getcustIDText().getSize().height);
        getSConfirmSummaryStockPanel1().setLocation(
            getSConfirmSummaryStockPanel1().getLocation().x,
            getACreditAvailablePanel1().getLocation().y
                + getACreditAvailablePanel1().getSize().height);
        // Screen width is the larger of the credit panel's and the table's widths.
        int width = (getACreditAvailablePanel1().getSize().width >= getSConfirmSummaryStockPanel1().getSize().width) ? getACreditAvailablePanel1().getSize().width : getSConfirmSummaryStockPanel1().getSize().width;
        // 20 pixels for the bars when either is shown, plus the heights of the field, credit panel
        // and table stacked below.
        int height = (!isShowPageControlBar() && !isShowTitleBar()) ? 0 : 20;
        height += (getcustIDText().getSize().height
            + getACreditAvailablePanel1().getSize().height
            + getSConfirmSummaryStockPanel1().getSize().height);
        setSize(width, height);
        getCustIDForground().setLocation(getcustIDText().getSize().width, getcustIDText().getLocation().y);
        // Fills the row from the field's right edge to the screen's right edge: with a 195-wide
        // field and an 800-wide screen the label spans 605 pixels.
        getCustIDForground().setSize(getSize().width - getcustIDText().getSize().width, getcustIDText().getSize().height);
    }
    /**
     * Shows the account; after an expand or shrink, restores the saved page or
     * recomputes the page that holds the first record shown before the resize.
     */
    public void setAccount(String acc) {
        getcustIDText().setInputText(acc);
        getACreditAvailablePanel1().setAccID(acc);
        // Selects the whole customer ID text, from 0 to its length.
        getcustIDText().setSelectedStart(0);
        getcustIDText().setSelectedEnd(getcustIDText().getInputText().length());
        // No resize pending: the table gets the new account and starts on page 1.
        if (requestFlag == -1) {
            getSConfirmSummaryStockPanel1().setAccID(acc);
            getSConfirmSummaryStockPanel1().setPage(1, false);
            zoomSavePage = 0;
            return;
        }
        int page = 0;
        // Applies the page saved by doExpand or doBackExpand and keeps the replaced page for a
        // later swap; in this path the table's account is not changed, only the field and credit
        // panel get the new one.
        if (zoomSavePage != 0) {
            int temp = getSConfirmSummaryStockPanel1().getPage();
            getSConfirmSummaryStockPanel1().setPage(zoomSavePage, true);
            zoomSavePage = temp;
        } else {
            zoomSavePage = getSConfirmSummaryStockPanel1().getPage();
            switch (requestFlag) {
                case 0 :
                    page = (int) Math.ceil(MathUtils.divide(recNo, expandRowsCount));
                    if (page <= 0)
                        page = 1;
                    getSConfirmSummaryStockPanel1().setPage(page, true);
                    break;
                case 1 :
                    page = (int) Math.ceil(MathUtils.divide(recNo, rowsCount));
                    if (page <= 0)
                        page = 1;
                    getSConfirmSummaryStockPanel1().setPage(page, true);
                    break;
            }
        }
        // Clears the pending request so the next setAccount is a plain refresh starting at page 1.
        requestFlag = -1;
    }
    public void setOrder(Object ord) {
    }
    /**
     * Keeps both the current page and the total page count in the page control bar in step with
     * the table.
     */
    private void setPageLabel() {
        setPage(getSConfirmSummaryStockPanel1().getPage());
        setAllPage(getSConfirmSummaryStockPanel1().getLastPage());
    }
    public void setSymbol(String s) {
    }
    public void setTrader(String t) {
    }
    public void update(Observable o, Object obj) {
        // Refreshes the page labels after the base class has handled the update.
        super.update(o, obj);
        setPageLabel();
    }
}
