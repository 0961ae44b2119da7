/*
 * Hosts a volume and price limit panel that is created lazily and placed in a fixed area inside an
 * 800x250 screen. Page moves go to the panel's own paging methods, and requestMessage sends a
 * request for the screen's current page. The account, order, symbol and trader accessors return
 * null or do nothing.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.order.data.OrdersConfirmT;

public class AVolPriceLimitScreen extends com.fs.fisweb.base.BaseOrderScreen {

    /**
     * Created once by its getter.
     */
    private com.fs.fisweb.order.screen.component.AVolPriceLimitPanel ivjAVolPriceLimitPanel = null;

    public AVolPriceLimitScreen() {

        super();

        initialize();

    }

    public AVolPriceLimitScreen(com.fs.fisweb.applet.MainApplet owner) {

        super(owner);

        initialize();

    }

    public AVolPriceLimitScreen(java.awt.LayoutManager layout) {

        super(layout);

    }

    public String getAccount() {
        return null;
    }

    /**
     * Return the AVolPriceLimitPanel property value.
     *
     * @return com.fs.fisweb.order.screen.component.AVolPriceLimitPanel
     */

    private com.fs.fisweb.order.screen.component.AVolPriceLimitPanel getAVolPriceLimitPanel() {

        // The bounds 2, 0, 798 and 247 keep the panel inside the screen's 800x250 size set in
        // initialize.
        if (ivjAVolPriceLimitPanel == null) {

            try {

                ivjAVolPriceLimitPanel = new com.fs.fisweb.order.screen.component.AVolPriceLimitPanel();

                ivjAVolPriceLimitPanel.setName("AVolPriceLimitPanel");

                ivjAVolPriceLimitPanel.setBounds(2, 0, 798, 247);

            } catch (java.lang.Throwable ivjExc) {

                handleException(ivjExc);

            }

        }

        return ivjAVolPriceLimitPanel;

    }

    public OrdersConfirmT getOrder() {

        return null;

    }

    public String getSecSymbol() {

        return null;
    }

    public String getTrader() {
        return null;
    }

    /**
     * Has an empty body, so any exception from initialize or from building the panel is discarded
     * without output.
     */
    private void handleException(java.lang.Throwable exception) {
    }

    /**
     * The page flags and the starting page of 1 are set after the try block, so they apply even if
     * adding the panel failed.
     */
    private void initialize() {

        try {

            setName("AVolPriceLimitScreen");

            this.setSize(800, 250);

            this.add(getAVolPriceLimitPanel(), getAVolPriceLimitPanel().getName());

        } catch (java.lang.Throwable ivjExc) {

            handleException(ivjExc);

        }

        setChangePage(true);

        setForceLoadScreenEverytime(true);

        setPage(1);
    }

    /**
     * Starts the application.
     *
     * @param args an array of command-line arguments
     */

    public static void main(java.lang.String[] args) {

        try {

            java.awt.Frame frame;

            frame = new java.awt.Frame();

            AVolPriceLimitScreen aAVolPriceLimitScreen;

            aAVolPriceLimitScreen = new AVolPriceLimitScreen();

            frame.add("Center", aAVolPriceLimitScreen);

            frame.setSize(aAVolPriceLimitScreen.getSize());

            frame.addWindowListener(new java.awt.event.WindowAdapter() {

                public void windowClosing(java.awt.event.WindowEvent e) {

                    System.exit(0);

                }

            });

            frame.show();

            // Insets are known only after show(); the frame grows by them so the content area
            // matches the screen size.
            java.awt.Insets insets = frame.getInsets();

            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);

            frame.setVisible(true);

        } catch (java.lang.Throwable exception) {

            System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");

            exception.printStackTrace(System.out);

        }

    }

    public void nextPage() {

        getAVolPriceLimitPanel().NextPage();

    }

    public void prevPage() {

        getAVolPriceLimitPanel().PreviousPage();

    }

    /**
     * The screen's page returns to 1 before the panel is cleared.
     */
    public void removeMessages() {

        this.setPage(1);

        getAVolPriceLimitPanel().clear();

    }

    public void requestFocus() {

        getAVolPriceLimitPanel().requestFocus();

    }

    public void requestMessage() {

        // Any user type other than 'I' gets the input zone hidden and a message shown.
        if (getApplet().getMsgM().getCurrentUser().getUserType() != 'I') {

            getAVolPriceLimitPanel().ShowInputZone(false);

            getAVolPriceLimitPanel().showErrorMessage(" !!! ONLY INVESTOR  USE !!!  ");

        }

        // Runs for every user type, with the screen's current page.
        getAVolPriceLimitPanel().SendAVi_3(true, true, getPage());

    }

    public void resize() {

    }

    public void setAccount(String acc) {
    }

    public void setOrder(Object ord) {
    }

    public void setSymbol(String s) {

    }

    protected void setTrader(String t) {
    }

}
