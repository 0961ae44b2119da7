/*
 * Screen for changing the account of an order, holding a change-account panel at the top and a
 * query panel at y 42 that stays hidden until needed. setOrder chooses the path. An order goes
 * straight to the change panel in mode 1 when the applet allows the order-entry sub-key.
 * Otherwise, a finished query's result is used in mode 0, or, with no finished query, the panel is
 * emptied and the query panel is shown and focused. handleKeyPressed switches that permission off
 * for valid keys that are not view-order sub-keys, then always passes the key to the superclass.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AChangeAccountPanel;
import com.fs.fisweb.order.screen.component.QueryOrderInfoPanel;
import com.fs.fisweb.utils.CheckKey;

import java.awt.Color;
import java.awt.LayoutManager;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

public class AChangeAccountScreen extends BaseOrderScreen {
    /**
     * Created lazily by getAChangeAccountPanel and reached only through that getter.
     */
    private AChangeAccountPanel aChangeAccountPanel = null;
    /**
     * Created lazily by getQueryOrderInfoPanel1; hidden by initialize and shown only by the query
     * branch of setOrder.
     */
    private QueryOrderInfoPanel queryOrderInfoPanel1 = null;
    private KeyEvent event;

    public AChangeAccountScreen() {
        super();
        initialize();
    }

    public AChangeAccountScreen(MainApplet owner) {
        super(owner);
        initialize();
    }

     /**
      * Does not call initialize(), so no panels are added and no size is set by this constructor.
      */
     public AChangeAccountScreen(LayoutManager layout) {
        super(layout);
    }

    /**
     *
     * @return String
     */
    public String getAccount() {
        return null;
    }

    /**
     *
     * @return AChangeAccountPanel
     */
    private AChangeAccountPanel getAChangeAccountPanel() {
        if (aChangeAccountPanel == null) {
            try {
                aChangeAccountPanel = new AChangeAccountPanel();
                aChangeAccountPanel.setName("AChangeAccountPanel");
                aChangeAccountPanel.setLocation(0, 0);
            }
            catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return aChangeAccountPanel;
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
     * @return QueryOrderInfoPanel
     */
    private QueryOrderInfoPanel getQueryOrderInfoPanel1() {
        if (queryOrderInfoPanel1 == null) {
            try {
                queryOrderInfoPanel1 = new QueryOrderInfoPanel();
                queryOrderInfoPanel1.setName("QueryOrderInfoPanel1");
                // At y 42 the query panel shows below the top of the change panel, which sits at
                // 0, 0.
                queryOrderInfoPanel1.setLocation(0, 42);
                queryOrderInfoPanel1.setForeground(Color.black);
            }
            catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return queryOrderInfoPanel1;
    }

    /**
     *
     * @return String
     */
    public String getSecSymbol() {
        return null;
    }

    /**
     *
     * @return String
     */
    public String getTrader() {
        return null;
    }

    /**
     *
     * @param exception Throwable
     */
    private void handleException(Throwable exception) {
    }

    private void initialize() {
        try {
            this.setName("AChangeAccountScreen");
            this.setSize(856, 75);
            this.setAuthorizeType('T');

            // The query panel is added first, which in AWT's z-order places it above the change
            // panel where they overlap.
            this.add(getQueryOrderInfoPanel1(), getQueryOrderInfoPanel1().
                     getName());
            this.add(getAChangeAccountPanel(), getAChangeAccountPanel().getName());

        }
        catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }

        // Placed after the try, so the query panel is hidden even if adding the children failed.
        getQueryOrderInfoPanel1().setVisible(false);
    }

    /**
     *
     * @param args String[]
     */
    public static void main(String[] args) {
        try {
            java.awt.Frame frame;
            frame = new java.awt.Frame();
            AChangeAccountScreen aBuyOrderConfirmPage;
            aBuyOrderConfirmPage = new AChangeAccountScreen();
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

    public void removeMessages() {
        getAChangeAccountPanel().resetMessage();
        // Hides the query panel too, so each new setOrder starts with only the change panel in
        // view.
        getQueryOrderInfoPanel1().setVisible(false);
    }

    public void requestFocus() {
        getAChangeAccountPanel().requestFocus();
    }

    public void resize() {
    }

    /**
     *
     * @param acc String
     */
    public void setAccount(String acc) {}

    /**
     *
     * @param ord Object
     */
    public void setOrder(Object ord) {

        // The change panel is made visible and cleared before any branch, so each path starts from
        // an empty panel that is showing.
        getAChangeAccountPanel().setVisible(true);
        getAChangeAccountPanel().clear();
        // Both a real order and the sub-key permission are needed; handleKeyPressed may have
        // turned that permission off.
        if (ord != null && getApplet().isCanOpenOrderEntrySubKey()) {
            getQueryOrderInfoPanel1().setVisible(false);
            getAChangeAccountPanel().setMode(1);
            getAChangeAccountPanel().setOrderInfo( ( (OrdersConfirmT) ord));
        }
        else {
            if (getQueryOrderInfoPanel1().isDone()) {
                // The done flag is cleared so that a later call does not reuse the same finished
                // query.
                getQueryOrderInfoPanel1().clearDone();
                getQueryOrderInfoPanel1().setVisible(false);
                getAChangeAccountPanel().setMode(0);
                // ord can be null here; the cast lets null through and the panel receives it as
                // is.
                getAChangeAccountPanel().setOrderInfo( ( (OrdersConfirmT) ord));
            }
            else {
                // With no finished query, the change panel is emptied and focus moves to the query
                // panel.
                getAChangeAccountPanel().setOrderInfo(null);
                getQueryOrderInfoPanel1().setVisible(true);
                getQueryOrderInfoPanel1().requestFocus();
            }
        }
    }

    /**
     *
     * @param s String
     */
    public void setSymbol(String s) {}

    /**
     *
     * @param t String
     */
    public void setTrader(String t) {}

    /**
     * Uses the same key-label rule as the cancel screen but without the Enter pause or the PIN
     * check. For example, Shift with keypad 5 gives "NumPad-5", which becomes "5" and then
     * "Shift+5".
     */
    public boolean handleKeyPressed(KeyEvent e) {
            String modify = "";
            String keytext = "";

            keytext = KeyEvent.getKeyText(e.getKeyCode());
            // "NumPad-" is seven characters, so "NumPad-5" becomes "5".
            if (keytext.indexOf("NumPad-") ==0) {
                keytext = keytext.substring(7);
            }

            // Exact comparison with a single mask: a combination of modifiers matches no case and
            // leaves modify empty.
            switch (e.getModifiers()) {
                case InputEvent.CTRL_MASK:
                modify = "Ctrl";
                break;
                case InputEvent.SHIFT_MASK:
                modify = "Shift";
                break;
                case InputEvent.ALT_MASK:
                modify = "Alt";
                break;
            }
            // Skips bare modifier presses, where the key's own text equals modify, for example
            // Ctrl alone.
            if (! modify.equals(KeyEvent.getKeyText(e.getKeyCode()))) {
                if (e.getModifiers() != 0) {
                    keytext = modify + "+" + keytext;
                }

                if (CheckKey.isValidKey(e)) {
                    if (!getApplet().isSubKeyOfViewOrd(keytext)) {
                        // Turning this off makes the next setOrder ignore the passed order and
                        // take the query path.
                        getApplet().setCanOpenOrderEntrySubKey(false);
                    }
                }
        }


        // Every key reaches the superclass, whatever the permission check decided.
        return super.handleKeyPressed(e);

    }

}
