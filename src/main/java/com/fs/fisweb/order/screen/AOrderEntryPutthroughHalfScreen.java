/*
 * Wraps one half-putthrough entry panel in an 800x240 screen at position (0,0). The account,
 * order, symbol and trader accessors return null, and their setters do nothing. Message reset,
 * focus and showScreen are forwarded to that panel.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AOrderEntryPutthrougNasdaqPanelHalf;

import java.awt.Frame;
import java.awt.LayoutManager;

public class AOrderEntryPutthroughHalfScreen extends BaseOrderScreen {
    private AOrderEntryPutthrougNasdaqPanelHalf aOrderEntryPutthrougPanelHalf = null;

    public AOrderEntryPutthroughHalfScreen() {
        super();
        initialize();
    }

    public AOrderEntryPutthroughHalfScreen(MainApplet owner) {
        super(owner);
        initialize();
    }

    public AOrderEntryPutthroughHalfScreen(LayoutManager layout) {
        super(layout);
    }

    public String getAccount() {
        return null;
    }

    /**
     * Lazily builds the only child panel. If construction throws, the exception is printed and the
     * field may remain null.
     */
    private AOrderEntryPutthrougNasdaqPanelHalf getAOrderEntryBlockTradePanel() {
        if (aOrderEntryPutthrougPanelHalf == null) {
            try {
                aOrderEntryPutthrougPanelHalf = new AOrderEntryPutthrougNasdaqPanelHalf();
                aOrderEntryPutthrougPanelHalf.setName("AOrderEntryPutthrougPanelHalf");
                aOrderEntryPutthrougPanelHalf.setLocation(0, 0);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return aOrderEntryPutthrougPanelHalf;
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
     * Prints the stack trace only; nothing is rethrown.
     */
    private void handleException(java.lang.Throwable exception) {
        exception.printStackTrace(System.out);

    }

    /**
     * If adding the panel fails, the screen stays at 800x240 without content.
     */
    private void initialize() {
        try {
            setName("AOrderEntryPutthroughHalfScreen");
            setSize(800, 240);
            add(getAOrderEntryBlockTradePanel(), getAOrderEntryBlockTradePanel().getName());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Standalone launcher: shows the screen in a frame, then enlarges the frame by its insets so
     * the content keeps the screen's size.
     */
    public static void main(String[] args) {
        try {
            Frame frame = new Frame();
            AOrderEntryPutthroughHalfScreen aOrderEntryPutthroughHalfScreen;
            aOrderEntryPutthroughHalfScreen = new com.fs.fisweb.order.screen.AOrderEntryPutthroughHalfScreen();
            frame.add("Center", aOrderEntryPutthroughHalfScreen);
            frame.setSize(aOrderEntryPutthroughHalfScreen.getSize());

            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Only the panel's messages are reset; super.removeMessages is not called here.
     */
    public void removeMessages() {
        getAOrderEntryBlockTradePanel().resetMessage();
    }

    /**
     * Focus requests on the screen are redirected to the panel.
     */
    @Override
    public void requestFocus() {
        getAOrderEntryBlockTradePanel().requestFocus();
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

    /**
     * The base showScreen runs first, then the panel's own showScreen.
     */
    public void showScreen() {
        super.showScreen();
        getAOrderEntryBlockTradePanel().showScreen();
    }
}
