/*
 * Screen for cancelling an order, holding a cancel panel at the top and a query panel at y 42 that
 * starts hidden. setOrder chooses between them. An order that arrives while the applet allows the
 * order-entry sub-key goes straight into the cancel panel in mode 1. Otherwise, a finished query
 * fills the cancel panel in mode 0, and with no finished query the query panel is shown and
 * focused. handleKeyPressed builds a key label such as "Ctrl+F5" and switches that permission off
 * for a valid key that is not a view-order sub-key, which steers the next setOrder toward the
 * query panel.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ACancelOrderPanel;
import com.fs.fisweb.order.screen.component.QueryOrderInfoPanel;
import com.fs.fisweb.utils.CheckKey;

import java.awt.LayoutManager;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

public class ACancelOrderScreen extends BaseOrderScreen {
    /**
     * Created lazily by getACancelOrderPanel and reached only through that getter.
     */
    private ACancelOrderPanel aCancelOrderPanel = null;
    /**
     * Created lazily by getQueryOrderInfoPanel; hidden by default and shown only by the query
     * branch of setOrder.
     */
    private QueryOrderInfoPanel queryOrderInfoPanel = null;

    public ACancelOrderScreen() {
        super();
        initialize();
    }

    /**
     *
     * @param owner MainApplet
     */
    public ACancelOrderScreen(MainApplet owner) {
        super(owner);
        initialize();
    }

    /**
     *
     * @param layout LayoutManager
     */
    public ACancelOrderScreen(LayoutManager layout) {
        // Does not call initialize(), so neither panel is added by this constructor.
        super(layout);
    }

    /**
     *
     * @return ACancelOrderPanel
     */
    private ACancelOrderPanel getACancelOrderPanel() {
        if (aCancelOrderPanel == null) {
            try {
                aCancelOrderPanel = new ACancelOrderPanel();
                aCancelOrderPanel.setName("ACancelOrderPanel");
                // Each entry is a comma-separated column name, column width and an L, C or R code;
                // the same array becomes the default settings as well.
                String column[] = new String[] {"OrderNumber,65,L",
                                               "Account,250,L","AcctType,40,C",
                                    "Side,38,C", "Symbol,75,L", "Volume,65,R",
                                    "OrderPrice,65,R",
                                    "PublishVolume,70,R",
                                    "Condition,30,C", "OrderType,20,C",
                                    "OrderStatus,30,C"
                                    ,"Entry,40,C"
                                    ,"OrderTime,40,C"
                };

                aCancelOrderPanel.setColumnSettings(column);
                aCancelOrderPanel.setColumnSettingDefault(column);
                // The panel spans 798 by 65 from the top-left corner of the 800 by 69 screen.
                aCancelOrderPanel.setBounds(0, 0, 798, 65);
                aCancelOrderPanel.setEnabled(true);
            }
            catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return aCancelOrderPanel;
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
     * @return OrdersConfirmT
     */
    public com.fs.fisweb.order.data.OrdersConfirmT getOrder(){
        return null;
    }

    /**
     *
     * @return QueryOrderInfoPanel
     */
    private QueryOrderInfoPanel getQueryOrderInfoPanel() {
        if (queryOrderInfoPanel == null) {
            try {
                queryOrderInfoPanel = new QueryOrderInfoPanel();
                queryOrderInfoPanel.setName("QueryOrderInfoPanel");
                // At y 42 the query panel overlaps the lower part of the cancel panel, which
                // reaches down to y 65.
                queryOrderInfoPanel.setLocation(0, 42);
                queryOrderInfoPanel.setEnableATO(true);
                // Hidden at creation so the cancel panel shows first; setOrder decides when it
                // appears.
                queryOrderInfoPanel.setVisible(false);
            }
            catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return queryOrderInfoPanel;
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
        System.out.println("--------- UNCAUGHT EXCEPTION ---------");
        exception.printStackTrace(System.out);
    }

    /**
     * Records whether the pressed key may keep the order-entry sub-key open, pauses briefly on
     * Enter, and then either passes the key to the superclass or stops it for investors whose PIN
     * has expired.
     */
    public boolean handleKeyPressed(KeyEvent e) {
            String modify = "";
            String keytext = "";

            keytext = KeyEvent.getKeyText(e.getKeyCode());
            try {
            // Strips the numeric keypad prefix, which is seven characters long: "NumPad-5" becomes
            // "5".
            if (keytext.indexOf("NumPad-") ==0) {
                keytext = keytext.substring(7);
            }

            // Only a single modifier matches a case, because getModifiers() is compared for exact
            // equality with one mask.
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
            // A bare modifier press is skipped: pressing Ctrl alone gives key text "Ctrl", which
            // equals modify.
            if (! modify.equals(KeyEvent.getKeyText(e.getKeyCode()))) {
                if (e.getModifiers() != 0) {
                    // With the default English key texts, Ctrl with F5 gives "Ctrl+F5".
                    keytext = modify + "+" + keytext;
                }

                if (CheckKey.isValidKey(e)) {
                    // A valid key that is not a view-order sub-key turns off the applet's
                    // permission, so the next setOrder ignores the passed order and goes to the
                    // query path.
                    if (!getApplet().isSubKeyOfViewOrd(keytext)) {
                        getApplet().setCanOpenOrderEntrySubKey(false);
                    }
                }
            }
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // Enter is held back 250 ms before handling continues; an interruption lands in the
            // catch, which still passes the key to the superclass.
            Thread.sleep(250);
        }

        // Users of type 'T' always get the superclass handling.
        if (getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
            return super.handleKeyPressed(e);
        }
        else {
            // expired PIN: keep only the part of the previous function key before ':'
            if (  ((InvestorUser) MsgManager.getInstance().getCurrentUser()).isPinExpire()) {
                    if (getApplet().getOldFuncKey().indexOf(':') >= 0) {
                    // For example, an old function key "F5:2" becomes "F5".
                    getApplet().setOldFuncKey(getApplet().getOldFuncKey().
                                              substring(0, getApplet().getOldFuncKey().indexOf(':')));
                    }
                    // Returns true without calling the superclass, so keys of an investor with an
                    // expired PIN are not processed further by the base screen.
                    return true;
            }
            else {
                    return super.handleKeyPressed(e);
                }
            }}
        catch(InterruptedException ex) {ex.printStackTrace();
            return super.handleKeyPressed(e);}
    }

    private void initialize() {
        try {
            this.setName("ACancelOrderConditionScreen");
            setLaterBackKey(true);
            this.setSize(800, 69);
            // The query panel is added first, which in AWT's z-order places it above the cancel
            // panel where the two overlap.
            this.add(getQueryOrderInfoPanel(), getQueryOrderInfoPanel().getName());
            this.add(getACancelOrderPanel(), getACancelOrderPanel().getName());
        }
        catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     *
     * @param args String[]
     */
    public static void main(String[] args) {
        try {
            java.awt.Frame frame;
            frame = new java.awt.Frame();
            ACancelOrderScreen aBuyOrderConfirmPage;
            aBuyOrderConfirmPage = new ACancelOrderScreen();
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
        getACancelOrderPanel().resetMessage();
        // Hides the query panel as well, so the next setOrder starts with only the cancel panel
        // showing.
        getQueryOrderInfoPanel().setVisible(false);
    }

    public void requestFocus() {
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
        // The cancel panel is always cleared first, whichever branch runs below.
        getACancelOrderPanel().clear();
        // Both conditions must hold: a real order and the sub-key permission that handleKeyPressed
        // may have turned off.
        if (ord != null && getApplet().isCanOpenOrderEntrySubKey()) {
            getACancelOrderPanel().setMode(1);
            getACancelOrderPanel().setOrderInfo( ( (OrdersConfirmT) ord));
            getQueryOrderInfoPanel().setVisible(false);
        }
        else {
            // Reached with a null order or without permission. If the query panel has finished,
            // its done flag is cleared so that the next call does not take this branch again.
            if (getQueryOrderInfoPanel().isDone()) {
                getACancelOrderPanel().setMode(0);
                getQueryOrderInfoPanel().clearDone();
                getQueryOrderInfoPanel().setVisible(false);
                // ord can be null here; the null is passed through the cast unchanged.
                getACancelOrderPanel().setOrderInfo( ( (OrdersConfirmT) ord));
            }
            else {
                // With no finished query, the cancel panel is emptied and the user is sent to the
                // query panel to look up an order.
                getACancelOrderPanel().setOrderInfo(null);
             if (IFisScreenParameter.getSelf().isITradeScreenINV()) {
                  // Only ever set to true here; nothing in this class sets it back to false.
                  getQueryOrderInfoPanel().setShowAtiTradeScreen(true);
                    }
                getQueryOrderInfoPanel().setVisible(true);
                getQueryOrderInfoPanel().requestFocus();
            }
        }
        // Runs on every path, so the cancel panel is visible after any setOrder call.
        getACancelOrderPanel().setVisible(true);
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
}
