/*
 * Wraps a tender enquiry table panel in an order screen and forwards paging, account, trader,
 * clearing, clipboard and observer updates to it. The panel is created lazily by its getter, and
 * every method reaches it through that getter. After each page move or account change the screen
 * reads the panel's page back into its own page label, so the two stay in step. Only the
 * no-argument and owner constructors run initialize; the LayoutManager constructor adds no panel.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.order.data.OrdersConfirmT;

import java.util.Observable;

public class AViewTenderEnquiryScreen extends BaseOrderScreen {

    /**
     * Stays null until the getter first runs, which builds and configures the panel once.
     */
    private com.fs.fisweb.order.screen.component.AViewTenderEnquiryPanel aViewTenderEnquiryPanel = null;

    public AViewTenderEnquiryScreen() {

        super();

        initialize();

    }

    public AViewTenderEnquiryScreen(com.fs.fisweb.applet.MainApplet owner) {

        super(owner);

        initialize();

    }

    public AViewTenderEnquiryScreen(java.awt.LayoutManager layout) {

        super(layout);

    }

    /**
     * Sets the screen flags and adds the panel inside the try block; any failure there is printed
     * and setup carries on.
     */
    private void initialize() {

        try {

            setName("AViewTenderEnquiryScreen");

            setForceLoadScreenEverytime(true);

            setShowCopyClipboard(true);

            setShowTitleBar(true);

            setShowPageControlBar(true);

            setRequestLoseConnect(true);

            this.setSize(800, 199);

            // The panel's own name serves as the add constraint, so the getter must have set that
            // name first.
            this.add(getAViewTenderEnquiryPanel(), getAViewTenderEnquiryPanel().getName());

        } catch (java.lang.Throwable ivjExc) {

            handleException(ivjExc);

        }

        // The colour, title, page label and parameter steps sit outside the try, so they run even
        // when adding the panel failed.
        this.setBackground(getApplet().getColorField("BASE1").getBackground());

        this.setForeground(getApplet().getColorField("BASE1").getForeground());

        this.setTitle("VIEW CONDITION ORDER ENQUIRY");

        // Copies the panel's current page into the screen, which also fills the page label on
        // first display.
        setPageLabel();

        manageParameter();
    }

    /**
     * Standalone harness that shows the screen in a frame which exits the JVM when closed.
     */
    public static void main(java.lang.String[] args) {

        try {

            java.awt.Frame frame;

            frame = new java.awt.Frame();

            AViewTenderEnquiryScreen aAViewTenderEnquiryScreen;

            aAViewTenderEnquiryScreen = new AViewTenderEnquiryScreen();

            frame.add("Center", aAViewTenderEnquiryScreen);

            frame.setSize(aAViewTenderEnquiryScreen.getSize());

            frame.addWindowListener(new java.awt.event.WindowAdapter() {

                public void windowClosing(java.awt.event.WindowEvent e) {

                    System.exit(0);

                }

            });

            frame.show();

            // Insets are read only after show() because they are zero until the frame is
            // displayable. The frame then grows by them so the content area keeps the screen size:
            // with an 800x199 screen and insets of 4, 4, 23 and 4, the frame becomes 808x226.
            java.awt.Insets insets = frame.getInsets();

            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);

            frame.setVisible(true);

        } catch (java.lang.Throwable exception) {

            System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");

            exception.printStackTrace(System.out);

        }

    }

    private void manageParameter() {

    }

    /**
     * The panel moves first and the label is read afterwards, so the label shows the new page.
     */
    public void nextPage() {

        getAViewTenderEnquiryPanel().nextPage();

        setPageLabel();

    }

    public void prevPage() {

        getAViewTenderEnquiryPanel().prevPage();

        setPageLabel();

    }

    public OrdersConfirmT getOrder() {

        return getAViewTenderEnquiryPanel().getOrderData();

    }

    public void setOrder(Object ord) {

    }

    private void setPageLabel() {

        this.setPage(getAViewTenderEnquiryPanel().getPage());

    }

    /**
     * The panel is pushed down 20 pixels only when both the title bar and the page control bar are
     * shown. The screen then takes the panel's width and its height plus that offset minus 55: a
     * 174-high panel with both bars gives 174 + 20 - 55 = 139.
     */
    public void resize() {

        int y = 0;

        if (isShowPageControlBar() && isShowTitleBar()) y = 20;

        getAViewTenderEnquiryPanel().setLocation(0, y);

        getAViewTenderEnquiryPanel().resize();

        this.setSize(getAViewTenderEnquiryPanel().getSize().width, getAViewTenderEnquiryPanel().getSize().height + y - 55);
    }

    public String getAccount() {

        return null;
    }

    /**
     * If the constructor throws, the field stays null and the next call tries again. A failure
     * after assignment leaves a partly configured panel in place.
     */
    private com.fs.fisweb.order.screen.component.AViewTenderEnquiryPanel getAViewTenderEnquiryPanel() {

        if (aViewTenderEnquiryPanel == null) {

            try {

                aViewTenderEnquiryPanel = new com.fs.fisweb.order.screen.component.AViewTenderEnquiryPanel();

                aViewTenderEnquiryPanel.setName("AViewTenderEnquiryPanel");

                aViewTenderEnquiryPanel.setNumberOfRow(6);

                aViewTenderEnquiryPanel.setBounds(0, 22, 800, 174);

                aViewTenderEnquiryPanel.setShowFilter(true);

                aViewTenderEnquiryPanel.setHidePanel(true);

                // Each entry holds four comma-separated parts: a data field name, a column width,
                // one of L, C or R, and the heading text.
                String[] columnSetting = {"TenderNo,70,L,CONDITION#",

                "OrderNo,40,L,ORDER#",

                "Side,35,C,BS",

                "Symbol,80,L,STOCK",

                "OrderVolume,60,R,VOLUME",

                "TotalMatch,60,R,PRICE",

                "Quote,50,L,COND. TYPE",

                "BTQuote,160,L,TRIGGER COND.",

                "Account,70,L,ACCOUNT",

                "Status,56,C,STATUS",

                "RequestSequece,60,C,VALID TIL",

                "EntryDate,60,C,DATE",

                "EntryTime,60,C,TIME"};

                // The same array is passed as both the current and the default column settings.
                aViewTenderEnquiryPanel.setColumnSettings(columnSetting);

                aViewTenderEnquiryPanel.setColumnSettingDefault(columnSetting);

                // Each entry pairs a filter label with a heading string.
                String[] fillterSetttings = {"Tender#,CONDITION#",

                "Order#,ORDER#",

                "CondType,COND. TYPE",

                "Symbol,STOCK",

                "Side,SIDE",

                "Status,STATUS",

                "Account,ACCOUNT"};

                aViewTenderEnquiryPanel.setFillterSetttings(fillterSetttings);

            } catch (java.lang.Throwable ivjExc) {

                handleException(ivjExc);

            }

        }

        return aViewTenderEnquiryPanel;

    }

    public String getSecSymbol() {

        return null;
    }

    public String getTrader() {

        return null;
    }

    /**
     * Prints the stack trace to standard output and swallows the exception, so callers keep
     * running.
     */
    private void handleException(Throwable exception) {

        System.out.println("--------- UNCAUGHT EXCEPTION ---------");

        exception.printStackTrace(System.out);

    }

    /**
     * Clears the text fields before the new account ID is set. When the panel is expanded, the
     * screen's page is pushed to the panel and read back, since the panel may adjust it; otherwise
     * the page drops back to 1.
     */
    public void setAccount(String acc) {

        getAViewTenderEnquiryPanel().clearTFValue();

        getAViewTenderEnquiryPanel().setAccID(acc);

        if (getAViewTenderEnquiryPanel().isExpandFlag()) {

            getAViewTenderEnquiryPanel().setPage(getPage());

            this.setPage(getAViewTenderEnquiryPanel().getPage());

        } else {

            this.setPage(1);

        }

    }

    public void setSymbol(String s) {

    }

    protected void setTrader(String t) {

        getAViewTenderEnquiryPanel().setTrader(t);
    }

    /**
     * Resets messages, cancels any pending request, clears the rows, rechecks paging, stops
     * further sends and then returns to page 1.
     */
    public void removeMessages() {

        getAViewTenderEnquiryPanel().resetMessage();

        getAViewTenderEnquiryPanel().cancelRequest();

        getAViewTenderEnquiryPanel().clear();

        getAViewTenderEnquiryPanel().chkPage();

        getAViewTenderEnquiryPanel().setFlagSendMsg(false);

        getAViewTenderEnquiryPanel().setPage(1);

    }

    public void requestFocus() {

        getAViewTenderEnquiryPanel().requestFocus();

    }

    public void copyToClipboard() {

        // One row more than the data count holds the heading line. For example, 6 records and 13
        // columns give a 7x13 table.
        int row = getAViewTenderEnquiryPanel().getDataCount() + 1;

        int col = getAViewTenderEnquiryPanel().getColumnSettings().length;

        ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);

        mapTable.addSubTable(getAViewTenderEnquiryPanel().getClipBoardString(), 0, 0, row, col);

        mapTable.copyToClipboard();

    }

    public void showScreen() {

        // The side field is set to ALL before the base class shows the screen.
        getAViewTenderEnquiryPanel().getSideText().setText("ALL");

        super.showScreen();

    }

    public void update(Observable o, Object arg) {

        // Only the observable is forwarded to the panel; the argument is dropped.
        getAViewTenderEnquiryPanel().update(o);

    }
}
