/*
 * Titled, paged screen that lists the orders of one account for cancellation. It holds an
 * order-confirmation panel in mode 'L' with an Account filter, and a one-cell grid in the title
 * bar for the account's name. initialize wires that grid and a hidden label into the panel.
 * setAccount passes the account ID to the panel and getAccount reads it back. nextPage, prevPage
 * and removeMessages drive the panel and then copy its page number to the screen through
 * setPageLabel. resize places the panel below the 20-pixel bars and fits the screen around it.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AOrderConfirmTPanel;
import com.torrenix.awt.ScsGrid;

import java.awt.LayoutManager;

public class ACancelSameAccountScreen extends BaseOrderScreen {
    /**
     * Built lazily by getAOrderConfirmTPanel1; every method that touches the list goes through
     * that getter.
     */
    private AOrderConfirmTPanel aOrderConfirmTPanel1 = null;
    /**
     * Built lazily by getAccNameGrid and handed to the panel at the end of initialize.
     */
    private ScsGrid accNameGrid = null;

    public ACancelSameAccountScreen() {
        super();
        initialize();
    }

    public ACancelSameAccountScreen(MainApplet owner) {
        super(owner);
        initialize();
    }

     /**
      * Skips initialize(), so a screen built this way has no panel, grid, title or colours set.
      */
     public ACancelSameAccountScreen(LayoutManager layout) {
        super(layout);
    }

    /**
     *
     * @return java.lang.String
     */
    public String getAccount() {
        // Reads the account back from the panel, so it reflects whatever the last setAccount or
        // the panel itself stored.
        return getAOrderConfirmTPanel1().getAccountID();
    }

    /**
     *
     * @return AOrderConfirmTPanel
     */
    private AOrderConfirmTPanel getAOrderConfirmTPanel1() {
        if (aOrderConfirmTPanel1 == null) {
            try {
                aOrderConfirmTPanel1 = new AOrderConfirmTPanel();
                aOrderConfirmTPanel1.setName("AOrderConfirmTPanel1");
                aOrderConfirmTPanel1.setMode('L');

                // Entries are comma-separated: name, width, an L, R or C code and, for some, a
                // fourth field such as ORDER# or BS; "PutThroughFlag,6" carries only a name and a
                // width.
                String column[] = {"OrderNumber,68,L,ORDER#",
                                                "PutThroughFlag,6",
                                                "Side,18,L,BS",
                                                "Symbol,75,L",
                                                "OrderVolume,78,R",
                                                "OrderPrice,78,L",
                                                "TotalMatch,72,R",
                                                "Unmatch,72,R",
                                                "PublishVolume,60,R",
                                                "Account,78,L",
                                                "AcctType,18,C,PC",
                                                "Status,42,L,ST",
                                                "Quote,7,C,QT",
                                                "TTF,8,C,TTF",
                                                "ServiceType,8,C,S" };

                aOrderConfirmTPanel1.setColumnSettings(column);
                String fillter[] = {"Account,ACCOUNT"};
                // One filter entry on the Account column, and setShowFilter(true) turns the filter
                // display on.
                aOrderConfirmTPanel1.setFillterSetttings(fillter);
                aOrderConfirmTPanel1.setShowFilter(true);
                // The panel is 800 by 303 inside the 800 by 394 screen; resize later moves it down
                // and shrinks the screen to fit.
                aOrderConfirmTPanel1.setBounds(0, 0, 800, 303);
                String operations[] = {"C","H","X","P"};
                aOrderConfirmTPanel1.setOperationSettings(operations);
            }
            catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return aOrderConfirmTPanel1;
    }


    /**
     * The one-cell grid over the title bar where the panel shows the account's name.
     *
     * @return com.torrenix.awt.ScsGrid
     */
    private ScsGrid getAccNameGrid() {
        if (accNameGrid == null) {
            accNameGrid = new ScsGrid();
            accNameGrid.setName("AccNameGrid");
            accNameGrid.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
            // The grid sits 233 pixels from the left in the 21-pixel strip at the top of the
            // screen.
            accNameGrid.setBounds(233, 0, 274, 21);
            // The single column's width of 274 matches the grid's own width, so the one cell fills
            // the grid.
            String[] column = {"|CENTER|CENTER|274|false|true|false|VARIABLEWIDTH"};
            accNameGrid.setColumnSettings(column);
            accNameGrid.setNumberOfRows(1);
            accNameGrid.setShowHeader(false);
            accNameGrid.setGridTextColor(java.awt.Color.white);
        }
        return accNameGrid;
    }

    private static void getBuilderData() {
    }

    /**
     *
     * @return OrdersConfirmT
     */
    public com.fs.fisweb.order.data.OrdersConfirmT getOrder(){
        return null;
    }

    /**
     *
     * @return java.lang.String
     */
    public String getSecSymbol() {
        return null;
    }

    /**
     *
     * @return java.lang.String
     */
    public String getTrader() {
        return null;
    }

    /**
     * @param exception java.lang.Throwable
     */
    private void handleException(Throwable exception) {
    }

    private void initialize() {
        try {
            this.setName("ACancelSameAccountScreen");
            // Both bars are switched on, which is why resize offsets the panel by 20 pixels.
            this.setShowPageControlBar(true);
            this.setSize(800, 394);
            this.setShowTitleBar(true);
            this.setAuthorizeType('T');
            // This title is replaced below by either the applet's function-key text or a fixed
            // title; it remains only if that later step throws.
            this.setTitle("CANCEL SAME ACCOUNT");
            this.add(getAccNameGrid(), getAccNameGrid().getName());
            this.add(getAOrderConfirmTPanel1(), getAOrderConfirmTPanel1().getName());
        }
        catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // Runs outside the first try, so the colours are applied even if building or adding the
        // children failed.
        this.setBackground(this.getBackground("BASE1"));
        this.setForeground(this.getForeground("BASE1"));

        try {
            if (isFisstdxStyle() ) {
                     this.setTitle(this.getApplet().getCurrentFuncKeyText());
                     this.getControlBarPanel().setBackground(this.getBackground("BASE6"));
                     this.getControlBarPanel().setForeground(this.getForeground("BASE6"));
            }
            else {
                     this.setTitle("CANCEL ORDER SAME ACCOUNT");
            }
        }
        catch (java.lang.Exception e) {

        }

        // Copies the panel's starting page number to the screen.
        setPageLabel();
        // The panel keeps the account's name in the label (never shown) and shows it in the grid.
        getAOrderConfirmTPanel1().setTmpAccNameLabel(new java.awt.Label());
        getAOrderConfirmTPanel1().setTmpAccNameGrid(getAccNameGrid());
    }

    /**
     *
     * @param args java.lang.String[]
     */
    public static void main(String[] args) {
        try {
            java.awt.Frame frame;
            frame = new java.awt.Frame();
            ACancelSameAccountScreen aBuyOrderConfirmPage;
            aBuyOrderConfirmPage = new ACancelSameAccountScreen();
            frame.add("Center", aBuyOrderConfirmPage);
            frame.setSize(aBuyOrderConfirmPage.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            frame.show();
            java.awt.Insets insets1 = frame.getInsets();
            frame.setSize(frame.getWidth() + insets1.left + insets1.right,
                          frame.getHeight() + insets1.top +
                          insets1.bottom);
            frame.setVisible(true);
        }
        catch (Throwable exception) {
            System.err.println(
                "Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * The panel moves to its next page first, so setPageLabel then copies the new number; swapping
     * the two calls would show the old page.
     */
    public  void nextPage(){
        getAOrderConfirmTPanel1().nextPage();
        setPageLabel();
    }

    public  void prevPage(){
         getAOrderConfirmTPanel1().prevPage();
         setPageLabel();
    }

    public void removeMessages() {
        getAOrderConfirmTPanel1().resetMessage();
        // Check boxes are cleared only when the panel is not dynamic.
        if (!getAOrderConfirmTPanel1().isDynamic()) {
            getAOrderConfirmTPanel1().clearCheckBox();
        }
        // The panel is set to the page the screen shows before its pending request is cancelled
        // and its rows are cleared.
        getAOrderConfirmTPanel1().setPage(getPage());
        getAOrderConfirmTPanel1().cancelRequest();
        getAOrderConfirmTPanel1().clear();
        getAOrderConfirmTPanel1().hideConfirm();
        getAOrderConfirmTPanel1().setFlagSendMsg(false);
        // Request state is reset to number 0 and flag 1, with sending turned off on the line
        // above, so the panel starts over on its next request.
        getAOrderConfirmTPanel1().setRequestNo(0);
        getAOrderConfirmTPanel1().setRequestFlag(1);
    }

    public void requestFocus() {
        getAOrderConfirmTPanel1().requestFocus();
    }

    public void resize() {
         // The offset is 20 when either bar shows, else 0; with the 800 by 303 panel and both bars
         // on, the screen becomes 800 by 323.
         int location_y = isShowPageControlBar() || isShowTitleBar() ? 20 : 0;
         getAOrderConfirmTPanel1().setLocation(0, location_y);
         this.setSize(getAOrderConfirmTPanel1().getSize().width,
                         getAOrderConfirmTPanel1().getSize().height + location_y);
    }

    /**
     *
     * @param acc java.lang.String
     */
    public void setAccount(String acc) {
        // The account ID is held by the panel, not the screen.
        getAOrderConfirmTPanel1().setAccID(acc);
    }

    /**
     *
     * @param ord java.lang.Object
     */
    public void setOrder(Object ord) {}

    /**
     * Copies the panel's current page number to the screen's page display.
     */
    private void setPageLabel() {
        this.setPage(getAOrderConfirmTPanel1().getPage());
    }

    /**
     *
     * @param s java.lang.String
     */
    public void setSymbol(String s) {}

    /**
     *
     * @param t java.lang.String
     */
    protected void setTrader(String t) {}
}
